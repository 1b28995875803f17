/*
 * Shows UIUE form entries in a swipe-menu RecyclerView, one DatasDTO per row with its order number
 * and five text fields. onCreateContentView inflates item_bm_list_urmp_uiue_new,
 * onCompatCreateViewHolder wraps it in a UiueViewHolder, and onBindViewHolder fills the holder
 * from the entry at that position. The adapter's click listener is copied into the holder on each
 * bind and reports the clicked view and adapter position.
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
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpUIUEFromData;

public class UiueListAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    /**
     * Kept as given, not copied. A null list gives zero rows through getItemCount.
     */
    private List<UrmpUIUEFromData.DatasDTO> items;
    /**
     * Each adapter instance keeps its own context.
     */
    Context context;
    /**
     * Copied into holders only when they bind, so changing it affects rows bound afterwards.
     */
    private OnItemClickListener clickListener;

    public UiueListAdapter(Context context,  List<UrmpUIUEFromData.DatasDTO> items) {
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
        // attachToRoot is false: the RecyclerView attaches the row, and the parent only supplies
        // layout params.
        return inflater.inflate(R.layout.item_bm_list_urmp_uiue_new, viewGroup, false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int i) {
        // Delegates so every holder is the UiueViewHolder that onBindViewHolder casts to.
        return createViewHolder(view, i);
    }

    public UiueViewHolder createViewHolder(View view, int i) {
        return new UiueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((UiueViewHolder) viewHolder, i);

    }

    public void bindHolder(UiueViewHolder holder, int i) {
        // No null guard is needed: with a null list, getItemCount is 0 and no bind occurs.
        UrmpUIUEFromData.DatasDTO item = items.get(i);
        holder.bind(item);
        holder.setClickListener(clickListener);
    }

    static class  UiueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView
                positionView,
                line1View,
                line2View,
                line3View,
                line4View,
                line5View;
        OnItemClickListener clickListener;

        public UiueViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is clickable, so a tap anywhere in it reaches onClick.
            itemView.setOnClickListener(this);
            positionView = itemView.findViewById(R.id.urmp_new_item_pos);
            line1View = itemView.findViewById(R.id.urmp_new_item_line1);
            line2View = itemView.findViewById(R.id.urmp_new_item_line2);
            line3View = itemView.findViewById(R.id.urmp_new_item_line3);
            line4View = itemView.findViewById(R.id.urmp_new_item_line4);
            line5View = itemView.findViewById(R.id.urmp_new_item_line5);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void bind(UrmpUIUEFromData.DatasDTO item) {
            // Concatenating with an empty string turns orderNumber into text. A bare int passed to
            // setText would be read as a resource id.
            positionView.setText( "" + item.orderNumber);
            line1View.setText(item.attachmentFileNameOUT);
            line2View.setText(item.description);
            // uiueValue gets the same conversion to text before it is shown.
            line3View.setText("" + item.uiueValue);
            line4View.setText(item.functionTestResult);
            line5View.setText(item.functionTestAdvice);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Reports the current adapter position, which is NO_POSITION while an update is
                // pending.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
