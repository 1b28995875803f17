/*
 * Receives the result of sending the call-start message and passes it to the VoipCallManager. On
 * success it starts the invite resends; on failure it cancels them and shows a failure toast.
 */
package app.voip;

import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.R;
import cn.wildfirechat.remote.SendMessageCallback;

public class SendCallback implements SendMessageCallback {
    public SendCallback(VoipCallManager callManager) {
        this.callManager = callManager;
    }

    public final VoipCallManager callManager;

    @Override
    public void onPrepare(long l, long l1) {

    }

    @Override
    public void onSuccess(long messageUid, long l1) {
        // The uid must be stored before scheduling, because scheduleNotification copies messageUid
        // into each invite as its call id.
        callManager.messageUid = String.valueOf(messageUid);
        callManager.scheduleNotification(0);
    }

    @Override
    public void onFail(int i) {
        if (callManager.handler != null) {
            callManager.handler.removeMessages(callManager.timeoutWhat);
        }
        ComThreadUtils.runOnUiThread(() -> {
            ToastUtils2.show(R.string.voip_send_msg_fail);
        });
    }
}
