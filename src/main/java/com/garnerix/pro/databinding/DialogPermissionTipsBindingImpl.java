/*
 * Implements the permission-tips binding with the root ConstraintLayout and two TextViews. It puts
 * the confirm listener on the first text view and the cancel listener on the second. Each setter
 * stores its listener, sets its bit in mDirtyFlags under the object's lock, notifies property
 * observers and requests a rebind. executeBindings later copies and clears the flags, then
 * reapplies only the listeners whose own bit, or the invalidate-all bit, is set. The constructor
 * ends with invalidateAll, so the first pass applies both listeners.
 */
package com.garnerix.pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogPermissionTipsBindingImpl extends DialogPermissionTipsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public DialogPermissionTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views into an array indexed 0 to 2, which the next
        // constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogPermissionTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is the invalidate-all bit, and both masks in
                // executeBindings include it, so any pending listener bits are still covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 and 100 are the only variable ids accepted here; any other id returns false, so the
        // caller can tell this binding did not take the variable.
        if (69 == variableId) {
            setConfirmListener((android.view.View.OnClickListener) variable);
        }
        else if (100 == variableId) {
            setCancelListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfirmListener(@Nullable android.view.View.OnClickListener ConfirmListener) {
        this.mConfirmListener = ConfirmListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setCancelListener(@Nullable android.view.View.OnClickListener CancelListener) {
        this.mCancelListener = CancelListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs after the copy leaves
            // its bit for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener confirmListener = mConfirmListener;
        android.view.View.OnClickListener cancelListener = mCancelListener;

        // 0x5 means confirm or invalidate-all. For example, flags 0x1 after only
        // setConfirmListener pass here (0x1 & 0x5 = 1) but fail the cancel test below (0x1 & 0x6 =
        // 0).
        if ((dirtyFlags & 0x5L) != 0) {
            adapter.ClickAdapter.setOnClick(this.mboundView1, confirmListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            adapter.ClickAdapter.setOnClick(this.mboundView2, cancelListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): confirmListener
        flag 1 (0x2L): cancelListener
        flag 2 (0x4L): null
    flag mapping end*/
}
