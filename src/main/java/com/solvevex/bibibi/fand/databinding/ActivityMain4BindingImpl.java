/*
 * Builds the binding of activity_main4 by walking the inflated view tree once and handing its ten
 * views with ids to the base class as fields. The layout binds no variables, so the dirty flag
 * only records that one empty pass is due. invalidateAll sets it, hasPendingBindings reports it
 * and executeBindings clears it without touching any view.
 */
package com.solvevex.bibibi.fand.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevex.bibibi.fand.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the ten views with ids of activity_main4; there are no variables.
 */
public class ActivityMain4BindingImpl extends ActivityMain4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot of the array that mapBindings fills. Slot 0 is the root, so the
        // ids take slots 1 to 10 and the array has 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main4_menu, 1);
        sViewsWithIds.put(R.id.main4_location, 2);
        sViewsWithIds.put(R.id.main4_show, 3);
        sViewsWithIds.put(R.id.main4_icon, 4);
        sViewsWithIds.put(R.id.main4_dot, 5);
        sViewsWithIds.put(R.id.main4_hint, 6);
        sViewsWithIds.put(R.id.main4_server, 7);
        sViewsWithIds.put(R.id.main4_country_icon, 8);
        sViewsWithIds.put(R.id.main4_country_name, 9);
        sViewsWithIds.put(R.id.ad_main4, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMain4BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMain4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, not in slot order. Each cast must match the view type
        // that the layout gives that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[10]
            , (CircleImageView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (LinearLayoutCompat) bindings[7]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the root carries from the layout once mapBindings has read it. setRootTag
        // then stores this binding on the root so that it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single flag, so one rebind pass is
                // requested.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
