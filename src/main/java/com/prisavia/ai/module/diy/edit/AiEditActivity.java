/*
 * Runs an editing screen: user actions go to AiEditViewModel, and the view model's LiveData events
 * come back as dialogs, a loading overlay, image picking, square cropping and navigation.
 * initViewModel must set viewModel before parseIntent and observeViewModel use it, and onCreate
 * calls registerLaunchers, initViews, parseIntent and observeViewModel in that order. A picked
 * image or a result from AiCreateHeaderActivity goes back to the view model, which may post a crop
 * event. The crop output then returns through onCropResult. A RESULT_OK from the second-step
 * screen closes this screen with RESULT_OK as well.
 */
package com.prisavia.ai.module.diy.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityAiEditBinding;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.dialog.AiDiyConfirmDialog;
import com.prisavia.ai.dialog.AiDiyEditConfirmDialog;
import com.prisavia.ai.dialog.AiDiyGuideDialog;
import com.prisavia.ai.dialog.AiEditAvatarTipsDialog;
import com.prisavia.ai.dialog.ChooseMethodDialog;
import com.prisavia.ai.dialog.CommonLoadingDialog;
import com.prisavia.ai.module.diy.create.AiCreateHeaderActivity;
import com.prisavia.ai.module.diy.edit.second.AiEditSecondStepActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.GridSpacingItemDecoration;
import com.prisavia.ai.utils.SplashRedirector;
import com.prisavia.ai.utils.StringUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import dagger.hilt.android.AndroidEntryPoint;

import prefs.SharedPrefsHolder;
import statusbar.StatusBarUtils;
import app.text.StringResolver;
import model.VoiceItem;

@AndroidEntryPoint
public class AiEditActivity extends Hilt_AiEditActivity<ActivityAiEditBinding> {

    /**
     * Extra keys shared by both ends of each transfer. FLAG and BEAN go out in launch and
     * launchSecondStep. RESULT_URL and RESULT_ID are read from the creation screen's result in
     * onCreateResult.
     */
    public static final String EXTRA_FLAG = StringResolver.resolve("", "");
    public static final String EXTRA_BEAN = StringResolver.resolve("", "");
    public static final String EXTRA_RESULT_URL = StringResolver.resolve("", "");
    public static final String EXTRA_RESULT_ID = StringResolver.resolve("", "");
    public AiEditVoiceAdapter adapter;
    /**
     * Each dialog and the loading fragment is created on first use and then reused, so its
     * listener is attached only once.
     */
    public CommonLoadingDialog loadingDialog;
    public AiEditLoadingFragment loadingFragment;
    public AiDiyGuideDialog guideDialog;
    /**
     * All four launchers are registered in registerLaunchers during onCreate and unregistered in
     * onDestroy.
     */
    public ActivityResultLauncher<String> pickImageLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;
    public ActivityResultLauncher<Intent> createLauncher;
    public AiEditViewModel viewModel;
    public AiDiyConfirmDialog confirmDialog;
    public ChooseMethodDialog chooseMethodDialog;
    public AiDiyEditConfirmDialog editConfirmDialog;
    public ActivityResultLauncher<Intent> secondStepLauncher;
    public AiEditAvatarTipsDialog avatarTipsDialog;

    /**
     * Full-screen layout is why adjustTopMargin pushes the content below the status bar.
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initViewModel() {
        // The same instance is bound to the layout, so data-binding expressions and the observers
        // below share one state.
        viewModel = getViewModelProvider().get(AiEditViewModel.class);
        binding.setViewModel(viewModel);
    }

    /**
     * The bean is added only when it is non-null. With a shared view, a scene transition is used;
     * onCreate later empties its shared-element mapping.
     */
    public static void launch(Activity activity, boolean flag, AiDiyBean bean, View sharedView) {
        Intent intent = new Intent(activity, AiEditActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        if (bean != null) {
            intent.putExtra(EXTRA_BEAN, bean);
        }
        if (sharedView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, StringResolver.resolve("", ""));
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }

        // The tracked parameter is 1001 when flag is true and 1000 when it is false.
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), StringUtils.buildParams(StringResolver.resolve("", ""), flag ? 1001 : 1000));
    }

    public final void parseIntent() {
        Intent i = getIntent();
        // A missing flag defaults to false. A missing bean comes back as null and is passed to
        // viewModel.init unchanged.
        boolean flag = i.getBooleanExtra(EXTRA_FLAG, false);
        AiDiyBean bean = i.getParcelableExtra(EXTRA_BEAN);
        viewModel.init(flag, bean);
    }

    /**
     * Must run during onCreate, because registerForActivityResult throws once the activity has
     * reached STARTED.
     */
    public final void registerLaunchers() {
        // Custom contract: the input string becomes the intent's MIME type. parseResult yields the
        // data Uri only for RESULT_OK with a non-null intent and null otherwise, and onImagePicked
        // drops null.
        pickImageLauncher = registerForActivityResult(new ActivityResultContract<String, Uri>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, String input) {
                return new Intent(StringResolver.resolve("", "")).setType(input);
            }

            @Override
            public Uri parseResult(int resultCode, @Nullable Intent intent) {
                return intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            }
        }, this::onImagePicked);

        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropResult);

        createLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreateResult);

        // Only RESULT_OK from the second step has an effect; any other result leaves this screen
        // open.
        secondStepLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::finishOnResultOk);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        adjustTopMargin();
        setupRecycler();
        // An unset preference counts as true, so the guide shows until something stores false
        // under that key.
        if (SharedPrefsHolder.getPrefs().getBoolean(StringResolver.resolve("", ""), true)) {
            showGuide();
        }

        // Each of the three listeners takes focus on ACTION_DOWN and returns false, so the touch
        // is not consumed and the field's own handling (cursor, keyboard) still runs.
        binding.secondField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.secondField.requestFocus();
            }
            return false;
        });

        binding.thirdField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.thirdField.requestFocus();
            }
            return false;
        });

        binding.firstField.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.firstField.requestFocus();
            }
            return false;
        });
    }

    /**
     * The cast requires contentLayout's parent to supply MarginLayoutParams; otherwise it throws
     * ClassCastException.
     */
    public final void adjustTopMargin() {
        // 顶部留出状态栏高度
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
        lp.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.contentLayout.setLayoutParams(lp);
    }

    /**
     * The decoration and the GridLayoutManager both use 4 columns; the two counts must match or
     * the spacing misaligns.
     */
    public final void setupRecycler() {
        adapter = new AiEditVoiceAdapter();
        // Selections reach viewModel.selectStyle through onStyleSelected, which drops a null item.
        adapter.setSelectionListener(this::onStyleSelected);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0.07464213F, 0.030674847F));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // With no item animator, resubmitted lists and selection changes redraw without animation.
        binding.recyclerView.setItemAnimator(null);
    }

    public final void showGuide() {
        if (guideDialog == null) {
            guideDialog = new AiDiyGuideDialog(this);
        }
        guideDialog.show();
    }

    /**
     * Each observer is tied to this activity's lifecycle: callbacks fire only while it is at least
     * STARTED and are removed on destroy. Event payloads are ignored where the handler takes an
     * Object.
     */
    public final void observeViewModel() {
        viewModel.getFinishEvent().observe(this, this::onFinishEvent);
        viewModel.getChooseMethodEvent().observe(this, this::onChooseMethodEvent);
        viewModel.getStylesLiveData().observe(this, this::onStylesLoaded);
        viewModel.getMemberEvent().observe(this, this::openMembership);
        viewModel.getLoadingState().observe(this, this::toggleLoadingFragment);
        viewModel.getCropEvent().observe(this, this::startCrop);
        viewModel.getAnalysisLoading().observe(this, this::showAnalysisLoading);
        viewModel.getSubmitLoading().observe(this, this::showSubmitLoading);
        viewModel.getConfirmEvent().observe(this, this::onConfirmDialogEvent);
        viewModel.getEditConfirmEvent().observe(this, this::onEditConfirmEvent);
        viewModel.getAvatarTipsEvent().observe(this, this::onAvatarTipsEvent);
        viewModel.getSecondStepEvent().observe(this, this::launchSecondStep);
    }

    private void onFinishEvent(Object ignored) {
        // Runs the shared-element return transition if one exists, then finishes.
        finishAfterTransition();
    }

    private void onChooseMethodEvent(Object ignored) {
        showChooseMethod();
    }

    private void onStylesLoaded(List<VoiceItem> styles) {
        adapter.submitList(styles);
    }

    private void onStyleSelected(VoiceItem style) {
        if (style == null) {
            return;
        }
        viewModel.selectStyle(style);
    }

    private void openMembership(Object ignored) {
        MemberActivity.start(this, 1005);
    }

    /**
     * Only ever shows the fragment. When BooleanUtils.isTrue is false the method returns early, so
     * nothing here hides or removes it. The first call adds it to ai_edit_loading_container; later
     * calls show it again only if it is hidden.
     */
    public final void toggleLoadingFragment(Boolean show) {
        if (!BooleanUtils.isTrue(show)) {
            return;
        }
        if (loadingFragment == null) {
            loadingFragment = new AiEditLoadingFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (loadingFragment.isAdded()) {
            if (loadingFragment.isHidden()) {
                transaction.show(loadingFragment);
            }
        } else {
            transaction.add(R.id.ai_edit_loading_container, loadingFragment);
        }
        transaction.commit();
    }

    private void showAnalysisLoading(Boolean toggle) {
        toggleLoading(toggle, R.string.ai_edit_img_analysis_loading_msg);
    }

    private void showSubmitLoading(Boolean toggle) {
        toggleLoading(toggle, R.string.ai_edit_submit_loading_msg);
    }

    /**
     * Analysis and submit loading share one dialog. If analysis is showing and submit turns true,
     * only the message changes. A false from either source dismisses the dialog, whichever message
     * it shows.
     */
    public final void toggleLoading(Boolean toggle, @StringRes int msg) {
        if (BooleanUtils.isTrue(toggle)) {
            if (loadingDialog == null) {
                loadingDialog = new CommonLoadingDialog(this);
            }
            loadingDialog.setMessage(msg).show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void onConfirmDialogEvent(Object ignored) {
        showConfirmDialog();
    }

    /**
     * The listener is attached once, when the dialog is created. Cancel calls confirmExit on the
     * view model and reports an event; confirm only reports an event.
     */
    public final void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new AiDiyConfirmDialog(this);
            confirmDialog.setListener(new AiDiyConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    EventReporter.trackEvent(StringResolver.resolve("", ""));
                }

                @Override
                public void onCancel() {
                    AiEditActivity.getViewModel(AiEditActivity.this).confirmExit();
                    EventReporter.trackEvent(StringResolver.resolve("", ""));
                }
            });
        }
        confirmDialog.show();
    }

    private void onEditConfirmEvent(Object ignored) {
        showEditConfirmDialog();
    }

    /**
     * Only the cancel callback acts, calling onEditConfirmed; the confirm callback does nothing.
     */
    public final void showEditConfirmDialog() {
        if (editConfirmDialog == null) {
            editConfirmDialog = new AiDiyEditConfirmDialog(this);
            editConfirmDialog.setListener(new AiDiyEditConfirmDialog.EditConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    AiEditActivity.getViewModel(AiEditActivity.this).onEditConfirmed();
                }
            });
        }
        editConfirmDialog.show();
    }

    private void onAvatarTipsEvent(Object ignored) {
        showAvatarTips();
    }

    public final void showAvatarTips() {
        if (avatarTipsDialog == null) {
            avatarTipsDialog = new AiEditAvatarTipsDialog(this);
        }
        avatarTipsDialog.show();
    }

    /**
     * Forwards the view model's current flag, reduced to a boolean by BooleanUtils.isTrue, and its
     * current bean, which may be null. The result comes back through finishOnResultOk.
     */
    private void launchSecondStep(Object ignored) {
        Intent intent = new Intent(this, AiEditSecondStepActivity.class);
        intent.putExtra(AiEditActivity.EXTRA_FLAG, BooleanUtils.isTrue(AiEditActivity.getViewModel(this).getFlag().getValue()));
        intent.putExtra(AiEditActivity.EXTRA_BEAN, AiEditActivity.getViewModel(this).getBean().getValue());
        secondStepLauncher.launch(intent);
    }

    /**
     * A null source is ignored. The output goes to a temp file in the cache directory; if
     * createTempFile fails, a random-UUID file name in the same directory is used so cropping
     * still goes ahead.
     */
    public final void startCrop(Uri source) {
        if (source == null) {
            return;
        }
        Uri destinationUri;
        try {
            destinationUri = Uri.fromFile(File.createTempFile(StringResolver.resolve("", ""), StringResolver.resolve("", ""), getCacheDir()));
        } catch (IOException e) {
            e.printStackTrace();
            destinationUri = Uri.fromFile(new File(getCacheDir(), UUID.randomUUID() + StringResolver.resolve("", "")));
        }
        // Circular dimmed overlay with no frame or grid, every gesture allowed on each tab, and
        // zoom up to 5x. Output is 1:1, capped at 512x512, and written as JPEG at quality 100.
        UCrop.Options options = new UCrop.Options();
        UCrop ucrop = UCrop.of(source, destinationUri);
        int primaryColor = getResources().getColor(R.color.bgColorPrimary);
        options.setMaxScaleMultiplier(5.0f);
        options.setImageToCropBoundsAnimDuration(666);
        options.setDimmedLayerColor(getResources().getColor(R.color.black50));
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL);
        options.setHideBottomControls(true);
        options.setToolbarColor(primaryColor);
        options.setStatusBarColor(primaryColor);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setToolbarTitle(StringResolver.resolve("", ""));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.withAspectRatio(1f, 1f);
        options.withMaxResultSize(512, 512);
        ucrop.withOptions(options);
        Intent intent = ucrop.getIntent(this);
        cropLauncher.launch(intent);
    }

    /**
     * Nothing happens without a data intent, even for RESULT_OK. RESULT_ERROR only prints the crop
     * error. RESULT_OK forwards the output Uri, when present, to viewModel.onCropped. Any other
     * code, such as a cancel, is ignored.
     */
    public final void onCropResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        if (result.getResultCode() == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                cropError.printStackTrace();
            }
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            EventReporter.trackEvent(StringResolver.resolve("", ""));
            Uri uri = UCrop.getOutput(data);
            if (uri == null) {
                return;
            }
            viewModel.onCropped(uri);
        }
    }

    /**
     * Forwards the URL and ID only for RESULT_OK with data. Either string is null if its extra is
     * missing.
     */
    public final void onCreateResult(ActivityResult result) {
        if (result == null) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        if (result.getResultCode() == Activity.RESULT_OK) {
            viewModel.onEditResult(data.getStringExtra(EXTRA_RESULT_URL), data.getStringExtra(EXTRA_RESULT_ID));
        }
    }

    /**
     * The listener is set once, at creation. The second option opens AiCreateHeaderActivity
     * through createLauncher, and its result arrives in onCreateResult. The first option marks the
     * next splash as skipped before starting the picker, whose Uri arrives in onImagePicked.
     */
    public final void showChooseMethod() {
        if (chooseMethodDialog == null) {
            chooseMethodDialog = new ChooseMethodDialog(this).setListener(new ChooseMethodDialog.ChooseMethodListener() {
                @Override
                public void onSecondSelected() {
                    Intent intent = new Intent(AiEditActivity.this, AiCreateHeaderActivity.class);
                    getCreateLauncher(AiEditActivity.this).launch(intent);
                }

                @Override
                public void onFirstSelected() {
                    SplashRedirector.markSkipNextSplash();
                    getPickImageLauncher(AiEditActivity.this).launch(StringResolver.resolve("", ""));
                }
            });
        }
        chooseMethodDialog.show();
    }

    public final void onImagePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        viewModel.onImagePicked(uri);
    }

    /**
     * Static accessors let the anonymous listeners above reach these fields; each one simply
     * returns the field.
     */
    public static AiEditViewModel getViewModel(AiEditActivity activity) {
        return activity.viewModel;
    }

    public static ActivityResultLauncher<String> getPickImageLauncher(AiEditActivity activity) {
        return activity.pickImageLauncher;
    }

    public static ActivityResultLauncher<Intent> getCreateLauncher(AiEditActivity activity) {
        return activity.createLauncher;
    }

    /**
     * Replies with an empty RESULT_OK intent, so this screen's caller also sees success.
     */
    private void finishOnResultOk(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finishAfterTransition();
        }
    }

    /**
     * Launchers are registered first, as the framework requires. The intent is parsed before
     * observers attach, so the view model is initialised by the time its LiveData is observed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLaunchers();
        initViews();
        parseIntent();
        observeViewModel();
        // After the enter transition ends, the enter callback is replaced by one that clears all
        // names and elements. The return transition run by finishAfterTransition therefore
        // animates no shared element back.
        getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                setEnterSharedElementCallback(new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        super.onMapSharedElements(names, sharedElements);
                        names.clear();
                        sharedElements.clear();
                    }
                });
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    /**
     * Unregisters every launcher. Dismisses the guide, loading, confirm, choose-method and
     * avatar-tips dialogs if they were created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pickImageLauncher.unregister();
        cropLauncher.unregister();
        createLauncher.unregister();
        secondStepLauncher.unregister();
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (chooseMethodDialog != null) {
            chooseMethodDialog.dismiss();
        }
        if (avatarTipsDialog != null) {
            avatarTipsDialog.dismiss();
        }
    }
}
