/*
 * Concrete binding for activity_location4. mapBindings walks the root and fills an eleven-slot
 * array using sViewsWithIds. The constructor then casts each slot to its view type, passes the
 * views to the parent by name and keeps the LinearLayoutCompat root from slot 0. The dirty-flag
 * cycle carries no data: invalidateAll sets one bit and asks for a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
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

public class ActivityLocation4BindingImpl extends ActivityLocation4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this map, not the parent's field order; for example location_ip is
        // slot 2 yet is the sixth view argument to the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location4_back, 1);
        sViewsWithIds.put(R.id.location_ip, 2);
        sViewsWithIds.put(R.id.location4_refresh, 3);
        sViewsWithIds.put(R.id.location_box, 4);
        sViewsWithIds.put(R.id.location_map, 5);
        sViewsWithIds.put(R.id.location_lat, 6);
        sViewsWithIds.put(R.id.location_lon, 7);
        sViewsWithIds.put(R.id.location_city, 8);
        sViewsWithIds.put(R.id.location_region, 9);
        sViewsWithIds.put(R.id.location_country, 10);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;

    public ActivityLocation4BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus the ten ids in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLocation4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot's view type in the layout or a ClassCastException is
        // thrown here; bindings[3] is the refresh image view and bindings[4] the box.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (FrameLayout) bindings[5]
            , (AppCompatTextView) bindings[9]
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

    /**
     * Reports no change for any observed field, so nothing here triggers a rebind.
     */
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
