/*
 * Typed holder for the activity_show_expense layout, exposing 19 views as final public fields,
 * together with static entry points that inflate or bind that layout. The concrete subclass
 * locates the views by id and passes them to the protected constructor in a fixed parameter order.
 * Callers get an instance through inflate or bind and then read the fields directly.
 */
package com.zalvolio.clerkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityShowExpenseBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, like every field below, and never reassigned.
     */
    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final FloatingActionButton floatAdd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final Spinner monthSpinner;

    /**
     * The list view. The binding only holds the reference; the adapter and layout manager are set
     * elsewhere.
     */
    @NonNull
    public final RecyclerView rcExpenseList;

    @NonNull
    public final RelativeLayout rlAmount;

    @NonNull
    public final RelativeLayout rlFunds;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlMain;

    /**
     * The layout's root view: the subclass fills this from slot 0 rather than from an id lookup.
     */
    @NonNull
    public final RelativeLayout rlMainShow;

    @NonNull
    public final RelativeLayout rlRecord;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlTxtTotalIncome;

    @NonNull
    public final TextView txtDollar;

    @NonNull
    public final TextView txtRecord;

    @NonNull
    public final TextView txtTitleName;

    @NonNull
    public final TextView txtTotalAmountIncome;

    @NonNull
    public final TextView txtfunds;

    /**
     * Stores each view exactly as passed. The subclass supplies them in this parameter order from
     * fixed slot indices, so reordering parameters here without changing its casts would put views
     * into the wrong fields.
     */
    protected ActivityShowExpenseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnSubmit, FloatingActionButton floatAdd,
            ImageView imgBack, LinearLayout llNoData, Spinner monthSpinner,
            RecyclerView rcExpenseList, RelativeLayout rlAmount, RelativeLayout rlFunds,
            RelativeLayout rlHeader, RelativeLayout rlMain, RelativeLayout rlMainShow,
            RelativeLayout rlRecord, RelativeLayout rlTitle, RelativeLayout rlTxtTotalIncome,
            TextView txtDollar, TextView txtRecord, TextView txtTitleName,
            TextView txtTotalAmountIncome, TextView txtfunds) {
        // The local field count passed up is 0 from the subclass, since the layout observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.floatAdd = floatAdd;
        this.imgBack = imgBack;
        this.llNoData = llNoData;
        this.monthSpinner = monthSpinner;
        this.rcExpenseList = rcExpenseList;
        this.rlAmount = rlAmount;
        this.rlFunds = rlFunds;
        this.rlHeader = rlHeader;
        this.rlMain = rlMain;
        this.rlMainShow = rlMainShow;
        this.rlRecord = rlRecord;
        this.rlTitle = rlTitle;
        this.rlTxtTotalIncome = rlTxtTotalIncome;
        this.txtDollar = txtDollar;
        this.txtRecord = txtRecord;
        this.txtTitleName = txtTitleName;
        this.txtTotalAmountIncome = txtTotalAmountIncome;
        this.txtfunds = txtfunds;
    }

    /**
     * Delegates to the four-argument form, using the app's default binding component.
     */
    @NonNull
    public static ActivityShowExpenseBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityShowExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_show_expense under the given parent. With attachToRoot false, the
        // parent only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<ActivityShowExpenseBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_show_expense, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShowExpenseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's own layout parameters are not
        // resolved against a container.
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
    public static ActivityShowExpenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false for attachment; the caller adds the returned root to the
        // hierarchy itself.
        return ViewDataBinding.<ActivityShowExpenseBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_show_expense, null, false, component);
    }

    @NonNull
    public static ActivityShowExpenseBinding bind(@NonNull View view) {
        // Binds to an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityShowExpenseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_show_expense: the layout id is passed so the
        // lookup matches, and the result is cast to this type.
        return (ActivityShowExpenseBinding)bind(component, view, com.zalvolio.clerkapp.R.layout.activity_show_expense);
    }
}
