/*
 * Gathers station details into one object, which three constructors fill from a Station, a
 * SitePort booking row or a SiteToStation site row. Each constructor first runs the no-argument
 * one, so any field its source does not supply keeps an empty-string, 0, 0.0 or false default.
 * After construction, callers can overwrite chosen fields through the setters before the object is
 * handed on, such as charger type, currency, access or connected-time billing. Among the
 * constructors, only the Station one sets GST.
 */
package com.callanor.model;

/**
 * The flat station details the port screens need: ids, names, pricing, billing and access. It is
 * also passed between screens as Gson JSON (extra "stationShort"), so it holds plain values only.
 * Every field starts non-null.
 */
public class StationShort {

    private Long stationId;
    private Long siteId;
    private String referNo;
    private String stationName;
    private String stationType;
    private String stationMode;
    private String chargerType;
    /**
     * Set by the Station and SiteToStation constructors or by setCapacity; an object built from a
     * SitePort keeps 0.0.
     */
    private Double capacity;
    private String currencyCode;
    private String currencySymbol;
    /**
     * Only the Station constructor or setTransactionFee writes this; the SitePort and
     * SiteToStation constructors leave it at 0.0.
     */
    private Double transactionFee;
    private Double payAsYouGoProcessingFee;
    private Double payAsYouGoPreAuthorizationAmount;
    /**
     * Written by the Station constructor or setSalesTaxPer, and otherwise stays 0.0.
     */
    private Double salesTaxPer;
    /**
     * SGST + CGST of the station, for example 9.0 + 9.0 = 18.0.
     */
    private Double GST;
    private Boolean reservation;
    private Double cancelReservationFee;
    /**
     * Written only by the Station constructor or setNotify; every other path leaves it false.
     */
    private Boolean notify;
    private Boolean driverGroup;
    /**
     * The Station constructor or the setters fill the four connected-time billing fields; the
     * SitePort and SiteToStation constructors leave them at false, "" and 0.0.
     */
    private Boolean connectedTimeBilling;
    private String connectedTimeBillingUnit;
    private Double connectedTimeBillingPrice;
    private Double connectedTimeBillingGraceTime;
    /**
     * The SiteToStation constructor takes the three access flags from the site, and the Station
     * constructor from the station's site; an object built from a SitePort has all three false.
     */
    private Boolean publicAccess;
    private Boolean privateAccess;
    private Boolean fleetAccess;

    /**
     * stationType starts as "json", as in Station.
     */
    public StationShort() {
        // Gson uses this no-argument constructor when the extra is read back, so any field missing
        // from the JSON keeps the value set here.
        this.stationId = 0L;
        this.siteId = 0L;
        this.referNo = "";
        this.stationName = "";
        this.stationType = "json";
        this.stationMode = "";
        this.chargerType = "";
        this.capacity = 0.0;
        this.currencyCode = "";
        this.currencySymbol = "";
        this.transactionFee = 0.0;
        this.payAsYouGoProcessingFee = 0.0;
        this.payAsYouGoPreAuthorizationAmount = 0.0;
        this.salesTaxPer = 0.0;
        this.GST = 0.0;
        this.reservation = false;
        this.cancelReservationFee = 0.0;
        this.notify = false;
        this.driverGroup = false;
        this.connectedTimeBilling = false;
        this.connectedTimeBillingUnit = "";
        this.connectedTimeBillingPrice = 0.0;
        this.connectedTimeBillingGraceTime = 0.0;
        this.publicAccess = false;
        this.privateAccess = false;
        this.fleetAccess = false;
    }

    /**
     * Takes everything from a full station; currency and access come from its site. The station
     * is expected to be a null-free copy (Station(Station)).
     */
    public StationShort(Station station) {
        // All 26 fields are reassigned below, so when this constructor ends every value comes from
        // the station and none is left at its default.
        this();
        this.stationId = station.getId();
        this.siteId = station.getSiteId();
        this.referNo = station.getReferNo();
        this.stationName = station.getName();
        this.stationType = station.getStationType();
        this.stationMode = station.getStationMode();
        this.chargerType = station.getChargerType();
        this.capacity = station.getCapacity();
        // Both currency values and all three access flags call station.getSite(), so the site must
        // be present or these lines throw.
        this.currencyCode = station.getSite().getCurrencyCode();
        this.currencySymbol = station.getSite().getCurrencySymbol();
        this.transactionFee = station.getTransactionFee();
        this.payAsYouGoProcessingFee = station.getPayAsYouGoProcessingFee();
        this.payAsYouGoPreAuthorizationAmount = station.getPayAsYouGoPreAuthorizationAmount();
        this.salesTaxPer = station.getSalesTaxPer();
        // Both tax parts are unboxed for the sum, so each must be non-null.
        this.GST = station.getSGST() + station.getCGST();
        this.reservation = station.getReservation();
        this.cancelReservationFee = station.getCancelReservationFee();
        this.notify = station.getNotify();
        this.driverGroup = station.getDriverGroup();
        this.connectedTimeBilling = station.getConnectedTimeBilling();
        this.connectedTimeBillingUnit = station.getConnectedTimeBillingUnit();
        this.connectedTimeBillingPrice = station.getConnectedTimeBillingPrice();
        this.connectedTimeBillingGraceTime = station.getConnectedTimeBillingGraceTime();
        this.publicAccess = station.getSite().getPublicAccess();
        this.privateAccess = station.getSite().getPrivateAccess();
        this.fleetAccess = station.getSite().getFleetAccess();
    }

    /**
     * For a reservation from the book-slot list. Only the station identity, charger type,
     * currency symbol and reservation flag are known there; the rest keeps its defaults.
     */
    public StationShort(long siteId, SitePort sitePort) {
        // Fields not set below keep their defaults; for example, getTransactionFee() returns 0.0,
        // getStationType() returns "json" and getFleetAccess() returns false.
        this();
        this.stationId = sitePort.getStationId();
        this.siteId = siteId;
        this.referNo = sitePort.getReferNo();
        this.stationName = sitePort.getStationName();
        this.chargerType = sitePort.getChargerType();
        this.currencySymbol = sitePort.getCurrencySymbol();
        this.reservation = sitePort.getReservation();
    }

    /**
     * For a station row of a site. Charger type, currency and access come from the site; the
     * caller may replace charger type and currency with the station's own. The reservation and
     * guest amounts go on to the port screen, whose refresh does not bring them.
     */
    public StationShort(SiteToStation site, SiteToStation.Station station) {
        // This path leaves transactionFee, salesTaxPer, GST, notify, driverGroup and the
        // connected-time billing fields at their defaults, for the caller or the setters to fill.
        this();
        this.stationId = station.getStationId();
        this.siteId = site.getId();
        this.referNo = station.getReferNo();
        this.stationName = station.getName();
        this.stationMode = station.getStationMode();
        this.chargerType = site.getChargerType();
        this.capacity = station.getCapacity();
        this.currencyCode = site.getCurrencyCode();
        this.currencySymbol = site.getCurrencySymbol();
        this.payAsYouGoProcessingFee = station.getPayAsYouGoProcessingFee();
        this.payAsYouGoPreAuthorizationAmount = station.getPayAsYouGoPreAuthorizationAmount();
        this.reservation = station.getReservation();
        this.cancelReservationFee = station.getCancelReservationFee();
        this.publicAccess = site.getPublicAccess();
        this.privateAccess = site.getPrivateAccess();
        this.fleetAccess = site.getFleetAccess();
    }

    public Long getStationId() {
        return stationId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationType() {
        return stationType;
    }

    public String getStationMode() {
        return stationMode;
    }

    public void setStationMode(String stationMode) {
        this.stationMode = stationMode;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public Double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(Double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public Double getPayAsYouGoProcessingFee() {
        return payAsYouGoProcessingFee;
    }

    public Double getPayAsYouGoPreAuthorizationAmount() {
        return payAsYouGoPreAuthorizationAmount;
    }

    public Double getSalesTaxPer() {
        return salesTaxPer;
    }

    public void setSalesTaxPer(Double salesTaxPer) {
        this.salesTaxPer = salesTaxPer;
    }

    /**
     * Returns the SGST plus CGST sum for an object built from a Station and 0.0 for one built by
     * the other two constructors, since no setter changes it.
     */
    public Double getGST() {
        return GST;
    }

    public Boolean getReservation() {
        return reservation;
    }

    public Double getCancelReservationFee() {
        return cancelReservationFee;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public Boolean getDriverGroup() {
        return driverGroup;
    }

    /**
     * Apart from the Station constructor, this is the only writer of driverGroup; the other two
     * constructors leave it false.
     */
    public void setDriverGroup(Boolean driverGroup) {
        this.driverGroup = driverGroup;
    }

    public Boolean getConnectedTimeBilling() {
        return connectedTimeBilling;
    }

    /**
     * Objects not built from a Station get connected-time billing only through this setter and the
     * unit, price and grace-time setters; otherwise billing stays off at false.
     */
    public void setConnectedTimeBilling(Boolean connectedTimeBilling) {
        this.connectedTimeBilling = connectedTimeBilling;
    }

    public String getConnectedTimeBillingUnit() {
        return connectedTimeBillingUnit;
    }

    public void setConnectedTimeBillingUnit(String connectedTimeBillingUnit) {
        this.connectedTimeBillingUnit = connectedTimeBillingUnit;
    }

    public Double getConnectedTimeBillingPrice() {
        return connectedTimeBillingPrice;
    }

    public void setConnectedTimeBillingPrice(Double connectedTimeBillingPrice) {
        this.connectedTimeBillingPrice = connectedTimeBillingPrice;
    }

    public Double getConnectedTimeBillingGraceTime() {
        return connectedTimeBillingGraceTime;
    }

    public void setConnectedTimeBillingGraceTime(Double connectedTimeBillingGraceTime) {
        this.connectedTimeBillingGraceTime = connectedTimeBillingGraceTime;
    }

    /**
     * Along with setPrivateAccess and setFleetAccess, this lets a caller replace the access flags
     * the constructors set.
     */
    public void setPublicAccess(Boolean publicAccess) {
        this.publicAccess = publicAccess;
    }

    public Boolean getPrivateAccess() {
        return privateAccess;
    }

    public void setPrivateAccess(Boolean privateAccess) {
        this.privateAccess = privateAccess;
    }

    public Boolean getFleetAccess() {
        return fleetAccess;
    }

    public void setFleetAccess(Boolean fleetAccess) {
        this.fleetAccess = fleetAccess;
    }
}
