/*
 * Lists the user's favourite stations from FavouriteViewModel and lets each row be removed. load
 * shows the spinner and requests the list for the current GPS position; results refill the list
 * the StationAdapter was built around. A remove is reported through the view model's selected
 * position, which sends a favourite request for that station, and a returned favourite with a
 * non-zero station id starts a new load. Errors go to Utils.errorHandler, and the screen closes
 * when CommonViewModel names this class.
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
import com.callanor.model.Favourite;
import com.callanor.model.SiteToStation;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.FavouriteViewModel;

import java.util.ArrayList;

/**
 * The signed-in user's favourite stations: a row opens its station, its remove button takes it
 * off the list.
 */
public class FavoriteListActivity extends AppCompatActivity {

    private FavouriteViewModel favouriteViewModel;
    private CommonViewModel commonViewModel;
    private LayoutErrorBinding layoutError;
    private RecyclerView recyclerView;
    /**
     * Shared with the StationAdapter, so it is cleared and refilled in place; positions the
     * adapter reports index into it.
     */
    private ArrayList<SiteToStation.Station> list = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);
        favouriteViewModel = new ViewModelProvider(this).get(FavouriteViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        layoutError = LayoutErrorBinding.bind(findViewById(R.id.layout));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StationAdapter(this, list, R.layout.layout_item_station_favourite, favouriteViewModel));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutError.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                load();
            }
        });

        favouriteViewModel.getFavouriteList().observe(this, new Observer<ArrayList<SiteToStation.Station>>() {
            @Override
            public void onChanged(ArrayList<SiteToStation.Station> favourites) {
                list.clear();
                list.addAll(favourites);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        favouriteViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                // Every error value is passed on unfiltered, with null where other screens pass
                // the list view to hide or show.
                Utils.errorHandler(FavoriteListActivity.this, errorIdentifier, null, layoutError.progress, layoutError.constraintLayoutError,
                        layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
            }
        });
        // The remove button of a row: the server takes the station off, then the list reloads.
        favouriteViewModel.getSelectedPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // -1 means no pending remove; it is set back before the request so a redelivered
                // value cannot send the removal twice. A position of 2, for example, removes the
                // station id of the third row.
                if (position >= 0) {
                    favouriteViewModel.setSelectedPosition(-1);
                    favouriteViewModel.favourite(FavoriteListActivity.this, list.get(position).getStationId(), commonViewModel);
                }
            }
        });
        favouriteViewModel.getFavourite().observe(this, new Observer<Favourite>() {
            @Override
            public void onChanged(Favourite favourite) {
                // A station id of 0 counts as no result, so only an answered remove reloads the
                // list.
                if (favourite.getStationId() != 0) {
                    load();
                }
            }
        });
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                if (className.equalsIgnoreCase(FavoriteListActivity.class.getName())) {
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            }
        });
        load();
    }

    /**
     * Hides the error panel and shows the spinner before the request; a new GPSTracker is made on
     * each call, so retry and reload read the position at that moment.
     */
    private void load() {
        layoutError.constraintLayoutError.setVisibility(View.GONE);
        layoutError.progress.setVisibility(View.VISIBLE);
        GPSTracker gpsTracker = new GPSTracker(this);
        // This class's name is passed so that CommonViewModel can name this screen for closing.
        favouriteViewModel.favouriteList(this, gpsTracker.getLatitude(), gpsTracker.getLongitude(), commonViewModel, FavoriteListActivity.class.getName());
    }
}
