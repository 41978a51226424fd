/*
 * Reads a picked image fully into memory and uploads it as a multipart request with the site and
 * station ids, posting the server's Image record to image on success. imagePicker is a flag the
 * screen sets and observes; it starts false. Failures end in dialogs. An image that cannot be read
 * stops the call before any progress indicator or request. A 401, as HTTP code or as body status,
 * forces sign-out.
 */
package com.callanor.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.R;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.model.Image;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens the image picker on request and uploads a chosen photo of a site or station. The uploaded
 * image is posted for the screen, which confirms an id above 0.
 */
public class ImageViewModel extends ViewModel {
    /**
     * Starts false rather than null.
     */
    private MutableLiveData<Boolean> imagePicker = new MutableLiveData<>(false);
    /**
     * Unset until an upload answers with status 200; it is filled with postValue from the Retrofit
     * callback.
     */
    private MutableLiveData<Image> image = new MutableLiveData<>();

    public void setImagePicker(Boolean imagePicker) {
        this.imagePicker.setValue(imagePicker);
    }

    public LiveData<Boolean> getImagePicker() {
        return imagePicker;
    }

    public LiveData<Image> getImage() {
        return image;
    }

    /**
     * Sends the image at uri as the multipart part "file", typed with mimeType. stationId 0 files
     * the photo under the site only. An image that cannot be read shows something_went_wrong and
     * sends nothing.
     */
    public void uploadStationImage(Context context, Uri uri, String mimeType, long siteId, long stationId, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            MultipartBody.Part file;
            // try-with-resources closes the stream even when reading fails; any exception while
            // opening or reading lands in the catch below.
            try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Copies in 8192-byte chunks until read returns -1, so a 1,048,576-byte image
                // takes 128 full reads and the whole file sits in memory.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                // The uri's last path segment becomes the part's file name, and mimeType sets its
                // content type.
                file = MultipartBody.Part.createFormData("file", uri.getLastPathSegment(), RequestBody.create(MediaType.parse(mimeType), bytes.toByteArray()));
            } catch (Exception e) {
                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                return;
            }

            // Shown only after the file part is built, so the early return above never leaves a
            // progress indicator open.
            Alert.showProgress(context);
            // The site and station ids, the user's uuid and a timestamp travel with the file part.
            Call<InfoResponse.UploadImage> call = ApiClient.Auth.getClient().create(ApiInterface.class).uploadStationImage(file, siteId, stationId, User.getUuid(), Utils.timestamp());
            final Trace trace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            trace.start();
            call.enqueue(new Callback<InfoResponse.UploadImage>() {
                @Override
                public void onResponse(@NonNull Call<InfoResponse.UploadImage> call, @NonNull Response<InfoResponse.UploadImage> response) {
                    Alert.hideProgress();
                    AppLogger.response(response, trace);
                    if (response.isSuccessful()) {
                        // Body status is checked before the message, so a 401 signs out even when
                        // a message is present.
                        if (response.body().getStatus() == 200) {
                            image.postValue(response.body().getData());
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.IMAGE_UPLOAD_LIMIT_EXCEEDED)) {
                            Alert.alertCustomDone(context, null, String.format(context.getString(R.string.you_can_upload_s_images), String.valueOf(AppConfig.CONFIG.getStationImageUploadLimit())));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.FILE_IS_TOO_LARGE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.image_size_too_large));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        // Non-2xx replies: an HTTP 401 signs out, any other code shows
                        // server_failed.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<InfoResponse.UploadImage> call, @NonNull Throwable t) {
                    Alert.hideProgress();
                    AppLogger.response(call, t, trace);
                    // Network and conversion failures go to Utils.errorHandler for its own
                    // message.
                    Utils.errorHandler(context, t);
                }
            });
        } else {
            // Offline: the image is not read and nothing is sent.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }
}
