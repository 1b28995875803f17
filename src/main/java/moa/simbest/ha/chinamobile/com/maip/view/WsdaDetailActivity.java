/*
 * Shows one archive record read-only: its catalogue fields, its main text file, its attachments
 * and its handling opinions. requestData gives one parameter map to four calls zipped together.
 * The combiner stores the main text, attachments and opinions in fields and passes only the detail
 * on. bindData turns the detail into rows, while getAttachments and getSuggestions read the fields
 * set by that same zip.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveContextResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaArchiveOpinionResult;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaAttachResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文书档案(wsda)档案详情（只读）：著录信息、正文、附件与办理意见，按arcId/archSort/archSource查询。
 */
public class WsdaDetailActivity extends NewBaseDetailActivity<WsdaArchiveDetailResult> {

    private String arcId, archSort, archSource;
    /**
     * These three are set only inside the zip combiner, before the detail reaches onDataLoaded; a
     * failed load leaves the previous load's values.
     */
    private WsdaArchiveContextResult context;
    private List<WsdaAttachResult> attaches;
    private List<WsdaArchiveOpinionResult> opinions;

    @Override
    protected String getModuleCode() {
        return "wsda";
    }

    @Override
    protected void readIntent(Intent intent) {
        arcId = intent.getStringExtra("arcId");
        archSort = intent.getStringExtra("archSort");
        archSource = intent.getStringExtra("archSource");
    }

    /**
     * 与列表的权限检查同一请求体
     */
    private Map<String, Object> archiveParams() {
        // The same map object goes to all four calls, with arcId, archSort and archSource taken
        // from the intent.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "wsda");
        params.put("kv", kv);
        params.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> body = new HashMap<>();
        body.put("arcId", arcId);
        body.put("archSort", archSort);
        body.put("archSource", archSource);
        params.put("bodyParam", body);
        params.put("jsonName", "bodyParam");
        return params;
    }

    @Override
    protected void requestData() {
        Map<String, Object> params = archiveParams();
        // zip waits for one result from each call; an error from any of them goes to handleError
        // before the combiner stores anything.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getWsdaArchiveFormDetail("archiveForm$api$getArchiveFormDetail", params),
                ApiClient.getTokenApi().getWsdaArchiveContext("archiveForm$api$getArchiveContext", params),
                ApiClient.getTokenApi().getWsdaArchiveAttach("archiveForm$api$getArchiveAttach", params),
                ApiClient.getTokenApi().getWsdaArchiveOpinion("archiveForm$api$getArchiveOpinion", params),
                (detail, body, attach, opinion) -> {
                    // Missing parts become null here: no main-text entry, no attachments, and null
                    // opinions.
                    context = body == null ? null : body.data;
                    attaches = attach == null ? null : attach.data;
                    opinions = opinion == null ? null : opinion.data;
                    return detail == null ? null : detail.data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    // A missing detail is an error even when the other three calls returned data.
                    if (detail == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                    } else {
                        onDataLoaded(detail);
                    }
                }, e -> handleError(e));
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected void bindData(WsdaArchiveDetailResult d) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(22);
        editUtil.addReadOnlyRow("题名：", "archTitle", d.archTitle);
        editUtil.addReadOnlyRow("档号：", "archNumber", d.archNumber);
        editUtil.addReadOnlyRow("全宗号：", "fondsCode", d.fondsCode);
        editUtil.addReadOnlyRow("目录号：", "cataCode", d.cataCode);
        editUtil.addReadOnlyRow("年度：", "archYear", d.archYear);
        editUtil.addReadOnlyRow("文号：", "typeNumber", d.typeNumber);
        editUtil.addReadOnlyRow("发文字号：", "fwZh", d.fwZh);
        editUtil.addReadOnlyRow("收文字号：", "swZh", d.swZh);
        editUtil.addReadOnlyRow("责任者：", "creatDivi", d.creatDivi);
        editUtil.addReadOnlyRow("来文单位：", "fromDivi", d.fromDivi);
        editUtil.addReadOnlyRow("成文日期：", "createDate", d.createDate);
        editUtil.addReadOnlyRow("收发方向：", "direction", d.direction);
        editUtil.addReadOnlyRow("密级：", "secuClass", d.secuClass);
        editUtil.addReadOnlyRow("保管期限：", "retePeri", d.retePeri);
        editUtil.addReadOnlyRow("紧急程度：", "emergency", d.emergency);
        // String.valueOf on a null object gives the text "null", so null numbers are passed on as
        // null instead.
        editUtil.addReadOnlyRow("正文页数：", "contextPages", d.contextPages == null ? null : String.valueOf(d.contextPages));
        editUtil.addReadOnlyRow("盒号：", "boxId", d.boxId == null ? null : String.valueOf(d.boxId));
        editUtil.addReadOnlyRow("室编件号：", "newSbjh", d.newSbjh);
        editUtil.addReadOnlyRow("馆编件号：", "newGbjh", d.newGbjh);
        editUtil.addReadOnlyRow("备注：", "remark", d.remark);
    }

    /**
     * 正文在前，其后为附件
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(WsdaArchiveDetailResult d) {
        // Always returns a list, possibly empty, whereas getSuggestions can return null.
        List<BMDetailAttatchModel> list = new ArrayList<>();
        // The main text is listed only when it has a path, and it carries no file type or size.
        if (context != null && context.arcPath != null) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setId(context.id);
            model.setShowName(context.arcTitle);
            model.setDownPath(context.arcPath);
            list.add(model);
        }
        // The null check sits in the loop condition, so a null attaches simply adds nothing.
        for (int i = 0; attaches != null && i < attaches.size(); i++) {
            WsdaAttachResult a = attaches.get(i);
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setId(a.id);
            model.setShowName(a.title);
            model.setDownPath(a.arcPath);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(WsdaArchiveDetailResult d) {
        // Null opinions give null, but an empty list gives an empty list.
        if (opinions == null) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        for (WsdaArchiveOpinionResult o : opinions) {
            BMSuggestModel item = new BMSuggestModel();
            item.setApproverName(o.truename);
            // Each entry also carries activityName as the current node name.
            item.setCurrentNodeName(o.activityName);
            item.setApprovingOpinion(o.opinion);
            item.setApprovingDate(o.inputDate);
            list.add(item);
        }
        return list;
    }
}
