/*
 * Mutable holder of user account fields whose defaults are empty strings, role "Driver",
 * firstFactor false and language "en", with organisation and country read from AppConfig at
 * construction.
 */
package com.callanor.model;

import com.callanor.utils.AppConfig;

public class UserInfo {
    public String uuid = "";
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String socialId = "";
    public String otp = "";
    public String password = "";
    public String role = "Driver";
    public Boolean firstFactor = false;
    public String orgId = String.valueOf(AppConfig.ORG_ID);
    public String orgName = AppConfig.ORG_NAME;
    public String language = "en";
    public int countryId = AppConfig.COUNTRY_ID;
}
