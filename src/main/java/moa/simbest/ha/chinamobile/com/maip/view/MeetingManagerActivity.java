/*
 * Builds a three-tab meeting list on top of BaseFragmentListActivity: finishBack supplies the tab
 * titles, bindViews creates a MeetingListFragment for each position, and getTitle2 supplies the
 * screen title.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.MeetingListFragment;

/**
 * 会议列表，包括三个Fragment：
 * 待审批会议、受邀通知、参加会议
 */

public class MeetingManagerActivity extends BaseFragmentListActivity {

    @Override
    protected String[] finishBack() {
        return new String[]{"待审批会议", "受邀通知", "参加会议"};
    }

    @Override
    protected Fragment bindViews(int pos) {
        return MeetingListFragment.newInstance(pos);
    }

    @Override
    protected String getTitle2() {
        return "会议列表";
    }

}
