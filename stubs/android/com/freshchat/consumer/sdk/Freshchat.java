package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for the Freshchat Android SDK (support chat), which is not served here. Chat is an
 * outside service: this keeps what the app hands it (config, push token, notification config,
 * user, the conversations asked for, the chat pushes received) so it can be read back, and opens
 * no screen.
 */
public class Freshchat {

    /**
     * Data key and value that mark a push as a chat message.
     */
    public static final String MESSAGE_SOURCE_KEY = "source";
    public static final String MESSAGE_SOURCE = "freshchat";

    private static Freshchat instance;
    private static ConversationOptions lastConversationOptions;
    private static RemoteMessage lastFcmMessage;

    private FreshchatConfig config;
    private String pushRegistrationToken;
    private FreshchatNotificationConfig notificationConfig;
    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public void setPushRegistrationToken(String pushRegistrationToken) {
        this.pushRegistrationToken = pushRegistrationToken;
    }

    public String getPushRegistrationToken() {
        return pushRegistrationToken;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public FreshchatNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * The current user, to be filled in and passed to setUser.
     */
    public FreshchatUser getUser() {
        return user;
    }

    /**
     * @throws MethodNotAllowedException when init has not been called
     */
    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialized.");
        }
        this.user = user;
    }

    /**
     * Replaces the current user with an empty one.
     */
    public static void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
    }

    /**
     * Records the request; no chat screen is opened.
     */
    public static void showConversations(Context context, ConversationOptions conversationOptions) {
        lastConversationOptions = conversationOptions;
    }

    public static ConversationOptions getLastConversationOptions() {
        return lastConversationOptions;
    }

    /**
     * True when the message data has MESSAGE_SOURCE under MESSAGE_SOURCE_KEY, ignoring case.
     */
    public static boolean isFreshchatNotification(RemoteMessage remoteMessage) {
        return remoteMessage.getData() != null && MESSAGE_SOURCE.equalsIgnoreCase(remoteMessage.getData().get(MESSAGE_SOURCE_KEY));
    }

    /**
     * Keeps the chat push; no notification is shown.
     */
    public static void handleFcmMessage(Context context, RemoteMessage remoteMessage) {
        lastFcmMessage = remoteMessage;
    }

    public static RemoteMessage getLastFcmMessage() {
        return lastFcmMessage;
    }
}
