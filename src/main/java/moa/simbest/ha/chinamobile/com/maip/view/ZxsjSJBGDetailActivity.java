/*
 * Shows a read-only detail screen for an audit report record and, for some workflow steps, lets
 * that step be submitted. parseIntent reads the launch extras, then loadData takes one of two
 * request chains. With no activityDefId it queries the report using the "id" extra as projectId.
 * Otherwise it first resolves a projectId from receiptCode and then runs the same query. Both
 * chains store the first returned record in detailData, set dataLoaded, fetch a sub-project list
 * and an opinion history in parallel, zip them into subProjectList and suggestions, and pass
 * detailData to onDataLoaded. Attachments are drawn by showAttachments, and onSubmitClicked fills
 * extraParams before the base submit flow, which getSubmitIntent forwards to ZxsjSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.SjbgSxmxFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJBGDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Detail activity whose base detail model is ZxsjSJBGDetailData.DataDTO; it always reports
 * view-only and never draft mode.
 */
public class ZxsjSJBGDetailActivity extends NewBaseDetailActivity<ZxsjSJBGDetailData.DataDTO> {

    private BPSUserInfoBean user;
    /**
     * An empty activityDefId means the record was not opened from a to-do. It selects the loading
     * chain, and the values "zxsj.start" and "zxsj.crew" hide the bottom buttons and block
     * submission.
     */
    private String activityDefId, currentState;
    private String processInstId, workItemId, processDefName, receiptCode, businessKey;
    /**
     * Null until onSubmitClicked builds it; getSubmitIntent adds it as "mapP" only when it is
     * non-null.
     */
    public HashMap<String, Object> extraParams;
    private String projectName;
    /**
     * Comes from the "pos" extra and defaults to 0. canSubmit rejects odd values, and
     * initDetailView shows the bottom buttons only for 0.
     */
    private int pos;
    /**
     * The "id" extra, sent as projectId in the direct (no activityDefId) query.
     */
    private String recordId;
    private String publishNumber;
    /**
     * Fallback projectId for the submit intent when no record has been loaded.
     */
    private String interiorId;
    /**
     * Starts as the "ZxsjSJBGDetailData" parcelable extra and is replaced by the first server
     * record once either loading chain succeeds.
     */
    private ZxsjSJBGDetailData.DataDTO detailData;

    @Override
    protected void initDetailView(ZxsjSJBGDetailData.DataDTO detail) {
        // The start and crew steps cannot be processed here, so their buttons are hidden.
        // onSubmitClicked also stops these steps with an explanatory message.
        if (!CommonUtils.isStringEmpty(activityDefId)) {
            if ("zxsj.start".equals(activityDefId)) {
                hideBottomButtons();
            }
            if ("zxsj.crew".equals(activityDefId)) {
                hideBottomButtons();
            }
        }
        // Forcing editable off makes showAttachments hide the add icon and skip the long-press
        // delete listener.
        editable = false;

        // EditUtil adds the labelled rows below into the content layout and uses the footer layout
        // passed here.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);

        binding.fourteenthLinearLayout.setVisibility(View.GONE);

        // Until a record has loaded, only the attachment section is built, and it uses empty
        // lists. The fields and the table are skipped.
        if (dataLoaded) {
            // Buttons are shown only when the screen was opened from a to-do and pos is 0. Any
            // other pos, or no activityDefId, hides them. This branch can show the buttons again
            // after the start or crew check above hid them.
            if (!CommonUtils.isStringEmpty(activityDefId)) {
                if (pos == 0) {
                    if (pos == 0 || pos == 2) {
                        showBottomButtons();
                    }
                } else {
                    hideBottomButtons();
                }
            } else {
                hideBottomButtons();
            }
            binding.selectableTextTwo.setText(detailData.projectName);
            binding.selectableTextOne.setText("项目编号：" + detailData.projectNumber);

            // Fixed-order read-only rows, each reading a string field of detailData with the same
            // -1 and false arguments.
            editUtil.addTextField("报告标题：", "reportTitle", detailData.reportTitle, -1, false);
            editUtil.addTextField("报告文号：", "reportNumber", detailData.reportNumber, -1, false);
            editUtil.addTextField("被审计单位：", "beDepartmentName", detailData.beDepartmentName, -1, false);
            editUtil.addTextField("报告出具日期：", "reportTime", detailData.reportTime, -1, false);
            editUtil.addTextField("编制人员：", "truename", detailData.truename, -1, false);
            editUtil.addTextField("编制日期：", "createdTime", detailData.createdTime, -1, false);
            editUtil.addTextField("人天数：", "manDay", detailData.manDay, -1, false);
            editUtil.addTextField("自有人员人天数：", "haveManDay", detailData.haveManDay, -1, false);
            editUtil.addTextField("事务所人天数：", "officeManDay", detailData.officeManDay, -1, false);
            editUtil.addTextField("账外账金额：", "bookAmount", detailData.bookAmount, -1, false);
            editUtil.addTextField("小金库金额：", "smallVault", detailData.smallVault, -1, false);
            editUtil.addTextField("直接损失浪费金额：", "wastedAmount", detailData.wastedAmount, -1, false);
            editUtil.addTextField("管理不规范金额：", "irregularAmount", detailData.irregularAmount, -1, false);
            editUtil.addTextField("会计信息处理不当金额：", "mishandlingAmount", detailData.mishandlingAmount, -1, false);
            editUtil.addTextField("可能造成损失的风险金额：", "amountAtRisk", detailData.amountAtRisk, -1, false);
            editUtil.addTextField("审计覆盖业务流程：", "coverProcess", detailData.coverProcess, -1, false);

            editUtil.addSingleTitleRow("审计整改及问责事项明细表", 0);

            // Null when the zipped sub-project part was null, or before any load finished; in that
            // case no table is added.
            if (subProjectList != null) {
                View customView = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
                customView.setBackgroundResource(R.color.white);
                MySmartTable<SjbgSxmxFromData> table = customView.findViewById(R.id.smart);

                // Each column pairs a header with a SjbgSxmxFromData field name, and the table
                // library reads that field for the cell. The fifth column reads CLICK.
                com.bin.david.form.data.column.Column<String> num = new com.bin.david.form.data.column.Column<>("序号", "subProjectNum");
                com.bin.david.form.data.column.Column<String> subCode = new com.bin.david.form.data.column.Column<>("子项目编号", "subProjectId");
                com.bin.david.form.data.column.Column<String> subName = new com.bin.david.form.data.column.Column<>("子项目名称", "subProjectName");
                com.bin.david.form.data.column.Column<String> beDepComName = new com.bin.david.form.data.column.Column<>("被审计单位", "beDepComName");
                com.bin.david.form.data.column.Column<String> captainName = new com.bin.david.form.data.column.Column<>("操作", "CLICK");
                com.bin.david.form.data.column.Column<?>[] columns = {num, subCode, subName, beDepComName, captainName};

                // Writes the "查看" label into every row's CLICK field so the action column (index
                // 4) has text to show and tap.
                for (int i = 0; i < subProjectList.size(); i++) {
                    subProjectList.get(i).CLICK = "查看";
                }

                com.bin.david.form.data.table.TableData<SjbgSxmxFromData> tableData =
                        new com.bin.david.form.data.table.TableData<>("", subProjectList, columns);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                        // col is the index in the columns array, so 4 is the CLICK column. row
                        // indexes subProjectList directly, because the table is built from that
                        // list. For example, tapping row 2 opens ZxsjSjbgMxListActivity with the
                        // third item's subProjectId and isSJDG true.
                        switch (col) {
                            case 4:
                                //点击查看相关子项目信息
                                Intent intent = new Intent(activity, ZxsjSjbgMxListActivity.class);
                                intent.putExtra("subProjectId", subProjectList.get(row).subProjectId);
                                intent.putExtra("isSJDG", true);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                table.setTableData(tableData);
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> cellStyle =
                        new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                        // Only the action column gets the theme primary colour; every other cell
                        // returns 0 here and in getBackGroundColor.
                        if (cellInfo.col == 4) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                        return 0;
                    }
                };
                table.getConfig().setContentCellBackgroundFormat(cellStyle);
                // Hides the row and column sequence headers and the table title, and sets 40
                // vertical padding on both content cells and column titles.
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(40);
                table.getConfig().setColumnTitleVerticalPadding(40);

                // The table is added into eighthLinearLayout, which is made visible first.
                binding.eighthLinearLayout.setVisibility(View.VISIBLE);
                binding.eighthLinearLayout.addView(customView);
            }
        }

        // Runs whether or not data loaded; showAttachments reads the file lists only once
        // dataLoaded is true.
        showAttachments(detailData);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Missing string extras become null, pos defaults to 0 and isMyProject defaults to false.
        pos = intent.getIntExtra("pos", 0);
        recordId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        interiorId = intent.getStringExtra("interiorId");
        projectName = intent.getStringExtra("projectName");//项目名称

        activityDefId = intent.getStringExtra("activityDefId");//流程节点英文名
        processInstId = intent.getStringExtra("processInstId");//流程实例id
        processDefName = intent.getStringExtra("processDefName");//流程节点中文名
        workItemId = intent.getStringExtra("workItemId");//待办id
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");//事件id,唯一
        businessKey = intent.getStringExtra("businessKey");//业务主键

        user = intent.getParcelableExtra("user");//当前用户的基本信息
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        // Can be null if the extra is absent. A successful load overwrites it in loadProjectExtras
        // or loadTodoExtras.
        detailData = intent.getParcelableExtra("ZxsjSJBGDetailData");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean isViewOnly() {
        return true;
    }

    @Override
    public boolean canSubmit() {
        // Odd pos values, such as 1 or 3, never allow submission. pos 2 passes this check, but
        // initDetailView still hides its buttons.
        if (pos % 2 != 0) {
            return false;
        }
        //如果已经加载过数据了，并且这个项目是我的项目，也不能提交，也不能编辑
        if (dataLoaded && isMyProject) {
            return false;
        }
        // Once the record has loaded and it is the user's own project, submission is refused;
        // every other case defers to the base rule.
        return super.canSubmit();
    }

    @Override
    public boolean isDraftMode() {
        return false;
    }

    @Override
    protected Intent getSubmitIntent() {
        // Every submission uses processType "J". location falls back to "zxsj.start" when
        // activityDefId is empty.
        Intent i = new Intent(activity, ZxsjSubmitActivity.class);
        i.putExtra("processType", "J");

        //节点为空取zxsj.start,否则取activityDefId
        if (CommonUtils.isStringEmpty(activityDefId)) {
            i.putExtra("location", "zxsj.start");
        } else {
            i.putExtra("location", activityDefId);
        }

        // Reads detailData.id before the dataLoaded check, so detailData must be non-null here,
        // either from the intent extra or from a load.
        i.putExtra("formId", detailData.id);
        i.putExtra("processInstId", processInstId);
        i.putExtra("workItemId", workItemId);//待办id
        i.putExtra("publishNumber", publishNumber);
        i.putExtra("processDefName", processDefName);
        // Uses the loaded record's projectId when one is available; otherwise uses the interiorId
        // passed by the list screen.
        if (dataLoaded) {
            i.putExtra("projectId", detailData.projectId);
        } else {
            //未加载到数据时，用list传过来的projectId兜底。
            i.putExtra("projectId", interiorId);
        }
        // extraParams is non-null only after onSubmitClicked has run at least once.
        if (extraParams != null) {
            i.putExtra("mapP", extraParams);
        }
        return i;
    }

    @Override
    public boolean onSubmitClicked() {
        // For the start and crew steps this shows a message and returns true without calling the
        // base implementation, so the base submit flow is not reached.
        if (!CommonUtils.isStringEmpty(activityDefId)) {
            if ("zxsj.start".equals(activityDefId)) {
                activity.showMessage("该工单请至PC端上办理");
                return true;
            }
            if ("zxsj.crew".equals(activityDefId)) {
                activity.showMessage("该环节审计确认单不支持流转，请前往“我的项目”修改对应的审计底稿。");
                return true;
            }
        }
        // Rebuilt on every click so values from an earlier click do not carry over. It is filled
        // before the base handler so that getSubmitIntent, if called from there, can forward it as
        // "mapP".
        extraParams = new HashMap<>();
        extraParams.put("projectId", detailData.projectId);
        extraParams.put("id", detailData.id);
        extraParams.put("processType", "J");
        extraParams.put("pmInsId", receiptCode);
        return super.onSubmitClicked();
    }

    /**
     * Set only from a zipped load result; a null part in that result leaves the previous value in
     * place.
     */
    private List<SjbgSxmxFromData> subProjectList;

    @Override
    protected List<BMDetailAttatchModel> getAttachList(ZxsjSJBGDetailData.DataDTO detail) {
        // Returns null because the attachment lists are drawn by showAttachments instead.
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestList(ZxsjSJBGDetailData.DataDTO detail) {
        // Null or empty suggestions give null rather than an empty list.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        } else {
            List<BMSuggestModel> result = new ArrayList<>();
            // Reverses the shared suggestions list itself, not a copy. For example, [a, b, c]
            // becomes [c, b, a], and the models are built in that order.
            Collections.reverse(suggestions);
            for (ZgjsgxSuggestResult zs : suggestions) {
                BMSuggestModel b = new BMSuggestModel();

                b.setApprovingDate(zs.MODIFIEDTIME);
                b.setApprovingOpinion(zs.CONTENT);
                b.setApproverName(zs.PRODUCERNAME);
                // Node name is the department and company joined by a hyphen, for example "DeptA"
                // and "CoB" give "DeptA-CoB". A null part is concatenated as the text "null".
                b.setCurrentNodeName(zs.DEPARTMENTNAME + "-" + zs.COMPANYNAME);
                result.add(b);
            }
            return result;
        }

    }

    @Override
    protected void loadData() {
        //节点为空时，直接按projectId查询详情
        if (CommonUtils.isStringEmpty(activityDefId)) {
            // Direct path: the "id" extra is used as projectId, with no pmInsId lookup.
            showLoading();
            final HashMap<String, String> kv = new HashMap<>();
            kv.put("projectId", recordId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());

            final HashMap<String, Object> request = new HashMap<>();
            request.put("appCode", "zxsj");
            request.put("kv", kv);
            // The method name is built as "report$api$findAllByProjectId". The flatMap runs on an
            // io thread and returns the zipped follow-up requests, and the final result is
            // delivered on the main thread. An error from any stage ends in onProjectDetailError.
            subscription = ApiClient.getTokenApi().getZXSJSJBGDetail("report" + "$api$" + "findAllByProjectId", request)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).flatMap(result -> loadProjectExtras(kv, request, result))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onProjectDetailLoaded((ZgjsgxDetailZipResult) result),
                            error -> onProjectDetailError((Throwable) error));
        } else {
            // To-do path: receiptCode is sent as pmInsId to look up the projectId first; the
            // detail query then runs in onProjectIdLoaded.
            showLoading();
            final HashMap<String, String> kv = new HashMap<>();
            //根据pmInsId获取projectId
            kv.put("pmInsId", receiptCode);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            final HashMap<String, Object> request = new HashMap<>();
            request.put("appCode", "zxsj");
            request.put("kv", kv);
            // Only the lookup runs here; its result arrives on the main thread in
            // onProjectIdLoaded, and a failure arrives in onProjectIdError.
            subscription = ApiClient.getTokenApi().getProjectId("mainChangeAsk" + "$api$" + "getAskInfoByPmInsId", request)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onProjectIdLoaded(result), error -> onProjectIdError(error));
        }
    }

    /**
     * Takes the first record of the report query as detailData and sets dataLoaded. It then
     * returns two follow-up requests zipped together. A null or empty data list, or a null first
     * element, gives an Observable that emits null, which the loaded handler turns into the "暂无数据"
     * empty state.
     */
    private rx.Observable loadProjectExtras(final HashMap<String, String> kv, final HashMap<String, Object> requestt, final ZxsjSJBGDetailData result) {
        hideLoading();
        if (result.data != null) {
            if (result.data.size() > 0 && result.data.get(0) != null) {
                this.detailData = result.data.get(0);
                dataLoaded = true;
                // kv is the same map already stored under "kv" in requestt, so this processInstId
                // reaches both follow-up requests.
                kv.put("processInstId", detailData.processInstId);
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("page", 1);
                // Only page 1 with up to 20 rows is requested, so at most 20 sub-projects can
                // reach the table.
                paramMap.put("size", 20);
                paramMap.put("projectId", detailData.projectId);
                // Both follow-up calls share this one request map, so each receives the same kv,
                // jsonName and paramMap.
                requestt.put("jsonName", "paramMap");
                requestt.put("paramMap", paramMap);
                rx.Observable o1 = ApiClient.getTokenApi().getSxmxFromData("mainChangeAsk" + "$api$" + "getListByProjectId", requestt);
                rx.Observable o2 = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory" + "$api$" + "getWfOptMags", requestt);
                // zip emits once both calls have emitted, combining their data parts; an error
                // from either call ends the chain in the error callback.
                return rx.Observable.zip(o1, o2, (result1, result2) -> zipProjectResults((NCResult) result1, (NCResult) result2));
            } else {
                return rx.Observable.just((Object) null);
            }
        } else {
            return rx.Observable.just((Object) null);
        }
    }

    /**
     * A null response contributes a null part, which onProjectDetailLoaded leaves unapplied.
     */
    private static ZgjsgxDetailZipResult zipProjectResults(NCResult r1, NCResult r2) {
        return new ZgjsgxDetailZipResult(r1 != null ? r1.data : null,
                r2 != null ? r2.data : null);
    }

    /**
     * A non-null result always reaches onDataLoaded, even when both parts are null; only a null
     * result shows the empty state.
     */
    private void onProjectDetailLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        if (result != null) {
            if (result.detail != null) {
                subProjectList = (List<SjbgSxmxFromData>) result.detail;
            }
            if (result.suggs != null) {
                suggestions = (List<ZgjsgxSuggestResult>) result.suggs;
            }
            onDataLoaded(detailData);
        } else {
            // Hides the scroll container and shows the message in footerTextTwo.
            showEmptyState(true, "暂无数据");
        }
    }

    private void onProjectDetailError(Throwable error) {
        hideLoading();
        APIException.handleException(activity, error);
    }

    /**
     * The response data is read as a list whose first element is the projectId string. A null or
     * empty list shows "获取项目id失败" and stops; no detail query runs.
     */
    private void onProjectIdLoaded(NCResult result) {
        hideLoading();
        if (result.data != null && ((List) result.data).size() > 0) {
            String pId = (String) ((List) result.data).get(0);

            final HashMap<String, String> rId = new HashMap<>();
            rId.put("projectId", pId);
            rId.put("source", "MOBILE");
            rId.put("currentUserCode", AppState.getEncryptedUserId());

            final HashMap<String, Object> request = new HashMap<>();
            request.put("appCode", "zxsj");
            request.put("kv", rId);
            // Same chain as the direct path, but it uses the resolved projectId and routes results
            // to the to-do handlers.
            subscription = ApiClient.getTokenApi().getZXSJSJBGDetail("report" + "$api$" + "findAllByProjectId", request)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).flatMap(result1 -> loadTodoExtras(rId, request, result1))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result1 -> onTodoDetailLoaded((ZgjsgxDetailZipResult) result1),
                            error -> onTodoDetailError((Throwable) error));
        } else {
            activity.showMessage("获取项目id失败");
        }
    }

    /**
     * Same steps as loadProjectExtras: store the first record, add processInstId to the shared rId
     * map, and zip the sub-project and opinion requests. It also emits null when there is no
     * usable record.
     */
    private rx.Observable loadTodoExtras(final HashMap<String, String> rId, final HashMap<String, Object> request1, final ZxsjSJBGDetailData result) {
        hideLoading();
        if (result.data != null) {
            if (result.data.size() > 0 && result.data.get(0) != null) {
                this.detailData = result.data.get(0);
                dataLoaded = true;
                rId.put("processInstId", detailData.processInstId);
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("page", 1);
                paramMap.put("size", 20);
                paramMap.put("projectId", detailData.projectId);
                request1.put("jsonName", "paramMap");
                request1.put("paramMap", paramMap);
                rx.Observable o1 = ApiClient.getTokenApi().getSxmxFromData("mainChangeAsk" + "$api$" + "getListByProjectId", request1);
                rx.Observable o2 = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory" + "$api$" + "getWfOptMags", request1);
                return rx.Observable.zip(o1, o2, (result1, result2) -> zipTodoResults((NCResult) result1, (NCResult) result2));
            } else {
                return rx.Observable.just((Object) null);
            }
        } else {
            return rx.Observable.just((Object) null);
        }
    }

    /**
     * Like zipProjectResults, a null response yields a null part.
     */
    private static ZgjsgxDetailZipResult zipTodoResults(NCResult r1, NCResult r2) {
        return new ZgjsgxDetailZipResult(r1 != null ? r1.data : null,
                r2 != null ? r2.data : null);
    }

    /**
     * Same handling as onProjectDetailLoaded: null parts keep the old lists, and a null result
     * shows the empty state.
     */
    private void onTodoDetailLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        if (result != null) {
            if (result.detail != null) {
                subProjectList = (List<SjbgSxmxFromData>) result.detail;
            }
            if (result.suggs != null) {
                suggestions = (List<ZgjsgxSuggestResult>) result.suggs;
            }
            onDataLoaded(detailData);
        } else {
            showEmptyState(true, "暂无数据");
        }
    }

    private void onTodoDetailError(Throwable error) {
        hideLoading();
        APIException.handleException(activity, error);
    }

    /**
     * Failure of the first request in the to-do path, the pmInsId to projectId lookup.
     */
    private void onProjectIdError(Throwable error) {
        hideLoading();
        APIException.handleException(activity, error);
    }

    /**
     * Filled from the zipped opinion history; getSuggestList reads it and reverses it in place.
     */
    private List<ZgjsgxSuggestResult> suggestions;

    /**
     * dataLoaded becomes true only in the two extras loaders; isMyProject comes from the intent;
     * editable is set false in initDetailView.
     */
    boolean isMyProject, dataLoaded, editable;

    @Override
    public void showAttachments(ZxsjSJBGDetailData.DataDTO detail) {
        super.showAttachments(detail);
        //报告文件
        binding.firstLinearLayout.removeAllViews();
        View reportView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attChecking = reportView.findViewById(R.id.attatch_title);
        NoScrollListview listAtta = reportView.findViewById(R.id.bm_list_attatch);
        ImageView addButton = reportView.findViewById(R.id.addImage);

        attChecking.setText("审计报告");
        addButton.setVisibility(View.GONE);

        List<BMDetailAttatchModel> attatchSelModelList = new ArrayList<>();
        List<ZxsjSJBGDetailData.DataDTO.ReportFileDTO> reportList = new ArrayList<>();
        // Both sections stay empty unless a record has loaded and its list is non-null.
        if (dataLoaded) {
            if (detail.reportFile != null) {
                reportList = detail.reportFile;
            }
        }

        for (ZxsjSJBGDetailData.DataDTO.ReportFileDTO fb : reportList) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();

            model.setShowName(fb.fileName);
            model.setFileType(fb.fileType);
            model.setFileSize(FileUtils2.formatFileSize(fb.fileSize));
            // Prefers anonymousFilePath when it starts with "http"; otherwise uses mobileFilePath.
            // For example, "/files/a.pdf" falls back to the mobile path.
            String downPath = fb.anonymousFilePath;
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = fb.mobileFilePath;
            }
            model.setDownPath(downPath);
            model.setId(fb.id);
            attatchSelModelList.add(model);
        }
        listAtta.setAdapter(new AttachmentAdapter2(activity, attatchSelModelList, ""));

        binding.firstLinearLayout.addView(reportView);

        //附件文件
        fileAttachmentIds = new ArrayList<>();
        fileAttachments = new ArrayList<>();
        View categoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle = categoryView.findViewById(R.id.attatch_title);
        NoScrollListview listAttatch = categoryView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = categoryView.findViewById(R.id.addImage);

        if (editable) {
            attatchTitle.setText("附件(长按可删除)");
            addImage.setVisibility(View.VISIBLE);
        } else {
            attatchTitle.setText("附件");
            addImage.setVisibility(View.GONE);
        }

        // The listener is attached even when the icon is hidden; it can only be triggered while
        // editable shows the icon.
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });

        List<ZxsjSJBGDetailData.DataDTO.FilesDTO> attachmentList = new ArrayList<>();
        if (dataLoaded) {
            if (detail.files != null) {
                attachmentList = detail.files;
            }
        }

        for (ZxsjSJBGDetailData.DataDTO.FilesDTO fb : attachmentList) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            // Carries only the id, mirroring the full model at the same index.
            BMDetailAttatchModel model1 = new BMDetailAttatchModel();
            model.setShowName(fb.fileName);
            model.setFileType(fb.fileType);
            model.setFileSize(FileUtils2.formatFileSize(fb.fileSize));
            String downPath = fb.anonymousFilePath;
            if (downPath == null || !downPath.startsWith("http")) {
                downPath = fb.mobileFilePath;
            }
            model.setDownPath(downPath);
            model.setId(fb.id);

            model1.setId(fb.id);
            fileAttachments.add(model);
            fileAttachmentIds.add(model1);
        }
        attachmentAdapter = new AttachmentAdapter2(activity, fileAttachments, "");
        listAttatch.setAdapter(attachmentAdapter);

        binding.firstLinearLayout.addView(categoryView);

        if (editable) {
            // Deletion is offered only when editable. After confirmation the same position is
            // removed from both lists so they stay aligned, and the counter is refreshed.
            attachmentAdapter.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int position) {
                    activity.showConfirmDialog("提示", "确认要删除这个附件吗？",
                            "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fileAttachments.remove(position);
                                    fileAttachmentIds.remove(position);
                                    attachmentAdapter.notifyDataSetChanged();
                                    updateAttachmentCount();
                                }
                            });
                }
            });
        }
        // Also hides both counters when no attachments were listed.
        updateAttachmentCount();
    }

    AttachmentAdapter2 attachmentAdapter;

    private EditUtil editUtil;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_FILE:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the chosen URI is turned into a local path; a null path shows a
                    // message and nothing is uploaded.
                    Uri uri = data.getData(); // 获取用户选择文件的URI
                    String filePath = FileUtils2.getPathFromUri(activity, uri);
                    if (filePath != null) {
                        //调接口上传
                        uploadFile(filePath);
                    } else {
                        activity.showMessage("文件路径获取失败");
                    }
                }
                break;
        }
    }
    private List<BMDetailAttatchModel> fileAttachments, fileAttachmentIds;

    private void pickFile() {
        // 启动文件选择器
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置MIME类型过滤器，这里选择所有文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), RC_FILE);
    }
    /**
     * Request code for the file chooser, matched in onActivityResult.
     */
    private static final int RC_FILE = 179;
    private void uploadFile(String filename) {
        // The uploading flag is cleared in both the success and the error callbacks.
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(filename);
        Log.e("图片的名字是", "dsda" + file.getName());

        // Form fields sent with the file part: user code, app code and the two pmInsType values.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode","zxsj");
        map.put("pmInsType","A");
        map.put("pmInsTypePart","1");

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> mapFile = new HashMap<>();

        // The key closes the part name and appends a filename, so when it is used as a multipart
        // part name the part header names "files" and carries the encoded file name.
        mapFile.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);

        subscription = ApiClient.getTokenApi().uploadBPSFile(map, mapFile)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            uploading = false;
                            activity.showPrompt("上传附件成功", Prompt.SUCCESS);
                            // Only the first returned file is added to the lists. The success
                            // prompt is shown even when sysFiles is empty.
                            if (!CommonUtils.isListEmpty(response.data.sysFiles)) {
                                MMDetailResult.NmaFileBean fb = response.data.sysFiles.get(0);
                                BMDetailAttatchModel model = new BMDetailAttatchModel();
                                BMDetailAttatchModel model1 = new BMDetailAttatchModel();
                                model.setShowName(fb.fileName);
                                model.setFileType(fb.fileType);
                                model.setFileSize(FileUtils2.formatFileSize(fb.fileSize));
                                String downPath = fb.anonymousFilePath;
                                if (downPath == null || !downPath.startsWith("http")) {
                                    downPath = fb.mobileFilePath;
                                }
                                model.setDownPath(downPath);
                                model.setId(fb.id);

                                model1.setId(fb.id);
                                // Appended to both lists together so later deletions by position
                                // stay aligned.
                                fileAttachments.add(model);
                                fileAttachmentIds.add(model1);
                            }
                            attachmentAdapter.notifyDataSetChanged();
                            updateAttachmentCount();
                        },
                        throwable -> {
                            uploading = false;
                            activity.showMessage("上传失败:" + throwable.getMessage());
                        });
    }
    private void updateAttachmentCount() {
        // Requires showAttachments to have created fileAttachments first. For example, 3
        // attachments show "3个附件" in both tint texts, and 0 hides both.
        int attachmentSize = fileAttachments.size();

        if (attachmentSize > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachmentSize + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachmentSize + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * hide true shows msg in footerTextTwo and hides the scroll container; false reverses the
     * visibility and leaves the text unchanged.
     */
    private void showEmptyState(boolean hide, String msg) {
        binding.footerTextTwo.setVisibility(hide ? View.VISIBLE : View.GONE);
        binding.scrollContainer.setVisibility(hide ? View.GONE : View.VISIBLE);

        if (hide) {
            binding.footerTextTwo.setText(msg);
        }
    }
}
