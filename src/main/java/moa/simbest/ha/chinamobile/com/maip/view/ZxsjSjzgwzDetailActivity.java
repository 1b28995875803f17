/*
 * Shows one audit rectification and accountability form, lets the handler attach meeting records
 * and support materials, and prepares the parameters for the submit screen. requestData fetches
 * the form detail and its opinion history in parallel. applyDetailResult stores both and passes
 * the detail to the base class. showDetail lays out fields and a per-problem table whose action
 * columns open ZxsjZGWZDetailActivity, and renderAttachments builds three file sections. Uploads
 * and long-press deletions keep a display list and an id-only list per section in the same order.
 * Most editing decisions go through scrollToTopDeferred, and isUploadPending fills submitParams,
 * which finishBack forwards to ZxsjSubmitActivity.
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjZGWZnewDetail;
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

import rx.functions.Action1;

/**
 * 审计整改问责单详情
 */
public class ZxsjSjzgwzDetailActivity extends NewBaseDetailActivity<ZxsjZGWZnewDetail> {
    /**
     * Starts as the parcelable passed under "ZxsjWzZgListData" and is replaced by
     * applyDetailResult with the fetched detail; showDetail, finishBack and isUploadPending read
     * this field rather than their own arguments.
     */
    private ZxsjZGWZnewDetail detail;     // 列表详情
    /**
     * Sent to the server as "pmInsId" in requestData.
     */
    private String receiptCode;     // 工单编号
    /**
     * Sent in the detail request and forwarded to the submit screen; workItemId and processDefName
     * below are only forwarded.
     */
    private String processInstId;
    private String workItemId;
    private String processDefName;


    // 当前节点
    private String location;
 
    private String title;

    /**
     * Read from the "pos" extra, default 0; an odd value turns off both editing of the feedback
     * section and the floating button.
     */
    private int position;
 
    /**
     * Replaced only when a response carries a non-null list; buildSuggestList reverses this same
     * list in place.
     */
    private List<ZgjsgxSuggestResult> suggestions; // 处理意见
    // 显示的附件
    private List<BMDetailAttatchModel> questionAttachs;// 问题文件
    /**
     * Holds the same files, in the same order, as meetFileRefs; long-press deletion removes one
     * index from both, so adds must always go to both lists together.
     */
    private List<BMDetailAttatchModel> meetAttachs;    // 会议记录
    private List<BMDetailAttatchModel> supportAttachs; // 支撑材料

    // 提交用的附件id
    private List<BMDetailAttatchModel> meetFileRefs;     // 会议记录附件
    /**
     * Id-only copies of supportAttachs, sent as "supportfiles" when not empty.
     */
    private List<BMDetailAttatchModel> supportFileRefs;  // 支撑材料附件

    /**
     * Rebuilt from scratch on every isUploadPending call and handed to the submit screen as
     * "mapP".
     */
    public HashMap<String, Object> submitParams; // 提交参数


    /**
     * Created in showDetail; isUploadPending reads "introduction" and "supportCode" back through
     * it, so showDetail must have run before a submission.
     */
    private EditUtil editUtil;

    /** 是否是我的项目 */
    boolean isMyProject;

    /**
     * Set true in showDetail only when isZgJwz is on and the current user is the project manager
     * or project leader; it blocks feedback editing and the floating button, and adds the 13th
     * "结果跟进" table column.
     */
    boolean readOnly;

    /**
     * Read from the "iszgJwz" extra; without it readOnly always stays false.
     */
    boolean isZgJwz;
    BPSUserInfoBean userInfo;

    /**
     * Created in renderAttachments only when the meeting and support sections are built; the
     * upload callback and the delete dialogs refresh them.
     */
    AttachmentAdapter2 meetAdapter;  // 会议记录
    AttachmentAdapter2 supportAdapter; // 支撑材料

    // 上传类型：1 会议记录，2 支撑材料
    String uploadType = "1";

    /**
     * Returns null; the attachment sections are built by renderAttachments, which onDetailReady
     * calls.
     */
    @Override
    protected List<BMDetailAttatchModel> buildAttachments(ZxsjZGWZnewDetail detail) {
        return null;
    }

    /**
     * renderAttachments itself calls super.onDetailReady before rebuilding the attachment area.
     */
    @Override
    public void onDetailReady(ZxsjZGWZnewDetail mDetail) {
        renderAttachments(mDetail);
    }
    @Override
    public boolean isAttachDirect(){
        return true;
    }
    /** 是否可填写整改结果反馈（会议记录/支撑材料） */
    public boolean scrollToTopDeferred() {
        // The checks run in order and the first match decides: an odd position, readOnly, a
        // unitLeader or takeTheLead location, or isMyProject each give false, and only
        // "zxsj.takeTheLead_summary" then gives true. Example: position 2, readOnly false,
        // isMyProject false, location "zxsj.takeTheLead_summary" gives true; the same with
        // position 3 gives false.
        if (position % 2 != 0) {
            return false;
        }

        if (readOnly) {
            return false;
        }

        if ("zxsj.unitLeader".equals(location) || "zxsj.takeTheLead".equals(location)) {
            return false;
        }

        if (isMyProject) {
            return false;
        }

        if ("zxsj.takeTheLead_summary".equals(location)) {
            return true;
        }

        return false;
    }

    /**
     * Always false here; meeting records and support materials are added through their own add
     * icons in renderAttachments.
     */
    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        // Same odd-position, readOnly and isMyProject gates as scrollToTopDeferred; when none
        // applies, the base class decides.
        if (position % 2 != 0) {
            return false;
        }

        if (readOnly) {
            return false;
        }

        if (isMyProject) {
            return false;
        }

        return super.isFabEnabled();
    }

    @Override
    protected Intent finishBack() {
        // Reads detail.id and detail.projectId, so detail must be non-null here; "mapP" is
        // attached only after isUploadPending has built submitParams.
        Intent intent = new Intent(activity, ZxsjSubmitActivity.class);
        intent.putExtra("processType", "T");
        intent.putExtra("location", location);
        intent.putExtra("formId", detail.id);
        intent.putExtra("processInstId", processInstId);
        intent.putExtra("workItemId", workItemId);
        intent.putExtra("processDefName", processDefName);

        intent.putExtra("projectId", detail.projectId);
        if (submitParams != null) {
            intent.putExtra("mapP", submitParams);
        }
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        // 这些节点不支持在移动端办理
        if ("zxsj.unitLeader".equals(location) || "zxsj.start".equals(location) || "zxsj.takeTheLead".equals(location)) {
            activity.showMessage("该工单请至PC端上办理");
            return true;
        }

        // Returning true, as in the location check above, stops the submission. A new map on each
        // call keeps values from an earlier, rejected attempt from leaking into this one.
        submitParams = new HashMap<>();
        if (scrollToTopDeferred()) {
            try {
                // Copies every field of detail into the map; if the copy throws, the error is only
                // printed and the method carries on with the explicit keys below.
                Map<String, Object> p1 = CommonUtils.objectFieldsToMap(detail);
                submitParams.putAll(p1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result makes the method return true and stop before anything else is added.
            HashMap<String, String> p2 = editUtil.collectValuesStrict(new String[]{
                    "introduction",
                    "supportCode"});
            if (p2 == null) {
                return true;
            }
            submitParams.putAll(p2);

            // These puts run after the bulk copies, so they override same-named keys from them;
            // for example "processType" is always "T".
            submitParams.put("projectId", detail.projectId);
            submitParams.put("pmInsId", detail.pmInsId);
            submitParams.put("id", detail.id);

            submitParams.put("processType", "T");
            submitParams.put("reportId", detail.reportId);

            // In the editable path at least one meeting record is required; with none, a message
            // is shown and submission stops. Support materials are optional and are sent only when
            // present.
            if (meetFileRefs != null && meetFileRefs.size() > 0) {
                submitParams.put("meetifiles", meetFileRefs);
            } else {
                activity.showMessage("请上传会议记录");
                return true;
            }

            if (supportFileRefs != null && supportFileRefs.size() > 0) {
                submitParams.put("supportfiles", supportFileRefs);
            }
        } else {
            // Outside the editable path only identifiers and detail.files are sent, with no form
            // values or newly uploaded ids.
            submitParams.put("projectId", detail.projectId);
            submitParams.put("id", detail.id);
            submitParams.put("processType", "T");

            submitParams.put("pmInsId", detail.pmInsId);
            submitParams.put("reportId", detail.reportId);
            submitParams.put("files", detail.files);
        }
        
        // Only when every check above passes does the base class decide.
        return super.isUploadPending();
    }

    @Override
    protected void readIntent(Intent intent) {
        // 位置
        position = intent.getIntExtra("pos", 0);

        // 工单编号
        receiptCode = intent.getStringExtra("receiptCode");
        // 当前节点
        location = intent.getStringExtra("location");
        processInstId = intent.getStringExtra("processInstId");
        title = intent.getStringExtra("title");

        processDefName = intent.getStringExtra("processDefName");
        workItemId = intent.getStringExtra("workItemId");

        // Both flags default to false when the extras are absent.
        isMyProject = intent.getBooleanExtra("isMyProject", false);
        isZgJwz = intent.getBooleanExtra("iszgJwz", false);
        // 列表详情
        detail = intent.getParcelableExtra("ZxsjWzZgListData");
        // Passed on unchanged to the row detail screen opened from the table.
        userInfo =  intent.getParcelableExtra("user");

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
    *
    * （详情）
    * */
    @Override
    protected void showDetail(ZxsjZGWZnewDetail mDetail) {
        // Fields are added to the content layout; a new EditUtil replaces any earlier one each
        // time this runs.
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(20);

        binding.selectableTextOne.setVisibility(View.GONE);
        binding.secondLinearLayout.setVisibility(View.GONE);

        binding.headerDivider.setVisibility(View.VISIBLE);

        // readOnly is decided here and must be set before the table is built, because the column
        // count and the extra action column depend on it.
        if (isZgJwz) {
            // 项目领导或项目组长
            if (AppState.getUserIdLower().equals(detail.managerUsername)
                    || AppState.getUserIdLower().equals(detail.projectLeaderUsername)) {
                readOnly = true;
            }
        }

        // The same three locations that isUploadPending rejects with the PC-only message.
        if ("zxsj.unitLeader".equals(location)
                || "zxsj.start".equals(location)
                || "zxsj.takeTheLead".equals(location)) {
            tintFab();
        }
 
        // 基础数据
        binding.selectableTextTwo.setText("审计整改问责单");
        // These base fields pass false as the last argument, whereas the feedback fields below
        // pass scrollToTopDeferred(); "introduction" is also read back by isUploadPending.
        editUtil.addTextField("项目名称：", "projectName", detail.projectName, -1, false);
        editUtil.addTextField("项目编号：", "projectNumber", detail.projectNumber, -1, false);
        editUtil.addTextField("项目类型：", "projectType", detail.projectType, -1, false);
        editUtil.addTextField("报告文号：", "reportNumber", detail.reportNumber, -1, false);
        editUtil.addTextField("项目领导：", "manager", detail.manager, -1, false);
        editUtil.addTextField("项目组长：", "projectLeader", detail.projectLeader, -1, false);
        editUtil.addTextField("审计简介：", "introduction", detail.introduction, -1, false);

        editUtil.addSingleTitleRow("整改计划", 0);
        editUtil.addHorizontalTextItem(true, "党委会/总办会名称：", "generalName", detail.generalName, -1, false);
        editUtil.addHorizontalTextItem(true, "党委会/总办会编号：", "generalCode", detail.generalCode, -1, false);
        editUtil.addSingleTitleRow("整改明细及结果反馈", 0);
        // 派发类型为空时默认显示“派发”
        editUtil.addHorizontalTextItem(true, "派发类型：", "dispatchType", CommonUtils.isStringEmpty(detail.dispatchType)?"派发":detail.dispatchType, -1, false);

        // The table is built only when the server returned a list; an empty list still builds a
        // table with no rows.
        if (detail.changeAndAskList != null) {
            // 整改问责明细表格
            View view = getLayoutInflater().inflate(R.layout.activity_niasf_custom, null);
            view.setBackgroundResource(R.color.white);
            MySmartTable table = view.findViewById(R.id.smart);
            // Twelve columns normally, thirteen when readOnly; index 11 is "查看详情" and index 12 is
            // "结果跟进". The click handler and the text colour formatter test these exact indexes, so
            // reordering columns requires updating both.
            com.bin.david.form.data.column.Column[] formColumns = new com.bin.david.form.data.column.Column[12];
            if (readOnly) {
                formColumns = new com.bin.david.form.data.column.Column[13];
            }
            {
                formColumns[0] = new com.bin.david.form.data.column.Column<>("序号", "subProjectNum");
                formColumns[1] = new com.bin.david.form.data.column.Column<>("问题编号", "problemId");
                formColumns[2] = new com.bin.david.form.data.column.Column<>("问题概要", "problemOutline");
                formColumns[3] = new com.bin.david.form.data.column.Column<>("问题详细描述", "problemDetailed");
                formColumns[4] = new com.bin.david.form.data.column.Column<>("整改建议", "rectifyOpinion");
                formColumns[5] = new com.bin.david.form.data.column.Column<>("整改时限", "rectifyTime");
                formColumns[6] = new com.bin.david.form.data.column.Column<>("问责要求", "require");
                formColumns[7] = new com.bin.david.form.data.column.Column<>("问题责任人", "problemTrueName");
                formColumns[8] = new com.bin.david.form.data.column.Column<>("整改结果", "changeResult");
                formColumns[9] = new com.bin.david.form.data.column.Column<>("整改完成时间", "completeTime");
                formColumns[10] = new com.bin.david.form.data.column.Column<>("问责结果", "askResult");
                formColumns[11] = new com.bin.david.form.data.column.Column<>("操作", "CLICK");
            }

            if (readOnly) {
                formColumns[12] = new com.bin.david.form.data.column.Column<>("操作", "CLICK2");
            }

            // Mutates the rows of detail in place: a 1-based row number, the action labels,
            // wrapped long texts, and a label for changeResult.
            for (int i = 0; i < detail.changeAndAskList.size(); i++) {
                if (readOnly) {
                    detail.changeAndAskList.get(i).CLICK2 = "结果跟进";
                }

                detail.changeAndAskList.get(i).CLICK = "查看详情";

                // 长文本每20个字符换行
                detail.changeAndAskList.get(i).subProjectNum = (i + 1) + "";
                if (detail.changeAndAskList.get(i).problemDetailed != null) {
                    // The regex adds CRLF after every 20 characters and a trailing space is
                    // appended; for example a 45-character text becomes 20 + CRLF + 20 + CRLF + 5
                    // + " ". Since "." does not match line breaks, counting restarts after each
                    // existing newline. Null becomes a single space.
                    detail.changeAndAskList.get(i).problemDetailed = detail.changeAndAskList.get(i).problemDetailed.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.changeAndAskList.get(i).problemDetailed = " ";
                }

                if (detail.changeAndAskList.get(i).rectifyOpinion != null) {
                    detail.changeAndAskList.get(i).rectifyOpinion = detail.changeAndAskList.get(i).rectifyOpinion.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.changeAndAskList.get(i).rectifyOpinion = " ";
                }

                if (detail.changeAndAskList.get(i).require != null) {
                    detail.changeAndAskList.get(i).require = detail.changeAndAskList.get(i).require.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.changeAndAskList.get(i).require = " ";
                }

                if (detail.changeAndAskList.get(i).askResult != null) {
                    detail.changeAndAskList.get(i).askResult = detail.changeAndAskList.get(i).askResult.replaceAll("(.{20})", "$1\r\n") + " ";
                } else {
                    detail.changeAndAskList.get(i).askResult = " ";
                }

                // changeResult
                if (detail.changeAndAskList.get(i).changeResult != null) {
                    // The check is "1".equals(value), so it is true only for "1"; any other
                    // value, such as "0", "2" or an empty string, shows as not completed.
                    detail.changeAndAskList.get(i).changeResult = "1".equals(detail.changeAndAskList.get(i).changeResult) ? "已完成整改" : "未完成整改";
                } else {
                    detail.changeAndAskList.get(i).changeResult = " ";
                }


            }

            // Each Column's second argument names the row bean field it shows, so the labels set
            // in the loop above appear in the CLICK and CLICK2 cells.
            com.bin.david.form.data.table.TableData<ZxsjZGWZnewDetail.ChangeAndAskListBean> tableData = new com.bin.david.form.data.table.TableData<>("", detail.changeAndAskList, formColumns);
            tableData.setOnItemClickListener(new com.bin.david.form.data.table.TableData.OnItemClickListener() {
                @Override
                public void onClick(com.bin.david.form.data.column.Column column, String value, Object t, int col, int row) {
                    // row indexes detail.changeAndAskList, the same list the table displays. Both
                    // actions use request code 2002; a 2003 result shows a success message in
                    // onActivityResult.
                    if (col == 11) {  // 查看详情
                        Intent intent = new Intent(activity, ZxsjZGWZDetailActivity.class);
                        intent.putExtra("id", detail.changeAndAskList.get(row).id);
                        intent.putExtra("appTitle", "查看详情"); 
                        intent.putExtra("isSJDG", false);
                        intent.putExtra("user", userInfo);
                        startActivityForResult(intent, 2002);

                    } else if (col == 12) {
                        // 结果跟进编辑
                        Intent intent = new Intent(activity, ZxsjZGWZDetailActivity.class);
                        intent.putExtra("id", detail.changeAndAskList.get(row).id);
                        // readOnly is always true whenever column 12 exists, so "onlyEdit" is sent
                        // as true from here.
                        intent.putExtra("onlyEdit", readOnly); 
                        intent.putExtra("appTitle", "结果跟进编辑");

                        intent.putExtra("isSJDG", false);
                        intent.putExtra("user", userInfo);
                        startActivityForResult(intent, 2002);
                    }

                }
            });
            table.setTableData(tableData);
            // 设置内容单元格背景颜色
            com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo> bg = new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo>() {
                @Override
                public int getTextColor(com.bin.david.form.data.CellInfo column) {
                    // Columns 11 and 12 are the clickable action columns and get the theme colour;
                    // returning 0 leaves the other cells with the style's text colour.
                    if (column.col == 11) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    } else if (column.col == 12) {
                        return ContextCompat.getColor(activity, R.color.theme_color_primary);
                    }
                    return 0;
                }

                @Override
                public int getBackGroundColor(com.bin.david.form.data.CellInfo t) {
                    return 0;
                }
            };

            // Only the text colour changes for the action columns; every background returns 0.
            table.getConfig().setContentCellBackgroundFormat(bg);

            // Hides the row and column index headers and the table title, leaving column titles
            // and data.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(40);
            table.getConfig().setColumnTitleVerticalPadding(40);

            // The table goes in its own container, not in the layout that editUtil fills.
            binding.eighthLinearLayout.setVisibility(View.VISIBLE);
            binding.eighthLinearLayout.addView(view);


        }

        // Shown when editable, or when the detail already has a meetifiles list, even an empty
        // one; the last argument gives these fields the current editability.
        if (scrollToTopDeferred() || detail.meetifiles != null) {
            // 整改结果反馈
            editUtil.addSingleTitleRow("整改结果反馈", 0);
            editUtil.addHorizontalTextItem(true, "党委会/总办会名称：", "generalNameInfo", detail.generalNameInfo, -1, scrollToTopDeferred());
            editUtil.addHorizontalTextItem(true, "党委会/总办会编号：", "generalCodeInfo", detail.generalCodeInfo, -1, scrollToTopDeferred());
            editUtil.addHorizontalTextItem(false, "支撑材料编号：", "supportCode", detail.supportCode, -1, scrollToTopDeferred());


        }
    }

    /** 获取详情和处理意见 */
    @Override
    protected void requestData() {

        // The same map, with appCode "zxsj" and the kv block, is sent to both endpoints;
        // receiptCode travels as "pmInsId" and the user is identified by the encrypted id.
        showDefaultLoading();

        HashMap<String, Object> mm = new HashMap<String, Object>();
        mm.put("processInstId", processInstId);
        mm.put("pmInsId", receiptCode);
        mm.put("source", "MOBILE");
        mm.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "zxsj");

        map.put("kv", mm);

        // The first argument names the server action; the detail and opinion-history calls differ
        // only in this and in the response type.
        rx.Observable<NCResult<ZxsjZGWZnewDetail>> oDetail = ApiClient.getTokenApi().getZgWzNewDetail("report$api$findFormDetail", map);

        // 处理意见
        rx.Observable<NCResult<List<ZgjsgxSuggestResult>>> oSuggestList = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", map);

        // zip waits for one emission from each call, both subscribed on the io scheduler, combines
        // them, and delivers on the main thread. If either call fails, handleListError runs and
        // the other result is not applied.
        subscription = rx.Observable.zip(oDetail.subscribeOn(rx.schedulers.Schedulers.io())
                ,oSuggestList.subscribeOn(rx.schedulers.Schedulers.io())
                , (t, timer) -> zipDetailResults(t, timer))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::applyDetailResult, this::handleListError);

    }

    /**
     * A null response yields a null slot instead of an exception; for example a missing opinion
     * response gives a result whose suggs is null.
     */
    private static ZgjsgxDetailZipResult zipDetailResults(
            NCResult<ZxsjZGWZnewDetail> t,
            NCResult<List<ZgjsgxSuggestResult>> timer) {

        ZgjsgxDetailZipResult result = new ZgjsgxDetailZipResult<>(
                t != null ? t.data : null,
                timer != null ? timer.data : null);
        return result;
    }

    /**
     * Runs on the main thread after both calls have returned.
     */
    private void applyDetailResult(ZgjsgxDetailZipResult result) {
        hideLoading();

        // Overwrites detail even when the fetched value is null, replacing the copy that came with
        // the intent.
        this.detail = (ZxsjZGWZnewDetail) result.detail;

        List<ZgjsgxSuggestResult> s = (List<ZgjsgxSuggestResult>) result.suggs;
        // A null opinion list keeps the previous suggestions.
        if (s != null) {
            this.suggestions = s;
        }

        onDataLoaded(this.detail);
    }

    private void handleListError(Throwable throwable) {
        hideLoading();
        APIException.handleException(activity, throwable);
    }


    // 处理意见转换
    @Override
    protected List<BMSuggestModel> buildSuggestList(ZxsjZGWZnewDetail detail) {
        // Null or empty suggestions give null, not an empty list.
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }

        List<BMSuggestModel> out = new ArrayList<>();
        // Reverses the field in place, so each call flips the stored order; for example [A, B, C]
        // is emitted as C, B, A, and a second call would emit A, B, C again.
        Collections.reverse(suggestions); // 倒序
        for (ZgjsgxSuggestResult now: suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(now.MODIFIEDTIME);
            model.setApprovingOpinion(now.CONTENT);
            model.setApproverName(now.PRODUCERNAME);
            // String concatenation turns a null department or company into the text "null", e.g.
            // "null-X".
            model.setCurrentNodeName(now.DEPARTMENTNAME + "-" + (now.COMPANYNAME));
            out.add(model);
        }

        return out;
    }

    private void openFilePicker() {
        // Any file type from any openable source; result code 179 is handled in onActivityResult.
        // Callers set uploadType first so the result lands in the right section.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件上传"), 179);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 179 starts an upload; a path that cannot be resolved shows
        // a message instead.
        if (requestCode == 179 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = FileUtils2.getPathFromUri(activity, uri);
            if (filePath != null) {
                uploadFile(filePath);
            } else {
                activity.showMessage("文件路径获取失败");
            }
        } else if (requestCode == 2002 && resultCode == 2003) {   // 编辑页面返回
            activity.showMessage("操作成功");
        }
    }
    /***
     * 上传文件（会议记录和支撑材料）
     */
    private void uploadFile(String filePath) {
        // The uploading flag and the loading dialog are cleared in both the success and the error
        // callback.
        showLoadingDialog(true, "上传中");
        uploading = true;

        File file = new File(filePath);

        HashMap<String, String> map = new HashMap<>();
        map.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appcode", "zxsj");
        // uploadType "1" (meeting records) sends type "B", and any other value (support materials)
        // sends "C", in both type keys.
        if ("1".equals(uploadType)) {
            map.put("pmInsType", "B");
            map.put("pmInsTypePart", "B");
        } else {
            map.put("pmInsType", "C");
            map.put("pmInsTypePart", "C");
        }

        // The whole file is sent as the body of a single multipart part.
        RequestBody part = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        Map<String, RequestBody> partMap = new HashMap<>();
        String fileName = FileUtils2.encodeFileName(file);
        // The map key becomes part of the Content-Disposition header, so embedding the quoted
        // filename yields a part named "files" carrying the encoded file name.
        partMap.put("files\"; filename=\"" + fileName, part);
        subscription = ApiClient.getTokenApi().uploadBPSFile(map, partMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUploadFileResult>>() {
                    @Override
                    public void call(NCResult<BPSUploadFileResult> ncResult) {
                        // Runs on the main thread; the success prompt is shown before the returned
                        // file list is checked.
                        handleUploadResult(ncResult);
                    }


                    public void handleUploadResult(NCResult<BPSUploadFileResult> ncResult) {
                        uploading = false;
                        hideLoading();
                        activity.showPromptMessage("上传附件成功", Prompt.SUCCESS);

                        // Only the first entry of sysFiles is added; an empty list adds nothing
                        // but the prompt has already shown.
                        List<MMDetailResult.NmaFileBean> anFiles = ncResult.data.sysFiles;
                        if (!CommonUtils.isListEmpty(anFiles)) {
                            MMDetailResult.NmaFileBean now = anFiles.get(0);
                            BMDetailAttatchModel model = new BMDetailAttatchModel();
                            model.setShowName(now.fileName);
                            model.setFileType(now.fileType);
                            model.setFileSize(FileUtils2.formatFileSize(now.fileSize));

                            // 下载地址：优先使用http开头的匿名地址
                            String anon = now.anonymousFilePath;
                            // An anonymous path is used only when it begins with "http"; otherwise
                            // the mobile path is used, even if that is null.
                            if (anon != null && anon.startsWith("http")) {
                                model.setDownPath(anon);
                            } else {
                                model.setDownPath(now.mobileFilePath);
                            }

                            model.setId(now.id); //id == fileId
                            // uploadType is read when the response arrives, so it reflects the add
                            // icon tapped before the picker opened.
                            if ("1".equals(uploadType)) {
                                meetAttachs.add(model); // 附件
                                BMDetailAttatchModel model1 = new BMDetailAttatchModel();
                                model1.setId(now.id); //id == fileId
                                // The id-only copy goes to the same position as the display model,
                                // which keeps the two lists aligned for deletion and counting.
                                meetFileRefs.add(model1);
                                meetAdapter.notifyDataSetChanged();

                                updateAttachCount();

                            } else {

                                supportAttachs.add(model); // 附件
                                BMDetailAttatchModel model1 = new BMDetailAttatchModel();
                                model1.setId(now.id); //id == fileId
                                supportFileRefs.add(model1);
                                supportAdapter.notifyDataSetChanged();

                                updateAttachCount();
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleUploadError(throwable);
                    }

                    public void handleUploadError(Throwable throwable) {
                        // Leaves both lists unchanged; the message includes the throwable's text,
                        // which may be "null".
                        uploading = false;
                        hideLoading();
                        activity.showMessage("上传失败:" + throwable.getMessage());
                    }
                });

    }
    /**  附件：问题文件、会议记录、支撑材料 */
    public void renderAttachments(ZxsjZGWZnewDetail mDetail) {
        // Each call clears the attachment area and recreates every list, so files added or removed
        // since the last load are replaced by what mDetail holds.
        super.onDetailReady(mDetail);
        binding.firstLinearLayout.removeAllViews();


        // Fresh lists mean isUploadPending sees only files loaded here or changed afterwards.
        meetFileRefs = new ArrayList<>();
        meetAttachs = new ArrayList<>();

        supportFileRefs = new ArrayList<>();
        supportAttachs = new ArrayList<>();

        // 问题文件（直接显示）
        questionAttachs = new ArrayList<>();


        {
            View layout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
            TextView title = layout.findViewById(R.id.attatch_title);
            NoScrollListview list = layout.findViewById(R.id.bm_list_attatch);
            ImageView addImage = layout.findViewById(R.id.addImage);

            title.setText("附件");
            addImage.setVisibility(View.GONE);

            // A null quesfiles is treated as empty; this section is always shown, has no add icon
            // and no delete handler.
            List<ZxsjZGWZnewDetail.FilesDTO> qList = mDetail.quesfiles == null?new ArrayList<>():mDetail.quesfiles;
            for (int i = 0; i < qList.size(); i++) {
                ZxsjZGWZnewDetail.FilesDTO now = qList.get(i);

                BMDetailAttatchModel model = new BMDetailAttatchModel();
                model.setShowName(now.fileName);
                model.setFileType(now.fileType);
                model.setFileSize(FileUtils2.formatFileSize(now.fileSize));

                // 下载地址：优先使用http开头的匿名地址
                String anon = now.anonymousFilePath;
                if (anon != null && anon.startsWith("http")) {
                    model.setDownPath(anon);
                } else {
                    model.setDownPath(now.mobileFilePath);
                }

                model.setId(now.id); //id == fileId
                questionAttachs.add(model);

            }

            list.setAdapter(new AttachmentAdapter2(activity, questionAttachs, ""));
            binding.firstLinearLayout.addView(layout);

        }

        // 可编辑或已有会议记录时显示会议记录和支撑材料
        if (scrollToTopDeferred() || mDetail.meetifiles != null) {
            // 会议记录
            {
                // When this block is skipped, meetAdapter and supportAdapter keep their earlier
                // values, or stay null if never built.
                View layout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView title = layout.findViewById(R.id.attatch_title);
                NoScrollListview list = layout.findViewById(R.id.bm_list_attatch);
                ImageView addImage = layout.findViewById(R.id.addImage);

                // The red asterisk marks meeting records as required, matching the check in
                // isUploadPending.
                if (scrollToTopDeferred()) {
                    // 添加必填标志
                    title.setText(Html.fromHtml("<font color=\"#F55D5D\">*</font>会议记录：(长按可删除)"));
                    addImage.setVisibility(View.VISIBLE);
                } else {
                    title.setText("会议记录");
                    addImage.setVisibility(View.GONE);
                }

                // 添加
                addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 上传操作
                        uploadType = "1";
                        // Setting uploadType before opening the picker decides which section the
                        // uploaded file joins.
                        openFilePicker();
                    }
                });

                // Each existing file yields two models: a display model with name, type, size,
                // path and id, and an id-only model for submission.
                List<ZxsjZGWZnewDetail.FilesDTO> q2List = mDetail.meetifiles == null?new ArrayList<>():mDetail.meetifiles;
                for (int i = 0; i < q2List.size(); i++) {
                    ZxsjZGWZnewDetail.FilesDTO now = q2List.get(i);

                    BMDetailAttatchModel model = new BMDetailAttatchModel();
                    BMDetailAttatchModel model1 = new BMDetailAttatchModel();

                    model.setShowName(now.fileName);
                    model.setFileType(now.fileType);
                    model.setFileSize(FileUtils2.formatFileSize(now.fileSize));

                    // 下载地址：优先使用http开头的匿名地址
                    String anon = now.anonymousFilePath;
                    if (anon != null && anon.startsWith("http")) {
                        model.setDownPath(anon);
                    } else {
                        model.setDownPath(now.mobileFilePath);
                    }
                    // Both models carry the same file id; only the id-only list is sent to the
                    // server.
                    model.setId(now.id); // id == fileId
                    model1.setId(now.id); // id == fileId

                    meetAttachs.add(model);
                    meetFileRefs.add(model1);
                }

                meetAdapter = new AttachmentAdapter2(activity, meetAttachs, "");
                list.setAdapter(meetAdapter);
                binding.firstLinearLayout.addView(layout);

                // 删除事件
                if (scrollToTopDeferred()) {
                    // Deletion is offered only in the editable case; the confirm dialog removes
                    // the pressed index from both lists.
                    meetAdapter.setItemLongClickListener(new ItemClickListener() {
                        @Override
                        public void itemClicked(int position) {
                            activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removing from the display list first and then from
                                            // the ref list by the same index relies on the two
                                            // lists being in the same order.
                                            meetAttachs.remove(position);
                                            meetFileRefs.remove(position);
                                            meetAdapter.notifyDataSetChanged();
                                
                                            // 附件数量变化
                                            updateAttachCount();
                                        }
                                    });
                        }
                    });
                }
            }

            // 支撑材料
            {
                View layout = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
                TextView title = layout.findViewById(R.id.attatch_title);
                NoScrollListview list = layout.findViewById(R.id.bm_list_attatch);
                ImageView addImage = layout.findViewById(R.id.addImage);

                if (scrollToTopDeferred()) {
                    title.setText("支撑材料(长按可删除)");
                    addImage.setVisibility(View.VISIBLE);
                } else {
                    title.setText("支撑材料");
                    addImage.setVisibility(View.GONE);
                }


                // 添加
                addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 上传操作
                        uploadType = "2";
                        openFilePicker();
                    }
                });

                // Same two-list construction as meeting records, fed from supportfiles; a null
                // list is treated as empty.
                List<ZxsjZGWZnewDetail.FilesDTO> q3List = mDetail.supportfiles == null?new ArrayList<>():mDetail.supportfiles;
                for (int i = 0; i < q3List.size(); i++) {
                    ZxsjZGWZnewDetail.FilesDTO now = q3List.get(i);

                    BMDetailAttatchModel model = new BMDetailAttatchModel();
                    BMDetailAttatchModel model1 = new BMDetailAttatchModel();
                    model.setShowName(now.fileName);
                    model.setFileType(now.fileType);
                    model.setFileSize(FileUtils2.formatFileSize(now.fileSize));

                    // 下载地址：优先使用http开头的匿名地址
                    String anon = now.anonymousFilePath;
                    if (anon != null && anon.startsWith("http")) {
                        model.setDownPath(anon);
                    } else {
                        model.setDownPath(now.mobileFilePath);
                    }
                    model.setId(now.id); // id == fileId
                    model1.setId(now.id); // id == fileId

                    supportAttachs.add(model);
                    supportFileRefs.add(model1);

                }

                supportAdapter = new AttachmentAdapter2(activity, supportAttachs, "");
                list.setAdapter(supportAdapter);
                binding.firstLinearLayout.addView(layout);

                // 删除事件
                if (scrollToTopDeferred()) {
                    // Same confirm-then-remove flow as meeting records, applied to supportAttachs
                    // and supportFileRefs.
                    supportAdapter.setItemLongClickListener(new ItemClickListener() {
                        @Override
                        public void itemClicked(int position) {
                            activity.showAlertDialogWithCancel("提示", "确认要删除这个附件吗？", "删除",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            supportAttachs.remove(position);
                                            supportFileRefs.remove(position);
                                            supportAdapter.notifyDataSetChanged();

                                            // 附件数量变化
                                            updateAttachCount();
                                        }
                                    });
                        }
                    });
                }
            }
        }

        // 刷新附件数量
        updateAttachCount();
    }

    /**
     * Sums meeting refs, question attachments and support refs; the ref lists match their display
     * lists in size. Example: 2 question files, 1 meeting record and 0 support files show "3个附件".
     */
    private void updateAttachCount() {
        int size = 0;
        if (meetFileRefs != null && meetFileRefs.size() > 0) {
            size += meetFileRefs.size();
        }

        if (questionAttachs != null && questionAttachs.size() > 0) {
            size += questionAttachs.size();
        }

        if (supportFileRefs != null && supportFileRefs.size() > 0) {
            size += supportFileRefs.size();
        }

        // Both tint texts show the same count; a total of zero hides both.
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
