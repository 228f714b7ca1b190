/*
 * Gathers the 13 views of fragment_mine under its ScrollView root into final fields. Screen code
 * can then fill the account and VIP texts and attach actions to the pay button and the text
 * entries. bind resolves the ids from tv_login_phone to tv_check_update in field order and throws
 * on the first one missing. Only btnPay is a Button; every other view is a TextView. The binding
 * keeps no state beyond these references.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.fragment_mine (the mine tab). */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * A ScrollView allows one direct child, so most of the 13 views sit in nested layouts;
   * findChildViewById still reaches them by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final TextView tvVipState;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Declared as Button, unlike the TextView rows; a different widget type under btn_pay fails the
   * assignment in bind.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvPublicity;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvAppPhone;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvCheckUpdate;

  /**
   * Parameter order mirrors the fields and the lookups in bind; keep all three in step when adding
   * a view.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TextView tvLoginPhone, @NonNull TextView tvVipState, @NonNull TextView tvVipTips, @NonNull Button btnPay, @NonNull TextView tvExchange, @NonNull TextView tvFeedback, @NonNull TextView tvAboutUs, @NonNull TextView tvPublicity, @NonNull TextView tvUserAgreement, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvAppPhone, @NonNull TextView tvClearCache, @NonNull TextView tvCheckUpdate) {
    this.rootView = rootView;
    this.tvLoginPhone = tvLoginPhone;
    this.tvVipState = tvVipState;
    this.tvVipTips = tvVipTips;
    this.btnPay = btnPay;
    this.tvExchange = tvExchange;
    this.tvFeedback = tvFeedback;
    this.tvAboutUs = tvAboutUs;
    this.tvPublicity = tvPublicity;
    this.tvUserAgreement = tvUserAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvAppPhone = tvAppPhone;
    this.tvClearCache = tvClearCache;
    this.tvCheckUpdate = tvCheckUpdate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With tv_exchange missing, the first four views are found, id is R.id.tv_exchange when the
    // block is left, and the eight later ids are never searched.
    missingId: {
      id = R.id.tv_login_phone;
      TextView tvLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      id = R.id.tv_vip_state;
      TextView tvVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipState == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_publicity;
      TextView tvPublicity = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicity == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_app_phone;
      TextView tvAppPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPhone == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      // The cast requires the root of fragment_mine to be a ScrollView; a root of another type
      // fails here even though every child was found.
      return new FragmentMineBinding((ScrollView) rootView, tvLoginPhone, tvVipState, tvVipTips, btnPay, tvExchange, tvFeedback, tvAboutUs, tvPublicity, tvUserAgreement, tvPrivacyPolicy, tvAppPhone, tvClearCache, tvCheckUpdate);
    }
    // getResourceName turns the failed id into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
