package com.callanor.model;

import com.callanor.utils.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of POST favourite and the station's favourite state in its answer. The request
 * names only the station; the server toggles the state and answers with stationId and favourite.
 */
public class Favourite {
    @Expose
    @SerializedName("stationId")
    private Long stationId;
    @Expose
    @SerializedName("favourite")
    private Boolean favourite;
    private String uuid;
    private int orgId = AppConfig.ORG_ID;

    /**
     * An empty state: station 0, not a favourite.
     */
    public Favourite() {
        this.stationId = 0L;
        this.favourite = false;
        this.uuid = "";
    }

    /**
     * Toggle request for one station by the signed-in user. favourite stays null, so the body
     * carries no state of its own.
     */
    public Favourite(long stationId) {
        this.stationId = stationId;
        this.uuid = User.getUuid();
    }

    public Long getStationId() {
        return (this.stationId == null ? 0L : this.stationId);
    }

    public boolean isFavourite() {
        return (this.favourite == null ? false : this.favourite);
    }
}
