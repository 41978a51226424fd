/*
 * Resolves the latitude and longitude in its extras to a street address and returns it as the
 * chosen location. onCreate shows the passed place text and the coordinates, then asks the
 * platform Geocoder for one address on a background thread. On the UI thread the first result
 * becomes found, its address replaces the text, and the confirm button is enabled. Confirm stores
 * found as a LocationAddress in UserViewModel, sends a broadcast and finishes.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.utils.AppLogger;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.UserViewModel;

import java.io.IOException;
import java.util.List;

/**
 * Finishes a place that is not complete enough: shows the address the host's geocoder finds at the
 * point, and confirm hands it back as a complete saved location is. Extras: "page" (the class name
 * of the screen the search was for), "place" (the address text, "" when unknown), "latitude" and
 * "longitude".
 */
public class MapLocationPickerActivity extends AppCompatActivity {

    /**
     * The geocoded place that confirm hands back; it stays null until the lookup returns at least
     * one address.
     */
    private LocationHistory found;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location_picker);
        // Missing extras default to 0, so a launch without coordinates looks up the point 0, 0.
        final double latitude = getIntent().getDoubleExtra("latitude", 0);
        final double longitude = getIntent().getDoubleExtra("longitude", 0);
        ((TextView) findViewById(R.id.textViewAddress)).setText(getIntent().getStringExtra("place"));
        ((TextView) findViewById(R.id.textViewLocation)).setText(latitude + ", " + longitude);
        findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                new ViewModelProvider(MapLocationPickerActivity.this).get(UserViewModel.class).setLocationAddress(new LocationAddress(found));
                // The broadcast action is LocationSearchActivity's class name, so a receiver
                // registered for that action learns that a place was picked.
                sendBroadcast(new Intent(LocationSearchActivity.class.getName()));
                finish();
            }
        });

        // Geocoder.getFromLocation does blocking I/O, so it runs on its own thread; an IOException
        // is only logged, which leaves found null and the button untouched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Address> places = new Geocoder(MapLocationPickerActivity.this).getFromLocation(latitude, longitude, 1);
                    // Views may only be changed on the UI thread, so the result is handed back
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (places != null && !places.isEmpty()) {
                                found = LocationSearchActivity.locationHistory(places.get(0));
                                ((TextView) findViewById(R.id.textViewAddress)).setText(found.getAddress());
                                findViewById(R.id.buttonConfirm).setEnabled(true);
                            }
                        }
                    });
                } catch (IOException e) {
                    AppLogger.log("MapLocationPicker", e.getMessage());
                }
            }
        }).start();
    }
}
