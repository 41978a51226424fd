/*
 * Opens StationInfoActivity for a station, taps its rating card and builds the
 * RatingsAndReviewsActivity that the tap starts. It then checks the rating summary, each review's
 * row, or the empty-state message. setUp starts the backend, clears any stored user, launches the
 * home screen and signs in as Alex. Every station controller opened goes into a static list, and
 * tearDown destroys each one after the test.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callanor.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A station's ratings and reviews, opened from the station screen. */
@RunWith(RobolectricTestRunner.class)
public class RatingsAndReviewsTest {

    /** The station screens a test opened, closed after it so that none keeps polling into a later test. */
    private static final List<ActivityController<StationInfoActivity>> stations = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<StationInfoActivity> station : stations) {
            // Follows the lifecycle order pause, stop, destroy, so each station screen stops its
            // work before it is destroyed.
            station.pause().stop().destroy();
        }
        // Emptying the list keeps a later test from destroying these controllers a second time.
        stations.clear();
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        User.clear(RuntimeEnvironment.getApplication());
        AppStart.launchHome();
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the station screen, taps its rating card and opens the screen it starts. */
    private static RatingsAndReviewsActivity openReviews(long stationId) {
        ActivityController<StationInfoActivity> controller = Robolectric.buildActivity(StationInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationInfoActivity.class).putExtra("stationId", stationId)).setup();
        stations.add(controller);
        StationInfoActivity station = controller.get();
        // The chat button being shown marks the station as loaded, and the rating card is tapped
        // only after that.
        Backend.await(() -> station.findViewById(R.id.fabChat).isShown());
        station.findViewById(R.id.cardViewRating).performClick();
        Intent next = shadowOf(station).getNextStartedActivity();
        // The station screen may have started other activities before the tap, so earlier starts
        // are skipped until the reviews screen's intent turns up.
        while (!RatingsAndReviewsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(station).getNextStartedActivity();
        }
        return Robolectric.buildActivity(RatingsAndReviewsActivity.class, next).setup().get();
    }

    @Test
    public void showsTheRatingSummaryAndEachReviewNewestFirst() {
        RatingsAndReviewsActivity reviews = openReviews(1001);
        ViewGroup list = reviews.findViewById(R.id.layoutList);
        // Station 1001 has two reviews, and the rows arrive only after the backend answers.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("4.5", text(reviews.getWindow().getDecorView(), R.id.textViewAverageRatings));
        assertEquals("2", text(reviews.getWindow().getDecorView(), R.id.textViewTotalRatingCount));
        // Newest first puts Alex's review in row 0 and Sam's in row 1.
        assertEquals("Alex M.", text(list.getChildAt(0), R.id.textViewName));
        assertEquals("Quick start from the app.", text(list.getChildAt(0), R.id.textViewComment));
        assertEquals("Sam L.", text(list.getChildAt(1), R.id.textViewName));
    }

    @Test
    public void stationWithoutReviewsSaysSo() {
        RatingsAndReviewsActivity reviews = openReviews(2001);
        View error = reviews.findViewById(R.id.constraintLayoutError);
        // Station 2001 has no reviews, so the error layout is shown in place of the list.
        Backend.await(error::isShown);
        assertEquals(reviews.getString(R.string.record_not_found_in_ratings_reviews_list), text(error, R.id.textViewError));
    }
}
