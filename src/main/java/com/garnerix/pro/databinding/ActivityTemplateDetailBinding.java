/*
 * Binds the template-detail layout to its views and connects them to a TemplateDetailViewModel. A
 * caller inflates or binds the layout, which looks up every required child by ID and fails on the
 * first missing one. The caller then calls setViewModel to attach click handlers and LiveData
 * observers. The three observed values (result text, highlighted text, loading flag) all lead into
 * showResult, which rebuilds the whole text from their current values, so the order in which they
 * change does not matter. setInputVisible separately shows or hides the action bar.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import android.text.TextUtils;
import android.text.SpannableStringBuilder;
import com.prisavia.ai.module.tool2.detail.TemplateDetailViewModel;
import androidx.lifecycle.LifecycleOwner;

/** A template's generated text: title, description, the streamed result (with its promotion line), copy and generate again. */
public final class ActivityTemplateDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the whole rendered result; only showResult writes it, and it replaces the text on every
   * call.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final View bottomAnchor;

  /**
   * Visible exactly while the loading value is true; a null loading value counts as false and
   * hides it.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * Shown or hidden only through setInputVisible; setViewModel never touches it.
   */
  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView regenerateButton;

  private ActivityTemplateDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topContainer, @NonNull TextView backButton, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull ScrollView scrollView, @NonNull TextView contentText, @NonNull View bottomAnchor, @NonNull ProgressBar loadingView, @NonNull LinearLayout actionBar, @NonNull TextView copyButton, @NonNull TextView regenerateButton) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.backButton = backButton;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.bottomAnchor = bottomAnchor;
    this.loadingView = loadingView;
    this.actionBar = actionBar;
    this.copyButton = copyButton;
    this.regenerateButton = regenerateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view by hand, so bind always gets the inflated
   * layout itself, not the parent that LayoutInflater returns when it attaches. Passing
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityTemplateDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id first, so when a lookup fails and the block is left, id
    // still names the missing view for the exception below. Views are checked in order, and the
    // first missing one ends the search.
    missingId: {
      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.bottom_anchor;
      View bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.regenerate_button;
      TextView regenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (regenerateButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding any other view type throws
      // ClassCastException.
      return new ActivityTemplateDetailBinding((LinearLayout) rootView, topContainer, backButton, titleView, descriptionView, scrollView, contentText, bottomAnchor, loadingView, actionBar, copyButton, regenerateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Kept only for getViewModel; the listeners and observers capture the parameter given to
   * setViewModel, not this field.
   */
  @Nullable
  private TemplateDetailViewModel mViewModel;

  /**
   * Back closes the screen, copy copies the result, "again" asks for a new generation; the result text (and,
   * once it is complete, the promotion line under it) and the loading state follow the view model, with the
   * screen as lifecycle owner.
   */
  public void setViewModel(@Nullable TemplateDetailViewModel viewModel) {
    mViewModel = viewModel;
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closePage());
    copyButton.setOnClickListener(viewModel == null ? null : v -> viewModel.copyResult());
    regenerateButton.setOnClickListener(viewModel == null ? null : v -> viewModel.stopGenerating());
    // With a null view model the click listeners above are cleared and nothing is observed. If the
    // context is not a LifecycleOwner the clicks still work, but no LiveData is observed, so the
    // text and the loading view keep whatever they show.
    if (viewModel == null || !(rootView.getContext() instanceof LifecycleOwner)) {
      return;
    }
    LifecycleOwner owner = (LifecycleOwner) rootView.getContext();
    // Both text observers ignore the value they receive and re-render from all three current
    // values, so a change in either text appears together with the other.
    viewModel.getResultText().observe(owner, text -> showResult(viewModel));
    viewModel.getHighlightedText().observe(owner, text -> showResult(viewModel));
    // While a generation runs, the spinner shows and the "again" button is disabled so no second
    // request can start. showResult is rerun because the loading state decides whether the
    // highlighted line appears.
    viewModel.getLoading().observe(owner, loading -> {
      boolean on = Boolean.TRUE.equals(loading);
      loadingView.setVisibility(on ? View.VISIBLE : View.GONE);
      regenerateButton.setEnabled(!on);
      showResult(viewModel);
    });
  }

  /**
   * Appends the highlight only when it is non-empty and loading is not true. Example: result
   * "Hello", highlight "Try more", loading false gives "Hello\n\nTry more"; with loading true it
   * shows just "Hello". A null result with a highlight gives the blank line followed by the
   * highlight.
   */
  private void showResult(TemplateDetailViewModel viewModel) {
    CharSequence highlight = viewModel.getHighlightedText().getValue();
    String result = viewModel.getResultText().getValue();
    if (TextUtils.isEmpty(highlight) || Boolean.TRUE.equals(viewModel.getLoading().getValue())) {
      contentText.setText(result);
      return;
    }
    contentText.setText(new SpannableStringBuilder(result == null ? "" : result).append("\n\n").append(highlight));
  }

  @Nullable
  public TemplateDetailViewModel getViewModel() {
    return mViewModel;
  }

  /** Whether the copy / generate-again bar shows (not for a saved result). */
  public void setInputVisible(boolean visible) {
    actionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
