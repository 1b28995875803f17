package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.PmscmDetailAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.Form;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmRecord;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSuggData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.Observable;
import rx.functions.Func1;

public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {
    private Object detailData;
    private String id;
    @Override
    protected void requestData() {
        HashMap<String, String> params = new HashMap();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", id);
        params.put("billId", id);
        // The detail and record requests are combined into one NCDetailZipResult, then the history
        // request runs, because it needs the detail's code.
        subscription = Observable.b(ApiClient.getTokenApi().getPmscmDetail(params), ApiClient.getTokenApi().getKfRecord(params), (result, record) -> combineResults(result, record)).c(new Func1() {
            @Override
            public Object call(Object result) {
                return mapResult((NCDetailZipResult<PmscmDetailResult, PmscmRecord>) result);
            }

            public Observable<PmscmSuggData> mapResult(NCDetailZipResult<PmscmDetailResult, PmscmRecord> result) {
                // Kept on the activity so applySuggs can show it once the history request returns.
                detailData = result.detail;
                suggRecord = result.suggs;
                // Without a detail there is no code for the history request, so the chain ends
                // with an error observable and getPmscmHistory is not called.
                if (detailData == null) {
                    handleError(new APIException(500, "服务器返回详情为空"));
                    return Observable.a(new APIException(500, "服务器返回详情为空"));
                }
                // 第二个请求依赖于第一个请求的结果
                params.put("workOrderCode", result.detail.code);
                // The same params map is reused, so UserCode, id and billId go out with
                // workOrderCode.
                return ApiClient.getTokenApi().getPmscmHistory(params);
            }
        }).b(rx.c.a_2.c()).a(rx.android.b.a_2.a()).a(data -> applySuggs(data), e -> handleListError(e));
    }

    /**
     * Either response may be null here; the pair is always built, and mapResult and bindData do
     * the null checks.
     */
    private static NCDetailZipResult<PmscmDetailResult, PmscmRecord> combineResults(PmscmDetailResult result, PmscmRecord record) {
        result = result != null ? result : null;
        record = record != null ? record : null;
        return new NCDetailZipResult(result, record);
    }

    /**
     * 使用数据处理列表和界面
     */
    private void applySuggs(PmscmSuggData data) {
        // Set before showDetail so that getSuggestions sees the history entries when the detail is
        // shown.
        suggList = data.Datas;
        showDetail(detailData);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }
    private String workOrderCode;
    private PmscmRecord suggRecord;
    private List<PmscmDetailResult.AttachFile> attachList;
    private PmscmDetailResult detailResult;
    private String activityDefId;
    @Override
    protected void bindData(Object o) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        Gson gson = new Gson();
        // Converting to JSON and back turns the untyped detail object into a PmscmDetailResult.
        detailResult = gson.fromJson(gson.toJson(o), PmscmDetailResult.class);
        // The attachment field holds a JSON list with escaping backslashes. Every backslash is
        // removed before Gson parses it.
        attachList = gson.fromJson(detailResult.attachment.replaceAll("\\\\", ""), new TypeToken<List<PmscmDetailResult.AttachFile>>() {
        }.getType());
        // This overwrites any workOrderCode read from the intent, so finishBack sends the code
        // from the detail.
        workOrderCode = detailResult.code;
        ((ActivityBaseDetailBinding) binding).titleText.setText("工单编码：" + detailResult.code);
        ((ActivityBaseDetailBinding) binding).selectableTextOne.setText("供应商：" + detailResult.supplierName);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("合同名称：", "contracName", detailResult.contracName);
        editUtil.addReadOnlyRow("合同编号：", "contracCoding", detailResult.contracCoding);
        editUtil.addReadOnlyRow("合同项目组：", "projectGroupName", detailResult.projectGroupName);
        // Any projectGroupType other than 1 is shown as development.
        editUtil.addReadOnlyRow("项目类型：", "projectGroupType", detailResult.projectGroupType == 1 ? "维护" : "开发");
        editUtil.addReadOnlyRow("本月现场考勤：", "monthCompleteWork", detailResult.monthCompleteWork + "人天");
        editUtil.addReadOnlyRow("现场维护工作量：", "maintainWorkload", detailResult.maintainWorkload + "人天");
        editUtil.addReadOnlyRow("需求结算工作量：", "demandSettlementWork", detailResult.demandSettlementWork + "人天");
        editUtil.addReadOnlyRow("本月远程工作量：", "remoteCompleteWork", detailResult.remoteCompleteWork + "人天");
        editUtil.addReadOnlyRow("本月结算工作量：", "settlementWorkload", detailResult.settlementWorkload + "人天");
        // 按表单类型构建详情表格
        if (detailResult.surfaceType == 2) {
            setupScrollListener();
        } else if (detailResult.surfaceType == 1) {
            openFilePicker();
        } else if (detailResult.surfaceType == 3) {
            loadThemeBackground();
        }else {
            scrollToTop();
        }
        editUtil.addTitleView("考勤人天列表", R.color.white, 0, 0, true, null);

        //处理列表数据
        LinearLayout ll_rv = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_list, null);
        RecyclerView recyclerView = (RecyclerView) ll_rv.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<PmscmDetailResult.DetailBean> detail = detailResult.detail;
        // This header row is inserted at index 0 so the adapter draws the column titles as its
        // first item. It goes straight into detailResult.detail, not into a copy.
        PmscmDetailResult.DetailBean detailBean = new PmscmDetailResult.DetailBean();
        detailBean.username = "姓名";
        detailBean.registrationcodeId = "";
        detailBean.workType = "工作类型";
        detailBean.completeWork = "考勤人天数";
        detailBean.isremote = "扣分";
        detail.add(0, detailBean);
        PmscmDetailAdapter pmscmDetailAdapter = new PmscmDetailAdapter(this, detail);
        recyclerView.setAdapter(pmscmDetailAdapter);
        editUtil.addView((View) ll_rv);

        // With no record entries, only the base rows and the attendance list are shown.
        if (suggRecord==null||suggRecord.Datas==null||suggRecord.Datas.size() == 0) {
            return;
        }
        // Each record entry chooses its table by its own surfaceType, using the same 1, 2 and 3
        // codes as the detail above.
        for (int i = 0; i < suggRecord.Datas.size(); i++) {
            if(suggRecord.Datas.get(i).surfaceType==2) {
                buildFormTable(i);
            }else if(suggRecord.Datas.get(i).surfaceType==1) {
                buildPointsTable(i);
            }else if(suggRecord.Datas.get(i).surfaceType==3) {
                buildAlternatePointsTable(i);
            }else {
                showDetailTable(i);
            }
        }
    }
    private EditUtil editUtil;
    private List<PmscmSuggData.PmscmSuggResult> suggList;

    @Override
    protected List<BMSuggestModel> getSuggestions(Object detail) {
        // When there is no history, this returns null rather than an empty list.
        if (CommonUtils.isListEmpty(suggList)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        for (PmscmSuggData.PmscmSuggResult data : suggList) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(data.createTime);
            suggestModel.setApprovingOpinion(data.content);
            suggestModel.setApproverName(data.producerName);
            suggestModel.setCurrentNodeName(data.workItemName + "-" + data.currentState);
            list.add(suggestModel);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detail) {
        if (CommonUtils.isListEmpty(attachList)) {
            return null;
        }
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for (PmscmDetailResult.AttachFile data : attachList) {
            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
            attatchModel.setShowName(data.attachmentFileName);
            attatchModel.setFileType("");
            attatchModel.setFileSize("");
            // Paths that do not contain "http" get the server prefix. This changes the AttachFile
            // in attachList, so a second call sees the full path and does not add the prefix
            // again.
            if(!data.attachmentFilePath.contains("http")) {
                data.attachmentFilePath = "http://10.88.178.242:8080"+ data.attachmentFilePath;
            }
            attatchModel.setDownPath(data.attachmentFilePath);
            attatchModel.setId("");
            list.add(attatchModel);
        }
        return list;
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, PmscmSubmitActivity.class);
        intent.putExtra("workOrderCode", workOrderCode);
        intent.putExtra("groupId", detailResult.projectGroupId);
        intent.putExtra("activityDefId", activityDefId);
        intent.putExtra("id", id);
        intent.putExtra("surfaceType", detailResult.surfaceType);
        // The map is rebuilt on each call, so values from an earlier call are not carried over.
        mapParams = new HashMap();
        if (formTable != null) {
            // Row 3 is read from column 5 to the last column, and row 4 from column 5 to two
            // columns before the last. Only cells with a field name are added, and a null value is
            // sent as "". For example, with 10 lines, row 3 uses columns 5 to 9 and row 4 uses
            // columns 5 to 7.
            for (int j = 5; j < formTable.getLineSize(); j++) {
                if (!TextUtils.isEmpty(formTable.getData()[3][j].getFiledName())) {
                    mapParams.put(formTable.getData()[3][j].getFiledName(), formTable.getData()[3][j].getName() == null ? "" : formTable.getData()[3][j].getName());
                }
            }
            for (int i = 5; i < formTable.getLineSize() - 2; i++) {
                if (!TextUtils.isEmpty(formTable.getData()[4][i].getFiledName())) {
                    mapParams.put(formTable.getData()[4][i].getFiledName(), formTable.getData()[4][i].getName() == null ? "" : formTable.getData()[4][i].getName());
                }
            }
        }

        intent.putExtra("mapP", mapParams);
        return intent;
    }

    private FormTableData<Form> formTable;
    private BottomSheetDialog bottomSheetDialog;

    private HashMap<String, String> mapParams;

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        workOrderCode = intent.getStringExtra("workOrderCode");
        // The extra is read under "activityDefID" with a capital ID, while finishBack puts it as
        // "activityDefId".
        activityDefId = intent.getStringExtra("activityDefID");
    }

    @Override
    public boolean isActionEnabled() {
        return super.isActionEnabled();
    }
}
