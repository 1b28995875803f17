/*
 * Shows and edits one supervision item of the "zdsxdb" workflow. The screen holds a dispatch
 * sheet, an optional three-day feedback form and an optional staged carry-out form with a table of
 * earlier entries, plus attachments, opinions and approval history. When a user bean arrives in
 * the intent, an empty draft is built at once in initViews. Otherwise requestData fetches the form
 * detail and the opinion history together, and for pos 1 also the approval history, before
 * onDataLoaded hands the detail to the base class. buildForm sets the node and section flags from
 * location, and refreshAttachViews and isUploadPending branch on those flags afterwards. Values
 * gather in submitData, which finishBack passes to ZdsxdbSubmitActivity as "mapData".
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.anddoc.AndDocHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbDetailData;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbFromCodeResult;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbHistory;
import moa.simbest.ha.chinamobile.com.maip.model.zdsxdb.ZdsxdbSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class ZdsxdbDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * List the item was opened from, as requestData maps it: 0 to-do ("task"), 1 in progress
     * ("join"), 2 to-read, 3 read. It also decides editability (0), the floating button (odd
     * values disable it), the notification extras in finishBack (2) and the extra approval-history
     * request (1).
     */
    private int pos;
    private String processInstId;
    private String processDefName;
    /**
     * Workflow node id of the current work item. buildForm compares it with fixed node names to
     * choose which sections appear and which are editable. The non-draft branch calls contains on
     * it, so that branch needs a non-null value. finishBack substitutes "zdsxdb.start" when it is
     * empty.
     */
    private String location;
    private String workItemId;
    private String pmInsId;
    private String usPmInstenceId;
    private String currentState;
    private String organizerType;//选择单位类型，1：主办单位，2：协办单位
    private String notificationId;
    private String toReadLocation;

    /**
     * Starts as a blank bean from readIntent and is replaced by the server detail in
     * onDetailLoaded. isUploadPending writes the edited feedback or carry-out values into the
     * first entry of its lists before flattening the whole bean into submitData.
     */
    private ZdsxdbDetailData detailData;//详情数据获取保存
    /**
     * Opinion list from the zipped request. It is replaced only when the response carries a
     * non-null list, and buildSuggestModels reverses this same list in place.
     */
    private List<ZdsxdbSuggestResult> suggestResults;//意见获取保存
    /**
     * When present, the screen acts as a fresh dispatch sheet: requestData skips the network,
     * isEditable is true and the attachment list starts empty.
     */
    private BPSUserInfoBean userInfo;//获取用户信息保存
    /**
     * A new map is created on every buildForm call, so picks stored earlier (leader user name,
     * organizer codes, generated number) do not survive a rebuild. Dictionary picks, organizer
     * picks, number generation and isUploadPending all write into it.
     */
    private HashMap<String, Object> submitData;//表单最终数据
    /**
     * Recreated in buildForm around the base class's content and footer layouts. Its
     * collectValuesStrict result is checked for null everywhere in isUploadPending, and a null
     * stops the submission there.
     */
    private EditUtil editUtil;//表单工具类
    /**
     * Kept as fields so that click handlers, text watchers and onActivityResult can write into
     * these rows after buildForm has returned.
     */
    TextView sendTimeView,sourceView, leaderView, organizerView, coOrganizerView, toDealWithTimeView, toHandleCycleView, applyExtensionView;
    //生成编号TextView
    TextView overseeNumberView;
    //附件
    private List<BMDetailAttatchModel> basicAttachModels, feedbackAttachModels;
    /**
     * Id-only beans that go out with the submission. Each list stays index-aligned with its
     * display model list, because uploads append to both and long-press delete removes the same
     * position from both.
     */
    private List<ZdsxdbDetailData.BasicFileBean> basicFiles;
    private List<ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean> feedbackFiles;
    private List<ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean> carryOutFiles;
    /**
     * feedbackAttachAdapter also serves the carry-out attachment list, matching the shared model
     * list above.
     */
    private AttachmentAdapter2 basicAttachAdapter, feedbackAttachAdapter;
    LinearLayout extensionTipLayout;//延期提示
    /**
     * Each flag is set only when isEditable() is true and location matches that node's names. The
     * name groups do not overlap, so at most one flag is true.
     */
    boolean isStartNode, isFeedbackNode, isCarryOutNode;//首个节点，反馈节点，阶段落实节点
    //是否显示反馈表单
    boolean hasFeedbackSection, hasFeedbackViewOnly;
    //是否显示阶段落实表单
    boolean hasCarryOutSection, carryOutViewOnly;
    /**
     * Holds the first three-day feedback entry, or a blank bean when the server list is empty. It
     * stays null when neither feedback branch of buildForm ran, and refreshAttachViews and the
     * carry-out section depend on that.
     */
    boolean needRefresh = true;


    //三天反馈数据
    ZdsxdbDetailData.FeedbackToDealWithListBean currentFeedback;
    //阶段反馈数据
    ZdsxdbDetailData.CarryOutTheListBean currentCarryOut;
    //阶段反馈历史列表，不含第一条
    List<ZdsxdbDetailData.CarryOutTheListBean> carryOutList;
    /**
     * Records which list the next picked file belongs to: "0" basic, "1" three-day feedback, "2"
     * carry-out. An add button sets it before the picker opens, and the upload reads it twice,
     * once for the request part and once to route the result.
     */
    String attachType;
    /**
     * Position 0 corresponds to item type code "1" and position 1 to code "2". buildForm and the
     * option callback translate between them in both directions.
     */
    String[] itemTypeOptions = {"一般性问题", "重大复杂问题"};
    /**
     * Position i corresponds to application type code i+1, so "申请延期" at position 2 is code "3".
     * Only that code shows the extension date row.
     */
    String[] applicationTypeOptions = {"申请销号", "阶段汇报", "申请延期"};
    /**
     * Stays empty unless the pos 1 history request returns an approval list, which decides whether
     * buildForm shows the history panel.
     */
    List<ZdsxdbHistory.ApprovalBean> approvalHistory = new ArrayList<>();
    /**
     * Holds only the key "itemType" with "1" or "2". The 15-day limit on the handling date reads
     * it, and isUploadPending copies it into the first feedback entry.
     */
    HashMap<String, String> itemTypeValues = new HashMap<>();
    /**
     * Holds the single key "applicationType" with the code "1" to "3". It is filled from the
     * stored type when the form is built and set again when the user picks an option.
     */
    HashMap<String, String> applicationTypeValues = new HashMap<>();

    /**
     * All four base-class callbacks below cast their argument to ZdsxdbDetailData, so any other
     * object reaching them would throw ClassCastException.
     */
    @Override
    protected void bindDetail(Object o) {
        buildForm((ZdsxdbDetailData) o);
    }

    @Override
    protected List getSuggestModels(Object o) {
        return buildSuggestModels((ZdsxdbDetailData) o);
    }

    @Override
    protected List getAttachModels(Object o) {
        return buildAttachModels((ZdsxdbDetailData) o);
    }

    @Override
    public void refreshDetail(Object o) {
        refreshAttachViews((ZdsxdbDetailData) o);
    }


    /**
     * Builds the intent for the submit screen from the current identifiers. For example, an empty
     * location is sent as "zdsxdb.start", and pos 2 adds the two notification extras.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZdsxdbSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        if (CommonUtils.isStringEmpty(location)) {
            intent.putExtra("location", "zdsxdb" + ".start");
        } else {
            intent.putExtra("location", location);
        }
        if (pos == 2) {
            intent.putExtra("pos", pos);
            intent.putExtra("notificationId", notificationId);
            intent.putExtra("toReadLocation", toReadLocation);
        }
        intent.putExtra("workItemId", workItemId);
        // Left out when buildForm never ran, so the submit screen then receives no form map.
        if (submitData != null) {
            intent.putExtra("mapData", submitData);
        }
        return intent;
    }

    /**
     * Copies all identifiers from the launching intent. A blank detailData is created here so that
     * code reading it before the fetch completes finds a non-null bean.
     */
    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        pmInsId = intent.getStringExtra("pmInsId");
        currentState = intent.getStringExtra("currentState");
        userInfo = intent.getParcelableExtra("user");
        usPmInstenceId = intent.getStringExtra("usPmInstenceId");
        notificationId = intent.getStringExtra("notificationId");
        toReadLocation = intent.getStringExtra("toReadLocation");
        detailData = new ZdsxdbDetailData();
    }

    /**
     * Editable when drafting a new sheet or when opened from the to-do list. For example, pos 1
     * without a user bean gives false.
     */
    public boolean isEditable() {
        if (userInfo != null) {
            return true;
        } else if (pos == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (userInfo != null) {
            detailData = new ZdsxdbDetailData();
            onDataLoaded(detailData);
        }
    }

    /**
     * Rebuilds the whole form from data. The draft branch uses empty defaults, and the workflow
     * branch classifies location into node flags before adding rows. The non-draft branch reads
     * the detailData field; data itself is used only for the carry-out table.
     */
    protected void buildForm(ZdsxdbDetailData data) {
        submitData = new HashMap<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(10);

        binding.headerDivider.setVisibility(View.VISIBLE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        // Draft sheet. The number and dispatch time stay read-only with a hint, and the other rows
        // are editable because isEditable() is true whenever userInfo is set.
        if (userInfo != null) {
            binding.selectableTextTwo.setText("重点事项13710督办");

            editUtil.addSingleTitleRow("督办单", 0);

            overseeNumberView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "督办编号：", "overseeNumber","", -1);
            overseeNumberView.setHint("派单成功后生成");

            sendTimeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "派单时间：", "sendASingleTime","", -1);
            sendTimeView.setHint("派单成功后生成");

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "事项名称：", "assignedBy","", -1);

            // Passing null instead of a listener leaves the option row without a click action. The
            // same pattern recurs for every picker row below.
            sourceView = editUtil.addIndexedRequiredOptionRow("事项来源：", true, "sourceOfMatters", "请选择", !isEditable() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source uses the "application_type" dictionary query, while the leader
                    // row uses a separate leadership method. loadDictOptions branches on the
                    // dictionary type to read names or true names.
                    loadDictOptions("application_type", sourceView, "queryDictValue$api$queryByType");
                }
            }, -1);

            leaderView = editUtil.addIndexedRequiredOptionRow("分管领导：", true, "leadershipTruename", "请选择", !isEditable() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDictOptions("fgldTv", leaderView, "superviseContactList$findLeaderShip$api");
                }
            }, -1);

            organizerView = editUtil.addRequiredOptionRow("主办单位：", true, "theOrganizerName", "", !isEditable() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records which row the organization picker fills before it opens.
                    // onActivityResult reads organizerType when the selection returns.
                    organizerType = "1";
                    SelectOrgActivity.start(activity, "", false);
                }
            });

            coOrganizerView = editUtil.addRequiredOptionRow("协办单位：", false, "organizerName", "", !isEditable() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    organizerType = "2";
                    SelectOrgActivity.start(activity, "", false);
                }
            });

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isEditable(), "交办事由(最多500个字)：", "asignedByReason","", -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

            editUtil.addEditableDateField(true, EditUtil.EditType.time, "督办时限：", "toDealWithTtime","", System.currentTimeMillis(), 0L, null);
        } else {
            //获取节点信息
            if ("zdsxdb.start".equals(location) || "zdsxdb.ApprovedByDeputyManagerOfGeneral".equals(location)
                    || "zdsxdb.ApprovalByGeneralManager".equals(location)) {
                if (isEditable()) {
                    //是否是流程中的首个节点
                    isStartNode = true;
                }
            } else if ("zdsxdb.MainBoardDepartmentSupervisor".equals(location)
                    || "zdsxdb.ApprovalByGeneralManagerOfHostDepartment".equals(location)) {
                //主办部门反馈
                if (isEditable()) {
                    isFeedbackNode = true;
                }
            } else if ("zdsxdb.TheHostDepartmentSupervisesTheContact".equals(location)
                    || "zdsxdb.ApprovalEneralManagerSPonsor".equals(location)) {
                if (isEditable()) {
                    isCarryOutNode = true;
                }
            }

            //三天反馈界面
            if (location.contains("zdsxdb.MainBoardDepartmentSupervisor")
                    || location.contains("zdsxdb.ApprovalByGeneralManagerOfHostDepartment")
                    || location.contains("zdsxdb.TheGeneralAffairsDepartment")
                    || location.contains("zdsxdb.ApprovedByDeputyGeneral")
                    || location.contains("zdsxdb.TheCompanyChargeApprovalLeaders")
                    || location.contains("zdsxdb.approval_TheCompanysMainLeaderss")) {
                hasFeedbackSection = true;
            } else {
                hasFeedbackSection = false;

                //只查看三天反馈数据
                if (location.contains("zdsxdb.TheHostDepartmentSupervisesTheContact")
                        || location.contains("zdsxdb.ApprovalEneralManagerSPonsor")
                        || location.contains("zdsxdb.DepartmentForApproval")
                        || location.contains("zdsxdb.AffairsDepartment")
                        || location.contains("zdsxdb.TheCompanyLEadership")
                        || location.contains("zdsxdb.ApprovaLLeaders")
                        || location.contains("zdsxdb.supervisesTheArchiving")) {
                    hasFeedbackViewOnly = true;
                } else {
                    hasFeedbackViewOnly = false;
                }
            }

            //阶段落实界面
            if (location.contains("zdsxdb.TheHostDepartmentSupervisesTheContact")
                    || location.contains("zdsxdb.ApprovalEneralManagerSPonsor")
                    || location.contains("zdsxdb.DepartmentForApproval")
                    || location.contains("zdsxdb.AffairsDepartment")
                    || location.contains("zdsxdb.TheCompanyLEadership")
                    || location.contains("zdsxdb.ApprovaLLeaders")
                    || location.contains("zdsxdb.supervisesTheArchiving")) {
                hasCarryOutSection = true;

                carryOutViewOnly = true;
            } else {
                hasCarryOutSection = false;
                carryOutViewOnly = false;
            }
            binding.selectableTextTwo.setText("重点事项13710督办");

            editUtil.addSingleTitleRow("督办单", 0);

            // The number field is editable only at the "zdsxdb.GeneralAffairs" node from the to-do
            // list, where it is also limited to numeric input.
            overseeNumberView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, "zdsxdb.GeneralAffairs".equals(location) && pos == 0, "督办编号：", "overseeNumber", detailData.overseeNumber, -1);
            overseeNumberView.setHint("派单成功后生成");
            overseeNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);

            sendTimeView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "派单时间：", "sendASingleTime", detailData.sendASingleTime, -1);
            sendTimeView.setHint("派单成功后生成");

            // In the workflow branch every dispatch field follows isStartNode, so later nodes see
            // the sheet read-only.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isStartNode, "事项名称：", "assignedBy", detailData.assignedBy, -1);

            sourceView = editUtil.addIndexedRequiredOptionRow("事项来源：", true, "sourceOfMatters", detailData.sourceOfMatters, !isStartNode ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDictOptions("application_type", sourceView, "queryDictValue$api$queryByType");
                }
            }, -1);

            leaderView = editUtil.addIndexedRequiredOptionRow("分管领导：", true, "leadershipTruename", detailData.leadershipTruename, !isStartNode ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDictOptions("fgldTv", leaderView, "superviseContactList$findLeaderShip$api");
                }
            }, -1);

            organizerView = editUtil.addRequiredOptionRow("主办单位：", true, "theOrganizerName", detailData.theOrganizerName, !isStartNode ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    organizerType = "1";
                    SelectOrgActivity.start(activity, "", false);
                }
            });

            coOrganizerView = editUtil.addRequiredOptionRow("协办单位：", false, "organizerName", detailData.organizerName, !isStartNode ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    organizerType = "2";
                    SelectOrgActivity.start(activity, "", false);
                }
            });

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isStartNode, "交办事由(最多500个字)：", "asignedByReason", detailData.asignedByReason, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

            editUtil.addEditableDateField(isStartNode, EditUtil.EditType.time, "督办时限：", "toDealWithTtime", detailData.toDealWithTtime, System.currentTimeMillis(), 0L, null);

            // At later nodes the dispatch attachments sit inside the form, without an add button
            // or deletion. At the start node refreshAttachViews builds them instead, with both.
            if (!isStartNode) {
                LinearLayout fujianLayout = editUtil.addHeader("附件");
                fujianLayout.removeAllViews();
                View fujianView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView fujianTitle = fujianView.findViewById(R.id.attatch_title);
                NoScrollListview attachList = (NoScrollListview) fujianView.findViewById(R.id.bm_list_attatch);
                ImageView addImage = fujianView.findViewById(R.id.addImage);
                fujianTitle.setText("附件上传：");
                addImage.setVisibility(View.GONE);
                basicAttachModels = new ArrayList<>();
                basicFiles = new ArrayList<>();
                List<ZdsxdbDetailData.BasicFileBean> fileBeans = new ArrayList<>();
                // userInfo is always null in this branch, so only a missing basicFile list selects
                // the empty list.
                if (userInfo != null || detailData.basicFile == null)  {
                    fileBeans = new ArrayList<>();
                } else {
                    fileBeans = detailData.basicFile;
                }
                for (ZdsxdbDetailData.BasicFileBean fileBean : fileBeans) {
                    BMDetailAttatchModel model = new BMDetailAttatchModel();
                    model.setShowName(fileBean.fileName);
                    model.setFileType(fileBean.fileType);
                    model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                    model.setDownPath(fileBean.mobileFilePath);
                    model.setId(fileBean.id);

                    // Only the id is sent back on submit, so a bare bean carrying the id is stored
                    // alongside each display model.
                    ZdsxdbDetailData.BasicFileBean fileInfo = new ZdsxdbDetailData.BasicFileBean();
                    fileInfo.id = fileBean.id;
                    basicFiles.add(fileInfo);

                    basicAttachModels.add(model);
                }
                basicAttachAdapter = new AttachmentAdapter2(activity, basicAttachModels, "");
                attachList.setAdapter(basicAttachAdapter);
                fujianLayout.addView(fujianView);
            }
            // The generate-number button is added only where the number field is editable. It
            // calls generateNumber("1"), which fills the field without submitting.
            if ("zdsxdb.GeneralAffairs".equals(location) && pos == 0) {
                // This local shadows the inherited activity field with this, so the lambda calls
                // the private handler on this instance.
                ZdsxdbDetailActivity activity = this;
                editUtil.addDecisionButton("生成编号", (view) -> {
                    activity.onGenerateNumberClick(view);
                }, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
            }

            if (hasFeedbackSection) {
                editUtil.addSingleTitleRow("办理报告情况(3天反馈)", 0);

                // Only the first entry of the server list is shown and edited. A blank bean keeps
                // the getters below null-safe when the list is missing or empty.
                if (detailData.feedbackToDealWithList != null && detailData.feedbackToDealWithList.size() > 0) {
                    currentFeedback = detailData.feedbackToDealWithList.get(0);
                } else {
                    currentFeedback = new ZdsxdbDetailData.FeedbackToDealWithListBean();
                }
                // Maps the stored code to a label. "1" gives the first option, and any other
                // non-empty code is shown as the second option and normalised to "2". An empty
                // code leaves "请选择" and no itemType value.
                String currentType = "";
                if(!CommonUtils.isStringEmpty(currentFeedback.itemType)){
                    if ("1".equals(currentFeedback.itemType)) {
                        currentType = itemTypeOptions[0];
                        itemTypeValues.put("itemType", "1");
                    } else {
                        currentType = itemTypeOptions[1];
                        itemTypeValues.put("itemType", "2");
                    }
                }

                editUtil.addRequiredOptionsRow("事项类型：", true, "itemTypeName", CommonUtils.isStringEmpty(currentType)?"请选择":currentType,isFeedbackNode, itemTypeOptions, new CompleteCallback() {
                    @Override
                    public void onComplete(String str) {
                        // Any change of type clears the handling date back to "请选择" and empties
                        // the cycle. The date watcher ignores that placeholder, so the reset
                        // triggers no new check.
                        if ("一般性问题".equals(str)) {
                            itemTypeValues.put("itemType", "1");
                            toDealWithTimeView.setText("请选择");
                            toHandleCycleView.setText("");
                        } else {
                            itemTypeValues.put("itemType", "2");
                            toDealWithTimeView.setText("请选择");
                            toHandleCycleView.setText("");
                        }
                    }
                });

                // The date row is built after the callback above, which reads the field only when
                // the user picks a type, so the assignment order is safe.
                toDealWithTimeView = editUtil.addRequiredDateField(isFeedbackNode, true, EditUtil.EditType.time, "办理时间：", "toDealWithTime", CommonUtils.isStringEmpty(currentFeedback.toDealWithTime)?"请选择":currentFeedback.toDealWithTime, System.currentTimeMillis(), 0L, null);
                toDealWithTimeView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Recomputes the cycle with CommonUtils.daysBetween against today. For a
                        // general issue ("1") a result of 20 exceeds 15, so a message shows and
                        // both rows reset; a result of 10 writes "10". For type "2" any value is
                        // written.
                        if (!"请选择".equals(s.toString())) {
                            long day = CommonUtils.daysBetween(s.toString(),  DateUtils2.todayDate());
                            if(!CommonUtils.isStringEmpty(itemTypeValues.get("itemType")) && "1".equals(itemTypeValues.get("itemType"))){
                                //一般问题，时限不能超过15天
                                if(day > 15){
                                    activity.showMessage("办理周期不能大于15天");
                                    toDealWithTimeView.setText("请选择");
                                    toHandleCycleView.setText("");
                                }else{
                                    toHandleCycleView.setText( day + "");
                                }
                            }else{
                                toHandleCycleView.setText( day + "");
                            }
                        }
                    }
                });

                // The cycle is never editable. It is filled only by the date watcher or from the
                // stored value.
                toHandleCycleView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "办理周期(天)：", "toHandleTheCycle", CommonUtils.isStringEmpty(currentFeedback.toHandleTheCycle) ? "" : currentFeedback.toHandleTheCycle, -1);

                // The LengthFilter caps input at 500 characters. The label states the same limit.
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isFeedbackNode, "总体目标安排(最多500个字)：", "overallangement", CommonUtils.isStringEmpty(currentFeedback.overallangement) ? "" : currentFeedback.overallangement, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isFeedbackNode, "当前办理情况(最多500个字)：", "currentHandlingSituation", CommonUtils.isStringEmpty(currentFeedback.currentHandlingSituation) ? "" : currentFeedback.currentHandlingSituation, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            } else if (hasFeedbackViewOnly) {
                // The first feedback entry is still captured here, because the carry-out section
                // and refreshAttachViews read currentFeedback.
                if (detailData.feedbackToDealWithList != null && detailData.feedbackToDealWithList.size() > 0) {
                    currentFeedback = detailData.feedbackToDealWithList.get(0);
                } else {
                    currentFeedback = new ZdsxdbDetailData.FeedbackToDealWithListBean();
                }
                editUtil.addMoreInfoRow(true, "办理报告情况(3天反馈)", "查看详情", activity.getResources().getDrawable(R.drawable.icon_add2), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(activity, ZdsxdbLuoshiDetailActivity.class);
                        mIntent.putExtra("showMidView", true);
                        mIntent.putExtra("feedback", currentFeedback);
                        mIntent.putExtra("appTitle", "3天反馈");
                        startActivity(mIntent);
                    }
                });
            }

            if (hasCarryOutSection) {
                // The section title follows the feedback item type: "1" gives the 7-day title, any
                // other non-empty code the one-month title, and an empty code no title.
                if(!CommonUtils.isStringEmpty(currentFeedback.itemType)){
                    if ("1".equals(currentFeedback.itemType)) {
                        editUtil.addSingleTitleRow("“7”天落实", 0);
                    } else {
                        editUtil.addSingleTitleRow("“1”个月落实", 0);
                    }
                }

                if (detailData.carryOutTheList != null && detailData.carryOutTheList.size() > 0) {
                    currentCarryOut = detailData.carryOutTheList.get(0);
                } else {
                    currentCarryOut = new ZdsxdbDetailData.CarryOutTheListBean();
                }
                String currentType = "";
                // Stores the existing code so an untouched form still submits it. Any non-empty
                // code other than "1" or "2" is labelled "申请延期".
                if(!CommonUtils.isStringEmpty(currentCarryOut.applicationType)) {
                    applicationTypeValues.put("applicationType", currentCarryOut.applicationType);
                    if ("1".equals(currentCarryOut.applicationType)) {
                        currentType = applicationTypeOptions[0];
                    } else if ("2".equals(currentCarryOut.applicationType)) {
                        currentType = applicationTypeOptions[1];
                    } else {
                        currentType = applicationTypeOptions[2];
                    }
                }


                editUtil.addRequiredOptionsRow("申请类型：", true, "carryTypeName", CommonUtils.isStringEmpty(currentType)?"请选择":currentType,isCarryOutNode, applicationTypeOptions, new CompleteCallback() {
                    @Override
                    public void onComplete(String str) {
                        // Only "申请延期" shows the extension date row and its tip. The null check
                        // covers a pick made before the date row exists.
                        if ("申请销号".equals(str)) {
                            applicationTypeValues.put("applicationType", "1");
                            if(applyExtensionView != null){
                                ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
                                extensionTipLayout.setVisibility(View.GONE);
                            }
                        } else if ("阶段汇报".equals(str)) {
                            applicationTypeValues.put("applicationType", "2");
                            if(applyExtensionView != null){
                                ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
                                extensionTipLayout.setVisibility(View.GONE);
                            }
                        } else {
                            applicationTypeValues.put("applicationType", "3");
                            if(applyExtensionView != null){
                                ((View)applyExtensionView.getParent()).setVisibility(View.VISIBLE);
                                extensionTipLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });


                // Starts from "" rather than "请选择", unlike the feedback date. The tip row is kept
                // in extensionTipLayout so it can toggle with the type.
                applyExtensionView  = editUtil.addRequiredDateField(isCarryOutNode, true, EditUtil.EditType.time, "申请办结时间：", "applyExtension", CommonUtils.isStringEmpty(currentCarryOut.applyExtension)?"":currentCarryOut.applyExtension, System.currentTimeMillis(), 0L, null);
                extensionTipLayout = editUtil.addNormalText("*提示：若需要延期请在“落实效果”中增加延期理由", SpannableString.valueOf(""), 2);
                applyExtensionView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only warns, and does not clear the date, when a general issue's
                        // requested end date is more than 15 days after dispatch by
                        // CommonUtils.daysBetween. No check runs until the feedback item type is
                        // known.
                        if(!CommonUtils.isStringEmpty(currentFeedback.itemType)){
                            if(!"请选择".equals(s.toString())) {
                                //减去派单时间
                                long day = CommonUtils.daysBetween(s.toString(), detailData.sendASingleTime);
                                //一般问题，时限不能超过15天
                                if (day > 15) {
                                    if ("1".equals(currentFeedback.itemType)) {
                                        activity.showMessage("超出一般性问题最大期限，请审核");
                                    }
                                }
                            }
                        }
                    }
                });

                // Sets the initial visibility from the stored type. isUploadPending later reads
                // the same parent visibility to choose its key list.
                if("申请延期".equals(currentType)){
                    ((View)applyExtensionView.getParent()).setVisibility(View.VISIBLE);
                    extensionTipLayout.setVisibility(View.VISIBLE);
                }else{
                    ((View)applyExtensionView.getParent()).setVisibility(View.GONE);
                    extensionTipLayout.setVisibility(View.GONE);
                }

                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isCarryOutNode, "事项背景(最多500个字)：", "itemBackground", CommonUtils.isStringEmpty(currentCarryOut.itemBackground)?"":currentCarryOut.itemBackground, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isCarryOutNode, "目标举措(最多700个字)：", "objectiveMeasures", CommonUtils.isStringEmpty(currentCarryOut.objectiveMeasures)?"":currentCarryOut.objectiveMeasures, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});

                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, isCarryOutNode, "落实效果(最多700个字)：", "theImplementationEffect", CommonUtils.isStringEmpty(currentCarryOut.theImplementationEffect)?"":currentCarryOut.theImplementationEffect, -1).setFilters(new InputFilter[]{new InputFilter.LengthFilter(700)});

                // Copies every entry after index 0, because index 0 is already shown in the form.
                // For example, three server entries give a two-row table.
                carryOutList = new ArrayList<>();
                if (data.carryOutTheList != null) {
                    for (int i = 0; i < data.carryOutTheList.size(); i++) {
                        if (i != 0) {
                            carryOutList.add(data.carryOutTheList.get(i));
                        }
                    }
                }

                if (carryOutList != null && carryOutList.size() > 0) {
                    editUtil.addSingleTitleRow("阶段反馈列表查询", 0);

                    LinearLayout tableLayout = editUtil.addBlankRow("阶段反馈列表查询");

                    tableLayout.removeAllViews();
                    View tableView = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
                    tableView.setBackgroundResource(R.color.white);
                    MySmartTable smartTable = tableView.findViewById(R.id.table);
                    // Each column binds to a bean field by name. The last column, index 4, is the
                    // "查看" action that the click and colour handlers test for.
                    com.bin.david.form.data.column.Column[] formColumns = {new com.bin.david.form.data.column.Column<>("序号", "showNumber"),
                            new com.bin.david.form.data.column.Column<>("反馈类型", "applicationTypeName"),
                            new com.bin.david.form.data.column.Column<>("反馈组织", "belongOrgName"),
                            new com.bin.david.form.data.column.Column<>("反馈时间", "createdTime"),
                            new com.bin.david.form.data.column.Column<>("操作", "click")};
                    formColumns[0].setId(1);
                    formColumns[1].setId(2);
                    formColumns[2].setId(3);
                    formColumns[3].setId(4);
                    formColumns[4].setId(5);
                    // Adds display-only values to the beans: a 1-based row number, the action
                    // label and the type label. A code outside "1" to "3" keeps whatever
                    // applicationTypeName it already had.
                    for (int i = 0; i < carryOutList.size(); i++) {
                        carryOutList.get(i).showNumber = i + 1;
                        carryOutList.get(i).click = "查看";
                        if ("1".equals(carryOutList.get(i).applicationType)) {
                            carryOutList.get(i).applicationTypeName = "申请销号";
                        } else if ("2".equals(carryOutList.get(i).applicationType)) {
                            carryOutList.get(i).applicationTypeName = "阶段汇报";
                        } else if ("3".equals(carryOutList.get(i).applicationType)) {
                            carryOutList.get(i).applicationTypeName = "申请延期";
                        }
                    }
                    com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("反馈列表", carryOutList, formColumns);
                    tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                            // row indexes carryOutList directly, because the table data is that
                            // same list. The title again follows currentFeedback.itemType.
                            if (col == 4) {
                                Intent mIntent = new Intent(activity, ZdsxdbLuoshiDetailActivity.class);
                                mIntent.putExtra("showDownView", true);
                                mIntent.putExtra("carryOutTheListBean", carryOutList.get(row));
                                if ("1".equals(currentFeedback.itemType)) {
                                    mIntent.putExtra("appTitle", "“7”天落实");
                                } else {
                                    mIntent.putExtra("appTitle", "“1”个月落实");
                                }
                                startActivity(mIntent);
                            }
                        }
                    });
                    com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> cellStyle;
                    cellStyle = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo cellInfo) {
                            // Colours only the action column with the theme colour. Every other
                            // cell and every background returns 0.
                            if (cellInfo.col==4) {
                                return ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;
                        }

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo cellInfo) {
                            return 0;
                        }
                    };
                    smartTable.setTableData(tableData);
                    smartTable.getConfig().setContentCellBackgroundFormat(cellStyle);
                    smartTable.getConfig().setShowXSequence(false);
                    smartTable.getConfig().setShowYSequence(false);
                    smartTable.getConfig().setShowTableTitle(false);
                    smartTable.getConfig().setVerticalPadding(30);
                    smartTable.getConfig().setColumnTitleVerticalPadding(30);
                    tableLayout.removeAllViews();
                    tableLayout.addView(tableView);
                }

                // On opening, warns once with a dialog when a general issue's stored extension
                // request ends more than 15 days after dispatch. The check is skipped at the
                // contact node, at archiving and at the end node.
                if(detailData.sendASingleTime != null && currentFeedback.itemType != null && "3".equals(currentCarryOut.applicationType)
                        && currentCarryOut.applyExtension != null && !"zdsxdb.TheHostDepartmentSupervisesTheContact".equals(location)
                        && !"zdsxdb.supervisesTheArchiving".equals(location) && !"zdsxdb.end".equals(location)){
                    //减去派单时间
                    long day = CommonUtils.daysBetween(currentCarryOut.applyExtension, detailData.sendASingleTime);
                    //一般问题，时限不能超过15天
                    if(day > 15){
                        if("1".equals(currentFeedback.itemType)){
                            activity.showAlertDialog("提示", "超出一般性问题最大期限，请审核", "关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                }
            }
        }

        // The panel shows only when approval history was loaded, which happens only through the
        // pos 1 path.
        if (approvalHistory != null && approvalHistory.size() > 0) {
            showApprovalHistory(true);
        } else {
            showApprovalHistory(false);
        }
    }


    private void onGenerateNumberClick(View view) {
        generateNumber("1");
    }

    /**
     * Requests a new supervision number. With flag "1" it fills the field and records the number
     * and the current time. With any other flag it validates the form first, then records the same
     * values and expands the bottom sheet's floating button.
     */
    private void generateNumber(String flag) {
        showDefaultLoading();
        HashMap<String, Object> maps = new HashMap<>(), maps1 = new HashMap<>();
        maps1.put("source", "MOBILE");
        maps1.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("kv", maps1);
        maps.put("appCode", "zdsxdb");
        subscription = ApiClient.getTokenApi().getZdsxdbFromCode("superviseContactList$createNumberMoble$api", maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZdsxdbFromCodeResult>() {
                    @Override
                    public void call(ZdsxdbFromCodeResult result) {
                        hideLoading();
                        // For flag "1" the field is written from the same message, so a later
                        // isUploadPending at this node finds the number present and does not
                        // request again.
                        if("1".equals(flag)){
                            if (result != null && result.message != null) {
                                overseeNumberView.setText(result.message);
                                submitData.put("overseeNumber", result.message);
                                submitData.put("sendASingleTime",CommonUtils.getNowDateTime());
                            } else {
                                activity.showMessage("获取编号失败");
                            }
                        }else{
                            if (result != null && result.message != null) {
                                // A null result from collectValuesStrict drops the generated
                                // number without storing it, and only the form's own feedback
                                // applies.
                                HashMap<String, String> newMap = editUtil.collectValuesStrict(new String[]{"overseeNumber","sendASingleTime","organizerName","toDealWithTtime"});
                                if (newMap == null)
                                    return;
                                submitData.putAll(newMap);
                                submitData.put("overseeNumber", result.message);
                                submitData.put("sendASingleTime",CommonUtils.getNowDateTime());
                                bottomSheet.expandFab();
                            } else {
                                activity.showMessage("获取编号失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }


    /**
     * Loads a dictionary list and offers it in a single-choice dialog that writes the choice into
     * target. dictType also decides which bean field labels the items.
     */
    public void loadDictOptions(final String dictType, final TextView target, String method) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("dictType", dictType);
        maps.put("source", "MOBILE");
        maps.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", maps);
        map.put("appCode", "zdsxdb");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(method, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        final List<DictValueBean> data = result.data;
                        // The source list shows and writes name. The leader list shows truename
                        // and also stores the matching username under "leadershipUserName".
                        if ("application_type".equals(dictType)) {
                            String[] items = DictValueBean.getStrings(data);
                            showSingleChoiceDialog("请选择", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is an index into the same list the labels were built
                                    // from, so it selects the matching bean.
                                    DictValueBean resultBean = data.get(which);
                                    String str = resultBean.name;
                                    target.setText(str);
                                }
                            });
                        } else {
                            String[] items = DictValueBean.getNameStrings(data);
                            showSingleChoiceDialog("请选择", items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DictValueBean resultBean = data.get(which);
                                    String str = resultBean.truename;
                                    target.setText(str);
                                    submitData.put("leadershipUserName",resultBean.username);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Shows or hides the approval panel. When shown, it lists the filtered history entries newest
     * first.
     */
    private void showApprovalHistory(boolean isShow) {
        if (isShow) {
            binding.thirdLinearLayout.setVisibility(View.VISIBLE);
            List<AndDocHandlerResult> data = new ArrayList<>();
            for (ZdsxdbHistory.ApprovalBean approvalBean : approvalHistory) {
                AndDocHandlerResult resultBean = new AndDocHandlerResult();
                // Keeps only entries whose currentState is "10" and whose activityDefId is not
                // "zdsxdb_copy". The start time is cleared for every kept row.
                if (!CommonUtils.isStringEmpty(approvalBean.currentState) && "10".equals(approvalBean.currentState) && !"zdsxdb_copy".equals(approvalBean.activityDefId)) {
                    resultBean.trueName = approvalBean.partiName;
                    resultBean.activityName = approvalBean.activityInstName;
                    resultBean.orgName = approvalBean.companyName + "-" + approvalBean.orgName;
                    resultBean.startTime = "";
                    data.add(resultBean);
                }
            }

            // The server order is reversed before display. For example, A, B, C becomes C, B, A.
            Collections.reverse(data);
            HandlerListAdapter2 adapter = new HandlerListAdapter2(activity, data);
            binding.thirdListView.setAdapter(adapter);
        } else {
            binding.thirdLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 构造意见列表
     */
    protected List<BMSuggestModel> buildSuggestModels(ZdsxdbDetailData data) {
        // Returns null when there are no opinions. Otherwise the stored list is reversed in place,
        // so suggestResults itself changes order, before each entry is mapped to a model.
        if (CommonUtils.isListEmpty(suggestResults)) {
            return null;
        }
        List<BMSuggestModel> suggestModelList = new ArrayList<>();
        Collections.reverse(suggestResults);
        for (ZdsxdbSuggestResult saveSuggestResult : suggestResults) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(saveSuggestResult.modifiedtime);
            model.setApprovingOpinion(saveSuggestResult.content);
            model.setApproverName(saveSuggestResult.producername);
            // The node column shows "company-org" built from the opinion's two name fields.
            model.setCurrentNodeName(saveSuggestResult.companyname + "-" + saveSuggestResult.orgname);
            suggestModelList.add(model);
        }
        return suggestModelList;
    }

    @Override
    public boolean isUploadPending() {
        // The draft sends only form values and attachment ids. There is no existing bean to merge.
        if(userInfo != null){
            HashMap<String, String> newMap = editUtil.collectValuesStrict(new String[]{"overseeNumber","sendASingleTime","organizerName","toDealWithTtime"});
            if (newMap == null)
                return true;
            submitData.putAll(newMap);

            if(basicFiles != null && basicFiles.size() > 0){
                submitData.put("basicFile", basicFiles);
            }
        }else if (isStartNode) {
            // The existing detail fields go in first, so the form values put after them take
            // precedence on shared keys.
            if (isEditable()) {
                //以原有实体类字段作为默认值
                try {
                    submitData.putAll(CommonUtils.objectFieldsToMap(detailData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HashMap<String, String> newMap = editUtil.collectValuesStrict(new String[]{"overseeNumber","sendASingleTime","organizerName","toDealWithTtime"});
            if (newMap == null)
                return true;
            submitData.putAll(newMap);

            if(basicFiles != null && basicFiles.size() > 0){
                submitData.put("basicFile", basicFiles);
            }
        }else if ("zdsxdb.GeneralAffairs".equals(location) && pos == 0) {
            if (isEditable()) {
                //以原有实体类字段作为默认值
                try {
                    submitData.putAll(CommonUtils.objectFieldsToMap(detailData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no number yet, this returns true and leaves the rest to the asynchronous
            // generateNumber("2"). Its response validates the form, stores the number and expands
            // the floating button.
            if (CommonUtils.isTextEmpty(overseeNumberView)) {
                generateNumber("2");
                return true;
            }else{
                HashMap<String, String> newMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime","organizerName","toDealWithTtime"});
                if (newMap == null)
                    return true;
                submitData.putAll(newMap);
                // The dispatch time is always reset to the current time, whatever the form holds.
                submitData.put("sendASingleTime",CommonUtils.getNowDateTime());
            }
        }else if(isFeedbackNode){
            HashMap<String, String> newMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime","organizerName","toDealWithTtime"});
            if (newMap == null)
                return true;
            // Guarantees a first feedback entry to write into, so get(0) below cannot fail.
            if(detailData.feedbackToDealWithList == null || detailData.feedbackToDealWithList.size() < 1){
                detailData.feedbackToDealWithList = new ArrayList<>();
                ZdsxdbDetailData.FeedbackToDealWithListBean feedbackToDealWithListBean = new ZdsxdbDetailData.FeedbackToDealWithListBean();
                detailData.feedbackToDealWithList.add(feedbackToDealWithListBean);
            }
            //只修改第一条三天反馈数据
            detailData.feedbackToDealWithList.get(0).toDealWithTime = newMap.get("toDealWithTime");
            detailData.feedbackToDealWithList.get(0).toHandleTheCycle = newMap.get("toHandleTheCycle");
            detailData.feedbackToDealWithList.get(0).overallangement = newMap.get("overallangement");
            detailData.feedbackToDealWithList.get(0).currentHandlingSituation = newMap.get("currentHandlingSituation");
            detailData.feedbackToDealWithList.get(0).itemType = itemTypeValues.get("itemType");
            // Attachments are replaced with the current list, which is empty when the user
            // deletes all of them.
            if(feedbackFiles != null){
                if(detailData.feedbackToDealWithList.get(0).feedbackAttachment == null){
                    detailData.feedbackToDealWithList.get(0).feedbackAttachment = new ArrayList<>();
                    detailData.feedbackToDealWithList.get(0).feedbackAttachment.addAll(feedbackFiles);
                }else{
                    detailData.feedbackToDealWithList.get(0).feedbackAttachment.clear();
                    detailData.feedbackToDealWithList.get(0).feedbackAttachment.addAll(feedbackFiles);
                }
            }

            // These values now live inside the first feedback entry, so they are removed to keep
            // them out of the top-level map.
            newMap.remove("toDealWithTime");
            newMap.remove("toHandleTheCycle");
            newMap.remove("overallangement");
            newMap.remove("currentHandlingSituation");


            // The bean is flattened after its feedback entry was updated, so the edits reach
            // submitData as part of feedbackToDealWithList.
            if (isEditable()) {
                //以原有实体类字段作为默认值
                try {
                    submitData.putAll(CommonUtils.objectFieldsToMap(detailData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            submitData.putAll(newMap);
        }else if(isCarryOutNode){
            HashMap<String, String> newMap;
            // applyExtension is added to the key list only while its row is hidden, so the visible
            // case is collected under the shorter list.
            if(((View)applyExtensionView.getParent()).getVisibility() == View.GONE)
                newMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime","organizerName","toDealWithTtime","applyExtension"});
            else
                newMap = editUtil.collectValuesStrict(new String[]{"sendASingleTime","organizerName","toDealWithTtime"});
            if (newMap == null)
                return true;
            if(detailData.carryOutTheList == null || detailData.carryOutTheList.size() < 1){
                detailData.carryOutTheList = new ArrayList<>();
                ZdsxdbDetailData.CarryOutTheListBean carryOutTheListBean = new ZdsxdbDetailData.CarryOutTheListBean();
                detailData.carryOutTheList.add(carryOutTheListBean);
            }
            //只修改第一条阶段反馈数据
            detailData.carryOutTheList.get(0).applicationType = applicationTypeValues.get("applicationType");
            // An empty date keeps the stored extension date instead of clearing it.
            if(!CommonUtils.isStringEmpty(newMap.get("applyExtension"))){
                detailData.carryOutTheList.get(0).applyExtension = newMap.get("applyExtension");
            }
            detailData.carryOutTheList.get(0).itemBackground = newMap.get("itemBackground");
            detailData.carryOutTheList.get(0).objectiveMeasures = newMap.get("objectiveMeasures");
            detailData.carryOutTheList.get(0).theImplementationEffect = newMap.get("theImplementationEffect");
            // When the list was created just above, the new first entry is a different bean from
            // currentCarryOut. These copies carry over its id and saveType when they are set.
            if(!CommonUtils.isStringEmpty(currentCarryOut.id)){
                detailData.carryOutTheList.get(0).id = currentCarryOut.id;
            }
            if(!CommonUtils.isStringEmpty(currentCarryOut.saveType)){
                detailData.carryOutTheList.get(0).saveType = currentCarryOut.saveType;
            }
            // As with feedback, the stored attachments are replaced with the current list.
            if(carryOutFiles != null){
                if(detailData.carryOutTheList.get(0).carryOutAttachment == null){
                    detailData.carryOutTheList.get(0).carryOutAttachment = new ArrayList<>();
                    detailData.carryOutTheList.get(0).carryOutAttachment.addAll(carryOutFiles);
                }else{
                    detailData.carryOutTheList.get(0).carryOutAttachment.clear();
                    detailData.carryOutTheList.get(0).carryOutAttachment.addAll(carryOutFiles);
                }
            }

            newMap.remove("applyExtension");
            newMap.remove("itemBackground");
            newMap.remove("objectiveMeasures");
            newMap.remove("theImplementationEffect");

            if (isEditable()) {
                //以原有实体类字段作为默认值
                try {
                    submitData.putAll(CommonUtils.objectFieldsToMap(detailData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            submitData.putAll(newMap);

        }else{
            try {
                submitData.putAll(CommonUtils.objectFieldsToMap(detailData));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.isUploadPending();
    }

    /**
     * 重写该方法，提供不同的请求
     */
    @Override
    protected void requestData() {
        if (userInfo != null) {
            hideLoading();
            return;
        }
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> maps = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("location", location);
        params.put("processInstId", processInstId);
        params.put("processDefName", processDefName);
        params.put("workItemId", workItemId);
        params.put("pmInsId", pmInsId);
        params.put("source", "MOBILE");
        params.put("currentState", currentState);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        maps.put("processInstId", processInstId);
        maps.put("source", "MOBILE");
        maps.put("currentUserCode", AppState.getEncryptedUserId());
        // Adds the list flag for pos 0 to 3. Any other pos sends no workFlag.
        if (pos == 0) {
            //待办
            params.put("workFlag", "task");
            params.put("usPmInstenceId", usPmInstenceId);
        } else if (pos == 1) {
            //在办
            params.put("workFlag", "join");
            params.put("usPmInstenceId", usPmInstenceId);
        } else if (pos == 2) {
            //待阅
            params.put("workFlag", "toRead");
            params.put("notificationId", notificationId);
            params.put("toReadLocation", toReadLocation);
        } else if (pos == 3) {
            //已阅
            params.put("workFlag", "doRead");
        }
        map.put("appCode", "zdsxdb");
        map.put("kv", params);
        HashMap<String, Object> mapp = new HashMap<>();
        mapp.put("appCode", "zdsxdb");
        mapp.put("kv", maps);
        ZdsxdbDetailActivity activity = this;
        // zip emits only after both responses arrive, and an error from either request goes to the
        // single error handler.
        subscription = Observable.zip(ApiClient.getTokenApi().getZdsxdbDetail("superviseContactList$getFormDetail$api", map),
                ApiClient.getTokenApi().getZdsxdbMags("queryOpinionHistory$api$getWfOptMags", mapp),
                (result, result2) -> ZdsxdbDetailActivity.zipDetailResults(result, result2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.onDetailLoaded(result), throwable -> {
                    activity.onDetailError(throwable);
                });
    }

    /**
     * 整合详情和意见结果
     */
    private static NcbraDetailZipResult zipDetailResults(NCResult<ZdsxdbDetailData> detail, NCResult<List<ZdsxdbSuggestResult>> suggests) {
        // Tolerates a null wrapper from either request by passing a null part on.
        return new NcbraDetailZipResult(
                detail != null ? detail.data : null,
                suggests != null ? suggests.data : null);
    }

    /**
     * Runs on the main thread. A null detail leaves the form unbuilt, but a non-null opinion list
     * is still stored.
     */
    private void onDetailLoaded(NcbraDetailZipResult zipResult) {
        hideLoading();
        ZdsxdbDetailData detail = (ZdsxdbDetailData) zipResult.detail;
        List<ZdsxdbSuggestResult> suggests = (List<ZdsxdbSuggestResult>) zipResult.suggs;
        if (suggests != null) {
            suggestResults = suggests;
        }
        if (detail != null) {
            detailData = detail;
            // Items in progress first load the approval history. onHistoryLoaded then builds the
            // form with the stored detail.
            if (pos == 1) {
                loadApprovalHistory();
            } else {
                onDataLoaded(detail);
            }
        }
    }

    private void onDetailError(Throwable e) {
        handleError(e);
    }


    /**
     * Requests the work-item history with the "join" flag, matching the only caller, which runs
     * for pos 1.
     */
    private void loadApprovalHistory() {
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("location", location);
        maps.put("processInstId", processInstId);
        maps.put("processDefName", processDefName);
        maps.put("workItemId", workItemId);
        maps.put("pmInsId", pmInsId);
        maps.put("source", "MOBILE");
        maps.put("workFlag", "join");
        maps.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "zdsxdb");
        map.put("kv", maps);
        ZdsxdbDetailActivity activity = this;
        subscription = ApiClient.getTokenApi().getZdsxdbHistory("queryProcessHistory$api$getWorkItems", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.onHistoryLoaded(result), throwable -> {
                    activity.onHistoryError(throwable);
                });
    }

    /**
     * The history is stored only when present. The form is built in either case.
     */
    private void onHistoryLoaded(NCResult<ZdsxdbHistory> result) {
        hideLoading();
        if (result.data != null && result.data.approval != null) {
            // A response without an approval list keeps the previous, normally empty, history.
            approvalHistory = result.data.approval;
        }
        onDataLoaded(detailData);
    }

    private void onHistoryError(Throwable e) {
        handleError(e);
    }

    @Override
    public boolean isFabEnabled() {
        // Disables the floating button for odd pos (1 and 3). Other values defer to the base
        // class.
        if (pos % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    protected List<BMDetailAttatchModel> buildAttachModels(ZdsxdbDetailData data) {
        // Returns null because the attachment section is built by refreshAttachViews instead.
        return null;
    }

    /**
     * Rebuilds the attachment area. It runs the base refresh, clears the first layout and adds one
     * section: basic attachments for a draft or start node, three-day feedback attachments, or
     * carry-out attachments.
     */
    public void refreshAttachViews(ZdsxdbDetailData data) {
        super.refreshDetail(data);

        binding.firstLinearLayout.removeAllViews();

        // The branches are tried in order, so a draft or start node always gets the basic list
        // even when a feedback or carry-out bean exists.
        if (userInfo != null || isStartNode) {
            View fujianView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView fujianTitle = fujianView.findViewById(R.id.attatch_title);
            NoScrollListview attachList = (NoScrollListview) fujianView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = fujianView.findViewById(R.id.addImage);

            if (userInfo == null && !isStartNode) {
                fujianTitle.setText("附件上传：");
                addImage.setVisibility(View.GONE);
            } else {
                fujianTitle.setText("附件上传：(长按可删除)");
                addImage.setVisibility(View.VISIBLE);
            }
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachType = "0";
                    openFilePicker();
                }
            });
            basicAttachModels = new ArrayList<>();
            basicFiles = new ArrayList<>();
            List<ZdsxdbDetailData.BasicFileBean> fileBeans = new ArrayList<>();
            // A draft never shows server files. A start node shows the stored dispatch
            // attachments.
            if (userInfo != null || detailData.basicFile == null)  {
                fileBeans = new ArrayList<>();
            } else {
                fileBeans = detailData.basicFile;
            }

            for (ZdsxdbDetailData.BasicFileBean fileBean : fileBeans) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(fileBean.fileName);
                model.setFileType(fileBean.fileType);
                model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                model.setDownPath(fileBean.mobileFilePath);
                model.setId(fileBean.id);

                ZdsxdbDetailData.BasicFileBean fileInfo = new ZdsxdbDetailData.BasicFileBean();
                fileInfo.id = fileBean.id;
                basicFiles.add(fileInfo);

                basicAttachModels.add(model);
            }
            basicAttachAdapter = new AttachmentAdapter2(activity, basicAttachModels, "");
            attachList.setAdapter(basicAttachAdapter);
            binding.firstLinearLayout.addView(fujianView);

            // Long-press deletion, after confirmation, removes the same position from the display
            // list and the id list, so the two stay aligned.
            if (userInfo != null || isStartNode) {
                //长按删除单个附件逻辑
                basicAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                basicAttachModels.remove(position);
                                basicFiles.remove(position);
                                basicAttachAdapter.notifyDataSetChanged();
                                updateAttachCount();
                            }
                        });
                    }
                });
            }

        } else if ((isFeedbackNode || currentFeedback != null) && hasFeedbackSection) {
            View fujianView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView fujianTitle = fujianView.findViewById(R.id.attatch_title);
            NoScrollListview attachList = (NoScrollListview) fujianView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = fujianView.findViewById(R.id.addImage);

            if (isFeedbackNode) {
                fujianTitle.setText("附件：(长按可删除)" + "提示:上传类型支持Word/PPT/Excel/图片等");
                addImage.setVisibility(View.VISIBLE);
            } else {
                fujianTitle.setText("附件：");
                addImage.setVisibility(View.GONE);
            }

            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachType = "1";
                    openFilePicker();
                }
            });
            feedbackAttachModels = new ArrayList<>();
            feedbackFiles = new ArrayList<>();
            List<ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean> fileBeans = new ArrayList<>();
            // userInfo is always null on this branch, so only a missing attachment list on the
            // first feedback entry gives an empty list.
            if (userInfo != null || currentFeedback.feedbackAttachment == null)  {
                fileBeans = new ArrayList<>();
            } else {
                fileBeans = currentFeedback.feedbackAttachment;
            }
            for (ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean fileBean : fileBeans) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(fileBean.fileName);
                model.setFileType(fileBean.fileType);
                model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                model.setDownPath(fileBean.mobileFilePath);
                model.setId(fileBean.id);

                ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean fileInfo = new ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean();
                fileInfo.id = fileBean.id;
                feedbackFiles.add(fileInfo);

                feedbackAttachModels.add(model);
            }
            feedbackAttachAdapter = new AttachmentAdapter2(activity, feedbackAttachModels, "");
            attachList.setAdapter(feedbackAttachAdapter);
            binding.firstLinearLayout.addView(fujianView);

            if (isFeedbackNode) {
                //长按删除单个附件逻辑
                feedbackAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                feedbackAttachModels.remove(position);
                                feedbackFiles.remove(position);
                                feedbackAttachAdapter.notifyDataSetChanged();
                                updateAttachCount();
                            }
                        });
                    }
                });
            }

        } else if (isCarryOutNode || currentCarryOut != null) {
            View fujianView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView fujianTitle = fujianView.findViewById(R.id.attatch_title);
            NoScrollListview attachList = (NoScrollListview) fujianView.findViewById(R.id.bm_list_attatch);
            ImageView addImage = fujianView.findViewById(R.id.addImage);

            if (isCarryOutNode) {
                fujianTitle.setText("附件：(长按可删除)");
                addImage.setVisibility(View.VISIBLE);
            } else {
                fujianTitle.setText("附件：");
                addImage.setVisibility(View.GONE);
            }

            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachType = "2";
                    openFilePicker();
                }
            });
            feedbackAttachModels = new ArrayList<>();
            carryOutFiles = new ArrayList<>();
            List<ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean> fileBeans = new ArrayList<>();
            if (userInfo != null || currentCarryOut.carryOutAttachment == null)  {
                fileBeans = new ArrayList<>();
            } else {
                fileBeans = currentCarryOut.carryOutAttachment;
            }
            for (ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean fileBean : fileBeans) {
                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(fileBean.fileName);
                model.setFileType(fileBean.fileType);
                model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                model.setDownPath(fileBean.mobileFilePath);
                model.setId(fileBean.id);

                ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean fileInfo = new ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean();
                fileInfo.id = fileBean.id;
                carryOutFiles.add(fileInfo);

                feedbackAttachModels.add(model);
            }
            feedbackAttachAdapter = new AttachmentAdapter2(activity, feedbackAttachModels, "");
            attachList.setAdapter(feedbackAttachAdapter);
            binding.firstLinearLayout.addView(fujianView);

            if (isCarryOutNode) {
                //长按删除单个附件逻辑
                feedbackAttachAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                feedbackAttachModels.remove(position);
                                carryOutFiles.remove(position);
                                feedbackAttachAdapter.notifyDataSetChanged();
                                updateAttachCount();
                            }
                        });
                    }
                });
            }
        }
        // Refreshes the count after every rebuild, so the label matches the lists just built.
        updateAttachCount();
    }

    /**
     * Adds the sizes of the basic list and the shared feedback/carry-out list, treating a null
     * list as absent. For example, 2 and 1 give "3个附件" on both tint labels, and 0 hides them.
     */
    private void updateAttachCount() {
        int attachCount = 0;
        if (feedbackAttachModels != null && basicAttachModels != null) {
            attachCount = feedbackAttachModels.size() + basicAttachModels.size();
        } else if (feedbackAttachModels != null) {
            attachCount = feedbackAttachModels.size();
        } else if (basicAttachModels != null) {
            attachCount = basicAttachModels.size();
        }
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
     * Opens the system chooser for any openable file type. The result comes back to
     * onActivityResult under request code 178.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 178);
    }

    //上传文件
    private void uploadFile(String filePath) {
        //设置上传中状态
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(filePath);
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "zdsxdb");
        map.put("pmInsType", "A");
        // Maps the attachment kind to the server part code: basic "0" sends "3", feedback "1"
        // sends "1", and anything else sends "2".
        if ("0".equals(attachType)) {
            map.put("pmInsTypePart", "3");
        } else if ("1".equals(attachType)) {
            map.put("pmInsTypePart", "1");
        } else {
            map.put("pmInsTypePart", "2");
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The key closes the part name "files" and adds a filename attribute with the encoded file
        // name, so the file name travels inside the part's name value.
        fileMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(map, fileMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                          @Override
                          public void call(NCResult<BPSUploadFileResult> result) {
                              uploading = false;
                              activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                              // Only the first returned file is added. An empty sysFiles list adds
                              // nothing but still shows the success prompt.
                              if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                  MMDetailResult.NmaFileBean fileBean = result.data.sysFiles.get(0);
                                  BMDetailAttatchModel model = new BMDetailAttatchModel();
                                  model.setShowName(fileBean.fileName);
                                  model.setFileType(fileBean.fileType);
                                  model.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                                  // Prefers the anonymous path when it is an http(s) URL.
                                  // Otherwise it falls back to the mobile path, for example when
                                  // the anonymous path is null or relative.
                                  String downPath = fileBean.anonymousFilePath;
                                  if (downPath == null || !downPath.startsWith("http"))
                                      downPath = fileBean.mobileFilePath;
                                  model.setDownPath(downPath);
                                  model.setId(fileBean.id);
                                  // Routes the file by the attachType in effect when the response
                                  // arrives, so the carry-out case also appends to the shared
                                  // feedback list and adapter.
                                  if ("0".equals(attachType)) {
                                      ZdsxdbDetailData.BasicFileBean fileInfo = new ZdsxdbDetailData.BasicFileBean();
                                      fileInfo.id = fileBean.id;
                                      basicFiles.add(fileInfo);

                                      basicAttachModels.add(model);
                                      basicAttachAdapter.notifyDataSetChanged();
                                  } else if ("1".equals(attachType)) {
                                      ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean fileInfo = new ZdsxdbDetailData.FeedbackToDealWithListBean.FeedbackAttachmentBean();
                                      fileInfo.id = fileBean.id;
                                      feedbackFiles.add(fileInfo);

                                      feedbackAttachModels.add(model);
                                      feedbackAttachAdapter.notifyDataSetChanged();
                                  } else {
                                      ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean fileInfo = new ZdsxdbDetailData.CarryOutTheListBean.CarryOutAttachmentBean();
                                      fileInfo.id = fileBean.id;
                                      carryOutFiles.add(fileInfo);

                                      feedbackAttachModels.add(model);
                                      feedbackAttachAdapter.notifyDataSetChanged();
                                  }
                              }
                              updateAttachCount();
                          }
                      }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Only clears the flag and shows the error text. Nothing is added
                                // to the lists.
                                uploading = false;
                                activity.showMessage("上传失败:" + e.getMessage());
                            }
                        }

                );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            } else {
                uploadFile(path);
            }
        } else if (requestCode == 5 && resultCode == 7) {
            // The two lists carry the selected organization codes and names in the same order.
            ArrayList<String> orgCodes = data.getStringArrayListExtra("data1");
            ArrayList<String> orgNames = data.getStringArrayListExtra("data2");

            String joinedNames = "";
            for (int i = 0; i < orgNames.size(); i++) {
                joinedNames += orgNames.get(i) + ",";
            }
            String joinedCodes = "";
            for (int i = 0; i < orgCodes.size(); i++) {
                joinedCodes += orgCodes.get(i) + ",";
            }
            // Drops the trailing comma, so names "A" and "B" give "A,B". An empty selection stays
            // "".
            if (joinedNames.length() > 0) {
                joinedNames = joinedNames.substring(0, joinedNames.length() - 1);
            }
            if (joinedCodes.length() > 0) {
                joinedCodes = joinedCodes.substring(0, joinedCodes.length() - 1);
            }
            // "1" fills the main organizer. Any other value, including null, fills the
            // co-organizer row and its code key.
            if ("1".equals(organizerType)) {
                organizerView.setText(joinedNames);
                submitData.put("theOrganizerName", joinedNames);
                submitData.put("theOrganizerCode", joinedCodes);
            } else {
                coOrganizerView.setText(joinedNames);
                submitData.put("organizerName", joinedNames);
                submitData.put("organizerCode", joinedCodes);
            }
        }
    }
}
