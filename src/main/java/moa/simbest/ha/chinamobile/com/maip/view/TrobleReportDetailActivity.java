/*
 * Shows the detail of a trouble-report work item through the hooks of NewBaseDetailActivity.
 * readIntent stores the process identifiers and derives workFlag from the parity of "pos".
 * requestData then runs the detail, suggestion and process-record requests together through
 * Observable.zip. Process records with an empty nextactivity are added to the shared suggestions
 * field as placeholder approval entries, so that field must be filled before showSuggestions reads
 * it. The detail goes to onDataLoaded, and the overridden hooks render the read-only form, one
 * attachment row and up to three suggestion lists. finishBack passes detailParam and the report's
 * pmInsId on to TroubleReportSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCProcessResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.TroubleReportResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class TrobleReportDetailActivity extends NewBaseDetailActivity<Object> {
    private String processInstId;
    private String workItemId;
    private int position;
    private String location;
    /**
     * Built in requestData, given the form id once the detail arrives, and then passed on by
     * finishBack.
     */
    private NCDetailParam detailParam;
    private String notificationId;
    private String processDefName;
    /**
     * Assigned by the zip subscriber and read by showSuggestionViews; while it is null the
     * suggestion section stays hidden.
     */
    private NCSuggResult suggestions;

    /**
     * Either "join" or "task", set in readIntent and sent with the detail request.
     */
    private String workFlag;

    @Override
    protected void showDetail(Object data) {
        // The cast requires the base class to hold a TroubleReportResult; any other type throws
        // ClassCastException.
        TroubleReportResult mTroubleReport = (TroubleReportResult) data;
        fillFormFields(mTroubleReport);
    }

    @Override
    protected List getSuggestions(Object data) {
        TroubleReportResult troubleReportResult = (TroubleReportResult) data;
        // buildSuggestionList returns null in this class, and the suggestions are drawn by
        // showSuggestions instead.
        return buildSuggestionList(troubleReportResult);
    }

    @Override
    protected List getAttachments(Object data) {
        return buildAttachmentList((TroubleReportResult) data);
    }

    /**
     * 直接显示意见内容，不需要展开折叠
     */
    @Override
    public boolean isSuggestDirect() {
        return true;
    }

    @Override
    public void showSuggestions(Object data) {
        showSuggestionViews((TroubleReportResult) data);
    }

    @Override
    protected Intent finishBack() {
        // getData() is cast to TroubleReportResult, so this needs the detail to have been loaded.
        return new Intent(activity, TroubleReportSubmitActivity.class)
                .putExtra("param", detailParam)
                .putExtra("pmInsId", ((TroubleReportResult) getData()).pmInsId);
    }

    @Override
    protected void readIntent(Intent intent) {
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // An odd position marks a countersign item: pos 3 gives "join", while pos 0 (also the
        // default when the extra is absent) gives "task".
        workFlag = position % 2 != 0 ? "join" : "task";
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) { // 会签单不开放处理
            return false;
        }
        // Even positions defer to the base class rule.
        return super.isFabEnabled();
    }

    protected List<BMSuggestModel> buildSuggestionList(TroubleReportResult troubleReportResult) {
        return null;
    }


    @Override
    protected void requestData() {
        // Created before the requests so the subscriber can set the form id on it.
        detailParam = new NCDetailParam(processInstId, workItemId, location, processDefName, workFlag, notificationId);
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        // Only location is replaced with "" when null. The other values go into the request
        // exactly as read from the intent, nulls included.
        kv.put("location", location == null ? "" : location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);

        // The second body carries only processInstId and the caller fields, and the same map is
        // sent to both the suggestion and the process-record endpoints.
        HashMap<String, Object> map2 = new HashMap<>();
        HashMap<String, String> kv2 = new HashMap<>();
        kv2.put("processInstId", processInstId);
        kv2.put("source", "MOBILE");
        kv2.put("currentUserCode", AppState.getEncryptedUserId());
        map2.put("kv", kv2);

        // zip emits only after all three responses arrive. An error from any one of them goes to
        // the error action and handleError, and no partial result is shown.
        subscription = Observable
                .zip(
                        ApiClient.getTokenApi().getTroubleReportDetail(map),
                        ApiClient.getTokenApi().getNCSugg(map2),
                        ApiClient.getTokenApi().getNCPh(map2),
                        new Func3<NCResult<TroubleReportResult>, NCResult<NCSuggResult>, NCResult<NCProcessResult>, NCDetailZipResult3<TroubleReportResult, NCSuggResult, NCProcessResult>>() {
                            @Override
                            public NCDetailZipResult3<TroubleReportResult, NCSuggResult, NCProcessResult> call(NCResult<TroubleReportResult> troubleReportResultNCResult, NCResult<NCSuggResult> ncSuggResultNCResult, NCResult<NCProcessResult> ncProcessResultNCResult) {
                                // Only the data payload of each NCResult is kept; no other
                                // NCResult field is looked at.
                                return new NCDetailZipResult3<>(troubleReportResultNCResult.data, ncSuggResultNCResult.data, ncProcessResultNCResult.data);
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult3<TroubleReportResult, NCSuggResult, NCProcessResult>>() {
                    @Override
                    public void call(NCDetailZipResult3<TroubleReportResult, NCSuggResult, NCProcessResult> result) {
                        // suggestions is assigned before the null check on result, and the loop
                        // below adds to suggestions.approval only when the suggestion payload is
                        // present.
                        suggestions = result.suggs;
                        if (result != null && suggestions != null && result.records != null && result.records.approval != null) {
                            // For example, three approval records where only the second has an
                            // empty nextactivity add one placeholder bean to the end of
                            // suggestions.approval. That bean is shown first once bindSuggestList
                            // reverses the list.
                            for (int i = 0; i < result.records.approval.size(); i++) {
                                if (TextUtils.isEmpty(result.records.approval.get(i).nextactivity)) {
                                    NCSuggResult.NCSuggBean ncSuggBean = new NCSuggResult.NCSuggBean();
                                    // Marker value that bindSuggestList checks to give the entry
                                    // status "1".
                                    ncSuggBean.CONTENT = "nextactivityNull";
                                    ncSuggBean.DEPARTMENTNAME = result.records.approval.get(i).departmentName;
                                    ncSuggBean.content = "";
                                    ncSuggBean.modifiedTime = "";
                                    ncSuggBean.PRODUCERNAME = result.records.approval.get(i).partiName;
                                    ncSuggBean.ORGNAME = result.records.approval.get(i).orgName;
                                    // Creates the list when the suggestion payload has no approval
                                    // list, so that the placeholder can still be added.
                                    if (suggestions.approval == null) {
                                        suggestions.approval = new ArrayList<>();
                                    }
                                    suggestions.approval.add(ncSuggBean);
                                }
                            }
                        }

                        // A missing detail becomes a 500 APIException through handleError instead
                        // of being rendered.
                        if (result.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                        } else {
                            // The form id is set before onDataLoaded, so detailParam already
                            // carries it by the time finishBack can use it.
                            detailParam.setFormId(result.detail.id);
                            onDataLoaded(result.detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }
                });

    }

    protected void fillFormFields(TroubleReportResult mTroubleReport) {
        // A missing title is replaced in the model itself: approver "A", major "B" and level "C"
        // give "A-B-C". buildAttachmentList later reads this rewritten title.
        if (TextUtils.isEmpty(mTroubleReport.troubleReportTitle)) { // 防空校验
            mTroubleReport.troubleReportTitle = mTroubleReport.approver + "-" + mTroubleReport.troubleMajor + "-" + mTroubleReport.troubleLevel;
        }
        binding.selectableTextTwo.setText(mTroubleReport.troubleReportTitle);

        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        InfoViewBuilder mBuilder = new InfoViewBuilder(activity, getLayoutInflater(),
                getContentLayout(), getFooterLayout());

        // Rows are appended to the content layout in the order of the calls below.
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.addReadOnlyRow("故障编号：", "workID", mTroubleReport.workID);
        editUtil.addReadOnlyRow("故障标题：", "troubleReportTitle", mTroubleReport.troubleReportTitle);
        editUtil.addReadOnlyRow("故障报告编制人：", "troublePerson", mTroubleReport.troublePerson);
        editUtil.addReadOnlyRow("故障报告编制部门：", "troubleDepartment", mTroubleReport.troubleDepartment);
        editUtil.addReadOnlyRow("故障报告上传时间：", "troubleUploadTime", mTroubleReport.troubleUploadTime);
        editUtil.addConditionalField("故障所属专业：", "troubleMajor", mTroubleReport.troubleMajor, false);
        editUtil.addConditionalField("故障相关专业：", "relationMajor", mTroubleReport.relationMajor, false);
        editUtil.addConditionalField("故障级别：", "troubleLevel", mTroubleReport.troubleLevel, false);
        editUtil.addConditionalField("故障开始时间：", "troubleStartTime", mTroubleReport.troubleStartTime, false);
        editUtil.addConditionalField("业务恢复时间：", "businessBackTime", mTroubleReport.businessBackTime, false);
        editUtil.addConditionalField("故障恢复时间：", "troubleBackTime", mTroubleReport.troubleBackTime, false);
        editUtil.addConditionalField("故障类型：", "troubleType", mTroubleReport.troubleType, false);
        editUtil.addConditionalField("审批人：", "approver", mTroubleReport.approver, false);
        editUtil.addConditionalField("审批人部门：", "approverDepartment", mTroubleReport.approverDepartment, false);
        editUtil.addConditionalField("审批人联系电话：", "approverPhone", mTroubleReport.approverPhone, false);
        editUtil.addConditionalField("审批人职务：", "approverDuties", mTroubleReport.approverDuties, false);
        editUtil.addConditionalField("故障报告：", "troubleReportTitle", mTroubleReport.troubleReportTitle, false);
    }

    public void showSuggestionViews(TroubleReportResult result) {
        // Clearing first keeps repeated calls from stacking copies of the section.
        binding.fifthLinearLayout.removeAllViews();
        if (suggestions == null) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        List<NCSuggResult.NCSuggBean> approval = suggestions.approval;
        List<NCSuggResult.NCSuggBean> copy = suggestions.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggestions.checkup;
        // The whole section is hidden only when all three lists are null or empty.
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        } else {
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);
            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
        }
        View mNCSuggView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout ll_sugg1 = mNCSuggView.findViewById(R.id.layout_sugg1);
        NoScrollListview lv_sugg1 = mNCSuggView.findViewById(R.id.list_suggest1);
        LinearLayout ll_sugg2 = mNCSuggView.findViewById(R.id.layout_sugg2);
        NoScrollListview lv_sugg2 = mNCSuggView.findViewById(R.id.list_suggest2);
        LinearLayout ll_sugg3 = mNCSuggView.findViewById(R.id.layout_sugg3);
        NoScrollListview lv_sugg3 = mNCSuggView.findViewById(R.id.list_suggest3);
        // Each list gets its own block, and an empty list hides only its own block.
        if (CommonUtils.isListEmpty(approval)) {
            ll_sugg1.setVisibility(View.GONE);
        } else {
            bindSuggestList(lv_sugg1, approval, false);
        }
        if (CommonUtils.isListEmpty(copy)) {
            ll_sugg2.setVisibility(View.GONE);
        } else {
            // Only the copy list is mapped with isCopy true, which uses its lowercase fields and
            // recipientName.
            bindSuggestList(lv_sugg2, copy, true);
        }
        if (CommonUtils.isListEmpty(checkup)) {
            ll_sugg3.setVisibility(View.GONE);
        } else {
            bindSuggestList(lv_sugg3, checkup, false);
        }
        binding.fifthLinearLayout.addView(mNCSuggView);
        // Posted so the scroll to the top happens after the newly added views have been laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });

    }

    /**
     * Copy entries take modifiedTime, content and recipientName. All other entries take
     * MODIFIEDTIME, CONTENT and PRODUCERNAME, a node name "DEPARTMENTNAME-ORGNAME", and status "1"
     * for placeholder beans or "2" otherwise. The adapter receives !isCopy.
     */
    private void bindSuggestList(NoScrollListview listView, List<NCSuggResult.NCSuggBean> list, boolean isCopy) {
        List<BMSuggestModel> bmSuggestModelList = new ArrayList<>();

        for (NCSuggResult.NCSuggBean bean : list) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isCopy ? bean.modifiedTime : bean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? bean.content : bean.CONTENT);
            if (isCopy) {
                model.setApproverName(bean.recipientName);
            } else {
                if ("nextactivityNull".equals(bean.CONTENT)) {
                    model.setCurStatus("1");// 无下一环节的记录
                } else {
                    model.setCurStatus("2");
                }
                model.setApproverName(bean.PRODUCERNAME);
                model.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);

            }
            bmSuggestModelList.add(model);
        }
        // Reverses the server order, so [a, b, c] is shown as [c, b, a].
        Collections.reverse(bmSuggestModelList);
        listView.setAdapter(new BmSuggestAdapter(activity, bmSuggestModelList, !isCopy));
    }

    /**
     * Always returns exactly one attachment, even when troubleReportFile is empty, and also sets
     * the section header text.
     */
    protected List<BMDetailAttatchModel> buildAttachmentList(TroubleReportResult troubleReportResult) {
        binding.headerText.setText("故障报告");
        List<BMDetailAttatchModel> list = new ArrayList<>();
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setDownPath(troubleReportResult.troubleReportFile);
        // Titles that already contain a dot are kept unchanged, and the extension is taken from
        // the file only when the file path has a dot.
        if (!TextUtils.isEmpty(troubleReportResult.troubleReportTitle) && !troubleReportResult.troubleReportTitle.contains(".")) {
            if (!TextUtils.isEmpty(troubleReportResult.troubleReportFile) && troubleReportResult.troubleReportFile.contains(".")) {
                // The text from the last dot onward is lowercased and appended, so title "Report"
                // with file "x/R.PDF" becomes "Report.pdf".
                String resouregFileName = troubleReportResult.troubleReportFile.substring(troubleReportResult.troubleReportFile.lastIndexOf("."));
                resouregFileName = resouregFileName.toLowerCase();
                troubleReportResult.troubleReportTitle = troubleReportResult.troubleReportTitle + resouregFileName;
            }
        }
        // A null or empty title shows as "".
        model.setShowName(TextUtils.isEmpty(troubleReportResult.troubleReportTitle) ? "" : troubleReportResult.troubleReportTitle);
        list.add(model);
        return list;

    }

}
