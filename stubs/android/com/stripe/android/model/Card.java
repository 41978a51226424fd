package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: the card a Token stands for.
 */
public class Card {

    private final String id;
    private final String last4;
    private final Integer expMonth;
    private final Integer expYear;
    private final String name;
    private final CardBrand brand;

    public Card(String id, String last4, Integer expMonth, Integer expYear, String name, CardBrand brand) {
        this.id = id;
        this.last4 = last4;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.name = name;
        this.brand = brand;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    /**
     * Four digits, e.g. 2027.
     */
    public Integer getExpYear() {
        return expYear;
    }

    public String getName() {
        return name;
    }

    public CardBrand getBrand() {
        return brand;
    }
}
