package com.zalvolio.clerkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.abhinay.input.CurrencyEditText;

/**
 * Typed references to the views with ids in activity_expense, set once in the constructor. No
 * layout variables are declared.
 */
public abstract class ActivityExpenseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAdd;

    @NonNull
    public final CurrencyEditText ceExpenseAmount;

    @NonNull
    public final Spinner fundCurrency;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final Spinner noOfExpense;

    @NonNull
    public final Spinner paidTax;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView txtTitleName;

    /**
     * The parameter order must match the casts in ActivityExpenseBindingImpl, which passes each
     * view by its slot index from the id table.
     */
    protected ActivityExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAdd, CurrencyEditText ceExpenseAmount, Spinner fundCurrency,
            ImageView imgBack, Spinner noOfExpense, Spinner paidTax, RelativeLayout rlTitle,
            TextView txtTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.ceExpenseAmount = ceExpenseAmount;
        this.fundCurrency = fundCurrency;
        this.imgBack = imgBack;
        this.noOfExpense = noOfExpense;
        this.paidTax = paidTax;
        this.rlTitle = rlTitle;
        this.txtTitleName = txtTitleName;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated layout is added to
     * root.
     */
    @NonNull
    public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityExpenseBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_expense, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, null, false, DataBindingComponent)
     */
    @NonNull
    @Deprecated
    public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityExpenseBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_expense, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_expense.
     */
    @NonNull
    public static ActivityExpenseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityExpenseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityExpenseBinding)bind(component, view, com.zalvolio.clerkapp.R.layout.activity_expense);
    }
}
