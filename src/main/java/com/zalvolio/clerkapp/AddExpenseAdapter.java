/*
 * Holds a list of Expense objects and binds each one into a row inflated from add_expense_adapter,
 * filling the amount, category, tax-paid and fund text views. Callers replace the contents with
 * addAll, extend them with addItem or appendAll, and remove or re-insert single rows with
 * removeItem and restoreItem. The last two also call back into the ShowExpenseActivity given to
 * the constructor: setView when the list becomes empty, getView after an insert. getData returns
 * the same list object the adapter uses, so changes made through it trigger no notification.
 */
package com.zalvolio.clerkapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddExpenseAdapter extends RecyclerView.Adapter<AddExpenseAdapter.MyViewHolder> {
    /**
     * Backing list for every method here; getData hands out this same instance rather than a copy.
     */
    ArrayList<Expense> dataList = new ArrayList<>();
    private Activity mContext;
    private int lastPosition = -1;
    ShowExpenseActivity showExpenseActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtAmount;
        TextView txtCategory;
        TextView txtFund;
        TextView txtTax;

        public MyViewHolder(View view) {
            super(view);
            this.txtAmount = view.findViewById(R.id.txt_amount);
            this.txtCategory = view.findViewById(R.id.txt_category);
            this.txtTax = view.findViewById(R.id.txt_tax);
            this.txtFund = view.findViewById(R.id.txt_fund);
        }
    }

    public AddExpenseAdapter(Activity activity, ShowExpenseActivity showExpenseActivity) {
        this.mContext = activity;
        this.showExpenseActivity = showExpenseActivity;
    }

    /**
     * Clears first and then copies, so a null list throws after the clear; the exception is
     * printed, the list stays empty, and the change is still notified.
     */
    public void addAll(List<Expense> list) {
        try {
            this.dataList.clear();
            this.dataList.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void addItem(Expense expense) {
        try {
            // Inserting at index size() appends to the end.
            this.dataList.add(this.dataList.size(), expense);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, keeps existing entries; a null or empty list adds nothing, but
     * notifyDataSetChanged still runs.
     */
    public void appendAll(List<Expense> list) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    this.dataList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.add_expense_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Each field is written only when Utils.isNotEmpty passes, otherwise that view's text is
        // left as it was; an amount of "12.5" shows as "$12.5".
        if (Utils.isNotEmpty(this.dataList.get(i).getExpense_amount())) {
            myViewHolder.txtAmount.setText("$" + this.dataList.get(i).getExpense_amount());
        }
        if (Utils.isNotEmpty(this.dataList.get(i).getExpense_category())) {
            myViewHolder.txtCategory.setText(this.dataList.get(i).getExpense_category());
        }
        if (Utils.isNotEmpty(this.dataList.get(i).getTax_paid())) {
            myViewHolder.txtTax.setText("GST/HST Tax Paid : " + this.dataList.get(i).getTax_paid());
        }
        if (Utils.isNotEmpty(this.dataList.get(i).getExpense_fund())) {
            myViewHolder.txtFund.setText(this.dataList.get(i).getExpense_fund());
        }
    }

    /**
     * When the removal empties the list, setView runs before notifyItemRemoved. An out-of-range
     * index throws inside the try and is only printed, so nothing is notified.
     */
    public void removeItem(int i) {
        try {
            this.dataList.remove(i);
            if (this.dataList.size() <= 0) {
                this.showExpenseActivity.setView();
            }
            notifyItemRemoved(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid indexes run from 0 to size(). After a successful insert the size is at least 1, so
     * getView is called every time.
     */
    public void restoreItem(Expense expense, int i) {
        try {
            this.dataList.add(i, expense);
            if (this.dataList.size() > 0) {
                this.showExpenseActivity.getView();
            }
            notifyItemInserted(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Expense> getData() {
        return this.dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }
}
