/*
 * Shows a meeting summary row that arrives whole in the "item" extra, so requestData makes no
 * network call and passes the row straight to onDataLoaded. bindData fills the header and the
 * read-only rows. There are no opinions. getAttachments merges the text files and the enclosure
 * files into one list, turning each into a map for map2BMAttatch. The button is never enabled.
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
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictHYlistData;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictWordListDate;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 字典(dict) - 管理会议纪要详情：列表行(extra "item")整条带入，只读展示会议信息，正文与附件列为附件。
 */
public class DictHYListDetailActivity extends NewBaseDetailActivity<DictHYlistData.ContentDTO> {

    /**
     * The serializable row from the list screen; it is null when the extra is missing.
     */
    private DictHYlistData.ContentDTO item;

    @Override
    protected String getModuleCode() {
        return "dict";
    }

    @Override
    protected void readIntent(Intent intent) {
        item = (DictHYlistData.ContentDTO) intent.getSerializableExtra("item");
    }

    @Override
    protected void requestData() {
        onDataLoaded(item);
    }

    @Override
    protected void bindData(DictHYlistData.ContentDTO data) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(data.meetingTheme);
        binding.selectableTextOne.setText("拟稿人：" + data.drafter);
        editUtil.addReadOnlyRow("请示单位：", "askUnit", data.askUnit);
        editUtil.addReadOnlyRow("所属部门：", "departmentName", data.departmentName);
        editUtil.addReadOnlyRow("创建时间：", "createdTime", data.createdTime);
        editUtil.addTextRowH(false, "会议编号：", "meetingNumber", data.meetingNumber);
        editUtil.addTextRowH(false, "文号：", "zihao", data.zihao);
        editUtil.addTextRowH(false, "会议主题：", "meetingTheme", data.meetingTheme);
        editUtil.addTextRowH(false, "参会人员：", "joinUserName", data.joinUserName);
        // A three-way Boolean: null shows empty, true shows "是" and false shows "否"; the null test
        // comes first, so unboxing never meets null.
        editUtil.addTextRowH(false, "是否补录：", "isMakeUp", data.isMakeUp == null ? "" : data.isMakeUp ? "是" : "否");
        editUtil.addVerticalTextItem(false, "会议纪要：", "meetingSummary", data.meetingSummary);
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected List<BMSuggestModel> getSuggestions(DictHYlistData.ContentDTO data) {
        return null;
    }

    /**
     * 正文在前、附件在后；文件字段与map2BMAttatch读取的键同名。
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(DictHYlistData.ContentDTO data) {
        List<DictWordListDate> files = new ArrayList<>();
        if (data.textFile != null) files.addAll(data.textFile);
        if (data.enclosureFile != null) files.addAll(data.enclosureFile);
        // When both lists are null or empty, the method returns null rather than an empty list.
        if (files.isEmpty()) return null;
        Gson gson = new Gson();
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for (DictWordListDate file : files) {
            // The JSON round trip turns each file into a Map keyed by its field names; Gson reads
            // numbers back into such a Map as Double.
            list.add(map2BMAttatch(gson.fromJson(gson.toJson(file), Map.class)));
        }
        return list;
    }
}
