/*
 * Shows the user's personal contact groups in a list, with a search box that filters them by name
 * and a manage mode for reordering and deleting custom groups. Every onResume calls loadGroups,
 * which fetches the groups from the server into commonGroups. filterGroups then copies the entries
 * that match the search text into the adapter, so commonGroups holds the full loaded list while
 * the adapter holds only what is shown. In manage mode a tap selects one non-system group for
 * deletion. Pressing back in manage mode uploads the new sort order, and the result callbacks
 * leave manage mode.
 */
package com.zj.mobile.message.activity.commongroup;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.commongroup.adapter.CommonGroupAdapter2;
import com.zj.mobile.message.activity.commongroup.drag.GroupManageHelper;
import com.zj.mobile.message.activity.commongroup.bean.CustomGroupSort;
import com.zj.mobile.message.bean.PersonGroupListBean;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.message.widget.dialog.MessageChatDialog;
import com.zj.mobile.message.widget.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用分组
 */
public class ContactCommonGroupActivity extends BaseActivity {


    /**
     * Starts the screen with no extras; the group data is fetched in onResume rather than passed
     * in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactCommonGroupActivity.class));
    }

    /**
     * Full result of the last load, not narrowed by search, and null until the first load succeeds
     * or fails; getCustomCount, delete and sort upload all read it alongside the adapter's shown
     * list.
     */
    private List<PersonGroupListBean.ResultDTO> commonGroups;
    @BindView(R2.id.new_head_left_tv)
    TextView mNewHeadLeftTv;
    @BindView(R2.id.new_head_title)
    TextView mNewHeadTitle;
    @BindView(R2.id.new_head_right_tv)
    TextView mNewHeadRightTv;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.new_head_back)
    ImageView new_head_back;
    @BindView(R2.id.new_head_right_img_menu)
    ImageView new_head_right_img_menu;
    @BindView(R2.id.message_search_et)
    EditText mMessageSearchEt;
    @BindView(R2.id.message_search_et_close_img)
    ImageView mMessageSearchEtCloseImg;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R2.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.tv_manage)
    TextView tvManage;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;

    private CommonGroupAdapter2 adapter;

    private ItemTouchHelper itemTouchHelper;

    private GroupManageHelper manageHelper;

    @Override
    public void initViews() {
        FunctionUtils.setTransparentBar(this);
        setContentView(R.layout.moa_activity_contact_common_group);
        ButterKnife.bind(this);

        InitTopBarUtils.getInstance()
            .initTopBar(this, ll_top, iv_top)
            .initTopBackBnt(new_head_back)
            .initTopTitle(mNewHeadTitle)
            .initTopAdd(new_head_right_img_menu)
            .initTopBarBackground(ll_top);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("常用分组");

        mMessageSearchEt.setHint("搜索分组名称");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data; rows only arrive through replaceAll in filterGroups or
        // the load and delete paths.
        adapter = new CommonGroupAdapter2(this, null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);

        // The same helper drives dragging through the ItemTouchHelper; filterGroups and
        // setManageMode later change its range end and drag flag.
        manageHelper = new GroupManageHelper(adapter, this, 0, 0);
        itemTouchHelper = new ItemTouchHelper(manageHelper);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 过滤表情输入
        mMessageSearchEt.setFilters(new InputFilter[]{(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) -> filterEmoji(source)});
        // 粘贴带空格的手机号时去除空格
        mMessageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // input_now is the last count characters of the whole text. Pasting "123 4567
                // 8901" (13 chars, spaces at index 3 and 8) into an empty box gives input_before
                // "" and resets the text to "12345678901" with the cursor at the end.
                String input_before = s.toString().substring(0, start);
                String input_now = s.toString().substring(s.length() - count);
                if (input_now.length() == 13 && " ".equals("" + input_now.substring(3, 4)) && " ".equals("" + input_now.substring(8, 9))) {
                    // This setText runs the watcher again, but the new 11-character insertion
                    // fails the length-13 check, so it does not loop.
                    mMessageSearchEt.setText(input_before + input_now.replaceAll(" ", ""));
                    mMessageSearchEt.setSelection(mMessageSearchEt.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText calls in clearSearch and
                // setManageMode, so each of those also refilters; the close icon shows only while
                // trimmed text is present.
                String str = mMessageSearchEt.getText().toString().trim();
                mMessageSearchEtCloseImg.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(str)) {
                    adapter.setKeyword("");
                }
                filterGroups();
            }
        });
        mMessageSearchEt.setOnEditorActionListener(this::onEditorAction);

        mMessageSearchEtCloseImg.setOnClickListener(this::clearSearch);
    }

    /**
     * Outside manage mode, quick repeat taps are dropped; in manage mode every tap goes through so
     * selection toggles at once.
     */
    private void onItemClick(View view, int position, PersonGroupListBean.ResultDTO data, int viewType) {
        // 管理模式|快速点击过滤
        if (!adapter.isEditMode() && FunctionUtils.isFastDoubleClick()) return;
        // Only taps on the row root act; taps reported for any other view id do nothing.
        if (view.getId() == R.id.item_select_department_root) { // 管理模式下，点击为选中
            if (adapter.isEditMode()) {
                // 系统分组不能选择
                if (data.isSystem()) return;
                // 再次点击取消选中
                if (data.isSelect()) {
                    updateDeleteButton(false);
                    data.setSelect(false);
                    adapter.notifyItemChanged(position);
                    return;
                }
                // 单选状态
                for (int i = 0; i < adapter.getDatas().size(); i++) {
                    adapter.getDatas().get(i).setSelect(i == position);
                }
                adapter.notifyDataSetChanged();
                updateDeleteButton(true);
                return;
            }
            // 点击进入详情
            CommonGroupDetailActivity.start(this, data);
        }
    }

    /**
     * Acts as an InputFilter: returning null keeps the inserted text as typed, while a returned
     * string replaces it, so emoji are stripped from typed or pasted input and a toast says why.
     */
    private static CharSequence filterEmoji(CharSequence source) {
        if (EmojiManager.emoji.matcher(source).find()) {
            InjectionWrapper.getTempInjection().showToast("无法搜索表情");
            return source.toString().replaceAll(EmojiManager.emoji.pattern(), "");
        }
        return null;
    }

    /**
     * The search key hides the keyboard and refilters; returning true consumes it, and other
     * actions return false so default handling goes on.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(mMessageSearchEt);
            filterGroups();
            return true;
        }
        return false;
    }

    /**
     * setText("") already reaches filterGroups through afterTextChanged, so the list is filtered
     * twice here.
     */
    private void clearSearch(View view) {
        mMessageSearchEt.setText("");
        filterGroups();
    }

    @OnClick({R2.id.new_head_back_ll, R2.id.tv_new, R2.id.tv_manage, R2.id.tv_delete})
    public void onViewClicked(View view) {
        // Back, new, manage and delete share one fast-click guard; back goes through onBackPressed
        // so that leaving manage mode uploads the order.
        int id = view.getId();
        if (FunctionUtils.isFastDoubleClick()) return;
        if (id == R.id.new_head_back_ll) { // 返回
            onBackPressed();
        } else if (id == R.id.tv_new) { // 新建
            // The 100 limit counts only non-system groups in the full loaded list, whatever the
            // search text.
            if (getCustomCount() >= 100) {
                InjectionWrapper.getTempInjection().showToast("最多支持100个分组");
                return;
            }
            CommonGroupDetailActivity.start(this, null);
        } else if (id == R.id.tv_manage) { // 管理
            setManageMode(true);
        } else if (id == R.id.tv_delete) { // 删除
            // onDeleteConfirmed receives the tapped dialog view and acts only for the OK button.
            new MessageChatDialog("是否删除已选择的人员分组？", "", "取消", "确定", 1, this::onDeleteConfirmed)
                    .show(getSupportFragmentManager(), "MessageChatDialog");
        }
    }

    private void onDeleteConfirmed(View view, String content) {
        if (view.getId() == R.id.dialog_alert_ok) {
            // Only rows currently shown in the adapter are scanned for the selection flag.
            List<String> groupIds = new ArrayList<>();
            for (PersonGroupListBean.ResultDTO data : adapter.getDatas()) {
                if (data.isSelect()) {
                    groupIds.add(data.getGroupId());
                }
            }
            showProgressDialog();
            InjectionWrapper.getApiInjection().deleteCommonGroup(groupIds, new ApiCallback() {
                @Override
                public void success(Object d) {
                    onDeleteResult((StringBean) d);
                }

                @Override
                public void failed(String str) {
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(str) ? "删除分组失败" : str);
                }
            });
        }
    }

    /**
     * The same selection flag drops a deleted group from both commonGroups and the shown list, and
     * the delete button is then disabled since nothing remains selected.
     */
    public void onDeleteResult(StringBean bean) {
        closeProgressDialog();
        InjectionWrapper.getTempInjection().showToast(bean.isSuccess() ? "删除分组成功" : bean.getMessage());
        if (bean.isSuccess()) {
            // On success the local lists are rebuilt without the selected rows, with no reload.
            // commonGroups keeps groups hidden by an active search.
            List<PersonGroupListBean.ResultDTO> allGroups = new ArrayList<>();
            for (PersonGroupListBean.ResultDTO data : commonGroups) {
                if (!data.isSelect()) allGroups.add(data);
            }
            List<PersonGroupListBean.ResultDTO> shownGroups = new ArrayList<>();
            // 移除列表
            for (PersonGroupListBean.ResultDTO data : adapter.getDatas()) {
                if (!data.isSelect()) shownGroups.add(data);
            }
            commonGroups = allGroups;
            adapter.replaceAll(shownGroups);
            updateDeleteButton(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter.isEditMode()) {
            List<CustomGroupSort> sortGroups = new ArrayList<>();
            // Sort numbers start at 1 and follow the on-screen order of custom groups, or the full
            // loaded order while a search is active. For example, [system, A, B] uploads A=1 and B=2.
            int sort = 1;
            String searchText = mMessageSearchEt.getText().toString().trim();
            // During a search the adapter holds only matches and dragging is off, so commonGroups
            // supplies the order instead.
            for (PersonGroupListBean.ResultDTO data : TextUtils.isEmpty(searchText) ? adapter.getDatas() : commonGroups) {
                // 跳过系统分组
                if (data.isSystem()) continue;
                // 上传排序
                CustomGroupSort groupSort = new CustomGroupSort();
                groupSort.setGroupId(data.getGroupId());
                groupSort.setSort(sort++);
                sortGroups.add(groupSort);
            }
            showProgressDialog();
            InjectionWrapper.getApiInjection().updateCommonGroupSort(sortGroups, new ApiCallback() {
                @Override
                public void success(Object d) {
                    onSortResult((StringBean) d);
                }

                @Override
                public void failed(String str) {
                    // On failure the user is told, manage mode is left and the list is reloaded
                    // from the server, which drops the local reorder.
                    closeProgressDialog();
                    InjectionWrapper.getTempInjection().showToast(TextUtils.isEmpty(str) ? "保存排序失败" : str);
                    setManageMode(false);
                    loadGroups();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    /**
     * Manage mode is left whether or not the server accepted the order; on rejection only a toast
     * shows and the dragged order stays on screen.
     */
    public void onSortResult(StringBean bean) {
        closeProgressDialog();
        if (!bean.isSuccess()) {
            InjectionWrapper.getTempInjection().showToast(bean.getMessage());
        }
        setManageMode(false);
    }

    /**
     * 管理模式 恢复模式
     */
    private void setManageMode(boolean mode) {
        // Clearing the text refilters through the watcher while the adapter still has the old
        // mode, so the drag flag is set again below; with the text now empty it follows mode
        // alone.
        mMessageSearchEt.setText("");
        mNewHeadTitle.setText(mode ? "管理我的分组" : "常用分组");
        tvNew.setVisibility(mode ? View.GONE : View.VISIBLE);
        tvManage.setVisibility(mode ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(mode ? View.VISIBLE : View.GONE);
        updateDeleteButton(false);
        manageHelper.setDragEnabled(TextUtils.isEmpty(mMessageSearchEt.getText().toString()) && mode);
        adapter.setEditMode(mode);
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
     * Called on every onResume, so returning from the detail screen reloads the list; on failure
     * both lists are emptied, the empty view shows and the manage button is disabled.
     */
    private void loadGroups() {
        // 获取个人分组列表
        showProgressDialog();
        InjectionWrapper.getApiInjection().getPersonGroupList(new ApiCallback() {
            @Override
            public void success(Object data) {
                onGroupsLoaded((PersonGroupListBean) data);
            }

            @Override
            public void failed(String data) {
                updateManageButton(false);
                closeProgressDialog();
                commonGroups = new ArrayList<>();
                adapter.replaceAll(new ArrayList<>());
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onGroupsLoaded(PersonGroupListBean data) {
        // A null body, null result and empty result all end the same way; only a non-null body has
        // its message shown.
        closeProgressDialog();
        // An empty or missing result shows the empty view and clears commonGroups and the shown
        // list.
        if (data == null || data.getResult() == null || data.getResult().size() == 0) {
            if (data != null) {
                InjectionWrapper.getTempInjection().showToast(data.getMessage());
            }
            commonGroups = new ArrayList<>();
            adapter.replaceAll(new ArrayList<>());
            updateManageButton(false);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        if (data.getResult() != null && data.getResult().size() != 0) {
            commonGroups = data.getResult();
            filterGroups();
        }
    }

    /**
     * Keeps the groups whose name contains the trimmed search text (case-sensitive); empty text
     * keeps all. Text "Work" over [Work, Family, Workmates] keeps Work and Workmates. Any
     * exception, such as when commonGroups has not been set yet, leaves the display unchanged.
     */
    private void filterGroups() {
        try {
            List<PersonGroupListBean.ResultDTO> list = new ArrayList<>();
            String searchText = mMessageSearchEt.getText().toString().trim();
            // The empty view's icon and tip differ for "no data" and "no search results".
            ivEmpty.setImageResource(TextUtils.isEmpty(searchText) ? R.drawable.ic_group_bulletin_empty : R.mipmap.ic_sms_goup_send_empty);
            tvEmptyTip.setText(TextUtils.isEmpty(searchText) ? "暂无数据" : "暂无搜索结果");
            int systemGroupCount = 0;
            for (PersonGroupListBean.ResultDTO data : commonGroups) {
                // 搜索过滤分组名称
                if (!TextUtils.isEmpty(searchText) && !data.getGroupName().contains(searchText))
                    continue;
                // 统计系统分组数量
                if (data.isSystem()) systemGroupCount += 1;
                list.add(data);
            }
            // The value passed is the count of matching system groups minus one: 2 give 1, none
            // gives -1.
            manageHelper.setRangeEnd(systemGroupCount - 1);
            adapter.setKeyword(searchText);
            // 管理模式+无搜索条件可拖拽
            manageHelper.setDragEnabled(TextUtils.isEmpty(searchText) && adapter.isEditMode());
            adapter.replaceAll(list);
            // The manage button is enabled and the empty view hidden only when at least one row is
            // shown.
            updateManageButton(!adapter.getDatas().isEmpty());
            llEmpty.setVisibility(adapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGroups();
    }

    private void updateManageButton(boolean manage) {
        // The enabled state and the blue or grey background always change together.
        tvManage.setEnabled(manage);
        tvManage.setBackgroundResource(manage ? R.drawable.shape_bg_32aaff_rad4 : R.drawable.shape_bg_ddd_rad4);
    }

    private void updateDeleteButton(boolean delete) {
        // The enabled state and the red or grey background always change together.
        tvDelete.setEnabled(delete);
        tvDelete.setBackgroundResource(delete ? R.drawable.shape_bg_f84742_rad4 : R.drawable.shape_bg_ddd_rad4);
    }

    // 排除系统分组数量
    public int getCustomCount() {
        // Counts non-system groups in the full loaded list; returns 0 before any load.
        int count = 0;
        if (commonGroups != null) {
            for (PersonGroupListBean.ResultDTO data : commonGroups) {
                if (!data.isSystem()) count += 1;
            }
        }
        return count;
    }
}
