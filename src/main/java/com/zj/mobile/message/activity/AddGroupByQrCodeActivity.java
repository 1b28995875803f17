/*
 * Handles a scanned group QR link and lets the user join that group. initViews registers with
 * EventBus and parses the link: the text after "value=" is decoded into JSON holding groupId,
 * qrCodeUuid and expires. initLogic then checks those values and the expiry, and asks the IM SDK
 * to look up the code. Answers arrive as CodedArgs events in onMessageEvent. Code 3023 fills in
 * the group info and turns the button into "加入群聊". A tap then looks up the local group record on a
 * pool thread and either opens the chat at once or applies to join, which answers with 3030 or
 * 3031. The button's label decides what a tap does.
 */
package com.zj.mobile.message.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.ScanGroupQrCodeBean;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.LiveDataBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupByQrCodeActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView newHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView newHeadTitle;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    private String groupUri;
    private String groupId;
    private String qrCodeUuid;
    private String expiresTime;
    private String jumpType;
    private ScanGroupQrCodeBean scanResult;
    private MessageRepository messageRepository;
    private GroupDetail groupDetail;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initViews() {
        // Registering here, before initLogic starts the scan, makes sure the 3023 or 3024 answer
        // has a receiver. onDestroy unregisters.
        EventBus.getDefault().register(this);
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_add_group_by_qrcode);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(newHeadTitle)
                .initTopBarBackground(ll_top);

        // The observer is tied to this activity's lifecycle. Any value posted on this key closes
        // the screen through onBackPressed.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this , integer -> {
            this.finishOnFoldBack(integer);
        });
        newHeadTitle.setText("加入群聊");
        newHeadLeftTv.setVisibility(View.GONE);
        String qrCodeLink = getIntent().getStringExtra("qrCodeLink");
        jumpType = getIntent().getStringExtra("jumpType");
        // With no link the three fields stay null, and initLogic shows the QR error.
        if (TextUtils.isEmpty(qrCodeLink)) {
            return;
        }
        try {
            // For "...?value=abc", split[1] is "abc". A link without "value=" gives a one-element
            // array, and the caught ArrayIndexOutOfBoundsException leaves the fields null. A
            // missing JSON key throws JSONException part way through, but initLogic rejects the
            // link unless all three fields are set.
            String[] split = qrCodeLink.split("value=");
            String decodeValue = InjectionWrapper.getTempInjection().QRCodeDecode(split[1]);
            if (!TextUtils.isEmpty(decodeValue)) {
                JSONObject jsonObject = new JSONObject(decodeValue);
                groupId = jsonObject.getString("groupId");
                qrCodeUuid = jsonObject.getString("qrCodeUuid");
                expiresTime = jsonObject.getString("expires");
            }
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void finishOnFoldBack(Integer integer){
        onBackPressed();
    }

    @Override
    public void initLogic() {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(qrCodeUuid) || TextUtils.isEmpty(expiresTime)) {
            showQrError("二维码错误");
            return;
        }
        // If the parsed expiry instant is earlier than now, the code counts as expired, and no SDK
        // call is made.
        long groupCodeExpireTimeMillis = InjectionWrapper.getTempInjection().getGroupCodeExpireTimeLong(expiresTime);
        if (groupCodeExpireTimeMillis < System.currentTimeMillis()) {
            showQrError("二维码已过期");
            return;
        }
        // joinByApply reuses this URI later when it applies to join.
        groupUri = "sip:1252000199" + groupId + "@groups.im.example";
        showProgressDialog(true);
        // Zero means the lookup was sent, and its answer comes back later as event 3023 or 3024.
        // Any other value means it was not sent, so the dialog closes at once.
        int i = IMInterface.scanGroupQrCode("AddGroupByQrCode", groupUri, qrCodeUuid);
        if (i != 0) {
            closeProgressDialog();
            showQrError("二维码错误");
        }
    }

    /**
     * Setting the label to "我知道了" makes a later tap on tv_add close the screen instead of joining.
     */
    private void showQrError(String msg) {
        ivAvatar.setImageResource(R.drawable.icon_group_code_overdue);
        tvName.setText(msg);
        tvAdd.setText("我知道了");
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.tv_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.new_head_back_ll) {
            onFinish();
        } else if (id == R.id.tv_add) {
            // Only the 3023 handler sets this label, so joining is possible only after a
            // successful lookup.
            if (tvAdd.getText().toString().equals("加入群聊")) {
                showProgressDialog(true);
                // The timeout only toasts and closes the dialog. A failure or onDestroy removes it.
                tvAdd.removeCallbacks(timeoutRunnable);
                tvAdd.postDelayed(timeoutRunnable, 20000);
                // The database lookup runs on a pool thread. Its UI follow-ups are sent back with
                // runOnUiThread.
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(AddGroupByQrCodeActivity.this::queryGroupAndJoin);
            } else {
                // When the screen was opened from the scanner, it reopens the scanner before
                // closing.
                if (TextUtils.equals("scan", jumpType)) {
                    InjectionWrapper.getTempInjection().jumpScan(this, 0);
                }
                onFinish();
            }
        }
    }

    private void queryGroupAndJoin() {
        messageRepository = MessageRepository.getInstance(this.getApplicationContext());
        groupDetail = messageRepository.getGroupDetailDao().queryGroupDetailByGroupId(groupId);
        // No local record, or one marked deleted, means the user is not in the group, so they
        // apply to join. Otherwise the chat opens directly without applying.
        if (groupDetail == null || groupDetail.getDeleted() == 1) {
            joinByApply();
        } else {
            if (!TextUtils.equals("scan", jumpType)) {
                EventBus.getDefault().post(4014);
            }
            runOnUiThread(AddGroupByQrCodeActivity.this::openGroupChat);
        }
    }

    private void openGroupChat() {
        closeProgressDialog();
        // This uses scanResult, which the 3023 event set before the join button appeared.
        MessageChatActivity.openConversation(
                AddGroupByQrCodeActivity.this,
                scanResult.conversationId,
                ToolsUtils.convertTGroupId(scanResult.groupId),
                scanResult.subject,
                "");
        onFinish();
    }

    /**
     * A single instance is needed so that removeCallbacks on tvAdd cancels the exact runnable that
     * was posted.
     */
    private final Runnable timeoutRunnable = () -> onJoinTimeout();

    private void onJoinTimeout() {
        Log.d("AddGroupByQrCode", "----> run:  20s 已到");
        InjectionWrapper.getTempInjection().showToast("加入群聊失败");
        closeProgressDialog();
    }

    private void joinByApply() {
        // This runs on the pool thread. A non-zero return fails right away on the UI thread. Zero
        // means the outcome arrives later as event 3030 or 3031.
        int i = IMInterface.newGroupApplyJoinGroupInterface(
                "GroupApplyJoin",
                groupUri,
                scanResult.subject,
                scanResult.referBy,
                "scan",
                InjectionWrapper.getTempInjection().myIMPhone(),
                InjectionWrapper.getTempInjection().myName());
        if (i != 0) {
            runOnUiThread(
                    AddGroupByQrCodeActivity.this::showJoinFailed);
        }
    }

    private void showJoinFailed() {
        tvAdd.removeCallbacks(timeoutRunnable);
        closeProgressDialog();
        InjectionWrapper.getTempInjection().showToast("加入群聊失败");
    }

    // 3024 二维码错误, 3023 扫码结果, 3030 加入失败, 3031 加入成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codedArgs) {
        LogUtil.INSTANCE.logDebug(AddGroupByQrCodeActivity.class.getSimpleName(), "onMessageEvent,code=" + codedArgs.code);
        if (codedArgs.getCode() == 3024) {
            closeProgressDialog();
            showQrError("二维码错误");
        } else if (codedArgs.getCode() == 3023) {
            closeProgressDialog();
            // args[0] is expected to be a ScanGroupQrCodeBean. The name line shows the member
            // count, for example "Team(12)" for a 12-member group.
            scanResult = (ScanGroupQrCodeBean) codedArgs.getArgs()[0];
            Glide.with(this
                    .getApplicationContext())
                    .load(ToolsUtils.getGroupAvatarTypeImage(scanResult.groupId))
                    .error(R.mipmap.icon_group_avatar_1)
                    .into(ivAvatar);
            tvName.setText(scanResult.subject + "(" + scanResult.memberCount + ")");
            tvAdd.setText("加入群聊");
        } else if (codedArgs.getCode() == 3030) {
            // Cancelling the timeout keeps a second failure toast from appearing after this one.
            tvAdd.removeCallbacks(timeoutRunnable);
            closeProgressDialog();
            InjectionWrapper.getTempInjection().showToast("加入群聊失败");
        } else if (codedArgs.getCode() == 3031) {
            if (!TextUtils.equals("scan", jumpType)) {
                EventBus.getDefault().post(4014);
            }
            // A local record that was marked deleted is restored to 0 and saved on a pool thread,
            // so the group counts as joined again.
            if (groupDetail != null && groupDetail.getDeleted() == 1) {
                groupDetail.setDeleted(0);
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(AddGroupByQrCodeActivity.this::saveGroupDetail);
            }
            closeProgressDialog();
            InjectionWrapper.getTempInjection().showToast("加入群聊成功");
            MessageChatActivity.openConversation(
                    AddGroupByQrCodeActivity.this,
                    scanResult.conversationId,
                    ToolsUtils.convertTGroupId(scanResult.groupId),
                    scanResult.subject,
                    "");
            onFinish();
        }
    }

    private void saveGroupDetail() {
        // This runs on a pool thread and writes the groupDetail instance that was loaded in
        // queryGroupAndJoin.
        messageRepository.getGroupDetailDao().updateGroupDetail(groupDetail);
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending timeout from toasting after the screen is gone.
        tvAdd.removeCallbacks(timeoutRunnable);
        EventBus.getDefault().unregister(this);
    }
}
