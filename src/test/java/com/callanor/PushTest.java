/*
 * Exercises the app's push handling by handing MyFirebaseMessagingService a RemoteMessage built
 * from a data bundle, then checking the notification it posts and the intent behind its tap. It
 * also checks the app state the push changes. setUp starts the backend, clears the stored user and
 * resets the shared session flag, so every test begins signed out. Session tests sign in and send
 * an OCPP remote stop or start first. They then push a Charging Session message and follow the tap
 * through SplashActivity to MainActivity and the screen that opens. Backend.await is handed every
 * condition that settles only after asynchronous work.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.UserRquest;
import com.callanor.model.ChargingSession;
import com.callanor.model.OCPP;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataStorage;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.MyFirebaseMessagingService;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

/**
 * Pushes delivered as the host delivers them: the registered service started and handed a
 * RemoteMessage built from the data bundle. One test per action group the service dispatches on.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Robolectric's application instance, used both to look up strings and as the context whose
     * started activities the forced-logout test reads.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        Backend.start();
        User.clear(context);
        // the shared session state starts as in a fresh process, not as an earlier test left it
        ChargingSessionViewModel.activeSession.setValue(false);
        // The shadow of this manager lists every notification the service posts; posted() reads
        // and empties it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the service a push whose data bundle holds the given key/value pairs. */
    static void push(String... keyValues) {
        Bundle data = new Bundle();
        // Steps two at a time, so keys sit at even indices and their values follow; push("action",
        // "Force To Logout") yields a one-entry bundle. Every value goes in as a string, including
        // ids such as "7".
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        // A freshly set-up service instance receives each push, so no service state carries over
        // between calls.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The one notification posted since the last call. */
    private Notification posted() {
        List<Notification> all = shadowOf(notificationManager).getAllNotifications();
        // Asserts exactly one notification, so a push that posts none or several fails here.
        assertEquals(1, all.size());
        // Cancelling all notifications makes the next call see only what later pushes post.
        notificationManager.cancelAll();
        return all.get(0);
    }

    private String text(Notification notification) {
        return shadowOf(notification).getContentText().toString();
    }

    @Test
    public void notificationTapOpensTheLauncherWhichHandsItsExtrasToTheHomeScreen() {
        push("action", "RFID Activated", "body", "activated", "userId", "7", "refId", "R-1");
        Notification notification = posted();
        assertEquals(context.getString(R.string.rfid_activated_successfully), text(notification));

        // The PendingIntent's saved intent is what a tap would send, so it can be checked without
        // performing the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // setup() runs the launcher's whole start, after which it has forwarded the tap to the
        // home screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("RFID Activated", home.getStringExtra("action"));
        // The push carried userId as the string "7", but the home screen receives it as a long
        // extra.
        assertEquals(7L, home.getLongExtra("userId", 0));
        assertEquals("R-1", home.getStringExtra("refId"));
    }

    @Test
    public void lowBalanceCancelledReservationAndIdleBillingShowTheirOwnTexts() {
        // The expected text takes the "$" symbol from the extra but not the amount 3.5; the
        // minimum of 20.00 is not part of the push.
        push("action", "Low Balance", "body", "low", "userId", "7", "refId", "", "extra", "{\"amount\":\"3.5\",\"currenySymbol\":\"$\"}");
        assertEquals("Your account balance is low. Please make sure you have a minimum balance of $20.00.", text(posted()));

        push("action", "Cancel Reservation", "userId", "7", "extra", "{\"reason\":\"Unavailable\",\"stationId\":\"1001\"}");
        Notification cancelled = posted();
        assertEquals(context.getString(R.string.reservation_cancelled_due_to_charger_went_offline), text(cancelled));
        // For a cancelled reservation the tap's refId is the stationId from the extra, since this
        // push has no refId of its own.
        assertEquals("1001", shadowOf(cancelled.contentIntent).getSavedIntent().getStringExtra("refId"));

        push("action", "Idle Billing", "userId", "7", "extra", "{\"billingStartTime\":\"2\",\"billingStartTimeLabel\":\"hr\",\"stationId\":\"1001\"}");
        // The extra's billingStartTime "2" and label "hr" show up as "2 hours" in the text.
        assertEquals("Idle time billing will start within 2 hours. Please unplug your vehicle.", text(posted()));

        // Notify Me needs its reference as JSON with the station's referNo; without it nothing shows.
        push("action", "Notify Me", "body", "free", "userId", "7", "refId", "not json");
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    /** Sam's session SES-2001 on IBP-01's port 2, stopped or started as Sam. */
    private static void ocpp(String requestType) throws IOException {
        // Station 1001, charger IBP-01, port 2 are Sam's session; the request must be accepted
        // before the push, so the backend's state already matches what the push reports.
        assertEquals("Accepted", ApiClient.OCPP.getClient().create(ApiInterface.class)
                .ocppRequest(new OCPP(1001, "IBP-01", 2, requestType)).execute().body().getStatus());
    }

    private static void sessionPush() {
        // The greetings code EVDisconnected selects the notification_EV_disconnected text, and
        // referNo feeds the station line of the expanded view.
        push("action", "Charging Session", "userId", "7", "extra", "{\"sessionId\":\"SES-2001\",\"greetings\":\"EVDisconnected\",\"referNo\":\"IBP-01\","
                + "\"connectorName\":\"2\",\"time\":\"3600\",\"energyConsumption\":\"12.5\",\"finalCost\":\"6.1\",\"currenySymbol\":\"$\"}");
    }

    /** The home screen a tap on this notification reaches through the launcher. */
    private static MainActivity tap(Notification notification) {
        // The launcher gets the notification's saved intent, and the home screen gets whatever the
        // launcher started next, just as a real tap would route it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void awaitOpened(Activity from, Class<?> screen) {
        // A one-element array lets the lambda keep the intent it found, because the condition both
        // fetches and tests the next started activity.
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void chargingSessionShowsTheSessionViewAndTheHomeButtonFollowsTheSession() throws Exception {
        // The home screen is launched before signing in, so its session button exists when the
        // sign-in result arrives.
        MainActivity home = AppStart.launchHome();
        View button = home.findViewById(R.id.imageButtonChargingSession);
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        // Sam already has a running session after signing in, so the button appears without any
        // push.
        Backend.await(button::isShown);
        // The session is stopped on the backend first; the push alone does not hide the button.
        ocpp(AppKeyValue.REMOTE_STOP);
        sessionPush();
        Notification notification = posted();
        assertEquals(R.layout.layout_session_notification, notification.bigContentView.getLayoutId());
        // Inflating the expanded RemoteViews gives real views whose texts can be read.
        View expanded = notification.bigContentView.apply(context, null);
        assertEquals(context.getString(R.string.notification_EV_disconnected), ((TextView) expanded.findViewById(R.id.textViewGreetings)).getText().toString());
        // The station id is shown with a ": " prefix.
        assertEquals(": IBP-01", ((TextView) expanded.findViewById(R.id.textViewStationId)).getText().toString());
        assertEquals("SES-2001", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("refId"));
        // the broadcast reaches the home screen, which asks the backend for the running session
        Backend.await(() -> !button.isShown());

        // Starting the session again and pushing once more must show the button again, so the
        // button follows the backend's state in both directions.
        ocpp(AppKeyValue.REMOTE_START);
        sessionPush();
        Backend.await(button::isShown);
    }

    @Test
    public void aChargingSessionNotificationTapOpensTheLiveSessionOrItsDetailOnceEnded() throws Exception {
        AppStart.launchHome();
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        sessionPush();
        // While the session runs, the tap leads to the live session screen.
        awaitOpened(tap(posted()), ChargingSessionActivity.class);

        ocpp(AppKeyValue.REMOTE_STOP);
        sessionPush();
        // Once the session is stopped, the same push leads to the detail screen, whose data sits
        // in DataStorage.chargingActivity.
        awaitOpened(tap(posted()), ChargingActivityInfoActivity.class);
        assertEquals("SES-2001", DataStorage.chargingActivity.getSessionId());
    }

    /**
     * The tap once the process was gone: the sign-in stays stored, nobody is in memory, and the
     * sign-in answers only after the home screen was created.
     */
    private MainActivity tapWithTheProcessGone(Notification notification) {
        DataProcessor dataProcessor = new DataProcessor(context);
        // Saved before the clear and written back afterwards, so only the stored sign-in survives,
        // as it would after the process ended.
        UserRquest.PreLogin remembered = dataProcessor.getPreLogin();
        User.clear(context);
        dataProcessor.setPreLogin(remembered);
        // Only create() runs on the launcher; that is already enough for it to start the home
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).create().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aSessionTapWithOnlyTheStoredSignInIsHandledOnceItAnswers() throws Exception {
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        sessionPush();
        awaitOpened(tapWithTheProcessGone(posted()), ChargingSessionActivity.class);

        ocpp(AppKeyValue.REMOTE_STOP);
        sessionPush();
        MainActivity home = tapWithTheProcessGone(posted());
        awaitOpened(home, ChargingActivityInfoActivity.class);
        assertEquals("SES-2001", DataStorage.chargingActivity.getSessionId());
        // handled once: nothing more opens after the sign-in
        Backend.await(() -> !UserViewModel.getSigningIn().getValue());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void portStatusRefreshesTheStationDataTheStationScreensObserve() {
        AppStart.launchHome();
        StationViewModel stationViewModel = new StationViewModel();
        // The value is held so the wait below can tell by identity when the push has replaced it.
        Station before = stationViewModel.getOcppActiveTransactionData().getValue();
        push("action", "Port Status", "extra", "{\"stationId\":1002}");
        Backend.await(() -> stationViewModel.getOcppActiveTransactionData().getValue() != before);
        assertEquals(Long.valueOf(1002), stationViewModel.getOcppActiveTransactionData().getValue().getId());
    }

    @Test
    public void meterValueRefreshesTheRunningSession() throws Exception {
        AppStart.launchHome();
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        // A fresh session with no id set, so the wait can only end once the Meter Value push
        // refreshes it to SES-2001.
        ChargingSessionViewModel.chargingSession.setValue(new ChargingSession());
        push("action", "Meter Value", "extra", "{\"stationId\":\"1001\",\"portId\":\"2\",\"sessionId\":\"SES-2001\"}");
        Backend.await(() -> "SES-2001".equals(ChargingSessionViewModel.chargingSession.getValue().getSessionId()));
    }

    @Test
    public void forcedLogoutOfASignedInUserOpensTheAutoLogoutScreen() throws Exception {
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        // A bare action with no userId or extra is enough to log out whoever is signed in.
        push("action", "Force To Logout");
        Intent next = shadowOf(context).getNextStartedActivity();
        assertEquals(AutoLogoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Force To Logout", next.getStringExtra("type"));
        // The screen is started from the application context rather than an activity, hence the
        // NEW_TASK flag.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void chatPushGoesToTheChatAndShowsNoAppNotification() {
        Bundle data = new Bundle();
        // The source key sends the push to the chat SDK even though its action would otherwise
        // post a notification.
        data.putString("source", "freshchat");
        data.putString("action", "RFID Activated");
        RemoteMessage message = new RemoteMessage(data);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        // The chat receives the very message instance the service was handed.
        assertSame(message, Freshchat.getLastFcmMessage());
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsKeptAndTheStartRestoresItForTheChat() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        DataProcessor dataProcessor = new DataProcessor(context);
        assertEquals("token-42", dataProcessor.getString(dataProcessor.fcmToken));

        // Blanking the static token means the equality after launch can only hold if the start
        // restored it from storage.
        AppKeyValue.DEVICE_TOKEN = "";
        AppStart.launchHome();
        assertEquals("token-42", AppKeyValue.DEVICE_TOKEN);
        assertEquals("token-42", Freshchat.getInstance(context).getPushRegistrationToken());
    }
}
