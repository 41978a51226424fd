/*
 * Holds the auto-reload settings that Gson reads and writes: a reload amount, the low-balance
 * threshold, card number and id, an on/off flag, and the list of available cards. Getters return
 * 0, empty or false when a field is null. Two further fields, a recurring amount and the user's
 * uuid, have no serialization annotations. Both constructors take the uuid from User at the time
 * the object is built.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoReload {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("lowBalance")
    private Double lowBalance;
    @Expose
    @SerializedName("cardNo")
    private String cardNo;
    @Expose
    @SerializedName("cardId")
    private String cardId;
    @Expose
    @SerializedName("flag")
    private Boolean flag;
    /**
     * Serialized under the key "cardList".
     */
    @Expose
    @SerializedName("cardList")
    private ArrayList<CreditCard> creditCardList;

    private Double recurringAmount;
    private String uuid;

    public AutoReload() {
        this.id = 0L;
        this.amount = 0.0;
        this.lowBalance = 0.0;
        this.cardNo = "";
        this.cardId = "";
        this.flag = false;
        this.creditCardList = new ArrayList<>();
        this.recurringAmount = 0.0;
        this.uuid = User.getUuid();
    }

    /**
     * Copies field by field and replaces nulls with defaults, but the card list is the same list
     * object as the source's. recurringAmount is taken from the copied lowBalance, not from the
     * source's recurringAmount. For example, a source with lowBalance 10.0 and recurringAmount
     * 25.0 gives a copy with recurringAmount 10.0.
     */
    public AutoReload(AutoReload autoReload) {
        this.id = autoReload.id == null ? 0 : autoReload.id;
        this.amount = autoReload.amount == null ? 0 : autoReload.amount;
        this.lowBalance = autoReload.lowBalance == null ? 0 : autoReload.lowBalance;
        this.cardNo = autoReload.cardNo == null ? "" : autoReload.cardNo;
        this.cardId = autoReload.cardId == null ? "" : autoReload.cardId;
        this.flag = autoReload.flag == null ? false : autoReload.flag;
        this.creditCardList = autoReload.creditCardList == null ? new ArrayList<>() : autoReload.creditCardList;
        this.recurringAmount = this.lowBalance;
        // The uuid comes from the current User rather than from the source object.
        this.uuid = User.getUuid();
    }

    public Long getId() {
        return this.id == null ? 0L : this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return this.amount == null ? 0.0 : this.amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getLowBalance() {
        return this.lowBalance == null ? 0.0 : this.lowBalance;
    }

    public void setLowBalance(Double lowBalance) {
        this.lowBalance = lowBalance;
    }

    public String getCardNo() {
        return this.cardNo == null ? "" : this.cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardId() {
        return this.cardId == null ? "" : this.cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Boolean getFlag() {
        return this.flag == null ? false : this.flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /**
     * When the field is null, a new empty list is returned but not stored, so items added to it
     * are lost.
     */
    public ArrayList<CreditCard> getCreditCardList() {
        return this.creditCardList == null ? new ArrayList<>() : this.creditCardList;
    }

    public void setCreditCardList(ArrayList<CreditCard> creditCardList) {
        this.creditCardList = creditCardList;
    }

    public Double getRecurringAmount() {
        return this.recurringAmount == null ? 0.0 : this.recurringAmount;
    }

    public void setRecurringAmount(Double recurringAmount) {
        this.recurringAmount = recurringAmount;
    }
}
