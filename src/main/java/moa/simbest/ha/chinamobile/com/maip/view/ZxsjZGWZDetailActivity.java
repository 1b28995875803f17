/*
 * Shows one audit rectification-and-accountability item as a form plus attachment lists, and in
 * the onlyEdit mode lets the user fill in confirmation text, add or delete confirmation
 * attachments and submit. readIntent fixes the mode flags (isSjdg, isClosed, onlyEdit,
 * isLeaderDecision), and these flags choose which rows buildEditFields adds and which attachment
 * groups buildAttachmentViews builds. requestData fetches the detail unless isSjdg is set; in that
 * mode initViews hands over a blank detail and the row values come from the intent's formData. New
 * files flow from setupScrollListener's chooser through onActivityResult and uploadFile into the
 * change or ask lists, picked by attachType. scrollToTopDeferred posts bodyParams and closes the
 * screen with result 2003.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZFromData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjzgJwzDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 整改问责
 */
public class ZxsjZGWZDetailActivity extends NewBaseDetailActivity<ZxsjzgJwzDetail> {

    /**
     * Index read from the "pos" extra, 0 when absent.
     */
    private int position;
    /**
     * Builds the form rows into eighthLinearLayout; it is replaced by a new instance each time
     * buildEditFields runs.
     */
    private EditUtil editUtil;
    /**
     * Blank instance made in readIntent; in isSjdg mode initViews passes it to onDataLoaded.
     * Several methods take a parameter with the same name, which hides this field inside them.
     */
    private ZxsjzgJwzDetail detail;
    /**
     * Display models rebuilt on each buildAttachmentViews call and counted by openFilePicker;
     * shown read-only, with the add icon hidden.
     */
    private List<BMDetailAttatchModel> suppFiles;//支撑材料附件
    /**
     * Built only when isClosed is false; stays empty otherwise but is still counted by
     * openFilePicker.
     */
    private List<BMDetailAttatchModel> accountFiles;//问责支撑材料附件

    /**
     * Read only when isSjdg is true, where it supplies every row value in buildEditFields.
     */
    ZxsjZGWZFromData formData;
    /**
     * Turns on the confirmation rows, the confirm button, bodyParams and the editable change and
     * ask attachment lists.
     */
    boolean onlyEdit;
    boolean isSjdg;
    /**
     * True only when onlyEdit is set and isSjdg is not. It shows the add icons and the long-press
     * hint titles, attaches the long-press delete handlers, and is passed to the two confirmation
     * text rows.
     */
    boolean canDeleteAttachments;
    /**
     * When true, the default branch of buildEditFields leaves out the askResult row.
     */
    boolean isLeaderDecision;
    /**
     * Selects the closed layout, which adds more read-only rows and shows only the
     * support-material attachments; it also makes isAttachDirect return true.
     */
    boolean isClosed;
    String projectId;
    /**
     * Supplies the fallback confirmer name and department when the loaded detail leaves them
     * empty; only read in the onlyEdit branch.
     */
    BPSUserInfoBean userInfo;
    /**
     * Set only in the onlyEdit branch of buildEditFields; scrollToTopDeferred reads their text
     * when submitting.
     */
    TextView changeResultView, questionResultView;
    /**
     * Request body for the update call. It is created in the onlyEdit branch, seeded with every
     * field of the loaded detail, and then overwritten with the confirmation keys at submit time.
     */
    public HashMap<String, Object> bodyParams;

    // 整改结果确认附件 相关变量
    private List<BMDetailAttatchModel> changeResultFileList, changeResultIds;
    AttachmentAdapter2 changeResultAdapter;
    // 问责结果确认附件 相关变量
    private List<BMDetailAttatchModel> askResultFileList, askResultIds;
    AttachmentAdapter2 askResultAdapter;

    /**
     * Destination of the next successful upload: "1" sends it to the change-result lists and any
     * other value to the ask-result lists. The add icons set it before opening the chooser.
     */
    String attachType = "1";

    @Override
    protected void readIntent(Intent intent) {
        // Defaults apply when an extra is missing: position 0, every flag false, and id and user
        // null.
        position = intent.getIntExtra("pos", 0);
        projectId = intent.getStringExtra("id");
        isSjdg = intent.getBooleanExtra("isSJDG", false);
        onlyEdit = intent.getBooleanExtra("onlyEdit", false);
        isLeaderDecision = intent.getBooleanExtra("isLD", false);
        isClosed = intent.getBooleanExtra("isClose", false);
        userInfo = intent.getParcelableExtra("user");
        // formData is read only in isSjdg mode. canDeleteAttachments is set in the else-if, so
        // when isSjdg and onlyEdit are both true, deletion stays off.
        if (isSjdg) {
            formData = intent.getParcelableExtra("ZxsjZGWZFromData");
        } else if (onlyEdit) {
            canDeleteAttachments = true;
        }
        // Gives isSjdg mode a non-null object to hand to onDataLoaded, since no request fills it.
        detail = new ZxsjzgJwzDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestData returns early in isSjdg mode, so this is the only place the form gets data
        // in that mode; the values shown then come from formData, not from this blank detail.
        if (isSjdg) {
            onDataLoaded(detail);
        }
    }

    @Override
    protected void buildEditFields(ZxsjzgJwzDetail detail) {
        // A new EditUtil is bound to eighthLinearLayout on each call, and the base-info container
        // and minimum span are set before any row is added.
        editUtil = new EditUtil(activity, getLayoutInflater(), binding.eighthLinearLayout);
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        // The header and its divider are hidden in every mode.
        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);
        // Three layouts: isSjdg shows ten problem rows from formData; isClosed shows those rows
        // plus the result rows from the loaded detail; otherwise a shorter, partly different set
        // is shown, with confirmation inputs added when onlyEdit is set.
        if (isSjdg) {
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题概要：", "problemOutline", formData.problemOutline, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题详细描述：", "problemDetailed", formData.problemDetailed, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "被审计单位：", "beDepComName", formData.beDepComName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "责任部门：", "beDepartmentName", formData.beDepartmentName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改建议：", "rectifyOpinion", formData.rectifyOpinion, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改时限：", "rectifyTime", formData.rectifyTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责要求：", "require", formData.require, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "涉及业务流程：", "coverProcess", formData.coverProcess, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问题金额：", "unusualMoney", formData.unusualMoney, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险金额：", "riskMoney", formData.riskMoney, -1);
        } else if (isClosed) {
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题概要：", "problemOutline", detail.problemOutline, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "问题详细描述：", "problemDetailed", detail.problemDetailed, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "被审计单位：", "beDepComName", detail.beDepComName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "责任部门：", "beDepartmentName", detail.beDepartmentName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改建议：", "rectifyOpinion", detail.rectifyOpinion, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改时限：", "rectifyTime", detail.rectifyTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责要求：", "require", detail.require, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "涉及业务流程：", "coverProcess", detail.coverProcess, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问题金额：", "unusualMoney", detail.unusualMoney, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险金额：", "riskMoney", detail.riskMoney, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "整改落实情况：", "implementation", detail.implementation, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问题责任人：", "problemTrueName", detail.problemTrueName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "整改责任部门：", "changeCmDepartment", detail.changeCmDepartment, -1);
            // changeResult is a code mapped to text: "1" shows completed, "2" shows not completed,
            // and anything else, null included, shows the choose prompt. This row passes an empty
            // key, so it is not tied to a field name.
            if ("1".equals(detail.changeResult)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "已完成整改", -1);
            } else if ("2".equals(detail.changeResult)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "未完成整改", -1);
            } else {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "请选择", -1);
            }
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "整改完成时间：", "completeTime", detail.completeTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "未完成整改原因：", "undoneReason", detail.undoneReason, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "预计完成整改时间：", "expectedCompleteTime", detail.expectedCompleteTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "支撑材料编号：", "supportNumber", detail.supportNumber, -1);
        } else {
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问题概要：", "problemOutline", detail.problemOutline, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问题详细描述：", "problemDetailed", detail.problemDetailed, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "被审计单位：", "beDepComName", detail.beDepComName, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "整改建议：", "rectifyOpinion", detail.rectifyOpinion, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改时限：", "rectifyTime", detail.rectifyTime, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责要求：", "require", detail.require, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改落实情况：", "implementation", detail.implementation, -1);
            // The same "1"/"2" mapping as the closed branch; for example, changeResult "2" shows
            // 未完成整改 and also adds the two rows below.
            if ("1".equals(detail.changeResult)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "已完成整改", -1);
            } else if ("2".equals(detail.changeResult)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "未完成整改", -1);
            } else {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果：", "", "请选择", -1);
            }
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改完成时间：", "completeTime", detail.completeTime, -1);
            // The unfinished-reason and expected-time rows appear only when changeResult is "2".
            if ("2".equals(detail.changeResult)) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "未完成整改原因：", "undoneReason", detail.undoneReason, -1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "预计完成整改时间：", "expectedCompleteTime", detail.expectedCompleteTime, -1);
            }
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "支撑材料编号：", "supportNumber", detail.supportNumber, -1);
            // Leader-decision items leave out the accountability result row.
            if (!isLeaderDecision) {
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责结果：", "askResult", detail.askResult, -1);
            }
            // Confirmation section. The change-result text is passed true in the second argument
            // and the question-result text false, which matches the submit check: change text is
            // required and question text is optional.
            if (onlyEdit) {
                editUtil.addSingleTitleRow("审计整改结果确认", 0);
                changeResultView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, canDeleteAttachments, "整改结果确认：", "changeResultInfo", detail.changeResultInfo, -1);
                // Uses the stored confirmer if present, otherwise the current user. For example,
                // an empty changeCmPeople with userInfo.truename "A" shows "A". userInfo must be
                // non-null here.
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人：", "changeCmPeople", CommonUtils.isStringEmpty(detail.changeCmPeople) ? userInfo.truename : detail.changeCmPeople, -1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "整改结果确认人部门：", "changeCmDepartment", CommonUtils.isStringEmpty(detail.changeCmDepartment) ? userInfo.belongDepartmentName : detail.changeCmDepartment, -1);
                editUtil.addSingleTitleRow("审计问责结果确认", 0);
                questionResultView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, canDeleteAttachments, "问责结果确认：", "questionResultInfo", detail.questionResultInfo, -1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责结果确认人：", "questionCmPeople", CommonUtils.isStringEmpty(detail.questionCmPeople) ? userInfo.truename : detail.questionCmPeople, -1);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "问责结果确认人部门：", "questionCmDepartment", CommonUtils.isStringEmpty(detail.questionCmDepartment) ? userInfo.belongDepartmentName : detail.questionCmDepartment, -1);
                if (onlyEdit) {
                    bodyParams = new HashMap<>();
                    try {
                        // Copies every field of the loaded detail into the body, so the update
                        // sends the whole record with the confirmation keys layered on top. If the
                        // copy throws, the error is printed and bodyParams stays empty but
                        // non-null.
                        Map beanMap = CommonUtils.objectFieldsToMap(detail);
                        bodyParams.putAll(beanMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears seventhLinearLayout before adding the button, so a rebuild leaves
                    // exactly one confirm button.
                    binding.seventhLinearLayout.removeAllViews();
                    editUtil.addDecisionButton("确定", v -> onConfirmClick(v), R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
                }
            }
        }
    }

    /**
     * The confirm button's handler; all validation and sending happen in scrollToTopDeferred.
     */
    private void onConfirmClick(View v) {
        scrollToTopDeferred();
    }

    /**
     * Validates the form and then posts the update. The change-result text and at least one
     * change-result attachment are required. The ask-result text and files are optional; their
     * current values are sent even when empty. Ask files are attached only on the path where
     * change files exist, because any other path returns early.
     */
    private void scrollToTopDeferred() {
        // isTextEmpty is checked on the view itself, so it also guards the case where the view is
        // empty; the message is shown and nothing is sent.
        if (CommonUtils.isTextEmpty(changeResultView)) {
            activity.showMessage("请填写整改结果确认");
            return;
        }
        // This overwrites the changeResultInfo value copied from the detail with the text
        // currently typed.
        bodyParams.put("changeResultInfo", changeResultView.getText().toString());
        if (questionResultView != null) {
            bodyParams.put("questionResultInfo", questionResultView.getText().toString());
        }
        if (changeResultIds != null && changeResultIds.size() > 0) {
            // The id-only models are sent, not the display models, so the server receives only the
            // file ids.
            bodyParams.put("changeResultFiles", changeResultIds);
            if (askResultIds != null) {
                bodyParams.put("askResultFiles", askResultIds);
            }
        } else {
            activity.showMessage("请上传整改结果确认附件");
            return;
        }
        // Envelope for the call: jsonName names the key that holds the body, and kv carries the
        // encrypted id of the current user.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("jsonName", "bodyParam");
        params.put("bodyParam", bodyParams);
        params.put("appCode", "zxsj");
        params.put("kv", kv);
        // The first argument selects the server operation; the same API method is used for
        // loading, with a different operation name.
        subscription = ApiClient.getTokenApi().getzgjwzFromData("report$api$updateChangeAndAskInfo", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<ZxsjzgJwzDetail>>() {
                    @Override
                    public void call(NCResult<ZxsjzgJwzDetail> detailNCResult) {
                        // The response content is not read. Any success sets result 2003 for the
                        // caller and closes the screen.
                        activity.setResult(2003);
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the screen stays open with its inputs intact, so the user can
                        // retry.
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }

    @Override
    public boolean isFabEnabled() {
        // No floating button on this screen.
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        // The base upload path is off; uploads here go through setupScrollListener and uploadFile.
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestModels(ZxsjzgJwzDetail data) {
        // No suggestion list is supplied to the base class.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachModels(ZxsjzgJwzDetail data) {
        // The base class gets no attachment models; this class builds its own attachment views in
        // buildAttachmentViews.
        return null;
    }

    @Override
    protected Intent finishBack() {
        // No result intent is given for the back action.
        return null;
    }

    @Override
    protected void requestData() {
        // isSjdg data comes from the intent, so no request is made.
        if (isSjdg)
            return;
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        // The item id comes from the "id" extra and is sent with the encrypted user id.
        kv.put("id", projectId);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "zxsj");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getzgjwzFromData("changeAndAsk$api$projectDetail", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<ZxsjzgJwzDetail>>() {
                    @Override
                    public void call(NCResult<ZxsjzgJwzDetail> detailNCResult) {
                        // The title is refreshed after the data is applied, using getAppTitle.
                        onDataLoaded(detailNCResult.data);
                        activity.setTitle(getAppTitle());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to the base class's handleError.
                        handleError(throwable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 179 is the request code used by setupScrollListener; other codes and cancelled picks are
        // left to the superclass call above.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Turns the picked content URI into a file path. A null result shows a message and
            // uploads nothing.
            String fileName = FileUtils2.getPathFromUri(activity, uri);
            if (fileName == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(fileName);
        }
    }

    @Override
    public boolean isAttachDirect() {
        // False only when isSjdg is set and isClosed is not. For example, isSjdg true and isClosed
        // false gives false, while isSjdg false gives true in every case.
        return (!isSjdg) || isClosed;
    }

    @Override
    public void onAttachReady(ZxsjzgJwzDetail detail) {
        // Attachment display is handled entirely by buildAttachmentViews.
        buildAttachmentViews(detail);
    }

    /**
     * Calls the superclass first, then clears firstLinearLayout and recreates all six lists.
     * Repeat calls therefore rebuild from the new detail instead of appending duplicates. Any
     * upload or delete made before a rebuild is dropped.
     */
    public void buildAttachmentViews(ZxsjzgJwzDetail detail) {
        super.onAttachReady(detail);
        binding.firstLinearLayout.removeAllViews();

        suppFiles = new ArrayList<>();
        accountFiles = new ArrayList<>();
        changeResultFileList = new ArrayList<>();
        changeResultIds = new ArrayList<>();
        askResultFileList = new ArrayList<>();
        askResultIds = new ArrayList<>();

        // A closed item shows only the support-material group, without accountability files or
        // editable lists.
        if (isClosed) {
            View suppFileView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView suppListTitle = suppFileView.findViewById(R.id.attatch_title);
            NoScrollListview suppListview = (NoScrollListview) suppFileView.findViewById(R.id.bm_list_attatch);
            ImageView suppAddView = suppFileView.findViewById(R.id.addImage);
            suppListTitle.setText("支撑材料");
            suppAddView.setVisibility(View.GONE);
            List<ZxsjzgJwzDetail.FilesDTO> emptyList = new ArrayList<>();
            // A null file list is treated as empty, so the group still appears with no rows.
            List<ZxsjzgJwzDetail.FilesDTO> suppList = detail.suppfiles != null ? detail.suppfiles : emptyList;
            for (ZxsjzgJwzDetail.FilesDTO fileBean : suppList) {
                BMDetailAttatchModel suppAttatchModel = new BMDetailAttatchModel();
                suppAttatchModel.setShowName(fileBean.fileName);
                suppAttatchModel.setFileType(fileBean.fileType);
                suppAttatchModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                // The download path is anonymousFilePath when it starts with "http", otherwise
                // mobileFilePath. For example, an anonymous path of "/x" falls back to the mobile
                // path, which may itself be null.
                String suppUrl = fileBean.anonymousFilePath;
                if (suppUrl != null && suppUrl.startsWith("http")) {
                    // 正确的uri地址
                } else {
                    String mobileUrl = fileBean.mobileFilePath;
                    suppUrl = mobileUrl;
                }
                suppAttatchModel.setDownPath(suppUrl);
                suppAttatchModel.setId(fileBean.id);
                suppFiles.add(suppAttatchModel);
            }
            AttachmentAdapter2 suppAdapter = new AttachmentAdapter2(activity, suppFiles, "");
            suppListview.setAdapter(suppAdapter);
            binding.firstLinearLayout.addView(suppFileView);
        } else {
            // When not closed, both the support and accountability groups are shown read-only.
            View suppFileView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView suppListTitle = suppFileView.findViewById(R.id.attatch_title);
            NoScrollListview suppListview = (NoScrollListview) suppFileView.findViewById(R.id.bm_list_attatch);
            ImageView suppAddView = suppFileView.findViewById(R.id.addImage);
            suppListTitle.setText("支撑材料");
            suppAddView.setVisibility(View.GONE);
            List<ZxsjzgJwzDetail.FilesDTO> emptyList = new ArrayList<>();
            List<ZxsjzgJwzDetail.FilesDTO> suppList = detail.suppfiles != null ? detail.suppfiles : emptyList;
            for (ZxsjzgJwzDetail.FilesDTO fileBean : suppList) {
                BMDetailAttatchModel suppAttatchModel = new BMDetailAttatchModel();
                suppAttatchModel.setShowName(fileBean.fileName);
                suppAttatchModel.setFileType(fileBean.fileType);
                suppAttatchModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                String suppUrl = fileBean.anonymousFilePath;
                if (suppUrl != null && suppUrl.startsWith("http")) {
                    // 正确的uri地址
                } else {
                    String mobileUrl = fileBean.mobileFilePath;
                    suppUrl = mobileUrl;
                }
                suppAttatchModel.setDownPath(suppUrl);
                suppAttatchModel.setId(fileBean.id);
                suppFiles.add(suppAttatchModel);
            }
            AttachmentAdapter2 suppAdapter = new AttachmentAdapter2(activity, suppFiles, "");
            suppListview.setAdapter(suppAdapter);
            binding.firstLinearLayout.addView(suppFileView);

            View accounFileView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView accoutListTitle = accounFileView.findViewById(R.id.attatch_title);
            NoScrollListview accountListview = (NoScrollListview) accounFileView.findViewById(R.id.bm_list_attatch);
            ImageView accoutAddView = accounFileView.findViewById(R.id.addImage);
            accoutListTitle.setText("问责支撑材料");
            accoutAddView.setVisibility(View.GONE);
            List<ZxsjzgJwzDetail.FilesDTO> aemptyList = new ArrayList<>();
            List<ZxsjzgJwzDetail.FilesDTO> accountList = detail.accountfiles != null ? detail.accountfiles : aemptyList;
            for (ZxsjzgJwzDetail.FilesDTO fileBean : accountList) {
                BMDetailAttatchModel accountAttatchModel = new BMDetailAttatchModel();
                accountAttatchModel.setShowName(fileBean.fileName);
                accountAttatchModel.setFileType(fileBean.fileType);
                accountAttatchModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                String aUrl = fileBean.anonymousFilePath;
                if (aUrl != null && aUrl.startsWith("http")) {
                    // 正确的uri地址
                } else {
                    String mobileUrl = fileBean.mobileFilePath;
                    aUrl = mobileUrl;
                }
                accountAttatchModel.setDownPath(aUrl);
                accountAttatchModel.setId(fileBean.id);
                accountFiles.add(accountAttatchModel);
            }
            AttachmentAdapter2 accountAdapter = new AttachmentAdapter2(activity, accountFiles, "");
            accountListview.setAdapter(accountAdapter);
            binding.firstLinearLayout.addView(accounFileView);
        }
        // Editable confirmation groups appear only in onlyEdit mode; otherwise the change and ask
        // lists stay empty and their adapters stay null.
        if (onlyEdit) {
            View changeFileView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView changeListTitle = changeFileView.findViewById(R.id.attatch_title);
            NoScrollListview changeListview = (NoScrollListview) changeFileView.findViewById(R.id.bm_list_attatch);
            ImageView changeAddView = changeFileView.findViewById(R.id.addImage);
            // The red star marks the change attachments as required, matching the check in
            // scrollToTopDeferred that rejects submission when none remain.
            if (canDeleteAttachments) {
                changeListTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>整改结果确认附件(长按可删除)"));
                changeAddView.setVisibility(View.VISIBLE);
            } else {
                changeListTitle.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>整改结果确认附件"));
                changeAddView.setVisibility(View.GONE);
            }
            // The listener is attached even when the icon is hidden. It sets attachType to "1"
            // before opening the chooser, so the uploaded file lands in the change lists.
            changeAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attachType = "1";
                    setupScrollListener();
                }
            });
            List<ZxsjzgJwzDetail.FilesDTO> cemptyList = new ArrayList<>();
            List<ZxsjzgJwzDetail.FilesDTO> changeList = detail.changeResultFiles != null ? detail.changeResultFiles : cemptyList;
            for (ZxsjzgJwzDetail.FilesDTO fileBean : changeList) {
                BMDetailAttatchModel changeAttatchModel = new BMDetailAttatchModel();
                changeAttatchModel.setShowName(fileBean.fileName);
                changeAttatchModel.setFileType(fileBean.fileType);
                changeAttatchModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                String cUrl = fileBean.anonymousFilePath;
                if (cUrl != null && cUrl.startsWith("http")) {
                    // 正确的uri地址
                } else {
                    String mobileUrl = fileBean.mobileFilePath;
                    cUrl = mobileUrl;
                }
                changeAttatchModel.setDownPath(cUrl);
                changeAttatchModel.setId(fileBean.id);
                changeResultFileList.add(changeAttatchModel);

                // Id-only copy kept at the same index as the display model; this list is what
                // scrollToTopDeferred submits.
                BMDetailAttatchModel idBean = new BMDetailAttatchModel();
                idBean.setId(fileBean.id);
                changeResultIds.add(idBean);
            }
            changeResultAdapter = new AttachmentAdapter2(activity, changeResultFileList, "");
            changeListview.setAdapter(changeResultAdapter);
            binding.firstLinearLayout.addView(changeFileView);
            // Long-press deletion is wired only when canDeleteAttachments is true.
            if (canDeleteAttachments) {
                changeResultAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes the same index from both lists to keep them aligned,
                                // refreshes the list, then recounts the badge.
                                changeResultFileList.remove(position);
                                changeResultIds.remove(position);
                                changeResultAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }

            // The ask group has no red star: submission does not require ask attachments.
            View askFileView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView askListTitle = askFileView.findViewById(R.id.attatch_title);
            NoScrollListview askListview = (NoScrollListview) askFileView.findViewById(R.id.bm_list_attatch);
            ImageView askAddView = askFileView.findViewById(R.id.addImage);
            if (canDeleteAttachments) {
                askListTitle.setText("问责结果确认附件(长按可删除)");
                askAddView.setVisibility(View.VISIBLE);
            } else {
                askListTitle.setText("问责结果确认附件");
                askAddView.setVisibility(View.GONE);
            }
            askAddView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the next upload to the ask lists, because any value other than "1"
                    // routes there.
                    attachType = "2";
                    setupScrollListener();
                }
            });
            List<ZxsjzgJwzDetail.FilesDTO> aaemptyList = new ArrayList<>();
            List<ZxsjzgJwzDetail.FilesDTO> askList = detail.askResultFiles != null ? detail.askResultFiles : aaemptyList;
            for (ZxsjzgJwzDetail.FilesDTO fileBean : askList) {
                BMDetailAttatchModel askAttatchModel = new BMDetailAttatchModel();
                askAttatchModel.setShowName(fileBean.fileName);
                askAttatchModel.setFileType(fileBean.fileType);
                askAttatchModel.setFileSize(FileUtils2.formatFileSize(fileBean.fileSize));
                String aUrl = fileBean.anonymousFilePath;
                if (aUrl != null && aUrl.startsWith("http")) {
                    // 正确的uri地址
                } else {
                    String mobileUrl = fileBean.mobileFilePath;
                    aUrl = mobileUrl;
                }
                askAttatchModel.setDownPath(aUrl);
                askAttatchModel.setId(fileBean.id);
                askResultFileList.add(askAttatchModel);

                BMDetailAttatchModel idBean = new BMDetailAttatchModel();
                idBean.setId(fileBean.id);
                askResultIds.add(idBean);
            }
            askResultAdapter = new AttachmentAdapter2(activity, askResultFileList, "");
            askListview.setAdapter(askResultAdapter);
            binding.firstLinearLayout.addView(askFileView);
            if (canDeleteAttachments) {
                askResultAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int position) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same paired removal as the change list, for the ask lists.
                                askResultFileList.remove(position);
                                askResultIds.remove(position);
                                askResultAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }
        }
        // Recounts the badge after the rebuild; this must run after the lists above have been
        // created.
        openFilePicker();
    }

    private void setupScrollListener() {
        // Opens the system chooser for any openable file. The result returns to onActivityResult
        // with request code 179.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置类型为所有文件类型
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 仅允许打开文件
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    private void uploadFile(String filePath) {
        // Bottom buttons switch to the uploading label, and uploading is set for the duration of
        // the request.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // Fixed form fields sent with every upload, plus the encrypted user id.
        params.put("appcode", "zxsj");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");
        // The whole file becomes the part body under a multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The key closes the part name and appends a filename attribute. A header built as
        // name="<key>" therefore reads name="files"; filename="<encoded name>".
        fileMap.put("files" + "\"; filename=\"" + FileUtils2.encodeFileName(file), requestBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, fileMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> ncResult) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        // Only the first returned file is used. If the list is empty, the success
                        // message is still shown but no list changes.
                        List<MMDetailResult.NmaFileBean> uploadedFiles = ncResult.data.sysFiles;
                        if (!CommonUtils.isListEmpty(uploadedFiles)) {
                            MMDetailResult.NmaFileBean bean = uploadedFiles.get(0);
                            BMDetailAttatchModel detailAttatchModel = new BMDetailAttatchModel();
                            detailAttatchModel.setShowName(bean.fileName);
                            detailAttatchModel.setFileType(bean.fileType);
                            detailAttatchModel.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
                            String uri = bean.anonymousFilePath;
                            // Same path rule as the loaded files: prefer an "http" anonymous path,
                            // else the mobile path.
                            if (uri != null && uri.startsWith("http")) {
                                // 正确的uri地址
                            } else {
                                String mobileUrl = bean.mobileFilePath;
                                uri = mobileUrl;
                            }
                            detailAttatchModel.setDownPath(uri);
                            detailAttatchModel.setId(bean.id);

                            BMDetailAttatchModel idBean = new BMDetailAttatchModel();
                            idBean.setId(bean.id);

                            // attachType reflects the last add icon tapped. "1" adds to the change
                            // lists, anything else to the ask lists, each time as a display model
                            // plus an id-only model.
                            if ("1".equals(attachType)) {
                                changeResultFileList.add(detailAttatchModel);
                                changeResultIds.add(idBean);
                                changeResultAdapter.notifyDataSetChanged();
                            } else {
                                askResultFileList.add(detailAttatchModel);
                                askResultIds.add(idBean);
                                askResultAdapter.notifyDataSetChanged();
                            }
                        }
                        // Recounts the badge whether or not a file was added.
                        openFilePicker();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the flag is reset and the error text is shown; the lists
                        // are unchanged.
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Recalculates the attachment badge from all four lists and shows the same text in both tint
     * views. For example, 2 support, 0 accountability, 1 change and 0 ask files show "3个附件"; a
     * total of 0 hides both views. Every list must already be non-null.
     */
    private void openFilePicker() {
        int size = suppFiles.size() + accountFiles.size() + changeResultFileList.size() + askResultFileList.size();
        if (size > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
}
