package com.callanor.model;

import com.callanor.utils.AppKeyValue;

public class CurrentScreen {

    private Long siteId;
    private Long stationId;
    private Long portId;
    private String sessionId;
    private String screen;
    private String uuid;
    private String deviceType;
    private String deviceToken;

    /**
     * The empty defaults are overwritten at once. The long arguments are boxed into the Long
     * fields, and uuid and deviceToken are read from User and AppKeyValue only once, during this
     * call.
     */
    public CurrentScreen(long siteId, long stationId, long portId, String sessionId, String screen) {
        this.siteId = 0L;
        this.stationId = 0L;
        this.portId = 0L;
        this.sessionId = "";
        this.screen = "";
        this.uuid = "";
        this.deviceType = "";
        this.deviceToken = "";

        this.siteId = siteId;
        this.stationId = stationId;
        this.portId = portId;
        this.sessionId = sessionId;
        this.screen = screen;
        this.uuid = User.getUuid();
        this.deviceType = "Android";
        this.deviceToken = AppKeyValue.DEVICE_TOKEN;
    }

    public Long getSiteId() {
        return siteId;
    }

    public Long getStationId() {
        return stationId;
    }

    public Long getPortId() {
        return portId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getScreen() {
        return screen;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
