/*
 * Shows a form for one expense: an amount field and three spinners (category, tax paid, fund
 * currency), each with a placeholder at position 0. On Add, validate runs first. If it passes, an
 * Expense is built from the selected spinner texts and the amount and appended to the shared
 * Utils.expenseArrayList. The launching intent is then returned as RESULT_OK with isExpense=true,
 * and the activity finishes. The back image and system back only finish. The title comes from the
 * "client_name" preference, falling back to "Add Expense".
 */
package com.zalvolio.clerkapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalvolio.clerkapp.databinding.ActivityExpenseBinding;

import java.util.ArrayList;
import java.util.List;

public class ExpenseActivity extends AppCompatActivity {
    ActivityExpenseBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expense);
        // Position 0 is a placeholder that validate rejects. The whole label, trailing number
        // included, is what gets saved as the category, e.g. "Insurance - 28".
        List<String> expenseCategories = new ArrayList<>();
        expenseCategories.add(" - - Choose - -");
        expenseCategories.add("Accounting/Legal and Consulting - 23");
        expenseCategories.add(" Bank Charges and Interest - 16");
        expenseCategories.add("Broker Service Fees - 27");
        expenseCategories.add("Business and Office Supplies & Expenses - 15");
        expenseCategories.add("Business Cell/Office Phone/Phone Cards - 1");
        expenseCategories.add("Cash Exp/Lumper/Casual Labor - 20");
        expenseCategories.add("Delivery and Administration - 31");
        expenseCategories.add("Driver Service/Sub-Contract - 29");
        expenseCategories.add("Fax/Internet and Computer Services - 9");
        expenseCategories.add("Fuel and HVUT Tax - 8");
        expenseCategories.add("Fuel Tax Service Fees - 7");
        expenseCategories.add("Home Office Expense - 25");
        expenseCategories.add("Insurance - 28");
        expenseCategories.add("Licenses and Permits - 4");
        expenseCategories.add("Meals and Entertainment - 18");
        expenseCategories.add("Motels and Lodging - 19");
        expenseCategories.add("Management and Support Fees - 30");
        expenseCategories.add("Postage and Courier - 6");
        expenseCategories.add("Support Transportation Expense - 24");
        expenseCategories.add("Tires and Repairs - 11");
        expenseCategories.add("Tolls/Weight/Scales - 14");
        expenseCategories.add("Travel - Taxi/Air - 26");
        expenseCategories.add("Truck Fuel - Diesel - 2");
        expenseCategories.add("Truck Insurance - 3");
        expenseCategories.add("Truck Parking - 5");
        expenseCategories.add("Truck Parts and Supplies - 12");
        expenseCategories.add("Truck Repair and Maintenance - 10");
        expenseCategories.add("Truck Stop Misc and Showers - 17");
        expenseCategories.add("Truck Wash - 13");
        expenseCategories.add("Truck/Trailer and Equipment Leasing - 22");
        expenseCategories.add("Work Wear and Incidentals - 21");
        // spinner_item_black styles the closed spinner; spinner_drop_item styles each row of the
        // open dropdown.
        ArrayAdapter<String> expenseAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, expenseCategories);
        expenseAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        binding.noOfExpense.setAdapter(expenseAdapter);
        // The chosen text itself ("Yes" or "No") is stored as tax_paid.
        List<String> taxPaidOptions = new ArrayList<>();
        taxPaidOptions.add("-- Choose --");
        taxPaidOptions.add("Yes");
        taxPaidOptions.add("No");
        ArrayAdapter<String> taxPaidAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, taxPaidOptions);
        taxPaidAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        binding.paidTax.setAdapter(taxPaidAdapter);
        // The chosen text ("Canadian" or "US") is stored as expense_fund.
        List<String> fundCurrencies = new ArrayList<>();
        fundCurrencies.add("-- Choose --");
        fundCurrencies.add("Canadian");
        fundCurrencies.add("US");
        ArrayAdapter<String> fundAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, fundCurrencies);
        fundAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        binding.fundCurrency.setAdapter(fundAdapter);
        // Touching any spinner hides the soft keyboard. Returning false leaves the event
        // unconsumed, so the spinner still opens its dropdown.
        binding.fundCurrency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(ExpenseActivity.this);
                return false;
            }
        });
        binding.noOfExpense.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(ExpenseActivity.this);
                return false;
            }
        });
        binding.paidTax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyboard(ExpenseActivity.this);
                return false;
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    Expense expense = new Expense();
                    expense.setExpense_category(String.valueOf(binding.noOfExpense.getSelectedItem()));
                    // Stores the numeric value from getCleanDoubleValue rather than the typed
                    // text, converted to a string such as "12.5".
                    expense.setExpense_amount(String.valueOf(binding.ceExpenseAmount.getCleanDoubleValue()));
                    expense.setExpense_fund(String.valueOf(binding.fundCurrency.getSelectedItem()));
                    expense.setTax_paid(String.valueOf(binding.paidTax.getSelectedItem()));
                    // The new expense is handed over only through the static
                    // Utils.expenseArrayList; the result intent carries just the isExpense flag.
                    Utils.expenseArrayList.add(expense);
                    // The intent that started this activity is reused as the result intent.
                    Intent intent = getIntent();
                    intent.putExtra("isExpense", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.txtTitleName.setText(Preference.getString("client_name", "Add Expense"));
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Checks run in order. The first failure shows its toast and stops,
     * so an empty amount is reported before any spinner.
     */
    private boolean validate() {
        if (Utils.isEmpty(binding.ceExpenseAmount.getText().toString())) {
            Toast.makeText(this, "Please enter expense amount", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.noOfExpense.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose expense", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.paidTax.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose GST/HST tax paid", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.fundCurrency.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose fund currency", Toast.LENGTH_SHORT).show();
            return false;
        } else if (binding.ceExpenseAmount.getText().toString().length() > 0 && binding.ceExpenseAmount.getCleanDoubleValue() <= 0) {
            Toast.makeText(getApplicationContext(), "Amount cannot be 0", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
