/*
 * Shows a generated picture full screen, animating in from a thumbnail, and lets the user save it
 * to the gallery or share it. start packs the image path, thumbnail path and mode into the Intent.
 * onCreate reads them into the activity and its EnlargePaintViewModel, wires the observers and the
 * permission launcher, then runs the shared-element entry. Save and share clicks come back as
 * view-model events. Every action asks the view model for the image file under an integer action
 * code, and the resulting (file, code) pair is routed here to a share helper or to the gallery
 * save.
 */
package com.prisavia.ai.module.chat.paint;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResultLauncher;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityEnlargePaintBinding;
import com.prisavia.ai.dialog.ShareDialog;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.ToastUtils;
import com.prisavia.ai.widget.AdaptiveHeightImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import androidx.core.app.ActivityOptionsCompat;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import permission.PermissionUtils;

import app.chat.repository.MemberRepository;

import com.bumptech.glide.request.RequestListener;

import androidx.activity.result.contract.ActivityResultContracts;

import share.ShareHelper;

import app.share.TencentHelper;

import statusbar.StatusBarUtils;

import app.text.StringResolver;

import com.bumptech.glide.request.target.Target;

import androidx.core.view.ViewCompat;

@AndroidEntryPoint
public class EnlargePaintActivity extends Hilt_EnlargePaintActivity<ActivityEnlargePaintBinding> {

    /**
     * Intent extra keys written by start and read back in readIntent; both sides must use these
     * same constants.
     */
    public static final String EXTRA_IMAGE_PATH = StringResolver.resolve("", "");
    public static final String EXTRA_THUMB_PATH = StringResolver.resolve("", "");
    public static final String EXTRA_MODE = StringResolver.resolve("", "");

    /**
     * Action numbers that the share dialog options pass to EventReporter; ACTION_SAVE is also what
     * EnlargePaintViewModel.setMode and the long-press check compare the mode against.
     */
    public static final int ACTION_SAVE = 1001;
    public static final int ACTION_EXPORT = 1002;
    public static final int ACTION_SHARE = 1003;
    public EnlargePaintViewModel viewModel;
    /**
     * Filled from the Intent in readIntent; imagePath is also the shared-element transition name
     * and the path passed to every download.
     */
    public String thumbPath;

    public String imagePath;

    /**
     * Mode from the Intent, -1 when the extra is missing; when it equals ACTION_SAVE the long
     * press no longer triggers a save.
     */
    public int mode;

    /**
     * Action code that marks a download as a gallery save rather than a share. It is a
     * compile-time constant, which is what lets observeViewModel use it as a switch case, and it
     * must stay different from the share codes 0, 1, 123 and 456.
     */
    public final int downloadMode = 83554;

    /**
     * Injected by the Hilt base class once the context is available; saveImage reads its query
     * flag.
     */
    @Inject
    public MemberRepository userManager;
    /**
     * Created on first use in showShareDialog, reused afterwards and dismissed in onDestroy.
     */
    public ShareDialog shareDialog;

    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Pushes the top bar down by the status bar height so it sits below the status bar rather than
     * under it.
     */
    public final void applyStatusBarMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.topBar.setLayoutParams(layoutParams);
    }

    @Override
    public void bindViewModel() {
        // Also handed to the layout's data binding; readIntent and observeViewModel dereference
        // this field, so it has to be set before they run.
        viewModel = getViewModelProvider().get(EnlargePaintViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Loads the full image and shows the thumbnail request as a quick preview until the full one
     * arrives. It runs either directly when there is no transition, or after the transition ends.
     */
    public final void loadImages(){
        Glide.with(binding.imageView)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(Glide.with(binding.imageView).load(thumbPath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(binding.imageView);
        // The log tag and message are built here but never printed.
        StringResolver.resolve("", "");
        new StringBuilder().append(StringResolver.resolve("", "")).append(imagePath);
    }

    /**
     * With a transition present, the entry is postponed and only the thumbnail is shown at first.
     * The animation starts once that thumbnail has loaded or failed, and the full image is loaded
     * only when the transition ends.
     */
    public final void setupSharedElementTransition() {
        Transition transition = getWindow().getSharedElementReenterTransition();
        // No transition to wait for, so the full image can load right away.
        if (transition == null) {
            loadImages();
            return;
        }
        postponeEnterTransition();
        // Must match the shared-element name that start passes to makeSceneTransitionAnimation,
        // which is the image path; otherwise the animation has no view to map onto.
        ViewCompat.setTransitionName(binding.imageView, imagePath);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {}

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself first so it runs once, then the full-resolution
                // image replaces the thumbnail.
                transition.removeListener(this);
                loadImages();
                // The log tag and message are built here but never printed.
                StringResolver.resolve("", "");
                new StringBuilder().append(StringResolver.resolve("", "")).append(imagePath);
            }

            @Override
            public void onTransitionCancel(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {}

            @Override
            public void onTransitionResume(Transition transition) {}
        });
        // Both callbacks release the postponed transition, so a failed thumbnail does not leave
        // the screen waiting. Returning false lets Glide still put the resource or the error into
        // the view.
        Glide.with(binding.imageView).load(thumbPath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    startTransitionWhenReady(binding.imageView);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    startTransitionWhenReady(binding.imageView);
                    return false;
                }
            }).into(binding.imageView);
    }

    /**
     * Gate for every gallery save. The member query flag must be true, otherwise MemberActivity
     * opens with request code 1008. Below Android 10 a runtime permission is also needed, and the
     * launcher callback resumes the download when it is granted. The download result returns
     * through saveResult with downloadMode and ends in saveToGallery.
     */
    public final void saveImage() {
        Boolean hasQueryTimes = userManager.getHasQuery().getValue();
        if (!BooleanUtils.isTrue(hasQueryTimes)) {
            MemberActivity.start(this, 1008);
            return;
        }
        // Only versions below Android 10 check and request the permission here; Q and later go
        // straight to the download.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PermissionUtils.isGranted(StringResolver.resolve("", ""))) {
            permissionLauncher.launch(StringResolver.resolve("", ""));
            return;
        }
        viewModel.downloadImage(imagePath, downloadMode);
    }

    /**
     * Writes the values straight into viewModel, so it must run after bindViewModel. A missing
     * mode extra becomes -1, which makes saveMode false.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        thumbPath = intent.getStringExtra(EXTRA_THUMB_PATH);
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        mode = intent.getIntExtra(EXTRA_MODE, -1);

        viewModel.setThumbPath(thumbPath);
        viewModel.setImagePath(imagePath);
        viewModel.setMode(mode);
    }

    /**
     * Observed with this activity as lifecycle owner, so the callbacks stop when it is destroyed.
     */
    public final void observeViewModel() {
        viewModel.getSaveEvent()
                .observe(
                        this,
                        unused -> {
                            saveImage();
                        });

        viewModel.getShareEvent()
                .observe(
                        this,
                        unused -> {
                            showShareDialog();
                        });

        // Routes a downloaded file by the action code it was requested with. For example, the
        // share dialog's first option requests code 0, so the file goes to ShareHelper.shareFile
        // with 0, while a save uses downloadMode and reaches saveToGallery. Any other code is
        // ignored.
        viewModel.getSaveResult()
                .observe(
                        this,
                        pair -> {
                            File file = pair.first;
                            int action = pair.second;
                          String appName = getString(R.string.app_name);
                            switch (action) {
                                case 0:
                                    ShareHelper.shareFile(
                                            appName,
                                            "",
                                            file,
                                            0);
                                    break;
                                case 1:
                                    ShareHelper.shareFile(
                                            appName,
                                            "",
                                            file,
                                            1);
                                    break;
                                // These two codes go to a separate share helper that also takes
                                // this activity and gets its results back through
                                // onActivityResult.
                                case 123:
                                case 456:
                                    TencentHelper.shareFile(
                                            this, appName, "", file, action);
                                    break;
                                case downloadMode:
                                    saveToGallery(file);
                                    break;
                                default:
                                    break;
                            }
                        });
    }

    /**
     * Registered from onCreate because activity result launchers have to be registered before the
     * activity is started. A grant continues the pending save with downloadMode; a denial only
     * shows a toast.
     */
    public final void registerPermissionLauncher() {
        permissionLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.RequestPermission(),
                        granted -> {
                            if (granted) {
                                viewModel.downloadImage(imagePath, downloadMode);
                            } else {
                                ToastUtils.showToastResource(
                                        R.string.activity_enlarge_save_permission_denied,
                                        android.widget.Toast.LENGTH_SHORT);
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share helper used for codes 123 and 456 so its share flow
        // can complete.
        TencentHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On Android 8.0 the fixed screen orientation is cleared through reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Any failure of the reflective access is caught and printed, so the activity still
            // starts.
            try {
                Field field = Activity.class.getDeclaredField(StringResolver.resolve("", ""));
                field.setAccessible(true);
                ActivityInfo info = (ActivityInfo) field.get(this);
                if (info != null) {
                    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                // Restores the field's accessibility once the change is made.
                field.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Everything below reads binding or viewModel, which must be ready once super.onCreate
        // returns; the launcher registration also has to happen here, before the activity is
        // started.
        super.onCreate(savedInstanceState);

        readIntent();
        observeViewModel();
        applyStatusBarMargin();
        registerPermissionLauncher();
        setupSharedElementTransition();
            // A long press saves the image unless the screen was opened in ACTION_SAVE mode;
            // returning false leaves the event unconsumed.
            binding.setOnLongClickListener(
                    view -> {
                        if (mode != ACTION_SAVE) {
                            saveImage();
                        }
                        return false;
                    });
    }

    /**
     * A null file shows the failure toast; otherwise the view model writes the file to the media
     * store off the main thread.
     */
    public final void saveToGallery(File file) {
        if (file == null) {
            ToastUtils.showToastResource(R.string.activity_enlarge_save_fail_text, 0);
            return;
        }
        viewModel.saveImage(file);
    }

    /**
     * Each option downloads the image under its own action code and reports an event with an
     * action number: first 0, second 1, third 456, fourth 123. observeViewModel then routes the
     * file by that code.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog =
                    new ShareDialog(this)
                            .setOnShareListener(
                                    new ShareDialog.OnShareListener() {
                                        @Override
                                        public void onFourthOption() {
                                            viewModel.downloadImage(imagePath, 123);
                                            Map<String, Object> metrics = new HashMap<>();
                                            metrics.put(
                                                    StringResolver.resolve("", ""),
                                                    ACTION_SHARE);
                                            EventReporter.trackEventWithParams(
                                                    StringResolver.resolve("", ""),
                                                    metrics);
                                        }

                                        @Override
                                        public void onFirstOption() {
                                            viewModel.downloadImage(imagePath, 0);
                                            Map<String, Object> metrics = new HashMap<>();
                                            metrics.put(
                                                    StringResolver.resolve("", ""),
                                                    ACTION_SAVE);
                                            EventReporter.trackEventWithParams(
                                                    StringResolver.resolve("", ""),
                                                    metrics);
                                        }

                                        @Override
                                        public void onSecondOption() {
                                            viewModel.downloadImage(imagePath, 1);
                                            Map<String, Object> metrics = new HashMap<>();
                                            metrics.put(
                                                    StringResolver.resolve("", ""),
                                                    ACTION_EXPORT);
                                            EventReporter.trackEventWithParams(
                                                    StringResolver.resolve("", ""),
                                                    metrics);
                                        }

                                        @Override
                                        public void onThirdOption() {
                                            viewModel.downloadImage(imagePath, 456);
                                            Map<String, Object> metrics = new HashMap<>();
                                            metrics.put(
                                                    StringResolver.resolve("", ""),
                                                    1004);
                                            EventReporter.trackEventWithParams(
                                                    StringResolver.resolve("", ""),
                                                    metrics);
                                        }
                                    });
        }
        shareDialog.show();
    }

    /**
     * Resumes the postponed entry transition just before the image view's next draw, so the
     * animation starts with the thumbnail already in place. The view tag works as a started flag:
     * it is set on that first pre-draw, and once it is set, later calls return early.
     */
    public final void startTransitionWhenReady(AdaptiveHeightImageView imageView) {
        if (imageView == null) {
            return;
        }
        Object started = imageView.getTag();
        if (started != null) {
            return;
        }
        imageView.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                imageView.setTag(Boolean.TRUE);
                                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                startPostponedEnterTransition();
                                // Returning true lets this frame draw.
                                return true;
                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity, and unregistering
        // drops the launcher's callback.
        if(shareDialog != null){
            shareDialog.dismiss();
        }
        if (permissionLauncher != null) {
            permissionLauncher.unregister();
        }
    }

    /**
     * Entry point. The shared view is paired with the enlarged image through the path used as the
     * transition name, which setupSharedElementTransition sets on the image view.
     */
    public static void start(
            Activity activity, String path, String thumbPath, View view, int mode) {
        Intent i = new Intent(activity, EnlargePaintActivity.class);
        i.putExtra(EXTRA_IMAGE_PATH, path);
        i.putExtra(EXTRA_THUMB_PATH, thumbPath);
        i.putExtra(EXTRA_MODE, mode);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, view, path);
        activity.startActivity(i, options.toBundle());
    }
}
