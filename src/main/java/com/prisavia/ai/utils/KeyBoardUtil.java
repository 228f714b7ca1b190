/*
 * Keyboard helpers: one hides the soft keyboard for an activity's window, the other reports when
 * the keyboard appears or disappears by watching the window's visible height. watchKeyboardState
 * creates a KeyboardStateWatcher that registers itself both as a global-layout listener on the
 * decor view and as a lifecycle observer. On each layout pass the visible height is compared with
 * the last accepted height, and the listener is called when it changed by more than 200 pixels. On
 * ON_DESTROY the watcher unregisters from both and drops its references.
 */
package com.prisavia.ai.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.text.StringResolver;

/**
 * 键盘相关工具类
 *
 */
public final class KeyBoardUtil {

    /**
     * 隐藏键盘
     *
     * @param activity 根Activity
     */
    public static void hideKeyboard(Activity activity) {
        // The service name is resolved at run time; a null manager means nothing is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringResolver.resolve("", ""));

        if (imm != null) {
            // The decor view's token stands for the whole window, so no particular focused view
            // has to be passed.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void watchKeyboardState(@androidx.annotation.NonNull LifecycleOwner lifecycleOwner, @androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull KeyboardStateListener listener) {
        // The watcher is not stored; the lifecycle and view-tree registrations made in its
        // constructor keep it reachable until ON_DESTROY removes them.
        new KeyboardStateWatcher(lifecycleOwner, activity, listener);
    }


    public interface KeyboardStateListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden();
    }

    public static class KeyboardStateWatcher implements LifecycleEventObserver, ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * 0 means no layout has been seen yet, so the first measurement becomes the baseline
         * without a callback.
         */
        public int lastHeight = 0;
        /**
         * Reused on every layout pass instead of allocating a new Rect each time.
         */
        public final Rect visibleFrame = new Rect();
        public final Lifecycle lifecycle;
        public View decorView;
        public KeyboardStateListener listener;

        public KeyboardStateWatcher(@androidx.annotation.NonNull LifecycleOwner owner, @androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull KeyboardStateListener listener) {
            super();
            lifecycle = owner.getLifecycle();
            lifecycle.addObserver(this);
            decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

            this.listener = listener;
        }

        @Override
        public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Both registrations are removed so neither the decor view nor the lifecycle keeps
                // the watcher, and with it the listener, alive.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                lifecycle.removeObserver(this);

                this.decorView = null;
                this.listener = null;
            }
        }

        public final void checkKeyboardHeight(View decorView) {
            // 获取 decorView 的可见区域
            decorView.getWindowVisibleDisplayFrame(visibleFrame);

            int visibleHeight = visibleFrame.height();

            // 第一次布局获取
            if (lastHeight == 0) {
                lastHeight = visibleHeight;
                return;
            }

            // Unchanged height: nothing is reported and the baseline stays.
            if (lastHeight == visibleHeight) {
                return;
            }

            // 如果可见区域的高度小于某个阈值，则认为键盘弹出
            if (lastHeight - visibleHeight > 200) {
                listener.onKeyboardShown(lastHeight - visibleHeight);
            } else if (visibleHeight - lastHeight > 200) {
                listener.onKeyboardHidden();
            } else {
                // A change of 200 or less is ignored without moving the baseline, so several small
                // shifts are still measured against the old baseline and can together cross the
                // threshold.
                return;
            }

            // The baseline moves only after a reported change, so the next comparison starts from
            // the new keyboard state.
            lastHeight = visibleHeight;
        }

        @Override
        public void onGlobalLayout() {
            // The decorView field stays non-null until ON_DESTROY, which removes this listener
            // before clearing it.
            checkKeyboardHeight(decorView);
        }
    }
}
