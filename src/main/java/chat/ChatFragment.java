/*
 * Hosts the chat screen: once the view exists it builds a ChatAdapter over the injected
 * ChatRepository, wires the binding's controls to ChatViewModel calls, and observes the view
 * model's LiveData to redraw the role header, list, banners and input. Most data flows one way: a
 * tap calls the view model, the view model updates LiveData, and the LiveData redraws the view.
 * The input text is mirrored both ways between the EditText and the view model's inputText, and
 * each side skips equal values so the two never loop. The adapter's callbacks return through the
 * ChatItemListener methods, and read-aloud playback is reset on pause.
 */
package chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.garnerix.pro.databinding.FragmentChatBinding;
import com.prisavia.ai.dialog.ChatSpeakContentDialog;
import com.prisavia.ai.dialog.ChooseRoleDialog;
import com.prisavia.ai.module.chat.ChatViewModel;
import com.prisavia.ai.module.chat.paint.EnlargePaintActivity;
import com.prisavia.ai.module.diy.edit.AiEditActivity;
import com.prisavia.ai.module.introduce.RoleIntroduceActivity;

import java.util.List;
import java.util.Objects;

import app.text.TtsPlaybackManager;
import app.video.HiltBaseFragment;
import belrilia.ChatAdapter;
import chatitem.ChatAnswerItem;
import chatitem.PresetQuestionItem;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import model.MediaItem;
import repository.ChatRepository;

/**
 * The chat tab: the current role's conversation through {@link ChatAdapter}, the input, the role switcher and the
 * banners that {@link ChatViewModel} drives. The voice button opens {@link ChatSpeakContentDialog} (hold to talk;
 * the microphone is asked for first), whose result becomes the input; a long press on an answer reads it aloud.
 */
@AndroidEntryPoint
public class ChatFragment extends HiltBaseFragment<FragmentChatBinding> implements ChatAdapter.ChatItemListener {

    /**
     * Must be set before onViewCreated runs, because the adapter is built from it there; inject()
     * sets it through the generated entry point.
     */
    @Inject
    public ChatRepository chatRepository;

    /**
     * The listeners and observers wired in onViewCreated all call this, so it must be set before
     * they are wired.
     */
    public ChatViewModel viewModel;
    /**
     * A new adapter is made for each created view; scrollToBottom relies on its item count.
     */
    public ChatAdapter adapter;
    /**
     * The latest role picker, kept so the dismiss event can close it; each call to showRoles
     * replaces it.
     */
    public ChooseRoleDialog roleDialog;
    /**
     * The latest voice-input dialog; each call to openSpeakDialog replaces it.
     */
    public ChatSpeakContentDialog speakDialog;

    /**
     * Registered as a field initializer, because the Activity Result API needs launchers
     * registered before the fragment is created. A denial does nothing, so the speak dialog opens
     * only after the microphone is granted.
     */
    private final ActivityResultLauncher<String> microphonePermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    openSpeakDialog();
                }
            });

    /**
     * Injects at most once: the injected flag stops a second call, and generatedComponent() is
     * cast to ChatFragmentInjector to reach the injection method.
     */
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((ChatFragmentInjector) generatedComponent()).injectChatFragment(this);
        }
    }

    @Override
    public void initViewModel() {
        // The provider comes from the base fragment, which therefore decides the scope of the view
        // model.
        viewModel = getViewModelProvider().get(ChatViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given the view's lifecycle owner and the repository, and reports clicks
        // back to this fragment as its listener.
        adapter = new ChatAdapter(getViewLifecycleOwner(), chatRepository);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Listeners are wired before observers. Observers fire at once with current values, so the
        // inputText observer may write into the EditText whose watcher is already attached; the
        // watcher then sees an equal value and stops.
        setupInput();
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.reloadIfNeeded();
        // how the user's saved characters fared in review: a passed one is offered, a rejected one told of
        viewModel.checkDiyReviews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // reading aloud ends with the page
        if (TtsPlaybackManager.getPlayer() != null) {
            TtsPlaybackManager.reset();
        }
    }

    public final void setupInput() {
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that differs is pushed to the view model, which breaks the loop with
                // the inputText observer. For example, typing "hi" sets inputText to "hi"; the
                // observer then finds the field already holding "hi" and leaves it alone.
                if (!Objects.equals(s.toString(), viewModel.getInputText().getValue())) {
                    viewModel.getInputText().setValue(s.toString());
                }
            }
        });
        // The send button reads the view model's copy of the text, not the EditText; a null or
        // empty value sends nothing, and the field is not cleared here.
        binding.send.setOnClickListener(v -> {
            String input = viewModel.getInputText().getValue();
            if (!TextUtils.isEmpty(input)) {
                viewModel.sendText(input);
            }
        });
        binding.roleName.setOnClickListener(v -> viewModel.openEditor());
        binding.roleAvatar.setOnClickListener(v -> viewModel.onCopyClick());
        binding.editRole.setOnClickListener(v -> viewModel.openDiyEditor());
        binding.newChat.setOnClickListener(v -> viewModel.notifyNewChat());
        binding.guide.setOnClickListener(v -> viewModel.hideGuide());
        binding.roleTip.setOnClickListener(v -> viewModel.onGuideTapped());
        binding.sensitiveTip.setOnClickListener(v -> viewModel.loadDiyBean());
        binding.sensitiveClose.setOnClickListener(v -> viewModel.dismissBlockedAlert());
        binding.generatingConfirm.setOnClickListener(v -> viewModel.onRoleSwitched());
        binding.generatingCancel.setOnClickListener(v -> viewModel.onRoleCancelled());
        binding.inputTip.setOnClickListener(v -> viewModel.hideInputTip());
        binding.panelButton.setOnClickListener(v -> viewModel.togglePanel());
        // The permission is checked on each tap: if granted, the dialog opens at once; otherwise
        // the launcher asks, and its callback opens the dialog once access is granted.
        binding.voice.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                openSpeakDialog();
            } else {
                microphonePermission.launch(Manifest.permission.RECORD_AUDIO);
            }
        });
        // Both calls receive the new state. The paintEnabled observer calls setChecked back, but
        // CompoundButton skips its listener when the state is unchanged, so this does not loop.
        binding.paintSwitch.setOnCheckedChangeListener((button, checked) -> {
            viewModel.setPaintEnabled(checked);
            viewModel.onPaintToggled(checked);
        });
    }

    public final void observeViewModel() {
        // Every observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed and added again by the next onViewCreated.
        viewModel.getRoleLiveData().observe(getViewLifecycleOwner(), this::showRole);
        viewModel.getChatItemsLiveData().observe(getViewLifecycleOwner(),
                items -> adapter.submitList(items, this::scrollToBottom));
        viewModel.getNewItemLive().observe(getViewLifecycleOwner(), item -> {
            // A new or changed item is refreshed in place, and the list scrolls to the end to
            // follow it.
            adapter.refreshItem(item);
            scrollToBottom();
        });
        viewModel.getRefreshItemEvent().observe(getViewLifecycleOwner(), adapter::refreshItem);
        viewModel.getRetryEventLive().observe(getViewLifecycleOwner(), item -> scrollToBottom());
        viewModel.getScrollEventLive().observe(getViewLifecycleOwner(), event -> scrollToBottom());
        // The reset event is handed straight back to the view model's resetChat.
        viewModel.getResetEventLive().observe(getViewLifecycleOwner(), event -> viewModel.resetChat());
        // Both role pickers go through showRoles and differ only in anchor: the avatar for the
        // copy event, the name for the edit event.
        viewModel.getCopyEventLive().observe(getViewLifecycleOwner(), roles -> showRoles(roles, binding.roleAvatar));
        viewModel.getEditEventLive().observe(getViewLifecycleOwner(), roles -> showRoles(roles, binding.roleName));
        viewModel.getDismissEventLive().observe(getViewLifecycleOwner(), event -> {
            if (roleDialog != null) {
                roleDialog.dismiss();
            }
        });
        viewModel.getSelectedDiyLive().observe(getViewLifecycleOwner(),
                bean -> AiEditActivity.launch(requireActivity(), true, bean, binding.roleAvatar));
        viewModel.getLinkEventLive().observe(getViewLifecycleOwner(), key -> RoleIntroduceActivity.start(
                requireActivity(), key.getMediaId(), key.getName(), key.getKey(), binding.roleAvatar));
        viewModel.getInputText().observe(getViewLifecycleOwner(), text -> {
            // A null text counts as empty, so a null value over an empty field writes nothing. Any
            // other difference calls setText, which triggers the watcher; the watcher finds the
            // value equal and stops.
            if (!Objects.equals(text == null ? "" : text, binding.input.getText().toString())) {
                binding.input.setText(text);
            }
        });
        // The banners go through setVisible, where a null value hides the view.
        viewModel.getShowTipLive().observe(getViewLifecycleOwner(), show -> setVisible(binding.inputTip, show));
        viewModel.getRoleTipLive().observe(getViewLifecycleOwner(), show -> setVisible(binding.roleTip, show));
        viewModel.getSensitiveLive().observe(getViewLifecycleOwner(), show -> setVisible(binding.sensitiveTip, show));
        viewModel.getRegeneratingLive().observe(getViewLifecycleOwner(),
                show -> setVisible(binding.generatingBar, show));
        viewModel.getPanelVisibleLive().observe(getViewLifecycleOwner(), show -> setVisible(binding.toolPanel, show));
        viewModel.getGuideVisibleLive().observe(getViewLifecycleOwner(), show -> setVisible(binding.guide, show));
        viewModel.getPaintEnabledLive().observe(getViewLifecycleOwner(), binding.paintSwitch::setChecked);
    }

    public final void showRole(MediaItem role) {
        // A null role leaves the header and the adapter's mode unchanged.
        if (role == null) {
            return;
        }
        binding.roleName.setText(role.getName());
        Glide.with(binding.roleAvatar).load(role.getAvatar()).into(binding.roleAvatar);
        // a custom character's answers may carry a picture
        adapter.mode = role.getType() == 1 ? 1 : 0;
    }

    public final void showRoles(List<MediaItem> roles, View anchor) {
        // A null list opens no picker.
        if (roles == null) {
            return;
        }
        // The picker receives the current role, read from roleLiveData at this moment, together
        // with the list; a selection goes straight to setCurrentRole.
        roleDialog = new ChooseRoleDialog(requireActivity())
                .withRoles(viewModel.getRoleLiveData().getValue(), roles)
                .setSelectListener(viewModel::setCurrentRole);
        roleDialog.showAt(anchor, 0);
    }

    public final void openSpeakDialog() {
        speakDialog = new ChatSpeakContentDialog(requireActivity()).setListener(this::onSpeakResult);
        speakDialog.show();
    }

    /** The confirmed text of the voice input becomes the chat's input, ready to send. */
    public final void onSpeakResult(String text) {
        // A null or empty voice result leaves the input untouched. Otherwise the inputText
        // observer copies the text into the field.
        if (!TextUtils.isEmpty(text)) {
            viewModel.getInputText().setValue(text);
        }
    }

    public final void scrollToBottom() {
        // An empty list has no position to scroll to; with 5 items the list scrolls to position 4.
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private static void setVisible(View view, Boolean visible) {
        // Boolean.TRUE.equals treats null as false, so an unset LiveData hides the view instead of
        // failing on unboxing.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPresetQuestionClick(PresetQuestionItem item) {
        viewModel.onPresetQuestionClick(item);
    }

    @Override
    public void onAnswerLongClick(ChatAnswerItem item) {
        // a tap copies the answer (in the adapter); a long press reads it aloud in the default voice
        if (TtsPlaybackManager.getPlayer() != null) {
            // Without a player, a long press does nothing.
            TtsPlaybackManager.speak(item.getText(), 0, null);
        }
    }

    @Override
    public void onDelete(long id) {
        // For a role of type 2, the resend starts from the message with this id. For any other
        // role, or when there is no role, the last message of the current role is resent and the
        // id is not used.
        MediaItem role = viewModel.getRoleLiveData().getValue();
        if (role != null && role.getType() == 2) {
            viewModel.resendFromMessage(id);
        } else {
            viewModel.resendLast(viewModel.getCurrentRoleId());
        }
    }

    @Override
    public void onImageClick(String prompt, String text, View view) {
        // The enlarge screen receives the text before the prompt, then the tapped view and 0.
        EnlargePaintActivity.start(requireActivity(), text, prompt, view, 0);
    }
}
