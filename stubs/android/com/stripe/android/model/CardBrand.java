package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: card brands, told apart by the
 * leading digits of the card number.
 */
public enum CardBrand {
    AmericanExpress("American Express"),
    Discover("Discover"),
    MasterCard("MasterCard"),
    Visa("Visa"),
    Unknown("Unknown");

    private final String displayName;

    CardBrand(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static CardBrand fromCardNumber(String number) {
        if (number == null) {
            return Unknown;
        } else if (number.matches("3[47].*")) {
            return AmericanExpress;
        } else if (number.matches("(6011|65|64[4-9]).*")) {
            return Discover;
        } else if (number.matches("(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d\\d|27[01]\\d|2720).*")) {
            return MasterCard;
        } else if (number.startsWith("4")) {
            return Visa;
        } else {
            return Unknown;
        }
    }
}
