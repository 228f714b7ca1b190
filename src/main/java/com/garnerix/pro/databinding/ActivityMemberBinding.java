/*
 * Looks up the views of a membership purchase screen and connects them to a MemberViewModel. After
 * inflate or bind, a caller may set a lifecycle owner and then calls setViewModel, which sets the
 * click and check listeners and subscribes each view to one LiveData of the view model. The owner
 * used for those subscriptions is read only inside setViewModel, so setLifecycleOwner has to come
 * first to take effect. The agreement checkbox and the loggedIn LiveData feed each other, with an
 * equality check on each side so a change settles after one round.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.member.MemberViewModel;
import com.prisavia.ai.utils.BooleanUtils;

/** Binding for R.layout.activity_member; its view-model variable fills the screen from MemberViewModel. */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvChatTips;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final Button btnPay;

  /**
   * Set by setViewModel and read back by getViewModel; the listeners and observers capture the
   * argument itself.
   */
  @Nullable
  private MemberViewModel viewModel;

  /**
   * Preferred owner for LiveData observation; while null, setViewModel falls back to the root
   * view's context.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  private ActivityMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar, @NonNull ImageView ivClose, @NonNull TextView tvExpire, @NonNull TextView noticeView, @NonNull RecyclerView rvMember, @NonNull TextView tvPrice, @NonNull TextView tvDiscount, @NonNull TextView tvChatTips, @NonNull RecyclerView rvEvaluate, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement, @NonNull Button btnPay) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivClose = ivClose;
    this.tvExpire = tvExpire;
    this.noticeView = noticeView;
    this.rvMember = rvMember;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.tvChatTips = tvChatTips;
    this.rvEvaluate = rvEvaluate;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then attaches by hand only on
    // request; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Resolves the twelve required children in layout order, recording each id before its lookup;
    // the first one not found jumps to the exception carrying that id's name.
    missingId: {
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_chat_tips;
      TextView tvChatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTips == null) {
        break missingId;
      }

      id = R.id.rv_evaluate;
      RecyclerView rvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      return new ActivityMemberBinding((LinearLayout) rootView, topBar, ivClose, tvExpire, noticeView, rvMember, tvPrice, tvDiscount, tvChatTips, rvEvaluate, cbAgreement, tvAgreement, btnPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only affects later setViewModel calls; observers already registered stay on the owner chosen
   * at that time.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  @Nullable
  public MemberViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds the screen to the view model: price, discount mark, expiry, button text, chat tips and agreement
   * follow its LiveData (observed for the lifecycle owner, by default the screen), the close button and the pay
   * button call it. The agreement box is bound both ways to its {@code loggedIn} state: it shows the state and
   * writes a change of its own back.
   */
  public void setViewModel(@Nullable MemberViewModel viewModel) {
    this.viewModel = viewModel;
    // Clearing the listeners drops the lambdas that hold the old view model, so taps stop reaching
    // it.
    if (viewModel == null) {
      ivClose.setOnClickListener(null);
      btnPay.setOnClickListener(null);
      cbAgreement.setOnCheckedChangeListener(null);
      return;
    }
    // Writes the box's state into loggedIn only when it differs from the current value. When the
    // observer below calls setChecked, this listener fires with a value that already matches, so
    // nothing is written and the two never feed each other again.
    cbAgreement.setOnCheckedChangeListener((box, checked) -> {
      if (checked != BooleanUtils.isTrue(viewModel.getLoggedIn().getValue())) {
        viewModel.getLoggedIn().setValue(checked);
      }
    });
    // The close icon calls refresh on the view model.
    ivClose.setOnClickListener(v -> viewModel.refresh());
    btnPay.setOnClickListener(v -> viewModel.showPayDialog());
    // Picks the explicit owner, else the context when it is a LifecycleOwner; with neither, the
    // listeners above stay set but no view follows the LiveData.
    LifecycleOwner owner = lifecycleOwner != null ? lifecycleOwner
        : rootView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) rootView.getContext() : null;
    if (owner == null) {
      return;
    }
    viewModel.getPriceText().observe(owner, tvPrice::setText);
    viewModel.getDiscountVisible().observe(owner,
        visible -> tvDiscount.setVisibility(BooleanUtils.isTrue(visible) ? View.VISIBLE : View.GONE));
    viewModel.getExpireText().observe(owner, text -> {
      tvExpire.setText(text);
      // A null expiry text hides the view; an empty string still leaves it visible.
      tvExpire.setVisibility(text == null ? View.GONE : View.VISIBLE);
    });
    viewModel.getButtonText().observe(owner, text -> {
      btnPay.setText(text);
      // A null button text hides the pay button, so it cannot be tapped until the view model
      // supplies a text.
      btnPay.setVisibility(text == null ? View.GONE : View.VISIBLE);
    });
    viewModel.getChatTips().observe(owner, tvChatTips::setText);
    viewModel.getAgreementText().observe(owner, tvAgreement::setText);
    viewModel.getLoggedIn().observe(owner, checked -> {
      // Calls setChecked only on a real change, which keeps the check listener from firing and
      // writing the same value back.
      if (cbAgreement.isChecked() != BooleanUtils.isTrue(checked)) {
        cbAgreement.setChecked(BooleanUtils.isTrue(checked));
      }
    });
    viewModel.getCompliant().observe(owner, compliant -> {
      // The agreement text and its checkbox follow compliant together; when BooleanUtils.isTrue
      // rejects it both are GONE.
      tvAgreement.setVisibility(BooleanUtils.isTrue(compliant) ? View.VISIBLE : View.GONE);
      cbAgreement.setVisibility(BooleanUtils.isTrue(compliant) ? View.VISIBLE : View.GONE);
    });
  }
}
