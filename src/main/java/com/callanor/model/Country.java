/*
 * Reads one country entry through Gson and returns its countryCode, giving "" in place of a
 * missing value.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the config key "country".
 */
public class Country {
    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return (this.countryCode == null ? "" : this.countryCode);
    }
}
