/*
 * Shows a contact picker that lists recent one-to-one chats and, optionally, groups from the local
 * message database, and lets the user tick rows or open other picker screens (org directory,
 * friends, IM groups, search, chosen list). The selection itself lives in the ContactCache
 * singleton: each row is a string map whose "flag" entry mirrors whether the cache holds that
 * contact, and syncWithCache rebuilds those flags when the user returns from another picker or a
 * 4015 event arrives. loadContacts reads conversations on an IO thread, filters one-to-one chats
 * through a chat-permission call unless the user is VIP, then asks a second remote call for each
 * partner's department path to fill "orgCode" before redrawing. The screen ends through CodedArgs
 * events on EventBus, which also carry the group name back from onActivityResult.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privatia.imsdk.IMInterface;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.adapter.ChooseContactsAdapter;
import com.zj.mobile.message.activity.choose.bean.OrgTitleBean;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.ImChatPermissionBean;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FriendShipRelationUtil;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * EventBus registration happens in initViews and is undone in onDestroy, which also clears the
 * whole ContactCache, so selections do not outlive this screen.
 */
public class ChooseContactsActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the view resource ids in initViews, so they are null
     * until ButterKnife.bind has run.
     */
    @BindView(6376)
    LinearLayout llFenzu;
    @BindView(7773)
    TextView tvSelect;
    @BindView(6216)
    ImageView ivSelect;
    @BindView(5461)
    ConstraintLayout clBottomSelected;
    @BindView(6231)
    ImageView iv_top;
    @BindView(6503)
    LinearLayout ll_top;
    @BindView(6742)
    ImageView mNewHeadBack;
    @BindView(6744)
    TextView mNewHeadLeftTv;
    @BindView(6749)
    TextView mNewHeadTitle;
    @BindView(7554)
    TextView tvConfirm;
    @BindView(7166)
    LinearLayout llGroup;
    @BindView(6640)
    LinearLayout llMyDepartment;
    @BindView(7167)
    RecyclerView mSelectForwardRecyclerview;
    /**
     * Created in initViews right after loadContacts starts; the asynchronous load callbacks call
     * notify on it.
     */
    private ChooseContactsAdapter adapter;
    /**
     * Rows behind the adapter, each a map of strings such as mobile, name, photo, conversationId,
     * orgCode and groupId, with booleans kept as "true" or "false". The adapter holds this same
     * list, so rows are added and changed in place and then announced with notify calls.
     */
    private List<Map<String, String>> contactMaps;
    /**
     * Read from the intent; when false the group entry is hidden and only two-person conversations
     * are queried.
     */
    private boolean includeGroups = false;
    /**
     * Filled by the permission callback with only the partners that have a non-empty religion;
     * handleMessages copies that value into matching rows.
     */
    private List<ImChatPermissionBean.Data> friendPermissions;
    /**
     * Read from the intent; when true, contacts already in the cache's selected list are marked
     * "invalid" and taps on them are ignored.
     */
    private boolean filterInvalid = false;
    /**
     * The first onResume follows loadContacts, which sets the flags itself, so the first sync only
     * refreshes the counter.
     */
    private boolean firstResume = true;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_select_forward);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        InitTopBarUtils.getInstance()
                .initTopBar(this, ll_top, iv_top) // 顶部导航栏
                .initTopBackBnt(mNewHeadBack)
                .initTopTitle(mNewHeadTitle) // 顶部标题名称
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopBarBackground(ll_top);
        includeGroups = ChooseContactsUtil.isShowGroup(getIntent());
        filterInvalid = ChooseContactsUtil.isShowInvalid(getIntent());
        findViewById(R.id.message_select_contacts_department_ll).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        findViewById(R.id.message_select_contacts_enterprise_ll).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        findViewById(R.id.select_forward_group_ll).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        findViewById(R.id.message_select_contacts_title).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        findViewById(R.id.message_select_contacts_friends_ll).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        // Both lists exist before loadContacts runs, because its callbacks add to contactMaps and
        // read friendPermissions.
        contactMaps = new ArrayList<>();
        friendPermissions = new ArrayList<>();
        // The back arrow is hidden and the left header text reads as cancel.
        mNewHeadBack.setVisibility(View.GONE);
        mNewHeadLeftTv.setText(getString(R.string.new_cancel));
        mNewHeadTitle.setText(getString(R.string.new_select_contacts));
        clBottomSelected.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_select).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2") ? View.GONE : View.VISIBLE);
        // The common-group entry is decided by a remote call; until the callback arrives it keeps
        // its layout visibility.
        if (ChooseContactsUtil.isChooseCommonGroup(getIntent())) {
            InjectionWrapper.getApiInjection().getPersonGroupList(new ApiCallback() {
                @Override
                public void success(Object obj) {
                    showGroupEntry((PersonGroupListBean) obj);
                }

                // A null response, a null result or an empty result all hide the entry, so it
                // shows only when at least one group exists.
                public void showGroupEntry(PersonGroupListBean data) {
                    if (data != null
                            && data.getResult() != null
                            && data.getResult().size() != 0) {
                        llFenzu.setVisibility(View.VISIBLE);
                    } else {
                        llFenzu.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(String msg) {
                    // A failed request is treated like an empty list.
                    llFenzu.setVisibility(View.GONE);
                }
            });
        }
        if (!includeGroups) {
            llGroup.setVisibility(View.GONE);
        }
        if (ChooseContactsUtil.isGoDepartment(getIntent())) {
            llMyDepartment.performClick();
        }
        // External registered users lose the enterprise and department entries. This runs after
        // the flag-based visibility above, so it overrides it.
        if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
            findViewById(R.id.message_select_contacts_enterprise_ll).setVisibility(View.GONE);
            llMyDepartment.setVisibility(View.GONE);
        }
        // Starts the asynchronous load; contactMaps is still empty when the adapter is built on
        // the next line.
        loadContacts();
        adapter = new ChooseContactsAdapter(this, contactMaps, (view, position) -> {
            onItemClicked(view, position);
        });
        mSelectForwardRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSelectForwardRecyclerview.setAdapter(adapter);
    }

    /**
     * Toggles one row. Rows marked invalid ignore taps, but only when filterInvalid is on.
     * Unticking removes the map from the cache. Ticking goes through
     * ChooseContactsUtil.addContact, which may refuse by returning false, and then nothing
     * changes. For example, a row with flag "false" whose add succeeds gets flag "true", is
     * redrawn, and the counter goes up by one.
     */
    private void onItemClicked(View view, int position) {
        Map<String, String> map = contactMaps.get(position);
        if (filterInvalid && map.containsKey("invalid") &&
                Boolean.parseBoolean(map.get("invalid"))) {
            return;
        }
        // A missing "flag" parses as false, so such a row is treated as unselected.
        boolean isChoose = Boolean.parseBoolean(map.get("flag"));
        if (isChoose) {
            ContactCache.getInstance().removeContact(map);
        } else {
            if (!ChooseContactsUtil.addContact(map, getIntent())) {
                return;
            }
        }
        // The flag changes only after the cache has been updated, which keeps the row and the
        // cache in step.
        map.put("flag", isChoose ? "false" : "true");
        adapter.notifyItemChanged(position);
        updateSelectedCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another picker may have changed the cache, so the rows are re-synced
        // here.
        syncWithCache();
    }

    /**
     * Always refreshes the counter, then, except on the first resume, rebuilds every row's flag
     * from the cache. Each flag is reset to "false" and then looked up among the direct contacts
     * stored under the row's own orgCode. Group rows, which have a groupId and orgCode "group",
     * match by conversationId. Person rows match by mobile and orgCode. For example, a row with
     * mobile M and orgCode D turns true only if the cache's direct contacts for D hold a map with
     * mobile M and orgCode D.
     */
    private void syncWithCache() {
        updateSelectedCount();
        if (firstResume) {
            firstResume = false;
            return;
        }
        // With no rows there is nothing to reset or redraw.
        if (!contactMaps.isEmpty()) {
            for (Map<String, String> map : contactMaps) {
                map.put("flag", "false");
                String orgCode = map.get("orgCode");
                List<Map<String, String>> list = ContactCache.getInstance().getDirectContacts(orgCode);
                for (Map<String, String> map1 : list) {
                    if (map.containsKey("groupId")) {
                        if (TextUtils.equals(map.get("conversationId"),
                                map1.get("conversationId"))) {
                            map.put("flag", "true");
                        }
                    } else {
                        if (TextUtils.equals(map.get("mobile"), map1.get("mobile")) &&
                                TextUtils.equals(map.get("orgCode"), map1.get("orgCode"))) {
                            map.put("flag", "true");
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The count covers every contact in the cache across all org codes, including those picked on
     * other screens. At zero the select text, its icon and confirm are all disabled, so confirm
     * cannot start with nothing chosen.
     */
    private void updateSelectedCount() {
        int count = ContactCache.getInstance().getAllContacts().size();
        tvSelect.setEnabled(count > 0);
        ivSelect.setEnabled(count > 0);
        tvSelect.setText(getString(R.string.format_forward_selected,
                count));
        tvConfirm.setEnabled(count > 0);
    }

    /**
     * The progress dialog opened here is closed in handleMessages when there are no conversations,
     * or otherwise in the department lookup's callbacks. subscribeOn keeps the database query off
     * the main thread, and observeOn runs onNext on it. loadMessageList signals only through
     * onNext, exactly once, either directly or from a network callback.
     */
    private void loadContacts() {
        showProgressDialog(true);
        MessageRepository messageRepository = MessageRepository.getInstance(this);
        Observable.create((Observable.OnSubscribe<Object>) emitter -> {
            loadMessageList(messageRepository, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object tObjectStr) {
                        // loadMessageList only ever emits a List<MessageList>, which makes this
                        // cast hold.
                        List<MessageList> messageList = (List<MessageList>) tObjectStr;
                        handleMessages(messageList);
                    }

                    // Turns each conversation into a row map, then requests departments for the
                    // person rows. An empty or null list only closes the dialog and leaves the
                    // list empty.
                    public void handleMessages(List<MessageList> messageList) {
                        if (messageList == null || messageList.size() == 0) {
                            closeProgressDialog();
                        } else {
                            for (MessageList message : messageList) {
                                // Conversations whose receiver is the user's own IM phone are
                                // skipped.
                                if (InjectionWrapper.getTempInjection().myIMPhone().equals(message.getReceiver())) {
                                    continue;
                                }
                                Map<String, String> map = new HashMap<>();
                                // Every row starts with the same fixed type, visibility,
                                // unselected flag, vipLevel and invalid values; flag and invalid
                                // may be changed later.
                                map.put("type", "2");
                                map.put("show", "true");
                                // Only one-to-one chats get a mobile and, if the permission step
                                // found one, a religion. In the VIP path friendPermissions stays
                                // empty, so no religion is copied.
                                if (TextUtils.isEmpty(message.getGroupId())) {
                                    map.put("mobile", message.getReceiver());

                                    for (ImChatPermissionBean.Data data : friendPermissions) {
                                        if (data.getMobile().equals(message.getReceiver())
                                                && ToolsUtils.notIsEmpty(data.getReligion())) {
                                            map.put("religion", data.getReligion());
                                        }
                                    }
                                }
                                map.put("photo", message.getAvatarImgUrl());
                                map.put("name", message.getChatName());
                                map.put("conversationId", message.getConversationId());
                                map.put("flag", "false");
                                map.put("vipLevel", "10");
                                map.put("invalid", "false");
                                if (ToolsUtils.notIsEmpty(message.getGroupAvatarType())) {
                                    map.put("groupAvatarType", message.getGroupAvatarType() + "");
                                }
                                // Group rows use "group" as orgCode, which is the cache bucket
                                // syncWithCache looks them up in, and default groupAvatarType to
                                // "0" when the message has none.
                                if (ToolsUtils.notIsEmpty(message.getGroupId())) {
                                    map.put("orgCode", "group");
                                    map.put("groupId", message.getGroupId());
                                    map.put("groupMemberCount", String.valueOf(message.getGroupMemberCount()));
                                    if (TextUtils.isEmpty(map.get("groupAvatarType"))) {
                                        map.put("groupAvatarType", "0");
                                    }
                                }
                                // Rows whose mobile is a service number are dropped from the list.
                                if (!IMInterface.checkIsServicePhone(map.get("mobile"))) {
                                    contactMaps.add(map);
                                }
                            }
                            // Collects the mobiles of person rows for the department lookup; group
                            // rows and empty mobiles are left out.
                            ArrayList<String> mobileList = new ArrayList<>();
                            for (Map<String, String> map : contactMaps) {
                                if (!map.containsKey("groupId")) {
                                    if (TextUtils.isEmpty(map.get("mobile")) ||
                                            IMInterface.checkIsServicePhone(map.get("mobile"))) {
                                        continue;
                                    }
                                    mobileList.add(map.get("mobile"));
                                }
                            }
                            InjectionWrapper.getApiInjection().fetchStringsList(mobileList, new ApiCallback() {
                                @Override
                                public void success(Object obj) {
                                    handleResult((String) obj);
                                }

                                // The response's "result" object maps each mobile to an array of
                                // department paths, and only the first path is used. When "result"
                                // is absent, every person row falls back to orgCode "-1". Once
                                // orgCode is set, the row's flag is restored from the cache bucket
                                // for that orgCode.
                                public void handleResult(String object) {
                                    closeProgressDialog();
                                    JSONObject responseObj = JSON.parseObject(object);
                                    JSONObject result = (JSONObject) responseObj.get("result");
                                    if (result != null) {
                                        JSONArray deptCodeObj;
                                        // orgCode is reassigned in both branches for every person
                                        // row, so no value carries over from the previous row.
                                        String orgCode = "";
                                        for (Map<String, String> map : contactMaps) {
                                            if (!map.containsKey("groupId")) {
                                                deptCodeObj = (JSONArray) result.get(map.get("mobile"));
                                                if (deptCodeObj != null && deptCodeObj.size() != 0) {
                                                    // For example, a first path of "A/B/C" gives
                                                    // deptCodeLevel "A/B/C" and orgCode "C".
                                                    String deptCodeLevel = String.valueOf(deptCodeObj.get(0));
                                                    // the last segment of the department path is the org code
                                                    String[] split = deptCodeLevel.split("/");
                                                    orgCode = split[split.length - 1];
                                                    map.put("deptCodeLevel", deptCodeLevel);
                                                    map.put("orgCode", orgCode);
                                                } else {
                                                    // "-1" marks a contact with no known department, the
                                                    // same bucket used when "result" is missing or the
                                                    // request fails.
                                                    orgCode = "-1";
                                                    map.put("deptCodeLevel", orgCode);
                                                    map.put("orgCode", orgCode);
                                                }

                                                List<Map<String, String>> list =
                                                        ContactCache.getInstance().getDirectContacts(orgCode);
                                                for (Map<String, String> code : list) {
                                                    if (TextUtils.equals(code.get("mobile"), map.get("mobile")) &&
                                                            TextUtils.equals(code.get("orgCode"), map.get("orgCode"))) {
                                                        map.put("flag", "true");
                                                    }
                                                }
                                                // Invalid is set from the cache's selected contacts,
                                                // not its direct contacts, so those contacts show
                                                // but cannot be toggled here.
                                                if (filterInvalid) {
                                                    List<Map<String, String>> sList =
                                                            ContactCache.getInstance().getSelectedContacts(map.get("orgCode"));
                                                    for (Map<String, String> code : sList) {
                                                        if (TextUtils.equals(code.get("mobile"), map.get("mobile")) &&
                                                                TextUtils.equals(code.get("orgCode"), map.get("orgCode"))) {
                                                            map.put("invalid", "true");
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // With no result object, every person row gets
                                        // deptCodeLevel and orgCode "-1", and its flag is matched
                                        // by mobile alone.
                                        String orgCode = "-1";
                                        for (Map<String, String> map : contactMaps) {
                                            if (!map.containsKey("groupId")) {
                                                map.put("deptCodeLevel", "-1");
                                                map.put("orgCode", orgCode);
                                                List<Map<String, String>> list =
                                                        ContactCache.getInstance().getDirectContacts(orgCode);
                                                for (Map<String, String> code : list) {
                                                    if (TextUtils.equals(code.get("mobile"), map.get("mobile"))) {
                                                        map.put("flag", "true");
                                                    }
                                                }
                                                if (filterInvalid) {
                                                    List<Map<String, String>> sList =
                                                            ContactCache.getInstance().getSelectedContacts(map.get("orgCode"));
                                                    for (Map<String, String> code : sList) {
                                                        if (TextUtils.equals(code.get("mobile"), map.get("mobile")) &&
                                                                TextUtils.equals(code.get("orgCode"), map.get("orgCode"))) {
                                                            map.put("invalid", "true");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Posting through runOnUiThread keeps the notify on the main
                                    // thread whichever thread the callback runs on.
                                    runOnUiThread(() -> {
                                        refreshAdapter();
                                    });
                                }

                                private void refreshAdapter() {
                                    adapter.notifyDataSetChanged();
                                }

                                // Same handling as a response without "result": all person rows go
                                // to the "-1" bucket and flags are matched by mobile only.
                                @Override
                                public void failed(String errorMsg) {
                                    closeProgressDialog();
                                    String orgCode = "-1";
                                    for (Map<String, String> map : contactMaps) {
                                        if (!map.containsKey("groupId")) {
                                            map.put("deptCodeLevel", "-1");
                                            map.put("orgCode", orgCode);
                                            List<Map<String, String>> list =
                                                    ContactCache.getInstance().getDirectContacts(orgCode);
                                            for (Map<String, String> code : list) {
                                                if (TextUtils.equals(code.get("mobile"), map.get("mobile"))) {
                                                    map.put("flag", "true");
                                                }
                                            }
                                            if (filterInvalid) {
                                                List<Map<String, String>> sList =
                                                        ContactCache.getInstance().getSelectedContacts(map.get("orgCode"));
                                                for (Map<String, String> code : sList) {
                                                    if (TextUtils.equals(code.get("mobile"), map.get("mobile")) &&
                                                            TextUtils.equals(code.get("orgCode"), map.get("orgCode"))) {
                                                        map.put("invalid", "true");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    runOnUiThread(() -> {
                                        refreshAdapterOnFailure();
                                    });
                                }

                                private void refreshAdapterOnFailure() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Runs on the IO thread. When groups are included, the query takes group conversations too,
     * unless the intent is for choosing IM group members, in which case it stays two-person only.
     * Receivers of entries whose chat type is not 2 are gathered for the permission request. VIP
     * users get the list unfiltered and no request is made. Otherwise the list is emitted from the
     * permission callback.
     */
    private void loadMessageList(MessageRepository repository, Subscriber<? super Object> emitter) {
        List<MessageList> list;
        if (includeGroups) {
            if (ChooseContactsUtil.isChooseImGroupMember(getIntent())) {
                list = repository.query2PersonMessageList();
            } else {
                list = repository.queryMessageListAndGroupWithCount();
            }
        } else {
            list = repository.query2PersonMessageList();
        }
        ArrayList<String> receiver = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getChatType() != 2) {
                receiver.add(list.get(i).getReceiver());
            }
        }
        // A final reference lets the anonymous callback remove entries from the same list it then
        // emits.
        final List<MessageList> messageLists = list;
        if (InjectionWrapper.getTempInjection().getVip()) {
            emitter.onNext(messageLists);
            return;
        }
        InjectionWrapper.getApiInjection().getChatPermission(receiver,
                new ApiCallback() {
                    @Override
                    public void success(Object obj) {
                        filterByPermission((ImChatPermissionBean) obj);
                    }

                    // drops one-to-one chats whose partner may not be chatted with
                    public void filterByPermission(ImChatPermissionBean bean) {
                        // A failed code, a null result or an empty result leaves the list
                        // unfiltered.
                        if (bean != null && bean.getCode() == 200
                                && bean.getResult() != null
                                && !bean.getResult().isEmpty()) {
                            // Iterates backwards because entries are removed by index. For
                            // example, removing index 3 only shifts indexes 4 and up, which have
                            // already been visited.
                            for (int i = messageLists.size() - 1; i >= 0; i--) {
                                if (messageLists.get(i).getChatType() != 2) {
                                    boolean flag = false;
                                    String receiver = messageLists.get(i).getReceiver();
                                    // A fresh Data per entry is added to friendPermissions only
                                    // when the allowing match carries a religion.
                                    ImChatPermissionBean.Data permissionData = new ImChatPermissionBean.Data();
                                    for (ImChatPermissionBean.Data data : bean.getResult()) {
                                        if (data != null) {
                                            if (TextUtils.equals(data.getMobile(), receiver)) {
                                                // The first entry for this mobile that canChat
                                                // accepts ends the search. Entries for the same
                                                // mobile that refuse chat do not stop it, so a later
                                                // allowing entry still counts.
                                                if (FriendShipRelationUtil.canChat(data.getCanChatFlag())) {
                                                    flag = true;
                                                    if (!TextUtils.isEmpty(data.getReligion())) {
                                                        permissionData.setReligion(data.getReligion());
                                                        permissionData.setMobile(data.getMobile());
                                                        friendPermissions.add(permissionData);
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Entries with no allowing match are dropped, while entries
                                    // with chat type 2 are kept untouched.
                                    if (!flag) {
                                        messageLists.remove(i);
                                    }
                                }
                            }
                        }
                        emitter.onNext(messageLists);
                    }

                    @Override
                    public void failed(String errorMsg) {
                        // On failure the whole list is emptied, groups included, so handleMessages
                        // only closes the dialog and the screen shows no recent chats.
                        messageLists.clear();
                        emitter.onNext(messageLists);
                    }
                });
    }

    /**
     * Rapid repeat taps are ignored, and each branch returns after acting. Most targets are
     * started with this intent's extras, so the next screen sees the same picking options. Cancel
     * clears the selected contacts and finishes.
     */
    @OnClick({6743, 6657, 6376, 6642, 6635, 6640, 7166, 7773, 7554, 6643})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.new_head_back_ll) {
            ContactCache.getInstance().clearContacts();
            finish();
            return;
        }
        if (id == R.id.message_select_search_tv_root) {
            startActivity(ChooseSearchContactsActivity.class, getIntent().getExtras());
            return;
        }
        if (id == R.id.ll_choose_fenzu) {
            // The common-group screen gets a one-entry breadcrumb list serialized with Gson under
            // "titles".
            Bundle bundle = getIntent().getExtras();
            List<OrgTitleBean> titles = new ArrayList<>();
            OrgTitleBean titleBean = new OrgTitleBean();
            titleBean.setOrgName("常用分组");
            titles.add(titleBean);
            bundle.putString("titles", new Gson().toJson(titles));
            startActivity(ChooseCommonGroupActivity.class, bundle);
            return;
        }
        if (id == R.id.message_select_contacts_enterprise_ll) {
            startOrgContacts(1);
            return;
        }
        // The address and department entries switch the cache on before opening the org screen;
        // the enterprise entry does not.
        if (id == R.id.message_select_contacts_address_ll) {
            ContactCache.getInstance().setEnabled(true);
            startOrgContacts(2);
            return;
        }
        if (id == R.id.message_select_contacts_department_ll) {
            ContactCache.getInstance().setEnabled(true);
            startOrgContacts(3);
            return;
        }
        if (id == R.id.select_forward_group_ll) {
            startActivity(ChooseIMGroupActivity.class, getIntent().getExtras());
            return;
        }
        if (id == R.id.tv_select) {
            startActivity(ChosenContactsActivity.class, getIntent().getExtras());
            return;
        }
        // ChooseContactsUtil.startChoose gets this activity and its original intent; the screen
        // closes later through a 4013 event.
        if (id == R.id.tv_confirm) {
            ChooseContactsUtil.startChoose(this, getIntent());
            return;
        }
        if (id == R.id.message_select_contacts_friends_ll) {
            startActivity(ChooseIMFriendActivity.class, getIntent().getExtras());
        }
    }

    /**
     * Level 1 adds no "level" extra, and level 2 passes 1. Level 3 reads the logged-in user from
     * MMKV under "now_login_info" and passes 1 when the company code equals the department code,
     * else 2. For example, company "C1" with department "C1" gives 1, and with department "D7"
     * gives 2. Every case adds one root breadcrumb with an empty orgCode. The progress dialog
     * stays open until a 4016 event closes it.
     */
    private void startOrgContacts(int level) {
        showProgressDialog(false);
        Bundle bundle = getIntent().getExtras();
        List<OrgTitleBean> titles = new ArrayList<>();
        OrgTitleBean orgTitleBean = new OrgTitleBean();
        UserInfoBean.DataBean userInfo;
        MMKV mmkv = MMKV.defaultMMKV(2, "moa");
        userInfo = mmkv.decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
        if (level == 2) {
            bundle.putInt("level", 1);
        } else if (level == 3) {
            level = userInfo.getContactCompanyCode().equals(userInfo.getContactDeptCode()) ? 1 : 2;
            bundle.putInt("level", level);
        }
        orgTitleBean.setOrgCode("");
        orgTitleBean.setOrgName("集团通讯录");
        titles.add(orgTitleBean);
        bundle.putString("titles", new Gson().toJson(titles));
        startActivity(ChooseOrgContactsActivity.class, bundle);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContactCache.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codedArgs) {
        switch (codedArgs.getCode()) {
            case 4015: {
                // Code 4015 re-syncs row selection with the cache, as on resume.
                syncWithCache();
            }
            break;
            case 4016:
                // Closes the dialog opened by startOrgContacts.
                closeProgressDialog();
                break;
            case 4013: {
                // The result starts from ChooseContactsUtil.emptyResultIntent. A name, when sent,
                // is the first argument; with no arguments or an empty name the screen returns
                // RESULT_OK without CREATE_GROUP_NAME.
                Intent data = ChooseContactsUtil.emptyResultIntent();
                String name = null;
                if (codedArgs.args != null && codedArgs.args.length > 0) {
                    name = (String) codedArgs.args[0];
                }
                if (!TextUtils.isEmpty(name)) {
                    // this marker name means group creation was cancelled
                    if (TextUtils.equals(name, "###@@@")) {
                        setResult(RESULT_CANCELED);
                        finish();
                        return;
                    } else {
                        data.putExtra("CREATE_GROUP_NAME", name);
                    }
                }
                setResult(RESULT_OK, data);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (66 == requestCode
                && resultCode == RESULT_OK
                && intent != null) {
            String name = intent.getStringExtra("KEY_INPUT_NAME");
            EventBus.getDefault().post(new CodedArgs(4013, name));
        }
    }

    @Override
    public void onBackPressed() {
        ContactCache.getInstance().clearContacts();
        super.onBackPressed();
    }
}
