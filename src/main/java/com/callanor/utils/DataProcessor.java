/*
 * Wraps the app's default SharedPreferences. Each method looks the store up again from the held
 * Context, so no handle is cached and every instance built on the same Context reads and writes
 * the same entries. Strings and booleans are kept under caller-given keys, and the public key-name
 * fields supply shared names. A UserRquest.PreLogin object is kept as Gson JSON under its class
 * name.
 */
package com.callanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.callanor.api.UserRquest;
import com.google.gson.Gson;

public class DataProcessor {
    /**
     * Used only to look up the default preferences, and held for the instance's lifetime.
     */
    private Context context;
    /**
     * Key names are instance fields that callers pass back into setString/getString; the FCM
     * service, for example, stores its token under fcmToken.
     */
    public String fcmToken = "fcmToken";
    public String deviceTempToken = "deviceTempToken";
    public String firstUsage = "firstUsage";
    public String siteList = "siteList";

    public DataProcessor(Context context) {
        this.context = context;
    }

    /**
     * Removes every key in the default store, including the PreLogin JSON. Any exception from the
     * editor is swallowed, so callers get no failure signal.
     */
    public void clearAllPrefs() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            editor.clear();
            editor.apply();
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Only edits when the key exists, so removing an absent key writes nothing; exceptions are
     * swallowed.
     */
    public void deletePrefs(String Key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            if (sharedPreferences.contains(Key)) {
                editor.remove(Key);
                editor.apply();
                editor.commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is stored when this
     * returns; setBoolean and setPreLogin write the same way.
     */
    public void setString(String Key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(Key, value);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent, so callers cannot tell a missing key from a
     * stored empty string.
     */
    public String getString(String Key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(Key, "");
    }

    public void setBoolean(String Key, Boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(Key, value);
        editor.commit();
    }

    /**
     * The second argument is the default returned when the key is missing. It is unboxed, so a
     * null default throws.
     */
    public Boolean getBoolean(String Key, Boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(Key, value);
    }


    public void setPreLogin(UserRquest.PreLogin preLogin) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(preLogin);
        // The key is the class's fully qualified name, so each call replaces the previous object
        // and getPreLogin reads the same key.
        editor.putString(UserRquest.PreLogin.class.getName(), json);
        editor.commit();
    }

    public UserRquest.PreLogin getPreLogin() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A null default marks "never stored"; in that case a new default-constructed PreLogin is
        // returned rather than null.
        String value = sharedPreferences.getString(UserRquest.PreLogin.class.getName(), null);
        if (value != null) {
            Gson gson = new Gson();
            return gson.fromJson(value, UserRquest.PreLogin.class);
        }
        return new UserRquest.PreLogin();
    }
}
