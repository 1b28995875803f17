package cn.valvalio.xtsdk.im.conversation.pick;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.contact.holder.ContactViewHolder;
import cn.valvalio.xtsdk.im.search.SearchFragment;
import cn.valvalio.xtsdk.im.search.SearchItemClickListener;
import cn.valvalio.xtsdk.im.search.SearchProvider;
import cn.valvalio.xtsdk.im.search.provider.GroupSearchProvider;
import cn.valvalio.xtsdk.im.search.provider.UserSearchProvider;
import cn.valvalio.xtsdk.im.search.holder.GroupSearchItem;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupSearchResult;
import cn.wildfirechat.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses handle the picked conversation. Picks from the conversation list and from user or
 * group search results all arrive here.
 */
public abstract class PickOrCreateConversationActivity extends WfcBaseActivity {
    protected abstract void onConversationPicked(Conversation conversation);


    private SearchFragment searchFragment;
    private List<SearchProvider> searchProviders;
    private EditText searchEditText;

    @Override
    protected void bindSearchInput() {
        //搜索框
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is treated as empty and takes the else branch.
                final String trim = s.toString().trim();
                FragmentManager fm = getSupportFragmentManager();
                if (!TextUtils.isEmpty(trim)) {
                    // A new SearchFragment is created only when the lookup for "search" returns
                    // null; later keystrokes reuse the existing searchFragment.
                    if (fm.findFragmentByTag("search") == null) {
                        searchFragment = new SearchFragment();
                        fm.beginTransaction().add(R.id.containerFrameLayout, searchFragment, "search").addToBackStack("search-back").commit();
                    }
                    // The search runs on a later pass of the message loop, not inside this
                    // callback; trim is captured as final.
                    new Handler().post(() -> searchFor(trim));
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            }

            private void searchFor(String trim) {
                // searchProviders is set only by createSearchProviders, from
                // showConversationFragment.
                searchFragment.search(trim, searchProviders);
            }
        });
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.pick_or_create_conversation_activity;
    }

    //显示会话列表碎片
    @Override
    protected void showConversationFragment() {
        PickOrCreateConversationFragment pickOrCreateConversationFragment = new PickOrCreateConversationFragment();
        // Picks from the list go straight to the subclass.
        pickOrCreateConversationFragment.setListener(this::onConversationPicked);
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, pickOrCreateConversationFragment).commit();
        // Providers are built after the list fragment is added.
        createSearchProviders();//创建search适配器实例
    }

    private void createSearchProviders() {
        searchProviders = new ArrayList<>();

        SearchProvider<UserInfo, ContactViewHolder> userSearchProvider = new UserSearchProvider();
        userSearchProvider.setItemClickListener(new SearchItemClickListener<UserInfo>() {
            @Override
            public void onItemClick(Fragment fragment, View view, View itemView, UserInfo itemData) {
                Conversation conversation = new Conversation(Conversation.ConversationType.Single, itemData.a, 0);
                onConversationPicked(conversation);
            }
        });
        searchProviders.add(userSearchProvider);

        SearchProvider<GroupSearchResult, GroupSearchItem> groupSearchProvider = new GroupSearchProvider();
        groupSearchProvider.setItemClickListener(new SearchItemClickListener<GroupSearchResult>() {
            @Override
            public void onItemClick(Fragment fragment, View view, View itemView, GroupSearchResult itemData) {
                Conversation conversation = new Conversation(Conversation.ConversationType.Group, itemData.groupInfo.a, 0);
                onConversationPicked(conversation);
            }
        });
        searchProviders.add(groupSearchProvider);
    }

    @Override
    public void onBackPressed() {
        // setText("") fires afterTextChanged with empty text, so the else branch there runs as
        // well.
        super.onBackPressed();
        searchEditText.setText("");
        searchEditText.clearFocus();
    }
}
