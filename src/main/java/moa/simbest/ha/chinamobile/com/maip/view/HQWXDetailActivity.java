/*
 * Loads a maintenance work order and its opinion history together, then shows read-only form rows
 * that depend on the repair category. pmInsType sets the category, and the category picks both the
 * detail endpoint and the rows shown. pos picks the task or join view, and only the task view
 * allows the floating action button. The returned form id is written into detailParam, which
 * finishBack passes on to the submit screen. This makes the ordering matter: loading must finish
 * before the user can move forward.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hqwx.HQWXDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 后勤维修（hqwx）工单详情：pmInsType A–C为车辆、D–F为空调、其余为房屋维修，按类型取对应表单详情与意见历史，
 * 递交时把流程参数与类型交给HQWXSubmitActivity。
 */
public class HQWXDetailActivity extends NewBaseDetailActivity<HQWXDetailResult> {
    private String processInstId;
    private String workItemId;
    private String location;
    private String processDefName;
    /**
     * The category letter from the intent. businessType maps it to the endpoint segment and to the
     * rows that are shown.
     */
    private String pmInsType;
    private int pos;
    /**
     * Built in requestData and then filled in with the form id on success. finishBack hands this
     * same object to the submit screen.
     */
    private NCDetailParam detailParam;
    /**
     * Opinion history saved by the zip callback for buildSuggestModels. It is stored even when the
     * detail is missing.
     */
    private List<MMSuggResult> suggs;

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        pmInsType = intent.getStringExtra("pmInsType");
        pos = intent.getIntExtra("pos", 0);
    }

    /**
     * 与HQWXSubmitActivity的业务类型划分一致
     */
    private String businessType() {
        // A missing type falls back to house, as any letter outside A to F does. For example, "E"
        // gives airCondition and "G" gives house.
        if (pmInsType == null) {
            return "house";
        }
        switch (pmInsType) {
            case "A":
            case "B":
            case "C":
                return "car";
            case "D":
            case "E":
            case "F":
                return "airCondition";
            default:
                return "house";
        }
    }

    @Override
    protected void requestData() {
        // Even pos values request the "task" view and odd ones request "join". For example, pos 3
        // gives "join".
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, pos % 2 == 0 ? "task" : "join", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hqwx");
        params.put("kv", detailParam);
        // Both calls share the same params. zip emits once, after both have answered, and if
        // either one fails, the whole request goes to the error handler.
        subscription = rx.Observable.zip(ApiClient.getTokenApi().getHQWXDetail("query$" + businessType() + "$api$getFormDetail", params),
                ApiClient.getTokenApi().getMMSugg("queryOpinionHistory$api$getWfOptMags", params),
                new Func2<NCResult<HQWXDetailResult>, NCResult<List<MMSuggResult>>, NCDetailZipResult<HQWXDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public NCDetailZipResult<HQWXDetailResult, List<MMSuggResult>> call(
                            NCResult<HQWXDetailResult> data1, NCResult<List<MMSuggResult>> data2) {
                        return new NCDetailZipResult<>(data1.data, data2.data);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<HQWXDetailResult, List<MMSuggResult>>>() {
                    @Override
                    public void call(NCDetailZipResult<HQWXDetailResult, List<MMSuggResult>> data) {
                        suggs = data.suggs;
                        if (data.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        // The form id has to be stored before the user can continue, because the
                        // submit screen reads it from detailParam.
                        detailParam.setFormId(data.detail.id);
                        onDataLoaded(data.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });
    }

    @Override
    protected void bindDetail(HQWXDetailResult data) {
        binding.selectableTextTwo.setText(getIntent().getStringExtra("title"));
        binding.selectableTextOne.setText("申请人：" + data.name);
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("工单编号：", "workCode", data.workCode);
        editUtil.addReadOnlyRow("申请人：", "name", data.name);
        editUtil.addReadOnlyRow("所属公司：", "companyName", data.companyName);
        String type = businessType();
        // The category rows sit between the common header rows and the repair and fee rows, so all
        // three categories share the same start and end.
        if ("car".equals(type)) {
            editUtil.addReadOnlyRow("车辆来源：", "vehicleSource", data.vehicleSource);
            editUtil.addReadOnlyRow("车牌号：", "licensePlateNumber", data.licensePlateNumber);
            editUtil.addReadOnlyRow("车辆类型：", "vehicleType", data.vehicleType);
            editUtil.addReadOnlyRow("品牌：", "brand", data.brand);
            editUtil.addReadOnlyRow("型号：", "model", data.model);
            editUtil.addReadOnlyRow("资产编号：", "assetNumbers", data.assetNumbers);
        } else if ("airCondition".equals(type)) {
            editUtil.addReadOnlyRow("品牌：", "brand", data.brand);
            editUtil.addReadOnlyRow("功率：", "power", data.power);
            editUtil.addReadOnlyRow("使用地点：", "usePlace", data.usePlace);
            editUtil.addReadOnlyRow("资产编号：", "assetNumbers", data.assetNumbers);
        } else {
            editUtil.addReadOnlyRow("房屋类型：", "houseType", data.houseType);
            editUtil.addReadOnlyRow("使用地点：", "usePlace", data.usePlace);
        }
        editUtil.addReadOnlyRow("维修地点：", "repairPlace", data.repairPlace);
        editUtil.addReadOnlyRow("维修时间：", "repairTime", data.repairTime);
        editUtil.addReadOnlyRow("完工时间：", "repairCompleteTime", data.repairCompleteTime);
        editUtil.addReadOnlyRow("维修商：", "providerName", data.providerName);
        editUtil.addReadOnlyRow("维修配件：", "partsName", data.partsName);
        editUtil.addReadOnlyRow("预计维修费用：", "predictRepairFee", data.predictRepairFee);
        editUtil.addReadOnlyRow("实际维修费用：", "actualRepairFee", data.actualRepairFee);
        editUtil.addReadOnlyRow("审计金额：", "auditMoney", data.auditMoney);
        editUtil.addReadOnlyRow("支付金额：", "payMoney", data.payMoney);
        editUtil.addReadOnlyRow("现场负责人：", "fieldManager", data.fieldManager);
        editUtil.addConditionalField("维修说明：", "repairDescription", data.repairDescription, false);
    }

    @Override
    public boolean isFabEnabled() {
        // The action button is allowed only on the even-pos task view, and only when the base
        // class also allows it.
        return pos % 2 == 0 && super.isFabEnabled();
    }

    /**
     * Passes the same detailParam, with the form id now set, plus the raw type letter, so the
     * submit screen can work out the same category.
     */
    @Override
    protected Intent finishBack() {
        return new Intent(activity, HQWXSubmitActivity.class)
                .putExtra("param", detailParam)
                .putExtra("pmInsType", pmInsType);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(HQWXDetailResult data) {
        if (data == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // The list is reversed on a copy, so suggs stays in server order while the opinions are
        // shown in the opposite order.
        List<MMSuggResult> list = new ArrayList<>(suggs);
        Collections.reverse(list);
        for (MMSuggResult sugg : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            model.setApproverName(sugg.PRODUCERNAME);
            // The node label joins company and org with a dash, for example "A-B".
            model.setCurrentNodeName(sugg.COMPANYNAME + "-" + sugg.ORGNAME);
            models.add(model);
        }
        return models;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(HQWXDetailResult data) {
        if (data == null) {
            return null;
        }
        List<MMDetailResult.NmaFileBean> all = new ArrayList<>();
        // Attachments from all five groups are joined into one list in this fixed order. Groups
        // that are null are skipped, and if every group is null the result is an empty list, not
        // null.
        for (List<MMDetailResult.NmaFileBean> files : new List[]{data.material, data.repairPhotoCompare,
                data.receiptMaterial, data.budgetList, data.addFiles}) {
            if (files != null) all.addAll(files);
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        for (MMDetailResult.NmaFileBean bean : all) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(bean.fileName);
            model.setFileType(bean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            String anonPath = bean.anonymousFilePath;
            // The anonymous path is used only when it starts with "http". Otherwise the mobile
            // file path is used.
            model.setDownPath(anonPath != null && anonPath.startsWith("http") ? anonPath : bean.mobileFilePath);
            model.setId(bean.id);
            models.add(model);
        }
        return models;
    }
}
