/*
 * Shows one audit-plan item as a form filled from the list item passed in the intent, then adds
 * the workflow's opinion history below it. readIntent stores the item along with an empty
 * ZxsjFirstData, and initViews renders at once. When a process instance id is present, requestData
 * fetches the opinions and renders again. isUploadPending packs the project and form ids, and
 * finishBack passes them to the submit screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCUKJListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class ZxsjKJDetailActivity extends NewBaseDetailActivity<ZxsjFirstData> {

    /**
     * Taken from the intent's "ZxsjSJCUKJListData" extra; bindData and isUploadPending read its
     * fields, so it must be present.
     */
    ZxsjSJCUKJListData.ContentDTO listItem;//点击的项目item

    /**
     * Null until isUploadPending fills it; finishBack adds it as "mapP" only once it is set.
     */
    public HashMap<String, Object> extraParams;

    private EditUtil editUtil;
    private int position;
    private ZxsjFirstData firstData;
    private String processInstId;// 工作流程号
    private String projectName;
    private boolean readOnly;

    /**
     * Null until the history loads; buildSuggestions returns null while it is null or empty.
     */
    private List<ZgjsgxSuggestResult> suggestions;// 审批意见

    @Override
    protected Intent finishBack() {
        final Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        // The process type "F" and location "zxsj.start" are fixed here, and formId is sent empty.
        intent.putExtra("processType", "F");
        intent.putExtra("location", "zxsj.start");
        intent.putExtra("formId", "");
        if (extraParams != null) {
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        extraParams = new HashMap<>();
        extraParams.put("projectId", listItem.id);
        // Reads the first entry of firstData.data, so that list needs at least one element when
        // this runs.
        extraParams.put("id", firstData.data.get(0).id);
        extraParams.put("pmInsId",firstData.data.get(0).pmInsId);
        return super.isUploadPending();
    }
    @Override
    public boolean isFabEnabled() {
       return false;
    }
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(ZxsjFirstData item) {
       return null;
    }

    @Override
    protected void readIntent(final Intent intent) {
        position = intent.getIntExtra("pos", 0);
        listItem = intent.getParcelableExtra("ZxsjSJCUKJListData");
        projectName = intent.getStringExtra("projectName");
        processInstId = intent.getStringExtra("processInstId");
        // An empty holder; the form fields are drawn from listItem, not from this object.
        firstData = new ZxsjFirstData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Renders straight from the intent data without waiting for a request.
        onDataLoaded(firstData);
    }

    @Override
    protected void bindData(final ZxsjFirstData item) {
        editUtil = new EditUtil(activity, getLayoutInflater(),
                binding.eighthLinearLayout);// 设置布局
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(projectName);
        binding.selectableTextOne.setText("提示：红色标注为必填项");
        binding.headerDivider.setVisibility(View.GONE);
        // readOnly is never assigned in this class, so it stays false for all eight fields; values
        // come from listItem, not from item.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "审计事项：",
                "matters", listItem.matters, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "审计内容：",
                "content", listItem.content, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "审计目的：",
                "purpose", listItem.purpose, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "审计程序：",
                "program", listItem.program, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "被审计单位：",
                "departmentName", listItem.departmentName, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "样本量：",
                "samplingSize", listItem.samplingSize, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "编制人员：",
                "truename", listItem.truename, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, readOnly, "编制日期：",
                "time", listItem.time, -1);
    }

    @Override
    protected void requestData() {
        // Without a process instance id nothing is fetched, and the form shows no opinions.
        if (!CommonUtils.isStringEmpty(processInstId)) {
            showDefaultLoading();
            HashMap<String, String> kv = new HashMap<>();
            kv.put("processInstId", processInstId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode", "zxsj");
            params.put("kv", kv);
            subscription = ApiClient.getTokenApi()// 审批意见
                    .getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((Result) -> onHistoryLoaded(Result), Error -> handleListError(Error));
        }
    }

    private void onHistoryLoaded(NCResult result) {
        hideLoading();
        if (result != null) {
            // Unchecked cast of the raw data payload; a null result keeps the previous list.
            suggestions = (List<ZgjsgxSuggestResult>) result.data;
        }
        // Renders a second time so that buildSuggestions sees the loaded opinions.
        onDataLoaded(firstData);
    }

    private void handleListError(Throwable error) {
        hideLoading();
        APIException.handleException(activity, error);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(ZxsjFirstData item) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses the stored field in place, so each call flips the order kept in suggestions.
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult suggest : suggestions) {
            BMSuggestModel detailSuggest = new BMSuggestModel();
            detailSuggest.setApprovingDate(suggest.MODIFIEDTIME);
            detailSuggest.setApprovingOpinion(suggest.CONTENT);
            detailSuggest.setApproverName(suggest.PRODUCERNAME);
            // The node name joins department and company with a dash: "A" and "B" give "A-B".
            detailSuggest.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            list.add(detailSuggest);
        }
        return list;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
