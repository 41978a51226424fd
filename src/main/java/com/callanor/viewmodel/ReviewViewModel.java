/*
 * Fetches a station's reviews and its rating summary through the signed-in API client, and
 * publishes them as LiveData along with progress and error state. reviewList drives progress and a
 * three-flag ErrorIdentifier: the first flag when offline, the third for I/O failures and the
 * second for any other failure. reviewGraph only writes the shared summary, and only on success.
 * Both calls start a Firebase Performance trace before enqueueing and hand it to AppLogger with
 * the response or the failure.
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
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backs the ratings and reviews screen: a station's reviews and its rating summary (average rating
 * and the count per rating). The summary is static, so a load made on the reviews screen also
 * reaches the station screen's rating observer, which filters on the station id. The summary and
 * the list start without a value, so observers are not called until one is set.
 */
public class ReviewViewModel extends ViewModel {
    /**
     * Because the field is static, the summary outlives each ViewModel instance. A new observer is
     * handed the last summary loaded, which may belong to another station, until a fresh load
     * replaces it.
     */
    private static MutableLiveData<RatingsAndReview.Graph> graph = new MutableLiveData<>();
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts out holding a default ErrorIdentifier, so an observer registered before any request
     * runs is called once with that default.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<ArrayList<RatingsAndReview>> reviewList = new MutableLiveData<>();

    public LiveData<RatingsAndReview.Graph> getGraph() {
        return graph;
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

    public LiveData<ArrayList<RatingsAndReview>> getReviewList() {
        return reviewList;
    }

    /**
     * Loads the first batch of the station's reviews for the signed-in user. Offline, only the
     * no-connection flag is raised; an HTTP 401 forces logout.
     */
    public void reviewList(Context context, long stationId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            // Always asks for the first page (offset 0, AppKeyValue.LIST_LIMIT rows) under the
            // current user's uuid; nothing in this class requests later pages.
            Call<SiteResponse.ReviewList> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .reviewList(stationId, User.getUuid(), 0, AppKeyValue.LIST_LIMIT, Utils.timestamp());
            // The trace is started before the call is enqueued and passed to AppLogger in
            // whichever callback runs.
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.ReviewList>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.ReviewList> call, @NonNull Response<SiteResponse.ReviewList> response) {
                    // Progress is cleared first on every response, including the 401 path, so the
                    // loading state ends with the request.
                    setProgress(false);
                    AppLogger.response(response, trace);
                    // Both the HTTP status and the body's own status must be 200. For example, an
                    // HTTP 200 whose body carries status 500 skips the 401 check, because
                    // response.code() is 200, and lands on the second flag.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        reviewList.setValue(response.body().getData());
                    } else if (response.code() == 401) {
                        // A 401 sets no error flag and leaves the list alone; only the
                        // forced-logout dialog, given commonViewModel, reacts.
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.ReviewList> call, @NonNull Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException and other connection failures are IOExceptions and
                    // raise the third flag; any other throwable raises the second.
                    if (t instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Loads the station's rating summary. Silent: failures leave the last summary in place.
     */
    public void reviewGraph(Context context, long stationId) {
        // Offline, nothing happens at all: no progress change and no error flag.
        if (Connectivity.isOnline(context)) {
            Call<SiteResponse.ReviewGraph> call = ApiClient.Auth.getClient().create(ApiInterface.class)
                    .reviewGraph(stationId, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<SiteResponse.ReviewGraph>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.ReviewGraph> call, @NonNull Response<SiteResponse.ReviewGraph> response) {
                    AppLogger.response(response, trace);
                    // Any other outcome, including HTTP errors and a body status other than 200,
                    // leaves the last summary unchanged.
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        graph.setValue(response.body().getData());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.ReviewGraph> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }
}
