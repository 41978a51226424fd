package com.callanor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChargingActivityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_activity);
    }
}
