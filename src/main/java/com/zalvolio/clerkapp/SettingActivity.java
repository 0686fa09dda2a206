/*
 * Lets the user edit the email, first name, last name and company name kept in Preference.
 * onCreate prefills the form from stored values, but only when an email is stored. onLogin
 * validates all four fields, writes them back, and returns to the previous screen.
 */
package com.zalvolio.clerkapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Setting page activity
 */
public class SettingActivity extends BaseActivity {
    private Button btnOk;
    private EditText edtFirstName, edtLastName, edtEmail, edtCompanyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView adds the content, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        edtFirstName = findViewById(R.id.edtFirstname);
        edtLastName = findViewById(R.id.edtLastname);
        edtEmail = findViewById(R.id.edtEmail);
        edtCompanyName = findViewById(R.id.edtCompanyName);
        btnOk = findViewById(R.id.btnOk);

        // setToolbar comes from BaseActivity; home presses on the toolbar are handled in
        // onOptionsItemSelected.
        setToolbar("Setting", true);

        // Only a stored email triggers prefilling. Names that were never saved come back null, and
        // setText shows an empty field for null.
        if (Preference.getString(Preference.EMAIL, null) != null) {
            edtEmail.setText(Preference.getString(Preference.EMAIL, null));
            edtFirstName.setText(Preference.getString(Preference.FIRST_NAME, null));
            edtLastName.setText(Preference.getString(Preference.LAST_NAME, null));
            edtCompanyName.setText(Preference.getString(Preference.COMPANY_NAME, null));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like the back key, and the event is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isValidEmail() {
        return !(TextUtils.isEmpty(edtEmail.getText())) && Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText()).matches();
    }


    public void onLogin(View mView) {

        // Checks run in order, email first, and stop at the first failure with a single toast.
        // Nothing is saved until all four pass.
        if (!isValidEmail()) {
            Toast.makeText(this, "Invalid Email address", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edtFirstName.getText())) {
            Toast.makeText(this, "First Name should not be empty", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edtLastName.getText())) {
            Toast.makeText(this, "Last Name should not be empty", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edtCompanyName.getText())) {
            Toast.makeText(this, "Company Name should not be empty", Toast.LENGTH_SHORT).show();
        } else {

            // Each putString commits on its own, so the four values are written one after another,
            // not as a single batch.
            Preference.putString(Preference.EMAIL, edtEmail.getText().toString());
            Preference.putString(Preference.FIRST_NAME, edtFirstName.getText().toString());
            Preference.putString(Preference.LAST_NAME, edtLastName.getText().toString());
            Preference.putString(Preference.COMPANY_NAME, edtCompanyName.getText().toString());

            // Leaves the screen only after all four values have been committed.
            onBackPressed();
        }
    }
}
