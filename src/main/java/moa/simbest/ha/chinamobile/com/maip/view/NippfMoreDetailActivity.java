/*
 * Shows the original proposal for the imId that NippfDetailActivity passes in. requestData sends
 * imId and the encrypted user id to a single token-API endpoint. A non-null payload reaches
 * bindDetail through onDataLoaded. bindDetail parses it with Gson into NippfMoreDetailResult, adds
 * read-only rows and saves drawFiles, which buildAttachmentModels then turns into attachments. The
 * screen has no opinion history, no FAB and no submit target.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfMoreDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NippfMoreDetailActivity extends NewBaseDetailActivity<Object> {

    private String imId;
    /**
     * Untyped payload from the response, passed to onDataLoaded.
     */
    private Object data2;
    private NippfMoreDetailResult detailResult;
    private EditUtil editUtil;
    /**
     * Set in bindDetail and read by buildAttachmentModels, so it is null until bindDetail has run.
     */
    private List<NippfMoreDetailResult.DrawFilesBean> drawFiles;

    @Override
    protected void readIntent(Intent intent) {
        imId = intent.getStringExtra("imId");
    }

    /**
     * Unlike the list screen, only the proposal id and the user code are sent; no routing values
     * are used.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode",
                "nippf");

        HashMap<String, String> kvs = new HashMap<>();
        kvs.put("id", imId);
        kvs.put("currentUserCode", AppState.getEncryptedUserId());

        params.put("kv", kvs);
        NippfMoreDetailActivity activity = NippfMoreDetailActivity.this;
        activity.subscription = ApiClient.getTokenApi()
                .getNippfMoreDetail("innoMotion$api$findInnoMotionById", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.handleDetailResult(result),
                        error -> activity.handleListError(error));
    }


    private void handleDetailResult(NCResult result) {
        data2 = result.data;
        // A null payload goes to handleError as APIException 500 and bindDetail is not reached.
        if (data2 == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(data2);
    }


    private void handleListError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    protected void bindDetail(Object data) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        scrollToTopDeferred();

        Gson gson = new Gson();
        // The JSON round trip turns the untyped payload into NippfMoreDetailResult before its
        // fields are read.
        detailResult = gson.fromJson(gson.toJson(data), NippfMoreDetailResult.class);
        drawFiles = detailResult.drawFiles;
        binding.selectableTextTwo.setText(detailResult.motionName);
        binding
                .selectableTextOne.setText("申请人：" + detailResult.applyPerson);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申请单位：", "", detailResult.applyCompanyName);
        editUtil.addReadOnlyRow("申请部门：", "", detailResult.applyDepartment);
        editUtil.addReadOnlyRow("申请人：", "", detailResult.applyPerson);
        editUtil.addReadOnlyRow("联系电话：", "", detailResult.telephone);
        editUtil.addConditionalField("提案申报人：", "", detailResult.motionPerson, false);
        editUtil.addConditionalField("提案类型：", "", detailResult.motionTypeName, false);
        editUtil.addConditionalField("提案名称：", "", detailResult.motionName, false);
        editUtil.addOptionalTextItem("提案概述：", "", detailResult.motionContent, false);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestModels(Object data) {
        // Returns null because this screen has no opinion history.
        return null;
    }

    /**
     * Returns null for no files; otherwise builds one model per drawing file, using the same path
     * choice as the list screen.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(Object data) {
        List<BMDetailAttatchModel> list = null;

        if (CommonUtils.isListEmpty(drawFiles)) {
            return null;
        } else {
            list = new ArrayList();
        }

        for (NippfMoreDetailResult.DrawFilesBean attachment : drawFiles) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(attachment.fileName);
            model.setFileType(attachment.fileType);
            model.setFileSize(FileUtils2.formatFileSize(attachment.fileSize));
            // fall back to the mobile path when there is no http path
            String path = attachment.anonymousFilePath;
            // Case-sensitive check: a null path or one without an "http" prefix is replaced by
            // mobileFilePath.
            if (path == null || !path.startsWith("http")) {
                path = attachment.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(attachment.id);
            list.add(model);
        }

        return list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title falls back when there is no intent or no appTitle. Example: appTitle "X" gives
        // "X•原提案内容", and a null or empty one gives "原提案内容".
        String appTitle = getIntent() == null ? null : getIntent()
                .getStringExtra("appTitle");
        setTitle(TextUtils.isEmpty(appTitle) ? "原提案内容" : appTitle + "•原提案内容");

    }


    /**
     * Returns null because this screen has no follow-up submit screen.
     */
    @Override
    protected Intent finishBack() {
        return null;
    }

    /**
     * Always false, so this read-only screen never enables the FAB.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    private boolean scrollToTopDeferred() {
        return false;
    }


}
