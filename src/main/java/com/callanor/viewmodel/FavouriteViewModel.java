/*
 * Sends favourite toggles and favourite list requests through Retrofit and exposes the results as
 * LiveData for the screens. favourite reports its outcome through dialogs and the posted
 * Favourite, while favouriteList reports through favouriteList and errorIdentifier, showing a
 * dialog only for a forced sign-out. Both treat a 401 as an expired session, whether it is the
 * HTTP code or the status inside a successful body, and pass commonViewModel to the sign-out
 * dialog.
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
import com.callanor.api.UserResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.SiteToStation;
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
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds stations to and removes them from the user's favourites, and holds the favourite list row
 * the user chose to remove.
 */
public class FavouriteViewModel extends ViewModel {
    /**
     * Starts with an empty Favourite (station id 0), so observers never get null.
     */
    private MutableLiveData<Favourite> favourite = new MutableLiveData<>(new Favourite());
    /**
     * Holds -1 until a position is set.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);
    /**
     * Set only when favouriteList gets status 200 with a non-null list; on any other outcome the
     * previous list stays.
     */
    private MutableLiveData<ArrayList<SiteToStation.Station>> favouriteList = new MutableLiveData<>();
    /**
     * Each outcome of favouriteList sets exactly one of these, so the screen can tell an empty
     * list, an offline device, a bad answer and a network failure apart.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>();

    public LiveData<ArrayList<SiteToStation.Station>> getFavouriteList() {
        return favouriteList;
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite.setValue(favourite);
    }

    public LiveData<Favourite> getFavourite() {
        return favourite;
    }

    public void setSelectedPosition(Integer position) {
        selectedPosition.setValue(position);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Toggles the station's favourite state on the server. The server answers with the new state,
     * which is posted for the screen and confirmed with a dialog.
     */
    public void favourite(Context context, long stationId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // The progress indicator is shown only on the online path and is hidden first in both
            // callbacks, before any dialog opens.
            Alert.showProgress(context);
            // Only the station id is sent; the server decides the new state, so repeated calls
            // flip it back and forth.
            Call<UserResponse.FavouriteData> call = ApiClient.Auth.getClient().create(ApiInterface.class).favourite(new Favourite(stationId));
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.FavouriteData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.FavouriteData> call, @NonNull Response<UserResponse.FavouriteData> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // The body carries its own status besides the HTTP code, so a 2xx reply
                        // can still report 401 or a failure.
                        if (response.body().getStatus() == 200) {
                            Favourite data = response.body().getData();
                            // The server's Favourite is posted so observers see the new
                            // isFavourite value.
                            favourite.postValue(data);
                            // The dialog follows the returned state rather than the state before
                            // the call.
                            if (data.isFavourite()) {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.station_added_to_favorites));
                            } else {
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.station_removed_from_favorites));
                            }
                        } else if (response.body().getStatus() == 401) {
                            // className is null here, so the sign-out closes no named screen,
                            // unlike favouriteList.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        // Non-2xx replies: an HTTP 401 signs out, any other code shows
                        // server_failed.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.FavouriteData> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Network and conversion failures go to Utils.errorHandler for its own
                    // message.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * GET favourite: the user's favourite stations, with distances from (lat, lng). An empty list
     * is reported as record not found; a 401 signs the user out and closes the screen className.
     */
    public void favouriteList(Context context, double lat, double lng, CommonViewModel commonViewModel, String className) {
        if (Connectivity.isOnline(context)) {
            // The user's uuid, the organisation id, the coordinates for distances and a timestamp
            // go as request parameters.
            Call<UserResponse.FavouriteList> call = ApiClient.Auth.getClient().create(ApiInterface.class).favouriteList(User.getUuid(), AppConfig.ORG_ID, lat, lng, Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.FavouriteList>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.FavouriteList> call, @NonNull Response<UserResponse.FavouriteList> response) {
                    AppLogger.response(response, trace);
                    // The body is read only after isSuccessful passes, thanks to short-circuiting,
                    // and the 401 test runs first so a sign-out never also fills the list.
                    if (response.code() == 401 || (response.isSuccessful() && response.body().getStatus() == 401)) {
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, className);
                    } else if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getFavouriteList() != null) {
                        favouriteList.setValue(response.body().getFavouriteList());
                        // The one-argument ErrorIdentifier takes the emptiness: with 0 stations it
                        // is true (record not found), with 3 stations it is false and the list
                        // shows.
                        errorIdentifier.setValue(new ErrorIdentifier(response.body().getFavouriteList().isEmpty()));
                    } else {
                        // Second flag set: the server answered, but not with a usable list.
                        errorIdentifier.setValue(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.FavouriteList> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    // An IOException, such as a timeout or a dropped connection, sets the third
                    // flag; any other Throwable counts as a bad answer like the second flag.
                    errorIdentifier.setValue(t instanceof IOException ? new ErrorIdentifier(false, false, true) : new ErrorIdentifier(false, true, false));
                }
            });
        } else {
            // First flag set: offline, and no request is made.
            errorIdentifier.setValue(new ErrorIdentifier(true, false, false));
        }
    }
}
