/*
 * Builds the binding of activity_other4 by mapping the root and the three text views with ids
 * once, then passing the views to ActivityOther4Binding. With no variables, the dirty flag just
 * marks one empty binding pass: invalidateAll sets it, hasPendingBindings sees it and
 * executeBindings clears it.
 */
package com.solvevex.bibibi.fand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

/**
 * Binds the three sections of activity_other4; there are no variables.
 */
public class ActivityOther4BindingImpl extends ActivityOther4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 to 3 and mapBindings is asked for 4 entries.
        sViewsWithIds.put(R.id.other4_account_view, 1);
        sViewsWithIds.put(R.id.other4_privacy_view, 2);
        sViewsWithIds.put(R.id.other4_about_view, 3);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ActivityOther4BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOther4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments come in the order about, account, privacy, so slots 3, 1 and 2 are
        // passed. A slot pointing at the wrong view would put that view into the wrong field.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since no view takes a value from the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
