/*
 * Concrete binding for the user-detail form. A 6-slot view array is built from the inflated root,
 * slots 1 to 5 feed the base class, and the root is untagged, associated with this binding and
 * marked dirty. Flag reads and writes share this object's lock.
 */
package com.zalvolio.clerkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvolio.clerkapp.R;

/**
 * Binding for activity_user_detail with no variables and no observed fields. executeBindings only
 * clears the dirty flags.
 */
public class ActivityUserDetailBindingImpl extends ActivityUserDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 5; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.ce_client_name, 2);
        sViewsWithIds.put(R.id.ce_client_email, 3);
        sViewsWithIds.put(R.id.ce_client_company, 4);
        sViewsWithIds.put(R.id.txt_submit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are in the base constructor's order, so the company field in slot 4 is passed
        // first and submit in slot 5 last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is removed after mapping, so it no longer identifies the layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty bit 0x1 replaces the all-ones initial value and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so the lock is not held while scheduling.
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
        // No layout variables exist, and any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
