/*
 * Shows contacts in item_self_user_choose rows with a portrait, a name highlighted against the
 * current keyword, department names, an external tag and, in multi-choice mode, a checkbox.
 * setData swaps the keyword and the list together and rebinds everything. bindItem stores the
 * position on the holder, and the holder's click handler passes that stored position to the shared
 * OnItemClickListener. A touch-down on any row hides the soft keyboard before the click is
 * handled.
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

import cn.valvalio.xtsdk.core.org.ContactUIData;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.utils.KeyboardUtils;
import cn.valvalio.xtsdk.core.utils.PortraitUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;

import java.util.List;

public class SelfUserChooseAdapter extends RecyclerView.Adapter {

    private static final String TAG = SelfUserChooseAdapter.class.getName();

    /**
     * Used both to inflate rows and to hide the keyboard when a row is touched.
     */
    Context context;
    /**
     * Null or empty shows plain names. Any other value has HighlightUtils mark the matches in each
     * title.
     */
    private String keyword;
    /**
     * Null until setData is called, and getItemCount counts a null list as zero rows.
     */
    private List<ContactUIData> contacts;
    private OnItemClickListener itemClickListener;

    private boolean multiChoice;


    public SelfUserChooseAdapter(Context context) {
        this.context = context;
    }

    /**
     * The keyword and list are assigned before notifyDataSetChanged, so every rebound row
     * highlights against the keyword that belongs with the new list.
     */
    public void setData(String keyword, List<ContactUIData> data) {
        this.keyword = keyword;
        this.contacts = data;
        notifyDataSetChanged();
    }

    /**
     * Sends no notification, so rows already on screen keep their old look until they are next
     * bound.
     */
    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelfUserChooseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public SelfUserChooseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_user_choose, parent, false);
        return new SelfUserChooseViewHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SelfUserChooseViewHolder) holder, position);
    }


    public void bindItem(SelfUserChooseViewHolder holder, int position) {
        // Stored so the holder's click reports this index. It stays fixed until the holder is
        // bound again.
        holder.setPosition(position);
        ContactUIData contact = contacts.get(position);

        PortraitUtils.setPortrait(holder.portraitView, contact.getTitle(), contact.getPhone());

        if (TextUtils.isEmpty(keyword)) {
            // A null title becomes an empty string instead of being passed to setText.
            holder.nameView.setText(contact.getTitle() == null ? "" : contact.getTitle());
        } else {
            HighlightUtils.highlightText(contact.getTitle(), keyword, holder.nameView);
        }

        // Null or empty department names hide the line with GONE, so no blank gap remains.
        if (TextUtils.isEmpty(contact.getDepartNames())) {
            holder.companyView.setText("");
            holder.companyView.setVisibility(View.GONE);
        } else {
            holder.companyView.setText(contact.getDepartNames());
            holder.companyView.setVisibility(View.VISIBLE);
        }

        // findViewById returns null when the layout has no layerTag view, so the tag is only set
        // when that view exists. It shows only when rank is above 0.
        if(null!= holder.layerTagView){
            holder.layerTagView.setVisibility(contact.getRank() > 0 ? View.VISIBLE : View.GONE);
            holder.layerTagView.setText("外");
        }

        if (multiChoice) {
            if (!contact.isSelectable()) {
                holder.itemView.setClickable(false);
                holder.checkBox.setButtonDrawable(R.mipmap.checkbox_checked_disable);
                holder.itemView.setBackgroundResource(R.color.white);
            } else {
                // For a selectable contact, the checked state, the selected state and the
                // background all follow contact.isOnline(). For example, an online contact shows
                // ticked on item_choose_color.
                holder.itemView.setClickable(true);
                holder.checkBox.setButtonDrawable(R.drawable.checkbox_style);
                holder.checkBox.setChecked(contact.isOnline());
                holder.itemView.setSelected(contact.isOnline());
                holder.itemView.setBackgroundResource(contact.isOnline() ? R.color.item_choose_color : R.color.white);
            }
        } else {
            // Single-choice mode hides the checkbox and gives every row a white background.
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return this.contacts == null ? 0 : contacts.size();
    }

    /**
     * The id is simply the position, so a given contact's id changes when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's views and handles its touch and click events. position holds whatever
     * bindItem last stored.
     */
    public class SelfUserChooseViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        XTextImageView portraitView;
        TextView nameView;
        TextView companyView;

        TextView layerTagView;
        private int position;

        public SelfUserChooseViewHolder(@NonNull View itemView) {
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
         * Hides the keyboard on ACTION_DOWN and returns false, so the event goes on to normal
         * click handling.
         */
        private boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(context);
            }
            return false;
        }

        /**
         * Reports the position stored at the last bind, not a fresh lookup.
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
