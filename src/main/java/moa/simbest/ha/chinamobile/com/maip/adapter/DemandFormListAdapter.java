/*
 * Lists demand form entries (ParentMapEntity) in a swipe-menu RecyclerView, each row showing a
 * title, a labelled demand number and a labelled handler name. Rows are built in two steps:
 * onCreateContentView inflates item_urmpdq_from_list, then onCompatCreateViewHolder wraps it in a
 * FormViewHolder. onBindViewHolder fills the holder from the entry at that position and hands it
 * the adapter's click listener. That listener receives the clicked view and its adapter position.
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
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;

public class DemandFormListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    boolean editable = false;
    /**
     * Kept as given; a null list shows no rows.
     */
    private List<UrmpDQDetail.Datas3Entity.ParentMapEntity> items;
    private OnItemClickListener clickListener;

    public DemandFormListAdapter(List<UrmpDQDetail.Datas3Entity.ParentMapEntity> items,boolean editable) {
        this.items = items;
        this.editable=editable;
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
        // attachToRoot is false because the RecyclerView attaches the row; the parent is passed
        // only so layout params resolve.
        return inflater.inflate(R.layout.item_urmpdq_from_list, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        return createViewHolder(view, i);
    }

    public FormViewHolder createViewHolder(View view, int i) {
        return new FormViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder comes from createViewHolder.
        bindHolder((FormViewHolder) viewHolder, i);

    }

    public void bindHolder(FormViewHolder holder, int i) {
        UrmpDQDetail.Datas3Entity.ParentMapEntity item = items.get(i);
        holder.bind(item);
        // The listener is re-set on every bind, so a recycled holder carries the adapter's current
        // listener.
        holder.setClickListener(clickListener);
    }


    static class FormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView, codeView, personView;
        OnItemClickListener clickListener;

        public FormViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.item_urmpdq_from_list_titile);
            codeView = itemView.findViewById(R.id.item_urmpdq_from_list_bianhao);
            personView = itemView.findViewById(R.id.item_urmpdq_from_list_person);

        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(UrmpDQDetail.Datas3Entity.ParentMapEntity item) {
            titleView.setText(item.title);
            // Labels are added in code: 需求编号 (demand number) and 办理人 (handler) come before the
            // values. A null field appears as the text null after its label, through string
            // concatenation.
            codeView.setText("需求编号："+item.code);
            personView.setText("办理人："+item.demandUserName);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Reports the holder's current adapter position, not the one it was bound at; it
                // is NO_POSITION during a pending update.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }
}
