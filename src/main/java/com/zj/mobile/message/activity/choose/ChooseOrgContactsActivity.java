/*
 * Lets the user pick contacts by walking an organisation tree, with one stacked instance of this
 * screen per level. Each instance receives the breadcrumb trail as JSON in its extras, appends its
 * own title, and loads either the top-level org list or the departments and people under the last
 * title's org code. Selections live in the shared ContactCache singleton: every instance reads it
 * to draw checkboxes and writes to it on each tap, and onResume and event 4015 resync the rows
 * with it. Instances unwind together, because breadcrumb taps pass a count back through activity
 * results, and events 4013 and 4017 make each registered instance finish.
 */
package com.zj.mobile.message.activity.choose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.choose.adapter.ChooseDepartmentAdapter;
import com.zj.mobile.message.activity.choose.adapter.OrgTitleAdapter;
import com.zj.mobile.message.activity.choose.bean.OrgTitleBean;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.ContactOrgInfo;
import com.zj.mobile.message.bean.ContactOrgList;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.GetAllPersonByOrgCodeResponse;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows in contactAdapter are string maps, and their "type" key picks the kind: "0" is a top-level
 * org, "1" a department, "2" a person and "99" the optional select-all row. Person rows carry
 * "flag" as "true" or "false". Department rows carry "departmentKind", which the code compares to
 * "all" and sets to "all" or "none".
 */
public class ChooseOrgContactsActivity extends BaseActivity {

    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_right_tv)
    TextView mNewHeadRightTv;
    @BindView(R2.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R2.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R2.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    @BindView(R2.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;//顶部布局

    /**
     * Breadcrumb strip built from orgTitles; tapping an entry unwinds the stacked screens back to
     * that level.
     */
    private OrgTitleAdapter headerAdapter;
    private ChooseDepartmentAdapter contactAdapter;
    /**
     * Breadcrumb trail from the start of the tree to this screen's org. Its last entry decides
     * what initLogic loads, and it is serialized to JSON for every child screen.
     */
    private List<OrgTitleBean> orgTitles;
    /**
     * Auto-drill counter read from the extras. 0 stops, and 1 to 5 make initLogic open one more
     * level from the stored login info.
     */
    private int level;
    /**
     * Org code of the last breadcrumb when it is non-empty. loadPersons queries it, and the
     * select-all row passes it to selectOrg as the org to select or clear.
     */
    private String currentOrgCode;
    /**
     * Title handed over by the parent screen; initLogic appends it to orgTitles.
     */
    private OrgTitleBean newTitle;

    //是否显示全选功能
    private boolean showSelectAll = false;
    //是否显示无效数据(已经选中的数据不可达列表选择)
    private boolean showInvalid = false;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_forward_org_contact);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back).initTopTitle(mNewHeadTitle).initTopLeftTitle(mNewHeadLeftTv).initTopBarBackground(ll_top);
        // Both flags come from the launching intent and are kept for the whole life of the screen.
        showSelectAll = ChooseContactsUtil.isChooseAll(getIntent());
        showInvalid = ChooseContactsUtil.isShowInvalid(getIntent());
        //设置页面的标题,返回等
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText(getResources().getString(R.string.new_select_contacts));
        tv_empty_tip.setText("暂无联系人数据");
        clBottomSelected.setVisibility(View.VISIBLE);
        // The bottom selection bar is hidden when the injected contact-auth flag is "2".
        findViewById(R.id.ll_select).setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2")?View.GONE:View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeader.setLayoutManager(layoutManager);
        // Both adapters start without data; initLogic fills them once the extras are read.
        headerAdapter = new OrgTitleAdapter(getApplicationContext(), null);
        rvHeader.setAdapter(headerAdapter);

        rvContact.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        //如果是需要选择部门的需要传递true,否则传递false
        contactAdapter = new ChooseDepartmentAdapter(getApplicationContext(), null, ChooseContactsUtil.isChooseDepartment(getIntent()));
        rvContact.setAdapter(contactAdapter);

        // One listener serves every row, and the clicked view id decides whether this is
        // select-all, a department checkbox, opening a department or toggling a person.
        contactAdapter.setOnItemClickListener((view, position, item, type) -> {
            if (view.getId() == R.id.item_select_contacts_all_root) {//选择全部
                // The select-all row is built with type "99", so this guard only stops rows whose
                // type is "invalid".
                if (TextUtils.equals(item.get("type"), "invalid")) {//过滤标识
                    return;
                }
                selectOrg(currentOrgCode, item, true);
            } else if (view.getId() == R.id.item_select_contacts_check) {//选择选框
                // A department whose totalCount is "0" has nobody to fetch, so its checkbox
                // ignores taps.
                if (TextUtils.equals(item.get("totalCount"), "0")) {
                    return;
                }
                selectOrg(item.get("orgCode"), item, false);
            } else if (view.getId() == R.id.item_select_department_root) {//选择部门 --> 到子部门
                if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                    return;
                }

                // Turned off before opening a child so that back on the child, which checks
                // isEnabled, pops just one screen instead of posting 4017 and closing every
                // screen.
                ContactCache.getInstance().setEnabled(false);

                Bundle b = getIntent().getExtras();
                // The child gets this screen's trail plus its own newTitle, which it appends
                // itself. Level 0 keeps it from auto-drilling.
                b.putString("titles", new Gson().toJson(orgTitles));
                b.putInt("level", 0);
                OrgTitleBean newTitle = new OrgTitleBean();
                newTitle.setOrgCode(item.get("orgCode"));
                newTitle.setOrgName(item.get("orgName"));
                b.putSerializable("newTitle", newTitle);
                // Request code 1 is what onActivityResult matches to pass breadcrumb unwinding
                // counts up the stack.
                startActivity(ChooseOrgContactsActivity.class, b, 1);
            } else if (view.getId() == R.id.item_select_contacts_root) {//选择人员
                // When showInvalid is on, rows already picked elsewhere are marked invalid in
                // showPersonList and cannot be toggled here.
                if (showInvalid && item.containsKey("invalid") && Boolean.parseBoolean(item.get("invalid"))) {
                    return;
                }
                boolean isForward = ChooseContactsUtil.getSelectType(getIntent()).equals("SELECT_TYPE_FORWARD");
                // When forwarding, a person can only be picked if the row's canChat is "true",
                // unless the current user is VIP.
                if (isForward && !"true".equals(item.get("canChat")) && !InjectionWrapper.getTempInjection().getVip()) {
                    InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                    return;
                }
                // "flag" holds the row's state before the tap. A selected row is removed from the
                // cache; otherwise addContact may refuse, and then the row, the cache and the
                // counters all stay as they were.
                boolean isSelect = Boolean.parseBoolean(item.get("flag"));
                if (isSelect) {
                    ContactCache.getInstance().removeContact(item);
                } else {
                    if (!ChooseContactsUtil.addContact(item, getIntent())) {
                        return;
                    }
                }
                // The row flag flips only after the cache changed, so the row and ContactCache
                // stay in agreement.
                item.put("flag", isSelect ? "false" : "true");
                contactAdapter.notifyItemChanged(position);
                updateSelectAllState();
                updateSelectedCount();
            }
        });

        headerAdapter.setOnItemClickListener((view, position, data, type) -> {
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                return;
            }
            ContactCache.getInstance().setEnabled(false);
            // Number of screens to drop above the tapped entry. With four breadcrumbs and a tap on
            // position 1, count is 2: this screen finishes with 2, the parent decrements to 1 and
            // finishes, and the grandparent gets 0 and stays. Tapping the last entry gives 0 and
            // does nothing.
            int count = headerAdapter.getItemCount() - position - 1;
            if (count > 0) {
                Intent intent = new Intent();
                intent.putExtra("count", count);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initLogic() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The extras hold the trail as JSON, the auto-drill level and the title of the org to
            // show.
            level = b.getInt("level");
            String titles = b.getString("titles");
            orgTitles = new Gson().fromJson(titles, new TypeToken<List<OrgTitleBean>>() {
            }.getType());
            newTitle = (OrgTitleBean) b.getSerializable("newTitle");
        }

        // Appending here makes the last breadcrumb the org this screen shows.
        if (newTitle != null) {
            orgTitles.add(newTitle);
        }

        headerAdapter.replaceAll(orgTitles);
        // Scrolls the horizontal strip so the newest breadcrumb is visible.
        rvHeader.scrollToPosition(headerAdapter.getItemCount() - 1);

        // An empty org code on the last title means the top of the tree, so the org list is
        // loaded; otherwise the people and departments under that code are loaded.
        if (TextUtils.isEmpty(orgTitles.get(orgTitles.size() - 1).getOrgCode())) {
            loadOrgs();
        } else {
            currentOrgCode = orgTitles.get(orgTitles.size() - 1).getOrgCode();
            loadPersons();
        }

        // Opens the next level automatically. Starting from 2 with a root set, the chain is root
        // (5), then company (3), then department (0), and the last screen stops. Starting from 1
        // without a root, only the company opens, with level 0.
        if (level > 0) {
            //根据层级继续打开下一级组织
            UserInfoBean.DataBean userInfoBean = MMKV.defaultMMKV(2, "moa").decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
            if (userInfoBean != null) {
                // The child receives the trail including this screen's title, so its breadcrumbs
                // grow by one per step.
                b.putString("titles", new Gson().toJson(orgTitles));
                OrgTitleBean newTitle = new OrgTitleBean();
                if (level == 1) {
                    if (!TextUtils.isEmpty(userInfoBean.getRootCode()) && !TextUtils.isEmpty(userInfoBean.getRootName())) {
                        // With a root present the root is shown first, and level 4 makes that
                        // child open the company next.
                        b.putInt("level", 4);
                        newTitle.setOrgCode(userInfoBean.getRootCode());
                        newTitle.setOrgName(userInfoBean.getRootName());
                    } else {
                        b.putInt("level", 0);
                        newTitle.setOrgCode(userInfoBean.getContactCompanyCode());
                        newTitle.setOrgName(userInfoBean.getContactCompanyName());
                    }
                } else if (level == 2) {
                    if (!TextUtils.isEmpty(userInfoBean.getRootCode()) && !TextUtils.isEmpty(userInfoBean.getRootName())) {
                        b.putInt("level", 5);
                        newTitle.setOrgCode(userInfoBean.getRootCode());
                        newTitle.setOrgName(userInfoBean.getRootName());
                    } else {
                        // Without a root the company opens directly, and level 3 makes it open the
                        // department next.
                        b.putInt("level", 3);
                        newTitle.setOrgCode(userInfoBean.getContactCompanyCode());
                        newTitle.setOrgName(userInfoBean.getContactCompanyName());
                    }
                } else if (level == 3) {
                    // The department is the deepest auto-drill step, so the child gets level 0.
                    b.putInt("level", 0);
                    newTitle.setOrgCode(userInfoBean.getContactDeptCode());
                    newTitle.setOrgName(userInfoBean.getContactDeptName());
                } else if (level == 4) {
                    b.putInt("level", 0);
                    newTitle.setOrgCode(userInfoBean.getContactCompanyCode());
                    newTitle.setOrgName(userInfoBean.getContactCompanyName());
                } else if (level == 5) {
                    b.putInt("level", 3);
                    newTitle.setOrgCode(userInfoBean.getContactCompanyCode());
                    newTitle.setOrgName(userInfoBean.getContactCompanyName());
                }
                b.putSerializable("newTitle", newTitle);
                startActivity(ChooseOrgContactsActivity.class, b, 1);
            }
        } else {
            // Only a screen with level 0 posts 4016, meaning the end of an auto-drill chain or a
            // normally opened screen.
            EventBus.getDefault().post(new CodedArgs(4016));
        }
    }

    @Override
    public void reloadActivity() {

    }

    @OnClick({R2.id.new_head_back_ll, R2.id.message_select_search_tv_root, R2.id.tv_select, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeated fast taps are dropped before any branch runs.
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        } else if (id == R.id.new_head_back_ll) {
            onBackPressed();
        } else if (id == R.id.message_select_search_tv_root) {
            // Search and the chosen-list screen get the same extras, so they use the same
            // selection settings.
            startActivity(ChooseSearchContactsActivity.class, getIntent().getExtras());
        } else if (id == R.id.tv_select) {
            startActivity(ChosenContactsActivity.class, getIntent().getExtras());
        } else if (id == R.id.tv_confirm) {
            // Hands the cached selection to ChooseContactsUtil together with the launch intent.
            ChooseContactsUtil.startChoose(this, getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        // While the cache is enabled, back posts 4017 so that every registered instance finishes
        // and the whole picker closes. After a navigation has disabled it, back pops only this
        // screen.
        if (ContactCache.getInstance().isEnabled()) {
            EventBus.getDefault().post(new CodedArgs(4017));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache is shared with the screens started from here, so rows are refreshed from it
        // whenever this screen comes back to the front.
        syncWithCache();
    }

    private void syncWithCache() {
        updateSelectedCount();
        // Runs only when rows exist, which also keeps updateSelectAllState from reading row 0 of
        // an empty list.
        if (!contactAdapter.getDatas().isEmpty()) {
            for (Map<String, String> stringStringMap : contactAdapter.getDatas()) {
                // Rows without a "type" and the select-all row, which has type "99", fall into
                // the person branch.
                if (TextUtils.equals(stringStringMap.get("type"), "1")) {
                    // Parsing requires totalCount on every department row, which showPersonList
                    // always sets for type "1".
                    stringStringMap.put("departmentKind", ContactCache.getInstance().getSelectionState(stringStringMap.get("orgCode"), Integer.parseInt(stringStringMap.get("totalCount"))));
                } else {
                    // Reset first so that people removed from the cache elsewhere come back
                    // unchecked. Org rows of type "0" also get a flag here.
                    stringStringMap.put("flag", "false");
                    List<Map<String, String>> directs = ContactCache.getInstance().getDirectContacts(stringStringMap.get("orgCode"));
                    for (Map<String, String> direct : directs) {
                        //优先用ID去判断
                        if (TextUtils.isEmpty(direct.get("id")) || TextUtils.isEmpty(stringStringMap.get("id"))) {
                            if (TextUtils.equals(direct.get("mobile"), stringStringMap.get("mobile")) && TextUtils.equals(direct.get("orgCode"), stringStringMap.get("orgCode"))) {
                                stringStringMap.put("flag", "true");
                            }
                        } else if (TextUtils.equals(direct.get("id"), stringStringMap.get("id"))) {
                            stringStringMap.put("flag", "true");
                        }
                    }
                }
            }
            // All rows may have changed, so the whole list is redrawn before the select-all row is
            // re-evaluated.
            contactAdapter.notifyDataSetChanged();
            updateSelectAllState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Each screen that hands the result on uses up one step of the count; the
                        // screen that reaches 0 stays open.
                        int count = data.getIntExtra("count", 0) - 1;
                        if (count > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("count", count);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                // A result for request code 66 posts 4013 with the entered name; every registered
                // instance, this one included, finishes on 4013.
                case 66:
                    if (data != null) {
                        String name = data.getStringExtra("KEY_INPUT_NAME");
                        EventBus.getDefault().post(new CodedArgs(4013, name));
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codedArgs) {
        // All stacked instances receive these events, so 4013 and 4017 close the whole stack and
        // 4015 resyncs each screen.
        switch (codedArgs.getCode()) {
            case 4013:
                finish();
                break;
            case 4015:
                syncWithCache();
                break;
            case 4017:
                finish();
                break;
        }
    }

    //更新选择选中人的数量等
    private void updateSelectedCount() {
        // The total covers every org in the cache, not just the rows on this screen.
        int contactSize = ContactCache.getInstance().getAllContacts().size();

        // Select, its icon and confirm are enabled only while at least one contact is picked.
        if (contactSize > 0) {
            tvSelect.setEnabled(true);
            ivSelect.setEnabled(true);
            tvConfirm.setEnabled(true);
        } else {
            tvSelect.setEnabled(false);
            ivSelect.setEnabled(false);
            tvConfirm.setEnabled(false);
        }

        // The label shows the same total through a format string.
        tvSelect.setText(getString(R.string.format_forward_selected, contactSize));
    }

    //加载部门数据
    private void loadOrgs() {
        showProgressDialog();
        // The request is asynchronous; both callbacks close the progress dialog opened above.
        InjectionWrapper.getApiInjection().getContactOrgList(new ApiCallback<ContactOrgList>() {
            @Override
            public void success(ContactOrgList response) {
                handleOrgs(response);
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("服务器异常");
            }
        });
    }

    private void handleOrgs(ContactOrgList contactOrgList) {
        closeProgressDialog();
        // An empty or null result leaves the list and the empty view unchanged.
        if (contactOrgList.result == null || contactOrgList.result.size() == 0) {
            return;
        }
        showOrgList(contactOrgList.result);
    }

    private void showOrgList(List<ContactOrgInfo> departmentInfoList) {

        try {
            List<Map<String, String>> maps = new ArrayList<>();
            for (ContactOrgInfo departmentInfo : departmentInfoList) {
                Map<String, String> stringStringMap = new HashMap<>();
                // An org without a name still adds a row, but that map has no keys at all.
                if (ToolsUtils.notIsEmpty(departmentInfo.orgName)) {
                    stringStringMap.put("type", "0");
                    stringStringMap.put("orgName", departmentInfo.getOrgName());
                    stringStringMap.put("orgCode", departmentInfo.getOrgCode());
                }
                maps.add(stringStringMap);
            }
            contactAdapter.replaceAll(maps);
            sms_group_send_empty_root.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }

    }

    //加载选人数据
    private void loadPersons() {
        showProgressDialog();
        ApiCallback<ContactPersonListAll> apiCallback = new ApiCallback<ContactPersonListAll>() {
            @Override
            public void success(ContactPersonListAll response) {
                handlePersons(response);
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("服务器异常");
            }
        };

        // Fetches the departments and people directly under the last breadcrumb's org.
        InjectionWrapper.getApiInjection().getContactPersonListAllByKey(currentOrgCode, apiCallback);
    }

    private void handlePersons(ContactPersonListAll contactPersonListAll) {
        closeProgressDialog();
        // A null or empty answer shows the empty view and leaves the old rows in the adapter.
        if (contactPersonListAll == null || contactPersonListAll.getResult() == null || contactPersonListAll.getResult().size() == 0) {
            sms_group_send_empty_root.setVisibility(View.VISIBLE);
            return;
        }
        if (contactPersonListAll.getResult() == null || contactPersonListAll.getResult().size() == 0) {
            return;
        }
        showPersonList(contactPersonListAll.getResult());
    }

    private void showPersonList(List<ContactPersonInfo.DataBean> contactPersonsList) {

        try {
            List<Map<String, String>> maps = new ArrayList<>();
            //是否需要展示全选
            if (showSelectAll) {
                Map<String, String> item = new HashMap<>();
                item.put("SELECT_ALL_ITEM", "全选");
                item.put("type", "99");//标识用来过滤显示
                maps.add(item);
            }
            for (ContactPersonInfo.DataBean contactPersons : contactPersonsList) {
                Map<String, String> stringStringMap = new HashMap<>();
                // Without a record flag, a named entry becomes a department row; an unnamed one
                // becomes an empty map.
                if (contactPersons.getRecordFlag() == null) {
                    if (ToolsUtils.notIsEmpty(contactPersons.getOrgName())) {
                        stringStringMap.put("type", "1");
                        stringStringMap.put("orgName", contactPersons.getOrgName());
                        stringStringMap.put("orgCode", contactPersons.getOrgCode());
                        stringStringMap.put("totalCount", String.valueOf(contactPersons.getAllPersonNumber()));
                        stringStringMap.put("departmentKind", ContactCache.getInstance().getSelectionState(contactPersons.getOrgCode(), contactPersons.getAllPersonNumber()));
                    }
                } else {
                    if (ToolsUtils.notIsEmpty(contactPersons.getRecordFlag())) {
                        // Record flag "1" marks a department; any other non-empty value makes a
                        // person row. An empty flag leaves the map empty.
                        if (contactPersons.getRecordFlag().equals("1")) {
                            stringStringMap.put("type", "1");
                            stringStringMap.put("orgName", contactPersons.getOrgName());
                            stringStringMap.put("orgCode", contactPersons.getOrgCode());
                            stringStringMap.put("totalCount", String.valueOf(contactPersons.getAllPersonNumber()));
                            stringStringMap.put("departmentKind", ContactCache.getInstance().getSelectionState(contactPersons.getOrgCode(), contactPersons.getAllPersonNumber()));
                        } else {
                            stringStringMap.put("type", "2");
                            stringStringMap.put("flag", "false");
                            stringStringMap.put("id", String.valueOf(contactPersons.getId()));
                            stringStringMap.put("staffCode", contactPersons.getStaffCode());
                            stringStringMap.put("mobile", contactPersons.getPreferredMobile());
                            stringStringMap.put("account", contactPersons.getDeputyAccountNumber());
                            stringStringMap.put("orgCode", contactPersons.getOrgCode());
                            stringStringMap.put("deptCodeLevel", contactPersons.getDeptCodeLevel());
                            // Defaults to selectable; the showInvalid check below may turn it on.
                            stringStringMap.put("invalid", "false");
                            stringStringMap.put("ysxMobile", contactPersons.getYsxMobile());
                            if (ToolsUtils.notIsEmpty(contactPersons.getStaffName()))
                                stringStringMap.put("name", contactPersons.getStaffName());
                            if (ToolsUtils.notIsEmpty(contactPersons.getEmail()))
                                stringStringMap.put("email", contactPersons.getEmail());
                            if (ToolsUtils.notIsEmpty(contactPersons.getStaffImage()))
                                stringStringMap.put("photo", contactPersons.getStaffImage());
                            if (ToolsUtils.notIsEmpty(contactPersons.getShowPhoneFlag()))
                                stringStringMap.put("isShowPhone", contactPersons.getShowPhoneFlag());
                            if (ToolsUtils.notIsEmpty(contactPersons.getVipLevel()))
                                stringStringMap.put("vipLevel", contactPersons.getVipLevel());
                            if (ToolsUtils.notIsEmpty(contactPersons.convertCanChatFlag()))
                                stringStringMap.put("CanChatFlag", contactPersons.convertCanChatFlag());
                            if (ToolsUtils.notIsEmpty(contactPersons.getPositionName()))
                                stringStringMap.put("position", contactPersons.getPositionName());
                            if (ToolsUtils.notIsEmpty(contactPersons.getReligion())) {
                                stringStringMap.put("party", contactPersons.getReligion());
                            }
                            if (ToolsUtils.notIsEmpty(contactPersons.getReligion())) {
                                stringStringMap.put("religion", contactPersons.getReligion());
                            }
                            stringStringMap.put("canChat", contactPersons.canChat() ? "true" : "false");
                            // People already in the cache's selected list for this org, matched by
                            // mobile and orgCode, become invalid and cannot be tapped.
                            if (showInvalid) {
                                List<Map<String, String>> contacts = ContactCache.getInstance().getSelectedContacts(stringStringMap.get("orgCode"));
                                for (Map<String, String> contact : contacts) {
                                    if (TextUtils.equals(contact.get("mobile"), stringStringMap.get("mobile")) && TextUtils.equals(contact.get("orgCode"), stringStringMap.get("orgCode"))) {
                                        stringStringMap.put("invalid", "true");
                                    }
                                }
                            }
                            // Checks the cached direct picks, matching on id when both sides have
                            // one and on mobile plus orgCode otherwise, the same rule
                            // syncWithCache uses.
                            List<Map<String, String>> directs = ContactCache.getInstance().getDirectContacts(contactPersons.getOrgCode());
                            for (Map<String, String> direct : directs) {
                                //优先用ID去判断
                                if (TextUtils.isEmpty(direct.get("id")) || TextUtils.isEmpty(stringStringMap.get("id"))) {
                                    if (TextUtils.equals(direct.get("mobile"), stringStringMap.get("mobile")) && TextUtils.equals(direct.get("orgCode"), stringStringMap.get("orgCode"))) {
                                        stringStringMap.put("flag", "true");
                                    }
                                } else if (TextUtils.equals(direct.get("id"), stringStringMap.get("id"))) {
                                    stringStringMap.put("flag", "true");
                                }
                            }
                        }
                    }
                }

                maps.add(stringStringMap);
            }
            // Replacing the rows then re-evaluating select-all keeps row 0's label in step with
            // the new list.
            contactAdapter.replaceAll(maps);
            //更新全选的状态
            updateSelectAllState();
            sms_group_send_empty_root.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }


    }

    private void selectOrg(String orgCode, Map<String, String> item, boolean isSelectAll) {
        // For select-all the row's flag gives the state; for a department, it is selected only
        // when departmentKind is "all". A department showing a partial state therefore counts as
        // unselected, and a tap selects all of it.
        boolean isSelected = isSelectAll ? Boolean.parseBoolean(item.get("flag")) : TextUtils.equals(item.get("departmentKind"), "all");
        if (isSelected) {

            // Clears every cached contact recorded under this org code, then updates the rows on
            // screen to match.
            ContactCache.getInstance().removeDept(orgCode);

            if (isSelectAll) {
                item.put("SELECT_ALL_ITEM", "全选");
                // Select-all was on, so every department row here becomes "none" and every other
                // row is unchecked.
                for (Map<String, String> stringStringMap : contactAdapter.getDatas()) {
                    if (TextUtils.equals(stringStringMap.get("type"), "1")) {
                        stringStringMap.put("departmentKind", "none");
                    } else {
                        stringStringMap.put("flag", "false");
                    }
                }
                contactAdapter.notifyDataSetChanged();
            } else {
                item.put("departmentKind", "none");
                // indexOf finds the row by map equality so only that row is redrawn.
                contactAdapter.notifyItemChanged(contactAdapter.getDatas().indexOf(item));
            }
            updateSelectAllState();
            updateSelectedCount();
        } else {
            // Selecting needs the complete member list of the org, so it is fetched from the
            // server before the cache is touched.
            showProgressDialog();
            ApiCallback<GetAllPersonByOrgCodeResponse> apiCallback = new ApiCallback<GetAllPersonByOrgCodeResponse>() {
                @Override
                public void success(GetAllPersonByOrgCodeResponse response) {
                    handleMembers(response, item, isSelectAll);
                }

                @Override
                public void failed(String message) {
                    closeProgressDialog();
                    // Only the server's "exceeds personnel limit" message leads to a toast; other
                    // failures just close the dialog.
                    if (TextUtils.equals(message, "超出人员上限")) {
                        //显示超出上限的内容
                        ChooseContactsUtil.showMaxCountToast(ChooseOrgContactsActivity.this.getIntent());
                    }
                }
            };

            InjectionWrapper.getApiInjection().getAllPersonByOrgCode(orgCode, apiCallback);
        }
    }

    private boolean isMemberSelected(GetAllPersonByOrgCodeResponse.ResultDTO resultDTO) {
        // Matches members against the cache's selected list by mobile and orgCode only.
        List<Map<String, String>> members = ContactCache.getInstance().getSelectedContacts(resultDTO.getOrgCode());
        for (Map<String, String> member : members) {
            if (TextUtils.equals(member.get("mobile"), resultDTO.getPreferredMobile()) && TextUtils.equals(member.get("orgCode"), resultDTO.getOrgCode())) {
                return true;
            }
        }
        return false;
    }

    private boolean isPersonSelected(GetAllPersonByOrgCodeResponse.ResultDTO resultDTO) {
        List<Map<String, String>> members = ContactCache.getInstance().getDirectContacts(resultDTO.getOrgCode());
        for (Map<String, String> member : members) {
            //优先用ID去判断
            if (TextUtils.isEmpty(member.get("id"))) {
                if (TextUtils.equals(member.get("mobile"), resultDTO.getPreferredMobile()) && TextUtils.equals(member.get("orgCode"), resultDTO.getOrgCode())) {
                    return true;
                }
            } else if (TextUtils.equals(member.get("id"), String.valueOf(resultDTO.getPersonId()))) {
                return true;
            }
        }
        return false;
    }

    private void handleMembers(GetAllPersonByOrgCodeResponse response, Map<String, String> item, boolean isSelectAll) {
        closeProgressDialog();
        if (response == null || response.getResult() == null || response.getResult().size() == 0) {
            return;
        }
        List<Map<String, String>> maps = new ArrayList<>();
        if (response.getResult() == null || response.getResult().size() == 0) {
            return;
        }
        for (GetAllPersonByOrgCodeResponse.ResultDTO resultDTO : response.getResult()) {
            // Members already cached are skipped, so addContacts only receives new entries; the
            // list may end up empty when everyone was already picked.
            if (isMemberSelected(resultDTO) || isPersonSelected(resultDTO)) continue;
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("type", "2");
            stringStringMap.put("id", String.valueOf(resultDTO.getPersonId()));
            stringStringMap.put("mobile", resultDTO.getPreferredMobile());
            stringStringMap.put("orgCode", resultDTO.getOrgCode());
            stringStringMap.put("deptCodeLevel", resultDTO.getDeptCodeLevel());
            stringStringMap.put("name", resultDTO.getStaffName());
            // The photo is the sub-avatar when it is present, otherwise the staff image.
            stringStringMap.put("photo", ToolsUtils.notIsEmpty(resultDTO.getSubAvatar()) ?resultDTO.getSubAvatar() :resultDTO.getStaffImage() );
            stringStringMap.put("vipLevel", String.valueOf(resultDTO.getVipLevel()));
            if (ToolsUtils.notIsEmpty(resultDTO.getReligion())) {
                stringStringMap.put("religion", resultDTO.getReligion());
            }
            maps.add(stringStringMap);
        }

        // canAddAll may refuse the batch, in which case the cache and the rows stay as they were.
        if (!ChooseContactsUtil.canAddAll(maps, getIntent())) {
            return;
        }

        ContactCache.getInstance().addContacts(maps);

        // For select-all every row on screen is marked selected and the label changes to cancel;
        // otherwise only the tapped department becomes "all".
        if (isSelectAll) {
            item.put("SELECT_ALL_ITEM", "取消全选");
            for (Map<String, String> stringStringMap : contactAdapter.getDatas()) {
                if (TextUtils.equals(stringStringMap.get("type"), "1")) {
                    stringStringMap.put("departmentKind", "all");
                } else {
                    stringStringMap.put("flag", "true");
                }
            }
            contactAdapter.notifyDataSetChanged();
        } else {
            item.put("departmentKind", "all");
            contactAdapter.notifyItemChanged(contactAdapter.getDatas().indexOf(item));
        }
        //更新全选的状态
        updateSelectAllState();
        updateSelectedCount();
    }

    public void updateSelectAllState() {
        // Without the select-all option there is no row 0 to update.
        if (!showSelectAll) {
            return;
        }
        //检查是否全选
        String isSelectAll = ChooseContactsUtil.validateSelection(contactAdapter.getDatas());
        // Assumes row 0 is the select-all row that showPersonList inserts; validateSelection
        // returns "true" when every row counts as selected, which switches the label to cancel.
        contactAdapter.getDatas().get(0).put("flag", String.valueOf(isSelectAll));
        contactAdapter.getDatas().get(0).put("SELECT_ALL_ITEM", isSelectAll.equals("true") ? "取消全选" : "全选");
        contactAdapter.notifyItemChanged(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initViews; without it the destroyed screen
        // would still get events and call finish or resync with the cache.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void processResult(Message msg) {
    }
}
