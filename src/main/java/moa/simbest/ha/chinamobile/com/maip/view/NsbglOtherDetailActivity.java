/*
 * Shows one equipment record in one of three read-only layouts, chosen by pmInsType. readIntent
 * takes the record id and type and seeds detailContent with an empty object. requestData queries
 * one of two findById endpoints, chosen by that type, and on success stores the result in
 * detailContent before handing it to onDataLoaded. showData builds its rows from detailContent:
 * plain labelled fields for a new ("B") or drafted ("qicao") item, and old-versus-new compare rows
 * for any other type. The suggestion and attachment builders return null, isFabEnabled returns
 * false, and several overrides only delegate to the base class.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NsbglOtherDetailActivity extends NewBaseDetailActivity<NSbglDetailResult.Content> {
    private String itemId;
    private String pmInsType;
    private EditUtil editUtil;//展示信息的工具类
    private NSbglDetailResult.Content detailContent;//详情信息bean

    @Override
    protected void readIntent(Intent intent) {
        itemId = intent.getStringExtra("itemId");
        pmInsType = intent.getStringExtra("pmInsType");
        // Seeding an empty Content keeps detailContent non-null until the request succeeds. On
        // failure it stays this empty object.
        detailContent = new NSbglDetailResult.Content();
    }


    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    protected void showData(NSbglDetailResult.Content data) {
        // A new EditUtil is built on each call and bound to the footer and content layouts. The
        // rows below read the detailContent field rather than the data parameter.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Only the header divider is hidden; each branch below sets its own title text and hint.
        binding.headerDivider.setVisibility(View.GONE);

        // pmInsType must be non-null, because equals is called on it. "B" and "qicao" add
        // identical rows and differ only in the title text. Any other value, for example "C",
        // falls through to the compare layout.
        if (pmInsType.equals("B")) {//新增操作
            binding.selectableTextTwo.setText("查看新增设备信息");
            binding.selectableTextOne.setText("提示：带*是必填");
            editUtil.addSingleTitleRow("设备基础信息", 0);
            // Each field is added with false as the first argument and an empty second string,
            // followed by its label and bean value.
            editUtil.addTextEditField(false, "设备编号：", "", detailContent.uniqueNum);
            editUtil.addTextEditField(false, "资产标签号(参照资产管理系统)：", "", detailContent.assetTagNum);
            editUtil.addTextEditField(false, "设备类型：", "", detailContent.equipmentCategoryName);
            editUtil.addTextEditField(false, "品牌：", "", detailContent.brandName);
            editUtil.addTextEditField(false, "设备名称：", "", detailContent.equipmentName);
            editUtil.addTextEditField(false, "设备用途：", "", detailContent.equipmentUsageName);
            editUtil.addSingleTitleRow("设备配置信息", 0);
            editUtil.addTextEditField(false, "规格型号：", "", detailContent.itemModel);
            // equipmentType must be non-null here. The next block repeats this test, so for "0"
            // the order is model, memory and disk, then the software section; a value such as "1"
            // drops all four fields and that section title.
            if (detailContent.equipmentType.equals("0")) {//仅当设备类型(equipmentType)为0时显示
                editUtil.addTextEditField(false, "内存(GB)：", "", detailContent.memory);
                editUtil.addTextEditField(false, "硬盘容量(GB)：", "", detailContent.diskCapacity);
            }
            if (detailContent.equipmentType.equals("0")) {//仅当设备类型(equipmentType)为0时显示
                editUtil.addSingleTitleRow("设备软件版本信息", 0);
                editUtil.addTextEditField(false, "操作系统：", "", detailContent.osVersionName);
                editUtil.addTextEditField(false, "OFFICE版本：", "", detailContent.officeVersionName);
            }
            editUtil.addSingleTitleRow("日期信息", 0);
            editUtil.addTextEditField(false, "开始启用日期：", "", detailContent.startUsingDate);
            editUtil.addTextEditField(false, "设备生产日期：", "", detailContent.producedDate);
            editUtil.addSingleTitleRow("归属信息", 0);
            editUtil.addTextEditField(false, "责任部门：", "", detailContent.responsibleDisplayName);
            editUtil.addTextEditField(false, "责任人姓名：", "", detailContent.principalName);
            editUtil.addTextEditField(false, "责任人OA账号：", "", detailContent.principalUsername);
            // When CommonUtils.isStringEmpty reports the end date empty, neither the section title
            // nor its row is added.
            if (!CommonUtils.isStringEmpty(detailContent.maintenanceEndDate)) {
                editUtil.addSingleTitleRow("维保信息", 0);
                editUtil.addTextEditField(false, "免费维保结束日期：", "", detailContent.maintenanceEndDate);
            }
            // Once any one of the three fields has a value, all three rows are added. For example,
            // an empty price with a filled site still shows an empty price row.
            if (!CommonUtils.isStringEmpty(detailContent.equipmentPrice) || !CommonUtils.isStringEmpty(detailContent.equipmentSite) || !CommonUtils.isStringEmpty(detailContent.remark)) {//三项都为空时不显示标签
                editUtil.addSingleTitleRow("设备其他信息", 0);
                editUtil.addTextEditField(false, "设备价格(万元)：", "", detailContent.equipmentPrice);
                editUtil.addTextEditField(false, "设备地点名称(参照资产管理系统)：", "", detailContent.equipmentSite);
                editUtil.addTextEditField(false, "备注：", "", detailContent.remark);
            }
        } else if (pmInsType.equals("qicao")) {//起草
            binding.selectableTextTwo.setText("查看设备信息");
            binding.selectableTextOne.setText("提示：带*是必填");
            editUtil.addSingleTitleRow("设备基础信息", 0);
            editUtil.addTextEditField(false, "设备编号：", "", detailContent.uniqueNum);
            editUtil.addTextEditField(false, "资产标签号(参照资产管理系统)：", "", detailContent.assetTagNum);
            editUtil.addTextEditField(false, "设备类型：", "", detailContent.equipmentCategoryName);
            editUtil.addTextEditField(false, "品牌：", "", detailContent.brandName);
            editUtil.addTextEditField(false, "设备名称：", "", detailContent.equipmentName);
            editUtil.addTextEditField(false, "设备用途：", "", detailContent.equipmentUsageName);
            editUtil.addSingleTitleRow("设备配置信息", 0);
            editUtil.addTextEditField(false, "规格型号：", "", detailContent.itemModel);
            if (detailContent.equipmentType.equals("0")) {//仅当设备类型(equipmentType)为0时显示
                editUtil.addTextEditField(false, "内存(GB)：", "", detailContent.memory);
                editUtil.addTextEditField(false, "硬盘容量(GB)：", "", detailContent.diskCapacity);
            }
            if (detailContent.equipmentType.equals("0")) {//仅当设备类型(equipmentType)为0时显示
                editUtil.addSingleTitleRow("设备软件版本信息", 0);
                editUtil.addTextEditField(false, "操作系统：", "", detailContent.osVersionName);
                editUtil.addTextEditField(false, "OFFICE版本：", "", detailContent.officeVersionName);
            }
            editUtil.addSingleTitleRow("日期信息", 0);
            editUtil.addTextEditField(false, "开始启用日期：", "", detailContent.startUsingDate);
            editUtil.addTextEditField(false, "设备生产日期：", "", detailContent.producedDate);
            editUtil.addSingleTitleRow("归属信息", 0);
            editUtil.addTextEditField(false, "责任部门：", "", detailContent.responsibleDisplayName);
            editUtil.addTextEditField(false, "责任人姓名：", "", detailContent.principalName);
            editUtil.addTextEditField(false, "责任人OA账号：", "", detailContent.principalUsername);
            if (!CommonUtils.isStringEmpty(detailContent.maintenanceEndDate)) {
                editUtil.addSingleTitleRow("维保信息", 0);
                editUtil.addTextEditField(false, "免费维保结束日期：", "", detailContent.maintenanceEndDate);
            }
            if (!CommonUtils.isStringEmpty(detailContent.equipmentPrice) || !CommonUtils.isStringEmpty(detailContent.equipmentSite) || !CommonUtils.isStringEmpty(detailContent.remark)) {//三项都为空时不显示标签
                editUtil.addSingleTitleRow("设备其他信息", 0);
                editUtil.addTextEditField(false, "设备价格(万元)：", "", detailContent.equipmentPrice);
                editUtil.addTextEditField(false, "设备地点名称(参照资产管理系统)：", "", detailContent.equipmentSite);
                editUtil.addTextEditField(false, "备注：", "", detailContent.remark);
            }
        } else {//变更操作
            binding.selectableTextTwo.setText("查看变更设备信息");
            binding.selectableTextOne.setText("提示：右侧数据为变更后的数据");
            //***********************************设备基础信息**************************************
            editUtil.addSingleTitleRow("设备基础信息", 0);
            // Each compare row puts the stored value from equipmentInfo first and the matching
            // N-suffixed value second. equipmentInfo must therefore be non-null in this branch.
            editUtil.addCompareRow("设备编号：", detailContent.equipmentInfo.uniqueNum, detailContent.uniqueNumN);
            editUtil.addCompareRow("资产标签号(参照资产管理系统)：", detailContent.equipmentInfo.assetTagNum, detailContent.assetTagNumN);
            editUtil.addCompareRow("设备类型：", detailContent.equipmentInfo.equipmentCategoryName, detailContent.equipmentCategoryNameN);
            editUtil.addCompareRow("品牌：", detailContent.equipmentInfo.brandName, detailContent.brandNameN);
            editUtil.addCompareRow("设备名称：", detailContent.equipmentInfo.equipmentName, detailContent.equipmentNameN);
            editUtil.addCompareRow("设备用途：", detailContent.equipmentInfo.equipmentUsageName, detailContent.equipmentUsageNameN);
            //***********************************设备配置信息**************************************
            editUtil.addSingleTitleRow("设备配置信息", 0);
            editUtil.addCompareRow("规格型号：", detailContent.equipmentInfo.itemModel, detailContent.itemModelN);
            // The test reads the new type, equipmentTypeN, not the old one. For example, a change
            // from "0" to "1" hides memory and disk, even though the old record has values for
            // them.
            if (detailContent.equipmentTypeN.equals("0")) {//仅当设备类型(equipmentTypeN)为0时显示
                editUtil.addCompareRow("内存(GB)：", detailContent.equipmentInfo.memory, detailContent.memoryN);
                editUtil.addCompareRow("硬盘容量(GB)：", detailContent.equipmentInfo.diskCapacity, detailContent.diskCapacityN);
            }

            //***********************************设备软件版本信息**************************************
            if (detailContent.equipmentTypeN.equals("0")) {//仅当设备类型(equipmentTypeN)为0时显示
                editUtil.addSingleTitleRow("设备软件版本信息", 0);
                editUtil.addCompareRow("操作系统：", detailContent.equipmentInfo.osVersionName, detailContent.osVersionNameN);
                editUtil.addCompareRow("OFFICE版本：", detailContent.equipmentInfo.officeVersionName, detailContent.officeVersionNameN);
            }
            //***********************************日期信息**************************************
            editUtil.addSingleTitleRow("日期信息", 0);
            editUtil.addCompareRow("开始启用日期：", detailContent.equipmentInfo.startUsingDate, detailContent.startUsingDateN);
            editUtil.addCompareRow("设备生产日期：", detailContent.equipmentInfo.producedDate, detailContent.producedDateN);
            //***********************************归属信息**************************************
            editUtil.addSingleTitleRow("归属信息", 0);
            editUtil.addCompareRow("责任部门：", detailContent.equipmentInfo.responsibleDisplayName, detailContent.responsibleDisplayNameN);
            editUtil.addCompareRow("责任人姓名：", detailContent.equipmentInfo.principalName, detailContent.principalNameN);
            editUtil.addCompareRow("责任人OA账号：", detailContent.equipmentInfo.principalUsername, detailContent.principalUsernameN);
            // Also tested on the new value only: an old end date with an empty maintenanceEndDateN
            // hides the whole section, old value included.
            if (!CommonUtils.isStringEmpty(detailContent.maintenanceEndDateN)) {//变更后免费维保结束日期不为空才显示
                editUtil.addSingleTitleRow("维保信息", 0);
                editUtil.addCompareRow("免费维保结束日期：", detailContent.equipmentInfo.maintenanceEndDate, detailContent.maintenanceEndDateN);
            }
            // Only the new values decide. For example, an old price of "5" with all three new
            // values empty hides the section and its old data.
            if (!CommonUtils.isStringEmpty(detailContent.equipmentPriceN) || !CommonUtils.isStringEmpty(detailContent.equipmentSiteN) || !CommonUtils.isStringEmpty(detailContent.remarkN)) {//变更后的设备其他信息有一项不为空时才显示
                editUtil.addSingleTitleRow("设备其他信息", 0);
                editUtil.addCompareRow("设备价格(万元)：", detailContent.equipmentInfo.equipmentPrice, detailContent.equipmentPriceN);
                editUtil.addCompareRow("设备地点名称(参照资产管理系统)：", detailContent.equipmentInfo.equipmentSite, detailContent.equipmentSiteN);
                editUtil.addCompareRow("备注：", detailContent.equipmentInfo.remark, detailContent.remarkN);
            }
        }
    }


    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void requestData() {
        showDefaultLoading();
        HashMap<String, Object> paramsMap = new HashMap<>();//最外层map
        HashMap<String, Object> innerMap = new HashMap<>();//kv对应的map
        paramsMap.put("appCode", "nsbgl");
        innerMap.put("currentUserCode", AppState.getEncryptedUserId());
        innerMap.put("source", "MOBILE");
        innerMap.put("id", itemId);
        paramsMap.put("kv", innerMap);
        String path;
        // "B" and "qicao" read the equipment record itself. Every other type reads an alteration
        // record, which the compare layout in showData reads through equipmentInfo and the
        // N-suffixed fields. The same pmInsType therefore has to drive both this choice and the
        // branch in showData.
        if (pmInsType.equals("B") || pmInsType.equals("qicao")) {//新增或起草时
            path = "equipment$api$findById";
        } else {//变更时
            path = "equipment$equipmentAlteration$api$findById";
        }
        subscription = ApiClient.getTokenApi()
                .getNSbglXinZengDetail(path, paramsMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NSbglDetailResult.Content>>() {
                    @Override
                    public void call(NCResult<NSbglDetailResult.Content> result) {
                        // This assignment must come before onDataLoaded, because showData reads
                        // this field rather than its argument. If the two lines were swapped, a
                        // showData run from within onDataLoaded would build rows from the empty
                        // seed object.
                        detailContent = result.data;
                        NsbglOtherDetailActivity.this.onDataLoaded(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to the base handleError, and detailContent keeps its empty
                        // seed.
                        handleError(throwable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    /**
     * Both builders return null, so this screen produces no suggestion or attachment models.
     */
    @Override
    protected List<BMSuggestModel> buildSuggestions(NSbglDetailResult.Content data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(NSbglDetailResult.Content data) {
        return null;
    }
}
