package com.callanor.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.CurrentScreen;
import com.callanor.model.LocationHistory;
import com.callanor.model.Menu;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppDatabase;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State shared between screens and the calls that belong to no single screen: which screen should
 * close, the chosen menu item, a location picked on the search screen, port status changes after
 * OCPP commands, the current-screen report and charger issue reports.
 */
public class CommonViewModel extends ViewModel {
    /**
     * Static, so a close request made through any screen's instance reaches the screen it names;
     * each screen compares the name with its own and resets it to "" before finishing. It starts
     * as "", so observers never get null. Set with postValue, since callers include Retrofit
     * callbacks.
     */
    private static MutableLiveData<String> closeActivityClassName = new MutableLiveData<>("");
    private MutableLiveData<Menu> menuSelected = new MutableLiveData<>();
    private MutableLiveData<PortStatus> portStatus = new MutableLiveData<>();
    /**
     * The location search screen sets these and finishes at once, so they are static to reach the
     * screen that opened it.
     */
    private static MutableLiveData<LatLng> locationLatLng = new MutableLiveData<>();
    private static MutableLiveData<Boolean> destination = new MutableLiveData<>(false);
    private MutableLiveData<List<LocationHistory>> locationHistoryList = new MutableLiveData<>();

    /**
     * The status a port is expected to have after an accepted (or timed-out) OCPP command, until
     * the next active-transaction refresh reports the real one.
     */
    public static class PortStatus {
        public final long stationId;
        public final long connectorId;
        public final String status;

        public PortStatus(long stationId, long connectorId, String status) {
            this.stationId = stationId;
            this.connectorId = connectorId;
            this.status = status;
        }
    }

    public void setCloseActivityClassName(String className) {
        closeActivityClassName.postValue(className);
    }

    public LiveData<String> getCloseActivityClassName() {
        return closeActivityClassName;
    }

    public void setMenuSelected(Menu menu) {
        menuSelected.setValue(menu);
    }

    public LiveData<Menu> getMenuSelected() {
        return menuSelected;
    }

    /**
     * Called from OCPPViewModel's response callback, hence postValue.
     */
    public void setPortStatus(long stationId, long connectorId, String status) {
        portStatus.postValue(new PortStatus(stationId, connectorId, status));
    }

    public LiveData<PortStatus> getPortStatus() {
        return portStatus;
    }

    public void setLocationLatLng(LatLng latLng) {
        locationLatLng.setValue(latLng);
    }

    public LiveData<LatLng> getLocationLatLng() {
        return locationLatLng;
    }

    public void setDestination(boolean isDestination) {
        destination.setValue(isDestination);
    }

    public LiveData<List<LocationHistory>> getLocationHistoryList() {
        return locationHistoryList;
    }

    /**
     * Loads the saved locations, newest first, from the local search history. Errors are
     * swallowed, as in removeFromLocationHistory.
     */
    public void locationHistory(Context context) {
        try {
            AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
            locationHistoryList.setValue(database.locationHistoryDao().getAll());
        } catch (Exception e) {
        }
    }

    /**
     * Tells the server which screen this device shows, so pushes can target it. remove false
     * reports the screen (POST), true withdraws it (DELETE, by device token and screen name). The
     * result is only logged, and offline nothing is sent.
     */
    public void currentScreen(Context context, CurrentScreen currentScreen, boolean remove) {
        if (Connectivity.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.AuthFree.getClient().create(ApiInterface.class);
            Call<InfoResponse.Status> call;
            if (remove) {
                call = apiInterface.currentScreen(currentScreen.getDeviceToken(), currentScreen.getScreen());
            } else {
                call = apiInterface.currentScreen(currentScreen);
            }
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Status> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Sends the details of a failed charger command to support. Silent: the caller shows its own
     * dialog, and the result is only logged.
     */
    public static void reportChargerIssue(Context context, ChargerIssue chargerIssue) {
        if (Connectivity.isOnline(context)) {
            AppLogger.log("request", chargerIssue);
            Call<InfoResponse.Status> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).reportChargerIssue(chargerIssue);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    AppLogger.response(response, trace);
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Status> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Saves a location found by the search to the local search history, then reloads the list
     * through commonViewModel. Errors are swallowed, as in removeFromLocationHistory.
     */
    public static void addToLocationHistory(Activity activity, LocationHistory locationHistory, CommonViewModel commonViewModel) {
        try {
            AppDatabase database = Room.databaseBuilder(activity, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
            locationHistory.setId(database.locationHistoryDao().insert(locationHistory));
            commonViewModel.locationHistory(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes one saved location from the local search history, the same database
     * UtilsService.clearAllSearchHistory clears, then reloads the list through commonViewModel.
     * Errors are swallowed as there.
     */
    public static void removeFromLocationHistory(Activity activity, long id, CommonViewModel commonViewModel) {
        try {
            AppDatabase database = Room.databaseBuilder(activity, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
            database.locationHistoryDao().delete(id);
            commonViewModel.locationHistory(activity);
        } catch (Exception e) {
        }
    }
}
