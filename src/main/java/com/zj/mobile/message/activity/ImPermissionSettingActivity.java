/*
 * Shows a settings screen with a toggle for whether others can add the user as a friend, plus an
 * entry to the organization permission screen. loadCanBeAddedFriend fetches the current setting
 * from the API and copies it into both the canBeAddedFriend field and the selected state of
 * iv_can_be_add_friend. onViewClicked sends the opposite value and flips both only after the
 * server accepts it. Every callback sets the field and the image state together, so a tap requests
 * the inverse of what the last callback showed. initViews binds the views that these callbacks
 * touch.
 */
package com.zj.mobile.message.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.VipConfigCanBeAddedFriendBean;
import com.zj.mobile.message.utils.FunctionUtils;

public class ImPermissionSettingActivity extends BaseActivity {

    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.iv_can_be_add_friend)
    ImageView iv_can_be_add_friend;
    @BindView(R2.id.ll_im_org_permission)
    View ll_im_org_permission;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Last confirmed state of the friend permission. It starts false until loadCanBeAddedFriend
     * answers and is written only inside the API callbacks.
     */
    boolean canBeAddedFriend = false;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_im_permission_setting);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(new_head_back).initTopTitle(mNewHeadTitle).initTopBarBackground(ll_top);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("消息聊天权限设置");
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.iv_can_be_add_friend, R2.id.ll_im_org_permission})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_can_be_add_friend) {
            showProgressDialog();
            // Captured before the request so the callback applies exactly the value that was sent,
            // even if an onResume reload changes canBeAddedFriend while the request is pending.
            boolean enabled = !canBeAddedFriend;
            InjectionWrapper.getApiInjection().setBooleanResponse(enabled, new ApiCallback() {
                @Override
                public void success(Object o) {
                    updateFriendPermission((ResponseBean) o);
                }

                public void updateFriendPermission(ResponseBean permission) {
                    // Only a non-null response with code 200 counts as success. Anything else,
                    // such as code 500, goes to failed(null), which closes the dialog and shows
                    // the failure toast while the toggle keeps its old state.
                    if (permission != null && permission.getCode() == 200) {
                        closeProgressDialog();
                        canBeAddedFriend = enabled;
                        iv_can_be_add_friend.setSelected(canBeAddedFriend);
                    } else {
                        failed(null);
                    }
                }

                @Override
                public void failed(String s) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast("设置失败");
                }
            });
        } else if (view.getId() == R.id.new_head_back_ll) {
            this.finish();
        } else if (view.getId() == R.id.ll_im_org_permission) {
            startActivity(new Intent(this, ImOrgPermissionSettingActivity.class));
        }
    }

    public void loadCanBeAddedFriend() {
        InjectionWrapper.getApiInjection().getVipConfig(new ApiCallback() {
            @Override
            public void success(Object o) {
                applyFriendPermission((VipConfigCanBeAddedFriendBean) o);
            }

            public void applyFriendPermission(VipConfigCanBeAddedFriendBean bean) {
                // A missing body or result is treated as not allowed, so the toggle shows off
                // rather than keeping an older state.
                if (bean == null || bean.getResult() == null) {
                    canBeAddedFriend = false;
                    iv_can_be_add_friend.setSelected(false);
                } else {
                    // Only the exact string "1" turns the toggle on; "0", null or any other value
                    // leaves it off.
                    if ("1".equals(bean.getResult().getCanAddFriend())) {
                        canBeAddedFriend = true;
                        iv_can_be_add_friend.setSelected(true);
                    } else {
                        canBeAddedFriend = false;
                        iv_can_be_add_friend.setSelected(false);
                    }
                }
            }

            @Override
            public void failed(String s) {
                // A failed load also resets to off, the same as the empty-result case above.
                canBeAddedFriend = false;
                iv_can_be_add_friend.setSelected(false);
            }
        });
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void initLogic() {
        loadCanBeAddedFriend();
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, for example after coming back
        // from ImOrgPermissionSettingActivity, so the toggle shows the server's current value.
        loadCanBeAddedFriend();
    }
}
