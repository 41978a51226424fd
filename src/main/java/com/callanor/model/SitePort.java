/*
 * Describes one port offered for a slot booking, read by Gson with every field boxed so a missing
 * key stays null. The only constructor copies another SitePort and swaps each null for a default.
 * The getters return the fields unguarded, so values read through a copy are never null, while
 * values read straight from a Gson-built instance may be. No method changes a field after
 * construction.
 */
package com.callanor.model;

import com.callanor.utils.AppKeyValue;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One port of a site, as listed for booking a slot. connectorId is the port's OCPP connector id,
 * the same value Station.Port uses as its id.
 */
public class SitePort {
    @Expose
    @SerializedName("stationId")
    private Long stationId;
    @Expose
    @SerializedName("portId")
    private Long portId;
    @Expose
    @SerializedName("connectorId")
    private Long connectorId;
    @Expose
    @SerializedName("referNo")
    private String referNo;
    @Expose
    @SerializedName("stationName")
    private String stationName;
    @Expose
    @SerializedName("connectorType")
    private String connectorType;
    @Expose
    @SerializedName("connectorName")
    private String connectorName;
    @Expose
    @SerializedName("chargerType")
    private String chargerType;
    @Expose
    @SerializedName("portStatus")
    private String portStatus;
    /**
     * A boxed Boolean: unboxing a null into a boolean throws NullPointerException, which a copy
     * avoids by storing false.
     */
    @Expose
    @SerializedName("reservation")
    private Boolean reservation;
    /**
     * Drivers waiting for a notification about this port.
     */
    @Expose
    @SerializedName("waitListCount")
    private Integer waitListCount;
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @Expose
    @SerializedName("reservationFee")
    private Double reservationFee;

    /**
     * Copy where null fields become 0, "" or false. A missing status reads AppKeyValue.UNKNOWN,
     * as Station.Port.Status does.
     */
    public SitePort(SitePort sitePort) {
        // Reads the source's raw fields, not its getters, since the getters would return the same
        // nulls unchanged.
        this.stationId = (sitePort.stationId == null ? 0L : sitePort.stationId);
        this.portId = (sitePort.portId == null ? 0L : sitePort.portId);
        this.connectorId = (sitePort.connectorId == null ? 0L : sitePort.connectorId);
        this.referNo = (sitePort.referNo == null ? "" : sitePort.referNo);
        this.stationName = (sitePort.stationName == null ? "" : sitePort.stationName);
        this.connectorType = (sitePort.connectorType == null ? "" : sitePort.connectorType);
        this.connectorName = (sitePort.connectorName == null ? "" : sitePort.connectorName);
        this.chargerType = (sitePort.chargerType == null ? "" : sitePort.chargerType);
        this.portStatus = (sitePort.portStatus == null ? AppKeyValue.UNKNOWN : sitePort.portStatus);
        this.reservation = (sitePort.reservation == null ? false : sitePort.reservation);
        // A missing waitListCount copies as 0, so the port reads as having nobody waiting.
        this.waitListCount = (sitePort.waitListCount == null ? 0 : sitePort.waitListCount);
        this.currencySymbol = (sitePort.currencySymbol == null ? "" : sitePort.currencySymbol);
        // A missing reservationFee copies as 0.0, so after copying a missing fee and a zero fee
        // look the same.
        this.reservationFee = (sitePort.reservationFee == null ? 0.0 : sitePort.reservationFee);
    }

    /**
     * Returns the field as stored: never null on a copy, possibly null on an instance Gson filled.
     */
    public Long getStationId() {
        return stationId;
    }

    public Long getPortId() {
        return portId;
    }

    public Long getConnectorId() {
        return connectorId;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getStationName() {
        return stationName;
    }

    public String getConnectorType() {
        return connectorType;
    }

    public String getConnectorName() {
        return connectorName;
    }

    public String getChargerType() {
        return chargerType;
    }

    public String getPortStatus() {
        return portStatus;
    }

    public Boolean getReservation() {
        return reservation;
    }

    /**
     * An Integer, not an int: a caller that unboxes it needs a copied instance or its own null
     * check.
     */
    public Integer getWaitListCount() {
        return waitListCount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Double getReservationFee() {
        return reservationFee;
    }
}
