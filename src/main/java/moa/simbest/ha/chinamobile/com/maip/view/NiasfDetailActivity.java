/*
 * Shows the detail screen of a niasf approval form. It reads the work item identifiers from the
 * launching intent, loads data through four chained network calls (form detail, opinion history,
 * current user, judges' scores) and passes the raw detail to onDataLoaded on the main thread.
 * bindDetail parses that payload into NiasfDetailResult, fills the read-only rows for the form
 * type in pmInsType (A/D or C/E) and adds a judges' score table. renderAttachments builds one
 * attachment list per file category from the same parsed result and updates the attachment
 * counters. The request chain writes detailData, suggestions, userInfo and scoreResults for the
 * binding methods to read, and detailResult must be set by bindDetail before renderAttachments or
 * isUploadPending run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfScoreResult;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfSmart;
import moa.simbest.ha.chinamobile.com.maip.model.niasf.NiasfSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;

/**
 * The detail payload is kept as a plain Object and turned into NiasfDetailResult by a Gson
 * serialize-and-parse round trip wherever typed fields are needed.
 */
public class NiasfDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Id of the parsed form, set in bindDetail and passed to the submit screen; it is null until
     * the detail has been bound.
     */
    private String formId;
    /**
     * Attachment rows per category, recreated on each renderAttachments call for types A/D and C/E
     * and summed by loadThemeBackground to give the attachment count.
     */
    private List<BMDetailAttatchModel> wordFiles;
    private List<BMDetailAttatchModel> pptFiles;
    private List<BMDetailAttatchModel> signFiles;
    private List<NiasfDetailResult.FormFileListBean> formFiles;
    /**
     * Rows of the fourth attachment category, only created and filled in the C/E branch of
     * renderAttachments.
     */
    private List<BMDetailAttatchModel> scanFiles;
    private EditUtil editUtil;
    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String workFlag;
    private String applyType;
    /**
     * Position from the intent. Its parity picks workFlag ('task' when even, 'join' when odd) and
     * whether the floating button may be enabled, and the major-location score table also requires
     * it to be 0.
     */
    private int pos;
    /**
     * Adapter of the first (word) attachment category, kept in a field while the adapters of the
     * other categories stay local.
     */
    AttachmentAdapter2 attachAdapter9;
    /**
     * Raw data of the detail response, written on an io thread by the first request step and
     * handed to onDataLoaded; null when the response or its data was missing.
     */
    private Object detailData;
    /**
     * Form type code from the intent: A or D selects the innovation-achievement rows and
     * attachments, C or E the QC ones plus the QC detail endpoint; any other value gets neither
     * rows nor attachment categories.
     */
    private String pmInsType;
    /**
     * Opinion history from the second request; buildSuggestionModels reverses this list in place.
     */
    private List<NiasfSuggResult> suggestions;
    /**
     * Typed form parsed in bindDetail. isUploadPending and renderAttachments dereference it
     * without a null check, so they need bindDetail to have run first.
     */
    private NiasfDetailResult detailResult;
    /**
     * Judges' scores from the last request; it stays null when that response or its data is null,
     * which keeps the score table out of non-major locations.
     */
    private List<NiasfScoreResult> scoreResults ;
    /**
     * Current user from the third request; it stays null when that step receives no response.
     */
    private BPSUserInfoBean userInfo;

    private String receiptCode;
    private String businessKey;

    private boolean scrollToTopDeferred() {
        return false;
    }

    /**
     * Returns the submit screen intent with the identifiers from the launching intent and the
     * loaded formId; the apply type is the form's pmInsType.
     */
    @Override
    protected Intent finishBack() {
        // formId is only assigned in bindDetail, so before the detail is bound this extra is null.
        Intent intent = new Intent(activity, NiasfSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    /**
     * Blocks handling on the phone unless the form's inMobile flag is exactly "1".
     */
    @Override
    public boolean isUploadPending() {
        // For any other inMobile value, null included, a message sends the user to the PC client
        // and true is returned, so the base check is skipped entirely.
        if (!"1".equals(detailResult.inMobile)) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent extras) {
        // A missing pos defaults to 0, which counts as even, so workFlag becomes 'task'.
        pos = extras.getIntExtra("pos", 0);
        processInstId = extras.getStringExtra("processInstId");
        location = extras.getStringExtra("location");
        processDefName = extras.getStringExtra("processDefName");
        workItemId = extras.getStringExtra("workItemId");
        pmInsType = extras.getStringExtra("pmInsType");
        // applyType mirrors pmInsType, so the submit screen receives the same code under both
        // extras.
        applyType = pmInsType;
        // Example: pos 3 gives 3 % 2 = 1 and workFlag 'join'; pos 4 gives 0 and 'task'. A negative
        // odd pos gives -1, which is also not 0 and yields 'join'.
        workFlag = (pos % 2 == 0) ? "task" : "join";
        receiptCode = extras.getStringExtra("receiptCode");
        businessKey = extras.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the 'join' items, never enable the button; even ones defer to the base
        // rule.
        if (pos % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected void requestData() {
        String formName = "";
        // C and E forms use the QC detail endpoint; every other type, A and D included, uses the
        // general form endpoint.
        if ("C".equals(pmInsType) || "E".equals(pmInsType)) {
            formName = "applicationNdQcForm$api$getFormDetail";
        } else {
            formName = "applicationForm$api$getFormDetail";
        }
        // Each request is a map with appCode and a kv map of parameters; the user code comes
        // encrypted from AppState.
        HashMap<String, Object> req = new HashMap<>();
        req.put("appCode", "niasf");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        kv.put("workFlag", workFlag);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);

        // Four requests run in sequence, each flatMap storing the previous response in a field and
        // starting the next call. The flatMap steps run on io threads and only the final callbacks
        // run on the main thread. In RxJava 1 the first subscribeOn decides the subscription
        // thread, so the later subscribeOn(io) changes nothing.
        subscription = ApiClient.getTokenApi().getNiasfDetail(formName, req)//
                .subscribeOn(rx.schedulers.Schedulers.io())//
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new Func1<NCResult<Object>, rx.Observable<NCResult<List<NiasfSuggResult>>>>() {
                    @Override
                    public rx.Observable<NCResult<List<NiasfSuggResult>>> call(NCResult<Object> bmDetailResultNCResult) {
                        // When the detail response or its data is null, detailData is cleared and
                        // a null item is passed on, which the next step reports through
                        // handleError.
                        if (bmDetailResultNCResult != null && bmDetailResultNCResult.data != null) {
                            detailData = bmDetailResultNCResult.data;
                            HashMap<String, Object> historyReq = new HashMap<>();
                            historyReq.put("appCode", "niasf");
                            HashMap<String, Object> kv = new HashMap<>();
                            kv.put("source", "MOBILE");
                            kv.put("currentUserCode", AppState.getEncryptedUserId());
                            kv.put("processInstId", processInstId);
                            historyReq.put("kv", kv);
                            // the history query is sent with the detail request map
                            return ApiClient.getTokenApi().getNiasfProcessHistory("queryOpinionHistory$api$getWfOptMags", req);
                        } else {
                            detailData = null;
                            return rx.Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<NCResult<List<NiasfSuggResult>>, rx.Observable<NCResult<BPSUserInfoBean>>>() {
                    @Override
                    public rx.Observable<NCResult<BPSUserInfoBean>> call(NCResult<List<NiasfSuggResult>> listNCResult) {
                        // A null item arrives when the detail step had no data or the history call
                        // emitted null. The error is reported, yet the chain still goes on to the
                        // user-info request.
                        if (listNCResult == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return rx.Observable.just(null);
                        }
                        if (listNCResult != null) {
                            suggestions = listNCResult.data;
                        }
                        // The user-info request carries only appCode, the encrypted user code and
                        // the source; it does not depend on the form.
                        HashMap<String, Object> req = new HashMap<>();
                        HashMap<String, Object> kv = new HashMap<>();
                        req.put("appCode", "niasf");
                        kv.put("currentUserCode", AppState.getEncryptedUserId());
                        kv.put("source", "MOBILE");
                        req.put("kv", kv);
                        return ApiClient.getTokenApi().getUserInfo("applicationForm$api$loginUserForMobile", req);
                    }
                })
                .flatMap(new Func1<NCResult<BPSUserInfoBean>, rx.Observable<NCResult<List<NiasfScoreResult>>>>() {
                    @Override
                    public rx.Observable<NCResult<List<NiasfScoreResult>>> call(NCResult<BPSUserInfoBean> bpsUserInfoBeanNCResult) {
                        // A null response leaves userInfo as it was, which later keeps the
                        // single-row table for major locations from being built.
                        if (bpsUserInfoBeanNCResult != null) {
                            userInfo = bpsUserInfoBeanNCResult.data;
                        }
                        HashMap<String, Object> req = new HashMap<>();
                        Gson gson = new Gson();
                        req.put("appCode", "niasf");
                        HashMap<String, Object> kv = new HashMap<>();
                        kv.put("source", "MOBILE");
                        kv.put("currentUserCode", AppState.getEncryptedUserId());
                        // detailData is untyped, so it is serialized with Gson and parsed back
                        // into NiasfDetailResult once for rankNum and again for id; the scores are
                        // then queried for this form at this rank.
                        kv.put("rankNum",gson.fromJson(gson.toJson(detailData), NiasfDetailResult.class).rankNum);
                        kv.put("formId",gson.fromJson(gson.toJson(detailData), NiasfDetailResult.class).id);
                        req.put("kv", kv);
                        return ApiClient.getTokenApi().getNiasfScore("grade$api$queryGradeByFormIdAndRankNum", req);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())//
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//
                .subscribe(new Action1<NCResult<List<NiasfScoreResult>>>() {
                    @Override
                    public void call(NCResult<List<NiasfScoreResult>> result) {
                        // Scores are stored only when present, and onDataLoaded is called either
                        // way. suggestions, userInfo and scoreResults are all assigned before this
                        // call, and bindDetail reads userInfo and scoreResults.
                        if (result != null && result.data != null) {
                            scoreResults = result.data;
                        }
                        onDataLoaded(detailData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from any of the four requests arrive here, including exceptions
                        // thrown inside the flatMap functions, which RxJava routes to this
                        // callback.
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected List<BMSuggestModel> buildSuggestionModels(Object result) {
        // A null or empty history yields null rather than an empty list.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> models = new ArrayList<>();
        // The field itself is reversed in place, so a second call on the same list would restore
        // the original order. Example: entries [a, b, c] become [c, b, a], and the models follow
        // that order.
        Collections.reverse(suggestions);
        for (NiasfSuggResult revisitsResult : suggestions) {
            // Each history entry becomes one model: MODIFIEDTIME as the date, CONTENT as the
            // opinion, PRODUCERNAME as the approver and WORKITEMAPPROVERUSE as the node name.
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(revisitsResult.MODIFIEDTIME);
            model.setApprovingOpinion(revisitsResult.CONTENT);
            model.setApproverName(revisitsResult.PRODUCERNAME);
            model.setCurrentNodeName(revisitsResult.WORKITEMAPPROVERUSE);
            models.add(model);
        }
        return models;
    }

    @Override
    protected void bindDetail(Object result) {
        // A new EditUtil is built on every bind, with the footer layout and the content layout as
        // its base-info container, and every row and the table below are added through it.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        Gson gson = new Gson();
        // The untyped result goes through a Gson round trip into NiasfDetailResult; detailResult
        // and formId are set here and read by isUploadPending, renderAttachments and finishBack.
        detailResult = gson.fromJson(gson.toJson(result), NiasfDetailResult.class);
        formId = detailResult.id;
        formFiles = detailResult.formFileList;
        // Forms that may not be handled on mobile get tintFab, matching the refusal in
        // isUploadPending.
        if (!"1".equals(detailResult.inMobile)) {
            tintFab();
        }
        binding.selectableTextOne.setText("申报人：" + detailResult.applyUser);
        editUtil.setMinSpan(22);

        // Types A and D get the innovation-achievement title and project rows, and C and E the QC
        // title and team rows; any other type keeps the current second title and gets no rows.
        if("A".equals(pmInsType) || "D".equals(pmInsType)){
            binding.selectableTextTwo.setText("年度创新成果评选申报表");
            setupScrollListener();
        }else if ("C".equals(pmInsType) || "E".equals(pmInsType)) {
            binding.selectableTextTwo.setText("年度QC成果申报表");
            openFilePicker();
        }

        // The table layout is inflated on every bind but only added to the form when one of the
        // two branches below fills it.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
        smartTable = view.findViewById(R.id.smart);
        List<NiasfSmart> data = new ArrayList<>();
        // The columns read the number, people and score fields of each NiasfSmart row under the
        // headings for sequence, judge and score.
        numberColumn = new com.bin.david.form.data.column.Column<>("序号", "number");
        peopleColumn = new com.bin.david.form.data.column.Column<>("评委", "people");
        scoreColumn = new com.bin.david.form.data.column.Column<>("评分", "score");
        // For the two major-review locations the table holds only the current user as judge with
        // an empty score; every other location lists the stored scores.
        if ("niasf.first_major".equals(location) || "niasf.final_major".equals(location)) {
            if (pos == 0 && userInfo != null) {
                // This reads userInfo, which the user-info step of requestData may leave null, in
                // which case no table is added.
                data.add(new NiasfSmart("1", userInfo.truename, null));
                com.bin.david.form.data.style.FontStyle titleStyle = new com.bin.david.form.data.style.FontStyle();
                titleStyle.setTextSize(40);
                tableData = new com.bin.david.form.data.table.TableData<>("评委评分", data, numberColumn, peopleColumn, scoreColumn);
                com.bin.david.form.utils.DensityUtils.dp2px(this, 40.0F);
                smartTable.getConfig().setShowTableTitle(false);
                smartTable.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
                smartTable.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.default_theme)));
                smartTable.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.gray)));
                smartTable.getConfig().setTableTitleStyle(titleStyle);
                smartTable.getConfig().setShowXSequence(false);
                smartTable.getConfig().setShowYSequence(false);
                // The table is at least the screen width minus 10 dp on each side. Example: a 1080
                // px screen at density 3 gives 1080 - 30 * 2 = 1020 px.
                smartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this) - CommonUtils.dpToPx(activity, 10.0F) * 2);
                smartTable.setTableData(tableData);
                editUtil.addView(view);
            }
        } else {
            // Scores are listed only when the list is non-empty and its first entry has a
            // non-empty rankNum. Rows are numbered from 1, so three scores give numbers 1, 2 and
            // 3, each with its grader's name and grade.
            if(scoreResults!=null&&scoreResults.size()>0&&!StringUtils.isEmptyOrNull(scoreResults.get(0).rankNum)){
                for (int i = 0; i < scoreResults.size(); i++) {
                    data.add(new NiasfSmart("" + (i + 1), scoreResults.get(i).graderName, scoreResults.get(i).gradeNum));
                }
                com.bin.david.form.data.style.FontStyle titleStyle = new com.bin.david.form.data.style.FontStyle();
                titleStyle.setTextSize(40);
                tableData = new com.bin.david.form.data.table.TableData<>("评委评分", data, numberColumn, peopleColumn, scoreColumn);
                com.bin.david.form.utils.DensityUtils.dp2px(this, 40.0F);
                smartTable.getConfig().setShowTableTitle(false);
                smartTable.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
                smartTable.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.default_theme)));
                smartTable.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 20, getResources().getColor(R.color.gray)));
                smartTable.getConfig().setTableTitleStyle(titleStyle);
                smartTable.getConfig().setShowXSequence(false);
                smartTable.getConfig().setShowYSequence(false);
                smartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this) - CommonUtils.dpToPx(activity, 10.0F) * 2);
                smartTable.setTableData(tableData);
                editUtil.addView(view);
            }
        }

    }

    /**
     * Adds the A/D rows: seven read-only applicant and project fields, then title, type and
     * summary through addConditionalField with false.
     */
    private void setupScrollListener() {
        editUtil.addReadOnlyRow("申报单位：", "applyCompanyName", detailResult.applyCompanyName);
        editUtil.addReadOnlyRow("联系人：", "linkMan", detailResult.linkMan);
        editUtil.addReadOnlyRow("联系电话：", "linkPhone", detailResult.linkPhone);
        editUtil.addReadOnlyRow("项目完成人：", "projectCompleteUser", detailResult.projectCompleteUser);
        editUtil.addReadOnlyRow("项目完成单位：", "projectCompleteCompany", detailResult.projectCompleteCompany);
        editUtil.addReadOnlyRow("项目开始时间：", "projectStartTime", detailResult.projectStartTime);
        editUtil.addReadOnlyRow("项目完成时间：", "projectCompleteTime", detailResult.projectCompleteTime);
        editUtil.addConditionalField("成果名称：", "title", detailResult.title, false);
        editUtil.addConditionalField("成果类型：", "formTypeName", detailResult.formTypeName, false);
        editUtil.addConditionalField("成果简介：", "remark", detailResult.remark, false);
    }
    /**
     * Adds the C/E rows: three read-only applicant fields, then team name, team members, title,
     * type and summary through addConditionalField with false.
     */
    private void openFilePicker() {
        editUtil.addReadOnlyRow("申报单位：", "applyCompanyName", detailResult.applyCompanyName);
        editUtil.addReadOnlyRow("联系人：", "linkMan", detailResult.linkMan);
        editUtil.addReadOnlyRow("联系电话：", "linkPhone", detailResult.linkPhone);
        editUtil.addConditionalField("小组名称：", "teamName", detailResult.teamName, false);
        editUtil.addConditionalField("小组成员：", "teamMember", detailResult.teamMember, false);
        editUtil.addConditionalField("成果名称：", "title", detailResult.title, false);
        editUtil.addConditionalField("成果类型：", "formTypeName", detailResult.formTypeName, false);
        editUtil.addConditionalField("成果简介：", "remark", detailResult.remark, false);
    }


    @Override
    public void renderAttachments(Object o) {
        // super runs first. firstLinearLayout is then emptied, so a repeated call replaces the
        // categories instead of stacking them.
        super.renderAttachments(o);
        binding.firstLinearLayout.removeAllViews();

        // A/D shows three categories from formFileList, formTwoFileList and formThreeFileList; C/E
        // adds a fourth from formFourFileList. Any other type adds no category and leaves the
        // lists untouched for the count.
        if ("A".equals(pmInsType) || "D".equals(pmInsType)) {
            //word
            wordFiles = new ArrayList<>();
            pptFiles = new ArrayList<>();
            signFiles = new ArrayList<>();
            View wordCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView wordTextView = (TextView) wordCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview wordListView = (NoScrollListview) wordCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView wordImage = wordCategoryView.findViewById(R.id.addImage);
            wordTextView.setText("创新成果申报书（word版）");
            // The add icon is hidden, so every category here is view-only.
            wordImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList22 = new ArrayList<>();
            // A null file list is treated as empty, so the category still appears with no rows.
            if (detailResult.formFileList != null) {
                formFileList22 = detailResult.formFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList22) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                // The download path is anonymousFilePath only when it is non-null and starts with
                // "http"; otherwise mobileFilePath is used even if that is null. Example: a
                // relative anonymous path falls back to the mobile path. The same rule is applied
                // in every category below.
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                wordFiles.add(attatchModel);
            }
            attachAdapter9 = new AttachmentAdapter2(activity, wordFiles, "");
            wordListView.setAdapter(attachAdapter9);
            binding.firstLinearLayout.addView(wordCategoryView);

            //ppt
            View pptCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView pptTextView = (TextView) pptCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview pptListView = (NoScrollListview) pptCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView pptImage = pptCategoryView.findViewById(R.id.addImage);
            pptTextView.setText("创新成果汇报材料（PPT版）");
            pptImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList33 = new ArrayList<>();
            if (detailResult.formTwoFileList != null) {
                formFileList33 = detailResult.formTwoFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList33) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                pptFiles.add(attatchModel);
            }

            // The PPT and signed-file adapters are local; only the word adapter is kept in
            // attachAdapter9.
            AttachmentAdapter2 pptAdapter = new AttachmentAdapter2(activity, pptFiles,"");
            pptListView.setAdapter(pptAdapter);
            binding.firstLinearLayout.addView(pptCategoryView);

            //签章文件扫描件
            View signCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView signTextView = (TextView) signCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview signListView = (NoScrollListview) signCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView signImage = signCategoryView.findViewById(R.id.addImage);
            signTextView.setText("签章文件扫描件(包括但不限于：成果简介、主要完成人情况表、申报单位意见等)");
            signImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList44 = new ArrayList<>();
            if (detailResult.formThreeFileList != null) {
                formFileList44 = detailResult.formThreeFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList44) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                signFiles.add(attatchModel);
            }

            AttachmentAdapter2 signAdapter = new AttachmentAdapter2(activity, signFiles,"");
            signListView.setAdapter(signAdapter);
            binding.firstLinearLayout.addView(signCategoryView);
        } else if ("C".equals(pmInsType) || "E".equals(pmInsType)) {
            // All four lists are recreated here; scanFiles is only created in this branch.
            wordFiles = new ArrayList<>();
            pptFiles = new ArrayList<>();
            signFiles = new ArrayList<>();
            scanFiles = new ArrayList<>();
            //word
            View wordCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView wordTextView = (TextView) wordCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview wordListView = (NoScrollListview) wordCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView wordImage = wordCategoryView.findViewById(R.id.addImage);
            // The C/E categories read the same source lists in the same order as A/D, formFileList
            // to formThreeFileList, only under different titles.
            wordTextView.setText("示例公司优秀质量管理小组报告单（word版）");
            wordImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList22 = new ArrayList<>();
            if (detailResult.formFileList != null) {
                formFileList22 = detailResult.formFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList22) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                wordFiles.add(attatchModel);
            }
            attachAdapter9 = new AttachmentAdapter2(activity, wordFiles, "");
            wordListView.setAdapter(attachAdapter9);
            binding.firstLinearLayout.addView(wordCategoryView);

            View pptCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView pptTextView = (TextView) pptCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview pptListView = (NoScrollListview) pptCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView pptImage = pptCategoryView.findViewById(R.id.addImage);
            pptTextView.setText("QC成果报告（word版）");
            pptImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList33 = new ArrayList<>();
            if (detailResult.formTwoFileList != null) {
                formFileList33 = detailResult.formTwoFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList33) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                pptFiles.add(attatchModel);
            }

            AttachmentAdapter2 pptAdapter = new AttachmentAdapter2(activity, pptFiles,"");
            pptListView.setAdapter(pptAdapter);
            binding.firstLinearLayout.addView(pptCategoryView);

            View signCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView signTextView = (TextView) signCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview signListView = (NoScrollListview) signCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView signImage = signCategoryView.findViewById(R.id.addImage);
            signTextView.setText("QC成果报告（PPT版）");
            signImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList44 = new ArrayList<>();
            if (detailResult.formThreeFileList != null) {
                formFileList44 = detailResult.formThreeFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList44) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                signFiles.add(attatchModel);
            }

            AttachmentAdapter2 signAdapter = new AttachmentAdapter2(activity, signFiles,"");
            signListView.setAdapter(signAdapter);
            binding.firstLinearLayout.addView(signCategoryView);

            //签章文件扫描件
            View scanCategoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView scanTextView = (TextView) scanCategoryView.findViewById(R.id.attatch_title);
            NoScrollListview scanListView = (NoScrollListview) scanCategoryView.findViewById(R.id.bm_list_attatch);
            ImageView scanImage = scanCategoryView.findViewById(R.id.addImage);
            scanTextView.setText("签章文件扫描件(包括但不限于：示例公司优秀质量管理小组报告单签章扫描件等附件上传，支持删除、查看、下载)");
            scanImage.setVisibility(View.GONE);
            List<NiasfDetailResult.FormFileListBean> formFileList55 = new ArrayList<>();
            // The fourth category, only present for C/E, comes from formFourFileList.
            if (detailResult.formFourFileList != null) {
                formFileList55 = detailResult.formFourFileList;
            }
            for (NiasfDetailResult.FormFileListBean attatchmentsBean : formFileList55) {
                BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                attatchModel.setShowName(attatchmentsBean.fileName);
                attatchModel.setFileType(attatchmentsBean.fileType);
                attatchModel.setFileSize(FileUtils2.formatFileSize(attatchmentsBean.fileSize));
                String attatchfile = attatchmentsBean.anonymousFilePath;
                if (attatchfile == null || !attatchfile.startsWith("http")) {
                    attatchfile = attatchmentsBean.mobileFilePath;
                }
                attatchModel.setDownPath(attatchfile);
                attatchModel.setId(attatchmentsBean.id);
                scanFiles.add(attatchModel);
            }

            AttachmentAdapter2 scanAdapter = new AttachmentAdapter2(activity, scanFiles,"");
            scanListView.setAdapter(scanAdapter);
            binding.firstLinearLayout.addView(scanCategoryView);
        }

        // The counters are refreshed after every rebuild, from all four lists.
        loadThemeBackground();

    }

    /**
     * Sums the rows of all four category lists and shows the total on both counter labels, or
     * hides both labels when there are none.
     */
    private void loadThemeBackground() {
        int size = 0;
        // Null or empty lists add nothing. Example: 2 word, 1 PPT and 0 signed files give size 3,
        // and both labels show "3个附件"; a size of 0 hides both.
        if (wordFiles != null && wordFiles.size() > 0) {
            size = wordFiles.size();
        }
        if (pptFiles != null && pptFiles.size() > 0) {
            size += pptFiles.size();
        }
        if (signFiles != null && signFiles.size() > 0) {
            size += signFiles.size();
        }
        if (scanFiles != null && scanFiles.size() > 0) {
            size += scanFiles.size();
        }
        if (size > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }

    }

    /**
     * Table view, data and columns assigned in bindDetail; they are replaced on every bind.
     */
    public MySmartTable<NiasfSmart> smartTable;
    com.bin.david.form.data.table.TableData tableData;
    public com.bin.david.form.data.column.Column<String> numberColumn;
    public com.bin.david.form.data.column.Column<String> peopleColumn;
    public com.bin.david.form.data.column.Column<String> scoreColumn;

    @Override
    protected List<BMDetailAttatchModel> getAttachmentModels(Object o) {
        return null;
    }
}
