package com.freshchat.consumer.sdk;

/**
 * Stand-in for the Freshchat Android SDK, which is not served here: how chat notifications are
 * shown, kept so it can be read back.
 */
public class FreshchatNotificationConfig {

    private boolean notificationSoundEnabled;
    private int largeIcon;
    private int smallIcon;
    private int importance;

    public boolean isNotificationSoundEnabled() {
        return notificationSoundEnabled;
    }

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean notificationSoundEnabled) {
        this.notificationSoundEnabled = notificationSoundEnabled;
        return this;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public FreshchatNotificationConfig setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public FreshchatNotificationConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public int getImportance() {
        return importance;
    }

    public FreshchatNotificationConfig setImportance(int importance) {
        this.importance = importance;
        return this;
    }
}
