/*
 * Holds one wallet transaction as read from a JSON response, with each field bound by its
 * serialized name. The copy constructor is the only constructor declared, and it swaps every null
 * for 0.0 or an empty string, so code reading the getters of a copy needs no null checks.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction. status "Success" means it went through; transactionType "Credit" is
 * money in (amountCredit), anything else money out (amountDebit). date is UTC
 * "yyyy-MM-dd HH:mm:ss".
 */
public class TransactionHistory {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("transactionType")
    private String transactionType;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    /**
     * The field is boxed, so it is null when the value is absent from the JSON; the copy
     * constructor turns that null into 0.0.
     */
    @Expose
    @SerializedName("amountCredit")
    private Double amountCredit;
    @Expose
    @SerializedName("amountDebit")
    private Double amountDebit;
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Copy where null fields become 0.0 or "".
     */
    public TransactionHistory(TransactionHistory data) {
        // Copies read data's fields directly, not through its getters; for example, a debit row
        // with amountCredit null copies as amountCredit 0.0 with amountDebit unchanged.
        this.status = (data.status == null ? "" : data.status);
        this.transactionType = (data.transactionType == null ? "" : data.transactionType);
        this.currencySymbol = (data.currencySymbol == null ? "" : data.currencySymbol);
        this.amountCredit = (data.amountCredit == null ? 0.0 : data.amountCredit);
        this.amountDebit = (data.amountDebit == null ? 0.0 : data.amountDebit);
        this.comment = (data.comment == null ? "" : data.comment);
        this.date = (data.date == null ? "" : data.date);
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Double getAmountCredit() {
        return amountCredit;
    }

    public Double getAmountDebit() {
        return amountDebit;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
