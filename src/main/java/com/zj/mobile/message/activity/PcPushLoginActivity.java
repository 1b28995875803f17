/*
 * Shows the PC login confirmation panel. Both buttons, the close icon and the back key all lead
 * into answer(), which sends a single reply for taskId and finishes the screen only after the
 * server answers. The answered flag makes the first choice final.
 */
package com.zj.mobile.message.activity;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ResponseBean;

/**
 * Confirmation of a quick login the PC client asked for (a pcQuickLogin message with "taskId"):
 * "登录" answers the task with status 1, "取消登录" or closing with status 2.
 */
public class PcPushLoginActivity extends BaseActivity {

    private String taskId;
    /**
     * Set by the first answer and never cleared, so a later tap or back press sends nothing while
     * the first request is pending.
     */
    private boolean answered;

    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_pc_login_logout);
        // A missing extra leaves taskId null, and null is passed on to the request as is.
        taskId = getIntent().getStringExtra("taskId");
        ((ImageView) findViewById(R.id.iv_pc)).setImageResource(R.drawable.ic_pc_login_voice_computernew);
        ((TextView) findViewById(R.id.tv_pc_status)).setText("Windows MOA登录确认");
        findViewById(R.id.rl_pc_login).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.rl_pc_logout).setVisibility(android.view.View.GONE);
        findViewById(R.id.tv_login).setOnClickListener(v -> answer("1"));
        findViewById(R.id.tv_cancel_login).setOnClickListener(v -> answer("2"));
        findViewById(R.id.iv_close).setOnClickListener(v -> answer("2"));
    }

    private void answer(String status) {
        if (answered) {
            return;
        }
        answered = true;
        showProgressDialog();
        InjectionWrapper.getApiInjection().confirmPcQuickLogin(taskId, status, new ApiCallback<ResponseBean>() {
            @Override
            public void success(ResponseBean bean) {
                closeProgressDialog();
                // Only an accepted login shows a toast on success; a cancel closes without one.
                if ("1".equals(status)) {
                    InjectionWrapper.getTempInjection().showToast("登录成功");
                }
                finish();
            }

            @Override
            public void failed(String msg) {
                // On failure the server's message is shown and the screen still closes. answered
                // stays true, so no retry can be sent from this screen.
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast(msg);
                finish();
            }
        });
    }

    /**
     * super is not called, so back does not close the screen at once. The screen stays open until
     * the cancel reply comes back, whether it succeeds or fails.
     */
    @Override
    public void onBackPressed() {
        answer("2");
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
