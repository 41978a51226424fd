/*
 * Keeps a charging activity item and lists of images and networks in static fields. They are
 * shared by all code in the process and live only as long as it does.
 */
package com.callanor.utils;

import com.callanor.model.ChargingActivity;
import com.callanor.model.Image;
import com.callanor.model.Network;

import java.util.ArrayList;

public class DataStorage {
    public static ChargingActivity.Item chargingActivity = new ChargingActivity.Item();
    public static ArrayList<Image> imageList = new ArrayList<>();
    public static ArrayList<Network> networkList = new ArrayList<>();
}
