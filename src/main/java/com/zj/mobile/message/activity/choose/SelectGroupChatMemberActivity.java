/*
 * Lets the user pick members of one group chat, drawn from the local database, and records the
 * picks in the shared ChooseCache selection. initLogic starts a background query that turns each
 * group member into a string-map row. It then asks the API for user details and, on the UI thread,
 * runs applySearchFilter to fill the adapter with the rows that match the search box. Each row's
 * "flag" is recomputed from ChooseCache on every filter pass, so ChooseCache is the record of what
 * is selected while members holds every row. Row clicks, the optional select-all row and the
 * chosen-contacts screen all edit ChooseCache, then refresh the select-all row and the bottom bar;
 * confirm finishes with RESULT_OK, for SMS selections only after a server check.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.adapter.ChooseContactAdapter;
import com.zj.mobile.message.activity.choose.common.ChooseCache;
import com.zj.mobile.message.activity.choose.common.ChooseContactsConfirmDialog;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.bean.UserInfoListBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.LocalThreadPools;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择群聊成员
 */

public class SelectGroupChatMemberActivity extends BaseActivity {

    private LinearLayoutManager layoutManager;
    private ChooseContactAdapter adapter;
    /**
     * Default cap on selected people; initViews replaces it with the value ChooseContactsUtil
     * reads from the launching intent.
     */
    private int maxCount = 2000;
    /**
     * When true and at least one member is kept, queryMembers puts a "99"-type select-all row at
     * index 0 of members.
     */
    private boolean selectAllEnabled = false;
    /**
     * When false, queryMembers skips the group member whose uid equals the current user's IM
     * phone.
     */
    private boolean containMyself = false;
    /**
     * Read from the "SELECT_TYPE" extra, defaulting to 1; only the value 2 makes confirm run the
     * SMS-reminder check first.
     */
    private int selectType;

    @BindView(R.id.new_head_right_tv)
    TextView mNewHeadRightTv;

    @BindView(R.id.new_head_back)
    ImageView new_head_back;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;

    @BindView(R.id.message_search_et)
    EditText mMessageSearchEt;
    @BindView(R.id.message_search_et_close_img)
    ImageView mMessageSearchEtCloseImg;
    @BindView(R.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tv_empty_tip;


    @BindView(R.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;

    @BindView(R.id.view_search_parent)
    View viewSearchParent;
    /**
     * Set when the member load finishes, whether or not the user-detail request succeeds; until
     * then applySearchFilter shows no rows and refreshBottomBar keeps the bottom bar hidden.
     */
    private boolean dataLoaded = false;
    private String groupId = "";
    /**
     * Tags the ChosenContactsActivity launch so onActivityResult can tell that screen's return
     * apart from others.
     */
    private final int requestCode = 666;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_moa_select_group_chat_member);
        ButterKnife.bind(this);
        InitTopBarUtils
                .getInstance()
                .initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopBarBackground(ll_top)
                .initTopTitle(mNewHeadTitle);

        // Intent values are read here, before initLogic starts the query that depends on
        // containMyself and selectAllEnabled.
        maxCount = ChooseContactsUtil.getMaxCount(getIntent());
        selectAllEnabled = ChooseContactsUtil.isChooseAll(getIntent());
        containMyself = getIntent().getBooleanExtra("KEY_CONTAIN_MYSELF", false);
        selectType = getIntent().getIntExtra("SELECT_TYPE", 1);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("选择联系人");
        tv_empty_tip.setText("暂无数据");
        clBottomSelected.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        rvContact.setLayoutManager(layoutManager);
        // The adapter starts with no data; applySearchFilter fills it through replaceAll once
        // loading is done.
        adapter = new ChooseContactAdapter(this, null, false);
        rvContact.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, item, type) -> onItemClick(view, position, item, type));

        // Each typed or pasted chunk passes through filterEmoji, so emoji are stripped before they
        // reach the search text.
        mMessageSearchEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            return filterEmoji(source, start, end, dest, dstart, dend);
        }});
        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed field text rather than s, so a query of only spaces counts as
                // empty and shows every row again.
                String key = mMessageSearchEt.getText().toString().trim();
                mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(key)) {
                    adapter.setKeyword("");
                }
                applySearchFilter();
            }
        });
        mMessageSearchEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        mMessageSearchEtCloseImg.setOnClickListener(v -> clearSearch(v));
    }

    /**
     * For the select-all row it either selects every listed member or clears the selection; for a
     * member row it toggles that one person, honouring maxCount. Both paths keep each row's "flag"
     * and ChooseCache in step, then refresh the select-all row and the bottom bar.
     */
    private void onItemClick(View v, int position, Map map, int type) {
        KeyboardUtils.hideSoftInput(mMessageSearchEt);
        if (v.getId() == R.id.item_select_contacts_all_root) {
            if (adapter.getDatas() != null) {
                // validateSelection over the listed rows is read as "true" when everything is
                // already selected, which makes this click a deselect-all.
                boolean isAllData = TextUtils.equals(ChooseContactsUtil.validateSelection(adapter.getDatas()), "true");

                String sFlag = "false";
                if (!isAllData) {
                    // Here members includes the select-all row at index 0, so one is subtracted;
                    // with maxCount 2000, 2000 people plus that row (size 2001) pass, while 2001
                    // people are refused.
                    if (members.size() - 1 > maxCount) {
                        InjectionWrapper.getTempInjection().showToast("最多支持" + maxCount + "人，您已超上限");
                        return;
                    }
                    sFlag = "true";
                }
                // The selection is rebuilt from scratch: cleared, then refilled only when
                // selecting, so deselect-all leaves it empty.
                ChooseCache.getInstance().getItems().clear();
                for (Map m : adapter.getDatas()) {
                    m.put("flag", sFlag);
                    // Only "2"-type rows are real members; the select-all row gets the same flag
                    // but is never added to the cache.
                    if (TextUtils.equals("2", (CharSequence) m.get("type"))) {
                        // The duplicate check by id keeps each person in the cache once.
                        if (TextUtils.equals(sFlag, "true") && !containsMember(ChooseCache.getInstance().getItems(), m)) {
                            ChooseCache.getInstance().addItem(m);
                        }
                    }

                }
                refreshSelectAll();
                refreshBottomBar();
                adapter.notifyDataSetChanged();
                return;
            }
        } else if (v.getId() == R.id.item_select_contacts_root) {
            boolean isSelected = Boolean.parseBoolean((String) map.get("flag"));
            if (isSelected) {
                removeMember(ChooseCache.getInstance().getItems(), map);
            } else {
                // At the cap a new pick is refused silently, unless the group list itself has more
                // rows than maxCount, in which case a toast explains the limit; e.g. maxCount 3
                // with 3 cached picks blocks a fourth.
                if (ChooseCache.getInstance().getItems().size() >= maxCount) {
                    if (members.size() > maxCount) {
                        InjectionWrapper.getTempInjection().showToast("最多支持" + maxCount + "人，您已超上限");
                    }
                    return;
                }
                ChooseCache.getInstance().addItem(map);
            }
            // The flag is flipped after the cache edit, so the redrawn row shows the new state.
            map.put("flag", isSelected ? "false" : "true");
            adapter.notifyItemChanged(position);
            refreshSelectAll();
            refreshBottomBar();
        }
    }

    /**
     * InputFilter callback: returning null accepts the input unchanged; otherwise the returned
     * text, with every match of the emoji pattern removed, replaces the inserted chunk, and a
     * toast tells the user emoji cannot be searched.
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (EmojiManager.emoji.matcher(source).find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed; other actions return false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(mMessageSearchEt);
            applySearchFilter();
            return true;
        }
        return false;
    }

    private void clearSearch(View v) {
        // The explicit filter call below makes the cleared list appear without relying on the text
        // watcher.
        mMessageSearchEt.setText("");
        applySearchFilter();
    }


    /**
     * Members are matched by the "id" key alone; null maps in the list are skipped, and a null
     * list or map gives false.
     */
    private boolean containsMember(List<Map<String, String>> list, Map<String, String> map) {
        if (list != null && map != null) {
            for (Map<String, String> item : list) {
                if (item != null && TextUtils.equals(item.get("id"), map.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Removes only the first row whose "id" matches; the loop stops right after the removal
     * because the for-each iterator must not continue over a list it has just changed.
     */
    private void removeMember(List<Map<String, String>> data, Map<String, String> item) {
        if (data != null && item != null) {
            for (Map<String, String> map : data) {
                if (map != null && (TextUtils.equals(map.get("id"), item.get("id")))) {
                    data.remove(map);
                    break;
                }
            }
        }
    }

    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void reloadActivity() {

    }


    @Override
    public void initLogic() {
        // groupId stays "" when the extra is missing or empty, and the query then runs with that
        // empty id.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("KEY_GROUP_ID")))
            groupId = getIntent().getStringExtra("KEY_GROUP_ID");
        loadGroupMembers();
    }


    @OnClick({R.id.new_head_back_ll, R.id.tv_select, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Rapid repeat taps are dropped before any branch runs, so confirm cannot start two server
        // checks or two finishes.
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.tv_select) {//选择
            Intent intent = new Intent(this, ChosenContactsActivity.class);
            intent.putExtra("CHOOSE_MAX_COUNT", maxCount);
            intent.putExtra("KEY_DELETE_DIRECT", true);
            // ChooseCache is copied into ContactCache, which ChosenContactsActivity works on;
            // onActivityResult copies it back.
            ContactCache.getInstance().getContactList().clear();
            ContactCache.getInstance().getContactList().addAll(ChooseCache.getInstance().getItems());
            startActivityForResult(intent, requestCode);
        } else if (id == R.id.tv_confirm) {//确定
            // For SMS selection, each picked person's "mobile" goes to the server, which may
            // reject some numbers before the result is accepted.
            if (selectType == 2) {
                ArrayList<String> mobileList = new ArrayList<>();
                for (Map map : ChooseCache.getInstance().getItems()) {
                    mobileList.add((String) map.get("mobile"));
                }
                showProgressDialog();
                InjectionWrapper.getApiInjection().checkWhetherSendSmsWarnMessage(mobileList, new ApiCallback<String>() {
                    @Override
                    public void success(String result) {
                        handleBatchResult(result);
                    }

                    @Override
                    public void failed(String errorMsg) {
                        // A failed check still finishes with RESULT_OK, leaving the selection
                        // unchanged.
                        setResult(RESULT_OK);
                        finish();
                    }

                    public void handleBatchResult(String result) {
                        closeProgressDialog();
                        JSONObject resultStr = JSON.parseObject(result);
                        List<Map<String, String>> errorMembers = new ArrayList<>();
                        // Code 400 with a non-empty "result" array lists rejected mobiles; any
                        // other code, or an empty array, accepts the selection as it is.
                        int code = resultStr.getInteger("code");
                        if (code == 400) {
                            JSONArray result1 = resultStr.getJSONArray("result");
                            if (result1 != null && result1.size() > 0) {
                                for (Object o : result1) {
                                    for (Map<String, String> item : ChooseCache.getInstance().getItems()) {
                                        // Each rejected number moves its first matching picked
                                        // item into errorMembers and out of ChooseCache; the break
                                        // ends the inner loop right after the removal so iteration
                                        // does not continue over the changed list.
                                        if (o.equals(item.get("mobile"))) {
                                            errorMembers.add(item);
                                            ChooseCache.getInstance().getItems().remove(item);
                                            break;
                                        }
                                    }
                                }
                                // The dialog lists the removed people; the screen finishes only
                                // when the dialog reports isNeedDismiss, otherwise the user stays
                                // here with the reduced selection.
                                ChooseContactsConfirmDialog dialog = new ChooseContactsConfirmDialog();
                                dialog
                                        .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT,
                                                WindowManager.LayoutParams.WRAP_CONTENT)
                                        .setCanceledOnTouchOutside(false)
                                        .bindViewListener(view -> {
                                            bindDialogData(dialog, errorMembers, view);
                                        })
                                        .onDialogDismissListener((isNeedDismiss, view) -> {
                                            onDialogDismiss(isNeedDismiss, view);
                                        })
                                        .show(getSupportFragmentManager());
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    private static void bindDialogData(ChooseContactsConfirmDialog dialog, List<Map<String, String>> errorMembers, View view) {
                        dialog.setData(errorMembers);
                        dialog.setTvTitle("以下联系人不支持发送短信提醒功能，暂无法选择。点击“我知道了”将自动取消勾选。");
                    }

                    private void onDialogDismiss(boolean isNeedDismiss, View view) {
                        if (isNeedDismiss) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-syncs row flags, the select-all row and the bottom bar with ChooseCache,
        // which other screens may have changed.
        refreshSelectAll();
        refreshBottomBar();
        applySearchFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited list replaces ChooseCache whatever resultCode is, and ContactCache is then
        // emptied.
        if (requestCode == this.requestCode) {
            ChooseCache.getInstance().clear();
            ChooseCache.getInstance().addItems(ContactCache.getInstance().getContactList());
            ContactCache.getInstance().getContactList().clear();

            refreshSelectAll();
            refreshBottomBar();
            applySearchFilter();
        }
    }


    /**
     * The bottom bar appears only after loading; select, its icon and confirm are enabled only
     * with at least one pick, and the label is formatted with the current count.
     */
    private void refreshBottomBar() {
        clBottomSelected.setVisibility(dataLoaded ? View.VISIBLE : View.GONE);
        int size = ChooseCache.getInstance().getItems().size();
        tvSelect.setEnabled(size > 0);
        ivSelect.setEnabled(size > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, size));
        tvConfirm.setEnabled(size > 0);


    }


    /**
     * Every row built for this screen, including the select-all row; written on the worker thread
     * in queryMembers and read by filtering and by the select-all size check.
     */
    private List<Map<String, String>> members = new ArrayList<>();

    private void loadGroupMembers() {
        // The query runs on a pool thread; the progress dialog is closed in onDataReady once the
        // UI thread receives the results.
        showProgressDialog(true);
        LocalThreadPools.getInstance(this).execute(() -> queryMembers());
    }


    /**
     * Runs off the UI thread. For each group member in ascending order it builds a row keyed by
     * uid ("id" and "mobile" both hold the uid), taking company and department from the local
     * contact record. It then asks the API for fresh details for all kept uids in one call, and
     * every path ends in postUpdateUi.
     */
    private void queryMembers() {
        MessageRepository repository = MessageRepository.getInstance(getApplicationContext());
        List<GroupMembers> groupMembers = repository.queryGroupMembersListASC(groupId);
        StringBuilder sbUsers = new StringBuilder();
        if (groupMembers != null && groupMembers.size() != 0) {
            for (GroupMembers gp : groupMembers) {
                if (!containMyself && TextUtils.equals(gp.getUid(), InjectionWrapper.getTempInjection().myIMPhone())) {
                    continue;
                }
                ContactsPeople employee = repository.queryContactsPeopleSync(gp.getUid());
                // Company and department are joined only when both are present, e.g. "Head
                // Office/Sales"; otherwise the line stays empty until server data arrives.
                String deptNameLevel = (employee != null && !TextUtils.isEmpty(employee.getCompany()) && !TextUtils.isEmpty(employee.getDepartment())) ? (employee.getCompany() + "/" + employee.getDepartment()) : "";
                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("flag", "false");
                map.put("id", gp.getUid());
                map.put("mobile", gp.getUid());
                map.put("name", gp.getGroupUserName());
                map.put("photo", employee == null ? "" : employee.getUserAvatar());
                map.put("deptNameLevel", deptNameLevel);
                map.put("religion", "");
                members.add(map);
                // Builds a comma-separated uid list, e.g. "u1,u2,u3", with no leading comma.
                if (!TextUtils.isEmpty(sbUsers)) {
                    sbUsers.append(",");
                }
                sbUsers.append(gp.getUid());
            }
        }

        if (members.size() > 0 && selectAllEnabled) {
            Map<String, String> item = new HashMap<>();
            item.put("SELECT_ALL_ITEM", "全选");
            item.put("name", "全选");
            item.put("type", "99");
            // Index 0 matters: refreshSelectAll looks for the "99" row only at the adapter's first
            // position.
            members.add(0, item);
        }


        // With no members kept, no request is sent and loading completes at once with an empty
        // list.
        if (!TextUtils.isEmpty(sbUsers)) {
            InjectionWrapper.getApiInjection().getUserInfoList(sbUsers.toString(), new ApiCallback<UserInfoListBean>() {
                @Override
                public void success(UserInfoListBean result) {
                    applyUserInfo(result);
                }

                public void applyUserInfo(UserInfoListBean result) {
                    dataLoaded = true;
                    if (result != null && result.isSuccess() && result.getResult() != null) {
                        // Server records are matched to rows by phone number against "mobile"; the
                        // first matching member row is updated and the search for that record
                        // stops.
                        for (UserInfoBean.DataBean item : result.getResult()) {
                            if (item != null) {
                                for (Map<String, String> member : members) {
                                    if ("2".equals(member.get("type"))) {
                                        if (TextUtils.equals(item.getPhoneNumber(), member.get("mobile"))) {
                                            member.put("religion", item.getReligion());
                                            member.put("photo", item.getAvatar());
                                            // Department text joins supporterDept and office with
                                            // "/", skipping empty parts: "Dept" and "Office" give
                                            // "Dept/Office", only office gives "Office", and
                                            // neither gives "".
                                            StringBuilder deptNameLevel = new StringBuilder();
                                            if (!TextUtils.isEmpty(item.getSupporterDept())) {
                                                deptNameLevel.append(item.getSupporterDept());
                                            }
                                            if (!TextUtils.isEmpty(item.getOffice())) {
                                                if (!TextUtils.isEmpty(deptNameLevel)) {
                                                    deptNameLevel.append("/");
                                                }
                                                deptNameLevel.append(item.getOffice());
                                            }
                                            member.put("deptNameLevel", deptNameLevel.toString());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    postUpdateUi();
                }

                @Override
                public void failed(String errorMsg) {
                    // A failed request still marks loading as done, so the list shows with local
                    // data only.
                    dataLoaded = true;
                    postUpdateUi();
                }
            });
        } else {
            dataLoaded = true;
            postUpdateUi();
        }
    }

    private void postUpdateUi() {
        // API callbacks and the worker thread may run off the UI thread, so view updates are
        // posted to it.
        runOnUiThread(() -> {
            onDataReady();
        });
    }

    private void onDataReady() {
        closeProgressDialog();
        applySearchFilter();
        refreshBottomBar();
    }

    /**
     * Rebuilds the adapter list from members: rows without a name are dropped; with a search key,
     * only member rows whose name contains it are kept, so the select-all row shows only when not
     * searching. Each kept row's flag is reset from ChooseCache by id.
     */
    private void applySearchFilter() {
        try {
            List<Map<String, String>> newDataList = new ArrayList<>();
            String searchKey = mMessageSearchEt.getText().toString().trim();
            if (dataLoaded) {
                for (Map<String, String> item : members) {
                    if (TextUtils.isEmpty(item.get("name"))) {
                        continue;
                    }
                    if (TextUtils.isEmpty(searchKey) || (TextUtils.equals(item.get("type"), "2") && item.get("name").contains(searchKey))) {
                        if (ChooseCache.getInstance().getItems() != null) {
                            boolean hasMember = containsMember(ChooseCache.getInstance().getItems(), item);
                            item.put("flag", "" + hasMember);
                        } else {
                            item.put("flag", "false");
                        }
                        newDataList.add(item);
                    }
                }
            }
            adapter.setKeyword(searchKey);
            adapter.replaceAll(newDataList);
            // The select-all row is listed only when the key is empty, so it is refreshed only
            // then.
            if (TextUtils.isEmpty(searchKey)) {
                refreshSelectAll();
            }
            tv_empty_tip.setText(TextUtils.isEmpty(searchKey) ? "暂无数据" : "暂无搜索结果");
            ivEmpty.setImageResource(TextUtils.isEmpty(searchKey) ? R.drawable.bg_empty_data : R.drawable.bg_data_empty_new);
            // Before loading, the empty state and search bar are INVISIBLE, keeping their space
            // without showing "no data" during the query.
            if (!dataLoaded) {
                sms_group_send_empty_root.setVisibility(View.INVISIBLE);
                viewSearchParent.setVisibility(View.INVISIBLE);
            } else {
                sms_group_send_empty_root.setVisibility(adapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                viewSearchParent.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while filtering is logged and not rethrown.
            LogUtils.a("CXP_LOG", "显示群成员数据错误");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Does nothing unless the adapter's first row is the "99" select-all row; then its flag and
     * label follow validateSelection, showing "取消全选" (deselect all) when every listed member is
     * selected and "全选" (select all) otherwise.
     */
    public void refreshSelectAll() {
        if (selectAllEnabled && adapter.getDatas().size() > 0 && "99".equals(adapter.getDatas().get(0).get("type"))) {
            String sFlag = ChooseContactsUtil.validateSelection(adapter.getDatas());
            adapter.getDatas().get(0).put("flag", String.valueOf(sFlag));
            adapter.getDatas().get(0).put("SELECT_ALL_ITEM", sFlag.equals("true") ? "取消全选" : "全选");
            adapter.notifyItemChanged(0);
        }
    }

}
