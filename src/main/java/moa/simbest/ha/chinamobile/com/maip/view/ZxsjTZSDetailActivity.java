/*
 * Shows a project form with a title, a document and attachments, and lets the user edit it. The
 * form can be a new one or a record loaded from the server. readIntent stores the launch extras
 * and puts an empty detail in place. requestData then loads the record, either by project id or by
 * workflow node, together with its opinion history, and hands the result to onDataLoaded or
 * renderForm. renderForm decides whether the form is editable, builds the rows and rebuilds the
 * attachment list, which file uploads later extend. isUploadPending gathers the entered values
 * into extraParams, and finishBack passes them to ZxsjSubmitActivity under "mapP".
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTZSData;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The base class is typed on Object, and each hook casts its argument to ZxsjTZSData.DataDTO, so
 * any other payload type fails with a ClassCastException.
 */
public class ZxsjTZSDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Comes from the "user" parcelable extra, which is null when absent; it is read when a new
     * form is rendered and when a new form is submitted.
     */
    private BPSUserInfoBean userInfo;
    /**
     * attachList holds the display models and attachIds holds id-only models in the same order;
     * long-press deletion removes the same index from both, so the two lists must stay aligned.
     */
    private List<BMDetailAttatchModel> attachList;
    private List<BMDetailAttatchModel> attachIds;

    @Override
    protected void fillData(Object data) {
        renderForm((ZxsjTZSData.DataDTO) data);
    }

    @Override
    protected List getSuggestItems(Object data) {
        return buildSuggestItems((ZxsjTZSData.DataDTO) data);
    }

    @Override
    protected List getAttachItems(Object data) {
        return buildAttachItems((ZxsjTZSData.DataDTO) data);
    }

    @Override
    public void showDetail(Object data) {
        // Draws the attachments from the detail field; renderAttachments itself calls the base
        // showDetail first.
        renderAttachments((ZxsjTZSData.DataDTO) data);
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    @Override
    protected Intent finishBack() {
        // The location falls back to "zxsj.start" when there is no workflow node; the projectId is
        // the loaded record's own value once a record exists, and otherwise the interiorId extra.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "I");
        if (CommonUtils.isStringEmpty(activityDefId)) {
            intent.putExtra("location", "zxsj.start");
        } else {
            intent.putExtra("location", activityDefId);
        }
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("publishNumber", publishNumber);
        intent.putExtra("processDefName", processDefName);
        if (hasDetail) {
            intent.putExtra("projectId", detail.projectId);
        } else {
            intent.putExtra("projectId", interiorId);
        }
        //传递回来的extraParams
        if(extraParams != null){
            intent.putExtra("mapP", extraParams);
        }
        return intent;
    }

    @Override
    public boolean isFabEnabled() {
        // The checks run in order and the first match hides the button. For example, a leader on
        // their own project at pos 0 still sees no button once a record is loaded (hasDetail
        // true), and the base rule is never consulted.
        if(!isProjectLeader && isMyProject) return false;
        // Only pos 0 can show the floating button; any other pos hides it before the base rule is
        // consulted.
        if(pos != 0) return false;
        if(hasDetail && isMyProject) return false;
        return super.isFabEnabled();
    }

    @Override
    public boolean isUploadPending() {
        // extraParams is rebuilt on every call, so values from an earlier attempt never linger.
        extraParams = new HashMap<>();
        if (editable) {
            HashMap<String, String> map = editUtil.collectAllValues();
            // A null map returns true at once without consulting the base rule, and extraParams
            // stays empty.
            if (map == null) return true;
            extraParams.putAll(map);
            // Own project: a new submission sends the user's company and department fields, plus
            // an empty id and pmInsId. Otherwise the loaded record's id and pmInsId are sent.
            if (isMyProject) {
                extraParams.put("belongCompanyCode", userInfo.belongCompanyCode);
                extraParams.put("belongCompanyTypeDictValue", userInfo.belongCompanyTypeDictValue);

                extraParams.put("belongDepartmentCode", userInfo.belongDepartmentCode);
                extraParams.put("processType", "I");
                extraParams.put("departmentName", userInfo.belongDepartmentName);
                extraParams.put("truename", userInfo.truename);
                extraParams.put("company", userInfo.belongCompanyName);
                extraParams.put("username", userInfo.username);
                extraParams.put("projectId", projectId);
                extraParams.put("id", "");//processType=I 时 ID传空字符串
                extraParams.put("pmInsId", "");
            } else {
                extraParams.put("projectId", projectId);
                extraParams.put("id", detail.id);
                extraParams.put("pmInsId", detail.pmInsId);
            }
            // Only the id-only attachment models are sent, and the "files" key is left out
            // entirely when the list is empty.
            if (attachIds != null && attachIds.size() > 0) {
                extraParams.put("files", attachIds);
            }
        } else {
            extraParams.put("projectId", projectId);
            extraParams.put("id", detail.id);
            extraParams.put("pmInsId", detail.pmInsId);
        }
        return super.isUploadPending();
    }

    /**
     * Defaults to 0 when the extra is missing; only pos 0 can make the form editable on the
     * workflow path or show the floating button.
     */
    private int pos;
    private String projectId;
    private String projectName;
    private String activityDefId;
    private String processInstId;
    private String processDefName;
    private String workItemId;
    private String currentState;
    private String receiptCode;
    private String publishNumber;
    private String businessKey;
    private String interiorId;
    /**
     * Filled by isUploadPending and read by finishBack.
     */
    public HashMap<String, Object> extraParams;

    @Override
    protected void readIntent(Intent intent) {
        pos = intent.getIntExtra("pos", 0);
        // The "id" extra is the project id used in every request, not the form id.
        projectId = intent.getStringExtra("id");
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
        userInfo = intent.getParcelableExtra("user");
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        isProjectLeader = intent.getBooleanExtra("isProjectLeader", false);
        // An empty DataDTO is put in place so that detail.id and similar reads before any record
        // arrives give null fields instead of a NullPointerException.
        detail = new ZxsjTZSData.DataDTO(); //防错
    }

    boolean isMyProject;
    boolean isProjectLeader;
    /**
     * hasDetail is only set to true by requestData when the server returns a record; editable is
     * computed in renderForm.
     */
    boolean hasDetail;
    boolean editable;
    private EditUtil editUtil;

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Holds the loaded record, or the empty placeholder from readIntent; renderForm and
     * renderAttachments read this field rather than their parameter.
     */
    private ZxsjTZSData.DataDTO detail;

    protected void renderForm(ZxsjTZSData.DataDTO data) {
        if (CommonUtils.isStringEmpty(activityDefId)) { //直接启动
            // With no workflow node, a loaded record starts read-only. On the workflow path,
            // editable only turns true at pos 0 on "zxsj.start" and otherwise keeps its earlier
            // value, which starts false.
            editable = !hasDetail;
        } else {
            if(pos == 0 && "zxsj.start".equals(activityDefId)){
                editable = true;
            }
        }
        // A new EditUtil is built on every render, so collectAllValues only sees the rows added by
        // the latest call.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(this.getContentLayout());
        binding.selectableTextTwo.setText(projectName);
        binding.selectableTextOne.setText("提示：红色标注为必填项");

        // A loaded record fills the rows from detail. The title and document rows are keyed
        // "title" and "describe" and honour editable.
        if (hasDetail) {
            if (CommonUtils.isStringEmpty(activityDefId)) {
                hideFab(); //直接启动时不显示悬浮按钮
            } else {
                switch (pos) {
                    case 0:
                        showFab();
                        break;
                    default:
                        hideFab();
                }
            }
            editUtil.addReadOnlyRow("编制人员：", "truename", detail.truename);
            editUtil.addReadOnlyRow("编制日期：", "createdTime", detail.createdTime);

            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "标题：", "title", detail.title, -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "文档：", "describe", detail.describe, -1);
        } else {
            // A new form overrides the editable value set above: only a leader on their own
            // project may edit. For example, isMyProject true with isProjectLeader false gives a
            // read-only blank form.
            if (isProjectLeader && isMyProject) { //直接启动 或者 编制尚未发起的单子
                editable = true;
            } else {
                editable = false;
            }
            showFab();
            // The read-only author and date rows get empty keys here, unlike the keyed rows on the
            // loaded-record branch.
            editUtil.addReadOnlyRow("编制人员：", "", userInfo.truename);
            editUtil.addReadOnlyRow("编制日期：", "", getTodayString());
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "标题：", "title", "", -1);
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, editable, "文档：", "describe", "", -1);

            // These views are hidden only for a new form.
            binding.sixthTintText.setVisibility(View.GONE);
            binding.seventhTintText.setVisibility(View.GONE);
            binding.fifthLinearLayout.setVisibility(View.GONE);
        }
        renderAttachments(detail);
    }

    @Override
    protected void requestData() {

        // Without a workflow node, the record is looked up by project id, and the opinion history
        // is requested only when at least one record comes back.
        if (CommonUtils.isStringEmpty(activityDefId)) { //不通过流程节点

            showDefaultLoading();
            // kvMap holds a reference to params, so adding processInstId to params after the first
            // response also changes the body of the opinion-history request built from the same
            // kvMap.
            HashMap params = new HashMap();
            params.put("projectId", projectId);
            params.put("source", "MOBILE");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap kvMap = new HashMap();
            kvMap.put("appCode", "zxsj");
            kvMap.put("kv", params);

            subscription = ApiClient.getTokenApi().getZXSJTZSDetail("prepareAdvice$api$findAllByProjectId", kvMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<ZxsjTZSData, Observable<NCResult<List<ZgjsgxSuggestResult>>>>() {
                        @Override
                        public Observable<NCResult<List<ZgjsgxSuggestResult>>> call(ZxsjTZSData result) {
                            hideDefaultLoading();
                            if (result.data != null) {
                                if(result.data.size() > 0 && result.data.get(0) != null) {
                                    // Only the first record is used, and a null first element
                                    // counts as no record.
                                    detail = result.data.get(0); //使用data[0]
                                    hasDetail = true;
                                    params.put("processInstId", detail.processInstId);
                                    //数据正确才去请求获取审查意见接口
                                    return ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", kvMap);
                                }
                            }
                            // With no record, a null result flows to the subscriber; suggestions
                            // is left alone and hasDetail stays false, so the blank form is
                            // rendered.
                            return Observable.just(null);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<List<ZgjsgxSuggestResult>>>() {
                                   @Override
                                   public void call(NCResult<List<ZgjsgxSuggestResult>> result) {
                                       hideDefaultLoading();
                                       if (result != null) {
                                           suggestions = result.data;
                                       }
                                       // A loaded record goes through the base onDataLoaded, while
                                       // a missing one renders a new form with the placeholder
                                       // detail.
                                       if (hasDetail) {
                                           onDataLoaded(detail);
                                       } else {
                                           renderForm(detail);
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       hideDefaultLoading();
                                       APIException.handleException(activity, throwable);
                                   }
                               }
                    );

        } else {
            // On the workflow path, the record and the opinion history are requested together.
            showDefaultLoading();
            HashMap<String, String> params = new HashMap<>();
            // Both branches put the same values, so pos does not change this request.
            if (pos == 0) {
                params.put("type", "task");
                params.put("workFlag", "task");
            } else {
                params.put("type", "task");
                params.put("workFlag", "task");
            }
            params.put("location", activityDefId);
            params.put("processInstId", processInstId);
            params.put("processDefName", processDefName);
            params.put("workItemId", workItemId);
            params.put("currentState", currentState);
            // receiptCode is sent as pmInsId and businessKey as usPmInstenceId.
            params.put("pmInsId", receiptCode);
            params.put("usPmInstenceId", businessKey);
            params.put("source", "MOBILE");
            params.put("currentUserCode", AppState.getEncryptedUserId());
            HashMap kvMap = new HashMap();
            kvMap.put("appCode", "zxsj");
            kvMap.put("kv", params);

            Observable<NCResult<ZxsjTZSData.DataDTO>> observableOne =
                    ApiClient.getTokenApi().getZXSJTZSDetail2("prepareAdvice$api$getApprovalFromDetail", kvMap);
            Observable<NCResult<List<ZgjsgxSuggestResult>>> observableTwo = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", kvMap);
            // zip emits once both responses arrive, turning a null response or a null data field
            // on either side into null. An error from either call goes to the error handler
            // instead.
            subscription = Observable.zip(observableOne, observableTwo, (data1, data2) -> {
                return new ZgjsgxDetailZipResult((data1 == null || data1.data == null) ? null : data1.data, data2 == null || data2.data == null ? null : data2.data);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ZgjsgxDetailZipResult>() {
                        @Override
                        public void call(ZgjsgxDetailZipResult result) {
                            hideDefaultLoading();
                            ZxsjTZSData.DataDTO data = (ZxsjTZSData.DataDTO) result.detail;
                            List suggs = (List) result.suggs;
                            if (suggs != null) {
                                suggestions = suggs;
                            }
                            // A null record keeps hasDetail false and renders the blank form with
                            // the placeholder detail.
                            if (data != null) {
                                hasDetail = true;
                                detail = data;
                                onDataLoaded(data);
                            } else {
                                renderForm(detail);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            hideDefaultLoading();
                            APIException.handleException(activity, throwable);
                        }
                    });
        }
    }

    /**
     * Set by requestData and turned into display rows by buildSuggestItems.
     */
    private List<ZgjsgxSuggestResult> suggestions;

    /**
     * Returns null when there are no opinions. The list is reversed in place, so each call flips
     * the stored order: [A, B, C] is shown as C, B, A, and a second call gives A, B, C again.
     */
    protected List<BMSuggestModel> buildSuggestItems(ZxsjTZSData.DataDTO data) {
        if (CommonUtils.isListEmpty(suggestions)) return null;
        List<BMSuggestModel> suggestModelList = new ArrayList<>();
        Collections.reverse(suggestions); //翻转
        for (ZgjsgxSuggestResult sugg : suggestions) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(sugg.MODIFIEDTIME);//完成时间
            suggestModel.setApprovingOpinion(sugg.CONTENT);//审批意见
            suggestModel.setApproverName(sugg.PRODUCERNAME);//审批人姓名
            //审批位置
            suggestModel.setCurrentNodeName(sugg.DEPARTMENTNAME + "-" + sugg.COMPANYNAME);
            suggestModelList.add(suggestModel);
        }
        return suggestModelList;
    }

    /**
     * Returns no items; attachments are drawn by renderAttachments instead.
     */
    protected List<BMDetailAttatchModel> buildAttachItems(ZxsjTZSData.DataDTO data) {
        return null;
    }

    AttachmentAdapter2 attachAdapter23;

    /**
     * Each call clears the container and replaces both attachment lists, so earlier uploads not
     * yet stored on the record are dropped. The add icon and the long-press deletion are only
     * active when the form is editable.
     */
    public void renderAttachments(ZxsjTZSData.DataDTO detail) {
        super.showDetail(detail);
        binding.firstLinearLayout.removeAllViews();
        attachList = new ArrayList<>();
        attachIds = new ArrayList<>(); //接口要的只是fileId
        View view = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView attatchtitle = view.findViewById(R.id.attatch_title);
        NoScrollListview listView = view.findViewById(R.id.bm_list_attatch);
        ImageView imageView = view.findViewById(R.id.addImage);
        if (editable) {
            attatchtitle.setText("附件(长按可删除)");
            imageView.setVisibility(View.VISIBLE);
        } else {
            attatchtitle.setText("附件");
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //文件上传
                startFileChooser();

            }
        });
        List<ZxsjTZSData.DataDTO.FilesDTO> files = new ArrayList<>();
        // Existing files are only listed for a loaded record, and a null files list counts as
        // empty.
        if (hasDetail) {
            if (this.detail.files != null) {
                files = this.detail.files;
            }
        }
        for (ZxsjTZSData.DataDTO.FilesDTO nmaFileBean : files) {
            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
            MMDetailResult.NmaFileBean bean = new MMDetailResult.NmaFileBean();
            attatchModel.setShowName(nmaFileBean.fileName);
            attatchModel.setFileType(nmaFileBean.fileType);
            attatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
            // A download path is preferred when anonymousFilePath starts with "http"; for example,
            // a value of "/tmp/x" or null falls back to mobileFilePath.
            String downPath = (nmaFileBean.anonymousFilePath != null &&
                    nmaFileBean.anonymousFilePath.startsWith("http") ?
                    nmaFileBean.anonymousFilePath : nmaFileBean.mobileFilePath);
            attatchModel.setDownPath(downPath);
            attatchModel.setId(nmaFileBean.id);

            attachList.add(attatchModel);

            BMDetailAttatchModel attatchModel2 = new BMDetailAttatchModel();
            attatchModel2.setId(nmaFileBean.id);
            attachIds.add(attatchModel2);
        }

        // The adapter is backed by attachList itself, so later additions and removals show after
        // notifyDataSetChanged; the upload callback also uses this field.
        attachAdapter23 = new AttachmentAdapter2(activity, attachList, "");
        listView.setAdapter(attachAdapter23);
        binding.firstLinearLayout.addView(view);
        if (editable) {
            attachAdapter23.setItemLongClickListener(new ItemClickListener() {
                @Override
                public void itemClicked(int position) {
                    activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same index is removed from both lists so that attachIds keeps
                            // matching attachList.
                            attachList.remove(position);
                            attachIds.remove(position);
                            attachAdapter23.notifyDataSetChanged();
                            openFilePicker();
                        }
                    });
                }
            });
        }
        // Despite its name, openFilePicker only refreshes the attachment count labels.
        openFilePicker();
    }

    // 允许用户选取文件的请求码
    private static final int REQUEST_CODE_PICK_FILE = 179;

    /**
     * Formats the current moment in the device's default time zone as a four-digit year, a
     * two-digit month and a two-digit day, joined by hyphens.
     */
    private String getTodayString() {
        // 获取当前日期
        Date currentDate = new Date();

// 创建 SimpleDateFormat 对象，并设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

// 格式化日期
        return sdf.format(currentDate);
    }

    private void startFileChooser() {
        // Lets the user pick any file type; CATEGORY_OPENABLE limits the choices to content that
        // can be opened as a stream.
        Intent chooseFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFileIntent.setType("*/*"); // 选择所有类型的文件
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(chooseFileIntent, "选择一个文件上传"), REQUEST_CODE_PICK_FILE);
    }

    // 处理文件选择器返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                Uri fileUri = data.getData();
                String filePath = FileUtils2.getPathFromUri(activity, fileUri);
                if (filePath == null) {
                    activity.showMessage("文件路径获取失败");
                } else {
                    // 调用上传文件的方法
                    uploadFile(filePath);
                }
            }
        }
    }

    /**
     * Sends the file as one multipart part, together with the form fields. The success callback
     * appends the stored file to both attachment lists.
     */
    private void uploadFile(String filePath) {
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(filePath);
        Log.e("图片的名字是", "dsda" + file.getName());
        HashMap<String, String> formParam = new HashMap<>();
        formParam.put("currentUserCode", AppState.getEncryptedUserId());
        formParam.put("appcode", "zxsj");
        formParam.put("pmInsType", "A");
        formParam.put("pmInsTypePart", "1");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        HashMap<String, RequestBody> bodyMap = new HashMap<>();
        // The part key closes the part name and adds a filename attribute, so the
        // Content-Disposition header sends name "files" with the encoded file name.
        bodyMap.put("files\"; filename=\"" + FileUtils2.encodeFileName(file), requestFile);
        subscription = ApiClient.getTokenApi().uploadBPSFile(formParam, bodyMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadSuccess((NCResult<BPSUploadFileResult>) o);
                    }

                    // Only the first returned file is added. An empty sysFiles list still
                    // refreshes the adapter and the count labels.
                    private void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
                        uploading = false;
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                        if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                            MMDetailResult.NmaFileBean nmaFileBean = result.data.sysFiles.get(0);
                            BMDetailAttatchModel attatchModel = new BMDetailAttatchModel();
                            attatchModel.setShowName(nmaFileBean.fileName);
                            attatchModel.setFileType(nmaFileBean.fileType);
                            attatchModel.setFileSize(FileUtils2.formatFileSize(nmaFileBean.fileSize));
                            String downPath = (nmaFileBean.anonymousFilePath != null &&
                                    nmaFileBean.anonymousFilePath.startsWith("http") ?
                                    nmaFileBean.anonymousFilePath : nmaFileBean.mobileFilePath);
                            attatchModel.setDownPath(downPath);
                            attatchModel.setId(nmaFileBean.id);
                            attachList.add(attatchModel);

                            BMDetailAttatchModel attatchModel2 = new BMDetailAttatchModel();
                            attatchModel2.setId(nmaFileBean.id);
                            attachIds.add(attatchModel2);
                        }
                        attachAdapter23.notifyDataSetChanged();
                        openFilePicker();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onUploadError((Throwable) o);
                    }

                    // Clears the uploading flag and shows the exception message; the attachment
                    // lists are left unchanged.
                    private void onUploadError(Throwable e) {
                        uploading = false;
                        activity.showMessage("上传失败:" + e.getMessage());
                    }
                });
    }

    /**
     * Shows the same count on both labels, for example 2 attachments gives "2个附件", and hides both
     * labels when the list is empty.
     */
    private void openFilePicker() {
        int size = attachList.size();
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
}
