package com.callanor.utils;

import android.util.Patterns;

/**
 * Form input checks. Callers trim the text first.
 */
public class Validate {

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Digits only, with exactly the length Utils.mobileNumberLength gives for the dial code
     * (e.g. "+1" needs 10 digits).
     */
    public static boolean isValidPhone(String countryCodeWithPlus, String number) {
        return number.matches("[0-9]+") && number.length() == Utils.mobileNumberLength(countryCodeWithPlus);
    }
}
