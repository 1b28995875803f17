/*
 * Shows a task record's detail, lets the user add attachments, and then hands over to a submit
 * screen. readIntent stores the ids from the launching intent. requestData runs two requests with
 * the same body in parallel and zips them. onDetailLoaded then stores the expert rows, server
 * address and creator id before passing the detail to the inherited onDataLoaded. bindDetailFields
 * reads expertDatas, and both attachment lists build URLs from serverIp, so these fields must be
 * set before that hand-off. finishBack forwards the ids and every attachment id to
 * UrmpCASubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDPEPingguResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpJTParentDetaResult;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.UploadFileModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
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
import rx.schedulers.Schedulers;

/**
 * 集团父任务详情页，继承 NewBaseDetailActivity
 * **/
public class UrmpJTparentDetailActivity extends NewBaseDetailActivity<UrmpJTParentDetaResult> {

    /**
     * Sent as business_status_Id in both detail requests.
     */
    private String recordId;
    /** 流程实例id，提交时原样回传 */
    private String processInstanceId;
    /**
     * Sent in the request body and forwarded unchanged to the submit screen.
     */
    private String taskId;
    private String taskKey;
    private String businessKey;
    private String processDefinitionKey;
    /**
     * Filled from the loaded detail and forwarded by finishBack.
     */
    private String createUserId;
    /**
     * Recreated on every bindDetailFields call, so each bind starts with a fresh row builder.
     */
    private EditUtil editUtil;
    /**
     * Adapter over uploadedAttachments; upload success and long-press delete notify it to redraw
     * the editable list.
     */
    AttachmentAdapter2 attachAdapter12;
    /**
     * Host prefix for attachment download URLs, set in onDetailLoaded before any attachment row is
     * built.
     */
    String serverIp;

    /**
     * Files uploaded on this screen, listed first in finishBack; replaced with an empty list each
     * time showAttachmentSection runs.
     */
    private List<BMDetailAttatchModel> uploadedAttachments;

    /**
     * Read-only attachments from the server detail, rebuilt by showAttachmentSection and appended
     * after uploads in finishBack.
     */
    private List<BMDetailAttatchModel> existingAttachments;

    /**
     * Expert assessment rows; reset to empty by requestData and replaced by the process response
     * on load.
     */
    List<UrmpDPEPingguResult.DatasDTO> expertDatas;

    // ===== 1. 意图读取和数据加载 =====

    @Override
    protected void readIntent(Intent intent) {
        // All values come from string extras; a missing extra leaves the field null.
        recordId = intent.getStringExtra("id");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        businessKey = intent.getStringExtra("businessKey");
        processDefinitionKey = intent.getStringExtra("processDefinitionKey");
    }

    @Override
    protected void requestData() {
        // Reset before the requests start, so a reload never shows rows from an earlier response.
        expertDatas = new ArrayList<>();
        UrmpJTparentDetailActivity activity = this;
        HashMap<String, Object> body = new HashMap<>();
        // The encrypted user code travels in the body; the same map serves both requests.
        body.put("UserCode", AppState.getEncryptedUserId());
        body.put("action", "task");
        body.put("business_status_Id", recordId);
        body.put("taskId", taskId);
        body.put("processInstanceId", processInstanceId);

        // The first path argument is chosen by AppState.isOnline. Both requests subscribe on the
        // io scheduler, so they run concurrently.
        Observable<AttachmentModel<UrmpJTParentDetaResult>> getTaskObserable = ApiClient.getTokenApi().getUrmpGroupDetail(AppState.isOnline ? "urmpsj" : "urmp", body)
                .subscribeOn(Schedulers.io());

        Observable<UrmpDPEPingguResult> getProcessObserable = ApiClient.getTokenApi().getUrmpDPEPingguList(AppState.isOnline ? "urmpsj" : "urmp", body)
                .subscribeOn(Schedulers.io());

        // zip waits for both responses and emits one combined pair. If either request fails, only
        // handleListError runs and onDetailLoaded is never called.
        subscription = Observable.zip(getTaskObserable, getProcessObserable,
                        (task, process) -> combineDetailResult(task, process))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> activity.onDetailLoaded(result),
                        e -> activity.handleListError(e)
                );
    }

    /**
     * 将 task 结果和 process 结果一次性组装成 NCDetailZipResult。
     */
    private static NCDetailZipResult<AttachmentModel<UrmpJTParentDetaResult>, UrmpDPEPingguResult> combineDetailResult(AttachmentModel<UrmpJTParentDetaResult> task,UrmpDPEPingguResult process) {
        if (task == null) task = null;
        if (process == null) process = null;
        // onDetailLoaded later reads this pair through its detail (task side) and suggs (process
        // side) fields.
        return new NCDetailZipResult<AttachmentModel<UrmpJTParentDetaResult>, UrmpDPEPingguResult>(task, process);
    }

    /**
     * 主线程执行。从 NCDetailZipResult 中读取数据并赋值给类字段，
     * 然后回调 onDataLoaded
     */
    private void onDetailLoaded(NCDetailZipResult<AttachmentModel<UrmpJTParentDetaResult>, UrmpDPEPingguResult> combined) {
        // Loading is hidden first, so it disappears on both the empty branch and the success
        // branch.
        hideLoading();
        // A missing task detail is reported as a locally built 500 error. The process side is read
        // below without such a check.
        if (combined == null || combined.detail == null) {
            handleError(new APIException(500, "服务器返回详情为空"));
            return;
        }
        // 专家组评估结果
        expertDatas = combined.suggs.Datas;
        // 服务器地址用于拼接下载路径
        serverIp = combined.detail.ip;
        // String.valueOf turns the creator id into the string form that finishBack puts into the
        // intent.
        createUserId = String.valueOf(combined.detail.result.datas.createUserId);
        // The base class receives the inner result object, not the wrapper that carries ip.
        onDataLoaded(combined.detail.result);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    // ===== 2. 字段绑定 =====

    @Override
    protected void bindDetailFields(UrmpJTParentDetaResult d) {

        // Rows go into the content layout; the footer layout is passed in alongside it.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(12);

        // Name and code go to the header text views, not to EditUtil rows.
        binding.selectableTextTwo.setText(d.datas.reqName);
        binding.selectableTextOne.setText("需求编号：" + d.datas.reqCode);
        editUtil.addTextRowH(false, "需求提出人：", "", d.datas.reqSubmitUser);
        editUtil.addTextRowH(false, "需求提出时间：", "", d.datas.reqSubmitDate);
        editUtil.addTextRowH(false, "需求提出部门：", "", d.datas.reqSubmitOrgan);

        //01: 集团客户  02: 个人业务   03: 家庭业务  04: 互联网业务  05: 渠道运营类业务  06: 物联网  07: 其他  08: ARCH业务  09: 5G业务  10: 大数据 11: 号卡终端类业务  其余显示请选择
        if ("01".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "集团客户");
        } else if ("02".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "个人业务");
        } else if ("03".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "家庭业务");
        } else if ("04".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "互联网业务");
        } else if ("05".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "渠道运营类业务");
        } else if ("06".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "物联网");
        } else if ("07".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "其他");
        } else if ("08".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "ARCH业务");
        } else if ("09".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "5G业务");
        } else if ("10".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "大数据");
        } else if ("11".equals(d.datas.reqBusiType)) {
            editUtil.addTextRowH(false, "需求业务类型：", "", "号卡终端类业务");
        } else {
            editUtil.addTextRowH(false, "需求业务类型：", "", "请选择");
        }
        editUtil.addTextRowH(false, "具体其他需求业务类型：", "", d.datas.reqOtherBusiType);

        //0：常规        1：应急
        if ("0".equals(d.datas.reqVerType)) {
            editUtil.addTextRowH(false, "需求版本类型：", "", "常规");
        } else if ("1".equals(d.datas.reqVerType)) {
            editUtil.addTextRowH(false, "需求版本类型：", "", "应急");
        } else {
            editUtil.addTextRowH(false, "需求版本类型：", "", "");
        }

        //0：一类需求        1：二类需求  2：三类需求  3：四类需求
        if ("0".equals(d.datas.bizType)) {
            editUtil.addTextRowH(false, "需求使用范围：", "", "一类需求");
        } else if ("1".equals(d.datas.bizType)) {
            editUtil.addTextRowH(false, "需求使用范围：", "", "二类需求");
        } else if ("2".equals(d.datas.bizType)) {
            editUtil.addTextRowH(false, "需求使用范围：", "", "三类需求");
        } else if ("3".equals(d.datas.bizType)) {
            editUtil.addTextRowH(false, "需求使用范围：", "", "四类需求");
        } else {
            editUtil.addTextRowH(false, "需求使用范围：", "", "");
        }

        //0：个人客户        1：集团客户
        if ("0".equals(d.datas.reqCustomerType)) {
            editUtil.addTextRowH(false, "需求客户类型：", "", "个人客户");
        } else if ("1".equals(d.datas.reqCustomerType)) {
            editUtil.addTextRowH(false, "需求客户类型：", "", "集团客户");
        } else {
            editUtil.addTextRowH(false, "需求客户类型：", "", "");
        }

        editUtil.addTextRowH(false, "期望上线时间：", "", d.datas.estimateFinishDate);
        editUtil.addTextRowH(false, "函号类型：", "", d.datas.letterNumber);
        editUtil.addTextRowH(false, "总部需求负责人：", "", d.datas.reqDirector);
        editUtil.addTextRowH(false, "需求概述：", "", d.datas.reqDetailDesc);
        editUtil.addTextRowH(false, "计划支撑到位时间：", "", d.datas.planSupportDate);
        editUtil.addTextRowH(false, "实际上线时间：", "", d.datas.onlineTime);
        editUtil.addTextRowH(false, "预估工作量(人天)：", "", d.datas.estimateWorkload);
        editUtil.addTextRowH(false, "主管初评工作量(人天)：", "", d.datas.expertWorkload);
        editUtil.addTextRowH(false, "实际工作量(人天)：", "", d.datas.actualWorkload);
        editUtil.addTextRowH(false, "结算工作量：", "", d.datas.settleWorkload);

        // The title row and table appear only when the process response returned at least one
        // expert row.
        if (expertDatas != null && expertDatas.size() > 0) {
            editUtil.addSingleTitleRow("专家组评估工作量", 0);
            // 初始化表格容器并清空
            LinearLayout myll2 = editUtil.addBlankRow("专家组评估工作量");
            // The blank row's container is emptied so the table is its only child.
            myll2.removeAllViews();

            // Inflated without a parent, so it gets its size from the container when it is added.
            View viewss2 = getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            viewss2.setBackgroundResource(R.color.white);
            MySmartTable mTable2 = viewss2.findViewById(R.id.table);

            // 定义表格列：序号、姓名、工作量
            com.bin.david.form.data.column.Column[] column2 = new com.bin.david.form.data.column.Column[]{
                    new com.bin.david.form.data.column.Column<>("序号", "orderNums"),
                    new com.bin.david.form.data.column.Column<>("姓名", "username"),
                    new com.bin.david.form.data.column.Column<>("专家组评估工作量", "expertWorkloads")
            };

            // 为每条数据设置序号
            for (int i = 0; i < expertDatas.size(); i++) {
                // Numbers are 1-based and written into the list items themselves; three rows get
                // "1", "2" and "3".
                expertDatas.get(i).orderNums = String.valueOf(i + 1);
            }

            // 组装表格数据
            com.bin.david.form.data.table.TableData<UrmpDPEPingguResult.DatasDTO> table2 =
                    new com.bin.david.form.data.table.TableData<>("本次结算详情", expertDatas, column2);
            // The table's title string is set here but hidden by the config below.
            mTable2.setTableData(table2);
            // Row and column sequence headers and the title are turned off, and padding is added
            // around cells and column titles.
            mTable2.getConfig().setShowXSequence(false);
            mTable2.getConfig().setShowYSequence(false);
            mTable2.getConfig().setShowTableTitle(false);
            mTable2.getConfig().setVerticalPadding(30);
            mTable2.getConfig().setColumnTitleVerticalPadding(30);

            myll2.addView(viewss2);

        }
        editUtil.addTextRowH(false, "专家综合评估工作量：", "", d.datas.expertComprehensiveWorkload);
        editUtil.addTextRowH(false, "需求归属合同：", "", d.datas.contracContent);
        editUtil.addTextRowH(false, "归属资源：", "", d.datas.departmentName);
        editUtil.addTextRowH(false, "归属预算项目：", "", d.datas.belongsBudgetName);

        // Unlike the other coded fields, a value outside "1" to "4" adds no row at all.
        if ("1".equals(d.datas.developmentCharacteristics)) {
            editUtil.addTextRowH(false, "开发特点分类：", "", "开发类");
        } else if ("2".equals(d.datas.developmentCharacteristics)) {
            editUtil.addTextRowH(false, "开发特点分类：", "", "配置类");
        } else if ("3".equals(d.datas.developmentCharacteristics)) {
            editUtil.addTextRowH(false, "开发特点分类：", "", "数据提取统计类");
        } else if ("4".equals(d.datas.developmentCharacteristics)) {
            editUtil.addTextRowH(false, "开发特点分类：", "", "UI/UE");
        }
    }

    // ===== 3. 审批意见 =====

    @Override
    protected List<BMSuggestModel> buildApprovalSuggests(UrmpJTParentDetaResult d) {
        // Returns null rather than an empty list when there are no approval records.
        if (CommonUtils.isListEmpty(d.datas.data2)) {
            return null;
        }
        List<BMSuggestModel> list = new ArrayList<>();
        // Walks the list from its last entry back to its first, so [a, b, c] becomes [c, b, a].
        for (int i = d.datas.data2.size() - 1; i >= 0; i--) {
            UrmpJTParentDetaResult.DatasDTO.Data2DTO d2 = d.datas.data2.get(i);
            BMSuggestModel m = new BMSuggestModel();
            m.setApprovingDate(d2.time);
            m.setApprovingOpinion(d2.message);
            m.setApproverName(d2.userId);
            // The node label joins unit and org with a dash, for example "unitA-orgB".
            m.setCurrentNodeName(d2.unitName + "-" + d2.orgName);
            list.add(m);
        }
        return list;
    }

    // ===== 4. 附件区 =====

    @Override
    public void showDetail(UrmpJTParentDetaResult d) {
        // Attachment rendering, including the base class's own showDetail, goes through
        // showAttachmentSection.
        showAttachmentSection(d);
    }

    @Override
    protected List<BMDetailAttatchModel> getCurrentAttachments(UrmpJTParentDetaResult d) {
        // Returns null because this screen builds both attachment lists itself in
        // showAttachmentSection.
        return null;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    public void showAttachmentSection(UrmpJTParentDetaResult d) {
        // The base rendering runs first; then firstLinearLayout is cleared and rebuilt with the
        // two attachment rows.
        super.showDetail(d);

        // 【第一次】需求附件模版：可新增，长按删除
        binding.firstLinearLayout.removeAllViews();
        // A new list here drops any uploads made before this method ran again.
        uploadedAttachments = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View mrow1 = layoutInflater.inflate(R.layout.category_list_item, null);
        TextView attatch_title = mrow1.findViewById(R.id.attatch_title);
        NoScrollListview bm_list_attatch = mrow1.findViewById(R.id.bm_list_attatch);
        ImageView addImage = mrow1.findViewById(R.id.addImage);
        attatch_title.setText(Html.fromHtml("需求附件：(长按可删除)"));
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon only opens the file picker; the list changes after a successful
                // upload.
                setupScrollListener();
            }
        });
        attachAdapter12 = new AttachmentAdapter2(activity, uploadedAttachments, "");
        bm_list_attatch.setAdapter(attachAdapter12);
        attachAdapter12.setItemLongClickListener(new ItemClickListener() {
            @Override
            public void itemClicked(int position) {
                // The long-pressed position is captured and removed only after the user confirms
                // in the dialog.
                activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After removal, the adapter redraws and the count labels are
                                // recomputed from both lists.
                                uploadedAttachments.remove(position);
                                attachAdapter12.notifyDataSetChanged();
                                scrollToTopDeferred();
                            }
                        });
            }
        });
        binding.firstLinearLayout.addView(mrow1);
        //【第二次】 已有附件模版
        View mrow2 = layoutInflater.inflate(R.layout.category_list_item, null);
        TextView attatch_title2 = mrow2.findViewById(R.id.attatch_title);
        NoScrollListview bm_list_attatch2 = mrow2.findViewById(R.id.bm_list_attatch);
        ImageView addImage2 = mrow2.findViewById(R.id.addImage);
        attatch_title2.setText(Html.fromHtml("附件"));
        addImage2.setVisibility(View.GONE);
        List<UrmpJTParentDetaResult.DatasDTO.AttachmentDTO> attachment = new ArrayList<>();
        // A null attachment list from the server becomes an empty list, so the loop below runs
        // zero times.
        if (d.datas.attachment != null) {
            attachment = d.datas.attachment;
        }
        existingAttachments = new ArrayList<>();
        BMDetailAttatchModel model1;
        for (UrmpJTParentDetaResult.DatasDTO.AttachmentDTO datasDTO : attachment) {
            model1 = new BMDetailAttatchModel();
            model1.setShowName(datasDTO.attachmentFileName);
            // Host and path are joined with no separator, so the server path must supply its own
            // leading slash.
            model1.setDownPath("http://" + serverIp + datasDTO.attachmentFilePath);
            model1.setId(datasDTO.id);
            existingAttachments.add(model1);
        }
        // A local adapter, so the attachAdapter12 field keeps pointing at the upload list adapter
        // that upload success notifies.
        AttachmentAdapter2 attachAdapter12 = new AttachmentAdapter2(activity, existingAttachments, "");
        bm_list_attatch2.setAdapter(attachAdapter12);
        binding.firstLinearLayout.addView(mrow2);
        // Counts are refreshed once both lists exist.
        scrollToTopDeferred();
    }

    private void scrollToTopDeferred() {
        // Sums both lists; a null or empty list contributes zero. Two uploads plus three existing
        // files show "5个附件" on both labels.
        int size = 0;
        // 统计第一次（用户新上传）的附件数量
        if (uploadedAttachments != null && uploadedAttachments.size() > 0) {
            size = uploadedAttachments.size();
        }
        // 统计第二次（已有/已提交）的附件数量
        if (existingAttachments != null && existingAttachments.size() > 0) {
            size += existingAttachments.size();
        }
        // 根据总数更新顶部标签：> 0 显示，= 0 隐藏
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
    private void setupScrollListener() {
        // The chooser accepts any MIME type but only openable content. Request code 178 is matched
        // in onActivityResult.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(i, "选择一个文件上传"), 178);
    }

    private void uploadFile(String path) {
        // The bottom button switches to an uploading state, and the inherited uploading flag is
        // set until a callback clears it.
        setBottomButtons(true, "上传中");
        uploading = true;
        File file = new File(path);

        // get headers
        Map<String, String> headers = new HashMap<>();
        // The encrypted user code is sent as a header here, not in the body.
        headers.put("UserCode", AppState.getEncryptedUserId());

        // The whole file is the part body, labeled with the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Map<String, RequestBody> fileInfo = new HashMap<>();
        // The key embeds a filename after the part name. For a.pdf it becomes fileToUpload";
        // filename="a.pdf, which yields both values when placed inside a quoted part name.
        fileInfo.put("fileToUpload\"; filename=\"" + file.getName(), requestBody);

        Observable<UploadFileModel> observable = ApiClient.getTokenApi().uploadSingleFile(AppState.isOnline?"urmpsj":"urmp",
                headers, fileInfo);

        // Upload runs on io, and both callbacks run on the main thread because they touch views
        // and adapters.
        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1() {
                            @Override
                            public void call(Object result) {
                                handleUploadSuccess((UploadFileModel) result);
                            }

                            public void handleUploadSuccess(UploadFileModel res) {
                                // Success clears the flag and restores the button label before
                                // adding the file to the editable list.
                                uploading = false;
                                setBottomButtons(true, "上传附件");
                                activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);
                                BMDetailAttatchModel model = new BMDetailAttatchModel();
                                model.setShowName(res.attachmentFileName);
                                // The numeric file id is turned into a string by concatenation,
                                // matching the string ids from the server.
                                model.setId(res.attachmentFileId + "");
                                // The download URL is built the same way as for existing
                                // attachments.
                                model.setDownPath("http://" + serverIp + res.attachmentFilePath);
                                uploadedAttachments.add(model);
                                attachAdapter12.notifyDataSetChanged();
                                scrollToTopDeferred();
                            }
                        },
                        new Action1() {
                            @Override
                            public void call(Object result) {
                                handleUploadError((Throwable) result);
                            }

                            // On failure the flag and button are restored and no entry is added,
                            // so the user can retry.
                            public void handleUploadError(Throwable e) {
                                uploading = false;
                                setBottomButtons(true, "上传附件");
                                activity.showMessage("上传失败:" + e.getMessage());
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every request code; only code 178 with RESULT_OK is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 178 && resultCode == Activity.RESULT_OK) {
            // The picked URI is turned into a filesystem path. A null path stops with a message
            // instead of uploading.
            Uri srcUri = data.getData();
            String path = FileUtils2.getPathFromUri(activity, srcUri);
            if (path == null) {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(path);
        }
    }

    @Override
    protected Intent finishBack() {
        // The submit screen receives the task ids under its own keys, including proc_inst_id for
        // the process instance id.
        Intent intent = new Intent(activity, UrmpCASubmitActivity.class);
        intent.putExtra("wayType", "JTparent");
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskKey", taskKey);
        intent.putExtra("proc_inst_id", processInstanceId);
        intent.putExtra("createUserId", createUserId);
        intent.putExtra("processDefinitionKey", processDefinitionKey);
        intent.putExtra("businessKey", businessKey);
        // One list collects the ids of uploaded files first and then existing ones. One upload and
        // two existing files give three maps.
        List<Map<String, String>> attachments = new ArrayList<>();
        Map<String, String> data = null;
        if (uploadedAttachments != null && uploadedAttachments.size() > 0) {
            for (int i = 0; i < uploadedAttachments.size(); i++) {
                data = new HashMap<>();
                data.put("id", uploadedAttachments.get(i).getId());
                attachments.add(data);
            }
            // Both branches put the same list under "attachment", so the final extra holds every
            // id. With no attachments at all, the extra is absent.
            intent.putExtra("attachment", (Serializable) attachments);
        }
        if (existingAttachments != null && existingAttachments.size() > 0) {
            for (int i = 0; i < existingAttachments.size(); i++) {
                data = new HashMap<>();
                data.put("id", existingAttachments.get(i).getId());
                attachments.add(data);
            }
            intent.putExtra("attachment", (Serializable) attachments);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

}
