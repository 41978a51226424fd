/*
 * Lists the saved location history and searches the device geocoder for new places, showing both
 * in one RecyclerView whose adapter is swapped between the two lists. History arrives through
 * CommonViewModel's LiveData, and each emission builds a fresh history adapter. A keyboard search
 * runs the geocoder on a background thread and posts the results back to the main thread to build
 * the autofill adapter. A choice from either list goes through LocationHistoryAdapter with page,
 * destination and both view models. The close receiver is registered in onCreate and unregistered
 * in onDestroy, so the two calls stay paired.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.AutoFillAdapter;
import com.callanor.adapter.LocationHistoryAdapter;
import com.callanor.model.LocationHistory;
import com.callanor.utils.AppLogger;
import com.callanor.utils.LocaleHelper;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved locations of the local search history, and a search for new places with the host's
 * geocoder. Extras: "page", the class name of the screen that opened it (it decides what a tap
 * hands back, see LocationHistoryAdapter), and "destination". A broadcast whose action is this
 * class's name closes the screen.
 */
public class LocationSearchActivity extends AppCompatActivity {

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private RecyclerView recyclerView;
    /**
     * Passed unchanged into every LocationHistoryAdapter, including the one built for a geocoded
     * pick, so both paths hand results back the same way.
     */
    private String page;
    private boolean destination;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        page = getIntent().getStringExtra("page");
        // A missing extra reads as false.
        destination = getIntent().getBooleanExtra("destination", false);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each emission replaces the adapter with one over the new list, which also replaces any
        // geocoder results left from an earlier search.
        commonViewModel.getLocationHistoryList().observe(this, new Observer<List<LocationHistory>>() {
            @Override
            public void onChanged(List<LocationHistory> list) {
                recyclerView.setAdapter(new LocationHistoryAdapter(LocationSearchActivity.this, list, page, destination, userViewModel, commonViewModel));
            }
        });
        commonViewModel.locationHistory(this);

        ((TextView) findViewById(R.id.editTextQuery)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        registerReceiver(broadcastReceiver, new IntentFilter(LocationSearchActivity.class.getName()));
    }

    /**
     * Looks the place up off the main thread and lists what the geocoder finds; an empty search
     * shows the saved locations again.
     */
    private void search(final String query) {
        // The query was trimmed before this check, so a query of only spaces also falls back to
        // the history instead of calling the geocoder.
        if (query.length() == 0) {
            commonViewModel.locationHistory(this);
            return;
        }
        // Geocoder lookups can block on the network, so they run off the main thread; at most 5
        // results are asked for.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Address> places = new Geocoder(LocationSearchActivity.this).getFromLocationName(query, 5);
                    // Views may only be touched on the main thread, so the results are posted back
                    // there before the adapter is built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlaces(places);
                        }
                    });
                } catch (IOException e) {
                    // A failed lookup is only logged, and the list keeps whatever it showed
                    // before.
                    AppLogger.log("LocationSearch", e.getMessage());
                }
            }
        }).start();
    }

    /**
     * The place picked joins the history and is handed back as a saved location is.
     */
    private void showPlaces(final List<Address> places) {
        // Each label is its place's first address line, kept in the geocoder's order, so a label's
        // index is also its place's index.
        final ArrayList<String> lines = new ArrayList<>();
        for (Address place : places) {
            lines.add(place.getAddressLine(0));
        }
        AutoFillAdapter adapter = new AutoFillAdapter(this, lines, new AutoFillAdapter.FilterAdapterListener() {
            @Override
            public void onFilterSelected(String selected) {
                // indexOf maps the chosen label back to its place; if two places share a label,
                // the first of them is used.
                LocationHistory locationHistory = locationHistory(places.get(lines.indexOf(selected)));
                CommonViewModel.addToLocationHistory(LocationSearchActivity.this, locationHistory, commonViewModel);
                // An adapter over an empty list is built only to reuse its pick step with this
                // screen's page and destination.
                new LocationHistoryAdapter(LocationSearchActivity.this, new ArrayList<LocationHistory>(), page, destination, userViewModel, commonViewModel).pick(locationHistory);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.getFilter().filter("");
    }

    /**
     * Flattens a geocoder Address into a LocationHistory. For example, subThoroughfare "12" and
     * thoroughfare "Main St" give addressLine1 "12 Main St"; with no subThoroughfare, addressLine1
     * is the thoroughfare alone.
     */
    static LocationHistory locationHistory(Address place) {
        LocationHistory locationHistory = new LocationHistory();
        locationHistory.setAddress(place.getAddressLine(0));
        locationHistory.setAddressLine1(place.getSubThoroughfare() == null ? place.getThoroughfare() : place.getSubThoroughfare() + " " + place.getThoroughfare());
        locationHistory.setAddressLine2(place.getSubLocality());
        locationHistory.setCity(place.getLocality());
        locationHistory.setState(place.getAdminArea());
        locationHistory.setCountry(place.getCountryName());
        locationHistory.setZipCode(place.getPostalCode());
        locationHistory.setLatitude(place.getLatitude());
        locationHistory.setLongitude(place.getLongitude());
        return locationHistory;
    }

    @Override
    protected void onDestroy() {
        // The receiver is an instance field, so the same object registered in onCreate is the one
        // unregistered here.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
