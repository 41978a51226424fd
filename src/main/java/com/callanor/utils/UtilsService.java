/*
 * Provides static helpers for app-wide upkeep: fetching the remote configuration, clearing the
 * current-screen record tied to this device's FCM token, and wiping locally stored search history.
 * The two network helpers first check Connectivity.isOnline and build an auth-free Retrofit call.
 * They then start a Firebase Performance trace and enqueue the call so it runs asynchronously,
 * passing the trace to AppLogger.response on both success and failure. The history helper works on
 * a Room database synchronously.
 */
package com.callanor.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.room.Room;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.model.User;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilsService {


    public static void getConfig(Context context) {
        // Forces the process-wide default locale to English before the time-zone names below are
        // read, so those names, and any later default-locale formatting in the app, come out in
        // English.
        Locale.setDefault(new Locale("en"));
        // Strips lowercase letters and spaces from the long zone name to leave an abbreviation,
        // e.g. "India Standard Time" becomes "IST". Other characters stay, so digits and signs in
        // a "GMT+05:30" style name remain.
        String timeZone = TimeZone.getDefault().getDisplayName().replaceAll("([a-z])", "").replace(" ", "");
        String timeZoneID = TimeZone.getDefault().getID();
        // Short name of the zone's standard time, ignoring daylight saving, in the English locale
        // set above.
        String timeZoneOffset = TimeZone.getTimeZone(timeZoneID).getDisplayName(false, TimeZone.SHORT);

        if (Connectivity.isOnline(context)) {
            Call<InfoResponse.Configuration> callback = ApiClient.AuthFree.getClient().create(ApiInterface.class).getConfig(AppConfig.ORG_ID, User.getUuid(), AppConfig.DEVICE_TYPE, timeZone, timeZoneOffset, Utils.timestamp());
            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            callback.enqueue(new Callback<InfoResponse.Configuration>() {
                @Override
                public void onResponse(Call<InfoResponse.Configuration> call, Response<InfoResponse.Configuration> response) {
                    AppLogger.response(response, performanceTrace);
                    if (response.isSuccessful()) {
                        // An HTTP success is not enough: the body's own status must also be 200
                        // before its config replaces the static AppConfig.CONFIG. Otherwise the
                        // previous value stays and a server-failed toast is shown.
                        if (response.body().getStatus() == 200) {
                            AppConfig.CONFIG = response.body().getConfig();
                        } else {
                            Toast.makeText(context, context.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Configuration> call, Throwable t) {
                    AppLogger.response(call, t, performanceTrace);
                    Toast.makeText(context, context.getString(R.string.server_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public static void deleteAllCurrentScreen(Context context) {
        if (Connectivity.isOnline(context)) {
            DataProcessor database = new DataProcessor(context);
            // Sends this device's stored FCM token with an empty screen value. The reply is only
            // logged, and when offline nothing is sent and no message is shown.
            Call<InfoResponse.Status> callback = ApiClient.AuthFree.getClient().create(ApiInterface.class).currentScreen(database.getString(database.fcmToken), "");
            Trace performanceTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            performanceTrace.start();
            callback.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, performanceTrace);
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable t) {
                    AppLogger.response(call, t, performanceTrace);
                }
            });
        }
    }

    public static void clearAllSearchHistory(Context context) {
        try {
            // allowMainThreadQueries lets this run from the UI thread. Each call builds a new
            // database instance and closes it. If the first delete throws, the second is skipped
            // and the error is swallowed.
            AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
            database.locationHistoryDao().deleteAll();
            database.stationHistoryDao().deleteAll();
            database.close();
        } catch (Exception e) {
        }
    }


}
