package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.FragmentMapBinding;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.FreshChat;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.callanor.viewmodel.UserViewModel;

/**
 * The home screen, on the map screen's layout. Broadcasts addressed to this class's name (user
 * changed, charging session, port status and meter value updates) arrive in the receiver. A
 * notification tap arrives through SplashActivity with the push's action, userId and refId.
 */
public class MainActivity extends AppCompatActivity {

    private FragmentMapBinding binding;
    private StationViewModel stationViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        // The search bar takes the station search; the keyboard's search action sends it as the
        // list button does.
        ((TextView) findViewById(R.id.textViewSearchStation)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.imageButtonListView.performClick();
                    return true;
                }
                return false;
            }
        });
        binding.imageButtonListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(MainActivity.this, SearchResultActivity.class).putExtra("search", ((TextView) findViewById(R.id.textViewSearchStation)).getText().toString()));
            }
        });
        registerReceiver(broadcastReceiver, new IntentFilter(MainActivity.class.getName()));

        // Signed in, the menu is the account; a guest is asked to sign in.
        binding.imageButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(MainActivity.this, User.session() ? AccountActivity.class : PreLoginActivity.class));
            }
        });
        binding.imageButtonChargingSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivity(new Intent(MainActivity.this, ChargingSessionActivity.class));
            }
        });
        binding.constraintLayoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                FreshChat.openChat(MainActivity.this);
            }
        });
        chargingSessionViewModel.getActiveSession().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean active) {
                binding.imageButtonChargingSession.setVisibility(active ? View.VISIBLE : View.GONE);
            }
        });
        // A charging-session notification's refId is its session: the live screen opens while it
        // runs, its details once it has ended (signed-in users only, as on the session screen).
        // A remembered user's sign-in at start is waited for, and the tap is handled once.
        if (AppKeyValue.CHARGING_SESSION.equals(getIntent().getStringExtra("action"))) {
            UserViewModel.getSigningIn().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean signingIn) {
                    if (!signingIn || User.session()) {
                        UserViewModel.getSigningIn().removeObserver(this);
                        chargingSessionViewModel.chargingSession(MainActivity.this, getIntent().getStringExtra("refId"), true, User.session(),
                                new ViewModelProvider(MainActivity.this).get(CommonViewModel.class));
                        chargingSessionViewModel.checkActiveSession(MainActivity.this, true);
                    }
                }
            });
        } else {
            chargingSessionViewModel.checkActiveSession(this, false);
        }
        showUser();
    }

    private void showUser() {
        binding.imageButtonMenu.setContentDescription(getString(User.session() ? R.string.my_account : R.string.login));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Push updates refresh the shared (static) session and port-status data, which the
            // charging session, station, port and site screens observe.
            String action = intent.getStringExtra("action");
            if (AppKeyValue.CHARGING_SESSION.equals(action)) {
                chargingSessionViewModel.checkActiveSession(MainActivity.this, false);
            } else if (AppKeyValue.PORT_STATUS_UPDATE.equals(action)) {
                stationViewModel.ocppActiveTransaction(MainActivity.this, intent.getLongExtra("stationId", 0), false, null);
            } else if (AppKeyValue.METER_VALUE_UPDATE.equals(action)) {
                chargingSessionViewModel.chargingSession(MainActivity.this, intent.getStringExtra("sessionId"), false, false, null);
            } else if (AppKeyValue.USER_CHANGED.equals(action)) {
                showUser();
                chargingSessionViewModel.checkActiveSession(MainActivity.this, false);
            }
        }
    };
}
