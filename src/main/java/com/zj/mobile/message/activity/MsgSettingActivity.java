/*
 * Builds the message settings screen. initViews loads the switch states from storage and writes
 * each change straight back. onResume re-reads the system notification permission and the shortcut
 * flags each time the screen comes back, because both can be changed on other screens. The
 * show-detail choice lives in an MMKV store named by the user id. Sound and vibration go through
 * SPUtil. The shortcut flags are ints in the default MMKV store.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.msgconvenient.activity.MsgConvenientEditActivity;
import com.zj.mobile.message.adapter.MsgConvenientAdapter;
import com.zj.mobile.message.bean.MsgConvenientConfigBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Message settings: whether the system lets the app notify (changed in the system settings),
 * whether notifications show the sender and text, sound and vibration for new messages, and the
 * message shortcuts (@me, handle later, files) shown on the messages page.
 */
public class MsgSettingActivity extends BaseActivity {

    ImageView newHeadBack;
    TextView newHeadLeftTv;
    LinearLayout newHeadBackLl;
    TextView newHeadTitle;
    TextView newHeadRightTv;
    ImageView newHeadRightImgAudio;
    ImageView newHeadRightImgMenu;
    TextView tvReceiveMsg;
    TextView tvDesc;
    RelativeLayout rlReceiveMsg;
    TextView tvShowMsgDetail;
    TextView tvEnable;
    Switch switch_show_msg_detail;
    RelativeLayout rlShowMsgDetail;
    Switch switchSoundReminder;
    RelativeLayout rlSoundReminder;
    Switch switchVibrationReminder;
    TextView mTvPowerHint;
    TextView tvConvenientSubtitle;
    RecyclerView mRvMsgConvenient;
    Switch switchConvenientPower;
    LinearLayout ll_top;
    ImageView iv_top;

    private MsgConvenientAdapter convenientAdapter;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_msg_setting);
        // Binding must follow setContentView, because it looks the views up in the content that
        // was just set.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(newHeadBack)
                .initTopLeftTitle(newHeadLeftTv).initTopBarBackground(ll_top).initTopTitle(newHeadTitle);
        newHeadLeftTv.setVisibility(View.GONE);
        newHeadRightTv.setVisibility(View.GONE);
        newHeadRightImgAudio.setVisibility(View.GONE);
        newHeadRightImgMenu.setVisibility(View.GONE);
        newHeadTitle.setText("消息设置");

        // The store is named by the current user's id, so the show-detail choice is kept
        // separately for each user. Multi-process mode lets the app's other processes read the
        // same file.
        MMKV userStore = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE);
        // Defaults to true: details show until the user turns them off.
        switch_show_msg_detail.setChecked(userStore.getBoolean("show_notify_detail", true));
        switch_show_msg_detail.setOnCheckedChangeListener((v, checked) -> userStore.putBoolean("show_notify_detail", checked));
        // SPUtil.get is given the default true, and its result is cast to Boolean for setChecked.
        switchSoundReminder.setChecked((Boolean) SPUtil.get(Utils.getApp(), "msg_sound", true));
        switchSoundReminder.setOnCheckedChangeListener((v, checked) -> SPUtil.put(Utils.getApp(), "msg_sound", checked));
        switchVibrationReminder.setChecked((Boolean) SPUtil.get(Utils.getApp(), "msg_vibration", true));
        switchVibrationReminder.setOnCheckedChangeListener((v, checked) -> SPUtil.put(Utils.getApp(), "msg_vibration", checked));

        // Three columns, one row for the three possible shortcuts.
        mRvMsgConvenient.setLayoutManager(new GridLayoutManager(this, 3));
        convenientAdapter = new MsgConvenientAdapter();
        mRvMsgConvenient.setAdapter(convenientAdapter);
        mTvPowerHint.setText("开启后，消息页将展示以下快捷入口");
        // The switch and the subtitle both open the edit screen instead of toggling anything here.
        // Any visual toggle of the switch is overwritten by showConvenient when this screen
        // resumes.
        View.OnClickListener editConvenient = v -> MsgConvenientEditActivity.Companion.start(this, false);
        switchConvenientPower.setOnClickListener(editConvenient);
        tvConvenientSubtitle.setOnClickListener(editConvenient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, since the user may return from the system settings with the
        // permission changed.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvEnable.setText(enabled ? "已开启" : "已关闭");
        tvDesc.setText(enabled ? "如需关闭，请在系统的“设置”-“通知”中找到本应用进行更改"
                : "如需开启，请在系统的“设置”-“通知”中找到本应用进行更改");
        // The detail and sound rows are hidden while the system blocks notifications.
        rlShowMsgDetail.setVisibility(enabled ? View.VISIBLE : View.GONE);
        rlSoundReminder.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The shortcut choices may have changed in MsgConvenientEditActivity, so they are reloaded
        // here.
        showConvenient();
    }

    /**
     * The shortcuts switched on in the shortcut settings, named after R.array.msg_convenient_tab
     * (0 @me, 1 handle later, 2 files).
     */
    private void showConvenient() {
        // This is the default MMKV store, not the per-user one used for show-detail.
        MMKV store = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        String[] names = getResources().getStringArray(R.array.msg_convenient_tab);
        // keys[i] matches names[i] and becomes the bean type i. The loop stops at the shorter
        // array, so a shorter resource array cannot overrun.
        String[] keys = {"openConvententAt", "openConvententLate", "openConvententFile"};
        List<MsgConvenientConfigBean> open = new ArrayList<>();
        for (int i = 0; i < keys.length && i < names.length; i++) {
            // Only the value 1 counts as on; a missing key reads 0. Example: At=1, Late=0, File=1
            // gives beans of type 0 and 2, a checked switch and a visible grid.
            if (store.getInt(keys[i], 0) == 1) {
                MsgConvenientConfigBean bean = new MsgConvenientConfigBean();
                bean.setName(names[i]);
                bean.setType(i);
                open.add(bean);
            }
        }
        // The switch shows whether at least one shortcut is on.
        switchConvenientPower.setChecked(!open.isEmpty());
        mRvMsgConvenient.setVisibility(open.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter's data is replaced by the open list, which is empty when no shortcut is on.
        convenientAdapter.setNewData(open);
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.new_head_back_ll) {
            finish();
        } else if (v.getId() == R.id.rl_receive_msg) {
            Intent intent;
            // From Android 8.0 the system has a per-app notification settings page. Earlier
            // versions open the app details page, addressed by a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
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
