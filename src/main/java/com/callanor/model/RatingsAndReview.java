package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An entry of a station's "ratingsAndReview" list, and the holder of the review body and the
 * rating graph. Nothing reads the entries' contents.
 */
public class RatingsAndReview {

    /**
     * Request body of POST and PUT review. No caller builds one yet.
     */
    public static class Review {
    }

    /**
     * A station's rating summary: the average and one count per rating value.
     */
    public static class Graph {
        @Expose
        @SerializedName("stationId")
        private Long stationId;
        @Expose
        @SerializedName("averageRating")
        private Float averageRating;
        @Expose
        @SerializedName("countList")
        private ArrayList<Count> countList;

        public Long getStationId() {
            return (this.stationId == null ? 0L : this.stationId);
        }

        public Float getAverageRating() {
            return (this.averageRating == null ? 0.0f : this.averageRating);
        }

        public ArrayList<Count> getCountList() {
            return (this.countList == null ? new ArrayList<>() : this.countList);
        }

        public static class Count {
            @Expose
            @SerializedName("count")
            private Integer count;

            public int getCount() {
                return (this.count == null ? 0 : this.count);
            }
        }
    }
}
