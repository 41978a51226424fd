/*
 * Turns each Station.TimeBasedPricing into a timing row and a price row. The currency symbol comes
 * from one StationShort shared by all rows, and the items are copied before use so missing fields
 * read as defaults.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.utils.Utils;

import java.util.ArrayList;

/**
 * One row per pricing period: "start - end" and the price in the station's currency, with
 * "/unit" when the period has a unit (e.g. "$0.30/kWh").
 */
public class TimeBasedPricingAdapter extends RecyclerView.Adapter<TimeBasedPricingAdapter.TimeBasedPricingViewHolder> {
    private Context context;
    /**
     * Only its currency symbol is read, and it is the same for every row.
     */
    private StationShort stationShort;
    private ArrayList<Station.TimeBasedPricing> list;

    public TimeBasedPricingAdapter(Context context, StationShort stationShort, ArrayList<Station.TimeBasedPricing> list) {
        this.context = context;
        this.stationShort = stationShort;
        this.list = list;
    }

    @NonNull
    @Override
    public TimeBasedPricingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeBasedPricingViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_time_based_pricing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeBasedPricingViewHolder holder, int position) {
        // The copy turns missing JSON fields into "" and 0.0.
        Station.TimeBasedPricing pricing = new Station.TimeBasedPricing(list.get(position));
        // Start and end are joined as given, so "08:00" and "18:00" give "08:00 - 18:00".
        holder.textViewTiming.setText(pricing.getStartTime() + " - " + pricing.getEndTime());
        String price = Utils.fromHtml(stationShort.getCurrencySymbol()) + Utils.currencyFormat(pricing.getPrice());
        // An empty unit, which the copy also produces for a missing one, leaves the bare price
        // with no slash.
        if (pricing.getPriceUnit().length() > 0) {
            // The raw unit goes through Utils.string with the context, and that result follows the
            // slash.
            price = price + "/" + Utils.string(context, pricing.getPriceUnit());
        }
        holder.textViewPrice.setText(price);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TimeBasedPricingViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewTiming;
        private TextView textViewPrice;

        public TimeBasedPricingViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewTiming = itemView.findViewById(R.id.textViewTiming);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
        }
    }
}
