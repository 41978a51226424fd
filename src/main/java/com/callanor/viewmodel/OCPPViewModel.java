/*
 * Sends a remote charger command (remote start, remote stop, reserve, cancel reservation) and
 * turns the charger's answer into UI updates. ocppRequest checks connectivity, shows a progress
 * dialog and posts the request through Retrofit. The callback first copies the response into the
 * supplied ChargerIssue. It then branches on the response status and the request type to set the
 * port status on CommonViewModel, refresh the station's active transaction through
 * StationViewModel, report a charger issue or show an alert. A static LiveData flag is raised
 * after a reservation is cancelled so observers can drop that record.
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
import com.callanor.api.OCPPResponse;
import com.callanor.model.ChargerIssue;
import com.callanor.model.OCPP;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OCPPViewModel extends ViewModel {
    /**
     * Static, so every OCPPViewModel instance shares this one flag and it outlives any single view
     * model. It starts false, and in this class only an accepted CancelReservation sets it to
     * true.
     */
    private static MutableLiveData<Boolean> recordRemoved = new MutableLiveData<>(false);

    /**
     * Uses setValue, so it must run on the main thread. The call from ocppRequest happens inside a
     * Retrofit callback, which on Android is delivered on the main thread.
     */
    public void setRecordRemoved(Boolean value) {
        recordRemoved.setValue(value);
    }

    public LiveData<Boolean> getRecordRemoved() {
        return recordRemoved;
    }

    /**
     * Does nothing but show a no-internet alert when offline. Otherwise the result arrives
     * asynchronously, and each outcome path either changes port status, refreshes the station
     * through stationViewModel, reports chargerIssue, or shows a dialog.
     */
    public void ocppRequest(Context context, OCPP request, ChargerIssue chargerIssue, CommonViewModel commonViewModel, StationViewModel stationViewModel) {
        if (Connectivity.isOnline(context)) {
            // This is a case-sensitive match against REMOTE_START, which picks the
            // connecting-style progress dialog; every other request type gets the plain progress
            // dialog.
            if (request.getRequestType().equals(AppKeyValue.REMOTE_START)) {
                Alert.showProgressConnecting(context);
            } else {
                Alert.showProgress(context);
            }
            AppLogger.log("request", request);

            // A fresh service proxy is created from the OCPP client on each call rather than being
            // kept in a field.
            ApiInterface apiInterface = ApiClient.OCPP.getClient().create(ApiInterface.class);
            Call<OCPPResponse> call = apiInterface.ocppRequest(request);

            // The trace is started before the request is enqueued and handed to AppLogger.response
            // in both callbacks, so it covers the whole network round trip.
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<OCPPResponse>() {
                @Override
                public void onResponse(@NonNull Call<OCPPResponse> call, @NonNull Response<OCPPResponse> response) {
                    // The progress dialog is hidden first so that any alert shown later in this
                    // method is not stacked under it.
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // The charger's message and status are written into chargerIssue before
                        // any branching. Every later reportChargerIssue call therefore sends the
                        // actual rejection reason, and responseTime is reset to an empty string.
                        chargerIssue.moreInfo.OCPPResponse = Objects.requireNonNull(response.body()).getMessage();
                        chargerIssue.moreInfo.OCPPResponseStatus = Objects.requireNonNull(response.body()).getStatus();
                        chargerIssue.moreInfo.responseTime = "";
                        // On ACCEPTED the port status is set optimistically from the request type:
                        // start becomes PLANNED, stop REMOVED, reserve RESERVED and cancel
                        // AVAILABLE. The station is then refreshed with the flag true.
                        if (Objects.requireNonNull(response.body()).getStatus().equalsIgnoreCase(AppKeyValue.ACCEPTED)) {
                            if (request.requestType.equalsIgnoreCase("RemoteStart")) {
                                commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.PLANNED);
                            } else if (request.requestType.equalsIgnoreCase("RemoteStop")) {
                                commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.REMOVED);
                            } else if (request.requestType.equalsIgnoreCase("ReserveNow")) {
                                commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.RESERVED);
                            } else if (request.requestType.equalsIgnoreCase("CancelReservation")) {
                                commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.AVAILABLE);
                                // Raising the shared flag tells observers of getRecordRemoved that
                                // the cancelled reservation should disappear from their list.
                                setRecordRemoved(true);
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.reservation_cancelled_successfully));
                            }

                            // Runs for every accepted request, including a request type that
                            // matched none of the four branches above.
                            stationViewModel.ocppActiveTransaction(context, request.getStationId(), true, null);
                        } else if (Objects.requireNonNull(response.body()).getStatus().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                            if (request.requestType.equalsIgnoreCase("RemoteStart")) {
                                if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.UNAVAILABLE)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_unavailable_try_later));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_reserved));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.IN_USE)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_already_in_use));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_DRIVER_GROUP)) {
                                    // For a driver-group rejection only the alert is shown; the
                                    // station is not refreshed.
                                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_allowed_for_public_use));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_INVALID_PHONE_NUMBER)) {
                                    // For an invalid phone number, a disconnected station or an
                                    // unrecognised reason, the issue is reported to the backend.
                                    // The user is also offered an alert that lets them report it.
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.invalid_phone_number_please_use_valid_number));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.INSUFFICIENT_FUNDS) || Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_LOW_BALANCE)) {
                                    // A signed-in user is prompted to top up, with the required
                                    // minimum built as the currency symbol followed by the
                                    // formatted low-balance threshold from AppConfig. Without a
                                    // session there is no wallet to top up, so a report-issue
                                    // alert is shown instead.
                                    if (User.session()) {
                                        Alert.alertAddAmount(context, String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getLowBalance())));
                                    } else {
                                        Alert.alertWithReportIssue(context, context.getString(R.string.insufficient_balance));
                                    }
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.station_not_connected_to_server));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A time-out on remote start puts the port back to PLANNED and
                                    // refreshes the station with the flag false.
                                    commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.PLANNED);
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charger_rejected));
                                }
                            } else if (request.requestType.equalsIgnoreCase("RemoteStop")) {
                                if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.station_not_connected_to_server));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A time-out on stop also sets PLANNED. Any other stop
                                    // rejection is treated as the session being already stopped:
                                    // it is reported, and the station is refreshed.
                                    commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.PLANNED);
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    CommonViewModel.reportChargerIssue(context, chargerIssue);
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertWithReportIssue(context, context.getString(R.string.charging_session_already_stopped));
                                }
                            } else if (request.requestType.equalsIgnoreCase("ReserveNow")) {
                                // UNAVAILABLE and FAULTED are handled the same way for a
                                // reservation. Both refresh the station and show the try-later
                                // alert.
                                if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.UNAVAILABLE) || Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.FAULTED)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_unavailable_try_later));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_reserved));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCCUPIED)) {
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.port_already_occupied));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.INSUFFICIENT_FUNDS) || Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_LOW_BALANCE)) {
                                    Alert.alertAddAmount(context, String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(AppConfig.CONFIG.getLowBalance())));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_rejected));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.OCPP_STATION_DISCONNECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.station_not_connected_to_server));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    // A reserve time-out returns the port to AVAILABLE, its state
                                    // before the reservation was attempted.
                                    commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.AVAILABLE);
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.charger_rejected));
                                }
                            } else if (request.requestType.equalsIgnoreCase("CancelReservation")) {
                                // A cancel time-out restores RESERVED, because the reservation is
                                // still assumed to stand. Any other cancel rejection shows the
                                // same rejected alert as an explicit REJECTED message.
                                if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.REJECTED)) {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.cancel_reservation_rejected));
                                } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(AppKeyValue.TIME_OUT)) {
                                    commonViewModel.setPortStatus(request.getStationId(), request.getConnectorId(), AppKeyValue.RESERVED);
                                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                                    Alert.alertCustomDone(context, null, context.getString(R.string.time_out));
                                } else {
                                    Alert.alertCustomDone(context, null, context.getString(R.string.cancel_reservation_rejected));
                                }
                            }
                        } else {
                            // Any status other than ACCEPTED or REJECTED is reported as a charger
                            // issue and shown as server maintenance.
                            CommonViewModel.reportChargerIssue(context, chargerIssue);
                            Alert.alertWithReportIssue(context, context.getString(R.string.server_under_maintenance_try_later));
                        }
                    } else {
                        // For a non-2xx HTTP response only a generic failure alert is shown. No
                        // port status or station refresh happens.
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OCPPResponse> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    // On a network failure the station is still refreshed with the flag false, so
                    // the screen is resynced even though the command never got an answer.
                    stationViewModel.ocppActiveTransaction(context, request.getStationId(), false, null);
                    AppLogger.response(call, t, trace);
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
