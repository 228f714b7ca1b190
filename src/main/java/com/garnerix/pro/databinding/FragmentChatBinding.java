/*
 * Resolves every view of the fragment_chat layout once and exposes them as final fields, so screen
 * code can reach the header, tips, message list and input controls without repeated lookups. bind
 * walks 19 ids in field order and stops at the first one missing, naming it in a
 * NullPointerException. The private constructor then stores each view. Nothing here sets
 * visibility or listeners, so which strips show and what the controls do is decided by the code
 * that holds this binding.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The chat tab. */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roleAvatar;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView editRole;

  @NonNull
  public final TextView newChat;

  @NonNull
  public final TextView guide;

  @NonNull
  public final TextView roleTip;

  /**
   * Container views such as this one are typed as LinearLayout, so changing the container type in
   * the layout breaks the assignment in bind.
   */
  @NonNull
  public final LinearLayout sensitiveTip;

  @NonNull
  public final TextView sensitiveClose;

  @NonNull
  public final LinearLayout generatingBar;

  @NonNull
  public final TextView generatingCancel;

  @NonNull
  public final TextView generatingConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView inputTip;

  @NonNull
  public final LinearLayout toolPanel;

  /**
   * A CheckBox, so its state is read with isChecked and changes can be observed with
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final CheckBox paintSwitch;

  @NonNull
  public final TextView panelButton;

  @NonNull
  public final TextView voice;

  /**
   * The only editable view; its getText returns an Editable that follows the user's typing.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView send;

  /**
   * Argument order matches the field order and the order of lookups in bind. A new view needs a
   * field, a parameter here and a lookup block there.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView roleAvatar, @NonNull TextView roleName, @NonNull TextView editRole, @NonNull TextView newChat, @NonNull TextView guide, @NonNull TextView roleTip, @NonNull LinearLayout sensitiveTip, @NonNull TextView sensitiveClose, @NonNull LinearLayout generatingBar, @NonNull TextView generatingCancel, @NonNull TextView generatingConfirm, @NonNull RecyclerView recyclerView, @NonNull TextView inputTip, @NonNull LinearLayout toolPanel, @NonNull CheckBox paintSwitch, @NonNull TextView panelButton, @NonNull TextView voice, @NonNull EditText input, @NonNull TextView send) {
    this.rootView = rootView;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
    this.editRole = editRole;
    this.newChat = newChat;
    this.guide = guide;
    this.roleTip = roleTip;
    this.sensitiveTip = sensitiveTip;
    this.sensitiveClose = sensitiveClose;
    this.generatingBar = generatingBar;
    this.generatingCancel = generatingCancel;
    this.generatingConfirm = generatingConfirm;
    this.recyclerView = recyclerView;
    this.inputTip = inputTip;
    this.toolPanel = toolPanel;
    this.paintSwitch = paintSwitch;
    this.panelButton = panelButton;
    this.voice = voice;
    this.input = input;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom. For example, a layout lacking only voice passes the first 16
    // checks, fails on the 17th, and the message names voice; input and send are never tried.
    missingId: {
      id = R.id.role_avatar;
      ImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.edit_role;
      TextView editRole = ViewBindings.findChildViewById(rootView, id);
      if (editRole == null) {
        break missingId;
      }

      id = R.id.new_chat;
      TextView newChat = ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = R.id.guide;
      TextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.role_tip;
      TextView roleTip = ViewBindings.findChildViewById(rootView, id);
      if (roleTip == null) {
        break missingId;
      }

      id = R.id.sensitive_tip;
      LinearLayout sensitiveTip = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveTip == null) {
        break missingId;
      }

      id = R.id.sensitive_close;
      TextView sensitiveClose = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveClose == null) {
        break missingId;
      }

      id = R.id.generating_bar;
      LinearLayout generatingBar = ViewBindings.findChildViewById(rootView, id);
      if (generatingBar == null) {
        break missingId;
      }

      id = R.id.generating_cancel;
      TextView generatingCancel = ViewBindings.findChildViewById(rootView, id);
      if (generatingCancel == null) {
        break missingId;
      }

      id = R.id.generating_confirm;
      TextView generatingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (generatingConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.input_tip;
      TextView inputTip = ViewBindings.findChildViewById(rootView, id);
      if (inputTip == null) {
        break missingId;
      }

      id = R.id.tool_panel;
      LinearLayout toolPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolPanel == null) {
        break missingId;
      }

      id = R.id.paint_switch;
      CheckBox paintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paintSwitch == null) {
        break missingId;
      }

      id = R.id.panel_button;
      TextView panelButton = ViewBindings.findChildViewById(rootView, id);
      if (panelButton == null) {
        break missingId;
      }

      id = R.id.voice;
      TextView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.input;
      // If the view with id input is not an EditText, the assignment throws ClassCastException
      // instead of the missing-view error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // All 19 views were found; the root cast needs a LinearLayout at the top of fragment_chat.
      return new FragmentChatBinding((LinearLayout) rootView, roleAvatar, roleName, editRole, newChat, guide, roleTip, sensitiveTip, sensitiveClose, generatingBar, generatingCancel, generatingConfirm, recyclerView, inputTip, toolPanel, paintSwitch, panelButton, voice, input, send);
    }
    // Only a null lookup reaches here, so id is the id of that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
