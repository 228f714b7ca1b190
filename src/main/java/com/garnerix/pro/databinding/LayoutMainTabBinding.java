/*
 * Renders one main tab as an icon over a title from four stored values: title resource, icon,
 * selected icon and the selected flag. Each setter stores its value and calls apply, which redraws
 * the tab from all four at once. The setters can therefore be called in any order, and the view
 * reflects the latest values. executePendingBindings only runs apply again; nothing is deferred.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** A tab of the main tab bar: icon over title; selected, it shows its selected icon and colour. */
public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * Resource ids that stay 0 mean not set; apply skips them rather than loading resource 0, which
   * Android never assigns.
   */
  private int titleRes;

  private int icon;

  private int selectedIcon;

  private boolean selected;

  private LayoutMainTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new LayoutMainTabBinding((LinearLayout) rootView, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The layout's variables: title, icon and selected icon, and whether the tab is selected. */
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    lifecycleOwner = owner;
  }

  public void setTitleRes(@StringRes int titleRes) {
    this.titleRes = titleRes;
    apply();
  }

  public void setIcon(@DrawableRes int icon) {
    this.icon = icon;
    apply();
  }

  public void setSelectedIcon(@DrawableRes int selectedIcon) {
    this.selectedIcon = selectedIcon;
    apply();
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    apply();
  }

  public boolean isSelected() {
    return selected;
  }

  public void executePendingBindings() {
    apply();
  }

  private void apply() {
    // A 0 title leaves the text already shown instead of clearing it.
    if (titleRes != 0) {
      tabTitle.setText(titleRes);
    }
    // The selected icon is used only when the tab is selected and one was given. For example,
    // selected true with selectedIcon 0 falls back to icon, and if icon is also 0 the image is
    // left as it was.
    int image = selected && selectedIcon != 0 ? selectedIcon : icon;
    if (image != 0) {
      tabIcon.setImageResource(image);
    }
    // Setting the views' selected state lets drawables or colours with selected states in the
    // layout switch with the tab.
    tabIcon.setSelected(selected);
    tabTitle.setSelected(selected);
    // The text colour is set on every apply from the two colour resources, so it overrides any
    // colour the layout gave the title.
    tabTitle.setTextColor(ContextCompat.getColor(rootView.getContext(),
        selected ? R.color.main_tab_text_selected : R.color.main_tab_text));
  }
}
