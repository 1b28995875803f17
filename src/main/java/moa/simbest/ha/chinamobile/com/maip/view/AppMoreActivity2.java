/*
 * Hosts FragmentApp in a frame layout under an app bar titled "全部应用".
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityMoreApp2Binding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentApp;

/**
 * "我的"页进入的全部应用：承载应用页（FragmentApp），编辑保存后以结果码148返回，首页据此刷新；
 * "userType"为100的外部用户只看到允许的应用。
 */
public class AppMoreActivity2 extends BaseActivity<ActivityMoreApp2Binding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_app2;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("全部应用");
        resetActionBar();
        // The container is bound by tag and has no id of its own; the fragment transaction needs one.
        if (binding.frameLayout.getId() == View.NO_ID) {
            binding.frameLayout.setId(View.generateViewId());
        }
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameLayout.getId(), new FragmentApp())
                .commitAllowingStateLoss();
    }
}
