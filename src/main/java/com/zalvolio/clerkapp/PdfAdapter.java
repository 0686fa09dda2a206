/*
 * Shows a list of PDF Uris as rows, each with a PDF icon and a close button. Callers fill the list
 * with addAll (replace), appendAll (add a batch) or addItem (add one). Every change ends in
 * notifyDataSetChanged, so the RecyclerView redraws all rows. Tapping a row's icon opens
 * PdfReaderActivity with the Uri as a string extra. Tapping close removes the row here and reports
 * its index to the ImageSelection passed to the constructor.
 */
package com.zalvolio.clerkapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.MyViewHolder> {

    Activity activity;
    /**
     * The adapter owns this list; addAll copies the callers' elements into it, so later edits to
     * their lists do not reach the rows.
     */
    private ArrayList<Uri> fileList = new ArrayList<>();
    ImageSelection imageSelection;

    public PdfAdapter(Activity mContext, ImageSelection imageSelection) {
        activity = mContext;
        this.imageSelection = imageSelection;
    }

    public void addAll(ArrayList<Uri> uriList) {
        try {
            // The size is read before clear, so a null list throws here, is caught, and leaves the
            // current rows untouched; the redraw still happens.
            Log.e("List Size", "==>" + uriList.size());
            this.fileList.clear();
            this.fileList.addAll(uriList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void addItem(Uri uri) {
        try {
            this.fileList.add(uri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void appendAll(ArrayList<Uri> uriList) {
        try {
            // Null or empty input adds nothing but still triggers a full redraw.
            if (uriList != null && uriList.size() > 0) {
                this.fileList.addAll(uriList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdf_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Uri file = fileList.get(position);
        // Every row gets the same icon; the Uri is only used when the row is tapped.
        holder.imageView.setImageResource(R.drawable.ic_pdf);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(activity, PdfReaderActivity.class);
                mIntent.putExtra("img_full", file.toString());
                activity.startActivity(mIntent);
            }
        });

        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read at click time instead of using the bound position, because
                // earlier removals shift indexes. NO_POSITION means the row is not laid out at a
                // valid index, so the click is ignored.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // For example, closing the second of three rows removes index 1 here and passes 1
                // to removeItemPdf, leaving two rows.
                fileList.remove(current);
                imageSelection.removeItemPdf(current);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        ImageView imgClose;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.my_image_view);
            imgClose = view.findViewById(R.id.img_close);
        }
    }
}
