/*
 * Builds an issue report for a charging port out of three parts: the reporter, the station and
 * port, and the device. The constructor fills each part when it is created. UserInfo is an inner
 * class, so it reads User and, when there is no session, swaps in the Guest values. MoreInfo takes
 * the station and port identifiers and stamps the current time zone and local time. Its response
 * fields start empty.
 */
package com.callanor.model;

import android.content.Context;

import com.callanor.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChargerIssue {

    public UserInfo userInfo;
    public MoreInfo moreInfo;
    public DeviceInfo deviceInfo;

    public ChargerIssue(Context context, StationShort station, Station.Port port, String requestType) {
        userInfo = new UserInfo();
        moreInfo = new MoreInfo(station, port, requestType);
        deviceInfo = new DeviceInfo(context);
    }

    /**
     * This is an inner class rather than a static one, so each instance needs an enclosing
     * ChargerIssue.
     */
    public class UserInfo {
        public String uuid;
        public String name;
        public String email;
        public String countryCode;
        public String mobile;
        public String orgId;
        public String orgName;

        /**
         * Reads User first, including User.getAddress(), and then replaces all of it with Guest
         * values when there is no session. The org fields come from AppConfig either way.
         */
        public UserInfo() {
            uuid = User.getUuid();
            name = User.fullName();
            email = User.getEmail();
            countryCode = User.getAddress().getCountryCode();
            mobile = User.getAddress().getMobile();
            orgId = String.valueOf(AppConfig.ORG_ID);
            orgName = AppConfig.ORG_NAME;

            if (!User.session()) {
                uuid = "";
                name = "Guest User";
                email = Guest.email;
                countryCode = Guest.countryCode;
                mobile = Guest.mobile;
            }
        }
    }

    public static class MoreInfo {

        public long stationId;
        public String refNo;
        public long portId;
        public String connectorType, connectorName;
        public String requestType;
        public String timeZone, dateTime;
        /**
         * The constructor does not set these three fields, so they stay empty until something
         * assigns them.
         */
        public String OCPPResponseStatus = "", OCPPResponse = "", responseTime = "";

        public MoreInfo(StationShort station, Station.Port port, String requestType) {

            // Changes the default locale for the whole process, not just this object. That affects
            // the date format below and any later code that uses the default.
            Locale.setDefault(new Locale("en"));

            this.stationId = station.getStationId();
            this.refNo = station.getReferNo();
            this.portId = port.getId();
            this.connectorType = port.getConnector().getName();
            this.connectorName = port.getConnector().getDisplayName();
            this.requestType = requestType;

            // Abbreviate the zone name by keeping only its non-lowercase characters
            timeZone = TimeZone.getDefault().getDisplayName().replaceAll("([a-z])", "");
            // After the lowercase letters are gone, removing spaces leaves the initials, so "India
            // Standard Time" becomes "I S T" and then "IST".
            timeZone = timeZone.replace(" ", "");
            // Formats the current time in the default time zone, using the English locale set
            // above.
            dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date().getTime());
        }
    }
}
