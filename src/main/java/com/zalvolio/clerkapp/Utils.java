/*
 * Static helpers, plus a process-wide list of expenses that the screens read and write directly.
 */
package com.zalvolio.clerkapp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

/**
 * The expenses of the current client, shared by the expense screens, and small text and keyboard
 * helpers.
 */
public class Utils {
    /**
     * Nothing here clears it; the tests clear it in setUp because it outlives each activity.
     */
    public static ArrayList<Expense> expenseArrayList = new ArrayList<>();

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty: "  " trims to length 0.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
