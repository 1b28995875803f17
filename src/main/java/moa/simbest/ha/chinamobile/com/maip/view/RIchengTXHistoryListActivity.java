/*
 * Shows only reminder history: the title and the single page label are both "历史提醒", and bindViews
 * ignores the position and always creates the list fragment for index 0.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.RichengTixingListFragment;

/**
 * 日程提醒 - 历史提醒：只有一页，RichengTixingListFragment的历史数据页(position 0，isRemind "1")。
 */
public class RIchengTXHistoryListActivity extends BaseFragmentListActivity {

    @Override
    protected String getTitle2() {
        return "历史提醒";
    }

    @Override
    protected String[] finishBack() {
        return new String[]{"历史提醒"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return RichengTixingListFragment.newInstance(0);
    }
}
