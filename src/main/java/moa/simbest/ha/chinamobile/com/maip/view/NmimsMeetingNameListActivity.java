package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.NmimsMeetingNameListFragment;

/**
 * 请选择会议室：hosts the single room list page; picking a room answers the caller with result code
 * 1102 and the "meetingName"/"meetingId" extras (done by NmimsMeetingNameListFragment).
 */
public class NmimsMeetingNameListActivity extends BaseFragmentListActivity {

    @Override
    protected String initTitle() {
        return "请选择会议室";
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"会议室"};
    }

    @Override
    protected Fragment getFragment(int position) {
        return NmimsMeetingNameListFragment.newInstance();
    }
}
