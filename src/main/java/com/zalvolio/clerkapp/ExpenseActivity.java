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

/**
 * Form for one expense. On success it appends to Utils.expenseArrayList and finishes with
 * RESULT_OK and isExpense=true.
 */
public class ExpenseActivity extends AppCompatActivity {
    ActivityExpenseBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityExpenseBinding) DataBindingUtil.setContentView(this, R.layout.activity_expense);
        // Index 0 is a placeholder that validate() rejects, so it must stay first. The saved
        // category is the full label, e.g. "Insurance - 28".
        List arrayList = new ArrayList();
        arrayList.add(" - - Choose - -");
        arrayList.add("Accounting/Legal and Consulting - 23");
        arrayList.add(" Bank Charges and Interest - 16");
        arrayList.add("Broker Service Fees - 27");
        arrayList.add("Business and Office Supplies & Expenses - 15");
        arrayList.add("Business Cell/Office Phone/Phone Cards - 1");
        arrayList.add("Cash Exp/Lumper/Casual Labor - 20");
        arrayList.add("Delivery and Administration - 31");
        arrayList.add("Driver Service/Sub-Contract - 29");
        arrayList.add("Fax/Internet and Computer Services - 9");
        arrayList.add("Fuel and HVUT Tax - 8");
        arrayList.add("Fuel Tax Service Fees - 7");
        arrayList.add("Home Office Expense - 25");
        arrayList.add("Insurance - 28");
        arrayList.add("Licenses and Permits - 4");
        arrayList.add("Meals and Entertainment - 18");
        arrayList.add("Motels and Lodging - 19");
        arrayList.add("Management and Support Fees - 30");
        arrayList.add("Postage and Courier - 6");
        arrayList.add("Support Transportation Expense - 24");
        arrayList.add("Tires and Repairs - 11");
        arrayList.add("Tolls/Weight/Scales - 14");
        arrayList.add("Travel - Taxi/Air - 26");
        arrayList.add("Truck Fuel - Diesel - 2");
        arrayList.add("Truck Insurance - 3");
        arrayList.add("Truck Parking - 5");
        arrayList.add("Truck Parts and Supplies - 12");
        arrayList.add("Truck Repair and Maintenance - 10");
        arrayList.add("Truck Stop Misc and Showers - 17");
        arrayList.add("Truck Wash - 13");
        arrayList.add("Truck/Trailer and Equipment Leasing - 22");
        arrayList.add("Work Wear and Incidentals - 21");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item_black, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_drop_item);
        this.binding.noOfExpense.setAdapter(arrayAdapter);
        // Same placeholder rule. tax_paid is stored as the literal "Yes" or "No".
        List arrayList2 = new ArrayList();
        arrayList2.add("-- Choose --");
        arrayList2.add("Yes");
        arrayList2.add("No");
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, R.layout.spinner_item_black, arrayList2);
        arrayAdapter2.setDropDownViewResource(R.layout.spinner_drop_item);
        this.binding.paidTax.setAdapter(arrayAdapter2);
        // Same placeholder rule. The fund is stored as "Canadian" or "US".
        List arrayList3 = new ArrayList();
        arrayList3.add("-- Choose --");
        arrayList3.add("Canadian");
        arrayList3.add("US");
        ArrayAdapter arrayAdapter3 = new ArrayAdapter(this, R.layout.spinner_item_black, arrayList3);
        arrayAdapter3.setDropDownViewResource(R.layout.spinner_drop_item);
        this.binding.fundCurrency.setAdapter(arrayAdapter3);
        // Returning false lets the spinner still handle the touch and open. The keyboard is only
        // hidden first.
        this.binding.fundCurrency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyword(ExpenseActivity.this);
                return false;
            }
        });
        this.binding.noOfExpense.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyword(ExpenseActivity.this);
                return false;
            }
        });
        this.binding.paidTax.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Utils.hideSoftKeyword(ExpenseActivity.this);
                return false;
            }
        });
        this.binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ExpenseActivity.this.validate()) {
                    Expense expense = new Expense();
                    expense.setExpense_category(String.valueOf(ExpenseActivity.this.binding.noOfExpense.getSelectedItem()));
                    // The amount is stored in Java's double-to-string form, e.g. 12.5 gives "12.5"
                    // and 100 gives "100.0".
                    expense.setExpense_amount(String.valueOf(ExpenseActivity.this.binding.ceExpenseAmount.getCleanDoubleValue()));
                    expense.setExpense_fund(String.valueOf(ExpenseActivity.this.binding.fundCurrency.getSelectedItem()));
                    expense.setTax_paid(String.valueOf(ExpenseActivity.this.binding.paidTax.getSelectedItem()));
                    // The expense itself goes back through the shared static list. The intent
                    // carries only the isExpense flag.
                    Utils.expenseArrayList.add(expense);
                    // Reuses the launching intent, so its original extras are returned along with
                    // the flag.
                    Intent intent = ExpenseActivity.this.getIntent();
                    intent.putExtra("isExpense", true);
                    // -1 is Activity.RESULT_OK.
                    ExpenseActivity.this.setResult(-1, intent);
                    ExpenseActivity.this.finish();
                }
            }
        });
        this.binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpenseActivity.this.onBackPressed();
            }
        });
        // Falls back to "Add Expense" when no client_name preference is stored.
        this.binding.txtTitleName.setText(Preference.getString("client_name", "Add Expense"));
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and nothing is added.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Checks run in order. The first failure shows its toast (duration 0, LENGTH_SHORT) and stops,
     * so an empty amount is reported before any spinner.
     */
    private boolean validate() {
        if (Utils.isEmpty(this.binding.ceExpenseAmount.getText().toString())) {
            Toast.makeText(this, "Please enter expense amount", 0).show();
            return false;
        } else if (this.binding.noOfExpense.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose expense", 0).show();
            return false;
        } else if (this.binding.paidTax.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose GST/HST tax paid", 0).show();
            return false;
        } else if (this.binding.fundCurrency.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please choose fund currency", 0).show();
            return false;
        } else if (this.binding.ceExpenseAmount.getText().toString().length() > 0 && this.binding.ceExpenseAmount.getCleanDoubleValue() <= 0.0d) {
            Toast.makeText(getApplicationContext(), "Amount cannot be 0", 0).show();
            return false;
        } else {
            return true;
        }
    }
}
