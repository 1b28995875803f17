/*
 * Adapter for a flat list of departments. Each row shows the department name with its depth in
 * parentheses, highlighted against the search keyword when one is set. setData replaces the
 * keyword and the list together and redraws. Multi-choice mode decides whether the check area gets
 * a click listener, which happens when a holder is built, and whether checked state is drawn,
 * which happens at bind. Taps on the row and on the check area are reported to an
 * OnItemClickListener with the position stored at bind time.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;

import java.util.List;

public class DepartChooseAdapter extends RecyclerView.Adapter {
    private final static String TAG = DepartChooseAdapter.class.getName();
    Context context;
    private List<DepartInfo> departs;
    private OnItemClickListener listener;
    /**
     * Read both in bindItem and in the holder constructor, so changing it after holders exist
     * changes only how rows are drawn, not whether check taps are wired.
     */
    private boolean multiChoice;

    // 搜索关键字，用于高亮
    private String keyword;

    public DepartChooseAdapter(Context context) {
        this.context = context;
    }

    public void setData(String keyword, List<DepartInfo> departs) {
        this.keyword = keyword;
        this.departs = departs;
        notifyDataSetChanged();
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public DepartChooseViewHolder createItemHolder(ViewGroup var1, int var2) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_depart_choose, var1, false);
        return new DepartChooseViewHolder(itemView);
    }

    public void bindItem(DepartChooseViewHolder var1, int i) {
        var1.setPosition(i);
        DepartInfo depart = departs.get(i);
        // A department named "Sales" at depth 2 shows "Sales(2)", and a null name gives "(2)". The
        // keyword is matched against this combined text, so a digit in the query can match the
        // depth.
        String displayName = (depart.getName() != null ? depart.getName() : "") + "(" + depart.getDepth() + ")";
        if (TextUtils.isEmpty(keyword)) {
            var1.nameView.setText(displayName);
        } else {
            HighlightUtils.highlightText(displayName, keyword, var1.nameView);
        }
        if (var1.iconView != null) {
            var1.iconView.setImageResource(depart.getType() > 0 ? R.drawable.icon_contacts_structure_layer : R.drawable.icon_contacts_structure);
        }
        // The checkbox is visible only for departments that have users or children. This result
        // holds only in multi-choice mode, because the single-choice branch below sets the
        // checkbox to GONE.
        if (depart.hasUsers() || depart.getChildren().size() > 0) {
            var1.checkBox.setVisibility(View.VISIBLE);
        } else {
            var1.checkBox.setVisibility(View.INVISIBLE);
        }
        // In multi-choice mode the check, selected state and background all follow isChecked, so a
        // recycled view does not keep an earlier row's state.
        if (multiChoice) {
            var1.checkBox.setChecked(depart.isChecked());
            var1.itemView.setSelected(depart.isChecked());
            var1.itemView.setBackgroundResource(depart.isChecked() ? R.color.item_choose_color : R.color.white);
        } else {
            var1.checkBox.setVisibility(View.GONE);
            var1.itemView.setBackgroundResource(R.color.white);
        }
    }

    public class DepartChooseViewHolder extends RecyclerView.ViewHolder {
        View checkLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView digestView;
        ImageView iconView;
        private int position;

        public DepartChooseViewHolder(View itemView) {
            super(itemView);
            checkLayout = itemView.findViewById(R.id.check_layout);
            checkBox = itemView.findViewById(R.id.checkbox);
            nameView = itemView.findViewById(R.id.depart_name_tv);
            digestView = itemView.findViewById(R.id.select_digest_tv);
            iconView = itemView.findViewById(R.id.iconDepart);
            if (multiChoice) {
               checkLayout.setOnClickListener(view -> onCheckClick(view));
            }
            itemView.setOnClickListener(view -> onItemClick(view));
          }

        private void onCheckClick(View v) {
            if (listener != null) {
                  listener.onItemViewClick(checkLayout, position);
            }
        }

        private void onItemClick(View v) {
            Log.d(TAG, position + "\tclick");
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        /**
         * Called on every bind, so the listener receives the index into the current departs list.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public int getItemCount() {
        return departs == null ? 0 : departs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DepartChooseViewHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
