package com.zj.mobile.message.activity;

import android.os.Message;
import android.widget.TextView;

import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;

/**
 * Shown when the messaging server answers 502/503 (upgrade or maintenance). Back leaves the app
 * to the home screen, except when the messaging runs inside another app (outside SDK), where it
 * only closes this page.
 */
public class System503Activity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.moa_activity_system_503);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitle.setText("系统维护中");
        tvContent.setText("系统正在升级维护，请稍后再试");
        findViewById(R.id.tv_sure).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            finish();
        } else {
            moveTaskToBack(true);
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
