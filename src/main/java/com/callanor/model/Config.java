/*
 * Holds the server-supplied app configuration as Gson fields, and its getters substitute built-in
 * defaults for anything the server left out. Each scalar getter returns the stored value, or a
 * constant from AppKeyValue or AppConfig when the field is null. Setters store values as given, so
 * a null set later makes the getter fall back again. The list and payment getters return fresh
 * default objects that are not stored, except getCountryList, which also replaces a null country
 * list with an empty one. The inner classes Razorpay and Stripe pass their stored key strings
 * through Utils.decode on every read.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Config {

    @SerializedName("appVersion")
    @Expose
    private Long appVersion;
    @SerializedName("razorpay")
    @Expose
    private Razorpay razorpay;
    /**
     * Mapped from the JSON key "stripe" as a list, one entry per key and currency pair.
     */
    @SerializedName("stripe")
    @Expose
    private ArrayList<Stripe> stripeKeys;
    @SerializedName("lowBalance")
    @Expose
    private Double lowBalance;
    @SerializedName("addMoneyOption1")
    @Expose
    private Double addMoneyOption1;
    @SerializedName("addMoneyOption2")
    @Expose
    private Double addMoneyOption2;
    @SerializedName("addMoneyOption3")
    @Expose
    private Double addMoneyOption3;
    @SerializedName("addMoneyMinAmount")
    @Expose
    private Double addMoneyMinAmount;
    @SerializedName("addMoneyMaxAmount")
    @Expose
    private Double addMoneyMaxAmount;
    @SerializedName("notifyLimit")
    @Expose
    private Integer notifyLimit;
    @SerializedName("reviewImageLimit")
    @Expose
    private Integer reviewImageUploadLimit;
    @SerializedName("stationImageLimit")
    @Expose
    private Integer stationImageUploadLimit;
    @SerializedName("cgst")
    @Expose
    private Double CGST;
    @SerializedName("sgst")
    @Expose
    private Double SGST;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("termsOfUse")
    @Expose
    private String termsOfUseUrl;
    @SerializedName("privacy")
    @Expose
    private String privacyUrl;
    @SerializedName("aboutUs")
    @Expose
    private String aboutUsUrl;
    @SerializedName("faq")
    @Expose
    private String faqUrl;
    @SerializedName("supportMobile")
    @Expose
    private String supportMobileNumber;
    @SerializedName("supportEmail")
    @Expose
    private String supportEmail;
    @SerializedName("reservationTime")
    @Expose
    private Double reservationTime;
    /**
     * Holds every country the server sends; getCountryList returns only the entries matching
     * AppConfig.COUNTRY_CODE.
     */
    @SerializedName("country")
    @Expose
    private ArrayList<Country> countryList;

    @SerializedName("recurringAmount")
    @Expose
    private ArrayList<RecurringAmount> recurringAmountList;
    @SerializedName("autoReloadMinAmount")
    @Expose
    private Double autoReloadMinAmount;
    @SerializedName("autoReloadMaxAmount")
    @Expose
    private Double autoReloadMaxAmount;

    @SerializedName("rfidprice")
    @Expose
    private Double rfidPrice;

    @SerializedName("fobprice")
    @Expose
    private Double fobPrice;

    @SerializedName("rfidlimitPerOrder")
    @Expose
    private Integer rfidLimitPerOrder;

    /**
     * The getters below share one pattern: a null field means the server sent nothing, and the
     * matching constant is returned instead.
     */
    public Double getRfidPrice() {
        return rfidPrice == null ? AppKeyValue.RFID_PRICE : rfidPrice;
    }

    public void setRfidPrice(Double rfidPrice) {
        this.rfidPrice = rfidPrice;
    }

    public Double getFobPrice() {
        return fobPrice == null ? AppKeyValue.FOB_PRICE : fobPrice;
    }

    public void setFobPrice(Double fobPrice) {
        this.fobPrice = fobPrice;
    }

    public Integer getRfidLimitPerOrder() {
        return rfidLimitPerOrder == null ? AppKeyValue.RFID_FOB_LIMIT_PER_ORDER : rfidLimitPerOrder;
    }

    public void setRfidLimitPerOrder(Integer rfidLimitPerOrder) {
        this.rfidLimitPerOrder = rfidLimitPerOrder;
    }

    public Double getAutoReloadMinAmount() {
        return autoReloadMinAmount == null ? AppKeyValue.AUTO_RELOAD_MINIMUM_AMOUNT : autoReloadMinAmount;
    }

    public void setAutoReloadMinAmount(Double autoReloadMinAmount) {
        this.autoReloadMinAmount = autoReloadMinAmount;
    }

    public Double getAutoReloadMaxAmount() {
        return autoReloadMaxAmount == null ? AppKeyValue.AUTO_RELOAD_MAXIMUM_AMOUNT : autoReloadMaxAmount;
    }

    public void setAutoReloadMaxAmount(Double autoReloadMaxAmount) {
        this.autoReloadMaxAmount = autoReloadMaxAmount;
    }

    /**
     * A new single-entry default list is built on every call, even when the stored list is
     * returned.
     */
    public ArrayList<RecurringAmount> getRecurringAmountList() {
        ArrayList<RecurringAmount> recurringAmounts = new ArrayList<>();
        // The default entry's amount is the add-money minimum, and it is not stored back into the
        // field. Items added to the returned default list are therefore lost on the next call.
        recurringAmounts.add(new RecurringAmount(AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT));

        return recurringAmountList == null ? recurringAmounts : recurringAmountList;
    }

    public void setRecurringAmountList(ArrayList<RecurringAmount> recurringAmountList) {
        this.recurringAmountList = recurringAmountList;
    }

    public Double getAddMoneyMinAmount() {
        return addMoneyMinAmount == null ? AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT : addMoneyMinAmount;
    }

    public void setAddMoneyMinAmount(Double addMoneyMinAmount) {
        this.addMoneyMinAmount = addMoneyMinAmount;
    }

    public Double getAddMoneyMaxAmount() {
        return addMoneyMaxAmount == null ? AppKeyValue.ADD_MONEY_MAXIMUM_AMOUNT : addMoneyMaxAmount;
    }

    public void setAddMoneyMaxAmount(Double addMoneyMaxAmount) {
        this.addMoneyMaxAmount = addMoneyMaxAmount;
    }


    public Double getAddMoneyOption1() {
        return addMoneyOption1 == null ? AppKeyValue.ADD_MONEY_OPTION_1 : addMoneyOption1;
    }

    public void setAddMoneyOption1(Double addMoneyOption1) {
        this.addMoneyOption1 = addMoneyOption1;
    }

    public Double getAddMoneyOption2() {
        return addMoneyOption2 == null ? AppKeyValue.ADD_MONEY_OPTION_2 : addMoneyOption2;
    }

    public void setAddMoneyOption2(Double addMoneyOption2) {
        this.addMoneyOption2 = addMoneyOption2;
    }

    public Double getAddMoneyOption3() {
        return addMoneyOption3 == null ? AppKeyValue.ADD_MONEY_OPTION_3 : addMoneyOption3;
    }

    public void setAddMoneyOption3(Double addMoneyOption3) {
        this.addMoneyOption3 = addMoneyOption3;
    }

    public Double getLowBalance() {
        return lowBalance == null ? AppKeyValue.LOW_BALANCE : lowBalance;
    }

    public void setLowBalance(Double lowBalance) {
        this.lowBalance = lowBalance;
    }

    public Double getSGST() {
        return SGST == null ? AppKeyValue.SGST : SGST;
    }

    public void setSGST(Double SGST) {
        this.SGST = SGST;
    }

    public Double getCGST() {
        return CGST == null ? AppKeyValue.CGST : CGST;
    }

    public void setCGST(Double CGST) {
        this.CGST = CGST;
    }

    public String getCurrencyCode() {
        return currencyCode == null ? AppConfig.CURRENCY_CODE : currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Long getAppVersion() {
        // Returns 0 when no version was sent, so any comparison against a real version sees the
        // server value as older or equal.
        return appVersion == null ? 0 : appVersion;
    }

    public void setAppVersion(Long appVersion) {
        this.appVersion = appVersion;
    }

    public Double getReservationTime() {
        return reservationTime == null ? AppKeyValue.RESERVATION_TIME : reservationTime;
    }

    public void setReservationTime(Double reservationTime) {
        this.reservationTime = reservationTime;
    }

    public Integer getNotifyLimit() {
        return notifyLimit == null ? AppKeyValue.NOTIFY_LIMIT : notifyLimit;
    }

    public void setNotifyLimit(Integer notifyLimit) {
        this.notifyLimit = notifyLimit;
    }

    public Integer getReviewImageUploadLimit() {
        return reviewImageUploadLimit == null ? AppKeyValue.REVIEW_IMAGE_UPLOAD_LIMIT : reviewImageUploadLimit;
    }

    public void setReviewImageUploadLimit(Integer reviewImageUploadLimit) {
        this.reviewImageUploadLimit = reviewImageUploadLimit;
    }

    public Integer getStationImageUploadLimit() {
        return stationImageUploadLimit == null ? AppKeyValue.STATION_IMAGE_UPLOAD_LIMIT : stationImageUploadLimit;
    }

    public void setStationImageUploadLimit(Integer stationImageUploadLimit) {
        this.stationImageUploadLimit = stationImageUploadLimit;
    }

    public String getTermsOfUseUrl() {
        return termsOfUseUrl == null ? AppConfig.TERMS_URL : termsOfUseUrl;
    }

    public void setTermsOfUseUrl(String termsOfUseUrl) {
        this.termsOfUseUrl = termsOfUseUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl == null ? AppConfig.PRIVACY_URL : privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl == null ? AppConfig.ABOUT_US_URL : aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getFaqUrl() {
        return faqUrl == null ? AppConfig.FAQ_URL : faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getSupportMobileNumber() {
        return supportMobileNumber == null ? AppConfig.SUPPORT_MOBILE_NUMBER : supportMobileNumber;
    }

    public void setSupportMobileNumber(String supportMobileNumber) {
        this.supportMobileNumber = supportMobileNumber;
    }

    public String getSupportEmail() {
        return supportEmail == null ? AppConfig.SUPPORT_EMAIL : supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    /**
     * A null list gives a new empty list that is not stored, so adding to it does not change this
     * Config.
     */
    public ArrayList<Stripe> getStripeKeys() {
        return stripeKeys == null ? new ArrayList<>() : stripeKeys;
    }

    public void setStripeKeys(ArrayList<Stripe> stripeKeys) {
        this.stripeKeys = stripeKeys;
    }

    /**
     * A null value gives a new Razorpay that is not stored, so setKeyId on the returned object is
     * lost. Its key then reads as Utils.decode("").
     */
    public Razorpay getRazorpay() {
        return razorpay == null ? new Razorpay() : razorpay;
    }

    public void setRazorpay(Razorpay razorpay) {
        this.razorpay = razorpay;
    }

    /**
     * Filters by country code with a case-insensitive match, so a stored code that differs from
     * AppConfig.COUNTRY_CODE only in letter case is still returned.
     */
    public ArrayList<Country> getCountryList() {
        ArrayList<Country> countries = new ArrayList<>();
        // Replaces a null list with an empty one in the field itself, so this getter changes state
        // the first time it runs without server data.
        countryList = countryList == null ? new ArrayList<>() : countryList;

        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).getCountryCode().equalsIgnoreCase(AppConfig.COUNTRY_CODE)) {
                countries.add(countryList.get(i));
            }

        }
        // Returns a new list, so removing items from it leaves the stored country list unchanged.
        return countries;
    }

    public void setCountryList(ArrayList<Country> countryList) {
        this.countryList = countryList;
    }

    /**
     * A non-static inner class, so each instance is tied to a Config instance.
     */
    public class Razorpay {

        @SerializedName("keyId")
        @Expose
        private String keyId;

        public String getKeyId() {
            // A null key is replaced by "" before decoding, so Utils.decode never receives null
            // from here.
            return Utils.decode(keyId == null ? "" : keyId);
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

    }

    /**
     * One Stripe key entry, paired with the currency code it applies to.
     */
    public class Stripe {

        @SerializedName("pk")
        @Expose
        private String pk;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        public String getPk() {
            // Decodes on every call rather than once, so the field always holds the encoded form
            // received from JSON.
            return Utils.decode(pk == null ? "" : pk);
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public String getCurrencyCode() {
            // Returns "" for a missing currency code, not the app-wide default that
            // Config.getCurrencyCode uses.
            return currencyCode == null ? "" : currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

    }

    /**
     * A non-static inner class; getRecurringAmountList creates one inside the enclosing Config to
     * build its default list.
     */
    public class RecurringAmount {

        @SerializedName("amount")
        @Expose
        private Double amount;

        public Double getAmount() {
            // Returns 0 for a null amount, so callers get a number even for an entry sent without
            // an amount.
            return amount == null ? 0 : amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        /**
         * Stores the amount as given, including null, which getAmount later reports as 0.
         */
        public RecurringAmount(Double amount) {
            this.amount = amount;
        }

    }

}
