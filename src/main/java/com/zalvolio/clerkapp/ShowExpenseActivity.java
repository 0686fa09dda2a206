/*
 * Shows the expenses held in the shared Utils.expenseArrayList and lets the user record a total
 * income with its currency and a month before opening a summary screen. onCreate wires the
 * RecyclerView adapter, the month spinner and the click handlers. loadExpenseData fills the
 * adapter from the shared list at start, and again when the add-expense screen returns a result
 * flagged as an expense. Swiping a row removes it from both the adapter and the shared list, and a
 * Snackbar undo puts it back at the same index. The income amount and currency are kept only as
 * text in two views, which the submit handler and the background SOAP task read back.
 */
package com.zalvolio.clerkapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalvolio.clerkapp.databinding.ActivityShowExpenseBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.abhinay.input.CurrencyEditText;
import me.abhinay.input.CurrencySymbols;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ShowExpenseActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_show_expense, assigned once in onCreate. Every handler and
     * the background task reach their views through it.
     */
    ActivityShowExpenseBinding binding;
    /**
     * Holds the income dialog built on the latest tap, so the OK and Cancel handlers created
     * inside that dialog can dismiss it. It is reassigned on each tap.
     */
    AlertDialog alert;

    AddExpenseAdapter addExpenseAdapter;

    /**
     * Matched in onActivityResult to recognise results coming back from ExpenseActivity.
     */
    private static final int ADD_EXPENSE_REQUEST_CODE = 138;

    private ProgressDialog statusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and sets it as the content view; binding must be assigned before any
        // view below is touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_expense);
        addExpenseAdapter = new AddExpenseAdapter(this, ShowExpenseActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.rcExpenseList.setLayoutManager(mLayoutManager);
        binding.rcExpenseList.setAdapter(addExpenseAdapter);
        // The header shows the stored client name, or "Data" when none is stored.
        binding.txtTitleName.setText(Preference.getString("client_name", "Data"));
        // Month choices come from a string array resource; the selected text is later sent in the
        // summary intent and in the mail body.
        ArrayAdapter<CharSequence> months = ArrayAdapter.createFromResource(this, R.array.expense_month_array, R.layout.spinner_item);
        months.setDropDownViewResource(R.layout.spinner_drop_item);
        binding.monthSpinner.setAdapter(months);

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.floatAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowExpenseActivity.this, ExpenseActivity.class);
                // The result is handled in onActivityResult under ADD_EXPENSE_REQUEST_CODE.
                startActivityForResult(intent, ADD_EXPENSE_REQUEST_CODE);
            }
        });

        // Runs after the adapter is attached, so the first display already shows either the data
        // or the empty-state panel.
        loadExpenseData();
        enableSwipeToDeleteAndUndo();

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tapping the income figure opens a dialog to enter the amount and pick its currency. Both
        // values are written back into text views, which is the only place they are stored.
        binding.txtTotalAmountIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(ShowExpenseActivity.this);

                View view = getLayoutInflater().inflate(R.layout.view_alert_expense, null);
                final CurrencyEditText edtIncome = view.findViewById(R.id.ce_income_amount);
                final Spinner edtFunds = view.findViewById(R.id.fund_currency);
                AppCompatTextView okButton = view.findViewById(R.id.tvAlertOK);
                AppCompatTextView cancelButton = view.findViewById(R.id.tvAlertCancel);

                // Configures a plain decimal number with "." as the separator and no currency
                // symbol, delimiter or spacing, so getCleanDoubleValue yields a bare number.
                edtIncome.setCurrency(CurrencySymbols.NONE);
                edtIncome.setDelimiter(false);
                edtIncome.setSpacing(false);
                edtIncome.setDecimals(true);
                edtIncome.setSeparator(".");

                // Index 0 is a placeholder that the OK handler rejects by position, so the real
                // currencies must stay after it.
                List<String> fundList = new ArrayList<String>();
                fundList.add("-- Choose --");
                fundList.add("Canadian");
                fundList.add("US");

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShowExpenseActivity.this, R.layout.spinner_item_black, fundList);
                adapter.setDropDownViewResource(R.layout.spinner_drop_item);
                edtFunds.setAdapter(adapter);

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The amount passes through a double before becoming text, so 12.5 becomes
                        // "12.5" and 40 becomes "40.0". This text is what lands in the income
                        // view.
                        String strIncomeTotal = String.valueOf(edtIncome.getCleanDoubleValue());

                        if (Utils.isNotEmpty(strIncomeTotal)) {
                            if (strIncomeTotal.length() > 0) {

                                // Only a value greater than zero passes; zero and negative amounts
                                // get the same message. For example, 0.0 is rejected, while 0.01
                                // goes on to the currency check.
                                if (!(Double.parseDouble(strIncomeTotal) <= 0)) {

                                    // The dialog closes and the views update only when both checks
                                    // pass; otherwise it stays open for correction.
                                    if (edtFunds.getSelectedItemPosition() != 0) {
                                        alert.dismiss();
                                        binding.txtTotalAmountIncome.setText(strIncomeTotal);
                                        // The selected item is a String from fundList, so the cast
                                        // to CharSequence holds.
                                        binding.txtfunds.setText((CharSequence) edtFunds.getSelectedItem());
                                    } else {
                                        Toast.makeText(ShowExpenseActivity.this, "Please choose fund currency", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Amount cannot be 0", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ShowExpenseActivity.this, "Please enter total income amount", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ShowExpenseActivity.this, "Please enter total income amount", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                builder.setInverseBackgroundForced(false);
                builder.setView(view);
                // The dialog is built non-cancelable and then made cancelable, but taps outside
                // are ignored. It therefore closes through OK, Cancel or the back key.
                alert = builder.setCancelable(false).create();
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(false);
                alert.getWindow().getAttributes().windowAnimations = (R.style.DialogAnimation);
                alert.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_corner_alert);

                // The size is set after show, on the window that is now displayed. The width is
                // 80% of the screen, e.g. 864 px on a 1080 px wide display.
                alert.show();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                alert.getWindow().setLayout((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validate()) {
                    Intent intent = new Intent(ShowExpenseActivity.this, ShowSummaryActivity.class);
                    // Each extra has a fallback when its text is empty: the income falls back to
                    // "0", and the currency and month to an empty string. The income travels as
                    // text, e.g. "40.0".
                    intent.putExtra("TotalAmountIncome", Utils.isNotEmpty(binding.txtTotalAmountIncome.getText().toString()) ? binding.txtTotalAmountIncome.getText().toString() : "0");
                    intent.putExtra("AmountIncomeCurrency", Utils.isNotEmpty(binding.txtfunds.getText().toString()) ? binding.txtfunds.getText().toString() : "");
                    intent.putExtra("AmountIncomeMonth", Utils.isNotEmpty(binding.monthSpinner.getSelectedItem().toString()) ? binding.monthSpinner.getSelectedItem().toString() : "");
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Hides the list and shows the empty-state panel, the same state loadExpenseData sets for an
     * empty list.
     */
    public void setView() {
        binding.rcExpenseList.setVisibility(View.GONE);
        binding.llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of setView: shows the list and hides the empty-state panel.
     */
    public void getView() {
        binding.rcExpenseList.setVisibility(View.VISIBLE);
        binding.llNoData.setVisibility(View.GONE);
    }

    /**
     * Shows a title-less, non-cancelable message dialog. Its OK button is the only way out, and it
     * also finishes this activity.
     */
    public void showMsgDialog(Context context, String message) {
        final Dialog msgDialog = new Dialog(context);
        // The transparent window background lets the custom layout's own shape show through.
        msgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView, which is why this comes first.
        msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgDialog.setCancelable(false);
        msgDialog.setContentView((R.layout.msg_dialog));

        AppCompatTextView txtMsg = msgDialog.findViewById(R.id.txt_msg);
        txtMsg.setText(message);

        AppCompatTextView btnOk = msgDialog.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
                finish();
            }
        });

        if (!msgDialog.isShowing())
            msgDialog.show();

    }

    /**
     * Attaches swipe handling to the list. SwipeToDeleteCallback supplies the swipe setup, and
     * onSwiped here decides what a swipe does.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                // The position and item are read before removal and kept for the undo action.
                final int position = viewHolder.getAdapterPosition();
                final Expense item = addExpenseAdapter.getData().get(position);
                // The same index is removed from the adapter and from the shared expense list,
                // which hold the expenses in the same order.
                addExpenseAdapter.removeItem(position);
                Utils.expenseArrayList.remove(position);

                // The Snackbar is anchored to the root layout and shown for LENGTH_LONG; undo is
                // available only while it is visible.
                Snackbar snackbar = Snackbar.make(binding.rlMainShow, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Undo puts the item back at its old position in both lists.
                        addExpenseAdapter.restoreItem(item, position);
                        Utils.expenseArrayList.add(position, item);
                        // Scrolls so the restored row is on screen.
                        binding.rcExpenseList.scrollToPosition(position);

                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(binding.rcExpenseList);

    }

    /**
     * Reloads the list only when ExpenseActivity returns RESULT_OK with isExpense true. A cancel,
     * or a result without that flag, leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_EXPENSE_REQUEST_CODE) {

                if (data.getBooleanExtra("isExpense", false)) {
                    loadExpenseData();
                }

            }
        }
    }

    /**
     * Picks the list or the empty state from the shared list: null or size 0 shows the empty
     * panel. Otherwise the whole list is handed to the adapter through addAll.
     */
    private void loadExpenseData() {

        if (Utils.expenseArrayList != null && Utils.expenseArrayList.size() > 0) {
            binding.rcExpenseList.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
            addExpenseAdapter.addAll(Utils.expenseArrayList);
        } else {
            binding.rcExpenseList.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gate for the submit button. It returns true, so submit always opens the summary.
     */
    private boolean validate() {
        return true;
    }

    /**
     * Background task that builds a plain-text report of every expense plus the income fields and
     * posts it to a SOAP mail web service. It shows a message dialog when the service answers with
     * success.
     */
    private class callSendTextEmailApiAsync extends AsyncTask<Void, Void, Void> {

        /**
         * The action, method name and namespace must match the service operation for the call to
         * be routed.
         */
        private static final String SOAP_ACTION = "http://tempuri.org/MailTesting";
        private static final String METHOD_NAME = "MailTesting";
        private static final String NAMESPACE = "http://tempuri.org/";

        @Override
        protected Void doInBackground(Void... voids) {
            String TEXTBODY = "";

            // Each expense adds a dashed separator followed by four labelled lines: category,
            // amount, tax paid and currency.
            for (int i = 0; i < Utils.expenseArrayList.size(); i++) {

                TEXTBODY += "\n\n----------------------------------------------" +
                        "\nExpense Category : " +
                        Utils.expenseArrayList.get(i).getExpense_category() +
                        "\nExpense Amount : " +
                        Utils.expenseArrayList.get(i).getExpense_amount() +
                        "\nGST/HST Tax Paid : " +
                        Utils.expenseArrayList.get(i).getTax_paid() +
                        "\nFund Currency : " +
                        Utils.expenseArrayList.get(i).getExpense_fund();

            }

            // The income section reads whatever text the views hold, including an empty income if
            // the dialog was never used.
            String pdfBody = TEXTBODY +
                    "\n\n----------------------------------------------" +
                    "\nTotal Income Amount : $" +
                    binding.txtTotalAmountIncome.getText().toString() +
                    "\nIncome Amount Currency : " +
                    binding.txtfunds.getText().toString() +
                    "\nIncome Amount Month : " +
                    binding.monthSpinner.getSelectedItem().toString();

            // The subject names the email address stored in preferences.
            String TEXTSUBJECT = " " + "Expense Info" +
                    " From: " + Preference.getString("email_address", null) +
                    " via " + "TRUCKERS App";

            Log.e("Subject", "======>" + TEXTSUBJECT);
            Log.e("Body", "======>" + pdfBody);

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            // Property names must match the web method's parameter names for the service to bind
            // them; all values are sent as strings.
            request.addProperty("AppName", "clerkapp");
            request.addProperty("SubjectData", TEXTSUBJECT);
            request.addProperty("BodyData", pdfBody);
            request.addProperty("sendAsPdf", "yes");
            request.addProperty("fileName", "TRUCKERS_Expense_Info");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With implicitTypes set, ksoap2 omits xsi:type attributes on the serialized
            // properties.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            // dotNet makes ksoap2 serialize the request in the form that .NET ASMX services
            // expect.
            envelope.dotNet = true;
            HttpTransportSE androidHttpTransport = new HttpTransportSE("https://mailservice.example/WebService2.asmx");

            androidHttpTransport.debug = true;
            try {
                // Transport errors are only logged and execution carries on. Reading the response
                // in the second try then fails and is caught there.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (HttpResponseException e) {
                Log.e("HTTPLOG", e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("IOLOG", e.getMessage());
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                Log.e("XMLLOG", e.getMessage());
                e.printStackTrace();
            }

            try {
                // The response is expected to be a SoapObject with a Message property. A failed
                // cast or lookup falls into the catch below and is only logged.
                final SoapObject result = (SoapObject) envelope.getResponse();
                Log.e("Response Msg", "===>" +  result.toString());

                Log.e("RESPONSE", result.getPropertyAsString("Message"));

                // Only a Message equal to "Success", in any letter case, shows the dialog. It is
                // posted to the UI thread because doInBackground runs on a worker thread.
                if (result.getPropertyAsString("Message").equalsIgnoreCase("Success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMsgDialog(ShowExpenseActivity.this, "Expense Info Submitted Successfully.");
                        }
                    });
                }

            } catch (Exception e) {
                Log.e("SOAPLOG", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }
    }
}
