package com.callanor.model;

import com.callanor.utils.AppConfig;

public class OCPP {

    public long stationId = 0L;
    public long connectorId = 0L;
    public String referNo = "";
    public String requestType = "";
    public String uuid = "";
    public long reservationId = 0L;
    public int orgId = AppConfig.ORG_ID;

    /**
     * Leaves uuid as "" and every id at 0 until the public fields are assigned directly.
     */
    public OCPP() {

    }

    public OCPP(long stationId, String referNo, long connectorId, String requestType) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.referNo = referNo;
        this.requestType = requestType;
        this.reservationId = 0L;
        this.orgId = AppConfig.ORG_ID;

        // Sends the user's uuid when a user session exists and the guest uuid otherwise, so the
        // value depends on login state when the object is built.
        if (User.session()) {
            this.uuid = User.getUuid();
        } else {
            this.uuid = Guest.uuid;
        }
    }

    /**
     * Works like the four-argument form, except that reservationId comes from the caller instead
     * of being 0.
     */
    public OCPP(long stationId, String referNo, long connectorId, long reservationId, String requestType) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.referNo = referNo;
        this.requestType = requestType;
        this.reservationId = reservationId;
        this.orgId = AppConfig.ORG_ID;

        if (User.session()) {
            this.uuid = User.getUuid();
        } else {
            this.uuid = Guest.uuid;
        }
    }

    public long getStationId() {
        return this.stationId;
    }

    public long getConnectorId() {
        return this.connectorId;
    }

    public String getReferNo() {
        return this.referNo;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public String getUuid() {
        return this.uuid;
    }

    public long getReservationId() {
        return this.reservationId;
    }

    public int getOrgId() {
        return this.orgId;
    }
}
