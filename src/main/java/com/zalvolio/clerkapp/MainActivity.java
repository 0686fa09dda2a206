/*
 * Home screen that collects PDF attachments and mails them through the mail service. Picked
 * content URIs are kept twice, in pdfList and in PdfAdapter, in the same order, and the adapter
 * reports removals back by position through removeItemPdf. Tapping send copies the list into a
 * background task that uploads each file in turn, then sends a text mail, and shows one toast with
 * the outcome.
 */
package com.zalvolio.clerkapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvolio.clerkapp.ApiResponse.Common;
import com.zalvolio.clerkapp.api.RetroApiClient;
import com.zalvolio.clerkapp.api.RetroApiInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Home page: leads to client details, settings and terms, and mails the attached PDFs to the
 * clerk's own address.
 */
public class MainActivity extends AppCompatActivity implements ImageSelection {
    private static final int PICK_PDF_REQUEST_CODE = 139;

    /**
     * Indexes must stay aligned with the adapter's rows, because removeItemPdf removes by the
     * adapter's position.
     */
    private final ArrayList<Uri> pdfList = new ArrayList<>();
    private PdfAdapter pdfAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The activity is passed twice: once as the context and once as the ImageSelection the
        // adapter calls on removal.
        pdfAdapter = new PdfAdapter(this, this);
        RecyclerView rcPdf = findViewById(R.id.rc_pdf);
        rcPdf.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcPdf.setAdapter(pdfAdapter);

        findViewById(R.id.btn_client).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UserDetailActivity.class));
            }
        });
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        findViewById(R.id.btn_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WebViewActivity.class));
            }
        });
        findViewById(R.id.btn_pick_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream,
                // which readBase64 needs later.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, PICK_PDF_REQUEST_CODE);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy is handed over, so removing an attachment while the upload runs cannot
                // change the list the background loop iterates.
                new sendPdfMailAsync(new ArrayList<>(pdfList)).execute();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, adds nothing; otherwise the same URI goes to
        // both lists so that their positions stay matched.
        if (requestCode == PICK_PDF_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            pdfList.add(data.getData());
            pdfAdapter.addItem(data.getData());
        }
    }

    @Override
    public void removeItemPdf(int position) {
        // ArrayList.remove(int) shifts later items down by one, so position must be the current
        // index at the moment of the call.
        pdfList.remove(position);
    }

    /**
     * Each PDF goes as its own mail with the file in Base64, then the text mail follows.
     */
    private class sendPdfMailAsync extends AsyncTask<Void, Void, Boolean> {
        private final ArrayList<Uri> files;

        sendPdfMailAsync(ArrayList<Uri> files) {
            this.files = files;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            RetroApiInterface api = RetroApiClient.getApiInterface();
            // Preference is read with null as the default when no address has been stored.
            String toMail = Preference.getString(Preference.EMAIL, null);
            try {
                // Uploads run one after another with blocking execute(); the first failure returns
                // false and nothing after it is sent. With no attachments, only the text mail goes
                // out.
                for (Uri file : files) {
                    if (!isSuccess(api.sendEmailContent(toMail, readBase64(file)).execute())) {
                        return false;
                    }
                }
                String subject = "Expense Info From: " + toMail + " via CLERK App";
                // The text mail is reached only when every attachment was accepted.
                return isSuccess(api.sendTextEmail(subject, toMail).execute());
            } catch (IOException e) {
                Log.e("IOLOG", String.valueOf(e.getMessage()));
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            // Runs on the main thread, so the Toast can be shown here; a false from either the
            // loop or the catch gives the same message.
            Toast.makeText(MainActivity.this, sent ? "Mail sent successfully" : "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * All three conditions must hold: an HTTP 2xx status, a parsed body, and a Message equal to
     * Success in any letter case. A 200 reply whose Message is "success" counts; a 500, or a
     * Message of "Failed", does not.
     */
    private static boolean isSuccess(Response<Common> response) {
        return response.isSuccessful() && response.body() != null
                && "Success".equalsIgnoreCase(response.body().getMessage());
    }

    private String readBase64(Uri file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // NO_WRAP yields a single line with no inserted breaks; every 3 input bytes become 4
        // characters, so a 300 KB file grows to about 400 KB.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
