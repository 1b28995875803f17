/*
 * Shows one friend request and lets the user accept it. initLogic reads APPLY_ID from the
 * launching intent, loads the request and fills the avatar, name, position, a badge and the list
 * of verification messages. Any load failure closes the screen. Accepting calls staffAddFriend; on
 * a code-200 reply it returns RESULT_OK with the same APPLY_ID to the caller and finishes. The
 * static start, getApplyId and isNewRegisterUser share the extra keys "APPLY_ID" and
 * "IS_NEW_REGISTER_USER", so a caller reads the result with the same helpers.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.bean.FriendAddRequestBean;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.GlideUtils;

import java.util.List;

/**
 * 申请好友详情
 */
public class OtherFriendRequestDetailActivity extends BaseActivity {
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.iv_ava)
    ImageView iv_ava;
    @BindView(R2.id.iv_name)
    TextView iv_name;
    @BindView(R2.id.iv_job_status)
    TextView iv_job_status;
    @BindView(R2.id.iv_party)
    ImageView iv_party;
    @BindView(R2.id.v_msg_wrapper)
    LinearLayout v_msg_wrapper;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;

    /**
     * Set from the intent in initLogic, then sent to staffAddFriend and returned in the result
     * intent.
     */
    String applyId;
    /**
     * Stays null until the load succeeds, so showDetail and addFriend do nothing before then.
     */
    FriendAddRequestBean.RequestResult requestResult;

    /**
     * 启动
     */
    public static void start(Activity context, String applyId, boolean isNewRegisterUser, int requestCode) {
        Intent intent = new Intent(context, OtherFriendRequestDetailActivity.class);
        intent.putExtra("APPLY_ID", applyId);
        intent.putExtra("IS_NEW_REGISTER_USER", isNewRegisterUser);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null for a null intent or a missing extra; the list screen reads the result intent
     * with this.
     */
    public static String getApplyId(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("APPLY_ID");
    }

    /**
     * A missing intent or extra reads as false, which sends clickAccept straight to addFriend.
     */
    public static boolean isNewRegisterUser(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("IS_NEW_REGISTER_USER", false);
    }

    @OnClick({R2.id.new_head_back_ll})
    public void onViewClicked() {
        onFinish();
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);

        new UltimateBar(this).setColorBar(getResources().getColor(R.color.new_white));
        // Dark status bar text is set only on API levels above 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_friend_request_detail);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopBarBackground(ll_top);

        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("查看申请信息");
    }

    @OnClick(R2.id.v_base_info)
    public void showDetail() {
        if (requestResult != null) {
            //查看用户详情
            MemberInfoActivity.startForClose(this, requestResult.getStaffImage(), requestResult.getStaffName(), applyId);
        }

    }

    @OnClick(R2.id.tv_accept)
    public void clickAccept() {
        // Newly registered users must first confirm in a dialog: confirm calls addFriend and then
        // dismisses, and cancel only dismisses. All other users are added at once.
        if (isNewRegisterUser(getIntent())) {
            RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(OtherFriendRequestDetailActivity.this);
            builder.setMessage(getString(R.string.moa_agree_register_and_add_friend));
            builder.setPositiveButton(getString(R.string.moa_confirm), (dialog, which) -> onConfirmAccept(dialog, which));
            builder.setNegativeButton(getString(R.string.moa_cancel), (dialog, which) -> dismissDialog(dialog, which));
            builder.create().show();
        } else {
            //添加好友
            addFriend();
        }
    }

    private void onConfirmAccept(final DialogInterface dialog, int which) {
        //添加好友
        addFriend();
        dialog.dismiss();
    }

    private static void dismissDialog(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    //添加好友
    public void addFriend() {
        // Guards against taps before the request details have loaded.
        if (requestResult == null) {
            return;
        }
        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().staffAddFriend(applyId, new ApiCallback() {

            @Override
            public void success(Object info) {
                handleResult((StringBean) info);
            }

            public void handleResult(StringBean stringBean) {
                closeProgressDialog();
                // Only code 200 counts as success. The result intent carries the same APPLY_ID key
                // that getApplyId reads in the caller.
                if (stringBean != null && stringBean.getCode() == 200) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("APPLY_ID", applyId);
                    setResult(RESULT_OK, resultIntent);

                    InjectionWrapper.getTempInjection().showToast("添加成功！");

                    finish();
                } else {
                    failed(null);
                }
            }

            @Override
            public void failed(String errorString) {
                closeProgressDialog();
                String showText = "添加好友失败";
                // A null or empty message falls back to "添加好友失败".
                if (errorString == null || TextUtils.isEmpty(errorString)) {
                } else {
                    showText = errorString;
                }
                InjectionWrapper.getTempInjection().showToast(showText);
            }

        });
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void initLogic() {
        Intent intent = getIntent();
        applyId = intent.getStringExtra("APPLY_ID");
        showCancelProgressDialog();
        InjectionWrapper.getApiInjection().getFriendAddRequest(applyId, new ApiCallback() {

            @Override
            public void success(Object info) {
                handleResult((FriendAddRequestBean) info);
            }

            public void handleResult(FriendAddRequestBean addRequestBean) {
                // A null reply goes through failed, which also closes the progress dialog.
                if (addRequestBean == null || addRequestBean.getResult() == null) {
                    failed(null);
                    return;
                }
                closeProgressDialog();
                // A null reply or result is handled as a failure above.
                requestResult = addRequestBean.getResult();
                // A drawable built from the staff name, shown if the avatar URL fails to load.
                Drawable defaultDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(OtherFriendRequestDetailActivity.this, requestResult.getStaffName(), iv_ava);
                GlideUtils.setImageViewByUrl(iv_ava.getContext(), requestResult.getStaffImage())
                        .error(defaultDrawable)
                        .transform(new AvaRectTransformer())
                        .into(iv_ava);
                iv_name.setText(requestResult.getStaffName());
                iv_job_status.setText(requestResult.getPositionName());
                // The badge shows only when the religion value is "10" or "5".
                iv_party.setVisibility("10".equals(requestResult.getReligion()) || "5".equals(requestResult.getReligion()) ? View.VISIBLE : View.GONE);

                showMsgList(requestResult.getMsgDetailList());
            }

            @Override
            public void failed(String errorString) {
                String showText = "服务器异常";
                if (errorString == null || TextUtils.isEmpty(errorString)) {
                } else {
                    showText = errorString;
                }
                InjectionWrapper.getTempInjection().showToast(showText);
                // Any load failure closes the screen without a result, so the caller gets
                // RESULT_CANCELED and its list is left as it was.
                finish();
                closeProgressDialog();
            }

        });
    }

    private void showMsgList(List<FriendAddRequestBean.RequestBody> detailList) {
        final int remainCount = 1;
        // Keeps the first child and removes every view after it, so calling this again never
        // stacks rows. With 4 children, index 1 is removed three times, leaving one.
        while (v_msg_wrapper.getChildCount() > remainCount) {
            v_msg_wrapper.removeViewAt(remainCount);
        }
        // A null or empty list hides the whole wrapper, including the kept first child.
        if (detailList == null || detailList.isEmpty()) {
            v_msg_wrapper.setVisibility(View.GONE);
        } else {
            v_msg_wrapper.setVisibility(View.VISIBLE);
            for (FriendAddRequestBean.RequestBody body : detailList) {
                View itemView = createMsgView(body);
                v_msg_wrapper.addView(itemView);
            }
        }
        v_msg_wrapper.requestLayout();
    }

    private View createMsgView(FriendAddRequestBean.RequestBody body) {
        OtherFriendRequestDetailActivity context = this;
        // Inflated against the wrapper for its layout params but not attached; showMsgList adds
        // it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.moa_view_item_request_msg, v_msg_wrapper, false);
        TextView tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
        TextView tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
        tv_msg_content.setText(body.getVerifyMsg());
        tv_msg_time.setText(body.getCreateTime());
        return itemView;
    }
}
