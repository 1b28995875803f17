/*
 * Shows an organisation tree of permission flags, lets the user tick nodes and saves the changed
 * top-level organisations to the server. initViews builds the header and the RecyclerView, and
 * initLogic fetches the top-level list. Each later change mutates the shared dataList tree in
 * place and then calls refreshList, which flattens the expanded nodes into a Gson-copied snapshot
 * for the adapter and syncs the check-all icon. Flags are strings: "1" and "0" are the two tick
 * states, and a parent whose children disagree gets "2". checkedOrgCodes collects the touched
 * top-level codes, and saveSettings sends only those.
 */
package com.zj.mobile.message.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseActivity;
import com.zj.mobile.bingo.util.UltimateBar;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InitTopBarUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.ImOrgItemDiffCallback;
import com.zj.mobile.message.adapter.ImOrgPermissionAdapter;
import com.zj.mobile.message.bean.ImOrgAllPermissionBean;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.bean.SaveImOrgPermissionRequestBean;
import com.zj.mobile.message.viewholder.ImOrgPermissionViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImOrgPermissionSettingActivity extends BaseActivity implements ImOrgPermissionViewHolder.PermissionActionCallback {
    @BindView(6744)
    TextView mNewHeadLeftTv;
    @BindView(6742)
    ImageView new_head_back;
    @BindView(6749)
    TextView mNewHeadTitle;
    @BindView(6747)
    TextView new_head_right_tv;
    @BindView(6921)
    RecyclerView rcv_org;
    @BindView(6503)
    LinearLayout ll_top;
    @BindView(6231)
    ImageView iv_top;

    /**
     * Holds top-level nodes only; children hang off childList. refreshList replaces this list, so
     * nested nodes are reached through the recursive find helpers.
     */
    List<ImOrgItemPermissionBean.Data> dataList = new ArrayList<>();
    ImOrgPermissionAdapter adapter;
    /**
     * Codes of top-level organisations whose subtree was ticked or toggled. Being a set, repeated
     * clicks in one tree add a single entry.
     */
    Set<String> checkedOrgCodes = new HashSet<>();
    /**
     * These live in the inflated list header, not in the activity layout, so initRecyclerView
     * assigns them instead of a binding.
     */
    private LinearLayout llCheckAll;
    private ImageView ivCheckAll;


    @Override
    public void processResult(Message msg) {

    }

    @Override
    public void initViews() {
        new UltimateBar(ImOrgPermissionSettingActivity.this).setColorBar(getResources().getColor(R.color.new_white));
        // Dark status-bar icons are requested only on SDK levels strictly above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.moa_activity_im_org_permission_setting);
        ButterKnife.bind(this);
        InitTopBarUtils.getInstance().
                initTopBar(ImOrgPermissionSettingActivity.this, ll_top, iv_top).initTopBackBnt(new_head_back).initTopTitle(mNewHeadTitle).initTopBarBackground(ll_top);
        mNewHeadLeftTv.setVisibility(View.GONE);
        mNewHeadTitle.setText("消息赋权配置");
        new_head_right_tv.setText("保存");
        new_head_right_tv.setVisibility(View.VISIBLE);
        if (IMInitialize.getInstance().getIsBlackIcon() == 0) {
            new_head_right_tv.setTextColor(com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getResources().getColor(R.color.new_color_32AAFF));
        } else {
            new_head_right_tv.setTextColor(com.lzy.okgo.f.ContextHolder.getInstance().getApplication().getResources().getColor(R.color.new_color_999999));
        }

        initRecyclerView();
    }

    /**
     * On success the check-all row is revealed only at this point, so it stays hidden when the
     * first load fails.
     */
    @Override
    public void initLogic() {
        showProgressDialog();
        InjectionWrapper.getApiInjection().getOrgAllPermission(new ApiCallback() {
            @Override
            public void success(Object object) {
                ImOrgAllPermissionBean responseBean = (ImOrgAllPermissionBean) object;
                handleAllPermissionResult(responseBean);
            }

            public void handleAllPermissionResult(ImOrgAllPermissionBean bean) {
                closeProgressDialog();
                // A missing body or result is routed through failed(null), which falls back to the
                // default error toast.
                if (bean == null || bean.getResult() == null) {
                    failed(null);
                    return;
                }
                llCheckAll.setVisibility(View.VISIBLE);
                refreshList(bean.getResult());
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器异常";
                }
                InjectionWrapper.getTempInjection().showToast(msg);
            }
        });
    }

    /**
     * Merges a fetched top-level node into dataList by orgCode. Only top-level entries are
     * compared, so a nested code never matches and the call does nothing. The fetched node is
     * marked expanded so its children show. If the existing entry's flag is "1" or "0", that local
     * choice overwrites the server flags for the whole fetched subtree; with "2" or any other
     * value the server flags stay. For example, after check-all sets X to "1", fetching X marks
     * all of X's children "1".
     */
    public void updateItemData(ImOrgItemPermissionBean.Data data) {
        if (data == null){
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            if(TextUtils.equals(data.orgCode, dataList.get(i).orgCode)){
                data.expend = true;
                if (TextUtils.equals("1", dataList.get(i).empowerFlag)
                        || TextUtils.equals("0", dataList.get(i).empowerFlag)) {
                    data.empowerFlag = dataList.get(i).empowerFlag;
                    setChildrenEmpowerFlag(data.childList, data.empowerFlag);
                }
                dataList.set(i, data);
                refreshList(dataList);
                return;
            }
        }
    }

    /**
     * Writes the flag to every descendant, depth first. The node passed in is not changed by this
     * call.
     */
    private static void setChildrenEmpowerFlag(List<ImOrgItemPermissionBean.Data> dataList, String empowerFlag) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (ImOrgItemPermissionBean.Data data : dataList) {
            data.empowerFlag = empowerFlag;
            setChildrenEmpowerFlag(data.childList, empowerFlag);
        }
    }


    /**
     * refreshData becomes the model, so callers that pass dataList itself just re-render after
     * in-place edits.
     */
    public void refreshList(List<ImOrgItemPermissionBean.Data> refreshData) {
        dataList = refreshData;

        List<ImOrgItemPermissionBean.Data> visibleData  = new ArrayList<>();
        flattenVisibleItems(dataList, visibleData, 0);
        adapter.setNewDiffData(new ImOrgItemDiffCallback(copyList(visibleData)));
        updateCheckAllState();
    }

    /**
     * Pre-order walk that appends a node, and then its children only if it is expanded, stamping
     * each node with its depth. Example: A (expanded, children B and C) followed by D gives A0,
     * B1, C1, D0. Nodes under collapsed parents are not visited, so their clientInjectLevel keeps
     * whatever value it had before.
     */
    private void flattenVisibleItems(List<ImOrgItemPermissionBean.Data> sourceData,
                                     List<ImOrgItemPermissionBean.Data> visibleData,
                                     int injectLevel) {
        if (sourceData == null || sourceData.isEmpty()) {
            return;
        }

        for (ImOrgItemPermissionBean.Data data : sourceData) {
            data.clientInjectLevel = injectLevel;
            visibleData.add(data);

            if (data.expend) {
                flattenVisibleItems(data.childList, visibleData, injectLevel + 1);
            }
        }
    }

    /**
     * The Gson round trip builds new objects, so later in-place edits to dataList do not alter the
     * list already handed to the adapter's diff.
     */
    private List<ImOrgItemPermissionBean.Data> copyList(List<ImOrgItemPermissionBean.Data> sourceList) {
        Gson gson = new Gson();
        String json = gson.toJson(sourceList);
        return gson.fromJson(json, new TypeToken<List<ImOrgItemPermissionBean.Data>>() {}.getType());
    }

    public void loadOrgPermissions(String orgCode) {
        showProgressDialog();
        InjectionWrapper.getApiInjection().getOrgItemPermission(orgCode, new ApiCallback() {
            @Override
            public void success(Object object) {
                ImOrgItemPermissionBean responseBean = (ImOrgItemPermissionBean) object;
                handleOrgPermissionResult(responseBean);
            }

            public void handleOrgPermissionResult(ImOrgItemPermissionBean bean) {
                closeProgressDialog();
                if (bean == null || bean.getResult() == null) {
                    failed(null);
                    return;
                }
                updateItemData(bean.getResult());

            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器异常";
                }
                InjectionWrapper.getTempInjection().showToast(msg);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new ImOrgPermissionAdapter(new ArrayList<ImOrgItemPermissionBean.Data>(), this);
        LinearLayoutManager lm = new LinearLayoutManager(this);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setAntiAlias(true);
        RecyclerView.ItemDecoration dividerItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // The divider starts 44dp past the left padding and runs to the right padding,
                // drawn 1px tall just under each child's bottom margin.
                int left = parent.getPaddingLeft() + InjectionWrapper.getTempInjection().dp2px(44);
                int right = parent.getWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int position = lm.getPosition(child);
                    // Adapter position 0 is the header added below, which gets no divider.
                    if (position == 0) {
                        continue;
                    }
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + 1;
                    c.drawLine(left, top, right, bottom, paint);
                }
            }
        };

        rcv_org.addItemDecoration(dividerItemDecoration);
        rcv_org.setLayoutManager(lm);
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.moa_view_im_org_permission_header, rcv_org, false);
        TextView tvTip = headerView.findViewById(R.id.tv_tip);
        tvTip.setText(Html.fromHtml(getResources().getString(R.string.mpa_im_org_permission_header_hint)));
        llCheckAll = headerView.findViewById(R.id.ll_check_all);
        // Hidden until the first full load succeeds.
        llCheckAll.setVisibility(View.GONE);
        ivCheckAll = headerView.findViewById(R.id.iv_check_all);
        ivCheckAll.setOnClickListener(this::onCheckAllClicked);
        adapter.addHeaderView(headerView);
        rcv_org.setAdapter(adapter);
    }

    private void onCheckAllClicked(View v) {
        toggleAllItems();
    }

    /**
     * Back closes without saving; the right header text triggers a save.
     */
    @OnClick({6743,6747})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.new_head_back_ll) {
            finish();
        } else if (id == R.id.new_head_right_tv) {
            saveSettings();
        }
    }

    /**
     * Builds one request per top-level organisation in checkedOrgCodes, in dataList order. Each
     * detail list starts with the top-level node and is followed by its descendants as pruned by
     * collectDetailList. A null or empty dataList yields an empty list.
     */
    public List<SaveImOrgPermissionRequestBean> buildSaveRequests() {
        List<SaveImOrgPermissionRequestBean> saveRequests = new ArrayList<>();
        if (dataList == null || dataList.isEmpty()) {
            return saveRequests;
        }

        for (ImOrgItemPermissionBean.Data data : dataList) {
            if (!checkedOrgCodes.contains(data.orgCode)) {
                continue;
            }

            SaveImOrgPermissionRequestBean bean = new SaveImOrgPermissionRequestBean();
            bean.companyCode = data.orgCode;
            bean.detailList = new ArrayList<>();

            SaveImOrgPermissionRequestBean.DetailListDTO parentDetail = new SaveImOrgPermissionRequestBean.DetailListDTO();
            parentDetail.orgCode = data.orgCode;
            parentDetail.empowerFlag = data.empowerFlag;
            bean.detailList.add(parentDetail);
            collectDetailList(data.childList, bean.detailList);
            saveRequests.add(bean);
        }

        return saveRequests;
    }

    /**
     * Adds every direct child, then descends into a child only when its flag is "1" or "2".
     * Example: child P flagged "0" with children Q and R adds P alone. Flagged "1", it adds P, Q
     * and R, each subject to the same rule below it.
     */
    public static void collectDetailList(List<ImOrgItemPermissionBean.Data> directChildList, List<SaveImOrgPermissionRequestBean.DetailListDTO> detailList){
        if (directChildList == null || directChildList.isEmpty()) {
            return;
        }
        for (ImOrgItemPermissionBean.Data directChild : directChildList) {
            SaveImOrgPermissionRequestBean.DetailListDTO childDetail = new SaveImOrgPermissionRequestBean.DetailListDTO();
            childDetail.orgCode = directChild.orgCode;
            childDetail.empowerFlag = directChild.empowerFlag;
            detailList.add(childDetail);

            if (!TextUtils.equals("2", directChild.empowerFlag) && !TextUtils.equals("1", directChild.empowerFlag)) {
                continue;
            }

            collectDetailList(directChild.childList, detailList); // 递归调用
        }
    }

    /**
     * With an empty tree this does nothing. With no touched organisation it shows the success
     * toast and closes without a network call.
     */
    public void saveSettings(){
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        if(checkedOrgCodes.isEmpty()){
            InjectionWrapper.getTempInjection().showToast("赋权成功！");
            finish();
            return;
        }

        showProgressDialog();
        InjectionWrapper.getApiInjection().saveOrgPermissions(buildSaveRequests(), new ApiCallback() {
            @Override
            public void success(Object object) {
                ResponseBean responseBean = (ResponseBean) object;
                handleSaveResult(responseBean);
            }

            public void handleSaveResult(ResponseBean bean) {
                closeProgressDialog();
                // Only code 200 counts as success. Any other code, or a null body, shows the
                // fallback toast and keeps the screen open.
                if (bean == null || bean.getCode() != 200) {
                    failed(null);
                    return;
                }
                InjectionWrapper.getTempInjection().showToast("赋权成功！");
                finish();
            }

            @Override
            public void failed(String msg) {
                closeProgressDialog();
                if (TextUtils.isEmpty(msg)) {
                    msg = "服务器异常";
                }
                InjectionWrapper.getTempInjection().showToast(msg);
            }
        });
    }

    /**
     * Edits the node found in dataList by orgCode, not the passed object, which may be one of the
     * adapter's copies. A node with children toggles its expansion locally. A childless top-level
     * node fetches its children through loadOrgPermissions, and a childless nested node does
     * nothing.
     */
    @Override
    public void onItemClick(ImOrgItemPermissionBean.Data data) {
        if (data == null) {
            return;
        }
        ImOrgItemPermissionBean.Data currentData = findItemByOrgCode(data.orgCode);
        if (currentData == null) {
            return;
        }

        if(currentData.childList != null && !currentData.childList.isEmpty()){
            currentData.expend = !currentData.expend;
            refreshList(dataList);
            return;
        }

        // 只有顶级节点点击才触发接口
        if (currentData.clientInjectLevel == 0) {
            loadOrgPermissions(currentData.orgCode);
        }
    }


    /**
     * Returns the first match in depth-first order, so duplicate codes resolve to the earliest
     * one.
     */
    private ImOrgItemPermissionBean.Data findItemByOrgCode(String orgCode) {
        for (ImOrgItemPermissionBean.Data data : dataList) {
            ImOrgItemPermissionBean.Data target = findItemRecursive(orgCode, data);
            if (target != null) {
                return target;
            }
        }
        return null;
    }

    private static ImOrgItemPermissionBean.Data findItemRecursive(String orgCode, ImOrgItemPermissionBean.Data currentData) {
        if (currentData == null) {
            return null;
        }
        if (TextUtils.equals(currentData.orgCode, orgCode)) {
            return currentData;
        }
        if (currentData.childList == null || currentData.childList.isEmpty()) {
            return null;
        }

        for (ImOrgItemPermissionBean.Data child : currentData.childList) {
            ImOrgItemPermissionBean.Data target = findItemRecursive(orgCode, child);
            if (target != null) {
                return target;
            }
        }
        return null;
    }


    private ImOrgItemPermissionBean.Data findParentByOrgCode(String targetOrgCode) {
        for (ImOrgItemPermissionBean.Data data : dataList) {
            ImOrgItemPermissionBean.Data parent = findParentRecursive(targetOrgCode, data);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Returns the direct parent of the code, or null for top-level codes and for unknown codes.
     */
    private static ImOrgItemPermissionBean.Data findParentRecursive(String targetOrgCode, ImOrgItemPermissionBean.Data currentData) {
        if (currentData.childList == null || currentData.childList.isEmpty()) {
            return null;
        }

        for (ImOrgItemPermissionBean.Data child : currentData.childList) {
            if (TextUtils.equals(child.orgCode, targetOrgCode)) {
                return currentData;
            }
            ImOrgItemPermissionBean.Data parent = findParentRecursive(targetOrgCode, child);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    /**
     * Recomputes a parent's flag from its direct children, then repeats the step for its own
     * parent, up to the top. All children "1" gives "1" and all "0" gives "0"; any mix, or any
     * other value, gives "2". For example, children "1","0" give "2", and children "1","2" also
     * give "2". A node without children keeps its flag, but the walk still continues upward; a
     * null node ends it.
     */
    public void updateParentEmpowerFlag(ImOrgItemPermissionBean.Data targetParent) {
        if (targetParent == null) {
            return;
        }

        if(targetParent.childList != null && !targetParent.childList.isEmpty()){
            boolean allChildrenSelected = true;
            boolean allChildrenUnselected = true;

            for(ImOrgItemPermissionBean.Data child : targetParent.childList){
                if (TextUtils.equals("1", child.empowerFlag)) {
                    allChildrenUnselected = false;
                }else if(TextUtils.equals("0", child.empowerFlag)){
                    allChildrenSelected = false;
                }else{
                    allChildrenSelected = false;
                    allChildrenUnselected = false;
                }
            }

            if(allChildrenSelected) targetParent.empowerFlag = "1";
            else if(allChildrenUnselected) targetParent.empowerFlag = "0";
            else targetParent.empowerFlag = "2";
        }

        updateParentEmpowerFlag(findParentByOrgCode(targetParent.orgCode));
    }

    /**
     * Returns the root of the top-level tree that contains the code, which is the key used in
     * checkedOrgCodes.
     */
    private ImOrgItemPermissionBean.Data findTopLevelByOrgCode(String orgCode) {
        for (ImOrgItemPermissionBean.Data data : dataList) {
            ImOrgItemPermissionBean.Data target = findItemRecursive(orgCode, data);
            if (target != null) {
                return data;
            }
        }
        return null;
    }

    /**
     * Flips "1" to "0", and any other value, including "2", to "1". It then pushes the flag down
     * to all descendants and recomputes the ancestors. The node's own flag has to be set before
     * updateParentEmpowerFlag reads it among its parent's children.
     */
    @Override
    public void onCheckClick(ImOrgItemPermissionBean.Data data) {
        if (data == null) {
            return;
        }

        ImOrgItemPermissionBean.Data currentData = findItemByOrgCode(data.orgCode);
        if (currentData == null) {
            return;
        }
        ImOrgItemPermissionBean.Data parent = findParentByOrgCode(data.orgCode);
        if (TextUtils.equals("1", currentData.empowerFlag)) {
            currentData.empowerFlag = "0";
        } else {
            currentData.empowerFlag = "1";
        }
        setChildrenEmpowerFlag(currentData.childList, currentData.empowerFlag);
        updateParentEmpowerFlag(parent);

        // Any tick inside a tree marks that tree's root for saving, since requests are built per
        // top-level organisation.
        ImOrgItemPermissionBean.Data topLevelData = findTopLevelByOrgCode(data.orgCode);
        if (topLevelData != null) {
            checkedOrgCodes.add(topLevelData.orgCode);
        }

        refreshList(dataList);
    }

    /**
     * The icon's selected state, kept by updateCheckAllState, means every top-level flag is "1",
     * so the tap clears everything; otherwise it ticks everything. Only top-level entries whose
     * flag actually changes are added to checkedOrgCodes.
     */
    private void toggleAllItems() {
        final String empowerFlag;
        if (ivCheckAll.isSelected()) {
            empowerFlag = "0";
        } else {
            empowerFlag = "1";
        }

        for (ImOrgItemPermissionBean.Data data : dataList) {
            if (!data.empowerFlag.equals(empowerFlag)) {
                checkedOrgCodes.add(data.orgCode);
            }
            data.empowerFlag = empowerFlag;
            setChildrenEmpowerFlag(data.childList, empowerFlag);
        }
        refreshList(dataList);
    }

    private void updateCheckAllState() {
        boolean allSelected = isAllChecked();
        ivCheckAll.setSelected(allSelected);
        ivCheckAll.setImageResource(allSelected
                ? R.drawable.moa_im_org_permission_checked
                : R.drawable.moa_im_org_permission_uncheck);
    }

    /**
     * Checks top-level flags only; an empty list counts as all checked.
     */
    private boolean isAllChecked() {
        for (ImOrgItemPermissionBean.Data data : dataList) {
            if (!data.empowerFlag.equals("1")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reloadActivity() {

    }
}
