/*
 * Gson-mapped model of one charging session, with its nested station and status records, that
 * always starts with non-null values. The no-argument constructors fill every field with an empty
 * string or zero, so a session built by Gson or by hand can be read without null checks. Gson uses
 * a no-argument constructor when one exists, so fields absent from the JSON keep these defaults.
 * The copy constructors turn any null in the source back into a default and copy nested objects
 * through their own copy constructors, so a copy shares no mutable nested object with its source.
 * Setters store values as given, so nulls can come back after a set call.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChargingSession {
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("chargerType")
    @Expose
    private String chargerType;
    /**
     * Mapped from the JSON key "soc"; the uppercase field name only shows in the getter and setter
     * names.
     */
    @SerializedName("soc")
    @Expose
    private Double SOC;
    @SerializedName("socStart")
    @Expose
    private Double socStart;
    @SerializedName("kWh")
    @Expose
    private Double kWh;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("spent")
    @Expose
    private Double spent;
    @SerializedName("miles")
    @Expose
    private Double miles;
    @SerializedName("portId")
    @Expose
    private Long portId;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("statusNotification")
    @Expose
    private StatusNotification statusNotification;
    @SerializedName("station")
    @Expose
    private Station station;

    /**
     * Gives every field a non-null default, so callers can unbox or call methods on any field
     * before anything is set.
     */
    public ChargingSession() {
        this.sessionId = "";
        this.chargerType = "";
        this.SOC = 0D;
        this.socStart = 0D;
        this.kWh = 0D;
        this.duration = 0D;
        this.spent = 0D;
        this.miles = 0D;
        this.portId = 0L;
        this.uuid = "";
        this.statusNotification = new StatusNotification();
        this.station = new Station();
    }

    /**
     * Expects a non-null source; each null field in the source is replaced by the same default the
     * no-argument constructor uses.
     */
    public ChargingSession(ChargingSession chargingSession) {
        this.sessionId = chargingSession.sessionId == null ? "" : chargingSession.sessionId;
        this.chargerType = chargingSession.chargerType == null ? "" : chargingSession.chargerType;
        this.SOC = chargingSession.SOC == null ? 0D : chargingSession.SOC;
        this.socStart = chargingSession.socStart == null ? 0D : chargingSession.socStart;
        this.kWh = chargingSession.kWh == null ? 0D : chargingSession.kWh;
        this.duration = chargingSession.duration == null ? 0D : chargingSession.duration;
        this.spent = chargingSession.spent == null ? 0D : chargingSession.spent;
        this.miles = chargingSession.miles == null ? 0D : chargingSession.miles;
        this.portId = chargingSession.portId == null ? 0L : chargingSession.portId;
        this.uuid = chargingSession.uuid == null ? "" : chargingSession.uuid;
        // Builds new nested objects rather than sharing references, so editing the copy's station
        // or status leaves the source session unchanged.
        this.statusNotification = chargingSession.statusNotification == null ? new StatusNotification() : new StatusNotification(chargingSession.statusNotification);
        this.station = chargingSession.station == null ? new Station() : new Station(chargingSession.station);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChargerType() {
        return chargerType;
    }

    public void setChargerType(String chargerType) {
        this.chargerType = chargerType;
    }

    public Double getSOC() {
        return SOC;
    }

    public void setSOC(Double SOC) {
        this.SOC = SOC;
    }

    public Double getSocStart() {
        return socStart;
    }

    public void setSocStart(Double socStart) {
        this.socStart = socStart;
    }

    public Double getkWh() {
        return kWh;
    }

    public void setkWh(Double kWh) {
        this.kWh = kWh;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Double getSpent() {
        return spent;
    }

    public void setSpent(Double spent) {
        this.spent = spent;
    }

    public Double getMiles() {
        return miles;
    }

    public void setMiles(Double miles) {
        this.miles = miles;
    }

    public Long getPortId() {
        return portId;
    }

    public void setPortId(Long portId) {
        this.portId = portId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public StatusNotification getStatusNotification() {
        return statusNotification;
    }

    public void setStatusNotification(StatusNotification statusNotification) {
        this.statusNotification = statusNotification;
    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }


    /**
     * Station data carried inside a session; like the outer class, it is built with non-null
     * defaults.
     */
    public static class Station {

        @SerializedName("id")
        @Expose
        private Long id;
        @SerializedName("referNo")
        @Expose
        private String referNo;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("stationType")
        @Expose
        private String stationType;
        @SerializedName("capacity")
        @Expose
        private Double capacity;

        /**
         * The field is named currencyCode but is read from and written to the JSON key
         * "currencyType".
         */
        @SerializedName("currencyType")
        @Expose
        private String currencyCode;

        @SerializedName("currencySymbol")
        @Expose
        private String currencySymbol;

        /**
         * Both currency fields start as empty strings here, unlike the copy constructor, which
         * falls back to the app-wide currency.
         */
        public Station() {
            this.id = 0L;
            this.referNo = "";
            this.name = "";
            this.address = "";
            this.stationType = "";
            this.capacity = 0D;
            this.currencyCode = "";
            this.currencySymbol = "";
        }

        /**
         * The numeric and text fields fall back to zero or "", but a null currency code or symbol
         * becomes AppConfig.CURRENCY_CODE or CURRENCY_SYMBOL. For example, copying a default
         * Station keeps its "" currency, while copying one whose currency was set to null gives
         * the app-wide currency.
         */
        public Station(Station station) {
            this.id = station.id == null ? 0L : station.id;
            this.referNo = station.referNo == null ? "" : station.referNo;
            this.name = station.name == null ? "" : station.name;
            this.address = station.address == null ? "" : station.address;
            this.stationType = station.stationType == null ? "" : station.stationType;
            this.capacity = station.capacity == null ? 0D : station.capacity;
            this.currencyCode = station.currencyCode == null ? AppConfig.CURRENCY_CODE : station.currencyCode;
            this.currencySymbol = station.currencySymbol == null ? AppConfig.CURRENCY_SYMBOL : station.currencySymbol;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public Double getCapacity() {
            return capacity;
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
    }

    /**
     * Wraps a single status string so the session JSON can nest it under "statusNotification".
     */
    public static class StatusNotification {

        @SerializedName("status")
        @Expose
        private String status;

        public StatusNotification() {
            this.status = "";
        }

        /**
         * Expects a non-null source; a null status becomes "".
         */
        public StatusNotification(StatusNotification statusNotification) {
            this.status = statusNotification.status == null ? "" : statusNotification.status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
