/*
 * Shows the guide pages in a ViewPager2 built in code, then marks the passed app version as seen
 * and moves on to login. GuideAdapter calls back to turn pages and to finish. The finish path
 * writes the flag before calling toLogin.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import moa.simbest.ha.chinamobile.com.maip.adapter.GuideAdapter;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/**
 * 本版本首次运行时的引导页。看完或跳过后记下该版本（"appVersion"）已运行过，再进入登录。
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the caller passes no version; in that case no flag is written.
        final String appVersion = getIntent().getStringExtra("appVersion");
        final ViewPager2 pager = new ViewPager2(this);
        pager.setAdapter(new GuideAdapter(new GuideAdapter.GuideListener() {
            @Override
            public void onFinish() {
                if (appVersion != null) {
                    // Stores false under the version string itself as the key, which marks this
                    // version's guide as done.
                    SpUtils.put(IntroActivity.this, appVersion, false);
                }
                toLogin();
            }

            @Override
            public void onGoToPage(int position) {
                pager.setCurrentItem(position);
            }
        }));
        setContentView(pager);
    }

    // 与启动页相同：开启了手势密码时先手势解锁，否则进入账号登录
    private void toLogin() {
        // Both conditions must hold, the gesture switch on and a stored clockkey; if either is
        // missing, account login opens.
        if ((boolean) SpUtils.get(this, "openGestureSecret", false) && SpUtils.contains(this, "clockkey")) {
            startActivity(new Intent(this, CheckActivity2.class)
                    .putExtra("password", SpUtils.getString(this, "clockkey", "")));
        } else {
            startActivity(new Intent(this, MutiLoginActivity.class));
        }
        // The guide finishes itself, so back does not return to it.
        finish();
    }
}
