/*
 * Opens a list screen with two tabs, "待办" and "已办", each a ZhuanLiListFragment created from its
 * tab position, while getTitle2 returns the text "知识产权管理".
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZhuanLiListFragment;

public class ZhuanLiListActivity extends BaseFragmentListActivity {

    @Override
    protected String[] finishBack() {
        return new String[]{"待办", "已办"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return ZhuanLiListFragment.newInstance(position);
    }

    @Override
    protected String getTitle2() {
        return "知识产权管理";
    }


}
