/*
 * Loads one data-center access application and its approval history in parallel, then lets the
 * base detail screen render them through bindData, getAttachments and getSuggestions. readIntent
 * copies the list item's extras into fields; requestData puts them into the request body, and
 * finishBack passes them on to SjzxcrSubmitActivity. Both responses are zipped into one
 * NCDetailZipResult: a missing form becomes an error, while missing history only leaves the
 * history empty. pos decides the request's workFlag and whether the submit button is enabled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.InfoViewType;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 数据中心出入 - 详情：申请单、入场人员（点开为SjzxcrDetail2Activity只读展示）、附件与审批历史；
 * 待办(0)与待阅(2)可递交到SjzxcrSubmitActivity。
 */
public class SjzxcrDetailActivity extends NewBaseDetailActivity<SjzxcrDetailResult> {

    /**
     * List position code from the caller; 0 when the extra is missing.
     */
    private int pos;
    private String processInstId, location, processDefName, workItemId, pmInsType, receiptCode, notificationId;
    /**
     * History taken from the zipped response and kept for getSuggestions; may be null.
     */
    private List<SjzxcrSuggResult> suggestions;

    @Override
    protected String getModuleCode() {
        return "sjzxcr";
    }

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        receiptCode = intent.getStringExtra("receiptCode");
        notificationId = intent.getStringExtra("notificationId");
    }

    @Override
    protected void requestData() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("location", location);
        kv.put("workItemId", workItemId);
        // Odd pos values query as joined items and even ones as tasks: pos 0 or 2 gives task, pos
        // 1 gives join.
        kv.put("workFlag", pos % 2 != 0 ? "join" : "task");
        // receiptCode is sent as the process instance key pmInsId.
        kv.put("pmInsId", receiptCode);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjzxcr");
        params.put("kv", kv);
        // zip emits only after both calls have returned, and an error in either goes to
        // handleError, so no partial result is shown. A null response becomes a null part of the
        // pair.
        subscription = Observable.zip(
                ApiClient.getTokenApi().getSjzxcrDetail("applicationForm$api$getFormDetail", params),
                ApiClient.getTokenApi().getSjzxcrProcessHistory("queryOpinionHistory$api$getWfOptMags", params),
                (detailResult, suggResult) -> new NCDetailZipResult<>(detailResult == null ? null : detailResult.data,
                        suggResult == null ? null : suggResult.data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::handleError);
    }

    private void onDetailLoaded(NCDetailZipResult<SjzxcrDetailResult, List<SjzxcrSuggResult>> result) {
        // Suggestions are kept before the null check, so they are set even when the form is
        // missing.
        suggestions = result.suggs;
        if (result.detail == null) {
            // A missing form goes through the normal error path as a 500 APIException.
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.detail);
    }

    @Override
    protected void bindData(SjzxcrDetailResult data) {
        // The header shows the title and the applicant apart from the info rows.
        binding.selectableTextTwo.setText(data.title);
        binding.selectableTextOne.setText("申请人：" + data.applyUser);
        InfoViewBuilder builder = new InfoViewBuilder(activity, getLayoutInflater(), getContentLayout(), getFooterLayout());
        // The four labels and values are matched by index.
        builder.addRows(new String[]{"申请人：", "申请部门：", "联系电话：", "申请时间："},
                new String[]{data.applyUser, data.applyOrg, data.applyPhone, data.createdTime});
        builder.addInfoView(InfoViewType.horizontal, "所属地市：", data.applyCityName, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "申请类型：", data.applicationType, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "园区：", data.gardenName, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "机房：", data.jifangName, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "机柜数量：", data.unitNumber, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "事项概述：", data.itemOverviewName, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "开始时间：", data.startTime, null, 0);
        builder.addInfoView(InfoViewType.horizontal, "结束时间：", data.endTime, null, 0);
        builder.addInfoView(InfoViewType.vertical, "进入机房事由：", data.jiFangReason, null, 0);
        builder.addInfoView(InfoViewType.vertical, "说明：", data.descriPtion, null, 0);
        // Without entrants the method stops here; the rows above are already built.
        if (CommonUtils.isListEmpty(data.userList)) {
            return;
        }
        builder.addTitle("入场人员（" + data.userList.size() + "人）", android.R.color.white);
        for (int i = 0; i < data.userList.size(); i++) {
            final SjzxcrDetailResult.UserListBean user = data.userList.get(i);
            // Copied into a final local so each click listener passes its own list index as pos.
            final int index = i;
            builder.addInfoView(InfoViewType.horizontal_blue_right, user.trueName + "：", user.companyName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sibling screen shows the person read-only (no canEdit extra).
                    startActivity(new Intent(activity, SjzxcrDetail2Activity.class)
                            .putExtra("appTitle", getAppTitle())
                            .putExtra("user", user)
                            .putExtra("pos", index));
                }
            }, 0);
        }
    }

    @Override
    public boolean isFabEnabled() {
        // Only to-do (0) and to-read (2) items can be handled; the submit screen sends
        // notificationId on the "sjzxcr2" filter.
        return pos == 0 || pos == 2;
    }

    @Override
    protected Intent finishBack() {
        // The form stored by onDataLoaded supplies applyType, the form id and pmInsId.
        SjzxcrDetailResult detail = getData();
        return new Intent(activity, SjzxcrSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("location", location)
                .putExtra("processDefName", processDefName)
                .putExtra("applyType", detail.applyType)
                .putExtra("notificationId", notificationId)
                .putExtra("workItemId", workItemId)
                .putExtra("formId", detail.id)
                .putExtra("pmInsType", pmInsType)
                .putExtra("pmInsId", detail.pmInsId == null ? receiptCode : detail.pmInsId)
                // The form goes along as the flow's formData; jiFang and gardenValue pick the copy
                // people.
                .putExtra("mapP", CommonUtils.objectFieldsToMap(detail));
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(SjzxcrDetailResult data) {
        // Null or empty history gives null instead of an empty list.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> list = new ArrayList<>();
        // Reversing a copy leaves the stored list in server order: history A, B, C is shown as C,
        // B, A.
        List<SjzxcrSuggResult> ordered = new ArrayList<>(suggestions);
        Collections.reverse(ordered);
        for (SjzxcrSuggResult item : ordered) {
            BMSuggestModel model = new BMSuggestModel();
            // The history record's upper-case fields are mapped onto the shared suggestion model.
            model.setApprovingDate(item.MODIFIEDTIME);
            model.setApprovingOpinion(item.CONTENT);
            model.setApproverName(item.PRODUCERNAME);
            model.setCurrentNodeName(item.WORKITEMAPPROVERUSE);
            list.add(model);
        }
        return list;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(SjzxcrDetailResult data) {
        List<BMDetailAttatchModel> all = new ArrayList<>();
        List<MMDetailResult.NmaFileBean> files = new ArrayList<>();
        // Application files come first, then portrait images; either list may be null.
        if (data.applyFiles != null) files.addAll(data.applyFiles);
        if (data.portraitImg != null) files.addAll(data.portraitImg);
        for (MMDetailResult.NmaFileBean file : files) {
            // Each file bean is turned into a field map and converted by map2BMAttatch.
            all.add(map2BMAttatch(CommonUtils.objectFieldsToMap(file)));
        }
        // When there are no files at all, null is returned rather than an empty list.
        return all.isEmpty() ? null : all;
    }
}
