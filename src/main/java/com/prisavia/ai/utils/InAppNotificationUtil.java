/*
 * Shows an in-app banner for a notification over whichever activity is current, and routes taps on
 * it. showNotification inflates the banner layout, binds the notification and two click handlers,
 * and replaces any banner already in the single static popupWindow. It then posts the show to the
 * content view, anchored under a found container view or at the top of the content. A content tap
 * launches an activity stack chosen by the notification type, while a dismiss tap closes the
 * banner and may report an event; both act on whatever popupWindow holds at that moment. A
 * lifecycle observer closes the banner when the activity that showed it is destroyed.
 */
package com.prisavia.ai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.LayoutInAppNotificationBinding;
import com.prisavia.ai.module.main.MainActivity;
import com.prisavia.ai.module.video.create.CreateTemplateActivity;
import com.prisavia.ai.module.video.myvideo.MyVideoActivity;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailActivity;

import java.util.LinkedList;
import java.util.Queue;

import app.AppSession;
import app.text.StringResolver;
import app.video.VideoV2Fragment;
import model.InAppNotification;

public class InAppNotificationUtil {
    /**
     * Holds only the newest banner; each showNotification dismisses and replaces it.
     */
    public static PopupWindow popupWindow = null;

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Type 1002 opens MyVideoActivity, 1003 opens the template screen for the notification's
     * template id, 1001 opens the video detail page for its video id, and any other type only
     * closes the banner.
     */
    public static void openNotificationTarget(InAppNotification notify, Activity activity, View view) {
        popupWindow.dismiss();
        final Intent intent;
        // Every branch launches a stack that starts with MainActivity built for VideoV2Fragment,
        // so pressing back from the target returns there instead of to the screen the banner was
        // shown on.
        if (notify.getType() == 1002) {
            intent = new Intent(activity, MyVideoActivity.class);
        } else if (notify.getType() == 1003) {
            intent = CreateTemplateActivity.createIntentById(activity, notify.getTemplateId());
            // Type 1003 returns here without reporting an event, unlike 1001 and 1002.
            activity.startActivities(new Intent[]{MainActivity.createIntent(activity, VideoV2Fragment.class), intent});
            return;
        } else if (notify.getType() == 1001) {
            // 跳转到视频详情页
            intent = new Intent(activity, MyVideoDetailActivity.class);
            intent.putExtra(StringResolver.resolve("", ""), notify.getVideoId());
            // Three-deep stack of MainActivity, MyVideoActivity, then the detail page, so back
            // from the detail page goes through MyVideoActivity.
            activity.startActivities(new Intent[]{MainActivity.createIntent(activity, VideoV2Fragment.class), new Intent(activity, MyVideoActivity.class), intent});
            EventReporter.trackEvent(StringResolver.resolve("", ""));
            return;
        } else {
            return;
        }
        // Reached only for type 1002.
        activity.startActivities(new Intent[]{MainActivity.createIntent(activity, VideoV2Fragment.class), intent});
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public static void showAsDropDown(View target) {
        popupWindow.showAsDropDown(target);
    }

    public static void showAtTop(View content) {
        popupWindow.showAtLocation(content, Gravity.TOP, 0, 0);
    }

    public static void showNotification(InAppNotification notification) {
        // With no current activity there is nothing to attach the popup to, so the notification is
        // dropped.
        Activity activity = AppSession.getCurrentActivity();
        if (activity == null) return;

        View content = activity.findViewById(android.R.id.content);
        // May be null, in which case the banner is shown at the top of the content view instead.
        View anchorView = findContainerView(content);

        LayoutInAppNotificationBinding binding = LayoutInAppNotificationBinding.inflate(LayoutInflater.from(activity));
        binding.setNotification(notification);
        binding.setOnDismissClick(it -> handleNotificationDismiss(notification, it));
        binding.setOnContentClick(it -> openNotificationTarget(notification, activity, it));


        LifecycleOwner lifecycleOwner = null;
        // Only activities that expose a lifecycle get the destroy cleanup; on others the banner
        // stays until it is tapped or replaced.
        if (activity instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) activity;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
                    // The content-view comparison matters because popupWindow may by then hold a
                    // newer banner shown for another activity.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // only this screen's own banner goes with it
                        if (InAppNotificationUtil.getPopupWindow().getContentView() == binding.getRoot()) {
                            InAppNotificationUtil.getPopupWindow().dismiss();
                        }
                        // Removing itself keeps the lifecycle from holding this observer, and
                        // through it the binding, after destroy.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        // The old banner is dismissed before the field is reassigned, otherwise it would stay on
        // screen with no reference left to close it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Full width, with height fitted to the banner layout.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.InAppNotificationAnim);

        // Posting defers the show until the content view runs its queued work, because a
        // PopupWindow needs the anchor's window token, which only exists once the view is
        // attached.
        content.post(anchorView != null ? () -> showAsDropDown(anchorView) : () -> showAtTop(content));
    }

    /**
     * Breadth-first search from the given view that returns the first view, nearest the root,
     * whose class simple name contains a resolved string, or null if none does; children are
     * queued in index order, so among views at the same depth the earlier child wins.
     */
    public static View findContainerView(View view) {
        Queue<View> queue = new LinkedList<>();
        queue.add(view);

        while (!queue.isEmpty()) {
            View currentView = queue.poll();
            // A null entry is skipped rather than ending the search.
            if (currentView == null) continue;

            if (currentView.getClass().getSimpleName().contains(StringResolver.resolve("", ""))) {
                return currentView;
            }

            if (currentView instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) currentView;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    queue.add(child);
                }
            }
        }

        return null;
    }

    /**
     * Closes the banner, then reports an event only for types 1002 and 1001; any other type closes
     * silently.
     */
    public static void handleNotificationDismiss(InAppNotification notification, View view) {
        popupWindow.dismiss();
        if (notification.getType() == 1002) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        } else if (notification.getType() == 1001) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
    }
}
