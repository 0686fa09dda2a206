/*
 * Opens the PDF at the URI from the intent and adds one ImageView per page to a vertical layout,
 * rendering each page onto a white bitmap; any failure is logged and shown as a toast.
 */
package com.zalvolio.clerkapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Shows every page of the PDF named by the "img_full" extra, one below the other.
 */
public class PdfReaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        LinearLayout llPages = findViewById(R.id.ll_pages);

        Uri file = Uri.parse(getIntent().getStringExtra("img_full"));
        // Resources close in reverse order: the renderer first, then the descriptor it reads from.
        try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(file, "r");
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The bitmap matches the reported page size, so a 612 by 792 page gives a 612
                    // by 792 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // Rendering leaves unpainted areas transparent, so the bitmap is filled with
                    // white first.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    llPages.addView(pageView);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PdfReader", "Unable to open " + file, e);
            Toast.makeText(this, "Unable to open this PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
