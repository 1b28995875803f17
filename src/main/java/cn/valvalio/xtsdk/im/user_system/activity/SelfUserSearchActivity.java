/*
 * Shows a searchable list of users. The user cache is loaded once when the views are set up, and
 * its users are turned into contact rows. Each query from the search view is matched against those
 * rows, and the result refills a single-choice adapter. The query handler and the click handler
 * share the filtered list, so a tapped position is read from the last list given to the adapter
 * and opens that user's profile by code. The search input is focused again on every resume.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.org.ContactUIData;
import cn.valvalio.xtsdk.core.org.SearchFilter;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.user_system.adapter.SelfUserChooseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelfUserSearchActivity extends WfcBaseActivity {

    private SearchView searchView;

    private RecyclerView userListView;

    private List<SelfUserInfo> selfUsers;

    private List<ContactUIData> allContacts = new ArrayList<>();

    private List<ContactUIData> filteredContacts = new ArrayList<>();

    private SelfUserChooseAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelfUserSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_user_search;
    }

    @Override
    protected void findViews() {
        searchView = findViewById(R.id.search_view);
        userListView = findViewById(R.id.user_list_rv);
    }

    @Override
    protected void setupViews() {
        setTitle("");

        initToolbar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new SelfUserChooseAdapter(this);
        adapter.setMultiChoice(false);
        userListView.setLayoutManager(layoutManager);
        userListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes filteredContacts, which is the same list last passed to
                // adapter.setData, so each row lines up with its contact.
                ContactUIData userInfo = filteredContacts.get(position);
                UserInfoActivity.start(SelfUserSearchActivity.this, userInfo.getCode());
            }

            @Override
            public void onItemViewClick(View view, int position) {

            }
        });

        searchView.setOnQueryTextListener(t -> {
            onQueryChanged(t);
        });

        loadUsers();
    }

    private void onQueryChanged(String t) {
        // The shared filtered list is replaced before the adapter is told, so a click after this
        // query resolves against the new rows.
        filteredContacts = searchUsers(t);
        adapter.setData(t, filteredContacts);
    }

    private void loadUsers() {
        UserCache.loadUsers(users -> onUsersLoaded(users));
    }

    /**
     * Keeps the raw users and builds contact rows from them. The filtered list starts as the full
     * list, but nothing is pushed to the adapter here, so rows only appear once a query arrives.
     */
    private void onUsersLoaded(List<SelfUserInfo> users) {
        selfUsers = users;
        allContacts = SearchFilter.toContactList(users);
        filteredContacts = allContacts;
    }

    /**
     * When nothing is loaded or the keyword is empty, this returns null, not an empty list.
     * Otherwise it returns a new list of the contacts SearchFilter accepts, in load order.
     */
    private List<ContactUIData> searchUsers(String keyword) {
        if (allContacts == null || allContacts.size() == 0 || TextUtils.isEmpty(keyword)) {
            return null;
        }
        List<ContactUIData> result = new ArrayList<>();
        for (ContactUIData user : allContacts) {
            if (SearchFilter.matchesContact(user, keyword)) {
                result.add(user);
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        searchView.focusInput();
    }
}
