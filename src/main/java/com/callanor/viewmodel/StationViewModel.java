/*
 * Loads station details, search results, live port status and a site's port list over Retrofit,
 * and publishes each result into its own LiveData. Two error styles coexist: getStation and
 * searchStation report through the progress and ErrorIdentifier LiveData, while
 * ocppActiveTransaction, portList and notifyMe drive Alert dialogs directly. getStation and
 * ocppActiveTransaction choose the signed-in or the guest endpoint from User.session(). The start,
 * stop, reserve and cancel methods only build an OCPP request and a ChargerIssue, then hand both
 * to OCPPViewModel.ocppRequest.
 */
package com.callanor.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.SiteResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.NotifyMe;
import com.callanor.model.OCPP;
import com.callanor.model.SelectedStationPort;
import com.callanor.model.SitePort;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backs the station and port screens: the station details, the live port status, the ports of a
 * site for booking and the port the user picked. It also turns the start, stop, reserve and
 * cancel actions into OCPP requests. Setters use setValue and are meant for the main thread;
 * Retrofit callbacks, which may run on a worker thread, write with postValue.
 */
public class StationViewModel extends ViewModel {
    /**
     * Only getStation and searchStation move this flag; the port-status, port-list and wait-list
     * calls use Alert's progress dialog instead.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts as a default ErrorIdentifier; each write sets one flag: the first when offline, the
     * third for I/O failures and the second for any other failure.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Written by getStation or directly through setStationData; a successful load never posts null
     * here.
     */
    private MutableLiveData<Station> stationData = new MutableLiveData<>();
    /**
     * Static like ChargingSessionViewModel.chargingSession, so a refresh made through any instance
     * reaches every screen observing it. Observers filter on the station id.
     */
    private static MutableLiveData<Station> ocppActiveTransactionData = new MutableLiveData<>();
    /**
     * Written by portList, which turns missing data into an empty list, or directly by
     * setSitePortList.
     */
    private MutableLiveData<ArrayList<SitePort>> sitePortList = new MutableLiveData<>();
    /**
     * Set only through setSelectedStationPort; no network call in this class writes it.
     */
    private MutableLiveData<SelectedStationPort> selectedStationPort = new MutableLiveData<>();
    /**
     * Written only by searchStation, with an empty list when a successful response carries no
     * data.
     */
    private MutableLiveData<ArrayList<SiteToStation>> searchResult = new MutableLiveData<>();

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    public void setStationData(Station station) {
        this.stationData.setValue(station);
    }

    public LiveData<Station> getStationData() {
        return stationData;
    }

    public LiveData<Station> getOcppActiveTransactionData() {
        return ocppActiveTransactionData;
    }

    public void setSitePortList(ArrayList<SitePort> sitePortList) {
        this.sitePortList.setValue(sitePortList);
    }

    public LiveData<ArrayList<SitePort>> getSitePortList() {
        return sitePortList;
    }

    public void setSelectedStationPort(SelectedStationPort selectedStationPort) {
        this.selectedStationPort.setValue(selectedStationPort);
    }

    public LiveData<SelectedStationPort> getSelectedStationPort() {
        return selectedStationPort;
    }

    public LiveData<ArrayList<SiteToStation>> getSearchResult() {
        return searchResult;
    }

    /**
     * Guests are known by the push token, or by the temporary token stored for the device when
     * there is none, as in ChargingSessionViewModel.
     */
    private static String deviceToken(Context context) {
        // A non-empty push token wins. Otherwise a new DataProcessor reads the stored temporary
        // token on each call.
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            return AppKeyValue.DEVICE_TOKEN;
        }
        DataProcessor dataProcessor = new DataProcessor(context);
        return dataProcessor.getString(dataProcessor.deviceTempToken);
    }

    /**
     * Loads one station with its ports, through the signed-in or the guest endpoint. Progress is
     * cleared before the station or an error is posted, since the screen ignores a station that
     * arrives while progress is still true.
     */
    public void getStation(Context context, long stationId, LatLng latLng, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            Call<SiteResponse.StationData> call;
            // User.session() picks the endpoint: signed-in requests send the user's uuid on the
            // Auth client, guest requests send the device token on the AuthFree client. Both send
            // the organisation id and the caller's position, so latLng must not be null.
            if (User.session()) {
                call = ApiClient.Auth.getClient().create(ApiInterface.class).stationDetails(stationId, User.getUuid(), AppConfig.ORG_ID, latLng.latitude, latLng.longitude, Utils.timestamp());
            } else {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestStationDetails(stationId, deviceToken(context), AppConfig.ORG_ID, latLng.latitude, latLng.longitude, Utils.timestamp());
            }

            // The trace is started before the call is enqueued and is handed to AppLogger in
            // whichever callback runs.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.StationData>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.StationData> call, @NonNull Response<SiteResponse.StationData> response) {
                    // Cleared on every response path, including the 401 logout, so the screen is
                    // not left waiting.
                    progress.postValue(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // HTTP success alone is not enough: a body status other than 200 raises
                        // the second flag.
                        if (response.body().getStatus() == 200) {
                            // A missing station is posted as an empty one (id 0), which the
                            // screen turns into its record-not-found state.
                            stationData.postValue(response.body().getData() == null ? new Station() : response.body().getData());
                        } else {
                            errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // Here the 401 check reads the HTTP code. A 401 carried in the body status
                        // of a successful response takes the error branch above instead.
                        if (response.code() == 401) {
                            // No error flag is posted on an HTTP 401, so only the logout dialog
                            // reacts.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.StationData> call, @NonNull Throwable t) {
                    progress.postValue(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is itself an IOException, so both branches raise the
                    // same third flag.
                    if (t instanceof SocketTimeoutException) {
                        errorIdentifier.postValue(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        errorIdentifier.postValue(new ErrorIdentifier(false, false, true));
                    } else {
                        errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline, progress is forced to false before the first flag is set, which also clears
            // a progress state left over from an earlier call.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Searches the stations by text (an empty text lists all), as sites with their matching
     * stations. Errors are flagged as for the station load.
     */
    public void searchStation(Context context, String text, LatLng latLng) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            // Always uses the auth-free client and sends no user or device identity, only the
            // text, the organisation id and the position; latLng must not be null.
            Call<SiteResponse.SearchResult> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).searchStation(text, AppConfig.ORG_ID, latLng.latitude, latLng.longitude, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.SearchResult>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.SearchResult> call, @NonNull Response<SiteResponse.SearchResult> response) {
                    progress.postValue(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        // On success, observers always receive a list, empty when the data field
                        // is null, so they can show their empty state.
                        searchResult.postValue(response.body().getData() == null ? new ArrayList<>() : response.body().getData());
                    } else {
                        errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.SearchResult> call, @NonNull Throwable t) {
                    progress.postValue(false);
                    AppLogger.response(call, t, trace);
                    // Any IOException, timeouts included, raises the third flag; every other
                    // throwable raises the second.
                    errorIdentifier.postValue(t instanceof IOException ? new ErrorIdentifier(false, false, true) : new ErrorIdentifier(false, true, false));
                }
            });
        } else {
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Refreshes the live status of a station's ports. isAlert true shows the progress dialog and
     * the error dialogs; false is silent and is what the background polling uses, from a worker
     * thread. The progress LiveData is never touched, because the screens hide their content on
     * every progress change. commonViewModel may be null.
     */
    public void ocppActiveTransaction(Context context, long stationId, boolean isAlert, CommonViewModel commonViewModel) {
        // Offline with isAlert false, nothing happens, so a silent poll simply has no effect that
        // time.
        if (Connectivity.isOnline(context)) {
            if (isAlert) {
                Alert.showProgress(context);
            }

            Call<SiteResponse.OCPPActiveTransaction> call;
            // The endpoint and the identity sent are chosen exactly as in getStation.
            if (User.session()) {
                call = ApiClient.Auth.getClient().create(ApiInterface.class).ocppActiveTransaction(stationId, User.getUuid(), AppConfig.ORG_ID, Utils.timestamp());
            } else {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestOcppActiveTransaction(stationId, deviceToken(context), AppConfig.ORG_ID, Utils.timestamp());
            }

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.OCPPActiveTransaction>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.OCPPActiveTransaction> call, @NonNull Response<SiteResponse.OCPPActiveTransaction> response) {
                    // The dialog is hidden only when this call showed it.
                    if (isAlert) {
                        Alert.hideProgress();
                    }
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Success is posted whether or not isAlert is set, so silent polls
                            // still refresh every observer of the shared static LiveData.
                            ocppActiveTransactionData.postValue(response.body().getData());
                        } else if (isAlert) {
                            if (response.body().getStatus() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        }
                    } else if (isAlert) {
                        // HTTP-level failures also stay silent when polling. With isAlert, an HTTP
                        // 401 forces logout and any other code shows the server-failure dialog.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.OCPPActiveTransaction> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (isAlert) {
                        Alert.hideProgress();
                        // Utils.errorHandler chooses the dialog for the throwable; a silent poll
                        // only logs it.
                        Utils.errorHandler(context, t);
                    }
                }
            });
        } else if (isAlert) {
            // Offline with isAlert true, only the no-connection dialog appears and the shared data
            // keeps its last value.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Loads every port of a site for the booking sheet. The screens open the sheet for a non-empty
     * list and warn about an empty one.
     */
    public void portList(Context context, long siteId, CommonViewModel commonViewModel) {
        // There is no guest branch: this always uses the signed-in client and User.getUuid(),
        // unlike getStation.
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<SiteResponse.PortList> call = ApiClient.Auth.getClient().create(ApiInterface.class).portList(siteId, User.getUuid(), Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.PortList>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.PortList> call, @NonNull Response<SiteResponse.PortList> response) {
                    // The progress dialog is hidden before any result is posted or any dialog is
                    // shown.
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Null data becomes an empty list, which the screens turn into their
                            // empty-list warning.
                            sitePortList.postValue(response.body().getData() == null ? new ArrayList<>() : response.body().getData());
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.PortList> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline, only the no-connection dialog is shown and sitePortList keeps its value.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Puts the user on the wait list of a busy port and confirms it with a dialog.
     */
    public void notifyMe(Context context, NotifyMe notifyMe, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // The NotifyMe object is sent as the caller built it; nothing is added here.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).notifyMe(notifyMe);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Success is reported only through this dialog; no LiveData in this
                            // class changes.
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.you_will_be_notified));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Status> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Starts charging on a port with an OCPP RemoteStart. The port's reservation id goes along, so
     * a user can start on the port reserved for them. The request uses the signed-in user's uuid,
     * or Guest.uuid after a guest pre-authorization.
     */
    public void startChargingRequest(Context context, StationShort stationShort, Station.Port port, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Uses the five-argument OCPP constructor: station id, reference number, port id, the
        // port's reservation id and the action code.
        OCPP request = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), port.getReservationId(), AppKeyValue.REMOTE_START);
        // The ChargerIssue carries the same station, port and action. The caller's
        // StationViewModel and CommonViewModel go along, and all result handling happens in
        // OCPPViewModel.ocppRequest, since this method returns nothing.
        ocppViewModel.ocppRequest(context, request, new ChargerIssue(context, stationShort, port, AppKeyValue.REMOTE_START), commonViewModel, stationViewModel);
    }

    public void stopChargingRequest(Context context, StationShort stationShort, Station.Port port, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Uses the four-argument constructor, so a stop request carries no reservation id.
        OCPP request = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), AppKeyValue.REMOTE_STOP);
        ocppViewModel.ocppRequest(context, request, new ChargerIssue(context, stationShort, port, AppKeyValue.REMOTE_STOP), commonViewModel, stationViewModel);
    }

    /**
     * Reserves a port now. The server assigns the reservation id, so none is sent.
     */
    public void reservationRequest(Context context, StationShort stationShort, Station.Port port, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        OCPP request = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), AppKeyValue.RESERVE_NOW);
        ocppViewModel.ocppRequest(context, request, new ChargerIssue(context, stationShort, port, AppKeyValue.RESERVE_NOW), commonViewModel, stationViewModel);
    }

    /**
     * Cancels the reservation held on the port, named by the port's reservation id.
     */
    public void cancelReservationRequest(Context context, StationShort stationShort, Station.Port port, OCPPViewModel ocppViewModel, StationViewModel stationViewModel, CommonViewModel commonViewModel) {
        // Built like the start request, differing only in the action code; the reservation id is
        // read from the Port object as it was last loaded.
        OCPP request = new OCPP(stationShort.getStationId(), stationShort.getReferNo(), port.getId(), port.getReservationId(), AppKeyValue.CANCEL_RESERVATION);
        ocppViewModel.ocppRequest(context, request, new ChargerIssue(context, stationShort, port, AppKeyValue.CANCEL_RESERVATION), commonViewModel, stationViewModel);
    }
}
