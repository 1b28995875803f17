/*
 * Shows one project from the list as a block of labelled text fields, filled from a Parcelable
 * passed in the Intent with no network request. readIntent stores the extras and creates an empty
 * ZxsjFirstData, and initViews passes that object to onDataLoaded. bindDetailData ignores its
 * argument and reads every value from project. Suggestions, attachments, upload and the floating
 * button are all turned off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyprojectListData;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 我的项目列表详情
 */
public class MyProjectDetailActivity extends NewBaseDetailActivity<ZxsjFirstData> {

    /**
     * Read from the ZxsjMyprojectListData extra; if that extra is missing this is null and
     * bindDetailData fails at the first field.
     */
    ZxsjMyprojectListData.ContentDTO project;

    private int position;

    private EditUtil editUtil;

    private ZxsjFirstData firstData;

    private String projectName;
    private String processInstId;


    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        project = intent.getParcelableExtra("ZxsjMyprojectListData");
        projectName = intent.getStringExtra("projectName");  //标题
        processInstId = intent.getStringExtra("processInstId");
        // Empty placeholder that carries no data; it is created only so there is something to hand
        // to onDataLoaded.
        firstData = new ZxsjFirstData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestData does nothing, so this direct call is the only data load and the screen is
        // built from the intent alone.
        onDataLoaded(firstData);

    }

    @Override
    protected void bindDetailData(ZxsjFirstData firstData) {

        // Fields go into eighthLinearLayout, with getContentLayout as the base info container.
        editUtil = new EditUtil(activity, getLayoutInflater(), binding.eighthLinearLayout);
        editUtil.setBaseInfoContainer(getContentLayout());
        // Header and divider are hidden, leaving only the field list.
        binding.headerLayout.setVisibility(View.GONE);  //隐藏表单头部
        binding.headerDivider.setVisibility(View.GONE);

        // All ten fields pass the same -1 and false after the value, so they differ only in label,
        // key and value.
        editUtil.addTextField("项目类型：",
                "projectType", project.projectType,
                -1, false);

        editUtil.addTextField("年份：",
                "year", project.year,
                -1, false);
        editUtil.addTextField("发布编号：",
                "publishNumber", project.publishNumber,
                -1, false);
        editUtil.addTextField("项目名称：",
                "projectName", project.projectName,
                -1, false);
        editUtil.addTextField("项目选题理由：",
                "projectReason", project.projectReason,
                -1, false);
        editUtil.addTextField("重点关注：",
                "emphasis", project.emphasis,
                -1, false);
        editUtil.addTextField("主管领导：",
                "manager", project.manager,
                -1, false);
        editUtil.addTextField("项目组长：",
                "projectLeader", project.projectLeader,
                -1, false);
        editUtil.addTextField("创建人：",
                "truename", project.truename,
                -1, false);
        editUtil.addTextField("组织信息：",
                "displayName", project.displayName,
                -1, false);

    }



    @Override
    protected List<BMSuggestModel> getSuggestList(ZxsjFirstData maxItem) {
        // Returns null rather than an empty list, as this screen has no suggestions.
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachList(ZxsjFirstData maxItem) {
        // Also null, as there are no attachments.
        return null;
    }

    @Override
    protected Intent finishBack() {
        // No result intent is supplied when closing.
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
