package com.callanor.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;

/**
 * The device details sent as "deviceInfo" with sign-in, registration and charger issue reports.
 * All values are read when the object is built. The network values are the last ones
 * Connectivity.speedTest measured, or its defaults.
 */
public class DeviceInfo {

    public String deviceType;
    /**
     * For example, MANUFACTURER "Acme" and MODEL "X1" give "Acme X1".
     */
    public String deviceName;
    public String deviceToken;
    public String osVersion;
    public String appVersion;
    public String networkType;
    /**
     * Speed and unit together, for example "10 Mbps".
     */
    public String networkSpeed;

    public DeviceInfo(Context context) {
        this.deviceType = AppConfig.DEVICE_TYPE;
        this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        this.deviceToken = AppKeyValue.DEVICE_TOKEN;
        this.osVersion = Build.VERSION.RELEASE;
        // "" when the package manager does not know this app.
        this.appVersion = "";
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            this.appVersion = versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.networkType = AppKeyValue.NETWORK_TYPE;
        this.networkSpeed = AppKeyValue.NETWORK_SPEED + " " + AppKeyValue.NETWORK_SPEED_UNIT;
    }
}
