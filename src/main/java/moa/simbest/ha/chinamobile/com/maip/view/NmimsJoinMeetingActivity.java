package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.ext.DataExtKt;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsShouYaoDetail;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

/**
 * Detail screen for one meeting invitation. Loading is a chain of four calls: form detail, opinion
 * history, meeting-type dictionary, invitee feedback list. Only the last one triggers rendering,
 * so every field read in renderDetail is already set by then.
 */
public class NmimsJoinMeetingActivity extends NewBaseDetailActivity<Object> {

    List<BMDetailAttatchModel> attachments;
    AttachmentAdapter2 attachAdapter10;
    private NmimsShouYaoDetail.ApplicationFormBean applicationForm;
    private BPSUserInfoBean drawUser;
    private int endStatus;
    private EditUtil editUtil;
    private String formId;
    private String processInstId;
    List<DictValueBean> meetingTypes = new ArrayList<>();
    List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean> meetingUsers = new ArrayList<>();
    String[] statusLabels = {"参加", "参加并转交他人", "转交他人", "不参加"};
    private List<SjzxcrSuggResult> suggestions;
    private String nextUserName;
    private int position;

    @Override
    protected void renderDetail(Object dataA) {
        final NmimsDetailResultData resultData = (NmimsDetailResultData) dataA;
        renderDetail(resultData);
    }

    @Override
    protected List buildSuggestions(Object data) {
        return buildSuggestions((NmimsDetailResultData) data);
    }

    @Override
    protected List buildAttachmentModels(Object data11) {
        return buildAttachmentModels((NmimsDetailResultData) data11);
    }

    @Override
    public void showDetail(Object data1) {
        showAttachments((NmimsDetailResultData) data1);
    }

    @Override
    protected void readIntent(Intent intent) {
        drawUser = intent.getParcelableExtra("drawUser");
        position = intent.getIntExtra("pos", 0);
        formId = intent.getStringExtra("formId");
        processInstId = intent.getStringExtra("processInstId");
        // Default status before any decision or server value. A detail response overwrites it only
        // when position is 2, and each decision button overwrites it as well.
        endStatus = 2;
    }

    private void showErrorState(boolean b, Throwable e) {
        binding.footerTextTwo.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.scrollContainer.setVisibility(b ? View.GONE : View.VISIBLE);
        if (b)
            showErrorMessage(e, binding.footerTextTwo);
    }


    @Override
    protected void requestData() {
        activity.showCancelableLoading(false);
        final HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "nmims");
        final HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "nmims");
        kv.put("id", formId);
        map.put("kv", kv);

        // First step of the load chain. On success it stores the form and calls
        // scrollToTopDeferred, which fetches the opinion history, so applicationForm is non-null
        // for every later step.
        subscription = ApiClient.getTokenApi().getNmimsShouyaoDetail("applicationForm$api$myInviteDetail", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NmimsShouYaoDetail>>() {
                    @Override
                    public void call(NCResult<NmimsShouYaoDetail> nmimsDetailNCResult) {
                        activity.hideLoading();
                        // A missing form stops the chain here, so no detail is rendered.
                        // showErrorState(false, ...) hides the error view rather than showing it.
                        if (nmimsDetailNCResult.data == null
                                || nmimsDetailNCResult.data.applicationForm == null) {
                            showErrorState(false, null);
                            return;
                        }
                        applicationForm = nmimsDetailNCResult.data.applicationForm;
                        // Only the position 2 list takes the next handler name and the end status
                        // from the server. For position 1 the status stays 2 until the user picks
                        // a decision.
                        if (position == 2) {
                            nextUserName = nmimsDetailNCResult.data.nextUserTrueName;
                            endStatus = nmimsDetailNCResult.data.endStatus;
                        }
                        scrollToTopDeferred();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        activity.hideLoading();
                        APIException.handleException(activity, error);
                    }
                });

    }


    /**
     * Second step of the chain. It loads the approval opinions into suggestions for
     * buildSuggestions, then continues with the meeting-type dictionary.
     */
    public void scrollToTopDeferred() {
        final HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("processInstId", processInstId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getSjzxcrProcessHistory("queryOpinionHistory$api$getWfOptMags", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<SjzxcrSuggResult>>>() {
                    @Override
                    public void call(NCResult<List<SjzxcrSuggResult>> result) {
                        hideLoading();
                        suggestions = result.data;
                        setupScrollListener();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Third step of the chain. It loads the meetingType dictionary, which renderDetail uses to
     * turn the form's type code into a display name.
     */
    public void setupScrollListener() {

        final HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("dictType", "meetingType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData("queryDictValue$api$queryByType", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        meetingTypes = result.data;

                        loadThemeBackground();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Last step of the chain. It needs applicationForm.pmInsId from the first step. onDataLoaded
     * gets an empty NmimsDetailResultData because all rendering reads the fields stored on this
     * activity.
     */
    private void loadThemeBackground() {
        final HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> kv = new HashMap<String, Object>();
        kv.put("pmInsId", applicationForm.pmInsId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getNmimsShouyaoUserData("applicationForm$api$queryMeetList", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean>>>() {
                    @Override
                    public void call(NCResult<List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean>> result) {
                        hideLoading();
                        meetingUsers = result.data;

                        NmimsDetailResultData detailResultData = new NmimsDetailResultData();
                        onDataLoaded(detailResultData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isUploadPending() {
        return true;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    protected List<BMDetailAttatchModel> buildAttachmentModels(NmimsDetailResultData data) {
        return null;
    }

    @Override
    protected Intent createIntent() {
        return null;
    }

    protected List<BMSuggestModel> buildSuggestions(NmimsDetailResultData data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> suggestModels = new ArrayList<>();

        // This reverses the stored list in place, so every call flips the order again. A second
        // call would return the opinions in the original server order.
        Collections.reverse(suggestions);
        for (SjzxcrSuggResult suggest : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            model.setCurrentNodeName(suggest.WORKITEMAPPROVERUSE);
            suggestModels.add(model);
        }
        return suggestModels;
    }


    protected void renderDetail(final NmimsDetailResultData data) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        binding.selectableTextTwo.setText(CommonUtils.isStringEmpty(applicationForm.title) ? "" : DataExtKt.formatHtml(applicationForm.title));
        binding.selectableTextOne.setText("申请人：" + applicationForm.applyUser);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申请人：", "applyUser", applicationForm.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", applicationForm.phone);
        editUtil.addReadOnlyRow("申请单位：", "belongCompanyName", applicationForm.belongCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "belongDepartmentName", applicationForm.belongDepartmentName);

        String meetingType = applicationForm.meetingType;
        String meetingTypeName = "";
        // The last matching dictionary entry wins. If the form has no type or nothing matches, the
        // row shows an empty name.
        if (meetingTypes != null && meetingTypes.size() > 0) {
            for (int i = 0; i < meetingTypes.size(); i++) {
                if (!CommonUtils.isStringEmpty(meetingType)
                        && meetingType.equals(meetingTypes.get(i).value)) {
                    meetingTypeName = meetingTypes.get(i).name;
                }
            }
        }
        editUtil.addIndexedRequiredOptionRow("会议类型：", true, "meetingTypeName", meetingTypeName, null, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "会议名称：", "title", DataExtKt.formatHtml(applicationForm.title), -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "会议地点：", "meetingName", CommonUtils.isStringEmpty(applicationForm.meetingName) ? "请选择" : applicationForm.meetingName, -1);
        editUtil.addRequiredDateField(false, true, EditUtil.EditType.dateandtimewithTenSecond, "开始时间：", "beginDate", CommonUtils.isStringEmpty(applicationForm.beginDate) ? "请选择" : applicationForm.beginDate, System.currentTimeMillis(), 0, null);
        editUtil.addRequiredDateField(false, true, EditUtil.EditType.dateandtimewithTenSecond, "结束时间：", "endDate", CommonUtils.isStringEmpty(applicationForm.endDate) ? "请选择" : applicationForm.endDate, System.currentTimeMillis(), 0, null);

        // Position 1 offers the decision buttons and hides the own-department attendee row. Types
        // "1", "4" and "6" and an empty type never show the joining-department row.
        if (position == 1) {
            if (!CommonUtils.isStringEmpty(applicationForm.meetingType) && !"1".equals(applicationForm.meetingType) && !"4".equals(applicationForm.meetingType) && !"6".equals(applicationForm.meetingType))
                editUtil.addIndexedRequiredOptionRow("与会部门：", true, "joinDepartment", applicationForm.joinDepartment, null, -1);
        } else {
            editUtil.addIndexedRequiredOptionRow("本部门与会人员：", true, "joinDepartmentTrueName", applicationForm.joinDepartmentTrueName, null, -1);
            if (!CommonUtils.isStringEmpty(applicationForm.meetingType) && !"1".equals(applicationForm.meetingType) && !"4".equals(applicationForm.meetingType) && !"6".equals(applicationForm.meetingType))
                editUtil.addIndexedRequiredOptionRow("与会部门：", true, "joinDepartment", applicationForm.joinDepartment, null, -1);
        }

        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "主要议题：", "issue", applicationForm.issue, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "注意事项：", "considerations", applicationForm.considerations, -1);


        // The decision buttons exist only for position 1. The other lists are read-only apart from
        // the invitee feedback rows.
        if (position == 1) {
            editUtil.addDecisionItem("参加会议",
                    view -> onAttendClick(view),
                    R.color.decisionBg,
                    R.color.white, binding.seventhLinearLayout, 1);

            editUtil.addDecisionItem("转交他人参加会议",
                    view -> onTransferClick(view), R.color.white,
                    R.color.decisionBg, binding.seventhLinearLayout, 2);

            editUtil.addDecisionItem("不参加",
                    view -> onDeclineClick(view),
                    R.color.decisionBg,
                    R.color.white, binding.seventhLinearLayout, 1);
        }

        if (meetingUsers != null && meetingUsers.size() > 0) {
            editUtil.addSingleTitleRow("受邀人员反馈情况", 0);
            for (int i = 0; i < meetingUsers.size(); i++) {
                editUtil.addMeetingUserItem(applicationForm.isEnd, meetingUsers.get(i), binding.eighthLinearLayout);
            }
        }


    }

    ArrayList<SelectPeopleModel> selectedPeople = new ArrayList<>();

    private void onAttendClick(View view) {
        endStatus = 5; // 参加
        // Each decision starts a fresh selection so that picks from an earlier attempt are not
        // carried over.
        selectedPeople = new ArrayList<>();
        openFilePicker();
    }

    private void onTransferClick(View view) {
        endStatus = 4; // 转交他人参加
        selectedPeople = new ArrayList<>();
        openFilePicker();
    }

    private void onDeclineClick(View view) {
        activity.showAlertDialogWithCancel("提示", "确定不参加本次会议？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining skips the people picker and submits at once. scrollToTop then clears
                // selectedUsernames.
                endStatus = 3; //不参加
                scrollToTop();
            }
        });
    }

    /**
     * Opens the people picker. For "attend" (status 5) the invited user is pre-checked as the
     * first entry and passed as the default user, and onActivityResult relies on that entry
     * sitting at index 0.
     */
    public void openFilePicker() {
        String defaultUsers = "";
        if (endStatus == 5) {
            defaultUsers = drawUser.username;
            if (selectedPeople.size() < 1) {
                SelectPeopleModel userSelected = new SelectPeopleModel();
                userSelected.username = drawUser.username;
                userSelected.name = drawUser.truename;
                userSelected.haveChecked = true;
                selectedPeople.add(userSelected);
            }
        }
        // Users whose company type value is "03" pick from their whole company; everyone else
        // picks within their own department.
        if ("03".equals(drawUser.belongCompanyTypeDictValue)) {
            SelectUserUnderOrgHasDataAct.startSelectProtected(
                    activity,
                    "nmims",
                    "2",
                    "applicationForm$api$findAllInfosUnderOrgTogether",
                    "applicationForm$api$findAllInfosUnderOrgTogether",
                    drawUser.belongCompanyName,
                    drawUser.belongCompanyCode,
                    selectedPeople,
                    defaultUsers);
            return;
        } else {
            SelectUserUnderOrgHasDataAct.startSelectProtected(
                    activity,
                    "nmims",
                    "2",
                    "applicationForm$api$findAllInfosUnderOrgTogether",
                    "applicationForm$api$findAllInfosUnderOrgTogether",
                    drawUser.belongDepartmentName,
                    drawUser.belongDepartmentCode,
                    selectedPeople,
                    defaultUsers);

        }
    }

    private String selectedUsernames;

    /**
     * Submits the decision in endStatus. Transfer (4) requires at least one chosen username.
     * Decline (3) always sends an empty next user list. haveMyself is true only for attend (5).
     */
    public void scrollToTop() {
        if (endStatus == 4) {
            if (CommonUtils.isStringEmpty(selectedUsernames)) {
                activity.showMessage("请选择转办人");
                return;
            }
        } else if (endStatus == 3) {
            selectedUsernames = "";
        }


        final HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> bodyMap = new HashMap<>();
        final HashMap<String, Object> kv = new HashMap<>();
        bodyMap.put("id", formId);
        bodyMap.put("nextUserName", selectedUsernames);
        bodyMap.put("endStatus", endStatus);
        bodyMap.put("haveMyself", endStatus == 5);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("kv", kv);
        map.put("appCode", "nmims");
        map.put("bodymap", bodyMap);
        map.put("jsonName", "bodymap");
        showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData("applicationForm$api$updateStatus", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<DictValueBean>>>() {
                    @Override
                    public void call(NCResult<List<DictValueBean>> result) {
                        hideLoading();
                        // A broadcast for the current position goes out here and again in the
                        // branches below, so that list can get it twice. Attending from position 1
                        // also refreshes lists 1 and 2, since the invitation then shows up on
                        // both.
                        sendBroadcast(new Intent(getPackageName() + "." + "nmims" + position));
                        if (endStatus == 5 && position == 1) {
                            sendBroadcast(new Intent(getPackageName() + "." + "nmims" + 1));
                            sendBroadcast(new Intent(getPackageName() + "." + "nmims" + 2));
                        } else {
                            sendBroadcast(new Intent(getPackageName() + "." + "nmims" + position));
                        }
                        // This also closes the shared to-do screen. Result code 1022 with the
                        // position tells the caller which list to reload.
                        sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                        Intent resultInt = new Intent();
                        resultInt.putExtra("position", position);
                        setResult(1022, resultInt);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        hideLoading();
                        APIException.handleException(activity, error);
                    }
                });
    }

    /**
     * Rebuilds the attachment section from applicationForm.attachment. A null or empty list gives
     * zero rows, and then the count labels are hidden.
     */
    public void showAttachments(NmimsDetailResultData data) {
        super.showDetail(data);
        binding.firstLinearLayout.removeAllViews();

        final View categoryRecord11 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatch_title10 = (TextView) categoryRecord11.findViewById(R.id.attatch_title);
        final NoScrollListview bm_list_attatch10 = (NoScrollListview) categoryRecord11.findViewById(R.id.bm_list_attatch);
        ImageView addImage10 = (ImageView) categoryRecord11.findViewById(R.id.addImage);

        attatch_title10.setText(Html.fromHtml("附件"));

        addImage10.setVisibility(View.GONE);
        attachments = new ArrayList<>();

        //添加附件
        List<NmimsShouYaoDetail.ApplicationFormBean.AttachmentBean> attachmentBeans = new ArrayList<>();
        if (applicationForm.attachment != null && applicationForm.attachment.size() > 0)
            attachmentBeans = applicationForm.attachment;
        for (NmimsShouYaoDetail.ApplicationFormBean.AttachmentBean attachmentsBean : attachmentBeans) {
            BMDetailAttatchModel bean = new BMDetailAttatchModel();
            bean.setShowName(attachmentsBean.fileName);
            bean.setFileType(attachmentsBean.fileType);
            String downPath = "";

            // An anonymous path is used only when it is an absolute http or https URL. Otherwise
            // the mobile file path is used, even if it is null.
            if (attachmentsBean.anonymousFilePath != null && attachmentsBean.anonymousFilePath.startsWith("http"))
                downPath = attachmentsBean.anonymousFilePath;
            else
                downPath = attachmentsBean.mobileFilePath;

            bean.setDownPath(downPath);
            bean.setId(attachmentsBean.id);
            attachments.add(bean);
        }
        attachAdapter10 = new AttachmentAdapter2(activity, attachments, "");
        bm_list_attatch10.setAdapter(attachAdapter10);
        binding.firstLinearLayout.addView(categoryRecord11);

        updateAttachmentCounts();

    }

    /**
     * Keeps the top and bottom count labels in step: both are hidden when there are no
     * attachments, and both show the same count otherwise.
     */
    private void updateAttachmentCounts() {
        if (attachments == null || attachments.size() <= 0) {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
            return;
        }

        binding.firstTintText.setVisibility(View.VISIBLE);
        binding.firstTintText.setText(attachments.size() + "个附件");

        binding.secondTintText.setVisibility(View.VISIBLE);
        binding.secondTintText.setText(attachments.size() + "个附件");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 254 is the picker's result code. Any other code, including a cancel, leaves the
        // selection unchanged and submits nothing.
        switch (resultCode) {
            case 254:
                ArrayList<SelectPeopleModel> selected = (ArrayList) data.getSerializableExtra("selectedpersons");
                selectedPeople = new ArrayList<>();
                selectedPeople = selected;
                String susernames = "";
                String sTrueNames = "";
                for (int i = 0; i < selected.size(); i++) {
                    // Transfer keeps every chosen person. Any other status skips index 0, the
                    // pre-checked invited user, who is sent through haveMyself instead. For
                    // example, picking [self, A, B] while attending gives "A,B".
                    if (endStatus == 4) {
                        if (i == 0) {
                            sTrueNames = selected.get(i).name;
                            susernames = selected.get(i).username;
                        } else {
                            sTrueNames = sTrueNames + ";" + selected.get(i).name;
                            susernames = susernames + "," + selected.get(i).username;
                        }
                    } else {
                        if (i == 0) {
                            continue;
                        } else if (i == 1) {
                            sTrueNames = selected.get(i).name;
                            susernames = selected.get(i).username;
                        } else {
                            sTrueNames = sTrueNames + ";" + selected.get(i).name;
                            susernames = susernames + "," + selected.get(i).username;
                        }
                    }
                }
                selectedUsernames = susernames;
                Log.i("所选择的人员数据是", selectedUsernames + "");
                // Returning from the picker submits the decision straight away. There is no break,
                // so control falls into default, which only leaves the switch.
                scrollToTop();
            default:
                break;
        }
    }
}
