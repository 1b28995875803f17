/*
 * Shows a month's performance-evaluation summary as a table. requestData fetches the rows for
 * receiptCode. bindData numbers the rows, converts the monthCheckedState codes to display text
 * that depends on today's day of month, and renders them in a SmartTable. Tapping a row opens a
 * per-row detail screen. finishBack builds the Intent for the submit screen from the loaded rows.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.core.SmartTable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgHeBingDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import rx.functions.Action1;

public class YdjxpgDetailActivity extends NewBaseDetailActivity<YdjxpgHeBingDetailData> {

    /**
     * Static, so it holds the value from the most recently initialized instance and is shared by
     * all instances.
     */
    public static Integer workItemId;

    public HashMap<String, Object> liveTableParam;
    private String location;
    private String receiptCode;
    private String processDefName;
    private String receiptTitle;
    private EditUtil editHelper;

    private int position;
    /**
     * Static like workItemId, and overwritten on each initFromIntent.
     */
    public static Integer processInstId;
    /**
     * Starts as an empty object and is replaced when the request succeeds. finishBack needs it
     * loaded with at least one row.
     */
    private YdjxpgHeBingDetailData detailData;

    @Override
    protected List<BMSuggestModel> getSuggestions(YdjxpgHeBingDetailData yuncaiAppDetailData) {
        return null;
    }

    @Override
    protected List<BMDetailAttatchModel> getAttachments(YdjxpgHeBingDetailData yuncaiAppDetailData) {
        return null;
    }

    @Override
    protected void initFromIntent(Intent intent) {
        position = intent.getIntExtra("pos", 0);
        // The passed intent supplies only "pos"; the rest is read through getIntent(). Both ints
        // default to 0 when absent.
        processInstId = getIntent().getIntExtra("processInstId", 0);
        location = getIntent().getStringExtra("location");
        receiptCode = getIntent().getStringExtra("receiptCode");
        workItemId = getIntent().getIntExtra("workItemId", 0);
        processDefName = getIntent().getStringExtra("processDefName");
        receiptTitle = getIntent().getStringExtra("receiptTitle");
        detailData = new YdjxpgHeBingDetailData();


    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void bindData(YdjxpgHeBingDetailData data) {
        // Date.getDate() returns the day of the month from 1 to 31 in the device's local time
        // zone. It picks the label for unhandled rows below.
        Date currentDate = new Date();
        int dayOfMonth = currentDate.getDate();
        if (isFabEnabled()) {
            showFab();
        } else {
            hideFab();
        }
        setTitle(receiptTitle);
        editHelper = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        editHelper.setBaseInfoContainer(getContentLayout());

        binding.headerLayout.setVisibility(View.GONE);
        binding.headerDivider.setVisibility(View.GONE);

        View inflate = getLayoutInflater().inflate(R.layout.layout_only_table, null);
        inflate.setBackgroundResource(R.color.white);
        SmartTable smartTableView = inflate.findViewById(R.id.table);
        // Each Column's second argument names the DataDTO field the column displays, so a renamed
        // field leaves its column empty.
        Column column1 = new Column<>("序号", "orderNumber");
        Column column2 = new Column<>("所属科室", "departmentName");
        Column column3 = new Column<>("GS", "gsScore");
        Column column4 = new Column<>("月度管理控制事项扣分及月度加分", "vetoAllSoucr");
        Column column5 = new Column<>("总分", "allScore");
        Column column6 = new Column<>("自评完成时间", "gotTime");
        Column column7 = new Column<>("本月是否办理超时", "monthCheckedState");
        column1.setId(1);
        column2.setId(2);
        column3.setId(3);
        column4.setId(4);
        column5.setId(5);
        column6.setId(6);
        column7.setId(7);
        // Row numbers are 1-based and overwrite any orderNumber sent by the server.
        for (int i = 0; i < data.data.size(); i++) {
            YdjxpgHeBingDetailData.DataDTO element = data.data.get(i);
            element.orderNumber = String.valueOf(i + 1);
        }
        // Status mapping: "1" becomes 否. "2" or empty becomes 未办理 before the 21st and 是 from the
        // 21st on, so "2" reads 未办理 on day 15 and 是 on day 25. Any other value becomes 是. Rows are
        // changed in place.
        for (YdjxpgHeBingDetailData.DataDTO dataList : data.data) {
            if ("1".equals(dataList.monthCheckedState)) {
                dataList.monthCheckedState = "否";
            } else if ("2".equals(dataList.monthCheckedState) || CommonUtils.isStringEmpty(dataList.monthCheckedState)) {
                if (dayOfMonth < 21) {
                    // 本月21日之前显示为“未办理”
                    dataList.monthCheckedState = "未办理";
                } else {
                    // 本月21日及之后显示为“是”
                    dataList.monthCheckedState = "是";
                }
            } else {
                dataList.monthCheckedState = "是";

            }
        }
        TableData tableData = new TableData<>("", data.data, new Column[]{column1, column2, column3, column4, column5, column6, column7});
        tableData.setOnItemClickListener(new TableData.OnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int position, int pos) {
                // The callback's last argument is the row index into data.data.
                YdjxpgHeBingDetailData.DataDTO item = data.data.get(pos);
                Intent intent = new Intent(activity, YdjxpgNoKPIDetailActivity.class);
                intent.putExtra("pmInsId", item.pmInsId);
                intent.putExtra("processInstId", item.processInstId);
                intent.putExtra("itemType", "1");
                // Passes the callback's position argument minus 2 as colNumber.
                intent.putExtra("colNumber", position - 2);
                intent.putExtra("appTitle", "业务支撑中心月度绩效评估详情");
                activity.startActivity(intent);
            }
        });
        smartTableView.setTableData(tableData);
        // Hides the row and column index headers and the empty table title so only the data
        // columns show.
        smartTableView.getConfig().setShowXSequence(false);
        smartTableView.getConfig().setShowYSequence(false);
        smartTableView.getConfig().setShowTableTitle(false);
        smartTableView.getConfig().setVerticalPadding(40);
        smartTableView.getConfig().setColumnTitleVerticalPadding(40);
        ((ActivityBaseDetailBinding) binding).sixteenthLinearLayout.setVisibility(View.VISIBLE);
        binding.sixteenthLinearLayout.addView(inflate);

    }

    @Override
    protected void requestData() {
        showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> kvparams = new HashMap<>();
        // pmInsId carries receiptCode, and currentUserCode is sent both inside kv and at the top
        // level.
        kvparams.put("source", "MOBILE");
        kvparams.put("pmInsId", receiptCode);
        kvparams.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "ydjxpg");
        params.put("kv", kvparams);
        params.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi()
                .getYdjxpgHeBingDetailData("count$api$findMonthCountForLeader", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<YdjxpgHeBingDetailData>() {

                    @Override
                    public void call(YdjxpgHeBingDetailData detailData) {
                        hideLoading();
                        // The result is stored first so that finishBack can read it later.
                        YdjxpgDetailActivity.this.detailData = detailData;
                        onDataLoaded(YdjxpgDetailActivity.this.detailData);

                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable err) {
                        handleError(err);
                    }
                });
    }

    @Override
    protected Intent finishBack() {
        // Requires loaded data with at least one row, because processInstId is taken from the
        // first row. All rows travel to the submit screen under "liveTable" in the "mapP" map.
        liveTableParam = new HashMap<>();
        liveTableParam.put("liveTable", detailData.data);
        Intent intent = new Intent(activity, YdjxpgSubmitActivity.class);
        intent.putExtra("processInstId", detailData.data.get(0).processInstId);
        intent.putExtra("getType", "1");
        intent.putExtra("mapP", liveTableParam);
        intent.putExtra("location", "");
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFabEnabled() {
        // An odd list position always hides the floating button. Even positions defer to the base
        // class.
        if (position % 2 != 0) {
            return false;
        }
        return super.isFabEnabled();
    }

}
