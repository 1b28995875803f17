/*
 * Shows the detail page of one NIRPF workflow item and builds the Intent that hands it on to
 * NirpfSubmitActivity. readIntent stores the launch parameters, and requestData fetches the form
 * detail and then both history lists in parallel. applyDetailResult keeps those histories in
 * fields and passes the raw detail to onDataLoaded. bindDetail turns the raw detail into a
 * NirpfDetailResult and fills either the innovation-achievement form (pmInsType "A") or the
 * QC-achievement form, adding sections by the current step in location. buildSuggestModels,
 * onAttachReady, finishBack and isUploadPending read fields filled by applyDetailResult and
 * bindDetail, so they only see data once those have run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.NirpfHandlerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nirpf.NirpfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * NIRPF 流程详情页。
 */
public class NirpfDetailActivity extends NewBaseDetailActivity<Object> {

    // ═════════════════════════════════════════════
    //  Fields
    // ═════════════════════════════════════════════

    /* ── 附件列表 ─────────────────────────────────── */
    private List<NirpfDetailResult.SysFilesBean> sysFiles;
    /**
     * Raw attachment groups taken from detailResult in bindDetail: promotionFiles comes from
     * sysTwoFiles, supportFiles from sysThreeFiles, resultFiles from formFileList and
     * promotionReportFiles from twoFileList. Only the "A" branch assigns the first two, and only
     * at a promotion step; otherwise they keep their previous value, which is null on a first
     * load.
     */
    private List<NirpfDetailResult.SysFilesBean> promotionFiles;
    private List<NirpfDetailResult.SysFilesBean> supportFiles;
    private List<NirpfDetailResult.SysFilesBean> resultFiles;
    private List<NirpfDetailResult.SysFilesBean> promotionReportFiles;

    /**
     * Display models rebuilt from the raw groups each time onAttachReady runs; each list backs the
     * adapter of the same name below.
     */
    private List<BMDetailAttatchModel> sysFileModels          = new ArrayList<>();
    private List<BMDetailAttatchModel> promotionFileModels    = new ArrayList<>();
    private List<BMDetailAttatchModel> supportFileModels      = new ArrayList<>();
    private List<BMDetailAttatchModel> resultFileModels       = new ArrayList<>();
    private List<BMDetailAttatchModel> promotionReportFileModels = new ArrayList<>();

    /**
     * One adapter per attachment group, created in onAttachReady only when that group has at least
     * one file.
     */
    private AttachmentAdapter2 sysFileAdapter;
    private AttachmentAdapter2 promotionFileAdapter;
    private AttachmentAdapter2 supportFileAdapter;
    private AttachmentAdapter2 resultFileAdapter;
    private AttachmentAdapter2 promotionReportFileAdapter;

    /* ── 详情数据 ───────────────────────────────── */
    private NirpfDetailResult detailResult;
    /**
     * Untyped detail payload saved by fetchSuggestions on the io thread and read by
     * applyDetailResult on the main thread; null here is what marks a failed or empty detail
     * response.
     */
    private Object            detailData;

    /* ── 意见 / 历史 ─────────────────────────────── */
    private List<NirpfSuggResult> suggResults;

    /* ── 当前处理人 ──────────────────────────────── */
    private List<NirpfCurrentHandlerResult> currentHandlers;

    /* ── 基础参数 ────────────────────────────────── */
    private String processInstId;
    /**
     * Current workflow step code; bindDetail matches it against promotionNodes and evaluationNodes
     * to decide which extra sections appear.
     */
    private String location;
    private String processDefName;
    private String workItemId;
    private String formId;
    private String pmInsType;
    private String businessKey;
    private String workFlag;
    private String receiptCode;
    private String promotionType;
    private String applyType;

    /**
     * List position from the launching screen. Its parity picks workFlag and the FAB state, and
     * only the value 1 shows the current-handler block.
     */
    private int pos;
    private EditUtil formEditor;

    // ═════════════════════════════════════════════
    //  环节列表
    // ═════════════════════════════════════════════

    private String[] promotionNodes = {
            "nirpf.common_employee1", "nirpf.sec_inno_department2",
            "nirpf.company_manager2", "nirpf.business_sec_inno5",
            "nirpf.fir_inno2", "nirpf.common_employee2",
            "nirpf.department_manager6", "nirpf.sec_inno2",
            "nirpf.branch_inno_vice2", "nirpf.business_sec_inno6"
    };

    /**
     * Steps that also show the evaluation radio row. All three entries are also in promotionNodes,
     * so wherever the evaluation row appears, the completion-report section appears above it.
     */
    private String[] evaluationNodes = {
            "nirpf.business_sec_inno5", "nirpf.business_sec_inno6", "nirpf.fir_inno2"
    };

    // ═════════════════════════════════════════════
    //  1. 导航
    // ═════════════════════════════════════════════

    /**
     * 构建跳转到提交页的 Intent
     */
    @Override
    protected Intent finishBack() {
        // Reads detailResult and the fields set in bindDetail, so this must only run after the
        // detail has been bound, or detailResult.pmInsId throws a NullPointerException.
        Intent intent = new Intent(activity, NirpfSubmitActivity.class);

        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        // pmInsId is taken from the parsed detail rather than from the launch Intent, so the
        // submit page gets the server's value.
        intent.putExtra("pmInsId", detailResult.pmInsId);
        intent.putExtra("pmInsType", pmInsType);

        return intent;
    }

    /**
     * inMobile 为 "0" 的环节提示到 PC 端办理并拦截
     */
    @Override
    public boolean isUploadPending() {
        // Returning true stops the upload flow after the message is shown; any other inMobile
        // value, including null, falls through to the base class check.
        if ("0".equals(detailResult.inMobile)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    /**
     * 读取跳转参数
     */
    @Override
    protected void readIntent(Intent intent) {
        // Defaults to 0 when the extra is missing, which is even, so workFlag becomes "task".
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");

        // pos 为奇数时按 join 查询，否则按 task 查询
        workFlag = (pos % 2 != 0) ? "join" : "task";
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the same ones that query with "join", never enable the FAB whatever the
        // base class decides.
        if (pos % 2 != 0) return false;
        return super.isFabEnabled();
    }

    // ═════════════════════════════════════════════
    //  2. 网络请求
    // ═════════════════════════════════════════════

    /**
     * 请求详情，成功后再同时请求意见历史与处理历史，最后回到主线程展示
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> preParams = new HashMap<>();
        // 应用代码
        preParams.put("appCode", "nirpf");

        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("processInstId", processInstId);
        mapParams.put("location", location);
        mapParams.put("workItemId", workItemId);
        mapParams.put("workFlag", workFlag);
        mapParams.put("source", "MOBILE");
        // The user id is taken from AppState in encrypted form at request time, not cached in a
        // field.
        mapParams.put("currentUserCode", AppState.getEncryptedUserId());
        preParams.put("kv", mapParams);

        // "A".equals(...) avoids a NullPointerException when pmInsType is null; null or any other
        // value selects the QC-achievement endpoint.
        String url = "A".equals(pmInsType)
                ? "applicationForm$api$getFormDetail"
                : "qcAchievement$api$getFormDetail";

        NirpfDetailActivity activity = this;
        // The detail call and fetchSuggestions both run on io threads, and only applyDetailResult
        // is moved to the main thread. An error from the detail call or from either history call
        // reaches the error Action1.
        subscription = ApiClient.getTokenApi()
                .getNiprfDetail(url, preParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(detailResult -> activity.fetchSuggestions(preParams, detailResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zipResult -> activity.applyDetailResult(zipResult), new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // The raw Action1 passes an Object, so it is cast to Throwable before
                        // being forwarded.
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable t) {
                        // Qualified with NirpfDetailActivity.this because an unqualified call here
                        // would resolve to this same inner method and recurse forever.
                        NirpfDetailActivity.this.handleError(t);
                    }
                });
    }

    private rx.Observable<NCDetailZipResult> fetchSuggestions(HashMap<String, Object> preParams, NCResult detailResult) {
        // Emits a single null instead of failing, so the chain still reaches applyDetailResult,
        // which reports the empty detail through detailData being null.
        if (detailResult == null || detailResult.data == null) {
            this.detailData = null;
            return rx.Observable.just((NCDetailZipResult) null);
        }
        // 保存详情数据，供 bindDetail() 解析
        this.detailData = detailResult.data;
        // 并发请求意见历史与处理人历史，zipDetailResults回调两路返回后合并为NCDetailZipResult
        return rx.Observable.zip(
                ApiClient.getTokenApi()
                        .getNiprfSuggResult("queryOpinionHistory$api$getWfOptMags", preParams)
                        .subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi()
                        .getNirpfCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", preParams)
                        .subscribeOn(rx.schedulers.Schedulers.io()),
                (suggResult, handlerResult) -> zipDetailResults(suggResult, handlerResult)
        );
    }

    /**
     * Both casts are unchecked: the suggestion response's data is taken as a list of
     * NirpfSuggResult and the handler response's data as a list of NirpfCurrentHandlerResult. A
     * null data field simply passes null into the result.
     */
    private static NCDetailZipResult zipDetailResults(NCResult suggResult, NCResult handlerResult) {
        return new NCDetailZipResult<>((List<NirpfSuggResult>) suggResult.data,
                (List<NirpfCurrentHandlerResult>) handlerResult.data);
    }

    /**
     * 详情为空时报错，否则记录意见与当前处理人后展示详情
     */
    private void applyDetailResult(NCDetailZipResult zipResult) {
        // This checks detailData, not zipResult, because fetchSuggestions emits null and clears
        // detailData when the detail response or its data is null.
        if (this.detailData == null) {
            // Reported through the activity's handleError with code 500, the same path used for
            // network failures, and nothing is bound.
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        if (zipResult != null) {
            // zipResult.detail holds the list that zipDetailResults built from the opinion-history
            // response, and buildSuggestModels reads it later.
            this.suggResults = (List) zipResult.detail;
            // 仅在 pos 为 1 时记录当前处理人
            if (zipResult.suggs != null && this.pos == 1) {
                // zipResult.suggs holds the processing-history list. When pos is not 1,
                // currentHandlers keeps its earlier value, which is null on a first load.
                updateAttachVisibility((List) zipResult.suggs);
            }
        }
        // Gives the untyped payload saved by fetchSuggestions to the base class; turning it into a
        // NirpfDetailResult is left to bindDetail.
        onDataLoaded(detailData);
    }

    /**
     * 从处理历史中筛选当前处理人
     */
    private void updateAttachVisibility(List<NirpfCurrentHandlerResult> currentHandlers) {
        // Replaces any earlier list instead of appending, so reloading does not duplicate
        // handlers. For example, three history entries where one has an endTime and two do not
        // leave two current handlers.
        this.currentHandlers = new ArrayList<>();
        for (int i = 0; i < currentHandlers.size(); i++) {
            // endTime 为空表示尚未办理完成
            if (TextUtils.isEmpty(currentHandlers.get(i).endTime)) {
                this.currentHandlers.add(currentHandlers.get(i));
            }
        }
    }

    // ═════════════════════════════════════════════
    //  3. 数据绑定
    // ═════════════════════════════════════════════

    /**
     * 把详情数据填入表单
     */
    @Override
    protected void bindDetail(Object data) {
        // A new EditUtil is created on every bind, tied to this page's content and footer layouts.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());

        // 用 Gson 把 data 转成 NirpfDetailResult
        Gson gson = new Gson();
        // Serializing and re-parsing converts whatever object Gson produced for data, such as a
        // generic map, into the typed NirpfDetailResult; fields missing from the JSON stay null.
        detailResult = gson.fromJson(gson.toJson(data), NirpfDetailResult.class);
        // Stored so finishBack can pass the form id on to the submit page.
        formId = detailResult.id;

        sysFiles = detailResult.sysFiles;
        resultFiles = detailResult.formFileList;
        promotionReportFiles = detailResult.twoFileList;

        // Uses the same pmInsType test as requestData, so the fields read here match the endpoint
        // that was called.
        if ("A".equals(pmInsType)) {
            // 创新成果
            // 设置标题信息
            binding.selectableTextTwo.setText(detailResult.achieveName == null ? " " : detailResult.achieveName);

            // 设置表单内容：创新成果信息
            formEditor.setMinSpan(22);
            formEditor.addSingleTitleRow("创新成果信息", 0);
            binding.sixthLinearLayout.setVisibility(View.GONE);

            formEditor.addTitleView("创新成果信息", 0, R.color.black_title, 0, true, null);
            formEditor.addConditionalField("类别：", "achieveTypeName", detailResult.achieveTypeName == null ? " " : detailResult.achieveTypeName, false);
            formEditor.addConditionalField("主创单位：", "applyCompany", detailResult.applyCompany == null ? " " : detailResult.applyCompany, false);
            formEditor.addConditionalField("推广范围：", "range", detailResult.range, false);
            formEditor.addConditionalField("资金投入境况：", "moneyStateName", detailResult.moneyStateName, false);
            formEditor.addConditionalField("推广实施单位：", "spreadCompany", detailResult.spreadCompany == null ? " " : detailResult.spreadCompany, false);
            formEditor.addConditionalField("推广类型：", "promotionType", detailResult.promotionType == null ? " " : detailResult.promotionType, false);
            formEditor.addConditionalField("推广开始时间：", "startTime", detailResult.startTime, false);
            formEditor.addConditionalField("推广结束时间：", "endTime", detailResult.endTime, false);

            // 设置表单内容：成果引入单位
            formEditor.addTitleView("成果引入单位", 0, R.color.black_title, 0, true, null);
            formEditor.addConditionalField("单位：", "area", detailResult.importCompany, false);
            formEditor.addConditionalField("姓名：", "name", detailResult.name, false);
            formEditor.addConditionalField("电话：", "phone", detailResult.phone, false);
            formEditor.addConditionalField("邮箱：", "email", detailResult.email, false);

            // 设置表单内容：其他信息
            formEditor.addTitleView("其他信息", 0, R.color.black_title, 0, true, null);
            // The full achievement content is not shown inline. The button opens
            // NirpfMoreDetailActivity with detailResult.iaId so that page can load it.
            formEditor.addMoreInfoView("成果内容：", "查看成果内容", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NirpfMoreDetailActivity.class);
                    intent.putExtra("iaId", detailResult.iaId);
                    intent.putExtra("isShowCustomTitle", true);
                    activity.startActivity(intent);
                }
            }, binding.eighthLinearLayout);

            formEditor.addConditionalField("具体推广方案：", "area", detailResult.spreadContent, false);
            formEditor.addConditionalField("预期效果：", "standAddress", detailResult.expectResult, false);

            // 指定环节展示完成情况报告
            if (Arrays.asList(promotionNodes).contains(location)) {
                // These two groups are assigned only here, so their attachment sections can appear
                // only for innovation achievements at a promotion step.
                promotionFiles = detailResult.sysTwoFiles;
                supportFiles = detailResult.sysThreeFiles;

                formEditor.addTitleView("完成情况报告", 0, R.color.black_title, 0, true, null);
                formEditor.addTextField("推广完成时间：", "promotionCompletionTime", detailResult.promotionCompletionTime, -1, false);
                formEditor.addTextField("推广过程简介：", "promotionRemark", detailResult.promotionRemark, -1, false);
                formEditor.addTextField("推广效果：", "promotionEffect", detailResult.promotionEffect, -1, false);
                formEditor.addTextField("成果引入中的困难：", "promotionHard", detailResult.promotionHard, -1, false);
            }

            // 指定环节展示评估认定
            if (Arrays.asList(evaluationNodes).contains(location)) {
                formEditor.addTitleView("评估认定", 0, R.color.black_title, 0, true, null);

                String[] options = {"已达到预期目的", "基本达到预期目的", "未达到预期目的"};
                // Shows the three fixed assessment choices together with the stored
                // detailResult.assessOpinion.
                formEditor.addThreeOptionRadioRow(false, detailResult.assessOpinion, "评估意见：", options, null);
            }
        } else {
            // QC成果

            // 设置标题信息
            binding.selectableTextTwo.setText(detailResult.title == null ? " " : detailResult.title);

            // 设置表单内容：QC成果信息
            formEditor.setMinSpan(22);
            formEditor.addSingleTitleRow("QC成果推广申请", 0);
            binding.sixthLinearLayout.setVisibility(View.GONE);

            formEditor.addTitleView("QC成果信息", 0, R.color.black_title, 0, true, null);
            formEditor.addConditionalField("课题类型：", "formTypeName", detailResult.formTypeName == null ? " " : detailResult.formTypeName, false);
            formEditor.addConditionalField("主创小组名称：", "teamName", detailResult.teamName == null ? " " : detailResult.teamName, false);
            formEditor.addConditionalField("小组成员：", "teamMember", detailResult.teamMember, false);
            formEditor.addConditionalField("主创单位：", "applyCompanyName", detailResult.applyCompanyName, false);
            formEditor.addConditionalField("主创部门：", "applyDeptName", detailResult.applyDeptName == null ? " " : detailResult.applyDeptName, false);
            formEditor.addConditionalField("联系人：", "linkMan", detailResult.linkMan == null ? " " : detailResult.linkMan, false);
            formEditor.addConditionalField("联系电话：", "linkPhone", detailResult.linkPhone, false);
            formEditor.addConditionalField("业务类型：", "businessType", detailResult.businessType == null ? " " : detailResult.businessType, false);
            formEditor.addConditionalField("QC成果注册时间：", "registDate", detailResult.registDate, false);
            formEditor.addConditionalField("成果简述：", "remark", detailResult.remark, false);

            // 设置表单内容：成果引入单位
            formEditor.addTitleView("成果引入单位", 0, R.color.black_title, 0, true, null);
            formEditor.addConditionalField("单位：", "importCompanyName", detailResult.importCompanyName, false);
            formEditor.addConditionalField("引入小组名称：", "importTeamName", detailResult.importTeamName, false);
            formEditor.addConditionalField("引入联系人：", "importLinkMan", detailResult.importLinkMan, false);
            formEditor.addConditionalField("联系电话：", "importLinkPhone", detailResult.importLinkPhone, false);

            formEditor.addConditionalField("推广开始时间：", "startTime", detailResult.startTime, false);
            formEditor.addConditionalField("推广结束时间：", "endTime", detailResult.endTime, false);

            // 设置表单内容：其他信息
            formEditor.addTitleView("其他信息", 0, R.color.black_title, 0, true, null);
            formEditor.addConditionalField("引入背景：", "importBackground", detailResult.importBackground, false);
            formEditor.addConditionalField("推广方案：", "spreadContent", detailResult.spreadContent, false);
            formEditor.addConditionalField("推广预期效果：", "expectResult", detailResult.expectResult, false);
            formEditor.addConditionalField("推广情况简介：", "remark2", detailResult.remark2, false);
        }

        // Normalized to "" so finishBack never passes a null promotionType extra.
        promotionType = detailResult.promotionType == null ? "" : detailResult.promotionType;

        // 控制"当前节点处理人"区块的显隐状态
        if (currentHandlers == null || currentHandlers.isEmpty() || pos != 1) {
            binding.secondLinearLayout.setVisibility(View.GONE);
        } else {
            binding.secondLinearLayout.setVisibility(View.VISIBLE);
            scrollToTopDeferred();
        }

        // Same inMobile test as isUploadPending, so the FAB styling matches the steps that must be
        // handled on PC.
        if ("0".equals(detailResult.inMobile)) {
            tintFab();
        }
    }

    private void scrollToTopDeferred() {
        // Binds the filtered current-handler list to the handler list view. bindDetail calls this
        // only when that list is non-null and non-empty.
        NirpfHandlerAdapter adapter = new NirpfHandlerAdapter(this, currentHandlers);
        binding.secondListView.setAdapter(adapter);
    }

    // ═════════════════════════════════════════════
    //  5. 意见 / 历史数据构建
    // ═════════════════════════════════════════════

    /**
     * 把意见历史转换为意见模型
     */
    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object data) {
        // Returns null rather than an empty list when there is no opinion history.
        if (CommonUtils.isListEmpty(suggResults)) return null;
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        // 反转意见列表顺序
        Collections.reverse(suggResults);
        for (NirpfSuggResult suggest : suggResults) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            // Plain string joining, so a null part appears as the text "null". For example,
            // department "D" and org "O" give "D-O".
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.ORGNAME);
            suggestModels.add(model);
        }
        return suggestModels;
    }

    // ═════════════════════════════════════════════
    //  6. 附件：UI & 交互
    // ═════════════════════════════════════════════

    /**
     * 按附件总数控制附件区域显隐并显示数量；没有任何附件时返回 true
     */
    private boolean setupScrollListener() {
        // True only when all five groups are null or empty; a group never assigned, such as
        // promotionFiles on a QC achievement, counts as empty.
        if (CommonUtils.isListEmpty(sysFiles) && CommonUtils.isListEmpty(supportFiles)
                && CommonUtils.isListEmpty(promotionFiles) && CommonUtils.isListEmpty(resultFiles)
                && CommonUtils.isListEmpty(promotionReportFiles)
        ) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            binding.firstLinearLayout.setVisibility(View.GONE);
            return true;
        } else {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
        }

        // Adds up the non-empty groups. For example, 2 system files and 3 result files give 5 and
        // the label "5个附件".
        int fileCountNumber = 0;
        if (!CommonUtils.isListEmpty(sysFiles)) {
            fileCountNumber = fileCountNumber + sysFiles.size();
        }
        if (!CommonUtils.isListEmpty(promotionFiles)) {
            fileCountNumber = fileCountNumber + promotionFiles.size();
        }
        if (!CommonUtils.isListEmpty(supportFiles)) {
            fileCountNumber = fileCountNumber + supportFiles.size();
        }
        if (!CommonUtils.isListEmpty(resultFiles)) {
            fileCountNumber = fileCountNumber + resultFiles.size();
        }
        if (!CommonUtils.isListEmpty(promotionReportFiles)) {
            fileCountNumber = fileCountNumber + promotionReportFiles.size();
        }
        binding.firstTintText.setText(fileCountNumber + "个附件");
        binding.secondTintText.setText(fileCountNumber + "个附件");
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        // Always returns true, unlike getAttachmentModels below, which supplies no models.
        return true;
    }

    /**
     * 重建附件列表区域，每类附件一个分组
     */
    @Override
    public void onAttachReady(Object data) {
        super.onAttachReady(data);
        // Stops before touching the container when there are no attachments; setupScrollListener
        // has already hidden the section.
        if (setupScrollListener()) return;
        // Clearing first keeps a repeated call from stacking duplicate groups; groups are then
        // added in a fixed order: files, promotion report, supporting material, result report,
        // promotion result report.
        binding.firstLinearLayout.removeAllViews();
        if (sysFiles != null && !sysFiles.isEmpty()) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) itemView.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) itemView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) itemView.findViewById(R.id.addImage);

            attatchTitle.setText("附件");
            // The add button is hidden and its listener does nothing, so the section is view-only;
            // the other four groups repeat this pattern.
            addImage.setVisibility(View.GONE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            sysFileModels = new ArrayList<>();
            for (NirpfDetailResult.SysFilesBean sysFile : sysFiles) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(sysFile.fileName);
                model.setFileType(sysFile.fileType);
                // fileSize is formatted for display by FileUtils2; mobileFilePath is the path
                // handed to the adapter for download.
                model.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
                model.setDownPath(sysFile.mobileFilePath);
                model.setId(sysFile.id);
                sysFileModels.add(model);
            }
            sysFileAdapter = new AttachmentAdapter2(activity, sysFileModels, "");
            listView.setAdapter(sysFileAdapter);
            binding.firstLinearLayout.addView(itemView);
        }

        if (promotionFiles != null && !promotionFiles.isEmpty()) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) itemView.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) itemView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) itemView.findViewById(R.id.addImage);

            // Title for the sysTwoFiles group, which bindDetail loads only at a promotion step.
            attatchTitle.setText("推广报告");
            addImage.setVisibility(View.GONE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            promotionFileModels = new ArrayList<>();
            for (NirpfDetailResult.SysFilesBean sysFile : promotionFiles) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(sysFile.fileName);
                model.setFileType(sysFile.fileType);
                model.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
                model.setDownPath(sysFile.mobileFilePath);
                model.setId(sysFile.id);
                promotionFileModels.add(model);
            }
            promotionFileAdapter = new AttachmentAdapter2(activity, promotionFileModels, "");
            listView.setAdapter(promotionFileAdapter);
            binding.firstLinearLayout.addView(itemView);
        }

        if (supportFiles != null && !supportFiles.isEmpty()) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) itemView.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) itemView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) itemView.findViewById(R.id.addImage);

            // Title for the sysThreeFiles group, which bindDetail loads under the same condition
            // as the promotion report.
            attatchTitle.setText("相关方法、技术文档等必要的支撑材料");
            addImage.setVisibility(View.GONE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            supportFileModels = new ArrayList<>();
            for (NirpfDetailResult.SysFilesBean sysFile : supportFiles) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(sysFile.fileName);
                model.setFileType(sysFile.fileType);
                model.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
                model.setDownPath(sysFile.mobileFilePath);
                model.setId(sysFile.id);
                supportFileModels.add(model);
            }
            supportFileAdapter = new AttachmentAdapter2(activity, supportFileModels, "");
            listView.setAdapter(supportFileAdapter);
            binding.firstLinearLayout.addView(itemView);
        }

        if (resultFiles != null && !resultFiles.isEmpty()) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) itemView.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) itemView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) itemView.findViewById(R.id.addImage);

            // Title for formFileList, which bindDetail assigns for both achievement types.
            attatchTitle.setText("成果报告");
            addImage.setVisibility(View.GONE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            resultFileModels = new ArrayList<>();
            for (NirpfDetailResult.SysFilesBean sysFile : resultFiles) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(sysFile.fileName);
                model.setFileType(sysFile.fileType);
                model.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
                model.setDownPath(sysFile.mobileFilePath);
                model.setId(sysFile.id);
                resultFileModels.add(model);
            }
            resultFileAdapter = new AttachmentAdapter2(activity, resultFileModels, "");
            listView.setAdapter(resultFileAdapter);
            binding.firstLinearLayout.addView(itemView);
        }

        if (promotionReportFiles != null && !promotionReportFiles.isEmpty()) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle = (TextView) itemView.findViewById(R.id.attatch_title);
            NoScrollListview listView = (NoScrollListview) itemView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) itemView.findViewById(R.id.addImage);

            // Title for twoFileList, which bindDetail also assigns for both achievement types.
            attatchTitle.setText("成果推广报告");
            addImage.setVisibility(View.GONE);
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            promotionReportFileModels = new ArrayList<>();
            for (NirpfDetailResult.SysFilesBean sysFile : promotionReportFiles) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(sysFile.fileName);
                model.setFileType(sysFile.fileType);
                model.setFileSize(FileUtils2.formatFileSize(sysFile.fileSize));
                model.setDownPath(sysFile.mobileFilePath);
                model.setId(sysFile.id);
                promotionReportFileModels.add(model);
            }
            promotionReportFileAdapter = new AttachmentAdapter2(activity, promotionReportFileModels, "");
            listView.setAdapter(promotionReportFileAdapter);
            binding.firstLinearLayout.addView(itemView);
        }
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachmentModels(Object data) {
        // Returns no models because this page builds its attachment groups itself in onAttachReady
        // from the raw lists.
        return null;
    }
}
