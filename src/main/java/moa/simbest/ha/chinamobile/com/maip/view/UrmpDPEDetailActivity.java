/*
 * Shows one requirement's post-assessment task. It loads the requirement detail and the expert
 * workload list together, then draws read-only rows in one of three layouts chosen by display
 * flags in the payload. Below those rows it adds assessment inputs, and which inputs appear
 * depends on the development-characteristics code. Tapping the conclusion field fetches options
 * into a single-choice dialog; for codes 1 and 2 that request sends the number typed into an
 * input. Attachments are picked through the system chooser, uploaded one at a time and kept in a
 * list behind an adapter. isUploadPending checks the inputs, and finishBack packs them with the
 * task ids and attachment ids into an Intent for UrmpCASubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEOptionResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UrmpDPEDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Task identifiers copied from the launching Intent by readIntent. They are sent in the detail
     * query and passed on unchanged by finishBack.
     */
    private String taskId;
    private String id;
    private String processInstanceId;
    private String businessKey;
    private String taskKey;
    /**
     * Field names sent as fieldName in the options request, also used by finishBack to choose
     * which usage extras to add. bindDetail sets both for code 1 and only the primary one for code
     * 2.
     */
    String primaryFieldName, secondaryFieldName;
    /**
     * Filled by string concatenation from the detail payload, so a null creator id is stored as
     * the text "null".
     */
    private String createUserId;

    /**
     * Attachments uploaded on this screen. showDetailView replaces it with a fresh empty list each
     * time it runs. uploadFile4 appends to it, a confirmed long-press removes from it, and
     * finishBack sends only the ids.
     */
    private List<BMDetailAttatchModel> attachments;
    AttachmentAdapter2 attachmentAdapter;
    private EditUtil editUtil;
    /**
     * Read from the detail payload in bindDetail and handed to the submit screen unchanged; it
     * stays null until bindDetail has run.
     */
    private String prefix;

    /**
     * Assessment inputs created in bindDetail. For codes 3 and 4 only the conclusion and result
     * fields exist, and for a code outside 1 to 4 none of them are created.
     */
    TextView primaryInput, secondaryInput, conclusionInput, conclusionResultInput;
    /**
     * Dictionary code of the option last picked in the conclusion dialog. Editing a numeric input
     * resets the conclusion text to the placeholder but leaves this value as it was.
     */
    String conclusionCode;
    /**
     * Raw development-characteristics code from the detail. isUploadPending uses it to decide
     * which numeric inputs are required.
     */
    String developmentType;
    /**
     * Rows for the expert workload table. requestData resets it to an empty list, then the second
     * response's list replaces it.
     */
    List<UrmpDPEPingguResult.DatasDTO> expertList;

    /**
     * Taken from the detail response's ip field and used to build download paths for newly
     * uploaded files.
     */
    String serverHost;

    /**
     * Copies five string extras. A missing extra leaves its field null, and that null is later
     * sent as-is in queries and in the result Intent.
     */
    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey=intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
    }

    /**
     * Sends the detail request and the expert-list request in parallel on the io scheduler. zip
     * waits for both and pairs their first results, so nothing is drawn until both have arrived.
     * An error from either request ends the pair and goes to handleListError. Both calls share
     * this one query map.
     */
    @Override
    protected void requestData() {
        expertList = new ArrayList<>();
        Map<String, Object> queryInfo = new HashMap<>();
        queryInfo.put("UserCode", AppState.getEncryptedUserId());
        queryInfo.put("action", "task");
        queryInfo.put("business_status_Id",id);
        queryInfo.put("taskId", taskId);
        queryInfo.put("processInstanceId",processInstanceId);
        // The service name is "urmpsj" when AppState.isOnline is true and "urmp" otherwise; every
        // request in this class makes the same choice.
        Observable<AttachmentModel<UrmpDPEDetailResult>> detailObservable
                = ApiClient.getTokenApi().getUrmpDPEDetail(AppState.isOnline?"urmpsj":"urmp",queryInfo).subscribeOn(Schedulers.io());
        Observable<UrmpDPEPingguResult> suggestionsObservable
                = ApiClient.getTokenApi().getUrmpDPEPingguList(AppState.isOnline?"urmpsj":"urmp",queryInfo).subscribeOn(Schedulers.io());
        // The zipped subscription is stored in the inherited subscription field, replacing any
        // reference held there before.
        subscription = Observable.zip(detailObservable, suggestionsObservable, UrmpDPEDetailActivity::combineResults)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{handleCombinedResult(data);},
                        error->{handleListError(error);}
                );
    }

    /**
     * Wraps the detail response and the expert response into one NCDetailZipResult, so a single
     * subscriber on the main thread receives both.
     */
    private static <T> NCDetailZipResult combineResults(AttachmentModel<T> detailResult, UrmpDPEPingguResult attachResult) {
        if (detailResult == null) {
            detailResult = null;
        }
        if (attachResult == null) {
            attachResult = null;
        }
        return new NCDetailZipResult<>(detailResult, attachResult);
    }

    /**
     * A response with no detail payload is reported as an APIException with code 500, and nothing
     * is bound. Otherwise the host, expert list and creator id are stored before onDataLoaded is
     * called, so any code reached from that call can already read them.
     */
    private void handleCombinedResult(NCDetailZipResult<AttachmentModel<UrmpDPEDetailResult>, UrmpDPEPingguResult> result) {
        if (result.detail==null||result.detail.result==null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        serverHost=result.detail.ip;
        expertList=result.suggs.Datas;
        createUserId=""+result.detail.result.Datas.createUserId;
        onDataLoaded(result.detail.result);
    }

    /**
     * Passes any failure of the zipped requests to the inherited error handler unchanged.
     */
    private void handleListError(Throwable error) {
        handleError(error);
    }

    /**
     * Expects the payload given to onDataLoaded, a UrmpDPEDetailResult; any other type fails the
     * cast with ClassCastException.
     */
    @Override
    protected void bindData(Object data) {
        UrmpDPEDetailResult result = (UrmpDPEDetailResult) data;
        bindDetail(result);
    }

    /**
     * Both parse hooks delegate to methods that return null for every result, so the base class
     * gets null instead of a list.
     */
    @Override
    protected List parseSuggestions(Object data) {
        return getSuggestions((UrmpDPEDetailResult) data);
    }

    @Override
    protected List parseAttachments(Object data) {
        return getAttachments((UrmpDPEDetailResult) data);

    }

    /**
     * Sends the base class's result callback on to showDetailView. That method calls the super
     * version first and then rebuilds the attachment section.
     */
    @Override
    public void showResult(Object data) {
        showDetailView((UrmpDPEDetailResult) data);
    }

    /**
     * Builds the submit Intent. primaryFieldName decides the usage extras: functionUseNums adds
     * both numeric inputs, activityEffects adds one, and codes 3 or 4 add neither. The conclusion
     * code and the result text are added in every case.
     */
    @Override
    protected Intent finishBack() {
        Intent resultIntent = new Intent(activity, UrmpCASubmitActivity.class);
        resultIntent.putExtra("wayType", "DPE");
        resultIntent.putExtra("taskId", taskId);
        resultIntent.putExtra("taskKey", taskKey);
        resultIntent.putExtra("proc_inst_id", processInstanceId);
        resultIntent.putExtra("createUserId",createUserId);
        resultIntent.putExtra("businessKey",businessKey);
        resultIntent.putExtra("prefix", prefix);
        if ("activityEffects".equals(primaryFieldName)) {
            resultIntent.putExtra("activityEffects", primaryInput.getText().toString());
        } else if ("functionUseNums".equals(primaryFieldName)) {
            resultIntent.putExtra("functionUseNums", primaryInput.getText().toString());
            resultIntent.putExtra("functionUseNumsPer", secondaryInput.getText().toString());
        }
        resultIntent.putExtra("demandEstimateConclusion", conclusionCode);
        resultIntent.putExtra("demandEstimateResult", conclusionResultInput.getText().toString());
        // Each attachment becomes a map holding only its id, so ids "7" and "9" give [{id=7},
        // {id=9}]. A null or empty list still yields an empty list rather than a missing extra.
        List<Map<String, String>> list = new ArrayList<>();
        List<BMDetailAttatchModel> currentAttachments = attachments;
        if (currentAttachments != null && currentAttachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("id", attachments.get(i).getId());
                list.add(stringStringMap);
            }
        }
        // An ArrayList of HashMaps with String entries is serializable, and the cast relies on
        // that for putExtra.
        resultIntent.putExtra("attachment", (Serializable) list);
        return resultIntent;
    }

    /**
     * Returns true after showing a message when a required input is missing; otherwise it returns
     * the base class's answer. For code 1 either numeric field is enough, and code 2 needs the
     * activity value. Every code also needs a chosen conclusion and a non-empty result.
     */
    @Override
    public boolean isUploadPending() {
        if("1".equals(developmentType)){
            if(CommonUtils.isTextEmpty(primaryInput)&&CommonUtils.isTextEmpty(secondaryInput)){
                activity.showMessage("请填写功能使用量或者人均功能使用量");
                return true;
            }
        }else if("2".equals(developmentType)){
            if(CommonUtils.isTextEmpty(primaryInput)){
                activity.showMessage("请填写活动有效性");
                return true;
            }
        }
        if(CommonUtils.isTextEmpty(conclusionInput)){
            activity.showMessage("请选择后评估结论");
            return true;
        }
        // The conclusion field starts with the placeholder, and the numeric watchers put it back
        // after each edit. An emptiness check alone would therefore accept a conclusion that was
        // never chosen.
        if("请选择".equals(conclusionInput.getText().toString())){
            activity.showMessage("请选择后评估结论");
            return true;
        }
        if(CommonUtils.isTextEmpty(conclusionResultInput)){
            activity.showMessage("请填写后评估结果");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    /**
     * Always true, so the base class treats this screen as having editable input.
     */
    @Override
    public boolean hasEditableContent() {
        return true;
    }

    /**
     * Returns null for any result; parseSuggestions passes that null on.
     */
    protected List<BMSuggestModel> getSuggestions(UrmpDPEDetailResult result) {
        return null;
    }

    /**
     * Returns null for any result; parseAttachments passes that null on.
     */
    protected List<BMDetailAttatchModel> getAttachments(UrmpDPEDetailResult result) {
        return null;
    }

    // 展示需求详情并添加后评估填写项
    protected void bindDetail(UrmpDPEDetailResult result) {
        // Read here, so prefix is only available to finishBack after the detail has been bound.
        prefix = result.Datas.prefix;
        // A new EditUtil is built on each bind and attached to the content and footer layouts.
        // Every row below is appended through it in call order, which is also the on-screen order.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextTwo.setText(result.Datas.title);
        binding.selectableTextOne.setText("需求编号：" + result.Datas.code);
        binding.sixthLinearLayout.setVisibility(View.VISIBLE);

        // Codes 1 to 4 map to a type label. Any other code, null included, leaves the label empty,
        // so the "development type" row shows blank.
        String developmentTypeName = "";
        // Stored for isUploadPending. Comparing with equals on the literal keeps a null code from
        // throwing here.
        developmentType= result.Datas.developmentCharacteristics;
        if ("1".equals(result.Datas.developmentCharacteristics)) {
            //开发
            developmentTypeName = "开发类";
        } else if ("2".equals(result.Datas.developmentCharacteristics)) {
            //配置
            developmentTypeName = "配置类";
        } else if ("3".equals(result.Datas.developmentCharacteristics)) {
            //统计
            developmentTypeName = "数据提取统计类";
        } else if ("4".equals(result.Datas.developmentCharacteristics)) {
            //UI/UE
            developmentTypeName = "UI/UE";
        }

        // At most one layout is drawn: the first group in the order written with a present,
        // displayed flag wins. If no flag is set, no detail rows appear, but the assessment
        // section below is still added.
        if ((result.Datas2.dpbasicinfo != null && result.Datas2.dpbasicinfo.display) ||
                (result.Datas2.dsbasicinfo != null && result.Datas2.dsbasicinfo.display) ||
                (result.Datas2.xsbasicinfo != null && result.Datas2.xsbasicinfo.display) ||
                (result.Datas2.gwbasicinfo != null && result.Datas2.gwbasicinfo.display)) {
            // This layout reads requester fields named demandUser*, while the other two layouts
            // read demandSub* fields.
            editUtil.addReadOnlyRow("需求提出人：", "", result.Datas.demandUserName);
            editUtil.addReadOnlyRow("联系电话：", "", result.Datas.demandUserPhone);
            editUtil.addReadOnlyRow("需求部门：", "", result.Datas.demandOrgName);
            editUtil.addTextRowV(false, "需求概述：", "", result.Datas.demandDescribe);
            editUtil.addTextRowH(false, "期望完成时间：", "", result.Datas.expectComplTime);
            editUtil.addTextRowH(false, "计划支撑到位时间：", "", result.Datas.planSupportDate);
            editUtil.addTextRowH(false, "实际完成时间：", "", result.Datas.onlineTime);
            editUtil.addTextRowH(false, "预估工作量(人天)：", "", result.Datas.estimateWorkload + "");
            editUtil.addTextRowH(false, "主管初评工作量(人天)：", "", result.Datas.expertWorkload + "");
            editUtil.addTextRowH(false, "实际工作量(人天)：", "", result.Datas.actualWorkload + "");
            editUtil.addTextRowH(false, "结算工作量(人天)：", "", result.Datas.settleWorkload + "");
            // The expert table is added only when the second response gave at least one row; a
            // null or empty list skips both its title and the table.
            if (expertList != null && expertList.size() > 0) {
                editUtil.addSingleTitleRow("专家组评估工作量", 0);
                // The blank row is emptied and given the inflated table layout, so only the table
                // shows under the title.
                LinearLayout item2 = editUtil.addBlankRow("专家组评估工作量");
                item2.removeAllViews();
                View item2View = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                item2View.setBackgroundResource(R.color.white);
                MySmartTable table = item2View.findViewById(R.id.table);
                // 创建列头
                Column orderNumsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("序号", "orderNums");
                Column usernameColumn = new Column<UrmpDPEPingguResult.DatasDTO>("姓名", "username");
                Column expertWorkloadsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("专家组评估工作量", "expertWorkloads");
                // 给序号设置值
                for (int i = 0; i < expertList.size(); i++) {
                    UrmpDPEPingguResult.DatasDTO bean = expertList.get(i);
                    bean.orderNums = String.valueOf(i + 1);
                }
                table.setTableData(new TableData<UrmpDPEPingguResult.DatasDTO>("本次结算详情", expertList, orderNumsColumn, usernameColumn, expertWorkloadsColumn));
                // Hides the library's row and column sequence headers and the table title, leaving
                // only the three column titles and the cells.
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                item2.addView(item2View);
            }
            editUtil.addTextRowH(false, "专家综合评估工作量：", "", result.Datas.expertComprehensiveWorkload + "");
            editUtil.addTextRowH(false, "开发特点：", "", developmentTypeName);
            editUtil.addTextRowH(false, "需求归属合同：", "", result.Datas.contracName);
            editUtil.addTextRowH(false, "归属资源：", "", result.Datas.departmentName);
            editUtil.addTextRowH(false, "归属预算项目：", "", result.Datas.belongsBudgetName);
            editUtil.addTextRowH(false, "归属业务系统：", "", result.Datas.belongsBSName);
            editUtil.addTextRowH(false, "开发主管反馈：", "", result.Datas.chargeFeedback);
            // Each nullable Boolean flag maps null to an empty cell, true to "是" and false to "否".
            editUtil.addTextRowH(false, "是否及时上线：", "", result.Datas.isTimely != null ? result.Datas.isTimely ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否带病上线：", "", result.Datas.isIll != null ? result.Datas.isIll ? "是" : "否" : "");
            editUtil.addTextRowH(false, "耗时大于90天：", "", result.Datas.moreThanNinty != null ? result.Datas.moreThanNinty ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否中止需求：", "", result.Datas.demandStop != null ? result.Datas.demandStop ? "是" : "否" : "");
            editUtil.addTextRowH(false, "评审一次通过：", "", result.Datas.reviewOne != null ? result.Datas.reviewOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "测试一次通过：", "", result.Datas.uatOne != null ? result.Datas.uatOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "上线后存在bug：", "", result.Datas.bugOnline != null ? result.Datas.bugOnline ? "是" : "否" : "");
            editUtil.addTextRowH(false, "有效需求：", "", result.Datas.validDemand != null ? result.Datas.validDemand ? "是" : "否" : "");
            editUtil.addTextRowH(false, "一般缺陷数：", "", result.Datas.normalFaultNums);
            editUtil.addTextRowH(false, "严重缺陷数：", "", result.Datas.seriousFaultNums);
            editUtil.addTextRowH(false, "重大缺陷数：", "", result.Datas.importFaultNums);
            editUtil.addTextRowH(false, "投诉数：", "", result.Datas.complainNums);
            editUtil.addTextRowH(false, "需求所用工作量：", "", result.Datas.usedWorkLoad + "");
            editUtil.addTextRowH(false, "沉没成本：", "", result.Datas.sunkCost);
            editUtil.addTextRowH(false, "开发成本：", "", result.Datas.developCost + "");
            editUtil.addTextRowH(false, "业务部门满意度：", "", result.Datas.satisfaction);
            editUtil.addTextRowH(false, "验收意见：", "", result.Datas.suggestion);
            editUtil.addTextRowH(false, "订购用户数：", "", result.Datas.orderUserNums);
            editUtil.addTextRowH(false, "活动有效性：", "", result.Datas.activityEffects);
            editUtil.addTextRowH(false, "功能使用量：", "", result.Datas.functionUseNums);
            editUtil.addTextRowH(false, "人均功能使用量：", "", result.Datas.functionUseNumsPer);
            editUtil.addTextRowH(false, "后评估结论：", "", result.Datas.demandEstimateConclusionInfo);
            editUtil.addTextRowH(false, "后评估结果：", "", result.Datas.demandEstimateResult);
        } else if ((result.Datas2.sfbasicinfo != null && result.Datas2.sfbasicinfo.display) ||
                (result.Datas2.xjbasicinfo != null && result.Datas2.xjbasicinfo.display) ||
                (result.Datas2.nbbasicinfo != null && result.Datas2.nbbasicinfo.display) ||
                (result.Datas2.dfbasicinfo != null && result.Datas2.dfbasicinfo.display)) {
            // Second layout. Besides the rows the first layout has, it shows submit date, city,
            // business and resource types, audit type, report sheet count and reward-policy rows.
            editUtil.addReadOnlyRow("需求提出人：", "", result.Datas.demandSubUserName);
            editUtil.addReadOnlyRow("联系电话：", "", result.Datas.demandSubUserPhone);
            editUtil.addReadOnlyRow("提出时间：", "", result.Datas.demandSubDate);
            editUtil.addReadOnlyRow("业务部门：", "", result.Datas.businessDepartInfo);
            editUtil.addReadOnlyRow("所属地市：", "", result.Datas.demandSubUserCity);
            editUtil.addReadOnlyRow("所在部门：", "", result.Datas.demandSubUserOrg);
            editUtil.addTextRowH(false, "业务类型：", "", result.Datas.businessTypeName);
            editUtil.addTextRowH(false, "资源类型：", "", result.Datas.resourceTypeName);
            editUtil.addTextRowH(false, "预估完成时间：", "", result.Datas.estimateComplTime);
            editUtil.addTextRowH(false, "期望完成时间：", "", result.Datas.expectComplTime);
            editUtil.addTextRowH(false, "计划支撑到位时间：", "", result.Datas.planSupportDate);
            editUtil.addTextRowH(false, "实际完成时间：", "", result.Datas.onlineTime);
            editUtil.addTextRowH(false, "稽核类型：", "", result.Datas.checkTypeName);
            editUtil.addTextRowV(false, "需求描述：", "", result.Datas.demandDescribe);
            editUtil.addTextRowH(false, "预估工作量(人天)：", "", result.Datas.estimateWorkload + "");
            editUtil.addTextRowH(false, "主管初评工作量(人天)：", "", result.Datas.expertWorkload + "");
            editUtil.addTextRowH(false, "实际工作量(人天)：", "", result.Datas.actualWorkload + "");
            editUtil.addTextRowH(false, "结算工作量：", "", result.Datas.settleWorkload + "");
            if (expertList != null && expertList.size() > 0) {
                editUtil.addSingleTitleRow("专家组评估工作量", 0);
                LinearLayout item2 = editUtil.addBlankRow("专家组评估工作量");
                item2.removeAllViews();
                View item2View = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                item2View.setBackgroundResource(R.color.white);
                MySmartTable table = item2View.findViewById(R.id.table);
                // 创建列头
                Column orderNumsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("序号", "orderNums");
                Column usernameColumn = new Column<UrmpDPEPingguResult.DatasDTO>("姓名", "username");
                Column expertWorkloadsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("专家组评估工作量", "expertWorkloads");
                // 给序号设置值
                for (int i = 0; i < expertList.size(); i++) {
                    UrmpDPEPingguResult.DatasDTO bean = expertList.get(i);
                    bean.orderNums = String.valueOf(i + 1);
                }
                table.setTableData(new TableData<UrmpDPEPingguResult.DatasDTO>("本次结算详情", expertList, orderNumsColumn, usernameColumn, expertWorkloadsColumn));
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                item2.addView(item2View);
            }
            editUtil.addTextRowH(false, "专家综合评估工作量：", "", result.Datas.expertComprehensiveWorkload + "");
            // Sheet count appears only in this layout.
            editUtil.addTextRowH(false, "报表张数：", "", result.Datas.sheetPages);
            editUtil.addTextRowH(false, "开发特点：", "", developmentTypeName);
            editUtil.addTextRowH(false, "需求归属合同：", "", result.Datas.contracName);
            editUtil.addTextRowH(false, "归属资源：", "", result.Datas.departmentName);
            editUtil.addTextRowH(false, "归属预算项目：", "", result.Datas.belongsBudgetName);
            editUtil.addTextRowH(false, "是否及时上线：", "", result.Datas.isTimely != null ? result.Datas.isTimely ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否带病上线：", "", result.Datas.isIll != null ? result.Datas.isIll ? "是" : "否" : "");
            editUtil.addTextRowH(false, "耗时大于90天：", "", result.Datas.moreThanNinty != null ? result.Datas.moreThanNinty ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否中止需求：", "", result.Datas.demandStop != null ? result.Datas.demandStop ? "是" : "否" : "");
            editUtil.addTextRowH(false, "评审一次通过：", "", result.Datas.reviewOne != null ? result.Datas.reviewOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "测试一次通过：", "", result.Datas.uatOne != null ? result.Datas.uatOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "上线后存在bug：", "", result.Datas.bugOnline != null ? result.Datas.bugOnline ? "是" : "否" : "");
            editUtil.addTextRowH(false, "有效需求：", "", result.Datas.validDemand != null ? result.Datas.validDemand ? "是" : "否" : "");
            editUtil.addTextRowH(false, "一般缺陷数：", "", result.Datas.normalFaultNums);
            editUtil.addTextRowH(false, "严重缺陷数：", "", result.Datas.seriousFaultNums);
            editUtil.addTextRowH(false, "重大缺陷数：", "", result.Datas.importFaultNums);
            editUtil.addTextRowH(false, "投诉数：", "", result.Datas.complainNums);
            editUtil.addTextRowH(false, "需求所用工作量：", "", result.Datas.usedWorkLoad + "");
            editUtil.addTextRowH(false, "沉没成本：", "", result.Datas.sunkCost);
            editUtil.addTextRowH(false, "开发成本：", "", result.Datas.developCost + "");
            editUtil.addTextRowH(false, "业务部门满意度：", "", result.Datas.satisfaction);
            editUtil.addTextRowH(false, "验收意见：", "", result.Datas.suggestion);
            editUtil.addTextRowH(false, "酬金科目：", "", result.Datas.gratuitySubjectName);
            editUtil.addTextRowH(false, "政策编号：", "", result.Datas.policyNumber);
            editUtil.addTextRowH(false, "使用周期开始：", "", result.Datas.periodStart);
            editUtil.addTextRowH(false, "使用周期结束：", "", result.Datas.periodEnd);
            // Uses the same null, true and false mapping as the other flags.
            editUtil.addTextRowH(false, "是否需要补提：", "", result.Datas.isReput != null ? result.Datas.isReput ? "是" : "否" : "");
            editUtil.addTextRowH(false, "适用渠道：", "", result.Datas.applicableWay);
            editUtil.addTextRowH(false, "计提标准：", "", result.Datas.referenceStandard);
            editUtil.addTextRowH(false, "计提条件：", "", result.Datas.referenceCondition);
            editUtil.addTextRowH(false, "订购用户数：", "", result.Datas.orderUserNums);
            editUtil.addTextRowH(false, "活动有效性：", "", result.Datas.activityEffects);
            editUtil.addTextRowH(false, "功能使用量：", "", result.Datas.functionUseNums);
            editUtil.addTextRowH(false, "人均功能使用量：", "", result.Datas.functionUseNumsPer);
            editUtil.addTextRowH(false, "后评估结论：", "", result.Datas.demandEstimateConclusionInfo);
            editUtil.addTextRowH(false, "后评估结果：", "", result.Datas.demandEstimateResult);
        } else if ((result.Datas2.ysbasicinfo != null && result.Datas2.ysbasicinfo.display) ||
                (result.Datas2.ydbasicinfo != null && result.Datas2.ydbasicinfo.display) ||
                (result.Datas2.yxbasicinfo != null && result.Datas2.yxbasicinfo.display) ||
                (result.Datas2.ynbasicinfo != null && result.Datas2.ynbasicinfo.display)) {
            // Third layout. It opens with importance, source and urgency, adds a function-point
            // table, and reads isTimelyNew and satisfactionNew where the other layouts read
            // isTimely and satisfaction.
            editUtil.addReadOnlyRow("是否重要需求：", "", result.Datas.isImportant != null ? result.Datas.isImportant ? "是" : "否" : "");
            editUtil.addReadOnlyRow("需求来源：", "", result.Datas.demandFromName);
            editUtil.addReadOnlyRow("业务类型：", "", result.Datas.businessTypeName);
            editUtil.addReadOnlyRow("紧急程度：", "", result.Datas.urgencyLevelInfo);
            editUtil.addReadOnlyRow("期望完成时间：", "", result.Datas.expectComplTime);
            editUtil.addReadOnlyRow("提出人：", "", result.Datas.demandSubUserName);
            editUtil.addReadOnlyRow("联系电话：", "", result.Datas.demandSubUserPhone);
            editUtil.addReadOnlyRow("联系邮箱：", "", result.Datas.demandSubEmail);
            editUtil.addReadOnlyRow("业务分类：", "", result.Datas.serviceClassName);
            editUtil.addReadOnlyRow("提出人部门：", "", result.Datas.demandSubUserOrg);
            editUtil.addReadOnlyRow("实际完成时间：", "", result.Datas.onlineTime);
            editUtil.addReadOnlyRow("短信提醒模板：", "", result.Datas.isMessageTempInfo);
            editUtil.addTextRowH(false, "模板内容：", "", result.Datas.modelContent);
            editUtil.addTextRowH(false, "需求属性：", "", result.Datas.demandNatureInfo);
            // An empty demandClass gives a blank row and codes 1 to 3 give a label. Any other
            // non-empty code adds no row at all.
            if (!CommonUtils.isStringEmpty(result.Datas.demandClass)) {
                if ("1".equals(result.Datas.demandClass)) {
                    editUtil.addTextRowH(false, "是否为新业务/bug/项目：", "", "新业务");
                } else if ("2".equals(result.Datas.demandClass)) {
                    editUtil.addTextRowH(false, "是否为新业务/bug/项目：", "", "bug");
                } else if ("3".equals(result.Datas.demandClass)) {
                    editUtil.addTextRowH(false, "是否为新业务/bug/项目：", "", "项目");
                }
            } else {
                editUtil.addTextRowH(false, "是否为新业务/bug/项目：", "", "");
            }
            editUtil.addTextRowH(false, "是否模糊化：", "", result.Datas.isBlur != null ? result.Datas.isBlur ? "是" : "否" : "");
            editUtil.addTextRowH(false, "业务主管部门：", "", result.Datas.businessDepartInfo);
            editUtil.addTextRowH(false, "承载渠道：", "", result.Datas.bearWayName);
            // This row depends only on ysbasicinfo being present, not on its display flag, so it
            // can appear even when another flag in the group chose this layout.
            if (result.Datas2.ysbasicinfo != null) {
                editUtil.addTextRowH(false, "业务主管部门负责人：", "", result.Datas.businessDepartChargeName);
            }
            editUtil.addTextRowH(false, "功能分类：", "", result.Datas.functionClassName);
            editUtil.addTextRowV(false, "需求背景：", "", result.Datas.demandDescribe);
            // Function points get their own table under a title row; a null or empty list skips
            // it.
            if (result.Datas.functionPoints != null && result.Datas.functionPoints.size() > 0) {
                editUtil.addSingleTitleRow("功能点", 0);
                LinearLayout item2 = editUtil.addBlankRow("本次结算详情");
                item2.removeAllViews();
                View item2View = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                item2View.setBackgroundResource(R.color.white);
                MySmartTable table = item2View.findViewById(R.id.table);
                // 创建列头
                Column orderNumsColumn = new Column<>("功能点", "orderNums");
                Column usernameColumn = new Column<>("描述", "description");
                Column expertWorkloadsColumn = new Column<>("验收标准", "checkStandard");
                for (int i = 0; i < result.Datas.functionPoints.size(); i++) {
                    // Line breaks are removed first, and a null description becomes empty so the
                    // next step cannot fail on it.
                    result.Datas.functionPoints.get(i).description = result.Datas.functionPoints.get(i).description == null ? "" : result.Datas.functionPoints.get(i).description.replace("\n", "");
                    // Inserts CRLF after each run of 20 characters, changing the payload in place.
                    // A 45-character description becomes lines of 20, 20 and 5, and a 40-character
                    // one ends with a trailing break.
                    result.Datas.functionPoints.get(i).description = result.Datas.functionPoints.get(i).description.replaceAll("(.{20})", "$1\r\n");
                }
                table.setTableData(new TableData<>("本次结算详情", result.Datas.functionPoints, orderNumsColumn, usernameColumn, expertWorkloadsColumn));
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                item2.addView(item2View);
            }
            editUtil.addTextRowH(false, "负责人：", "", result.Datas.chargeName);
            editUtil.addTextRowH(false, "负责人电话：", "", result.Datas.chargePhone);
            editUtil.addTextRowH(false, "计划开始时间：", "", result.Datas.planStartTime);
            editUtil.addTextRowH(false, "计划结束时间：", "", result.Datas.planEndTime);
            editUtil.addTextRowH(false, "预估工作量(人天)：", "", result.Datas.estimateWorkload + "");
            editUtil.addTextRowH(false, "主管初评工作量(人天)：", "", result.Datas.expertWorkload + "");
            editUtil.addTextRowH(false, "实际工作量(人天)：", "", result.Datas.actualWorkload + "");
            editUtil.addTextRowH(false, "结算工作量：", "", result.Datas.settleWorkload + "");
            // Same expert table as in the other layouts, placed after the workload rows.
            if (expertList != null && expertList.size() > 0) {
                editUtil.addSingleTitleRow("专家组评估工作量", 0);
                LinearLayout item2 = editUtil.addBlankRow("专家组评估工作量");
                item2.removeAllViews();
                View item2View = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                item2View.setBackgroundResource(R.color.white);
                MySmartTable table = item2View.findViewById(R.id.table);
                // 创建列头
                Column orderNumsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("序号", "orderNums");
                Column usernameColumn = new Column<UrmpDPEPingguResult.DatasDTO>("姓名", "username");
                Column expertWorkloadsColumn = new Column<UrmpDPEPingguResult.DatasDTO>("专家组评估工作量", "expertWorkloads");
                // 给序号设置值
                for (int i = 0; i < expertList.size(); i++) {
                    UrmpDPEPingguResult.DatasDTO bean = expertList.get(i);
                    bean.orderNums = String.valueOf(i + 1);
                }
                table.setTableData(new TableData<UrmpDPEPingguResult.DatasDTO>("本次结算详情", expertList, orderNumsColumn, usernameColumn, expertWorkloadsColumn));
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                item2.addView(item2View);
            }
            editUtil.addTextRowH(false, "专家综合评估工作量：", "", result.Datas.expertComprehensiveWorkload + "");
            editUtil.addTextRowH(false, "开发特点：", "", developmentTypeName);
            editUtil.addTextRowH(false, "需求归属合同：", "", result.Datas.contracName);
            editUtil.addTextRowH(false, "归属资源：", "", result.Datas.departmentName);
            editUtil.addTextRowH(false, "归属预算项目：", "", result.Datas.belongsBudgetName);
            // This layout reads isTimelyNew instead of isTimely.
            editUtil.addTextRowH(false, "是否及时上线：", "", result.Datas.isTimelyNew != null ? result.Datas.isTimelyNew ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否带病上线：", "", result.Datas.isIll != null ? result.Datas.isIll ? "是" : "否" : "");
            editUtil.addTextRowH(false, "耗时大于90天：", "", result.Datas.moreThanNinty != null ? result.Datas.moreThanNinty ? "是" : "否" : "");
            editUtil.addTextRowH(false, "是否中止需求：", "", result.Datas.demandStop != null ? result.Datas.demandStop ? "是" : "否" : "");
            editUtil.addTextRowH(false, "评审一次通过：", "", result.Datas.reviewOne != null ? result.Datas.reviewOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "测试一次通过：", "", result.Datas.uatOne != null ? result.Datas.uatOne ? "是" : "否" : "");
            editUtil.addTextRowH(false, "上线后存在bug：", "", result.Datas.bugOnline != null ? result.Datas.bugOnline ? "是" : "否" : "");
            editUtil.addTextRowH(false, "有效需求：", "", result.Datas.validDemand != null ? result.Datas.validDemand ? "是" : "否" : "");
            editUtil.addTextRowH(false, "一般缺陷数：", "", result.Datas.normalFaultNums);
            editUtil.addTextRowH(false, "严重缺陷数：", "", result.Datas.seriousFaultNums);
            editUtil.addTextRowH(false, "重大缺陷数：", "", result.Datas.importFaultNums);
            editUtil.addTextRowH(false, "投诉数：", "", result.Datas.complainNums);
            editUtil.addTextRowH(false, "需求所用工作量：", "", result.Datas.usedWorkLoad + "");
            editUtil.addTextRowH(false, "沉没成本：", "", result.Datas.sunkCost);
            editUtil.addTextRowH(false, "开发成本：", "", result.Datas.developCost + "");
            editUtil.addTextRowH(false, "业务部门满意度：", "", result.Datas.satisfactionNew);
            editUtil.addTextRowH(false, "验收意见：", "", result.Datas.suggestion);
            editUtil.addTextRowH(false, "订购用户数：", "", result.Datas.orderUserNums);
            editUtil.addTextRowH(false, "活动有效性：", "", result.Datas.activityEffects);
            editUtil.addTextRowH(false, "功能使用量：", "", result.Datas.functionUseNums);
            editUtil.addTextRowH(false, "人均功能使用量：", "", result.Datas.functionUseNumsPer);
            editUtil.addTextRowH(false, "后评估结论：", "", result.Datas.demandEstimateConclusionInfo);
            editUtil.addTextRowH(false, "后评估结果：", "", result.Datas.demandEstimateResult);
        }

        // The assessment section is always added after the layout, whatever display flags were
        // set.
        editUtil.addSingleTitleRow("后评估信息", 0);
        if ("1".equals(result.Datas.developmentCharacteristics)) {//开发
            // Code 1 uses two numeric inputs. Their field names go out with the options request
            // and choose the extras in finishBack.
            primaryFieldName = "functionUseNums";
            secondaryFieldName = "functionUseNumsPer";
            primaryInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "功能使用量 ：", "", "", -1);
            secondaryInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "人均功能使用量 ：", "", "", -1);
            // TYPE_CLASS_NUMBER with no flags gives a digit keyboard, so typed values carry no
            // sign or decimal point.
            primaryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            secondaryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // 两个数值只能填写其一，修改后需重新选择结论
            primaryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (!CommonUtils.isTextEmpty(secondaryInput)) {
                        secondaryInput.setText("");
                    }
                    conclusionInput.setText("请选择");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Mirror of the watcher above, clearing the primary input instead.
            secondaryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (!CommonUtils.isTextEmpty(primaryInput)) {
                        primaryInput.setText("");
                    }
                    conclusionInput.setText("请选择");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Created with the placeholder as its initial text. Tapping it fetches the option list
            // rather than taking typed input.
            conclusionInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "后评估结论 ：", "", "请选择", -1);
            conclusionInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string passed here only selects the value-based request; uploadFile
                    // reads the inputs again to build its query, preferring the primary one when
                    // it is filled.
                    if (!CommonUtils.isTextEmpty(primaryInput) || !CommonUtils.isTextEmpty(secondaryInput)) {
                        if (!CommonUtils.isTextEmpty(primaryInput)) {
                            uploadFile(primaryInput.getText().toString());
                        } else {
                            uploadFile(secondaryInput.getText().toString());
                        }
                    } else {
                        activity.showMessage("请先填写功能使用量或者人均功能使用量");
                    }
                }
            });
            conclusionResultInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "后评估结果 ：", "", "", -1);
        } else if ("2".equals(result.Datas.developmentCharacteristics)) {//配置
            // Code 2 uses a single numeric input; no secondary input is created in this branch.
            primaryFieldName = "activityEffects";
            primaryInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "活动有效性(%)：", "", "", -1);
            primaryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Only resets the conclusion, because there is no second input to clear.
            primaryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    conclusionInput.setText("请选择");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            conclusionInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "后评估结论 ：", "", "请选择", -1);
            conclusionInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the activity value first. Without it a hint is shown and no request is
                    // made.
                    if (!CommonUtils.isTextEmpty(primaryInput)) {
                        uploadFile(primaryInput.getText().toString());
                    } else {
                        activity.showMessage("请先填写活动有效性");
                    }
                }
            });
            conclusionResultInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "后评估结果 ：", "", "", -1);
        } else if ("3".equals(result.Datas.developmentCharacteristics)) {//统计
            // Codes 3 and 4 have no numeric input, so options are fetched with an empty string,
            // which picks the request that sends no field name or value.
            conclusionInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "后评估结论 ：", "", "请选择", -1);
            conclusionInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadFile("");
                }
            });
            conclusionResultInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "后评估结果 ：", "", "", -1);
        } else if ("4".equals(result.Datas.developmentCharacteristics)) {//UI/UE
            conclusionInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "后评估结论 ：", "", "请选择", -1);
            conclusionInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadFile("");
                }
            });
            conclusionResultInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "后评估结果 ：", "", "", -1);
        }
        // For a code outside 1 to 4 no conclusion field exists, hence the null check before
        // styling it.
        if (conclusionInput != null) {
            conclusionInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
        }

        // Refreshes the attachment count labels from the current list.
        scrollToTopDeferred();
    }

    // 获取后评估结论选项：传空串时取全部选项，否则按填写的数值查询
    private void uploadFile(String code) {
        // Both branches send processType, source, user code and dictionary type. The value branch
        // also sends fieldName and fieldValue. A loading indicator is shown before each request
        // and hidden in both the success and error paths.
        Map<String, Object> queryInfo = new HashMap<>();
        // Only the exact empty string takes this branch; a typed value such as "0" still goes to
        // the value-based request.
        if ("".equals(code)) {
            queryInfo.put("processType", "dpe");
            queryInfo.put("source", "MOBILE");
            queryInfo.put("currentUserCode", AppState.getEncryptedUserId());
            queryInfo.put("dictionaryType", "demandEstimateConclusion");
            showCancelableLoading(false);
            // Calls getUrmpDPEOptionList2, the variant that gets no field name or value. The
            // negated isOnline test picks the same service name as elsewhere.
            subscription = ApiClient.getTokenApi().getUrmpDPEOptionList2(!AppState.isOnline?"urmp":"urmpsj",queryInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object data) {
                            handleOptionResult((UrmpDPEOptionResult) data);
                        }

                        public void handleOptionResult(UrmpDPEOptionResult result) {
                            hideLoading();
                            // Titles are built in list order, so the index chosen in the dialog
                            // maps straight back into result.Datas.
                            String[] titleArr = new String[result.Datas.size()];
                            for (int i = 0; i < result.Datas.size(); i++) {
                                titleArr[i] = result.Datas.get(i).dictionaryValue;
                            }
                            showSingleChoiceDialog("请选择", titleArr, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the chosen index. The shown text goes into the
                                    // field and the dictionary code into conclusionCode for
                                    // finishBack.
                                    String str = result.Datas.get(which).dictionaryValue;
                                    conclusionInput.setText(str);
                                    conclusionCode = String.valueOf(result.Datas.get(which).dictionaryCode);
                                }
                            });
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object data) {
                            handleOptionError((Throwable) data);
                        }

                        public void handleOptionError(Throwable error) {
                            hideLoading();
                            // Hides the indicator and passes the error to
                            // APIException.handleException for display.
                            APIException.handleException(activity, error);
                        }
                    });
        } else {
            // With code 1 and primary "120" this sends fieldName functionUseNums and fieldValue
            // "120"; with only the secondary filled it sends functionUseNumsPer. For code 2 the
            // primary is always filled here, because onClick checked it.
            if (!CommonUtils.isTextEmpty(primaryInput)) {
                queryInfo.put("fieldName", primaryFieldName);
                queryInfo.put("fieldValue", primaryInput.getText().toString());
            } else {
                queryInfo.put("fieldName", secondaryFieldName);
                queryInfo.put("fieldValue", secondaryInput.getText().toString());
            }
            queryInfo.put("processType", "dpe");
            queryInfo.put("source", "MOBILE");
            queryInfo.put("currentUserCode", AppState.getEncryptedUserId());
            queryInfo.put("dictionaryType", "demandEstimateConclusion");
            showCancelableLoading(false);
            subscription = ApiClient.getTokenApi().getUrmpDPEOptionList(!AppState.isOnline?"urmp":"urmpsj",queryInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object data) {
                            handleOptionResult((UrmpDPEOptionResult) data);
                        }

                        public void handleOptionResult(UrmpDPEOptionResult result) {
                            hideLoading();
                            // A null or empty option list shows a hint asking for a reasonable
                            // value instead of opening an empty dialog.
                            if (result != null && result.Datas != null && result.Datas.size() > 0) {
                                String[] titleArr = new String[result.Datas.size()];
                                for (int i = 0; i < result.Datas.size(); i++) {
                                    titleArr[i] = result.Datas.get(i).dictionaryValue;
                                }
                                showSingleChoiceDialog("请选择", titleArr, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String str = result.Datas.get(which).dictionaryValue;
                                        conclusionInput.setText(str);
                                        conclusionCode = String.valueOf(result.Datas.get(which).dictionaryCode);
                                    }
                                });
                            } else {
                                activity.showMessage("请输入合理的数值");
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object data) {
                            handleOptionError((Throwable) data);
                        }

                        public void handleOptionError(Throwable error) {
                            hideLoading();
                            APIException.handleException(activity, error);
                        }
                    });
        }
    }

    // 刷新附件数量提示
    private void scrollToTopDeferred() {
        // Sets both tint labels from the list size: two attachments make both read "2个附件", and a
        // null or empty list hides both.
        if (attachments != null && attachments.size() > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachments.size() + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachments.size() + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base showResult first, then replaces the first container's contents with a fresh
     * attachment section. The list and adapter are rebuilt, so attachments gathered before a
     * repeat call are dropped from the screen and from finishBack.
     */
    public void showDetailView(UrmpDPEDetailResult urmpDPEDetailResult) {
        super.showResult(urmpDPEDetailResult);
        binding.firstLinearLayout.removeAllViews();
        View mView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attachTitle = mView.findViewById(R.id.attatch_title);
        NoScrollListview noScrollListview = mView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = mView.findViewById(R.id.addImage);
        // Html.fromHtml gets a label with no markup, so it shows as plain text.
        attachTitle.setText(Html.fromHtml("后评估附件：(长按可删除)"));
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon opens the system file chooser; the picked file comes back through
                // onActivityResult.
                setupScrollListener();
            }
        });
        // The adapter is built over this same list object, so adds and removes on attachments show
        // once notifyDataSetChanged is called.
        attachments = new ArrayList<>();
        attachmentAdapter = new AttachmentAdapter2(activity, attachments, "");
        noScrollListview.setAdapter(attachmentAdapter);
        binding.firstLinearLayout.addView(mView);

        attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int position) {
                // The entry is removed only after the user confirms. The position comes from the
                // adapter and indexes the same list it displays.
                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        attachments.remove(position);
                        attachmentAdapter.notifyDataSetChanged();
                        // Keeps the count labels in step after a removal.
                        scrollToTopDeferred();
                    }
                });
            }
        });
    }

    /**
     * Opens a chooser for any openable file type. Request code 178 must match the check in
     * onActivityResult.
     */
    private void setupScrollListener() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 178);
    }

    /**
     * Shows an "uploading" dialog and sets the inherited uploading flag, which both result paths
     * clear. The file at the local path is sent as a single multipart part.
     */
    private void uploadFile4(final String path) {
        showLoadingDialog(true, "上传中");
        uploading = true;
        File file = new File(path);
        Map<String, String> queryInfo = new HashMap<>();
        queryInfo.put("UserCode", AppState.getEncryptedUserId());
        RequestBody uploadFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("fileToUpload\"; filename=\"" + file.getName(), uploadFile);
        subscription = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline ? "urmpsj" : "urmp", queryInfo, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object data) {
                        handleUploadResult((UploadFileModel) data);
                    }

                    public void handleUploadResult(UploadFileModel result) {
                        uploading = false;
                        hideLoading();
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        model.setShowName(result.attachmentFileName);
                        // Concatenation turns the id into text, so a null id would become "null".
                        model.setId(result.attachmentFileId + "");
                        model.setDownPath("http://" + serverHost + result.attachmentFilePath);
                        attachments.add(model);
                        attachmentAdapter.notifyDataSetChanged();
                        scrollToTopDeferred();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object data) {
                        handleUploadError((Throwable) data);
                    }

                    // On failure the error's message is added to the prompt, and no attachment is
                    // added to the list.
                    public void handleUploadError(Throwable error) {
                        uploading = false;
                        hideLoading();
                        activity.showMessage("上传失败:" + error.getMessage());
                    }
                });
    }

    /**
     * Only a successful result for request code 178 is handled; a cancelled pick does not return
     * RESULT_OK and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 178) && (resultCode == RESULT_OK)) {
            Uri uri = data.getData();
            // FileUtils2 turns the content URI into a file path. When it cannot, a message is
            // shown and nothing is uploaded.
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile4(path);
        }
    }

}
