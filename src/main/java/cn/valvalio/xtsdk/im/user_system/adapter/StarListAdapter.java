/*
 * Lists starred users for StarActivity, each with a portrait, a keyword-highlighted name and the
 * first company. A tap on the row opens UserInfoActivity for that user. A tap on the more icon
 * opens a bottom popup with one entry, which sends a follow change of type 0 through
 * ChatApi.updateOption. On success the activity reloads its stars and shows a toast; on failure it
 * shows the returned message.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.StarListBean;
import cn.valvalio.xtsdk.core.dialog.BottomPopupWindow;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.core.utils.PortraitUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.activity.StarActivity;

import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter {
    private Handler handler = new Handler();
    /**
     * Acts as the inflation context and the popup owner, and receives the reload and toast calls
     * after a follow change.
     */
    private StarActivity activity;
    private String keyword;

    private List<StarListBean.StarUser> stars;

    public StarListAdapter(StarActivity activity) {
        this.activity = activity;
    }

    /**
     * The keyword and list are replaced together before the full rebind. A null list shows no
     * rows.
     */
    public void setData(String keyword, List<StarListBean.StarUser> stars) {
        this.keyword = keyword;
        this.stars = stars;
        notifyDataSetChanged();
    }


    public StarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public StarListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_starlist_im, parent, false);
        return new StarListViewHolder(view);
    }

    /**
     * Caches the row's views. All of the click handling is set in bindItem.
     */
    public class StarListViewHolder extends RecyclerView.ViewHolder {
        private final XTextImageView portraitView;
        private final TextView nameView;
        private final TextView companyView;
        private final ImageView moreView;
        private final LinearLayout rootView;

        public StarListViewHolder(@NonNull View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(R.id.portraitImageView);
            nameView = itemView.findViewById(R.id.nameTextView);
            companyView = itemView.findViewById(R.id.companyTextView);
            moreView = itemView.findViewById(R.id.more);
            rootView=itemView.findViewById(R.id.root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((StarListViewHolder) holder, position);
    }

    public void bindItem(StarListViewHolder holder, int position) {
        StarListBean.StarUser contact = stars.get(position);
        // Draws the portrait from the user's name and portrait value.
        PortraitUtils.setPortrait(holder.portraitView, contact.getName(),contact.getPortrait());

        if (TextUtils.isEmpty(keyword)) {
            holder.nameView.setText(contact.getName());
        } else {
            HighlightUtils.highlightText(contact.getName(), keyword, holder.nameView);
        }

        // The first company is shown only when there is one, and a row with none has its
        // company text cleared. getCompanies() must not return null.
        if (stars.get(position).getCompanies().size() > 0) {
            holder.companyView.setText(stars.get(position).getCompanies().get(0).getName());
        } else {
            holder.companyView.setText("");
        }
        // Both listeners capture the bind-time position and look the user up in stars only when
        // tapped, so stars must match what is on screen.
        holder.rootView.setOnClickListener(v -> onInfoClick(position, v));
        holder.moreView.setOnClickListener(v -> onMoreClick(position, v));
    }

    /**
     * Opens the profile by getUserId, while the unfollow request uses getId.
     */
    private void onInfoClick(int position, View v) {
        UserInfoActivity.start(activity,stars.get(position).getUserId());
    }

    private void onMoreClick(int position, View v) {
        showMoreMenu(position);

    }

    @Override
    public int getItemCount() {
        return this.stars == null ? 0 : stars.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new popup on every tap with a single unfollow entry bound to this position.
     */
    private void showMoreMenu(final int position) {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(activity).build();
        bottomPopupWindow.addItem("取消关注", (item) -> {
            onMenuSelected(position, item);
        });
        bottomPopupWindow.show();
    }


    /**
     * The menu value is not used, since the popup has only one entry.
     */
    private void onMenuSelected(int position, int menu) {
        // follow type 0 removes the follow
        requestFollowChange(0, stars.get(position).getId());
    }

    /**
     * On success the list is reloaded through activity.loadStars before the toast appears. On
     * failure only the message is shown and the list stays as it is.
     */
    private void requestFollowChange(int followType, int userId) {

        ChatApi.updateOption(userId, followType, new ResultCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                activity.loadStars();
                activity.showToast("操作成功");
            }

            @Override
            public void onFailure(String code, String message) {
                activity.showToast(message);
            }
        });
    }
}
