/*
 * Keeps the signed-in user's profile, account balance, address and EV list in static fields that
 * the whole process shares and reads through static getters. The five-argument set fills these
 * fields from a server user record. It replaces null strings with empty ones and other nulls with
 * the current AppConfig values, then writes locale and currency back into AppConfig. When its
 * token flag is true it also stores the token, saves the pre-login email and broadcasts a user
 * change to MainActivity. clear undoes all of this: it resets AppConfig to fixed defaults,
 * rebuilds the fields from them and sends the same broadcast.
 */
package com.callanor.model;

import android.content.Context;
import android.content.Intent;

import com.callanor.MainActivity;
import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.FreshChat;
import com.callanor.utils.UtilsService;

import java.util.ArrayList;

public class User {
    /**
     * Every field is static, so there is one user per process, and each reader sees the latest set
     * or clear.
     */
    private static String uuid = "";
    private static String firstName = "";
    private static String lastName = "";
    private static String email = "";
    /**
     * These five fields are copied from AppConfig once, when the class loads. Later changes to
     * AppConfig reach them only through clear or the five-argument set.
     */
    private static String language = AppConfig.LANGUAGE;
    private static int countryId = AppConfig.COUNTRY_ID;
    private static String countryCode = AppConfig.COUNTRY_CODE;
    private static String countryName = AppConfig.COUNTRY_NAME;
    private static String zipCode = "";
    private static Boolean twoFactorAuthentication = false;
    private static Double accountBalance = 0.00;
    private static String currencyCode = AppConfig.CURRENCY_CODE;
    private static String currencySymbol = AppConfig.CURRENCY_SYMBOL;
    private static String token = "";
    /**
     * The mobile number and country code held here carry over the three-argument set, which copies
     * them into the replacement address.
     */
    private static AddressInfo address = new AddressInfo();
    /**
     * Replaced only when a server record carries a non-null list, so otherwise the previous list
     * stays.
     */
    private static ArrayList<EV> evList = new ArrayList<>();

    public static String getUuid() {
        return uuid;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static String getLastName() {
        return lastName;
    }

    public static String getEmail() {
        return email;
    }

    public static String getLanguage() {
        return language;
    }

    public static int getCountryId() {
        return countryId;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static String getCountryName() {
        return countryName;
    }

    public static String getZipCode() {
        return zipCode;
    }

    public static Boolean getTwoFactorAuthentication() {
        return twoFactorAuthentication;
    }

    /**
     * Each shown write falls back to 0.00 on null, so callers such as WalletFragment get a number.
     */
    public static Double getAccountBalance() {
        return accountBalance;
    }

    public static String getCurrencyCode() {
        return currencyCode;
    }

    public static String getCurrencySymbol() {
        return currencySymbol;
    }

    public static String getToken() {
        return token;
    }

    public static AddressInfo getAddress() {
        return address;
    }

    /**
     * Returns the field's own list object, so changes made through it are seen by every reader
     * until the field is replaced.
     */
    public static ArrayList<EV> getEvList() {
        return evList;
    }

    public static void clear(Context context){
        // AppConfig must be reset before the fields below copy from it. In the other order, the
        // fields would keep the previous user's locale and currency.
        AppConfig.LANGUAGE = "en";
        AppConfig.COUNTRY_ID = 1;
        AppConfig.COUNTRY_CODE = "US";
        AppConfig.COUNTRY_NAME = "United States";
        AppConfig.CURRENCY_CODE = "USD";
        // The symbol is an HTML character reference, and WalletFragment passes it through
        // Utils.fromHtml before display.
        AppConfig.CURRENCY_SYMBOL = "&#36;";

        uuid = "";
        firstName = "";
        lastName = "";
        email = "";
        language = AppConfig.LANGUAGE;
        countryId = AppConfig.COUNTRY_ID;
        countryCode = AppConfig.COUNTRY_CODE;
        countryName = AppConfig.COUNTRY_NAME;
        zipCode = "";
        twoFactorAuthentication = false;
        accountBalance = 0.00;
        currencyCode = AppConfig.CURRENCY_CODE;
        currencySymbol = AppConfig.CURRENCY_SYMBOL;
        token = "";
        address = new AddressInfo();
        evList = new ArrayList<>();
        // Saves an empty PreLogin in place of the stored one and writes the reminder flag as
        // false, the value just reset above.
        new DataProcessor(context).setPreLogin(new UserRquest.PreLogin());
        new DataProcessor(context).setBoolean(AppKeyValue.TWO_FACTOR_AUTHENTICATION_REMINDER, twoFactorAuthentication);
        FreshChat.reInit(context);
        UtilsService.getConfig(context);
        UtilsService.clearAllSearchHistory(context);
        // The intent's action is MainActivity's class name and its "action" extra is USER_CHANGED,
        // so a receiver registered for that action can refresh after logout.
        context.sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.USER_CHANGED));
    }

    /**
     * Changes only the in-memory flag and does not persist the reminder setting.
     */
    public static void set(Boolean twoFactorAuthentication){
        User.twoFactorAuthentication = twoFactorAuthentication;
    }

    public static void set(String firstName, String lastName, AddressInfo address){
        User.firstName = firstName;
        User.lastName = lastName;
        // Copies the current country code and mobile into the caller's address object, then keeps
        // that object. A profile edit therefore keeps the phone number.
        address.setCountryCode(User.address.getCountryCode());
        address.setMobile(User.address.getMobile());
        User.address = address;
    }

    /**
     * user and its address, profile and account must be non-null, because only their inner fields
     * are checked for null. token chooses a full login (store the token, persist, broadcast) over
     * a profile refresh, and isLoginPage adds chat and search-history resets.
     */
    public static void set(Context context, UserRquest.PreLogin preLogin, UserResponse.UserData.User user, Boolean token, boolean isLoginPage){
        AddressInfo address = new AddressInfo();
        address.setAddressId(user.getAddress().getAddressId());
        address.setAddressLine1(user.getAddress().getAddressLine1() == null ? "" : user.getAddress().getAddressLine1());
        address.setAddressLine2(user.getAddress().getAddressLine2() == null ? "" : user.getAddress().getAddressLine2());
        address.setCity(user.getAddress().getCity() == null ? "" : user.getAddress().getCity());
        address.setState(user.getAddress().getState() == null ? "" : user.getAddress().getState());
        address.setCountry(user.getAddress().getCountry() == null ? "" : user.getAddress().getCountry());
        address.setZipCode(user.getAddress().getZipCode() == null ? "" : user.getAddress().getZipCode());
        address.setCountryCode(user.getAddress().getCountryCode() == null ? "" : user.getAddress().getCountryCode());
        address.setMobile(user.getAddress().getMobile() == null ? "" : user.getAddress().getMobile());

        User.uuid = user.getUuid() == null ? "" : user.getUuid();
        User.firstName = user.getFirstName() == null ? "" : user.getFirstName();
        User.lastName = user.getLastName() == null ? "" : user.getLastName();
        User.email = user.getEmail() == null ? "" : user.getEmail();
        // The fallbacks read AppConfig as it is now. For example, a null language keeps the locale
        // already configured rather than resetting to "en".
        User.language = user.getProfile().getLanguage() == null ? AppConfig.LANGUAGE : user.getProfile().getLanguage();
        User.countryId = user.getProfile().getCountryId() == null ? AppConfig.COUNTRY_ID : user.getProfile().getCountryId();
        User.countryCode = user.getProfile().getCountryCode() == null ? AppConfig.COUNTRY_CODE : user.getProfile().getCountryCode();
        User.countryName = user.getProfile().getCountryName() == null ? AppConfig.COUNTRY_NAME : user.getProfile().getCountryName();
        User.zipCode = user.getProfile().getZipCode() == null ? "" : user.getProfile().getZipCode();
        User.twoFactorAuthentication = user.getProfile().getTwoFactorAuthentication() == null ? false : user.getProfile().getTwoFactorAuthentication();
        User.accountBalance = user.getAccount().getAccountBalance() == null ? 0.00 : user.getAccount().getAccountBalance();
        User.currencyCode = user.getAccount().getCurrencyCode() == null ? AppConfig.CURRENCY_CODE : user.getAccount().getCurrencyCode();
        User.currencySymbol = user.getAccount().getCurrencySymbol() == null ? AppConfig.CURRENCY_SYMBOL : user.getAccount().getCurrencySymbol();
        // With token false the stored token and saved pre-login stay as they are, so a refresh
        // keeps the session. With true, the record's token replaces it and its email is saved for
        // the next login.
        if(token){
            User.token = user.getToken();
            preLogin.email = User.email;
            new DataProcessor(context).setPreLogin(preLogin);
        }
        User.address = address;
        if(user.getEvList() != null){
            User.evList = user.getEvList();
        }
        // Writing the user's values into AppConfig makes them the defaults for later null
        // fallbacks and for screens that read AppConfig.
        AppConfig.LANGUAGE = User.language;
        AppConfig.COUNTRY_ID = User.countryId;
        AppConfig.COUNTRY_CODE = User.countryCode;
        AppConfig.COUNTRY_NAME = User.countryName;
        AppConfig.CURRENCY_CODE = User.currencyCode;
        AppConfig.CURRENCY_SYMBOL = getCurrencySymbol();
        // Chat re-initialisation and search-history clearing happen only on a token-bearing call
        // made from the login page.
        if(token && isLoginPage){
            FreshChat.reInit(context);
            UtilsService.clearAllSearchHistory(context);
        }
        if(token){
            UtilsService.getConfig(context);
            context.sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.USER_CHANGED));
        }
    }

    /**
     * Refreshes only balance and currency. Each null falls back to 0.00 or the current AppConfig
     * value, and profile and token stay untouched.
     */
    public static void set(UserResponse.AccountBalance.Account account){
        accountBalance = account.getAccountBalance() == null ? 0.00 : account.getAccountBalance();
        currencyCode = account.getCurrencyCode() == null ? AppConfig.CURRENCY_CODE : account.getCurrencyCode();
        currencySymbol = account.getCurrencySymbol() == null ? AppConfig.CURRENCY_SYMBOL : account.getCurrencySymbol();
    }

    /**
     * True only when token, uuid, email and the address mobile are all non-empty; for example, a
     * set token with an empty mobile gives false. Any exception while checking, such as a null
     * mobile, is swallowed and also gives false.
     */
    public static boolean session(){
        boolean session = false;
        try{
            if(token.length() != 0 && uuid.length() != 0 && email.length() != 0 && address.getMobile().length() != 0){
                session = true;
            }
        }catch (Exception e){}

        return session;
    }

    /**
     * Builds upper-case initials: "ann" and "lee" give "AL", "ann" with an empty last name gives
     * "A", and two empty names give "".
     */
    public static String profileImage(){
        String profileImage = "";
        if(firstName.length() > 0){
            profileImage = firstName.substring(0, 1);
        }
        if(lastName.length() > 0){
            profileImage += lastName.substring(0, 1);
        }
        return profileImage != null ? profileImage.toUpperCase() : "";
    }

    /**
     * "Ann" and "Lee" give "Ann Lee". An empty last name returns the first name alone, with no
     * trailing space.
     */
    public static String fullName(){
        String fullName = "";
        if(lastName.length() > 0){
            fullName = firstName + " " + lastName;
        }else{
            fullName = firstName;
        }
        return fullName;
    }
}
