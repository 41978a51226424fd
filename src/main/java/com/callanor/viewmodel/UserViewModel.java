/*
 * Keeps the signed-in account's screen state and runs its server calls: silent refreshes of the
 * balance and of a remembered sign-in, logout, the validate and login steps, OTP resend and
 * profile update. Each call checks connectivity, starts a Firebase Performance trace that is
 * handed to AppLogger.response in both callbacks, and enqueues a Retrofit call whose callback
 * updates the static User first and then signals screens through LiveData. validate and login
 * share auth, which maps the server's message to an alert and publishes the accepted user record.
 * resendOTP and updateProfile share status, which also handles an expired session.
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
import com.callanor.api.UserRquest;
import com.callanor.model.LocationAddress;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.ResponseMessage;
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
    /**
     * Starts false and is set true after a balance refresh, a logout or a profile update, so
     * observers know to re-read User. It is per instance, unlike the two static holders below, so
     * only screens sharing this view model see it.
     */
    private MutableLiveData<Boolean> userDataChanges = new MutableLiveData<>(false);
    /**
     * Set by the location search screen just before it finishes, so static to reach the screen
     * that opened it.
     */
    private static MutableLiveData<LocationAddress> locationAddress = new MutableLiveData<>();
    /**
     * True while the start's sign-in of a remembered user waits for its answer.
     */
    private static MutableLiveData<Boolean> signingIn = new MutableLiveData<>(false);
    /**
     * The user record of the last accepted sign-in step: the validate answer, then the password
     * or OTP answer once User.set has signed the user in.
     */
    private MutableLiveData<UserResponse.UserData.User> user = new MutableLiveData<>();

    /**
     * Read-only view of the record written by auth; it stays null until a validate or login call
     * is answered with status 200.
     */
    public LiveData<UserResponse.UserData.User> getUser() {
        return user;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setUserDataChanges(Boolean changed) {
        userDataChanges.setValue(changed);
    }

    public LiveData<Boolean> getUserDataChanges() {
        return userDataChanges;
    }

    /**
     * Writes the static holder, so getLocationAddress on any UserViewModel instance returns this
     * address.
     */
    public void setLocationAddress(LocationAddress address) {
        locationAddress.setValue(address);
    }

    public LiveData<LocationAddress> getLocationAddress() {
        return locationAddress;
    }

    /**
     * Static so it can be observed before any view model exists; it reads false both before
     * refreshSignIn runs and after its answer arrives.
     */
    public static LiveData<Boolean> getSigningIn() {
        return signingIn;
    }

    /**
     * Reloads the wallet balance into User and signals the change on userViewModel, if given. A
     * silent background refresh: offline, failures and non-200 answers change nothing.
     */
    public static void accountBalance(Context context, UserViewModel userViewModel) {
        // When offline, nothing is sent and nobody is told, unlike logout and the other calls,
        // which alert.
        if (Connectivity.isOnline(context)) {
            Call<UserResponse.AccountBalance> call = ApiClient.Auth.getClient().create(ApiInterface.class).accountBalance(User.getUuid(), Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.AccountBalance>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.AccountBalance> call, @NonNull Response<UserResponse.AccountBalance> response) {
                    AppLogger.response(response, trace);
                    // The checks short-circuit in order: HTTP success, then status 200 in the
                    // body, then non-null data. Any other answer leaves User and the signal
                    // untouched.
                    if (response.isSuccessful() && response.body().getStatus() == 200 && response.body().getData() != null) {
                        User.set(response.body().getData());
                        if (userViewModel != null) {
                            // postValue is safe from any thread and lands on the main thread
                            // later. When userViewModel is null, User is still updated but no
                            // screen is signalled.
                            userViewModel.userDataChanges.postValue(true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.AccountBalance> call, @NonNull Throwable t) {
                    // A failure is only logged; no alert is shown and the balance already in User
                    // stays as it was.
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * At start, signs a remembered user in again with the PreLogin that User.set stored, since the
     * token itself is not kept. A silent refresh: User.set with isLoginPage false keeps the chat
     * and search history, and failures leave the app signed out.
     */
    public static void refreshSignIn(Context context) {
        // The PreLogin stored by DataProcessor. An empty password means there is no remembered
        // user to sign in again.
        UserRquest.PreLogin preLogin = new DataProcessor(context).getPreLogin();
        // Set on every call, so observers get a definite answer at once. For example, an empty
        // stored password gives false with no request sent, and so does being offline.
        signingIn.setValue(preLogin.password.length() > 0 && Connectivity.isOnline(context));
        // Reads back the value just set; setValue updates the holder synchronously on the main
        // thread.
        if (signingIn.getValue()) {
            Call<UserResponse.UserData> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).login(new UserRquest.Login(context, preLogin));
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.UserData> call, @NonNull Response<UserResponse.UserData> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful() && response.body().getStatus() == 200) {
                        User.set(context, preLogin, response.body().getData(), true, false);
                    }
                    // Cleared only after User.set, so an observer that sees false can check User
                    // for the outcome. Non-200 answers also clear it and leave the app signed out.
                    signingIn.setValue(false);
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.UserData> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    // Without this the flag would stay true after a network failure.
                    signingIn.setValue(false);
                }
            });
        }
    }

    /**
     * Signs the user out on the server (which also forgets this device's push token) and then on
     * the device through User.clear, which resets the app to the signed-out state.
     */
    public void logout(Context context, CommonViewModel commonViewModel) {
        // Offline, the user gets the no-connection alert and no progress indicator is shown.
        if (Connectivity.isOnline(context)) {
            // Hidden as the first step of each callback, so every outcome closes the indicator.
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).logout(User.getUuid(), AppKeyValue.DEVICE_TOKEN);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    // Two levels of status: the HTTP code, then the status field in the body. A
                    // 401 at either level leads to the forced-logout alert.
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Clears the device before the signal below, so observers reading User
                            // see the signed-out state.
                            User.clear(context);
                            userDataChanges.postValue(true);
                        } else if (response.body().getStatus() == 401) {
                            // The forced-logout alert gets a null screen name here, whereas status
                            // passes its className.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        // Non-2xx answers other than 401 are reported as a server failure, not a
                        // generic error.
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
                    // Utils.errorHandler chooses the message for the network failure.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * auth/validate: finds the account. Asked by mobile alone, the server texts an OTP.
     */
    public void validate(Context context, UserRquest.PreLogin preLogin) {
        // signIn is false, so an answer with status 200 only publishes the found user record
        // through getUser and does not sign in.
        auth(context, ApiClient.AuthFree.getClient().create(ApiInterface.class).validateUser(new UserRquest.Validate(context, preLogin)), preLogin, false);
    }

    /**
     * auth/otpVerification when preLogin carries an OTP, else auth/login with its password. On
     * success the user is signed in through User.set.
     */
    public void login(Context context, UserRquest.PreLogin preLogin) {
        ApiInterface api = ApiClient.AuthFree.getClient().create(ApiInterface.class);
        UserRquest.Login login = new UserRquest.Login(context, preLogin);
        // A non-empty otp selects otpVerification; for example, otp "" and password "Volt-2024" go
        // to login. Both endpoints take the same Login body, and signIn is true for both.
        auth(context, preLogin.otp.length() > 0 ? api.otpVerification(login) : api.login(login), preLogin, true);
    }

    /**
     * The shared handler for the three auth endpoints. signIn decides whether status 200 also
     * signs the user in through User.set. Unlike status, it has no 401 branch.
     */
    private void auth(Context context, Call<UserResponse.UserData> call, UserRquest.PreLogin preLogin, boolean signIn) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<UserResponse.UserData>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse.UserData> call, @NonNull Response<UserResponse.UserData> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    // Checked first, so body() is read only for 2xx answers.
                    if (!response.isSuccessful()) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else if (response.body().getStatus() == 200) {
                        if (signIn) {
                            // The last argument is true, where refreshSignIn passes false, so a
                            // sign-in from the login page does not keep the chat and search
                            // history.
                            User.set(context, preLogin, response.body().getData(), true, true);
                        }
                        // Runs after User.set, so an observer of getUser finds the user already
                        // signed in.
                        user.setValue(response.body().getData());
                    } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.USER_NOT_EXIST)) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.account_not_exist));
                    } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.INVALID_PASSWORD)) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.invalid_password));
                    } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.INVALID_OTP)) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.invalid_otp));
                    } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.USER_DISABLED)) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.user_account_disabled));
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse.UserData> call, @NonNull Throwable t) {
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
     * auth/resendOTP: the server texts a new OTP to the mobile number.
     */
    public void resendOTP(Context context, UserRquest.PreLogin preLogin) {
        // Passes a null profile, so status shows the formatted message and changes nothing in
        // User. Only the last three digits of the mobile number go into the text.
        status(context, ApiClient.AuthFree.getClient().create(ApiInterface.class).resendOTP(new UserRquest.Validate(context, preLogin)),
                String.format(context.getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(preLogin.mobile)), null, null, null);
    }

    /**
     * PUT user with the new names and address; on success User takes them and the screen named by
     * className closes when the message is done.
     */
    public void updateProfile(Context context, UserRquest.UpdateProfile profile, CommonViewModel commonViewModel, String className) {
        // Passing the profile makes status copy the names and address into User on success.
        // className names the screen the success alert closes.
        status(context, ApiClient.Auth.getClient().create(ApiInterface.class).updateUser(profile),
                context.getString(R.string.profile_updated_successfully), profile, commonViewModel, className);
    }

    /**
     * The shared handler for answers carrying only a status. profile, commonViewModel and
     * className may each be null.
     */
    private void status(Context context, Call<InfoResponse.Status> call, String success, UserRquest.UpdateProfile profile, CommonViewModel commonViewModel, String className) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.Status> call, @NonNull Response<InfoResponse.Status> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    // Session expiry is tested before anything else, both as the HTTP code and,
                    // for 2xx answers only, as the body status. body() is therefore never read on
                    // a failed response here.
                    if (response.code() == 401 || (response.isSuccessful() && response.body().getStatus() == 401)) {
                        Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, className);
                    } else if (!response.isSuccessful()) {
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    } else if (response.body().getStatus() == 200) {
                        // Only updateProfile passes a profile; resendOTP reaches the success alert
                        // without touching User.
                        if (profile != null) {
                            User.set(profile.userInfo.firstName, profile.userInfo.lastName, profile.address);
                            // setValue is allowed because Retrofit delivers this callback on the
                            // main thread on Android.
                            userDataChanges.setValue(true);
                        }
                        // The success alert receives the view model and screen name, so closing
                        // the screen happens through the alert.
                        Alert.alertCustomDone(context, AppKeyValue.SUCCESS, success, commonViewModel, className);
                    } else {
                        Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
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
            // Offline, no request is sent and the progress indicator is never shown.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
