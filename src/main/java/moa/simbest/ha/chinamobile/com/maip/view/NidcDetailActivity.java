/*
 * Shows one form of a workflow as either a new draft, when a "user" extra is present, or an
 * existing work item, and prepares the data handed to NidcSubmitActivity. readIntent stores the
 * extras, picks the form type from pmInsType and derives the node type from the list position.
 * requestData runs the detail request and the opinion-history request together; their combined
 * result goes through onDataLoaded to bindDetail, which fills read-only rows through EditUtil and
 * builds paramMap. finishBack later packs paramMap, detailParam, formId and nidcId into the submit
 * Intent. userInfo, position and location are the shared state: together they decide every branch
 * between draft and existing item.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.nidc.NidcDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.NCarInfoResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Detail screen typed on NidcDetailResult, so the inherited load, bind and attachment hooks all
 * receive that model.
 */
public class NidcDetailActivity extends NewBaseDetailActivity<NidcDetailResult> {
    /**
     * Non-null only when the screen opens as a new draft; readIntent, requestData, initViews,
     * bindDetail and finishBack each branch on it.
     */
    private BPSUserInfoBean userInfo;
    private String processInstId;
    private String workItemId;
    private String nodeType;
    /**
     * List position from the "pos" extra, 0 when absent; odd values give nodeType "join" and hide
     * the action button, and position 0 is one condition of scrollToTopDeferred.
     */
    private int position;
    /**
     * Set in readIntent only for pmInsType "A" or "B"; for any other type it stays null and is
     * still passed to getNidcfDetail.
     */
    private String formDetailMethod;
    private String location;
    private String formId;
    private String pmInsType;
    /**
     * Opinion history from the zipped request; the list object is shared by buildSuggestModels,
     * showSuggestions and isSuggestDirect.
     */
    private List<NhxSuggResult.NhxSuggBean> suggs;
    private EditUtil editUtil;
    /**
     * Built only in bindDetail and sent as the "mapP" extra by finishBack.
     */
    private HashMap<String, Object> paramMap;
    private String notificationId;
    /**
     * Rebuilt in requestData, bindDetail and the draft branch of finishBack, so the submit Intent
     * carries whichever was built last.
     */
    private NidcDetailParam detailParam;
    //车辆表格相关
    private TextView licenseNumberHintText;
    private TextView carNameHintText;
    private TextView licenseNumberText;
    private TextView carNameText;
    private TextView carTypeText;
    private TextView rideNumberText;
    private TextView hundredFuelPriceText;
    private TextView fuelPriceText;
    private TextView fuelConsumptionText;
    private TextView fuelTypeText;
    private TextView typeNameText;
    private String processDefName;
    /**
     * Read from the "nid" extra and returned unchanged as "nid" in finishBack.
     */
    private String nidcId;

    @Override
    protected Intent finishBack() {
        // Builds the Intent for the submit screen from the state left by readIntent and
        // bindDetail.
        Intent intent = new Intent(activity, NidcSubmitActivity.class);
        if (userInfo != null) {//流程发起
            // For a draft, a fresh param with empty process and work-item ids replaces the one
            // built in bindDetail; its user code comes from AppState.
            detailParam = new NidcDetailParam();
            detailParam.source = "MOBILE";
            detailParam.processInstId = "";
            detailParam.location = location;
            detailParam.workItemId = "";
            detailParam.currentUserCode = AppState.getEncryptedUserId();
            // When a type name field is present, its text is added last, so it overrides any
            // "typeName" key that objectFieldsToMap may have put into paramMap.
            if (typeNameText != null) {
                paramMap.put("typeName", typeNameText.getText().toString());
            }
            intent.putExtra("mapP", paramMap);
            // "isQc" is set to 1 only for drafts; existing items send no such extra.
            intent.putExtra("isQc", 1);
        } else {
            // For an existing item, paramMap exists only if bindDetail took its first branch
            // (position 0 at location "nidc.start"); otherwise it is whatever an earlier bind
            // left, possibly null.
            intent.putExtra("mapP", paramMap);
        }
        intent.putExtra("pmInsType", pmInsType);
        intent.putExtra("formId", formId);
        intent.putExtra("nid", nidcId);
        intent.putExtra("param", detailParam);

        return intent;
    }

    @Override
    protected void readIntent(Intent intent) {
        // Reads every launch extra; pmInsType and userInfo set here steer all later branches.
        userInfo = intent.getParcelableExtra("user");
        processInstId = intent.getStringExtra("processInstId");
        workItemId = intent.getStringExtra("workItemId");
        position = intent.getIntExtra("pos", 0);
        location = intent.getStringExtra("location");
        nidcId = intent.getStringExtra("nid");
        pmInsType = intent.getStringExtra("pmInsType");
        notificationId = intent.getStringExtra("notificationId");
        processDefName = intent.getStringExtra("processDefName");
        // Parity decides the node type: position 3 gives "join", position 2 or a missing extra (0)
        // gives "task".
        nodeType =  position % 2 != 0 ? "join" : "task";
        // A draft always starts at "nidc.start", which makes isUploadPending stop processing and
        // lets scrollToTopDeferred return true at position 0.
        if(userInfo != null) {
            location = "nidc.start";
        }
        // The form type selects the remote method name used as the first argument of
        // getNidcfDetail.
        if ("A".equals(pmInsType)) {
            formDetailMethod = "mechaninalVisitForm$api$getFormDetail";
        } else if ("B".equals(pmInsType)) {
            formDetailMethod = "businessTestForm$api$getFormDetail";
        }
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        if (position % 2 != 0) {//聚合节点不需要显示处理按钮
            return false;
        }
        return super.isFabEnabled();
    }
    @Override
    protected void requestData() {
        // Drafts clear the process, work item, node type and definition name so that both requests
        // carry empty identifiers.
        if (userInfo != null) {//流程发起
            processInstId = "";
            workItemId = "";
            nodeType = "";
            processDefName = "";
            // The four-argument form is used only here; the draft branch of bindDetail later
            // replaces it with the five-argument form.
            detailParam = new NidcDetailParam("", "", "nidc.start", "");
        } else {
            detailParam = new NidcDetailParam(processInstId, location, nodeType, workItemId, processDefName);
        }
        // One query map serves both requests, so the detail and the opinion history are asked for
        // with the same kv param and user code.
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("appCode", "nidc");
        queryMap.put("kv", detailParam);
        queryMap.put("currentUserCode", AppState.getEncryptedUserId());

        Observable<NCResult<NidcDetailResult>> obDetail = ApiClient.getTokenApi().getNidcfDetail(formDetailMethod, queryMap);
        Observable<NCResult<List<NhxSuggResult.NhxSuggBean>>> obSugg = ApiClient.getTokenApi().getBPSSugghx("queryOpinionHistory$api$getWfOptMags", queryMap);
        // zip emits once, when both requests have answered, and pairs their data fields; a failure
        // in either request goes straight to the error action.
        Observable<NCDetailZipResult<NidcDetailResult, List<NhxSuggResult.NhxSuggBean>>> zipObservable = Observable.zip(obDetail, obSugg, new Func2<NCResult<NidcDetailResult>, NCResult<List<NhxSuggResult.NhxSuggBean>>, NCDetailZipResult<NidcDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
            @Override
            public NCDetailZipResult<NidcDetailResult, List<NhxSuggResult.NhxSuggBean>> call(NCResult<NidcDetailResult> nidcDetailResultNCResult, NCResult<List<NhxSuggResult.NhxSuggBean>> listNCResult) {
                return new NCDetailZipResult<>(nidcDetailResultNCResult.data, listNCResult.data);
            }
        });

        // Network work runs on the io scheduler and results arrive on the main thread; the handle
        // is kept in the inherited subscription field.
        subscription = zipObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCDetailZipResult<NidcDetailResult, List<NhxSuggResult.NhxSuggBean>>>() {
                    @Override
                    public void call(NCDetailZipResult<NidcDetailResult, List<NhxSuggResult.NhxSuggBean>> detailListNCResult) {
                        // The history is stored before the null check, so it is kept even when the
                        // detail is missing.
                        suggs = detailListNCResult.suggs;
                        // A missing detail is reported as an APIException with code 500 and stops
                        // before onDataLoaded.
                        if (detailListNCResult.detail == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return;
                        }
                        onDataLoaded(detailListNCResult.detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A draft binds an empty NidcDetailResult right after the views are built, so bindDetail
        // can copy the user's organisation into it.
        if (userInfo != null) {//流程发起页面数据默认加载
            onDataLoaded(new NidcDetailResult());
        }
    }

    @Override
    protected void bindDetail(NidcDetailResult detail) {
        // paramMap is rebuilt for drafts, or for an existing item at position 0 whose location is
        // "nidc.start"; in every other case only detailParam is rebuilt.
        if (userInfo != null || scrollToTopDeferred()) {
            paramMap = new HashMap<>();
            if (userInfo != null) {
                // The draft's company, department and phone come from userInfo, so the read-only
                // rows and paramMap both show the current user.
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                detail.phone = userInfo.preferredMobile;
                detail.belongCompanyName = userInfo.belongCompanyName;
                detail.belongCompanyCode = userInfo.belongCompanyCode;
                detail.belongDepartmentName = userInfo.belongDepartmentName;
                detail.belongDepartmentCode = userInfo.belongDepartmentCode;
                // Uses whatever readIntent or requestData last left in these fields, e.g. empty
                // ids and location "nidc.start" after a draft request.
                detailParam = new NidcDetailParam(processInstId, location, nodeType, workItemId, processDefName);
            } else {
                // id and pmInsId go in first; putAll below may overwrite them with same-named keys
                // from the detail object.
                paramMap.put("id", detail.id);
                paramMap.put("pmInsId", detail.pmInsId);
            }
            try {
                // A reflection failure is printed and swallowed, leaving paramMap with only the
                // entries added before it.
                paramMap.putAll(CommonUtils.objectFieldsToMap(detail));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            detailParam = new NidcDetailParam(processInstId, location, nodeType, workItemId, processDefName);
        }

        binding.selectableTextOne.setText("申请人：" + detail.applyUser);
        // A new EditUtil is created on each bind and writes rows into the footer and content
        // layouts of the base screen.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();
        // The form type picks both the title and the row set; the title differs for drafts, and
        // any other type gets neither title nor rows.
        if ("A".equals(pmInsType)) {
            binding.selectableTextTwo.setText(userInfo == null ? "机房参观申请" : "IDC及移动云业务起草");
            fillVisitFields(detail);
        } else if ("B".equals(pmInsType)) {
            binding.selectableTextTwo.setText(userInfo == null ? "业务测试申请" : "IDC及移动云业务起草");
            fillBusinessTestFields(detail);
        }
        // Stored for the "formId" extra; for a draft it is whatever id the empty result holds.
        formId = detail.id;
    }

    //填充机房参观申请字段
    private void fillVisitFields(NidcDetailResult detail) {
        // The first four rows are fixed applicant data; the remaining rows go through
        // addConditionalField with its flag set to false.
        editUtil.addReadOnlyRow("单位：", "belongCompanyName", detail.belongCompanyName);
        editUtil.addReadOnlyRow("部门：", "belongDepartmentName", detail.belongDepartmentName);
        editUtil.addReadOnlyRow("姓名：", "phone", detail.applyUser);
        editUtil.addReadOnlyRow("电话：", "phone", detail.phone);
        editUtil.addConditionalField("单位名称：", "communityCode", detail.companyTitle, false);
        editUtil.addConditionalField("参观时间：", "area", detail.visitDate, false);
        editUtil.addConditionalField("参观内容：", "standAddress", detail.visitContent, false);
        editUtil.addConditionalField("联系人：", "startTime", detail.relateUser, false);
        editUtil.addConditionalField("联系电话：", "endTime", detail.relatePhone, false);
        editUtil.addConditionalField("证件号码：", "endTime", detail.certificateNumber, false);
        editUtil.addConditionalField("受理人：", "endTime", detail.acceptUser, false);
        editUtil.addConditionalField("联系电话：", "endTime", detail.acceptPhone, false);
        editUtil.addConditionalField("备注：", "endTime", detail.remark, false);
    }

    //填充业务测试申请字段
    private void fillBusinessTestFields(NidcDetailResult detail) {
        // Same layout as the visit form, with test date, content and requirement in place of the
        // visit fields.
        editUtil.addReadOnlyRow("单位：", "belongCompanyName", detail.belongCompanyName);
        editUtil.addReadOnlyRow("部门：", "belongDepartmentName", detail.belongDepartmentName);
        editUtil.addReadOnlyRow("姓名：", "phone", detail.applyUser);
        editUtil.addReadOnlyRow("电话：", "phone", detail.phone);
        editUtil.addConditionalField("单位名称：", "communityCode", detail.companyTitle, false);
        editUtil.addConditionalField("测试时间：", "area", detail.testDate, false);
        editUtil.addConditionalField("测试内容：", "standAddress", detail.testContent, false);
        editUtil.addConditionalField("测试要求：", "standAddress", detail.testRequire, false);
        editUtil.addConditionalField("联系人：", "startTime", detail.relateUser, false);
        editUtil.addConditionalField("联系电话：", "endTime", detail.relatePhone, false);
        editUtil.addConditionalField("证件号码：", "endTime", detail.certificateNumber, false);
        editUtil.addConditionalField("受理人：", "endTime", detail.acceptUser, false);
        editUtil.addConditionalField("联系电话：", "endTime", detail.acceptPhone, false);
        editUtil.addConditionalField("备注：", "endTime", detail.remark, false);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(NidcDetailResult detail) {
        // Returns null when there is no detail or no opinion history.
        if (detail == null || CommonUtils.isListEmpty(suggs)) {
            return null;
        }

        List<BMSuggestModel> models = new ArrayList<>();
        // Reverses the shared suggs list itself, so a later showSuggestions copies it in the
        // flipped order.
        Collections.reverse(suggs);
        BMSuggestModel model;
        for (NhxSuggResult.NhxSuggBean record : suggs) {
            model = new BMSuggestModel();
            model.setApprovingDate(record.MODIFIEDTIME);
            model.setApprovingOpinion(record.CONTENT);
            model.setApproverName(record.PRODUCERNAME);
            // Node name joins department and organisation with a dash, e.g. "DeptA" and "OrgB"
            // give "DeptA-OrgB".
            model.setCurrentNodeName(record.DEPARTMENTNAME + "-" + record.ORGNAME);
            models.add(model);
        }
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachModels(NidcDetailResult detail) {
        // Builds models from drawFiles only, with mobileFilePath as the download path;
        // feedBackFiles are not included here.
        if (detail == null || CommonUtils.isListEmpty(detail.drawFiles)) {
            return null;
        }
        List<BMDetailAttatchModel> models = new ArrayList<>();
        BMDetailAttatchModel model;
        for (NidcDetailResult.DrawFilesBean record : detail.drawFiles) {
            model = new BMDetailAttatchModel();
            model.setShowName(record.fileName);
            model.setFileType(record.fileType);
            model.setFileSize(FileUtils2.formatFileSize(record.fileSize));
            model.setDownPath(record.mobileFilePath);
            model.setId(record.id);
            models.add(model);
        }

        return models;
    }

    @Override
    public void onShowAttachments(NidcDetailResult detail) {
        showAttachments(detail);
    }

    @Override
    public void onShowSuggestions(NidcDetailResult detail) {
        showSuggestions(detail);
    }

    @Override
    public boolean isSuggestDirect() {
        // True once the zipped result has arrived with a non-null list, even an empty one.
        return suggs != null;
    }

    public void showSuggestions(NidcDetailResult detail) {
        // Clearing first keeps repeated calls from stacking inflated views.
        binding.fifthLinearLayout.removeAllViews();
        if (CommonUtils.isListEmpty(suggs)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.seventhTintText.setVisibility(View.VISIBLE);
        View suggestView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);
        LinearLayout layoutSugg1 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg1);
        NoScrollListview listSuggest1 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest1);

        LinearLayout layoutSugg2 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg2);
        // Only the first section is used; sections two and three are always hidden.
        layoutSugg2.setVisibility(View.GONE);
        NoScrollListview listSuggest2 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest2);

        LinearLayout layoutSugg3 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg3);
        layoutSugg3.setVisibility(View.GONE);
        NoScrollListview listSuggest3 = (NoScrollListview) suggestView.findViewById(R.id.list_suggest3);

        if (CommonUtils.isListEmpty(suggs)) {
            layoutSugg1.setVisibility(View.GONE);
        } else {

            // false selects the upper-case record fields and fills the node name.
            bindSuggestList(listSuggest1, suggs, false);
        }
        binding.fifthLinearLayout.addView(suggestView);
        // Posting defers the scroll until after the new views are laid out, so the page returns to
        // the top.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    //绑定意见列表数据
    private void bindSuggestList(NoScrollListview listSuggest, List<NhxSuggResult.NhxSuggBean> suggList, boolean isRecipient) {
        // A copy is reversed, so the caller's list keeps its order.
        suggList = new ArrayList<>(suggList);
        Collections.reverse(suggList);
        List<BMSuggestModel> models = new ArrayList<>();
        BMSuggestModel model = null;
        for (NhxSuggResult.NhxSuggBean record : suggList) {
            model = new BMSuggestModel();
            model.setApprovingDate(isRecipient?record.modifiedTime:record.MODIFIEDTIME);
            model.setApprovingOpinion(isRecipient?record.content:record.CONTENT);
            if (isRecipient) {
                model.setApproverName(record.recipientName);
            } else {
                model.setApproverName(record.PRODUCERNAME);
                model.setCurrentNodeName(record.DEPARTMENTNAME + "-" + record.ORGNAME);
            }
            models.add(model);
        }

        BmSuggestAdapter adapter = new BmSuggestAdapter(activity, models);
        listSuggest.setAdapter(adapter);
    }

    //绑定附件列表数据
    public void showAttachments(NidcDetailResult detail) {
        binding.firstLinearLayout.removeAllViews();
        List<NidcDetailResult.DrawFilesBean> drawFiles = detail.drawFiles;//申请附件
        List<NidcDetailResult.FeedBackFilesBean> feedBackFiles = detail.feedBackFiles;
        // With neither list present the whole attachment area is hidden and nothing is inflated.
        if (CommonUtils.isListEmpty(drawFiles) && CommonUtils.isListEmpty(feedBackFiles)) {
            binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        }
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        View attachView = getLayoutInflater().inflate(R.layout.layout_nidc_custom_attach, null);
        LinearLayout layoutAttach1 = (LinearLayout) attachView.findViewById(R.id.layout_attach1);
        LinearLayout layoutAttach2 = (LinearLayout) attachView.findViewById(R.id.layout_attach2);
        // Counts files across both lists, e.g. 2 draw files and 3 feedback files give "5个附件" on
        // both tint texts.
        int size = 0;
        if (CommonUtils.isListEmpty(drawFiles) && CommonUtils.isListEmpty(feedBackFiles)) {
            binding.firstTintText.setVisibility(View.GONE);
            layoutAttach1.setVisibility(View.GONE);
            layoutAttach2.setVisibility(View.GONE);
            return;
        }
        if (CommonUtils.isListEmpty(drawFiles)) {
            layoutAttach1.setVisibility(View.GONE);
        } else {
            size += drawFiles.size();
            binding.firstTintText.setVisibility(View.VISIBLE);
            layoutAttach1.setVisibility(View.VISIBLE);
            NoScrollListview listAttach = (NoScrollListview) attachView.findViewById(R.id.list_attach1);
            TextView tvAttachName = (TextView) attachView.findViewById(R.id.tv_nygdd_name);
            tvAttachName.setText("附件区:");
            List<BMDetailAttatchModel> models = new ArrayList<BMDetailAttatchModel>();
            BMDetailAttatchModel model;
            for (NidcDetailResult.DrawFilesBean record : detail.drawFiles) {
                model = new BMDetailAttatchModel();
                model.setShowName(record.fileName);
                model.setFileType(record.fileType);
                model.setFileSize(FileUtils2.formatFileSize(record.fileSize));
                // An anonymous path is kept only when it starts with "http"; null or any other
                // value falls back to mobileFilePath.
                String property = record.anonymousFilePath;
                if (property != null && property.startsWith("http")) {
                } else {
                    property = record.mobileFilePath;
                }
                model.setDownPath(property);
                model.setId(record.id);
                models.add(model);
            }
            AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, models);
            listAttach.setAdapter(adapter);
        }
        if (CommonUtils.isListEmpty(feedBackFiles)) {
            layoutAttach2.setVisibility(View.GONE);
        } else {
            binding.secondTintText.setVisibility(View.VISIBLE);
            size += feedBackFiles.size();
            layoutAttach2.setVisibility(View.VISIBLE);
            NoScrollListview listAttach2 = (NoScrollListview) attachView.findViewById(R.id.list_attach2);
            TextView tvAttachName2 = (TextView) attachView.findViewById(R.id.tv_nygdd_name2);
            tvAttachName2.setText("反馈附件:");

            List<BMDetailAttatchModel> models2 = new ArrayList<BMDetailAttatchModel>();
            BMDetailAttatchModel model2;
            for (NidcDetailResult.FeedBackFilesBean record : detail.feedBackFiles) {
                model2 = new BMDetailAttatchModel();
                model2.setShowName(record.fileName);
                model2.setFileType(record.fileType);
                model2.setFileSize(FileUtils2.formatFileSize(record.fileSize));
                String path2 = record.anonymousFilePath;
                // Same path choice as for draw files: an "http" anonymous path wins, otherwise
                // mobileFilePath.
                if (path2 != null && path2.startsWith("http")) {
                } else {
                    path2 = record.mobileFilePath;
                }
                model2.setDownPath(path2);
                model2.setId(record.id);
                models2.add(model2);
            }
            AttachmentAdapter2 adapter2 = new AttachmentAdapter2(activity, models2);
            listAttach2.setAdapter(adapter2);
        }
        // Both tint texts receive the same combined total rather than a count per list.
        if (size > 0) {
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size + "个附件");
        }
        binding.firstLinearLayout.addView(attachView);
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });
    }

    private boolean scrollToTopDeferred() {
        // Returns true only at position 0 for a draft or at location "nidc.start"; e.g. position 0
        // with location "nidc.start" gives true, position 2 gives false.
        return position == 0 && (userInfo != null || "nidc.start".equals(location));
    }

    @Override
    public boolean isUploadPending() {
        // At the start node this shows a toast and reports true without consulting the base class.
        if ("nidc.start".equals(location)) {//起草节点
            activity.showToast("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 32 with result code 33, then copies each field of the
        // "carInfo" extra into the car views.
        if (requestCode == 32 && resultCode == 33) {
            NCarInfoResult.NCarInfoItem carInfoItem = (NCarInfoResult.NCarInfoItem) data.getSerializableExtra("carInfo");
            licenseNumberText.setText(carInfoItem.carLicenseNumber);
            carNameText.setText(carInfoItem.carName);
            carTypeText.setText(carInfoItem.carTypeName);
            rideNumberText.setText(carInfoItem.rideNumber);
            hundredFuelPriceText.setText(carInfoItem.hundredFuelPrice);
            fuelPriceText.setText(carInfoItem.fuelPrice);
            fuelConsumptionText.setText(carInfoItem.fuelConsumption);
            fuelTypeText.setText(carInfoItem.fuelTypeName);
            if (carNameHintText != null)
                carNameHintText.setText(carInfoItem.carName);
            if (licenseNumberHintText != null)
                licenseNumberHintText.setText(carInfoItem.carLicenseNumber);
        }
    }
}
