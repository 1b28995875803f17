/*
 * Shows a staff member's profile card and sends them a friend request that carries a verification
 * message. Callers open it with launch or launchByStatus, which pass the profile fields as intent
 * extras. initLogic reads those extras into fields and fills the views that initViews bound, so it
 * must run after initViews. The submit view stays disabled until the message box has text. A tap
 * asks for confirmation, and submitRequest then calls the API. On success the screen returns
 * RESULT_OK, posts a coded EventBus payload with the staff's mobile and name, and finishes.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rongkecloud.chat.demo.ui.base.RKCloudChatCustomDialog;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.other.CodedPayload;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendRequestActivity extends BaseActivity {

    /**
     * These are filled from intent extras in initLogic. staffMobile is null when the screen was
     * opened through launchByStatus, because that path puts no STAFF_MOBILE extra.
     */
    String staffCode; //用户code
    String staffName; //用户名称
    String staffPosition; //工作职务
    String staffImage; //头像
    String staffParty; //党员--优秀党员
    String staffMobile; //手机号码
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.iv_name)
    TextView iv_name;
    @BindView(R2.id.iv_job_status)
    TextView iv_job_status;
    @BindView(R2.id.iv_ava)
    ImageView iv_ava;
    @BindView(R2.id.iv_party)
    ImageView iv_party;
    @BindView(R2.id.et_verify)
    EditText et_verify;
    @BindView(R2.id.v_accept_request)
    View v_accept_request;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;


    // status: "1" 已是好友, "2" 可申请, "3" 无申请权限, "4" 对方未开启添加好友权限
    public static void launchByStatus(Activity activity,
                                      String staffCode,
                                      String staffImage,
                                      String staffName,
                                      String staffParty,
                                      String staffPosition,
                                      String status,
                                      int requestCode){
        // Only status "2" starts the screen. "1", "3", "4" and any other value, null included,
        // only show a toast, so the caller's onActivityResult never fires for them.
        if ("1".equals(status)){
            InjectionWrapper.getTempInjection().showToast("已是好友");
        }else if ("4".equals(status)){
            InjectionWrapper.getTempInjection().showToast("该人员暂未开启添加好友权限");
        }else if ("3".equals(status)){
            InjectionWrapper.getTempInjection().showToast("您暂无申请好友权限，请联系管理员");
        }else if ("2".equals(status)){
            // These are the same extras as in launch, minus STAFF_MOBILE.
            Intent intent = new Intent(activity,AddFriendRequestActivity.class);
            intent.putExtra("STAFF_CODE",staffCode);
            intent.putExtra("STAFF_NAME",staffName);
            intent.putExtra("STAFF_IMAGE",staffImage);
            intent.putExtra("STAFF_PARTY",staffParty);
            intent.putExtra("STAFF_POSITION",staffPosition);
            activity.startActivityForResult(intent,requestCode);
        }else {
            InjectionWrapper.getTempInjection().showToast("无法添加申请好友");
        }

    }

    /**
     * Opens the screen without any status check. The caller gets RESULT_OK through requestCode
     * only after a request succeeds.
     */
    public static void launch(Activity activity,
                              String staffCode,
                              String staffImage,
                              String staffName,
                              String staffParty,
                              String staffPosition,
                              String staffMobile,
                              int requestCode){
        Intent intent = new Intent(activity,AddFriendRequestActivity.class);
        intent.putExtra("STAFF_CODE",staffCode);
        intent.putExtra("STAFF_NAME",staffName);
        intent.putExtra("STAFF_IMAGE",staffImage);
        intent.putExtra("STAFF_PARTY",staffParty);
        intent.putExtra("STAFF_POSITION",staffPosition);
        intent.putExtra("STAFF_MOBILE",staffMobile);
        activity.startActivityForResult(intent,requestCode);
    }



    @Override
    public void initViews() {
        //透明状态栏
        FunctionUtils.setTransparentBar(this);
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.moa_activity_friend_request_addl);
        // Binding must follow setContentView, because it looks the views up in the inflated layout
        // and fails if a required id is absent.
        ButterKnife.bind(this);


        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("添加好友");


        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle)
                .initTopBackBnt(new_head_back);
    }

    @OnClick(R2.id.new_head_back_ll)
    public void onViewClicked() {
        onFinish();
    }


    @OnClick(R2.id.v_accept_request)
    public void acceptRequest(){
        // The request is sent only from the positive button. Cancelling just closes the dialog and
        // keeps the typed message.
        RKCloudChatCustomDialog.Builder builder = new RKCloudChatCustomDialog.Builder(this);
        builder.setMessage("是否确定申请该用户为好友？");
        builder.setPositiveButton("确定" ,
                (dialog ,which) -> {
                    submitRequest();
                    dialog.dismiss();
                });
        builder.setNegativeButton("取消" ,
                (dialog ,which) -> dialog.dismiss());
        builder.create().show();
    }

    private void submitRequest() {
        // The progress dialog opened here is closed in both the success and the failure callback.
        showCancelProgressDialog();
        // The text holds at most 100 characters because of the LengthFilter, and it is never empty
        // here, since the button is enabled only while the box has text.
        String reason = et_verify.getText().toString();
        InjectionWrapper.getApiInjection()
                .addFriendRequest(staffCode, reason,
                        new ApiCallback<StringBean>() {
                    @Override
                    public void success(StringBean o) {
                        handleSuccess(o);
                    }

                    // This is a plain helper on the callback, not an override. setResult comes
                    // before finish so the caller sees RESULT_OK.
                    public void handleSuccess(StringBean stringBean) {
                        closeProgressDialog();
                        InjectionWrapper.getTempInjection().showToast("申请成功");
                        setResult(RESULT_OK);
                        sendFriendAddedEvent();
                        finish();
                    }

                    @Override
                    public void failed(String error) {
                        closeProgressDialog();
                        // A null or empty server error falls back to the generic failure text.
                        String errorText = TextUtils.isEmpty(error)?"申请失败":error;
                        InjectionWrapper.getTempInjection().showToast(errorText);
                    }
                });
    }

    private void sendFriendAddedEvent() {
        // The payload has code 2007 and the keys staffMobile and staffName. With org.json, putting
        // a null value removes the key, so a launchByStatus caller's payload carries only
        // staffName.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("staffMobile",staffMobile);
            object.put("staffName",staffName);
            EventBus.getDefault().post(new CodedPayload(2007, object));
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    @Override
    public void initLogic() {
        staffCode = this.getIntent().getStringExtra("STAFF_CODE");
        staffImage = this.getIntent().getStringExtra("STAFF_IMAGE");
        staffName = this.getIntent().getStringExtra("STAFF_NAME");
        staffPosition = this.getIntent().getStringExtra("STAFF_POSITION");
        staffParty = this.getIntent().getStringExtra("STAFF_PARTY");
        staffMobile = this.getIntent().getStringExtra("STAFF_MOBILE");

        // The name-based drawable is used only as Glide's error image, shown when staffImage is
        // missing or fails to load.
        Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this,staffName,iv_ava);
        GlideUtils.setImageViewByUrl(iv_ava.getContext() , staffImage)
                .error(drawable)
                .transform(new AvaRectTransformer())
                .into(iv_ava);

        iv_name.setText(staffName);
        iv_job_status.setText(staffPosition);
        // The badge shows only for "10" or "5". For example, "5" shows it, while "1" or null hides
        // it.
        iv_party.setVisibility("10".equals(staffParty)||"5".equals(staffParty)?View.VISIBLE:View.GONE);

        // Disabled at first, because the verify box starts empty. The watcher below enables it
        // later.
        v_accept_request.setEnabled(false);

        // Longer typed or pasted text is cut so the box never holds more than 100 characters.
        et_verify.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });

        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // This runs after each edit. Typing "a" enables the button, and deleting back to
                // empty disables it again.
                v_accept_request.setEnabled(!TextUtils.isEmpty(editable));
            }
        });
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }
}
