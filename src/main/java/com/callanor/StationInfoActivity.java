/*
 * Shows one charging station's details, ports and pricing, and lets the user favourite, share,
 * map, review, book slots and start, stop or cancel charging on a port. onCreate wires click
 * handlers and LiveData observers, then requests the station; the station observer redraws
 * everything through setData and setPortData. The refresh button and a background poll merge fresh
 * port and pricing data through ocppActiveTransaction. Port actions arrive as SelectedStationPort
 * values tagged with this instance's sessionId and open a bottom sheet or a confirmation dialog.
 * Guests fill a form that builds a Payment.PreAuthorization and sends it through
 * createStripeTokenForGuest, Razorpay Checkout or a direct preAuthorizationForGuest call.
 */
package com.callanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callanor.adapter.BookSlotAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.adapter.PortAdapter;
import com.callanor.adapter.TimeBasedPricingAdapter;
import com.callanor.databinding.ActivityStationInfoBinding;
import com.callanor.databinding.LayoutAlertCancelReservationBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutBottomSheetBookSlotBinding;
import com.callanor.databinding.LayoutBottomSheetPortInfoBinding;
import com.callanor.databinding.LayoutBottomSheetRecyclerViewBinding;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Favourite;
import com.callanor.model.Filter;
import com.callanor.model.Menu;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.SelectedStationPort;
import com.callanor.model.SitePort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.ReviewViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements PaymentResultWithDataListener because payWithRazorpay opens Razorpay Checkout with
 * this activity, so the guest payment outcome comes back to onPaymentSuccess or onPaymentError
 * here.
 */
public class StationInfoActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    private ActivityStationInfoBinding binding;
    /**
     * Every view model comes from ViewModelProvider(this), so each is scoped to this activity and
     * keeps its LiveData across configuration changes. That retained state is why onCreate resets
     * progress, the site-port list and the selected port before it attaches observers.
     */
    private StationViewModel stationViewModel;
    private ReviewViewModel reviewViewModel;
    private FavouriteViewModel favouriteViewModel;
    private OCPPViewModel ocppViewModel;
    private PaymentViewModel paymentViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Read from the "stationId" extra. Every station request uses it, and the favourite observer
     * compares against it to decide whether a toggle belongs to this screen.
     */
    private long stationId;
    /**
     * True when the screen was opened from a site screen, which hides the site-info link. It falls
     * back to false when the extra or the whole extras bundle is missing.
     */
    private Boolean isFromSite;
    /**
     * Device position sent with the station request. The pair (0.0, 0.0) means no fix: it is kept
     * when GPS is unavailable, and setData then shows no distance.
     */
    private LatLng latLng;
    /**
     * Full station model. It is replaced by a copy on every valid station response and patched
     * field by field by the active-transaction observer; it starts as an empty default so handlers
     * do not see null before the first load.
     */
    private Station station = new Station();
    /**
     * Summary derived from station through new StationShort(station). It is rebuilt whenever
     * station changes so the port adapter, the pricing text and the charging requests all read the
     * same values.
     */
    private StationShort stationShort = new StationShort();
    private PortAdapter portAdapter;
    /**
     * Holds whichever bottom sheet was opened last: book slot, port info or time-based pricing.
     * Several observers cancel it, and opening a new sheet overwrites the reference, so only the
     * most recent sheet can be closed through it.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Payment rows shown in the port-info sheet; rebuilt each time that sheet opens.
     */
    private ArrayList<PaymentOption> paymentOptionList;
    private PaymentOptionRadioAdapter paymentOptionRadioAdapter;
    /**
     * Port the user is acting on, taken from station.getPorts() at the selected position. The
     * charging requests, the guest payment path and the guest active-session check in setPortData
     * all read it later.
     */
    private Station.Port port = new Station.Port();
    /**
     * Per-instance tag from Utils.timestamp() that is handed to PortAdapter. The selected-port
     * observer acts only on selections that carry this same value.
     */
    private String sessionId;
    /**
     * Built by the guest form just before a payment path starts. onPaymentSuccess adds the
     * Razorpay payment id and forwards it, so it must be set before Checkout opens.
     */
    private Payment.PreAuthorization preAuthorization;
    /**
     * Single-thread scheduler for the periodic port-status poll. onResume creates a new one each
     * time and onPause shuts it down.
     */
    private ScheduledExecutorService workerSecond;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper.onAttach before the activity uses it, so string
        // and resource lookups here follow the locale that helper applies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        favouriteViewModel = new ViewModelProvider(this).get(FavouriteViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        binding = ActivityStationInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // When there is no extras bundle, getExtras() returns null and this line throws. The
        // screen then backs out and stationId stays at its default of 0.
        try {
            stationId = getIntent().getExtras().getLong("stationId");
        } catch (Exception e) {
            onBackPressed();
        }
        try {
            // The default of false covers a missing key; the catch covers a missing bundle.
            isFromSite = getIntent().getExtras().getBoolean("isFromSite", false);
        } catch (Exception e) {
            isFromSite = false;
        }
        // Starts at the "unknown" pair (0.0, 0.0) until GPSTracker below supplies a fix.
        latLng = new LatLng(0.0, 0.0);

        // Generated once per activity instance; the selected-port observer uses it to ignore
        // selections that carry any other tag.
        sessionId = Utils.timestamp();

        // Preloads Razorpay Checkout with the application context so a later guest payment does
        // not pay the full setup cost when it opens.
        Checkout.preload(getApplicationContext());

        binding.recyclerViewPort.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewPort.hasFixedSize();
        // The first adapter is bound to the empty default station's port list so the RecyclerView
        // has an adapter straight away. setPortData replaces it once real data arrives.
        portAdapter = new PortAdapter(this, stationShort, station.getPorts(), sessionId, stationViewModel);
        binding.recyclerViewPort.setAdapter(portAdapter);
        portAdapter.notifyDataSetChanged();

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        // The retry button on the error layout repeats the same station request that onCreate
        // makes, using the current latLng.
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                stationViewModel.getStation(StationInfoActivity.this, stationId, latLng, commonViewModel);
            }
        });
        // The favourite, map, share, book-slot and chat buttons all start hidden. setData and
        // setPortData reveal them only after a station with an id above 0 has loaded.
        binding.imageButtonFavorite.setVisibility(View.GONE);
        binding.imageButtonFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // The result of the toggle comes back through the favourite observer below, which
                // updates the heart icon by republishing the station.
                favouriteViewModel.favourite(StationInfoActivity.this, station.getId(), commonViewModel);
            }
        });
        binding.imageButtonMap.setVisibility(View.GONE);
        binding.imageButtonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // When both coordinates are exactly 0.0, a snackbar is shown instead of a map.
                // Otherwise, for example, latitude 12.5 and longitude 77.25 build
                // "geo:12.5,77.25?q=12.5,77.25", where the q part asks the map app to pin that
                // point.
                if (station.getCoordinates().getLatitude() == 0.0 && station.getCoordinates().getLongitude() == 0.0) {
                    Alert.snackbarOk(v, getString(R.string.geo_coordinates_not_available));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + station.getCoordinates().getLatitude() + "," + station.getCoordinates().getLongitude() + "?q=" + station.getCoordinates().getLatitude() + "," + station.getCoordinates().getLongitude()));
                    startActivity(intent);
                }
            }
        });
        binding.imageButtonShare.setVisibility(View.GONE);
        binding.imageButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Shares the station's deep link as plain text through the system chooser, titled
                // with the share_with string.
                new ShareCompat.IntentBuilder(StationInfoActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.share_with))
                        .setText(station.getDeepLink())
                        .startChooser();
            }
        });
        binding.cardViewRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Reviews need a signed-in user. Guests get a login prompt instead, which is given
                // the class names of this activity and PortActivity.
                if (User.session()) {
                    startActivity(new Intent(getBaseContext(), RatingsAndReviewsActivity.class).putExtra("stationId", station.getId()));
                } else {
                    ArrayList<String> classNameList = new ArrayList<>();
                    classNameList.add(StationInfoActivity.class.getName());
                    classNameList.add(PortActivity.class.getName());
                    Alert.alertRequestToLogin(StationInfoActivity.this, getString(R.string.login_to_proceed), classNameList);
                }
            }
        });
        // Already opened from a site, so the link back to site info is hidden; the click handler
        // is still attached below.
        if (isFromSite) {
            binding.textViewSiteInfo.setVisibility(View.GONE);
        }
        binding.textViewSiteInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SiteInfoActivity for this station's site and passes a default Filter
                // serialized to JSON with Gson.
                startActivity(new Intent(getBaseContext(), SiteInfoActivity.class).putExtra("siteId", station.getSiteId()).putExtra("filter", new Gson().toJson(new Filter())));
            }
        });
        binding.imageButtonRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Manual port-status refresh. Unlike the background poll and setData, which pass
                // false and null, it passes true and commonViewModel. The active-transaction
                // observer handles the result.
                stationViewModel.ocppActiveTransaction(StationInfoActivity.this, station.getId(), true, commonViewModel);
            }
        });
        binding.buttonBookSlot.setVisibility(View.GONE);
        binding.buttonBookSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Requests the port list for the station's site. The site-port observer opens the
                // booking sheet when that list is non-empty and shows a warning when it is empty.
                stationViewModel.portList(StationInfoActivity.this, stationShort.getSiteId(), commonViewModel);
            }
        });
        binding.fabChat.setVisibility(View.GONE);
        binding.fabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert.needHelpAlert(StationInfoActivity.this);
            }
        });

        // Reset to false before observing because the retained view model may still hold true, and
        // true makes the data observers below skip every response.
        stationViewModel.setProgress(false);
        // Any progress change hides both the content and the error layout. Only the station-data
        // observer shows the scroll view again, after a valid response.
        stationViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    binding.scrollView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
        stationViewModel.getStationData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station stationResponse) {
                try {
                    // Responses that arrive while progress is still true are ignored. A null
                    // response is skipped, and an id of 0 or below is raised as an error only when
                    // the device is online.
                    if (!stationViewModel.getProgress().getValue()) {
                        if (stationResponse != null) {
                            if (stationResponse.getId() > 0) {
                                // Stores a copy built from the response, then setData redraws the
                                // whole screen before the content is made visible.
                                station = new Station(stationResponse);
                                setData(StationInfoActivity.this);
                                binding.scrollView.setVisibility(View.VISIBLE);
                            } else {
                                if (Connectivity.isOnline(StationInfoActivity.this)) {
                                    stationViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        stationViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {
                    // Only these four failure kinds are handled. Utils.errorHandler gets the
                    // content, progress and error views to switch between, and the stored value is
                    // then replaced with a fresh ErrorIdentifier so the handled error is no longer
                    // the latest value.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(StationInfoActivity.this, errorIdentifier, binding.scrollView, binding.layout_2.progress, binding.layout_2.constraintLayoutError, binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        stationViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });
        reviewViewModel.getGraph().observe(this, new Observer<RatingsAndReview.Graph>() {
            @Override
            public void onChanged(RatingsAndReview.Graph graph) {
                try {
                    // Graphs for another station are skipped. The rating text uses the graph's
                    // average, and the count is the sum of all buckets, so buckets of 3, 0 and 5
                    // show 8.
                    if (graph != null && graph.getStationId().equals(station.getId())) {
                        binding.textViewRating.setText(Utils.rating(graph.getAverageRating()));
                        int count = 0;
                        for (int i = 0; i < graph.getCountList().size(); i++) {
                            count = count + graph.getCountList().get(i).getCount();
                        }
                        binding.textViewRatingCount.setText(String.valueOf(count));
                    }
                } catch (Exception e) {
                }
            }
        });
        stationViewModel.getOcppActiveTransactionData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station updatedStation) {
                try {
                    // Patches only the notify, driver-group, fee, mode, charger, billing, tax,
                    // access and port fields into the existing station. Name, rating, coordinates
                    // and favourite state from setData are kept. stationShort is then rebuilt and
                    // only the port section is redrawn.
                    if (!stationViewModel.getProgress().getValue()) {
                        if (updatedStation != null && updatedStation.getId().equals(station.getId())) {
                            station.setNotify(updatedStation.getNotify());
                            station.setDriverGroup(updatedStation.getDriverGroup());
                            station.setTransactionFee(updatedStation.getTransactionFee());
                            station.setStationMode(updatedStation.getStationMode());
                            station.setChargerType(updatedStation.getChargerType());
                            station.setCapacity(updatedStation.getCapacity());
                            station.setConnectedTimeBilling(updatedStation.getConnectedTimeBilling());
                            station.setConnectedTimeBillingUnit(updatedStation.getConnectedTimeBillingUnit());
                            station.setConnectedTimeBillingPrice(updatedStation.getConnectedTimeBillingPrice());
                            station.setConnectedTimeBillingGraceTime(updatedStation.getConnectedTimeBillingGraceTime());
                            station.setSalesTaxPer(updatedStation.getSalesTaxPer());
                            // The existing site object is kept and only its three access flags
                            // change, so currency, distance and other site fields from the first
                            // load survive.
                            Station.Site site = station.getSite();
                            site.setPublicAccess(updatedStation.getSite().getPublicAccess());
                            site.setPrivateAccess(updatedStation.getSite().getPrivateAccess());
                            site.setFleetAccess(updatedStation.getSite().getFleetAccess());
                            station.setSite(site);
                            station.setPorts(updatedStation.getPorts());
                            stationShort = new StationShort(station);
                            setPortData(StationInfoActivity.this);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Cleared before observing so a list the view model kept from earlier cannot open the
        // booking sheet as soon as the observer attaches; null values are ignored below.
        stationViewModel.setSitePortList(null);
        stationViewModel.getSitePortList().observe(this, new Observer<ArrayList<SitePort>>() {
            @Override
            public void onChanged(ArrayList<SitePort> sitePorts) {
                if (sitePorts != null) {
                    try {
                        // Any open sheet is closed before bookSlot creates a new one, because
                        // bottomSheetDialog can hold only one sheet.
                        if (sitePorts.size() > 0) {
                            if (bottomSheetDialog != null) {
                                bottomSheetDialog.cancel();
                            }
                            bookSlot(StationInfoActivity.this);
                        } else {
                            Alert.alertCustomDone(StationInfoActivity.this, getString(R.string.warning), getString(R.string.ports_are_not_available));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Any menu selection posted to commonViewModel closes the current bottom sheet, whichever
        // kind it is.
        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            }
        });
        // Cleared before observing for the same reason as the site-port list: otherwise a stale
        // selection would reopen a sheet or dialog when the observer attaches.
        stationViewModel.setSelectedStationPort(null);
        stationViewModel.getSelectedStationPort().observe(this, new Observer<SelectedStationPort>() {
            @Override
            public void onChanged(SelectedStationPort selectedStationPort) {
                try {
                    // Acts only on selections from this instance's PortAdapter, matched by
                    // sessionId, and only for this station. START_CHARGING opens the port-info
                    // sheet, STOP_CHARGING opens the stop confirmation and CANCEL_RESERVATION
                    // opens the fee dialog. Any other action only updates port.
                    if (selectedStationPort != null && selectedStationPort.getSessionId().equalsIgnoreCase(sessionId) && selectedStationPort.getStationId().equals(station.getId())) {
                        // portPosition indexes station.getPorts(). A position outside the list
                        // throws, and the catch below ignores that selection.
                        port = station.getPorts().get(selectedStationPort.getPortPosition());
                        if (selectedStationPort.getAction().equalsIgnoreCase(AppKeyValue.START_CHARGING)) {
                            bottomSheetPortInfo(StationInfoActivity.this, port, selectedStationPort.getPortPosition());
                        } else if (selectedStationPort.getAction().equalsIgnoreCase(AppKeyValue.STOP_CHARGING)) {
                            alertStopCharging(StationInfoActivity.this, port);
                        } else if (selectedStationPort.getAction().equalsIgnoreCase(AppKeyValue.CANCEL_RESERVATION)) {
                            alertCancelReservation(StationInfoActivity.this, port);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        favouriteViewModel.getFavourite().observe(this, new Observer<Favourite>() {
            @Override
            public void onChanged(Favourite favourite) {
                try {
                    // Matches the toggled station by id and sets the flag. Republishing the
                    // station makes the station-data observer redraw it with the new heart icon.
                    // The stored favourite is then reset so the same toggle is not applied again.
                    if (favourite.getStationId() == stationId) {
                        station.setFavourite(favourite.isFavourite());
                        stationViewModel.setStationData(station);
                        favouriteViewModel.setFavourite(new Favourite());
                    }
                } catch (Exception e) {
                }
            }
        });
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // Another screen can close this one by posting this class's name. The value is
                    // cleared before finishing so the request is consumed only once.
                    if (className.equalsIgnoreCase(StationInfoActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        // Uses the device location when GPSTracker can provide it. Otherwise latLng stays (0.0,
        // 0.0) and no distance is shown.
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        // The first station request. Its result drives the screen through the station-data
        // observer.
        stationViewModel.getStation(this, stationId, latLng, commonViewModel);

        // Reports this screen with the station id through commonViewModel.currentScreen only when
        // a device token exists. onDestroy sends the matching report with true as the last
        // argument.
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(0L, stationId, 0L, "", AppKeyValue.STATION_INFO), false);
        }

        // Lets other components finish this activity by sending a broadcast whose action is this
        // class's name.
        registerReceiver(broadcastReceiver, new IntentFilter(StationInfoActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling so the activity always closes, including
        // when onCreate calls this for a missing stationId.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polls port status only when DEVICE_TOKEN is empty. The runnable schedules its next run
        // before it issues the request, so a request repeats every
        // PORT_STATUS_AUTO_UPDATE_INTERVAL milliseconds on the executor's single background thread
        // until onPause shuts the executor down.
        if (AppKeyValue.DEVICE_TOKEN.length() == 0) {
            workerSecond = Executors.newSingleThreadScheduledExecutor();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    workerSecond.schedule(this, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
                    stationViewModel.ocppActiveTransaction(StationInfoActivity.this, station.getId(), false, null);
                }
            };
            // The first poll waits one full interval, because setData already requested port data
            // when the station loaded.
            workerSecond.schedule(r, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops polling whenever the screen leaves the foreground; the null check covers the case
        // where onResume never created an executor because a device token exists.
        if (workerSecond != null) {
            workerSecond.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is guarded and failures are ignored.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }

        // Mirrors the report from onCreate, with true in place of false, under the same
        // device-token condition.
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(0L, stationId, 0L, "", AppKeyValue.STATION_INFO), true);
        }
    }

    /**
     * Registered in onCreate for the action equal to this class's name. The action check below
     * repeats that filter, and a match finishes the screen.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StationInfoActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
        try {
            // preAuthorization was filled by the guest form before Checkout opened. The Razorpay
            // payment id is attached to it, and it is sent on with the current stationShort and
            // port. If the object was never built, the error is only printed.
            AppLogger.log("razorpayPaymentID", razorpayPaymentId);
            preAuthorization.paymentId = razorpayPaymentId;
            paymentViewModel.preAuthorizationForGuest(this, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            AppLogger.log("onPaymentError", response);
            // A response containing "payment_cancelled" gets the cancelled message. Every other
            // failure code or text gets the generic failed message.
            if (response.contains("payment_cancelled")) {
                Alert.alertCustomDone(StationInfoActivity.this, null, getString(R.string.payment_cancelled));
            } else {
                Alert.alertCustomDone(StationInfoActivity.this, null, getString(R.string.payment_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData(final Context context) {
        // Each full redraw also requests fresh active-transaction data, so port statuses update
        // soon after load. stationShort is rebuilt before any view reads it.
        stationViewModel.ocppActiveTransaction(context, station.getId(), false, null);
        stationShort = new StationShort(station);
        // The top-bar buttons appear only for a loaded station (id above 0). The favourite button
        // also needs a signed-in user.
        if (station.getId() > 0) {
            if (User.session()) {
                binding.imageButtonFavorite.setVisibility(View.VISIBLE);
            } else {
                binding.imageButtonFavorite.setVisibility(View.GONE);
            }
            binding.imageButtonMap.setVisibility(View.VISIBLE);
            binding.imageButtonShare.setVisibility(View.VISIBLE);
            binding.fabChat.setVisibility(View.VISIBLE);
        } else {
            binding.imageButtonFavorite.setVisibility(View.GONE);
            binding.imageButtonMap.setVisibility(View.GONE);
            binding.imageButtonShare.setVisibility(View.GONE);
            binding.fabChat.setVisibility(View.GONE);
        }
        // The heart icon follows the station's favourite flag; the favourite observer republishes
        // the station so this branch runs again after a toggle.
        if (station.getFavourite()) {
            binding.imageButtonFavorite.setImageResource(R.drawable.ic_favorite);
        } else {
            binding.imageButtonFavorite.setImageResource(R.drawable.ic_favorite_border);
        }
        binding.textViewStationName.setText(Utils.stationDisplayName(station.getReferNo(), station.getName()));
        binding.textViewRating.setText(Utils.rating(station.getRating()));
        binding.textViewRatingCount.setText(String.valueOf(station.getReviewCount()));
        String distance = "";
        // Distance text is built only when the device location is known. Kilometres are the
        // default, and the mi_ suffix is used when the site's distance unit matches MI ignoring
        // case. The view stays hidden while the text is empty.
        if (!(latLng.latitude == 0.0 && latLng.longitude == 0.0)) {
            distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getSite().getDistance()), context.getString(R.string.km_));
            if (station.getSite().getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getSite().getDistance()), context.getString(R.string.mi_));
            }
        }
        binding.textViewDistance.setVisibility(View.GONE);
        if (distance.length() > 0) {
            binding.textViewDistance.setVisibility(View.VISIBLE);
            binding.textViewDistance.setText(distance);
        }
        // This overrides the map-button visibility set above. The button shows only when both
        // coordinates are non-zero, so a station with latitude 0.0 keeps it hidden even if its
        // longitude is not 0.0.
        binding.imageButtonMap.setVisibility(View.GONE);
        if (station.getCoordinates().getLatitude() != 0.0 && station.getCoordinates().getLongitude() != 0.0) {
            binding.imageButtonMap.setVisibility(View.VISIBLE);
        }
        // The port section is drawn last, after stationShort has been rebuilt from the current
        // station.
        setPortData(context);
    }

    private void setPortData(final Context context) {
        // A new PortAdapter is built each time so it binds the current stationShort and port list.
        // The power icon depends on the charger type and the capacity.
        portAdapter = new PortAdapter(context, stationShort, station.getPorts(), sessionId, stationViewModel);
        binding.recyclerViewPort.setAdapter(portAdapter);
        portAdapter.notifyDataSetChanged();
        binding.imageViewPower.setImageDrawable(Utils.chargerType(context, station.getChargerType(), station.getCapacity()));
        // The booking button starts hidden and stays hidden for guests. For a signed-in user at a
        // private or fleet site who is not in the driver group it also stays hidden. Otherwise it
        // shows if any port is AVAILABLE while the station allows reservations, or is CHARGING
        // with an empty or PORT_NOT_AVAILABLE transaction status.
        binding.buttonBookSlot.setVisibility(View.GONE);
        if (User.session()) {
            if ((station.getSite().getPrivateAccess() || station.getSite().getFleetAccess()) && !station.getDriverGroup()) {
                binding.buttonBookSlot.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < station.getPorts().size(); i++) {
                    if (station.getPorts().get(i).getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                        if (station.getReservation()) {
                            binding.buttonBookSlot.setVisibility(View.VISIBLE);
                        }
                    } else if (station.getPorts().get(i).getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                        if (station.getPorts().get(i).getActiveTransaction().getStatus().equalsIgnoreCase("") || station.getPorts().get(i).getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PORT_NOT_AVAILABLE)) {
                            binding.buttonBookSlot.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // With a selected port, the open sheet is closed when that port is AVAILABLE, PLANNED or
        // PREPARING with its active-transaction flag set, or when it has any other status. Those
        // three statuses without the flag leave the sheet open.
        if (stationViewModel.getSelectedStationPort().getValue() != null) {
            port = station.getPorts().get(stationViewModel.getSelectedStationPort().getValue().getPortPosition());
            if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
                if (port.getActiveTransaction().getFlag()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                if (port.getActiveTransaction().getFlag()) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.cancel();
                    }
                }
            } else {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            }
        }
        // For guests, a CHARGING port triggers checkActiveSession. port here is the selected port,
        // or the last one assigned if no selection is held.
        if (!User.session()) {
            if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                chargingSessionViewModel.checkActiveSession(context, true);
            }
        }
    }

    /**
     * Shows the station's time-based prices in a one-column list inside a new bottom sheet. The
     * sheet is stored in bottomSheetDialog so the observers can close it.
     */
    private void timeBasedPricing(final Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRecyclerViewBinding layoutBinding = LayoutBottomSheetRecyclerViewBinding.inflate(LayoutInflater.from(activity), null, false);
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        layoutBinding.recyclerView.setAdapter(new TimeBasedPricingAdapter(this, stationShort, station.getTimeBasedPricing()));
        layoutBinding.recyclerView.hasFixedSize();
        // With more than 6 entries the list gets a fixed height: screen height minus twice the
        // navigation bar and the status bar. For example, 2400 - (2×126 + 63) = 2085 pixels. If
        // either helper throws, 800 is used.
        if (station.getTimeBasedPricing().size() > 6) {
            int displayHeight = 800;
            try {
                int navigationbarHeight = Utils.getNavigationBarHeight(activity);
                int actionbarHeight = Utils.getStatusBarHeight(activity);
                displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels - ((navigationbarHeight * 2) + actionbarHeight);
            } catch (Exception e) {
            }
            layoutBinding.recyclerView.getLayoutParams().height = displayHeight;
        }
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Builds the booking sheet from the site-port list held in the view model. The site-port
     * observer calls this only after it has seen a non-empty list.
     */
    private void bookSlot(final Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetBookSlotBinding layoutBinding = LayoutBottomSheetBookSlotBinding.inflate(LayoutInflater.from(activity), null, false);
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter also gets the view models, so slot actions taken inside the sheet go through
        // the same view models this screen observes.
        layoutBinding.recyclerView.setAdapter(new BookSlotAdapter(this, stationShort.getSiteId(), stationViewModel.getSitePortList().getValue(), commonViewModel, stationViewModel, ocppViewModel));
        layoutBinding.recyclerView.hasFixedSize();
        // Uses the same height rule as the pricing sheet: above 6 rows, the screen height minus
        // navigation and status bars, or 800 if the helpers fail.
        if (stationViewModel.getSitePortList().getValue().size() > 6) {
            int displayHeight = 800;
            try {
                int navigationbarHeight = Utils.getNavigationBarHeight(activity);
                int actionbarHeight = Utils.getStatusBarHeight(activity);
                displayHeight = Resources.getSystem().getDisplayMetrics().heightPixels - ((navigationbarHeight * 2) + actionbarHeight);
            } catch (Exception e) {
            }
            layoutBinding.recyclerView.getLayoutParams().height = displayHeight;
        }
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Builds the port-info sheet: a header with name, connector, price and status, a pricing
     * block, payment options, a guest form for signed-out users, and a start button whose path
     * depends on sign-in state, station mode, port price and site currency.
     */
    private void bottomSheetPortInfo(final Activity activity, final Station.Port port, final int portPosition) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetPortInfoBinding layoutBinding = LayoutBottomSheetPortInfoBinding.inflate(LayoutInflater.from(activity), null, false);
        layoutBinding.textViewPortName.setText(Utils.portName(activity, portPosition));
        layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), station.getChargerType()));
        layoutBinding.textViewConnectorName.setText(port.getConnector().getDisplayName());
        // Newlines in the price text are turned into spaces so a multi-line price fits the single
        // header line.
        layoutBinding.textViewConnectorPrice.setText(Utils.portPrice(activity, station.getStationMode(), station.getSite().getCurrencySymbol(), port).replace("\n", " "));
        layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(activity, port.getStatus().getStatus()));
        layoutBinding.textViewPortStatus.setText(Utils.portStatus(activity, port.getStatus().getStatus(), false));
        Drawable drawable1 = Utils.getFilteredDrawable(activity, R.drawable.ic_circle_filled, Utils.portColor(activity, port.getStatus().getStatus()));
        layoutBinding.textViewPortStatus.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        layoutBinding.textViewChargerType.setText(Utils.chargerType(activity, station.getChargerType()));
        layoutBinding.textViewPower.setText(String.format(activity.getString(R.string.max_s_kw), Utils.kWFormat(port.getCapacity())));
        // Every optional pricing and guest row starts hidden, and each is shown below only when
        // its own condition holds.
        layoutBinding.textViewGuestAuthorizeAmount.setVisibility(View.GONE);
        layoutBinding.textViewGuestFee.setVisibility(View.GONE);
        layoutBinding.textViewGuestTax.setVisibility(View.GONE);
        layoutBinding.textViewAdvancePricingLabel.setVisibility(View.GONE);
        layoutBinding.textViewAdvancePricing.setVisibility(View.GONE);
        layoutBinding.textViewIdleFee.setVisibility(View.GONE);
        layoutBinding.textViewIdleFeeLabel.setVisibility(View.GONE);
        layoutBinding.textViewSalesTax.setVisibility(View.GONE);
        layoutBinding.textViewSalesTaxLabel.setVisibility(View.GONE);
        // In FREEVEN mode the fee reads "free" and the transaction-fee row is hidden; no other
        // price rows apply.
        if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
            layoutBinding.textViewPortFee.setText(activity.getString(R.string.free));
            layoutBinding.textViewTransactionFee.setVisibility(View.GONE);
            layoutBinding.textViewTransactionFeeLabel.setVisibility(View.GONE);
        } else {
            String portFee = Utils.portPrice(activity, stationShort.getStationMode(), stationShort.getCurrencySymbol(), port).replace("\n", " ");
            layoutBinding.textViewPortFee.setText(portFee);
            // The advance-pricing row needs a port with advance pricing whose price unit is not
            // "Com", compared ignoring case. It shows the rate that applies after the port's
            // post-limit time.
            if (port.getAdvancePricing() && !port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                layoutBinding.textViewAdvancePricingLabel.setVisibility(View.VISIBLE);
                layoutBinding.textViewAdvancePricing.setVisibility(View.VISIBLE);
                layoutBinding.textViewAdvancePricingLabel.setText(String.format(activity.getString(R.string.after_s), Utils.time(activity, port.getPostLimitTiming())));
                layoutBinding.textViewAdvancePricing.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(port.getPostTimeLimitPrice()) + "/" + Utils.string(activity, port.getPortPriceUnit()));
            }
            // Fee rows apply only to ports with a price. The idle fee needs connected-time
            // billing. Its label adds the grace time when that time is above 0, and the unit
            // suffix is added only when Utils.string returns non-empty text.
            if (Utils.hasPortPrice(port)) {
                if (stationShort.getConnectedTimeBilling()) {
                    layoutBinding.textViewIdleFee.setVisibility(View.VISIBLE);
                    layoutBinding.textViewIdleFeeLabel.setVisibility(View.VISIBLE);
                    if (stationShort.getConnectedTimeBillingGraceTime() > 0) {
                        layoutBinding.textViewIdleFeeLabel.setText(activity.getString(R.string.idle_fee) + " (" + String.format(activity.getString(R.string.after_s), Utils.time(activity, stationShort.getConnectedTimeBillingGraceTime())) + ")");
                    } else {
                        layoutBinding.textViewIdleFeeLabel.setText(activity.getString(R.string.idle_fee));
                    }
                    String connectedTimeBillingUnit = Utils.string(activity, stationShort.getConnectedTimeBillingUnit());
                    if (connectedTimeBillingUnit.length() > 0) {
                        layoutBinding.textViewIdleFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getConnectedTimeBillingPrice()) + "/" + connectedTimeBillingUnit);
                    } else {
                        layoutBinding.textViewIdleFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getConnectedTimeBillingPrice()));
                    }
                }
                layoutBinding.textViewTransactionFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getTransactionFee()));
                // Sales tax is listed only for non-INR currencies with a positive percentage. For
                // INR, guests see a GST line in the guest block below instead.
                if (!stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR) && stationShort.getSalesTaxPer() > 0.0) {
                    layoutBinding.textViewSalesTax.setVisibility(View.VISIBLE);
                    layoutBinding.textViewSalesTaxLabel.setVisibility(View.VISIBLE);
                    layoutBinding.textViewSalesTax.setText(Utils.percentage(stationShort.getSalesTaxPer()) + "%");
                }
                // Guest-only notes: the pre-authorization hold when it is above 0, the processing
                // fee when above 0.0, and GST for INR sites with a positive rate.
                if (!User.session()) {
                    if (stationShort.getPayAsYouGoPreAuthorizationAmount() > 0) {
                        layoutBinding.textViewGuestAuthorizeAmount.setVisibility(View.VISIBLE);
                        layoutBinding.textViewGuestAuthorizeAmount.setText(String.format(activity.getString(R.string.use_as_guest_pre_capture_info), activity.getString(R.string.app_name), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoPreAuthorizationAmount())));
                    }
                    if (stationShort.getPayAsYouGoProcessingFee() > 0.0) {
                        layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                        layoutBinding.textViewGuestFee.setText(String.format(activity.getString(R.string.guest_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoProcessingFee())));
                    }
                    if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR) && stationShort.getGST() > 0.0) {
                        layoutBinding.textViewGuestTax.setVisibility(View.VISIBLE);
                        layoutBinding.textViewGuestTax.setText(String.format(activity.getString(R.string.guest_gst_info), Utils.percentage(stationShort.getGST()) + "%"));
                    }
                }
            } else {
                // A port without a price still shows a transaction fee of 0.0 in the site
                // currency.
                layoutBinding.textViewTransactionFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(0.0));
            }
        }

        layoutBinding.textViewPaymentMethod.setVisibility(View.GONE);
        layoutBinding.recyclerViewPaymentOption.setVisibility(View.GONE);
        // Four payment rows in a fixed order: the wallet with the signed-in user's balance, a
        // saved card, credit or debit card, and Google Pay. The adapter created at the second
        // assignment is the one attached to the list.
        paymentOptionList = new ArrayList<>();
        paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(this, paymentOptionList);
        layoutBinding.recyclerViewPaymentOption.setLayoutManager(new GridLayoutManager(activity, 1));
        layoutBinding.recyclerViewPaymentOption.hasFixedSize();
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_wallet, R.color.secondary), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())))));
        CreditCard cardItem = new CreditCard();
        cardItem.setCardNo("1245");
        cardItem.setExpiryMonth("05");
        cardItem.setExpiryYear("27");
        cardItem.setCardType("Visa");
        paymentOptionList.add(new PaymentOption(new CreditCard(cardItem)));
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card))));
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(activity, R.drawable.ic_google_pay, 0), getString(R.string.google_pay))));
        paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(activity, paymentOptionList);
        layoutBinding.recyclerViewPaymentOption.setAdapter(paymentOptionRadioAdapter);
        paymentOptionRadioAdapter.notifyDataSetChanged();

        layoutBinding.constraintLayoutGuest.setVisibility(View.GONE);
        // Guests get the contact and consent form. The card entry and its badge show only for
        // priced, non-free ports at CAD or USD sites, which is the same condition the start button
        // uses to read card details.
        if (!User.session()) {
            layoutBinding.constraintLayoutGuest.setVisibility(View.VISIBLE);
            layoutBinding.cardInputWidget.setVisibility(View.GONE);
            layoutBinding.imageViewStripeBadge.setVisibility(View.GONE);
            if (!station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN) && Utils.hasPortPrice(port)) {
                if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                    layoutBinding.cardInputWidget.setVisibility(View.VISIBLE);
                    layoutBinding.imageViewStripeBadge.setVisibility(View.VISIBLE);
                }
            }
            // An empty operator name, privacy link or terms link is filled with the app name or
            // the AppConfig defaults. The values are written into station itself, so later sheets
            // see the filled values.
            if (station.getOperatorName().length() == 0) {
                station.setOperatorName(activity.getString(R.string.app_name));
            }
            if (station.getPrivacyURL().length() == 0) {
                station.setPrivacyURL(AppConfig.PRIVACY_URL);
            }
            if (station.getTermsOfUseURL().length() == 0) {
                station.setTermsOfUseURL(AppConfig.TERMS_URL);
            }
            // The consent text is HTML with two anchors built around the URLs. LinkMovementMethod
            // makes those links tappable inside the TextView.
            layoutBinding.textViewPrivacyPolicy.setText(Utils.fromHtml(String.format(getString(R.string.i_agree_to_s_privacy_and_s_tc), station.getOperatorName(), "<a href='" + station.getPrivacyURL() + "'>", "</a>", "<a href='" + station.getTermsOfUseURL() + "'>", "</a>")));
            layoutBinding.textViewPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            // The picker is limited to the configured countries, joined with commas; for example,
            // codes IN and US give "IN,US". An empty configured list keeps AppConfig.COUNTRY_CODE.
            String countryCodes = AppConfig.COUNTRY_CODE;
            if (AppConfig.CONFIG.getCountryList().size() > 0) {
                countryCodes = "";
                for (int i = 0; i < AppConfig.CONFIG.getCountryList().size(); i++) {
                    if (countryCodes.length() > 0) {
                        countryCodes = countryCodes + "," + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    } else {
                        countryCodes = countryCodes + AppConfig.CONFIG.getCountryList().get(i).getCountryCode();
                    }
                }
            }
            layoutBinding.countryCodePicker.setCustomMasterCountries(countryCodes);
            // The starting country comes from the site currency through Utils.iso. The mobile
            // length limit follows that country's code and is replaced whenever the user picks
            // another country.
            layoutBinding.countryCodePicker.setCountryForNameCode(Utils.iso(station.getSite().getCurrencyCode()));
            layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus()))});
            layoutBinding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selectedCountry) {
                    layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(selectedCountry.getPhoneCode()))});
                }
            });
        }
        layoutBinding.buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(activity);
                // Signed-in users start charging directly. For guests, email and mobile are
                // trimmed and written back, then checked in order: empty email, invalid email,
                // empty mobile, invalid phone. The first failure shows its alert and stops.
                if (User.session()) {
                    stationViewModel.startChargingRequest(activity, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                } else {
                    layoutBinding.editTextEmail.setText(Utils.leftRightTrim(layoutBinding.editTextEmail.getText().toString()));
                    layoutBinding.editTextMobileNumber.setText(Utils.leftRightTrim(layoutBinding.editTextMobileNumber.getText().toString()));
                    if (layoutBinding.editTextEmail.getText().toString().length() == 0) {
                        Alert.alertCustomDone(activity, null, getString(R.string.enter_email));
                    } else if (!Validate.isValidEmail(layoutBinding.editTextEmail.getText().toString())) {
                        Alert.alertCustomDone(activity, null, getString(R.string.invalid_email));
                    } else if (layoutBinding.editTextMobileNumber.getText().toString().length() == 0) {
                        Alert.alertCustomDone(activity, null, getString(R.string.enter_mobile));
                    } else if (!Validate.isValidPhone(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus(), layoutBinding.editTextMobileNumber.getText().toString())) {
                        Alert.alertCustomDone(activity, null, getString(R.string.invalid_mobile));
                    } else {
                        // The pre-authorization carries the station, port, contact details and the
                        // station's pre-authorization amount in the site currency. Every payment
                        // path below reads this object.
                        preAuthorization = new Payment.PreAuthorization(activity);
                        preAuthorization.stationId = station.getId();
                        preAuthorization.referNo = station.getReferNo();
                        preAuthorization.portId = port.getId();
                        preAuthorization.portPosition = portPosition;
                        preAuthorization.email = layoutBinding.editTextEmail.getText().toString();
                        preAuthorization.countryCode = layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                        preAuthorization.phone = layoutBinding.editTextMobileNumber.getText().toString();
                        preAuthorization.authorizeAmount = station.getPayAsYouGoPreAuthorizationAmount();
                        preAuthorization.currencyCode = station.getSite().getCurrencyCode();
                        // Priced, non-free ports: CAD and USD need card details and consent before
                        // createStripeTokenForGuest; INR needs consent and then opens Razorpay;
                        // any other currency asks the guest to log in. Every path requires the
                        // privacy checkbox first.
                        if (!station.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN) && Utils.hasPortPrice(port)) {
                            if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                                if (layoutBinding.cardInputWidget.getCardParams() != null) {
                                    if (!layoutBinding.checkboxPrivacy.isChecked()) {
                                        Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                                    } else {
                                        paymentViewModel.createStripeTokenForGuest(activity, layoutBinding.cardInputWidget, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
                                    }
                                } else {
                                    Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                                }
                            } else if (station.getSite().getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                                if (!layoutBinding.checkboxPrivacy.isChecked()) {
                                    Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                                } else {
                                    // Long.valueOf needs Utils.numberFormat to return a
                                    // whole-number string, or it throws NumberFormatException.
                                    // payWithRazorpay then scales the value by 100.
                                    payWithRazorpay(Long.valueOf(Utils.numberFormat(preAuthorization.authorizeAmount)));
                                }
                            } else {
                                if (!layoutBinding.checkboxPrivacy.isChecked()) {
                                    Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                                } else {
                                    ArrayList<String> classNameList = new ArrayList<>();
                                    classNameList.add(StationInfoActivity.class.getName());
                                    classNameList.add(PortActivity.class.getName());
                                    Alert.alertRequestToLogin(activity, getString(R.string.station_not_allowed_for_guest_users_login_to_proceed), classNameList);
                                }
                            }
                        } else {
                            if (!layoutBinding.checkboxPrivacy.isChecked()) {
                                Alert.alertCustomDone(activity, null, getString(R.string.please_accept_privacy_policy_and_tc));
                            } else {
                                // Free or unpriced ports hold nothing. The amount is forced to 0.0
                                // and the request goes straight to preAuthorizationForGuest.
                                preAuthorization.authorizeAmount = 0.0;
                                paymentViewModel.preAuthorizationForGuest(activity, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
                            }
                        }
                    }
                }
            }
        });
        // Peek height is set to the full screen height and the state to expanded, so the whole
        // form opens without dragging.
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
        bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Asks for confirmation before stopping. Yes closes the dialog and sends stopChargingRequest
     * for the port; any error while building the dialog is ignored.
     */
    private void alertStopCharging(final Context context, final Station.Port port) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            final LayoutAlertYesNoBinding layoutBinding = Alert.layoutBinding(dialog, context.getString(R.string.stop_charging_alert), context.getString(R.string.yes), context.getString(R.string.no));
            layoutBinding.imageView.setImageResource(R.drawable.img_warning);
            layoutBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    stationViewModel.stopChargingRequest(context, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                }
            });
            layoutBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    // No redraws the port list from current data, so the port row is rebuilt after
                    // the dismissed action.
                    setPortData(context);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the cancellation fee in the site currency before cancelling. Yes sends
     * cancelReservationRequest, and No redraws the port list as the stop dialog does.
     */
    private void alertCancelReservation(final Context context, final Station.Port port) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            final LayoutAlertCancelReservationBinding layoutBinding = Alert.layoutBinding(dialog, String.format(getString(R.string.you_will_be_charged_s_as_cancellation_fee), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getCancelReservationFee())));
            layoutBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    stationViewModel.cancelReservationRequest(context, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                }
            });
            layoutBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    setPortData(context);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens Razorpay Checkout for the guest pre-authorization with the configured key id and the
     * app icon. onPaymentSuccess or onPaymentError receives the result.
     */
    private void payWithRazorpay(Long amount) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(AppConfig.CONFIG.getRazorpay().getKeyId());
        checkout.setImage(R.mipmap.ic_launcher_round);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Pre-Authorization");
            options.put("currency", stationShort.getCurrencyCode());
            // Razorpay expects the amount in the currency's smallest unit, so 500 rupees is sent
            // as 50000 paise.
            options.put("amount", amount * 100);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", false);
            JSONObject preFill = new JSONObject();
            preFill.put("email", preAuthorization.email);
            // The contact is the picker's code with its plus sign followed directly by the number,
            // with no separator.
            preFill.put("contact", preAuthorization.countryCode + preAuthorization.phone);
            options.put("prefill", preFill);
            checkout.open(this, options);
        } catch (Exception e) {
            // Any failure while building the options or opening Checkout shows an error alert; no
            // payment starts.
            Alert.alertCustomDone(StationInfoActivity.this, null, getString(R.string.error_in_starting_razorpay_checkout));
        }
    }

}
