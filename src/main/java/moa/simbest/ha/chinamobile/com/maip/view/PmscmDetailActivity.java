/*
 * Loads one monthly outsourcing assessment and lays it out as read-only summary rows, an editable
 * scoring table, an attendance list and one read-only deduction table per history record.
 * requestData fetches the detail and the record together, then fetches the approval history using
 * the detail's code; applySuggs stores the history and hands the detail to the base class through
 * onDataLoaded. The base-class hooks bindData, getSuggestions and getAttachments read the fields
 * these steps fill: detailData, suggRecord, suggList and attachList. In bindData, surfaceType
 * picks one of four scoring layouts, and each history entry's own surfaceType picks one of four
 * history layouts. Edits live in the Form cells of formTable, which finishBack copies into the
 * extras for PmscmSubmitActivity.
 */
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
import android.graphics.Paint;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.selected.BaseSelectFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;

/**
 * 机房外包服务质量月度考核详情页
 *
 * Detail page that shows a record's deduction items as one table per entry of suggRecord.Datas.
 */
public class PmscmDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Raw detail from the first request. It is set inside the flatMap step and reaches
     * onDataLoaded only after the history request succeeds, so a failure in any of the three calls
     * leaves the page without it.
     */
    private Object detailData;
    /**
     * Record id taken from the launching intent. requestData sends it twice, as id and as billId,
     * and finishBack passes it on to the submit screen.
     */
    private String id;
    /**
     * Runs the three requests in two stages. The detail and the record are requested together with
     * the same map and joined by Observable.zip, which waits for both; only after that is the
     * history requested, because it needs the detail's code. The result goes into the base class's
     * subscription field, and any failure of the three calls, including the missing-detail case,
     * ends in handleListError.
     */
    @Override
    protected void requestData() {
        // One map serves all three calls. It gets the encrypted user code and the id under two
        // keys now, and workOrderCode later, so the history call carries every key of the first
        // two plus that one.
        HashMap<String, Object> params = new HashMap();
        params.put("UserCode", AppState.getEncryptedUserId());
        params.put("id", id);
        params.put("billId", id);
        // combineResults packs both responses into one NCDetailZipResult, and flatMap swaps that
        // pair for the history observable, so the subscriber only sees PmscmSuggData. If either
        // first request fails, zip fails and the history call is not made. Network work runs on
        // the io scheduler and the result is delivered on the Android main thread, which lets
        // applySuggs and handleListError touch views.
        subscription = Observable.zip(ApiClient.getTokenApi().getPmscmDetail(params), ApiClient.getTokenApi().getKfRecord(params), (result, record) -> combineResults(result, record)).flatMap(new Func1() {
            @Override
            public Object call(Object result) {
                // Func1 is used raw, so the pair arrives as Object; the cast restores the type
                // that combineResults builds.
                return mapResult((NCDetailZipResult<PmscmDetailResult, PmscmRecord>) result);
            }

            // Both halves are stored in fields before the null check, so suggRecord is set even
            // when the detail is missing and the chain ends in an error. These writes happen
            // before the history request starts, so anything running from applySuggs sees them.
            public Observable<PmscmSuggData> mapResult(NCDetailZipResult<PmscmDetailResult, PmscmRecord> result) {
                detailData = result.detail;
                suggRecord = result.suggs;
                // A missing detail stops the chain here: the error observable, carrying code 500,
                // goes straight to the error consumer, so applySuggs is not reached on this path.
                if (detailData == null) {
                    return Observable.error(new APIException(500, "服务器返回详情为空"));
                }
                // 第二个请求依赖于第一个请求的结果
                params.put("workOrderCode", result.detail.code);
                // The history observable replaces the pair in the stream; what it emits is what
                // applySuggs receives.
                return ApiClient.getTokenApi().getPmscmHistory(params);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(data -> applySuggs((PmscmSuggData) data), e -> handleListError((Throwable) e));
    }

    /**
     * Wraps the detail and the record, in that order, into one NCDetailZipResult; mapResult reads
     * them back as its detail and suggs fields.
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
        // Set before onDataLoaded so that getSuggestions sees the history entries when the detail is
        // shown.
        suggList = data.Datas;
        // The base class receives the stored detail here, not the history; the history reaches the
        // page only through suggList, and the record only through suggRecord.
        onDataLoaded(detailData);
    }

    /**
     * Error consumer for the whole chain, including the APIException raised for a missing detail;
     * the throwable goes on to handleError unchanged.
     */
    private void handleListError(Throwable e) {
        handleError(e);
    }
    /**
     * Starts with the intent's value and is overwritten with the detail's code in bindData;
     * finishBack passes whichever value is current to the submit screen.
     */
    private String workOrderCode;
    /**
     * Response of the record request. Its Datas list drives the read-only history tables, one per
     * entry, and every history builder reads its entry by the index bindData passes in.
     */
    private PmscmRecord suggRecord;
    /**
     * Attachments parsed from the detail's attachment string in bindData. getAttachments rewrites
     * relative paths inside these objects in place, so the list holds full paths after its first
     * call.
     */
    private List<PmscmDetailResult.AttachFile> attachList;
    /**
     * Typed copy of the detail built in bindData. The scoring table cells take their starting
     * values from it, finishBack reads its projectGroupId and surfaceType, and the edit handlers
     * write back only its monthResults field.
     */
    private PmscmDetailResult detailResult;
    /**
     * Activity definition id, passed on by finishBack under the key activityDefId.
     */
    private String activityDefId;
    /**
     * Builds the whole page from the detail in screen order: header texts, read-only summary rows,
     * one scoring table chosen by surfaceType, the attendance list under its title, then one
     * read-only table per history entry. Each addView call appends, so the order of these steps is
     * the order on screen. Every call creates a new EditUtil and a new detailResult, and every
     * branch of the surfaceType choice replaces formTable, so after a call all three belong to
     * that call.
     */
    @Override
    protected void bindData(Object o) {
        // All later rows, titles and views go through this instance, built from the activity, the
        // inflater and the footer layout. The table builders and the attendance list use it too,
        // so it has to be set before any of them run.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        Gson gson = new Gson();
        // Serialising o and parsing the JSON again turns whatever object arrives into a
        // PmscmDetailResult, as long as its fields line up by name. The result is a new object
        // each time, so the header item inserted into its detail list further down goes into a new
        // list on every call.
        detailResult = gson.fromJson(gson.toJson(o), PmscmDetailResult.class);
        // The attachment field holds a JSON list with escaping backslashes. Every backslash is
        // removed before Gson parses it. A null attachment leaves the list null.
        attachList = detailResult.attachment == null ? null : gson.fromJson(detailResult.attachment.replaceAll("\\\\", ""), new TypeToken<List<PmscmDetailResult.AttachFile>>() {
        }.getType());
        // Replaces the code read from the intent with the detail's own code, which finishBack
        // later sends.
        workOrderCode = detailResult.code;
        binding.selectableTextTwo.setText("工单编码：" + detailResult.code);
        binding.selectableTextOne.setText("供应商：" + detailResult.supplierName);
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("合同名称：", "contracName", detailResult.contracName);
        editUtil.addReadOnlyRow("合同编号：", "contracCoding", detailResult.contracCoding);
        editUtil.addReadOnlyRow("合同项目组：", "projectGroupName", detailResult.projectGroupName);
        // Only a projectGroupType of 1 shows the maintenance label; every other value shows the
        // development label.
        editUtil.addReadOnlyRow("项目类型：", "projectGroupType", detailResult.projectGroupType == 1 ? "维护" : "开发");
        // Each workload is the raw field value with the person-day unit appended; no rounding or
        // number formatting is applied.
        editUtil.addReadOnlyRow("本月现场考勤：", "monthCompleteWork", detailResult.monthCompleteWork + "人天");
        editUtil.addReadOnlyRow("现场维护工作量：", "maintainWorkload", detailResult.maintainWorkload + "人天");
        editUtil.addReadOnlyRow("需求结算工作量：", "demandSettlementWork", detailResult.demandSettlementWork + "人天");
        editUtil.addReadOnlyRow("本月远程工作量：", "remoteCompleteWork", detailResult.remoteCompleteWork + "人天");
        editUtil.addReadOnlyRow("本月结算工作量：", "settlementWorkload", detailResult.settlementWorkload + "人天");
        // 按表单类型构建详情表格
        if (detailResult.surfaceType == 2) {
            // surfaceType fixes the layout and with it the rows of the two totals cells that the
            // edit handler updates: this type 2 layout has 25 rows with totals at rows 23 and 24,
            // types 1 and 3 have 23 rows with totals at 21 and 22, and the fallback layout has 41
            // rows with totals at 39 and 40.
            initAssessmentTable();
        } else if (detailResult.surfaceType == 1) {
            // Type 1 layout: 16 items grouped five, six, four and one, titled for software
            // development and maintenance.
            openFilePicker();
        } else if (detailResult.surfaceType == 3) {
            // Type 3 layout: 16 items grouped three, five, four, three and one, titled for system
            // maintenance.
            loadThemeBackground();
        }else {
            // Any surfaceType other than 1, 2 or 3 gets the 34-item fallback layout.
            scrollToTop();
        }
        // The title bar for the attendance list is added after the scoring table, so it appears
        // below it.
        editUtil.addTitleView("考勤人天列表", R.color.white, 0, 0, true, null);

        //处理列表数据
        LinearLayout ll_rv = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_list, null);
        RecyclerView recyclerView = (RecyclerView) ll_rv.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This is the detail's own list, not a copy, so the inserted header becomes part of
        // detailResult.detail. Running bindData again does not stack headers, because the Gson
        // round trip made a new list on this call.
        List<PmscmDetailResult.DetailBean> detail = detailResult.detail;
        // A label-only item is put first so the adapter's first row shows the column titles: name,
        // work type, attendance days and, in the isremote slot, the deduction title;
        // registrationcodeId is left empty.
        PmscmDetailResult.DetailBean detailBean = new PmscmDetailResult.DetailBean();
        detailBean.username = "姓名";
        detailBean.registrationcodeId = "";
        detailBean.workType = "工作类型";
        detailBean.completeWork = "考勤人天数";
        detailBean.isremote = "扣分";
        detail.add(0, detailBean);
        PmscmDetailAdapter pmscmDetailAdapter = new PmscmDetailAdapter(this, detail);
        recyclerView.setAdapter(pmscmDetailAdapter);
        editUtil.addView(ll_rv);

        // Without history entries the page ends at the attendance list; a null record, a null
        // Datas list and an empty one all lead here.
        if (suggRecord==null||suggRecord.Datas==null||suggRecord.Datas.size() == 0) {
            return;
        }
        // One history table per entry, in list order. Each entry's own surfaceType picks a layout
        // with the same items as the scoring layout of that type, minus the scoring-standard
        // column and plus an approver column whose single cell spans all item rows. The type 2
        // history layout has no totals rows; the other three do.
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
    /**
     * Created anew in each bindData call; every table builder and the attendance list add their
     * views through it, so none of them can run before bindData sets it.
     */
    private EditUtil editUtil;
    /**
     * History entries from the third request, set in applySuggs before onDataLoaded runs;
     * getSuggestions is its only reader.
     */
    private List<PmscmSuggData.PmscmSuggResult> suggList;

    /**
     * Turns each history entry into a BMSuggestModel, keeping list order. It returns null rather
     * than an empty list when CommonUtils.isListEmpty reports no entries. The detail argument is
     * not read; everything comes from suggList.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(Object detail) {
        if (CommonUtils.isListEmpty(suggList)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        for (PmscmSuggData.PmscmSuggResult data : suggList) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(data.createTime);
            suggestModel.setApprovingOpinion(data.content);
            suggestModel.setApproverName(data.producerName);
            // The node name joins the work item and its state with a hyphen: work item A in state
            // B gives A-B.
            suggestModel.setCurrentNodeName(data.workItemName + "-" + data.currentState);
            list.add(suggestModel);
        }
        return list;
    }

    /**
     * Maps each parsed attachment to a BMDetailAttatchModel in list order, or returns null when
     * CommonUtils.isListEmpty reports attachList empty. Only the display name and download path
     * carry data; type, size and id are set to empty strings.
     */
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
            // Paths that do not contain "http" get the main server's prefix. This changes the AttachFile
            // in attachList, so a second call sees the full path and does not add the prefix
            // again.
            if(!data.attachmentFilePath.contains("http")) {
                // Every trailing slash is stripped from the base URL before the path is appended,
                // so a base ending in two slashes and a path starting with one slash join with
                // exactly one slash, while a path with no leading slash joins with none.
                data.attachmentFilePath = ApiClient.serverBaseUrl.replaceAll("/+$", "")+ data.attachmentFilePath;
            }
            // The path handed to the model is the field just updated, so on later calls it is
            // already absolute and passes through untouched.
            attatchModel.setDownPath(data.attachmentFilePath);
            attatchModel.setId("");
            list.add(attatchModel);
        }
        return list;
    }

    /**
     * Builds the intent for PmscmSubmitActivity from the page's current state: the identifiers,
     * surfaceType, and every keyed value of the scoring table as the user left it. It reads
     * detailResult and formTable, so it depends on bindData having run. mapParams is rebuilt from
     * nothing on each call, so every edit made so far is picked up.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, PmscmSubmitActivity.class);
        intent.putExtra("workOrderCode", workOrderCode);
        // The group id comes from the parsed detail rather than from the intent.
        intent.putExtra("groupId", detailResult.projectGroupId);
        intent.putExtra("activityDefId", activityDefId);
        intent.putExtra("id", id);
        intent.putExtra("surfaceType", detailResult.surfaceType);
        mapParams = new HashMap();
        // formTable is assigned by whichever scoring builder bindData ran; it is only null before
        // that.
        if (formTable != null) {
            // Column 3 from row 5 to the last row covers every deduction cell and also the total
            // and score cells, so totalPoints and monthResults are sent as well. For the type 2
            // layout that is rows 5 to 24: 18 item deductions plus the two totals.
            for (int j = 5; j < formTable.getLineSize(); j++) {
                // Cells with no field key, such as labels, titles and the empty filler cells, are
                // skipped; a keyed cell whose name is null is sent as an empty string.
                if (!TextUtils.isEmpty(formTable.getData()[3][j].getFiledName())) {
                    mapParams.put(formTable.getData()[3][j].getFiledName(), formTable.getData()[3][j].getName() == null ? "" : formTable.getData()[3][j].getName());
                }
            }
            // Column 4 stops two rows earlier, so the two totals rows, which hold only an empty
            // filler there, are not read. For the type 2 layout this reads rows 5 to 22, the 18
            // explanation fields. Explanations never edited still hold the newlines wrapText put
            // after every eight characters.
            for (int i = 5; i < formTable.getLineSize() - 2; i++) {
                if (!TextUtils.isEmpty(formTable.getData()[4][i].getFiledName())) {
                    mapParams.put(formTable.getData()[4][i].getFiledName(), formTable.getData()[4][i].getName() == null ? "" : formTable.getData()[4][i].getName());
                }
            }
        }

        // A HashMap is Serializable, so the whole map travels as one extra under the key mapP.
        intent.putExtra("mapP", mapParams);
        return intent;
    }

    /**
     * The current page's editable scoring table, replaced by whichever builder bindData runs. Its
     * data array is indexed by column first and row second; finishBack and the edit handlers read
     * and write its Form cells directly, so an edit changes what finishBack sends.
     */
    private FormTableData<Form> formTable;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Field key to cell text; only finishBack fills it, from formTable.
     */
    private HashMap<String, String> mapParams;

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    /**
     * Reads the three launch extras. The activity definition id comes from the key spelled
     * activityDefID, and workOrderCode here is only a starting value that bindData replaces.
     */
    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("id");
        workOrderCode = intent.getStringExtra("workOrderCode");
        activityDefId = intent.getStringExtra("activityDefID");
    }

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isActionEnabled() {
        return super.isActionEnabled();
    }

    /**
     * One bottom sheet shared by every editable cell of every scoring layout. It is created on
     * first use, and its content view is set again on each tap, so every edit gets a fresh input
     * field and submit button whose listener is bound to the tapped cell.
     */
    private BottomSheetDialog inputDialog;

    /**
     * Builds the monthly assessment table, lets the deduction cells be edited
     * in a bottom sheet and adds the table to the page.
     */
    private void initAssessmentTable() {
        // Rows 0 to 3 hold contract information, row 4 the column titles, rows 5 to 22 the 18
        // scored items and rows 23 and 24 the deduction total and monthly score. Two leading
        // numbers make a cell span: (2, 1, ...) covers two columns and (1, 5, ...) five rows,
        // which is why only the first row of a category has five cells. The field key on each
        // value cell, not the printed label, decides what finishBack sends; here item 4.1 is keyed
        // defectsRepairPoints and 5.1 configurationChangesPoints. Only this layout formats the
        // month with DateUtils2.toYearMonth.
        final Form[][] data = {{new Form("合同名称", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT)
                , new Form("合同编号", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)},
                {new Form("合同项目组", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT)
                        , new Form("考核月份", Paint.Align.LEFT), new Form(1, 1, DateUtils2.toYearMonth(detailResult.assessmentDate), Paint.Align.LEFT)},
                {new Form("合作供应商", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT)
                        , new Form("厂商经理", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)},
                {new Form("专业处室", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT)
                        , new Form("项目主管", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)},
                {new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"), new Form("评分标准"), new Form("扣分", Paint.Align.CENTER), new Form("扣分说明")},
                {new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT),
                        new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.systemRunningPoints, "systemRunningPoints"), new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"), new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(wrapText("应用配置类变更（无需代码开发类变更）及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"), new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(wrapText("对于同一功能BUG，一天内收到10次投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。如BUG由于厂商原因导致，按照该支撑需求后评估工作量的5倍计算进行扣罚。", 25), Paint.Align.LEFT),
                        new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"), new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},


                {new Form(1, 5, "2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制", 8), Paint.Align.LEFT), new Form(wrapText("按计划进行功能开发。未按照规定期限内完成功能开发和联调，或虽已完成开发但因厂商原因不能按计划上线，每发生一次扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.progressControlPoints, "progressControlPoints"), new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(wrapText("项目开发过程中的各类开发、测试文档管理。如文档未按双方协定时间提交，发生一起扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.documentControlPoints, "documentControlPoints"), new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(wrapText("验收测试发现严重错误，导致系统故障，发生一例扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"), new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(wrapText("软件上线时导致系统故障，或原有关联功能不可用，或测试数据未删除，发生一起扣5分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"), new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5功能实现满意度", 8), Paint.Align.LEFT), new Form(wrapText("满意度=（当月上线的需求数量－被投诉的需求数量）÷当月上线需求总数，达标指标为95%。满意度每降低1%，扣2分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"), new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")},
                {new Form( 1, 4,"3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(wrapText("应用维护岗位人员迟到、早退，扣2分/人次；应用维护岗位人员旷工，扣5分/人/天。", 25), Paint.Align.LEFT),
                        new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"), new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(wrapText("当月外包团队人员数量达不到合同要求的天数，扣1分/天。", 25), Paint.Align.LEFT),
                        new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"), new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(wrapText("团队人员技术能力（资质）达不到要求，扣1分/人次。", 25), Paint.Align.LEFT),
                        new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"), new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT), new Form(wrapText("每发生1次非正常人员变动扣10分。", 25), Paint.Align.LEFT),
                        new Form(detailResult.teamStability, "teamStability"), new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")},

                {new Form(1,3,"4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生生产安全重大责任事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"), new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")},
                {new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生违反网络与信息安全管理规定的重大事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"), new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")},
                {new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致发生重大失泄密事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.securityManagementPoints, "securityManagementPoints"), new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")},

                {new Form( 1,1, "5 集团考核", Paint.Align.LEFT), new Form(wrapText("5.1集团业务支撑网运营质量考核", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致扣分，按照集团月度考核所扣分值的20倍扣除该项分数。", 25), Paint.Align.LEFT), new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"), new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")},
                {new Form( 3,1,"扣分合计", Paint.Align.LEFT), new Form(detailResult.totalPoints, "totalPoints"), new Form("")},
                {new Form( 3,1,"月度考核成绩=100分-扣分合计", Paint.Align.LEFT), new Form(detailResult.monthResults, "monthResults"), new Form("")}};

        // The table sits in its own inflated layout; it is found there by id and the whole layout
        // is added to the page at the end.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        final MySmartTable table = layout.findViewById(R.id.smart);
        // Five columns: category, item, scoring standard, deduction and explanation. The result
        // becomes formTable, the table finishBack reads.
        formTable = FormTableData.create(table, "定制开发类外包服务质量月度考核表", 5, data);
        // Each cell prints its Form name, and a null cell prints an empty string.
        formTable.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object o) {
                Form t = (Form) o;
                return formatForm(t);
            }

            public String formatForm(Form t) {
                if (t != null) {
                    return t.getName();
                } else {
                    return "";
                }
            }
        });

        // The listener gets the tapped Form itself along with its column and row; edits change
        // that object, so they show up both on screen and in what finishBack collects.
        formTable.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                Form t = (Form) o;
                handleClick(column, value, t, col, row);
            }

            public void handleClick(com.bin.david.form.data.column.Column column, String value, Form t, int col, int row) {
                // only the deduction and explanation cells of the scoring rows are editable
                if(col == 4 || col == 3) {
                        // row > 4 skips the contract and title rows, and row < lineSize - 2 skips
                        // the two totals rows, so with 25 rows only rows 5 to 22 open the editor;
                        // taps anywhere else do nothing.
                        if (row > 4 && row < formTable.getLineSize()-2) {
                            if(inputDialog == null) {
                                inputDialog = new BottomSheetDialog(activity);
                            }
                            // Pan mode shifts the window so the input stays visible when the
                            // keyboard opens.
                            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                            //设置弹窗布局
                            inputDialog.setContentView(R.layout.inputvalue_pop);
                            final EditText input = inputDialog.findViewById(R.id.et);
                            // Deduction cells get a numeric keyboard and explanation cells plain
                            // text; the input field is new on every tap, so the type has to be set
                            // each time.
                            if(col == 3){
                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                            }else {
                                input.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            CommonUtils.showKeyboard(input);
                            TextView submit = inputDialog.findViewById(R.id.submit);
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The text is trimmed. An empty deduction fails to parse
                                    // below, so the totals stay as they were, yet the cell is
                                    // still cleared.
                                    String value = input.getText().toString().trim();
                                    if(col == 3) {
                                        try {
                                            // Values above 100 are refused with a message and the
                                            // sheet stays open; non-numeric text throws here and
                                            // skips the totals update.
                                            if(Integer.parseInt(value) > 100) {
                                                showMessage("只能输入0-100的数字！");
                                                return;
                                            }
                                        int total = 0;
                                        // The running total is read from the total cell at row 23,
                                        // so it includes every earlier edit made in this table
                                        // rather than the server's totalPoints.
                                        String totalpoints = ((Form[][]) formTable.getData())[3][23].getName();
                                        if(!TextUtils.isEmpty(totalpoints)) {
                                            total =  Integer.parseInt(totalpoints);
                                        }
                                        int old = 0;
                                        if(!TextUtils.isEmpty(t.getName())) {
                                            old =  Integer.parseInt(t.getName());
                                        }
                                        // Only the change in this cell is applied: with a total of
                                        // 12, a cell that held 3 and a new value of 5, the total
                                        // becomes 12 + 5 - 3 = 14 and the score cell shows 86. A
                                        // cell holding non-numeric text throws above and leaves
                                        // both totals unchanged.
                                        total += Integer.parseInt(value) - old;
                                        // An empty monthResults is stored back as "0" so the parse
                                        // below succeeds; non-numeric text there throws and leaves
                                        // both totals unchanged.
                                        if(TextUtils.isEmpty(detailResult.monthResults)) {
                                            detailResult.monthResults = "0";
                                        }
                                        int monthResult = Integer.parseInt(detailResult.monthResults);
                                        ((Form[][]) formTable.getData())[3][23].setName(total + "");
                                        ((Form[][]) formTable.getData())[3][24].setName((100-total) + "");
                                        // invalidate redraws with the new totals;
                                        // notifyDataChanged below refreshes the table for the
                                        // edited cell.
                                        table.invalidate();
                                        } catch (NumberFormatException ex) {
                                            // not a number: the totals stay as they are
                                        }
                                    }
                                    // Unless refused for being above 100, the cell takes the raw
                                    // input in both columns, even when the totals were not
                                    // updated; explanation text is stored without wrapText's line
                                    // breaks.
                                    t.setName(value);
                                    table.notifyDataChanged();
                                    // The sheet closes and the keyboard hides only on this path,
                                    // so a refused value keeps the sheet open for another try.
                                    inputDialog.dismiss();
                                    CommonUtils.hideKeyboard(input);
                                }
                            });
                            inputDialog.show();
                        }
                    }

                }
                    });
                    // Row 4, the column title row of this layout, gets the tab background and
                    // theme text colour; every other row gets 0 from both methods.
                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> styleProvider = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                            if (cellInfo.row == 4) {
                                return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                            }
                            return 0;
                        }

                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                            if (cellInfo.row == 4) {
                                return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                            }
                            return 0;
                        }
                    };

                    // 14 sp font used for the table's own title.
                    com.bin.david.form.data.style.FontStyle titleStyle = new com.bin.david.form.data.style.FontStyle();
                    titleStyle.setTextSpSize(this, 14);

                    // Sets a select format that draws the selection on the tapped cell; the
                    // read-only history tables set none.
                    table.setSelectFormat(new com.bin.david.form.data.format.selected.BaseSelectFormat());
                    // Padding of 10 dp on both axes, converted to pixels for the current screen
                    // density.
                    table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10f)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10f));
                    table.getConfig().setContentCellBackgroundFormat(styleProvider);
                    table.setTableData(formTable);
                    table.getConfig().setFixedTitle(true);
                    table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
                    table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
                    table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
                    table.getConfig().setTableTitleStyle(titleStyle);
                    // Hides the table library's own column and row sequence headers, so only the
                    // Form cells are drawn.
                    table.getConfig().setShowXSequence(false);
                    table.getConfig().setShowYSequence(false);
                    // The table is at least as wide as the screen.
                    table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
                    // The finished table lands below the summary rows and above the attendance
                    // list title.
                    editUtil.addView(layout);

    }


    /**
     * Builds the type 1 scoring table, titled for software development and maintenance, and adds
     * it to the page as formTable. Its 23 rows are the contract and title rows 0 to 4, 16 items at
     * rows 5 to 20 and the totals at rows 21 and 22. Editing and totals work as in the type 2
     * table apart from those row numbers. Here item 2.5 is keyed defectsRepairPoints, 3.4
     * configurationChangesPoints and 4.1 securityManagementPoints, and the month shows
     * assessmentDate as received.
     */
    private void openFilePicker() {

        // 将文本数据暴露成Form对象
        Form[][] mTeacher = new Form[][]{

                {new Form("合同名称", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT), new Form("合同编号", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)},
                {new Form("合同项目组", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT), new Form("考核月份", Paint.Align.LEFT), new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT)},
                {new Form("合作供应商", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT), new Form("厂商经理", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)},
                {new Form("专业处室", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT), new Form("项目主管", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)},
                {new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"), new Form("评分标准"), new Form("扣分", Paint.Align.CENTER), new Form("扣分原因简要说明")},
                {new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT), new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.systemRunningPoints, "systemRunningPoints"), new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT), new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"), new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(wrapText("应用配置类变更（无需代码开发类变更）及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT), new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"), new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(wrapText("对于同一功能BUG，一天内收到10次投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。", 25), Paint.Align.LEFT), new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"), new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT), new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"), new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")},

                {new Form(1, 6, "2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制" , 8), Paint.Align.LEFT), new Form(wrapText("按计划进行功能开发。未按照规定期限内完成功能开发和联调，或虽已完成定制但因集成商原因不能进行上线的。每发生一次扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.progressControlPoints, "progressControlPoints"), new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(wrapText("项目开发过程中的各类开发测试文档管理。功能规格说明书未按双方协定时间提交，发生一起扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.documentControlPoints, "documentControlPoints"), new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(wrapText("验收测试时发现存在严重错误或功能不符，验收不通过。发生一例扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"), new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(wrapText("软件上线时导致系统故障，或原有关联功能不可用，或测试数据未删除，发生一起扣5分。", 25), Paint.Align.LEFT), new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"), new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5缺陷修复指标", 8), Paint.Align.LEFT), new Form(wrapText("考核缺陷修复的及时性。根据双方商议的修复计划，如未按时修复，每延误一天扣1分。", 25), Paint.Align.LEFT), new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"), new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")},
                {new Form(wrapText("2.6功能实现满意度", 8), Paint.Align.LEFT), new Form(wrapText("满意度=（当月上线的需求数量－被投诉的需求数量）÷当月上线需求总数，达标指标为95%。满意度每降低1%，扣2分。", 25), Paint.Align.LEFT), new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"), new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")},
                {new Form(1, 4, "3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(wrapText("针对应用维护岗位人员迟到、早退，扣2分/人次；针对应用维护岗位人员旷工，扣5分/人/天。", 25), Paint.Align.LEFT), new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"), new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(wrapText("根据当月外包团队人员数量达不到合同要求的天数扣分，扣1分/天。", 25), Paint.Align.LEFT), new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"), new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(wrapText("团队人员技术能力（资质）符合合同要求，不扣分；团队人员技术能力（资质）达不到合同要求，扣1分/人次。", 25), Paint.Align.LEFT), new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"), new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4核心外包服务人员的稳定性", 8), Paint.Align.LEFT), new Form(wrapText("每发生1次非正常人员变动扣5分。经示例集团批准的变动，不扣分。", 25), Paint.Align.LEFT), new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"), new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")},
                {new Form(1, 1, "4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1重大安全事故", 8), Paint.Align.LEFT), new Form(wrapText("由于厂商原因导致的重大信息安全事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT), new Form(detailResult.securityManagementPoints, "securityManagementPoints"), new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")},
                {new Form(3, 1, "扣分合计", Paint.Align.LEFT), new Form(detailResult.totalPoints, "totalPoints"), new Form("")},
                {new Form(3, 1, "月度考核成绩=100分-扣分合计", Paint.Align.LEFT), new Form(detailResult.monthResults, "monthResults"), new Form("")}
        };

        // Column count for the table, matching the five cells of the title row.
        int TABLE_COL_COUNT = 5;
        LinearLayout pmscmTable = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable pmscmTableInfo = pmscmTable.findViewById(R.id.smart);
        // Assigning formTable here makes this table the one finishBack reads.
        formTable = FormTableData.create(pmscmTableInfo, "软件开发及维护类外包服务质量月度考核表", TABLE_COL_COUNT, mTeacher);

        // Each cell prints its Form name; a null cell prints an empty string.
        formTable.setFormat(new com.bin.david.form.data.format.IFormat<Form>() {
            @Override
            public String format(Form tip) {
                return cellName(tip);
            }

            private String cellName(Form tip) {
                if (tip != null) {
                    return tip.getName();
                }
                return "";
            }
        });


        // The typed listener passes the tapped Form with its column and row; editing changes that
        // Form in place.
        formTable.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener<Form>() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Form form, int col, int row) {
                handleCellClick(column,  value,  form,  col,  row);
            }

            // Editable cells are the deduction and explanation columns of rows 5 to 20, since the
            // layout has 23 rows and the last two hold the totals.
            private void handleCellClick(com.bin.david.form.data.column.Column column, String value, final Form form, final int col, final int row) {
                // 只有扣分列和原因列的考核项行可编辑
                if ((col == 4 || col == 3) && (row > 4 && row < formTable.getLineSize() - 2)) {
                    // The shared sheet is created once and reused by later taps in any scoring
                    // table.
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    // Setting the content view again gives a fresh input field and submit button
                    // for this tap.
                    inputDialog.setContentView(R.layout.inputvalue_pop);
                    final EditText text = (EditText) inputDialog.findViewById(R.id.et);
                    if (col == 3) {
                        text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        text.setInputType(InputType.TYPE_CLASS_TEXT);

                    }

                    // Opens the keyboard on the new field before the sheet is shown.
                    CommonUtils.showKeyboard(text);
                    TextView submit = (TextView) inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is trimmed; an empty deduction fails to parse, clears the
                            // cell and leaves the totals as they were.
                            String inputText = text.getText().toString().trim();
                            if (col == 3) {
                                try {
                                    // Values above 100 are refused and the sheet stays open; a
                                    // non-number throws and skips the totals update.
                                    if (Integer.parseInt(inputText) > 100) {
                                        showMessage("只能输入0-100的数字！");
                                        return;
                                    }
                                    // Row 21 holds the deduction total in this layout.
                                    String pointsString = ((Form[][]) formTable.getData())[3][21].getName();
                                    int points = 0;
                                    if (!TextUtils.isEmpty(pointsString)) {
                                        points = Integer.parseInt(pointsString);
                                    }
                                    int pointsA = 0;
                                    if (!TextUtils.isEmpty(form.getName())) {
                                        pointsA = Integer.parseInt(form.getName());
                                    }
                                    // The new total is the old one plus this cell's change: a
                                    // total of 6 with a cell going from 2 to 4 gives 8, and the
                                    // score cell then shows 92.
                                    int abc = points + (Integer.parseInt(inputText) - pointsA);

                                    if (TextUtils.isEmpty(detailResult.monthResults))
                                        detailResult.monthResults = "0";
                                    // The score cell becomes 100 minus the new total. For
                                    // example, 100 - 10 = 90. An empty monthResults is treated as
                                    // "0" first, so parseInt does not fail on it.
                                    int DD = Integer.parseInt(detailResult.monthResults);
                                    // 第3列的第21、22行为扣分合计和月度考核成绩
                                    ((Form[][]) formTable.getData())[3][21].setName(String.valueOf(abc));
                                    ((Form[][]) formTable.getData())[3][22].setName(String.valueOf(100 - abc));
                                    // Redraws the table once both totals cells hold their new
                                    // values.
                                    pmscmTableInfo.invalidate();
                                } catch (NumberFormatException e) {
                                }
                                // The cell takes the input after the try block, so a deduction
                                // that failed to parse still replaces the cell text.
                                form.setName(inputText);

                            } else {

                                // Explanation text is stored as typed, without wrapText's line
                                // breaks.
                                form.setName(inputText);
                            }

                            // Refreshes the table for the edited cell before the sheet closes.
                            pmscmTableInfo.notifyDataChanged();

                            // Only a submit that was not refused closes the sheet and hides the
                            // keyboard.
                            inputDialog.dismiss();
                            CommonUtils.hideKeyboard(text);
                        }

                    });
                    // The sheet is shown only after its submit listener is bound to this cell.
                    inputDialog.show();

                }
            }
        });


        //表体背景色格式
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat cellBackgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            // Row 4, the column title row, gets the tab background; every other row gets 0.
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                } else {
                    return 0;
                }

            }

            // Same row test for the text colour: theme colour for row 4, 0 elsewhere.
            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                } else {
                    return 0;
                }

            }

        };


        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle fontStyle = new com.bin.david.form.data.style.FontStyle();
        fontStyle.setTextSpSize(this, 14);
        // A select format draws the highlight on the tapped cell.
        pmscmTableInfo.setSelectFormat(new com.bin.david.form.data.format.selected.BaseSelectFormat());
        pmscmTableInfo.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));
        pmscmTableInfo.getConfig().setContentCellBackgroundFormat(cellBackgroundFormat);
        pmscmTableInfo.setTableData(formTable);//设置表格数据
        pmscmTableInfo.getConfig().setFixedTitle(true);
        pmscmTableInfo.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        pmscmTableInfo.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        pmscmTableInfo.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        pmscmTableInfo.getConfig().setTableTitleStyle(fontStyle);
        // Hides the library's own column and row sequence headers.
        pmscmTableInfo.getConfig().setShowXSequence(false);
        pmscmTableInfo.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen.
        pmscmTableInfo.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        // Added between the summary rows and the attendance list.
        editUtil.addView(pmscmTable);
    }


    /**
     * Builds the type 3 scoring table, titled for system maintenance, and adds it as formTable.
     * Its 23 rows are contract and title rows 0 to 4, 16 items at rows 5 to 20 and totals at rows
     * 21 and 22. Several keys differ from their labels: item 2.2 is keyed documentControlPoints,
     * 2.4 acceptanceTestPoints, 2.5 progressControlPoints, 4.1 defectsRepairPoints and 5.1
     * configurationChangesPoints, and those keys are what finishBack sends.
     */
    private void loadThemeBackground() {

        // Category cells span three, five, four, three and one rows; each later item row of a
        // category has four cells because the category span covers column 0.
        Form[][] tableData = {
                new Form[]{
                        new Form("合同名称", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.contracName, Paint.Align.LEFT),
                        new Form("合同编号", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("合同项目组", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT),
                        new Form("考核月份", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("合作供应商", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT),
                        new Form("厂商经理", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("专业处室", Paint.Align.LEFT),
                        new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT),
                        new Form("项目主管", Paint.Align.LEFT),
                        new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT)
                },
                new Form[]{
                        new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("评分标准"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分说明")
                }, new Form[]{
                new Form(1, 3, "1 系统运维质量", Paint.Align.LEFT),
                new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT),
                new Form(wrapText("系统可用率达标标准为99.9%。可用率每降低0.1%，扣1分。", 25), Paint.Align.LEFT),
                new Form(detailResult.systemRunningPoints, "systemRunningPoints"),
                new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")
        }, new Form[]{
                new Form(wrapText("1.2批量投诉", 8), Paint.Align.LEFT),
                new Form(wrapText("对于同一功能BUG，一天内收到10个投诉以上视为批量投诉。1、投诉次数超过10次但小于50次，扣1分。2、投诉次数超过50次但小于100次，扣3分。3、投诉次数超过100次，扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"),
                new Form(wrapText(detailResult.batchComplaintsPointsWhy, 8), "batchComplaintsPointsWhy")
        }, new Form[]{
                new Form(wrapText("1.3重大投诉", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致的公司管理层领导投诉，每发生一次扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"),
                new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")
        },new Form[]{
                new Form(1, 5, "2 维保能力", Paint.Align.LEFT),
                new Form(wrapText("2.1故障处理", 8), Paint.Align.LEFT),
                new Form(wrapText("按甲方的故障处理流程及时向甲方进行通报，并按时、准确、完整地记录故障处理过程。每发生一次不按时通报的情况扣2分；每发生一次没有经甲方许可就擅自处理故障的扣5分；每发生一次处理过程记录不完整/故障处理完成后5个工作日内未提交故障报告/故障报告内容不完整扣2分。", 25), Paint.Align.LEFT),
                new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"),
                new Form(wrapText(detailResult.faultHandlingPointsWhy, 8), "faultHandlingPointsWhy")
        },new Form[]{
                new Form(wrapText("2.2响应及时性", 8), Paint.Align.LEFT),
                new Form(wrapText("1、工作时间：在合同约定的工作时段内，必须确保电话畅通，及时接听局方人员电话通知以及系统网管自动语音电话。3分钟以内做出响应视为及时，否则视为非及时响应。每发生一起非及时响应扣3分。2、非工作时间:在非工作时段，应确保24小时电话开机。在接到系统网管（短信、电话）或局方人员通知后30分钟内赶到现场视为及时，否则视为非及时响应。每发生一起非及时响应扣2分。3、故障升级及时性：对于在2个工作日内未澄清的系统故障、技术问题，必须进行故障升级以获取后线技术支持。超过2个工作日未升级视为非及时响应，每发生一起扣3分。", 25), Paint.Align.LEFT),
                new Form(detailResult.documentControlPoints, "documentControlPoints"),
                new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")
        }, new Form[]{
                new Form(wrapText("2.3维护及时性", 8), Paint.Align.LEFT),
                new Form(wrapText("系统配置类变更的及时性及准确性。及时性：未按规定时间完成配置变更，每拖延一天，扣2分。准确性：配置不准确，每发现一次扣3分。", 25), Paint.Align.LEFT),
                new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"),
                new Form(wrapText(detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")
        }, new Form[]{
                new Form(wrapText("2.4备品备件支持", 8), Paint.Align.LEFT),
                new Form(wrapText("维保厂商提供的备品备件是否充足。每次备品备件到场不及时扣3-5分，备件库检查不合格，扣5-8分。", 25), Paint.Align.LEFT),
                new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"),
                new Form(wrapText(detailResult.acceptanceTestPointsWhy, 8), "acceptanceTestPointsWhy")
        }, new Form[]{
                new Form(wrapText("2.5产品可靠性", 8), Paint.Align.LEFT),
                new Form(wrapText("产品发生故障的频次。由于系统软硬件自身引起的宕机，每次扣1-2分。", 25), Paint.Align.LEFT),
                new Form(detailResult.progressControlPoints, "progressControlPoints"),
                new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")
        },new Form[]{
                new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT),
                new Form(wrapText("迟到、早退，扣2分/人次；旷工，扣5分/人/天。", 25), Paint.Align.LEFT),
                new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"),
                new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")
        }, new Form[]{
                new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT),
                new Form(wrapText("根据当月外包团队人员数量达不到合同要求的天数扣分，扣1分/天。", 25), Paint.Align.LEFT),
                new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"),
                new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")
        }, new Form[]{
                new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT),
                new Form(wrapText("团队人员技术能力（资质）符合合同要求，不扣分；团队人员技术能力（资质）达不到合同要求，扣1分/人次。", 25), Paint.Align.LEFT),
                new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"),
                new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")
        },new Form[]{
                new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT),
                new Form(wrapText("每发生1次非正常人员变动扣10分。", 25), Paint.Align.LEFT),
                new Form(detailResult.teamStability, "teamStability"),
                new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")
        },new Form[]{
                new Form(1, 3, "4 安全管理", Paint.Align.LEFT),
                new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生生产安全重大责任事故，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"),
                new Form(wrapText(detailResult.defectsRepairPointsWhy, 8), "defectsRepairPointsWhy")
        }, new Form[]{
                new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生违反网络与信息安全管理规定的重大事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")
        }, new Form[]{
                new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致发生重大失泄密事件，本月服务质量考核分数为0分。", 25), Paint.Align.LEFT),
                new Form(detailResult.securityManagementPoints, "securityManagementPoints"),
                new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")
        },new Form[]{
                new Form(1, 1, "5 集团考核", Paint.Align.LEFT),
                new Form(wrapText("5.1集团业务支撑网运营质量考核", 8), Paint.Align.LEFT),
                new Form(wrapText("由于厂商原因导致扣分，按照集团月度考核所扣分值的20倍扣除该项分数。", 25), Paint.Align.LEFT),
                new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"),
                new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")
        }, new Form[]{
                new Form(3, 1, "扣分合计", Paint.Align.LEFT),
                new Form(detailResult.totalPoints, "totalPoints"),
                new Form("")
        }, new Form[]{
                new Form(3, 1, "月度考核成绩=100分-扣分合计", Paint.Align.LEFT),
                new Form(detailResult.monthResults, "monthResults"),
                new Form("")
        }};
        LinearLayout linearLayout =
                (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable smartTable = linearLayout.findViewById(R.id.smart);
        // The title names the system maintenance form; assigning formTable makes this the table
        // finishBack reads.
        formTable = FormTableData.create(smartTable, "系统维护类外包服务质量月度考核表", 5, tableData);
        // Each cell prints its Form name; null prints an empty string.
        formTable.setFormat(new IFormat<Form>() {
            @Override
            public String format(Form item) {
                return toText(item);
            }

            public String toText(Form item) {
                if (item != null) {
                    return item.getName();
                }
                return "";
            }
        });

        // The raw listener passes the tapped cell as Object, and the cast to Form hands the real
        // cell to the handler.
        formTable.setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int col, int row) {
                handleItemClick(column, value, (Form) o, col, row);
            }

            // type is the tapped column here. With 23 rows, only columns 3 and 4 of rows 5 to 20
            // open the editor.
            public void handleItemClick(Column column, String value, final Form form, final int type, final int row) {
                // Only the deduction (3) and explanation (4) columns of the scoring rows can be edited
                if ((type == 4 || type == 3) && row > 4 && row < formTable.getLineSize() - 2) {
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    // Pan mode keeps the input visible above the keyboard.
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputDialog.setContentView(R.layout.inputvalue_pop);
                    final EditText text = inputDialog.findViewById(R.id.et);
                    if (type == 3) {
                        text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        text.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    CommonUtils.showKeyboard(text);
                    TextView submit = inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The trimmed text; in the deduction column an empty value fails to
                            // parse, clears the cell and leaves the totals alone.
                            String s = text.getText().toString().trim();
                            if (type == 3) {
                                try {
                                    // Parsing first means non-numeric text throws before any total
                                    // is read or written.
                                    int input = Integer.parseInt(s);
                                    if (input > 100) {
                                        showMessage("只能输入0-100的数字！");
                                        return;
                                    }
                                    // The running total is read from the total cell, which holds
                                    // the result of any earlier edit.
                                    String totalPointsStr = formTable.getData()[3][21].getName();
                                    // All four start at 0 so an empty total cell or an empty old
                                    // value counts as zero.
                                    int oldTotalPoints = 0;
                                    int newTotalPoints = 0;
                                    int monthResults = 0;
                                    int oldScore = 0;
                                    if (!TextUtils.isEmpty(totalPointsStr)) {
                                        oldTotalPoints = Integer.parseInt(totalPointsStr);
                                    }
                                    if (!TextUtils.isEmpty(form.getName())) {
                                        oldScore = Integer.parseInt(form.getName());
                                    }
                                    // The old total plus this cell's change: a total of 5 with a
                                    // cell going from 0 to 2 gives 7.
                                    newTotalPoints = Integer.parseInt(String.valueOf(oldTotalPoints + (input - oldScore)));

                                    // An empty monthResults becomes "0" in detailResult so the
                                    // next parse succeeds; non-numeric text there throws and
                                    // leaves the totals unchanged.
                                    if (TextUtils.isEmpty(detailResult.monthResults)) {
                                        detailResult.monthResults = "0";
                                    }
                                    monthResults = Integer.parseInt(detailResult.monthResults);

                                    // This subtracts the new total from 100. For example, a new
                                    // total of 7 gives 93.
                                    int lastMonthResults = 100 - newTotalPoints;
                                    // Refresh the deduction total and monthly score cells
                                    formTable.getData()[3][21].setName(String.valueOf(newTotalPoints));
                                    // Row 22 holds the monthly score in this layout.
                                    formTable.getData()[3][22].setName(String.valueOf(lastMonthResults));
                                    // Redraws with the new totals before the edited cell is set.
                                    smartTable.invalidate();

                                } catch (NumberFormatException e) {
                                }
                                // The cell text is set after the try block, so even a failed parse
                                // replaces it.
                                form.setName(s);
                            } else {
                                form.setName(s);
                            }
                            // Refreshes the table for the edited cell before the sheet closes.
                            smartTable.notifyDataChanged();
                            inputDialog.dismiss();
                            CommonUtils.hideKeyboard(text);
                        }
                    });
                    inputDialog.show();
                }
            }
        });
        // Row 4, the title row of this layout, gets the tab background and theme text colour;
        // every other row gets 0.
        BaseCellBackgroundFormat<CellInfo> bgFormat = new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int getTextColor(CellInfo cellInfo) {
                if (cellInfo.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }
        };
        // 14 sp font for the table title.
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSpSize(this, 14);
        // The select format highlights the tapped cell.
        smartTable.setSelectFormat(new BaseSelectFormat());
        smartTable.getConfig().setVerticalPadding(DensityUtils.dp2px(this, 10.0F)).setHorizontalPadding(DensityUtils.dp2px(this, 10.0F));
        smartTable.getConfig().setContentCellBackgroundFormat(bgFormat);
        // The data is attached after the cell background format is configured.
        smartTable.setTableData(formTable);
        smartTable.getConfig().setFixedTitle(true);
        smartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        smartTable.getConfig().setColumnTitleStyle(new FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        smartTable.getConfig().setContentStyle(new FontStyle(this, 14, getResources().getColor(R.color.gray)));
        smartTable.getConfig().setTableTitleStyle(fontStyle);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen.
        smartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        // Added between the summary rows and the attendance list.
        editUtil.addView(linearLayout);



    }


    /**
     * Builds the fallback scoring table for any surfaceType other than 1, 2 or 3 and adds it as
     * formTable. Its 41 rows are contract and title rows 0 to 4, 34 items in eleven categories at
     * rows 5 to 38, and totals at rows 39 and 40. The text is written as Unicode escapes, but cell
     * keys, spans and edit rules follow the other builders; the keys security1 to security16 and
     * their explanation keys appear only here and in the matching history table.
     */
    private void scrollToTop(){
        // Category cells span seven, four, three, six and five rows, then come five single-row
        // categories and a final one of four rows. The first 18 items reuse keys from the other
        // layouts, from systemRunningPoints to eetworkAndInformationSecurity, and the last 16 use
        // security1 to security16.
        final Form[][] data = new Form[][]{
                {new Form("\u5408\u540c\u540d\u79f0", Paint.Align.LEFT), new Form(2, 1, detailResult.contracName, Paint.Align.LEFT),
                        new Form("\u5408\u540c\u7f16\u53f7", Paint.Align.LEFT), new Form(1, 1, detailResult.contracCoding, Paint.Align.LEFT),

                },
                {new Form("\u5408\u540c\u9879\u76ee\u7ec4", Paint.Align.LEFT), new Form(2, 1, detailResult.projectGroupName, Paint.Align.LEFT),
                        new Form("\u8003\u6838\u6708\u4efd", Paint.Align.LEFT), new Form(1, 1, detailResult.assessmentDate, Paint.Align.LEFT),

                },
                {new Form("\u5408\u4f5c\u4f9b\u5e94\u5546", Paint.Align.LEFT), new Form(2, 1, detailResult.supplierName, Paint.Align.LEFT),
                        new Form("\u5382\u5546\u7ecf\u7406", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupManagerName, Paint.Align.LEFT),

                },
                {new Form("\u4e13\u4e1a\u5904\u5ba4", Paint.Align.LEFT), new Form(2, 1, detailResult.exclusiveDepartmentName, Paint.Align.LEFT),
                        new Form("\u9879\u76ee\u4e3b\u7ba1", Paint.Align.LEFT), new Form(1, 1, detailResult.projectGroupDirectorName, Paint.Align.LEFT),

                },
                {new Form("\u8003\u6838\u7c7b\u522b", Paint.Align.CENTER), new Form("\u8003\u6838\u9879\u76ee"),
                        new Form("\u8bc4\u5206\u6807\u51c6"), new Form("\u6263\u5206", Paint.Align.CENTER),
                        new Form("\u6263\u5206\u8bf4\u660e")
                },
                {new Form(1, 7, "1 \u57fa\u7840\u5efa\u8bbe", Paint.Align.LEFT),
                        new Form(wrapText("1.1\u673a\u623f\u5206\u533a", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6838\u5fc3\u8bbe\u5907\u533a\u3001\u5ba2\u6237\u6258\u7ba1\u533a\u3001\u76d1\u63a7\u5ba4\u3001\u5ba2\u6237\u64cd\u4f5c\u533a\u3001\u5ba2\u6237\u63a5\u5f85\u533a\u3001\u5ba2\u6237\u53c2\u89c2\u5c55\u793a\u533a\u3001\u4f1a\u8bae\u5ba4\u3001\u5ba2\u6237\u529e\u516c\u533a\u3001\u5ba2\u6237\u4f11\u606f\u533a\u3001\u5e93\u623f\uff0c\u6ee1\u8db3\u4e00\u9879\u5f970.4\u5206\uff0c\u6700\u9ad8\u5f973\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(detailResult.systemRunningPointsWhy, 8), "systemRunningPointsWhy")
                },
                {new Form(wrapText("1.2\u8f85\u52a9\u533a\u57df\u9762\u79ef", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u226510%\u4e3b\u673a\u623f\u533a\u57df\u9762\u79ef\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(detailResult.faultHandlingPointsWhy , 8), "faultHandlingPointsWhy")
                },
                {new Form(wrapText("1.3\u7a7a\u6c14\u8d28\u91cf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u5185\u65e0\u4ea7\u751f\u7c89\u5c18\u3001\u6cb9\u70df\u3001\u6709\u5bb3\u6c14\u4f53\u573a\u6240\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText( detailResult.dataMaintenancePointsWhy, 8), "dataMaintenancePointsWhy")
                },
                {new Form(wrapText("1.4\u6297\u5e72\u6270", 8), Paint.Align.LEFT),
                        new Form(wrapText("500\u7c73\u5185\u65e0\u5f3a\u632f\u6e90\u3001\u5f3a\u566a\u58f0\u6e90\u548c\u5f3a\u7535\u78c1\u573a\u5e72\u6270\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.batchComplaintsPoints, "batchComplaintsPoints"),
                        new Form(wrapText(detailResult.batchComplaintsPointsWhy , 8), "batchComplaintsPointsWhy")
                },
                {new Form(wrapText("1.5\u7535\u68af", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6ee1\u8db3\u5ba2\u68af\u5f971\u5206\uff0c1.5T\u8d27\u68af\u5f971\u5206\uff0c1T\u8d27\u68af\u5f970.5\u5206\u3002\u4e00\u5c42\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(detailResult.managementComplaintsPointsWhy, 8), "managementComplaintsPointsWhy")
                },
                {new Form(wrapText("1.6\u6d88\u9632\u7cfb\u7edf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u3001\u914d\u7535\u95f4\u3001\u7535\u6c60\u5ba4\u6c14\u4f53\u6d88\u9632\uff0c\u6ee1\u8db3\u8981\u6c422\u5206\uff0c\u6709\u6d88\u9632\u5668\u6750\u5f971\u5206\u4e0d\u6ee1\u8db30\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(detailResult.progressControlPointsWhy, 8), "progressControlPointsWhy")
                },
                {new Form(wrapText("1.7\u9632\u96f7\u9632\u9759\u7535", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6709\u9632\u96f7\u8bbe\u8ba1\u5f971\u5206\uff0c\u6709\u9632\u9759\u7535\u8bbe\u8ba1\u5f971\u5206\u4e0d\u6ee1\u8db30\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(detailResult.documentControlPointsWhy, 8), "documentControlPointsWhy")
                },
                {new Form(1, 4, "2 \u5f31\u7535\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("2.1\u52a8\u73af\u76d1\u63a7", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u52a8\u529b\u73af\u5883\u76d1\u63a7\u3001\u6d88\u9632\u76d1\u63a7\u3001\u76d1\u63a7\u6bcf\u673a\u67b6\u7535\u6d41\u7535\u91cf\u53ca\u72b6\u6001\uff0c\u6ee1\u8db3\u5f973\u5206\uff0c\u5982\u4e0d\u5177\u5907\u76d1\u63a7\u6bcf\u673a\u67b6\u7535\u6d41\u7535\u91cf\u5f972\u5206\uff0c\u65e0\u76d1\u63a70\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(detailResult.acceptanceTestPointsWhy , 8), "acceptanceTestPointsWhy")
                },
                {new Form(wrapText("2.2\u89c6\u9891\u76d1\u63a7", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u673a\u623f\u623f\u95e8\u6709\u6b63\u5bf9\u7684\u6444\u50cf\u673a\u5f970.5\u5206\uff0c\u6ee1\u8db3\u673a\u623f\u5185\u6240\u6709\u533a\u57df\u8986\u76d60.5\u5206\uff0c\u6ee1\u8db3\u76d1\u63a7\u65e0\u6b7b\u89d2\u5f970.5\u5206\uff0c\u6ee1\u8db37*24\u5c0f\u65f6\u89c6\u9891\u76d1\u63a7\u6761\u4ef60.5\u5206\uff0c\u89c6\u9891\u8d44\u6599\u53ef\u4fdd\u5b58\u65f6\u95f4\u4e09\u4e2a\u67080.5\u5206\uff0c\u6700\u9ad83\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.softwareOnlinePoints, "softwareOnlinePoints"),
                        new Form(wrapText(detailResult.softwareOnlinePointsWhy, 8), "softwareOnlinePointsWhy")
                },
                {new Form(wrapText("2.3\u95e8\u7981\u7cfb\u7edf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u95e8\u7981\u7cfb\u7edf1\u5206\uff0c\u95e8\u7981\u8bb0\u5f55\u53ef\u4fdd\u5b58\u226512\u4e2a\u6708\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(detailResult.defectsRepairPointsWhy , 8), "defectsRepairPointsWhy")
                },
                {new Form(wrapText("2.4\u7efc\u5408\u5e03\u7ebf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6240\u6709\u5e03\u7ebf\u8bbe\u65bd\u5747\u5e94\u7b26\u5408\u300a\u697c\u901a\u4fe1\u7efc\u5408\u5e03\u7ebf\u7cfb\u7edf\u300b\u7684\u5404\u9879\u89c4\u5b9a\uff0c\u7efc\u5408\u5e03\u7ebf\u5f971\u5206\uff1b\u5149\u7535\u5206\u79bb\u5f972\u5206\uff1b\u6bcf\u6392\u673a\u67dc\u8bbe\u5217\u5934\u67dc,\u5404\u673a\u67dc\u8bbeRJ45\u8df3\u7ebf\u67b6\u5230\u5217\u5934\u67dc\u5f975\u5206\uff0c\u5404\u673a\u67dc\u8df3\u7ebf\u67b6RJ45\u63a5\u53e3\u6570\u4e0d\u5c11\u4e8e16\u4e2a\u5f972\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.functionSatisfactionPoints, "functionSatisfactionPoints"),
                        new Form(wrapText(detailResult.functionSatisfactionPointsWhy, 8), "functionSatisfactionPointsWhy")
                },
                {new Form(1, 3, "3 \u673a\u67dc", Paint.Align.LEFT),
                        new Form(wrapText("3.1\u673a\u67dc\u63a5\u5730", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6bcf\u673a\u67dc\u5185\u5177\u6709\u72ec\u7acb\u63a5\u5730\u94dc\u6392\u5f972\u5206\uff0c\u63a5\u5730\u94dc\u6392\u53ef\u7528\u63a5\u5730\u7aef\u5b50\u4e0d\u5c11\u4e8e10\u4e2a\uff0c\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(detailResult.attendanceManagementPointsWhy, 8), "attendanceManagementPointsWhy")
                },
                {new Form(wrapText("3.2\u673a\u67dc\u62d6\u76d8", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6bcf\u673a\u67dc\u8bbe\u5907\u6258\u76d8\u6216L\u578b\u652f\u67b6\u4e0d\u5c11\u4e8e3\u4e2a\u5f976\u5206\uff0c\u4e0d\u5c11\u4e8e2\u4e2a\u5f973\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(detailResult.personnelQuantityPointsWhy, 8), "personnelQuantityPointsWhy")
                },
                {new Form(wrapText("3.3\u673a\u67dc\u901a\u98ce\u6563\u70ed", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5730\u677f\u4e0b\u9001\u98ce\u65b9\u5f0f\u5f971\u5206,\u673a\u67b6\u524d\u95e8\u5b8c\u5168\u5bc6\u5c01\u5f971\u5206,\u540e\u95e8\u5f00\u5b54\u7387\u4e0d\u4f4e\u4e8e50\uff05\u5f971\u5206\uff0c\u6bcf\u673a\u67dc\u914d\u7f6e\u8db3\u591f\u76f2\u677f\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(detailResult.technicalAbilityPointsWhy, 8), "technicalAbilityPointsWhy")
                },
                {new Form(1, 6, "4 \u7535\u6c14\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("4.1\u5e02\u7535\u5f15\u5165", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u4e00\u7c7b\u5e02\u75352\u5206\uff0c\u4e8c\u7c7b\u5e02\u75351\u5206\uff0c\u5176\u4ed6\u5e02\u7535\u7c7b\u578b0\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(detailResult.securityManagementPointsWhy, 8), "securityManagementPointsWhy")
                },
                {new Form(wrapText("4.2\u53d8\u538b\u5668", 8), Paint.Align.LEFT),
                        new Form(wrapText("M(1+1\uff09\u7ed3\u67842\u5206\uff0cN+1\u7ed3\u67841.5\u5206\uff0cN\u7ed3\u67841\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(detailResult.configurationChangesPointsWhy, 8), "configurationChangesPointsWhy")
                },
                {new Form(wrapText("4.3\u6545\u969c\u65f6\u95f4", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6ee1\u8db3\u6545\u969c\u65f6\u95f4\u5f9710\u5206,\u5426\u5219\u6263\u966410\u5206\u949f", 25), Paint.Align.LEFT),
                        new Form(detailResult.teamStability, "teamStability"),
                        new Form(wrapText(detailResult.teamStabilityWhy, 8), "teamStabilityWhy")
                },
                {new Form(wrapText("4.4UPS\u7ed3\u6784", 8), Paint.Align.LEFT),
                        new Form(wrapText("2N/3N\u7ed3\u67842\u5206\uff0cN+X,(1", 25), Paint.Align.LEFT),
                        new Form(detailResult.eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                        new Form(wrapText(detailResult.eetworkAndInformationSecurityWhy, 8), "eetworkAndInformationSecurityWhy")
                },
                {new Form(wrapText("4.5\u7535\u6c60\u540e\u5907\u65f6\u95f4", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u226515\u5206\u949f2\u5206\uff0c\u226510\u5206\u949f1.5\u5206\uff0c\u22658\u5206\u949f1\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security1, "security1"),
                        new Form(wrapText( detailResult.securityWhy1, 8), "securityWhy1")
                },
                {new Form(wrapText("4.6\u673a\u67b6\u4f9b\u7535", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u4e24\u4e2a\u7535\u6e90\u70b9\u53cc\u8def\u4f9b\u7535\u5f972\u5206\uff0c\u5355\u7535\u6e90\u53cc\u8def\u4f9b\u7535\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security2, "security2"),
                        new Form(wrapText(detailResult.securityWhy2, 8), "securityWhy2")
                },
                {new Form(1, 5, "5 \u7a7a\u8c03\u7cfb\u7edf", Paint.Align.LEFT),
                        new Form(wrapText("5.1\u8fdb\u98ce\u6e29\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u68c0\u6d4b\u70b9\u53c2\u7167\u56fd\u6807GB 50174\u8981\u6c42\uff0c\u6bcf\u95f4\u673a\u623f\u6d4b\u8bd5\u70b9\u4e0d\u5c11\u4e8e\u5b9e\u88c5\u5217\u67b6\u603b\u6570\u7684\u4e00\u534a\uff0c\u6700\u5c11\u4e0d\u4f4e\u4e8e5\u5904\uff0c80%\u4ee5\u4e0a\u6d4b\u8bd5\u70b9\u5728\u6807\u51c6\u8303\u56f4\u5185\uff0c\u4e14\u4e0d\u8fbe\u6807\u7684\u6e29\u5ea6\u6d4b\u8bd5\u70b9\u6700\u5927\u504f\u5dee\u4e0d\u8d85\u8fc75\u2103\uff0c\u6ee1\u8db3\u5f9723-27\u2103\u4e4b\u5185\u5f975\u5206\uff0c\u6ee1\u8db3\u5f9723-28\u2103\u4e4b\u5185\u5f974\u5206\uff0c\u6ee1\u8db321-27\u2103\u5f973\u5206\uff0c\u6ee1\u8db318-27\u2103\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security3, "security3"),
                        new Form(wrapText(detailResult.securityWhy3, 8), "securityWhy3")
                },
                {new Form(wrapText("5.2\u673a\u623f\u6e7f\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u5907\u673a\u623f\u6e7f\u5ea6\u8c03\u8282\u7cfb\u7edf\uff0c\u53ef\u4fdd\u8bc1\u673a\u623f\u6e7f\u5ea640%-70%\uff0c\u6ee1\u8db3\u8981\u6c425\u5206\uff0c\u4e0d\u6ee1\u8db30\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security4, "security4"),
                        new Form(wrapText(detailResult.securityWhy4, 8), "securityWhy4")
                },
                {new Form(wrapText("5.3\u7a7a\u8c03\u5907\u7528", 8), Paint.Align.LEFT),
                        new Form(wrapText("N+X(\u5197\u4f5920%\u4ee5\u4e0a)\u4e3a3\u5206\uff0cN+1\u4e3a2\u5206\uff0cN\u4e3a1\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security5, "security5"),
                        new Form(wrapText(detailResult.securityWhy5, 8), "securityWhy5")
                },
                {new Form(wrapText("5.4\u51b7\u6e90\u5907\u7528", 8), Paint.Align.LEFT),
                        new Form(wrapText("N+1\u4e3a2\u5206\uff0cN\u4e3a1\u5206\u3002\u98ce\u51b7\u578b\u4e0d\u9002\u7528\u6b64\u6761\uff0c\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security6, "security6"),
                        new Form(wrapText(detailResult.securityWhy6, 8), "securityWhy6")
                },
                {new Form(wrapText("5.5\u5236\u51b7\u4f9b\u56de\u6c34\u7ba1\u8def\u53ca\u6c34\u78ca", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u6709\u5907\u4efd\u7ba1\u8def\u4e3a1.5\u5206\uff0c\u5355\u7ba1\u8def\u4e3a1\u5206\uff0c\u6709\u5907\u4efd\u6c34\u6cf50.5\u5206\uff0c\u98ce\u51b7\u578b\u4e0d\u9002\u7528\u6b64\u6761\uff0c\u76f4\u63a5\u5f972\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security7, "security7"),
                        new Form(wrapText(detailResult.securityWhy7, 8), "securityWhy7")
                },
                {new Form(1, 1, "6 \u8fd0\u7ef4\u4eba\u5458", Paint.Align.LEFT),
                        new Form(wrapText("6.1\u4eba\u5458", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5305\u62ec\u7269\u4e1a\u8fd0\u7ef4\u4eba\u5458\u548c\u7a7a\u8c03\u8fd0\u7ef4\u4eba\u5458\u3001\u7535\u529b\u7ef4\u62a4\u4eba\u5458\uff0c\u7b26\u54087X24\u8981\u6c42\u5f972\u5206\uff0c\u7b26\u54085X8\u8981\u6c42\u5f971\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security8, "security8"),
                        new Form(wrapText(detailResult.securityWhy8, 8), "securityWhy8")
                },
                {new Form(1, 1, "7 \u5b89\u4fdd", Paint.Align.LEFT),
                        new Form(wrapText("7.1\u5b89\u4fdd\u4eba\u5458", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u4fdd\u5b89\u4eba\u54580.5 \u5206\uff0c24 \u5c0f\u65f6\u670d\u52a10.5 \u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security9, "security9"),
                        new Form(wrapText(detailResult.securityWhy9, 8), "securityWhy9")
                },
                {new Form(1, 1, "8 \u65e5\u5e38\u8fd0\u8425\u65e5\u5fd7\u4e0e\u62a5\u544a", Paint.Align.LEFT),
                        new Form(wrapText("8.1\u65e5\u5e38\u8fd0\u8425\u65e5\u5fd7\u4e0e\u62a5\u544a", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u65e5\u5fd7\u4e14\u8f83\u4e3a\u5b8c\u5907\u5f970.5 \u5206\uff0c\u65e5\u5fd7\u4fdd\u5b58\u8fbe\u5230\u534a\u5e74\u4ee5\u4e0a0.5 \u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security10, "security10"),
                        new Form(wrapText(detailResult.securityWhy10, 8), "securityWhy10")
                },
                {new Form(1, 1, "9 \u4f9b\u7535\u53ef\u9760\u6027", Paint.Align.LEFT),
                        new Form(wrapText("9.1\u5e74\u4f9b\u7535\u53ef\u9760\u6027", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u5907\u5236\u5ea6\u4fdd\u969c\uff0c\u4e14\u73b0\u573a\u68c0\u67e5\u843d\u5b9e\u60c5\u51b5\uff1b", 25), Paint.Align.LEFT),
                        new Form(detailResult.security11, "security11"),
                        new Form(wrapText(detailResult.securityWhy11, 8), "securityWhy11")
                },
                {new Form(1, 1, "10 \u8fdb\u51fa\u7ba1\u7406", Paint.Align.LEFT),
                        new Form(wrapText("10.1\u8fdb\u51fa\u7ba1\u7406", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u76d1\u63a7\u7ba1\u7406\u5236\u5ea6\u548c\u624b\u6bb5\u5f972\u5206\uff0c\u843d\u5b9e\u5230\u4f4d\uff08\u68c0\u67e5\u8fd1\u4e09\u4e2a\u6708\u76f8\u5173\u8bb0\u5f55\uff091\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security12, "security12"),
                        new Form(wrapText(detailResult.securityWhy12, 8), "securityWhy12")
                },
                {new Form(1, 4, "11 \u4e1a\u52a1\u80fd\u529b", Paint.Align.LEFT),
                        new Form(wrapText("11.1\u670d\u52a1\u5236\u5ea6", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u5236\u5ea6\u548c\u6d41\u7a0b\u5f97 0.5 \u5206\uff0c\u6267\u884c\u5f97 0.5 \u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security13, "security13"),
                        new Form(wrapText(detailResult.securityWhy13, 8), "securityWhy13")
                },
                {new Form(wrapText("11.2\u6295\u8bc9\u5904\u7406\u5236\u5ea6\u548c\u6d41\u7a0b", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u6709\u5236\u5ea6\u548c\u6d41\u7a0b0.5 \u5206\uff0c\u8ba4\u771f\u6267\u884c0.5\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security14, "security14"),
                        new Form(wrapText(detailResult.securityWhy14, 8), "securityWhy14")
                },
                {new Form(wrapText("11.3\u5ba2\u6237\u670d\u52a1\u70ed\u7ebf", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u67097*24\u670d\u52a1\u70ed\u7ebf\u5f971\u5206\uff0c\u5177\u67092\u90e8\u4ee5\u4e0a\u670d\u52a1\u70ed\u7ebf\u5f971\u5206\uff0c\u5177\u6709\u4e0d\u540c\u8fd0\u8425\u5546\u670d\u52a1\u70ed\u7ebf\u5f971\u5206", 25), Paint.Align.LEFT),
                        new Form(detailResult.security15, "security15"),
                        new Form(wrapText(detailResult.securityWhy15, 8), "securityWhy15")
                },
                {new Form(wrapText("11.4SLA\u670d\u52a1\u7ba1\u7406\u5236\u5ea6\u53ca\u5c65\u884c\u80fd\u529b", 8), Paint.Align.LEFT),
                        new Form(wrapText("\u5177\u67097*\u6709\u5b8c\u5584\u7684\u7ba1\u7406\u5236\u5ea6\u5f971\u5206\uff0c\u6709\u7ba1\u7406\u5236\u5ea6\u4f46\u4e0d\u591f\u5b8c\u6574\u5f970.5\u5206\u3002\u5df2\u7b7e\u8ba2\u6709 SLA\u5f970.5\u5206,1\u5e74\u6765\u7b7e\u8ba2 SLA \u7684\u5ba2\u6237\u8d54\u4ed8\u4e0e\u5176\u6536\u5165\u4e4b\u6bd4\u4f4e\u4e8e 1\uff05\u5f970.5\u5206\uff0c\u6700\u9ad82\u5206\u3002", 25), Paint.Align.LEFT),
                        new Form(detailResult.security16, "security16"),
                        new Form(wrapText(detailResult.securityWhy16, 8), "securityWhy16")
                },
                {new Form(3, 1, "\u6263\u5206\u5408\u8ba1", Paint.Align.LEFT),
                        new Form(detailResult.totalPoints, "totalPoints"),
                        new Form("")
                },
                {new Form(3, 1, "\u6708\u5ea6\u8003\u6838\u6210\u7ee9=100\u5206-\u6263\u5206\u5408\u8ba1", Paint.Align.LEFT),
                        new Form(detailResult.monthResults, "monthResults"),
                        new Form("")
                },
        };


        // The table's own layout, added to the page as one view at the end.
        LinearLayout titleView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = titleView.findViewById(R.id.smart);
        String title = "\u673a\u623f\u79df\u8d41\u7c7b\u5916\u5305\u670d\u52a1\u8d28\u91cf\u6708\u5ea6\u8003\u6838\u8868";
        // Five columns; assigning formTable makes this the table finishBack reads, with column 3
        // read through row 40.
        formTable = FormTableData.create(table, title,
                5, data);
        formTable.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object value) {
                return formatName((Form) value);
            }

            public String formatName(Form value) {
                if (value != null) {
                    return value.getName();
                }
                return "";
            }
        });

        // The raw listener delivers the cell as Object; the cast passes the actual Form so edits
        // change it in place.
        formTable.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object obj, int col, int row) {
                handleCellClick(column, value, (Form) obj, col, row);
            }

            // Only the deduction (col 3) and explanation (col 4) cells of the item rows are editable
            public void handleCellClick(com.bin.david.form.data.column.Column column, String value, Form obj, int col, int row) {
                // With 41 rows, row < lineSize - 2 allows rows 5 to 38, so the totals rows 39 and
                // 40 cannot be edited directly.
                if ((col == 4 || col == 3) && row > 4 && row < formTable.getLineSize() - 2) {
                    if (inputDialog == null) {
                        inputDialog = new BottomSheetDialog(activity);
                    }
                    // Pan mode keeps the field visible above the keyboard.
                    inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    inputDialog.setContentView(R.layout.inputvalue_pop);

                    // A new field on each tap, because the content view was just set again.
                    final EditText et = inputDialog.findViewById(R.id.et);
                    if (col == 3) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    CommonUtils.showKeyboard(et);

                    TextView submit = inputDialog.findViewById(R.id.submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed input; in the deduction column an empty value fails to
                            // parse, clears the cell and leaves both totals unchanged.
                            final String num = et.getText().toString().trim();
                            if (col == 3) {
                                try {
                                    // Values above 100 are refused with a message and the sheet
                                    // stays open; non-numeric text throws and skips the totals.
                                    if (Integer.parseInt(num) > 100) {
                                        showMessage("\u53ea\u80fd\u8f93\u51650-100\u7684\u6570\u5b57\uff01");
                                        return;
                                    }

                                    // An empty total cell counts as 0, so the first deduction
                                    // entered starts the sum from zero.
                                    int now = 0;
                                    // Row 39 holds the deduction total in this layout.
                                    String shownTotal = ((Form[][]) formTable.getData())[3][39].getName();
                                    if (!TextUtils.isEmpty(shownTotal)) {
                                        now = Integer.parseInt(shownTotal);
                                    }

                                    // The cell's previous value; non-numeric text here throws and
                                    // leaves both totals as they were.
                                    int pre = 0;
                                    if (!TextUtils.isEmpty(obj.getName())) {
                                        pre = Integer.parseInt(obj.getName());
                                    }
                                    // The total moves by the difference only: 10 with a cell going
                                    // from 4 to 6 becomes 12.
                                    now = now + (Integer.parseInt(num) - pre);

                                    // An empty monthResults is stored back as "0" so its parse
                                    // succeeds; non-numeric text there throws and leaves both
                                    // totals unchanged.
                                    if (TextUtils.isEmpty(detailResult.monthResults)) {
                                        detailResult.monthResults = "0";
                                    }
                                    // The displayed month result is 100 minus the new total.
                                    // With now = 7, row 40 shows 93.
                                    int result = Integer.parseInt(detailResult.monthResults);
                                    // table data is indexed [column][row]: rows 39 and 40 hold the totals
                                    ((Form[][]) formTable.getData())[3][39].setName(String.valueOf(now));
                                    ((Form[][]) formTable.getData())[3][40].setName(String.valueOf(100 - now));
                                    // Redraws the table with the new totals.
                                    table.invalidate();
                                } catch (NumberFormatException e) {

                                }
                            }
                            // Set for both columns after the deduction logic, so a failed parse
                            // still replaces the cell text; only a value refused for being above
                            // 100 returns before this.
                            obj.setName(num);

                            // Refreshes the table for the edited cell before the sheet closes.
                            table.notifyDataChanged();
                            inputDialog.dismiss();
                            CommonUtils.hideKeyboard(et);
                        }
                    });
                    inputDialog.show();

                }
            }

        });

        // Supplies colours based on column.row. When it equals 4 the two colour resources are
        // returned, and otherwise 0.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bgColorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                if (column.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo column) {
                if (column.row == 4) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

        };

        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle style = new com.bin.david.form.data.style.FontStyle();
        style.setTextSpSize(this, 14);
        // The select format highlights the tapped cell.
        table.setSelectFormat(new com.bin.david.form.data.format.selected.BaseSelectFormat());
        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));
        table.getConfig().setContentCellBackgroundFormat(bgColorFormat);
        // The data is attached after the cell background format is configured.
        table.setTableData(formTable);
        table.getConfig().setFixedTitle(true);
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(style);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        // Added between the summary rows and the attendance list.
        editUtil.addView(titleView);
    }


    // 构建第 num 条记录的扣分表格并加入页面
    private void buildFormTable(int num) {
        // History layout for type 2 entries. Row 0 holds the titles and rows 1 to 18 the items;
        // the approver cell on row 1 spans all 18 item rows, so category-start rows have four
        // cells and the others three. It has no scoring-standard column and no totals rows. num is
        // an index into suggRecord.Datas supplied by the loop in bindData.
        Form[][] forms = {
                {new Form("考核类别"), new Form("考核项目"), new Form("扣分"), new Form("扣分原因简要说明"), new Form("审批人")},
                {new Form(1,5,"1 系统运维质量", Paint.Align.LEFT), new Form(wrapText("1.1系统运行", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).systemRunningPoints,"systemRunningPoints"),new Form(wrapText(suggRecord.Datas.get(num).systemRunningPointsWhy,8),"systemRunningPointsWhy"),new Form(1,18,suggRecord.Datas.get(num).auditName, Paint.Align.CENTER)},
                {new Form(wrapText("1.2故障处理", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).faultHandlingPoints,"faultHandlingPoints"),new Form(wrapText(suggRecord.Datas.get(num).faultHandlingPointsWhy,8),"faultHandlingPointsWhy")},
                {new Form(wrapText("1.3数据维护", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).dataMaintenancePoints,"dataMaintenancePoints"),new Form(wrapText(suggRecord.Datas.get(num).dataMaintenancePointsWhy,8),"dataMaintenancePointsWhy")},
                {new Form(wrapText("1.4批量投诉", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).batchComplaintsPoints,"batchComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(num).batchComplaintsPointsWhy,8),"batchComplaintsPointsWhy")},
                {new Form(wrapText("1.5重大投诉", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).managementComplaintsPoints,"managementComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(num).managementComplaintsPointsWhy,8),"managementComplaintsPointsWhy")},

                {new Form(1,5,"2 项目开发质量", Paint.Align.LEFT), new Form(wrapText("2.1开发进度控制", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).progressControlPoints,"progressControlPoints"),new Form(wrapText(suggRecord.Datas.get(num).progressControlPointsWhy,8),"progressControlPointsWhy")},
                {new Form(wrapText("2.2文档控制", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).documentControlPoints,"documentControlPoints"),new Form(wrapText(suggRecord.Datas.get(num).documentControlPointsWhy,8),"documentControlPointsWhy")},
                {new Form(wrapText("2.3软件验收测试", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).acceptanceTestPoints,"acceptanceTestPoints"),new Form(wrapText(suggRecord.Datas.get(num).acceptanceTestPointsWhy,8),"acceptanceTestPointsWhy")},
                {new Form(wrapText("2.4软件上线", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).softwareOnlinePoints,"softwareOnlinePoints"),new Form(wrapText(suggRecord.Datas.get(num).softwareOnlinePointsWhy,8),"softwareOnlinePointsWhy")},
                {new Form(wrapText("2.5功能实现满意度", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).functionSatisfactionPoints,"functionSatisfactionPoints"),new Form(wrapText(suggRecord.Datas.get(num).functionSatisfactionPointsWhy,8),"functionSatisfactionPointsWhy")},

                {new Form(1,4,"3 团队质量", Paint.Align.LEFT), new Form(wrapText("3.1考勤管理", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).attendanceManagementPoints,"attendanceManagementPoints"),new Form(wrapText(suggRecord.Datas.get(num).attendanceManagementPointsWhy,8),"attendanceManagementPointsWhy")},
                {new Form(wrapText("3.2团队人员数量", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).personnelQuantityPoints,"personnelQuantityPoints"),new Form(wrapText(suggRecord.Datas.get(num).personnelQuantityPointsWhy,8),"personnelQuantityPointsWhy")},
                {new Form(wrapText("3.3团队技术能力", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).technicalAbilityPoints,"technicalAbilityPoints"),new Form(wrapText(suggRecord.Datas.get(num).technicalAbilityPointsWhy,8),"technicalAbilityPointsWhy")},
                {new Form(wrapText("3.4团队稳定性", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).teamStability,"teamStability"),new Form(wrapText(suggRecord.Datas.get(num).teamStabilityWhy,8),"teamStabilityWhy")},

                {new Form(1,3,"4 安全管理", Paint.Align.LEFT), new Form(wrapText("4.1生产安全", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).defectsRepairPoints,"defectsRepairPoints"),new Form(wrapText(suggRecord.Datas.get(num).defectsRepairPointsWhy,8),"defectsRepairPointsWhy")},
                {new Form(wrapText("4.2网络与信息安全", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).eetworkAndInformationSecurity,"eetworkAndInformationSecurity"),new Form(wrapText(suggRecord.Datas.get(num).eetworkAndInformationSecurityWhy,8),"eetworkAndInformationSecurityWhy")},
                {new Form(wrapText("4.3重大失泄密事件", 8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).securityManagementPoints,"securityManagementPoints"),new Form(wrapText(suggRecord.Datas.get(num).securityManagementPointsWhy,8),"securityManagementPointsWhy")},

                {new Form(1,1,"5 集团考核", Paint.Align.LEFT), new Form(wrapText("5.1集团业务支撑网运营质量考核",8), Paint.Align.LEFT), new Form(suggRecord.Datas.get(num).configurationChangesPoints,"configurationChangesPoints"),new Form(wrapText(suggRecord.Datas.get(num).configurationChangesPointsWhy,8),"configurationChangesPointsWhy")}
        };

        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = (MySmartTable) layout.findViewById(R.id.smart);
        // This data object stays local; only formTable reaches finishBack, so history cells are
        // never sent.
        FormTableData data = FormTableData.create(table, "扣分记录", 5, forms);
        // Each cell prints its Form name; null prints an empty string.
        data.setFormat(new com.bin.david.form.data.format.IFormat<Form>() {

            @Override
            public String format(Form data) {
                return formatForm(data);
            }

            public String formatForm(Form data) {
                if (data != null) {
                    return data.getName();
                }
                return "";
            }

        });

        // Cells whose row field is 0 get the theme color from the first method and white from the
        // second. Every other cell returns 0 from both.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> bColorFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>(){
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.row == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.row == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.white);
                }
                return 0;
            }
        };

        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle colorStyle = new com.bin.david.form.data.style.FontStyle();
        // 配置字体大小
        colorStyle.setTextSpSize(this, 14);

        // Padding of 10 dp on both axes, converted to pixels for the current screen.
        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10f)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10f));
        table.getConfig().setContentCellBackgroundFormat(bColorFormat);
        // No select format or click listener is set on history tables, so taps change nothing.
        table.setTableData(data);
        //显示序列号
        table.getConfig().setFixedTitle(true);
        //设置序列背景颜色
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题字体风格
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        //设置列字体风格
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(colorStyle);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        // Each history table is appended after the previous one, in Datas order.
        editUtil.addView(layout);
    }


    // 生成扣分记录表格
    private void buildPointsTable(int i) {
        // History layout for type 1 entries: titles at row 0, 16 items at rows 1 to 16 grouped
        // five, six, four and one, then the deduction total and monthly score at rows 17 and 18,
        // taken straight from the entry. The approver cell spans rows 1 to 16 only, which leaves
        // the totals rows their three cells.
        Form[][] datas = {
                {new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分原因简要说明"),
                        new Form("审批人")},
                {
                        new Form(1, 5, "1 系统运维质量", Paint.Align.LEFT),
                        new Form(wrapText("1.1系统运行",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).systemRunningPointsWhy,8), "systemRunningPointsWhy"),
                        new Form(1, 16, suggRecord.Datas.get(i).auditName, Paint.Align.CENTER)
                }
                ,       {
                        new Form(wrapText("1.2故障处理",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).faultHandlingPointsWhy,8), "faultHandlingPointsWhy")

                },
                {
                        new Form(wrapText("1.3数据维护",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).dataMaintenancePointsWhy,8), "dataMaintenancePointsWhy")},
                {
                        new Form(wrapText("1.4批量投诉",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).batchComplaintsPoints, "batchComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).batchComplaintsPointsWhy,8), "batchComplaintsPointsWhy")},
                {
                        new Form(wrapText("1.5重大投诉",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).managementComplaintsPointsWhy,8), "managementComplaintsPointsWhy")},
                {
                        new Form(1, 6, "2 项目开发质量", Paint.Align.LEFT),
                        new Form(wrapText("2.1开发进度控制",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).progressControlPointsWhy,8), "progressControlPointsWhy")
                },
                {
                        new Form(wrapText("2.2文档控制",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).documentControlPointsWhy,8), "documentControlPointsWhy")},
                {
                        new Form(wrapText("2.3软件验收测试",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).acceptanceTestPointsWhy,8), "acceptanceTestPointsWhy")},
                {
                        new Form(wrapText("2.4软件上线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).softwareOnlinePoints, "softwareOnlinePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).softwareOnlinePointsWhy,8), "softwareOnlinePointsWhy")},
                {
                        new Form(wrapText("2.5缺陷修复指标",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).defectsRepairPointsWhy,8), "defectsRepairPointsWhy")},
                {
                        new Form(wrapText("2.6功能实现满意度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).functionSatisfactionPoints, "functionSatisfactionPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).functionSatisfactionPointsWhy,8), "functionSatisfactionPointsWhy")},
                {
                        new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                        new Form(wrapText("3.1考勤管理",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).attendanceManagementPointsWhy,8), "attendanceManagementPointsWhy")
                },
                {
                        new Form(wrapText("3.2团队人员数量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).personnelQuantityPointsWhy,8), "personnelQuantityPointsWhy")},
                {
                        new Form(wrapText("3.3团队技术能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).technicalAbilityPointsWhy,8), "technicalAbilityPointsWhy")},
                {
                        new Form(wrapText("3.4核心外包服务人员的稳定性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).configurationChangesPointsWhy,8), "configurationChangesPointsWhy")},
                {
                        new Form(1, 1, "4 安全管理", Paint.Align.LEFT),
                        new Form(wrapText("4.1重大安全事故",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).securityManagementPointsWhy,8), "securityManagementPointsWhy")
                },
                {
                        new Form(3, 1, "扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).totalPoints, "totalPoints"),
                        new Form("")
                },
                {
                        new Form(3, 1, "月度考核成绩=100分-扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).monthResults, "monthResults"),
                        new Form("")
                }
        };
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = layout.findViewById(R.id.smart);
        // Local, read-only data titled as a deduction record; it never becomes formTable.
        FormTableData tableData = FormTableData.create(table,"扣分记录",5,datas);
        tableData.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object o) {
                return formName((Form) o);
            }

            public String formName(Form form) {
                if (form != null) return form.getName();
                return "";
            }
        });
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bgFormat1 = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cell) {
                // Same colour rule as the other table builder. Any non-zero cell.row gets 0.
                if(cell.row == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                else // 非首行
                    return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cell) {
                if(cell.row == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                else // 非首行
                    return 0;

            }
        };
        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle fontStyle = new com.bin.david.form.data.style.FontStyle();
        fontStyle.setTextSpSize(this, 14);
        // Padding of 10 dp on both axes, here passed as whole numbers.
        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10));

        table.getConfig().setContentCellBackgroundFormat(bgFormat1);
        // No click listener is set, so this table cannot be edited.
        table.setTableData(tableData);
        table.getConfig().setFixedTitle(true);
        //设置第一行标题栏背景色
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题的字体样式、颜色
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14,
                getResources().getColor(R.color.default_theme)));
        //设置内容的字体样式、颜色
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(fontStyle);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);

        // The table is at least as wide as the screen.
        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        // Appended after the attendance list and any earlier history tables.
        editUtil.addView(layout);
    }

    // 生成另一种考核项目的扣分记录表格
    private void buildAlternatePointsTable(int i) {
        // History layout for type 3 entries: 16 items at rows 1 to 16 grouped three, five, four,
        // three and one, totals at rows 17 and 18, and the approver spanning rows 1 to 16. Item
        // keys follow the type 3 scoring table, so item 2.2 reads documentControlPoints and 5.1
        // reads configurationChangesPoints.
        Form[][] datas = {
                {new Form("考核类别", Paint.Align.CENTER),
                        new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),
                        new Form("扣分原因简要说明"),
                        new Form("审批人")},
                {
                        new Form(1, 3, "1 系统运维质量", Paint.Align.LEFT),
                        new Form(wrapText("1.1系统运行",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).systemRunningPoints, "systemRunningPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).systemRunningPointsWhy,8), "systemRunningPointsWhy"),
                        new Form(1, 16, suggRecord.Datas.get(i).auditName, Paint.Align.CENTER)
                }
                ,       {
                new Form(wrapText("1.2批量投诉",8), Paint.Align.LEFT),

                new Form(suggRecord.Datas.get(i).batchComplaintsPoints, "batchComplaintsPoints"),
                new Form(wrapText(suggRecord.Datas.get(i).batchComplaintsPointsWhy,8), "batchComplaintsPointsWhy")

        },
                {
                        new Form(wrapText("1.3重大投诉",8), Paint.Align.LEFT),

                        new Form(suggRecord.Datas.get(i).managementComplaintsPoints, "managementComplaintsPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).managementComplaintsPointsWhy,8), "managementComplaintsPointsWhy")},
                {
                        new Form(1, 5, "2 维保能力", Paint.Align.LEFT),
                        new Form(wrapText("2.1故障处理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).faultHandlingPoints, "faultHandlingPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).faultHandlingPointsWhy,8), "faultHandlingPointsWhy")
                },
                {
                        new Form(wrapText("2.2响应及时性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).documentControlPoints, "documentControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).documentControlPointsWhy,8), "documentControlPointsWhy")},
                {
                        new Form(wrapText("2.3维护及时性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).dataMaintenancePoints, "dataMaintenancePoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).dataMaintenancePointsWhy,8), "dataMaintenancePointsWhy")},
                {
                        new Form(wrapText("2.4备品备件支持",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).acceptanceTestPoints, "acceptanceTestPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).acceptanceTestPointsWhy,8), "acceptanceTestPointsWhy")},
                {
                        new Form(wrapText("2.5产品可靠性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).progressControlPoints, "progressControlPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).progressControlPointsWhy,8), "progressControlPointsWhy")
                },
                {
                        new Form(1, 4, "3 团队质量", Paint.Align.LEFT),
                        new Form(wrapText("3.1考勤管理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).attendanceManagementPoints, "attendanceManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).attendanceManagementPointsWhy,8), "attendanceManagementPointsWhy")
                },
                {
                        new Form(wrapText("3.2团队人员数量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).personnelQuantityPoints, "personnelQuantityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).personnelQuantityPointsWhy,8), "personnelQuantityPointsWhy")},
                {
                        new Form(wrapText("3.3团队技术能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).technicalAbilityPoints, "technicalAbilityPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).technicalAbilityPointsWhy,8), "technicalAbilityPointsWhy")},
                {
                        new Form(wrapText("3.4团队稳定性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).teamStability, "teamStability"),
                        new Form(wrapText(suggRecord.Datas.get(i).teamStabilityWhy,8), "teamStabilityWhy")},
                {
                        new Form(1, 3, "4 安全管理", Paint.Align.LEFT),
                        new Form(wrapText("4.1生产安全",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).defectsRepairPoints, "defectsRepairPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).defectsRepairPointsWhy,8), "defectsRepairPointsWhy")
                },
                {
                        new Form(wrapText("4.2网络与信息安全",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).eetworkAndInformationSecurity, "eetworkAndInformationSecurity"),
                        new Form(wrapText(suggRecord.Datas.get(i).eetworkAndInformationSecurityWhy,8), "eetworkAndInformationSecurityWhy")},
                {
                        new Form(wrapText("4.3重大失泄密事件",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).securityManagementPoints, "securityManagementPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).securityManagementPointsWhy,8), "securityManagementPointsWhy")},
                {
                        new Form(1, 1, "5 集团考核", Paint.Align.LEFT),
                        new Form(wrapText("5.1集团业务支撑网运营质量考核",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).configurationChangesPoints, "configurationChangesPoints"),
                        new Form(wrapText(suggRecord.Datas.get(i).configurationChangesPointsWhy,8), "configurationChangesPointsWhy")
                },
                {
                        new Form(3, 1, "扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).totalPoints, "totalPoints"),
                        new Form("")
                },
                {
                        new Form(3, 1, "月度考核成绩=100分-扣分合计",Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(i).monthResults, "monthResults"),
                        new Form("")
                }
        };
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable table = layout.findViewById(R.id.smart);
        // Local, read-only data; only the scoring table is read by finishBack.
        FormTableData tableData = FormTableData.create(table,"扣分记录",5,datas);
        tableData.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object o) {
                return formName((Form) o);
            }

            public String formName(Form form) {
                if (form != null) return form.getName();
                return "";
            }
        });
        // Row 0 is the title row in history layouts, unlike row 4 in the scoring layouts, so only
        // row 0 is tinted here.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat bgFormat1 = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cell) {
                if(cell.row == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                else // 非首行
                    return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cell) {
                if(cell.row == 0 ) // 首行
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                else // 非首行
                    return 0;

            }
        };
        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle fontStyle = new com.bin.david.form.data.style.FontStyle();
        fontStyle.setTextSpSize(this, 14);
        table.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10));

        table.getConfig().setContentCellBackgroundFormat(bgFormat1);
        // No click listener or select format is set, so the table stays read-only.
        table.setTableData(tableData);
        table.getConfig().setFixedTitle(true);
        //设置第一行标题栏背景色
        table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        //设置标题的字体样式、颜色
        table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14,
                getResources().getColor(R.color.default_theme)));
        //设置内容的字体样式、颜色
        table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        table.getConfig().setTableTitleStyle(fontStyle);

        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);

        table.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));

        // Appended after the attendance list and any earlier history tables.
        editUtil.addView(layout);
    }


    /**
     * 显示扣分记录
     */
    private void showDetailTable(int pos) {
        Form[][] arrForm;
        // History layout for all other types: 34 items at rows 1 to 34 grouped seven, four, three,
        // six, five, then five single rows and four, totals at rows 35 and 36, and the approver
        // spanning rows 1 to 34. It uses the same keys in the same order as the fallback scoring
        // table, security1 to security16 included.
        arrForm = new Form[][]{
                new Form[]{new Form("考核类别", Paint.Align.CENTER), new Form("考核项目"),
                        new Form("扣分", Paint.Align.CENTER),new Form("扣分原因简要说明"),new Form("审批人")},
                new Form[]{new Form(1,7,"1 基础建设", Paint.Align.LEFT), new Form(wrapText("1.1机房分区",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).systemRunningPoints,"systemRunningPoints"),new Form(wrapText(suggRecord.Datas.get(pos).systemRunningPointsWhy,8),"systemRunningPointsWhy"),new Form(1,34,suggRecord.Datas.get(pos).auditName, Paint.Align.CENTER)},
                new Form[]{new Form(wrapText("1.2辅助区域面积",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).faultHandlingPoints,"faultHandlingPoints"),new Form(wrapText(suggRecord.Datas.get(pos).faultHandlingPointsWhy,8),"faultHandlingPointsWhy")},
                new Form[]{new Form(wrapText("1.3空气质量",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).dataMaintenancePoints,"dataMaintenancePoints"),new Form(wrapText(suggRecord.Datas.get(pos).dataMaintenancePointsWhy,8),"dataMaintenancePointsWhy")},
                new Form[]{new Form(wrapText("1.4抗干扰",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).batchComplaintsPoints,"batchComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(pos).batchComplaintsPointsWhy,8),"batchComplaintsPointsWhy")},
                new Form[]{new Form(wrapText("1.5电梯",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).managementComplaintsPoints,"managementComplaintsPoints"),new Form(wrapText(suggRecord.Datas.get(pos).managementComplaintsPointsWhy,8),"managementComplaintsPointsWhy")},
                new Form[]{new Form(wrapText("1.6消防系统",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).progressControlPoints,"progressControlPoints"),new Form(wrapText(suggRecord.Datas.get(pos).progressControlPointsWhy,8),"progressControlPointsWhy")},
                new Form[]{new Form(wrapText("1.7防雷防静电",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).documentControlPoints,"documentControlPoints"),new Form(wrapText(suggRecord.Datas.get(pos).documentControlPointsWhy,8),"documentControlPointsWhy")},
                new Form[]{new Form(1,4,"2 弱电系统", Paint.Align.LEFT), new Form(wrapText("2.1动环监控",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).acceptanceTestPoints,"acceptanceTestPoints"),new Form(wrapText(suggRecord.Datas.get(pos).acceptanceTestPointsWhy,8),"acceptanceTestPointsWhy")},
                new Form[]{new Form(wrapText("2.2视频监控",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).softwareOnlinePoints,"softwareOnlinePoints"),new Form(wrapText(suggRecord.Datas.get(pos).softwareOnlinePointsWhy,8),"softwareOnlinePointsWhy")},
                new Form[]{new Form(wrapText("2.3门禁系统",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).defectsRepairPoints,"defectsRepairPoints"),new Form(wrapText(suggRecord.Datas.get(pos).defectsRepairPointsWhy,8),"defectsRepairPointsWhy")},
                new Form[]{new Form(wrapText("2.4综合布线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).functionSatisfactionPoints,"functionSatisfactionPoints"),new Form(wrapText(suggRecord.Datas.get(pos).functionSatisfactionPointsWhy,8),"functionSatisfactionPointsWhy")},
                new Form[]{new Form(1,3,"3 机柜", Paint.Align.LEFT), new Form(wrapText("3.1机柜接地",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).attendanceManagementPoints,"attendanceManagementPoints"),new Form(wrapText(suggRecord.Datas.get(pos).attendanceManagementPointsWhy,8),"attendanceManagementPointsWhy")},
                new Form[]{new Form(wrapText("3.2机柜拖盘",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).personnelQuantityPoints,"personnelQuantityPoints"),new Form(wrapText(suggRecord.Datas.get(pos).personnelQuantityPointsWhy,8),"personnelQuantityPointsWhy")},
                new Form[]{new Form(wrapText("3.3机柜通风散热",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).technicalAbilityPoints,"technicalAbilityPoints"),new Form(wrapText(suggRecord.Datas.get(pos).technicalAbilityPointsWhy,8),"technicalAbilityPointsWhy")},
                new Form[]{new Form(1,6,"4 电气系统", Paint.Align.LEFT), new Form(wrapText("4.1市电引入",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).securityManagementPoints,"securityManagementPoints"),new Form(wrapText(suggRecord.Datas.get(pos).securityManagementPointsWhy,8),"securityManagementPointsWhy")},
                new Form[]{new Form(wrapText("4.2变压器",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).configurationChangesPoints,"configurationChangesPoints"),new Form(wrapText(suggRecord.Datas.get(pos).configurationChangesPointsWhy,8),"configurationChangesPointsWhy")},
                new Form[]{new Form(wrapText("4.3故障时间",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).teamStability,"teamStability"),new Form(wrapText(suggRecord.Datas.get(pos).teamStabilityWhy,8),"teamStabilityWhy")},
                new Form[]{new Form(wrapText("4.4UPS结构",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).eetworkAndInformationSecurity,"eetworkAndInformationSecurity"),new Form(wrapText(suggRecord.Datas.get(pos).eetworkAndInformationSecurityWhy,8),"eetworkAndInformationSecurityWhy")},
                new Form[]{new Form(wrapText("4.5电池后备时间",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security1,"security1"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy1,8),"securityWhy1")},
                new Form[]{new Form(wrapText("4.6机架供电",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security2,"security2"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy2,8),"securityWhy2")},
                new Form[]{new Form(1,5,"5 空调系统", Paint.Align.LEFT), new Form(wrapText("5.1进风温度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security3,"security3"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy3,8),"securityWhy3")},
                new Form[]{new Form(wrapText("5.2机房湿度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security4,"security4"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy4,8),"securityWhy4")},
                new Form[]{new Form(wrapText("5.3空调备用",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security5,"security5"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy5,8),"securityWhy5")},
                new Form[]{new Form(wrapText("5.4冷源备用",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security6,"security6"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy6,8),"securityWhy6")},
                new Form[]{new Form(wrapText("5.5制冷供回水管路及水磊",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security7,"security7"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy7,8),"securityWhy7")},

                new Form[]{new Form(1,1,"6 运维人员", Paint.Align.LEFT), new Form(wrapText("6.1人员",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security8,"security8"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy8,8),"securityWhy8")},

                new Form[]{new Form(1,1,"7 安保", Paint.Align.LEFT), new Form(wrapText("7.1安保人员",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security9,"security9"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy9,8),"securityWhy9")},

                new Form[]{new Form(1,1,"8 日常运营日志与报告", Paint.Align.LEFT), new Form(wrapText("8.1日常运营日志与报告",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security10,"security10"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy10,8),"securityWhy10")},

                new Form[]{new Form(1,1,"9 供电可靠性", Paint.Align.LEFT), new Form(wrapText("9.1年供电可靠性",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security11,"security11"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy11,8),"securityWhy11")},

                new Form[]{new Form(1,1,"10 进出管理", Paint.Align.LEFT), new Form(wrapText("10.1进出管理",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security12,"security12"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy12,8),"securityWhy12")},

                new Form[]{new Form(1,4,"11 业务能力", Paint.Align.LEFT), new Form(wrapText("11.1服务制度",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security13,"security13"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy13,8),"securityWhy13")},

                new Form[]{new Form(wrapText("11.2投诉处理制度和流程",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security14,"security14"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy14,8),"securityWhy14")},

                new Form[]{new Form(wrapText("11.3客户服务热线",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security15,"security15"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy15,8),"securityWhy15")},

                new Form[]{new Form(wrapText("11.4SLA服务管理制度及履行能力",8), Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).security16,"security16"),new Form(wrapText(suggRecord.Datas.get(pos).securityWhy16,8),"securityWhy16")},

                new Form[]{new Form(3,1,"扣分合计", Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).totalPoints,"totalPoints"),new Form("")},

                new Form[]{new Form(3,1,"月度考核成绩=100分-扣分合计", Paint.Align.LEFT),
                        new Form(suggRecord.Datas.get(pos).monthResults,"monthResults"),new Form("")},
        };
        LinearLayout llMySmartTable = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        MySmartTable mySmartTable = llMySmartTable.findViewById(R.id.smart);
        // Local, read-only data; only formTable is read by finishBack.
        final FormTableData tableData = FormTableData.create(mySmartTable, "扣分记录", 5, arrForm);

        tableData.setFormat(new com.bin.david.form.data.format.IFormat() {
            @Override
            public String format(Object object) {
                Form form = (Form) object;
                return formatForm(form);
            }

            public String formatForm(Form form){
                String content = "";
                if (form != null) {
                    content = form.getName();
                }
                return content;
            }
        });
        // Row 0, the title row of history layouts, gets the tab background and theme text colour;
        // every other row gets 0.
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat columnBgColor = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {


            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo column) {
                if (column.row == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.smart_tab_bg);
                }
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo column) {
                if (column.row == 0) {
                    return ContextCompat.getColor(PmscmDetailActivity.this, R.color.default_theme);
                }
                return 0;
            }

        };

        // 14 sp font for the table title.
        com.bin.david.form.data.style.FontStyle lineDrawStyle = new com.bin.david.form.data.style.FontStyle();
        lineDrawStyle.setTextSpSize(this, 14);

        // Padding of 10 dp on both axes, converted to pixels for the current screen.
        mySmartTable.getConfig().setVerticalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F)).setHorizontalPadding(com.bin.david.form.utils.DensityUtils.dp2px(this, 10.0F));
        mySmartTable.getConfig().setContentCellBackgroundFormat(columnBgColor);
        // No click listener or select format is set, so the table stays read-only.
        mySmartTable.setTableData(tableData);
        mySmartTable.getConfig().setFixedTitle(true);
        mySmartTable.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        mySmartTable.getConfig()
                .setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        mySmartTable.getConfig()
                .setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));
        mySmartTable.getConfig().setTableTitleStyle(lineDrawStyle);
        mySmartTable.getConfig().setShowXSequence(false);
        mySmartTable.getConfig().setShowYSequence(false);

        // The table is at least as wide as the screen.
        mySmartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        // Appended after the attendance list and any earlier history tables.
        editUtil.addView(llMySmartTable);
    }

    /**
     * Splits text into pieces of at most length characters joined by newlines, so a narrow table
     * cell shows it on several lines. Null or empty text gives an empty string. With length 8, a
     * 20-character text gives pieces of 8, 8 and 4 characters joined by two newlines, and a
     * 7-character label stays one piece with no newline.
     */
    private String wrapText(String text, int length) {
        if(TextUtils.isEmpty(text)){return "";}
        // wordCount is the number of pieces, rounded up: 20 characters at 8 per piece gives 20 / 8
        // + 1 = 3, while 16 characters gives exactly 2.
        int wordCount;
        if(text.length() % length == 0){
            wordCount = text.length() / length;
        } else {
            wordCount = text.length() / length + 1;
        }
        //第一位（row）：行号，第二位（line）：当行文字的起始字符号
        String[] tempText = new String[wordCount];
        // Index of the next free slot in the piece array.
        int row = 0;
        // line is the start offset of the current piece and advances by length on each pass.
        for (int line = 0; line < text.length();) {
            int end = line + length;
            // The end is clipped to the text length, so the last piece may be shorter than length.
            tempText[row++] = text.substring(line, end > text.length() ? text.length() : end);
            line = line + length;
        }
        // Joins the pieces, adding a newline between them but not after the last.
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < tempText.length; i ++){
            sb.append(tempText[i]);
            if(i != tempText.length-1){
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    private boolean scrollToTopDeferred() {
        return false;
    }
}
