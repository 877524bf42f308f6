/*
 * Builds the binding of activity_report4 and keeps the name text view, which has no id, in step
 * with the vpn variable. setVpn stores the value, raises flag 0x1 and asks for a rebind, while
 * invalidateAll raises flag 0x2. executeBindings takes and clears the flags under the lock, then
 * writes vpn.choosed.name into that text view when either flag is set.
 */
package com.solvevex.bibibi.fand.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hedgehog.ratingbar.RatingBar;
import com.solvevex.bibibi.fand.BR;
import com.solvevex.bibibi.fand.R;
import com.solvevex.bibibi.fand.weight.utils.VpnUtils;

/**
 * Binds activity_report4. The name text of the success view has no id: it is the tagged view
 * binding_1, set from vpn.choosed.name whenever vpn changes.
 */
public class ActivityReport4BindingImpl extends ActivityReport4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is the tagged name text, so the views with ids start at
        // slot 2 and mapBindings fills 10 entries.
        sViewsWithIds.put(R.id.report4_success_view, 2);
        sViewsWithIds.put(R.id.report4_icon, 3);
        sViewsWithIds.put(R.id.report4_fail_view, 4);
        sViewsWithIds.put(R.id.report4_fail_icon, 5);
        sViewsWithIds.put(R.id.report4_hin1, 6);
        sViewsWithIds.put(R.id.report4_bar, 7);
        sViewsWithIds.put(R.id.report4_try, 8);
        sViewsWithIds.put(R.id.ad_report, 9);
    }
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;

    public ActivityReport4BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReport4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (RatingBar) bindings[7]
            , (AppCompatImageView) bindings[5]
            , (LinearLayoutCompat) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 flag is set here, so the first pass still writes the name even if
                // setVpn was never called. In that case the text gets null, which TextView shows
                // as empty.
                mDirtyFlags = 0x2L;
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
        // Only BR.vpn is accepted, and its value must be a VpnUtils or the cast throws. Any other
        // id returns false, so the caller knows nothing was set.
        if (BR.vpn == variableId) {
            setVpn((VpnUtils) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVpn(@Nullable VpnUtils Vpn) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new value.
        this.mVpn = Vpn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setVpn that lands during
            // this pass therefore raises a fresh flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VpnUtils vpn = mVpn;
        String vpnChoosedName = null;

        // The mask 0x3 covers both flags. After setVpn, 0x1 & 0x3 is 1, and after invalidateAll,
        // 0x2 & 0x3 is 2, so either one leads to the name being read and set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vpn != null) {
                    // read vpn.choosed.name
                    vpnChoosedName = vpn.getChoosed().getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.mboundView1.setText(vpnChoosedName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vpn
        flag 1 (0x2L): null
    flag mapping end*/
}
