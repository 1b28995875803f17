/*
 * Shows one logistics work item, either a material requisition or an equipment repair, chosen by
 * pmInsType. At the draft step the user can edit its material rows before submitting. requestData
 * picks the form endpoint by type and stores the answer in detail, and bindData lays out the rows
 * and points materials at the form's material list. Row deletions, and type picks made through
 * loadMaterialTypes, change that list. finishBack copies the list into the map handed to the
 * submit screen, so edits travel on only at the draft step.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.CustomTouchEventActivity;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.nhqyd.NhqydDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 后勤移动服务 - 详情：pmInsType "B" is a material requisition (a list of material rows), any other
 * type an equipment repair. At the draft step (hqyd.start) the material rows can be edited, and a
 * row's material type is picked through loadMaterialTypes. The fab opens NhqydSubmitActivity with
 * the form as mapData.
 */
public class NhqydDetailActivity extends NewBaseDetailActivity<NhqydDetailData> {

    /**
     * Copied from the intent in readIntent; pmInsType picks the form kind, and location decides
     * whether rows are editable.
     */
    private String processInstId, location, processDefName, workItemId, pmInsId, pmInsType, workFlag;
    private int position;
    private NhqydDetailData detail;
    /**
     * Starts empty, so the bounds check in loadMaterialTypes and the copy in finishBack work
     * before any binding. bindData then points it at the form's own list when there is one, so
     * removals and type picks change that list itself.
     */
    private List<NhqydDetailData.ListMateriaRequisitionsBean> materials = new ArrayList<>();

    @Override
    protected String getModuleCode() {
        return "hqyd";
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsId = intent.getStringExtra("pmInsId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Odd positions such as 1 or 3 give "join"; 0 and other even positions give "task".
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    private boolean isMaterial() {
        // Only exactly "B" counts. A null or any other type, for example "A", is treated as an
        // equipment repair.
        return "B".equals(pmInsType);
    }

    private boolean isEditable() {
        // Only the draft location counts; a null location is not editable.
        return "hqyd.start".equals(location);
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("pmInsId", pmInsId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hqyd");
        params.put("kv", kv);
        // The same form pair as the submit screen: "B" is the material requisition form.
        String method = isMaterial() ? "MaterialRequisitionForm$api$getFormDetail" : "EquipmentRepairForm$api$getFormDetail";
        // This is a single call; a null body or null data is reported as a server error rather
        // than bound.
        subscription = ApiClient.getTokenApi().getNhqydDetail(method, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    detail = result == null ? null : result.data;
                    if (detail == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                        return;
                    }
                    onDataLoaded(detail);
                }, this::handleError);
    }

    @Override
    protected void bindData(NhqydDetailData data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.truename);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", data.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", data.belongDepartmentName);
        editUtil.addReadOnlyRow("联系电话：", "phone", data.phone);
        editUtil.addConditionalField("标题：", "title", data.title, false);
        if (isMaterial()) {
            // Aliases the form's list rather than copying it. A null list is replaced by a fresh
            // empty one that the form itself does not see.
            materials = data.listMateriaRequisitions == null ? new ArrayList<>() : data.listMateriaRequisitions;
            // Clearing first keeps a second bind from stacking another set of rows in the
            // container.
            binding.tenthLinearLayout.removeAllViews();
            binding.tenthLinearLayout.setVisibility(View.VISIBLE);
            for (NhqydDetailData.ListMateriaRequisitionsBean bean : materials) {
                // A deleted row leaves the list at the same index it had in the container.
                editUtil.addMaterialItem(this, bean, index -> materials.remove(index), isEditable(), binding.tenthLinearLayout);
            }
            editUtil.addConditionalField("合计金额：", "totalPrice", data.totalPrice, false);
        } else {
            editUtil.addConditionalField("设备名称：", "equipmentName", data.equipmentName, false);
            editUtil.addConditionalField("品牌：", "brand", data.brand, false);
            editUtil.addConditionalField("型号：", "equipmentModel", data.equipmentModel, false);
            editUtil.addConditionalField("故障描述：", "equipmentDescription", data.equipmentDescription, false);
            editUtil.addConditionalField("配件费用：", "hardwareReplacePrice", data.hardwareReplacePrice, false);
            editUtil.addConditionalField("维修费用：", "repairmanPrice", data.repairmanPrice, false);
            editUtil.addConditionalField("总费用：", "allPrice", data.allPrice, false);
        }
        // The remark is added after either branch, so it is the last row for both kinds.
        editUtil.addConditionalField("备注：", "remark", data.remark, false);
    }

    /**
     * Loads the material type dictionary and writes the picked type into the row at position
     * (its index in the material container) and into its type view.
     */
    public void loadMaterialTypes(final TextView materialTypeView, final int position) {
        // The dictionary request reuses appCode "hqyd" and asks for the dict type "materialType".
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", "materialType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "hqyd");
        body.put("kv", kv);
        // The picker labels each dictionary entry by its "name" value, and a pick writes that same
        // text to the view and the row.
        loadList("queryDictValue$api$queryByType", body, true, new CustomTouchEventActivity.ItemPicker<HashMap<String, Object>>() {
            @Override
            public String T2Str(HashMap<String, Object> item) {
                return String.valueOf(item.get("name"));
            }

            @Override
            public void itemClick(HashMap<String, Object> item) {
                String type = String.valueOf(item.get("name"));
                materialTypeView.setText(type);
                // The position is checked against the list, so a stale index such as 3 in a 3-row
                // list updates only the view, not the model.
                if (position >= 0 && position < materials.size()) {
                    materials.get(position).materialType = type;
                }
            }
        });
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions open as "join", so the fab is withheld; even positions defer to the base
        // rule.
        if (position % 2 != 0) return false;
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // formId is null when the form never loaded.
        Intent intent = new Intent(activity, NhqydSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("pmInsType", pmInsType);
        intent.putExtra("formId", detail == null ? null : detail.id);
        // Outside the draft step, or with no loaded form, no mapData extra is sent.
        if (detail != null && isEditable()) {
            // The draft's form, with the edited material rows, becomes the flow's formData.
            HashMap<String, Object> mapData = CommonUtils.objectFieldsToMap(detail);
            // Replaces the list taken from detail with a copy of materials. The submit screen then
            // gets the edited rows, with deletions and picked types, apart from the live list.
            mapData.put("listMateriaRequisitions", new ArrayList<>(materials));
            intent.putExtra("mapData", mapData);
        }
        return intent;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(NhqydDetailData data) {
        // Returns null when the form is missing or has no files; otherwise it gives one row per
        // file, in server order.
        if (data == null || CommonUtils.isListEmpty(data.drawFiles)) return null;
        List<BMDetailAttatchModel> all = new ArrayList<>();
        for (NhqydDetailData.DrawFilesBean file : data.drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(file.fileName);
            model.setFileType(file.fileType);
            model.setFileSize(FileUtils2.formatFileSize(file.fileSize));
            String path = file.anonymousFilePath;
            // The anonymous path is kept only when it starts with "http". A null or relative path
            // falls back to the mobile path.
            if (path == null || !path.startsWith("http")) {
                path = file.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(file.id);
            all.add(model);
        }
        return all;
    }
}
