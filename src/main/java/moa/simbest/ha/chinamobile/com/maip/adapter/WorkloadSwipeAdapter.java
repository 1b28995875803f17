/*
 * SwipeMenuAdapter for workload rows that can be swiped. The library inflates item_bm_list_dq
 * through onCreateContentView and wraps it in WorkloadDqViewHolder. onBindViewHolder fills a
 * 1-based row number, confirm count, complexity level, model type, level description and
 * description. Row clicks go to the shared OnItemClickListener with the adapter position.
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
 * 支持左右滑动的工作量adapter
 */
public class WorkloadSwipeAdapter extends SwipeMenuAdapter {

    /**
     * Held by reference; a null list gives getItemCount 0.
     */
    private List<WorkLoadModel> workloads;
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener;
    boolean compact = false;

    public WorkloadSwipeAdapter(List<WorkLoadModel> workloads, boolean compact) {
        super();
        this.workloads = workloads;
        this.compact = compact;
    }

    /**
     * Applied through bindHolder, so only rows bound after this call get the new listener.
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
        // createHolder ignores its second argument and builds the same holder type for every view
        // type.
        return createHolder(realContentView,viewType);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The parent is used only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        return inflater.inflate(R.layout.item_bm_list_dq, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WorkloadDqViewHolder)holder,position);
    }


    public WorkloadDqViewHolder createHolder(View parent, int position) {
        return new WorkloadDqViewHolder(parent);
    }

    public void bindHolder(WorkloadDqViewHolder holderPocket, int position) {
        holderPocket.bind(workloads.get(position));
        holderPocket.setClickListener(itemClickListener);
    }

    /**
     * Caches the six text views once per inflated row and registers itself as the row's click
     * listener.
     */
    static class WorkloadDqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemPosText; // 序号
        TextView confirmCountText;
        TextView complexLevelText;
        TextView modelTypeText;
        TextView modelLevelDescText;
        TextView workLoadDescText;
        SelectableRecyclerAdapter.OnItemClickListener clickListener;

        public WorkloadDqViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            itemPosText     = (TextView)v.findViewById(R.id.item_pos);
            confirmCountText = (TextView)v.findViewById(R.id.confirmCountTv);
            complexLevelText = (TextView)v.findViewById(R.id.complexLevelTv);
            modelTypeText    = (TextView)v.findViewById(R.id.modelTypeTv);
            modelLevelDescText   = (TextView)v.findViewById(R.id.modelLevelDescTv);
            workLoadDescText     = (TextView)v.findViewById(R.id.workLoadDescTv);
        }

        public void setClickListener(SelectableRecyclerAdapter.OnItemClickListener clickListener){
            this.clickListener   = clickListener;
        }

        public void bind(WorkLoadModel bmlist) {
            // The number comes from the layout position at bind time plus one, so the first row
            // reads "1". It is not refreshed until the row is bound again.
            itemPosText.setText( String.valueOf(getLayoutPosition()+1)); // 序号从1开始
            confirmCountText.setText(bmlist.getConfirmCountStr());
            complexLevelText.setText(bmlist.complexLevel);
            modelTypeText.setText( bmlist.getModelTypeStr());
            modelLevelDescText.setText(bmlist.modelLevelDesc);
            workLoadDescText.setText(bmlist.describe);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null){
                // A NO_POSITION (-1) value from getAdapterPosition during pending updates is
                // forwarded as is.
                clickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

}
