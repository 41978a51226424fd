package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callanor.utils.LocaleHelper;

/**
 * Shows the place a saved location was opened with. Extras: "page" (the class name of the screen
 * the search was for), "place" (the address text, "" when unknown), "latitude" and "longitude".
 */
public class MapLocationPickerActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location_picker);
        ((TextView) findViewById(R.id.textViewAddress)).setText(getIntent().getStringExtra("place"));
        ((TextView) findViewById(R.id.textViewLocation)).setText(getIntent().getDoubleExtra("latitude", 0) + ", " + getIntent().getDoubleExtra("longitude", 0));
    }
}
