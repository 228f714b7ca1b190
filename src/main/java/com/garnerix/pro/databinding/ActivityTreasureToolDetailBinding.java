/*
 * Binds the treasure-box tool layout and connects it to a TreasureToolDetailViewModel. bind finds
 * every required child by ID or throws naming the first one missing. setViewModel then routes
 * back, the number text and submit to the view model, pushes every edit of the input field into
 * the description LiveData, and observes the tool and the result. The description binding runs one
 * way only: the field writes the LiveData, but nothing here writes LiveData changes back into the
 * field.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import android.text.TextWatcher;
import android.text.Editable;
import com.prisavia.ai.module.treasurebox.detail.TreasureToolDetailViewModel;
import androidx.lifecycle.LifecycleOwner;

/** A treasure-box tool: its name, the character count, the description, submit and the streamed answer. */
public final class ActivityTreasureToolDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed for callers; setViewModel does not use it, the scroll view or the bottom view.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Tapping it calls pickNum on the view model; its text is not set anywhere in this class.
   */
  @NonNull
  public final TextView numberText;

  /**
   * Every edit is copied into the description LiveData; its text is never set from the view model
   * here.
   */
  @NonNull
  public final EditText numberInput;

  /**
   * Shows the latest result value, replacing its whole text each time.
   */
  @NonNull
  public final TextView resultText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final Button submitButton;

  private ActivityTreasureToolDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull ScrollView scrollView, @NonNull TextView numberText, @NonNull EditText numberInput, @NonNull TextView resultText, @NonNull View bottomView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.numberText = numberText;
    this.numberInput = numberInput;
    this.resultText = resultText;
    this.bottomView = bottomView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureToolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view afterwards, so bind gets the inflated layout rather than
   * the parent. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ActivityTreasureToolDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_treasure_tool_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureToolDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the missing view for
    // the message below.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.number_input;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other type fails this cast with ClassCastException.
      return new ActivityTreasureToolDetailBinding((LinearLayout) rootView, headerView, backButton, titleText, scrollView, numberText, numberInput, resultText, bottomView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only returned by getViewModel; the lambdas and the watcher capture the parameter, not this
   * field.
   */
  @Nullable
  private TreasureToolDetailViewModel mViewModel;

  /**
   * Back, the character count and submit go to the view model; the description is bound to it; the tool's
   * name and the streamed answer follow it, with the screen as lifecycle owner.
   */
  public void setViewModel(@Nullable TreasureToolDetailViewModel viewModel) {
    mViewModel = viewModel;
    // A null view model sets each listener to null, so taps no longer reach a view model that was
    // set before.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.close());
    numberText.setOnClickListener(viewModel == null ? null : v -> viewModel.pickNum());
    submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.confirm());
    // Without a view model, or with a context that is not a LifecycleOwner, the input is not
    // copied and neither the title nor the result is updated.
    if (viewModel == null || !(rootView.getContext() instanceof LifecycleOwner)) {
      return;
    }
    LifecycleOwner owner = (LifecycleOwner) rootView.getContext();
    // Each call adds a further watcher without removing earlier ones, so a repeated setViewModel
    // leaves the older watchers writing to the older view model.
    numberInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Writes on every edit with no equality check. Because nothing here observes the
        // description, this cannot loop back into the field. afterTextChanged runs on the main
        // thread, which LiveData.setValue requires.
        viewModel.getDescription().setValue(s.toString());
      }
    });
    // A null tool clears the title instead of keeping the previous name.
    viewModel.getTool().observe(owner, tool -> titleText.setText(tool == null ? null : tool.getName()));
    // Each value replaces the whole result text rather than being appended, so every update has to
    // carry the full answer shown so far.
    viewModel.getResult().observe(owner, resultText::setText);
  }

  @Nullable
  public TreasureToolDetailViewModel getViewModel() {
    return mViewModel;
  }
}
