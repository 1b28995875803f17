/*
 * Opens ImZegoVoipActivity2 as the calling side: the callee's nickname goes in the "user_id"
 * extra, isInitiative is true and isAudioOnly is the inverse of isVideo. The listener completes as
 * soon as the activity is requested, before any call connects.
 */
package cn.valvalio.xtsdk.meeting.voip.zego;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.callback.SimpleCallback;

/**
 * Starts an outgoing one-to-one call with the callee's account.
 */
public class ZegoCallLauncher {

    public static void launch(FragmentActivity activity, UserInfoBean callee, boolean isVideo, SimpleCallback listener) {
        Intent intent = new Intent(activity, ImZegoVoipActivity2.class);
        intent.putExtra("user_id", callee.getNickName());
        intent.putExtra("isInitiative", true);
        intent.putExtra("isAudioOnly", !isVideo);
        activity.startActivity(intent);
        if (listener != null) {
            listener.onComplete();
        }
    }
}
