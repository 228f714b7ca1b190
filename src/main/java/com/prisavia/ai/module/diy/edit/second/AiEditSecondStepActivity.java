/*
 * Runs the second editing step for an AI DIY item, where the user fills in or clears the
 * character, memory and prompt fields. The view model drives the screen: observeViewModel routes
 * each of its LiveData events to a handler that opens a dialog, launches another screen, shows
 * loading UI or finishes. Character content can come from the conversation copy screen through
 * copyLauncher; the returned items are kept in selectedItems and serialized to JSON into the view
 * model's character input. The confirm and input dialogs pick their target field by an int flag: 1
 * is character, 2 is memory and 3 is prompt.
 */
package com.prisavia.ai.module.diy.edit.second;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityAiEditSecondStepBinding;
import com.prisavia.ai.data.bean.AiDiyBean;
import com.prisavia.ai.dialog.AiEditSecondInputDialog;
import com.prisavia.ai.dialog.CommonLoadingDialog;
import com.prisavia.ai.dialog.ConversationExitDialog;
import com.prisavia.ai.module.diy.bean.ConversationCopyItem;
import com.prisavia.ai.module.diy.conversation.ConversationCopyActivity;
import com.prisavia.ai.module.diy.edit.AiEditLoadingFragment;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import model.ChatMessage;

import androidx.activity.result.contract.ActivityResultContracts;

import dagger.hilt.android.AndroidEntryPoint;

import app.text.StringResolver;

import statusbar.StatusBarUtils;

@AndroidEntryPoint
public class AiEditSecondStepActivity extends Hilt_AiEditSecondStepActivity<ActivityAiEditSecondStepBinding> {

    /**
     * Intent extra keys read back by loadIntentData; start writes them.
     */
    public static final String EXTRA_FLAG = StringResolver.resolve("", "");
    public static final String EXTRA_AI_DIY_BEAN = StringResolver.resolve("", "");
    public AiDiyBean diyBean;
    public AiEditSecondStepViewModel viewModel;
    /**
     * Y of the latest ACTION_DOWN, shared by both text views because they use the same listener.
     */
    public float touchStartY;
    public ActivityResultLauncher<Intent> copyLauncher;
    public CommonLoadingDialog loadingDialog;
    /**
     * Set only from a copy result, emptied when the character field is deleted, and sent back to
     * the copy screen on the next copy request.
     */
    public List<ConversationCopyItem> selectedItems;
    public ConversationExitDialog exitDialog;
    public AiEditSecondInputDialog inputDialog;
    public AiEditLoadingFragment loadingFragment;

    /**
     * When bean is null its extra is left out, so loadIntentData reads a null diyBean and
     * onCopyRequested sends id 0.
     */
    public static void start(final Activity activity, final boolean editMode, final AiDiyBean bean) {
        final Intent intent = new Intent(activity, AiEditSecondStepActivity.class);
        intent.putExtra(EXTRA_FLAG, editMode);
        if (bean != null) {
            intent.putExtra(EXTRA_AI_DIY_BEAN, bean);
        }
        activity.startActivity(intent);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(AiEditSecondStepViewModel.class);
        // Exposes the view model to the layout's data binding.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean enableEdgeToEdge() {
        return true;
    }

    /**
     * Converts the selected conversation items into JSON and stores it in the view model.
     */
    public final void serializeSelectedItems() {
        // A null or empty selection returns early, so any JSON already in the character input is
        // kept.
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }
        final List<ChatMessage> dataList = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            // Items not flagged as selected become type 1 and selected ones type 0; for example,
            // [selected, unselected] gives types [0, 1].
            boolean isSelf = !selectedItems.get(i).isSelected();
            ChatMessage data = new ChatMessage(isSelf ? 1 : 0, selectedItems.get(i).getContent());
            dataList.add(data);
        }
        Gson gson = new Gson();
        // Gson writes the list as a JSON array, which becomes the character input's value.
        String dataJson = gson.toJson(dataList);
        viewModel.getCharacterInput().setValue(dataJson);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is registered first.
        registerCopyLauncher();
        setupScrollableTexts();
        loadIntentData();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the launcher, then dismisses whichever dialogs were created, so none
        // outlives the activity.
        copyLauncher.unregister();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        // Defaults to false when the extra is missing.
        final boolean editMode = intent.getBooleanExtra(EXTRA_FLAG, false);
        diyBean = intent.getParcelableExtra(EXTRA_AI_DIY_BEAN);
        viewModel.initData(diyBean, editMode);
    }

    public final void observeViewModel() {
        // Every event is observed with this activity as lifecycle owner, so handlers fire only
        // while it is active and detach on destroy.
        viewModel.getExitEvent().observe(this, this::onExitRequested);
        viewModel.getCopyEvent().observe(this, this::onCopyRequested);
        viewModel.getConfirmCharacterEvent().observe(this, this::confirmClearCharacter);
        viewModel.getConfirmMemoryEvent().observe(this, this::confirmClearMemory);
        viewModel.getConfirmPromptEvent().observe(this, this::confirmClearPrompt);
        viewModel.getClearCharacterEvent().observe(this, this::clearCharacterText);
        viewModel.getClearMemoryEvent().observe(this, this::clearMemoryText);
        viewModel.getClearPromptEvent().observe(this, this::clearPromptText);
        viewModel.getCharacterInputEvent().observe(this, this::showCharacterInput);
        viewModel.getMemoryInputEvent().observe(this, this::showMemoryInput);
        viewModel.getMembershipEvent().observe(this, this::openMembership);
        viewModel.getLoadingEvent().observe(this, this::onLoadingChanged);
        viewModel.getFragmentEvent().observe(this, this::toggleLoadingFragment);
        viewModel.getSaveFinishedEvent().observe(this, this::onSaveFinished);
    }


    public final void adjustTopMargin() {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.contentContainer.getLayoutParams();
        // enableEdgeToEdge returns true, so content would draw under the status bar; a top margin
        // equal to its height pushes it down.
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.contentContainer.setLayoutParams(params);
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void setupScrollableTexts() {
        adjustTopMargin();
        // ScrollingMovementMethod lets each TextView scroll its own text, and scrollTouchListener
        // decides when the parent may take the gesture instead.
        binding.promptInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.promptInput.setOnTouchListener(scrollTouchListener);
        binding.characterInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.characterInput.setOnTouchListener(scrollTouchListener);
    }

    /**
     * Keeps the drag inside the text view while it can still scroll in the drag direction.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener scrollTouchListener = (v, event) -> {
        // Both checks are read on every event: -1 asks whether the view can scroll up, 1 whether
        // it can scroll down.
        boolean canScrollUp = v.canScrollVertically(-1);
        boolean canScrollDown = v.canScrollVertically(1);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            // On touch-down the parent is blocked from intercepting, so the first move events
            // reach the text view.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final float moveY = event.getY();
            // Positive means the finger moved up; for example, start 200 and move 150 give 50, so
            // the parent stays blocked only if the view can still scroll down.
            final float offsetY = touchStartY - moveY;
            // A move with no vertical offset returns without changing the parent's interception
            // state.
            if (Math.abs(offsetY) == 0) {
                return false;
            }
            if (offsetY > 0) {
                v.getParent().requestDisallowInterceptTouchEvent(canScrollDown);
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(canScrollUp);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing the finger hands touch handling back to the parent.
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Always returns false, so the text view's own touch handling, including scrolling, still
        // runs.
        return false;
    };

    public final void registerCopyLauncher() {
        copyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCopyResult);
    }

    private void onCopyResult(ActivityResult result) {
        // A null result, or one with no data, is ignored, which covers a back press on the copy
        // screen.
        if (result == null) {
            return;
        }
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        if (result.getResultCode() == RESULT_OK) {
            selectedItems = data.getParcelableArrayListExtra(StringResolver.resolve("", ""));
            // A non-empty list enables the character field and rewrites its JSON; an empty list
            // still replaces selectedItems but leaves the view model unchanged.
            if (selectedItems != null && selectedItems.size() > 0) {
                viewModel.setCharacterEnabled(true);
                serializeSelectedItems();
            }
        }
    }


    public final void showConfirmDialog(final int flag) {
        // Clears focus from the memory input before the dialog appears.
        binding.memoryInput.clearFocus();
        // The listener captures flag, so the matching field is cleared only after the user
        // confirms.
        exitDialog = new ConversationExitDialog(this).setListener(() -> onConfirmDelete(flag));
        exitDialog.setTitleAndMessage(getString(R.string.diy_edit_delete_title), getString(R.string.diy_edit_delete_subtitle)).show();
    }

    private void onConfirmDelete(int flag) {
        MutableLiveData<String> target;
        switch (flag) {
            case 1:
                viewModel.setCharacterEnabled(false);
                // The list is emptied in place rather than set to null, so a later copy request
                // sends an empty list.
                if (selectedItems != null) selectedItems.clear();
                target = viewModel.getCharacterInput();
                break;
            case 2:
                viewModel.setMemoryEnabled(false);
                target = viewModel.getMemoryText();
                break;
            case 3:
                viewModel.setPromptEnabled(false);
                target = viewModel.getPromptText();
                break;
            default:
                return;
        }
        // Unknown flags returned earlier, so only the chosen field's value is blanked.
        target.setValue("");
    }

    public final void showInputDialog(int flag) {
        binding.memoryInput.clearFocus();
        String title = "";
        String content = "";
        // A flag other than 1 or 2 opens the dialog with an empty title and content.
        switch (flag) {
            case 1:
                title = getString(R.string.ai_edit_character_title);
                content = viewModel.getCharacterText().getValue();
                break;
            case 2:
                title = getString(R.string.ai_edit_impersonate_memory_title);
                content = viewModel.getMemoryText().getValue();
                break;
            default:
                break;
        }
        // The field keeps only the latest dialog, and that one is dismissed in onDestroy.
        inputDialog = new AiEditSecondInputDialog(this).setListener(text -> onInputResult(flag, text));
        inputDialog.setTitleAndContent(title, content).show();
    }

    private void onInputResult(int flag, String content) {
        MutableLiveData<String> target;
        switch (flag) {
            case 1:
                // Flag 1 writes to the character text value, not to the character input where
                // serializeSelectedItems puts the JSON.
                target = viewModel.getCharacterText();
                break;
            case 2:
                target = viewModel.getMemoryText();
                break;
            default:
                return;
        }
        target.setValue(content);
    }

    private void onLoadingChanged(Boolean show) {
        showLoading(show, R.string.ai_edit_submit_loading_msg);
    }

    public final void showLoading(Boolean show, @StringRes int resId) {
        // One dialog instance is created lazily and reused, and its message is set again on every
        // show.
        if (BooleanUtils.isTrue(show)) {
            if (loadingDialog == null) {
                loadingDialog = new CommonLoadingDialog(this);
            }
            loadingDialog.setMessage(resId).show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void onSaveFinished(Object o) {
        // Returns RESULT_OK with an empty intent so the caller can tell that the save finished.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    private void onExitRequested(Object o) {
        finish();
    }

    private void onCopyRequested(Object o) {
        final Intent intent = new Intent(this, ConversationCopyActivity.class);
        // Sends the current selection back to the copy screen; this is null until a copy result
        // has arrived.
        intent.putParcelableArrayListExtra(StringResolver.resolve("", ""), (ArrayList<? extends Parcelable>) selectedItems);
        // Uses 0 as the id when no bean was passed in.
        intent.putExtra(StringResolver.resolve("", ""), diyBean == null ? 0L : diyBean.getId());
        copyLauncher.launch(intent);
    }

    private void showCharacterInput(Object o) {
        showInputDialog(1);
    }

    private void showMemoryInput(Object o) {
        showInputDialog(2);
    }

    private void clearPromptText(Object o) {
        binding.promptInput.setText("");
    }

    private void clearMemoryText(Object o) {
        binding.memoryInput.setText("");
    }

    private void clearCharacterText(Object o) {
        binding.characterInput.setText("");
    }

    private void confirmClearPrompt(Object o) {
        showConfirmDialog(3);
    }

    private void confirmClearMemory(Object o) {
        showConfirmDialog(2);
    }

    private void confirmClearCharacter(Object o) {
        showConfirmDialog(1);
    }

    private void openMembership(final Object o) {
        MemberActivity.start(this, 0x3ed);
    }

    public final void toggleLoadingFragment(final Boolean show) {
        // Any value that BooleanUtils.isTrue does not report as true returns early, so this method
        // only adds or reveals the fragment and never hides it.
        if (!BooleanUtils.isTrue(show)) {
            return;
        }
        if (loadingFragment == null) {
            loadingFragment = new AiEditLoadingFragment();
        }
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // An added fragment is shown only if hidden, and a new one is added to the loading
        // container; commit then runs even when the transaction is empty.
        if (loadingFragment.isAdded()) {
            if (loadingFragment.isHidden()) {
                transaction.show(loadingFragment);
            }
        } else {
            transaction.add(R.id.ai_edit_loading_container, loadingFragment);
        }
        transaction.commit();
    }
}
