/*
 * Shows one charging port of a station and lets the user start, stop, book or cancel a reservation
 * on it, or lets a guest pay a pre-authorization first. onCreate reads the port's index, the short
 * station record and the port from JSON intent extras, then wires the buttons and LiveData
 * observers. It draws the screen with setData and asks the station view model for the active
 * transaction; each matching Station that comes back is copied into stationShort and port, and
 * setData redraws. A guest's start goes through guestForm, which builds preAuthorization and then
 * takes a Stripe card, Razorpay Checkout or no-charge path, or asks the guest to log in. The
 * screen closes itself when a broadcast or the common view model names this class.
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
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callanor.adapter.BookSlotAdapter;
import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.databinding.ActivityPortBinding;
import com.callanor.databinding.LayoutAlertCancelReservationBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutBottomSheetBookSlotBinding;
import com.callanor.databinding.LayoutBottomSheetGuestBinding;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.Menu;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.SitePort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.ChargingSessionViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements PaymentResultWithDataListener so that Razorpay Checkout, opened in payWithRazorpay
 * with this activity, reports its result back through onPaymentSuccess and onPaymentError.
 */
public class PortActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    /**
     * View binding of the screen, set in onCreate before any view is touched; the stop-charging
     * dialog declares a local variable with the same name for its own layout.
     */
    private ActivityPortBinding binding;
    /**
     * Holds the most recently opened bottom sheet, either the booking list or the guest form; each
     * new sheet overwrites it, so observers and setData can only cancel the latest one.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Index of this port in the station's port list, taken from the extras; the transaction
     * observer picks the refreshed port by it and setData derives the port name from it.
     */
    private int position;
    /**
     * Parsed from the extras and then updated field by field from each matching Station result;
     * every start, stop, booking and cancel request reads it.
     */
    private StationShort stationShort;
    /**
     * Replaced by a fresh copy whenever a matching Station result carries ports; setData and all
     * requests read the current value.
     */
    private Station.Port port;

    private CommonViewModel commonViewModel;
    private StationViewModel stationViewModel;
    private OCPPViewModel ocppViewModel;
    private ChargingSessionViewModel chargingSessionViewModel;
    private PaymentViewModel paymentViewModel;

    /**
     * Null until a guest passes validation in guestForm; onPaymentSuccess writes the payment id
     * into it, so it has to be filled before Checkout opens.
     */
    private Payment.PreAuthorization preAuthorization;

    private PaymentOptionRadioAdapter paymentOptionRadioAdapter;
    /**
     * Cleared and refilled on every setData call, and then handed to a newly created adapter.
     */
    private ArrayList<PaymentOption> paymentOptionList;

    /**
     * Finishes the screen when a broadcast whose action equals this class's full name arrives; it
     * is registered with a matching filter at the end of onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(PortActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper so that getString and the other resource
        // lookups on this screen use the locale that helper applies.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five view models are scoped to this activity and survive a configuration change
        // together with their LiveData values, which is why two of those values are reset further
        // down.
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        ocppViewModel = new ViewModelProvider(this).get(OCPPViewModel.class);
        chargingSessionViewModel = new ViewModelProvider(this).get(ChargingSessionViewModel.class);

        binding = ActivityPortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // A missing extra or bad JSON lands in the catch, and the screen backs out before any
            // observer, receiver or screen report is set up.
            position = getIntent().getExtras().getInt("position");
            stationShort = new Gson().fromJson(getIntent().getExtras().getString("stationShort"), StationShort.class);
            port = new Gson().fromJson(getIntent().getExtras().getString("port"), Station.Port.class);
        } catch (Exception e) {
            onBackPressed();
            return;
        }
        // The guest's pre-authorization outlives a recreation while the payment screen is open.
        if (savedInstanceState != null) {
            preAuthorization = new Gson().fromJson(savedInstanceState.getString("preAuthorization"), Payment.PreAuthorization.class);
        }

        // Preloads Razorpay Checkout resources ahead of a possible INR guest payment.
        Checkout.preload(getApplicationContext());
        paymentOptionList = new ArrayList<>();
        paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(this, paymentOptionList);
        binding.recyclerViewPaymentOption.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerViewPaymentOption.hasFixedSize();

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
                // Asks for the station's active transaction again, this time passing true and the
                // common view model, whereas the first load in onCreate passes false and null; the
                // result comes back through the observer below.
                stationViewModel.ocppActiveTransaction(PortActivity.this, stationShort.getStationId(), true, commonViewModel);
            }
        });
        binding.buttonBookSlot.setVisibility(View.GONE);
        binding.buttonBookSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Requests the site's port list; the reply arrives in the sitePortList observer,
                // which either opens the booking sheet or warns that no ports are available.
                stationViewModel.portList(PortActivity.this, stationShort.getSiteId(), commonViewModel);
            }
        });
        binding.buttonNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Alert.needHelpAlert(PortActivity.this);
            }
        });
        // Hidden until setData decides; it is shown only for a reserved port with a reservation id
        // above zero.
        binding.buttonCancelReservation.setVisibility(View.GONE);
        binding.buttonCancelReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens a confirmation that shows the cancellation fee; the cancel request
                // itself is sent from that dialog.
                alertCancelReservation(PortActivity.this);
            }
        });
        binding.buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Available, preparing and planned ports start charging; a reserved port starts
                // only for a logged-in user with a reservation id above zero; a charging port asks
                // whether to stop. A reserved port with reservation id 0, or any other status such
                // as removed or finishing, does nothing here.
                if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                    // A logged-in user's request goes straight out, while a guest first fills in
                    // the guest form and may have to pay before the request is sent.
                    if (User.session()) {
                        stationViewModel.startChargingRequest(PortActivity.this, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                    } else {
                        guestForm(PortActivity.this);
                    }
                } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.RESERVED) && port.getReservationId() > 0 && User.session()) {
                    stationViewModel.startChargingRequest(PortActivity.this, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                    alertStopCharging(PortActivity.this);
                }
            }
        });
        stationViewModel.getOcppActiveTransactionData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station station) {
                try {
                    // A result is applied only when no request is in progress and it belongs to
                    // this screen's station; copying the server's values keeps the pricing,
                    // billing and access flags current for setData and for later requests.
                    if (!stationViewModel.getProgress().getValue() && station != null && station.getId().equals(stationShort.getStationId())) {
                        stationShort.setSiteId(station.getSiteId());
                        stationShort.setNotify(station.getNotify());
                        stationShort.setDriverGroup(station.getDriverGroup());
                        stationShort.setTransactionFee(station.getTransactionFee());
                        stationShort.setStationMode(station.getStationMode());
                        stationShort.setChargerType(station.getChargerType());
                        stationShort.setCapacity(station.getCapacity());
                        stationShort.setConnectedTimeBilling(station.getConnectedTimeBilling());
                        stationShort.setConnectedTimeBillingUnit(station.getConnectedTimeBillingUnit());
                        stationShort.setConnectedTimeBillingPrice(station.getConnectedTimeBillingPrice());
                        stationShort.setConnectedTimeBillingGraceTime(station.getConnectedTimeBillingGraceTime());
                        stationShort.setSalesTaxPer(station.getSalesTaxPer());
                        // The three access flags come from the nested site object rather than the
                        // station itself.
                        stationShort.setPublicAccess(station.getSite().getPublicAccess());
                        stationShort.setPrivateAccess(station.getSite().getPrivateAccess());
                        stationShort.setFleetAccess(station.getSite().getFleetAccess());
                        // The port is picked again by its original index, so position must still
                        // match the server's port order; when ports is null the previous port is
                        // kept.
                        if (station.getPorts() != null) {
                            port = new Station.Port(station.getPorts().get(position));
                        }
                        setData(PortActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });
        commonViewModel.getMenuSelected().observe(this, new Observer<Menu>() {
            @Override
            public void onChanged(Menu menu) {
                // Selecting any menu entry closes the open bottom sheet.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
            }
        });
        // Clearing first stops a list kept by the surviving view model from being delivered again
        // after recreation and reopening the booking sheet; the observer ignores null.
        stationViewModel.setSitePortList(null);
        stationViewModel.getSitePortList().observe(this, new Observer<ArrayList<SitePort>>() {
            @Override
            public void onChanged(ArrayList<SitePort> list) {
                if (list != null) {
                    try {
                        // A non-empty list replaces any open sheet with the booking sheet; an
                        // empty list only shows the warning.
                        if (list.size() > 0) {
                            if (bottomSheetDialog != null) {
                                bottomSheetDialog.cancel();
                            }
                            bookSlot(PortActivity.this);
                        } else {
                            Alert.alertCustomDone(PortActivity.this, getString(R.string.warning), getString(R.string.ports_are_not_available));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {
                    // The value is reset to an empty string before finishing, so a recreated
                    // screen that observes the same view model does not finish again on the old
                    // value.
                    if (className.equalsIgnoreCase(PortActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        // The first draw uses only the data from the extras; the request on the next line redraws
        // the screen once the observer receives its result.
        setData(this);
        stationViewModel.ocppActiveTransaction(this, stationShort.getStationId(), false, null);
        // Reports this screen with the station and port ids and false; onDestroy sends the same
        // descriptor with true.
        commonViewModel.currentScreen(this, new CurrentScreen(0, stationShort.getStationId(), port.getId(), "", AppKeyValue.PORT_INFO), false);
        registerReceiver(broadcastReceiver, new IntentFilter(PortActivity.class.getName()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // for example when onCreate stopped early; the screen was then never reported either.
        try {
            unregisterReceiver(broadcastReceiver);
            commonViewModel.currentScreen(this, new CurrentScreen(0, stationShort.getStationId(), port.getId(), "", AppKeyValue.PORT_INFO), true);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no pre-authorization, Gson writes the JSON text null, and onCreate's fromJson turns
        // that back into a null field.
        outState.putString("preAuthorization", new Gson().toJson(preAuthorization));
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            AppLogger.log("razorpayPaymentID", razorpayPaymentID);
            // preAuthorization was filled in guestForm before Checkout opened, and kept in the
            // saved state if the screen was recreated since. The payment id is attached and the
            // pre-authorization is then sent to the server.
            preAuthorization.paymentId = razorpayPaymentID;
            paymentViewModel.preAuthorizationForGuest(PortActivity.this, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        try {
            AppLogger.log("onPaymentError", response);
            // Only a response containing the substring payment_cancelled counts as a cancellation;
            // every other response, whatever its error code, shows the generic failure message.
            if (response.contains("payment_cancelled")) {
                Alert.alertCustomDone(PortActivity.this, null, getString(R.string.payment_cancelled));
            } else {
                Alert.alertCustomDone(PortActivity.this, null, getString(R.string.payment_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the booking sheet from the port list already held by the view model; the only caller
     * is the sitePortList observer, after it has checked that the list is non-empty, so getValue
     * is not null here.
     */
    private void bookSlot(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        final LayoutBottomSheetBookSlotBinding layoutBinding = LayoutBottomSheetBookSlotBinding.inflate(LayoutInflater.from(activity), null, false);
        layoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter receives the site id and the view models, so any booking made from the sheet
        // goes through them.
        layoutBinding.recyclerView.setAdapter(new BookSlotAdapter(this, stationShort.getSiteId(), stationViewModel.getSitePortList().getValue(), commonViewModel, stationViewModel, ocppViewModel));
        layoutBinding.recyclerView.hasFixedSize();
        // With more than six ports, the list gets a fixed height of nearly the whole screen:
        // screen height minus twice the navigation bar minus the status bar, for example 2400 −
        // (2×126 + 84) = 2064 pixels. With six or fewer ports the layout's own height applies, and
        // if either helper throws, 800 pixels is used.
        if (stationViewModel.getSitePortList().getValue().size() > 6) {
            int height = 800;
            try {
                height = Resources.getSystem().getDisplayMetrics().heightPixels - (Utils.getNavigationBarHeight(activity) * 2 + Utils.getStatusBarHeight(activity));
            } catch (Exception e) {
            }
            layoutBinding.recyclerView.getLayoutParams().height = height;
        }
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Shows the guest form; its Continue button validates email and phone, fills preAuthorization,
     * and then routes the guest by station mode, port price and currency.
     */
    private void guestForm(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        final LayoutBottomSheetGuestBinding layoutBinding = LayoutBottomSheetGuestBinding.inflate(LayoutInflater.from(activity), null, false);

        layoutBinding.cardInputWidget.setVisibility(View.GONE);
        layoutBinding.imageViewStripeBadge.setVisibility(View.GONE);
        // Card entry appears only when the station charges (not FREEVEN mode and the port has a
        // price) and the currency is CAD or USD; the Continue handler uses the same test to choose
        // Stripe, so the two checks must change together.
        if (!(stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) && Utils.hasPortPrice(port)) {
            if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                layoutBinding.cardInputWidget.setVisibility(View.VISIBLE);
                layoutBinding.imageViewStripeBadge.setVisibility(View.VISIBLE);
            }
        }
        // An empty configured country list keeps AppConfig.COUNTRY_CODE; otherwise the codes are
        // joined with commas and no leading comma, for example codes IN and US give "IN,US".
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
        // The initially selected country comes from the station's currency through Utils.iso.
        layoutBinding.countryCodePicker.setCountryForNameCode(Utils.iso(stationShort.getCurrencyCode()));
        layoutBinding.countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(com.rilixtech.widget.countrycodepicker.Country selectedCountry) {
                // The maximum mobile number length follows the phone code of the newly chosen
                // country and is set only when the selection changes.
                layoutBinding.editTextMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.mobileNumberLength(selectedCountry.getPhoneCode()))});
            }
        });
        layoutBinding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(activity);
                // The trimmed text is written back into the fields, so the checks below and the
                // values stored in preAuthorization use the same text.
                layoutBinding.editTextEmail.setText(Utils.leftRightTrim(layoutBinding.editTextEmail.getText().toString()));
                layoutBinding.editTextMobileNumber.setText(Utils.leftRightTrim(layoutBinding.editTextMobileNumber.getText().toString()));
                // The checks run in this order (email empty, email invalid, mobile empty, phone
                // invalid) and stop at the first failure with its own alert.
                if (layoutBinding.editTextEmail.getText().toString().length() == 0) {
                    Alert.alertCustomDone(activity, null, getString(R.string.enter_email));
                } else if (!(Validate.isValidEmail(layoutBinding.editTextEmail.getText().toString()))) {
                    Alert.alertCustomDone(activity, null, getString(R.string.invalid_email));
                } else if (layoutBinding.editTextMobileNumber.getText().toString().length() == 0) {
                    Alert.alertCustomDone(activity, null, getString(R.string.enter_mobile));
                } else if (!(Validate.isValidPhone(layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus(), layoutBinding.editTextMobileNumber.getText().toString()))) {
                    Alert.alertCustomDone(activity, null, getString(R.string.invalid_mobile));
                } else {
                    // Filled only after every check passes; authorizeAmount starts as the
                    // station's pay-as-you-go pre-authorization amount and is set to zero on the
                    // free path.
                    preAuthorization = new Payment.PreAuthorization(activity);
                    preAuthorization.stationId = stationShort.getStationId();
                    preAuthorization.referNo = stationShort.getReferNo();
                    preAuthorization.portId = port.getId();
                    preAuthorization.portPosition = position;
                    preAuthorization.email = layoutBinding.editTextEmail.getText().toString();
                    preAuthorization.countryCode = layoutBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    preAuthorization.phone = layoutBinding.editTextMobileNumber.getText().toString();
                    preAuthorization.authorizeAmount = stationShort.getPayAsYouGoPreAuthorizationAmount();
                    preAuthorization.currencyCode = stationShort.getCurrencyCode();
                    // Charged stations branch by currency: CAD or USD go through a Stripe token
                    // built from the card widget, INR goes through Razorpay Checkout, and any
                    // other currency is refused for guests.
                    if (!(stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) && Utils.hasPortPrice(port)) {
                        if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.CAD) || stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.USD)) {
                            if (layoutBinding.cardInputWidget.getCardParams() != null) {
                                paymentViewModel.createStripeTokenForGuest(activity, layoutBinding.cardInputWidget, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
                            } else {
                                Alert.alertCustomDone(activity, null, getString(R.string.invalid_card_details));
                            }
                        } else if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                            // The amount is formatted by Utils.numberFormat and parsed with
                            // Long.valueOf, so payWithRazorpay receives whole currency units.
                            payWithRazorpay(Long.valueOf(Utils.numberFormat(preAuthorization.authorizeAmount)));
                        } else {
                            // Other currencies cannot be used by guests; the login request carries
                            // the names of StationInfoActivity and this screen.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(StationInfoActivity.class.getName());
                            list.add(PortActivity.class.getName());
                            Alert.alertRequestToLogin(activity, getString(R.string.station_not_allowed_for_guest_users_login_to_proceed), list);
                        }
                    } else {
                        // A free station or unpriced port skips payment entirely: the amount is
                        // forced to zero and the pre-authorization is sent directly.
                        preAuthorization.authorizeAmount = 0.0;
                        paymentViewModel.preAuthorizationForGuest(activity, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
                    }
                }
            }
        });
        // Because the field now holds this sheet, setData closes it once the port starts
        // connecting or leaves the startable statuses.
        bottomSheetDialog.setContentView(layoutBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Opens Razorpay Checkout for a guest pre-authorization; chargeAmount is in whole units, so
     * 500 becomes an amount of 50000. The key id comes from the app config, the result arrives in
     * onPaymentSuccess or onPaymentError, and any failure while building the options or opening
     * Checkout shows an alert instead.
     */
    private void payWithRazorpay(Long chargeAmount) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(AppConfig.CONFIG.getRazorpay().getKeyId());
        co.setImage(R.mipmap.ic_launcher_round);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Pre-Authorization");
            options.put("currency", stationShort.getCurrencyCode());
            // Razorpay expects the amount in the smallest currency unit
            options.put("amount", chargeAmount * 100);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", false);
            JSONObject preFill = new JSONObject();
            preFill.put("email", preAuthorization.email);
            // The contact field is the country code with its plus sign, directly followed by the
            // number, with no separator.
            preFill.put("contact", preAuthorization.countryCode + preAuthorization.phone);
            options.put("prefill", preFill);
            co.open(activity, options);
        } catch (Exception e) {
            Alert.alertCustomDone(PortActivity.this, null, getString(R.string.error_in_starting_razorpay_checkout));
        }
    }

    /**
     * Redraws the whole screen from stationShort, port and position; onCreate, the transaction
     * observer and both dialogs' negative buttons call it. Each section first resets its views, so
     * the result depends only on the current state and not on earlier calls.
     */
    private void setData(Context context) {
        binding.textViewActionBarTitle.setText(Utils.fromHtml(stationShort.getStationName()));
        binding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));
        binding.textViewPortName.setText(Utils.portName(context, position));
        binding.textViewPortStatus.setText(Utils.portStatus(context, port.getStatus().getStatus(), false));
        binding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, port.getStatus().getStatus()));
        Drawable img = Utils.getFilteredDrawable(context, R.drawable.ic_circle_filled, Utils.portColor(context, port.getStatus().getStatus()));
        binding.textViewPortStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        binding.textViewConnectorName.setText(port.getConnector().getDisplayName());
        binding.textViewChargerType.setText(Utils.chargerType(context, stationShort.getChargerType()));
        binding.textViewPower.setText(String.format(getString(R.string.max_s_kw), Utils.kWFormat(port.getCapacity())));

        // Both reservation buttons start hidden, and only logged-in users can have them shown
        // again.
        binding.buttonBookSlot.setVisibility(View.GONE);
        binding.buttonCancelReservation.setVisibility(View.GONE);
        if (User.session()) {
            // Booking is offered for an available port on a station of type "json" with
            // reservations enabled, or for a charging port whose active transaction status is
            // empty or PORT_NOT_AVAILABLE.
            if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && stationShort.getStationType().equalsIgnoreCase("json")) {
                if (stationShort.getReservation()) {
                    binding.buttonBookSlot.setVisibility(View.VISIBLE);
                }
            } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) && (port.getActiveTransaction().getStatus().equalsIgnoreCase("") || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PORT_NOT_AVAILABLE))) {
                binding.buttonBookSlot.setVisibility(View.VISIBLE);
            }
            if (stationShort.getReservation() && port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.RESERVED) && port.getReservationId() > 0) {
                binding.buttonCancelReservation.setVisibility(View.VISIBLE);
            }
            // On a private or fleet station, a user outside the driver group loses the booking
            // button but keeps the cancel button.
            if (stationShort.getPrivateAccess() || stationShort.getFleetAccess()) {
                if (!stationShort.getDriverGroup()) {
                    binding.buttonBookSlot.setVisibility(View.GONE);
                }
            }
        }

        binding.textViewGuestAuthorizeAmount.setVisibility(View.GONE);
        binding.textViewGuestFee.setVisibility(View.GONE);
        // FREEVEN mode shows everything as free; otherwise a price text equal to the localized
        // free string also hides the transaction fee.
        if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
            binding.textViewConnectorPrice.setText(context.getString(R.string.free));
            binding.textViewPortFee.setText(context.getString(R.string.free));
            binding.textViewTransactionFee.setText(context.getString(R.string.free));
            binding.textViewTransactionFee.setVisibility(View.GONE);
            binding.textViewTransactionFeeLabel.setVisibility(View.GONE);
        } else {
            String fee = Utils.portPrice(context, stationShort.getStationMode(), stationShort.getCurrencySymbol(), port);
            binding.textViewConnectorPrice.setText(fee);
            binding.textViewPortFee.setText(fee);
            if (fee.equalsIgnoreCase(getString(R.string.free))) {
                binding.textViewTransactionFee.setText(context.getString(R.string.free));
                binding.textViewTransactionFee.setVisibility(View.GONE);
                binding.textViewTransactionFeeLabel.setVisibility(View.GONE);
            } else {
                if (stationShort.getTransactionFee() > 0) {
                    binding.textViewTransactionFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getTransactionFee()));
                } else {
                    binding.textViewTransactionFee.setText(context.getString(R.string.free));
                }
                // The guest-only lines appear only for amounts above zero, for example a
                // pre-authorization of 0 shows no notice.
                if (!User.session()) {
                    if (stationShort.getPayAsYouGoPreAuthorizationAmount() > 0) {
                        binding.textViewGuestAuthorizeAmount.setVisibility(View.VISIBLE);
                        binding.textViewGuestAuthorizeAmount.setText(String.format(getString(R.string.use_as_guest_pre_capture_info), getString(R.string.app_name), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoPreAuthorizationAmount())));
                    }
                    if (stationShort.getPayAsYouGoProcessingFee() > 0) {
                        binding.textViewGuestFee.setVisibility(View.VISIBLE);
                        binding.textViewGuestFee.setText(String.format(getString(R.string.guest_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoProcessingFee())));
                    }
                }
            }
        }
        binding.textViewPaymentMethod.setVisibility(View.GONE);
        binding.recyclerViewPaymentOption.setVisibility(View.GONE);
        // The payment options are rebuilt in the same order on every call (wallet with the user's
        // balance, a saved card, card entry, Google Pay) and set on a new adapter.
        paymentOptionList.clear();
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(context, R.drawable.ic_wallet, R.color.secondary), String.format(getString(R.string.wallet_s), Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance())))));
        CreditCard creditCard = new CreditCard();
        creditCard.setCardNo("1245");
        creditCard.setExpiryMonth("05");
        creditCard.setExpiryYear("27");
        creditCard.setCardType("Visa");
        paymentOptionList.add(new PaymentOption(new CreditCard(creditCard)));
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(context, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card))));
        paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(context, R.drawable.ic_google_pay, 0), getString(R.string.google_pay))));
        paymentOptionRadioAdapter = new PaymentOptionRadioAdapter(context, paymentOptionList);
        binding.recyclerViewPaymentOption.setAdapter(paymentOptionRadioAdapter);
        paymentOptionRadioAdapter.notifyDataSetChanged();

        // The default is a disabled gray Start charging button; each status branch below may
        // enable it.
        binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
        binding.buttonAction.setEnabled(false);
        binding.buttonAction.setText(getString(R.string.start_charging));
        if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE)) {
            // A flagged active transaction means a start is already in progress, so the button
            // shows Connecting and stays disabled.
            if (port.getActiveTransaction().getFlag()) {
                binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
                binding.buttonAction.setEnabled(false);
                binding.buttonAction.setText(getString(R.string.connecting_));
            } else {
                binding.buttonAction.setBackgroundResource(R.drawable.button_secondary);
                binding.buttonAction.setEnabled(true);
                if (User.session()) {
                    binding.textViewPaymentMethod.setVisibility(View.VISIBLE);
                    binding.recyclerViewPaymentOption.setVisibility(View.VISIBLE);
                }
                // A private or fleet station whose user is outside the driver group disables the
                // button and hides the payment views again.
                if (stationShort.getPrivateAccess() || stationShort.getFleetAccess()) {
                    if (!stationShort.getDriverGroup()) {
                        binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
                        binding.buttonAction.setEnabled(false);
                        binding.textViewPaymentMethod.setVisibility(View.GONE);
                        binding.recyclerViewPaymentOption.setVisibility(View.GONE);
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
            // Planned and preparing ports follow the same rules as an available port.
            if (port.getActiveTransaction().getFlag()) {
                binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
                binding.buttonAction.setEnabled(false);
                binding.buttonAction.setText(getString(R.string.connecting_));
            } else {
                binding.buttonAction.setBackgroundResource(R.drawable.button_secondary);
                binding.buttonAction.setEnabled(true);
                if (User.session()) {
                    binding.textViewPaymentMethod.setVisibility(View.VISIBLE);
                    binding.recyclerViewPaymentOption.setVisibility(View.VISIBLE);
                }
                if (stationShort.getPrivateAccess() || stationShort.getFleetAccess()) {
                    if (!stationShort.getDriverGroup()) {
                        binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
                        binding.buttonAction.setEnabled(false);
                        binding.textViewPaymentMethod.setVisibility(View.GONE);
                        binding.recyclerViewPaymentOption.setVisibility(View.GONE);
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
            // A reserved port can be started only by a logged-in user and only with a reservation
            // id above zero; otherwise the default disabled state stays.
            if (User.session()) {
                if (port.getReservationId() > 0) {
                    binding.buttonAction.setBackgroundResource(R.drawable.button_secondary);
                    binding.buttonAction.setEnabled(true);
                    binding.textViewPaymentMethod.setVisibility(View.VISIBLE);
                    binding.recyclerViewPaymentOption.setVisibility(View.VISIBLE);
                    if (stationShort.getPrivateAccess() || stationShort.getFleetAccess()) {
                        if (!stationShort.getDriverGroup()) {
                            binding.buttonAction.setBackgroundResource(R.drawable.button_gray_dark);
                            binding.buttonAction.setEnabled(false);
                            binding.textViewPaymentMethod.setVisibility(View.GONE);
                            binding.recyclerViewPaymentOption.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
            // A charging port always shows Stop charging, but the red button is enabled only while
            // the transaction status is charging, planned or preparing.
            binding.buttonAction.setText(getString(R.string.stop_charging));
            if (port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                binding.buttonAction.setBackgroundResource(R.drawable.button_red);
                binding.buttonAction.setEnabled(true);
            }
        } else if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.REMOVED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)) {
            // Removed and finishing ports show Stop charging on the disabled gray default.
            binding.buttonAction.setText(getString(R.string.stop_charging));
        }

        // An open sheet stays only while the port is available, planned or preparing with no
        // flagged transaction; for example an available port that starts connecting closes the
        // guest form, and so does any other status.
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
        } else if (bottomSheetDialog != null) {
            bottomSheetDialog.cancel();
        }
        // A guest looking at a charging port triggers a check for an active session.
        if (!User.session() && port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
            chargingSessionViewModel.checkActiveSession(context, true);
        }
        // Payment method selection is always kept hidden
        binding.textViewPaymentMethod.setVisibility(View.GONE);
        binding.recyclerViewPaymentOption.setVisibility(View.GONE);
    }

    /**
     * Shows the cancellation fee; confirming closes the dialog and sends the cancel request, while
     * declining redraws the screen. A failure while building the dialog is swallowed and no dialog
     * appears.
     */
    private void alertCancelReservation(Context context) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertCancelReservationBinding layoutBinding = Alert.layoutBinding(dialog, String.format(getString(R.string.you_will_be_charged_s_as_cancellation_fee), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getCancelReservationFee())));
            layoutBinding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    stationViewModel.cancelReservationRequest(PortActivity.this, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                }
            });
            layoutBinding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    setData(PortActivity.this);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void alertStopCharging(Context context) {
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            // This local binding refers to the dialog's layout and hides the screen's binding
            // field within this method.
            LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog, context.getString(R.string.stop_charging_alert), context.getString(R.string.yes), context.getString(R.string.no));
            binding.imageView.setImageResource(R.drawable.img_warning);
            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    // The stop request uses the port as it stands when the user confirms,
                    // including any refresh made while the dialog was open.
                    stationViewModel.stopChargingRequest(PortActivity.this, stationShort, port, ocppViewModel, stationViewModel, commonViewModel);
                }
            });
            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    // Declining redraws the screen from the current state.
                    setData(PortActivity.this);
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

}
