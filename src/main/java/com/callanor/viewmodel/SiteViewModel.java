package com.callanor.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.SiteResponse;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backs the site screen: the site with its stations, and live station data for the site's ports.
 * Setters use setValue and are meant for the main thread; Retrofit callbacks, which may run on a
 * worker thread, write with postValue.
 */
public class SiteViewModel extends ViewModel {
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    private MutableLiveData<SiteToStation> site = new MutableLiveData<>();
    private MutableLiveData<Station> ocppActiveTransactionDataForSite = new MutableLiveData<>();

    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    public LiveData<SiteToStation> getSite() {
        return site;
    }

    public LiveData<Station> getOcppActiveTransactionDataForSite() {
        return ocppActiveTransactionDataForSite;
    }

    /**
     * Loads the site named by filter.siteId. isAlert true drives progress and the error state;
     * false is the silent refresh the screen's polling runs from a worker thread, so then no
     * LiveData is written before the response and failures change nothing. Progress is cleared
     * before the site or an error is posted, since the screen ignores a site that arrives while
     * progress is true.
     */
    public void getSite(Context context, Filter filter, boolean isAlert) {
        if (Connectivity.isOnline(context)) {
            if (isAlert) {
                setProgress(true);
            }

            Call<SiteResponse.Site> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).getSite(filter);

            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();

            call.enqueue(new Callback<SiteResponse.Site>() {
                @Override
                public void onResponse(@NonNull Call<SiteResponse.Site> call, @NonNull Response<SiteResponse.Site> response) {
                    if (isAlert) {
                        progress.postValue(false);
                    }
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            site.postValue(response.body().getData());
                        } else if (isAlert) {
                            errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                        }
                    } else if (isAlert) {
                        errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SiteResponse.Site> call, @NonNull Throwable t) {
                    AppLogger.response(call, t, trace);
                    if (isAlert) {
                        progress.postValue(false);
                        if (t instanceof SocketTimeoutException) {
                            errorIdentifier.postValue(new ErrorIdentifier(false, false, true));
                        } else if (t instanceof IOException) {
                            errorIdentifier.postValue(new ErrorIdentifier(false, false, true));
                        } else {
                            errorIdentifier.postValue(new ErrorIdentifier(false, true, false));
                        }
                    }
                }
            });
        } else {
            if (isAlert) {
                setProgress(false);
                setErrorIdentifier(new ErrorIdentifier(true, false, false));
            }
        }
    }
}
