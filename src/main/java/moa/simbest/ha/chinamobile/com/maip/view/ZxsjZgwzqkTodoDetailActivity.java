/*
 * Shows one rectification follow-up task from the zxsj workflow and lets the user confirm its
 * results before handing off to ZxsjSubmitActivity. requestData fetches the task detail and its
 * opinion history in parallel. onDetailLoaded stores them and sets loaded, and scrollToTopDeferred
 * then loads the assessment dictionary before calling onDataLoaded. setupEditor builds the form
 * rows and ends by calling onAttachReady, which builds the attachment sections and calls
 * openFilePicker to refresh the attachment count. Confirmation files are added through
 * setupScrollListener, onActivityResult and uploadFile into the list chosen by attachTarget, and
 * isUploadPending validates the form and fills extraParams, which finishBack passes on as mapP.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.tax.NameValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjGjjgTodoData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fills the hooks of NewBaseDetailActivity for a ZxsjGjjgTodoData task. Most fields below are set
 * by readIntent or by the network callbacks and are read again whenever the form and attachment
 * area are rebuilt.
 */
public class ZxsjZgwzqkTodoDetailActivity extends NewBaseDetailActivity<ZxsjGjjgTodoData> {
    /**
     * Holds an empty placeholder from readIntent until onDetailLoaded replaces it with the
     * server's detail; the form rows, attachment lists, counts and submit parameters all read from
     * it.
     */
    private ZxsjGjjgTodoData detailData;

    /**
     * Used as the projectId handed to the submit screen when no detail has loaded.
     */
    private String interiorId;
    private String detailId;
    private String projectName;
    private String processInstId,currentState,receiptCode,businessKey,processDefName,workItemId;
    /**
     * List position from the pos extra, 0 when absent. Only position 0 can be editable in
     * setupEditor, and isFabEnabled refuses every odd position.
     */
    private int position;
    /**
     * Workflow node id. Together with position 0, an empty value or "zxsj.start" makes the form
     * editable, and it is sent as location both when loading and when submitting.
     */
    private String activityDefId;
    /**
     * Opinion history from the second request; null when that response carried no data.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    private String publishNumber;

    /**
     * Created anew in each setupEditor call, filled by the completion picker and by
     * isUploadPending, and passed by finishBack to the submit screen as mapP.
     */
    public HashMap<String, Object> extraParams;

    boolean isMyProject;

    /**
     * Set only in onDetailLoaded once a detail arrives. Until then setupEditor adds no field rows
     * and every attachment section shows no items.
     */
    boolean loaded;
    /**
     * Starts false and is set only in setupEditor; nothing clears it afterwards.
     */
    boolean editable;

    /**
     * Adapters for the two confirmation lists, the only attachment lists whose items can be added
     * or removed. The upload and delete callbacks notify them after changing their lists.
     */
    AttachmentAdapter2 changeCmAdapter;
    AttachmentAdapter2 askCmAdapter;
    private EditUtil editUtil;




    private BPSUserInfoBean user;
    /**
     * Display models for the confirmation files, recreated by each onAttachReady call.
     */
    private List<BMDetailAttatchModel> changeCmAttachments;
    private List<BMDetailAttatchModel> askCmAttachments;

    /**
     * Id-only models kept in step with changeCmAttachments and askCmAttachments, item for item and
     * at the same indexes. isUploadPending sends these and joins their ids, and openFilePicker
     * counts them.
     */
    private List<BMDetailAttatchModel> changeCmIdModels;
    private List<BMDetailAttatchModel> askCmIdModels;

    /**
     * Copies the launch extras into fields. requestData and finishBack send several of them, so
     * this is expected to run before either.
     */
    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos",0);

        detailId = intent.getStringExtra("id");
        activityDefId = intent.getStringExtra("activityDefId");
        publishNumber = intent.getStringExtra("publishNumber");
        interiorId = intent.getStringExtra("interiorId");
        projectName = intent.getStringExtra("projectName");

        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");



        user = intent.getParcelableExtra("user");

        isMyProject = intent.getBooleanExtra("isMyProject",false);
        // An empty detail gives code that reads detailData before the response arrives an object
        // instead of null.
        detailData = new ZxsjGjjgTodoData();

    }

    /**
     * Choices for the completion picker. Index 0 is yes and index 1 is no, and the picker stores
     * the same strings into isChange.
     */
    String[] options = {"是", "否"};


    @Override
    protected void initViews() {
        super.initViews();

    }

    /**
     * Rebuilds the form from detailData. Before loading it only sets up the editor and the header
     * texts. After loading it adds the read-only task fields, then the rectification block when
     * changeFeedback is present and the accountability block when askFeedback is present.
     */
    @Override
    protected void setupEditor(ZxsjGjjgTodoData data)
    {
        // A fresh map drops values stored by an earlier build, so isChange and changeIsFinish are
        // reloaded from the detail below.
        extraParams = new HashMap<>();


        // Editing is allowed only at position 0, and only when no node id is given or the node is
        // the start node.
        if(CommonUtils.isStringEmpty(activityDefId) && position == 0) {
            editable = true;
        } else if(position == 0 && "zxsj.start".equals(activityDefId)) {
            editable = true;
        }


        // collectAllValues in isUploadPending later reads back the rows added to this editor.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextTwo.setText(projectName);
        binding.selectableTextOne.setText("提示：红色标注为必填项");
        binding.secondLinearLayout.setVisibility(View.GONE);


        // Without a loaded detail nothing below runs, so the fab is neither shown nor hidden here.
        if(loaded) {
                if(!CommonUtils.isStringEmpty(activityDefId)) {
                    // Within this branch position is 0, so the nested test always passes and the
                    // fab is shown. Any other position with a node id, or any missing node id,
                    // hides it.
                    if(position == 0) {

                        if(position == 0 || position == 2) {
                            showFab();
                        }


                    } else {
                        hideFab();
                    }
                } else {
                    hideFab();
                }


            // Each task row passes false where the feedback rows pass editable, so none of these
            // seven rows can be changed by the user.
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    false,
                    "问题概要：","problemOutline", detailData.followResultFrom.problemOutline,-1 );
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    false,
                    "问题详细描述：","problemDetailed",detailData.followResultFrom.problemDetailed,-1 );
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    false,
                    "责任部门：", "beDepartmentName",detailData.followResultFrom.beDepartmentName,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    false,
                    "整改建议：", "rectifyOpinion",detailData.followResultFrom.rectifyOpinion,-1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                    false,
                    "整改时限：", "rectifyTime",detailData.followResultFrom.rectifyTime,-1);


            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    false,
                    "问责要求：", "require",detailData.followResultFrom.require,-1 );
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false,
                    false,
                    "涉及业务流程：","coverProcess", detailData.coverProcess,-1 );

            // The rectification block appears only when changeFeedback is non-empty; onAttachReady
            // uses the same test for its attachment sections.
            if(!CommonUtils.isStringEmpty(detailData.followResultFrom.changeFeedback)) {
                // changeIsFinish is copied unchanged so it reaches the submit screen, although no
                // row shows it.
                extraParams.put("changeIsFinish",detailData.followResultFrom.changeIsFinish);
                editUtil.addSingleTitleRow("审计整改反馈", 0);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        editable,
                        "整改反馈：","changeFeedback", detailData.followResultFrom.changeFeedback,-1 );


                // The stored isChange is kept as is. The row shows 否 only for an exact 否 and 是 for
                // anything else, including null, so the label and the map can differ until the
                // user picks.
                extraParams.put("isChange",detailData.followResultFrom.isChange);
                TextView statusView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "是否完成整改：","","否".equals(detailData.followResultFrom.isChange) ? "否" : "是",-1 );
                // Only an editable form gets the theme colour and the picker.
                if(editable) {
                    statusView.setTextColor(androidx.core.content.ContextCompat.getColor(activity,R.color.theme_color_primary));
                    statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSingleChoiceDialog("请选择", options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The label and the map change together, so the value shown is
                                    // the value isUploadPending sends.
                                    statusView.setText(options[which]);
                                    if(which == 0) {
                                        extraParams.put("isChange","是");
                                    } else {
                                        extraParams.put("isChange","否");
                                    }
                                }
                            });
                        }
                    });
                }



                // The check group edits the estimateItems objects in place, and isUploadPending
                // later reads their selected flags. On the loading path the list is filled in
                // scrollToTopDeferred before onDataLoaded is called.
                editUtil.addCheckGroup(editable, "整改评估：", estimateItems, new EditUtil.CheckChangeListener() {
                    @Override
                    public void checkedChange(int checkIndex, boolean isSelected) {
                        estimateItems.get(checkIndex).selected = isSelected;
                    }
                });

                // Only the two confirmation text rows follow editable; the confirmer name and
                // department stay read-only.
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        editable,
                        "整改结果确认：","changeResult", detailData.followResultFrom.changeResult,-1 );
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "整改结果确认人：","changeCmPeople", detailData.followResultFrom.changeCmPeople,-1 );
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "整改结果确认人部门：","changeCmDepartment", detailData.followResultFrom.changeCmDepartment,-1 );



            }


            // In the accountability block only askResult follows editable; the feedback and
            // confirmer rows are fixed.
            if(!CommonUtils.isStringEmpty(detailData.followResultFrom.askFeedback)) {
                editUtil.addSingleTitleRow("审计问责反馈", 0);
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "问责反馈：","askFeedback" , detailData.followResultFrom.askFeedback,-1 );
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        editable,
                        "问责结果确认：","askResult", detailData.followResultFrom.askResult,-1 );
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "问责结果确认人：","askCmPeople", detailData.followResultFrom.askCmPeople,-1 );
                editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true,
                        false,
                        "问责结果确认人部门：","askCmDepartment", detailData.followResultFrom.askCmDepartment,-1 );




            }

        }


        // Attachments are rebuilt on every editor build. When loaded is false, every file list
        // comes out empty.
        onAttachReady(detailData);

    }



    /**
     * Builds the intent for the submit screen. processType is always N, location falls back to
     * zxsj.start when no node id was given, and projectId comes from the loaded detail or else
     * from interiorId.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType","N");
        if(CommonUtils.isStringEmpty(activityDefId)) {
            intent.putExtra("location","zxsj.start");
        } else {
            intent.putExtra("location",activityDefId);
        }

        intent.putExtra("formId",detailData.id);

        intent.putExtra("processInstId",processInstId);
        intent.putExtra("workItemId",workItemId);
        intent.putExtra("publishNumber",publishNumber);
        intent.putExtra("processDefName",processDefName);
        if(loaded) {
            intent.putExtra("projectId",detailData.projectId);
        } else {
            intent.putExtra("projectId",interiorId);
        }

        // extraParams is null only until setupEditor has run once; in that case the mapP extra is
        // left out.
        if(extraParams != null) {
            intent.putExtra("mapP",extraParams);
        }



        return intent;
    }

    /**
     * Both requests send the same params. zip emits only after both have answered, so
     * onDetailLoaded gets the detail and the history together, and an error from either goes to
     * handleListError.
     */
    @Override
    protected void requestData() {
        showDefaultLoading();

        HashMap<String, String> kv = new HashMap<>();
        kv.put("type","task");
        kv.put("workFlag","task");
        // location carries activityDefId as given and may be null; only the submit intent
        // substitutes zxsj.start.
        kv.put("location",activityDefId);
        kv.put("processInstId", processInstId);
        kv.put("processDefName", processDefName);
        kv.put("workItemId", workItemId);
        kv.put("currentState", currentState);
        kv.put("pmInsId", receiptCode);
        kv.put("usPmInstenceId", businessKey);
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap params = new HashMap<>();
        params.put("appCode","zxsj");
        params.put("kv",kv);

        rx.Observable<NCResult<ZxsjGjjgTodoData>> obDetail = ApiClient.getTokenApi().getZXSJGjjgTodoDetail("followResult$api$getApprovalFromDetail", params);
        rx.Observable<NCResult<List<ZgjsgxSuggestResult>>> obSug = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", params);

        subscription = rx.Observable.zip(obDetail, obSug, (res1, res2) -> zipResults(res1, res2)).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result),
                        e -> handleListError(e));
    }


    /**
     * A response that is null yields a null part instead of an error, so a missing history still
     * lets the detail through.
     */
    private static ZgjsgxDetailZipResult zipResults(NCResult<ZxsjGjjgTodoData> res1, NCResult<List<ZgjsgxSuggestResult>> res2)
    {
        return new ZgjsgxDetailZipResult(res1 != null ? res1.data : null,
                res2 != null ? res2.data : null);
    }

    /**
     * A null detail stops here with loaded still false, so nothing is rebuilt for that response.
     * Otherwise the dictionary request follows, and only its success reaches onDataLoaded.
     */
    private void onDetailLoaded(ZgjsgxDetailZipResult result)
    {
        hideLoading();
        if(result != null && result.detail != null) {
            detailData = (ZxsjGjjgTodoData)result.detail;
            suggestions = (List<ZgjsgxSuggestResult>) result.suggs;
            loaded = true;
            scrollToTopDeferred();
        }
    }


    /**
     * Hides the spinner before the shared handler reports the failure.
     */
    private void handleListError(Throwable throwable)
    {
        hideLoading();
        APIException.handleException(activity, throwable);
    }


    /**
     * Loads the changeEstimateType dictionary that feeds the assessment check group, marks the
     * items already chosen in the detail, and then calls onDataLoaded. On failure it hides loading
     * and reports the error, and onDataLoaded is not called for that load.
     */
    private void scrollToTopDeferred() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> kv = new HashMap<>();
        kv.put("dictType", "changeEstimateType");
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("kv",kv);
        params.put("appCode","zxsj");
        // currentUserCode is sent both inside kv and at the top level of the request.
        params.put("currentUserCode", AppState.getEncryptedUserId());

        showDefaultLoading();


        rx.Observable<NCResult<List<NameValueBean>>> ob = ApiClient.getTokenApi().getTaxOptionArrayData("queryDictValue$api$queryByType", params);

        subscription = ob.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<List<NameValueBean>>)o);
                    }




                    public void handleResult(NCResult<List<NameValueBean>> object) {
                        hideLoading();
                        // The dictionary replaces the whole list, so earlier selection flags are
                        // lost; the loop below restores them from the stored string.
                        estimateItems = object.data;

                        // An item is marked selected when its name equals one comma-separated part
                        // of the stored changeEstimate string. The match uses name, but
                        // isUploadPending collects value. An empty or null changeEstimate clears
                        // every selection.
                        for(int j = 0 ; j < estimateItems.size(); j ++) {
                            if(CommonUtils.isStringEmpty(detailData.followResultFrom.changeEstimate)) {
                                estimateItems.get(j).selected = false;
                            } else {
                                if(Arrays.asList(detailData.followResultFrom.changeEstimate.split(",")).contains(estimateItems.get(j).name)) {
                                    estimateItems.get(j).selected = true;
                                } else {
                                    estimateItems.get(j).selected = false;
                                }
                            }

                        }


                        // Only here does the loaded detail reach the base class, after
                        // estimateItems is ready for the check group.
                        onDataLoaded(detailData);
                    }

                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }

                    public void handleError(Throwable throwable) {
                        hideLoading();
                        APIException.handleException(activity, throwable);
                    }
                });
    }



    /**
     * Returns null rather than an empty list when there is no history. Each entry becomes an
     * opinion row whose node name joins department and company with a dash: department A and
     * company B give "A-B", and a null part becomes the text null.
     */
    @Override
    protected List<BMSuggestModel> getSuggestions(ZxsjGjjgTodoData detailData)
    {
        if(CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> resultSugs = new ArrayList<>();
        // The result is shown with the newest history last, provided the server returns it newest
        // first.
        List<ZgjsgxSuggestResult> ordered = new ArrayList<>(suggestions);
        // Reversing a copy leaves the suggestions field in server order for later calls.
        Collections.reverse(ordered);

        for(ZgjsgxSuggestResult result : ordered) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(result.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(result.CONTENT);
            suggestModel.setApproverName(result.PRODUCERNAME);
            suggestModel.setCurrentNodeName(result.DEPARTMENTNAME + "-" + result.COMPANYNAME);
            resultSugs.add(suggestModel);
        }


        return resultSugs;
    }


    /**
     * Attachments are not supplied through this hook; onAttachReady builds them directly into
     * firstLinearLayout.
     */
    @Override
    protected List<BMDetailAttatchModel> getAttachments(ZxsjGjjgTodoData data) {
        return null;
    }

    //数据请求完成后显示附件

    @Override
    public void onAttachReady(ZxsjGjjgTodoData data)
    {
        // After the base handling, the attachment area is cleared and rebuilt, so repeated calls
        // do not stack sections. The four lists are recreated from the detail, which drops uploads
        // or deletions made since the last build.
        super.onAttachReady(data);


        binding.firstLinearLayout.removeAllViews();

        changeCmAttachments = new ArrayList<>();
        changeCmIdModels = new ArrayList<>();

        askCmAttachments = new ArrayList<>();
        askCmIdModels = new ArrayList<>();


        // Each block has two sections. The feedback files are read-only, and the confirmation
        // files get an add button and long-press delete only when editable.
        if(!CommonUtils.isStringEmpty(detailData.followResultFrom.changeFeedback) ) {
            View listAttatch = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title = (TextView) listAttatch.findViewById(R.id.attatch_title);
            NoScrollListview bm_list_attatch = (NoScrollListview) listAttatch.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView)listAttatch.findViewById(R.id.addImage);
            attatch_title.setText("整改反馈附件");
            addImage.setVisibility(View.GONE);

            List<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeFilesDTO> fileInfoList = new ArrayList();
            // Before loading, or when the server sends no list, the section is shown with no
            // items.
            List<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeFilesDTO> inputMbFileInfoList = loaded && detailData.followResultFrom.changeFiles != null ? detailData.followResultFrom.changeFiles : fileInfoList;
            List<BMDetailAttatchModel> attachModels = new ArrayList<>();
            for(ZxsjGjjgTodoData.FollowResultFromDTO.ChangeFilesDTO fileInfo : inputMbFileInfoList) {
                BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                attachModel.setShowName(fileInfo.fileName);
                attachModel.setFileType(fileInfo.fileType);
                attachModel.setFileSize(FileUtils2.formatFileSize(fileInfo.fileSize));
                String path = fileInfo.anonymousFilePath;
                if(path == null || !path.startsWith("http")) {
                    path = fileInfo.mobileFilePath;
                }
                attachModel.setDownPath(path);
                attachModel.setId(fileInfo.id);
                attachModels.add(attachModel);
            }



            AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(activity, attachModels, "");
            bm_list_attatch.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(listAttatch);


            View listAttatch2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title2 = (TextView) listAttatch2.findViewById(R.id.attatch_title);
            NoScrollListview bm_list_attatch2 = (NoScrollListview) listAttatch2.findViewById(R.id.bm_list_attatch);
            ImageView addImage2 = (ImageView)listAttatch2.findViewById(R.id.addImage);
            // Tapping add records target 1 so the upload callback appends to the rectification
            // confirmation lists, then opens the chooser.
            if(editable) {
                attatch_title2.setText("整改结果确认附件(长按可删除)");
                addImage2.setVisibility(View.VISIBLE);
                addImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attachTarget = "1";
                        setupScrollListener();
                    }
                });
            } else {
                attatch_title2.setText("整改结果确认附件");
                addImage2.setVisibility(View.GONE);
            }



            List<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO> fileInfoList2 = new ArrayList();
            List<ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO> inputMbFileInfoList2 = loaded && detailData.followResultFrom.changeCmFiles != null ? detailData.followResultFrom.changeCmFiles : fileInfoList2;
            for(ZxsjGjjgTodoData.FollowResultFromDTO.ChangeCmFilesDTO fileInfo : inputMbFileInfoList2) {
                BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                attachModel.setShowName(fileInfo.fileName);
                attachModel.setFileType(fileInfo.fileType);
                attachModel.setFileSize(FileUtils2.formatFileSize(fileInfo.fileSize));
                String path = fileInfo.anonymousFilePath;
                if(path == null || !path.startsWith("http")) {
                    path = fileInfo.mobileFilePath;
                }
                attachModel.setDownPath(path);
                attachModel.setId(fileInfo.id);
                // Each file goes into both lists at the same index, which deletion and upload rely
                // on.
                changeCmAttachments.add(attachModel);

                BMDetailAttatchModel attachModel2 = new BMDetailAttatchModel();
                attachModel2.setId(fileInfo.id);
                changeCmIdModels.add(attachModel2);

            }


            changeCmAdapter = new AttachmentAdapter2(activity, changeCmAttachments, "");
            bm_list_attatch2.setAdapter(changeCmAdapter);
            binding.firstLinearLayout.addView(listAttatch2);
            if(editable) {
                // The adapter's index is removed from both lists, which matches only while they
                // stay in step; the attachment count is refreshed afterwards.
                changeCmAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int index) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeCmAttachments.remove(index);
                                changeCmIdModels.remove(index);
                                changeCmAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }
        }


        //问责附件
        if(!CommonUtils.isStringEmpty(detailData.followResultFrom.askFeedback) ) {
            View listAttatch = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title = (TextView) listAttatch.findViewById(R.id.attatch_title);
            NoScrollListview bm_list_attatch = (NoScrollListview) listAttatch.findViewById(R.id.bm_list_attatch);
            ImageView addImage = (ImageView)listAttatch.findViewById(R.id.addImage);
            attatch_title.setText("问责反馈附件");
            addImage.setVisibility(View.GONE);

            List<ZxsjGjjgTodoData.FollowResultFromDTO.AskBillFilesDTO> fileInfoList = new ArrayList();
            // As with the rectification feedback, this list stays empty before loading or when the
            // server sends none.
            List<ZxsjGjjgTodoData.FollowResultFromDTO.AskBillFilesDTO> inputMbFileInfoList = loaded && detailData.followResultFrom.askBillFiles != null ? detailData.followResultFrom.askBillFiles : fileInfoList;
            List<BMDetailAttatchModel> attachModels = new ArrayList<>();
            for(ZxsjGjjgTodoData.FollowResultFromDTO.AskBillFilesDTO fileInfo2 : inputMbFileInfoList) {
                BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                attachModel.setShowName(fileInfo2.fileName);
                attachModel.setFileType(fileInfo2.fileType);
                attachModel.setFileSize(FileUtils2.formatFileSize(fileInfo2.fileSize));
                String path = fileInfo2.anonymousFilePath;
                if(path == null || !path.startsWith("http")) {
                    path = fileInfo2.mobileFilePath;
                }
                attachModel.setDownPath(path);
                attachModel.setId(fileInfo2.id);
                attachModels.add(attachModel);
            }



            AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(activity, attachModels, "");
            bm_list_attatch.setAdapter(attachmentAdapter);
            binding.firstLinearLayout.addView(listAttatch);


            View listAttatch2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatch_title2 = (TextView) listAttatch2.findViewById(R.id.attatch_title);
            NoScrollListview bm_list_attatch2 = (NoScrollListview) listAttatch2.findViewById(R.id.bm_list_attatch);
            ImageView addImage2 = (ImageView)listAttatch2.findViewById(R.id.addImage);
            if(editable) {
                attatch_title2.setText("问责结果确认附件(长按可删除)");
                addImage2.setVisibility(View.VISIBLE);
                addImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Target 2 sends the next upload to the accountability confirmation lists.
                        attachTarget = "2";
                        setupScrollListener();
                    }
                });
            } else {
                attatch_title2.setText("问责结果确认附件");
                addImage2.setVisibility(View.GONE);
            }



            List<ZxsjGjjgTodoData.FollowResultFromDTO.AskCmBillFilesDTO> fileInfoList2 = new ArrayList();
            List<ZxsjGjjgTodoData.FollowResultFromDTO.AskCmBillFilesDTO> inputMbFileInfoList2 = loaded && detailData.followResultFrom.askCmBillFiles != null ? detailData.followResultFrom.askCmBillFiles : fileInfoList2;
            for(ZxsjGjjgTodoData.FollowResultFromDTO.AskCmBillFilesDTO fileInfo : inputMbFileInfoList2) {
                BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                MMDetailResult.NmaFileBean nmaFileBean = new MMDetailResult.NmaFileBean();
                attachModel.setShowName(fileInfo.fileName);
                attachModel.setFileType(fileInfo.fileType);
                attachModel.setFileSize(FileUtils2.formatFileSize(fileInfo.fileSize));
                String path = fileInfo.anonymousFilePath;
                if(path == null || !path.startsWith("http")) {
                    path = fileInfo.mobileFilePath;
                }
                attachModel.setDownPath(path);
                attachModel.setId(fileInfo.id);
                // Display and id models are added in pairs, as for the rectification confirmation
                // files.
                askCmAttachments.add(attachModel);

                BMDetailAttatchModel attachModel2 = new BMDetailAttatchModel();
                attachModel2.setId(fileInfo.id);
                askCmIdModels.add(attachModel2);

            }


            askCmAdapter = new AttachmentAdapter2(activity, askCmAttachments, "");
            bm_list_attatch2.setAdapter(askCmAdapter);
            binding.firstLinearLayout.addView(listAttatch2);
            if(editable) {
                askCmAdapter.setItemLongClickListener(new ItemClickListener() {
                    @Override
                    public void itemClicked(int index) {
                        activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The same index is removed from both accountability lists before
                                // the view and the count are refreshed.
                                askCmAttachments.remove(index);
                                askCmIdModels.remove(index);
                                askCmAdapter.notifyDataSetChanged();
                                openFilePicker();
                            }
                        });
                    }
                });
            }
        }


        // The count is refreshed once both blocks have been rebuilt.
        openFilePicker();


    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * Assessment options from the dictionary. Each item's selected flag is the state shared by the
     * check group, the loading loop and isUploadPending.
     */
    List<NameValueBean> estimateItems = new ArrayList<NameValueBean>();
    /**
     * Which confirmation list the next upload joins: "1" for rectification, "2" for
     * accountability. It is empty until an add button is tapped, and an upload finishing then
     * lands in neither list.
     */
    String attachTarget = "";




    @Override
    public boolean isUploadEnabled() {
        return false;
    }


    /**
     * For an editable form it returns true after showing a message when collectAllValues returns
     * null or no assessment is chosen. Otherwise it fills extraParams from the rows, the detail
     * and the confirmation lists and defers to the base class. A read-only form only gets the
     * identifying fields.
     */
    @Override
    public boolean isUploadPending() {


        if(editable) {
            HashMap<String, String> map = editUtil.collectAllValues();
            if (map == null) {
                return true;
            }


            // An empty dictionary is reported with the same message as an empty selection.
            if(estimateItems == null || estimateItems.size() <= 0) {
                activity.showMessage("请选择整改评估项目");
                return true;
            }

            String val = "";

            // This joins the values of the selected items with commas. For selections at indexes 0
            // and 2 it gives "v0,v2"; for index 1 alone it gives "v1".
            for(int j = 0 ; j < estimateItems.size(); j ++) {
                if(estimateItems.get(j).selected && CommonUtils.isStringEmpty(val)) {
                    val = estimateItems.get(j).value;
                } else if(estimateItems.get(j).selected){
                    val = val + "," + estimateItems.get(j).value;
                }
            }

            if(CommonUtils.isStringEmpty(val)) {
                activity.showMessage("请选择整改评估项目");

                return true;
            }



            // Row values go in first, so any row key equal to a fixed key below is overwritten by
            // the fixed value.
            extraParams.putAll(map);
            extraParams.put("processType","N");
            extraParams.put("projectId",detailData.projectId);
            extraParams.put("id",detailData.id);
            extraParams.put("pmInsId",detailData.pmInsId);
            extraParams.put("interiorId",detailData.interiorId);


            // The assessment is the selection built in val; the files carry the server's stored
            // values unchanged.
            extraParams.put("changeEstimate",val);
            extraParams.put("changeFilesIds",detailData.followResultFrom.changeFilesIds);
            extraParams.put("changeFiles",detailData.followResultFrom.changeFiles);
            extraParams.put("askBillFilesIds",detailData.followResultFrom.askBillFilesIds);
            extraParams.put("askBillFiles",detailData.followResultFrom.askBillFiles);


            // Ids are sent only for a non-empty list, so an emptied list adds neither key. Three
            // files with ids a, b and c give "a,b,c".
            if(changeCmIdModels != null && changeCmIdModels.size() > 0) {
                extraParams.put("changeCmFiles",changeCmIdModels);
                String changeIds = "";
                for(int j = 0 ; j < changeCmIdModels.size(); j ++) {
                    if(j == 0) {
                        changeIds = changeCmIdModels.get(j).getId();
                    } else {
                        changeIds = changeIds + "," + changeCmIdModels.get(j).getId();
                    }
                }

                extraParams.put("changeCmFilesIds",changeIds);
            }


            // Built the same way as the rectification ids, under the accountability keys.
            if(askCmIdModels != null && askCmIdModels.size() > 0) {
                extraParams.put("askCmBillFiles",askCmIdModels);
                String changeIds = "";
                for(int j = 0 ; j < askCmIdModels.size(); j ++) {
                    if(j == 0) {
                        changeIds = askCmIdModels.get(j).getId();
                    } else {
                        changeIds = changeIds + "," + askCmIdModels.get(j).getId();
                    }
                }

                extraParams.put("askCmBillFilesIds",changeIds);
            }




        } else {
            // A read-only form sends only the identifying fields, with no validation.
            extraParams.put("processType", "N");
            extraParams.put("projectId", detailData.projectId);
            extraParams.put("id", detailData.id);
            extraParams.put("pmInsId", detailData.pmInsId);
            extraParams.put("interiorId", detailData.interiorId);
        }



        // Reached only after validation here passed or the form is read-only; the base result
        // decides.
        return super.isUploadPending();
    }


    /**
     * Odd positions are refused outright and even ones defer to the base class, so position 3
     * gives false while position 2 gives whatever the base returns.
     */
    @Override
    public boolean isFabEnabled()
    {
        if(position % 2 != 0) {
            return false;
        }

        return super.isFabEnabled();
    }


    /**
     * Only request code 179, the one setupScrollListener uses, with RESULT_OK is handled. A Uri
     * that FileUtils2 cannot turn into a path gives a message and no upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri selectedFileUri = data.getData();

            String realPath = FileUtils2.getPathFromUri(activity, selectedFileUri);
            if (realPath != null) {
                uploadFile(realPath);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        }
    }


    /**
     * Opens a system chooser for any openable file; the pick comes back through onActivityResult
     * with code 179.
     */
    private void setupScrollListener()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置为通用类型，允许选择任何类型的文件

        // 添加可选的文件类别来过滤可用的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // 启动文件选择器
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    /**
     * Marks an upload in progress, posts the file as multipart together with the app and
     * instance-type fields, and on success files the first returned record into the list picked by
     * attachTarget.
     */
    private void uploadFile(String filePath)
    {
        setBottomButtons(true, "上传中");
        uploading = true;

        File file = new File(filePath);

        Log.e("图片的名字是","dsda"+file.getName());
        HashMap<String, String> mapParams = new HashMap();
        mapParams.put("currentUserCode", AppState.getEncryptedUserId());
        mapParams.put("appcode","zxsj");
        mapParams.put("pmInsType","A");
        mapParams.put("pmInsTypePart","1");


        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String,RequestBody> mapFileBody = new HashMap();
        // The key closes the name quote and adds a filename parameter, so a part header built as
        // name="key" names the part files and carries the encoded file name.
        mapFileBody.put("files\"; filename=\""+ FileUtils2.encodeFileName(file), fileBody);
        subscription = ApiClient.getTokenApi().uploadBPSFile(mapParams,mapFileBody )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<BPSUploadFileResult>)o);
                    }

                    public void handleResult(NCResult<BPSUploadFileResult> bpsUploadFileResultNCResult) {
                        // Success clears the flag first, so a response without files still ends
                        // the upload state and shows the success prompt.
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if(!CommonUtils.isListEmpty(bpsUploadFileResultNCResult.data.sysFiles)) {
                            // Only the first returned file is used, even if the server returns
                            // several.
                            MMDetailResult.NmaFileBean nmaFileBean = bpsUploadFileResultNCResult.data.sysFiles.get(0);
                            BMDetailAttatchModel attachModel = new BMDetailAttatchModel();
                            attachModel.setShowName(nmaFileBean.fileName);
                            attachModel.setFileType(nmaFileBean.fileType);
                            attachModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                            String path = nmaFileBean.anonymousFilePath;
                            if(path == null || !path.startsWith("http")) {
                                path = nmaFileBean.mobileFilePath;
                            }
                            attachModel.setDownPath(path);
                            attachModel.setId(nmaFileBean.id);


                            //保存文件id
                            BMDetailAttatchModel attachModel2 = new BMDetailAttatchModel();
                            attachModel2.setId(nmaFileBean.id);
                            if("1".equals(attachTarget)) {
                                changeCmAttachments.add(attachModel);
                                changeCmIdModels.add(attachModel2);
                                changeCmAdapter.notifyDataSetChanged();
                            } else if("2".equals(attachTarget)) {
                                askCmAttachments.add(attachModel);
                                askCmIdModels.add(attachModel2);
                                askCmAdapter.notifyDataSetChanged();
                            }
                        }
                        // The count is refreshed after the lists change, or unchanged when no file
                        // came back.
                        openFilePicker();

                    }



                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }

                    // Failure clears the flag and shows the server message; no list changes.
                    public void handleError(Throwable throwable) {
                        uploading = false;
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Totals the attachments and writes the count to both tint texts, hiding them at zero. With 2
     * change files, 1 rectification confirmation, no accountability files and 3 accountability
     * confirmations, both show 6个附件.
     */
    private void openFilePicker() {

        int totalFile = 0;


        // The feedback counts read the detail directly, without the loaded check used when the
        // sections are displayed.
        if(detailData.followResultFrom.changeFiles != null && detailData.followResultFrom.changeFiles.size() > 0) {
            totalFile += detailData.followResultFrom.changeFiles.size();
        }

        // Confirmation counts come from the id lists, so uploads and deletions are reflected
        // before submitting.
        if(changeCmIdModels != null && changeCmIdModels.size() > 0) {
            totalFile += changeCmIdModels.size();
        }


        if(detailData.followResultFrom.askBillFiles != null && detailData.followResultFrom.askBillFiles.size() > 0) {
            totalFile += detailData.followResultFrom.askBillFiles.size();
        }

        if(askCmIdModels != null && askCmIdModels.size() > 0) {
            totalFile += askCmIdModels.size();
        }

        if(totalFile > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(totalFile + "个附件");
            
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(totalFile + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }


}
