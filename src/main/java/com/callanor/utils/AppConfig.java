/*
 * Holds app-wide settings as public static fields that other classes read directly: map
 * coordinates, database name and version, environment, server base addresses, organization,
 * country, currency and distance data, and support and policy links. Only DB_VERSION is final, so
 * code anywhere can reassign the rest and every reader sees the new value.
 */
package com.callanor.utils;

import com.callanor.model.Config;
import com.google.android.gms.maps.model.LatLng;

public class AppConfig {

    /**
     * Latitude first, then longitude, in decimal degrees, as LatLng expects.
     */
    public static LatLng GEO_COORDINATES = new LatLng(33.6381857,-117.8513643);

    public static String DEVICE_TYPE = "Android";

    public static final int DB_VERSION = 1;
    public static String DB_NAME = "evgateway";

    /**
     * AppLogger compares this with TESTING; any other value, this one included, turns off its
     * debug output and records results in performance traces instead.
     */
    public  static String ENVIRONMENT = "PRODUCTION";

    public static  String API_URL = "https://mobileapi.chargehub.example/api/v3/";

    public static  String CORRELATION_ID = "YOUR_CORRELATION_ID";

    public  static  String OCPP_URL = "https://portal.chargehub.example/ocpp/v3/";

    public static String FRESHCHAT_APP_ID = "YOUR_FRESHCHAT_APP_ID";

    public static String FRESHCHAT_APP_KEY = "YOUR_FRESHCHAT_APP_KEY";

    public static String FRESHCHAT_DOMAIN = "msdk.freshchat.com";

    public static String FRESHCHAT_TAG = "evgateway";

    public static String ORG_NAME = "Example Charge Network";

    public static int ORG_ID = 723;

    public static int COUNTRY_ID = 1;

    public static String COUNTRY_NAME = "United States";

    public static String COUNTRY_CODE = "US";

    public static String CURRENCY_CODE = "USD";

    /**
     * An HTML character reference, not the symbol itself. It is the same text as the first entry
     * of AppKeyValue.CURRENCY_SYMBOL().
     */
    public static String CURRENCY_SYMBOL = "&#36;";

    public static String DISTANCE = "mi";

    public static String ABOUT_US_URL = "http://chargehub.example/about/";

    public static String SUPPORT_MOBILE_NUMBER = "(555)-555-0100";

    public static String SUPPORT_EMAIL = "support@chargehub.example";

    public static String PORTAL_URL = "https://portal.chargehub.example/";

    public static String PRIVACY_URL = "https://chargehub.example/privacy-policy/";

    public static String TERMS_URL = "https://chargehub.example/terms-of-use/";

    public static String LANGUAGE = "en";

    public static String FAQ_URL = "http://chargehub.example/ev-drivers/";

    /**
     * Created once when the class loads, so all readers share one Config object unless the field
     * is reassigned.
     */
    public static Config CONFIG = new Config();

}
