/*
 * Shows the details of one charging site. It reads a site id and a JSON filter from the launching
 * intent, asks SiteViewModel for the site, and draws the result into an image slider, a horizontal
 * station carousel, a facility grid, opening hours, address and a port-availability badge.
 * LiveData observers drive the screen: a site with an id and at least one station gets a full
 * render through setData, while an empty result raises an error that Utils.errorHandler shows with
 * a retry button. Station updates from two OCPP streams go through setOCPPData, which patches the
 * matching station's ports and asks setData for a partial render that only recounts ports and
 * refreshes the carousel. The activity also handles photo upload through a camera-or-gallery sheet
 * followed by a crop step, and closes itself on a broadcast or a CommonViewModel close request.
 */
package com.callanor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.adapter.FacilityAdapter;
import com.callanor.adapter.SiteSliderPagerAdapter;
import com.callanor.adapter.SiteTimingAdapter;
import com.callanor.adapter.StationAdapter;
import com.callanor.custom.LinePagerIndicatorDecoration;
import com.callanor.databinding.ActivitySiteInfoBinding;
import com.callanor.databinding.LayoutBottomSheetImagePickerBinding;
import com.callanor.databinding.LayoutBottomSheetRecyclerViewBinding;
import com.callanor.model.CurrentScreen;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Filter;
import com.callanor.model.Image;
import com.callanor.model.SiteToStation;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppPermission;
import com.callanor.utils.Connectivity;
import com.callanor.utils.GPSTracker;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.ImageViewModel;
import com.callanor.viewmodel.SiteViewModel;
import com.callanor.viewmodel.StationViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SiteInfoActivity extends AppCompatActivity {
    private ActivitySiteInfoBinding binding;
    private SiteViewModel siteViewModel;
    private CommonViewModel commonViewModel;
    private ImageViewModel imageViewModel;
    private StationViewModel stationViewModel;

    /**
     * Read from the "siteId" intent extra, then copied into filter.siteId before the first fetch
     * and passed to every CurrentScreen report and image upload.
     */
    private long siteId;
    /**
     * Starts as a default-constructed instance so the adapters built in onCreate have lists to
     * bind before the first fetch returns. The site observer replaces it with a new SiteToStation
     * for each valid emission, and setOCPPData changes its station list in place.
     */
    private SiteToStation siteToStation = new SiteToStation();
    private SiteSliderPagerAdapter siteSliderPagerAdapter;
    private StationAdapter stationAdapter;
    /**
     * Kept as a field because the arrow buttons and the scroll listener in setData both query its
     * first and last completely visible positions.
     */
    private LinearLayoutManager linearLayoutManager;
    private FacilityAdapter facilityAdapter;
    /**
     * Shared by the image-picker sheet and the timings sheet. Each new sheet overwrites this
     * field, so the open handlers cancel whatever sheet it still holds before building another.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Holds the MediaStore row created for a camera capture, or the Uri returned by the gallery.
     * onActivityResult reads it after the other app returns, and it is the fallback upload source
     * when the crop result cannot be read.
     */
    private Uri imageUri;

    /**
     * Created in onResume only when DEVICE_TOKEN is empty and shut down in onPause. A shut-down
     * executor accepts no new tasks, so each resume builds a fresh one.
     */
    private ScheduledExecutorService workerSecond;

    /**
     * The user's position, sent with the site request. It stays at (0,0) when neither GPS nor the
     * intent supplies one, and setData treats (0,0) as unknown and blanks the distance text.
     */
    private LatLng latLng;
    /**
     * Request parameters for getSite. They are replaced by the intent's JSON in onCreate, after
     * which siteId, lat and lng are overwritten just before the first fetch.
     */
    Filter filter = new Filter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity uses it, so
        // every getString call in this class resolves against the context that helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four ViewModels are scoped to this activity, so they outlive configuration changes
        // and the observers registered below follow this activity's lifecycle.
        siteViewModel = new ViewModelProvider(this).get(SiteViewModel.class);
        imageViewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        commonViewModel= new ViewModelProvider(this).get(CommonViewModel.class);
        stationViewModel = new ViewModelProvider(this).get(StationViewModel.class);

        binding = ActivitySiteInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extras bundle makes getExtras() return null, and the resulting exception sends
        // the user back. onBackPressed finishes the activity, but the rest of onCreate still runs
        // on this instance.
        try {
            siteId = getIntent().getExtras().getLong("siteId");
            filter = new Gson().fromJson(getIntent().getExtras().getString("filter"), Filter.class);
        } catch (Exception e) {
            onBackPressed();
        }

        // (0,0) is the "no location" marker; GPS or the intent coordinate may replace it further
        // down.
        latLng = new LatLng(0d, 0d);

        // The slider starts on the placeholder site's image list. setData builds a new adapter
        // once a loaded site has images.
        siteSliderPagerAdapter = new SiteSliderPagerAdapter(this, siteToStation.getImages());
        binding.viewPagerSlider.setAdapter(siteSliderPagerAdapter);
        binding.viewPagerSlider.endFakeDrag();
        // The configuration strategy leaves every tab empty, so the TabLayout only marks which
        // slider page is showing.
        final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayoutTabIndicator, binding.viewPagerSlider,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    }
                });
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, which is why the
        // adapter is set above first.
        tabLayoutMediator.attach();

        // The horizontal, non-reversed layout makes the stations a carousel that the arrow buttons
        // step through one item at a time.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewStation.setLayoutManager(linearLayoutManager);
        stationAdapter = new StationAdapter(this, siteToStation, siteToStation.getStations(), R.layout.layout_item_station_horizontal);
        binding.recyclerViewStation.setAdapter(stationAdapter);
        binding.recyclerViewStation.hasFixedSize();
        stationAdapter.notifyDataSetChanged();

        facilityAdapter = new FacilityAdapter(this, siteToStation.getFacilities());
        binding.recyclerViewFacility.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerViewFacility.hasFixedSize();
        facilityAdapter.notifyDataSetChanged();

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        // Retry repeats the initial request with the same filter and the same final argument
        // (true). The polling loop in onResume passes false instead.
        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                siteViewModel.getSite(SiteInfoActivity.this, filter, true);
            }
        });

        // With permission granted, setting the imagePicker LiveData lets its observer open the
        // sheet. Without it, a permission request is made, and onRequestPermissionsResult opens
        // the picker directly once it is granted.
        binding.imageButtonUploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                if (AppPermission.accessImageMediaPermission(SiteInfoActivity.this)) {
                    imageViewModel.setImagePicker(true);
                } else {
                    AppPermission.requestAccessImageMediaPermission(SiteInfoActivity.this);
                }
            }
        });

        // The timings sheet opens only for sites that are not open 24x7. Only the non-24x7 branch
        // of setData pads siteTimings to one entry per day, which is the list the sheet shows.
        binding.textViewTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.cancel();
                }
                if (!siteToStation.getOpen24x7()) {
                    siteTiming(SiteInfoActivity.this);
                }
            }
        });

        binding.imageButtonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // (0,0) is treated as "no coordinates". Otherwise a geo URI centres the map and
                // drops a pin at the same point: latitude 12.5 and longitude 77.25 give
                // "geo:12.5,77.25?q=12.5,77.25".
                if (siteToStation.getLatitude() == 0 && siteToStation.getLongitude() == 0) {
                    Alert.snackbarOk(v, SiteInfoActivity.this.getString(R.string.geo_coordinates_not_available));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + siteToStation.getLatitude() + "," + siteToStation.getLongitude() + "?q=" + siteToStation.getLatitude() + "," + siteToStation.getLongitude()));
                    startActivity(intent);
                }
            }
        });

        binding.imageButtonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Steps one item left of the first fully visible station. The > 0 guard does
                // nothing at the start of the list, and it also does nothing when no item is fully
                // visible, because the position is then RecyclerView.NO_POSITION (-1).
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    binding.recyclerViewStation.smoothScrollToPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                }
            }
        });

        binding.imageButtonForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Steps one item past the last fully visible station. With 5 stations and item 2
                // last fully visible, the carousel scrolls to 3; once item 4 is fully visible,
                // nothing happens.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < siteToStation.getStations().size() - 1) {
                    binding.recyclerViewStation.smoothScrollToPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
                }
            }
        });

        // Hidden until setData finds a site id above zero.
        binding.fabChat.setVisibility(View.GONE);
        binding.fabChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alert.needHelpAlert(SiteInfoActivity.this);
            }
        });

        // Gives the progress LiveData a value before any observer reads it. The site observer and
        // setOCPPData unbox getProgress().getValue(), and the enclosing try blocks would swallow a
        // null there.
        siteViewModel.setProgress(false);
        siteViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }
                    // Whatever the flag says, both the content and the error layout are hidden
                    // here. The content comes back only when the site observer renders, and the
                    // error layout only through Utils.errorHandler.
                    binding.scrollView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });

        siteViewModel.getSite().observe(this, new Observer<SiteToStation>() {
            @Override
            public void onChanged(SiteToStation site) {
                try {
                    // Emissions that arrive while loading is in progress are ignored. A site with
                    // an id above zero and at least one station is copied and fully rendered
                    // (isOnlineUpdate false). Each polled refresh also comes through here and so
                    // re-renders everything.
                    if (!siteViewModel.getProgress().getValue() && site != null) {
                        if (site.getId() > 0) {
                            if (site.getStations().size() > 0) {
                                siteToStation = new SiteToStation(site);
                                setData(SiteInfoActivity.this, false);
                                binding.scrollView.setVisibility(View.VISIBLE);
                            } else {
                                // Sites with no stations, and sites with no id, raise an error
                                // only while the device is online. Offline, nothing is shown from
                                // this observer and the progress observer's hidden state remains.
                                if (Connectivity.isOnline(SiteInfoActivity.this)) {
                                    siteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                                }
                            }
                        } else {
                            if (Connectivity.isOnline(SiteInfoActivity.this)) {
                                siteViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        siteViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                try {
                    // Any one of the four flags hands the views to Utils.errorHandler. The value
                    // is then replaced with a fresh ErrorIdentifier, and that emission passes back
                    // through this observer and shows nothing unless one of the four flags is set
                    // on it.
                    if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                        Utils.errorHandler(SiteInfoActivity.this, error, binding.scrollView, binding.layout_2.progress, binding.layout_2.constraintLayoutError,
                                binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        siteViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }
                } catch (Exception e) {
                }
            }
        });

        // Starting at false keeps the newly registered observer from opening the picker sheet as
        // soon as the screen appears.
        imageViewModel.setImagePicker(false);
        imageViewModel.getImagePicker().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean imagePicker) {
                try {
                    if (imagePicker) {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.cancel();
                        }
                        imagePicker(SiteInfoActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });

        imageViewModel.getImage().observe(this, new Observer<Image>() {
            @Override
            public void onChanged(Image image) {
                try {
                    // Only a returned image with an id above zero counts as a success. Any other
                    // emission is ignored silently.
                    if (image.getId() > 0) {
                        Alert.alertCustomDone(SiteInfoActivity.this, AppKeyValue.SUCCESS,
                                SiteInfoActivity.this.getString(R.string.site_image_uploaded_successfully));
                    }
                } catch (Exception e) {
                }
            }
        });

        // Both OCPP streams, one per station and one per site, feed the same merge in setOCPPData.
        stationViewModel.getOcppActiveTransactionData().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station station) {
                setOCPPData(station);
            }
        });

        siteViewModel.getOcppActiveTransactionDataForSite().observe(this, new Observer<Station>() {
            @Override
            public void onChanged(Station station) {
                setOCPPData(station);
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String closeActivityClassName) {
                try {
                    // Matches the requested class name case-insensitively. The value is reset to
                    // an empty string before finishing, so that reset emission no longer matches.
                    if(closeActivityClassName.equalsIgnoreCase(StationInfoActivity.class.getName())){
                        commonViewModel.setCloseActivityClassName("");
                        SiteInfoActivity.this.finish();
                    }
                }catch (Exception e){
                }
            }
        });

        GPSTracker gpsTracker = new GPSTracker(this);
        // GPS is the first source of location. It is used only when the tracker reports it can get
        // one.
        if (gpsTracker.canGetLocation) {
            latLng = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        try {
            // A non-zero coordinate passed in the intent overrides GPS. If the extra is absent or
            // unparsable, the exception is swallowed and the GPS value, or (0,0), stays in place.
            LatLng mapCoordinate = new Gson().fromJson(getIntent().getExtras().getString("latLng"), LatLng.class);
            if (mapCoordinate.latitude != 0 || mapCoordinate.longitude != 0) {
                latLng = new LatLng(mapCoordinate.latitude, mapCoordinate.longitude);
            }
        } catch (Exception e) {
        }

        // These fields are written after the location is settled, so the initial request, the
        // retry button and every poll all send the same site id and coordinates.
        filter.siteId = siteId;
        filter.lat = latLng.latitude;
        filter.lng = latLng.longitude;
        siteViewModel.getSite(this, filter, true);

        // Reports entering this screen only when DEVICE_TOKEN is non-empty. onDestroy sends the
        // same CurrentScreen with the final flag set to true.
        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(siteId, 0L, 0L, "", AppKeyValue.SITE_INFO), false);
        }

        // Any broadcast whose action is this class's full name reaches broadcastReceiver below.
        // onDestroy unregisters it.
        registerReceiver(broadcastReceiver, new IntentFilter(SiteInfoActivity.class.getName()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera results carry no Uri to read here, so the row created in imagePicker is cropped.
        // Gallery results supply the Uri through data. A null data makes getData throw, which
        // shows the generic error.
        if (requestCode == AppKeyValue.CAMERA_REQUEST && resultCode == RESULT_OK) {
            startCropImageActivity(imageUri);
        } else if (requestCode == AppKeyValue.GALLERY_REQUEST && resultCode == RESULT_OK) {
            try {
                imageUri = data.getData();
                startCropImageActivity(imageUri);
            } catch (Exception e) {
                Alert.alertCustomDone(SiteInfoActivity.this, null, getString(R.string.something_went_wrong));
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Uploads the cropped file, with the MIME type looked up from the original Uri, for
            // this siteId. If the crop result cannot be read, the uncropped imageUri is uploaded
            // instead.
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                imageViewModel.uploadStationImage(this, result.getUri(), getContentResolver().getType(result.getOriginalUri()), siteId, 0L, commonViewModel);
            } catch (Exception e) {
                imageViewModel.uploadStationImage(this, imageUri, getContentResolver().getType(imageUri), siteId, 0L, commonViewModel);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant opens the picker at once, and a denial
        // shows a permission alert that carries the same request code.
        if (requestCode == AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST && permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker(SiteInfoActivity.this);
            } else {
                Alert.alertPermission(SiteInfoActivity.this,
                        getString(R.string.permission_required_for_uploading_images), AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only while DEVICE_TOKEN is empty. The first refresh fires one interval
        // after resume, not immediately.
        if (AppKeyValue.DEVICE_TOKEN.length() == 0) {
            workerSecond = Executors.newSingleThreadScheduledExecutor();
            final Runnable mStatusChecker2 = new Runnable() {
                @Override
                public void run() {
                    // The task queues its next run before fetching, so the following poll is
                    // already scheduled even if getSite throws. Polls pass false as the last
                    // argument, unlike the initial load and retry.
                    workerSecond.schedule(this, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
                    siteViewModel.getSite(SiteInfoActivity.this, filter, false);
                }
            };
            workerSecond.schedule(mStatusChecker2, AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null before the first polling resume, or whenever DEVICE_TOKEN was non-empty at resume
        // time.
        if (workerSecond != null) {
            workerSecond.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is swallowed here.
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }

        if (AppKeyValue.DEVICE_TOKEN.length() > 0) {
            commonViewModel.currentScreen(this, new CurrentScreen(siteId, 0L, 0L, "", AppKeyValue.SITE_INFO), true);
        }
    }

    /**
     * isOnlineUpdate false is a full render of every section. true, used by setOCPPData, skips
     * everything except the port badge and the station adapter's refresh.
     */
    private void setData(Context context, boolean isOnlineUpdate) {
        if (!isOnlineUpdate) {
            if (siteToStation.getId() > 0) {
                binding.fabChat.setVisibility(View.VISIBLE);
            } else {
                binding.fabChat.setVisibility(View.GONE);
            }

            if (User.session()) {
                binding.imageButtonUploadPic.setVisibility(View.VISIBLE);
            } else {
                binding.imageButtonUploadPic.setVisibility(View.GONE);
            }

            // With images, the slider gets a new adapter and a freshly attached indicator. Without
            // any, the indicator is hidden and a static station drawable fills the slider's
            // background.
            if (siteToStation.getImages().size() > 0) {
                siteSliderPagerAdapter = new SiteSliderPagerAdapter(context, siteToStation.getImages());
                binding.viewPagerSlider.setAdapter(siteSliderPagerAdapter);
                siteSliderPagerAdapter.notifyDataSetChanged();
                binding.viewPagerSlider.endFakeDrag();
                final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayoutTabIndicator, binding.viewPagerSlider,
                        new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                            }
                        });
                tabLayoutMediator.attach();
                Utils.setTabLayoutItemMargin(binding.tabLayoutTabIndicator);
                binding.tabLayoutTabIndicator.setVisibility(View.VISIBLE);
                binding.viewPagerSlider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_dark));
            } else {
                binding.tabLayoutTabIndicator.setVisibility(View.GONE);
                binding.viewPagerSlider.setBackgroundResource(R.drawable.img_station);
            }

            //Standard Org Logo
            binding.imageViewOperatedBy.setVisibility(View.GONE);
            binding.textViewOperatedBy.setVisibility(View.GONE);
            // Branding order: an operator logo URL first; then the operator's name as text, but
            // only when it differs from AppConfig.ORG_NAME (ignoring case); otherwise the default
            // drawable. The image view falls back to img_operated_by if the logo fails to load.
            if (siteToStation.getOperatorLogo().length() > 0) {
                binding.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(siteToStation.getOperatorLogo()).placeholder(R.drawable.img_empty_operated_by).error(R.drawable.img_operated_by).into(binding.imageViewOperatedBy);
            } else if (siteToStation.getOperatorName().length() > 0 && !siteToStation.getOperatorName().equalsIgnoreCase(AppConfig.ORG_NAME)) {
                binding.textViewOperatedBy.setVisibility(View.VISIBLE);
                binding.textViewOperatedBy.setText(String.format(getString(R.string.operated_by_s), siteToStation.getOperatorName()));
            } else {
                binding.imageViewOperatedBy.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.img_operated_by).into(binding.imageViewOperatedBy);
            }

            binding.textViewSiteName.setText(Utils.fromHtml(siteToStation.getName()));

            binding.textViewAccess.setVisibility(View.GONE);
            // The access line appears only when at least one of the public, private or fleet flags
            // is set.
            if (siteToStation.getPublicAccess() || siteToStation.getPrivateAccess() || siteToStation.getFleetAccess()) {
                binding.textViewAccess.setText(Utils.access(context, siteToStation.getPublicAccess(), siteToStation.getPrivateAccess(), siteToStation.getFleetAccess()));
                binding.textViewAccess.setVisibility(View.VISIBLE);
            }

            // An unknown location blanks the distance. Otherwise the unit is "mi" when the site's
            // unit equals AppKeyValue.MI (ignoring case) and "km" for any other value, and " | "
            // is appended to separate it from the timing text.
            if (latLng.latitude == 0 && latLng.longitude == 0) {
                binding.textViewDistance.setText("");
            } else {
                if (siteToStation.getDistanceUnit().equalsIgnoreCase(AppKeyValue.MI)) {
                    binding.textViewDistance.setText(String.format(context.getString(R.string.s_distance),
                            Utils.distance(siteToStation.getDistance()), context.getString(R.string.mi_)) + " | ");
                } else {
                    binding.textViewDistance.setText(String.format(context.getString(R.string.s_distance),
                            Utils.distance(siteToStation.getDistance()), context.getString(R.string.km_)) + " | ");
                }
            }
            // Open-24x7 sites show the fixed 24-hours label and keep their timing list exactly as
            // received.
            if (siteToStation.getOpen24x7()) {
                binding.textViewTiming.setText(getString(R.string._24_hours));
            } else {
                ArrayList<SiteToStation.SiteTiming> siteTimings = new ArrayList<>();
                List<String> dayList = Arrays.asList(context.getResources().getStringArray(R.array.list_of_day));
                int weekNo = 0;
                // Builds exactly one entry per day in list_of_day, numbered from 1 because weekNo
                // is incremented first. For each day the first server entry with that day position
                // wins, and missing days get a new SiteTiming(weekNo). With 7 days and server
                // entries only for days 1 and 3, the result has 7 entries, with defaults on days 2
                // and 4 to 7. Entries whose position is outside 1..n are dropped.
                while (weekNo < dayList.size()) {
                    ++weekNo;
                    SiteToStation.SiteTiming siteTiming = new SiteToStation.SiteTiming(weekNo);
                    for (int index = 0; index < siteToStation.getSiteTimings().size(); index++) {
                        if (siteToStation.getSiteTimings().get(index).getDayPosition() == weekNo) {
                            siteTiming = siteToStation.getSiteTimings().get(index);
                            break;
                        }
                    }
                    siteTimings.add(siteTiming);
                }
                siteToStation.setSiteTimings(siteTimings);
                binding.textViewTiming.setText(Utils.siteCurrentTiming(context, siteToStation.getSiteTimings(), Calendar.getInstance()));
                // When the computed text equals the "closed" string, ignoring case, the text and
                // its info icon turn red; any other text uses the secondary colour.
                if (binding.textViewTiming.getText().toString().equalsIgnoreCase(getString(R.string.closed))) {
                    binding.textViewTiming.setTextColor(Utils.getColor(context, R.color.red));
                    binding.textViewTiming.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            Utils.getFilteredDrawable(context, R.drawable.ic_context_info, R.color.red), null);
                } else {
                    binding.textViewTiming.setTextColor(Utils.getColor(context, R.color.secondary));
                    binding.textViewTiming.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            Utils.getFilteredDrawable(context, R.drawable.ic_context_info, R.color.secondary), null);
                }
            }
            binding.textViewAddress.setText(Utils.fromHtml(siteToStation.getAddress()));
            binding.textViewAddress.setVisibility(View.GONE);
            binding.imageButtonMap.setVisibility(View.GONE);
            // The address and the map button are shown only for a non-empty address, though the
            // address text is set either way.
            if (siteToStation.getAddress().length() > 0) {
                binding.textViewAddress.setVisibility(View.VISIBLE);
                binding.imageButtonMap.setVisibility(View.VISIBLE);
            }
            binding.textViewLandMark.setVisibility(View.GONE);
            // The landmark line is shown only when the site has a landmark.
            if (siteToStation.getLandMark().length() > 0) {
                binding.textViewLandMark.setVisibility(View.VISIBLE);
                binding.textViewLandMark.setText(String.format(context.getString(R.string.landmark_s), siteToStation.getLandMark()));
            }
        }

        // Every port counts toward the total. AVAILABLE, RESERVED and REMOVED count as available;
        // CHARGING and PLANNED as charging; BLOCKED as blocked. Any other status is counted only
        // in the total. Statuses are compared ignoring case.
        int totalPortCount = 0;
        int availablePortCount = 0;
        int chargingPortCount = 0;
        int blockedPortCount = 0;

        for (int stationPosition = 0; stationPosition < siteToStation.getStations().size(); stationPosition++) {
            if (siteToStation.getStations().get(stationPosition).getPorts().size() > 0) {
                totalPortCount = totalPortCount + siteToStation.getStations().get(stationPosition).getPorts().size();
                for (int portPosition = 0; portPosition < siteToStation.getStations().get(stationPosition).getPorts().size(); portPosition++) {
                    if (siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.AVAILABLE) ||
                            siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.RESERVED) ||
                            siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.REMOVED)) {
                        availablePortCount = availablePortCount + 1;
                    } else if (siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.CHARGING) ||
                            siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.PLANNED)) {
                        chargingPortCount = chargingPortCount + 1;
                    } else if (siteToStation.getStations().get(stationPosition).getPorts().get(portPosition).getStatus().equalsIgnoreCase(AppKeyValue.BLOCKED)) {
                        blockedPortCount = blockedPortCount + 1;
                    }
                }
            }
        }

        // The badge shows the first non-zero group in the order available, charging, blocked. With
        // 5 ports where 1 is available and 2 are charging, it reads 1 of 5 available. With none in
        // any group it reads 5 of 5 unavailable; a site with no ports gets 0 of 0.
        if (availablePortCount > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s),
                    availablePortCount, totalPortCount, Utils.portStatus(context, AppKeyValue.AVAILABLE, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.available_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.available));
        } else if (chargingPortCount > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s),
                    chargingPortCount, totalPortCount, Utils.portStatus(context, AppKeyValue.CHARGING, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.charging_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.charging));
        } else if (blockedPortCount > 0) {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s),
                    blockedPortCount, totalPortCount, Utils.portStatus(context, AppKeyValue.BLOCKED, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.blocked_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.blocked));
        } else {
            binding.textViewPorts.setText(String.format(getString(R.string.d_of_d_s),
                    totalPortCount, totalPortCount, Utils.portStatus(context, AppKeyValue.UNAVAILABLE, false)));
            binding.textViewPorts.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_rectangle, R.color.inoperative_transparent));
            binding.textViewPorts.setTextColor(Utils.getColor(context, R.color.inoperative));
        }

        // A full render binds a new adapter to the current station list. The OCPP path only
        // notifies the adapter that is already bound.
        if (!isOnlineUpdate) {
            stationAdapter = new StationAdapter(this, siteToStation, siteToStation.getStations(), R.layout.layout_item_station_horizontal);
            binding.recyclerViewStation.setAdapter(stationAdapter);
        }
        stationAdapter.notifyDataSetChanged();

        // The snap helper, decoration and scroll listener are attached once, on the first full
        // render (the snap helper throws if attached again), never on OCPP updates.
        if (!isOnlineUpdate && binding.recyclerViewStation.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(binding.recyclerViewStation);
            binding.recyclerViewStation.addItemDecoration(new LinePagerIndicatorDecoration(context));
            binding.recyclerViewStation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The backward arrow greys out and is disabled while the first station is
                    // completely visible, and turns active again as soon as it is not.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.imageButtonBackward.setEnabled(false);
                        binding.imageButtonBackward.setBackgroundResource(R.drawable.button_gray_transparent);
                        binding.imageButtonBackward.setImageTintList(Utils.colorStateList(context, R.color.gray_light));
                    } else {
                        binding.imageButtonBackward.setEnabled(true);
                        binding.imageButtonBackward.setBackgroundResource(R.drawable.button_secondary_transparent);
                        binding.imageButtonBackward.setImageTintList(Utils.colorStateList(context, R.color.secondary));
                    }

                    // The forward arrow greys out when the first completely visible item is the
                    // last station, for example index 4 of 5 stations, and is active otherwise.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == siteToStation.getStations().size() - 1) {
                        binding.imageButtonForward.setEnabled(false);
                        binding.imageButtonForward.setBackgroundResource(R.drawable.button_gray_transparent);
                        binding.imageButtonForward.setImageTintList(Utils.colorStateList(context, R.color.gray_light));
                    } else {
                        binding.imageButtonForward.setEnabled(true);
                        binding.imageButtonForward.setBackgroundResource(R.drawable.button_secondary_transparent);
                        binding.imageButtonForward.setImageTintList(Utils.colorStateList(context, R.color.secondary));
                    }
                }
            });
        }

        // The rest of a full render runs every time, never on OCPP updates.
        if (!isOnlineUpdate) {
            // With fewer than two stations there is nothing to step through, so both arrows are
            // disabled. Otherwise both start enabled until the scroll listener updates them from
            // the visible positions.
            if (siteToStation.getStations().size() < 2) {
                binding.imageButtonBackward.setEnabled(false);
                binding.imageButtonForward.setEnabled(false);
                binding.imageButtonBackward.setBackgroundResource(R.drawable.button_gray_transparent);
                binding.imageButtonForward.setBackgroundResource(R.drawable.button_gray_transparent);
                binding.imageButtonBackward.setImageTintList(Utils.colorStateList(context, R.color.gray_light));
                binding.imageButtonForward.setImageTintList(Utils.colorStateList(context, R.color.gray_light));
            } else {
                binding.imageButtonBackward.setEnabled(true);
                binding.imageButtonForward.setEnabled(true);
                binding.imageButtonBackward.setBackgroundResource(R.drawable.button_secondary_transparent);
                binding.imageButtonForward.setBackgroundResource(R.drawable.button_secondary_transparent);
                binding.imageButtonBackward.setImageTintList(Utils.colorStateList(context, R.color.secondary));
                binding.imageButtonForward.setImageTintList(Utils.colorStateList(context, R.color.secondary));
            }

            // The parking entry always comes first in the facility list and reads "free" unless a
            // parking price is set.
            ArrayList<Image> facilityList = new ArrayList<>();
            Image freeIcon = new Image();
            freeIcon.setDrawable(R.drawable.ic_parking);
            freeIcon.setDisplayName(getString(R.string.free));
            binding.textViewParkingPriceDescription.setVisibility(View.GONE);
            // A paid site's label is the currency symbol followed by Utils.currencyFormat of the
            // price, with "/" and the parking-type label appended when Utils.string resolves that
            // type to a non-empty text. The asterisked note appears for paid parking only when the
            // type is "Other", and for free parking whenever notes exist.
            if (siteToStation.getParkingPrice() > 0) {
                if (Utils.string(context, siteToStation.getParkingType()).length() > 0) {
                    freeIcon.setDisplayName(Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getParkingPrice())
                            + "/" + Utils.string(context, siteToStation.getParkingType()));
                } else {
                    freeIcon.setDisplayName(Utils.fromHtml(siteToStation.getCurrencySymbol()) + Utils.currencyFormat(siteToStation.getParkingPrice()));
                }
                if (siteToStation.getParkingType().equalsIgnoreCase("Other")
                        && siteToStation.getParkingPriceNotes().length() > 0) {
                    binding.textViewParkingPriceDescription.setText("* " + siteToStation.getParkingPriceNotes());
                    binding.textViewParkingPriceDescription.setVisibility(View.VISIBLE);
                }
            } else {
                if (siteToStation.getParkingPriceNotes().length() > 0) {
                    binding.textViewParkingPriceDescription.setText("* " + siteToStation.getParkingPriceNotes());
                    binding.textViewParkingPriceDescription.setVisibility(View.VISIBLE);
                }
            }

            facilityList.add(freeIcon);
            // The ADA entry appears only when the site has ADA text, and that text becomes its
            // label.
            if (siteToStation.getAda().length() > 0) {
                Image adaIcon = new Image();
                adaIcon.setDrawable(R.drawable.ic_ada);
                adaIcon.setDisplayName(siteToStation.getAda());
                facilityList.add(adaIcon);
            }

            // Server facilities are copied into Image objects and kept only when they have a
            // non-empty image, so an entry without an icon is dropped.
            for (int facilityPosition = 0; facilityPosition < siteToStation.getFacilities().size(); facilityPosition++) {
                Image facility = new Image(siteToStation.getFacilities().get(facilityPosition));
                if (facility.getImage().length() > 0) {
                    facilityList.add(facility);
                }
            }

            // A new adapter is bound on each full render, which replaces the empty one built in
            // onCreate.
            facilityAdapter = new FacilityAdapter(context, facilityList);
            binding.recyclerViewFacility.setAdapter(facilityAdapter);
            facilityAdapter.notifyDataSetChanged();

            // MARK:- Disclaimer
            binding.textViewTC.setText(String.format(getString(R.string.s_station_tc), getString(R.string.app_name)));
        }
    }

    private void setOCPPData(Station stationData) {
        try {
            // Updates are ignored while a load is in progress, when the station is null, or before
            // a site with an id and stations has been loaded.
            if (!siteViewModel.getProgress().getValue() && stationData != null) {
                if (siteToStation != null && siteToStation.getId() > 0 && siteToStation.getStations().size() > 0) {
                    ArrayList<SiteToStation.Station> stations = siteToStation.getStations();
                    for (int position = 0; position < stations.size(); position++) {
                        // Each station whose stationId equals the incoming id gets its capacity,
                        // charger type, mode and a rebuilt port list. If an exception occurs
                        // partway through, the fields already set stay on that station, its old
                        // ports remain, and no render happens.
                        if (stationData.getId().equals(stations.get(position).getStationId())) {
                            SiteToStation.Station station = stations.get(position);
                            station.setCapacity(stationData.getCapacity());
                            station.setChargerType(stationData.getChargerType());
                            station.setStationMode(stationData.getStationMode());

                            ArrayList<SiteToStation.Station.Port> ports = new ArrayList<>();
                            for (int index = 0; index < stationData.getPorts().size(); index++) {
                                SiteToStation.Station.Port port = new SiteToStation.Station.Port();
                                port.setId(stationData.getPorts().get(index).getId());
                                port.setPortPrice(stationData.getPorts().get(index).getPortPrice());
                                port.setPortPriceUnit(stationData.getPorts().get(index).getPortPriceUnit());
                                port.setPortPrice1(stationData.getPorts().get(index).getPortPrice1());
                                port.setPortPriceUnit1(stationData.getPorts().get(index).getPortPriceUnit1());
                                port.setPortPrice2(stationData.getPorts().get(index).getPortPrice2());
                                port.setPortPriceUnit2(stationData.getPorts().get(index).getPortPriceUnit2());
                                // The connector's name becomes the port's connector type, its
                                // display name fills both connectorName and displayName, and the
                                // status string is taken from the nested status object.
                                port.setConnectorType(stationData.getPorts().get(index).getConnector().getName());
                                port.setConnectorName(stationData.getPorts().get(index).getConnector().getDisplayName());
                                port.setDisplayName(stationData.getPorts().get(index).getConnector().getDisplayName());
                                port.setStatus(stationData.getPorts().get(index).getStatus().getStatus());
                                ports.add(new SiteToStation.Station.Port(port));
                            }
                            station.setPorts(ports);
                            stations.set(position, new SiteToStation.Station(station));
                        }
                    }
                    // The list is re-sorted by the ordering SiteToStation.Station defines, even
                    // when no station matched, and then drawn through the partial render.
                    Collections.sort(stations);
                    siteToStation.setStations(stations);
                    setData(this, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new sheet with camera, gallery and cancel options. Every option cancels the sheet
     * after its action.
     */
    private void imagePicker(Context context) {
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomDialogTheme);
        LayoutBottomSheetImagePickerBinding layoutBottomSheetImagePicker = LayoutBottomSheetImagePickerBinding.inflate(LayoutInflater.from(context), null, false);

        layoutBottomSheetImagePicker.constraintLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                ContentValues values = new ContentValues();
                // Inserts an empty MediaStore row to get a content Uri for the camera app to write
                // into through EXTRA_OUTPUT. The Uri is kept on the activity because
                // onActivityResult crops from it, not from the result intent.
                SiteInfoActivity.this.imageUri = SiteInfoActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                SiteInfoActivity.this.startActivityForResult(intent, AppKeyValue.CAMERA_REQUEST);
                bottomSheetDialog.cancel();
            }
        });

        layoutBottomSheetImagePicker.constraintLayoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // ACTION_PICK on the external image collection returns the chosen image's Uri in
                // the result intent, which onActivityResult reads under GALLERY_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                SiteInfoActivity.this.startActivityForResult(intent, AppKeyValue.GALLERY_REQUEST);
                bottomSheetDialog.cancel();
            }
        });

        layoutBottomSheetImagePicker.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                bottomSheetDialog.cancel();
            }
        });

        bottomSheetDialog.setContentView(layoutBottomSheetImagePicker.getRoot());
        bottomSheetDialog.show();
    }

    private void startCropImageActivity(Uri imageUri) {
        // Crops to a fixed 800:450 (16:9) frame, asks for an 800 by 450 output, and saves it as
        // WEBP at quality 90. The result returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setAspectRatio(800, 450)
                .setRequestedSize(800, 450)
                .setOutputCompressFormat(Bitmap.CompressFormat.WEBP)
                .setOutputCompressQuality(90)
                .start(this);
    }

    /**
     * Lists siteToStation's timings in a single-column grid. For sites that are not open 24x7,
     * setData has already padded that list to one entry per day.
     */
    private void siteTiming(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRecyclerViewBinding layoutBottomSheetRecyclerViewBinding = LayoutBottomSheetRecyclerViewBinding.inflate(LayoutInflater.from(activity), null, false);
        layoutBottomSheetRecyclerViewBinding.textViewHeading.setText(getString(R.string.site_timings));
        layoutBottomSheetRecyclerViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        layoutBottomSheetRecyclerViewBinding.recyclerView.setAdapter(new SiteTimingAdapter(this, siteToStation.getSiteTimings()));
        layoutBottomSheetRecyclerViewBinding.recyclerView.hasFixedSize();
        bottomSheetDialog.setContentView(layoutBottomSheetRecyclerViewBinding.getRoot());
        bottomSheetDialog.show();
    }

    /**
     * Another component can close this screen by sending a broadcast whose action is this class's
     * full name. The action is checked again before finishing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(SiteInfoActivity.class.getName())) {
                SiteInfoActivity.this.finish();
            }
        }
    };
}
