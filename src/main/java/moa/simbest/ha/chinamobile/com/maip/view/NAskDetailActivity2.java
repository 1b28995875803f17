/*
 * Drives a detail screen for four kinds of application: internal requests (A), leave (B/C),
 * business travel (D/E) and leave removal (J/K). readIntent maps the form letter and the status
 * extra to approvalType, applyTypes and draft mode. requestData zips four requests: detail,
 * opinion history, yearly summary and current user. applyZipResult then hands the detail to the
 * base class, and the base class comes back through showResult, onHeaderLoaded and onDetailLoaded
 * to build the form, opinions and attachments. Form values build up in one map shared as
 * formValues and paramMap, and that map is what gets saved as a draft, checked in interceptSubmit
 * or passed to NAskSubmitActivity by finishBack. At management nodes, loadCandidates and
 * submitFlow replace that flow. Date pickers, leave-type choices and the speech helper all trigger
 * server-side day counts that write into holidayDaysView.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.DataReplaceableAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;
import moa.simbest.ha.chinamobile.com.maip.model.table.CollectTableData;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.ai.AskDetailSpeechHelper;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult4;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleAll;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCPeopleBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSubmitParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.SubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.app.AlertDialog;
import android.text.Html;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;
import android.widget.LinearLayout;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import rx.schedulers.Schedulers;
import java.text.ParseException;
import java.util.Date;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskTravelDayResult;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Map;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.EditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import moa.simbest.ha.chinamobile.com.maip.databinding.NaskItemBinding;
import moa.simbest.ha.chinamobile.com.maip.ext.EUExtKt;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult.PlaneModel;
import rx.Observable;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import com.google.gson.internal.LinkedTreeMap;
import java.io.File;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.IAskCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description: 请假申请
 */
public class NAskDetailActivity2 extends NewBaseDetailActivity<Object> implements Animation.AnimationListener,SmartTableViewWithTab.TableCallback{

    private String notificationId;
    private String processInstId;
    private String workItemId;
    private String currentState; //当前节点
    // 请假/出差单ID
    private String pmInsId;
    private String formId; //流程唯一标记
    /**
     * Opinion history, set by applyZipResult only on the path for existing, non-draft forms;
     * fillHeader returns early while it is null, so new forms and draft-box entries show no
     * opinion section.
     */
    private NCSuggResult suggResult;
    /**
     * Key for every form request. buildDetailRequest and buildSuggRequest each rebuild it, and
     * applyZipResult replaces it for new forms. Its formId is then overwritten with the loaded
     * detail's id, which deleteDraft, setupScrollListener, loadCandidates and submitFlow all read
     * afterwards.
     */
    private NCDetailParam detailParam;
    // 请假时间
    private TextView startTimeView;      //起始时间
    private TextView endTimeView;        //截止时间
    private TextView holidayDaysView;    //本次申请休假天数;销假后天数,出差天数
    private TextView removeDateView;     // 销假时间
    private TextView removeChoiceView;   // 是否全销
    private TextView removeReasonView;   // 销假原因
    /**
     * Recreated on every fillDetail call over the content and footer layouts. Every form row, and
     * the collectValuesStrict calls on save and submit, go through this instance, so it stays null
     * until the first fillDetail.
     */
    private EditUtil editUtil;
    /**
     * Non-null only when the launch intent carries a user extra. That marks a brand-new
     * application and switches draft mode, upload rights, title text and the user code sent with
     * day counts.
     */
    private BPSUserInfoBean userInfo;
    /**
     * The same map object as formValues once fillDetail has run. It collects dictionary choices,
     * split time fields, remove-leave data and collected text before saveDraft4, interceptSubmit
     * or finishBack send it on.
     */
    private HashMap<String, Object> paramMap;
    /**
     * The list item a remove-leave screen was opened from. With status 4 it seeds both the map and
     * the detail object in fillDetail and adds the remove-leave rows to the leave form.
     */
    private NCListResult.ContentBean contentBean;
    /**
     * Title row of the itinerary section. initPlaneList and loadDictOptions check it for null so
     * that the section is added only once.
     */
    private RelativeLayout layout;
    private DataReplaceableAdapter planeAdapter;
    private ListView listView;
    /**
     * Deep copy of the itinerary list, taken each time showPlaneDialog opens. Cancel, or a failed
     * station check, puts it back into the adapter.
     */
    private List<NAskDetailResult.PlaneModel> planeModels;
    /**
     * Shake animation loaded in readIntent. This activity is its listener, so the red error
     * background goes onto firstTextView when the shake starts and comes off when it ends.
     */
    private Animation errorAnimation;
    /**
     * The field being shaken by startErrorHighlight; onAnimationEnd clears the background and
     * resets this to null.
     */
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView attachmentView; // 附件
    private TextView endHintView;
    /**
     * statusView and remarksView point at the travel-mode and remarks rows of the itinerary dialog
     * opened most recently; its confirm handler reads them.
     */
    private TextView statusView;
    private TextView remarksView;
    /**
     * Kept only once onPrepareOptionsMenu has seen exactly three visible-menu items, so that
     * updateHourMenu can show or hide item 2 later; until then it is null and updateHourMenu skips
     * the menu.
     */
    private Menu menu;
    /**
     * Decisions loaded by setupScrollListener. loadCandidates finds one by decisionId and uses
     * that same index in options, so both lists are expected to be filled in the same order.
     */
    private List<NCOpnionBean> opinionList;
    /**
     * Holiday time dictionary loaded by loadDictValues. uploadFile and toDictName translate
     * between displayed times and stored values with it, and both return their input unchanged
     * while it is null or empty.
     */
    private List<NameValueBean> nameValueList;
    /**
     * Current user from the zipped user request; isInCompany reads it to gate the yearly
     * summaries, the people table and the annual-leave quota check.
     */
    private BPSUserInfoBean belongUser;
    /**
     * Speech input helper, created on first use by loadThemeBackground and reused afterwards; its
     * parsed result reaches fillFormFromResult.
     */
    private AskDetailSpeechHelper approvalDialog;
    private AttachmentAdapter2 drawAdapter;
    private AttachmentAdapter2 attachAdapter;
    /**
     * drawFiles is the list passed to bindAttachList with canDelete false; removal, upload and
     * submit edit it in place together with drawAdapter.
     */
    private List<MMDetailResult.NmaFileBean> drawFiles;
    private List<MMDetailResult.NmaFileBean> attachFiles;
    /**
     * Set from the loaded form id only when status is 1. The re-push and verify travel requests
     * send it as travelModelId.
     */
    String detailId;
    // 会签部门
    boolean[] checkedFlags;
    // 状态
    private int status;
    /**
     * Index into modelNames in finishBack, so it must stay in 0..3; pmInsType A maps to 0, B/C to
     * 1, D/E to 2, J/K to 3.
     */
    //0:内部请示，1:请假，2:出差，3:销假
    private int approvalType; //0、A 1、B/C 2、D/E 3、J/K
    //A:内部请示申请单，B:请假申请单，C:补请假申请单，D:出差申请单，E:补出差申请单，J:销假申请单，K:补销假申请单
    private String pmInsType;
    // 请假类型
    private String applyTypes;
    /**
     * Name of the leave type picked most recently in the dictionary dialog. In day-count requests
     * it overrides the loaded applyType as the types value.
     */
    private String extraInfo;
    /**
     * "join" for odd statuses and "task" otherwise; it becomes the node type in NCDetailParam for
     * non-draft requests.
     */
    private String nodeType;
    private String businessType;//processDefName
    /**
     * Order matches approvalType: index 0 for A, 1 for leave, 2 for travel, 3 for remove-leave.
     *
     * Indexed by approvalType, so approvalType must stay within 0..3. The chosen name is the
     * prefix of every endpoint name built in this class.
     */
    private String[] modelNames = {"applyModel", "leaveModel",
            "travelModel", "removeLeaveModel"};
    // 是否保存草稿进来
    private boolean isDraft = false;
    private boolean isBu = false;
    /**
     * Choices for the itinerary dialog's trip-type row; the picked text is written straight into
     * the row.
     */
    private String[] tripTypeOptions = {"单程", "往返"};
    private String[] yesNoOptions = {"是", "否"};
    /**
     * -1 hides the hour/day toggle menu item; 0 and 1 are the two modes the ab_hour item switches
     * between.
     *
     * -1 until the form is editable and the leave type is "年休假"; it is then set to 0 at the end of
     * fillDetail.
     *
     * -1 until set; only 1 selects hourly counting.
     */
    private int annualLeaveState = -1;                                                                              // -1：未查询 0：按半天请假 1：按小时请假
    /**
     * The mode the time fields were last rendered in. refreshTimeFields compares it with
     * annualLeaveState, so the rows are rebuilt only when the mode actually changes.
     */
    private int lastAction = 0;
    //决策项列表
    protected List<OptionModel> options = new ArrayList<>();
    //当前选中决策项
    protected int selectedIndex = -1;
    //当前决策项实体
    protected NCOpnionBean selectedOpinion = null;
    /**
     * 0 selects the re-push request and 1 the verify request in openFilePicker; the two travel
     * buttons set it just before calling openFilePicker.
     */
    private int actionIndex = 0;
    // 起止时间选择后重新计算天数
    private CompleteCallback completeListener = new CompleteCallback() {
        // Runs after either time picker completes. checkDateRange(false) validates the range and,
        // when it is valid, requests a new day count. Leave forms also run refreshLeaveDayNumber,
        // which only calls the server for 事假, 工伤假 and 病假.
        @Override
        public void onComplete(String value) {
            checkDateRange(false);
            if (approvalType==1) {
                refreshLeaveDayNumber(false, "");
            }

        }
    };
    /**
     * Remaining annual days, set together with availableAnnualDays by the two summary methods; it
     * stays -1 when no summary was added.
     */
    private double dayCount = -1;
    private final int requestCode4;
    private final int requestCodeB;

    /**
     * Row-click callback from the summary table; the row object is always handed on as
     * CollectTableData.
     */
    @Override
    public void onItemClick4(int parentPos, Object data, int pos, int type) {
        onCollectItemClick(parentPos, (CollectTableData) data, pos, type);
    }

    /**
     * These hooks cast the object to NAskDetailResult; in this class applyZipResult and
     * fillFormFromResult pass only that type to onDataLoaded.
     */
    @Override
    protected void showResult(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillDetail(dataResult);
    }

    /**
     * getSuggestModels returns null in this class; the opinion list is built by fillHeader
     * instead.
     */
    @Override
    protected List loadSuggestModels(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        return getSuggestModels(dataResult);
    }

    /**
     * buildAttachmentModels returns null in this class; fillDetail2 builds the attachment section
     * instead.
     */
    @Override
    protected List loadAttachments(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        return buildAttachmentModels(dataResult);
    }

    /**
     * Renders the attachment section through fillDetail2.
     */
    @Override
    public void onDetailLoaded(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillDetail2(dataResult);
    }

    /**
     * Renders the opinion section from suggResult; the argument itself is not read there.
     */
    @Override
    public void onHeaderLoaded(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillHeader(dataResult);
    }

    /**
     * The four table hooks receive one summary row as a map. hasPaging goes through
     * checkFieldValue, which returns false, so these tables never page.
     */
    @Override
    public boolean hasPaging(Object data) {
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return checkFieldValue(map);
    }

    @Override
    public List getRows(Object data) {
        // Rows come from the row's showProvinceCompetent list, re-parsed by Gson into
        // CollectTableData.
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildCollectTables(map);

    }

    @Override
    public String getTableName(Object data) {
        // The tab title is the row's tabName, and toString fails if that key is missing.
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildTitle(map);
    }

    @Override
    public List getItems(Object data) {
        // Columns depend on the row's userSourc value and on whether this is a leave or a travel
        // form.
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildAskItems(map);
    }

    /**
     * The four request-code fields are final, so they must be set here. onAddDrawClick,
     * onAddFileClick and onActivityResult use the literal values 178 and 179 rather than these
     * fields.
     */
    public NAskDetailActivity2() {
        requestCode4 = 178;
        requestCodeB = 179;
        // The merged parts each kept their own copy of the two chooser codes: 178 for drawings, 179
        // for the main attachments.
        requestCode5 = 179;
        requestCode = 179;
    }

    @Override
    protected Intent finishBack() {
        Intent i = new Intent(activity, NAskSubmitActivity.class);
        if (isDraftStatus() || userInfo != null) {
            String startStr = (String) paramMap.get("startDate");
            String endStr = (String) paramMap.get("endDate");
            // Both values must contain a space, because the token after it is read. For example,
            // "<day> 上午" gives startDate "<day>" and startStr "上午".
            if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                paramMap.put("startDate", startStr.split(" ")[0]);
                // Half-day mode keeps the second token in startStr and endStr and blanks the hour
                // keys. Hour mode converts the token to its dictionary value through uploadFile
                // and blanks the half-day keys, so only one pair is ever filled.
                if (annualLeaveState != 1) {
                    paramMap.put("startStr", startStr.split(" ")[1]);
                    paramMap.put("endStr", endStr.split(" ")[1]);
                    paramMap.put("startHour", "");
                    paramMap.put("endHour", "");
                } else {
                    paramMap.put("startHour", uploadFile(startStr.split(" ")[1]));
                    paramMap.put("endHour", uploadFile(endStr.split(" ")[1]));
                    paramMap.put("startStr", "");
                    paramMap.put("endStr", "");
                }
                paramMap.put("endDate", endStr.split(" ")[0]);
            }

            // The itinerary lives on the loaded detail object, not in paramMap, so it is copied in
            // before the map is handed over.
            NAskDetailResult data = (NAskDetailResult)getData();
            paramMap.put("planeModelList", data.planeModelList);
            i.putExtra("mapP", paramMap);
        }

        // A list-item remove-leave screen and any J/K form both force index 3, so the submit
        // screen gets the removeLeaveModel prefix even when the form letter was B.
        if (status == 4 && contentBean != null) {
            approvalType = 3;
            i.putExtra("mapP", paramMap);
        }
        if (pmInsType.equals("J") || pmInsType.equals("K")){
            approvalType = 3;
            i.putExtra("mapP", paramMap);
        }
        // "url" carries the endpoint prefix chosen by approvalType, and "pos" passes status
        // through unchanged.
        i.putExtra("param", detailParam).
                putExtra("url", modelNames[approvalType])
                .putExtra("pos", status)
                .putExtra("applyTypes", applyTypes);
        return i;
    }

    /**
     * 提交前校验并收集表单数据
     *
     * @return true 表示拦截提交
     */
    @Override
    public boolean interceptSubmit() {
        // Returns true to stop submission. Remove-leave data is checked and copied into paramMap
        // first. Non-draft forms then go to the base check, while draft forms get the date,
        // required-field, leave-day and itinerary checks before their values are merged.
        int status = this.status;
        // Remove-leave from a list item: the full-or-partial choice is required, and a partial
        // removal also requires a removal time.
        if (status == 4 && contentBean != null) {
            String removeAll = removeChoiceView.getText().toString();
            if ("请选择".equals(removeAll) || TextUtils.isEmpty(removeAll)) {
                showMessage("请选择是否全销");
                return true;
            }
            if ("否".equals(removeAll)) {
                String removeTime = removeDateView.getText().toString();
                if ("请选择".equals(removeTime) || TextUtils.isEmpty(removeTime)) {
                    showMessage("请选择销假时间");
                    return true;
                }
            }
            // For a full removal the leave's end time stands in as the removal time, so removeDate
            // and removeStr always get a day and half-day pair. With 是 and end "<day> 下午", for
            // example, they become "<day>" and "下午".
            String removeTime = removeDateView.getText().toString();
            if ("是".equals(removeAll)) {
                removeTime = endTimeView.getText().toString();
            }
            String removeDate = removeTime.split(" ")[0];
            String removeStr = removeTime.split(" ")[1];
            paramMap.put("removeDate", removeDate);
            paramMap.put("removeStr", removeStr);
            paramMap.put("removeReason", CommonUtils.isTextEmpty(removeReasonView) ? "" : removeReasonView.getText().toString());
            // Takes whatever the counter shows; choosing 是 has already set it to "0" in the choice
            // callback.
            paramMap.put("removeHolidayDays", holidayDaysView.getText().toString());
        }
        // Same checks and the same four keys for a J/K form being edited at the leave start node,
        // where removeChoiceView and removeDateView come from the case 3 layout.
        if (this.status == 0 && !CommonUtils.isStringEmpty(formId) && formId.equals("niafif.leave_start")
                && (pmInsType.equals("J") || pmInsType.equals("K"))) {
            String removeAll = removeChoiceView.getText().toString();
            if ("请选择".equals(removeAll) || TextUtils.isEmpty(removeAll)) {
                showMessage("请选择是否全销");
                return true;
            }
            if ("否".equals(removeAll)) {
                String removeTime = removeDateView.getText().toString();
                if ("请选择".equals(removeTime) || TextUtils.isEmpty(removeTime)) {
                    showMessage("请选择销假时间");
                    return true;
                }
            }
            String removeTime = removeDateView.getText().toString();
            if ("是".equals(removeAll)) {
                removeTime = endTimeView.getText().toString();
            }
            String removeDate = removeTime.split(" ")[0];
            String removeStr = removeTime.split(" ")[1];
            paramMap.put("removeDate", removeDate);
            paramMap.put("removeStr", removeStr);
            paramMap.put("removeReason", !CommonUtils.isTextEmpty(removeReasonView) ? removeReasonView.getText().toString() : "");
            paramMap.put("removeHolidayDays", holidayDaysView.getText().toString());
        }
        // Everything below only applies to editable forms.
        if (!isDraftStatus()) {
            return super.interceptSubmit();
        }
        // checkDateRange(true) passes when either time field is blank. It fails on a reversed
        // range or, when both are set, on an empty day counter.
        if (checkDateRange(true)) {
            HashMap<String, String> map;
            if ("A".equalsIgnoreCase(pmInsType)) {
                // A forms and the other kinds pass different key lists, and travel passes a null
                // entry where the others pass reason. A null map means collection failed, and
                // submission stops.
                map = editUtil.collectValuesStrict(new String[]{"signDepartment", "applyContent"});
            } else {
                map = editUtil.collectValuesStrict(new String[]{approvalType == 2 ? null : "reason"});
            }
            if (map == null) {
                return true;
            }
            // An empty or non-numeric counter counts as 0. Marriage leave above 28 days is
            // refused, matching the message's 3 + 18 + 7 = 28. After that, checkLeaveDays compares
            // the count with the remaining annual days.
            if (approvalType == 1) {
                float explainLeaveDays = 0.0F;
                TextView daysView = holidayDaysView;
                if (daysView != null && !TextUtils.isEmpty(daysView.getText().toString().trim())) {
                    try {
                        explainLeaveDays = Float.parseFloat(holidayDaysView.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // 非数字时按 0 天处理
                    }
                }
                if (("婚假".equals(paramMap.get("leaveType"))
                        || "婚假".equals(((NAskDetailResult) getData()).applyType)) && explainLeaveDays > 28.0F) {
                    showMessage("依法办理婚姻登记的夫妻，除国家规定的3天婚假外，增加婚假18天，参加婚前医学检查的，再增加婚假7天。");
                    return true;
                }
                if (checkLeaveDays(explainLeaveDays)) {
                    return true;
                }
            }
            // Travel needs at least one itinerary row, read from the loaded detail object.
            if (approvalType == 2) {
                List<NAskDetailResult.PlaneModel> planeModelList = ((NAskDetailResult) getData()).planeModelList;
                if (planeModelList == null || planeModelList.size() == 0) {
                    showMessage("行程数据填写不完整，请重填");
                    return true;
                }
                paramMap.put("planeModelList", planeModelList);
            }
            // The collected text values are merged last, so they overwrite any earlier keys with
            // the same name.
            paramMap.putAll(map);
            // With a non-empty drawFiles both lists are sent, drawFiles under "drawFiles" and
            // attachFiles6 under "files"; otherwise attachFiles6 alone goes under "drawFiles".
            if (isUploadEnabled()) {
                if (!CommonUtils.isListEmpty(drawFiles)) {
                    paramMap.put("drawFiles", drawFiles);
                    paramMap.put("files", attachFiles6);
                } else {
                    paramMap.put("drawFiles", attachFiles6);
                }
            }
            // false lets submission continue.
            return false;
        }
        return true;
    }

    // 省公司管理环节处理请假、出差流程时为 true
    public boolean isManagementNode() {
        // True only for a task (status 0) on a non-A form, at one of the two province management
        // nodes, under one of the four listed process definitions. These screens get 同意 and 不同意
        // buttons, and isFabEnabled returns false for them.
        if (pmInsType == null)
            return false;
        return status == 0
                && !"A".equalsIgnoreCase(pmInsType)
                && (formId.equals("niafif.province_management") || formId.equals("niafif.province_management_manager"))
                && ("com.niafif.flow.niafif_province_leave".equals(businessType)
                        || "com.niafif.flow.niafif_branch_leave".equals(businessType)
                ||"com.niafif.flow.niafif_province_business_travel".equals(businessType)
                        || "com.niafif.flow.niafif_branch_business_travel".equals(businessType));
    }

    @Override
    protected void readIntent(Intent i) {
        // pmInsType must be present, since the switch below calls toUpperCase on it.
        contentBean = (NCListResult.ContentBean) i.getSerializableExtra("xjItem");
        userInfo = i.getParcelableExtra("user");
        isBu = i.getBooleanExtra("isBu", false);
        processInstId = i.getStringExtra("processInstId");
        pmInsId = i.getStringExtra("pmInsId");
        pmInsType = i.getStringExtra("pmInsType");
        workItemId = i.getStringExtra("workItemId");
        currentState = i.getStringExtra("currentState");
        status = i.getIntExtra("pos", 0);
        formId = i.getStringExtra("location");
        notificationId = i.getStringExtra("notificationId");
        businessType = i.getStringExtra("processDefName");
        // Odd statuses are sent as "join" nodes and even ones as "task" nodes.
        nodeType = status % 2 != 0 ? "join" : "task";


        // Maps the form letter to approvalType and applyTypes. For A, B/C and D/E, a new
        // application (user extra present) or a draft-box entry (status 5) forces formId to the
        // start node and turns on draft mode. Otherwise draft mode is on only when the server
        // location already is that start node. J/K forms set no draft flag here.
        switch (pmInsType.toUpperCase()) {
            case "A":
                approvalType = 0;
                if (userInfo == null&&status!=5) {
                    if ("niafif.start".equals(formId)) {
                        isDraft = true;
                    }
                } else {
                    formId = "niafif.start";
                    isDraft = true;
                }
                applyTypes = "apply";

                break;

            case "B":
            case "C":
                approvalType = 1;
                if (userInfo == null&&status!=5) {
                    if ("niafif.leave_start".equals(formId)) {
                        isDraft = true;
                    }
                } else {
                    formId = "niafif.leave_start";
                    isDraft = true;
                }
                applyTypes = "leave";
                break;

            case "D":
            case "E":
                approvalType = 2;
                if (userInfo == null&&status!=5) {
                    if ("niafif.travel_start".equals(formId)) {
                        isDraft = true;
                    }
                } else {
                    formId = "niafif.travel_start";
                    isDraft = true;
                }
                applyTypes = "travel";
                break;

            case "J":
            case "K":
                approvalType = 3;
                applyTypes = "removeLeave";
                break;
            default:
                break;
        }

        // Loaded here so it exists before validateFields can try to highlight a field.
        errorAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);// 加载动画资源文件
        errorAnimation.setAnimationListener(this);
    }

    @Override
    public boolean isFabEnabled() {
        // Management nodes use their own buttons and odd statuses get no button, except 5, which
        // always gets one. Everything else falls back to the base rule.
        if (isManagementNode())
            return false;
        if (status % 2 != 0 && status != 5) {
            return false;
        }
        return status == 5 ? true : super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        // Gates the upload buttons, long-press deletion and the attachment keys added in
        // interceptSubmit: draft forms or new applications.
        return isDraftStatus() || userInfo != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nask_items, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The indexes 0, 1 and 2 assume menu_nask_items gives exactly three items, so any other
        // count is left to the base class. Item 1 shows for new forms and drafts, item 0 only for
        // the draft box, and item 2 is handled by updateHourMenu.
        if (menu.hasVisibleItems()) {
            if (menu.size() == 0 || menu.size() != 3) {
                return super.onPrepareOptionsMenu(menu);
            }
            this.menu = menu;
            if (userInfo != null || status == 5) {
                menu.getItem(1).setVisible(true);
                menu.getItem(1).setEnabled(true);
                if (status == 5) {
                    menu.getItem(0).setVisible(true);
                    menu.getItem(0).setEnabled(true);
                } else {
                    menu.getItem(0).setVisible(false);
                    menu.getItem(0).setEnabled(false);
                }
                updateHourMenu();
                return true;
            } else {
                menu.getItem(1).setVisible(false);
                menu.getItem(1).setEnabled(false);
                menu.getItem(0).setVisible(false);
                menu.getItem(0).setEnabled(false);
                menu.getItem(2).setVisible(false);
                menu.getItem(2).setEnabled(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Item 2 is visible and enabled only while annualLeaveState is not -1. Its title names the
     * mode it would switch to: 按小时请假 while in half-day mode 0, 按天请假 otherwise.
     */
    private void updateHourMenu() {
        if (menu != null) {
            menu.getItem(2).setVisible(annualLeaveState != -1);
            menu.getItem(2).setEnabled(annualLeaveState != -1);
            String calendarType = annualLeaveState == 0 ? "按小时请假" : "按天请假";
            menu.getItem(2).setTitle(calendarType);
        }

        // Runs even when menu is still null, so the time rows follow mode changes whether or not
        // the menu has been prepared.
        refreshTimeFields();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Deletion of a draft needs a confirm click before deleteDraft runs.
            case R.id.ab_delete:
                activity.showAlertDialogWithCancel("提示", "确定废除此草稿？", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteDraft();
                            }
                        });

                break;
            // Leaving half-day mode 0 first asks the server through queryAnnualLeave, which flips
            // the mode itself on success. Going from hour mode 1 back to half-day flips here
            // without a request.
            case R.id.ab_hour: {
                if (annualLeaveState == 0) {
                    queryAnnualLeave();
                    break;
                } else {
                    annualLeaveState = annualLeaveState == 1 ? 0 : 1;
                }

                updateHourMenu();
            }
            break;
            // Saving a draft uses the same range and field checks as submitting, but with
            // signDepartment alone for A forms and reason for all other kinds.
            case R.id.ab_save: {
                if (checkDateRange(true)) {
                    HashMap<String, String> map = null;

                    if ("A".equals(pmInsType.toUpperCase())) {
                        map = editUtil.collectValuesStrict(new String[]{"signDepartment"});
                    } else {
                        map = editUtil.collectValuesStrict(new String[]{"reason"});
                    }
                    if (map == null) {
                        return true;
                    }
                    if (map == null) {
                        activity.showMessage("请至少填写一条数据");
                        break;
                    }

                    // Travel drafts need itinerary rows too; without them the save is abandoned
                    // with a message.
                    if (approvalType == 2) {
                        NAskDetailResult data = (NAskDetailResult) getData();
                        List<NAskDetailResult.PlaneModel> planeModels = data.planeModelList;
                        if (planeModels != null && planeModels.size() != 0) {
                            paramMap.put("planeModelList", planeModels);
                        }else {
                            showMessage("行程数据填写不完整，请重填");
                            break;
                        }
                    }

                    paramMap.putAll(map);

                    // Splits each filled time field the same way finishBack does, so a saved draft
                    // carries only one pair of time keys. For example, "<day> 下午" in half-day mode
                    // gives startDate "<day>" and startStr "下午".
                    if (annualLeaveState != 1) {
                        if (!CommonUtils.isTextEmpty(startTimeView)) {
                            paramMap.put("startDate", startTimeView.getText().toString().split(" ")[0]);
                            paramMap.put("startStr", startTimeView.getText().toString().split(" ")[1]);
                        }
                        if (!CommonUtils.isTextEmpty(endTimeView)) {
                            paramMap.put("endDate", endTimeView.getText().toString().split(" ")[0]);
                            paramMap.put("endStr", endTimeView.getText().toString().split(" ")[1]);
                        }
                        paramMap.put("startHour", "");
                        paramMap.put("endHour", "");
                    } else {

                        if (!CommonUtils.isTextEmpty(startTimeView)) {
                            paramMap.put("startDate", startTimeView.getText().toString().split(" ")[0]);
                            paramMap.put("startHour", uploadFile(startTimeView.getText().toString().split(" ")[1]));
                        }
                        if (!CommonUtils.isTextEmpty(endTimeView)) {
                            paramMap.put("endDate", endTimeView.getText().toString().split(" ")[0]);
                            paramMap.put("endHour", uploadFile(endTimeView.getText().toString().split(" ")[1]));
                        }
                        paramMap.put("startStr", "");
                        paramMap.put("endStr", "");
                    }

                    // Marriage leave above 28 days blocks the save as well; the count is parsed
                    // the same way as in interceptSubmit.
                    if (approvalType == 1) {
                        if ("婚假".equals(paramMap.get("leaveType")) || "婚假".equals(((NAskDetailResult) getData()).applyType)) {
                            float explainLeaveDays = 0.0F;

                            if (holidayDaysView != null && !TextUtils.isEmpty(holidayDaysView.getText().toString().trim())) {
                                try {

                                    explainLeaveDays = Float.parseFloat(holidayDaysView.getText().toString().trim());

                                } catch (NumberFormatException e) {
                                    // 非数字时按 0 天处理
                                }
                            }

                            if (explainLeaveDays > 28.0f) {
                                showMessage("依法办理婚姻登记的夫妻，除国家规定的3天婚假外，增加婚假18天，参加婚前医学检查的，再增加婚假7天。");
                                return true;
                            }
                        }
                    }


                    // Sends paramMap as the draft body; the screen closes on success.
                    saveDraft4();
                }
            }
            break;
            default:
                break;
        }

        // Every branch that breaks also reaches the base handler.
        return super.onOptionsItemSelected(item);
    }

    private String location;
    // true为补请假、补出差
    private boolean allDay = false;
    private TextView headerTextView;
    private HashMap<String, Object> formData;
    private TextView firstValueTextView;
    private TextView secondValueTextView;
    private TextView thirdValueTextView;
    boolean[] checkedStates;
    private final int requestCode;

    private void deleteDraft() {
        HashMap<String, Object> dto = new HashMap<>();
        HashMap<String, Object> formMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        formMap.put("id", detailParam.formId);
        kv.put("source", "MOBILE");
        kv.put("pmInsId", pmInsId);
        // The encrypted user code goes both inside kv and at the top level of the request.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("jsonName", "bodyParam");
        dto.put("bodyParam", formMap);
        dto.put("kv", kv);
        dto.put("appCode", "niafif");
        dto.put("currentUserCode", AppState.getEncryptedUserId());
        showDefaultLoading();
        // The prefix comes from approvalType, for example "leaveModel$api$deleteDraft" for a leave
        // draft.
        String suffix = modelNames[approvalType] + "$api$deleteDraft";
        subscription = ApiClient.getTokenApi().saveDraft(suffix, dto)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> noResult) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    private void saveDraft4() {
        HashMap<String, Object> dto = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("kv", kv);
        dto.put("appCode", "niafif");
        dto.put("currentUserCode", AppState.getEncryptedUserId());
        dto.put("jsonName", "bodyParam");
        dto.put("bodyParam", paramMap);
        showDefaultLoading();
        String suffix = modelNames[approvalType] + "$api$saveDraft";
        subscription = ApiClient.getTokenApi().saveDraft(suffix, dto)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> noResult) {
                        hideLoading();
                        sendBroadcast(new Intent(getPackageName() + ".niafif3"));
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        // The result code 1002 is set for every status except a draft-box entry,
                        // 5.
                        if (status != 5) {
                            activity.setResult(1002);
                        }
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    protected void requestData() {
        loadDictValues();
        subscription = rx.Observable.zip(buildDetailRequest(), buildSuggRequest(), loadTravelSummary(), requestCurrentUser(), NAskDetailActivity2::zipResults)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyZipResult, this::showError);
    }

    /**
     * Keeps only each response's data. applyZipResult reads them back as detail, suggs, records
     * and creators, in that order.
     */
    private static NCDetailZipResult4<NAskDetailResult, NCSuggResult, HashMap<String, Object>, BPSUserInfoBean> zipResults(
            NCResult<NAskDetailResult> detailResult,
            NCResult<NCSuggResult> suggResult,
            NCResult<HashMap<String, Object>> travelResult,
            NCResult<BPSUserInfoBean> user) {
        return new NCDetailZipResult4(detailResult.data, suggResult.data, travelResult.data, user.data);
    }

    private void applyZipResult(NCDetailZipResult4 nCDetailZipResult) {
        // The current user is stored first, because the summary methods called below test
        // isInCompany.
        belongUser = (BPSUserInfoBean) nCDetailZipResult.creators;
        // New applications and list-item remove-leave get an empty detail object and a key that
        // carries only formId. New applications also get yearly summary lines from the summary
        // map.
        if (userInfo != null || status == 4) {
            detailParam = new NCDetailParam("", "", formId, "", "", "");
            onDataLoaded((Object) new NAskDetailResult());
            if (userInfo != null) {
                addSummaryLinesFromMap((HashMap<String, Object>) nCDetailZipResult.records);
            }
        } else {
            // Existing forms: the server detail supplies the form id and pmInsId used by later
            // delete and submit calls.
            suggResult = (NCSuggResult) nCDetailZipResult.suggs;
            if (nCDetailZipResult.detail != null) {
                detailParam.setFormId(((NAskDetailResult) nCDetailZipResult.detail).id);
                pmInsId = ((NAskDetailResult) nCDetailZipResult.detail).pmInsId;
                onDataLoaded((Object) (NAskDetailResult) nCDetailZipResult.detail);
                // Draft-box entries take their summary from the map request, while other existing
                // forms read the summary fields on the detail itself; loadLeavePeoples then adds
                // the people table where that applies.
                if (status == 5) {
                    //查看草稿
                    addSummaryLinesFromMap((HashMap<String, Object>) nCDetailZipResult.records);
                } else {
                    addSummaryLines((NAskDetailResult) nCDetailZipResult.detail);
                }
                loadLeavePeoples();
            } else {
                // A missing detail becomes an APIException with code 500, so it follows the normal
                // error path.
                handleError(new APIException(500, "服务器返回详情为空"));
            }
        }
    }


    private void showError(Throwable e) {
        handleError(e);
    }

    /**
     * New forms and status 4 get an empty result that is already complete, so the zip can still
     * combine four sources.
     */
    private rx.Observable<NCResult<NAskDetailResult>> buildDetailRequest() {
        NCResult<NAskDetailResult> detailResult = new NCResult();
        if (userInfo != null || status == 4) {
            return rx.Observable.just(detailResult);
        }
        // Draft-box entries request the "draft" type with their pmInsId; other statuses send
        // nodeType.
        switch (status) {
            case 5: {
                //草稿箱查看
                detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, "draft", location);
                detailParam.setType("draft");
                detailParam.setPmInsId(pmInsId);
                break;
            }
            default: {
                detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, nodeType, location);
            }
        }
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("kv", detailParam);
        // The endpoint name joins the prefix and the action, for example
        // "travelModel$api$getFormDetail" for a travel form.
        return ApiClient.getTokenApi().getNAskDetail(modelNames[approvalType] + "$api$getFormDetail", kv)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * 加载请假申报意见的接口
     */
    private rx.Observable<NCResult<NCSuggResult>> buildSuggRequest() {
        // Called right after buildDetailRequest while requestData builds the zip arguments. For
        // statuses other than new, 4 and 5, the detailParam created here replaces the one just
        // built, with the same field values.
        NCResult<NCSuggResult> suggResult = new NCResult();
        if (userInfo != null || status == 4) {
            return rx.Observable.just(suggResult);
        } else if (status == 5) {
            return rx.Observable.just(suggResult);
        } else {
            detailParam = new NCDetailParam(processInstId, workItemId, formId, notificationId, nodeType, location);
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("appCode", "niafif");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            kv.put("kv", detailParam);
            return ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory$api$getWfOptMags", kv)
                    .subscribeOn(rx.schedulers.Schedulers.io());
        }
    }

    /**
     * 异步接口: 获取决策项
     */
    protected void setupScrollListener() {
        // Fetches the decisions for the current node and turns each into an OptionModel; in this
        // class only fillDetail calls it, at management nodes.
        showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        try {
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(detailParam);
            detailMap.put("applyTypes", applyTypes);
            kv.put("kv", detailMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String name;
        // Remove-leave forms use the removeLeaveModel prefix, and every other kind uses
        // applyModel.
        name = modelNames[approvalType].equals("removeLeaveModel") ? "removeLeaveModel$api$getDecisions" : "applyModel$api$getDecisions";
        subscription = ApiClient.getTokenApi().getMMOpnion(name, kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCOpnionBean>>>() {
                    @Override
                    public void call(NCResult<List<NCOpnionBean>> result) {
                        hideLoading();
                        opinionList = new ArrayList<>();
                        for (NCOpnionBean bean : result.data) {
                            bean.toH();
                            opinionList.add(bean);
                            // Each option keeps the decision name, id and opinion text.
                            // booleanParam records whether the decision config contains "copy".
                            OptionModel optionModel = new OptionModel();
                            optionModel.title = bean.decisionName;
                            optionModel.instId = bean.decisionId;
                            optionModel.paramStr1 = bean.opinion;
                            optionModel.booleanParam = bean.decisionConfig.contains("copy");
                            options.add(optionModel);
                        }
                        // The 转办 button appears when any decision other than the pass and return
                        // ones exists. It opens the normal submit screen with excludePass set.
                        boolean flag = false;
                        for (int i = 0; i < options.size(); i++) {
                            if (!"niafif.province_management_pass".equals(options.get(i).instId)
                                    && !"niafif.province_management_return".equals(options.get(i).instId)) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            //处理"转办"
                            editUtil.addVerticalDivider(binding.seventhLinearLayout);
                            editUtil.addDecisionNaskButton("转办", view -> onTransferClick(view), binding.seventhLinearLayout);
                        }
                    }

                    private void onTransferClick(View view) {
                        Intent intent = finishBack();
                        intent.putExtra("excludePass", true);
                        startActivityWithAnim(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showErrorMessage(throwable, binding.footerTextTwo);
                    }
                });
    }

    //决策事件

    protected void loadCandidates(boolean isPass) {
        // Finds the pass or return decision by id and requests its candidates. After a confirm
        // click it submits to the first person of the first section; if the decision is not in
        // opinionList, nothing is requested.
        showDefaultLoading();
        String decisionName = null;
        selectedOpinion = null;
        selectedIndex = -1;
        if (isPass) {
            //通过
            decisionName = "niafif.province_management_pass";
        } else {
            //退回
            decisionName = "niafif.province_management_return";
        }

        for (int i = 0; i < opinionList.size(); i++) {
            if (decisionName.equals(opinionList.get(i).decisionId)) {
                selectedOpinion = opinionList.get(i);
                selectedIndex = i;
                break;
            }
        }
        if (selectedOpinion == null) {
            return;
        }

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("appCode", "niafif");
        try {
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(detailParam);
            detailMap.put("applyTypes", applyTypes);
            kv.put("kv", detailMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        kv.put("jsonName", "appDecision");
        kv.put("appDecision", selectedOpinion);
        String name;
        name = modelNames[approvalType].equals("removeLeaveModel") ? "removeLeaveModel$api$getOrgAndUser" : "applyModel$api$getOrgAndUser";
        subscription = ApiClient.getTokenApi().getMMOpnionPeople(name, kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NCPeopleAll>>>() {
                    @Override
                    public void call(NCResult<List<NCPeopleAll>> result) {
                        hideLoading();
                        // Expects result.data to have at least one element; a null first element
                        // means there are no candidates.
                        if (result.data.get(0) == null) {
                            showMessage("该项无候选人,请选择其他决策项");
                        } else {
                            final List<Section> sections = buildSections(result.data.get(0), selectedIndex);
                            if (sections == null || sections.size() == 0) {
                                showMessage("该项无候选人,请选择其他决策项");
                                return;
                            }
                            // The prompt is the decision name followed directly by the first
                            // candidate's name.
                            String content = "";
                            content += selectedOpinion.decisionName;
                            String name = sections.get(0).peoples.get(0).name;
                            content += name;
                            showAlertDialogWithCancel("温馨提示", content, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String username = sections.get(0).peoples.get(0).username;
                                    submitFlow(selectedIndex, username);
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Turns the flat organisation and user list into one section per parent node that has user
     * children. With no users it sets booleanParam2 on the option and returns null. Otherwise the
     * option's min_actor takes the group, which submitFlow sends.
     */
    protected ArrayList<Section> buildSections(NCPeopleAll nCPeopleAll, int selectedIndex) {
        ArrayList<Section> sections = new ArrayList<>();
        //人员
        if (CommonUtils.isListEmpty(nCPeopleAll.user)) {
            options.get(selectedIndex).booleanParam2 = true;
            return null;
        } else {
            options.get(selectedIndex).min_actor = nCPeopleAll.group;
        }
        //对NCPeopleBean进行排序,值就是treeLevel
        List<NCPeopleBean> copyList = nCPeopleAll.user;
        // Ascending treeLevel puts parent nodes ahead of their users, so the parent lookup in the
        // next loop finds them.
        Collections.sort(copyList, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                int aaa = ((NCPeopleBean) a).treeLevel;
                int bbb = ((NCPeopleBean) b).treeLevel;
                //升序根据treeLevel
                if (aaa < bbb) {
                    return -1;
                } else if (aaa > bbb) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        //先将所有的parent放入到map中
        LinkedHashMap<String, NCPeopleBean> peopleMap = new LinkedHashMap<>();
        //是否只有2层
        boolean isDpth2 = true;
        int baseLevel = 0;
        for (NCPeopleBean bean : copyList) {
            // Every non-user entry is indexed by id. Each user must have an earlier non-user entry
            // as its parent.
            if (!"user".equals(bean.treeType)) {
                peopleMap.put(bean.id, bean);
            } else {
                List<NCPeopleBean> children = peopleMap.get(bean.parentId).children;
                if (children == null) {
                    children = new ArrayList<>();
                    peopleMap.get(bean.parentId).children = children;
                }
                children.add(bean);

                //最后一个,根据不同的树级别,判断树层级
                if (copyList.size() - 1 == copyList.indexOf(bean)) {
                    NCPeopleBean depth1bean = peopleMap.get(peopleMap.get(bean.parentId).parentId);
                    if (depth1bean == null) {
                        baseLevel = peopleMap.get(bean.parentId).treeLevel;
                    } else {
                        baseLevel = depth1bean.treeLevel;
                    }
                }
            }
        }
        // Two or more entries at baseLevel mark the tree as deeper than two levels. Section names
        // then get their parent's name appended.
        int index = 0;
        for (NCPeopleBean bean : copyList) {
            if (bean.treeLevel == baseLevel) {
                index++;
            }
            if (index >= 2) {
                isDpth2 = false;
                break;
            }
        }
        // Keys keep the LinkedHashMap insertion order, which is the sorted order, so sections come
        // out parent by parent in treeLevel order.
        Object[] keys = peopleMap.keySet().toArray();
        for (Object key : keys) {
            NCPeopleBean bean = peopleMap.get(key);
            if (CommonUtils.isListEmpty(bean.children)) {
                continue;
            }
            Section section = new Section();
            if (isDpth2 || peopleMap.get(bean.parentId) == null) {
                section.name = bean.name;
            } else {
                // For example, group "A" under parent "B" is shown as "A(B)".
                section.name = bean.name + "(" + peopleMap.get(bean.parentId).name + ")";
            }
            // param1 holds the parent id; each person's username is the child entry's id.
            section.param1 = bean.id;
            section.peoples = new ArrayList<>();
            for (NCPeopleBean child : bean.children) {
                SelectPeopleModel people = new SelectPeopleModel();
                people.name = child.name;
                people.username = child.id;
                section.peoples.add(people);
            }
            sections.add(section);
        }
        return sections;
    }


    /**
     * Submits the chosen decision to "<prefix>$api$startSubmitProcess". message is the decision's
     * opinion text, and nextUserName holds one user entry with the decision's group and the given
     * username.
     */
    protected void submitFlow(int selected, String usernames) {
        isUploadPending();
        // J/K forms force the removeLeaveModel prefix and also send paramMap as formData, carrying
        // the removal fields set in interceptSubmit.
        if (pmInsType.equals("J") || pmInsType.equals("K")) {
            approvalType = 3;
        }
        showDefaultLoading();
        submitBiEvent("审批", "niafif", detailParam.formId);
        SubmitBodyBean bodyBean = new SubmitBodyBean();
        bodyBean.flowParam = new SubmitBodyBean.FlowParamBean();
        bodyBean.flowParam.message = options.get(selected).paramStr1;
        if (pmInsType.equals("J") || pmInsType.equals("K")) {
            bodyBean.flowParam.formData = paramMap;
        }
        bodyBean.flowParam.nextUserName = new ArrayList<>();
        SubmitBodyBean.SubmitUser subMitUser = new SubmitBodyBean.SubmitUser();
        subMitUser.group = options.get(selected).min_actor;
        subMitUser.display = "user";
        subMitUser.value = usernames;
        bodyBean.flowParam.nextUserName.add(subMitUser);
        // NCSubmitParam carries the decision id; processInstId is added after conversion because
        // it is not one of its constructor arguments.
        NCSubmitParam p = new NCSubmitParam(detailParam.workItemId, detailParam.formId, detailParam.notificationId, options.get(selected).instId, detailParam.location, "");
        HashMap<String, Object> kv = new HashMap<>();
        try {
            //参数字典对象转换Map
            HashMap<String, Object> detailMap = CommonUtils.objectFieldsToMap(p);
            detailMap.put("processInstId", detailParam.processInstId);
            HashMap<String, Object> params = detailMap;
            kv.put("kv", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        kv.put("appCode", "niafif");
        kv.put("jsonName", "bodyParam");
        kv.put("bodyParam", bodyBean);
        subscription = ApiClient.createPlainTokenApi(30).subimitMM(modelNames[approvalType] + "$api$startSubmitProcess", kv)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<Object>>() {
                    @Override
                    public void call(NCResult<Object> result) {
                        hideLoading();
                        if (!TextUtils.isEmpty(getFilter())) {
                            sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                            activity.logMessage("发送广播" + getPackageName() + "." + getFilter());
                        }
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    private HashMap<String, Object> formValues;

    /**
     * Rebuilds the whole form from a detail object. It picks the map shared by formValues and
     * paramMap, copies server or list-item fields into it and sets the title. It then clears the
     * layouts and lays out rows by approvalType, editable when isDraftStatus holds. Management
     * buttons, a delayed day-count refresh for leave tasks and annual-leave hour support follow.
     */
    protected void fillDetail(NAskDetailResult object) {
        loadTravelSummary();
        setBottomButtons(isDraftStatus(), "上传附件");
        // From here on formValues and paramMap are one object; every branch that replaces the map
        // assigns both together.
        formValues = paramMap = new HashMap<>();

        // Editable start-node forms outside the draft box. Existing ones seed the id and applicant
        // keys; new applications copy the user's department, company and name onto the detail
        // object instead.
        if (isDraftStatus() && status != 5) {
            formValues = paramMap = new HashMap<>();
            if (userInfo == null) {
                formValues.put("id", object.id);
                formValues.put("pmInsId", object.pmInsId);
                formValues.put("applyUserName", object.applyUserName);
                formValues.put("applyName", object.applyName);
            } else {
                object.belongDepartmentCode = userInfo.belongDepartmentCode;
                object.belongDepartmentName = userInfo.belongDepartmentName;
                object.applyName = userInfo.truename;
                object.belongCompanyName = userInfo.belongCompanyName;
            }
        } else if (status == 4 && contentBean != null) {
            formValues = paramMap = new HashMap<>();
            formValues.put("applySubject", contentBean.applySubject);
            formValues.put("applyName", contentBean.applyName);
            formValues.put("belongDepartmentName", contentBean.belongDepartmentName);
            formValues.put("applyCode", contentBean.applyCode);
            formValues.put("belongCompanyName", contentBean.belongCompanyName);
            object.applySubject = contentBean.applySubject;
            object.applyName = contentBean.applyName;
            object.belongDepartmentName = contentBean.belongDepartmentName;
            object.applyCode = contentBean.applyCode;
            object.belongCompanyName = contentBean.belongCompanyName;

            formValues.put("applyType", contentBean.applyType);
            formValues.put("startDate", contentBean.startDate);
            formValues.put("startStr", contentBean.startStr);
            formValues.put("startHour", contentBean.startHour);
            formValues.put("endDate", contentBean.endDate);
            formValues.put("endStr", contentBean.endStr);
            formValues.put("endHour", contentBean.endHour);
            object.applyType = contentBean.applyType;
            object.startDate = contentBean.startDate;
            object.startStr = contentBean.startStr;
            object.endDate = contentBean.endDate;
            object.endStr = contentBean.endStr;
            object.startHour = contentBean.startHour;
            object.endHour = contentBean.endHour;

            formValues.put("handover", contentBean.handover);
            formValues.put("reason", contentBean.reason);
            formValues.put("id", "");
            formValues.put("leaveId", contentBean.id);
            object.handover = contentBean.handover;
            object.reason = contentBean.reason;
            object.id = contentBean.id;

            formValues.put("days", contentBean.days);
            formValues.put("address", contentBean.address);
            formValues.put("holidayDays", contentBean.holidayDays);
            formValues.put("holidayAddress", contentBean.holidayAddress);
            object.days = contentBean.days;
            object.address = contentBean.address;
            object.holidayDays = contentBean.holidayDays;
            object.holidayAddress = contentBean.holidayAddress;

            binding.sixthTintText.setVisibility(View.INVISIBLE);
        } else if (status == 1) {
            detailId = object.id; // 重载业务ID
        } else if (!pmInsType.equals("J") && !pmInsType.equals("K")) {
            if (isDraftStatus() && status == 5) {
                formValues = paramMap = new HashMap<>();
                formValues.put("applyUserName", object.applyUserName);
                formValues.put("applySubject", object.applySubject);
                formValues.put("applyName", object.applyName);
                formValues.put("belongDepartmentName", object.belongDepartmentName);
                formValues.put("applyCode", object.applyCode);
                formValues.put("belongCompanyName", object.belongCompanyName);

                formValues.put("applyType", object.applyType);
                formValues.put("startDate", object.startDate);
                formValues.put("startStr", object.startStr);
                formValues.put("startHour", object.startHour);
                formValues.put("endDate", object.endDate);
                formValues.put("endStr", object.endStr);
                formValues.put("endHour", object.endHour);

                formValues.put("handover", object.handover);
                formValues.put("reason", object.reason);

                formValues.put("removeType", object.removeType);
                formValues.put("days", object.days);
                formValues.put("address", object.address);
                formValues.put("holidayDays", object.holidayDays);
                formValues.put("holidayAddress", object.holidayAddress);

                formValues.put("id", object.id);
                formValues.put("pmInsId", object.pmInsId);

                formValues.put("removeDate", object.removeDate);
                formValues.put("removeStr", object.removeStr);
                formValues.put("removeReason", object.removeReason);
                formValues.put("removeHolidayDays", object.removeHolidayDays);
                formValues.put("applySign", object.applySign);
                formValues.put("trafficType", object.traffic);
                formValues.put("travelType", object.areaType);

                binding.sixthTintText.setVisibility(View.GONE);
            }
        } else {
            // 销假和补销假
            formValues = paramMap = new HashMap<>();
            // J/K forms store the removal record's id as id and the leave's id as leaveId.
            formValues.put("applySubject", object.applySubject);
            formValues.put("applyName", object.applyName);
            formValues.put("belongDepartmentName", object.belongDepartmentName);
            formValues.put("applyCode", object.applyCode);
            formValues.put("belongCompanyName", object.belongCompanyName);

            formValues.put("applyType", object.applyType);
            formValues.put("startDate", object.startDate);
            formValues.put("startStr", object.startStr);
            formValues.put("startHour", object.startHour);
            formValues.put("endDate", object.endDate);
            formValues.put("endStr", object.endStr);
            formValues.put("endHour", object.endHour);

            formValues.put("handover", object.handover);
            formValues.put("reason", object.reason);

            formValues.put("removeType", object.removeType);
            formValues.put("days", object.days);
            formValues.put("address", object.address);
            formValues.put("holidayDays", object.holidayDays);
            formValues.put("holidayAddress", object.holidayAddress);

            formValues.put("id", object.removeId);
            formValues.put("leaveId", object.id);
            formValues.put("pmInsId", object.pmInsId);

            formValues.put("removeDate", object.removeDate);
            formValues.put("removeStr", object.removeStr);
            formValues.put("removeReason", object.removeReason);
            formValues.put("removeHolidayDays", object.removeHolidayDays);
        }

        // 初始化title
        if (userInfo == null) {

            // Existing forms show their subject, or the removal subject for J/K; new applications
            // get a fixed title for each letter.
            binding.selectableTextTwo.setText(object.applySubject);

            if (pmInsType.equals("J") || pmInsType.equals("K")) {
                binding.selectableTextTwo.setText(object.removeSubject);
            }

        } else {
            switch (pmInsType.toUpperCase()) {
                // 出差
                case "D":
                    binding.selectableTextTwo.setText("出差申请单信息");
                    break;
                // 补出差
                case "E":
                    binding.selectableTextTwo.setText("出差申请单信息(补)");
                    break;
                // 内部请示
                case "A":
                    binding.selectableTextTwo.setText("内部请示申请单信息");
                    break;
                // 请假
                case "B":
                    binding.selectableTextTwo.setText("请假申请单信息");

                    break;
                // 补请假
                case "C":
                    binding.selectableTextTwo.setText("请假申请单信息(补)");
                    break;
                // 销假
                case "J":
                    binding.selectableTextTwo.setText("销假申请单信息");
                    break;
                // 补销假
                case "K":
                    binding.selectableTextTwo.setText("销假申请单信息(补)");
                    break;
            }
        }

        // Clearing both layouts and creating a new EditUtil lets the form be rebuilt, for example
        // after a speech result, without duplicate rows.
        getContentLayout().removeAllViews();
        getFooterLayout().removeAllViews();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        boolean editable = isDraftStatus();

        // Internal requests label the person as drafter and the other kinds as applicant.
        binding.selectableTextOne.setText((approvalType == 0 ? "拟稿人：" : "申请人：") + object.applyName);

        switch (approvalType) {
            // 请假
            case 1:

                // New leave applications record the applicant, with 补请假 when allDay is set and 请假
                // otherwise.
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                        formValues.put("applyName", userInfo.truename);
                        if (allDay) {
                            formValues.put("applySign", "补请假");
                        } else {
                            formValues.put("applySign", "请假");
                        }
                    }
                }

                editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);

                // holidayDaysView points at this row, so every leave day-count result is written
                // here.
                holidayDaysView = editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                        , true, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Opens the policy document preview; the download URL carries the
                        // encrypted user code.
                        Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                        intent.putExtra("fileUri", ApiClient.serverBaseUrl + "niafif/action/leaveModel/download/sso?loginuser="
                                + AppState.getEncryptedUserId() + "&appcode=niafif");
                        intent.putExtra("islocal", false);
                        TransitionUtils.startWithTransition(activity, v, intent);

                    }
                }, null, null);
                if (editable) {
                    // The AI helper row exists only on editable forms and opens the speech helper.
                    editUtil.addSingleInfo("AI助手：说出或写下请假安排，自动填写", 0, R.color.theme_color_primary, 0, true, v -> loadThemeBackground(), null, null);
                }

                // The click listener exists only when the form is editable. loadDictOptions stores
                // the picked value under the key "leaveType", not under "applyType".
                editUtil.addOptionRow("*请假类型：", "applyType", object.applyType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("leaveType", (TextView) v, null);
                    }
                });
                // 有小时数时按小时数显示，否则显示上下午
                String startText = !TextUtils.isEmpty(object.startDate)
                        ? object.startDate + " " + (TextUtils.isEmpty(object.startHour) ? object.startStr : toDictName(object.startHour))
                        : "";
                // With an hour value it shows "<endDate> <dictionary name>" through toDictName;
                // without one it shows "<endDate> <endStr>"; with no end date it shows nothing.
                String endText = !TextUtils.isEmpty(object.endDate)
                        ? object.endDate + " " + (TextUtils.isEmpty(object.endHour) ? object.endStr : toDictName(object.endHour))
                        : "";
                // Both pickers report to completeListener, which re-runs the range check and the
                // day count.
                startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                        startText, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                        endText, allDay ? 0 : System.currentTimeMillis(), 0, completeListener,-1);
                editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, editable);
                editUtil.addConditionalField("*工作交接：", "handover", object.handover, editable);
                editUtil.addConditionalField("请假原因：", "reason", object.reason, editable);

                // Remove-leave rows appear on the leave form only when it was opened from a list
                // item.
                if (contentBean != null) {
                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    // Choosing 是 hides the removal-time row, sets the counter to 0 and clears the
                    // time. Choosing 否 shows the row again; either way removeType is stored as
                    // "true" or "false".
                    removeChoiceView = editUtil.addOptionsFieldWithCallback("是否全销：", "removeType",
                            "", yesNoOptions, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            View view = (View) removeDateView.getParent();
                            if ("是".equals(value)) {
                                formValues.put("removeType","true");
                                view.setVisibility(View.GONE);
                                holidayDaysView.setText("0");
                                removeDateView.setText("");
                            } else {
                                formValues.put("removeType","false");
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // The removal-time picker is limited to the leave's own start and end days.
                    long minDate = DateUtils2.parseWithPattern(object.startDate, "yyyy-MM-dd");
                    long maxDate = DateUtils2.parseWithPattern(object.endDate, "yyyy-MM-dd");

                    removeDateView = editUtil.addSpannedDateField(1,true, EditUtil.EditType.dataandnoon, "销假时间：", "removeDate",
                            "", minDate, maxDate, new CompleteCallback() {
                        @Override
                        public void onComplete(String value) {
                            // Recounts from the leave start to the picked removal time. It passes
                            // false, so no removal update request follows.
                            String from = startTimeView.getText().toString();
                            String to = removeDateView.getText().toString();
                            String timeS = from.split(" ")[0];
                            String hoursS = from.split(" ")[1];
                            String timeE = to.split(" ")[0];
                            String hoursE = to.split(" ")[1];
                            requestLeaveDays(timeS,hoursS,timeE,hoursE,false);
                        }
                    },-1);
                    removeReasonView = editUtil.addConditionalField("销假原因：", "removeReason", "", true);
                }
                break;
            // 销假
            case 3:
                // A remove-leave at the leave start node keeps a partial editor: the leave fields
                // are read-only, and the removal choice, time and reason stay editable.
                if(status==0 && formId.equals("niafif.leave_start")){
                    editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                    editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                    editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                    editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                    editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                            , true, new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                            intent.putExtra("fileUri", ApiClient.serverBaseUrl + "niafif/action/leaveModel/download/sso?loginuser="
                                    + AppState.getEncryptedUserId() + "&appcode=niafif");
                            intent.putExtra("islocal", false);
                            TransitionUtils.startWithTransition(activity, v, intent);

                        }
                    }, null, null);
                    editUtil.addConditionalField("*请假类型：", "applyType", object.applyType, false);
                    editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, false);
                    startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                            TextUtils.isEmpty(object.startDate)?"":object.startDate+" "+object.startStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                    endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                            TextUtils.isEmpty(object.endDate)?"":object.endDate+" "+object.endStr, allDay ? 0 : System.currentTimeMillis(), 0, completeListener,-1);
                    editUtil.addConditionalField("本次申请休假天数：", "holidayDays", object.holidayDays, false);
                    // Here holidayDaysView points at the post-removal count, so the recount lands
                    // in removeHolidayDays.
                    holidayDaysView = editUtil.addConditionalField("销假后天数：", "removeHolidayDays", object.removeHolidayDays, false);
                    editUtil.addConditionalField("*工作交接：", "handover", object.handover, false);
                    editUtil.addConditionalField("请假原因：", "reason", object.reason, false);

                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    removeChoiceView = editUtil.addOptionsFieldWithCallback("是否全销：", "removeType",
                            object.removeType.equals("true")?"是":"否", yesNoOptions, new CompleteCallback() {
                                @Override
                                public void onComplete(String value) {
                                    View view = (View) removeDateView.getParent();
                                    if ("是".equals(value)) {
                                        formValues.put("removeType","true");
                                        view.setVisibility(View.GONE);
                                        holidayDaysView.setText("0");
                                        removeDateView.setText("");
                                    } else {
                                        formValues.put("removeType","false");
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                    long minDate1 = DateUtils2.parseWithPattern(object.startDate, "yyyy-MM-dd");
                    long maxDate1 = DateUtils2.parseWithPattern(object.endDate, "yyyy-MM-dd");

                    // The removal time starts as "removeDate removeStr" from the loaded form.
                    removeDateView = editUtil.addSpannedDateField(1,true, EditUtil.EditType.dataandnoon, "销假时间：", "removeDate",
                            object.removeDate + " " + object.removeStr, minDate1, maxDate1, new CompleteCallback() {
                                @Override
                                public void onComplete(String value) {
                                    String from = startTimeView.getText().toString();
                                    String to = removeDateView.getText().toString();
                                    String timeS = from.split(" ")[0];
                                    String hoursS = from.split(" ")[1];
                                    String timeE = to.split(" ")[0];
                                    String hoursE = to.split(" ")[1];
                                    requestLeaveDays(timeS,hoursS,timeE,hoursE,false);
                                }
                            },-1);
                    // The initial visibility of the removal-time row and the stored removeType
                    // follow the loaded value.
                    if ("true".equals(object.removeType)) {
                        View removeDView = (View) removeDateView.getParent();
                        formValues.put("removeType","true");
                        removeDView.setVisibility(View.GONE);
                    } else {
                        View removeDView = (View) removeDateView.getParent();
                        formValues.put("removeType","false");
                        removeDView.setVisibility(View.VISIBLE);
                    }
                    removeReasonView = editUtil.addConditionalField("销假原因：", "removeReason", object.removeReason, true);
                }else{
                    // Everywhere else, remove-leave forms are fully read-only, and the removal
                    // time shows only for a partial removal.
                    editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                    editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                    editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                    holidayDaysView = editUtil.addReadOnlyRow("本次申请休假天数：", "holidayDays", object.holidayDays);
                    editUtil.addSingleInfo("示例公司员工假期管理办法",0, R.color.theme_color_primary, 0
                            , true, new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                                    intent.putExtra("fileUri", ApiClient.serverBaseUrl + "niafif/action/leaveModel/download/sso?loginuser="
                                            + AppState.getEncryptedUserId() + "&appcode=niafif");
                                    intent.putExtra("islocal", false);
                                    TransitionUtils.startWithTransition(activity, v, intent);

                                }
                            }, null, null);
                    editUtil.addConditionalField("*请假类型：", "applyType", object.applyType, false);
                    editUtil.addConditionalField("*休假地点：", "holidayAddress", object.holidayAddress, false);
                    editUtil.addConditionalField("*起始时间：", "startDate", object.startDate+" "+object.startStr, false);
                    editUtil.addConditionalField("*截止时间：", "endDate", object.endDate+" "+object.endStr, false);
                    editUtil.addConditionalField("本次申请休假天数：", "holidayDays", object.holidayDays, false);
                    editUtil.addConditionalField("销假后天数：", "removeHolidayDays", object.removeHolidayDays, false);
                    editUtil.addConditionalField("*工作交接：", "handover", object.handover, false);
                    editUtil.addConditionalField("请假原因：", "reason", object.reason, false);

                    editUtil.addColoredTitle("1、如果选择是，则全部销假，该请假失效；\n" +
                            "2、如果选择否，则继续填写具体销假时间；", R.color.red10);
                    editUtil.addConditionalField("是否全销：", "removeType", object.removeType.equals("true")?"是":"否", false);
                    if (!"true".equals(object.removeType)) {
                        editUtil.addConditionalField("销假时间：", "removeDate", object.removeDate+" "+object.removeStr, false);
                    }
                    editUtil.addConditionalField("销假原因：", "removeReason", object.removeReason, false);
                }
                break;

            // 出差
            case 2:
                // New travel applications record the applicant, with 补出差 when allDay is set and 出差
                // otherwise.
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                        formValues.put("applyName", userInfo.truename);
                        formValues.put("applySign", "出差");
                        if (allDay) {
                            formValues.put("applySign", "补出差");
                        } else {
                            formValues.put("applySign", "出差");
                        }
                    }
                }
                editUtil.addReadOnlyRow("单位：", "belongCompanyName", object.belongCompanyName);
                editUtil.addReadOnlyRow("部门：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                // For travel, holidayDaysView points at the days row.
                holidayDaysView = editUtil.addReadOnlyRow("出差天数：", "days", object.days);
                // Picks are stored under their dictionary type: this row writes travelType, the
                // traffic row trafficType, and the category row travelReasons.
                editUtil.addOptionRow("*出差地域：", "areaType", object.areaType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("travelType", (TextView) v, null);
                    }
                });
                editUtil.addOptionRow("*交通工具：", "traffic", object.traffic, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("trafficType", (TextView) v, null);
                    }
                });

                editUtil.addOptionRow("*出差类别：", "travelType", object.travelType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("travelReasons", (TextView) v, null);
                    }
                });
                startTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate",
                        TextUtils.isEmpty(object.startDate)?"":object.startDate+" "+object.startStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                endTimeView = editUtil.addSpannedDateField(1,editable, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate",
                        TextUtils.isEmpty(object.endDate)?"":object.endDate+" "+object.endStr, allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener,-1);
                editUtil.addConditionalField("*出差地点：", "address", object.address, editable);
                editUtil.addConditionalField("*工作交接：", "handover", object.handover, editable);
                editUtil.addConditionalField("*出差原因：", "reason", object.reason, editable);

                // The extra reason row appears when the sign 补出差 is in the map or on the loaded
                // detail.
                if ("补出差".equals(formValues.get("applySign")) || "补出差".equals(((NAskDetailResult) getData()).applySign)) {
                    TextView text = editUtil.addConditionalField("补出差申请原因：", "supplementaryReason", object.supplementaryReason, editable);
                    if (text != null) {
                        text.setHintTextColor(getResources().getColor(R.color.color1));
                        text.setHint("提示：请履行事前请假手续，除特殊情况，不应后补出差申请");
                    }
                }

                // The button bar is cleared so that a rebuild does not duplicate the travel
                // buttons.
                binding.seventhLinearLayout.removeAllViews();
                // The re-push and verify buttons appear only when currentState is "7" and status
                // is 1.
                if ("7".equals(currentState) && status == 1) {
                    // 重新推送行程
                    editUtil.addDecisionButton("重新推送行程至商旅100", this::onFirstTabClick, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
                    // 核销行程
                    editUtil.addDecisionButton("核销商旅100行程", this::onSecondTabClick, R.color.white, R.color.decisionBg, binding.seventhLinearLayout);
                }

                // An itinerary section is built up front only when the form already has rows.
                // Otherwise it is added the first time a travel mode is picked.
                if (!CommonUtils.isListEmpty(object.planeModelList)) {
                    initPlaneList();
                }


                break;

            // 内部请示
            case 0:
                // New internal requests record only the applicant's username in the map.
                if (editable) {
                    if (userInfo != null) {
                        formValues.put("applyUserName", userInfo.username);
                    }
                }
                editUtil.addReadOnlyRow("拟稿人：", "applyName", object.applyName);
                editUtil.addReadOnlyRow("请示单位：", "belongDepartmentName", object.belongDepartmentName);
                editUtil.addReadOnlyRow("编号：", "applyCode", object.applyCode);
                editUtil.addConditionalField("部门意见：", "departmentOpinion", object.departmentOpinion, false);
                editUtil.addConditionalField("*主  题：", "applySubject", object.applySubject, editable);
                editUtil.addOptionRow("*类  型：", "applyType", object.applyType, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadDictOptions("applyType", (TextView) v, null);
                    }
                });
                editUtil.addOptionRow("会签部门：", "signDepartment", object.signDepartment, !editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSignDepartments((TextView) v);
                    }
                });
                // Existing internal requests outside the draft box may hold HTML in applyContent,
                // so it is cleaned or rendered below.
                if (userInfo == null && status != 5) {

                    if (isDraft) {

                        if (object.applyContent != null && !"".equals(object.applyContent)) {
                            // 去掉内容中残留的标签
                            String toHtml = Html.fromHtml(object.applyContent).toString();
                            // Html.fromHtml decodes entities, and the loop then drops everything
                            // from '<' to the next '>'. For example, "&lt;p&gt;hi&lt;/p&gt;"
                            // decodes to "<p>hi</p>" and ends up as "hi"; a '<' with no '>' after
                            // it drops the rest of the text.
                            char buf[] = toHtml.toCharArray();
                            boolean canAppendFlag = true;
                            StringBuffer after = new StringBuffer();
                            for (int i = 0; i < buf.length; i++) {
                                if (canAppendFlag) {
                                    if ('<' == buf[i]) {
                                        canAppendFlag = false;
                                    } else {
                                        after.append(buf[i]);
                                    }
                                } else {
                                    if ('>' == buf[i]) {
                                        canAppendFlag = true;
                                    }
                                }
                            }
                            editUtil.addConditionalField("*事项概要：", "applyContent", after.toString(), editable);
                        } else {
                            editUtil.addConditionalField("事项概要：", "applyContent", object.applyContent, editable);
                        }
                    } else {
                        // Non-draft content that still contains the escaped "&lt;" is shown as a
                        // read-only HTML field after decoding, not as an editable field.
                        if (object.applyContent != null && object.applyContent.contains("&lt;")) {
                            editUtil.addHtmlField("*事项概要：", Html.fromHtml(object.applyContent).toString());
                        } else {
                            editUtil.addConditionalField("*事项概要：", "applyContent", object.applyContent, editable);
                        }

                    }
                } else {
                    editUtil.addConditionalField("事项概要：", "applyContent", object.applyContent, editable);
                }
                break;
        }

        // 添加同意、不同意按钮
        if (isManagementNode()) {
            // The buttons go into seventhLinearLayout; setupScrollListener then loads the
            // decisions and may add 转办 next to them.
            editUtil.addDecisionNaskButton("同意", this::onAgreeClick, binding.seventhLinearLayout);
            editUtil.addVerticalDivider(binding.seventhLinearLayout);
            editUtil.addDecisionNaskButton("不同意", this::onRejectClick, binding.seventhLinearLayout);
            setupScrollListener();
        }



        if (status == 0 && approvalType == 1) {
            // 延时100ms，探亲假先弹出提示，否则刷新休假天数
            binding.headerText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("探亲假".equals(formValues.get("leaveType")) || "探亲假".equals(((NAskDetailResult) getData()).applyType)) {
                        new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                .setTitle("提示")
                                .setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                                        "（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                                        "（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。")
                                .setCancelable(true)
                                .setPositiveButton("知道了", null)
                                .show();
                    } else {
                        refreshLeaveDayNumber(false, "");
                    }

                }
            }, 100);
        }

        // Annual leave on an editable form starts in half-day mode 0, which makes the hour toggle
        // visible.
        if (editable && "年休假".equals(((NAskDetailResult) getData()).applyType)) {
            annualLeaveState = 0;
            updateHourMenu();
        }
    }



    @Override
    public boolean isSuggestDirect() {
        // Draft-box entries return false; otherwise true only when no user extra was passed.
        if (status == 5) {
            return false;
        }

        return userInfo == null;
    }


    /**
     * Both travel buttons set actionIndex first, because openFilePicker chooses the request from
     * it.
     */
    private void onFirstTabClick(View v) {
        actionIndex = 0;
        openFilePicker();
    }

    private void onSecondTabClick(View v) {
        actionIndex = 1;
        openFilePicker();
    }

    /**
     * The agree and reject buttons look up the pass or return decision respectively.
     */
    private void onAgreeClick(View v) {
        loadCandidates(true);
    }

    private void onRejectClick(View v) {
        loadCandidates(false);
    }

    // 字典选项选择
    private void loadDictOptions(String dictType, TextView textView, Object index) {
        // Fetches dictionary entries for dictType and shows their names in a single-choice list;
        // the picked name goes into the clicked view.
        HashMap<String, Object> body0 = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("dictType", dictType);
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body0.put("kv", body);
        body0.put("appCode", "niafif");
        body0.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().<NCResult<List<NameValueBean>>>getTaxOptionArrayData("queryDictValue" + "$" + "api" + "$" + "queryByType", body0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> result) {

                hideLoading();

                final List<NameValueBean> data = result.data;
                String[] strings = NameValueBean.getStrings(data);
                showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 当选择别的选项的时候，将状态改掉
                        annualLeaveState = -1;

                        String text = data.get(which).name;
                        textView.setText(text);
                        String value = data.get(which).value;
                        // The selected value is stored under the dict type itself, so each
                        // dictionary field keeps only its latest choice in formValues.
                        formValues.put(dictType, value);

                        // The first time 飞机, 火车 or 汽车 is picked, the itinerary section is added;
                        // layout stays non-null after that, so it is not added again.
                        if (("飞机".equals(text)  || "火车".equals(text)|| "汽车".equals(text) ) && layout == null) {
                            initPlaneList();
                        }



                        // Runs for every dictionary type, but only leaveType picks update
                        // extraInfo and trigger a recount there.
                        onLeaveTypeChanged(dictType, text);

                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                hideLoading();
                APIException.handleException(activity, e);
            }
        });
    }

    // 请假类型选择后的操作
    private void onLeaveTypeChanged(String dictType, String text) {
        // Shows the policy notice for several leave types. 事假 recounts only after its notice is
        // dismissed, while 工伤假 and 病假 recount at once. 年休假 sets mode 0, which makes the hour
        // toggle visible.
        if ("事假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("请优先使用您的年休假。").setCancelable(true).setPositiveButton("知道了", (dialog, which) -> onLeaveConfirmed(text, dialog, which)).show();

        } else if ("工伤假".equals(text)) {
            refreshLeaveDayNumber(false, text);
        } else if ("病假".equals(text)) {
            refreshLeaveDayNumber(false, text);
        } else if ("婚假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("依法办理婚姻登记的夫妻，除国家规定的3天婚假外，增加婚假18天，参加婚前医学检查的，再增加婚假7天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("产假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("一）符合法律、法规规定生育子女的，除国家规定的98天产假外（其中产前可以休假15天），增加产假三个月。哺乳未满1周岁婴儿的，到婴儿一周岁止，每婴儿每天给予1小时哺乳时间；各地政府有其他规定的，可按当地规定执行。\n（二）流产的假期：怀孕未满四个月，根据医务部门出具的有效诊断证明给假15天；满四个月以上的，给假42天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("护理假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("（一）男员工在其配偶休产假期间可享受一个月的护理假。\n（二）独生子女父母年满六十周岁后，住院治疗期间，给予其子女每年累计20天的护理假。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("育儿假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("符合法律、法规规定生育子女的，在子女年满三周岁前，每年分别给予夫妻双方10天育儿假。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("计划生育假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("1.放置宫内节育器，给假2天，7天内不安排重体力劳动；\n2.结扎输精管，给假21天；\n3.结扎输卵管，给假21天。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("探亲假".equals(text)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert).setTitle("提示").setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。").setCancelable(true).setPositiveButton("知道了", null).show();
        } else if ("年休假".equals(text)) {
            annualLeaveState = 0;
        }

        // Always refreshes the menu, since loadDictOptions has just reset annualLeaveState to -1.
        updateHourMenu();

        // When both time fields are filled, a leave-type change recounts through computeLeaveDays.
        // That passes true, so a list-item remove-leave also sends its update.
        if ("leaveType".equals(dictType)) {
            extraInfo = text;
            String startTime = startTimeView.getText().toString();
            String endTime = endTimeView.getText().toString();


            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                computeLeaveDays(startTime.split(" ")[0], startTime.split(" ")[1], endTime.split(" ")[0], endTime.split(" ")[1]);
            }
        }

    }

    // 请假类型选择后确认事件
    private void onLeaveConfirmed(String text, DialogInterface dialog, int which) {
        refreshLeaveDayNumber(false, text);
    }

    private void loadSignDepartments(TextView departmentView) {
        // Loads the departments that can co-sign and shows them as a multi-choice list.
        HashMap<String, Object> body0 = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("source", "MOBILE");
        body.put("currentUserCode", AppState.getEncryptedUserId());
        body0.put("kv", body);
        body0.put("appCode", "niafif");
        body0.put("currentUserCode", AppState.getEncryptedUserId());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().<NCResult<List<NameValueBean>>>getTaxOptionArrayData("applyModel" + "$" + "api" + "$" + "getSignDepartmentCode", body0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<List<NameValueBean>>>() {
            @Override
            public void call(NCResult<List<NameValueBean>> result) {
                hideLoading();

                final List<NameValueBean> data = result.data;
                String[] strings = NameValueBean.getDepts(data);

                // The flags array is created once, sized by the first response, and reused, so
                // earlier ticks stay checked when the dialog reopens.
                if (checkedFlags == null) {
                    checkedFlags = new boolean[strings.length];
                }

                showMultiChoiceDialogWithButtons("请选择会签部门", strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer buffer = new StringBuffer();
                        StringBuffer buffer2 = new StringBuffer();
                        for (int i = 0; i < checkedFlags.length; i++) {
                            if (checkedFlags[i]) {
                                buffer.append(data.get(i).orgName + ",");
                                buffer2.append(data.get(i).belongDepartmentCode + ",");
                            }
                        }

                        // Joins the ticked names and codes with commas; for example, ticking X and
                        // Y gives "X,Y" and the matching code list. Ticking nothing gives empty
                        // strings.
                        departmentView.setText(buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                        formValues.put("signDepartment", buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "");
                        formValues.put("signDepartmentCode", buffer2.length() > 0 ? buffer2.substring(0, buffer2.length() - 1) : "");
                    }
                }, checkedFlags, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checkedFlags[which] = isChecked;
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {

                hideLoading();
                APIException.handleException(activity, e);
            }
        });
    }

    // 绑定签报意见
    public void fillHeader(NAskDetailResult result) {

        // Renders the approval, copy and checkup opinion groups in one inflated view. Empty groups
        // are hidden, and when all three are empty the whole section is hidden.
        binding.fifthLinearLayout.removeAllViews();

        // 无意见 直接 返回
        if (suggResult == null) {
            return;
        }

        List<NCSuggResult.NCSuggBean> approval = suggResult.approval;
        List<NCSuggResult.NCSuggBean> copy = suggResult.copy;
        List<NCSuggResult.NCSuggBean> checkup = suggResult.checkup;

        // 如果签报意见为空
        if (CommonUtils.isListEmpty(approval) && CommonUtils.isListEmpty(copy) && CommonUtils.isListEmpty(checkup)) {
            binding.fifthLinearLayout.setVisibility(View.GONE);
            return;
        }

        binding.sixthTintText.setVisibility(View.VISIBLE);
        binding.seventhTintText.setVisibility(View.VISIBLE);
        binding.fifthLinearLayout.setVisibility(View.VISIBLE);


        View suggestView = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_sugg, null);


        LinearLayout layout1 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg1);
        NoScrollListview suggest1ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest1);

        LinearLayout layout2 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg2);
        NoScrollListview suggest2ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest2);

        LinearLayout layout3 = (LinearLayout) suggestView.findViewById(R.id.layout_sugg3);
        NoScrollListview suggest3ListView = (NoScrollListview) suggestView.findViewById(R.id.list_suggest3);




        if (CommonUtils.isListEmpty(approval)) {
            layout1.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest1ListView, approval, false);
        }

        if (CommonUtils.isListEmpty(copy)) {
            layout2.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest2ListView, copy, true);
        }

        if (CommonUtils.isListEmpty(checkup)) {
            layout3.setVisibility(View.GONE);
        } else {
            bindSuggestList(suggest3ListView, checkup, false);
        }


        binding.fifthLinearLayout.addView(suggestView);

        // Posted so that the scroll back to the top happens after the new views are laid out.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.scrollTo(0, 0);
            }
        });

    }

    /**
     * 绑定签报意见
     */
    private void bindSuggestList(NoScrollListview suggest1ListView, List<NCSuggResult.NCSuggBean> approval, boolean isCopy) {
        // Copy entries read the lower-case fields and the recipient name. Approval and checkup
        // entries read the upper-case fields and show "department-org" as the node name.
        List<BMSuggestModel> models = new ArrayList<>();

        for (NCSuggResult.NCSuggBean suggBean : approval) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(isCopy ? suggBean.modifiedTime : suggBean.MODIFIEDTIME);
            model.setApprovingOpinion(isCopy ? suggBean.content : suggBean.CONTENT);

            if(isCopy){
                model.setApproverName(suggBean.recipientName);

            }else{
                model.setApproverName(suggBean.PRODUCERNAME);
                model.setCurrentNodeName(suggBean.DEPARTMENTNAME + "-" + suggBean.ORGNAME);
            }

            models.add(model);
        }

        suggest1ListView.setAdapter(new BmSuggestAdapter(activity, models));
    }

    /**
     * attachFiles6 and attachAdapter6 are the list and adapter passed to bindAttachList with
     * canDelete true.
     */
    private AttachmentAdapter2 attachAdapter6;
    private List<MMDetailResult.NmaFileBean> attachFiles6;
    private HashMap<String, Object> params;

    public void fillDetail2(NAskDetailResult result) {
        // Builds the attachment section. Only A forms (isSingleMode) show two lists; other kinds
        // show result.drawFiles alone in the main list. The section is hidden only when both lists
        // are empty and uploads are off.
        binding.firstLinearLayout.removeAllViews();

        List<MMDetailResult.NmaFileBean> attaches = result.files;
        List<MMDetailResult.NmaFileBean> drawings = result.drawFiles;
        if (!isSingleMode()) {
            attaches = result.drawFiles;
            drawings = null;
        }

        if (CommonUtils.isListEmpty(attaches) && CommonUtils.isListEmpty(drawings) && !isUploadEnabled()) {
            binding.firstLinearLayout.setVisibility(View.GONE);
            return;
        } else {
            binding.firstLinearLayout.setVisibility(View.VISIBLE);
        }
        View drawingLayout = getLayoutInflater().inflate(R.layout.layout_networkcut_custom_attach, null);
        LinearLayout drawingContainer = drawingLayout.findViewById(R.id.layout_attach1);
        TextView btnAddAttach = drawingLayout.findViewById(R.id.btn_upload2);
        TextView btnAddDraw = drawingLayout.findViewById(R.id.btn_upload1);
        // The add buttons appear only when uploads are allowed: the draw button opens the chooser
        // with 179 and the other with 178.
        if (isUploadEnabled()) {
            btnAddDraw.setVisibility(View.VISIBLE);
            btnAddAttach.setVisibility(View.VISIBLE);
            btnAddDraw.setOnClickListener(v -> {
                onAddDrawClick(v);
            });
            btnAddAttach.setOnClickListener(v -> {
                onAddFileClick(v);
            });
        }
        NoScrollListview drawingList = drawingLayout.findViewById(R.id.list_attach1);
        LinearLayout attachmentContainer = drawingLayout.findViewById(R.id.layout_attach2);
        NoScrollListview attachmentList = drawingLayout.findViewById(R.id.list_attach2);
        boolean canUpload = isUploadEnabled();
        // The main list is bound with canDelete false, so its files and adapter end up in
        // drawFiles and drawAdapter.
        if (CommonUtils.isListEmpty(attaches) && !canUpload) {
            attachmentContainer.setVisibility(View.GONE);
        } else {
            bindAttachList(attachmentList, attaches, false);
        }
        // Read as (empty and no upload) or not single mode: non-A forms always hide the second
        // list.
        if (CommonUtils.isListEmpty(drawings) && !canUpload || !isSingleMode()) {
            drawingContainer.setVisibility(View.GONE);
        } else {
            bindAttachList(drawingList, drawings, true);
        }

        // Both header labels show the total across the two adapters, counting a missing adapter as
        // 0.
        updateAttachCount(drawAdapter, attachAdapter6);
        binding.firstLinearLayout.addView(drawingLayout);
        binding.scrollContainer.post(() -> {
            scrollToTop2();
        });
    }

    private void onAddDrawClick(View v) {
        openFileChooser(179);
    }

    private void onAddFileClick(View v) {
        openFileChooser(178);
    }

    private void scrollToTop2() {
        binding.scrollContainer.scrollTo(0, 0);
    }

    private void updateAttachCount(AttachmentAdapter2 adapter1, AttachmentAdapter2 adapter2) {
        int total = 0;
        if (adapter1 != null) {
            total += adapter1.getItems().size();
        }
        if (adapter2 != null) {
            total += adapter2.getItems().size();
        }
        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.firstTintText.setText(total + "个附件");
        binding.secondTintText.setText(total + "个附件");
    }

    private BMDetailAttatchModel toAttachModel(MMDetailResult.NmaFileBean bean) {
        // Maps an upload record to a display row, formatting the size through FileUtils2 and using
        // the anonymous path for download.
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(bean.fileName);
        model.setFileType(bean.fileType);
        model.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
        String downPath = bean.anonymousFilePath;
        if (downPath != null && !downPath.startsWith("http")) {
            downPath = bean.anonymousFilePath;
        }
        model.setDownPath(downPath);
        model.setId(bean.id);
        return model;
    }

    private void bindAttachList(NoScrollListview listview, List<MMDetailResult.NmaFileBean> files, boolean canDelete) {
        // With canDelete true the file list and adapter are kept as attachFiles6 and
        // attachAdapter6, otherwise as drawFiles and drawAdapter. Later deletions and uploads edit
        // those same list objects.
        List<BMDetailAttatchModel> models = new ArrayList<>();

        if (!CommonUtils.isListEmpty(files)) {
            for (MMDetailResult.NmaFileBean bean : files) {
                models.add(toAttachModel(bean));
            }
        }

        AttachmentAdapter2 adapter = new AttachmentAdapter2(activity, models);
        if (canDelete) {
            this.attachFiles6 = files;
            this.attachAdapter6 = adapter;
        } else {
            this.drawFiles = files;
            this.drawAdapter = adapter;
        }
        listview.setAdapter(adapter);
        if (isUploadEnabled()) {
            adapter.setItemLongClickListener(index -> {
                confirmDeleteAttach(canDelete, index);
            });
        }
    }

    private void confirmDeleteAttach(boolean attachList, int index) {
        // Removes the same index from the file list and from the adapter's items, so the two must
        // stay aligned one-to-one, and then recounts.
        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (attachList) {
                    attachFiles6.remove(index);
                    attachAdapter6.getItems().remove(index);
                    attachAdapter6.notifyDataSetChanged();
                } else {
                    drawFiles.remove(index);
                    drawAdapter.getItems().remove(index);
                    drawAdapter.notifyDataSetChanged();
                }
                updateAttachCount(drawAdapter, attachAdapter6);
            }
        });
    }


    private boolean isDraftStatus() {
        // Editable when a task was opened at its start node or as a new application (status 0 with
        // isDraft), or when it is any draft-box entry (status 5).
        return (status == 0 && isDraft) || status == 5;
    }

    @Override
    protected boolean isFabBypassed() {
        return super.isFabBypassed();
    }

    @Override
    protected void onFabAccepted() {
        // Visiting leave shows its notice first and opens the action sheet on dismiss unless an
        // upload is pending. Non-leave forms use the base behaviour. Other leave types must pass
        // the upload and interceptSubmit checks, and refreshLeaveDayNumber(true) then opens the
        // sheet.
        if ("探亲假".equals(formValues.get("leaveType")) || "探亲假".equals(((NAskDetailResult)getData()).applyType)) {
            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                    .setTitle("提示")
                    .setMessage("（一）已婚员工探望配偶，每年给假一次（限一方），假期30天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                            "（二）未婚员工探望父母，每年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）每年报销一次。\n" +
                            "（三）已婚员工探望父母，每4年给假一次，假期20天，路费（不含境外部分，按硬座火车票标准）当年报销一次。")
                    .setCancelable(true)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (isUploadPending()) {
                                return;
                            }
                            bottomSheet.expandFab();
                        }
                    }).show();
        } else if (approvalType != 1) {
            super.onFabAccepted();
        } else if (!isUploadPending() && !interceptSubmit()) {
            refreshLeaveDayNumber(true, "");
        }
    }

    // 调用接口查询年休假情况，超过3天时弹框提示，否则切换按小时请假
    private void queryAnnualLeave() {
        // Asks the server whether hourly annual leave is allowed. A false flag shows the refusal,
        // and a true flag flips the mode and re-renders; an error clears the day counter.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvs = new HashMap<>();
        kvs.put("source", "MOBILE");
        kvs.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kvs);
        params.put("appCode", "niafif");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay("holiday$queryAnnualLeave$api", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NCResult<NAskTravelDayResult> result = (NCResult<NAskTravelDayResult>) o;
                        hideLoading();
                        if (result != null && result.data != null) {
                            if (!result.data.flag) {
                                new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                        .setTitle("提示")
                                        .setMessage("您的年休假已经超过3天，不允许按照小时请假")
                                        .setCancelable(true)
                                        .setPositiveButton("知道了", null).show();
                            } else {
                                annualLeaveState = annualLeaveState == 1 ? 0 : 1;
                                updateHourMenu();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        holidayDaysView.setText(""); // 出现异常清空请假总天数数字
                        hideLoading();
                        APIException.handleException(activity, (Throwable) o);
                    }
                });

    }

    // 按年休假查询结果，在按小时（日期时间）和按半天（日期、上下午）之间重新渲染起止时间输入框
    private void refreshTimeFields() {
        // Swaps the two time rows between half-day pickers and date-time pickers when the mode
        // changed since the last render. Modes 0 and -1 both use half-day rows, so 0 to -1 is
        // skipped, while 0 to 1, 1 to 0 and 1 to -1 all rebuild.
        if (lastAction == 0 && annualLeaveState == -1) // 无需处理
            return;
        if (lastAction == annualLeaveState) { // 不需处理
            return;
        }

        // 找出起始时间布局的位置，起始时间布局和截止时间布局是前后挨着的
        int index = binding.eighthLinearLayout.indexOfChild((View) startTimeView.getParent());
        if (index != -1) {
            // 删除原始布局
            binding.eighthLinearLayout.removeViewAt(index); // 起始时间
            binding.eighthLinearLayout.removeViewAt(index); // 截止时间

            if (annualLeaveState == 1) { // 可以按小时请假，布局日期时间框
                endTimeView = editUtil.addSpannedDateField(30, true, EditUtil.EditType.dateandtime, "*截止时间：", "endDate", "", allDay ? 0 : System.currentTimeMillis(), 0, completeListener, index);
                startTimeView = editUtil.addSpannedDateField(30, true, EditUtil.EditType.dateandtime, "*起始时间：", "startDate", "", allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener, index);
            } else {
                endTimeView = editUtil.addSpannedDateField(1, true, EditUtil.EditType.dataandnoon, "*截止时间：", "endDate", "", allDay ? 0 : System.currentTimeMillis(), 0, completeListener, index);
                startTimeView = editUtil.addSpannedDateField(1, true, EditUtil.EditType.dataandnoon, "*起始时间：", "startDate", "", allDay ? 0 : System.currentTimeMillis(), allDay ? System.currentTimeMillis() : 0, completeListener, index);
            }
            // The new fields start empty, so the old count is cleared with them.
            holidayDaysView.setText("");
        }
        lastAction = annualLeaveState;
    }

    // 处理时间与时间之间的逻辑关系,截至日期必须大于等于起始日期，截至时间必须大于起始时间 全日处理
    private boolean checkDateRange(boolean isSubmit) {
        // Returns true, meaning no objection, when either field is blank. Both texts must
        // otherwise be "day token", split at the space.
        if (startTimeView == null || "".equals(startTimeView.getText().toString())) {
            return true;
        }
        if (endTimeView == null || "".equals(endTimeView.getText().toString())) {
            return true;
        }
        String startDateString = startTimeView.getText().toString();
        String endDateString = endTimeView.getText().toString();
        if (!isSubmit && (TextUtils.isEmpty(startDateString) || TextUtils.isEmpty(endDateString)))
            return true;
        String startDate = startDateString.split(" ")[0];
        String startTime = startDateString.split(" ")[1];
        String endDate = endDateString.split(" ")[0];
        String endTime = endDateString.split(" ")[1];
        Date dateTime1;
        Date dateTime2;
        try {
            dateTime1 = DateUtils2.dateFormat.parse(startDate);
            dateTime2 = DateUtils2.dateFormat.parse(endDate);
            // The same day with start 下午 and end 上午 is refused; for example "<day> 下午" to "<day>
            // 上午" fails, while "<day> 上午" to "<day> 下午" passes.
            if (dateTime1.compareTo(dateTime2) == 0 && startTime.equals("下午") && endTime.equals("上午")) {
                showMessage("截止时间必须大于开始时间");
                return false;
            }
            if (dateTime2.compareTo(dateTime1) >= 0) {// 年月日的比较
                // On submit a valid range also needs a non-empty counter; while editing, a valid
                // range triggers a new count instead.
                if (isSubmit) {
                    if (TextUtils.isEmpty(holidayDaysView.getText().toString())) {
                        showMessage("请修改开始结束日期");
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    computeLeaveDays(startDate, startTime, endDate, endTime);
                    return true;
                }
            } else {
                showMessage("截止日期必须大于开始日期");
                return false;
            }
        } catch (ParseException e) {
            showMessage("日期格式化异常");
            e.printStackTrace();
        }
        return false;
    }


    private static final String NC_TYPE = "queryDictValue$api$queryByType";
    private static final String NC_VALUE_APP = "niafif";
    private static final String NC_VALUE_SOURCE = "MOBILE";
    private static final String NC_VALUE_LEAVEDAY = "holiday$api$getDay";
    private static final String NC_VALUE_XMLTRI_CHECKAIRPORT = "planeModel$api$checkAirport";
    private static final String NC_VALUE_UPDATEREMOVE = "leaveModel$api$updateRemoveDay";
    private static final String NC_VALUE_REMOVEDAY = "holiday$calculateHourc$api";
    private static final String NC_VALUE_LEAVEDAYNUMBER = "holiday$queryLeaveDayNumber$api";

    /**
     * Asks the server for a day count only for 事假, 工伤假 and 病假, matched in formValues' leaveType or
     * the loaded applyType. Other types just open the action sheet when isNotRequestOrReject is
     * true.
     */
    private void refreshLeaveDayNumber(final boolean isNotRequestOrReject,String types) {
        //只处理事假、工伤假、病假
        if(formValues==null){
            formValues = paramMap = new HashMap<>();
        }
        if (!"事假".equals(formValues.get("leaveType"))&&!"事假".equals(((NAskDetailResult) getData()).applyType)
                && !"工伤假".equals(formValues.get("leaveType"))&&!"工伤假".equals(((NAskDetailResult) getData()).applyType)
        && !"病假".equals(formValues.get("leaveType"))&&!"病假".equals(((NAskDetailResult) getData()).applyType) ) {
            if (isNotRequestOrReject) bottomSheet.expandFab();
            return;
        }
        // A blank time field stops the count silently, and a reversed range stops it with a
        // message.
        if (startTimeView == null || "".equals(startTimeView.getText().toString())) return;
        if (endTimeView == null || "".equals(endTimeView.getText().toString())) return;
        final String planeToTime = startTimeView.getText().toString();
        final String plantillTime = endTimeView.getText().toString();
        String start = planeToTime.split(" ")[0];
        final String startStr = planeToTime.split(" ")[1];
        String end = plantillTime.split(" ")[0];
        final String endStr = plantillTime.split(" ")[1];

        try {
            Date startDate = DateUtils2.dateFormat.parse(start);
            Date endDate = DateUtils2.dateFormat.parse(end);
            if (startDate.compareTo(endDate) == 0 && startStr.equals("下午") && endStr.equals("上午")) {
                showMessage("截止时间必须大于开始时间");
                return;
            }
            if (endDate.compareTo(startDate) < 0) {
                showMessage("截止日期必须大于开始日期");
                return;
            }

        } catch (ParseException e) {
            showMessage("日期格式化异常");
            e.printStackTrace();
            return;
        }


        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", start);
        kv.put("startStr", startStr);
        kv.put("endDate", end);
        kv.put("endStr", endStr);
        kv.put("apply", "leave");
        // Later puts overwrite "types": the loaded applyType, then extraInfo, then the argument.
        // With 病假 loaded, 事假 picked and an empty argument, for example, 事假 is sent.
        if (!TextUtils.isEmpty(((NAskDetailResult) getData()).applyType)){
            kv.put("types", ((NAskDetailResult) getData()).applyType);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            kv.put("types", extraInfo);
        }

        if (!TextUtils.isEmpty(types)) {
            kv.put("types", types);
        }


        // New applications send the current user's code; existing forms send the encrypted creator
        // of the loaded form.
        if(userInfo!=null) {
            kv.put("currentUserCode", AppState.getEncryptedUserId());
        }else{
            kv.put("currentUserCode", EncryptUtils.encrypt(((NAskDetailResult) getData()).creator));
        }
        kv.put("source", NC_VALUE_SOURCE);

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_LEAVEDAYNUMBER, value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        hideLoading();


                        // A false flag clears the counter; otherwise leaveDay is shown through
                        // trimTrailingZeros.
                        if (ncResult != null && ncResult.data != null && !ncResult.data.flag) {
                            holidayDaysView.setText("");
                        } else {
                            holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                        }

                        //弹出框
                        if (ncResult != null && ncResult.data != null && !TextUtils.isEmpty(ncResult.data.message)) {
                            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                    .setTitle("提示")
                                    .setMessage(ncResult.data.message)
                                    .setCancelable(true)
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (isNotRequestOrReject) {
                                                if(isUploadPending()) return;
                                                bottomSheet.expandFab();
                                            }
                                        }
                                    })
                                    .show();
                        } else {
                            if (isNotRequestOrReject) {
                                if(isUploadPending()) return;
                                bottomSheet.expandFab();
                            }
                        }
                    }


                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    public void computeLeaveDays(String planeToTime, String startStr, String plantillTime, String endStr) {
        // Passes true, so for a list-item remove-leave a successful count is followed by the
        // removal update.
        requestLeaveDays(planeToTime, startStr, plantillTime, endStr, true);
    }

    private void requestLeaveDays(final String planeToTime, String startStr, final String plantillTime, final String endStr, final boolean isNotRequestOrReject) {

        // Work-injury leave is counted only through refreshLeaveDayNumber, not here.
        if ("工伤假".equals(formValues.get("leaveType"))|| "工伤假".equals(((NAskDetailResult) getData()).applyType))
        {
            return;
        }

        // Hour mode keeps both ends on one day. A start day X with an end day Y rewrites the end
        // field to "X <endStr>" and counts hours from X to X.
        if (this.annualLeaveState == 1) {
            //按小时请假，日期相同
            if (planeToTime != null && plantillTime != null) {
                if (!planeToTime.equals(plantillTime)) {
                    showMessage("按小时请假，起始时间和结束时间必须为同一天，已为您自动设置成同一天。");
                    // 强制结束时间=起始日期
                    endTimeView.setText(planeToTime + " " + endStr);
                    calculateHours(planeToTime, startStr, planeToTime, endStr);
                } else {
                    calculateHours(planeToTime, startStr, plantillTime, endStr);
                }
            }

            return;
        }


        // Half-day counts go to holiday$api$getDay, with apply set to applyTypes and types set
        // when a leave type was picked.
        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", planeToTime);
        kv.put("startStr", startStr);
        kv.put("endDate", plantillTime);
        kv.put("endStr", endStr);
        kv.put("apply", applyTypes);
        if (extraInfo != null) {
            kv.put("types", extraInfo);
        }
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_LEAVEDAY, value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        // The count is shown and checkLeaveDays may warn about the annual quota,
                        // but the warning does not block here.
                        holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                        checkLeaveDays(ncResult.data.leaveDay);

                        //丧假判断
                        if ("丧假".equals(extraInfo) && ncResult.data.leaveDay > 3) {
                            new AlertDialog.Builder(activity, R.style.AppTheme_AppCompat_Dialog_Alert)
                                    .setTitle("提示")
                                    .setMessage("请假时长不得超过3天")
                                    .setCancelable(true)
                                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            endTimeView.setText("");
                                        }
                                    })
                                    .show();
                        }


                        // A list-item remove-leave posts the removal to the updateRemoveDay
                        // endpoint with the new count, and closes on success. The loading
                        // indicator stays up across both requests and is hidden in the inner
                        // callbacks.
                        if (status == 4 && contentBean != null && isNotRequestOrReject) {
                            HashMap<String, Object> value = new HashMap<>();
                            HashMap<String, Object> kv = new HashMap<>();

                            // A partial removal sends the day and half-day from the removal-time
                            // field; a full one sends only removeType "true".
                            if ("否".equals(removeChoiceView.getText().toString())) {
                                String planeToTime = removeDateView.getText().toString();
                                String start = planeToTime.split(" ")[0];
                                String startStr = planeToTime.split(" ")[1];
                                kv.put("removeDate", start);
                                kv.put("removeStr", startStr);
                                kv.put("removeType", "false");
                            } else kv.put("removeType", "true");

                            kv.put("holidayDays", "" + ncResult.data.leaveDay);
                            kv.put("formId", ((NAskDetailResult) getData()).id);
                            kv.put("source", NC_VALUE_SOURCE);
                            kv.put("currentUserCode", AppState.getEncryptedUserId());
                            value.put("kv", kv);
                            value.put("appCode", NC_VALUE_APP);
                            value.put("currentUserCode", AppState.getEncryptedUserId());
                            subscription = ApiClient.getTokenApi().subimitMM(NC_VALUE_UPDATEREMOVE, value)
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onResult((NCResult<Object>) o);
                                        }

                                        @SuppressWarnings("all")
                                        public void onResult(NCResult<Object> ncResult) {
                                            hideLoading();
                                            showPromptMessage("处理成功", Prompt.SUCCESS);
                                            sendBroadcast(new Intent(getPackageName() + ".niafif2"));
                                            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                                            finish();
                                        }
                                    }, new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            onError((Throwable) o);
                                        }

                                        public void onError(Throwable throwable) {
                                            hideLoading();
                                            APIException.handleException(activity, throwable);
                                        }
                                    });
                        } else {
                            hideLoading();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }


    /**
     * Loads the holiday time dictionary into nameValueList without showing a loading indicator.
     */
    private void loadDictValues() {
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType", "holiday");
        kv.put("source", "MOBILE");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", kv);
        param.put("appCode", NC_VALUE_APP);
        param.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getTaxOptionArrayData(NC_TYPE, param)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<List<NameValueBean>>) o);
                    }

                    public void onResult(NCResult<List<NameValueBean>> ncResult) {
                        nameValueList = ncResult.data;
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Maps a displayed time such as "09:30", or "09:30:00" trimmed to hours and minutes, to the
     * value of the dictionary entry whose name parses to the same HH:mm time. It returns the input
     * when that is blank or the dictionary is not loaded.
     */
    private String uploadFile(String oldDate) {
        if (TextUtils.isEmpty(oldDate)) return oldDate;
        if (nameValueList == null || nameValueList.size() == 0) return oldDate;
        String newDate = "";
        String stringStr = oldDate;
        String[] stringArray = stringStr.split(":");
        if (stringArray.length == 3) {
            stringStr = stringArray[0] + ":" + stringArray[1];
        }


        for (int i = 0; i < nameValueList.size(); i++) {
            long time1 = DateUtils2.parseWithPattern(stringStr, "HH:mm");
            long time2 = DateUtils2.parseWithPattern(nameValueList.get(i).name, "HH:mm");
            if (time1 == time2) {
                newDate = nameValueList.get(i).value;
                break;
            }
            newDate = nameValueList.get(i).value;
        }
        return newDate;
    }

    /**
     * 根据value找name
     */
    private String toDictName(String oldData) {
        // The reverse of uploadFile: it looks up the entry whose value equals the input and
        // returns its name. It returns the input when that is blank or the dictionary is not
        // loaded.
        if (TextUtils.isEmpty(oldData)) return oldData;
        if (nameValueList == null || nameValueList.size() == 0) return oldData;
        String newData = oldData;
        for (int i = 0; i < nameValueList.size(); i++) {
            if (oldData.equals(nameValueList.get(i).value)) {
                newData = nameValueList.get(i).name;
                break;
            }
            newData = nameValueList.get(i).name;
        }
        return newData;
    }

    /**
     * Counts hourly leave through the calculateHourc endpoint. Both times are converted to
     * dictionary values first, and only results with flag true update the counter.
     */
    private void calculateHours(String planeToTime, String startStr, String plantillTime, String endStr) {
        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("startDate", planeToTime);
        kv.put("startStr", uploadFile(startStr));

        kv.put("endDate", plantillTime);
        kv.put("endStr", uploadFile(endStr));

        kv.put("apply", "leave");
        if (extraInfo != null) {
            kv.put("types", extraInfo);
        }
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getTravelDay(NC_VALUE_REMOVEDAY, value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<NAskTravelDayResult>) o);
                    }

                    @SuppressWarnings("all")
                    public void onResult(final NCResult<NAskTravelDayResult> ncResult) {
                        hideLoading();

                        if (ncResult.data.flag) {
                            holidayDaysView.setText(CommonUtils.trimTrailingZeros("" + ncResult.data.leaveDay));
                            checkLeaveDays(ncResult.data.leaveDay);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        holidayDaysView.setText("");
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    /**
     * Checks a station keyword. The response is re-parsed by Gson into maps with geoName. No match
     * clears the field, and when a row is being edited the saved copy is restored. One match is
     * taken as is; several matches let the user choose.
     */
    private void checkAirport(final String airport, final TextView planeView, final NAskDetailResult.PlaneModel planeModel, final boolean canChange) {
        showCancelableLoading(false);

        HashMap<String, Object> value = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("airport", airport);
        kv.put("source", NC_VALUE_SOURCE);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        value.put("kv", kv);
        value.put("appCode", NC_VALUE_APP);
        value.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().subimitMM(NC_VALUE_XMLTRI_CHECKAIRPORT, value)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onResult((NCResult<Object>) o);
                    }

                    public void onResult(NCResult<Object> ncResult) {
                        hideLoading();
                        Gson gson = new Gson();
                        List<Map<String, Object>> result = gson.fromJson(gson.toJson(ncResult.data), new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        if (result == null || result.size() == 0) {
                            planeView.setText("");
                            showMessage("无法匹配到相关站点,请确认后重新输入站点关键字");
                            // planeModel is null when called from a focus listener, so then only
                            // the field text changes.
                            if (planeModel != null) planeAdapter.replaceData(planeModels);
                            return;
                        }

                        if (result.size() == 1) {
                            planeView.setText(result.get(0).get("geoName").toString());
                            if (planeModel != null) updatePlaneModel(planeModel, canChange);
                        } else {
                            //弹出框
                            final String[] result2 = new String[result.size()];
                            for (int i = 0; i < result.size(); i++) {
                                Map<String, Object> item = result.get(i);
                                String geoName = item.get("geoName").toString();
                                result2[i] = geoName;
                            }

                            showSingleChoiceDialogCancelable("请选择", result2, false, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    planeView.setText(result2[which]);
                                    if (planeModel != null)
                                        updatePlaneModel(planeModel, canChange);
                                }
                            });

                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        hideLoading();
                        planeView.setText("");
                        showMessage("检查站点失败，请重新填写");
                        if (planeModel != null) planeAdapter.replaceData(planeModels);
                    }
                });
    }

    /**
     * Rows of the itinerary dialog opened most recently; its confirm handler reads them.
     */
    private TextView secondTv;
    private TextView thirdTv;
    private TextView forthTv;

    /**
     * 初始化出差申请行程信息列表
     */
    private void initPlaneList() {
        // Builds the itinerary section once: a title that adds a row on click in draft mode, an
        // adapter over the detail's planeModelList, and a list view. Tap to edit and long-press to
        // delete both work only in draft mode.
        if (layout == null) {
            layout = editUtil.addTitleView("出差申请行程信息" + (isDraftStatus() ? "(点击可编辑，长按可删除)" : ""), R.color.white, 0, 0, true, !isDraftStatus() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlaneModel itemModel = new PlaneModel();
                    //点击后弹出底部框
                    showPlaneDialog(itemModel, true, true);
                }
            });
        }

        // The list is created when missing so that the adapter and the save paths have a list
        // object to work on.
        if (((NAskDetailResult) getData()).planeModelList == null) {
            ((NAskDetailResult) getData()).planeModelList = new ArrayList<>();
        }

        if (planeAdapter == null) {
            planeAdapter = new DataReplaceableAdapter<PlaneModel>(activity, ((NAskDetailResult) getData()).planeModelList) {


                @Override
                protected void bindItem(PlaneModel item, NaskItemBinding binding) {

                    binding.startAddressTv.setText(item.startAddress);
                    binding.endAddressTv.setText(item.endAddress);
                    binding.typesTv.setText(item.types);
                    binding.trafficTypeTv.setText(item.trafficType);
                    binding.remarksTv.setText(item.remarks);

                }
            };

        }

        if (listView == null) {
            listView = editUtil.addListView(planeAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isDraftStatus()) {
                        PlaneModel item = (PlaneModel) planeAdapter.getItems().get(position);
                        showPlaneDialog(item, true, false);
                    }

                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isDraftStatus()) {

                        showAlertDialogWithCancel("提示", "是否确认要删除该项?", "确认删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PlaneModel item = (PlaneModel) planeAdapter.getItems().get(position);
                                // Deletion goes through the adapter only.
                                planeAdapter.removeItem(position);
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Opens a bottom-sheet editor for one row. Cancel restores the copy taken on open. Confirm
     * requires every field except remarks, writes them into planeModel, and then either checks the
     * focused station field or updates the list directly.
     */
    private void showPlaneDialog(PlaneModel planeModel, boolean isEditable, boolean isNewAdd) {
        planeModels = CommonUtils.deepCopy(((NAskDetailResult) getData()).planeModelList);
        if (((NAskDetailResult) getData()).planeModelList == null) {
            ((NAskDetailResult) getData()).planeModelList = new ArrayList<>();
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        bottomSheetDialog.setCanceledOnTouchOutside(isEditable);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_add_zxsjnbsj, null);
        LinearLayout linearLayout = dialogView.findViewById(R.id.more_layout);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        title.setText("行程" + (isNewAdd ? "添加" : "详情"));
        TextView btnConfirm = dialogView.findViewById(R.id.btn_sure);
        TextView btnClose = dialogView.findViewById(R.id.btn_cancel);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        btnConfirm.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        EditUtil dialogEq = new EditUtil(activity, getLayoutInflater(), linearLayout);

        //取消（不保存)
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planeAdapter.replaceData(planeModels);
                bottomSheetDialog.dismiss();
            }
        });

        //确认(保存)
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //必填项不可为空
                if (!validateFields(linearLayout)) {
                    showPromptMessage("请填写所有内容", Prompt.ERROR);
                    return;
                }

                planeModel.startAddress = secondTv.getText().toString();
                planeModel.endAddress = thirdTv.getText().toString();
                planeModel.types = forthTv.getText().toString();
                planeModel.trafficType = statusView.getText().toString();
                planeModel.remarks = remarksView.getText().toString();

                // A station field that still has focus has not run its focus-loss check. The check
                // runs here instead, and the list update waits for its result.
                if (secondTv.isFocused()) {
                    String airport = secondTv.getText().toString();
                    if (!TextUtils.isEmpty(airport)) {
                        checkAirport(airport, secondTv, planeModel, isNewAdd);
                    }
                } else if (thirdTv.isFocused()) {
                    String airport = thirdTv.getText().toString();
                    if (!TextUtils.isEmpty(airport)) {
                        checkAirport(airport, thirdTv, planeModel, isNewAdd);
                    }
                } else {
                    updatePlaneModel(planeModel, isNewAdd);
                }

                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.setContentView(dialogView);

        View bottomSheet = bottomSheetDialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet);

        // The sheet cannot be swiped away; closing needs a button, and an outside tap closes it
        // only when editable.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(false);

        bottomSheet.setBackgroundColor(Color.TRANSPARENT);   //把BottomSheet的背景变成透明

        //起点
        secondTv = dialogEq.addConditionalField("起点：", "startAddress", planeModel.startAddress, isEditable);
        //终点
        thirdTv = dialogEq.addConditionalField("终点：", "endAddress", planeModel.endAddress, isEditable);
        //往返类型
        forthTv = dialogEq.addRequiredOptionRow("往返类型：", false, "types", planeModel.types, !isEditable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleChoiceDialog("请选择", tripTypeOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) view).setText(tripTypeOptions[which]);
                    }
                });
            }
        });


        //出行方式
        statusView = dialogEq.addRequiredOptionRow("出行方式：", false, "trafficType", planeModel.trafficType, !isEditable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //添加选项字典项
                loadDictOptions("trafficType", (TextView) view, null);
            }
        });


        //备注
        remarksView = dialogEq.addConditionalField("备注：", "remarks", planeModel.remarks, isEditable);


        // Leaving a station field checks it right away. With a null planeModel that only corrects
        // the text and leaves the list alone.
        if (isEditable) {
            secondTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        String airport = editText.getText().toString();
                        if (!TextUtils.isEmpty(airport)) {
                            checkAirport(airport, editText, null, false);
                        }
                    }
                }
            });

            thirdTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText editText = (EditText) v;
                        String airport = editText.getText().toString();
                        if (!TextUtils.isEmpty(airport)) {
                            checkAirport(airport, editText, null, false);
                        }
                    }
                }
            });
        }

        bottomSheetDialog.show();
    }


    /**
     * Edits replace the row with the same id. New rows without an id get the current millisecond
     * time as id and are appended.
     */
    private void updatePlaneModel(PlaneModel planeModel, boolean isNewAdd) {
        //遍历已有的planeModel
        if (!isNewAdd) {
            for (int i = 0; i < planeAdapter.getItems().size(); i++) {
                PlaneModel model = (PlaneModel) planeAdapter.getItems().get(i);
                if (planeModel.id.equals(model.id)) {
                    planeAdapter.getItems().set(i, planeModel);
                    break;
                }
            }
        } else {
            if (TextUtils.isEmpty(planeModel.id)) {
                //为添加的值做标识
                planeModel.id = "" + System.currentTimeMillis();
            }
            planeAdapter.getItems().add(planeModel);
        }

        planeAdapter.notifyDataSetChanged();

    }

    /**
     * 校验数据的有效性，除备注外所有Tv均不能为空
     */
    private boolean validateFields(ViewGroup parent) {
        // A group with no children counts as invalid. Every TextView not tagged "remarks" needs
        // text other than empty or 请选择, and the first failure is shaken.
        if (parent.getChildCount() == 0) {
            return false;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && "remarks".equals(child.getTag())) {
                continue;
            }
            // Nested groups are checked recursively, so an empty container anywhere fails the
            // whole form.
            if (child instanceof ViewGroup) {
                if (!validateFields((ViewGroup) child)) {
                    return false;
                }
            } else {
                if (child instanceof TextView) {
                    TextView et = (TextView) child;
                    String value = et.getText().toString();

                    if (TextUtils.isEmpty(value) || "请选择".equals(value)) {
                        startErrorHighlight(et);
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Chooses the request from actionIndex; any other value does nothing.
     */
    protected void openFilePicker() {
        if (actionIndex == 0) {
            pushTravelModel();
        } else if (actionIndex == 1) {
            cancelTravelModel();
        }
    }

    /**
     * 重新推送行程
     */
    private void pushTravelModel() {
        // Sends detailId to the re-push endpoint and reports success or the error.
        showCancelableLoading(false);
        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("travelModelId", detailId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        subscription = ApiClient.getTokenApi().subimitMM("travelModel$api$rePushTravelModelInfo", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uResultBaseBean -> onPushSuccess(uResultBaseBean)
                        , throwable -> onPushError(throwable));
    }

    private void onPushSuccess(NCResult result) {
        hideLoading();
        activity.showMessage("推送成功");
    }

    private void onPushError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    /**
     * 核销行程
     */
    private void cancelTravelModel() {
        // Sends detailId to the verify endpoint and reports success or the error.
        showCancelableLoading(false);
        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("travelModelId", detailId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        subscription = ApiClient.getTokenApi().subimitMM("travelModel$api$cancelTravelModelInfo", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uResultBaseBean -> onCancelSuccess(uResultBaseBean)
                        , throwable -> onCancelError(throwable));
    }

    private void onCancelSuccess(NCResult result) {
        hideLoading();
        activity.showMessage("核销成功");
    }

    private void onCancelError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Paired with onAnimationEnd, the red background lasts exactly as long as the shake.
        if (firstTextView != null) {
            firstTextView.setBackgroundResource(R.drawable.corner8_red_error);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (firstTextView != null) {
            firstTextView.setBackground(null);
            firstTextView = null;
        }
    }

    /**
     * Remembers the field so the animation callbacks know which background to set and clear.
     */
    private void startErrorHighlight(TextView tv) {
        firstTextView = tv;
        firstTextView.startAnimation(errorAnimation);
    }

    private boolean isLeaveType() {
        return "leave".equalsIgnoreCase(applyTypes);
    }

    private boolean isTravelType() {
        return "travel".equalsIgnoreCase(applyTypes);
    }

    private boolean shouldCreateRecord() {
        // Existing leave or travel forms opened outside draft mode without a user extra;
        // loadLeavePeoples requires it.
        return (isLeaveType() || isTravelType()) && userInfo == null && !isDraftStatus();
    }

    private boolean hasSelectedPlane() {
        // True whenever annualLeaveState is not -1, that is once the annual-leave mode has been
        // set.
        return annualLeaveState != -1;
    }

    private Observable<NCResult<HashMap<String, Object>>> loadTravelSummary() {
        // The summary is requested only for new applications or draft-box entries (never status
        // 4), and only for leave or travel. Otherwise an empty result keeps the zip going.
        if (status == 4 || (userInfo == null && status != 5)) {
            return Observable.just(new NCResult<HashMap<String, Object>>());
        }
        if (!isTravelType() && !isLeaveType()) {
            return Observable.just(new NCResult<HashMap<String, Object>>());
        }

        HashMap<String, Object> req = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("type", applyTypes);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        req.put("kv", kv);
        req.put("appCode", "niafif");
        return ApiClient.getTokenApi().getMap("traveAndLeave$api$findByUserLeave", req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only for company users. Leave forms take the remaining days from leaveDaysResidue into both
     * dayCount and availableAnnualDays; travel forms show the trip count and days.
     */
    private void addSummaryLines(NAskDetailResult data) {
        if (!isInCompany()) {
            return;
        }
        if (isLeaveType()) {
            availableAnnualDays = dayCount = data.leaveDaysResidue;
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度年假天数", "userAnnualVacation", CommonUtils.trimTrailingZeros(data.userAnnualVacation + "")});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度已休年假天数", "leaveDaysUsed", CommonUtils.trimTrailingZeros(data.leaveDaysUsed + "")});
            EUExtKt.addBaseLine(editUtil, new String[]{"当前可用年假天数", "leaveDaysResidue", CommonUtils.trimTrailingZeros(data.leaveDaysResidue + "")});
        } else {
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差次数", "traveCount", data.traveCount + ""});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差天数", "traveDaysUsed", CommonUtils.trimTrailingZeros(data.traveDaysUsed + "")});
        }
    }

    /**
     * Remaining days are total minus used, for example 10 − 3.5 = 6.5. The values must parse as
     * doubles, and a map without userAnnualVacation adds nothing.
     */
    private void addSummaryLinesFromMap(HashMap<String, Object> map) {
        if (map == null || map.get("userAnnualVacation") == null) {
            return;
        }
        if (!isInCompany()) {
            return;
        }
        if (isLeaveType()) {
            availableAnnualDays = dayCount = Double.parseDouble(map.get("userAnnualVacation").toString()) - Double.parseDouble(map.get("leaveDaysUsed").toString());
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度年假天数", "userAnnualVacation", CommonUtils.trimTrailingZeros(map.get("userAnnualVacation").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度已休年假天数", "leaveDaysUsed", CommonUtils.trimTrailingZeros(map.get("leaveDaysUsed").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"当前可用年假天数", "leaveDaysResidue", CommonUtils.trimTrailingZeros(dayCount + "")});
        } else {
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差次数", "traveCount", CommonUtils.trimTrailingZeros(map.get("traveCount").toString())});
            EUExtKt.addBaseLine(editUtil, new String[]{"本年度累计出差天数", "traveDaysUsed", CommonUtils.trimTrailingZeros(map.get("traveDaysUsed").toString())});
        }
    }

    private final int requestCode5;
    private TextView dayCountView;

    private AskDetailSpeechHelper speechHelper;

    private HashMap<String, Object> leaveParams;
    // 可用年假天数，小于0表示未知
    private double availableAnnualDays = -1.0;

    @Override
    public void showButtonsWithText(String textList) {

    }

    /**
     * 获取请假出差人员汇总情况
     */
    private void loadLeavePeoples() {
        // For existing leave or travel forms outside draft mode and status 4, and only for company
        // users, loads the people summary and adds it as a table.
        if (status != 4 && shouldCreateRecord()) {
            if (!isInCompany()) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("source", "MOBILE");
            kv.put("type", applyTypes);
            kv.put("pmInsId", pmInsId);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("kv", kv);
            map.put("appCode", "niafif");
            ApiClient.getTokenApi().getList("leaveModel$findByLeavePeoples$api", map)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleSummaryResult, NAskDetailActivity2::logError);
        }
    }

    private void handleSummaryResult(NCResult result) {
        updateAttachVisibility((List<HashMap<String, Object>>) result.data);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private void updateAttachVisibility(List<HashMap<String, Object>> summary) {
        // Adds the heading 本年度请假汇总情况 or 本年度出差汇总情况 and a tabbed table. The table reads its rows
        // through getRows, getTableName, getItems and hasPaging.
        if (CommonUtils.isListEmpty(summary)) return;
        editUtil.addPrimaryTitle(new StringBuilder()
                .append("本年度")
                .append(isLeaveType() ? "请假" : "出差")
                .append("汇总情况")
                .toString());
        SmartTableViewWithTab stView = new SmartTableViewWithTab<HashMap<String, Object>, CollectTableData>(this);
        stView.setData(summary, this);
        editUtil.addViewWithMargin(stView, 0);
    }

    /**
     * 检测请假天数是否超出
     *
     * @return true：超出 otherwise
     */
    private boolean checkLeaveDays(double dayCount) {
        // Blocks only when every gate holds: a company user, annualLeaveState not -1, a leave
        // draft and known remaining days. Remaining 6.5 with a request of 7 shows the message and
        // returns true; remaining -1 never blocks.
        if (!isInCompany()) {
            return false;
        }

        if (!hasSelectedPlane()) {
            return false;
        }

        if (!canUseLeaveQuota()) {
            return false;
        }

        double surplus = this.availableAnnualDays;
        if (surplus >= 0) {
            if (dayCount > surplus) {
                showMessage("您的可用年假天数不足");
                return true;
            }
        }

        return false;
    }

    /**
     * Columns depend on userSourc: name and organisation for "user", organisation for "org",
     * department otherwise. Leave and travel columns follow.
     */
    public List<ASKItem> buildAskItems(HashMap<String, Object> item) {
        List<ASKItem> items = new ArrayList<>();
        String type = item.get("userSourc").toString();
        switch (type) {
            case "user":
                items.add(new ASKItem("姓名", "applyName"));
                items.add(new ASKItem("所在组织", "orgName"));
                break;
            case "org":
                items.add(new ASKItem("组织", "orgName"));
                break;
            default:
                items.add(new ASKItem("部门", "departmentName"));
                break;
        }

        if (isLeaveType()) {
            items.add(new ASKItem("本年度累计休假次数", "leaveCount"));
            items.add(new ASKItem("本年度累计休假天数", "leaveDays"));
            items.add(new ASKItem("本年度年休假已使用天数", "leaveDaysUsed"));
        } else {
            items.add(new ASKItem("本年度累计出差次数", "traveCount"));
            items.add(new ASKItem("本年度累计出差天数", "traveDaysUsed"));
        }
        return items;
    }

    public String buildTitle(HashMap<String, Object> item) {
        return item.get("tabName").toString();
    }

    public List<CollectTableData> buildCollectTables(HashMap<String, Object> item) {
        // Re-serialises the nested list so that Gson turns the generic maps into CollectTableData.
        Gson gson = new Gson();
        String json = gson.toJson(item.get("showProvinceCompetent"));
        return gson.fromJson(json, new TypeToken<List<CollectTableData>>() {
        }.getType());
    }

    public void onCollectItemClick(int position, CollectTableData data, int pos, int clickable) {
        // Only column 0 opens the collection screen, keyed by organisation code for "org" rows and
        // by department code otherwise.
        switch (pos) {
            case 0:
                String cType = data.getUserType();
                String code = "org".equals(cType) ? data.getOrgCode() : data.getDepartmentCode();
                Bundle bundle = IAskCollectFragment.Companion.createArguments(applyTypes,
                        cType,
                        code,
                        data.getApplyUserName());
                OnlyFragmentActivity.Companion.start(activity,
                        IAskCollectFragment.Companion.getClass().getName(),
                        bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 是否是公司内人员
     *
     * @return true: 为公司内人员 false: 非公司内人员
     */
    private boolean isInCompany() {
        // Needs belongUser to be loaded, a fixed company-type value, and a department code
        // different from one fixed value.
        return belongUser != null
                && "01".equals(belongUser.belongCompanyTypeDictValue)
                && !"4772338661636601428".equals(belongUser.belongDepartmentCode);
    }

    private rx.Observable<NCResult<BPSUserInfoBean>> requestCurrentUser() {
        // Shows the loading indicator while the zip is being built. The app's version code and
        // name go along with the user request.
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "niafif");
        HashMap<String, Object> baseKV = new HashMap<>();
        baseKV.put("currentUserCode", AppState.getEncryptedUserId());
        baseKV.put("appcode", "niafif");
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            baseKV.put("versionCode", pi.versionCode);
            baseKV.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("noAction", "1");
        map.put("kv", baseKV);

        return ApiClient.getTokenApi()
                .getUserInfo("getCurrentUser$sso", map)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private boolean canUseLeaveQuota() {
        // Quota checks apply only to leave forms in draft mode.
        return isLeaveType() && isDraftStatus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on to NAskPermissionDispatcher after the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NAskPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public boolean checkFieldValue(HashMap<String, Object> item) {
        return false;
    }

    /**
     * Creates the speech helper on first use and resets its input on every open.
     */
    public void loadThemeBackground() {
        if (approvalDialog == null) {
            approvalDialog = new AskDetailSpeechHelper(this, 60000L, "按住说话，说出请假类型、起止时间、地点、交接和原因", "正在听，松开结束", false);
        }
        approvalDialog.resetInput();
    }

    /**
     * Applies a speech result, a LinkedTreeMap under "result", to the loaded detail and rebuilds
     * the form. "type" resets the mode to -1, or 0 for 年休假, before bg is read, so hour parsing
     * applies only when no type arrived and hour mode was already on.
     */
    public void fillFormFromResult(HashMap<String, Object> result) {
        NAskDetailResult dr = (NAskDetailResult) getData();
        LinkedTreeMap<String, Object> m = (LinkedTreeMap<String, Object>) result.get("result");

        if (m.containsKey("type")) {
            dr.applyType = m.get("type").toString();
            annualLeaveState = -1;
            formValues.put("leaveType", dr.applyType);
            onLeaveTypeChanged("leaveType", dr.applyType);
        }

        boolean bg = annualLeaveState == 1;

        // Hour mode takes the token after the space as the hour value; half-day mode uses
        // beginDetail or endDetail and blanks the hour.
        if (m.containsKey("beginDate")) {
            String date = m.get("beginDate").toString();
            dr.startDate = date.split(" ")[0];
            if (bg) {
                dr.startHour = date.split(" ")[1];
            } else {
                if (m.containsKey("beginDetail")) {
                    dr.startHour = "";
                    dr.startStr = m.get("beginDetail").toString();
                }
            }
        }

        if (m.containsKey("endDate")) {
            String date = m.get("endDate").toString();
            dr.endDate = date.split(" ")[0];
            if (bg) {
                dr.endHour = date.split(" ")[1];
            } else {
                if (m.containsKey("endDetail")) {
                    dr.endHour = "";
                    dr.endStr = m.get("endDetail").toString();
                }
            }
        }

        // content fills handover, reason fills reason, and site fills holidayAddress.
        if (m.containsKey("content")) {
            dr.handover = m.get("content").toString();
        }

        if (m.containsKey("reason")) {
            dr.reason = m.get("reason").toString();
        }

        if (m.containsKey("site")) {
            dr.holidayAddress = m.get("site").toString();
        }

        // Recounts from the old time fields before onDataLoaded rebuilds the form.
        refreshLeaveDayNumber(false, "");

        onDataLoaded((Object) dr);
    }

    /**
     * 打开文件选择器
     */
    private void openFileChooser(int requestCode) {
        // Accepts any MIME type, limited to files that can be opened.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 179 uploads into the main list and 178 into the other one; cancelled picks are ignored.
        if (requestCode == 178
                || requestCode == 179) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String path = FileUtils2.getPathFromUri(activity, uri);
                uploadAttachment(path, requestCode == 179);
            }
        }
    }

    /**
     * Only internal requests (A) show two attachment lists.
     */
    private boolean isSingleMode() {
        return approvalType == 0;
    }

    private void uploadAttachment(String path, final boolean isMainAttach) {
        // uploading is cleared again by both the success and the failure handlers.
        uploading = true;
        final File file = new File(path);
        HashMap<String, String> baseKV = new HashMap<>();
        baseKV.put("currentUserCode", AppState.getEncryptedUserId());
        baseKV.put("appcode", "niafif");
        // A forms send their own letter with part 1 for the main list or 2 for the other; every
        // other kind sends B with part 1.
        if (isSingleMode()) {
            baseKV.put("pmInsType", pmInsType);
            baseKV.put("pmInsTypePart", isMainAttach ? "1" : "2");
        } else {
            baseKV.put("pmInsType", "B");
            baseKV.put("pmInsTypePart", "1");
        }

        Map<String, RequestBody> map = new HashMap<>();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The map key embeds the encoded filename after the part name "files", so the multipart
        // part carries that filename.
        map.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileRequestBody);

        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(baseKV, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onUploadSuccess(isMainAttach, result), e -> handleListError(e));
    }

    /**
     * Appends the first returned file to the matching list and adapter. The adapters must already
     * exist, which fillDetail2 guarantees once it has bound them.
     */
    private void onUploadSuccess(boolean isMainAttach, NCResult result) {
        uploading = false;
        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
        setBottomButtons(true, "上传附件");
        if (!CommonUtils.isListEmpty(((BPSUploadFileResult) result.data).sysFiles)) {
            MMDetailResult.NmaFileBean bean = ((BPSUploadFileResult) result.data).sysFiles.get(0);
            if (isMainAttach) {
                if (attachFiles6 == null) attachFiles6 = new ArrayList<>();
                attachFiles6.add(bean);
                attachAdapter6.getItems().add(toAttachModel(bean));
                attachAdapter6.notifyDataSetChanged();
            } else {
                if (drawFiles == null) drawFiles = new ArrayList<>();
                drawFiles.add(bean);
                drawAdapter.getItems().add(toAttachModel(bean));
                drawAdapter.notifyDataSetChanged();
            }
            updateAttachCount(drawAdapter, attachAdapter6);
        }
    }

    /**
     * Shows the failure text and restores the upload button.
     */
    private void handleListError(Throwable throwable) {
        uploading = false;
        activity.showMessage("上传失败:" + throwable.getMessage());
        setBottomButtons(true, "上传附件");
        throwable.printStackTrace();
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    protected List<BMSuggestModel> getSuggestModels(NAskDetailResult data) {
        return null;
    }

    protected List<BMDetailAttatchModel> buildAttachmentModels(NAskDetailResult data) {
        return null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
