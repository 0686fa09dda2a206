/*
 * Application subclass that runs before any activity. Its onCreate starts Fresco and opens the
 * shared preferences file once, holding the file and a single editor in static fields. The static
 * putString and getString use those fields, so they work only after onCreate has run; before that
 * they throw a NullPointerException. The string constants are the keys other screens pass to these
 * helpers.
 */
package com.zalvolio.clerkapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application class that keeps user information in the "Demo" shared preferences
 */

public class Preference extends Application {
    public static final String COMPANY_NAME = "company_name";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String SUCCESS_LOGIN = "success";

    public static final String CLIENT_NAME = "client_name";
    public static final String CLIENT_COMPANY = "client_company";
    public static final String CLIENT_EMAIL = "client_email";
    public static final String LAST_MONTH = "last_month";

    public static final String PHONE_NUMBER = "phone_number";
    public static final String COUNTRY = "country";
    public static final String APPROVED_USER = "approved_user";
    public static final String REFERRAL_CODE = "referral_code";
    private static SharedPreferences sharedpreferences;
    private static SharedPreferences.Editor editor;
    private static Preference instance;
    public static final String EMAIL = "email_address";
    public static final String CITY = "city_name";
    public static final String PHONE_NO_CLERK = "ph_no_clerk";

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be set up before any SimpleDraweeView is inflated, such as the rows built by
        // PdfAdapter.
        Fresco.initialize(this);
        instance = this;
        sharedpreferences = getSharedPreferences("Demo", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

    }

    public static Preference getInstance() {
        return instance;
    }

    public static void putString(String key, String value) {
        // commit writes synchronously, so the value is stored when this returns; the same shared
        // editor is reused for every call.
        editor.putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return sharedpreferences.getString(key, defaultValue);
    }

}
