package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.callanor.adapter.MenuAdapter;
import com.callanor.model.Menu;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppDatabase;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The location history (search screen), and the screens that only show the extras they are opened with. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private AppDatabase database;

    @Before
    public void setUp() {
        Backend.start();
        User.clear(context);
        database = Room.databaseBuilder(context, AppDatabase.class, AppConfig.DB_NAME).allowMainThreadQueries().build();
    }

    /** Nothing in the app adds to the history, so the test puts the saved places there. */
    private void save(String address, String line1, String line2, String city, String state, String zip, double lat, double lng) {
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO location_history (address, addressLine1, addressLine2, city, state, country, zipCode, latitude, longitude) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{address, line1, line2, city, state, "US", zip, lat, lng});
    }

    private LocationSearchActivity openSearch(String page) {
        return Robolectric.buildActivity(LocationSearchActivity.class, new Intent(context, LocationSearchActivity.class).putExtra("page", page)).setup().get();
    }

    private static RecyclerView rows(LocationSearchActivity search) {
        RecyclerView recyclerView = search.findViewById(R.id.recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    @Test
    public void homeSearchBoxListsTheSavedPlacesNewestFirstAndDeletesOne() {
        save("Old Place", "", "", "", "", "", 33.6, -117.8);
        save("<b>New Place</b>", "", "", "", "", "", 33.7, -117.9);
        MainActivity home = AppStart.launchHome();
        home.findViewById(R.id.constraintLayoutSearchStation).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationSearchActivity.class.getName(), next.getComponent().getClassName());
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, next).setup().get();

        RecyclerView recyclerView = rows(search);
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("New Place", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        recyclerView.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        recyclerView = rows(search);
        assertEquals(1, recyclerView.getChildCount());
        assertEquals("Old Place", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(1, database.locationHistoryDao().getAll().size());
    }

    @Test
    public void tapHandsThePlaceBackAsTheOpeningScreenNeedsIt() {
        save("Home", "18 Technology Dr", "Suite 100", "Irvine", "CA", "92618", 33.65, -117.74);
        LocationSearchActivity search = openSearch(RegisterActivity.class.getName());
        rows(search).getChildAt(0).performClick();
        assertEquals("18 Technology Dr", new UserViewModel().getLocationAddress().getValue().getAddressLine1());
        assertTrue(search.isFinishing());

        // an incomplete address opens the map picker, which shows the saved coordinates
        save("Park", "1 Park Rd", "", "Irvine", "CA", "926", 33.7, -117.8);
        search = openSearch(EditProfileActivity.class.getName());
        rows(search).getChildAt(0).performClick();
        Intent picker = shadowOf(search).getNextStartedActivity();
        MapLocationPickerActivity map = Robolectric.buildActivity(MapLocationPickerActivity.class, picker).setup().get();
        assertEquals("33.7, -117.8", ((TextView) map.findViewById(R.id.textViewLocation)).getText().toString());
        assertEquals("", ((TextView) map.findViewById(R.id.textViewAddress)).getText().toString());

        search = openSearch(TripPlannerActivity.class.getName());
        rows(search).getChildAt(0).performClick();
        assertEquals(33.7, new CommonViewModel().getLocationLatLng().getValue().latitude, 0);
        assertTrue(search.isFinishing());
    }

    @Test
    public void signInAndSignOutClearTheHistory() throws Exception {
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
        MenuAdapter menu = new MenuAdapter(home, new ArrayList<>(Collections.singletonList(new Menu(0, title, InfoActivity.class))), R.layout.layout_menu_item_5);
        MenuAdapter.MenuViewHolder row = menu.onCreateViewHolder(new FrameLayout(home), 0);
        menu.onBindViewHolder(row, 0);
        row.itemView.performClick();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) info.findViewById(R.id.textViewActionBarTitle)).getText().toString());
    }
}
