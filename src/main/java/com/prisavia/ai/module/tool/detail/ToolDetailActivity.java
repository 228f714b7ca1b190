/*
 * Shows a chat-style detail screen for one tool. The tool arrives as a Parcelable extra and is
 * passed to ToolDetailViewModel, whose messages fill a RecyclerView anchored at the bottom. Text
 * sent from the search field or from HoldTextView goes to viewModel.sendMessage. Through LiveData
 * observers, the ViewModel drives opening the inspiration editor or the membership screen,
 * closing, refreshing and scrolling, and the editor's result comes back through updateToolText.
 * viewModel must be set before readToolFromIntent runs. The result launchers are registered in
 * onCreate before any observer can fire, because LiveData delivers values only once the activity
 * is started.
 */
package com.prisavia.ai.module.tool.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityToolDetailBinding;
import com.prisavia.ai.data.bean.ToolV2Bean;
import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.module.inspiration.InspirationCreateActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.KeyBoardUtil;
import com.prisavia.ai.widget.HoldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.AdapterEvent;

import app.chat.repository.MemberRepository;

import app.text.StringResolver;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.core.content.res.ResourcesCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import androidx.activity.result.contract.ActivityResultContracts;

@AndroidEntryPoint
public class ToolDetailActivity extends Hilt_ToolDetailActivity<ActivityToolDetailBinding> {

    /**
     * Extra key that both launch and readToolFromIntent read from this one constant, so the sender
     * and the receiver always agree.
     */
    public static final String EXTRA_TOOL_ITEM = StringResolver.resolve("", "");
    public ToolDetailViewModel viewModel;
    public ToolDetailAdapter toolAdapter;
    public ActivityResultLauncher<Intent> createInspirationLauncher;
    public ActivityResultLauncher<String> permissionLauncher;
    public PopupWindow toastPopup;

    /**
     * Injected before onCreate continues; setupViews reads getHasQuery from it when it builds the
     * adapter.
     */
    @Inject
    public MemberRepository adapterFactory;

    @Override
    public void createViewModel() {
        viewModel = getViewModelProvider().get(ToolDetailViewModel.class);
        // Gives the layout binding the ViewModel, so bound views read and write its state
        // directly.
        binding.setViewModel(viewModel);
    }

    @Override
    public boolean allowsSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bgColorPrimary));
        // Dereferences viewModel, so createViewModel must already have set it during
        // super.onCreate.
        readToolFromIntent();
        setupViews();
        observeViewModel();
        // Launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity reaches STARTED.
        createInspirationLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onInspirationResult
        );
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                this::dismissToast);
    }

    private void setupViews() {
        toolAdapter = new ToolDetailAdapter(this, adapterFactory.getHasQuery());
        // Stable ids let RecyclerView keep item views matched to the same messages when the list
        // is submitted again.
        toolAdapter.setHasStableIds(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short message list anchored at the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(toolAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, including the start of a drag, hides the keyboard.
                KeyBoardUtil.hideKeyboard(ToolDetailActivity.this);
            }
        });
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME send action or a hardware Enter key-down; returning true consumes
            // the event so no further handling follows.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                viewModel.sendMessage();
                return true;
            }
            return false;
        });
        binding.holdTextView.setHoldClickCallback(new HoldTextView.HoldClickCallback() {
            @Override
            public void onHoldClick(String text) {
                // Writes the held text into the ViewModel's input before sending it.
                viewModel.getInputText().setValue(text);
                viewModel.sendMessage();
            }

            @Override
            public boolean onHoldStart() {
                // Returns false when the permission is already granted. Otherwise it requests the
                // permission, shows a toast that dismissToast closes once the request is answered,
                // and returns true.
                if (permission.PermissionUtils.isGranted(StringResolver.resolve("", ""))) {
                    return false;
                } else {
                    permissionLauncher.launch(StringResolver.resolve("", ""));
                    showToast(StringResolver.resolve("", ""));
                    return true;
                }
            }
        });
        // When the adapter asks for a refresh, the ViewModel's reset state is refreshed.
        toolAdapter.setRefreshListener(this::onAdapterRefresh);
    }

    private void observeViewModel() {
        // These observers are tied to this activity's lifecycle, so they receive values only while
        // the activity is started and stop at destruction.
        viewModel.getToolLiveData()
                .observe(this, this::launchInspirationCreate);
        viewModel.getMessagesLiveData()
                .observe(this, this::onItemsLoaded);
        viewModel.getScrollToMessage()
                .observe(this, this::onAdapterEvent);
        viewModel.getNavigateEventLiveData()
                .observe(this, this::openMembership);
        viewModel.getResetEvent()
                .observe(this, this::onBackRequested);
        viewModel.getLoginLiveData()
                .observe(this, this::onRefreshRequested);
        viewModel.getClearEvent()
                .observe(this, this::onScrollTopRequested);
    }

    private void readToolFromIntent() {
        // The extra may be absent; in that case chooseTool receives null and no analytics event is
        // sent.
        ToolsItemsListBean bean = getIntent().getParcelableExtra(EXTRA_TOOL_ITEM);
        viewModel.chooseTool(bean);
        if (bean == null) {
            return;
        }
        // Reports the opened tool's id as an analytics event parameter.
        Map<String, Object> map = new HashMap<>();
        map.put(StringResolver.resolve("", ""), bean.getId());
        EventReporter.trackEventWithParams(StringResolver.resolve("", ""), map);
    }

    public static void launch(Context context, ToolsItemsListBean bean) {
        Intent intent = new Intent(context, ToolDetailActivity.class);
        intent.putExtra(EXTRA_TOOL_ITEM, bean);
        context.startActivity(intent);
    }

    public static void startFromTool(Context context, ToolV2Bean bean, long toolDefinitionId) {
        // A null bean launches nothing.
        if (bean == null) return;
        ToolsItemsListBean item = new ToolsItemsListBean();
        item.setName(bean.getName());
        item.setIcon(bean.getIcon());
        item.setType(bean.getType());
        item.setDescription(bean.getDescription());
        // The cast keeps only the low 32 bits, so 4294967297L becomes 1.
        item.setId((int) toolDefinitionId);
        // Type 3 tools carry their prompt as the content and get no cover, image or url; every
        // other type copies content, cover, image and url.
        if (bean.getType() == 3) {
            item.setContent(bean.getPrompt());
        } else {
            item.setContent(bean.getContent());
            item.setCover(bean.getCover());
            item.setImage(bean.getImage());
            item.setUrl(bean.getUrl());
        }
        launch(context, item);
    }

    private void onItemsLoaded(List items) {
        // scrollToLastItem is passed as the callback so that the view moves to the newest item
        // after the list is submitted.
        toolAdapter.submitItems(items, this::scrollToLastItem);
    }

    private void scrollToLastItem() {
        binding.recyclerView.scrollToPosition(toolAdapter.getItemCount() - 1);
    }

    private void onAdapterRefresh() {
        viewModel.refreshResetState();
    }

    private void onAdapterEvent(AdapterEvent event) {
        toolAdapter.handleEvent(event);
    }

    private void launchInspirationCreate(ToolsItemsListBean bean) {
        // Sends the tool id as a string, together with the tool's name and content, in the
        // editor's intent.
        Intent intent = InspirationCreateActivity.createIntent(
                this,
                String.valueOf(bean.getId()),
                bean.getName(),
                bean.getContent()
        );
        createInspirationLauncher.launch(intent);
    }

    private void onInspirationResult(ActivityResult result) {
        // Only an OK result that carries data updates the tool text; a cancel or an empty result
        // changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String id = data.getStringExtra(StringResolver.resolve("", ""));
                String contentText = data.getStringExtra(StringResolver.resolve("",
                        ""));
                viewModel.updateToolText(id, contentText);
            }
        }
    }

    public final void showToast(String content) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_toast, null, false);
        TextView tvContent = inflate.findViewById(R.id.tv_toast_content);
        tvContent.setText(content);
        // Full width and wrapped height; the popup is shown at the top of the root view, offset by
        // the status bar height.
        toastPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable background = ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null);
        // A background drawable combined with outside-touchable lets a tap outside the popup close
        // it.
        toastPopup.setBackgroundDrawable(background);
        toastPopup.setFocusable(true);
        toastPopup.setOutsideTouchable(true);
        // setOverlapAnchor exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toastPopup.setOverlapAnchor(true);
        }
        toastPopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, statusbar.StatusBarUtils.getStatusBarHeight());
    }

    private void dismissToast(Boolean isGranted) {
        // Closes the permission toast whatever the grant result is.
        if (toastPopup != null) {
            toastPopup.dismiss();
        }
    }

    private void openMembership(Object ignore) {
        MemberActivity.start(this, 1010);
    }


    private void onBackRequested(Object ignore) {
        finishAfterTransition();
    }

    private void onScrollTopRequested(Object ignore) {
        binding.scrollView.scrollToTop();
    }

    private void onRefreshRequested(Boolean isLogin) {
        // A login change gets the same reset refresh as an adapter refresh.
        viewModel.refreshResetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionLauncher != null) {
            // Unregistering releases the launcher's callback, and the popup is dismissed so its
            // window does not outlive the activity.
            permissionLauncher.unregister();
        }
        if (toastPopup != null) {
            toastPopup.dismiss();
        }
    }
}
