package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.DataReplaceableAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.IAskCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nask.NAskDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCOpnionBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.table.CollectTableData;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ai.AskDetailSpeechHelper;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NAskDetailActivity2 extends NewBaseDetailActivity
    implements Animation.AnimationListener, SmartTableViewWithTab.TableCallback {

    private int approvalType;
    // 请假/出差单ID
    private String pmInsId;
    private BPSUserInfoBean userInfo;
    private boolean allDay = false;
    private final int requestCode4;
    private final int requestCode5;
    // 请假类型
    private String applyTypes;
    private TextView endTimeView;
    private TextView dayCountView;
    private int annualLeaveState = -1;
    private EditUtil editUtil;
    private String nodeType;
    // 状态
    private int status;

    private BPSUserInfoBean belongUser;

    private AskDetailSpeechHelper speechHelper;

    private DataReplaceableAdapter planeAdapter;
    private AttachmentAdapter2 drawAdapter;
    private TextView attachmentView;

    private HashMap<String, Object> leaveParams;

    private AttachmentAdapter2 attachAdapter6;
    private List<MMDetailResult.NmaFileBean> attachFiles6, drawFiles;
    // 可用年假天数，小于0表示未知
    private double availableAnnualDays = -1.0;
    /**
     * Each time a date is picked, the range is validated first. For leave (approvalType 1) the day
     * count is then recomputed.
     */
    private CompleteCallback completeListener = new CompleteCallback() {
        @Override
        public void onComplete(String date) {
            // 检验时间是否合理
            checkDateRange(false);
            if (approvalType == 1) {
                refreshLeaveDayNumber(false, "");
            }
        }
    };

    private List<NCOpnionBean> opinionList;

    private List<NameValueBean> nameValueList;

    @Override
    public void showButtonsWithText(String textList) {

    }

    /**
     * 获取请假出差人员汇总情况
     */
    private void loadLeavePeoples() {
        // Records with status 4, or records that should not create a record, never request the
        // summary. Users outside the company are skipped too.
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
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .b(rx.c.a_2.c())
                    .a(rx.android.b.a_2.a())
                    .a(this::handleSummaryResult, NAskDetailActivity2::logError);
        }
    }

    private void handleSummaryResult(NCResult result) {
        // The response data is cast unchecked to a list of maps, one map per summary tab.
        updateAttachVisibility((List<HashMap<String, Object>>) result.data);
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    private void updateAttachVisibility(List<HashMap<String, Object>> summary) {
        // An empty or null summary adds neither the title nor the table.
        if (CommonUtils.isListEmpty(summary)) return;
        editUtil.addPrimaryTitle(new StringBuilder()
                .append("本年度")
                .append(isLeaveType() ? "请假" : "出差")
                .append("汇总情况")
                .toString());
        SmartTableViewWithTab stView = new SmartTableViewWithTab<HashMap<String, Object>>(this);
        stView.setData(summary, this);
        editUtil.addViewWithMargin(stView, 0);
    }

    /**
     * 检测请假天数是否超出
     *
     * @return true：超出 otherwise
     */
    private boolean checkLeaveDays(double dayCount) {
        // All three guards must pass before the quota is compared: the user is in the company, a
        // plan is selected, and the record is an editable leave request. Failing any of them means
        // the request is not over the limit.
        if (!isInCompany()) {
            return false;
        }

        if (!hasSelectedPlane()) {
            return false;
        }

        if (!canUseLeaveQuota()) {
            return false;
        }

        // A negative availableAnnualDays means the quota is unknown, and then no limit is applied.
        // For example, with 3 available days a request for 3.5 days is blocked, while exactly 3
        // days passes.
        double surplus = this.availableAnnualDays;
        if (surplus >= 0) {
            if (dayCount > surplus) {
                showMessage("您的可用年假天数不足");
                return true;
            }
        }

        return false;
    }

    public List<ASKItem> buildAskItems(HashMap<String, Object> item) {
        List<ASKItem> items = new ArrayList<>();
        // Every row must carry "userSourc"; "user" and "org" have their own column sets, and any
        // other value falls back to department columns.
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

        // Leave and travel summaries use different count and day keys.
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
        Gson gson = new Gson();
        String json = gson.toJson(item.get("showProvinceCompetent"));
        return gson.fromJson(json, new TypeToken<List<CollectTableData>>() {
        }.getType());
    }

    public void onCollectItemClick(int position, CollectTableData data, int pos, int clickable) {
        // Only clicks on column 0 open the detail screen; other columns do nothing.
        switch (pos) {
            case 0:
                String cType = data.getUserType();
                // Org rows are drilled into by org code; every other row type uses its department
                // code.
                String code = "org".equals(cType) ? data.getOrgCode() : data.getDepartmentCode();
                Bundle bundle = IAskCollectFragment.Companion.createArgs(applyTypes,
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
        // With a null belongUser this returns false. Otherwise the company type must be "01" and
        // the department must not be the one excluded code.
        return belongUser != null
                && "01".equals(belongUser.belongCompanyTypeDictValue)
                && !"4772338661636601428".equals(belongUser.belongDepartmentCode);
    }

    private rx.c_2<NCResult<BPSUserInfoBean>> requestCurrentUser() {
        // The loading indicator is shown as soon as the Observable is built, before anyone
        // subscribes.
        showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "niafif");
        HashMap<String, Object> baseKV = new HashMap<>();
        baseKV.put("currentUserCode", AppState.getEncryptedUserId());
        baseKV.put("appcode", "niafif");
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // A failed package lookup is only logged, and the request is still sent without
            // version fields.
            baseKV.put("versionCode", pi.versionCode);
            baseKV.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("noAction", "1");
        map.put("kv", baseKV);

        // Only the subscribe thread is set here, so the caller chooses which thread observes the
        // result.
        return ApiClient.getTokenApi()
                .getUserInfo("getCurrentUser$sso", map)
                .b(rx.c.a_2.c());
    }

    private boolean canUseLeaveQuota() {
        return isLeaveType() && isEditable3();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded to the dispatcher after the superclass has handled
        // it.
        NAskPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public boolean checkFieldValue(HashMap<String, Object> item) {
        return false;
    }

    public void loadThemeBackground() {
        speechHelper.resetInput();
    }

    public void fillFormFromResult(HashMap<String, Object> result) {
        NAskDetailResult dr = (NAskDetailResult) getData();
        LinkedTreeMap<String, Object> m = (LinkedTreeMap<String, Object>) result.get("result");

        // A new leave type resets annualLeaveState to -1 before onLeaveTypeChanged runs, so a
        // state left over from the previous type cannot leak into this fill.
        if (m.containsKey("type")) {
            dr.applyType = m.get("type").toString();
            annualLeaveState = -1;
            leaveParams.put("leaveType", dr.applyType);
            onLeaveTypeChanged("leaveType", dr.applyType);
        }

        // bg is read only after the type block has run, so it reflects the state set for the new
        // type.
        boolean bg = annualLeaveState == 1;

        if (m.containsKey("beginDate")) {
            String date = m.get("beginDate").toString();
            // The value is split on a space, with the date before it and the hour after it. When
            // bg is true the text must contain a space, or index 1 does not exist. Otherwise the
            // hour is cleared and the half-day detail text is used, but only if a detail key is
            // present.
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

        if (m.containsKey("content")) {
            dr.handover = m.get("content").toString();
        }

        if (m.containsKey("reason")) {
            dr.reason = m.get("reason").toString();
        }

        if (m.containsKey("site")) {
            dr.holidayAddress = m.get("site").toString();
        }

        // The day count is refreshed from the filled dates before onDataLoaded redraws the form.
        refreshLeaveDayNumber(false, "");

        onDataLoaded((Object) dr);
    }

    /**
     * 打开文件选择器
     */
    private void openFileChooser(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both chooser results take the upload path: 179 uploads to the main attachment list, 178
        // to the drawing list. Any other request code is left to the superclass.
        if (requestCode == 178
                || requestCode == 179) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK this expects the returned Intent to carry a content Uri; the Uri
                // is turned into a file path before upload.
                Uri uri = data.getData();
                String path = FileUtils2.getPathFromUri(activity, uri);
                uploadAttachment(path, requestCode == 179);
            }
        }
    }

    private boolean isSingleMode() {
        return approvalType == 0;
    }

    private void uploadAttachment(String path, final boolean isMainAttach) {
        // uploading is cleared again on both the success and the error path, and the upload button
        // is restored in each.
        uploading = true;
        final File file = new File(path);
        HashMap<String, Object> baseKV = new HashMap<>();
        baseKV.put("currentUserCode", AppState.getEncryptedUserId());
        baseKV.put("appcode", getBaseFilter());
        // Single mode (approvalType 0) sends the record's own pmInsType, with part "1" for main
        // attachments and "2" for drawings. Every other mode always sends type "B" and part "1",
        // whichever list is targeted.
        if (isSingleMode()) {
            baseKV.put("pmInsType", getPmInsType());
            baseKV.put("pmInsTypePart", isMainAttach ? "1" : "2");
        } else {
            baseKV.put("pmInsType", "B");
            baseKV.put("pmInsTypePart", "1");
        }

        Map map = new HashMap<>();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The map key smuggles the file name into the multipart header, so the part goes out as
        // name "files" with filename set to the encoded file name; the quote-semicolon sequence
        // must stay exactly as written.
        map.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), fileRequestBody);

        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(baseKV, map)
                .b(rx.c.a_2.c())
                .a(rx.android.b.a_2.a())
                .a(result -> onUploadSuccess(isMainAttach, result), e -> handleListError(e));
    }

    private void onUploadSuccess(boolean isMainAttach, NCResult result) {
        uploading = false;
        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
        setBottomButtons(true, "上传附件");
        // Only the first returned sysFile is used. It is added both to the backing list and to the
        // matching adapter so the two stay in step, and the list is created lazily on the first
        // upload.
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
            // The attachment count is recomputed from both adapters after either one changes.
            updateAttachCount(drawAdapter, attachAdapter6);
        }
    }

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
