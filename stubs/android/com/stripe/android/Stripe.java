package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import java.util.UUID;

/**
 * Stand-in for the Stripe Android SDK, which is not served here. Payments are an outside service,
 * so no card is ever charged or tokenized remotely: createCardToken answers unpaid (onError)
 * unless a test sets {@link #paid}. When paid, the token is built locally from the card the
 * widget holds.
 */
public class Stripe {

    /**
     * Switch for tests: true makes createCardToken succeed. Defaults to unpaid.
     */
    public static boolean paid = false;

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /**
     * Answers on the calling thread. A null cardParams (an incomplete card) is an error. The
     * widget has no name field, so the card carries no name.
     */
    public void createCardToken(CardParams cardParams, ApiResultCallback<Token> callback) {
        if (cardParams == null) {
            callback.onError(new IllegalArgumentException("Card details are incomplete."));
        } else if (!paid || publishableKey == null || publishableKey.length() == 0) {
            callback.onError(new IllegalStateException("The payment service is not available."));
        } else {
            String number = cardParams.getNumber();
            Card card = new Card("card_" + UUID.randomUUID().toString().replace("-", ""),
                    number.substring(number.length() - 4), cardParams.getExpMonth(), cardParams.getExpYear(),
                    null, CardBrand.fromCardNumber(number));
            callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", ""), card));
        }
    }
}
