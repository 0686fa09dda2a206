/*
 * Tests the client details screen, which first opens behind a password dialog. A wrong entry shows
 * a toast and keeps the dialog open, while the accepted one closes it. A complete client form
 * opens the expense list. A later opening shows the saved client and asks for no password. Leaving
 * the screen is also checked: from the password dialog's exit, and from back through a
 * confirmation dialog.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    /**
     * Builds the screen and unlocks it, checking on the way that the first password is refused and
     * the second accepted. The other tests start from here.
     */
    private UserDetailActivity openPastPassword() {
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        Dialog password = ShadowDialog.getLatestDialog();
        View dialog = password.getWindow().getDecorView();
        Ui.type(dialog, R.id.enter_password_editText, "letmein");
        Ui.click(dialog, R.id.btn_ok);
        assertEquals("Incorrect Password", Ui.toast());
        assertTrue(password.isShowing());
        Ui.type(dialog, R.id.enter_password_editText, "YOUR_APP_PASSWORD");
        Ui.click(dialog, R.id.btn_ok);
        assertFalse(password.isShowing());
        return activity;
    }

    @Test
    public void clientIsSavedShownAgainAndOpensTheExpenseList() {
        UserDetailActivity activity = openPastPassword();
        View screen = Ui.screen(activity);
        Ui.type(screen, R.id.ce_client_name, "Bob");
        Ui.type(screen, R.id.ce_client_email, "bob@example.com");
        Ui.type(screen, R.id.ce_client_company, "Bob Freight");
        Ui.click(screen, R.id.txt_submit);
        assertEquals(ShowExpenseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clears the dialog record so that the check below sees only what the new screen shows.
        // Null means no password is asked once a client has been saved.
        ShadowDialog.reset();
        View again = Ui.screen(Robolectric.buildActivity(UserDetailActivity.class).setup().get());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Bob", Ui.text(again, R.id.ce_client_name));
        assertEquals("bob@example.com", Ui.text(again, R.id.ce_client_email));
        assertEquals("Bob Freight", Ui.text(again, R.id.ce_client_company));
    }

    @Test
    public void eachMissingFieldAndABadEmailAreToldInOrder() {
        UserDetailActivity activity = openPastPassword();
        View screen = Ui.screen(activity);
        // Emptiness is checked as name, email, company, and then the email format. The email is
        // typed as "bob@" so that the last tap reaches the format check. toasts has one entry more
        // than fields, so the last round only taps.
        String[] toasts = {"Please enter client name", "Please enter client email id",
                "Please enter client company name", "Invalid Email address"};
        int[] fields = {R.id.ce_client_name, R.id.ce_client_email, R.id.ce_client_company};
        String[] values = {"Bob", "bob@", "Bob Freight"};
        for (int i = 0; i < toasts.length; i++) {
            Ui.click(screen, R.id.txt_submit);
            assertEquals(toasts[i], Ui.toast());
            if (i < fields.length) {
                Ui.type(screen, fields[i], values[i]);
            }
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitFromThePasswordAndBackAskBeforeLeaving() {
        UserDetailActivity locked = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        // Exit on the password dialog finishes the activity without unlocking it.
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exit_app);
        assertTrue(locked.isFinishing());

        UserDetailActivity activity = openPastPassword();
        Ui.click(Ui.screen(activity), R.id.img_back);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the question and keeps the screen. Back then asks again, and yes finishes
        // the activity.
        Ui.click(ask.getWindow().getDecorView(), R.id.cancel);
        assertFalse(ask.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.yes);
        assertTrue(activity.isFinishing());
    }
}
