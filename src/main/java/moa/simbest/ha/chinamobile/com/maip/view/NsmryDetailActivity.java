/*
 * Shows the detail of one nsmry application. It fetches the form and its opinion history in
 * parallel, renders the applicant fields and a table of accompanying persons, and lists past
 * opinions in reversed server order. The pos extra chooses join or task mode: it sets the workFlag
 * sent to the server, and join mode disables the action button. Rendering fills detailResult and
 * formId, which finishBack later passes on to NsmrySubmitActivity together with the launch extras.
 * At the start location, isUploadPending blocks handling on mobile, and the button is tinted.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmryDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmrySmart;
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmrySuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsmryDetailActivity extends NewBaseDetailActivity<Object> {

    private String processInstId;
    private String location;
    private String processDefName;
    private String workItemId;
    private String workFlag;

    private Object detail;
    private List<NsmrySuggResult> suggResults;
    private String formId;
    private String applyType;
    private String pmInsType;

    private int pos; // 奇数为join，偶数为task
    private NsmryDetailResult detailResult;
    private EditUtil editUtil;
    private String businessKey;
    /**
     * The accompanying-persons table and its columns are rebuilt on each renderDetail call.
     */
    public MySmartTable<NsmrySmart> smartTable;
    TableData<NsmrySmart> tableData;
    public Column<String> nameColumn;   //同行人员姓名
    public Column<String> ageColumn; //同行人员年龄
    public Column<String> relationColumn;//同行人员关系
    public Column<String> politicalStatusColumn; //同行人员政治面貌
    public Column<String> descriptionColumn; //同行人员工作单位

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, NsmrySubmitActivity.class);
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
        // At the start location the step is refused with a message, and true is returned without
        // asking the base class.
        if ("nsmry.start".equals(location)) {
            showMessage("该环节请在PC端办理");
            return true;
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // pos defaults to 0, which means task mode. Odd values map to join: pos 3 gives 3 % 2 = 1.
        // The != 0 test also treats negative odd values as join, since -3 % 2 is -1.
        pos = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        location = intent.getStringExtra("location");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        pmInsType = intent.getStringExtra("pmInsType");
        workFlag = pos % 2 != 0 ? "join" : "task";
        businessKey = intent.getStringExtra("businessKey");
    }

    @Override
    public boolean isFabEnabled() {
        // Join mode (odd pos) never enables the button; task mode defers to the base class.
        if (pos % 2 != 0) {
            return false;
        } else {
            return super.isFabEnabled();
        }
    }

    @Override
    protected void requestData() {
        // Both requests share this one parameter map; workFlag carries the join or task mode
        // chosen in readIntent.
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "nsmry");
        Map<String, String> paramKv = new HashMap<>();
        paramKv.put("processInstId", processInstId);
        paramKv.put("location", location);
        paramKv.put("workItemId", workItemId);
        paramKv.put("workFlag", workFlag);
        paramKv.put("source", "MOBILE");
        paramKv.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", paramKv);
        // zip waits for both the form detail and the opinion history and merges them into one
        // result; an error in either goes to handleListError and nothing is rendered.
        subscription = Observable.zip(
                        ApiClient.getTokenApi().getNsmryDetail("applicationForm$api$getFormDetail", param),
                        ApiClient.getTokenApi().getNsmryProcessHistory("queryOpinionHistory$api$getWfOptMags", param),
                        (result, result1) -> zipDetailResults(result, result1)

                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result)
                        , e -> handleListError(e));

    }

    /**
     * A null response becomes a null field instead of an exception, so onDetailLoaded can test
     * detail for null.
     */
    private static NCDetailZipResult zipDetailResults(NCResult result, NCResult result1) {
        return new NCDetailZipResult<>(result != null ? result.data : null,
                result1 != null ? result1.data : null);
    }

    private void onDetailLoaded(NCDetailZipResult result) {
        detail = result.detail;
        // The history is kept in a field for buildSuggestions; the unchecked cast expects a list
        // of NsmrySuggResult.
        suggResults = (List) result.suggs;
        // A missing form body is reported as an APIException with code 500 instead of being
        // rendered.
        if (detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(detail);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    @Override
    protected void renderDetail(Object d) {
        if ("nsmry.start".equals(location)) {
            tintFab();
        }
        // EditUtil is recreated on each render and bound to this screen's footer and content
        // layouts.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        scrollToTopDeferred();
        Gson gson = new Gson();
        // The detail arrives untyped, so it is written back to JSON and parsed into
        // NsmryDetailResult; formId takes the parsed id for finishBack.
        detailResult = gson.fromJson(gson.toJson(d), NsmryDetailResult.class);
        formId = detailResult.id;

        // The header shows name[reason]; for example, name "A" and reason "B" give "A[B]".
        binding.selectableTextTwo.setText(String.format("%s[%s]", detailResult.name, detailResult.reason));
        binding.selectableTextOne.setText("申请人：" + detailResult.name);
        editUtil.setMinSpan(22);

        editUtil.addReadOnlyRow("性别：", "sexName", detailResult.sexName);
        editUtil.addReadOnlyRow("政治面貌：", "policitalStatusName", detailResult.policitalStatusName);
        editUtil.addReadOnlyRow("出生年月：", "birthDate", detailResult.birthDate);
        editUtil.addReadOnlyRow("涉密岗位：", "secretPost", detailResult.secretPost);
        editUtil.addReadOnlyRow("涉密等级：", "secretLevelName", detailResult.secretLevelName);
        editUtil.addReadOnlyRow("工作单位及职务：", "orgAndPosition", detailResult.orgAndPosition);
        editUtil.addReadOnlyRow("身份证号：", "cardId", detailResult.cardId);
        editUtil.addConditionalField("证件类型：", "cardTypeName", detailResult.cardTypeName, false);
        editUtil.addConditionalField("出国境事由：", "reason", detailResult.reason, false);
        editUtil.addConditionalField("前往国家和地区：", "country", detailResult.country, false);
        editUtil.addConditionalField("出发时间：", "startTime", detailResult.startTime, false);
        editUtil.addConditionalField("回国时间：", "endTime", detailResult.endTime, false);
        LinearLayout nbfdzMysmarttableLl = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_nbfdz_mysmarttable, null);
        smartTable = nbfdzMysmarttableLl.findViewById(R.id.smart);
        List<NsmrySmart> datas = new ArrayList<>();
        // The second Column argument names the NsmrySmart field the table reads, and the TableData
        // argument order below sets the on-screen column order.
        relationColumn = new Column<>("与本人关系", "tpRelationDw");
        nameColumn = new Column<>("姓名", "tpNameDw");
        ageColumn = new Column<>("年龄", "tpAgeDw");
        politicalStatusColumn = new Column<>("政治面貌", "tpPolicitalStatusDw");
        descriptionColumn = new Column<>("工作单位,职位及居住地", "tpDescriptionDw");
        // Each accompanying person becomes one row, with the age turned into text by
        // String.valueOf; null or empty tpInfo leaves the row list empty.
        if (detailResult.tpInfo != null && detailResult.tpInfo.size() > 0) {
            for (int i = 0; i < detailResult.tpInfo.size(); i++) {
                NsmryDetailResult.TpInfoBean tpInfoBean = detailResult.tpInfo.get(i);
                datas.add(new NsmrySmart(tpInfoBean.tpRelation, tpInfoBean.tpName, String.valueOf(tpInfoBean.tpAge), tpInfoBean.tpPolicitalStatus, tpInfoBean.tpDescription));
            }
        }
        FontStyle fontStyle = new FontStyle();
        //表格属性
        fontStyle.setTextSpSize(this, 14);
        tableData = new TableData<>("同行人员情况", datas, relationColumn, nameColumn, ageColumn, politicalStatusColumn, descriptionColumn);
        smartTable.setTableData(tableData);
        //自定义背景
        smartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.smart_tab_bg)));
        smartTable.getConfig().setColumnTitleStyle(new FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
        smartTable.getConfig().setContentStyle(new FontStyle(this, 14, getResources().getColor(R.color.gray)));
        smartTable.getConfig().setTableTitleStyle(fontStyle);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        // The table is at least as wide as the screen.
        smartTable.getConfig().setMinTableWidth(ScreenUtil.getScreenWidth(this));
        // The table goes after the field rows and before the education title and its text.
        editUtil.addView((View) nbfdzMysmarttableLl);
        editUtil.addColoredTitle("行前教育情况", R.color.gray);
        editUtil.addTitleView(detailResult.beforeEducation, 0, R.color.black_title, 0, false, null);
    }

    private boolean scrollToTopDeferred() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }


    @Override
    protected List<BMDetailAttatchModel> buildAttachments(Object d) {
        return null;
    }

    @Override
    protected List<BMSuggestModel> buildSuggestions(Object detail) {
        // No history gives null rather than an empty list.
        if (CommonUtils.isListEmpty(suggResults)) {
            return null;
        }
        List<BMSuggestModel> result = new ArrayList<>();
        BMSuggestModel sugg;
        // The reversal is done on the suggResults field itself, so the reversed order remains
        // after this call.
        Collections.reverse(suggResults);
        for (NsmrySuggResult res : suggResults) {
            sugg = new BMSuggestModel();
            sugg.setApprovingDate(res.MODIFIEDTIME);
            sugg.setApprovingOpinion(res.CONTENT);
            sugg.setApproverName(res.PRODUCERNAME);
            // The node name joins department and organisation; for example, DEPARTMENTNAME X and
            // ORGNAME Y give "X-Y".
            sugg.setCurrentNodeName(res.DEPARTMENTNAME + "-" + res.ORGNAME);
            result.add(sugg);
        }
        return result;
    }


}
