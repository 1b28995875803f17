/*
 * Shows one risk-identification record read-only, in one of six modules picked by pos. requestData
 * builds a request keyed by the record id and calls the module's findById endpoint from URLS[pos].
 * The non-null data goes to onDataLoaded, and bindData then fills the header and a list of rows.
 * Each row helper skips empty values, so one field set serves every module and only the fields a
 * record actually has appear. The nested evaluation and manager lists get numbered headings
 * followed by their own rows.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxbsjpjResultListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 风险辨识及评价(dprevent) - 记录详情，只读。pos与FxbsjpjListFragment的页签一致，选定记录所在模块；
 * 记录按id取回，列出有值的字段，设备分级的各级评价(childList)与作业活动的管控人(managers)逐条列出。
 */
public class FxbsjpjDetailActivity extends NewBaseDetailActivity<FxbsjpjResultListData.ContentBean> {

    /**
     * Detail endpoints by pos, in the modules of FxbsjpjListFragment's list endpoints.
     */
    private static final String[] URLS = {"risk$device$api$findById", "risk$work$$api$findById",
            "risk$point$api$findById", "risk$identification$api$findById",
            "risk$deviceGrade$api$findById", "risk$activity$api$findById"};

    private String id;
    /**
     * Index into URLS, which holds six entries, so pos must be 0 to 5. It also suffixes the module
     * code. It defaults to 0 when the intent has no "pos".
     */
    private int pos;
    private EditUtil editUtil;

    /**
     * Appends the module index, for example pos 4 gives "dprevent4".
     */
    @Override
    protected String getModuleCode() {
        return "dprevent" + pos;
    }

    @Override
    protected void readIntent(Intent intent) {
        id = intent.getStringExtra("processInstId");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    protected void requestData() {
        Map<String, Object> kv = new HashMap<>();
        // The record id arrives under the "processInstId" extra and is sent as kv.id. The user
        // code is sent both inside kv and at the top level.
        kv.put("id", id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dprevent");
        params.put("kv", kv);
        params.put("noAction", "1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getFxbsjpjDetail(URLS[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response with no data is reported through handleError as a 500
                    // APIException, so it takes the same path as a network failure.
                    if (result == null || result.data == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                    } else {
                        onDataLoaded(result.data);
                    }
                }, this::handleError);
    }

    @Override
    protected void bindData(FxbsjpjResultListData.ContentBean data) {
        // A new EditUtil is made each time data is bound, and the row helper relies on it, so
        // bindData must assign it before calling row.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.riskPointName);
        binding.selectableTextOne.setText("创建人：" + data.creator);
        editUtil.addReadOnlyRow("所属单位：", "companyName", data.companyName);
        editUtil.addReadOnlyRow("所属部门：", "departmentName", data.departmentName);
        editUtil.addReadOnlyRow("更新时间：", "modifiedTime", data.modifiedTime);
        row("风险点：", data.riskPointName);
        row("设备类型：", data.deviceType);
        row("检查内容：", data.checkContent);
        row("作业活动：", data.activityName);
        row("活动类型：", data.activityTypeDesc);
        row("危险因素：", data.riskFactor);
        row("事故类型：", data.accidentTypeName);
        row("可能性(L)：", data.possibilityL);
        row("频繁程度(E)：", data.frequencyE);
        row("后果(C)：", data.resultC);
        // Numeric fields are turned into text only when present. For example, a riskGradeD of 18
        // becomes "18", while null stays null and row drops it.
        row("风险值(D)：", data.riskGradeD == null ? null : String.valueOf(data.riskGradeD));
        row("隐患等级：", data.dangerClassName);
        row("责任层级：", data.managerLevelName);
        row("检查频次：", data.checkFreqName);
        row("风险责任人：", data.riskOwner);
        // The singular preventMeasure wins when it is non-empty. Otherwise the plural
        // preventMeasures field is shown, which row still skips if that is empty too.
        row("管控措施：", TextUtils.isEmpty(data.preventMeasure) ? data.preventMeasures : data.preventMeasure);
        if (data.childList != null) {
            for (int i = 0; i < data.childList.size(); i++) {
                FxbsjpjResultListData.ContentBean.ChildListDTO child = data.childList.get(i);
                // Headings count from 1, so the first evaluation is labelled "评价1". A heading is
                // added even when every row under it turns out empty.
                editUtil.addSingleTitleRow("评价" + (i + 1), 0);
                row("检查标准：", child.checkStandard);
                row("危险类型：", child.dangerTypeVal);
                row("危险等级：", child.dangerClassesVal);
                row("可能性：", child.riskGradeL == null ? null : String.valueOf(child.riskGradeL));
                row("严重性：", child.riskGradeS == null ? null : String.valueOf(child.riskGradeS));
                row("风险值：", child.riskGradeR == null ? null : String.valueOf(child.riskGradeR));
                row("责任层级：", child.managerLevelVal);
                row("检查频次：", child.checkFreqVal);
                row("负责人：", child.principalName);
            }
        }
        // Managers are listed after all the evaluations, and their numbering restarts at "管控1".
        if (data.managers != null) {
            for (int i = 0; i < data.managers.size(); i++) {
                FxbsjpjResultListData.ContentBean.Managers manager = data.managers.get(i);
                editUtil.addSingleTitleRow("管控" + (i + 1), 0);
                row("危险因素：", manager.riskFactor);
                row("事故类型：", manager.accidentTypeName);
                row("风险值(D)：", manager.riskGradeD == null ? null : String.valueOf(manager.riskGradeD));
                row("隐患等级：", manager.dangerClassName);
                row("责任层级：", manager.managerLevelName);
                row("检查频次：", manager.checkFreqName);
                row("风险责任人：", manager.riskOwner);
            }
        }
    }

    /**
     * Adds a horizontal read-only text row only when the value is neither null nor an empty
     * string.
     */
    private void row(String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            editUtil.addTextRowH(false, label, "", value);
        }
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    /**
     * Returns null, since this record has no opinion history to list.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(FxbsjpjResultListData.ContentBean data) {
        return null;
    }

    /**
     * Returns null, since this record carries no attachment data here.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(FxbsjpjResultListData.ContentBean data) {
        return null;
    }
}
