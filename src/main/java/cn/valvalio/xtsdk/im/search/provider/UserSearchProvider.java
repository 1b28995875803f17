/*
 * Turns the cached users that UserCache.filterUsers returns for a keyword into IM UserInfo
 * results, which are shown with ContactViewHolder in the contact row layout.
 */
package cn.valvalio.xtsdk.im.search.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.contact.holder.ContactViewHolder;
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem;
import cn.valvalio.xtsdk.im.search.SearchProvider;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds contacts among the cached users whose name, pinyin or number matches; each is shown as
 * its IM user.
 */
public class UserSearchProvider extends SearchProvider<UserInfo, ContactViewHolder> {

    @Override
    public String category() {
        return "联系人";
    }

    @Override
    public List<UserInfo> search(String keyword) {
        List<UserInfo> result = new ArrayList<>();
        // Users without an IM uid are skipped, as are those for which the IM client returns no
        // info when read without refresh; the rest keep UserCache's order.
        for (SelfUserInfo user : UserCache.filterUsers(keyword)) {
            if (TextUtils.isEmpty(user.getImUid())) {
                continue;
            }
            UserInfo userInfo = ChatManager.Instance().getUserInfo(user.getImUid(), false);
            if (userInfo != null) {
                result.add(userInfo);
            }
        }
        return result;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(Fragment fragment, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
        // The holder is created with this fragment and null as its second argument.
        return new ContactViewHolder(fragment, null, view);
    }

    @Override
    public void onBind(Fragment fragment, ContactViewHolder holder, UserInfo item) {
        // Each UserInfo is wrapped in a GroupMemberItem, the model that ContactViewHolder binds.
        holder.bind(new GroupMemberItem(item));
    }
}
