/*
 * Runs a contact chooser that can either return the picked targets or forward chat messages to
 * them. Options arrive as intent extras from start or Builder and are read in initData. Users from
 * UserCache, plus recent single and group conversations when asked for, become ContactUIData rows
 * in allItems, which rebuildItemIndex groups by code in itemsByKey. A row's online flag is its
 * checked state, and users picked elsewhere who have no row here are kept in extraSelected.
 * Sub-choosers report back through SelectAdapter callbacks and EventBus2 events, and on submit the
 * selection is checked against the count rules and then returned or forwarded.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.callback.DebounceClickListener;
import cn.valvalio.xtsdk.core.callback.SelectAdapter;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.org.ContactUIData;
import cn.valvalio.xtsdk.core.org.DepartUtils;
import cn.valvalio.xtsdk.core.org.SearchFilter;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.core.utils.SizeUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.CustIndexBar;
import cn.valvalio.xtsdk.core.view.DialogUtils;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import cn.valvalio.xtsdk.core.view.slidebar.bar.helper.IndexBarController;
import cn.valvalio.xtsdk.core.view.slidebar.bar.helper.IndexBarDataHelper;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.conversation.forward.ForwardViewModel;
import cn.valvalio.xtsdk.im.conversationlist.ConversationFilter;
import cn.valvalio.xtsdk.im.conversationlist.ConversationViewModel;
import cn.valvalio.xtsdk.im.throttle.ForwardResult;
import cn.valvalio.xtsdk.im.ui.HtmlUtils;
import cn.valvalio.xtsdk.im.user_system.MemberListDialog;
import cn.valvalio.xtsdk.im.user_system.adapter.SelfUserChooseAdapter;
import cn.valvalio.xtsdk.im.view.ConversationSelectDecoration;
import cn.valvalio.xtsdk.im.view.SelfForwardPromptView;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MessageListener so that registerMessage receives EventBus2 events between the
 * addListener call in onCreate and the removeListener call in onDestroy.
 */
public class SelfUserChooseActivity extends WfcBaseActivity implements MessageListener {

    /**
     * When false, tapping a row opens that user's profile instead of toggling it, the bottom bar
     * is hidden and no toolbar menu is supplied.
     */
    private boolean checkable = true;
    /**
     * With multiple, includeSelf and allowEmpty together choose the minimum count that
     * submitResult and collectAndSubmit enforce.
     */
    private boolean multiple;
    private boolean includeSelf;
    private boolean allowEmpty;

    private SearchView searchView;
    private CustIndexBar indexBar;
    private TextView indexLetterView;
    private View orgEnterOnlyLayout;
    private View orgEnterLayout;
    private LinearLayout llView;
    private RelativeLayout bottomLayout;
    private TextView selectedCountView;
    private TextView submitButton;
    private LinearLayout myGroupLayout;
    private LinearLayout myChatLayout;
    private RecyclerView userListView;

    /**
     * Branch is the default when the caller passes no types; Single or Group also pulls in recent
     * conversations, and an empty list hides the llview block in bindViews.
     */
    private List<TargetDataType> dataTypes = Collections.singletonList(TargetDataType.Branch);
    /**
     * A single flag value of 0, passed both to the ConversationFilter factory and to
     * getConversations.
     */
    private final List<Integer> filterFlags = Collections.singletonList(0);

    private SelfUserChooseAdapter adapter;
    private ConversationSelectDecoration decoration;
    private LinearLayoutManager layoutManager;

    /**
     * Set in onUsersLoaded and used by checkLoadComplete to work out how many conversation rows
     * have been added so far.
     */
    private List<SelfUserInfo> allUsers;
    /**
     * Users whose rows are made uncheckable. Entries that are also preselected are removed first,
     * so a preselected user can always be unchecked.
     */
    private List<SelfUserInfo> excludeUsers;
    private List<SelfUserInfo> selectedUsers;
    /**
     * User numbers compared against each row's department slot in decorateItem; start never sets
     * these extras.
     */
    private List<String> selectedUserNos;
    private List<String> excludeUserNos;
    /**
     * When false, decorateItem ignores both user-number lists.
     */
    public boolean chooseByUserNo = true;

    /**
     * Filled from the loaded users so that a row's code can be turned back into the full user
     * record.
     */
    private final Map<String, SelfUserInfo> userByImUid = new HashMap<>();
    /**
     * User rows come first, in load order, followed by any conversation rows as their lookups
     * finish.
     */
    private final List<ContactUIData> allItems = new ArrayList<>();
    /**
     * Either the same list object as allItems or a filtered copy. onItemClick reads positions from
     * it, so it must always be the list the adapter was last given.
     */
    private List<ContactUIData> visibleItems = new ArrayList<>();
    /**
     * Rows grouped by code. A user and a recent-contact row with the same uid share one list, and
     * the first row's flag is what counts.
     */
    private final Map<String, List<ContactUIData>> itemsByKey = new HashMap<>();

    /**
     * Counts conversations that produced no row, so that checkLoadComplete can tell when every
     * conversation has been handled.
     */
    private int skippedCount = 0;
    private Menu menu;
    private MemberListDialog memberDialog;
    /**
     * Non-null only in forward mode; its presence switches submit from returning results to
     * forwarding.
     */
    private List<Message> forwardMessages;
    private Message forwardMessage;
    /**
     * Users selected through a sub-chooser or an event who have no row in this list. Only entries
     * whose isChecked is true are counted and submitted.
     */
    private List<SelfUserInfo> extraSelected = new ArrayList<>();
    /**
     * Counts down once per forward result; onForwardResult acts when it reaches zero.
     */
    private int pendingForwards;
    private boolean forwardFailed;

    /**
     * Opens the chooser, holding the callback in a static field so the new activity can reach it.
     * When self is not included and no exclude list is given, an exclude list holding only the
     * current user is built. When self is included, the caller's exclude list is passed as given.
     */
    public static void start(boolean isEmpty, boolean includeSelf, boolean isMultiple, Context context,
                             List<TargetDataType> dataTypes, ArrayList<SelfUserInfo> selectedUsers,
                             ArrayList<SelfUserInfo> excludeUsers, boolean isCheckable, SelectAdapter callback) {
        // The callback is static, so a second launch replaces the first caller's callback, and
        // onDestroy of any instance clears it.
        SelfUserChooseActivity.callback = callback;

        Intent intent = new Intent(context, SelfUserChooseActivity.class);

        // With includeSelf false and no exclude list, a one-entry list holding the current user is
        // sent. If the caller passes its own list, the current user is not added to it.
        if (!includeSelf) {
            if (excludeUsers == null) {
                excludeUsers = new ArrayList<>();
                excludeUsers.add(InfoCache.getInstance().getSelfUserInfo());
            }
        }
        intent.putExtra("excludeUserList", excludeUsers);

        intent.putExtra("includeSelf", includeSelf);
        intent.putExtra("isCheckable", isCheckable);

        intent.putExtra("selectedUserList", selectedUsers);

        intent.putExtra("isMultiple", isMultiple);
        intent.putExtra("isEmpty", isEmpty);
        // Copied into an ArrayList so it can travel as a Serializable extra, which initData reads
        // back with getSerializableExtra.
        intent.putExtra("dataTypes", dataTypes == null ? null : new ArrayList<>(dataTypes));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_user_choose;
    }

    @Override
    protected void initData() {
        super.initData();

        // start never puts "messages" or "message", so forward mode needs a caller that supplies
        // them. A single "message" is wrapped in a one-item list so the rest of the code only
        // deals with forwardMessages.
        forwardMessages = getIntent().getParcelableArrayListExtra("messages");
        if ((forwardMessages == null || forwardMessages.isEmpty())) {
            forwardMessage = getIntent().getParcelableExtra("message");
            if (forwardMessage != null) {
                forwardMessages = new ArrayList<>();
                forwardMessages.add(forwardMessage);
            }
        }

        // Defaults apply when an extra is missing: checkable, single choice, self excluded, empty
        // result not allowed.
        checkable = getIntent().getBooleanExtra("isCheckable", true);
        multiple = getIntent().getBooleanExtra("isMultiple", false);
        includeSelf = getIntent().getBooleanExtra("includeSelf", false);
        allowEmpty = getIntent().getBooleanExtra("isEmpty", false);

        // A missing extra keeps the Branch default set on the field.
        ArrayList<TargetDataType> types = (ArrayList) getIntent().getSerializableExtra("dataTypes");
        if (types != null) {
            dataTypes = types;
        }

        selectedUsers = (ArrayList<SelfUserInfo>) getIntent().getSerializableExtra("selectedUserList");
        excludeUsers = (ArrayList<SelfUserInfo>) getIntent().getSerializableExtra("excludeUserList");

        selectedUserNos = getIntent().getStringArrayListExtra("selectedUserNoList");
        excludeUserNos = getIntent().getStringArrayListExtra("excludeUserNoList");
        chooseByUserNo = getIntent().getBooleanExtra("isChooseByUserNo", true);


        // Both lists are made non-null here, so later code can iterate them without checks.
        if (excludeUsers == null) {
            excludeUsers = new ArrayList<>();
        }

        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }

        // Example: if the preselected user with id 7 also appears in the exclude list, that
        // exclude entry is collected and removed, so the row stays checkable and starts checked.
        if (excludeUsers != null && selectedUsers != null) {
            List<SelfUserInfo> deletes = new ArrayList<>();
            for (SelfUserInfo bean : selectedUsers) {
                for (SelfUserInfo user : excludeUsers) {
                    if (user.getId() == bean.getId()) {
                        deletes.add(user);
                    }
                }
            }
            excludeUsers.removeAll(deletes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so events reach this activity only while it
        // exists.
        EventBus2.getInstance().addListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // the dialog starts with the preselected users, which initData reads after bindViews
        setupMemberDialog();

        if (checkable) {
            setToolbarTitle("选择联系人");
        } else {
            setToolbarTitle("全部");
            bottomLayout.setVisibility(View.GONE);
        }

        initToolbar();

        // Each query change replaces visibleItems with the filtered list and pushes it to the
        // adapter, index bar and decoration.
        searchView.setOnQueryTextListener(this::onQueryChanged);

        layoutManager = new LinearLayoutManager(this);
        adapter = new SelfUserChooseAdapter(SelfUserChooseActivity.this);
        // Multi-choice display follows checkable, not multiple, so a single-choice chooser still
        // shows check marks on several rows.
        adapter.setMultiChoice(checkable);

        userListView.setLayoutManager(layoutManager);
        userListView.setAdapter(adapter);
        // Hides the keyboard on touch-down and returns false, so the list still scrolls and
        // receives clicks.
        userListView.setOnTouchListener(this::onListTouch);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onItemClick(int position) {
                // The position refers to visibleItems, which matches the adapter's data while a
                // search is active.
                ContactUIData desc = visibleItems.get(position);
                if (checkable) {
                    // The online flag is the checked state. Every row under the same code is
                    // flipped together, so a user's own row and their recent-contact row stay in
                    // step. Example: code u1 has two unchecked rows; one tap checks both and the
                    // count rises by one.
                    boolean checked = desc.isOnline();

                    List<ContactUIData> data = itemsByKey.get(desc.getCode());
                    if (data != null && data.size() > 0) {
                        for (ContactUIData _data : data) {
                            _data.setOnline(!checked);
                        }
                    }

                    desc.setOnline(!checked);

                    adapter.notifyItemChanged(position);
                    refreshSelectedCount();
                } else {

                    // In browse mode the row's code is passed as the user identifier for the
                    // profile screen.
                    UserInfoActivity.start(SelfUserChooseActivity.this, desc.getCode());

                }
            }
        });

        // The decoration starts with the current visibleItems and is updated by showItems whenever
        // the list changes.
        decoration = new ConversationSelectDecoration(this, visibleItems);
        userListView.addItemDecoration(decoration);

        // The index bar and decoration must exist before loadUsers, because the load path ends in
        // showItems, which uses both.
        setupIndexBar();
        loadUsers();
        setupClickListeners();
    }

    private void onQueryChanged(String keyword) {
        visibleItems = filterItems(keyword);
        showItems(keyword, visibleItems);
    }

    private boolean onListTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return false;
    }

    @Override
    protected void bindViews() {
        orgEnterLayout = findViewById(R.id.organization_enter_layout);
        orgEnterOnlyLayout = findViewById(R.id.organization_enter_only_layout);

        searchView = (SearchView) findViewById(R.id.search_view);
        userListView = (RecyclerView) findViewById(R.id.user_list_rv);

        selectedCountView = (TextView) findViewById(R.id.selected_count_tv);
        submitButton = (TextView) findViewById(R.id.submit_btn);
        indexBar = (CustIndexBar) findViewById(R.id.index_bar);

        myGroupLayout = (LinearLayout) findViewById(R.id.llMyGroup);
        myChatLayout = (LinearLayout) findViewById(R.id.llMyChat);
        indexLetterView = (TextView) findViewById(R.id.index_letter_tv);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

        orgEnterOnlyLayout.setOnClickListener(this::onOrgEnterOnlyClick);
        orgEnterLayout.setOnClickListener(this::onOrgEnterClick);

        // An empty type list hides the llview block.
        if (dataTypes.size() == 0) {
            llView = (LinearLayout) findViewById(R.id.llview);
            llView.setVisibility(View.GONE);
        }

        // In organization-only mode the chat entry and the normal org entry are hidden. Both org
        // entries open the same department chooser.
        if (ConfigCache.getInstance().getConfig().organizationOnly) {
            orgEnterOnlyLayout.setVisibility(View.VISIBLE);
            orgEnterLayout.setVisibility(View.GONE);
            myChatLayout.setVisibility(View.GONE);
        } else {
            orgEnterOnlyLayout.setVisibility(View.GONE);
            orgEnterLayout.setVisibility(View.VISIBLE);
            myChatLayout.setVisibility(View.VISIBLE);
        }

    }

    private void onOrgEnterOnlyClick(View view) {
        openDepartChooser();
    }

    private void onOrgEnterClick(View view) {
        openDepartChooser();
    }

    private void setupMemberDialog() {
        memberDialog = new MemberListDialog(this, new MemberListDialog.ActionListener() {
            @Override
            public void onCommit() {
                submitSelection();
            }

            @Override
            public void onClean() {
                ToastUtils2.show("onClean");
            }
        });
        // The dialog gets the preselected users both as the full list and as the selected list.
        refreshMemberDialog(selectedUsers, selectedUsers);
    }

    private void refreshMemberDialog(List<SelfUserInfo> all, List<SelfUserInfo> selected) {
        if (memberDialog != null) {
            memberDialog.setMembers(all, selected);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupClickListeners() {
        submitButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                submitSelection();
            }
        });

        myGroupLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Opens the group chooser with the current selection (rows plus checked extras)
                // and the exclude list. Its callbacks write results back into this screen's rows.
                SelfUserChooseByGroupActivity.start(SelfUserChooseActivity.this, collectSelectedUsers(),
                        excludeUsers, dataTypes, new SelectAdapter() {
                            @Override
                            public void onDepartSelected(DepartInfo branch) {
                                // Every user under the returned branch gets the branch's checked
                                // state on all of their rows. Users with no row here are skipped,
                                // unlike in onSelfSelected.
                                boolean checked = branch.isChecked();
                                List<SelfUserInfo> list = DepartUtils.collectUsers(branch, false);

                                if (list.size() > 0) {
                                    for (SelfUserInfo user : list) {
                                        List<ContactUIData> data = itemsByKey.get(user.getImUid());
                                        if (data != null && data.size() > 0) {
                                            for (ContactUIData d : data) {
                                                d.setOnline(checked);
                                            }
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                refreshSelectedCount();
                            }

                            @Override
                            public void onSelfSelected(SelfUserInfo self) {
                                // A user with rows gets the returned checked state. Otherwise the
                                // user is added to extraSelected once, and later callbacks for
                                // that uid only update the stored checked flag.
                                List<ContactUIData> data = itemsByKey.get(self.getImUid());
                                if (data != null && data.size() > 0) {
                                    for (ContactUIData d : data) {
                                        d.setOnline(self.isChecked());
                                    }
                                } else {
                                    if (extraSelected.size() > 0) {
                                        if (!containsExtra(self)) {
                                            extraSelected.add(self);
                                        } else {
                                            for (SelfUserInfo extra : extraSelected) {
                                                if (extra.getImUid().equals(self.getImUid())) {
                                                    extra.setChecked(self.isChecked());
                                                }
                                            }
                                        }
                                    } else {
                                        extraSelected.add(self);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                refreshSelectedCount();
                            }

                            @Override
                            public void onChooseResult(List<ChooseResultInfo> resultList) {
                                // A final result from the sub-chooser goes straight to
                                // submitResult, bypassing this screen's own selection.
                                submitResult((ArrayList<ChooseResultInfo>) resultList);
                            }
                        });
            }
        });

        myChatLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Same write-back handlers as the group chooser, used for the chat chooser.
                SelfUserChooseByChatActivity.launch(SelfUserChooseActivity.this, collectSelectedUsers(),
                        excludeUsers, dataTypes, new SelectAdapter() {
                            @Override
                            public void onDepartSelected(DepartInfo branch) {
                                boolean checked = branch.isChecked();
                                List<SelfUserInfo> list = DepartUtils.collectUsers(branch, false);

                                if (list.size() > 0) {
                                    for (SelfUserInfo user : list) {
                                        List<ContactUIData> data = itemsByKey.get(user.getImUid());
                                        if (data != null && data.size() > 0) {
                                            for (ContactUIData d : data) {
                                                d.setOnline(checked);
                                            }
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                refreshSelectedCount();
                            }

                            @Override
                            public void onSelfSelected(SelfUserInfo self) {
                                List<ContactUIData> data = itemsByKey.get(self.getImUid());
                                if (data != null && data.size() > 0) {
                                    for (ContactUIData d : data) {
                                        d.setOnline(self.isChecked());
                                    }
                                } else {
                                    if (extraSelected.size() > 0) {
                                        if (!containsExtra(self)) {
                                            extraSelected.add(self);
                                        } else {
                                            for (SelfUserInfo extra : extraSelected) {
                                                if (extra.getImUid().equals(self.getImUid())) {
                                                    extra.setChecked(self.isChecked());
                                                }
                                            }
                                        }
                                    } else {
                                        extraSelected.add(self);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                                refreshSelectedCount();
                            }

                            @Override
                            public void onChooseResult(List<ChooseResultInfo> resultList) {
                                submitResult((ArrayList<ChooseResultInfo>) resultList);
                            }
                        });
            }
        });
    }

    /**
     * Builds one user per checked code plus the checked extras. Outside forward mode the stored
     * record from userByImUid is reused and changed in place: it is marked checked and gets its
     * name and avatar filled from the row if empty. Codes not in that map, such as group rows, get
     * a new record built from the row.
     */
    private List<SelfUserInfo> collectSelectedUsers() {
        List<ContactUIData> datas = getCheckedGroupItems();
        List<SelfUserInfo> lstData = new ArrayList<>();
        if (datas.size() > 0) {
            for (ContactUIData data : datas) {
                SelfUserInfo bean = new SelfUserInfo();
                // In forward mode a new record holding only the code is started, and its name and
                // avatar are then filled from the row.
                if (forwardMessages != null) {
                    bean.setChecked(true);
                    bean.setImUid(data.getCode());
                } else {
                    bean = userByImUid.get(data.getCode());
                }

                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getAvatar()))
                        bean.setAvatar(data.getPhone());

                    if (TextUtils.isEmpty(bean.getName()))
                        bean.setName(data.getTitle());

                    bean.setChecked(true);
                } else {
                    bean = new SelfUserInfo();
                    bean.setChecked(true);
                    bean.setImUid(data.getCode());
                    bean.setAvatar(data.getPhone());
                    bean.setName(data.getTitle());
                }

                // The row level (1 for user rows, 2 for group rows) is carried in extraCount,
                // which toChooseResult copies into the result id.
                bean.setExtraCount(data.getLevel());
                lstData.add(bean);
            }
        }

        // Checked extras are appended after the row-based users; unchecked extras are left out.
        if (extraSelected.size() > 0) {
            for (SelfUserInfo bean : extraSelected) {
                if (bean.isChecked()) {
                    lstData.add(bean);
                }
            }
        }

        return lstData;
    }

    /**
     * Matches by uid with equals, so each entry in extraSelected needs a non-null uid.
     */
    public boolean containsExtra(SelfUserInfo self) {
        for (SelfUserInfo extra : extraSelected) {
            if (extra.getImUid().equals(self.getImUid())) {
                return true;
            }
        }
        return false;
    }

    private void setupIndexBar() {
        indexBar.setDataHelper(new IndexBarDataHelper() {
            @Override
            public IndexBarController build(List<? extends IndexBarItem> list) {
                // Conversion and tagging run only for a non-empty list; the helper itself is
                // returned either way.
                if (list != null && !list.isEmpty()) {
                    convert(list);
                    fillIndexTag(list);
                }
                return this;
            }
        });
        // The index bar scrolls through the same layout manager as the list.
        indexBar.setIndexLetterView(indexLetterView).setLayoutManager(layoutManager);
    }

    private void loadUsers() {
        // onUsersLoaded receives the loaded list and drives the rest of the initial build.
        UserCache.loadUsers(list -> onUsersLoaded(list));
    }

    private void onUsersLoaded(List<SelfUserInfo> list) {
        allUsers = list;
        if (allUsers != null && allUsers.size() > 0) {
            for (SelfUserInfo user : allUsers) {
                // Each user is indexed by uid before its row is made, so collectSelectedUsers and
                // openDepartChooser can map checked rows back to full records.
                userByImUid.put(user.getImUid(), user);

                // The row slots hold user fields under other names: groupId is the user id,
                // department is the user number, email is the username, position is the mail, and
                // avatar is the short code. toChooseResult(ContactUIData) reads the same slots
                // back, so the two must change together.
                ContactUIData data = new ContactUIData(user.getImUid(), user.getName(), user.getAvatar(), user.getName(), user.getOrgId());
                data.setLevel(1);
                data.setGroupId(user.getId());
                data.setDepartment(user.getUserNo());
                data.setEmail(user.getUsername());
                data.setMobile(user.getMobile());
                data.setPosition(user.getMail());
                data.setDepartments(user.getDeparts());
                data.setAvatar(user.getShortCode());
                allItems.add(decorateItem(data));

            }
        }

        // Conversation loading shows a loading dialog, and checkLoadComplete dismisses it. Without
        // Single or Group the user rows are indexed and shown at once.
        if (dataTypes.contains(TargetDataType.Single) || dataTypes.contains(TargetDataType.Group)) {
            showLoading("数据加载中...");
            loadConversations(dataTypes.contains(TargetDataType.Single), dataTypes.contains(TargetDataType.Group));
        } else {
            // visibleItems becomes the same list object as allItems, not a copy.
            visibleItems = allItems;
            rebuildItemIndex();
            showItems("", visibleItems);
            refreshSelectedCount();
        }
    }

    private ContactUIData decorateItem(ContactUIData data) {
        // Preselection by user number marks the row checked. If a number is in both lists, the row
        // ends up both checked and uncheckable.
        if (selectedUserNos != null && selectedUserNos.size() > 0) {
            for (String empNo : selectedUserNos) {
                if (chooseByUserNo && empNo.equals(data.department)) {
                    data.online = true;
                }
            }
        }
        if (excludeUserNos != null && excludeUserNos.size() > 0) {
            for (String empNo : excludeUserNos) {
                if (chooseByUserNo && empNo.equals(data.department)) {
                    data.setCheckable(false);
                }
            }
        }

        return data;
    }

    private void handleConversations(List<ConversationInfo> conversationInfos) {
        for (ConversationInfo i : conversationInfos) {
            // Conversations of other types are neither added nor counted as skipped.
            if (i.conversation.a == Conversation.ConversationType.Single) {
                // The full conversation count is passed along so each completion check compares
                // against the same total.
                resolveConversationUser(i, conversationInfos.size());
            } else if (i.conversation.a == Conversation.ConversationType.Group) {
                addGroupFromConversation(i, conversationInfos.size());
            }
        }
    }

    private void resolveConversationUser(ConversationInfo convInfo, int expectedTotal) {
        UserInfo userInfo = ChatManager.Instance().getUserInfo(convInfo.conversation.b, false);
        // system and service accounts are not offered as recent contacts
        if (userInfo.a.contains("admin")
                || userInfo.a.equals("xinwensudi")
                || userInfo.a.equals("xiaofeiguanjia")
                || userInfo.a.equals("fangkezhushou")
                || userInfo.a.equals("yunkongjian")
                || userInfo.a.equals("huiyizhushou")
                || userInfo.a.contains("_manager")
                || userInfo.a.contains("XTRB_")
                || userInfo.a.contains("app_")) {
            // A filtered account still counts toward the total, so the list can appear even when
            // the last conversation is one that is filtered out.
            skippedCount++;
            checkLoadComplete(expectedTotal);
            return;
        }

        // The detail lookup calls addContactFromUser with the result, which may be null.
        UserCache.getUserDetail(0, userInfo.a, user -> addContactFromUser(userInfo, expectedTotal, user));
    }

    private void addContactFromUser(UserInfo userInfo, int expectedTotal, SelfUserInfo user) {
        // A missing user or an id of 1000 or less produces no row and is counted as skipped.
        if (user == null || user.getId() <= 1000) {
            skippedCount++;
        } else {
            ContactUIData contact = new ContactUIData(userInfo.a, user.getName(), user.getAvatar(), null, user.getOrgId());
            contact.setLevel(1);
            contact.setSelectable(false);
            // All recent-contact rows share the display name "最近联系人" and keep their own uid as
            // the code, so each falls under its own key in itemsByKey.
            contact.setCode(userInfo.a);
            contact.setDisplayName("最近联系人");
            contact.setDepartments(user.getDeparts());
            contact.setGroupId(user.getId());
            contact.setEmail(user.getUsername());
            contact.setDepartment(user.getUserNo());
            contact.setMobile(user.getMobile());
            contact.setPosition(user.getMail());
            contact.setAvatar(user.getShortCode());
            // Recent-contact rows go through decorateItem too, so the user-number lists apply to
            // them as well.
            allItems.add(decorateItem(contact));
        }
        checkLoadComplete(expectedTotal);
    }

    private void addGroupFromConversation(ConversationInfo convInfo, int expectedTotal) {
        GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(convInfo.conversation.b, false);
        if (groupInfo != null) {
            // Group rows have level 2 and are not passed through decorateItem, so the user-number
            // lists never affect them. A missing group counts as skipped.
            ContactUIData contact = new ContactUIData(groupInfo.a, groupInfo.b, groupInfo.portrait, null, convInfo.top);
            contact.setLevel(2);
            contact.setSelectable(false);
            contact.setCode(groupInfo.a);
            contact.setDisplayName("最近联系人");
            allItems.add(contact);
        } else {
            skippedCount++;
        }
        checkLoadComplete(expectedTotal);
    }

    // shows the list once every conversation has been either added or skipped
    private void checkLoadComplete(int expectedTotal) {
        // Rows added for conversations equal allItems minus allUsers. Example: 50 users and 10
        // conversations, of which 3 are skipped and 7 added; allItems is 57, so 3 + 57 - 50 = 10
        // matches and the list is shown. Each add or skip path calls this, so the last one to
        // finish triggers the display.
        if (skippedCount + SizeUtils.sizeOf(allItems) - SizeUtils.sizeOf(allUsers) == expectedTotal) {
            visibleItems = allItems;
            rebuildItemIndex();
            showItems("", allItems);
            refreshSelectedCount();
            dismissLoading();
        }
    }

    private void loadConversations(boolean includeSingle, boolean includeGroup) {
        if (!includeSingle && !includeGroup) {
            // With no conversations, allItems still equals allUsers and skippedCount is 0, so 0 ==
            // 0 and the user rows are shown.
            checkLoadComplete(0);
            return;
        }

        List<Conversation.ConversationType> conversationTypes = new ArrayList<>();
        if (includeSingle) {
            conversationTypes.add(Conversation.ConversationType.Single);
        }
        if (includeGroup) {
            conversationTypes.add(Conversation.ConversationType.Group);
        }

        ConversationFilter filter = new ConversationFilter(conversationTypes, filterFlags);
        // ConversationFilter is passed as the ViewModelProvider factory, so it builds the model
        // with these types and flags.
        ConversationViewModel viewModel = new ViewModelProvider(this, filter)
                .get(ConversationViewModel.class);

        // The list is read directly here; an empty or null result shows the user rows through the
        // zero-total path.
        List<ConversationInfo> list = viewModel.getConversations(conversationTypes, filterFlags);
        if (list == null || list.size() == 0) {
            checkLoadComplete(0);
        } else {
            handleConversations(list);
        }
    }

    /**
     * Order matters. The index is rebuilt first, then exclusions disable rows, then preselected
     * users check rows. A preselected user with no row is added to extraSelected once, even when
     * this is called again.
     */
    private void rebuildItemIndex() {
        // Rebuilt from scratch on every call, so itemsByKey always reflects the current allItems.
        itemsByKey.clear();
        if (allItems != null && allItems.size() > 0) {
            for (ContactUIData data : allItems) {
                List<ContactUIData> lst = itemsByKey.get(data.getCode());
                if (lst == null) {
                    lst = new ArrayList<>();
                    itemsByKey.put(data.getCode(), lst);
                }
                lst.add(data);
            }
        }

        // Entries with no uid are skipped. Excluded rows are only ever set uncheckable here and
        // never made checkable again by a later rebuild.
        if (excludeUsers != null && excludeUsers.size() > 0) {
            for (SelfUserInfo user : excludeUsers) {
                if (user == null || TextUtils.isEmpty(user.getImUid())) continue;
                List<ContactUIData> data = itemsByKey.get(user.getImUid());
                if (data != null && data.size() > 0) {
                    for (ContactUIData d : data) {
                        d.setCheckable(false);
                    }
                }
            }
        }

        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (SelfUserInfo user : selectedUsers) {
                List<ContactUIData> data = itemsByKey.get(user.getImUid());
                if (data != null && data.size() > 0) {
                    for (ContactUIData d : data) {
                        d.setOnline(true);
                    }
                } else if (!containsExtra(user)) {
                    // containsExtra keeps a repeat rebuild from adding the same preselected user
                    // twice.
                    extraSelected.add(user);
                }
            }
        }

    }

    private void showItems(String keyword, List<ContactUIData> items) {
        // The same list goes to the adapter, the index bar and the decoration so positions,
        // letters and headers line up.
        adapter.setData(keyword, items);
        indexBar.setVisible(true);
        indexBar.setItems(items).invalidate();
        decoration.setData(items);
    }

    private List<ContactUIData> filterItems(String keyword) {
        // With no rows this returns null, which then becomes visibleItems; selectAll checks for
        // that.
        if (allItems == null || allItems.size() == 0) {
            return null;
        }

        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword returns allItems itself, so visibleItems and allItems become the
            // same list again.
            return allItems;
        }

        List<ContactUIData> matched = new ArrayList<>();
        for (ContactUIData data : allItems) {
            if (SearchFilter.matchesContact(data, keyword)) {
                matched.add(data);
            }
        }
        return matched;
    }

    void openDepartChooser() {
        // Only checked rows whose code is a loaded user are passed on, so recent group rows are
        // left out. Each stored record is marked checked in place.
        List<ContactUIData> datas = getCheckedGroupItems();
        List<SelfUserInfo> lstData = new ArrayList<>();
        if (datas.size() > 0) {
            for (ContactUIData data : datas) {
                SelfUserInfo info = userByImUid.get(data.getCode());
                if (info != null) {
                    info.setChecked(true);
                    lstData.add(info);
                }
            }
        }

        DepartChooseActivity.startWithSelection(this, lstData, excludeUsers, new SelectAdapter() {
            @Override
            public void onDepartSelected(DepartInfo branch) {
                // Works like the group and chat choosers: every user in the branch takes the
                // branch's checked state on their rows.
                boolean checked = branch.isChecked();
                List<SelfUserInfo> list = DepartUtils.collectUsers(branch, false);

                if (list.size() > 0) {
                    for (SelfUserInfo user : list) {
                        List<ContactUIData> data = itemsByKey.get(user.getImUid());
                        if (data != null && data.size() > 0) {
                            for (ContactUIData d : data) {
                                d.setOnline(checked);
                            }
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                refreshSelectedCount();
            }

            @Override
            public void onSelfSelected(SelfUserInfo self) {
                // Unlike the other choosers, a user with no row here is not added to
                // extraSelected.
                List<ContactUIData> data = itemsByKey.get(self.getImUid());
                if (data != null && data.size() > 0) {
                    for (ContactUIData d : data) {
                        d.setOnline(self.isChecked());
                    }
                }
                adapter.notifyDataSetChanged();
                refreshSelectedCount();
            }

            @Override
            public void onChooseResult(List<ChooseResultInfo> resultList) {
                submitResult((ArrayList<ChooseResultInfo>) resultList);
            }
        });
    }

    private void submitSelection() {
        collectAndSubmit();
    }

    /**
     * Shared by all instances; set by start and cleared in onDestroy.
     */
    private static SelectAdapter callback;

    private void submitResult(ArrayList<ChooseResultInfo> data) {
        // Applies the same count rules as collectAndSubmit, but to a result list built by a
        // sub-chooser. Example: with multiple and includeSelf set, a one-entry list shows the
        // toast and the screen stays open.
        if (multiple) {
            if (includeSelf) {
                if (data.size() < 2) {
                    showToast("创建团队至少选择2人及以上");
                    return;
                }
            } else {
                if (data.size() < 1) {
                    showToast("创建群组至少选择2人及以上");
                    return;
                }
            }
        } else {
            if (!allowEmpty && data.size() == 0) {
                showToast("至少选择一人");
                return;
            }
        }

        if (forwardMessages != null) {
            forwardSelection(data);
        } else {

            // The static callback is called first, then the same list is returned as the "data"
            // extra with result code 100.
            if (callback != null) {
                callback.onChooseResult(data);
            }

            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(100, intent);
            finish();

        }

    }

    /**
     * The minimum is checked on countCheckedGroups alone, so extras do not count toward it. The
     * submitted list also includes the checked extras.
     */
    private void collectAndSubmit() {
        if (multiple) {
            if (includeSelf) {
                if (countCheckedGroups() < 2) {
                    showToast("创建团队至少选择2人及以上");
                    return;
                }
            } else {
                if (countCheckedGroups() < 1) {
                    showToast("创建群组至少选择2人及以上");
                    return;
                }
            }
        } else {
            if (!allowEmpty && countCheckedGroups() == 0) {
                showToast("至少选择一人");
                return;
            }
        }

        // Rows come first, in itemsByKey iteration order, followed by the checked extras.
        ArrayList<ChooseResultInfo> list = new ArrayList<>();
        List<ContactUIData> datas = getCheckedGroupItems();
        if (datas.size() > 0) {
            for (ContactUIData data : datas) {
                list.add(toChooseResult(data));
            }
        }

        if (extraSelected.size() > 0) {
            for (SelfUserInfo data : extraSelected) {
                if (data.isChecked()) {
                    list.add(toChooseResult(data));
                }
            }
        }

        if (forwardMessages != null) {
            forwardSelection(list);
        } else {
            if (callback != null) {
                callback.onChooseResult(list);
            }

            Intent intent = new Intent();
            intent.putExtra("data", list);
            setResult(100, intent);
            finish();
        }
    }

    private void forwardSelection(ArrayList<ChooseResultInfo> list) {
        // The view model is scoped to this activity, so every forward in one confirmation uses the
        // same instance.
        ForwardViewModel viewModel = new ViewModelProvider(this).get(ForwardViewModel.class);

        SelfForwardPromptView promptView = new SelfForwardPromptView(this);
        // One message gets a typed preview; several messages show only their count.
        if (forwardMessages.size() == 1) {
            forwardMessage = forwardMessages.get(0);
            bindForwardPreview(promptView, list, viewModel);
        } else {
            String previewText = "[逐条转发]共" + forwardMessages.size() + "条消息";
            promptView.setForwardText(list, previewText);
        }

        DialogUtils.show(this, promptView, (dialog, which) -> onForwardConfirmed(promptView, list, viewModel, dialog, which));
    }

    private void onForwardConfirmed(SelfForwardPromptView promptView, ArrayList<ChooseResultInfo> list,
                                     ForwardViewModel viewModel, DialogInterface dialog, int which) {
        Message additionalMessage = null;
        // Any text typed in the prompt becomes one more text message, appended to forwardMessages
        // so each target receives it after the forwarded ones.
        if (!TextUtils.isEmpty(promptView.getEditText())) {
            TextMessageContent textMessageContent = new TextMessageContent(promptView.getEditText());
            Message message = new Message();
            message.e = textMessageContent;
            additionalMessage = message;
        }

        if (additionalMessage != null) {
            forwardMessages.add(additionalMessage);
        }

        // Set before any forward starts, so every result counts down from the full target count.
        pendingForwards = list.size();
        forwardFailed = false;
        for (ChooseResultInfo info : list) {
            // The result id carries the row level, so 1 means a user and anything else a group;
            // the result name holds the target code. Example: a user row of level 1 gives a Single
            // conversation, and a group row of level 2 gives a Group one.
            Conversation.ConversationType conversationType = info.getId() == 1
                    ? Conversation.ConversationType.Single : Conversation.ConversationType.Group;
            forwardTo(viewModel, new Conversation(conversationType, info.getName(), 0));
        }

        // No targets means no results will arrive, so the activity finishes here.
        if (list.isEmpty()) {
            showToast("转发成功");
            finish();
        }
    }

    private void forwardTo(ForwardViewModel viewModel, Conversation conversation) {
        // Each target observes its own result, and the activity finishes once every target has
        // succeeded.
        viewModel.forward(conversation, forwardMessages.toArray(new Message[0])).observe(this, result -> onForwardResult(result));
    }

    private void onForwardResult(ForwardResult result) {
        if (!result.isSuccess()) {
            forwardFailed = true;
        }
        // Example: with 3 targets where the second fails, the counter goes 2, 1, 0. At zero
        // forwardFailed is true, so the failure toast shows and the activity stays open.
        if (--pendingForwards > 0) {
            return;
        }
        if (!forwardFailed) {
            ToastUtils2.show("转发成功");
            finish();
        } else {
            ToastUtils2.show("转发失败");
        }
    }

    private void bindForwardPreview(SelfForwardPromptView promptView, ArrayList<ChooseResultInfo> list,
                                     ForwardViewModel viewModel) {
        // The preview depends on the content type: images and videos show their thumbnail,
        // composite content shows its title, and everything else shows the digest converted from
        // HTML.
        if (forwardMessage.e instanceof ImageMessageContent) {
            ImageMessageContent imageContent = (ImageMessageContent) forwardMessage.e;
            promptView.setForwardImage(list, imageContent.getThumbnail());
        } else if (forwardMessage.e instanceof VideoMessageContent) {
            VideoMessageContent videoContent = (VideoMessageContent) forwardMessage.e;
            promptView.setForwardImage(list, videoContent.getThumbnail());
        } else if (forwardMessage.e instanceof CompositeMessageContent) {
            CompositeMessageContent compositeContent = (CompositeMessageContent) forwardMessage.e;
            promptView.setForwardText(list, "[聊天记录]: " + compositeContent.getTitle());
        } else {
            promptView.setForwardText(list, HtmlUtils.htmlToText(forwardMessage.digest()));
        }
    }

    /**
     * Maps a user record to a result. The title falls back to the username when the name is empty,
     * and the id comes from extraCount, which is the row level in collectSelectedUsers and 0 or
     * whatever a sub-chooser set otherwise.
     */
    private ChooseResultInfo toChooseResult(SelfUserInfo info) {
        ChooseResultInfo resultInfo = new ChooseResultInfo();
        resultInfo.setParentId(info.getId());
        if (TextUtils.isEmpty(info.getName())) {
            resultInfo.setTitle(info.getUsername());
        } else {
            resultInfo.setTitle(info.getName());
        }
        resultInfo.setSubtitle(info.getMobile());
        resultInfo.setExtra(info.getUserNo());
        resultInfo.setUrl(info.getMail());
        resultInfo.setExtra(info.getUserNo());
        resultInfo.setName(info.getImUid());
        resultInfo.setCode(info.getAvatar());
        resultInfo.setId(info.getExtraCount());
        return resultInfo;
    }

    /**
     * Reads back the slots that onUsersLoaded and addContactFromUser filled. The level becomes the
     * id, which onForwardConfirmed uses to pick the conversation type.
     */
    private ChooseResultInfo toChooseResult(ContactUIData data) {
        ChooseResultInfo resultInfo = new ChooseResultInfo();
        resultInfo.setId(data.getLevel());
        resultInfo.setParentId(data.getGroupId());
        resultInfo.setName(data.getCode());
        resultInfo.setExtra(data.getDepartment());
        resultInfo.setCode(data.getPhone());
        resultInfo.setTitle(data.getTitle());
        resultInfo.setExtra(data.getDepartment());
        resultInfo.setSubtitle(data.getMobile());
        resultInfo.setUrl(data.getPosition());
        return resultInfo;
    }

    private void refreshSelectedCount() {
        // The displayed total is distinct checked codes plus checked extras.
        int count = countCheckedGroups();
        int extraCount = countCheckedExtras();
        submitButton.setText(" 确定 ");
        selectedCountView.setText("已选择：" + (count + extraCount) + " 位联系人");
    }

    /**
     * Counts distinct codes whose first item is checked. Rows sharing a code count once, so a
     * recent-contact row and the user row with the same uid together add at most 1.
     */
    private int countCheckedGroups() {
        if (itemsByKey == null || itemsByKey.size() == 0) {
            return 0;
        }

        int count = 0;

        for (Map.Entry<String, List<ContactUIData>> entry : itemsByKey.entrySet()) {
            List<ContactUIData> list = entry.getValue();
            if (list != null && list.size() > 0) {
                // Only the first row of each code is read. Clicks keep a code's rows in step, but
                // selectAll sets only visible rows, so after a filtered select-all the first row
                // in allItems order decides.
                ContactUIData data = list.get(0);
                count += data.isOnline() ? 1 : 0;
            }
        }

        return count;
    }

    private int countCheckedExtras() {
        if (extraSelected == null || extraSelected.size() == 0) {
            return 0;
        }

        int count = 0;

        for (SelfUserInfo data : extraSelected) {
            count += data.isChecked() ? 1 : 0;
        }

        return count;
    }

    /**
     * Returns the first row of each checked code, in HashMap iteration order, not list order.
     */
    private List<ContactUIData> getCheckedGroupItems() {
        List<ContactUIData> datas = new ArrayList<>();
        for (Map.Entry<String, List<ContactUIData>> entry : itemsByKey.entrySet()) {
            List<ContactUIData> list = entry.getValue();
            if (list != null && list.size() > 0) {
                ContactUIData data = list.get(0);
                if (data.isOnline()) {
                    datas.add(data);
                }
            }
        }

        return datas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery before the static callback is dropped.
        EventBus2.getInstance().removeListener(this);
        if (callback != null)
            callback = null;
    }

    @Override
    protected int getMenuRes() {
        // Returns 0 in browse mode, so the select-all and clear items exist only when rows can be
        // checked.
        return checkable ? R.menu.toolbar_menus : 0;
    }

    @Override
    protected void onMenuCreated(Menu menu) {
        super.onMenuCreated(menu);
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.choose_all) {
            // The two items swap visibility so only the opposite action is offered next.
            menu.findItem(R.id.choose_all).setVisible(false);
            menu.findItem(R.id.clear_choose).setVisible(true);
            selectAll(true);
            refreshSelectedCount();
        } else if (id == R.id.clear_choose) {
            menu.findItem(R.id.choose_all).setVisible(true);
            menu.findItem(R.id.clear_choose).setVisible(false);
            selectAll(false);
            refreshSelectedCount();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the currently visible rows change, so rows hidden by a search keep their state. Each
     * row is set directly, without going through itemsByKey.
     */
    private void selectAll(boolean checked) {
        if (visibleItems == null || visibleItems.size() == 0) {
            return;
        }

        for (ContactUIData visibleItem : visibleItems) {
            visibleItem.setOnline(checked);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerMessage(Object msg, int msgWhat) {
        if (msg instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) msg;
            // This submit action is received but does nothing.
            if ("action.choose.submit.datalk.im".equals(event.getAction())) {

            } else if ("action.checked.change.datalk.im".equals(event.getAction()) && event.getMessage() == null) {
                // Select all in the tree posts no user; its onDepartSelected calls tick the rows.
                refreshSelectedCount();
            } else if ("action.checked.change.datalk.im".equals(event.getAction())) {
                // This event always checks the user and never unchecks. A user with no row is
                // appended to extraSelected once; a later event sets that entry's checked state.
                SelfUserInfo user = (SelfUserInfo) event.getMessage();
                // The payload is cast to a user; rows for that uid are checked.
                List<ContactUIData> data = itemsByKey.get(user.getImUid());
                if (data != null && data.size() > 0) {
                    for (ContactUIData _data : data) {
                        _data.setOnline(true);
                    }
                } else if (!containsExtra(user)) {
                    extraSelected.add(user);
                } else {
                    for (SelfUserInfo extra : extraSelected) {
                        if (extra.getImUid().equals(user.getImUid())) {
                            extra.setChecked(user.isChecked());
                        }
                    }
                }

                refreshSelectedCount();
            } else if ("action.choose.submit.datalk.im.list".equals(event.getAction())) {
                if (selectedUsers == null) {
                    selectedUsers = new ArrayList<>();
                }
                // The payload replaces the exclude list. Entries that are also preselected are
                // removed by id, the same way initData does it, and then the index is rebuilt so
                // the new exclusions take effect.
                excludeUsers = (List<SelfUserInfo>) event.getMessage();
                if (selectedUsers != null && excludeUsers != null) {
                    List<SelfUserInfo> deletes = new ArrayList<>();
                    for (SelfUserInfo bean : selectedUsers) {
                        for (SelfUserInfo user : excludeUsers) {
                            if (user.getId() == bean.getId()) {
                                deletes.add(user);
                            }
                        }
                    }
                    excludeUsers.removeAll(deletes);
                }

                rebuildItemIndex();
            }
        }
    }

    /**
     * Only the multiple flag and the callback can be set. Everything else keeps its default: empty
     * result not allowed, self excluded, checkable, and no data types, so the activity falls back
     * to Branch.
     */
    public static class Builder {
        boolean isEmpty = false;
        boolean includeSelf = false;
        boolean isMultiple = false;
        Context context;
        List<TargetDataType> dataTypes;
        ArrayList<SelfUserInfo> selectedUsers = null;
        ArrayList<SelfUserInfo> excludeUsers = null;
        boolean isCheckable = true;
        SelectAdapter callback = null;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMultiple(boolean isMultiple) {
            this.isMultiple = isMultiple;
            return this;
        }

        public Builder setCallback(SelectAdapter callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Passes null for the selected and exclude lists, so start builds an exclude list holding
         * the current user.
         */
        public void start() {
            SelfUserChooseActivity.start(isEmpty, includeSelf, isMultiple, context, dataTypes, selectedUsers,
                    excludeUsers, isCheckable, callback);
        }
    }
}
