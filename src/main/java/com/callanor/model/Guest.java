package com.callanor.model;

/**
 * Process-wide details of the guest who paid a pre-authorization. Every field starts as "", so
 * length() can be called on it before any guest exists.
 */
public class Guest {
    public static String uuid = "";
    public static String email = "";
    public static String countryCode = "";
    public static String mobile = "";
    public static String address = "";
    public static String zipCode = "";
}
