package com.callanor.api;

import com.callanor.model.Config;
import com.callanor.model.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response bodies of the info and common endpoints. Status is the envelope every API answer
 * shares; the other wrappers extend it with their payload.
 */
public class InfoResponse {

    /**
     * status is the API's own code (200 = done, 401 = session expired) and message its text, for
     * example "Success" or "Record Not Found". A missing message reads as "".
     */
    public static class Status {
        @Expose
        @SerializedName("status")
        private int status;
        @Expose
        @SerializedName("message")
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return (this.message == null ? "" : this.message);
        }
    }

    /**
     * Answer to a guest pre-authorization: data carries the guest uuid used for charging.
     */
    public static class GuestAuthorizationStatus extends Status {
        @Expose
        @SerializedName("data")
        private Guest data;

        public Guest getData() {
            return data;
        }

        public static class Guest {
            @Expose
            @SerializedName("uuid")
            private String uuid;

            public String getUuid() {
                return uuid;
            }
        }
    }

    /**
     * The organisation configuration, under the key "config".
     */
    public static class Configuration extends Status {
        @Expose
        @SerializedName("config")
        private Config config;

        public Config getConfig() {
            return config;
        }
    }

    /**
     * The stored image; an id above 0 means the upload worked.
     */
    public static class UploadImage extends Status {
        @Expose
        @SerializedName("data")
        private Image data;

        public Image getData() {
            return data;
        }
    }

    /**
     * Answer of GET info/network. Nothing reads it yet.
     */
    public static class NetworkList {
    }
}
