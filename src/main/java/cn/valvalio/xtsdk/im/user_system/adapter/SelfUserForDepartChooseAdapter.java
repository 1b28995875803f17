/*
 * Lists one department's users in item_self_user_choose rows with a portrait, a
 * keyword-highlighted name, an external tag, a company line and, in multi-choice mode, a checkbox
 * driven by each user's checked flag. bindItem stores the position on the holder, and the holder's
 * click handler reports it to the shared OnItemClickListener. A touch-down on a row hides the
 * keyboard first. users, keyword, depart and multiChoice are fields read on every bind, and
 * getItemCount counts a null users list as empty.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.utils.KeyboardUtils;
import cn.valvalio.xtsdk.core.utils.PortraitUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.core.org.HighlightUtils;

import java.util.List;

public class SelfUserForDepartChooseAdapter extends RecyclerView.Adapter {

    private static final String TAG = SelfUserForDepartChooseAdapter.class.getName();

    /**
     * Used to inflate rows and to hide the keyboard when a row is touched.
     */
    Context context;
    private String keyword;
    /**
     * getItemCount treats null as zero rows, so bindItem is only reached with a non-null list.
     */
    private List<SelfUserInfo> users;
    private OnItemClickListener itemClickListener;

    private boolean multiChoice;
    /**
     * Its name fills every row's company line. When it is null, or its name is null, the user's
     * department ids are shown.
     */
    private DepartInfo depart;

    public SelfUserForDepartChooseAdapter(Context context) {
        this.context = context;
    }

    public SelfUserForDepartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SelfUserForDepartViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_user_choose, parent, false);
        return new SelfUserForDepartViewHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SelfUserForDepartViewHolder) holder, position);
    }


    /**
     * Stores the position for the click handler and then fills each view from the SelfUserInfo at
     * that index.
     */
    public void bindItem(SelfUserForDepartViewHolder holder, int position) {
        holder.setPosition(position);
        SelfUserInfo userInfo = users.get(position);

        PortraitUtils.setPortrait(holder.portraitView, userInfo.getName(), userInfo.getAvatar());

        if (TextUtils.isEmpty(keyword)) {
            // A null name becomes an empty string. A non-empty keyword routes the name through
            // HighlightUtils instead.
            holder.nameView.setText(userInfo.getName() == null ? "" : userInfo.getName());
        } else {
            HighlightUtils.highlightText(userInfo.getName(), keyword, holder.nameView);
        }

        // The tag is set only when the layout has a layerTag view. It shows when orgId is above 0.
        if (null != holder.layerTagView) {
            holder.layerTagView.setVisibility(userInfo.getOrgId() > 0 ? View.VISIBLE : View.GONE);
            holder.layerTagView.setText("外");
        }
        // For example, depart null gives userInfo.getDepartIds(), and a depart named "Sales" gives
        // "Sales".
        holder.companyView.setText(depart == null || depart.getName() == null ? userInfo.getDepartIds() : depart.getName());

        if (multiChoice) {
            // An unselectable user gets the disabled checkbox image, a white background and a row
            // that is not clickable.
            if (!userInfo.isSelectable()) {
                holder.itemView.setClickable(false);
                holder.checkBox.setButtonDrawable(R.mipmap.checkbox_checked_disable);
                holder.itemView.setBackgroundResource(R.color.white);
            } else {
                // A selectable user's checkbox, selected state and background all follow
                // isChecked(). For example, a checked user shows ticked on item_choose_color.
                holder.itemView.setClickable(true);
                holder.checkBox.setButtonDrawable(R.drawable.checkbox_style);
                holder.checkBox.setChecked(userInfo.isChecked());
                holder.itemView.setSelected(userInfo.isChecked());
                holder.itemView.setBackgroundResource(userInfo.isChecked() ? R.color.item_choose_color : R.color.white);
            }
        } else {
            // Single-choice mode hides the checkbox and keeps every row white.
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return this.users == null ? 0 : users.size();
    }

    /**
     * The id is simply the position, so it follows the index and not the user.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views and handles touch and click. position is the value bindItem last
     * stored.
     */
    public class SelfUserForDepartViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        XTextImageView portraitView;
        TextView nameView;
        TextView companyView;
        TextView layerTagView;
        private int position;

        public SelfUserForDepartViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);

            portraitView = itemView.findViewById(R.id.portraitImageView);
            nameView = itemView.findViewById(R.id.nameTextView);
            companyView = itemView.findViewById(R.id.companyTextView);
            layerTagView = itemView.findViewById(R.id.layerTag);
            itemView.setOnTouchListener((v, event) -> onTouch(v, event));
            itemView.setOnClickListener(v -> onClick(v));
        }

        /**
         * Hides the keyboard on ACTION_DOWN and returns false, so click handling still runs.
         */
        private boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(context);
            }
            return false;
        }

        /**
         * Reports the position stored at the last bind to the listener. When no listener is set,
         * the tap is only logged.
         */
        private void onClick(View v) {
            Log.d(TAG, position + "\tclick");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
