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
     * Department list, shown vertically in rvGroup.
     */
    protected PeopleDpmtAdapter groupAdapter;//部门
    protected SelectableRecyclerAdapter selectedAdapter;//已选的
    protected SelectableRecyclerAdapter memberAdapter;//人员可以用到

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initViews() {
        bindClickListeners();
        loadGroups();
        setupRecyclerViews();
        refreshData();
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_select_group;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    private void bindClickListeners() {
        setTitle("选择人员");
        initTitleBar();

        // The same listener handles both buttons and tells them apart by comparing the clicked
        // view with the bound buttons.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v==binding.btnConfirm){
                    //确定
                    onPrimaryClick();
                }else if(v==binding.btnCancel){
                    onSecondaryClick();
                }
            }
        });

    }

    /**
     * groupAdapter, selectedAdapter and memberAdapter must already exist when this runs, so
     * loadGroups in the subclass has to create them.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager selectedLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ((ActivitySelectGroupBinding) binding).rvGroup.setLayoutManager(listLayoutManager);
        ((ActivitySelectGroupBinding) binding).rvGroup.setAdapter(groupAdapter);
        // A click in selectedAdapter calls onGroupItemClick, and a click in memberAdapter calls
        // onSelectedItemClick; the hook names do not match the lists that call them.
        selectedAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onGroupItemClick(view, position);
            }
        });
        // The selected and member lists both scroll horizontally, each with its own layout
        // manager, since a RecyclerView cannot share one.
        LinearLayoutManager relativeLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ((ActivitySelectGroupBinding) binding).rvSelected.setLayoutManager(relativeLayoutManager);
        ((ActivitySelectGroupBinding) binding).rvSelected.setAdapter(selectedAdapter);
        memberAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSelectedItemClick(view, position);
            }
        });
        ((ActivitySelectGroupBinding) binding).rvMember.setLayoutManager(selectedLayoutManager);
        ((ActivitySelectGroupBinding) binding).rvMember.setAdapter(memberAdapter);
    }

    /**
     * 显示底部栏
     */
    protected void showBottomPanel() {
        // 0 is View.VISIBLE.
        setBottomVisibility(0);
    }

    /**
     * 设置底部栏可见性
     */
    protected void setBottomVisibility(int visibility) {
        ((ActivitySelectGroupBinding) binding).layoutBottom.setVisibility(visibility);
    }

    /**
     * 设置确定按钮可见性
     */
    protected void setButtonVisibility(int visibility) {
        ((ActivitySelectGroupBinding) binding).btnConfirm.setVisibility(visibility);
    }

    /**
     * 确定
     */
    abstract void onPrimaryClick();

    /**
     * 取消
     */
    abstract void onSecondaryClick();

    abstract void onSelectedItemClick(View view, int position);

    /**
     * 刷新信息
     */
    abstract void refreshData();

    abstract void onGroupItemClick(View view, int position);

    /**
     * 搜索
     *
     * @param query
     */
    abstract void onQueryChanged(String query);

    abstract void setupRecyclerViewsPlaceholder();

    abstract void loadGroups();

}
