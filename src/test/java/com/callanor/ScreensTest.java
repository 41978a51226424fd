/*
 * Opens each screen under Robolectric with the extras or fragment arguments its code reads, and
 * asserts that a view from its layout is present. open points the given Intent at the screen, runs
 * it through setup, records its controller in the shared static list and checks that the screen
 * did not finish while starting. tearDown walks that list so every screen a test opened is paused,
 * stopped and destroyed before the next test. host adds a fragment to a plain AppCompatActivity
 * and checks a view of the fragment's layout. Backend.start runs before every test, ahead of any
 * screen opening.
 */
package com.callanor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.callanor.model.ChargingActivity;
import com.callanor.model.Filter;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.ui.LineGraphFragment;
import com.callanor.ui.WalletFragment;
import com.callanor.utils.DataStorage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Each screen opens on its layout with the extras or arguments its code reads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The screens a test opened, closed after it so that none keeps polling the stations into a later test. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Walks back through the lifecycle in the reverse of the order setup() went forward,
            // so each screen's stop and destroy callbacks run.
            controller.pause().stop().destroy();
        }
        // The list is static and outlives each test instance; without clearing it, a later
        // tearDown would try to destroy the same controllers again.
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass retargets the caller's Intent, so the extras it carries reach the screen;
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        T activity = controller.get();
        // A screen that finished itself during start-up could still pass the layout check, so
        // finishing is checked on its own.
        assertFalse(activity.isFinishing());
        return activity;
    }

    private static void host(Fragment fragment, int viewId) {
        // The host is a plain AppCompatActivity, so no app screen code runs around the fragment;
        // it is not added to opened and tearDown leaves it alone.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view already exists when the
        // next line looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(host.findViewById(viewId));
    }

    @Test
    public void stationInfoActivity() {
        assertNotNull(open(StationInfoActivity.class, new Intent().putExtra("stationId", 1001L).putExtra("isFromSite", false))
                .findViewById(R.id.recyclerViewPort));
    }

    @Test
    public void portActivity() {
        // Both models travel as Gson JSON strings of default-constructed objects, not as
        // parcelables.
        Intent extras = new Intent().putExtra("position", 0)
                .putExtra("stationShort", new Gson().toJson(new StationShort()))
                .putExtra("port", new Gson().toJson(new Station.Port()));
        assertNotNull(open(PortActivity.class, extras).findViewById(R.id.buttonAction));
    }

    @Test
    public void siteInfoActivity() {
        assertNotNull(open(SiteInfoActivity.class, new Intent().putExtra("siteId", 101L).putExtra("filter", new Gson().toJson(new Filter())))
                .findViewById(R.id.cardViewSlider));
    }

    @Test
    public void chargingActivityInfoActivity() throws IOException {
        // the screen closes when no one is signed in
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        // The Item is parsed from JSON holding only a session id and then passed to Item's own
        // constructor; it is set before open because the Intent carries no extras.
        DataStorage.chargingActivity = new ChargingActivity.Item(new Gson().fromJson("{\"sessionId\":\"SES-1001\"}", ChargingActivity.Item.class));
        assertNotNull(open(ChargingActivityInfoActivity.class, new Intent()).findViewById(R.id.buttonSendEmailReceipt));
    }

    @Test
    public void lineGraphFragment() {
        // An empty data list with the label "spent".
        host(LineGraphFragment.newInstance(new ArrayList<>(), "spent"), R.id.lineChart);
    }

    @Test
    public void walletFragment() {
        host(WalletFragment.newInstance(), R.id.buttonAddMoney);
    }
}
