/*
 * A contact search screen that searches staff by name and, depending on how it was launched, lets
 * the user tick contacts, add friends, check chat permission, or forward a message. initViews
 * reads the launch intent and its "map" extra into mode flags, wires the refresh layout, search
 * box and SelectContactsAdapter, and the keyboard search action starts loadContacts. Each server
 * page is added to personInfoList and the whole contactList of row maps is rebuilt from it,
 * keeping ticked rows ticked. Taps change the shared selectedContacts list, which is posted
 * through EventBus as a sticky CodedArgs 1002 when the user leaves; onMessageEvent closes the
 * screen on codes 4002 and 4013.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.privatia.imsdk.data.group.AtExtra;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.view.ForwardBackDialog;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.adapter.SelectContactsAdapter;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonList;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.listener.ItemClickListener;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索所有联系人的界面
 */
public class SearchContactsAllActivity extends BaseActivity {
    private Context context;
    private SelectContactsAdapter adapter;
    /**
     * Row maps with string keys ("name", "mobile", "flag" and so on) that the adapter shows; each
     * successful page clears and rebuilds this list from personInfoList, and item click positions
     * index into it.
     */
    private List<Map<String, String>> contactList;
    /**
     * Raw server rows from every page loaded for the current query; page 1 replaces its contents
     * and later pages append, so contactList can be rebuilt in full.
     */
    private List<ContactPersonInfo.DataBean> personInfoList;

    @BindView(R2.id.mMessageSearchContactsRecyclerview)
    RecyclerView mMessageSearchContactsRecyclerview;

    @BindView(R2.id.mMessageSearchEt)
    EditText mMessageSearchEt;
    @BindView(R2.id.mMessageSearchEtCloseImg)
    ImageView mMessageSearchEtCloseImg;
    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;

    @BindView(R2.id.mMessageSearchContactsRefresh)
    SmartRefreshLayout mMessageSearchContactsRefresh;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.mNewHeadBack)
    ImageView mNewHeadBack;
    @BindView(R2.id.mNewHeadLeftTv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.mNewHeadTitle)
    TextView mNewHeadTitle;
    @BindView(R2.id.mNewHeadRightTv)
    TextView mNewHeadRightTv;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.cl_bottom_selected)
    View clBottomSelected;

    /**
     * pageNum is 1-based. Refresh and keyboard search reset it to 1 and load-more adds one to it.
     * A later page that comes back empty or fails moves it back by one.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * showMode is kept as the string "true" or "false" and copied into every row's "show" key;
     * lookup mode forces "false".
     */
    private String orgCode, showMode = "true", mobile, groupId;
    private boolean selectEmail = false, isGroupAdd = false, isSingle = false, removeSearch = false;
    /**
     * Ticked contacts as maps of photo, name, mobile and email. It comes from the "data" map entry
     * when "isSelected" is set, row taps add to it or remove from it, and it is posted on exit.
     */
    private List<Map<String, String>> selectedContacts;
    private Map<String, Object> paramMap;
    /**
     * In removeSearch mode this text is put into the hidden search box and searched at once.
     */
    private String filterText = "";
    /**
     * When true, a 4013 event shows ForwardBackDialog before closing, so the user can jump into
     * the conversation.
     */
    private boolean forwardMode = false;
    private MessageRepository messageRepository;
    /**
     * Written on a pool thread in forwardContact and read on the main thread in the 4013 dialog
     * callback, hence volatile.
     */
    private volatile MessageList conversation;

    /**
     * The intent's boolean "addFriend" extra wins when it is true. Otherwise the value comes from
     * paramMap, which initViews fills from the "map" extra, so this must not run before initViews.
     * It is called again on each tap and for each row built.
     */
    private boolean isAddFriendMode() {
        boolean addFriend = getIntent().getBooleanExtra("addFriend", false);
        if (!addFriend) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SerializableMap serializableMap = (SerializableMap) bundle.get("map");
                if (serializableMap != null) {
                    // The check uses the paramMap field, not serializableMap; both hold the same
                    // entries once initViews has run.
                    if (paramMap.containsKey("addFriend"))
                        addFriend = ((boolean) paramMap.get("addFriend"));
                }
            }
        }
        return addFriend;
    }

    /**
     * Same lookup order as isAddFriendMode, with the "lookup" intent extra and the "lookup" map
     * key.
     */
    private boolean isLookupMode() {
        boolean lookupMode = getIntent().getBooleanExtra("lookup", false);
        if (!lookupMode) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                SerializableMap serializableMap = (SerializableMap) bundle.get("map");
                if (serializableMap != null) {
                    if (paramMap.containsKey("lookup"))
                        lookupMode = ((boolean) paramMap.get("lookup"));
                }
            }
        }
        return lookupMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 70010 is the request code given to AddFriendRequestActivity.launchByStatus by the add
        // button. On success this screen passes RESULT_OK on to its own caller and closes.
        if (requestCode == 70010 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_search_contacts);
        // Binding must happen before any @BindView field is used below.
        ButterKnife.bind(this);
        context = SearchContactsAllActivity.this;
        contactList = new ArrayList<>();
        personInfoList = new ArrayList<>();
        messageRepository = MessageRepository.getInstance(context);

        tv_empty_tip.setText("暂无搜索结果");

        mNewHeadRightTv.setTextColor(getResources().getColor(R.color.white));
        Bundle bundle = getIntent().getExtras();
        // Defaults come from SelectForwardActivity's intent helpers first; entries in the "map"
        // extra below can then override showMode and orgCode.
        showMode = SelectForwardActivity.getShowText(getIntent());
        forwardMode = SelectForwardActivity.getShowBack(getIntent());
        orgCode = SelectForwardActivity.getSerializableString(getIntent(), "orgCode", "");
        if (bundle != null) {
            SerializableMap serializableMap = (SerializableMap) bundle.get("map");
            if (serializableMap != null) {
                paramMap = serializableMap.getMap();
                if (paramMap.containsKey("selectEmail"))
                    selectEmail = (boolean) paramMap.get("selectEmail");
                // groupId is only read together with a true-or-false isGroupAdd entry, and mobile
                // only together with isSingle.
                if (paramMap.containsKey("isGroupAdd")) {
                    isGroupAdd = (boolean) paramMap.get("isGroupAdd");
                    groupId = (String) paramMap.get("groupId");
                }
                if (paramMap.containsKey("isSingle")) {
                    isSingle = (boolean) paramMap.get("isSingle");
                    mobile = (String) paramMap.get("mobile");
                }
                // When "isSelected" is present, the "data" entry supplies the ticked list and any
                // "show" entry is ignored. Otherwise "show" may override showMode and
                // selectedContacts stays as it was.
                if (ToolsUtils.notIsEmpty(paramMap.get("isSelected"))) {
                    if (ToolsUtils.notIsEmpty(paramMap.get("orgCode"))) {
                        orgCode = (String) paramMap.get("orgCode");
                    }
                    selectedContacts = (List<Map<String, String>>) paramMap.get("data");
                } else {
                    if (ToolsUtils.notIsEmpty(paramMap.get("show")))
                        showMode = (String) paramMap.get("show");
                    if (ToolsUtils.notIsEmpty(paramMap.get("orgCode"))) {
                        orgCode = (String) paramMap.get("orgCode");
                    }
                }
                if (paramMap.containsKey("removeSearch")) {
                    removeSearch = (boolean) paramMap.get("removeSearch");
                }
                if (paramMap.containsKey("filter")) {
                    filterText = (String) paramMap.get("filter");
                }
            }
        }

        mNewHeadBack.setVisibility(View.VISIBLE);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("更多联系人");

        mNewHeadRightTv.setVisibility(View.GONE);
        boolean isAddFriendMode = isAddFriendMode();
        if (isAddFriendMode) {
            mNewHeadRightTv.setVisibility(View.GONE);
            clBottomSelected.setVisibility(View.GONE);
        }
        if (isLookupMode()) {
            mNewHeadRightTv.setVisibility(View.GONE);
            // This runs after the map values are read, so lookup mode always forces showMode to
            // "false".
            showMode = "false";
        }

        mNewHeadRightTv.setEnabled(false);

        // Pull-to-refresh is on from the start, but load-more stays off until a page with rows
        // comes back in loadContacts.
        mMessageSearchContactsRefresh.setEnableRefresh(true);
        mMessageSearchContactsRefresh.setEnableAutoLoadMore(false);
        mMessageSearchContactsRefresh.setEnableLoadMore(false);
        mMessageSearchContactsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads page 1 without a progress dialog.
                pageNum = 1;
                loadContacts(false);
            }
        });
        mMessageSearchContactsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; if that page turns out empty or fails, loadContacts
                // moves pageNum back.
                pageNum++;
                loadContacts(false);
            }
        });

        // The click handler picks its action from the tapped view and the active mode: the add
        // button, add-friend, lookup, forwarding, or else ticking.
        adapter = new SelectContactsAdapter(isAddFriendMode, context, contactList, new ItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                // Any exception thrown in the handler is caught and dropped, so a tap that fails
                // simply does nothing.
                try {
                    Map<String, String> personInfo = contactList.get(position);
                    int i = view.getId();
                    if (i == R.id.v_add) {
                        // CanChatFlag "1" opens the chat straight away. Any other value opens the
                        // friend request screen, whose result comes back in onActivityResult.
                        if ("1".equals(personInfo.get("CanChatFlag"))) {//好友关系
                            MessageChatActivity.openPersonChat(getApplicationContext(),
                                    personInfo.get("mobile"),
                                    personInfo.get("name"),
                                    personInfo.get("photo"));
                        } else {
                            AddFriendRequestActivity.launchByStatus(SearchContactsAllActivity.this,
                                    personInfo.get("staffCode"),
                                    personInfo.get("photo"),
                                    personInfo.get("name"),
                                    personInfo.get("party"),
                                    personInfo.get("position"),
                                    personInfo.get("CanChatFlag"), 70010);
                        }
                    } else if (i == R.id.item_select_contacts_root) {
                        // When emails are being picked, a contact without an email can't be
                        // chosen, and a toast explains why.
                        if (selectEmail && TextUtils.isEmpty(personInfo.get("email"))) {
                            InjectionWrapper.getTempInjection().showToast("该联系人未填email");
                            return;
                        }
                        if (isAddFriendMode()) {
                            // In add-friend mode, VIP users go straight to chat and others go to
                            // the member info page.
                            if (InjectionWrapper.getTempInjection().getVip()) {
                                MessageChatActivity.openPersonChat(SearchContactsAllActivity.this,
                                        personInfo.get("mobile"),
                                        personInfo.get("name"),
                                        personInfo.get("photo"));
                            } else {
                                MemberInfoActivity.startWithIds(SearchContactsAllActivity.this,
                                        personInfo.get("photo"),
                                        personInfo.get("name"),
                                        personInfo.get("mobile"), "", personInfo.get("id"));
                            }
                        } else if (isLookupMode()) {
                            // Lookup mode asks the server about this mobile first; the progress
                            // dialog is closed in both callbacks.
                            showProgressDialog();
                            InjectionWrapper.getApiInjection().fetchStringValueByKey(personInfo.get("mobile"), new ApiCallback<StringBean>() {

                                @Override
                                public void success(StringBean bz) {
                                    closeProgressDialog();
                                    if (bz != null && bz.getCode() == 200) {
                                        // Only results "1" to "5" with code 200 open the chat
                                        // silently. Result "7" shows its own toast, and every
                                        // other result or code shows the VIP toast.
                                        if ("1".equals(bz.getResult()) || "2".equals(bz.getResult()) || "3".equals(bz.getResult()) || "4".equals(bz.getResult()) || "5".equals(bz.getResult())) {
                                            MessageChatActivity.openPersonChatSilently(SearchContactsAllActivity.this,
                                                    personInfo.get("mobile"),
                                                    personInfo.get("name"),
                                                    personInfo.get("photo"));
                                        } else if ("7".equals(bz.getResult())) {
                                            InjectionWrapper.getTempInjection().showToast("该人员组织暂未开通MOA3.0使用权限，无法发送消息");
                                        } else
                                            InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                    } else {
                                        InjectionWrapper.getTempInjection().showToast("无法直接向VIP用户发送消息");
                                    }
                                }

                                @Override
                                public void failed(String msg) {
                                    closeProgressDialog();
                                    // A missing or empty failure message is replaced with a
                                    // default text before the toast.
                                    if (msg == null || TextUtils.isEmpty(msg)) {
                                        msg = "没有聊天权限";
                                    }
                                    InjectionWrapper.getTempInjection().showToast(msg);
                                }
                            });
                        } else {
                            // In plain selection mode, a row can be used only if its canChat is
                            // "true" or the current user is VIP.
                            if (!"true".equals(personInfo.get("canChat")) && !InjectionWrapper.getTempInjection().getVip()) {
                                InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                            } else {
                                // When the intent carries a forward list, a tap forwards to this
                                // contact and leaves the row unticked.
                                if (SelectForwardActivity.hasForwardList(getIntent())) {
                                    forwardContact(personInfo);
                                    return;
                                }
                                // Boolean.valueOf(null) is false, so a row with no flag becomes
                                // "true" on its first tap.
                                Boolean flag = Boolean.valueOf(personInfo.get("flag"));
                                personInfo.put("flag", String.valueOf(!flag));
                                adapter.notifyItemChanged(position);
                                if (Boolean.parseBoolean(personInfo.get("flag"))) {
                                    // A new map with four fields is stored, so later changes to
                                    // the row map don't touch the selection.
                                    Map<String, String> item = new HashMap<String, String>();
                                    item.put("photo", personInfo.get("photo"));
                                    item.put("name", personInfo.get("name"));
                                    item.put("mobile", personInfo.get("mobile"));
                                    item.put("email", personInfo.get("email"));
                                    selectedContacts.add(item);
                                } else {
                                    if (selectedContacts != null && selectedContacts.size() != 0) {
                                        Map<String, String> deleteItem = null;
                                        // Entries are matched by mobile. If several share a
                                        // mobile, only the last match is removed on this tap.
                                        for (Map<String, String> item : selectedContacts) {
                                            if (item.get("mobile").equals(personInfo.get("mobile"))) {
                                                deleteItem = item;
                                            }
                                        }
                                        if (deleteItem != null) {
                                            selectedContacts.remove(deleteItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // Group mode wins over single mode; setMobileCheck is only used when isGroupAdd is false.
        if (isGroupAdd) {
            adapter.setGroupMode(isGroupAdd, groupId);
        } else {
            if (isSingle)
                adapter.setMobileCheck(isSingle, mobile);
        }
        mMessageSearchContactsRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mMessageSearchContactsRecyclerview.setAdapter(adapter);

        // Every edit to the box goes through filterEmoji, so emoji can't get into a query.
        mMessageSearchEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend)});
        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s2 is the text before the edit point and s3 is the last count characters. For
                // text inserted at the end, s3 is the inserted text.
                String s2 = s.toString().substring(0, start);
                String s3 = s.toString().substring(s.length() - count);
                // A 13-character insert with spaces at indexes 3 and 8, such as "123 4567 8901",
                // is stored as "12345678901" and the cursor moves to the end. The new text has no
                // such spaces, so calling setText here does not fire this again.
                if (s3.length() == 13 && " ".equals(s3.substring(3, 4)) && " ".equals(s3.substring(8, 9))) {
                    /*如果点击了联想出来的内容，并且只有空格被去掉，就去找一个规律 + 0 + " " 所以 长度13就把空去掉*/
                    mMessageSearchEt.setText(s2 + s3.replaceAll(" ", ""));
                    mMessageSearchEt.setSelection(mMessageSearchEt.getText().toString().length());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = mMessageSearchEt.getText().toString();
                // The clear icon shows only while the box holds text.
                mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            }
        });
        mMessageSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // The keyboard search action restarts at page 1 with a progress dialog and
                    // hides the keyboard. Returning true consumes the action.
                    case EditorInfo.IME_ACTION_SEARCH:
                        pageNum = 1;
                        loadContacts(true);
                        KeyboardUtils.hideSoftInput(mMessageSearchEt);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // In removeSearch mode the search bar is hidden and filterText is searched straight away.
        if (removeSearch) {
            llSearch.setVisibility(View.GONE);
            mMessageSearchEt.setText(filterText);
            loadContacts(true);
        }
    }

    //过滤掉emoj表情
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This follows the InputFilter contract: returning null keeps the typed text as it is, and
        // returning a string puts that string in its place. Here the emoji are removed from the
        // insert and a toast is shown.
        Matcher matcher = EmojiManager.emoji.matcher(source);
        if (matcher.find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    //加载联系人数据
    private void loadContacts(boolean showDialog) {
        try {
            String searchName = mMessageSearchEt.getText().toString().trim();
            // With an empty query no request is sent, and only the empty view is updated from the
            // current results.
            if (!ToolsUtils.notIsEmpty(searchName)) {
                sms_group_send_empty_root.setVisibility(personInfoList.size() > 0 ? View.GONE : View.VISIBLE);
                return;
            }
            if (showDialog)
                showProgressDialog();
            // The page is saved locally so the callback knows which page it answers, even if
            // pageNum has moved since the request.
            int page = this.pageNum;
            TreeMap<String, Object> map = new TreeMap<>();
            if (ToolsUtils.notIsEmpty(orgCode)) map.put("orgCode", "");
            map.put("staffName", searchName);
            map.put("pageNum", page);
            map.put("pageSize", pageSize);
            ApiCallback mApiCallback = new ApiCallback<ContactPersonList>() {

                @Override
                public void success(ContactPersonList contactPerson) {
                    closeProgressDialog();
                    List<ContactPersonInfo.DataBean> contactRows = contactPerson.getResult().getRows();
                    // With no rows, both spinners stop. Page 1 clears the list. A later page moves
                    // pageNum back only if no newer request has changed it: if page 3 comes back
                    // empty, pageNum goes from 3 to 2, so the next load-more asks for 3 again.
                    if (contactRows == null || contactRows.isEmpty()) {
                        mMessageSearchContactsRefresh.finishRefresh();
                        mMessageSearchContactsRefresh.finishLoadMore();
                        if (page == 1) {
                            personInfoList.clear();
                            contactList.clear();
                            adapter.notifyDataSetChanged();
                        } else if (pageNum == page) {
                            pageNum--;
                        }
                    }
                    if (contactRows != null) {
                        if (contactPerson.getResult().getRows().size() > 0) {
                            mMessageSearchContactsRefresh.setEnableLoadMore(true);
                            int total = contactPerson.getResult().getTotal();
                            // Page 1 replaces the rows stored so far, and later pages are
                            // appended.
                            if (page == 1) {
                                if (personInfoList != null) {
                                    personInfoList.clear();
                                }
                                mMessageSearchContactsRefresh.finishRefresh();
                            } else {
                                mMessageSearchContactsRefresh.finishLoadMore();
                            }
                            personInfoList.addAll(contactPerson.getResult().getRows());
                            //选中改变并不会每次清除，所以需要记录一份
                            List<Map<String, String>> choosedContactList = new ArrayList<>();
                            if (contactList != null && contactList.size() != 0) {
                                for (Map<String, String> person : contactList) {
                                    if (TextUtils.equals("true", person.get("flag"))) {
                                        choosedContactList.add(person);
                                    }
                                }
                                contactList.clear();
                            }
                            // Every row of every loaded page is rebuilt. Each starts unticked and
                            // is ticked again by the two checks below.
                            for (ContactPersonInfo.DataBean dataBean : personInfoList) {
                                String party = dataBean.getSupporterDept();
                                Map<String, String> personInfo = new HashMap<String, String>();
                                personInfo.put("type", "2");
                                personInfo.put("show", showMode);
                                personInfo.put("flag", "false");
                                personInfo.put("id", String.valueOf(dataBean.getId()));
                                personInfo.put("staffCode", dataBean.getStaffCode());
                                if (ToolsUtils.notIsEmpty(dataBean.getPreferredMobile())) {
                                    personInfo.put("mobile", dataBean.getPreferredMobile());
                                }
                                // The name gets the last '>' segment of the department: "A>B>C"
                                // becomes "Name（C）". With no '>', lastIndexOf gives -1 and the
                                // whole department is used. Add-friend and lookup modes show the
                                // bare name.
                                if (ToolsUtils.notIsEmpty(party) && ToolsUtils.notIsEmpty(dataBean.getStaffName())) {
                                    if (isAddFriendMode() || isLookupMode()) {
                                        personInfo.put("name", dataBean.getStaffName());
                                    } else {
                                        personInfo.put("name", dataBean.getStaffName() + "（" + party.substring(party.lastIndexOf(">") + 1) + "）");
                                    }
                                } else {
                                    if (ToolsUtils.notIsEmpty(dataBean.getStaffName())) {
                                        personInfo.put("name", dataBean.getStaffName());
                                    }
                                }
                                // real_name always holds the bare staff name, and forwardContact
                                // uses it as the display name.
                                if (ToolsUtils.notIsEmpty(dataBean.getStaffName())) {
                                    personInfo.put("real_name", dataBean.getStaffName());
                                }

                                // The sub avatar is used first, then the staff image; with
                                // neither, the row has no "photo".
                                if (ToolsUtils.notIsEmpty(dataBean.getSubAvatar())) {
                                    personInfo.put("photo", dataBean.getSubAvatar());
                                } else {
                                    if (ToolsUtils.notIsEmpty(dataBean.getStaffImage())) {
                                        personInfo.put("photo", dataBean.getStaffImage());
                                    }
                                }
                                if (ToolsUtils.notIsEmpty(dataBean.getEmail())) {
                                    personInfo.put("email", dataBean.getEmail());
                                }
                                if (ToolsUtils.notIsEmpty(dataBean.getShowPhoneFlag())) {
                                    personInfo.put("isShowPhone", dataBean.getShowPhoneFlag());
                                }
                                if (ToolsUtils.notIsEmpty(dataBean.convertCanChatFlag())) {
                                    personInfo.put("CanChatFlag", dataBean.convertCanChatFlag());
                                }

                                if (ToolsUtils.notIsEmpty(dataBean.getPositionName())) {
                                    personInfo.put("position", dataBean.getPositionName());
                                }
                                if (ToolsUtils.notIsEmpty(dataBean.getReligion())) {
                                    personInfo.put("party", dataBean.getReligion());
                                }

                                personInfo.put("canChat", dataBean.canChat() ? "true" : "false");
                                // A row is ticked if its mobile matches one in selectedContacts;
                                // rows with no mobile match entries that also have none.
                                if (selectedContacts != null && selectedContacts.size() != 0) {
                                    for (Map<String, String> contactItem : selectedContacts) {
                                        if (TextUtils.equals(contactItem.get("mobile"), personInfo.get("mobile")))
                                            personInfo.put("flag", "true");
                                    }
                                }

                                //如果选过，遍历，把判斷的東西put進去
                                for (Map<String, String> person : choosedContactList) {
                                    if (TextUtils.equals(person.get("mobile"), personInfo.get("mobile"))
                                            && TextUtils.equals(person.get("name"), personInfo.get("name"))) {
                                        personInfo.put("flag", "true");
                                    }
                                }
                                contactList.add(personInfo);
                            }
                            adapter.notifyDataSetChanged();
                            // This stops load-more once all rows are in. With page 2, pageSize 10
                            // and total 15, 20 is at least 15, so load-more is turned off.
                            if (page * pageSize >= total) {
                                mMessageSearchContactsRefresh.setEnableLoadMore(false);
                            }
                        }
                    }
                    // The empty view depends on the stored rows, whatever branch was taken above.
                    sms_group_send_empty_root.setVisibility((personInfoList.size() > 0) ? View.GONE : View.VISIBLE);
                }

                @Override
                public void failed(String msg) {
                    closeProgressDialog();
                    mMessageSearchContactsRefresh.finishRefresh();
                    mMessageSearchContactsRefresh.finishLoadMore();
                    // A failed page 1 leaves pageNum at 1. A failed later page moves pageNum back
                    // unless a newer request has changed it.
                    if (page > 1 && pageNum == page) {
                        pageNum--;
                    }
                }
            };
            // Add-friend mode uses getContactPersonListByMap, and every other mode uses
            // queryContactPersonsIM_91, both with the same parameters and callback.
            if (isAddFriendMode()) {
                InjectionWrapper.getApiInjection().getContactPersonListByMap(map, mApiCallback);
            } else {
                InjectionWrapper.getApiInjection().queryContactPersonsIM_91(map, mApiCallback);
            }
        } catch (Exception e) {
            // An exception while building or sending the request is only logged, and spinners
            // already showing are not stopped.
            Log.d("CXP_LOG", "搜索联系人错误");
        }

    }

    /**
     * No extra setup: initViews does all the wiring.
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

    @OnClick({R2.id.new_head_back_ll, R2.id.mNewHeadRightTv, R2.id.mMessageSearchEtCloseImg})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The back button ignores taps that isFastClick(500) flags, then hands over the selection
        // and closes the screen.
        if (i == R.id.new_head_back_ll) {
            if (InjectionWrapper.getTempInjection().isFastClick(500))
                return;
            // The event is sticky, so a subscriber that registers later still receives the latest
            // selection.
            EventBus.getDefault().postSticky(new CodedArgs(1002, selectedContacts));
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        // This does the same as the back button. If posting or finishing throws, the default back
        // action runs.
        try {
            EventBus.getDefault().postSticky(new CodedArgs(1002, selectedContacts));
            finish();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, onMessageEvent no longer gets CodedArgs events for this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the pending message to one contact. It reuses that person's stored conversation
     * when there is one and otherwise builds a temporary id.
     */
    private void forwardContact(final Map<String, String> targetIn) {
        Map<String, String> target = targetIn;
        // A copy is made so "name" can take the bare real_name without the department suffix, and
        // the adapter's row map stays unchanged.
        if (target.containsKey("real_name")) {
            Map<String, String> tempMap = new HashMap<>(target);
            tempMap.put("name", tempMap.get("real_name"));
            target = tempMap;
        }
        //转发消息给联系人，尝试搜索到已存在的Conversation
        final String targetMobile = target.get("mobile");
        final String targetName = target.get("name");
        final String targetPhoto = target.get("photo");
        // The user's own details are read on the calling thread and captured for the background
        // task.
        final String myPhone = InjectionWrapper.getTempInjection().myIMPhone();
        final String myName = InjectionWrapper.getTempInjection().myName();
        final String myPhoto = InjectionWrapper.getTempInjection().myPhoto();
        final MessageRepository repository = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication());
        // The database lookup runs on the thread pool, off the main thread.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageList communication_DS = repository.getMessageListDao().queryPersonMessageListByPhone(targetMobile, InjectionWrapper.getTempInjection().myIMPhone());
                String conversationId = ToolsUtils.buildTempPersonConversationId(targetMobile);
                // With no stored conversation, the temporary id from
                // ToolsUtils.buildTempPersonConversationId is kept.
                if (communication_DS != null) {
                    conversationId = communication_DS.getConversationId();
                }
                final String conversationId2 = conversationId;
                // Kept for the 4013 handler; it stays null when no stored conversation was found.
                conversation = communication_DS;
                SelectForwardActivity.forwardToTargets(targetMobile, targetName, targetPhoto, myPhone, myName, myPhoto, conversationId2,
                        SelectForwardActivity.getForwardList(getIntent()), getSupportFragmentManager(),
                        "", "", "", true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        switch (args.getCode()) {
            case 4002:
                try {
                    int count = (int) args.getArgs()[0];
                } catch (Throwable throwable) {
                }
                finish();
                break;
            case 4013:
                try {
                    int count = (int) args.getArgs()[0];
                } catch (Throwable throwable) {
                }
                // In forward mode the dialog decides: if the user confirms and forwardContact
                // found a stored conversation, that chat opens. The screen closes either way.
                if (forwardMode) {
                    new ForwardBackDialog()
                            .setWidthAndHeight(-1, -2)
                            .setCanceledOnTouchOutside(true)
                            //dialog消失时回调此接口
                            .onDialogDismissListener((confirm, dialog) -> {
                                final MessageList conversation = SearchContactsAllActivity.this.conversation;
                                if (confirm && conversation != null) {
                                    String conversationId = conversation.getConversationId();
                                    String chatName = conversation.getChatName();
                                    String groupId = conversation.getGroupId();
                                    String receiver = null;
                                    // Receiver is set only for a one-to-one conversation; for a
                                    // group it stays null.
                                    if (TextUtils.isEmpty(groupId)) {
                                        receiver = conversation.getReceiver();
                                    }
                                    String avatarImgUrl = conversation.getAvatarImgUrl();
                                    boolean isDeleteGroup = conversation.getIsDeleteGroup() == 1;
                                    String stashJson = conversation.getStash_message();
                                    Gson gson = new Gson();
                                    List<AtExtra> stashList = new ArrayList<>();
                                    // Saved @-mention extras are parsed from JSON; if parsing
                                    // throws, stashList stays an empty list.
                                    if (!TextUtils.isEmpty(conversation.getStash_extra())) {
                                        try {
                                            Type listType = new TypeToken<List<AtExtra>>() {
                                            }.getType();
                                            stashList = gson.fromJson(conversation.getStash_extra(), listType);
                                        } catch (Throwable throwable) {
                                        }
                                    }

                                    MessageChatActivity.startChat(getApplicationContext(), conversationId, chatName, groupId, receiver,
                                            avatarImgUrl, isDeleteGroup, stashJson, false, stashList, conversation.getUnread_count());

                                }
                                finish();
                            }).show(getSupportFragmentManager());
                    // Returning here stops the screen from closing before the dialog's dismiss
                    // callback has run.
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }
}
