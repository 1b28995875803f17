/*
 * Binds schedule entries into grid cells with a time, single-line content and an edit icon. The
 * icon is shown when RIchengTeseListActivity.canEditAll is set or the entry's userId equals
 * AppState's lowercased user id. Selection and click handling come from SelectableRecyclerAdapter.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import com.talvalia.schedule.model.CourseEntry;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridScheduleBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.RIchengTeseListActivity;

public class ScheduleGridAdapter extends SelectableRecyclerAdapter<CourseEntry,ItemGridScheduleBinding> {
    public ScheduleGridAdapter(Context context, List<CourseEntry> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_grid_schedule;
    }

    @Override
    protected void bindItem(CourseEntry item, ItemGridScheduleBinding viewBinding, int pos) {
        // The padding view is hidden only when the time is empty; the time text is still set, and
        // a null time shows as "null" through the concatenation.
        if (CommonUtils.isStringEmpty(item.time)){
            viewBinding.paddingText.setVisibility(View.GONE);
        }else {
            viewBinding.paddingText.setVisibility(View.VISIBLE);
        }
        viewBinding.timeText.setText("" + item.time);
        // Newlines are removed so "a\nb" is shown as "ab"; empty content is shown as "".
        viewBinding.gridTxt.setText(CommonUtils.isStringEmpty(item.content)?"":item.content.replace("\n",""));
        // The current user's id is the receiver of equals, so a null item.userId simply compares
        // false.
        if (RIchengTeseListActivity.canEditAll || AppState.getUserIdLower().equals(item.userId)) {
            viewBinding.editImg.setVisibility(View.VISIBLE);
        } else {
            viewBinding.editImg.setVisibility(View.GONE);
        }
    }

    @Override
    public OnItemClickListener getOnItemClickListener() {
        return super.getOnItemClickListener();
    }
}
