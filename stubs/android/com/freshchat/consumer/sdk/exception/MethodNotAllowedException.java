package com.freshchat.consumer.sdk.exception;

/**
 * Stand-in for the Freshchat Android SDK, which is not served here: thrown when a call is made
 * in a state that does not allow it.
 */
public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
