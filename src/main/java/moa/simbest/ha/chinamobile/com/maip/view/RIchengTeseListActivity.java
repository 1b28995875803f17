/*
 * Hosts the leader schedule pager and holds static state that its fragments share: the edit flag
 * and three parallel leader lists. getTitle2 records the open screen and reads canEditAll from the
 * intent. applyTheme clears the lists and refreshes that screen's skin, after which addLeader
 * refills them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.RichengTixingListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ScheduleFragment;

/**
 * 领导日程：周日程表与日程提醒两页。周日程每次加载时登记其中的领导(姓名、账号、显示名)，
 * 新建日程时从中选择领导。canEditAll由启动方给出，为true时可编辑全部领导的日程。
 */
public class RIchengTeseListActivity extends BaseFragmentListActivity {

    /**
     * Set from the intent each time getTitle2 runs; being static, it keeps its last value after
     * the screen closes.
     */
    public static boolean canEditAll;
    /**
     * The three lists are parallel: index i in each holds the same leader.
     */
    public static final List<String> leaderNames = new ArrayList<>();
    public static final List<String> leaderUserNames = new ArrayList<>();
    public static final List<String> leaderShowNames = new ArrayList<>();

    /**
     * The screen showing the schedule now, for applyTheme.
     */
    private static RIchengTeseListActivity current;

    /**
     * A new week is loaded: the open screen takes the current skin again, and the leaders are
     * listed anew by addLeader.
     */
    public static void applyTheme() {
        leaderNames.clear();
        leaderUserNames.clear();
        leaderShowNames.clear();
        if (current != null) {
            current.refreshTheme(false);
        }
    }

    /**
     * Records a leader of the loaded week once.
     */
    public static void addLeader(String name, String userName, String showName) {
        // A leader is matched by account, so a repeated account keeps the first name and display
        // name recorded for it.
        if (leaderUserNames.contains(userName)) {
            return;
        }
        leaderNames.add(name);
        leaderUserNames.add(userName);
        leaderShowNames.add(showName);
    }

    @Override
    protected String getTitle2() {
        current = this;
        canEditAll = getIntent().getBooleanExtra("canEditAll", false);
        return "领导日程";
    }

    @Override
    protected String[] finishBack() {
        return new String[]{"日程安排", "日程提醒"};
    }

    @Override
    protected Fragment bindViews(int position) {
        return position == 0 ? ScheduleFragment.newInstance(position) : RichengTixingListFragment.newInstance(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the screen that set current clears it, so an older instance closing does not drop a
        // newer one.
        if (current == this) {
            current = null;
        }
    }
}
