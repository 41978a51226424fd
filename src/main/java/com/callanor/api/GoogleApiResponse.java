package com.callanor.api;

/**
 * Response bodies of the Google Maps web APIs.
 */
public class GoogleApiResponse {

    /**
     * Answer of directions/json. Nothing reads it yet.
     */
    public static class Direction {
    }
}
