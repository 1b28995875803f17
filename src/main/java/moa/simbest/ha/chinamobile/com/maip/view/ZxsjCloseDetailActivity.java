/*
 * Shows the closing detail of an online-audit project and prepares its submission. readIntent
 * stores the launch extras, and requestData then runs one of three RxJava chains. With no
 * activityDefId and a started project, it loads the detail by record id plus the sub-project list
 * and opinion history together. With no activityDefId and an unstarted project, it loads the
 * detail plus the sub-project list only. With an activityDefId, it loads the detail through the
 * workflow task fields, then both lists. Each chain stores the detail, sets hasDetail and calls
 * onDataLoaded; renderDetail draws the header, text fields and sub-project table, and
 * prepareSubmit fills extraParams, which finishBack puts on the intent for ZxsjSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.SjbgSxmxFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjCloseDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZxsjCloseDetailActivity extends NewBaseDetailActivity<ZxsjCloseDetail> {

    /**
     * Starts as the parcelable passed in the intent and is replaced by the server's detail once a
     * fetch step gets non-null data.
     */
    private ZxsjCloseDetail detail;
    /**
     * List position from the launching intent, default 0; isFabEnabled turns the FAB off for odd
     * values, and renderDetail shows it only for 0.
     */
    private int position;
    private String recordId ;
    private String publishNumber ;
    private String interiorId ;
    private String projectName ;
    private String activityDefId ;
    private String processInstId ;
    private String processDefName ;
    private String workItemId;
    private String currentState;
    private String receiptCode;
    private String businessKey;
    private BPSUserInfoBean userInfo ;
    boolean isMyProject ; //是否是我的在线审计问题项目
    /**
     * Filled by the apply methods from the sub-project list call and null until then; renderDetail
     * builds the table only when this is non-null.
     */
    private List<SjbgSxmxFromData> subProjects  ;
    /**
     * Opinion history rows used by buildSuggestModels; they stay null in the not-started branch,
     * which never requests them.
     */
    private List<ZgjsgxSuggestResult> suggestions ;

    /**
     * Chooses the requestData branch when activityDefId is empty: true also fetches opinion
     * history, false fetches only sub-projects.
     */
    boolean projectStarted = false;

    private EditUtil editUtil ;
    /**
     * Set to true only by the fetch steps when the first call returns non-null data; it gates the
     * FAB, all rendered fields, and which projectId finishBack sends.
     */
    boolean hasDetail ;
    /**
     * Reset to false at the start of every renderDetail, so the finishTime branch of prepareSubmit
     * runs only if something sets it true after rendering.
     */
    boolean finishTimeRequired ;

    /**
     * Rebuilt on each prepareSubmit and attached to the submit intent as "mapP" by finishBack when
     * non-null.
     */
    public HashMap<String, Object> extraParams;

    @Override
    protected void readIntent(Intent intent) {
        // When "pos" is missing, position defaults to 0, which renderDetail treats as the case
        // that may show the FAB.
        position = intent.getIntExtra("pos", 0 );
        recordId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        interiorId = intent.getStringExtra("interiorId");
        projectName = intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
        userInfo = intent.getParcelableExtra("user");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        projectStarted = intent.getBooleanExtra("projectisStart", false);
        // The later fetch steps overwrite this value, so it only lasts until the first successful
        // response.
        detail = intent.getParcelableExtra("ZxsjSJBGDetailData");

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean isFabEnabled() {
        // Any odd position, for example 1 or 3, disables the FAB before the detail state is even
        // checked.
        if ( (position%2) != 0 ) return false;
        // A loaded detail on the user's own project also disables it; otherwise the base class
        // decides.
        if ((hasDetail&&isMyProject) )return false;
        return super.isFabEnabled();
    }

    protected void renderDetail(ZxsjCloseDetail detail){
        // The start node gets a tinted FAB; prepareSubmit stops submission for this same node with
        // a message.
        if (!CommonUtils.isStringEmpty(activityDefId)&&"zxsj.start".equals(activityDefId)){
            tintFab();
        }
        finishTimeRequired = false;
        // A fresh EditUtil is built on each render, writing fields into the content layout and
        // actions into the footer layout.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.headerDivider.setVisibility(View.GONE);
        // Nothing but the FAB tint and onDetailReady happens without a loaded detail, so the page
        // stays blank if the first call returned no data.
        if(hasDetail){
            if (!CommonUtils.isStringEmpty(activityDefId)){
                // The FAB is shown only when activityDefId is set and position is 0; every other
                // case hides it.
                if (position == 0){
                    if (position == 0 || position == 2) showFab();
                } else {
                    hideFab();
                }
            }else {
                hideFab();
            }

            binding.selectableTextTwo.setText(this.detail.projectName);
            // Record-based views (no activityDefId) label the header with publishNumber, while
            // task views use projectNumber from the same detail.
            if (CommonUtils.isStringEmpty(activityDefId)){
                binding.selectableTextOne.setText("项目编号：" + this.detail.publishNumber);
            }else {
                binding.selectableTextOne.setText("项目编号：" + this.detail.projectNumber);
            }

            editUtil.addTextField("项目类型：", "projectType", this.detail.projectType, -1, false);
            editUtil.addTextField("报告文号：", "reportNumber", this.detail.reportNumber, -1, false);
            editUtil.addTextField("项目组长：", "projectLeader", this.detail.projectLeader, -1, false);

            editUtil.addTextField("项目整改完成情况：", "projectCoent", this.detail.projectCoent, -1, false);

            editUtil.addSingleTitleRow("审计整改及问责事项明细表", 0);
            // The table is added only once a sub-project list has arrived; an empty list still
            // builds a table with no rows.
            if (subProjects != null){
                View rvDialogView = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
                rvDialogView.setBackgroundResource(R.color.white);
                MySmartTable table = rvDialogView.findViewById(R.id.smart);
                // The second argument of each column is the field name read from each
                // SjbgSxmxFromData row, so it must match a field of that model.
                com.bin.david.form.data.column.Column<String> subProjectNum = new com.bin.david.form.data.column.Column<String>("序号", "subProjectNum");
                com.bin.david.form.data.column.Column<String> subProjectId = new com.bin.david.form.data.column.Column<String>("子项目编号", "subProjectId");
                com.bin.david.form.data.column.Column<String> subProjectName = new com.bin.david.form.data.column.Column<String>("子项目名称", "subProjectName");
                com.bin.david.form.data.column.Column<String> beDepComName = new com.bin.david.form.data.column.Column<String>("被审计单位", "beDepComName");
                com.bin.david.form.data.column.Column<String> CLICK = new com.bin.david.form.data.column.Column<String>("操作", "CLICK");
                com.bin.david.form.data.column.Column[] columns = {subProjectNum, subProjectId, subProjectName, beDepComName, CLICK};
                // The operation column shows each row's CLICK field, so every row is given the
                // same link text before the table data is built.
                for (int i = 0; i < subProjects.size(); i++) {
                    subProjects.get(i).CLICK = "查看";
                }
                com.bin.david.form.data.table.TableData<SjbgSxmxFromData> tableData = new com.bin.david.form.data.table.TableData<>("", subProjects, columns);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object rowData, int col, int row) {
                        // 第5列为操作列，打开子项目明细
                        if (col == 4) {
                            // row indexes subProjects directly, so the click depends on the table
                            // keeping the list's order.
                            Intent intent = new Intent(activity, ZxsjSjbgMxListActivity.class);
                            intent.putExtra("subProjectId", subProjects.get(row).subProjectId);
                            intent.putExtra("isClose",true);
                            startActivity(intent);
                        }
                    }
                });
                table.setTableData(tableData);
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> bDefault = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                        // Zero is returned as the background colour for every cell.
                        return 0;
                    }

                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo column) {
                        // Only columns whose col field equals 8 get the theme colour. Zero is
                        // returned for every other column.
                        if (column.col == 8) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }
                };
                // The table drops its row and column sequence headers and its title, with 40px
                // vertical padding for both cells and column titles.
                table.getConfig().setContentCellBackgroundFormat(bDefault);
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(40);
                table.getConfig().setColumnTitleVerticalPadding(40);
                // The table view is appended to eighthLinearLayout, which is made visible only on
                // this path.
                binding.eighthLinearLayout.setVisibility(View.VISIBLE);
                binding.eighthLinearLayout.addView(rvDialogView);
            }

        }
        // Called whether or not a detail exists, so the base class always gets the current detail
        // field, which can still be the intent's value.
        onDetailReady(this.detail);
    }

    @Override
    protected void requestData() {
        // No activityDefId means the page was opened from a record; a set activityDefId means it
        // was opened from a workflow task.
        if (CommonUtils.isStringEmpty(activityDefId)){
            showLoading();
            if (projectStarted){
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", recordId);
                params.put("source", "MOBILE");
                // The server identifies the caller by the encrypted user id from AppState rather
                // than a plain one.
                params.put("currentUserCode", AppState.getEncryptedUserId());

                // The request body wraps the query under "kv" with appCode "zxsj"; the fetch steps
                // later add more keys to this same map.
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("appCode", "zxsj");
                paramMap.put("kv", params);

                // The detail call runs on an io thread, and the flatMap step also runs off the
                // main thread, so it must not depend on the UI thread; only the final subscriber
                // runs on the main thread.
                subscription = ApiClient.getTokenApi().getCloseDetail("interiorPlan$api$findInteriorPlanSubById", paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap((result) -> {
                            return fetchDetailZip(params, paramMap,result);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> applyZipResult2((ZgjsgxDetailZipResult) result), e -> {
                            showError3((Throwable) e);
                        });
            }else {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("id", recordId);
                params.put("source", "MOBILE");
                params.put("currentUserCode", AppState.getEncryptedUserId());

                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("appCode", "zxsj");
                paramMap.put("kv", params);

                // Same first call as the started branch, but the flatMap asks only for the
                // sub-project list and the result goes to applySubProjects.
                subscription = ApiClient.getTokenApi().getCloseDetail("interiorPlan$api$findInteriorPlanSubById", paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap((result) -> {
                            return fetchSubProjects(params, paramMap,result);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> applySubProjects((NCResult) result), e -> {
                            showError2((Throwable) e);
                        });
            }

        }else {
            showLoading();
            // Task mode identifies the form by workflow keys: location is the activity id, with
            // pmInsId taken from receiptCode and usPmInstenceId from businessKey.
            HashMap<String, Object> mapP = new HashMap<>();
            mapP.put("location", activityDefId);
            mapP.put("processInstId", processInstId);
            mapP.put("processDefName", processDefName);
            mapP.put("workItemId", workItemId);
            mapP.put("currentState", currentState);
            mapP.put("pmInsId", receiptCode);
            mapP.put("usPmInstenceId", businessKey);
            mapP.put("source", "MOBILE");
            mapP.put("currentUserCode", AppState.getEncryptedUserId());

            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("appCode", "zxsj");
            paramMap.put("kv", mapP);

            // Uses the form-detail endpoint instead of the record lookup, and hands results to
            // applyZipResult.
            subscription = ApiClient.getTokenApi().getCloseDetail("publicClose$api$getFormDetail", paramMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap((result) -> {
                        return fetchTaskDetail(mapP, paramMap, result);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> applyZipResult((ZgjsgxDetailZipResult) result), e -> {
                        handleListError((Throwable) e);
                    });
        }

    }

    /**
     * Runs inside flatMap. A non-null detail triggers both list calls in parallel; null data is
     * turned into a single null emission.
     */
    private Observable fetchDetailZip(HashMap<String, Object> params, HashMap<String, Object> paramMap,  NCResult result) {
        hideLoading();
        if (result.data != null) {
            detail = (ZxsjCloseDetail) result.data;
            hasDetail = true;
            // params is the same map stored under "kv" in paramMap, so these puts change the kv
            // sent with the follow-up calls.
            params.put("processInstId", detail.processInstId);
            params.put("projectId", recordId);
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("page", 1);
            params2.put("size", 20);
            params2.put("projectId", recordId);

            // Both follow-up calls share this paramMap, so each receives the kv map and a
            // "paramMap" entry asking for page 1 with 20 rows for this recordId.
            paramMap.put("jsonName", "paramMap");
            paramMap.put("paramMap", params2);

            // zip waits for one response from each call and pairs them, so an error from either
            // call goes to showError3.
            return Observable.zip(
                    ApiClient.getTokenApi().getSxmxFromData("mainChangeAsk$api$getListByProjectId", paramMap),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", paramMap),
                    (result1, result2) -> zipResults2(result1, result2));
        } else {
            // Observable.just(null) emits a single null, which reaches applyZipResult2 and shows
            // the "暂无数据" empty state.
            return Observable.just(null);
        }

    }

    /**
     * A null response on either side gives a null field in the pair rather than an exception.
     */
    private static ZgjsgxDetailZipResult zipResults2(NCResult result, NCResult result1) {
        return new ZgjsgxDetailZipResult(result != null ? result.data : null,
                result1 != null ? result1.data : null);
    }

    /**
     * A null argument means the detail call had no data; non-null lists overwrite the stored ones,
     * and null lists leave the old values in place.
     */
    private void applyZipResult2(ZgjsgxDetailZipResult zgjsgxDetailZipResult) {
        hideLoading();
        if (zgjsgxDetailZipResult != null ) {
            if (zgjsgxDetailZipResult.detail != null){
                subProjects = (List<SjbgSxmxFromData>) zgjsgxDetailZipResult.detail;
            }
            if (zgjsgxDetailZipResult.suggs != null){
                suggestions = (List<ZgjsgxSuggestResult>) zgjsgxDetailZipResult.suggs;
            }
            onDataLoaded(this.detail);
        } else {
            showEmptyState(true, "暂无数据");
        }
    }

    private void showError3(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Like fetchDetailZip but issues only the sub-project list call, so suggestions stay unset on
     * this path.
     */
    private Observable fetchSubProjects(HashMap<String, Object> params, HashMap<String, Object> paramMap, NCResult result) {
        hideLoading();
        if (result.data != null) {
            detail = (ZxsjCloseDetail) result.data;
            hasDetail = true;
            params.put("projectId", recordId);
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("page", 1);
            params2.put("size", 20);
            params2.put("projectId", recordId);

            paramMap.put("jsonName", "paramMap");
            paramMap.put("paramMap", params2);

            // Returned directly, so applySubProjects receives this call's NCResult, or null from
            // the else branch.
            return ApiClient.getTokenApi().getSxmxFromData("mainChangeAsk$api$getListByProjectId", paramMap);
        } else {
            return Observable.just(null);
        }
    }

    /**
     * A null result, from missing detail data, shows the empty state; otherwise the list, if
     * present, is stored and the detail is handed on.
     */
    private void applySubProjects(NCResult result) {
        hideLoading();
        if (result != null ) {
            if (result.data != null){
                subProjects = (List<SjbgSxmxFromData>) result.data;
            }
            onDataLoaded(this.detail);
        } else {
            showEmptyState(true, "暂无数据");
        }
    }

    private void showError2(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Task-mode counterpart of fetchDetailZip: the list calls are keyed by the detail's own
     * projectId instead of recordId.
     */
    private Observable fetchTaskDetail(HashMap<String, Object> mapP, HashMap<String, Object> paramMap, NCResult result){
        hideLoading();
        if( result.data != null){
            hasDetail = true;
            detail = (ZxsjCloseDetail) result.data;
            mapP.put("projectId", detail.projectId);
            // workFlag "task" is added to the shared kv map, so both follow-up calls carry it.
            mapP.put("workFlag", "task");
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("page", 1);
            params2.put("size", 20);
            params2.put("projectId", detail.projectId);

            paramMap.put("jsonName", "paramMap");
            paramMap.put("paramMap", params2);

            return Observable.zip(
                    ApiClient.getTokenApi().getSxmxFromData("mainChangeAsk$api$getListByProjectId", paramMap),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", paramMap),
                    (result1, result2) -> zipResults(result1, result2));
        } else {
            return Observable.just(null);
        }
    }

    private static ZgjsgxDetailZipResult zipResults(NCResult result, NCResult result1) {
        return new ZgjsgxDetailZipResult(result != null ? result.data : null,
                result1 != null ? result1.data : null);
    }

    /**
     * A null detail result emits null from fetchTaskDetail, and that null argument is turned into
     * the empty state here.
     */
    private void applyZipResult(ZgjsgxDetailZipResult zgjsgxDetailZipResult) {
        hideLoading();
        if (zgjsgxDetailZipResult == null) {
            showEmptyState(true, "暂无数据");
            return;
        }
        List<ZgjsgxSuggestResult> suggs = (List<ZgjsgxSuggestResult>) zgjsgxDetailZipResult.suggs;
        // Only non-null lists replace the stored fields, matching applyZipResult2.
        if (zgjsgxDetailZipResult.detail != null){
            subProjects = (List<SjbgSxmxFromData>) zgjsgxDetailZipResult.detail;
        }
        if (suggs != null){
            suggestions = suggs;
        }
        onDataLoaded(this.detail);
    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    protected List<BMSuggestModel> buildSuggestModels(ZxsjCloseDetail model) {
        // Returns null instead of an empty list when there is no opinion history.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the stored list in place, so the models come out in the opposite order to the
        // server response, and the field keeps that reversed order.
        Collections.reverse(suggestions);

        for (ZgjsgxSuggestResult opiniondetail : this.suggestions) {
            BMSuggestModel m = new BMSuggestModel();
            m.setApprovingDate(opiniondetail.MODIFIEDTIME);
            m.setApprovingOpinion(opiniondetail.CONTENT);
            m.setApproverName(opiniondetail.PRODUCERNAME);
            // The node name is built as department and company joined by "-", for example
            // "Audit-Branch".
            m.setCurrentNodeName(opiniondetail.DEPARTMENTNAME+"-"+opiniondetail.COMPANYNAME);
            models.add(m);
        }
        return models;
    }

    @Override
    public void onDetailReady(ZxsjCloseDetail detail) {
        super.onDetailReady(detail);
    }

    /**
     * Shows the message in footerTextTwo and hides scrollContainer when empty; false reverses both
     * visibilities.
     */
    private void showEmptyState(boolean empty, String message) {
        binding.footerTextTwo.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.scrollContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            binding.footerTextTwo.setText(message);
        }
    }

    @Override
    public boolean isExtraEnabled() {
        return false;
    }

    protected List<BMDetailAttatchModel> buildAttachments(ZxsjCloseDetail model) {
        // This page has no attachments, so it always returns null.
        return null;
    }

    @Override
    protected Intent finishBack() {
        // processType "X" marks this submission as the close flow, matching the "X" put into
        // extraParams by prepareSubmit.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "X");
        // Record-based pages have no activity id, so they submit as the "zxsj.start" node.
        if (CommonUtils.isStringEmpty(activityDefId)){
            intent.putExtra("location", "zxsj.start");
        }else {
            intent.putExtra("location", activityDefId);
        }
        // Reads detail.id without a null check, so detail has to be set, from the intent or a
        // fetch, before this runs.
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        // A loaded detail supplies interiorId; otherwise the interiorId from the launching intent
        // is used.
        if (hasDetail) {
            intent.putExtra("projectId", detail.interiorId);
        } else {
            intent.putExtra("projectId", interiorId);
        }
        if (extraParams != null){
            intent.putExtra("mapP",extraParams);
        }
        return intent;
    }

    @Override
    public boolean prepareSubmit() {
        // For the start node the user is told to handle the item on the PC client, and true is
        // returned without reaching super.prepareSubmit.
        if (!CommonUtils.isStringEmpty(activityDefId)&&"zxsj.start".equals(activityDefId)){
            activity.showMessage("该工单请至PC端上办理");
            return true;
        }
        // A new map on each call, so keys from an earlier attempt never carry over.
        extraParams = new HashMap<>();

        if (finishTimeRequired){
            // A null map from collectValuesStrict ends the method with true before the base submit
            // runs.
            HashMap<String, String> map = editUtil.collectValuesStrict("finishTime");
            if (map == null) return true;
            extraParams.putAll(map);
            // Own projects send the current user's company and department from the intent's user
            // bean, with blank id and pmInsId; this dereferences userInfo.
            if (isMyProject){
                extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
                extraParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
                extraParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                extraParams.put("departmentName", userInfo.belongDepartmentName);
                extraParams.put("truename", userInfo.truename);
                extraParams.put("company", userInfo.belongCompanyName);
                extraParams.put("username", userInfo.username);

                extraParams.put("projectId", recordId);
                extraParams.put("id", "");
                extraParams.put("processType", "X");
                extraParams.put("pmInsId", "");
            }else {
                // Other projects send the loaded form id and receiptCode as pmInsId.
                extraParams.put("id", detail.id);
                extraParams.put("processType", "X");
                extraParams.put("pmInsId", receiptCode);
            }
        }else {
            // The default path always identifies the form by detail.id and receiptCode.
            extraParams.put("id", detail.id);
            extraParams.put("processType", "X");
            extraParams.put("pmInsId", receiptCode);
        }
        return super.prepareSubmit();
    }

}
