/*
 * Reports the result of closing a screen share from the remote user list: success logs, shows a
 * fixed success toast and refreshes the list's adapter; failure logs the code and error, then
 * toasts the error.
 */
package app.remote;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.meeting.view.remote.RemoteZegoUserListView;

public class CloseScreenShareCallback implements ResultCallback<String> {

    public final RemoteZegoUserListView listView;

    public CloseScreenShareCallback(RemoteZegoUserListView remoteZegoUserListView) {
        this.listView = remoteZegoUserListView;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("RemoteZegoUserListView", "onResp: closeScreenShare");
        ToastUtils2.show("操作成功");
        RecyclerView.Adapter adapter = listView.adapter;
        // A null adapter skips the refresh, while the log and toast still happen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String rsCode, String error) {
        Log.d("RemoteZegoUserListView", "onError: rsCode=" + rsCode + ",error=" + error);
        ToastUtils2.show(error);
    }
}
