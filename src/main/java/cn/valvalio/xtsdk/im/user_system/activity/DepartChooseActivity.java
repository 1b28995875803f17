/*
 * Browses one department of the organisation tree per screen, listing its users first and then its
 * sub-departments; in select mode people or whole departments can be ticked. The static entry
 * points load the tree through UserCache and keep it in static fields shared by every stacked
 * instance, then launch the activity with only a department id, which each instance looks up in
 * that shared tree. A tick changes the shared user objects, refreshes the tree's select state and
 * posts an EventBus2 message so registered instances recount. Submit hands the checked users to
 * the static listener and posts a submit message that each registered instance answers by
 * finishing.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.OrgItem;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.callback.SelectAdapter;
import cn.valvalio.xtsdk.core.org.DepartUtils;
import cn.valvalio.xtsdk.core.org.SearchFilter;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.core.view.LoadingDialog2;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.user_system.adapter.SelfUserDepartMixAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择部门下用户界面
 * 可以是人，也可以是部门，
 * 支持多选
 */
public class DepartChooseActivity extends BaseActivity implements MessageListener {

    /**
     * True after startWithSelection and false after startWithDepart; false hides the bottom bar,
     * turns off multi-choice and the menu, and makes a user tap open a profile instead of
     * toggling.
     */
    private static boolean selectable = true;
    private static int selectedCount;
    /**
     * Set by startWithSelection and told of each toggle and of the submitted result; every use
     * checks it for null.
     */
    private static SelectAdapter selectListener;
    /**
     * The whole loaded tree, shared by all stacked instances, so a tick made on a child screen is
     * already visible when the parent screen recounts.
     */
    private static DepartInfo rootDepart;
    /**
     * Looked up by user id; each value is a list of user objects, and marking an id marks every
     * object in its list.
     */
    private static Map<Integer, List<SelfUserInfo>> departUsers;
    private DepartInfo currentDepart;
    private SelfUserDepartMixAdapter adapter;
    private Menu menu;
    /**
     * users and subDeparts hold the current department's full lists, the filtered lists hold the
     * search result, and items is the adapter's row list whose positions the click handlers index
     * into.
     */
    private List<SelfUserInfo> users;
    private List<SelfUserInfo> filteredUsers;
    private List<DepartInfo> subDeparts;
    private List<DepartInfo> filteredDeparts;
    private List<OrgItem> items;

    SearchView searchView;
    RecyclerView userListView;
    TextView submitButton;
    TextView selectedCountView;
    View bottomLayout;

    /**
     * The listener and mode are stored before the asynchronous load so they are in place when the
     * activity starts; the loading dialog stays up until the tree arrives.
     */
    public static void startWithSelection(Context ctx, List<SelfUserInfo> users, List<SelfUserInfo> selectedUsers, final SelectAdapter listener) {
        LoadingDialog2 loadingDialog = new LoadingDialog2(ctx, null);
        loadingDialog.show();
        selectable = true;
        selectListener = listener;
        UserCache.getDepartInfo(departInfo -> onDepartLoaded(loadingDialog, users, selectedUsers, ctx, departInfo));
    }

    /**
     * A null tree only dismisses the dialog and nothing opens. Users passed in users start
     * checked; users passed in selectedUsers are disabled, which the department toggle and
     * select-all skip.
     */
    private static void onDepartLoaded(LoadingDialog2 loadingDialog, List<SelfUserInfo> users, List<SelfUserInfo> selectedUsers, Context ctx, DepartInfo departInfo) {
        if (departInfo == null) {
            loadingDialog.dismiss();
            return;
        }
        rootDepart = departInfo;
        selectedCount = DepartUtils.getCheckedIds(rootDepart, false).size();
        departUsers = new HashMap<>();
        DepartUtils.fillUserMap(rootDepart, (HashMap<Integer, List<SelfUserInfo>>) departUsers);
        if (users != null && departUsers != null) {
            for (SelfUserInfo userInfo : users) {
                List<SelfUserInfo> infoList = departUsers.get(userInfo.getId());
                if (infoList != null) {
                    for (SelfUserInfo selfUserInfo : infoList) {
                        selfUserInfo.setChecked(true);
                    }
                }
            }
        }
        if (selectedUsers != null && departUsers != null) {
            for (SelfUserInfo userInfo : selectedUsers) {
                List<SelfUserInfo> infoList = departUsers.get(userInfo.getId());
                if (infoList != null) {
                    for (SelfUserInfo selfUserInfo : infoList) {
                        selfUserInfo.setEnabled(false);
                    }
                }
            }
        }

        // Runs after all check and enabled flags are set, so each department's select state
        // reflects the pre-checked users before the first screen is drawn.
        rootDepart.refreshSelectState();
        loadingDialog.dismiss();
        launchDepart(ctx, rootDepart.getId());
    }

    /**
     * View-only entry: opens the given department rather than the root, without a loading dialog
     * or pre-checked users.
     */
    public static void startWithDepart(Context ctx, final long departId) {
        selectable = false;
        UserCache.getDepartInfo(departInfo -> onDepartLoadedForView(ctx, departId, departInfo));
    }

    private static void onDepartLoadedForView(Context ctx, final long departId, DepartInfo departInfo) {
        rootDepart = departInfo;
        launchDepart(ctx, departId);
    }

    /**
     * Every level, including drilling into a sub-department, is a new instance on the back stack;
     * only the id travels in the intent while the tree stays in the static field.
     */
    private static void launchDepart(Context ctx, final long departId) {
        Intent intent = new Intent(ctx, DepartChooseActivity.class);
        intent.putExtra("departId", departId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depart_choose;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0; currentDepart may end up null, which showCurrentDepart and
        // the child-click handler test for.
        long departId = getIntent().getLongExtra("departId", 0);
        currentDepart = DepartUtils.findDepart(rootDepart, departId);
    }

    @Override
    protected void initView() {
        // Registered before anything else so recount and submit messages reach this screen;
        // removed again in onDestroy.
        EventBus2.getInstance().addListener(this);
        searchView = findViewById(R.id.search_view);
        userListView = findViewById(R.id.user_list_rv);
        selectedCountView = findViewById(R.id.selected_count_tv);
        submitButton = findViewById(R.id.submit_btn);
        bottomLayout = findViewById(R.id.bottom_layout);
        submitButton.setOnClickListener(this::onSubmitClicked);

        if (!selectable) {
           bottomLayout.setVisibility(View.GONE);
        }

        initToolbar();

        userListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter starts without data; showCurrentDepart fills it below.
        adapter = new SelfUserDepartMixAdapter(null);
        adapter.setMultiChoice(selectable);
        userListView.setAdapter(adapter);
        userListView.setLayoutManager(layoutManager);
        showCurrentDepart();
        // 列表项点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            // A tap on a department row's child view toggles the whole department without opening
            // it. Example: with two of three users ticked the tap clears all three, and the next
            // tap ticks all three.
            @Override
            public void onItemChildClick(View view, int position) {
                OrgItem item = items.get(position);
                if (item == null) {
                    return;
                }
                DepartInfo departInfo = item.getDepartInfo();
                if (currentDepart == null) {
                    return;
                }
                if ((departInfo.getUsers() != null && departInfo.getUsers().size() > 0) || (departInfo.getChildren() != null && departInfo.getChildren().size() > 0)) {
                    // Collects the users the department toggle applies to, so users below
                    // sub-departments change too.
                    List<SelfUserInfo> userList = DepartUtils.getUsersRecursive(departInfo, false);
                    for (SelfUserInfo user : userList) {
                        // A state of 1 (partly checked) clears every user below; any other state
                        // flips each enabled user, so none checked becomes all and all becomes none.
                        if (departInfo.getSelectState() == 1) {
                            user.setChecked(false);
                        } else {
                            if (user.isEnabled()) {
                                user.setChecked(!user.isChecked());
                            }
                        }
                        adapter.notifyItemChanged(position);
                        // One change message per user, so each registered instance recounts after
                        // every flip.
                        EventBus2.getInstance().sendMessage(new MessageEvent("action.checked.change.datalk.im", user));
                    }
                    // Refreshed once after all flips, so the department and its ancestors show the
                    // new full, partial or empty state.
                    rootDepart.refreshSelectState();
                    if (selectListener != null) {
                        selectListener.onDepartSelected(departInfo);
                    }

                } else {
                    showToast("此部门下没有人员");
                }
            }

            @Override
            public void onItemClick(int position) {
                // Item type 0 marks a user row and anything else a department row, matching the
                // types set by toUserItems and toDepartItems.
                OrgItem item = items.get(position);
                if (item == null) {
                    return;
                }
                if (item.getItemType() == 0) {
                    onUserClicked(item.getSelfUserInfo());
                } else {
                    onDepartClicked(item.getDepartInfo());
                }
                adapter.notifyItemChanged(position);
            }
        });

        // Each query change re-filters and rebuilds the rows of the current department only, not
        // the whole tree.
        searchView.setOnQueryTextListener(s -> applySearch(s));
    }

    private void onSubmitClicked(View v) {
        submitSelection();
    }

    /**
     * Users come first and departments after them, the same order showDepart builds, so row
     * positions keep matching items; the query also goes to the adapter.
     */
    private void applySearch(String s) {
        filteredUsers = filterUsers(s);
        filteredDeparts = filterDeparts(s);
        items = toUserItems(filteredUsers);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(toDepartItems(filteredDeparts));
        adapter.setData(s, currentDepart, items);
    }

    /**
     * Select mode flips the tick, refreshes the tree, posts a change message and tells the
     * listener; view mode opens the person's profile by IM uid instead.
     */
    private void onUserClicked(SelfUserInfo selfUserInfo) {
        if (selectable) {
            selfUserInfo.setChecked(!selfUserInfo.isChecked());
            rootDepart.refreshSelectState();
            EventBus2.getInstance().sendMessage(new MessageEvent("action.checked.change.datalk.im", selfUserInfo));
            if (selectListener != null) {
                selectListener.onSelfSelected(selfUserInfo);
            }
        } else {
            UserInfoActivity.start(this, selfUserInfo.getImUid());
        }
    }

    /**
     * Drills in only when the department has users or sub-departments; otherwise a toast says it
     * has no members.
     */
    private void onDepartClicked(DepartInfo departInfo) {
        if ((departInfo.getUsers() != null && departInfo.getUsers().size() > 0) || (departInfo.getChildren() != null && departInfo.getChildren().size() > 0)) {
            launchDepart(this, departInfo.getId());
        } else {
            showToast("此部门下没有人员");
        }
    }

    /**
     * Null or empty input gives an empty list, never null, so callers can addAll to the result.
     */
    private List<OrgItem> toUserItems(List<SelfUserInfo> selfUserInfos) {
        List<OrgItem> items = new ArrayList<>();
        if (selfUserInfos == null || selfUserInfos.size() == 0) {
            return items;
        }
        for (SelfUserInfo user : selfUserInfos) {
            OrgItem item = new OrgItem();
            item.setItemType(0);
            item.setSelfUserInfo(user);
            items.add(item);
        }
        return items;
    }

    private List<OrgItem> toDepartItems(List<DepartInfo> departs) {
        List<OrgItem> items = new ArrayList<>();
        if (departs == null || departs.size() == 0) {
            return items;
        }
        for (DepartInfo depart : departs) {
            OrgItem item = new OrgItem();
            item.setItemType(1);
            item.setDepartInfo(depart);
            items.add(item);
        }
        return items;
    }

    private void showCurrentDepart() {
        if (currentDepart != null) {
            showDepart(currentDepart);
        }
    }

    /**
     * Resets any search: the filtered lists are set to the full lists and the adapter gets an
     * empty query, then the count is refreshed.
     */
    private void showDepart(DepartInfo departInfo) {
        if (departInfo == null) {
            return;
        }
        setToolbarTitle(departInfo.getName());
        subDeparts = filteredDeparts = departInfo.getChildren();
        users = filteredUsers = departInfo.getUsers();

        items = toUserItems(filteredUsers);
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(toDepartItems(filteredDeparts));
        adapter.setData("", currentDepart, items);
        updateSelectedCount();
    }

    /**
     * Returns null when the department has no users, the full list itself for an empty query, and
     * otherwise a new list of SearchFilter matches.
     */
    private List<SelfUserInfo> filterUsers(final String filter) {
        if (users == null || users.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(filter)) {
            return users;
        }
        List<SelfUserInfo> result = new ArrayList<>();
        for (SelfUserInfo user : users) {
            if (SearchFilter.matchesUser(user, filter)) {
                result.add(user);
            }
        }
        return result;
    }
    private List<DepartInfo> filterDeparts(final String filter) {
        if (subDeparts == null || subDeparts.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(filter)) {
            return subDeparts;
        }
        List<DepartInfo> result = new ArrayList<>();
        for (DepartInfo departInfo : subDeparts) {
            if (SearchFilter.matchesDepart(departInfo, filter)) {
                result.add(departInfo);
            }
        }
        return result;
    }

    /**
     * 刷新已选择的联系人数
     */
    private void updateSelectedCount() {
        // The displayed count is the size of the checked-id set taken from the whole tree, so
        // ticks from other departments are included and an id is counted once.
        int count = DepartUtils.getCheckedIds(rootDepart, true).size();
        selectedCount = UserCache.getCachedUsers().size();
        submitButton.setText(" 确定 ");
        selectedCountView.setText("已选择：" + count + " 位联系人");
    }

    /**
     * For each checked id only the first user object stored under that id is turned into a result
     * entry. The submit message is posted even without a listener, so open instances still close.
     */
    void submitSelection() {
        Set<Integer> userSelected = DepartUtils.getCheckedIds(rootDepart, true);
        if (selectListener != null) {
            ArrayList<ChooseResultInfo> chooseResultInfos = new ArrayList<>();
            for (Integer uid : userSelected) {
                List<SelfUserInfo> userList = departUsers.get(uid);
                if (userList != null && userList.size() > 0) {
                    SelfUserInfo user = userList.get(0);
                    ChooseResultInfo chooseResultInfo = new ChooseResultInfo();
                    chooseResultInfo.setId(1);
                    chooseResultInfo.setParentId(user.getId());
                    chooseResultInfo.setName(user.getImUid());
                    chooseResultInfo.setCode(user.getAvatar());
                    chooseResultInfo.setExtra(user.getUserNo());
                    chooseResultInfo.setTitle(user.getName());
                    chooseResultInfo.setSubtitle(user.getMobile());
                    chooseResultInfo.setUrl(user.getMail());
                    chooseResultInfo.setData(user);
                    chooseResultInfos.add(chooseResultInfo);
                }

            }
            selectListener.onChooseResult(chooseResultInfos);
        }
        EventBus2.getInstance().sendMessage(new MessageEvent("action.choose.submit.datalk.im"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().removeListener(this);
    }

    @Override
    protected int getMenuId() {
        // Returning 0 leaves the screen without a toolbar menu in view mode.
        if (selectable) {
            return R.menu.toolbar_menus;
        }
        return 0;
    }

    @Override
    protected void onCreateMenu(final Menu menu) {
        super.onCreateMenu(menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Choose-all and clear-choose swap visibility so only the action that still makes sense is
        // shown.
        if (id == R.id.choose_all) {
            this.menu.findItem(R.id.choose_all).setVisible(false);
            this.menu.findItem(R.id.clear_choose).setVisible(true);
            selectAll(true);
            updateSelectedCount();
        } else if (id == R.id.clear_choose) {
            this.menu.findItem(R.id.choose_all).setVisible(true);
            this.menu.findItem(R.id.clear_choose).setVisible(false);
            selectAll(false);
            updateSelectedCount();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies only to what the search currently shows: every enabled user under the filtered
     * departments and every enabled filtered user. The tree is refreshed and one change message
     * posted before the listener hears about each filtered department and user.
     */
    private void selectAll(boolean b) {
        if (filteredDeparts != null && filteredDeparts.size() > 0) {
            for (DepartInfo departInfo : filteredDeparts) {
                List<SelfUserInfo> userList = DepartUtils.getUsersRecursive(departInfo, false);
                for (SelfUserInfo user : userList) {
                    if (user.isEnabled()) {
                        user.setChecked(b);
                    }
                }
            }
        }

        if (filteredUsers != null && filteredUsers.size() > 0) {
            for (SelfUserInfo user : filteredUsers) {
                if (user.isEnabled()) {
                    user.setChecked(b);
                }
            }
        }
        rootDepart.refreshSelectState();
        EventBus2.getInstance().sendMessage(new MessageEvent("action.checked.change.datalk.im"));
        if (filteredDeparts != null && filteredDeparts.size() > 0) {
            for (DepartInfo departInfo : filteredDeparts) {
                if (selectListener != null) {
                    selectListener.onDepartSelected(departInfo);
                }
            }
        }
        if (filteredUsers != null && filteredUsers.size() > 0) {
            for (SelfUserInfo user : filteredUsers) {
                if (selectListener != null) {
                    selectListener.onSelfSelected(user);
                }
            }
        }
    }

    @Override
    public void registerMessage(Object message, int code) {
        // Submit closes this screen; a tick change only updates the count.
        if (message instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) message;
            if ("action.choose.submit.datalk.im".equals(event.getAction())) {
                finish();
            } else if ("action.checked.change.datalk.im".equals(event.getAction())) {
                updateSelectedCount();
            }
        }
    }

    /**
     * Handles the same two actions as broadcasts, and also redraws the whole list when a tick
     * changes.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.checked.change.datalk.im".equals(action)) {
                adapter.notifyDataSetChanged();
                updateSelectedCount();
            } else if ("action.choose.submit.datalk.im".equals(action)) {
                finish();
            }
        }
    };

}
