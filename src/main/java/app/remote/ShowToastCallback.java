/*
 * Result handler for remote user list actions: success shows a fixed success toast, while failure
 * is only written to the error log, with no message to the user.
 */
package app.remote;

import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.view.remote.RemoteZegoUserListView;

public class ShowToastCallback implements ResultCallback<String> {

    public ShowToastCallback(RemoteZegoUserListView remoteZegoUserListView) {
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils2.show("操作成功");
    }

    @Override
    public void onFailure(String rsCode, String error) {
        LogUtils.logError("RemoteZegoUserListView", "error msg:" + error);
    }
}
