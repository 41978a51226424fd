/*
 * Holds one saved payment card as exchanged in JSON, where each @SerializedName gives the field's
 * JSON key. Two constructors give a card with no null fields. The no-argument one fills empty
 * strings, id 0, a new AutoReload and defaultCard true. The copy constructor takes each value from
 * another card, uses those same defaults in place of nulls, and puts AppKeyValue.CARD_MASK in
 * front of a non-empty card number. Setters store values as given, null included. Getters return
 * them unchanged, except the two expiry getters, which reformat the value on read.
 */
package com.callanor.model;

import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditCard {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("cardId")
    private String cardId;
    @Expose
    @SerializedName("cardNo")
    private String cardNo;
    @Expose
    @SerializedName("expiryMonth")
    private String expiryMonth;
    @Expose
    @SerializedName("expiryYear")
    private String expiryYear;
    @Expose
    @SerializedName("cardName")
    private String cardName;
    @Expose
    @SerializedName("cardType")
    private String cardType;
    @Expose
    @SerializedName("defaultCard")
    private Boolean defaultCard;
    @Expose
    @SerializedName("billingZipcode")
    private String billingZipcode;
    @Expose
    @SerializedName("billingAddress1")
    private String billingAddress1;
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Expose
    @SerializedName("autoReload")
    private AutoReload autoReload;
    private String uuid = User.getUuid();

    public CreditCard() {
        this.id = 0L;
        this.cardId = "";
        this.cardNo = "";
        this.expiryMonth = "";
        this.expiryYear = "";
        this.cardName = "";
        this.cardType = "";
        this.defaultCard = true;
        this.billingZipcode = "";
        this.billingAddress1 = "";
        this.customerId = "";
        this.autoReload = new AutoReload();
    }

    /**
     * Expects a non-null source; its fields are read directly, so passing null throws
     * NullPointerException.
     */
    public CreditCard(CreditCard creditCard) {
        this.id = (creditCard.id == null ? 0L : creditCard.id);
        this.cardId = (creditCard.cardId == null ? "" : creditCard.cardId);
        this.cardNo = (creditCard.cardNo == null ? "" : creditCard.cardNo);

        this.expiryMonth = (creditCard.expiryMonth == null ? "" : creditCard.expiryMonth);
        this.expiryYear = (creditCard.expiryYear == null ? "" : creditCard.expiryYear);
        this.cardName = (creditCard.cardName == null ? "" : creditCard.cardName);
        this.cardType = (creditCard.cardType == null ? "" : creditCard.cardType);
        this.defaultCard = (creditCard.defaultCard == null ? true : creditCard.defaultCard);
        this.billingZipcode = (creditCard.billingZipcode == null ? "" : creditCard.billingZipcode);
        this.billingAddress1 = (creditCard.billingAddress1 == null ? "" : creditCard.billingAddress1);
        this.customerId = (creditCard.customerId == null ? "" : creditCard.customerId);
        // The AutoReload object is shared with the source card, not duplicated, so a change to it
        // shows in both cards.
        this.autoReload = (creditCard.autoReload == null ? new AutoReload() : creditCard.autoReload);

        // Runs after the null fallbacks, so cardNo is never null here. An empty number stays
        // empty, while "1234" becomes CARD_MASK followed by "1234".
        if (this.cardNo.length() > 0) {
            this.cardNo = AppKeyValue.CARD_MASK + this.cardNo;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The month is stored exactly as set and only passed through Utils.twoDigitFormat when read,
     * so the setter and the getter can hold different strings.
     */
    public String getExpiryMonth() {
        return Utils.twoDigitFormat(this.expiryMonth);
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    /**
     * Keeps the last two characters, so "2031" gives "31"; a shorter year is returned whole. With
     * null it throws.
     */
    public String getExpiryYear() {
        return this.expiryYear.substring(Math.max(0, this.expiryYear.length() - 2));
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Boolean getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(Boolean defaultCard) {
        this.defaultCard = defaultCard;
    }

    public String getBillingZipcode() {
        return billingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        this.billingZipcode = billingZipcode;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public AutoReload getAutoReload() {
        return autoReload;
    }

    public void setAutoReload(AutoReload autoReload) {
        this.autoReload = autoReload;
    }

}
