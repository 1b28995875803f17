/*
 * Shows Cosmic workload entries in a swipe-menu RecyclerView, one row per CosmicWorkloadInfosDTO
 * with its order number and seven text fields. SwipeMenuAdapter asks onCreateContentView for each
 * row's content view, and onCompatCreateViewHolder wraps that view in a CosmicViewHolder.
 * onBindViewHolder then hands the entry at that position to the holder. Each bind also copies the
 * adapter's click listener into the holder, so a tap reports the view and its adapter position to
 * that listener.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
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
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpRQCosmicData;

/**
 * Cosmic工作量 列表适配器
 */
public class CosmicWorkloadAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given, not copied. It may be null, in which case getItemCount reports no rows.
     */
    private List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> items;
    /**
     * The context this adapter was built with.
     */
    Context context;
    /**
     * Shared by all rows but copied into each holder only at bind time, so a listener set later
     * reaches only rows bound after the change.
     */
    private OnItemClickListener clickListener;

    public CosmicWorkloadAdapter(Context context,  List<UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO> items) {
        this.context = context;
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
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still lets the layout's own layout params apply.
        return inflater.inflate(R.layout.item_bm_list_urmp_new, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        // Delegates so that every holder has the concrete CosmicViewHolder type that
        // onBindViewHolder casts to.
        return createViewHolder(view, i);
    }

    public CosmicViewHolder createViewHolder(View view, int i) {
        return new CosmicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createViewHolder is the only source of holders and ignores the
        // view type.
        bindHolder((CosmicViewHolder) viewHolder, i);

    }

    public void bindHolder(CosmicViewHolder holder, int i) {
        // No null check is needed here: with a null list, getItemCount is 0 and no bind happens.
        UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO item = items.get(i);
        holder.bind(item);
        holder.setClickListener(clickListener);
    }

    static class  CosmicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView
                positionView,
                line1View,
                line2View,
                line3View,
                line4View,
                line5View,
                line6View,
                line7View;
        OnItemClickListener clickListener;

        public CosmicViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is the click target, so a tap anywhere in it reaches onClick.
            itemView.setOnClickListener(this);
            positionView = itemView.findViewById(R.id.urmp_new_item_pos);
            line1View = itemView.findViewById(R.id.urmp_new_item_line1);
            line2View = itemView.findViewById(R.id.urmp_new_item_line2);
            line3View = itemView.findViewById(R.id.urmp_new_item_line3);
            line4View = itemView.findViewById(R.id.urmp_new_item_line4);
            line5View = itemView.findViewById(R.id.urmp_new_item_line5);
            line6View = itemView.findViewById(R.id.urmp_new_item_line6);
            line7View = itemView.findViewById(R.id.urmp_new_item_line7);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO item) {
            // Concatenating with an empty string turns orderNumber into text. Were it a bare int,
            // setText would treat it as a string resource id.
            positionView.setText( "" + item.orderNumber);
            line1View.setText(item.functionUserRequest);
            line2View.setText(item.functionUser);
            line3View.setText(item.attachmentFileName);
            line4View.setText(item.event);
            line5View.setText(item.functionProcess);
            line6View.setText(item.functionTestResult);
            line7View.setText(item.functionTestAdvice);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition gives the entry's current place in the adapter, which can
                // differ from the bound position after changes. It is RecyclerView.NO_POSITION
                // while an update is pending.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
