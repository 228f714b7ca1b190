/*
 * Maps data-binding layouts to their binding classes, and handles only dialog_permission_tips.
 * getDataBinder and getLayoutId both recognise the layout by the tag on its root view.
 */
package com.garnerix.pro;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnerix.pro.databinding.DialogPermissionTipsBindingImpl;

/**
 * What the data-binding processor generates for the app: it maps the one data-binding layout,
 * R.layout.dialog_permission_tips (its root tagged "layout/dialog_permission_tips_0"), to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag the layout's root view must carry; getLayoutId maps this tag back to the layout.
     */
    private static final String PERMISSION_TIPS_TAG = "layout/dialog_permission_tips_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout is not handled here and gives null.
        if (layoutId != R.layout.dialog_permission_tips) {
            return null;
        }
        Object tag = view.getTag();
        // A root with a different tag throws an exception instead of returning null.
        if (!PERMISSION_TIPS_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        return new DialogPermissionTipsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return PERMISSION_TIPS_TAG.equals(tag) ? R.layout.dialog_permission_tips : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 69 and 100 have names; any other id gives null.
        return localId == 69 ? "confirmListener" : localId == 100 ? "cancelListener" : null;
    }
}
