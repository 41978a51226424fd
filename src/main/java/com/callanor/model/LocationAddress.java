package com.callanor.model;

/**
 * A picked address handed from the location search to an address form, which turns it into an
 * AddressInfo. Values are "" rather than null.
 */
public class LocationAddress {

    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String country;
    private String zipCode;

    /**
     * Takes the address parts of a saved search; its display text and coordinates are not kept.
     */
    public LocationAddress(LocationHistory locationHistory) {
        this.addressLine1 = locationHistory.getAddressLine1();
        this.addressLine2 = locationHistory.getAddressLine2();
        this.city = locationHistory.getCity();
        this.state = locationHistory.getState();
        this.country = locationHistory.getCountry();
        this.zipCode = locationHistory.getZipCode();
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZipCode() {
        return zipCode;
    }
}
