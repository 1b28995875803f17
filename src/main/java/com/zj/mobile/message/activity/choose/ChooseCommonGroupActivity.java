/*
 * Lets the user pick contacts from their personal groups, one level per screen. With a single
 * breadcrumb title it lists the groups from getPersonGroupList; tapping a group starts another
 * instance of this activity with the breadcrumb extended by "newTitle", and that instance lists
 * the group's members from getPersonGroupInfo. Rows are string maps kept in groupList, which
 * refreshList filters by the search keyword, merges with selection state from the shared
 * ContactCache singleton, sorts by initials and tops with a select-all row below the root. Nested
 * instances unwind by passing a level count back through request code 2, and EventBus codes 4013
 * and 4015 close or refresh every registered instance.
 */
package com.zj.mobile.message.activity.choose;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.choose.adapter.ChooseContactAdapter;
import com.zj.mobile.message.activity.choose.adapter.OrgTitleAdapter;
import com.zj.mobile.message.activity.choose.bean.OrgTitleBean;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.bean.PersonGroupInfo;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCommonGroupActivity extends BaseActivity {

    @BindView(R2.id.nextVersion_new_home_head_back)  ImageView new_head_back;
    @BindView(R2.id.nextVersion_new_home_head_left_title)  TextView mNewHeadLeftTv;
    @BindView(R2.id.nextVersion_new_home_head_title)  TextView mNewHeadTitle;
    @BindView(R2.id.nextVersion_new_home_head_right_title)  TextView mNewHeadRightTv;
    @BindView(R2.id.layout_title)  LinearLayout layout_title;
    @BindView(R2.id.v_status)  ImageView v_status;
    @BindView(R2.id.rv_header)  RecyclerView rvHeader;
    @BindView(R2.id.rv_contact)  RecyclerView rvContact;
    /**
     * Shown only below the root level with an empty keyword; touching a letter calls
     * scrollToInitial, which is wired up in initLogic.
     */
    @BindView(6918)  RightCharacterListView rclIndexBar;
    @BindView(R2.id.iv_select)  ImageView ivSelect;
    @BindView(R2.id.tv_select)  TextView tvSelect;
    @BindView(R2.id.tv_confirm)  TextView tvConfirm;
    @BindView(R2.id.cl_bottom_selected)  ConstraintLayout clBottomSelected;

    //搜索相关
    @BindView(R2.id.chatroom_messageSearchEt)  EditText mMessageSearchEt;
    @BindView(R2.id.chatroom_messageSearchEtCloseImg)  ImageView mMessageSearchEtCloseImg;

    // 空页
    @BindView(R2.id.ll_empty)  LinearLayout llEmpty;
    @BindView(R2.id.tv_empty)  TextView tvEmpty;
    @BindView(R2.id.iv_empty)  ImageView ivEmpty;

    /**
     * Kept as a field because scrollToInitial needs it to jump to the first row of a letter with
     * zero offset.
     */
    private LinearLayoutManager contactLayoutManager;
    private OrgTitleAdapter titleAdapter;
    private ChooseContactAdapter contactAdapter;


    /**
     * Unfiltered rows from the last successful load, type "1" for groups and "2" for members. It
     * is null until a load callback assigns it, so an earlier refreshList call (for example from
     * onResume) throws inside its try block and leaves the list as it was.
     */
    private List<Map<String, String>> groupList;
    /**
     * Breadcrumb read from the "titles" JSON extra; the last element is the group this screen
     * shows, and its size decides root (1) versus member level.
     */
    private List<OrgTitleBean> titles;
    /**
     * The group row tapped on the parent screen, appended to titles so it becomes the current
     * level.
     */
    private OrgTitleBean newTitle;

    /**
     * Read from the intent; only when true does refreshList insert the type "99" select-all row at
     * position 0.
     */
    private boolean chooseAll = false;

    /**
     * When true, members that already appear in ContactCache's selected list for their orgCode are
     * marked invalid and clicks on them are ignored.
     */
    private boolean showInvalid=false;

    /**
     * All three buttons are debounced. The selected button opens ChosenContactsActivity with this
     * screen's extras, and confirm passes the whole intent to ChooseContactsUtil.startChoose.
     */
    @OnClick({R2.id.new_head_back_ll, R2.id.tv_select, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        } else if (i == R.id.new_head_back_ll) {
            finish();
        } else if (i == R.id.tv_select) {
            startActivity(ChosenContactsActivity.class, getIntent().getExtras());
        } else if (i == R.id.tv_confirm) {
            ChooseContactsUtil.startChoose(this, getIntent());
        }
    }

    @Override
    public void onResume() {
        // Selections may change while another screen is in front, so the bottom counter and the
        // row flags are rebuilt from ContactCache every time this screen returns.
        super.onResume();
        updateSelectCount();
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (2 == requestCode) {
                // 选部门跳转二级页面
                if (data != null) {
                    // A child screen returns how many levels to pop; this level subtracts itself
                    // and, if levels remain, passes the rest on and finishes. Example: with three
                    // titles and a tap on title 0, the child sends 2, the middle level receives 2
                    // and sends 1, and the root receives 1, computes 0 and stays. A missing extra
                    // gives -1 and nothing happens.
                    int count = data.getIntExtra("count", 0) - 1;
                    if (count > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("count", count);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else if (66 == requestCode) {
                if (data != null) {
                    String inputName = data.getStringExtra("KEY_INPUT_NAME");
                    // The name typed on the other screen is broadcast as code 4013, which this
                    // class's own subscriber receives and turns into finish().
                    EventBus.getDefault().post(new CodedArgs(4013, inputName));
                }
            }
        }
    }

    /**
     * Delivered on the main thread to every registered instance, so 4013 closes every open level
     * of this screen at once; codes other than 4013 and 4015 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CodedArgs codedArgs) {
        switch (codedArgs.getCode()) {
            case 4013:
                // 名称输入完成，关闭页面
                finish();
                break;
            case 4015:
                // 刷新列表
                updateSelectCount();
                refreshList();
                break;

        }
    }
    @Override
    public void initLogic() {
        // Relies on titleAdapter and the views created in initViews. Gson turns the "titles" JSON
        // into the breadcrumb list, and the serialized "newTitle" is then appended as the current
        // level.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String titlesStr = extras.getString("titles");
            titles = new Gson().fromJson(
                    titlesStr, new TypeToken<List<OrgTitleBean>>() {
                    }.getType());
            newTitle = (OrgTitleBean) extras.getSerializable("newTitle");
        }
        // 加载部门信息
        if (newTitle != null)titles.add(newTitle);
        titleAdapter.replaceAll(titles);
        // Scrolls the horizontal breadcrumb so the current (last) title is visible.
        rvHeader.scrollToPosition(titleAdapter.getItemCount() - 1);
        // A single title means the root: the search hint is set for group names and groups are
        // loaded, and the early return keeps the letter index listener unset.
        if (titleAdapter.getDatas().size() == 1) {
            mMessageSearchEt.setHint("搜索分组名称");
            this.loadGroups();
            return;
        }
        if (titleAdapter.getItemCount() > 1) {
            rclIndexBar.setOnTouchingLetterChangedListener(this::scrollToInitial);
        }
        // Members are loaded for the last title's orgCode and orgType.
        this.loadMembers();
    }

    @Override
    public void processResult(Message message) {
    }
    @Override
    public void reloadActivity() {

    }

    /**
     * Scans the adapter rows in display order and stops at the first one whose initials equal the
     * letter. Because refreshList sorts member rows by initials, that row is the head of the
     * letter's run. The type "99" select-all row is skipped because it has no initials; any
     * exception during the scan is caught and only printed.
     */
    private void scrollToInitial(String letter) {
        if (!TextUtils.isEmpty(letter)) {
            try {
                for (int i = 0; i < contactAdapter.getDatas().size(); i++) {
                    if (!TextUtils.equals(contactAdapter.getDatas().get(i).get("type"), "99") && contactAdapter.getDatas().get(i).get("initials").equals(letter)) {
                        contactLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        // Layout and ButterKnife binding must come before any bound view is used below.
        setContentView(R.layout.activity_choose_group_contact);
        ButterKnife.bind(this);

        // Registration here is paired with unregister in onDestroy; without it, codes 4013 and
        // 4015 would never reach onMessageEvent.
        EventBus.getDefault().register(this);

        InitTopBarUtils.getInstance().initTopBar(ChooseCommonGroupActivity.this, layout_title, v_status)
                .initTopTitle(mNewHeadTitle)
                .initTopLeftTitle(mNewHeadLeftTv)
                .initTopBarBackground(layout_title)
                .initTopBackBnt(new_head_back);

        // Both flags are read before the adapters exist, because refreshList and the click
        // handlers consult them from the first load onward.
        chooseAll = ChooseContactsUtil.isChooseAll(getIntent());
        showInvalid=ChooseContactsUtil.isShowInvalid(getIntent());
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("选择联系人");
        tvEmpty.setText("暂无数据");
        // 标题列表
        clBottomSelected.setVisibility(View.VISIBLE);
        LinearLayoutManager headerManager = new LinearLayoutManager(this);
        headerManager.setOrientation(RecyclerView.HORIZONTAL);
        rvHeader.setLayoutManager(headerManager);
        titleAdapter = new OrgTitleAdapter(this, null);
        rvHeader.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this::onTitleItemClick);
        // 联系人列表
        contactLayoutManager = new LinearLayoutManager(this);
        rvContact.setLayoutManager(contactLayoutManager);
        // Both adapters start without data; rows arrive only through replaceAll in initLogic and
        // refreshList.
        contactAdapter = new ChooseContactAdapter(this, null, false);
        rvContact.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(this::onContactItemClick);
        //添加过滤
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterEmoji(source, start, end, dest, dstart, dend) ;
        mMessageSearchEt.setFilters(new InputFilter[]{inputFilter});
        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // oldEnd is the last count characters of the text, which is the inserted chunk
                // when it was pasted at the end. A 13-character chunk with spaces at index 3 and
                // 8, such as "138 1234 5678", is rewritten without spaces and the cursor is moved
                // to the end. The resulting setText fires this watcher again with an 11-character
                // insert, so it does not repeat.
                String oldStart = s.toString().substring(0, start);
                String oldEnd = s.toString().substring(s.length() - count);
                if (13 == oldEnd.length()) {
                    if (" ".equals(oldEnd.substring(3, 4)) && " ".equals(oldEnd.substring(8, 9))) {
                        mMessageSearchEt.setText(oldStart + oldEnd.replaceAll(" ", ""));
                        mMessageSearchEt.setSelection(mMessageSearchEt.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every edit refreshes the list. An empty keyword also clears the adapter's
                // highlight keyword so that no stale match stays marked.
                String keyword = mMessageSearchEt.getText().toString().trim();
                mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(keyword)) {
                    contactAdapter.setKeyword("");
                }
                // 设置数据源
                refreshList();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        mMessageSearchEt.setOnEditorActionListener(this::onSearchAction);
        mMessageSearchEtCloseImg.setOnClickListener(this::clearSearch);
    }

    /**
     * 标题列表点击
     */
    private void onTitleItemClick(View view, int position, OrgTitleBean bean, int viewType) {
        // 返回对应层级
        if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            return;
        }
        // Number of levels to pop back to the tapped title. Example: with three titles, a tap on
        // position 0 gives 3 - 0 - 1 = 2, and a tap on the last title gives 0, which does nothing.
        int count = titleAdapter.getItemCount() - position - 1;
        if (count > 0) {
            Intent intent = new Intent();
            intent.putExtra("count", count);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 联系人列表点击
     */
    private void onContactItemClick(View view, int position, Map data, int viewType) {
        // 收起键盘
        KeyboardUtils.hideSoftInput(mMessageSearchEt);
        // 全选
        if (view.getId() == R.id.item_select_contacts_all_root) {
            if (!TextUtils.equals((String) data.get("type"), "invalid")) {
                toggleSelect(data, true);
            }
        } else if (view.getId() == R.id.item_select_department_root) {
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                return;
            }
            // The child receives this screen's extras plus the current breadcrumb as JSON and the
            // tapped group as newTitle; its result comes back to onActivityResult under request
            // code 2.
            Bundle extras = getIntent().getExtras();
            extras.putString("titles", new Gson().toJson(titles));
            extras.putInt("level", 0);
            OrgTitleBean title = new OrgTitleBean();
            title.setOrgCode((String) data.get("orgCode"));
            title.setOrgName((String) data.get("name"));
            title.setOrgType((String) data.get("orgType"));
            extras.putSerializable("newTitle",title);
            startActivity(ChooseCommonGroupActivity.class, extras,2);
        } else if (view.getId() == R.id.item_select_contacts_root) {
            //屏蔽选定
            if(showInvalid){
                if(data.containsKey("invalid")){
                    if(Boolean.parseBoolean((String) data.get("invalid"))){
                        return;
                    }
                }
            }
            // In forward mode, a member whose canChat is not "true" can be picked only when
            // getVip() returns true; otherwise a toast is shown and the click is dropped.
            if(ChooseContactsUtil.getSelectType(getIntent()).equals("SELECT_TYPE_FORWARD")){
                if(!"true".equals(data.get("canChat"))){
                    if(!InjectionWrapper.getTempInjection().getVip()){
                        InjectionWrapper.getTempInjection().showToast("该领导暂不是您的好友");
                        return;
                    }
                }
            }

            // 联系人列表项选择
            boolean flag = Boolean.parseBoolean((String) data.get("flag"));
            if (flag) {
                ContactCache.getInstance().removeContact(data);
            } else {
                if (!ChooseContactsUtil.addContact(data, getIntent())) {
                    return;
                }
            }
            // The row map's flag is flipped in place so this row redraws correctly without a full
            // refreshList.
            data.put("flag", flag ? "false" : "true");
            contactAdapter.notifyItemChanged(position);
            updateSelectAll();
            updateSelectCount();
        }
    }

    /**
     * 过滤表情搜索时
     */
    private static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Follows the InputFilter contract: returning null keeps the input unchanged, and a
        // returned string replaces it. Here every match of the emoji pattern is stripped from the
        // chunk and a toast explains why.
        if (EmojiManager.emoji.matcher(source).find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    /**
     * 搜索键盘按键
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (true); any other action returns false so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(mMessageSearchEt);
            refreshList();

            return true;
        }
        return false;
    }


    /**
     * 清除搜索
     */
    private void clearSearch(View v) {
        // Emptying the field also fires afterTextChanged, which clears the highlight keyword and
        // hides the clear icon.
        mMessageSearchEt.setText("");
        refreshList();

    }

    /**
     * 更新选择数量
     */
    private void updateSelectCount() {
        // Counts every contact in ContactCache, not just the rows on this level. The three bottom
        // controls are enabled only when at least one contact is selected, and each view is
        // null-checked before use.
        int selectCount = ContactCache.getInstance().getAllContacts().size();
        if (tvSelect != null) {
            tvSelect.setEnabled(selectCount > 0);
            tvSelect.setText(getString(R.string.format_forward_selected, selectCount));
        }
        if (ivSelect != null) {
            ivSelect.setEnabled(selectCount > 0);
        }
        if (tvConfirm != null) {
            tvConfirm.setEnabled(selectCount > 0);
        }
    }

    /**
     * 加载群组
     */
    private void loadGroups() {
        // Root level only. The progress dialog opened here is closed in both the success and
        // failure callbacks.
        showProgressDialog(true);
        InjectionWrapper.getApiInjection().getPersonGroupList(new ApiCallback() {
            @Override
            public void success(Object data) {
                // 解析接口返回结果
                PersonGroupListBean groupListBean = (PersonGroupListBean) data;
                handleGroupList(groupListBean);
            }

            /**
             * 处理群列表返回结果
             */
            public void handleGroupList(PersonGroupListBean groupListBean) {
                closeProgressDialog();
                // A missing bean or a null or empty result list shows the empty view.
                if (groupListBean == null || groupListBean.getResult() == null || groupListBean.getResult().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                if (groupListBean.getResult() == null || groupListBean.getResult().size() == 0) {
                    return;
                }
                // Each group becomes a type "1" row: orgCode holds the group id, so it matches the
                // orgCode the child level uses as its key in ContactCache. totalCount is kept as a
                // string that refreshList later parses back into an int for getCheckState.
                List<Map<String, String>> mapList = new ArrayList<>();
                for (PersonGroupListBean.ResultDTO resultDTO : groupListBean.getResult()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("name", resultDTO.getGroupName());
                    map.put("orgCode", resultDTO.getGroupId());
                    map.put("orgType", String.valueOf(resultDTO.getGroupType()));
                    map.put("departmentKind", ContactCache.getInstance().getCheckState(resultDTO.getGroupId(), resultDTO.getPersonNumber()));
                    map.put("totalCount", String.valueOf(resultDTO.getPersonNumber()));
                    mapList.add(map);
                }
                groupList = mapList;
                refreshList();
            }

            @Override
            public void failed(String err) {
                closeProgressDialog();
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载联系人
     */
    private void loadMembers() {
        showProgressDialog(true);
        // Uses the last breadcrumb title, which is the group opened from the parent screen.
        InjectionWrapper.getApiInjection().getPersonGroupInfo(titleAdapter.getDatas().get(titleAdapter.getItemCount() - 1).getOrgCode(),
                titleAdapter.getDatas().get(titleAdapter.getItemCount() - 1).getOrgType(),
                new ApiCallback() {
                    @Override
                    public void success(Object data) {
                        // 解析接口返回结果
                        PersonGroupInfo groupInfo = (PersonGroupInfo) data;
                        handleGroupInfo(groupInfo);
                    }

                    /**
                     * 处理联系人返回结果
                     */
                    public void handleGroupInfo(PersonGroupInfo groupInfo) {
                        closeProgressDialog();
                        // getResult() must not be null here; an empty member list shows the empty
                        // view and leaves groupList as it was.
                        if (groupInfo == null || groupInfo.getResult().isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<Map<String, String>> mapList = new ArrayList<>();
                        for (PersonGroupInfo.ResultDTO resultDTO : groupInfo.getResult()) {
                            Map<String, String> map = new HashMap<>();
                            // Every member starts unflagged and not invalid; refreshList
                            // recomputes both from ContactCache before anything is shown.
                            map.put("type", "2");
                            map.put("flag", "false");
                            map.put("id", String.valueOf(resultDTO.getPersonId()));
                            map.put("staffCode", resultDTO.getStaffCode());
                            map.put("mobile", resultDTO.getPreferredMobile());
                            map.put("account", resultDTO.getDeputyAccountNumber());
                            map.put("orgCode", resultDTO.getOrgCode());
                            map.put("deptCodeLevel", resultDTO.getDeptCodeLevel());
                            map.put("deptNameLevel", resultDTO.getDeptNameLevel());
                            map.put("invalid", "false");
                            if (ToolsUtils.notIsEmpty(resultDTO.getReligion()))
                                map.put("religion", resultDTO.getReligion());
                            if (ToolsUtils.notIsEmpty(resultDTO.getStaffName())) {
                                map.put("name", resultDTO.getStaffName());
                                // Initials are set only when a staff name exists, so a nameless
                                // member has no "initials" key; compareInitials treats that as ""
                                // and the member sorts first.
                                map.put("initials", InjectionWrapper.getTempInjection().ToPinYingetFirstHanziSpell(resultDTO.getStaffName()));
                            }
                            if (ToolsUtils.notIsEmpty(resultDTO.getEmail())) map.put("email", resultDTO.getEmail());
                            if (ToolsUtils.notIsEmpty(resultDTO.getStaffImage()))
                                map.put("photo", resultDTO.getStaffImage());
                            if (ToolsUtils.notIsEmpty(resultDTO.getVipLevel()))
                                map.put("vipLevel", resultDTO.getVipLevel());
                            // canChat becomes "true" only for flag values 1 or 3. A null flag
                            // gives "false".
                            map.put("canChat",String.valueOf( "1".equals(resultDTO.getCanChatFlag()) || "3".equals(resultDTO.getCanChatFlag())));
                            mapList.add(map);
                        }
                        groupList = mapList;
                        refreshList();
                    }

                    @Override
                    public void failed(String err) {
                        closeProgressDialog();
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 刷新联系人列表
     */
    private void refreshList() {
        // All failures, including a null groupList, are caught here and only logged, and the list
        // keeps its previous contents.
        try {
            List<Map<String, String>> mapList = new ArrayList<>();
            String keyword = mMessageSearchEt.getText().toString().trim();
            // Rows are mutated in place, so groupList and the adapter share the same map objects
            // and flag changes made here persist across refreshes.
            for (Map<String, String> map : groupList) {
                // A row with no "name" does not match an active keyword and is skipped.
                if (!TextUtils.isEmpty(keyword) && (map.get("name") == null || !map.get("name").contains(keyword))) {
                    continue;
                }
                // 联系人状态
                map.put("flag", "false");
                if (TextUtils.equals(map.get("type"), "1")) {
                    // 群组状态
                    map.put("departmentKind", ContactCache.getInstance().getCheckState(map.get("orgCode"), Integer.parseInt(map.get("totalCount"))));
                } else {
                    if (showInvalid) {
                        // 联系人失效状态
                        List<Map<String, String>> selectedList = ContactCache.getInstance().getSelectedContacts(map.get("orgCode"));
                        // A member is marked invalid when an entry in the selected list for its
                        // orgCode has the same mobile and orgCode; this code only ever sets the
                        // value to "true".
                        for (Map<String, String> selectedmap : selectedList) {
                            if (TextUtils.equals(selectedmap.get("mobile"), map.get("mobile")) && TextUtils.equals(selectedmap.get("orgCode"), map.get("orgCode"))) {
                                map.put("invalid", "true");
                            }
                        }
                    }

                    List<Map<String, String>> directMapList = ContactCache.getInstance().getDirectContacts(map.get("orgCode"));
                    for (Map<String, String> directMap : directMapList) {
                        // Matching is by id when both sides have one; otherwise it falls back to
                        // mobile plus orgCode. TextUtils.equals treats two nulls as equal.
                        if (!TextUtils.isEmpty(directMap.get("id")) && !TextUtils.isEmpty(map.get("id"))) {
                            if (TextUtils.equals(directMap.get("id"), map.get("id"))) {
                                map.put("flag", "true");
                            }
                        } else {
                            if (TextUtils.equals(directMap.get("mobile"), map.get("mobile")) && TextUtils.equals(directMap.get("orgCode"), map.get("orgCode"))) {
                                map.put("flag", "true");
                            }
                        }
                    }
                }
                mapList.add(map);
            }
            // 设置数据源
            contactAdapter.setKeyword(keyword);
            // Only below the root and without a keyword does the list get sorted, show letter
            // heads and show the index bar.
            if (titleAdapter.getItemCount() > 1 && TextUtils.isEmpty(keyword)) {
                rclIndexBar.setVisibility(View.VISIBLE);
                // 二级目录，显示首字母索引
                Collections.sort(mapList, ChooseCommonGroupActivity::compareInitials);
                String lastInitials = "";
                // Marks the first row of each run of equal initials as a head. Example: initials
                // A, A, B put initialsHead on rows 0 and 2.
                for (Map<String, String> map : mapList) {
                    if (!TextUtils.equals(lastInitials, map.get("initials")))
                        map.put("initialsHead", "true");
                    lastInitials = map.get("initials");
                }
                List<String> initialsList = new ArrayList<>();
                for (Map<String, String> map : mapList) {
                    if (!initialsList.contains(map.get("initials"))) {
                        initialsList.add(map.get("initials"));
                    }
                }
                rclIndexBar.setLetterArray(initialsList);
                // The select-all row is inserted after the letter array is built, so it adds no
                // letter, and it sits at position 0, where updateSelectAll looks for it.
                if (chooseAll) {
                    Map<String, String> allMap = new HashMap<>();
                    allMap.put("SELECT_ALL_ITEM", "全选");
                    allMap.put("type", "99");
                    mapList.add(0, allMap);
                }
            } else {
                // 其它目录
                rclIndexBar.setVisibility(View.GONE);
            }
            contactAdapter.replaceAll(mapList);
            // With a keyword the select-all row is absent, so updating it is skipped.
            if (TextUtils.isEmpty(keyword)) {
                updateSelectAll();
            }
            ivEmpty.setImageResource(TextUtils.isEmpty(keyword) ? R.drawable.bg_empty_data : R.drawable.bg_data_empty_new);
            tvEmpty.setText(TextUtils.isEmpty(keyword) ?"暂无数据":"暂无搜索结果");
            // The empty view follows the filtered adapter data, and its image and text differ
            // between no data and no search results.
            llEmpty.setVisibility(contactAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.d("CXP_LOG","解析部门数据错误");
        }
    }

    /**
     * 首字母排序
     */
    private static int compareInitials(Map<String, String> location1, Map<String, String> location2) {
        // A null initials value is treated as "", and String.compareTo then orders by UTF-16 code
        // units.
        String str1 = location1.get("initials") == null ? "" : location1.get("initials");
        String str2 = location2.get("initials") == null ? "" : location2.get("initials");
        return str1.compareTo(str2);
    }

    /**
     * 选择/取消选
     */
    private void toggleSelect(Map<String, String> data, boolean topSelect) {
        // 选择/取消选
        boolean flag = topSelect ? !Boolean.parseBoolean(data.get("flag")) : TextUtils.equals(data.get("departmentKind"), "all") ? false : true;
        // 加载群全部成员
        String orgCode = topSelect ? titleAdapter.getDatas().get(titleAdapter.getItemCount() - 1).getOrgCode() : data.get("orgCode");
        String orgType = topSelect ? titleAdapter.getDatas().get(titleAdapter.getItemCount() - 1).getOrgType() : data.get("orgType");
        showProgressDialog();
        // The full member list is always refetched rather than taken from the visible rows, so
        // members hidden by a keyword are included too.
        InjectionWrapper.getApiInjection().getPersonGroupInfo(orgCode, orgType,
                new ApiCallback() {
                    @Override
                    public void success(Object data) {
                        // 解析接口返回结果
                        PersonGroupInfo groupInfo = (PersonGroupInfo) data;
                        handleGroupInfo(groupInfo);
                    }

                    /**
                     * 处理返回结果
                     */
                    public void handleGroupInfo(PersonGroupInfo groupInfo) {
                        closeProgressDialog();
                        if (groupInfo == null || groupInfo.getResult().isEmpty()) {
                            return;
                        }
                        List<Map<String, String>> mapList = new ArrayList<>();
                        // Members already in the selected list for their orgCode are left out of
                        // mapList, and this applies to both the add and the remove branch.
                        for (PersonGroupInfo.ResultDTO resultDTO : groupInfo.getResult()) {
                            // 过滤已选联系人
                            if (isAlreadySelected(resultDTO)) {
                                continue;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "2");
                            map.put("flag", "false");
                            map.put("id", String.valueOf(resultDTO.getPersonId()));
                            map.put("staffCode", resultDTO.getStaffCode());
                            map.put("mobile", resultDTO.getPreferredMobile());
                            map.put("account", resultDTO.getDeputyAccountNumber());
                            map.put("orgCode", resultDTO.getOrgCode());
                            map.put("deptCodeLevel", resultDTO.getDeptCodeLevel());
                            map.put("deptNameLevel", resultDTO.getDeptNameLevel());
                            if (ToolsUtils.notIsEmpty(resultDTO.getReligion()))
                                map.put("religion", resultDTO.getReligion());
                            if (ToolsUtils.notIsEmpty(resultDTO.getStaffName()))
                                map.put("name", resultDTO.getStaffName());
                            if (ToolsUtils.notIsEmpty(resultDTO.getEmail()))
                                map.put("email", resultDTO.getEmail());
                            if (ToolsUtils.notIsEmpty(resultDTO.getStaffImage()))
                                map.put("photo", resultDTO.getStaffImage());
                            if (ToolsUtils.notIsEmpty(resultDTO.getVipLevel()))
                                map.put("vipLevel", resultDTO.getVipLevel());
                            mapList.add(map);
                        }
                        // 树所有节点操作
                        if (flag) {
                            // ChooseContactsUtil.canAddAll may veto the whole batch; then nothing
                            // changes in the cache or the rows.
                            if (!ChooseContactsUtil.canAddAll(mapList, getIntent())) {
                                return;
                            }
                            // 群选择，加入所有成员
                            ContactCache.getInstance().getCounts().put(orgCode, groupInfo.getResult().size());
                            ContactCache.getInstance().addContacts(mapList);
                            // 标题全选状态
                            if (topSelect) {
                                // Here data is toggleSelect's row map, captured by the callback,
                                // not the callback's own argument. Its label switches to the
                                // cancel text and every visible row is marked selected.
                                data.put("SELECT_ALL_ITEM", "取消全选");
                                // 部门全选状态
                                for (Map<String, String> contactsMap : contactAdapter.getDatas()) {
                                    if (TextUtils.equals(contactsMap.get("type"), "1")) {
                                        contactsMap.put("departmentKind", "all");
                                    } else {
                                        contactsMap.put("flag", "true");
                                    }
                                }
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                // 部门全选状态
                                data.put("departmentKind", "all");
                                contactAdapter.notifyItemChanged(contactAdapter.getDatas().indexOf(data));
                            }
                        } else {
                            // 群取消选择，取消移除所有成员
                            ContactCache.getInstance().getCounts().put(orgCode, 0);
                            ContactCache.getInstance().removeContacts(mapList);
                            // 标题全选状态
                            if (topSelect) {
                                data.put("SELECT_ALL_ITEM", "全选");
                                // 部门全选状态
                                for (Map<String, String> contactsMap : contactAdapter.getDatas()) {
                                    if (TextUtils.equals(contactsMap.get("type"), "1")) {
                                        contactsMap.put("departmentKind", "none");
                                    } else {
                                        contactsMap.put("flag", "false");
                                    }
                                }
                                contactAdapter.notifyDataSetChanged();
                            } else {
                                // 部门全选状态
                                data.put("departmentKind", "none");
                                contactAdapter.notifyItemChanged(contactAdapter.getDatas().indexOf(data));
                            }
                        }
                        updateSelectAll();
                        updateSelectCount();
                    }

                    @Override
                    public void failed(String err) {
                        closeProgressDialog();
                    }
                });
    }

    public void updateSelectAll() {
        // The row-0 type check keeps this from touching a member row when no select-all row was
        // inserted (at the root, or while a keyword is active).
        if (chooseAll) {
            // Only below root and without a keyword does row 0 hold the select-all item, so its
            // type is checked first.
            if (titleAdapter.getItemCount() > 1 && !contactAdapter.getDatas().isEmpty()
                    && TextUtils.equals(contactAdapter.getDatas().get(0).get("type"), "99")) {
                // ChooseContactsUtil.validateSelection returns "true" or another string; "true"
                // sets the row's flag and switches its label to the cancel text, anything else
                // shows the select-all text.
                String flag = ChooseContactsUtil.validateSelection(contactAdapter.getDatas());
                contactAdapter.getDatas().get(0).put("flag", String.valueOf(flag));
                contactAdapter.getDatas().get(0).put("SELECT_ALL_ITEM", flag.equals("true") ? "取消全选" : "全选");
                contactAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * 过滤已选联系人
     */
    private boolean isAlreadySelected(PersonGroupInfo.ResultDTO resultDTO) {
        // Checks by mobile and orgCode against the selected list for the member's org. Two null
        // mobiles count as equal under TextUtils.equals.
        List<Map<String, String>> selectedList = ContactCache.getInstance().getSelectedContacts(resultDTO.getOrgCode());
        for (Map<String, String> cachemap : selectedList) {
            if (TextUtils.equals(cachemap.get("mobile"), resultDTO.getPreferredMobile()) && TextUtils.equals(cachemap.get("orgCode"), resultDTO.getOrgCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 二级记录选择数量
        if (titleAdapter.getItemCount() > 1) {
            int count = 0;
            for (Map<String, String> map : contactAdapter.getDatas()) {
                if (!TextUtils.equals(map.get("type"), "99") && (Boolean.parseBoolean(map.get("flag")) || Boolean.parseBoolean(map.get("invalid")))) {
                    count++;
                }
            }
            ContactCache.getInstance().getCounts().put(titleAdapter.getDatas().get(titleAdapter.getItemCount() - 1).getOrgCode(), count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initViews, so a finished screen stops receiving 4013
        // and 4015.
        EventBus.getDefault().unregister(this);
    }

}
