package cn.valvalio.xtsdk.meeting.meeting.state;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;

/**
 * Asks the server for a meeting's status ("0" not started, "1" running, "2" ended). When it has
 * ended, the room gets the local finish broadcast (status 1) and onEnded runs.
 */
public class MeetingStatusCheck {

    static final String STATUS_ENDED = "2";

    public static void check(String meetingId, Runnable onEnded) {
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        ChatApi.getMeetingStatus(meetingId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String status) {
                if (STATUS_ENDED.equals(status)) {
                    Intent intent = new Intent("cn.work.android.zego.xt-meeting.finish");
                    intent.putExtra("finish_meetingId", meetingId);
                    intent.putExtra("status", 1);
                    LocalBroadcastManager.getInstance(AppHolder.getInstance().getContext()).sendBroadcast(intent);
                    onEnded.run();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // checked again on the next tick
            }
        });
    }
}
