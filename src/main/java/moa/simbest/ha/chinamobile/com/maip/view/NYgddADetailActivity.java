/*
 * Shows the detail page of a staff transfer or secondment request, and then passes its parameters
 * on to the submit screen. readIntent reads the launch extras and derives type from pmInsType. The
 * type value picks the form endpoint, the header fields and which attachment tables are built.
 * requestData runs the form-detail call and the opinion-history call together. It stores the
 * opinions in suggs, completes param from the response and hands the detail to onDataLoaded. The
 * base class hooks bindData, onAttachmentsReady and onSuggestionsReady then cast that same
 * NYgddBDetailResult and fill the header, the attachment tables and the opinion list. finishBack
 * packs param, the form path and type into an intent for NYgddSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddFilesResult;
import moa.simbest.ha.chinamobile.com.maip.model.nygdd.NYgddSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtilMineCustom;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

/**
 * 人员调动/借调申请详情页
 */
public class NYgddADetailActivity extends NewBaseDetailActivity<Object> {


    /**
     * Indexed by type (0, 1 or 2), so type must stay within 0..2. Index 0 and index 2 hold the
     * same form path. The chosen entry prefixes the detail API method name in requestData and is
     * sent as "url" in finishBack.
     */
    private String[] formUrls = new String[]{"applicationForm","loanForm","applicationForm"};
    /**
     * Set only in readIntent: pmInsType "E" or "F" gives 1, "D" gives 2, and anything else gives
     * 0, including a missing extra.
     */
    private int type;
    private String pmInsType;
    /**
     * Derived from position in readIntent ("join" for odd, "task" for even) and sent to the server
     * inside param.
     */
    private String joinOrTask;
    /**
     * Taken from the "pos" extra, defaulting to 0. An odd value hides the FAB and selects "join".
     * Zero is required for draft mode and the confirm-tax check. The value 2 makes initViews
     * render an empty detail at once.
     */
    private int position;
    private String applyType;
    /**
     * Read only through isDraftMode, which also requires position 0.
     */
    private boolean isDraft = false;
    private boolean isBu = false;
    private String workItemId;
    private String notificationId;
    private String processInstId;
    private String processDefName;


    /**
     * Workflow node name from the intent. It goes into param, blocks uploads at "nygdd.start" and
     * is matched in isConfirmTax.
     */
    private String location;
    /**
     * Stays null until the zipped request succeeds. It is stored even when the detail part is
     * null. isSuggestDirect and renderSuggestions both test it for null.
     */
    private List<NYgddSuggResult.NYgddSuggBean> suggs;
    /**
     * Rebuilt on every requestData call and completed in the success handler. finishBack forwards
     * it, so its content depends on whether a response has arrived.
     */
    private NYgddDetailParam param;
    /**
     * Holds the expected start time row for type 1. For type 0 it holds the transfer time row
     * instead.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView firstLoanTimeView;
    private EditUtil editUtil;
    private BPSUserInfoBean userInfo;
    /**
     * Created only in draft mode by bindHeader, and sent as "mapP" by finishBack. When userInfo is
     * present it stays empty.
     */
    private HashMap<String, Object> extraMap;
    private String[] tripTypes = {"单程", "往返"};
    private String[] yesNoOptions = {"是", "否"};

    /**
     * 新建列表参数
     */
    private TableLayout addTable;
    /**
     * Inflated on the first setupAddTable call; later calls only make it visible again, so the
     * table is not added to the footer twice.
     */
    private View addTableView;

    /**
     * 查看借调员工参数
     */
    private TextView dialogNameView;
    /**
     * These dialog views are reassigned each time showPersonDialog runs, so they always point at
     * the most recently opened dialog.
     */
    private TextView dialogNumberView;
    private TextView dialogWorkPlaceView;
    private TextView dialogAgeView;
    private TextView dialogSexView;
    private TextView dialogEducationView;
    private TextView dialogPostView;

    /**
     * 分表
     *
     */
    //表格内容一
    //人员基本情况
    com.bin.david.form.data.column.Column<String> nameColumnB;
    com.bin.david.form.data.column.Column<String> numberColumnB;
    com.bin.david.form.data.column.Column<Integer> ageColumnB;
    com.bin.david.form.data.column.Column<String> sexColumnB;
    com.bin.david.form.data.column.Column<String> educationColumnB;
    com.bin.david.form.data.column.Column<String> workPlaceColumnB;
    com.bin.david.form.data.column.Column<String> postColumnB;
    com.bin.david.form.data.column.Column<String> resumeColumnB;
    com.bin.david.form.data.column.Column<String> simpleViewColumnB;
    //查看详情
    com.bin.david.form.data.column.Column<String> otherViewColumnB;

    //表格内容二（拟调动人员基本情况）
    com.bin.david.form.data.column.Column<String> nameColumnA;
    com.bin.david.form.data.column.Column<String> companyColumnA;
    com.bin.david.form.data.column.Column<Integer> workModeColumnA;
    com.bin.david.form.data.column.Column<String> workTodoColumnA;
    com.bin.david.form.data.column.Column<String> levelColumnA;
    com.bin.david.form.data.column.Column<String> infoColumnA;
    com.bin.david.form.data.column.Column<String> resumeColumnA;
    com.bin.david.form.data.column.Column<String> simpleViewColumnA;

    //书面调动申请表格
    com.bin.david.form.data.column.Column<String> reasonColumn;
    com.bin.david.form.data.column.Column<String> reasonTypeColumn;

    /**
     * Set at the end of renderAttachments from the freshly inflated attachment layout, and
     * replaced on each render.
     */
    LinearLayout attachLayout;

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public boolean isSuggestDirect() {
        // True once the opinion request has returned a list, even an empty one. Before that, or
        // after a failed request, it is false.
        return suggs != null;
    }

    @Override
    public boolean isUploadEnabled() {
        // Uploading from this page is switched off regardless of node or mode.
        return false;
    }

    @Override
    protected void bindData(Object obj) {
        //呈现表单基础信息
        NYgddBDetailResult detail = (NYgddBDetailResult) obj;
        bindHeader(detail);
    }

    @Override
    protected List createSuggestModels(Object obj) {
        //创建历史意见列表数据模型
        NYgddBDetailResult detail = (NYgddBDetailResult) obj;
        // Returns whatever buildSuggestModels gives, which is null here. The visible opinion list
        // is built by renderSuggestions from suggs instead.
        return buildSuggestModels(detail);
    }

    @Override
    protected List createAttachModels(Object obj) {
        //创建附件列表数据模型
        NYgddBDetailResult detail = (NYgddBDetailResult) obj;
        // Returns buildAttachModels' result, which is null. The attachment area is drawn by
        // renderAttachments.
        return buildAttachModels(detail);
    }

    @Override
    public void onAttachmentsReady(Object obj) {
        //加载附件信息可视化
        NYgddBDetailResult detail = (NYgddBDetailResult) obj;
        renderAttachments(detail);
    }

    @Override
    public void onSuggestionsReady(Object obj) {
        //加载意见信息可视化
        NYgddBDetailResult detail = (NYgddBDetailResult) obj;
        renderSuggestions(detail);
    }

    @Override
    protected Intent finishBack() {
        // Carries the map in "mapP" only in draft mode or when a user bean came with the intent.
        // For example, type 1 sends "loanForm" as "url" and 1 as "type_ABCDEF" alongside param and
        // applyType.
        Intent intent = new Intent(activity, NYgddSubmitActivity.class);
        if ((isDraftMode()) || (this.userInfo != null)) {
            intent.putExtra("mapP", this.extraMap);
        }
        return intent.putExtra("param", this.param)
                .putExtra("url", this.formUrls[this.type])
                .putExtra("applyTypes", this.applyType)
                .putExtra("type_ABCDEF", this.type);
    }

    @Override
    public boolean isUploadPending() {
        // At the "nygdd.start" node the user is told to handle this step on the PC, and true is
        // returned so the base handling in super is skipped.
        if ("nygdd.start".equals(this.location)) {
            this.activity.showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }


    @Override
    protected void readIntent(Intent intent) {

            // The user bean is optional. When present, it pre-fills the applicant and department
            // in bindHeader and triggers the immediate empty render in initViews.
            this.userInfo = ((BPSUserInfoBean) intent.getParcelableExtra("user"));
            this.isBu = intent.getBooleanExtra("isBu", false);
            this.processInstId = intent.getStringExtra("processInstId");
            this.pmInsType = intent.getStringExtra("pmInsType");
            this.processDefName = intent.getStringExtra("processDefName");
            this.location = intent.getStringExtra("location");
            // Trace: pmInsType "F" gives type 1 and the "loanForm" path. "D" gives type 2. A
            // missing extra compares false against every literal and gives type 0.
            if (("E".equals(this.pmInsType)) || ("F".equals(this.pmInsType))) {
                this.type = 1;
            } else {
                if ("D".equals(this.pmInsType)) {
                    this.type = 2;
                } else {
                    this.type = 0;
                }
            }
            this.workItemId = intent.getStringExtra("workItemId");
            this.position = intent.getIntExtra("pos", 0);
            this.notificationId = intent.getStringExtra("notificationId");
            // Java remainder keeps the sign, so pos 3 and pos -1 both give "join", while 0 and 2
            // give "task".
            this.joinOrTask = (this.position % 2 != 0 ? "join" : "task");
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the "join" lists, never show the FAB, whatever the base class decides.
        if (this.position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected void initViews() {
            super.initViews();
            // With a user bean or position 2 there is no server form to show yet, so an empty
            // result is rendered right after the views exist rather than waiting for a response.
            if ((this.userInfo != null) || (this.position == 2)) {
                onDataLoaded(new NYgddBDetailResult());
            }

    }

    //请求接口
    @Override
    protected void requestData() {

        // Request body shared by both calls: app code, the node parameters under "kv" and the
        // encrypted current user id.
        HashMap<String, Object> map = new HashMap<String, Object>();
        this.param = new NYgddDetailParam(this.processInstId, this.location, this.joinOrTask);

        map.put("appCode", "nygdd");
        map.put("kv", this.param);
        map.put("currentUserCode",AppState.getEncryptedUserId());
        // zip emits one pair only after both calls succeed. If either fails, the error action runs
        // and onDataLoaded is not called. For type 1 the detail method becomes
        // "loanForm$api$getFormDetail".
        this.subscription = rx.Observable.zip(
                ApiClient.getTokenApi().getNygddDetail(this.formUrls[this.type]+"$api$getFormDetail",map),
                ApiClient.getTokenApi().getBPSSuggygdd("queryOpinionHistory" + "$api$getWfOptMags",map), new rx.functions.Func2<NCResult<NYgddBDetailResult>, NCResult<List<NYgddSuggResult.NYgddSuggBean>>, NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>>>() {
                    @Override
                    public NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> call(NCResult<NYgddBDetailResult> detail, NCResult<List<NYgddSuggResult.NYgddSuggBean>> suggs) {
                        // Either data field may be null; a null detail is handled in handleDetail,
                        // and a null opinion list leaves suggs null.
                        return new NCDetailZipResult(detail.data, suggs.data);
                    }
                }
        ).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>>>() {
                    public void handleDetail(NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> zip) {
                        // Saved before the null check, so the opinion state is kept even when the
                        // detail is rejected.
                        NYgddADetailActivity.this.suggs = zip.suggs;
                        if (zip.detail == null) {
                            // An empty detail is reported as an APIException with code 500 through
                            // the same handleError path as network failures.
                            NYgddADetailActivity.this.handleError(new APIException(500, "服务器返回详情为空"));

                        } else {
                            // param is completed before onDataLoaded so that finishBack, once
                            // rendering is done, forwards the form id, process name and work item.
                            NYgddADetailActivity.this.param.setFormId(zip.detail.id);
                            NYgddADetailActivity.this.param.setProcessDefName(NYgddADetailActivity.this.processDefName);
                            // Secondment forms (type 1) store the borrowing company and use
                            // applyType as the process type. The other forms store inCompanyValue
                            // instead.
                            if (NYgddADetailActivity.this.type == 1) {
                                NYgddADetailActivity.this.param.setInCompany(zip.detail.inCompany);
                                NYgddADetailActivity.this.param.setProcessType(zip.detail.applyType);
                            } else {
                                NYgddADetailActivity.this.param.setInCompanyValue(zip.detail.inCompanyValue);
                            }
                            NYgddADetailActivity.this.param.setWorkItemId(NYgddADetailActivity.this.workItemId);
                            NYgddADetailActivity.this.onDataLoaded(zip.detail);
                        }
                    }

                    //call参数是用来接收subscription中返回的内容的
                    public void call(NCDetailZipResult<NYgddBDetailResult, List<NYgddSuggResult.NYgddSuggBean>> result) {
                        // Rx entry point for the success value; the work is done in handleDetail.
                        handleDetail(result);
                    }
                }
                , new rx.functions.Action1<Throwable>() {

                    public void handleFailure(Throwable e) {
                        NYgddADetailActivity.this.handleError(e);
                    }

                    public void call(Throwable throwable) {
                        // Rx entry point for errors, routed to handleError.
                        handleFailure(throwable);
                    }
                });
    }
    //呈现表单基础信息
    protected void bindHeader(NYgddBDetailResult detail) {
        //用户信息
        List<NYgddFilesResult.UserInfosBean> userInfos = detail.userInfos;


        //UI上加按钮名称
        setBottomButtons(this.isDraftMode(), "上传附件");


        // In draft mode the map for the submit screen is prepared. Without a user bean it copies
        // identifiers from the server detail. With one, the user's company, department and name
        // overwrite the detail fields before they are displayed.
        if (isDraftMode()) {
            this.extraMap = new HashMap();
            if (this.userInfo == null) {
                this.extraMap.put("id", detail.id);
                this.extraMap.put("pmInsId", detail.pmInsId);
                this.extraMap.put("applyUserName", detail.applyUserName);
                this.extraMap.put("applyName", detail.applyName);
            } else {
                detail.belongDepartmentCode = this.userInfo.belongDepartmentCode;
                detail.belongDepartmentName = this.userInfo.belongDepartmentName;
                detail.applyName = this.userInfo.truename;
                detail.belongCompanyName = this.userInfo.belongCompanyName;
            }
        } else {
            //隐藏第六个TintText
            binding.sixthTintText.setVisibility(View.INVISIBLE);
        }


        this.binding.selectableTextTwo.setText(detail.title);
        // A new EditUtil is made on every bind. Its rows go into the footer layout and its base
        // info into the content layout.
        this.editUtil = new EditUtil(this.activity, getLayoutInflater(), this.getFooterLayout());
        this.editUtil.setBaseInfoContainer(this.getContentLayout());
        boolean editAble = isDraftMode();
        // The label switches between drafter and applicant depending on draft mode; the value is
        // always applyUser.
        this.binding.selectableTextOne.setText((editAble ? "拟稿人：" : "申请人：")
                + detail.applyUser);
        // Type 1 (secondment) shows staffing numbers, post and expected period. The date fields
        // are editable only when editAble is true, that is in draft mode.
        if (this.type == 1) {
            this.editUtil.addDualBaseInfoRow("申请时间：", "applyDate", detail.applyDate, "联系电话：", "phone", detail.phone);
            this.editUtil.addDualBaseInfoRow("申请单位：", "belongCompanyName", detail.belongCompanyName, "申请部门：", "belongDepartmentName", detail.belongDepartmentName);
            this.editUtil.addConditionalField("编制人数：", "compiledNumber", detail.compiledNumber, false);
            this.editUtil.addConditionalField("现有人数：", "existNumber", detail.existNumber, false);
            this.editUtil.addConditionalField("拟借调人数：", "loanNumber", detail.loanNumber, false);
            this.editUtil.addConditionalField("从事岗位名称：", "postName", detail.postName, false);
            this.startTimeView = this.editUtil.addEditableDateField(editAble,
                    EditUtil.EditType.dateandtimewithsecond, "期望借调开始时间：", "startTime",
                    detail.startTime,  System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {

                        }
                    });
            this.endTimeView = this.editUtil.addEditableDateField(editAble,
                    EditUtil.EditType.dateandtimewithsecond, "期望借调结束时间：", "endTime",
                    detail.endTime, System.currentTimeMillis(), 0L, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {

                        }
                    });
            // Only type 1 reaches here, so the first-loan-time row appears for pmInsType "F" and
            // is left out for "E".
            if (!"E".equals(this.pmInsType)) {
                this.firstLoanTimeView = this.editUtil
                        .addEditableDateField(editAble, EditUtil.EditType.dateandtimewithsecond, "首次借调时间：", "firstLoanTime",
                                detail.firstLoanTime == null ? null : detail.firstLoanTime,
                                System.currentTimeMillis(), 0L, new CompleteCallback() {
                                    @Override
                                    public void onComplete(String value) {

                                    }
                                });
            }
            this.editUtil.addConditionalField("申请续借原因：", "applyContent", detail.applyContent, false);
            this.editUtil.addConditionalField("借调单位：", "inCompany", detail.inCompany, false);
        } else {
            this.editUtil.addDualBaseInfoRow("申请单位：", "belongCompanyName", detail.belongCompanyName, "申请部门：", "belongDepartmentName", detail.belongDepartmentName);
            this.editUtil.addDualBaseInfoRow("调入单位：", "inCompany", detail.inCompany, "联系电话：", "phone", detail.phone);
            // Only plain transfers (type 0) get the transfer time field, which is kept in
            // startTimeView.
            if (this.type == 0) {
                this.startTimeView = this.editUtil.addEditableDateField(editAble,
                        EditUtil.EditType.dateandtimewithsecond, "调动时间：", "transferTime",
                        detail.transferTime, System.currentTimeMillis(), 0L, new CompleteCallback() {
                            @Override
                            public void onComplete(String value) {

                            }
                        });
            }
            this.editUtil.addConditionalField("申请调动原因：", "applyContent", detail.applyContent, false);
        }
    }

    protected List<BMSuggestModel> buildSuggestModels(NYgddBDetailResult result) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachModels(NYgddBDetailResult result) {
        return null;
    }


    /**
     * 呈现历史意见的数据渲染
     *
     * @param detail
     */
    public void renderSuggestions(NYgddBDetailResult detail) {
        // Cleared first so repeated calls do not stack duplicate opinion views.
        binding.fifthLinearLayout.removeAllViews();
        // Before the request returns, the section is only cleared and its visibility is left as it
        // was.
        if (this.suggs == null) {
            return;
        }
        // An empty list hides the whole opinion section.
        if (CommonUtils.isListEmpty(this.suggs)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
        } else {

            // Both labels are shown here because bindHeader hides the sixth label outside draft
            // mode.
            binding.sixthTintText.setVisibility(View.VISIBLE);
            binding.seventhTintText.setVisibility(View.VISIBLE);



            binding.fifthLinearLayout.setVisibility(View.VISIBLE);
            // The opinion block is inflated fresh on each call and added below into
            // fifthLinearLayout.
            View sroolView = getLayoutInflater().inflate(R.layout.layout_nygdd_custom_sugg, null);
            LinearLayout parent = (LinearLayout) sroolView.findViewById(R.id.layout_sugg1);
            NoScrollListview suggestList1 = (NoScrollListview) sroolView.findViewById(R.id.list_suggest1);
            if (CommonUtils.isListEmpty(this.suggs)) {
                parent.setVisibility(View.GONE);
            } else {
                bindSuggestList(suggestList1, this.suggs, false);
            }
            binding.fifthLinearLayout.addView(sroolView);
            // Posted so the reset runs after the new views are laid out, returning the scroll view
            // to the top once content is added.
            binding.scrollContainer.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContainer.scrollTo(0, 0);

                }
            });
        }


    }


    /**
     * 绑定历史意见的数据源
     *
     * @param lv
     * @param result
     * @param isEhr
     */
    private void bindSuggestList(NoScrollListview lv, List<NYgddSuggResult.NYgddSuggBean> result, boolean isEhr) {
        // Each opinion becomes one BMSuggestModel, in list order. Here isEhr is always false, so
        // the approver is PRODUCERNAME and the node is shown as DEPARTMENTNAME and ORGNAME joined
        // by a hyphen, for example "Sales-HQ".
        List<BMSuggestModel> models = new ArrayList<>();
        for (NYgddSuggResult.NYgddSuggBean sugg : result) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.MODIFIEDTIME);
            model.setApprovingOpinion(sugg.CONTENT);
            if (isEhr) {
                // The other mode labels the approver with the company name and leaves the node
                // name unset.
                model.setApproverName(sugg.COMPANYNAME);
            } else {
                model.setApproverName(sugg.PRODUCERNAME);
                model.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.ORGNAME);
            }
            models.add(model);
        }


        // A new adapter is set on each render, replacing any previous list content.
        lv.setAdapter(new BmSuggestAdapter(this.activity, models));
    }


    /**
     * 呈现附件的数据渲染
     *
     * @param detail
     */
    public void renderAttachments(NYgddBDetailResult detail) {
            // Cleared first so a second render does not add a second attachment block.
            binding.firstLinearLayout.removeAllViews();
            // Missing lists from the server are replaced with empty lists, so the code below can
            // call size and iterate safely.
            List<MMDetailResult.NmaFileBean> drawFiles = detail.drawFiles != null ? detail.drawFiles : new ArrayList<MMDetailResult.NmaFileBean>();
            List<NYgddFilesResult.UserInfosBean> userInfos = detail.userInfos != null ? detail.userInfos : new ArrayList<NYgddFilesResult.UserInfosBean>();
            int attachmentCount;
            // The section hides only when there are no users and the form isn't type 2. A type 2
            // form still shows it for the written request table even with no users.
            if ((CommonUtils.isListEmpty(userInfos)) && (this.type != 2)) {
                binding.firstLinearLayout.setVisibility(View.GONE);
            } else {
                if (drawFiles != null) {
                    // Trace: 2 users and 1 drawn file give 3, shown on both labels.
                    attachmentCount = userInfos.size() + drawFiles.size();
                } else {
                    attachmentCount = userInfos.size();
                }

                binding.firstTintText.setVisibility(View.VISIBLE);
                binding.secondTintText.setVisibility(View.VISIBLE);

                this.binding.firstTintText.setText(attachmentCount + "个附件");
                this.binding.secondTintText.setText(attachmentCount + "个附件");
                //动态加载表格
                this.binding.firstLinearLayout.setVisibility(View.VISIBLE);
                View sroolView = getLayoutInflater().inflate(R.layout.layout_nygdd_custom_attach, null);
                // Both fields point at the same R.id.table view. Type 1 fills it as the
                // borrowed-staff table, and the other types fill it as the transfer table.
                userTableB = (SmartTable) sroolView.findViewById(R.id.table);
                userTable = (SmartTable) sroolView.findViewById(R.id.table);
                reasonTable = (SmartTable) sroolView.findViewById(R.id.table0);
                // The written request table, a separate view, is made visible only for type 2.
                if (this.type == 2) {
                    reasonTable.setVisibility(View.VISIBLE);
                }

                // Preview icons are 30dp converted to pixels. The title fonts use size 30.
                int iconSize = com.bin.david.form.utils.DensityUtils.dp2px(this, 30.0F);
                final com.bin.david.form.data.style.FontStyle config = new com.bin.david.form.data.style.FontStyle();
                config.setTextSize(30);

                //借入单位人员情况
                if (this.type == 1) {

                    // One UserRecord per user info, in the same order as userInfos, so a row
                    // position also indexes userInfoList below.
                    final List<UserRecord> listB = new ArrayList<>();

                    this.nameColumnB = new com.bin.david.form.data.column.Column<>("姓名", "nameB");
                    this.numberColumnB = new com.bin.david.form.data.column.Column<>("员工编号", "numB");
                    this.ageColumnB = new com.bin.david.form.data.column.Column<>("年龄", "ageB");
                    this.sexColumnB = new com.bin.david.form.data.column.Column<>("性别", "sexB");
                    this.educationColumnB = new com.bin.david.form.data.column.Column<>("文化程度", "educationB");
                    this.workPlaceColumnB = new com.bin.david.form.data.column.Column<>("现工作单位", "workPlaceB");
                    this.postColumnB = new com.bin.david.form.data.column.Column<>("工作岗位", "workTodoB");
                    this.resumeColumnB = new com.bin.david.form.data.column.Column<>("简历文件", "simpleInfonameB");

                    // The first userAttachment supplies the resume file name and type; a user
                    // without one gets empty cells.
                    for (NYgddFilesResult.UserInfosBean info : userInfos) {
                        List<NYgddFilesResult.UserAttachmentBean> child = info.userAttachment;
                        listB.add(new UserRecord(info.trueName, info.userNum,
                                info.age, info.sex, info.degreeEducation,
                                info.outCompany, info.operatingPost, CommonUtils.isListEmpty(child) ? "" : child.get(0).fileName, CommonUtils.isListEmpty(child) ? "" : child.get(0).fileType, "other"));
                    }


                    // The icon is chosen from the cell value as a file type. Image types go
                    // through FileUtils2, and then exact lowercase matches pick Word, PowerPoint,
                    // Excel, text, zip, rar or PDF icons. Anything else, such as "PDF" in
                    // capitals, gets the generic icon.
                    simpleViewColumnB = new com.bin.david.form.data.column.Column<String>("单击预览", "simpleViewB", new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {

                        @Override
                        protected Context getContext() {
                            return NYgddADetailActivity.this.getApplicationContext();
                        }

                        protected int a(String fileType, String s1, int i) {
                            System.out.println("单击预览");
                            int resouseId;
                            if (FileUtils2.isImageFile(fileType)) {
                                resouseId = R.drawable.bm_attatch_pic;
                            } else if (fileType.equals("doc") || fileType.equals("docx")) {
                                resouseId = R.drawable.bm_attatch_word;
                            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                                resouseId = R.drawable.bm_attatch_ppt;
                            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                                resouseId = R.drawable.bm_attatch_excel;
                            } else if (fileType.equals("txt")) {
                                resouseId = R.drawable.bm_attatch_txt;
                            } else if (fileType.equals("zip")) {
                                resouseId = R.drawable.bm_attatch_zip;
                            } else if (fileType.equals("rar")) {
                                resouseId = R.drawable.bm_attatch_rar;
                            } else if (fileType.equals("pdf")) {
                                resouseId = R.drawable.bm_attatch_pdf;
                            } else {
                                resouseId = R.drawable.bm_attatch_other;
                            }
                            return resouseId;
                        }

                        @Override
                        protected int getResourceID(Object value, String fieldValue, int position) {
                            // The cell value is cast to String and handed to a with the field
                            // value and row position.
                            return this.a((String) value, fieldValue, position);
                        }
                    });

                    // A copy in table row order, captured by the click listeners so a clicked row
                    // position maps back to its user.
                    final List<NYgddFilesResult.UserInfosBean> userInfoList = new ArrayList<>();
                    userInfoList.addAll(userInfos);
                    final View anchorView = sroolView;
                    simpleViewColumnB.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {

                        @Override
                        public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String originalValue, int position) {
                            System.out.println("单击预览2");

                            // position is the clicked row, matching the order in which listB was
                            // built.
                            NYgddFilesResult.UserInfosBean info  = userInfoList.get(position);

                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            List<NYgddFilesResult.UserAttachmentBean> child = info.userAttachment;
                            // Files without an anonymous path get the not-available message.
                            if (!CommonUtils.isListEmpty(child) && !TextUtils.isEmpty(child.get(0).anonymousFilePath)) {
                                model.setFileType(child.get(0).fileType);
                                model.setDownPath(child.get(0).anonymousFilePath);
                                // Creating an AttachmentPreviewer opens the preview straight away;
                                // the instance is not kept.
                                new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);

                            } else {
                                // With no path, the previewer shows the cannot-preview message
                                // instead of opening a screen.
                                model.setDownPath(null);
                                new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);
                            }
                        }

                    });

                    //查看借调员工详情
                    otherViewColumnB = new com.bin.david.form.data.column.Column<String>("查看借调员工", "otherViewB", new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {

                        @Override
                        protected Context getContext() {
                            return NYgddADetailActivity.this.getApplicationContext();
                        }

                        protected int a(String fileType, String s1, int i) {
                            System.out.println("查看借调员工");
                            int resouseId;

                            resouseId = R.drawable.icon_addperson;

                            return resouseId;
                        }

                        @Override
                        protected int getResourceID(Object value, String fieldValue, int position) {
                            return this.a((String) value, fieldValue, position);
                        }
                    });


                    otherViewColumnB.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {

                        @Override
                        public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String originalValue, int position) {

                            // The clicked row's user and family list fill a bottom-sheet dialog,
                            // which is editable only in draft mode.
                            NYgddFilesResult.UserInfosBean info = userInfoList.get(position);
                            List<NYgddFilesResult.UserFamilyInfosBean> moreinfo = info.userFamilyInfos;
                            showPersonDialog(info,moreinfo,isDraftMode());
                        }

                    });

                    // Ten columns in this order, with the preview and view-details icons last.
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData("调出单位员工列表",
                            listB, nameColumnB, numberColumnB, ageColumnB, sexColumnB, educationColumnB, workPlaceColumnB
                            , postColumnB, resumeColumnB, simpleViewColumnB, otherViewColumnB);

                    // The title is shown, the shared font style is applied, and the row and column
                    // sequence numbers are hidden.
                    this.userTableB.getConfig().setShowTableTitle(true);
                    this.userTableB.setTableData(tableData);
                    this.userTableB.getConfig().setTableTitleStyle(config);
                    this.userTableB.getConfig().setColumnTitleStyle(config);
                    this.userTableB.getConfig().setShowXSequence(false);
                    this.userTableB.getConfig().setShowYSequence(false);
                } else {
                    // Type 2 first adds the written request table and then continues into the
                    // transfer table shared with type 0.
                    if (this.type == 2) {
                        final List<FileEntry> reasonList = new ArrayList<>();
                        this.reasonColumn = new com.bin.david.form.data.column.Column<>("书面调动申请", "reasonDreq");

                        // drawFiles is never null here; a missing list was replaced by an empty
                        // one above.
                        for (MMDetailResult.NmaFileBean f : drawFiles) {
                            // One FileEntry per drawn file, in list order, so a row position
                            // indexes drawFiles directly.
                            reasonList.add(new FileEntry(f.fileName, f.fileType));
                        }
                        final View anchorView = sroolView;
                        this.reasonTypeColumn = new com.bin.david.form.data.column.Column<String>("单击预览", "reasonDType", new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {

                            @Override
                            protected Context getContext() {
                                return NYgddADetailActivity.this.getApplicationContext();
                            }

                            protected int a(String fileType, String s1, int i) {
                                System.out.println("单击预览3");
                                int resouseId;
                                if (FileUtils2.isImageFile(fileType)) {
                                    resouseId = R.drawable.bm_attatch_pic;
                                } else if (fileType.equals("doc") || fileType.equals("docx")) {
                                    resouseId = R.drawable.bm_attatch_word;
                                } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                                    resouseId = R.drawable.bm_attatch_ppt;
                                } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                                    resouseId = R.drawable.bm_attatch_excel;
                                } else if (fileType.equals("txt")) {
                                    resouseId = R.drawable.bm_attatch_txt;
                                } else if (fileType.equals("zip")) {
                                    resouseId = R.drawable.bm_attatch_zip;
                                } else if (fileType.equals("rar")) {
                                    resouseId = R.drawable.bm_attatch_rar;
                                } else if (fileType.equals("pdf")) {
                                    resouseId = R.drawable.bm_attatch_pdf;
                                } else {
                                    resouseId = R.drawable.bm_attatch_other;
                                }
                                return resouseId;
                            }

                            @Override
                            protected int getResourceID(Object value, String fieldValue, int position) {
                                return this.a((String) value, fieldValue, position);
                            }
                        });

                        this.reasonTypeColumn.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {

                            @Override
                            public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String originalValue, int position) {
                                System.out.println("单击预览3");
                                // drawFiles is the effectively final list built above, so position
                                // matches reasonList rows.
                                MMDetailResult.NmaFileBean f = drawFiles.get(position);

                                BMDetailAttatchModel model = new BMDetailAttatchModel();

                                // Only files with an anonymous path can be previewed; others get
                                // the not-available message.
                                if (!TextUtils.isEmpty(f.anonymousFilePath)) {
                                    model.setFileType(f.fileType);
                                    model.setDownPath(f.anonymousFilePath);
                                    new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);

                                } else {
                                    model.setDownPath(null);
                                    new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);
                                }
                            }

                        });



                        com.bin.david.form.data.table.TableData reasonTableData = new com.bin.david.form.data.table.TableData("书面调动申请", reasonList
                                , reasonColumn, reasonTypeColumn);

                        // Unlike the user tables, this table hides its title.
                        this.reasonTable.getConfig().setShowTableTitle(false);
                        this.reasonTable.setTableData(reasonTableData);
                        this.reasonTable.getConfig().setTableTitleStyle(config);
                        this.reasonTable.getConfig().setColumnTitleStyle(config);
                        this.reasonTable.getConfig().setShowXSequence(false);
                        this.reasonTable.getConfig().setShowYSequence(false);
                    }


                    //表格内容二（拟调动人员基本情况）
                    final List<UserRow> list = new ArrayList<>();

                    // Columns of the transfer table, filled from the same user infos as in type 1
                    // but using different bean fields.
                    this.nameColumnA = new com.bin.david.form.data.column.Column<>("姓名", "nameA");
                    this.companyColumnA = new com.bin.david.form.data.column.Column<>("调出单位", "whichPlaceA");
                    this.workModeColumnA = new com.bin.david.form.data.column.Column<>("用工形式", "whatA");
                    this.workTodoColumnA = new com.bin.david.form.data.column.Column<>("职位", "workTodoA");
                    this.levelColumnA = new com.bin.david.form.data.column.Column<>("职级", "levelA");
                    this.infoColumnA = new com.bin.david.form.data.column.Column<>("信息简介", "infoA");
                    this.resumeColumnA = new com.bin.david.form.data.column.Column<>("简历文件", "simpleInfonameA");
                    // The first userFile gives the resume columns; a user without one gets
                    // empty cells.
                    for (NYgddFilesResult.UserInfosBean info : userInfos) {
                        List<NYgddFilesResult.userFileBean> child = info.userFile;
                        for (NYgddFilesResult.userFileBean f : child) {
                            String fileName = f.fileName;
                        }
                        // Row order follows userInfos, which keeps positions aligned with
                        // userInfoList in the click handler.
                        list.add(new UserRow(info.username, info.outCompany, info.formatName, info.position, info.rank, info.userContent, CommonUtils.isListEmpty(child) ? "" : child.get(0).fileName, CommonUtils.isListEmpty(child) ? "" : child.get(0).fileType));

                    }

                    // The same extension-to-icon mapping as the borrowed-staff preview column.
                    simpleViewColumnA = new com.bin.david.form.data.column.Column<String>("单击预览", "simpleViewA", new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {

                        @Override
                        protected Context getContext() {
                            return NYgddADetailActivity.this.getApplicationContext();
                        }

                        protected int a(String fileType, String s1, int i) {
                            System.out.println("单击预览");
                            int resouseId;
                            if (FileUtils2.isImageFile(fileType)) {
                                resouseId = R.drawable.bm_attatch_pic;
                            } else if (fileType.equals("doc") || fileType.equals("docx")) {
                                resouseId = R.drawable.bm_attatch_word;
                            } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
                                resouseId = R.drawable.bm_attatch_ppt;
                            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                                resouseId = R.drawable.bm_attatch_excel;
                            } else if (fileType.equals("txt")) {
                                resouseId = R.drawable.bm_attatch_txt;
                            } else if (fileType.equals("zip")) {
                                resouseId = R.drawable.bm_attatch_zip;
                            } else if (fileType.equals("rar")) {
                                resouseId = R.drawable.bm_attatch_rar;
                            } else if (fileType.equals("pdf")) {
                                resouseId = R.drawable.bm_attatch_pdf;
                            } else {
                                resouseId = R.drawable.bm_attatch_other;
                            }
                            return resouseId;
                        }

                        @Override
                        protected int getResourceID(Object value, String fieldValue, int position) {
                            return this.a((String) value, fieldValue, position);
                        }
                    });

                    final List<NYgddFilesResult.UserInfosBean> userInfoList = new ArrayList<>();
                    userInfoList.addAll(userInfos);
                    final View anchorView = sroolView;
                    simpleViewColumnA.setOnColumnItemClickListener(new com.bin.david.form.listener.OnColumnItemClickListener<String>() {

                        @Override
                        public void onClick(com.bin.david.form.data.column.Column<String> column, String value, String originalValue, int position) {
                            System.out.println("单击预览2");

                            // The clicked row position picks the user, whose first userFile is
                            // previewed if it has an anonymous path.
                            NYgddFilesResult.UserInfosBean info  = userInfoList.get(position);

                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            List<NYgddFilesResult.userFileBean> child = info.userFile;
                            if (!CommonUtils.isListEmpty(child) && !TextUtils.isEmpty(child.get(0).anonymousFilePath)) {
                                model.setFileType(child.get(0).fileType);
                                model.setDownPath(child.get(0).anonymousFilePath);
                                new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);

                            } else {
                                model.setDownPath(null);
                                new NYgddADetailActivity.AttachmentPreviewer(model, anchorView);
                            }
                        }

                    });


                    otherViewColumnB = new com.bin.david.form.data.column.Column<String>("查看借调员工", "otherViewB", new com.bin.david.form.data.format.draw.ImageResDrawFormat(iconSize, iconSize) {

                        @Override
                        protected Context getContext() {
                            return NYgddADetailActivity.this.getApplicationContext();
                        }

                        protected int a(String fileType, String s1, int i) {
                            System.out.println("查看借调员工");
                            int resouseId;

                            resouseId = R.drawable.icon_addperson;

                            return resouseId;
                        }

                        @Override
                        protected int getResourceID(Object value, String fieldValue, int position) {
                            return this.a((String) value, fieldValue, position);
                        }
                    });

                    // Eight columns ending with the preview icon.
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData("拟调动人员基本情况",
                            list, nameColumnA, companyColumnA, workModeColumnA, workTodoColumnA, levelColumnA, infoColumnA
                            , resumeColumnA, simpleViewColumnA);

                    // Same display settings as the borrowed-staff table.
                    this.userTable.getConfig().setShowTableTitle(true);
                    this.userTable.setTableData(tableData);
                    this.userTable.getConfig().setTableTitleStyle(config);
                    this.userTable.getConfig().setColumnTitleStyle(config);
                    this.userTable.getConfig().setShowXSequence(false);
                    this.userTable.getConfig().setShowYSequence(false);


                    // Only types 0 and 2 reach this call, so only they get the add table in the
                    // footer.
                    setupAddTable();

                }
                // Taken from the new inflated block before it is attached to the page.
                this.attachLayout = ((LinearLayout) sroolView.findViewById(R.id.layout_attach1));
                this.binding.firstLinearLayout.addView(sroolView);

                // Posted so the scroll resets to the top after the attachment block has been laid
                // out.
                this.binding.scrollContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.scrollContainer.scrollTo(0, 0);

                    }
                });
            }
    }




    /**
     * 整个表格
     *
     */
     //拟调动人员表格
    private SmartTable<UserRow> userTable;
    //借调员工表格
    private SmartTable<UserRecord> userTableB;
    //书面调动申请表格
    private SmartTable<FileEntry> reasonTable;


    //数据内容
    public class UserRecord {
        /**
         * One row of the type 1 borrowed-staff table. The resume name and type come from the
         * user's first userAttachment, or "" when there is none.
         */
        private String trueName;
        private String userNum;
        private String age;
        private String sex;
        private String education;
        private String company;
        private String post;
        private String fileName;
        private String fileType;
        private String tag;
        private Boolean flag;

        public UserRecord(String trueName, String userNum,
                          String age, String sex, String education,
                          String company, String post, String fileName,
                          String fileType, String tag) {
            this.trueName = trueName;
            this.userNum = userNum;
            this.age = age;
            this.sex = sex;
            this.education = education;
            this.company = company;
            this.post = post;
            this.fileName = fileName;
            this.fileType = fileType;
            this.tag = tag;
            this.flag = flag;

        }
    }

    /**
     * One row of the transfer table for types 0 and 2, built from a user info and its first
     * userFile.
     */
    public class UserRow {
        private String userName;
        private String company;
        private String formatName;
        private String position;
        private String rank;
        private String content;
        private String fileName;
        private String fileType;


        public UserRow(String userName, String company, String formatName, String position, String rank, String content, String fileName,String fileType) {
            this.userName = userName;
            this.company = company;
            this.formatName = formatName;
            this.position = position;
            this.rank = rank;
            this.content = content;
            this.fileName = fileName;
            this.fileType = fileType;
        }

    }


    /**
     * One row of the written request table, holding a drawn file's name and type.
     */
    public class FileEntry {

        private String fileName;
        private String fileType;


        public FileEntry(String fileName, String fileType) {
            this.fileName = fileName;
            this.fileType = fileType;

        }

    }

    /**
     * Both conditions must hold: for example, position 0 with isDraft false is not draft mode, and
     * neither is position 2 with isDraft true.
     */
    public boolean isDraftMode() {
        return this.position == 0 && this.isDraft;
    }

    /**
     *查看借调员工弹窗
     *
     */
    private void showPersonDialog(final NYgddFilesResult.UserInfosBean info,List<NYgddFilesResult.UserFamilyInfosBean> moreinfo, final boolean editAble) {
        // Tapping outside closes the sheet only when it is read-only and the page isn't at the
        // confirm-tax node.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setCanceledOnTouchOutside(!editAble && !isConfirmTax());

        View contentView = getLayoutInflater().inflate(R.layout.layout_scroll_ygdd, null);
        LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.more_layout);


        final TextView sure = (TextView) contentView.findViewById(R.id.btn_sure);
        TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);


        // Both buttons appear only when editing is allowed or the page is at the confirm-tax node.
        // Otherwise the sheet is read-only and closes by touching outside.
        cancel.setVisibility(editAble || isConfirmTax() ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        sure.setVisibility(editAble || isConfirmTax() ? View.VISIBLE : View.GONE);
        // Rows built through this helper go into the sheet's more_layout container.
        EditUtilMineCustom custom = new EditUtilMineCustom(this.activity, this.getLayoutInflater(), contentLayout);
        cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();
            }

        });

        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {



            }
        });

        dialog.setContentView(contentView);

        // The sheet container is looked up after setContentView. It is made non-hideable so a
        // swipe cannot dismiss it, and made transparent so the inflated layout's own background
        // shows.
        View layout = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(layout).setHideable(false);
        layout.setBackgroundColor(Color.TRANSPARENT);
        // Seven employee fields are filled from the clicked user info. Each is editable only when
        // editAble is true, and the returned views are kept in fields.
        this.dialogNameView = custom.addTextItem("员工名称：", "dialogNameB", info.trueName, editAble);
        this.dialogNumberView = custom.addTextItem("员工编号：", "dialogNumB", info.userNum, editAble);
        this.dialogWorkPlaceView = custom.addTextItem("现工作单位：", "dialogWorkPlaceB", info.outCompany, editAble);
        this.dialogAgeView = custom.addTextItem("年龄：", "dialogAgeB", info.age, editAble);
        this.dialogSexView = custom.addTextItem("性别：", "dialogSexB", info.sex, editAble);
        this.dialogEducationView = custom.addTextItem("文化程度：", "dialogEducationB", info.degreeEducation, editAble);
        this.dialogPostView = custom.addTextItem("工作岗位：", "dialogWorkTodoB", info.operatingPost, editAble);


        //附加一个头部
        View titleView = getLayoutInflater().inflate(R.layout.base_detail_simple_title, null);
        custom.addViewWithMargins((LinearLayout) titleView);

        // A null family list adds nothing. Each member adds a header and three rows whose keys
        // carry the index, such as "listName0" and "listName1", so repeated members get distinct
        // keys.
        if (moreinfo != null) {
            for (int i = 0; i < moreinfo.size(); i++) {

                custom.addDetailHeader("", 0);
                custom.addTextItem("姓名：", "listName" + i, moreinfo.get(i).familyName, editAble);
                custom.addTextItem("工作单位及职务：", "listPlaceAndWork" + i, moreinfo.get(i).companyPosition, editAble);
                custom.addTextItem("称谓：", "listWho"+i,moreinfo.get(i).appellation, editAble);

            }
        }

        // The dialog is shown only after all rows are added.
        dialog.show();
    }



    /**
     * 判断是否为确认税务环节
     *
     * @return
     */
    private boolean isConfirmTax() {
        // True only at the named confirm-tax node and only at position 0.
        return ("nzzsfp_business_support_confirm_tax".equals(this.location)) && (this.position == 0);
    }



    /**
     * 新建内容的配置
     *
     *
     */
    private void setupAddTable() {
        // The first call builds the table and adds it to the footer; later renders only show it
        // again.
        if (this.addTableView == null) {
            // Five column labels for the header row of the add table.
            String[] firstLabels = {"姓名", "调入部门", "用工形式", "职位", "职级"};

            final LayoutInflater inflater = getLayoutInflater();
            View sroolView = getLayoutInflater().inflate(R.layout.layout_nygdd_custom_attach, null);
            final LinearLayout attachLayout = (LinearLayout) sroolView.findViewById(R.id.layout_test);

            //附加一个新表格
            this.addTableView = inflater.inflate(R.layout.base_detail_moreinfo_addtable, null);
            //获取相应的文本和表格
            TextView tv = addTableView.findViewById(R.id.add_btn);
            TableRow addRow = (TableRow) addTableView.findViewById(R.id.title_row);
            this.addTable = addTableView.findViewById(R.id.table);

            Button btn = new Button(this);
            btn.setText("1");


            // Each label becomes a wrap-content TextView appended to the title row, in array
            // order.
            for (int i = 0; i < firstLabels.length; i++) {
                final TextView textView = (TextView) inflater.inflate(R.layout.base_detail_moreinfo_table_row_textview, null);
                final TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);

                textView.setText(firstLabels[i]);

                addRow.addView(textView);
            }


            // The add control is visible only in draft mode.
            tv.setVisibility(isDraftMode() ? View.VISIBLE : View.GONE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            attachLayout.addView(btn, 1);
            // The add table goes into the footer layout, below the base info rows added by
            // EditUtil.
            this.getFooterLayout().addView(this.addTableView);

        } else {
            this.addTableView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * 附件预览
     */
    class AttachmentPreviewer {

        /**
         * The preview data and the view used as the shared-element anchor for the transition.
         */
        BMDetailAttatchModel model;
        View anchorView;

        public AttachmentPreviewer(BMDetailAttatchModel model, View anchorView) {
            this.model = model;
            this.anchorView = anchorView;
            // The preview opens from the constructor, so callers only need to create an instance.
            open();
        }

        public void open() {

            String fileType = model.getFileType();
            String downPath = model.getDownPath();
            //文件路径为空
            if (TextUtils.isEmpty(downPath)) {

                showMessage("该附件无法预览,请在PC端查看");
            } else {
                if (FileUtils2.isImageFile(fileType)) {
                    //图片预览
                    if (!downPath.startsWith("http")) {
                        downPath = "http://" + downPath;
                    }
                    // Images open in the image preview screen, animated from the anchor view.
                    BMImagePreviewActivity.start(NYgddADetailActivity.this, anchorView, downPath);
                } else {
                    if (!downPath.startsWith("http")) {
                        downPath = "http://" + downPath;
                    }
                    // Other types open in the office preview screen, with the remote URI and
                    // islocal set to false, through a shared-element transition from the anchor.
                    Intent intent = new Intent(NYgddADetailActivity.this, BMOfficePreviewActivity.class);
                    intent.putExtra("fileUri", downPath);
                    intent.putExtra("islocal", false);

                    TransitionUtils.startSharedElement(NYgddADetailActivity.this, anchorView, intent);
                }
            }
        }
    }

}
