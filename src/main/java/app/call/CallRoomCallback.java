/*
 * Handles the result of a room request for an outgoing call screen: on success it stops the
 * ringing, stores the room code as the screen's room id, schedules resetCallState after one
 * second, starts the room and checks every second until the configured timeout ends the call; on
 * failure it stops ringing and shows the error.
 */
package app.call;

import cn.valvalio.xtsdk.core.bean.RoomBean;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallStatus;
import cn.valvalio.xtsdk.meeting.voip.XTAVCallActivity;

import java.util.TimerTask;

public class CallRoomCallback implements ResultCallback<RoomBean> {

    public final XTAVCallActivity activity;

    public CallRoomCallback(XTAVCallActivity avCallActivity) {
        this.activity = avCallActivity;
    }

    @Override
    public void onSuccess(RoomBean roomBean) {
        activity.cancelRinging();
        activity.roomId = String.valueOf(roomBean.getRoomCode());
        ComThreadUtils.postDelayed(this::resetCallState, 1000L);
        activity.startZegoRoom();

        //等待应答，超过配置的超时秒数后结束呼叫
        activity.timeoutTimer.schedule(new TimerTask() {
            //计时
            public int elapsedSeconds = 0;
            @Override
            public void run() {
                activity.notifyCallStatus(XTAVCallStatus.Dialing, elapsedSeconds);
                // With a timeout of 30, the first tick at one second reports 0, and the tick that
                // sees 31 reports NoAnswer about 32 seconds after scheduling; that tick still
                // reports Dialing first.
                if (elapsedSeconds > ConfigCache.getInstance().getConfig().timeout) {
                    if (null != activity.timeoutTimer) {
                        activity.timeoutTimer.cancel();
                    }
                    activity.notifyCallStatus(XTAVCallStatus.NoAnswer, 0);
                    activity.finish();
                }
                elapsedSeconds++;
            }
        }, 1000, 1000);
    }

    @Override
    public void onFailure(String rsCode, String error) {
        activity.cancelRinging();
        ToastUtils2.show(error);
    }

    private void resetCallState() {
        activity.ringPlayer.play(0, -1);
    }
}
