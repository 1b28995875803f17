/*
 * Shows one workflow form in the approval flow: form fields, opinion history and attachments.
 * readIntent captures the identifiers, and position parity picks workFlag and turns off the FAB
 * for odd positions. requestData sends the same request body to a form-detail call and an
 * opinion-history call in parallel and merges the replies; onDetailLoaded keeps the history and
 * passes the detail on to onDataLoaded. bindData turns the loosely typed detail into
 * NsbgzDetailResult, fills the header and rows, and stores formId and attachments; getSuggestions,
 * getAttachments and getSubmitIntent build their results from these fields.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgz.NsbgzDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgz.NsbgzSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsbgzDetailActivity extends NewBaseDetailActivity<Object> {

    private String processInstId;
    private int position;
    private String businessKey;
    private String location;
    private String processDefName;
    private String workItemId;
    private String workFlag;
    private String applyType;
    private String pmInsType;
    /**
     * Set by onDetailLoaded and reversed in place by getSuggestions.
     */
    private List<NsbgzSuggResult> suggestions;
    private List<NsbgzDetailResult.AttachmentBean> attachments;
    /**
     * Null until bindData runs; getSubmitIntent reads pmInsId from it, so submitting requires a
     * successful bind first.
     */
    private NsbgzDetailResult detailResult;
    private Object detailData;

    private String formId;
    private EditUtil editUtil;

    /**
     * Always returns false.
     */
    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    protected Intent getSubmitIntent() {
        Intent intent = new Intent(activity, NsbgzSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("pmInsId", detailResult.pmInsId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("applyType", applyType);
        intent.putExtra("formId", formId);
        intent.putExtra("pmInsType", pmInsType);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent i) {
        position = i.getIntExtra("pos", 0);
        processInstId = i.getStringExtra("processInstId");
        location = i.getStringExtra("location");
        processDefName = i.getStringExtra("processDefName");
        workItemId = i.getStringExtra("workItemId");
        pmInsType = i.getStringExtra("pmInsType");
        // Odd positions are "join" and even ones "task": pos 3 gives "join", pos 0 or 2 gives
        // "task".
        workFlag = position % 2 != 0 ? "join" : "task";
        businessKey = i.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, the "join" ones, never show the FAB; even positions defer to the base
        // class.
        if (position % 2 != 0)
            return false;
        return super.isFabEnabled();
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> bm = new HashMap<>();
        bm.put("appCode", "nsbgz");

        HashMap<String, Object> bm1 = new HashMap<>();
        bm1.put("processInstId", processInstId);
        bm1.put("location", location);
        bm1.put("workItemId", workItemId);
        bm1.put("workFlag", workFlag);
        bm1.put("source", "MOBILE");
        bm1.put("currentUserCode", AppState.getEncryptedUserId());
        // The same bm map is sent to both calls below.
        bm.put("kv", bm1);

        final NsbgzDetailActivity activity = this;
        // zip emits once, after both replies arrive; if either call fails, the error goes to
        // handleListError and no merged result is emitted.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getNsbgzDetail("currencyFrom$api$getFormDetail", bm),
                ApiClient.getTokenApi().getNsbgzProcessHistory("queryOpinionHistory$api$getWfOptMags", bm),
                (detailResult, historyResult) -> zipDetailResults(detailResult, historyResult)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> activity.onDetailLoaded(result), error -> activity.handleListError(error));
    }

    /**
     * A null reply becomes a null field rather than an exception, so a missing detail is caught in
     * onDetailLoaded.
     */
    private static NCDetailZipResult zipDetailResults(NCResult detailResult, NCResult historyResult) {
        return new NCDetailZipResult<>(
                detailResult == null ? null : detailResult.data,
                historyResult == null ? null : historyResult.data
        );
    }

    private void onDetailLoaded(NCDetailZipResult result) {
        detailData = result.detail;
        suggestions = (List) result.suggs;
        // A null detail is reported as a 500 APIException and nothing is bound; the history has
        // already been stored.
        if (detailData == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(detailData);
    }

    private void handleListError(Throwable error) {
        handleError(error);
    }

    @Override
    protected void bindData(Object object) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        Gson gson = new Gson();
        // Round-trips through JSON so the untyped detail, whatever shape Gson deserialized it to,
        // is parsed into the typed result.
        detailResult = gson.fromJson(gson.toJson(object), NsbgzDetailResult.class);
        formId = detailResult.id;
        attachments = detailResult.attachment;

        binding.selectableTextTwo.setText(detailResult.title);
        binding.selectableTextOne.setText("申请人：" + detailResult.applyUser);

        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("申请人：", "applyUser", detailResult.applyUser);
        editUtil.addReadOnlyRow("联系电话：", "phone", detailResult.phone);
        editUtil.addReadOnlyRow("标题：", "title", detailResult.title);
        editUtil.addReadOnlyRow("申请人科室：", "departmentName", detailResult.departmentName);
        editUtil.addConditionalField("申请内容：", "applyContent", detailResult.applyContent, false);
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(Object object) {
        // Returns null rather than an empty list when there is no history.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> l = new ArrayList<>();
        // Reverses the stored list in place, so the models are built in the opposite of the
        // server's order.
        Collections.reverse(suggestions);
        for (NsbgzSuggResult bean : suggestions) {
            BMSuggestModel m = new BMSuggestModel();
            m.setApprovingDate(bean.MODIFIEDTIME);
            m.setApprovingOpinion(bean.CONTENT);
            m.setApproverName(bean.PRODUCERNAME);
            // Node label joins department and organisation with a hyphen, e.g. "A" and "B" become
            // "A-B".
            m.setCurrentNodeName(bean.DEPARTMENTNAME + "-" + bean.ORGNAME);
            l.add(m);
        }
        return l;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object object) {
        if (CommonUtils.isListEmpty(attachments)) return null;
        List<BMDetailAttatchModel> l = new ArrayList<>();
        for (NsbgzDetailResult.AttachmentBean bean : attachments) {
            BMDetailAttatchModel m = new BMDetailAttatchModel();
            m.setShowName(bean.fileName);
            m.setFileType(bean.fileType);
            m.setFileSize(FileUtils2.formatFileSize(bean.fileSize));
            // Fall back to the mobile path when no absolute anonymous URL is available
            String path = bean.anonymousFilePath;
            // A null path or one not starting with "http", such as "/files/a.pdf", is replaced;
            // mobileFilePath is used as it is, even when null.
            if (path == null || !path.startsWith("http"))
                path = bean.mobileFilePath;
            m.setDownPath(path);
            m.setId(bean.id);
            l.add(m);
        }
        return l;
    }
}
