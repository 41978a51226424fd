/*
 * Loads the user's charging history through ChargingActivityViewModel and switches the screen
 * between a spinner, the graphs and list, and an error panel. A load starts at the end of onCreate
 * and again from the retry button, both with two empty string arguments. Each of the view model's
 * progress, graph, item and error LiveData drives one observer: the progress observer hides
 * everything else, and the graph and list observers ignore values that arrive while progress is
 * true. An empty item list is turned into an error value so the error observer can show the empty
 * state.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.adapter.ChargingActivityAdapter;
import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.ErrorIdentifier;
import com.callanor.ui.LineGraphFragment;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingActivityViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * The user's charging history: two graph pages (spent and energy per caption) and the list of
 * sessions, each of which opens its details. An empty history shows its message.
 */
public class ChargingActivityActivity extends AppCompatActivity {

    private ChargingActivityViewModel chargingActivityViewModel;
    private CommonViewModel commonViewModel;
    private LayoutErrorBinding layoutError;
    private View layoutList;
    private ViewPager2 viewPager;
    /**
     * The adapter is built once around this list object, so every update clears and refills it in
     * place; final keeps the reference the adapter holds from being replaced.
     */
    private final ArrayList<ChargingActivity.Item> list = new ArrayList<>();
    private ChargingActivityAdapter chargingActivityAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_activity);

        chargingActivityViewModel = new ViewModelProvider(this).get(ChargingActivityViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        layoutError = LayoutErrorBinding.bind(findViewById(R.id.layout));
        layoutList = findViewById(R.id.layoutList);
        viewPager = findViewById(R.id.viewPager);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chargingActivityAdapter = new ChargingActivityAdapter(this, list);
        recyclerView.setAdapter(chargingActivityAdapter);

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        layoutError.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                chargingActivityViewModel.getChargingActivity(ChargingActivityActivity.this, "", "", commonViewModel);
            }
        });

        chargingActivityViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                // Any progress change, start or stop, hides the list and the error panel; they
                // come back only through the list observer or Utils.errorHandler.
                layoutError.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
                layoutList.setVisibility(View.GONE);
                layoutError.constraintLayoutError.setVisibility(View.GONE);
            }
        });

        // Each graph page draws the data and type of its own LineGraphFragment.newInstance.
        chargingActivityViewModel.getGraphList().observe(this, new Observer<ArrayList<ChargingActivity.Graph>>() {
            @Override
            public void onChanged(ArrayList<ChargingActivity.Graph> graphList) {
                // Graph lists that arrive while loading are skipped; each accepted one gets a
                // freshly built page adapter and tab mediator.
                if (!chargingActivityViewModel.getProgress().getValue()) {
                    viewPager.setAdapter(new FragmentStateAdapter(ChargingActivityActivity.this) {
                        @NonNull
                        @Override
                        public Fragment createFragment(int position) {
                            // Position 0 is the spent graph and any other position, here only 1,
                            // the energy graph; both pages draw the same graphList.
                            return LineGraphFragment.newInstance(graphList, position == 0 ? "Spent" : "kWh");
                        }

                        @Override
                        public int getItemCount() {
                            return 2;
                        }
                    });
                    // The configuration callback sets nothing, so the tabs carry no title or icon
                    // of their own.
                    new TabLayoutMediator(findViewById(R.id.tabLayoutTabIndicator), viewPager,
                            new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                }
                            }).attach();
                }
            }
        });

        chargingActivityViewModel.getChargingActivityList().observe(this, new Observer<ArrayList<ChargingActivity.Item>>() {
            @Override
            public void onChanged(ArrayList<ChargingActivity.Item> items) {
                // Items that arrive during a load are skipped; accepted ones replace the list
                // contents and the adapter is told the whole set changed.
                if (!chargingActivityViewModel.getProgress().getValue()) {
                    list.clear();
                    list.addAll(items);
                    chargingActivityAdapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        layoutList.setVisibility(View.VISIBLE);
                    } else {
                        // An empty history is reported as an ErrorIdentifier built with true, so
                        // the error observer can show the empty message in place of the list.
                        chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                    }
                }
            }
        });

        chargingActivityViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                // Only these four failure kinds are handled; any other value, such as the empty
                // one set just below, is ignored.
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    Utils.errorHandler(ChargingActivityActivity.this, error, layoutList, layoutError.progress, layoutError.constraintLayoutError,
                            layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
                    // Replacing the handled error with an empty ErrorIdentifier keeps the same
                    // failure from being shown twice if the LiveData delivers its last value
                    // again.
                    chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });

        // The first load starts only after every observer is registered, so its progress, data and
        // error values all reach them.
        chargingActivityViewModel.getChargingActivity(this, "", "", commonViewModel);
    }
}
