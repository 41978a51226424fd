/*
 * Binds SiteToStation.Station items into cards, and what each card shows depends on the layout id
 * the adapter was built with. The code has branches for three layouts: the standard station row,
 * the horizontal row and the favourite row. That id is read by the view holder, which looks up
 * only the views that layout has, and by onBindViewHolder, which decides which fields to fill.
 * Distance and address come first from the site-level SiteToStation, then the station's own values
 * replace them on the standard and favourite layouts. Ports go into a nested three-column grid.
 */
package com.callanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.FavouriteViewModel;

import java.util.ArrayList;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    private Context context;
    private int layoutRes;

    /**
     * Only the first constructor replaces this default instance, so with the other two the site
     * distance, unit and address read during binding come from this default-constructed object.
     */
    private SiteToStation siteToStation = new SiteToStation();
    private ArrayList<SiteToStation.Station> list = new ArrayList<>();
    /**
     * Passed to StationInfoActivity as the "isFromSite" extra; true only when a parent
     * SiteToStation was given.
     */
    private Boolean isFromSite;

    /**
     * Set only by the four-argument constructor; the favourite layout's remove button reports to
     * it, so a favourite-layout adapter must be built with this constructor.
     */
    private FavouriteViewModel favouriteViewModel;

    public StationAdapter(Context context, SiteToStation siteToStation, ArrayList<SiteToStation.Station> list, int layoutRes) {
        this.context = context;
        this.siteToStation = siteToStation;
        this.list = list;
        this.layoutRes = layoutRes;
        this.isFromSite = true;
    }

    public StationAdapter(Context context, ArrayList<SiteToStation.Station> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
        this.isFromSite = false;
    }

    public StationAdapter(Context context, ArrayList<SiteToStation.Station> list, int layoutRes, FavouriteViewModel favouriteViewModel) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
        this.favouriteViewModel = favouriteViewModel;
        this.isFromSite = false;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new StationViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, final int position) {

        final SiteToStation.Station station = new SiteToStation.Station(list.get(position));
        holder.textViewName.setText(Utils.stationDisplayName(station.getReferNo(), station.getName()));

        // The level icon and charger type label are filled only on the standard and horizontal
        // layouts.
        if (layoutRes == R.layout.layout_item_station || layoutRes == R.layout.layout_item_station_horizontal) {
            holder.imageViewLevel.setImageDrawable(Utils.chargerType(context, station.getChargerType(), station.getCapacity()));
            holder.textViewChargerType.setText(Utils.chargerTypeMiniView(context, station.getChargerType()));
        }

        if (layoutRes != R.layout.layout_item_station_horizontal) {
            // The site distance is formatted first, with a km suffix switched to mi when the site
            // unit matches AppKeyValue.MI. The standard and favourite layouts then overwrite it
            // with the station's own distance and unit, so only other non-horizontal layouts keep
            // the site value.
            String distance = String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.km_));
            if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(siteToStation.getDistance()), context.getString(R.string.mi_));
            }

            if (layoutRes == R.layout.layout_item_station) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.km_));
                if (station.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                    distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.mi_));
                }
            }

            // The favourite layout has no distance view, so the distance is appended to the rating
            // as "rating | distance".
            if (layoutRes == R.layout.layout_item_station_favourite) {
                distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.km_));
                if (station.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                    distance = String.format(context.getString(R.string.s_distance), Utils.distance(station.getDistance()), context.getString(R.string.mi_));
                }

                if (distance.length() > 0) {
                    holder.textViewRating.setText(Utils.rating(station.getRating()) + " | " + distance);
                } else {
                    holder.textViewRating.setText(Utils.rating(station.getRating()));
                }
            } else {
                if (distance.length() > 0) {
                    holder.textViewDistance.setText(distance);
                    holder.textViewDistance.setVisibility(View.VISIBLE);
                } else {
                    holder.textViewDistance.setVisibility(View.GONE);
                }
            }
        }

        if (layoutRes != R.layout.layout_item_station_horizontal) {
            // Hidden first so a recycled holder does not keep the previous item's address. A
            // non-empty site address is shown, and on the standard and favourite layouts a
            // non-empty station address replaces it.
            holder.textViewAddress.setVisibility(View.GONE);

            if (siteToStation.getAddress().length() > 0) {
                holder.textViewAddress.setText(Utils.fromHtml(siteToStation.getAddress()));
                holder.textViewAddress.setVisibility(View.VISIBLE);
            }

            if (layoutRes == R.layout.layout_item_station || layoutRes == R.layout.layout_item_station_favourite) {
                if (station.getAddress().length() > 0) {
                    holder.textViewAddress.setText(Utils.fromHtml(station.getAddress()));
                    holder.textViewAddress.setVisibility(View.VISIBLE);
                }
            }
        }

        if (layoutRes == R.layout.layout_item_station_favourite) {
            holder.imageButtonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position passed to this bind call.
                    favouriteViewModel.setSelectedPosition(position);
                }
            });
        }

        // The summary handed to PortAdapter; charger type and currency are copied from the station
        // only on the standard and favourite layouts.
        StationShort stationShort = new StationShort(siteToStation, station);
        if (layoutRes == R.layout.layout_item_station || layoutRes == R.layout.layout_item_station_favourite) {
            stationShort.setChargerType(station.getChargerType());
            stationShort.setCurrencyCode(station.getCurrencyCode());
            stationShort.setCurrencySymbol(station.getCurrencySymbol());
        }

        ArrayList<Station.Port> ports = new ArrayList<>();
        for (int i = 0; i < station.getPorts().size(); i++) {
            ports.add(new Station.Port(station.getPorts().get(i)));
        }

        holder.recyclerViewPort.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recyclerViewPort.setAdapter(new PortAdapter(context, stationShort, ports));
        holder.recyclerViewPort.setHasFixedSize(true);
        // The grid is rebuilt on every bind, and suppressing layout makes it ignore further layout
        // and scroll requests inside the card.
        holder.recyclerViewPort.suppressLayout(true);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // StationInfoActivity receives the isFromSite flag and the station id as extras.
                context.startActivity(new Intent(context, StationInfoActivity.class)
                        .putExtra("isFromSite", isFromSite)
                        .putExtra("stationId", station.getStationId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replace(SiteToStation.Station data, int position) {
        list.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * A non-static inner class, so it reads the adapter's layoutRes. Fields for views a layout
     * lacks stay null, which matches the layout checks in onBindViewHolder: the rating and remove
     * button exist only on the favourite layout, and the distance and address only on
     * non-horizontal ones.
     */
    public class StationViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private TextView textViewName, textViewAddress;
        private TextView textViewRating, textViewChargerType, textViewDistance;
        private RecyclerView recyclerViewPort;
        private ImageView imageViewLevel;
        private ImageButton imageButtonRemove;

        public StationViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);

            textViewName = itemView.findViewById(R.id.textViewName);

            if (layoutRes == R.layout.layout_item_station_favourite) {
                textViewRating = itemView.findViewById(R.id.textViewRating);
                imageButtonRemove = itemView.findViewById(R.id.imageButtonRemove);
            }

            if (layoutRes == R.layout.layout_item_station_horizontal) {
                textViewChargerType = itemView.findViewById(R.id.textViewChargerType);
            } else {
                textViewDistance = itemView.findViewById(R.id.textViewDistance);
                textViewChargerType = itemView.findViewById(R.id.textViewChargerType);
            }

            imageViewLevel = itemView.findViewById(R.id.imageViewLevel);

            if (layoutRes != R.layout.layout_item_station_horizontal) {
                textViewAddress = itemView.findViewById(R.id.textViewAddress);
            }

            recyclerViewPort = itemView.findViewById(R.id.recyclerViewPort);
        }
    }
}
