package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: a card token with its card.
 */
public class Token {

    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
