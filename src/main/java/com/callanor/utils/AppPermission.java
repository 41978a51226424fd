package com.callanor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests. Results arrive in the activity's
 * onRequestPermissionsResult under the AppKeyValue request code.
 */
public class AppPermission {

    public static boolean accessImageMediaPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, imageMediaPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAccessImageMediaPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{imageMediaPermission()}, AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST);
    }

    /**
     * Android 13 (API 33) split image access out of the storage permission.
     */
    private static String imageMediaPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
