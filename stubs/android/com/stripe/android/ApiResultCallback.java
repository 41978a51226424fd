package com.stripe.android;

/**
 * Stand-in for the Stripe Android SDK, which is not served here: the callback that receives the
 * result of a Stripe request.
 */
public interface ApiResultCallback<ResultType> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
