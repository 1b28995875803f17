package ixbevio;

import android.content.Context;

/**
 * What the interceptor needs to sign in again when the ticket has expired: the values the host
 * passed to AsrInit.init (app key, app secret, user type and account), and the ticket and user id
 * that sign-in returned.
 */
public final class SdkConfigUtil {

    public static String getAppId() {
        return AsrUtils.getSessionId();
    }

    public static String getAppSecret() {
        return AsrUtils.getDeviceId();
    }

    public static int getExtraParam() {
        return AsrUtils.getDuration();
    }

    public static String getAccount() {
        return AsrUtils.getRecordTitle();
    }

    public static String getTicket() {
        return AsrUtils.getUserName();
    }

    public static void saveTicket(String ticket) {
        AsrUtils.setUserName(ticket);
    }

    public static void saveUserId(String userId) {
        AsrUtils.setUserId(userId);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AsrUtils.isNetworkAvailable(context);
    }
}
