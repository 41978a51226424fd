package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callanor.databinding.FragmentMapBinding;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;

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
        binding.imageButtonListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(MainActivity.this, SearchResultActivity.class).putExtra("search", ((TextView) findViewById(R.id.textViewSearchStation)).getText().toString()));
            }
        });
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
        }
    };
}
