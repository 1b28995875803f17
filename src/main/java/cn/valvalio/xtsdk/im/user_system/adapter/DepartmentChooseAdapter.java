/*
 * Adapter for choosing departments that reports through a SelectCallback. A row tap sends its
 * index, and a tap on the check area flips the box and sends the new checked state with the index.
 * Rows show the department name, followed by its child count when it has children. In multi-choice
 * mode, hidden departments are drawn disabled. In single-choice mode the checkbox is removed and
 * every row has a white background. The check listener is attached to every holder, and each tap
 * is checked against the mode and visibility.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.callback.SelectCallback;

import java.util.List;

public class DepartmentChooseAdapter extends RecyclerView.Adapter {
    Context context;
    private List<DepartInfo> departs;
    private SelectCallback listener;
    private boolean multiChoice;

    public DepartmentChooseAdapter(Context context) {
        this.context = context;
    }

    public void setDeparts(List<DepartInfo> departs) {
        this.departs = departs;
        notifyDataSetChanged();
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }


    private final static String TAG = DepartmentChooseAdapter.class.getName();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DepartmentChooseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setListener(SelectCallback listener) {
        this.listener = listener;
    }


    public DepartmentChooseViewHolder createItemHolder(ViewGroup var1, int var2) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_depart_choose, var1, false);
        return new DepartmentChooseViewHolder(itemView);
    }

    public void bindItem(DepartmentChooseViewHolder var1, int i) {
        var1.setPosition(i);
        DepartInfo depart = departs.get(i);
        String displayName = (depart.getName() == null ? "" : depart.getName());
       // A department with 3 children shows "Name(3)"; a department with no children or a null
       // child list shows the bare name.
       if (depart.getChildren() != null && depart.getChildren().size() > 0) {
           displayName += "(" + depart.getChildren().size() + ")";
        }
        var1.nameView.setText(displayName);
        if (var1.iconView != null) {
              var1.iconView.setImageResource(depart.getType() > 0 ? R.drawable.icon_contacts_structure_layer : R.drawable.icon_contacts_structure);
        }
        if (multiChoice) {
            var1.checkBox.setVisibility(View.VISIBLE);
            // Hidden departments show a disabled check drawable and are not clickable, and the
            // check area ignores taps on them.
            if (!depart.isVisible()) {
                var1.itemView.setClickable(false);
                  var1.checkBox.setButtonDrawable(R.mipmap.checkbox_checked_disable);
                 var1.itemView.setBackgroundResource(R.color.white);

            } else {
                  var1.itemView.setClickable(true);
                 var1.checkBox.setButtonDrawable(R.drawable.checkbox_style);
                // The checked state, selected state and background all come from the model, so a
                // recycled row cannot keep an earlier row's look.
                var1.checkBox.setChecked(depart.isChecked());
                var1.itemView.setSelected(depart.isChecked());
                var1.itemView.setBackgroundResource(depart.isChecked() ? R.color.item_choose_color : R.color.white);
            }
        } else {
            // The checkbox is hidden in single-choice mode; multi-choice binding shows it again.
            var1.checkBox.setVisibility(View.GONE);
            var1.itemView.setBackgroundResource(R.color.white);
        }
    }

    public class DepartmentChooseViewHolder extends RecyclerView.ViewHolder {

        View checkLayout;
        CheckBox checkBox;
        TextView nameView;
        TextView digestView;
        ImageView iconView;
          private int position;

        public DepartmentChooseViewHolder(View itemView) {
              super(itemView);
             checkLayout = itemView.findViewById(R.id.check_layout);
            checkBox = itemView.findViewById(R.id.checkbox);
            nameView = itemView.findViewById(R.id.depart_name_tv);
            digestView = itemView.findViewById(R.id.select_digest_tv);
            iconView = itemView.findViewById(R.id.iconDepart);
             // Attached in every mode; onCheckClick applies the mode and visibility rules on each
             // tap.
             checkLayout.setOnClickListener(view -> onCheckClick(view));

            itemView.setOnClickListener(view -> onItemClick(view));
        }

        /**
         * The box is flipped before the callback, so the callback receives the state after the
         * tap. The model's isChecked is not changed here, so the next bind redraws the box from
         * the model.
         */
        private void onCheckClick(View v) {
            if (multiChoice && !departs.get(position).isVisible()) {
                return;
            }
             checkBox.setChecked(!checkBox.isChecked());
           if (listener != null) {
                listener.onSelectionChanged(checkBox.isChecked(), position);
            }
        }

        /**
         * A row tap leaves the checkbox alone and reports only the index.
         */
        private void onItemClick(View v) {
            Log.d(TAG, position + "\tclick");
            if (listener != null) {
                listener.onIndexSelected(position);

            }
        }
        /**
         * Set on every bind, so callbacks receive the index into the current departs list.
         */
        public void setPosition (int position){
            this.position = position;
        }
    }



    @Override
    public int getItemCount() {
        return departs == null ? 0 : departs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
