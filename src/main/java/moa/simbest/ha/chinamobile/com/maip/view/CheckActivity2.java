/*
 * A gesture-unlock screen with several ways out. A finished path that exactly equals the non-empty
 * "password" extra calls loginWithSavedAccount. Account login goes to MutiLoginActivity. Quick
 * login asks App.authHelper for a token and passes it to loginWithToken, and number login opens
 * FastSimLoginActivity. Both quick options need the agreement checkbox to be ticked; the account
 * and forgot options do not. Back calls exitApp after the default handling.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONException;
import org.json.JSONObject;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCheck2Binding;
import moa.simbest.ha.chinamobile.com.maip.ui.gestureLock.GestureLockView;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * 手势解锁登录：绘制的手势与启动方传入的"password"（本机保存的clockkey）一致时，用本机保存的账号登录。
 * 也可改用账号密码登录、一键登录、本机号码登录，或忘记手势密码后回到账号密码登录。
 */
public class CheckActivity2 extends LoginBaseActivity<ActivityCheck2Binding> {

    private String password;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_check2;
    }

    @Override
    public boolean hasAppBar() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.textTip.setText("请绘制手势密码");
        binding.primaryText.setText("账号密码登录");
        binding.secondaryText.setText("一键登录");
        binding.tertiaryText.setText("本机号码登录");
        binding.bottomTextB.setText("忘记手势密码");
        GestureLockView lockView = new GestureLockView(activity);
        lockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void onGestureFinish(String path) {
                // A null or empty password sends every gesture to the error branch; otherwise the
                // drawn path must equal it exactly.
                if (!TextUtils.isEmpty(password) && password.equals(path)) {
                    binding.textTip.setTextColor(Color.parseColor("#1E88E5"));
                    binding.textTip.setText("验证成功");
                    lockView.clearPath(false, 0);
                    loginWithSavedAccount();
                } else {
                    binding.textTip.setTextColor(Color.parseColor("#F44336"));
                    binding.textTip.setText("手势密码错误，请重新绘制");
                    binding.textTip.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                    lockView.clearPath(true, 1000);
                }
            }
        });
        binding.gestureContainer.addView(lockView);
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.primaryText) {
                    toPasswordLogin();
                } else if (v == binding.secondaryText || v == binding.tertiaryText) {
                    // 快捷登录需先勾选协议，未勾选时协议栏抖动提示
                    if (!binding.fastLoginAgreementCheckBox.isChecked()) {
                        // With the box unticked, only the agreement layout shakes and neither
                        // quick login starts.
                        binding.agreementLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                    } else if (v == binding.secondaryText) {
                        loginByToken();
                    } else {
                        startActivity(new Intent(activity, FastSimLoginActivity.class));
                    }
                } else if (v == binding.bottomTextB) {
                    // 忘记手势密码：清除手势密码后用账号密码登录
                    SpUtils.remove(activity, "clockkey");
                    // Both gesture keys are removed before toPasswordLogin runs, and that call
                    // finishes this screen.
                    SpUtils.remove(activity, "openGestureSecret");
                    toPasswordLogin();
                }
            }
        });
        checkUpdate();
    }

    private void toPasswordLogin() {
        // This screen finishes right after the start, so pressing back from account login does not
        // return here.
        startActivity(new Intent(activity, MutiLoginActivity.class).putExtra("isFromSwitch", true));
        finish();
    }

    private void loginByToken() {
        // The loading indicator is hidden on every path below except success, where loginWithToken
        // is called without hiding it first.
        showDefaultLoading();
        App.authHelper.getTokenImp("3", new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                try {
                    // Only a result code equal to this constant leads to loginWithToken; any other
                    // code hides the loading and shows the returned resultDesc.
                    if ("103000".equals(jsonObject.getString("resultCode"))) {
                        loginWithToken(jsonObject.getString("token"), false, 1);
                    } else {
                        hideLoading();
                        showMessage(jsonObject.getString("resultDesc"));
                    }
                } catch (JSONException e) {
                    // A missing key, such as resultCode or token, makes getString throw; this
                    // catch only hides the loading and prints the trace, so the user sees no
                    // message.
                    hideLoading();
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.getInstance().exitApp();
    }

    @Override
    TextView finishBack() {
        return binding.imeiText;
    }
}
