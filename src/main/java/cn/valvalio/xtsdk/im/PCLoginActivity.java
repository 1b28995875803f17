/*
 * Confirms a PC login using a token from the launching intent. Without the isConfirmPcLogin extra,
 * it first looks up the token's session and enables the confirm button only when the status is 1;
 * otherwise it finishes. Confirm sends a quick login with the current user name and a flag of 1 or
 * 0, and finishes on status 2. Cancel logs the token out and finishes on success. Each network
 * callback returns early if the activity is already finishing.
 */
package cn.valvalio.xtsdk.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.valvalio.xtsdk.core.bean.PCSession;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;

public class PCLoginActivity extends WfcBaseActivity {
    private String token;
    private boolean isConfirmPcLogin = false;

    private PCSession loginResult;

    private Button confirmButton;
    private View confirmView;
    private View cancelView;

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        isConfirmPcLogin = intent.getBooleanExtra("isConfirmPcLogin", false);
        // A missing or empty token ends the screen, because every request here is keyed on it.
        if (TextUtils.isEmpty(token)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_login_activity;
    }

    @Override
    protected void bindViews() {
        confirmButton = findViewById(R.id.confirmButton);
        confirmView = findViewById(R.id.confirmButton);
        cancelView = findViewById(R.id.cancelButton);

        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        submitConfirm();
    }

    private void onCancelClick(View view) {
        cancelPcLogin();
    }

    @Override
    protected void initData() {
        prepareViews();

        // In confirm mode the session check is skipped and the button is enabled at once;
        // otherwise enabling waits for checkPcLogin to see status 1.
        if (isConfirmPcLogin) {
            confirmButton.setEnabled(true);
        } else {
            checkPcLogin(token);
        }
    }

    private void submitConfirm() {
        UserInfoRepository repository = obtain(UserInfoRepository.class);
        // The confirm flag mirrors the launch mode: 1 when opened with isConfirmPcLogin, otherwise
        // 0 after a session check.
        sendLogin(token, repository.getUserName(), isConfirmPcLogin ? 1 : 0);
    }

    private void cancelPcLogin() {
        ChatApi.logout(token, new ResultCallback<PCSession>() {
            @Override
            public void onSuccess(PCSession res) {
                // Callbacks can arrive after the user has left, so UI work is skipped then.
                if (isFinishing()) {
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(String errCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(PCLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkPcLogin(String token) {
        showLoading("处理中......");
        ChatApi.getByPath(token, new ResultCallback<PCSession>() {
            @Override
            public void onSuccess(PCSession res) {
                // The dialog is dismissed before the finishing check, so it closes even if the
                // screen is already leaving.
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                loginResult = res;
                // Only status 1 lets the user confirm; any other status is shown as a toast and
                // the screen closes.
                if (loginResult.getStatus() == 1) {
                    confirmButton.setEnabled(true);
                } else {
                    showToast("status: " + loginResult.getStatus());
                    finish();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                showToast(msg);
                finish();
            }
        });
    }

    private void sendLogin(String token, String userName, int confirm) {
        ChatApi.quickLogin(token, userName, confirm, new ResultCallback<PCSession>() {
            @Override
            public void onSuccess(PCSession res) {
                if (isFinishing()) {
                    return;
                }
                // Only status 2 shows the success toast and closes the screen; any other status
                // shows the failure toast and leaves the screen open to retry or cancel.
                if (res.getStatus() == 2) {
                    Toast.makeText(PCLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(PCLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(PCLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
