/*
 * Drives the single-port screen, opened by tapping a port on the site screen or the home list. The
 * tests cover its details and refresh, reservation cancel, signed-in start and stop, and guest
 * starts through a free port, a card or Razorpay. They also cover guest form checks and the
 * sign-in redirect, slot booking, the help dialog and the two ways of closing the screen. setUp
 * launches home, restarts the backend, waits for the config's Stripe keys and resets the user,
 * guest uuid and Stripe.paid switch. It also clears the static live port data by reflection. Every
 * screen built through open() is recorded and destroyed in tearDown. Dialogs are found by a view
 * they hold rather than by creation order.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.model.Filter;
import com.callanor.model.Guest;
import com.callanor.model.OCPP;
import com.callanor.model.User;
import com.callanor.stubs.BackendStub;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.gson.Gson;
import com.razorpay.CheckoutActivity;
import com.razorpay.PaymentData;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * PortActivity's jobs from the start: the home screen, then the site screen as the station screen's
 * site link opens it, then a tap on a port in a station row's port grid.
 */
@RunWith(RobolectricTestRunner.class)
public class PortActivityTest {

    /**
     * An OCPP start sent with this uuid makes the port charge for an account other than the one
     * viewing, so the stop button is disabled.
     */
    private static final String SAM = "c2a9e0d4-3b7f-4f21-8e6a-5d4c3b2a1908";

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendStub stub;

    @Before
    public void setUp() {
        AppStart.launchHome();
        // The stub returned here records which screens the app reports, which the help test reads.
        stub = Backend.start();
        // Waits until the app config has loaded its Stripe keys, so no screen opened by a test
        // runs before they exist.
        Backend.await(() -> AppConfig.CONFIG.getStripeKeys().size() > 0);
        User.clear(context);
        Guest.uuid = "";
        Stripe.paid = false;
        // the live port data is shared by all screens: drop what an earlier test left in it
        try {
            // The field is private and static, so reflection reaches it. A renamed field fails
            // setUp with an AssertionError instead of silently leaving old port data in place.
            Field live = StationViewModel.class.getDeclaredField("ocppActiveTransactionData");
            live.setAccessible(true);
            ((MutableLiveData<?>) live.get(null)).setValue(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        // Every screen that open() built is paused, stopped and destroyed, so none keeps
        // refreshing into a later test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Taps port `port` of station row `station` on the site screen and opens what the tap starts. */
    private PortActivity openPort(long siteId, int station, int port) {
        // The filter extra is a default Filter serialized with Gson.
        SiteInfoActivity site = open(SiteInfoActivity.class, new Intent(context, SiteInfoActivity.class)
                .putExtra("siteId", siteId).putExtra("filter", new Gson().toJson(new Filter())));
        RecyclerView stations = site.findViewById(R.id.recyclerViewStation);
        // Rows off screen have no view holder, so each poll scrolls to the wanted row before
        // checking for it.
        Backend.await(() -> {
            stations.scrollToPosition(station);
            return stations.findViewHolderForAdapterPosition(station) != null;
        });
        return tapPort(site, stations.findViewHolderForAdapterPosition(station).itemView, port);
    }

    /** Taps port `port` in a station row of `screen` and opens what the tap starts. */
    private PortActivity tapPort(Activity screen, View row, int port) {
        RecyclerView ports = row.findViewById(R.id.recyclerViewPort);
        Backend.await(() -> ports.findViewHolderForAdapterPosition(port) != null);
        ports.findViewHolderForAdapterPosition(port).itemView.performClick();
        // The tap must start PortActivity, and that intent builds the returned screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PortActivity.class.getName(), next.getComponent().getClassName());
        return open(PortActivity.class, next);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog holding view `id` to be showing, and returns the latest such. */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        Backend.await(() -> {
            // The loop keeps the last showing dialog that holds the view. With list order that is
            // the latest such dialog, and the wait ends once one exists.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the one-button message, reads it and taps Done. */
    private static String message() {
        Dialog dialog = dialogWith(R.id.buttonDone);
        String text = ((TextView) dialog.findViewById(R.id.textViewMessage)).getText().toString();
        // Tapping Done closes the message, so the next message() call cannot find the same dialog
        // again.
        click(dialog, R.id.buttonDone);
        return text;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Opens the guest form from the action button and fills it in. */
    private static Dialog guestForm(PortActivity screen, String email, String mobile) {
        screen.findViewById(R.id.buttonAction).performClick();
        Dialog form = dialogWith(R.id.buttonContinue);
        ((EditText) form.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) form.findViewById(R.id.editTextMobileNumber)).setText(mobile);
        return form;
    }

    private static void awaitStarted(Activity activity, Class<?> type) {
        // Peeking leaves the start recorded, so a later getNextStartedActivity can still read its
        // intent, as the Razorpay test does.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent().getClassName().equals(type.getName()));
    }

    private void awaitStatus(PortActivity screen, String status) {
        // The screen shows a localized label, so the status is mapped through Utils.portStatus the
        // same way before comparing.
        Backend.await(() -> text(screen, R.id.textViewPortStatus).equals(Utils.portStatus(context, status, false)));
    }

    /** The status of a port as the signed-in user's refresh would show it. */
    private static String status(long stationId, int port) {
        // The IOException is rethrown as an AssertionError so the method can run inside the await
        // lambdas.
        try {
            return ApiClient.Auth.getClient().create(ApiInterface.class).ocppActiveTransaction(stationId, User.getUuid(),
                    AppConfig.ORG_ID, Utils.timestamp()).execute().body().getData().getPorts().get(port).getStatus().getStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsThePortAndRefreshesIt() throws IOException {
        PortActivity screen = openPort(101, 0, 0);
        // the first refresh brings the port's power and the station's fees, which the site's row does not carry
        Backend.await(() -> text(screen, R.id.textViewPower).contains("7.2"));
        assertEquals("Business Park Level 2", text(screen, R.id.textViewActionBarTitle));
        assertEquals("J1772", text(screen, R.id.textViewConnectorName));
        assertEquals(Utils.portName(context, 0), text(screen, R.id.textViewPortName));
        assertEquals("$0.35/kWh", text(screen, R.id.textViewConnectorPrice));
        assertEquals("$0.50", text(screen, R.id.textViewTransactionFee));
        // As a guest the screen also shows the $20.00 pre-authorization and the $0.30 guest fee.
        assertTrue(text(screen, R.id.textViewGuestAuthorizeAmount).contains("$20.00"));
        assertTrue(text(screen, R.id.textViewGuestFee).contains("$0.30"));
        assertEquals(context.getString(R.string.start_charging), text(screen, R.id.buttonAction));
        assertTrue(screen.findViewById(R.id.buttonAction).isEnabled());

        OCPP start = new OCPP(1001, "IBP-01", 1, AppKeyValue.REMOTE_START);
        start.uuid = SAM;
        ApiClient.OCPP.getClient().create(ApiInterface.class).ocppRequest(start).execute();
        // The refresh picks up the other account's session: status CHARGING and a stop label on a
        // disabled button.
        screen.findViewById(R.id.imageButtonRefresh).performClick();
        awaitStatus(screen, AppKeyValue.CHARGING);
        assertEquals(context.getString(R.string.stop_charging), text(screen, R.id.buttonAction));
        assertFalse(screen.findViewById(R.id.buttonAction).isEnabled());
    }

    @Test
    public void signedInCancelsAReservationThenStartsAndStopsCharging() throws IOException {
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        // Row 1 of site 101 holds a reserved port, so the cancel button appears once it loads.
        PortActivity screen = openPort(101, 1, 0);
        View cancel = screen.findViewById(R.id.buttonCancelReservation);
        Backend.await(cancel::isShown);
        cancel.performClick();
        Dialog confirm = dialogWith(R.id.buttonPostiive);
        // The confirmation quotes the $1.00 cancellation charge before anything is cancelled.
        assertTrue(((TextView) confirm.findViewById(R.id.textViewMessage)).getText().toString().contains("$1.00"));
        click(confirm, R.id.buttonPostiive);
        assertEquals(context.getString(R.string.reservation_cancelled_successfully), message());
        awaitStatus(screen, AppKeyValue.AVAILABLE);
        assertFalse(cancel.isShown());

        screen.findViewById(R.id.buttonAction).performClick();
        awaitStatus(screen, AppKeyValue.CHARGING);
        // This session is the viewer's own, so unlike the other account's session the stop button
        // is enabled.
        assertTrue(screen.findViewById(R.id.buttonAction).isEnabled());
        screen.findViewById(R.id.buttonAction).performClick();
        Dialog stop = dialogWith(R.id.buttonPostiive);
        assertEquals(context.getString(R.string.stop_charging_alert), ((TextView) stop.findViewById(R.id.textViewMessage)).getText().toString());
        click(stop, R.id.buttonPostiive);
        awaitStatus(screen, AppKeyValue.AVAILABLE);
        assertEquals(context.getString(R.string.start_charging), text(screen, R.id.buttonAction));
    }

    @Test
    public void guestStartsAFreePortAndIsTakenToTheRunningSession() {
        // Site 102's port needs no payment, so the form shows no card widget and continuing starts
        // charging directly.
        PortActivity screen = openPort(102, 0, 0);
        Dialog form = guestForm(screen, "guest@example.com", "5555550999");
        assertFalse(form.findViewById(R.id.cardInputWidget).isShown());
        click(form, R.id.buttonContinue);
        awaitStatus(screen, AppKeyValue.CHARGING);
        assertFalse(form.isShowing());
        awaitStarted(screen, ChargingSessionActivity.class);
    }

    @Test
    public void guestPaysByCard() {
        PortActivity screen = openPort(101, 0, 0);
        Dialog form = guestForm(screen, "guest@example.com", "5555550999");
        CardInputWidget card = form.findViewById(R.id.cardInputWidget);
        assertTrue(card.isShown());
        // A 4-digit number fails card validation before any payment is tried.
        card.setCardNumber("4242");
        click(form, R.id.buttonContinue);
        assertEquals(context.getString(R.string.invalid_card_details), message());

        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2040);
        card.setCvcCode("123");
        click(form, R.id.buttonContinue);
        // A complete card still fails while Stripe.paid is false. Setting it true lets the same
        // form succeed and start charging.
        assertEquals(context.getString(R.string.payment_failed), message());

        Stripe.paid = true;
        click(form, R.id.buttonContinue);
        awaitStatus(screen, AppKeyValue.CHARGING);
        awaitStarted(screen, ChargingSessionActivity.class);
    }

    @Test
    public void guestPaysWithRazorpayInRupees() {
        // Site 104's port takes Razorpay, so there is no card widget and continuing starts the
        // Checkout screen.
        PortActivity screen = openPort(104, 0, 0);
        Dialog form = guestForm(screen, "guest@example.com", "5555550999");
        assertFalse(form.findViewById(R.id.cardInputWidget).isShown());
        click(form, R.id.buttonContinue);
        awaitStarted(screen, CheckoutActivity.class);
        // the pre-authorization of 500.00 rupees, in paise
        assertTrue(String.valueOf(shadowOf(screen).getNextStartedActivity().getExtras().get("OPTIONS")).contains("\"amount\":50000"));

        // Error code 0 with a payment_cancelled reason shows the cancelled message, and code 2
        // with a plain network text shows payment failed.
        screen.onPaymentError(0, "{\"error\":{\"reason\":\"payment_cancelled\"}}", new PaymentData());
        assertEquals(context.getString(R.string.payment_cancelled), message());
        screen.onPaymentError(2, "Network error", new PaymentData());
        assertEquals(context.getString(R.string.payment_failed), message());
        // the screen is recreated while Checkout is open
        ActivityController<?> controller = opened.get(opened.size() - 1);
        controller.recreate();
        PortActivity recreated = (PortActivity) controller.get();
        // The success callback goes to the recreated instance, which must still start charging, so
        // the pending guest payment survives recreation.
        recreated.onPaymentSuccess("pay_standin_1", new PaymentData());
        awaitStatus(recreated, AppKeyValue.CHARGING);
        awaitStarted(recreated, ChargingSessionActivity.class);
    }

    @Test
    public void guestFormChecksThenAnotherCurrencyAsksToSignIn() {
        // The checks run in order: empty email, email without an at sign, then mobile. The padded
        // email passes, so surrounding spaces are allowed.
        PortActivity screen = openPort(105, 1, 0);
        Dialog form = guestForm(screen, "", "");
        click(form, R.id.buttonContinue);
        assertEquals(context.getString(R.string.enter_email), message());
        ((EditText) form.findViewById(R.id.editTextEmail)).setText("guest.example.com");
        click(form, R.id.buttonContinue);
        assertEquals(context.getString(R.string.invalid_email), message());
        ((EditText) form.findViewById(R.id.editTextEmail)).setText(" guest@example.com ");
        click(form, R.id.buttonContinue);
        assertEquals(context.getString(R.string.enter_mobile), message());
        ((EditText) form.findViewById(R.id.editTextMobileNumber)).setText("55555");
        click(form, R.id.buttonContinue);
        assertEquals(context.getString(R.string.invalid_mobile), message());

        ((EditText) form.findViewById(R.id.editTextMobileNumber)).setText("5555550999");
        click(form, R.id.buttonContinue);
        // Valid details still end here because this station does not take guests. The sign-in
        // button opens PreLoginActivity with PortActivity listed in "classNames".
        Dialog signIn = dialogWith(R.id.buttonPostiive);
        assertEquals(context.getString(R.string.station_not_allowed_for_guest_users_login_to_proceed),
                ((TextView) signIn.findViewById(R.id.textViewMessage)).getText().toString());
        click(signIn, R.id.buttonPostiive);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringArrayListExtra("classNames").contains(PortActivity.class.getName()));
    }

    /** Opens the booking sheet and returns the action button of row `row`. */
    private static View bookSlotRow(PortActivity screen, int row) {
        // The booking sheet is opened anew on each call, and dialogWith returns the latest showing
        // list.
        screen.findViewById(R.id.buttonBookSlot).performClick();
        RecyclerView list = dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        Backend.await(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.buttonAction);
    }

    @Test
    public void booksASlot() throws IOException {
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        // On site 105 the sheet's rows lead to different actions: row 2 asks to be notified, row 1
        // opens station 5002 and row 0 reserves.
        PortActivity screen = openPort(105, 1, 1);
        assertTrue(screen.findViewById(R.id.buttonBookSlot).isShown());

        TextView notify = (TextView) bookSlotRow(screen, 2);
        assertEquals(context.getString(R.string.notify_me), notify.getText().toString());
        notify.performClick();
        assertEquals(context.getString(R.string.you_will_be_notified), message());

        TextView station = (TextView) bookSlotRow(screen, 1);
        assertEquals(context.getString(R.string.station_info), station.getText().toString());
        station.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5002L, next.getLongExtra("stationId", 0));

        TextView reserve = (TextView) bookSlotRow(screen, 0);
        assertEquals(context.getString(R.string.reserve_now), reserve.getText().toString());
        reserve.performClick();
        click(dialogWith(R.id.textViewInfo2), R.id.buttonPostiive);
        // The reservation is checked through the backend, not the screen: port 0 of station 5001
        // must read RESERVED.
        Backend.await(() -> status(5001, 0).equals(AppKeyValue.RESERVED));
    }

    @Test
    public void fromTheHomeListAPortBooksASlot() throws IOException {
        MainActivity home = AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        home.findViewById(R.id.imageButtonListView).performClick();
        SearchResultActivity list = open(SearchResultActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View row = null;
        // The loop scrolls one row further each time until a row's name starts with "IBP-01 ".
        for (int i = 0; row == null || !((TextView) row.findViewById(R.id.textViewName)).getText().toString().startsWith("IBP-01 "); i++) {
            int at = i;
            Backend.await(() -> {
                rows.scrollToPosition(at);
                return rows.findViewHolderForAdapterPosition(at) != null;
            });
            row = rows.findViewHolderForAdapterPosition(at).itemView;
        }
        PortActivity screen = tapPort(list, row, 0);
        // the list's row carries no site: the first refresh brings it
        Backend.await(() -> text(screen, R.id.textViewPower).contains("7.2"));

        screen.findViewById(R.id.buttonBookSlot).performClick();
        RecyclerView sitePorts = dialogWith(R.id.recyclerView).findViewById(R.id.recyclerView);
        // Once the refresh has brought the site, the booking sheet lists all 4 of the site's
        // ports.
        assertEquals(4, sitePorts.getAdapter().getItemCount());
    }

    @Test
    public void needHelpReportsItselfAndClosesOnRequest() {
        PortActivity screen = openPort(101, 0, 0);
        // The screen reports itself to the backend as "Port Info" for station 1001, connector 1,
        // with an empty session id.
        Backend.await(() -> stub.screens().contains("\"stationId\":1001,\"portId\":1,\"sessionId\":\"\",\"screen\":\"Port Info\""));

        screen.findViewById(R.id.buttonNeedHelp).performClick();
        click(dialogWith(R.id.buttonCall), R.id.buttonCall);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with the support number from the app config.
        assertEquals(AppConfig.CONFIG.getSupportMobileNumber(), dial.getData().getSchemeSpecificPart());

        // A broadcast whose action is the class name closes the screen. It is destroyed and
        // dropped from the list, so its report must disappear.
        context.sendBroadcast(new Intent(PortActivity.class.getName()));
        Backend.await(screen::isFinishing);
        opened.get(opened.size() - 1).pause().stop().destroy();
        opened.remove(opened.size() - 1);
        Backend.await(() -> !stub.screens().contains("Port Info"));

        PortActivity again = openPort(101, 0, 0);
        // Naming the class through CommonViewModel also closes the screen, even from a view model
        // instance the screen never sees.
        new CommonViewModel().setCloseActivityClassName(PortActivity.class.getName());
        Backend.await(again::isFinishing);
    }

    @Test
    public void missingExtrasCloseTheScreenWithoutACrash() {
        // With no extras the screen finishes during setup. It is not in the opened list, so it is
        // destroyed here.
        ActivityController<PortActivity> controller = Robolectric.buildActivity(PortActivity.class, new Intent(context, PortActivity.class)).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
