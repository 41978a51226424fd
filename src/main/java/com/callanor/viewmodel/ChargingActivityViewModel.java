/*
 * Loads a user's charging history for a date range and sends emailed receipts, exposing the
 * results to the UI through LiveData. getChargingActivity fetches graph points and a list of items
 * in one request, converts both into model objects, and fills the paging fields from the list's
 * total and limit. Progress is raised before each request and cleared in every callback and in the
 * offline branch. Failures are reported by posting an ErrorIdentifier rather than throwing, and an
 * HTTP 401 forces logout through Alert. sendEmailReceipt reports through Alert dialogs instead and
 * records success in recieptStatus.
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
import com.callanor.api.UserResponse;
import com.callanor.model.ChargingActivity;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargingActivityViewModel extends ViewModel {
    /**
     * progress is shown while getChargingActivity is running; recieptStatus becomes true only when
     * sendEmailReceipt gets a body status of 200.
     */
    private MutableLiveData<Boolean> progress, recieptStatus;
    /**
     * Errors are told apart by the flag pattern passed in: (true, false, false) when offline,
     * (false, false, true) for timeouts and I/O failures, and (false, true, false) for server,
     * status or conversion errors.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier;
    private MutableLiveData<ArrayList<ChargingActivity.Graph>> graphList;
    private MutableLiveData<ArrayList<ChargingActivity.Item>> chargingActivityList;
    /**
     * Paging state: currentPage is set to 1 after a first load, and totalPages is computed from
     * the response. isLoading changes only through its setter.
     */
    private MutableLiveData<Integer> currentPage;
    private MutableLiveData<Integer> totalPages;
    private MutableLiveData<Boolean> isLoading;
    private MutableLiveData<Boolean> isLastPage;

    /**
     * Each LiveData starts with a non-null value, so observers and getValue() see sensible
     * defaults before any request finishes.
     */
    public ChargingActivityViewModel() {
        progress = new MutableLiveData<>(false);
        recieptStatus = new MutableLiveData<>(false);
        errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
        graphList = new MutableLiveData<>(new ArrayList<>());
        chargingActivityList = new MutableLiveData<>(new ArrayList<>());
        currentPage = new MutableLiveData<>(0);
        totalPages = new MutableLiveData<>(0);
        isLoading = new MutableLiveData<>(false);
        isLastPage = new MutableLiveData<>(false);
    }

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

    public void setGraphList(ArrayList<ChargingActivity.Graph> graphList) {
        this.graphList.setValue(graphList);
    }

    public LiveData<ArrayList<ChargingActivity.Graph>> getGraphList() {
        return graphList;
    }

    public void setChargingActivityList(ArrayList<ChargingActivity.Item> chargingActivityList) {
        this.chargingActivityList.setValue(chargingActivityList);
    }

    public LiveData<ArrayList<ChargingActivity.Item>> getChargingActivityList() {
        return chargingActivityList;
    }

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer pNumber) {
        this.currentPage.setValue(pNumber);
    }

    public LiveData<Integer> getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages.setValue(totalPages);
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(Boolean isLoading) {
        this.isLoading.setValue(isLoading);
    }

    public LiveData<Boolean> getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(Boolean isLastPage) {
        this.isLastPage.setValue(isLastPage);
    }

    public void setRecieptStatus(Boolean recieptStatus) {
        this.recieptStatus.setValue(recieptStatus);
    }

    public LiveData<Boolean> getRecieptStatus() {
        return recieptStatus;
    }

    /**
     * Fetches the first block of charging activity between startDate and endDate and replaces
     * graphList and chargingActivityList with the results. Callers observe the LiveData instead of
     * getting a return value.
     */
    public void getChargingActivity(Context context, String startDate, String endDate, CommonViewModel commonViewModel) {
        // When offline no request is made: progress is cleared and the offline ErrorIdentifier is
        // posted.
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            // The request passes 0 followed by AppKeyValue.LIST_LIMIT and a fresh timestamp, so
            // this always loads from the start rather than from currentPage.
            Call<UserResponse.ChargingActivityData> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .chargingActivity(User.getUuid(), AppConfig.ORG_ID, startDate,
                            endDate, 0, AppKeyValue.LIST_LIMIT, Utils.timestamp());

            // The Performance trace is started before enqueueing and handed to AppLogger.response
            // in whichever callback runs.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<UserResponse.ChargingActivityData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.ChargingActivityData> call, @NonNull Response<UserResponse.ChargingActivityData> response) {
                    // Progress is cleared before any branching, so it is cleared for every HTTP
                    // outcome, including 401.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // An HTTP success is checked twice: the transport code first, then the
                        // status field inside the body.
                        if (response.body().getStatus() == 200) {
                            // Any exception raised while converting the body, such as a missing
                            // data or graph list, is caught and reported as the server-error
                            // ErrorIdentifier, and neither list is updated after that point.
                            try {
                                //Prepare Graph Data
                                ArrayList<ChargingActivity.Graph> graphItems = new ArrayList<>();
                                // Each raw graph item is wrapped in a ChargingActivity.Graph,
                                // keeping the server's order.
                                for (int i = 0; i < response.body().getData().getGraphItems().size(); i++) {
                                    graphItems.add(new ChargingActivity.Graph(response.body().getData().getGraphItems().get(i)));
                                }
                                setGraphList(graphItems);

                                // If the body has no list section, this stays empty and replaces
                                // any previous items, while the paging fields keep their old
                                // values.
                                ArrayList<ChargingActivity.Item> items = new ArrayList<>();

                                if (response.body().getData().getList() != null) {
                                    setCurrentPage(1);
                                    //Calculate total pages
                                    double totalPage = (double) response.body().getData().getList().getTotal() / (double) response.body().getData().getList().getLimit();
                                    totalPages.setValue((int) Math.ceil(totalPage));

                                    //Manage initial page loads
                                    setIsLastPage(false);
                                    // When the whole result fits in one page (totalPages of 1),
                                    // the first load is also the last page.
                                    if (getCurrentPage().getValue() == totalPages.getValue()) {
                                        setIsLastPage(true);
                                    }

                                    for (int i = 0; i < response.body().getData().getList().getItems().size(); i++) {
                                        items.add(new ChargingActivity.Item(response.body().getData().getList().getItems().get(i)));
                                    }
                                }

                                //Prepare Charging Activity Data
                                setChargingActivityList(items);
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // A non-2xx code of 401 shows the session-expired dialog and logs out
                        // through commonViewModel. Every other code posts the server-error
                        // identifier.
                        switch (response.code()) {
                            case 401:
                                Alert.alertCustomForceLogout(context, null,
                                        context.getString(R.string.session_expired),
                                        commonViewModel, null);
                                break;
                            default:
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.ChargingActivityData> call, @NonNull Throwable t) {
                    // SocketTimeoutException is a subclass of IOException, so both branches post
                    // the same network-error identifier. Any other throwable is treated as a
                    // server error.
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    if (t instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Asks the server to email the receipt for sessionId. Results are shown in Alert dialogs, and
     * success is recorded on the passed chargingActivityViewModel.
     */
    public void sendEmailReceipt(Context context, String sessionId, ChargingActivityViewModel chargingActivityViewModel, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // A blocking progress dialog is used here instead of the progress LiveData, so it must
            // be hidden in both callbacks.
            Alert.showProgress(context);

            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).sendEmailReceipt(sessionId, Utils.timestamp());

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // A body status of 401 is handled like an HTTP 401 and also forces logout.
                        if (response.body().getStatus() == 200) {
                            chargingActivityViewModel.setRecieptStatus(true);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.receipt_sent_to_email));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                                break;
                            default:
                                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.Status> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Transport failures are left to Utils.errorHandler to present. No
                    // ErrorIdentifier is posted.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // When offline no request is sent, and only the no-internet dialog is shown.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
