/*
 * Holds one expense's text fields, plus numeric totals that are used when expenses are summed per
 * category; identity rests on the category alone.
 */
package com.zalvolio.clerkapp;

/**
 * One expense as entered, or, in the summary, one category with its total and count. Two
 * expenses are equal when their categories are, so a set keeps one per category.
 */
public class Expense {
    private String expense_category;
    /**
     * Amount, fund and tax answer are kept as the text the form produced; nothing here parses
     * them.
     */
    private String expense_amount;
    private String expense_fund;
    private String tax_paid;
    /**
     * Filled only for summary entries: the summed amount and the number of expenses in the
     * category.
     */
    private double totalAmount;
    private int totalCount;

    public String getExpense_category() {
        return expense_category;
    }

    public void setExpense_category(String expense_category) {
        this.expense_category = expense_category;
    }

    public String getExpense_amount() {
        return expense_amount;
    }

    public void setExpense_amount(String expense_amount) {
        this.expense_amount = expense_amount;
    }

    public String getExpense_fund() {
        return expense_fund;
    }

    public void setExpense_fund(String expense_fund) {
        this.expense_fund = expense_fund;
    }

    public String getTax_paid() {
        return tax_paid;
    }

    public void setTax_paid(String tax_paid) {
        this.tax_paid = tax_paid;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass instance can match as well, because instanceof is used rather than a class
        // comparison.
        if (!(o instanceof Expense)) return false;
        String category = ((Expense) o).expense_category;
        // Null-safe: two expenses with no category are equal, while "Fuel" and "fuel" are not,
        // because the comparison is case-sensitive.
        return expense_category == null ? category == null : expense_category.equals(category);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal expenses land in the same hash
        // bucket; a null category hashes to 0.
        return expense_category == null ? 0 : expense_category.hashCode();
    }
}
