/*
 * Shows one data-detail page of records for a single warning entry, which arrives as a parcelable
 * bean together with a position. newInstance packs both into the fragment arguments, and
 * handleSaveState reads them back into fields. The item text methods then check the entry's
 * earlyWarnModel to decide whether each row shows business name, city, county, work number,
 * operator, count and date, or blank text. Rows come from the paging base class and are drawn by
 * RewmpListAdapter, which calls back into this fragment as its ItemFieldsProvider.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.RewmpListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemFieldsProvider;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpCarDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;

public class RewmpDetailListFragment extends TDPagingFragment<List<RewmpCarDetailResult>, RewmpCarDetailResult> implements ItemFieldsProvider<RewmpCarDetailResult> {
    /**
     * Warning entry whose earlyWarnModel decides what every row shows. It is set only from the
     * "data" argument in handleSaveState, so that method must have run before the adapter asks for
     * row text.
     */
    RewmpDetailResult.BaseListBean baseListBean;
    protected RewmpListAdapter adapter;

    public static RewmpDetailListFragment newInstance(int position, RewmpDetailResult.BaseListBean bean) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("data", bean);

        RewmpDetailListFragment fragment = new RewmpDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int pos;
    private int totalPage;

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        pos = getArguments().getInt("position", 0);
        baseListBean = getArguments().getParcelable("data");
    }

    @Override
    protected boolean hasData() {
        // totalPage is never assigned in this class and stays 0, so this is true only when
        // getPageIndex() is negative.
        return getPageIndex() < totalPage;
    }

    @Override
    protected void getListData() {

    }

    @Override
    protected String getAppTitle() {
        return "数据明细";
    }

    @Override
    protected String getFilterString() {
        return "";
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        return false;
    }

    @Override
    public String getItemTitle(RewmpCarDetailResult bean) {
        // Only the KF_MODEL_1 model has fields to show; for any other model the row text is blank,
        // and each line getter below follows the same rule. equals is called on the constant, so a
        // null earlyWarnModel also gives blank text instead of throwing.
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return bean.businessName;
    }

    @Override
    public String getItemSubTitle(RewmpCarDetailResult bean) {
        return "";
    }

    @Override
    public String getItemLine3(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "地市名称：" + bean.city;
    }

    @Override
    public String getItemLine3_2(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "县区名称：" + bean.county;
    }

    @Override
    public String getItemLine4(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "BOSS工号：" + bean.bossWorkNumber;
    }

    @Override
    public String getItemLine4_2(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "操作员名称：" + bean.workNumberName;
    }

    @Override
    public String getItemLine5(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "办理量：" + bean.handleNumber;
    }

    @Override
    public String getItemLine5_2(RewmpCarDetailResult bean) {
        if (!"KF_MODEL_1".equals(baseListBean.earlyWarnModel)) {
            return "";
        }
        return "办理日期：" + bean.handleDate;
    }

    @Override
    public List<String> getItemButtonList(RewmpCarDetailResult bean) {
        return null;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once and keeps the list from getData(). Highlight and filter type
        // are set again on every call, so later values of getItemBackGround() and getKeyString()
        // reach the same adapter.
        if (adapter == null) {
            adapter = new RewmpListAdapter<>(mContext, getData(), RewmpDetailListFragment.this);
        }
        adapter.setHighlightRes(getItemBackGround());
        adapter.setFilterType(getKeyString());
        return adapter;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(List<RewmpCarDetailResult> list) {
        // A fixed total of 1 is reported whatever the list holds, and totalPage is left as it is.
        return 1;
    }

    @Override
    protected List<RewmpCarDetailResult> T2B(List<RewmpCarDetailResult> result) {
        // The response already is the row list, so it is handed on unchanged.
        return result;
    }

    @Override
    public String getItemDate(RewmpCarDetailResult bean) {
        return "";
    }
}
