/*
 * Holds one transaction as five plain string fields, each with a getter and setter. Nothing is
 * checked, so a field stays null until it is set.
 */
package com.zaltetec.earnpoints.spinandearn;

/**
 * One stored transaction as the Transactions list shows it.
 */
public class TransactionRecord {
    /**
     * id and amount are Strings here although the store keeps them in INTEGER columns, so any
     * arithmetic on them needs parsing first.
     */
    private String id;
    private String mainCategory;
    private String amount;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
