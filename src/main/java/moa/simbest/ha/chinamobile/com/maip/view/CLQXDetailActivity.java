/*
 * Shows one car-wash booking from the row object handed in by the caller, through the
 * NewBaseDetailActivity hooks. readIntent stores the Serializable extra, requestData passes it on
 * to onDataLoaded, and bindData fills the header texts and the rows from it. No suggestions,
 * attachments or floating button are offered, since those overrides return null or false.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.clqx.CLQXListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 车辆清洗 - 预约详情：列表行(extra "item")整条带入，只读展示，不再请求。
 */
public class CLQXDetailActivity extends NewBaseDetailActivity<CLQXListResult> {

    private CLQXListResult item;

    @Override
    protected String getModuleCode() {
        return "clqx";
    }

    @Override
    protected void readIntent(Intent intent) {
        item = (CLQXListResult) intent.getSerializableExtra("item");
    }

    @Override
    protected void requestData() {
        // No request is made here: the stored item is handed on as if it had just been loaded, so
        // bindData receives exactly what readIntent read.
        onDataLoaded(item);
    }

    @Override
    protected void bindData(CLQXListResult data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.plateNumbers);
        binding.selectableTextOne.setText("申请人：" + data.employeeName);
        // The first three rows go through addReadOnlyRow and the rest through addTextRowH with
        // false; the middle argument of each call is the field key given to EditUtil.
        editUtil.addReadOnlyRow("所在部门：", "displayName", data.displayName);
        editUtil.addReadOnlyRow("联系电话：", "phone", data.phone);
        editUtil.addReadOnlyRow("申请日期：", "applicationDate", data.applicationDate);
        editUtil.addTextRowH(false, "车牌号：", "plateNumbers", data.plateNumbers);
        editUtil.addTextRowH(false, "清洗地点：", "cleanSite", data.cleanSite);
        editUtil.addTextRowH(false, "预约类型：", "reserveType", data.reserveType);
        // A null reserveDate becomes an empty string rather than the text "null"; any other value
        // is shown in its toString form.
        editUtil.addTextRowH(false, "预约日期：", "reserveDate", data.reserveDate == null ? "" : data.reserveDate.toString());
        // This row is keyed "timeSlot" but shows timeSlotValue.
        editUtil.addTextRowH(false, "预约时段：", "timeSlot", data.timeSlotValue);
        editUtil.addTextRowH(false, "预约时间：", "reserveTime", data.reserveTime);
        editUtil.addTextRowH(false, "清洗时间：", "cleanTime", data.cleanTime);
        editUtil.addTextRowH(false, "状态：", "status", data.status);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(CLQXListResult data) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(CLQXListResult data) {
        return null;
    }
}
