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

public class NAskDetailActivity2 extends NewBaseDetailActivity implements Animation.AnimationListener,SmartTableViewWithTab.TableCallback{

    private String notificationId;
    private String processInstId;
    private String workItemId;
    private String currentState;
    private String pmInsId;
    private String formId;
    private NCSuggResult suggResult;
    private NCDetailParam detailParam;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView holidayDaysView;
    private TextView removeDateView;
    private TextView removeChoiceView;
    private TextView removeReasonView;
    private EditUtil editUtil;
    private BPSUserInfoBean userInfo;
    private HashMap<String, Object> paramMap;
    private NCListResult.ContentBean contentBean;
    private RelativeLayout layout;
    private DataReplaceableAdapter planeAdapter;
    private ListView listView;
    private List<NAskDetailResult.PlaneModel> planeModels;
    private Animation errorAnimation;
    private TextView firstTextView;
    private TextView secondTextView;
    private TextView attachmentView;
    private TextView endHintView;
    private TextView statusView;
    private TextView remarksView;
    private Menu menu;
    private List<NCOpnionBean> opinionList;
    private List<NameValueBean> nameValueList;
    private BPSUserInfoBean belongUser;
    private AskDetailSpeechHelper approvalDialog;
    private AttachmentAdapter2 drawAdapter;
    private AttachmentAdapter2 attachAdapter;
    private List<MMDetailResult.NmaFileBean> drawFiles;
    private List<MMDetailResult.NmaFileBean> attachFiles;
    String detailId;
    boolean[] checkedFlags;
    private int status;
    /**
     * Index into modelNames in finishBack, so it must stay in 0..3; pmInsType A maps to 0, B/C to
     * 1, D/E to 2, J/K to 3.
     */
    private int approvalType; //0、A 1、B/C 2、D/E 3、J/K
    private String pmInsType;
    private String applyTypes;
    private String extraInfo;
    private String nodeType;
    private String businessType;//processDefName
    /**
     * Order matches approvalType: index 0 for A, 1 for leave, 2 for travel, 3 for remove-leave.
     */
    private String[] modelNames = {"applyModel", "leaveModel",
            "travelModel", "removeLeaveModel"};
    private boolean isDraft = false;
    private boolean isBu = false;
    private String[] tripTypeOptions = {"单程", "往返"};
    private String[] yesNoOptions = {"是", "否"};
    /**
     * -1 hides the hour/day toggle menu item; 0 and 1 are the two modes the ab_hour item switches
     * between.
     */
    private int annualLeaveState = -1;//未知 0 天 1 小时
    private int lastAction = 0;
    protected List<OptionModel> options = new ArrayList<>();
    protected int selectedIndex = -1;
    protected NCOpnionBean selectedOpinion = null;
    private int actionIndex = 0;
    private CompleteCallback completeListener = new CompleteCallback() {
        @Override
        public void onComplete(String value) {
            checkDateRange(false);
            if (approvalType==1) {
                refreshLeaveDayNumber(false, "");
            }

        }
    };
    private double dayCount = -1;
    private final int requestCode4;
    private final int requestCodeB;

    @Override
    public void onTableItemClick(int parentPos, Object data, int pos, int type) {
        onCollectItemClick(parentPos, (CollectTableData) data, pos, type);
    }

    @Override
    protected void showResult(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillDetail(dataResult);
    }

    @Override
    protected List loadSuggestModels(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        return getSuggestModels(dataResult);
    }

    @Override
    protected List loadAttachments(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        return buildAttachmentModels(dataResult);
    }

    @Override
    public void onDetailLoaded(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillDetail2(dataResult);
    }

    @Override
    public void onHeaderLoaded(Object data) {
        NAskDetailResult dataResult = (NAskDetailResult) data;
        fillHeader(dataResult);
    }

    @Override
    public boolean validateFields(Object data) {
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return checkFieldValue(map);
    }

    @Override
    public List getCollectTables(Object data) {
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildCollectTables(map);

    }

    @Override
    public String getDisplayTitle(Object data) {
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildTitle(map);
    }

    @Override
    public List getFieldList(Object data) {
        HashMap<String, Object> map = (HashMap<String, Object>) data;
        return buildAskItems(map);
    }

    public NAskDetailActivity2() {
        requestCode4 = 178;
        requestCodeB = 179;
    }

    @Override
    protected Intent finishBack() {
        Intent i = new Intent(activity, NAskSubmitActivity.class);
        if (isEditable() || userInfo != null) {
            String startStr = (String) paramMap.get("startDate");
            String endStr = (String) paramMap.get("endDate");
            if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
                // The combined "date time" strings in paramMap are split back into separate date
                // and time fields before being handed on; both must contain a space.
                paramMap.put("startDate", startStr.split(" ")[0]);
                // In day mode the time part goes to startStr/endStr and the hour fields are
                // blanked; in hour mode (1) the reverse, so only one pair carries data.
                if (annualLeaveState != 1) {
                    paramMap.put("startStr", startStr.split(" ")[1]);
                    paramMap.put("endStr", endStr.split(" ")[1]);
                    paramMap.put("startHour", "");
                    paramMap.put("endHour", "");
                } else {
                    paramMap.put("startHour", toHourValue(startStr.split(" ")[1]));
                    paramMap.put("endHour", toHourValue(endStr.split(" ")[1]));
                    paramMap.put("startStr", "");
                    paramMap.put("endStr", "");
                }
                paramMap.put("endDate", endStr.split(" ")[0]);
            }

            NAskDetailResult data = (NAskDetailResult)getData();
            paramMap.put("planeModelList", data.planeModelList);
            i.putExtra("mapP", paramMap);
        }

        if (status == 4 && contentBean != null) {
            approvalType = 3;
            i.putExtra("mapP", paramMap);
        }
        // pmInsType is compared without a null check, unlike isManagementNode.
        if (pmInsType.equals("J") || pmInsType.equals("K")){
            approvalType = 3;
            i.putExtra("mapP", paramMap);
        }
        // modelNames[approvalType] runs after the reassignments above, so J/K and status 4 with a
        // list item always send "removeLeaveModel".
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
        // Local copy of status; the remove-leave checks below apply both for status 4 opened from
        // a list item and for a J/K leave_start draft at status 0.
        int status = this.status;
        if (status == 4 && contentBean != null) {
            String removeAll = removeChoiceView.getText().toString();
            // Returning true stops the submission; the placeholder text "请选择" counts the same as
            // empty.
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
            // When "是" (remove all) is chosen, the removal time is the leave end time rather than
            // the picked removal date.
            if ("是".equals(removeAll)) {
                removeTime = endTimeView.getText().toString();
            }
            // Time text is split on the first space into date and clock parts, e.g. "2024-05-06
            // 08:30" gives "2024-05-06" and "08:30"; a value with no space would throw here.
            String removeDate = removeTime.split(" ")[0];
            String removeStr = removeTime.split(" ")[1];
            paramMap.put("removeDate", removeDate);
            paramMap.put("removeStr", removeStr);
            paramMap.put("removeReason", CommonUtils.isTextEmpty(removeReasonView) ? "" : removeReasonView.getText().toString());
            paramMap.put("removeHolidayDays", holidayDaysView.getText().toString());
        }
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
        // Read-only forms skip the field checks below and defer to the base class.
        if (!isEditable()) {
            return super.interceptSubmit();
        }
        // checkDateRange(true) both validates and reports errors; a false result blocks
        // submission.
        if (checkDateRange(true)) {
            HashMap<String, String> map;
            if ("A".equalsIgnoreCase(pmInsType)) {
                map = editUtil.collectValuesStrict(new String[]{"signDepartment", "applyContent"});
            } else {
                // For travel (approvalType 2) a null required-field name is passed, so "reason" is
                // not required.
                map = editUtil.collectValuesStrict(new String[]{approvalType == 2 ? null : "reason"});
            }
            // collectValuesStrict returns null when a required field is empty; submission is then
            // blocked.
            if (map == null) {
                return true;
            }
            if (approvalType == 1) {
                // Text that does not parse as a number is treated as 0 days, so it never trips the
                // 28-day check.
                float explainLeaveDays = 0.0F;
                TextView daysView = holidayDaysView;
                if (daysView != null && !TextUtils.isEmpty(daysView.getText().toString().trim())) {
                    try {
                        explainLeaveDays = Float.parseFloat(holidayDaysView.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // 非数字时按 0 天处理
                    }
                }
                // A marriage leave over 28 days is rejected, e.g. 3 + 18 + 7 = 28 days in total as
                // the message states.
                if (("婚假".equals(paramMap.get("leaveType"))
                        || "婚假".equals(((NAskDetailResult) getData()).applyType)) && explainLeaveDays > 28.0F) {
                    showMessage("依法办理婚姻登记的夫妻，除国家规定的3天婚假外，增加婚假18天，参加婚前医学检查的，再增加婚假7天。");
                    return true;
                }
                if (checkLeaveDays(explainLeaveDays)) {
                    return true;
                }
            }
            if (approvalType == 2) {
                // A travel request needs at least one trip entry before it can be submitted.
                List<NAskDetailResult.PlaneModel> planeModelList = ((NAskDetailResult) getData()).planeModelList;
                if (planeModelList == null || planeModelList.size() == 0) {
                    showMessage("行程数据填写不完整，请重填");
                    return true;
                }
                paramMap.put("planeModelList", planeModelList);
            }
            paramMap.putAll(map);
            // With draw files present they go under "drawFiles" and the attachments under "files";
            // otherwise the attachments are sent as "drawFiles".
            if (isUploadEnabled()) {
                if (hasDrawFiles()) {
                    paramMap.put("drawFiles", drawFiles);
                    paramMap.put("files", attachFiles);
                } else {
                    paramMap.put("drawFiles", attachFiles);
                }
            }
            return false;
        }
        return true;
    }

    // 省公司管理环节处理请假、出差流程时为 true
    public boolean isManagementNode() {
        // Returns false when pmInsType is missing; formId must be non-null once pmInsType is set
        // and status is 0, or equals() throws.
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
        // Odd "pos" values are treated as "join" nodes and even ones as "task"; isFabEnabled uses
        // the same parity rule, with 5 as the one odd value that still gets the button.
        nodeType = status % 2 != 0 ? "join" : "task";


        // pmInsType must be non-null here; toUpperCase is called on it directly, so a missing
        // "pmInsType" extra throws before anything else is read.
        switch (pmInsType.toUpperCase()) {
            case "A":
                approvalType = 0;
                // A new application (user passed in) or status 5 forces the start form and draft
                // mode; otherwise it is a draft only if the server form id is already the start
                // form.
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

            // J/K never set isDraft, and formId stays as passed in.
            case "J":
            case "K":
                approvalType = 3;
                applyTypes = "removeLeave";
                break;
            default:
                break;
        }

        errorAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);// 加载动画资源文件
        errorAnimation.setAnimationListener(this);
    }

    @Override
    public boolean isFabEnabled() {
        if (isManagementNode())
            return false;
        // Odd statuses other than 5 never show the floating button.
        if (status % 2 != 0 && status != 5) {
            return false;
        }
        // Status 5 always shows it; other even statuses defer to the base class.
        return status == 5 ? true : super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return isEditable() || userInfo != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_nask_items, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.hasVisibleItems()) {
            // Only a menu with exactly three items is customised; item 0 is delete, item 1 save
            // and item 2 the hour/day toggle, going by the handling in onOptionsItemSelected.
            if (menu.size() == 0 || menu.size() != 3) {
                return super.onPrepareOptionsMenu(menu);
            }
            this.menu = menu;
            // Save is shown for a new application or status 5; delete only for status 5.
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

    private void updateHourMenu() {
        if (menu != null) {
            // The toggle title names the mode it switches to: "按小时请假" while in day mode (0),
            // "按天请假" otherwise.
            menu.getItem(2).setVisible(annualLeaveState != -1);
            menu.getItem(2).setEnabled(annualLeaveState != -1);
            String calendarType = annualLeaveState == 0 ? "按小时请假" : "按天请假";
            menu.getItem(2).setTitle(calendarType);
        }

        // Runs even when no menu is stored yet, so the time fields follow annualLeaveState in any
        // case.
        refreshTimeFields();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.ab_delete:
                activity.showAlertDialogWithCancel("提示", "确定废除此草稿？", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteDraft();
                            }
                        });

                break;
            case R.id.ab_hour: {
                // Switching from day to hour mode goes through queryAnnualLeave first; only
                // hour-to-day (or the unknown state) toggles here directly. From -1 the state
                // becomes 1.
                if (annualLeaveState == 0) {
                    queryAnnualLeave();
                    break;
                } else {
                    annualLeaveState = annualLeaveState == 1 ? 0 : 1;
                }

                updateHourMenu();
            }
            break;
            case R.id.ab_save: {
                if (checkDateRange(true)) {
                    HashMap<String, String> map = null;

                    if ("A".equals(pmInsType.toUpperCase())) {
                        map = editUtil.collectValuesStrict(new String[]{"signDepartment"});
                    } else {
                        map = editUtil.collectValuesStrict(new String[]{"reason"});
                    }
                    // A null map means a required field is empty; returning true consumes the menu
                    // click without saving.
                    if (map == null) {
                        return true;
                    }
                    // Never reached, because the same null case already returned above.
                    if (map == null) {
                        activity.showMessage("请至少填写一条数据");
                        break;
                    }

                    if (approvalType == 2) {
                        NAskDetailResult data = (NAskDetailResult) getData();
                        List<NAskDetailResult.PlaneModel> planeModels = data.planeModelList;
                        // Saving a travel draft also needs at least one trip entry.
                        if (planeModels != null && planeModels.size() != 0) {
                            paramMap.put("planeModelList", planeModels);
                        }else {
                            showMessage("行程数据填写不完整，请重填");
                            break;
                        }
                    }

                    paramMap.putAll(map);

                    // Same split rule as finishBack: day mode keeps the clock text, hour mode
                    // stores hour values and blanks the text fields.
                    if (annualLeaveState != 1) {
                        if (!CommonUtils.isTextEmpty(startTimeView)) {
                            // Each time field is written only when it has text, so an empty picker
                            // leaves any earlier value in paramMap.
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
                            paramMap.put("startHour", toHourValue(startTimeView.getText().toString().split(" ")[1]));
                        }
                        if (!CommonUtils.isTextEmpty(endTimeView)) {
                            paramMap.put("endDate", endTimeView.getText().toString().split(" ")[0]);
                            paramMap.put("endHour", toHourValue(endTimeView.getText().toString().split(" ")[1]));
                        }
                        paramMap.put("startStr", "");
                        paramMap.put("endStr", "");
                    }

                    if (approvalType == 1) {
                        // Only marriage leave is checked against the 28-day cap before saving a
                        // draft.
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


                    saveDraft();
                }
            }
            break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
