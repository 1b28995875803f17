/*
 * Builds the spsc post form for a new post or for a draft sent back by SpscToDoListActivity,
 * without a request of its own: requestData hands the intent's detail, or an empty one, straight
 * to onDataLoaded. bindData builds the theme, title and content rows with EditUtil. The theme
 * picker loads its choices from a dictionary service, and the draft's files feed the uploader
 * through getOriginalFiles. prepareSubmit must pass before finishBack, since finishBack copies the
 * formValues collected there, adds the theme code, upload type and files, and opens
 * SpscSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.CustomTouchEventActivity;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

/**
 * 随手拍(spsc)发布图片：主题、标题、内容与上传的图片。新发布时无extras；起草环节(spsc.start)的待办带着
 * "data"(SpscDetailResult)与流程参数回到这里重新编辑。递交交给SpscSubmitActivity（currencyForm流程），
 * 表单以"mapData"带过去；新发布从起草环节(spsc.start)递交。
 */
public class SpscPicsActivity extends NewBaseDetailActivity<SpscDetailResult> {

    private String processInstId, processDefName, workItemId, location;
    /**
     * Null for a new post; when set, it supplies the existing files plus the id and pmInsId sent
     * on submit.
     */
    private SpscDetailResult detail;
    private EditUtil editUtil;
    private TextView themeView;
    /**
     * The theme's code: the row shows the description, and this field holds the value sent as
     * theme.
     */
    private String themeCode;
    /**
     * Set by prepareSubmit and read by finishBack.
     */
    private HashMap<String, String> formValues;

    /**
     * 表单的上传类型
     */
    protected String getUploadType() {
        return "photo";
    }

    @Override
    protected String getModuleCode() {
        return "spsc";
    }

    @Override
    protected void readIntent(Intent intent) {
        detail = (SpscDetailResult) intent.getSerializableExtra("data");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        location = intent.getStringExtra("location");
    }

    @Override
    protected void requestData() {
        // A new post starts from an empty result, so every row begins blank.
        onDataLoaded(detail == null ? new SpscDetailResult() : detail);
    }

    @Override
    protected void bindData(SpscDetailResult data) {
        // Starts from the draft's theme code; pickTheme replaces it.
        themeCode = data.theme;
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setMinSpan(22);
        // Tapping the theme row opens the dictionary picker.
        themeView = editUtil.addIndexedRequiredOptionRow("主题：", true, "themeDesc", data.themeDesc, v -> pickTheme(), -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, true, "标题：", "title", data.title, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_v, true, true, "内容：", "content", data.content, -1);
    }

    private void pickTheme() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("dictType", "themeType");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode", "spsc");
        body.put("kv", kv);
        // Each dictionary entry is listed by its name; picking one writes the name to the row and
        // keeps its value as the theme code.
        loadList("queryDictValue$api$queryByType", body, true, new CustomTouchEventActivity.ItemPicker<HashMap<String, Object>>() {
            @Override
            public String T2Str(HashMap<String, Object> item) {
                return String.valueOf(item.get("name"));
            }

            @Override
            public void itemClick(HashMap<String, Object> item) {
                themeView.setText(String.valueOf(item.get("name")));
                themeCode = String.valueOf(item.get("value"));
            }
        });
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    @Override
    public List<MMDetailResult.NmaFileBean> getOriginalFiles() {
        // With no draft, or a draft without files, nothing is preloaded.
        if (detail == null || detail.videoOrPhotoFiles == null) {
            return null;
        }
        List<MMDetailResult.NmaFileBean> files = new ArrayList<>();
        // Each stored file is copied field by field into the uploader's bean type; a null size
        // becomes 0.
        for (SpscDetailResult.VideoOrPhotoFilesBean f : detail.videoOrPhotoFiles) {
            MMDetailResult.NmaFileBean bean = new MMDetailResult.NmaFileBean();
            bean.id = f.id;
            bean.fileName = f.fileName;
            bean.fileType = f.fileType;
            bean.fileSize = f.fileSize == null ? 0 : f.fileSize;
            bean.pmInsId = f.pmInsId;
            bean.mobileFilePath = f.mobileFilePath;
            bean.anonymousFilePath = f.anonymousFilePath;
            bean.apiFilePath = f.apiFilePath;
            bean.downLoadUrl = f.downLoadUrl;
            files.add(bean);
        }
        return files;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(SpscDetailResult data) {
        // Unlike getOriginalFiles, this returns an empty list, not null, when there are no files.
        List<BMDetailAttatchModel> list = new ArrayList<>();
        for (int i = 0; data.videoOrPhotoFiles != null && i < data.videoOrPhotoFiles.size(); i++) {
            SpscDetailResult.VideoOrPhotoFilesBean f = data.videoOrPhotoFiles.get(i);
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setId(f.id);
            model.setShowName(f.fileName);
            model.setFileType(f.fileType);
            // The size text comes from formatFileSize, with 0 used for a missing size.
            model.setFileSize(FileUtils2.formatFileSize(f.fileSize == null ? 0 : f.fileSize));
            model.setDownPath(f.mobileFilePath);
            list.add(model);
        }
        return list;
    }

    /**
     * 必填项与附件齐全才打开递交
     */
    @Override
    public boolean prepareSubmit() {
        // A null result means a required field is missing, and returning true stops the submit
        // there.
        formValues = editUtil.collectValuesStrict();
        if (formValues == null) {
            return true;
        }
        if (getAttachFiles() == null || getAttachFiles().isEmpty()) {
            showMessage("请上传附件");
            return true;
        }
        return false;
    }

    @Override
    protected Intent finishBack() {
        // Starts from the values collected by the last prepareSubmit that returned false.
        HashMap<String, Object> mapData = new HashMap<>(formValues);
        if (detail != null) {
            mapData.put("id", detail.id);
            mapData.put("pmInsId", detail.pmInsId);
        }
        // SpscVideoActivity overrides getUploadType, so the same code posts both photo and video
        // forms.
        mapData.put("uploadType", getUploadType());
        mapData.put("theme", themeCode);
        // The attachment list is copied into a new ArrayList before it goes into the map.
        mapData.put("videoOrPhotoFiles", new ArrayList<>(getAttachFiles()));
        return new Intent(activity, SpscSubmitActivity.class)
                .putExtra("processInstId", processInstId)
                .putExtra("processDefName", processDefName)
                .putExtra("location", location == null ? "spsc.start" : location)
                .putExtra("workItemId", workItemId)
                .putExtra("formId", detail == null ? null : detail.id)
                .putExtra("mapData", mapData);
    }
}
