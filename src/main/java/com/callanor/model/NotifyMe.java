package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

/**
 * Notification request. The device, org and uuid values are all read at construction time.
 */
public class NotifyMe {

    public long stationId;
    public long connectorId;
    public long portId;
    public String deviceType;
    public String deviceToken;
    public String uuid = User.getUuid();
    public int orgId;
    public String orgName;

    /**
     * deviceType is always "Android".
     */
    public NotifyMe(long stationId, long connectorId, long portId) {
        this.stationId = stationId;
        this.connectorId = connectorId;
        this.portId = portId;
        this.deviceType = "Android";
        this.deviceToken = AppKeyValue.DEVICE_TOKEN;
        this.orgId = AppConfig.ORG_ID;
        this.orgName = AppConfig.ORG_NAME;
    }
}
