package com.callanor;

import static com.callanor.SignInTest.awaitMessage;
import static com.callanor.SignInTest.next;
import static com.callanor.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.MyFirebaseMessagingService;
import com.callanor.utils.Notifications;
import com.callanor.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The signed-in jobs from the home menu: account, edit profile, favourites, sign-out and forced sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private MainActivity home;
    /**
     * A direct client for setting up and checking server state without going through the UI.
     */
    private ApiInterface api;

    @Before
    public void setUp() throws IOException {
        Backend.start();
        User.clear(RuntimeEnvironment.getApplication());
        home = AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        api = ApiClient.Auth.getClient().create(ApiInterface.class);
    }

    /**
     * Needs a signed-in user; once signed out, the same button's description reads "Login", as the
     * sign-out test checks.
     */
    private AccountActivity account() {
        home.findViewById(R.id.imageButtonMenu).performClick();
        return next(home, AccountActivity.class);
    }

    /** The list row (or its child) showing this text, once laid out. */
    static View row(RecyclerView list, String text) {
        // Rows appear only after the adapter binds and lays them out, so this waits; Backend.await
        // fails after ten seconds if no row has the text.
        Backend.await(() -> find(list, text) != null);
        return find(list, text);
    }

    /**
     * A depth-first search that returns the first match in child order. contentEquals compares the
     * displayed characters, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The click goes to the found text view's parent, the row item, rather than to the text
     * itself.
     */
    static void click(View row) {
        ((View) row.getParent()).performClick();
    }

    @Test
    public void accountShowsTheProfileTheFreshBalanceAndOpensItsScreens() throws IOException {
        // Redeemed through the API before the account screen opens, so the balance fetched when it
        // opens must already include it. 52.76 minus 10.00 puts the seeded balance at 42.76.
        PromoCode promoCode = new PromoCode();
        promoCode.setCode("WELCOME10");
        api.addPromoCode(promoCode).execute();
        AccountActivity account = account();
        assertEquals("Alex Morgan", text(account, R.id.textViewProfileName));
        assertEquals("alex.morgan@example.com", text(account, R.id.textViewProfileEmail));
        // The initials come from the first letters of the first and last names.
        assertEquals("AM", text(account, R.id.textViewProfileImage));
        // GET balance brings the 10.00 of the promo code redeemed since sign-in.
        Backend.await(() -> account.findViewById(R.id.textViewBalance) != null && text(account, R.id.textViewBalance).endsWith(Utils.currencyFormat(52.76)));

        account.findViewById(R.id.buttonAddMoney).performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against its own intent.
        assertEquals(WalletActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        // These two arrays run in parallel: buttons[i] must open screens[i].
        int[] buttons = {R.id.buttonFavourite, R.id.buttonRFIDCards, R.id.buttonReservation, R.id.cardViewProfile};
        Class<?>[] screens = {FavoriteListActivity.class, RFIDListActivity.class, ReservationListActivity.class, EditProfileActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            account.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        }
        click(row(account.findViewById(R.id.recyclerView), account.getString(R.string.charging_activity)));
        assertEquals(ChargingActivityActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(row(account.findViewById(R.id.recyclerView), account.getString(R.string.whats_new)));
        // This row opens a page screen identified only by its "page" extra, which holds the row's
        // title.
        assertEquals(account.getString(R.string.whats_new), shadowOf(account).getNextStartedActivity().getStringExtra("page"));
    }

    @Test
    public void editProfileChecksItsFieldsAndSavesNamesAndAddress() throws IOException {
        AccountActivity account = account();
        account.findViewById(R.id.cardViewProfile).performClick();
        EditProfileActivity edit = next(account, EditProfileActivity.class);
        assertEquals("18 Technology Dr", text(edit, R.id.editTextAddress));
        // A name of only a space must be refused like an empty one.
        type(edit, R.id.editTextFirstName, " ");
        edit.findViewById(R.id.buttonSubmit).performClick();
        awaitMessage(R.string.enter_first_name);
        type(edit, R.id.editTextFirstName, "Alexandra");
        type(edit, R.id.editTextAddress, "");
        edit.findViewById(R.id.buttonSubmit).performClick();
        awaitMessage(R.string.enter_address);
        type(edit, R.id.editTextAddress, "20 Main St");
        edit.findViewById(R.id.buttonSubmit).performClick();
        // Pressing Done on the success alert is what finishes the edit screen.
        awaitMessage(R.string.profile_updated_successfully).findViewById(R.id.buttonDone).performClick();
        Backend.await(edit::isFinishing);
        assertEquals("Alexandra Morgan", User.fullName());
        // The update replaces names and address only; the mobile number from the seed stays.
        assertEquals("5555550123", User.getAddress().getMobile());
        // Reads the user back from the server to prove the address was saved there, not just in
        // User.
        assertEquals("20 Main St", api.getUser(User.getUuid(), Utils.timestamp()).execute().body().getData().getAddress().getAddressLine1());
    }

    @Test
    public void favouritesListOpensAStationAndRemovesIt() {
        AccountActivity account = account();
        account.findViewById(R.id.buttonFavourite).performClick();
        FavoriteListActivity favourites = next(account, FavoriteListActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // The seed has exactly one favourite, station 1001.
        Backend.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals(1001L, shadowOf(favourites).getNextStartedActivity().getLongExtra("stationId", 0));
        list.getChildAt(0).findViewById(R.id.imageButtonRemove).performClick();
        awaitMessage(R.string.station_removed_from_favorites);
        // After removal the list is empty, so the error panel with the not-found text takes its
        // place.
        Backend.await(() -> favourites.findViewById(R.id.constraintLayoutError).isShown());
        assertEquals(favourites.getString(R.string.record_not_found_in_fav_list), text(favourites, R.id.textViewError));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void signOutFromTheMenuAndForcedSignOuts() throws IOException {
        AccountActivity account = account();
        click(row(account.findViewById(R.id.recyclerView), account.getString(R.string.logout)));
        Dialog confirm = awaitMessage(R.string.do_you_want_to_logout);
        // Readable: the dialog takes its theme's minimum width, so the Yes label fits on one line.
        assertTrue(confirm.findViewById(android.R.id.content).getWidth() > account.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals(1, ((TextView) confirm.findViewById(R.id.buttonPostiive)).getLineCount());
        confirm.findViewById(R.id.buttonPostiive).performClick();
        Backend.await(account::isFinishing);
        assertFalse(User.session());
        // The menu's description switching to "Login" shows the home screen has reacted to the
        // sign-out.
        Backend.await(() -> "Login".contentEquals(home.findViewById(R.id.imageButtonMenu).getContentDescription()));

        // A 401 on a signed-in call: the token died on the server.
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        // Logging out through the API kills the token on the server while the device still thinks
        // it is signed in. The next call from the favourites screen then gets a 401.
        api.logout(User.getUuid(), AppKeyValue.DEVICE_TOKEN).execute();
        account = account();
        account.findViewById(R.id.buttonFavourite).performClick();
        FavoriteListActivity favourites = next(account, FavoriteListActivity.class);
        awaitMessage(R.string.session_expired).findViewById(R.id.buttonDone).performClick();
        // Sign-out has already happened on the device by the time Done is pressed; the favourites
        // screen then finishes.
        assertFalse(User.session());
        Backend.await(favourites::isFinishing);

        // A force-logout push.
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("push").addData("action", Notifications.USER_ACCOUNT_DELETED).build());
        // The service starts AutoLogoutActivity from outside any activity, so the intent is taken
        // from the application's shadow.
        AutoLogoutActivity autoLogout = Robolectric.buildActivity(AutoLogoutActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertFalse(User.session());
        awaitMessage(R.string.auto_logout_alert_for_account_deleted).findViewById(R.id.buttonDone).performClick();
        Backend.await(autoLogout::isFinishing);
    }
}
