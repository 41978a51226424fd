/*
 * Tracks whether a charging session is running and holds its details, fetching them from
 * authenticated or guest endpoints. activeSession and chargingSession are static, so every
 * instance of this view model shares and sees the same two values. Each request chooses the
 * authenticated endpoint when User.session() is true and the guest endpoint otherwise, keyed by a
 * device token. chargingSession is the main entry point: if no live session is returned but a
 * sessionID is known, it falls back to chargingSessionBasedOnSessionId or getChargingActivityInfo.
 * The isAlert flag decides whether progress and errors are surfaced, so background polling can
 * stay silent.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.ChargingActivityInfoActivity;
import com.callanor.ChargingSessionActivity;
import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SessionResponse;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargingSessionViewModel extends ViewModel {
    /**
     * Static and shared by all instances: it is true only after a request returns a non-empty
     * session id and false after one returns an empty id.
     */
    public static MutableLiveData<Boolean> activeSession = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> progress;
    private MutableLiveData<ErrorIdentifier> errorIdentifier;
    /**
     * Static and starts as an empty ChargingSession. It is replaced whole on each update, never
     * modified in place.
     */
    public static MutableLiveData<ChargingSession> chargingSession = new MutableLiveData<>(new ChargingSession());

    /**
     * Only progress and errorIdentifier are per instance. The constructor does not reset the
     * shared static fields.
     */
    public ChargingSessionViewModel() {
        progress = new MutableLiveData<>(false);
        errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    }

    /**
     * Writes the static field through the instance, so observers attached through any instance are
     * notified.
     */
    public void setActiveSession(Boolean activeSession) {
        this.activeSession.setValue(activeSession);
    }

    public LiveData<Boolean> getActiveSession() {
        return activeSession;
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

    public void setChargingSession(ChargingSession chargingSession) {
        this.chargingSession.setValue(chargingSession);
    }

    public LiveData<ChargingSession> getChargingSession() {
        return chargingSession;
    }

    /**
     * Quietly checks for a running session and optionally opens ChargingSessionActivity. There is
     * no progress and no error reporting, and nothing happens when offline.
     */
    public void checkActiveSession(Context context, boolean canLoadSessionScreen) {
        if (Connectivity.isOnline(context)) {
            // Building a Retrofit Call sends nothing until it is enqueued, so this authenticated
            // call is simply replaced for guests.
            Call<SessionResponse.Session> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSession(User.getUuid(), User.getAddress().getMobile(), Utils.timestamp());
            if (!User.session()) {
                // Guests are identified by AppKeyValue.DEVICE_TOKEN when it is non-empty, and
                // otherwise by the temporary token stored through DataProcessor.
                if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSession(AppKeyValue.DEVICE_TOKEN, Utils.timestamp());
                } else {
                    DataProcessor dataProcessor = new DataProcessor(context);
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSession(dataProcessor.getString(dataProcessor.deviceTempToken), Utils.timestamp());
                }
            }

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SessionResponse.Session>() {
                @Override
                public void onResponse(@NonNull Call<SessionResponse.Session> call, @NonNull Response<SessionResponse.Session> response) {
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // Only a body status of 200 changes state. Other statuses and HTTP errors
                        // leave activeSession as it was.
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getSessionId().length() > 0) {
                                setActiveSession(true);
                                // The session screen is started from the given context only when
                                // the caller asked for it and a session id came back.
                                if (canLoadSessionScreen) {
                                    context.startActivity(new Intent(context, ChargingSessionActivity.class));
                                }
                            } else {
                                setActiveSession(false);
                            }
                        }
                    }
                }

                // Failures are only logged, so a network error leaves activeSession unchanged.
                @Override
                public void onFailure(@NonNull Call<SessionResponse.Session> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                }
            });
        }
    }

    /**
     * Loads the current session into chargingSession. When none is running, sessionID selects a
     * fallback lookup. isAlert enables progress and error reporting, and notificationAlert chooses
     * the activity-info screen over a session-id lookup.
     */
    public void chargingSession(Context context, String sessionID, boolean isAlert, boolean notificationAlert, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            if (isAlert) {
                // Progress is shown only for isAlert calls, and the callbacks clear it under the
                // same condition, keeping show and hide paired.
                setProgress(true);
            }

            Call<SessionResponse.Session> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSession(User.getUuid(), User.getAddress().getMobile(), Utils.timestamp());
            if (!User.session()) {
                if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSession(AppKeyValue.DEVICE_TOKEN, Utils.timestamp());
                } else {
                    DataProcessor dataProcessor = new DataProcessor(context);
                    call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSession(dataProcessor.getString(dataProcessor.deviceTempToken), Utils.timestamp());
                }
            }

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SessionResponse.Session>() {
                @Override
                public void onResponse(@NonNull Call<SessionResponse.Session> call, @NonNull Response<SessionResponse.Session> response) {
                    if (isAlert) {
                        setProgress(false);
                    }

                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getSessionId().length() > 0) {
                                // A live session sets both static fields, so any screen observing
                                // them updates.
                                setActiveSession(true);
                                setChargingSession(new ChargingSession(response.body().getData()));
                            } else {
                                // Fallback when the server reports no live session. For example,
                                // with sessionID "abc", isAlert true and notificationAlert true,
                                // it opens the activity info for "abc". With either flag false it
                                // looks "abc" up with chargingSessionBasedOnSessionId. With an
                                // empty sessionID it only clears the session, and does so only for
                                // isAlert calls.
                                setActiveSession(false);
                                if (sessionID.length() > 0) {
                                    if (isAlert) {
                                        if (notificationAlert) {
                                            getChargingActivityInfo(context, sessionID, commonViewModel);
                                        } else {
                                            chargingSessionBasedOnSessionId(context, sessionID, isAlert);
                                        }
                                    } else {
                                        chargingSessionBasedOnSessionId(context, sessionID, isAlert);
                                    }
                                } else {
                                    if (isAlert) {
                                        setChargingSession(new ChargingSession());
                                    }
                                }
                            }
                        } else {
                            if (isAlert) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        }
                    } else {
                        // Unlike the success path, an HTTP 401 forces logout only when isAlert is
                        // set. Silent calls ignore HTTP errors completely.
                        if (isAlert) {
                            if (response.code() == 401) {
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                            } else {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SessionResponse.Session> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    // The failure is always logged. Progress and errors are touched only for
                    // isAlert calls, with timeouts grouped with other I/O failures.
                    if (isAlert) {
                        setProgress(false);
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            // An offline silent call does nothing at all.
            if (isAlert) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Looks up one session by id, typically one that is no longer live, and publishes it with its
     * status forced to COMPLETED. It does not change activeSession.
     */
    public void chargingSessionBasedOnSessionId(Context context, String sessionId, boolean isAlert) {
        if (Connectivity.isOnline(context)) {
            if (isAlert) {
                setProgress(true);
            }

            Call<SessionResponse.Session> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingSessionBasedOnSessionId(sessionId, Utils.timestamp());
            // The guest variant is keyed only by session id, with no device token.
            if (!User.session()) {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).guestChargingSessionBasedOnSessionId(sessionId, Utils.timestamp());
            }

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SessionResponse.Session>() {
                @Override
                public void onResponse(@NonNull Call<SessionResponse.Session> call, @NonNull Response<SessionResponse.Session> response) {
                    if (isAlert) {
                        setProgress(false);
                    }

                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getSessionId().length() > 0) {
                                // The session is rebuilt from the response, and then its
                                // StatusNotification is replaced with one set to
                                // AppKeyValue.COMPLETED, whatever status the server sent.
                                ChargingSession chargingSession = new ChargingSession(response.body().getData());
                                ChargingSession.StatusNotification statusNotification = new ChargingSession.StatusNotification();
                                statusNotification.setStatus(AppKeyValue.COMPLETED);
                                chargingSession.setStatusNotification(statusNotification);
                                setChargingSession(chargingSession);
                            } else {
                                // An empty id clears the shared session only for isAlert calls, so
                                // silent lookups never wipe existing data.
                                if (isAlert) {
                                    setChargingSession(new ChargingSession());
                                }
                            }
                        } else {
                            if (isAlert) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        }
                    } else {
                        if (isAlert) {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SessionResponse.Session> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (isAlert) {
                        setProgress(false);
                        if (t instanceof SocketTimeoutException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            setErrorIdentifier(new ErrorIdentifier(false, false, true));
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            if (isAlert) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }

    /**
     * Fetches the finished-session summary and opens ChargingActivityInfoActivity. It always shows
     * progress and reports errors, because it has no isAlert flag.
     */
    public void getChargingActivityInfo(Context context, String sessionId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);

            // Always uses the authenticated client, even when User.session() is false.
            Call<SessionResponse.ChargingActivityInfo> call = ApiClient.Auth.getClient().create(ApiInterface.class).chargingActivityInfo(sessionId, Utils.timestamp());

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SessionResponse.ChargingActivityInfo>() {
                @Override
                public void onResponse(@NonNull Call<SessionResponse.ChargingActivityInfo> call, @NonNull Response<SessionResponse.ChargingActivityInfo> response) {
                    setProgress(false);

                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData().getSessionId().length() > 0) {
                                // The data goes into the static DataStorage.chargingActivity
                                // before the activity starts, because the new screen receives
                                // nothing through the Intent.
                                DataStorage.chargingActivity = response.body().getData();
                                context.startActivity(new Intent(context, ChargingActivityInfoActivity.class));
                                // Records the launching screen's class name in commonViewModel
                                // after the new activity has been started.
                                commonViewModel.setCloseActivityClassName(context.getClass().getName());
                            } else {
                                // An empty session id means there is nothing to show, so the
                                // shared session is reset to an empty ChargingSession.
                                setChargingSession(new ChargingSession());
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                                break;
                            default:
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SessionResponse.ChargingActivityInfo> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    setProgress(false);
                    // Timeouts and other I/O failures post the network-error identifier, and any
                    // other throwable posts the server-error one.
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
}
