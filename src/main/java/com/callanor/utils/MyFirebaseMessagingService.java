/*
 * Receives Firebase Cloud Messaging events. onNewToken keeps a new push token both in
 * AppKeyValue.DEVICE_TOKEN and in preferences through DataProcessor. onMessageReceived hands
 * Freshchat messages to the Freshchat SDK and dispatches all others on their "action" data value,
 * compared ignoring case. Depending on the action, it posts a notification through Notifications,
 * sends a broadcast whose intent action is MainActivity's class name, or starts AutoLogoutActivity
 * or clears the stored user. Fields come from the payload (userId, refId, body) and from a JSON
 * string under "extra", and each branch handles parse failures its own way.
 */
package com.callanor.utils;

import android.content.Intent;

import com.callanor.AutoLogoutActivity;
import com.callanor.MainActivity;
import com.callanor.R;
import com.callanor.model.User;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Log tag passed to AppLogger for every entry from this service.
     */
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when a new FCM token is issued; the token is kept in memory and in preferences.
     */
    @Override
    public void onNewToken(String token) {
        // Both the in-memory field read by FreshChat.init and the persisted fcmToken preference
        // are updated, so the token is also kept in the preference store across process restarts.
        AppKeyValue.DEVICE_TOKEN = token;
        DataProcessor dataProcessor = new DataProcessor(MyFirebaseMessagingService.this);
        dataProcessor.setString(dataProcessor.fcmToken, token);
        AppLogger.log(TAG, "New FCM token received");
    }

    /**
     * Called when message is received. Freshchat messages go to the SDK, others are
     * handled by their "action" value.
     *
     * @param remoteMessage Object representing the message received.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.log(TAG, "onMessageReceived");
        // Freshchat messages are consumed entirely by the SDK and never reach the action dispatch
        // below.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage);
        } else {
            // Check if message contains a data payload.
            if (remoteMessage.getData() != null) {
                AppLogger.log(TAG, "Message data payload: " + remoteMessage.getData());
                // An empty payload does nothing. Every branch reads the "action" key; if it is
                // missing, the exception is caught by the outer handler and only logged.
                if (remoteMessage.getData().size() > 0) {
                    try {
                        // These four actions need no extra JSON. The notification uses body and
                        // refId with a zero amount and an empty currency symbol. userId must parse
                        // as a long, so "42" becomes 42L, while a non-numeric value throws into
                        // the outer catch and no notification is shown.
                        if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.RFID_ACTIVATED) || remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.NOTIFY_ME) || remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.TRANSACTION) || remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.RESERVATION)) {
                            Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), 0.00, "");
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.LOW_BALANCE)) {
                            try {
                                // Low-balance messages carry amount and currenySymbol inside the
                                // "extra" JSON string. amount is read as a string and parsed, so
                                // "12.5" becomes 12.5.
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), Double.valueOf(extraObject.getString("amount")), extraObject.getString("currenySymbol"));
                            } catch (JSONException e) {
                                try {
                                    // When extra is missing or malformed, the same notification is
                                    // still sent, with a zero amount and an empty symbol, rather
                                    // than being dropped.
                                    Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), 0.00, "");
                                } catch (Exception e2) {
                                    AppLogger.log(TAG, "Error: " + e2.getMessage());
                                }
                            } catch (Exception e) {
                                try {
                                    // Other failures, such as a non-numeric amount throwing
                                    // NumberFormatException, get the same zero-amount fallback.
                                    Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), 0.00, "");
                                } catch (Exception e2) {
                                    AppLogger.log(TAG, "Error: " + e2.getMessage());
                                }
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.CANCEL_RESERVATION)) {
                            try {
                                // The generic cancellation text is the default. It is replaced
                                // only when extra.reason equals AppKeyValue.UNAVAILABLE, ignoring
                                // case.
                                String message = getString(R.string.reservation_cancelled);
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                if (extraObject.getString("reason").equalsIgnoreCase(AppKeyValue.UNAVAILABLE)) {
                                    message = getString(R.string.reservation_cancelled_due_to_charger_went_offline);
                                }
                                // Unlike most actions, the reference passed is extra.stationId
                                // rather than refId, and the payload body is not used. Any failure
                                // here, including a missing extra field, drops the notification
                                // silently.
                                Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), message, Long.valueOf(remoteMessage.getData().get("userId")), extraObject.getString("stationId"), 0.00, "");
                            } catch (Exception ignored) {
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.CHARGING_SESSION)) {
                            try {
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                // Every session summary field comes from extra. time,
                                // energyConsumption and finalCost arrive as strings and are parsed
                                // to doubles, so "0.75" becomes 0.75.
                                Notifications.sendChargingSessionNotification(MyFirebaseMessagingService.this,
                                        remoteMessage.getData().get("action"),
                                        Long.valueOf(remoteMessage.getData().get("userId")),
                                        extraObject.getString("sessionId"),
                                        extraObject.getString("greetings"),
                                        extraObject.getString("referNo"),
                                        extraObject.getString("connectorName"),
                                        Double.valueOf(extraObject.getString("time")),
                                        Double.valueOf(extraObject.getString("energyConsumption")),
                                        Double.valueOf(extraObject.getString("finalCost")),
                                        extraObject.getString("currenySymbol"));
                            } catch (JSONException e) {
                                try {
                                    // When extra cannot be parsed, a plain notification built from
                                    // body and refId is sent instead of the session summary.
                                    Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), 0.00, "");
                                } catch (Exception e2) {
                                    AppLogger.log(TAG, "Error: " + e2.getMessage());
                                    // Returning skips the broadcast below, so the charging-session
                                    // broadcast goes out only after one of the notifications was
                                    // posted.
                                    return;
                                }
                            } catch (Exception e) {
                                try {
                                    Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), remoteMessage.getData().get("body"), Long.valueOf(remoteMessage.getData().get("userId")), remoteMessage.getData().get("refId"), 0.00, "");
                                } catch (Exception e2) {
                                    AppLogger.log(TAG, "Error: " + e2.getMessage());
                                    return;
                                }

                            }
                            // The intent action is MainActivity's class name, so only receivers
                            // registered for that action get the CHARGING_SESSION extra.
                            sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.CHARGING_SESSION));
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.PORT_STATUS)) {
                            try {
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                // Port status shows no notification; it only broadcasts stationId
                                // as a long. A missing or non-numeric stationId drops the
                                // broadcast silently.
                                sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.PORT_STATUS_UPDATE).putExtra("stationId", extraObject.getLong("stationId")));
                            } catch (Exception ignored) {
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.METER_VALUE)) {
                            try {
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                // Meter updates carry stationId, portId and sessionId as strings,
                                // unlike the long stationId of the port-status broadcast, so
                                // receivers must read each with the matching getter.
                                sendBroadcast(new Intent(MainActivity.class.getName()).putExtra("action", AppKeyValue.METER_VALUE_UPDATE).putExtra("stationId", extraObject.getString("stationId")).putExtra("portId", extraObject.getString("portId")).putExtra("sessionId", extraObject.getString("sessionId")));
                            } catch (Exception ignored) {
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.IDLE_BILLING)) {
                            try {
                                JSONObject extraObject = new JSONObject(remoteMessage.getData().get("extra"));
                                // billingStartTime is read twice: once as a string for display
                                // through Utils.numberFormat, and once as a long to choose
                                // singular or plural. A value of 1 picks the singular minute
                                // string; 5 picks the plural.
                                String timer = Utils.numberFormat(extraObject.getString("billingStartTime"));
                                String unit = timer + " " + getString(R.string.minute);
                                if (extraObject.getLong("billingStartTime") > 1)
                                    unit = timer + " " + getString(R.string.minutes);

                                // When billingStartTimeLabel is "hr" (any case), the unit switches
                                // to hour/hours with the same plural rule; any other label keeps
                                // minutes.
                                if (extraObject.getString("billingStartTimeLabel").equalsIgnoreCase("hr")) {
                                    unit = timer + " " + getString(R.string.hour);
                                    if (extraObject.getLong("billingStartTime") > 1)
                                        unit = timer + " " + getString(R.string.hours);
                                }

                                // The unit text is substituted into the idle-billing string with
                                // String.format, and as with cancellation the reference is
                                // extra.stationId.
                                String message = String.format(getString(R.string.idle_time_billing_within_s), unit);
                                Notifications.sendNotification(MyFirebaseMessagingService.this, remoteMessage.getData().get("action"), message, Long.valueOf(remoteMessage.getData().get("userId")), extraObject.getString("stationId"), 0.00, "");
                            } catch (Exception ignored) {
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.FORCE_TO_LOGOUT)) {
                            try {
                                // With an active session, the user is sent to AutoLogoutActivity;
                                // FLAG_ACTIVITY_NEW_TASK is needed because a Service has no
                                // activity task to start into. Without a session, the stored user
                                // is simply cleared.
                                if (User.session()) {
                                    startActivity(new Intent(MyFirebaseMessagingService.this, AutoLogoutActivity.class).putExtra("type", Notifications.FORCE_TO_LOGOUT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else
                                    User.clear(MyFirebaseMessagingService.this);

                            } catch (Exception e) {
                                try {
                                    // If starting the activity fails, the user is still cleared,
                                    // so the forced logout takes effect either way.
                                    User.clear(MyFirebaseMessagingService.this);
                                } catch (Exception e2) {
                                    AppLogger.log(TAG, "Error: " + e2.getMessage());
                                }
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.USER_ACCOUNT_DELETED)) {
                            try {
                                if (User.session()) {
                                    // Handled like forced logout, with the type extra telling
                                    // AutoLogoutActivity that the account was deleted.
                                    startActivity(new Intent(MyFirebaseMessagingService.this, AutoLogoutActivity.class).putExtra("type", Notifications.USER_ACCOUNT_DELETED).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else
                                    User.clear(MyFirebaseMessagingService.this);

                            } catch (Exception e) {
                                // This clear has no guard of its own, so an exception from it
                                // reaches the outer catch and is logged.
                                User.clear(MyFirebaseMessagingService.this);
                            }
                        } else if (remoteMessage.getData().get("action").equalsIgnoreCase(Notifications.USER_ACCOUNT_UPDATED)) {
                            try {
                                // This branch tests for a non-empty User.getUuid() rather than
                                // User.session() before opening AutoLogoutActivity.
                                if (User.getUuid().length() > 0) {
                                    startActivity(new Intent(MyFirebaseMessagingService.this, AutoLogoutActivity.class).putExtra("type", Notifications.USER_ACCOUNT_UPDATED).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else
                                    User.clear(MyFirebaseMessagingService.this);

                            } catch (Exception e) {
                                User.clear(MyFirebaseMessagingService.this);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure not caught inside a branch, such as a missing action or an
                        // unparsable userId, is logged and the message is otherwise ignored.
                        AppLogger.log(TAG, "Error: " + e.getMessage());
                    }
                }
            }
        }
    }
}
