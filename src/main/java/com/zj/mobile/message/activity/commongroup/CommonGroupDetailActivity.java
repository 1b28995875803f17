/*
 * An Android screen that edits a common contact group's name and members, or creates a new group
 * when no group arrives in the intent. initLogic reads the group and, for an existing one, loads
 * its members from the API into originalMembers and existingMembers. Contacts picked in the
 * chooser come back through onActivityResult as newMembers. refreshMemberList merges both lists
 * into members, sorts them by initials and feeds the adapter and index bar. saveGroup sends the
 * mobiles in members to create or update the group, and onBackPressed compares members and name
 * with the loaded state to decide whether to ask before leaving.
 */
package com.zj.mobile.message.activity.commongroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil;
import com.zj.mobile.message.activity.choose.ChooseContactsUtil.ChooseContactsBuilder;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.message.activity.commongroup.adapter.CommonGroupAdapter;
import com.zj.mobile.message.bean.PersonGroupInfo;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.RightCharacterListView;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;
import com.zj.mobile.util.KeyBoardUtils;
import com.zj.mobile.util.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**---常用联系人分组详情：展示并维护分组成员---*/

public class CommonGroupDetailActivity extends BaseActivity {
    private static final String TAG = "CommonGroupDetailActivity";

    @BindView(R.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R.id.new_head_right_tv)
    TextView mNewHeadRightTv;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.new_head_back)
    ImageView new_head_back;
    @BindView(R.id.new_head_right_img_menu)
    ImageView new_head_right_img_menu;

    @BindView(R.id.tv_system_group_tip)
    TextView tvSystemGroupTip;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rcl_index_bar)
    RightCharacterListView rclIndexBar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    /**
     * Null means create mode: saveGroup then calls addCommonGroup instead of updating, and tv_add
     * passes members as the whole selection.
     */
    private PersonGroupListBean.ResultDTO group;
    /**
     * Baseline for isNameUnchanged; stays "" in create mode, so any typed name counts as a change.
     */
    private String originalGroupName = "";
    private CommonGroupAdapter adapter;
    /**
     * Passed to the contact picker as its selection limit; it is public and static, so one change
     * affects every instance of this screen.
     */
    public static int maxCount = 2000;
    private LinearLayoutManager layoutManager;
    /**
     * Members as loaded from the server, filled once in onLoaded and never edited; only
     * isMembersUnchanged reads it.
     */
    private List<Map<String, String>> originalMembers = new ArrayList<>();
    /**
     * Sorted union of existingMembers and newMembers, rebuilt by refreshMemberList; it is the list
     * the adapter shows and saveGroup sends.
     */
    private List<Map<String, String>> members = new ArrayList<>();
    /**
     * Loaded members minus those the user removed; it holds the same map objects as
     * originalMembers.
     */
    private List<Map<String, String>> existingMembers = new ArrayList<>();
    /**
     * Latest picker result; onActivityResult replaces it as a whole, so earlier picks stay only if
     * the picker returned them again.
     */
    private List<Map<String, String>> newMembers = new ArrayList<>();

    /**
     * The group travels as a Serializable under "group", the key initLogic reads back; passing
     * null opens the screen in create mode.
     */
    public static void start(Context context, PersonGroupListBean.ResultDTO group) {
        Intent intent = new Intent(context, CommonGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", group);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Binds the views and sets up the header, list and name watcher; the adapter starts with no
     * data until refreshMemberList fills it.
     */
    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_common_group_detail);
        ButterKnife.bind(this);
        //初始化顶部(标题可以设置)
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, iv_top).initTopBackBnt(new_head_back).initTopTitle(mNewHeadTitle).initTopAdd(new_head_right_img_menu).initTopBarBackground(ll_top);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("维护分组");
        mNewHeadRightTv.setVisibility(View.VISIBLE);
        mNewHeadRightTv.setTextColor(Color.WHITE);
        mNewHeadRightTv.setText("保存");

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonGroupAdapter(this, null);
        recyclerView.setAdapter(adapter);
        // Touching a letter on the index bar jumps the list to the first member with those
        // initials.
        rclIndexBar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        adapter.setOnItemClickListener((view, position, item, viewType) -> onItemViewClicked(view, position, item, viewType));
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps at most 30 characters of the trimmed name, one split element per character;
            // for example, 35 letters become the first 30 and a toast is shown.
            @Override
            public void afterTextChanged(Editable editable) {
                int strLength = 0;
                StringBuilder result = new StringBuilder();
                String[] str = editable.toString().trim().split("");
                for (String s : str) {
                    if (strLength < 30) {
                        InjectionWrapper.getTempInjection().LogD("omg strLength++ ");
                        result.append(s);
                        strLength++;
                    } else {
                        ToastManager.show("最多输入30个字符");
                        break;
                    }
                }
                InjectionWrapper.getTempInjection().LogD("omg result  " + result);
                // setText runs this watcher again, but on that second pass the text already equals
                // result, so it stops; trimming also rewrites text with outer spaces, e.g. " ab"
                // becomes "ab".
                if (!result.toString().contentEquals(etGroupName.getText())) {
                    etGroupName.setText(result.toString());
                    etGroupName.setSelection(etGroupName.getText().length());
                }
                // Save is enabled only for a non-blank name; create mode starts with it disabled
                // in initLogic, and typing enables it here.
                if (!TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
                    mNewHeadRightTv.setEnabled(true);
                    mNewHeadRightTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mNewHeadRightTv.setEnabled(false);
                    mNewHeadRightTv.setTextColor(getResources().getColor(R.color.qn_color_white_50_percent));
                }
            }
        });
    }

    /**
     * Scans the adapter rows in order and scrolls the first one whose initials equal the letter to
     * the top; rows of type "99" are skipped, and any exception just abandons the scroll.
     */
    private void scrollToLetter(String letter) {
        if (!TextUtils.isEmpty(letter)) {
            try {
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    if (TextUtils.equals(adapter.getDatas().get(i).get("type"), "99")) {
                        continue;
                    }
                    if (adapter.getDatas().get(i).get("initials").equals(letter)) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the remove button acts. The member is matched by mobile, and the first match is dropped
     * from both existingMembers and newMembers, so it goes whichever list holds it before the list
     * is rebuilt.
     */
    private void onItemViewClicked(View view, int position, Map item, int viewType) {
        if (view.getId() == R.id.tv_remove) {
            for (int i = 0; i < existingMembers.size(); i++) {
                if (TextUtils.equals(existingMembers.get(i).get("mobile"), (CharSequence) item.get("mobile"))) {
                    existingMembers.remove(i);
                    break;
                }
            }
            for (int i = 0; i < newMembers.size(); i++) {
                if (TextUtils.equals(newMembers.get(i).get("mobile"), (CharSequence) item.get("mobile"))) {
                    newMembers.remove(i);
                    break;
                }
            }
            refreshMemberList();
        }
    }

    /**
     * Runs after initViews, so the views and adapter already exist. A system group becomes
     * read-only: no save, no name editing, no adding and no remove buttons.
     */
    @Override
    public void initLogic() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            group = (PersonGroupListBean.ResultDTO) getIntent().getExtras().getSerializable("group");
        }
        if (group != null) {
            originalGroupName = group.getGroupName();
            etGroupName.setText(group.getGroupName());
            if (group.isSystem()) {
                mNewHeadRightTv.setVisibility(View.GONE);
                tvSystemGroupTip.setVisibility(View.VISIBLE);
                etGroupName.setEnabled(false);
                tvAdd.setVisibility(View.GONE);
                adapter.hideRemove();
            }
            // Members load only for an existing group; in create mode the list stays empty until
            // contacts are picked.
            loadGroupMembers();
        } else {
            mNewHeadRightTv.setEnabled(false);
            mNewHeadRightTv.setTextColor(getResources().getColor(R.color.qn_color_white_50_percent));
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reloadActivity() {

    }

    @Override
    public void processResult(Message msg) {

    }

    /**
     * The fast-double-click check runs before any branch, so a quick second tap on any of the
     * three views is ignored.
     */
    @OnClick({R.id.new_head_back_ll, R.id.new_head_right_tv, R.id.tv_add})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }

        if (id == R.id.new_head_back_ll) {
            onBackPressed();
        } else if (id == R.id.new_head_right_tv) {
            KeyBoardUtils.hideInputForce(this);
            saveGroup();
        } else if (id == R.id.tv_add) {
            ChooseContactsBuilder builder = ChooseContactsUtil.builder(this)
                    .setMaxCount(maxCount)
                    .setSelectType("SELECT_TYPE_COMMON_GROUP")
                    .setChooseDepartment(true)
                    .setChooseAll(true)
                    .setChooseCommonGroup(false)
                    .setShowGroup(true)
                    .setChooseImGroupMember(true);

            // In create mode every current member is an editable selection. In edit mode only
            // newMembers is, while existingMembers goes to the picker separately through
            // setShowInvalidAndPreselected. The picker's result arrives in onActivityResult.
            if (group == null) {
                builder.setSelectedContacts(members)
                        .start();


            } else {
                builder.setSelectedContacts(newMembers)
                        .setShowInvalidAndPreselected(true, existingMembers)
                        .start();
            }
        }
    }

    /**
     * Requests the members by group id and type behind a progress dialog. Each result becomes a
     * map with the keys the adapter and picker use: "mobile" is the identity used for removal,
     * comparison and saving.
     */
    private void loadGroupMembers() {

        showProgressDialog(true);
        InjectionWrapper.getApiInjection().getPersonGroupInfo(group.getGroupId(), String.valueOf(group.getGroupType()), new ApiCallback<PersonGroupInfo>() {
            @Override
            public void success(PersonGroupInfo entities) {
                onLoaded(entities);
            }

            private void onLoaded(PersonGroupInfo entities) {

                closeProgressDialog();

                // A null or empty result leaves every member list empty and just shows the empty
                // view.
                if (entities == null || entities.getResult().isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }

                List<Map<String, String>> list = new ArrayList<>();
                for (PersonGroupInfo.ResultDTO entity : entities.getResult()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    map.put("flag", "false");
                    map.put("id", String.valueOf(entity.getPersonId()));
                    map.put("staffCode", entity.getStaffCode());
                    map.put("mobile", entity.getPreferredMobile()); //手机号码
                    map.put("account", entity.getDeputyAccountNumber()); //账号
                    map.put("orgCode", entity.getOrgCode()); //部门ID
                    map.put("deptCodeLevel", entity.getDeptCodeLevel()); //直属部门ID
                    map.put("deptNameLevel", entity.getDeptNameLevel()); //直属部门名称
                    map.put("invalid", "false");//无效标识
                    if (ToolsUtils.notIsEmpty(entity.getReligion())) {
                        map.put("religion", entity.getReligion());
                    }
                    if (ToolsUtils.notIsEmpty(entity.getStaffName())) {
                        map.put("name", entity.getStaffName());// 姓名
                        // The initials drive the sort order, the section heads and the index bar;
                        // a member without a name gets none.
                        map.put("initials", InjectionWrapper.getTempInjection().ToPinYingetFirstHanziSpell(entity.getStaffName()));//拼音首字母
                    }
                    if (ToolsUtils.notIsEmpty(entity.getEmail())) {
                        map.put("email", entity.getEmail());//邮箱
                    }
                    if (ToolsUtils.notIsEmpty(entity.getStaffImage())) {
                        map.put("photo", entity.getStaffImage());//头像
                    }
                    if (ToolsUtils.notIsEmpty(entity.getVipLevel())) {
                        map.put("vipLevel", entity.getVipLevel());//VIP等级
                    }
                    // Chat is allowed only when the flag is "1" or "3"; for example "2" stores
                    // "false".
                    map.put("canChat", String.valueOf(entity.getCanChatFlag().equals("1") || entity.getCanChatFlag().equals("3"))); // 是否可聊天
                    list.add(map);
                }
                // Both lists receive the same map objects: originalMembers is kept as the
                // baseline, while existingMembers is edited by removals.
                originalMembers.addAll(list);
                existingMembers.addAll(list);

                refreshMemberList();
            } // onLoaded

            @Override
            public void failed(String errorMsg) {
                closeProgressDialog();
                llEmpty.setVisibility(View.VISIBLE);
            }
        }); // api
    }

    /**
     * Rebuilds members from the two source lists in this order: merge, sort, mark the section
     * heads, collect the index letters, then hand the list to the adapter.
     */
    private void refreshMemberList() {
        try {
            members.clear();
            members.addAll(existingMembers);
            members.addAll(newMembers);
            // A member with null initials sorts after all others and adds no index bar letter.
            Collections.sort(members, (t1, t2) -> compareByInitials(t1, t2));
            // Starts as "", so the first member is always marked a head; for example, initials A,
            // A, B mark the first A and the B.
            String lastInitials = "";
            for (Map<String, String> member : members) {
                if (!TextUtils.equals(lastInitials, member.get("initials"))) {
                    member.put("initialsHead", "true");
                }
                lastInitials = member.get("initials");
            }
            // Collects distinct non-null initials in sorted order, e.g. A, A, B, C gives [A, B,
            // C].
            List<String> indexArray = new ArrayList<>();
            for (Map<String, String> member : members) {
                if (member.get("initials") != null && !indexArray.contains(member.get("initials"))) {
                    indexArray.add(member.get("initials"));
                }
            }
            rclIndexBar.setLetterArray(indexArray);
            adapter.replaceAll(members);
            llEmpty.setVisibility(adapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any exception is only logged, and the adapter keeps whatever it last received.
            Log.d("CXP_LOG", "解析部门数据错误");
        }
    }

    /**
     * Two null values compare equal; otherwise plain String.compareTo, which orders by UTF-16 code
     * units.
     */
    private static int compareByInitials(Map<String, String> m1, Map<String, String> m2) {
        String a = m1.get("initials");
        String b = m2.get("initials");
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }

    /**
     * The name is checked with the pattern before the empty test, and the mobiles are sent in the
     * sorted order of members. On success the screen finishes; on failure it stays open and shows
     * the server message or a default text.
     */
    private void saveGroup() {

        if (!isValidGroupName(etGroupName.getText().toString())) {
            InjectionWrapper.getTempInjection().showToast("仅支持输入中文、字母、数字、特殊字符：_%()<>'\"-:\\.]+$");
            return;
        }

        if (TextUtils.isEmpty(etGroupName.getText().toString())) {
            InjectionWrapper.getTempInjection().showToast("请输入分组名称");
            return;
        }

        //添加成员信息
        List<String> mobiles = new ArrayList<>();
        for (Map<String, String> member : members) {
            mobiles.add(member.get("mobile"));
        }

        showProgressDialog();

        // Create mode calls addCommonGroup with 0. Edit mode calls addCommonGroupMember with the
        // group id and "2" and sends the full current member list, not just the additions.
        if (group == null) {
            InjectionWrapper.getApiInjection().addCommonGroup(etGroupName.getText().toString(), 0, mobiles, new ApiCallback<StringBean>() {
                @Override
                public void success(StringBean entities) {
                    onSaved(entities);
                }

                private void onSaved(StringBean result) {

                    closeProgressDialog();

                    InjectionWrapper.getTempInjection().showToast(result.isSuccess() ? "创建分组成功" : result.getMessage());
                    if (result.isSuccess()) {
                        finish();
                    }
                }

                @Override
                public void failed(String errorMsg) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(errorMsg) ? "创建分组失败" : errorMsg);

                }
            });
        } else {
            InjectionWrapper.getApiInjection().addCommonGroupMember(group.getGroupId(), etGroupName.getText().toString(), "2", mobiles, new ApiCallback<StringBean>() {
                @Override
                public void success(StringBean entities) {
                    onSaved(entities);
                }

                private void onSaved(StringBean result) {

                    closeProgressDialog();

                    InjectionWrapper.getTempInjection().showToast(result.isSuccess() ? "维护分组成功" : result.getMessage());
                    if (result.isSuccess()) {
                        finish();
                    }
                }

                @Override
                public void failed(String errorMsg) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(errorMsg) ? "维护分组失败" : errorMsg);

                }
            });
        }
    }


    /**
     * Leaves at once only when both members and name match what was loaded; otherwise it asks
     * whether to save first.
     */
    @Override
    public void onBackPressed() {
        if (isMembersUnchanged() && isNameUnchanged()) {
            super.onBackPressed();
        } else {
            new MessageChatDialog("保存本次编辑？", "", "不保存", "保存",1, this::onDialogAction
            ).show(getSupportFragmentManager(), "MessageChatDialog");
        }
    }

    /**
     * "Save" runs saveGroup, which finishes only on success; "Don't save" finishes and discards
     * the edits.
     */
    private void onDialogAction(View view, String content) {
        if (view.getId() == R.id.dialog_alert_ok) {
            saveGroup();
        } else if (view.getId() == R.id.dialog_alert_cancel) {
            finish();
        }
    }

    /**
     * Counts the originals whose mobile is still in members. For example, originals {A,B} with
     * members {A,C} match 1 of 2, which is a change; members {A,B,C} match 2 but have size 3,
     * which is also a change.
     */
    private boolean isMembersUnchanged() {
        List<Map<String, String>> tmp = new ArrayList<>();
        for (Map<String, String> origin : originalMembers) {
            for (Map<String, String> member : members) {
                if (TextUtils.equals(member.get("mobile"), origin.get("mobile"))) {
                    tmp.add(origin);
                    break;
                }
            }
        }
        return tmp.size() == originalMembers.size() && members.size() == tmp.size();
    }

    private boolean isNameUnchanged() {
        return TextUtils.equals(originalGroupName, etGroupName.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results only clear ContactCache. The picked list is copied before clearContacts,
        // so the copy survives the clearing.
        if (requestCode == 153) {
            if (resultCode != Activity.RESULT_OK) {
                ContactCache.getInstance().clearContacts();
                return;
            }
            if (data.getExtras() == null) {
                return;
            }

            List<Map<String, String>> contacts = new ArrayList<>(ContactCache.getInstance().getContactList());
            ContactCache.getInstance().clearContacts();
            for (Map<String, String> contact : contacts) {
                // Picked contacts lack initials, so they are derived from the name as for loaded
                // members; a nameless contact keeps none and sorts last.
                if (ToolsUtils.notIsEmpty(contact.get("name"))) {
                    contact.put("initials", InjectionWrapper.getTempInjection().ToPinYingetFirstHanziSpell(contact.get("name")));//拼音首字母
                }
            }
            newMembers = contacts;
            refreshMemberList();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 校验分组名称输入
     */
    private boolean isValidGroupName(String name) {
        // A null name is invalid. The trailing + needs at least one character, so "" also fails.
        // Letters, digits, CJK characters from U+4E00 to U+9FBF and the listed symbols pass:
        // "组A_1" matches, while "a b" fails on the space.
        if (name != null) {
            // Inside the brackets the hyphen is escaped, so it is matched literally and forms no
            // range.
            String regEx = "^[a-zA-Z0-9\\u4E00-\\u9FBF_%()<>'\"\\-:\\.]+$";//仅允许字母、数字、汉字及部分特殊字符
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(name);
            return m.matches();
        }
        return false;
    }


}
