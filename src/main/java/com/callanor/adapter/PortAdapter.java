/*
 * Binds a list of station ports into RecyclerView rows in one of two layouts, chosen by which
 * constructor builds the adapter. The compact row opens a port screen on tap. The large row shows
 * status, power and action buttons. In large mode, taps never act directly: they post a
 * SelectedStationPort holding the session id, an action key, the station id and the row position
 * to the shared StationViewModel, for whatever observes it to carry out. The `large` flag is read
 * both when inflating a row and inside PortViewHolder's constructor, so both must agree on the
 * layout. A price-info link opens a dialog built from the station's and the port's pricing fields.
 */
package com.callanor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.PortActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutAlertPriceInfoBinding;
import com.callanor.databinding.LayoutItemPortBinding;
import com.callanor.databinding.LayoutItemPortLargeBinding;
import com.callanor.model.SelectedStationPort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.StationViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PortAdapter extends RecyclerView.Adapter<PortAdapter.PortViewHolder> {
    private Context context;
    private ArrayList<Station.Port> ports;

    private StationShort stationShort;
    /**
     * Only the five-argument constructor sets this and stationViewModel; in compact mode they stay
     * null, and only the large-mode listeners read them.
     */
    private String sessionId;

    /**
     * Each constructor assigns this, so it is never null when unboxed; it must not change once
     * rows exist, or the inflated layout and the binding chosen in PortViewHolder would stop
     * matching.
     */
    private Boolean large;

    private StationViewModel stationViewModel;

    /**
     * Compact mode: rows show only connector, price and status colour, and no view model is
     * needed.
     */
    public PortAdapter(Context context, StationShort stationShort, ArrayList<Station.Port> ports) {
        this.context = context;
        this.stationShort = stationShort;
        this.ports = ports;
        large = false;
    }

    /**
     * Large mode: rows carry cancel-reservation and stop-charging buttons, and their requests go
     * to stationViewModel under sessionId.
     */
    public PortAdapter(Context context, StationShort stationShort, ArrayList<Station.Port> ports, String sessionId, StationViewModel stationViewModel) {
        this.context = context;
        this.stationShort = stationShort;
        this.ports = ports;
        this.sessionId = sessionId;
        this.stationViewModel = stationViewModel;
        large = true;
    }

    @NonNull
    @Override
    public PortAdapter.PortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Decides the layout from `large`, and PortViewHolder binds the matching generated binding
        // class from the same flag.
        if (large) {
            return new PortAdapter.PortViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port_large, parent, false));
        } else {
            return new PortAdapter.PortViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_port, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PortAdapter.PortViewHolder holder, final int position) {
        // The row works with a Station.Port built from the list entry; every listener below
        // captures this instance together with the bound position.
        Station.Port port = new Station.Port(ports.get(position));
        if (large) {
            // The port label comes from the row position, not from any port field.
            holder.layoutLargeBinding.textViewPortName.setText(Utils.portName(context, position));
            holder.layoutLargeBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));
            holder.layoutLargeBinding.textViewConnectorName.setText(port.getConnector().getDisplayName());
            // Line breaks in the formatted price become spaces here, while the compact row keeps
            // them as returned.
            holder.layoutLargeBinding.textViewConnectorPrice.setText(Utils.portPrice(context, stationShort.getStationMode(), stationShort.getCurrencySymbol(), port).replace("\n", " "));

            holder.layoutLargeBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, port.getStatus().getStatus()));
            holder.layoutLargeBinding.textViewPortStatus.setText(Utils.portStatus(context, port.getStatus().getStatus(), false));
            Drawable filteredDrawable = Utils.getFilteredDrawable(context, R.drawable.ic_circle_filled, Utils.portColor(context, port.getStatus().getStatus()));
            holder.layoutLargeBinding.textViewPortStatus.setCompoundDrawablesWithIntrinsicBounds(filteredDrawable, null, null, null);
            holder.layoutLargeBinding.textViewChargerType.setText(Utils.chargerType(context, stationShort.getChargerType()));

            holder.layoutLargeBinding.textViewPower.setText(String.format(context.getString(R.string.max_s_kw), Utils.kWFormat(port.getCapacity())));
            // Both buttons are hidden first because holders are recycled; each status branch below
            // then shows at most one of them.
            holder.layoutLargeBinding.buttonCancelReservation.setVisibility(View.GONE);
            holder.layoutLargeBinding.buttonStopCharging.setVisibility(View.GONE);
            // Available, planned or preparing ports show no button unless a transaction is already
            // flagged. In that case a disabled grey "connecting" button appears, for example while
            // a start request is being processed.
            if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                if (port.getActiveTransaction().getFlag()) {
                    holder.layoutLargeBinding.buttonStopCharging.setVisibility(View.VISIBLE);
                    holder.layoutLargeBinding.buttonStopCharging.setEnabled(false);
                    holder.layoutLargeBinding.buttonStopCharging.setText(context.getString(R.string.connecting_));
                    holder.layoutLargeBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_gray_dark);
                }
            } else {
                if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                    // A reserved port shows a button only with a user session and a positive
                    // reservation id: cancel when no transaction is flagged, otherwise the same
                    // disabled "connecting" button.
                    if (User.session() && port.getReservationId() > 0) {
                        if (!port.getActiveTransaction().getFlag()) {
                            holder.layoutLargeBinding.buttonCancelReservation.setVisibility(View.VISIBLE);
                        } else {
                            holder.layoutLargeBinding.buttonStopCharging.setVisibility(View.VISIBLE);
                            holder.layoutLargeBinding.buttonStopCharging.setEnabled(false);
                            holder.layoutLargeBinding.buttonStopCharging.setText(context.getString(R.string.connecting_));
                            holder.layoutLargeBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_gray_dark);
                        }
                    }
                } else {
                    // A charging port always shows a stop button, disabled and grey by default.
                    if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING)) {
                        holder.layoutLargeBinding.buttonStopCharging.setVisibility(View.VISIBLE);
                        holder.layoutLargeBinding.buttonStopCharging.setEnabled(false);
                        holder.layoutLargeBinding.buttonStopCharging.setText(context.getString(R.string.stop_charging));
                        holder.layoutLargeBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_gray_dark);
                        // The stop button becomes active and red only when the port's active
                        // transaction is itself charging, planned or preparing; any other
                        // transaction status leaves it disabled.
                        if (port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getActiveTransaction().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                            holder.layoutLargeBinding.buttonStopCharging.setEnabled(true);
                            holder.layoutLargeBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_red);
                        }
                    } else {
                        // Removed or finishing ports show the stop button, but it can never be
                        // pressed.
                        if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.REMOVED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.FINISHING)) {
                            holder.layoutLargeBinding.buttonStopCharging.setVisibility(View.VISIBLE);
                            holder.layoutLargeBinding.buttonStopCharging.setEnabled(false);
                            holder.layoutLargeBinding.buttonStopCharging.setText(context.getString(R.string.stop_charging));
                            holder.layoutLargeBinding.buttonStopCharging.setBackgroundResource(R.drawable.button_gray_dark);
                        }
                    }
                }
            }

            // Listeners are set again on every bind so that a recycled holder acts on the port and
            // position it currently shows.
            holder.layoutLargeBinding.textViewPriceInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceInfo(context, port);
                }
            });

            holder.layoutLargeBinding.buttonCancelReservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // The cancellation is only requested here, through the view model, keyed by
                    // station id and row position.
                    stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, AppKeyValue.CANCEL_RESERVATION, stationShort.getStationId(), position));
                }
            });

            holder.layoutLargeBinding.buttonStopCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, AppKeyValue.STOP_CHARGING, stationShort.getStationId(), position));
                }
            });

            holder.layoutLargeBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap only ever starts charging; every other outcome is either an alert
                    // or doing nothing.
                    Utils.avoidFastDoubleClick(v);
                    if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PLANNED) || port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.PREPARING)) {
                        if (!port.getActiveTransaction().getFlag()) {
                            // && binds tighter than ||, so starting is allowed when the station is
                            // neither private nor fleet-only, or whenever driver group is true.
                            // For example, private access true with driver group true is allowed,
                            // while private true with driver group false gets the alert.
                            if (!stationShort.getPrivateAccess() && !stationShort.getFleetAccess() || stationShort.getDriverGroup()) {
                                stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, AppKeyValue.START_CHARGING, stationShort.getStationId(), position));
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.station_not_allowed_for_public_use));
                            }
                        }
                    } else {
                        // A reserved port starts only with a positive reservation id, a user
                        // session and no flagged transaction; otherwise the tap is ignored and no
                        // alert is shown.
                        if (port.getStatus().getStatus().equalsIgnoreCase(AppKeyValue.RESERVED)) {
                            if (port.getReservationId() > 0) {
                                if (User.session()) {
                                    if (!port.getActiveTransaction().getFlag()) {
                                        stationViewModel.setSelectedStationPort(new SelectedStationPort(sessionId, AppKeyValue.START_CHARGING, stationShort.getStationId(), position));
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // The compact row shows connector, price and status colour only. It has no buttons; a
            // tap opens the port's own screen.
            holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(port.getConnector().getName(), stationShort.getChargerType()));
            holder.layoutBinding.textViewConnectorName.setText(port.getConnector().getDisplayName());
            holder.layoutBinding.textViewConnectorPrice.setText(Utils.portPrice(context, stationShort.getStationMode(), stationShort.getCurrencySymbol(), port));
            holder.layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, port.getStatus().getStatus()));
            // The port screen receives the position and both models as Gson JSON strings under the
            // "position", "stationShort" and "port" extras.
            holder.layoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    context.startActivity(new Intent(context, PortActivity.class)
                            .putExtra("position", position)
                            .putExtra("stationShort", new Gson().toJson(stationShort))
                            .putExtra("port", new Gson().toJson(port)));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which the adapter holds by reference.
        return ports.size();
    }

    /**
     * Inner (non-static) so that it can read the adapter's `large` flag; exactly one of the two
     * bindings is set, and the other stays null.
     */
    public class PortViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPortLargeBinding layoutLargeBinding;
        private LayoutItemPortBinding layoutBinding;

        public PortViewHolder(@NonNull View itemView) {
            super(itemView);
            if (large) {
                layoutLargeBinding = LayoutItemPortLargeBinding.bind(itemView);
            } else {
                layoutBinding = LayoutItemPortBinding.bind(itemView);
            }
        }
    }

    // Open Dialog Box Of Price Information
    private void priceInfo(Context context, Station.Port port) {
        // Every optional row starts hidden and is shown case by case below. An exception anywhere
        // is caught and ignored, so the dialog simply does not appear.
        try {
            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertPriceInfoBinding layoutBinding = Alert.layoutBinding(dialog);
            layoutBinding.textViewGuestAuthorizeAmount.setVisibility(View.GONE);
            layoutBinding.textViewGuestFee.setVisibility(View.GONE);
            layoutBinding.textViewGuestTax.setVisibility(View.GONE);

            layoutBinding.textViewAdvancePricingLabel.setVisibility(View.GONE);
            layoutBinding.textViewAdvancePricing.setVisibility(View.GONE);

            layoutBinding.textViewIdleFee.setVisibility(View.GONE);
            layoutBinding.textViewIdleFeeLabel.setVisibility(View.GONE);
            layoutBinding.textViewSalesTax.setVisibility(View.GONE);
            layoutBinding.textViewSalesTaxLabel.setVisibility(View.GONE);

            // In free mode the port fee reads "free" and the transaction fee is hidden; the idle,
            // tax, advance and guest rows all stay hidden.
            if (stationShort.getStationMode().equalsIgnoreCase(AppKeyValue.FREEVEN)) {
                layoutBinding.textViewPortFee.setText(context.getString(R.string.free));
                layoutBinding.textViewTransactionFee.setVisibility(View.GONE);
                layoutBinding.textViewTransactionFeeLabel.setVisibility(View.GONE);
            } else {
                String portFee = Utils.portPrice(context, stationShort.getStationMode(), stationShort.getCurrencySymbol(), port).replace("\n", " ");
                layoutBinding.textViewPortFee.setText(portFee);

                // Advance pricing shows the price after the post-limit time, per price unit,
                // unless that unit equals "Com" (any case).
                if (port.getAdvancePricing() && !port.getPortPriceUnit().equalsIgnoreCase("Com")) {
                    layoutBinding.textViewAdvancePricingLabel.setVisibility(View.VISIBLE);
                    layoutBinding.textViewAdvancePricing.setVisibility(View.VISIBLE);
                    layoutBinding.textViewAdvancePricingLabel.setText(String.format(context.getString(R.string.after_s), Utils.time(context, port.getPostLimitTiming())));
                    layoutBinding.textViewAdvancePricing.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(port.getPostTimeLimitPrice()) + "/" + Utils.string(context, port.getPortPriceUnit()));
                }

                // When Utils.hasPortPrice is false, only the transaction fee is shown, formatted
                // from 0.0.
                if (Utils.hasPortPrice(port)) {
                    if (stationShort.getConnectedTimeBilling()) {
                        layoutBinding.textViewIdleFee.setVisibility(View.VISIBLE);
                        layoutBinding.textViewIdleFeeLabel.setVisibility(View.VISIBLE);
                        // A positive grace time is appended to the label in parentheses; zero or
                        // less shows the plain idle-fee label.
                        if (stationShort.getConnectedTimeBillingGraceTime() > 0) {
                            layoutBinding.textViewIdleFeeLabel.setText(context.getString(R.string.idle_fee) + " (" + String.format(context.getString(R.string.after_s), Utils.time(context, stationShort.getConnectedTimeBillingGraceTime())) + ")");
                        } else {
                            layoutBinding.textViewIdleFeeLabel.setText(context.getString(R.string.idle_fee));
                        }
                        String unit = Utils.string(context, stationShort.getConnectedTimeBillingUnit());
                        // An empty unit string drops the "/unit" suffix, leaving just symbol and
                        // amount.
                        if (unit.length() > 0) {
                            layoutBinding.textViewIdleFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getConnectedTimeBillingPrice()) + "/" + unit);
                        } else {
                            layoutBinding.textViewIdleFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getConnectedTimeBillingPrice()));
                        }
                    }

                    layoutBinding.textViewTransactionFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getTransactionFee()));

                    // Sales tax applies only to non-INR stations and only when its percentage is
                    // positive; GST is handled separately, for guests only.
                    if (!stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                        if (stationShort.getSalesTaxPer() > 0) {
                            layoutBinding.textViewSalesTax.setVisibility(View.VISIBLE);
                            layoutBinding.textViewSalesTaxLabel.setVisibility(View.VISIBLE);
                            layoutBinding.textViewSalesTax.setText(Utils.percentage(stationShort.getSalesTaxPer()) + "%");
                        }
                    }

                    // Guest rows appear only when no user session exists, and each one appears
                    // only if its amount is positive.
                    if (!User.session()) {
                        if (stationShort.getPayAsYouGoPreAuthorizationAmount() > 0) {
                            layoutBinding.textViewGuestAuthorizeAmount.setVisibility(View.VISIBLE);
                            layoutBinding.textViewGuestAuthorizeAmount.setText(String.format(context.getString(R.string.use_as_guest_pre_capture_info), context.getString(R.string.app_name), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoPreAuthorizationAmount())));
                        }
                        if (stationShort.getPayAsYouGoProcessingFee() > 0) {
                            layoutBinding.textViewGuestFee.setVisibility(View.VISIBLE);
                            layoutBinding.textViewGuestFee.setText(String.format(context.getString(R.string.guest_fee_info), Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(stationShort.getPayAsYouGoProcessingFee())));
                        }

                        // For INR stations, a positive GST percentage is shown in the guest tax
                        // row.
                        if (stationShort.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
                            if (stationShort.getGST() > 0) {
                                layoutBinding.textViewGuestTax.setVisibility(View.VISIBLE);
                                layoutBinding.textViewGuestTax.setText(String.format(context.getString(R.string.guest_gst_info), Utils.percentage(stationShort.getGST()) + "%"));
                            }
                        }
                    }
                } else {
                    layoutBinding.textViewTransactionFee.setText(Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(0.0));
                }
            }
            // The dialog is shown only after every row has been set; an earlier exception skips
            // this call.
            dialog.show();
        } catch (Exception e) {

        }
    }

}
