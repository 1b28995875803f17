package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class RewmpDetailActivity extends NewBaseDetailActivity<RewmpDetailResult> {

    /**
     * The detail form is built by fillDetailView, which also resets params and replaces editUtil
     * on each call.
     */
    @Override
    protected void showResult(RewmpDetailResult data) {
        fillDetailView(data);
    }

    /**
     * The data argument is ignored here; buildSuggestions2 builds the approval history from
     * actTaskInstModels, which onDetailLoaded sets before onDataLoaded is called.
     */
    @Override
    protected List buildSuggestions(RewmpDetailResult data) {
        return buildSuggestions2(data);
    }

    /**
     * The attachment section is built by renderAttachments from onResultReceived, which keeps its
     * own attachments list and adapter.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachmentModels(RewmpDetailResult data) {
        return null;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    /**
     * renderAttachments calls super.onResultReceived itself, so the base handling still runs
     * before the attachment section is rebuilt.
     */
    @Override
    public void onResultReceived(RewmpDetailResult data) {
        renderAttachments(data);
    }

    /**
     * Carries params as last assigned: the empty map from fillDetailView, unless isUploadPending
     * has rebuilt it since then. earlyWarnModel is added only once the detail and its
     * detailedBaseList exist.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, RewmpSubmitActivity.class);
        intent.putExtra("mapP", params);
        intent.putExtra("id", baseId);
        if (getData() != null && getData().detailedBaseList != null) {
            intent.putExtra("earlyWarnModel", getData().detailedBaseList.EARLYWARNMODEL);
        }
        return intent;
    }

    /**
     * Only position 0 may show the FAB; any other position returns false without asking the base
     * class.
     */
    @Override
    public boolean isFabEnabled() {
        if (position != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Replaces params with a new map built from the intent fields, the loaded model and the
     * feedback view, and only then defers to the base check. isThere therefore reflects the last
     * choice made in the dialog, because that choice is written into the model.
     */
    @Override
    public boolean isUploadPending() {
        // 重新组装 params
        params = new HashMap<>();
        params.put("activityDefId", taskKey);
        params.put("activityDefName", taskName);
        params.put("baseId", baseId);
        params.put("boProcessDefId", processDefId);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("wenjianbiaoti", "测试决策项目");
        params.put("data", map1);
        String ids = "";
        // Joins the attachment ids with commas and no trailing separator, for example ids a, b and
        // c give "a,b,c", and an empty list gives "".
        for (int i = 0; i < getData().flilList.size(); i++) {
            if(i != 0){
                ids = ids + ",";
            }
            ids = ids + getData().flilList.get(i).id;
        }
        params.put("ids", ids);
        params.put("inputUserParams", "inputUserId");
        params.put("isFinallySign", true);
        params.put("isSign", false);
        // Only the first baseList entry is sent; an empty baseList sends null for isThere and for
        // warningLevel.
        params.put("isThere", getData().baseList.isEmpty() ? null : getData().baseList.get(0).isThere);
        params.put("pmInsId", pmInsId);
        params.put("pmInsType", pmInsType);
        params.put("processDefinitionId", processDefinitionId);
        params.put("processInstId", processInstId);
        params.put("warningLevel", getData().baseList.isEmpty() ? null : getData().baseList.get(0).warningLevel);
        params.put("receipTitle", receipTitle);
        // resultFeedbackView is created only when baseList is non-empty, so without it an empty
        // string is sent.
        params.put("resultFeedback", resultFeedbackView == null ? "" : resultFeedbackView.getText().toString().trim());
        params.put("taskId", taskId);

        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // The "pos" extra defaults to 0, which is the editable mode.
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");
        pmInsId = intent.getStringExtra("pmInsId");
        taskName = intent.getStringExtra("taskName");
        receipTitle = intent.getStringExtra("receipTitle");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        // The "id" extra becomes baseId, which markTodoRead, finishBack and the submit params use.
        baseId = intent.getStringExtra("id");
        processDefId = intent.getStringExtra("processDefId");
        pmInsType = intent.getStringExtra("pmInsType");
        processDefinitionId = intent.getStringExtra("processDefinitionId");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Builds the detail form: a header with the flow name and state, read-only rows from
     * detailedBaseList, the numbered risk points, and, when baseList has entries, the editable and
     * drill-down rows taken from its first entry.
     */
    protected void fillDetailView(final RewmpDetailResult result) {
        params = new HashMap<>();
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);
        binding.selectableTextTwo.setText("廉洁风险预警处理流程");// 顶部流程名称
        // When the intent gave no task name, the name of the last history entry is used.
        // buildSuggestions2 reverses actTaskInstModels in place, so the entry found here depends
        // on whether that method ran first.
        if (TextUtils.isEmpty(taskName) && !(actTaskInstModels == null || actTaskInstModels.size() == 0)) {
            taskName = actTaskInstModels.get(actTaskInstModels.size() - 1).name;
        }
        binding.selectableTextOne.setText("当前状态：" + taskName);

        // 中间内容部分

        editUtil.addSingleTitleRow("基本信息", 0);
        binding.headerDivider.setVisibility(View.GONE);

        // 流程编号
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "流程编号：", "", processInstId, -1);
        // 风险预警级别
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险预警级别：", "WARNING_LEVEL", result.detailedBaseList.WARNINGLEVEL, -1);
        // 预警时间
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "预警时间：", "CREATED_TIME", result.detailedBaseList.CREATEDTIME, -1);
        // 风险预警模型
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险预警模型：", "MODEL_NAME", result.detailedBaseList.MODELNAME, -1);
        // 风险预警问题
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险预警问题：", "QUESTION_NAME", result.detailedBaseList.QUESTIONNAME, -1);
        // 业务数据时间
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "业务数据时间：", "RISK_DATA_TIME", result.detailedBaseList.RISKDATATIME, -1);
        // 预警发生对象
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "预警发生对象：", "WARNING_OBJECT", result.detailedBaseList.WARNINGOBJECT, -1);
        // 风险点
        StringBuffer stringBuffer = new StringBuffer();
        // Numbers the risk points one per line, for example ["A","B"] gives "1.A\n2.B", and an
        // empty list gives an empty row value.
        for (int j = 0; j < result.riskPointNameList.size(); j++) {
            if (j != 0) stringBuffer.append("\n");

            stringBuffer.append((j + 1) + ".");

            stringBuffer.append(result.riskPointNameList.get(j));
        }
        editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "风险点：", "riskPointNameList", stringBuffer.toString(), -1);


        if (result.baseList.size() != 0) {
            // 是否真实
            String isReal = "";
            // A stored "1" shows 是; any other non-empty value shows 否; an empty value leaves the
            // field blank.
            if (!TextUtils.isEmpty(result.baseList.get(0).isThere)) {
                isReal = "1".equals(result.baseList.get(0).isThere) ? "是" : "否";
            }
            // The selector opens only at position 0; other positions pass a null listener, so the
            // row cannot be changed.
            editUtil.addRequiredOptionItem("是否真实：", true, "isThere", isReal, position == 0 ? new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String[] vals = {"是", "否"};
                    showSingleChoiceDialog("请选择", vals, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TextView) view).setText(vals[which]);
                            // The choice goes into the model rather than the view: index 0 stores
                            // "1" and index 1 stores "2". isUploadPending reads this value.
                            getData().baseList.get(0).isThere = which == 0 ? "1" : "2";
                        }
                    });
                }
            } : null);

            // 处理结果反馈
            resultFeedbackView = editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, position == 0,
                    "主办部门处理结果反馈：", "resultFeedback", result.baseList.get(0).resultFeedback, -1);

            // 预警明细
            editUtil.addMoreInfoRow("预警明细", 0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The drill-down screen gets the whole first baseList entry as the "baseList"
                    // extra.
                    startActivity(new Intent(RewmpDetailActivity.this, RewmpBaseListDetailActivity.class).putExtra("baseList", result.baseList.get(0)));
                }
            });
            // 预警指标
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "预警指标：", "earlyWarningIndicators", result.baseList.get(0).earlyWarningIndicators, -1);
            // 对象名称
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "对象名称：", "warningObject", result.baseList.get(0).warningObject, -1);
            // 指标值
            editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "指标值：", "indexValue", result.baseList.get(0).indexValue, -1);
        }
    }

    /**
     * 0 enables editing, the FAB and the add-file button; 2 triggers markTodoRead after the detail
     * loads.
     */
    private int position;
    private EditUtil editUtil;
    private TextView resultFeedbackView;
    /**
     * Task history, set in onDetailLoaded only when the server sends it. buildSuggestions2
     * reverses this list in place.
     */
    private List<RewmpDetailResult.ActTaskInstModelsBean> actTaskInstModels;
    /**
     * Backing list of attachAdapter11; renderAttachments creates it again and each successful
     * upload appends to it.
     */
    private List<BMDetailAttatchModel> attachments;

    private String processInstId;
    private String pmInsId;
    private String pmInsType;
    private String taskName;
    private String receipTitle;
    private String taskId;
    private String taskKey;
    private String baseId;
    private String processDefId;
    private String processDefinitionId;

    /**
     * Submit payload: emptied by fillDetailView, filled by isUploadPending, and sent by
     * finishBack.
     */
    public HashMap<String, Object> params;

    @Override
    protected void requestData() {
        showDefaultLoading();
        // The request wraps the call parameters as kv (source and encrypted user code) plus
        // paramMap, with jsonName holding the key under which paramMap is placed.
        HashMap<String, String> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("processInstId", processInstId);
        paramMap.put("pmInsId", pmInsId);

        HashMap<String, Object> getMap = new HashMap<String, Object>();
        getMap.put("appCode", "rewmp");
        getMap.put("kv", kvMap);
        getMap.put("jsonName", "paramMap");
        getMap.put("paramMap", paramMap);
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // subscription field is shared with markTodoRead and uploadFile, so each later call
        // overwrites it.
        subscription = ApiClient.getTokenApi().getRewmpTodoDetail("usBaseModel$api$queryProcessToBase", getMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onDetailLoaded(result),
                        e -> onDetailError(e));
    }

    private void onDetailLoaded(NCResult<RewmpDetailResult> result) {
        hideLoading();
        // At position 2 the read mark is sent at once, without waiting for the rest of this
        // handler to finish.
        if (position == 2) {
            markTodoRead();
        }
        // The history is kept only when the server sends it; otherwise any earlier list stays in
        // place.
        if (result.data != null && result.data.actTaskInstModels != null) {
            actTaskInstModels = result.data.actTaskInstModels;
        }
        // A null payload is reported through handleError as a 500 APIException, and the detail is
        // not shown.
        if (result.data == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        onDataLoaded(result.data);
    }

    private void onDetailError(Throwable e) {
        hideLoading();
        APIException.handleException(activity, e);
    }

    private void markTodoRead() {
        // 标记已阅
        HashMap<String, String> kvMap = new HashMap<>();
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUser", AppState.getEncryptedUserId());
        HashMap<String, String> mapMap = new HashMap<>();
        mapMap.put("id", baseId);
        mapMap.put("source", "MOBILE");
        mapMap.put("currentUser", AppState.getEncryptedUserId());
        HashMap<String, Object> getMap = new HashMap<String, Object>();
        getMap.put("appCode", "rewmp");
        getMap.put("kv", kvMap);
        getMap.put("jsonName", "map");
        getMap.put("map", mapMap);
        subscription = ApiClient.getTokenApi().updateTodoReadAndReader("process$business$todoAndRead$updateTodoReadAndReader$api", getMap)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onMarkReadSuccess(result),
                        e -> onMarkReadError(e));
    }

    /**
     * Success and failure both only hide the loading state; the user is told nothing either way.
     */
    private void onMarkReadSuccess(NCResult result) {
        hideLoading();
    }

    private void onMarkReadError(Throwable e) {
        hideLoading();
    }

    /**
     * 审批意见列表
     */
    protected List<BMSuggestModel> buildSuggestions2(RewmpDetailResult data) {
        // Returns null when no history is loaded. Otherwise it reverses the shared list in place,
        // so each call flips the order again, and it maps every entry to a suggestion whose node
        // name is "name-nextActivityName", for example "A-B".
        if (CommonUtils.isListEmpty(actTaskInstModels)) return null;
        List<BMSuggestModel> suggestModels = new ArrayList<>();
        Collections.reverse(actTaskInstModels);
        for (RewmpDetailResult.ActTaskInstModelsBean m : actTaskInstModels) {
            BMSuggestModel s = new BMSuggestModel();
            s.setApprovingDate(m.endTime);
            s.setApprovingOpinion(m.approvalComments);
            s.setApproverName(m.assigneeName);
            s.setCurrentNodeName(m.name + "-" + m.nextActivityName);
            suggestModels.add(s);
        }
        return suggestModels;
    }

    /**
     * Created only when renderAttachments inflates the section; the upload callback calls
     * notifyDataSetChanged on it.
     */
    AttachmentAdapter2 attachAdapter11;

    /**
     * 渲染附件列表
     */
    public void renderAttachments(final RewmpDetailResult result) {
        // Shows the "附件信息" section and rebuilds attachments from result.flilList. Apart from
        // position 0, an empty list means the section is skipped and only the count is refreshed.
        super.onResultReceived(result);
        binding.firstLinearLayout.removeAllViews();

        attachments = new ArrayList<>();
        // A null list becomes an empty list on the model, so later size() and add() calls on
        // getData().flilList work.
        if (result.flilList == null) {
            result.flilList = new ArrayList<>();
        }
        // At non-editable positions an empty list skips the section; updateAttachmentCount still
        // runs so that both count labels are hidden.
        if (CommonUtils.isListEmpty(result.flilList) && position != 0) {
            updateAttachmentCount();
            return;
        }
        View attachView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView title = (TextView) attachView.findViewById(R.id.attatch_title);
        NoScrollListview lvAttach = (NoScrollListview) attachView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = (ImageView) attachView.findViewById(R.id.addImage);
        title.setText("附件信息");
        // Only position 0 can add files; the click listener is set in every case, but the button
        // is visible only here.
        if (position == 0) {
            addImage.setVisibility(View.VISIBLE);
        } else {
            addImage.setVisibility(View.GONE);
        }
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFilePicker();
            }
        });

        // Each server file becomes one adapter row, with its size converted to text by
        // FileUtils2.formatFileSize.
        for (RewmpDetailResult.FlilListBean a : result.flilList) {
            BMDetailAttatchModel m = new BMDetailAttatchModel();
            m.setShowName(a.fileName);
            m.setFileType(a.fileType);
            m.setFileSize(FileUtils2.formatFileSize(a.fileSize));
            m.setDownPath(a.anonymousFilePath);
            m.setId(a.id);
            attachments.add(m);
        }

        attachAdapter11 = new AttachmentAdapter2(activity, attachments, "");
        lvAttach.setAdapter(attachAdapter11);
        binding.firstLinearLayout.addView(attachView);
        updateAttachmentCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 179 is the request code used by openFilePicker; the result is used only when the user
        // picked a file.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            // 这个获取的 Uri 路径不能直接使用，需要转换
            Uri uri = data.getData();
            // The picked content Uri is turned into a file path; if that fails, the user sees a
            // message and nothing is uploaded.
            String path = FileUtils2.getPathFromUri(activity, uri);// uri 转真实路径
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(path);
        }
    }

    private void openFilePicker() {

        // Accepts any MIME type but asks only for openable content, which is needed for the path
        // conversion in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    private void uploadFile(String path) {

        // The uploading flag and the "上传中" bottom-button state are set before the request. Both
        // callbacks clear the flag, but neither resets the buttons.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(path);
        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "rewmp");

        // pmInsType "A" and pmInsTypePart "1" are sent as fixed values with every upload from this
        // screen.
        map.put("pmInsType", "A");
        map.put("pmInsTypePart", "1");

        final RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Map<String, RequestBody> files = new HashMap<>();
        String fileEncodName = FileUtils2.encodeFileName(file);
        // The map key puts a filename clause after the part name "files", so the encoded file name
        // is carried in the multipart part header.
        files.put("files\"; filename=\"" + fileEncodName, body);

        subscription = ApiClient.getTokenApi().uploadBPSFile(map, files).
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Action1() {
                              @Override
                              public void call(Object o) {
                                  // The untyped Action1 receives an Object, which is cast to the
                                  // upload result before it is handled.
                                  onUploadSuccess((NCResult<BPSUploadFileResult>) o);
                              }

                              public void onUploadSuccess(NCResult<BPSUploadFileResult> result) {
                                  uploading = false;
                                  activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);

                                  // 上传成功之后再刷新列表
                                  if (!CommonUtils.isListEmpty(result.data.sysFiles)) {
                                      MMDetailResult.NmaFileBean sysFilesBean = result.data.sysFiles.get(0);
                                      BMDetailAttatchModel newAttach = new BMDetailAttatchModel();
                                      newAttach.setShowName(sysFilesBean.fileName);
                                      newAttach.setFileType(sysFilesBean.fileType);
                                      newAttach.setFileSize(FileUtils2.formatFileSize(sysFilesBean.fileSize));
                                      newAttach.setDownPath(sysFilesBean.anonymousFilePath);
                                      newAttach.setId(sysFilesBean.id);
                                      attachments.add(newAttach);
                                      // The adapter shares attachments, so adding to the list and
                                      // notifying updates the on-screen list without rebuilding
                                      // the section.
                                      attachAdapter11.notifyDataSetChanged();

                                      // 同步到详情数据的附件列表
                                      RewmpDetailResult.FlilListBean flilListBean = new RewmpDetailResult.FlilListBean();
                                      flilListBean.anonymousFilePath = sysFilesBean.anonymousFilePath;
                                      flilListBean.apiFilePath = sysFilesBean.apiFilePath;
                                      flilListBean.createdTime = sysFilesBean.createdTime;
                                      flilListBean.creator = sysFilesBean.creator;
                                      flilListBean.downLoadUrl = sysFilesBean.downLoadUrl;
                                      flilListBean.modifiedTime = sysFilesBean.modifiedTime;
                                      flilListBean.enabled = sysFilesBean.enabled;
                                      flilListBean.modifier = sysFilesBean.modifier;
                                      flilListBean.id = sysFilesBean.id;
                                      flilListBean.fileName = sysFilesBean.fileName;
                                      flilListBean.fileType = sysFilesBean.fileType;
                                      flilListBean.fileSize = sysFilesBean.fileSize;
                                      flilListBean.pmInsType = sysFilesBean.pmInsType;
                                      flilListBean.pmInsId = sysFilesBean.pmInsId;
                                      flilListBean.pmInsTypePart = sysFilesBean.pmInsTypePart;
                                      flilListBean.mobileFilePath = sysFilesBean.mobileFilePath;
                                      getData().flilList.add(flilListBean);
                                  }

                                  // The count is refreshed even when nothing was added.
                                  updateAttachmentCount();
                              }
                          }
                        , new Action1() {
                            @Override
                            public void call(Object o) {
                                onUploadError((Throwable) o);
                            }

                            public void onUploadError(Throwable e) {
                                uploading = false;
                                // On failure the exception message is shown with the prefix
                                // "上传失败:".
                                activity.showMessage("上传失败:" + e.getMessage());
                            }
                        });
    }

    /**
     * The count comes from getData().flilList, not from the adapter list. For example, three files
     * show "3个附件" in both labels, and a null or empty list hides both labels.
     */
    private void updateAttachmentCount() {
        int allAccessories = 0;
        if (((RewmpDetailResult) getData()).flilList != null && ((RewmpDetailResult) getData()).flilList.size() > 0) {
            allAccessories += ((RewmpDetailResult) getData()).flilList.size();
        }
        if (allAccessories > 0) {
            binding.firstTintText.setVisibility(View.VISIBLE);
            binding.firstTintText.setText(allAccessories + "个附件");
            binding.secondTintText.setVisibility(View.VISIBLE);
            binding.secondTintText.setText(allAccessories + "个附件");
        } else {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }

}
