/*
 * Loads one work item's form detail and approval opinion history from the backend, then renders
 * the form as read-only rows, amount tables, a handler trail and an attachment list. requestData
 * zips two token-API calls on an IO thread and delivers the pair to onDetailLoaded on the main
 * thread. When position is 1, that method first fetches the processing history and only then hands
 * the detail to the base class. The base class calls back into bindData, getSuggestions,
 * getAttachments and onAttachReady, each of which casts its Object to YzgkDetailData. finishBack
 * packs the loaded detail into an Intent for YzgkSubmitActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter2;
import moa.simbest.ha.chinamobile.com.maip.adapter.CwnkHandlerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.ncbra.NcbraSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.yzgk.YzgkDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;

public class YzgkDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * Starts as an empty instance from readIntent so that finishBack can read its id before any
     * load. onDetailLoaded replaces it once the backend returns a non-null detail.
     */
    private YzgkDetailData detailData;
    /**
     * List tab index from the "pos" extra, defaulting to 0. It picks the workFlag in requestData,
     * decides whether handler history is fetched first, and gates the floating button in
     * isFabEnabled.
     */
    private int position;
    private String processInstId;
    private String location;
    private String workItemId;
    private String pmInsId;
    /**
     * Selects which rows and tables renderDetail builds: F/G/H/I, D/E, A/B/C, or, for any other
     * value, only the common rows.
     */
    private String processType;
    private String processDefName;
    /**
     * Rebuilt on every finishBack call, so it only holds a field map of the current detailData.
     */
    private HashMap<String, Object> extraMapData;
    /**
     * Filled only on the position 1 path, by onHandlerHistoryLoaded. It stays null otherwise, so
     * the handler trail is not bound.
     */
    private List<CwnkCurrentHandlerResult> handlerHistory;
    /**
     * Opinion history from the second zipped call. It is kept from an earlier load when a later
     * response has no data.
     */
    private List<NcbraSuggestResult> suggestions;
    private EditUtil editUtil;
    /**
     * Rebuilt from detail.attachmentList on each bindAttachments call. It is counted by
     * openFilePicker.
     */
    private List<BMDetailAttatchModel> downloadedAttachments;
    private List<BMDetailAttatchModel> attachments;

    @Override
    public void onAttachReady(Object detail) {
        // The cast throws ClassCastException if the base class passes anything but a
        // YzgkDetailData.
        bindAttachments((YzgkDetailData) detail);
    }

    @Override
    protected List getSuggestions(Object detail) {
        return buildSuggestModels((YzgkDetailData) detail);
    }

    @Override
    protected List getAttachments(Object detail) {
        // getAttachModels always returns null, so the base class receives null here.
        return getAttachModels((YzgkDetailData) detail);
    }

    @Override
    protected void bindData(Object detail) {
        renderDetail((YzgkDetailData) detail);
    }

    @Override
    protected Intent finishBack() {
        // Each field is read at call time. Before any load, detailData is the empty object made in
        // readIntent, so formId is whatever an empty instance holds.
        Intent intent = new Intent(activity, YzgkSubmitActivity.class);
        intent.putExtra("processInstId", this.processInstId);
        intent.putExtra("formId", this.detailData.id);
        intent.putExtra("location", this.location);
        intent.putExtra("workItemId", this.workItemId);
        intent.putExtra("processDefName", this.processDefName);
        intent.putExtra("processType", this.processType);
        // A fresh map per call keeps fields from an earlier detail from leaking into this Intent.
        this.extraMapData = new HashMap();
        try {
            // If the conversion throws, putAll is never reached. The stack trace is printed and
            // the Intent is still returned with an empty mapData.
            this.extraMapData.putAll(CommonUtils.objectFieldsToMap(this.detailData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("mapData", this.extraMapData);
        return intent;
    }

    @Override
    protected void readIntent(Intent intent) {
        // Extras absent from the Intent give null strings, and 0 for the position.
        this.position = intent.getIntExtra("pos", 0);
        this.processInstId = intent.getStringExtra("processInstId");
        this.location = intent.getStringExtra("location");
        this.workItemId = intent.getStringExtra("workItemId");
        this.pmInsId = intent.getStringExtra("pmInsId");
        this.processType = intent.getStringExtra("processType");
        this.processDefName = intent.getStringExtra("processDefName");
        // Placeholder so that code running before the network result does not dereference null.
        this.detailData = new YzgkDetailData();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Reads the field this.detailData, not the parameter of the same name. onDetailLoaded assigns
     * the field to the same object it passes on. A new EditUtil is made per call, using the base
     * layout's footer and content containers.
     */
    protected void renderDetail(YzgkDetailData detailData) {
        this.editUtil = new EditUtil(this.activity, this.getLayoutInflater(), getFooterLayout());
        this.editUtil.setBaseInfoContainer(getContentLayout());
        this.editUtil.setMinSpan(10);
        this.binding.headerDivider.setVisibility(View.VISIBLE);
        // Header line is "title - applicationType". String concatenation renders a missing part as
        // "null".
        this.binding.selectableTextTwo.setText(this.detailData.title + " - " + this.detailData.applicationType);
        this.binding.twelfthLinearLayout.setVisibility(View.VISIBLE);
        this.binding.selectableTextOne.setText("工单编号：" + this.detailData.orderNumber);

        this.editUtil.addReadOnlyRow("发起人：", "trueName", this.detailData.trueName);
        this.editUtil.addReadOnlyRow("发布人电话：", "applicantPhone", this.detailData.applicantPhone);
        this.editUtil.addReadOnlyRow("发起单位：", "applicantUnit", this.detailData.applicantUnit);
        this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "完成时间：", "completionTime", this.detailData.completionTime, -1);
        this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, true, false, "事项概要：", "itemOverview", this.detailData.itemOverview, -1);
        // F/G/H/I show two amount tables, one from applyFreeList and one from applyFreeListType,
        // each with its own subtotal and adjusted amount.
        if ("F".equals(this.processType) || "G".equals(this.processType) || "H".equals(this.processType) || "I".equals(this.processType)) {
            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "合计值：", "totalValue", this.detailData.totalValue, -1);
            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "调整后额度合计：", "amountWill", this.detailData.amountWill, -1);

            // Over 10 rows adds a "view more" link that opens YzgkFromDetailActivity with the
            // whole detail. With 10 or fewer, or a null list, only the section label is added.
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10) {
                // 很多，显示更多按钮
                this.editUtil.addMoreInfoRow(true, "补收额度申请", "查看更多", null, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YzgkDetailActivity.this.activity, YzgkFromDetailActivity.class);
                        intent.putExtra("title", "补收额度申请");
                        intent.putExtra("processType", YzgkDetailActivity.this.processType);
                        // Passes the full detail, not the 10-row slice, so the next screen can
                        // show every row. The sequence numbers set below are already on these
                        // beans when the click happens.
                        intent.putExtra("YzgkDetailData", YzgkDetailActivity.this.detailData);
                        YzgkDetailActivity.this.startActivity(intent);
                    }
                });
            } else {
                // 没有更多，仅显示tag
                this.editUtil.addMoreInfoRow(true, "补收额度申请", "", null, null);
            }
            // The row is cleared before the table view is added, so any child it holds does not
            // appear beside the table.
            LinearLayout llApplyFreeList = this.editUtil.addBlankRow("补收额度申请");
            llApplyFreeList.removeAllViews();
            View smartTableLayout = this.getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            smartTableLayout.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) smartTableLayout.findViewById(R.id.table);
            Column colFromNumber = new Column<>("序号", "fromNumber");
            Column colCities = new Column<>("地市", "cities");
            Column colBillingNumber = new Column<>("计费号码", "billingNumber");
            Column colMoney = new Column<>("减免额度(元)", "money");
            Column[] columns = {colFromNumber, colCities, colBillingNumber, colMoney};

            // Renumbers the beans in place with 1-based strings. With 12 beans they get "1" to
            // "12", the table shows "1" to "10", and the opened screen sees all 12 numbered.
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 0) {
                int index = 0;
                for (YzgkDetailData.ApplyFreeListBean bean : this.detailData.applyFreeList) {
                    bean.fromNumber = (++index) + "";
                }
            }
            // Caps the visible rows at 10 through subList, which is a view over the same list. A
            // null list is passed through as null.
            TableData tableData = new TableData<>("补收额度申请",
                    this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10 ? this.detailData.applyFreeList.subList(0, 10) : this.detailData.applyFreeList, columns);

            table.setTableData(tableData);
            // Hides the library's own row and column sequence and title, because the "fromNumber"
            // column and the section label already provide them.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            llApplyFreeList.addView(smartTableLayout);

            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "补收合计额度：", "payTotal", this.detailData.payTotal, -1);
            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "调整后额度：", "adjustedAmountA", this.detailData.adjustedAmountA, -1);

            // Same more-than-10 rule as above, applied to applyFreeListType for the second table.
            if (this.detailData.applyFreeListType != null && this.detailData.applyFreeListType.size() > 10) {
                // 很多，显示更多按钮
                this.editUtil.addMoreInfoRow(true, "调减额度申请", "查看更多", null, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YzgkDetailActivity.this.activity, YzgkFromDetailActivity.class);
                        intent.putExtra("title", "调减额度申请");
                        intent.putExtra("processType", YzgkDetailActivity.this.processType);
                        intent.putExtra("YzgkDetailData", YzgkDetailActivity.this.detailData);
                        YzgkDetailActivity.this.startActivity(intent);
                    }
                });
            } else {
                // 没有更多，仅显示tag
                this.editUtil.addMoreInfoRow(true, "调减额度申请", "", null, null);
            }
            LinearLayout llApplyFreeListType = this.editUtil.addBlankRow("调减额度申请");
            llApplyFreeListType.removeAllViews();
            View smartTableLayoutType = this.getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            smartTableLayoutType.setBackgroundResource(R.color.white);
            MySmartTable tableType = (MySmartTable) smartTableLayoutType.findViewById(R.id.table);
            Column colFromNumberType = new Column<>("序号", "fromNumber");
            Column colCitiesType = new Column<>("地市", "cities");
            Column colBillingNumberType = new Column<>("计费号码", "billingNumber");
            Column colMoneyType = new Column<>("减免额度(元)", "money");
            Column[] columnsType = {colFromNumberType, colCitiesType, colBillingNumberType, colMoneyType};

            // Numbering restarts at 1 for this list, independent of the first table.
            if (this.detailData.applyFreeListType != null && this.detailData.applyFreeListType.size() > 0) {
                int index = 0;
                for (YzgkDetailData.ApplyFreeListBean bean : this.detailData.applyFreeListType) {
                    bean.fromNumber = (++index) + "";
                }
            }
            TableData tableDataType = new TableData<>("调减额度申请",
                    this.detailData.applyFreeListType != null && this.detailData.applyFreeListType.size() > 10 ? this.detailData.applyFreeListType.subList(0, 10) : this.detailData.applyFreeListType, columnsType);

            tableType.setTableData(tableDataType);
            tableType.getConfig().setShowXSequence(false);
            tableType.getConfig().setShowYSequence(false);
            tableType.getConfig().setShowTableTitle(false);
            tableType.getConfig().setVerticalPadding(30);
            tableType.getConfig().setColumnTitleVerticalPadding(30);
            llApplyFreeListType.addView(smartTableLayoutType);

            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "调减合计额度：", "amountReduced", this.detailData.amountReduced, -1);
            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "调整后额度：", "adjustedAmountB", this.detailData.adjustedAmountB, -1);

        } else if ("D".equals(this.processType) || "E".equals(this.processType)) {
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10) {
                // 很多，显示更多按钮
                this.editUtil.addMoreInfoRow(true, "调减额度申请", "查看更多", null, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YzgkDetailActivity.this.activity, YzgkFromDetailActivity.class);
                        intent.putExtra("title", "调减额度申请");
                        intent.putExtra("processType", YzgkDetailActivity.this.processType);
                        intent.putExtra("YzgkDetailData", YzgkDetailActivity.this.detailData);
                        YzgkDetailActivity.this.startActivity(intent);
                    }
                });
            } else {
                // 没有更多，仅显示tag
                this.editUtil.addMoreInfoRow(true, "调减额度申请", "", null, null);
            }
            // Same clear-then-add step as in the F/G/H/I branch.
            LinearLayout ll_itemOverviewList = this.editUtil.addBlankRow("调减额度申请");
            ll_itemOverviewList.removeAllViews();
            View smartTableLayout = this.getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            smartTableLayout.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) smartTableLayout.findViewById(R.id.table);
            Column colFromNumber = new Column<>("序号", "fromNumber");
            Column colCities = new Column<>("地市", "cities");
            Column colBillingNumber = new Column<>("计费号码", "billingNumber");
            Column colMoney = new Column<>("减免额度(元)", "money");
            Column[] columns = {colFromNumber, colCities, colBillingNumber, colMoney};

            // Same in-place 1-based numbering as above.
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 0) {
                int index = 0;
                for (YzgkDetailData.ApplyFreeListBean bean : this.detailData.applyFreeList) {
                    bean.fromNumber = (++index) + "";
                }
            }
            // Capped at 10 rows, as in the other branches.
            TableData tableData = new TableData<>("调减额度申请",
                    this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10 ? this.detailData.applyFreeList.subList(0, 10) : this.detailData.applyFreeList, columns);

            table.setTableData(tableData);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            ll_itemOverviewList.addView(smartTableLayout);
            // In this branch amountWill is labelled as the reduction total. In F/G/H/I the same
            // field is labelled as the adjusted total.
            this.editUtil.addTypedRequiredField(EditUtil.EditType.text_h, false, false, "调减合计额度：", "amountWill", this.detailData.amountWill, -1);
        } else if ("A".equals(this.processType) || "B".equals(this.processType) || "C".equals(this.processType)) {
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10) {
                // 很多，显示更多按钮
                this.editUtil.addMoreInfoRow(true, "公免申请明细", "查看更多", null, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YzgkDetailActivity.this.activity, YzgkFromDetailActivity.class);
                        intent.putExtra("title", "公免申请明细");
                        intent.putExtra("processType", YzgkDetailActivity.this.processType);
                        intent.putExtra("YzgkDetailData", YzgkDetailActivity.this.detailData);
                        YzgkDetailActivity.this.startActivity(intent);
                    }
                });
            } else {
                // 没有更多，仅显示tag
                this.editUtil.addMoreInfoRow(true, "公免申请明细", "", null, null);
            }
            LinearLayout ll_itemOverviewList = this.editUtil.addBlankRow("公免申请明细");
            ll_itemOverviewList.removeAllViews();
            View smartTableLayout = this.getLayoutInflater().inflate(R.layout.layout_urmp_table, null);
            smartTableLayout.setBackgroundResource(R.color.white);
            MySmartTable table = (MySmartTable) smartTableLayout.findViewById(R.id.table);
            Column colFromNumber = new Column<>("序号", "fromNumber");
            Column colCities = new Column<>("地市", "cities");
            Column colBillingNumber = new Column<>("计费号码", "billingNumber");
            Column colMoney = new Column<>("减免额度(元)", "money");
            Column colFailureTime = new Column<>("失效时间", "failureTime");
            Column[] columns = {colFromNumber, colCities, colBillingNumber, colMoney, colFailureTime};

            // Same in-place 1-based numbering as above.
            if (this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 0) {
                int index = 0;
                for (YzgkDetailData.ApplyFreeListBean bean : this.detailData.applyFreeList) {
                    bean.fromNumber = (++index) + "";
                }
            }
            // Capped at 10 rows, as in the other branches.
            TableData tableData = new TableData<>("公免申请明细",
                    this.detailData.applyFreeList != null && this.detailData.applyFreeList.size() > 10 ? this.detailData.applyFreeList.subList(0, 10) : this.detailData.applyFreeList, columns);

            table.setTableData(tableData);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            ll_itemOverviewList.addView(smartTableLayout);
        }
        // Non-empty only after the position 1 pre-fetch, so other tabs skip the trail list.
        if (this.handlerHistory != null && this.handlerHistory.size() > 0) {
            scrollToTopDeferred();
        }
    }

    /**
     * Despite its name, this binds the handler history list to secondListView through
     * CwnkHandlerAdapter and does no scrolling.
     */
    private void scrollToTopDeferred() {
        //1.绑定轨迹列表
        CwnkHandlerAdapter handlerAdapter = new CwnkHandlerAdapter(this, this.handlerHistory);
        this.binding.secondListView.setAdapter(handlerAdapter);
    }

    @Override
    protected void requestData() {
        // The loading indicator is hidden in onDetailLoaded on success. On failure, hiding it is
        // left to handleError in the base class.
        showDefaultLoading();
        HashMap<String, String> para = new HashMap();
        HashMap<String, Object> para2 = new HashMap();
        // Positions 0, 1 and 2 map to task, join and draft. Any other position sends no workFlag
        // at all.
        if (this.position == 0) {
            para.put("workFlag", "task");
        } else if (this.position == 1) {
            para.put("workFlag", "join");
        } else if (this.position == 2) {
            para.put("workFlag", "draft");
        }
        para.put("location", this.location);
        para.put("processInstId", this.processInstId);
        para.put("workItemId", this.workItemId);
        para.put("pmInsId", this.pmInsId);
        para.put("source", "MOBILE");
        // The user code is the encrypted id from AppState, used in both requests.
        para.put("currentUserCode", AppState.getEncryptedUserId());

        // The opinion-history request needs only the process instance, source and user, not the
        // work item or location.
        para2.put("processInstId", this.processInstId);
        para2.put("source", "MOBILE");
        para2.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> body = new HashMap();
        body.put("appCode", "yzgk");
        body.put("kv", para);

        HashMap<String, Object> body2 = new HashMap();
        body2.put("appCode", "yzgk");
        body2.put("kv", para2);

        final YzgkDetailActivity t = this;
        // zip waits for both responses and combines them through zipDetailResults. An error from
        // either call goes to onDetailError, and no detail is shown. The subscription is kept in
        // the base class field.
        this.subscription = rx.Observable.zip(ApiClient.getTokenApi().getYzgkDetail("privateBusiness$getFormDetail$api", body),
                ApiClient.getTokenApi().getNcbraMags("queryOpinionHistory$api$getWfOptMags", body2),
                (res1, res2) -> zipDetailResults(res1, res2))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> t.onDetailLoaded(result), err -> t.onDetailError(err));
    }

    /**
     * Unwraps the data of each response. A null response becomes a null slot instead of throwing.
     */
    private static NcbraDetailZipResult zipDetailResults(NCResult detailRes, NCResult suggRes) {
        return new NcbraDetailZipResult<>(
                detailRes != null ? detailRes.data : null,
                suggRes != null ? suggRes.data : null);
    }

    /**
     * A null detail leaves the screen as it was, with only the loading indicator hidden.
     * Suggestions are still stored if present.
     */
    private void onDetailLoaded(NcbraDetailZipResult result) {
        hideLoading();
        YzgkDetailData detail = (YzgkDetailData) result.detail;
        List<NcbraSuggestResult> suggests = (List) result.suggs;
        // Guarding the assignment keeps an earlier list when this response has no opinion data.
        if (suggests != null) {
            this.suggestions = suggests;
        }
        if (detail != null) {
            this.detailData = detail;
            // 传阅件先加载处理轨迹，再显示详情
            if (this.position == 1) {
                setupScrollListener();
            } else {
                onDataLoaded(detail);
            }
        }
    }

    private void onDetailError(Throwable err) {
        handleError(err);
    }

    /**
     * Despite its name, this sends the history request with workFlag fixed to "join", matching the
     * only caller, the position 1 path. It omits workItemId.
     */
    private void setupScrollListener() {

        HashMap<String, String> para = new HashMap();
        HashMap<String, Object> body = new HashMap();
        para.put("location", this.location);
        para.put("processInstId", this.processInstId);
        para.put("pmInsId", this.pmInsId);
        para.put("source", "MOBILE");
        para.put("workFlag", "join");
        para.put("currentUserCode", AppState.getEncryptedUserId());
        body.put("appCode", "yzgk");
        body.put("kv", para);
        final YzgkDetailActivity t = this;

        showDefaultLoading();
        // The new subscription overwrites the field holding the finished zip subscription.
        this.subscription = ApiClient.getTokenApi().getCwnkCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> t.onHandlerHistoryLoaded(result), err -> t.handleListError(err));

    }

    /**
     * Only a non-null data payload leads to onDataLoaded. Otherwise loading is hidden and no
     * detail is rendered.
     */
    private void onHandlerHistoryLoaded(NCResult res) {
        hideLoading();
        if (res.data != null) {
            // Raw cast of the payload to the handler list. Its element type is not checked here.
            this.handlerHistory = (List) res.data;
            this.onDataLoaded(this.detailData);
        }
    }

    private void handleListError(Throwable err) {
        handleError(err);
    }


    /**
     * Returns null, not an empty list, when there are no suggestions.
     */
    protected List<BMSuggestModel> buildSuggestModels(YzgkDetailData root) {
        List<BMSuggestModel> suggestModelList = null;
        if (!CommonUtils.isListEmpty(suggestions)) {
            suggestModelList = new ArrayList<>();
            // Reverses the shared suggestions field in place. Each call flips the stored order, so
            // a second call would see the list back in its original order.
            Collections.reverse(suggestions);
            for (NcbraSuggestResult e : suggestions) {
                BMSuggestModel suggestModel = new BMSuggestModel();
                // 审批日期
                suggestModel.setApprovingDate(e.MODIFIEDTIME);
                // 审批意见
                suggestModel.setApprovingOpinion(e.CONTENT);
                // 审批人
                suggestModel.setApproverName(e.PRODUCERNAME);
                // 节点名称
                suggestModel.setCurrentNodeName(e.DEPARTMENTNAME + "-" + e.ORGNAME);
                suggestModelList.add(suggestModel);
            }
        }
        return suggestModelList;
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    @Override
    public boolean isAttachDirect() {
        // Always true for this screen. Its meaning is defined by the base class.
        return true;
    }

    @Override
    public boolean isFabEnabled() {
        // Odd positions, including the join tab at 1, disable the button outright. Even positions
        // defer to the base class. A negative odd position gives -1, which also disables it.
        int pos = this.position % 2;
        if (pos != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

    /**
     * Despite its name, this only updates the attachment count badges. It sums whichever lists are
     * non-null: 2 and 3 attachments give "5个附件" on both labels, and a total of 0 hides both.
     */
    private void openFilePicker() {
        int size = 0;
        if (this.attachments != null && downloadedAttachments != null) {
            size = this.attachments.size() + this.downloadedAttachments.size();
        } else if (this.attachments != null) {
            size = this.attachments.size();
        } else if (this.downloadedAttachments != null) {
            size = this.downloadedAttachments.size();
        }
        if (size > 0) {
            this.binding.firstTintText.setVisibility(View.VISIBLE);
            this.binding.firstTintText.setText("" + size + "个附件");
            this.binding.secondTintText.setVisibility(View.VISIBLE);
            this.binding.secondTintText.setText("" + size + "个附件");
        } else {
            this.binding.firstTintText.setVisibility(View.GONE);
            this.binding.secondTintText.setVisibility(View.GONE);
        }
    }

    /**
     * The base class hook runs first, then the attachment container is cleared so that repeated
     * calls replace the block instead of stacking copies.
     */
    public void bindAttachments(YzgkDetailData detail) {
        super.onAttachReady(detail);
        binding.firstLinearLayout.removeAllViews();
        View mAttachView = LayoutInflater.from(activity).inflate(R.layout.category_list_item, null);
        TextView tvTitle2 = (TextView) mAttachView.findViewById(R.id.attatch_title);
        NoScrollListview lvhandler = (NoScrollListview) mAttachView.findViewById(R.id.bm_list_attatch);
        ImageView addImage = (ImageView) mAttachView.findViewById(R.id.addImage);
        tvTitle2.setText("附件上传：");
        // The add button is hidden, so this block only lists the server's attachments and offers
        // no picking from here.
        addImage.setVisibility(View.GONE);
        this.downloadedAttachments = new ArrayList<>();
        // A null attachment list becomes an empty one, so the loop and adapter still run and the
        // count ends at 0.
        List<YzgkDetailData.AttachmentListBean> downAttachments = detail.attachmentList != null ? detail.attachmentList : new ArrayList();
        for (YzgkDetailData.AttachmentListBean downAttachment : downAttachments) {
            BMDetailAttatchModel model = new BMDetailAttatchModel();
            model.setShowName(downAttachment.fileName);
            model.setFileType(downAttachment.fileType);
            // The raw fileSize is passed through FileUtils2 to get display text. The download path
            // comes from the mobile-specific path field.
            model.setFileSize(FileUtils2.formatFileSize(downAttachment.fileSize));
            model.setDownPath(downAttachment.mobileFilePath);
            model.setId(downAttachment.id);
            this.downloadedAttachments.add(model);
        }
        // The adapter gets the same list object that openFilePicker counts next.
        AttachmentAdapter2 attachmentAdapter = new AttachmentAdapter2(activity, downloadedAttachments, "");
        lvhandler.setAdapter(attachmentAdapter);
        binding.firstLinearLayout.addView(mAttachView);
        // Called last so the badge reflects the list just built.
        openFilePicker();
    }

    /**
     * Always returns null. Attachments are shown through bindAttachments instead.
     */
    protected List<BMDetailAttatchModel> getAttachModels(YzgkDetailData detail) {
        return null;
    }


}
