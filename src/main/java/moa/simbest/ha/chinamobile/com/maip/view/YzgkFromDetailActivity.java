/*
 * Shows a read-only detail screen whose data arrives complete in the launching intent, so nothing
 * is fetched. readIntent stores the title, the processType code and the YzgkDetailData;
 * requestData passes that data through onDataLoaded and applyData into the base class, and
 * bindData draws it with showApplyTables. showApplyTables picks a table layout from processType
 * (and, for codes F to I, from the title), numbers the rows, and places one SmartTable inside a
 * blank row made by EditUtil. The suggestion, attachment and result-intent hooks return null, and
 * the floating button and options menu are switched off.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.yzgk.YzgkDetailData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * The base class holds the detail as Object, so each override that receives it casts it back to
 * YzgkDetailData.
 */
public class YzgkFromDetailActivity extends NewBaseDetailActivity<Object> {

    /**
     * title is both the screen title and, for processType F to I, the switch between the two
     * tables.
     */
    private String title, processType;
    /**
     * Every table reads its rows from this field, not from the model argument given to
     * showApplyTables.
     */
    private YzgkDetailData detailData;
    /**
     * Created anew on each showApplyTables call, bound to the footer and content layouts of the
     * base screen.
     */
    private EditUtil editUtil;

    @Override
    protected void readIntent(Intent intent) {
        // A missing extra yields null; a null processType matches no branch, so no table is added.
        title = intent.getStringExtra("title");
        processType = intent.getStringExtra("processType");
        detailData = (YzgkDetailData) intent.getSerializableExtra("YzgkDetailData");
    }
    @Override
    protected void initViews() {
        super.initViews();
    }
    @Override
    protected void bindData(Object mEntity) {
        // A model of any other type fails here with a ClassCastException.
        showApplyTables((YzgkDetailData) mEntity);
    }

    @Override
    protected List getSuggestModels(Object model) {
        // Casts and delegates to a protected hook that a subclass can override; here it yields
        // null.
        return buildSuggestModels((YzgkDetailData) model);
    }

    protected List<BMSuggestModel> buildSuggestModels(YzgkDetailData model){
        return null;
    }
    @Override
    protected List getAttachModels(Object model) {
        // Same pattern as the suggestions: cast, then delegate to buildAttachModels, which returns
        // null here.
        return buildAttachModels((YzgkDetailData) model);
    }
    protected List<BMDetailAttatchModel> buildAttachModels(YzgkDetailData model){
        return null;
    }
    @Override
    public boolean isAttachDirect() {
        return false;
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }

    @Override
    protected Intent finishBack() {
        // No result intent is built for the caller.
        return null;
    }
    @Override
    public void onDataLoaded(Object obj) {
        // The cast lets applyData take the typed detail.
        applyData((YzgkDetailData) obj);
    }

    @Override
    public boolean isUploadPending() {
        return super.isUploadPending();
    }

    public void applyData(YzgkDetailData model) {
        // Calls the base version directly; calling this class's onDataLoaded instead would return
        // to applyData and recurse without end.
        super.onDataLoaded(model);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
    @Override
    protected void requestData() {
        // Nothing is fetched here, because the data already came with the intent; it is handed to
        // onDataLoaded, which renders it through bindData.
        showDefaultLoading();
        onDataLoaded(detailData);
    }

    // Tables are built from the detail data passed in the intent; the table shown depends on processType
    protected void showApplyTables(YzgkDetailData model){
        // String concatenation turns a null title into the text "null" rather than failing.
        setTitle("" + title);
        editUtil = new EditUtil(activity, getLayoutInflater(), this.getFooterLayout());
        editUtil.setBaseInfoContainer(getContentLayout());
        editUtil.setMinSpan(10);
        // Both layouts are hidden before the branch, so they stay hidden even when processType
        // matches no case.
        binding.headerLayout.setVisibility( View.GONE);
        binding.sixthLinearLayout.setVisibility( View.GONE);
        // Calling equals on the literal keeps a null processType from throwing.
        if("A".equals(processType) || "B".equals(processType)||"C".equals(processType)){
            // addBlankRow returns the row's container; it is emptied so the table is its only
            // child.
            LinearLayout gmsq = editUtil.addBlankRow("公免申请明细");
            gmsq.removeAllViews();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            View tableView = getLayoutInflater().inflate(R.layout.layout_urmp_table,null);
            tableView.setBackgroundResource(R.color.white);
            MySmartTable table =(MySmartTable) tableView.findViewById(R.id.table);
            // Each Column binds a header to a field name of ApplyFreeListBean; the first column
            // shows fromNumber, filled in just below.
            Column[] formC =new Column[]{
                    new Column<>("序号", "fromNumber"),
                    new Column<>("地市", "cities"),
                    new Column<>("计费号码", "billingNumber"),
                    new Column<>("减免额度(元)", "money"),
                    new Column<>("失效时间", "failureTime")
            };
            // number the rows starting at 1
            int fromNumber = 0;
            // The beans themselves are changed: a list of three gets fromNumber "1", "2", "3". A
            // null or empty list skips the loop.
            if(detailData.applyFreeList!=null && detailData.applyFreeList.size()>0){
                for(int i=0;i<detailData.applyFreeList.size();i++){
                    fromNumber++;
                    YzgkDetailData.ApplyFreeListBean layout = detailData.applyFreeList.get(i);
                    layout.fromNumber = fromNumber+"";
                }
            }
            // The name given here is not displayed, since the table title is turned off below and
            // the blank row already carries the label.
            TableData<YzgkDetailData.ApplyFreeListBean> result = new TableData<YzgkDetailData.ApplyFreeListBean>("公免申请明细", detailData.applyFreeList, formC);

            table.setTableData(result);
            // Hides the library's own row and column numbering, since fromNumber already numbers
            // the rows.
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            // The same padding of 30 is used for data rows and column headers in every branch.
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            gmsq.addView(tableView);
        }else if("D".equals(processType) || "E".equals(processType)){
            LinearLayout tzfms = editUtil.addBlankRow("调减额度申请");
            tzfms.removeAllViews();
            View tableView = getLayoutInflater().inflate(R.layout.layout_urmp_table,null);
            tableView.setBackgroundResource(R.color.white);
            MySmartTable table =(MySmartTable) tableView.findViewById(R.id.table);
            // Same layout as above but without the failureTime column.
            Column[] formC =new Column[]{
                    new Column<>("序号", "fromNumber"),
                    new Column<>("地市", "cities"),
                    new Column<>("计费号码", "billingNumber"),
                    new Column<>("减免额度(元)", "money")
            };
            int fromNumber1 = 0;
            if(detailData.applyFreeList!=null && detailData.applyFreeList.size()>0){
                for(int j=0;j<detailData.applyFreeList.size();j++){
                    fromNumber1++;
                    YzgkDetailData.ApplyFreeListBean layout = detailData.applyFreeList.get(j);
                    layout.fromNumber = fromNumber1+"";
                }
            }
            TableData<YzgkDetailData.ApplyFreeListBean> result = new TableData<YzgkDetailData.ApplyFreeListBean>("调减额度申请", detailData.applyFreeList, formC);

            table.setTableData(result);
            table.getConfig().setShowXSequence(false);
            table.getConfig().setShowYSequence(false);
            table.getConfig().setShowTableTitle(false);
            table.getConfig().setVerticalPadding(30);
            table.getConfig().setColumnTitleVerticalPadding(30);
            tzfms.addView(tableView);
        }else if("F".equals(processType) || "G".equals(processType)||"H".equals(processType) || "I".equals(processType)){

            // The title from the intent selects between two tables that differ only in their label
            // and source list.
            if("补收额度申请".equals(title)){
                LinearLayout bsedsq = editUtil.addBlankRow("补收额度申请");
                bsedsq.removeAllViews();
                View tableView = getLayoutInflater().inflate(R.layout.layout_urmp_table,null);
                tableView.setBackgroundResource(R.color.white);
                MySmartTable table =(MySmartTable) tableView.findViewById(R.id.table);
                Column[] formC =new Column[]{
                        new Column<>("序号", "fromNumber"),
                        new Column<>("地市", "cities"),
                        new Column<>("计费号码", "billingNumber"),
                        new Column<>("减免额度(元)", "money")
                };
                // Numbering restarts at 1, the same way as in the other branches.
                int fromNumber3 = 0;
                if(detailData.applyFreeList!=null && detailData.applyFreeList.size()>0){
                    for(int m=0;m<detailData.applyFreeList.size();m++){
                        fromNumber3++;
                        YzgkDetailData.ApplyFreeListBean layout = detailData.applyFreeList.get(m);
                        layout.fromNumber = fromNumber3+"";
                    }
                }
                TableData<YzgkDetailData.ApplyFreeListBean> result = new TableData<YzgkDetailData.ApplyFreeListBean>("补收额度申请", detailData.applyFreeList, formC);

                table.setTableData(result);
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                bsedsq.addView(tableView);
            }else{
                // Any other title falls through to this table.
                LinearLayout tzfms = editUtil.addBlankRow("调减额度申请");
                tzfms.removeAllViews();
                View tableView = getLayoutInflater().inflate(R.layout.layout_urmp_table,null);
                tableView.setBackgroundResource(R.color.white);
                MySmartTable table =(MySmartTable) tableView.findViewById(R.id.table);
                Column[] formC =new Column[]{
                        new Column<>("序号", "fromNumber"),
                        new Column<>("地市", "cities"),
                        new Column<>("计费号码", "billingNumber"),
                        new Column<>("减免额度(元)", "money")
                };
                int fromNumber2 = 0;
                // This table reads applyFreeListType rather than applyFreeList, both for numbering
                // and for its rows.
                if(detailData.applyFreeListType!=null && detailData.applyFreeListType.size()>0){
                    for(int k=0;k<detailData.applyFreeListType.size();k++){
                        fromNumber2++;
                        YzgkDetailData.ApplyFreeListBean layout = detailData.applyFreeListType.get(k);
                        layout.fromNumber = fromNumber2+"";
                    }
                }
                // The rows shown are the same applyFreeListType entries that were just numbered.
                TableData<YzgkDetailData.ApplyFreeListBean> result = new TableData<YzgkDetailData.ApplyFreeListBean>("调减额度申请", detailData.applyFreeListType, formC);

                table.setTableData(result);
                table.getConfig().setShowXSequence(false);
                table.getConfig().setShowYSequence(false);
                table.getConfig().setShowTableTitle(false);
                table.getConfig().setVerticalPadding(30);
                table.getConfig().setColumnTitleVerticalPadding(30);
                tzfms.addView(tableView);
            }
        }



    }


}
