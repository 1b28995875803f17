/*
 * SwipeMenuAdapter for a workload list whose rows only show content and report clicks. The library
 * calls onCreateContentView to inflate item_bm_list and onCompatCreateViewHolder to wrap it in
 * WorkloadViewHolder. onBindViewHolder then fills the description, level description and confirm
 * count. The row click goes to the shared OnItemClickListener with the adapter position, and
 * hideConfirmCount hides the count on every row.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

/**
 * 纯内容，只有点击效果
 */
public class WorkloadListAdapter extends SwipeMenuAdapter {

    /**
     * Held by reference, not copied; a null list yields zero rows.
     */
    private List<WorkLoadModel> workloads;
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener;
    boolean  hideConfirmCount = false;

    public WorkloadListAdapter(List<WorkLoadModel> workloads, boolean hideConfirmCount) {
        super();
        this.workloads = workloads;
        this.hideConfirmCount = hideConfirmCount;
    }

    /**
     * The listener is copied into each holder in bindHolder, so rows already on screen keep the
     * previous one until they are rebound.
     */
    public void setOnItemClickListener(SelectableRecyclerAdapter.OnItemClickListener itemClickListener){
        this.itemClickListener   = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return workloads == null ? 0 :workloads.size();
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createHolder(realContentView,viewType);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        return inflater.inflate(R.layout.item_bm_list, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WorkloadViewHolder)holder,position);
    }

    public WorkloadViewHolder createHolder(View parent, int position) {
        return new WorkloadViewHolder(parent);
    }

    public void bindHolder(WorkloadViewHolder holderPocket, int position) {
        // Visibility is set on every bind so recycled holders follow the current flag.
        holderPocket.setDateVisibility(hideConfirmCount? View.GONE : View.VISIBLE);
        holderPocket.bind(workloads.get(position));
        holderPocket.setClickListener(itemClickListener);
    }

    /**
     * 纯内容型ViewHolder,含有内容，不含有控制按钮
     */
    static class WorkloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText; // 标题
        TextView apartmentText; // 细节
        TextView dateText; // 日期/人
        SelectableRecyclerAdapter.OnItemClickListener clickListener;

        public WorkloadViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            titleText     = (TextView)v.findViewById(R.id.item_pm_title);
            apartmentText = (TextView)v.findViewById(R.id.item_pm_apartment);
            dateText      = (TextView)v.findViewById(R.id.item_pm_date);
        }

        public void setClickListener(SelectableRecyclerAdapter.OnItemClickListener clickListener){
            this.clickListener   = clickListener;
        }

        public void bind(WorkLoadModel bmlist) {
            titleText.setText(bmlist.describe);
            apartmentText.setText( bmlist.modelLevelDesc );
            dateText.setText( bmlist.getConfirmCountStr());
        }

        public void setDateVisibility(int oprate){
            dateText.setVisibility(oprate);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the holder is
                // detached or an update is pending, and that value is passed on unchanged.
                clickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

}
