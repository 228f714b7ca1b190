/*
 * Binds a membership product card and fills its four texts from a Membership. bind checks the
 * name, price, original-price and duration views in that order and throws naming the first one
 * missing. setItem rewrites all four texts on every call and clears them all for a null item, so a
 * reused card never keeps an older product's text. setSelected stores the flag and also puts it on
 * the root view's selected state, and getSelected reads back the stored flag.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import model.Membership;

/** Binding for R.layout.item_member_detail: a product card with its original price; variables item, selected, onClickListener. */
public final class ItemMemberDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView duration;

  private ItemMemberDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView price, @NonNull TextView originalPrice, @NonNull TextView duration) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
    this.originalPrice = originalPrice;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the parent's layout parameters still apply; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing view's id for the message
    // after the block.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // Any root other than a LinearLayout fails this cast with a ClassCastException.
      return new ItemMemberDetailBinding((LinearLayout) rootView, name, price, originalPrice, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private Membership item;

  /**
   * Mirrors the root's selected state only while setSelected is the sole way it is changed.
   */
  private boolean selected;

  @Nullable
  public Membership getItem() {
    return item;
  }

  /** Fills the card from the product. */
  public void setItem(@Nullable Membership item) {
    this.item = item;
    name.setText(item == null ? null : item.getName());
    // Each getter's value goes straight to setText, so the price appears exactly as the Membership
    // returns it, with no formatting here.
    price.setText(item == null ? null : item.getPrice());
    originalPrice.setText(item == null ? null : item.getOriginalPrice());
    duration.setText(item == null ? null : item.getDuration());
  }

  public boolean getSelected() {
    return selected;
  }

  /** Marks the card as the chosen one. */
  public void setSelected(boolean selected) {
    this.selected = selected;
    // The root's selected state passes down to its children, so views inside the card can change
    // look with it.
    rootView.setSelected(selected);
  }

  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Set on the root, so the whole card reacts to a tap; null clears the listener.
    rootView.setOnClickListener(listener);
  }
}
