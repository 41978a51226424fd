package com.callanor.api;

import com.callanor.model.RatingsAndReview;
import com.callanor.model.SitePort;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response bodies of the site and station endpoints. Each extends the common status/message
 * envelope with its payload; wrappers that nothing reads yet carry no members.
 */
public class SiteResponse {

    /**
     * A station with its ports, for the station screen.
     */
    public static class StationData extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private Station data;

        public Station getData() {
            return data;
        }
    }

    /**
     * The station's live port states and active transactions, in the Station shape.
     */
    public static class OCPPActiveTransaction extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private Station data;

        public Station getData() {
            return data;
        }
    }

    /**
     * Every port of a site, for booking a slot.
     */
    public static class PortList extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<SitePort> data;

        public ArrayList<SitePort> getData() {
            return data;
        }
    }

    /**
     * A site with its stations; id 0 or no stations means none was found.
     */
    public static class Site extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private SiteToStation data;

        public SiteToStation getData() {
            return data;
        }
    }

    public static class StationName {
    }

    public static class Cluster {
    }

    public static class Sites {
    }

    /**
     * The sites whose name or address, or whose stations, match the search text, each with the
     * matching stations.
     */
    public static class SearchResult extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<SiteToStation> data;

        public ArrayList<SiteToStation> getData() {
            return data;
        }
    }

    /**
     * A page of a station's reviews.
     */
    public static class ReviewList extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private ArrayList<RatingsAndReview> data;

        public ArrayList<RatingsAndReview> getData() {
            return (this.data == null ? new ArrayList<>() : this.data);
        }
    }

    /**
     * A station's rating summary.
     */
    public static class ReviewGraph extends InfoResponse.Status {
        @Expose
        @SerializedName("data")
        private RatingsAndReview.Graph data;

        public RatingsAndReview.Graph getData() {
            return data;
        }
    }

    public static class StationID {
    }
}
