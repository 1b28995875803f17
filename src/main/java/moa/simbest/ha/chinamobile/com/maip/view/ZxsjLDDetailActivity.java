/*
 * Shows a linked rectification notice: its text fields, a table of related audit findings, and the
 * approval-opinion history. requestData runs the form-detail and opinion-history calls in parallel
 * and zips their results. onDetailLoaded stores both and calls onDataLoaded, which leads to
 * bindData and buildSuggestions. For the locations "zxsj.start" and "zxsj.takeTheLead", the FAB is
 * tinted and a submit attempt only shows a message. In every other case, isUploadPending packs the
 * form ids and finishBack opens the submit screen with them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjLDDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 联动整改通知单详情
 * */
public class ZxsjLDDetailActivity extends NewBaseDetailActivity<ZxsjLDDetailData> {
    public HashMap<String, Object> extraParams;
     /**
      * Neither flag is assigned in this class, so finishBack forwards both as false.
      */
     boolean hasAddFile,hasFeedback;
    private EditUtil editUtil;
    private int position;
    /**
     * Set in onDetailLoaded; bindData, finishBack and isUploadPending read this field, so they
     * assume the detail has already loaded.
     */
    private ZxsjLDDetailData detail;
    private String receiptCode, location,processInstId,workItemId,title,processDefName;
    private List<ZgjsgxSuggestResult> suggestions;// 审批意见

    @Override
    public boolean isFabEnabled() {
        // Odd positions turn off the FAB: pos 3 gives 3 % 2 = 1, so false, while pos 4 defers to
        // the base class. A negative odd value such as -1 gives -1, which is also false.
        if(position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        final Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "Y");
        intent.putExtra("location", location);
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);
        // projectId carries the same form id as formId.
        intent.putExtra("projectId", detail.id);
        intent.putExtra("hasAddFile", hasAddFile);
        intent.putExtra("hasFeedback", hasFeedback);
        if (extraParams != null) {
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // For these two locations the method returns true without calling super and without
        // building extraParams, and the user is told to handle the item on the PC side.
        if("zxsj.start".equals(location)||"zxsj.takeTheLead".equals(location)){
            activity.showMessage("该工单请至PC端上办理");
            return true;
        }
        extraParams = new HashMap<>();
        extraParams.put("id", detail.id);
        extraParams.put("processType","Y");
        // pmInsId comes from the loaded detail, not from the receiptCode extra.
        extraParams.put("pmInsId", detail.pmInsId);
        return super.isUploadPending();
    }


    @Override
    protected void readIntent(final Intent intent) {
        position = intent.getIntExtra("pos", 0);
        // Sent later as pmInsId in requestData.
        receiptCode = intent.getStringExtra("receiptCode");
        location = intent.getStringExtra("location");// 办理位置
        processInstId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void bindData(final ZxsjLDDetailData item) {
        // Same two locations that isUploadPending blocks, so the tinted FAB matches the case where
        // submitting only shows a message.
        if("zxsj.start".equals(location)||"zxsj.takeTheLead".equals(location)){
            tintFab();
        }

        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextOne.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.VISIBLE);
        binding.selectableTextTwo.setText("联动整改通知单");
        editUtil.addHorizontalTextItem(true, "整改事项：",
                "rectification", detail.rectification, -1,false);
        // The label is padded with three spaces before its colon.
        editUtil.addHorizontalTextItem(true, "整改问题描述"+"   "+"：",
                "problemDetailed", detail.problemDetailed, -1,false);
        editUtil.addHorizontalTextItem(true, "整改意见：",
                "rectifyOpinion", detail.rectifyOpinion, -1,false);
        editUtil.addHorizontalTextItem(true, "联动整改主责单位：",
                "dutyDepartment", detail.dutyDepartment, -1,false);
        editUtil.addHorizontalTextItem(true, "整改反馈时限：",
                "rectifyTime", detail.rectifyTime, -1,false);

        editUtil.addSingleTitleRow("相关审计发现问题", 0);
        // With no linked questions, only the section title row appears and no table is added.
        if (detail.linkQuestionReact!=null) {
            View view = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
            view.setBackgroundResource(R.color.white);
            MySmartTable tableView = view.findViewById(R.id.smart);
            // The order of these eleven columns fixes the indexes used below, with "操作" at index
            // 10; each second argument names the row field the column shows.
            com.bin.david.form.data.column.Column[] formColumns = new com.bin.david.form.data.column.Column[]{
                    new com.bin.david.form.data.column.Column<>("序号","subProjectNum"),
                    new com.bin.david.form.data.column.Column<>("项目名称","projectName"),
                    new com.bin.david.form.data.column.Column<>("项目类型","projectType"),
                    new com.bin.david.form.data.column.Column<>("组长","projectLeader"),
                    new com.bin.david.form.data.column.Column<>("问题概要","problemOutline"),
                    new com.bin.david.form.data.column.Column<>("问题详细描述","problemDetailed"),
                    new com.bin.david.form.data.column.Column<>("被审计单位","beDepComName"),
                    new com.bin.david.form.data.column.Column<>("整改意见","rectifyOpinion"),
                    new com.bin.david.form.data.column.Column<>("问责要求","require"),
                    new com.bin.david.form.data.column.Column<>("问题责任人","problemTrueName"),
                    new com.bin.david.form.data.column.Column<>("操作","CLICK"),
            };
            // 长文本每20个字符换行
            for (int i1 = 0; i1 < detail.linkQuestionReact.size(); i1++) {
                // Each row gets a fixed action label and a 1-based serial, so the third row shows
                // "3". These writes change the loaded detail's own list.
                detail.linkQuestionReact.get(i1).CLICK = "查看详情";
                detail.linkQuestionReact.get(i1).subProjectNum = (i1 + 1) + "";
                if(detail.linkQuestionReact.get(i1).problemDetailed != null) {
                    // Inserts CRLF after every run of 20 characters, and since "." skips line
                    // terminators, counting restarts after any existing break. A 45-character text
                    // becomes 20 + CRLF + 20 + CRLF + 5, plus a trailing space. Null becomes a
                    // single space, and the two fields below follow the same rule.
                    detail.linkQuestionReact.get(i1).problemDetailed = detail.linkQuestionReact.get(i1).problemDetailed.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.linkQuestionReact.get(i1).problemDetailed = " ";
                }

                if(detail.linkQuestionReact.get(i1).rectifyOpinion != null) {
                    detail.linkQuestionReact.get(i1).rectifyOpinion = detail.linkQuestionReact.get(i1).rectifyOpinion.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.linkQuestionReact.get(i1).rectifyOpinion = " ";
                }

                if(detail.linkQuestionReact.get(i1).require != null) {
                    detail.linkQuestionReact.get(i1).require = detail.linkQuestionReact.get(i1).require.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.linkQuestionReact.get(i1).require = " ";
                }

            }
            com.bin.david.form.data.table.TableData tableData = new com.bin.david.form.data.table.TableData<>("", detail.linkQuestionReact, formColumns);
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String value, Object o, int col, int row) {
                    // Only the action column reacts; row indexes linkQuestionReact directly, so
                    // the list must keep the order the table was built from.
                    if (col == 10){
                        Intent intent = new Intent(activity, ZxsjZGWZDetailActivity.class);
                        // The finding's questionId opens its follow-up detail with isLD true and
                        // isSJDG false.
                        intent.putExtra("id", detail.linkQuestionReact.get(row).questionId);
                        intent.putExtra("isSJDG", false);
                        intent.putExtra("isLD", true);
                        intent.putExtra("appTitle", "审计整改及问责结果跟进");
                        startActivityForResult(intent, 2002);
                    }
                }
            });
            tableView.setTableData(tableData);
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat backgroundFormat = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo o) {
                    // Uses the same index 10 as the click check, so only the action cell's text
                    // gets the theme color.
                    if (o.col == 10) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return 0;
                }

                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo o) {
                    // Every cell returns 0, so this format sets no background for any cell.
                    return 0;
                }

            };
            tableView.getConfig().setContentCellBackgroundFormat(backgroundFormat);
            // Hides the row and column sequence headers and the table title, leaving only the
            // column names and data.
            tableView.getConfig().setShowXSequence(false);
            tableView.getConfig().setShowYSequence(false);
            tableView.getConfig().setShowTableTitle(false);
            tableView.getConfig().setVerticalPadding(40);
            tableView.getConfig().setColumnTitleVerticalPadding(40);
            ((ActivityBaseDetailBinding) binding).eighthLinearLayout.setVisibility(View.VISIBLE);
            binding.eighthLinearLayout.addView(view);
        }
    }

    @Override
    protected void requestData() {
        showDefaultLoading();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", processInstId);
        // The receipt code from the intent is sent as pmInsId for both calls.
        kv.put("pmInsId", receiptCode);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        params.put("kv", kv);
        // zip emits one combined result only after both calls have returned; an error from either
        // call goes to handleListError. Both calls share the same params map.
        subscription = rx.Observable.zip(   // 联动整改通知单信息
                ApiClient.getTokenApi().getLDDetail("linkReact$api$getFormDetail", params).subscribeOn(rx.schedulers.Schedulers.io()),
                ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", params).subscribeOn(rx.schedulers.Schedulers.io()), ZxsjLDDetailActivity::zipResults)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Result) -> onDetailLoaded(Result), Error -> handleListError(Error));
    }

    //拉去结果zip
    private static ZgjsgxDetailZipResult zipResults(NCResult detailResult, NCResult suggestsResult) {
        // Either reply may be null; its part of the pair then becomes null instead of throwing.
        return new ZgjsgxDetailZipResult<>(
                detailResult != null ? detailResult.data : null,
                suggestsResult != null ? suggestsResult.data : null);
    }
    private void onDetailLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        detail =  (ZxsjLDDetailData) result.detail;
        final List sugg = (List) result.suggs;
        // Opinions are replaced only when the history reply had data, so a null reply keeps the
        // earlier list.
        if (sugg != null) {
            suggestions = sugg;
        }
        // The field is set before onDataLoaded because bindData reads detail, not its item
        // argument.
        onDataLoaded(detail);
    }

    private void handleListError(Throwable error) {
        hideLoading();
        APIException.handleException(activity, error);
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(ZxsjLDDetailData item) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        // Reverses the stored field in place, so each call flips the order kept in suggestions.
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult suggest : suggestions) {
            BMSuggestModel detailSuggest = new BMSuggestModel();
            detailSuggest.setApprovingDate(suggest.MODIFIEDTIME);
            detailSuggest.setApprovingOpinion(suggest.CONTENT);
            detailSuggest.setApproverName(suggest.PRODUCERNAME);
            // The node name joins department and company with a dash: "A" and "B" give "A-B".
            detailSuggest.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            list.add(detailSuggest);
        }
        return list;
    }

    @Override
    public boolean isAttachDirect() {
         return false;
     }

    @Override
    public boolean isUploadEnabled(){
        return  false;
    }

    @Override
    protected List<BMDetailAttatchModel> buildAttachments(ZxsjLDDetailData item) {
        return null;
    }

}
