/*
 * Each start posts or replaces one ongoing notification whose tap reopens ImZegoVoipActivity2.
 * When VoipCallManager has a remote user, the reopen intent carries that user's nickname under
 * "user_id". onDestroy removes the notification, so it lasts exactly as long as the service. The
 * service cannot be bound and is not restarted after being killed.
 */
package cn.valvalio.xtsdk.meeting.voip.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.voip.VoipCallManager;
import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2;

/**
 * Keeps a minimised voice/video call alive: an ongoing notification that brings the call screen
 * back when tapped. Stopped when the call screen returns or the call ends.
 */
public class VoipService extends Service {

    private static final String CHANNEL_ID = "xt_voip_call";
    private static final int NOTIFICATION_ID = 1212125;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating the same channel id again on a later
            // start does not add another one.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话", NotificationManager.IMPORTANCE_LOW));
        }
        // NEW_TASK is needed to start an Activity from a service context. SINGLE_TOP reuses a call
        // screen that is already on top instead of stacking a second one.
        Intent back = new Intent(this, ImZegoVoipActivity2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (VoipCallManager.getInstance().remoteUser != null) {
            back.putExtra("user_id", VoipCallManager.getInstance().remoteUser.getNickName());
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(AppHolder.getInstance().getAppIconResId())
                .setContentTitle("通话中")
                .setContentText("点击返回通话")
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, back, PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The fixed id makes each start replace the notification rather than add another one.
        nm.notify(NOTIFICATION_ID, notification);
        return START_NOT_STICKY;
    }

    /**
     * Cancelling the notification here ties it to the service's life, so stopping the service also
     * clears it.
     */
    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
