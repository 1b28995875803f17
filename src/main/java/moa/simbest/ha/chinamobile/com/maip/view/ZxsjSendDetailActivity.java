/*
 * Shows a sent or reported audit project from the row the list passed in. requestData hands that
 * row straight to the base class, so no network call is made. bindData then lays it out as fixed
 * read-only rows. The submit button is always off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 审计(zxsj)下发/报送项目的详情：列表行("ZxsjSendProjectListData")已带全部字段，只读呈现，不再请求。
 */
public class ZxsjSendDetailActivity extends NewBaseDetailActivity<ZxsjSendProjectListData.ContentDTO> {

    /**
     * The row from the intent, held until requestData passes it on.
     */
    private ZxsjSendProjectListData.ContentDTO contentData;

    @Override
    protected void readIntent(Intent intent) {
        // This is null if the caller did not put the "ZxsjSendProjectListData" extra.
        contentData = intent.getParcelableExtra("ZxsjSendProjectListData");
    }

    @Override
    protected void requestData() {
        // Loads at once from the intent, with no network call or loading wait.
        onDataLoaded(contentData);
    }

    @Override
    public boolean isFabEnabled() {
        // A read-only view, so the button never shows.
        return false;
    }

    @Override
    protected void bindData(ZxsjSendProjectListData.ContentDTO data) {
        // Rows go into the content area in the order they are added below.
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        // Each row takes a label, a field key and the raw value, which is shown as given without
        // formatting.
        editUtil.addReadOnlyRow("项目名称：", "projectName", data.projectName);
        editUtil.addReadOnlyRow("年度：", "year", data.year);
        editUtil.addReadOnlyRow("项目类型：", "projectType", data.projectType);
        editUtil.addReadOnlyRow("发文编号：", "publishNumber", data.publishNumber);
        editUtil.addReadOnlyRow("立项依据：", "projectReason", data.projectReason);
        editUtil.addReadOnlyRow("审计重点：", "emphasis", data.emphasis);
        editUtil.addReadOnlyRow("主审：", "manager", data.manager);
        editUtil.addReadOnlyRow("项目负责人：", "projectLeader", data.projectLeader);
        editUtil.addReadOnlyRow("当前阶段：", "currentGeneration", data.currentGeneration);
        editUtil.addReadOnlyRow("发布状态：", "publishState", data.publishState);
        editUtil.addReadOnlyRow("发布日期：", "publishDate", data.publishDate);
        editUtil.addReadOnlyRow("创建人：", "truename", data.truename);
        editUtil.addReadOnlyRow("创建部门：", "createDisplayName", data.createDisplayName);
        editUtil.addReadOnlyRow("创建时间：", "createdTime", data.createdTime);
    }
}
