/*
 * Lists the charging ports of one site as rows, each with one button whose label and tap action
 * depend on the port status and whether it takes reservations. An available port that takes
 * reservations opens a confirmation dialog that sends a reservation request. Any other available
 * port opens the station info screen, and every remaining port offers a wait-list notification.
 * The constructor stores the context, site id and three view models in static fields that the
 * static alertReserveNow reads. That method therefore acts with whatever the most recently built
 * adapter stored, and needs one to have been built first.
 */
package com.callanor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.databinding.LayoutAlertReservationBinding;
import com.callanor.databinding.LayoutItemBookSlotBinding;
import com.callanor.model.Menu;
import com.callanor.model.NotifyMe;
import com.callanor.model.SitePort;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.OCPPViewModel;
import com.callanor.viewmodel.StationViewModel;

import java.util.ArrayList;

public class BookSlotAdapter extends RecyclerView.Adapter<BookSlotAdapter.BookSlotViewHolder> {
    /**
     * Static and shared by all instances; each constructor call overwrites this field and the
     * other static fields below.
     */
    private static Context context;
    private static long siteId;
    private ArrayList<SitePort> list = new ArrayList<>();
    private static CommonViewModel commonViewModel;
    private static StationViewModel stationViewModel;
    private static OCPPViewModel ocppViewModel;

    public BookSlotAdapter(Context context, long siteId, ArrayList<SitePort> list, CommonViewModel commonViewModel, StationViewModel stationViewModel, OCPPViewModel ocppViewModel) {
        this.context = context;
        this.siteId = siteId;
        this.list = list;
        this.commonViewModel = commonViewModel;
        this.stationViewModel = stationViewModel;
        this.ocppViewModel = ocppViewModel;
    }

    @Override
    public BookSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookSlotViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(final BookSlotViewHolder holder, final int position) {

        // Both the binding and the click handler read the port from this one object, so they
        // always see the same port.
        final SitePort sitePort = new SitePort(list.get(position));

        holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(sitePort.getConnectorType(), sitePort.getChargerType()));
        holder.layoutBinding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, sitePort.getPortStatus()));
        holder.layoutBinding.textViewStationName.setText(Utils.stationDisplayName(sitePort.getReferNo(), sitePort.getStationName()));
        holder.layoutBinding.textViewConnectorName.setText(sitePort.getConnectorName());
        holder.layoutBinding.textViewChargerType.setText(Utils.chargerType(context, sitePort.getChargerType()));
        // Every bind resets the wait-list label and the button to the enabled secondary look.
        // Recycled rows may still carry the hidden, disabled or gray state from an earlier port.
        holder.layoutBinding.textViewWaitListCount.setVisibility(View.GONE);
        holder.layoutBinding.buttonAction.setEnabled(true);
        holder.layoutBinding.buttonAction.setTextColor(Utils.getColor(context, R.color.secondary));
        holder.layoutBinding.buttonAction.setStrokeColor(Utils.colorStateList(context, R.color.secondary));

        // The status comparison ignores case, and any status other than available falls through to
        // the notify branch.
        if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && sitePort.getReservation()) {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.reserve_now));
        } else if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && !sitePort.getReservation()) {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.station_info));
        } else {
            holder.layoutBinding.buttonAction.setText(context.getString(R.string.notify_me));

            // Greys out and disables the button once the queue reaches the configured limit. With
            // a limit of 3, a count of 3 disables it and a count of 2 leaves it active.
            if (sitePort.getWaitListCount() >= AppConfig.CONFIG.getNotifyLimit()) {
                holder.layoutBinding.buttonAction.setEnabled(false);
                holder.layoutBinding.buttonAction.setTextColor(Utils.getColor(context, R.color.gray_light));
                holder.layoutBinding.buttonAction.setStrokeColor(Utils.colorStateList(context, R.color.gray_light));
            }

            holder.layoutBinding.textViewWaitListCount.setVisibility(View.VISIBLE);
            // Uses the singular string only when exactly one driver is waiting; zero and counts
            // above one use the plural string.
            if (sitePort.getWaitListCount() == 1) {
                holder.layoutBinding.textViewWaitListCount.setText(String.format(context.getString(R.string.n_driver_is_in_queue), sitePort.getWaitListCount()));
            } else {
                holder.layoutBinding.textViewWaitListCount.setText(String.format(context.getString(R.string.n_drivers_are_in_queue), sitePort.getWaitListCount()));
            }
        }

        holder.layoutBinding.buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Clears the selected menu before any of the three actions runs.
                commonViewModel.setMenuSelected(new Menu());

                // Repeats the branching used for the label, so each tap does what the button text
                // said.
                if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && sitePort.getReservation()) {
                    alertReserveNow(context, sitePort);
                } else if (sitePort.getPortStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) && !sitePort.getReservation()) {
                    // The station info screen receives only the station id, under the "stationId"
                    // extra.
                    context.startActivity(new Intent(context, StationInfoActivity.class).putExtra("stationId", sitePort.getStationId()));
                } else {
                    stationViewModel.notifyMe(context, new NotifyMe(sitePort.getStationId(), sitePort.getConnectorId(), sitePort.getPortId()), commonViewModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds and shows the reservation dialog for one port, filled with its connector details, the
     * configured reservation time and the fee prefixed by the port's currency symbol. Any
     * exception while building or showing it is caught and dropped, in which case no dialog
     * appears.
     */
    public static void alertReserveNow(final Context context, final SitePort sitePort) {
        try {

            final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
            LayoutAlertReservationBinding binding = LayoutAlertReservationBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(true);

            binding.imageViewConnector.setImageResource(Utils.connectorTypeResource(sitePort.getConnectorType(), sitePort.getChargerType()));
            binding.imageViewConnectorStatus.setColorFilter(Utils.portColor(context, sitePort.getPortStatus()));
            binding.textViewStationName.setText(Utils.stationDisplayName(sitePort.getReferNo(), sitePort.getStationName()));
            binding.textViewConnectorName.setText(sitePort.getConnectorName());
            binding.textViewChargerType.setText(Utils.chargerType(context, sitePort.getChargerType()));
            binding.textViewInfo1.setText(String.format(context.getString(R.string.you_can_reserve_for_s), Utils.timeToHourMinute(context, AppConfig.CONFIG.getReservationTime())));
            binding.textViewInfo2.setText(String.format(context.getString(R.string.you_will_be_charged_s_for_reservation), Utils.fromHtml(sitePort.getCurrencySymbol()) + Utils.currencyFormat(sitePort.getReservationFee())));

            binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    dialog.cancel();
                    // Closes the dialog first, then sends the request using the static siteId and
                    // view models stored by the last constructor call.
                    stationViewModel.reservationRequest(context, new StationShort(siteId, sitePort), new Station.Port(sitePort), ocppViewModel, stationViewModel, commonViewModel);
                }
            });

            binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.avoidDoubleClick(v);
                    // Cancelling only closes the dialog; no request is sent.
                    dialog.cancel();
                }
            });

            dialog.show();

        } catch (Exception e) {
        }
    }

    public class BookSlotViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemBookSlotBinding layoutBinding;

        public BookSlotViewHolder(View itemView) {
            super(itemView);
            layoutBinding = LayoutItemBookSlotBinding.bind(itemView);
        }
    }
}
