/*
 * Drives a workflow detail screen whose content depends on the process type in detailType and the
 * workflow node in action. readIntent stores the launch extras. requestData loads the form detail
 * and the opinions together, then loads the record for that type into xnData, xlData, xpData,
 * xuData or huiyiData before onDataLoaded is called. showDetail renders the rows through EditUtil,
 * decides editable and seeds extraParams, and showAttachments builds the attachment groups;
 * pickers, dialogs, uploads and deletions then update the shared extraParams, code fields and
 * parallel attachment lists. isUploadPending validates those values and fills mapMainData and
 * extraParams, and finishBack packs everything into an Intent for DictSubmitActivity, so
 * showDetail must have run before either of them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHuiyiDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictMainDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXLFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXNFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXUFromDataResult;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import android.content.DialogInterface;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import android.util.Log;
import java.io.File;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictXPywData;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.view.LayoutInflater;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Collections;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import android.app.Activity;
import android.net.Uri;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;

/**
 * Detail screen for several dict process types, chosen by detailType ("XN", "XL", "XP", "A").
 * Before submission it checks the form and fills mapMainData and extraParams.
 *
 * Detail screen whose attachment sections are built from detailType: "XN", "XL" or "A", with any
 * other value hiding the attachment area.
 */
public class DictDetailActivity3 extends NewBaseDetailActivity<Object> {
    boolean showSuggest;
    LinearLayout layoutBusiness;
    LinearLayout claimPanel;
    LinearLayout extraLayout;
    LinearLayout goodNewsPanel;
    LinearLayout formLayout;
    LinearLayout attachLayout;
    TextView missingReasonView;
    TextView customerCodeView;
    TextView customerNameView;
    TextView preselectView;
    TextView cityScopeView;
    TextView countyScopeView;
    TextView countyNonLocalDescView;
    TextView isEmphasisView;
    TextView inferiorityText;
    TextView cityClaimView;
    TextView claimCountyText;
    TextView auditResultView;
    TextView emphasisNameView;
    TextView bidPublicityFileView;
    View claimDescriptionLayout;
    View operateCityExplainLayout;
    View claimCountyDescriptionLayout;
    View operateCountiesExplainLayout;
    TextView planSignedDateView;
    TextView pidNotifyFileView;
    TextView clientFileView;
    TextView companyFileView;
    View attachItemView;
    String choiceValue;
    String choiceText;
    /**
     * List position from the "pos" extra, 0 when absent. A non-zero value makes the XN, XP, XU and
     * meeting forms read-only in showDetail, and an odd value makes isFabEnabled return false.
     */
    private int dictPosition;
    private String processInstId;
    private String processDefName;
    /**
     * Workflow node taken from the "location" extra, for example dict.startToSecondAdmin or
     * dict.leadToSecondAdmin. In the XN form it decides which sections are built, which rows
     * accept input and which group of checks isUploadPending runs. requestData also sends it under
     * several request keys.
     */
    private String action;
    /**
     * Process type from the "pmInsType" extra. showDetail, showAttachments, isUploadPending,
     * requestData, loadDetailByPmInsId and uploadFile2 all branch on it, and the values they
     * handle are "XN", "XL", "XP", "XU" and "A".
     */
    private String detailType;//XN
    private String receiptCode;
    private String wfId;
    TextView countyScopeDescView;
    TextView cityNonLocalDescView;
    TextView cityScopeDescView;
    TextView applicantView;
    TextView applyDateView;
    TextView departmentView;
    TextView contactPhoneView;
    TextView projectNameView;
    TextView projectCodeView;
    TextView projectAmountView;
    TextView signDateView;
    TextView contractCodeView;
    TextView industryView;
    TextView customerLevelView;
    TextView opportunityView;
    TextView remarkView;
    TextView reporterView;
    TextView reportDateView;
    TextView cityNameView;
    TextView countyNameView;
    TextView bidDateView;
    TextView bidResultView;
    TextView winAmountView;
    TextView competitorView;
    TextView meetingNameView;
    TextView contactNameView;
    private List<DictWordListDate> companyFileList;// 公司投标文件
    private List<DictWordListDate> otherFileList;
    private List<BMDetailAttatchModel> bidAttachList;
    private List<BMDetailAttatchModel> pidNotifyAttachList;
    private List<BMDetailAttatchModel> clientAttachList;
    private List<BMDetailAttatchModel> companyAttachList;
    private List<BMDetailAttatchModel> otherAttachList;
    private NoScrollListview suggestListView;
    private String opinion;
    private String processDefinitionId;
    private String participantIdentity;
    /**
     * Created again by the XN, XL, XP and A branches of isUploadPending and passed to
     * DictSubmitActivity by finishBack. For XN, XL and XP it holds the form id, pmInsId,
     * processType, title and workItemId; for "A" it stays an empty map.
     */
    private HashMap<String, Object> mapMainData;
    private HashMap<String, Object> mapData;
    private String wfnid;
    private String currentState;
    private String pmInsId;
    /**
     * County organisation code. showDetail copies it from xnData.countiesCode where the form
     * already has a county, and a pick in loadOrgOptions overwrites it. isUploadPending requires
     * it at the county start nodes unless the city is 省重要客户中心, and finishBack sends it ahead of
     * xnData.countiesCode.
     */
    private String countiesCode;
    private EditUtil reasonEditor;
    private EditUtil remarkEditor;
    private EditUtil amountEditor;
    private EditUtil dateEditor;
    private EditUtil contactEditor;
    private EditUtil phoneEditor;
    private EditUtil descEditor;
    /**
     * Record for each type, stored by loadDetailByPmInsId (XN, XL, XP, XU) or onHuiyiLoaded
     * (huiyiData) just before onDataLoaded is called. showDetail, showAttachments, isUploadPending
     * and finishBack read these fields without null checks, so the load must finish before any of
     * them runs.
     */
    private DictXNFromDataResult xnData;
    private DictXLFromDataResult xlData;
    private DictXPFromDataResult xpData;
    private DictHuiyiDataResult huiyiData;//会议申请
    private DictXUFromDataResult xuData;
    private DictMainDetailResult mainDetail;
    /**
     * Replaced only when a non-null opinion list arrives in onDetailLoaded or onHuiyiLoaded.
     * buildSuggestions reverses this list itself instead of a copy.
     */
    private List<DictSuggestResult> suggestResults; // 保存意见
    private AttachmentAdapter2 bidFileAdapter;
    private AttachmentAdapter2 pidNotifyAdapter;
    private AttachmentAdapter2 clientFileAdapter;
    private AttachmentAdapter2 companyFileAdapter;
    private AttachmentAdapter2 otherFileAdapter;
    private List<DictWordListDate> bidPublicityList;
    private List<DictWordListDate> pidNotifyList;//中标通知书
    private List<DictWordListDate> clientFileList;//客户招标文件
    List<MMDetailResult.NmaFileBean> bidPublicityFiles;
    List<MMDetailResult.NmaFileBean> pidNotifyFiles;
    List<MMDetailResult.NmaFileBean> clientFiles;
    List<MMDetailResult.NmaFileBean> companyFiles;
    List<MMDetailResult.NmaFileBean> otherFiles;
    boolean editMode;
    boolean submitted;
    TextView guabiaoDataView;
    TextView businessNameView;
    private String showType = "1";
    //是/否 选项
    String[] yesNoOptions = {"是", "否"}; //是否操作选项
    boolean claimSelected = false;
    boolean operateSelected = false;
    boolean auditSelected = false;
    //地市认领标志，1 为认领
    String claimCode = "2";//1：认领  2：不认领
    /**
     * showDetail sets this to an empty string when the county claim section is not built, so
     * finishBack can send "", "1" or "2" as isClaimCountyCode.
     */
    String claimCountyCode = "2";//1：认领  2：不认领
    //选项
    String[] claimOptions = {"认领(本公司客户)", "不认领(非本公司客户)"}; //是否认领选项
    String[] yesNoOptions2 = {"是", "否"};
    /**
     * Changed only by the renlingdishiJY choice in showChoiceDialog, to "1" for 是 and "2" for 否,
     * and sent by finishBack as isOperateCity. operateCityCode, which showDetail fills from saved
     * data, is a separate field.
     */
    String isOperateCity = "2"; //1：是  2：否
    /**
     * Changed only by the renlingxianquJY choice in showChoiceDialog, to "1" or "2", and sent by
     * finishBack as isOperateCounties; operateCountiesCode is filled separately in showDetail.
     */
    String isOperateCounties = "2"; //1：是  2：否
    String[] yesNoOptions3 = {"是", "否"};
    String[] inferiorityOptions = {"能(非劣势)", "不能(劣势)"};
    String[] auditOptions = {"通过", "不通过"}; //审核结果
    String[] dutyOptions = {"是", "免责"};
    String[] yesNoOptions4 = {"是", "否"};
    boolean firstShow = true;
    int selectIndex = 0;

    /**
     * Renders the loaded object through showDetail. The cast throws ClassCastException if the
     * object is not a DictMainDetailResult.
     */
    @Override
    protected void bindData(Object data) {
        showDetail((DictMainDetailResult) data);
    }

    @Override
    protected List getSuggestions(Object t) {
        // The suggestion rows come from buildSuggestions; the attachment list comes from
        // getAttachModels.
        return buildSuggestions((DictMainDetailResult) t);
    }

    /**
     * Delegates to buildAttachments, which returns null for every input; the visible attachment
     * groups are built as views by showAttachments.
     */
    @Override
    protected List getAttachModels(Object t) {
        return buildAttachments((DictMainDetailResult) t);
    }

    /**
     * Builds the attachment groups for the same detail object by calling showAttachments, which
     * also refreshes the attachment count labels.
     */
    @Override
    public void onAttachReady(Object data) {
        showAttachments((DictMainDetailResult) data);
    }

    /**
     * Copies the launch extras into fields before any request is sent, because requestData and
     * loadDetailByPmInsId read them as request parameters.
     */
    @Override
    protected void readIntent(Intent intent) {
        dictPosition = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        action = intent.getStringExtra("location");
        detailType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        wfId = intent.getStringExtra("wfId");
        wfnid = intent.getStringExtra("wfnid");
        currentState = intent.getStringExtra("currentState");
        pmInsId = intent.getStringExtra("pmInsId");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
        participantIdentity = intent.getStringExtra("participantIdentity");
        // mainDetail starts as an empty object, and onDetailLoaded replaces it only with a
        // non-null detail. Reads of mainDetail.inMobile, id or title in the code below therefore
        // always have an object to work on.
        mainDetail = new DictMainDetailResult();
    }

    /**
     * Builds the Intent that opens DictSubmitActivity with the workflow identifiers and the two
     * maps prepared by isUploadPending. XN adds the city and county codes and the four claim and
     * scope codes. "A" adds flow identifiers and puts "formId" a second time with huiyiData.id;
     * Intent extras keep only the last value for a key, so that id replaces mainDetail.id.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, DictSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", action);
        intent.putExtra("workItemId", wfId);
        intent.putExtra("formId", mainDetail.id);
        intent.putExtra("pmInsType", detailType);
        intent.putExtra("receiptCode", receiptCode);
        intent.putExtra("mapData", mapData);
        intent.putExtra("mapMainData", mapMainData);
        intent.putExtra("position", dictPosition);
        intent.putExtra("wfnid", wfnid);
        // xnData.citiesCode is read here without a null check, so the XN record must have loaded
        // before the submit step.
        if ("XN".equals(detailType)) {
            intent.putExtra("citiesCode", xnData.citiesCode);
            // a county chosen on this screen takes precedence over the form's one
            if (!CommonUtils.isEmpty(countiesCode)) {
                intent.putExtra("countiesCode", countiesCode);
            } else {
                intent.putExtra("countiesCode", xnData.countiesCode);
            }
            intent.putExtra("isClaimCode", claimCode);
            intent.putExtra("isOperateCity", isOperateCity);
            intent.putExtra("isClaimCountyCode", claimCountyCode);
            intent.putExtra("isOperateCounties", isOperateCounties);
        } else if ("A".equals(detailType)) {
            intent.putExtra("processDefinitionId", processDefinitionId);
            intent.putExtra("participantIdentity", participantIdentity);
            intent.putExtra("orderFlagNum", huiyiData.orderFlagNum);
            intent.putExtra("pmInsId", pmInsId);
            intent.putExtra("formId", huiyiData.id);
        }
        return intent;
    }

    TextView businessIdView;
    /**
     * Comma-joined organisation codes set by the 255 branch of onActivityResult. When it is empty,
     * isUploadPending sends huiyiData.departmentId instead.
     */
    String departmentId;
    /**
     * Comma-joined usernames set by the 254 branch of onActivityResult. When it is empty,
     * isUploadPending sends huiyiData.joinUserCode instead.
     */
    String joinUserCode;
    TextView isPunishView;
    TextView bidProjectDateView;
    TextView punishReasonView;
    TextView punishDocNumberView;
    TextView punishPersonView;
    TextView punishDetailView;
    TextView businessTypeView;
    TextView signAmountView;
    TextView industryText;
    TextView industryBasisView;
    private List<BMDetailAttatchModel> attachListC;
    private List<BMDetailAttatchModel> attachListD;
    private List<BMDetailAttatchModel> attachListE;
    private List<BMDetailAttatchModel> attachListF;
    private List<BMDetailAttatchModel> attachListG;
    /**
     * Dictionary type for the second-level industry: twoIndustryAttributionDZType for 党政,
     * twoIndustryAttributionNSType for 农商, or "" for any other first level. isUploadPending
     * demands a second-level pick only while this is non-empty. The second-level click listener
     * reads it at click time, so it always follows the latest first-level choice.
     */
    private String industryTwoKey;
    /**
     * Extra submission fields. showDetail creates it empty on every render and seeds saved
     * answers; the dialogs, pickers and onActivityResult add picks; isUploadPending merges the
     * collected row values. On the XN path a read-only form replaces it with a new empty map
     * before openTaggingId is added.
     */
    private HashMap<String,Object> extraParams;
    /**
     * Read in isUploadPending only when the punishment answer is 是 and this field is non-null. A
     * null from its collectValuesStrict stops the submission.
     */
    private EditUtil attachEditor;
    /**
     * Read only on the flagL path of the XN check and only when non-null. A null from
     * collectAllValues ends isUploadPending with true.
     */
    private EditUtil editUtilBi;

    // 可编辑时各附件分组对应的文件信息，删除附件时使用
    List<MMDetailResult.NmaFileBean> attachFiles1;
    List<MMDetailResult.NmaFileBean> attachFiles2;
    List<MMDetailResult.NmaFileBean> attachFiles3;
    List<MMDetailResult.NmaFileBean> attachFiles4;
    List<MMDetailResult.NmaFileBean> attachFiles5;
    /**
     * When set, the XN second-stage check requires bidProjectDateView to hold a date after the
     * business checks.
     */
    boolean flagS;
    /**
     * When set, XP submission requires industryBasisView to hold text.
     */
    boolean flagT;

    //是否可编辑
    boolean editable = false;// 详情是否可以上传正文
    /**
     * On the XN path, flagW makes showAttachments build the five bid-file groups, and
     * deleteAttachment and isUploadPending use those groups. flagX builds the two punishment
     * groups for winners other than 中国移动 and 集成商. When both flags are set, isUploadPending sends
     * the punishment lists.
     */
    boolean flagW = false;
    boolean flagX = false;


    /**
     * While this holds "2", its initial value, the XN second-admin check skips the business data,
     * attachment, missing-order and bid date requirements.
     */
    String flowType = "2";
    String[] yesNo = {"是","否"};
    /**
     * Starts true. On the XN path it makes the good-news images required and selects the shorter
     * collectValuesStrict key list together with the editUtilBi values. When false, the longer
     * list adds goodNewsNumber and the three manager fields.
     */
    boolean flagL = true;

    /**
     * Validates the form for the current type and node and prepares mapMainData and extraParams
     * for finishBack. Each failed check shows a toast and returns true. When every check passes it
     * returns super.isUploadPending(). Any type other than "A" whose detail is not flagged
     * inMobile stops at once with the PC-only toast.
     */
    @Override
    public boolean isUploadPending() {
        if (!"A".equals(detailType) && !mainDetail.inMobile) {
            showToast("该环节请在PC端办理");
            return true;
        }
        // XN checks depend on the node. The county start nodes check the county and the city claim
        // and scope answers. The second-admin nodes check the county answers and the business
        // data. The audit nodes check the audit result and the punishment fields.
        if ("XN".equals(detailType)) {
            if ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action)) {//县区发起
                // A city of 省重要客户中心 has no county row in showDetail, so the county pick is
                // required only for other cities.
                if ("省重要客户中心".equals(xnData.city)) {
                } else {
                    if (CommonUtils.isStringEmpty(countiesCode)) {
                        showToast("请选择县区信息");
                        return true;
                    }
                }

                // 请选择 is the placeholder these picker rows start with, so finding it means no
                // choice was made. A 不认领 answer also needs its explanation, because the choice
                // dialog made that row visible.
                if ("请选择".equals(cityClaimView.getText().toString())) {
                    showToast("请选择是否认领(地市公司)");
                    return true;
                }
                if ("不认领(非本公司客户)".equals(cityClaimView.getText().toString())) {
                    if (CommonUtils.isTextEmpty(cityNonLocalDescView)) {
                        showToast("请填写非本地市项目说明");
                        return true;
                    }
                }
                if ("请选择".equals(cityScopeView.getText().toString())) {
                    showToast("请选择是否公司经营范围内项目(地市公司)");
                    return true;
                }
                // A 否 scope answer needs the explanation row that showChoiceDialog showed for it;
                // a 是 answer hides that row and skips the check.
                if ("否".equals(cityScopeView.getText().toString())) {
                    if (CommonUtils.isTextEmpty(cityScopeDescView)) {
                        showToast("请填写是否公司经营范围内项目(地市公司)说明");
                        return true;
                    }
                }
            } else if ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action)) {
                // County answers are skipped for the 省重要客户中心 city and for data whose source is
                // 分公司导入. For those cases showDetail builds either fixed rows or no county picker
                // at all.
                if (!("省重要客户中心".equals(xnData.city) || "分公司导入".equals(xnData.dataSources))) {
                    if ("请选择".equals(claimCountyText.getText().toString())) {
                        showToast("请选择是否认领(县区公司)");
                        return true;
                    }
                    if ("不认领(非本公司客户)".equals(claimCountyText.getText().toString())) {
                        if (CommonUtils.isTextEmpty(countyNonLocalDescView)) {
                            showToast("请填写非本县区项目说明");
                            return true;
                        }
                    }
                    if ("请选择".equals(countyScopeView.getText().toString())) {
                        showToast("请选择是否公司经营范围内项目(县区公司)");
                        return true;
                    }
                    if ("否".equals(countyScopeView.getText().toString())) {
                        if (CommonUtils.isTextEmpty(countyScopeDescView)) {
                            showToast("请填写是否公司经营范围内项目(县区公司)说明");
                            return true;
                        }
                    }
                }
                if ("2".equals(flowType)) {

                } else {
                    // The business name row is filled only through the 挂标 picker result in
                    // onActivityResult, so empty text means no business was linked.
                    if (CommonUtils.isTextEmpty(businessNameView)) {
                        showToast("请选择挂标数据");
                        return true;
                    }
                    // For 中国移动 or 集成商 winners the bid attachments are required. The publicity
                    // screenshots (attachListC) are checked, then the good-news images
                    // (attachListD) only when flagL is set, then the client tender files
                    // (attachListF) and the company bid files (attachListG). A null list and an
                    // empty list both fail.
                    if ("中国移动".equals(xnData.winPeopleModel) || "集成商".equals(xnData.winPeopleModel)) {
                        if (attachListC != null && attachListC.size() < 1) {
                            showToast("请上传中标公示截图");
                            return true;

                        }
                        if (attachListC == null) {
                            showToast("请上传中标公示截图");
                            return true;

                        }
                        if (flagL) {
                            if (attachListD != null && attachListD.size() < 1) {
                                showToast("请上传喜报图片");
                                return true;

                            }
                            if (attachListD == null) {
                                showToast("请上传喜报图片");
                                return true;

                            }
                        }
                        if (attachListF == null || attachListF.size() < 1) {
                            showToast("请上传客户招标文件");
                            return true;

                        }
                        if (attachListG == null || attachListG.size() < 1) {
                            showToast("请上传公司投标文件");
                            return true;

                        }
                    } else {
                        // Other winners need a missing-order reason and an inferiority choice
                        // instead of attachments. 请选择 in inferiorityText means the picker was
                        // never used.
                        if (CommonUtils.isTextEmpty(missingReasonView)) {
                            showToast("请填写丢漏单原因");
                            return true;
                        }
                        if (CommonUtils.isTextEmpty(businessIdView)) {
                            showToast("请选择是否能中标");
                            return true;
                        }
                        if ("请选择".equals(inferiorityText.getText().toString())) {
                            showToast("请选择是否能中标");
                            return true;
                        }
                    }

                    if (flagS) {
                        if (CommonUtils.isTextEmpty(bidProjectDateView)) {
                            showToast("请选择开标数据");
                            return true;
                        }
                    }

                }

            } else if ("dict.specialLeadToSecondAdminTrun".equals(action) || "dict.specialLeadToSecondAdmin".equals(action)
                    || "dict.departmentInteriorToLead".equals(action) || "dict.leadToSecondAdmin".equals(action)
                    || "dict.managementLeadToOneAdmin".equals(action) || "dict.oneAdminTurn".equals(action)
                    || "dict.oneAdminToTurn".equals(action) || "dict.secondAdminToTurn".equals(action)
                    || "dict.threeAdminToLead".equals(action) || "dict.departmentInteriorToAdmin".equals(action)
                    || "dict.oneAdminTurn".equals(action) || "dict.leadToManagementLead".equals(action)) {
                // 审核环节：审核结果及处罚/免责信息校验
                if ("请选择".equals(auditResultView.getText().toString())) {
                    showToast("请选择审核结果");
                    return true;
                }
                // The punishment fields apply only to winners other than 中国移动 and 集成商. The answer
                // 是 also requires the document number, person and detail, and two attachment
                // lists; under flagX, showAttachments builds those two lists as groups 1 and 2.
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    if ("请选择".equals(isPunishView.getText().toString())) {
                        showToast("请选择是否处罚或免责");
                        return true;
                    }
                    if (CommonUtils.isTextEmpty(punishReasonView)) {
                        showToast("请填写处罚或免责原因");
                        return true;
                    }
                    if ("是".equals(isPunishView.getText().toString())) {
                        if (CommonUtils.isTextEmpty(punishDocNumberView)) {
                            showToast("请填写处罚公文文号");
                            return true;
                        }
                        if (CommonUtils.isTextEmpty(punishPersonView)) {
                            showToast("请填写处罚人员");
                            return true;
                        }
                        if (CommonUtils.isTextEmpty(punishDetailView)) {
                            showToast("请填写处罚详情");
                            return true;
                        }
                        if (attachListC == null || attachListC.size() < 1) {
                            showToast("请上传处罚公文文件");
                            return true;
                        }
                        if (attachListD == null || attachListD.size() < 1) {
                            showToast("请上传处罚依据");
                            return true;
                        }
                    }
                }
            }
            // mapMainData is rebuilt on every call, so a repeated submit attempt starts from an
            // empty map. extraParams is kept when the form is editable and replaced when it is
            // not.
            mapMainData = new HashMap<>();
            // Editable forms gather typed values from the row views by key. A null from
            // collectValuesStrict ends the check with true and adds no toast of its own here.
            if (editable) {
                new HashMap<>();
                HashMap<String, String> vals;

                if (flagL) {
                     vals = editUtil.collectValuesStrict(
                            "punishNumber",
                            "bidProjectName", "bidProjectMoney", "bidProjectDate",
                            "businessName", "businessId", "customerCode", "customerName",
                            "budgetAmount", "budgetTime", "businessAdvance", "noticeTime",
                            "isEmphasis", "emphasisName", "isMissing", "missingReason",
                            "isInferiority", "guabiaoshuju", "processLimited", "emphasisName",
                            "remarks", "auditOpinion", "kaibiaoshuju",
                            "isClaimDescription", "isOperateCityExplain", "isOperateCountiesExplain", "isClaimCountyDescription");
                    if (editUtilBi != null) {
                        HashMap<String, String> stringStringHashMap = editUtilBi.collectAllValues();//收集所有值
                        if (stringStringHashMap == null) {
                            return true;
                        }
                        extraParams.putAll(stringStringHashMap);
                    }
                }else {
                     vals = editUtil.collectValuesStrict(
                            "punishNumber",
                            "bidProjectName", "bidProjectMoney", "bidProjectDate",
                            "businessName", "businessId", "customerCode", "customerName",
                            "budgetAmount", "budgetTime", "businessAdvance", "noticeTime",
                            "isEmphasis", "emphasisName", "isMissing", "missingReason",
                            "isInferiority", "guabiaoshuju", "processLimited", "emphasisName",
                            "remarks", "auditOpinion", "kaibiaoshuju", "goodNewsNumber",
                            "programManager1", "programManager2", "accountManager",
                            "isClaimDescription", "isOperateCityExplain", "isOperateCountiesExplain", "isClaimCountyDescription");

                }
                if (vals == null) {
                    return true;
                }
                // putAll replaces entries with the same key, so collected row values overwrite
                // entries with the same names that the dialogs or pickers stored earlier, such as
                // businessName or isInferiority.
                extraParams.putAll(vals);

//                处罚/免责  处罚描述校验
                if (!CommonUtils.isTextEmpty(isPunishView)) {
                    // The punishment rows managed by attachEditor are collected only when the
                    // answer reads 是. For 免责 or an empty answer they are not sent.
                    if ("是".equals(isPunishView.getText().toString())) {
                        if (attachEditor != null) {
                            HashMap<String, String> stringStringHashMap1 = attachEditor.collectValuesStrict("");
                            if (stringStringHashMap1 == null) {
                                return true;
                            }
                            extraParams.putAll(stringStringHashMap1);
                        }

                    }
                }

                // The NmaFileBean lists are sent, not the display models. flagW without flagX
                // sends the five bid groups, with pidNotifyFileList only when attachListE has
                // items and goodNewsFileList only under flagL. flagX sends the two punishment
                // groups.
                if (flagW && !flagX) {
                    extraParams.put("bidPublicityFileList", attachFiles1);
                    if (flagL) {
                        extraParams.put("goodNewsFileList", attachFiles2);
                    }
                    if (attachListE != null && attachListE.size() > 0) {
                        extraParams.put("pidNotifyFileList", attachFiles3);
                    }
                    extraParams.put("clientFileList", attachFiles4);
                    extraParams.put("companyFileList", attachFiles5);
                } else if (flagX) {
                    extraParams.put("punishFileList", attachFiles1);
                    extraParams.put("punishBasisFile", attachFiles2);
                }
            } else {
                // A read-only form gets a new map, so the saved answers that showDetail placed in
                // extraParams are not sent. Only openTaggingId is added below.
                extraParams = new HashMap<>();
            }


            // openTaggingId comes from the loaded XN record and is sent whether or not the form is
            // editable.
            extraParams.put("openTaggingId", xnData.openTaggingId);

            // The same five identifiers are written for XN and XL. wuyong carries the same value
            // as workItemId.
            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
            mapMainData.put("wuyong", wfId);

        }

        else if ("XL".equals(detailType)) {

            // XL forms are display only. The saved record's fields are copied into the extraParams
            // created by showDetail exactly as loaded.
            mapMainData = new HashMap<>();

            extraParams.put("informationId", xlData.informationId);
            extraParams.put("infoType", xlData.infoType);
            extraParams.put("title", xlData.title);
            extraParams.put("details", xlData.details);
            extraParams.put("displayName", xlData.displayName);
            extraParams.put("truename", xlData.truename);
            extraParams.put("termValidity", xlData.termValidity);
            extraParams.put("isTop", xlData.isTop);
            extraParams.put("fileList", xlData.fileList);

            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
            mapMainData.put("wuyong", wfId);
        }

        else if ("XP".equals(detailType)) {

            // XP submits the loaded signId and contract split rows together with the choices made
            // on screen.
            mapMainData = new HashMap<>();

            if (editable) {
                // The second-level industry is required only while industryTwoKey is non-empty.
                // For example, after 党政 is picked as the first level, loadIndustryOptions resets
                // the second-level row to 请选择 and sets the DZ key, so submission is refused until
                // a second level is chosen. For any other first level the key is "" and the check
                // passes.
                if ((CommonUtils.isTextEmpty(industryText) || "请选择".equals(industryText.getText().toString()))&&!CommonUtils.isStringEmpty(industryTwoKey)) {
                    showToast("请选择二级行业归属");
                    return true;
                }
                if (CommonUtils.isTextEmpty(industryBasisView)&&flagT) {
                    showToast("请选择行业拉动依据");
                    return true;
                }
                if (CommonUtils.isTextEmpty(businessTypeView)) {
                    showToast("请选择业务类型");
                    return true;
                }
                if (CommonUtils.isTextEmpty(signAmountView)) {
                    showToast("请填写确认签约金额");
                    return true;
                }
                // The sign amount is read from the view because its row is built with editable
                // input and only digits may be typed into it.
                extraParams.put("signConfirmMoney", signAmountView.getText().toString());
            }
            // No keys are named here, so no row is checked as required by this call. Its putAll
            // runs after signConfirmMoney was stored, so a collected value with the same name
            // would replace it.
            HashMap<String, String> vals = editUtil.collectValuesStrict(new String[0]);
            if (vals == null) {
                return true;
            }
            extraParams.putAll(vals);
            // The contract split rows and signId come from the loaded record, not from the screen.
            extraParams.put("contractSplit", xpData.contractSplitModel);
            extraParams.put("signId", xpData.signId);

            mapMainData.put("id", mainDetail.id);
            mapMainData.put("pmInsId", pmInsId);
            mapMainData.put("processType", detailType);
            mapMainData.put("title", mainDetail.title);
            mapMainData.put("workItemId", wfId);
        }

        else if ("A".equals(detailType)) {

            // mapMainData stays empty for the meeting type. The meeting identifiers travel in
            // extraParams and, through finishBack, as separate extras.
            mapMainData = new HashMap<>();

            // The department and participant names are required by this collect call; a null
            // result ends the check with true.
            HashMap<String, String> vals = editUtil.collectValuesStrict(
                    "joinUserName","departmentName");
            if (vals == null) {
                return true;
            }
            extraParams.putAll(vals);
            // Editable meeting forms send the lists edited on screen and require at least one
            // enclosure. Read-only forms send back the lists that were loaded.
            if (editable) {
                extraParams.put("textFile", attachFiles1);// 正文文件 上传
                if (attachFiles2 == null || attachFiles2.size() <= 0) {
                    showToast("请上传附件");
                    return true;
                }
                extraParams.put("enclosureFile", attachFiles2);
            } else {
                extraParams.put("textFile", huiyiData.textFile);// 正文文件 上传
                extraParams.put("enclosureFile", huiyiData.enclosureFile); // 附件 上传
            }

            // A department or participant chosen on screen was already put into extraParams by
            // onActivityResult, so the saved huiyiData value is used only when nothing was chosen.
            if (CommonUtils.isStringEmpty(departmentId)) {
                extraParams.put("departmentId", huiyiData.departmentId);
            }
            if (CommonUtils.isStringEmpty(joinUserCode)) {
                extraParams.put("joinUserCode", huiyiData.joinUserCode);
            }
            extraParams.put("orderFlagNum", huiyiData.orderFlagNum);
            extraParams.put("pmInsId", huiyiData.pmInsId);
            extraParams.put("isMakeUp", huiyiData.isMakeUp);
            extraParams.put("askUnit", huiyiData.askUnit);
            extraParams.put("id", huiyiData.id);

        } else {
            if ("XU".equals(detailType)) {
            }
        }
        // The base check runs only after all the type-specific checks above have passed.
        return super.isUploadPending();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    LinearLayout sectionLayout;
    LinearLayout punishLayout;
    LinearLayout layoutIndustry;
    LinearLayout layoutIndustryPull;
    TextView kaibiaoDataView;
    TextView budgetAmountView;
    TextView budgetTimeView;
    TextView businessAdvanceView;
    TextView noticeTimeView;
    TextView bidProjectNameView;
    TextView bidProjectMoneyView;
    TextView punishPeopleView;
    TextView isMissingView;
    TextView oneIndustryView;
    /**
     * Main row builder, created again in showDetail over the footer layout. Separate EditUtil
     * instances build the rows inside single blank rows (business, section, punishment, good news,
     * industry and industry pull), so each of those groups can be shown or hidden as one
     * container.
     */
    private EditUtil editUtil;
    private EditUtil businessEditUtil;
    private EditUtil sectionEditUtil;
    private EditUtil punishEditUtil;
    private EditUtil goodNewsEditUtil;
    private EditUtil twoIndustryEditUtil;
    private EditUtil industryPullEditUtil;
    boolean sectionSelected;
    boolean industryPullSelected;
    TextView departmentNameView;
    TextView joinUserNameView;

    boolean goodNewsEditable = false;
    boolean auditMode = false;
    /**
     * Filled from the saved scope answers in showDetail. finishBack sends isOperateCity and
     * isOperateCounties, not these two.
     */
    String operateCityCode = "2";
    String operateCountiesCode = "2";

    boolean hasGoodNews = true; // 是否有喜报

    /**
     * Renders the form rows for detailType, sets editable, the claim codes and the saved answers
     * in extraParams, and wires every picker. It must run before isUploadPending, which writes
     * into the extraParams created here. The record for the type (xnData, xlData, xpData,
     * huiyiData or xuData) must already be loaded.
     */
    protected void showDetail(DictMainDetailResult result) {
        // For any type other than "A", a detail not flagged inMobile gets its floating button
        // tinted; isUploadPending refuses to submit the same case.
        if(!"A".equals(this.detailType) && !this.mainDetail.inMobile) {
            this.tintFab();
        }
        // The same setMinSpan(22) call is repeated on every nested EditUtil below, so all groups
        // are built with the same setting.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);

        binding.selectableTextTwo.setText(mainDetail.title);
        binding.selectableTextOne.setText("表单编号：" +mainDetail.id);
        binding.headerDivider.setVisibility(View.GONE);

        // extraParams is created anew on each render, so values from an earlier render are not
        // carried over.
        extraParams = new HashMap<String, Object>();

        if ("XN".equals(detailType)) {
            // The XN form is read-only at the dict.start and dict.startNoBelong nodes, at any
            // non-zero position, or when the detail is not inMobile. For example, node
            // dict.secondAdminToThreeAdmin at position 0 with inMobile true gives editable true;
            // the same node at position 1 gives false.
            if (("dict.start".equals(action) || "dict.startNoBelong".equals(action)) || (dictPosition != 0 || !this.mainDetail.inMobile)) {
                editable = false;
            } else {
                editable = true;
            }
            //开标数据内容
            editUtil.addSingleTitleRow("开标关联数据", 0);
            editUtil.addTextField("项目名称：", "projectName", xnData.projectName, -1, false);
            editUtil.addTextField("地市：", "city", xnData.city, -1, false);
            // Outside 省重要客户中心 a county row is shown. It is a picker when no county is saved, or at
            // the county start nodes; otherwise it is plain text. Where a county exists,
            // countiesCode is filled from the form, so isUploadPending accepts it without a new
            // pick.
            if (!"省重要客户中心".equals(xnData.city)) {
                if (xnData.counties == null) {
                    //县区可点击
                    TextView countyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", "请选择", -1);
                    // A read-only form disables the row instead of wiring the picker. The picker
                    // queries counties under xnData.citiesCode through loadOrgOptions.
                    if (!editable) {
                        countyView.setEnabled(false);
                    } else {
                        countyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                        countyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadOrgOptions(xnData.citiesCode, countyView, "tagging$api$getCountyByParentOrgCode");
                            }
                        });
                    }
                } else {
                    if (xnData.counties != null &&
                            ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))) {
                        countiesCode = xnData.countiesCode;
                        //县区可点击
                        TextView countyView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", xnData.counties, -1);
                        if (!editable) {
                            countyView.setEnabled(false);
                        } else {
                            countyView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            countyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadOrgOptions(xnData.citiesCode, countyView, "tagging$api$getCountyByParentOrgCode");
                                }
                            });
                        }
                    } else {
                        // Outside the county start nodes a saved county is shown as plain text,
                        // and its code is still copied so finishBack can send it.
                        countiesCode = xnData.countiesCode;
                        editUtil.addTextField("县区：", "counties", xnData.counties, -1, false);
                    }
                }
            }
            editUtil.addTextField("招标人：", "biddingPeople", xnData.biddingPeople, -1, false);
            editUtil.addTextField("招标代理机构：", "biddingAgency", xnData.biddingAgency, -1, false);
            editUtil.addTextField("采购方式：", "purchasingMethod", xnData.purchasingMethod, -1, false);
            editUtil.addTextField("招标预算(万元)：", "biddingBudget", xnData.biddingBudget, -1, false);
            editUtil.addTextField("中标服务费(元)：", "winServiceCharge", xnData.winServiceCharge, -1, false);
            editUtil.addTextField("中标人：", "winPeople", xnData.winPeople, -1, false);
            editUtil.addTextField("中标日期：", "winDate", xnData.winDate, -1, false);
            editUtil.addTextField("中标金额(万元)：", "winMoney", xnData.winMoney, -1, false);
            editUtil.addTextField("中标人模型：", "winPeopleModel", xnData.winPeopleModel, -1, false);
            // The bid type row appears only for 中国移动 and 集成商 winners, the same split that decides
            // between attachments and missing-order fields further on.
            if ("中国移动".equals(xnData.winPeopleModel) || "集成商".equals(xnData.winPeopleModel)) {
                editUtil.addTextField("中标类型：", "winType", xnData.winType, -1, false);
            }
            editUtil.addTextField("公告链接：", "announcementUrl", xnData.announcementUrl, -1, false);
            editUtil.addTextField("一级行业归属：", "industryAttribution", xnData.industryAttribution, -1, false);
            editUtil.addTextField("数据来源：", "dataSources", xnData.dataSources, -1, false);
            editUtil.addTextField("数据时间：", "dataTime", xnData.dataTime, -1, false);
            editUtil.addTextField("处理时限(天)：", "processLimited", xnData.processLimited, -1, false);
            // The city claim rows have three cases. The first is an editable county start node
            // with no saved answer, where the pickers start at 请选择 and the explanations are
            // hidden. The second is the same nodes with a saved answer, where the pickers are
            // pre-filled and each explanation is hidden when the answer needs none. Every other
            // case shows read-only rows from the saved data.
            if (xnData.isClaim == null
                    && ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))
                    && editable) {
                //地市认领(地市公司)
                cityClaimView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "请选择", -1);
                cityClaimView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoiceDialog("renlingdishi");
                    }
                });

                //非本地市项目说明
                cityNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本地市项目说明：", "isClaimDescription", "", -1);
                // showChoiceDialog shows or hides the parent row of the explanation field, so that
                // parent is kept here before it is hidden.
                claimDescriptionLayout = (View) cityNonLocalDescView.getParent();

                //未选择前先隐藏
                claimDescriptionLayout.setVisibility(View.GONE);

                //是否公司经营范围内项目(地市公司)
                cityScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "isdishi", "请选择", -1);
                cityScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityScopeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoiceDialog("renlingdishiJY");
                    }
                });
                //是否公司经营范围内项目(地市公司)说明
                cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", "", -1);
                operateCityExplainLayout = (View) cityScopeDescView.getParent();
                //未选择前先隐藏
                operateCityExplainLayout.setVisibility(View.GONE);
            } else if (xnData.isClaim != null
                    && ("dict.startToSecondAdmin".equals(action) || "dict.startToSecondAdminTrun".equals(action))
                    && editable) {
                // A saved 认领 maps to code 1, and anything else to 2. The saved text is also put
                // back into extraParams, so it is submitted even when the user does not change it.
                if ("认领".equals(xnData.isClaim)) {
                    claimCode = "1";
                } else {
                    claimCode = "2";
                }
                extraParams.put("isClaim", xnData.isClaim);
                //地市认领(地市公司)
                cityClaimView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "1".equals(claimCode) ? "认领(本公司客户)" : "不认领(非本公司客户)", -1);
                cityClaimView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoiceDialog("renlingdishi");
                    }
                });

                //非本地市项目说明
                cityNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本地市项目说明：", "isClaimDescription", xnData.isClaimDescription, -1);
                //已认领时隐藏说明
                claimDescriptionLayout = (View) cityNonLocalDescView.getParent();
                if("1".equals(claimCode)) {
                    claimDescriptionLayout.setVisibility(View.GONE);
                }


                //是否公司经营范围内项目(地市公司)
                if ("是".equals(xnData.isOperateCity)) {
                    operateCityCode = "1";
                } else {
                    operateCityCode = "2";
                }
                extraParams.put("isOperateCity", xnData.isOperateCity);
                cityScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "isdishi", "1".equals(operateCityCode) ? "是" : "否", -1);
                cityScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                cityScopeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoiceDialog("renlingdishiJY");
                    }
                });
                //是否公司经营范围内项目(地市公司)说明
                cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", xnData.isOperateCityExplain, -1);
                //选“是”时隐藏说明
                operateCityExplainLayout = (View) cityScopeDescView.getParent();
                if("1".equals(operateCityCode)) {
                    operateCityExplainLayout.setVisibility(View.GONE);
                }

            } else {
                // dict.start shows empty placeholder rows. Other nodes show the saved answers, add
                // an explanation row only for 不认领 or 否, and put the saved answers into extraParams
                // unchanged.
                if ("dict.start".equals(action)) {
                    //地市认领(地市公司)
                    editUtil.addTextField("是否认领(地市公司)：", "", "请选择", -1, false);
                    editUtil.addTextField("是否公司经营范围内项目(地市公司)：", "", "请选择", -1, false);
                } else {
                    extraParams.put("isClaim", xnData.isClaim);
                    extraParams.put("isOperateCity", xnData.isOperateCity);
                    if ("认领".equals(xnData.isClaim)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "认领(本公司客户)", -1);
                        claimCode = "1";
                    } else {
                        if ("不认领".equals(xnData.isClaim)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "不认领(非本公司客户)", -1);
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "非本地市项目说明：", "isClaimDescription", xnData.isClaimDescription, -1);
                            claimCode = "2";
                        } else {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(地市公司)：", "", "请选择", -1);
                            claimCode = "2";
                        }
                    }
                    if ("是".equals(xnData.isOperateCity)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "是", -1);
                        operateCityCode = "1";
                    } else if ("否".equals(xnData.isOperateCity)) {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "否", -1);
                        cityScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)说明：", "isOperateCityExplain", xnData.isOperateCityExplain, -1);
                        operateCityCode = "2";
                    } else {
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(地市公司)：", "", "请选择", -1);
                        operateCityCode = "2";
                    }
                }
            }
            //县区认领
            if (!"省重要客户中心".equals(xnData.city) && !"dict.startToSecondAdmin".equals(action)
                    && !"dict.startToSecondAdminTrun".equals(action)
                    && ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action) || xnData.businessName != null)) {
                //是否认领(县区公司)
                if ("分公司导入".equals(xnData.dataSources)) {
                    editUtil.addTextField("是否认领(县区公司)：", "", "认领(本公司客户)", -1, false);
                    editUtil.addTextField("是否公司经营范围内项目(县区公司)：", "", "是", -1, false);
                    claimCountyCode = "1";
                    operateCountiesCode = "1";
                } else if (xnData.isClaimCounty == null && ("dict.secondAdminToThreeAdmin".equals(action)
                        || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                    //县区认领(县区公司)
                    claimCountyText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "请选择", -1);
                    claimCountyText.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    claimCountyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("renlingxianqu");
                        }
                    });
                    //非本县区项目说明
                    countyNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本县区项目说明：", "isClaimCountyDescription", "", -1);
                    claimCountyDescriptionLayout = (View) countyNonLocalDescView.getParent();
                    //未选择前先隐藏
                    claimCountyDescriptionLayout.setVisibility(View.GONE);


                    //是否公司经营范围内项目(县区公司)
                    countyScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "isdishi", "请选择", -1);
                    countyScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    countyScopeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("renlingxianquJY");
                        }
                    });
                    //是否公司经营范围内项目(县区公司)说明
                    countyScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                    //未选择前先隐藏
                    operateCountiesExplainLayout = (View) countyScopeDescView.getParent();
                    operateCountiesExplainLayout.setVisibility(View.GONE);
                } else if (xnData.isClaimCounty != null && ("dict.secondAdminToThreeAdmin".equals(action)
                        || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                    // With a saved county answer, the codes and extraParams are seeded from it,
                    // and each explanation row is hidden when the saved answer is the positive
                    // one.
                    if ("认领".equals(xnData.isClaimCounty)) {
                        claimCountyCode = "1";
                    } else {
                        claimCountyCode = "2";
                    }
                    extraParams.put("isClaimCounty", xnData.isClaimCounty);
                    claimCountyText = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "1".equals(claimCountyCode) ? "认领(本公司客户)" : "不认领(非本公司客户)", -1);
                    claimCountyText.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    claimCountyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("renlingxianqu");
                        }
                    });
                    //非本县区项目说明
                    countyNonLocalDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "非本县区项目说明：", "isClaimCountyDescription", xnData.isClaimCountyDescription, -1);
                    //已认领时隐藏说明
                    claimCountyDescriptionLayout = (View) countyNonLocalDescView.getParent();
                    if("1".equals(claimCountyCode)) {
                        claimCountyDescriptionLayout.setVisibility(View.GONE);
                    }

                    //是否公司经营范围内项目(县区公司)
                    if ("是".equals(xnData.isOperateCounties)) {
                        operateCountiesCode = "1";
                    } else {
                        operateCountiesCode = "2";
                    }
                    extraParams.put("isOperateCounties", xnData.isOperateCounties);
                    countyScopeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "isdishi", "1".equals(operateCountiesCode) ? "是" : "否", -1);
                    countyScopeView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    countyScopeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("renlingxianquJY");
                        }
                    });
                    //是否公司经营范围内项目(县区公司)说明
                    countyScopeDescView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                    operateCountiesExplainLayout = (View) countyScopeDescView.getParent();
                    if("1".equals(operateCountiesCode)) {
                        operateCountiesExplainLayout.setVisibility(View.GONE);
                    }
                } else {

                    // Every other node shows the county answers read-only. An explanation row is
                    // added only for 不认领 or 否, and the saved values are resubmitted through
                    // extraParams.
                    if ("dict.start".equals(action)) {
                        //县区认领(县区公司)
                        editUtil.addTextField("是否认领(县区公司)：", "", "请选择", -1, false);
                        editUtil.addTextField("是否公司经营范围内项目(县区公司)：", "", "请选择", -1, false);
                    } else {
                        extraParams.put("isClaimCounty", xnData.isClaimCounty);
                        extraParams.put("isOperateCounties", xnData.isOperateCounties);
                        if ("认领".equals(xnData.isClaimCounty)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "认领(本公司客户)", -1);
                            claimCountyCode = "1";
                        } else {
                            if ("不认领".equals(xnData.isClaimCounty)) {
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "不认领(非本公司客户)", -1);
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "非本县区项目说明：", "isClaimCountyDescription", xnData.isClaimCountyDescription, -1);
                                claimCountyCode = "2";
                            } else {
                                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否认领(县区公司)：", "", "请选择", -1);
                                claimCountyCode = "2";
                            }
                        }
                        if ("是".equals(xnData.isOperateCounties)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "是", -1);
                            operateCountiesCode = "1";
                        } else if ("否".equals(xnData.isOperateCounties)) {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "否", -1);
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "是否公司经营范围内项目(县区公司)说明：", "isOperateCountiesExplain", xnData.isOperateCountiesExplain, -1);
                            operateCountiesCode = "2";
                        } else {
                            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否公司经营范围内项目(县区公司)：", "", "请选择", -1);
                            operateCountiesCode = "2";
                        }
                    }
                }
            } else {
                // No county claim section was built, so an empty code is sent instead of the
                // default "2".
                claimCountyCode = "";
            }
            //承办信息
            if (!"dict.start".equals(action) && !"dict.startNoBelong".equals(action) && !"dict.startToSecondAdmin".equals(action)
                    && !"dict.startToSecondAdminTrun".equals(action)
                    && ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                    || "dict.startSpecialToIndustryLead".equals(action) || xnData.businessName != null)) {
                //承办
                editUtil.addSingleTitleRow("承办", 0);
                //嵌套商机
                layoutBusiness = editUtil.addBlankRow("选择商机");
                layoutBusiness.removeAllViews();
                businessEditUtil = new EditUtil(activity, getLayoutInflater(), layoutBusiness);
                businessEditUtil.setBaseInfoContainer(getContentLayout());
                businessEditUtil.setMinSpan(22);
                // The 挂标 picker appears when the form is editable and either no business is linked
                // or the node is a second-admin node. Its result is handled in onActivityResult
                // under request code 1002 when the result code is 1001, which fills the business
                // rows below and extraParams.
                if ((CommonUtils.isStringEmpty(xnData.businessName) || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)) && editable) {

                    guabiaoDataView = businessEditUtil.addIndexedRequiredOptionRow("选择挂标数据：", true, "guabiaoshuju", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DictShangJiListActivity.class);
                            intent.putExtra("title", "挂标数据选择");
                            intent.putExtra("type", "guabiao");
                            intent.putExtra("cityname", xnData.city);
                            intent.putExtra("countyname", xnData.counties);
                            startActivityForResult(intent, 1002);
                        }
                    }, -1);
                }
                //商机名称
                businessNameView = businessEditUtil.addTextField("商机名称：", "businessName", xnData.businessName, -1, false);
                //商机编号
                businessIdView = businessEditUtil.addTextField("商机编号：", "businessId", xnData.businessId, -1, false);
                //客户编码
                customerCodeView = businessEditUtil.addTextField("客户编码：", "customerCode", xnData.customerCode, -1, false);
                //客户名称
                customerNameView = businessEditUtil.addTextField("客户名称：", "customerName", xnData.customerName, -1, false);
                //商机预算
                budgetAmountView = businessEditUtil.addTextField("商机预算(万元)：", "budgetAmount", xnData.budgetAmount, -1, false);
                //商机录入时间
                budgetTimeView = businessEditUtil.addTextField("商机录入时间：", "budgetTime", xnData.budgetTime, -1, false);
                //商机提前量
                businessAdvanceView = businessEditUtil.addMoreEditRow(false, false, "商机提前量(天)：", "businessAdvance", xnData.businessAdvance, "<font color=\"#F55D5D\">注:商机提前量计算规则为“招标公告日期与商机录入日期差”</font>");
                //招标公告日期
                noticeTimeView = businessEditUtil.addTextField("招标公告日期：", "noticeTime", xnData.noticeTime, -1, false);
                //是否共性(重点)项目
                isEmphasisView = businessEditUtil.addTextField("是否共性(重点)项目：", "isEmphasis", xnData.isEmphasis, -1, false);
                //共性(重点)项目名称
                emphasisNameView = businessEditUtil.addTextField("共性(重点)项目名称：", "emphasisName", xnData.emphasisName, -1, false);


                //判断是否有喜报
                if (!"dict.specialLeadToSecondAdminTrun".equals(action) && !"dict.specialLeadToSecondAdmin".equals(action)
                        && !"dict.departmentInteriorToLead".equals(action) && !"dict.leadToSecondAdmin".equals(action)
                        && !"dict.managementLeadToOneAdmin".equals(action) && !"dict.oneAdminTurn".equals(action)
                        && !"dict.oneAdminToTurn".equals(action) && !"dict.secondAdminToTurn".equals(action)
                        && !"dict.threeAdminToLead".equals(action) && !"dict.departmentInteriorToAdmin".equals(action)
                        && !"dict.leadToManagementLead".equals(action) && CommonUtils.isStringEmpty(xnData.auditResults)
                        || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                        || "dict.startSpecialToIndustryLead".equals(action)
                        || !"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    // This branch runs at the second-admin nodes, outside the audit nodes while no
                    // audit result is saved, or for any winner other than 中国移动 and 集成商. Only 中国移动
                    // and 集成商 winners get the good-news rows here; other winners get none.
                    if(!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                        goodNewsEditable = false;
                    } else {
                        goodNewsEditable = true;
                        // The 是否有喜报 row is fixed to 是 here, and the editable good-news fields go
                        // into their own container so they can be toggled together.
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否有喜报：", "isGoodNews", "是", -1);
                        //喜报相关
                        goodNewsPanel = editUtil.addBlankRow("是否有喜报");
                        goodNewsPanel.removeAllViews();
                        goodNewsEditUtil = new EditUtil(activity, getLayoutInflater(), goodNewsPanel);
                        goodNewsEditUtil.setBaseInfoContainer(getContentLayout());
                        goodNewsEditUtil.setMinSpan(22);

                        // An empty saved display-day count is shown as 15.
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "喜报展示天数：", "goodNewsNumber", CommonUtils.isStringEmpty(xnData.goodNewsNumber) ? "15" : xnData.goodNewsNumber, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "县区方案经理姓名及电话：", "programManager1", xnData.programManager1, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "市公司方案经理姓名及电话：", "programManager2", xnData.programManager2, -1);
                        goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "客户经理姓名及电话：", "accountManager", xnData.accountManager, -1);
                        TextView contentView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "项目建设内容（最多400字）：", "content", xnData.content, -1);
                        TextView descriptionView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "信息化部分说明（最多400字）：", "description", xnData.description, -1);
                        TextView highlightsView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "项目亮点（最多400字）：", "highlights", xnData.highlights, -1);
                        TextView empiricalView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "经验总结（最多400字）：", "empirical", xnData.empirical, -1);
                        // Each of the four free-text rows has a 400-character length filter, so
                        // input beyond that limit is not accepted.
                        contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        descriptionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        highlightsView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
                        empiricalView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});

                        TextView lowestPriceView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "最低投标价(万元)：", "lowestPrice", xnData.lowestPrice, -1);
                        TextView highestCostView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "预估最高成本(万元)：", "estimateHighestCost", xnData.estimateHighestCost, -1);
                        TextView grossMarginView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "项目毛利率（%）：", "grossMargin", xnData.grossMargin, -1);
                        TextView estimateMoneyView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "预估计收金额（万元）：", "estimateMoney", xnData.estimateMoney, -1);
                        TextView bidServiceChargeView = goodNewsEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "实际中标服务费（元）：", "bidServiceCharge", xnData.bidServiceCharge, -1);

                        // The two constants have separate bits, so adding them equals OR-ing them,
                        // and these rows accept decimal numbers such as 12.5.
                        lowestPriceView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        highestCostView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        grossMarginView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        estimateMoneyView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        bidServiceChargeView.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        //客户合同签订计划日期

                        planSignedDateView = goodNewsEditUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "客户合同签订计划日期：",
                                "planSignedDate", xnData.planSignedDate, 0L, 0L, null);


                    }
                } else {
                    // In the read-only summary, each saved file list becomes one clickable row. A
                    // single file opens straight into preview. Several files show "<first
                    // name>等N个文件" and open a chooser, for example "a.pdf等3个文件".
                    goodNewsEditable = false;
                    //中标公示截图
                    if(xnData.bidPublicityFileList != null && xnData.bidPublicityFileList.size() > 0) {
                        if(xnData.bidPublicityFileList.size() == 1) {
                            bidPublicityFileView = editUtil.addTextEditField(false, "中标公示截图：",
                                    "", xnData.bidPublicityFileList.get(0).fileName);
                            bidPublicityFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An empty mobile path cannot be previewed on the phone.
                                    // Otherwise the encrypted login user and the dict app code are
                                    // appended as query parameters.
                                    String filePath = xnData.bidPublicityFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    // The preview type is the lower-cased fileType when present.
                                    // Otherwise it is the text after the last dot of the name, so
                                    // "Plan.PDF" gives "pdf", and it is "" when the name has no
                                    // dot.
                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.bidPublicityFileList.get(0).fileType)) {
                                        if (xnData.bidPublicityFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.bidPublicityFileList.get(0).fileName.substring(xnData.bidPublicityFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.bidPublicityFileList.get(0).fileType.toLowerCase();
                                    }

                                    previewAttachment(filePath, fileType, bidPublicityFileView);
                                }
                            });
                        } else {
                            bidPublicityFileView = editUtil.addTextEditField(false, "中标公示截图：",
                                    "", xnData.bidPublicityFileList.get(0).fileName + "等" + xnData.bidPublicityFileList.size() + "个文件");
                            // Names and full paths are built once, when the row is created, so the
                            // chooser index matches the list as it stood at render time.
                            String [] fileNames = new String[xnData.bidPublicityFileList.size()];
                            String [] filePaths = new String[xnData.bidPublicityFileList.size()];
                            for (int i = 0; i < xnData.bidPublicityFileList.size(); i++) {
                                fileNames[i] = xnData.bidPublicityFileList.get(i).fileName;
                                filePaths[i] = xnData.bidPublicityFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            bidPublicityFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen index picks both the path from the array and the
                                    // type from the live list, so the two must still line up when
                                    // the user picks.
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.bidPublicityFileList.get(which).fileType)) {
                                                if (xnData.bidPublicityFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.bidPublicityFileList.get(which).fileName.substring(xnData.bidPublicityFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.bidPublicityFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, bidPublicityFileView);
                                        }
                                    });
                                }
                            });
                        }
                        // Only rows that got a click listener are coloured with the theme colour,
                        // which marks them as clickable.
                        bidPublicityFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //判断是否有喜报
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否有喜报：", "isGoodNews", xnData.isGoodNews, -1);
                    // hasGoodNews records whether the saved answer was 是. Only a list with exactly
                    // one image gets a preview row; the other saved good-news fields follow as
                    // read-only rows.
                    if("是".equals(xnData.isGoodNews)) {
                        hasGoodNews = true;
                        if(xnData.goodNewsFileList.size() == 1) {
                            TextView goodNewsView = editUtil.addTextEditField(false, "喜报图片：",
                                    "", xnData.goodNewsFileList.get(0).fileName);
                            goodNewsView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            //喜报图片 只能预览一个
                            goodNewsView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.goodNewsFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.goodNewsFileList.get(0).fileType)) {
                                        if (xnData.goodNewsFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.goodNewsFileList.get(0).fileName.substring(xnData.goodNewsFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.goodNewsFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, goodNewsView);
                                }
                            });
                        }

                        // These rows repeat the good-news fields read-only, with the same keys the
                        // editable panel uses.
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "喜报展示天数：", "goodNewsNumber", xnData.goodNewsNumber, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区方案经理姓名及电话：", "programManager1", xnData.programManager1, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "市公司方案经理姓名及电话：", "programManager2", xnData.programManager2, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "客户经理姓名及电话：", "accountManager", xnData.accountManager, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "项目建设内容：", "content", xnData.content, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "信息化部分说明：", "description", xnData.description, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "项目亮点：", "highlights", xnData.highlights, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, false, "经验总结：", "empirical", xnData.empirical, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "最低投标价(万元)：", "lowestPrice", xnData.lowestPrice, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "预估最高成本(万元)：", "estimateHighestCost", xnData.estimateHighestCost, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "项目毛利率（%）：", "grossMargin", xnData.grossMargin, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "预估计收金额（万元）：", "estimateMoney", xnData.estimateMoney, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "实际中标服务费（元）：", "bidServiceCharge", xnData.bidServiceCharge, -1);
                        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "客户合同签订计划日期：", "planSignedDate", xnData.planSignedDate, -1);
                    } else {
                        hasGoodNews = false;
                    }

                    //中标通知书
                    if(xnData.pidNotifyFileList != null && xnData.pidNotifyFileList.size() > 0) {
                        // The bid notice files use the same single-file and multi-file preview
                        // pattern as the publicity screenshots.
                        if(xnData.pidNotifyFileList.size() == 1) {
                            pidNotifyFileView = editUtil.addTextEditField(false, "中标通知书：", "", xnData.pidNotifyFileList.get(0).fileName);
                            //中标通知书 只能预览一个
                            pidNotifyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.pidNotifyFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.pidNotifyFileList.get(0).fileType)) {
                                        if (xnData.pidNotifyFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.pidNotifyFileList.get(0).fileName.substring(xnData.pidNotifyFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.pidNotifyFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, pidNotifyFileView);
                                }
                            });
                        } else {
                            pidNotifyFileView = editUtil.addTextEditField(false, "中标通知书：", "", xnData.pidNotifyFileList.get(0).fileName + "等" + xnData.pidNotifyFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.pidNotifyFileList.size()];
                            String [] filePaths = new String[xnData.pidNotifyFileList.size()];
                            for (int i = 0; i < xnData.pidNotifyFileList.size(); i++) {
                                fileNames[i] = xnData.pidNotifyFileList.get(i).fileName;
                                filePaths[i] = xnData.pidNotifyFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            pidNotifyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.pidNotifyFileList.get(which).fileType)) {
                                                if (xnData.pidNotifyFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.pidNotifyFileList.get(which).fileName.substring(xnData.pidNotifyFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.pidNotifyFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, pidNotifyFileView);
                                        }
                                    });
                                }
                            });

                        }
                        pidNotifyFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //客户招标文件
                    if(xnData.clientFileList != null && xnData.clientFileList.size() > 0) {
                        // The client tender files use the same preview pattern; each path gets the
                        // login user and app code suffix.
                        if(xnData.clientFileList.size() == 1) {
                            clientFileView = editUtil.addTextEditField(false, "客户招标文件：", "", xnData.clientFileList.get(0).fileName);
                            //客户招标文件 只能预览一个
                            clientFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.clientFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.clientFileList.get(0).fileType)) {
                                        if (xnData.clientFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.clientFileList.get(0).fileName.substring(xnData.clientFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.clientFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, clientFileView);
                                }
                            });
                        } else {
                            clientFileView = editUtil.addTextEditField(false, "客户招标文件：", "", xnData.clientFileList.get(0).fileName + "等" + xnData.clientFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.clientFileList.size()];
                            String [] filePaths = new String[xnData.clientFileList.size()];
                            for (int i = 0; i < xnData.clientFileList.size(); i++) {
                                fileNames[i] = xnData.clientFileList.get(i).fileName;
                                filePaths[i] = xnData.clientFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            clientFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.clientFileList.get(which).fileType)) {
                                                if (xnData.clientFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.clientFileList.get(which).fileName.substring(xnData.clientFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.clientFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, clientFileView);
                                        }
                                    });
                                }
                            });
                        }
                        clientFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                    //公司投标文件
                    if(xnData.companyFileList != null && xnData.companyFileList.size() > 0) {
                        // The company bid files use the same preview pattern.
                        if(xnData.companyFileList.size() == 1) {
                            companyFileView = editUtil.addTextEditField(false, "公司投标文件：", "", xnData.companyFileList.get(0).fileName);

                            companyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String filePath = xnData.companyFileList.get(0).mobileFilePath;
                                    if (TextUtils.isEmpty(filePath)) {
                                        activity.showMessage("该附件无法预览,请在PC端查看");
                                        return;
                                    }
                                    filePath += "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";

                                    String fileType;
                                    if (TextUtils.isEmpty(xnData.companyFileList.get(0).fileType)) {
                                        if (xnData.companyFileList.get(0).fileName.contains(".")) {
                                            fileType = xnData.companyFileList.get(0).fileName.substring(xnData.companyFileList.get(0).fileName.lastIndexOf(".") + 1).toLowerCase();
                                        } else {
                                            fileType = "";
                                        }
                                    } else {
                                        fileType = xnData.companyFileList.get(0).fileType.toLowerCase();
                                    }
                                    previewAttachment(filePath, fileType, companyFileView);
                                }
                            });
                        } else {
                            companyFileView = editUtil.addTextEditField(false, "公司投标文件：", "", xnData.companyFileList.get(0).fileName + "等" + xnData.companyFileList.size() + "个文件");
                            String [] fileNames = new String[xnData.companyFileList.size()];
                            String [] filePaths = new String[xnData.companyFileList.size()];
                            for (int i = 0; i < xnData.companyFileList.size(); i++) {
                                fileNames[i] = xnData.companyFileList.get(i).fileName;
                                filePaths[i] = xnData.companyFileList.get(i).mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict";
                            }
                            companyFileView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", fileNames, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(TextUtils.isEmpty(filePaths[which])) {
                                                activity.showMessage("该附件无法预览,请在PC端查看");
                                                return;
                                            }
                                            String fileType;
                                            if (TextUtils.isEmpty(xnData.companyFileList.get(which).fileType)) {
                                                if (xnData.companyFileList.get(which).fileName.contains(".")) {
                                                    fileType = xnData.companyFileList.get(which).fileName.substring(xnData.companyFileList.get(which).fileName.lastIndexOf(".") + 1).toLowerCase();
                                                } else {
                                                    fileType = "";
                                                }
                                            } else {
                                                fileType = xnData.companyFileList.get(which).fileType.toLowerCase();
                                            }
                                            previewAttachment(filePaths[which], fileType, companyFileView);
                                        }
                                    });
                                }
                            });
                        }
                        companyFileView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                    }
                }
                //不是中国移动和集成商才显示的字段
                if(!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    // The missing-order flag row is later rewritten by the 1002 result in
                    // onActivityResult, which computes 丢单 or 漏单 from the business dates.
                    isMissingView = editUtil.addTextField("丢漏单标志：", "isMissing", xnData.isMissing, -1, false);
                    //丢漏单原因仅在地市协审阶段可编辑
                    if ("dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) {
                        // The missing-order reason is editable only at the second-admin nodes; at
                        // other nodes it is shown as text from the saved record.
                        missingReasonView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "丢漏单原因：", "missingReason", xnData.missingReason, -1);
                    } else {
                        missingReasonView = editUtil.addTextField("丢漏单原因：", "missingReason", xnData.missingReason, -1, false);
                    }
                    //是否能中标
                    if (CommonUtils.isStringEmpty(xnData.isInferiority) && editable) {
                        // The inferiority row is a picker when the form is editable and either no
                        // value is saved or the node is a second-admin node. The note shown under
                        // it states the rule used: 85% of the winning amount is taken as the
                        // company's bid price.
                        inferiorityText = editUtil.addRequiredTextRow(true, "是否能中标：", "isInferiority", "请选择"
                                , "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showChoiceDialog("zhongbiao");
                            }
                        });
                    } else if (!CommonUtils.isStringEmpty(xnData.isInferiority) && ("dict.secondAdminToThreeAdmin".equals(action)
                            || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                        // A saved value is put into extraParams, so it is submitted unchanged
                        // unless the picker replaces it.
                        extraParams.put("isInferiority", xnData.isInferiority);
                        inferiorityText = editUtil.addRequiredTextRow(true, "是否能中标：", "isInferiority", xnData.isInferiority
                                , "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showChoiceDialog("zhongbiao");
                            }
                        });
                    } else if (!CommonUtils.isStringEmpty(xnData.isInferiority)) {
                        extraParams.put("isInferiority", xnData.isInferiority);
                        editUtil.addMoreEditRow(false, false, "是否能中标：", "isInferiority"
                                , xnData.isInferiority, "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>");
                    } else {
                        editUtil.addMoreEditRow(false, false, "是否能中标：", "isInferiority"
                                , "", "<font color=\"#F55D5D\">注:按中标金额85%作为我公司投标价，判断是否能中标。</font>");
                    }
                    //判断是否分中不同标段
                    if (!"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                            && !"dict.startSpecialToIndustryLead".equals(action)) {
                        // Outside the second-admin nodes the section answer is read-only and the
                        // saved value is resubmitted. At those nodes it becomes a yes/no picker.
                        extraParams.put("isSection", xnData.isSection);
                        // The saved value is tested for null before it is unboxed, so a missing
                        // value reads as false and shows 否.
                        sectionSelected = xnData.isSection != null && xnData.isSection;
                        editUtil.addTextField("是否分中不同标段：", "isSection", sectionSelected ? "是" : "否", -1, false);
                    } else if (xnData.isSection != null) {
                        extraParams.put("isSection", xnData.isSection);
                        sectionSelected = xnData.isSection;
                        TextView sectionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否分中不同标段：", "", xnData.isSection ? "是" : "否", -1);
                        if (editable) {
                            sectionView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            sectionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Index 0 (是) shows the section group and stores true. Index 1
                                    // hides it and stores false.
                                    showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sectionView.setText(yesNoOptions[which]);
                                            if (which == 0) {
                                                showSectionLayout();
                                                extraParams.put("isSection", true);
                                                sectionSelected = true;
                                            } else {
                                                hideSectionLayout();
                                                extraParams.put("isSection", false);
                                                sectionSelected = false;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        //提交默认为否
                        extraParams.put("isSection", false);
                        // When nothing is saved, the answer starts as 否 and false is stored, so a
                        // submission always carries isSection.
                        sectionSelected = false;
                        TextView sectionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否分中不同标段：", "", "否", -1);
                        if (editable) {
                            sectionView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                            sectionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sectionView.setText(yesNoOptions[which]);
                                            if (which == 0) {
                                                showSectionLayout();
                                                extraParams.put("isSection", true);
                                                sectionSelected = true;
                                            } else {
                                                hideSectionLayout();
                                                extraParams.put("isSection", false);
                                                sectionSelected = false;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                    //分中不同标段时的开标数据
                    sectionLayout = editUtil.addBlankRow("是否分中不同标段");
                    // The section container is created after the picker rows, but a picker
                    // listener runs only on a later click, so the container exists by the time it
                    // is shown or hidden.
                    sectionLayout.removeAllViews();
                    sectionEditUtil = new EditUtil(activity, getLayoutInflater(), sectionLayout);
                    sectionEditUtil.setBaseInfoContainer(getContentLayout());
                    sectionEditUtil.setMinSpan(22);
                    //开标关联数据
                    if ((CommonUtils.isStringEmpty(xnData.businessName) || "dict.secondAdminToThreeAdmin".equals(action) || "dict.secondAdminToDepartmentInterior".equals(action)
                            || "dict.startSpecialToIndustryLead".equals(action)) && editable) {
                        // The 开标 picker's result is handled in onActivityResult under request code
                        // 1003 when the result code is 1001, which fills the three rows below and
                        // extraParams.
                        kaibiaoDataView = sectionEditUtil.addIndexedRequiredOptionRow("选择开标数据：", true, "kaibiaoshuju", "请选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, DictShangJiListActivity.class);
                                intent.putExtra("title", "开标数据选择");
                                intent.putExtra("type", "kaibiao");
                                intent.putExtra("cityname", xnData.city);
                                intent.putExtra("countyname", xnData.counties);
                                startActivityForResult(intent, 1003);
                            }
                        }, -1);
                    }
                    //招标项目名称
                    bidProjectNameView = sectionEditUtil.addTextField("招标项目名称：", "bidProjectName", xnData.bidProjectName, -1, false);
                    //中标项目金额
                    bidProjectMoneyView = sectionEditUtil.addTextField("中标项目金额：", "bidProjectMoney", xnData.bidProjectMoney, -1, false);
                    //中标日期
                    bidProjectDateView = sectionEditUtil.addTextField("中标日期：", "bidProjectDate", xnData.bidProjectDate, -1, false);
                    // The initial visibility follows the saved section answer; the picker changes
                    // it afterwards.
                    if (xnData.isSection != null && xnData.isSection) {
                        showSectionLayout();
                    } else {
                        hideSectionLayout();
                    }
                }

                //备注仅在地市协审阶段可编辑
                if (!"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                        && !"dict.startSpecialToIndustryLead".equals(action)) {
                    // Remarks are read-only outside the second-admin nodes.
                    editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, false, "备注：（最多200字）", "remarks", xnData.remarks, -1);
                } else {
                    //备注
                    TextView remarksView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "备注：（最多200字）", "remarks", xnData.remarks, -1);
                    // At the second-admin nodes remarks are editable and limited to 200
                    // characters. The null check covers the case where the builder returns no
                    // view.
                    if (remarksView != null) {
                        remarksView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }
                }
                // auditMode is cleared whenever the business section is built; the audit section
                // below may set it again.
                auditMode = false;
            }
            //审批
            if (!"dict.start".equals(action) && !"dict.startNoBelong".equals(action)
                    && !"dict.startToSecondAdmin".equals(action) && !"dict.startToSecondAdminTrun".equals(action)
                    && !"dict.secondAdminToThreeAdmin".equals(action) && !"dict.secondAdminToDepartmentInterior".equals(action)
                    && !"dict.startSpecialToIndustryLead".equals(action)
                    && ("dict.specialLeadToSecondAdminTrun".equals(action) || "dict.specialLeadToSecondAdmin".equals(action)
                    || "dict.departmentInteriorToLead".equals(action) || "dict.leadToSecondAdmin".equals(action)
                    || "dict.managementLeadToOneAdmin".equals(action) || "dict.oneAdminTurn".equals(action)
                    || "dict.oneAdminToTurn".equals(action) || "dict.secondAdminToTurn".equals(action)
                    || "dict.threeAdminToLead".equals(action) || "dict.departmentInteriorToAdmin".equals(action)
                    || "dict.leadToManagementLead".equals(action)
                    || !CommonUtils.isStringEmpty(xnData.auditResults))) {
                // The approval section is built at the audit nodes, or at any node outside the
                // start and second-admin nodes once an audit result is saved. Good-news editing is
                // switched off there.
                goodNewsEditable = false;
                auditMode = true;
                editUtil.addSingleTitleRow("审批", 0);
                //审批相关
                if (!CommonUtils.isStringEmpty(xnData.auditResults) && editable) {
                    // A saved audit result is pre-filled and put into extraParams. With no saved
                    // result, the picker starts at 请选择, which isUploadPending rejects.
                    extraParams.put("auditResults", xnData.auditResults);
                    auditResultView = editUtil.addIndexedRequiredOptionRow("审核结果：", true, "auditResults", xnData.auditResults, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("shenhe");
                        }
                    }, -1);
                } else if (CommonUtils.isStringEmpty(xnData.auditResults) && editable) {
                    auditResultView = editUtil.addIndexedRequiredOptionRow("审核结果：", true, "auditResults", "请选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showChoiceDialog("shenhe");
                        }
                    }, -1);
                } else {
                    // In a read-only form, the saved result or an empty row is shown, with no
                    // picker.
                    if (!CommonUtils.isStringEmpty(xnData.auditResults) && !editable) {
                        editUtil.addTextField("审核结果：", "auditResults", xnData.auditResults, -1, false);
                    } else {
                        editUtil.addTextField("审核结果：", "", "", -1, false);
                    }
                }
                // The audit opinion is optional and capped at 200 characters through a length
                // filter.
                TextView auditOpinionView = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, false, editable, "审核意见：（最多200字）", "auditOpinion", xnData.auditOpinion, -1);
                if (auditOpinionView != null) {
                    auditOpinionView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                }

                //不是中国移动和集成商才有下面的字段
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    //是否处罚或免责
                    if (!CommonUtils.isStringEmpty(xnData.isPunish) && editable) {
                        // The punishment picker follows the same pattern as the audit result: it
                        // is pre-filled from saved data and seeds extraParams, or starts at 请选择.
                        extraParams.put("isPunish", xnData.isPunish);
                        isPunishView = editUtil.addIndexedRequiredOptionRow("是否处罚或免责：", true, "isPunish", xnData.isPunish, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showChoiceDialog("mianze");
                            }
                        }, -1);
                    } else if (CommonUtils.isStringEmpty(xnData.isPunish) && editable) {
                        isPunishView = editUtil.addIndexedRequiredOptionRow("是否处罚或免责：", true, "isPunish", "请选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showChoiceDialog("mianze");
                            }
                        }, -1);
                    } else {
                        if (!CommonUtils.isStringEmpty(xnData.isPunish) && !editable) {
                            editUtil.addTextField("是否处罚或免责：", "isPunish", xnData.isPunish, -1, false);
                        } else {
                            editUtil.addTextField("是否处罚或免责：", "", "", -1, false);
                        }
                    }

                    //处罚原因
                    TextView punishReasonInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "处罚或免责原因：（最多200字）", "punishReason", xnData.punishReason, -1);
                    // The reason view is kept in a field because isUploadPending requires its text
                    // whenever punishment rows apply.
                    punishReasonView = punishReasonInput;
                    if (punishReasonInput != null) {
                        punishReasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }
                    //是否处罚或免责
                    punishLayout = editUtil.addBlankRow("是否处罚或免责");
                    // The punishment document rows live in their own container. It is shown only
                    // when the saved answer is 是 and is later toggled by the mianze choice in
                    // showChoiceDialog.
                    punishLayout.removeAllViews();
                    //处罚公文相关
                    punishEditUtil = new EditUtil(activity, getLayoutInflater(), punishLayout);
                    punishEditUtil.setBaseInfoContainer(getContentLayout());
                    punishEditUtil.setMinSpan(22);
                    // The document number and detail views are kept in fields for isUploadPending;
                    // punishPeopleView is stored, but the check reads punishPersonView.
                    punishDocNumberView = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "处罚公文文号：", "punishNumber", xnData.punishNumber, -1);
                    punishPeopleView = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "处罚人员：", "punishPeople", xnData.punishPeople, -1);
                    TextView punishDetailsInput = punishEditUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, editable, "处罚详情：（最多200字）", "punishDetails", xnData.punishDetails, -1);
                    punishDetailView = punishDetailsInput;
                    if (punishDetailsInput != null) {
                        punishDetailsInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    }

                    // The initial visibility follows the saved answer. Only 是 shows the rows and
                    // the attachment container.
                    if (!CommonUtils.isStringEmpty(xnData.isPunish) && "是".equals(xnData.isPunish)) {
                        showPunishLayout();
                    } else {
                        hidePunishLayout();
                    }
                }
            }

        } else if ("XL".equals(detailType)) {
            // XL is display only. Every row is built read-only, and nothing here sets editable.
            editUtil.addTextField("信息类型：", "", xlData.infoType, -1, false);
            editUtil.addTextField("标题：", "", xlData.title, -1, false);
            // The HTML body is reduced to plain text with Html.fromHtml(...).toString() before it
            // is placed in the web row.
            editUtil.addWebValueItem("正文：", Html.fromHtml(xlData.details).toString(), false);
            editUtil.addTextField("起草部门：", "", xlData.displayName, -1, false);
            editUtil.addTextField("起草人：", "", xlData.truename, -1, false);
            editUtil.addTextField("有效期(天)：", "", xlData.termValidity, -1, false);
            editUtil.addTextField("是否置顶：", "", xlData.isTop ? "是" : "否", -1, false);
        } else if ("XP".equals(detailType)) {
            // XP is read-only at dict.start, at any non-zero position, or when the detail is not
            // inMobile.
            if (("dict.start".equals(action)) || dictPosition != 0 || !this.mainDetail.inMobile) {
                editable = false;
            } else {
                editable = true;
            }
            //发起信息标题
            editUtil.addSingleTitleRow("签约确认-承办发起信息", 0);
            //发起人
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "发起人：", "sponsor", xpData.sponsor, -1);
            //发起时间
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "发起时间：", "startingDate", xpData.startingDate, -1);
            //数据来源
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "数据来源：", "sources", xpData.sources, -1);
            //地市
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "地市：", "city", xpData.city, -1);
            //县区
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "县区：", "counties", xpData.counties, -1);
            //商机名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "商机名称：", "opportunitiesName", xpData.opportunitiesName, -1);
            //商机录入时间
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "商机录入时间：", "opportunitiesDate", xpData.opportunitiesDate, -1);

            //项目名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "项目名称：", "projectName", xpData.projectName, -1);

            //中标日期
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "中标日期：", "winDate", xpData.winDate, -1);
            //中标金额
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "中标金额（元）：", "winMoney", xpData.winMoney, -1);
            //一级行业归属
            TextView oneIndustryInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "一级行业归属：", "oneIndustryType", xpData.oneIndustryType, -1);
            // The first-level picker loads the industryAttributionType dictionary. Choosing a
            // value there resets the second level and sets industryTwoKey inside
            // loadIndustryOptions.
            oneIndustryView = oneIndustryInput;
            if (oneIndustryInput != null && editable) {
                oneIndustryInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                oneIndustryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询字典
                        loadIndustryOptions("industryAttributionType", oneIndustryView, "queryDictValue$api$queryByType");
                    }
                });
            }

            //二级行业归属
            if (!CommonUtils.isStringEmpty(xpData.twoIndustryType) || editable) {
                // The second-level container exists only when a value is saved or the form is
                // editable. The saved value is resubmitted through extraParams unless a new pick
                // replaces it.
                extraParams.put("twoIndustryType", xpData.twoIndustryType);
                layoutIndustry = editUtil.addBlankRow("是否分中不同标段");
                layoutIndustry.removeAllViews();
                // industryTwoLayout is the same container under a second name; loadIndustryOptions
                // shows or hides it when the first level changes.
                industryTwoLayout = layoutIndustry;
                twoIndustryEditUtil = new EditUtil(activity, getLayoutInflater(), layoutIndustry);
                twoIndustryEditUtil.setBaseInfoContainer(getContentLayout());
                twoIndustryEditUtil.setMinSpan(22);

                TextView twoIndustryInput = twoIndustryEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "二级行业归属：", "", CommonUtils.isStringEmpty(xpData.twoIndustryType) ? "请选择" : xpData.twoIndustryType, -1);
                industryText = twoIndustryInput;
                // The listener reads industryTwoKey when clicked, not when wired, so the key set
                // just below, or by a later first-level pick, is the one used.
                if (twoIndustryInput != null && editable) {
                    twoIndustryInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                    industryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查询字典
                            loadIndustryOptions(industryTwoKey, industryText, "queryDictValue$api$queryByType");
                        }
                    });
                }
                // Only 党政 and 农商 have a second level. Any other saved first level clears the key
                // and hides the container, so isUploadPending skips the second-level check.
                if ("党政".equals(xpData.oneIndustryType)) {
                    industryTwoKey = "twoIndustryAttributionDZType";
                } else if ("农商".equals(xpData.oneIndustryType)) {
                    industryTwoKey = "twoIndustryAttributionNSType";
                } else {
                    industryTwoKey = "";
                    layoutIndustry.setVisibility(View.GONE);
                }

            }
            //是否行业拉动
            extraParams.put("isIndustryPull", xpData.isIndustryPull);
            // The saved pull flag is put into extraParams and shown as 是 or 否. The picker is wired
            // only when editable and updates both the flag and the basis container.
            TextView industryPullView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "是否行业拉动：", "", xpData.isIndustryPull ? "是" : "否", -1);
            if (editable) {
                industryPullView.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_primary));
                industryPullView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                industryPullView.setText(yesNoOptions[which]);
                                // Index 0 (是) shows the basis container and stores true. Index 1
                                // hides it and stores false.
                                if (which == 0) {
                                    layoutIndustryPull.setVisibility(View.VISIBLE);
                                    extraParams.put("isIndustryPull", true);
                                    industryPullSelected = true;
                                } else {
                                    layoutIndustryPull.setVisibility(View.GONE);
                                    extraParams.put("isIndustryPull", false);
                                    industryPullSelected = false;
                                }
                            }
                        });
                    }
                });
            }

            //行业拉动依据
            if (xpData.isIndustryPull || editable) {
                // The basis container is built whenever the form is editable, so the yes/no picker
                // above, which is wired only in that case, always has a container to toggle.
                layoutIndustryPull = editUtil.addBlankRow("行业拉动依据");
                layoutIndustryPull.removeAllViews();
                industryPullEditUtil = new EditUtil(activity, getLayoutInflater(), layoutIndustryPull);
                industryPullEditUtil.setBaseInfoContainer(getContentLayout());
                industryPullEditUtil.setMinSpan(22);

                // The basis starts at the saved value or 请选择. Its picker loads the
                // industryPullBasisType dictionary.
                TextView industryBasisInput = industryPullEditUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "行业拉动依据：", "", CommonUtils.isStringEmpty(xpData.industryPullBasis) ? "请选择" : xpData.industryPullBasis, -1);
                industryBasisView = industryBasisInput;
                if (industryBasisInput != null && editable) {
                    industryBasisInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                    industryBasisView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查询字典
                            loadIndustryOptions("industryPullBasisType", industryBasisView, "queryDictValue$api$queryByType");
                        }
                    });
                }
                if (xpData.isIndustryPull) {
                    layoutIndustryPull.setVisibility(View.VISIBLE);
                } else {
                    layoutIndustryPull.setVisibility(View.GONE);
                }
            }
            //业务类型
            TextView businessTypeInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "业务类型：", "businessType", xpData.businessType, -1);
            // The business type picker loads the businessType dictionary and stores the chosen
            // name under businessType.
            businessTypeView = businessTypeInput;
            if (editable && businessTypeInput != null) {
                businessTypeInput.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                businessTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询字典
                        loadIndustryOptions("businessType", businessTypeView, "queryDictValue$api$queryByType");
                    }
                });
            }

            //确认签约金额（元）
            TextView signAmountInput = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "确认签约金额（元）：", "signConfirmMoney", xpData.signConfirmMoney, -1);
            signAmountView = signAmountInput;
            if (editable && signAmountInput != null) {
                // Only TYPE_CLASS_NUMBER is set, without the decimal flag, so the confirmed sign
                // amount accepts whole numbers only.
                signAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            //签约确认
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "签约确认：", "signConfirm", xpData.signConfirm, -1);

            // The reason row is added only when the saved confirmation is 不确认.
            if ("不确认".equals(xpData.signConfirm)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "签约不确认原因：", "signConfirmReason", xpData.signConfirmReason, -1);
            }
            editUtil.addSingleTitleRow("签约确认-合同收入拆分表", 0);

            //收入业务类型 金额 计费起始日期 计费结束日期 计收确认 备注
            LinearLayout contractSplitLayout = editUtil.addBlankRow("合同收入拆分表");
            contractSplitLayout.removeAllViews();
            // The split table is inflated from its own layout and added to an emptied blank row,
            // so it sits in the form between the two section titles.
            View contractSplitView = getLayoutInflater().inflate(R.layout.activity_nbfdz_custom, null);
            contractSplitView.setBackgroundResource(R.color.white);
            MySmartTable table = contractSplitView.findViewById(R.id.smart);
            //列
            Column column0 = new Column<>("收入业务类型", "splitBusinessType");
            Column column1 = new Column<>("金额", "splitAmount");
            Column column2 = new Column<>("计费起始日期", "splitStartDate");
            Column column3 = new Column<>("计费结束日期", "splitEndDate");
            Column column4 = new Column<>("计收确认", "splitConfirm");
            Column column5 = new Column<>("备注", "splitRemarks");
            // The remarks column is given a minimum width of 320, so longer remarks are less
            // squeezed than the other columns.
            column5.setMinWidth(320);
            TableData tableData = new TableData<>("合同收入拆分表", xpData.contractSplitModel, new Column[]{column0, column1, column2, column3, column4, column5});
            table.setTableData(tableData);
            // Sequence headers and the table title are switched off, leaving only the column
            // headers. A padding of 45 applies to both the cells and the column titles.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(45);
            table.getConfig().setColumnTitleVerticalPadding(45);
            contractSplitLayout.addView(contractSplitView);
            // The contract fields that follow are plain read-only text rows with no key, so
            // collectValuesStrict does not pick them up.
            editUtil.addSingleTitleRow("签约确认-合同基础信息", 0);
            editUtil.addTextField("合同名称：", "", xpData.contractName, -1, false);
            editUtil.addTextField("合同流水号：", "", xpData.contractnumber, -1, false);
            editUtil.addTextField("合同编号：", "", xpData.contractNo, -1, false);
            editUtil.addTextField("公司代码：", "", xpData.companyCode, -1, false);
            editUtil.addTextField("承办单位编码：", "", xpData.organizerCode, -1, false);
            editUtil.addTextField("承办单位名称：", "", xpData.organizerName, -1, false);
            editUtil.addTextField("承办单位部门编号：", "", xpData.organizerDepartmentCode, -1, false);
            editUtil.addTextField("承办单位部门名称：", "", xpData.organizerDepartmentName, -1, false);
            editUtil.addTextField("承办人编码：", "", xpData.undertakerCode, -1, false);
            editUtil.addTextField("承办人姓名：", "", xpData.undertakerName, -1, false);
            editUtil.addTextField("主执行人编号：", "", xpData.mainExecutorCode, -1, false);
            editUtil.addTextField("主执行人用户姓名：", "", xpData.mainExecutorName, -1, false);
            editUtil.addTextField("主执行人单位编码：", "", xpData.mainExecutorCompayCode, -1, false);
            editUtil.addTextField("主执行人公司名称：", "", xpData.mainExecutorCompayName, -1, false);

            editUtil.addTextField("主执行人部门编码：", "", xpData.mainExecutorDepartmentCode, -1, false);
            editUtil.addTextField("主执行人部门名称：", "", xpData.mainExecutorDepartmentName, -1, false);
            editUtil.addTextField("是否补充协议：", "", xpData.retroactive, -1, false);
            editUtil.addTextField("补充协议类型：", "", xpData.supAgreementType, -1, false);
            editUtil.addTextField("合同提交审批时间：", "", xpData.createDate, -1, false);
            editUtil.addTextField("合同审批通过日期：", "", xpData.approveDate, -1, false);
            editUtil.addTextField("合同生效时间：", "", xpData.signedDate, -1, false);
            editUtil.addTextField("合同归档时间：", "", xpData.arcTime, -1, false);
            editUtil.addTextField("履行开始时间：", "", xpData.startDate, -1, false);
            editUtil.addTextField("履行结束时间：", "", xpData.endDate, -1, false);
            editUtil.addTextField("合同办结时间：", "", xpData.finishDate, -1, false);
            editUtil.addTextField("合同归档状态：", "", xpData.archiveStatus, -1, false);
            editUtil.addTextField("合同履行状态：", "", xpData.performanceStatus, -1, false);
            editUtil.addTextField("合同性质：", "", xpData.contractProperty, -1, false);
            editUtil.addTextField("收支类型：", "", xpData.incExpType, -1, false);
            editUtil.addTextField("金额类型：", "", xpData.amountType, -1, false);
            editUtil.addTextField("合同原币种含税金额（元）：", "", xpData.originalCurrencyAmount, -1, false);
            editUtil.addTextField("合同含税总额：", "", xpData.amountIncludingTax, -1, false);
            editUtil.addTextField("调整后含税金额（元）：", "", xpData.amountAdjustIn, -1, false);
            editUtil.addTextField("合同不含税总额：", "", xpData.cludingTax, -1, false);
            editUtil.addTextField("调整后不含税金额（元）：", "", xpData.amountExcludingTax, -1, false);
            editUtil.addTextField("相对方选择方式：", "", xpData.otherChooseModel, -1, false);
            editUtil.addTextField("相对方编码：", "", xpData.vendorCode, -1, false);
            editUtil.addTextField("相对方名称：", "", xpData.vendorName, -1, false);
            editUtil.addTextField("合同URL地址：", "", xpData.contractUrl, -1, false);
        } else if ("A".equals(detailType)) {
            // The meeting type replaces the title and form number set at the top of showDetail
            // with its own values.
            binding.selectableTextTwo.setText("会议纪要单信息");
            binding.selectableTextOne.setText("表单编号：" +huiyiData.id);


            // The meeting form is editable only at the dict_choose_department or dictFlow.start
            // nodes and only at position 0.
            if ("dict_choose_department".equals(action) || "dictFlow.start".equals(action)) {
                if (dictPosition != 0) {
                    editable = false;
                } else {
                    editable = true;
                }
            } else {
                editable = false;
            }
            //主题：
            editUtil.addTextField("主题：", "meetingTheme", huiyiData.meetingTheme, -1, editable);
            //请示单位
            editUtil.addTextField("请示单位：", "askUnit", huiyiData.askUnit, -1, false);
            //拟稿人
            editUtil.addTextField("拟 稿 人：", "drafter", huiyiData.drafter, -1, false);
            //编号
            editUtil.addTextField("编    号：", "meetingNumber", huiyiData.meetingNumber, -1, false);
            //是否补录：
            editUtil.addTextField("是否补录：", "isMakeUp", huiyiData.isMakeUp ? "是" : "否", -1, false);
            //会签部门
            if (editable) {
                // In an editable form the department and participant rows open selectors.
                // onActivityResult's 255 branch writes to departmentNameView and its 254 branch to
                // joinUserNameView, and each selection is saved straight away.
                departmentNameView = editUtil.addTextField("会签部门：", "departmentName", huiyiData.departmentName, -1, false);
                departmentNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                departmentNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //选择组织架构
                        DictSelectOrgGroupAct.launch(activity, "2", null);
                    }
                });
                //参会人员
                joinUserNameView = editUtil.addTextField("参会人员：", "joinUserName", huiyiData.joinUserName, -1, false);
                // The participant row is coloured and wired the same way as the department row.
                joinUserNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
                joinUserNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择人员
                        ZxsjSelectGroupAct.launch(activity, "2", null);
                    }
                });
            } else {
                //会签部门
                editUtil.addTextField("会签部门：", "departmentName", huiyiData.departmentName, -1, false);
                //参会人员
                editUtil.addTextField("参会人员：", "joinUserName", huiyiData.joinUserName, -1, false);
            }
            //事项概要
            editUtil.addWebViewRow("事项概要：", Html.fromHtml(huiyiData.meetingSummary).toString(), false);
        } else if ("XU".equals(detailType)) {
            // XU uses the same editable rule as XN.
            if (("dict.start".equals(action) || "dict.startNoBelong".equals(action)) || (dictPosition != 0 || !this.mainDetail.inMobile)) {
                editable = false;
            } else {
                editable = true;
            }
            // The XU rows are all read-only text rows with no key, so nothing from them is
            // collected by isUploadPending.
            editUtil.addSingleTitleRow("基础数据", 0);
            //商机编号
            editUtil.addTextField("商机编号：", "", xuData.buildProjectName, -1, false);
            //商机项目名称
            editUtil.addTextField("商机项目名称：", "", xuData.buildProjectName, -1, false);
            //集团客户编码
            editUtil.addTextField("集团客户编码：", "", xuData.buildProjectName, -1, false);
            //集团客户名称
            editUtil.addTextField("集团客户名称：", "", xuData.buildProjectName, -1, false);
            //地市
            editUtil.addTextField("地市：", "", xuData.buildProjectName, -1, false);
            //县区
            editUtil.addTextField("县区：", "", xuData.buildProjectName, -1, false);
            //建设内容
            editUtil.addTextField("建设内容：", "", xuData.buildProjectName, -1, false);
            //立项项目编码
            editUtil.addTextField("立项项目编码：", "", xuData.buildProjectName, -1, false);
            //立项项目名称
            editUtil.addTextField("立项项目名称：", "", xuData.buildProjectName, -1, false);
            //项目模式
            editUtil.addTextField("项目模式：", "", xuData.buildProjectName, -1, false);
            //立项类型
            editUtil.addTextField("立项类型：", "", xuData.buildProjectName, -1, false);
            //是否招投标项目
            editUtil.addTextField("是否招投标项目：", "", xuData.buildProjectName, -1, false);
            //是否已签定收入合同
            editUtil.addTextField("是否已签定收入合同：", "", xuData.buildProjectName, -1, false);

            editUtil.addSingleTitleRow("签订收入合同", 0);

            //合同编号
            editUtil.addTextField("合同编号：", "", xuData.buildProjectName, -1, false);
            //合同名称
            editUtil.addTextField("合同名称：", "", xuData.buildProjectName, -1, false);
            //合同签订时间
            editUtil.addTextField("合同签订时间：", "", xuData.buildProjectName, -1, false);
            //合同要求交底时间
            editUtil.addTextField("合同要求交底时间：", "", xuData.buildProjectName, -1, false);
            //合同项目模式
            editUtil.addTextField("合同项目模式：", "", xuData.buildProjectName, -1, false);
            //标前决策毛利率(%)
            editUtil.addTextField("标前决策毛利率(%)：", "", xuData.buildProjectName, -1, false);
            //立项不含税毛利率(%)
            editUtil.addTextField("立项不含税毛利率(%)：", "", xuData.buildProjectName, -1, false);
            //是否需要进行项目变更
            editUtil.addTextField("是否需要进行项目变更：", "", xuData.buildProjectName, -1, false);
            //成本类项目立项要求完成时间
            editUtil.addTextField("成本类项目立项要求完成时间：", "", xuData.buildProjectName, -1, false);

            // The pre-selection row is the only XU picker; its biaoqianzhenxuan choice sets
            // isReadOnly.
            editUtil.addSingleTitleRow("项目承办", 0);

            //是否已执行标前甄选
            preselectView = editUtil.addIndexedRequiredOptionRow("是否已执行标前甄选：", true, "isPunish", xuData.buildProjectName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoiceDialog("biaoqianzhenxuan");
                }
            }, -1);

        }
    }


    /**
     * Set in showDetail to the same container as layoutIndustry. loadIndustryOptions shows or
     * hides it when the first-level industry changes.
     */
    LinearLayout industryTwoLayout;
    TextView claimDescriptionLayoutText, goodNewsText;
    TextView attachCountText;
    /**
     * attachModels1 to attachModels5 are declared alongside the lists actually used; the display
     * lists in use are attachListC to attachListG.
     */
    private List<BMDetailAttatchModel> attachModels1, attachModels2, attachModels3, attachModels4,
            attachModels5;
    private AttachmentAdapter2 attachAdapter1, attachAdapter2, attachAdapter3, attachAdapter4,
            attachAdapter5;
    /**
     * Selects which attachment list the next uploaded file joins. It holds the values "1" to "5".
     *
     * Group ("1" to "5") that the next picked file belongs to; each add button sets it just before
     * pickFile().
     */
    private String attachGroup = "1"; //附件分组
    boolean singleSecondAttach = false; //为 true 时第 2 组附件只保留一个
    boolean secondaryFlag = false;
    /**
     * Set by the biaoqianzhenxuan choice: true for 是 and false for 否.
     */
    boolean isReadOnly;
    String[] tagOptions = {"是", "否"}; //是否标签
    String[] capacityOptions = {"能(非劣势)", "不能(劣势)"}; //劣势选项
    String[] exemptOptions = {"是", "免责"}; //是否免责
    String[] goodNewsOptions = {"是", "否"}; //是否有喜报
    /**
     * Counts successful uploads added in this screen. updateAttachCountText displays it.
     *
     * Only ever added to in showAttachments, never reset there; a second call adds the same files
     * again on top of the first count.
     */
    int attachCount = 0;//附件总数量

    /**
     * Opens a single-choice dialog chosen by key. The pick is written into its row, extraParams
     * and the related code or flag. In the yes/no and claim dialogs, index 0 is the positive
     * answer and hides the matching explanation row, while index 1 shows it. Each key is wired
     * only from rows that showDetail built, so the views it touches already exist when a dialog
     * opens.
     */
    private void showChoiceDialog(final String key) {
        if ("renlingdishi".equals(key)) {
            showSingleChoiceDialog("请选择", claimOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Index 0 is the claim: the explanation row is hidden and code 1 is stored.
                    // Index 1 stores code 2 and shows the row, so isUploadPending can demand its
                    // text.
                    cityClaimView.setText(claimOptions[i]);
                    if (i == 0) {
                        extraParams.put("isClaim", "认领");
                        claimCode = "1";
                        claimDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        extraParams.put("isClaim", "不认领");
                        claimCode = "2";
                        claimDescriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("renlingdishiJY".equals(key) || "renlingxianquJY".equals(key)) {
            // One dialog serves both scope questions; the key selects whether the city or the
            // county row, code and explanation are updated.
            showSingleChoiceDialog("请选择", yesNoOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if ("renlingdishiJY".equals(key)) {
                        cityScopeView.setText(yesNoOptions[i]);
                        if (i == 0) {
                            extraParams.put("isOperateCity", "是");
                            isOperateCity = "1";
                            operateCityExplainLayout.setVisibility(View.GONE);
                        } else {
                            extraParams.put("isOperateCity", "否");
                            isOperateCity = "2";
                            operateCityExplainLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        countyScopeView.setText(yesNoOptions[i]);
                        if (i == 0) {
                            extraParams.put("isOperateCounties", "是");
                            isOperateCounties = "1";
                            operateCountiesExplainLayout.setVisibility(View.GONE);
                        } else {
                            extraParams.put("isOperateCounties", "否");
                            isOperateCounties = "2";
                            operateCountiesExplainLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else if ("renlingxianqu".equals(key)) {
            // The county claim mirrors the city claim, writing isClaimCounty and claimCountyCode.
            showSingleChoiceDialog("请选择", claimOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    claimCountyText.setText(claimOptions[i]);
                    if (i == 0) {
                        extraParams.put("isClaimCounty", "认领");
                        claimCountyCode = "1";
                        claimCountyDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        extraParams.put("isClaimCounty", "不认领");
                        claimCountyCode = "2";
                        claimCountyDescriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("zhongbiao".equals(key)) { //劣势
            // The stored isInferiority value is the full option text, for example 能(非劣势), matching
            // what isUploadPending compares against 请选择.
            showSingleChoiceDialog("请选择", capacityOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    inferiorityText.setText(capacityOptions[i]);
                    extraParams.put("isInferiority", capacityOptions[i]);
                }
            });
        }
        else if ("shenhe".equals(key)) { //审核结果
            // The audit result is stored as the option text 通过 or 不通过.
            showSingleChoiceDialog("请选择", auditOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    auditResultView.setText(auditOptions[i]);
                    extraParams.put("auditResults", auditOptions[i]);
                }
            });
        }
        else if ("mianze".equals(key)) { //是否免责
            // 是 opens the punishment rows and their attachment container, and 免责 hides them;
            // isUploadPending requires those rows only for 是.
            showSingleChoiceDialog("请选择", exemptOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    isPunishView.setText(exemptOptions[i]);
                    if (i == 0) {
                        showPunishLayout();
                    } else {
                        hidePunishLayout();
                    }
                    extraParams.put("isPunish", exemptOptions[i]);
                }
            });
        }  else if ("xibao".equals(key)) { // 是否有喜报
            // The good-news choice toggles the panel and its image group together and records
            // hasGoodNews.
            showSingleChoiceDialog("请选择", goodNewsOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    goodNewsText.setText(goodNewsOptions[i]);
                    if (i == 0) {
                        hasGoodNews = true;
                        showGoodNewsPanel();
                    } else {
                        hasGoodNews = false;
                        hideGoodNewsPanel();
                    }
                    extraParams.put("isGoodNews", goodNewsOptions[i]);
                }
            });
        } else if ("biaoqianzhenxuan".equals(key)) {
            showSingleChoiceDialog("请选择", tagOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    preselectView.setText(tagOptions[i]);
                    if (i == 0) {
                        isReadOnly = true;
                    } else {
                        isReadOnly = false;
                    }
                    extraParams.put("isGoodNews", goodNewsOptions[i]);
                }
            });
        }
    }

    /**
     * 显示认领面板
     */
    private void showClaimPanel() {
        claimPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏认领面板
     */
    private void hideClaimPanel() {
        claimPanel.setVisibility(View.GONE);
    }

    /**
     * 显示“是否免责”对应的输入布局
     */
    private void showPunishLayout() {
        // Shows the punishment rows together with binding.firstLinearLayout, the container that
        // showAttachments fills.
        punishLayout.setVisibility(View.VISIBLE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the punishment rows and the attachment container together.
     */
    private void hidePunishLayout() {
        punishLayout.setVisibility(View.GONE);
        binding.firstLinearLayout.setVisibility(View.GONE);
    }

    /**
     * 显示喜报相应控件
     */
    private void showGoodNewsPanel() {
        // The good-news panel and its image group in the attachment area are toggled together.
        goodNewsPanel.setVisibility(View.VISIBLE);
        attachItemView.setVisibility(View.VISIBLE);
    }

    private void hideGoodNewsPanel() {
        goodNewsPanel.setVisibility(View.GONE);
        attachItemView.setVisibility(View.GONE);
    }

    /**
     * 是否分中不同标段页面显示
     */
    private void showSectionLayout() {
        sectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 是否分中不同标段页面隐藏
     */
    private void hideSectionLayout() {
        sectionLayout.setVisibility(View.GONE);
    }

    /***
     * 获取字典选项（机构或重点类型）并弹出选择框
     * @param dictCode   同时作为 parentOrgCode 和 dictType 的查询条件
     * @param targetView 显示所选结果的 textview
     * @param apiPath    接口路径
     */
    public void loadOrgOptions(final String dictCode, final TextView targetView, String apiPath) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("parentOrgCode", dictCode);
        kvMap.put("dictType", dictCode);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("rows", 20);
        paramsHashMap.put("kv", kvMap);
        paramsHashMap.put("appCode", "dict");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(apiPath, paramsHashMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionsLoaded((NCResult) o);
                    }
                    public void onOptionsLoaded(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        // result.data is read directly, so an empty response still reaches the
                        // chooser as whatever getStrings makes of it.
                        List<DictValueBean> data = result.data;
                        String[] strings = DictValueBean.getStrings(data);
                        String[] options = strings;
                        // The labels come from getStrings for emphasisType and the two
                        // second-level industry types, and from ORGNAME for every other code, such
                        // as the county lookup by city code. The click handler below reads data at
                        // the same index, so labels and rows must stay aligned.
                        if (!"emphasisType".equals(dictCode) && !"twoIndustryAttributionDZType".equals(dictCode) && !"twoIndustryAttributionNSType".equals(dictCode)) {
                            options = DictValueBean.getORGNAME(data);
                        }
                        showSingleChoiceDialog("请选择", options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // emphasisType stores the entry's name as emphasisName. Every
                                // other code is treated as an organisation pick.
                                if ("emphasisType".equals(dictCode)) {
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("emphasisName", showName);
                                } else {
                                    String showName = data.get(i).ORGNAME;
                                    targetView.setText(showName);
                                    // countiesCode is kept on the activity as well, because
                                    // isUploadPending and finishBack read the field, not
                                    // extraParams.
                                    countiesCode = data.get(i).ORGCODE;
                                    extraParams.put("counties", showName);
                                    extraParams.put("countiesCode", data.get(i).ORGCODE);
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onOptionsError((Throwable) o);
                    }
                    public void onOptionsError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /***
     * 根据dictCode从字典中获取不同类型的行业数据，对应选择
     *
     * @param dictCode   industryAttributionType：客户所属行业
     *                   industryPullBasisType：行业立项依据
     *                   twoIndustryAttributionDZType：党政-二级行业归属类型
     *                   twoIndustryAttributionNSType：农商-二级行业归属类型
     *                   businessType：业务类型
     * @param targetView 显示所选结果的 textview
     * @param apiPath    接口路径
     */
    public void loadIndustryOptions(final String dictCode, final TextView targetView, String apiPath) {
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        HashMap<String, Object> kvMap = new HashMap<>();
        kvMap.put("parentOrgCode", dictCode);
        kvMap.put("dictType", dictCode);
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("rows", 20);
        paramsHashMap.put("kv", kvMap);
        paramsHashMap.put("appCode", "dict");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictXPywData(apiPath, paramsHashMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onXpywLoaded((DictXPywData) o);
                    }
                    public void onXpywLoaded(DictXPywData result) {
                        hideLoading();
                        List<DictXPywData.DataDTO> data = result.data;
                        String[] strings = DictXPywData.getStrings(data);
                        showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A first-level pick resets the second-level row to 请选择 and sets
                                // industryTwoKey. For example 党政 gives the DZ key and shows the
                                // container; any value other than 党政 or 农商 clears the key and
                                // hides it.
                                if ("industryAttributionType".equals(dictCode)) { //客户所属行业
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("industryAttributionType", showName);
                                    //重置二级行业
                                    industryText.setText("请选择");
                                    if ("党政".equals(showName)) {
                                        industryTwoKey = "twoIndustryAttributionDZType";
                                        industryTwoLayout.setVisibility(View.VISIBLE);
                                    } else if ("农商".equals(showName)) {
                                        industryTwoKey = "twoIndustryAttributionNSType";
                                        industryTwoLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        industryTwoKey = "";
                                        industryTwoLayout.setVisibility(View.GONE);
                                    }
                                } else if ("twoIndustryAttributionDZType".equals(dictCode) || "twoIndustryAttributionNSType".equals(dictCode)) {
                                    //二级行业下拉
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    // The second level stores both the entry id as
                                    // twoIndustryTypeTd and the name as twoIndustryType.
                                    extraParams.put("twoIndustryTypeTd", data.get(i).id);
                                    extraParams.put("twoIndustryType", showName);
                                } else if ("industryPullBasisType".equals(dictCode)) { //行业立项依据
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    // The pull basis and business type picks store only the entry
                                    // name.
                                    extraParams.put("industryPullBasis", showName);
                                }  else if ("businessType".equals(dictCode)) { //业务类型
                                    String showName = data.get(i).name;
                                    targetView.setText(showName);
                                    extraParams.put("businessType", showName);
                                }
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onXpywError((Throwable) o);
                    }
                    public void onXpywError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * 预览附件：图片用图片预览，其它用文档预览
     *
     * @param url   附件地址，缺少协议时补上 http://
     * @param oName 附件名称
     * @param view  转场动画的起始控件
     */
    private void previewAttachment(String url, String oName, TextView view) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        if (FileUtils2.isImageFile(oName)) {
            BMImagePreviewActivity.start(activity, view, url);
        } else {
            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
            intent.putExtra("fileUri", url);
            intent.putExtra("islocal", false);
            TransitionUtils.startActivity(activity, view, intent);
        }
    }

    /***
     * 选择文件
     */
    private void pickFile() {
        Intent filePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        filePickerIntent.setType("*/*");
        filePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(filePickerIntent, "选择一个文件上传"), 178);
    }

    /***
     * 上传附件，并按附件分组加入对应列表
     * @param filePath 本地文件路径
     */
    private void uploadFile2(String filePath) {
        // The bottom buttons are switched to the uploading state and the base uploading flag is
        // set. Both callbacks clear the flag.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> partMap = new HashMap<>();
        partMap.put("currentUserCode", AppState.getEncryptedUserId());
        // The meeting type uploads under the dictFlow app code and every other type under dict,
        // matching the download links built in showAttachments.
        if ("A".equals(detailType)) {
            partMap.put("appcode", "dictFlow");
        } else {
            partMap.put("appcode", "dict");
        }
        partMap.put("pmInsType", "A");//固定传递A
        partMap.put("pmInsTypePart", "1");
        RequestBody bodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileBodyMap = new HashMap<>();
        // The part key carries the file name into the Content-Disposition header, a common
        // Retrofit PartMap technique; FileUtils2.encodeFileName supplies the encoded name.
        fileBodyMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), bodyFile);
        subscription = ApiClient.getTokenApi().uploadBPSFile(partMap, fileBodyMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadResult((NCResult) o);
                    }
                    public void onUploadResult(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        switch (detailType) {
                            case "A":
                                // Only the first returned file is used. An empty sysFiles list
                                // adds nothing and leaves attachCount unchanged.
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attach = new BMDetailAttatchModel();
                                    attach.setShowName(bean.fileName);
                                    attach.setFileType(bean.fileType);
                                    attach.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                                    // The download path is anonymousFilePath when it starts with
                                    // http, and mobileFilePath otherwise.
                                    attach.setDownPath(bean.anonymousFilePath == null || !bean.anonymousFilePath.startsWith("http") ? bean.mobileFilePath : bean.anonymousFilePath);
                                    attach.setId(bean.id);
                                    // In the meeting type, group 1 (正文) keeps a single file: both
                                    // of its lists are cleared before the new one is added. Group
                                    // 2 (附件) appends.
                                    if ("1".equals(attachGroup)) {
                                        attachFiles1.clear();
                                        attachListC.clear();
                                        attachFiles1.add(bean);
                                        attachListC.add(attach);
                                        adapterBs.notifyDataSetChanged();
                                    } else if ("2".equals(attachGroup)) {
                                        attachFiles2.add(bean);
                                        attachListD.add(attach);
                                        adapterBt.notifyDataSetChanged();
                                    }
                                    attachCount++;
                                    updateAttachCountText();
                                }
                                break;
                            case "XN":
                                if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                    MMDetailResult.NmaFileBean bean = result.data.sysFiles.get(0);
                                    BMDetailAttatchModel attach = new BMDetailAttatchModel();
                                    attach.setShowName(bean.fileName);
                                    attach.setFileType(bean.fileType);
                                    attach.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                                    attach.setDownPath(bean.anonymousFilePath == null || !bean.anonymousFilePath.startsWith("http") ? bean.mobileFilePath : bean.anonymousFilePath);
                                    attach.setId(bean.id);
                                    // XN routing: groups 1, 3, 4 and 5 append to their list pairs.
                                    // Group 2 replaces its single entry when singleSecondAttach is
                                    // true, and otherwise falls to the final else, which appends
                                    // to group 2.
                                    if ("1".equals(attachGroup)) {
                                        attachFiles1.add(bean);
                                        attachListC.add(attach);
                                        adapterBs.notifyDataSetChanged();
                                    } else if ("2".equals(attachGroup) && singleSecondAttach) {
                                        attachFiles2.clear();
                                        attachFiles2.add(bean);
                                        attachListD.clear();
                                        attachListD.add(attach);
                                        adapterBt.notifyDataSetChanged();
                                    }
                                    else if ("3".equals(attachGroup)) {
                                        attachFiles3.add(bean);
                                        attachListE.add(attach);
                                        adapterBu.notifyDataSetChanged();
                                    }
                                    else if ("4".equals(attachGroup)) {
                                        attachFiles4.add(bean);
                                        attachListF.add(attach);
                                        adapterBv.notifyDataSetChanged();
                                    }
                                    else if ("5".equals(attachGroup)) {
                                        attachFiles5.add(bean);
                                        attachListG.add(attach);
                                        adapterBw.notifyDataSetChanged();
                                    }
                                    else {
                                        attachFiles2.add(bean);
                                        attachListD.add(attach);
                                        adapterBt.notifyDataSetChanged();
                                    }
                                    attachCount++;
                                    updateAttachCountText();
                                }
                                break;
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }
                    public void onUploadError(Throwable e) {
                        // A failed upload shows the error message; no list or count is changed.
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }

    /**
     * Working reference reused by showAttachments while reading each group. It points at the
     * loaded list itself, not a copy.
     */
    private List<DictWordListDate> currentFileList;// 当前处理的附件列表

    boolean stateFlag;

    //保存附件相关变量
    private AttachmentAdapter2 adapterBs;
    /**
     * Together with adapterBs, these wrap attachListC to attachListG for groups 1 to 5.
     * uploadFile2 and deleteAttachment call notifyDataSetChanged on them after changing those
     * lists.
     */
    private AttachmentAdapter2 adapterBt;
    private AttachmentAdapter2 adapterBu;
    private AttachmentAdapter2 adapterBv;
    private AttachmentAdapter2 adapterBw;

    /**
     * Field used for the first group's list view; the later groups use local list views of the
     * same name.
     */
    private NoScrollListview attachListView;
    TextView headerText;
    private List<DictWordListDate> enclosureList;// 附件

    /**
     * Maps the stored opinions to BMSuggestModel rows and returns null when none are stored.
     */
    protected List<BMSuggestModel> buildSuggestions(DictMainDetailResult data) {
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> suggestList = new ArrayList<>();

        // Reverses suggestResults in place, so the list's order flips on every call; two calls
        // leave it in the order it was loaded.
        Collections.reverse(suggestResults);
        // Meeting opinions put the modified time into the node-name slot and a blank date. Other
        // types use the time as the date and "department-company" as the node, for example
        // "部门A-公司B".
        if ("A".equals(detailType)) {
            for (DictSuggestResult model : suggestResults) {
                BMSuggestModel suggest = new BMSuggestModel();
                suggest.setApprovingDate(" ");//审批日期
                suggest.setApprovingOpinion(model.content);
                suggest.setApproverName(model.currentUserName);
                suggest.setCurrentNodeName(model.modifiedTime);
                suggestList.add(suggest);
            }
        } else {
            for (DictSuggestResult model : suggestResults) {
                BMSuggestModel suggest = new BMSuggestModel();
                suggest.setApprovingDate(model.modifiedTime);
                suggest.setApprovingOpinion(model.content);
                suggest.setApproverName(model.producerName);
                suggest.setCurrentNodeName(model.departmentName + "-" + model.companyName);
                suggestList.add(suggest);
            }
        }

        return suggestList;
    }

    /**
     * Rebuilds the attachment area. It empties binding.firstLinearLayout, adds one inflated group
     * per attachment category for the type and node, fills a display list and, when editable, a
     * parallel NmaFileBean list, and wires the add and delete actions. It ends by refreshing the
     * count labels.
     */
    public void showAttachments(DictMainDetailResult data) {
        // super.showDetail calls the base implementation, not this class's override, so the form
        // rows are not built again here.
        super.showDetail(data);
        binding.firstLinearLayout.removeAllViews();// 清空附件加载试图
        // For XN, flagW builds the five bid-file groups. Without flagW, winners other than 中国移动
        // and 集成商 get the two punishment groups under flagX.
        if ("XN".equals(detailType)) {
            if (flagW) {
                if (flagW) {
                    //中标公示截图
                    View firstItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    // Each group inflates the same item layout and finds its title, list view and
                    // add button in it.
                    final TextView firstTitle = (TextView) firstItemView.findViewById(R.id.attatch_title);
                    attachListView = (NoScrollListview) firstItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) firstItemView.findViewById(R.id.addImage);
                    // Editable groups show the add button and mention long-press deletion in the
                    // title; read-only groups hide the button.
                    if (editable) {
                        firstTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>中标公示截图：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        firstTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>中标公示截图："));
                        addImage.setVisibility(View.GONE);
                    }

                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // attachGroup is set just before the picker opens, so uploadFile2
                            // routes the upload into this group.
                            attachGroup = "1";// 中标公示截图
                            pickFile();
                        }
                    });

                    // The lists are created anew on each call, so the adapters, validation and
                    // submission always work with the lists of the latest build.
                    attachListC = new ArrayList<>();
                    // 这里先判空

                    currentFileList = new ArrayList<>();
                    attachFiles1 = new ArrayList<>();
                    // A null saved list leaves the empty list in place and adds nothing to
                    // attachCount.
                    if (xnData.bidPublicityFileList != null) {
                        currentFileList = xnData.bidPublicityFileList;
                        attachCount += xnData.bidPublicityFileList.size();
                    }

                    for (DictWordListDate attach : currentFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        // Download links carry the encrypted login user and the dict app code; the
                        // meeting type uses dictFlow instead.
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        // File beans are copied only when the form is editable, so a read-only
                        // group has display rows but an empty bean list. Deletion is wired only
                        // when editable, when the two lists line up one to one.
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles1.add(fileBean);
                        }
                        attachListC.add(model);
                    }

                    // The adapter wraps attachListC itself, so later additions and removals show
                    // after notifyDataSetChanged.
                    adapterBs = new AttachmentAdapter2(activity, attachListC, "");
                    attachListView.setAdapter(adapterBs);
                    binding.firstLinearLayout.addView(firstItemView);

                    if (editable) {
                        adapterBs.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {

                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The long-pressed position indexes both lists. The server
                                        // deletes by that bean's id before the rows at that
                                        // position are removed locally.
                                        deleteAttachment(attachFiles1.get(position).id, position, "1");
                                    }
                                });
                            }
                        });
                    }
                }
                if (flagW) {
                    //喜报图片
                    attachItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    // The good-news image group is kept in attachItemView, so showGoodNewsPanel
                    // and hideGoodNewsPanel can toggle it.
                    final TextView thirdTitle = (TextView) attachItemView.findViewById(R.id.attatch_title);
                    NoScrollListview attachListView = (NoScrollListview) attachItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) attachItemView.findViewById(R.id.addImage);
                    if (editable) {
                        thirdTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>喜报图片：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        thirdTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>喜报图片："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachGroup = "2";// 喜报图片
                            pickFile();
                        }
                    });

                    // Group 2 starts from the saved good-news images; uploadFile2 appends to it or
                    // replaces it depending on singleSecondAttach.
                    attachListD = new ArrayList<>();
                    // 这里先判空

                    currentFileList = new ArrayList<>();
                    attachFiles2 = new ArrayList<>();
                    if (xnData.goodNewsFileList != null) {
                        currentFileList = xnData.goodNewsFileList;
                        attachCount += xnData.goodNewsFileList.size();
                    }

                    for (DictWordListDate attach : currentFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles2.add(fileBean);
                        }
                        attachListD.add(model);
                    }

                    // Group 2's adapter is stored in adapterBt, which uploadFile2 and
                    // deleteAttachment notify.
                    adapterBt = new AttachmentAdapter2(activity, attachListD, "");
                    attachListView.setAdapter(adapterBt);
                    binding.firstLinearLayout.addView(attachItemView);

                    if (editable) {
                        adapterBt.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles2.get(position).id, position, "2");
                                    }
                                });
                            }
                        });
                    }
                }

                if (flagW) {
                    //中标通知书 可能选择多个
                    View thirdItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) thirdItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) thirdItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) thirdItemView.findViewById(R.id.addImage);
                    if (editable) {
                        // The bid notice group has no required marker in its title, and
                        // isUploadPending sends it only when it holds files.
                        secondTitle.setText(Html.fromHtml("中标通知书：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("中标通知书："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachGroup = "3";// 中标通知书
                            pickFile();
                        }
                    });

                    // Group 3 holds the bid notices and is filled from pidNotifyFileList.
                    attachListE = new ArrayList<>();
                    // 这里先判空

                    pidNotifyList = new ArrayList<>();
                    attachFiles3 = new ArrayList<>();
                    if (xnData.pidNotifyFileList != null) {
                        pidNotifyList = xnData.pidNotifyFileList;
                        attachCount += xnData.pidNotifyFileList.size();
                    }

                    for (DictWordListDate attach : pidNotifyList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles3.add(fileBean);
                        }
                        attachListE.add(model);
                    }
                    // Group 3's adapter is stored in adapterBu.
                    adapterBu = new AttachmentAdapter2(activity, attachListE, "");
                    attachListView.setAdapter(adapterBu);
                    binding.firstLinearLayout.addView(thirdItemView);

                    if (editable) {
                        adapterBu.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles3.get(position).id, position, "3");
                                    }
                                });
                            }
                        });
                    }
                }
                if (flagW) {
                    //客户招标文件 可能选择多个
                    View forthItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) forthItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) forthItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) forthItemView.findViewById(R.id.addImage);
                    if (editable) {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>客户招标文件：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>客户招标文件："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachGroup = "4";// 客户招标文件
                            pickFile();
                        }
                    });

                    // Group 4 holds the client tender files, which the XN check requires for 中国移动
                    // and 集成商 winners.
                    attachListF = new ArrayList<>();
                    // 这里先判空

                    clientFileList = new ArrayList<>();
                    attachFiles4 = new ArrayList<>();
                    if (xnData.clientFileList != null) {
                        clientFileList = xnData.clientFileList;
                        attachCount += xnData.clientFileList.size();
                    }

                    for (DictWordListDate attach : clientFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles4.add(fileBean);
                        }
                        attachListF.add(model);
                    }
                    adapterBv = new AttachmentAdapter2(activity, attachListF, "");
                    attachListView.setAdapter(adapterBv);
                    binding.firstLinearLayout.addView(forthItemView);

                    if (editable) {
                        adapterBv.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles4.get(position).id, position, "4");
                                    }
                                });
                            }
                        });
                    }
                }
                if (flagW) {
                    //公司投标文件 可能选择多个
                    View fifthItemView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                    final TextView secondTitle = (TextView) fifthItemView.findViewById(R.id.attatch_title);
                    final NoScrollListview attachListView = (NoScrollListview) fifthItemView.findViewById(R.id.bm_list_attatch);
                    ImageView addImage = (ImageView) fifthItemView.findViewById(R.id.addImage);
                    if (editable) {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>公司投标文件：(长按可删除)"));
                        addImage.setVisibility(View.VISIBLE);
                    } else {
                        secondTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>公司投标文件："));
                        addImage.setVisibility(View.GONE);
                    }
                    addImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attachGroup = "5";// 公司投标文件
                            pickFile();
                        }
                    });

                    // Group 5 holds the company bid files, also required for 中国移动 and 集成商 winners.
                    attachListG = new ArrayList<>();
                    // 这里先判空

                    companyFileList = new ArrayList<>();
                    attachFiles5 = new ArrayList<>();
                    if (xnData.companyFileList != null) {
                        companyFileList = xnData.companyFileList;
                        attachCount += xnData.companyFileList.size();
                    }

                    for (DictWordListDate attach : companyFileList) {
                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                        MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                        model.setShowName(attach.fileName);
                        model.setFileType(attach.fileType);
                        model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                        model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                        model.setId(attach.id);
                        if (editable) {
                            fileBean.id = attach.id;
                            fileBean.fileName = attach.fileName;
                            fileBean.fileType = attach.fileType;
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.fileSize = attach.fileSize.intValue();
                            fileBean.anonymousFilePath = attach.anonymousFilePath;
                            fileBean.mobileFilePath = attach.mobileFilePath;

                            attachFiles5.add(fileBean);
                        }
                        attachListG.add(model);
                    }
                    adapterBw = new AttachmentAdapter2(activity, attachListG, "");
                    attachListView.setAdapter(adapterBw);
                    binding.firstLinearLayout.addView(fifthItemView);

                    if (editable) {
                        adapterBw.setItemLongClickListener(new ItemClickListener() {
                            @Override
                            public void itemClicked(final int position) {
                                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteAttachment(attachFiles5.get(position).id, position, "5");
                                    }
                                });
                            }
                        });
                    }
                }
            } else if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                // The punishment groups reuse groups 1 and 2, the same list and adapter fields as
                // the bid groups, so deleteAttachment and uploadFile2 need no separate pairs for
                // them.
                if (flagX) {// 处罚相关附件
                    if (flagX) {
                        // 处罚公文
                        View bidNoteView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        final TextView title1 = (TextView) bidNoteView.findViewById(R.id.attatch_title);
                        attachListView = (NoScrollListview) bidNoteView.findViewById(R.id.bm_list_attatch);
                        ImageView addImage = (ImageView) bidNoteView.findViewById(R.id.addImage);
                        if (editable) {
                            title1.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚公文文件：(长按可删除)"));
                            addImage.setVisibility(View.VISIBLE);
                        } else {
                            title1.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚公文文件："));
                            addImage.setVisibility(View.GONE);
                        }

                        addImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attachGroup = "1";// 处罚公文
                                pickFile();
                            }
                        });

                        // Group 1 here holds the punishment documents, filled from punishFileList.
                        attachListC = new ArrayList<>();
                        // 这里先判空

                        currentFileList = new ArrayList<>();
                        attachFiles1 = new ArrayList<>();
                        if (xnData.punishFileList != null) {
                            currentFileList = xnData.punishFileList;
                            attachCount += xnData.punishFileList.size();
                        }


                        for (DictWordListDate attach : currentFileList) {
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                            model.setShowName(attach.fileName);
                            model.setFileType(attach.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                            model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            model.setId(attach.id);
                            if (editable) {
                                fileBean.id = attach.id;
                                fileBean.fileName = attach.fileName;
                                fileBean.fileType = attach.fileType;
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.anonymousFilePath = attach.anonymousFilePath;
                                fileBean.mobileFilePath = attach.mobileFilePath;

                                attachFiles1.add(fileBean);
                            }
                            attachListC.add(model);
                        }

                        adapterBs = new AttachmentAdapter2(activity, attachListC, "");
                        attachListView.setAdapter(adapterBs);
                        binding.firstLinearLayout.addView(bidNoteView);

                        if (editable) {
                            adapterBs.setItemLongClickListener(new ItemClickListener() {
                                @Override
                                public void itemClicked(final int position) {
                                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteAttachment(attachFiles1.get(position).id, position, "1");
                                        }
                                    });

                                }
                            });
                        }
                    }

                    if (flagX) {
                        //处罚依据
                        View pushInfoView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                        final TextView title2 = (TextView) pushInfoView.findViewById(R.id.attatch_title);
                        final NoScrollListview attachListView = (NoScrollListview) pushInfoView.findViewById(R.id.bm_list_attatch);
                        ImageView addImage = (ImageView) pushInfoView.findViewById(R.id.addImage);
                        if (editable) {
                            title2.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚依据：(长按可删除)"));
                            addImage.setVisibility(View.VISIBLE);
                        } else {
                            title2.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>处罚依据："));
                            addImage.setVisibility(View.GONE);
                        }
                        addImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                attachGroup = "2";// 处罚依据
                                pickFile();
                            }
                        });

                        // Group 2 here holds the punishment basis files, filled from
                        // punishBasisFile.
                        attachListD = new ArrayList<>();
                        // 这里先判空

                        currentFileList = new ArrayList<>();
                        attachFiles2 = new ArrayList<>();
                        if (xnData.punishBasisFile != null) {
                            currentFileList = xnData.punishBasisFile;
                            attachCount += xnData.punishBasisFile.size();
                        }

                        for (DictWordListDate attach : currentFileList) {
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                            model.setShowName(attach.fileName);
                            model.setFileType(attach.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                            model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                            model.setId(attach.id);
                            if (editable) {
                                fileBean.id = attach.id;
                                fileBean.fileName = attach.fileName;
                                fileBean.fileType = attach.fileType;
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.fileSize = attach.fileSize.intValue();
                                fileBean.anonymousFilePath = attach.anonymousFilePath;
                                fileBean.mobileFilePath = attach.mobileFilePath;

                                attachFiles2.add(fileBean);
                            }
                            attachListD.add(model);
                        }
                        adapterBt = new AttachmentAdapter2(activity, attachListD, "");
                        attachListView.setAdapter(adapterBt);
                        binding.firstLinearLayout.addView(pushInfoView);

                        if (editable) {
                            adapterBt.setItemLongClickListener(new ItemClickListener() {
                                @Override
                                public void itemClicked(final int position) {
                                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteAttachment(attachFiles2.get(position).id, position, "2");
                                        }
                                    });

                                }
                            });
                        }
                    }

                }
            }

        } else if ("XL".equals(detailType)) {
            // XL shows one read-only attachment group with no add button and no deletion.
            View bidNoteView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title1 = (TextView) bidNoteView.findViewById(R.id.attatch_title);
            attachListView = (NoScrollListview) bidNoteView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) bidNoteView.findViewById(R.id.addImage);
            title1.setText("附件：");

            addImage.setVisibility(View.GONE);


            attachListC = new ArrayList<>();
            // 这里先判空

            currentFileList = new ArrayList<>();
            // Only display models are built here; XL submits xlData.fileList as loaded.
            if (xlData.fileList != null) {
                currentFileList = xlData.fileList;
                attachCount += xlData.fileList.size();
            }

            for (DictWordListDate attach : currentFileList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dict");
                model.setId(attach.id);
                attachListC.add(model);
            }

            adapterBs = new AttachmentAdapter2(activity, attachListC, "");
            attachListView.setAdapter(adapterBs);
            binding.firstLinearLayout.addView(bidNoteView);

        } else if ("A".equals(detailType)) {// 会议申请
            // The meeting type shows two groups: the main text (group 1) and the enclosures (group
            // 2). Both are editable under the same rule as the form.
            View pushInfoView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title2 = (TextView) pushInfoView.findViewById(R.id.attatch_title);
            attachListView = (NoScrollListview) pushInfoView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView) pushInfoView.findViewById(R.id.addImage);
            if (editable) {
                title2.setText("正文：(长按可删除)");
                addImage.setVisibility(View.VISIBLE);
            } else {
                title2.setText("正文：");
                addImage.setVisibility(View.GONE);
            }


            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachGroup = "1";// 正文
                    pickFile();
                }
            });

            attachListC = new ArrayList<>();
            // 这里先判空

            currentFileList = new ArrayList<>();
            attachFiles1 = new ArrayList<>();
            if (huiyiData.textFile != null) {
                currentFileList = huiyiData.textFile;
                attachCount += huiyiData.textFile.size();
            }

            for (DictWordListDate attach : currentFileList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                // Meeting download links use the dictFlow app code.
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dictFlow");
                model.setId(attach.id);
                if (editable) {
                    fileBean.id = attach.id;
                    fileBean.fileName = attach.fileName;
                    fileBean.fileType = attach.fileType;
                    fileBean.fileSize = attach.fileSize.intValue();
                    fileBean.anonymousFilePath = attach.anonymousFilePath;
                    fileBean.mobileFilePath = attach.mobileFilePath;

                    attachFiles1.add(fileBean);
                }
                attachListC.add(model);
            }

            adapterBs = new AttachmentAdapter2(activity, attachListC, "");
            attachListView.setAdapter(adapterBs);
            binding.firstLinearLayout.addView(pushInfoView);

            // Meeting deletions happen on the device only, with no delete request. The file is
            // simply left out of the list that isUploadPending sends.
            if (editable) {
                adapterBs.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {

                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The display row, the adapter and the bean at the same position
                                // are removed together, keeping the two lists aligned.
                                attachListC.remove(position);
                                adapterBs.notifyDataSetChanged();
                                attachFiles1.remove(position);
                            }
                        });
                    }
                });
            }

            // The enclosure group is marked required; isUploadPending refuses an editable meeting
            // form with no enclosure.
            View pushInfoView2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            final TextView title3 = (TextView) pushInfoView2.findViewById(R.id.attatch_title);
            final NoScrollListview attachListView2 = (NoScrollListview) pushInfoView2.findViewById(R.id.bm_list_attatch);
            ImageView addImage2 = (ImageView) pushInfoView2.findViewById(R.id.addImage);
            if (editable) {
                title3.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>附件：(长按可删除)"));
                addImage2.setVisibility(View.VISIBLE);
            } else {
                title3.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>附件："));
                addImage2.setVisibility(View.GONE);
            }
            addImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachGroup = "2";// 附件
                    pickFile();
                }
            });

            attachListD = new ArrayList<>();
            // 这里先判空

            enclosureList = new ArrayList<>();
            // Group 2 starts from the saved enclosures; uploads to it append.
            attachFiles2 = new ArrayList<>();
            if (huiyiData.enclosureFile != null) {
                enclosureList = huiyiData.enclosureFile;
                attachCount += huiyiData.enclosureFile.size();
            }

            for (DictWordListDate attach : enclosureList) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();

                model.setShowName(attach.fileName);
                model.setFileType(attach.fileType);
                model.setFileSize(FileUtils2.formatFileSize(attach.fileSize.intValue()));
                model.setDownPath(attach.mobileFilePath + "&loginuser=" + AppState.getEncryptedUserId() + "&appcode=dictFlow");
                model.setId(attach.id);
                if (editable) {
                    fileBean.id = attach.id;
                    fileBean.fileName = attach.fileName;
                    fileBean.fileType = attach.fileType;
                    fileBean.fileSize = attach.fileSize.intValue();
                    fileBean.anonymousFilePath = attach.anonymousFilePath;
                    fileBean.mobileFilePath = attach.mobileFilePath;

                    attachFiles2.add(fileBean);
                }
                attachListD.add(model);
            }

            adapterBt = new AttachmentAdapter2(activity, attachListD, "");
            attachListView2.setAdapter(adapterBt);
            binding.firstLinearLayout.addView(pushInfoView2);

            if (editable) {
                adapterBt.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(final int position) {

                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                attachListD.remove(position);
                                adapterBt.notifyDataSetChanged();
                                attachFiles2.remove(position);
                            }
                        });
                    }
                });
            }

        } else {
            // Types with no attachment groups hide the container altogether.
            binding.firstLinearLayout.setVisibility(View.GONE);
        }


        // The count includes the saved files of every group built above plus any successful
        // uploads.
        updateAttachCountText();// 所有附件加载完成后刷新附件个数
    }


    @Override
    public boolean isFabEnabled() {
        // An odd position disables the button, and an even one defers to the base class. For
        // example 3 % 2 = 1 gives false, -1 % 2 = -1 also gives false, and 4 % 2 = 0 asks super.
        if (dictPosition % 2 != 0) return false;
        return super.isFabEnabled();
    }

    private List<BMDetailAttatchModel> attachList1;
    private List<BMDetailAttatchModel> attachList2;
    private List<BMDetailAttatchModel> attachList3;
    private List<BMDetailAttatchModel> attachList4;
    private List<BMDetailAttatchModel> attachList5;

    /**
     * Shows "N个附件" on both tint labels when the count is positive, so 3 gives "3个附件", and hides
     * both labels when the count is 0 or below.
     */
    private void updateAttachCountText() {
        int attachCount = this.attachCount;
        if (attachCount > 0) {

            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachCount + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachCount + "个附件");
        } else {

            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
    /**
     * Deletes a stored file by id on the server. On success it removes the given position from the
     * display and bean lists of the named group and lowers attachCount. The loading indicator is
     * hidden in both callbacks.
     */
    public void deleteAttachment(String id, int position, String type) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", map);
        // The delete request always uses the dict app code, and only XN lists are changed in the
        // success callback.
        params.put("appCode", "dict");

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi()
                .deleteDictFileData("sysFileCustomController$api$deleteById", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {

                        // The branches are tested in order. The flagW and flagX branches for
                        // groups 1 and 2 touch the same list pairs, so either flag leads to the
                        // same removal.
                        if ("XN".equals(detailType) && "1".equals(type)&& flagW) {
                            attachListC.remove(position);
                            adapterBs.notifyDataSetChanged();
                            attachFiles1.remove(position);
                        } else if ("XN".equals(detailType) && "2".equals(type)&& flagW) {
                            attachListD.remove(position);
                            adapterBt.notifyDataSetChanged();
                            attachFiles2.remove(position);
                        } else if ("XN".equals(detailType) && "1".equals(type)&& flagX) {
                            // The punishment documents use the same group 1 lists as the publicity
                            // screenshots.
                            attachListC.remove(position);
                            adapterBs.notifyDataSetChanged();
                            attachFiles1.remove(position);
                        } else if ("XN".equals(detailType) && "3".equals(type)&& flagW) {
                            attachListE.remove(position);
                            adapterBu.notifyDataSetChanged();
                            attachFiles3.remove(position);
                        } else if ("XN".equals(detailType) && "4".equals(type)&& flagW) {
                            attachListF.remove(position);
                            adapterBv.notifyDataSetChanged();
                            attachFiles4.remove(position);
                        } else if ("XN".equals(detailType) && "5".equals(type)&& flagW) {
                            attachListG.remove(position);
                            adapterBw.notifyDataSetChanged();
                            attachFiles5.remove(position);
                        } else if ("XN".equals(detailType) && "2".equals(type)&& flagX) {
                            attachListD.remove(position);
                            adapterBt.notifyDataSetChanged();
                            attachFiles2.remove(position);
                        }
                        // The count drops by one after every successful delete, including a type
                        // and flag mix that matched no branch.
                        attachCount--;
                        updateAttachCountText();
                        hideLoading();
                        activity.showMessage("删除附件成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        hideLoading();
                        APIException.handleException(activity, t);
                    }
                });
    }

    /**
     * Every type except the meeting type fetches the form detail and the workflow opinions in
     * parallel with zip under appCode dict. The pair goes to onDetailLoaded, which then loads the
     * record for the type. The meeting type fetches its own pair under dictFlow and goes to
     * onHuiyiLoaded.
     */
    @Override
    protected void requestData() {
        if (!"A".equals(detailType)) {
            // The loading indicator shown here stays up through the follow-up record request and
            // is hidden in its callback.
            showDefaultLoading();
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("appCode", "dict");
            map.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("location", action);
            map.put("type", "task");
            map.put("processInstId", processInstId);
            map.put("receiptCode", receiptCode);
            map.put("processDefName", processDefName);
            map.put("workItemId", wfId);
            map.put("currentState", currentState);
            map.put("pmInsId", pmInsId);
            // The node value is also sent under usPmInstenceId and workFlag, alongside location.
            map.put("usPmInstenceId", action);

            map.put("name", "task");
            map.put("workFlag", action);
            map.put("source", "MOBILE");
            map1.put("kv", map);
            // zip emits only once both requests have answered, so the detail and the opinions
            // always arrive together; an error from either goes to handleRequestError.
            subscription = rx.Observable
                    .zip(ApiClient.getTokenApi().getDICTDetail("applicationFormEnhance$api$getFormDetail", map1),
                            ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", map1),
                            (detailResultNCResult, userOpinionResultNCResult) -> zipDetail(detailResultNCResult, userOpinionResultNCResult)
                    )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onDetailLoaded(result),
                            e -> handleRequestError(e));
        } else if ("A".equals(detailType)){
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("location", action);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("workItemId", wfId);
            kv.put("currentState", currentState);
            kv.put("pmInsId", pmInsId);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> params = new HashMap<>();
            params.put("appCode", "dictFlow");
            params.put("kv", kv);
            // The "A" type reads its detail and opinions under the dictFlow app code. Errors from
            // this pair go to handleRequestError.
            subscription = rx.Observable
                    .zip(ApiClient.getTokenApi().getDictHuiyiDetail("queryActBusinessStatus$getFormDetail$api", params),
                            ApiClient.getTokenApi().getDICTMags("queryActBusinessStatus$api$getWfOptMags", params),
                            (detailResultNCResult, userOpinionResultNCResult) -> zipHuiyi(detailResultNCResult, userOpinionResultNCResult)
                    )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> onHuiyiLoaded(result), e -> handleRequestError(e));
        }
    }

    /**
     * Unwraps each NCResult's data into one pair object, allowing for a null response on either
     * side.
     */
    private static ZgjsgxDetailZipResult zipDetail(NCResult detailResult, NCResult userOpinionResult) {
        return new ZgjsgxDetailZipResult<>(detailResult != null ? detailResult.data : null,
                userOpinionResult != null ? userOpinionResult.data : null);
    }

    /**
     * Keeps the previous mainDetail, the empty object from readIntent, when no detail comes back.
     * It then always requests the record for the type, which is what finally calls onDataLoaded.
     */
    private void onDetailLoaded(ZgjsgxDetailZipResult result) {
        DictMainDetailResult detail = (DictMainDetailResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;
        if (suggs != null) this.suggestResults = suggs;
        if (detail != null) {
            mainDetail = detail;
        }
        // The pmInsId passed is the one from the launch Intent, not one from the loaded detail.
        loadDetailByPmInsId(pmInsId);
    }

    private static void ignoreError(Throwable e) {
        // Errors of this request are not reported.
    }

    private void handleRequestError(Throwable e) {
        handleError(e);
    }

    private static ZgjsgxDetailZipResult zipHuiyi(NCResult detailResult, NCResult userOpinionResult) {
        return new ZgjsgxDetailZipResult<>(detailResult != null ? detailResult.data : null,
                userOpinionResult != null ? userOpinionResult.data : null);
    }

    /**
     * Hands mainDetail, not huiyiData, to onDataLoaded; showDetail reads the meeting fields from
     * the huiyiData field.
     */
    private void onHuiyiLoaded(ZgjsgxDetailZipResult result) {
        DictHuiyiDataResult detail = (DictHuiyiDataResult) result.detail;
        List<DictSuggestResult> suggs = (List<DictSuggestResult>) result.suggs;
        if (suggs != null) this.suggestResults = suggs;
        // When no meeting detail comes back, the loading indicator stays and onDataLoaded is not
        // called.
        if (detail != null) {
            hideLoading();
            huiyiData = detail;
            onDataLoaded(mainDetail);
        }
    }
    /**
     * Fetches the record for the type by pmInsId and stores it in the matching field before
     * calling onDataLoaded, so showDetail finds it loaded. Types other than XN, XL, XP and XU send
     * no request here.
     */
    private void loadDetailByPmInsId(String pmInsId) {
        HashMap<String, Object> baseParams = new HashMap<>();
        baseParams.put("pmInsId", pmInsId);
        baseParams.put("source", "MOBILE");
        baseParams.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", baseParams);
        if ("XN".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXNDetail("openTagging$api$getOpenTaggingByPmInsId", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXNFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXNFromDataResult> result) {
                            hideLoading();
                            // The record is stored before onDataLoaded, so everything that
                            // onDataLoaded leads to can read xnData.
                            xnData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XL".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXLDetail("newsInformation$api$getNewsInformationByPmInsId", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXLFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXLFromDataResult> result) {
                            hideLoading();
                            xlData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XP".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXPDetail("signConfirm$api$getSignConfirmByPmInsId", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXPFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXPFromDataResult> result) {
                            hideLoading();
                            xpData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        } else if ("XU".equals(detailType)) {
            ApiClient.getTokenApi()
                    .getDictXUDetail("establishedProject$api$getEstablishedProjectByPmInsId", params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<DictXUFromDataResult>>() {
                        @Override
                        public void call(NCResult<DictXUFromDataResult> result) {
                            hideLoading();
                            xuData = result.data;
                            onDataLoaded(mainDetail);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            handleError(t);
                        }
                    });
        }
    }

    /**
     * Dispatches on the request and result codes. 178 uploads a picked file, 1002 with 1001 fills
     * the business rows, and 1003 with 1001 fills the bid rows. Result codes 255 and 254, with any
     * request code, deliver the meeting department and participant selections.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            // A Uri with no resolvable path is reported and not uploaded.
            if (filePath == null) {
                activity.showMessage("文件路径获取失败");
                return;
            } else {
                uploadFile2(filePath);
            }
        } else if (requestCode == 1002 && resultCode == 1001) {
            // The business rows and extraParams get the same picked values, so a view and its
            // submitted value match until the user changes one of them.
            if (data != null) {
                businessNameView.setText(data.getStringExtra("SJname"));
                businessIdView.setText(data.getStringExtra("SJnumber"));
                customerCodeView.setText(data.getStringExtra("KHnumber"));
                customerNameView.setText(data.getStringExtra("KHname"));
                budgetAmountView.setText(data.getStringExtra("SJyusuan"));
                budgetTimeView.setText(data.getStringExtra("SJtimes"));
                businessAdvanceView.setText(data.getStringExtra("SJtiqian"));
                noticeTimeView.setText(data.getStringExtra("ZBdataTime"));
                isEmphasisView.setText(data.getStringExtra("isEmphasis"));
                // The emphasis name is stored and its row shown only when isEmphasis is 是;
                // otherwise the row is hidden and no name is added.
                if (data.getStringExtra("isEmphasis").equals("是")) {
                    emphasisNameView.setText(data.getStringExtra("emphasisName"));
                    extraParams.put("emphasisName", data.getStringExtra("emphasisName"));
                    ((View) emphasisNameView.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) emphasisNameView.getParent()).setVisibility(View.GONE);
                }
                extraParams.put("businessName", data.getStringExtra("SJname"));
                extraParams.put("businessId", data.getStringExtra("SJnumber"));
                extraParams.put("customerCode", data.getStringExtra("KHnumber"));
                extraParams.put("customerName", data.getStringExtra("KHname"));
                extraParams.put("budgetAmount", data.getStringExtra("SJyusuan"));
                extraParams.put("budgetTime", data.getStringExtra("SJtimes"));
                extraParams.put("businessAdvance", data.getStringExtra("SJtiqian"));
                extraParams.put("noticeTime", data.getStringExtra("ZBdataTime"));
                extraParams.put("isEmphasis", data.getStringExtra("isEmphasis"));
                // For winners other than 中国移动 and 集成商, the missing-order flag comes from the day
                // count that CommonUtils.daysBetween returns for the tender date and the business
                // entry time. The count replaces the business lead shown. More than 5 days gives
                // 丢单, so 6 gives 丢单 and 5 gives 漏单. If either date is missing the flag is 漏单.
                if (!"中国移动".equals(xnData.winPeopleModel) && !"集成商".equals(xnData.winPeopleModel)) {
                    if (data.getStringExtra("SJtimes") != null && data.getStringExtra("tenderDate") != null) {
                        long days = CommonUtils.daysBetween(data.getStringExtra("tenderDate"), data.getStringExtra("SJtimes"));
                        businessAdvanceView.setText(days + "");
                        if (days > 5L) {
                            extraParams.put("isMissing", "丢单");
                            isMissingView.setText("丢单");
                        } else {
                            extraParams.put("isMissing", "漏单");
                            isMissingView.setText("漏单");
                        }
                    } else {
                        extraParams.put("isMissing", "漏单");
                        isMissingView.setText("漏单");
                    }
                }
            }
        } else if (requestCode == 1003 && resultCode == 1001) {
            if (data != null) {
                // The 开标 result fills the three bid rows inside the section group and their
                // extraParams entries.
                bidProjectNameView.setText(data.getStringExtra("bidProjectName"));
                bidProjectMoneyView.setText(data.getStringExtra("bidProjectMoney"));
                bidProjectDateView.setText(data.getStringExtra("bidProjectDate"));
                extraParams.put("bidProjectName", data.getStringExtra("bidProjectName"));
                extraParams.put("bidProjectMoney", data.getStringExtra("bidProjectMoney"));
                extraParams.put("bidProjectDate", data.getStringExtra("bidProjectDate"));
            }
        } else if (resultCode == 255) {
            // Selected departments are joined with commas in list order. For example two entries
            // with names A and B and codes 001 and 002 give "A,B" and "001,002". An empty or
            // missing list leaves both values null.
            String selectedDeptName = null;
            String selectedDeptCode = null;
            ArrayList<ZxsjOrgListData.DataDTO> selectedDeptList = data.getParcelableArrayListExtra("selectedpersons");
            if (null != selectedDeptList && selectedDeptList.size() > 0) {
                for (int i = 0; i < selectedDeptList.size(); i++) {
                    if (i == 0) {
                        selectedDeptName = selectedDeptList.get(i).orgName;
                        selectedDeptCode = selectedDeptList.get(i).orgCode;
                    } else {
                        selectedDeptName = selectedDeptName + "," + selectedDeptList.get(i).orgName;
                        selectedDeptCode = selectedDeptCode + "," + selectedDeptList.get(i).orgCode;
                    }
                }
            }
            // The joined codes go into departmentId and extraParams, so isUploadPending no longer
            // falls back to the saved department.
            departmentNameView.setText(selectedDeptName);
            departmentId = selectedDeptCode;
            extraParams.put("departmentId", selectedDeptCode);
            // The selection is saved on the server at once, without waiting for submission.
            saveJoinDeptOrUser("dept", selectedDeptName, selectedDeptCode);
        } else if (resultCode == 254) {
            String selectedUserName = null;
            String selectedUserCode = null;
            // Selected users are joined the same way, using each entry's selected name and
            // username.
            ArrayList<SelectPeopleModel> selectedDeptList = data.getParcelableArrayListExtra("selectedpersons");
            if (null != selectedDeptList && selectedDeptList.size() > 0) {
                for (int i = 0; i < selectedDeptList.size(); i++) {
                    if (i == 0) {
                        selectedUserName = selectedDeptList.get(i).getSelectedName();
                        selectedUserCode = selectedDeptList.get(i).username;
                    } else {
                        selectedUserName = selectedUserName + "," + selectedDeptList.get(i).getSelectedName();
                        selectedUserCode = selectedUserCode + "," + selectedDeptList.get(i).username;
                    }
                }
            }
            joinUserNameView.setText(selectedUserName);
            joinUserCode = selectedUserCode;
            extraParams.put("joinUserCode", selectedUserCode);
            // The participant selection is saved at once under the "user" type.
            saveJoinDeptOrUser("user", selectedUserName, selectedUserCode);
        }
    }

    /**
     * Saves the chosen department or participant list for the meeting straight away, keyed by
     * huiyiData.orderFlagNum. The type is "dept" for the department result and "user" for anything
     * else. Success and failure both hide the activity's loading indicator.
     */
    private void saveJoinDeptOrUser(String type, String itemName, String itemValue) {
        activity.showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        if ("dept".equals(type)) {
            params.put("type", "dept");
        } else {
            params.put("type", "user");
        }
        params.put("orderFlagNum", huiyiData.orderFlagNum);
        params.put("itemName", itemName);
        params.put("itemValue", itemValue);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", "dictFlow");
        hashMap.put("kv", kv);
        // jsonName is set to "params", the key under which the body map is placed next to kv.
        hashMap.put("jsonName", "params");
        hashMap.put("params", params);
        ApiClient.getTokenApi().getSJDGendResultData("join$saveJoinDeptOrUser$api", hashMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> onSaveSuccess(data), e -> onSaveError(e));

    }

    private void onSaveSuccess(ZxsjSJDGendResultData data) {
        activity.hideLoading();
        activity.showMessage("保存成功");
    }

    private void onSaveError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }



    /**
     * Returns null for every input; the attachment rows on this screen are built as views by
     * showAttachments.
     */
    protected List<BMDetailAttatchModel> buildAttachments(DictMainDetailResult model) {
        return null;
    }

    /**
     * Returns true for every type.
     */
    @Override
    public boolean isAttachDirect() {
        return true;
    }
}
