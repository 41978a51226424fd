package com.callanor.api;

import com.callanor.model.ChargingActivity;
import com.callanor.model.ChargingSession;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response bodies of the charging session endpoints. data is always present on status 200; an
 * empty sessionId means there is no session.
 */
public class SessionResponse {

    public static class Session extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ChargingSession data;

        public ChargingSession getData() {
            return data;
        }
    }

    /**
     * The finished session's bill.
     */
    public static class ChargingActivityInfo extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ChargingActivity.Item data;

        public ChargingActivity.Item getData() {
            return data;
        }
    }
}
