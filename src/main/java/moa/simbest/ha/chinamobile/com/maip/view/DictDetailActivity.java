package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXCFromDateResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXEFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXGFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXHFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiSendData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.XexfZhenbieData;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * Detail screen for the dict workflow forms. dictType selects the branch, and the branch decides
 * which typed detail (xcDetail, xeDetail and so on) and which field keys are read when the user
 * submits.
 */
public class DictDetailActivity extends NewBaseDetailActivity {
    TextView labelView;

    LinearLayout fieldLayout;
    private TextView anchorView;

    RelativeLayout provinceLayout;
    TextView provinceSupportView;

    private TextView firstNumberView;
    private TextView firstThemeView;
    private TextView tenderNameView;
    private TextView watermarkView;
    private TextView tendereeView;
    private TextView provinceMeetingNumberView;
    private TextView provinceMeetingThemeView;

    private String dictType;
    private String receiptCode;
    private String wfId;
    private String wfnid;
    private String currentState;
    private int editMode;

    private EditUtil editUtil;
    private EditUtil meetingEditUtil;

    private DictXCFromDateResult xcDetail;
    private DictXEFromDataResult xeDetail;
    private DictXGFromDataResult xgDetail;
    private DictXFFromDataResult xfDetail;
    private DictXHFromDataResult xhDetail;

    private DictMainDetailResult detailResult;
    private DictMainDetailResult gatherDetailResult;
    private List<DictSuggestResult> suggestions;
    private AttachmentAdapter2 attachAdapter2;
    private AttachmentAdapter2 otherAttachAdapter;

    private List<DictWordListDate> currentFileList;
    private List<DictWordListDate> reportFileList;
    private String attachKind = "1";
    private List<BMDetailAttatchModel> attachModels;
    private List<BMDetailAttatchModel> extraAttachments;
    private NoScrollListview attachListView;

    BPSUserInfoBean userInfo;
    private String processInstId;
    private String processDefName;
    private String location;
    private String pmInsId;

    private HashMap<String, Object> mainData;
    private HashMap<String, Object> attachParams;
    String provinceSupportName;
    boolean needProvinceSupport;//是否需要机构支撑
    boolean canDelete;
    boolean applySelected;
    String provinceSupport;

    List<MMDetailResult.NmaFileBean> supportProgramBeans;
    List<MMDetailResult.NmaFileBean> supplementFileList;
    List<MMDetailResult.NmaFileBean> processBeans;
    List<MMDetailResult.NmaFileBean> selectionReportBeans;
    List<MMDetailResult.NmaFileBean> fieldValueBeans;
    List<MMDetailResult.NmaFileBean> supplementFileListAlt;
    List<MMDetailResult.NmaFileBean> nmaFiles;

    LinearLayout qualiContainer;
    MySmartTable certificateTable;
    List<DictZizhiSendData> qualiList;

    String decisionFlag = "";

    int pageIndex = 1;

    boolean isMarketingOffice = false;

    boolean editable = false;
    boolean isSubmitted = false;

    List<String> optionalFieldKeys = new ArrayList<>();

    String[] supportOfficeOptions = {"智慧城市方案室", "工业互联网方案室", "农商行业方案室", "民生行业方案室"};
    String[] yesNoOptions = {"是", "否"};
    String[] agreeOptions = {"同意", "不同意"};
    String[] provinceOfficeOptions = {"智慧城市方案室", "工业互联网方案室", "农商行业方案室", "民生行业方案室"};
    int selectedPosition = 0;
    Map<String, Object> selectedRow = null;
    String selectedKey = "";
    String selectedValue = "";
    List<XexfZhenbieData> zhenbieDataList = new ArrayList<>();

    @Override
    protected void bindData(Object result) {
        buildDetailForm((DictMainDetailResult) result);
    }

    @Override
    protected List getSuggestions(Object result) {
        return buildSuggestList((DictMainDetailResult) result);
    }

    @Override
    protected List getAttachments(Object result) {
        return buildAttachList((DictMainDetailResult) result);
    }

    @Override
    public void refreshDetail(Object entity) {
        showAttachments((DictMainDetailResult) entity);
    }

    @Override
    protected void readIntent(Intent intent) {
        //从intent中读取参数
        editMode = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        dictType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        wfId = intent.getStringExtra("wfId");
        wfnid = intent.getStringExtra("wfnid");
        currentState = intent.getStringExtra("currentState");
        pmInsId = intent.getStringExtra("pmInsId");
        // A blank result is created so that finishBack and isUploadPending can read detailResult
        // before any data loads.
        detailResult = new DictMainDetailResult();
    }

    @Override
    protected Intent finishBack() {
        // formId comes from detailResult. For XZ, detailResult is the empty instance made in
        // readIntent unless something else replaces it.
        Intent intent = new Intent(activity, DictSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", wfId);
        intent.putExtra("formId", detailResult.id);
        intent.putExtra("pmInsType", dictType);
        intent.putExtra("receiptCode", receiptCode);
        intent.putExtra("position", editMode);
        intent.putExtra("wfnid", wfnid);
        intent.putExtra("isDecision", decisionFlag);
        // XC and XB send the support flag and chosen office, and XF sends its own support name.
        // The other types send neither extra.
        if("XC".equals(dictType)||"XB".equals(dictType)){
            intent.putExtra("needOrgSupport", needProvinceSupport);
            intent.putExtra("provinceSupport", provinceSupport);
        }
        if("XF".equals(dictType)){
            intent.putExtra("provinceSupport", provinceSupportName);
        }

        // mainData is only sent together with attachParams, so both are present only after
        // isUploadPending has filled them.
        if (attachParams != null) {
            intent.putExtra("mapData", attachParams);
            intent.putExtra("mapMainData", mainData);
        }
        return intent;
    }

    /**
     * Returning true stops the submit and keeps the user on this screen. Only when every check
     * passes does control reach super.isUploadPending(). Each branch first rebuilds mainData, then
     * fills attachParams with the edited fields and attachments.
     */
    @Override
    public boolean isUploadPending() {
        // Forms whose inMobile flag is false are blocked before anything is collected, so neither
        // mainData nor attachParams changes for them.
        if(!detailResult.inMobile){
            activity.showToast("该环节请在PC端办理");
            return true;
        }
        // XC and XB share one field list and both read supportId from xcDetail, so xcDetail must
        // be loaded for either type.
        if("XC".equals(dictType)||"XB".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                // If editable is true, attachParams must already be non-null here, because only
                // the non-editable path creates a fresh map.
                HashMap<String, String> resultMap = editUtil.collectValues("dictIntroduction", "opportunitiesNumber", "opportunitiesName",
                        "cities", "county", "informant", "informantPhone", "currentSituation", "responseTime",
                        "managerArrivalTime", "solutionTime", "expectSupportTime", "taskAssTime", "answerQueCollTime",
                        "bidFinTime", "bidFstTriTime", "bidReexTime", "bidSubTime", "informantDepartment",
                        "informantPosition", "opportunitiesType", "industryType", "withType", "withBusiness",
                        "demandPersonnel", "supportType", "supportWay", "purchaseWay", "biddingBudget",
                        "purchasingPrice", "cutTime", "openingTime", "tenderType", "tenderMain", "partner",
                        "projectProfit", "supportIndustryType", "supportPartner", "tenderProjectName", "watermark",
                        "tenderee", "finallyResult", "provinceSupport");
                // A null map from collectValues means a field failed validation. Returning true
                // here skips everything after it, including the supportId and mainData entries.
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);

                // provinceSupport is only read from the view when support is needed. Otherwise it
                // is cleared, so finishBack passes an empty value instead of a stale one.
                if(needProvinceSupport){
                    //省公司支撑处室
                    if (CommonUtils.isTextEmpty(provinceSupportView)){
                        activity.showToast("请选择省公司支撑处室");
                        return true;
                    }else {
                        provinceSupport = provinceSupportView.getText().toString();
                    }
                }else {
                    provinceSupport = "";
                }
                //附件
                if (attachModels != null && attachModels.size() > 0) {
                    attachParams.put("supportProgramList", supportProgramBeans);
                } else {
                    attachParams.put("supportProgramList", "");
                }
                //资质
                if (applySelected){
                    if (qualiList == null || qualiList.size() <= 0) {
                        activity.showToast("请至少添加一条资质数据");
                        return true;
                    } else {
                        attachParams.put("qualiConnect", qualiList);
                        attachParams.put("qualiConnectHtml", qualiList);
                    }
                }

            }else {
                // The read-only path replaces attachParams, dropping any values from an earlier
                // call. It then carries only the type's id key, while mainData holds the form
                // identity.
                attachParams = new HashMap<>();
            }
            // This runs on both the editable and read-only paths, so xcDetail must be non-null at
            // submit time for XC and XB.
            attachParams.put("supportId",xcDetail.supportId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XE".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = new HashMap<>();
                // Marketing-office users submit the base XE keys. Other users also submit
                // provinceDecision and provinceDecisionDate. jcNetProfit and ydNetProfit each
                // appear twice in both lists.
                if (isMarketingOffice){
                    resultMap= editUtil.collectValues("budgetAmount", "openBidDate", "qualificationClaim", "payWay", "scoringMethod",
                            "competitor", "competitionAnalysis", "lowBidReason", "jcNetProfit", "undertakeOpinion",
                            "cityDecisionOpinion", "provinceDecisionOpinion", "ydNetProfit", "canAmount",
                            "jcNetProfit", "ydNetProfit", "noCanAmount", "comments");

                }else {
                    resultMap= editUtil.collectValues("budgetAmount", "openBidDate", "qualificationClaim", "payWay", "scoringMethod",
                            "competitor", "competitionAnalysis", "lowBidReason", "jcNetProfit", "undertakeOpinion",
                            "cityDecisionOpinion", "provinceDecisionOpinion", "ydNetProfit", "canAmount",
                            "jcNetProfit", "ydNetProfit", "noCanAmount", "comments", "provinceDecision",
                            "provinceDecisionDate");
                }
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                //附件
                if (attachModels != null && attachModels.size() > 0) {
                    attachParams.put("supplementFileList", supplementFileList);
                } else {
                    attachParams.put("supplementFileList", "");
                }
            }else {
                attachParams = new HashMap<>();
            }
            // XE identifies its record by decisionId from xeDetail, so xeDetail must be loaded
            // before submit.
            attachParams.put("decisionId", xeDetail.decisionId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);
        }else if("XG".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = editUtil.collectValues("describe", "handleOpinion", "selectionTime", "winnerDepart",
                        "winnerMoney");
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                //附件
                if(attachModels!=null && attachModels.size()>0){
                    attachParams.put("processFileList", processBeans);
                }else {
                    attachParams.put("processFileList", "");
                }
                if(extraAttachments!=null && extraAttachments.size()>0){
                    attachParams.put("selectionReportFileList", selectionReportBeans);
                }else {
                    attachParams.put("selectionReportFileList", "");
                }
            }else {
                attachParams = new HashMap<>();
            }
            attachParams.put("integratedId", xgDetail.integratedId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XF".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = new HashMap<>();
                // Same split as XE. Non-marketing users also submit the meeting number and theme
                // and the province decision fields.
                if (isMarketingOffice){
                    resultMap= editUtil.collectValues("businessId", "projectName", "withType", "withBusiness", "estimateCost",
                            "estimateIncome", "isEmphasis", "describe", "undertakeOpinion", "cityDecisionOpinion",
                            "provinceDecisionOpinion", "huiyijiyao");
                }else {
                    resultMap= editUtil.collectValues("businessId", "projectName", "withType", "withBusiness", "estimateCost",
                            "estimateIncome", "isEmphasis", "describe", "undertakeOpinion", "cityDecisionOpinion",
                            "provinceDecisionOpinion", "huiyijiyao", "meetingNumberCompany", "meetingThemeCompany",
                            "provinceDecision", "provinceDecisionDate");
                }

                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                //附件
                if (attachModels != null && attachModels.size() > 0) {
                    attachParams.put("supplementFileList", supplementFileList);
                } else {
                    attachParams.put("supplementFileList", "");
                }

            }else {
                attachParams = new HashMap<>();
            }
            // finishBack sends provinceSupportName, not provinceSupport, for XF.
            attachParams.put("decisionMakingId", xfDetail.decisionMakingId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XZ".equals(dictType)){
            mainData = new HashMap<>();
            if(editable){
                // XZ has no fixed key list. It collects whatever keys are in optionalFieldKeys, so
                // those keys must be filled before submit.
                HashMap<String, String> resultMap = editUtil.collectFieldValues(optionalFieldKeys);
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                if (attachModels != null && attachModels.size() > 0) {
                    // File ids are joined with a trailing comma. For example, ids 3 and 7 give
                    // "3,7,". The loop walks fieldValueBeans while the guard checks attachModels,
                    // so fieldValueBeans must be non-null whenever attachModels has items.
                    String fileIds = "";
                    for (int i = 0; i < fieldValueBeans.size(); i++) {
                        MMDetailResult.NmaFileBean fileBean = fieldValueBeans.get(i);
                        fileIds += fileBean.id+ ",";

                    }
                    attachParams.put("fieldValuefileList-999", fileIds);
                }else {
                    attachParams.put("fieldValuefileList-999", "");
                }

            }else {
                attachParams = new HashMap<>();
            }
            // XZ takes its identity and header fields from gatherDetailResult instead of
            // detailResult. It also sends workItemId inside mainData.
            mainData.put("id", gatherDetailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("gatherTitle", gatherDetailResult.gatherTitle);
            mainData.put("gatherDescribe", gatherDetailResult.gatherDescribe);
            mainData.put("sponsor", gatherDetailResult.sponsor);
            mainData.put("workItemId", wfId);
            mainData.put("sponsorTime", gatherDetailResult.sponsorTime);

        }else if("XH".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = editUtil.collectValues("businessId", "projectName", "customerCode", "customerName",
                        "budgetAmount", "openBidDate", "projectType", "partnerType", "describe", "opinion",
                        "pkDate", "companySelected", "amountSelected");
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                //附件
                if(attachModels!=null && attachModels.size()>0){
                    attachParams.put("supplementFileList", supplementFileListAlt);
                }
                if(extraAttachments!=null && extraAttachments.size()>0){
                    attachParams.put("pkResultFileList", nmaFiles);
                }
            }else {
                attachParams = new HashMap<>();
            }
            // XH identifies its record by partnerId from xhDetail, so xhDetail must be loaded
            // before submit.
            attachParams.put("partnerId", xhDetail.partnerId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);
        }
        // An unknown dictType skips every branch, leaving mainData and attachParams as they were,
        // and goes straight to the base check.
        return  super.isUploadPending();
    }


    @Override
    protected void initViews() {
        super.initViews();
    }
}
