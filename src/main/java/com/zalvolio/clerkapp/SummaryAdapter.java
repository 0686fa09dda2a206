/*
 * Binds summary Expense entries to item_summary cards by index, showing each entry's category and
 * numeric total.
 */
package com.zalvolio.clerkapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The summary carousel: one card per category with its total amount.
 */
public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.MyViewHolder> {
    /**
     * Held by reference and never copied here, so the owner must notify the adapter after changing
     * the list.
     */
    private ArrayList<Expense> dataList;
    private Context mContext;

    public SummaryAdapter(ArrayList<Expense> dataList, Context context) {
        this.dataList = dataList;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategory;
        TextView txtAmount;

        public MyViewHolder(View view) {
            super(view);
            txtCategory = view.findViewById(R.id.txt_category);
            txtAmount = view.findViewById(R.id.txt_amount);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_summary, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        holder.txtCategory.setText(dataList.get(i).getExpense_category());
        // A double is concatenated in Java's default form: 40 prints as $40.0 and 12.5 as $12.5,
        // with no rounding to cents.
        holder.txtAmount.setText("$" + dataList.get(i).getTotalAmount());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
