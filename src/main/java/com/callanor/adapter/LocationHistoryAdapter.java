/*
 * Lists saved search locations. Tapping one hands it back to the screen that opened the search,
 * and the delete icon asks the common view model to remove it. The page string holds that calling
 * screen's class name and decides, in pick, whether the location goes back as a full postal
 * address or only as coordinates. Address pages get it through the user view model and a
 * broadcast, map pages through the common view model, and in both cases the search screen then
 * finishes.
 */
package com.callanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.EditProfileActivity;
import com.callanor.LocationSearchActivity;
import com.callanor.MapLocationPickerActivity;
import com.callanor.NearMeActivity;
import com.callanor.R;
import com.callanor.RFIDOrderActivity;
import com.callanor.RegisterActivity;
import com.callanor.TripPlannerActivity;
import com.callanor.databinding.LayoutItemSearchHistoryBinding;
import com.callanor.model.LocationAddress;
import com.callanor.model.LocationHistory;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationHistoryAdapter extends RecyclerView.Adapter<LocationHistoryAdapter.LocationHistoryViewHolder> {
    private Activity activity;
    private List<LocationHistory> locationHistoryList = new ArrayList<>();
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Compared case-insensitively with class names of known screens; a value matching none of them
     * makes pick do nothing.
     */
    private String page;
    /**
     * Passed unchanged to commonViewModel.setDestination when a map screen picks; address pages
     * ignore it.
     */
    private boolean destination;

    public LocationHistoryAdapter(Activity activity, List<LocationHistory> locationHistoryList, String page, boolean destination, UserViewModel userViewModel, CommonViewModel commonViewModel) {
        this.activity = activity;
        this.locationHistoryList = locationHistoryList;
        this.page = page;
        this.destination = destination;
        this.userViewModel = userViewModel;
        this.commonViewModel = commonViewModel;
    }

    @Override
    public LocationHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationHistoryViewHolder viewHolder, final int position) {

        final LocationHistory locationHistory = locationHistoryList.get(position);

        viewHolder.layoutBinding.textView.setText(Utils.fromHtml(locationHistory.getAddress()));

        viewHolder.layoutBinding.imageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Only sends the remove request with the entry id. This adapter's list is not
                // changed here, so the row stays until a new list is supplied.
                commonViewModel.removeFromLocationHistory(activity, locationHistory.getId(), commonViewModel);
            }
        });

        viewHolder.layoutBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                pick(locationHistory);
            }
        });
    }

    /**
     * Hands a saved location back to the screen that opened the search, as a tap on its row does.
     */
    public void pick(LocationHistory locationHistory) {
        // The register, edit profile and RFID order screens take a complete postal address.
        if (page.equalsIgnoreCase(RegisterActivity.class.getName()) || page.equalsIgnoreCase(EditProfileActivity.class.getName()) || page.equalsIgnoreCase(RFIDOrderActivity.class.getName())) {
            if (locationHistory.getAddressLine1().length() >= 2
                    && locationHistory.getAddressLine2().length() >= 2
                    && locationHistory.getCity().length() >= 2
                    && locationHistory.getState().length() >= 2
                    && locationHistory.getCountry().length() != 0
                    && locationHistory.getZipCode().length() >= 5) {

                userViewModel.setLocationAddress(new LocationAddress(locationHistory));
                // Sent after the address is stored in the view model; the broadcast action is the
                // search screen's class name.
                activity.sendBroadcast(new Intent(LocationSearchActivity.class.getName()));
                activity.finish();
            } else {
                // Opens the map picker at the saved coordinates with an empty place and the same
                // page, and this search screen stays open.
                activity.startActivity(new Intent(activity, MapLocationPickerActivity.class).putExtra("page", page).putExtra("place", "").putExtra("latitude", locationHistory.getLatitude()).putExtra("longitude", locationHistory.getLongitude()));
            }
        } else if (page.equalsIgnoreCase(NearMeActivity.class.getName()) || page.equalsIgnoreCase(TripPlannerActivity.class.getName())) {
            // The near-me and trip-planner screens need only coordinates, so no address fields are
            // checked on this path.
            commonViewModel.setLocationLatLng(new LatLng(locationHistory.getLatitude(), locationHistory.getLongitude()));
            commonViewModel.setDestination(destination);
            activity.finish();
        }
    }

    @Override
    public int getItemCount() {
        return locationHistoryList.size();
    }

    public class LocationHistoryViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemSearchHistoryBinding layoutBinding;

        public LocationHistoryViewHolder(View itemView) {
            super(itemView);
            layoutBinding = LayoutItemSearchHistoryBinding.bind(itemView);
        }
    }
}
