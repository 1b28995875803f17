/*
 * Shows a read-only decoration request together with its attachment lists, and can upload one more
 * attachment. readIntent keeps the record id and processType. requestData then fetches the record
 * on the io scheduler and hands the result, on the main thread, to the base class through
 * onDetailLoaded. bindData goes to bindDetail, which builds the labelled field rows. onAttachReady
 * goes to renderDetail, which fills firstLinearLayout with attachment groups and updates the two
 * count labels. processType ("A", "B" or anything else) decides which rows and groups appear. The
 * attachment lists and attachmentAdapter are shared state: renderDetail creates them, and
 * uploadFile later appends to budgetAttachments and refreshes attachmentAdapter.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUploadFileResult;
import moa.simbest.ha.chinamobile.com.maip.model.yytzx.YytzxFromDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class YytzxFromDetailActivity extends NewBaseDetailActivity<YytzxFromDetail> {

    HashMap<String, Object> detailMap;
    /**
     * Holds the rows of the first attachment group in renderDetail: decoration files when
     * processType is "A", budget files otherwise. uploadFile appends to it, so it must stay the
     * very list that attachmentAdapter wraps.
     */
    List<BMDetailAttatchModel> budgetAttachments;
    /**
     * Filled only in renderDetail's non-"A" branch, so it stays null under "A";
     * scrollToTopDeferred reads it only when processType is "B".
     */
    List<BMDetailAttatchModel> drawingAttachments;
    /**
     * Filled only in renderDetail's non-"A" branch and counted only when processType is "B", in
     * the same way as drawingAttachments.
     */
    List<BMDetailAttatchModel> constructionPlanAttachments;
    /**
     * Built by bindDetail for the "B" decoration-attachment header; it is not included in the
     * totals shown by the count labels.
     */
    List<BMDetailAttatchModel> decorationAttachments;
    /**
     * The adapter over budgetAttachments, assigned in renderDetail; upload success calls
     * notifyDataSetChanged on it after appending a row.
     */
    AttachmentAdapter2 attachmentAdapter;

    /**
     * Read from the "fromid" intent extra and sent as "id" in the detail request; a missing extra
     * leaves it null.
     */
    private String fromId;
    /**
     * Compared with "A".equals / "B".equals, so a null or unknown value takes the fallback
     * branches instead of throwing.
     */
    private String processType;
    private EditUtil editUtil;
    private YytzxFromDetail yytzxDetail;

    /**
     * Hands the loaded record to bindDetail to build the field rows.
     */
    @Override
    protected void bindData(YytzxFromDetail obj) {
        bindDetail(obj);
    }

    /**
     * Returns buildSuggestions' result, which is null, so the base class receives no suggestion
     * list.
     */
    @Override
    protected List getSuggestions(YytzxFromDetail detail) {
        return buildSuggestions(detail);
    }

    /**
     * Returns buildAttachments' result, which is null; the attachment groups are built in
     * renderDetail instead.
     */
    @Override
    protected List getAttachments(YytzxFromDetail detail) {
        return buildAttachments(detail);
    }

    /**
     * renderDetail calls super.onAttachReady before anything else, so the base handling runs
     * before firstLinearLayout is cleared and refilled.
     */
    @Override
    public void onAttachReady(YytzxFromDetail detail) {
        renderDetail(detail);
    }

    @Override
    protected void readIntent(Intent intent) {
        fromId = intent.getStringExtra("fromid");
        processType = intent.getStringExtra("processType");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Builds the body {appCode:"yytzx", kv:{id, source:"MOBILE", currentUserCode}} and keeps the
     * subscription in the inherited field.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> requestData = new HashMap();
        requestData.put("appCode", "yytzx");
        HashMap<String, Object> kv = new HashMap();
        kv.put("id", fromId);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        requestData.put("kv", kv);
        // The first argument names the server operation to run. observeOn(mainThread) is needed
        // because onDetailLoaded leads to view updates.
        subscription = ApiClient.getTokenApi().getYytzxFromDetail("officeDecoration$selectOfficeDecoration$api",requestData).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((resultData) -> this.onDetailLoaded(resultData), (error) -> {
                    this.handleListError(error);
                });
    }

    /**
     * Stores the payload in yytzxDetail and forwards it to the base onDataLoaded; no null check is
     * made on result or result.data here.
     */
    private void onDetailLoaded(NCResult<YytzxFromDetail> result) {
        yytzxDetail = result.data;
        onDataLoaded(yytzxDetail);

    }

    /**
     * Routes fetch failures to the base handleError.
     */
    private void handleListError(Throwable error) {
        handleError(error);
    }

    /**
     * Rows are appended in call order, so the order of the calls below is the order shown on
     * screen. A fresh detailMap and EditUtil are created on each call.
     */
    protected void bindDetail(YytzxFromDetail data) {
        detailMap = new HashMap();
        // EditUtil is tied to the footer layout and, on the next line, to the content layout that
        // receives the rows.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Passes 20 to EditUtil as its minimum span before any row is added.
        editUtil.setMinSpan(20);

        //标题栏
        binding.selectableTextTwo.setText("装修需求申请");
        // The header line carries the applicant name; a null applyUser is shown as the text "null"
        // by string concatenation.
        binding.selectableTextOne.setText("申请人：" + data.applyUser);


        editUtil.addReadOnlyRow("申请人单位：","belongOrgName",data.belongOrgName);
        editUtil.addReadOnlyRow("申请时间：","applyDate",data.applyDate);
        editUtil.addReadOnlyRow("申请人联系方式：","applyTel",data.applyTel);

        // Starts the request-details section; every row after it up to the "B" block belongs to
        // this section.
        editUtil.addSingleTitleRow("装修需求详情",0);
        editUtil.addHorizontalTextItem(true, "装修类型：", "decorationType",data.decorationType,-1,false);
        editUtil.addHorizontalTextItem(true, "厅店类型：", "roomType",data.roomType,-1,false);
        // An exact match only; any other roomType, including null, gives false. The flag becomes
        // the first argument of the room-code and last door-head-date rows. Other rows pass a
        // fixed true, except last-decoration-date, which passes false.
        boolean isExistHall = "存量厅".equals(data.roomType);
        editUtil.addHorizontalTextItem(true, "厅店面积(㎡)：", "roomArea",data.roomArea,-1,false);
        editUtil.addHorizontalTextItem(true, "台席数：", "platformCount",data.platformCount,-1,false);
        editUtil.addHorizontalTextItem(isExistHall, "厅店代码：", "roomCode",data.roomCode,-1,false);
        editUtil.addHorizontalTextItem(true, "厅店属性：", "roomProperty",data.roomProperty,-1,false);
        editUtil.addHorizontalTextItem(false, "最近一次装修时间：", "lastRoomDecorDate",data.lastRoomDecorDate,-1,false);
        editUtil.addHorizontalTextItem(isExistHall, "最近一次门头装修时间：", "lastDoorHeadDecorDate",data.lastDoorHeadDecorDate,-1,false);
        editUtil.addHorizontalTextItem(true, "厅店名称：", "roomName",data.roomName,-1,false);
        editUtil.addHorizontalTextItem(true, "装修原因：", "decorationReason",data.decorationReason,-1,false);
        editUtil.addHorizontalTextItem(true, "主要装修说明：", "decorationExplain",data.decorationExplain,-1,false);
        editUtil.addHorizontalTextItem(true, "计划开始装修时间：", "decorPlanStartDate",data.decorPlanStartDate,-1,false);
        editUtil.addHorizontalTextItem(true, "计划完成装修时间：", "decorPlanEndDate",data.decorPlanEndDate,-1,false);
        editUtil.addHorizontalTextItem(true, "装修估算费用（元）：", "decorPlanExpend",data.decorPlanExpend,-1,false);
        editUtil.addHorizontalTextItem(true, "家具预算（元）：", "furnitureBudget",data.furnitureBudget,-1,false);
        editUtil.addHorizontalTextItem(true, "设备预算（元）：", "equipmentBudget",data.equipmentBudget,-1,false);
        editUtil.addHorizontalTextItem(true, "合计费用（元）：", "totalCost",data.totalCost,-1,false);
        editUtil.addHorizontalTextItem(true, "拟使用装修供应商：", "provider",data.provider,-1,false);




        // Only "B" adds the decoration-attachment header and the construction-plan section. Under
        // "A" this part of the form ends at the supplier row.
        if("B".equals(processType))
        {

            LinearLayout attachHeader = editUtil.addHeader("装修附件");
            // Clears whatever addHeader put inside the header, so the inflated attachment block
            // added below is its only child.
            attachHeader.removeAllViews();
            View attach = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);

            TextView attatchTitle =  attach.findViewById(R.id.attatch_title);
            NoScrollListview listView = attach.findViewById(R.id.bm_list_attatch);

            ImageView addImage = attach.findViewById(R.id.addImage);

            attatchTitle.setText("装修附件：");
            // The add button is hidden because this list is display-only.
            addImage.setVisibility(View.GONE);
            decorationAttachments = new ArrayList<>();
            List<YytzxFromDetail.DecorationFilesBean> decorationFiles = data.decorationFiles;
            // A null or empty list becomes an empty list, so the loop runs zero times and the
            // adapter shows no rows instead of failing.
            if(decorationFiles==null||decorationFiles.size()<=0)
            {
                decorationFiles = new ArrayList<>();
            }
            for (YytzxFromDetail.DecorationFilesBean o : decorationFiles) {
               BMDetailAttatchModel nmaFileBean = new BMDetailAttatchModel();
                nmaFileBean.setShowName(o.fileName);
                nmaFileBean.setFileType(o.fileType);
                String downPath = o.anonymousFilePath;
                if(!(downPath!=null&&downPath.startsWith("http")))
                {
                    downPath = o.mobileFilePath;
                }
                nmaFileBean.setDownPath(downPath);
                nmaFileBean.setId(o.id);
                decorationAttachments.add(nmaFileBean);
            }
            // This adapter is not stored in attachmentAdapter, so uploads never refresh this list.
            listView.setAdapter(new AttachmentAdapter2(activity, decorationAttachments, ""));
            attachHeader.addView(attach);

            /**
             * 上报施工方案部分
             * */
            editUtil.addSingleTitleRow("上报施工方案",0);
            // Construction budget and plan rows follow the attachment header, under their own
            // section title.
            editUtil.addHorizontalTextItem(true, "工程预算（元）：", "constructionBudget",data.constructionBudget,-1,false);
            editUtil.addHorizontalTextItem(true, "施工计划：", "constructionPlan",data.constructionPlan,-1,false);


        }
    }

    /**
     * Clears firstLinearLayout before adding groups, so calling it again replaces the groups
     * instead of stacking them.
     */
    public void renderDetail(YytzxFromDetail data){
        super.onAttachReady(data);

        binding.firstLinearLayout.removeAllViews();
        // "A" shows one group titled 装修附件 built from decorationFiles, but it stores the rows in
        // budgetAttachments so that uploads and the count labels use them.
        if("A".equals(processType)) {
            View attach = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle =  attach.findViewById(R.id.attatch_title);
            NoScrollListview listView = attach.findViewById(R.id.bm_list_attatch);
            ImageView addImage = attach.findViewById(R.id.addImage);
            attatchTitle.setText(Html.fromHtml("装修附件"));
            addImage.setVisibility(View.GONE);
            // A new list is created on each render; any rows appended by earlier uploads are
            // dropped along with the old adapter.
            budgetAttachments = new ArrayList<>();
            List<YytzxFromDetail.DecorationFilesBean> decorationFiles = data.decorationFiles;
            if(decorationFiles==null||decorationFiles.size()<=0)
            {
                decorationFiles = new ArrayList<>();
            }
            for (YytzxFromDetail.DecorationFilesBean o : decorationFiles) {
                BMDetailAttatchModel nmaFileBean = new BMDetailAttatchModel();
                nmaFileBean.setShowName(o.fileName);
                nmaFileBean.setFileType(o.fileType);
                String downPath = o.anonymousFilePath;
                if(!(downPath!=null&&downPath.startsWith("http")))
                {
                    downPath = o.mobileFilePath;
                }
                nmaFileBean.setDownPath(downPath);
                nmaFileBean.setId(o.id);
                budgetAttachments.add(nmaFileBean);
            }
            // The assignment links attachmentAdapter to this new list, so later upload appends
            // show up in this group.
            listView.setAdapter(attachmentAdapter=new AttachmentAdapter2(activity, budgetAttachments, ""));
            binding.firstLinearLayout.addView(attach);

            // Refreshes the count labels from the list just built.
            scrollToTopDeferred();
        }
        else
        {
            // Taken for "B" and for any other processType, including null. It builds three groups
            // in order: budget, drawings, construction plan.
            View attach = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle =  attach.findViewById(R.id.attatch_title);
            NoScrollListview listView = attach.findViewById(R.id.bm_list_attatch);
            ImageView addImage = attach.findViewById(R.id.addImage);
            attatchTitle.setText(Html.fromHtml("预算附件"));
            addImage.setVisibility(View.GONE);
            budgetAttachments = new ArrayList<>();
            // Budget files fill budgetAttachments here, so under this branch uploads land in the
            // budget group.
            List<YytzxFromDetail.BudgetFilesBean> budgetFiles = data.budgetFiles;
            if(budgetFiles==null||budgetFiles.size()<=0)
            {
                budgetFiles = new ArrayList<>();
            }
            for (YytzxFromDetail.BudgetFilesBean o : budgetFiles) {
                BMDetailAttatchModel nmaFileBean = new BMDetailAttatchModel();
                nmaFileBean.setShowName(o.fileName);
                nmaFileBean.setFileType(o.fileType);
                String downPath = o.anonymousFilePath;
                if(!(downPath!=null&&downPath.startsWith("http")))
                {
                    downPath = o.mobileFilePath;
                }
                nmaFileBean.setDownPath(downPath);
                nmaFileBean.setId(o.id);
                budgetAttachments.add(nmaFileBean);
            }
            // As in the "A" branch, this adapter becomes attachmentAdapter, the target of upload
            // refreshes.
            listView.setAdapter(attachmentAdapter=new AttachmentAdapter2(activity, budgetAttachments, ""));
            binding.firstLinearLayout.addView(attach);

            View attach2 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle2 =  attach2.findViewById(R.id.attatch_title);
            NoScrollListview listView2 = attach2.findViewById(R.id.bm_list_attatch);
            ImageView addImage2 = attach2.findViewById(R.id.addImage);
            attatchTitle2.setText(Html.fromHtml("施工图纸"));
            addImage2.setVisibility(View.GONE);
            drawingAttachments = new ArrayList<>();
            List<YytzxFromDetail.WorkDrawingnFilesBean> workDrawingnFiles = data.workDrawingnFiles;
            if(workDrawingnFiles==null||workDrawingnFiles.size()<=0)
            {
                workDrawingnFiles = new ArrayList<>();
            }
            for (YytzxFromDetail.WorkDrawingnFilesBean o : workDrawingnFiles) {
                BMDetailAttatchModel nmaFileBean = new BMDetailAttatchModel();
                nmaFileBean.setShowName(o.fileName);
                nmaFileBean.setFileType(o.fileType);
                String downPath = o.anonymousFilePath;
                if(!(downPath!=null&&downPath.startsWith("http")))
                {
                    downPath = o.mobileFilePath;
                }
                nmaFileBean.setDownPath(downPath);
                nmaFileBean.setId(o.id);
                drawingAttachments.add(nmaFileBean);
            }
            // The drawing adapter is not stored, so this group never changes after rendering.
            listView2.setAdapter(new AttachmentAdapter2(activity, drawingAttachments, ""));
            binding.firstLinearLayout.addView(attach2);

            View attach3 = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView attatchTitle3 =  attach3.findViewById(R.id.attatch_title);
            NoScrollListview listView3 = attach3.findViewById(R.id.bm_list_attatch);
            ImageView addImage3 = attach3.findViewById(R.id.addImage);
            attatchTitle3.setText(Html.fromHtml("施工计划附件"));
            addImage3.setVisibility(View.GONE);
            constructionPlanAttachments = new ArrayList<>();
            List<YytzxFromDetail.ConstructionPlanFilesBean> constructionPlanFiles = data.constructionPlanFiles;
            if(constructionPlanFiles==null||constructionPlanFiles.size()<=0)
            {
                constructionPlanFiles = new ArrayList<>();
            }
            for (YytzxFromDetail.ConstructionPlanFilesBean o : constructionPlanFiles) {
                BMDetailAttatchModel nmaFileBean = new BMDetailAttatchModel();
                nmaFileBean.setShowName(o.fileName);
                nmaFileBean.setFileType(o.fileType);
                String downPath = o.anonymousFilePath;
                if(!(downPath!=null&&downPath.startsWith("http")))
                {
                    downPath = o.mobileFilePath;
                }
                nmaFileBean.setDownPath(downPath);
                nmaFileBean.setId(o.id);
                constructionPlanAttachments.add(nmaFileBean);
            }
            // The construction-plan adapter is also not stored, so this group never changes after
            // rendering.
            listView3.setAdapter(new AttachmentAdapter2(activity, constructionPlanAttachments, ""));
            binding.firstLinearLayout.addView(attach3);




            // Under a processType other than "A" or "B", this call hides both labels even though
            // the three groups were rendered.
            scrollToTopDeferred();
        }
    }
    /**
     * Sets the attachment-count text on the two tint labels, or hides them; it does not scroll.
     * The lists it reads must already have been created by renderDetail for the current
     * processType.
     */
    private void scrollToTopDeferred() {
        if("A".equals(processType)) {
            // "A" counts only budgetAttachments; for example, 2 rows give "2个附件" on both labels,
            // and 0 rows hide them.
            if (budgetAttachments.size() > 0) {
                binding.firstTintText.setVisibility(View.VISIBLE);
                binding.firstTintText.setText(budgetAttachments.size() + "个附件");
                binding.secondTintText.setVisibility(View.VISIBLE);
                binding.secondTintText.setText(budgetAttachments.size() + "个附件");
            } else {
                binding.firstTintText.setVisibility(View.GONE);
                binding.secondTintText.setVisibility(View.GONE);
            }
        }
        else if("B".equals(processType))
        {
            // "B" shows the sum of the three lists; for example, 2 budget, 1 drawing and 0 plan
            // files give "3个附件". The labels are hidden only when all three lists are empty.
            if (budgetAttachments.size() > 0||drawingAttachments.size() > 0||constructionPlanAttachments.size() > 0) {
                binding.firstTintText.setVisibility(View.VISIBLE);
                binding.firstTintText.setText((budgetAttachments.size()+drawingAttachments.size()+constructionPlanAttachments.size()) + "个附件");
                binding.secondTintText.setVisibility(View.VISIBLE);
                binding.secondTintText.setText((budgetAttachments.size()+drawingAttachments.size()+constructionPlanAttachments.size()) + "个附件");
            } else {
                binding.firstTintText.setVisibility(View.GONE);
                binding.secondTintText.setVisibility(View.GONE);
            }
        }
        else
        {
            binding.firstTintText.setVisibility(View.GONE);
            binding.secondTintText.setVisibility(View.GONE);
        }
    }


    /*
     * 上传附件
     */
    private void uploadFile(String path) {
        setBottomButtons(true,"上传中");
        uploading = true;
        //创建文件
        File sourceFile = new File(path);
        HashMap<String, String> params = new HashMap<>();
        params.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appcode", "nmims");
        params.put("pmInsType", "A");
        params.put("pmInsTypePart", "1");

        Map<String, RequestBody> map = new HashMap<>();
        // The part body is the file as it exists on disk when the request is built.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile);
        // The map key is written inside the part's name quotes, so this key closes the name as
        // "files" and adds a filename attribute holding the encoded file name.
        String name = "files\"; filename=\"" + FileUtils2.encodeFileName(sourceFile);
        map.put(name, requestBody);

        // Runs on the io scheduler and delivers on the main thread, since both callbacks update
        // views and the adapter.
        subscription = ApiClient.getTokenApi().uploadBPSFile(params, map)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object baseModel) {
                        // The raw Action1 hands over an Object, so it is cast to the expected
                        // result type before handling.
                        onUploadSuccess((NCResult<BPSUploadFileResult>) baseModel);
                    }
                    public void onUploadSuccess(NCResult<BPSUploadFileResult> baseModel) {
                        // Clears the uploading flag before the success prompt is shown.
                        uploading = false;
                        activity.showPromptMessage("上传附件成功",Prompt.SUCCESS);

                        // Only the first returned file is added, even when sysFiles holds several;
                        // nothing is added when the list is empty.
                        if (!CommonUtils.isListEmpty(baseModel.data.sysFiles)) {
                            MMDetailResult.NmaFileBean nmaFileBean = baseModel.data.sysFiles.get(0);
                            BMDetailAttatchModel attatchBean = new BMDetailAttatchModel();
                            attatchBean.setShowName(nmaFileBean.fileName);
                            attatchBean.setFileType(nmaFileBean.fileType);
                            String downPath = nmaFileBean.anonymousFilePath;
                            if(!(downPath!=null&&downPath.startsWith("http")))
                            {
                                downPath = nmaFileBean.mobileFilePath;
                            }
                            attatchBean.setDownPath(downPath);
                            attatchBean.setId(nmaFileBean.id);
                            // Appends to budgetAttachments, which is the first attachment group of
                            // renderDetail, and refreshes its adapter. The counts are then
                            // recomputed below.
                            budgetAttachments.add(attatchBean);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                        // Recounts after the upload, whether or not a file was added.
                        scrollToTopDeferred();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw error is cast to Throwable before being handled.
                        onUploadError((Throwable) o);
                    }
                    public void onUploadError(Throwable error) {
                        // Clears the flag and shows the error message; the list is left unchanged.
                        uploading = false;
                        activity.showMessage("上传失败:" + error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Reacts only to request code 179 with RESULT_OK; every other result is left to the
        // superclass call above.
        if (requestCode == 179 && resultCode == RESULT_OK) {
            Uri uri = intent.getData();
            // Turns the returned content Uri into a file path for File-based upload.
            String uriPath = FileUtils2.getPathFromUri(activity, uri);
            // When no path can be resolved, shows a message and skips the upload.
            if(uriPath==null)
            {
                activity.showMessage("文件路径获取失败");
                return;
            }
            uploadFile(uriPath);
        }

    }

    /**
     * Returns false for the base class's FAB check.
     */
    @Override
    public boolean isFabEnabled() {
        return false;
    }

    /**
     * Always reports true to the base class, regardless of the uploading field.
     */
    @Override
    public boolean isUploadPending() {
        return true;
    }

    /**
     * Always returns true for this base-class switch.
     */
    @Override
    public boolean isAttachDirect() {
        return true;

    }

    /**
     * Returns no result intent when the screen finishes.
     */
    @Override
    protected Intent finishBack() {
        return null;
    }

    /**
     * Always returns null; suggestions are not built for this screen.
     */
    protected List<BMSuggestModel> buildSuggestions(YytzxFromDetail data) {
        return null;
    }

    /**
     * Always returns null; attachment groups come from renderDetail instead.
     */
    protected List<BMDetailAttatchModel> buildAttachments(YytzxFromDetail data) {
        return null;
    }


}
