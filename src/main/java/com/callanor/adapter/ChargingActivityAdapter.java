/*
 * Shows past charging sessions as cards with the station reference, connector icon, total amount,
 * start date with duration, and energy delivered. Tapping a card stores that session in the static
 * DataStorage.chargingActivity and opens the session info screen. Its Intent carries no extras, so
 * the session travels only through that shared field.
 */
package com.callanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.ChargingActivityInfoActivity;
import com.callanor.R;
import com.callanor.databinding.LayoutItemChargingActivityBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.User;
import com.callanor.utils.DataStorage;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class ChargingActivityAdapter extends RecyclerView.Adapter<ChargingActivityAdapter.CardViewHolder> {
    private Context context;
    private ArrayList<ChargingActivity.Item> list = new ArrayList<>();

    public ChargingActivityAdapter(Context context, ArrayList<ChargingActivity.Item> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_charging_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {

        final ChargingActivity.Item item = list.get(position);

        holder.layoutBinding.textViewStationName.setText(item.getReferNo());
        holder.layoutBinding.imageViewConnector.setImageResource(Utils.connectorTypeResource(item.getConnectorType(), item.getChargerType()));
        // The currency symbol comes from User rather than from the item, so every row uses the
        // same symbol. It is passed through Utils.fromHtml before the formatted amount is
        // appended.
        holder.layoutBinding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(item.getTotalAmount()));
        // Puts two values in one label: the local start date, then the duration in parentheses.
        holder.layoutBinding.textViewDateTime.setText(Utils.localDate(item.getStartDate()) + " (" + Utils.time(context, item.getDuration()) + ")");
        holder.layoutBinding.textViewEnergyDelivered.setText(String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(item.getkWhUsed())));

        holder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Set before startActivity, so the field already holds this row's session when the
                // new screen is launched. A later tap on another card overwrites it.
                DataStorage.chargingActivity = item;
                context.startActivity(new Intent(context, ChargingActivityInfoActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemChargingActivityBinding layoutBinding;

        public CardViewHolder(View itemView) {
            super(itemView);
            layoutBinding = LayoutItemChargingActivityBinding.bind(itemView);
        }
    }
}
