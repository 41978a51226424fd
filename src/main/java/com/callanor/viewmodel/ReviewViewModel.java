package com.callanor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.model.RatingsAndReview;

/**
 * Holds the rating summary of a station (average rating and the count per rating) for the
 * station screen. It starts without a value, so observers are not called until one is set.
 */
public class ReviewViewModel extends ViewModel {
    private MutableLiveData<RatingsAndReview.Graph> graph = new MutableLiveData<>();

    public LiveData<RatingsAndReview.Graph> getGraph() {
        return graph;
    }
}
