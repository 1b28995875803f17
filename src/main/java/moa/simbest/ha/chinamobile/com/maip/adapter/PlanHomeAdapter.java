/*
 * Shows the plan home to-do list in a swipe-menu RecyclerView, one UrmpHome.DatasEntity per row
 * with title, current step, optional previous handler and a relative update time. The adapter
 * always owns a non-null list, which callers can read with getItems or empty with clear.
 * onCreateContentView inflates item_plan_home, onCompatCreateViewHolder wraps it in a
 * PlanViewHolder, and bindHolder fills it and passes the click listener. Holders are marked not
 * recyclable at bind time, so each one keeps the background bind gave it.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter.OnItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

public class PlanHomeAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private List<UrmpHome.DatasEntity> items;
    private OnItemClickListener clickListener;

    public PlanHomeAdapter(List<UrmpHome.DatasEntity> items) {
        // A null list is replaced with an empty one, so getItems and clear can be used without
        // null checks.
        this.items = items == null ? new ArrayList<>() : items;

    }

    /**
     * Returns the live list, so changes made through it need a notify call before the RecyclerView
     * shows them.
     */
    public List<UrmpHome.DatasEntity> getItems() {
        return items;
    }

    public void clear() {
        // Empties the list without notifying; the caller must call a notify method for the view to
        // update.
        items.clear();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.item_plan_home, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        return createViewHolder(view, i);
    }

    public PlanViewHolder createViewHolder(View view, int i) {
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((PlanViewHolder) viewHolder, i);

    }

    public void bindHolder(PlanViewHolder holder, int i) {
        // Keeps this holder out of the recycle pool. The gray background set in bind is never
        // reset, so a reused holder would otherwise carry it to another entry's row.
        holder.setIsRecyclable(false);
        holder.bind(items.get(i));
        holder.setClickListener(clickListener);
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView
                subjectView,
                dateView,
                currentNodeView;
        OnItemClickListener clickListener;
        LinearLayout layoutAll;

        public PlanViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            subjectView = itemView.findViewById(R.id.item_ph_subject);
            dateView = itemView.findViewById(R.id.item_ph_date);
            currentNodeView = itemView.findViewById(R.id.item_ph_currentNodeNames);
            layoutAll = itemView.findViewById(R.id.layout_all);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(UrmpHome.DatasEntity datasEntity) {
            subjectView.setText(datasEntity.getTitle());
            // With no previous assignee, only the current step (当前环节) is shown. Otherwise a second
            // line adds the previous handler (上个办理人) after a CRLF break.
            if(CommonUtils.isStringEmpty(datasEntity.getPreviousAssigneeName()))
                currentNodeView.setText("当前环节：" + datasEntity.getTaskName());
            else
                currentNodeView.setText("当前环节：" + datasEntity.getTaskName() + "\r\n上个办理人：" + datasEntity.getPreviousAssigneeName());
            // The update time is shown as a relative label, with DateUtils2.dateTimeFormat passed
            // as the format for the stored time.
            dateView.setText(DateUtils2.relativeTimeLabel(datasEntity.getUpdateTime(), DateUtils2.dateTimeFormat));
            // Entries with mobileshow 0 get the gray_trans background; other entries keep the
            // layout's background, which holds only because holders are not reused.
            if(datasEntity.getMobileshow() == 0){
                layoutAll.setBackgroundResource(R.color.gray_trans);
            }
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Passes the current adapter position, which is NO_POSITION during a pending
                // update.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
