/*
 * Wraps an AlertDialog whose rows are the nicknames of the given users. users and names are kept
 * as parallel lists, so the index of the tapped row selects the matching UserInfoBean. A tap sends
 * the meeting id and that user's remark to ChatApi.allowSpeak and shows a toast with the result.
 * The close button only dismisses. setUsers can be called again while the dialog is open to
 * refresh the rows.
 */
package cn.valvalio.xtsdk.meeting.meeting.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's view of the members waiting to speak; tapping one gives them the word.
 */
public class RaiseHandDialog {

    private final String meetingId;
    /**
     * Index i here is the person shown in row i of names; setUsers clears and refills both lists
     * together to keep them aligned.
     */
    private final List<UserInfoBean> users = new ArrayList<>();
    private final ArrayAdapter<String> names;
    private final AlertDialog dialog;

    public RaiseHandDialog(Context context, String meetingId, List<UserInfoBean> users) {
        this.meetingId = meetingId;
        this.names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        this.dialog = new AlertDialog.Builder(context)
                .setTitle("举手发言")
                .setAdapter(names, (d, which) -> allowSpeak(this.users.get(which)))
                .setNegativeButton("关闭", null)
                .create();
        // Runs after the dialog is built, so names is already the adapter the dialog shows and the
        // first fill appears at once.
        setUsers(users);
    }

    public void setUsers(List<UserInfoBean> list) {
        users.clear();
        names.clear();
        // A null list leaves both lists empty and the dialog shows no rows.
        if (list != null) {
            users.addAll(list);
            for (UserInfoBean user : list) {
                names.add(user.getNickName());
            }
        }
        names.notifyDataSetChanged();
    }

    private void allowSpeak(UserInfoBean user) {
        if (user == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        // The server parameter sysuserid is filled from getRemark of the tapped user.
        params.put("sysuserid", user.getRemark());
        ChatApi.allowSpeak(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils2.show("已允许 " + user.getNickName() + " 发言");
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the server's message is shown as is.
                ToastUtils2.show(errMsg);
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
