/*
 * Holds the views of one group row and fills them from a GroupInfo. bind stores the group so that
 * getGroup can return it when GroupInfoAdapter reports a click, hides the category label, and
 * loads the portrait with ic_group_cheat as the fallback image.
 */
package cn.valvalio.xtsdk.im.group;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.GroupInfo;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    protected Fragment fragment;
    private GroupInfoAdapter adapter;
    private XTextImageView portraitImageView;
    private TextView nameTextView, categoryTextView;
    /**
     * Package-private so code in this package can reach it; bind leaves it as it is.
     */
    View dividerLine;
    /**
     * Null until the first bind.
     */
    protected GroupInfo group;

    public GroupViewHolder(Fragment fragment, GroupInfoAdapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        categoryTextView = itemView.findViewById(R.id.categoryTextView);
        dividerLine = itemView.findViewById(R.id.dividerLine);
    }

    public void bind(GroupInfo contactModel) {
        group = contactModel;
        categoryTextView.setVisibility(View.GONE);
        // Both the text and the avatar loader take field b of the group; bind expects a non-null
        // group.
        nameTextView.setText(group.b);
        AvatarLoader.load(portraitImageView,contactModel.b,contactModel.portrait,R.mipmap.ic_group_cheat);
    }

    public GroupInfo getGroup(){
        return group;
    }
}
