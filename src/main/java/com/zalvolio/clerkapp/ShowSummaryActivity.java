/*
 * Shows a per-category summary of the expenses held in Utils.expenseArrayList and mails the full
 * report through a SOAP call. onCreate copies the shared list and reads the income figures passed
 * in the Intent. It then groups the records by category into finalList and feeds finalList to a
 * horizontal picker, whose current item drives the count label. Tapping send waits briefly, shows
 * a blocking progress dialog and starts a background task that builds the mail text from both the
 * raw records and finalList. The task reports back on the UI thread: it dismisses the shared
 * progress dialog and shows either a confirmation that returns to UserDetailActivity or a failure
 * toast.
 */
package com.zalvolio.clerkapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvolio.clerkapp.databinding.ActivityShowSummaryBinding;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ShowSummaryActivity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener, View.OnClickListener {
    ActivityShowSummaryBinding binding;
    private SummaryAdapter summaryAdapter;
    /**
     * Copy of the shared expense list taken in onCreate; it is the source for the per-category
     * sums.
     */
    private ArrayList<Expense> data = new ArrayList<>();
    /**
     * Holds one aggregated Expense per entry of the deduplicated list, carrying the summed amount
     * and the record count. It backs the picker adapter, so picker positions index into it, and
     * the background task reads it for the summary section of the mail.
     */
    ArrayList<Expense> finalList = new ArrayList<>();
    private Expense shop;
    /**
     * Filled from the launching Intent in onCreate and read again by the background task when it
     * writes the income section of the mail.
     */
    String TotalIncomeAmount, IncomeCurrency, IncomeMonth;
    AlertDialog alert;
    String clientName = "";
    /**
     * Created on the UI thread just before the send task starts; both the success and the failure
     * path of the task dismiss this same instance.
     */
    private ProgressDialog statusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_summary);
        binding.imgBack.setOnClickListener(this);
        binding.imgSend.setOnClickListener(this);
        // Takes the picker branch only when at least one record exists, which guarantees finalList
        // is non-empty by the time its first item is read below.
        if (Utils.expenseArrayList != null && Utils.expenseArrayList.size() > 0) {
            binding.itemName.setVisibility(View.VISIBLE);
            binding.itemPicker.setVisibility(View.VISIBLE);
            binding.noExpenseData.setVisibility(View.GONE);
            data.addAll(Utils.expenseArrayList);
            Intent i = getIntent();
            TotalIncomeAmount = i.getStringExtra("TotalAmountIncome");
            IncomeCurrency = i.getStringExtra("AmountIncomeCurrency");
            // The extra must be present, since equalsIgnoreCase is called on it directly; the
            // "Select Month" choice is turned into an empty month.
            if (i.getStringExtra("AmountIncomeMonth").equalsIgnoreCase("Select Month")) {
                IncomeMonth = "";
            } else {
                IncomeMonth = i.getStringExtra("AmountIncomeMonth");
            }

            binding.txtTitle.setText(Preference.getString("client_name", "Summary"));
            // The income line is shown only when amount, currency and month are all non-empty, so
            // leaving the month unselected hides it even when an amount was given.
            if (!Utils.isNotEmpty(TotalIncomeAmount) || !Utils.isNotEmpty(IncomeCurrency) || !Utils.isNotEmpty(IncomeMonth)) {
                binding.txtIncome.setVisibility(View.INVISIBLE);
            } else {
                binding.txtIncome.setVisibility(View.VISIBLE);
                binding.txtIncome.setText("Total Income :- $" + TotalIncomeAmount);
            }
            //remove duplicate
            Set<Expense> unique = new HashSet<>();
            // Which records collapse here depends on how Expense defines equals and hashCode. A
            // HashSet also keeps no order, so the picker order need not match the order of entry.
            unique.addAll(data);
            ArrayList<Expense> newArrayList = new ArrayList<>();
            newArrayList.addAll(unique);
            for (int k = 0; k < newArrayList.size(); k++) {
                Log.e("New Array item", "===>" + newArrayList.get(k).getExpense_category());
                double price = 0;
                int count = 0;
                // Sums every record whose category matches the current one, ignoring case. For
                // example, records Food 10, food 5.5 and Rent 100, with one Food and one Rent in
                // the set, give Food total 15.5 with count 2 and Rent 100 with count 1. Each
                // amount string must parse as a double, or parseDouble throws.
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).getExpense_category().equalsIgnoreCase(newArrayList.get(k).getExpense_category())) {
                        price += Double.parseDouble(data.get(j).getExpense_amount());
                        count++;
                    }
                }
                Log.e("Item i", "====>" + newArrayList.get(k).getExpense_category() + "====" + price + "====" + count);
                // Fund and tax values come from the deduplicated entry alone, while the amount and
                // count come from the loop above.
                Expense temp = new Expense();
                temp.setExpense_category(newArrayList.get(k).getExpense_category());
                temp.setExpense_fund(newArrayList.get(k).getExpense_fund());
                temp.setTax_paid(newArrayList.get(k).getTax_paid());
                temp.setTotalAmount(price);
                temp.setTotalCount(count);
                finalList.add(temp);
            }

            binding.itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
            binding.itemPicker.addOnItemChangedListener(this);
            // The adapter receives finalList itself, so onCurrentItemChanged can look up the same
            // position in finalList.
            summaryAdapter = new SummaryAdapter(finalList, this);
            binding.itemPicker.setAdapter(summaryAdapter);
            binding.itemPicker.setItemTransitionTimeMillis(150);
            binding.itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                    .setMinScale(0.8f)
                    .build());
            // The first group's count is shown directly here rather than waiting for a change
            // event from the picker.
            onItemChanged(finalList.get(0));
        } else {
            Intent i = getIntent();
            TotalIncomeAmount = i.getStringExtra("TotalAmountIncome");
            IncomeCurrency = i.getStringExtra("AmountIncomeCurrency");
            if (i.getStringExtra("AmountIncomeMonth").equalsIgnoreCase("Select Month")) {
                IncomeMonth = "";
            } else {
                IncomeMonth = i.getStringExtra("AmountIncomeMonth");
            }

            // The no-records branch only ever reveals the income line and never hides it, so
            // otherwise its visibility stays as the layout defines.
            if (Utils.isNotEmpty(TotalIncomeAmount) && Utils.isNotEmpty(IncomeCurrency) && Utils.isNotEmpty(IncomeMonth)) {
                binding.txtIncome.setVisibility(View.VISIBLE);
                binding.txtIncome.setText("Total Income :- $" + TotalIncomeAmount);
            }
            binding.txtTitle.setText(Preference.getString("client_name", "Summary"));
            binding.itemName.setVisibility(View.INVISIBLE);
            binding.itemPicker.setVisibility(View.GONE);
            binding.noExpenseData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the record count of the given group, not its amount, into the itemPrice label.
     */
    private void onItemChanged(Expense item) {
        String setCount = String.valueOf(item.getTotalCount());
        binding.itemPrice.setText(setCount);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_send:
                // Runs on the main thread after 500 ms and creates the non-cancelable progress
                // dialog before starting the task, so the task's callbacks find statusDialog
                // already set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusDialog = new ProgressDialog(ShowSummaryActivity.this);
                        statusDialog.setMessage("Loading...");
                        statusDialog.setIndeterminate(false);
                        statusDialog.setCancelable(false);
                        statusDialog.show();

                        new callSendTextEmailApiAsync().execute();
                    }
                }, 500);
                break;
        }
    }

    /**
     * Shows a non-cancelable message dialog whose OK button is the only way out. OK opens
     * UserDetailActivity, whose onCreate empties Utils.expenseArrayList, and then finishes this
     * activity.
     */
    public void showMsgDialog(Context mContext, String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.msg_dialog);

        AppCompatTextView text = dialog.findViewById(R.id.txt_msg);
        text.setText(message);

        AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ShowSummaryActivity.this, UserDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds and posts the report off the main thread. It reads Utils.expenseArrayList, finalList
     * and the income fields of the enclosing activity, and touches the UI only through
     * runOnUiThread.
     */
    private class callSendTextEmailApiAsync extends AsyncTask<Void, Void, Void> {

        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String METHOD_NAME = "MailTesting";
        private static final String SOAP_ACTION = "http://tempuri.org/MailTesting";

        @Override
        protected Void doInBackground(Void... voids) {
            // Missing preference values default to empty strings, so the clerk and client blocks
            // are always written, possibly with blank values.
            String clerk_name = Preference.getString("first_name", "") + " " + Preference.getString("last_name", "");
            String clerk_phone_no = Preference.getString("ph_no_clerk", "");
            String clerk_email_id = Preference.getString("email_address", "");
            String clerkDetails = "Clerk Name: " + clerk_name + "\nClerk Phone No. :- " + clerk_phone_no + "\nClerk Email Id :- " + clerk_email_id;

            //Client Detail Info
            String client_Name = Preference.getString("client_name", "");
            String client_email = Preference.getString("client_email", "");
            String company_name = Preference.getString("client_company", "");
            String clientDetails = "\n\n\n Client Name :- " + client_Name + "\n Client Company:- " + company_name + "\n Client Email Id :- " + client_email;

            String expenseRecord = "";
            // Writes one block per raw record, in list order, with the amount exactly as entered.
            for (int i = 0; i < Utils.expenseArrayList.size(); i++) {
                String Expense_category = Utils.expenseArrayList.get(i).getExpense_category();
                String Expense_amount = Utils.expenseArrayList.get(i).getExpense_amount();
                String Tax_paid = Utils.expenseArrayList.get(i).getTax_paid();
                String Fund_category = Utils.expenseArrayList.get(i).getExpense_fund();
                String detailInfo = "\n\n----------------------------------------------\nExpense Category : " + Expense_category + "\nExpense Amount : " + Expense_amount + "\nGST/HST Tax Paid : " + Tax_paid
                        + "\nFund Currency : " + Fund_category;
                expenseRecord = expenseRecord + detailInfo;
            }
            String info = clerkDetails + clientDetails + expenseRecord + "\n\n----------------------------------------------\nTotal Income Amount : $" + TotalIncomeAmount + "\nIncome Currency : " + IncomeCurrency + "\nIncome Month : " + IncomeMonth;
            // The record total counts raw records, so it can exceed the number of summary groups
            // that follow.
            String bodyInfo1 = info + "\n\n------------------- Expenses Summary ---------------------\nTotal Records :- " + Utils.expenseArrayList.size() + "\n\n --- Summary of Records --- \n";
            String summaryRecord = "";
            for (int i = 0; i < finalList.size(); i++) {
                String Category = finalList.get(i).getExpense_category();
                double Amount = finalList.get(i).getTotalAmount();
                int Total_Count = finalList.get(i).getTotalCount();
                String summaryInfo = "\nExpense Category : " + Category + "\nExpense Total Amount : " + Amount + "\nTotal Count : " + Total_Count + "\n";
                summaryRecord = summaryRecord + summaryInfo;
            }
            String finalString = bodyInfo1 + summaryRecord;
            // Unlike the body, a missing email_address here becomes the text null in the subject,
            // because the default passed is null and string concatenation prints it that way.
            String subjectInfo = " Expense Info From: " + Preference.getString("email_address", null) + " via CLERK App";
            Log.e("Subject", "======>" + subjectInfo);
            Log.e("Body", "======>" + finalString);

            // The whole report travels as BodyData; the application name, the sendAsPdf flag and
            // the file name are fixed values sent with every request.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            request.addProperty("AppName", "clerkapp");
            request.addProperty("SubjectData", subjectInfo);
            request.addProperty("BodyData", finalString);
            request.addProperty("sendAsPdf", "yes");
            request.addProperty("fileName", "CLERK_Expense_Info");

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            HttpTransportSE httpTransport = new HttpTransportSE("http://mailservice.example/WebService2.asmx");
            httpTransport.debug = true;
            try {
                // Transport failures are only logged here; execution then falls through to reading
                // the response, where a missing or malformed result ends in the failure path.
                httpTransport.call(SOAP_ACTION, envelope);
            } catch (HttpResponseException exception) {
                Log.e("HTTPLOG", exception.getMessage());
                exception.printStackTrace();
            } catch (IOException e) {
                Log.e("IOLOG", e.getMessage());
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                Log.e("XMLLOG", e.getMessage());
                e.printStackTrace();
            }

            // The cast, toString on a null response and the Message lookup can all throw; every
            // such exception lands in the catch below and shows the failure toast.
            SoapObject response = null;
            try {
                response = (SoapObject) envelope.getResponse();
                Log.e("Response Msg", "===>" + response.toString());
                Log.e("RESPONSE", response.getPropertyAsString("Message"));
                // Only a Message property equal to Success, in any letter case, counts as
                // delivered.
                if (response.getPropertyAsString("Message").equalsIgnoreCase("Success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusDialog.dismiss();
                            showMsgDialog(ShowSummaryActivity.this, "Expense Info Submitted Successfully.");
                        }
                    });
                } else {
                    // showFailure posts its work to the UI thread itself, so it can be called
                    // directly from this background thread.
                    showFailure();
                }
            } catch (Exception e) {
                Log.e("SOAPLOG", e.getMessage());
                e.printStackTrace();
                showFailure();
            }
            return null;
        }

        /**
         * Dismisses the progress dialog and shows a short toast, posted to the UI thread because
         * doInBackground cannot touch views.
         */
        private void showFailure() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statusDialog.dismiss();
                    Toast.makeText(ShowSummaryActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        onItemChanged(finalList.get(adapterPosition));
    }
}
