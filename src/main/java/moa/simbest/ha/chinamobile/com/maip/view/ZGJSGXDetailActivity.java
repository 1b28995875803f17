/*
 * Shows one innovation-award application read-only, with its approval history and two attachment
 * groups, and hands off to a submit screen. readIntent stores the ids from the launching intent.
 * requestData fetches the form detail and the opinion history in parallel and zips them, and
 * applyDetail stores both before passing the detail to onDataLoaded. The base-class hooks
 * bindData, getSuggestions, getAttachments and onAttachReady forward to showDetail,
 * buildSuggestions, buildAttachments and bindDetail. showDetail reads the listResult field, which
 * applyDetail points at the same object it passes on, and finishBack later reads the form id from
 * it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZGJSGXListResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

public class ZGJSGXDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Index from the "pos" extra, 0 when absent. Even values keep the base FAB logic, and 0 also
     * blocks uploads when the form is not in mobile mode.
     */
    private int position;
    private String processInstId;

    private String processDefName;
    private String location;
    private String workItemId;
    /**
     * Current form. It starts as an empty result so it is non-null before applyDetail replaces it
     * with the fetched detail.
     */
    private ZGJSGXListResult listResult;
    /**
     * Opinion history from the last fetch that returned data; a response without data leaves the
     * previous list in place.
     */
    private List<ZgjsgxSuggestResult> suggestions;
    private EditUtil editUtil;
    /**
     * Holds the adapter of the drawing attachment list only; the promise list gets its own adapter
     * that is not kept in a field.
     */
    AttachmentAdapter2 adapter;
    private List<BMDetailAttatchModel> drawAttachments;
    private List<BMDetailAttatchModel> promiseAttachments;

    @Override
    protected void bindData(Object data) {
        showDetail((ZGJSGXListResult) data);
    }

    @Override
    protected List getSuggestions(Object data) {
        return buildSuggestions((ZGJSGXListResult) data);
    }

    @Override
    protected List getAttachments(Object data) {
        return buildAttachments((ZGJSGXListResult) data);
    }

    @Override
    public void onAttachReady(Object data) {
        bindDetail((ZGJSGXListResult) data);
    }

    @Override
    protected void readIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        processInstId = intent.getStringExtra("processInstId");

        processDefName = intent.getStringExtra("processDefName");
        location = intent.getStringExtra("location");
        workItemId = intent.getStringExtra("workItemId");
        listResult = new ZGJSGXListResult();

    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    protected void showDetail(ZGJSGXListResult data) {

        // A new builder is made on each call, with the content layout as its base container, so
        // every field added below lands there.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        binding.selectableTextTwo.setText(listResult.archiveName);
        binding.selectableTextOne.setText("申报人：" + listResult.applyUser);
        binding.headerDivider.setVisibility(View.GONE);

        // Forms not marked inMobile get the FAB tinted, matching isUploadPending, which refuses
        // them on position 0.
        if (!listResult.inMobile) tintFab();


        // The final technology review step hides the applicant's personal fields
        boolean isApplicationView = !"zgjsgx.finalTechnology".equals(location);
        editUtil.setMinSpan(20);
        if (isApplicationView)
            editUtil.addTextEditField(false, "申报单位：", "", listResult.applyDepartMentName);
        if (isApplicationView) editUtil.addTextEditField(false, "申报人：", "", listResult.applyUser);
        editUtil.addTextEditField(false, "成果名称：", "", listResult.archiveName);
        editUtil.addTextEditField(false, "业务领域：", "", listResult.busArea);
        editUtil.addTextEditField(false, "成果应用场景：", "", listResult.scene);
        if (isApplicationView)
            editUtil.addTextEditField(false, "成果负责人：", "", listResult.archiveCharge);
        if (isApplicationView)
            editUtil.addTextEditField(false, "联系电话：", "", listResult.phone);
        if (isApplicationView)
            editUtil.addTextEditField(false, "电子邮箱：", "", listResult.email);

        editUtil.addTextEditField(false, "项目成员数量：", "", listResult.memberNum);
        // memberNum must parse as an integer here and in the loop below, or parseInt throws
        // NumberFormatException; null or 0 skips the table. The count row above is shown even in
        // the final review step, but the table is not.
        if (isApplicationView && (listResult.memberNum != null) && (Integer.parseInt(listResult.memberNum) > 0)) {
            editUtil.addSingleTitleRow("项目成员", Color.TRANSPARENT);
            LinearLayout mLayout = editUtil.addBlankRow("项目成员");
            // The blank row is emptied so the inflated table is its only child.
            mLayout.removeAllViews();
            LayoutInflater inflater = getLayoutInflater();
            View tableView = inflater.inflate(R.layout.layout_urmp_table, null);
            tableView.setBackgroundResource(R.color.white);
            MySmartTable table = tableView.findViewById(R.id.table);
            Column a1 = new Column<>("序号", "orderNumber");
            Column a2 = new Column<>("项目成员", "projectName");
            Column a3 = new Column<>("用工形式", "employent");
            Column a4 = new Column<>("员工编号", "employmentNum");
            Column a5 = new Column<>("单位", "employBelong");
            Column a6 = new Column<>("主要贡献", "mainContribution");
            Column a7 = new Column<>("贡献比例", "mainRatio");
            // Rebuilt on every call, so the rows always match the current memberNum.
            listResult.userList = new ArrayList<>();

            // Members are stored as numbered fields (1..5) on the form
            for (int i = 0; i < Integer.parseInt(listResult.memberNum); i++) {
                ZGJSGXListResult.UserList tm = new ZGJSGXListResult.UserList();
                int n = i + 1;
                tm.orderNumber = n + "";

                if (i == 0) {
                    tm.projectName = listResult.projectName1;
                    tm.employent = listResult.employent1;
                    tm.employmentNum = listResult.employmentNum1;
                    tm.employBelong = listResult.employBelong1;
                    // Breaks the contribution after every 15 characters so the cell wraps: a
                    // 20-character text becomes 15 characters, CRLF, the last 5, then a space. The
                    // field must be non-null for each counted member.
                    tm.mainContribution = listResult.mainContribution1.replaceAll("(.{15})", "$1\r\n") + " ";
                    tm.mainRatio = listResult.mainRatio1;
                } else if (i == 1) {
                    tm.projectName = listResult.projectName2;
                    tm.employent = listResult.employent2;
                    tm.employmentNum = listResult.employmentNum2;
                    tm.employBelong = listResult.employBelong2;
                    tm.mainContribution = listResult.mainContribution2.replaceAll("(.{15})", "$1\r\n") + " ";
                    tm.mainRatio = listResult.mainRatio2;

                } else if (i == 2) {
                    tm.projectName = listResult.projectName3;
                    tm.employent = listResult.employent3;
                    tm.employmentNum = listResult.employmentNum3;
                    tm.employBelong = listResult.employBelong3;
                    tm.mainContribution = listResult.mainContribution3.replaceAll("(.{15})", "$1\r\n") + " ";
                    tm.mainRatio = listResult.mainRatio3;

                } else if (i == 3) {
                    tm.projectName = listResult.projectName4;
                    tm.employent = listResult.employent4;
                    tm.employmentNum = listResult.employmentNum4;
                    tm.employBelong = listResult.employBelong4;
                    tm.mainContribution = listResult.mainContribution4.replaceAll("(.{15})", "$1\r\n") + " ";
                    tm.mainRatio = listResult.mainRatio4;

                } else if (i == 4) {
                    tm.projectName = listResult.projectName5;
                    tm.employent = listResult.employent5;
                    tm.employmentNum = listResult.employmentNum5;
                    tm.employBelong = listResult.employBelong5;
                    tm.mainContribution = listResult.mainContribution5.replaceAll("(.{15})", "$1\r\n") + " ";
                    tm.mainRatio = listResult.mainRatio5;
                }

                listResult.userList.add(tm);
            }


            // Each Column names a UserList field, and the table fills its cells from the field of
            // that name.
            TableData<ZGJSGXListResult.UserList> tableData = new TableData<>("组员", listResult.userList, a1, a2, a3, a4, a5, a6, a7);

            table.setTableData(tableData);
            // Hides the row and column sequence headers and the table title, keeps the column
            // titles fixed while scrolling, and pads cells and column titles by 30 vertically.
            table.getConfig().setShowXSequence(false);

            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setFixedTitle(true);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            mLayout.addView(tableView);
        }
        editUtil.addTextEditField(false, "成果简介：", "", listResult.archiveDesc);
        editUtil.addTextEditField(false, "成果载体：", "", listResult.archiveCarrier);
        editUtil.addTextEditField(false, "技术自主度描述：", "", listResult.technicalAutoDesc);
        editUtil.addTextEditField(false, "技术自主度比例(%)：", "",
                listResult.technicalAutoProp);
        editUtil.addTextEditField(false, "降本增效类型：", "", listResult.cost);
        // Unit suffix of the benefit value depends on the cost reduction type
        String des = "";
        // For example, cost "节约人工" gives the label "效益价值(人年)：". "其他" or any unlisted value leaves
        // the label without a unit.
        if ("节约成本".equals(listResult.cost)) {
            des = "(万元)";
        } else if ("节约人工".equals(listResult.cost)) {
            des = "(人年)";
        } else if ("提高效率".equals(listResult.cost)) {
            des = "(%)";
        } else if ("提高安全".equals(listResult.cost)) {
            des = "(%)";
        } else if ("创造收入".equals(listResult.cost)) {
            des = "(万元)";
        } else if ("其他".equals(listResult.cost)) {

            des = "";
        }
        editUtil.addTextEditField(false, "效益价值" + des + "：", "", listResult.benefitValue);

        editUtil.addTextEditField(false, "实用性描述：", "", listResult.userfullDesc);
        editUtil.addTextEditField(false, "效益性描述：", "", listResult.benefitDesc);
        editUtil.addTextEditField(false, "先进性描述：", "", listResult.advancedDesc);
        editUtil.addTextEditField(false, "成果推广性描述：", "", listResult.extensionDesc);


        // Each score row appears only when its score is non-empty.
        if (!CommonUtils.isStringEmpty(listResult.firstScore)) {
            editUtil.addTextEditField(false, "初评总分：", "", listResult.firstScore);
        }
        if (!CommonUtils.isStringEmpty(listResult.finalScore)) {
            editUtil.addTextEditField(false, "终评总分：", "", listResult.finalScore);
        }

    }

    protected List<BMSuggestModel> buildSuggestions(ZGJSGXListResult data) {
        // Returns null, not an empty list, when there is no history.
        if (!CommonUtils.isListEmpty(suggestions)) {
            List<BMSuggestModel> listSuggests = new ArrayList<>();
            // Reverses the shared field in place, so each call flips the order again. The mapping
            // below keeps whatever order results.
            Collections.reverse(suggestions);
            for (int i = 0; i < suggestions.size(); i++) {
                ZgjsgxSuggestResult suggestResult = suggestions.get(i);
                BMSuggestModel suggest = new BMSuggestModel();
                suggest.setApprovingDate(suggestResult.MODIFIEDTIME);
                suggest.setApprovingOpinion(suggestResult.CONTENT);
                suggest.setApproverName(suggestResult.PRODUCERNAME);
                // Node name joins department and organisation with a dash, so "A" and "B" give
                // "A-B".
                suggest.setCurrentNodeName(suggestResult.DEPARTMENTNAME + "-" + suggestResult.ORGNAME);
                listSuggests.add(suggest);
            }
            return listSuggests;
        } else {
            return null;
        }

    }

    @Override
    public boolean isUploadPending() {
        boolean isUseAttachDirectly = ((ZGJSGXListResult) getData()).inMobile;
        if (!((ZGJSGXListResult) getData()).inMobile) {
            // For forms not in mobile mode, only position 0 is blocked. The message is shown and
            // true is returned without consulting the base class.
            if (position == 0) {
                activity.showMessage("该环节请在PC端办理");
                return true;
            }
        }
        return super.isUploadPending();
    }

    protected List<BMDetailAttatchModel> buildAttachments(ZGJSGXListResult data) {
        // Nothing goes through the base attachment list; bindDetail builds both groups itself.
        return null;
    }

    @Override
    protected void requestData() {
        showDefaultLoading();
        // Both requests send the same paramMap: appCode plus this kv map with the stored location,
        // the process instance id and the encrypted user id.
        HashMap kv = new HashMap();
        kv.put("location", location);
        kv.put("processInstId", processInstId);
        kv.put("workFlag", "task");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "zgjsgx");
        paramMap.put("kv", kv);

        // zip emits only after both calls have answered. Work runs on the IO scheduler, results
        // arrive on the main thread, and an error from either call goes to handleListError
        // instead.
        subscription =
                Observable.zip(ApiClient.getTokenApi().getZSJSGXFormDetail("applicationFormNew$api$getFormDetail", paramMap),
                        ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", paramMap),
                        (detail, suggs) -> zipResults(detail, suggs)
                ).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> applyDetail(result),
                                throwable -> handleListError(throwable));
    }

    private static ZgjsgxDetailZipResult zipResults(NCResult<ZGJSGXListResult> detail,
                                                    NCResult<List<ZgjsgxSuggestResult>> suggs) {
        // Either response may be null; its data slot then becomes null, which applyDetail treats
        // as absent.
        return new ZgjsgxDetailZipResult(detail != null ? detail.data : null,
                suggs != null ? suggs.data : null);
    }


    private void applyDetail(ZgjsgxDetailZipResult result) {
        // Loading is hidden first, so it also ends when the detail is null.
        hideLoading();
        ZGJSGXListResult detail = (ZGJSGXListResult) result.detail;
        List<ZgjsgxSuggestResult> suggs = (List<ZgjsgxSuggestResult>) result.suggs;
        if (suggs != null) {
            this.suggestions = suggs;
        }
        // A null detail leaves the screen unbound, because onDataLoaded is not called.
        if (detail != null) {
            listResult = detail;
            onDataLoaded(detail);
        }


    }

    private void handleListError(Throwable error) {
        handleError(error);
    }

    @Override
    protected Intent finishBack() {
        // Carries the ids from the launching intent plus the loaded form id to the submit screen.
        // Before a load finishes, the id comes from the empty placeholder result.
        Intent intent = new Intent(activity, ZgjsgxSubmitActivity.class);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("processDefName", processDefName);
        intent.putExtra("location", location);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("formId", listResult.id);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions never show the FAB; even ones defer to the base class.
        if (position % 2 == 0) {
            return super.isFabEnabled();
        }
        return false;
    }

    @Override
    public boolean isAttachDirect() {
        return true;
    }

    public void bindDetail(ZGJSGXListResult data) {
        // Base handling runs first. The layout is then cleared so repeated calls do not stack
        // duplicate sections.
        super.onAttachReady(data);
        binding.firstLinearLayout.removeAllViews();
        // Fresh lists are made on each bind, and scrollToTopDeferred counts them afterwards.
        drawAttachments = new ArrayList<>();
        promiseAttachments = new ArrayList<>();
        {
            View customView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView titleTV = customView.findViewById(R.id.attatch_title);
            NoScrollListview drawAttachRV = customView.findViewById(R.id.bm_list_attatch);
            ImageView addImageIv = customView.findViewById(R.id.addImage);
            titleTV.setText("在岗技术革新奖励申报书（PPT版）");
            addImageIv.setVisibility(View.GONE);
            {
                // A missing file list is treated as empty, so the section still appears with no
                // rows.
                List<ZGJSGXListResult.DrawFilesBean> attas = data.drawFiles != null ? data.drawFiles : new ArrayList<>();
                for (ZGJSGXListResult.DrawFilesBean att : attas) {
                    BMDetailAttatchModel model = new BMDetailAttatchModel();
                    model.setShowName(att.fileName);
                    model.setFileType(att.fileType);
                    model.setFileSize(FileUtils2.formatFileSize(att.fileSize));
                    // Fall back to the mobile path when no usable anonymous link exists
                    String downLink = att.anonymousFilePath;
                    // A null link, or one not starting with "http", falls back to mobileFilePath.
                    if (downLink == null || !downLink.startsWith("http")) {
                        downLink = att.mobileFilePath;
                    }
                    model.setDownPath(downLink);
                    model.setId(att.id);
                    drawAttachments.add(model);
                }
                this.adapter = new AttachmentAdapter2(activity, drawAttachments, "");
                drawAttachRV.setAdapter(adapter);
            }

            binding.firstLinearLayout.addView(customView);
        }

        {
            View customView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView titleTV = customView.findViewById(R.id.attatch_title);
            NoScrollListview promiseAttachRV = customView.findViewById(R.id.bm_list_attatch);
            ImageView addImageIv = customView.findViewById(R.id.addImage);
            titleTV.setText("签在岗技术革新成果承诺书（签章扫描件）");
            addImageIv.setVisibility(View.GONE);
            {
                List<ZGJSGXListResult.PromiseFilesBean> attas = data.promiseFiles != null ? data.promiseFiles : new ArrayList<>();
                for (ZGJSGXListResult.PromiseFilesBean att : attas) {
                    BMDetailAttatchModel model = new BMDetailAttatchModel();
                    model.setShowName(att.fileName);
                    model.setFileType(att.fileType);
                    model.setFileSize(FileUtils2.formatFileSize(att.fileSize));
                    String downLink = att.anonymousFilePath;
                    if (downLink == null || !downLink.startsWith("http")) {
                        downLink = att.mobileFilePath;
                    }
                    model.setDownPath(downLink);
                    model.setId(att.id);
                    promiseAttachments.add(model);
                }
                // Same mapping as the drawing files, but this adapter is not kept in the adapter
                // field.
                promiseAttachRV.setAdapter(new AttachmentAdapter2(activity, promiseAttachments, ""));
            }

            binding.firstLinearLayout.addView(customView);
        }
        // Updates the attachment count labels from the two lists just built.
        scrollToTopDeferred();

    }

    /**
     * Sums both lists. For example, 2 drawings and 1 promise file show "3个附件" on both tint texts,
     * and a total of 0 hides them.
     */
    private void scrollToTopDeferred() {
        int size = 0;
        if (drawAttachments != null && drawAttachments.size() > 0) {
            size = drawAttachments.size();
        }
        if (promiseAttachments != null && promiseAttachments.size() > 0) {
            size += promiseAttachments.size();
        }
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
