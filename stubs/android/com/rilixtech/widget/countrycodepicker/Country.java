package com.rilixtech.widget.countrycodepicker;

/**
 * Stand-in for the rilixtech CountryCodePicker library, which is not served here: a country the
 * picker offers, with its ISO name code and its dialling code (digits only, no plus).
 */
public class Country {

    private final String nameCode;
    private final String phoneCode;
    private final String name;

    public Country(String nameCode, String phoneCode, String name) {
        this.nameCode = nameCode;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }
}
