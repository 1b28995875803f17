/*
 * Shows one level of an organization tree so the user can pick people to forward to. It shows
 * either the top-level org list (type 1) or the sub-orgs and members of one org code (any other
 * type). Each deeper level is a new instance of this activity, started with request code 1 and
 * given the breadcrumb titles plus one more name. Tapping a breadcrumb sends back a "count"
 * result, which each instance decrements and passes up until the tapped level is reached.
 * Selections live in the shared PendingMessageManager list, capped at 10, and row "flag" values
 * are resynced from it on resume.
 */
package com.zj.mobile.message.activity;

import android.app.Activity;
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

import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.ForwardOrgTitleAdapter;
import com.zj.mobile.message.adapter.SelectContactsAdapter2;
import com.zj.mobile.message.bean.ContactOrgInfo;
import com.zj.mobile.message.bean.ContactOrgList;
import com.zj.mobile.message.bean.ContactPersonInfo;
import com.zj.mobile.message.bean.ContactPersonListAll;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.PendingMessageManager;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initLogic uses headerAdapter, which initViews creates, so initViews must run before initLogic.
 */
public class ForwardOrgContactActivity extends BaseActivity {

    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.new_head_right_tv)
    TextView mNewHeadRightTv;
    @BindView(R.id.sms_group_send_empty_root)
    LinearLayout sms_group_send_empty_root;
    @BindView(R.id.tv_empty_tip)
    TextView tv_empty_tip;
    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.cl_bottom_selected)
    ConstraintLayout clBottomSelected;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.new_head_back)
    ImageView new_head_back;
    /**
     * A value of 1 loads the top-level org list; every other value loads the persons under
     * orgCode.
     */
    private int type;
    /**
     * Read from the extras only when type is not 1, so at the top level it stays null and is
     * passed to the search screen as null.
     */
    private String orgCode;
    /**
     * Breadcrumb path from the extras; each child level gets a copy of it with one name appended.
     */
    private ArrayList<String> titles;
    private SelectContactsAdapter2 contactAdapter;
    private ForwardOrgTitleAdapter headerAdapter;
    private ImageView ivSelect;
    /**
     * Above 0, initLogic at once opens a child level for the logged-in user's own unit. Levels 1
     * and 3 give the child level 0, while level 2 gives it 3, so level 2 drills into the company
     * and then into its department.
     */
    private int level;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.activity_forward_org_contact);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top)
                .initTopBackBnt(new_head_back)
                .initTopTitle(mNewHeadTitle)
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopBarBackground(ll_top);

        // Registration is needed for onMessageEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText(getResources().getString(R.string.new_select_contacts));
        tv_empty_tip.setText("暂无联系人数据");
        clBottomSelected.setVisibility(View.VISIBLE);
        // ivSelect has no @BindView, so it is looked up by hand; updateSelectedCount enables it
        // together with the other bottom controls.
        ivSelect = findViewById(R.id.iv_select);

        // 初始化适配器
        LinearLayoutManager headerLLM = new LinearLayoutManager(getApplicationContext());
        headerLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeader.setLayoutManager(headerLLM);
        // Both adapters start with null data; initLogic fills the header and the load methods fill
        // the contact list.
        headerAdapter = new ForwardOrgTitleAdapter(getApplicationContext(), null);
        rvHeader.setAdapter(headerAdapter);

        rvContact.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        contactAdapter = new SelectContactsAdapter2(getApplicationContext(), null);
        rvContact.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener((view, position, data, id) ->
                onContactItemClick(view, position, data, id)
        );
        headerAdapter.setOnItemClickListener((view, position, title, id) ->
                onHeaderItemClick(view, position, title, id)
        );
    }

    /**
     * Department rows open a deeper level, and person rows toggle selection in the shared pending
     * list. Rows are told apart by the clicked view's id.
     */
    private void onContactItemClick(View view, int position, Map map, int id) {
        if (view.getId() == R.id.item_select_department_root) {
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                return;
            }
            Bundle bundle = getIntent().getExtras();
            // Type 2 makes the child load persons, and level 0 stops it from auto-drilling again.
            bundle.putInt("type", 2);
            bundle.putInt("level", 0);
            bundle.putString("orgCode", (String) map.get("id"));
            // Copying keeps this level's own titles list unchanged when the child's name is
            // appended.
            List<String> temp = new ArrayList<>(titles);
            temp.add((String) map.get("name"));
            bundle.putStringArrayList("title", (ArrayList<String>) temp);
            // Request code 1 is the one onActivityResult checks for breadcrumb results.
            startActivity(ForwardOrgContactActivity.class, bundle, 1);
        } else if (view.getId() == R.id.item_select_contacts_root) {
            //判断是否可以聊天
            String canChat = (String) map.get("canChat");
            if (!Boolean.parseBoolean(canChat)) {
                InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                return;
            }
            // The row's current selection state as a string; a missing value parses as false,
            // meaning not selected.
            boolean flag = Boolean.parseBoolean((String) map.get("flag"));
            if (flag) {
                PendingMessageManager.getInstance().removeItem(map);
            } else if (PendingMessageManager.getInstance().getItems().size() >= 10) {
                InjectionWrapper.getTempInjection().showToast("最多支持10人，您已超上限");
                return;
            } else {
                PendingMessageManager.getInstance().addItem(map);
            }
            // The row's flag is flipped only after the manager has been updated, and then that row
            // and the bottom counter are redrawn.
            map.put("flag", flag ? "false" : "true");
            contactAdapter.notifyItemChanged(position);
            updateSelectedCount();
        }
    }

    /**
     * Pops back to the tapped breadcrumb. With 4 titles, tapping position 1 gives count 4-1-1=2,
     * and this level finishes with that count. Tapping the last title (the current level) gives 0,
     * and nothing happens.
     */
    private void onHeaderItemClick(View view, int position, String title, int id) {
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        //需要返回的层级数
        int count = headerAdapter.getItemCount() - position - 1;
        if (count > 0) {
            Intent intent = new Intent();
            intent.putExtra("count", count);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void processResult(Message arg0) {
    }

    @Override
    public void reloadActivity() {
    }

    @Override
    public void initLogic() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            titles = bundle.getStringArrayList("title");
            level = bundle.getInt("level");
        }
        // The last title is scrolled into view because it names the current level.
        headerAdapter.replaceAll(titles);
        rvHeader.scrollToPosition(headerAdapter.getItemCount() - 1);
        if (type == 1) {
            loadOrgs();
        } else {
            orgCode = bundle.getString("orgCode");
            loadPersons();
        }

        // Opens a child for the user's company or department, read from the "now_login_info" entry
        // of the "moa" MMKV store, on top of this level. The extras bundle is edited after this
        // level's own load has started.
        if (level > 0) {
            MMKV mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "moa");
            UserInfoBean.DataBean dataBean = mmkv.decodeParcelable("now_login_info", UserInfoBean.DataBean.class);
            bundle.putInt("type", 2);
            // The child's path is this level's titles plus the company or department name.
            List<String> temp = new ArrayList<>(titles);
            if (level == 1) {
                bundle.putString("orgCode", dataBean.getContactCompanyCode());
                bundle.putInt("level", 0);
                temp.add(dataBean.getContactCompanyName());
            } else if (level == 2) {
                bundle.putString("orgCode", dataBean.getContactCompanyCode());
                bundle.putInt("level", 3);
                temp.add(dataBean.getContactCompanyName());
            } else if (level == 3) {//部门
                bundle.putString("orgCode", dataBean.getContactDeptCode());
                bundle.putInt("level", 0);
                temp.add(dataBean.getContactDeptName());
            }
            bundle.putStringArrayList("title", (ArrayList<String>) temp);
            startActivity(ForwardOrgContactActivity.class, bundle, 1);
        }


    }

    /**
     * Back finishes only this level. Search passes orgCode and the forward flag. The select text
     * opens the selected-list screen, and confirm forwards to every pending selection.
     */
    @OnClick({R.id.new_head_back_ll, R.id.message_select_search_tv_root, R.id.tv_select, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.new_head_back_ll) {
            finish();
        } else if (viewId == R.id.message_select_search_tv_root) {
            Bundle bundle = getIntent().getExtras();
            bundle.putBoolean("FromForward", true);
            bundle.putString("orgCode", orgCode);
            bundle.putBoolean("searchGroup", false);
            startActivity(SearchContactsActivity.class, bundle);
        } else if (viewId == R.id.tv_select) {
            Map<String, Object> bundle1 = new HashMap<>();
            bundle1.put("type", "FORWARD_TYPE");
            startActivity(SelectedContactsActivity.class, bundle1);
        } else if (viewId == R.id.tv_confirm) {
            // A second fast-click check guards confirm so the forward cannot be started twice.
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            SelectForwardActivity.forwardToSelected(getIntent(), getSupportFragmentManager());
        }
    }

    /**
     * The pending list may have changed on the search or selected screens, so each row's flag is
     * reset to "false". It becomes "true" again if any pending item matches: by mobile for rows
     * without groupId, or by conversationId for rows with it.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSelectedCount();
        if (!contactAdapter.getDatas().isEmpty()) {
            for (Map<String, String> datum : contactAdapter.getDatas()) {
                datum.put("flag", "false");
                for (Map<String, String> datum1 : PendingMessageManager
                        .getInstance().getItems()) {
                    if (!datum.containsKey("groupId")) {
                        if (TextUtils.equals(datum.get("mobile"), datum1.get("mobile"))) {
                            datum.put("flag", "true");
                        }
                    } else {
                        if (TextUtils.equals(datum.get("conversationId"), datum1.get("conversationId"))) {
                            datum.put("flag", "true");
                        }
                    }
                }
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the breadcrumb count from a child level. This level subtracts 1 for itself; if
     * levels remain, it passes the rest up and finishes. Example: count 2 arrives, becomes 1, and
     * is passed on. The parent turns that 1 into 0 and stays open as the tapped level.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 && data != null) {  //手动退回部门
            int count = data.getIntExtra("count", 0);
            count = count - 1;
            if (count > 0) {
                Intent intent = new Intent();
                intent.putExtra("count", count);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * The select icon, select text and confirm are enabled only while at least one item is
     * pending; the text shows the count.
     */
    private void updateSelectedCount() {
        int size = PendingMessageManager.getInstance().getItems().size();
        ivSelect.setEnabled(size > 0);
        tvSelect.setEnabled(size > 0);
        tvSelect.setText(getString(R.string.format_forward_selected, size));
        tvConfirm.setEnabled(size > 0);
    }

    /**
     * 获取组织架构
     */
    private void loadOrgs() {
        // The callback closes the progress dialog on both success and failure.
        showProgressDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("orgCode", "");
        InjectionWrapper.getApiInjection().getContactOrgList(new ApiCallback() {
            @Override
            public void success(Object data) {
                handleOrgList((ContactOrgList) data);
            }

            // A null or empty result returns early, leaving the list and the empty view as they
            // were.
            public void handleOrgList(ContactOrgList data) {
                closeProgressDialog();
                if (data.result == null || data.result.size() == 0) {
                    return;
                }
                showOrgs(data.result);
            }

            @Override
            public void failed(String errorMsg) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("服务器异常");
            }
        });
    }

    /**
     * 显示部门
     */
    private void showOrgs(List<ContactOrgInfo> data) {
        // Each named org becomes a row map with type "1", its name and its code as id. The empty
        // view is shown when no rows remain. Any exception is logged, and the list is left
        // unchanged.
        try {
            List<Map<String, String>> ret = new ArrayList<>();
            for (ContactOrgInfo org : data) {
                Map<String, String> map = new HashMap<>();
                // Orgs with an empty name are skipped, so no blank row appears.
                if (ToolsUtils.notIsEmpty(org.orgName)) {
                    map.put("type", "1");
                    map.put("name", org.getOrgName());
                    map.put("id", org.getOrgCode());
                    ret.add(map);
                }
            }
            contactAdapter.replaceAll(ret);
            sms_group_send_empty_root.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }
    }

    private void loadPersons() {
        // Members are fetched by orgCode, set in initLogic before this call.
        showProgressDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("orgCode", orgCode);
        ApiCallback callback = new ApiCallback() {
            @Override
            public void success(Object data) {
                handlePersonList((ContactPersonListAll) data);
            }

            public void handlePersonList(ContactPersonListAll data) {
                closeProgressDialog();
                // A null or empty result shows the empty view.
                if (data == null || data.getResult() == null || data.getResult().size() == 0) {
                    sms_group_send_empty_root.setVisibility(View.VISIBLE);
                    return;
                }
                if ((data.getResult() == null || data.getResult().size() == 0))
                    return;

                showPersons(data.getResult());
            }

            @Override
            public void failed(String errorMsg) {
                closeProgressDialog();
                InjectionWrapper.getTempInjection().showToast("服务器异常");
            }
        };
        InjectionWrapper.getApiInjection().getContactPersonListAllByKey(orgCode, callback);
    }

    /**
     * 显示成员
     */
    private void showPersons(List<ContactPersonInfo.DataBean> data) {
        // Converts each record into a row map for the adapter. Person rows start with flag "false"
        // and are marked "true" when a pending item has the same mobile. This way, selections made
        // on other levels show here too.
        try {
            List<Map<String, String>> ret = new ArrayList<>();
            for (ContactPersonInfo.DataBean org : data) {
                Map<String, String> map = new HashMap<>();
                // A null recordFlag means an org row. "1" means an org, and any other non-empty
                // value means a person. A blank map (an org without a name, or an empty
                // recordFlag) is skipped.
                if (org.getRecordFlag() == null) {
                    if (ToolsUtils.notIsEmpty(org.getOrgName())) {
                        map.put("type", "1");
                        map.put("name", org.getOrgName());
                        map.put("id", org.getOrgCode());
                    }
                } else {
                    if (ToolsUtils.notIsEmpty(org.getRecordFlag())) {
                        if (org.getRecordFlag().equals("1")) {
                            map.put("type", "1");
                            map.put("name", org.getOrgName());
                            map.put("id", org.getOrgCode());
                        } else {
                            map.put("type", "2");
                            map.put("flag", "false");
                            map.put("id", String.valueOf(org.getId()));
                            map.put("staffCode", org.getStaffCode());
                            map.put("mobile", org.getPreferredMobile());
                            if (ToolsUtils.notIsEmpty(org.getStaffName())) {
                                map.put("name", org.getStaffName());
                            }
                            if (ToolsUtils.notIsEmpty(org.getEmail())) {
                                map.put("email", org.getEmail());
                            }
                            if (ToolsUtils.notIsEmpty(org.getStaffImage())) {
                                map.put("photo", org.getStaffImage());
                            }
                            if (ToolsUtils.notIsEmpty(org.getShowPhoneFlag())) {
                                map.put("isShowPhone", org.getShowPhoneFlag());
                            }

                        }
                        if (ToolsUtils.notIsEmpty(org.convertCanChatFlag())) {
                            map.put("CanChatFlag", org.convertCanChatFlag());
                        }
                        if (ToolsUtils.notIsEmpty(org.getPositionName())) {
                            map.put("position", org.getPositionName());
                        }
                        if (ToolsUtils.notIsEmpty(org.getReligion())) {
                            map.put("party", org.getReligion());
                        }

                        if (ToolsUtils.notIsEmpty(org.getReligion())) {
                            map.put("religion", org.getReligion());
                        }
                        // Written as a string because onContactItemClick parses it back with
                        // Boolean.parseBoolean.
                        map.put("canChat", org.canChat() ? "true" : "false");

                        for (Map<String, String> datum : PendingMessageManager.getInstance().getItems()) {
                            if (TextUtils.equals(map.get("mobile"), datum.get("mobile"))) {
                                map.put("flag", "true");
                                break;
                            }
                        }
                    }
                }
                // Blank maps come from records that give no usable row, and they are left out.
                if (!map.isEmpty()) {
                    ret.add(map);
                }
            }
            contactAdapter.replaceAll(ret);
            sms_group_send_empty_root.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d("CXP_LOG", "解析部门数据错误");
        }
    }

    /**
     * Delivered on the main thread. Every open instance is registered, so code 4013 closes all
     * levels of the tree together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs args) {
        if (args.getCode() == 4013) {
            finish();
        }
    }

    /**
     * Unregisters the subscription made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
