/*
 * Binds the upgrade-offer dialog under a FrameLayout root: a dim overlay view, a close icon, a
 * countdown label, minutes, separator and seconds texts, and a confirm text. bind looks up the
 * seven views in field order and throws naming the first one it cannot find. Callers then wire the
 * close and confirm listeners and set the overlay's opacity through setDimAmount, which clamps the
 * value into the range View.setAlpha expects. The countdown texts are written directly through
 * their public fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The upgrade offer: a dimmed backdrop, the offer's countdown, upgrade and close. */
public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain View whose alpha is the only property this binding changes; because it is typed View,
   * any view type with this ID satisfies bind.
   */
  @NonNull
  public final View upgradeDim;

  @NonNull
  public final ImageView upgradeClose;

  @NonNull
  public final TextView countdownLabel;

  /**
   * Minutes and seconds are separate views with countdownSeparator between them. Nothing here
   * formats or updates them, so callers set each part.
   */
  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView countdownSeparator;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final TextView upgradeConfirm;

  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull View upgradeDim, @NonNull ImageView upgradeClose, @NonNull TextView countdownLabel, @NonNull TextView minutesText, @NonNull TextView countdownSeparator, @NonNull TextView secondsText, @NonNull TextView upgradeConfirm) {
    this.rootView = rootView;
    this.upgradeDim = upgradeDim;
    this.upgradeClose = upgradeClose;
    this.countdownLabel = countdownLabel;
    this.minutesText = minutesText;
    this.countdownSeparator = countdownSeparator;
    this.secondsText = secondsText;
    this.upgradeConfirm = upgradeConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unapplied until the caller places
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, and id is overwritten before each. If seconds_text is the
    // first absent view, the message names seconds_text even when upgrade_confirm is also absent.
    missingId: {
      id = R.id.upgrade_dim;
      View upgradeDim = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDim == null) {
        break missingId;
      }

      id = R.id.upgrade_close;
      ImageView upgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (upgradeClose == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.minutes_text;
      TextView minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.countdown_separator;
      TextView countdownSeparator = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeparator == null) {
        break missingId;
      }

      id = R.id.seconds_text;
      TextView secondsText = ViewBindings.findChildViewById(rootView, id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.upgrade_confirm;
      TextView upgradeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (upgradeConfirm == null) {
        break missingId;
      }

      return new DialogUpgradeBinding((FrameLayout) rootView, upgradeDim, upgradeClose, countdownLabel, minutesText, countdownSeparator, secondsText, upgradeConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setCloseClickListener(@Nullable View.OnClickListener listener) {
    // Replaces any listener on the close icon; null removes it.
    upgradeClose.setOnClickListener(listener);
  }

  public void setConfirmClickListener(@Nullable View.OnClickListener listener) {
    upgradeConfirm.setOnClickListener(listener);
  }

  /** How dark the backdrop behind the offer is (0 clear .. 1 black). */
  public void setDimAmount(float dimAmount) {
    // Clamps to 0..1 before setAlpha. For example, 1.5 becomes 1 (fully opaque), -0.2 becomes 0
    // (fully transparent), and 0.6 passes through unchanged.
    upgradeDim.setAlpha(Math.max(0f, Math.min(1f, dimAmount)));
  }
}
