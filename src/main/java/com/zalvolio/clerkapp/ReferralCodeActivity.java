/*
 * Lets a user apply a referral agent code tied to an email, or skip it. onLogin checks both
 * fields, then resolves a host name on a background thread to test connectivity. It then shows a
 * progress dialog and runs callReferralCode, a SOAP call asking whether the email may use a code.
 * On Message "Success" with Flag "1", that call starts callApplyReferralCode, which sends email
 * and code. On success it saves both in Preference and opens MainActivity with code_status "1".
 * Skipping, or confirming the already-used dialog, opens MainActivity with "2"; other endings
 * dismiss the progress dialog and show a message.
 */
package com.zalvolio.clerkapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;
import java.net.InetAddress;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Referral code page
 */
public class ReferralCodeActivity extends AppCompatActivity {
    Button skipButton;

    private Button btnOk;
    private EditText edtEmail, edtReferralCode;
    private TextView requestPassword;

    /**
     * isNetConnected is written on a worker thread and read back on the UI thread inside onLogin.
     */
    public boolean isNetConnected, isPaymentCardValid = false;
    /**
     * Created only when the connectivity check succeeds. It stays up across both SOAP calls and is
     * dismissed by whichever step ends the flow.
     */
    private ProgressDialog statusDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_referral_code);

        edtReferralCode = findViewById(R.id.edtReferralCode);
        edtEmail = findViewById(R.id.edtEmail);
        btnOk = findViewById(R.id.btnOk);
        skipButton = findViewById(R.id.txt_skip);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(ReferralCodeActivity.this, MainActivity.class);
                // Sends the same code_status as confirming the already-used dialog, so
                // MainActivity receives "2" on both paths.
                mainIntent.putExtra("code_status", "2");
                startActivity(mainIntent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            }
        });
    }

    private boolean isValidEmail() {
        // The empty check comes first; the pattern then rejects text that does not look like an
        // email address.
        return !(TextUtils.isEmpty(edtEmail.getText())) && Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText()).matches();
    }


    /**
     * Takes a View so it fits a click handler signature. Checks run in order and stop at the first
     * failure with one toast.
     */
    public void onLogin(View mView) {

        if (!isValidEmail()) {
            Toast.makeText(this, "Invalid Email address", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edtReferralCode.getText())) {
            Toast.makeText(this, "Referral Agent Code should not be empty", Toast.LENGTH_SHORT).show();
        } else {

            // The connectivity check does network work, which Android does not allow on the main
            // thread. So it runs on the AsyncTask executor and hands its result back through
            // runOnUiThread.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    isNetConnected = isInternetAvailable();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isNetConnected) {
                                // A new dialog is built on each attempt, replacing any earlier one
                                // held in statusDialog.
                                statusDialog = new ProgressDialog(ReferralCodeActivity.this);
                                statusDialog.setMessage("Getting ready...");
                                statusDialog.setIndeterminate(false);
                                statusDialog.setCancelable(false);
                                statusDialog.show();
                                new callReferralCode().execute();
                            } else {
                                Toast.makeText(ReferralCodeActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });

        }
    }

    public boolean isInternetAvailable() {
        try {
            // A DNS lookup of a fixed host name serves as the connectivity test.
            InetAddress ipAddr = InetAddress.getByName("google.com");
            Log.d("ipaddress = ", ipAddr.toString());
            // InetAddress.toString has the form "name/address" and is never empty, so this returns
            // true whenever the lookup succeeds. A failed lookup throws and yields false.
            return !ipAddr.toString().equals("");

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ipaddress = ", "exception");
            return false;
        }
    }

    /**
     * Closes the progress dialog and tells the user that the service call failed
     */
    private void showFailure() {
        // Posts to the UI thread because the callers run in doInBackground. It expects
        // statusDialog to have been created by onLogin.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusDialog.dismiss();
                Toast.makeText(ReferralCodeActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This service call checks whether the user's email may still use a referral code
     */
    private class callReferralCode extends AsyncTask<Void, Void, Void> {
        private static final String SOAP_ACTION = "http://tempuri.org/CheckReferalCodes";
        private static final String METHOD_NAME = "CheckReferalCodes";
        private static final String NAMESPACE = "http://tempuri.org/";

        @Override
        protected Void doInBackground(Void... voids) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The email text is read on the background thread at the moment the request is built.
            request.addProperty("Email", edtEmail.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // implicitTypes leaves out type attributes on the properties, and dotNet makes ksoap2
            // shape the request the way ASP.NET services expect.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://services.example/ReddemAppRegistration.asmx");
            // debug makes the transport keep the raw request and response text.
            androidHttpTransport.debug = true;

            //create and call web service method
            try {
                // Transport errors are only logged. Control still falls through to read the
                // response below, and any exception there lands in the catch that calls
                // showFailure.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (HttpResponseException he) {
                Log.e("HTTPLOG", he.getMessage());
                he.printStackTrace();
            } catch (IOException ie) {
                Log.e("IOLOG", ie.getMessage());
                ie.printStackTrace();
            } catch (XmlPullParserException xe) {
                Log.e("XMLLOG", xe.getMessage());
                xe.printStackTrace();
            }
            try {
                SoapObject response = (SoapObject) envelope.getResponse();
                Log.e("Response Msg", "===>" + response.toString());
                Log.e("RESPONSE", response.getPropertyAsString("Message"));
                final String message = response.getPropertyAsString("Message");
                final String flag = response.getPropertyAsString("Flag");
                // Both comparisons ignore case, so "SUCCESS" also counts. A Message other than
                // Success goes to showFailure. Success with Flag "1" goes on to apply the code,
                // and Success with any other Flag shows the already-used dialog.
                if (message.equalsIgnoreCase("Success")) {
                    if (flag.equalsIgnoreCase("1")) {
                        // The next task is started from the UI thread, as AsyncTask requires. The
                        // progress dialog is left showing; callApplyReferralCode dismisses it when
                        // it ends.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Apply the referral code
                                new callApplyReferralCode().execute();

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusDialog.dismiss();
                                final Dialog dialog = new Dialog(ReferralCodeActivity.this);
                                // The transparent background removes the default dialog frame
                                // colour, so only the inflated layout draws. The title feature is
                                // requested before setContentView.
                                dialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setCancelable(true);
                                dialog.setContentView(R.layout.msg_dialog_new);
                                AppCompatTextView txtMsg = dialog.findViewById(R.id.txt_msg);
                                txtMsg.setText("You have already used referral agent code once.");
                                AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
                                AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);

                                // Confirming behaves like the skip button: it opens MainActivity
                                // with code_status "2" and finishes this screen.
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        Intent mainIntent = new Intent(ReferralCodeActivity.this, MainActivity.class);
                                        mainIntent.putExtra("code_status", "2");
                                        startActivity(mainIntent);
                                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                        finish();
                                    }
                                });
                                // Cancel only closes the dialog, so the user stays on the form and
                                // can enter another email.
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                } else {
                    showFailure();
                }
            } catch (Exception ex) {
                // Catches everything from the response step, such as a failed cast or a missing
                // property, and reports it all as one generic failure.
                Log.e("SOAPLOG", ex.getMessage());
                ex.printStackTrace();
                showFailure();
            }
            return null;
        }
    }

    /**
     * Apply referral agent code
     */
    private class callApplyReferralCode extends AsyncTask<Void, Void, Void> {
        private static final String SOAP_ACTION = "http://tempuri.org/ConsumeReferalCodes";
        private static final String METHOD_NAME = "ConsumeReferalCodes";
        private static final String NAMESPACE = "http://tempuri.org/";

        @Override
        protected Void doInBackground(Void... voids) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            // Both field values are read on the background thread when the request is built. The
            // property names are sent exactly as spelled here.
            request.addProperty("Email", edtEmail.getText().toString());
            request.addProperty("ReferalCode", edtReferralCode.getText().toString());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            HttpTransportSE androidHttpTransport = new HttpTransportSE("http://services.example/ReddemAppRegistration.asmx");
            androidHttpTransport.debug = true;

            //create and call web service method
            try {
                // As in callReferralCode, transport errors are only logged, and the response read
                // below decides the outcome.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (HttpResponseException he) {
                Log.e("HTTPLOG", he.getMessage());
                he.printStackTrace();
            } catch (IOException ie) {
                Log.e("IOLOG", ie.getMessage());
                ie.printStackTrace();
            } catch (XmlPullParserException xe) {
                Log.e("XMLLOG", xe.getMessage());
                xe.printStackTrace();
            }
            try {
                SoapObject response = (SoapObject) envelope.getResponse();
                Log.e("Response Msg", "===>" + response.toString());
                Log.e("RESPONSE", response.getPropertyAsString("Message"));
                final String message = response.getPropertyAsString("Message");
                // Only Message decides the result here; this response's Flag is never read.
                if (message.equalsIgnoreCase("Success")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog dismissal and toast are posted to the UI thread. The
                            // saves and navigation after this block run on the worker thread
                            // straight away, without waiting for them.
                            statusDialog.dismiss();
                            Toast.makeText(ReferralCodeActivity.this, "Referral Code Applied", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // In this class, email and code are saved only after the service reports
                    // success for this apply call.
                    Preference.putString(Preference.EMAIL, edtEmail.getText().toString());
                    Preference.putString(Preference.REFERRAL_CODE, edtReferralCode.getText().toString());
                    Intent mainIntent = new Intent(ReferralCodeActivity.this, MainActivity.class);
                    // "1" is sent only on this path; the skip and already-used paths send "2".
                    mainIntent.putExtra("code_status", "1");
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    finish();
                } else {
                    // For any Message other than Success, a message dialog is shown whose two
                    // buttons both just close it, leaving the form open for another try.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusDialog.dismiss();

                            final Dialog dialog = new Dialog(ReferralCodeActivity.this);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(true);
                            dialog.setContentView(R.layout.msg_dialog_new);
                            AppCompatTextView btnOk = dialog.findViewById(R.id.btn_ok);
                            AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);

                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }

                    });
                }
            } catch (Exception ex) {
                // Any exception while reading the response, including a missing Message property,
                // ends in the generic failure toast.
                Log.e("SOAPLOG", ex.getMessage());
                ex.printStackTrace();
                showFailure();
            }
            return null;
        }
    }
}
