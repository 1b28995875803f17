/*
 * Multi-selects teams or groups from the result of one paged request. start keeps the callback and
 * the already-chosen items in static fields and passes only the data type as an extra. Loaded rows
 * whose group id equals the name of an already-chosen item are made unpickable, the adapter tracks
 * ticks, and submit turns the ticked rows into NameValue pairs for the callback. The same request
 * runs for either data type; the type only changes the wording of messages.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.bean.NameValue;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ObjectUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.user_system.adapter.GroupTeamChooseAdapter;
import cn.valvalio.xtsdk.im.user_system.callback.UserListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选团队或群
 */
public class MultiChooseActivity extends WfcBaseActivity {

    private static UserListCallback groupCallback;
    /**
     * Items chosen earlier; their names are compared with group ids, and a null list is allowed.
     */
    private static List<NameValue> selectedSnapshot = new ArrayList<>();
    private static List<NameValue> selectedItems = new ArrayList<>();
    TextView levelHintView;
    RecyclerView listView;
    TextView submitButton;
    TextView selectedCountView;
    View bottomLayout;

    private GroupTeamChooseAdapter adapter;
    private TextView emptyView;
    private int dataType;
    private String unitName = "团队";

    /**
     * Opens the list for dataType (0 teams, 1 groups); the ones in selected cannot be picked again,
     * and the ones submitted go to callback.
     */
    public static void start(Context context, int dataType, List<NameValue> selected, UserListCallback callback) {
        // Static so the new instance can read them; a second start replaces both.
        groupCallback = callback;
        selectedSnapshot = selected;
        context.startActivity(new Intent(context, MultiChooseActivity.class).putExtra("dataType", dataType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_choose;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra selects the group wording here.
        dataType = getIntent().getIntExtra("dataType", 1);
        if (dataType == 0) {
            unitName = "团队";
        } else {
            unitName = "群";
        }
    }

    @Override
    protected void initView() {
        emptyView = findViewById(R.id.tvEmpty);
        levelHintView = findViewById(R.id.depart_level_hint_tv);
        listView = findViewById(R.id.depart_list_rv);
        selectedCountView = findViewById(R.id.selected_count_tv);
        submitButton = findViewById(R.id.submit_btn);
        bottomLayout = findViewById(R.id.bottom_layout);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        submitSelection();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The title is the same for both data types.
        setToolbarTitle("团队");
        initToolbar();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        listView.setHasFixedSize(true);

        listView.setLayoutManager(layoutManager1);

        adapter = new GroupTeamChooseAdapter();
        adapter.setMultiChoice(true);
        listView.setAdapter(adapter);
        bindAdapterListener();
        loadGroups();
        updateSelectedCount();
    }

    /**
     * The index is not needed: the adapter has already recorded the tick, so only the count is
     * refreshed.
     */
    private void onItemSelected(final int index) {
        updateSelectedCount(); // 更新已选择数量
    }

    private void bindAdapterListener() {

        adapter.setOnItemClickListener(position -> onItemSelected(position));

    }

    private void loadGroups() {
        ChatApi.getGroupListPage(100, 1, new ResultCallback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean data) {
                // Null data or no rows shows the empty view and leaves the adapter as it was; a
                // failure only shows the server message.
                if (ObjectUtils.isEmpty2(data) || ObjectUtils.isEmpty2(data.getRows())) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    // 已存在的项设为不可选
                    List<GroupListBean.GroupItem> list = markSelected(data.getRows());
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Changes the rows in place. Example: with earlier names g1 and rows g1 and g2, only g1 is
     * marked unpickable.
     */
    private List<GroupListBean.GroupItem> markSelected(List<GroupListBean.GroupItem> rows) {
        if (selectedSnapshot == null || selectedSnapshot.size() == 0) {
            return rows;
        }
        for (NameValue nameValue : selectedSnapshot) {
            for (GroupListBean.GroupItem item : rows) {
                if (item.getGroupId().equals(nameValue.getName())) {
                    item.setCheckValid(false);
                }
            }
        }
        return rows;
    }


    private void updateSelectedCount() {
        // The count comes from the adapter's own record of ticked rows.
        int count = adapter.getSelectedItems().size();
        submitButton.setText("确定");
        selectedCountView.setText("已选择：" + count + " 个" + unitName);
    }

    // 提交选择结果
    void submitSelection() {
        // Name holds the group id and value the group name, the same pairing markSelected reads
        // back, so a returned list can be passed as selected next time.
        List<GroupListBean.GroupItem> selectedTeams = adapter.getSelectedItems();
        if (selectedTeams.size() == 0) {
            showToast("请至少选择一个" + unitName);
            return;
        }
        List<NameValue> result = new ArrayList<>();
        for (GroupListBean.GroupItem item : selectedTeams) {
            NameValue teamInfo = new NameValue();
            teamInfo.setName(item.getGroupId());
            teamInfo.setValue(item.getGroupName());
            result.add(teamInfo);
        }

        // The screen finishes even when no callback is set.
        if (groupCallback != null) {
            groupCallback.onUsersLoaded(result);
        }
        finish();
    }

}
