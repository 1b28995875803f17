/*
 * Shows a list of teams fetched through ChatApi in pages of up to 1000 items, with search and a
 * create button shown only when allowed. initData builds the adapter, and initViews then attaches
 * it, wires the listeners, starts the first load and runs the create-permission check. Each
 * successful load keeps the whole response in listBean and the rows in groups. Search works on
 * listBean's rows. Opening a team starts ConversationActivity and the manage action starts
 * TeamManageActivity; both set the TempStore team flag, which onDestroy clears.
 */
package cn.valvalio.xtsdk.im.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.bean.file.FileCanCreateGroupBean;
import cn.valvalio.xtsdk.core.cache.TempStore;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.org.SearchFilter;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeamListActivity extends WfcBaseActivity {

    ImageView createTeamButton;
    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Set true in initViews and never set false here, so every successful load clears groups
     * before adding its rows.
     */
    private boolean refreshing;
    /**
     * total stores getTotal from each response; page is reset to 1 on refresh.
     */
    private int total;
    private int pageSize = 1000;
    private int page = 1;

    private TeamListAdapter adapter;
    private GroupListBean listBean;

    private List<GroupListBean.GroupItem> groups = new ArrayList<>();


    /**
     * Rebuilt on each non-empty query.
     */
    private List<GroupListBean.GroupItem> filteredGroups;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // initViews and setListeners both use the adapter, so it must exist before they run.
        adapter = new TeamListAdapter(R.layout.item_grouplist);
    }

    @Override
    protected void initViews() {
        super.initViews();
        createTeamButton = findViewById(R.id.ivCreateTeam);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.data_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(query -> onQueryChanged(query));
        initCommonViews();
        setListeners();
        // Makes the load treat its result as a refresh, so rows replace the list instead of being
        // appended.
        refreshing = true;
        loadGroups(1);
        checkCreatePermission();
    }

    private void onQueryChanged(String query) {
        // Queries are ignored until the first response has arrived.
        if (listBean == null) return;
        // An empty query shows the last response's rows unfiltered, with the empty text passed as
        // the adapter's filter.
        if (TextUtils.isEmpty(query)) {
            showFilteredGroups(query, listBean.getRows());
        } else {
            filterGroups(query, listBean.getRows());
        }
    }

    private void onCreateTeamClick(View view) {
        prepareTargetTypes();
    }

    private void setListeners() {
        createTeamButton.setOnClickListener(view -> onCreateTeamClick(view));
        adapter.itemClickListener = new TeamListAdapter.OnTeamItemClickListener() {
            @Override
            public void onTeamClick(GroupListBean.GroupItem item) {
                Intent intent = new Intent(TeamListActivity.this, ConversationActivity.class);
                intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group,item.getImGroupId(),0));
                // Set before launching; this activity's onDestroy sets it back to false.
                TempStore.setTempTeam(true);
                startActivity(intent);
            }

            @Override
            public void onTeamManageClick(GroupListBean.GroupItem item) {
                Intent intent = new Intent(TeamListActivity.this, TeamManageActivity.class);
                Conversation conversation = new Conversation(Conversation.ConversationType.Group,item.getImGroupId(),0);
                // The extra is whatever ChatManager.Instance().getConversation returns for this group conversation; it
                // is passed on unchanged.
                intent.putExtra("conversationInfo",ChatManager.Instance().getConversation(conversation));
                TempStore.setTempTeam(true);
                startActivity(intent);
            }
        };
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads page 1; because refreshing stays true, the rows are
        // replaced rather than duplicated.
        loadGroups(1);
    }

    private void loadGroups(int pn) {
        ChatApi.getGroupListPage(pageSize, pn, new ResultCallback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean data) {
                // A null body is skipped and the current list stays on screen.
                if (data == null) {
                    return;
                }
                listBean = data;
                total = data.getTotal();
                if (refreshing) {
                    groups.clear();
                    page = 1;
                }
                if (data.getRows() != null) {
                    groups.addAll(data.getRows());
                }
                // The adapter gets the same groups list instance after every load.
                adapter.setData(groups);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures only show the message; groups and listBean keep their previous values.
                showToast(msg);
            }
        });
    }

    private void checkCreatePermission() {
        ChatApi.getCanCreateGroup(new ResultCallback<FileCanCreateGroupBean>() {
            @Override
            public void onSuccess(FileCanCreateGroupBean data) {
                // The server's getCanCreateGroup answer decides visibility; a failed call hides
                // the button.
                if (data.getCanCreateGroup()) {
                    createTeamButton.setVisibility(View.VISIBLE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                createTeamButton.setVisibility(View.GONE);
            }
        });
    }

    // Builds the default selection only; nothing is opened from here.
    private void prepareTargetTypes() {
        // Branch and Single targets, with the current user pre-checked; both lists stay local to
        // this method.
        List<TargetDataType> obtypes = Arrays.asList(TargetDataType.Branch, TargetDataType.Single);
        List<Object> checkedContact = new ArrayList<>();
        checkedContact.add(InfoCache.getInstance().getSelfUserInfo());
    }

    public void showFilteredGroups(String newText, List<GroupListBean.GroupItem> groups) {
        // A null list leaves the adapter's filter and data unchanged.
        if (groups == null) {
            return;
        } else {
            adapter.setFilter(newText);
            adapter.setData(groups);
        }
    }

    private void filterGroups(String query, List<GroupListBean.GroupItem> groups) {
        if (groups == null) {
            return;
        }
        filteredGroups = new ArrayList<>();
        final List<GroupListBean.GroupItem> filteredModelList = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            // SearchFilter.matchesGroup decides each row; for example, with three rows of which
            // the first and third match, the adapter receives those two in their original order.
            if (SearchFilter.matchesGroup(groups.get(i), query)) {
                filteredModelList.add(groups.get(i));
            }
        }
        filteredGroups.addAll(filteredModelList);
        showFilteredGroups(query, filteredGroups);
    }

    @Override
    protected void onDestroy() {
        // Clears the team flag that was set when a conversation or the manage screen was opened.
        TempStore.setTempTeam(false);
        super.onDestroy();
    }
}
