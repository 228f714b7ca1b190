/*
 * Wraps the inflated consent-dialog layout: a FrameLayout root holding two pages, each with its
 * own text views, check box, row and buttons, all found once by id. setAgreed picks which page is
 * shown. The three listener setters connect agree (on both pages), disagree (first page only) and
 * quit (second page only). Nothing here switches pages in response to a click; a listener must
 * call setAgreed to move to the second page. The check boxes, the two rows and the text views get
 * no listeners or state from this class, so callers read or set them through the public fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The consent dialog: the first page asks for consent, the second (after "disagree") asks again or quits. */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout agreementPage1;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final LinearLayout btnAgree;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView agreementAgree1;

  @NonNull
  public final TextView agreementDisagree;

  @NonNull
  public final LinearLayout agreementPage2;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final LinearLayout btnSecond;

  @NonNull
  public final CheckBox secondCheck;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView agreementAgree2;

  @NonNull
  public final TextView agreementQuit;

  /**
   * Private, so each instance comes from bind, which has already confirmed that all fifteen
   * references are non-null.
   */
  private DialogAgreementBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout agreementPage1, @NonNull TextView tvAgreement, @NonNull LinearLayout btnAgree, @NonNull CheckBox agreeCheck, @NonNull TextView tvPolicy, @NonNull TextView agreementAgree1, @NonNull TextView agreementDisagree, @NonNull LinearLayout agreementPage2, @NonNull TextView tvPrivacy, @NonNull LinearLayout btnSecond, @NonNull CheckBox secondCheck, @NonNull TextView tvTerms, @NonNull TextView agreementAgree2, @NonNull TextView agreementQuit) {
    this.rootView = rootView;
    this.agreementPage1 = agreementPage1;
    this.tvAgreement = tvAgreement;
    this.btnAgree = btnAgree;
    this.agreeCheck = agreeCheck;
    this.tvPolicy = tvPolicy;
    this.agreementAgree1 = agreementAgree1;
    this.agreementDisagree = agreementDisagree;
    this.agreementPage2 = agreementPage2;
    this.tvPrivacy = tvPrivacy;
    this.btnSecond = btnSecond;
    this.secondCheck = secondCheck;
    this.tvTerms = tvTerms;
    this.agreementAgree2 = agreementAgree2;
    this.agreementQuit = agreementQuit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. Passing
   * parent while inflating with attachToRoot false still gives the root layout params for that
   * parent.
   */
  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are fourteen lookups, done in field order from the first page to the second. Each one
    // sets id before searching, so when one fails, the message names the first absent view; for
    // example, a layout missing only agreement_quit reports agreement_quit.
    missingId: {
      id = R.id.agreement_page_1;
      LinearLayout agreementPage1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementPage1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      LinearLayout btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.agree_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.agreement_agree_1;
      TextView agreementAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgree1 == null) {
        break missingId;
      }

      id = R.id.agreement_disagree;
      TextView agreementDisagree = ViewBindings.findChildViewById(rootView, id);
      if (agreementDisagree == null) {
        break missingId;
      }

      id = R.id.agreement_page_2;
      LinearLayout agreementPage2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementPage2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_second;
      LinearLayout btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.second_check;
      CheckBox secondCheck = ViewBindings.findChildViewById(rootView, id);
      if (secondCheck == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.agreement_agree_2;
      TextView agreementAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgree2 == null) {
        break missingId;
      }

      id = R.id.agreement_quit;
      TextView agreementQuit = ViewBindings.findChildViewById(rootView, id);
      if (agreementQuit == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogAgreementBinding((FrameLayout) rootView, agreementPage1, tvAgreement, btnAgree, agreeCheck, tvPolicy, agreementAgree1, agreementDisagree, agreementPage2, tvPrivacy, btnSecond, secondCheck, tvTerms, agreementAgree2, agreementQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** false shows the first page, true the second. */
  public void setAgreed(boolean agreed) {
    // GONE rather than INVISIBLE, so the hidden page takes no space. The two calls always leave
    // exactly one page visible: setAgreed(true) hides page one and shows page two, and
    // setAgreed(false) does the reverse.
    agreementPage1.setVisibility(agreed ? View.GONE : View.VISIBLE);
    agreementPage2.setVisibility(agreed ? View.VISIBLE : View.GONE);
  }

  /** Both pages' agree buttons; the listener tells them apart by id. */
  public void setOnAgreeClickListener(@Nullable View.OnClickListener listener) {
    // The same listener instance is set on both buttons. Because the clicked view is passed to
    // onClick, its id separates agreement_agree_1 from agreement_agree_2. Passing null removes the
    // listener from both.
    agreementAgree1.setOnClickListener(listener);
    agreementAgree2.setOnClickListener(listener);
  }

  /**
   * Only the first page has a disagree button; null removes its listener.
   */
  public void setOnDisagreeClickListener(@Nullable View.OnClickListener listener) {
    agreementDisagree.setOnClickListener(listener);
  }

  /**
   * Only the second page has a quit button; null removes its listener.
   */
  public void setOnQuitClickListener(@Nullable View.OnClickListener listener) {
    agreementQuit.setOnClickListener(listener);
  }
}
