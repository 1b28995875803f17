/*
 * Provides an abstract people-picker screen with three lists: a horizontal level path, a
 * horizontal strip of selected entries, and a vertical list of departments and people. initViews
 * binds click handling, calls loadGroups, wires the lists and then calls refreshData, so
 * subclasses must assign groupAdapter and selectedAdapter in loadGroups or earlier. Otherwise the
 * listener calls in setupRecyclerViews fail on null. Clicks on the lists and buttons are forwarded
 * to abstract hooks that subclasses fill in.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.PeopleDpmtAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;

/**
 * 选择人员模板
 */
public abstract class SelectGroupPeopleActivity extends BaseActivity<ActivitySelectGroupBinding> {

    /**
     * The level path (breadcrumb), shown horizontally in the group list.
     */
    protected SelectableRecyclerAdapter groupAdapter;
    /**
     * Like groupAdapter, it must be assigned before setupRecyclerViews runs, because a click
     * listener is set on it there.
     */
    protected SelectableRecyclerAdapter selectedAdapter;//已选的
    /**
     * Only attached to the vertical list; this class sets no click listener on it.
     */
    protected PeopleDpmtAdapter memberAdapter;//部门与人员

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Keep this order: the adapters come from loadGroups, setupRecyclerViews needs them, and
     * refreshData runs once the lists are wired.
     */
    @Override
    protected void initViews() {
        bindClickListeners();
        loadGroups();
        setupRecyclerViews();
        refreshData();
    }

    @Override
    protected int showDialog() {
        // Returns the activity_select_group layout id.
        return R.layout.activity_select_group;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    private void bindClickListeners() {
        setTitle("选择人员");
        initTitleBar();

        // A single listener picks the action by comparing the clicked view by reference; clicks on
        // any other view do nothing.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v==binding.submitButton){
                    //确定
                    onPrimaryClick();
                }else if(v==binding.cancelText){
                    onSecondaryClick();
                }
            }
        });

    }

    private void setupRecyclerViews() {
        // Each RecyclerView gets its own layout manager instance, because a manager cannot be
        // shared between lists.
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager relativeLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.groupList.setLayoutManager(relativeLayoutManager);
        binding.groupList.setAdapter(groupAdapter);
        // A click on the level path calls onGroupItemClick, a click on a selected entry calls
        // onSelectedItemClick.
        groupAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onGroupItemClick(view, position);
            }
        });
        binding.selectedList.setLayoutManager(selectedLayoutManager);
        binding.selectedList.setAdapter(selectedAdapter);
        selectedAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSelectedItemClick(view, position);
            }
        });
        // The departments and people scroll vertically.
        binding.deptList.setLayoutManager(listLayoutManager);
        binding.deptList.setAdapter(memberAdapter);
    }

    /**
     * 显示底部栏
     */
    protected void showBottomPanel() {
        setBottomVisibility(View.VISIBLE);
    }

    /**
     * 设置底部栏可见性
     */
    protected void setBottomVisibility(int visibility) {
        // Takes a View visibility constant, for example VISIBLE or GONE.
        binding.selectedLayout.setVisibility(visibility);
    }

    /**
     * 设置确定按钮可见性
     */
    protected void setButtonVisibility(int visibility) {
        // Hiding the button removes the way to reach onPrimaryClick through this button.
        binding.submitButton.setVisibility(visibility);
    }

    /**
     * 确定
     */
    abstract void onPrimaryClick();

    /**
     * 取消
     */
    abstract void onSecondaryClick();

    /**
     * Receives the position reported by selectedAdapter's click listener.
     */
    abstract void onSelectedItemClick(View view, int position);

    /**
     * 刷新信息
     */
    abstract void refreshData();

    /**
     * Receives the position of the tapped entry in the level path.
     */
    abstract void onGroupItemClick(View view, int position);

    /**
     * 搜索
     *
     * @param query
     */
    abstract void onQueryChanged(String query);

    abstract void setupRecyclerViewsPlaceholder();

    /**
     * Called before setupRecyclerViews, so it is where subclasses can create the adapters.
     */
    abstract void loadGroups();

}
