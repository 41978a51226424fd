/*
 * Handles promo codes for the signed-in user: redeeming one into the wallet and loading the
 * history of codes already used. addPromoCode reports through modal alerts and, on success, asks
 * UserViewModel to reload the account balance. promoCodeHistory reports through three LiveData
 * fields instead: progress for a loading indicator, the list itself, and an ErrorIdentifier whose
 * three flags separate offline, server-side and network-exception failures. Both calls use the
 * Auth Retrofit client and start a performance trace that is passed to AppLogger.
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
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeViewModel extends ViewModel {
    /**
     * Starts false and is set true only while a history request is in flight.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Starts as a default ErrorIdentifier. Each failure path of promoCodeHistory replaces it with
     * a new instance, so observers are notified even when the same kind of error repeats.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Starts as an empty list, so observers never receive null before the first load.
     */
    private MutableLiveData<ArrayList<PromoCode>> promoCodeList = new MutableLiveData<>(new ArrayList<>());

    public void setProgress(Boolean value) {
        progress.setValue(value);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier value) {
        errorIdentifier.setValue(value);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    public void setPromoCodeHitory(ArrayList<PromoCode> value) {
        promoCodeList.setValue(value);
    }

    public LiveData<ArrayList<PromoCode>> getPromoCodeHitory() {
        return promoCodeList;
    }

    /**
     * Redemption feedback goes through dialogs, not LiveData. The global progress dialog is shown
     * while the request runs, and userViewModel is only used to refresh the balance after a
     * successful redemption.
     */
    public void addPromoCode(Context context, PromoCode promoCode, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<UserResponse.PromoCodeData> call = apiInterface.addPromoCode(promoCode);
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.PromoCodeData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.PromoCodeData> call, @NonNull Response<UserResponse.PromoCodeData> response) {
                    AppLogger.response(response, trace);
                    // Hidden before any alert is shown, so the alert is not covered by the
                    // progress dialog.
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // A 200 status inside the body counts as success even though HTTP success
                        // was already checked. The balance is reloaded, and the alert shows the
                        // redeemed amount from the returned promo code with the currency symbol
                        // prepended.
                        if (Objects.requireNonNull(response.body()).getStatus() == 200) {
                            UserViewModel.accountBalance(context, userViewModel);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, String.format(context.getString(R.string.s_added_to_your_wallet), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(Objects.requireNonNull(response.body().getPromoCode()).getAmount())), commonViewModel, null);
                        } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(ResponseMessage.INVALID_PROMOCODE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_promocode));
                        } else if (Objects.requireNonNull(response.body()).getMessage().equalsIgnoreCase(ResponseMessage.PROMOCODE_ALREADY_USED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.promocode_already_used));
                        } else if (Objects.requireNonNull(response.body()).getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // An HTTP 401 forces a logout through commonViewModel; every other HTTP
                        // error shows the generic server failure alert.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.PromoCodeData> call, @NonNull Throwable t) {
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
     * Needs a signed-in user, because the request is keyed by User.getUuid() together with a fresh
     * timestamp. Progress is cleared on every completion path, including the offline path.
     */
    public void promoCodeHistory(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            ApiInterface apiInterface = ApiClient.Auth.getClient().create(ApiInterface.class);
            Call<UserResponse.PromoCodeList> call = apiInterface.promoCodeHistory(User.getUuid(), Utils.timestamp());
            Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.PromoCodeList>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.PromoCodeList> call, @NonNull Response<UserResponse.PromoCodeList> response) {
                    setProgress(false);
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (Objects.requireNonNull(response.body()).getStatus() == 200) {
                            // The catch maps any exception thrown while reading the list out of
                            // the body to the server-side error state instead of crashing the
                            // callback.
                            try {
                                setPromoCodeHitory(response.body().getPromoCodeList());
                            } catch (Exception e) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        // An HTTP 401 forces a logout instead of setting an error state; any other
                        // HTTP error sets the server-side flag.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.PromoCodeList> call, @NonNull Throwable t) {
                    setProgress(false);
                    AppLogger.response(call, t, trace);
                    // SocketTimeoutException is itself an IOException, so both checks lead to the
                    // same network-error state. Any other throwable sets the server-side flag
                    // instead.
                    if (t instanceof SocketTimeoutException) setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    else if (t instanceof IOException) setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    else setErrorIdentifier(new ErrorIdentifier(false, true, false));
                }
            });
        } else {
            // When offline no request is made. Only the first flag is set, which lets observers
            // tell a missing connection apart from a failed request.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }
}
