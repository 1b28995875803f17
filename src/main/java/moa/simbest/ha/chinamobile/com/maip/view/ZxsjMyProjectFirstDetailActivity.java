/*
 * Shows one first-stage form of a project, either before it is reported (no activityDefId) or
 * while it sits at a workflow step, and lets the user fill it in, attach files and submit it.
 * readIntent stores the launch extras, requestData loads the form and its opinion history, and the
 * result handlers either hand a loaded record to the base class's onDataLoaded or draw an empty
 * form directly through fillFormFromDetail. The fields detail, hasDetail, editable, attachments
 * and fileModels are shared by several parts: drawing the form, adding and deleting attachments,
 * the checks in isUploadPending, and the submit intent built in finishBack. Files are picked with
 * the system chooser, uploaded one at a time, and appended to both attachment lists together.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ZxsjMyProjectFirstDetailActivity extends NewBaseDetailActivity<Object> {
    /**
     * Rebuilt from scratch on every isUploadPending call; finishBack forwards it as "mapP" only
     * when it is non-null.
     */
    public HashMap<String, Object> extraParams;

    /**
     * Read from the intent with a default of false; together with isProjectLeader it decides
     * editability when no record exists, and it also gates the FAB.
     */
    boolean isMyProject;
    boolean isProjectLeader;

    /**
     * Recreated each time showAttachmentList runs; the upload callback and the delete dialog
     * notify this adapter after changing attachments.
     */
    AttachmentAdapter2 attachAdapter14;
    /**
     * Both views are assigned in fillFormFromDetail and read by isUploadPending for the start/end
     * date check, so the form must be drawn before a submit.
     */
    TextView beginTimeView;
    TextView endTimeView;

    private String projectId;

    /**
     * Opinion history set by the load handlers; buildSuggestModels reverses this same list in
     * place.
     */
    private List<ZgjsgxSuggestResult> suggestions;

    /**
     * Computed in fillFormFromDetail; controls whether inputs are editable, whether attachments
     * can be added or deleted, and which parameters isUploadPending sends.
     */
    boolean editable;
    /**
     * Set to true only when the server returns a record, in loadOpinions or handleZipResult.
     */
    boolean hasDetail;

    /**
     * attachments and fileModels are kept index-aligned: every add puts one entry in each list,
     * and a delete removes the same index from both; fileModels holds only ids and is sent as
     * "files".
     */
    private List<BMDetailAttatchModel> attachments;
    private List<BMDetailAttatchModel> fileModels;

    private String publishNumber;
    private String projectName;
    private String interiorId;
    private String projectType;
    private String createDisplayName;

    private BPSUserInfoBean userInfo;

    private String processInstId;
    private String processDefName;
    private String currentState;

    /**
     * readIntent sets this to an empty DataDTO so that detail.id and detail.pmInsId can be read
     * before any record loads; a server record replaces it.
     */
    private ZxsjFirstData.DataDTO detail;
    private EditUtil editUtil;

    private String activityDefId;//F 工作流参数

    private String receiptCode;//申请号

    private String businessKey;

    private String workItemId;

    /**
     * Taken from the "pos" extra with a default of 0; editing and the FAB are only offered at
     * position 0, and any odd value disables the FAB.
     */
    private int position;

    /**
     * The four overrides here only cast the base class's untyped data to DataDTO and forward it to
     * the typed methods of this class.
     */
    @Override
    protected void fillForm(Object data) {
        fillFormFromDetail((ZxsjFirstData.DataDTO) data);
    }

    @Override
    protected List buildSuggestions(Object data) {
        return buildSuggestModels((ZxsjFirstData.DataDTO) data);
    }

    @Override
    protected List buildAttachmentModels(Object data) {
        return loadAttachmentModels((ZxsjFirstData.DataDTO) data);
    }

    @Override
    public void showAttachments(Object data) {
        showAttachmentList((ZxsjFirstData.DataDTO) data);
    }

    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        if (CommonUtils.isStringEmpty(activityDefId))
            intent.putExtra("location", "zxsj.start");
        else
            intent.putExtra("location", activityDefId);
        intent.putExtra("processType", "F");
        intent.putExtra("formId", detail.id);//formId

        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);

        // A loaded record supplies its own projectId; an unsaved form falls back to the interiorId
        // extra from the launching screen.
        if (hasDetail) {
            intent.putExtra("projectId", detail.projectId);
        } else {
            intent.putExtra("projectId", interiorId);
        }
        if (extraParams != null) {
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // A fresh map on each attempt, so values from an earlier failed attempt never leak into
        // this one.
        extraParams = new HashMap<>();
        if (editable) {
            HashMap<String, String> valueMap = editUtil.collectAllValues();
            if (valueMap == null) {
                return true;
            }

            if (!checkDateRange(beginTimeView.getText().toString(), endTimeView.getText().toString())) {
                return true;
            }
            extraParams.putAll(valueMap);

            // On the user's own project the organisation fields come from the "user" extra and id
            // and pmInsId are sent empty; otherwise the loaded record's id and pmInsId are sent.
            if (isMyProject) {
                extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
                extraParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);
                extraParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                extraParams.put("processType", "F");
                extraParams.put("truename", userInfo.truename);
                extraParams.put("company", userInfo.belongCompanyName);
                extraParams.put("username", userInfo.username);

                extraParams.put("projectId", projectId);
                extraParams.put("id", "");
                extraParams.put("pmInsId", "");

            } else {
                extraParams.put("projectId", projectId);
                extraParams.put("id", detail.id);
                extraParams.put("pmInsId", detail.pmInsId);

            }

            // The "files" key is added only when at least one attachment id exists.
            if (fileModels != null && fileModels.size() > 0)
                extraParams.put("files", fileModels);

        } else {
            // 仅仅提交项目ID即可
            extraParams.put("projectId", projectId);
            // When the form is read-only, only the identifiers are sent; detail.id is null here if
            // no record was loaded.
            extraParams.put("id", detail.id);
            extraParams.put("pmInsId", detail.pmInsId);

        }

        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        if (!isProjectLeader && isMyProject) {
            return false;
        }
        if ((position % 2 != 0)) {
            return false;
        }
        if (hasDetail) {
            if (isMyProject) {
                return false;
            }
        }

        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    protected void readIntent(Intent intent) {
        // A missing "pos" extra reads as 0, which is treated as the first, editable tab.
        position = intent.getIntExtra("pos", 0);
        projectId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        createDisplayName = intent.getStringExtra("createDisplayName");
        interiorId = intent.getStringExtra("interiorId");
        projectType = intent.getStringExtra("projectType");
        projectName = intent.getStringExtra("projectName");
        activityDefId = intent.getStringExtra("activityDefId");

        processInstId = intent.getStringExtra("processInstId");
        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");
        currentState = intent.getStringExtra("currentState");
        receiptCode = intent.getStringExtra("receiptCode");
        businessKey = intent.getStringExtra("businessKey");
        // userInfo is read when drawing an unsaved form (truename) and when isUploadPending runs
        // on the user's own project.
        userInfo = intent.getParcelableExtra("user");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        isProjectLeader = intent.getBooleanExtra("isProjectLeader", false);

        detail = new ZxsjFirstData.DataDTO();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 绘制主表单
     *
     * @param dto
     */
    protected void fillFormFromDetail(ZxsjFirstData.DataDTO dto) {
        //备案是否可编辑
        if (CommonUtils.isStringEmpty(activityDefId)) {
            editable = !hasDetail;  //可编辑:没有审批流，已上报的不编辑
        } else {
            // With a workflow step, only position 0 at "zxsj.start" turns editing on; every other
            // case leaves editable at its current value, which starts as false.
            if (position == 0) {
                if ("zxsj.start".equals(activityDefId)) {
                    editable = true;  //  开始环节可编辑
                }
            }
        }

        // A new EditUtil is made on every draw; the rows below are registered under the keys that
        // collectAllValues later returns, for example "title" and "beginTime".
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());

        // With a loaded record, the FAB is shown only when there is a workflow step and position
        // is 0; every other combination hides it.
        if (hasDetail) {
            if (!CommonUtils.isStringEmpty(activityDefId)) {
                if (position == 0) {
                    if (position  == 0 ||position  == 2) {
                    showFab();
                        }
                }else {
                    hideFab();
                }
            } else {
                hideFab();
            }
            // The header shows the record's projectId, while an unsaved form shows the projectName
            // extra instead.
            binding.selectableTextTwo.setText(detail.projectId);
            binding.selectableTextOne.setText("提示：红色标注为必填项");

            editUtil.addReadOnlyRow("编制人员：", "", detail.truename);
            editUtil.addReadOnlyRow("编制日期：", "createdTime", detail.createdTime);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "标题：", "title", detail.title, -1);

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "文档：", "describe", detail.describe, -1);
            // The date rows return their TextViews so the range check can read them; the
            // completion callbacks do nothing.
            beginTimeView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "审计开始时间：", "beginTime", detail.beginTime, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String item) {
                }
            });
            endTimeView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "审计结束时间：", "endTime", detail.endTime, 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String item) {
                }
            });

        } else {
            // This branch overrides the editable value set above: an unsaved form is editable only
            // for the leader of their own project.
            if (isProjectLeader && isMyProject) {
                // 项目负责人处理自己的项目时可编辑
                editable = true;
            } else {
                // 仅仅做展示用
                editable = false;
            }
            binding.selectableTextTwo.setText(projectName);
            binding.selectableTextOne.setText("提示：红色标注为必填项");
            showFab();
            // The author comes from the logged-in user info and the date is today, because there
            // is no record yet to supply them.
            editUtil.addReadOnlyRow("编制人员：", "", userInfo.truename);
            editUtil.addReadOnlyRow("编制日期：", "", getCurrentDateString());

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "标题：", "title", "", -1);

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "文档：", "describe", "", -1);

            beginTimeView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "审计开始时间：", "beginTime", "", 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String item) {
                }
            });
            endTimeView = editUtil.addRequiredDateField(editable, true, EditUtil.EditType.time, "审计结束时间：", "endTime", "", 0, 0, new CompleteCallback() {
                @Override
                public void onComplete(String item) {
                }
            });

        }

        // Draws attachments from the detail field, not the dto parameter; both refer to the same
        // object on every call shown here.
        showAttachmentList(detail);
    }

    @Override
    protected void requestData() {
        // Without a workflow step, the form is fetched by projectId, then the opinion history is
        // chained in flatMap on the io thread, and the combined result reaches handleDetailResult
        // on the main thread.
        if (CommonUtils.isStringEmpty(activityDefId)) {
            // 待上报，直接调用formDetail接口
            showDefaultLoading();
            HashMap<String, String> kv = new HashMap<>();
            kv.put("projectId", projectId);
            kv.put("source", "MOBILE");
            // Identifies the caller with the encrypted user id kept in AppState.
            kv.put("currentUserCode", AppState.getEncryptedUserId());

            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            // loadOpinions puts processInstId into kv, which is held inside map, so the opinion
            // request reuses the same map object with that key added.
            subscription = ApiClient.getTokenApi().getZXSJFormDetail("prepareProgram$api$findAllByProjectId", map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(firstData -> loadOpinions(kv, map, firstData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleDetailResult((NCResult) result)
                            , e -> handleLoadError((Throwable) e));

        } else {
            // 渐变审批中的条目（已上报），需要同时调用formDetail接口和opinion接口
            showDefaultLoading();
            HashMap<String, String> kv = new HashMap<>();
            // type and workFlag are set to "task" for every position.
            if (position == 0) {
                kv.put("type", "task");
                kv.put("workFlag", "task");
            } else {
                kv.put("type", "task");
                kv.put("workFlag", "task");
            }
            kv.put("location", activityDefId);
            kv.put("processInstId", processInstId);
            kv.put("processDefName", processDefName);
            kv.put("workItemId", workItemId);
            kv.put("currentState", currentState);
            // The pmInsId key is filled from the receiptCode extra, and usPmInstenceId from
            // businessKey.
            kv.put("pmInsId", receiptCode);

            kv.put("usPmInstenceId", businessKey);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap<String, Object> map = new HashMap<>();
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            // zip emits only after both the approval form and the opinion history arrive; the
            // combiner turns a null NCResult into null data rather than failing.
            subscription = Observable.zip(
                    ApiClient.getTokenApi().getZXSJFormDetail2("prepareProgram$api$getApprovalFromDetail", map),
                    ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", map), new Func2<NCResult, NCResult, ZgjsgxDetailZipResult>() {
                        @Override
                        public ZgjsgxDetailZipResult call(NCResult result1, NCResult result2) {
                            return new ZgjsgxDetailZipResult(result1 == null ? null : result1.data,
                                    result2 == null ? null : result2.data);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleZipResult(result)
                            , e -> handleListError(e));
        }
    }

    private Observable loadOpinions(HashMap<String, String> kv, HashMap<String, Object> map, ZxsjFirstData firstData) {
        // Runs on the io thread after the form request; it takes the first element of the returned
        // list as the record, and an empty or null list emits null, which leads handleDetailResult
        // to draw an empty form.
        hideLoading();
        if (firstData.data != null) {
            if (firstData.data.size() > 0) {
                if (firstData.data.get(0) != null) {
                    detail = firstData.data.get(0);
                    hasDetail = true;
                    kv.put("processInstId", detail.processInstId);
                    return ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", map);
                }
            }
            return Observable.just(null);
        } else {
            return Observable.just(null);
        }
    }

    private void handleDetailResult(NCResult result) {
        // A null result leaves suggestions as they were; a loaded record goes through the base
        // class's onDataLoaded, while an unsaved form is drawn here directly.
        hideLoading();

        if (result != null) {
            suggestions = (List<ZgjsgxSuggestResult>) result.data;
        }
        if (hasDetail) {
            onDataLoaded(detail);
        } else {
            fillFormFromDetail(detail);
        }
    }

    private void handleLoadError(Throwable e) {
        // 待上报加载失败
        hideLoading();
        APIException.handleException(activity, e);
    }


    private void handleZipResult(ZgjsgxDetailZipResult zipResult) {
        // The combined result holds untyped fields that are cast here; a null detail draws the
        // form from whatever detail currently holds, which is the empty DTO from readIntent unless
        // a record was loaded earlier.
        hideLoading();
        ZxsjFirstData.DataDTO detail2 = (ZxsjFirstData.DataDTO) zipResult.detail;
        List<ZgjsgxSuggestResult> sugges2 = (List<ZgjsgxSuggestResult>) zipResult.suggs;

        if (sugges2 != null) {
            suggestions = sugges2;
        }
        // 已上报加载成功
        if (detail2 != null) {
            hasDetail = true;
            detail = detail2;
            onDataLoaded(detail2);
        } else {
            fillFormFromDetail(detail);
        }
    }

    private void handleListError(Throwable e) {
        // 已上报加载失败
        hideLoading();
        APIException.handleException(activity, e);
    }


    // suggestions 必须在detail加载完后才可用
    protected List<BMSuggestModel> buildSuggestModels(ZxsjFirstData.DataDTO detail) {
        // Returns null for a null or empty history; otherwise it reverses the shared list in place
        // before mapping it, so the list field's order flips on each call.
        if (CommonUtils.isListEmpty(suggestions)) return null;

        List<BMSuggestModel> suggests = new ArrayList<>();
        Collections.reverse(suggestions);
        for (ZgjsgxSuggestResult result : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(result.MODIFIEDTIME);
            model.setApprovingOpinion(result.CONTENT);
            model.setApproverName(result.PRODUCERNAME);
            // The node label joins department and company, for example DEPARTMENTNAME "A" and
            // COMPANYNAME "B" give "A-B".
            model.setCurrentNodeName(result.DEPARTMENTNAME + "-" + result.COMPANYNAME);
            suggests.add(model);
        }
        return suggests;
    }

    protected List<BMDetailAttatchModel> loadAttachmentModels(ZxsjFirstData.DataDTO detail) {
        // Returns null; attachment rows are built by showAttachmentList instead.
        return null;
    }

    /**
     * 绘制附件表单
     *
     * @param dto
     */
    public void showAttachmentList(ZxsjFirstData.DataDTO dto) {
        // Rebuilds the whole attachment section: the container is cleared and both lists are
        // replaced, so an entry uploaded earlier but not yet in detail.files is dropped when this
        // runs again.
        super.showAttachments(dto);

        binding.firstLinearLayout.removeAllViews();

        attachments = new ArrayList<BMDetailAttatchModel>();
        fileModels = new ArrayList<BMDetailAttatchModel>();
        View categoryView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchTitle = (TextView) categoryView.findViewById(R.id.attatch_title);
        NoScrollListview attatchList = (NoScrollListview) categoryView.findViewById(R.id.bm_list_attatch);
        ImageView addImageV = (ImageView) categoryView.findViewById(R.id.addImage);

        //显示修改按钮
        if (editable) {
            attatchTitle.setText("附件(长按可删除)");
            addImageV.setVisibility(View.VISIBLE);
        } else {
            attatchTitle.setText("附件");
            addImageV.setVisibility(View.GONE);
        }

        addImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        List<ZxsjFirstData.DataDTO.FilesDTO> list2 = new ArrayList<ZxsjFirstData.DataDTO.FilesDTO>();

        // Only a loaded record contributes server files; an unsaved form starts with an empty
        // list.
        if (hasDetail) {
            if (detail.files != null) {
                list2 = detail.files;
            }
        }
        for (ZxsjFirstData.DataDTO.FilesDTO nmaFileBean : list2) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean fileBean = new MMDetailResult.NmaFileBean();
            model.setShowName(nmaFileBean.fileName);
            model.setFileType(nmaFileBean.fileType);
            model.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
            // The download path uses anonymousFilePath only when it starts with "http"; a null or
            // relative value falls back to mobileFilePath.
            String path = nmaFileBean.anonymousFilePath;
            if (path == null || !path.startsWith("http")) {
                path = nmaFileBean.mobileFilePath;
            }
            model.setDownPath(path);
            model.setId(nmaFileBean.id);

            attachments.add(model);

            BMDetailAttatchModel fileBeans = new BMDetailAttatchModel();
            fileBeans.setId(nmaFileBean.id);
            fileModels.add(fileBeans);
        }

        attachAdapter14 = new AttachmentAdapter2(activity, attachments, "");

        attatchList.setAdapter(attachAdapter14);
        binding.firstLinearLayout.addView(categoryView);

        // Long-press delete is wired only when the form is editable; after confirmation it removes
        // the same index from both lists so that they stay aligned.
        if (editable) {
            attachAdapter14.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(final int index) {
                    //长按提示删除
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            attachments.remove(index);
                            fileModels.remove(index);
                            attachAdapter14.notifyDataSetChanged();
                            updateAttachCount();
                        }
                    });
                }
            });
        }

        updateAttachCount();
    }

    public boolean checkDateRange(String startDateStr, String endDateStr) {
        // Both strings are parsed as yyyy-MM-dd; the end must be strictly after the start, so the
        // same day for both gives compareTo 0, shows the message and returns false.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // 解析字符串日期
            Date startDate = dateFormat.parse(startDateStr);
            Date endDate = dateFormat.parse(endDateStr);

            // 比较开始日期和结束日期
            if (endDate.compareTo(startDate) > 0) {
                return true;
            } else {
                showMessage("结束时间必须大于开始时间");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showMessage("时间格式错误");
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0xb3 is the request code used by openFilePicker; only a successful pick with a path that
        // resolves starts an upload.
        if (requestCode == 0xb3 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, uri);
            if (path != null) {
                uploadFile(path);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        }
    }




    /**
     * Used only for the date shown on an unsaved form, in the same yyyy-MM-dd pattern the range
     * check parses.
     */
    private String getCurrentDateString() {
        Date currentDate = new Date();
        // 创建SimpleDateFormat对象，指定日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 格式化当前日期时间为字符串
        return sdf.format(currentDate);
    }


    // 用于打开文件选择器
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // 设置文件类型为任意类型
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 只选择可打开的文件
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 0xb3);
    }


    private void uploadFile(String filePath) {
        // The bottom buttons show an uploading state and the uploading flag is raised; both
        // callbacks below clear the flag.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        Map<String, String> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        kv.put("pmInsType", "A");
        kv.put("pmInsTypePart", "1");
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> files = new HashMap<>();
        // The map key closes the part name and appends a quoted filename, so the part header built
        // from the key carries the encoded file name.
        files.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), body);

        subscription = ApiClient.getTokenApi().uploadBPSFile(kv, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);

                        // Only the first returned file is used; it is mapped with the same path
                        // rule as server files and appended to both lists.
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);

                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(nmaFileBean.fileName);
                            model.setFileType(nmaFileBean.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                            String path = nmaFileBean.anonymousFilePath;
                            if (path == null || !path.startsWith("http")) {
                                path = nmaFileBean.mobileFilePath;
                            }
                            model.setDownPath(path);
                            model.setId(nmaFileBean.id);

                            attachments.add(model);
                            BMDetailAttatchModel fileBeans = new BMDetailAttatchModel();
                            fileBeans.setId(nmaFileBean.id);
                            fileModels.add(fileBeans);
                        }

                        attachAdapter14.notifyDataSetChanged();
                        updateAttachCount();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }


    private void updateAttachCount() {
        // Both hint texts show the count, for example 3 attachments give "3个附件"; at zero both are
        // hidden.
        int size = attachments.size();
        if (size > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(size + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(size + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isAttachDirect() {
        return true;
    }
}
