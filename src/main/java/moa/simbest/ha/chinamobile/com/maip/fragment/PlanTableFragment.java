/*
 * Loads a plan report for the user once and draws each report as titled tables. lazyLoad sets the
 * title on every call but, the first time the fragment is both prepared and visible, wires the
 * click events and calls getTableData, with mHasLoadedOnce blocking later loads. getTableData
 * posts the encrypted user id and, on the main thread, switches between the content, no-data and
 * retry views; tapping the retry text calls getTableData again. handleData turns each report into
 * tables through InfoViewBuilder inside moreLayout, and a two-row header is split into one table
 * per column group.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutPlanTableBinding;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanTable;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.InfoViewBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlanTableFragment extends BaseFragment<LayoutPlanTableBinding> {

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // The title is set before the guard, so it is restored on each visibility change even
        // after the data has loaded.
        if(mContext != null) mContext.setTitle("计划管理");
        // Loads only when the view is ready, the page is visible and nothing has loaded yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        initview();
        getTableData();
        mHasLoadedOnce = true;
    }

    private void initview(){
        mContext.resetActionBar();
        binding.setEvent(clickEvents);
        // Only actionText, the retry text shown after an error, triggers a reload.
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == binding.actionText){
                    getTableData();
                }

            }
        });
    }

    private void getTableData(){
        mContext.showDefaultLoading();
        Map<String,String  > map = new HashMap<>();
        // The encrypted user id is sent under the "account" key.
        map.put("account",AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getPlanTable(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlanTable>() {
                    @Override
                    public void call(PlanTable PlanTable) {
                        onTableLoaded(PlanTable);
                    }

                    public void onTableLoaded(PlanTable planTable){
                        mContext.hideLoading();
                        // A null table, a null report list and an empty report list all lead to
                        // the no-data view; the views are switched only when that view is not
                        // already showing.
                        if(planTable == null || planTable.report == null || planTable.report.size() == 0){
                            if(binding.tvNodata.getVisibility() == View.GONE){
                                binding.contentLayout.setVisibility(View.GONE);
                                binding.tvNodata.setVisibility(View.VISIBLE);
                                binding.actionText.setVisibility(View.GONE);
                            }
                        }else{
                            // Content is shown and the retry text hidden before handleData adds
                            // the tables to moreLayout.
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.tvNodata.setVisibility(View.GONE);
                            binding.actionText.setVisibility(View.GONE);
                            handleData(planTable);
                        }
                    }
                }, new Action1<Throwable>() {


                    @Override
                    public void call(Throwable t) {
                        onTableError(t);

                    }


                    public void onTableError(Throwable throwable) {
                        mContext.hideLoading();
                        // The error views are switched only when the retry text is hidden; its
                        // text is replaced only for an APIException with a non-empty message,
                        // otherwise the layout's text stays. handleException runs on every error.
                        if(binding.actionText.getVisibility() == View.GONE){
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.tvNodata.setVisibility(View.GONE);
                            binding.actionText.setVisibility(View.VISIBLE);
                            if(throwable != null && throwable instanceof APIException && !TextUtils.isEmpty(throwable.getMessage())){
                                binding.actionText.setText("请求出错，点击重试\n"+throwable.getMessage());
                            }
                        }
                        APIException.handleException(mContext,throwable);
                    }
                });
    }

    private void handleData(PlanTable planTable){
        InfoViewBuilder infoBuilder = new InfoViewBuilder(mContext,mContext.getLayoutInflater(),null,binding.moreLayout);
        for(PlanTable.ReportBean reportBean : planTable.report){
            // A report without a body ends the whole method, so any reports after it get neither a
            // title nor tables.
            if(reportBean.body == null){
                return;
            }
            infoBuilder.addTitle(reportBean.title, R.color.black_subtitle);     //如果为空就不获得head里面哪个数据所以就不显示了
            // A report with no header rows gets only its title.
            if(reportBean.head == null || reportBean.head.tr == null || reportBean.head.tr.size() <= 0){
                continue;
            }
            // A single header row is used as it is, with the body rows below it.
            if(reportBean.head.tr.size() == 1){
                infoBuilder.addTable(reportBean.head.tr.get(0),reportBean.body.tr);
            }else{
                List<PlanTable.TrBean> trBeans = reportBean.head.tr;

                // The first header row holds one leading cell plus one cell per group, and the
                // second holds all group sub-columns. With a first row of 3 cells and a second row
                // of 6, expandNum is 2 and span is 3, so group 1 takes header cells 3 to 5 and
                // body cells 4 to 6. The first row needs at least two cells or this division
                // throws, and integer division drops any leftover sub-columns.
                int expandNum = trBeans.get(0).td.size() - 1;    //第一行，有几个tr就扩展属性值是几
                int span = trBeans.get(1).td.size() / expandNum;  //复合属性的列数
                for(int i=0;i<expandNum;i++){
                    //有几个复合属性就展示几个属性名
                    infoBuilder.addTitle(trBeans.get(0).td.get(i+1).content,android.R.color.white);
                    PlanTable.TrBean tr = new PlanTable.TrBean();
                    tr.td = new ArrayList<>();
                    //复合展示列数
                    for(int index = 0; index < span + 1; index++){
                        PlanTable.TdBean tdBean = new PlanTable.TdBean();
                        if(index == 0){

                            // Column 0 of every group table reuses the first header row's leading
                            // cell.
                            tdBean.content = trBeans.get(0).td.get(0).content;
                        }else{
                            tdBean.content = trBeans.get(1).td.get(index - 1 + span * i).content;
                        }
                        tr.td.add(tdBean);
                    }

                    List<PlanTable.TrBean> trBeans1 = new ArrayList<>();
                    // Each body row keeps its cell 0, and cells index + span*i follow it; body
                    // cell 0 matches the leading header cell, hence the offset of one compared
                    // with the header lookup.
                    for(int row=0;row<reportBean.body.tr.size();row++){  //循环body里面的数据，不需要动他
                        PlanTable.TrBean tr2 = new PlanTable.TrBean();
                        tr2.td = new ArrayList<>();
                        for(int index = 0; index < span + 1; index++){
                            PlanTable.TdBean tdBean = new PlanTable.TdBean();
                            if(index == 0){
                                tdBean.content = reportBean.body.tr.get(row).td.get(0).content;
                            }else{
                                //body里面的数据算出来是对应表头的第几个td
                                int trIndex = index + span * i ;
                                tdBean.content = reportBean.body.tr.get(row).td.get(trIndex).content;
                            }
                            tr2.td.add(tdBean);
                        }
                        trBeans1.add(tr2);
                    }
                    // One table is added per group, each with the leading column and that group's
                    // span columns.
                    infoBuilder.addTable(tr,trBeans1);

                }

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated for the binding, holding the content, no-data and retry views.
        return R.layout.layout_plan_table;
    }



}
