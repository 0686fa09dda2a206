/*
 * Abstract binding that exposes the user-detail form's three text fields, back image and submit
 * text as final fields set once in the constructor.
 */
package com.zalvolio.clerkapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views with ids in activity_user_detail. No layout variables are declared.
 */
public abstract class ActivityUserDetailBinding extends ViewDataBinding {
    @NonNull
    public final EditText ceClientCompany;

    @NonNull
    public final EditText ceClientEmail;

    @NonNull
    public final EditText ceClientName;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView txtSubmit;

    /**
     * Arguments arrive in field order; the subclass supplies the views, and the local field count
     * goes straight to ViewDataBinding.
     */
    protected ActivityUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText ceClientCompany, EditText ceClientEmail, EditText ceClientName, ImageView imgBack, TextView txtSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ceClientCompany = ceClientCompany;
        this.ceClientEmail = ceClientEmail;
        this.ceClientName = ceClientName;
        this.imgBack = imgBack;
        this.txtSubmit = txtSubmit;
    }
}
