/*
 * Holds one EV charging station record as Gson maps it from JSON: fees, taxes, reservation and
 * connected-time billing settings, location, site details, time-based prices and a list of ports.
 * The no-arg constructor gives every field a non-null default. The copy constructor is the
 * normalising step for a parsed object: it makes no assumption that any field of its source is
 * set, replaces each null with a default, and derives the deep link, name and address when they
 * are empty. Port bundles per-port prices with a Connector, Status and ActiveTransaction, and can
 * also be built from SiteToStation.Station.Port or SitePort values. Site, TimeBasedPricing,
 * Coordinates and StationProvision follow the same pattern of empty defaults plus null-filling
 * copy constructors.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Station {
    /**
     * Entries with a start time, end time, price and price unit. The list gets a non-null value
     * three times: here, in the no-arg constructor, and from the source (or a new empty list) in
     * the copy constructor.
     */
    @SerializedName("timeBasedPricing")
    @Expose
    private ArrayList<TimeBasedPricing> timeBasedPricing = new ArrayList<>();



    /**
     * The station's ports. Nothing in this class ties the size of this list to portQuantity; both
     * are read and stored separately.
     */
    @SerializedName("ports")
    @Expose
    private ArrayList<Port> ports = new ArrayList<>();
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("siteId")
    @Expose
    private Long siteId;
    @SerializedName("referNo")
    @Expose
    private String referNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("stationName")
    @Expose
    private String stationName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("stationAddress")
    @Expose
    private String stationAddress;
    @SerializedName("deepLink")
    @Expose
    private String deepLink;
    @SerializedName("evseType")
    @Expose
    private String level; // gateway value is evseType
    @SerializedName("operatorName")
    @Expose
    private String operatorName;
    @SerializedName("operatorLogo")
    @Expose
    private String operatorLogo;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("ownerLogo")
    @Expose
    private String ownerLogo;
    /**
     * Float rather than Double. The defaults use 0.0f so that boxing yields a Float.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;
    @SerializedName("reviewCount")
    @Expose
    private Long reviewCount;
    @SerializedName("stationType")
    @Expose
    private String stationType;
    @SerializedName("stationMode")
    @Expose
    private String stationMode;
    @SerializedName("stationStatus")
    @Expose
    private String stationStatus;

    @SerializedName("chargerType")
    @Expose
    private String chargerType;
    /**
     * The station-level capacity. Each Port also has its own capacity field, and the two are set
     * independently.
     */
    @SerializedName("capacity")
    @Expose
    private Double capacity;
    @SerializedName("ada")
    @Expose
    private String ada;
    /**
     * The transaction, pay-as-you-go and tax amounts below are only stored here. No method in this
     * class combines them into a total.
     */
    @SerializedName("transactionFee")
    @Expose
    private Double transactionFee;
    @SerializedName("payAsYouGoProcessingFee")
    @Expose
    private Double payAsYouGoProcessingFee;
    @SerializedName("payAsYouGoPreAuthorizationAmount")
    @Expose
    private Double payAsYouGoPreAuthorizationAmount;
    /**
     * Read from the JSON key "salesTaxPerc". The getter and setter use the shorter name
     * SalesTaxPer.
     */
    @SerializedName("salesTaxPerc")
    @Expose
    private Double salesTaxPer;

    @SerializedName("sgst")
    @Expose
    private Double SGST;
    @SerializedName("cgst")
    @Expose
    private Double CGST;


    /**
     * Filled from the key "privacy". The no-arg constructor sets it to an empty string, but the
     * copy constructor falls back to AppConfig.PRIVACY_URL. A normalised copy therefore carries
     * the configured link when the source had none.
     */
    @SerializedName("privacy")
    @Expose
    private String privacyURL;
    @SerializedName("termsOfUse")
    @Expose
    private String termsOfUseURL;

    /**
     * The reservation flag and its two fees are stored side by side. Nothing here checks that the
     * fees are zero when reservation is false.
     */
    @SerializedName("reservation")
    @Expose
    private Boolean reservation;
    @SerializedName("reservationFee")
    @Expose
    private Double reservationFee;
    @SerializedName("cancelReservationFee")
    @Expose
    private Double cancelReservationFee;
    @SerializedName("favourite")
    @Expose
    private Boolean favourite;
    @SerializedName("notify")
    @Expose
    private Boolean notify;
    @SerializedName("driverGroup")
    @Expose
    private Boolean driverGroup;

    /**
     * The connected-time group is read from the keys connectedTimeFlag, connectedTimeUnits,
     * connectedTimePrice and graceTime. The Java names spell them out as connectedTimeBilling
     * fields.
     */
    @SerializedName("connectedTimeFlag")
    @Expose
    private Boolean connectedTimeBilling;
    @SerializedName("connectedTimeUnits")
    @Expose
    private String connectedTimeBillingUnit;
    @SerializedName("connectedTimePrice")
    @Expose
    private Double connectedTimeBillingPrice;
    @SerializedName("graceTime")
    @Expose
    private Double connectedTimeBillingGraceTime;

    /**
     * Kept as reported by the payload. It is not computed from ports.size().
     */
    @SerializedName("portQuantity")
    @Expose
    private Integer portQuantity;

    /**
     * Images and facilities (below) share the element type Image, so both lists are handled the
     * same way by Gson and by the copy constructor.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<Image> images;
    /**
     * Coordinates and StationProvision are inner, non-static classes. Their instances hold a
     * reference to the Station that created them, which is why only Station code creates them in
     * this class.
     */
    @SerializedName("coordinates")
    @Expose
    private Coordinates coordinates;
    @SerializedName("stationProvision")
    @Expose
    private StationProvision stationProvision;
    @SerializedName("site")
    @Expose
    private Site site;
    @SerializedName("ratingsAndReview")
    @Expose
    private ArrayList<RatingsAndReview> ratingsAndReview;
    @SerializedName("facilities")
    @Expose
    private ArrayList<Image> facilities;


    // class initialization
    public Station() {
        // Sets every field to a non-null value: empty strings, zero numbers, false flags, empty
        // lists and default nested objects. Callers can then use length() and unboxing on a fresh
        // Station without null checks.
        this.id = 0L;
        this.siteId = 0L;
        this.referNo = "";
        this.name = "";
        this.stationName = "";
        this.address = "";
        this.stationAddress = "";
        this.deepLink = "";
        this.level = "";
        this.operatorName = "";
        this.operatorLogo = "";
        this.ownerName = "";
        this.ownerLogo = "";
        this.rating = 0.0f;
        this.reviewCount = 0L;
        // stationType is the one string field whose default is not empty; it gets "json". The copy
        // constructor uses the same value for a null source field, so both paths agree.
        this.stationType = "json";
        this.stationMode = "";
        this.stationStatus = "";
        this.chargerType = "";
        this.capacity = 0.0;
        this.ada = "";
        this.transactionFee = 0.0;
        this.payAsYouGoProcessingFee = 0.0;
        this.payAsYouGoPreAuthorizationAmount = 0.0;
        this.salesTaxPer = 0.0;
        this.SGST = 0.0;
        this.CGST = 0.0;

        // Here the links stay empty. Contrast the copy constructor, which substitutes AppConfig
        // values.
        this.privacyURL = "";
        this.termsOfUseURL = "";

        this.reservation = false;
        this.reservationFee = 0.0;
        this.cancelReservationFee = 0.0;
        this.favourite = false;
        this.notify = false;
        this.driverGroup = false;

        this.connectedTimeBilling = false;
        this.connectedTimeBillingUnit = "";
        this.connectedTimeBillingPrice = 0.0;
        this.connectedTimeBillingGraceTime = 0.0;

        this.portQuantity = 0;
        // ports was already given an empty list by its field initializer. Reassigning it leaves
        // the same end state, an empty list.
        this.ports = new ArrayList<>();
        this.images = new ArrayList<>();
        // Builds a default Coordinates of 0.0, 0.0 bound to this Station. The same happens for
        // StationProvision below.
        this.coordinates = new Coordinates();
        this.stationProvision = new StationProvision();
        this.site = new Site();
        this.ratingsAndReview = new ArrayList<>();
        this.facilities = new ArrayList<>();
        this.timeBasedPricing = new ArrayList<>();
    }

    // copy constructor, filling missing values with defaults
    public Station(Station station) {

        // Each line keeps the source value or, when the source field is null, the same default the
        // no-arg constructor uses. For example, a source with id null and rating 4.5f gives a copy
        // with id 0L and rating 4.5f.
        this.id = station.id == null ? 0L : station.id;
        this.siteId = station.siteId == null ? 0L : station.siteId;
        this.referNo = station.referNo == null ? "" : station.referNo;
        this.name = station.name == null ? "" : station.name;
        this.stationName = station.stationName == null ? "" : station.stationName;
        this.address = station.address == null ? "" : station.address;
        this.stationAddress = station.stationAddress == null ? "" : station.stationAddress;
        this.deepLink = station.deepLink == null ? "" : station.deepLink;
        this.level = station.level == null ? "" : station.level;
        this.operatorName = station.operatorName == null ? "" : station.operatorName;
        this.operatorLogo = station.operatorLogo == null ? "" : station.operatorLogo;
        this.ownerName = station.ownerName == null ? "" : station.ownerName;
        this.ownerLogo = station.ownerLogo == null ? "" : station.ownerLogo;
        this.rating = station.rating == null ? 0.0f : station.rating;
        this.reviewCount = station.reviewCount == null ? 0L : station.reviewCount;
        this.stationType = station.stationType == null ? "json" : station.stationType;
        this.stationMode = station.stationMode == null ? "" : station.stationMode;
        this.stationStatus = station.stationStatus == null ? "" : station.stationStatus;
        this.chargerType = station.chargerType == null ? "" : station.chargerType;
        this.capacity = station.capacity == null ? 0.0 : station.capacity;
        this.ada = station.ada == null ? "" : station.ada;
        this.transactionFee = station.transactionFee == null ? 0.0 : station.transactionFee;
        this.payAsYouGoProcessingFee = station.payAsYouGoProcessingFee == null ? 0.0 : station.payAsYouGoProcessingFee;
        this.payAsYouGoPreAuthorizationAmount = station.payAsYouGoPreAuthorizationAmount == null ? 0.0 : station.payAsYouGoPreAuthorizationAmount;
        this.salesTaxPer = station.salesTaxPer == null ? 0.0 : station.salesTaxPer;
        this.SGST = station.SGST == null ? 0.0 : station.SGST;
        this.CGST = station.CGST == null ? 0.0 : station.CGST;

        // Unlike the empty-string defaults elsewhere, missing legal links are filled from
        // AppConfig. For example, a source with privacy null gets AppConfig.PRIVACY_URL, while an
        // empty string from the source is kept as is.
        this.privacyURL = station.privacyURL == null ? AppConfig.PRIVACY_URL : station.privacyURL;
        this.termsOfUseURL = station.termsOfUseURL == null ? AppConfig.TERMS_URL : station.termsOfUseURL;

        // Boolean fields fall back to false. A source value of Boolean.FALSE and a missing one
        // give the same result.
        this.reservation = station.reservation == null ? false : station.reservation;
        this.reservationFee = station.reservationFee == null ? 0.0 : station.reservationFee;
        this.cancelReservationFee = station.cancelReservationFee == null ? 0.0 : station.cancelReservationFee;
        this.favourite = station.favourite == null ? false : station.favourite;
        this.notify = station.notify == null ? false : station.notify;
        this.driverGroup = station.driverGroup == null ? false : station.driverGroup;

        this.connectedTimeBilling = station.connectedTimeBilling == null ? false : station.connectedTimeBilling;
        this.connectedTimeBillingUnit = station.connectedTimeBillingUnit == null ? "" : station.connectedTimeBillingUnit;
        this.connectedTimeBillingPrice =  station.connectedTimeBillingPrice == null ? 0.0 : station.connectedTimeBillingPrice;
        this.connectedTimeBillingGraceTime = station.connectedTimeBillingGraceTime == null ? 0.0 : station.connectedTimeBillingGraceTime;

        // portQuantity is copied from its own field and not recomputed from the ports list.
        this.portQuantity = station.portQuantity == null ? 0 : station.portQuantity;
        // The lists (ports, images, ratingsAndReview, facilities, timeBasedPricing) are assigned
        // by reference when present. The copy and its source then share the same list objects, so
        // adding or removing a port through one is seen through the other.
        this.ports = station.ports == null ? new ArrayList<>() : station.ports;
        this.images = station.images == null ? new ArrayList<>() : station.images;
        // Coordinates, StationProvision and Site are copied through their own copy constructors.
        // The copy therefore gets fresh objects whose null fields are also filled, and later edits
        // to them do not touch the source.
        this.coordinates = station.coordinates == null ? new Coordinates() : new Coordinates(station.coordinates);
        this.stationProvision = station.stationProvision == null ? new StationProvision() : new StationProvision(station.stationProvision);
        // Site's copy constructor also fills a missing currency code and symbol from AppConfig.
        this.site = station.site == null ? new Site() : new Site(station.site);
        this.ratingsAndReview = station.ratingsAndReview == null ? new ArrayList<>() : station.ratingsAndReview;
        this.facilities = station.facilities == null ? new ArrayList<>() : station.facilities;
        this.timeBasedPricing = station.timeBasedPricing == null ? new ArrayList<>() : station.timeBasedPricing;

        // This runs after referNo has been normalised, so referNo is never null here. For example,
        // deepLink "" and referNo "ST-7" give AppConfig.PORTAL_URL + "#/qrscan/ST-7". With both
        // empty, the link ends in "#/qrscan/" with no reference appended.
        if (this.deepLink.length() == 0) {
            this.deepLink = AppConfig.PORTAL_URL + "#/qrscan/" + this.referNo;
        }

        // Both fields are already non-null at this point. A missing name takes the stationName
        // value; for example, name "" and stationName "Bay 2" give name "Bay 2". With both empty,
        // name stays "".
        if (this.name.length() == 0) {
            this.name = this.stationName;
        }

        // Same fallback as for name. An empty address takes stationAddress, and both are already
        // non-null.
        if (this.address.length() == 0) {
            this.address = this.stationAddress;
        }

    }

    public Long getId() {
        return id;
    }

    /**
     * Setters store whatever they are given, including null. The non-null state set up by the
     * constructors only holds until a caller passes null.
     */
    public void setId(Long id) {
        this.id = id;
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

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Returns the value Gson read into level.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorLogo() {
        return operatorLogo;
    }

    public void setOperatorLogo(String operatorLogo) {
        this.operatorLogo = operatorLogo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLogo() {
        return ownerLogo;
    }

    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Long getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Long reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getStationMode() {
        return stationMode;
    }

    public void setStationMode(String stationMode) {
        this.stationMode = stationMode;
    }

    public String getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(String stationStatus) {
        this.stationStatus = stationStatus;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public Double getCapacity() {
        return capacity;
    }

    public void setCapacity(Double capacity) {
        this.capacity = capacity;
    }

    public String getAda() {
        return ada;
    }

    public void setAda(String ada) {
        this.ada = ada;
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

    public void setPayAsYouGoProcessingFee(Double payAsYouGoProcessingFee) {
        this.payAsYouGoProcessingFee = payAsYouGoProcessingFee;
    }

    public Double getPayAsYouGoPreAuthorizationAmount() {
        return payAsYouGoPreAuthorizationAmount;
    }

    public void setPayAsYouGoPreAuthorizationAmount(Double payAsYouGoPreAuthorizationAmount) {
        this.payAsYouGoPreAuthorizationAmount = payAsYouGoPreAuthorizationAmount;
    }

    /**
     * Returns the value mapped from "salesTaxPerc". The getter does no scaling or rounding.
     */
    public Double getSalesTaxPer() {
        return salesTaxPer;
    }

    public void setSalesTaxPer(Double salesTaxPer) {
        this.salesTaxPer = salesTaxPer;
    }

    /**
     * The getter pairs for SGST and CGST return their doubles unchanged and are independent of
     * salesTaxPer.
     */
    public Double getSGST() {
        return SGST;
    }

    public void setSGST(Double SGST) {
        this.SGST = SGST;
    }

    public Double getCGST() {
        return CGST;
    }

    public void setCGST(Double CGST) {
        this.CGST = CGST;
    }

    /**
     * After the copy constructor this is the payload value when there was one, otherwise
     * AppConfig.PRIVACY_URL.
     */
    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }

    public String getTermsOfUseURL() {
        return termsOfUseURL;
    }

    public void setTermsOfUseURL(String termsOfUseURL) {
        this.termsOfUseURL = termsOfUseURL;
    }

    public Boolean getReservation() {
        return reservation;
    }

    public void setReservation(Boolean reservation) {
        this.reservation = reservation;
    }

    public Double getReservationFee() {
        return reservationFee;
    }

    public void setReservationFee(Double reservationFee) {
        this.reservationFee = reservationFee;
    }

    public Double getCancelReservationFee() {
        return cancelReservationFee;
    }

    public void setCancelReservationFee(Double cancelReservationFee) {
        this.cancelReservationFee = cancelReservationFee;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public Boolean getDriverGroup() {
        return driverGroup;
    }

    public void setDriverGroup(Boolean driverGroup) {
        this.driverGroup = driverGroup;
    }

    public Boolean getConnectedTimeBilling() {
        return connectedTimeBilling;
    }

    /**
     * Stores the flag as given; the parameter name is used as it stands.
     */
    public void setConnectedTimeBilling(Boolean tempTimeBasedBilling) {
        this.connectedTimeBilling = tempTimeBasedBilling;
    }

    public String getConnectedTimeBillingUnit() {
        return connectedTimeBillingUnit;
    }

    public void setConnectedTimeBillingUnit(String tempBasedBillingUnit) {
        this.connectedTimeBillingUnit = tempBasedBillingUnit;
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
     * Returns the live list, not a copy. After Station(Station) it may also be the source
     * station's list.
     */
    public ArrayList<TimeBasedPricing> getTimeBasedPricing() { return timeBasedPricing; }

    public void setTimeBasedPricing(ArrayList<TimeBasedPricing> timeBasedPricing) {
        this.timeBasedPricing = timeBasedPricing;
    }

    public Integer getPortQuantity() {
        return portQuantity;
    }

    public void setPortQuantity(Integer portQuantity) {
        this.portQuantity = portQuantity;
    }

    /**
     * Returns the list object itself, so callers can add or remove ports in place. Any Station
     * copied from or into this one sees the change, because the copy constructor shares the list.
     */
    public ArrayList<Port> getPorts() {
        return ports;
    }

    /**
     * Replaces the list reference. portQuantity is left unchanged.
     */
    public void setPorts(ArrayList<Port> ports) {
        this.ports = ports;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public StationProvision getStationProvision() {
        return stationProvision;
    }

    public void setStationProvision(StationProvision stationProvision) {
        this.stationProvision = stationProvision;
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public ArrayList<RatingsAndReview> getRatingsAndReview() {
        return ratingsAndReview;
    }

    public void setRatingsAndReview(ArrayList<RatingsAndReview> ratingsAndReview) {
        this.ratingsAndReview = ratingsAndReview;
    }

    public ArrayList<Image> getFacilities() {
        return facilities;
    }

    public void setFacilities(ArrayList<Image> facilities) {
        this.facilities = facilities;
    }

    /**
     * Latitude and longitude as Doubles. Being an inner class, it can only be created with an
     * enclosing Station, as the Station constructors do.
     */
    public class Coordinates {
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        // class initialization
        public Coordinates() {
            // The default position is 0.0, 0.0. A caller cannot tell this apart from a real
            // position at that point.
            latitude = 0.0;
            longitude = 0.0;
        }

        // copy constructors
        public Coordinates(Coordinates coordinates) {
            // Each null coordinate becomes 0.0 independently. A source with latitude 12.5 and
            // longitude null gives 12.5, 0.0.
            this.latitude = coordinates.latitude == null ? 0.0 : coordinates.latitude;
            this.longitude = coordinates.longitude == null ? 0.0 : coordinates.longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

    }

    /**
     * One port of a station. It holds three price and unit pairs, time-limit pricing fields, a
     * reservation id, and the nested Connector, Status and ActiveTransaction. It is static nested,
     * so it can be built without a Station, as the constructors from the other port models do.
     */
    public static class Port {

        @SerializedName("id")
        @Expose
        private Long id;
        /**
         * The JSON key is "displayName" but the field is portName. Connector has its own
         * displayName, which is a separate value.
         */
        @SerializedName("displayName")
        @Expose
        private String portName;
        @SerializedName("capacity")
        @Expose
        private Double capacity;
        /**
         * First of three price and unit pairs, read from vendingPricePerUnit and vendingPriceUnit;
         * the 1 and 2 suffixes hold the other two pairs. The getters and setters keep the
         * portPrice naming.
         */
        @SerializedName("vendingPricePerUnit")
        @Expose
        private Double portPrice;
        @SerializedName("vendingPriceUnit")
        @Expose
        private String portPriceUnit;
        @SerializedName("vendingPricePerUnit1")
        @Expose
        private Double portPrice1;
        @SerializedName("vendingPriceUnit1")
        @Expose
        private String portPriceUnit1;
        @SerializedName("vendingPricePerUnit2")
        @Expose
        private Double portPrice2;
        @SerializedName("vendingPriceUnit2")
        @Expose
        private String portPriceUnit2;
        /**
         * Read from "advPricing". Both conversion constructors set it to false whatever the source
         * holds.
         */
        @SerializedName("advPricing")
        @Expose
        private Boolean advancePricing;
        @SerializedName("postTimeLimitPrice")
        @Expose
        private Double postTimeLimitPrice;
        @SerializedName("postLimitTiming")
        @Expose
        private Double postLimitTiming;
        @SerializedName("reservationId")
        @Expose
        private Long reservationId;
        /**
         * Read from the key "standard".
         */
        @SerializedName("standard")
        @Expose
        private Connector connector;
        /**
         * Read from "statusNotification". Status and ocppActiveTransaction are nested objects, not
         * plain strings.
         */
        @SerializedName("statusNotification")
        @Expose
        private Status status;
        @SerializedName("ocppActiveTransaction")
        @Expose
        private ActiveTransaction activeTransaction;

        // class initialization
        public Port() {
            // Every field gets a non-null default. The connector defaults to "J1772" for both
            // names and the status to AppKeyValue.UNKNOWN.
            id = 0L;
            portName = "";
            capacity = 0.0;
            portPrice = 0.0;
            portPriceUnit = "";
            portPrice1 = 0.0;
            portPriceUnit1 = "";
            portPrice2 = 0.0;
            portPriceUnit2 = "";
            advancePricing = false;
            postTimeLimitPrice = 0.0;
            postLimitTiming = 0.0;
            reservationId = 0L;
            connector = new Connector();
            status = new Status();
            activeTransaction = new ActiveTransaction();
        }

        /**
         * Scalar fields fall back to the no-arg defaults when null. The connector, status and
         * activeTransaction are taken by reference when present, so the copy and the source share
         * those objects, unlike Station's copy of its nested parts.
         */
        public Port(Port port) {
            this.id = port.id == null ? 0L : port.id;
            this.portName = port.portName == null ? "" : port.portName;
            this.capacity = port.capacity == null ? 0.0 : port.capacity;
            this.portPrice = port.portPrice == null ? 0.0 : port.portPrice;
            this.portPriceUnit = port.portPriceUnit == null ? "" : port.portPriceUnit;
            this.portPrice1 = port.portPrice1 == null ? 0.0 : port.portPrice1;
            this.portPriceUnit1 = port.portPriceUnit1 == null ? "" : port.portPriceUnit1;
            this.portPrice2 = port.portPrice2 == null ? 0.0 : port.portPrice2;
            this.portPriceUnit2 = port.portPriceUnit2 == null ? "" : port.portPriceUnit2;
            this.advancePricing = port.advancePricing == null ? false : port.advancePricing;
            this.postTimeLimitPrice = port.postTimeLimitPrice == null ? 0.0 : port.postTimeLimitPrice;
            this.postLimitTiming = port.postLimitTiming == null ? 0.0 : port.postLimitTiming;
            this.reservationId = port.reservationId == null ? 0L : port.reservationId;
            this.connector = port.connector == null ? new Connector() : port.connector;
            this.status = port.status == null ? new Status() : port.status;
            this.activeTransaction = port.activeTransaction == null ? new ActiveTransaction() : port.activeTransaction;
        }

        /**
         * Converts the other port model into this one. It copies the id, the three price and unit
         * pairs, the connector and the status. portName, capacity, advancePricing, the time-limit
         * fields and reservationId are reset to defaults whatever the source holds.
         */
        public Port(SiteToStation.Station.Port port) {

            // The connector's name comes from the source's connector type and its displayName from
            // the source's connector name. For example, a type of "T" and a name of "N" give name
            // "T" and displayName "N".
            Connector evgwConnector = new Connector(port.getConnectorType(), port.getConnectorName());
            Status evgwStatus = new Status(port.getStatus());

            this.id = port.getId() == null ? 0L : port.getId();
            this.portName = "";
            this.capacity = 0.0;
            // Each price and unit falls back to 0.0 or "" when the source returns null, matching
            // the no-arg defaults.
            this.portPrice = port.getPortPrice() == null ? 0.0 : port.getPortPrice();
            this.portPriceUnit = port.getPortPriceUnit() == null ? "" : port.getPortPriceUnit();
            this.portPrice1 = port.getPortPrice1() == null ? 0.0 : port.getPortPrice1();
            this.portPriceUnit1 = port.getPortPriceUnit1() == null ? "" : port.getPortPriceUnit1();
            this.portPrice2 = port.getPortPrice2() == null ? 0.0 : port.getPortPrice2();
            this.portPriceUnit2 = port.getPortPriceUnit2() == null ? "" : port.getPortPriceUnit2();
            this.advancePricing = false;
            this.postTimeLimitPrice = 0.0;
            this.postLimitTiming = 0.0;
            this.reservationId = 0L;
            // Only a null connector name triggers the default "J1772" connector. A non-null name
            // with a null type keeps the built connector, whose name is then null.
            this.connector = port.getConnectorName() == null ? new Connector() : evgwConnector;
            // A null source status gives a Status holding AppKeyValue.UNKNOWN. Otherwise the
            // status string is wrapped as is.
            this.status = port.getStatus() == null ? new Status() : evgwStatus;
            this.activeTransaction = new ActiveTransaction();

        }
        //siteportmodel
        public Port(SitePort sitePort) {

            // The site port's connector id becomes this port's id. All pricing, the time-limit
            // fields and reservationId take their defaults.
            this.id = sitePort.getConnectorId();
            this.portName = "";
            this.capacity = 0.0;
            this.portPrice = 0.0;
            this.portPriceUnit = "";
            this.portPrice1 = 0.0;
            this.portPriceUnit1 = "";
            this.portPrice2 = 0.0;
            this.portPriceUnit2 = "";
            this.advancePricing = false;
            this.postTimeLimitPrice = 0.0;
            this.postLimitTiming = 0.0;
            this.reservationId = 0L;
            // The connector and status are built directly from the site port's values, with no
            // null fallback. A null connector type, name or status is therefore stored as null
            // inside these objects.
            this.connector = new Connector(sitePort.getConnectorType(), sitePort.getConnectorName());
            this.status = new Status(sitePort.getPortStatus());
            this.activeTransaction = new ActiveTransaction();

        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public Double getCapacity() {
            return capacity;
        }

        public void setCapacity(Double capacity) {
            this.capacity = capacity;
        }

        public Double getPortPrice() {
            return portPrice;
        }

        public void setPortPrice(Double vendingPricePerUnit) {
            this.portPrice = vendingPricePerUnit;
        }

        public String getPortPriceUnit() {
            return portPriceUnit;
        }

        public void setPortPriceUnit(String vendingPriceUnit) {
            this.portPriceUnit = vendingPriceUnit;
        }

        public Double getPortPrice1() {
            return portPrice1;
        }

        public void setPortPrice1(Double vendingPricePerUnit1) {
            this.portPrice1 = vendingPricePerUnit1;
        }

        public String getPortPriceUnit1() {
            return portPriceUnit1;
        }

        public void setPortPriceUnit1(String vendingPriceUnit1) {
            this.portPriceUnit1 = vendingPriceUnit1;
        }

        public Double getPortPrice2() {
            return portPrice2;
        }

        public void setPortPrice2(Double vendingPricePerUnit2) {
            this.portPrice2 = vendingPricePerUnit2;
        }

        public String getPortPriceUnit2() {
            return portPriceUnit2;
        }

        public void setPortPriceUnit2(String vendingPriceUnit2) {
            this.portPriceUnit2 = vendingPriceUnit2;
        }

        public Boolean getAdvancePricing() {
            return advancePricing;
        }

        public void setAdvancePricing(Boolean advPricing) {
            this.advancePricing = advPricing;
        }

        public Double getPostTimeLimitPrice() {
            return postTimeLimitPrice;
        }

        public void setPostTimeLimitPrice(Double postTimeLimitPrice) {
            this.postTimeLimitPrice = postTimeLimitPrice;
        }

        public Double getPostLimitTiming() {
            return postLimitTiming;
        }

        public void setPostLimitTiming(Double postLimitTiming) {
            this.postLimitTiming = postLimitTiming;
        }

        public Long getReservationId() {
            return reservationId;
        }

        public void setReservationId(Long reservationId) {
            this.reservationId = reservationId;
        }

        public Connector getConnector() {
            return connector;
        }

        public void setConnector(Connector connector) {
            this.connector = connector;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public ActiveTransaction getActiveTransaction() {
            return activeTransaction;
        }

        public void setActiveTransaction(ActiveTransaction activeTransaction) {
            this.activeTransaction = activeTransaction;
        }

        /**
         * Inner class of Port, so every instance is tied to the Port that created it. The Port
         * constructors always create a fresh one rather than copying the source's.
         */
        public class ActiveTransaction {
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("flag")
            @Expose
            private Boolean flag;

            // class initialization
            public ActiveTransaction() {
                // The default is an empty status with flag false.
                status = "";
                flag = false;
            }

            // copy constructor
            public ActiveTransaction(ActiveTransaction activeTransaction) {
                // A null status becomes "" and a null flag becomes false.
                this.status = activeTransaction.status == null ? "" : activeTransaction.status;
                this.flag = activeTransaction.flag == null ? false : activeTransaction.flag;
            }

            // getter and setter methods
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Boolean getFlag() {
                return flag;
            }

            public void setFlag(Boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * Wraps a single status string, read from the nested "status" key. Because it is static,
         * the Port conversion constructors can build it without an enclosing Port.
         */
        public static class Status {
            @SerializedName("status")
            @Expose
            private String status;

            // class initialization
            public Status() {
                // A Status created with no argument, including one made by Gson, starts with
                // AppKeyValue.UNKNOWN rather than an empty string.
                status = AppKeyValue.UNKNOWN;
            }

            /**
             * Stores the argument without a null check; a null string stays null. Only the no-arg
             * and copy constructors substitute AppKeyValue.UNKNOWN.
             */
            public Status(String status) {
                this.status = status;
            }

            // copy constructor
            public Status(Status status) {
                // Copies only the string. A null source status becomes AppKeyValue.UNKNOWN.
                this.status = status.status == null ? AppKeyValue.UNKNOWN : status.status;
            }

            // getter and setter methods
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

        }

        /**
         * A connector standard with a machine name and a display name. Both default to "J1772"
         * when nothing is supplied.
         */
        public static class Connector {
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("displayName")
            @Expose
            private String displayName;


            // class initialization
            public Connector() {
                name = "J1772";
                displayName = "J1772";
            }

            /**
             * Both values are stored exactly as passed, including null. The Port conversions pass
             * the source's connector type here as name and its connector name as displayName.
             */
            public Connector(String name, String displayName) {
                this.name = name;
                this.displayName = displayName;
            }

            // copy constructor
            public Connector(Connector connector) {
                // Each null part falls back to "J1772" on its own. A source with name "X" and
                // displayName null gives "X" and "J1772".
                this.name = connector.name == null ? "J1772" : connector.name;
                this.displayName = connector.displayName == null ? "J1772" : connector.displayName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }
        }
    }

    /**
     * Site-level details for a station: currency, parking, distance and access flags. Station
     * creates its own copy of this object in its copy constructor.
     */
    public static class Site {
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("currencySymbol")
        @Expose
        private String currencySymbol;
        @SerializedName("parkingType")
        @Expose
        private String parkingType;
        @SerializedName("parkingPrice")
        @Expose
        private Double parkingPrice;
        @SerializedName("parkingPriceNotes")
        @Expose
        private String parkingPriceNotes;
        @SerializedName("distance")
        @Expose
        private Double distance;
        @SerializedName("distanceUnit")
        @Expose
        private String distanceUnit;
        @SerializedName("publicAccess")
        @Expose
        private Boolean publicAccess;
        @SerializedName("privateAccess")
        @Expose
        private Boolean privateAccess;
        @SerializedName("fleetAccess")
        @Expose
        private Boolean fleetAccess;

        // class initialization
        public Site() {
            // The no-arg constructor leaves the currency code and symbol empty. Only the copy
            // constructor substitutes the AppConfig currency values.
            currencyCode = "";
            currencySymbol = "";
            parkingType = "";
            parkingPrice = 0.0;
            parkingPriceNotes = "";
            distance = 0.0;
            distanceUnit = "";
            publicAccess = false;
            privateAccess = false;
            fleetAccess = false;
        }

        // copy constructor
        public Site(Site site) {
            // A missing currency code or symbol is filled from AppConfig. For example, a parsed
            // site with no currencyCode gets AppConfig.CURRENCY_CODE, while an empty string from
            // the payload is kept. Other fields use the usual empty, zero or false defaults.
            this.currencyCode = site.currencyCode == null ? AppConfig.CURRENCY_CODE : site.currencyCode;
            this.currencySymbol = site.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : site.currencySymbol;
            this.parkingType = site.parkingType == null ? "" : site.parkingType;
            this.parkingPrice = site.parkingPrice == null ? 0.0 : site.parkingPrice;
            this.parkingPriceNotes = site.parkingPriceNotes == null ? "" : site.parkingPriceNotes;
            this.distance = site.distance == null ? 0.0 : site.distance;
            this.distanceUnit = site.distanceUnit == null ? "" : site.distanceUnit;
            this.publicAccess = site.publicAccess == null ? false : site.publicAccess;
            this.privateAccess = site.privateAccess == null ? false : site.privateAccess;
            this.fleetAccess = site.fleetAccess == null ? false : site.fleetAccess;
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

        public String getParkingType() {
            return parkingType;
        }

        public void setParkingType(String parkingType) {
            this.parkingType = parkingType;
        }

        public Double getParkingPrice() {
            return parkingPrice;
        }

        public void setParkingPrice(Double parkingPrice) {
            this.parkingPrice = parkingPrice;
        }

        public String getParkingPriceNotes() {
            return parkingPriceNotes;
        }

        public void setParkingPriceNotes(String parkingPriceNotes) {
            this.parkingPriceNotes = parkingPriceNotes;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        public Boolean getPublicAccess() {
            return publicAccess;
        }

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

    /**
     * One priced time window, with start and end kept as strings and a price and unit. This class
     * does not parse, order or check whether windows overlap.
     */
    public static class TimeBasedPricing {
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        @SerializedName("price")
        @Expose
        private Double price;
        @SerializedName("priceUnit")
        @Expose
        private String priceUnit;

        // class initialization
        public TimeBasedPricing() {
            startTime = "";
            endTime = "";
            price = 0.0;
            priceUnit = "";
        }

        // copy constructor
        public TimeBasedPricing(TimeBasedPricing data) {
            // Each null field falls back to the no-arg default. Station's copy constructor shares
            // the list and does not call this constructor on the entries.
            this.startTime = data.startTime == null ? "" : data.startTime;
            this.endTime = data.endTime == null ? "" : data.endTime;
            this.price = data.price == null ? 0.0 : data.price;
            this.priceUnit = data.priceUnit == null ? "" : data.priceUnit;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

    }

    /**
     * The station's provisioning start and end times, kept as strings. Because it is an inner
     * class, each instance is bound to its Station.
     */
    public class StationProvision {
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;

        // class initialization
        public StationProvision() {
            startTime = "";
            endTime = "";
        }

        // copy constructor
        public StationProvision(StationProvision stationProvision) {
            // Null times become empty strings. This is what lets accessibilityTime call length()
            // on both.
            this.startTime = stationProvision.startTime == null ? "" : stationProvision.startTime;
            this.endTime = stationProvision.endTime == null ? "" : stationProvision.endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Builds a display string from whichever times are present, with an empty string standing
         * for absent. It needs non-null fields, as both constructors ensure; after a setter stores
         * null, length() throws NullPointerException.
         */
        public String accessibilityTime() {

            // With no start time, the result is the end time alone, or "" when that is empty too.
            if (startTime.length() == 0) {
                if (endTime.length() == 0) {
                    return "";
                }
                return endTime;
            }
            // With a start time but no end time, only the start is returned, with no separator.
            if (endTime.length() == 0) {
                return startTime;
            }
            // With both times present they are joined with " - ". For example, "06:00" and "22:00"
            // give "06:00 - 22:00".
            return startTime + " - " + endTime;
        }

    }
}
