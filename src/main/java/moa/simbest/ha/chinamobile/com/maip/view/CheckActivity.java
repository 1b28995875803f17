/*
 * A gesture-unlock screen. initData reads the expected path from the "password" extra. initViews
 * builds a GestureLockView and compares each finished path with that value, and a match calls
 * loginWithSavedAccount. Both text buttons go to LoginActivity with isFromSwitch set, and the
 * forgot button first removes the stored gesture keys. Back calls exitApp after the default back
 * handling.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityCheckBinding;
import moa.simbest.ha.chinamobile.com.maip.ui.gestureLock.GestureLockView;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * 手势解锁登录（旧版登录页LoginActivity使用）：手势与"password"一致时用本机保存的账号登录，
 * 也可改用账号密码登录或忘记手势密码。
 */
public class CheckActivity extends LoginBaseActivity<ActivityCheckBinding> {

    private String password;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_check;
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
        binding.secondaryText.setText("忘记手势密码");
        GestureLockView lockView = new GestureLockView(activity);
        lockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void onGestureFinish(String path) {
                // The comparison is exact string equality, and a null or empty password never
                // matches, so in that case every gesture takes the error branch.
                if (!TextUtils.isEmpty(password) && password.equals(path)) {
                    binding.textTip.setTextColor(Color.parseColor("#1E88E5"));
                    binding.textTip.setText("验证成功");
                    lockView.clearPath(false, 0);
                    loginWithSavedAccount();
                } else {
                    // A failed attempt turns the tip red, shows the retry text, shakes the tip and
                    // clears the drawn path.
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
                // This check does not return: both buttons fall through to the next check, which
                // starts LoginActivity, and only the forgot button clears the stored keys first.
                if (v == binding.secondaryText) {
                    // 忘记手势密码：清除手势密码后用账号密码登录
                    SpUtils.remove(activity, "clockkey");
                    SpUtils.remove(activity, "openGestureSecret");
                }
                if (v == binding.primaryText || v == binding.secondaryText) {
                    startActivity(new Intent(activity, LoginActivity.class).putExtra("isFromSwitch", true));
                    finish();
                }
            }
        });
        // checkUpdate runs once all views and listeners are in place.
        checkUpdate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.getInstance().exitApp();
    }

    @Override
    TextView finishBack() {
        // The base class is given binding.imeiText through this override.
        return binding.imeiText;
    }
}
