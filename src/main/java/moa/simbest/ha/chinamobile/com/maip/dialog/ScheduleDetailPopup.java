/*
 * Shows a modal popup that lists the courses of one schedule slot and opens a detail screen for
 * the course the user taps. The constructor wires the close icon to dismiss the popup and fills a
 * vertical RecyclerView with a ScheduleGridAdapter over scheduleItem.getCourses(). A tap starts
 * RichengSDetailActivity for a result, passing the course id and the
 * RIchengTeseListActivity.canEditAll flag, and adds isChange=true when editing is allowed; the
 * popup then dismisses itself.
 */
package moa.simbest.ha.chinamobile.com.maip.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvalia.schedule.model.ScheduleItem;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ScheduleGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.view.RIchengTeseListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RichengSDetailActivity;

import razerdp.basepopup.BasePopupWindow;

public class ScheduleDetailPopup extends BasePopupWindow {
    private int backgroundColor = Color.parseColor("#cc000000");
    private RecyclerView contentList;
    private ImageView closeButton;
    private Context context;

    public ScheduleDetailPopup(Context context, ScheduleItem scheduleItem){
        super(context);
        this.context = context;
        setBackgroundColor(backgroundColor);
        setOutSideDismiss(false);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentList = (RecyclerView) findViewById(R.id.contentList);
        // Outside taps are disabled, so this icon and a course tap are the ways the popup closes
        // from here.
        closeButton.setOnClickListener(view -> onCloseClicked(view));
        contentList.setLayoutManager(new LinearLayoutManager(context));
        // Adapter positions must match indexes into scheduleItem.getCourses(), because the click
        // handler reads entries by position.
        ScheduleGridAdapter gridAdapter =  new ScheduleGridAdapter(context, scheduleItem.getCourses());
        contentList.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With a context that is not an Activity the tap does nothing, because only an
                // Activity can start another activity for a result.
                if (context instanceof Activity){
                    // Editing is allowed when canEditAll is set or when AppState's user id equals
                    // the course's creatorId; the AppState value is the receiver of equals, so it
                    // must not be null.
                    if ((RIchengTeseListActivity.canEditAll) || AppState.getUserIdLower().equals(scheduleItem.getCourses().get(position).creatorId )) {
                        ((Activity)context).startActivityForResult(new Intent(context, RichengSDetailActivity.class)
                                .putExtra("id", scheduleItem.getCourses().get(position).id).putExtra("canEditAll", RIchengTeseListActivity.canEditAll)
                                .putExtra("isChange", true), 3003);
                        // Both branches use request code 3003, so the caller sees the same code
                        // whether or not editing was allowed.
                        dismiss();
                    } else {
                        ((Activity)context).startActivityForResult(new Intent(context, RichengSDetailActivity.class)
                                .putExtra("id", scheduleItem.getCourses().get(position).id).putExtra("canEditAll", RIchengTeseListActivity.canEditAll), 3003);
                        dismiss();
                    }
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.schedule_pop_view);
    }
}
