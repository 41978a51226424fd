package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCode {
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("promoCode")
    private String promoCode;
    @Expose
    @SerializedName("date")
    private String date;
    private String uuid = User.getUuid();
    private String code;
    private int orgId = AppConfig.ORG_ID;
    private String orgName = AppConfig.ORG_NAME;

    public PromoCode() {
        this.amount = 0.0;
        this.promoCode = "";
        this.date = "";
        this.code = "";
    }

    /**
     * Copies only the three JSON fields, using 0.0 or "" in place of nulls. The code field is
     * reset to "" instead of being taken from the source, and uuid and the org fields are filled
     * fresh.
     */
    public PromoCode(PromoCode promoCode) {
        this.amount = (promoCode.amount == null ? 0.0 : promoCode.amount);
        this.promoCode = (promoCode.promoCode == null ? "" : promoCode.promoCode);
        this.date = (promoCode.date == null ? "" : promoCode.date);
        this.code = "";
    }

    public Double getAmount() {
        return this.amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Has no setter, so within this class only the copy constructor can give promoCode a non-empty
     * value.
     */
    public String getPromoCode() {
        return this.promoCode;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
