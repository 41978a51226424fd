/*
 * Screen that only inflates activity_rfid_order; it sets no listeners and loads no data.
 */
package com.callanor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RFIDOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfid_order);
    }
}
