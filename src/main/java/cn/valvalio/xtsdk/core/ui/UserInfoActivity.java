/*
 * Shows one user's profile, chosen by the "uid" extra, and lets the viewer act on it. Each resume
 * fetches the profile through ChatApi and binds it into the views, masking phone, mail and short
 * code unless hasPermission allows full details. Taps open bottom popups to dial or copy those
 * details, flip the follow mark through updateOption, or open a chat or voice/video call through
 * the AppHolder IM handler. Camera and picker results preview a new avatar and start an upload.
 * The loaded userInfo is shared by almost every handler and stays null until the first fetch
 * succeeds.
 */
package cn.valvalio.xtsdk.core.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.R;
import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.ImageItem;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.callback.SimpleCallback;
import cn.valvalio.xtsdk.core.dialog.BottomPopupWindow;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.org.CountHolder;
import cn.valvalio.xtsdk.core.org.UserInfo;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.BitmapUtils;
import cn.valvalio.xtsdk.core.utils.ClipboardUtils;
import cn.valvalio.xtsdk.core.utils.DataMaskUtils;
import cn.valvalio.xtsdk.core.utils.ObjectUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.XTextImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of BaseActivity, which supplies the layout hook, title, loading and toast helpers used
 * throughout.
 */
public class UserInfoActivity extends BaseActivity {
    TextView mobileText;
    TextView emailText;
    TextView departmentText;
    ImageView followImage;
    TextView workNumText;
    TextView shortCodeText;
    TextView usernameText;
    TextView layerTagText;
    XTextImageView avatarView;
    View imView;

    private RelativeLayout phoneCodeLayout;
    private RelativeLayout shortCodeLayout;
    private LinearLayout mailLayout;
    private LinearLayout sendMsgLayout;
    private LinearLayout callLayout;

    /**
     * Null until loadUserInfo succeeds; hasPermission returns false while it is null, which keeps
     * the dialogs from dereferencing it early.
     */
    private SelfUserInfo userInfo;

    /**
     * userId starts as the intent extra but bindUserInfo replaces it with the IM uid, so later
     * reloads and calls use that value; email keeps the mail from the last bind for copyMail.
     */
    private String  userId, selfUserId, email;
    /**
     * Server-side id from the profile, the key that updateOption uses for the follow mark.
     */
    private int targetId;
    /**
     * Flipped before the follow request is sent and restored in setFollowState if the request
     * fails.
     */
    private boolean isFollowed;
    private List<UserInfo> userList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * The "uid" extra put here is the only input initView reads; an empty one closes the screen.
     */
    public static void start(Context context, String finalUserId) {
        Intent starter = new Intent(context, UserInfoActivity.class);
        starter.putExtra("uid", finalUserId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        imView = findViewById(R.id.user_info_im);
        layerTagText = (TextView) findViewById(R.id.layerTag);
        avatarView = (XTextImageView) findViewById(R.id.ivAvatar);
        usernameText = (TextView) findViewById(R.id.tvUsername);
        mobileText = (TextView) findViewById(R.id.tvMobile);
        emailText = (TextView) findViewById(R.id.im_userinfo5g_email);
        departmentText = (TextView) findViewById(R.id.tvDepartment);
        followImage = (ImageView) findViewById(R.id.follow_tv);
        workNumText = (TextView) findViewById(R.id.tvWorkNum);
        shortCodeText = (TextView) findViewById(R.id.tvShortCode);
        layerTagText = (TextView) findViewById(R.id.layerTag);
        phoneCodeLayout = (RelativeLayout) findViewById(R.id.rlPhoneCode);
        shortCodeLayout = (RelativeLayout) findViewById(R.id.rlShortCode);
        mailLayout = (LinearLayout) findViewById(R.id.ll_mail);
        sendMsgLayout = (LinearLayout) findViewById(R.id.llSendMsg);
        callLayout = (LinearLayout) findViewById(R.id.llVideoAudioCall);

        setTitle("");
        setTitleText("个人信息");

        // Returns before the listeners are set, so a finished screen with no uid never wires its
        // clicks.
        userId = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(userId)) {
            showToast("获取个人信息失败");
            finish();
            return;
        }
        // The IM entry is only shown when the IM feature is enabled in the config
        if (ConfigCache.getInstance().getConfig().imEnabled) {
            imView.setVisibility(View.VISIBLE);
        } else {
            imView.setVisibility(View.GONE);
        }
        setClickListeners();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only in onCreate, so returning from a dialer, chat or call
        // shows fresh data.
        super.onResume();
        loadUserInfo();
    }

    private void onFollowClick(View view) {
        toggleFollow();
    }

    public void setClickListeners() {
        followImage.setOnClickListener(view -> onFollowClick(view));
        phoneCodeLayout.setOnClickListener(view -> onPhoneCallClick(view));
        shortCodeLayout.setOnClickListener(view -> onShortCodeClick(view));
        mailLayout.setOnClickListener(view -> onMailClick(view));
        sendMsgLayout.setOnClickListener(view -> onSendMsgClick(view));
        callLayout.setOnClickListener(view -> onCallClick(view));
    }

    private void onPhoneCallClick(View view) {
        showPhoneDialog();
    }

    private void onShortCodeClick(View view) {
        showShortCodeDialog();
    }

    private void onMailClick(View view) {
        showMailDialog();
    }

    private void onSendMsgClick(View view) {
        onAvatarClick();
    }

    private void onCallClick(View view) {
        showCallDialog();
    }

    /**
     * The loading overlay is hidden on both outcomes; a failure leaves userInfo as it was and
     * shows the server message.
     */
    private void loadUserInfo() {
        showLoading("加载中......");
        ChatApi.getSelfUserInfo(null, userId, new ResultCallback<SelfUserInfo>() {
            @Override
            public void onSuccess(SelfUserInfo info) {
                hideLoading();
                userInfo = info;
                bindUserInfo(userInfo);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void bindUserInfo(SelfUserInfo info) {
        // The name is passed along with the avatar URL, so the loader has text to show in the
        // avatar view.
        AvatarLoader.loadAvatar(avatarView, info.getName(), info.getAvatar());
        usernameText.setText(info.getName());
        if (layerTagText != null) {
            // Only profiles with a positive org id get the tag; all others hide it.
            layerTagText.setVisibility(info.getOrgId() > 0 ? View.VISIBLE : View.GONE);
            layerTagText.setText("外");
        }
        // Contact details are masked unless the viewer is permitted to see them
        if (hasPermission()) {
            mobileText.setText(info.getMobile());
        } else {
            mobileText.setText(DataMaskUtils.maskPhone(info.getMobile()));
        }
        email = info.getMail();
        if (TextUtils.isEmpty(email)) {
            emailText.setText(R.string.user_info_no_data);
        } else if (hasPermission()) {
            emailText.setText(email);
        } else {
            emailText.setText(DataMaskUtils.maskEmail(email));
        }
        // Department ids are shown as returned, with no lookup into names.
        departmentText.setText(info.getDepartIds());
        String remark = info.getRemark();
        if (TextUtils.isEmpty(remark)) {
            workNumText.setText("工号：" + "暂无");
        } else {
            workNumText.setText("工号：" + remark);
        }
        String shortCode = info.getShortCode();
        if (TextUtils.isEmpty(shortCode)) {
            shortCodeText.setText("暂无");
        } else if (hasPermission()) {
            shortCodeText.setText(shortCode);
        } else {
            shortCodeText.setText(DataMaskUtils.maskShortMobile(shortCode));
        }
        // From here on userId holds the IM uid rather than the extra passed to start.
        userId = info.getImUid();
        targetId = info.getId();
        // A star mark of "1" means followed; any other value shows the unfollowed icon.
        if (ObjectUtils.isEqual(info.getStarMark(), "1")) {
            isFollowed = true;
            followImage.setImageResource(R.drawable.icon_collected);
        } else {
            isFollowed = false;
            followImage.setImageResource(R.drawable.icon_uncollect);
        }
    }

    /**
     * isFollowed was already flipped by toggleFollow, so success just draws the matching icon. On
     * failure the flag is rebuilt from the state sent: unfollowing a followed user sends 0, and 0
     * == 0 sets it back to true. The icon was never changed, so it stays correct.
     */
    private void setFollowState(int state) {
        ChatApi.updateOption(targetId, state, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFollowed) {
                    followImage.setImageResource(R.drawable.icon_collected);
                    ToastUtils2.show("关注成功");
                } else {
                    followImage.setImageResource(R.drawable.icon_uncollect);
                    ToastUtils2.show("取消关注成功");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                isFollowed = state == 0;
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Sends 1 to follow and 0 to unfollow, setting the flag first so setFollowState can read the
     * intended state.
     */
    private void toggleFollow() {
        if (isFollowed) {
            isFollowed = false;
            setFollowState(0);
        } else {
            isFollowed = true;
            setFollowState(1);
        }
    }


    private void showPhoneDialog() {
        // A permission pass also implies userInfo is loaded, so the getMobile call below cannot
        // meet a null profile.
        if (!hasPermission()) {
            ToastUtils2.show("暂无权限");
            return;
        }
        String phone = userInfo.getMobile();
        // An empty number opens nothing and shows no message.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        BottomPopupWindow window = new BottomPopupWindow(this).build();
        // The popup passes the tapped index to each item; the handlers ignore it.
        window.addItem("拨打 " + phone, index -> dialPhone(phone, index));
        window.addItem("复制 " + phone, index -> copyPhone(phone, index));
        window.show();
    }

    private void dialPhone(String phone, int index) {
        // ACTION_DIAL only fills in the dialer and lets the user place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Marks the dial intent to start in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void copyPhone(String phone, int index) {
        ClipboardUtils.copyToClipboard(phone);
        showToast("电话已复制");
    }

    private void showShortCodeDialog() {
        if (!hasPermission()) {
            ToastUtils2.show("暂无权限");
            return;
        }
        // Same flow as the phone dialog, but for the short code.
        String shortCode = userInfo.getShortCode();
        if (TextUtils.isEmpty(shortCode)) {
            return;
        }
        BottomPopupWindow window = new BottomPopupWindow(this).build();
        window.addItem("拨打 " + shortCode, index -> dialShortCode(shortCode, index));
        window.addItem("复制 " + shortCode, index -> copyShortCode(shortCode, index));
        window.show();
    }

    private void dialShortCode(String shortCode, int index) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shortCode));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void copyShortCode(String shortCode, int index) {
        ClipboardUtils.copyToClipboard(shortCode);
        showToast("电话已复制");
    }

    private void showMailDialog() {
        if (!hasPermission()) {
            ToastUtils2.show("暂无权限");
            return;
        }
        // Checks the live profile's mail, while copyMail copies the email field; both come from
        // the same bind.
        if (TextUtils.isEmpty(userInfo.getMail())) {
            return;
        }
        BottomPopupWindow window = new BottomPopupWindow(this).build();
        window.addItem("复制TA的邮箱地址", index -> copyMail(index));
        window.show();
    }

    private void copyMail(int index) {
        ClipboardUtils.copyToClipboard(email);
        showToast("邮箱地址已复制");
    }

    private void showCallDialog() {
        if (!hasPermission()) {
            ToastUtils2.show("暂无权限");
            return;
        }
        // Needed because hasPermission is true for one's own profile; the ids are compared to
        // block calling oneself.
        if (userInfo.getId() == InfoCache.getInstance().getSelfUserInfo().getId()) {
            ToastUtils2.show("不能与自己音视频");
            return;
        }
        BottomPopupWindow window = new BottomPopupWindow(this).build();
        window.addItem("语音通话", index -> startVoiceCall(index));
        window.addItem("视频通话", index -> startVideoCall(index));
        window.show();
    }

    /**
     * Voice and video differ only in the flag sent to startCall: true here, false in
     * startVideoCall.
     */
    private void startVoiceCall(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putBoolean("isInitiative", true);
        bundle.putBoolean("isAudioOnly", true);
        showLoading("加载中......");
        // The call is attempted only when IM is enabled in the config and a handler is registered.
        if (ConfigCache.getInstance().getConfig().imEnabled && AppHolder.getInstance().imHandler != null) {
            AppHolder.getInstance().imHandler.startCall(this, new UserInfoBean(userInfo.getUserNo(), userInfo.getName()), true, new SimpleCallback() {
                @Override
                public void onComplete() {
                    hideLoading();
                }

                @Override
                public void onResult(String code, String message) {
                    hideLoading();
                }
            });
        }
    }

    private void startVideoCall(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        bundle.putBoolean("isInitiative", true);
        bundle.putBoolean("isAudioOnly", false);
        showLoading("加载中......");
        if (ConfigCache.getInstance().getConfig().imEnabled && AppHolder.getInstance().imHandler != null) {
            AppHolder.getInstance().imHandler.startCall(this, new UserInfoBean(userInfo.getUserNo(), userInfo.getName()), false, new SimpleCallback() {
                @Override
                public void onComplete() {
                    hideLoading();
                }

                @Override
                public void onResult(String code, String message) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Reached from the send-message row; permission is checked first, as in the other dialogs.
     */
    private void onAvatarClick() {
        if (!hasPermission()) {
            ToastUtils2.show("暂无权限");
            return;
        }
        showLoading("加载中......");
        if (ConfigCache.getInstance().getConfig().imEnabled && AppHolder.getInstance().imHandler != null) {
            AppHolder.getInstance().imHandler.openChat(this, new UserInfoBean(userInfo.getUserNo(), userInfo.getName()), new SimpleCallback() {
                @Override
                public void onComplete() {
                    // Once the chat opens, this screen closes, so going back skips the profile.
                    hideLoading();
                    finish();
                }

                @Override
                public void onResult(String code, String message) {
                    // Any result code from openChat is reported with the same generic error toast.
                    ToastUtils2.show("数据错误，请重试");
                    hideLoading();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is examined.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 2:
                // Camera result: the thumbnail bitmap is carried in the "data" extra
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    // The camera thumbnail is written to a file named after the current
                    // millisecond time, and that path serves both the preview and the upload.
                    String uri = BitmapUtils.saveBitmap(System.currentTimeMillis() + "", bm);
                    AvatarLoader.loadAvatar(avatarView, userInfo.getName(), uri);
                    uploadAvatar(uri);
                }
                break;
            case 3:
                // Image picker result: use the first selected image
                if (data != null) {
                    String path = null;
                    ArrayList images = (ArrayList) data.getSerializableExtra("extra_result_items");
                    if (images != null && images.size() > 0) {
                        path = ((ImageItem) images.get(0)).path;
                    }
                    AvatarLoader.loadAvatar(avatarView, userInfo.getName(), path);
                    uploadAvatar(path);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading overlay, logs the absolute path, then waits for a result from a LiveData
     * observed under this activity's lifecycle.
     */
    private void uploadAvatar(String imagePath) {
        showLoading("提交中");
        Log.d("userImgPath", "imagePath -> " + new File(imagePath).getAbsolutePath());
        // Binding to this activity's lifecycle means the observer only receives values while the
        // screen is active and is removed when it is destroyed.
        new MutableLiveData<CountHolder>().observe(this, result -> onUploadResult(result));
    }

    private void onUploadResult(CountHolder result) {
        // The overlay is hidden before the result is checked, so it clears on success and failure
        // alike.
        hideLoading();
        // An empty holder counts as success; anything else is reported as a failure.
        if (result.isEmpty()) {
            notifyUserUpdated();
            showToast("修改成功");
        } else {
            showToast("修改失败");
        }
    }

    private void notifyUserUpdated() {
        // Sends a request keyed by the current userId and ignores both outcomes.
        ChatApi.getTaskTodoList(userId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String errorCode, String msg) {
            }
        });
    }

    // Full contact details are available for the own profile or when the cache allows it
    private boolean hasPermission() {
        // Before the first load there is no profile, so every dialog answers with the
        // no-permission toast.
        if (userInfo == null) {
            return false;
        }
        // Viewing one's own profile always unmasks the details.
        if (userInfo.getId() == InfoCache.getInstance().getSelfUserInfo().getId()) {
            return true;
        }
        // The guest flag from InfoCache also grants full details.
        if (InfoCache.getInstance().isGuest()) {
            return true;
        }
        return false;
    }
}
