/*
 * Drives the charging screens through Robolectric against the test backend: the live session
 * screen reached from home, the charging history with its list and two graph pages, a session's
 * detail with its costs and receipt, and a guest session reached from a station screen. Each test
 * restarts the backend and clears the stored user and guest uuid. It then signs in through
 * BackendTest.signIn or creates sessions with OCPP requests. A screen opened by a click is taken
 * from the shadow application's next started activity and built by opened(). Backend.await polls
 * until asynchronous loads have shown before anything is asserted.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.model.Guest;
import com.callanor.model.OCPP;
import com.callanor.model.Payment;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataStorage;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The charging screens from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Guest.uuid is static, so a value set by the guest test would otherwise carry into the
        // next test.
        Backend.start();
        User.clear(context);
        Guest.uuid = "";
    }

    /** The screen the app started last, built and shown. */
    private static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        // A one-element array lets the lambda store the intent it found. getNextStartedActivity
        // consumes each recorded start, so the intent is checked against the expected class and
        // then used to build and set up that very screen.
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertMatches(String text, String pattern) {
        // The failure message is the text itself, so a mismatch shows what the screen actually
        // displayed.
        assertTrue(text, text.matches(pattern));
    }

    private static String dialogText() {
        // Reads the message of the most recently created dialog, which is the one the preceding
        // click opened.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString();
    }

    private static String ocpp(long stationId, String referNo, String requestType) throws IOException {
        // Always sends connector 1 for the given station, and returns the backend's status word.
        return ApiClient.OCPP.getClient().create(ApiInterface.class).ocppRequest(new OCPP(stationId, referNo, 1, requestType)).execute().body().getStatus();
    }

    /** The charging history as the account menu opens it, loaded. */
    private ChargingActivityActivity history(String email, String password) throws IOException {
        // Home is launched before signing in so the app starts as it would for a user. The history
        // is then built directly with an intent rather than through the menu.
        AppStart.launchHome();
        BackendTest.signIn(email, password);
        return history();
    }

    private ChargingActivityActivity history() {
        ChargingActivityActivity history = Robolectric.buildActivity(ChargingActivityActivity.class, new Intent(context, ChargingActivityActivity.class)).setup().get();
        // The progress view is hidden once loading finishes, so this waits for the list or the
        // empty message to be in place.
        Backend.await(() -> !history.findViewById(R.id.progress).isShown());
        return history;
    }

    /** Alex's newest session (SES-1002, DC) opened from his history. */
    private ActivityController<ChargingActivityInfoActivity> detail() throws IOException {
        return newestDetail(history("alex.morgan@example.com", "Volt-2024"));
    }

    private static ActivityController<ChargingActivityInfoActivity> newestDetail(ChargingActivityActivity history) {
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Position 0 is the newest session: for the seeded account that is SES-1002 at IBP-02, and
        // position 1 is SES-1001.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        return opened(ChargingActivityInfoActivity.class);
    }

    private static LineData chart(ChargingActivityActivity history, int page) {
        ((ViewPager2) history.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        Backend.await(() -> history.getSupportFragmentManager().findFragmentByTag("f" + page) != null);
        return ((LineChart) history.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.lineChart)).getData();
    }

    @Test
    public void liveSessionFromTheHomeButtonShowsItsFiguresAndStoppingItOpensItsDetail() throws IOException {
        // The regular expressions allow for time passing while the session runs: a duration in the
        // forties of minutes, energy with four decimals around 5 kWh, range around 16 mi and a
        // cost of $2.xx. Stopping goes through the confirm dialog's positive button. It opens the
        // finished session's detail, SES-2001, and the live screen finishes.
        MainActivity home = AppStart.launchHome();
        BackendTest.signIn("sam.lee@example.com", "Amp-2024");
        home.findViewById(R.id.imageButtonChargingSession).performClick();
        ChargingSessionActivity session = opened(ChargingSessionActivity.class).get();
        Backend.await(() -> session.findViewById(R.id.scrollView).isShown());

        assertEquals("IBP-01 (Business Park Level 2)", text(session, R.id.textViewStationName));
        assertEquals("Charging", text(session, R.id.textViewStatus));
        assertMatches(text(session, R.id.textViewDuration), "4\\d min.*");
        assertMatches(text(session, R.id.textViewEnergyDelivered), "5\\.\\d{4} kWh");
        assertEquals("Max 7.2 kW", text(session, R.id.textViewPower));
        assertMatches(text(session, R.id.textViewRangeAdded), "16\\.\\d\\d mi");
        assertMatches(text(session, R.id.textViewTotalCost), "\\$2\\.\\d\\d");
        assertTrue(text(session, R.id.textViewRefreshedTime).length() > 0);
        session.findViewById(R.id.buttonNeedHelp).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonChat).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        session.findViewById(R.id.buttonStopCharging).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPostiive).performClick();
        ChargingActivityInfoActivity info = opened(ChargingActivityInfoActivity.class).get();
        Backend.await(session::isFinishing);
        assertEquals("SES-2001", DataStorage.chargingActivity.getSessionId());
        assertEquals("IBP-01 (Business Park Level 2)", text(info, R.id.textViewStationName));
    }

    @Test
    public void historyShowsBothGraphPagesAndItsSessionsAndARowOpensItsDetail() throws IOException {
        // The list shows the newest session first, but the graph entries run the other way. Index
        // 1 holds 5.44 spent and 9.0 kWh, the same figures the detail test shows for the newest
        // session in row 0. Index 0 holds 6.8 and 16.6, which belong to the older session.
        ChargingActivityActivity history = history("alex.morgan@example.com", "Volt-2024");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        Backend.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("IBP-02", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewStationName)).getText().toString());

        LineData spent = chart(history, 0);
        assertEquals(6.8f, spent.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(5.44f, spent.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);
        LineData energy = chart(history, 1);
        assertEquals(16.6f, energy.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(9.0f, energy.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardView).performClick();
        opened(ChargingActivityInfoActivity.class);
        assertEquals("SES-1001", DataStorage.chargingActivity.getSessionId());
    }

    @Test
    public void aRecreatedHistoryKeepsEachGraphPagesOwnSeries() throws IOException {
        AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        // The controller is kept so the same history can be recreated after page 1 has been shown.
        ActivityController<ChargingActivityActivity> history = Robolectric.buildActivity(ChargingActivityActivity.class, new Intent(context, ChargingActivityActivity.class)).setup();
        Backend.await(() -> !history.get().findViewById(R.id.progress).isShown());
        chart(history.get(), 1);
        history.recreate();
        // After recreation, page 0 must still carry the spent series (6.8 first) rather than the
        // energy series of the page shown last.
        assertEquals(6.8f, chart(history.get(), 0).getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
    }

    @Test
    public void anEmptyHistoryShowsItsMessage() throws IOException {
        // This account has no past sessions, so the list layout is GONE and the error text shows
        // the not-found string.
        ChargingActivityActivity history = history("sam.lee@example.com", "Amp-2024");
        assertEquals(View.GONE, history.findViewById(R.id.layoutList).getVisibility());
        assertEquals(context.getString(R.string.record_not_found_in_charging_activity), text(history, R.id.textViewError));
    }

    @Test
    public void detailShowsTheCostBreakdownSendsTheReceiptAndGoesBack() throws IOException {
        // At 9.0000 kWh a $4.05 charging cost works out to $0.45/kWh. With the $1.00 fee that
        // makes $5.05 of the $5.44 total. This session shows an end state of charge and no CESS
        // line.
        ChargingActivityInfoActivity info = detail().get();
        assertEquals("IBP-02 (Business Park DC Fast)", text(info, R.id.textViewStationName));
        assertEquals("9.0000 kWh", text(info, R.id.textViewEnergyDelivered));
        assertEquals("$4.05", text(info, R.id.textViewChargingCost));
        assertEquals("$1.00", text(info, R.id.textViewTransactionFee));
        assertEquals("$5.44", text(info, R.id.textViewTotalCost));
        assertTrue(info.findViewById(R.id.textViewSOCEnd).isShown());
        assertEquals(View.GONE, info.findViewById(R.id.textViewCESS).getVisibility());

        info.findViewById(R.id.buttonSendEmailReceipt).performClick();
        // The receipt button hides once the send succeeds, which is the signal to read the
        // confirmation dialog.
        Backend.await(() -> info.findViewById(R.id.buttonSendEmailReceipt).getVisibility() == View.GONE);
        assertEquals(context.getString(R.string.receipt_sent_to_email), dialogText());

        info.findViewById(R.id.imageButtonBack).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void anIndianSessionShowsItsTaxAsCgstPlusSgst() throws IOException {
        // Starting and stopping on station 6001 creates a new session that becomes the newest row.
        // history() is then built without relaunching, since the user is already signed in.
        AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        assertEquals("Accepted", ocpp(6001, "BTP-01", AppKeyValue.REMOTE_START));
        assertEquals("Accepted", ocpp(6001, "BTP-01", AppKeyValue.REMOTE_STOP));
        ChargingActivityInfoActivity info = newestDetail(history()).get();
        assertEquals("BTP-01 (Tech Park Charger)", text(info, R.id.textViewStationName));
        assertTrue(info.findViewById(R.id.textViewSalesTaxBreakupLabel1).isShown());
        // For this station the single sales tax is split into CGST and SGST lines at 9.00% each,
        // formatted into the app's own label strings.
        assertEquals(String.format(context.getString(R.string.CGST_per_s), "9.00%"), text(info, R.id.textViewSalesTaxBreakupLabel1));
        assertEquals(String.format(context.getString(R.string.SGST_per_s), "9.00%"), text(info, R.id.textViewSalesTaxBreakupLabel2));
    }

    @Test
    public void aReceiptRefusedForAnExpiredSignInSignsOutAndClosesTheDetail() throws IOException {
        // The detail is opened first, so restarting the backend invalidates a token the screen
        // already holds. The receipt call is then refused, the user is signed out and the expiry
        // dialog shows. The screen only finishes after the pause and resume that follow.
        ActivityController<ChargingActivityInfoActivity> info = detail();
        Backend.start(); // the stand-in forgets every token
        info.get().findViewById(R.id.buttonSendEmailReceipt).performClick();
        Backend.await(() -> !User.session());
        assertEquals(context.getString(R.string.session_expired), dialogText());
        info.pause().resume();
        assertTrue(info.get().isFinishing());
    }

    @Test
    public void aGuestReachesTheirSessionFromTheStationScreenAndSeesItEnd() throws IOException {
        // Station 2001 is opened by id, as a guest with no sign-in, and its first port row is
        // tapped.
        AppStart.launchHome();
        ActivityController<StationInfoActivity> controller = Robolectric.buildActivity(StationInfoActivity.class, new Intent(context, StationInfoActivity.class).putExtra("stationId", 2001L)).setup();
        StationInfoActivity station = controller.get();
        RecyclerView ports = station.findViewById(R.id.recyclerViewPort);
        Backend.await(() -> ports.findViewHolderForAdapterPosition(0) != null);
        ports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();

        // The guest pre-authorises and starts charging as PaymentViewModel.preAuthorizationForGuest does.
        Payment.PreAuthorization preAuthorization = new Payment.PreAuthorization(context);
        preAuthorization.stationId = 2001;
        preAuthorization.portId = 1;
        preAuthorization.countryCode = "+1";
        preAuthorization.phone = "5555550999";
        // The uuid returned by the guest pre-authorization is stored in Guest.uuid so the screens
        // that follow act for that guest.
        Guest.uuid = ApiClient.AuthFree.getClient().create(ApiInterface.class).freevenGuestAuthorizationAmount(preAuthorization).execute().body().getData().getUuid();
        assertEquals("Accepted", ocpp(2001, "UPG-01", AppKeyValue.REMOTE_START));

        // The station screen's refresh finds the guest's charging session and opens the live
        // session screen.
        station.findViewById(R.id.imageButtonRefresh).performClick();
        ChargingSessionActivity session = opened(ChargingSessionActivity.class).get();
        Backend.await(() -> session.findViewById(R.id.scrollView).isShown());
        assertEquals("UPG-01 (Garage Free Charger)", text(session, R.id.textViewStationName));
        assertEquals("Charging", text(session, R.id.textViewStatus));

        assertEquals("Accepted", ocpp(2001, "UPG-01", AppKeyValue.REMOTE_STOP));
        // After the stop, a refresh turns the status to Completed and hides the stop button.
        session.findViewById(R.id.imageButtonRefresh).performClick();
        Backend.await(() -> text(session, R.id.textViewStatus).equals("Completed"));
        assertEquals(View.GONE, session.findViewById(R.id.buttonStopCharging).getVisibility());
        // closed, so that it keeps polling the station into no later test
        controller.pause().stop().destroy();
    }
}
