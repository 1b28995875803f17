/*
 * Delivers a badge broadcast intent to each receiver the package manager finds for it, sending one
 * copy per receiver with that copy's package set. resolveBroadcast does the lookup and turns a
 * null result into an empty list, so callers can loop over it. sendIntentExplicitly fails with
 * ShortcutBadgeException when nothing matches. sendDefaultIntentExplicitly tries a variant action
 * first on API 26 and later, and sends the caller's intent only if that variant finds no receiver.
 */
package moa.leolin.shortcutbadger.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import moa.leolin.shortcutbadger.ShortcutBadgeException;

public class BroadcastHelper {

    public static List<ResolveInfo> resolveBroadcast(Context context, Intent intent) {
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        return  list != null ? list : Collections.<ResolveInfo>emptyList();
    }

    /**
     * 向每个能接收该意图的广播接收者发送广播
     * @param context 上下文
     * @param intent 要发送的意图
     * @throws ShortcutBadgeException 没有能接收该意图的接收者
     */
    public static void sendIntentExplicitly(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = resolveBroadcast(context, intent);
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo info : receivers) {
            // Each receiver gets its own copy, so setting the package on one copy does not change
            // the next; the copies keep the original's action and extras.
            Intent badgeIntent = new Intent(intent);
            if (info != null) {
                // Setting a package limits delivery of this copy to that package.
                badgeIntent.setPackage(info.resolvePackageName);
                context.sendBroadcast(badgeIntent);
            }
        }
    }

    public static void sendDefaultIntentExplicitly(Context context, Intent intent) throws ShortcutBadgeException {
        boolean baseIntentSuccess = false;
        // Below API 26 only the caller's intent is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent oreoIntent = new Intent(intent);
            oreoIntent.setAction("moa.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendIntentExplicitly(context, oreoIntent);
                baseIntentSuccess = true;
            } catch (ShortcutBadgeException e) {
                // 失败时回退到原始意图
            }
        }

        // The fallback runs only if the variant found no receiver. A failure here propagates to
        // the caller.
        if (!baseIntentSuccess) {
            sendIntentExplicitly(context, intent);
        }
    }
}
