package com.callanor.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the OCPP request endpoint. Unlike the other APIs, status is text: "Accepted",
 * "Rejected" or another OCPP result, and message says why, for example "Unavailable" or
 * "InSufficient funds".
 */
public class OCPPResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return (this.status == null ? "" : this.status);
    }

    public String getMessage() {
        return (this.message == null ? "" : this.message);
    }
}
