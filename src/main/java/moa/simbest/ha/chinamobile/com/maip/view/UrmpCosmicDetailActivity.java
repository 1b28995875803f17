/*
 * Displays one COSMIC workload entry, passed in the intent, as a read-only form inside the shared
 * detail screen. readIntent stores the entry and creates an empty draft object. requestData hands
 * the draft to onDataLoaded, and bindData passes its argument to fillForm. fillForm builds every
 * row from the stored entry through EditUtil. The floating button, upload and direct-attachment
 * options are switched off, and the suggestion and attachment lists are null.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpRQCosmicData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class UrmpCosmicDetailActivity extends NewBaseDetailActivity<Object>
{

    private EditUtil formEditor;
    /**
     * Set from the "workloadInfosDTOS" extra; every value shown on the form is read from this
     * object.
     */
    UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO workloadInfo;
    /**
     * An empty instance that only serves as the data object passed through requestData and
     * bindData.
     */
    UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO draftWorkload;

    @Override
    protected void readIntent(Intent intent) {
        workloadInfo = (UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO) intent.getSerializableExtra("workloadInfosDTOS");
        draftWorkload = new UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void requestData() {
        onDataLoaded(draftWorkload);
    }

    @Override
    protected void bindData(Object data) {
        fillForm((UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO) data);
    }

    @Override
    protected List getSuggestList(Object datas) {
        // The untyped hooks cast their argument and call the typed overloads below, which return
        // null.
        return getSuggestList((UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO) datas);
    }

    @Override
    protected List getAttachmentList(Object datas) {
        return getAttachmentList((UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO) datas);
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    public void saveData(Object data) {
        // saveWorkload calls super.saveData directly; calling saveData there would re-enter this
        // override and recurse.
        saveWorkload((UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO)data);
    }

    protected void fillForm(UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO data) {
        // Rows are added to the content layout; the footer layout goes to the editor's
        // constructor.
        formEditor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        formEditor.setBaseInfoContainer(getContentLayout());
        // The shared header and sixth sections are hidden, so only the rows built here are
        // visible.
        binding.headerLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);

        formEditor.addTextRowH(false, "功能用户需求：", "", workloadInfo.functionUserRequest);
        formEditor.addTextRowH(false, "功能用户：", "", workloadInfo.functionUser);
        // Only the first environment attachment is shown; an empty or null list leaves the row blank.
        final boolean hasEnv = workloadInfo.environmentAttachment != null && !workloadInfo.environmentAttachment.isEmpty();
        // The returned TextView is coloured with the theme colour so the environment-image row
        // reads as a link.
        TextView t = formEditor.addTextRowH(false, "环境图：", "", hasEnv ? workloadInfo.environmentAttachment.get(0).attachmentFileName : "");
        t.setTextColor(activity.getResources().getColor(R.color.theme_color_primary));
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no attachment the row text is blank and a tap does nothing.
                if (!hasEnv) return;

                Intent intent = new Intent(activity, BMImagePreviewActivity.class);
                // The preview address joins the server base URL, the webOffice furl prefix,
                // AppState.email and the first attachment's file path.
                intent.putExtra("fileUri", ApiClient.serverBaseUrl + "webOffice/?furl=http://" +
                        AppState.email + workloadInfo.environmentAttachment.get(0).attachmentFilePath);
                activity.startActivity(intent);
            }
        });
        formEditor.addTextRowH(false, "触发事件：", "", workloadInfo.event);
        formEditor.addTextRowH(false, "功能过程：", "", workloadInfo.functionProcess);

        formEditor.addSingleTitleRow("子过程", 0);

        // Adds one row per sub-process, in list order, each showing six values from that entry.
        for (int i = 0; i < workloadInfo.cosmicWorkloadCfpinfos.size(); i++) {
            formEditor.addCosmicRow(
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).processDesription,
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).dataMoveType,
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).dataEntity,
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).dataNature,
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).adjustCoefficient,
                    workloadInfo.cosmicWorkloadCfpinfos.get(i).cfpValue
            );
        }

        // "1" shows passed, "0" shows failed, and any other value, including null, leaves the row
        // blank; the constant-first equals makes null safe.
        if ("1".equals(workloadInfo.functionTestResult)){
            formEditor.addTextRowH(false, "用户测试情况：", "", "通过");
        }else if ("0".equals(workloadInfo.functionTestResult)){
            formEditor.addTextRowH(false, "用户测试情况：", "", "不通过");
        }else{
            formEditor.addTextRowH(false, "用户测试情况：", "", "");
        }

        // The problem-description row shows the entry's attachmentFileName field.
        formEditor.addTextRowH(false, "问题描述：", "", workloadInfo.attachmentFileName);
    }

    public void saveWorkload(UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO data) {
        super.saveData(data);
    }

    protected List<BMSuggestModel> getSuggestList(UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO datas) {
        return null;
    }

    protected List<BMDetailAttatchModel> getAttachmentList(UrmpRQCosmicData.DatasDTO.CosmicWorkloadInfosDTO datas) {
        return null;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
