/*
 * Shows one audit working-paper record as a read-only form. readIntent takes the record from the
 * launching intent, and initViews passes it to the inherited showDetail; bindData then runs
 * fillForm, which builds rows through two EditUtil helpers. One helper writes the main fields into
 * the footer and content layouts, and the other writes the problem section into
 * twelfthLinearLayout. Each support material becomes an item whose files are converted by
 * toAttachModel and drawn by addFileItem, and tapping a file opens an image or office preview. The
 * problem checkbox and the question-list button share hasProblem and problemLayout, so
 * setProblemVisible only has an effect after fillForm has run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

public class ZxsjSJDGHistoryDetailActivity extends NewBaseDetailActivity<ZxsjSJDGListData.ContentDTO> {
    /**
     * The record received through the intent; fillForm reads its fields from here rather than from
     * its contentDTO argument, and the support-material callbacks mutate its lists.
     */
    private ZxsjSJDGListData.ContentDTO contentData;
    private EditUtil editUtil;
    private EditUtil problemEditUtil;
    /**
     * Set in fillForm from isProblem and then updated by the checkbox callback; decides whether
     * problemLayout is shown.
     */
    boolean hasProblem;
    /**
     * The button row returned by addButtonRow; it stays null until fillForm runs, which is why
     * setProblemVisible checks it.
     */
    RelativeLayout problemLayout;

    @Override
    public boolean isUploadEnabled() {
        // This history view neither uploads nor shows the floating action button, and it attaches
        // content directly.
        return false;
    }

    @Override
    protected Intent finishBack() {
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    public void onDataLoaded(ZxsjSJDGListData.ContentDTO contentDTO) {
        // Data delivered by the base goes through refreshDetail, which runs the base handling and
        // then empties firstLinearLayout.
        refreshDetail(contentDTO);
    }


    @Override
    protected void requestData() {

    }

    @Override
    protected List<BMSuggestModel> loadSuggestions(ZxsjSJDGListData.ContentDTO dataDTO) {
        // No suggestion list is supplied for a history record, and the same is true of attachments
        // below; files are shown per support material instead.
        List<BMSuggestModel> suggests = null;
        return suggests;
    }

    @Override
    protected List<BMDetailAttatchModel> loadAttachments(ZxsjSJDGListData.ContentDTO dataDTO) {
        List<BMDetailAttatchModel> attattchModels = null;
        return attattchModels;
    }

    @Override
    protected void bindData(ZxsjSJDGListData.ContentDTO contentDTO) {
        fillForm(contentDTO);
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The launching intent must carry the record, since initViews and fillForm read its fields
        // without a null check.
        contentData = intent.getParcelableExtra("");
    }

    @Override
    protected void initViews() {
        super.initViews();
        showDetail(contentData);
    }

    /**
     * fillForm holds this at false, so every field, the add row and the file delete buttons are
     * built read-only; the question list also receives it as canedit.
     */
    boolean editable;

    protected void fillForm(final ZxsjSJDGListData.ContentDTO contentDTO) {
        editable = false;
        // Main rows go into the footer layout, while base info is placed in the content layout set
        // on the next line.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        // The container must be visible before problemEditUtil fills it, or the problem section
        // would stay hidden.
        binding.twelfthLinearLayout.setVisibility(View.VISIBLE);
        problemEditUtil = new EditUtil(activity, getLayoutInflater(), binding.twelfthLinearLayout);
        problemEditUtil.setMinSpan(20);
        binding.headerDivider.setVisibility(View.GONE);
        binding.selectableTextTwo.setText(contentData.projectName);
        binding.selectableTextOne.setText(contentData.projectNumber + "");

        editUtil.addTextField("", "beDepartmentName", contentData.beDepartmentName, -1, false);
        editUtil.addTextField("作业底稿编号：", "manuscriptNumber", contentData.manuscriptNumber, -1, false);
        editUtil.addTextField("", "manager", contentData.manager, -1, false);
        editUtil.addTextField("", "modifiedTime", contentData.modifiedTime, -1, false);
        // The period is shown as start-end only when both ends are non-empty; for example "Q1" and
        // "Q2" give "Q1-Q2". Otherwise a single space keeps the row present but blank.
        if (!CommonUtils.isStringEmpty(contentData.startPeriod) && !CommonUtils.isStringEmpty(contentData.endPeriod)) {
            editUtil.addTextField("", "", contentData.startPeriod + "-" + contentData.endPeriod, -1, false);
        } else {
            editUtil.addTextField("", "", " ", -1, false);
        }

        editUtil.addTextField("", "matters", contentData.matters, -1, false);
        editUtil.addTextField("", "content", contentData.content, -1, false);
        editUtil.addTextField("", "program", contentData.program, -1, false);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "审计过程记录：", "record", contentData.record, -1);
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, editable, "初步审计发现：", "found", contentData.found, -1);
        editUtil.addTextField("", "createdTime", contentData.createdTime, -1, false);
        // Replacing a null list with an empty one gives the delete callbacks and the size checks
        // below a list to work on.
        if(contentData.supportMaterialsList ==null){
            contentData.supportMaterialsList = new ArrayList<>();
        }
        // The add row is built with editable false, and its click handler does nothing.
        editUtil.addMoreInfoRow(editable, "", "", activity.getResources().getDrawable(R.drawable.icon_add2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Because of the replacement above, the list is never null here, so in practice only the
        // size test matters.
        if (contentData.supportMaterialsList != null && contentData.supportMaterialsList.size() > 0) {
            for(int i =0;i< contentData.supportMaterialsList.size();i++) {
                // Each material gets its own item in eleventhLinearLayout, and its delete callback
                // removes the entry at the reported position.
                LinearLayout view = editUtil.addSupportMaterialItem(this, editUtil, contentData.supportMaterialsList.get(i), new EditUtil.OnDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        contentData.supportMaterialsList.remove(position);
                    }
                }, editable, binding.eleventhLinearLayout);
                // The files of material i go into that item's file layout, and i is passed along
                // so a removal callback knows which material's file list to edit.
                if(contentData.supportMaterialsList.get(i).files != null && contentData.supportMaterialsList.get(i).files.size()>0){
                    for(int j=0;j<contentData.supportMaterialsList.get(i).files.size();j++) {
                        BMDetailAttatchModel model = null;
                        model = toAttachModel(contentData.supportMaterialsList.get(i).files.get(j));
                        addFileItem(editable, view.findViewById(R.id.zxsj_sjdg_item_add_files_layout), i, model, new FileRemovedListener() {
                            @Override
                            public void onFileRemoved(int materialIndex, int fileIndex) {
                                // fileIndex is the row's position among its siblings, taken before
                                // the row is removed, so the list entry and the view stay aligned.
                                contentData.supportMaterialsList.get(materialIndex).files.remove(fileIndex);
                                activity.showMessage("");
                            }
                        });
                    }
                }
              }
        }
        //问题主从表处理
        hasProblem = false;
        if("".equals(contentData.isProblem)){
            hasProblem = true;
        }
        // The checkbox starts from hasProblem, and each toggle stores the new state and shows or
        // hides the question-list button.
        problemEditUtil.addChoiceBoxRow(editable, hasProblem, "是否存在问题：", "", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        }, new EditUtil.CheckedCallback() {
            @Override
            public void onChecked(boolean bChecked) {
                hasProblem = bChecked;
                setProblemVisible(hasProblem);
            }
        });
        // The button opens the question list for this record id with request code 1007 and passes
        // along the editable flag.
        problemLayout = problemEditUtil.addButtonRow("", "", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ZxsjSJDGQuestionListActivity.class);
                intent.putExtra("", contentData.id);
                intent.putExtra("canedit", editable);
                startActivityForResult(intent, 1007);
            }
        });
        // Sets the button's initial visibility to match the checkbox's starting state.
        if(hasProblem){
            problemLayout.setVisibility(View.VISIBLE);
        }else{
            problemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if called before fillForm has created problemLayout.
     */
    private void setProblemVisible(boolean isVisible){
        if(problemLayout!=null){
            if(isVisible){
                problemLayout.setVisibility(View.VISIBLE);
            }else{
                problemLayout.setVisibility(View.GONE);
            }
        }
    }

    public void refreshDetail(ZxsjSJDGListData.ContentDTO dataDTO) {
        super.onDataLoaded(dataDTO);
        binding.firstLinearLayout.removeAllViews();
    }

    /**
     * The first argument is the index of the material in supportMaterialsList, and the second is
     * the file row's position inside that material.
     */
    public interface FileRemovedListener {
        public void onFileRemoved(int sjdgPosition, int fileIndex);
    }

    /**
     * Inflates one file row and picks its icon from the file type. A tap opens a preview, and a
     * delete button is added when hasDelete is true. The row is appended to llytFiles, and the
     * method returns that container rather than the new row.
     */
    public LinearLayout addFileItem(boolean hasDelete, final LinearLayout llytFiles, final int sjdgIndex, final BMDetailAttatchModel model, final FileRemovedListener fileRemovedListener) {
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.zxsj_sjdg_add_files, null);
        ImageView imgType = (ImageView) linearLayout.findViewById(R.id.zxsj_sjdg_files_item_img);
        LinearLayout llytItem = (LinearLayout) linearLayout.findViewById(R.id.zxsj_sjdg_files_item);
        TextView tvTitle = (TextView) linearLayout.findViewById(R.id.zxsj_sjdg_files_item_title);
        TextView tvSize = (TextView) linearLayout.findViewById(R.id.zxsj_sjdg_files_item_size);
        TextView tvDelete = (TextView) linearLayout.findViewById(R.id.zxsj_sjdg_files_item_delete);

        // The model's type is used when it is present; otherwise the text after the last dot in
        // the display name is used, so "Report.PDF" gives "pdf". The display name must be non-null
        // here.
        String type = TextUtils.isEmpty(model.getFileType()) ? "" : model.getFileType().toLowerCase();

        if (TextUtils.isEmpty(type)) {
            String fileName = model.getShowName();
            if (fileName.contains(".")) {
                type = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
            }
        }

        // The image check runs first, and any type not matched by a later branch gets the generic
        // icon.
        if (FileUtils2.isImageFile(type)) {
            imgType.setImageResource(R.drawable.bm_attatch_pic);
        } else if (type.equals("doc") || type.equals("")) {
            imgType.setImageResource(R.drawable.bm_attatch_word);
        } else if (type.equals("") || type.equals("")) {
            imgType.setImageResource(R.drawable.bm_attatch_ppt);
        } else if (type.equals("") || type.equals("")) {
            imgType.setImageResource(R.drawable.bm_attatch_excel);
        } else if (type.equals("txt")) {
            imgType.setImageResource(R.drawable.bm_attatch_txt);
        } else if (type.equals("zip")) {
            imgType.setImageResource(R.drawable.bm_attatch_zip);
        } else if (type.equals("")) {
            imgType.setImageResource(R.drawable.bm_attatch_rar);
        } else if (type.equals("pdf")) {
            imgType.setImageResource(R.drawable.bm_attatch_pdf);
        } else if (type.equals("")) {
            imgType.setImageResource(R.drawable.bm_attatch_mp4);
        } else {
            imgType.setImageResource(R.drawable.bm_attatch_other);
        }
        tvTitle.setText(model.getShowName());
        tvSize.setText(model.getFileSize());

        // The listener below needs a final copy of the resolved type.
        final String fileType = type;
        llytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image files open in BMImagePreviewActivity and all other types open in
                // BMOfficePreviewActivity as a remote file. An empty download path only shows a
                // message.
                if (FileUtils2.isImageFile(fileType)) {
                    String url = model.getDownPath();
                    if (TextUtils.isEmpty(url)) {
                        activity.showMessage("该附件无法预览,请在PC端查看");
                    } else {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        BMImagePreviewActivity.start(activity, v, url);
                    }
                } else {
                    String url = model.getDownPath();
                    if (TextUtils.isEmpty(url)) {
                        activity.showMessage("该附件无法预览,请在PC端查看");
                    } else {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        Intent intent = new Intent(activity, BMOfficePreviewActivity.class);
                        intent.putExtra("fileUri", url);
                        intent.putExtra("islocal", false);
                        TransitionUtils.startWithTransition(activity, v, intent);
                    }
                }
            }
        });
        if (hasDelete) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileRemovedListener != null) {
                        // The position is read before removeView, because once the row is detached
                        // indexOfChild would no longer find it.
                        fileRemovedListener.onFileRemoved(sjdgIndex, llytFiles.indexOfChild(linearLayout));
                    }
                    llytFiles.removeView(linearLayout);
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        llytFiles.addView(linearLayout);
        return llytFiles;
    }

    /**
     * Prefers anonymousFilePath when it starts with http and otherwise falls back to
     * mobileFilePath, which may itself be null. The file size is formatted through FileUtils2 for
     * display.
     */
    private BMDetailAttatchModel toAttachModel(ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO.FilesDTO files) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(files.fileName);
        model.setFileType(files.fileType);
        model.setFileSize(FileUtils2.formatFileSize(files.fileSize));
        String anonymousFilePath = files.anonymousFilePath;
        if (anonymousFilePath == null || !anonymousFilePath.startsWith("http")) {
            anonymousFilePath = files.mobileFilePath;
        }
        model.setDownPath(anonymousFilePath);
        model.setId(files.id);
        return model;
    }

}
