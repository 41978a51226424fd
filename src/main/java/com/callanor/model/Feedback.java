package com.callanor.model;

/**
 * The object under the key "feedback" of a charging activity item. The app reads the flat
 * feedbackId, feedbackCount and feedbackComment fields of the item instead, so nothing here is
 * read.
 */
public class Feedback {

    public Feedback() {
    }

    public Feedback(Feedback feedback) {
    }
}
