/*
 * Shows the full result list for one category of a global search (people, groups, chat records or
 * collections), chosen by the int extra stored under "isGroup". Callers launch it through start or
 * startWithBundle, which pack the extras; initViews reads them back, builds the adapter and calls
 * loadData once. People come from an API page by page with load-more, groups and chat records are
 * searched from local data on a background thread and posted back with runOnUiThread, and
 * collections arrive from one API call. In forward mode, taps on person or group rows add or
 * remove entries in the shared PendingMessageManager list, capped at 10, and onResume re-syncs row
 * selection from that list. EventBus code 4013 or a FOLD_GROUP_BACK signal closes the screen.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.data.group.GroupBean;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.foldgroup.FoldGroupActivity;
import com.zj.mobile.message.adapter.GlobalSearchAdapter;
import com.zj.mobile.message.bean.CollectionMessage;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.GlobalSearchBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.util.LiveDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索:更多结果
 * groupType: 0人员 1群组 2聊天记录 3收藏
 */
public class GlobalSearchMoreActivity extends BaseActivity {
    /**
     * Result list, filled by ButterKnife.bind in initViews, so it is only usable after
     * setContentView and bind have run.
     */
    @BindView(R.id.rv_global_search_more)
    RecyclerView rvGlobalSearchMore;
    /**
     * Category read from the "isGroup" extra; it is -1 when the extra is absent, which matches no
     * case in loadData, so nothing loads.
     */
    private int groupType;
    private Intent intent;
    /**
     * Always set to the empty string in initViews and sent unchanged as the orgCode of the person
     * query.
     */
    private String orgCode;
    @BindView(R.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Search text from the intent. It is handed to the adapter, used as the query in every
     * category and forwarded to MoreMessageRecordActivity.
     */
    private String keyword;
    /**
     * Read from the "notim" extra. When true, the person search calls getContactPersonList and a
     * tap opens MemberInfoActivity; when false, it calls queryContactPersonsIM_91 and a tap opens
     * a person chat.
     */
    private boolean noTime = false;
    /**
     * Forward mode: shows the bottom bar, and taps on person or group rows toggle selection
     * instead of opening a screen.
     */
    private boolean selectForward = false;
    /**
     * Cleared when a person page comes back empty or with fewer than 20 rows; loadMore then ends
     * paging instead of requesting again.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number of the person search, incremented by loadMore before each further
     * request.
     */
    private int pageNum = 1;
    /**
     * Groups supplied by the caller; searchGroups filters this list by name locally and never
     * queries for groups.
     */
    private ArrayList<GroupBean> groupBeans;
    GlobalSearchAdapter adapter;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * Found with findViewById rather than bound; updateSelectedCount enables it together with the
     * select label whenever any entry is pending.
     */
    private ImageView selectIcon;
    /**
     * Read from the intent before the adapter is built, because the adapter constructor takes it.
     */
    private boolean checkBox;

    @BindView(R.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.new_head_left_title)
    TextView mNewHeadLeftTv;

    /**
     * The groupBeans list is cast to ArrayList, so the caller must pass an ArrayList or the cast
     * throws ClassCastException. The keys used here ("isGroup", "notim" and the others) must match
     * those read in initViews.
     */
    public static void start(Context context, int groupType, String title, String keyword, List<GroupBean> groupBeans, boolean noTime, boolean checkBox) {
        Intent intent = new Intent(context, GlobalSearchMoreActivity.class);
        intent.putExtra("isGroup", groupType);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyword);
        intent.putExtra("notim", noTime);
        intent.putExtra("checkBox", checkBox);
        intent.putParcelableArrayListExtra("groupBeans", (ArrayList<GroupBean>) groupBeans);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus selectForward and every entry of bundle. putExtras overwrites keys
     * already set, so a bundle key equal to a named extra replaces it, except groupBeans, which is
     * written afterwards. These extras are later passed as getIntent() to
     * SelectForwardActivity.forwardToSelected on confirm.
     */
    public static void startWithBundle(Context context, int groupType, String title, String keyword, List<GroupBean> groupBeans, boolean noTime, boolean selectForward, Bundle bundle, boolean checkBox) {
        Intent intent = new Intent(context, GlobalSearchMoreActivity.class);
        intent.putExtra("isGroup", groupType);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyword);
        intent.putExtra("notim", noTime);
        intent.putExtra("checkBox", checkBox);
        intent.putExtra("selectForward", selectForward);
        intent.putExtras(bundle);
        intent.putParcelableArrayListExtra("groupBeans", (ArrayList<GroupBean>) groupBeans);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.moa_activity_global_search_more);
        // Needed for onMessageEvent to receive events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Observed with this activity as lifecycle owner, so delivery stops once it is destroyed.
        LiveDataBus.INSTANCE.<Integer>with(IMInitialize.FOLD_GROUP_BACK).observe(this, integer -> onFoldGroupBack(integer));
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(mNewHeadBack).initTopBarBackground(ll_top).initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv);

        mNewHeadLeftTv.setVisibility(View.GONE);

        intent = getIntent();
        checkBox = intent.getBooleanExtra("checkBox", false);
        selectIcon = findViewById(R.id.iv_select);

        // The adapter is created before the intent branch, because loadData and onResume both use
        // it.
        rvGlobalSearchMore.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GlobalSearchAdapter(this, false, true,checkBox);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        rvGlobalSearchMore.setAdapter(adapter);
        if (intent != null) {
            groupType = intent.getIntExtra("isGroup", -1);
            orgCode = "";
            String title = intent.getStringExtra("title");
            // A missing or empty title falls back to the default heading.
            if (!TextUtils.isEmpty(title)) {
                mNewHeadTitle.setText(title);
            } else {
                mNewHeadTitle.setText("更多联系人");
            }
            keyword = intent.getStringExtra("keyword");
            noTime = intent.getBooleanExtra("notim", false);
            selectForward = intent.getBooleanExtra("selectForward", false);
            groupBeans = intent.getParcelableArrayListExtra("groupBeans");
            // Only the person category pages; groups, chat records and collections each load in
            // one pass and replace the list.
            if (groupType == 0) {
                adapter.setOnLoadMoreListener(() -> loadMore(), rvGlobalSearchMore);
            }
            // First load, with pageNum still 1.
            loadData();
        }
        // The bottom selection bar is visible only in forward mode.
        clBottomSelected.setVisibility(selectForward ? View.VISIBLE : View.GONE);
    }

    /**
     * The value is ignored; any posting on FOLD_GROUP_BACK closes this screen too.
     */
    private void onFoldGroupBack(Integer integer) {
        onBackPressed();
    }

    /**
     * Dispatches on the adapter's view type, using the 0 to 3 numbering in the class header. Rows
     * that come back null from getItem are ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GlobalSearchBean item = (GlobalSearchBean) adapter.getItem(position);
        if (item != null) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("name", item.name);
            int type = adapter.getItemViewType(position);
            switch (type) {
                case 0:
                    // In forward mode a person is stored as a map of mobile, name and photo. A
                    // selected row is removed from the pending list; an unselected one is added
                    // unless 10 entries are already pending.
                    if (selectForward) {
                        Map<String, String> items = new HashMap<>();
                        items.put("mobile", item.real_phone);
                        items.put("name", item.name);
                        items.put("photo", item.avatar);
                        if (item.isSelected()) {
                            PendingMessageManager.getInstance().removeItem(items);
                        } else {
                            // With 10 entries pending, an eleventh tap shows the toast and returns
                            // before the count, the flag or the row change.
                            if (PendingMessageManager.getInstance().getItems().size() >= 10) {
                                InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                                return;
                            }
                            PendingMessageManager.getInstance().addItem(items);
                        }
                        // The count is refreshed after the list changes; then the row flag is
                        // flipped and only that row is redrawn.
                        updateSelectedCount();
                        item.setSelected(!item.isSelected());
                        adapter.notifyItemChanged(position);
                    } else {
                        // noTime picks the member profile (with the numeric id sent as a string)
                        // over a direct chat.
                        if (noTime) {
                            MemberInfoActivity.startWithIds(GlobalSearchMoreActivity.this, item.avatar, item.name, item.real_phone, "", String.valueOf(item.id));
                        } else {
                            MessageChatActivity.openPersonChat(this, item.real_phone, item.name, item.avatar);
                        }
                    }
                    break;
                case 1:
                    // the folded-group entry is marked by this fixed receiver
                    if ("13333333333".equals(item.getReceiver())) {
                        FoldGroupActivity.start(this);
                    } else {
                        if (selectForward) {
                            // Groups are stored under groupId, name and conversationId.
                            // searchGroups pre-selects by groupId, while onResume re-matches by
                            // conversationId, so both keys must be filled.
                            Map<String, String> items = new HashMap<>();
                            items.put("groupId", item.groupId);
                            items.put("name", item.name);
                            items.put("conversationId", item.conversationId);
                            if (item.isSelected()) {
                                PendingMessageManager.getInstance().removeItem(items);
                            } else {
                                if (PendingMessageManager.getInstance().getItems().size() >= 10) {
                                    InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                                    return;
                                }
                                PendingMessageManager.getInstance().addItem(items);
                            }
                            updateSelectedCount();
                            item.setSelected(!item.isSelected());
                            adapter.notifyItemChanged(position);
                        } else {
                            MessageChatActivity.openConversation(this, item.conversationId, item.groupId, item.name, item.avatar);
                        }
                    }
                    break;
                // A chat-record row opens the per-conversation matches, passing the same keyword
                // and the whole bean.
                case 2:
                    Intent intent1 = new Intent(this, MoreMessageRecordActivity.class);
                    intent1.putExtra("searchStr", keyword);
                    intent1.putExtra("globalSearchBean", item);
                    startActivity(intent1);
                    break;
                // The detail screen gets the type mapped by ToolsUtils, as in handleCollection.
                // The "fielName" key must match what CollectionDetailActivity reads.
                case 3:
                    Intent detailIntent = new Intent(this, CollectionDetailActivity.class);
                    CollectionMessage.DataBean.RowsBean collection = item.getCollection();
                    int collectionType = ToolsUtils.getCollectionMessageType(collection.getMessageType());
                    detailIntent.putExtra("type", collectionType);
                    detailIntent.putExtra("position", position);
                    detailIntent.putExtra("collectionId", collection.getCollectionId());
                    detailIntent.putExtra("groupName", collection.getGroupName());
                    // Type 1 sends the text as content, 2 sends the file URL as content, 3 also
                    // sends a thumbnail and 7 a play duration. Any other type sends only type,
                    // position, id and group name.
                    switch (collectionType) {
                        case 1:
                            detailIntent.putExtra("name", collection.getSendUserName());
                            detailIntent.putExtra("time", collection.getCollectionTime());
                            detailIntent.putExtra("content", collection.getMessageContent());
                            break;
                        case 2:
                            detailIntent.putExtra("name", collection.getSendUserName());
                            detailIntent.putExtra("content", collection.getFileUrl());
                            detailIntent.putExtra("time", collection.getCollectionTime());
                            detailIntent.putExtra("fileUrl", collection.getFileUrl());
                            detailIntent.putExtra("fielName", collection.getFileName());
                            break;
                        case 3:
                            detailIntent.putExtra("name", collection.getSendUserName());
                            detailIntent.putExtra("thumbnail", collection.getThumbnailUrl());
                            detailIntent.putExtra("content", collection.getFileUrl());
                            detailIntent.putExtra("time", collection.getCollectionTime());
                            detailIntent.putExtra("fileUrl", collection.getFileUrl());
                            detailIntent.putExtra("fielName", collection.getFileName());
                            break;
                        case 7:
                            detailIntent.putExtra("name", collection.getSendUserName());
                            detailIntent.putExtra("content", collection.getFileUrl());
                            detailIntent.putExtra("duration", collection.getPlayDuration());
                            detailIntent.putExtra("time", collection.getCollectionTime());
                            detailIntent.putExtra("fileUrl", collection.getFileUrl());
                            detailIntent.putExtra("fielName", collection.getFileName());
                            break;
                    }
                    startActivity(detailIntent);
                    break;
            }
        }
    }

    /**
     * Called by the adapter when the list is scrolled to its end. For example, page 1 returns 20
     * rows, so hasMore stays true and page 2 is requested; if page 2 returns 7 rows, hasMore is
     * cleared and the next call only ends loading.
     */
    private void loadMore() {
        if (hasMore) {
            pageNum++;
            loadData();
        } else {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * The pending list may change while another screen is on top, so every row's flag is cleared
     * and then set again when it matches a pending entry: rows with a groupId match by
     * conversationId, the others by mobile.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSelectedCount();
        if (!adapter.getData().isEmpty()) {
            for (GlobalSearchBean bean : adapter.getData()) {
                bean.setSelected(false);
                for (Map<String, String> item : PendingMessageManager.getInstance().getItems()) {
                    if (!TextUtils.isEmpty(bean.groupId)) {
                        if (TextUtils.equals(bean.getConversationId(), item.get("conversationId"))) {
                            bean.setSelected(true);
                        }
                    } else {
                        if (TextUtils.equals(bean.real_phone, item.get("mobile"))) {
                            bean.setSelected(true);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the pending count and enables the icon, label and confirm button only when it is above
     * zero. The label text is formatted with the count, for example 3.
     */
    private void updateSelectedCount() {
        int count = PendingMessageManager.getInstance().getItems().size();
        selectIcon.setEnabled(count > 0);
        tvSelect.setEnabled(count > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, count));
        tvConfirm.setEnabled(count > 0);
    }

    /**
     * Back closes the screen. The select label opens the list of pending entries with type
     * FORWARD_TYPE. Confirm forwards them through this activity's own intent, which carries any
     * bundle given to startWithBundle.
     */
    @OnClick({R.id.new_head_back_ll, R.id.tv_select, R.id.tv_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.tv_select) {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("type", "FORWARD_TYPE");
            startActivity(SelectedContactsActivity.class, objectMap);
        } else if (id == R.id.tv_confirm) {
            // The fast-double-click check stops one quick double tap from forwarding twice.
            if (!FunctionUtils.isFastDoubleClick())
                SelectForwardActivity.forwardToSelected(getIntent(), getSupportFragmentManager());
        }
    }

    /**
     * Required overrides of BaseActivity; this screen does all its setup in initViews.
     */
    @Override
    public void initLogic() {

    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    /**
     * The keyword is handed to the adapter before any results arrive. A groupType outside 0 to 3
     * loads nothing.
     */
    private void loadData() {
        adapter.setKeyword(keyword);
        switch (groupType) {
            case 0: //人员
                // The progress dialog is closed by either callback, on success or on failure.
                showProgressDialog();
                // The page size of 20 sent here is the same threshold handlePersonList uses to
                // detect the last page.
                HashMap<String, Object> params = new HashMap<>();
                params.put("orgCode", orgCode);
                params.put("staffName", keyword);
                params.put("pageNum", pageNum);
                params.put("pageSize", 20);
                ApiCallback apiCallback = new ApiCallback() {

                    @Override
                    public void success(Object o) {
                        handlePersonList((ContactPersonList) o);
                    }

                    @Override
                    public void failed(String msg) {
                        closeProgressDialog();
                    }

                    public void handlePersonList(ContactPersonList o) {
                        try {
                            closeProgressDialog();
                            ContactPersonList personList = o;
                            // A null or empty page ends paging and keeps the rows already shown.
                            if (personList == null || personList.getResult() == null || personList.getResult().getRows() == null
                                    || personList.getResult().getRows().size() <= 0) {
                                adapter.loadMoreEnd();
                                hasMore = false;
                                return;
                            }
                            List<GlobalSearchBean> items = new ArrayList<>();
                            for (ContactPersonInfo.DataBean item : personList.getResult().getRows()) {
                                GlobalSearchBean bean = new GlobalSearchBean();
                                bean.type = 0;
                                // Avatar precedence: the sub avatar first, then the staff image,
                                // used as-is when it starts with "http" or prefixed with
                                // Head_Domain otherwise, and finally the empty string.
                                if (!TextUtils.isEmpty(item.getSubAvatar()))
                                    bean.avatar = item.getSubAvatar();
                                else if (item.getStaffImage() != null) {
                                    if (item.getStaffImage().startsWith("http"))
                                        bean.avatar = item.getStaffImage();
                                    else
                                        bean.avatar = InjectionWrapper.getTempInjection().Head_Domain() + item.getStaffImage();
                                } else
                                    bean.avatar = "";
                                bean.id = item.getId();
                                bean.name = item.getStaffName();
                                bean.desc = item.buildDesc();
                                bean.religion = item.getReligion();
                                bean.positionName = item.getPositionName();
                                bean.name = item.getStaffName();
                                bean.supporterCorpName = item.getSupporterCorpName();
                                bean.supporterDept = item.getSupporterDept();
                                bean.orgName = item.getOrgName();
                                bean.office = item.getOffice();
                                // A showPhoneFlag of "0" masks only the displayed phone;
                                // real_phone keeps the number for chats, selection and matching.
                                if (TextUtils.equals("0", item.getShowPhoneFlag()))
                                    bean.phone = "***********";
                                else
                                    bean.phone = item.getPreferredMobile();
                                bean.real_phone = item.getPreferredMobile();

                                // Rows already pending, matched by mobile, are marked when built,
                                // so a newly loaded page shows the right selection.
                                List<Map<String, String>> selected = PendingMessageManager.getInstance().getItems();
                                for (Map<String, String> map : selected) {
                                    if (map.containsKey("mobile") && TextUtils.equals(map.get("mobile"), bean.real_phone))
                                        bean.setSelected(true);
                                }
                                items.add(bean);
                            }
                            // A short page is the last one: 13 rows, for example, ends paging and
                            // clears hasMore, but those rows are still appended below.
                            if (items.size() < 20) {
                                adapter.loadMoreEnd();
                                hasMore = false;
                            }
                            // addData appends, so pages accumulate in order; loadMoreComplete then
                            // lets the adapter trigger the next page.
                            adapter.addData(items);
                            adapter.loadMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The endpoint depends on noTime; both share the same params and callback.
                if (noTime) {
                    InjectionWrapper.getApiInjection().getContactPersonList(params, apiCallback);
                } else {
                    InjectionWrapper.getApiInjection().queryContactPersonsIM_91(params, apiCallback);
                }
                break;
            case 1: // 群组
                // Groups and chat records read local data on a new thread each time; the results
                // return to the UI thread through runOnUiThread.
                new Thread(() -> searchGroups()).start();
                break;
            case 2: // 聊天记录
                new Thread(() -> searchMessages()).start();
                break;
            case 3: // 收藏
                showProgressDialog();
                // One request of up to 999 rows, with all values as strings; there is no load-more
                // for collections.
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("searchContent", keyword);
                treeMap.put("pageNum", "1");
                treeMap.put("pageSize", "999");
                InjectionWrapper.getApiInjection().getCollectionMessage(treeMap, new ApiCallback() {
                    @Override
                    public void success(Object o) {
                        handleCollection((CollectionMessage) o);
                    }

                    @Override
                    public void failed(String msg) {
                        closeProgressDialog();
                    }

                    public void handleCollection(CollectionMessage o) {
                        closeProgressDialog();
                        CollectionMessage collectionMessage = o;
                        // A null result or null rows leaves the list unchanged; otherwise
                        // setNewData replaces the whole list.
                        if (collectionMessage != null && collectionMessage.getResult() != null && collectionMessage.getResult().getRows() != null) {
                            List<GlobalSearchBean> results = new ArrayList<>();
                            for (CollectionMessage.DataBean.RowsBean item : collectionMessage.getResult().getRows()) {
                                GlobalSearchBean result = new GlobalSearchBean();
                                result.collection = item;
                                result.type = 3;
                                result.avatar = item.getSendUserAvatar();
                                result.name = item.getSendUserName();
                                result.conversationId = "";
                                result.content = item.getMessageContent();
                                // Stores the type already mapped by ToolsUtils, the same mapping
                                // onItemClick applies again from the collection.
                                result.messageType = ToolsUtils.getCollectionMessageType(item.getMessageType());
                                results.add(result);
                            }
                            // The update is posted to the UI thread, and runOnUiThread runs it at
                            // once when the callback is already on that thread.
                            runOnUiThread(() -> applyList(results));
                        }
                    }

                    private void applyList(List<GlobalSearchBean> results) {
                        adapter.setNewData(results);
                    }
                });
                break;
        }
    }

    /**
     * Runs off the main thread. Matching is a case-insensitive substring test on the name: keyword
     * "dev" matches "Dev Team". The repository is queried once for each match.
     */
    private void searchGroups() {
        MessageRepository repository = MessageRepository.getInstance(this);
        List<GroupBean> searchResult = new ArrayList<>();
        for (GroupBean item : groupBeans) {
            if (item.name != null && item.name.toUpperCase().contains(keyword.toUpperCase())) {
                searchResult.add(item);

            }
        }
        List<GlobalSearchBean> results = new ArrayList<>();

        // The folded-group entry is added first when the keyword is a substring of the fixed
        // label; keyword "群聊", for example, matches. Its receiver comes from buildFoldSummary and
        // is what onItemClick checks to open FoldGroupActivity.
        if ("折叠的群聊".contains(keyword)) {
            MessageList messageList = FoldGroupActivity.buildFoldSummary();
            if (messageList != null) {
                GlobalSearchBean result = new GlobalSearchBean();
                result.type = 1;
                result.avatar = "";
                result.receiver = messageList.getReceiver();
                result.groupAvatarType = "";
                result.name = messageList.getChatName();
                result.groupId = messageList.getGroupId();
                result.conversationId = messageList.getConversationId();
                result.isHeader = true;
                results.add(result);
            }
        }
        for (int i = 0; i < searchResult.size(); i++) {
            GroupBean item = searchResult.get(i);
            GlobalSearchBean result = new GlobalSearchBean();
            result.type = 1;
            // The avatar type is copied only when the conversation exists locally; otherwise the
            // bean keeps its default.
            MessageList messageList = repository.getMessageListByConversationId(item.conversationId);
            result.avatar = "";
            if (messageList != null) {
                result.groupAvatarType = String.valueOf(messageList.getGroupAvatarType());
            }
            result.name = item.name;
            // The group id is the uri with "group:" removed; "group:123" becomes "123", the form
            // the pending entries store.
            result.groupId = item.uri.replace("group:", "");
            result.conversationId = item.conversationId;
            // Pre-selects the row when a pending entry has the same groupId.
            List<Map<String, String>> selected = PendingMessageManager.getInstance().getItems();
            for (Map<String, String> map : selected) {
                if (TextUtils.equals(map.get("groupId"), result.groupId))
                    result.setSelected(true);
            }
            results.add(result);
        }
        runOnUiThread(() -> showResults(results));
    }

    /**
     * Replaces the whole list; group results never append.
     */
    private void showResults(List<GlobalSearchBean> results) {
        adapter.setNewData(results);
    }

    /**
     * Each local conversation is queried for messages containing the keyword. Conversations with
     * no hits are skipped, and record holds the hit count: 3 matching messages give record 3. Both
     * phone fields hold the receiver.
     */
    private void searchMessages() {
        MessageRepository messageRepository = MessageRepository.getInstance(this);
        List<MessageList> messageLists = messageRepository.getAllMessageList();
        List<GlobalSearchBean> results = new ArrayList<GlobalSearchBean>();
        for (int i = 0; i < messageLists.size(); i++) {
            MessageList item = messageLists.get(i);
            List<MessageDetail> messages = messageRepository.getChatMessageHistory(item.getConversationId(), keyword);
            if (messages == null || messages.size() == 0) {
                continue;
            }
            GlobalSearchBean result = new GlobalSearchBean();
            result.type = 2;
            result.avatar = item.getAvatarImgUrl();
            result.groupAvatarType = String.valueOf(item.getGroupAvatarType());
            result.name = item.getChatName();
            result.phone = item.getReceiver();
            result.real_phone = item.getReceiver();
            result.groupId = item.getGroupId();
            result.conversationId = item.getConversationId();
            result.record = messages.size();
            results.add(result);
        }
        // The adapter must be changed on the UI thread, so the finished list is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewData(results);
            }
        });
    }

    /**
     * Delivered on the main thread; only code 4013 acts, closing the screen, and every other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()) {
            case 4013:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
