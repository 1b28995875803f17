/*
 * Posts and removes a single ongoing, low-importance notification under a fixed id. from() builds
 * a new instance on each call, holding the application context and the NotificationManager.
 * Because the id is fixed, show and cancel can be called on different instances and still act on
 * the same notification.
 */
package cn.valvalio.xtsdk.meeting.meeting.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.valvalio.xtsdk.core.AppHolder;

/**
 * Ongoing notification telling that this device is sharing its screen in a meeting.
 */
public class ShareNotifier {

    /**
     * The fixed id makes each show replace the earlier notification rather than add one, and lets
     * cancel find it.
     */
    public static final int NOTIFICATION_ID = 1212123;
    private static final String CHANNEL_ID = "xt_meeting_share";

    private final Context context;
    private final NotificationManager manager;

    private ShareNotifier(Context context) {
        // Keeping the application context stops a notifier from holding on to an Activity.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ShareNotifier from(Context context) {
        return new ShareNotifier(context);
    }

    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O. Creating a channel whose id already exists does
            // not add a second one, so calling this on every show is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "屏幕共享", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(AppHolder.getInstance().getAppIconResId())
                .setContentTitle("屏幕共享")
                .setContentText("正在共享屏幕")
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
