/*
 * Concrete binding for the activity_expense layout. It resolves the root and eight id-bearing
 * views into numbered slots, passes them to the parent's constructor, and tracks one dirty flag.
 * The layout declares no variables or observed fields, so a rebind only clears the flag.
 */
package com.zalvolio.clerkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvolio.clerkapp.R;

public class ActivityExpenseBindingImpl extends ActivityExpenseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot index in the bindings array. The constructor's casts read those
        // same indices, so the two must stay in step. Slot 0 is the root, which has no entry here.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.txtTitleName, 3);
        sViewsWithIds.put(R.id.no_of_expense, 4);
        sViewsWithIds.put(R.id.ce_expense_amount, 5);
        sViewsWithIds.put(R.id.paid_tax, 6);
        sViewsWithIds.put(R.id.fund_currency, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityExpenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus ids 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityExpenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (me.abhinay.input.CurrencyEditText) bindings[5]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept only in this field. Its tag is cleared, and setRootTag then ties the
        // binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a pending rebind; executeBindings sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag field starts with all bits set, so this reports pending work even before
        // invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout has no variables to set.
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
