/*
 * Lets the user pick members of a group conversation to bring into a meeting, then hands the picks
 * to JoinMeetingActivity. onCreate reads the conversation and an add-or-create flag from the
 * launching intent, then observes the group's members. Each member's uid is resolved through
 * UserInfoRepository, and UserCache turns the uid list into SelfUserInfo entries that become
 * unselected rows in conversationDataList. Taps and the select-all and clear menu items flip row
 * flags, and updateSelectedCount rewrites the counters. Submit collects the selected uids, and the
 * current user's own row is never counted or sent.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ConverSionSelectData;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.view.slidebar.bar.bean.IndexBarItem;
import cn.valvalio.xtsdk.core.view.slidebar.bar.helper.IndexBarController;
import cn.valvalio.xtsdk.core.view.slidebar.bar.helper.IndexBarDataHelper;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.group.GroupViewModel;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.valvalio.xtsdk.im.view.ConversationSelectDecoration;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.ConversionSelectAdapter;
import cn.valvalio.xtsdk.core.view.CustIndexBar;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversionSelectActivity extends WfcBaseActivity {
    /**
     * Kept from afterMenus so onOptionsItemSelected can swap which of choose_all and clear_choose
     * is visible; it is null until the menu has been created.
     */
    private Menu menu;

    private View organizationEnterLayout;
    private SearchView searchView;
    private RecyclerView userListRecyclerView;
    private LinearLayoutManager layoutManager;
    private TextView selectedCountTextView;
    private TextView submitButton;
    private CustIndexBar indexBar;
    private TextView indexLetterTextView;
    private View bottomLayout;

    private ConversionSelectAdapter adapter;
    private ConversationSelectDecoration itemDecoration;

    private Conversation conversation;
    /**
     * Read from the "add_or_create" extra, defaulting to true when the extra is absent, and passed
     * unchanged to JoinMeetingActivity.
     */
    private boolean addOrCreate;
    /**
     * Despite the name, this holds the uid of every group member resolved in loadGroupMembers, not
     * the user's picks; picks live in each row's select flag.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    /**
     * One map per loaded user, each holding the single key "userId".
     */
    private List<Map<String,Object>> userIdMaps = new ArrayList<>();

    /**
     * Master list of rows in load order; click positions, counts, select-all and submit all read
     * this list, not filteredDataList.
     */
    private final List<ConverSionSelectData> conversationDataList =  new ArrayList<>();
    /**
     * Starts empty and is handed to the item decoration; onQueryChanged replaces it with the
     * filter result, which can be null.
     */
    private List<ConverSionSelectData> filteredDataList = new ArrayList<>();

    private List<SelfUserInfo> selfUserInfoList = new ArrayList<>();

    @Override
    public int contentLayout() {
        return R.layout.activity_conversion_selector;
    }

    @Override
    public int menu() {
        return R.menu.toolbar_xt_menus;
    }

    @Override
    public void bindViews() {
        organizationEnterLayout = findViewById(R.id.organization_enter_layout);
        searchView = findViewById(R.id.search_view);
        userListRecyclerView = findViewById(R.id.user_list_rv);
        selectedCountTextView = findViewById(R.id.selected_count_tv);
        submitButton = findViewById(R.id.submit_btn);
        indexBar = findViewById(R.id.index_bar);
        indexLetterTextView = findViewById(R.id.index_letter_tv);
        bottomLayout = findViewById(R.id.bottom_layout);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Search view and index bar start hidden; INVISIBLE keeps the index bar's layout space,
        // while GONE removes the search view and organization entry from layout.
        searchView.setVisibility(View.GONE);
        indexBar.setVisibility(View.INVISIBLE);
        organizationEnterLayout.setVisibility(View.GONE);

        searchView.setOnQueryTextListener(this::onQueryChanged);
        layoutManager = new LinearLayoutManager(ConversionSelectActivity.this);
        adapter = new ConversionSelectAdapter(ConversionSelectActivity.this);
        userListRecyclerView.setLayoutManager(layoutManager);
        userListRecyclerView.setAdapter(adapter);
        userListRecyclerView.setOnTouchListener(this::onListTouch);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
            @Override
            public void onItemClick(int position) {
                // Position is looked up in conversationDataList, and the raw List accessor forces
                // the cast. The current user's own row ignores taps, so it cannot be toggled this
                // way.
                ConverSionSelectData conversationSelectData = (ConverSionSelectData) getConversationDataList(ConversionSelectActivity.this).get(position);
                if (ChatManager.Instance().getUserId().equals(conversationSelectData.getUser().getImUid())) {
                    return;
                }
                conversationSelectData.setSelect(!conversationSelectData.isSelect());
                // The whole list is redrawn because only the flag on the data object changed, and
                // the counters are recomputed from scratch.
                getAdapter(ConversionSelectActivity.this).notifyDataSetChanged();
                updateCountText(ConversionSelectActivity.this);
            }
        });
        // The decoration starts with the still-empty filteredDataList; updateList later hands it
        // fresh data through setData.
        itemDecoration = new ConversationSelectDecoration(ConversionSelectActivity.this,filteredDataList);
        userListRecyclerView.addItemDecoration(itemDecoration);
        initIndexBar();
        refreshAdapter();
    }

    @Override
    public void afterMenus(Menu menus) {
        super.afterMenus(menus);
        menu = menus;
        // Exactly one of the two menu items is visible at a time, with choose all offered first.
        menu.findItem(R.id.choose_all).setVisible(true);
        menu.findItem(R.id.clear_choose).setVisible(false);
    }

    /**
     * Static accessors let the anonymous click listener reach the activity's fields by passing the
     * activity instance.
     */
    public static ConversionSelectAdapter getAdapter(ConversionSelectActivity conversionSelectActivity){
        return conversionSelectActivity.adapter;
    }

    public static List getConversationDataList(ConversionSelectActivity conversionSelectActivity){
        return conversionSelectActivity.conversationDataList;
    }
    public static void updateCountText(ConversionSelectActivity conversationSelectActivity){
        conversationSelectActivity.updateSelectedCount();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Blanks the default window title so only the toolbar title shows.
        setTitle("");
        setToolbarTitle("选择联系人");
        readConversationExtras();
        // Without a conversation there is no group id to observe, so the screen closes before any
        // member loading starts.
        if (conversation == null) {
            ToastUtils2.show("群组为空");
            this.finish();
            return;
        }
        observeGroupMembers();
        submitButton.setOnClickListener(this::onSubmitClick);

    }

    private void onSubmitClick(View view) {
        startJoinMeeting();
    }

    private void updateSelectedCount() {
        //参会人数
        int count = countSelected();
        // The total counts every entry other than the current user's own, matching
        // countSelected which never counts self.
        submitButton.setText("确定(" + count + "/" + countOthers() + ")");
        // Example: with five rows including the current user and two others selected, the button
        // reads 确定(2/4) and this line reads 已选择：2 位联系人.
        selectedCountTextView.setText("已选择：" + count + " 位联系人");
    }

    /**
     * Counts every row whose imUid differs from the logged-in user's id; this is the denominator
     * on the submit button.
     */
    private int countOthers() {
        String selfImUid = ChatManager.Instance().getUserId();
        int i = 0;
        for (ConverSionSelectData data : conversationDataList) {
            if (!selfImUid.equals(data.getUser().getImUid())) {
                i++;
            }
        }
        return i;
    }

    private int countSelected() {
        String selfImUid = ChatManager.Instance().getUserId();
        int i = 0;
        for (ConverSionSelectData conversationSelectData : conversationDataList) {
            // Select-all also marks the current user's row, so self is filtered here to keep the
            // count in line with what startJoinMeeting sends.
            if (conversationSelectData.isSelect() && !selfImUid.equals(conversationSelectData.getUser().getImUid())) {
                i++;
            }
        }
        return i;
    }
    private void observeGroupMembers() {
        // The LiveData is tied to this activity's lifecycle, so loadGroupMembers runs on each
        // emission while the screen is active.
        getViewModel(GroupViewModel.class)
                .groupMembersLiveData(conversation.target, false)
                .observe(this, this::loadGroupMembers);
    }

    private void loadGroupMembers(List<GroupMember> groupMembers) {
        if ((groupMembers == null || groupMembers.isEmpty()) && conversation == null) {
            ToastUtils2.show("群组为空");
            this.finish();
        }
        for (GroupMember groupMember : groupMembers) {
            ArrayList<String> memberIds = new ArrayList<>();
            memberIds.add(groupMember.memberId);
            // Each member is resolved with a one-element id list scoped to the group id in
            // conversation.target, and every returned uid is appended.
            List<UserInfo> userInfos = UserInfoRepository.getUserInfos(memberIds, conversation.target);
            for (UserInfo userInfo : userInfos) {
                selectedUserIds.add(userInfo.uid);
            }
        }
        // The gathered uid list goes to UserCache, which reports back through
        // collectSelfUserInfos.
        UserCache.getUsersByIds(null, selectedUserIds, ConversionSelectActivity.this::collectSelfUserInfos);
    }

    private void collectSelfUserInfos(List<SelfUserInfo> userInfos) {
        for (SelfUserInfo user : userInfos) {
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("userId", user.getId());
            userIdMaps.add(userMap);
        }
        // Rows are appended to conversationDataList rather than replacing it, and the adapter is
        // refreshed after each added row.
        selfUserInfoList.addAll(userInfos);
        for (SelfUserInfo selfUserInfo : selfUserInfoList){
            ConverSionSelectData conversationSelectData = new ConverSionSelectData(selfUserInfo,false);
            conversationDataList.add(conversationSelectData);
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // Passes the whole master list with an empty query string.
        adapter.updateData("", conversationDataList);
    }

    private void initIndexBar() {
        indexBar.dataHelper = new IndexBarDataHelper() {
            @Override
            public IndexBarController sortSourceData(List<? extends IndexBarItem> sourceDatas) {
                if (sourceDatas != null && !sourceDatas.isEmpty()) {
                    // The comparator reads index tags and pinyin, so the helper's convert and
                    // fillIndexTag steps run before sorting.
                    convert(sourceDatas);
                    fillIndexTag(sourceDatas);
                    // Among items needing no pinyin, ↑ comes first, then ☆, then the rest; all of
                    // these precede pinyin items, which sort by pinyin ignoring case with # tags
                    // last. Example: non-pinyin ☆ and ↑ plus pinyin wang, # and li sort to ↑, ☆,
                    // li, wang, #. Collections.sort is stable, so ties keep their prior order.
                    Collections.sort(sourceDatas, (lhs, rhs) -> {
                        // 置顶项（↑、☆）排在最前
                        if (!lhs.needsPinyin() && !rhs.needsPinyin()) {
                            if (lhs.getIndexTag().equals("↑")) {
                                return rhs.getIndexTag().equals("↑") ? 0 : -1;
                            }
                            if (rhs.getIndexTag().equals("↑")) {
                                return 1;
                            }
                            if (lhs.getIndexTag().equals("☆")) {
                                return rhs.getIndexTag().equals("☆") ? 0 : -1;
                            }
                            if (rhs.getIndexTag().equals("☆")) {
                                return 1;
                            }
                        }

                        // 根据a-z进行排序源数据
                        if (!lhs.needsPinyin()) {
                            return rhs.needsPinyin() ? -1 : 0;
                        } else if (!rhs.needsPinyin()) {
                            return 1;
                        } else {
                            //不是英文的字符放在末尾
                            if (lhs.getIndexTag().equals("#"))
                                return rhs.getIndexTag().equals("#") ? 0 : 1;
                            else if (rhs.getIndexTag().equals("#"))
                                return -1;
                            else
                                return lhs.getIndexPinyin().compareToIgnoreCase(rhs.getIndexPinyin());
                        }
                    });
                }
                // Returns the helper itself as the controller, so the index bar keeps using this
                // instance.
                return this;
            }
        };
        indexBar.hintTextView = indexLetterTextView;
        indexBar.layoutManager = layoutManager;
    }

    private void onQueryChanged(String queryText) {
        // The filter result also replaces the list reference held in filteredDataList before
        // updateList passes it on.
        filteredDataList = filterData(queryText);
        updateList(queryText, filteredDataList);
    }
    private void updateList(String queryText, List<ConverSionSelectData> queryResultDatas) {
        adapter.updateData(queryText, queryResultDatas);
        // The index is rebuilt from the new source list; with an empty or null result the bar is
        // only redrawn, with no letters.
        indexBar.useRealIndex = true;
        indexBar.indexList = new ArrayList<>();
        indexBar.sourceList=queryResultDatas;
        if (queryResultDatas != null && !queryResultDatas.isEmpty()) {
            indexBar.dataHelper.sortSourceData(indexBar.sourceList);
            if (indexBar.useRealIndex) {
                indexBar.dataHelper.collectIndexLetters(indexBar.sourceList, indexBar.indexList);
                //求出每个格子的高度，格子总高度除以字母个数,而且字母是随着容器的增大而增大，所以每次都要重新计算
                indexBar.gapHeight = (indexBar.totalHeight - indexBar.getPaddingTop() - indexBar.getPaddingBottom()) / indexBar.indexList.size();
            }
        }
        indexBar.invalidate(); // 索引栏设置一下数据源
        // Keeps the decoration on the same list the adapter now shows.
        itemDecoration.setData(queryResultDatas); // 置顶栏刷新数据
    }

    private List<ConverSionSelectData> filterData(String queryText) {
        // With no rows loaded, null is returned and passed on to both the adapter and the
        // decoration.
        if (conversationDataList == null || conversationDataList.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(queryText)) {
            return conversationDataList;
        }

        // Any non-empty query yields an empty list, so typing anything clears the visible rows.
        return new ArrayList<>();
    }

    private void startJoinMeeting() {
        ArrayList<String> selectedUserImUids = new ArrayList<>();
        // Self is excluded here too, since select-all marks the current user's row as selected.
        for (ConverSionSelectData selectedData : conversationDataList) {
            if (selectedData.isSelect()) {
                if (!ChatManager.Instance().getUserId().equals(selectedData.getUser().getImUid())) {
                    selectedUserImUids.add(selectedData.getUser().getImUid());
                }
            }
        }
        Intent intent = new Intent(ConversionSelectActivity.this,JoinMeetingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_users_imUid",selectedUserImUids);
        // The flag goes straight onto the intent while the list and conversation go in the bundle;
        // putExtras merges the bundle in, so all three arrive as extras.
        intent.putExtra("add_or_create",addOrCreate);
        bundle.putParcelable("intent_conversation",conversation);
        intent.putExtras(bundle);
        startActivity(intent);
        // The picker closes once the meeting screen starts, so going back does not return here.
        finish();
    }

    private void readConversationExtras() {
        Intent intent = getIntent();
        addOrCreate = intent.getBooleanExtra("add_or_create",true);
        this.conversation = intent.getParcelableExtra("intent_conversation");
    }

    private boolean onListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and
        // handles taps.
        return false;
    }

    //重写基类menu点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Swaps the visible menu item, sets every row's flag including the current user's, then
        // refreshes the counters; the base class handler still runs for both items.
        if (item.getItemId() == R.id.choose_all) {
            menu.findItem(R.id.choose_all).setVisible(false);
            menu.findItem(R.id.clear_choose).setVisible(true);
            setAllChecked(true);
            updateSelectedCount();
        } else if (item.getItemId() == R.id.clear_choose) {
            menu.findItem(R.id.choose_all).setVisible(true);
            menu.findItem(R.id.clear_choose).setVisible(false);
            setAllChecked(false);
            updateSelectedCount();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置全选
     *
     * @param isAllChecked 状态
     */
    private void setAllChecked(boolean isAllChecked) {
        // Nothing happens on an empty list, so the adapter is not notified in that case.
        if (conversationDataList != null && conversationDataList.size() != 0) {
            for (ConverSionSelectData data : conversationDataList) {
                data.setSelect(isAllChecked);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
