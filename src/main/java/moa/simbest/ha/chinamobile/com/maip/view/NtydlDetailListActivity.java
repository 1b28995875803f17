package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.NtydlDetailFragment;

/**
 * 代理设置：hosts the single page of NtydlDetailFragment, where each application's work is given to
 * an agent. The callers' extras (the delegation's start and end time) are not read by the page.
 */
public class NtydlDetailListActivity extends BaseFragmentListActivity {

    @Override
    protected String initTitle() {
        return "代理设置";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"代理设置"};
    }

    @Override
    protected Fragment getFragment(int position) {
        return NtydlDetailFragment.newInstance(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page starts the agent picker (SelectOnlyUser) through this screen: the pick goes back to the page.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
