/*
 * Runs a contact picker that browses an organization directory level by level and collects a
 * selection, then acts on it according to a mode read from the intent extras and the "map" extra:
 * email targets, SMS recipients, a plain user pick, adding members to a group, starting a single
 * or group chat, forwarding, adding friends or looking people up. Directory levels come back
 * through ApiCallback results; each successful load pushes one entry onto titleStack, navStack and
 * orgDataStack together, and goBack pops all three to redraw the previous level without a new
 * request. Rows live in the shared contacts list behind contactsAdapter, and picks live in
 * selectedContacts behind the horizontal head list; both lists are only mutated in place, never
 * reassigned, so the adapters keep seeing them. EventBus events from other screens replace the
 * selection, start group creation or close the screen.
 */
package com.zj.mobile.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.data.group.AtExtra;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.view.DialogApplyGroup;
import com.zj.mobile.bingo.view.ForwardBackDialog;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.SelectContactsAdapter;
import com.zj.mobile.message.adapter.SelectedContactsHeadAdapter;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.bean.AddGroupInviteParam;
import com.zj.mobile.message.bean.ContactOrgInfo;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.ForwardBean;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.FriendShipRelationUtil;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LocalThreadPools;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.utils.helper.GroupConfigHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * initViews must run before initLogic: it binds the views, reads every mode flag and builds both
 * adapters, and initLogic relies on those fields when it opens the first directory level.
 */
public class MessageSelectContactsActivity extends BaseActivity {

    @BindView(6647)
    RecyclerView mMessageSelectContactsRecyclerview;
    @BindView(6648)
    SmartRefreshLayout mMessageSelectContactsRefresh;
    @BindView(6650)
    View mMessageSelectContactsSelectedLine;
    @BindView(6651)
    RecyclerView mMessageSelectContactsSelectedRecyclerview;
    @BindView(6744)
    TextView mNewHeadLeftTv;
    @BindView(6749)
    TextView mNewHeadTitle;
    @BindView(6747)
    TextView mNewHeadRightTv;
    @BindView(6742)
    ImageView new_head_back;
    @BindView(6637)
    FrameLayout mMessageSelectContactsBottomFl;
    @BindView(6645)
    TextView mMessageSelectContactsNum;
    @BindView(6636)
    TextView mMessageSelectContactsArrow;
    @BindView(6638)
    TextView mMessageSelectContactsBtn;
    @BindView(6635)
    LinearLayout mMessageSelectContactsAddressLl;
    @BindView(6641)
    View message_select_contacts_enterprise_line;
    @BindView(6640)
    LinearLayout mMessageSelectContactsDepartmentLl;
    @BindView(6639)
    View mMessageSelectContactsDepartmentLine;
    @BindView(6644)
    View mMessageSelectContactsLine;
    @BindView(6642)
    LinearLayout mMessage_select_contacts_enterprise_ll;
    @BindView(6652)
    TextView mMessageSelectContactsTitle;
    @BindView(6649)
    HorizontalScrollView mMessageSelectContactsRefreshHsv;


    /**
     * The activity itself, kept for the adapters, MessageRepository and the breadcrumb spans.
     */
    private Context context;

    /**
     * Breadcrumb titles, one per opened directory level; size 0 means the top level that shows
     * recent contacts. goBack and the search click decide what to do from this size.
     */
    private List<String> titleStack;

    /**
     * One marker map per opened level, kept in step with titleStack. A "type" key marks a level of
     * organizations pushed by loadAllContacts; a map without it marks a level of people pushed by
     * loadContactsByOrg, and goBack picks the renderer from this.
     */
    private List<Map<String, String>> navStack;

    /**
     * Rows of the last person level loaded; refilled on each load and cleared by goBack before it
     * is rebuilt from orgDataStack.
     */
    private List<ContactPersonInfo.DataBean> personList;

    /**
     * Organizations gathered by loadAllContacts. Entries are appended, not replaced, so goBack
     * clears the list before refilling it from orgDataStack.
     */
    private List<ContactOrgInfo> orgList;

    /**
     * One single-entry map per level, from the orgCode used for that level to the list it
     * returned. goBack reads the top entry to restore both orgCode and the rows with no network
     * call.
     */
    private List<Map<String, Object>> orgDataStack;

    /**
     * Rows shown by contactsAdapter. Each row is a string map: "type" is "1" for an organization
     * and "2" for a person, "flag" holds "true" or "false" for checked, plus name, id, mobile,
     * photo, email and chat-permission keys as available.
     */
    private List<Map<String, String>> contacts;

    /**
     * Breadcrumb label pushed for the level that lists every organization.
     */
    private String rootTitle;

    private SelectContactsAdapter contactsAdapter;

    /**
     * Code of the level being loaded or shown. loadContactsByOrg sends whatever it holds when
     * called, so every caller sets it first; an empty string is used for the whole directory.
     */
    private String orgCode;

    /**
     * Department code and name come from the stored login info and drive openDepartment; they stay
     * null when the login info has no department code.
     */
    private String deptCode;

    private String deptName;

    /**
     * Company code and name come from the login info; companyCode is also the orgCode restored
     * when goBack reaches the top level.
     */
    private String companyCode;

    private String companyName;

    /**
     * Options passed in through the "map" extra; the search click adds keys to it and hands it to
     * SearchContactsActivity.
     */
    private Map<String, Object> searchParams = new HashMap<>();

    /**
     * Kept as a string and read with Boolean.parseBoolean; it is copied into each person row's
     * "show" key and, when not "true", hides the bottom bar.
     */
    private String showFlag = "true";

    /**
     * When true, singleData is the person already being chatted with: the adapter marks that
     * mobile, and a group created from here gets that person appended.
     */
    private boolean isSingle = false;

    private Map<String, String> singleData;

    /**
     * Group-add mode; groupId and adminPhone are read from the intent only when this is true.
     */
    private boolean isGroupAdd = false;

    private String groupId;

    /**
     * Compared with the user's own IM phone to decide whether inviting needs the reason dialog,
     * and passed as the inviter to IMInterface.
     */
    private String adminPhone;

    /**
     * A non-empty value turns on email-target mode: rows without an email can't be picked and the
     * confirm button hands the selection back.
     */
    private String target;

    private String forward;

    /**
     * Picked entries, each a map of photo, name, mobile and email. Rows are matched to picks by
     * mobile, so rows without a mobile never show as checked.
     */
    private List<Map<String, String>> selectedContacts;

    private SelectedContactsHeadAdapter selectedAdapter;

    @BindView(6503)
    LinearLayout ll_top;

    @BindView(6231)
    ImageView iv_top;

    private boolean groupCreating = false;

    private MessageRepository messageRepository;

    /**
     * SMS mode caps the confirm button at 30 recipients and returns the selection through event
     * 5001.
     */
    private boolean isSms = false;

    private boolean isSelectUser = false;

    /**
     * Integer.MIN_VALUE is the sentinel for no event; only another value makes confirm post the
     * selection under that code.
     */
    private int selectUserEventCode = Integer.MIN_VALUE;

    /**
     * -1 means no limit; only a positive value is enforced on confirm.
     */
    private int maxSelectNum = -1;

    private boolean isForwardBack = false;

    private MessageList currentMessageList;

    /**
     * Kept so onApplyGroupCommit can dismiss the dialog that called it.
     */
    private DialogApplyGroup applyGroupDialog;

    @Override
    public void initViews() {

        // Hides the soft keyboard on entry; the page has no input field of its own and search
        // opens another screen.
        FunctionUtils.setTransparentBar(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.moa_activity_message_select_contacts);

        // Binding must follow setContentView, since the bound ids only exist once the layout is
        // inflated; every field access below depends on it.
        ButterKnife.bind(this);

        context = this;

        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText(getResources().getString(R.string.new_select_contacts));
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle)
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopBackBnt(new_head_back);

        // All working lists are created before either adapter, because the adapters keep these
        // list objects and later code only clears and refills them.
        contacts = new ArrayList<>();

        navStack = new ArrayList<>();

        personList = new ArrayList<>();

        orgList = new ArrayList<>();

        rootTitle = "集团通讯录";

        titleStack = new ArrayList<>();

        selectedContacts = new ArrayList<>();

        orgDataStack = new ArrayList<>();

        messageRepository = MessageRepository.getInstance(context);

        Intent intent = getIntent();

        // Without this flag groupId and adminPhone stay null, so group-add code paths must not
        // run.
        isGroupAdd = intent.getBooleanExtra("isGroupAdd", false);
        if (isGroupAdd) {
            groupId = intent.getStringExtra("groupId");
            adminPhone = intent.getStringExtra("adminPhone");
        }

        target = intent.getStringExtra("target");
        // Email-target mode has no recent-contacts list, so both the breadcrumb scroller and the
        // list start hidden.
        if (isTargetSet()) {
            mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
            mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
        }

        forward = getIntent().getStringExtra("forward");
        // Forward, add-friend and lookup modes default to no bottom bar; the two reads below can
        // still override showFlag, with the "map" extra's "show" key winning over the intent
        // extra, which wins over this default.
        if (isForwardMode() || isAddFriend() || isLookup()) {
            showFlag = "false";
        }
        if (isForwardMode() || isAddFriend() || isLookup()) {
            mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
            mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
            mMessageSelectContactsDepartmentLine.setVisibility(View.VISIBLE);
            mMessageSelectContactsBottomFl.setVisibility(View.GONE);
        }
        showFlag = SelectForwardActivity.getSerializableString(getIntent(), "show", showFlag);
        isForwardBack = SelectForwardActivity.getShowBack(getIntent());

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            SerializableMap serializableMap = (SerializableMap) bundle.get("map");
            if (serializableMap != null) {
                searchParams = serializableMap.getMap();
                if (ToolsUtils.notIsEmpty(searchParams.get("show"))) {
                    showFlag = (String) searchParams.get("show");
                }
                // parseBoolean is case-insensitive and returns false for null or any other text,
                // so any value but "true" drops the bottom margin and hides the bar so the list
                // fills the screen.
                if (!Boolean.parseBoolean(showFlag)) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMessageSelectContactsRefresh.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    mMessageSelectContactsBottomFl.setVisibility(View.GONE);
                    mMessageSelectContactsRefresh.setLayoutParams(layoutParams);
                }
                // These values are cast directly, so the map must hold a Boolean or Integer here;
                // maxSelectNum alone is checked with instanceof, and a non-Integer leaves the -1
                // default.
                if (ToolsUtils.notIsEmpty(searchParams.get("isSelectUser"))) {
                    isSelectUser = (boolean) searchParams.get("isSelectUser");
                }
                if (ToolsUtils.notIsEmpty(searchParams.get("selectUserEventCode"))) {
                    selectUserEventCode = (int) searchParams.get("selectUserEventCode");
                }
                if (ToolsUtils.notIsEmpty(searchParams.get("maxSelectNum"))) {
                    if (searchParams.get("maxSelectNum") instanceof Integer) {
                        maxSelectNum = (int) searchParams.get("maxSelectNum");
                    }
                }
                // The views switch on the presence of the "isSms" key, while the flag itself takes
                // the key's value.
                if (ToolsUtils.notIsEmpty(searchParams.get("isSms"))) {
                    isSms = (boolean) searchParams.get("isSms");
                    mMessageSelectContactsDepartmentLine.setVisibility(View.VISIBLE);
                    mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                    mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                } else {
                    mMessageSelectContactsDepartmentLine.setVisibility(View.GONE);
                    mMessageSelectContactsRefreshHsv.setVisibility(View.VISIBLE);
                    mMessageSelectContactsRecyclerview.setVisibility(View.VISIBLE);
                }
                if (ToolsUtils.notIsEmpty(searchParams.get("isSingle"))) {
                    isSingle = (boolean) searchParams.get("isSingle");
                }
                if (ToolsUtils.notIsEmpty(searchParams.get("singleData"))) {
                    singleData = (Map<String, String>) searchParams.get("singleData");
                }
                // The target and forward checks are repeated after the SMS branch because its else
                // part may have just made the list and scroller visible again.
                if (isTargetSet()) {
                    mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                    mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                }
                if (isForwardMode()) {
                    mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                    mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                    mMessageSelectContactsDepartmentLine.setVisibility(View.VISIBLE);
                    mMessageSelectContactsBottomFl.setVisibility(View.GONE);
                }
                // Preselected contacts replace any current selection, and the count label and
                // buttons are enabled to match, e.g. three entries show a count of 3.
                if (ToolsUtils.notIsEmpty(searchParams.get("datas"))) {
                    List<Map<String, String>> datas = (List<Map<String, String>>) searchParams.get("datas");
                    if (datas != null && datas.size() != 0) {
                        if (selectedContacts != null && selectedContacts.size() != 0) {
                            selectedContacts.clear();
                        }
                        selectedContacts.addAll(datas);
                        mMessageSelectContactsSelectedRecyclerview.setVisibility(View.VISIBLE);
                        mMessageSelectContactsSelectedLine.setVisibility(View.VISIBLE);
                        mMessageSelectContactsNum.setEnabled(true);
                        mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
                        mMessageSelectContactsArrow.setEnabled(true);
                        mMessageSelectContactsBtn.setEnabled(true);
                    }
                }
            }
        }

        // Pull-to-refresh stays on, but no paging is used: each level comes back whole from one
        // request.
        mMessageSelectContactsRefresh.setEnableRefresh(true);
        mMessageSelectContactsRefresh.setEnableAutoLoadMore(false);
        mMessageSelectContactsRefresh.setEnableLoadMore(false);

        // One listener serves every row; the clicked child's view id chooses between the add
        // button, an organization row and a person row.
        contactsAdapter = new SelectContactsAdapter(isAddFriend(), context, contacts, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, final int position) {

                // The row map is the live object in contacts, so writing "flag" into it below
                // changes what the adapter draws.
                final Map<String, String> data = contacts.get(position);

                final int id = view.getId();
                // A "CanChatFlag" of "1" opens the chat at once; any other value starts a friend
                // request under request code 70010, and onActivityResult closes this screen when
                // that returns RESULT_OK.
                if (id == R.id.v_add) {
                    String CanChatFlag = data.get("CanChatFlag");
                    if ("1".equals(CanChatFlag)) {//发消息
                        MessageChatActivity.openPersonChat(getApplicationContext(), data.get("mobile"),
                                data.get("name"), data.get("photo"));
                    } else {
                        AddFriendRequestActivity.launchByStatus(MessageSelectContactsActivity.this, data.get("staffCode"),
                                data.get("photo"), data.get("name"), data.get("party"), data.get("position"),
                                data.get("CanChatFlag"), 70010);
                    }
                } else if (id == R.id.item_select_department_root) {
                    mMessageSelectContactsAddressLl.setVisibility(View.GONE);
                    mMessageSelectContactsDepartmentLl.setVisibility(View.GONE);
                    mMessageSelectContactsLine.setVisibility(View.GONE);
                    mMessage_select_contacts_enterprise_ll.setVisibility(View.GONE);
                    message_select_contacts_enterprise_line.setVisibility(View.GONE);
                    orgCode = data.get("id");
                    loadContactsByOrg(true, data.get("name"));
                } else if (id == R.id.item_select_contacts_root) {
                    // In email-target mode a row without an email is refused before any other
                    // handling.
                    if (isTargetSet() && TextUtils.isEmpty(data.get("email"))) {
                        InjectionWrapper.getTempInjection().showToast("该联系人未填email");
                        return;
                    }
                    if (isAddFriend()) {
                        if (InjectionWrapper.getTempInjection().getVip()) {
                            MessageChatActivity.openPersonChat(MessageSelectContactsActivity.this,
                                    data.get("mobile"), data.get("name"), data.get("photo"));
                        } else {
                            MemberInfoActivity.startWithIds(MessageSelectContactsActivity.this, data.get("photo"),
                                    data.get("name"), data.get("mobile"), "", data.get("id"));
                        }
                    } else if (isLookup()) {
                        showProgressDialog();
                        InjectionWrapper.getApiInjection().fetchStringValueByKey(data.get("mobile"), new ApiCallback<StringBean>() {
                            @Override
                            public void success(StringBean result) {
                                onLookupResult(result);
                            }

                            private void onLookupResult(StringBean statusBean) {
                                closeProgressDialog();
                                if ((statusBean != null) &&
                                        (statusBean.getCode() == 200) &&
                                        ("1".equals(statusBean.getResult()) ||
                                                "2".equals(statusBean.getResult()) ||
                                                "3".equals(statusBean.getResult()) ||
                                                "4".equals(statusBean.getResult()) ||
                                                "5".equals(statusBean.getResult()))
                                ) {
                                    MessageChatActivity.openPersonChatSilently(MessageSelectContactsActivity.this, data.get("mobile"), data.get("name"), data.get("photo"));
                                } else if ((statusBean != null) &&
                                        (statusBean.getCode() == 200) &&
                                        "7".equals(statusBean.getResult())) {
                                    InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                } else {
                                    InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                }
                            }

                            @Override
                            public void failed(String errorMessage) {
                                closeProgressDialog();
                                String message;
                                // A null or empty error message falls back to a fixed permission
                                // text.
                                if ((errorMessage == null) || TextUtils.isEmpty(errorMessage)) {
                                    message = "没有聊天权限";
                                } else {
                                    message = errorMessage;
                                }
                                InjectionWrapper.getTempInjection().showToast(message);
                            }
                        });
                    } else {
                        // A row can be picked when its "canChat" is "true" or the user is VIP;
                        // otherwise only a toast is shown.
                        if ("true".equals(data.get("canChat")) || InjectionWrapper.getTempInjection().getVip()) {
                            // With a forward list in the intent, tapping a person forwards at once
                            // instead of toggling a pick.
                            if (SelectForwardActivity.hasForwardList(getIntent())) {
                                final String mobile = data.get("mobile");
                                final String name = data.get("name");
                                final String photo = data.get("photo");
                                final String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
                                final String myName = InjectionWrapper.getTempInjection().myName();
                                final String myPhoto = InjectionWrapper.getTempInjection().myPhoto();
                                final MessageRepository instance = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());

                                // The message-list lookup runs on the pool thread so the database
                                // query stays off the main thread; forwardContacts is then called
                                // from that thread.
                                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        String tempConversationId;
                                        MessageList messageList = instance.getMessageListDao().queryPersonMessageListByPhone(mobile, InjectionWrapper.getTempInjection().myIMPhone());
                                        // A temporary conversation id is built first and replaced
                                        // by the stored conversation id when a chat with this
                                        // mobile already exists.
                                        tempConversationId = ToolsUtils.buildTempPersonConversationId(mobile);
                                        if (messageList != null) {
                                            tempConversationId = messageList.getConversationId();
                                        }
                                        forwardContacts(mobile, name, photo, myPhone, myName, myPhoto, tempConversationId, SelectForwardActivity.getForwardList(getIntent()), "", "", "");
                                    }
                                });
                            } else {
                                // Toggles the row's check: parseBoolean(null) is false, so an
                                // unset flag becomes "true", and "true" becomes "false".
                                data.put("flag", !Boolean.parseBoolean(data.get("flag")) + "");
                                contactsAdapter.notifyItemChanged(position);

                                if (Boolean.parseBoolean(data.get("flag"))) {

                                    // Only photo, name, mobile and email are copied into the pick,
                                    // so picks don't depend on row-only keys.
                                    Map<String, String> param = new HashMap<>();
                                    param.put("photo", data.get("photo"));
                                    param.put("name", data.get("name"));
                                    param.put("mobile", data.get("mobile"));
                                    param.put("email", data.get("email"));
                                    selectedContacts.add(param);
                                    selectedAdapter.notifyDataSetChanged();
                                    // Scrolls the head list to the newest pick at the end.
                                    mMessageSelectContactsSelectedRecyclerview.scrollToPosition(selectedContacts.size() - 1);
                                    mMessageSelectContactsSelectedRecyclerview.setVisibility(View.VISIBLE);
                                    mMessageSelectContactsSelectedLine.setVisibility(View.VISIBLE);
                                    mMessageSelectContactsNum.setEnabled(true);
                                    mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
                                    mMessageSelectContactsArrow.setEnabled(true);
                                    mMessageSelectContactsBtn.setEnabled(true);
                                } else {
                                    // Unchecking removes the pick with the same mobile; the loop
                                    // keeps the last match, and only that one entry is removed.
                                    if (selectedContacts != null && selectedContacts.size() != 0) {
                                        Map<String, String> currentSelected = null;

                                        for (Map<String, String> selectedContact : selectedContacts) {
                                            if (selectedContact.get("mobile").equals(data.get("mobile"))) {
                                                currentSelected = selectedContact;
                                            }
                                        }

                                        if (currentSelected != null) {
                                            selectedContacts.remove(currentSelected);
                                            selectedAdapter.notifyDataSetChanged();
                                            mMessageSelectContactsSelectedRecyclerview.scrollToPosition(selectedContacts.size() - 1);
                                        }

                                        // When the last pick goes, the head list, divider and
                                        // bottom controls are hidden or disabled and the count
                                        // resets to 0.
                                        if (selectedContacts.size() == 0) {
                                            mMessageSelectContactsSelectedRecyclerview.setVisibility(View.GONE);
                                            mMessageSelectContactsSelectedLine.setVisibility(View.GONE);
                                            mMessageSelectContactsNum.setEnabled(false);
                                            mMessageSelectContactsNum.setText("已选(0)");
                                            mMessageSelectContactsArrow.setEnabled(false);
                                            mMessageSelectContactsBtn.setEnabled(false);
                                        } else {
                                            mMessageSelectContactsSelectedRecyclerview.setVisibility(View.VISIBLE);
                                            mMessageSelectContactsSelectedLine.setVisibility(View.VISIBLE);
                                            mMessageSelectContactsNum.setEnabled(true);
                                            mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
                                            mMessageSelectContactsArrow.setEnabled(true);
                                            mMessageSelectContactsBtn.setEnabled(true);
                                        }
                                    }
                                }
                            }
                        } else {
                            InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                        }
                    }
                }
            }
        });

        // Single mode passes the partner's mobile to the adapter so that row is drawn as already
        // chosen.
        if (singleData != null && ToolsUtils.notIsEmpty(singleData.get("mobile"))) {
            this.contactsAdapter.setMobileCheck(isSingle, singleData.get("mobile"));
        }

        if (isSms) {
            contactsAdapter.setPhoneRestricted(isSms);
        }

        // The adapter gets the group id so it can tell which rows are already members.
        this.contactsAdapter.setGroupMode(isGroupAdd, groupId);
        mMessageSelectContactsRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mMessageSelectContactsRecyclerview.setAdapter(contactsAdapter);

        // Tapping a head removes that pick and clears "flag" on every row with the same mobile;
        // rows with no mobile are skipped so the comparison never reads a null.
        selectedAdapter = new SelectedContactsHeadAdapter(context, selectedContacts, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                // Guards against a position beyond the list, for example a click that arrives
                // after the list shrank.
                if (selectedContacts == null || selectedContacts.size() == 0 || selectedContacts.size() <= position) {
                    return;
                }
                Map<String, String> param = selectedContacts.get(position);

                for (Map<String, String> present : contacts) {
                    if (present.get("mobile") == null || present.get("mobile").length() == 0) {
                        continue;
                    }
                    if (present.get("mobile").equals(param.get("mobile"))) {
                        present.put("flag", "false");
                    }
                }

                contactsAdapter.notifyDataSetChanged();

                selectedContacts.remove(position);
                selectedAdapter.notifyDataSetChanged();

                if (selectedContacts.size() == 0) {
                    mMessageSelectContactsNum.setEnabled(false);
                    mMessageSelectContactsNum.setText("已选(0)");
                    mMessageSelectContactsArrow.setEnabled(false);
                    mMessageSelectContactsBtn.setEnabled(false);

                    mMessageSelectContactsSelectedLine.setVisibility(View.GONE);
                } else {
                    mMessageSelectContactsNum.setEnabled(true);
                    mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
                    mMessageSelectContactsArrow.setEnabled(true);
                    mMessageSelectContactsBtn.setEnabled(true);
                }
            }
        });
        // Picks scroll sideways in one row.
        mMessageSelectContactsSelectedRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mMessageSelectContactsSelectedRecyclerview.setAdapter(selectedAdapter);

        // The stored login info decides which shortcut rows exist: a company code shows the
        // enterprise and company rows and makes the company the default orgCode, and a department
        // code shows the department row.
        UserInfoBean.DataBean userInfo = MMKV.defaultMMKV(2, "moa").decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
        if (userInfo != null) {
            if (!ToolsUtils.notIsEmpty(userInfo.getContactCompanyCode())) {
                mMessage_select_contacts_enterprise_ll.setVisibility(View.GONE);
                message_select_contacts_enterprise_line.setVisibility(View.GONE);
            } else {
                mMessage_select_contacts_enterprise_ll.setVisibility(View.VISIBLE);
                message_select_contacts_enterprise_line.setVisibility(View.VISIBLE);
            }

            if (!ToolsUtils.notIsEmpty(userInfo.getContactCompanyCode())) {
                mMessageSelectContactsAddressLl.setVisibility(View.GONE);
                mMessageSelectContactsLine.setVisibility(View.GONE);
            } else {
                companyCode = userInfo.getContactCompanyCode();
                companyName = userInfo.getContactCompanyName();
                orgCode = companyCode;
                mMessageSelectContactsAddressLl.setVisibility(View.VISIBLE);
            }

            if (!ToolsUtils.notIsEmpty(userInfo.getContactDeptCode())) {
                // The divider is hidden only if the company branch left it visible, since both
                // rows share it.
                if (mMessageSelectContactsLine.getVisibility() == View.VISIBLE) {
                    mMessageSelectContactsLine.setVisibility(View.GONE);
                }
                mMessageSelectContactsDepartmentLl.setVisibility(View.GONE);
            } else {
                deptCode = userInfo.getContactDeptCode();
                deptName = userInfo.getContactDeptName();
                mMessageSelectContactsLine.setVisibility(View.VISIBLE);
                mMessageSelectContactsDepartmentLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initLogic() {
        // Registered here and unregistered in onDestroy, so events only reach a live screen.
        EventBus.getDefault().register(this);

        // Add-friend and lookup modes start at the full directory by simulating a click on the
        // enterprise row, which goes through onViewClicked into loadAllContacts; other modes open
        // the user's department.
        if (isAddFriend() || isLookup()) {
            findViewById(R.id.message_select_contacts_enterprise_ll).performClick();
        } else {
            openDepartment();
        }

    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }

    private boolean isTargetSet() {
        return (!TextUtils.isEmpty(target));
    }

    /**
     * Add-friend and lookup are read from the intent on every call rather than cached in fields.
     */
    private boolean isAddFriend() {
        return getIntent().getBooleanExtra("addFriend", false);
    }

    private boolean isLookup() {
        return getIntent().getBooleanExtra("lookup", false);
    }

    private boolean isForwardMode() {
        return (!TextUtils.isEmpty(forward));
    }

    /**
     * Recent contacts are loaded only when goBack returns to the top level; email-target,
     * add-friend and lookup modes have no such list.
     */
    private void loadRecentContacts() {
        if (isTargetSet() || isAddFriend() || isLookup()) {
            return;
        }
        // The query runs on the io scheduler and results are delivered on the main thread, where
        // the rows are rebuilt.
        Observable.create(new Observable.OnSubscribe<List<MessageList>>() {

            @Override
            public void call(final Subscriber<? super List<MessageList>> subscriber) {
                List<MessageList> messageLists = new ArrayList<>();
                String adminPhoneValue;
                if (groupId != null) {
                    adminPhoneValue = adminPhone;
                }
                List<MessageList> messageLists1 = messageRepository.query2PersonMessageList();

                ArrayList<String> phones = new ArrayList<>();
                // Walks backward so removing a chatType 2 entry doesn't shift entries not yet
                // visited; receivers are collected only for the entries that stay.
                for (int i = messageLists1.size() - 1; i >= 0; i--) {
                    if (messageLists1.get(i).getChatType() == 2) {
                        messageLists1.remove(i);
                        continue;
                    }
                    phones.add(messageLists1.get(i).getReceiver());
                }

                // VIP users skip the permission check and get every remaining conversation.
                if (InjectionWrapper.getTempInjection().getVip()) {
                    subscriber.onNext(messageLists1);
                } else {
                    InjectionWrapper.getApiInjection().getChatPermission(phones, new ApiCallback<ImChatPermissionBean>() {
                        @Override
                        public void success(ImChatPermissionBean bean) {
                            this.handlePermissions(bean);
                        }

                        private void handlePermissions(ImChatPermissionBean permissionBean) {
                            // An invalid or empty permission reply leaves the list unfiltered; a
                            // valid one keeps a conversation only if some entry has the same
                            // mobile and FriendShipRelationUtil.canChat accepts its flag.
                            if (permissionBean != null && permissionBean.getCode() == 200 && permissionBean.getResult() != null && !permissionBean.getResult().isEmpty()) {
                                for (int i = messageLists1.size() - 1; i >= 0; i--) {
                                    boolean flag = false;
                                    String receiver = messageLists1.get(i).getReceiver();
                                    List<ImChatPermissionBean.Data> result = permissionBean.getResult();
                                    Iterator<ImChatPermissionBean.Data> iterator = result.iterator();
                                    while (iterator.hasNext()) {
                                        ImChatPermissionBean.Data datum = iterator.next();
                                        if (datum == null || !TextUtils.equals(datum.getMobile(), receiver) || !FriendShipRelationUtil.canChat(datum.getCanChatFlag())) {
                                        } else {
                                            flag = true;
                                            break;
                                        }
                                    }
                                    if (!flag) {
                                        messageLists1.remove(i);
                                    }
                                }
                            }
                            subscriber.onNext(messageLists1);
                        }

                        @Override
                        public void failed(String s) {
                            // A failed permission request yields an empty list, so no recent
                            // contacts are shown.
                            messageLists1.clear();
                            subscriber.onNext(messageLists1);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MessageList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MessageList> lists) {
                // An empty result leaves contacts as it was; goBack has already cleared it before
                // calling this.
                if (lists != null && lists.size() != 0) {

                    if (contacts != null) {
                        contacts.clear();
                    }

                    for (MessageList messageList : lists) {
                        Map<String, String> data = new HashMap<>();
                        data.put("type", "2");
                        data.put("show", showFlag);
                        data.put("mobile", messageList.getReceiver());
                        data.put("photo", messageList.getAvatarImgUrl());
                        data.put("name", messageList.getChatName());
                        data.put("canChat", "true");
                        // Rows whose mobile is already picked start checked, so a pick survives
                        // moving between levels.
                        for (Map<String, String> contact : selectedContacts) {
                            if (contact.get("mobile").equals(messageList.getReceiver())) {
                                data.put("flag", "true");
                            }
                        }
                        if (ToolsUtils.notIsEmpty(messageList.getGroupId())) {
                            data.put("groupId", messageList.getGroupId());
                        }
                        if (ToolsUtils.notIsEmpty(messageList.getGroupAvatarType())) {
                            data.put("groupAvatarType", messageList.getGroupAvatarType() + "");
                        }
                        contacts.add(data);
                    }

                    contactsAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every event arrives on the main thread and is matched by code; each handled code returns at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codedArgs) {
        int eventCode = codedArgs.getCode();
        int IMLoginResultEvent = 4013;
        if (IMLoginResultEvent == eventCode) {
            int resultCode = Integer.MIN_VALUE;
            try {
                // A missing or non-int first argument is swallowed and leaves the MIN_VALUE
                // default.
                resultCode = (int) codedArgs.getArgs()[0];
            } catch (Throwable ignore) {
            }
            // In forward-back mode a dialog is shown, and its dismiss listener decides what to
            // open before finishing; otherwise the screen just closes.
            if (isForwardBack) {
                new ForwardBackDialog()
                        .setWidthAndHeight(-1, -2)
                        .setCanceledOnTouchOutside(true)
                        .onDialogDismissListener(this::onForwardDialogDismissed)
                        .show(getSupportFragmentManager());
            } else {
                finish();
            }
            return;
        }
        int TokenErrorEvent = 4002;
        if (TokenErrorEvent == eventCode) {
            finish();
            return;
        }
        int CreateGroupChatSuccess = 2009;
        if (CreateGroupChatSuccess == eventCode) {
            createGroupChat();


            return;
        }
        int SelectContactEvent = 1001;
        // Replaces the selection with the list sent by another screen and marks rows whose mobile
        // appears in it.
        if (SelectContactEvent == eventCode) {
            List<Map<String, String>> contactLists = (List<Map<String, String>>) codedArgs.getArgs()[0];
            selectedContacts.clear();
            if (contactLists != null && contactLists.size() != 0) {
                for (Map<String, String> param2 : contactLists) {
                    if (ToolsUtils.notIsEmpty(param2.get("name"))) {
                        String name = param2.get("name");

                        // Names are cut at the first full-width opening parenthesis, e.g.
                        // "Name（Dept）" becomes "Name"; the sent maps are changed in place.
                        String regEx = "（";

                        if (name.contains(regEx)) {
                            name = name.substring(0, name.indexOf(regEx));
                        }
                        param2.put("name", name);
                    }
                    selectedContacts.add(param2);
                }
                for (Map<String, String> stringStringMap : contacts) {
                    for (Map<String, String> data : contactLists) {
                        if (ToolsUtils.notIsEmpty(data.get("mobile"))) {
                            if (data.get("mobile").equals(stringStringMap.get("mobile"))) {
                                stringStringMap.put("flag", "true");
                            }
                        }
                    }
                }
                contactsAdapter.notifyDataSetChanged();
            }
            mMessageSelectContactsSelectedRecyclerview.setVisibility(View.VISIBLE);
            selectedAdapter.notifyDataSetChanged();
            mMessageSelectContactsSelectedLine.setVisibility(View.VISIBLE);
            mMessageSelectContactsNum.setEnabled(true);
            mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
            mMessageSelectContactsArrow.setEnabled(true);
            mMessageSelectContactsBtn.setEnabled(true);
            return;
        }
        int ForwardInMessageEvent = 1000;
        // Argument 0 is the new selection and argument 1 the mobiles removed; nothing happens
        // unless at least one mobile was removed.
        if (ForwardInMessageEvent == eventCode) {
            List<Map<String, String>> contactLists = (List<Map<String, String>>) codedArgs.getArgs()[0];
            List<String> removeContacts = (List<String>) codedArgs.getArgs()[1];
            if (removeContacts != null && removeContacts.size() != 0) {
                if (selectedContacts != null && selectedContacts.size() != 0) {
                    selectedContacts.clear();
                }
                for (Map<String, String> contactList : contactLists) {
                    // Picks are rebuilt with only photo, name, mobile and email, matching the
                    // shape made by a row click.
                    Map<String, String> param2 = new HashMap<>();
                    param2.put("photo", contactList.get("photo"));
                    param2.put("name", contactList.get("name"));
                    param2.put("mobile", contactList.get("mobile"));
                    param2.put("email", contactList.get("email"));
                    selectedContacts.add(param2);
                }
                // Rows of removed mobiles are unchecked; rows with no mobile are skipped.
                for (Map<String, String> stringStringMap : contacts) {
                    if (stringStringMap.get("mobile") == null || stringStringMap.get("mobile").length() == 0) {
                        continue;
                    }
                    for (String removeContact : removeContacts) {
                        if (stringStringMap.get("mobile").equals(removeContact)) {
                            stringStringMap.put("flag", "false");
                        }
                    }
                }
                if (selectedContacts.size() != 0) {
                    selectedAdapter.notifyDataSetChanged();
                    mMessageSelectContactsSelectedRecyclerview.scrollToPosition(selectedContacts.size() - 1);
                    mMessageSelectContactsNum.setEnabled(true);
                    mMessageSelectContactsNum.setText(String.format("已选(%s)", selectedContacts.size()));
                    mMessageSelectContactsArrow.setEnabled(true);
                    mMessageSelectContactsBtn.setEnabled(true);
                } else {
                    mMessageSelectContactsSelectedRecyclerview.setVisibility(View.GONE);
                    mMessageSelectContactsSelectedLine.setVisibility(View.GONE);
                    mMessageSelectContactsNum.setEnabled(false);
                    mMessageSelectContactsNum.setText("已选(0)");
                    mMessageSelectContactsArrow.setEnabled(false);
                    mMessageSelectContactsBtn.setEnabled(false);
                }
                contactsAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Forward finish and failure only close the progress dialog; success also closes the
        // screen.
        int ForwardFinishEvent = 3014;
        if (ForwardFinishEvent == eventCode) {
            closeProgressDialog();
            return;
        }
        int ForwardSuccessEvent = 3018;
        if (ForwardSuccessEvent == eventCode) {
            closeProgressDialog();
            finish();
            return;
        }
        int ForwardFailedEvent = 3019;
        if (ForwardFailedEvent == eventCode) {
            closeProgressDialog();
            return;
        }
    }

    private void onForwardDialogDismissed(boolean dismissed, View dialogInterface) {
        if (dismissed && currentMessageList != null) {
            // currentMessageList is not assigned in this class; while it is null the screen only
            // closes. The stash extra is parsed but the result is not used.
            final String conversationId = currentMessageList.getConversationId();
            final String chatName = currentMessageList.getChatName();
            final String groupId = currentMessageList.getGroupId();
            String personId = null;
            // For a group conversation personId stays null, and that null is what is passed to
            // openPersonChat.
            if (TextUtils.isEmpty(groupId)) {
                personId = currentMessageList.getReceiver();
            }
            String icon = currentMessageList.getAvatarImgUrl();
            final int isDeleteGroup = currentMessageList.getIsDeleteGroup();
            final String stashMessage = currentMessageList.getStash_message();
            Gson gson = new Gson();
            final List<AtExtra> atExtras = new ArrayList<>();
            if (!TextUtils.isEmpty(currentMessageList.getStash_extra())) {
                try {
                    Type type = new TypeToken<List<AtExtra>>() {
                    }.getType();
                    gson.fromJson(currentMessageList.getStash_extra(), type);
                } catch (Throwable ignore) {

                }
            }

            MessageChatActivity.openPersonChat(getApplicationContext(),
                    personId, chatName, icon);
        }
        finish();
    }

    /**
     * Rebuilds contacts from a person-level reply. A null recordFlag gives an organization row
     * when orgName is set, "1" gives an organization row, any other non-empty value gives a person
     * row; a staff entry matching none of these adds an empty map.
     */
    private void showPersonList(final List<ContactPersonInfo.DataBean> staffs) {
        try {
            if (contacts != null) {
                contacts.clear();
            }
            for (ContactPersonInfo.DataBean staff : staffs) {
                Map<String, String> data = new HashMap<>();
                // A null recordFlag with no orgName, and an empty recordFlag, both leave data
                // empty, yet it is still added as a row.
                if (staff.getRecordFlag() == null) {
                    if (ToolsUtils.notIsEmpty(staff.getOrgName())) {
                        data.put("type", "1");
                        data.put("name", staff.getOrgName());
                        data.put("id", staff.getOrgCode());
                    }
                } else if (ToolsUtils.notIsEmpty(staff.getRecordFlag())) {
                    if (staff.getRecordFlag().equals("1")) {
                        data.put("type", "1");
                        data.put("name", staff.getOrgName());
                        data.put("id", staff.getOrgCode());
                    } else {
                        data.put("type", "2");
                        data.put("flag", "false");
                        data.put("show", showFlag);
                        data.put("id", staff.getId() + "");
                        data.put("staffCode", staff.getStaffCode());
                        // A person is checked when a pick has the same mobile, so earlier picks
                        // show on return.
                        if (ToolsUtils.notIsEmpty(staff.getPreferredMobile())) {
                            for (Map<String, String> selectedContact : selectedContacts) {
                                if (selectedContact.get("mobile").equals(staff.getPreferredMobile())) {
                                    data.put("flag", "true");
                                }
                            }
                            data.put("mobile", staff.getPreferredMobile());
                        }
                        if (ToolsUtils.notIsEmpty(staff.getStaffName())) {
                            data.put("name", staff.getStaffName());
                        }
                        if (ToolsUtils.notIsEmpty(staff.getEmail())) {
                            data.put("email", staff.getEmail());
                        }
                        if (ToolsUtils.notIsEmpty(staff.getStaffImage())) {
                            data.put("photo", staff.getStaffImage());
                        }
                        if (ToolsUtils.notIsEmpty(staff.getShowPhoneFlag())) {
                            data.put("isShowPhone", staff.getShowPhoneFlag());
                        }
                    }
                    // Chat flags, position and religion apply to both organization and person rows
                    // in this branch; religion is stored under both "party" and "religion", and
                    // "party" is what the add button passes on.
                    if (ToolsUtils.notIsEmpty(staff.convertCanChatFlag())) {
                        data.put("CanChatFlag", staff.convertCanChatFlag());
                    }
                    if (ToolsUtils.notIsEmpty(staff.getPositionName())) {
                        data.put("position", staff.getPositionName());
                    }

                    if (ToolsUtils.notIsEmpty(staff.getReligion())) {
                        data.put("party", staff.getReligion());
                    }
                    if (ToolsUtils.notIsEmpty(staff.getReligion())) {
                        data.put("religion", staff.getReligion());
                    }
                    // "canChat" is always written as "true" or "false" in this branch, which the
                    // person-row click compares with "true".
                    if (staff.canChat()) {
                        data.put("canChat", "true");
                    } else {
                        data.put("canChat", "false");
                    }
                }
                contacts.add(data);
                mMessageSelectContactsRecyclerview.setVisibility(View.VISIBLE);
            }
            if (contactsAdapter != null) {
                contactsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }
    }

    /**
     * Rebuilds contacts as organization rows only; an entry without orgName becomes an empty map.
     * The parameter hides the orgList field.
     */
    private void showOrgList(final List<ContactOrgInfo> orgList) {
        try {
            if (contacts != null) {
                contacts.clear();
            }
            for (ContactOrgInfo staff : orgList) {
                Map<String, String> data = new HashMap<>();
                if (ToolsUtils.notIsEmpty(staff.orgName)) {
                    data.put("type", "1");
                    data.put("name", staff.getOrgName());
                    data.put("id", staff.getOrgCode());
                }
                contacts.add(data);
                mMessageSelectContactsRecyclerview.setVisibility(View.VISIBLE);
            }
            if (contactsAdapter != null) {
                contactsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }
    }


    /**
     * All header, shortcut and bottom-bar buttons arrive here and are told apart by view id.
     */
    @OnClick({R.id.new_head_back_ll, R.id.new_head_right_tv, R.id.message_select_search_tv_root, R.id.message_select_contacts_enterprise_ll,
            R.id.message_select_contacts_address_ll, R.id.message_select_contacts_department_ll, R.id.message_select_contacts_num_ll,
            R.id.message_select_contacts_btn})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.new_head_back_ll:
                goBack();
                break;
            // Selects every person row on the current level, skipping rows that don't fit the
            // mode, then redraws both lists.
            case R.id.new_head_right_tv:

                InjectionWrapper.getTempInjection().LogD(new Gson().toJson(contacts));
                for (Map<String, String> data : contacts) {
                    if (!"2".equals(data.get("type"))) {
                        continue;
                    }
                    if (isTargetSet() && TextUtils.isEmpty(data.get("email"))) {
                        continue;
                    }
                    // In single and group-add modes a row whose "value" key is "false" is skipped.
                    if ((isSingle || isGroupAdd) && "false".equals(data.get("value"))) {
                        continue;
                    }
                    data.put("flag", "true");
                    // With no picks yet the duplicate scan is skipped; later rows are added only
                    // when no pick holds the mobile as any of its values.
                    if (selectedContacts.size() <= 0) {
                        Map<String, String> param = new HashMap<>();
                        param.put("photo", data.get("photo"));
                        param.put("name", data.get("name"));
                        param.put("mobile", data.get("mobile"));
                        param.put("email", data.get("email"));
                        selectedContacts.add(param);
                    } else {
                        boolean isInclude = false;
                        for (Map<String, String> selectedContact : selectedContacts) {
                            if (selectedContact.containsValue(data.get("mobile"))) {
                                isInclude = true;
                            }
                        }
                        if (!isInclude) {
                            Map<String, String> param = new HashMap<>();
                            param.put("photo", data.get("photo"));
                            param.put("name", data.get("name"));
                            param.put("mobile", data.get("mobile"));
                            param.put("email", data.get("email"));
                            selectedContacts.add(param);
                        }
                    }
                }
                contactsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                if (selectedContacts.size() > 0) {
                    mMessageSelectContactsSelectedRecyclerview.scrollToPosition(selectedContacts.size() - 1);
                    mMessageSelectContactsSelectedRecyclerview.setVisibility(View.VISIBLE);
                    mMessageSelectContactsSelectedLine.setVisibility(View.VISIBLE);
                    mMessageSelectContactsNum.setEnabled(true);
                    mMessageSelectContactsNum.setText("已选(" + selectedContacts.size() + ")");
                    mMessageSelectContactsArrow.setEnabled(true);
                    mMessageSelectContactsBtn.setEnabled(true);
                }
                break;
            case R.id.message_select_search_tv_root:
                // At the top level the search covers the whole directory, so orgCode is emptied.
                if (titleStack.size() == 0) {
                    orgCode = "";
                }
                // With the bottom bar shown, a fresh map carries the current picks into the
                // search; otherwise the incoming searchParams are reused with more keys added.
                if (Boolean.parseBoolean(showFlag)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("data", selectedContacts);
                    // In SMS mode a search from the company level sends no orgCode, e.g. isSms
                    // with orgCode equal to companyCode adds nothing; other cases pass the current
                    // level.
                    if (!isSms || !TextUtils.equals(companyCode, orgCode)) {
                        searchParams.put("orgCode", orgCode);
                        param.put("orgCode", orgCode);
                    }
                    param.put("isSelected", true);
                    param.put("selectEmail", isTargetSet());
                    param.put("addFriend", isAddFriend());
                    param.put("lookup", isLookup());
                    if (isGroupAdd) {
                        param.put("isGroupAdd", isGroupAdd);
                        param.put("groupId", groupId);
                    } else if (isSingle) {
                        param.put("isSingle", isSingle);
                        param.put("mobile", singleData.get("mobile"));
                    }
                    // With a forward list, the whole intent extras bundle is passed so the search
                    // screen gets the forward data next to the map.
                    if (SelectForwardActivity.hasForwardList(getIntent())) {
                        Bundle bundle = getIntent().getExtras();
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(param);
                        bundle.putSerializable("map", serializableMap);
                        bundle.putBoolean("addFriend", isAddFriend());
                        bundle.putBoolean("lookup", isLookup());

                        // Add-friend mode uses request code 70010, which onActivityResult turns
                        // into closing this screen with RESULT_OK.
                        startActivity(SearchContactsActivity.class, bundle, isAddFriend() ? 70010 : 0);
                    } else {
                        startActivity(SearchContactsActivity.class, param, isAddFriend() ? 70010 : 0);
                    }
                } else {
                    if (!isSms || !TextUtils.equals(companyCode, orgCode)) {
                        searchParams.put("orgCode", orgCode);
                    }

                    searchParams.put("selectEmail", isTargetSet());
                    searchParams.put("addFriend", isAddFriend());
                    searchParams.put("lookup", isLookup());
                    searchParams.put("hideBottom", getIntent().getBooleanExtra("hideBottom", false));

                    if (SelectForwardActivity.hasForwardList(getIntent())) {
                        Bundle bundle = getIntent().getExtras();
                        SerializableMap serializableMap = new SerializableMap();
                        serializableMap.setMap(searchParams);
                        bundle.putSerializable("map", serializableMap);
                        bundle.putBoolean("addFriend", isAddFriend());
                        bundle.putBoolean("lookup", isLookup());
                        bundle.putBoolean("searchGroup", false);

                        startActivity(SearchContactsActivity.class, bundle, isAddFriend() ? 70010 : 0);
                    } else {
                        startActivity(SearchContactsActivity.class, searchParams, isAddFriend() ? 70010 : 0);
                    }
                }
                break;
            // The enterprise row loads every organization; the empty orgCode marks that root
            // level.
            case R.id.message_select_contacts_enterprise_ll:
                orgCode = "";
                mMessage_select_contacts_enterprise_ll.setVisibility(View.GONE);
                message_select_contacts_enterprise_line.setVisibility(View.GONE);
                mMessageSelectContactsAddressLl.setVisibility(View.GONE);
                mMessageSelectContactsDepartmentLl.setVisibility(View.GONE);
                mMessageSelectContactsLine.setVisibility(View.GONE);
                mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                loadAllContacts(true);
                break;
            case R.id.message_select_contacts_address_ll:
                orgCode = companyCode;
                mMessageSelectContactsAddressLl.setVisibility(View.GONE);
                mMessageSelectContactsDepartmentLl.setVisibility(View.GONE);
                mMessageSelectContactsLine.setVisibility(View.GONE);
                mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                mMessage_select_contacts_enterprise_ll.setVisibility(View.GONE);
                message_select_contacts_enterprise_line.setVisibility(View.GONE);
                loadContactsByOrg(true, companyName);
                break;
            case R.id.message_select_contacts_department_ll:
                openDepartment();
                break;
            // Opens the full list of picks under request code 100089; onActivityResult takes back
            // what remains.
            case R.id.message_select_contacts_num_ll:
                if (selectedContacts.size() > 0) {
                    Map<String, Object> paramFinal = new HashMap<>();
                    paramFinal.put("data", selectedContacts);
                    paramFinal.put("group_chat", "group_chat");
                    startActivity(SelectedContactsActivity.class, paramFinal, 100089);
                }
                break;
            case R.id.message_select_contacts_btn:
                // SMS mode refuses more than 30 recipients, e.g. 31 picks show a toast and keep
                // the screen open.
                if (isSms && selectedContacts != null && selectedContacts.size() > 30) {
                    ToastUtils.showLong("群发收件人不能超过30人");
                    break;
                }
                // Email-target mode hands the picks to the injection layer and returns RESULT_OK.
                if (isTargetSet()) {
                    InjectionWrapper.getTempInjection().setSelectUserResultForEmail(selectedContacts);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (isGroupAdd) {
                        if (selectedContacts.size() == 0) {
                            break;
                        }
                        // Any failure reading the group config counts as no approval needed, so
                        // the invite goes straight through.
                        boolean if_conversationPermission = false;
                        try {
                            if_conversationPermission = "1".equals(GroupConfigHelper.INSTANCE.getGroupConfig().getResult().getConversationPermission());
                        } catch (Exception ignore) {
                        }

                        // When approval is on and the user is not the admin, a dialog collects a
                        // reason and onApplyGroupCommit sends the request. adminPhone must be
                        // non-null here, which holds because it is read whenever isGroupAdd is
                        // set.
                        if (if_conversationPermission && !adminPhone.equals(InjectionWrapper.getTempInjection().myIMPhone())) {
                            applyGroupDialog = new DialogApplyGroup();
                            applyGroupDialog.setOnCommitFunc(this::onApplyGroupCommit);
                            applyGroupDialog.onDialogDismissListener(MessageSelectContactsActivity::onDialogDismissed);
                            applyGroupDialog.show(getSupportFragmentManager());
                            break;
                        }

                        showProgressDialog();

                        // The group URI is built from a fixed prefix and suffix around groupId.
                        String imGroupIdUri = "sip:" + "1252000199" + groupId + "@group.im.example";

                        StringBuilder str = new StringBuilder();
                        StringBuilder name = new StringBuilder();
                        // Mobiles and names are joined with commas in the same order, so the two
                        // strings line up entry for entry.
                        for (Map<String, String> selectedContact : selectedContacts) {
                            str.append(selectedContact.get("mobile")).append(",");
                            name.append(selectedContact.get("name")).append(",");
                        }
                        // Removes the trailing comma left by the join loop. The check above ensures
                        // at least one selected contact.
                        str.deleteCharAt(str.length() - 1);
                        name.deleteCharAt(name.length() - 1);
                        IMInterface.inviteGroupMember(adminPhone,
                                imGroupIdUri,
                                str.toString(),
                                name.toString(),
                                false);

                    } else if (isSms) {
                        // SMS mode returns the picks through event 5001 and closes.
                        EventBus.getDefault().post(new CodedArgs(5001, selectedContacts));
                        finish();
                    } else if (isSelectUser) {
                        // With maxSelectNum 5, six picks show a toast and keep the screen open;
                        // zero or -1 means no limit.
                        if (maxSelectNum > 0 && selectedContacts != null && selectedContacts.size() > maxSelectNum) {
                            InjectionWrapper.getTempInjection().showToast(getString(R.string.max_select_contact_num, maxSelectNum));
                            break;
                        }
                        if (selectUserEventCode != Integer.MIN_VALUE) {
                            EventBus.getDefault().post(new CodedArgs(selectUserEventCode, selectedContacts));
                        }
                        InjectionWrapper.getTempInjection().onSelectContactBack(selectedContacts);
                        finish();
                    } else {
                        if (selectedContacts == null || selectedContacts.size() == 0) {

                        } else {

                            Map<String, String> self = null;

                            // Finds the user's own entry by IM phone so it can be dropped; the
                            // loop keeps the last match.
                            for (Map<String, String> selectedContact : selectedContacts) {
                                if (selectedContact.get("mobile").equals(InjectionWrapper.getTempInjection().myIMPhone())) {
                                    self = selectedContact;
                                }
                            }

                            // The own entry is removed only when it isn't the only pick, e.g. [me,
                            // A] becomes [A], while [me] stays as it is.
                            if (self != null) {
                                if (selectedContacts.size() != 1) {
                                    selectedContacts.remove(self);
                                }
                            }

                            // One remaining pick outside single mode starts a one-to-one chat, but
                            // only after the same status check used by lookup; statuses "1" to "5"
                            // open the chat and close this screen.
                            if (!isSingle && selectedContacts.size() == 1) {//创建单聊
                                showProgressDialog();

                                Map<String, String> targetUser = selectedContacts.get(0);

                                InjectionWrapper.getApiInjection().fetchStringValueByKey(targetUser.get("mobile"), new ApiCallback<StringBean>() {
                                    @Override
                                    public void success(StringBean resultBean) {
                                        onLookupResult(resultBean);
                                    }

                                    private void onLookupResult(StringBean statusBean) {
                                        closeProgressDialog();
                                        if ((statusBean != null) &&
                                                (statusBean.getCode() == 200) &&
                                                ("1".equals(statusBean.getResult()) ||
                                                        "2".equals(statusBean.getResult()) ||
                                                        "3".equals(statusBean.getResult()) ||
                                                        "4".equals(statusBean.getResult()) ||
                                                        "5".equals(statusBean.getResult()))
                                        ) {
                                            MessageChatActivity.openPersonChat(MessageSelectContactsActivity.this,
                                                    targetUser.get("mobile"), targetUser.get("name"), targetUser.get("photo"));
                                            finish();
                                        } else if ((statusBean != null) &&
                                                (statusBean.getCode() == 200) &&
                                                "7".equals(statusBean.getResult())) {
                                            InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                        } else {
                                            InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                        }
                                    }

                                    @Override
                                    public void failed(String errorMessage) {
                                        closeProgressDialog();
                                        String message;
                                        if ((errorMessage == null) || TextUtils.isEmpty(errorMessage)) {
                                            message = "没有聊天权限";
                                        } else {
                                            message = errorMessage;
                                        }
                                        InjectionWrapper.getTempInjection().showToast(message);
                                    }
                                });

                            } else {//创建群聊

                                // In single mode the current partner joins the picks, so one new
                                // pick still gives a group of three with the user.
                                if (isSingle) {
                                    selectedContacts.add(singleData);
                                }
                                showProgressDialog();
                                createGroupChat();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Dismisses the reason dialog first and sends the invite 300 ms later on the main handler,
     * after the dialog has closed.
     */
    private Unit onApplyGroupCommit(String text) {
        {
            applyGroupDialog.dialogDismiss();
            MainHandler.getInstance().postDelayed(() -> {
                inviteWithReason(text);
            }, 300);
        }
        return null;
    }

    private void inviteWithReason(String str) {
        sendGroupInvite(str);
    }

    /**
     * Dismiss listener for the reason dialog; closing it without committing does nothing further.
     */
    private static void onDialogDismissed(boolean dismiss, View dialogInterface) {

    }

    /**
     * Loads the user's own department, hiding the shortcut rows as other level loads do.
     */
    private void openDepartment() {
        orgCode = deptCode;
        mMessageSelectContactsAddressLl.setVisibility(View.GONE);
        mMessageSelectContactsDepartmentLl.setVisibility(View.GONE);
        mMessageSelectContactsLine.setVisibility(View.GONE);
        mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
        mMessage_select_contacts_enterprise_ll.setVisibility(View.GONE);
        message_select_contacts_enterprise_line.setVisibility(View.GONE);
        loadContactsByOrg(true, deptName);
    }

    /**
     * Joins the titles with ">" and drops the last one, e.g. ["A","B","C"] gives "A>B>C". The
     * first span covers a title and the ">" after it, the last covers the ">" before it, middle
     * ones both; a single title gets no span. The stack must not be empty, or substring gets -1
     * and throws.
     */
    private SpannableString buildBreadcrumb(List<String> titleStack) {

        String title = "";
        for (String s : titleStack) {
            title = title + s + ">";
        }
        title = title.substring(0, title.length() - 1);
        SpannableString spannableString = new SpannableString(title);

        for (int i = 0; i < titleStack.size(); i++) {
            if (i == 0) {
                if (titleStack.size() != 1) {
                    spannableString.setSpan(new ToastClickableSpan(context, titleStack.get(i)), 0, titleStack.get(i).length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (i == (titleStack.size() - 1)) {
                spannableString.setSpan(new ToastClickableSpan(context, titleStack.get(i)), title.indexOf(titleStack.get(i)) - 1, title.indexOf(titleStack.get(i)) + titleStack.get(i).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannableString.setSpan(new ToastClickableSpan(context, titleStack.get(i)), title.indexOf(titleStack.get(i)) - 1, title.indexOf(titleStack.get(i)) + titleStack.get(i).length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of the hardware back key goes up one level like the header button; key
        // repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回
     * 第一层：返回按钮 finish
     * 其他：返回按钮 返回上一层
     */
    private void goBack() {
        // Besides the top level, add-friend and lookup also close from their first level, since
        // they open straight into the directory and have no recent list to return to.
        if (titleStack.size() == 0 || (titleStack.size() == 1 && (isAddFriend() || isLookup()))) {
            finish();
        } else {
            // The three stacks are popped together, keeping them the same length as loads push
            // them.
            titleStack.remove(titleStack.size() - 1);
            if (orgList != null && orgList.size() != 0) {
                orgList.clear();
            }
            if (personList != null && personList.size() != 0) {
                personList.clear();
            }
            if (orgDataStack != null && orgDataStack.size() != 0) {
                orgDataStack.remove(orgDataStack.size() - 1);
            }
            if (navStack != null && navStack.size() != 0) {
                navStack.remove(navStack.size() - 1);
            }
            try {
                // Back at the top level: rows are cleared, shortcut rows shown again, the list and
                // scroller visibility re-applied for the mode, orgCode reset to the company and
                // recent contacts reloaded.
                if (titleStack.size() == 0) {
                    mMessageSelectContactsRefresh.setEnableLoadMore(false);
                    if (contacts != null && contacts.size() != 0) {
                        contacts.clear();
                    }
                    if (contactsAdapter != null) {
                        contactsAdapter.notifyDataSetChanged();
                    }

                    mMessageSelectContactsTitle.setText("最近联系人");
                    mMessage_select_contacts_enterprise_ll.setVisibility(View.VISIBLE);
                    message_select_contacts_enterprise_line.setVisibility(View.VISIBLE);
                    mMessageSelectContactsAddressLl.setVisibility(View.VISIBLE);
                    mMessageSelectContactsDepartmentLl.setVisibility(View.VISIBLE);
                    mMessageSelectContactsLine.setVisibility(View.VISIBLE);
                    if (isSms) {
                        mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                        mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                    } else {
                        mMessageSelectContactsRecyclerview.setVisibility(View.VISIBLE);
                        mMessageSelectContactsRefreshHsv.setVisibility(View.VISIBLE);
                    }

                    if (isTargetSet()) {
                        mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                        mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                    }
                    if (isForwardMode()) {
                        mMessageSelectContactsRecyclerview.setVisibility(View.GONE);
                        mMessageSelectContactsRefreshHsv.setVisibility(View.GONE);
                        mMessageSelectContactsDepartmentLine.setVisibility(View.VISIBLE);
                        mMessageSelectContactsBottomFl.setVisibility(View.GONE);
                    }
                    orgCode = companyCode;
                    loadRecentContacts();
                } else {
                    // A deeper level is restored from the cached data: a "type" key in the top nav
                    // entry means organization rows, otherwise person rows, and orgCode is set
                    // back to that level's key.
                    Map<String, String> data = navStack.get(navStack.size() - 1);
                    mMessageSelectContactsTitle.setText(buildBreadcrumb(titleStack));
                    if (ToolsUtils.notIsEmpty(data.get("type"))) {
                        for (Map.Entry<String, Object> item : orgDataStack.get(orgDataStack.size() - 1).entrySet()) {
                            orgCode = item.getKey();
                            List<ContactOrgInfo> orgInfoList = (List<ContactOrgInfo>) item.getValue();
                            this.orgList.addAll(orgInfoList);
                            showOrgList(orgInfoList);
                        }
                    } else {
                        for (Map.Entry<String, Object> item : orgDataStack.get(orgDataStack.size() - 1).entrySet()) {
                            orgCode = item.getKey();
                            List<ContactPersonInfo.DataBean> orgInfoList = (List<ContactPersonInfo.DataBean>) item.getValue();
                            this.personList.addAll(orgInfoList);
                            showPersonList(orgInfoList);
                        }
                    }
                }
            } catch (Throwable ignore) {
                finish();
            }
        }
    }

    /**
     * A breadcrumb segment that shows its own title as a toast when tapped and draws without an
     * underline.
     */
    static class ToastClickableSpan extends ClickableSpan {

        private String toastText;

        public ToastClickableSpan(Context context, String text) {
            this.toastText = text;
        }

        @Override
        public void onClick(View widget) {
            InjectionWrapper.getTempInjection().showToast(toastText);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

            ds.setUnderlineText(false);

        }
    }

    /**
     * Hands a forward to SelectForwardActivity.forwardToTargets for one person; in this class it
     * is called from the pool thread in the row click handler.
     */
    public void forwardContacts(final String mobile, final String name, final String photo,
                                final String myPhone, final String myName, final String myPhoto,
                                final String conversationId,
                                final ArrayList<ForwardBean> forwardList,
                                final String logUUID, final String logAudioPath,
                                final String logExpire) {

        SelectForwardActivity.forwardToTargets(mobile, name, photo,
                myPhone, myName, myPhoto, conversationId, forwardList, getSupportFragmentManager(), logUUID, logAudioPath, logExpire, true);

    }

    /**
     * Builds a group from the picks: their mobiles, comma-joined mobiles and names, and a name
     * made of the user's name and each pick's name followed by "、". The picks must not be empty,
     * or the substring calls get -1 and throw.
     */
    private void createGroupChat() {
        groupCreating = true;//创建中
        String uid = ToolsUtils.getUUID();
        String groupName = InjectionWrapper.getTempInjection().myName() + "、";
        List<String> phones = new ArrayList<>();
        String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
        String myName = InjectionWrapper.getTempInjection().myName();
        String tip = "";
        String names = "";
        for (int i = 0; i < selectedContacts.size(); i++) {
            String mobile = selectedContacts.get(i).get("mobile");
            phones.add(mobile);
            tip += selectedContacts.get(i).get("mobile") + ",";
            names += selectedContacts.get(i).get("name") + ",";
            groupName += selectedContacts.get(i).get("name") + "、";
        }

        // A name over 15 characters is cut to 15 and can end in "、"; a shorter one loses its
        // trailing "、", e.g. "Li、Wang、Zhao、" becomes "Li、Wang、Zhao".
        if (groupName.length() > 15) {
            groupName = groupName.substring(0, 15);
        } else {
            groupName = groupName.substring(0, groupName.length() - 1);
        }
        int resultCode = IMInterface.createGroupChat(phones, groupName, null, tip.substring(0, tip.length() - 1), names.substring(0, names.length() - 1),
                "sip:" + "1252000199" + "@group.im.example", 1, myPhone, myName, 1005, false);
        handleImLogin(resultCode);
    }

    /**
     * Only a result equal to RESULT_OK marks the IM login as done and calls autoLoginIm; any other
     * code is ignored.
     */
    private void handleImLogin(int resultCode) {
        if (resultCode == RESULT_OK) {
            try {
                ToolsUtils.isImLoginSuccess = true;
                autoLoginIm();

                return;
            } catch (Exception ex) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the friend-request or search screen is passed on and closes this
        // screen.
        if (requestCode == 70010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        // The selection screen returns its request code as the result code, with the remaining
        // selection in the result's map.
        if (requestCode == 100089 && resultCode == requestCode && data != null) {
            List<Map<String, String>> datas = null;
            SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("map");
            if (serializableMap != null) {
                datas = (List<Map<String, String>>) serializableMap.getMap().get("data");
            }
            // The returned picks replace the current ones; row flags are not recomputed here.
            if (datas != null) {
                selectedContacts.clear();
                selectedContacts.addAll(datas);
                selectedAdapter.notifyDataSetChanged();
                contactsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 加载部门成员
     */
    private void loadContactsByOrg(boolean isShowLoadDialog, final String title) {
        if (isShowLoadDialog) {
            showProgressDialog();
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("orgCode", orgCode);
        ApiCallback<ContactPersonListAll> callback = new ApiCallback<ContactPersonListAll>() {
            @Override
            public void success(ContactPersonListAll resultBean) {
                this.handleOrgMembers(resultBean);
            }

            private void handleOrgMembers(ContactPersonListAll result) {
                closeProgressDialog();
                mMessageSelectContactsRefresh.finishRefresh();
                if (result == null || result.getResult() == null || result.getResult().size() == 0) {
                    InjectionWrapper.getTempInjection().showToast("没有数据");
                } else {
                    mMessageSelectContactsRefresh.setEnableLoadMore(false);

                    Map<String, String> orgParams = new HashMap<>();
                    // orgCode is read again when the reply arrives, so the nav entry and cache use
                    // whatever the field holds then.
                    orgParams.put("orgCode", orgCode);
                    orgParams.put("flag", "false");
                    // This entry has no "type" key, which makes goBack restore this level as
                    // person rows.
                    navStack.add(orgParams);

                    Map<String, Object> orgDataParams = new HashMap<>();
                    orgDataParams.put(orgCode, result.getResult());
                    orgDataStack.add(orgDataParams);

                    if (personList != null) {
                        personList.clear();
                    }
                    personList.addAll(result.getResult());

                    if (personList != null && personList.size() != 0) {
                        showPersonList(personList);
                    }
                    titleStack.add(title);
                    mMessageSelectContactsTitle.setText(buildBreadcrumb(titleStack));
                    mMessageSelectContactsRefresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void failed(String errorMessage) {
                try {
                    closeProgressDialog();
                    if (mMessageSelectContactsRefresh != null) {
                        mMessageSelectContactsRefresh.finishRefresh();
                        mMessageSelectContactsRefresh.finishLoadMore();
                    }
                    InjectionWrapper.getTempInjection().showToast("服务器异常");
                } catch (Exception exception) {

                }
            }
        };

        // Add-friend mode uses the full-list request; every other mode uses the request by key.
        if (isAddFriend()) {
            InjectionWrapper.getApiInjection().getContactPersonListAll(orgCode, callback);
        } else {
            InjectionWrapper.getApiInjection().getContactPersonListAllByKey(orgCode, callback);
        }
    }

    /**
     * 加载所有部门
     */
    private void loadAllContacts(boolean isShowLoadDialog) {
        if (isShowLoadDialog) {
            showProgressDialog();
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orgCode", "");
        InjectionWrapper.getApiInjection().getContactPersonListAll("", new ApiCallback<ContactPersonListAll>() {
            @Override
            public void success(ContactPersonListAll resultBean) {
                this.handleAllContacts(resultBean);
            }

            private void handleAllContacts(ContactPersonListAll result) {
                closeProgressDialog();
                mMessageSelectContactsRefresh.finishRefresh();
                if (result != null && result.getResult() != null) {
                    // Each reply entry is turned into an organization holding only its code and
                    // name.
                    for (ContactPersonInfo.DataBean dataBean : result.getResult()) {
                        ContactOrgInfo orgInfo = new ContactOrgInfo();
                        orgInfo.setOrgCode(dataBean.getOrgCode());
                        orgInfo.setOrgName(dataBean.getOrgName());
                        orgList.add(orgInfo);
                    }
                }
                // rootTitle is pushed even when the result is null or empty, together with a nav
                // entry marked as an org level and a copy of the org list, so goBack can restore it.
                Map<String, String> rootNav = new HashMap<>();
                rootNav.put("type", "1");
                navStack.add(rootNav);
                Map<String, Object> rootData = new HashMap<>();
                rootData.put("", new ArrayList<>(orgList));
                orgDataStack.add(rootData);
                titleStack.add(rootTitle);
                mMessageSelectContactsTitle.setText(buildBreadcrumb(titleStack));
                if (orgList != null && orgList.size() != 0) {
                    showOrgList(orgList);
                }
            }

            @Override
            public void failed(String errorMessage) {
                try {
                    closeProgressDialog();
                    if (mMessageSelectContactsRefresh != null) {
                        mMessageSelectContactsRefresh.finishRefresh();
                        mMessageSelectContactsRefresh.finishLoadMore();
                    }
                    InjectionWrapper.getTempInjection().showToast("服务器异常");
                } catch (Exception exception) {

                }
            }
        });
    }

    /**
     * Sends an approval request to the given mobile with a payload of the form {"groupVerify":
     * {...}}, holding inviter, invitee, orgName under "groupOwner", eemial under "groupContent",
     * groupName and an invite type of 1, then closes the screen 100 ms later. If building the JSON
     * fails the dialog is closed, but the request is still sent with whatever was built.
     */
    private void sendGroupVerifyApply(String mobile, String name, String orgName, String eemial, String groupName) {
        String myName = InjectionWrapper.getTempInjection().myName();
        String photo = InjectionWrapper.getTempInjection().myPhoto();
        String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
        JSONObject apply = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("onInviter", myName);
            params.put("inviteer", name);
            params.put("groupOwner", orgName);
            params.put("inviteType", 1);
            params.put("groupContent", eemial);
            params.put("groupName", groupName);
            apply.put("groupVerify", params);

        } catch (JSONException e) {
            closeProgressDialog();
            e.printStackTrace();
        }
        IMInterface.sendApplyGroup(mobile, 1, myName, photo, "", "", apply);
        MainHandler.getInstance().postDelayed(this::finish, 100);
    }

    /**
     * 在后台线程查找群主，并向其发送入群验证申请
     */
    public void applyGroupInvite(Context context, String name, String email, String groupName, String groupDomain) {
        LocalThreadPools.getInstance(context).execute(() -> {
            applyGroupInviteQueue(context, name, email, groupName, groupDomain);
        });
    }

    //子线程方法执行
    private void applyGroupInviteQueue(Context context, String name, String email, String groupName, String groupDomain) {
        // The email parameter holds the group id passed from sendGroupInvite, which
        // queryGroupMembersListASC uses to read the members.
        MessageRepository repository = MessageRepository.getInstance(context);
        List<GroupMembers> dataBeans = null;
        dataBeans = repository.queryGroupMembersListASC(email);
        // With no stored members there is no owner to ask, so the progress dialog is closed and
        // nothing is sent.
        if (dataBeans == null || dataBeans.size() == 0) {
            closeProgressDialog();
            return;
        }
        GroupChatMemberBean itemBean = null;
        for (GroupMembers datum : dataBeans) {
            // The first member whose group role is 1 is taken as the owner; names and avatar come
            // from the stored contact and fall back to empty strings when none exists.
            if (datum.getGroupRole() == 1) {
                itemBean = new GroupChatMemberBean();
                itemBean.setName(datum.getGroupUserName());
                ContactsPeople one = repository.queryContactsPeopleSync(datum.getUid());
                itemBean.setReal_name(one == null ? "" : one.getUserName());
                itemBean.setUserId(datum.getUid());
                itemBean.setAvatarUrl(one != null ? one.getUserAvatar() : "");
                itemBean.setImUID(datum.getGroupId());
                itemBean.setRole(true);
                break;
            }
        }
        // The owner's user id becomes the recipient and the owner's name the "groupOwner" value;
        // with no owner found only the progress dialog is closed.
        if (itemBean != null) {
            sendGroupVerifyApply(itemBean.getUserId(), name, itemBean.getName(), groupName, groupDomain);
        } else {
            closeProgressDialog();
        }
    }

    /**
     * Fills the injected invite parameters with the picks as JSON of userId, userName and avatar
     * plus the reason, and sends them; the selection must not be empty, since the success path
     * reads its last entry.
     */
    private void sendGroupInvite(String reason) {
        AddGroupInviteParam result = InjectionWrapper.getTempInjection().getAddGroupInviteParam();
        List<Map> personList = new ArrayList<>();
        for (Map selectedContact : selectedContacts) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", (String) selectedContact.get("mobile"));
            map.put("userName", (String) selectedContact.get("name"));
            map.put("avatar", (String) selectedContact.get("photo"));
            personList.add(map);
        }
        result.setInvitedPersons(GsonUtils.toJson(personList));
        result.setInviteReason(reason);
        showProgressDialog();
        InjectionWrapper.getApiInjection().addGroupInvite(result, new ApiCallback<StringBean>() {
            @Override
            public void success(StringBean resultBean) {
                handleInviteResult(resultBean);
            }

            // On success the progress dialog stays open; applyGroupInviteQueue closes it when no
            // owner is found, and otherwise the screen closes after the approval request is sent.
            private void handleInviteResult(StringBean bean) {
                ToastUtils.showLong("成员邀请已发送");
                applyGroupInvite(MessageSelectContactsActivity.this,
                        (String) personList.get(personList.size() - 1).get("userName"),
                        groupId,
                        reason, result.getConversationName());

            }

            @Override
            public void failed(String errorMessage) {
                // A failure closes the progress dialog and shows the server's message only when
                // one is given.
                closeProgressDialog();
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.showLong(errorMessage);
                }
            }
        });
    }

}
