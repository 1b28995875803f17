/*
 * Shows a group's join QR code. initViews registers on EventBus and asks the IM layer for the join
 * link. onMessageEvent receives the reply on the main thread, draws the code and writes a tip that
 * gives the expiry date when the link carries one. hasCode gates the save button, so the card can
 * only be exported once a code is drawn. Saving renders the content layout into a bitmap.
 */
package com.zj.mobile.message.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * The group's QR code (extras "name" and "groupUri"): the IM server makes the join link (3021),
 * which is drawn as a code with the date it expires. The menu button saves the card to the
 * gallery.
 */
public class GroupSettingQrCodeActivity extends BaseActivity {

    TextView newHeadLeftTv;
    TextView newHeadTitle;
    ImageView newHeadRightImgMenu;
    LinearLayout llContent;
    ImageView ivGroupAvatar;
    TextView tvGroupName;
    ImageView ivGroupQrCode;
    TextView tvTip;
    LinearLayout ll_top;
    ImageView iv_top;
    ImageView new_head_back;

    private String groupName;
    /**
     * Set only after a 3021 reply has drawn the code; until then the menu button does nothing.
     */
    private boolean hasCode;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_group_setting_qr_code);
        // Binding runs after setContentView so that the views it looks up exist in the inflated
        // layout.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(new_head_back)
                .initTopLeftTitle(newHeadLeftTv).initTopBarBackground(ll_top).initTopTitle(newHeadTitle);
        newHeadLeftTv.setVisibility(View.GONE);
        newHeadTitle.setText("群二维码");
        groupName = getIntent().getStringExtra("name");
        String groupUri = getIntent().getStringExtra("groupUri");
        tvGroupName.setText(groupName);
        // The avatar image is chosen from the group id, converted back from the URI extra.
        ivGroupAvatar.setImageResource(ToolsUtils.getGroupAvatarTypeImage(ToolsUtils.convertTGroupId(groupUri)));
        tvTip.setText("正在生成二维码…");
        showProgressDialog(true);
        // Registration comes before the request so that a reply posted straight away still reaches
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // A non-zero return means the request did not go out, so the spinner closes and the
        // failure tip shows without waiting for an event.
        if (IMInterface.getGroupQrCode("GroupSettingQrCode", groupUri) != 0) {
            closeProgressDialog();
            tvTip.setText("二维码生成失败，请稍后重试");
        }
    }

    /**
     * 3021 brings the join link, 3022 a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        // A 3021 event without arguments matches neither branch, so the screen keeps its current
        // state.
        if (args.getCode() == 3021 && args.getArgs() != null && args.getArgs().length > 0) {
            closeProgressDialog();
            String url = (String) args.getArgs()[0];
            ivGroupQrCode.setImageBitmap(InjectionWrapper.getTempInjection().getGroupCodeBitmap(url));
            hasCode = true;
            // An empty expiry (none in the link, or unreadable) selects the tip without a date.
            String expires = expiresOf(url);
            tvTip.setText(TextUtils.isEmpty(expires) ? "扫一扫上面的二维码图案，加入群聊"
                    : "该二维码" + InjectionWrapper.getTempInjection().getGroupCodeExpireTime(expires) + "前有效，重新进入将更新");
        } else if (args.getCode() == 3022) {
            closeProgressDialog();
            tvTip.setText("二维码生成失败，请稍后重试");
        }
    }

    /**
     * The link's "value" is the encoded JSON of groupId, qrCodeUuid and expires.
     */
    private static String expiresOf(String url) {
        try {
            // Only the text after the first "value=" and before any second one is decoded. For
            // example, "join?value=ABC" gives "ABC". A link without "value=" throws on parts[1],
            // and the catch turns that into an empty result.
            String[] parts = url.split("value=");
            JSONObject object = new JSONObject(InjectionWrapper.getTempInjection().QRCodeDecode(parts[1]));
            // optString returns an empty string when the key is absent, which is treated the same
            // as a failure.
            return object.optString("expires");
        } catch (Throwable e) {
            return "";
        }
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.new_head_back_ll) {
            finish();
        } else if (v.getId() == R.id.new_head_right_img_menu) {
            if (!hasCode) {
                return;
            }
            // The bitmap takes the content layout's current size in ARGB_8888, and draw paints the
            // whole card (avatar, name, code and tip) into it.
            Bitmap bitmap = Bitmap.createBitmap(llContent.getWidth(), llContent.getHeight(), Bitmap.Config.ARGB_8888);
            llContent.draw(new Canvas(bitmap));
            // The millisecond suffix gives each saved image its own name.
            InjectionWrapper.getTempInjection().saveToGallery(this, bitmap, "group_qr_" + System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no later reply is delivered to this destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
