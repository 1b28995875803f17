/*
 * Shows one demand entry of a release request as read-only label and value rows, with upload, the
 * floating button and direct attachment turned off. readIntent takes the entry from the
 * "urmpFBDetailResult" extra and makes an empty placeholder entry. initViews hands that
 * placeholder to the base class, while fillDetailFields builds every row from the entry read from
 * the Intent and not from its argument. requestData is empty, and the suggestion, attachment and
 * finishBack hooks return null.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class UrmpFBinfosDetailActivity extends NewBaseDetailActivity<UrmpFBDetailResult.DatasDTO.DemandListInfosDTO> {
    UrmpFBDetailResult.DatasDTO.DemandListInfosDTO demandInfo;
    UrmpFBDetailResult.DatasDTO.DemandListInfosDTO tempDemandInfo;
    private EditUtil editUtil;

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The launching screen must put a DemandListInfosDTO under this key, or the cast fails.
        demandInfo = (UrmpFBDetailResult.DatasDTO.DemandListInfosDTO) intent.getSerializableExtra("urmpFBDetailResult");
        tempDemandInfo = new UrmpFBDetailResult.DatasDTO.DemandListInfosDTO();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The placeholder only starts the base class display; the shown values come from
        // demandInfo.
        this.onDataLoaded(tempDemandInfo);
        setTitle("\u53d1\u7248\u9700\u6c42\u8be6\u60c5");
    }

    @Override
    protected void fillDetailFields(final UrmpFBDetailResult.DatasDTO.DemandListInfosDTO baseDetailResult) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // The header and the sixth section are hidden because this screen has no content for them.
        binding.headerLayout.setVisibility(View.GONE);
        binding.sixthLinearLayout.setVisibility(View.GONE);
        editUtil.addTextRowH(false, "需求编号：", "", demandInfo.demandCode);
        editUtil.addTextRowH(false, "需求名称：", "", demandInfo.demandName);
        editUtil.addVerticalTextItem(false, "需求描述：", "", demandInfo.demandDescription);
        // Each upload flag maps true to uploaded and false to not uploaded; the negated test two
        // lines below gives the same mapping.
        editUtil.addTextRowH(false, "测试用例：", "", demandInfo.testCaseFileUpload?"已上传":"未上传");
        editUtil.addTextRowH(false, "功能测试报告：", "", demandInfo.functionTestFileUpload?"已上传":"未上传");
        editUtil.addTextRowH(false, "验证测试报告：", "", !demandInfo.checkFileUpload?"未上传":"已上传");
        // An empty type gives a blank row, "1" gives full release, and any other value gives
        // partial release; e.g. "2" shows as partial.
        String codeOnlineType = CommonUtils.isStringEmpty(demandInfo.codeOnlineType) ? "" : ("1".equals(demandInfo.codeOnlineType) ? "完整上线" : "部分上线");
        editUtil.addTextRowH(false, "代码上线类型：", "", codeOnlineType);
        editUtil.addVerticalTextItem(false, "上线情况描述：", "", demandInfo.codeOnlineDesc);
        editUtil.addTextRowH(false, "当前上线次数：", "", demandInfo.codeOnlineTimes);
    }

    @Override
    public void onAttachReady(final UrmpFBDetailResult.DatasDTO.DemandListInfosDTO baseDetailResult) {
        super.onAttachReady(baseDetailResult);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected Intent finishBack() {
        // Returning null means no result Intent is built when the screen closes.
        return null;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(UrmpFBDetailResult.DatasDTO.DemandListInfosDTO baseDetailResult) {
        return null;
    }


    @Override
    protected List<BMDetailAttatchModel> getAttachments(UrmpFBDetailResult.DatasDTO.DemandListInfosDTO result) {
        return null;
    }
}
