/*
 * Searches stations for the "search" extra around the device's position and lists every station of
 * every returned site in one RecyclerView. onCreate creates a StationAdapter over the list field
 * once; each result is flattened into that same list, and the adapter is then notified. The
 * position comes from GPSTracker when it can get one and otherwise stays 0, 0. Retry reuses the
 * same search text and position.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.StationAdapter;
import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.SiteToStation;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * The stations matching the home screen's search text ("search"; empty lists all), one row each;
 * a row opens the station.
 */
public class SearchResultActivity extends AppCompatActivity {

    private StationViewModel stationViewModel;
    private LayoutErrorBinding layout;
    private RecyclerView recyclerView;
    /**
     * Owned by the adapter created in onCreate. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current results.
     */
    private ArrayList<SiteToStation.Station> list = new ArrayList<>();
    private String search;
    /**
     * Default position when there is no fix; searchStation then receives 0, 0.
     */
    private LatLng latLng = new LatLng(0.0, 0.0);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);
        // A missing extra becomes the empty string, so the search never receives null.
        search = getIntent().getStringExtra("search") == null ? "" : getIntent().getStringExtra("search");
        layout = LayoutErrorBinding.bind(findViewById(R.id.layout));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new StationAdapter(this, list, R.layout.layout_item_station));

        layout.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                stationViewModel.searchStation(SearchResultActivity.this, search, latLng);
            }
        });
        stationViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                layout.progress.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                // Every progress change hides the error panel, so starting a retry clears the old
                // error.
                layout.constraintLayoutError.setVisibility(View.GONE);
            }
        });
        stationViewModel.getSearchResult().observe(this, new Observer<ArrayList<SiteToStation>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation> sites) {
                // Example: two sites with 3 and 2 stations give a flat list of 5 rows, in site
                // order.
                list.clear();
                for (SiteToStation site : sites) {
                    list.addAll(site.getStations());
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.setVisibility(View.VISIBLE);
                // No stations after flattening raises ErrorIdentifier(true) for the error
                // observer.
                if (list.isEmpty()) {
                    stationViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        });
        stationViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                    Utils.errorHandler(SearchResultActivity.this, errorIdentifier, recyclerView, layout.progress, layout.constraintLayoutError, layout.imageViewError, layout.textViewError, layout.buttonErrorRetry);
                }
            }
        });

        GPSTracker gpsTracker = new GPSTracker(this);
        // canGetLocation is read only once here; the position is not updated later, and retry
        // reuses it.
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }
        stationViewModel.searchStation(this, search, latLng);
    }
}
