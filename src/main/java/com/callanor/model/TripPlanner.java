package com.callanor.model;

/**
 * Request body of POST info/tripPlanner. No caller builds one yet.
 */
public class TripPlanner {
}
