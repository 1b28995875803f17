/*
 * Shows one workflow form of three kinds and lets the current step act on it. `readIntent` turns
 * the extras into `detailType` (0, 1 or 2), an operation type and the `location` step.
 * `requestData` zips the form-detail call with the opinion-history call, fills `detailParam` and
 * `suggList`, and hands the detail to `onDataLoaded`. The base class's hooks then reach
 * `showDetail`, `showSuggestions` and `showAttachments`. `showDetail` builds the info rows through
 * `EditUtil`, then a SmartTable of people, and for kind 2 an editable adjustment table.
 * `isUploadPending` reads that table back into `paramMap`, and `finishBack` passes `paramMap`,
 * `detailParam` and the form URL on to `NYgddSubmitActivity`.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.InfoA;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.InfoB;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddFilesResult;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtilMineCustom;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

/**
 * Typed on `Object` by the base class, so every data hook below casts to `NYgddBDetailResult`
 * before delegating to the matching show or load method.
 */
public class NYgddBDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Indexed by `detailType`: 0 and 2 give "applicationForm" and 1 gives "loanForm". The entry is
     * the prefix of the detail endpoint in `requestData` and the "url" extra in `finishBack`, so
     * its length must cover every `detailType` value.
     */
    public String[] applyFormUrls = {"applicationForm", "loanForm","applicationForm"};
    /**
     * Returned by `addEditableDateField` in `showDetail`. `firstLoanTimeView` is only assigned
     * when `pmInsType` is "F".
     */
    public TextView startTimeView, endTimeView,firstLoanTimeView;
    /**
     * Recreated on every `showDetail` call, so rows built earlier belong to the previous instance.
     */
    public EditUtil editUtil;
    /**
     * Read from the "user" extra. When it is non-null, `initViews` skips the network request and
     * `showDetail` copies its company, department and name into the empty detail.
     */
    public BPSUserInfoBean userInfo;
    /**
     * 1 for `pmInsType` "E" or "F", 2 for "D" and 0 for anything else, including null. It picks
     * the endpoint, the info rows, the people table type and whether the adjustment table exists.
     */
    public int detailType;
    public String processInstId,pmInsType,processDefName,applyTypes,operationType,workItemId;
    /**
     * Read from the "pos" extra, default 0. Odd values mean "join" and a disabled FAB, and only 0
     * can make the screen editable.
     */
    public int position;
    /**
     * Created in `requestData` and completed from the detail response. `isUploadPending` reads
     * `inCompany` and `formId` from it, so that method expects a completed request.
     */
    public NYgddDetailParam detailParam;
    /**
     * Holds one id per adjustment row, appended by `addAdjustRow` in row order. `isUploadPending`
     * pairs table row i with entry i - 1, so rows and ids must be added together and never
     * reordered.
     */
    public ArrayList<String> adjustIds = new ArrayList<>();
    /**
     * Copied from the detail response and sent to the submit screen under the "aaa" extra.
     */
    String inCompanyCode = "";
    /**
     * Both are created once by `showAdjustTable`. Later calls only make `adjustView` visible
     * again, and `isUploadPending` reads rows straight from `adjustTable`.
     */
    public TableLayout adjustTable;
    public View adjustView;
    /**
     * `scrollToTopDeferred` returns true only when this is true and `position` is 0. Every
     * editable-mode branch in this class depends on it.
     */
    public boolean isEdit = false;
    /**
     * Replaced with a new map on each `showDetail` call. It collects "id", "pmInsId" and, for kind
     * 2, "userInfos", and is sent to the submit screen as "mapP".
     */
    public HashMap<String, Object> paramMap;
    public HashMap<String, String> stringMap;
    //调动人员
    public MySmartTable<InfoA> drawFilesTable;
    public MySmartTable<InfoB> userInfosTable;
    /**
     * Columns for the two SmartTable layouts. The A columns serve kinds 0 and 2, and the B columns
     * serve kind 1.
     */
    public com.bin.david.form.data.column.Column<String> nameAField, whichPlaceAField, workTodoAField, levelAField, infoAField, simpleInfoAField, simpleViewAField,otherViewBField;
    public com.bin.david.form.data.column.Column<Integer> whatAField;
    public com.bin.david.form.data.column.Column<String> nameBColumn, numBColumn, sexBColumn, educationBColumn, workPlaceBColumn, workTodoBColumn, simpleInfoBColumn,simpleViewBColumn;
    public com.bin.david.form.data.column.Column<Integer> ageBColumn;
    /**
     * Set from the zipped response before the detail null check. Null keeps `isSuggestDirect`
     * false and makes `showSuggestions` return early.
     */
    public List<NYgddSuggResult.NYgddSuggBean> suggList;

    //底部弹出窗
    public TextView dialogNameView,dialogNumView,dialogWorkPlaceView,dialogAgeView,dialogSexView,dialogEducationView,dialogWorkTodoView;

    /**
     * Holds the value of the option picked most recently in any `loadTaxOptions` dialog. It is one
     * shared field, not one per row.
     */
    public String selectedValue;

    /**
     * The workflow step name from the "location" extra. It decides which steps go to the PC-only
     * message, which fields appear and whether adjustment cells are editable.
     */
    public String location;
    public String[] singleOrReturnOptions = {"单程", "往返"};
    public String[] yesNoOptions = {"是", "否"};
    @Override
    protected void bindData(Object data) {
        showDetail((NYgddBDetailResult) data);
    }

    @Override
    protected List getSuggestions(Object data) {

        return loadSuggestions((NYgddBDetailResult) data);
    }
    @Override
    protected List getAttachments(Object data) {
        return loadAttachments((NYgddBDetailResult) data);
    }

    @Override
    public void onAttachReady(Object attachment) {
        showAttachments((NYgddBDetailResult) attachment);
    }

    @Override
    public void onSuggestReady(Object suggestion) {
        showSuggestions((NYgddBDetailResult) suggestion);
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NYgddSubmitActivity.class);
        if (scrollToTopDeferred() || userInfo != null) {
            intent.putExtra("mapP",paramMap);
        }
        return intent.
                putExtra("param", detailParam).
                putExtra("url", applyFormUrls[detailType]).
                putExtra("applyTypes",applyTypes).
                putExtra("mapP",paramMap).
                putExtra("type_ABCDEF",detailType).
                putExtra("aaa",inCompanyCode);
    }

    @Override
    public boolean isUploadPending() {

        List<NYgddFilesResult.userFileBean> fileBeans = new ArrayList<>();
        if ("nygdd.start".equals(location) || "nygdd.proHrManager".equals(location)
                || ("nygdd.HRDirector".equals(location) && !"F".equals(pmInsType) && (detailParam.inCompany == null))
                || "nygdd.provHrDirectorEnd".equals(location)) {
            activity.showMessage("该环节请在PC端办理");
            return true;
        } else {
            // Only kind 2 has the adjustment table, and its rows are rebuilt into models on each
            // call, so edits made in the cells are picked up.
            if (detailType == 2) {
                List<NYgddBDetailResult.DiaoDongModel> userInfos = new ArrayList<>();
                // Starts at child 1 and maps row i to `adjustIds` entry i - 1. The table must
                // therefore hold exactly one child before the rows appended by `addAdjustRow`.
                for (int i = 1; i < adjustTable.getChildCount(); i++) {
                    TableRow row = (TableRow) adjustTable.getChildAt(i);
                    NYgddBDetailResult.DiaoDongModel model = new NYgddBDetailResult.DiaoDongModel();
                    // Reads the five cells in the order `addAdjustRow` creates them: name,
                    // department, format, position, rank. Cell 2 is a `TextView` and the others
                    // are `EditText`s, which extend `TextView`, so one cast covers all five.
                    for (int j = 0; j < 5; j++) {
                        TextView textView = (TextView) row.getChildAt(j);
                        String val = textView.getText().toString();
                        if (j == 0) {
                            model.username = val;
                            model.id = adjustIds.get(i - 1);
                        } else if (j == 1) {
                            model.adjustDepart = val;
                        } else if (j == 2) {
                            model.adjustFormatName = val;
                            if ("劳动合同制".equals(val)) {
                                model.adjustFormat = "01";
                            } else if ("劳动派遣制".equals(val)) {
                                model.adjustFormat = "02";
                            } else if ("外包".equals(val)) {
                                model.adjustFormat = "03";
                            }
                        } else if (j == 3) {
                            model.adjustPosition = val;
                        } else if (j == 4) {
                            model.adjustRank = val;
                        }

                    }
                    userInfos.add(model);
                }
                // Replaces any earlier "userInfos" entry, so the map only ever holds the table as
                // read on the latest call.
                paramMap.put("userInfos", userInfos);
            }
            // `formId` is set in `requestData` from the response id. If no request ran, this is
            // whatever `NYgddDetailParam` left there.
            paramMap.put("id", detailParam.formId);
            return super.isUploadPending();
        }
    }

    @Override
    protected void readIntent(Intent intent) {
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        if ("E".equals(pmInsType) || "F".equals(pmInsType)) {
            detailType = 1;
        } else if ("D".equals(pmInsType)) {
            detailType = 2;
        } else {
            detailType = 0;
        }
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        // Example: "pos" 1 gives "join" and "pos" 0 or 2 gives "task". The same parity test
        // disables the FAB in `isFabEnabled`.
        if (position % 2 != 0) {
            operationType = "join";
        } else {
            operationType = "task";
        }
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null || position == 2) {
            onDataLoaded(new NYgddBDetailResult());
            return;

        }
    }

    @Override
    protected void requestData() {
        HashMap map = new HashMap();
        detailParam = new NYgddDetailParam(processInstId, location, operationType);
        map.put("appCode", "nygdd");
        map.put("kv", detailParam);
        map.put("currentUserCode", AppState.getEncryptedUserId());
        // `zip` emits only after both calls emit, and an error from either goes to the error
        // action. The detail path is the form URL plus "$api$getFormDetail", e.g.
        // "applicationForm$api$getFormDetail" for kind 0.
        subscription =
                rx.Observable.zip(
                        ApiClient.getTokenApi().getNygddDetail(applyFormUrls[detailType] + "$api$getFormDetail", map),
                        ApiClient.getTokenApi().getBPSSuggygdd("queryOpinionHistory$api$getWfOptMags", map),
                        new rx.functions.Func2
                                <NCResult<NYgddBDetailResult>, NCResult<List<NYgddSuggResult.NYgddSuggBean>>, NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>>>() {
                            @Override
                            public NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> call(NCResult<NYgddBDetailResult> detailResult,
                                    NCResult<List<NYgddSuggResult.NYgddSuggBean>> nygddDetailSuggestResult) {
                                // Keeps only the `data` payload of each result, so wrapper fields
                                // such as status are dropped here.
                                return new NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>>(detailResult.data, nygddDetailSuggestResult.data);
                            }
                        })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>>>() {
                            @Override
                            public void call(
                                    NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> result) {
                                onDetailZipped(result);
                            }

                            public void onDetailZipped(NCDetailZipResult
                                                               <NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> result) {
                                // Stored before the null check, so `isSuggestDirect` can turn true
                                // even when the detail itself is missing.
                                suggList = result.suggs;
                                // A null detail is reported as a 500 `APIException` through
                                // `handleError`, and nothing else is filled in.
                                if (result.detail == null) {
                                    handleError(new APIException(500, "服务器返回详情为空"));
                                    return;
                                }
                                detailParam.setFormId(result.detail.id);
                                inCompanyCode = result.detail.inCompanyCode;
                                detailParam.setProcessDefName(processDefName);
                                // Kind 1 copies `inCompany` and sends `applyType` as the process
                                // type. Kinds 0 and 2 copy `inCompanyValue` and leave `inCompany`
                                // unset here, which affects the HRDirector check in
                                // `isUploadPending`.
                                if (detailType == 1) {
                                    detailParam.setInCompany(result.detail.inCompany);
                                    detailParam.setProcessType(result.detail.applyType);
                                } else {
                                    detailParam.setInCompanyValue(result.detail.inCompanyValue);
                                }
                                detailParam.setWorkItemId(workItemId);
                                detailParam.setInCompanyCode(result.detail.inCompanyCode);
                                // Called only after `detailParam` is complete, so later hooks and
                                // `finishBack` see the form id, work item and company code.
                                onDataLoaded(result.detail);
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // Failures of either zipped call, or of the mapping, end up in
                                // `handleError`.
                                onError(throwable);
                            }

                            public void onError(Throwable throwable) {
                                handleError(throwable);
                            }
                        });
    }

    /**
     * Builds the form body in order: title and applicant line, base info rows for the kind, people
     * table, then for kind 2 the adjustment table. `detail.userInfos` must be non-null because
     * `showDrawFiles` reads its size.
     */
    protected void showDetail(NYgddBDetailResult detail) {
        List<NYgddFilesResult.UserInfosBean> attachment = detail.userInfos;
        // The upload button only appears in editable mode, i.e. position 0 with `isEdit`.
        setBottomButtons(scrollToTopDeferred(), "上传附件");
        paramMap  = new HashMap<>();
        stringMap = new HashMap<>();
        // In editable mode the form either seeds `paramMap` with the server ids and names, or, for
        // a new form started with a "user" extra, fills the applicant fields from that user.
        if (scrollToTopDeferred()) {
            paramMap = new HashMap<>();
            if (userInfo == null) {
                paramMap.put("id", detail.id);
                paramMap.put("pmInsId", detail.pmInsId);
                paramMap.put("applyUserName", detail.applyUserName);
                paramMap.put("applyName", detail.applyName);
            } else {
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.belongDepartmentName = userInfo.belongDepartmentName;
                detail.applyName = userInfo.truename;
                detail.belongCompanyName = userInfo.belongCompanyName;
            }
        } else {
            // Hidden in read-only mode. `showSuggestions` makes it visible again when there are
            // opinions to show.
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }
        // Always put, so even a read-only map carries the process instance id.
        paramMap.put("pmInsId", detail.pmInsId);
        binding.selectableTextTwo.setText(detail.title);

        // Rows go into the content layout, while tables are added to the footer layout by the
        // later steps.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setIndex(11);
        boolean editable = scrollToTopDeferred();
        // The label reads "拟稿人" in editable mode and "申请人" otherwise, followed by `applyUser`.
        binding.selectableTextOne.setText((editable ? "拟稿人：" : "申请人：") + (detail.applyUser));
        // Kind 1, the loan form for types E and F, shows headcount, post and the expected loan
        // period.
        if (detailType == 1) {
            editUtil.addDualBaseInfoRow("申请时间：", "applyDate",
                    detail.applyDate, "联系电话：", "phone", detail.phone);
            editUtil.addDualBaseInfoRow("申请单位：", "belongCompanyName", detail.belongCompanyName, "申请部门：", "belongDepartmentName", detail.belongDepartmentName);
            editUtil.addConditionalField("编制人数：","compiledNumber",detail.compiledNumber,false);
            editUtil.addConditionalField("现有人数：","existNumber",detail.existNumber,false);
            editUtil.addConditionalField("拟借调人数：","loanNumber",detail.loanNumber,false);
            editUtil.addConditionalField("从事岗位名称：","postName",detail.postName,false);
            // The date pickers are editable only in editable mode. Their callbacks do nothing, so
            // the chosen text lives only in the returned views.
            startTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond,
                    "期望借调开始时间：",
                    "startTime",
                    detail.startTime,
                    System.currentTimeMillis(),
                    0,
                    new CompleteCallback() {
                        @Override
                        public void onComplete(String selectTime) {
                        }
                    });
            endTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond,
                    "期望借调结束时间：",
                    "endTime",
                    detail.endTime,
                    System.currentTimeMillis(),
                    0,
                    new CompleteCallback() {
                        @Override
                        public void onComplete(String selectTime) {
                        }
                    });
            // Kind 1 covers only "E" and "F", so this field appears for "F" forms only.
            if (!"E".equals(pmInsType)) {
                firstLoanTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond,
                        "首次借调时间：",
                        "firstLoanTime", detail.firstLoanTime == null?null:detail.firstLoanTime,
                        System.currentTimeMillis(),
                        0,
                        new CompleteCallback() {
                            @Override
                            public void onComplete(String selectTime) {
                            }
                        });
            }
            editUtil.setMinSpan(12);
            // Any `isLoanUser` other than "0" is shown as "是"; for example "1" gives "是". A null
            // value would throw on `equals`.
            if ("E".equals(pmInsType)) {
                editUtil.addConditionalField("是否有借调人选：","isLoanUser",detail.isLoanUser.equals("0") ? "否":"是",false);
                editUtil.addConditionalField("申请借调原因：", "applyContent", (detail.applyContent), false);
            } else {
                editUtil.addConditionalField("申请续借原因：", "applyContent", (detail.applyContent), false);
            }
            // The lending company row is left out at the demandManager step, and a null company
            // shows as a single space.
            if(!"nygdd.demandManager".equals(location)){
                editUtil.addConditionalField("借调单位：", "inCompany", detail.inCompany == null?" ":detail.inCompany, false);
            }
        } else {
            editUtil.addDualBaseInfoRow("申请单位：", "belongCompanyName", detail.belongCompanyName, "申请部门：", "belongDepartmentName", detail.belongDepartmentName);
            editUtil.addDualBaseInfoRow("调入单位：","inCompany",detail.inCompany,"联系电话：", "phone", detail.phone);
            // This `if` has no braces, so it governs only the following date-field statement. The
            // transfer time appears for kind 0, or for kind 2 at provHrDirectorEnd, and the reason
            // row below is always added.
            if(detailType ==0 || "nygdd.provHrDirectorEnd".equals(location))
            startTimeView = editUtil.addEditableDateField(editable, EditUtil.EditType.dateandtimewithsecond,
                    "调动时间：",
                    "transferTime",
                    detail.transferTime == null?" ":detail.transferTime,
                    System.currentTimeMillis(),
                    0,
                    new CompleteCallback() {
                        @Override
                        public void onComplete(String selectTime) {
                        }
                    });
            editUtil.addConditionalField("申请调动原因：","applyContent",detail.applyContent,false);
        }

        // Kind 1 gets its section title only when there are people to list. Kind 2 always gets its
        // two titles.
        if (detailType == 1 && attachment.size() > 0) {
            editUtil.addSingleTitleRow("调出单位员工列表", 0);
        }
        if (detailType == 2) {
            editUtil.addSingleTitleRow("拟调动人员基本情况", 0);
        }
        // Runs for every kind. It clears `firstLinearLayout` and draws the people table whenever
        // `userInfos` is non-empty.
        showDrawFiles(detail);

        if (detailType == 2) {
            editUtil.addSingleTitleRow("拟调动人员安排", 0);
        }
        if (detailType == 2) {
            showAdjustTable(detail);
        }
    }

    /**
     * Fetches up to 20 dictionary entries of `dictType` from the endpoint named by `oprationType2`
     * and shows them as a single-choice list. Picking one writes the name into `textView` and the
     * value into `selectedValue`.
     */
    public void loadTaxOptions(final String dictType, final TextView textView, final String oprationType2) {
        final HashMap<String, Object> params = new HashMap<>();
        final HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", dictType);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("rows", 20);
        params.put("kv", kv);
        params.put("appCode", "nygdd");

        showCancelableLoading(false);

        // This replaces subscription, so the field no longer holds the detail request after
        // an option load starts.
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(oprationType2, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCResult<List<NameValueBean>>>() {
                    @Override
                    public void call(NCResult<List<NameValueBean>> result) {
                        onOptionsLoaded(result);
                    }

                    public void onOptionsLoaded(NCResult<List<NameValueBean>> result) {
                        hideLoading();
                        // Example: picking entry 1 writes `data[1].name` into the cell and
                        // `data[1].value` into `selectedValue`. This relies on `getStrings`
                        // listing names in the order of `data`.
                        final List<NameValueBean> data = result.data;
                        String[] options = NameValueBean.getStrings(data);
                        showSingleChoiceDialog("请选择", options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int i) {
                                final String text = data.get(i).name;
                                textView.setText(text);
                                selectedValue = data.get(i).value;
                            }
                        });
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        onError(e);
                    }

                    public void onError(final Throwable e) {
                        hideLoading();
                        // The loading indicator is hidden on both success and failure, so neither
                        // path leaves it showing.
                        APIException.handleException(activity, e);
                    }
                });
    }

    @Override
    public boolean isSuggestDirect() {
        return suggList != null;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    protected List<BMSuggestModel> loadSuggestions(NYgddBDetailResult detailResult) {
        return null;
    }

    /**
     * Rebuilds the opinion section from `suggList`. Null leaves it cleared, an empty list hides
     * it, and otherwise one inflated block with the list is added. The scroll is then reset to the
     * top.
     */
    public void showSuggestions(NYgddBDetailResult detailResult) {
        binding.fifthLinearLayout.removeAllViews();

        if (suggList == null) {
            return;
        }
                if (CommonUtils.isListEmpty(suggList)) {
                    binding.fifthLinearLayout.setVisibility(View.GONE);
                    return;
                } else {
                    binding.sixthTintText.setVisibility(View.VISIBLE);
                    binding.sixthTintText.setVisibility(View.VISIBLE);
                    binding.fifthLinearLayout.setVisibility(View.VISIBLE);
                    final View suggView = getLayoutInflater().inflate(R.layout.layout_nygdd_custom_sugg, null);
                    final LinearLayout suggLayout1 = (LinearLayout) suggView.findViewById(R.id.layout_sugg1);
                    final NoScrollListview suggList1 = (NoScrollListview) suggView.findViewById(R.id.list_suggest1);
                    if (CommonUtils.isListEmpty(suggList)) {
                        suggLayout1.setVisibility(View.GONE);
                    } else {
                        bindSuggestList(suggList1, suggList, false);
                    }
                    binding.fifthLinearLayout.addView(suggView);
                }
                // 滚回顶部
                binding.scrollContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollContainer.scrollTo(0, 0);
                    }
                });
    }

    /**
     * Converts each opinion bean to a `BMSuggestModel` for `BmSuggestAdapter`. Company mode shows
     * `COMPANYNAME`. Otherwise the producer name is shown, with the node as department and org
     * joined by "-", e.g. "Finance-HQ".
     */
    public void bindSuggestList(final NoScrollListview suggList, final List<NYgddSuggResult.NYgddSuggBean> suggestList,
            final boolean isCompany) {

        List<BMSuggestModel> list = new ArrayList<>();
        for (NYgddSuggResult.NYgddSuggBean suggItem : suggestList) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(suggItem.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(suggItem.CONTENT);
            if (isCompany) {
                suggestModel.setApproverName(suggItem.COMPANYNAME);
            } else {
                suggestModel.setApproverName(suggItem.PRODUCERNAME);
                suggestModel.setCurrentNodeName(suggItem.DEPARTMENTNAME + "-" + suggItem.ORGNAME);
            }
            list.add(suggestModel);
        }
        suggList.setAdapter(new BmSuggestAdapter(activity, list));
    }
    protected List<BMDetailAttatchModel> loadAttachments(NYgddBDetailResult detailResult) {
        return null;
    }

    /**
     * Kind 1 lists `attachment` and the other kinds list `drawFiles`. It shares
     * `firstLinearLayout` with `showDrawFiles`, and both clear it first, so whichever runs last
     * decides its contents.
     */
    public void showAttachments(NYgddBDetailResult detailResult) {
        binding.firstLinearLayout.removeAllViews();
        List<MMDetailResult.NmaFileBean> attachList;
        if (detailType == 1) {
            attachList = detailResult.attachment;
        }else {
            attachList = detailResult.drawFiles;
        }
        List<NYgddFilesResult.UserInfosBean> userInfos = detailResult.userInfos;
            // The section is hidden only for an empty list on kinds 0 and 1. Kind 2 always takes
            // the branch below and reads `attachList.size()`.
            if (CommonUtils.isListEmpty(attachList) && detailType != 2) {
                binding.firstLinearLayout.setVisibility(View.GONE);
            } else {
                int size = attachList.size();
                        binding.firstTintText.setVisibility(View.VISIBLE);
                        binding.secondTintText.setVisibility(View.VISIBLE);
                        // Both counters show the same text, e.g. 3 files give "3个附件".
                        binding.firstTintText.setText(size+"个附件");
                        binding.secondTintText.setText(size+"个附件");
                binding.firstLinearLayout.setVisibility(View.VISIBLE);
                final View attachView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_attach, null);
                final LinearLayout attachLayout1 = (LinearLayout) attachView.findViewById(R.id.layout_attach1);

                final NoScrollListview attachList1 = (NoScrollListview) attachView.findViewById(R.id.list_attach1);
                final LinearLayout attachLayout2 = (LinearLayout) attachView.findViewById(R.id.layout_attach2);
                final NoScrollListview attachList2 = (NoScrollListview) attachView.findViewById(R.id.list_attach2);
                // Only the first list is used, and the second slot of the shared layout stays
                // hidden.
                attachLayout2.setVisibility(View.GONE);
                TextView textView = (TextView) attachView.findViewById(R.id.tv_nygdd_name);
                if (detailType == 1) {
                    textView.setText("附件");
                }else {
                    textView.setText("书面调动申请");
                }

                if (CommonUtils.isListEmpty(attachList)) {
                    attachLayout1.setVisibility(View.GONE);
                } else {
                    bindAttachList(attachList1, attachList, false);
                }
                binding.firstLinearLayout.addView(attachView);
                // 滚到顶部
                binding.scrollContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollContainer.scrollTo(0, 0);
                    }
                });
            }
    }

    public BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean attachModel) {
        BMDetailAttatchModel attachment = new BMDetailAttatchModel();
        attachment.setShowName(attachModel.fileName);
        attachment.setFileType(attachModel.fileType);
        attachment.setFileSize(FileUtils2.formatFileSize(attachModel.fileSize));
        String downPath = attachModel.anonymousFilePath;
        attachment.setDownPath(downPath != null && downPath.startsWith("http")
                ? downPath
                : attachModel.anonymousFilePath);
        attachment.setId(attachModel.id);
        return attachment;
    }


    /**
     * Maps every file bean through `toAttachModel` into one `AttachmentAdapter2`. The `readonly`
     * argument is not read.
     */
    public void bindAttachList(final NoScrollListview attachList, final List<MMDetailResult.NmaFileBean> attachs, final boolean readonly) {
        List<BMDetailAttatchModel> list = new ArrayList<>();

                for (MMDetailResult.NmaFileBean attachItem : attachs) {
                    list.add(toAttachModel(attachItem));
                }

        attachList.setAdapter(new AttachmentAdapter2(activity, list));
    }
    /**
     * The editable-mode flag for the whole screen. It is true only for position 0 with `isEdit`
     * set.
     */
    public boolean scrollToTopDeferred() {
        return position == 0 && isEdit;
    }

    /**
     * Decides whether adjustment-table cells are enabled. It returns true only at step
     * "nygdd.proHrManager" with position 0, and the "nygdd.end" branch adds nothing, so that step
     * also returns false.
     */
    public boolean setupScrollListener() {

        if ("nygdd.proHrManager".equals(location) && position == 0) {
            return true;
        }
        if ("nygdd.end".equals(location)) {

        }
        return false;
    }

    /**
     * Builds the people table. Kind 1 uses the eight `InfoB` data columns plus preview and
     * person-dialog columns. Kinds 0 and 2 use seven `InfoA` data columns plus a preview column.
     * The table is added to the footer only when `userInfos` is non-empty.
     */
    public void showDrawFiles(NYgddBDetailResult detailResult) {
        binding.firstLinearLayout.removeAllViews();
        List<MMDetailResult.NmaFileBean> drawFiles =  detailResult.drawFiles;
        List<NYgddFilesResult.UserInfosBean> users = detailResult.userInfos;
        // Mirrors `showAttachments`: an empty file list hides the section except on kind 2. A
        // non-empty list shows it with the count.
        if ((CommonUtils.isListEmpty(drawFiles) && detailType != 2) ) {
            binding.firstLinearLayout.setVisibility(View.GONE);
        }
        if (!CommonUtils.isListEmpty(drawFiles)) {
            int size = drawFiles.size();
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setText(size + "个附件");
            binding.firstLinearLayout.setVisibility(View.VISIBLE);

        }
                // Both table fields point at the same `R.id.table` view. Only the one matching
                // `detailType` receives data.
                final View attachView = getLayoutInflater().inflate(R.layout.layout_nygdd_custom_attach, null);
                userInfosTable = (MySmartTable<InfoB>) attachView.findViewById(R.id.table);
                drawFilesTable = (MySmartTable<InfoA>) attachView.findViewById(R.id.table);
                // 30 dp converted to pixels, used as the width and height of each preview icon.
                int iconSize = com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
                com.bin.david.form.data.style.FontStyle tableConfig = new com.bin.david.form.data.style.FontStyle();
        tableConfig.setTextSize(30);
        if (users.size() > 0) {
            if (detailType == 1) {
                List<InfoB> infos = new ArrayList<>();
                nameBColumn = new com.bin.david.form.data.column.Column<>("姓名", "nameB");
                numBColumn = new com.bin.david.form.data.column.Column<>("员工编号", "numB");
                ageBColumn = new com.bin.david.form.data.column.Column<>("年龄", "ageB");
                sexBColumn = new com.bin.david.form.data.column.Column<>("性别", "sexB");
                educationBColumn = new com.bin.david.form.data.column.Column<>("文化程度", "educationB");
                workPlaceBColumn = new com.bin.david.form.data.column.Column<>("现工作单位", "workPlaceB");
                workTodoBColumn = new com.bin.david.form.data.column.Column<>("工作岗位", "workTodoB");
                simpleInfoBColumn = new com.bin.david.form.data.column.Column<>("简历文件", "simpleInfonameB");
                for (final NYgddFilesResult.UserInfosBean userAdjustInfosModel : users) {
                    final List<NYgddFilesResult.UserAttachmentBean> userAttachment = userAdjustInfosModel.userAttachment;
                    final boolean noAttachment = CommonUtils.isListEmpty(userAttachment);
                    // Each row takes the first attachment's name and type, or "" when there is
                    // none. Row order matches `users`, which the click listeners below rely on.
                    InfoB info = new InfoB(userAdjustInfosModel.trueName, userAdjustInfosModel.userNum,
                            userAdjustInfosModel.age, userAdjustInfosModel.sex, userAdjustInfosModel.degreeEducation,
                            userAdjustInfosModel.outCompany, userAdjustInfosModel.operatingPost, noAttachment ? "" : userAttachment.get(0).fileName, noAttachment ? "" : userAttachment.get(0).fileType
                            , "other");
                    infos.add(info);
                }
                // The cell value is the file type. An image type gives the picture icon, "docx"
                // gives the Word icon and an unlisted type such as "csv" gives the generic icon.
                simpleViewBColumn = new com.bin.david.form.data.column.Column<>("单击预览",
                        "simpleViewB",
                        new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {
                            @Override
                            protected int getResourceID(Object o, String s, int i) {
                                return getIconRes((String) o, s, i);
                            }

                            @Override
                            protected Context getContext() {
                                return getApplicationContext();
                            }

                            // 按文件类型选择图标
                            protected int getIconRes(String value, String fileName, int position) {
                                System.out.println("单击预览");
                                if (FileUtils2.isImageFile(value)) {
                                    return R.drawable.bm_attatch_pic;
                                }
                                if (value.equals("doc") || value.equals("docx")) {
                                    return R.drawable.bm_attatch_word;
                                } else if (value.equals("ppt") || value.equals("pptx")) {
                                    return R.drawable.bm_attatch_ppt;
                                } else if (value.equals("xls") || value.equals("xlsx")) {
                                    return R.drawable.bm_attatch_excel;
                                } else if (value.equals("txt")) {
                                    return R.drawable.bm_attatch_txt;
                                } else if (value.equals("zip")) {
                                    return R.drawable.bm_attatch_zip;
                                } else if (value.equals("rar")) {
                                    return R.drawable.bm_attatch_rar;
                                } else if (value.equals("pdf")) {
                                    return R.drawable.bm_attatch_pdf;
                                } else {
                                    return R.drawable.bm_attatch_other;
                                }
                            }
                        });
                // The clicked row's position indexes `users` directly, matching the order `infos`
                // was built in. A missing attachment or empty path still builds a previewer, which
                // then shows the "view on PC" message.
                simpleViewBColumn.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String s, int position) {
                        System.out.println("单击预览2");
                        final NYgddFilesResult.UserInfosBean userInfosBean = users.get(position);
                        BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                        final List<NYgddFilesResult.UserAttachmentBean> userAttachment = userInfosBean.userAttachment;
                        if (!CommonUtils.isListEmpty(userAttachment) && !TextUtils.isEmpty(userAttachment.get(0).anonymousFilePath)){
                            detailAttatchModel.setFileType(userAttachment.get(0).fileType);
                            detailAttatchModel.setDownPath(userAttachment.get(0).anonymousFilePath);
                            AttachmentPreviewer attachmentPreviewer = new AttachmentPreviewer(detailAttatchModel, attachView);
                        }else {
                            detailAttatchModel.setDownPath(null);
                            AttachmentPreviewer attachmentPreviewer = new AttachmentPreviewer(detailAttatchModel, attachView);
                        }
                    }
                });
                // Draws the same add-person icon in every row. Its click opens `showPersonDialog`
                // with that person's family list.
                otherViewBField = new com.bin.david.form.data.column.Column<>("查看借调员工",
                        "otherViewB",
                        new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {
                            @Override
                            protected int getResourceID(Object o, String s, int i) {
                                return getIconRes((String) o, s, i);
                            }

                            @Override
                            protected Context getContext() {
                                return getApplicationContext();
                            }

                            protected int getIconRes(String value, String fileName, int position) {
                                System.out.println("查看借调员工");
                                return R.drawable.icon_addperson;
                            }
                        });
                otherViewBField.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String s, int position) {
                        final NYgddFilesResult.UserInfosBean userInfosBean = users.get(position);
                            List<NYgddFilesResult.UserFamilyInfosBean> userFamilyInfos = userInfosBean.userFamilyInfos;
                            // The editable flag decides whether the dialog's items are editable
                            // and whether its buttons show.
                            showPersonDialog(userInfosBean,userFamilyInfos,scrollToTopDeferred());
                    }
                });
                // The column order here is the on-screen order, and it must match the fields of
                // `InfoB` named in each column.
                com.bin.david.form.data.table.TableData<InfoB> tableData = new com.bin.david.form.data.table.TableData<>("调出单位员工列表", infos, nameBColumn, numBColumn, ageBColumn, sexBColumn, educationBColumn,
                        workPlaceBColumn, workTodoBColumn, simpleInfoBColumn, simpleViewBColumn,otherViewBField);
                userInfosTable.getConfig().setShowTableTitle(false);
                // When the reason text is longer than 300 characters, the table is limited to a
                // height of 150 pixels. `applyContent` must be non-null here.
                if (detailResult.applyContent.length() > 300){
                    userInfosTable.getLayoutParams().height = 150;
                }
                userInfosTable.setTableData(tableData);
                userInfosTable.getConfig().setTableTitleStyle(tableConfig);
                userInfosTable.getConfig().setColumnTitleStyle(tableConfig);
                userInfosTable.getConfig().setShowXSequence(false);
                userInfosTable.getConfig().setShowYSequence(false);
            } else {
                // Kinds 0 and 2 build the `InfoA` table from `username`, `formatName`, `position`,
                // `rank` and `userContent`, plus the first `userFile` entry.
                List<InfoA> infos = new ArrayList<>();
                nameAField = new com.bin.david.form.data.column.Column<>("姓名", "nameA");
                whichPlaceAField = new com.bin.david.form.data.column.Column<>("调出单位", "whichPlaceA");
                whatAField = new com.bin.david.form.data.column.Column<Integer>("用工形式", "whatA");
                workTodoAField = new com.bin.david.form.data.column.Column<>("职位", "workTodoA");
                levelAField = new com.bin.david.form.data.column.Column<>("职级", "levelA");
                infoAField = new com.bin.david.form.data.column.Column<>("信息简介", "infoA");

                simpleInfoAField = new com.bin.david.form.data.column.Column<String>("简历文件", "simpleInfonameA");
                for (final NYgddFilesResult.UserInfosBean userAdjustInfosModel : users) {
                    List<NYgddFilesResult.userFileBean> userFile = userAdjustInfosModel.userFile;
                    String userContent = null;
                    for (NYgddFilesResult.userFileBean beanB:userFile){
                        userContent = beanB.fileName;
                    }
                    final boolean noFile = CommonUtils.isListEmpty(userFile);
                    InfoA info = new InfoA(userAdjustInfosModel.username, userAdjustInfosModel.outCompany, userAdjustInfosModel.formatName,
                            userAdjustInfosModel.position, userAdjustInfosModel.rank, userAdjustInfosModel.userContent, noFile ? "" : userFile.get(0).fileName, noFile ? "" : userFile.get(0).fileType
                    );
                    infos.add(info);
                }
                simpleViewAField = new com.bin.david.form.data.column.Column<>("单击预览",
                        "simpleViewA",
                        new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {
                            @Override
                            protected int getResourceID(Object o, String s, int i) {
                                return getIconRes((String) o, s, i);
                            }

                            @Override
                            protected Context getContext() {
                                return getApplicationContext();
                            }

                            // 按文件类型选择图标
                            protected int getIconRes(String value, String fileName, int position) {
                                System.out.println("单击预览");
                                if (FileUtils2.isImageFile(value)) {
                                    return R.drawable.bm_attatch_pic;
                                }
                                if (value.equals("doc") || value.equals("docx")) {
                                    return R.drawable.bm_attatch_word;
                                } else if (value.equals("ppt") || value.equals("pptx")) {
                                    return R.drawable.bm_attatch_ppt;
                                } else if (value.equals("xls") || value.equals("xlsx")) {
                                    return R.drawable.bm_attatch_excel;
                                } else if (value.equals("txt")) {
                                    return R.drawable.bm_attatch_txt;
                                } else if (value.equals("zip")) {
                                    return R.drawable.bm_attatch_zip;
                                } else if (value.equals("rar")) {
                                    return R.drawable.bm_attatch_rar;
                                } else if (value.equals("pdf")) {
                                    return R.drawable.bm_attatch_pdf;
                                } else {
                                    return R.drawable.bm_attatch_other;
                                }
                            }
                        });
                // Works like the kind 1 preview listener but reads `userFile` instead of
                // `userAttachment`. An empty path still falls through to the message.
                simpleViewAField.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String s, int position) {
                        System.out.println("单击预览2");
                        final NYgddFilesResult.UserInfosBean userInfosBean = users.get(position);
                        BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                        final List<NYgddFilesResult.userFileBean> userFile = userInfosBean.userFile;
                        if (!CommonUtils.isListEmpty(userFile) && !TextUtils.isEmpty(userFile.get(0).anonymousFilePath)){
                            detailAttatchModel.setFileType(userFile.get(0).fileType);
                            detailAttatchModel.setDownPath(userFile.get(0).anonymousFilePath);
                            AttachmentPreviewer attachmentPreviewer = new AttachmentPreviewer(detailAttatchModel, attachView);
                        }else {
                            detailAttatchModel.setDownPath(null);
                            AttachmentPreviewer attachmentPreviewer = new AttachmentPreviewer(detailAttatchModel, attachView);
                        }
                    }
                });
                otherViewBField = new com.bin.david.form.data.column.Column<>("查看借调员工",
                        "otherViewB",
                        new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {
                            @Override
                            protected int getResourceID(Object o, String s, int i) {
                                return getIconRes((String) o, s, i);
                            }

                            @Override
                            protected Context getContext() {
                                return getApplicationContext();
                            }

                            protected int getIconRes(String value, String fileName, int position) {
                                System.out.println("查看借调员工");
                                return R.drawable.icon_addperson;
                            }
                        });
                com.bin.david.form.data.table.TableData<InfoA> tableData = new com.bin.david.form.data.table.TableData<>("拟调动人员基本情况", infos,  nameAField, whichPlaceAField, whatAField, workTodoAField,
                        levelAField, infoAField, simpleInfoAField, simpleViewAField);
                // The table title is hidden because `addSingleTitleRow` in `showDetail` already
                // prints the section title.
                drawFilesTable.getConfig().setShowTableTitle(false);
                if (detailResult.applyContent.length() > 300){
                    drawFilesTable.getLayoutParams().height = 150;
                }
                drawFilesTable.setTableData(tableData);
                drawFilesTable.getConfig().setTableTitleStyle(tableConfig);
                drawFilesTable.getConfig().setColumnTitleStyle(tableConfig);
                drawFilesTable.getConfig().setShowXSequence(false);
                drawFilesTable.getConfig().setShowYSequence(false);
            }
                // Only reached with at least one person, so no empty table is added. For kind 2 it
                // lands before the adjustment table added later by `showDetail`.
                getFooterLayout().addView(attachView);
                // 滚到顶部
                binding.scrollContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollContainer.scrollTo(0, 0);
                    }
                });
        }
    }

    /**
     * Previews the file as soon as it is constructed. Callers create it only for that side effect
     * and do not keep the instance.
     */
    class AttachmentPreviewer {

        View hostView;
        BMDetailAttatchModel model;


        public AttachmentPreviewer(BMDetailAttatchModel model, View hostView) {
            this.model = model;
            this.hostView = hostView;
            preview();
        }

        public void preview() {
            String fileType = model.getFileType();
            String downPath = model.getDownPath();
            if (TextUtils.isEmpty(downPath)) {

                showMessage("该附件无法预览,请在PC端查看");
                return;
            }
            if (FileUtils2.isImageFile(fileType)) {
                String realUrl = downPath.startsWith("http") ? downPath : "http://" + downPath;
                BMImagePreviewActivity.start(NYgddBDetailActivity.this, hostView, realUrl);
            } else {
                String realUrl = downPath.startsWith("http") ? downPath : "http://" + downPath;
                Intent officeIntent = new Intent(NYgddBDetailActivity.this, BMOfficePreviewActivity.class);
                officeIntent.putExtra("fileUri", realUrl);
                officeIntent.putExtra("islocal", false);
                TransitionUtils.startTransition(NYgddBDetailActivity.this, hostView, officeIntent);
            }
        }
    }

    /**
     * Shows one employee's fields and family entries in a bottom sheet. When neither `isExtra` nor
     * `openFilePicker` holds, it has no buttons and closes on an outside touch. In either of those
     * modes both buttons show and outside touches do nothing.
     */
    public void showPersonDialog(final NYgddFilesResult.UserInfosBean userInfosBean, List<NYgddFilesResult.UserFamilyInfosBean> userFamilyInfos, boolean isExtra) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setCanceledOnTouchOutside(!isExtra && !openFilePicker());
        final View view = getLayoutInflater().inflate(R.layout.layout_scroll_ygdd, null);
        LinearLayout llCategoryItem = view.findViewById(R.id.more_layout);
        TextView select_sure_btn = view.findViewById(R.id.btn_sure);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(isExtra || openFilePicker() ? View.VISIBLE : View.GONE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        select_sure_btn.setVisibility(isExtra || openFilePicker() ? View.VISIBLE : View.GONE);
        EditUtilMineCustom editUtil = new EditUtilMineCustom(activity, getLayoutInflater(), llCategoryItem);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
            }
        });
        select_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setContentView(view);
        // `design_bottom_sheet` is the Material container holding the content. Making it not
        // hideable stops a downward drag from dismissing the dialog, and the transparent
        // background lets the inflated layout's own background show.
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(false);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // The returned views are stored in fields, so only the most recently opened dialog's views
        // can be reached afterwards.
        dialogNameView = editUtil.addTextItem("员工名称：", "dialogNameB", userInfosBean.trueName, isExtra);
        dialogNumView = editUtil.addTextItem("员工编号：", "dialogNumB", userInfosBean.userNum, isExtra);
        dialogWorkPlaceView = editUtil.addTextItem("现工作单位：", "dialogWorkPlaceB", userInfosBean.outCompany, isExtra);
        dialogAgeView = editUtil.addTextItem("年龄：", "dialogAgeB", userInfosBean.age, isExtra);
        dialogSexView = editUtil.addTextItem("性别：", "dialogSexB", userInfosBean.sex, isExtra);
        dialogEducationView = editUtil.addTextItem("文化程度：", "dialogEducationB", userInfosBean.degreeEducation, isExtra);
        dialogWorkTodoView =editUtil.addTextItem("工作岗位：", "dialogWorkTodoB", userInfosBean.operatingPost, isExtra);
        LinearLayout spanView = (LinearLayout) getLayoutInflater().inflate(R.layout.base_detail_simple_title, null);
        editUtil.addViewWithMargins(spanView);
        // Each family member gets a header and three rows. Keys are suffixed with the index, e.g.
        // "listName0", "listName1", so entries never share a key.
        if (userFamilyInfos != null) {
                for (int j = 0; j < userFamilyInfos.size(); j++) {
                    editUtil.addDetailHeader("",0);
                    editUtil.addTextItem("姓名：", "listName"+j,(userFamilyInfos.get(j).familyName),isExtra);
                    editUtil.addTextItem("工作单位及职务：", "listPlaceAndWork"+j,(userFamilyInfos.get(j).companyPosition),isExtra);
                    editUtil.addTextItem("称谓：", "listWho"+j,userFamilyInfos.get(j).appellation,isExtra);
                }
        }
        dialog.show();
    }
    /**
     * True only at step "nzzsfp_business_support_confirm_tax" with position 0. It widens the
     * dialog's interactive mode alongside `isExtra`.
     */
    public boolean openFilePicker() {
        return "nzzsfp_business_support_confirm_tax".equals(location) && position == 0;
    }

    /**
     * Builds the kind 2 adjustment table once and adds it to the footer. Later calls only make it
     * visible again, so rows and `adjustIds` are not duplicated.
     */
    public void showAdjustTable(NYgddBDetailResult detail) {
        if (adjustView == null) {
            // The five headings, in the cell order that `addAdjustRow` builds and
            // `isUploadPending` reads.
            final String[] columnNames = {"姓名", "调入部门", "用工形式", "职位", "职级"};
            LayoutInflater inflater = getLayoutInflater();
            adjustView = inflater.inflate(R.layout.base_detail_moreinfo_addtable, null);
            final TextView addBtn = adjustView.findViewById(R.id.add_btn);
            final TableRow titleRow = adjustView.findViewById(R.id.title_row);
            adjustTable = adjustView.findViewById(R.id.table);
            for (int j = 0; j < columnNames.length; j++) {
                final TextView tv = (TextView) inflater.inflate(R.layout.base_detail_moreinfo_table_row_textview, null);
                TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(columnNames[j]);
                titleRow.addView(tv);
            }
            // A null or empty `userInfos` on the loaded data is replaced with a new list, so the
            // loop below and later `contains` checks work on a real list.
            if (CommonUtils.isListEmpty((((NYgddBDetailResult) getData()).userInfos))) {
                ((NYgddBDetailResult) getData()).userInfos = new ArrayList<>();
            }
            // Each call to `addAdjustRow` also appends the row's id to `adjustIds`, keeping the
            // two in step.
            for (int i = 0; i < ((NYgddBDetailResult) getData()).userInfos.size(); i++) {
                NYgddFilesResult.UserInfosBean model = ((NYgddBDetailResult) getData()).userInfos.get(i);
                addAdjustRow(inflater, adjustTable, model);

            }
            // The add button shows only in editable mode. Its click handler does nothing.
            addBtn.setVisibility(scrollToTopDeferred() ? View.VISIBLE : View.GONE);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }

            });
            getFooterLayout().addView(adjustView);
        } else {
            adjustView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds one five-cell row. Cell 2 is a `TextView` that can open the format dictionary, and
     * the other four are `EditText`s. With a model, cells 0, 1, 3 and 4 are filled and locked, so
     * only the format cell follows `setupScrollListener`.
     */
    public void addAdjustRow(LayoutInflater inflater, TableLayout table, final NYgddFilesResult.UserInfosBean model) {
        final TableRow row = (TableRow) inflater.inflate(R.layout.base_detail_moreinfo_table_row, null);
        EditText editText = null;
        TextView formatView = null;
        for (int i = 0; i < 5; i++) {
            if (i == 2) {
                formatView = (TextView) inflater.inflate(R.layout.base_detail_moreinfo_table_row_textview, null);
                formatView.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                if (model != null) {
                    formatView.setText(model.adjustFormatName);
                }
                // The format cell is enabled only where setupScrollListener allows editing, which
                // is also where its click listener is set.
                formatView.setEnabled(setupScrollListener());

                formatView.setOnClickListener(setupScrollListener() ? new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loads the "formatType" dictionary through the shared option loader. The
                        // picked name lands in this cell and is read as text by `isUploadPending`.
                        loadTaxOptions("formatType", (TextView) view, "queryDictValue$api$queryByType");
                    }
                } : null);

                row.addView(formatView);
            } else {
                editText = (EditText) inflater.inflate(R.layout.base_detail_moreinfo_table_row_edittext, null);
                editText.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Sets the default enabled state. Any cell later filled from a model is disabled
                // again by the switch below.
                if (setupScrollListener()) {
                    editText.setEnabled(true);
                } else {
                    editText.setEnabled(false);
                }
                if (model != null) {
                    switch (i) {
                        case 0:
                            editText.setEnabled(false);
                            editText.setText(model.username);
                            // Appended only for cell 0, so each row with a model adds exactly one
                            // id, in table order.
                            adjustIds.add(model.id);
                            break;
                        case 1:
                            editText.setEnabled(false);
                            editText.setText(model.adjustDepart);
                            break;
                        case 3:
                            editText.setEnabled(false);
                            editText.setText(model.adjustPosition);
                            break;
                        case 4:
                            editText.setEnabled(false);
                            editText.setText(model.adjustRank);
                            break;
                    }
                }

                row.addView(editText);
            }
        }
        // model is dereferenced here without a null check, even though the code above allows null.
        // A model with an empty username is appended to the current userInfos unless it is
        // already in it.
        if (TextUtils.isEmpty(model.username) && !((NYgddBDetailResult) getData()).userInfos.contains(model)) {
            ((NYgddBDetailResult) getData()).userInfos.add(model);
        }
        // Appended after existing rows, so row order matches the order of calls and of
        // `adjustIds`.
        table.addView(row);
    }

}
