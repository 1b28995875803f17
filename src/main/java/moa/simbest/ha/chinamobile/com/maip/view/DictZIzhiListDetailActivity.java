/*
 * Shows one qualification certificate without any network call. The row object passed in the
 * "item" extra goes straight to onDataLoaded. bindData then lays out read-only rows, and
 * getAttachments converts the PDF and image file lists into attachment models. No suggestions are
 * shown and the floating button is off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiListData;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 字典(dict) - 资质证书详情：列表行(extra "item")整条带入，只读展示证书信息，PDF与图片文件列为附件。
 */
public class DictZIzhiListDetailActivity extends NewBaseDetailActivity<DictZizhiListData.ContentDTO> {

    private DictZizhiListData.ContentDTO item;

    @Override
    protected String getModuleCode() {
        return "dict";
    }

    @Override
    protected void readIntent(Intent intent) {
        // Must be a Serializable DictZizhiListData.ContentDTO. A missing extra leaves item null,
        // and requestData passes that null on.
        item = (DictZizhiListData.ContentDTO) intent.getSerializableExtra("item");
    }

    @Override
    protected void requestData() {
        // The detail comes entirely from the list row, so loading completes synchronously here.
        onDataLoaded(item);
    }

    @Override
    protected void bindData(DictZizhiListData.ContentDTO data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.certificateName);
        binding.selectableTextOne.setText("持证方：" + data.certificateComp);
        editUtil.addReadOnlyRow("证书编号：", "certificateNumb", data.certificateNumb);
        editUtil.addReadOnlyRow("证书类型：", "certificateType", data.certificateType);
        // modifiedTime is the only value passed through DateUtils2.formatDateTime. The other date
        // fields are shown as received.
        editUtil.addReadOnlyRow("更新时间：", "modifiedTime", DateUtils2.formatDateTime(data.modifiedTime));
        editUtil.addTextRowH(false, "证书类别：", "certificateClass", data.certificateClass);
        editUtil.addTextRowH(false, "证书状态：", "certificateState", data.certificateState);
        editUtil.addTextRowH(false, "发证机构：", "certificateOrga", data.certificateOrga);
        editUtil.addTextRowH(false, "获取方式：", "certificateGetWay", data.certificateGetWay);
        editUtil.addTextRowH(false, "首次取证日期：", "certFirstDate", data.certFirstDate);
        editUtil.addTextRowH(false, "发证日期：", "certificateDate", data.certificateDate);
        editUtil.addTextRowH(false, "有效期至：", "certEndDate", data.certEndDate);
        editUtil.addTextRowH(false, "证书管理人：", "certificatePers", data.certificatePers);
        editUtil.addTextRowH(false, "管理人电话：", "certPersTele", data.certPersTele);
        editUtil.addTextRowH(false, "报送人：", "submissionName", data.submissionName);
        editUtil.addTextRowH(false, "报送单位：", "submissionOrga", data.submissionOrga);
        editUtil.addTextRowH(false, "报送人电话：", "submissionTele", data.submissionTele);
        editUtil.addTextRowH(false, "报送日期：", "submissionDate", data.submissionDate);
        editUtil.addVerticalTextItem(false, "备注：", "note", data.note);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(DictZizhiListData.ContentDTO data) {
        return null;
    }

    /**
     * PDF文件在前、图片在后；文件字段与map2BMAttatch读取的键同名。
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(DictZizhiListData.ContentDTO data) {
        List<Object> files = new ArrayList<>();
        if (data.filePdfList != null) files.addAll(data.filePdfList);
        if (data.fileJpgList != null) files.addAll(data.fileJpgList);
        // Returns null rather than an empty list when neither file list has entries.
        if (files.isEmpty()) return null;
        Gson gson = new Gson();
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for (Object file : files) {
            // A JSON round trip turns each file, whatever its element type, into a Map, so
            // map2BMAttatch can read it by key.
            list.add(map2BMAttatch(gson.fromJson(gson.toJson(file), Map.class)));
        }
        return list;
    }
}
