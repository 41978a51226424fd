package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.LocationHistoryAdapter;
import com.callanor.model.LocationHistory;
import com.callanor.utils.LocaleHelper;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.List;

/**
 * The saved locations of the local search history. Extras: "page", the class name of the screen
 * that opened it (it decides what a tap hands back, see LocationHistoryAdapter), and
 * "destination". A broadcast whose action is this class's name closes the screen.
 */
public class LocationSearchActivity extends AppCompatActivity {

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;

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
        final String page = getIntent().getStringExtra("page");
        final boolean destination = getIntent().getBooleanExtra("destination", false);

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonViewModel.getLocationHistoryList().observe(this, new Observer<List<LocationHistory>>() {
            @Override
            public void onChanged(List<LocationHistory> list) {
                recyclerView.setAdapter(new LocationHistoryAdapter(LocationSearchActivity.this, list, page, destination, userViewModel, commonViewModel));
            }
        });
        commonViewModel.locationHistory(this);

        registerReceiver(broadcastReceiver, new IntentFilter(LocationSearchActivity.class.getName()));
    }

    @Override
    protected void onDestroy() {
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
