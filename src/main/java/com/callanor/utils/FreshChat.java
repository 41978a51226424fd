/*
 * Sets up the Freshchat support-chat SDK and opens its conversation screen. init configures the
 * SDK from AppConfig values, registers the push token, sets notification styling and then attaches
 * contact details. A logged-in User takes precedence; otherwise a Guest with a non-empty email is
 * sent as "Guest User". reInit resets the SDK's user before running init, so a changed identity
 * replaces the old one. openChat shows only conversations carrying AppConfig.FRESHCHAT_TAG.
 */
package com.callanor.utils;

import android.app.Activity;
import android.content.Context;

import com.callanor.R;
import com.callanor.model.Guest;
import com.callanor.model.User;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.ArrayList;
import java.util.List;

public class FreshChat {
    public static void init(Context context) {
        FreshchatConfig freshchatConfig = new FreshchatConfig(AppConfig.FRESHCHAT_APP_ID, AppConfig.FRESHCHAT_APP_KEY);
        freshchatConfig.setDomain(AppConfig.FRESHCHAT_DOMAIN);
        freshchatConfig.setCameraCaptureEnabled(true);
        freshchatConfig.setGallerySelectionEnabled(true);
        freshchatConfig.setResponseExpectationEnabled(true);
        Freshchat.getInstance(context).init(freshchatConfig);
        // Registers whatever AppKeyValue.DEVICE_TOKEN holds at call time;
        // MyFirebaseMessagingService.onNewToken also writes that field.
        Freshchat.getInstance(context).setPushRegistrationToken(AppKeyValue.DEVICE_TOKEN);

        FreshchatNotificationConfig freshchatNotificationConfig = new FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true)
                .setLargeIcon(R.mipmap.ic_launcher)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setImportance(5);
        Freshchat.getInstance(context).setNotificationConfig(freshchatNotificationConfig);

        FreshchatUser user = Freshchat.getInstance(context).getUser();

        // Records whether any identity was filled in. setUser runs only in that case, so a visitor
        // with neither a session nor a guest email stays anonymous in the SDK.
        boolean isLogged = false;
        if (User.session()) {
            user.setFirstName(User.getFirstName());
            user.setLastName(User.getLastName());
            user.setEmail(User.getEmail());
            user.setPhone(User.getAddress().getCountryCode(), User.getAddress().getMobile());
            isLogged = true;
        } else if (Guest.email.length() > 0) {
            // Applies only when there is no session and Guest.email is non-empty; the fixed names
            // mark the contact as a guest.
            user.setFirstName("Guest");
            user.setLastName("User");
            user.setEmail(Guest.email);
            user.setPhone(Guest.countryCode, Guest.mobile);
            isLogged = true;
        }

        if (isLogged) {
            try {
                // A MethodNotAllowedException from the SDK is printed, and init still returns
                // normally.
                Freshchat.getInstance(context).setUser(user);
            } catch (MethodNotAllowedException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openChat(Activity activity) {
        List<String> termsList = new ArrayList<>();
        termsList.add(AppConfig.FRESHCHAT_TAG);
        // The conversation list is filtered to the single configured tag, with an empty string as
        // the second argument.
        Freshchat.showConversations(activity, new ConversationOptions().filterByTags(termsList, ""));
    }

    public static void reInit(Context context){
        try {
            // Resetting first clears the SDK's stored user, so the following init registers the
            // current session or guest instead of the previous one. A failed reset is ignored and
            // init still runs.
            Freshchat.resetUser(context);
        }catch (Exception ignored){}
        init(context);
    }
}
