/*
 * Collects the client's name, company and email before expenses are entered, and gates first use
 * of the app behind a password. onCreate empties the shared expense list so each client starts
 * with no records, wires the buttons, and shows the password dialog until the approved_user
 * preference is yes. Submitting validates the fields and saves them to preferences, which
 * ShowSummaryActivity later reads for its title and mail, then opens ShowExpenseActivity. onResume
 * reloads the saved values, and back asks for confirmation before closing the whole task.
 */
package com.zalvolio.clerkapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.zalvolio.clerkapp.databinding.ActivityUserDetailBinding;

public class UserDetailActivity extends AppCompatActivity {

    ActivityUserDetailBinding binding;

    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000;
    public AlertDialog alert;
    LayoutInflater inflater;
    /**
     * Compared, ignoring case, with what the user types in the password dialog.
     */
    private String passwordToUseApp = "YOUR_APP_PASSWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail);
        // The clear is wrapped so that a null shared list does not stop the screen from starting.
        // Reaching this screen, including from the summary's confirmation dialog, discards any
        // earlier records.
        try {
            // clear the array List if have any data
            Utils.expenseArrayList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are stored only after every check in validate passes, so this button
                // never saves a half-filled client.
                if (validate()) {
                    Preference.putString("client_name", binding.ceClientName.getText().toString());
                    Preference.putString("client_company", binding.ceClientCompany.getText().toString());
                    Preference.putString("client_email", binding.ceClientEmail.getText().toString());
                    Intent i = new Intent(UserDetailActivity.this, ShowExpenseActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                }
            }
        });
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog appears on every start until a correct password sets approved_user to yes;
        // the default no covers a fresh install.
        if(Preference.getString("approved_user", "no").equalsIgnoreCase("no")){
            showEnterPasswordDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, so the fields show the last submitted client,
        // or empty text when none was saved.
        binding.ceClientName.setText(Preference.getString("client_name", ""));
        binding.ceClientCompany.setText(Preference.getString("client_company", ""));
        binding.ceClientEmail.setText(Preference.getString("client_email", ""));
    }

    private boolean isValidEmail() {
        return !TextUtils.isEmpty(binding.ceClientEmail.getText()) && Patterns.EMAIL_ADDRESS.matcher(binding.ceClientEmail.getText()).matches();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. For
     * example, name and company filled with the email "abc" passes the empty check but fails the
     * format check and shows "Invalid Email address".
     */
    private boolean validate() {
        if (Utils.isEmpty(binding.ceClientName.getText().toString())) {
            Toast.makeText(UserDetailActivity.this, "Please enter client name", Toast.LENGTH_SHORT).show();
            return false;

        } else if (Utils.isEmpty(binding.ceClientEmail.getText().toString())) {
            Toast.makeText(UserDetailActivity.this, "Please enter client email id", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Utils.isEmpty(binding.ceClientCompany.getText().toString())) {
            Toast.makeText(UserDetailActivity.this, "Please enter client company name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isValidEmail()) {
            Toast.makeText(this, "Invalid Email address", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. Yes calls finishAffinity,
     * closing this activity and those below it in the task; Cancel only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertView = inflater.inflate(R.layout.dialog_back, null);
        AppCompatTextView yesBtn = alertView.findViewById(R.id.yes);
        AppCompatTextView cancelBtn = alertView.findViewById(R.id.cancel);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                finishAffinity();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        builder.setInverseBackgroundForced(false);
        builder.setView(alertView);
        // The dialog cannot be cancelled with back, but setCanceledOnTouchOutside(true) still lets
        // a tap outside close it.
        alert = builder.setCancelable(false).create();
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alert.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_corner_alert);
        alert.setCanceledOnTouchOutside(true);
        alert.show();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // The window is sized to 90 percent of the screen width, so a 1080-pixel-wide screen gives
        // 972 pixels, with the height wrapping the content.
        alert.getWindow().setLayout((int) (widthPixels * .9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The dialog is non-cancelable, so the user must either enter the password or leave.
     */
    public void showEnterPasswordDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_enter_password);

        final EditText passwordEditText = dialog.findViewById(R.id.enter_password_editText);

        AppCompatTextView dialog_ok_btn = dialog.findViewById(R.id.btn_ok);
        dialog_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match stores approved_user as yes, so later starts skip this dialog; a wrong
                // entry keeps the dialog open and shows a toast.
                if(passwordEditText.getText().toString().equalsIgnoreCase(passwordToUseApp)){
                    Preference.putString("approved_user", "yes");
                    dialog.dismiss();
                }else{
                    Toast.makeText(UserDetailActivity.this, "Incorrect Password", Toast.LENGTH_LONG).show();
                }
            }
        });
        AppCompatTextView dialog_close_btn = dialog.findViewById(R.id.exit_app);
        dialog_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes only this activity and leaves the unapproved state unchanged, so
                // the dialog returns on the next start.
                dialog.dismiss();
                finish();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
