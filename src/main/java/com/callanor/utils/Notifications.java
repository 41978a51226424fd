/*
 * Turns incoming push payloads into Android notifications on one high-importance channel that both
 * methods share. sendNotification picks the display text by action. Some actions get a localized
 * string built from the balance or from a referNo field parsed out of refId, and the rest keep the
 * raw data. It then swaps currency symbols and runs the text through HTML parsing twice.
 * sendChargingSessionNotification instead fills two custom RemoteViews layouts with station,
 * connector, energy, cost and duration. Both attach a PendingIntent that reopens SplashActivity
 * with action, userId and refId extras, create the channel on Android 8 and later, and post with
 * an id taken from the current time of day.
 */
package com.callanor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.callanor.R;
import com.callanor.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Notifications {

    /**
     * Action names are compared with equalsIgnoreCase in sendNotification, so "reservation" from a
     * payload matches RESERVATION. Several of them, such as PORT_STATUS or IDLE_BILLING, have no
     * branch there and keep data as their text.
     */
    public static String RESERVATION = "Reservation";
    public static String NOTIFY_ME = "Notify Me";
    public static String FORCE_TO_LOGOUT = "Force To Logout";
    public static String CHARGING_SESSION = "Charging Session";
    public static String METER_VALUE = "Meter Value";
    public static String LOW_BALANCE = "Low Balance";
    public static String USER_ACCOUNT_UPDATED = "User Account Updated";
    public static String USER_ACCOUNT_DELETED = "User Account Deleted";
    public static String RFID_ACTIVATED = "RFID Activated";
    public static String PORT_STATUS = "Port Status";
    public static String TRANSACTION = "Transaction";
    public static String IDLE_BILLING = "Idle Billing";
    public static String CANCEL_RESERVATION = "Cancel Reservation";

    /**
     * refId is read as JSON only for NOTIFY_ME and RESERVATION, but it is always passed on as the
     * "refId" extra of the tap intent.
     */
    public static void sendNotification(Context context, String action, String data, long userId, String refId, Double balance, String currencyCode){

        bodyFormat:{
            String message = data;
            // Turns false only when the refId JSON for NOTIFY_ME or RESERVATION cannot be read,
            // and then nothing is posted.
            Boolean isShowNotification = true;

            if(action.equalsIgnoreCase(RFID_ACTIVATED)){
                message = context.getString(R.string.rfid_activated_successfully);
            }else if(action.equalsIgnoreCase(LOW_BALANCE)){

                // A null balance fails unboxing and lands in the empty catch, and a balance of
                // zero or less also keeps the raw data text. Only a positive balance swaps in the
                // localized low-balance text, which names the minimum top-up from
                // AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT prefixed with the symbol for currencyCode.
                try{
                    if(Double.valueOf(balance) > 0){
                        message = String.format(context.getString(R.string.your_account_balance_low_make_sure_minimum_balance_of_n), Utils.currencySymbol(currencyCode) + Utils.currencyFormat(Double.valueOf(AppKeyValue.ADD_MONEY_MINIMUM_AMOUNT)));
                    }
                }catch (Exception e){
                }
            }else if(action.equalsIgnoreCase(NOTIFY_ME)){
                try {
                    // A missing referNo key throws JSONException just as malformed text does, so
                    // both cases suppress the notification.
                    JSONObject notificationData = new JSONObject(refId);
                    message = String.format(context.getString(R.string.station_s_is_available_now), notificationData.getString("referNo"));
                } catch (JSONException e) {
                    isShowNotification = false;
                }

            }else if(action.equalsIgnoreCase(RESERVATION)){
                try {
                    JSONObject notificationData = new JSONObject(refId);
                    message = String.format(context.getString(R.string.station_s_is_reserved_for_you), notificationData.getString("referNo"));
                } catch (JSONException e) {
                    isShowNotification = false;
                }
            } else{
                if(action.equalsIgnoreCase(TRANSACTION)){

                }else if(action.equalsIgnoreCase(CHARGING_SESSION)){
                    // Matches the server's English wording by substring and swaps in the localized
                    // text; any other charging-session text is shown as sent.
                    if(data.contains("No energy is being consumed, either car is fully charged or charging session might be interrupted.")){
                        message = context.getString(R.string.notification_no_energy_is_being_consumed);
                    }else if(data.contains("Charging Activity update: Hello, this is to notify you that your car has been charging for 3+ hours.")){
                        message = context.getString(R.string.notification_3_hrs_update);
                    }
                }
            }

            // Replaces each listed currency symbol in the text with its Utils.fromHtml form before
            // the HTML passes below.
            for(int i=0; i<AppKeyValue.CURRENCY_SYMBOL().size(); i++){
                message = message.replace(AppKeyValue.CURRENCY_SYMBOL().get(i), Utils.fromHtml(AppKeyValue.CURRENCY_SYMBOL().get(i)));
            }

            if(isShowNotification) {

                Spanned spanned;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // Parses twice. The first pass decodes entities, and toString drops its spans.
                    // The second pass applies markup that arrived escaped, so
                    // "&lt;b&gt;Hi&lt;/b&gt;" ends up as bold "Hi".
                    spanned=Html.fromHtml(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY).toString(), Html.FROM_HTML_MODE_LEGACY);
                }else{
                    //noinspection deprecation
                    spanned=Html.fromHtml(Html.fromHtml(message).toString());
                }


                String CHANNEL_ID = "FCM_DEFAULT_CHANNEL_ID";
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("action", action);
                intent.putExtra("userId", userId);
                intent.putExtra("refId", refId);
                // Each PendingIntent gets a request code from Utils.randomRequestCode. Intents
                // that differ only in extras match each other, so an equal code would hand back an
                // earlier PendingIntent that still carries the earlier notification's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, Utils.randomRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.drawable.ic_stat_ic_notification)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(spanned)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(spanned))
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists makes no duplicate, so calling
                    // this on every post still leaves one channel. On Android 8 and later, a post
                    // to a channel that was never created is not shown.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                try {
                    // The id is the time of day as HHmmssSSS, e.g. 14:05:09.123 gives 140509123
                    // and 00:01:02.003 gives 102003, and the largest, 235959999, fits in an int.
                    // Posts a millisecond apart get different ids and stack. A post at the same
                    // clock time on a later day reuses the id and replaces the older one if it is
                    // still shown. Any exception from notify is ignored.
                    notificationManager.notify(Integer.valueOf(new SimpleDateFormat("HHmmssSSS").format(Calendar.getInstance().getTime())), notificationBuilder.build());
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * message may be one of three reason codes, which map to localized text; any other value is
     * shown as given. sourceSessionId becomes the refId extra.
     */
    public static void sendChargingSessionNotification(Context context, String action, long userId, String sourceSessionId, String message, String chargeBoxId, String connectorId, double duration, double energyConsumed, Double finalAmount, String currencySymbol) {

        if(message.equalsIgnoreCase("Remote")){
            message = context.getString(R.string.notification_remote);
        }else if(message.equalsIgnoreCase("TimeExpired")){
            message = context.getString(R.string.notification_time_expired);
        }else if(message.equalsIgnoreCase("EVDisconnected")){
            message = context.getString(R.string.notification_EV_disconnected);
        }


        // The collapsed view carries only the message. The expanded view adds the titled details,
        // and each value is prefixed with ": " so it follows its label.
        RemoteViews notificationCollapsed = new RemoteViews(context.getPackageName(), R.layout.layout_session_notification_collapsed);
        notificationCollapsed.setTextViewText(R.id.textViewGreetings, Utils.fromHtml(message));


        RemoteViews notificationExpanded = new RemoteViews(context.getPackageName(), R.layout.layout_session_notification);
        notificationExpanded.setTextViewText(R.id.textViewGreetings, Utils.fromHtml(message));
        notificationExpanded.setTextViewText(R.id.textViewTitle, context.getString(R.string.your_charging_details));
        notificationExpanded.setTextViewText(R.id.textViewStationIdLabel, context.getString(R.string.station_id));
        notificationExpanded.setTextViewText(R.id.textViewStationId, ": " + chargeBoxId);
        notificationExpanded.setTextViewText(R.id.textViewPortIdLabel, context.getString(R.string.connector_id));
        notificationExpanded.setTextViewText(R.id.textViewPortId, ": " + connectorId);
        notificationExpanded.setTextViewText(R.id.textViewEnergyDeliveredLabel, context.getString(R.string.energy_delivered));
        // Energy goes through Utils.kWhFormat into the s_kwh format string. Cost is the symbol
        // from Utils.fromHtml followed by Utils.currencyFormat, and duration is rendered by
        // Utils.time.
        notificationExpanded.setTextViewText(R.id.textViewEnergyDelivered, ": " + String.format(context.getString(R.string.s_kwh), Utils.kWhFormat(Double.valueOf(energyConsumed))));
        notificationExpanded.setTextViewText(R.id.textViewFinalCostLabel, context.getString(R.string.final_cost));
        notificationExpanded.setTextViewText(R.id.textViewFinalCost, ": "+Utils.fromHtml(currencySymbol)+Utils.currencyFormat(finalAmount));
        notificationExpanded.setTextViewText(R.id.textViewDurationLabel, context.getString(R.string.duration));
        notificationExpanded.setTextViewText(R.id.textViewDuration, ": " + Utils.time(context, duration));

        // The app logo shows only from Android 7 up to, but not including, Android 12; on 12 and
        // later, and below 7, it is hidden in both layouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {       //For Android 12
            notificationCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
            notificationExpanded.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //For Android 7
            notificationCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.VISIBLE);
            notificationExpanded.setViewVisibility(R.id.imageViewAppLogo, View.VISIBLE);
        } else {                                                      //For Android 6.0 and below
            notificationCollapsed.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
            notificationExpanded.setViewVisibility(R.id.imageViewAppLogo, View.GONE);
        }

        // Same channel id as sendNotification, so both kinds of notification share one
        // user-visible channel setting.
        String CHANNEL_ID = "FCM_DEFAULT_CHANNEL_ID";
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", action);
        intent.putExtra("userId", userId);
        intent.putExtra("refId", sourceSessionId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Utils.randomRequestCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        // Unlike sendNotification, this sets no title or large icon; DecoratedCustomViewStyle has
        // the system frame the two custom layouts with its standard header.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setCustomContentView(notificationCollapsed)
                .setCustomBigContentView(notificationExpanded)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        try {
            // Same time-of-day id scheme as sendNotification, so a summary and a plain
            // notification posted in the same millisecond share an id, and the later one replaces
            // the earlier.
            notificationManager.notify(Integer.valueOf(new SimpleDateFormat("HHmmssSSS").format(Calendar.getInstance().getTime())), notificationBuilder.build());
        } catch (Exception e) {
        }
    }
}
