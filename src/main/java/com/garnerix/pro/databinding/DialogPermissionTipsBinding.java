/*
 * Declares the binding type for the dialog_permission_tips layout. Static inflate and bind
 * factories create an instance or attach one to an existing view, and two bindable fields hold the
 * confirm and cancel click listeners. Every inflate overload ends in inflateInternal with this
 * layout's id, and bind ends in the base bind with the same id. Overloads without a component
 * argument pass DataBindingUtil's default component. The setters are abstract, so the subclass
 * decides how a new listener reaches the views, while the getters just return the fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnerix.pro.R;

public abstract class DialogPermissionTipsBinding extends ViewDataBinding {
  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, because the component overload it calls passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_permission_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_permission_tips, null, false, component);
  }

  public static DialogPermissionTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, keyed by this layout's id.
    return (DialogPermissionTipsBinding)bind(component, view, R.layout.dialog_permission_tips);
  }

  public DialogPermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The getter reads this field, but only the subclass setter also sets a dirty flag, so assigning
   * the field directly does not refresh the view's click handler on the next rebind.
   */
  @Bindable
  public View.OnClickListener mConfirmListener;

  @Bindable
  public View.OnClickListener mCancelListener;

  public abstract void setConfirmListener(@Nullable View.OnClickListener confirmListener);

  @Nullable
  public View.OnClickListener getConfirmListener() {
    return mConfirmListener;
  }

  public abstract void setCancelListener(@Nullable View.OnClickListener cancelListener);

  @Nullable
  public View.OnClickListener getCancelListener() {
    return mCancelListener;
  }
}
