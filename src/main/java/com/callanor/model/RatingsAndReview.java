package com.callanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A review of a station (GET review, and the entries of a station's "ratingsAndReview" list), and
 * the holder of the review body and the rating graph.
 */
public class RatingsAndReview {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("rating")
    private Float rating;
    @Expose
    @SerializedName("review")
    private String review;
    @Expose
    @SerializedName("date")
    private String date;

    public String getName() {
        return (this.name == null ? "" : this.name);
    }

    public Float getRating() {
        return (this.rating == null ? 0.0f : this.rating);
    }

    public String getReview() {
        return (this.review == null ? "" : this.review);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    public String getDate() {
        return (this.date == null ? "" : this.date);
    }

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
