/*
 * Shows the rating summary and the reviews for the station id in the "stationId" extra. onCreate
 * starts two ReviewViewModel requests, reviewGraph and reviewList. The graph observer fills in the
 * average and the total count, and the list observer inflates one row per review into a plain
 * LinearLayout. An empty list sets ErrorIdentifier(true); errors of the four checked kinds are
 * drawn over the list by Utils.errorHandler, and retry hides the panel and requests the list
 * again.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.RatingsAndReview;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ReviewViewModel;

import java.util.ArrayList;

/**
 * A station's ratings and reviews, opened from the station screen with "stationId": the rating
 * summary (average and number of ratings) and one row per review.
 */
public class RatingsAndReviewsActivity extends AppCompatActivity {

    private ReviewViewModel reviewViewModel;
    private CommonViewModel commonViewModel;
    /**
     * A missing extra gives 0. The id also filters out graph updates that belong to another
     * station.
     */
    private long stationId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        reviewViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        final LayoutErrorBinding layoutError = LayoutErrorBinding.bind(findViewById(R.id.layout));
        final LinearLayout layoutList = findViewById(R.id.layoutList);
        stationId = getIntent().getLongExtra("stationId", 0);

        reviewViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                layoutError.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
            }
        });
        reviewViewModel.getGraph().observe(this, new Observer<RatingsAndReview.Graph>() {
            @Override
            public void onChanged(RatingsAndReview.Graph graph) {
                // A graph for any other station id is ignored, so it cannot overwrite this
                // screen's summary.
                if (graph != null && graph.getStationId() == stationId) {
                    // The total is the sum of the per-bucket counts; for example, counts 4, 0, 2,
                    // 1 and 3 give 10.
                    int count = 0;
                    for (int i = 0; i < graph.getCountList().size(); i++) {
                        count = count + graph.getCountList().get(i).getCount();
                    }
                    ((TextView) findViewById(R.id.textViewAverageRatings)).setText(Utils.rating(graph.getAverageRating()));
                    ((TextView) findViewById(R.id.textViewTotalRatingCount)).setText(String.valueOf(count));
                }
            }
        });
        reviewViewModel.getReviewList().observe(this, new Observer<ArrayList<RatingsAndReview>>() {
            @Override
            public void onChanged(ArrayList<RatingsAndReview> list) {
                // Rows are rebuilt from scratch on every update, so a retry does not add
                // duplicates. Rows are not recycled, so every row of a long list is inflated at
                // once.
                layoutList.removeAllViews();
                for (RatingsAndReview review : list) {
                    View row = getLayoutInflater().inflate(R.layout.layout_item_review, layoutList, false);
                    ((TextView) row.findViewById(R.id.textViewName)).setText(review.getName());
                    ((RatingBar) row.findViewById(R.id.ratingBar)).setRating(review.getRating());
                    ((TextView) row.findViewById(R.id.textViewDate)).setText(Utils.localDate(review.getDate()));
                    ((TextView) row.findViewById(R.id.textViewComment)).setText(review.getReview());
                    layoutList.addView(row);
                }
                // An empty result raises ErrorIdentifier(true) for the error observer below.
                if (list.isEmpty()) {
                    reviewViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        });
        reviewViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    Utils.errorHandler(RatingsAndReviewsActivity.this, error, layoutList, layoutError.progress, layoutError.constraintLayoutError,
                            layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
                    // Reset after drawing, so the same error is not drawn again when LiveData
                    // redelivers its last value.
                    reviewViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });
        layoutError.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Hides the error panel and shows the list before refetching; only the list is
                // requested again, not the graph.
                layoutError.constraintLayoutError.setVisibility(View.GONE);
                layoutList.setVisibility(View.VISIBLE);
                reviewViewModel.reviewList(RatingsAndReviewsActivity.this, stationId, commonViewModel);
            }
        });

        // The graph and the list are fetched independently; only the list request takes
        // CommonViewModel.
        reviewViewModel.reviewGraph(this, stationId);
        reviewViewModel.reviewList(this, stationId, commonViewModel);
    }
}
