/*
 * Holds one contact row's views and fills them from a GroupMemberItem. The constructor looks up
 * the name, portrait and category views once. Each bind call gets UserInfoRepository from the
 * fragment's ViewModelProvider, then sets the name text and loads the avatar. The last bound item
 * is stored so that getItem can return it.
 */
package cn.valvalio.xtsdk.im.contact.holder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.ContactAdapter;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    private XTextImageView portraitView;
    private TextView nameView;
    protected TextView categoryView;

    protected GroupMemberItem item;
    protected Fragment fragment;
    protected ContactAdapter adapter;

    public ContactViewHolder(Fragment fragment, ContactAdapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;

        nameView = itemView.findViewById(R.id.nameTextView);
        portraitView = itemView.findViewById(R.id.portraitImageView);
        categoryView = itemView.findViewById(R.id.categoryTextView);
    }

    public void bind(final GroupMemberItem groupMemberItem) {
        this.item = groupMemberItem;

        // The repository is fetched on every bind, but ViewModelProvider returns the same instance
        // for as long as the fragment's ViewModelStore lives.
        UserInfoRepository uiRepository = new ViewModelProvider(fragment).get(UserInfoRepository.class);

        nameView.setText(uiRepository.getDisplayValue(groupMemberItem.getUserInfo()));

        // The portrait field is read directly, so the item must carry a non-null UserInfo. The
        // same display value shown as the name is passed along with it.
        AvatarLoader.loadWithPlaceholder(portraitView, uiRepository.getDisplayValue(groupMemberItem.getUserInfo()), groupMemberItem.getUserInfo().portrait);
    }

    public GroupMemberItem getItem() {
        return this.item;
    }
}
