package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.FragmentMapBinding;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.viewmodel.StationViewModel;

/**
 * The home screen, on the map screen's layout. Broadcasts addressed to this class's name (user
 * changed, charging session, port status and meter value updates) arrive in the receiver.
 */
public class MainActivity extends AppCompatActivity {

    private FragmentMapBinding binding;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        registerReceiver(broadcastReceiver, new IntentFilter(MainActivity.class.getName()));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A pushed port change: the station's live data reaches every screen observing it.
            if (AppKeyValue.PORT_STATUS_UPDATE.equals(intent.getStringExtra("action"))) {
                new ViewModelProvider(MainActivity.this).get(StationViewModel.class)
                        .ocppActiveTransaction(MainActivity.this, intent.getLongExtra("stationId", 0L), false, null);
            }
        }
    };
}
