/*
 * Checks the settings form. Values saved with OK appear again on a freshly opened screen. Missing
 * or invalid fields are reported one at a time in a fixed order, with nothing saved. The toolbar's
 * arrow closes the screen.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Each call builds a new activity, so a second call reads whatever the earlier one stored.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void savedSettingsShowAgainOnReopen() {
        SettingActivity activity = open();
        View screen = Ui.screen(activity);
        Ui.type(screen, R.id.edtFirstname, "Ann");
        Ui.type(screen, R.id.edtLastname, "Lee");
        Ui.type(screen, R.id.edtEmail, "ann@example.com");
        Ui.type(screen, R.id.edtCompanyName, "Haulers");
        // A complete form finishes the activity. The reopen below shows the values were stored,
        // not just left in the views.
        Ui.click(screen, R.id.btnOk);
        assertTrue(activity.isFinishing());

        View again = Ui.screen(open());
        assertEquals("Ann", Ui.text(again, R.id.edtFirstname));
        assertEquals("Lee", Ui.text(again, R.id.edtLastname));
        assertEquals("ann@example.com", Ui.text(again, R.id.edtEmail));
        assertEquals("Haulers", Ui.text(again, R.id.edtCompanyName));
    }

    @Test
    public void eachMissingFieldIsToldInOrder() {
        SettingActivity activity = open();
        View screen = Ui.screen(activity);
        String[] toasts = {"Invalid Email address", "First Name should not be empty",
                "Last Name should not be empty", "Company Name should not be empty"};
        int[] fields = {R.id.edtEmail, R.id.edtFirstname, R.id.edtLastname, R.id.edtCompanyName};
        String[] values = {"ann@example.com", "Ann", "Lee", "Haulers"};
        // The email starts invalid and every other field is empty. Each round taps OK, expects the
        // next message, then fixes that one field, which gives the order email, first name, last
        // name, company. The loop ends after the last fix without tapping again, so nothing is
        // ever saved.
        Ui.type(screen, R.id.edtEmail, "ann@");
        for (int i = 0; i < toasts.length; i++) {
            Ui.click(screen, R.id.btnOk);
            assertEquals(toasts[i], Ui.toast());
            Ui.type(screen, fields[i], values[i]);
        }
        assertFalse(activity.isFinishing());
        assertEquals(null, Preference.getString(Preference.EMAIL, null));
    }

    @Test
    public void toolbarShowsTheTitleAndItsArrowGoesBack() {
        SettingActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Setting", toolbar.getTitle());
        // The arrow is found as an ImageButton child of the toolbar, not by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
