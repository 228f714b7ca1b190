/*
 * Binds the template-tool layout to its views and connects them to a TemplateToolViewModel. bind
 * resolves every required child by ID and throws with the resource name of the first one missing.
 * setViewModel then wires the four action buttons and observes five LiveData values. Those values
 * drive the title and description, the favourite state, the refer line, the own-text panel and
 * whether generate is enabled. Each observer writes its own views, so they do not depend on one
 * another. The input list is only exposed here; nothing in this class fills it.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import android.text.method.LinkMovementMethod;
import com.prisavia.ai.module.tool2.template.TemplateToolViewModel;
import androidx.lifecycle.LifecycleOwner;

/** The template tool: the tool, its favourite/share/copy actions, the refer line, the input form or one's own text, and generate. */
public final class ActivityTemplateToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Its selected state mirrors the favourite value; null or false leaves it unselected.
   */
  @NonNull
  public final TextView favoriteButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView referText;

  @NonNull
  public final RecyclerView inputList;

  /**
   * Visible only while the input-visible value is true; null or false hides it with GONE, so it
   * takes no space.
   */
  @NonNull
  public final LinearLayout inputPanel;

  @NonNull
  public final EditText ownInput;

  /**
   * Enabled only while the all-inputs-ready value is true; a null value disables it, just as false
   * does.
   */
  @NonNull
  public final Button generateButton;

  private ActivityTemplateToolBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView favoriteButton, @NonNull TextView shareButton, @NonNull TextView copyButton, @NonNull TextView referText, @NonNull RecyclerView inputList, @NonNull LinearLayout inputPanel, @NonNull EditText ownInput, @NonNull Button generateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.descText = descText;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.copyButton = copyButton;
    this.referText = referText;
    this.inputList = inputList;
    this.inputPanel = inputPanel;
    this.ownInput = ownInput;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the view afterwards, so bind always receives the inflated layout
   * rather than the parent. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityTemplateToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID of the view that
    // was not found for the error message.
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

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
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

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.refer_text;
      TextView referText = ViewBindings.findChildViewById(rootView, id);
      if (referText == null) {
        break missingId;
      }

      id = R.id.input_list;
      RecyclerView inputList = ViewBindings.findChildViewById(rootView, id);
      if (inputList == null) {
        break missingId;
      }

      id = R.id.input_panel;
      LinearLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.own_input;
      EditText ownInput = ViewBindings.findChildViewById(rootView, id);
      if (ownInput == null) {
        break missingId;
      }

      id = R.id.generate_button;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityTemplateToolBinding((LinearLayout) rootView, backButton, titleText, descText, favoriteButton, shareButton, copyButton, referText, inputList, inputPanel, ownInput, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returned by getViewModel only; the lambdas below capture the parameter, not this field.
   */
  @Nullable
  private TemplateToolViewModel mViewModel;

  /**
   * Back closes, favourite toggles, share and copy ask the view model; the tool's name and description, the
   * favourite state, the refer line, the own-text panel and whether generate may be pressed follow it, with
   * the screen as lifecycle owner.
   */
  public void setViewModel(@Nullable TemplateToolViewModel viewModel) {
    mViewModel = viewModel;
    // Each listener becomes null when no view model is given, so the buttons stop calling into a
    // view model that was set before.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closePage());
    favoriteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.toggleFavorite());
    shareButton.setOnClickListener(viewModel == null ? null : v -> viewModel.shareTemplate());
    copyButton.setOnClickListener(viewModel == null ? null : v -> viewModel.copyTemplate());
    // Set before the null and owner check, so links in the refer text respond to taps even when
    // nothing is observed.
    referText.setMovementMethod(LinkMovementMethod.getInstance());
    // A null view model, or a context that is not a LifecycleOwner, leaves every observed view
    // unchanged; the click listeners set above still apply.
    if (viewModel == null || !(rootView.getContext() instanceof LifecycleOwner)) {
      return;
    }
    LifecycleOwner owner = (LifecycleOwner) rootView.getContext();
    // A null tool clears both texts instead of leaving the previous tool's name and description.
    viewModel.getToolBean().observe(owner, tool -> {
      titleText.setText(tool == null ? null : tool.getName());
      descText.setText(tool == null ? null : tool.getDescription());
    });
    viewModel.getFavorite().observe(owner, favorite -> favoriteButton.setSelected(Boolean.TRUE.equals(favorite)));
    // The refer value goes straight to setText, with no null mapping or formatting here.
    viewModel.getReferText().observe(owner, referText::setText);
    viewModel.getInputVisible().observe(owner,
        visible -> inputPanel.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
    viewModel.getAllInputsReady().observe(owner, ready -> generateButton.setEnabled(Boolean.TRUE.equals(ready)));
  }

  @Nullable
  public TemplateToolViewModel getViewModel() {
    return mViewModel;
  }
}
