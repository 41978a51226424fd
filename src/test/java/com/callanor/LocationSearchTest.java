/*
 * Tests the location search screen, its saved history in the app's Room database, the map picker
 * it hands incomplete places to, and two screens that only display the extras they are opened
 * with. A Robolectric shadow replaces Geocoder, so name and point lookups answer from a static
 * list each test fills. setUp empties that list, restarts the backend, clears the user and opens
 * the database for main-thread use, so tests can insert and read history rows directly. The
 * address tests reach edit profile through home and account, pass the picked place back to the
 * screen that opened the search, and end with the profile saved to the backend.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.callanor.adapter.AutoFillAdapter;
import com.callanor.adapter.MenuAdapter;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppDatabase;
import com.callanor.viewmodel.CommonViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The location search and its history, and the screens that only show the extras they are opened with. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationSearchTest.HostGeocoder.class)
public class LocationSearchTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private AppDatabase database;

    /** The host's geocoder here: it answers from the places a test gives it whose line holds the name asked. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * The list is static so a test can fill it without a Geocoder instance; setUp clears it
         * because it would otherwise carry across tests.
         */
        static final List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address place : places) {
                if (found.size() < maxResults && place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    found.add(place);
                }
            }
            return found;
        }

        /** The places nearest the point first. */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Sorting a copy leaves the shared list in insertion order. Distance is plain
            // Math.hypot on the degree differences. A place built with place()'s default point,
            // 33.61/-117.87, is at distance 0 from that point and so comes first.
            List<Address> nearest = new ArrayList<>(places);
            nearest.sort(Comparator.comparingDouble(place -> Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude)));
            // The cap keeps subList in range when fewer places exist than maxResults, including an
            // empty list.
            return nearest.subList(0, Math.min(maxResults, nearest.size()));
        }
    }

    @Before
    public void setUp() {
        HostGeocoder.places.clear();
        Backend.start();
        User.clear(context);
        // The database is opened under AppConfig.DB_NAME so the test reads and writes the same
        // history rows the screens use. Main-thread queries are allowed because the tests query
        // from the test thread.
        database = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
    }

    /** A place saved to the history earlier. */
    private void save(String address, String line1, String line2, String city, String state, String zip, double lat, double lng) {
        // Raw SQL with bound parameters fills the columns in the listed order, with the country
        // fixed to "US".
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO location_history (address, addressLine1, addressLine2, city, state, country, zipCode, latitude, longitude) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{address, line1, line2, city, state, "US", zip, lat, lng});
    }

    private LocationSearchActivity openSearch(String page) {
        // The "page" extra names the screen the search was opened for. The edit profile and trip
        // planner tests rely on how the screen reacts to it.
        return Robolectric.buildActivity(LocationSearchActivity.class, new Intent(context, LocationSearchActivity.class).putExtra("page", page)).setup().get();
    }

    private static RecyclerView rows(LocationSearchActivity search) {
        // Measuring and laying out at 1080x1920 by hand creates the child rows, so they can be
        // counted and clicked without a window layout pass.
        RecyclerView recyclerView = search.findViewById(R.id.recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    /** Alex's edit profile screen, as the account screen's profile card opens it. */
    private static EditProfileActivity editProfile() throws IOException {
        // Reached as a user would: menu to account, then the profile card. SignInTest.next builds
        // the screen the previous one started.
        MainActivity home = AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        home.findViewById(R.id.imageButtonMenu).performClick();
        AccountActivity account = SignInTest.next(home, AccountActivity.class);
        account.findViewById(R.id.cardViewProfile).performClick();
        return SignInTest.next(account, EditProfileActivity.class);
    }

    private static Address place(String line, String number, String street, String area, String city, String zip) {
        // Every place built here is in CA, United States, at 33.61/-117.87 unless a test moves it.
        // Only the line, number, street, district, city and zip vary.
        Address place = new Address(Locale.US);
        place.setAddressLine(0, line);
        place.setSubThoroughfare(number);
        place.setThoroughfare(street);
        place.setSubLocality(area);
        place.setLocality(city);
        place.setAdminArea("CA");
        place.setCountryName("United States");
        place.setPostalCode(zip);
        place.setLatitude(33.61);
        place.setLongitude(-117.87);
        return place;
    }

    @Test
    public void aPlaceSearchedAndPickedFromEditProfileFillsTheAddressAndJoinsTheHistory() throws IOException {
        HostGeocoder.places.add(place("1 Civic Center Plaza, Newport Beach, CA 92660", "1", "Civic Center Plaza", "Civic Center", "Newport Beach", "92660"));
        HostGeocoder.places.add(place("4199 Campus Dr, Irvine, CA 92612", "4199", "Campus Dr", "University Park", "Irvine", "92612"));
        EditProfileActivity edit = editProfile();
        edit.findViewById(R.id.editTextAddress).performClick();
        LocationSearchActivity search = SignInTest.next(edit, LocationSearchActivity.class);
        SignInTest.type(search, R.id.editTextQuery, "civic center");
        ((TextView) search.findViewById(R.id.editTextQuery)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> rows(search).getAdapter() instanceof AutoFillAdapter && rows(search).getChildCount() == 1);
        assertEquals("1 Civic Center Plaza, Newport Beach, CA 92660", ((TextView) rows(search).getChildAt(0)).getText().toString());

        rows(search).getChildAt(0).performClick();
        Backend.await(() -> "1 Civic Center Plaza".equals(((TextView) edit.findViewById(R.id.editTextAddress)).getText().toString()));
        assertTrue(search.isFinishing());
        edit.findViewById(R.id.buttonSubmit).performClick();
        Backend.await(() -> User.getAddress().getCity().equals("Newport Beach"));
        assertEquals("1 Civic Center Plaza", User.getAddress().getAddressLine1());
        assertEquals("Civic Center", User.getAddress().getAddressLine2());
        assertEquals("92660", User.getAddress().getZipCode());

        // next time the place is in the history, where it can be deleted
        LocationSearchActivity again = openSearch(EditProfileActivity.class.getName());
        // Opened afresh, the search lists the saved place as its only row. Deleting it removes the
        // row and empties the table.
        assertEquals(1, rows(again).getChildCount());
        assertEquals("1 Civic Center Plaza, Newport Beach, CA 92660", ((TextView) rows(again).getChildAt(0).findViewById(R.id.textView)).getText().toString());
        rows(again).getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        assertEquals(0, rows(again).getChildCount());
        assertTrue(database.locationHistoryDao().getAll().isEmpty());
    }

    /** The picker the search opened, once it shows the address the geocoder finds at its point; confirm hands it back. */
    private static void confirmInThePicker(LocationSearchActivity search, String found) {
        // The wait ends when the picker shows the reverse-geocoded address at its point. The
        // search finishes after the picker, once the result has been passed back.
        MapLocationPickerActivity map = SignInTest.next(search, MapLocationPickerActivity.class);
        Backend.await(() -> found.equals(((TextView) map.findViewById(R.id.textViewAddress)).getText().toString()));
        map.findViewById(R.id.buttonConfirm).performClick();
        assertTrue(map.isFinishing());
        Backend.await(search::isFinishing);
    }

    @Test
    public void incompletePlacesAreFinishedInTheMapPickerAndATripPlaceHandsBackItsPoint() throws IOException {
        // The Seal Beach place is moved away from the default point so a reverse lookup at
        // 33.61/-117.87 finds the Park Rd place first.
        HostGeocoder.places.add(place("1 Park Rd, Irvine, CA 92618", "1", "Park Rd", "Woodbridge", "Irvine", "92618"));
        Address noDistrict = place("48 Main St, Seal Beach, CA 90740", "48", "Main St", null, "Seal Beach", "90740");
        noDistrict.setLatitude(33.74);
        noDistrict.setLongitude(-118.1);
        HostGeocoder.places.add(noDistrict);
        EditProfileActivity edit = editProfile();

        // a saved row with a short zip: the picker finds the full address at its point
        save("Park", "1 Park Rd", "", "Irvine", "CA", "926", 33.61, -117.87);
        edit.findViewById(R.id.editTextAddress).performClick();
        LocationSearchActivity search = SignInTest.next(edit, LocationSearchActivity.class);
        rows(search).getChildAt(0).performClick();
        confirmInThePicker(search, "1 Park Rd, Irvine, CA 92618");
        assertEquals("1 Park Rd", ((TextView) edit.findViewById(R.id.editTextAddress)).getText().toString());

        // a searched place with no district, saved to the profile
        edit.findViewById(R.id.editTextAddress).performClick();
        LocationSearchActivity again = SignInTest.next(edit, LocationSearchActivity.class);
        // This place has no district, so it also goes through the picker, which finds it again at
        // its own point 33.74/-118.1.
        SignInTest.type(again, R.id.editTextQuery, "main st");
        ((TextView) again.findViewById(R.id.editTextQuery)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> rows(again).getAdapter() instanceof AutoFillAdapter && rows(again).getChildCount() == 1);
        rows(again).getChildAt(0).performClick();
        confirmInThePicker(again, "48 Main St, Seal Beach, CA 90740");
        edit.findViewById(R.id.buttonSubmit).performClick();
        Backend.await(() -> User.getAddress().getCity().equals("Seal Beach"));
        assertEquals("48 Main St", User.getAddress().getAddressLine1());
        assertEquals("90740", User.getAddress().getZipCode());

        LocationSearchActivity trip = openSearch(TripPlannerActivity.class.getName());
        // The trip planner page hands back coordinates instead of filling a form. The last row
        // here is the one at latitude 33.61. A new CommonViewModel reads that value, so the
        // location is held outside any one view model instance.
        rows(trip).getChildAt(rows(trip).getChildCount() - 1).performClick();
        assertEquals(33.61, new CommonViewModel().getLocationLatLng().getValue().latitude, 0);
        assertTrue(trip.isFinishing());
    }

    @Test
    public void signInAndSignOutClearTheHistory() throws Exception {
        // Both sign-in and sign-out empty the history, so each is tested with a row saved just
        // before it.
        save("Home", "", "", "", "", "", 33.65, -117.74);
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        assertTrue(database.locationHistoryDao().getAll().isEmpty());
        save("Home", "", "", "", "", "", 33.65, -117.74);
        User.clear(context);
        assertTrue(database.locationHistoryDao().getAll().isEmpty());
    }

    @Test
    public void infoPageShowsTheTitleItWasOpenedWith() {
        MainActivity home = AppStart.launchHome();
        String title = home.getString(R.string.whats_new);
        // A one-entry MenuAdapter is bound to a plain FrameLayout parent, so clicking its row
        // starts InfoActivity with the title extra the menu passes.
        MenuAdapter menu = new MenuAdapter(home, new ArrayList<>(Collections.singletonList(new Menu(0, title, InfoActivity.class))), R.layout.layout_menu_item_5);
        MenuAdapter.MenuViewHolder row = menu.onCreateViewHolder(new FrameLayout(home), 0);
        menu.onBindViewHolder(row, 0);
        row.itemView.performClick();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) info.findViewById(R.id.textViewActionBarTitle)).getText().toString());
    }
}
