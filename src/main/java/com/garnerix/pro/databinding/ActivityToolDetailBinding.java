/*
 * Binds the tool-chat layout and connects it to a ToolDetailViewModel. After bind resolves all
 * required views, setViewModel routes six buttons to view-model actions and binds the input field
 * both ways with the input-text LiveData. It also observes the current tool, the favourite flag,
 * the reset visibility and the sending flag. Each direction of the text binding compares before it
 * writes, which stops an update from bouncing back and forth. The sending flag switches between
 * the hold-to-talk view and the text field, so only one of them is visible at a time.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import java.util.Objects;
import android.text.TextWatcher;
import android.text.Editable;
import com.prisavia.ai.module.tool.detail.ToolDetailViewModel;
import androidx.lifecycle.LifecycleOwner;
import com.prisavia.ai.widget.HoldTextView;
import com.prisavia.ai.widget.ScrollTopView;

/** The tool chat: the tool's name and actions, the messages, and the text input or hold-to-talk. */
public final class ActivityToolDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView favoriteButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView customizeButton;

  /**
   * Visible only while the show-reset value is true; otherwise GONE.
   */
  @NonNull
  public final TextView resetButton;

  /**
   * Exposed for callers; setViewModel does not touch it or the recycler view.
   */
  @NonNull
  public final ScrollTopView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView switchButton;

  /**
   * Shown only while the sending flag is not true. Its text is kept equal to the input-text
   * LiveData in both directions, and its hint comes from the current tool.
   */
  @NonNull
  public final EditText searchEditText;

  /**
   * Shown only while the sending flag is true, taking the place of the text field.
   */
  @NonNull
  public final HoldTextView holdTextView;

  private ActivityToolDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull TextView favoriteButton, @NonNull TextView shareButton, @NonNull TextView customizeButton, @NonNull TextView resetButton, @NonNull ScrollTopView scrollView, @NonNull RecyclerView recyclerView, @NonNull TextView switchButton, @NonNull EditText searchEditText, @NonNull HoldTextView holdTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.customizeButton = customizeButton;
    this.resetButton = resetButton;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.searchEditText = searchEditText;
    this.holdTextView = holdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view by hand, so bind always gets the inflated layout rather
   * than the parent. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityToolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tool_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so the exception after the block names the first view
    // that was not found.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      TextView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.customize_button;
      TextView customizeButton = ViewBindings.findChildViewById(rootView, id);
      if (customizeButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollTopView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.hold_text_view;
      HoldTextView holdTextView = ViewBindings.findChildViewById(rootView, id);
      if (holdTextView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityToolDetailBinding((LinearLayout) rootView, backButton, titleText, favoriteButton, shareButton, customizeButton, resetButton, scrollView, recyclerView, switchButton, searchEditText, holdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Held only for getViewModel; every listener and observer captures the parameter instead.
   */
  @Nullable
  private ToolDetailViewModel mViewModel;

  /**
   * The actions go to the view model (back, favourite, share, customise, reset, text / voice switch); the
   * input text is bound both ways; the tool's name and hint, the favourite and reset states and the input
   * mode follow the view model, with the screen as lifecycle owner.
   */
  public void setViewModel(@Nullable ToolDetailViewModel viewModel) {
    mViewModel = viewModel;
    // A null view model clears every click listener, so the buttons no longer reach a view model
    // that was set before.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.triggerReset());
    favoriteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.toggleFavorite());
    shareButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onShare());
    customizeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.selectCurrentTool());
    resetButton.setOnClickListener(viewModel == null ? null : v -> viewModel.resetChat());
    switchButton.setOnClickListener(viewModel == null ? null : v -> viewModel.toggleSendingState());
    // Without a view model, or with a context that is not a LifecycleOwner, no watcher or observer
    // is added and only the click listeners above apply.
    if (viewModel == null || !(rootView.getContext() instanceof LifecycleOwner)) {
      return;
    }
    LifecycleOwner owner = (LifecycleOwner) rootView.getContext();
    // Each call adds a new watcher and never removes earlier ones, so calling setViewModel again
    // leaves the earlier watchers still writing to their own view model.
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The equality check breaks the loop with the observer below. Typing "ab" sets the
        // LiveData to "ab". The observer then finds the field already holds "ab" and does not call
        // setText, which would otherwise fire this watcher again.
        if (!Objects.equals(s.toString(), viewModel.getInputText().getValue())) {
          viewModel.getInputText().setValue(s.toString());
        }
      }
    });
    viewModel.getInputText().observe(owner, text -> {
      // null is compared as "" so an empty field with a null value is left alone. If the value
      // becomes null while the field holds "x", setText clears it. The watcher then stores "" (not
      // equal to null), and this observer sees "" on both sides and stops.
      if (!Objects.equals(text == null ? "" : text, searchEditText.getText().toString())) {
        searchEditText.setText(text);
      }
    });
    // A null tool clears both the title and the hint rather than keeping the previous tool's
    // values.
    viewModel.getCurrentTool().observe(owner, tool -> {
      titleText.setText(tool == null ? null : tool.getName());
      searchEditText.setHint(tool == null ? null : tool.getHint());
    });
    viewModel.getFavoriteLiveData().observe(owner, favorite -> favoriteButton.setSelected(Boolean.TRUE.equals(favorite)));
    viewModel.getShowResetLiveData().observe(owner,
        show -> resetButton.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    // The sending flag selects the input mode: true shows the hold-to-talk view and hides the text
    // field, while null or false does the reverse.
    viewModel.getSendingLiveData().observe(owner, voice -> {
      boolean hold = Boolean.TRUE.equals(voice);
      holdTextView.setVisibility(hold ? View.VISIBLE : View.GONE);
      searchEditText.setVisibility(hold ? View.GONE : View.VISIBLE);
    });
  }

  @Nullable
  public ToolDetailViewModel getViewModel() {
    return mViewModel;
  }
}
