/*
 * Shows one form's control points as a paged list that takes two chained requests per page. The
 * first request fetches the form detail, and the second fetches the matrix rows using the detail's
 * department name and random id. The filter map given to newInstance is restored in
 * handleSaveState and copied into both the kv part and the appDecision part of the request body.
 * The same map also picks each row's buttons and the label of the bottom decision button. Each
 * row's text comes from the ItemDetailProvider methods, which turn a ContentBean into labelled
 * lines.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectableListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemDetailProvider;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkFormBResult;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkglDetailResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * Supplies the fetch, title, paging settings and adapter to TDPagingFragment, and supplies row
 * text and buttons to SelectableListAdapter2 through ItemDetailProvider.
 */
public class KzdListFragment extends TDPagingFragment<CwnkFormBResult, CwnkFormBResult.ContentBean> implements ItemDetailProvider<CwnkFormBResult.ContentBean> {

    /**
     * Holds the filter parameters from the arguments, and its pmInsType and location keys decide
     * the buttons. It stays null until handleSaveState runs, so getListData and getItemButtonList
     * depend on that having happened first.
     */
    private HashMap<String, String> mapParams;
    /**
     * Holds the position argument, which is used here only to build the filter string; for
     * example, position 2 gives "cwnkgl2".
     */
    private int pos;
    /**
     * Is filled only while it is still 0, so the first response with a nonzero totalPages sets it
     * and later responses leave it alone.
     */
    private int totalPage;

    //展示控件处理类
    private EditUtil eu;

    /**
     * Stores the position with putSerializable as a boxed Integer, and handleSaveState reads it
     * back with getInt.
     */
    public static KzdListFragment newInstance(int position, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        bundle.putSerializable("position", position);
        KzdListFragment fragment = new KzdListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // Both values come from the arguments rather than the saved bundle, so they always match
        // what newInstance was given.
        pos = getArguments().getInt("position", 0);
        mapParams = (HashMap<String, String>) getArguments().getSerializable("map");

    }

    @Override
    protected String getFilterString() {
        return "cwnkgl" + pos;
    }

    @Override
    protected int setTotalSize(CwnkFormBResult cwnkFormBResult) {
        if (totalPage == 0) {
            totalPage = cwnkFormBResult.totalPages;
        }
        // Reports the element count of the latest response as the list's total size.
        return cwnkFormBResult.totalElements;
    }

    @Override
    protected List<CwnkFormBResult.ContentBean> T2B(CwnkFormBResult result) {
        return result.content;
    }

    /**
     * Holds the form detail from the first request of the latest load; it is null when the server
     * sent none.
     */
    private CwnkglDetailResult cwnkglDetailResult;

    @Override
    protected void getListData() {

        // Builds the request body with appCode, kv (the filters plus paging and user fields) and
        // appDecision (the filters, later extended with detail fields).
        final HashMap<String, Object> map = new HashMap<>();


        map.put("appCode", "cwnkgl");
        final HashMap kvMap = new HashMap();

        // Is kept as a separate map from kvMap, so the department name and random id added later
        // reach only appDecision.
        final HashMap decisionMap = new HashMap();
        decisionMap.putAll(mapParams);
        kvMap.putAll(mapParams);
        // The page index starts at 1, as setPageIndexStart states.
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        kvMap.put("userNameCode", AppState.getEncryptedUserId());
        map.put("kv", kvMap);
        map.put("appDecision", decisionMap);
        map.put("jsonName", "appDecision");

        // 先取表单详情，再用其部门与随机号查询控制矩阵数据
        subscription = ApiClient.getTokenApi().getCwnkDetail("controlWithMatrixForm$api$getFormDetail", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(result -> {
                    cwnkglDetailResult = result.data;
                    // When there is no detail, the chain emits null instead of making the second
                    // request, and the subscriber turns that null into a 500 APIException.
                    if (null == cwnkglDetailResult) {
                        return rx.Observable.just((Object) null);
                    }
                    decisionMap.put("belongDepartmentName", cwnkglDetailResult.belongDepartmentName);
                    decisionMap.put("randomId", cwnkglDetailResult.random);
                    map.put("appDecision", decisionMap);
                    // Reuses the same body map, so the second request carries the same kv paging
                    // as the first, and appDecision now holds the detail's department and random
                    // id.
                    return ApiClient.getTokenApi().getCwnkFormDetailB("controlMatrix$api$findAllControlMatrixData", map)
                            .subscribeOn(rx.schedulers.Schedulers.io());
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (null == result) {
                        // 说明调用的 cwnkglDetail 方法， 返回的内容为空，
                        onFailed(new APIException(500, "服务器返回详情为空"));
                        return;
                    }
                    // The cast is needed because flatMap emits either null or the second response,
                    // so the stream's element type is Object.
                    onSuccess(((NCResult<CwnkFormBResult>) result).data);
                    // The title and the decision bar are set up on every successful page; EditUtil
                    // and the decision button are created only once.
                    mContext.setTitle(getAppTitle() + "详情");
                    binding.listBottomLayout.setVisibility(View.VISIBLE);
                    if (eu != null) {
                        return;
                    }
                    eu = new EditUtil(mContext, getLayoutInflater(), binding.detailOtherinfoLayout);
                    // The label is "确认并归档" only when pmInsType is "B" and location is the
                    // finance-department control step; any other combination gets "流程下一步".
                    String s = "B".equals(mapParams.get("pmInsType")) && "cwnkgl_finance_department_control".equals(mapParams.get("location")) ?
                            "确认并归档" : "流程下一步";
                    eu.addDecisionButton(s, view -> {

                    }, R.color.decisionBg, R.color.white, binding.listBottomLayout);

                }, e -> {
                    // Failures from either request, and from the main-thread handler, end up here.
                    onFailed(e);
                });

    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is created once over getData(), and the divider is added only at creation,
        // so later calls do not stack dividers.
        if (adapter == null) {
            adapter = new SelectableListAdapter2<>(mContext, getData(), this);
            binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
        if (adapter instanceof SelectableListAdapter2) {
            // The background and the pmInsType key are reapplied on every call, including on an
            // adapter that already exists.
            adapter.setCheckedBackground(getItemBackGround());
            adapter.setPmInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        adapter.setOnItemClickListener2(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        return adapter;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    SelectableListAdapter2 adapter;

    @Override
    protected boolean hasData() {
        return false;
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
    public String getItemDate(CwnkFormBResult.ContentBean cwnkFormBListBean) {
        return "";
    }

    @Override
    public String getItemTitle(CwnkFormBResult.ContentBean cwnkFormBListBean) {
        return "";
    }

    @Override
    public String getItemTitle1(CwnkFormBResult.ContentBean content) {
        // This line and the labelled lines below use plain string concatenation, so a null field
        // shows up as the text "null", for example "适用范围：null".
        return "适用范围：" + content.applyScope;
    }

    @Override
    public String getItemTitle2(CwnkFormBResult.ContentBean contentBean) {
        return getItemType(contentBean);
    }

    /**
     * Labels only rows whose summaryState is "1": an affirmed row gives "已确认", a row that is
     * updated but not affirmed gives "已修改", and any other row gives "修改". For example,
     * summaryState "1", affirmSumState "0" and updateSumState "1" give "已修改", while summaryState
     * "0" gives null.
     */
    private String getItemType(CwnkFormBResult.ContentBean contentBean) {
        if ("1".equals(contentBean.summaryState)) {
            return "1".equals(contentBean.affirmSumState) ? "已确认" :
                    "1".equals(contentBean.updateSumState) ? "已修改" : "修改";
        }
        return null;
    }

    @Override
    public String getItemSubTitle(CwnkFormBResult.ContentBean content) {
        return "省公司控制点编号：" + content.provincialNumber;
    }

    @Override
    public String getItemLine3(CwnkFormBResult.ContentBean content) {
        return "标准控制点编号：" + content.standardNumber;
    }

    @Override
    public String getItemLine4(CwnkFormBResult.ContentBean content) {
        return "所涉及业务流程：" + content.involveFlow;
    }

    @Override
    public String getItemLine5(CwnkFormBResult.ContentBean content) {
        return "子流程：" + content.controlType;
    }

    @Override
    public String getItemLine6(CwnkFormBResult.ContentBean content) {
        return "控制目标：" + content.controlGoal;
    }

    @Override
    public String getItemLine7(CwnkFormBResult.ContentBean content) {
        return "省公司控制点描述：" + content.provincialDescribe;
    }

    @Override
    public String getItemLine8(CwnkFormBResult.ContentBean content) {
        return "标准控制点描述：" + content.standardDescribe;
    }

    @Override
    public boolean itemCanClick(View view, int i) {
        return true;
    }

    /**
     * Chooses row buttons from pmInsType, location and the row's states. At the specific-duty step
     * only "查看意见" remains. At the finance control step, a summarised row that is neither affirmed
     * nor updated gets "查看", "确认" and "查看意见", and an unsummarised row gets "查看" and "汇总并确认". Every
     * other case gets only "查看".
     */
    @Override
    public List<String> getItemButtonList(CwnkFormBResult.ContentBean contentBean) {
        List<String> buttons = new ArrayList<>();
        if ("B".equals(mapParams.get("pmInsType"))) {
            String location = mapParams.get("location");
            if ("cwnkgl_specific_duty_people".equals(location) ||
                    "cwnkgl_department_head".equals(location) ||        //部门负责人
                    "cwnkgl_dep_one_admin".equals(location) ||
                    "cwnkgl_dep_deputy_one_manager".equals(location) ||
                    "cwnkgl_department_one_manager".equals(location)) {
                buttons.add("查看");
                buttons.add("查看意见");      // 多了一个 查看意见按钮
                // 具体负责组织 没有 查看
                if ("cwnkgl_specific_duty_people".equals(location)) {
                    buttons.remove("查看");
                }
            } else if ("cwnkgl_finance_department_control".equals(location)) {
                buttons.add("查看");
                if ("1".equals(contentBean.summaryState)) {
                    // 已确认或已修改的不再显示确认按钮
                    if (!"1".equals(contentBean.affirmSumState) && !"1".equals(contentBean.updateSumState)) {
                        buttons.add("确认");
                    }
                    buttons.add("查看意见");
                } else {
                    buttons.add("汇总并确认");
                }
            } else {
                buttons.add("查看");
            }
        } else {
            buttons.add("查看");
        }
        return buttons;
    }

    @Override
    protected void showErrorPic(Throwable e) {
        // Errors are shown with the same picture as an empty list.
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        return "控制点确认流程";   // 顶上的标题
    }


}
