package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: the card details entered in a
 * CardInputWidget (the widget has checked the CVC; it is not needed past that).
 */
public class CardParams {

    private final String number;
    private final int expMonth;
    private final int expYear;

    public CardParams(String number, int expMonth, int expYear) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }

    public String getNumber() {
        return number;
    }

    public int getExpMonth() {
        return expMonth;
    }

    /**
     * Four digits, e.g. 2027.
     */
    public int getExpYear() {
        return expYear;
    }
}
