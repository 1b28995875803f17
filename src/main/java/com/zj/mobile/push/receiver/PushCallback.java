package com.zj.mobile.push.receiver;

import com.zj.mobile.push.NotificationMessage;

/**
 * Events of the device's push service after PushManager.register.
 */
public interface PushCallback {
    void notifyNotification(NotificationMessage notificationMessage);

    void notifyNotificationClick(NotificationMessage notificationMessage);

    /**
     * A data message that shows no notification.
     */
    void onReceivePassThroughMessage(String message);

    /**
     * The token the server pushes to this device with; handed to the IM server.
     */
    void onGetPushToken(String token);
}
