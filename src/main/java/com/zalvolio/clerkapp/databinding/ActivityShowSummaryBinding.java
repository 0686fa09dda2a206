package com.zalvolio.clerkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Typed references to the views with ids in activity_show_summary. No layout variables are
 * declared.
 */
public abstract class ActivityShowSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgSend;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final DiscreteScrollView itemPicker;

    @NonNull
    public final TextView itemPrice;

    @NonNull
    public final LinearLayout llMain;

    /**
     * Here llNoData is a FrameLayout, while the field of the same name in
     * ActivityShowExpenseBinding is a LinearLayout. Code used by both screens cannot assume one
     * type.
     */
    @NonNull
    public final FrameLayout llNoData;

    @NonNull
    public final ImageView noExpenseData;

    @NonNull
    public final TextView txtIncome;

    @NonNull
    public final TextView txtTitle;

    /**
     * Takes ten views and assigns them by position, so a subclass must pass them in exactly this
     * field order.
     */
    protected ActivityShowSummaryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imgBack, ImageView imgSend, TextView itemName,
            DiscreteScrollView itemPicker, TextView itemPrice, LinearLayout llMain,
            FrameLayout llNoData, ImageView noExpenseData, TextView txtIncome, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.imgSend = imgSend;
        this.itemName = itemName;
        this.itemPicker = itemPicker;
        this.itemPrice = itemPrice;
        this.llMain = llMain;
        this.llNoData = llNoData;
        this.noExpenseData = noExpenseData;
        this.txtIncome = txtIncome;
        this.txtTitle = txtTitle;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated layout is added to
     * root.
     */
    @NonNull
    public static ActivityShowSummaryBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ActivityShowSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShowSummaryBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_show_summary, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityShowSummaryBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityShowSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityShowSummaryBinding>inflateInternal(inflater, com.zalvolio.clerkapp.R.layout.activity_show_summary, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_show_summary.
     */
    @NonNull
    public static ActivityShowSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another reason.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ActivityShowSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShowSummaryBinding)bind(component, view, com.zalvolio.clerkapp.R.layout.activity_show_summary);
    }
}
