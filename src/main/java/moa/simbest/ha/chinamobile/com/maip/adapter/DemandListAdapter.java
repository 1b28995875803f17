/*
 * Shows the demands attached to a feedback detail in a swipe-menu RecyclerView, one
 * DemandListInfosDTO per row. Each row shows a running row number, code, name, description, launch
 * type, launch description and launch times. onCreateContentView inflates item_list_urmp_fb,
 * onCompatCreateViewHolder wraps it in a DemandViewHolder, and onBindViewHolder passes the entry
 * and the shared click listener to that holder. Field names on the holder do not match the data
 * they hold; bindDemand alone decides which entry field goes into which TextView.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter.OnItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class DemandListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and may be null; getItemCount then reports zero rows.
     */
    private List<UrmpFBDetailResult.DatasDTO.DemandListInfosDTO> items;
    private OnItemClickListener clickListener;

    public DemandListAdapter(List<UrmpFBDetailResult.DatasDTO.DemandListInfosDTO> items) {
        this.items = items;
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
        // Inflated without attaching, leaving attachment to the RecyclerView while keeping the
        // parent's layout params.
        return inflater.inflate(R.layout.item_list_urmp_fb, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        return createViewHolder(view, i);
    }

    public DemandViewHolder createViewHolder(View view, int i) {
        return new DemandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createViewHolder creates every holder.
        bindHolder((DemandViewHolder) viewHolder, i);

    }

    public void bindHolder(DemandViewHolder holder, int i) {
        UrmpFBDetailResult.DatasDTO.DemandListInfosDTO item = items.get(i);
        holder.bindDemand(item);
        // Set on each bind so reused holders pick up the adapter's current listener.
        holder.setClickListener(clickListener);
    }


    static class DemandViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {
        TextView positionView, confirmCountView, complexLevelView, modelTypeView,
                modelLevelView, workLoadView,upInfosView;
        OnItemClickListener clickListener;

        public DemandViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            positionView = itemView.findViewById(R.id.item_pos);
            confirmCountView = itemView.findViewById(R.id.confirmCountTv);
            complexLevelView = itemView.findViewById(R.id.complexLevelTv);
            modelTypeView = itemView.findViewById(R.id.modelTypeTv);
            modelLevelView = itemView.findViewById(R.id.modelLevelDescTv);
            workLoadView = itemView.findViewById(R.id.workLoadDescTv);
            upInfosView = itemView.findViewById(R.id.upinfos);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bindDemand(UrmpFBDetailResult.DatasDTO.DemandListInfosDTO item) {
            // The row number comes from the holder's layout position plus one, not from the entry,
            // so the first row reads 1.
            positionView.setText(String.valueOf(getLayoutPosition() + 1));
            confirmCountView.setText(item.demandCode);
            complexLevelView.setText(item.demandName);
            modelTypeView.setText(item.demandDescription);
            // codeOnlineType "1" shows 完整上线 (full launch), and any other non-empty value, e.g.
            // "2", shows 部分上线 (partial launch). An empty value, as CommonUtils.isStringEmpty
            // judges it, leaves the text blank.
            String type = "";
            if(!CommonUtils.isStringEmpty(item.codeOnlineType)) {
                type = "1".equals(item.codeOnlineType) ? "完整上线" : "部分上线";
            }
            // Set even when blank, so text from an entry previously bound to a recycled holder is
            // cleared.
            modelLevelView.setText(type);
            upInfosView.setText(item.codeOnlineDesc);
            workLoadView.setText(item.codeOnlineTimes);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Passes the current adapter position, which is NO_POSITION while an update is
                // pending.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
