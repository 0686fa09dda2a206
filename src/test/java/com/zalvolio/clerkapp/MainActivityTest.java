/*
 * Drives the home screen with Robolectric through its three navigation buttons, through picking
 * PDF files with the system content picker, and through the list that shows the picked files. It
 * also opens one file in the reader and mails through a StandInServer. The helper pdf writes small
 * files into the TemporaryFolder. pick makes the picker round trip for one file, and send taps the
 * send button and returns the resulting toast. The email stored with Preference.putString decides
 * whether a send can go out: with none stored, the send is reported as failed.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standins.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity,
     * already created, started and resumed by setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Writes a minimal PDF-like file: one Pages object whose Count is the page count, then one
     * Page object per page, numbered from 2 because object 1 is the parent. For example, pages 3
     * gives objects 2, 3 and 4, and the reader later shows 3 page views for such a file.
     */
    private File pdf(String name, int pages) throws Exception {
        StringBuilder text = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) {
            text.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        }
        // newFile fails if the name already exists in the folder, so file names must differ within
        // one test.
        File file = folder.newFile(name);
        Files.writeString(file.toPath(), text.append("%%EOF\n"));
        return file;
    }

    /**
     * Checks that the activity asks for a PDF through ACTION_GET_CONTENT, then hands back a file
     * Uri as if the user had chosen it.
     */
    private void pick(File file) {
        Ui.click(Ui.screen(activity), R.id.btn_pick_pdf);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // 100 ms of simulated looper time lets work posted by the result, such as the list update,
        // run before the caller reads the list.
        Ui.idleFor(100);
    }

    private String send() throws InterruptedException {
        // Clears earlier toasts so that the wait below ends only on a toast raised by this send.
        ShadowToast.reset();
        Ui.click(Ui.screen(activity), R.id.btn_send);
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void homeLeadsToClientDetailsSettingsAndTerms() {
        int[] buttons = {R.id.btn_client, R.id.btn_setting, R.id.btn_terms};
        Class<?>[] screens = {UserDetailActivity.class, SettingActivity.class, WebViewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Ui.click(Ui.screen(activity), buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each round checks only the
            // launch caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickedPdfsAreListedRemovedOpenedAndMailed() throws Exception {
        Preference.putString(Preference.EMAIL, "clerk@example.com");
        File first = pdf("first.pdf", 1);
        File second = pdf("second.pdf", 3);
        pick(first);
        pick(second);
        RecyclerView list = activity.findViewById(R.id.rc_pdf);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 holds first.pdf. Closing it leaves only second.pdf, the three-page file that is
        // opened and mailed next.
        list.getChildAt(0).findViewById(R.id.img_close).performClick();
        Ui.idleFor(100);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.my_image_view).performClick();
        // Ui.follow builds the activity that the tap started, so the reader is checked as a real
        // screen.
        Activity reader = Ui.follow(activity);
        assertTrue(reader instanceof PdfReaderActivity);
        assertEquals(3, ((LinearLayout) reader.findViewById(R.id.ll_pages)).getChildCount());

        // try-with-resources stops the server even when an assertion fails.
        try (StandInServer server = StandInServer.start(folder.newFolder())) {
            assertEquals("Mail sent successfully", send());
            File[] mails = server.outbox.listFiles();
            // listFiles returns no fixed order. Sorting puts the attachment, the recipient line
            // and the subject line at fixed indexes.
            java.util.Arrays.sort(mails);
            assertEquals(3, mails.length);
            // The attachment is the remaining PDF byte for byte, so the removed file must not be
            // sent.
            assertArrayEquals(Files.readAllBytes(second.toPath()), Files.readAllBytes(mails[0].toPath()));
            assertEquals("ToMail: clerk@example.com\n", Files.readString(mails[1].toPath()));
            assertEquals("Subject: Expense Info From: clerk@example.com via CLERK App\nToMail: clerk@example.com\n",
                    Files.readString(mails[2].toPath()));
        }
    }

    @Test
    public void refusedAndUndeliveredMailsAreReported() throws Exception {
        // With no stored email, the send fails and nothing reaches the outbox, even though the
        // server is running.
        try (StandInServer server = StandInServer.start(folder.newFolder())) {
            assertEquals("Something went wrong", send());
            assertEquals(0, server.outbox.listFiles().length);
        }
        // An email is stored now, but the server is already closed, so this failure comes from
        // delivery.
        Preference.putString(Preference.EMAIL, "clerk@example.com");
        assertEquals("Something went wrong", send());
    }
}
