/*
 * Holds the views of one group search row and fills them from a GroupSearchResult.
 */
package cn.valvalio.xtsdk.im.search.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.GroupSearchResult;

/**
 * Row of a group search hit: the group's portrait and name.
 */
public class GroupSearchItem extends RecyclerView.ViewHolder {
    private final XTextImageView portraitImageView;
    private final TextView nameTextView;
    private final TextView categoryTextView;

    public GroupSearchItem(View itemView) {
        super(itemView);
        portraitImageView = itemView.findViewById(R.id.portraitImageView);
        nameTextView = itemView.findViewById(R.id.nameTextView);
        // The row layout has a category label, and bind always hides it.
        categoryTextView = itemView.findViewById(R.id.categoryTextView);
    }

    public void bind(GroupSearchResult result) {
        categoryTextView.setVisibility(View.GONE);
        // groupInfo.b is both the text shown and the name handed to AvatarLoader;
        // R.mipmap.ic_group_cheat is the fallback image.
        nameTextView.setText(result.groupInfo.b);
        AvatarLoader.load(portraitImageView, result.groupInfo.b, result.groupInfo.portrait, R.mipmap.ic_group_cheat);
    }
}
