package com.callanor.model;

/**
 * The object under the key "gst" of a charging activity item. The app reads the flat cgst, sgst
 * and cess fields of the item instead, so nothing here is read.
 */
public class GST {

    public GST() {
    }

    public GST(GST gst) {
    }
}
