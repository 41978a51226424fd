/*
 * Shows one running charging session and lets the user refresh or stop it.
 * ChargingSessionViewModel.chargingSession loads it, first with an empty id and later with the id
 * of the session on screen; its progress, session and error LiveData switch between spinner,
 * details with bottom bar, and error panel. A confirmed stop goes to
 * StationViewModel.stopChargingRequest with the OCPP and common view models, and CommonViewModel's
 * port status then triggers a reload. The chargingSession field holds the session on screen, and
 * setData, refresh and the stop dialog all read it. The screen finishes when CommonViewModel names
 * this class to close.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.ActivityChargingSessionBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.model.ChargingSession;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.StationViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The running charging session of the user or guest: its station, status and figures so far, with
 * refresh, stop and help. Once a stop is accepted the session is looked up again; a finished
 * session opens its details (signed in) or shows as completed (guest).
 */
public class ChargingSessionActivity extends AppCompatActivity {

    private ActivityChargingSessionBinding binding;
    private ChargingSessionViewModel chargingSessionViewModel;
    private CommonViewModel commonViewModel;
    private StationViewModel stationViewModel;
    private OCPPViewModel ocppViewModel;
    /**
     * Starts as an empty ChargingSession so refresh, retry and stop have an object to read before
     * the first load returns; it is replaced only by a session with a non-empty id.
     */
    private ChargingSession chargingSession = new ChargingSession();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);

        binding = ActivityChargingSessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Refresh reloads by the id of the session on screen, with the same flags as the
                // first load; retry below makes the identical call.
                chargingSessionViewModel.chargingSession(ChargingSessionActivity.this, chargingSession.getSessionId(), true, false, commonViewModel);
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                chargingSessionViewModel.chargingSession(ChargingSessionActivity.this, chargingSession.getSessionId(), true, false, commonViewModel);
            }
        });

        binding.buttonNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Alert.needHelpAlert(ChargingSessionActivity.this);
            }
        });

        binding.buttonStopCharging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertStopCharging();
            }
        });

        chargingSessionViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                // Any progress change hides details, bottom bar and error panel; the session or
                // error observer shows the right one again afterwards.
                binding.layout_2.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
                binding.scrollView.setVisibility(View.GONE);
                binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
            }
        });

        // Values that arrive while a load is in progress are ignored; an empty session id means
        // no session is running.
        chargingSessionViewModel.getChargingSession().observe(this, new Observer<ChargingSession>() {
            @Override
            public void onChanged(ChargingSession session) {
                try {
                    if (!chargingSessionViewModel.getProgress().getValue()) {
                        // The field is replaced before setData because setData reads the field,
                        // not this argument.
                        if (session.getSessionId().length() > 0) {
                            chargingSession = session;
                            setData(ChargingSessionActivity.this);
                            binding.scrollView.setVisibility(View.VISIBLE);
                            binding.constraintLayoutBottomBarOverlay.setVisibility(View.VISIBLE);
                        } else {
                            // No running session becomes an error value so the error observer can
                            // show its panel instead of empty details.
                            chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        chargingSessionViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    // Utils.errorHandler is given only the scroll view, so the bottom bar is
                    // hidden separately here; the error is then reset so a redelivered value is
                    // not handled twice.
                    Utils.errorHandler(ChargingSessionActivity.this, error, binding.scrollView, binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                            binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                    binding.constraintLayoutBottomBarOverlay.setVisibility(View.GONE);
                    chargingSessionViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });

        // An accepted stop turns this session's port to REMOVED; the session is then looked up
        // again, and once it has ended its details open (signed-in users only).
        commonViewModel.getPortStatus().observe(this, new Observer<CommonViewModel.PortStatus>() {
            @Override
            public void onChanged(CommonViewModel.PortStatus portStatus) {
                if (portStatus.status.equalsIgnoreCase(AppKeyValue.REMOVED)) {
                    chargingSessionViewModel.chargingSession(ChargingSessionActivity.this, chargingSession.getSessionId(), true, User.session(), commonViewModel);
                }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String classOfActivity) {
                if (classOfActivity.equalsIgnoreCase(ChargingSessionActivity.class.getName())) {
                    // Cleared before finishing, so a repeated delivery of the same name does not
                    // match again.
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            }
        });

        // First load with an empty id, started after all observers are registered so its values
        // reach them.
        chargingSessionViewModel.chargingSession(this, "", true, false, commonViewModel);
    }

    /**
     * Fills every field from the chargingSession field; ctx is passed to the Utils helpers that
     * need it. The status string decides the status text, whether the battery shows as charging,
     * and whether the stop button is visible.
     */
    private void setData(Context ctx) {
        ChargingSession.Station station = chargingSession.getStation();
        String status = chargingSession.getStatusNotification().getStatus();
        binding.textViewStationName.setText(Utils.stationDisplayName(station.getReferNo(), station.getName()));
        binding.textViewAddress.setText(Utils.fromHtml(station.getAddress()));
        binding.textViewStatus.setText(Utils.portStatusForChargingSession(ctx, status));
        binding.textViewDuration.setText(Utils.time(ctx, chargingSession.getDuration()));
        // Energy, power and range each put a formatted number into a format string resource; the
        // range also takes the mi_ unit string as its second value.
        binding.textViewEnergyDelivered.setText(String.format(getString(R.string.s_kwh), Utils.kWhFormat(chargingSession.getkWh())));
        binding.textViewPower.setText(String.format(getString(R.string.max_s_kw), Utils.kWFormat(station.getCapacity())));
        // The currency symbol, run through Utils.fromHtml, is joined directly to
        // Utils.currencyFormat of the amount spent, with nothing between them.
        binding.textViewTotalCost.setText(Utils.fromHtml(station.getCurrencySymbol()) + Utils.currencyFormat(chargingSession.getSpent()));
        binding.textViewRangeAdded.setText(String.format(getString(R.string.s_distance), Utils.distance(chargingSession.getMiles()), getString(R.string.mi_)));
        binding.textViewSOCStart.setText(Utils.numberFormat(chargingSession.getSOC()) + "%");
        // intValue drops any fraction, so for a Double SOC of 57.9 the meter gets 57 while the
        // text above shows Utils.numberFormat of the full value.
        binding.batteryMeterView.setChargeLevel(chargingSession.getSOC().intValue());
        binding.batteryMeterView.setCharging(status.equalsIgnoreCase(AppKeyValue.CHARGING));
        // The refresh time is the device clock when setData runs, in 12-hour form such as 02:05:09
        // PM, not a time sent with the session.
        binding.textViewRefreshedTime.setText(new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(new Date()));
        // A completed session has nothing to stop, so the button is hidden; every other status
        // shows it.
        binding.buttonStopCharging.setVisibility(status.equalsIgnoreCase(AppKeyValue.COMPLETED) ? View.GONE : View.VISIBLE);
    }

    /**
     * The stop goes out only after the user confirms, as RemoteStop for this session's port.
     */
    private void alertStopCharging() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        LayoutAlertYesNoBinding layoutBinding = Alert.layoutBinding(dialog, getString(R.string.stop_charging_alert), getString(R.string.yes), getString(R.string.no));
        layoutBinding.imageView.setImageResource(R.drawable.img_warning);
        layoutBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The dialog is cancelled before the request is built and sent.
                dialog.cancel();
                // stopChargingRequest receives a Station with only its id and referNo set and a
                // Port with only its id set, all taken from the session on screen.
                Station station = new Station();
                station.setId(chargingSession.getStation().getId());
                station.setReferNo(chargingSession.getStation().getReferNo());
                Station.Port port = new Station.Port();
                port.setId(chargingSession.getPortId());
                stationViewModel.stopChargingRequest(ChargingSessionActivity.this, new StationShort(station), port, ocppViewModel, stationViewModel, commonViewModel);
            }
        });
        dialog.show();
    }
}
