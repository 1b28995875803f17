/*
 * Lets the user pick a leaf workload module by walking a module tree one level at a time, then
 * returns it with a description. The tree lives in the local store behind WorkLoadManager. When
 * that store has no top-level modules, loadTree fetches the whole tree first and replaces the
 * store. path holds the modules entered, top first, and showLevel lists the children of its last
 * entry. Row clicks push onto path, while title clicks and back presses pop it. A row with no
 * children becomes selected, and submit returns it under "treedata".
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadTreeBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadManager;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadNetModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作量 - 细化工作：按工作量模块树(本地workload表，空时先从服务器queryBase取回存入)逐级选择，
 * 点有下级的模块进入下一级，点标题返回上一级；选中末级模块后填写描述，递交以"treedata"带回该模块(请求码161)。
 * 集团沟通类(EDIT_HALF)不显示参考工作量提示。
 */
public class WorkLoadTreeActivity extends BaseActivity<AcivityWorkloadTreeBinding> {

    public static final int REQUEST_TREE = 161;

    private final ClickHandler clickEvents = new ClickHandler();
    /**
     * Modules entered, top first; empty means the top level, listed with getDataList(null).
     */
    private final List<WorkLoadModel> path = new ArrayList<>();
    private WorkLoadManager manager;
    /**
     * Leaf module currently chosen, or null. Every level change clears it, so submit can only
     * return a leaf from the level on screen.
     */
    private WorkLoadModel selected;
    private LinearLayout nodeLayout;
    private boolean half;

    public static void start(BaseAct activity, boolean half) {
        activity.startActivityForResult(new Intent(activity, WorkLoadTreeActivity.class).putExtra("half", half), REQUEST_TREE);
    }

    @Override
    protected int showDialog() {
        return R.layout.acivity_workload_tree;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitle("细化工作");
        resetActionBar();
        half = getIntent().getBooleanExtra("half", false);
        manager = WorkLoadManager.getManage(activity);
        nodeLayout = new LinearLayout(activity);
        nodeLayout.setOrientation(LinearLayout.VERTICAL);
        binding.contentFrame.addView(nodeLayout);
        binding.suggestEditText.setHint("请填写工作描述");
        binding.submitView.setText("确定");
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.titleView) {
                    goUp();
                } else if (v == binding.submitView) {
                    submit();
                }
            }
        });
        // Starts with nothing selected, which also hides the detail block and the count tip.
        select(null);
        // An empty top level means the local table holds no tree yet, so it is fetched; otherwise
        // the stored tree is shown without a request.
        if (CommonUtils.isListEmpty(manager.getDataList(null))) {
            loadTree();
        } else {
            showLevel();
        }
    }

    /**
     * 模块树整体取回后替换本地表。
     */
    private void loadTree() {
        showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", AppState.getEncryptedUserId());
        // The service name passed here depends on AppState.isOnline.
        subscription = ApiClient.getTokenApi().getWorkLoadDatas(AppState.isOnline ? "urmpsj" : "urmp", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((WorkLoadNetModel result) -> {
                    hideLoading();
                    // On an empty answer the local table is left as it was and no level is drawn.
                    if (result == null || CommonUtils.isListEmpty(result.Datas)) {
                        showMessage("服务器返回数据为空");
                        return;
                    }
                    // The table is cleared before saving, so modules from an earlier download do
                    // not stay next to the new ones.
                    manager.deleteAllData();
                    manager.saveDataList(result.Datas);
                    showLevel();
                }, e -> {
                    hideLoading();
                    APIException.handleException(activity, e);
                });
    }

    /**
     * Lists the modules under the last module of path (the roots when path is empty).
     */
    private void showLevel() {
        WorkLoadModel parent = path.isEmpty() ? null : path.get(path.size() - 1);
        // Breadcrumb of the path; entering A and then B gives "全部模块 > A > B".
        StringBuilder title = new StringBuilder("全部模块");
        for (WorkLoadModel m : path) {
            title.append(" > ").append(m.getModelNameHtml());
        }
        binding.titleView.setText(title);
        nodeLayout.removeAllViews();
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), nodeLayout);
        List<WorkLoadModel> children = manager.getDataList(parent == null ? null : parent.modelId);
        // With no child list the title is still updated, but the level stays empty.
        if (children == null) {
            return;
        }
        for (final WorkLoadModel child : children) {
            // Whether a row drills down is decided when the level is drawn, by asking the store
            // for that child's own children.
            final boolean hasChildren = !CommonUtils.isListEmpty(manager.getDataList(child.modelId));
            editUtil.addMoreInfoRow(child.getModelNameHtml(), 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasChildren) {
                        // Entering a level pushes the child, clears the selection and redraws from
                        // the new last entry.
                        path.add(child);
                        select(null);
                        showLevel();
                    } else {
                        select(child);
                    }
                }
            });
        }
    }

    private void goUp() {
        // At the top level there is nothing to pop.
        if (path.isEmpty()) {
            return;
        }
        path.remove(path.size() - 1);
        select(null);
        showLevel();
    }

    /**
     * Shows the chosen leaf module (null clears the choice) in workloadLayout.
     */
    private void select(WorkLoadModel model) {
        selected = model;
        binding.workloadLayout.removeAllViews();
        binding.workloadLayout.setVisibility(model == null ? View.GONE : View.VISIBLE);
        // The reference count tip is hidden when nothing is selected, and always in half mode.
        binding.countTipView.setVisibility(model == null || half ? View.GONE : View.VISIBLE);
        if (model == null) {
            return;
        }
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), binding.workloadLayout);
        editUtil.addTextRowH(false, "模块：", "modelName", model.getModelNameHtml().toString());
        editUtil.addTextRowH(false, "模块层级：", "modelLevelDesc", model.modelLevelDesc);
        editUtil.addTextRowH(false, "复杂程度：", "complexLevel", model.complexLevel);
        editUtil.addTextRowH(false, "类型：", "modelType", model.getModelTypeStr());
        editUtil.addTextRowH(false, "模块说明：", "modelDesc", model.modelDesc);
        // The tip text is filled even in half mode, where it stays hidden.
        binding.countTipView.setText("参考工作量：" + model.getModelCountStr());
    }

    private void submit() {
        // Submitting requires a chosen leaf.
        if (selected == null) {
            showMessage("请选择工作量模块");
            return;
        }
        // The description is written onto the selected module object itself before it is returned.
        selected.describe = binding.suggestEditText.getText().toString();
        setResult(Activity.RESULT_OK, new Intent().putExtra("treedata", selected));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level at a time; only at the top level does it leave the screen.
        if (path.isEmpty()) {
            super.onBackPressed();
        } else {
            goUp();
        }
    }
}
