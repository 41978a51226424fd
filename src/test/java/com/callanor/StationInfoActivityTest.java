/*
 * Robolectric tests that drive the station screen (StationInfoActivity) from the launcher, the way
 * a user reaches it. setUp starts the backend stub, clears the signed-in user and the guest id,
 * and launches home. Helpers then open the station list, tap a row and wait for the station and
 * its ports to load. Every activity opened through start is recorded, so tearDown can close them
 * and put back the static flags that tests change. Tests change a charger's state outside the
 * screen by sending OCPP requests through ApiClient, then wait for the screen to show the change.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.model.Guest;
import com.callanor.model.OCPP;
import com.callanor.model.User;
import com.callanor.stubs.BackendStub;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.viewmodel.CommonViewModel;
import com.freshchat.consumer.sdk.Freshchat;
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
import java.util.ArrayList;
import java.util.List;

/** The station jobs, each from the launcher through the home screen's station list to the station screen. */
@RunWith(RobolectricTestRunner.class)
public class StationInfoActivityTest {

    /**
     * The uuid put on the OCPP requests the tests send themselves.
     * rejectedChargerCommandsShowTheirAlerts uses it to stop a session on connector 2 while Sam is
     * signed in.
     */
    private static final String SAM_UUID = "c2a9e0d4-3b7f-4f21-8e6a-5d4c3b2a1908";
    /**
     * Holds every controller built by start, in the order the screens opened. tearDown walks it
     * backwards. The push-token test removes its last entry after destroying that screen itself,
     * so the screen is not destroyed twice.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private BackendStub stub;
    private MainActivity home;

    @Before
    public void setUp() {
        // The stub is kept so a test can read the screens reported to it (screens()) or build a
        // URL that no server answers from its baseUrl().
        stub = Backend.start();
        // Each test starts signed out and with an empty guest id, so guest flows and the
        // Guest.uuid check in guestStartsOnAFreePortAndIsTakenToTheSession begin from the same
        // state.
        User.clear(RuntimeEnvironment.getApplication());
        Guest.uuid = "";
        home = AppStart.launchHome();
    }

    @After
    public void tearDown() {
        // Closes the newest screen first, and runs pause, stop and destroy on each one. Without
        // this, a screen left open, for example one polling port status, would keep running into
        // the next test.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // These static values are reset here because single tests change them: the payment result
        // flag, the push token, and the poll interval, which
        // withoutAPushTokenTheScreenPollsThePortStatus lowers to 300.
        Stripe.paid = false;
        AppKeyValue.DEVICE_TOKEN = "";
        AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL = 30000;
    }

    // ---- helpers: screens, rows, dialogs

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        // Checks that the intent targets the expected class, so a tap that opens the wrong screen
        // fails here. Otherwise it would show up later as a confusing lookup failure.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with this intent. Adding the
        // controller to controllers is what lets tearDown close it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static View layout(View root) {
        // Gives an exact width of 1080 and a height of up to 4000, then lays out at the measured
        // height. Without this, a RecyclerView has no child views and getChildAt returns null.
        // Rows that fall below 4000 px are never created.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, so a wrong id fails the test
        // at once.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list whose id-named text starts with start; fails when there is none. */
    private static View row(View list, int id, String start) {
        // Only rows that layout has created are searched. The first child whose text starts with
        // start is returned. For example, row(list, id, "IBP-01 ") skips "IBP-010 ...".
        RecyclerView rows = (RecyclerView) layout(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), id).startsWith(start)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + start);
    }

    /** The home screen's list button: the station list, loaded. */
    private SearchResultActivity stationList() {
        // Each call opens a new SearchResultActivity, built from the home screen's current search
        // text.
        home.findViewById(R.id.imageButtonListView).performClick();
        SearchResultActivity list = start(shadowOf(home).getNextStartedActivity(), SearchResultActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for at least one item. An empty result is never accepted here, so the no-results
        // case in theHomeSearchTextFiltersTheStationList starts its list directly.
        Backend.await(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the station's row; the station screen, not yet loaded. */
    private StationInfoActivity tap(SearchResultActivity list, String referNo) {
        // A space is appended to referNo so that, for example, IBP-01 does not match IBP-010. The
        // click goes to the row's cardView.
        row(list.findViewById(R.id.recyclerView), R.id.textViewName, referNo + " ").findViewById(R.id.cardView).performClick();
        return start(shadowOf(list).getNextStartedActivity(), StationInfoActivity.class);
    }

    private StationInfoActivity openStation(String referNo) {
        StationInfoActivity station = tap(stationList(), referNo);
        // The scroll view becomes visible once the station's details are shown, which is what
        // marks the screen as loaded.
        Backend.await(() -> station.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // the load's own port refresh is answered, so no answer older than the test's next step arrives after it
        Backend.awaitAnswers();
        return station;
    }

    private static View port(StationInfoActivity station, int position) {
        // Lays out the whole window first, so the port list has children. The position is a child
        // index, so it matches the port only while every port row fits on screen.
        layout(station.getWindow().getDecorView());
        return ((RecyclerView) station.findViewById(R.id.recyclerViewPort)).getChildAt(position);
    }

    private static void awaitPortStatus(StationInfoActivity station, int position, int status) {
        // Compares against the string resource, so the match follows the app's current locale.
        Backend.await(() -> text(port(station, position), R.id.textViewPortStatus).equals(station.getString(status)));
    }

    private static Dialog dialog() {
        // The most recent dialog shown in this test, which may already be dismissed. It is null if
        // none was shown, as portButtonsFollowThePortStatus checks after tapping a faulted port.
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a dialog with this message has been shown. */
    private static boolean alerted(Activity activity, int message) {
        // Checks every dialog shown so far, not just the latest one. An alert hidden behind a
        // later dialog still counts, but a message shown earlier in the test also counts again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.textViewMessage);
            if (view != null && view.getText().toString().equals(activity.getString(message))) {
                return true;
            }
        }
        return false;
    }

    private static void awaitAlert(Activity activity, int message) {
        Backend.await(() -> alerted(activity, message));
    }

    /** Taps the port's row and returns the port sheet it opens. */
    private static Dialog portSheet(StationInfoActivity station, int position) {
        // The newest dialog counts as the port sheet only if it is showing and has an action
        // button. A tap that opens no sheet fails here.
        port(station, position).findViewById(R.id.constraintLayout).performClick();
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.buttonAction) != null);
        return sheet;
    }

    /**
     * Only fills in the fields. The caller taps the action button, so one sheet can be tried with
     * several inputs in turn.
     */
    private static void guestForm(Dialog sheet, String email, String mobile, boolean privacy) {
        ((EditText) sheet.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) sheet.findViewById(R.id.editTextMobileNumber)).setText(mobile);
        ((CheckBox) sheet.findViewById(R.id.checkboxPrivacy)).setChecked(privacy);
    }

    private static void ocpp(long stationId, String referNo, long connectorId, String requestType, String uuid) throws IOException {
        OCPP request = new OCPP(stationId, referNo, connectorId, requestType);
        request.uuid = uuid;
        // execute() sends the request on this thread and waits for the answer, so the charger
        // state has already changed when the test goes on. The response body is not read.
        ApiClient.OCPP.getClient().create(ApiInterface.class).ocppRequest(request).execute();
    }

    private static void signIn(String email) throws IOException {
        // Picks the password from the email. Addresses starting with alex use Volt-2024, all
        // others (here Sam) use Amp-2024.
        BackendTest.signIn(email, email.startsWith("alex") ? "Volt-2024" : "Amp-2024");
    }

    /** The booking sheet's list, once the site's ports arrived. */
    private static View bookSlot(StationInfoActivity station, String referNo) {
        station.findViewById(R.id.buttonBookSlot).performClick();
        // The booking sheet's list appears only once the site's ports arrive, so the test waits
        // for it in the latest dialog before searching.
        Backend.await(() -> dialog().findViewById(R.id.recyclerView) != null);
        // Unlike tap, there is no trailing space here, so referNo matches as a plain prefix of the
        // station name.
        return row(dialog().findViewById(R.id.recyclerView), R.id.textViewStationName, referNo);
    }

    // ---- home to station: the list follows the home screen's search text

    @Test
    public void theHomeSearchTextFiltersTheStationList() {
        // With an empty search text the list holds 11 stations. Typing "Garage" narrows it to 2,
        // because each stationList call reads the home screen's current text.
        assertEquals(11, ((RecyclerView) stationList().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        SignInTest.type(home, R.id.textViewSearchStation, "Garage");
        assertEquals(2, ((RecyclerView) stationList().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        SignInTest.type(home, R.id.textViewSearchStation, "Nowhere");
        ((TextView) home.findViewById(R.id.textViewSearchStation)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity none = start(shadowOf(home).getNextStartedActivity(), SearchResultActivity.class);
        Backend.await(() -> none.findViewById(R.id.constraintLayoutError).isShown());
        // An empty search result shows the error layout with the not-found message, not an empty
        // list.
        assertEquals(none.getString(R.string.record_not_found_in_search_result), text(none.getWindow().getDecorView(), R.id.textViewError));
    }

    // ---- 1. show a station and its ports, retry, refresh

    @Test
    public void guestSeesTheStationFromTheHomeListAndRefreshesItsPorts() throws IOException {
        StationInfoActivity station = openStation("IBP-01");
        // The station name is shown as the refer number followed by the site name in parentheses.
        assertEquals("IBP-01 (Business Park Level 2)", text(station.getWindow().getDecorView(), R.id.textViewStationName));
        awaitPortStatus(station, 0, R.string.available);
        awaitPortStatus(station, 1, R.string.inuse);
        // Starts a session on connector 1 of station 1001 outside the app. The screen picks this
        // up only through the refresh button, which turns port 0 from available to in use.
        ocpp(1001, "IBP-01", 1, AppKeyValue.REMOTE_START, SAM_UUID);
        station.findViewById(R.id.imageButtonRefresh).performClick();
        awaitPortStatus(station, 0, R.string.inuse);
    }

    @Test
    public void aFailedLoadOffersRetry() throws IOException {
        signIn("alex.morgan@example.com");
        SearchResultActivity list = stationList();
        String api = AppConfig.API_URL;
        StationInfoActivity station;
        try {
            // a port nothing listens on: the connection fails
            AppConfig.API_URL = api.replace(stub.baseUrl(), stub.baseUrl().replaceAll(":\\d+/", ":1/"));
            station = tap(list, "IBP-01");
            Backend.await(() -> station.findViewById(R.id.buttonErrorRetry).isShown());
            assertEquals(station.getString(R.string.connection_timeout), text(station.getWindow().getDecorView(), R.id.textViewError));
        } finally {
            // Restoring the URL in finally keeps the retry below, and every later test, pointed at
            // the stub even if an assertion above fails.
            AppConfig.API_URL = api;
        }
        // Retrying on the same screen loads it once the URL works again, without opening a new
        // activity.
        station.findViewById(R.id.buttonErrorRetry).performClick();
        Backend.await(() -> station.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        awaitPortStatus(station, 0, R.string.available);
    }

    @Test
    public void withoutAPushTokenTheScreenPollsThePortStatus() throws IOException {
        // A short interval lets the poll run within the wait. No refresh button is clicked, so
        // only the poll can bring the in-use status. tearDown restores the interval.
        AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL = 300;
        StationInfoActivity station = openStation("IBP-01");
        awaitPortStatus(station, 0, R.string.available);
        ocpp(1001, "IBP-01", 1, AppKeyValue.REMOTE_START, SAM_UUID);
        awaitPortStatus(station, 0, R.string.inuse);
    }

    // ---- 2. signed in: start, stop, cancel a reservation

    @Test
    public void signedInStartsChargingFromThePortSheet() throws IOException {
        signIn("alex.morgan@example.com");
        StationInfoActivity station = openStation("IBP-01");
        Dialog sheet = portSheet(station, 0);
        // For a signed-in user the sheet hides the guest form.
        assertFalse(sheet.findViewById(R.id.constraintLayoutGuest).isShown());
        sheet.findViewById(R.id.buttonAction).performClick();
        awaitPortStatus(station, 0, R.string.inuse);
        // Once the session runs, the stop button on Alex's port is enabled, and the sheet closes
        // on its own.
        assertTrue(port(station, 0).findViewById(R.id.buttonStopCharging).isEnabled());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void signedInStopsChargingAfterConfirming() throws IOException {
        signIn("sam.lee@example.com");
        StationInfoActivity station = openStation("IBP-01");
        // Sam's session is on port 1, so the stop button is enabled for Sam. For a guest it is
        // shown but disabled, as portButtonsFollowThePortStatus checks.
        Backend.await(() -> port(station, 1).findViewById(R.id.buttonStopCharging).isEnabled());
        port(station, 1).findViewById(R.id.buttonStopCharging).performClick();
        // Stopping asks first. The port turns available only after the positive button (its id is
        // spelled buttonPostiive) is clicked.
        assertEquals(station.getString(R.string.stop_charging_alert), text(dialog().getWindow().getDecorView(), R.id.textViewMessage));
        dialog().findViewById(R.id.buttonPostiive).performClick();
        awaitPortStatus(station, 1, R.string.available);
    }

    @Test
    public void signedInCancelsAReservation() throws IOException {
        signIn("sam.lee@example.com");
        StationInfoActivity station = openStation("IBP-02");
        // Port 0 of IBP-02 is reserved, so Sam is offered a cancel button. The cancel also needs a
        // confirmation.
        Backend.await(() -> port(station, 0).findViewById(R.id.buttonCancelReservation).isShown());
        port(station, 0).findViewById(R.id.buttonCancelReservation).performClick();
        dialog().findViewById(R.id.buttonPostiive).performClick();
        awaitAlert(station, R.string.reservation_cancelled_successfully);
        awaitPortStatus(station, 0, R.string.available);
    }

    // ---- 3. guest starts

    @Test
    public void guestStartsOnAFreePortAndIsTakenToTheSession() {
        StationInfoActivity station = openStation("UPG-01");
        Dialog sheet = portSheet(station, 0);
        // This port hides the card widget, so a guest starts it without card details.
        assertFalse(sheet.findViewById(R.id.cardInputWidget).isShown());
        guestForm(sheet, "driver@example.com", "5555550177", true);
        sheet.findViewById(R.id.buttonAction).performClick();
        awaitPortStatus(station, 0, R.string.inuse);
        // A guest start gives the guest an id with the prefix GU.
        assertTrue(Guest.uuid.startsWith("GU"));
        Backend.await(() -> {
            // peek rather than get, so the session intent stays queued and the check can run again
            // until it appears.
            Intent next = shadowOf(station).peekNextStartedActivity();
            return next != null && ChargingSessionActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // the guest's tap on a session notification opens the running session at once
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("action", AppKeyValue.CHARGING_SESSION).putExtra("refId", "")).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Backend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ChargingSessionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestPaysByCardOnAPricedPort() {
        StationInfoActivity station = openStation("IBP-01");
        Dialog sheet = portSheet(station, 0);
        CardInputWidget card = sheet.findViewById(R.id.cardInputWidget);
        // A priced port shows the card widget, so the guest must enter a card.
        assertTrue(card.isShown());
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2099);
        card.setCvcCode("123");
        guestForm(sheet, "driver@example.com", "5555550177", true);
        // This flag decides the card payment's result. Left false, the same steps end in
        // payment_failed, as in theGuestFormChecksItsFieldsAndTheCard. tearDown resets it.
        Stripe.paid = true;
        sheet.findViewById(R.id.buttonAction).performClick();
        awaitPortStatus(station, 0, R.string.inuse);
    }

    @Test
    public void guestPaysWithRazorpayForRupees() {
        StationInfoActivity station = openStation("BTP-01");
        Dialog sheet = portSheet(station, 0);
        // A station priced in rupees uses no card widget. Tapping start opens a checkout activity
        // from the com.razorpay package.
        assertFalse(sheet.findViewById(R.id.cardInputWidget).isShown());
        guestForm(sheet, "driver@example.com", "9876543210", true);
        sheet.findViewById(R.id.buttonAction).performClick();
        Backend.await(() -> shadowOf(station).peekNextStartedActivity() != null);
        assertTrue(shadowOf(station).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay."));
        // The test calls the activity's payment callbacks itself. A cancelled-payment error only
        // shows an alert, and a later success still starts the session.
        station.onPaymentError(0, "{\"error\":{\"reason\":\"payment_cancelled\"}}", null);
        assertTrue(alerted(station, R.string.payment_cancelled));
        station.onPaymentSuccess("pay_standin_1", null);
        awaitPortStatus(station, 0, R.string.inuse);
    }

    @Test
    public void guestInAnotherCurrencyIsAskedToSignIn() {
        StationInfoActivity station = openStation("DMM-01");
        Dialog sheet = portSheet(station, 0);
        guestForm(sheet, "driver@example.com", "5555550177", true);
        sheet.findViewById(R.id.buttonAction).performClick();
        // For a station in this currency a guest is stopped before any payment, and the alert asks
        // the guest to sign in.
        assertTrue(alerted(station, R.string.station_not_allowed_for_guest_users_login_to_proceed));
        dialog().findViewById(R.id.buttonPostiive).performClick();
        Intent login = shadowOf(station).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries a list of class names that includes the station screen.
        assertTrue(login.getStringArrayListExtra("classNames").contains(StationInfoActivity.class.getName()));
    }

    // ---- 4. book a slot

    @Test
    public void bookSlotReservesAPortNow() throws IOException {
        signIn("alex.morgan@example.com");
        StationInfoActivity station = openStation("IBP-01");
        View reserve = bookSlot(station, "IBP-01").findViewById(R.id.buttonAction);
        // A free port of the shown station offers Reserve now. It reserves after a confirmation
        // and then shows the cancel button on port 0.
        assertEquals(station.getString(R.string.reserve_now), ((TextView) reserve).getText().toString());
        reserve.performClick();
        dialog().findViewById(R.id.buttonPostiive).performClick();
        awaitPortStatus(station, 0, R.string.reserved);
        assertTrue(port(station, 0).findViewById(R.id.buttonCancelReservation).isShown());
    }

    @Test
    public void bookSlotOpensAnotherStationOfTheSite() throws IOException {
        signIn("alex.morgan@example.com");
        StationInfoActivity station = openStation("BTP-01");
        View other = bookSlot(station, "BTP-02").findViewById(R.id.buttonAction);
        // A row for another station of the same site offers Station info. That opens
        // StationInfoActivity for that station, whose id is 6002.
        assertEquals(station.getString(R.string.station_info), ((TextView) other).getText().toString());
        other.performClick();
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6002L, next.getLongExtra("stationId", 0));
    }

    @Test
    public void notifyMeJoinsTheWaitListUpToTheConfiguredLimit() throws IOException {
        signIn("alex.morgan@example.com");
        StationInfoActivity station = openStation("IBP-01");
        View busy = bookSlot(station, "IBP-02").findViewById(R.id.buttonAction);
        // A busy station offers Notify me, and one tap joins its wait list.
        assertEquals(station.getString(R.string.notify_me), ((TextView) busy).getText().toString());
        busy.performClick();
        awaitAlert(station, R.string.you_will_be_notified);
        // With the limit set to 1, the one entry just added fills the list. The reopened sheet
        // shows a count starting with "1 " and disables the button.
        AppConfig.CONFIG.setNotifyLimit(1);
        View full = bookSlot(station, "IBP-02");
        assertTrue(text(full, R.id.textViewWaitListCount).startsWith("1 "));
        assertFalse(full.findViewById(R.id.buttonAction).isEnabled());
    }

    // ---- 5. favourite, maps, share, price info, help, site, reviews

    @Test
    public void signedInTogglesTheFavouriteAndOpensReviews() throws IOException {
        signIn("alex.morgan@example.com");
        StationInfoActivity station = openStation("IBP-01");
        View favourite = station.findViewById(R.id.imageButtonFavorite);
        // For Alex this station starts as a favourite, shown by the filled icon. Each tap flips
        // it, and each flip shows its own alert.
        assertEquals(R.drawable.ic_favorite, shadowOf(((ImageButton) favourite).getDrawable()).getCreatedFromResId());
        favourite.performClick();
        awaitAlert(station, R.string.station_removed_from_favorites);
        // The icon changes only after the removal answer arrives, so the test waits rather than
        // checking at once.
        Backend.await(() -> shadowOf(((ImageButton) favourite).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_border);
        favourite.performClick();
        awaitAlert(station, R.string.station_added_to_favorites);
        station.findViewById(R.id.cardViewRating).performClick();
        Intent reviews = shadowOf(station).getNextStartedActivity();
        assertEquals(RatingsAndReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(1001L, reviews.getLongExtra("stationId", 0));
    }

    @Test
    public void headerActionsOpenMapsShareSiteAndHelp() {
        StationInfoActivity station = openStation("IBP-01");
        station.findViewById(R.id.imageButtonMap).performClick();
        // The map intent puts the same latitude and longitude in the geo path and in the q query.
        assertEquals("geo:33.6405,-117.8443?q=33.6405,-117.8443", shadowOf(station).getNextStartedActivity().getDataString());
        station.findViewById(R.id.imageButtonShare).performClick();
        // Share starts a chooser, and the actual share intent is carried in its EXTRA_INTENT. Its
        // text ends with the qrscan path for the refer number.
        Intent share = shadowOf(station).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("#/qrscan/IBP-01"));
        station.findViewById(R.id.textViewSiteInfo).performClick();
        Intent site = shadowOf(station).getNextStartedActivity();
        assertEquals(SiteInfoActivity.class.getName(), site.getComponent().getClassName());
        // Site info opens SiteInfoActivity for site 101 and passes a filter extra.
        assertEquals(101L, site.getLongExtra("siteId", 0));
        assertTrue(site.hasExtra("filter"));
        // The help button opens a dialog each time. Call starts a dial intent, and Chat opens a
        // Freshchat conversation.
        station.findViewById(R.id.fabChat).performClick();
        dialog().findViewById(R.id.buttonCall).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(station).getNextStartedActivity().getAction());
        station.findViewById(R.id.fabChat).performClick();
        dialog().findViewById(R.id.buttonChat).performClick();
        assertTrue(Freshchat.getLastConversationOptions() != null);
        port(station, 0).findViewById(R.id.textViewPriceInfo).performClick();
        // The price info dialog for port 0 shows a fee containing 0.35.
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.textViewPortFee).contains("0.35"));
        station.findViewById(R.id.cardViewRating).performClick();
        // As a guest, tapping the rating card asks for sign-in instead of opening reviews. Compare
        // signedInTogglesTheFavouriteAndOpensReviews.
        assertTrue(alerted(station, R.string.login_to_proceed));
    }

    // ---- 6. push token: current screen; closing on request

    @Test
    public void withAPushTokenTheScreenReportsItselfAndClosesOnRequest() {
        DataProcessor prefs = new DataProcessor(RuntimeEnvironment.getApplication());
        // The token is stored and home is launched again, so the app starts with a push token. The
        // home from setUp was launched without one.
        prefs.setString(prefs.fcmToken, "fcm-test-token");
        home = AppStart.launchHome();
        StationInfoActivity station = openStation("IBP-01");
        // With a token, the open screen is reported to the stub together with the device token.
        Backend.await(() -> stub.screens().contains("\"screen\":\"Station Info\""));
        assertTrue(stub.screens().contains("\"deviceToken\":\"fcm-test-token\""));
        // A broadcast whose action is the class name asks the screen to finish.
        station.sendBroadcast(new Intent(StationInfoActivity.class.getName()));
        Backend.await(station::isFinishing);
        // Destroys the finished screen now and removes it from controllers, so tearDown does not
        // destroy it again. After the destroy, the stub's screen list becomes empty.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        Backend.await(() -> stub.screens().equals("[]"));
        StationInfoActivity again = openStation("IBP-01");
        // A fresh CommonViewModel instance, not tied to the activity, is enough to make the
        // reopened screen finish.
        new CommonViewModel().setCloseActivityClassName(StationInfoActivity.class.getName());
        Backend.await(again::isFinishing);
    }

    // ---- the rules these jobs rest on

    @Test
    public void portButtonsFollowThePortStatus() {
        StationInfoActivity station = openStation("UPG-02");
        // UPG-02's ports are faulted (0), preparing (1) and finishing (2). The wait on port 2's
        // finished text means every row is bound before the checks.
        Backend.await(() -> text(port(station, 2), R.id.textViewPortStatus).equals(station.getString(R.string.finished)));
        View faulted = port(station, 0), preparing = port(station, 1), finishing = port(station, 2);
        // A faulted port shows neither stop nor cancel. A preparing port shows no stop. A
        // finishing port shows stop but disables it.
        assertFalse(faulted.findViewById(R.id.buttonStopCharging).isShown() || faulted.findViewById(R.id.buttonCancelReservation).isShown());
        assertFalse(preparing.findViewById(R.id.buttonStopCharging).isShown());
        assertTrue(finishing.findViewById(R.id.buttonStopCharging).isShown() && !finishing.findViewById(R.id.buttonStopCharging).isEnabled());
        faulted.findViewById(R.id.constraintLayout).performClick();
        // Tapping a faulted port opens nothing, so no dialog has been shown in this test. A
        // preparing port still opens the sheet.
        assertEquals(null, dialog());
        assertTrue(portSheet(station, 1).isShowing());
        StationInfoActivity other = openStation("IBP-01");
        awaitPortStatus(other, 1, R.string.inuse);
        assertTrue(port(other, 1).findViewById(R.id.buttonStopCharging).isShown());
        // On IBP-01, port 1 has a session that isn't the guest's. The guest sees its stop button,
        // but it is disabled.
        assertFalse(port(other, 1).findViewById(R.id.buttonStopCharging).isEnabled());
    }

    @Test
    public void theGuestFormChecksItsFieldsAndTheCard() {
        StationInfoActivity station = openStation("IBP-01");
        Dialog sheet = portSheet(station, 0);
        View start = sheet.findViewById(R.id.buttonAction);
        // Each case lines up with messages at the same index: an empty email gives enter_email,
        // "driver@" gives invalid_email, an empty mobile gives enter_mobile, and the five-digit
        // "55501" gives invalid_mobile.
        String[][] cases = {{"", "5555550177"}, {"driver@", "5555550177"}, {"driver@example.com", ""}, {"driver@example.com", "55501"}};
        int[] messages = {R.string.enter_email, R.string.invalid_email, R.string.enter_mobile, R.string.invalid_mobile};
        for (int i = 0; i < cases.length; i++) {
            guestForm(sheet, cases[i][0], cases[i][1], true);
            start.performClick();
            // Each tap's message is read from the latest dialog, so each case is checked against
            // the alert it just raised.
            assertEquals(station.getString(messages[i]), text(dialog().getWindow().getDecorView(), R.id.textViewMessage));
        }
        guestForm(sheet, "driver@example.com", "5555550177", true);
        start.performClick();
        // Valid fields without card details fail on the card. The card check comes before the
        // privacy check.
        assertTrue(alerted(station, R.string.invalid_card_details));
        CardInputWidget card = sheet.findViewById(R.id.cardInputWidget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2099);
        card.setCvcCode("123");
        guestForm(sheet, "driver@example.com", "5555550177", false);
        start.performClick();
        // With the card filled in but privacy unchecked, the privacy alert is shown.
        assertTrue(alerted(station, R.string.please_accept_privacy_policy_and_tc));
        guestForm(sheet, "driver@example.com", "5555550177", true);
        start.performClick();
        // With everything valid but Stripe.paid left false, the card payment fails.
        awaitAlert(station, R.string.payment_failed);
    }

    @Test
    public void rejectedChargerCommandsShowTheirAlerts() throws IOException {
        signIn("sam.lee@example.com");
        StationInfoActivity station = openStation("IBP-01");
        Dialog sheet = portSheet(station, 0);
        // The sheet is opened first, then another uuid starts a session on connector 1. The
        // sheet's own start then meets a taken port.
        ocpp(1001, "IBP-01", 1, AppKeyValue.REMOTE_START, "7d3f5a52-6c1e-4b8e-9a57-1f0c2d9e4b11");
        sheet.findViewById(R.id.buttonAction).performClick();
        awaitAlert(station, R.string.port_already_in_use);
        Backend.await(() -> port(station, 1).findViewById(R.id.buttonStopCharging).isEnabled());
        port(station, 1).findViewById(R.id.buttonStopCharging).performClick();
        // The session is stopped after the confirmation dialog opens but before it is confirmed,
        // so the app's stop finds it already stopped.
        ocpp(1001, "IBP-01", 2, AppKeyValue.REMOTE_STOP, SAM_UUID);
        dialog().findViewById(R.id.buttonPostiive).performClick();
        awaitAlert(station, R.string.charging_session_already_stopped);
        StationInfoActivity reserved = openStation("IBP-02");
        Backend.await(() -> port(reserved, 0).findViewById(R.id.buttonCancelReservation).isShown());
        port(reserved, 0).findViewById(R.id.buttonCancelReservation).performClick();
        // IBP-02's reservation on connector 1 is cancelled directly before the app's confirmation,
        // so the app's own cancel is rejected.
        OCPP cancel = new OCPP(1002, "IBP-02", 1, 4001, AppKeyValue.CANCEL_RESERVATION);
        ApiClient.OCPP.getClient().create(ApiInterface.class).ocppRequest(cancel).execute();
        dialog().findViewById(R.id.buttonPostiive).performClick();
        awaitAlert(reserved, R.string.cancel_reservation_rejected);
    }
}
