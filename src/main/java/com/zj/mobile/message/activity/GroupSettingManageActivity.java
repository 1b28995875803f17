/*
 * Lets the group's owner hand the group over to another member or dissolve it. The transfer row
 * opens the member list in mode 2 and waits for its result. The dissolve button asks for
 * confirmation and then calls the IM layer. Both actions rely on the groupId extra, which
 * initViews reads once and converts into the group URI.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;

/**
 * Group management for the group's owner: hand the group over to another member (then the owner
 * may leave it) or dissolve it. Opened as "群管理" or, when the owner taps leave, as "退出该群".
 */
public class GroupSettingManageActivity extends BaseActivity {

    /**
     * Request code for the member list opened to transfer the group; onActivityResult closes this
     * screen only when this request comes back with RESULT_OK.
     */
    private static final int REQUEST_TRANSFER = 2301;

    private String groupId;
    private String groupUri;

    /**
     * Puts the ids, name and title into extras and starts from the given activity; initViews shows
     * the title in the header and keeps groupId for both actions.
     */
    public static void start(Activity activity, String conversationId, String groupId, String groupName, String title) {
        Intent intent = new Intent(activity, GroupSettingManageActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_group_setting_manage);
        LinearLayout llTop = findViewById(R.id.ll_top);
        TextView tvTitle = findViewById(R.id.new_head_title);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, findViewById(R.id.iv_top))
                .initTopBackBnt(findViewById(R.id.new_head_back)).initTopBarBackground(llTop).initTopTitle(tvTitle);
        tvTitle.setText(getIntent().getStringExtra("title"));
        groupId = getIntent().getStringExtra("groupId");
        // Derived once from groupId; confirmDissolve passes this URI, not the raw id, to the IM
        // call.
        groupUri = ToolsUtils.convertTGroupUrl(groupId);
        findViewById(R.id.new_head_back_ll).setOnClickListener(v -> finish());
        findViewById(R.id.rl_transfer_owner).setOnClickListener(v ->
                GroupChatMemberListActivity.start(this, groupId, 2, REQUEST_TRANSFER));
        findViewById(R.id.tv_dissolve_group).setOnClickListener(v -> confirmDissolve());
    }

    private void confirmDissolve() {
        new MessageChatDialog("解散群聊", "解散后，所有成员将被移出该群", "取消", "解散", (view, input) -> {
            // The dialog callback fires for either button, so only the OK view's id dissolves the
            // group; Cancel just closes the dialog.
            if (view.getId() == R.id.dialog_alert_ok) {
                IMInterface.deleteGroupChat("解散群", groupUri);
                // Home opens right after the request is issued, without looking at the call's
                // return value.
                InjectionWrapper.getTempInjection().jumpHomeActivity(this);
            }
        }).show(getSupportFragmentManager(), "MessageChatDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the member list, leaves the screen open.
        if (requestCode == REQUEST_TRANSFER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void initLogic() {
    }

    @Override
    public void processResult(Message msg) {
    }

    @Override
    public void reloadActivity() {
    }
}
