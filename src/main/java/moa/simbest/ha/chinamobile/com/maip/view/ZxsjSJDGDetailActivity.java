/*
 * Shows one audit working-paper record (`detail`), lets the user edit its process record,
 * findings, supporting materials and problem flag, and saves or submits stage feedback with
 * attachments. `requestData` picks one of three loading paths from `activityDefId` and
 * `noSuggest`. Each path stores `optionList` and `suggestions` and hands `detail` to the base
 * class through `onDataLoaded`. `setupViews` builds the form with two `EditUtil` instances,
 * `renderDetail` adds the feedback attachment list and `setupScrollListener` draws the feedback
 * table. The draft and submit buttons set `submitMode` and run `scrollToTopDeferred`, which either
 * posts feedback through `openFilePicker` or fills `params` through `isUploadPending` for
 * `finishBack` to forward.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGOptionListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ZxsjSJDGDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Row that opens the question list. It stays null until `setupViews` builds the full form, so
     * `setProblemVisible` checks it before toggling.
     */
    RelativeLayout problemLayout;
    /**
     * Builds the base-information rows into the content and footer layouts. `isUploadPending`
     * reads the edited values back through `collectValuesStrict`.
     */
    private EditUtil editor;
    /**
     * Set true by `onOptionListLoaded`, by `onFeedbackZipLoaded`, or by `fetchFeedbackObservable`
     * when the server returns data. `setupViews` builds the form only when it is true, and
     * `finishBack` and `isFabEnabled` also branch on it.
     */
    boolean dataLoaded;
    /**
     * Starts as the parcelable from the intent and is replaced by the server record in
     * `fetchFeedbackObservable`. Its `supportMaterialsList` is changed in place by the add, delete
     * and upload handlers, so `isUploadPending` sees the current materials.
     */
    private ZxsjSJDGListData.ContentDTO detail;
    /**
     * Feedback text field. It is created only when `position` is 0 and `activityDefId` is
     * non-null, together with the two decision buttons that lead to `scrollToTopDeferred`.
     */
    TextView feedbackInput;
    /**
     * Stays false unless `setupViews` sets it. It controls whether the record, findings,
     * materials, problem checkbox and attachment rows can be edited.
     */
    boolean editable;
    private EditUtil problemEditor;
    /**
     * Starts from `detail.isProblem` in `setupViews` and then follows the checkbox callback.
     * `isUploadPending` reads it for the editable, not-my-project branch.
     */
    boolean hasProblem;
    /**
     * Read from the intent extra "noNeedsugges". When `activityDefId` is empty, true selects the
     * path that loads only the feedback list, without opinion history.
     */
    boolean noSuggest;
    private String projectId;
    private String publishNumber;
    private String interiorId;
    private String projectName;
    /**
     * Opinion history used by `buildSuggestModels`, which reverses this list in place.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    /**
     * Stage-feedback rows shown in the table. Each reload replaces the whole object, and
     * `setupScrollListener` writes derived display fields into its rows.
     */
    ZxsjSJDGOptionListData optionList;
    /**
     * Page index from the "pos" extra, default 0. It gates the fab, editability and the feedback
     * section.
     */
    private int position;
    boolean showFeedbackBar = false;
    /**
     * Adapter over `displayAttachments`. It exists only after `renderDetail` runs with
     * `showFeedbackBar` true.
     */
    AttachmentAdapter2 attachAdapter16;
    /**
     * Parallel to `displayAttachments`: the upload handler appends to both and the long-click
     * handler removes the same index from both. This list holds only ids, for the fileIds string
     * in `openFilePicker`.
     */
    private List<BMDetailAttatchModel> uploadedAttachments;
    private List<BMDetailAttatchModel> displayAttachments;
    private String activityDefId;
    boolean isMyProject;
    private String processInstId;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String receiptCode;
    private String businessKey;
    private BPSUserInfoBean user;
    /**
     * 0 for the draft button and 1 for the submit button. `scrollToTopDeferred` reads it to choose
     * its path.
     */
    private int submitMode;
    /**
     * Forwarded by `finishBack` as "isGotoSubmit". After a save, `onDraftSaved` closes the screen
     * when it is true and reloads the feedback list when it is false.
     */
    boolean gotoSubmit;
    /**
     * `attachLayout`, `attachTargetKey` and `materialIndex` are recorded before the file chooser
     * opens. The upload success handler reads them when the result arrives, to decide where the
     * new file goes.
     */
    LinearLayout attachLayout;
    String attachTargetKey;
    int materialIndex;
    /**
     * Built from scratch by each `isUploadPending` call. `finishBack` forwards it as "mapP" only
     * when it is non-null.
     */
    public HashMap<String, Object> params;

    /**
     * These four overrides cast the base class's Object payload to `ContentDTO` and delegate to
     * this class's typed methods. The payload passed through `onDataLoaded` here is `detail`.
     */
    @Override
    protected void bindData(Object data) {
        setupViews((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    protected List buildSuggestModelsFrom(Object data) {
        return buildSuggestModels((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    protected List loadAttachments(Object data) {
        return getAttachments((ZxsjSJDGListData.ContentDTO) data);
    }

    @Override
    public void renderDetailData(Object data) {
        renderDetail((ZxsjSJDGListData.ContentDTO) data);
    }

    /**
     * Builds the intent for `ZxsjSubmitActivity`. The "location" extra becomes an empty string
     * when `activityDefId` is null or empty, so it is never null. "projectId" comes from the
     * loaded record, or from `interiorId` when nothing was loaded.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "");
        if (CommonUtils.isStringEmpty(activityDefId)) {
            intent.putExtra("location", "");
        } else {
            intent.putExtra("location", activityDefId);
        }
        // `detail` must be non-null here, because its id fills both "formId" and "manuscriptId".
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("manuscriptId", detail.id);
        intent.putExtra("isGotoSubmit", gotoSubmit);
        if (dataLoaded) {
            intent.putExtra("projectId", detail.projectId);
        } else {
            intent.putExtra("projectId", interiorId);
        }
        if (params != null) {
            intent.putExtra("mapP", params);
        }
        return intent;
    }

    /**
     * Returns true to stop the caller, and `scrollToTopDeferred` returns early on true. `params`
     * is rebuilt on each call: from the edited fields when `editable` is true, otherwise from
     * `detail` as it stands. The super call runs only when nothing here stopped first.
     */
    @Override
    public boolean isUploadPending() {
        params = new HashMap<>();
        if (editable) {
            // A null map returns true at once, so the bottom sheet is not expanded and super is
            // not consulted.
            HashMap<String, String> data = editor.collectValuesStrict("found");
            if (data == null) return true;
            params.putAll(data);
            // For the user's own project, identity fields come from the `user` parcelable, which
            // must be non-null on this path.
            if (isMyProject) {
                params.put("belongCompanyCode", user.belongCompanyCode);
                params.put("belongCompanyTypeDictValue",
                        user.belongCompanyTypeDictValue);
                params.put("belongDepartmentCode", user.belongDepartmentCode);
                params.put("departmentName", user.belongDepartmentName);
                params.put("truename", user.truename);
                params.put("company", user.belongCompanyName);
                params.put("username", user.username);
                params.put("projectId", projectId);
                params.put("", "");
                params.put("processType", "");
                params.put("", "");
            } else {

                params.put("projectId", detail.projectId);
                params.put("", detail.pmInsId);
                params.put("", detail.id);
                params.put("processType", "");
                // At least one supporting material is required; with none, the method shows a
                // message and returns true.
                if (detail.supportMaterialsList == null || detail.supportMaterialsList.size() < 1) {
                    activity.showMessage("请上传支撑材料");
                    return true;
                }
                // Joins each material's file ids into its `fileIds` string with commas. Example:
                // files a, b, c and an empty `fileIds` give "a,b,c". A non-empty `fileIds` keeps
                // its value, and the new ids are appended after a comma.
                for (int i = 0; i < detail.supportMaterialsList.size(); i++) {
                    // 未添加附件的材料项没有文件列表
                    if (detail.supportMaterialsList.get(i).files == null) {
                        continue;
                    }
                    for (int j = 0; j < detail.supportMaterialsList.get(i).files.size(); j++) {
                        if (CommonUtils.isStringEmpty(detail.supportMaterialsList.get(i).fileIds)) {
                            detail.supportMaterialsList.get(i).fileIds = detail.supportMaterialsList.get(i).files.get(j).id;
                        } else {
                            detail.supportMaterialsList.get(i).fileIds += "," + detail.supportMaterialsList.get(i).files.get(j).id;
                        }
                    }
                }
                // The list goes in by reference, so it carries the `fileIds` strings filled just
                // above.
                params.put("supportMaterialsList", detail.supportMaterialsList);
                if (hasProblem) {
                    params.put("isProblem", "");
                } else {
                    params.put("isProblem", "");
                }
            }
        } else {
            // Read-only branch: every value is copied straight from `detail`, which must be
            // non-null here.
            params.put("", detail.id);
            params.put("projectId", detail.projectId);
            params.put("processType", "");
            params.put("", receiptCode);
            params.put("beDepartmentCode", detail.beDepartmentCode);
            params.put("leaderPerson", detail.leaderPerson);
            params.put("leaderUsername", detail.leaderUsername);
            params.put("username", detail.username);
            params.put("sampling", detail.sampling);
            params.put("samplingSize", detail.samplingSize);
            params.put("projectName", detail.projectName);
            params.put("projectNumber", detail.projectNumber);
            params.put("beDepartmentName", detail.beDepartmentName);
            params.put("manuscriptNumber", detail.manuscriptNumber);
            params.put("truename", detail.truename);
            params.put("startPeriod", detail.startPeriod);
            params.put("endPeriod", detail.endPeriod);
            params.put("matters", detail.matters);
            params.put("content", detail.content);
            params.put("program", detail.program);
            params.put("record", detail.record);
            params.put("found", detail.found);
            params.put("isProblem", detail.isProblem);
            params.put("supportMaterialsList", detail.supportMaterialsList);
        }
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // Missing extras fall back to defaults: `position` 0, the two booleans false. Missing
        // string and parcelable extras are left null.
        position = intent.getIntExtra("pos", 0);
        projectId = intent.getStringExtra("");
        publishNumber = intent.getStringExtra("publishNumber");
        interiorId = intent.getStringExtra("interiorId");
        projectName = intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");
        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
        user = intent.getParcelableExtra("user");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        noSuggest = intent.getBooleanExtra("noNeedsugges", false);
        // `detail` can stay null when this extra is absent. The two `requestData` paths with an
        // empty `activityDefId` dereference it without a check.
        detail = intent.getParcelableExtra("");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    /**
     * Example: `position` 3 gives 3 % 2 = 1, so the method returns false before any other check. A
     * loaded record of the user's own project also returns false; other cases defer to super.
     */
    @Override
    public boolean isFabEnabled() {
        //奇数页不能提交
        if (position % 2 != 0) {
            return false;
        }
        if (dataLoaded && isMyProject) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Reads the `detail` field, not the argument, for every value it shows.
     */
    protected void setupViews(ZxsjSJDGListData.ContentDTO data) {
        // With no `activityDefId`, the form is editable only while nothing is loaded; once
        // `dataLoaded` is true, this branch makes it read-only. With an `activityDefId`, only page
        // 0 with a matching `activityDefId` turns editing on.
        if (CommonUtils.isStringEmpty(activityDefId)) {
            editable = !dataLoaded;
        } else if (position == 0 && ("".equals(activityDefId) || "".equals(activityDefId))) {
            editable = true;
        }
        // The main editor writes into the footer layout, with the content layout as its
        // base-information container. The problem editor below writes into `twelfthLinearLayout`
        // so the two groups stay separate.
        editor = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editor.setBaseInfoContainer(getContentLayout());
        editor.setMinSpan(20);
        binding.twelfthLinearLayout.setVisibility(View.VISIBLE);
        problemEditor = new EditUtil(activity, getLayoutInflater(), binding.twelfthLinearLayout);
        problemEditor.setMinSpan(20);
        binding.headerDivider.setVisibility(View.GONE);
        // 如果有activityId, 则显示编辑按钮
        if (dataLoaded) {
            // `showFab` runs only at `position` 0 with a non-empty `activityDefId`; every other
            // combination when loaded hides the fab.
            if (!CommonUtils.isStringEmpty(activityDefId)) {
                if (position == 0) {
                    if (position == 0 || position == 2) {
                        showFab();
                    }
                } else {
                    hideFab();
                }
            } else {
                hideFab();
            }
            //项目名称
            binding.selectableTextTwo.setText(detail.projectName);
            //项目编号
            binding.selectableTextOne.setText("" + detail.projectNumber);
            //部门名称
            editor.addTextField("", "beDepartmentName",
                    detail.beDepartmentName, -1, false);
            // 作业底稿编号
            editor.addTextField("作业底稿编号：", "manuscriptNumber",
                    detail.manuscriptNumber, -1, false);
            editor.addTextField("", "manager",
                    detail.manager, -1, false);
            editor.addTextField("", "modifiedTime", detail.modifiedTime, -1, false);
            //审计周期
            if (!CommonUtils.isStringEmpty(detail.startPeriod)
                    && !CommonUtils.isStringEmpty(detail.endPeriod)) {
                // Shows the period as "start-end" only when both ends are present. Otherwise a
                // single space is shown.
                editor.addTextField("", "",
                        detail.startPeriod + "-" + detail.endPeriod, -1, false);
            } else {
                editor.addTextField("", "", " ", -1, false);
            }
            // 审计事项
            editor.addTextField("", "matters",
                    detail.matters, -1, false);
            editor.addTextField("", "content",
                    detail.content, -1, false);
            //审计大纲
            editor.addTextField("", "program",
                    detail.program, -1, false);
            // 审计过程记录
            editor.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    editable, "审计过程记录：", "record", detail.record, -1);
            // 初步审计发现
            editor.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    editable, "初步审计发现：", "found", detail.found, -1);
            // Guarantees a non-null list so the add button, the rendering loop and
            // `isUploadPending` can use it without null checks.
            editor.addTextField("", "createdTime", detail.createdTime, -1, false);
            if (detail.supportMaterialsList == null) {
                detail.supportMaterialsList = new ArrayList<>();
            }
            // Each click appends a new material whose number is one past the current size.
            // Example: with two materials the new one gets "3". The click then renders it into
            // `eleventhLinearLayout` with a delete callback that removes by position.
            editor.addMoreInfoRow(editable,
                    "", "",
                    activity
                            .getResources().getDrawable(R.drawable.icon_add2),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO supportMaterialsListDTO = new ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO();
                            supportMaterialsListDTO.materialsNumber = String.valueOf(detail.supportMaterialsList.size() + 1);
                            detail.supportMaterialsList.add(supportMaterialsListDTO);
                            editor.addSupportMaterialItem(ZxsjSJDGDetailActivity.this, editor, supportMaterialsListDTO, new EditUtil.OnDeleteListener() {
                                @Override
                                public void onDelete(int pos) {
                                    // Removes the material at the reported position from `detail`,
                                    // so a later `isUploadPending` no longer sends it.
                                    detail.supportMaterialsList.remove(pos);
                                }
                            }, editable, binding.eleventhLinearLayout);
                        }
                    });
            // Renders each stored material and then its files. `toAttachModel` turns each
            // `FilesDTO` into a display model, and the material index `i` travels with each file
            // row.
            if (detail.supportMaterialsList != null && detail.supportMaterialsList.size() > 0) {
                for (int i = 0; i < detail.supportMaterialsList.size(); i++) {
                    LinearLayout linearLayout = editor.addSupportMaterialItem(this, editor, detail.supportMaterialsList.get(i), new EditUtil.OnDeleteListener() {
                        @Override
                        public void onDelete(int pos) {
                            detail.supportMaterialsList.remove(pos);
                        }
                    }, editable, binding.eleventhLinearLayout);
                    if (detail.supportMaterialsList.get(i).files != null && detail.supportMaterialsList.get(i).files.size() > 0) {
                        for (int j = 0; j < detail.supportMaterialsList.get(i).files.size(); j++) {
                            BMDetailAttatchModel model = toAttachModel(detail.supportMaterialsList.get(i).files.get(j));
                            // The removal callback receives the material index and the row's
                            // position in its layout, and drops the matching entry from that
                            // material's files.
                            addAttachmentView(editable, linearLayout.findViewById(R.id.zxsj_sjdg_item_add_files_layout), i, model, new AttachRemoveListener() {
                                @Override
                                public void onRemove(int index, int position) {
                                    detail.supportMaterialsList.get(index).files.remove(position);
                                    activity.showMessage("");
                                }
                            });
                        }
                    }
                }

            }
            // Starts false and becomes true only when `detail.isProblem` equals the literal
            // compared here.
            hasProblem = false;
            if ("".equals(detail.isProblem)) {
                hasProblem = true;
            }
            // The checkbox callback updates `hasProblem` and shows or hides the question-list row
            // to match.
            problemEditor.addChoiceBoxRow(editable, hasProblem,
                    "是否存在问题：",
                    "",
                    null,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                        }
                    }, new EditUtil.CheckedCallback() {
                        @Override
                        public void onChecked(boolean checked) {
                            hasProblem = checked;
                            setProblemVisible(hasProblem);
                        }
                    });
            // Opens the question list for this record with request code 1007, passing whether it
            // may be edited.
            problemLayout = problemEditor.addButtonRow("", "",
                    null,
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,
                                    ZxsjSJDGQuestionListActivity.class);
                            intent.putExtra("", detail.id);
                            intent.putExtra("canedit", editable);
                            startActivityForResult(intent, 1007);
                        }
                    });
            // Sets the row's starting visibility from the loaded flag, before any checkbox change.
            if (hasProblem) {
                problemLayout.setVisibility(View.VISIBLE);
            } else {
                problemLayout.setVisibility(View.GONE);
            }
            // The feedback section appears only on page 0 with a non-null `activityDefId`. It adds
            // the feedback field and the draft and submit buttons to `seventhLinearLayout`.
            if (position == 0 && activityDefId != null) {
                showFeedbackBar = true;
                problemEditor.addSingleTitleRow("", 0);
                feedbackInput = problemEditor.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        showFeedbackBar, "", "", "", -1);

                if (showFeedbackBar) {
                    editor.addDecisionButton("", this::onDraftClick, R.color.decisionBg, R.color.white, binding.seventhLinearLayout);
                    editor.addDecisionButton("", this::onSubmitClick, R.color.white, R.color.decisionBg, binding.seventhLinearLayout);
                    // `renderDetail` builds the feedback attachment list only when
                    // `showFeedbackBar` is true, so it is called again here, after the flag is
                    // set.
                    renderDetail(detail);
                }

            }
        }
    }

    /**
     * Both button handlers record which button was pressed, then share the checks in
     * `scrollToTopDeferred`.
     */
    private void onDraftClick(View view) {
        submitMode = 0;
        scrollToTopDeferred();
    }

    private void onSubmitClick(View view) {
        submitMode = 1;
        scrollToTopDeferred();
    }

    /**
     * `problemLayout` is null until the loaded form is built, so the toggle is skipped before
     * then.
     */
    private void setProblemVisible(boolean visible) {
        if (problemLayout != null) {
            if (visible) {
                problemLayout.setVisibility(View.VISIBLE);
            } else {
                problemLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three paths. With no `activityDefId` and `noSuggest` set, it loads only the feedback list.
     * With no `activityDefId` and `noSuggest` unset, it loads the feedback list and the opinion
     * history together. With an `activityDefId`, it loads the record first and then both lists.
     */
    @Override
    protected void requestData() {
        showDefaultLoading();
        if (CommonUtils.isStringEmpty(activityDefId)) {
            if (noSuggest) {
                HashMap<String, Object> param1 = new HashMap<>();
                param1.put("source", "MOBILE");
                param1.put("currentUserCode", AppState.getEncryptedUserId());
                HashMap<String, Object> json1 = new HashMap<>();
                json1.put("appCode", "");
                // `param1` is placed into `json1` before `processInstId` is added. The same map
                // object is shared, so the later put still reaches the request.
                json1.put("", param1);
                param1.put("processInstId", detail.processInstId);
                HashMap<String, Object> param = new HashMap<>();
                // Requests the first page with up to 100 rows, so feedback beyond 100 entries is
                // not fetched.
                param.put("page", 1);
                param.put("size", 100);
                param.put("projectId", detail.projectId);
                json1.put("jsonName", "paramMap");
                json1.put("paramMap", param);
                ApiClient.getTokenApi()
                        .getSJDGOptionList("stageFeedback$api$customFindAll", json1)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    onOptionListLoaded(result);
                                },
                                e -> {
                                    onOptionListError(e);
                                });
            } else {
                // Same request body as above, plus `pmInsId` and the lowercased user id. Both
                // calls in the zip below send this same `json1`.
                HashMap<String, Object> param1 = new HashMap<>();
                param1.put("source", "MOBILE");
                param1.put("currentUserCode", AppState.getEncryptedUserId());
                HashMap<String, Object> json1 = new HashMap<>();
                json1.put("appCode", "");
                json1.put("", param1);
                param1.put("processInstId", detail.processInstId);
                HashMap<String, Object> param = new HashMap<>();
                param.put("page", 1);
                param.put("size", 100);
                param.put("projectId", detail.projectId);
                param.put("", detail.pmInsId);
                param.put("username", AppState.getUserIdLower());
                json1.put("jsonName", "paramMap");
                json1.put("paramMap", param);
                // `zip` emits only after both calls succeed. If either fails, the error handler
                // runs and neither result is stored.
                rx.Observable.zip(
                                ApiClient.getTokenApi()
                                        .getSJDGOptionList("stageFeedback$api$customFindAll", json1),
                                ApiClient.getTokenApi()
                                        .getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", json1),
                                (result, result1) -> zipFeedbackResults(result, result1)
                        )
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            onFeedbackZipLoaded(result);
                        }, e -> {
                            onFeedbackZipError(e);
                        });
            }

        } else {
            // This local raw map shadows the `params` field, so loading never touches what
            // `isUploadPending` builds.
            HashMap params = new HashMap<>();
            params.put("location", activityDefId);
            params.put("processInstId", processInstId);
            params.put("processDefName", processDefName);
            params.put("workItemId", workItemId);
            params.put("currentState", currentState);
            params.put("", receiptCode);
            params.put("", businessKey);
            params.put("source", "MOBILE");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> json1 = new HashMap<>();
            json1.put("appCode", "");
            json1.put("", params);
            // The record call and the `flatMap` both run on the io scheduler, so
            // `fetchFeedbackObservable` assigns `detail` and `dataLoaded` off the main thread.
            // Only the final zipped result is delivered on the main thread.
            subscription = ApiClient.getTokenApi()
                    .getSJDGDetailData("manuscript$api$getApprovalFromDetail", json1)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .flatMap(result -> fetchFeedbackObservable(params, json1, result))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                onOpinionZipLoaded((ZgjsgxDetailZipResult) result);
                            },
                            e -> {
                                onOpinionZipError((Throwable) e);
                            });
        }
    }

    /**
     * `dataLoaded` becomes true even when the result is null, so the form is built with whatever
     * `optionList` holds.
     */
    private void onOptionListLoaded(NCResult result) {
        hideLoading();
        if (result != null) {
            optionList = (ZxsjSJDGOptionListData) result.data;
        }
        dataLoaded = true;
        onDataLoaded(detail);
    }

    private void onOptionListError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * A null response becomes a null field instead of an exception, so one empty reply does not
     * block the other.
     */
    private static ZgjsgxDetailZipResult zipFeedbackResults(NCResult result, NCResult result1) {
        return new ZgjsgxDetailZipResult(
                result != null ? result.data : null,
                result1 != null ? result1.data : null
        );
    }

    /**
     * Unpacks the zipped pair into `suggestions` and `optionList`, marks data loaded and hands
     * `detail` to the base class.
     */
    private void onFeedbackZipLoaded(ZgjsgxDetailZipResult result) {
        hideLoading();
        if (result != null) {
            suggestions = (List) result.suggs;
            optionList = (ZxsjSJDGOptionListData) result.detail;
        }
        dataLoaded = true;
        onDataLoaded(detail);
    }

    private void onFeedbackZipError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Called from `flatMap` with the record response. Non-null data replaces `detail` and sets
     * `dataLoaded`, then the same `json1` is reused with a new "jsonName" and a "stageFeedback"
     * page map for the two list calls.
     */
    private rx.Observable fetchFeedbackObservable(HashMap<String, Object> params, HashMap<String, Object> json1, NCResult result) {
        if (result.data != null) {
            dataLoaded = true;
            detail = (ZxsjSJDGListData.ContentDTO) result.data;
            // `params` is the map already stored inside `json1`, so this put changes the body that
            // both following calls send.
            params.put("processInstId", processInstId);
            HashMap<String, Object> param = new HashMap<>();
            param.put("page", 1);
            param.put("size", 100);
            param.put("username", AppState.getUserIdLower());
            param.put("", receiptCode);
            json1.put("jsonName", "stageFeedback");
            json1.put("stageFeedback", param);
            return rx.Observable.zip(
                    ApiClient.getTokenApi()
                            .getSJDGOptionList("stageFeedback$api$customFindAll", json1),
                    ApiClient.getTokenApi()
                            .getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", json1),
                    (result1, result2) -> zipOpinionResults(result1, result2)
            );
        }
        // With no record data, a single null is emitted. `onOpinionZipLoaded` then keeps the old
        // lists, `dataLoaded` stays false, and `setupViews` builds no form.
        return rx.Observable.just((Object) null);
    }

    private static ZgjsgxDetailZipResult zipOpinionResults(NCResult result, NCResult result2) {
        return new ZgjsgxDetailZipResult(
                result != null ? result.data : null,
                result2 != null ? result2.data : null
        );
    }

    /**
     * This handler does not set `dataLoaded` itself; it relies on `fetchFeedbackObservable` having
     * set it when the record arrived.
     */
    private void onOpinionZipLoaded(ZgjsgxDetailZipResult result) {
        activity.hideLoading();
        if (result != null) {
            suggestions = (List) result.suggs;
            optionList = (ZxsjSJDGOptionListData) result.detail;
        }
        onDataLoaded(detail);
    }

    private void onOpinionZipError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Maps each history entry to a suggestion row, with the node name written as department, a
     * hyphen, then company. Example: "Audit" and "Branch" give "Audit-Branch".
     */
    protected List<BMSuggestModel> buildSuggestModels(ZxsjSJDGListData.ContentDTO data) {
        // Returns null, not an empty list, when there is no history.
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> suggestModelList = new ArrayList<>();
        // `Collections.reverse` reorders the `suggestions` field itself, so each call flips the
        // stored order.
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult suggestResult : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(suggestResult.MODIFIEDTIME);
            model.setApprovingOpinion(suggestResult.CONTENT);
            model.setApproverName(suggestResult.PRODUCERNAME);
            model.setCurrentNodeName(
                    suggestResult.DEPARTMENTNAME + "-" + suggestResult.COMPANYNAME);
            suggestModelList.add(model);
        }
        return suggestModelList;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Supporting-material files are drawn by `setupViews` instead of this hook, which returns
     * null.
     */
    protected List<BMDetailAttatchModel> getAttachments(ZxsjSJDGListData.ContentDTO detail) {
        return null;
    }

    /**
     * Rebuilds the feedback attachment area from scratch on each call. Both attachment lists are
     * recreated empty, so files uploaded earlier are no longer listed.
     */
    public void renderDetail(ZxsjSJDGListData.ContentDTO data) {
        super.renderDetailData(data);
        // Clears earlier views so repeated calls, such as the one from `setupViews`, do not stack
        // duplicate sections.
        binding.firstLinearLayout.removeAllViews();
        uploadedAttachments = new ArrayList<>();
        displayAttachments = new ArrayList<>();
        if (showFeedbackBar) {
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView titleText = view.findViewById(R.id.attatch_title);
            NoScrollListview attLv = view.findViewById(R.id.bm_list_attatch);
            ImageView addImg = view.findViewById(R.id.addImage);
            titleText.setText("反馈附件(长按删除)");
            addImg.setVisibility(View.VISIBLE);
            addImg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the target key before opening the chooser, so the upload
                            // success handler can tell where the file belongs.
                            attachTargetKey = "";
                            scrollToTop();
                        }
                    });
            attachAdapter16 = new AttachmentAdapter2(activity, displayAttachments, "");
            attLv.setAdapter(attachAdapter16);
            // A long press removes the same index from both parallel lists. This keeps the ids
            // sent by `openFilePicker` matched to what is shown.
            attachAdapter16.setItemLongClickListener(
                    new ItemClickListener() {
                        @Override
                        public void itemClicked(int position) {
                            displayAttachments.remove(position);
                            uploadedAttachments.remove(position);
                            attachAdapter16.notifyDataSetChanged();
                        }
                    });
            binding.firstLinearLayout.addView(view);
        }
        // Redraws the feedback table, then the counter. The lists were just emptied, so the
        // counter hides its badges here.
        setupScrollListener();
        updateAttachCount();
    }

    /**
     * Builds a SmartTable of feedback rows into `ninthLinearLayout` when `optionList` has content.
     * It writes derived display strings into each row before binding them.
     */
    private void setupScrollListener() {
        if (optionList != null && optionList.content != null) {
            binding.ninthLinearLayout.setVisibility(View.VISIBLE);
            binding.ninthLinearLayout.removeAllViews();
            View tableView = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
            tableView.setBackgroundResource(R.color.white);
            MySmartTable smartTable = (MySmartTable) tableView.findViewById(R.id.smart);
            com.bin.david.form.data.column.Column[] columno =
                    new com.bin.david.form.data.column.Column[]{
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                            new com.bin.david.form.data.column.Column<>("", ""),
                    };
            // Numbers rows from 1 in list order. Example: the third row gets `NUMBER` 3.
            for (int i = 0; i < optionList.content.size(); i++) {
                optionList.content.get(i).NUMBER = i + 1;
                // One file shows its name; several files show the first name joined with the file
                // count. No files leaves the label null until the next step.
                if (optionList.content.get(i).feedbackFiles != null && optionList.content.get(i).feedbackFiles.size() > 0) {
                    if (optionList.content.get(i).feedbackFiles.size() > 1) {
                        optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFiles.get(0).fileName + "" + optionList.content.get(i).feedbackFiles.size() + "";
                    } else {
                        optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFiles.get(0).fileName;
                    }
                } else {
                    optionList.content.get(i).feedbackFilesName = null;
                }

                if (optionList.content.get(i).feedbackFilesName != null) {
                    // The regex inserts "\r\n" after each run of 20 characters, then a space is
                    // appended. Example: a 45-character name breaks after characters 20 and 40. A
                    // missing label becomes a single space.
                    optionList.content.get(i).feedbackFilesName = optionList.content.get(i).feedbackFilesName.replaceAll("(.{" + 20 + "})", "$1\r\n") + " ";
                } else {
                    optionList.content.get(i).feedbackFilesName = " ";
                }
                if (optionList.content.get(i).feedback != null) {
                    // The feedback text is wrapped the same way into `feedbackCol`, or set to a
                    // single space when missing.
                    optionList.content.get(i).feedbackCol = optionList.content.get(i).feedback.replaceAll("(.{" + 20 + "})", "$1\r\n") + " ";
                } else {
                    optionList.content.get(i).feedbackCol = " ";
                }
            }
            // Binds the prepared rows to the seven columns declared above.
            com.bin.david.form.data.table.TableData<ZxsjSJDGOptionListData.ContentDTO> mTableData =
                    new com.bin.david.form.data.table.TableData<>(
                            "",
                            optionList.content,
                            columno);

            mTableData.setOnItemClickListener(
                    new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                        @Override
                        public void onClick(
                                final com.bin.david.form.data.column.Column column, String value, Object o, final int col, final int row) {

                            // Only column index 6 opens files. The cell format below gives the
                            // same column the theme color.
                            if (col == 6) {
                                // A single space is the marker for "no files", set in the loop
                                // above, so such cells do nothing.
                                if (!" ".equals(optionList.content.get(row).feedbackFilesName)) {
                                    // With more than one file, builds parallel arrays of names and
                                    // download paths and lets the user pick one from a dialog.
                                    if (optionList.content.get(row).feedbackFiles.size() > 1) {
                                        String[] items = new String[optionList.content.get(row).feedbackFiles.size()]; // 下拉列表的文本数组
                                        String[] filePaths = new String[optionList.content.get(row).feedbackFiles.size()]; // 存储真实路径数组

                                        for (int i = 0; i < optionList.content.get(row).feedbackFiles.size(); i++) {
                                            items[i] = optionList.content.get(row).feedbackFiles.get(i).fileName;
                                            // Uses the anonymous path only when it starts with
                                            // "http"; otherwise it falls back to the mobile path.
                                            String downFilePath = optionList.content.get(row).feedbackFiles.get(i).anonymousFilePath;
                                            // 检查路径是否为网络地址
                                            if (downFilePath != null && downFilePath.startsWith("http")) {
                                                downFilePath = downFilePath;
                                            } else {
                                                downFilePath = optionList.content.get(row).feedbackFiles.get(i).mobileFilePath;
                                            }
                                            filePaths[i] = downFilePath;
                                        }

                                        showSingleChoiceDialog("", items,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // 获取当前选中的真实文件路径并打开
                                                        String selectedFilePath = filePaths[which]; // 从真实路径数组获取

                                                        // 检查路径有效性
                                                        if (TextUtils.isEmpty(selectedFilePath)) {
                                                            activity.showMessage("该附件无法预览,请在PC端查看");
                                                            return;
                                                        }

                                                        // Takes the suffix from `fileType` when present,
                                                        // otherwise from the text after the last dot in the
                                                        // name, lowercased. Example: "Report.PDF" gives
                                                        // "pdf"; a name with no dot gives an empty suffix.
                                                        String attachSuffix = "";
                                                        if (TextUtils.isEmpty(optionList.content.get(row).feedbackFiles.get(which).fileType)) {
                                                            String fileName = optionList.content.get(row).feedbackFiles.get(which).fileName;
                                                            // 提取后缀
                                                            if (fileName.contains(".")) {
                                                                attachSuffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                                            }
                                                        } else {
                                                            attachSuffix = optionList.content.get(row).feedbackFiles.get(which).fileType.toLowerCase();
                                                        }

                                                        openAttachment(selectedFilePath, attachSuffix);
                                                    }
                                                });
                                    } else {
                                        // 确定真实文件路径
                                        String downFilePath = optionList.content.get(row).feedbackFiles.get(0).anonymousFilePath;
                                        // Same path choice for a single file: an anonymous http
                                        // path first, else the mobile path.
                                        if (downFilePath == null || !downFilePath.startsWith("http")) {
                                            downFilePath = optionList.content.get(row).feedbackFiles.get(0).mobileFilePath;
                                        }

                                        if (TextUtils.isEmpty(downFilePath)) {
                                            activity.showMessage("该附件无法预览,请在PC端查看");
                                            return;
                                        }

                                        // Same suffix rule as the dialog branch, for the only
                                        // file.
                                        String attachSuffix = "";
                                        if (TextUtils.isEmpty(optionList.content.get(row).feedbackFiles.get(0).fileType)) {
                                            String fileName = optionList.content.get(row).feedbackFiles.get(0).fileName;
                                            // 提取后缀
                                            if (fileName.contains(".")) {
                                                attachSuffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                                            }
                                        } else {
                                            attachSuffix = optionList.content.get(row).feedbackFiles.get(0).fileType.toLowerCase();
                                        }

                                        openAttachment(downFilePath, attachSuffix);
                                    }
                                }
                            }
                        }
                    });
            smartTable.setTableData(mTableData);

            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> cellCellFormat =
                    new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {

                        @Override
                        public int getTextColor(com.bin.david.form.data.CellInfo cell) {
                            // Colors only the clickable file column; every other cell returns 0.
                            if (cell.col == 6) {
                                return ContextCompat.getColor(activity, R.color.theme_color_primary);
                            }
                            return 0;
                        }

                        @Override
                        public int getBackGroundColor(com.bin.david.form.data.CellInfo cell) {
                            return 0;
                        }
                    };
            smartTable.getConfig().setContentCellBackgroundFormat(cellCellFormat);

            // Hides row and column sequence numbers, shows the table title and sets vertical cell
            // padding to 40.
            smartTable.getConfig().setShowXSequence(false);
            smartTable.getConfig().setShowYSequence(false);
            smartTable.getConfig().setShowTableTitle(true);
            smartTable.getConfig().setVerticalPadding(40);
            smartTable.getConfig().setColumnTitleVerticalPadding(40);
            binding.ninthLinearLayout.addView(tableView);
        }
    }

    /**
     * Shared by the draft and submit buttons. The feedback text must be non-empty before either
     * path runs.
     */
    protected void scrollToTopDeferred() {
        if (CommonUtils.isTextEmpty(feedbackInput)) {
            activity.showMessage("请填写反馈意见");
            return;
        }
        // Draft posts the feedback with `gotoSubmit` false. Submit sets `gotoSubmit`, fills
        // `params` and expands the bottom sheet only when `isUploadPending` returns false.
        if (submitMode == 0) {
            gotoSubmit = false;
            openFilePicker();
        } else if (submitMode == 1) {
            gotoSubmit = true;
            if (isUploadPending()) {
                return;
            }
            bottomSheet.expandFab();
        }
    }

    /**
     * Posts the feedback text and attachment ids as a new stage-feedback entry. The success
     * handler either closes the screen or reloads the list, depending on `gotoSubmit`.
     */
    private void openFilePicker() {
        activity.showDefaultLoading();
        String fileIdsString = "";
        // Joins the ids of `uploadedAttachments` with commas. Example: ids x and y give "x,y"; an
        // empty list leaves the string empty.
        if (uploadedAttachments != null && uploadedAttachments.size() > 0) {
            for (int i = 0; i < uploadedAttachments.size(); i++) {
                if (i == 0) {
                    fileIdsString = uploadedAttachments.get(0).getId();
                } else {
                    fileIdsString += ("," + uploadedAttachments.get(i).getId());
                }
            }
        }
        HashMap<String, Object> params4 = new HashMap<>();
        params4.put("projectId", projectId);
        params4.put("source", "MOBILE");
        params4.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> json1 = new HashMap<>();
        json1.put("appCode", "");
        json1.put("", params4);
        // `user` must be non-null here for the name and organisation fields.
        HashMap<String, Object> params6 = new HashMap<>();
        params6.put("", receiptCode);
        params6.put("truename", user.truename);
        params6.put("username", AppState.getUserIdLower());
        params6.put("displayName", user.belongOrgName);
        params6.put("feedback", "" + feedbackInput.getText().toString());
        params6.put("fileIds", fileIdsString);
        // The feedback type literal is chosen by `gotoSubmit`, so the saved entry records which
        // button led here.
        if (!gotoSubmit) {
            params6.put("feedbackType", "");
        } else {
            params6.put("feedbackType", "");
        }

        json1.put("jsonName", "stageFeedback");
        json1.put("stageFeedback", params6);
        ApiClient.getTokenApi().saveDraft("stageFeedback$api$customCreate", json1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            onDraftSaved(result);
                        },
                        throwable -> {
                            onDraftSaveError(throwable);
                        });
    }

    /**
     * On a submit, it broadcasts the filter-specific action when a filter is set, then the close
     * action, and finishes. On a draft, it stays and reloads the feedback list.
     */
    private void onDraftSaved(NCResult result) {
        hideLoading();
        if (gotoSubmit) {
            if (!TextUtils.isEmpty(getFilter())) {
                sendBroadcast(new Intent(getPackageName() + "." + getFilter()));
                activity.logMessage(getPackageName() + "." + getFilter());
            }
            sendBroadcast(new Intent("com.simbest.maip.todo.close"));
            finish();
        } else {
            loadThemeBackground();
        }
    }

    private void onDraftSaveError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * Fetches up to 100 feedback rows for this receipt and user, with the same body layout as the
     * load paths.
     */
    private void loadThemeBackground() {
        HashMap params1 = new HashMap<>();
        params1.put("source", "MOBILE");
        params1.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> json1 = new HashMap<>();
        json1.put("appCode", "");
        json1.put("", params1);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 100);
        params.put("username", AppState.getUserIdLower());
        params.put("", receiptCode);
        json1.put("jsonName", "stageFeedback");
        json1.put("stageFeedback", params);
        ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll", json1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            onFeedbackListLoaded(result);
                        },
                        throwable -> {
                            handleListError(throwable);
                        });
    }

    /**
     * Replaces the table data and resets the feedback input and both attachment lists, so the next
     * entry starts empty. `attachAdapter16` exists here because this path starts from the feedback
     * section.
     */
    private void onFeedbackListLoaded(NCResult result) {
        activity.hideLoading();
        if (result != null) {
            optionList = (ZxsjSJDGOptionListData) result.data;
            feedbackInput.setText("");
            uploadedAttachments.clear();
            displayAttachments.clear();
            attachAdapter16.notifyDataSetChanged();
            setupScrollListener();
        }
    }

    private void handleListError(Throwable e) {
        activity.hideLoading();
        APIException.handleException(activity, e);
    }

    /**
     * 统一附件打开方法
     */
    private void openAttachment(String filePath, String fileType) {
        // 网络路径处理
        if (!filePath.startsWith("http")) {
            filePath = "" + filePath;
        }
        // Image types open in the image preview; anything else opens the office preview as a
        // remote file.
        if (FileUtils2.isImageFile(fileType)) {
            // 图片预览
            BMImagePreviewActivity.start(activity, binding.ninthLinearLayout, filePath);
        } else {
            // 文档预览
            Intent myIntent = new Intent(activity, BMOfficePreviewActivity.class);
            myIntent.putExtra("fileUri", filePath);
            myIntent.putExtra("islocal", false);
            TransitionUtils.startWithTransition(activity, binding.ninthLinearLayout, myIntent);
        }
    }

    /**
     * A result code of 1001 triggers the feedback post, whatever the request code. Request 179
     * with RESULT_OK carries a file chosen in `scrollToTop`.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            openFilePicker();
        } else if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            // Stops with a message when the picked Uri cannot be resolved to a file path.
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(path);
        }
    }

    /**
     * Opens the system chooser for any openable file type. The result comes back as request 179 to
     * `onActivityResult`.
     */
    private void scrollToTop() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置文件类型为任意
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    private void uploadFile(String fileUriPath) {
        // Marks an upload in progress; both success and error handlers clear `uploading` again.
        setBottomButtons(true, "");
        uploading = true;
        File file = new File(fileUriPath);
        Log.e("图片的名字是", "" + file.getName());
        HashMap<String, String> mapU = new HashMap<>();
        mapU.put("currentUserCode", AppState.getEncryptedUserId());
        mapU.put("appcode", "");
        mapU.put("", "");
        mapU.put("pmInsTypePart", "1");

        // 创建RequestBody，用于封装构建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Retrofit uses a part-map key as the part name. This key closes the name and adds a
        // filename, giving a header like `name="files"; filename="<encoded name>"`.
        Map<String, RequestBody> map = new HashMap<>();
        // 执行上传
        String path = "files\"; filename=\"" + FileUtils2.encodeFileName(file);
        map.put(path, requestBody);
        // The upload result is stored in `subscription` and delivered on the main thread.
        subscription = ApiClient.getTokenApi()
                .uploadBPSFile(mapU, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object obj) {
                                handleUploadResult((NCResult<BPSUploadFileResult>) obj);
                            }
                            // Only the first returned file is used. The literal comparison on
                            // `attachTargetKey` decides whether it joins a supporting material or
                            // the feedback attachment list.
                            public void handleUploadResult(NCResult<BPSUploadFileResult> result) {
                                uploading = false;
                                activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                                if ("".equals(attachTargetKey))
                                {
                                    // An empty `sysFiles` list shows the success prompt but adds
                                    // nothing.
                                    if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                        MMDetailResult.NmaFileBean item = result.data.sysFiles.get(0);
                                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                                        model.setShowName(item.fileName);
                                        model.setFileType(item.fileType);
                                        model.setFileSize(
                                                FileUtils2.formatFileSize(item.fileSize));
                                        String downFilePath = item.anonymousFilePath;
                                        if (downFilePath == null || !downFilePath.startsWith("http")) {
                                            downFilePath = item.mobileFilePath;
                                        }
                                        model.setDownPath(downFilePath);
                                        model.setId(item.id);
                                        // A material gets its files list only when its first file
                                        // arrives.
                                        if (detail.supportMaterialsList.get(materialIndex).files == null) {
                                            detail.supportMaterialsList.get(materialIndex).files = new ArrayList<>();
                                        }
                                        // Only the id is stored in the material's files;
                                        // `isUploadPending` later joins these ids into `fileIds`.
                                        ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO.FilesDTO entity1 = new ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO.FilesDTO();
                                        entity1.id = item.id;
                                        detail.supportMaterialsList.get(materialIndex).files.add(entity1);
                                        // Adds the row to the layout recorded by
                                        // `pickFileForMaterial`, using the material index recorded
                                        // there.
                                        addAttachmentView(true, attachLayout, materialIndex, model, new AttachRemoveListener() {
                                            @Override
                                            public void onRemove(int index, int position) {
                                                detail.supportMaterialsList.get(index).files.remove(position);
                                                activity.showMessage("");
                                            }
                                        });
                                    }
                                }
                                else {
                                    // Feedback branch: the full model goes to the displayed list
                                    // and an id-only copy to the upload list, keeping the two
                                    // lists the same length.
                                    if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                        MMDetailResult.NmaFileBean item = result.data.sysFiles.get(0);
                                        BMDetailAttatchModel model = new BMDetailAttatchModel();
                                        BMDetailAttatchModel entity = new BMDetailAttatchModel();
                                        model.setShowName(item.fileName);
                                        model.setFileType(item.fileType);
                                        model.setFileSize(
                                                FileUtils2.formatFileSize(item.fileSize));
                                        String downFilePath = item.anonymousFilePath;
                                        if (downFilePath == null || !downFilePath.startsWith("http")) {
                                            downFilePath = item.mobileFilePath;
                                        }
                                        model.setDownPath(downFilePath);
                                        model.setId(item.id);
                                        entity.setId(item.id);
                                        displayAttachments.add(model);
                                        uploadedAttachments.add(entity);
                                    }
                                    // Refreshes the list and the badge count after the feedback
                                    // branch.
                                    attachAdapter16.notifyDataSetChanged();
                                    updateAttachCount();
                                }
                            }
                        },
                        new Action1() {
                            @Override
                            public void call(Object obj) {
                                handleUploadError((Throwable) obj);
                            }
                            // Clears the in-progress flag and shows the error text, so the user
                            // can retry.
                            public void handleUploadError(Throwable throwable) {
                                uploading = false;
                                activity.showMessage(
                                        "" + throwable.getMessage());
                            }
                        });
    }

    /**
     * Shows the same count on both tint badges, or hides both at zero. `uploadedAttachments` must
     * already be non-null; `renderDetail` creates it.
     */
    private void updateAttachCount() {
        int count = 0;
        if (uploadedAttachments != null && uploadedAttachments.size() > 0) {
            count = uploadedAttachments.size();
        } else {
            count = uploadedAttachments.size();
        }
        if (count > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(count + "");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(count + "");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }
    /**
     * Records which material layout and index should receive the next upload, then opens the file
     * chooser.
     */
    public void pickFileForMaterial(LinearLayout linearLayout, int index) {
        this.attachLayout = linearLayout;
        this.materialIndex = index;
        this.attachTargetKey = "";
        scrollToTop();
    }
    /**
     * Adds one file row to `attachmentsLayout` and returns that container, not the new row. The
     * row has a type icon, a tap that opens the preview, and a delete link when `showRemove` is
     * true.
     */
    public LinearLayout addAttachmentView(boolean showRemove, LinearLayout attachmentsLayout, int index, BMDetailAttatchModel entity, AttachRemoveListener listener) {
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.zxsj_sjdg_add_files, null);
        ImageView attachTypeImage = itemLayout.findViewById(R.id.zxsj_sjdg_files_item_img);
        LinearLayout attachItemLayout = (LinearLayout) itemLayout.findViewById(R.id.zxsj_sjdg_files_item);
        TextView attachNametv = (TextView) itemLayout.findViewById(R.id.zxsj_sjdg_files_item_title);
        TextView attachSizetv = (TextView) itemLayout.findViewById(R.id.zxsj_sjdg_files_item_size);
        TextView deletetv = (TextView) itemLayout.findViewById(R.id.zxsj_sjdg_files_item_delete);
        // Suffix rule: `fileType` first, otherwise the text after the last dot of the shown name.
        // The name must be non-null when `fileType` is empty.
        String attachSuffix = "";
        if (!TextUtils.isEmpty(entity.getFileType())) {
            attachSuffix = entity.getFileType().toLowerCase();
        } else {
            String attachName = entity.getShowName();
            if (attachName.contains(".")) {
                attachSuffix =
                        attachName.substring(attachName.lastIndexOf(".") + 1).toLowerCase();
            }
        }
        // Image types get the picture icon; other suffixes are checked in turn, and any unmatched
        // one gets the generic icon.
        if (FileUtils2.isImageFile(attachSuffix)) {
            attachTypeImage.setImageResource(R.drawable.bm_attatch_pic);
        } else {
            if (attachSuffix.equals("doc") || attachSuffix.equals("")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_word);
            } else if (attachSuffix.equals("") || attachSuffix.equals("")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_ppt);
            } else if (attachSuffix.equals("") || attachSuffix.equals("")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_excel);
            } else if (attachSuffix.equals("txt")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_txt);
            } else if (attachSuffix.equals("zip")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_zip);
            } else if (attachSuffix.equals("")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_rar);
            } else if (attachSuffix.equals("pdf")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_pdf);
            } else if (attachSuffix.equals("")) {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_mp4);
            } else {
                attachTypeImage.setImageResource(R.drawable.bm_attatch_other);
            }
        }
        attachNametv.setText(entity.getShowName());
        attachSizetv.setText(entity.getFileSize());

        // A final copy of the suffix so the click listener can capture it.
        String finalAttachSuffix = attachSuffix;
        attachItemLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FileUtils2.isImageFile(finalAttachSuffix)) {
                            String downFilePath = entity.getDownPath();
                            if (TextUtils.isEmpty(downFilePath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                                return;
                            }
                            if (!downFilePath.startsWith("http")) {
                                downFilePath = "http://" + downFilePath;
                            }
                            BMImagePreviewActivity.start(activity, v, downFilePath);
                        } else {
                            String downFilePath = entity.getDownPath();
                            if (TextUtils.isEmpty(downFilePath)) {
                                activity.showMessage("该附件无法预览,请在PC端查看");
                                return;
                            }
                            if (!downFilePath.startsWith("http")) {
                                downFilePath = "http://" + downFilePath;
                            }
                            Intent myIntent = new Intent(activity, BMOfficePreviewActivity.class);
                            myIntent.putExtra("fileUri", downFilePath);
                            myIntent.putExtra("islocal", false);
                            TransitionUtils.startWithTransition(activity, v, myIntent);
                        }
                    }
                });
        // Rows added without `showRemove` hide the delete link and cannot be removed by the user.
        if (showRemove) {
            deletetv.setVisibility(View.VISIBLE);
            deletetv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The row's index is read before `removeView`; read afterwards it
                                // would be -1. Example: deleting the middle of three rows passes
                                // 1, which matches the file list only while rows were added in
                                // file order.
                                listener.onRemove(index, attachmentsLayout.indexOfChild(itemLayout));
                            }
                            attachmentsLayout.removeView(itemLayout);
                        }
                    });
        } else {
            deletetv.setVisibility(View.GONE);
        }
        // The row goes after any existing rows, so child order follows call order.
        attachmentsLayout.addView(itemLayout);
        return attachmentsLayout;
    }

    /**
     * `index` is the material index given to `addAttachmentView`, and `pos` is the row's position
     * in its layout at the moment of deletion.
     */
    public interface AttachRemoveListener {
        void onRemove(int index, int pos);
    }

    /**
     * Turns a stored material file into a display model, with the file size formatted for display.
     */
    private BMDetailAttatchModel toAttachModel(ZxsjSJDGListData.ContentDTO.SupportMaterialsListDTO.FilesDTO item) {
        BMDetailAttatchModel model = new BMDetailAttatchModel();
        model.setShowName(item.fileName);
        model.setFileType(item.fileType);
        model.setFileSize(
                FileUtils2.formatFileSize(item.fileSize));
        // Prefers the anonymous path when it starts with "http", otherwise uses the mobile path,
        // as the feedback table does.
        String downFilePath = item.anonymousFilePath;
        if (downFilePath == null || !downFilePath.startsWith("http")) {
            downFilePath = item.mobileFilePath;
        }
        model.setDownPath(downFilePath);
        model.setId(item.id);
        return model;
    }
}
