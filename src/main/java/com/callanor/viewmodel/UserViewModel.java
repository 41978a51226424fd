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
import com.callanor.model.LocationAddress;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's account: balance refresh, logout, a signal that the User data changed and
 * an address picked from the location history. The user itself lives in the static model.User.
 */
public class UserViewModel extends ViewModel {
    private MutableLiveData<Boolean> userDataChanges = new MutableLiveData<>(false);
    /**
     * Set by the location search screen just before it finishes, so static to reach the screen
     * that opened it.
     */
    private static MutableLiveData<LocationAddress> locationAddress = new MutableLiveData<>();

    public void setUserDataChanges(Boolean changed) {
        userDataChanges.setValue(changed);
    }

    public LiveData<Boolean> getUserDataChanges() {
        return userDataChanges;
    }

    public void setLocationAddress(LocationAddress address) {
        locationAddress.setValue(address);
    }

    public LiveData<LocationAddress> getLocationAddress() {
        return locationAddress;
    }

    /**
     * Reloads the wallet balance into User and signals the change on userViewModel, if given. A
     * silent background refresh: offline, failures and non-200 answers change nothing.
     */
    public static void accountBalance(Context context, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Call<UserResponse.AccountBalance> call = ApiClient.Auth.getClient().create(ApiInterface.class).accountBalance(User.getUuid(), Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.AccountBalance>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.AccountBalance> call, @NonNull Response<UserResponse.AccountBalance> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getData() != null) {
                        User.set(response.body().getData());
                        if (userViewModel != null) {
                            userViewModel.userDataChanges.postValue(true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.AccountBalance> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Signs the user out on the server (which also forgets this device's push token) and then on
     * the device through User.clear, which resets the app to the signed-out state.
     */
    public void logout(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).logout(User.getUuid(), AppKeyValue.DEVICE_TOKEN);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            User.clear(context);
                            userDataChanges.postValue(true);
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
}
