/*
 * Drives the expense list, the expense form and the income dialog through Robolectric, passing
 * form results back to the list by hand. The static expense list and the client name in Preference
 * are reset in setUp, because they outlive each activity. Spinner choices are given by position,
 * and each test asserts both what the screen shows and what the shared list holds.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpenseFlowTest {
    private ShowExpenseActivity list;

    @Before
    public void setUp() {
        // Without this, expenses from an earlier test would still be in the process-wide list.
        Utils.expenseArrayList.clear();
        Preference.putString(Preference.CLIENT_NAME, "Bob");
        // setup() runs the activity through create, start and resume, so its views exist.
        list = Robolectric.buildActivity(ShowExpenseActivity.class).setup().get();
    }

    private static void select(View screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
    }

    /** Taps + and fills the expense form; the form's result goes back to the list. */
    private void add(String amount, int category, int tax, int fund) {
        Ui.click(Ui.screen(list), R.id.float_add);
        // The list starts the form for a result; the same intent is reused below to deliver that
        // result.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        ExpenseActivity expense = Robolectric.buildActivity(ExpenseActivity.class, form).setup().get();
        View screen = Ui.screen(expense);
        // The form's title is expected to show the client name stored in setUp.
        assertEquals("Bob", Ui.text(screen, R.id.txtTitleName));
        Ui.type(screen, R.id.ce_expense_amount, amount);
        select(screen, R.id.no_of_expense, category);
        select(screen, R.id.paid_tax, tax);
        select(screen, R.id.fund_currency, fund);
        Ui.click(screen, R.id.btn_add);
        assertTrue(expense.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(expense).getResultCode());
        // Robolectric does not route results between activities here, so the form's result intent
        // is handed to the list directly.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, shadowOf(expense).getResultIntent());
        Ui.idleFor(100);
    }

    private RecyclerView rows() {
        return list.findViewById(R.id.rc_expense_list);
    }

    private AlertDialog openIncome(String amount, int fund) {
        Ui.click(Ui.screen(list), R.id.txtTotalAmountIncome);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Ui.type(dialog.getWindow().getDecorView(), R.id.ce_income_amount, amount);
        select(dialog.getWindow().getDecorView(), R.id.fund_currency, fund);
        Ui.click(dialog.getWindow().getDecorView(), R.id.tvAlertOK);
        return dialog;
    }

    @Test
    public void addedExpensesAreListedAndSubmitOpensTheSummaryWithTheIncome() {
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data).getVisibility());
        // Category 13, tax 1 and fund 1 are expected to render as Insurance - 28, tax paid Yes and
        // Canadian; the typed 12.50 comes back as $12.5.
        add("12.50", 13, 1, 1);
        add("40", 23, 2, 2);
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(2, rows().getChildCount());
        View first = rows().getChildAt(0);
        assertEquals("Insurance - 28", Ui.text(first, R.id.txt_category));
        assertEquals("$12.5", Ui.text(first, R.id.txt_amount));
        assertEquals("GST/HST Tax Paid : Yes", Ui.text(first, R.id.txt_tax));
        assertEquals("Canadian", Ui.text(first, R.id.txt_fund));
        assertEquals("Truck Fuel - Diesel - 2", Ui.text(rows().getChildAt(1), R.id.txt_category));
        assertEquals("US", Ui.text(rows().getChildAt(1), R.id.txt_fund));

        // A valid amount with a chosen currency closes the dialog.
        assertFalse(openIncome("1500", 2).isShowing());
        select(Ui.screen(list), R.id.monthSpinner, 3);
        Ui.click(Ui.screen(list), R.id.btnSubmit);
        Intent summary = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The income travels as the text of a double, so 1500 arrives as 1500.0; spinner positions
        // 2 and 3 arrive as US and March.
        assertEquals("1500.0", summary.getStringExtra("TotalAmountIncome"));
        assertEquals("US", summary.getStringExtra("AmountIncomeCurrency"));
        assertEquals("March", summary.getStringExtra("AmountIncomeMonth"));
    }

    @Test
    public void expenseFormTellsEachMissingChoiceInOrderAndAddsNothing() {
        Ui.click(Ui.screen(list), R.id.float_add);
        ExpenseActivity expense = Robolectric.buildActivity(ExpenseActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        View screen = Ui.screen(expense);
        // Expected in order: the amount first, then the three spinners, and the zero check only
        // once everything else is filled.
        String[] toasts = {"Please enter expense amount", "Please choose expense", "Please choose GST/HST tax paid",
                "Please choose fund currency", "Amount cannot be 0"};
        int[] spinners = {R.id.no_of_expense, R.id.paid_tax, R.id.fund_currency};
        for (int i = 0; i < toasts.length; i++) {
            Ui.click(screen, R.id.btn_add);
            assertEquals(toasts[i], Ui.toast());
            // Entering 0 fills the amount field but keeps it invalid, so the last click can reach
            // the zero check.
            if (i == 0) {
                Ui.type(screen, R.id.ce_expense_amount, "0");
            } else if (i <= spinners.length) {
                // Position 1 is picked because, as the toasts show, the form asks for a choice
                // while a spinner is at its default position 0.
                select(screen, spinners[i - 1], 1);
            }
        }
        assertFalse(expense.isFinishing());
        assertTrue(Utils.expenseArrayList.isEmpty());
    }

    @Test
    public void swipeRemovesARowAndUndoPutsItBack() {
        add("12.50", 13, 1, 1);
        add("40", 23, 2, 2);
        RecyclerView rows = rows();
        // Touches at the vertical middle of the first row.
        int y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2;
        float width = rows.getWidth();
        long t = SystemClock.uptimeMillis();
        // Starts at 90% of the width; ten moves of 8% each end at 10%, an 80% leftward drag well
        // past half the row's width.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.08f), y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        Ui.idleFor(1000);
        // The swipe removes the row from both the adapter and the shared list, leaving the second
        // expense.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, Utils.expenseArrayList.size());
        assertEquals("Truck Fuel - Diesel - 2", Utils.expenseArrayList.get(0).getExpense_category());

        // The undo action lives in the Material snackbar and is found by the library's own id.
        list.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Ui.idleFor(1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The restored expense returns to index 0, its old place, rather than being appended.
        assertEquals("Insurance - 28", Ui.text(rows.getChildAt(0), R.id.txt_category));
        assertEquals(2, Utils.expenseArrayList.size());
        assertEquals("Insurance - 28", Utils.expenseArrayList.get(0).getExpense_category());
    }

    @Test
    public void incomeDialogRefusesZeroAndAMissingCurrency() {
        // A zero amount keeps the dialog open and shows a toast.
        assertTrue(openIncome("0", 1).isShowing());
        assertEquals("Amount cannot be 0", Ui.toast());
        assertTrue(openIncome("250", 0).isShowing());
        assertEquals("Please choose fund currency", Ui.toast());
        // Neither refused entry changes the income total, which stays empty.
        assertEquals("", Ui.text(Ui.screen(list), R.id.txtTotalAmountIncome));
    }
}
