/*
 * Holds a postal address plus a country code and mobile number, serialized by Gson under the
 * @SerializedName keys. Every constructor leaves the fields non-null; setters accept null, and
 * each String getter turns null into an empty string. getAddress reads only through those getters,
 * so it can check lengths without null checks and build one display line from whichever parts are
 * filled in.
 */
package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo {

    /**
     * Serialized as "id", not "addressId".
     */
    @Expose
    @SerializedName("id")
    private Long addressId;
    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("addressLine2")
    private String addressLine2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * Starts with id 0 and every text field empty, so nothing is null until a setter stores one.
     */
    public AddressInfo() {
        addressId = 0L;
        addressLine1 = "";
        addressLine2 = "";
        city = "";
        state = "";
        country = "";
        zipCode = "";
        countryCode = "";
        mobile = "";
    }

    /**
     * Takes six address fields from the location; the id is 0 and the country code and mobile are
     * empty. Null values are kept as they are, and the getters then return them as empty strings.
     */
    public AddressInfo(LocationAddress address) {
        this.addressId = 0L;
        this.addressLine1 = address.getAddressLine1();
        this.addressLine2 = address.getAddressLine2();
        this.city = address.getCity();
        this.state = address.getState();
        this.country = address.getCountry();
        this.zipCode = address.getZipCode();
        this.countryCode = "";
        this.mobile = "";
    }

    /**
     * Copy constructor that puts 0 or an empty string in place of any null in the source.
     */
    public AddressInfo(AddressInfo address) {
        this.addressId = address.getAddressId() == null ? 0L : address.getAddressId();
        this.addressLine1 = address.getAddressLine1() == null ? "" : address.getAddressLine1();
        this.addressLine2 = address.getAddressLine2() == null ? "" : address.getAddressLine2();
        this.city = address.getCity() == null ? "" : address.getCity();
        this.state = address.getState() == null ? "" : address.getState();
        this.country = address.getCountry() == null ? "" : address.getCountry();
        this.zipCode = address.getZipCode() == null ? "" : address.getZipCode();
        this.countryCode = address.getCountryCode() == null ? "" : address.getCountryCode();
        this.mobile = address.getMobile() == null ? "" : address.getMobile();
    }

    /**
     * Joins the filled-in parts with ", " but puts the zip code after " - ", and skips empty parts
     * so no separator doubles up or leads. For example, line1 "12 Main St", city "Pune", country
     * "India", zip "411001" with line2 and state empty gives "12 Main St, Pune, India - 411001",
     * and a lone zip gives just "411001". The country code and mobile are never included.
     */
    public String getAddress() {
        String address = getAddressLine1();

        // Calling length() here is safe from null only because the getters return "" for null.
        if (getAddressLine2().length() > 0) {
            if (address.length() > 0) address += ", " +  getAddressLine2();
            else address = getAddressLine2();
        }

        if (getCity().length() > 0) {
            if (address.length() > 0) address += ", " +  getCity();
            else address = getCity();
        }

        if (getState().length() > 0) {
            if (address.length() > 0) address += ", " +  getState();
            else address = getState();
        }

        if (getCountry().length() > 0) {
            if (address.length() > 0) address += ", " +  getCountry();
            else address = getCountry();
        }

        if (getZipCode().length() > 0) {
            if (address.length() > 0) address += " - " +  getZipCode();
            else address = getZipCode();
        }

        return address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getAddressLine1() {
        // Returns "" for null, and the other String getters below do the same for their own
        // fields.
        return this.addressLine1 == null ? "" : this.addressLine1;
    }

    public void setAddressLine1(String addressLine) {
        this.addressLine1 = addressLine;
    }

    public String getAddressLine2() {
        return this.addressLine2 == null ? "" : this.addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return this.city == null ? "" : this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return this.state == null ? "" : this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return this.country == null ? "" : this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return this.zipCode == null ? "" : this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountryCode() {
        return this.countryCode == null ? "" : this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return this.mobile == null ? "" : this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
