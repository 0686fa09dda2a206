/*
 * Callback that an adapter uses to tell its owner to drop the attachment at a position.
 */
package com.zalvolio.clerkapp;

/**
 * Told by PdfAdapter when the user removes an attached file.
 */
public interface ImageSelection {
    void removeItemPdf(int position);
}
