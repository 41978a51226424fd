/*
 * Holds one site as Gson reads it from the server, with nested types for its stations, each
 * station's ports and its weekly opening hours. Gson sets the fields directly, so any key missing
 * from the answer leaves a null. The copy constructors of SiteToStation, Station and Port turn
 * those nulls into "", 0, false, AppKeyValue.UNKNOWN or empty lists, and most getters return their
 * fields unguarded, so reading through a copy is what keeps the values non-null. Station is
 * Comparable on its best port status, letting the stations list be sorted, while SiteTiming and
 * Timing guard their nulls in their own getters.
 */
package com.callanor.model;

import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A site with its stations, opening hours, parking, facilities and images, as shown by the site
 * screen. The stations list is the live list: callers change and sort it in place.
 */
public class SiteToStation {
    /**
     * Boxed, like every field here, so a key absent from the JSON stays null until the object is
     * copied; getId alone also reads it as 0.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landMark")
    @Expose
    private String landMark;
    /**
     * A copy turns a missing coordinate into 0.0, so after copying a missing position and a
     * position at 0.0, 0.0 look the same.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * The number is in the unit named by distanceUnit; nothing here converts it.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;
    /**
     * AppKeyValue.MI means miles; anything else kilometres.
     */
    @SerializedName("distanceUnit")
    @Expose
    private String distanceUnit;
    @SerializedName("open24x7")
    @Expose
    private Boolean open24x7;
    @SerializedName("operatorName")
    @Expose
    private String operatorName;
    @SerializedName("operatorLogo")
    @Expose
    private String operatorLogo;
    /**
     * The three access flags are separate Booleans; nothing here stops more than one, or none,
     * from being true.
     */
    @SerializedName("publicAccess")
    @Expose
    private Boolean publicAccess;
    @SerializedName("privateAccess")
    @Expose
    private Boolean privateAccess;
    @SerializedName("fleetAccess")
    @Expose
    private Boolean fleetAccess;
    /**
     * Unit of parkingPrice: "hr", "min", "kwh", "otf" or "other".
     */
    @SerializedName("parkingType")
    @Expose
    private String parkingType;
    /**
     * An amount per parkingType unit, for example 2.0 with "hr" for an hourly rate;
     * parkingPriceNotes carries free text alongside it.
     */
    @SerializedName("parkingPrice")
    @Expose
    private Double parkingPrice;
    @SerializedName("parkingPriceNotes")
    @Expose
    private String parkingPriceNotes;
    /**
     * currencyCode and currencySymbol arrive separately, and neither is derived from the other
     * here.
     */
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("chargerType")
    @Expose
    private String chargerType;
    @SerializedName("ada")
    @Expose
    private String ada;
    /**
     * Site photos; facilities below reuses the Image type for facility icons.
     */
    @SerializedName("images")
    @Expose
    private ArrayList<Image> images;
    @SerializedName("facilities")
    @Expose
    private ArrayList<Image> facilities;
    @SerializedName("siteTimings")
    @Expose
    private ArrayList<SiteTiming> siteTimings;
    /**
     * The one list that the copy constructor rebuilds item by item rather than sharing.
     */
    @SerializedName("stations")
    @Expose
    private ArrayList<Station> stations;

    /**
     * An empty site (id 0) with no null field.
     */
    public SiteToStation() {
        // Sets every field, so an instance built this way needs no copy before its getters are
        // read.
        this.id = 0L;
        this.name = "";
        this.address = "";
        this.landMark = "";
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.distance = 0.0;
        this.distanceUnit = "";
        this.open24x7 = false;
        this.operatorName = "";
        this.operatorLogo = "";
        this.publicAccess = false;
        this.privateAccess = false;
        this.fleetAccess = false;
        this.parkingType = "";
        this.parkingPrice = 0.0;
        this.parkingPriceNotes = "";
        this.currencyCode = "";
        this.currencySymbol = "";
        this.chargerType = "";
        this.ada = "";
        // Each list is a new empty ArrayList that belongs to this instance alone.
        this.images = new ArrayList<>();
        this.facilities = new ArrayList<>();
        this.siteTimings = new ArrayList<>();
        this.stations = new ArrayList<>();
    }

    /**
     * Copy where every null becomes its default. Each station (and its ports) is copied into a
     * new list, so the copy's stations are null-free; images, facilities and timings are shared.
     */
    public SiteToStation(SiteToStation site) {
        // Reads the source's raw fields, not its getters, because most getters return the stored
        // value and would not default the nulls.
        this.id = site.id == null ? 0L : site.id;
        this.name = site.name == null ? "" : site.name;
        this.address = site.address == null ? "" : site.address;
        this.landMark = site.landMark == null ? "" : site.landMark;
        this.latitude = site.latitude == null ? 0.0 : site.latitude;
        this.longitude = site.longitude == null ? 0.0 : site.longitude;
        this.distance = site.distance == null ? 0.0 : site.distance;
        this.distanceUnit = site.distanceUnit == null ? "" : site.distanceUnit;
        // Booleans default to false, so a missing flag reads as not open around the clock or as
        // access not granted.
        this.open24x7 = site.open24x7 == null ? false : site.open24x7;
        this.operatorName = site.operatorName == null ? "" : site.operatorName;
        this.operatorLogo = site.operatorLogo == null ? "" : site.operatorLogo;
        this.publicAccess = site.publicAccess == null ? false : site.publicAccess;
        this.privateAccess = site.privateAccess == null ? false : site.privateAccess;
        this.fleetAccess = site.fleetAccess == null ? false : site.fleetAccess;
        this.parkingType = site.parkingType == null ? "" : site.parkingType;
        this.parkingPrice = site.parkingPrice == null ? 0.0 : site.parkingPrice;
        this.parkingPriceNotes = site.parkingPriceNotes == null ? "" : site.parkingPriceNotes;
        this.currencyCode = site.currencyCode == null ? "" : site.currencyCode;
        this.currencySymbol = site.currencySymbol == null ? "" : site.currencySymbol;
        this.chargerType = site.chargerType == null ? "" : site.chargerType;
        this.ada = site.ada == null ? "" : site.ada;
        // These three lists are taken by reference: adding to or sorting images, facilities or
        // siteTimings on the copy also changes the source's lists; only a null is replaced with a
        // fresh list.
        this.images = site.images == null ? new ArrayList<>() : site.images;
        this.facilities = site.facilities == null ? new ArrayList<>() : site.facilities;
        this.siteTimings = site.siteTimings == null ? new ArrayList<>() : site.siteTimings;
        // stations always gets a new list, even when the source's list is null or empty, so the
        // copy never shares it with the source.
        this.stations = new ArrayList<>();
        if (site.stations != null) {
            for (int i = 0; i < site.stations.size(); i++) {
                // Each station goes through Station's copy constructor, which also copies its
                // ports, so later changes to a copied station or port leave the source's objects
                // as they were.
                this.stations.add(new Station(site.stations.get(i)));
            }
        }
    }

    /**
     * Returns 0 for a null id even on an instance that Gson built and nobody copied.
     */
    public Long getId() {
        return (this.id == null ? 0L : this.id);
    }

    /**
     * This and the other plain getters return the field as stored: on a copy or a no-arg instance
     * they are never null, on a Gson-built instance they may be.
     */
    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLandMark() {
        return landMark;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    /**
     * Returns a Boolean; assigning it to a boolean unboxes it and throws NullPointerException when
     * it is null, which can only happen on an instance that was neither copied nor built with the
     * no-arg constructor.
     */
    public Boolean getOpen24x7() {
        return open24x7;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorLogo() {
        return operatorLogo;
    }

    public Boolean getPublicAccess() {
        return publicAccess;
    }

    public Boolean getPrivateAccess() {
        return privateAccess;
    }

    public Boolean getFleetAccess() {
        return fleetAccess;
    }

    public String getParkingType() {
        return parkingType;
    }

    public Double getParkingPrice() {
        return parkingPrice;
    }

    public String getParkingPriceNotes() {
        return parkingPriceNotes;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getChargerType() {
        return chargerType;
    }

    public String getAda() {
        return ada;
    }

    /**
     * Returns the live list, shared with the instance this one was copied from and with any copies
     * made of it.
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<Image> getFacilities() {
        return facilities;
    }

    public ArrayList<SiteTiming> getSiteTimings() {
        return siteTimings;
    }

    /**
     * Stores the list as given, null included, and getSiteTimings hands it back unguarded.
     */
    public void setSiteTimings(ArrayList<SiteTiming> siteTimings) {
        this.siteTimings = siteTimings;
    }

    /**
     * A missing list is replaced with an empty one, which is then the live list.
     */
    public ArrayList<Station> getStations() {
        // Storing the replacement before returning it makes a caller's add or sort land in this
        // site's own list; returning a new list without storing it would drop those changes.
        stations = stations == null ? new ArrayList<>() : stations;
        return stations;
    }

    /**
     * The given list becomes the live list without copying, so the caller and this site share it;
     * a null passed here is replaced by an empty list on the next getStations call.
     */
    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }

    /**
     * One station of the site. Stations sort by their best port: a station with an available
     * port comes before one whose ports are all charging, and so on (Utils.sortOrderByStatus).
     */
    public static class Station implements Comparable<Station> {
        /**
         * Station declares only a copy constructor, so every non-null guarantee on its fields
         * comes from copying.
         */
        @SerializedName("stationId")
        @Expose
        private Long stationId;
        @SerializedName("referNo")
        @Expose
        private String referNo;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("stationMode")
        @Expose
        private String stationMode;
        @SerializedName("chargerType")
        @Expose
        private String chargerType;
        /**
         * Copies as 0.0 when missing; setCapacity may store null again.
         */
        @SerializedName("capacity")
        @Expose
        private Double capacity;
        @SerializedName("distance")
        @Expose
        private Double distance;
        @SerializedName("distanceUnit")
        @Expose
        private String distanceUnit;
        /**
         * A missing rating copies as 0.0f.
         */
        @SerializedName("rating")
        @Expose
        private Float rating;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("currencySymbol")
        @Expose
        private String currencySymbol;
        @SerializedName("reservation")
        @Expose
        private Boolean reservation;
        /**
         * The three fee amounts copy as 0.0 when missing, so after copying a missing fee looks the
         * same as a zero fee.
         */
        @SerializedName("cancelReservationFee")
        @Expose
        private Double cancelReservationFee;
        @SerializedName("payAsYouGoProcessingFee")
        @Expose
        private Double payAsYouGoProcessingFee;
        @SerializedName("payAsYouGoPreAuthorizationAmount")
        @Expose
        private Double payAsYouGoPreAuthorizationAmount;
        /**
         * Must be non-null before sorting, because sortOrder walks it; the copy constructor and a
         * non-null setPorts keep it so.
         */
        @SerializedName("ports")
        @Expose
        private ArrayList<Port> ports;

        /**
         * Copy where every null becomes its default; the ports are copied into a new list.
         */
        public Station(Station station) {
            // The defaults match SiteToStation's copy: "" for text, 0 for numbers, false for
            // flags.
            this.stationId = station.stationId == null ? 0L : station.stationId;
            this.referNo = station.referNo == null ? "" : station.referNo;
            this.name = station.name == null ? "" : station.name;
            this.stationMode = station.stationMode == null ? "" : station.stationMode;
            this.chargerType = station.chargerType == null ? "" : station.chargerType;
            this.capacity = station.capacity == null ? 0.0 : station.capacity;
            this.distance = station.distance == null ? 0.0 : station.distance;
            this.distanceUnit = station.distanceUnit == null ? "" : station.distanceUnit;
            this.rating = station.rating == null ? 0.0f : station.rating;
            this.address = station.address == null ? "" : station.address;
            this.currencyCode = station.currencyCode == null ? "" : station.currencyCode;
            this.currencySymbol = station.currencySymbol == null ? "" : station.currencySymbol;
            this.reservation = station.reservation == null ? false : station.reservation;
            this.cancelReservationFee = station.cancelReservationFee == null ? 0.0 : station.cancelReservationFee;
            this.payAsYouGoProcessingFee = station.payAsYouGoProcessingFee == null ? 0.0 : station.payAsYouGoProcessingFee;
            this.payAsYouGoPreAuthorizationAmount = station.payAsYouGoPreAuthorizationAmount == null ? 0.0 : station.payAsYouGoPreAuthorizationAmount;
            // A fresh list, so sorting or editing the copy's ports leaves the source station's
            // list as it was.
            this.ports = new ArrayList<>();
            if (station.ports != null) {
                for (int i = 0; i < station.ports.size(); i++) {
                    this.ports.add(new Port(station.ports.get(i)));
                }
            }
        }

        /**
         * Lowest Utils.sortOrderByStatus over the ports; 9 (last) for a station without ports.
         */
        private int sortOrder() {
            // 9 is the ceiling: a station without ports keeps it and sorts after any station with
            // a port scoring below 9, and a port scoring above 9 still gives 9. For example, ports
            // scoring 3 and 1 give 1.
            int order = 9;
            for (int i = 0; i < ports.size(); i++) {
                // On a copied port getStatus is never null, since the Port copy constructor fills
                // in AppKeyValue.UNKNOWN.
                order = Math.min(order, Utils.sortOrderByStatus(ports.get(i).getStatus()));
            }
            return order;
        }

        @Override
        public int compareTo(Station station) {
            // Integer.compare orders ascending, so a lower best-port score sorts first; equal
            // scores compare as 0, and a stable sort such as Collections.sort keeps such stations
            // in their existing order. Each comparison walks both stations' ports again.
            return Integer.compare(sortOrder(), station.sortOrder());
        }

        /**
         * Unguarded, unlike SiteToStation.getId: it returns whatever the field holds.
         */
        public Long getStationId() {
            return stationId;
        }

        public String getReferNo() {
            return referNo;
        }

        public String getName() {
            return name;
        }

        public String getStationMode() {
            return stationMode;
        }

        /**
         * The setters store values as given, null included, so a null set here undoes the copy's
         * default.
         */
        public void setStationMode(String stationMode) {
            this.stationMode = stationMode;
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

        /**
         * Each station carries its own distance and distanceUnit, apart from the site's; nothing
         * here converts between them.
         */
        public Double getDistance() {
            return distance;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public Float getRating() {
            return rating;
        }

        public String getAddress() {
            return address;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public Boolean getReservation() {
            return reservation;
        }

        public Double getCancelReservationFee() {
            return cancelReservationFee;
        }

        public Double getPayAsYouGoProcessingFee() {
            return payAsYouGoProcessingFee;
        }

        public Double getPayAsYouGoPreAuthorizationAmount() {
            return payAsYouGoPreAuthorizationAmount;
        }

        /**
         * Returns the live list; sorting or editing it changes this station directly.
         */
        public ArrayList<Port> getPorts() {
            return ports;
        }

        /**
         * Stores the list without copying; a null stored here makes sortOrder, and so compareTo,
         * throw NullPointerException.
         */
        public void setPorts(ArrayList<Port> ports) {
            this.ports = ports;
        }

        /**
         * A port in the site shape: flat connector fields and a status string. Prices use the
         * same keys and units as Station.Port.
         */
        public static class Port {
            @SerializedName("id")
            @Expose
            private Long id;
            /**
             * The Java names differ from the JSON keys: vendingPricePerUnit fills portPrice and
             * vendingPriceUnit fills portPriceUnit, and likewise for the 1 and 2 pairs, so
             * renaming these fields leaves the JSON unchanged.
             */
            @SerializedName("vendingPricePerUnit")
            @Expose
            private Double portPrice;
            @SerializedName("vendingPriceUnit")
            @Expose
            private String portPriceUnit;
            /**
             * Each price pairs with the unit of the same suffix: portPrice1 with portPriceUnit1,
             * portPrice2 with portPriceUnit2.
             */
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
            @SerializedName("connectorType")
            @Expose
            private String connectorType;
            @SerializedName("connectorName")
            @Expose
            private String connectorName;
            @SerializedName("displayName")
            @Expose
            private String displayName;
            /**
             * Station.sortOrder feeds this value to Utils.sortOrderByStatus, so it decides where
             * the owning station sorts.
             */
            @SerializedName("status")
            @Expose
            private String status;

            /**
             * An empty port; status reads AppKeyValue.UNKNOWN, as Station.Port.Status does.
             */
            public Port() {
                // Every field gets a value, so a port built here needs no copy.
                this.id = 0L;
                this.portPrice = 0.0;
                this.portPriceUnit = "";
                this.portPrice1 = 0.0;
                this.portPriceUnit1 = "";
                this.portPrice2 = 0.0;
                this.portPriceUnit2 = "";
                this.connectorType = "";
                this.connectorName = "";
                this.displayName = "";
                this.status = AppKeyValue.UNKNOWN;
            }

            /**
             * Copy where every null becomes the no-arg default.
             */
            public Port(Port port) {
                // Reads the source's raw fields; its getters would hand back the same nulls.
                this.id = port.id == null ? 0L : port.id;
                this.portPrice = port.portPrice == null ? 0.0 : port.portPrice;
                this.portPriceUnit = port.portPriceUnit == null ? "" : port.portPriceUnit;
                this.portPrice1 = port.portPrice1 == null ? 0.0 : port.portPrice1;
                this.portPriceUnit1 = port.portPriceUnit1 == null ? "" : port.portPriceUnit1;
                this.portPrice2 = port.portPrice2 == null ? 0.0 : port.portPrice2;
                this.portPriceUnit2 = port.portPriceUnit2 == null ? "" : port.portPriceUnit2;
                this.connectorType = port.connectorType == null ? "" : port.connectorType;
                this.connectorName = port.connectorName == null ? "" : port.connectorName;
                this.displayName = port.displayName == null ? "" : port.displayName;
                // A missing status becomes AppKeyValue.UNKNOWN, not "", so Station.sortOrder
                // scores it as that status.
                this.status = port.status == null ? AppKeyValue.UNKNOWN : port.status;
            }

            /**
             * Port getters return fields unguarded; a null stored through a setter comes back as
             * null.
             */
            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Double getPortPrice() {
                return portPrice;
            }

            public void setPortPrice(Double portPrice) {
                this.portPrice = portPrice;
            }

            public String getPortPriceUnit() {
                return portPriceUnit;
            }

            public void setPortPriceUnit(String portPriceUnit) {
                this.portPriceUnit = portPriceUnit;
            }

            public Double getPortPrice1() {
                return portPrice1;
            }

            public void setPortPrice1(Double portPrice1) {
                this.portPrice1 = portPrice1;
            }

            public String getPortPriceUnit1() {
                return portPriceUnit1;
            }

            public void setPortPriceUnit1(String portPriceUnit1) {
                this.portPriceUnit1 = portPriceUnit1;
            }

            public Double getPortPrice2() {
                return portPrice2;
            }

            public void setPortPrice2(Double portPrice2) {
                this.portPrice2 = portPrice2;
            }

            public String getPortPriceUnit2() {
                return portPriceUnit2;
            }

            public void setPortPriceUnit2(String portPriceUnit2) {
                this.portPriceUnit2 = portPriceUnit2;
            }

            public String getConnectorType() {
                return connectorType;
            }

            public void setConnectorType(String connectorType) {
                this.connectorType = connectorType;
            }

            public String getConnectorName() {
                return connectorName;
            }

            public void setConnectorName(String connectorName) {
                this.connectorName = connectorName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getStatus() {
                return status;
            }

            /**
             * A new status changes the owning station's sortOrder, but a list sorted earlier stays
             * in its old order until it is sorted again.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Opening hours of one weekday. dayPosition uses Calendar.DAY_OF_WEEK numbering (Sunday = 1
     * through Saturday = 7); a day without timings reads as closed.
     */
    public static class SiteTiming {
        /**
         * Boxed so a missing key stays null; getDayPosition then returns 0, outside the 1 to 7
         * range, so no weekday matches it.
         */
        @SerializedName("dayPosition")
        @Expose
        private Integer dayPosition;
        @SerializedName("timings")
        @Expose
        private ArrayList<Timing> timings;

        /**
         * A closed day.
         */
        public SiteTiming(int dayPosition) {
            // The int is auto-boxed; timings starts empty, which reads as closed.
            this.dayPosition = dayPosition;
            this.timings = new ArrayList<>();
        }

        public int getDayPosition() {
            return dayPosition == null ? 0 : dayPosition;
        }

        /**
         * A null list yields a new empty list that is not stored, so items added to the returned
         * list are kept only when timings was already non-null.
         */
        public ArrayList<Timing> getTimings() {
            return timings == null ? new ArrayList<>() : timings;
        }

        /**
         * One opening range, times as "H:mm" text, for example "8:00" to "20:30".
         */
        public static class Timing {
            /**
             * Stored as sent; nothing here parses or checks the "H:mm" text, so an opening time
             * later than the closing time passes through as it is.
             */
            @SerializedName("openingTime")
            @Expose
            private String openingTime;
            @SerializedName("closingTime")
            @Expose
            private String closingTime;

            /**
             * Returns "" for a missing time, so a range can come back with one end empty.
             */
            public String getOpeningTime() {
                return openingTime == null ? "" : openingTime;
            }

            public String getClosingTime() {
                return closingTime == null ? "" : closingTime;
            }
        }
    }
}
