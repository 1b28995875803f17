/*
 * Extends the equipment-repair detail screen with an optional department equipment summary.
 * readIntent adds three extras to the ones the parent reads. After onResult has passed the detail
 * to the parent, it fetches the summary rows for the form's department, and showHuizong shows them
 * as a one-tab SmartTableViewWithTab. This activity serves as the table's callback, supplying
 * rows, the tab name, the columns and paging. A tap in the first column uses departmentCode and
 * huizongPmInsType, which were saved earlier.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NSbglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglHuizongFormdata;
import moa.simbest.ha.chinamobile.com.maip.model.nsbgl.NsbglShebeiHuizongData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.widget.SmartTableViewWithTab;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备维修及耗材领用 - 详情 with the equipment summary: the NSbglDetailActivity5 form, and, when the
 * caller asks for it ("hasHuizongList") past the draft step, a summary table of the department's
 * equipment whose first column opens the asset's form list (NsbglFromDetailActivity).
 */
public class NSbglDetailActivity6 extends NSbglDetailActivity5
        implements SmartTableViewWithTab.TableCallback<NsbglHuizongFormdata, NsbglShebeiHuizongData> {

    /**
     * Stays false unless the caller sets the extra, and then no summary request is made.
     */
    private boolean hasHuizongList;
    private String huizongLocation;
    private String huizongPmInsType;
    /**
     * Saved from the loaded form so that a later row tap can pass it on.
     */
    private String departmentCode;

    @Override
    protected void readIntent(Intent intent) {
        // Called first so that the parent's fields are read as before.
        super.readIntent(intent);
        hasHuizongList = intent.getBooleanExtra("hasHuizongList", false);
        huizongLocation = intent.getStringExtra("location");
        huizongPmInsType = intent.getStringExtra("pmInsType");
    }

    @Override
    protected void onResult(Object detail) {
        // The parent handles the detail first, and the summary is added after it.
        super.onResult(detail);
        // Skips the summary when it was not asked for, at the "nsbgl.start" location, or when the
        // detail is not an NSbglDetailResult.
        if (!hasHuizongList || "nsbgl.start".equals(huizongLocation) || !(detail instanceof NSbglDetailResult)) {
            return;
        }
        NSbglDetailResult result = (NSbglDetailResult) detail;
        departmentCode = result.belongDepartmentCode;
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("belongDepartmentCode", result.belongDepartmentCode);
        kv.put("orderTypeValue", result.orderTypeValue);
        // Asks for the first page with rows and size set to 1000, all in one request.
        kv.put("page", "1");
        kv.put("rows", "1000");
        kv.put("size", "1000");
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nsbgl");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getNsbglShebeiHuizongData("applicationMaintainForm$api$findHuizongDetail", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rows -> showHuizong(rows == null || rows.data == null ? new ArrayList<>() : rows.data),
                        e -> APIException.handleException(activity, e));
    }

    private void showHuizong(List<NsbglShebeiHuizongData> rows) {
        EditUtil editUtil = new EditUtil(activity, getLayoutInflater(), getFooterLayout());
        // The blank row titled with the section name supplies the container that holds the table.
        LinearLayout container = editUtil.addBlankRow("部门设备情况汇总");
        List<NsbglHuizongFormdata> tabs = new ArrayList<>();
        tabs.add(new NsbglHuizongFormdata("部门设备汇总", rows));
        SmartTableViewWithTab<NsbglHuizongFormdata, NsbglShebeiHuizongData> table = new SmartTableViewWithTab<>(this);
        table.setData(tabs, this);
        // Clears the container so that the table becomes its only child.
        container.removeAllViews();
        container.addView(table);
    }

    @Override
    public List<NsbglShebeiHuizongData> getRows(NsbglHuizongFormdata data) {
        // Returns a copy, so the table's list is kept separate from the tab's list.
        return new ArrayList<>(data.getListdata());
    }

    @Override
    public String getTableName(NsbglHuizongFormdata data) {
        return data.getTabName();
    }

    @Override
    public List<ASKItem> getItems(NsbglHuizongFormdata data) {
        List<ASKItem> columns = new ArrayList<>();
        // The column order fixes the click index: column 0 is the asset tag number that
        // onItemClick4 reads.
        columns.add(new ASKItem("资产标签号", "AssetTagNum"));
        columns.add(new ASKItem("设备名称", "equipmentName"));
        columns.add(new ASKItem("申请部门", "ApplyUnitName"));
        columns.add(new ASKItem("数量", "number"));
        columns.add(new ASKItem("实际金额", "actualAmount"));
        return columns;
    }

    @Override
    public boolean hasPaging(NsbglHuizongFormdata data) {
        return true;
    }

    @Override
    public void onItemClick4(int tabPosition, NsbglShebeiHuizongData row, int column, int rowIndex) {
        // Only the first column (marked 【查看】 by the table) opens the asset's forms.
        if (column != 0) {
            return;
        }
        Intent intent = new Intent(activity, NsbglFromDetailActivity.class);
        // Passes on the tapped asset tag, together with the pmInsType extra and the department
        // code saved when the summary was requested.
        intent.putExtra("AssetTagNum", row.AssetTagNum);
        intent.putExtra("pmInsType", huizongPmInsType);
        intent.putExtra("belongDepartmentCode", departmentCode);
        startActivity(intent);
    }
}
