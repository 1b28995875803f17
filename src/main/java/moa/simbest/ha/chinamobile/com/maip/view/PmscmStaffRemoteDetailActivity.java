/*
 * Shows one staff remote-service work order read-only with its approval history, then hands off to
 * the vacation submit screen. readIntent takes the record id, work order code and process name
 * from the launching intent. requestData fetches the detail, then uses the detail's code to fetch
 * the history. applySuggestions calls onDataLoaded only after both requests succeed. bindData
 * turns the detail into header text, read-only rows and a member table, and getSuggestions turns
 * the stored history into approval entries. finishBack builds the submit intent from fields set by
 * readIntent and bindData, so it needs bindData to have run.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmSuggData;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.StaffRemoteDetail;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class PmscmStaffRemoteDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Detail object from the first request; it is handed to onDataLoaded once the history arrives.
     */
    private Object detailData;
    private String detailId; //id
    /**
     * Set from the intent, then replaced in bindData by the code the server returns.
     */
    private String workOrderCode;
    /**
     * Typed copy of the detail made in bindData; finishBack reads the project group id from here.
     */
    private StaffRemoteDetail remoteDetail;
    /**
     * History entries from the second request; null or empty means no approval list is shown.
     */
    private List<PmscmSuggData.PmscmSuggResult> suggestions;

    private String processDefName;
    private EditUtil editUtil;

    /**
     * Opens the vacation submit screen with the record id, the process name, the detail's project
     * group id as groupId, and the work order code.
     */
    @Override
    protected Intent finishBack() {
        Intent intent = new Intent(activity, PmscmVacationSubmitActivity.class);
        intent.putExtra("id", detailId);
        intent.putExtra("processDefName",processDefName);
        intent.putExtra("groupId",remoteDetail.productnameId);
        intent.putExtra("workOrderCode",workOrderCode);
        return intent;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }


    @Override
    protected void readIntent(Intent intent) {
        detailId = intent.getStringExtra("id");
        workOrderCode = intent.getStringExtra("workOrderCode");
        processDefName = intent.getStringExtra("processDefName");
    }

    @Override public boolean isFabEnabled() {
        return super.isFabEnabled();
    }

    /**
     * Chains two calls: the detail first, then the history keyed by the detail's code. The same
     * map is reused, so the history request carries UserCode, id and the added workOrderCode.
     * Network work runs on the io scheduler, and results come back on the main thread.
     */
    @Override
    protected void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserCode", AppState.getEncryptedUserId());
        map.put("id", detailId);
        subscription = ApiClient.getTokenApi().getStaffRemoteDetail(map)
                .flatMap(new rx.functions.Func1<Object, rx.Observable<PmscmSuggData>>() { // 获取服务的详情
                    @Override
                    public rx.Observable<PmscmSuggData> call(Object result) {
                        // The API result is typed as Object, so it is cast to the detail type
                        // here.
                        StaffRemoteDetail detail = (StaffRemoteDetail) result;
                        detailData = detail;
                        // A null detail is reported and ends the chain before the history is
                        // requested.
                        if (detailData == null) {
                            handleError(new APIException(500, "服务器返回详情为空"));
                            return rx.Observable
                                    .error(new APIException(500, "服务器返回详情为空"));
                        }
                        // The history is looked up by the code the server returned, not the one
                        // from the intent.
                        map.put("workOrderCode", detail.code);
                        return ApiClient.getTokenApi().getPmscmHistory(map);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    applySuggestions(data);
                }, e -> {
                    handleListError(e);
                });
    }


    /**
     * suggestions is set before onDataLoaded because getSuggestions reads this field, not its
     * argument.
     */
    private void applySuggestions(PmscmSuggData data) {

        // 处理建议列表
        suggestions = data.Datas;
        onDataLoaded(detailData);
    }

    private void handleListError(Throwable e) {
        handleError(e);
    }

    @Override protected void bindData(Object detailData) {
        editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        // Serialising to JSON and parsing it back turns whatever object the base passes into a
        // fresh StaffRemoteDetail.
        Gson gson = new Gson();
        String requestJson = gson.toJson(detailData);
        remoteDetail = gson.fromJson(requestJson, StaffRemoteDetail.class);
        // Keeps the code that finishBack forwards the same as the one shown on screen.
        workOrderCode = remoteDetail.code;
        binding.selectableTextTwo.setText("工单编码：" + remoteDetail.code);
        binding.selectableTextOne.setText("申请人：" + remoteDetail.createUserName);

        // 最小span
        editUtil.setMinSpan(22);

        editUtil.addReadOnlyRow("标题：", "title", remoteDetail.title);
        editUtil.addReadOnlyRow("项目主管：", "director_user_name", remoteDetail.director_user_name);
        editUtil.addReadOnlyRow("项目组：", "productname", remoteDetail.productname);
        editUtil.addTextRowH(false, "服务开始时间：", "", remoteDetail.startdate);
        editUtil.addTextRowH(false, "服务结束时间：", "", remoteDetail.enddate);
        editUtil.addTextRowH(false, "工作地点：", "", remoteDetail.worksite);
        editUtil.addTextRowH(false, "合作供应商：", "", remoteDetail.vendorname);
        editUtil.addTextRowH(false, "原因说明：", "", remoteDetail.ycryreason);
        List<StaffRemoteDetail.DetailsBean> arrayList = remoteDetail.detail;
        editUtil.addTitleView("申请列表", R.color.white, 0, 0, true, null);
        // With a null or empty list, only the title view is added and no table is built.
        if(null != arrayList && arrayList.size() > 0)
        {
            // addBlankRow returns the row container; its default children are cleared so the table
            // fills it alone.
            LinearLayout linearLayout = editUtil.addBlankRow("申请列表");
            linearLayout.removeAllViews();
            View layout = getLayoutInflater().inflate(R.layout.layout_urmp_table,null);
            layout.setBackgroundResource(R.color.white);
            MySmartTable<Object> table = (MySmartTable<Object>) layout.findViewById(R.id.table);
            // Each row gets the parent's project group name so that the last column, which reads
            // xiangmuName, can show it.
            for(int i =0 ;i < arrayList.size() ; i++)
            {
                arrayList.get(i).xiangmuName = remoteDetail.productname;
            }
            // Each Column's second argument names the row field it reads, so renaming a
            // DetailsBean field breaks that column.
            table.setTableData(new com.bin.david.form.data.table.TableData("申请列表", arrayList,
                    new com.bin.david.form.data.column.Column<>("姓名", "username"),
                    new com.bin.david.form.data.column.Column<>("考勤编码", "registrationcodeId"),
                    new com.bin.david.form.data.column.Column<>("手机", "phone"),
                    new com.bin.david.form.data.column.Column<>("工程属性", "position"),
                    new com.bin.david.form.data.column.Column<>("执行项目组", "xiangmuName")

            ));
            // Hides row and column numbering and the table's own title, since a title view is
            // already placed above it.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            //设置Table样式
            table.getConfig().setColumnTitleBackground(new com.bin.david.form.data.format.bg.BaseBackgroundFormat(getResources().getColor(R.color.halfcolorPrimary)));
            table.getConfig().setColumnTitleStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.default_theme)));
            table.getConfig().setContentStyle(new com.bin.david.form.data.style.FontStyle(this, 14, getResources().getColor(R.color.gray)));

            linearLayout.addView(layout);
        }
    }

    /**
     * Returns null when there is no history; otherwise returns one entry per record, in the
     * server's order. The node name joins the work item and its state, so a work item A in state B
     * gives A-B.
     */
    @Override protected List<BMSuggestModel> getSuggestions(Object detailData) {
        if (CommonUtils.isListEmpty(suggestions)) {
            return null;
        }
        List<BMSuggestModel> results = new ArrayList<>();
        for (PmscmSuggData.PmscmSuggResult sugg : suggestions) {
            BMSuggestModel model = new BMSuggestModel();
            model.setApprovingDate(sugg.createTime);
            model.setApprovingOpinion(sugg.content);
            model.setApproverName(sugg.producerName);
            model.setCurrentNodeName(sugg.workItemName + "-" + sugg.currentState);
            results.add(model);
        }
        return results;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(Object detailData) {
        return null;
    }



}
