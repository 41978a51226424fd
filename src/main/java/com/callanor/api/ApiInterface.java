/*
 * Declares the HTTP endpoints as a Retrofit service interface: each method pairs a verb and a path
 * relative to the base URL with arguments bound as query strings, a JSON body or a multipart part.
 * Each returns a Call whose body type is the response class Gson fills in. Nothing is sent until a
 * Call is executed or enqueued, and each Call runs only once unless cloned. The endpoints cover
 * sign-in and profile, vehicles, favourites, settings, card payments, stations and sessions,
 * reviews, RFID cards, site lookups and map directions. Several operations come in pairs, one
 * taking uuid and one under the info/ prefix taking deviceToken.
 */
package com.callanor.api;

import com.callanor.model.AutoReload;
import com.callanor.model.ChargerIssue;
import com.callanor.model.CreditCard;
import com.callanor.model.CurrentScreen;
import com.callanor.model.EV;
import com.callanor.model.Favourite;
import com.callanor.model.Filter;
import com.callanor.model.NotifyMe;
import com.callanor.model.OCPP;
import com.callanor.model.Payment;
import com.callanor.model.PromoCode;
import com.callanor.model.RFID;
import com.callanor.model.RatingsAndReview;
import com.callanor.model.Settings;
import com.callanor.model.TripPlanner;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's path; a leading
 * slash would resolve from the host root and drop that path.
 */
public interface ApiInterface {

    /**
     * register, login, validateUser and otpVerification all return UserResponse.UserData, so every
     * sign-in step yields the same user payload shape.
     */
    @POST("auth/register")
    Call<UserResponse.UserData> register(@Body UserRquest.Register data);

    @POST("auth/login")
    Call<UserResponse.UserData> login(@Body UserRquest.Login data);

    @POST("auth/validate")
    Call<UserResponse.UserData> validateUser(@Body UserRquest.Validate data);

    /**
     * Reuses the UserRquest.Login body, so OTP verification posts the same fields that login does.
     */
    @POST("auth/otpVerification")
    Call<UserResponse.UserData> otpVerification(@Body UserRquest.Login data);

    /**
     * resendOTP and resetPassword both post a UserRquest.Validate body and get back only an
     * InfoResponse.Status.
     */
    @POST("auth/resendOTP")
    Call<InfoResponse.Status> resendOTP(@Body UserRquest.Validate data);

    @POST("auth/resetPassword")
    Call<InfoResponse.Status> resetPassword(@Body UserRquest.Validate data);

    @POST("changePassword")
    Call<InfoResponse.Status> changePassword(@Body UserRquest.ChangePassword data);

    @GET("user")
    Call<UserResponse.UserData> getUser(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * Changing two-factor settings uses PUT with a JSON body, unlike the POST calls above.
     */
    @PUT("twoFactorAuthentication")
    Call<InfoResponse.Status> twoFactorAuthentication(@Body UserRquest.TwoFactorAuthentication data);

    @PUT("user")
    Call<InfoResponse.Status> updateUser(@Body UserRquest.UpdateProfile data);

    /**
     * This DELETE sends no body; the user is named in the query string, and the primitive int
     * orgId is always sent, 0 included.
     */
    @DELETE("user")
    Call<InfoResponse.Status> deleteUser(@Query("uuid") String uuid, @Query("orgId") int organizationId);

    @POST("uploadImage")
    @Multipart
    Call<InfoResponse.UploadImage> uploadReviewImage(@Part MultipartBody.Part file,
                                                     @Query("uuid") String token);

    /**
     * Primitive longs go into the query as their decimal text, so siteId 42 becomes siteId=42, and
     * they can never be left out the way a null String can.
     */
    @POST("station/uploadImage")
    @Multipart
    Call<InfoResponse.UploadImage> uploadStationImage(@Part MultipartBody.Part file,
                                                      @Query("siteId") long siteId,
                                                      @Query("stationId") long stationId,
                                                      @Query("uuid") String uuid,
                                                      @Query("time") String time);


    /**
     * Logout passes both uuid and deviceToken in the query of a DELETE.
     */
    @DELETE("logout")
    Call<InfoResponse.Status> logout(@Query("uuid") String uuid, @Query("deviceToken") String deviceToken);

    ///// EV

    @GET("ev")
    Call<UserResponse.EVList> evList(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * addEV and editEV post the same EV model; only the verb differs, POST here and PUT below.
     */
    @POST("ev")
    Call<InfoResponse.Status> addEV(@Body EV data);

    @PUT("ev")
    Call<InfoResponse.Status> editEV(@Body EV data);

    /**
     * A vehicle is deleted by its long id together with the owner's uuid, both in the query
     * string.
     */
    @DELETE("ev")
    Call<InfoResponse.Status> deleteEV(@Query("vehicleId") long vehicleId,
                                       @Query("uuid") String uuid);


    ///// Favourite

    @GET("favourite")
    Call<UserResponse.FavouriteList> favouriteList(@Query("uuid") String uuid,
                                                   @Query("orgId") int organizationId,
                                                   @Query("lat") double latitude,
                                                   @Query("lng") double longitude,
                                                   @Query("time") String time);

    /**
     * Returns UserResponse.FavouriteData rather than a plain status, so the caller gets a payload
     * back from the favourite call.
     */
    @POST("favourite")
    Call<UserResponse.FavouriteData> favourite(@Body Favourite data);

    /////// Settings

    @POST("settings")
    Call<InfoResponse.Status> setSettings(@Body Settings data);

    /**
     * orgId is a primitive int and is always sent, while a null uuid or time is left out.
     */
    @GET("settings")
    Call<UserResponse.SettingsData> getSettings(@Query("uuid") String uuid, @Query("orgId") int organizationId, @Query("time") String time);

    /**
     * Sent as a GET with only sessionId and time; no uuid goes with it.
     */
    @GET("sendMail")
    Call<InfoResponse.Status> sendEmailReceipt(@Query("sessionId") String sessionId,
                                               @Query("time") String time);


    ///// Stripe

    @POST("stripe/card")
    Call<InfoResponse.Status> stripeAddCard(@Body Payment.StripePayment data);

    /**
     * Auto-reload settings are posted as an AutoReload body to the stripe/ group.
     */
    @POST("stripe/autoReload")
    Call<InfoResponse.Status> stripeAutoReload(@Body AutoReload data);

    /**
     * Lists saved cards for one uuid; the card ids in that list are what deleteStripeCard sends as
     * cardId.
     */
    @GET("stripe/card")
    Call<UserResponse.CreditCardList> stripeCardList(@Query("uuid") String uuid, @Query("time") String time);

    /**
     * Marks a default card by sending a CreditCard model with PUT.
     */
    @PUT("stripe/defaultCard")
    Call<InfoResponse.Status> stripeDefaultCard(@Body CreditCard data);

    /**
     * The query key is cardId, filled from the parameter named stripeCardToken.
     */
    @DELETE("stripe/card")
    Call<InfoResponse.Status> deleteStripeCard(@Query("cardId") String stripeCardToken,
                                               @Query("uuid") String uuid);

    /**
     * The three addAmount endpoints take the same Payment.StripePayment body; the path alone
     * chooses saving a new card, not saving it, or using an existing one.
     */
    @POST("stripe/addAmountWithSavingCard")
    Call<InfoResponse.Status> stripeAddAmountWithSavingCard(@Body Payment.StripePayment data);

    @POST("stripe/addAmountWithoutSavingCard")
    Call<InfoResponse.Status> stripeAddAmountWithoutSavingCard(@Body Payment.StripePayment data);

    @POST("stripe/addAmountWithExistingCard")
    Call<InfoResponse.Status> stripeAddAmountWithExistingCard(@Body Payment.StripePayment data);

    /**
     * The guest authorizeAmount calls for stripe, razorpay and freeven all post
     * Payment.PreAuthorization and return InfoResponse.GuestAuthorizationStatus, so they can be
     * handled alike.
     */
    @POST("guest/stripe/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> stripeGuestAuthorizationAmount(@Body Payment.PreAuthorization data);

    ///// Razorpay

    @POST("razorpay/capture")
    Call<InfoResponse.Status> razorpayCapture(@Body Payment.RazorpayPayment data);

    /**
     * Same body and response as the stripe guest authorization, under the razorpay path.
     */
    @POST("guest/razorpay/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> razorpayGuestAuthorizationAmount(@Body Payment.PreAuthorization data);


    /////// Station
    @GET("info/network")
    Call<InfoResponse.NetworkList> getNetworks(@Query("orgId") int organizationId,
                                               @Query("time") String time);

    /**
     * Returns a SiteResponse.StationName for the organisation given by orgId.
     */
    @GET("info/stations")
    Call<SiteResponse.StationName> totalStations(@Query("orgId") int organizationId,
                                                     @Query("time") String time);

    /**
     * One of two getMap overloads; this GET takes only orgId and time, while the POST version
     * sends a Filter body to info/filter.
     */
    @GET("info/map")
    Call<SiteResponse.Cluster> getMap(@Query("orgId") int organizationId,
                                      @Query("time") String time);


    /**
     * Doubles and the float radius are written with Java's toString, so a latitude of 12.5 is sent
     * as lat=12.5.
     */
    @GET("info/sites")
    Call<SiteResponse.Sites> getNearMeSite(@Query("orgId") int organizationId,
                                           @Query("lat") double latitude,
                                           @Query("lng") double longitude,
                                           @Query("radius") float radius,
                                           @Query("time") String time);

    /**
     * The search text goes in the query key named query and is URL-encoded, so spaces or an
     * ampersand in it do not split the query string.
     */
    @GET("info/searchStation")
    Call<SiteResponse.SearchResult> searchStation(@Query("query") String text,
                                                  @Query("orgId") int organizationId,
                                                  @Query("lat") double latitude,
                                                  @Query("lng") double longitude,
                                                  @Query("time") String time);

    /**
     * Same response type as guestStationDetails below; this one names the user by uuid, the guest
     * one by deviceToken under the info/ prefix.
     */
    @GET("stationDetails")
    Call<SiteResponse.StationData> stationDetails(@Query("stationId") long id,
                                                  @Query("uuid") String uuid,
                                                  @Query("orgId") int organizationId,
                                                  @Query("lat") double latitude,
                                                  @Query("lng") double longitude,
                                                  @Query("time") String time);

    /**
     * Guest form of stationDetails, with deviceToken in place of uuid.
     */
    @GET("info/stationDetails")
    Call<SiteResponse.StationData> guestStationDetails(@Query("stationId") long id,
                                                       @Query("deviceToken") String token,
                                                       @Query("orgId") int organizationId,
                                                       @Query("lat") double latitude,
                                                       @Query("lng") double longitude,
                                                       @Query("time") String time);

    /**
     * Ports are listed by site id, even though the parameter is named id.
     */
    @GET("portListBasedOnSite")
    Call<SiteResponse.PortList> portList(@Query("siteId") long id,
                                         @Query("uuid") String uuid,
                                         @Query("time") String time);

    /**
     * Authenticated form of the active-transaction lookup; the info/ version below takes
     * deviceToken instead of uuid.
     */
    @GET("activeTransactions")
    Call<SiteResponse.OCPPActiveTransaction> ocppActiveTransaction(@Query("stationId") long id,
                                                                    @Query("uuid") String uuid,
                                                                    @Query("orgId") int organizationId,
                                                                    @Query("time") String time);

    /**
     * Guest form of ocppActiveTransaction, with the same response type.
     */
    @GET("info/activeTransactions")
    Call<SiteResponse.OCPPActiveTransaction> guestOcppActiveTransaction(@Query("stationId") long id,
                                                                        @Query("deviceToken") String token,
                                                                        @Query("orgId") int organizationId,
                                                                        @Query("time") String time);

    /**
     * Unlike the other calls, the response type is the top-level OCPPResponse and not a nested
     * class.
     */
    @POST("request")
    Call<OCPPResponse> ocppRequest(@Body OCPP data);

    /**
     * startDate and endDate are sent as the caller gives them, with no formatting here; start and
     * limit are primitive ints and are always sent.
     */
    @GET("chargingActivity")
    Call<UserResponse.ChargingActivityData> chargingActivity(@Query("uuid") String uuid,
                                                             @Query("orgId") int organizationId,
                                                             @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate,
                                                             @Query("start") int start,
                                                             @Query("limit") int limit,
                                                             @Query("time") String time);

    /**
     * A session's details are fetched by sessionId alone, with no uuid.
     */
    @GET("chargingActivityInfo")
    Call<SessionResponse.ChargingActivityInfo> chargingActivityInfo(@Query("sessionId") String session,
                                                                    @Query("time") String time);

    /**
     * A null phone is left out of the query, so a caller can look up by uuid alone.
     */
    @GET("chargingSession")
    Call<SessionResponse.Session> chargingSession(@Query("uuid") String uuid,
                                                  @Query("phone") String phoneNumber,
                                                  @Query("time") String time);

    /**
     * Looks up a session by sessionId only; the info/ version below uses the same query keys.
     */
    @GET("chargingSessionBasedOnSessionId")
    Call<SessionResponse.Session> chargingSessionBasedOnSessionId(@Query("sessionId") String session,
                                                                  @Query("time") String time);

    /**
     * Guest lookup keyed by deviceToken, with no uuid.
     */
    @GET("info/chargingSession")
    Call<SessionResponse.Session> guestChargingSession(@Query("deviceToken") String deviceToken,
                                                       @Query("time") String time);

    /**
     * Matches chargingSessionBasedOnSessionId apart from the info/ prefix.
     */
    @GET("info/chargingSessionBasedOnSessionId")
    Call<SessionResponse.Session> guestChargingSessionBasedOnSessionId(@Query("sessionId") String session,
                                                                       @Query("time") String time);

    /**
     * Balance, transaction history and promo code history each take only uuid and time.
     */
    @GET("balance")
    Call<UserResponse.AccountBalance> accountBalance(@Query("uuid") String uuid,
                                                     @Query("time") String time);


    @GET("transactionHistory")
    Call<UserResponse.TransactionHistoryData> transactionHistory(@Query("uuid") String uuid,
                                                                 @Query("time") String time);


    @GET("promoCode")
    Call<UserResponse.PromoCodeList> promoCodeHistory(@Query("uuid") String uuid,
                                                      @Query("time") String time);

    /**
     * Shares the promoCode path with the GET above; the verb alone chooses between listing and
     * adding.
     */
    @POST("promoCode")
    Call<UserResponse.PromoCodeData> addPromoCode(@Body PromoCode data);


    /**
     * addReview and updateReview send the same RatingsAndReview.Review body, by POST and by PUT.
     */
    @POST("review")
    Call<InfoResponse.Status> addReview(@Body RatingsAndReview.Review data);

    @PUT("review")
    Call<InfoResponse.Status> updateReview(@Body RatingsAndReview.Review data);

    /**
     * A review is deleted by its long id plus the user's uuid in the query.
     */
    @DELETE("review")
    Call<InfoResponse.Status> deleteReview(@Query("reviewId") long reviewId,
                                           @Query("uuid") String uuid);

    /**
     * Paged by the primitive ints start and limit, which are passed through unchanged.
     */
    @GET("review")
    Call<SiteResponse.ReviewList> reviewList(@Query("stationId") long stationId,
                                             @Query("uuid") String uuid,
                                             @Query("start") int start,
                                             @Query("limit") int limit,
                                             @Query("time") String time);

    /**
     * Keyed by stationId alone, with no user given.
     */
    @GET("reviewGraph")
    Call<SiteResponse.ReviewGraph> reviewGraph(@Query("stationId") long stationId,
                                               @Query("time") String time);

    /**
     * status is a String, so passing null drops it from the query, while start and limit are
     * always sent.
     */
    @GET("rfid")
    Call<UserResponse.RFIDList> rfidList(@Query("uuid") String uuid,
                                         @Query("orgId") int organizationId,
                                         @Query("status") String status,
                                         @Query("start") int start,
                                         @Query("limit") int limit,
                                         @Query("time") String time);

    /**
     * Activate and deactivate share the RFID.RFIDStatusChange body and differ only in the last
     * path segment.
     */
    @POST("rfid/activate")
    Call<InfoResponse.Status> activateRFIDCard(@Body RFID.RFIDStatusChange data);

    @POST("rfid/deactivate")
    Call<InfoResponse.Status> deActivateRFIDCard(@Body RFID.RFIDStatusChange data);

    /**
     * Adding a card and requesting one use different bodies, and only the request returns a
     * payload of its own.
     */
    @POST("rfid")
    Call<InfoResponse.Status> addNewRFIDCard(@Body RFID.NewRFIDCard data);

    @POST("rfid/request")
    Call<UserResponse.RFIDRequest> requestRFIDCard(@Body RFID.RFIDRequest data);

    /**
     * History and shipping addresses are read by uuid and time under the rfid/ path.
     */
    @GET("rfid/history")
    Call<UserResponse.RFIDRequestHistory> rfidRequestHistory(@Query("uuid") String uuid,
                                                             @Query("time") String time);

    @GET("rfid/shippingAddress")
    Call<UserResponse.ShippingAddressList> shippingAddress(@Query("uuid") String uuid,
                                                           @Query("time") String time);

    /**
     * An address is deleted by its long id, with uuid and time also in the query.
     */
    @DELETE("rfid/shippingAddress")
    Call<InfoResponse.Status> deleteShippingAddress(@Query("addressId") long addressId,
                                                    @Query("uuid") String uuid,
                                                    @Query("time") String time);

    /**
     * The only body taken from CommonRquest.
     */
    @POST("contactUs")
    Call<InfoResponse.Status> contactUs(@Body CommonRquest.ContactUs data);

    /**
     * Time zone and offset travel as Strings, so whatever text the caller builds is sent as given.
     */
    @GET("info/config")
    Call<InfoResponse.Configuration> getConfig(@Query("orgId") int organizationId,
                                               @Query("uuid") String uuid,
                                               @Query("deviceType") String deviceType,
                                               @Query("timeZone") String timeZone,
                                               @Query("timeZoneOffset") String timeZoneOffset,
                                               @Query("time") String time);

    /**
     * Posts a Filter body to read one site; the same Filter type also drives the POST getMap
     * below.
     */
    @POST("info/site")
    Call<SiteResponse.Site> getSite(@Body Filter data);

    /**
     * Returns SiteResponse.Sites, the same type as getNearMeSite, so trip results and nearby
     * results share a shape.
     */
    @POST("info/tripPlanner")
    Call<SiteResponse.Sites> tripPlanner(@Body TripPlanner data);

    /**
     * POST overload of getMap; Java tells the two apart by their parameter lists.
     */
    @POST("info/filter")
    Call<SiteResponse.Cluster> getMap(@Body Filter data);

    /**
     * currentScreen is overloaded too: this one posts a CurrentScreen body, the one below sends a
     * DELETE with deviceToken and screen in the query.
     */
    @POST("info/currentScreen")
    Call<InfoResponse.Status> currentScreen(@Body CurrentScreen data);

    @DELETE("info/currentScreen")
    Call<InfoResponse.Status> currentScreen(@Query("deviceToken") String deviceToken,
                                            @Query("screen") String screen);

    /**
     * Google Pay through Stripe posts its own Payment.GooglePayWithStripe body.
     */
    @POST("stripe/googlePay")
    Call<InfoResponse.Status> googlePayWithStripe(@Body Payment.GooglePayWithStripe data);

    /**
     * Third guest authorization, with the same body and response as the stripe and razorpay ones.
     */
    @POST("guest/freeven/authorizeAmount")
    Call<InfoResponse.GuestAuthorizationStatus> freevenGuestAuthorizationAmount(@Body Payment.PreAuthorization data);

    /**
     * A NotifyMe body is posted, and only a status comes back.
     */
    @POST("notifyMe")
    Call<InfoResponse.Status> notifyMe(@Body NotifyMe data);

    /**
     * Reservations are listed by uuid and orgId with no paging parameters.
     */
    @GET("reservation")
    Call<UserResponse.ReservationList> reservationList(@Query("uuid") String uuid,
                                                       @Query("orgId") int organizationId,
                                                       @Query("time") String time);

    /**
     * Charger issues are reported under the info/ prefix, which the guest endpoints also use.
     */
    @POST("info/reportChargerIssue")
    Call<InfoResponse.Status> reportChargerIssue(@Body ChargerIssue data);

    /**
     * Turns a reference number into a station id; referNo is a String and is URL-encoded.
     */
    @GET("info/stationIdFromReferNo")
    Call<SiteResponse.StationID> searchStationId(@Query("referNo") String referNo,
                                                 @Query("orgId") int organizationId,
                                                 @Query("time") String time);

    /**
     * Booleans are sent as true or false; on the ApiClient.GoogleMap instance this path falls
     * under the Maps API base, and the key is passed in the query on each call.
     */
    @GET("directions/json")
    Call<GoogleApiResponse.Direction> getMapDirections(@Query("origin") String origin,
                                                       @Query("destination") String destination,
                                                       @Query("sensor") boolean sensor,
                                                       @Query("mode") String mode,
                                                       @Query("alternatives") boolean alternatives,
                                                       @Query("units") String units,
                                                       @Query("key") String key);
}
