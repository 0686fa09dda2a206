/*
 * Tests the referral screen, which validates an email and a referral code and sends them to the
 * StandInServer. On a successful apply it opens home with the code_status extra "1". When the code
 * was already used, or when the user skips, it opens home with "2". A new server runs on the
 * test's temporary folder for each test and is closed afterwards, and some tests close it early to
 * make it unreachable. Results are read from started intents, dialogs, toasts and Preference
 * values. Two tests hold up the shared AsyncTask queue with a latch to control when background
 * steps run.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standins.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReferralCodeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private ReferralCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(folder.getRoot());
        activity = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that already closed the server themselves.
        server.close();
    }

    /**
     * Takes the screen as a parameter so that a second instance can be driven the same way. After
     * the tap, the method waits for isNetConnected and then gives 500 ms of looper time for posted
     * results.
     */
    private void apply(ReferralCodeActivity screen, String email, String code) throws InterruptedException {
        Ui.type(Ui.screen(screen), R.id.edtEmail, email);
        Ui.type(Ui.screen(screen), R.id.edtReferralCode, code);
        Ui.click(Ui.screen(screen), R.id.btnOk);
        Ui.await(() -> screen.isNetConnected);
        Ui.idleFor(500);
    }

    /**
     * Requiring btn_cancel means a progress dialog shown earlier does not end the wait.
     */
    private Dialog awaitDialog() throws InterruptedException {
        Ui.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void knownCodeIsAppliedOnceAndTheSameEmailIsThenToldItUsedOne() throws Exception {
        apply(activity, "driver@example.com", "AGENT200");
        // The start happens only after the server replies, so this polls for it. peek leaves the
        // intent queued for getNextStartedActivity below.
        Ui.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("code_status"));
        assertEquals("driver@example.com", Preference.getString(Preference.EMAIL, null));
        assertEquals("AGENT200", Preference.getString(Preference.REFERRAL_CODE, null));

        // A new screen with the same email but another code gets a dialog instead of an apply.
        // That dialog's OK button opens home with status "2".
        ReferralCodeActivity again = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        apply(again, "driver@example.com", "AGENT300");
        Dialog dialog = awaitDialog();
        assertEquals("You have already used referral agent code once.", Ui.text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        dialog.findViewById(R.id.btn_ok).performClick();
        main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("code_status"));
    }

    @Test
    public void unknownCodeIsRefusedWithADialog() throws Exception {
        apply(activity, "new@example.com", "NOPE");
        Dialog dialog = awaitDialog();
        assertTrue(dialog.isShowing());
        // Cancel only closes the dialog: nothing is started and no code is stored.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Preference.getString(Preference.REFERRAL_CODE, null));
    }

    @Test
    public void badEmailAndEmptyCodeAreToldApartAndSkipOpensHome() {
        // Validation runs before any network step, so each tap shows its toast at once. The email
        // is checked before the code.
        Ui.type(Ui.screen(activity), R.id.edtEmail, "not-an-email");
        Ui.click(Ui.screen(activity), R.id.btnOk);
        assertEquals("Invalid Email address", Ui.toast());
        Ui.type(Ui.screen(activity), R.id.edtEmail, "a@example.com");
        Ui.click(Ui.screen(activity), R.id.btnOk);
        assertEquals("Referral Agent Code should not be empty", Ui.toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Skip opens home with status "2" and finishes this screen.
        Ui.click(Ui.screen(activity), R.id.txt_skip);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("code_status"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableServerIsReportedAndOpensAndSavesNothing() throws Exception {
        // With the server closed before the tap, the request fails. The progress dialog must be
        // dismissed, and nothing is started or saved.
        server.close();
        apply(activity, "late@example.com", "AGENT100");
        // Taken while the progress dialog is still the latest, so its dismissal can be checked
        // once the toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        Ui.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Preference.getString(Preference.EMAIL, null));
    }

    @Test
    public void aServerLostBetweenTheCheckAndTheApplyIsReported() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        Ui.type(Ui.screen(activity), R.id.edtEmail, "gone@example.com");
        Ui.type(Ui.screen(activity), R.id.edtReferralCode, "AGENT100");
        // performClick is called directly, not through Ui.click, so the main looper does not run
        // and the check has not started yet.
        activity.findViewById(R.id.btnOk).performClick();
        // Polls with plain sleeps rather than Ui.await, keeping the main looper still.
        while (!activity.isNetConnected) {
            Thread.sleep(10);
        }
        // the app's tasks run one at a time: the check, started once the main thread runs, waits
        // behind this one, and the server stops right after the check
        AsyncTask.execute(() -> hold(held));
        Ui.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Queued behind the check, so the server stops only after the check has finished.
        // Releasing the latch then lets both run in order.
        AsyncTask.execute(server::close);
        held.countDown();
        Ui.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Preference.getString(Preference.REFERRAL_CODE, null));
    }

    @Test
    public void aNameLookupSlowerThanHalfASecondIsWaitedFor() throws Exception {
        CountDownLatch slowLookup = new CountDownLatch(1);
        // Blocks the queue for up to 15 s before the tap, so everything the tap starts waits.
        // After 500 ms of looper time the latch is released, and the code must still be applied
        // with status "1".
        AsyncTask.execute(() -> hold(slowLookup));
        Ui.type(Ui.screen(activity), R.id.edtEmail, "slow@example.com");
        Ui.type(Ui.screen(activity), R.id.edtReferralCode, "AGENT100");
        Ui.click(Ui.screen(activity), R.id.btnOk);
        Ui.idleFor(500);
        slowLookup.countDown();
        Ui.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("code_status"));
    }

    /**
     * Blocks the background thread until the latch is released or 15 s pass. The boolean result of
     * await is ignored, so a timeout simply lets the queue go on. An interrupt turns into an
     * AssertionError.
     */
    private static void hold(CountDownLatch latch) {
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
