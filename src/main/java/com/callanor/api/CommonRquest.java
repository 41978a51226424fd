package com.callanor.api;

/**
 * Request bodies of the common endpoints.
 */
public class CommonRquest {

    /**
     * Body of POST contactUs. No caller builds one yet.
     */
    public static class ContactUs {
    }
}
