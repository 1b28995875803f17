/*
 * Shows one dict workflow form, lets the handler edit only what the current node allows, manages
 * uploaded files and qualification rows, and packs the input for the submit screen. Loading is a
 * chain of asynchronous calls. requestData zips the form detail with the approval messages.
 * onDetailResult then loads either the saved gather field values (XZ) or the typed record by
 * pmInsId, and for some types also the work item, the current user and the ability screening list,
 * before onDataLoaded runs. buildDetailForm sets editable, isSubmitted and attachParams, which
 * showAttachments, uploadFile, deleteAttachment and isUploadPending read afterwards.
 * isUploadPending fills mainData and attachParams, and finishBack hands both to
 * DictSubmitActivity.
 */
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
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import android.util.Log;
import java.io.File;
import java.util.Collections;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import android.view.LayoutInflater;
import android.widget.ImageView;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Iterator;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXFCHLocation;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;

/**
 * Detail screen for the dict workflow forms. dictType selects the branch, and the branch decides
 * which typed detail (xcDetail, xeDetail and so on) and which field keys are read when the user
 * submits.
 *
 * 字典项详情
 *
 * <b>功能描述：</b> 字典详情<br>
 */
public class DictDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Date row created in the XG or XH handling section; the date picker callback writes the
     * chosen date back through this reference.
     */
    TextView labelView;

    /**
     * Blank row that holds the meeting-minute picker in XF; each section that shows a picker
     * clears it and builds the picker into it again.
     */
    LinearLayout fieldLayout;
    /**
     * Attachment row of the XZ task form. It is also the view the preview screens animate from in
     * openAttachment.
     */
    private TextView anchorView;

    /**
     * Row with the add button for qualifications; it is shown or hidden together with the online
     * application choice.
     */
    RelativeLayout provinceLayout;
    /**
     * Office picker for province support. Its parent row is visible only while support is set to
     * yes, and isUploadPending reads its text when support is required.
     */
    TextView provinceSupportView;

    /**
     * City minute number and name rows in XF. onActivityResult fills them when pageIndex is 0.
     */
    private TextView firstNumberView;
    private TextView firstThemeView;
    private TextView tenderNameView;
    private TextView watermarkView;
    private TextView tendereeView;
    /**
     * Province minute number and name rows in XF. onActivityResult fills them when pageIndex is 1.
     */
    private TextView provinceMeetingNumberView;
    private TextView provinceMeetingThemeView;

    /**
     * Form type taken from the "pmInsType" extra. Almost every method branches on it, and each
     * type reads a different typed detail field.
     */
    private String dictType;
    private String receiptCode;
    private String wfId;
    private String wfnid;
    private String currentState;
    /**
     * Taken from the "pos" extra, with 0 when the extra is missing. Only 0 allows editing, and any
     * odd value disables the action button in isFabEnabled.
     */
    private int editMode;

    /**
     * Builder for all rows of the main form. The same instance later collects the values under the
     * row keys in isUploadPending.
     */
    private EditUtil editUtil;
    /**
     * Second builder bound to fieldLayout, used only for the meeting-minute picker row in XF.
     */
    private EditUtil meetingEditUtil;

    /**
     * Typed records for each form type, filled by loadDetailByPmInsId. buildDetailForm,
     * showAttachments and isUploadPending dereference the one that matches dictType, so it must be
     * loaded before they run.
     */
    private DictXCFromDateResult xcDetail;
    private DictXEFromDataResult xeDetail;
    private DictXGFromDataResult xgDetail;
    private DictXFFromDataResult xfDetail;
    private DictXHFromDataResult xhDetail;

    /**
     * Starts as an empty object from readIntent and is replaced in onDetailResult only when the
     * server returns a non-null detail.
     */
    private DictMainDetailResult detailResult;
    /**
     * XZ only. It points to the same object as detailResult when the detail request succeeds, and
     * it carries the task title, description, files and dynamic field list.
     */
    private DictMainDetailResult gatherDetailResult;
    /**
     * Approval messages from the zipped request. buildSuggestList reverses this list in place.
     */
    private List<DictSuggestResult> suggestions;
    /**
     * Adapter over attachModels for the upload section. uploadFile and deleteAttachment notify it
     * after changing that list.
     */
    private AttachmentAdapter2 attachAdapter2;
    /**
     * Adapter over extraAttachments for the second upload section of XG and XH.
     */
    private AttachmentAdapter2 otherAttachAdapter;// 其他结果adapter

    /**
     * Stored files for the first upload section. It points straight at the typed detail's list
     * when that list exists, so it is not a separate copy.
     */
    private List<DictWordListDate> currentFileList;
    /**
     * Stored files for the second upload section of XG and XH, taken from the typed detail in the
     * same way.
     */
    private List<DictWordListDate> reportFileList;
    // "1" routes attachments to the first list, anything else to the second
    private String attachKind = "1";// 上传文件为补充 1 还是 其他 2的标识
    /**
     * Display rows of the upload section. Index i must match index i of that section's bean list,
     * because deleteAttachment removes the same position from both.
     */
    private List<BMDetailAttatchModel> attachModels;
    /**
     * Display rows of the second upload section in XG and XH, paired by index with
     * selectionReportBeans or nmaFiles.
     */
    private List<BMDetailAttatchModel> extraAttachments;
    /**
     * List view of the XB, XC, XE and XH upload section that attachAdapter2 is attached to.
     */
    private NoScrollListview attachListView;

    /** userInfo为登录用户信息 */
    BPSUserInfoBean userInfo;
    /**
     * Workflow identifiers copied from the intent. They are sent again in requestData and
     * finishBack.
     */
    private String processInstId;
    private String processDefName;
    private String location;
    private String pmInsId;

    /**
     * Form identity sent to the submit screen. isUploadPending rebuilds it on every call from the
     * loaded detail.
     */
    private HashMap<String, Object> mainData;
    /**
     * Values and file lists sent to the submit screen. It is created when a branch becomes
     * editable, filled while attachments are shown, and completed in isUploadPending.
     */
    private HashMap<String, Object> attachParams;
    /**
     * XF office name copied from xfDetail while building the form. finishBack sends it under the
     * provinceSupport key.
     */
    String provinceSupportName;
    boolean needProvinceSupport;//是否需要机构支撑
    /** 标记当前流程节点是否可以增删资质证照 */
    boolean canDelete;
    boolean applySelected;
    String provinceSupport;

    /**
     * Bean lists for the upload sections, one per section: XB and XC support plans, XE
     * supplements, XG process files and selection reports, XZ field files, XH supplements and
     * comparison results. Each list is filled from stored files only in editable mode and grows
     * with uploads.
     */
    List<MMDetailResult.NmaFileBean> supportProgramBeans;
    List<MMDetailResult.NmaFileBean> supplementFileList;
    List<MMDetailResult.NmaFileBean> processBeans;
    List<MMDetailResult.NmaFileBean> selectionReportBeans;
    List<MMDetailResult.NmaFileBean> fieldValueBeans;
    List<MMDetailResult.NmaFileBean> supplementFileListAlt;
    List<MMDetailResult.NmaFileBean> nmaFiles;

    /**
     * Container that holds the qualification table. openFilePicker empties and refills it after
     * every change.
     */
    LinearLayout qualiContainer;
    /**
     * Table view of the qualification rows. It is replaced each time the table is rebuilt.
     */
    MySmartTable certificateTable;
    /**
     * Qualification rows shown in the table and sent as qualiConnect. Row i of the table is
     * element i of this list, so a delete by row index keeps them aligned.
     */
    List<DictZizhiSendData> qualiList;

    String decisionFlag = "";//是否自己做决策1表示自己做决策，0表示不是

    /**
     * Which meeting-minute views a picker result fills: 0 for the city rows and 1 for the province
     * rows. It keeps the value set by the last section built.
     */
    int pageIndex = 1;

    /**
     * Set for a province user of the marketing office at the province step. In XE and XF it
     * selects the shorter key list in isUploadPending.
     */
    boolean isMarketingOffice = false;

    /**
     * Whether the current node lets the user change values. The city and province sections can
     * switch it on after the basic check has switched it off.
     */
    boolean editable = false;
    /**
     * Set while building when the handling or upload area is shown. showAttachments adds the
     * upload sections only when it is true.
     */
    boolean isSubmitted = false;

    /**
     * Keys of the XZ fields that are not marked required, in the form fieldId-index, built in the
     * same pass that adds the rows.
     */
    List<String> optionalFieldKeys = new ArrayList<>();

    /**
     * Labels offered for support office selection.
     */
    String[] supportOfficeOptions = {"智慧城市方案室", "工业互联网方案室", "农商行业方案室", "民生行业方案室"};
    /**
     * Yes/no labels. Dialogs treat index 0 as yes and any other index as no.
     */
    String[] yesNoOptions = {"是", "否"};
    /**
     * Agree/disagree labels for the city and province decision rows.
     */
    String[] agreeOptions = {"同意", "不同意"};
    String[] provinceOfficeOptions = {"智慧城市方案室", "工业互联网方案室", "农商行业方案室", "民生行业方案室"};
    int selectedPosition = 0;
    Map<String, Object> selectedRow = null;
    String selectedKey = "";
    String selectedValue = "";
    List<XexfZhenbieData> zhenbieDataList = new ArrayList<>();

    /**
     * Casts the base class result and builds the form. buildDetailForm reads detailResult and the
     * typed detail fields rather than this argument.
     */
    @Override
    protected void bindData(Object result) {
        buildDetailForm((DictMainDetailResult) result);
    }

    /**
     * Casts and converts the stored approval messages. buildSuggestList works from suggestions and
     * does not read the passed object.
     */
    @Override
    protected List getSuggestions(Object result) {
        return buildSuggestList((DictMainDetailResult) result);
    }

    /**
     * Goes to the typed overload at the end of the class, which returns null.
     */
    @Override
    protected List getAttachments(Object result) {
        return getAttachments((DictMainDetailResult) result);
    }

    /**
     * Rebuilds the attachment area. showAttachments passes entity to the base class and otherwise
     * works from the flags and typed details set while building the form.
     */
    @Override
    public void refreshDetail(Object entity) {
        showAttachments((DictMainDetailResult) entity);
    }

    /**
     * Copies the launch extras into fields. These identifiers are sent unchanged in requestData
     * and finishBack.
     */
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
        // Placeholder so that detailResult is never null before the first load; onDetailResult
        // replaces it when the server returns a detail.
        detailResult = new DictMainDetailResult();
    }

    /**
     * Builds the intent for DictSubmitActivity from the launch identifiers and the state prepared
     * by isUploadPending. formId comes from detailResult.id; for XZ that is the gather record,
     * because onDetailResult stores the same data in both fields.
     */
    @Override
    protected Intent finishBack() {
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
        // XB and XC also pass the support flag and the office chosen in the form. isUploadPending
        // sets that office to an empty string when support is not needed.
        if("XC".equals(dictType)||"XB".equals(dictType)){
            intent.putExtra("needOrgSupport", needProvinceSupport);
            intent.putExtra("provinceSupport", provinceSupport);
        }
        // XF reuses the provinceSupport key for the office name copied from xfDetail, not for a
        // value the user chose.
        if("XF".equals(dictType)){
            intent.putExtra("provinceSupport", provinceSupportName);
        }

        // Both maps are sent only once attachParams exists. A type that no branch of
        // isUploadPending handles and that never became editable sends neither.
        if (attachParams != null) {
            intent.putExtra("mapData", attachParams);
            intent.putExtra("mapMainData", mainData);
        }
        return intent;
    }

    /**
     * Checks and gathers the input before submission. It returns true after showing a prompt when
     * the node must be handled on the PC or when input is missing. Otherwise each type branch
     * rebuilds mainData, fills attachParams with the collected values, the upload bean lists and
     * the record id, and then hands over to the base class.
     */
    @Override
    public boolean isUploadPending() {
        // A node flagged as not handled on mobile stops here, before any map is touched.
        if(!detailResult.inMobile){
            activity.showToast("该环节请在PC端办理");
            return true;
        }
        if("XC".equals(dictType)||"XB".equals(dictType)){
            // mainData is recreated on every call, so keys from an earlier attempt do not survive
            // in it.
            mainData = new HashMap<>();
            // In the editable case attachParams already exists, because buildDetailForm created it
            // and stored the isSupport and isApply flags. The yes/no dialogs may have changed
            // those flags since.
            if (editable){
                // Reads the listed keys from the rows that editUtil built. A null result means the
                // input failed and submission stops with true on the next line.
                HashMap<String, String> resultMap = editUtil.collectValuesStrict("dictIntroduction", "opportunitiesNumber", "opportunitiesName",
                        "cities", "county", "informant", "informantPhone", "currentSituation", "responseTime",
                        "managerArrivalTime", "solutionTime", "expectSupportTime", "taskAssTime", "answerQueCollTime",
                        "bidFinTime", "bidFstTriTime", "bidReexTime", "bidSubTime", "informantDepartment",
                        "informantPosition", "opportunitiesType", "industryType", "withType", "withBusiness",
                        "demandPersonnel", "supportType", "supportWay", "purchaseWay", "biddingBudget",
                        "purchasingPrice", "cutTime", "openingTime", "tenderType", "tenderMain", "partner",
                        "projectProfit", "supportIndustryType", "supportPartner", "tenderProjectName", "watermark",
                        "tenderee", "finallyResult", "provinceSupport");
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);

                // The support office is required only while support is set to yes. When support is
                // not needed provinceSupport is cleared, so finishBack sends no office.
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
                // A read-only node starts an empty map, so only the record id below goes into
                // attachParams.
                attachParams = new HashMap<>();
            }
            // The XC record id is added in both modes, so xcDetail must be loaded even at
            // read-only nodes.
            attachParams.put("supportId",xcDetail.supportId);
            // The form id, title, pmInsId and type come from the loaded detail and the launch
            // extras.
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XE".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = new HashMap<>();
                // isMarketingOffice is set only while building the province section, so outside
                // that section the longer list is always used.
                if (isMarketingOffice){
                    resultMap= editUtil.collectValuesStrict("budgetAmount", "openBidDate", "qualificationClaim", "payWay", "scoringMethod",
                            "competitor", "competitionAnalysis", "lowBidReason", "jcNetProfit", "undertakeOpinion",
                            "cityDecisionOpinion", "provinceDecisionOpinion", "ydNetProfit", "canAmount",
                            "jcNetProfit", "ydNetProfit", "noCanAmount", "comments");

                }else {
                    resultMap= editUtil.collectValuesStrict("budgetAmount", "openBidDate", "qualificationClaim", "payWay", "scoringMethod",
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
            // XE record id, added whether or not the node is editable.
            attachParams.put("decisionId", xeDetail.decisionId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);
        }else if("XG".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = editUtil.collectValuesStrict("describe", "handleOpinion", "selectionTime", "winnerDepart",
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
            // XG record id, added in both modes.
            attachParams.put("integratedId", xgDetail.integratedId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XF".equals(dictType)){
            mainData = new HashMap<>();
            if (editable){
                HashMap<String, String> resultMap = new HashMap<>();
                if (isMarketingOffice){
                    resultMap= editUtil.collectValuesStrict("businessId", "projectName", "withType", "withBusiness", "estimateCost",
                            "estimateIncome", "isEmphasis", "describe", "undertakeOpinion", "cityDecisionOpinion",
                            "provinceDecisionOpinion", "huiyijiyao");
                }else {
                    resultMap= editUtil.collectValuesStrict("businessId", "projectName", "withType", "withBusiness", "estimateCost",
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
            // XF record id, added in both modes.
            attachParams.put("decisionMakingId", xfDetail.decisionMakingId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);

        }else if("XZ".equals(dictType)){
            mainData = new HashMap<>();
            if(editable){
                HashMap<String, String> resultMap = editUtil.collectRequiredValues(optionalFieldKeys);
                if (resultMap  == null) return true;//报错退出
                attachParams.putAll(resultMap);
                // Joins the ids of fieldValueBeans, each followed by a comma; ids a and b give
                // "a,b,". In XZ only uploads made on this screen add beans, so the string lists
                // those files.
                if (attachModels != null && attachModels.size() > 0) {
                    String fileIds = "";
                    for (int i = 0; i < fieldValueBeans.size(); i++) {
                        MMDetailResult.NmaFileBean fileBean = fieldValueBeans.get(i);
                        fileIds += fileBean.id+ ",";

                    }
                    // The joined ids go under the key "fieldValuefileList-999". When there are no
                    // display rows the key maps to an empty string.
                    attachParams.put("fieldValuefileList-999", fileIds);
                }else {
                    attachParams.put("fieldValuefileList-999", "");
                }

            }else {
                attachParams = new HashMap<>();
            }
            // XZ sends the gather record's id, title, description, sponsor and sponsor time back
            // together with the work item id.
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
                HashMap<String, String> resultMap = editUtil.collectValuesStrict("businessId", "projectName", "customerCode", "customerName",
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
            // XH record id, added in both modes.
            attachParams.put("partnerId", xhDetail.partnerId);
            mainData.put("id", detailResult.id);
            mainData.put("pmInsId", pmInsId);
            mainData.put("processType", dictType);
            mainData.put("title", detailResult.title);
        }
        // Reached only when the type-specific checks passed. A type not handled above leaves both
        // maps as they were.
        return  super.isUploadPending();
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    Map<String, Object> fieldValues = null;
    String approvalStatus = "";//字典流程审批状态
    String defaultUndertaker = "";//默认承办人姓名
    List<XexfZhenbieData> abilityList = new ArrayList<>();//融合能力甄别集合

    /**
     * Builds the type-specific rows from the typed detail loaded earlier. It also sets the state
     * that attachment handling and submission depend on: editable, isSubmitted, attachParams,
     * canDelete, isMarketingOffice, decisionFlag, pageIndex and optionalFieldKeys. The user checks
     * read userInfo, so the current user must be loaded first for XB, XC and for XE/XF at editable
     * nodes.
     */
    protected void buildDetailForm(DictMainDetailResult result) {
        // A node not handled on mobile gets the tinted action button; isUploadPending also refuses
        // to submit it.
        if (!detailResult.inMobile) {
            tintFab();
        }

        // A new builder is made each time the form is built, so rows from an earlier build are not
        // read back by collectValuesStrict.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Integer division gives 22. The XZ branch later raises the span to 220.
        editUtil.setMinSpan(220 / 10);
        binding.selectableTextTwo.setText(detailResult.title);
        binding.selectableTextOne.setText("表单编号：" + detailResult.id);
        binding.headerDivider.setVisibility(View.GONE);
        //商机定义表
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            //商机定义表-基础数据
            if ("dict.start".equals(location) || editMode != 0 || "dict.toStart".equals(location)) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
                attachParams.put("isSupport", xcDetail.isSupport);
                attachParams.put("isApply", xcDetail.isApply);
                needProvinceSupport = xcDetail.isSupport;
                applySelected = xcDetail.isApply;
            }
            // The opportunity base data is always read-only; the false argument keeps these rows
            // out of editing at every node.
            editUtil.addSingleTitleRow("商机数据", 0);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机编号：", "opportunitiesNumber", xcDetail.opportunitiesNumber, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机名称：", "opportunitiesName", xcDetail.opportunitiesName, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "地市：", "cities", xcDetail.cities, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "县区：", "county", xcDetail.county, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机填报人：", "informant", xcDetail.informant, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机填报人联系方式：", "informantPhone", xcDetail.informantPhone, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "当前形势：", "currentSituation", xcDetail.currentSituation, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机简介：", "dictIntroduction", xcDetail.dictIntroduction, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "填报人组织：", "informantDepartment", xcDetail.informantDepartment, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "填报人岗位：", "informantPosition", xcDetail.informantPosition, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "商机类型：", "opportunitiesType", xcDetail.opportunitiesType, -1);

            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "行业类型：", "industryType", xcDetail.industryType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "业务类型：", "withType", xcDetail.withType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "业务场景：", "withBusiness", xcDetail.withBusiness, -1);

            //商机定义表-补充数据
            editUtil.addSingleTitleRow("补充数据", 0);

            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "需求人员：", "demandPersonnel", xcDetail.demandPersonnel, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "支撑类型：", "supportType", xcDetail.supportType, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "支撑方式：", "supportWay", xcDetail.supportWay, -1);
            editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "采购方式：", "purchaseWay", xcDetail.purchaseWay, -1);
            // The extra rows depend on supportType. Registration support shows budget and tender
            // timing, bid support shows bidder, partner and profit rate, and any other type shows
            // neither group.
            if ("报名支撑".equals(xcDetail.supportType)) {
                editUtil.addTextField("招标预算(万元)：", "biddingBudget", xcDetail.biddingBudget, -1, false);
                editUtil.addTextField("招标文件购买金额(元)：", "purchasingPrice", xcDetail.purchasingPrice, -1, false);
                editUtil.addTextField("截止报名时间：", "cutTime", xcDetail.cutTime, -1, false);
                editUtil.addTextField("开标时间：", "openingTime", xcDetail.openingTime, -1, false);
                editUtil.addTextField("投标方式：", "tenderType", xcDetail.tenderType, -1, false);
            } else if ("投标支撑".equals(xcDetail.supportType)) {
                editUtil.addTextField("投标主体：", "tenderMain", xcDetail.tenderMain, -1, false);
                editUtil.addTextField("合作伙伴：", "partner", xcDetail.partner, -1, false);
                editUtil.addTextField("项目利润率：", "projectProfit", xcDetail.projectProfit, -1, false);
            }
            editUtil.addTextEditField(false, "支撑内容：", "supportContent", xcDetail.supportContent);
            // Plan support shows the response, solution and expected times, and the arrival time
            // only for on-site support. Every other support type shows the tender milestone times
            // instead.
            if ("方案支撑".equals(xcDetail.supportType)) {//方案支撑单独字段
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "方案支撑要求响应时间：", "responseTime", xcDetail.responseTime, -1);
                if ("现场支撑".equals(xcDetail.supportWay)) {
                    editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "方案经理要求支撑到场时间：", "managerArrivalTime", xcDetail.managerArrivalTime, -1);
                }
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "解决方案要求支撑到位时间：", "solutionTime", xcDetail.solutionTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "期望完成支撑时间：", "expectSupportTime", xcDetail.expectSupportTime, -1);
            } else {//非方案支撑的通用字段
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "期望完成支撑时间：", "expectSupportTime", xcDetail.expectSupportTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "任务分配时间：", "taskAssTime", xcDetail.taskAssTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "收集澄清问题完成时间：", "answerQueCollTime", xcDetail.answerQueCollTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书编写完成时间：", "bidFinTime", xcDetail.bidFinTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书初审时间：", "bidFstTriTime", xcDetail.bidFstTriTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "标书复审时间：", "bidReexTime", xcDetail.bidReexTime, -1);
                editUtil.addTypedIndexedField(EditUtil.EditType.text_h, false, "交标时间：", "bidSubTime", xcDetail.bidSubTime, -1);
            }

            //标前数据
            if (!"dict.start".equals(location)) {
                isSubmitted = true;
                editUtil.addSingleTitleRow("售前支撑", 0);
                //是否需要省公司支撑、省公司支撑处室
                TextView isSupportView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否需要省公司支撑：", "", xcDetail.isSupport ? "是" : "否", -1);
                if (editable) {
                    isSupportView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    isSupportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    isSupportView.setText(yesNoOptions[index]);
                                    if (index == 0) {//是
                                        // provinceSupportView is assigned further down in this
                                        // method; the check guards its use inside the dialog
                                        // callback.
                                        if (provinceSupportView != null)
                                            ((View) provinceSupportView.getParent()).setVisibility(View.VISIBLE);
                                        attachParams.put("isSupport", true);
                                        needProvinceSupport = true;
                                    } else {//否
                                        if (provinceSupportView != null)
                                            ((View) provinceSupportView.getParent()).setVisibility(View.GONE);
                                        attachParams.put("isSupport", false);
                                        needProvinceSupport = false;
                                    }
                                }
                            });
                        }
                    });
                }

                //省公司支撑处室
                provinceSupportView = editUtil.addHorizontalTextItem(true, "省公司支撑处室：", "provinceSupport", CommonUtils.isStringEmpty(xcDetail.provinceSupport) ? "请选择" : xcDetail.provinceSupport, -1, false);
                if (editMode == 0 && editable) {
                    provinceSupportView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    provinceSupportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDictOptions("provinceSupportType", provinceSupportView, "queryDictValue$api$queryByType");
                        }
                    });
                }

                // The office row starts visible or hidden according to the stored flag; the yes/no
                // dialog changes it later.
                if (xcDetail.isSupport) {
                    ((View) provinceSupportView.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) provinceSupportView.getParent()).setVisibility(View.GONE);
                }

                editUtil.addTextField("行业类型：", "supportIndustryType", xcDetail.supportIndustryType, -1, editable);
                editUtil.addTextField("支撑合作伙伴：", "supportPartner", xcDetail.supportPartner, -1, editable);
                // Qualification editing is allowed only for a user of the province company at an
                // editable node. canDelete controls the application toggle, the three tender
                // fields, the add row and the delete column.
                if ("省公司".equals(userInfo.belongCompanyName) && editMode == 0
                        && editable) {
                    canDelete = true;
                }
                //在线资质申请
                TextView applyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "在线资质申请：", "", xcDetail.isApply ? "是" : "否", -1);
                if (canDelete) {
                    applyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    applyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    applyView.setText(yesNoOptions[index]);
                                    if (index == 0) {//是
                                        if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.VISIBLE);
                                        if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.VISIBLE);
                                        if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.VISIBLE);
                                        if (provinceLayout != null) provinceLayout.setVisibility(View.VISIBLE);
                                        if (qualiContainer != null) qualiContainer.setVisibility(View.VISIBLE);
                                        attachParams.put("isApply", true);
                                        applySelected = true;
                                    } else {//否
                                        if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.GONE);
                                        if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.GONE);
                                        if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.GONE);
                                        if (provinceLayout != null) provinceLayout.setVisibility(View.GONE);
                                        if (qualiContainer != null) qualiContainer.setVisibility(View.GONE);
                                        attachParams.put("isApply", false);
                                        applySelected = false;
                                    }
                                }
                            });
                        }
                    });
                }
                //招标项目名称
                tenderNameView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "招标项目名称：", "tenderProjectName", xcDetail.tenderProjectName, -1);
                //水印内容
                watermarkView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "水印内容：", "watermark", !CommonUtils.isStringEmpty(xcDetail.watermark) ? xcDetail.watermark : xcDetail.opportunitiesName, -1);
                //招标人
                tendereeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDelete, "招标人：", "tenderee", xcDetail.tenderee, -1);

                editUtil.addTextField("备注：", "finallyResult", xcDetail.finallyResult, -1, editable);

                //资质库关联表
                provinceLayout = editUtil.addMoreInfoRow(canDelete, "资质库关联表", "新增", activity.getResources().getDrawable(R.drawable.icon_add2),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, DictZizhiListActivity.class);
                                intent.putExtra("title", "新增资质");
                                startActivityForResult(intent, 1003);
                            }
                        });
                //资质加载列表
                qualiList = new ArrayList<>();
                if (xcDetail.qualiConnect != null && xcDetail.qualiConnect.size() > 0) {
                    for (int i = 0; i < xcDetail.qualiConnect.size(); i++) {
                        DictZizhiSendData dataBean = new DictZizhiSendData();
                        dataBean.certificateName = xcDetail.qualiConnect.get(i).certificateName;
                        dataBean.certificateComp = xcDetail.qualiConnect.get(i).certificateComp;
                        dataBean.certificateNumb = xcDetail.qualiConnect.get(i).certificateNumb;
                        dataBean.certificateType = xcDetail.qualiConnect.get(i).certificateType;
                        dataBean.filePdfName = xcDetail.qualiConnect.get(i).certificateType;
                        dataBean.realId = xcDetail.qualiConnect.get(i).realId;
                        dataBean.filePdfWatermarkId = xcDetail.qualiConnect.get(i).filePdfWatermarkId;
                        dataBean.filePdfList = new Gson().toJson(xcDetail.qualiConnect.get(i).filePdfList);
                        dataBean.deleteButton = "删除";
                        qualiList.add(dataBean);
                    }
                }
                // The table sits in a blank row whose old children are removed before the table
                // view is added.
                qualiContainer = editUtil.addBlankRow("资质库关联表");
                qualiContainer.removeAllViews();
                View tableViewResend = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResend.setBackgroundResource(R.color.white);
                certificateTable = tableViewResend.findViewById(R.id.table);
                // The six columns read DictZizhiSendData fields by name. The column at index 5
                // holds the delete label, which the click handler and the text colour test for.
                com.bin.david.form.data.column.Column[] columns = new com.bin.david.form.data.column.Column[]{
                        new com.bin.david.form.data.column.Column<>("资质证照名称", "certificateName")
                        , new com.bin.david.form.data.column.Column<>("持证方", "certificateComp")
                        , new com.bin.david.form.data.column.Column<>("证书编号", "certificateNumb")
                        , new com.bin.david.form.data.column.Column<>("证书类型", "certificateType")
                        , new com.bin.david.form.data.column.Column<>("资质水印件", "filePdfName")
                        , new com.bin.david.form.data.column.Column<>("增加", "deleteButton")};
                com.bin.david.form.data.table.TableData<DictZizhiSendData> tableData = new com.bin.david.form.data.table.TableData<>("往期复核视图", qualiList, columns);
                certificateTable.setTableData(tableData);
                tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                    @Override
                    public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                        // A tap in column 5 removes that row, and openFilePicker rebuilds the
                        // table from qualiList. Other columns, and users without canDelete, do
                        // nothing.
                        if (canDelete && col == 5) {
                            qualiList.remove(row);
                            openFilePicker();
                        }
                    }
                });
                // Only column 5 gets the theme text colour; every other cell and every background
                // returns 0.
                com.bin.david.form.data.format.bg.BaseCellBackgroundFormat columnFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                    @Override
                    public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                        if (cellInfo.col == 5) {
                            return ContextCompat.getColor(activity, R.color.theme_color_primary);
                        }
                        return 0;
                    }

                    @Override
                    public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                        return 0;
                    }
                };
                // Sequence headers and the table title are turned off. openFilePicker repeats the
                // same settings when it rebuilds the table.
                certificateTable.getConfig().setShowXSequence(false);
                certificateTable.getConfig().setShowYSequence(false);
                certificateTable.getConfig().setShowTableTitle(false);
                certificateTable.getConfig().setVerticalPadding(30);
                certificateTable.getConfig().setColumnTitleVerticalPadding(30);
                certificateTable.getConfig().setContentCellBackgroundFormat(columnFormat);
                qualiContainer.addView(tableViewResend);

                //在线资质申请默认隐藏
                if (xcDetail.isApply) {
                    if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.VISIBLE);
                    if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.VISIBLE);
                    if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.VISIBLE);
                    provinceLayout.setVisibility(View.VISIBLE);
                    qualiContainer.setVisibility(View.VISIBLE);
                } else {
                    if (tenderNameView != null) ((View) tenderNameView.getParent()).setVisibility(View.GONE);
                    if (watermarkView != null) ((View) watermarkView.getParent()).setVisibility(View.GONE);
                    if (tendereeView != null) ((View) tendereeView.getParent()).setVisibility(View.GONE);
                    provinceLayout.setVisibility(View.GONE);
                    qualiContainer.setVisibility(View.GONE);
                }
            }
        }
        //项目定义表
        else if ("XE".equals(dictType)) {
            //项目定义表-基础数据
            if ("dict.start".equals(location) || "dict.toStart".equals(location) || editMode != 0) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }

            // abilityList is filled by scrollToTop before building, and an empty list skips the
            // screening table. The same list object feeds the table.
            List<XexfZhenbieData> list = abilityList;

            //固定流程表单项（项目数据、地市公司承办、省公司承办）
            editUtil.addSingleTitleRow("项目数据", 0);
            editUtil.addHorizontalTextItem(true, "项目竞争方式：", "competeType", xeDetail.competeType, -1, false);
            // Bidding shows the opportunity timing and the key-project flag; any other compete
            // type shows only the identity fields with different labels.
            if ("投标".equals(xeDetail.competeType)) {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xeDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "商机名称：", "projectName", xeDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xeDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户名称：", "customerName", xeDetail.customerName, -1, false);
                editUtil.addHorizontalTextItem(true, "商机预算(万元)：", "budgetAmount", xeDetail.budgetAmount, -1, false);
                editUtil.addHorizontalTextItem(true, "商机录入时间：", "budgetTime", xeDetail.budgetTime, -1, false);
                editUtil.addHorizontalTextItem(true, "招标公告日期：", "tenderDate", xeDetail.tenderDate, -1, false);
                editUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xeDetail.isEmphasis, -1, false);
                // 是否共性(重点)项目：是 ===》共性(重点)项目名称
                if ("是".equals(xeDetail.isEmphasis)) {
                    editUtil.addTextField("共性(重点)项目名称：", "emphasisName", xeDetail.emphasisName, -1, false);
                }
            } else {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xeDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "项目名称：", "projectName", xeDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xeDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户单位：", "customerName", xeDetail.customerName, -1, false);
            }
            editUtil.addHorizontalTextItem(true, "省公司审核处室：", "provinceSupport", xeDetail.provinceSupport, -1, false);
            editUtil.addHorizontalTextItem(true, "投标主体：", "bidderMain", xeDetail.bidderMain, -1, false);
            editUtil.addTextField("开标时间：", "openBidDate", xeDetail.openBidDate, -1, false);
            editUtil.addTextField("资格资质要求：", "qualificationClaim", xeDetail.qualificationClaim, -1, false);
            editUtil.addTextField("付款方式：", "payWay", xeDetail.payWay, -1, false);
            editUtil.addTextField("评分方法：", "scoringMethod", xeDetail.scoringMethod, -1, false);
            editUtil.addTextField("竞争对手：", "competitor", xeDetail.competitor, -1, false);
            editUtil.addHorizontalTextItem(true, "中标概率：", "winProbability", xeDetail.winProbability, -1, false);
            editUtil.addHorizontalTextItem(true, "项目合作模式：", "projectTemplate", xeDetail.projectTemplate, -1, false);
            editUtil.addTextField("竞争分析：", "competitionAnalysis", xeDetail.competitionAnalysis, -1, false);
            //中标概率为低时显示原因
            if ("低".equals(xeDetail.winProbability)) {
                editUtil.addTextField("低中标概率原因：", "lowBidReason", xeDetail.lowBidReason, -1, false);
            }
            // The boolean flags are shown as yes or no text in rows that cannot be edited.
            editUtil.addTextEditField(false, "成本侧是否有预付款：", "isPrepayments", xeDetail.isPrepayments ? "是" : "否");
            editUtil.addTextEditField(false, "是否需要供应商提供相应资质：", "isSupplier", xeDetail.isSupplier ? "是" : "否");
            //供货商提供资质
            if (xeDetail.isSupplier) {
                editUtil.addHorizontalTextItem(true, "供货商提供资质：", "supplierQualification", xeDetail.supplierQualification, -1, false);
            }

            //最低预估报价（万元）
            editUtil.addHorizontalTextItem(true, "最低预估报价（万元）：", "lowEstimatedOffer", xeDetail.lowEstimatedOffer, -1, false);
            //预估总成本（万元）
            editUtil.addHorizontalTextItem(true, "预估总成本（万元）：", "higEstimatedOffer", xeDetail.higEstimatedOffer, -1, false);
            editUtil.addHorizontalTextItem(true, "净利润率：", "netProfit", xeDetail.netProfit, -1, false);
            //如果项目合作模式是“资质共享”
            if ("资质共享".equals(xeDetail.projectTemplate)) {
                editUtil.addHorizontalTextItem(false, "集成净利润率：", "jcNetProfit", xeDetail.jcNetProfit, -1, false);
                editUtil.addHorizontalTextItem(false, "移动净利润率：", "ydNetProfit", xeDetail.ydNetProfit, -1, false);
            }
            // 可收计金额、不可收计金额
            editUtil.addTextField("可收计金额（万元）：", "canAmount", xeDetail.canAmount, -1, false);
            editUtil.addTextField("不可收计金额（万元）：", "noCanAmount", xeDetail.noCanAmount, -1, false);

            //融合能力甄别表
            if (list != null && list.size() > 0) {
                editUtil.addSingleTitleRow("融合能力甄别", 0);
                LinearLayout zhenbieContainer = editUtil.addBlankRow("融合能力甄别");
                zhenbieContainer.removeAllViews();
                View tableViewResendZhenBie = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResendZhenBie.setBackgroundResource(R.color.white);
                MySmartTable tableZhenBie = tableViewResendZhenBie.findViewById(R.id.table);
                com.bin.david.form.data.column.Column[] columnsZhenBie = new com.bin.david.form.data.column.Column[]{
                        new com.bin.david.form.data.column.Column<>("能力分类（一级）", "onename")
                        , new com.bin.david.form.data.column.Column<>("能力分类（二级）", "twoname")
                        , new com.bin.david.form.data.column.Column<>("能力分类（三级）", "threename")
                        , new com.bin.david.form.data.column.Column<>("能力提供方", "abilityName")
                        , new com.bin.david.form.data.column.Column<>("甄别人", "abilityUser")
                        , new com.bin.david.form.data.column.Column<>("甄别人组织", "abilityOrg")};
                com.bin.david.form.data.table.TableData<XexfZhenbieData> tableDataZhenBie = new com.bin.david.form.data.table.TableData<>("融合能力甄别", list, columnsZhenBie);
                tableZhenBie.setTableData(tableDataZhenBie);
                tableZhenBie.getConfig().setShowXSequence(false);
                tableZhenBie.getConfig().setShowYSequence(false);
                tableZhenBie.getConfig().setShowTableTitle(false);
                tableZhenBie.getConfig().setVerticalPadding(30);
                tableZhenBie.getConfig().setColumnTitleVerticalPadding(30);
                zhenbieContainer.addView(tableViewResendZhenBie);
            }

            //地市公司承办
            if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "02".equals(userInfo.belongCompanyTypeDictValue)) || xeDetail.cityDecision != null) {
                // Shown when the work item is the city approval step, when one of the two agree
                // statuses is held by a city user (type 02), or when a city decision is already
                // stored.
                editUtil.addSingleTitleRow("地市公司承办", 0);
                boolean cityEditable = false;
                // Editable only in the first two cases, only with editMode 0, and only with a
                // known status. attachParams is then replaced by a new map before showAttachments
                // fills it.
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    cityEditable = true;
                }
                editUtil.addRequiredOptionsRow("市公司决策结果：", true, "cityDecision", xeDetail.cityDecision, cityEditable, agreeOptions, null);
                editUtil.addTextField("市公司决策意见：", "cityDecisionOpinion", xeDetail.cityDecisionOpinion, -1, cityEditable);
                //时间日期默认为当前日期
                if (CommonUtils.isStringEmpty(xeDetail.cityDecisionDate)) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    xeDetail.cityDecisionDate = sdf.format(date);
                }
                editUtil.addRequiredDateField(cityEditable, true, EditUtil.EditType.time, "市公司审批时间：", "cityDecisionDate", xeDetail.cityDecisionDate, 0, 0, null);
                //承办人为空时使用默认承办人
                editUtil.addHorizontalTextItem(true, "市公司承办人：", "cityDecisionUndertaker", !CommonUtils.isStringEmpty(xeDetail.cityDecisionUndertaker) ? xeDetail.cityDecisionUndertaker : defaultUndertaker, -1, false);
            }

            //省公司承办
            if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "01".equals(userInfo.belongCompanyTypeDictValue)) || xeDetail.provinceDecisionUndertaker != null) {
                // Same rule for the province step with user type 01. A province user from the
                // marketing office also sets isMarketingOffice, which removes the province
                // decision keys from the XE key list in isUploadPending.
                editUtil.addSingleTitleRow("省公司承办", 0);
                boolean provinceEditable = false;
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    editable = true;
                    attachParams = new HashMap<>();
                    provinceEditable = true;
                }
                editUtil.addRequiredOptionsRow("省公司决策结果：", true, "provinceDecision", xeDetail.provinceDecision, provinceEditable, agreeOptions, null);
                editUtil.addTextField("省公司决策意见：", "provinceDecisionOpinion", xeDetail.provinceDecisionOpinion, -1, provinceEditable);
                //如果是空的则是当前日期
                editUtil.addRequiredDateField(provinceEditable, true, EditUtil.EditType.time, "省公司审批时间：", "provinceDecisionDate", !CommonUtils.isStringEmpty(xeDetail.provinceDecisionDate) ? xeDetail.provinceDecisionDate : CommonUtils.getTodayDate(), 0, 0, null);
                editUtil.addHorizontalTextItem(true, "省公司承办人：", "provinceDecisionUndertaker", !CommonUtils.isStringEmpty(xeDetail.provinceDecisionUndertaker) ? xeDetail.provinceDecisionUndertaker : defaultUndertaker, -1, false);
            }
            // The transfer comment row is skipped only for dict.start with editMode 0. It is
            // editable when any section above has set editable, and isSubmitted enables the
            // supplement upload section.
            if ("dict.start".equals(location) && editMode == 0) {//启动事件时不显示该字段
            } else {
                isSubmitted = true;
                editUtil.addTextField("转批意见：", "comments", xeDetail.comments, -1, editable);
            }
        }
        //项目定义表-招投标
        else if ("XF".equals(dictType)) {
            //项目定义表-基础数据
            if ("dict.start".equals(location) || editMode != 0 || "dict.toStart".equals(location)) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            // isCadeEditable becomes 1 when the node is editable and the status is either approval
            // step, or an agree status held by a city (02) or province (01) user. Java binds &&
            // before ||, so an agree status held by any other user type leaves it at 0.
            int isCadeEditable = 0;//编辑模板
            if (editable && ("请政企部审批(市公司)".equals(approvalStatus) || "请政企部审批(省公司)".equals(approvalStatus)
                    || ("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && ("02".equals(userInfo.belongCompanyTypeDictValue) || "01".equals(userInfo.belongCompanyTypeDictValue)))) {
                isCadeEditable = 1;
            }

            editUtil.addSingleTitleRow("标前决策", 0);
            //项目竞争方式
            editUtil.addHorizontalTextItem(true, "项目竞争方式：", "competeType", xfDetail.competeType, -1, false);
            //直签
            if ("直签".equals(xfDetail.competeType)) {
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xfDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "项目名称：", "projectName", xfDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "项目类型：", "withType", xfDetail.withType, -1, false);
                editUtil.addHorizontalTextItem(true, "行业类型：", "withBusiness", xfDetail.withBusiness, -1, false);
                editUtil.addTextField("估算成本(万元)：", "estimateCost", xfDetail.estimateCost, -1, false);
                editUtil.addTextField("估算收益(%)：", "estimateIncome", xfDetail.estimateIncome, -1, false);
                editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "拟签约日期：", "prepareSignDate", xfDetail.prepareSignDate, 0, 0, null);
                // The city minute rows follow the same rule as the city section. pageIndex 0 makes
                // a later picker result fill these views.
                if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null) {
                    pageIndex = 0;//关联会议纪要
                    firstNumberView = editUtil.addHorizontalTextItem(true, "地市会议纪要编号：", "meetingNumber", xfDetail.meetingNumber, -1, false);
                    firstThemeView = editUtil.addHorizontalTextItem(true, "地市会议纪要名称：", "meetingTheme", xfDetail.meetingTheme, -1, false);
                }
                // The picker row is added only when the city step is active for this user. It gets
                // its own builder bound to fieldLayout, and a tap opens DicthuiyiListActivity with
                // request 1002, passing pos, the pageIndex captured here.
                if ((isCadeEditable != 0 && "请政企部审批(市公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "02".equals(userInfo.belongCompanyTypeDictValue))) {
                    pageIndex = 0;//关联会议纪要
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                // The province rows set pageIndex to 1. When both the city and province blocks
                // run, pageIndex ends at 1, so a picker result fills the province views.
                if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))
                        || xfDetail.provinceDecision != null) {
                    pageIndex = 1;
                    provinceMeetingNumberView = editUtil.addHorizontalTextItem(true, "省公司会议纪要编号：", "meetingNumberCompany", xfDetail.meetingNumberCompany, -1, false);
                    provinceMeetingThemeView = editUtil.addHorizontalTextItem(true, "省公司会议纪要名称：", "meetingThemeCompany", xfDetail.meetingThemeCompany, -1, false);
                }
                // The province picker mirrors the city one. Setting isMarketingOffice here changes
                // which key list isUploadPending collects for XF.
                if ((isCadeEditable != 0 && "请政企部审批(省公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))) {
                    //省公司项目营销室人员
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    pageIndex = 1;
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                editUtil.addHorizontalTextItem(true, "决策层级：", "decisionLevel", xfDetail.decisionLevel, -1, false);
                editUtil.addHorizontalTextItem(true, "项目毛利率（%）：", "projectGrossMargin", xfDetail.projectGrossMargin, -1, false);
                // The decision office row appears only for the two province-level decision levels.
                if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel)) {
                    editUtil.addHorizontalTextItem(true, "省公司决策处室：", "provinceSupport", xfDetail.provinceSupport, -1, false);
                }
            }
            //招标
            else {
                // The bidding branch shows opportunity fields and then repeats the city and
                // province minute logic of the direct-signing branch, so both copies must change
                // together.
                editUtil.addHorizontalTextItem(true, "商机编号：", "businessId", xfDetail.businessId, -1, false);
                editUtil.addHorizontalTextItem(true, "商机名称：", "projectName", xfDetail.projectName, -1, false);
                editUtil.addHorizontalTextItem(true, "客户编码：", "customerCode", xfDetail.customerCode, -1, false);
                editUtil.addHorizontalTextItem(true, "客户名称：", "customerName", xfDetail.customerName, -1, false);
                editUtil.addHorizontalTextItem(true, "商机预算(万元)：", "budgetAmount", xfDetail.budgetAmount, -1, false);
                editUtil.addHorizontalTextItem(true, "商机录入时间：", "budgetTime", xfDetail.budgetTime, -1, false);
                editUtil.addHorizontalTextItem(true, "招标公告日期：", "tenderDate", xfDetail.tenderDate, -1, false);
                editUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xfDetail.isEmphasis, -1, false);
                // 是否共性(重点)项目：是 ===》共性(重点)项目名称
                if ("是".equals(xfDetail.isEmphasis)) {
                    editUtil.addTextField("共性(重点)项目名称：", "emphasisName", xfDetail.emphasisName, -1, false);
                }
                editUtil.addTextField("估算成本(万元)：", "estimateCost", xfDetail.estimateCost, -1, false);
                editUtil.addTextField("估算收益(%)：", "estimateIncome", xfDetail.estimateIncome, -1, false);
                if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null) {
                    pageIndex = 0;//关联会议纪要
                    firstNumberView = editUtil.addHorizontalTextItem(true, "地市会议纪要编号：", "meetingNumber", xfDetail.meetingNumber, -1, false);
                    firstThemeView = editUtil.addHorizontalTextItem(true, "地市会议纪要名称：", "meetingTheme", xfDetail.meetingTheme, -1, false);
                }
                if ((isCadeEditable != 0 && "请政企部审批(市公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "02".equals(userInfo.belongCompanyTypeDictValue))) {
                    pageIndex = 0;//关联会议纪要
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.provinceDecision != null) {
                    pageIndex = 1;
                    provinceMeetingNumberView = editUtil.addHorizontalTextItem(true, "省公司会议纪要编号：", "meetingNumberCompany", xfDetail.meetingNumberCompany, -1, false);
                    provinceMeetingThemeView = editUtil.addHorizontalTextItem(true, "省公司会议纪要名称：", "meetingThemeCompany", xfDetail.meetingThemeCompany, -1, false);
                }
                if ((isCadeEditable != 0 && "请政企部审批(省公司)".equals(approvalStatus))
                        || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus)) && "01".equals(userInfo.belongCompanyTypeDictValue))) {
                    //省公司项目营销室人员
                    if ("01".equals(userInfo.belongCompanyTypeDictValue) && "项目营销室".equals(userInfo.belongOrgName)) {
                        isMarketingOffice = true;
                    }
                    pageIndex = 1;
                    fieldLayout = editUtil.addBlankRow("选择关联会议纪要");
                    fieldLayout.removeAllViews();
                    meetingEditUtil = new EditUtil(activity, getLayoutInflater(), fieldLayout);
                    meetingEditUtil.setBaseInfoContainer(getContentLayout());
                    meetingEditUtil.setMinSpan(220 / 10);
                    int pos = pageIndex;
                    meetingEditUtil.addIndexedRequiredOptionRow("选择关联会议纪要：", true, "huiyijiyao", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DicthuiyiListActivity.class);
                            intent.putExtra("title", "会议纪要");
                            intent.putExtra("pos", pos);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                editUtil.addHorizontalTextItem(true, "决策层级：", "decisionLevel", xfDetail.decisionLevel, -1, false);
                editUtil.addHorizontalTextItem(true, "项目毛利率（%）：", "projectGrossMargin", xfDetail.projectGrossMargin, -1, false);
                if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel)) {
                    editUtil.addHorizontalTextItem(true, "省公司决策处室：", "provinceSupport", xfDetail.provinceSupport, -1, false);
                }
            }
            // Kept for finishBack, which sends it under provinceSupport for XF.
            provinceSupportName = xfDetail.provinceSupport;
            //决策层级为省公司决策时 decisionFlag = 1，否则为 0
            if ("省公司决策委员会决策".equals(xfDetail.decisionLevel) || "省公司总办会决策".equals(xfDetail.decisionLevel))
                decisionFlag = "1";
            else
                decisionFlag = "0";
            // The other-notes row is read-only for XF whatever the node.
            editUtil.addTextField("其它说明：", "describe", xfDetail.describe, -1, false);
            //融合能力甄别表
            editUtil.addSingleTitleRow("融合能力甄别", 0);
            List<XexfZhenbieData> list = abilityList;
            if (list != null && list.size() > 0) {
                LinearLayout zhenbieContainer = editUtil.addBlankRow("融合能力甄别");
                zhenbieContainer.removeAllViews();
                View tableViewResendZhenBie = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                tableViewResendZhenBie.setBackgroundResource(R.color.white);
                MySmartTable tableZhenBie = tableViewResendZhenBie.findViewById(R.id.table);
                com.bin.david.form.data.column.Column[] columnsZhenBie = new com.bin.david.form.data.column.Column[]{
                        new com.bin.david.form.data.column.Column<>("能力分类（一级）", "onename")
                        , new com.bin.david.form.data.column.Column<>("能力分类（二级）", "twoname")
                        , new com.bin.david.form.data.column.Column<>("能力分类（三级）", "threename")
                        , new com.bin.david.form.data.column.Column<>("能力提供方", "abilityName")
                        , new com.bin.david.form.data.column.Column<>("甄别人", "abilityUser")
                        , new com.bin.david.form.data.column.Column<>("甄别人组织", "abilityOrg")};
                com.bin.david.form.data.table.TableData<XexfZhenbieData> tableDataZhenBie = new com.bin.david.form.data.table.TableData<>("融合能力甄别", list, columnsZhenBie);
                tableZhenBie.setTableData(tableDataZhenBie);
                tableZhenBie.getConfig().setShowXSequence(false);
                tableZhenBie.getConfig().setShowYSequence(false);
                tableZhenBie.getConfig().setShowTableTitle(false);
                tableZhenBie.getConfig().setVerticalPadding(30);
                tableZhenBie.getConfig().setColumnTitleVerticalPadding(30);
                zhenbieContainer.addView(tableViewResendZhenBie);
            }
            //地市公司承办
            if ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "02".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.cityDecision != null && editMode != 2) {
                // Java binds && before ||, so a stored city decision shows the section only when
                // editMode is not 2. For example, a stored decision viewed with editMode 2 and a
                // non-matching status hides it.
                editUtil.addSingleTitleRow("地市公司承办", 0);
                boolean cityEditable = false;
                // The editing rule is the same as in XE and again recreates attachParams for the
                // city handler.
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(市公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "02".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    cityEditable = true;
                }
                // XF has a handling opinion row that the XE city section lacks; it is editable
                // under the same city rule.
                editUtil.addTextField("承办意见：", "undertakeOpinion", xfDetail.undertakeOpinion, -1, cityEditable);
                editUtil.addRequiredOptionsRow("市公司决策结果：", true, "cityDecision", xfDetail.cityDecision, cityEditable, agreeOptions, null);
                editUtil.addTextField("市公司决策意见：", "cityDecisionOpinion", xfDetail.cityDecisionOpinion, -1, cityEditable);
                //若时间为空，默认当天时间
                if (CommonUtils.isStringEmpty(xfDetail.cityDecisionDate)) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    xfDetail.cityDecisionDate = sdf.format(date);
                }
                editUtil.addRequiredDateField(cityEditable, true, EditUtil.EditType.time, "市公司审批时间：", "cityDecisionDate", xfDetail.cityDecisionDate, 0, 0, null);
                //承办人为空时使用默认承办人
                editUtil.addHorizontalTextItem(true, "市公司承办人：", "cityDecisionUndertaker", !CommonUtils.isStringEmpty(xfDetail.cityDecisionUndertaker) ? xfDetail.cityDecisionUndertaker : defaultUndertaker, -1, false);
            }

            //省公司承办
            if ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                    && "01".equals(userInfo.belongCompanyTypeDictValue)) || xfDetail.provinceDecisionUndertaker != null) {
                // Same province rule as XE. The default date is passed only to the row and not
                // stored in xfDetail.
                editUtil.addSingleTitleRow("省公司承办", 0);
                boolean provinceEditable = false;
                if (!CommonUtils.isStringEmpty(approvalStatus) && ("请政企部审批(省公司)".equals(approvalStatus) || (("同意,请办理".equals(approvalStatus) || "拟同意,请领导审批".equals(approvalStatus))
                        && "01".equals(userInfo.belongCompanyTypeDictValue))) && editMode == 0) {
                    editable = true;
                    attachParams = new HashMap<>();
                    provinceEditable = true;
                }
                editUtil.addRequiredOptionsRow("省公司决策结果：", true, "provinceDecision", xfDetail.provinceDecision, provinceEditable, agreeOptions, null);
                editUtil.addTextField("省公司决策意见：", "provinceDecisionOpinion", xfDetail.provinceDecisionOpinion, -1, provinceEditable);
                //如果是空的则是当前日期
                editUtil.addRequiredDateField(provinceEditable, true, EditUtil.EditType.time, "省公司审批时间：", "provinceDecisionDate", !CommonUtils.isStringEmpty(xfDetail.provinceDecisionDate) ? xfDetail.provinceDecisionDate : CommonUtils.getTodayDate(), 0, 0, null);
                editUtil.addHorizontalTextItem(true, "省公司承办人：", "provinceDecisionUndertaker", !CommonUtils.isStringEmpty(xfDetail.provinceDecisionUndertaker) ? xfDetail.provinceDecisionUndertaker : defaultUndertaker, -1, false);
            }

        }
        //重大活动表单
        else if ("XG".equals(dictType)) {
            //重大活动表单-基础数据
            // 是否能够编辑
            if ("dict.start".equals(location) || editMode != 0 || !CommonUtils.isStringEmpty(xgDetail.handleOpinion)) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            editUtil.addSingleTitleRow("一体化框架-基础信息", 0);
            editUtil.addTextField("商机编号：", "businessId", xgDetail.businessId, -1, false);
            editUtil.addTextField("项目名称：", "projectName", xgDetail.projectName, -1, false);
            editUtil.addTextField("客户编码：", "customerCode", xgDetail.customerCode, -1, false);
            editUtil.addTextField("客户单位：", "customerName", xgDetail.customerName, -1, false);
            editUtil.addTextField("预算金额：", "budgetAmount", xgDetail.budgetAmount, -1, false);
            editUtil.addTextField("项目归属：", "projectBelong", xgDetail.projectBelong, -1, false);
            editUtil.addTextField("项目类型：", "projectType", xgDetail.projectType, -1, false);
            //直签时间 、开标时间二选一
            if ("招投标".equals(xgDetail.projectType)) {
                editUtil.addTextField("开标时间：", "openTime", xgDetail.openTime, -1, false);
            } else {
                editUtil.addTextField("直签日期：", "directTime", xgDetail.directTime, -1, false);
            }
            editUtil.addTextField("其它说明：", "describe", xgDetail.describe, -1, false);

            //承办意见
            if ("dict.start".equals(location) && editMode == 0) {
            } else {
                isSubmitted = true;
                // The opinion is limited to 100 characters by a length filter, applied only when
                // the row returns a TextView.
                TextView textView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "承办意见（最多100字）：", "handleOpinion", xgDetail.handleOpinion, -1);
                if (textView != null) textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                // labelView keeps the date row so the picker callback can show the chosen date
                // string.
                labelView = editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "甄选时间：", "selectionTime", xgDetail.selectionTime, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String dateStr) {
                        labelView.setText(dateStr);
                    }
                });
                editUtil.addTextField("中选单位：", "winnerDepart", xgDetail.winnerDepart, -1, editable);
                TextView textView1 = editUtil.addTextField("中选金额：", "winnerMoney", xgDetail.winnerMoney, -1, editable);
                // The amount field switches to number input.
                if (textView1 != null) textView1.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        //商机评估表单
        else if ("XZ".equals(dictType)) {
            //商机评估表单-基础数据
            editUtil.setMinSpan(220);

            // XZ is editable at any node except dict.start, as long as editMode is 0.
            if ("dict.start".equals(location) || editMode != 0) {
                editable = false;
            } else {
                editable = true;
                attachParams = new HashMap<>();
            }
            // The header title is replaced with the gather title set earlier from detailResult.
            binding.selectableTextTwo.setText(gatherDetailResult.gatherTitle);
            editUtil.addSingleTitleRow("任务表单", 0);
            editUtil.addTextField("标题：", "null", gatherDetailResult.gatherTitle, -1, false);
            editUtil.addTextField("描述：", "null", gatherDetailResult.gatherDescribe, -1, false);
            // One file opens directly on tap. Several files show the first name with the count and
            // open a chooser.
            if (gatherDetailResult.gatherFileList != null && gatherDetailResult.gatherFileList.size() > 0) {
                if (gatherDetailResult.gatherFileList.size() == 1) {
                    anchorView = editUtil.addTextEditField(false, "附件：", "null", gatherDetailResult.gatherFileList.get(0).fileName);
                    anchorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String filePath = gatherDetailResult.gatherFileList.get(0).mobileFilePath;
                            // A file without a mobile path cannot be previewed here and only shows
                            // a message.
                            if (TextUtils.isEmpty(filePath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                                return;
                            }
                            // The preview URL adds the encrypted user id and the dict app code to
                            // the mobile path.
                            String currentFileUrl = filePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            String fileType = "";
                            // The stored file type wins. Otherwise the text after the last dot is
                            // lowercased, so "Report.PDF" gives "pdf", and a name without a dot
                            // leaves the type empty.
                            if (TextUtils.isEmpty(gatherDetailResult.gatherFileList.get(0).fileType)) {
                                if (gatherDetailResult.gatherFileList.get(0).fileName.contains(".")) {
                                    String fileName = gatherDetailResult.gatherFileList.get(0).fileName;
                                    fileType = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                }
                            } else {
                                fileType = gatherDetailResult.gatherFileList.get(0).fileType.toLowerCase();
                            }
                            openAttachment(currentFileUrl, fileType);
                        }
                    });
                } else {
                    // The label shows the first file name, the count and a suffix, so three files
                    // show the first name followed by the count 3.
                    anchorView = editUtil.addTextEditField(false, "附件：", "null", gatherDetailResult.gatherFileList.get(0).fileName + "等" + gatherDetailResult.gatherFileList.size() + "个附件");
                    // Names and URLs are built once. The chooser index picks from these arrays and
                    // from gatherFileList at the same position.
                    String[] finalNames = new String[gatherDetailResult.gatherFileList.size()];
                    String[] finalFilePaths = new String[gatherDetailResult.gatherFileList.size()];
                    for (int i = 0; i < gatherDetailResult.gatherFileList.size(); i++) {
                        finalNames[i] = gatherDetailResult.gatherFileList.get(i).fileName;
                        // A null or empty mobileFilePath leaves the entry empty, so the emptiness
                        // check in the chooser catches a missing path.
                        finalFilePaths[i] = TextUtils.isEmpty(gatherDetailResult.gatherFileList.get(i).mobileFilePath) ? "" : gatherDetailResult.gatherFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                    }
                    anchorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showSingleChoiceDialog("请选择", finalNames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int index) {
                                    String currentFilePath = finalFilePaths[index];
                                    if (TextUtils.isEmpty(currentFilePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    String fileType = "";
                                    if (TextUtils.isEmpty(gatherDetailResult.gatherFileList.get(index).fileType)) {
                                        if (gatherDetailResult.gatherFileList.get(index).fileName.contains(".")) {
                                            String fileName = gatherDetailResult.gatherFileList.get(index).fileName;
                                            fileType = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                        }
                                    } else {
                                        fileType = gatherDetailResult.gatherFileList.get(index).fileType.toLowerCase();
                                    }
                                    openAttachment(currentFilePath, fileType);
                                }
                            });
                        }
                    });
                }
                // The attachment row is coloured as a link in both the single-file and
                // several-file cases.
                anchorView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
            }
            editUtil.addTextField("发起人：", "null", gatherDetailResult.sponsor, -1, false);
            editUtil.addTextField("发起时间：", "null", gatherDetailResult.sponsorTime, -1, false);

            // The report section is skipped only for dict.start with editMode 0. isSubmitted then
            // enables the XZ upload section.
            if ("dict.start".equals(location) && editMode == 0) {//发起时不显示报表信息
            } else {
                isSubmitted = true;
                editUtil.addSingleTitleRow("报表信息", 0);
                if (gatherDetailResult.messageGaherFieldList != null && gatherDetailResult.messageGaherFieldList.size() > 0) {
                    List<DictMainDetailResult.MessageGaherFieldList> list = gatherDetailResult.messageGaherFieldList;
                    for (int index = 0; index < list.size(); index++) {
                        // Input and textarea fields become text rows and date fields become date
                        // rows; other types add nothing. Keys are the fieldId, a hyphen and the
                        // position, so field f1 at position 2 becomes "f1-2" and repeated fieldIds
                        // stay distinct.
                        if ("input".equals(list.get(index).fieldType) || "textarea".equals(list.get(index).fieldType)) {
                            //根据字符串的长度，设置显示的布局方式
                            EditUtil.EditType editType = EditUtil.EditType.text_h;
                            // Names longer than 22 characters use the vertical layout; a
                            // 23-character name becomes text_v.
                            if (!CommonUtils.isStringEmpty(list.get(index).fieldName) && list.get(index).fieldName.length() > 22)
                                editType = EditUtil.EditType.text_v;
                            if (list.get(index).isRequired) {
                                // The start value is looked up by fieldId without the position
                                // suffix. fieldValues exists only after submitGatherFields ran,
                                // which happens with editMode 1, so otherwise the row starts
                                // empty.
                                editUtil.addTypedRequiredField(editType, true, editable, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", -1);
                            } else {
                                // Non-required keys are gathered here and passed to the collection
                                // call in isUploadPending.
                                optionalFieldKeys.add(list.get(index).fieldId + "-" + index);
                                editUtil.addTypedRequiredField(editType, false, editable, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", -1);
                            }
                        } else if ("date".equals(list.get(index).fieldType)) {
                            if (list.get(index).isRequired) {
                                // The label of a required date carries a red asterisk as HTML font
                                // markup.
                                editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "<font color=\"#F55D5D\">*</font>" + list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", 0, 0, null);
                            } else {
                                optionalFieldKeys.add(list.get(index).fieldId + "-" + index);
                                editUtil.addRedIconDateField(editable, false, EditUtil.EditType.time, list.get(index).fieldName + "：", list.get(index).fieldId + "-" + index, fieldValues != null ? (String) fieldValues.get(list.get(index).fieldId) : "", 0, 0, null);
                            }
                        }
                    }
                }
            }
        }
        //合作伙伴比选表单
        else if ("XH".equals(dictType)) {
            //合作伙伴比选表单-基础数据
            if ("dict.startToSupportAssign".equals(location) && editMode == 0) {
                editable = true;
                attachParams = new HashMap<>();
            } else if ("dict.supportAssignToLeadership".equals(location) && editMode == 0) {
                editable = true;
                attachParams = new HashMap<>();
            } else {
                editable = false;
            }
            editUtil.addSingleTitleRow("合作伙伴比选-基础信息", 0);
            editUtil.addTextField("商机编号：", "businessId", xhDetail.businessId, -1, false);
            editUtil.addTextField("项目名称：", "projectName", xhDetail.projectName, -1, false);
            editUtil.addTextField("客户编码：", "customerCode", xhDetail.customerCode, -1, false);
            editUtil.addTextField("客户单位：", "customerName", xhDetail.customerName, -1, false);
            editUtil.addTextField("预算金额：", "budgetAmount", xhDetail.budgetAmount, -1, false);
            editUtil.addTextField("开标时间：", "openBidDate", xhDetail.openBidDate, -1, false);
            editUtil.addTextField("项目类型：", "projectType", xhDetail.projectType, -1, false);
            editUtil.addTextField("合作伙伴库：", "partnerType", xhDetail.partnerType, -1, false);
            editUtil.addTextField("其它说明：", "describe", xhDetail.describe, -1, false);

            // The handling section is skipped only for dict.start with editMode 0. isSubmitted
            // then enables the supplement and result uploads.
            if ("dict.start".equals(location) && editMode == 0) {
            } else {
                isSubmitted = true;
                editUtil.addTextField("承办意见：", "opinion", xhDetail.opinion, -1, editable);
                labelView = editUtil.addRedIconDateField(editable, true, EditUtil.EditType.time, "比选时间：", "pkDate", xhDetail.pkDate, 0, 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String dateStr) {
                        labelView.setText(dateStr);
                    }
                });
                editUtil.addTextField("中选单位：", "companySelected", xhDetail.companySelected, -1, editable);
                // The chosen amount field switches to number input.
                TextView textView = editUtil.addTextField("中选金额：", "amountSelected", xhDetail.amountSelected, -1, editable);
                if (textView != null)
                    textView.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }

    }

    int stepIndex = 1;

    /**
     * Fetches the option list of the given type and lets the user pick one into valueView. The
     * type is sent as dictType together with the mobile source and the user code, a spinner shows
     * while loading, and the reply is a list of name/value pairs.
     */
    private void showDictOptions(String type, final TextView valueView, Object extra) {
        HashMap<String, Object> options = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType",type);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("kv", kv);
        options.put("appCode", "dict");
        options.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();
        subscription = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> ncResult) {
                // data is held for the dialog callback; which indexes it directly, and the chosen
                // item's name is written into the view.
                hideLoading();
                final List<NameValueBean> data = ncResult.data;
                showSingleChoiceDialog("请选择", NameValueBean.getStrings(data), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        valueView.setText(data.get(which).name);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the spinner is hidden and the shared handler reports the error; the
                // view keeps its text.
                hideLoading();
                APIException.handleException(activity, throwable);
            }
        });
    }

    private void openAttachment(String filePath, String fileName) {
        String downloadPath = filePath;
        if(!downloadPath.startsWith("http")) {
            downloadPath = "http://" + downloadPath;
        }
        if (FileUtils2.isImageFile(fileName)) {
            BMImagePreviewActivity.start(activity, anchorView, downloadPath);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", downloadPath);
            intent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, anchorView, intent);
        }
    }

    /**
     * Accepts any MIME type but only openable documents. The chosen file returns to
     * onActivityResult under request 178.
     */
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 178);
    }

    /**
     * Uploads one local file. On success it adds the first returned file to the display list and
     * the bean list of the section it belongs to. The bottom buttons switch to the uploading
     * state, and uploading stays true until the call ends either way.
     */
    private void uploadFile(String absolutePath) {
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(absolutePath);
        Log.e("图片的名字是","dsda"+file.getName());
        HashMap<String, String> options = new HashMap<>();
        options.put("currentUserCode", AppState.getEncryptedUserId());
        options.put("appcode", "dict");
        // The upload is tagged with fixed pmInsType and part values, whatever the current
        // dictType.
        options.put("pmInsType", "A");
        options.put("pmInsTypePart","1");
        // 创建 RequestBody，用于封装请求RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String,RequestBody> files = new HashMap<>();
        // the part name carries the file name of the multipart entry
        files.put("files\"; filename=\""+ FileUtils2.encodeFileName(file), requestFile);

        subscription = ApiClient.getTokenApi().uploadBPSFile(options, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        MMDetailResult.NmaFileBean NmaFileBean = null;
                        BMDetailAttatchModel attatchModel = null;
                        // XB and XC add to supportProgramBeans, XE to supplementFileList and XZ to
                        // fieldValueBeans. XG and XH use attachKind, set by the add button tapped,
                        // to choose the first or second list. The bean and the display row are
                        // always added together, so deleteAttachment can remove both by one
                        // position.
                        switch (dictType) {
                            case "XB":
                            case "XC":
                                // Only the first returned file is used. An empty result adds
                                // nothing, though for most types the adapter is still notified.
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    // The anonymous path is used only when it starts with http;
                                    // otherwise the mobile path is used.
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    supportProgramBeans.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            case "XE":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    supplementFileList.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            case "XG":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    // "1" comes from the first section's add button and routes to
                                    // the process list. Any other value goes to the selection
                                    // report list and its adapter.
                                    if ("1".equals(attachKind)) {
                                        processBeans.add(NmaFileBean);
                                        attachModels.add(attatchModel);
                                        attachAdapter2.notifyDataSetChanged();
                                    } else {
                                        selectionReportBeans.add(NmaFileBean);
                                        extraAttachments.add(attatchModel);
                                        otherAttachAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            case "XH":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    // The XH routing matches XG, with the supplement list for "1"
                                    // and the comparison result list otherwise.
                                    if ("1".equals(attachKind)) {
                                        supplementFileListAlt.add(NmaFileBean);
                                        attachModels.add(attatchModel);
                                        attachAdapter2.notifyDataSetChanged();
                                    } else {
                                        nmaFiles.add(NmaFileBean);
                                        extraAttachments.add(attatchModel);
                                        otherAttachAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                            case "XZ":
                                if(!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    NmaFileBean = result.data.sysFiles.get(0);
                                    attatchModel = new BMDetailAttatchModel();
                                    attatchModel.setShowName(NmaFileBean.fileName);
                                    attatchModel.setFileType(NmaFileBean.fileType);
                                    attatchModel.setFileSize(FileUtils2.formatFileSize(NmaFileBean.fileSize));
                                    // 用于下载和预览的文件路径
                                    String datumPath = NmaFileBean.anonymousFilePath;
                                    datumPath = datumPath != null && datumPath.startsWith("http") ? datumPath : NmaFileBean.mobileFilePath;
                                    attatchModel.setDownPath(datumPath);
                                    attatchModel.setId(NmaFileBean.id);

                                    fieldValueBeans.add(NmaFileBean);
                                    attachModels.add(attatchModel);
                                }
                                attachAdapter2.notifyDataSetChanged();
                                break;
                            // Other types add nothing, but the attachment count is still shown
                            // again below.
                            default:
                                break;
                        }
                        // The attachment count is shown again after the lists change size.
                        showAttachmentCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the flag is reset and the error message shown; the lists
                        // stay unchanged.
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes a file on the server by id, then removes the same position from the display list and
     * the bean list of the matching section. position must index both lists. The long-press
     * handlers pass the id found at that position in the bean list, and they exist only in
     * editable mode, where both lists are filled in the same order. kind chooses the first (1) or
     * second (2) section for XG and XH; XB, XC, XE and XZ pass an empty kind.
     */
    public void deleteAttachment(String id, final int position, final String kind) {
        HashMap<String, Object> finalOptions = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("id",id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        finalOptions.put("kv", kv);
        finalOptions.put("appCode", "dict");

        // The loading indicator is shown with cancel turned off.
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().deleteDictFileData("sysFileCustomController$api$deleteById", finalOptions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        // The server call must succeed before any local list changes; a failure
                        // leaves both lists as they were.
                        if ("XC".equals(dictType) || "XB".equals(dictType)) {
                            // The display list shrinks and its adapter is notified before the bean
                            // list is shrunk, all in one main-thread callback.
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supportProgramBeans.remove(position);
                        } else if ("XE".equals(dictType)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supplementFileList.remove(position);
                        } else if ("XG".equals(dictType) && "1".equals(kind)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            processBeans.remove(position);
                        } else if ("XG".equals(dictType) && "2".equals(kind)) {
                            extraAttachments.remove(position);
                            otherAttachAdapter.notifyDataSetChanged();
                            selectionReportBeans.remove(position);
                        } else if ("XZ".equals(dictType)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            fieldValueBeans.remove(position);
                        } else if ("XH".equals(dictType) && "1".equals(kind)) {
                            attachModels.remove(position);
                            attachAdapter2.notifyDataSetChanged();
                            supplementFileListAlt.remove(position);
                        } else if ("XH".equals(dictType) && "2".equals(kind)) {
                            extraAttachments.remove(position);
                            otherAttachAdapter.notifyDataSetChanged();
                            nmaFiles.remove(position);
                        }
                        // The attachment count is shown again after the list shrinks, before the
                        // loading indicator is hidden.
                        showAttachmentCount();

                        hideLoading();
                        activity.showMessage("删除附件成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Returns null when there are no messages. Collections.reverse changes suggestions itself, so
     * each call flips the stored order: [a, b, c] becomes [c, b, a], and a second call restores
     * it. Each message becomes a model with time, text and producer, and a node label joined as
     * department-company.
     */
    protected List<BMSuggestModel> buildSuggestList(DictMainDetailResult data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;

        List<BMSuggestModel> list = new ArrayList<>();
        Collections.reverse(suggestions);
        for (DictSuggestResult suggestBean : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestBean.modifiedTime);
            model.setApprovingOpinion(suggestBean.content);
            model.setApproverName(suggestBean.producerName);
            model.setCurrentNodeName(suggestBean.departmentName + "-" + suggestBean.companyName);
            list.add(model);
        }
        return list;
    }

    /**
     * Number of files in the read-only attachment sections. showAttachments adds to it and
     * showAttachmentCount reads it.
     */
    int baseCount = 0;


    /**
     * 展示附件相关 控制
     */

        public void showAttachments(DictMainDetailResult entity) {
            super.onAttachReady(entity);
            binding.firstLinearLayout.removeAllViews();
            // Both lists start empty for every type, so showAttachmentCount can read them even
            // when no upload section is built.
            attachModels = new ArrayList<>();
            extraAttachments = new ArrayList<>();
            if ("XC".equals(dictType) || "XB".equals(dictType)) {
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    // The outer else pairs with the XC test. XC gets the support-plan heading and
                    // XB the bid-document heading, each with the long-press hint and a visible add
                    // button only when editable.
                    if ("XC".equals(dictType))
                        if (editable) {
                            textView.setText("支撑方案(长按可删除)");
                            addBtn.setVisibility(View.VISIBLE);
                        } else {
                            textView.setText("支撑方案");
                            addBtn.setVisibility(View.GONE);
                        }
                    else {
                        if (editable) {
                            textView.setText("应标文档(长按可删除)");
                            addBtn.setVisibility(View.VISIBLE);
                        } else {
                            textView.setText("应标文档");
                            addBtn.setVisibility(View.GONE);
                        }
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFileChooser();
                        }
                    });


                    // The bean list is recreated empty, so uploads from before this rebuild are no
                    // longer in it.
                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    if (xcDetail.supportProgramList != null)
                        currentFileList = xcDetail.supportProgramList;
                    supportProgramBeans = new ArrayList<>();
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        // Stored file paths add the encrypted user id and the dict app code to
                        // mobileFilePath.
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        // Beans exist only in editable mode, the only mode with long-press delete,
                        // so bean i and display row i match whenever deletion is possible.
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supportProgramBeans.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    binding.firstLinearLayout.addView(parentView);
                    // Long-press asks for confirmation and then deletes the matching bean by its
                    // id and position.
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supportProgramBeans.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }

            } else if ("XE".equals(dictType)) {
                // The reason letter appears only for a low rating with stored files; it has no
                // placeholder heading when empty.
                if ("低".equals(xeDetail.winProbability)) {
                    if (xeDetail.lowBidReasonFileList != null && xeDetail.lowBidReasonFileList.size() > 0) {
                        baseCount += xeDetail.lowBidReasonFileList.size();
                        if (editable) {
                            // Editable nodes send each stored list with its file id under the same
                            // names.
                            attachParams.put("lowBidReasonFileList", xeDetail.lowBidReasonFileList);
                            attachParams.put("lowBidReasonFileId", xeDetail.lowBidReasonFileId);
                        }
                        View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                        NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                        ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                        tv.setText("低中标概率说明函：");
                        addBtn.setVisibility(View.GONE);
                        // This local list hides the attachModels field, so these read-only rows
                        // are not part of the upload list or its deletion.
                        List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                        for (DictWordListDate att : xeDetail.lowBidReasonFileList) {
                            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                            attachModel.setShowName(att.fileName);
                            attachModel.setFileType(att.fileType);
                            attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                            attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            attachModel.setId(att.id);
                            attachModels.add(attachModel);
                        }
                        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                        lv.setAdapter(adapter);
                        binding.firstLinearLayout.addView(parentView);
                    }
                }
                if (xeDetail.upMeetingFileList != null && xeDetail.upMeetingFileList.size() > 0) {
                    baseCount += xeDetail.upMeetingFileList.size();
                    if (editable) {
                        attachParams.put("upMeetingFileList", xeDetail.upMeetingFileList);
                        attachParams.put("upMeetingFileId", xeDetail.upMeetingFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.upMeetingFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xeDetail.specificationsFileList != null && xeDetail.specificationsFileList.size() > 0) {
                    baseCount += xeDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xeDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xeDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xeDetail.descriptionFileList != null && xeDetail.descriptionFileList.size() > 0) {
                    baseCount += xeDetail.descriptionFileList.size();
                    if (editable) {
                        attachParams.put("descriptionFileList", xeDetail.descriptionFileList);
                        attachParams.put("descriptionFileId", xeDetail.descriptionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("资质共享说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.descriptionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("资质共享说明函：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xeDetail.undertakeFileList != null && xeDetail.undertakeFileList.size() > 0) {
                    baseCount += xeDetail.undertakeFileList.size();
                    if (editable) {
                        attachParams.put("undertakeFileList", xeDetail.undertakeFileList);
                        attachParams.put("undertakeFileId", xeDetail.undertakeFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("承接说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.undertakeFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("承接说明函：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xeDetail.costFileList != null && xeDetail.costFileList.size() > 0) {
                    baseCount += xeDetail.costFileList.size();
                    if (editable) {
                        attachParams.put("costFileList", xeDetail.costFileList);
                        attachParams.put("costFileId", xeDetail.costFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("成本评估报告：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.costFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("成本评估报告：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xeDetail.meetingFileList != null && xeDetail.meetingFileList.size() > 0) {
                    baseCount += xeDetail.meetingFileList.size();
                    if (editable) {
                        attachParams.put("meetingFileList", xeDetail.meetingFileList);
                        attachParams.put("meetingFileId", xeDetail.meetingFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("原会议纪要：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.meetingFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("原会议纪要：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xeDetail.changeDescriptionFileList != null && xeDetail.changeDescriptionFileList.size() > 0) {
                    baseCount += xeDetail.changeDescriptionFileList.size();
                    if (editable) {
                        attachParams.put("changeDescriptionFileList", xeDetail.changeDescriptionFileList);
                        attachParams.put("changeDescriptionFileId", xeDetail.changeDescriptionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("变更说明函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xeDetail.changeDescriptionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("变更说明函：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                // The supplement section is the only XE upload area. Its rows pair with
                // supplementFileList by index.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("补充材料：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("补充材料：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFileChooser();
                        }
                    });

                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    if (xeDetail.supplementFileList != null)
                        currentFileList = xeDetail.supplementFileList;
                    supplementFileList = new ArrayList<>();
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supplementFileList.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    binding.firstLinearLayout.addView(parentView);
                    // The long-press handler passes an empty kind, and deleteAttachment handles XE
                    // without looking at kind.
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {// 补充材料长按
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supplementFileList.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }


            } else if ("XG".equals(dictType)) {
                // XG read-only sections follow the same pattern: size into baseCount, and lists
                // resent when editable.
                if (xgDetail.specificationsFileList != null && xgDetail.specificationsFileList.size() > 0) {
                    baseCount += xgDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xgDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xgDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xgDetail.customerFileList != null && xgDetail.customerFileList.size() > 0) {
                    baseCount += xgDetail.customerFileList.size();
                    if (editable) {
                        attachParams.put("customerFileList", xgDetail.customerFileList);
                        attachParams.put("customerFileId", xgDetail.customerFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.customerFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xgDetail.selectionFileList != null && xgDetail.selectionFileList.size() > 0) {
                    baseCount += xgDetail.selectionFileList.size();
                    if (editable) {
                        attachParams.put("selectionFileList", xgDetail.selectionFileList);
                        attachParams.put("selectionFileId", xgDetail.selectionFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("甄选需求文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.selectionFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("甄选需求文件：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xgDetail.benefitFileList != null && xgDetail.benefitFileList.size() > 0) {
                    baseCount += xgDetail.benefitFileList.size();
                    if (editable) {
                        attachParams.put("benefitFileList", xgDetail.benefitFileList);
                        attachParams.put("benefitFileId", xgDetail.benefitFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xgDetail.benefitFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                // The process file section sets attachKind to "1" before choosing a file, so the
                // upload goes to processBeans.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("过程文件：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("过程文件：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "1";
                            openFileChooser();
                        }
                    });

                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    processBeans = new ArrayList<>();
                    if (xgDetail.processFileList != null)
                        currentFileList = xgDetail.processFileList;
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            processBeans.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(attachAdapter2);
                    binding.firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(processBeans.get(position).id, position, "1");
                                    }
                                });
                            }
                        });
                }
                // The selection report section sets attachKind to "2". Its rows pair with
                // selectionReportBeans and are counted through extraAttachments.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("甄选结果报告：(长按可删除)");
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("甄选结果报告：");
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "2";
                            openFileChooser();
                        }
                    });

                    extraAttachments = new ArrayList<>();
                    reportFileList = new ArrayList<>();
                    selectionReportBeans = new ArrayList<>();
                    if (xgDetail.selectionReportFileList != null)
                        reportFileList = xgDetail.selectionReportFileList;
                    for (DictWordListDate att : reportFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            selectionReportBeans.add(nmaFileBean);// 只在编辑态下才添加集合
                        }
                        extraAttachments.add(attachModel);
                    }
                    otherAttachAdapter = new AttachmentAdapter2(activity, extraAttachments, "");
                    lv.setAdapter(otherAttachAdapter);
                    binding.firstLinearLayout.addView(parentView);
                    if (editable) {
                        otherAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // kind "2" makes deleteAttachment shrink
                                        // selectionReportBeans and extraAttachments.
                                        deleteAttachment(selectionReportBeans.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

            } else if ("XF".equals(dictType)) {
                // XF has read-only sections only, so showAttachmentCount counts baseCount alone
                // for it.
                if (xfDetail.constructionSchemeFileList != null && xfDetail.constructionSchemeFileList.size() > 0) {
                    baseCount += xfDetail.constructionSchemeFileList.size();
                    if (editable) {
                        attachParams.put("constructionSchemeFileList", xfDetail.constructionSchemeFileList);
                        attachParams.put("constructionSchemeFileId", xfDetail.constructionSchemeFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("项目建设方案：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.constructionSchemeFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("项目建设方案：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xfDetail.meetingMaterialsFileList != null && xfDetail.meetingMaterialsFileList.size() > 0) {
                    baseCount += xfDetail.meetingMaterialsFileList.size();
                    if (editable) {
                        attachParams.put("meetingMaterialsFileList", xfDetail.meetingMaterialsFileList);
                        attachParams.put("meetingMaterialsFileId", xfDetail.meetingMaterialsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.meetingMaterialsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("上会材料：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xfDetail.makingOpinionsFileList != null && xfDetail.makingOpinionsFileList.size() > 0) {
                    baseCount += xfDetail.makingOpinionsFileList.size();
                    if (editable) {
                        attachParams.put("makingOpinionsFileList", xfDetail.makingOpinionsFileList);
                        attachParams.put("makingOpinionsFileId", xfDetail.makingOpinionsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("决策意见：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.makingOpinionsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("决策意见：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xfDetail.benefitEvaluationFileList != null && xfDetail.benefitEvaluationFileList.size() > 0) {
                    baseCount += xfDetail.benefitEvaluationFileList.size();
                    if (editable) {
                        attachParams.put("benefitEvaluationFileList", xfDetail.benefitEvaluationFileList);
                        attachParams.put("benefitEvaluationFileId", xfDetail.benefitEvaluationFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xfDetail.benefitEvaluationFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }


            } else if ("XZ".equals(dictType)) {

                // The XZ upload section lists the files saved with the field values; its bean list
                // starts empty and grows only through uploads.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("附件：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("附件：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openFileChooser();
                        }
                    });

                    attachModels = new ArrayList<>();
                    fieldValueBeans = new ArrayList<>();
                    String fileName, fileType, downPath;
                    // Saved files are read only when editMode is not 0 and fieldValues exists,
                    // which means after submitGatherFields. The cast works because convertToMap
                    // keeps nested JSON arrays as JSONArray.
                    if (editMode != 0 && fieldValues != null) {
                        JSONArray fieldValuefileList = (JSONArray) fieldValues.get("fieldValuefileList");
                        if (fieldValuefileList != null && fieldValuefileList.length() > 0) {
                            for (int i = 0; i < fieldValuefileList.length(); i++) {
                                try {
                                    // A missing key makes getString throw. The exception is caught
                                    // inside the loop, so only that file is skipped.
                                    JSONObject fileJson = fieldValuefileList.getJSONObject(i);
                                    fileName = fileJson.getString("fileName");
                                    fileType = fileJson.getString("fileType");
                                    downPath = fileJson.getString("anonymousFilePath");
                                    // 匿名地址不是http地址时改用mobileFilePath
                                    if (downPath == null || !downPath.startsWith("http")) {
                                        downPath = fileJson.getString("mobileFilePath");
                                    }
                                    // These rows carry no id and no bean. They appear only when
                                    // editMode is not 0, while long-press delete needs editable,
                                    // which needs editMode 0, so they are never offered for
                                    // deletion.
                                    BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                                    attachModel.setShowName(fileName);
                                    attachModel.setFileType(fileType);
                                    attachModel.setDownPath(downPath);
                                    attachModels.add(attachModel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(attachAdapter2);
                    binding.firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The id comes from fieldValueBeans at the pressed
                                        // position, which in editable mode holds only files
                                        // uploaded here.
                                        deleteAttachment(fieldValueBeans.get(position).id, position, "");
                                    }
                                });
                            }
                        });
                }


            } else if ("XH".equals(dictType)) {
                // XH read-only sections follow the same pattern as XG, with a comparison file
                // section and a benefit section.
                if (xhDetail.specificationsFileList != null && xhDetail.specificationsFileList.size() > 0) {
                    baseCount += xhDetail.specificationsFileList.size();
                    if (editable) {
                        attachParams.put("specificationsFileList", xhDetail.specificationsFileList);
                        attachParams.put("specificationsFileId", xhDetail.specificationsFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.specificationsFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("技术规范书/招标文件：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xhDetail.customerFileList != null && xhDetail.customerFileList.size() > 0) {
                    baseCount += xhDetail.customerFileList.size();
                    if (editable) {
                        attachParams.put("customerFileList", xhDetail.customerFileList);
                        attachParams.put("customerFileId", xhDetail.customerFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.customerFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("客户需求函：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }
                if (xhDetail.pkFileList != null && xhDetail.pkFileList.size() > 0) {
                    baseCount += xhDetail.pkFileList.size();
                    if (editable) {
                        attachParams.put("pkFileList", xhDetail.pkFileList);
                        attachParams.put("pkFileId", xhDetail.pkFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("比选文件：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.pkFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("比选文件：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                if (xhDetail.benefitEvaluationFileList != null && xhDetail.benefitEvaluationFileList.size() > 0) {
                    baseCount += xhDetail.benefitEvaluationFileList.size();
                    if (editable) {
                        attachParams.put("benefitEvaluationFileList", xhDetail.benefitEvaluationFileList);
                        attachParams.put("benefitEvaluationFileId", xhDetail.benefitEvaluationFileId);
                    }
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    List<BMDetailAttatchModel> attachModels = new ArrayList<>();
                    for (DictWordListDate att : xhDetail.benefitEvaluationFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        attachModels.add(attachModel);
                    }
                    AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, attachModels, "");
                    lv.setAdapter(adapter);
                    binding.firstLinearLayout.addView(parentView);
                } else {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView tv = (TextView) parentView.findViewById(R.id.attatch_title);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    tv.setText("效益评估表：");
                    addBtn.setVisibility(View.GONE);
                    binding.firstLinearLayout.addView(parentView);
                }

                // The XH supplement section sets attachKind to "1". Its rows pair with
                // supplementFileListAlt.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addBtn = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("补充材料：(长按可删除)");
                        addBtn.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("补充材料：");
                        addBtn.setVisibility(View.GONE);
                    }
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "1";
                            openFileChooser();
                        }
                    });

                    attachModels = new ArrayList<>();
                    currentFileList = new ArrayList<>();
                    supplementFileListAlt = new ArrayList<>();
                    if (xhDetail.supplementFileList != null)
                        currentFileList = xhDetail.supplementFileList;
                    for (DictWordListDate att : currentFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            supplementFileListAlt.add(nmaFileBean); // 只在编辑态下才添加集合
                        }
                        attachModels.add(attachModel);
                    }
                    attachAdapter2 = new AttachmentAdapter2(activity, attachModels, "");
                    attachListView.setAdapter(attachAdapter2);
                    binding.firstLinearLayout.addView(parentView);
                    if (editable)
                        attachAdapter2.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {// 补充材料长按
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 删除附件
                                        deleteAttachment(supplementFileListAlt.get(position).id, position, "1");
                                    }
                                });
                            }
                        });
                }
                // The XH result section sets attachKind to "2". Its rows pair with nmaFiles and
                // are counted through extraAttachments.
                if (isSubmitted) {
                    View parentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    TextView textView = (TextView) parentView.findViewById(R.id.attatch_title);
                    NoScrollListview lv = (NoScrollListview) parentView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) parentView.findViewById(R.id.addImage);
                    if (editable) {
                        textView.setText("比选结果报告：(长按可删除)");
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText("比选结果报告：");
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachKind = "2";
                            openFileChooser();
                        }
                    });

                    extraAttachments = new ArrayList<>();
                    reportFileList = new ArrayList<>();
                    nmaFiles = new ArrayList<>();
                    if (xhDetail.pkResultFileList != null)
                        reportFileList = xhDetail.pkResultFileList;
                    for (DictWordListDate att : reportFileList) {
                        BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                        attachModel.setShowName(att.fileName);
                        attachModel.setFileType(att.fileType);
                        attachModel.setFileSize(FileUtils2.formatFileSize(att.fileSize.intValue()));
                        attachModel.setDownPath(att.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        attachModel.setId(att.id);
                        if (editable) {
                            nmaFileBean.id = att.id;
                            nmaFileBean.fileName = att.fileName;
                            nmaFileBean.fileType = att.fileType;
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.fileSize = att.fileSize.intValue();
                            nmaFileBean.anonymousFilePath = att.anonymousFilePath;
                            nmaFileBean.mobileFilePath = att.mobileFilePath;
                            nmaFiles.add(nmaFileBean);// 只在编辑态下才添加集合
                        }
                        extraAttachments.add(attachModel);
                    }
                    otherAttachAdapter = new AttachmentAdapter2(activity, extraAttachments, "");
                    lv.setAdapter(otherAttachAdapter);
                    binding.firstLinearLayout.addView(parentView);
                    if (editable) {
                        otherAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(nmaFiles.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

            }


            // The count is shown again after every rebuild, using baseCount and the upload lists
            // just created.
            showAttachmentCount();
        }

    String identifier;
    Map<String, Object> gatherFieldValues = null;
    //当前节点名称
    String approvalSts = "";
    //当前节点处理人
    String receiveApprovalName = "";
    List<XexfZhenbieData> xexfZhenbieDatas = new ArrayList<>();

    // 按字典类型统计附件数量并显示
    private void showAttachmentCount() {
        // Which lists are counted depends on the type. XF counts only baseCount. XG and XH also
        // add extraAttachments. XC, XB, XE, XZ, XG and XH all read attachModels, so that list
        // must be set for those types. Any other type counts 0, which hides the labels.
        int count;
        // For example, XG with baseCount 3, two process files and one report gives 6, and both
        // hint labels then show that count with the attachment suffix.
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            count = baseCount + attachModels.size();
        } else if ("XE".equals(dictType)) {
            count = baseCount + attachModels.size();
        } else if ("XG".equals(dictType)) {
            count = baseCount + attachModels.size() + extraAttachments.size();
        } else if ("XF".equals(dictType)) {
            count = baseCount;
        } else if ("XZ".equals(dictType)) {
            count = baseCount + attachModels.size();
        } else if ("XH".equals(dictType)) {
            count = baseCount + attachModels.size() + extraAttachments.size();
        } else {
            count = 0;
        }
        ActivityBaseDetailBinding detailBinding = binding;
        if (count > 0) {
            detailBinding.firstTintText.setVisibility(View.VISIBLE);
            detailBinding.firstTintText.setText(count + "个附件");
            detailBinding.secondTintText.setVisibility(View.VISIBLE);
            detailBinding.secondTintText.setText(count + "个附件");
        } else {
            detailBinding.firstTintText.setVisibility(View.GONE);
            detailBinding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Starts loading. The form detail and the approval message list are requested together and
     * zipped, so onDetailResult runs once with both. The kv map carries the task identity from the
     * intent, and location is sent under three keys. XZ uses the gather endpoint and every other
     * type the enhance endpoint.
     */
    @Override
    protected void requestData() {
        showDefaultLoading();
        Map<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> mapMutable = new HashMap<>();
        mapMutable.put("appCode", "dict");

        map1.put("currentUserCode", AppState.getEncryptedUserId());
        map1.put("location", location);
        map1.put("type", "task");
        map1.put("processInstId", processInstId);
        map1.put("receiptCode", receiptCode);
        map1.put("processDefName", processDefName);
        map1.put("workItemId", wfId);
        map1.put("currentState", currentState);
        map1.put("pmInsId", pmInsId);
        map1.put("usPmInstenceId", location);
        map1.put("name", "task");
        map1.put("workFlag", location);
        map1.put("source", "MOBILE");

        mapMutable.put("kv", map1);

        StringBuilder sb;
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XE".equals(dictType) || "XG".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XF".equals(dictType)) {
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        } else if ("XZ".equals(dictType)) {
            sb = new StringBuilder("applicationFormGather$api$getFormDetail");
        } else {//未定义的类型
            sb = new StringBuilder("applicationFormEnhance$api$getFormDetail");
        }

        DictDetailActivity self = this;
        // If either request fails the zip fails as a whole and handleError gets the throwable; no
        // partial result reaches onDetailResult.
        this.subscription = rx.Observable.zip(ApiClient.getTokenApi()
                        .getDICTDetail(sb.toString(), mapMutable), ApiClient.getTokenApi()
                        .getDICTMags("wfOptMsgModel$api$getWfOptMags", mapMutable)
                , (result, result1) -> zipResults(result, result1)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> self.onDetailResult(result), e -> handleError(e));
    }

    /**
     * Takes the data of both replies; a null reply gives a null part instead of failing.
     */
    private static ZgjsgxDetailZipResult zipResults(NCResult result, NCResult result1) {
        return new ZgjsgxDetailZipResult<>(result != null ? result.data : null,
                result1 != null ? result1.data : null);
    }

    /**
     * Keeps the earlier suggestions or detailResult when the matching part is null. XZ finishes
     * here: with editMode 1 it first loads the saved field values, otherwise it builds at once.
     * Every other type goes on to loadDetailByPmInsId.
     */
    private void onDetailResult(ZgjsgxDetailZipResult result) {
        DictMainDetailResult data = (DictMainDetailResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;

        if (suggs != null) {
            this.suggestions = suggs;
        }

        if (data != null) {
            this.detailResult = data;
        }
        if ("XZ".equals(dictType)) {
            hideLoading();
            // gatherDetailResult takes data even when it is null, unlike detailResult above.
            this.gatherDetailResult = data;
            if (editMode == 1) {
                // With no detail in editMode 1 nothing is built. The spinner was already hidden
                // above.
                if (data == null) return;
                List<DictMainDetailResult.MessageGaherFieldList> messageGaherFieldList = data.messageGaherFieldList;
                String fieldIds = "";
                // Field ids are joined with a trailing comma, so f1 and f2 give "f1,f2,"; a null
                // field list gives an empty string.
                for (int i = 0; messageGaherFieldList != null && i < messageGaherFieldList.size(); i++) {
                    fieldIds += messageGaherFieldList.get(i).fieldId + ",";
                }
                submitGatherFields(fieldIds, wfId, gatherDetailResult.pmInsId, data);
            } else {
                onDataLoaded(data);
            }
        } else {
            loadDetailByPmInsId(pmInsId);
        }
    }

    /**
     * Asks for the draft values of the listed fields for this work item, turns the reply into
     * fieldValues, and then builds the screen with the detail passed in. buildDetailForm reads
     * fieldValues for the start values, so it is assigned first.
     */
    private void submitGatherFields(String fieldIds, String wfId, String pmInsId, DictMainDetailResult detail) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("messageGaherFieldList", fieldIds);
        map1.put("workId", wfId);
        map1.put("pmInsId", pmInsId);
        map1.put("type", "draft");
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> mutableMap = new HashMap<>();
        mutableMap.put("appCode", "dict");
        mutableMap.put("kv", map1);
        subscription = ApiClient.getTokenApi().getDictXZMessageDetail("messageGaherFieldValue$api$getFieldValueList", mutableMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult) o);
                    }

                    public void onResult(NCResult<Object> result) {
                        hideLoading();
                        Object data = result.data;
                        DictDetailActivity.this.fieldValues = DictDetailActivity.convertToMap(data);
                        onDataLoaded(detail);

                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onFailure((Throwable) o);
                    }

                    public void onFailure(Throwable e) {
                        handleError(e);
                    }
                });
    }
    /**
     * Serialises the object with Gson and parses the text with org.json to get a map of the
     * top-level keys. Nested objects and arrays stay JSONObject and JSONArray values. A null
     * object becomes the JSON text null, which JSONObject rejects, so the result is an empty map;
     * any parse failure is printed and the empty map returned.
     */
    public static Map<String, Object> convertToMap(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);

        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }
    /**
     * Loads the typed record by pmInsId and continues the loading chain. XB and XC then load the
     * current user. XE and XF load the work item when editMode is 0, then the user and the ability
     * list. XG and XH build at once. Other types send no request here.
     */
    private void loadDetailByPmInsId(String pmInsId) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("pmInsId", pmInsId);
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> mutableMap = new HashMap<>();
        mutableMap.put("appCode", "dict");
        mutableMap.put("kv", map1);
        if ("XC".equals(dictType) || "XB".equals(dictType)) {
            subscription = ApiClient.getTokenApi().getDictXCDetail("support$api$getSupportByPmInsId",mutableMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXCFromDateResult> dictXCFromDateResultNCResult) {
                            // The user request only starts here and its result arrives later on
                            // the main thread, so xcDetail is already set when that callback
                            // builds the screen.
                            DictDetailActivity.this.loadThemeBackground();
                            DictDetailActivity.this.xcDetail = dictXCFromDateResultNCResult.data;
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XE".equals(dictType)) {
            subscription = ApiClient.getTokenApi().getDictXEDetail("decision$api$getDecisionByPmInsId",mutableMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXEFromDataResult> dictXEFromDataResultNCResult) {
                            DictDetailActivity.this.xeDetail = dictXEFromDataResultNCResult.data;
                            //查询当前工作项的名称与处理人
                            if (editMode == 0) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("id", DictDetailActivity.this.wfId);
                                map1.put("source", "MOBILE");
                                map1.put("currentUserCode", AppState.getEncryptedUserId());
                                HashMap<String, Object> mutableMap = new HashMap<>();
                                mutableMap.put("appCode", "dict");
                                mutableMap.put("kv", map1);
                                subscription = ApiClient.getTokenApi()
                                        .getDictXFCHLocation("wfWorkItemModel$api$findById", mutableMap)
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new rx.functions.Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onResult((NCResult) o);
                                            }

                                            public void onResult(NCResult<DictXFCHLocation> dictXFCHLocationNCResult) {
                                                DictXFCHLocation dictXFCHLocation = dictXFCHLocationNCResult.data;
                                                // approvalStatus changes only when a work item with
                                                // a name comes back; otherwise the sections are
                                                // chosen from stored decisions alone.
                                                if (dictXFCHLocation != null) {
                                                    if (dictXFCHLocation.workItemName != null) {
                                                        approvalStatus = dictXFCHLocation.workItemName;
                                                        receiveApprovalName = dictXFCHLocation.participantName;
                                                    }
                                                }
                                                loadThemeBackground();
                                            }
                                        }, new rx.functions.Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onFailure((Throwable) o);
                                            }

                                            public void onFailure(Throwable e) {
                                                handleError(e);
                                            }
                                        });
                            } else {
                                scrollToTop();
                            }
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XF".equals(dictType)) {
            subscription = ApiClient.getTokenApi().getDictXFDetail("decisionMaking$api$getDecisionMakingByPmInsId",mutableMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXFFromDataResult> dictXFFromDataResultNCResult) {
                            // Same chain as XE. This callback also hides the spinner before
                            // loading the user.
                            DictDetailActivity.this.xfDetail = dictXFFromDataResultNCResult.data;
                            //查询当前工作项的名称与处理人
                            if (editMode == 0) {
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("id", DictDetailActivity.this.wfId);
                                map1.put("source", "MOBILE");
                                map1.put("currentUserCode", AppState.getEncryptedUserId());
                                HashMap<String, Object> mutableMap = new HashMap<>();
                                mutableMap.put("appCode", "dict");
                                mutableMap.put("kv", map1);
                                subscription = ApiClient.getTokenApi()
                                        .getDictXFCHLocation("wfWorkItemModel$api$findById", mutableMap)
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(new rx.functions.Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onResult((NCResult) o);
                                            }

                                            public void onResult(NCResult<DictXFCHLocation> dictXFCHLocationNCResult) {
                                                hideLoading();
                                                DictXFCHLocation dictXFCHLocation = dictXFCHLocationNCResult.data;
                                                if (dictXFCHLocation != null) {
                                                    if (dictXFCHLocation.workItemName != null) {
                                                        approvalStatus = dictXFCHLocation.workItemName;
                                                        receiveApprovalName = dictXFCHLocation.participantName;
                                                    }
                                                }
                                                loadThemeBackground();
                                            }
                                        }, new rx.functions.Action1() {
                                            @Override
                                            public void call(Object o) {
                                                onFailure((Throwable) o);
                                            }

                                            public void onFailure(Throwable e) {
                                                handleError(e);
                                            }
                                        });
                            } else {
                                scrollToTop();
                            }
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if ("XG".equals(dictType)) {
            subscription = ApiClient.getTokenApi().getDictXGDetail("integrated$api$getIntegratedByPmInsId",mutableMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXGFromDataResult> dictXGFromDataResultNCResult) {
                            // XG builds at once without loading the user; its form code does not
                            // read userInfo.
                            hideLoading();
                            DictDetailActivity.this.xgDetail = dictXGFromDataResultNCResult.data;
                            DictDetailActivity self = DictDetailActivity.this;
                            self.onDataLoaded(self.detailResult);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        } else if (!"XZ".equals(dictType) && "XH".equals(dictType)) {//伙伴类

            subscription = ApiClient.getTokenApi().getDictXHDetail("partnerSelection$api$getPartnerSelectionByPmInsId",mutableMap)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((NCResult) o);
                        }

                        public void onResult(NCResult<DictXHFromDataResult> dictXHFromDataResultNCResult) {
                            hideLoading();
                            // XH builds at once, like XG, and its form code does not read userInfo
                            // either.
                            DictDetailActivity.this.xhDetail = dictXHFromDataResultNCResult.data;
                            DictDetailActivity self = DictDetailActivity.this;
                            self.onDataLoaded(self.detailResult);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onFailure((Throwable) o);
                        }

                        public void onFailure(Throwable e) {
                            handleError(e);
                        }
                    });
        }

    }

    boolean loaded = false;
    Map<String, Object> formData = null;

    /**
     * Handles three returns. Request 178 with RESULT_OK uploads the chosen file. Request 1002 with
     * result 1001 fills the meeting-minute views. Request 1003 with result 1004 appends the chosen
     * qualifications.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 178 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // A content URI that cannot be turned into a file path stops with a message instead of
            // uploading.
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }

            uploadFile(path);
        } else if (requestCode == 1002 &&
                resultCode == 1001) {
            if (data != null) {
                String meetingTheme = data.getStringExtra("meetingTheme");
                String meetingNumber = data.getStringExtra("meetingNumber");
                // pageIndex, not the pos sent to the picker, selects the target views, so the
                // section built last decides where the minute lands.
                if (pageIndex == 0) {
                    firstNumberView.setText(meetingNumber);
                    firstThemeView.setText(meetingTheme);
                } else if (pageIndex == 1) {
                    provinceMeetingNumberView.setText(meetingNumber);
                    provinceMeetingThemeView.setText(meetingTheme);
                }
            }
        } else if (requestCode == 1003 &&
                resultCode == 1004) {
            if (data != null) {
                // Each chosen certificate becomes a row with an empty realId and the picker's PDF
                // list JSON; rows loaded in buildDetailForm keep their stored realId.
                List<DictZizhiListData.ContentDTO> infoListData = (List<DictZizhiListData.ContentDTO>) data.getSerializableExtra("zizhiResultData");
                List<DictZizhiSendData> sendList = new ArrayList<>();
                for (int i = 0; i < infoListData.size(); i++) {
                    DictZizhiSendData data1 = new DictZizhiSendData();
                    data1.certificateName = infoListData.get(i).certificateName;
                    data1.certificateComp = infoListData.get(i).certificateComp;
                    data1.certificateNumb = infoListData.get(i).certificateNumb;
                    data1.certificateType = infoListData.get(i).certificateType;
                    data1.filePdfName = infoListData.get(i).certificateType;
                    data1.realId = "";
                    data1.filePdfWatermarkId = infoListData.get(i).filePdfWatermarkId;
                    data1.filePdfList = infoListData.get(i).filePdfListgosn;
                    data1.deleteButton = "删除";

                    sendList.add(data1);
                }
                // The table is rebuilt only when something was chosen; the new rows go after the
                // existing ones.
                if (sendList.size() > 0) {
                    qualiList.addAll(sendList);
                    openFilePicker();
                }
            }
        }
    }


    /**
     * Rebuilds the qualification table from qualiList inside qualiContainer, with the same columns
     * and styling as buildDetailForm. It is called after every add and delete, and each rebuild
     * installs a new click handler on the new table data. qualiContainer and qualiList are created
     * only by the XB and XC pre-sales branch, so only those types may call it.
     */
    private void openFilePicker() {
        qualiContainer.removeAllViews();

        View rootView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
        rootView.setBackgroundResource(R.color.white);

        certificateTable = rootView.findViewById(R.id.table);

        com.bin.david.form.data.column.Column[] formColumns = new com.bin.david.form.data.column.Column[]{new com.bin.david.form.data.column.Column<>("资质证照名称", "certificateName"),
                new com.bin.david.form.data.column.Column<>("持证方", "certificateComp"), new com.bin.david.form.data.column.Column<>("证书编号", "certificateNumb"),
                new com.bin.david.form.data.column.Column<>("证书类型", "certificateType"),new com.bin.david.form.data.column.Column<>("资质水印件","filePdfName"),
                new com.bin.david.form.data.column.Column<>("增加", "deleteButton")};

        com.bin.david.form.data.table.TableData<DictZizhiSendData> qualiTable = new com.bin.david.form.data.table.TableData<>("往期复核视图", qualiList, formColumns);
        certificateTable.setTableData(qualiTable);
        qualiTable.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
            @Override
            public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int position, int row) {
                // 第6列为操作列，点击时删除该行
                if (canDelete && position == 5) {
                    qualiList.remove(row);
                    openFilePicker();
                }
            }
        });
        com.bin.david.form.data.format.bg.BaseCellBackgroundFormat dateBackgroudColor = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
            @Override
            public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                return 0;
            }

            @Override
            public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                if (cellInfo.col == 5)
                    return ContextCompat.getColor(activity, R.color.theme_color_primary);
                return 0;
            }
        };
        // Same settings as the table first built in buildDetailForm.
        certificateTable.getConfig().setShowXSequence(false);
        certificateTable.getConfig().setShowYSequence(false);
        certificateTable.getConfig().setShowTableTitle(false);
        certificateTable.getConfig().setVerticalPadding(30);
        certificateTable.getConfig().setColumnTitleVerticalPadding(30);
        certificateTable.getConfig().setContentCellBackgroundFormat(dateBackgroudColor);
        qualiContainer.addView(rootView);

    }

    /**
     * Odd editMode values always disable the action button, so 1 and 3 give false. Even values,
     * including 0 and 2, leave the decision to the base class.
     */
    @Override
    public boolean isFabEnabled() {
        if (editMode % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    protected List<BMDetailAttatchModel> getAttachments(DictMainDetailResult dictMainDetailResult) {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Loads the current user into userInfo, sending the app's version code and name, then
     * continues the chain. XE and XF go on to the ability list, and every other type builds the
     * screen. buildDetailForm reads userInfo in the XB, XC, XE and XF role checks, so this call
     * must finish first for those types.
     */
    private void loadThemeBackground() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "dict");
        Map<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "dict");
        try {
            // If the package lookup fails it only prints the error, and the request is sent
            // without the version fields.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            kv.put("versionCode", pInfo.versionCode);
            kv.put("versionName", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("noAction", "1");
        map.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        NCResult<BPSUserInfoBean> result = (NCResult<BPSUserInfoBean>) response;
                        hideLoading();
                        userInfo = result.data;
                        if (!"XE".equals(dictType) && !"XF".equals(dictType)) {
                            onDataLoaded(detailResult);
                        } else {
                            scrollToTop();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        hideLoading();
                        APIException.handleException(activity, (Throwable) error);
                    }
                });
    }

    /**
     * Loads the ability screening list for the form's business id and then builds the screen. XE
     * takes the id from xeDetail and any other type from xfDetail, so only XE and XF may call it,
     * and their typed detail must already be loaded. The id is sent inside bodyParam, the map
     * named by jsonName.
     */
    private void scrollToTop() {
        showDefaultLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "dict");

        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> params = new HashMap<>();

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        if("XE".equals(dictType)){
            params.put("businessId",xeDetail.businessId);
        }else{
            params.put("businessId",xfDetail.businessId);
        }
        kv.put("appcode", "dict");
        map.put("noAction", "0");
        map.put("kv", kv);
        map.put("bodyParam", params);
        map.put("jsonName", "bodyParam");
        subscription = ApiClient.getTokenApi().getDictXEXFZhenbieData("abilityInfoTagg$api$findAllNoPage", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object response) {
                        NCResult<List<XexfZhenbieData>> result = (NCResult<List<XexfZhenbieData>>) response;

                        hideLoading();
                        // A null list keeps the previous abilityList, which starts empty, so the
                        // screening tables are skipped in that case.
                        if (result.data != null) {
                            abilityList = result.data;
                        }
                        // The screen is built even when the list is empty; only a failed request
                        // stops the chain here.
                        onDataLoaded(detailResult);

                    }
                }, new Action1() {
                    @Override
                    public void call(Object error) {
                        hideLoading();
                        APIException.handleException(activity, (Throwable) error);
                    }
                });

    }

    private static void handleListError(Throwable throwable) {

    }
}
