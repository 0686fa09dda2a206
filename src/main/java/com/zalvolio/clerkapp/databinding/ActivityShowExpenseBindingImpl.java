/*
 * Concrete binding for the activity_show_expense layout. Its static table gives each id-bearing
 * view a slot from 1 to 18. The constructor has mapBindings fill a 19-slot array, casts each slot
 * to its type, and passes the views up to the parent. A single dirty flag tracks pending rebinds,
 * and a rebind only clears it.
 */
package com.zalvolio.clerkapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvolio.clerkapp.R;

public class ActivityShowExpenseBindingImpl extends ActivityShowExpenseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor. Slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.txtTitleName, 4);
        sViewsWithIds.put(R.id.rl_txt_total_income, 5);
        sViewsWithIds.put(R.id.rl_amount, 6);
        sViewsWithIds.put(R.id.txtDollar, 7);
        sViewsWithIds.put(R.id.txtTotalAmountIncome, 8);
        sViewsWithIds.put(R.id.rl_record, 9);
        sViewsWithIds.put(R.id.txtRecord, 10);
        sViewsWithIds.put(R.id.rl_funds, 11);
        sViewsWithIds.put(R.id.txtfunds, 12);
        sViewsWithIds.put(R.id.monthSpinner, 13);
        sViewsWithIds.put(R.id.rl_main, 14);
        sViewsWithIds.put(R.id.rc_expense_list, 15);
        sViewsWithIds.put(R.id.ll_no_data, 16);
        sViewsWithIds.put(R.id.float_add, 17);
        sViewsWithIds.put(R.id.btnSubmit, 18);
    }

    public ActivityShowExpenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityShowExpenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's parameter order, not slot order. For example, the first
        // argument, btnSubmit, comes from slot 18, and the eleventh, rlMainShow, comes from slot
        // 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Spinner) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // The root is also the rlMainShow field, so no separate root field is kept here; clearing
        // its tag happens before setRootTag runs.
        this.rlMainShow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag field starts with all bits set, so this returns true until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
