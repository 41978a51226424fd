package com.callanor.model;

/**
 * A port row action. sessionId names the screen that emitted it and stationId the station, so a
 * screen acts only on its own selections.
 */
public class SelectedStationPort {

    private String sessionId;
    /**
     * AppKeyValue.START_CHARGING, STOP_CHARGING or CANCEL_RESERVATION.
     */
    private String action;
    private Long stationId;
    private int portPosition;

    public SelectedStationPort(String sessionId, String action, Long stationId, int portPosition) {
        this.sessionId = sessionId;
        this.action = action;
        this.stationId = stationId;
        this.portPosition = portPosition;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAction() {
        return action;
    }

    public Long getStationId() {
        return stationId;
    }

    public int getPortPosition() {
        return portPosition;
    }
}
