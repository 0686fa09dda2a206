/*
 * Tests the summary screen. It reads expenses from the static list Utils.expenseArrayList and the
 * income total, currency and month from intent extras. setUp empties that list and stores the
 * clerk and client details, because both outlive a single test. The main test checks per-category
 * totals in the carousel, swipes to the other category, mails the report through a StandInServer
 * and follows the success dialog. The others cover an empty list and a send that cannot reach the
 * mail service.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standins.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShowSummaryActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The list is static, so entries left by an earlier test would otherwise be summed again.
        Utils.expenseArrayList.clear();
        Preference.putString(Preference.FIRST_NAME, "Ann");
        Preference.putString(Preference.LAST_NAME, "Lee");
        Preference.putString(Preference.EMAIL, "ann@example.com");
        Preference.putString(Preference.CLIENT_NAME, "Bob");
        Preference.putString(Preference.CLIENT_EMAIL, "bob@example.com");
        Preference.putString(Preference.CLIENT_COMPANY, "Bob Freight");
    }

    /**
     * Amounts are strings, as the setter takes them. Tax and fund are the same for every entry.
     */
    private static void expense(String category, String amount) {
        Expense expense = new Expense();
        expense.setExpense_category(category);
        expense.setExpense_amount(amount);
        expense.setTax_paid("Yes");
        expense.setExpense_fund("US");
        Utils.expenseArrayList.add(expense);
    }

    /**
     * An income month of "Select Month" makes the screen leave the income text empty.
     */
    private ShowSummaryActivity open(String month) {
        Intent intent = new Intent().putExtra("TotalAmountIncome", "1500.0")
                .putExtra("AmountIncomeCurrency", "US").putExtra("AmountIncomeMonth", month);
        return Robolectric.buildActivity(ShowSummaryActivity.class, intent).setup().get();
    }

    /**
     * Right after 500 ms of looper time, the latest dialog is the progress dialog.
     */
    private Dialog send(ShowSummaryActivity activity) {
        Ui.click(Ui.screen(activity), R.id.img_send);
        Ui.idleFor(500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void categoriesAreTotalledInTheCarouselAndTheReportIsMailed() throws Exception {
        // Two insurance entries and one fuel entry make two categories: insurance totals 12.5 +
        // 7.5 = 20.0 over 2 records, and fuel totals 40.0 over 1 record.
        expense("Insurance - 28", "12.5");
        expense("Truck Fuel - Diesel - 2", "40.0");
        expense("Insurance - 28", "7.5");
        ShowSummaryActivity activity = open("March");
        View screen = Ui.screen(activity);
        assertEquals("Bob", Ui.text(screen, R.id.txt_title));
        assertEquals("Total Income :- $1500.0", Ui.text(screen, R.id.txt_income));
        RecyclerView carousel = activity.findViewById(R.id.item_picker);
        assertEquals(2, carousel.getAdapter().getItemCount());
        View current = carousel.getChildAt(0);
        // The order of the carousel is not fixed here, so the expected amount and count depend on
        // which category shows first.
        boolean insuranceFirst = Ui.text(current, R.id.txt_category).equals("Insurance - 28");
        assertEquals(insuranceFirst ? "$20.0" : "$40.0", Ui.text(current, R.id.txt_amount));
        assertEquals(insuranceFirst ? "2" : "1", Ui.text(screen, R.id.item_price));

        // A leftward drag across the middle of the carousel, in ten 25 px steps 10 ms apart, from
        // x 300 down to 50. The 2000 ms of idling lets the fling settle, so the other category
        // becomes current and item_price shows its count.
        int y = carousel.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 25, y, 0));
        }
        carousel.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y, 0));
        Ui.idleFor(2000);
        assertEquals(insuranceFirst ? "1" : "2", Ui.text(screen, R.id.item_price));

        try (StandInServer server = StandInServer.start(folder.getRoot())) {
            Dialog progress = send(activity);
            // The success dialog is the one with txt_msg, and its appearance means the send
            // finished.
            Ui.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
            Dialog done = ShadowDialog.getLatestDialog();
            assertFalse(progress.isShowing());
            assertEquals("Expense Info Submitted Successfully.", Ui.text(done.getWindow().getDecorView(), R.id.txt_msg));
            File[] mails = server.outbox.listFiles();
            assertEquals(1, mails.length);
            String mail = Files.readString(mails[0].toPath());
            // The mail lists each expense with its own amount, such as the fuel entry, and also
            // totals per category, such as insurance 20.0 from 2 records. Total Records counts
            // entries (3), not categories.
            for (String line : new String[]{"SubjectData:  Expense Info From: ann@example.com via CLERK App", "Clerk Name: Ann Lee",
                    "Client Name :- Bob", "Client Company:- Bob Freight", "Client Email Id :- bob@example.com",
                    "Expense Category : Truck Fuel - Diesel - 2\nExpense Amount : 40.0\nGST/HST Tax Paid : Yes\nFund Currency : US",
                    "Total Income Amount : $1500.0\nIncome Currency : US\nIncome Month : March", "Total Records :- 3",
                    "Expense Category : Insurance - 28\nExpense Total Amount : 20.0\nTotal Count : 2"}) {
                assertTrue(line, mail.contains(line));
            }
            // OK on the success dialog opens the client screen and finishes the summary.
            Ui.click(done.getWindow().getDecorView(), R.id.btn_ok);
            assertEquals(UserDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withNoExpensesTheNoDataViewShowsAndAnUnsetMonthHidesTheIncome() {
        ShowSummaryActivity activity = open("Select Month");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_expense_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.item_picker).getVisibility());
        assertEquals("", Ui.text(Ui.screen(activity), R.id.txt_income));
    }

    @Test
    public void unreachableMailServiceIsReportedAndShowsNoSuccess() throws Exception {
        expense("Insurance - 28", "12.5");
        ShowSummaryActivity activity = open("March");
        Dialog progress = send(activity);
        Ui.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == progress && !progress.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
