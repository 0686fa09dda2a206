/*
 * Abstract binding that exposes an expense row's amount, category, fund and tax texts as final
 * fields.
 */
package com.zalvolio.clerkapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views with ids in add_expense_adapter. No layout variables are declared.
 */
public abstract class AddExpenseAdapterBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final TextView txtAmount;

    @NonNull
    public final TextView txtCategory;

    @NonNull
    public final TextView txtFund;

    @NonNull
    public final TextView txtTax;

    /**
     * The four TextViews are assigned once in parameter order; ViewDataBinding gets the root and
     * the observed-field count.
     */
    protected AddExpenseAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtAmount, TextView txtCategory, TextView txtFund, TextView txtTax) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtAmount = txtAmount;
        this.txtCategory = txtCategory;
        this.txtFund = txtFund;
        this.txtTax = txtTax;
    }
}
