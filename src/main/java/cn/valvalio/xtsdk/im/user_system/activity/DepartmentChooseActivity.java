/*
 * Multi-selects departments by browsing the tree one level per screen, each screen a new instance
 * that reads the tree from a static field. Ticks are gathered in a static map keyed by department
 * id that all stacked instances share, so the count stays right across levels and onResume
 * refreshes it when the user comes back. Submitting hands the map's departments to the static
 * callback, empties the map and finishes this instance.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.NameValue;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.org.DepartUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.user_system.adapter.DepartmentChooseAdapter;
import cn.valvalio.xtsdk.im.user_system.callback.DepartListCallback;
import cn.valvalio.xtsdk.im.user_system.callback.SelectCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选部门
 */
public class DepartmentChooseActivity extends WfcBaseActivity {

    private static DepartListCallback departCallback;
    /**
     * Static so ticks survive moving between levels; keying by id means ticking a department twice
     * keeps one entry.
     */
    private static Map<Long, DepartInfo> selectedDeparts;
    private static List<NameValue> cachedItems;
    private static List<NameValue> cachedSelections;
    private static DepartInfo rootDepart;

    TextView levelHintView;
    RecyclerView departListView;
    TextView submitButton;
    TextView selectedCountView;
    View bottomLayout;

    protected DepartmentChooseAdapter adapter;
    protected List<DepartInfo> departs;
    protected Context context;
    private int page = 1;
    private int pageSize = 100;
    private int dataType = 0;
    protected TextView emptyView;
    String unitName = "部门";
    private DepartInfo currentDepart;

    static {
        selectedDeparts = new HashMap<>();
        cachedItems = new ArrayList<>();
        cachedSelections = new ArrayList<>();
    }

    public DepartmentChooseActivity() {
        this.departs = new ArrayList<>();
    }

    /**
     * Opens the top department once the tree has loaded; the departments submitted go to callback.
     */
    public static void start(Context context, DepartListCallback callback) {
        // The callback is stored before the asynchronous tree load finishes and the first screen
        // opens.
        departCallback = callback;
        UserCache.getDepartInfo(departInfo -> onDepartLoaded(context, departInfo));
    }

    /**
     * A null tree opens nothing.
     */
    private static void onDepartLoaded(Context context, DepartInfo departInfo) {
        rootDepart = departInfo;
        if (departInfo != null) {
            openDepart(context, departInfo.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_choose;
    }

    @Override
    protected void initData() {
        super.initData();
        context = this;
        dataType = getIntent().getIntExtra("dataType", 0);
        long departId = getIntent().getLongExtra("departId", 0);
        // The missing-extra default is 0; if currentDepart is null the title is left unset and the
        // list stays empty.
        currentDepart = DepartUtils.findDepart(rootDepart, departId);
    }

    @Override
    protected void initView() {
        emptyView = findViewById(R.id.tvEmpty);
        levelHintView = findViewById(R.id.depart_level_hint_tv);
        departListView = findViewById(R.id.depart_list_rv);
        selectedCountView = findViewById(R.id.selected_count_tv);
        bottomLayout = findViewById(R.id.bottom_layout);
        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        submitSelection();
    }

    @Override
    protected void setupViews() {
        if (currentDepart != null) {
            setToolbarTitle(currentDepart.getName());
        }
        initToolbar();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        departListView.setHasFixedSize(true);
        departListView.setLayoutManager(layoutManager1);
        adapter = new DepartmentChooseAdapter(this);
        adapter.setMultiChoice(true);
        adapter.setListener(new SelectCallback() {
            @Override
            public void onSelectionChanged(final boolean selected, final int index) {
                onItemChecked(selected, index);
            }

            @Override
            public void onIndexSelected(final int index) {
                // Only departments with sub-departments open a new level; tapping a leaf does
                // nothing here.
                if (departs.get(index).getChildren() != null && departs.get(index).getChildren().size() > 0) {
                    openDepart(context, departs.get(index).getId());
                }
            }
        });
        departListView.setAdapter(adapter);
        loadDeparts();
        updateSelectedCount();
    }

    private static void openDepart(Context context, long departId) {
        Intent intent = new Intent(context, DepartmentChooseActivity.class);
        intent.putExtra("departId", departId);
        context.startActivity(intent);
    }

    private void onItemChecked(final boolean selected, final int index) {
        DepartInfo departInfo = departs.get(index);
        if (selected) {
            selectDepart(departInfo);
        } else {
            deselectDepart(departInfo);
        }
        updateSelectedCount();
    }

    /**
     * Recursive: ticking A, whose children are B and C, where B has child D, puts A, B, C and D in
     * the map, four entries.
     */
    private void selectDepart(final DepartInfo departInfo) {
        departInfo.setChecked(true);
        selectedDeparts.put(departInfo.getId(), departInfo);
        if (departInfo.getChildren() != null && departInfo.getChildren().size() > 0) {
            for (DepartInfo depart : departInfo.getChildren()) {
                selectDepart(depart);
            }
        }
    }

    /**
     * Only the department itself is removed; unticking A in that example leaves B, C and D, so the
     * count reads 3.
     */
    private void deselectDepart(final DepartInfo departInfo) {
        departInfo.setChecked(false);
        selectedDeparts.remove(departInfo.getId());
    }

    private void loadDeparts() {
        // A null tree or unknown id leaves the list empty.
        if (currentDepart == null) {
            return;
        }
        // departs must be the same list the adapter shows, because the selection callbacks index
        // into it.
        departs = currentDepart.getChildren();
        adapter.setDeparts(currentDepart.getChildren());
    }


    private void updateSelectedCount() {
        // The map size counts every department ticked on any level, including descendants added by
        // a recursive tick.
        int count = selectedDeparts.size();
        submitButton.setText("确定");
        selectedCountView.setText("已选择：" + count + " 个部门");
    }

    // 提交选择结果
    void submitSelection() {
        // With nothing ticked a toast asks for at least one and the screen stays open.
        if (selectedDeparts.size() == 0) {
            showToast("请至少选择一个" + unitName);
            return;
        }
        List<DepartInfo> departInfos = new ArrayList<>();
        // Order follows HashMap iteration, not tree order.
        selectedDeparts.forEach((aLong, departInfo) -> {
            departInfos.add(departInfo);
        });
        departCallback.onDepartsLoaded(departInfos);
        // Cleared after the callback so the next selection starts empty.
        selectedDeparts.clear();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSelectedCount(); // 确保每次显示时更新
    }

}
