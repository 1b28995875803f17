/*
 * Shows the notice list. It reuses the contact-search layout with its search frame hidden and
 * places a HomeNewsFragment1, created with (3, false, true), in the lay_fragment container.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityContactSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.HomeNewsFragment1;

/**
 * 公告
 */
public class NoticeListActivity extends BaseActivity<ActivityContactSearchBinding> {
    private HomeNewsFragment1 newsFragment;

    public static void start(BaseAct fromAct, boolean isForGrant) {
        // The intent carries no extras.
        Intent intent = new Intent(fromAct, NoticeListActivity.class);
        fromAct.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected int showDialog() {
        // Supplies the contact-search layout resource id.
        return R.layout.activity_contact_search;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("公告");
        resetActionBar();
        finishBack();
        showNewsFragment();
    }

    private void finishBack() {
        // Hides the search frame so only the fragment container is visible.
        binding.frameSearch.setVisibility(View.GONE);
    }

    private void showNewsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        newsFragment = HomeNewsFragment1.newInstance(3, false, true);
        // replace swaps out any fragment already in lay_fragment.
        transaction.replace(R.id.lay_fragment, newsFragment);
        transaction.commit();    // 提交事务
    }

}
