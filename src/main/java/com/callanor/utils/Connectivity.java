/*
 * Estimates connection speed and checks whether any network is connected. speedTest first fills
 * the shared AppKeyValue NETWORK_ fields with a guess based on the active network type. It then
 * downloads a test image asynchronously, and on success replaces the guess with a measured Kbps
 * figure. Whichever reading is left is checked against a threshold, and a poor-connection toast
 * appears on the main thread when it is too low. isOnline is a separate synchronous check.
 */
package com.callanor.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.callanor.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public  class Connectivity {

    /**
     * Returns at once, and results arrive later in the callbacks. With no active network, the null
     * throws inside the outer try and is swallowed, so nothing is updated and no download starts.
     */
    public static void speedTest(final Activity activity) {

        try {

            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // For Wi-Fi the reported link speed becomes the reading, in Mbps. If no connection
            // info is returned, the previous speed and unit stay.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

                AppKeyValue.NETWORK_TYPE = activeNetwork.getTypeName();

                final WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                final WifiInfo wifiInfo = manager.getConnectionInfo();

                if (wifiInfo != null) {

                    AppKeyValue.NETWORK_SPEED = wifiInfo.getLinkSpeed();

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                }

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                AppKeyValue.NETWORK_TYPE = activeNetwork.getTypeName() + " (" + activeNetwork.getSubtypeName() + ")";

                // Mobile subtypes map to fixed estimates, faster types in Mbps and slower ones in
                // Kbps. A subtype not listed changes only NETWORK_TYPE and leaves speed and unit
                // as they were.
                if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP) {

                    AppKeyValue.NETWORK_SPEED = 10; //10 Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {

                    AppKeyValue.NETWORK_SPEED = 10; //10 Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B) {

                    AppKeyValue.NETWORK_SPEED = 5; //5 Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA) {

                    AppKeyValue.NETWORK_SPEED = 2; //2Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA) {

                    AppKeyValue.NETWORK_SPEED = 1; //1 Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD) {

                    AppKeyValue.NETWORK_SPEED = 1; //1 Mbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Mbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA) {

                    AppKeyValue.NETWORK_SPEED = 700; //700 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A) {

                    AppKeyValue.NETWORK_SPEED = 600; //600 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0) {

                    AppKeyValue.NETWORK_SPEED = 400; //400 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {

                    AppKeyValue.NETWORK_SPEED = 400; //400 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {

                    AppKeyValue.NETWORK_SPEED = 100; //100 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT) {

                    AppKeyValue.NETWORK_SPEED = 50; //50 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {

                    AppKeyValue.NETWORK_SPEED = 50; //50 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN) {

                    AppKeyValue.NETWORK_SPEED = 25; //25 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                } else if (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {

                    AppKeyValue.NETWORK_SPEED = 14; //14 Kbps

                    AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                }

            }

            // Reached for every network type, including those matched by neither branch above,
            // whose earlier readings are left unchanged.
            final OkHttpClient client = new OkHttpClient();

            // The value from Utils.timestamp() is appended as the query string, so the URL changes
            // with it.
            Request request = new Request.Builder()

                    .url("https://i.ytimg.com/vi/vkxyvIHDp30/maxresdefault.jpg?"+ Utils.timestamp())

                    .build();

            // Taken before enqueueing, so the measured time includes queueing, connecting and
            // server response time as well as the transfer.
            final long startTime = System.currentTimeMillis();

            // Enqueued through FirebasePerfOkHttpClient, so the request is also recorded by
            // performance monitoring. The callbacks below run on an OkHttp worker thread.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    e.printStackTrace();

                    // Toasts must be shown from the UI thread
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            try {

                                // On failure the type-based estimate decides the warning.
                                // NETWORK_SPEED is an int, so the Mbps test against 0.15 passes
                                // only at 0 or below. In Kbps, anything under 150 warns.
                                if (AppKeyValue.NETWORK_SPEED_UNIT.equalsIgnoreCase("Mbps")) {

                                    if (AppKeyValue.NETWORK_SPEED < .15) {

                                        Toast.makeText(activity, activity.getString(R.string.poor_internet_connection), Toast.LENGTH_SHORT).show();

                                    }

                                } else if (AppKeyValue.NETWORK_SPEED_UNIT.equalsIgnoreCase("Kbps")) {

                                    if (AppKeyValue.NETWORK_SPEED < 150) {

                                        Toast.makeText(activity, activity.getString(R.string.poor_internet_connection), Toast.LENGTH_SHORT).show();

                                    }

                                }

                            }catch (Exception e1){
                            }

                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // A non-successful HTTP response changes nothing and shows no warning; its body
                    // is only closed.
                    if (response.isSuccessful()) {

                        try {

                            InputStream input = response.body().byteStream();

                            try {

                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                                byte[] data = new byte[1024];

                                // The body is read in full so the timing covers the whole
                                // transfer. The buffered bytes are not used afterwards.
                                while (input.read(data) != -1) {

                                    buffer.write(data);

                                }

                            } finally {

                                input.close();

                            }

                            final long endTime = System.currentTimeMillis();

                            Double diffTime = Math.floor(endTime - startTime);

                            // The constant 1024 is divided by the elapsed seconds, and the body
                            // size is not used. At 4000 ms, 1024 / 4.0 = 256, stored as 256 Kbps
                            // with no warning. At 8000 ms, 1024 / 8.0 = 128, which warns.
                            int speed = (int) Math.round(1024 / (diffTime / 1000));

                            AppKeyValue.NETWORK_SPEED = speed;

                            AppKeyValue.NETWORK_SPEED_UNIT = "Kbps";

                            // This test is inclusive, so exactly 150 warns, while the estimate
                            // checks warn only strictly below 150.
                            if(speed <=150) {

                                Handler handler = new Handler(Looper.getMainLooper());

                                handler.post(new Runnable() {
                                    public void run() {

                                        try {

                                            Toast.makeText(activity, activity.getString(R.string.poor_internet_connection), Toast.LENGTH_SHORT).show();

                                        }catch (Exception e){

                                        }

                                    }
                                });

                            }

                        } catch (Exception e) {

                            // Toasts must be shown from the UI thread
                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    try {

                                        // If reading or timing fails, this falls back to the same
                                        // estimate check that onFailure uses.
                                        if (AppKeyValue.NETWORK_SPEED_UNIT.equalsIgnoreCase("Mbps")) {

                                            if (AppKeyValue.NETWORK_SPEED < .15) {

                                                Toast.makeText(activity, activity.getString(R.string.poor_internet_connection), Toast.LENGTH_SHORT).show();

                                            }

                                        } else if (AppKeyValue.NETWORK_SPEED_UNIT.equalsIgnoreCase("Kbps")) {

                                            if (AppKeyValue.NETWORK_SPEED < 150) {

                                                Toast.makeText(activity, activity.getString(R.string.poor_internet_connection), Toast.LENGTH_SHORT).show();

                                            }

                                        }

                                    }catch (Exception e1){
                                    }

                                }
                            });

                        }


                    } else {

                        response.close();

                    }

                }
            });

        }catch (Exception e){

        }

    }

    /**
     * Returns true at the first network in the CONNECTED state. A null manager, a null or empty
     * array, or any exception gives false. Unlike speedTest, it looks at every network, not only
     * the active one.
     */
    public static boolean isOnline(Context context) {

        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {

                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

                if (networkInfo != null) {

                    for (int index = 0; index < networkInfo.length; index++) {

                        if (networkInfo[index].getState() == NetworkInfo.State.CONNECTED) {

                            return true;

                        }

                    }

                }

            }

        }catch (Exception e){

        }

        return false;

    }

}
