/*
 * Holds shared constants and mutable globals as public static members: run-time values such as the
 * device token and network speed, status and action labels, request codes, date patterns, money
 * limits, intervals, connector type names and two list builders. None are final. Values written at
 * run time, such as the NETWORK_ fields that Connectivity.speedTest sets and later reads back, are
 * seen by every class.
 */
package com.callanor.utils;

import java.util.ArrayList;

public class AppKeyValue {

    /**
     * These start empty, so any read before they are assigned returns an empty string.
     */
    public static String DEVICE_TOKEN = "";

    public static String LEGACY_KEY = "";

    public static String APP_VERSION = "";

    /**
     * NETWORK_SPEED, NETWORK_TYPE and NETWORK_SPEED_UNIT form one reading, and the number means
     * nothing without its unit. Connectivity.speedTest uses Mbps for the Wi-Fi link speed and the
     * faster mobile types, and Kbps for slower types and for its timed download.
     */
    public static int NETWORK_SPEED = 0;

    public static String NETWORK_TYPE = "Unknown";

    public static String NETWORK_SPEED_UNIT = "Kbps";

    public static String UNKNOWN="Unknown";

    public static String USER_CHANGED = "User Changed";

    /**
     * Four size levels in descending order, from 4 for large down to 1 for the default.
     */
    public static int CLUSTER_LARGE = 4;

    public static int CLUSTER_MEDIUM = 3;

    public static int CLUSTER_SMALL = 2;

    public static int CLUSTER_DEFAULT = 1;

    public static String RESERVE_NOW = "ReserveNow";

    public static String CANCEL_RESERVATION = "CancelReservation";

    public static String REMOTE_START = "RemoteStart";

    public static String REMOTE_STOP = "RemoteStop";

    public static String METER_VALUE_UPDATE = "Meter Value Update";

    public static String PORT_STATUS_UPDATE = "Port Status Update";

    /**
     * Port and charger status labels, where exact spelling matters in any text comparison: IN_USE
     * is "InUse" with no space, and SUSPENDED_EV and SUSPENDED_EVSE differ only by a trailing SE.
     */
    public static String AVAILABLE = "Available";

    public static String PREPARING = "Preparing";

    public static String CHARGING = "Charging";

    public static String OCCUPIED = "Occupied";

    public static String IN_USE = "InUse";

    public static String SUSPENDED_EV = "SuspendedEV";

    public static String SUSPENDED_EVSE = "SuspendedEVSE";

    public static String FINISHING = "Finishing";

    public static String RESERVED = "Reserved";

    public static String UNAVAILABLE = "Unavailable";

    public static String FAULTED = "Faulted";

    public static String CREDIT = "Credit";

    public static String ACCEPTED = "Accepted";

    public static String REJECTED = "Rejected";

    public static String SPENT = "Spent";

    public static String KWH = "kWh";

    public static String MI = "mi";

    public static String ADDED = "added";

    public static String REMOVED = "Removed";

    public static String ACTIVATED = "Activated";

    public static String DEACTIVATED = "DeActivated";

    public static String NOT_ACTIVATED = "Not Activated";

    public static String BLOCKED = "Blocked";

    public static String CHARGING_SESSION = "Charging Session";

    public static String STATION_INFO = "Station Info";

    public static String SITE_INFO = "Site Info";

    public static String PORT_INFO = "Port Info";

    public static String PORT_NOT_AVAILABLE = "Port Not Available";

    /**
     * Ends with a space so the last digits can be appended directly: CARD_MASK + "1234" gives
     * "XXXX XXXX XXXX 1234".
     */
    public static String CARD_MASK = "XXXX XXXX XXXX ";

    public static String PLANNED = "Planned";

    public static String COMPLETED = "Completed";

    public static String INR = "INR";

    public static String USD = "USD";

    public static String CAD = "CAD";

    public static String EUR = "EUR";

    /**
     * Integer request codes. Android returns the request code with each result, which is how a
     * result is matched to the request that started it.
     */
    public static  int CAMERA_ACCESS_PERMISSIONS_REQUEST = 99;

    public static  int NFC_ACCESS_PERMISSIONS_REQUEST = 98;

    public static  int NOTIFICATION_PERMISSIONS_REQUEST = 98;

    public static  int GPS_ACCESS_PERMISSIONS_REQUEST = 100;

    public static  int LOCATION_PERMISSIONS_REQUEST = 101;

    public static  int SIGNIN_WITH_GOOGLE_REQUEST = 100;

    public static  int PAY_WITH_GOOGLE_REQUEST = 105;

    public static  int IMAGE_MEDIA_PERMISSION_REQUEST = 106;

    public static  int CAMERA_REQUEST = 108;

    public static  int GALLERY_REQUEST = 109;

    public static  int APP_UPDATE_REQUEST = 110;

    //Server - Server Compatible Date Time Format
    public static String DATE_FORMAT_UTC = "yyyy-MM-dd HH:mm:ss";

    //Android Default Date Time Format
    public static String DATE_FORMAT_LOCAL = "yyyy-MM-dd HH:mm:ss";

    //ENG Locale Date Format
    public static String OUTPUT_DATE_FORMAT = "dd MMM, yyyy";

    /**
     * Twelve-hour clock with an AM/PM marker ("a"). The HH:mm patterns around it use the 24-hour
     * clock.
     */
    public static String TIME_FORMAT = "hh:mm a";

    //ENG Locale Date Time Format
    public static String OUTPUT_DATE_TIME_FORMAT = "dd MMM, yyyy HH:mm";

    //ENG Locale Short Date Time Format
    public static String OUTPUT_SHORT_DATE_TIME_FORMAT = "dd MMM, yyyy HH:mm";

    //Default Time Zone
    public  static String SERVER_TIME_ZONE = "UTC";

    public static String SUCCESS = "Success";

    /**
     * Two equal rates of 9.0, which sum to 18.0.
     */
    public  static double SGST = 9.0;

    public static double CGST = 9.0;

    /**
     * A single add-money amount must lie between 20 and 999. The three preset options below (20,
     * 30, 40) all fall inside this range, and the lowest equals the minimum.
     */
    public static double ADD_MONEY_MINIMUM_AMOUNT = 20;

    public static double ADD_MONEY_MAXIMUM_AMOUNT = 999;

    public static double AUTO_RELOAD_MINIMUM_AMOUNT = 20;

    public static double AUTO_RELOAD_MAXIMUM_AMOUNT = 999;

    public static double ADD_MONEY_OPTION_1 = 20;

    public static double ADD_MONEY_OPTION_2 = 30;

    public static double ADD_MONEY_OPTION_3 = 40;

    /**
     * Both unit prices are 5, and with RFID_FOB_LIMIT_PER_ORDER at 10, ten of either costs 10 × 5
     * = 50.
     */
    public static double RFID_PRICE = 5;

    public static double FOB_PRICE = 5;

    public static int RFID_FOB_LIMIT_PER_ORDER = 10;

    public static int STATION_IMAGE_UPLOAD_LIMIT = 4;

    public static int REVIEW_IMAGE_UPLOAD_LIMIT = 5;

    public static String TIME_OUT = "Time Out";

    public static String PERFORMANCE_TRACE_NAME = "custom";

    /**
     * These are the attribute keys that AppLogger.setTrace writes: API for successful calls,
     * Failed for unsuccessful responses and non-I/O errors, and Timeout for any I/O failure.
     */
    public static String PERFORMANCE_TRACE_ATTRIBUTE_API = "API";

    public static String PERFORMANCE_TRACE_ATTRIBUTE_SERVER_FAILED = "Failed";

    public static String PERFORMANCE_TRACE_ATTRIBUTE_TIMEOUT = "Timeout";

    public  static  int API_CONNECTION_TIMEOUT = 60;

    public  static  int WS_CONNECTION_TIMEOUT = 90;

    public static int MAP_AUTO_UPDATE_INTERVAL = 60000;

    /**
     * Port status refreshes at half the map interval: 30000 against 60000.
     */
    public static int PORT_STATUS_AUTO_UPDATE_INTERVAL = 30000;

    public static int LIST_LIMIT = 500;

    public static int NOTIFY_LIMIT = 10;

    public static String TWO_FACTOR_AUTHENTICATION_REMINDER = "twoFactorAuthenticationReminder";

    public static String INSUFFICIENT_FUNDS = "InSufficient funds";

    public static String START_CHARGING = "Start Charging";

    public static String STOP_CHARGING = "Stop Charging";

    public static double RESERVATION_TIME = 60.0;

    public static String OUT_OF_ORDER = "Out of order";

    public static String OCPP_DRIVER_GROUP = "Station not in public group";

    public static String OCPP_INVALID_PHONE_NUMBER = "Invalid Phone Number";

    public static String OCPP_STATION_DISCONNECTED = "Station Disconnected";

    public static String OCPP_LOW_BALANCE = "Low balance";

    public static double LOW_BALANCE = 5;

    public static String CRC = "CRC";

    public static String AC = "AC";

    /** Connector Type Section */

    public static String CCS1 = "CCS1";

    public static String CCS2 = "CCS2";

    public static String CCS2_COMBO = "CCS2 Combo";

    public static String CHADEMO = "CHAdeMO";

    public static String TESLA = "Tesla";

    public static String TESLA_S = "TESLA_S";

    public static String TESLA_R = "TESLA_R";

    public static String DOMESTIC_A = "DOMESTIC_A";

    public static String DOMESTIC_B = "DOMESTIC_B";

    public static String DOMESTIC_C = "DOMESTIC_C";

    public static String DOMESTIC_D = "DOMESTIC_D";

    public static String DOMESTIC_E = "DOMESTIC_E";

    public static String DOMESTIC_F = "DOMESTIC_F";

    public static String DOMESTIC_G = "DOMESTIC_G";

    public static String DOMESTIC_H = "DOMESTIC_H";

    public static String DOMESTIC_I = "DOMESTIC_I";

    public static String DOMESTIC_J = "DOMESTIC_J";

    public static String DOMESTIC_K = "DOMESTIC_K";

    public static String DOMESTIC_L = "DOMESTIC_L";

    public static String IEC_60309_2_single_16 = "IEC_60309_2_single_16";

    public static String IEC_60309_2_three_16 = "IEC_60309_2_three_16";

    public static String IEC_60309_2_three_32 = "IEC_60309_2_three_32";

    public static String IEC_60309_2_three_64 = "IEC_60309_2_three_64";

    public static String IEC_62196_T1 = "IEC_62196_T1";

    public static String IEC_62196_T1_COMBO = "IEC_62196_T1_COMBO";

    public static String IEC_62196_T2 = "IEC_62196_T2";

    public static String IEC_62196_T2_COMBO = "IEC_62196_T2_COMBO";

    public static String IEC_62196_T3A = "IEC_62196_T3A";

    public static String IEC_62196_T3C = "IEC_62196_T3C";

    /**
     * The stored text differs from the field names: J1722 holds "J1772" and SAE_J1722 holds
     * "SAE-J1772". Any comparison sees the stored text.
     */
    public static String J1722 = "J1772";

    public static String SAE_J1722 = "SAE-J1772";

    public static String TYPE2 = "Type2";

    public static String GBT = "GB/T";

    public static String INOPERATIVE = "Inoperative";

    public static String FREEVEN = "Freeven";

    /**
     * Three text ranges in SQL BETWEEN form. Together they cover whole numbers from 0 upward
     * without overlap: 0 to 74, 75 to 149, then 150 and above.
     */
    public static String DC_LEVEL_1 = "BETWEEN 0 AND 74";

    public static String DC_LEVEL_2 = "BETWEEN 75 AND 149";

    public static String DC_LEVEL_3 = ">= 150";

    public static String DELETE = "Delete";

    /**
     * Builds a new three-entry list on every call, so a caller may change it without affecting
     * what the next caller gets.
     */
    public static ArrayList<String> DC_CHARGER_TYPE(){

        ArrayList<String> dcPowerType = new ArrayList<>();

        dcPowerType.add("DC");

        dcPowerType.add("DC-Standalone");

        dcPowerType.add("DC-Dispenser");

        return  dcPowerType;

    }

    /**
     * Returns a fresh list of six HTML character references on each call; the first entry matches
     * AppConfig.CURRENCY_SYMBOL. Entries show as symbols only when rendered as HTML.
     */
    public static ArrayList<String> CURRENCY_SYMBOL(){

        ArrayList<String> currencySymbol = new ArrayList<>();

        currencySymbol.add("&#36;");

        currencySymbol.add("C&#36;");

        currencySymbol.add("&#x20B9;");

        currencySymbol.add("&#8353;");

        currencySymbol.add("&#128;");

        currencySymbol.add("&#x62f;&#x2e;&#x625;");

        return  currencySymbol;

    }

}
