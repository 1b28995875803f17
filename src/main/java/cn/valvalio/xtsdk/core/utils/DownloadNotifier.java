/*
 * Posts and updates a low-importance download-progress notification for a file through one lazily
 * created shared instance. A call with a non-negative progress builds the notification and posts
 * it under a fixed tag and the caller's id, so later calls with the same id replace it. A negative
 * progress marks completion: one second later the builder is reposted with a tap intent that opens
 * the finished file, but only if that file exists. The NotificationManager is fetched from the
 * context of the first call with a non-null file and reused afterwards.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.valvalio.xtsdk.core.R;

import java.io.File;

/**
 * <p>
 * <b>下载通知栏工具类</b>
 * </p>
 */
public class DownloadNotifier {

    /**
     * 单例模式
     */
    private static DownloadNotifier instance;

    /**
     * 渠道ID
     */
    private final static String CHANNEL_ID = "wfc_notification";

    /**
     * 渠道名称
     */
    private final static String CHANNEL_NAME = "文件下载";

    /**
     * 通知栏管理类
     */
    private NotificationManager notificationManager;

    private DownloadNotifier() {
    }

    /**
     * 获取对象
     */
    public static synchronized DownloadNotifier getInstance() {
        // Lazy creation; the synchronized method keeps two threads from each creating their own
        // instance.
        if (null == instance) {
            instance = new DownloadNotifier();
        }
        return instance;
    }

    /**
     * 显示下载文件开始的通知
     */
    public void showDownloadNotification(File file, Context context, String tickerText, int progress,
            int id) {
        // A null file returns before anything is posted or the manager is fetched.
        if (null == file) {
            return;
        }
        // Cached from the first context seen; contexts passed in later calls are not used to fetch
        // the manager.
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channels exist only from API 26; creating a channel whose ID is already registered does
        // not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // setOnlyAlertOnce plus no sound and zero defaults keep repeated progress updates under
        // this id from alerting again.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_launcher)
                .setAutoCancel(true)
                .setCategory("msg")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setDefaults(0);
        // 下载文件名称
        notificationBuilder.setContentTitle(file.getName());
        // The ticker text stays visible only for negative progress, because the progress branch
        // overwrites it; for example, progress 42 shows "42 %" with a bar at 42 of 100.
        notificationBuilder.setContentText(tickerText);
        if (progress >= 0) {
            notificationBuilder.setContentText((CharSequence) (progress + " %"));
            // 设置 Notification 进度条
            notificationBuilder.setProgress(100, progress, false);

            Notification notification = notificationBuilder.build();
            // The fixed tag together with id identifies the notification, so each update with the
            // same id replaces the previous one.
            notificationManager.notify("wfc down file notification tag", id, notification);
        } else {
            // For example, progress -1 takes this path: after 1000 ms the builder, still showing
            // tickerText and no progress bar, is reposted with the file's open intent.
            ComThreadUtils.postDelayed(() -> showFinishedNotification(file, context, notificationBuilder, id), 1000L);
        }
    }

    /**
     * 发起下载完成的通知
     */
    private void showFinishedNotification(File file, Context context, NotificationCompat.Builder notificationBuilder,
            int id) {
        // 获取下载完成的文件
        File finishFile = null;
        // replace removes every ".tmp" in the absolute path, directories included; for example,
        // "/sdcard/a.pdf.tmp" becomes "/sdcard/a.pdf".
        if (file.getAbsolutePath().contains(".tmp")) {
            finishFile = new File(file.getAbsolutePath().replace(".tmp", ""));
        } else {
            finishFile = new File(file.getAbsolutePath());
        }

        // If the file is missing, nothing is posted and the last progress notification stays as it
        // was.
        if (finishFile.exists()) {
            // Tapping opens the intent built by FileIntentUtils for the finished file;
            // FLAG_IMMUTABLE with request code 0.
            notificationBuilder.setContentIntent(PendingIntent
                    .getActivity(context, 0,
                            FileIntentUtils.createFileIntent(context, finishFile),
                            PendingIntent.FLAG_IMMUTABLE));
            Notification notification = notificationBuilder.build();
            notificationManager.notify("wfc down file notification tag", id, notification);
        }
    }
}
