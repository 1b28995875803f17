/*
 * Shows the audit app's paged work lists (to-do, done, in progress, read) and opens the matching
 * form screen when a row is tapped. newInstance stores a position that picks the server path in
 * paths. getListData builds an NCListParam from the page index, page size and the selected type
 * filter and posts it under appCode zxsj. On the first to-do load it also fetches per-type counts
 * and builds a five-cell tab bar; tapping a cell sets curPmInsType and reloads. Every successful
 * list load then fetches the current user into infoBean, which itemCanClick passes to draft-type
 * screens.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjTodoNumResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjCloseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjLDDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyProjectFirstDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNbsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNdsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJBGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJCXKJListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJQRDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjsjhcDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzgwzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzlxqDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSubmitProjectListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjTZSDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkTodoDetailActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 审计项目待办列表
 */
public class ZxsjTodoListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {
    /**
     * ①str待办路径
     * ②str已办路径
     * ③str办理中路径
     * ④str已阅路径
     * */
    private String[] paths = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$queryMyPending", "queryActBusinessStatus$api$queryMyRead"};
    /**
     * Type filters for tab cells 1 to 4 (confirmation, rectification, accountability, other).
     * setSelect reads types[position - 1], and cell 0 ("all") sends no filter. The last entry is
     * one comma-joined string that covers several codes.
     */
    private String[] types = {"L", "K", "M", "A,B,C,D,E,F,H,I,G,J,N,O,P"};
    /**
     * Rebuilt on every getListData call, so it always carries the current page index and filter.
     */
    private NCListParam param;
    /**
     * Index into paths, chosen by newInstance: 0 to-do, 1 done, 2 in progress, 3 read. Values 2
     * and 3 switch item fields to the upper-case names in ContentBean.
     */
    private int pos;
    /**
     * Total page count from the server. setTotalSize stores it from every response.
     */
    private int totalPage;
    /**
     * When empty, no pmInsType is set on the request; setSelect(0) resets it to empty.
     */
    private String curPmInsType = "";//当前查询的流程类型
    /**
     * The five tab cells in display order. addTabLayout clears and refills this list, so repeated
     * count loads do not pile up cells.
     */
    private List<TextView> titles = new ArrayList<>();

    /**
     * handleSaveState reads the position back from the arguments, so the fragment should be
     * created here for that argument to exist.
     */
    public static ZxsjTodoListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ZxsjTodoListFragment toDoListFragment = new ZxsjTodoListFragment();
        toDoListFragment.setArguments(bundle);
        return toDoListFragment;
    }

    /**
     * Title handed to detail screens as the "appTitle" extra. itemCanClick overwrites it for each
     * tapped type through changeSendTitle, and handleSaveState resets it.
     */
    String appTitle = "我的工作";

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position falls back to 0, the to-do list.
        pos = getArguments().getInt("position", 0);
        appTitle = "我的工作";
    }

    /**
     * Builds the count tab bar from the no-page count response: all, confirmation (L),
     * rectification (K), accountability (M) and other, each labelled with its count. For example,
     * allTask 12 gives the label 全部12个.
     */
    private void addTabLayout(ZxsjTodoNumResult result) {
        binding.titleZxsjLayout3.setVisibility(View.VISIBLE);
        binding.titleZxsjLayout3.removeAllViews();
        titles.clear();
        // Width 0 with weight 1 splits the row into five equal cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        TextView tvScPathAll = new TextView(getActivity());
        tvScPathAll.setGravity(Gravity.CENTER);
        tvScPathAll.setLayoutParams(params);
        tvScPathAll.setBackgroundColor(getResources().getColor(R.color.prompt_success));
        tvScPathAll.setTextColor(getResources().getColor(R.color.white));
        tvScPathAll.setText("全部" + result.allTask + "个");

        TextView tvScPathVoucher = new TextView(getActivity());
        tvScPathVoucher.setGravity(Gravity.CENTER);
        tvScPathVoucher.setLayoutParams(params);
        tvScPathVoucher.setTextSize(12);
        tvScPathVoucher.setBackgroundColor(getResources().getColor(R.color.blue_gray));
        tvScPathVoucher.setTextColor(getResources().getColor(R.color.white));
        tvScPathVoucher.setText("确认单" + result.voucher + "个");

        TextView tvScPathChang = new TextView(getActivity());
        tvScPathChang.setGravity(Gravity.CENTER);
        tvScPathChang.setLayoutParams(params);
        tvScPathChang.setTextSize(12);
        tvScPathChang.setBackgroundColor(getResources().getColor(R.color.red10));
        tvScPathChang.setTextColor(getResources().getColor(R.color.white));
        tvScPathChang.setText("整改单" + result.chang + "个");

        TextView tvScPathAsk = new TextView(getActivity());
        tvScPathAsk.setGravity(Gravity.CENTER);
        tvScPathAsk.setLayoutParams(params);
        tvScPathAsk.setTextSize(12);
        tvScPathAsk.setBackgroundColor(getResources().getColor(R.color.blue_middle));
        tvScPathAsk.setTextColor(getResources().getColor(R.color.white));
        tvScPathAsk.setText("问责单" + result.ask + "个");

        TextView tvScPathOther = new TextView(getActivity());
        tvScPathOther.setGravity(Gravity.CENTER);
        tvScPathOther.setLayoutParams(params);
        tvScPathOther.setTextSize(12);
        tvScPathOther.setBackgroundColor(getResources().getColor(R.color.orange));
        tvScPathOther.setTextColor(getResources().getColor(R.color.white));
        tvScPathOther.setText("其他" + result.other + "个");

        binding.titleZxsjLayout3.addView(tvScPathAll);
        binding.titleZxsjLayout3.addView(tvScPathVoucher);
        binding.titleZxsjLayout3.addView(tvScPathChang);
        binding.titleZxsjLayout3.addView(tvScPathAsk);
        binding.titleZxsjLayout3.addView(tvScPathOther);

        titles.add(tvScPathAll);
        titles.add(tvScPathVoucher);
        titles.add(tvScPathChang);
        titles.add(tvScPathAsk);
        titles.add(tvScPathOther);
        for (int i = 0; i < titles.size(); i++) {
            // The anonymous listener can only capture an effectively final variable, so each
            // listener keeps its own copy of the index.
            int index = i;
            titles.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
        }
        // Selecting cell 0 clears the type filter, styles the first cell and reloads through
        // refreshMethod.
        setSelect(0);
    }

    /**
     * Maps a tab index to curPmInsType, makes the chosen cell larger and bold (14 against 12) and
     * reloads the list. Example: position 2 selects types[1], which is "K".
     */
    private void setSelect(int position) {
        // Indexes with no cell are ignored. With five cells, position - 1 is at most 3 and stays
        // within types.
        if (position >= binding.titleZxsjLayout3.getChildCount()) return;
        if (position != 0) {
            curPmInsType = types[position - 1];
        } else {
            curPmInsType = "";
        }
        for (int i = 0; i < binding.titleZxsjLayout3.getChildCount(); i++) {
            TextView child = (TextView) binding.titleZxsjLayout3.getChildAt(i);
            if (i == position) {
                child.setTextSize(14);
                child.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                child.setTextSize(12);
                child.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // Runs after curPmInsType is set, so the next getListData sends the new filter.
        refreshMethod();
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the done list (pos 1) asks the base class to refresh every time.
        if (pos == 1) {
            return true;
        }
        return false;
    }

    /**
     * Routes a tapped row to a form screen by its process type and returns false on every path.
     * Navigation happens here, not in itemClick, which returns null. Lists 0 and 1 read the
     * camel-case fields of the bean; lists 2 and 3 read its upper-case fields.
     */
    @Override
    public boolean itemCanClick(View view, int positon) {
        Intent intent;
        NCListResult.ContentBean bean = getData().get(positon);
        if (pos < 2) {
            // Types outside this detail group fall through to the draft group below (D, A, B, E,
            // C, G). A type in neither group shows a message pointing to the PC client and opens
            // nothing.
            if (!("F".equals(bean.pmInsType) || "H".equals(bean.pmInsType) || "I".equals(bean.pmInsType)
                    || "L".equals(bean.pmInsType) || "S".equals(bean.pmInsType) || "J".equals(bean.pmInsType)
                    || "K".equals(bean.pmInsType) || "M".equals(bean.pmInsType) || "N".equals(bean.pmInsType) || "T".equals(bean.pmInsType) || "X".equals(bean.pmInsType) || "Y".equals(bean.pmInsType))) {
                if (!("D".equals(bean.pmInsType) || "A".equals(bean.pmInsType) || "B".equals(bean.pmInsType) || "E".equals(bean.pmInsType) || "C".equals(bean.pmInsType) || "G".equals(bean.pmInsType))) {
                    mContext.showMessage("暂未接入此类流程，请至PC端查看");
                    return false;
                }
                // Draft-group screens also get isTodo and the user from getUserInfoData. If that
                // request has not finished, infoBean is still the empty bean created with the
                // fragment.
                if ("D".equals(bean.pmInsType)) {//数据核查
                    changeSendTitle("审计数据核查");
                    intent = new Intent(getActivity(), ZxsjSjsjhcDraftActivity.class);
                } else if ("A".equals(bean.pmInsType)) {//内审部年度审计项目计划
                    changeSendTitle("内审部年度审计项目计划征集");
                    intent = new Intent(getActivity(), ZxsjNbsjDraftActivity.class);
                } else if ("B".equals(bean.pmInsType)) {//年度审计项目计划
                    changeSendTitle("年度审计项目计划征集");
                    intent = new Intent(getActivity(), ZxsjNdsjDraftActivity.class);
                } else if ("E".equals(bean.pmInsType)) {//年度项目计划
                    changeSendTitle("项目计划发布");
                    intent = new Intent(getActivity(), ZxsjSubmitProjectListActivity.class);
                } else if ("C".equals(bean.pmInsType)) {//审计资料需求
                    changeSendTitle("审计资料需求");
                    intent = new Intent(getActivity(), ZxsjSjzlxqDraftActivity.class);
                } else if ("G".equals(bean.pmInsType)){
                    changeSendTitle("审计底稿");
                    intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                }else {
                    // Not reached: the guard above has already returned for every type outside D,
                    // A, B, E, C and G.
                    intent = null;
                }
                intent.putExtra("pos", pos);
                intent.putExtra("activityDefId", bean.activityDefId);
                intent.putExtra("processInstId", bean.processInstId);
                intent.putExtra("processDefName", bean.processDefName);
                intent.putExtra("workItemId", bean.workItemId);
                intent.putExtra("currentState", bean.currentState);
                intent.putExtra("receiptCode", bean.receiptCode);
                intent.putExtra("businessKey", bean.businessKey);
                intent.putExtra("projectName", bean.receiptTitle);//表单标题名称
                intent.putExtra("isTodo", true);
                intent.putExtra("user", infoBean);
                intent.putExtra("appTitle", appTitle);
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
                return false;
            }
            // Detail-group screens get title, location and pmInsId instead of isTodo and user.
            // location repeats activityDefId, and pmInsId repeats receiptCode.
            if ("F".equals(bean.pmInsType)) {//审计方案
                changeSendTitle("审计方案");
                intent = new Intent(mContext, ZxsjMyProjectFirstDetailActivity.class);
            }else if ("H".equals(bean.pmInsType)) {//审计程序框架
                changeSendTitle("审计程序框架");
                intent = new Intent(mContext, ZxsjSJCXKJListActivity.class);
            }else if ("I".equals(bean.pmInsType)) {//审计通知书
                changeSendTitle("审计通知书");
                intent = new Intent(mContext, ZxsjTZSDetailActivity.class);
            } else if ("L".equals(bean.pmInsType)) {//审计确认单
                changeSendTitle("审计确认单");
                intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                // L and S open the same confirmation screen; only L is marked with fromType.
                intent.putExtra("fromType", "L");
            } else if ("S".equals(bean.pmInsType)) {//审计确认单
                changeSendTitle("审计确认单");
                intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
            } else if ("J".equals(bean.pmInsType)) {//审计报告
                changeSendTitle("审计报告");
                intent = new Intent(mContext, ZxsjSJBGDetailActivity.class);
            } else if ("K".equals(bean.pmInsType)) {//审计整改单
                changeSendTitle("审计整改单");
                intent = new Intent(getActivity(), ZxsjSjzgDetailActivity.class);
            } else if ("M".equals(bean.pmInsType)) {//审计问责单
                changeSendTitle("审计问责单");
                intent = new Intent(getActivity(), ZxsjSjwzDetailActivity.class);
            } else if ("T".equals(bean.pmInsType)) {//整改问责情况报告单
                changeSendTitle("审计整改问责单");
                intent = new Intent(getActivity(), ZxsjSjzgwzDetailActivity.class);
            } else if ("N".equals(bean.pmInsType)) {//跟进结果
                changeSendTitle("跟进结果");
                intent = new Intent(getActivity(), ZxsjZgwzqkTodoDetailActivity.class);
            } else if ("X".equals(bean.pmInsType)) {//关闭流程项目关闭
                changeSendTitle("项目关闭");
                intent = new Intent(getActivity(), ZxsjCloseDetailActivity.class);
            } else if ("Y".equals(bean.pmInsType)) {//联动整改
                changeSendTitle("联动整改通知单");
                intent = new Intent(getActivity(), ZxsjLDDetailActivity.class);
            } else {
                // Not reached, since the enclosing guard admits only the twelve types handled
                // above.
                intent = null;
            }
            intent.putExtra("activityDefId", bean.activityDefId);
            intent.putExtra("processInstId", bean.processInstId);
            intent.putExtra("processDefName", bean.processDefName);
            intent.putExtra("workItemId", bean.workItemId);
            intent.putExtra("currentState", bean.currentState);
            intent.putExtra("receiptCode", bean.receiptCode);
            intent.putExtra("businessKey", bean.businessKey);
            intent.putExtra("projectName", bean.receiptTitle);//表单标题名称
            intent.putExtra("title", bean.receiptTitle);
            intent.putExtra("location", bean.activityDefId);//当前待办所处环节（softbpm环节id）
            intent.putExtra("pmInsId", bean.receiptCode);//审计单据单号
            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", appTitle);
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivityWithAnim(intent);
        } else {
            // Same routing as the branch above, but these lists carry upper-case field names, and
            // activityDefId is taken from NEXTACTIVITYDEFID.
            if (!("F".equals(bean.PMINSTTYPE) || "H".equals(bean.PMINSTTYPE) || "I".equals(bean.PMINSTTYPE)
                    || "L".equals(bean.PMINSTTYPE) || "S".equals(bean.PMINSTTYPE) || "J".equals(bean.PMINSTTYPE)
                    || "K".equals(bean.PMINSTTYPE) || "M".equals(bean.PMINSTTYPE)|| "N".equals(bean.PMINSTTYPE)
                    || "X".equals(bean.PMINSTTYPE) || "T".equals(bean.PMINSTTYPE) || "Y".equals(bean.PMINSTTYPE))) {
                if (!("D".equals(bean.PMINSTTYPE) || "A".equals(bean.PMINSTTYPE) || "B".equals(bean.PMINSTTYPE) || "E".equals(bean.PMINSTTYPE) || "C".equals(bean.PMINSTTYPE) || "G".equals(bean.PMINSTTYPE))) {
                    mContext.showMessage("暂未接入此类流程，请至PC端查看");
                    return false;
                }
                if ("D".equals(bean.PMINSTTYPE)) {//数据核查
                    changeSendTitle("审计数据核查");
                    intent = new Intent(getActivity(), ZxsjSjsjhcDraftActivity.class);
                } else if ("A".equals(bean.PMINSTTYPE)) {//内审部年度审计项目计划
                    changeSendTitle("内审部年度审计项目计划征集");
                    intent = new Intent(getActivity(), ZxsjNbsjDraftActivity.class);
                } else if ("B".equals(bean.PMINSTTYPE)) {//年度审计项目计划
                    changeSendTitle("年度审计项目计划征集");
                    intent = new Intent(getActivity(), ZxsjNdsjDraftActivity.class);
                } else if ("E".equals(bean.PMINSTTYPE)) {//年度项目计划
                    changeSendTitle("项目计划发布");
                    intent = new Intent(getActivity(), ZxsjSubmitProjectListActivity.class);
                } else if ("C".equals(bean.PMINSTTYPE)) {//审计资料需求
                    changeSendTitle("审计资料需求");
                    intent = new Intent(getActivity(), ZxsjSjzlxqDraftActivity.class);
                }else if ("G".equals(bean.PMINSTTYPE)){
                    changeSendTitle("审计底稿");
                    intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
                } else {
                    intent = null;
                }
                intent.putExtra("pos", pos);
                intent.putExtra("activityDefId", bean.NEXTACTIVITYDEFID);
                intent.putExtra("processInstId", bean.PROCESSINSTID);
                intent.putExtra("processDefName", bean.PROCESSDEFNAME);
                intent.putExtra("workItemId", bean.WORKITEMID);
                intent.putExtra("currentState", bean.CURRENTSTATE);
                intent.putExtra("receiptCode", bean.RECEIPTCODE);
                intent.putExtra("businessKey", bean.BUSINESSKEY);
                intent.putExtra("projectName", bean.RECEIPTTITLE);//表单标题名称
                intent.putExtra("isTodo", true);
                intent.putExtra("user", infoBean);
                intent.putExtra("appTitle", appTitle);
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
                return false;
            }
            if ("F".equals(bean.PMINSTTYPE)) {//审计方案
                changeSendTitle("审计方案");
                intent = new Intent(mContext, ZxsjMyProjectFirstDetailActivity.class);
            }else if ("H".equals(bean.PMINSTTYPE)) {//审计程序框架
                changeSendTitle("审计程序框架");
                intent = new Intent(mContext, ZxsjSJCXKJListActivity.class);
            }else if ("I".equals(bean.PMINSTTYPE)) {//审计通知书
                changeSendTitle("审计通知书");
                intent = new Intent(mContext, ZxsjTZSDetailActivity.class);
            } else if ("L".equals(bean.PMINSTTYPE)) {//审计确认单
                changeSendTitle("审计确认单");
                intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                intent.putExtra("fromType", "L");
            } else if ("S".equals(bean.PMINSTTYPE)) {//审计确认单
                changeSendTitle("审计确认单");
                intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
            } else if ("J".equals(bean.PMINSTTYPE)) {//审计报告
                changeSendTitle("审计报告");
                intent = new Intent(mContext, ZxsjSJBGDetailActivity.class);
            } else if ("K".equals(bean.PMINSTTYPE)) {//审计整改单
                changeSendTitle("审计整改单");
                intent = new Intent(getActivity(), ZxsjSjzgDetailActivity.class);
            } else if ("M".equals(bean.PMINSTTYPE)) {//审计问责单
                changeSendTitle("审计问责单");
                intent = new Intent(getActivity(), ZxsjSjwzDetailActivity.class);
            } else if ("T".equals(bean.PMINSTTYPE)) {//整改问责情况报告单
                changeSendTitle("审计整改问责单");
                intent = new Intent(getActivity(), ZxsjSjzgwzDetailActivity.class);
            } else if ("N".equals(bean.PMINSTTYPE)) {//跟进结果
                changeSendTitle("跟进结果");
                intent = new Intent(getActivity(), ZxsjZgwzqkTodoDetailActivity.class);
            } else if ("X".equals(bean.PMINSTTYPE)) {//关闭流程项目关闭
                changeSendTitle("项目关闭");
                intent = new Intent(getActivity(), ZxsjCloseDetailActivity.class);
            } else if ("Y".equals(bean.PMINSTTYPE)) {//联动整改
                changeSendTitle("联动整改通知单");
                intent = new Intent(getActivity(), ZxsjLDDetailActivity.class);
            } else {
                intent = null;
            }
            intent.putExtra("activityDefId", bean.NEXTACTIVITYDEFID);
            intent.putExtra("processInstId", bean.PROCESSINSTID);
            intent.putExtra("processDefName", bean.PROCESSDEFNAME);
            intent.putExtra("workItemId", bean.WORKITEMID);
            intent.putExtra("currentState", bean.CURRENTSTATE);
            intent.putExtra("receiptCode", bean.RECEIPTCODE);
            intent.putExtra("businessKey", bean.BUSINESSKEY);
            intent.putExtra("projectName", bean.RECEIPTTITLE);//表单标题名称
            intent.putExtra("title", bean.RECEIPTTITLE);
            intent.putExtra("location", bean.NEXTACTIVITYDEFID);//当前待办所处环节（softbpm环节id）
            intent.putExtra("pmInsId", bean.RECEIPTCODE);//审计单据单号
            intent.putExtra("pos", pos);
            // Only in these two lists does an L row pass its NID as notificationId.
            if ("L".equals(bean.PMINSTTYPE)) {
                intent.putExtra("notificationId", bean.NID);
            }
            intent.putExtra("appTitle", appTitle);
            intent.putExtra("filterStr", getFilterString());
            mContext.startActivityWithAnim(intent);
        }
        return false;
    }

    /**
     * Pages start at 1 (see setPageIndexStart). With totalPages 3, more data is reported while the
     * index is 1 or 2, and none once it reaches 3.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }

    /**
     * Yields zxsj0 to zxsj3, one key per list. The same value goes to detail screens as filterStr.
     */
    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    /**
     * Stores the page count for hasData as a side effect and returns the element count.
     */
    @Override
    protected int setTotalSize(NCListResult result) {
        totalPage = result.totalPages;
        return result.totalElements;
    }

    /**
     * Rows come straight from the response's content list.
     */
    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult t) {
        return t.content;
    }

    /**
     * Sets the activity title each time the fragment lazy-loads; this is skipped while there is no
     * context.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> params = new HashMap<>();
        // Counts are fetched only for the to-do list while the tab bar is still empty. Once
        // addTabLayout fills the bar, paging and tab taps use the single-request branch.
        if (binding.titleZxsjLayout3.getChildCount() == 0 && pos == 0) {
            param = new NCListParam(getPageIndex(), getPageSize());
            if (!TextUtils.isEmpty(curPmInsType)) {
                param.pmInsType = curPmInsType;
            }
            params.put("appCode", "zxsj");
            params.put("kv", param);
            // the first page of the to-do tab also loads the per-type counts for the tab bar
            subscription = Observable.zip(ApiClient.getTokenApi().getMMList(paths[pos], params).subscribeOn(Schedulers.io()),
                    ApiClient.getTokenApi().getTodoNum("queryActBusinessStatus$api$myTaskToDoNoPage", params).subscribeOn(Schedulers.io()), (nclistResultNCResult, zxsjTodoNumNCResult) -> {
                        // zip waits for both requests and pairs the list data with the counts. If
                        // either request fails, no pair is emitted and the error handler calls
                        // onFailed.
                        NCDetailZipResult<NCListResult, ZxsjTodoNumResult> result = new NCDetailZipResult<>(nclistResultNCResult.data, zxsjTodoNumNCResult.data);
                        return result;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCDetailZipResult<NCListResult, ZxsjTodoNumResult>>() {
                        @Override
                        public void call(NCDetailZipResult<NCListResult, ZxsjTodoNumResult> result) {
                            // List rows are delivered before the tab bar is built. addTabLayout
                            // ends in setSelect(0), which calls refreshMethod.
                            onSuccess(result.detail);
                            addTabLayout(result.suggs);
                            mContext.setTitle(getAppTitle());
                            // The user lookup follows every successful load and replaces
                            // subscription, the field that held this list request.
                            getUserInfoData();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            onFailed(e);
                        }
                    });
        } else {
            // Same paged request as the first branch, without the count call.
            param = new NCListParam(getPageIndex(), getPageSize());
            if (!TextUtils.isEmpty(curPmInsType)) {
                param.pmInsType = curPmInsType;
            }
            params.put("appCode", "zxsj");
            params.put("kv", param);
            subscription = ApiClient.getTokenApi().getMMList(paths[pos], params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NCResult<NCListResult>>() {
                        @Override
                        public void call(NCResult<NCListResult> nclistResultNCResult) {
                            onSuccess(nclistResultNCResult.data);
                            mContext.setTitle(getAppTitle());
                            getUserInfoData();
                        }
                    }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    onFailed(e);
                                }
                            }
                    );
        }
    }

    /**
     * 点击事件改变标题
     */
    private void changeSendTitle(String title) {
        // The last tapped type wins; the title stays until the next tap or until handleSaveState
        // resets it.
        appTitle = title;
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean bean) {
        // Lists 2 and 3 read upper-case fields, matching the split in itemCanClick.
        if (pos > 1) {
            return bean.RECEIPTTITLE;
        } else {
            return bean.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean bean) {
        if (pos > 1) {
            // Formatted as organisation:user; for example, organisation A and user B give "A:B".
            return bean.CREATEORGNAME + ":" + bean.CREATEUSERNAME;
        } else {
            return bean.createOrgName + ":" + bean.createUserName;
        }
    }

    @Override
    public String getItemDate(NCListResult.ContentBean bean) {
        if (pos > 1) {
            // Both branches pass the previous-step timestamp through DateUtils2 so both list kinds
            // show dates the same way.
            return DateUtils2.normalizeDateTime(bean.PREVIOUSASSISTANTDATE);
        } else {
            return DateUtils2.normalizeDateTime(bean.previousAssistantDate);
        }
    }

    /**
     * Starts as an empty bean and is replaced on each successful user lookup.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    /**
     * Requests the current user's profile from the sso endpoint and shows the loading indicator
     * until the request succeeds or fails.
     */
    private void getUserInfoData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        HashMap<String, Object> kv = new HashMap<>();
        // Identifies the user by the encrypted id held in AppState.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        // The version fields are optional: if the package lookup fails, the request is still sent
        // without them.
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", pi.versionCode);
            kv.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("noAction", "1");
        params.put("kv", kv);
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<BPSUserInfoBean>>() {
                    @Override
                    public void call(NCResult<BPSUserInfoBean> moaUserInfoBeanNCResult) {
                        mContext.hideLoading();
                        infoBean = moaUserInfoBeanNCResult.data;
                    }
                }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                mContext.hideLoading();
                                // Errors go to APIException, and infoBean keeps its previous
                                // value.
                                APIException.handleException(mContext, e);
                            }
                        }
                );
    }

    /**
     * Constant title, independent of the appTitle field that taps change.
     */
    @Override
    protected String getAppTitle() {
        return "我的工作";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Returns no intent; itemCanClick starts the screens itself.
     */
    @Override
    protected Intent itemClick(View view, int positon) {
        return null;
    }

    /**
     * Page numbering starts at 1, which the comparison in hasData depends on.
     */
    @Override
    protected int setPageIndexStart() {
        return 1;
    }
}
