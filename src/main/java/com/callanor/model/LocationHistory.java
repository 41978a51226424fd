/*
 * Stores one searched location as a Room row with an auto-numbered id, display text, separate
 * address parts and coordinates. Room reads and writes the private fields through the matching
 * getter and setter pairs. Setters store whatever they get, null included, while the text getters
 * return "" for null, so every read of a text column yields a string.
 */
package com.callanor.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A searched location kept on the device (Room table "location_history"). address is the
 * display text and may hold HTML; the parts below it fill address forms. String getters turn null
 * into "", so callers can call length() on them.
 */
@Entity(tableName = "location_history")
public class LocationHistory {

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns a new row id, so an
     * object reused for a new row needs its id set back to 0 first.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "address")
    private String address;
    @ColumnInfo(name = "addressLine1")
    private String addressLine1;
    @ColumnInfo(name = "addressLine2")
    private String addressLine2;
    @ColumnInfo(name = "city")
    private String city;
    @ColumnInfo(name = "state")
    private String state;
    @ColumnInfo(name = "country")
    private String country;
    @ColumnInfo(name = "zipCode")
    private String zipCode;
    /**
     * Latitude and longitude are primitive doubles: they cannot be null and read 0.0 until set.
     */
    @ColumnInfo(name = "latitude")
    private double latitude;
    @ColumnInfo(name = "longitude")
    private double longitude;

    /**
     * id stays 0 until Room assigns one on insert.
     */
    public LocationHistory() {
        // Starting every text column at "" means a row inserted before any setter call stores
        // empty text rather than NULL.
        this.address = "";
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.zipCode = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The null check is needed because the setters, and Room through them, may store null.
     */
    public String getAddress() {
        return (this.address == null ? "" : this.address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLine1() {
        return (this.addressLine1 == null ? "" : this.addressLine1);
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return (this.addressLine2 == null ? "" : this.addressLine2);
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return (this.city == null ? "" : this.city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return (this.state == null ? "" : this.state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return (this.country == null ? "" : this.country);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return (this.zipCode == null ? "" : this.zipCode);
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
