package com.callanor.model;

import android.content.Context;
import android.os.Build;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.Utils;

public class Payment {

    // Stripe
    public static class StripePayment {
        public String cardNo = "";
        public String expiryMonth = "";
        public String expiryYear = "";
        public String cardName = "";
        public String cardType = "";
        public boolean defaultCard = false;
        public String billingAddress1 = "";
        public String billingZipcode = "";
        public String customerId = "";
        public String cardId = "";
        public String tokenId = "";
        /**
         * Read from User when the object is built, as are the uuid fields in the other nested
         * classes.
         */
        private String uuid = User.getUuid();
        public String currencyCode = AppConfig.CURRENCY_CODE;
        /**
         * Here amount is a Double, while RazorpayPayment and GooglePayWithStripe hold it as an
         * int.
         */
        public Double amount = 0.0;
        private int orgId = AppConfig.ORG_ID;
        private String orgName = AppConfig.ORG_NAME;
    }

    // Razorpay
    public static class RazorpayPayment {
        private String uuid = User.getUuid();
        public String paymentId = "";
        public int amount = 0;
        private int orgId = AppConfig.ORG_ID;
        private String orgName = AppConfig.ORG_NAME;
        private String deviceType = "Android";
    }

    // PreAuthorized payment
    public static class PreAuthorization {
        public long stationId = 0L;
        public String referNo = "";
        public long portId = 0L;
        public int portPosition = 0;
        public String email = "";
        public String countryCode = "";
        public String phone = "";
        public String billingAddress = "";
        public String zipCode = "";
        public Double authorizeAmount = 0.0;
        public String currencyCode = "";
        public String cardId = "";
        public String cardType = "";
        public String tokenId = "";
        public String paymentId = "";
        public String cardName = "";
        public String cardNo = "";
        public String expiryMonth = "";
        public String expiryYear = "";
        public String CVV = "";
        private String deviceType = "Android";
        /**
         * Built when the object is created, for example manufacturer "Maker" and model "M1" give
         * "Maker M1".
         */
        private String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        private String deviceToken;
        private int orgId = AppConfig.ORG_ID;

        /**
         * When AppKeyValue.DEVICE_TOKEN is empty, a temporary token of "GU" followed by
         * Utils.timestamp() is built and saved through DataProcessor under deviceTempToken. The
         * Context is used only for that. DEVICE_TOKEN must not be null, or length() throws.
         */
        public PreAuthorization(Context context) {
            this.deviceToken = AppKeyValue.DEVICE_TOKEN;
            if (this.deviceToken.length() == 0) {
                this.deviceToken = "GU" + Utils.timestamp();
                DataProcessor dataProcessor = new DataProcessor(context);
                dataProcessor.setString(dataProcessor.deviceTempToken, this.deviceToken);
            }
        }
    }

    // Google pay with stripe
    public static class GooglePayWithStripe {
        /**
         * These fields have no initializers, so unset strings and defaultCard are null and amount
         * is 0. The other nested classes start with "" and 0 instead.
         */
        public String cardNo;
        public String expiryMonth;
        public String expiryYear;
        public String cardName;
        public String cardType;
        public Boolean defaultCard;
        public String billingAddress1;
        public String billingZipcode;
        public String cardId;
        public String token;
        private String uuid = User.getUuid();
        public int amount;
        public int orgId = AppConfig.ORG_ID;
        public String orgName = AppConfig.ORG_NAME;
    }
}
