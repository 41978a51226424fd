package com.callanor.model;

/**
 * Holder of the RFID card request bodies. No caller builds them yet.
 */
public class RFID {

    /**
     * Body of POST rfid/activate and rfid/deactivate.
     */
    public static class RFIDStatusChange {
    }

    /**
     * Body of POST rfid.
     */
    public static class NewRFIDCard {
    }

    /**
     * Body of POST rfid/request.
     */
    public static class RFIDRequest {
    }
}
