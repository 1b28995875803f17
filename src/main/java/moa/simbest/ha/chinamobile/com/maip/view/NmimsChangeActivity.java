/*
 * Loads an existing meeting application form for modification, builds an editable form from it,
 * validates the user's changes, checks whether the chosen room is already taken, and then sends
 * the change. The flow starts in readIntent and then requestData. The detail response goes to the
 * base class through onDataLoaded, and the four Object overrides hand it to bindDetail and
 * renderDetailView. submitParams is first filled from the loaded detail in bindDetail, then
 * updated by picker results in onActivityResult, by the leader lookup and by the collected field
 * values. It must therefore exist before any of those run. On submit, a room-occupancy query
 * decides whether the form is forwarded to NmimsSubmitActivity or sent straight to the modify
 * endpoint after a confirmation.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsOrgData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsZhanyongList;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改会议
 */
public class NmimsChangeActivity extends NewBaseDetailActivity<Object> {

    /**
     * Read from the "pos" extra and appended to the broadcast action sent after a successful
     * modify, so a listener registered for that exact ".nmims"+position action can react.
     */
    private int position;
    /**
     * Sent as "id" when loading the detail and passed as "formId" to the submit screen.
     */
    private String formId;//流程实例id
    private String meetingType;//会议类型
    private EditUtil editUtil;
    TextView meetingNameView;
    TextView beginDateView;
    TextView endDateView;
    TextView joinPeopleView;
    TextView joinDepartmentView;
    View joinDepartmentContainer;
    /**
     * Assigned on every detail response, even when the data is null; later read for recipient
     * usernames, the occupancy self-match by id, and the meeting-user list.
     */
    private NmimsDetailResultData detailData;
    /**
     * Field-by-field copy of the loaded detail that later gains picker results, collected form
     * values and recipients; it becomes the modify request's queryMap or the "detailmap" extra.
     */
    HashMap<String, Object> submitParams;
    List<BMDetailAttatchModel> attachments;//附件
    AttachmentAdapter2 attachmentAdapter;
    List<NmimsDetailResultData.MeetingUserBean> meetingUsers = new ArrayList<>();//与会人员
    /**
     * Set to true in bindDetail before any row is built, so the room row becomes clickable and the
     * date fields editable.
     */
    boolean editable = false;
    /**
     * Only set by the room picker result (request 1101, result 1102) and then sent in the
     * occupancy query.
     */
    private String meetingId;//会议室id
    /**
     * "L" sends the submit to NmimsSubmitActivity; any other value leads to the confirmation
     * dialog and a direct modify call.
     */
    String processType = "";
    String toUsernames = "";//下一环节的收件人
    /**
     * Usernames returned by the leader query for the chosen departments; used only when the loaded
     * detail has no joinDepartmentUsername.
     */
    private String departmentUsername;
    /**
     * Comma-joined usernames from the people picker (result 254), used for recipients when the
     * detail has no joinInsideUsername.
     */
    private String selectedUsernames;


    /**
     * The base class deals in Object, so these four overrides cast to NmimsDetailResultData and
     * forward to the typed methods below; passing any other type throws ClassCastException.
     */
    @Override
    protected void bindDetailObject(Object detailObject) {
        bindDetail((NmimsDetailResultData) detailObject);
    }

    @Override
    protected List getSuggestList(Object detailObject) {
        return getSuggestList((NmimsDetailResultData) detailObject);
    }

    @Override
    protected List getAttachmentList(Object detailObject) {
        return getAttachmentList((NmimsDetailResultData) detailObject);
    }

    @Override
    public void renderDetail(Object detailObject) {
        renderDetailView((NmimsDetailResultData) detailObject);
    }

    /**
     * Missing extras leave position at 0 and formId or meetingType null; bindDetail later replaces
     * meetingType with the value from the detail.
     */
    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        formId = intent.getStringExtra("formId");
        meetingType = intent.getStringExtra("meetingType");
    }

    /**
     * Sends appCode at top level and the form id, workFlag "join", source and encrypted user id
     * inside "kv"; the call runs on the io scheduler and its result is delivered on the main
     * thread.
     */
    @Override
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "nmims");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("id", formId);
        kv.put("workFlag", "join");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi()
                .getNmimsDetail("applicationForm$api$getFormDetailToModify", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailResult(result), e -> onDetailError(e));
    }

    /**
     * Stores the response data before checking it, then either passes it on to onDataLoaded or
     * turns a null body into an APIException with code 500.
     */
    private void onDetailResult(NCResult result) {
        hideLoading();
        NmimsDetailResultData data = (NmimsDetailResultData) result.data;
        detailData = data;

        if (data != null) {
            onDataLoaded(data);
        } else {
            handleError(new APIException(500, "服务器返回详情为空"));
        }
    }

    private void onDetailError(Throwable e) {
        handleError(e);
    }

    /**
     * For meetingType "2", "3", "5" or "7" the process type is forced to "L"; for example, type
     * "3" becomes "L" whatever m.processType says, while type "1" keeps m.processType.
     */
    protected void bindDetail(final NmimsDetailResultData m) {
        if ("2".equals(m.meetingType) || "3".equals(m.meetingType) || "5".equals(m.meetingType) || "7".equals(m.meetingType)) {
            processType = "L";
        } else {
            processType = m.processType;
        }
        editable = true;

        // Rebuilt on each bind; if the reflective copy throws, only the stack trace is printed and
        // the map stays empty, though later puts still succeed.
        submitParams = new HashMap<>();
        try {
            submitParams.putAll(CommonUtils.objectFieldsToMap(m));
        } catch (Exception e) {
            e.printStackTrace();
        }
        meetingType = m.meetingType;
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Header lines at the top of the screen; the title line is kept in sync with the title
        // field by the watcher below.
        binding.selectableTextTwo.setText(CommonUtils.isStringEmpty(m.title) ? "" : m.title);
        binding.selectableTextOne.setText("申请人：" + m.applyUser);

        editUtil.setMinSpan(22);
        // Read-only rows show applicant data that is never changed here, yet they are still
        // registered under their keys.
        editUtil.addReadOnlyRow("申请人：", "applyUser", m.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", m.phone);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", m.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", m.belongDepartmentName);

        // Required title field; its afterTextChanged copies every edit into the header text, so
        // the header always shows the current title.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "会议名称：", "title", m.title, -1)
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        binding.selectableTextTwo.setText(s);
                    }
                });

        // Meeting type is shown but no reference is kept, so nothing in this screen reads it back
        // from the view.
        editUtil.addIndexedRequiredOptionRow("会议类型：", true, "meetingTypeName", CommonUtils.isStringEmpty(m.meetingTypeName) ? "请选择" : m.meetingTypeName, null, -1);

        // The room row is not typed into; when editable, a tap opens the room list with request
        // code 1101, and onActivityResult only accepts its answer when the result code is 1102.
        meetingNameView = editUtil.addTextRowH(false, "会议地点：", "meetingName", CommonUtils.isStringEmpty(m.meetingName) ? "请选择" : m.meetingName);
        if (editable) {
            meetingNameView.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
            meetingNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //会议地点获取
                    Intent intent = new Intent(activity, NmimsMeetingNameListActivity.class);
                    startActivityForResult(intent, 1101);
                }
            });
        }

        // The callbacks write the picked string back into the view; validation later reads and
        // parses that text, so the view text is the source of truth for both times.
        beginDateView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.dateandtimewithTenSecond, "开始时间：", "beginDate",
                CommonUtils.isStringEmpty(m.beginDate) ? "请选择" : m.beginDate, System.currentTimeMillis(), 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String str) {
                        beginDateView.setText(str);
                    }
                });
        endDateView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.dateandtimewithTenSecond, "结束时间：", "endDate",
                CommonUtils.isStringEmpty(m.endDate) ? "请选择" : m.endDate, System.currentTimeMillis(), 0, new CompleteCallback() {
                    @Override
                    public void onComplete(String str) {
                        endDateView.setText(str);
                    }
                });
        // Initial text is the stored joinDepartmentTrueName; a people-picker result later replaces
        // it with the comma-joined names.
        joinPeopleView = editUtil.addIndexedRequiredOptionRow("与会人员：", true, "joinDepartmentTrueName", CommonUtils.isStringEmpty(m.joinDepartmentTrueName) ? "请选择" : m.joinDepartmentTrueName, null, -1);

        joinDepartmentView = editUtil.addIndexedRequiredOptionRow("与会部门：", true, "joinDepartment", CommonUtils.isStringEmpty(m.joinDepartment) ? "请选择" : m.joinDepartment, null, -1);
        // The department row's parent is hidden for an empty type or type "1", which matches the
        // validation that only asks for a department for other types.
        joinDepartmentContainer = (View) joinDepartmentView.getParent();
        if (joinDepartmentContainer != null) {
            if (CommonUtils.isStringEmpty(m.meetingType) || "1".equals(m.meetingType)) {
                joinDepartmentContainer.setVisibility(View.GONE);
            } else {
                joinDepartmentContainer.setVisibility(View.VISIBLE);
            }
        }

        // Issue is required and considerations is optional, following the second argument of
        // addTypedRequiredField.
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "主要议题：", "issue", m.issue, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, editable, "注意事项：", "considerations", m.considerations, -1);
        // The 修改 button routes to onSubmitClicked, which starts validation and the occupancy
        // check.
        editUtil.addDecisionButton("修改", this::onSubmitClicked, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
    }

    private void onSubmitClicked(View view) {
        scrollToTopDeferred();
    }

    /**
     * Runs the checks in this order: department (for types other than empty and "1"), begin time,
     * end time, begin not after end, begin still in the future. The first failure shows a message
     * and returns before any request is sent.
     */
    private void scrollToTopDeferred() {
        if (!CommonUtils.isStringEmpty(meetingType) && !"1".equals(meetingType)) {
            if (CommonUtils.isTextEmpty(joinDepartmentView)) {
                activity.showMessage("请选择与会部门");
                return;
            }
        }
        if (CommonUtils.isTextEmpty(beginDateView)) {
            activity.showMessage("请选择开始时间");
            return;
        }
        if (CommonUtils.isTextEmpty(endDateView)) {
            activity.showMessage("请选择结束时间");
            return;
        }

        // A positive comparison means begin is later than end; equal times pass this check.
        if (DateUtils2.compareDateTimes(beginDateView.getText().toString(), endDateView.getText().toString()) > 0) {
            activity.showMessage("开始时间不应该大于结束时间");
            return;
        }

        // The current time is formatted and then parsed with the same parser as the begin time, so
        // both values are comparable; a begin time equal to now also counts as expired.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        long s = DateUtils2.parseDateTime(beginDateView.getText().toString());
        long now = DateUtils2.parseDateTime(nowDate);
        if (now >= s) {
            showMessage("会议的开始时间已过期");
            return;
        }

        // Recipients start from the loaded joinInsideUsername, or else from this session's picked
        // usernames. For example, inside users "a,b" plus department users "c" give "a,b,c"; a
        // department string that already begins with a comma is appended as it is.
        toUsernames = "";
        if (!CommonUtils.isStringEmpty(detailData.joinInsideUsername)) {//有第一次选人对象
            toUsernames = detailData.joinInsideUsername;
        } else if (!CommonUtils.isStringEmpty(selectedUsernames)) {//有第二次选人对象
            toUsernames = selectedUsernames;
        }

        if (!CommonUtils.isStringEmpty(detailData.joinDepartmentUsername)) {
            if (detailData.joinDepartmentUsername.startsWith(","))
                toUsernames += detailData.joinDepartmentUsername;
            else
                toUsernames += "," + detailData.joinDepartmentUsername;
        } else if (!"1".equals(meetingType)) {
            if (!CommonUtils.isStringEmpty(departmentUsername)) {
                if (departmentUsername.startsWith(",")) {
                    toUsernames += departmentUsername;
                } else {
                    toUsernames += "," + departmentUsername;
                }
            }
        }


        // A null result stops the submit; otherwise the collected field values overwrite the
        // copied detail values in submitParams.
        Map<String, String> stringStringMap = editUtil.collectValuesStrict(new String[]{"considerations", "joinDepartment"});
        if (stringStringMap == null) {
            return;
        }
        submitParams.putAll(stringStringMap);
        //查看会议室是否被占用

        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "nmims");

        HashMap<String, Object> kv = new HashMap<>();

        // The occupancy query covers the displayed time range and the room picked in this session,
        // with an empty id.
        HashMap<String, Object> conditions = new HashMap<>();
        conditions.put("beginDate", beginDateView.getText().toString());
        conditions.put("endDate", endDateView.getText().toString());
        conditions.put("id", "");
        conditions.put("meetingId", meetingId);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "queryMap");
        params.put("queryMap", conditions);

        subscription = ApiClient.getTokenApi()
                    .getZhanyongListResult("applicationForm$api$getConferenceRoomTakeUp", params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> onRoomQueryResult(res), e -> onRoomQueryError(e));
    }

    /**
     * found is true when the result list is non-empty, and same is true when any entry's id equals
     * this form's id, so the condition reduces to found && !same. A list holding only this form's
     * own booking lets the submit continue; a list holding only other bookings blocks it.
     */
    private void onRoomQueryResult(NCResult res) {
        hideLoading();
        boolean found = false;
        boolean same = false;
        if (res.data != null && ((List) res.data).size() > 0) {
            found = true;
            for (NmimsZhanyongList zhanyongList : (List<NmimsZhanyongList>) res.data) {
                if (zhanyongList.id.equals(detailData.id)) {
                    same = true;
                }
            }
        }
        if (found == true && (same == false || found == false)) {
            activity.showMessage("此时间段内该会议被占用，请选择其他会议室");
            return;
        }

        // For the "L" route the recipients and process type are written into submitParams before
        // the map is attached as "detailmap", and the submit screen opens with request code 204
        // and isChangeMeeting true.
        if ("L".equals(processType)) {
            Intent intent = new Intent(activity, NmimsSubmitActivity.class);
            intent.putExtra("location", "nmims.start");
            intent.putExtra("formId", formId);
            intent.putExtra("processType", processType);
            intent.putExtra("meetingType", meetingType);
            intent.putExtra("isChangeMeeting", true);
            submitParams.put("toUserCode", toUsernames);
            submitParams.put("processType", processType);
            intent.putExtra("detailmap", submitParams);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilter());
            startActivityForResult(intent, 204);
        } else {
            // Other process types ask for confirmation first; only the 确认 button triggers
            // setupScrollListener, which sends the modify request.
            activity.showAlertDialogWithCancel("提示信息", "您确认想要修改吗？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setupScrollListener();

                }
            });
        }
    }

    private void onRoomQueryError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Sends the whole submitParams map as queryMap to the modifyDetail endpoint, with the same kv
     * and jsonName layout as the occupancy query.
     */
    private void setupScrollListener() {
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "nmims");

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("jsonName", "queryMap");
        params.put("queryMap", submitParams);

        ApiClient.getTokenApi()
                .getZhanyongListResult("applicationForm$api$modifyDetail", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onModifyResult(res), e -> handleListError(e));
    }

    private void onModifyResult(NCResult res) {
        hideLoading();
        sendBroadcast(new Intent(getPackageName() + ".nmims" + position));
        activity.logMessage("发送广播" + getPackageName() + ".nmims" + position);
        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
        finish();

    }

    private void handleListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    protected List<BMSuggestModel> getSuggestList(NmimsDetailResultData m) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachmentList(NmimsDetailResultData m) {
        return null;
    }

    /**
     * Lets the base class render first, then clears firstLinearLayout and rebuilds the attachment
     * section, with its add image hidden.
     */
    public void renderDetailView(NmimsDetailResultData m) {
        super.renderDetail(m);
        binding.firstLinearLayout.removeAllViews();

        View attachMentView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle = (TextView) attachMentView
                .findViewById(R.id.attatch_title);
        NoScrollListview attatchListView = (NoScrollListview) attachMentView
                .findViewById(R.id.bm_list_attatch);
        ImageView addImage = (ImageView) attachMentView.findViewById(R.id.addImage);
        attatchTitle.setText(Html.fromHtml("附件"));
        addImage.setVisibility(View.GONE);

        /**
         * 设置附件
         */
        attachments = new ArrayList<>();
        List<NmimsDetailResultData.AttachmentBean> list = new ArrayList<>();
        // A null or empty attachment list falls back to the empty list, so the loop is skipped and
        // the count labels are hidden.
        list = (m.attachment != null && m.attachment.size() > 0) ? m.attachment : list;
        for (NmimsDetailResultData.AttachmentBean data : list) {
            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
            attachModel.setShowName(data.fileName);
            attachModel.setFileType(data.fileType);
            String downPath = data.anonymousFilePath;
            // Uses the anonymous path only when it starts with "http", otherwise the mobile path;
            // a null anonymous path therefore falls back to mobileFilePath.
            downPath = (downPath != null && downPath.startsWith("http")) ? downPath : data.mobileFilePath;
            attachModel.setDownPath(downPath);
            attachModel.setId(data.id);
            attachments.add(attachModel);
        }

        // The adapter is given the same attachments list that uploadFile later appends to, so
        // notifyDataSetChanged is enough to show new uploads.
        attachmentAdapter = new AttachmentAdapter2(activity, attachments, "");
        attatchListView.setAdapter(attachmentAdapter);

        binding.firstLinearLayout.addView(attachMentView);

        openFilePicker();
    }

    /**
     * Shows the attachment count on both tint labels; for example, two attachments give "2个附件" on
     * each, and an empty or null list hides both.
     */
    private void openFilePicker() {
        if (attachments != null && attachments.size() > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(attachments.size() + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(attachments.size() + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the screen as uploading and changes the bottom buttons before sending; the part key
     * puts a filename clause after the part name "files", so the file name travels with the part.
     */
    private void uploadFile(String path) {
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(path);
        Map<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "nmims");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("files\"; filename=\"" + file.getName(), fileBody);

        subscription = ApiClient.getTokenApi().uploadBPSFile(params, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> fileResult) {
                        // Clears the uploading flag and reports success, then adds only the first
                        // returned file to the list; the count labels are refreshed even when no
                        // file came back.
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if (!CommonUtils.isListEmpty(fileResult.data.sysFiles)) {
                            MMDetailResult.NmaFileBean mmaFileBean = fileResult.data.sysFiles.get(0);
                            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                            attachModel.setShowName(mmaFileBean.fileName);
                            attachModel.setFileType(mmaFileBean.fileType);
                            String downPath = mmaFileBean.anonymousFilePath;
                            downPath = (downPath != null && downPath.startsWith("http")) ? downPath : mmaFileBean.mobileFilePath;
                            attachModel.setDownPath(downPath);
                            attachModel.setId(mmaFileBean.id);
                            attachments.add(attachModel);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                        openFilePicker();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the flag is cleared and the error message shown; the
                        // attachment list is unchanged.
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Dispatch: request 179 with RESULT_OK is a picked file to upload; result 254 is the people
     * picker; request 1101 with result 1102 is the room picker; result 246 is the department
     * picker. Results 254 and 246 are matched without checking the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 179 && resultCode == RESULT_OK) {
            //获取文件路径
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path != null) {
                uploadFile(path);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        } else if (resultCode == 254) {
            // Names and usernames are joined in picker order; for example, picks A (u1) and B (u2)
            // give names "A,B" and usernames "u1,u2".
            String names = "";

            //获取选人对象数组
            ArrayList<SelectPeopleModel> selectPeopleVOS =
                    (ArrayList<SelectPeopleModel>) data.getSerializableExtra("selectedpersons");
            List<NmimsDetailResultData.MeetingUserBean> businessAttendUsers = new ArrayList<NmimsDetailResultData.MeetingUserBean>();
            selectedUsernames = "";
            for (int i = 0; i < selectPeopleVOS.size(); i++) {
                NmimsDetailResultData.MeetingUserBean items = new NmimsDetailResultData.MeetingUserBean();
                items.username = selectPeopleVOS.get(i).username;
                items.trueName = selectPeopleVOS.get(i).name;
                items.belongCompanyName = selectPeopleVOS.get(i).param1;
                items.belongDepartmentName = selectPeopleVOS.get(i).param2;
                items.displayName = selectPeopleVOS.get(i).param3;
                businessAttendUsers.add(items);
                if (i == 0) {
                    names = selectPeopleVOS.get(i).name;
                    selectedUsernames = selectPeopleVOS.get(i).username;
                } else {
                    names += "," + selectPeopleVOS.get(i).name;
                    selectedUsernames += "," + selectPeopleVOS.get(i).username;
                }
            }
            // Both the detail's meetingUser list and the local copy are replaced by the picks, and
            // an empty pick clears both.
            if (businessAttendUsers.size() > 0) {//如果选人界面有内容，则设置为选中人员
                detailData.meetingUser.clear();
                detailData.meetingUser.addAll(businessAttendUsers);
                meetingUsers.clear();
                meetingUsers.addAll(businessAttendUsers);
            } else {
                detailData.meetingUser.clear();
                meetingUsers.clear();
            }

            joinPeopleView.setText(names + "");
            // The joined usernames go into submitParams under joinInsideUsername so they are sent
            // with the modify.
            submitParams.put("joinInsideUsername", selectedUsernames);
        } else if (requestCode == 1101 && resultCode == 1102) {
            //选择会议室
            String meetingname = data.getStringExtra("meetingName");
            // The picked room id is kept in the field for the occupancy query and also copied into
            // submitParams with the room name.
            meetingId = data.getStringExtra("meetingId");

            submitParams.put("meetingName", meetingname);
            submitParams.put("meetingId", meetingId);
            meetingNameView.setText(meetingname);
        } else if (resultCode == 246) {
            // Display names and ids are joined in the same order; for example, two departments
            // give names "X,Y" and ids joined as "id1,id2".
            String joinDepartment = "";
            String joinDepartmentCode = "";

            ArrayList<NmimsOrgData.DataDTO> orgDataDTOS =
                    (ArrayList<NmimsOrgData.DataDTO>) data.getSerializableExtra("selectedOrgData");
            for (int i = 0; i < orgDataDTOS.size(); i++) {
                if (i == 0) {
                    joinDepartment = orgDataDTOS.get(i).orgDisplayName;
                    joinDepartmentCode = orgDataDTOS.get(i).id;
                } else {
                    joinDepartment += "," + orgDataDTOS.get(i).orgDisplayName;
                    joinDepartmentCode += "," + orgDataDTOS.get(i).id;
                }
            }

            submitParams.put("joinDepartmentCode", joinDepartmentCode);
            joinDepartmentView.setText(joinDepartment);

            // The comma-joined department ids are sent on to look up the leader usernames that
            // become department recipients.
            queryLeaderUsername(joinDepartmentCode);
        }
    }

    /**
     * Posts the department codes and current meeting type as bodyParam; on success the returned
     * string is stored both in departmentUsername and in submitParams.joinDepartmentUsername, and
     * on error the loading indicator is hidden and the exception handled.
     */
    private void queryLeaderUsername(String departmentId) {
        Map<String, Object> params = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("joinDepartmentCode", departmentId);
        bodyParam.put("meetingType", meetingType);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv", kv);
        params.put("appCode", "nmims");
        params.put("bodyParam", bodyParam);
        params.put("jsonName", "bodyParam");

        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi()
                .getNmimsOrgUserName("applicationForm$api$queryLeader", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<String>>() {
                    @Override
                    public void call(NCResult<String> o) {
                        onLeaderResult(o);
                    }

                    public void onLeaderResult(NCResult<String> res) {
                        hideLoading();
                        departmentUsername = res.data;
                        submitParams.put("joinDepartmentUsername", departmentUsername);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        onLeaderError(o);
                    }

                    public void onLeaderError(Throwable e) {
                        hideLoading();
                        APIException.handleException(activity, e);
                    }
                });
    }

    /**
     * Fixed answers to the base class's hooks, independent of the loaded form or any edits.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isUploadPending() {
        return true;
    }

}
