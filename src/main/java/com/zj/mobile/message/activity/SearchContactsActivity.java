/*
 * Provides a contact search screen that is opened in one of several modes. The mode comes from
 * intent extras and from a map wrapped in the "map" extra: add-friend, lookup, forward, group-add,
 * single-mobile and email-only. As the keyword changes, the screen hands each search to
 * SearchContactsAsync, which fills contactList and calls updateEmptyView back. Row clicks toggle a
 * "flag" string on the row map. In forward mode the shared PendingMessageManager list is updated;
 * otherwise selectedData is updated and is later posted as sticky CodedArgs 1001. EventBus events
 * 1002, 3001, 4002 and 4013, handled on the main thread, update the selection, load the group list
 * or close the screen.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.AtExtra;
import com.privatia.imsdk.data.group.GroupListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.view.ForwardBackDialog;
import com.zj.mobile.bingo.view.InviteUserBySmsDialog;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SelectContactsAdapter;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.InviteUserBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.SearchContactsAsync;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus at the start of initViews and unregisters in onDestroy, so events are
 * only handled between those two calls.
 */
public class SearchContactsActivity extends BaseActivity {

    @BindView(R2.id.new_head_back)
    ImageView mNewHeadBack;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView mNewHeadRightTv;
    /**当前指针位置*/
    private int pageIndex = 1;
    /**每页显示的数据条数*/
    private int pageSize = 10;
    @BindView(R2.id.message_search_contacts_recyclerview)
    RecyclerView mMessageSearchContactsRecyclerview;
    @BindView(R2.id.message_search_contacts_refresh)
    SmartRefreshLayout mMessageSearchContactsRefresh;
    @BindView(R2.id.message_search_et)
    EditText mMessageSearchEt;
    @BindView(R2.id.message_search_et_close_img)
    ImageView mMessageSearchEtCloseImg;

    private SelectContactsAdapter adapter;

    /**
     * Passed into each search; when the keyword is empty, its size decides whether the empty view
     * shows.
     */
    private ArrayList<ContactPersonInfo.DataBean> contactPersons;
    private ArrayList<Map<String, String>> tempList;
    /**
     * Backs the adapter directly. Each row is a string map whose "flag" value ("true"/"false")
     * marks selection, so edits to a row map show up after notifying the adapter.
     */
    private ArrayList<Map<String, String>> contactList;//数据源
    /**
     * Replaced by the "data" list from extraMap when "isSelected" is present, so later toggles
     * change that list object.
     */
    private ArrayList<Map<String, String>> selectedData = new ArrayList<>();//之前已经选择的数据。
    /**
     * Holds "true" or "false" as text and is passed to every search; lookup mode forces it to
     * "false".
     */
    private String showType = "true";
    private boolean selectEmailFlag = false;//筛选邮箱地址flag
    /**
     * When set, groupId is read alongside it and both go to the adapter's group mode.
     */
    private boolean groupAdd = false;
    /**
     * When set, mobile is read alongside it and both go to the adapter's mobile check.
     */
    private boolean single = false;
    private String groupId;
    private String mobile;
    private Context context;
    /**
     * Starts as "" in initViews and can be overwritten from extraMap or, in forward mode, from the
     * plain "orgCode" extra.
     */
    private String orgCode;
    private MessageRepository messageRepository;
    /**
     * Null unless the intent carried a "map" extra; the helper methods below read from it.
     */
    private Map<String, Object> extraMap;

    /**
     * Recomputed on each call, including on every row click. The plain intent boolean wins;
     * extraMap is consulted only when a "map" extra exists. It relies on initViews having already
     * set extraMap, and the cast expects a Boolean value under "addFriend".
     */
    private boolean isAddFriend() {
        boolean addFriend = false;//默认是false
        addFriend = getIntent().getBooleanExtra("addFriend", false);
        if (!addFriend) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                SerializableMap map = (SerializableMap) extras.get("map");
                if (map != null) {
                    if (extraMap.containsKey("addFriend")) {
                        addFriend = (boolean) extraMap.get("addFriend");
                    }
                }
            }
        }
        return addFriend;
    }

    /**
     * Same lookup order as isAddFriend, using the "lookup" key: intent boolean first, then
     * extraMap when a "map" extra is present.
     */
    private boolean isLookup() {
        boolean lookup = false;//默认是false
        lookup = getIntent().getBooleanExtra("lookup", false);
        if (!lookup) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                SerializableMap map = (SerializableMap) extras.get("map");
                if (map != null) {
                    if (extraMap.containsKey("lookup")) {
                        lookup = (boolean) extraMap.get("lookup");
                    }
                }
            }
        }
        return lookup;
    }

    /**
     * Unlike the two methods above, it checks extraMap for null directly and does not look at the
     * "map" extra.
     */
    private boolean isHideBottom() {
        boolean hideBottom = false;//默认是false
        hideBottom = getIntent().getBooleanExtra("hideBottom", false);
        if (!hideBottom) {
            if (extraMap != null && extraMap.containsKey("hideBottom")) {
                hideBottom = (boolean) extraMap.get("hideBottom");
            }
        }
        return hideBottom;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 70010 is the request code used here when starting AddFriendRequestActivity, and when
        // starting SearchContactsAllActivity in add-friend mode. A success there closes this
        // screen with RESULT_OK as well, passing the result on to its caller.
        if (requestCode == 70010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initViews() {
        // Registered before the group-list request at the end of this method, so the 3001 reply
        // can reach onMessageEvent.
        EventBus.getDefault().register(this);
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_search_contacts);
        // Views marked with BindView stay null until this bind call, so the top-bar setup below
        // must come after it.
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().initTopBar(this, llTop, ivTop)
                .initTopBackBnt(mNewHeadBack)
                .initTopBarBackground(llTop)
                .initTopTitle(mNewHeadTitle)
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopRightTitle(mNewHeadRightTv);

        context = this;
        contactList = new ArrayList<>();
        tempList = new ArrayList<>();
        contactPersons = new ArrayList<>();
        // Looked up by id rather than bound; updateSelectedCount uses it, so it must be set before
        // onResume runs.
        selectImage = findViewById(R.id.iv_select);

        messageRepository = MessageRepository.getInstance(context);

        tv_empty_tip.setText(R.string.moa_empty_search_result);
        mNewHeadRightTv.setTextColor(getResources().getColor(R.color.white));

        Bundle extras = getIntent().getExtras();
        // Defaults come from the intent through SelectForwardActivity; the extras handled below
        // can override showType.
        showType = SelectForwardActivity.getShowText(getIntent());
        forwardMode = SelectForwardActivity.getShowBack(getIntent());
        orgCode = "";
        if (extras != null) {
            // Group results are included by default when the extra is missing.
            searchGroup = extras.getBoolean("searchGroup", true);
            fromForward = extras.getBoolean("FromForward", false);
            SerializableMap map = (SerializableMap) extras.get("map");
            if (map != null) {
                extraMap = map.getMap();
                if (extraMap.containsKey("selectEmail")) {
                    selectEmailFlag = (boolean) extraMap.get("selectEmail");
                }
                if (extraMap.containsKey("isGroupAdd")) {
                    groupAdd = (boolean) extraMap.get("isGroupAdd");
                    groupId = (String) extraMap.get("groupId");
                }
                if (extraMap.containsKey("isSingle")) {
                    single = (boolean) extraMap.get("isSingle");
                    mobile = (String) extraMap.get("mobile");
                }

                // A non-empty "isSelected" marks a re-entry that carries an earlier selection in
                // "data". Only the other branch honours "show".
                if (ToolsUtils.notIsEmpty(extraMap.get("isSelected"))) {
                    if (ToolsUtils.notIsEmpty(extraMap.get("orgCode"))) {
                        orgCode = (String) extraMap.get("orgCode");
                    }
                    selectedData = (ArrayList) extraMap.get("data");//已经选择过的数据
                } else {
                    if (ToolsUtils.notIsEmpty(extraMap.get("show"))) {
                        showType = (String) extraMap.get("show");
                    }
                    if (ToolsUtils.notIsEmpty(extraMap.get("orgCode"))) {
                        orgCode = (String) extraMap.get("orgCode");
                    }
                }
            }
        }

        mNewHeadBack.setVisibility(View.GONE);
        mNewHeadLeftTv.setVisibility(View.VISIBLE);
        mNewHeadLeftTv.setText(getResources().getString(R.string.new_cancel));
        mNewHeadTitle.setText(getResources().getString(R.string.new_select_contacts));
        mNewHeadRightTv.setVisibility(View.VISIBLE);
        sms_group_send_empty_root.setVisibility(View.GONE);


        // Add-friend and lookup modes have no multi-select confirm, so the header action is
        // hidden.
        if (isAddFriend()) {
            mNewHeadRightTv.setVisibility(View.GONE);
        }

        if (isLookup()) {
            mNewHeadRightTv.setVisibility(View.GONE);
            showType = "false";
        }

        // Forward mode uses the bottom bar, not the header action. A plain "orgCode" extra here
        // overrides any value taken from the map.
        if (fromForward) {
            mNewHeadRightTv.setVisibility(View.GONE);
            clBottomSelected.setVisibility(View.VISIBLE);
            if (extras != null && !TextUtils.isEmpty(extras.getString("orgCode"))) {
                orgCode = extras.getString("orgCode");
            }
        } else if (isAddFriend() || isHideBottom()) {
            clBottomSelected.setVisibility(View.GONE);
        }

        // Stays disabled until at least one row in contactList carries flag "true" (see the click
        // handler) or event 1002 brings a non-empty list.
        mNewHeadRightTv.setEnabled(false);
        // Pull-to-refresh and load-more start disabled, and updateEmptyView disables load-more
        // again after each search. The two listeners below therefore act only if these are
        // switched on elsewhere.
        mMessageSearchContactsRefresh.setEnableRefresh(false);
        mMessageSearchContactsRefresh.setEnableAutoLoadMore(false);
        mMessageSearchContactsRefresh.setEnableLoadMore(false);

        mMessageSearchContactsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Has no effect when the keyword equals the last searched keyword, because of the
                // early return in searchContacts.
                searchContacts(false, true);
            }
        });

        mMessageSearchContactsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                searchContacts(false, true);
            }
        });



        adapter = new SelectContactsAdapter(isAddFriend(), context, contactList, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, int pos) {
                try {
                    // The live row map from contactList, so the "flag" writes below change the
                    // adapter's data in place.
                    Map<String, String> map = contactList.get(pos);
                    int getId = view.getId();
                    if (getId == R.id.v_add) {
                        // A CanChatFlag of "1" opens the chat directly. Any other value starts a
                        // friend request whose result comes back to onActivityResult under 70010.
                        if ("1".equals(map.get("CanChatFlag"))) {
                            MessageChatActivity.openPersonChat(getApplicationContext(), map.get("mobile"), map.get("name"), map.get("photo"));
                        } else {
                            AddFriendRequestActivity.launchByStatus(SearchContactsActivity.this, map.get("staffCode"), map.get("photo"),
                                    map.get("name"), map.get("party"), map.get("position"), map.get("CanChatFlag"), 70010);
                        }
                    } else if (getId == R.id.item_select_contacts_root) {
                        /**
                         *判断是否选择
                         * true 选中
                         * false 没有选中
                         * selected 勾选
                         */
                        if (selectEmailFlag) {
                            // In email mode, a row with no email cannot be selected and the toast
                            // explains why.
                            if (TextUtils.isEmpty(map.get("email"))) {
                                InjectionWrapper.getTempInjection().showToast("该联系人未填email");
                                return;
                            }
                        }
                        if (isAddFriend()) {
                            //如果是vip直接聊天
                            if (InjectionWrapper.getTempInjection().getVip()) {
                                MessageChatActivity.openPersonChat(SearchContactsActivity.this, map.get("mobile"), map.get("name"), map.get("photo"));
                            } else {
                                //跳转成员信息界面
                                MemberInfoActivity.startWithIds(SearchContactsActivity.this, map.get("photo"), map.get("name"), map.get("mobile"), "", map.get("id"));
                            }
                        } else if (isLookup()) {
                            // Both callbacks close this dialog. Only a 200 code with a result of
                            // "1" through "5" opens a silent chat; "7" gets the organisation
                            // message; anything else, including a null bean, gets the VIP message.
                            showProgressDialog();
                            InjectionWrapper.getApiInjection().fetchStringValueByKey(map.get("mobile"),new ApiCallback() {
                                @Override
                                public void success(Object o) {
                                    StringBean bean = (StringBean) o;
                                    handleStringBean(bean);
                                }

                                public void handleStringBean(StringBean bean) {
                                    closeProgressDialog();

                                    if (bean != null && bean.getCode() == 200 && ("1".equals(bean.getResult()) || "2".equals(bean.getResult()) || "3".equals(bean.getResult())
                                            || "4".equals(bean.getResult()) || "5".equals(bean.getResult()))) {
                                        MessageChatActivity.openPersonChatSilently(SearchContactsActivity.this, map.get("mobile"), map.get("name"), map.get("photo"));
                                    } else if (bean != null && bean.getCode() == 200 && "7".equals(bean.getResult())) {
                                        InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                    } else {
                                        InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                    }
                                }

                                @Override
                                public void failed(String errMsg) {
                                    closeProgressDialog();
                                    if (errMsg == null || TextUtils.isEmpty(errMsg)) {
                                        errMsg = "没有聊天权限";
                                    }
                                    InjectionWrapper.getTempInjection().showToast(errMsg);
                                }
                            });
                        } else if ("true".equals(map.get("canChat")) || InjectionWrapper.getTempInjection().getVip()) {
                            if (SelectForwardActivity.hasForwardList(getIntent())) {
                                //添加到选择队列
                                boolean hasContact = Boolean.parseBoolean(map.get("flag"));
                                if (hasContact) {
                                    PendingMessageManager.getInstance().removeItem(map);
                                } else {
                                    // Adding is refused once 10 items are pending, so an 11th pick
                                    // shows the limit toast. Removal is never limited.
                                    if(PendingMessageManager.getInstance().getItems().size() >= 10){
                                        InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                                        return;
                                    }
                                    PendingMessageManager.getInstance().addItem(map);
                                }
                                // The flag is flipped only after the manager is updated, so a
                                // refused add leaves the row unselected.
                                map.put("flag", hasContact ? "false" : "true");
                                adapter.notifyItemChanged(pos);
                                updateSelectedCount();
                            } else {
                                // Boolean.valueOf(null) is false, so a row with no "flag" becomes
                                // "true" on its first click.
                                map.put("flag", (!Boolean.valueOf(map.get("flag")))+"");
                                boolean selected = Boolean.parseBoolean(map.get("flag"));
                                if (selected) {
                                    // Only photo, name, mobile and email are copied into the
                                    // selection entry.
                                    Map<String, String> selectedMap = new HashMap<>();
                                    selectedMap.put("photo", map.get("photo"));
                                    selectedMap.put("name", map.get("name"));
                                    selectedMap.put("mobile", map.get("mobile"));
                                    selectedMap.put("email", map.get("email"));
                                    selectedData.add(selectedMap);
                                } else {
                                    if (selectedData == null || selectedData.size() == 0) {
                                    } else {
                                        //删除
                                        Map<String, String> deleteMap = null;
                                        // Matches by mobile, and the last matching entry is
                                        // removed. Entries whose mobile is null would throw here,
                                        // and the surrounding catch reports that with a toast.
                                        for (Map<String, String> item : selectedData) {
                                            if (item.get("mobile").equals(map.get("mobile"))) {
                                                deleteMap = item;
                                            }
                                        }
                                        if (deleteMap != null) {
                                            selectedData.remove(deleteMap);
                                        }
                                    }
                                }
                                // Scans only the current results. For example, if two people were
                                // picked under an earlier keyword and none are flagged in the new
                                // list, the confirm action is disabled even though selectedData is
                                // not empty.
                                boolean enable = false;
                                for (Map<String, String> item : contactList) {
                                    if (Boolean.valueOf(item.get("flag")))
                                        enable = true;
                                }
                                if (enable) {
                                    mNewHeadRightTv.setEnabled(true);
                                } else {
                                    mNewHeadRightTv.setEnabled(false);
                                }
                                adapter.notifyItemChanged(pos); //更新ui
                            }
                        } else {
                            InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                        }
                    } else if (getId == R.id.tv_footer) {
                        //跳转所有联系人
                        KeyboardUtils.hideSoftInput(mMessageSearchEt);
                        // "isGroup" chooses the tab index (1 for groups, 0 for people) and the
                        // title. The current keyword and the group list loaded by event 3001 are
                        // passed along.
                        if (SelectForwardActivity.hasForwardList(getIntent())) {
                            boolean isGroup = !TextUtils.isEmpty(map.get("isGroup")) && Boolean.parseBoolean(map.get("isGroup"));
                            GlobalSearchMoreActivity.startWithBundle(SearchContactsActivity.this, isGroup ? 1 : 0, isGroup ? "更多群聊" : "更多联系人", mMessageSearchEt.getText().toString(), groupList.groupList, false, true, getIntent().getExtras(), true);
                        } else {
                            // Passes the full selection state and the last raw keyword, so the
                            // full list screen can continue the same selection.
                            Map<String, Object> extras = new HashMap<>();
                            extras.put("isSelected", true);
                            extras.put("selectEmail", selectEmailFlag);
                            extras.put("addFriend", isAddFriend());
                            extras.put("lookup", isLookup());
                            extras.put("data", selectedData);
                            extras.put("orgCode", orgCode);
                            extras.put("isGroupAdd", groupAdd);
                            extras.put("groupId", groupId);
                            extras.put("isSingle", single);
                            extras.put("mobile", mobile);
                            extras.put("removeSearch", true);
                            extras.put("filter", filterKeyword);

                            // Only add-friend mode expects a result; 70010 lets onActivityResult
                            // close this screen as well.
                            int requestCode = 0;
                            if (isAddFriend()) {
                                requestCode = 70010;
                            }
                            startActivity(SearchContactsAllActivity.class, extras, requestCode);
                        }
                    }
                } catch (Exception e) {
                    InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_data_load_error));
                }
            }
        });
        if (fromForward) {
            adapter.setShowDept(fromForward);
        }
        // Group-add mode takes precedence; the mobile check applies only when group-add is off.
        if (groupAdd) {
            adapter.setGroupMode(groupAdd, groupId);
        } else if (single) {
            adapter.setMobileCheck(single, mobile);
        }
        mMessageSearchContactsRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mMessageSearchContactsRecyclerview.setAdapter(adapter);

        // Every input change passes through filterEmoji before it reaches the text.
        mMessageSearchEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)});
        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // substring1 is the text before the change point and substring2 is the last count
                // characters. For example, pasting "123 4567 8901" into an empty field gives start
                // 0 and count 13, with spaces at index 3 and 8. The text becomes "12345678901",
                // and that setText runs this watcher again, which then searches.
                String substring1 = s.toString().substring(0, start);
                String substring2 = s.toString().substring(s.length() - count);
                if (substring2.length() == 13 && " ".equals(substring2.substring(3, 4)) && " ".equals(substring2.substring(8, 9))) {
                    mMessageSearchEt.setText(substring1 + substring2.replaceAll(" ", ""));
                    mMessageSearchEt.setSelection(mMessageSearchEt.getText().toString().length());
                } else {
                    // One edit triggers both this call and the one in afterTextChanged. Whichever
                    // runs second returns early, because searchAsync already holds the keyword.
                    pageIndex = 1;
                    searchContacts(false, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = mMessageSearchEt.getText().toString().trim();
                mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(str)) {
                    // Resetting the keyword to "" is needed because searchContacts skips a keyword
                    // equal to the stored one; without it, typing the same word again would not
                    // search.
                    contactList.clear();
                    searchAsync.setKeyword("");
                    adapter.notifyDataSetChanged();
                } else {
                    pageIndex = 1;
                    searchContacts(true, false);
                }
                // Hidden on every edit; updateEmptyView shows it again once a search finishes with
                // no results.
                sms_group_send_empty_root.setVisibility(View.GONE);
            }
        });

        mMessageSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs the search with a progress dialog and consumes the action.
                // It still returns early when the keyword has not changed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    searchContacts(true, true);
                    KeyboardUtils.hideSoftInput(mMessageSearchEt);
                    return true;
                }
                return false;
            }
        });
        // Setting "" triggers the empty branch of afterTextChanged, which clears the results.
        mMessageSearchEtCloseImg.setOnClickListener(this::clearSearch);

        // The group list arrives later as event 3001, which closes this dialog. Until then
        // groupList is null when searches pass it on.
        if (SelectForwardActivity.hasForwardList(getIntent())) {
            showProgressDialog();
            IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());

            mMessageSearchContactsRefresh.setEnableAutoLoadMore(false);
            mMessageSearchContactsRefresh.setEnableLoadMore(false);
        }
    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text unchanged, and a
     * returned string replaces it. When any emoji is found, every match in the inserted text is
     * removed and a toast is shown.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = EmojiManager.emoji.matcher(source);
        if (matcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    private void clearSearch(View view) {
        mMessageSearchEt.setText("");
    }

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
     * Decides event 4013's behaviour: with it set, a confirmation dialog is shown instead of
     * closing at once.
     */
    private boolean forwardMode = false;
    private boolean searchGroup = true;
    private boolean fromForward = false;

    /**
     * Null until event 3001 delivers the group list.
     */
    private GroupListBean groupList;

    @Override
    public void onResume() {
        super.onResume();
        updateSelectedCount();
        // In forward mode, row flags are rebuilt from the shared pending list each time the screen
        // resumes, so they follow any change made to that list while it was paused. Group rows
        // match on conversationId and person rows on mobile.
        if(SelectForwardActivity.hasForwardList(getIntent()) && !contactList.isEmpty()) {
            for (Map<String, String> item : contactList) {
                item.put("flag", "false");
                for (Map<String, String> data : PendingMessageManager.getInstance().getItems()) {
                    if (item.containsKey("groupId")) {
                        if (TextUtils.equals(item.get("conversationId"), data.get("conversationId"))) {
                            item.put("flag", "true");
                        }
                    } else {
                        if (TextUtils.equals(item.get("mobile"), data.get("mobile"))) {
                            item.put("flag", "true");
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R2.id.tv_select)
    TextView tvSelect;

    @BindView(R2.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    private ImageView selectImage;

    private void updateSelectedCount() {
        // With zero pending items, the select icon, the count text and the confirm button are all
        // disabled.
        int count = PendingMessageManager.getInstance().getItems().size();
        selectImage.setEnabled(count > 0);
        tvSelect.setEnabled(count > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, count));
        tvConfirm.setEnabled(count>0);
    }

    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R2.id.tv_empty_action)
    TextView tv_empty_action;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    /**
     * The untrimmed text of the last search. It is checked for phone format by updateEmptyView and
     * passed as "filter" to the full list screen.
     */
    private String filterKeyword = "";
    /**
     * The callback handed to SearchContactsAsync. It returns Unit because the callback has a
     * Kotlin function type. The empty view shows only when the list is empty and result is true.
     */
    private Unit updateEmptyView(Boolean result){
        closeProgressDialog();
        mMessageSearchContactsRefresh.setEnableLoadMore(false);
        if (contactList.size() <= 0&&result) {
            sms_group_send_empty_root.setVisibility(View.VISIBLE);
            // For a phone-like keyword with no match, the invite action is offered instead of the
            // plain no-result tip.
            if (RegexUtils.isMobileSimple(filterKeyword)) {
                tv_empty_action.setVisibility(View.VISIBLE);
                tv_empty_tip.setText(R.string.moa_phone_num_not_register);
                ivEmpty.setImageResource(R.drawable.ic_empty_search_friend);
            } else {
                tv_empty_action.setVisibility(View.GONE);
                tv_empty_tip.setText(R.string.moa_empty_search_result);
                ivEmpty.setImageResource(R.mipmap.ic_sms_goup_send_empty);
            }
        } else {
            sms_group_send_empty_root.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * 搜索联系人
     */
    private void searchContacts(boolean verify, boolean autoVerify) {
         String keyword = mMessageSearchEt.getText().toString().trim();
        // With no keyword, nothing is searched. The empty view shows unless contactPersons already
        // holds entries.
        if(TextUtils.isEmpty(keyword)){
            sms_group_send_empty_root.setVisibility(contactPersons.size()>0?View.GONE:View.VISIBLE);
            return;
        }
        // Skips a repeat of the stored keyword. This dedupes the paired watcher calls and makes
        // refresh with the same text do nothing.
        if(TextUtils.equals(keyword, searchAsync.getKeyword()))return;

        if (autoVerify) {
            showProgressDialog();
        }
        // Stored untrimmed, while the search itself receives the trimmed keyword.
        filterKeyword = mMessageSearchEt.getText().toString();
        searchAsync.setKeyword(keyword);
        searchAsync.getSearchResults(adapter, "", keyword, contactPersons,
                mMessageSearchContactsRefresh, contactList, showType, isAddFriend(), isLookup(), selectedData, groupList, searchGroup, fromForward);
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.new_head_right_tv, R2.id.tv_select, R2.id.tv_confirm, R2.id.tv_empty_action})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.new_head_back_ll) {
            finish();
        } else if (i == R.id.new_head_right_tv) {
            // Clicks within 500 ms of the previous one are ignored, so the selection is not posted
            // twice.
            if (!InjectionWrapper.getTempInjection().isFastClick(500)) {
                try {
                    // Posted as a sticky event, so a subscriber that registers after this screen
                    // closes still receives selectedData.
                    EventBus.getDefault().postSticky(new CodedArgs(1001, selectedData));
                    finish();//结束当前的页面，传递参数。
                } catch (Exception e) {
                }
            }
        } else if (i == R.id.tv_select) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("type", "FORWARD_TYPE");
            startActivity(SelectedContactsActivity.class, extras);
        } else if (i == R.id.tv_confirm) {
            if (!FunctionUtils.isFastDoubleClick()) {
                // Fast double clicks are ignored; forwarding then runs against the shared pending
                // list.
                SelectForwardActivity.forwardToSelected(getIntent(), getSupportFragmentManager());
            }
        }else if(i == R.id.tv_empty_action){
            if (FunctionUtils.isFastDoubleClick())return;
            inviteUser();
        }
    }

    /**
     * Asks the server to invite the trimmed keyword as a phone number with inviteType "1". The
     * dialog is shown only when the response has success set and a non-null alert text; any
     * missing piece gives the generic error toast.
     */
    private void inviteUser() {
        showProgressDialog(true);

        HashMap<String, String> map = new HashMap<>();
        map.put("inviteType", "1");
        map.put("invitePhone", mMessageSearchEt.getText().toString().trim());
        InjectionWrapper.getApiInjection().inviteUser(map, new ApiCallback() {
            @Override
            public void success(Object o) {
                InviteUserBean resp = (InviteUserBean) o;
                handleInviteResult(resp);
            }

            public void handleInviteResult(InviteUserBean resp) {
                closeProgressDialog();
                if (resp == null || !resp.isSuccess() || resp.getResult() == null || resp.getResult().getAlertText() == null) {
                    InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_data_load_error));
                    return;
                }

                showInviteDialog(resp.getResult().getAlertText());
            }


            @Override
            public void failed(String errMsg) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.moa_data_load_error) : errMsg);
            }
        });
    }

    /**
     * Captures the phone text and the alert content when the dialog opens, so edits made while it
     * is shown do not change what gets sent.
     */
    private void showInviteDialog(String content) {
        String phone = mMessageSearchEt.getText().toString();
        String alertContent = content;
        InviteUserBySmsDialog inviteUserBySmsDialog = new InviteUserBySmsDialog();
        inviteUserBySmsDialog.setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .isBottom(false)
                .setCanceledOnTouchOutside(true)
                .onDialogDismissListener((confirm, view) -> {
                    onInviteDialogDismiss(alertContent, phone, confirm, view);
                });
        inviteUserBySmsDialog.setInviteContent(alertContent);
        inviteUserBySmsDialog.setInvitePhoneText(this.getString(R.string.moa_invite_phone,phone));
        inviteUserBySmsDialog.show(getSupportFragmentManager());
    }

    private void onInviteDialogDismiss(String content, String phone, boolean confirm, View view) {
        // A dismissal with no view, or from any view other than the invite button, sends nothing.
        if(view==null)return;
        if(view.getId()==R.id.tv_invite) {
            sendInviteSms(content, phone);
        }
    }

    /**
     * Sends the alert text as a message to a single receiver, using the phone as both name and
     * number. On success the screen closes with RESULT_OK.
     */
    private void sendInviteSms(String content, String phone) {

        showProgressDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);

        ArrayList list = new ArrayList();
        HashMap item = new HashMap();
        item.put("name", phone);
        item.put("phoneNumber", phone);
        list.add(item);
        map.put("receiverList", list);

        InjectionWrapper.getApiInjection().sendFreeMessage(map,new ApiCallback() {
            @Override
            public void success(Object o) {
                ResponseBean resp =  (ResponseBean) o;
                handleInviteSms(resp);
            }

            public void handleInviteSms(ResponseBean resp) {
                closeProgressDialog();
                if(resp==null||!resp.isSuccess()){
                    InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_data_load_error));
                    return;
                }
                InjectionWrapper.getTempInjection().showToast(getString(R.string.moa_send_invite_sms_success));
                setResult(RESULT_OK);
                finish();
            }


            @Override
            public void failed(String errMsg) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.moa_data_load_error) : errMsg);
            }
        });
    }

    private MessageList messageList;
    /**
     * Created at construction, before initViews, so the text watchers and searchContacts can
     * always use it. Its stored keyword is what the duplicate check compares against.
     */
    private SearchContactsAsync searchAsync = new SearchContactsAsync(this, this::updateEmptyView);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()){
            case 1002: {
                // Cleared before the empty check, so an empty or null list still removes the
                // earlier selection but leaves the row flags and the confirm state as they were.
                selectedData.clear();
                List<Map<String, String>> data = (List<Map<String, String>>) args.getArgs()[0];
                if (data == null || data.size() == 0) return;
                mNewHeadRightTv.setEnabled(true);
                selectedData.addAll(data);
                for (Map<String, String> item : contactList) {
                    item.put("flag", "false");
                    for (Map<String, String> stringMap : data) {
                        // Rows are marked by equal mobile; entries without a mobile are ignored.
                        if (ToolsUtils.notIsEmpty(stringMap.get("mobile"))) {
                            //如果mobile相同
                            if (stringMap.get("mobile").equals(item.get("mobile"))) {
                                item.put("flag", "true");
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 3001: {
                // An event with no arguments is ignored, and the progress dialog stays open.
                if(args.getArgs()==null||args.getArgs().length==0)return;
                closeProgressDialog();
                groupList = (GroupListBean) args.getArgs()[0];
                break;
            }
            case 4002: {
                int index = 0;
                try {
                    index = (int) args.getArgs()[0];
                } catch (Throwable e) {
                }
                this.finish();
                break;
            }
            case 4013: {
                int index = 0;
                try {
                    index = (int) args.getArgs()[0];
                } catch (Throwable e) {
                }
                // In forward mode, the back dialog decides what happens next through
                // onForwardBackDismiss.
                if (forwardMode) {
                    new ForwardBackDialog().setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .setCanceledOnTouchOutside(true)
                            .onDialogDismissListener((confirm, view)->{
                                onForwardBackDismiss(confirm, view);
                            })
                            .show(getSupportFragmentManager());
                } else {
                    this.finish();
                }
                break;
            }
        }
    }

    private void onForwardBackDismiss(boolean confirm, View view) {
        // messageList is not assigned in this class; while it is null the screen only closes.
        if(confirm && messageList != null){
            messageList.getConversationId();
            String chatName = messageList.getChatName();
            String userName = null;
            String groupId = messageList.getGroupId();
            // userName is set only for a conversation without a groupId; for a group it stays null
            // when the chat is opened.
            if (TextUtils.isEmpty(groupId)) {
                userName = messageList.getReceiver();
            }
            String receiveHead = messageList.getAvatarImgUrl();
            messageList.getIsDeleteGroup();
            String stash_message = messageList.getStash_message();
            Gson gson = new Gson();
            List<AtExtra> at = new ArrayList<>();
            // The stored extra is parsed as a JSON list of AtExtra. If parsing fails, the list
            // stays empty.
            if(!TextUtils.isEmpty(messageList.getStash_extra())){
                try {
                    Type extra = new TypeToken<List<AtExtra>>() {
                    }.getType();
                    at = gson.fromJson(messageList.getStash_extra(), extra);
                } catch (Throwable e) {
                }
            }
            final String chatName1 = chatName;
            final String userName1 = userName;
            final String receiveHead1 = receiveHead;
            MessageChatActivity.openPersonChat(getApplicationContext(), userName1, chatName1, receiveHead1);
        }

        // Runs whether or not the dialog was confirmed, so the screen always closes.
        finish();
    }
}
