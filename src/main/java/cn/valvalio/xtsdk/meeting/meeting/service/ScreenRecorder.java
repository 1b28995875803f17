/*
 * Each start first puts the service in the foreground with its own notification. Then, only while
 * no projection is held yet, it turns the "code" result and the "data" intent into a
 * MediaProjection and passes it to MeetingManager. Later starts only repeat the foreground step.
 * stop() ends the service, and onDestroy stops the projection. The service cannot be bound.
 */
package cn.valvalio.xtsdk.meeting.meeting.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.meeting.meeting.MeetingManager;

/**
 * Foreground service that holds the screen-capture permission while a meeting shares the screen.
 * It is started with the projection result ("code" and "data" extras), creates the media
 * projection and hands it to MeetingManager.
 */
public class ScreenRecorder extends Service {

    /**
     * This channel and NOTIFICATION_ID differ from ShareNotifier's, so this notification and the
     * share notification can exist side by side.
     */
    private static final String CHANNEL_ID = "xt_meeting_screen_recorder";
    private static final int NOTIFICATION_ID = 1212124;

    /**
     * Held so that onDestroy can stop the capture; it also keeps later starts from creating a
     * second projection.
     */
    private MediaProjection mediaProjection;

    public static void stop(Context context) {
        context.stopService(new Intent(context, ScreenRecorder.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs before getMediaProjection because newer Android versions only hand out a
        // projection to a service already in the foreground with the media-projection type.
        startInForeground();
        // A null intent, or a repeat start while a projection is held, skips creation and keeps
        // the existing projection.
        if (intent != null && mediaProjection == null) {
            int resultCode = intent.getIntExtra("code", 0);
            Intent data = intent.getParcelableExtra("data");
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // Without the data intent no projection is made and MeetingManager is not told, but
            // the service stays in the foreground.
            if (manager != null && data != null) {
                mediaProjection = manager.getMediaProjection(resultCode, data);
                MeetingManager.getInstance().setMediaProjection(mediaProjection);
            }
        }
        // Not sticky: a killed service is not restarted with a null intent, which could not
        // produce a projection anyway.
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "屏幕共享", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(AppHolder.getInstance().getAppIconResId())
                .setContentTitle("屏幕共享")
                .setContentText("会议正在共享屏幕")
                .setOngoing(true)
                .build();
        // From Android Q the foreground type is passed, so the system treats this service as
        // screen capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the projection ends the capture. Nulling the field keeps a second onDestroy
        // from stopping it again.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
