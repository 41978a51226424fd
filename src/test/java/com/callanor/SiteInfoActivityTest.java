/*
 * Exercises the site screen under Robolectric with native graphics, so drawing and JPEG or WEBP
 * encoding produce real pixels. The screen loads a site by id and JSON filter, shows an error
 * layout when that fails, refreshes its port counts by polling or by a push message, opens
 * station, map, dial and timing views, closes by three routes and uploads a cropped photo. open
 * builds the screen with the extras the station screen's site link uses, keeps its controller both
 * in controller and in controllers, and waits until the content or the error layout is visible.
 * setUp registers MediaStoreHost as the media store, so camera and gallery steps get uris and an
 * image/jpeg type. tearDown restores the statics tests change and destroys every screen still
 * alive.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.api.ApiClient;
import com.callanor.adapter.SiteTimingAdapter;
import com.callanor.api.ApiInterface;
import com.callanor.model.Filter;
import com.callanor.model.OCPP;
import com.callanor.model.SiteToStation;
import com.callanor.model.User;
import com.callanor.stubs.BackendStub;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.MyFirebaseMessagingService;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The site screen's jobs, opened from the app's start the way the station screen's site link opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteInfoActivityTest {

    /**
     * The last screen open built; the offline and push tests recreate or destroy the screen
     * through it.
     */
    private ActivityController<SiteInfoActivity> controller;
    /**
     * Every controller opened, so tearDown can destroy those still alive.
     */
    private final List<ActivityController<SiteInfoActivity>> controllers = new ArrayList<>();

    /** The host's media store: it files camera and gallery photos, typed image/jpeg. */
    public static class MediaStoreHost extends ContentProvider {
        /**
         * Counts inserts so each one gets its own uri.
         */
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Pre-increment makes the first insert end in "/1", the second in "/2", and so on.
            return Uri.withAppendedPath(uri, String.valueOf(++count));
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed image/jpeg, whatever its path.
            return "image/jpeg";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // No rows are served; a photo's bytes come from the input stream photoAt registers for
            // its uri.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Reset so a token set by one test does not carry into the next; the polling test relies
        // on having none.
        AppKeyValue.DEVICE_TOKEN = "";
        // Registered under MediaStore.AUTHORITY so inserts into MediaStore uris reach
        // MediaStoreHost.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Restores 30000, the value the polling test replaces with 300.
        AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL = 30000;
        AppKeyValue.DEVICE_TOKEN = "";
        for (ActivityController<SiteInfoActivity> controller : controllers) {
            // Screens a test already destroyed are skipped; screens that only finished are still
            // destroyed here.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** The site screen, opened from home as the station screen's site link opens it. */
    private SiteInfoActivity open(MainActivity home, long siteId, Filter filter) {
        // The filter goes as Gson JSON, the same form ScreensTest uses.
        Intent link = new Intent(home, SiteInfoActivity.class).putExtra("siteId", Long.valueOf(siteId))
                .putExtra("filter", new Gson().toJson(filter));
        controller = Robolectric.buildActivity(SiteInfoActivity.class, link).setup();
        controllers.add(controller);
        SiteInfoActivity site = controller.get();
        // Waiting for either layout lets both the success and the error tests open the screen
        // through the same helper.
        Backend.await(() -> shown(site, R.id.scrollView) || shown(site, R.id.constraintLayoutError));
        return site;
    }

    private SiteInfoActivity open(long siteId) {
        // Launches a new home each time and sends an empty Filter.
        return open(AppStart.launchHome(), siteId, new Filter());
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Goes through Backend.await with a condition already true before reading the latest
        // dialog, which callers take as the one their last click opened.
        Backend.await(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage);
        // With no dialog or no message view the result is "", so await conditions can compare it
        // without null checks.
        return message == null ? "" : message.getText().toString();
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 JPEG of a filled bitmap gives decodable bytes of the requested size, for
        // example 1000x1000 for the camera and gallery photos.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void signInAsAlex() throws IOException {
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
    }

    /** Someone starts charging on port 1 of station 1001 (IBP-01), an available port of site 101. */
    private static void someoneStartsCharging() throws IOException {
        // Remote start through the OCPP client for station 1001, point "IBP-01", connector 1; the
        // status must be "Accepted" before any count can change.
        assertEquals("Accepted", ApiClient.OCPP.getClient().create(ApiInterface.class)
                .ocppRequest(new OCPP(1001, "IBP-01", 1, AppKeyValue.REMOTE_START)).execute().body().getStatus());
    }

    /** The host's camera or gallery app puts a 1000x1000 photo at uri in its media store. */
    private static void photoAt(Uri uri) {
        byte[] photo = jpeg(1000, 1000);
        // The supplier makes a new stream over the same bytes on each call, so the photo can be
        // read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
    }

    /** Runs the crop screen the site screen started and hands its result back, as the system does. */
    private static void crop(SiteInfoActivity site) {
        // Consumes the crop request; it must name CropImageActivity.
        ShadowActivity.IntentForResult crop = shadowOf(site).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Under setup the crop screen finishes at once with RESULT_OK and a result Intent, which
        // is passed back to the site screen by hand.
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(site).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void showsTheSiteWithItsStationsFacilitiesAndPhotos() throws IOException {
        MainActivity home = AppStart.launchHome();
        // A signed-in user uploads the earlier photo; the user is cleared afterwards so the screen
        // opens as a guest.
        signInAsAlex();
        // A photo someone uploaded earlier.
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), jpeg(40, 30));
        // A 40x30 photo for site 101, so the slider shows one image.
        ApiClient.Auth.getClient().create(ApiInterface.class).uploadStationImage(MultipartBody.Part.createFormData("file", "a.jpg", photo),
                101, 0, User.getUuid(), "0").execute();
        User.clear(RuntimeEnvironment.getApplication());

        SiteInfoActivity site = open(home, 101, new Filter());

        assertEquals("Irvine Business Park", text(site, R.id.textViewSiteName));
        assertEquals("18 Technology Dr, Irvine, CA - 92618", text(site, R.id.textViewAddress));
        assertEquals("Open 24 hours", text(site, R.id.textViewTiming));
        // Counts available ports across the site's stations: three free out of four.
        assertEquals("3 of 4 Available", text(site, R.id.textViewPorts));
        RecyclerView stations = site.findViewById(R.id.recyclerViewStation);
        assertEquals(2, stations.getAdapter().getItemCount());
        assertEquals("IBP-01 (Business Park Level 2)", ((TextView) stations.getChildAt(0).findViewById(R.id.textViewName)).getText().toString());
        assertEquals(1, ((ViewPager2) site.findViewById(R.id.viewPagerSlider)).getAdapter().getItemCount());
        // The tab indicator shows with the one uploaded image.
        assertTrue(shown(site, R.id.tabLayoutTabIndicator));
        RecyclerView facilities = site.findViewById(R.id.recyclerViewFacility);
        assertEquals(2, facilities.getAdapter().getItemCount());
        // As a guest the upload button is hidden while chat stays visible.
        assertFalse(shown(site, R.id.imageButtonUploadPic));
        assertTrue(shown(site, R.id.fabChat));
    }

    @Test
    public void aNetworkErrorShowsRetryAndRetryShowsTheSiteAgain() {
        SiteInfoActivity site = open(101);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) site.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The network is switched off before recreate, so the new instance loads the site again
        // offline.
        network.setDefaultNetworkActive(false);
        // Turned while offline: the screen loads the site again and cannot.
        controller.recreate();
        // recreate replaces the activity, so the old reference is stale and the new one is read.
        site = controller.get();
        assertTrue(shown(site, R.id.constraintLayoutError));
        // An offline failure offers retry, unlike the site-not-found case below.
        assertTrue(shown(site, R.id.buttonErrorRetry));
        assertFalse(shown(site, R.id.scrollView));
        assertEquals("You are offline. Please check your internet connection and retry.", text(site, R.id.textViewError));

        network.setDefaultNetworkActive(true);
        site.findViewById(R.id.buttonErrorRetry).performClick();
        // site was reassigned above, so an effectively final copy is needed for the lambda.
        SiteInfoActivity shownAgain = site;
        Backend.await(() -> shown(shownAgain, R.id.scrollView));
        assertFalse(shown(site, R.id.constraintLayoutError));
        assertEquals("Irvine Business Park", text(site, R.id.textViewSiteName));
    }

    @Test
    public void aSiteNotFoundOrWithoutStationsShowsItsMessage() {
        // Site 999 gives no stations: the message shows without a retry button.
        SiteInfoActivity site = open(999);
        assertTrue(shown(site, R.id.constraintLayoutError));
        assertFalse(shown(site, R.id.buttonErrorRetry));
        assertEquals("No stations found at this site.", text(site, R.id.textViewError));

        Filter filter = new Filter();
        filter.filter = true;
        // A connector type no station has filters out every station, giving the same message as an
        // unknown site.
        filter.connectorType.add("NoSuchConnector");
        site = open(AppStart.launchHome(), 101, filter);
        assertTrue(shown(site, R.id.constraintLayoutError));
        assertFalse(shown(site, R.id.scrollView));
        assertEquals("No stations found at this site.", text(site, R.id.textViewError));
    }

    @Test
    public void withoutAPushTokenItPollsThePorts() throws IOException {
        // Lowered so polling picks up the change quickly; tearDown restores it.
        AppKeyValue.PORT_STATUS_AUTO_UPDATE_INTERVAL = 300;
        SiteInfoActivity site = open(101);
        assertEquals("3 of 4 Available", text(site, R.id.textViewPorts));
        signInAsAlex();
        someoneStartsCharging();
        // One port taken by someone else turns "3 of 4" into "2 of 4".
        Backend.await(() -> text(site, R.id.textViewPorts).equals("2 of 4 Available"));
        // Repeated refreshes must leave the station list with a single item decoration; adding one
        // per refresh would raise the count.
        assertEquals(1, ((RecyclerView) site.findViewById(R.id.recyclerViewStation)).getItemDecorationCount());
    }

    @Test
    public void withAPushTokenItReportsTheScreenAndTakesLiveData() throws IOException {
        // A fresh stub, so its screens record starts with this test.
        BackendStub stub = Backend.start();
        MainActivity home = AppStart.launchHome();
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Gives the app token "device-7"; with it, the screen reports its site id and screen name,
        // read back through stub.screens().
        messaging.onNewToken("device-7");
        SiteInfoActivity site = open(home, 101, new Filter());
        Backend.await(() -> stub.screens().contains("\"siteId\":101") && stub.screens().contains("\"screen\":\"Site Info\""));

        signInAsAlex();
        someoneStartsCharging();
        // A "Port Status" push naming station 1001 triggers the refresh; the poll interval is not
        // lowered here, so the new count comes through the push.
        messaging.onMessageReceived(new RemoteMessage.Builder("app").addData("action", "Port Status")
                .addData("extra", "{\"stationId\":1001}").build());
        Backend.await(() -> text(site, R.id.textViewPorts).equals("2 of 4 Available"));

        controller.pause().stop().destroy();
        // Destroying the screen removes its entry from stub.screens().
        Backend.await(() -> !stub.screens().contains("Site Info"));
    }

    @Test
    public void opensAStationOfTheSite() {
        SiteInfoActivity site = open(101);
        RecyclerView stations = site.findViewById(R.id.recyclerViewStation);
        // Tapping the first station's card opens that station.
        stations.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent station = shadowOf(site).getNextStartedActivity();
        assertEquals(StationInfoActivity.class.getName(), station.getComponent().getClassName());
        // isFromSite true marks the station as opened from its site; its id 1001 is the first
        // station's.
        assertTrue(station.getBooleanExtra("isFromSite", false));
        assertEquals(1001L, station.getLongExtra("stationId", 0));
    }

    @Test
    public void showsTheWeekTimingsFromSunday() {
        // Site 103 has timings that differ by day.
        SiteInfoActivity site = open(103);
        site.findViewById(R.id.textViewTiming).performClick();
        Dialog sheet = dialog();
        assertEquals("Site Timings", ((TextView) sheet.findViewById(R.id.textViewHeading)).getText().toString());
        RecyclerView days = sheet.findViewById(R.id.recyclerView);
        // Seven rows starting on Sunday: Sunday is closed and Monday runs from 7:00 to 19:00.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("Sunday", ((TextView) days.getChildAt(0).findViewById(R.id.textViewDay)).getText().toString());
        assertEquals("Closed", ((TextView) days.getChildAt(0).findViewById(R.id.textViewTiming)).getText().toString());
        assertEquals("Monday", ((TextView) days.getChildAt(1).findViewById(R.id.textViewDay)).getText().toString());
        assertEquals("7:00 - 19:00", ((TextView) days.getChildAt(1).findViewById(R.id.textViewTiming)).getText().toString());
    }

    @Test
    public void todaysTimingRowShowsItsDay() {
        SiteInfoActivity site = open(103);
        site.findViewById(R.id.textViewTiming).performClick();
        View sheet = dialog().getWindow().getDecorView();
        RecyclerView days = sheet.findViewById(R.id.recyclerView);
        // With Sunday at row 0, dayOfWeek() - 1 indexes today's row: a value of 2 gives row 1,
        // Monday.
        TextView today = days.getChildAt(Utils.dayOfWeek() - 1).findViewById(R.id.textViewDay);
        Bitmap shot = Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888);
        sheet.draw(new Canvas(shot));
        int[] at = new int[2];
        today.getLocationInWindow(at);
        // what is drawn inside the day's padding, behind its text
        assertNotEquals(today.getCurrentTextColor(), shot.getPixel(at[0] + 1, at[1] + today.getHeight() / 2));

        // a row that showed today, recycled for the next day, loses today's colours
        SiteTimingAdapter adapter = (SiteTimingAdapter) days.getAdapter();
        // View type 0 is requested directly, outside the RecyclerView's own binding.
        SiteTimingAdapter.SiteTimingAdapterViewHolder holder = adapter.createViewHolder(days, 0);
        adapter.bindViewHolder(holder, Utils.dayOfWeek() - 1);
        // dayOfWeek() % 7 is the next day's row: 7 wraps to row 0, Sunday, and 2 gives row 2,
        // Tuesday.
        adapter.bindViewHolder(holder, Utils.dayOfWeek() % 7);
        TextView recycled = holder.itemView.findViewById(R.id.textViewDay);
        // After rebinding, the row must keep no background tint and not the text colour today's
        // row uses.
        assertNull(recycled.getBackgroundTintList());
        assertNotEquals(today.getCurrentTextColor(), recycled.getCurrentTextColor());
    }

    @Test
    public void opensMapsAndHelpAndClosesOnBackOrRequest() {
        SiteInfoActivity site = open(101);
        site.findViewById(R.id.imageButtonMap).performClick();
        Intent map = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The site's coordinates serve as both the centre and the query of the geo uri.
        assertEquals("geo:33.6405,-117.8443?q=33.6405,-117.8443", map.getDataString());

        site.findViewById(R.id.fabChat).performClick();
        // The chat button opens a dialog whose call button starts a dial.
        dialog().findViewById(R.id.buttonCall).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(site).getNextStartedActivity().getAction());

        // The station screen it came from is asked to close: the site screen closes with it.
        new ViewModelProvider(site).get(CommonViewModel.class).setCloseActivityClassName(StationInfoActivity.class.getName());
        Backend.await(site::isFinishing);

        MainActivity home = AppStart.launchHome();
        SiteInfoActivity second = open(home, 101, new Filter());
        // A broadcast whose action is the site class name closes the screen, like the sign-in
        // notice.
        second.sendBroadcast(new Intent(SiteInfoActivity.class.getName()));
        Backend.await(second::isFinishing);

        SiteInfoActivity third = open(home, 101, new Filter());
        third.findViewById(R.id.imageButtonBack).performClick();
        // Back finishes at once, so no wait is needed.
        assertTrue(third.isFinishing());
    }

    @Test
    public void uploadsAGalleryPhotoCroppedTo800x450Webp() throws IOException {
        MainActivity home = AppStart.launchHome();
        signInAsAlex();
        SiteInfoActivity site = open(home, 101, new Filter());
        // Signed in, the upload button shows.
        assertTrue(shown(site, R.id.imageButtonUploadPic));
        site.findViewById(R.id.imageButtonUploadPic).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(site).getLastRequestedPermission();
        assertEquals(AppKeyValue.IMAGE_MEDIA_PERMISSION_REQUEST, request.requestCode);
        // Permissions are granted in the shadow, then onRequestPermissionsResult is called by hand
        // because Robolectric does not deliver it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        site.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The gallery option of the picker dialog.
        dialog().findViewById(R.id.constraintLayoutGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(site).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The insert goes through MediaStoreHost, so the uri ends in a fresh count.
        Uri photo = site.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        photoAt(photo);
        // The picked photo returns as the result's data uri.
        shadowOf(site).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        crop(site);
        Backend.await(() -> dialogMessage().equals("Site image uploaded successfully."));

        // The stand-in now holds the photo, cropped to 16:9 at 800x450 and written as WEBP.
        Filter filter = new Filter();
        filter.siteId = 101;
        // Reads the site back through the auth-free client, then downloads its first image with a
        // plain OkHttpClient.
        SiteToStation stored = ApiClient.AuthFree.getClient().create(ApiInterface.class).getSite(filter).execute().body().getData();
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(stored.getImages().get(0).getImage()).build()).execute().body().bytes();
        // A WEBP file is a RIFF container: bytes 0 to 3 read "RIFF" and bytes 8 to 11 read "WEBP".
        assertEquals("RIFF", new String(uploaded, 0, 4, "US-ASCII"));
        assertEquals("WEBP", new String(uploaded, 8, 4, "US-ASCII"));
        Bitmap bitmap = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The 1000x1000 photo comes back as 800x450, a 16:9 crop.
        assertEquals(800, bitmap.getWidth());
        assertEquals(450, bitmap.getHeight());
    }

    @Test
    public void cameraPhotoAfterAPermissionDenialAndAnExpiredSession() throws IOException {
        MainActivity home = AppStart.launchHome();
        signInAsAlex();
        SiteInfoActivity site = open(home, 101, new Filter());
        site.findViewById(R.id.imageButtonUploadPic).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(site).getLastRequestedPermission();
        // Denied, the screen shows the permission message.
        site.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        dialog();
        assertEquals("Camera and storage permission is required for uploading images.", dialogMessage());

        // Granted later in the system settings: the next tap opens the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        site.findViewById(R.id.imageButtonUploadPic).performClick();
        dialog().findViewById(R.id.constraintLayoutCamera).performClick();
        // The capture Intent carries an EXTRA_OUTPUT uri; the photo is registered there and the
        // result returns with no data.
        ShadowActivity.IntentForResult capture = shadowOf(site).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        photoAt(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(site).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The server forgets the session before the upload arrives.
        Backend.start();
        crop(site);
        Backend.await(() -> dialogMessage().equals("Your session has expired. Please login again."));
        // The session is also cleared on the device.
        assertFalse(User.session());
    }
}
