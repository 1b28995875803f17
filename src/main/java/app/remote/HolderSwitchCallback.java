/*
 * After a successful holder switch, broadcasts a MEETING_HOLDER_SWITCH event carrying the new
 * holder as an Integer; failure only toasts the error.
 */
package app.remote;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.view.remote.RemoteZegoUserListView;

public class HolderSwitchCallback implements ResultCallback<String> {
    public final String holder;

    public HolderSwitchCallback(RemoteZegoUserListView remoteZegoUserListView, String holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        // The holder string must be a decimal integer, or Integer.valueOf throws
        // NumberFormatException before the event is sent.
        EventBus2.getInstance().sendMessage(new MessageEvent("MEETING_HOLDER_SWITCH", Integer.valueOf(holder)));
    }

    @Override
    public void onFailure(String rsCode, String error) {
        ToastUtils2.show(error);
    }
}
