// Stand-in for the device's PDF renderer (pdfium under android.graphics.pdf.PdfRenderer), which
// does not run under Robolectric: it counts the file's pages and leaves each page blank, at
// letter size.
package standins;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private int pageCount;

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The descriptor stays the renderer's to close, so the stream over it is left open.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // Counts each /Type /Page in the raw text, with the lookahead keeping /Pages out, where
        // pdfium walks the page tree; pages inside compressed object streams go uncounted.
        Matcher pages = PAGE.matcher(text);
        while (pages.find()) {
            pageCount++;
        }
    }

    @Implementation
    protected int getNumPages() {
        return pageCount;
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return 612;
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return 792;
    }

    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect destClip, Matrix transform, RenderParams params,
            boolean renderFormFields) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }
}
