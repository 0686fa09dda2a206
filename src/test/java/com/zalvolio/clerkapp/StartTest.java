/*
 * Checks app start-up: the application object is Preference, and Fresco is initialised.
 * Preference.putString writes to the shared preferences file named "Demo". The package's launch
 * intent opens the referral screen with empty fields and its button labels.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndTheLauncherShowsTheReferralForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Preference);
        assertTrue(Fresco.hasBeenInitialized());
        Preference.putString(Preference.EMAIL, "clerk@example.com");
        assertEquals("clerk@example.com", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Demo", 0).getString(Preference.EMAIL, null));

        // The launch intent is resolved from the manifest, and that same intent is used to build
        // the activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalvolio.clerkapp");
        assertEquals(ReferralCodeActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ReferralCodeActivity.class, launch).setup().get();
        assertEquals("", Ui.text(Ui.screen(activity), R.id.edtEmail));
        assertEquals("", Ui.text(Ui.screen(activity), R.id.edtReferralCode));
        assertEquals("Apply Code", Ui.text(Ui.screen(activity), R.id.btnOk));
        assertEquals("Skip", Ui.text(Ui.screen(activity), R.id.txt_skip));
    }
}
