/*
 * Shows one risk-registration record read-only. pos chooses one of four modules: device, work,
 * risk point or risk identification. requestData fetches the record by id from that module's
 * findById endpoint, and bindData fills the header and rows. The module decides which field is
 * used as the title, and every field that is empty for the chosen module is left out.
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
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.FxfkResultListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 风险登记(dprevent) - 设备/作业/风险点/风险辨识记录详情，只读。pos与FxdjwxbsListFragment的页签一致，
 * 选定记录所在模块；记录按id取回，只列出有值的字段。
 */
public class FxdjwxbsDetailActivity extends NewBaseDetailActivity<FxfkResultListData.ContentBean> {

    /**
     * Detail endpoints by pos, in the modules of FxdjwxbsListFragment's list endpoints.
     */
    private static final String[] URLS = {"risk$device$api$findById", "risk$work$$api$findById",
            "risk$point$api$findById", "risk$identification$api$findById"};

    private String id;
    /**
     * Indexes both URLS and the title array in bindData, each of which has four entries, so pos
     * must be 0 to 3. It defaults to 0 when the extra is missing.
     */
    private int pos;
    private EditUtil editUtil;

    /**
     * Appends the module index, for example pos 2 gives "dprevent2".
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
        // The request body has the same shape as the other dprevent detail screens: the id sits
        // inside kv, and the user code appears both there and at the top level.
        Map<String, Object> kv = new HashMap<>();
        kv.put("id", id);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dprevent");
        params.put("kv", kv);
        params.put("noAction", "1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getFxdjwxbsDetail(URLS[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response with no data takes the same error path as a failed request.
                    if (result == null || result.data == null) {
                        handleError(new APIException(500, "服务器返回详情为空"));
                    } else {
                        onDataLoaded(result.data);
                    }
                }, this::handleError);
    }

    @Override
    protected void bindData(FxfkResultListData.ContentBean data) {
        // The row helper reads editUtil, so it must be created before any row call.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // The title comes from the field that names a record in the chosen module. For example,
        // pos 1 shows workName and pos 3 shows riskSource. The order here must match URLS.
        String[] titles = {data.deviceName, data.workName, data.riskLocation, data.riskSource};
        binding.selectableTextTwo.setText(titles[pos]);
        binding.selectableTextOne.setText("创建人：" + data.creator);
        editUtil.addReadOnlyRow("所属单位：", "companyName", data.companyName);
        editUtil.addReadOnlyRow("所属部门：", "departmentName", data.departmentName);
        editUtil.addReadOnlyRow("更新时间：", "modifiedTime", data.modifiedTime);
        // All module fields are listed here together, and row drops the ones that do not belong to
        // this record's module because they arrive empty.
        row("设备名称：", data.deviceName);
        row("设备类型：", data.deviceTypeName);
        row("作业名称：", data.workName);
        row("作业内容：", data.workContent);
        row("作业地点：", data.workLocation);
        row("实施部门：", data.implementDepartment);
        row("作业频次：", data.frequencyTypeName);
        row("风险位置：", data.riskLocation);
        row("区域位置：", data.areaLocation);
        row("所属区域：", data.belongAreaName);
        row("所属场所：", data.belongPlaceName);
        row("所属部位：", data.belongPartName);
        row("责任部门：", data.belongDepartment);
        row("风险来源：", data.riskSource);
        row("事故类型：", data.accidentTypeName);
        row("辨识标准：", data.identifyStandard);
        row("辨识结果：", data.resultTypeName);
        row("备注：", data.notes);
    }

    /**
     * Adds a horizontal read-only row only when the value is neither null nor an empty string.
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
    protected List<BMSuggestModel> getSuggestions(FxfkResultListData.ContentBean data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(FxfkResultListData.ContentBean data) {
        return null;
    }
}
