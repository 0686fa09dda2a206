/*
 * Concrete binding for the summary layout. The public constructor gathers the layout's id-carrying
 * views into an array; the private one passes them to the base class, then tags the root and
 * schedules one rebind. The dirty flags are guarded by this object's lock and are cleared by the
 * first executeBindings.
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
 * Binding for activity_show_summary with no variables and no observed fields. executeBindings only
 * clears the dirty flags.
 */
public class ActivityShowSummaryBindingImpl extends ActivityShowSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root, so 10 ids need an
        // array of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.img_send, 4);
        sViewsWithIds.put(R.id.txt_income, 5);
        sViewsWithIds.put(R.id.item_name, 6);
        sViewsWithIds.put(R.id.item_price, 7);
        sViewsWithIds.put(R.id.ll_no_data, 8);
        sViewsWithIds.put(R.id.item_picker, 9);
        sViewsWithIds.put(R.id.no_expense_data, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityShowSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the inflated tree using the id table; the count of 11
        // must exceed the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShowSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 2 comes
        // first and slot 1 sixth; the 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that was checked before binding, leaving the root untagged.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the field initializer has set every dirty bit, and narrows the flags to
        // the single bit 0x1.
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
            // Any non-zero bit means a rebind was requested but has not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, and every id is reported as set without being stored.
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
