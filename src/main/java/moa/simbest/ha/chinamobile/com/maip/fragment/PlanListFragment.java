/*
 * Shows the user's pending plan tasks as a paged list and lets them process several at once.
 * getListData asks the token API for one page of PlanQueryList using the encrypted user id and the
 * base class's page index and size, and T2B and setTotalSize hand the base class that page's tasks
 * and the overall count. Each row shows the subject, a label chosen by infoType followed by the
 * last updating user, and the normalized dispatch date, and a tap opens PlanDetailActivity with
 * the item's url. In select mode the activity's shake-sensor button sends the selected tasks'
 * operation numbers as one comma-separated batch request and then refreshes, while onAdd and
 * onDelete show or hide the activity's fab as the selection changes.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.plan.PlanQueryList;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.PlanDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanListFragment extends NewBaseToDoListFragment<PlanQueryList, PlanQueryList.TasksEntity.TaskEntity>
        implements DataChangeListener {

    /**
     * Assigned only in setSelectMode, and only when the context is a BaseActivity; getListData
     * dereferences it, so setSelectMode must have run first.
     */
    private BaseActivity mAct;

    @Override
    protected Intent itemClick(View view, int position) {
        // The intent carries url, subject and showFlag for the detail screen.
        Intent intent = new Intent(mContext, PlanDetailActivity.class);
        PlanQueryList.TasksEntity.TaskEntity item = getDatas().get(position);
        intent.putExtra("url", item.getUrl());
        intent.putExtra("subject", item.getSubject());
        // A task with no current node name is forced to showFlag false on the list item itself, so
        // later taps on it also pass false.
        if (item.getCurrentNodeName() == null) {
            item.setShowFlag(false);
        }
        intent.putExtra("showFlag", item.isShowFlag());
        return intent;
    }

    /**
     * 多选模式：只有可批量处理的条目才能被选中，点击提交按钮批量处理
     */
    @Override
    public void setSelectMode(final ItemListAdapter<PlanQueryList.TasksEntity.TaskEntity> adapter) {
        // The batch-submit button belongs to the activity, so it is wired only when the hosting
        // context is a BaseActivity.
        if (mContext instanceof BaseActivity) {
            mAct = (BaseActivity) mContext;
            // The icon and the click handler both go on the view returned by setupShakeSensor;
            // clicking it submits whatever is selected at that moment.
            mAct.setupShakeSensor().setImageResource(R.drawable.ic_checkbox_do);
            mAct.setupShakeSensor().setOnClickListener(view -> submitMultiSelected());
        }
        adapter.setSelectModeType(SelectModeType.SOME_ITEM_WITH_SELECT);
        // In select mode a tap toggles the row's selection instead of going through itemClick.
        adapter.setOnItemClickListener((SelectableRecyclerAdapter.OnItemClickListener) (view, position) -> {
            adapter.toggleSelect(position);
        });
        // The adapter's long press carries no result, so batch items (getIsWorkflowBatch() equal
        // to 1) and other items end the same way.
        adapter.setOnItemLongClickListener((view, position) -> {
            if (getDatas().get(position).getIsWorkflowBatch() == 1) {
                return;
            }
        });
        // Registers this fragment for selection changes, which arrive in onAdd and onDelete.
        adapter.setSelectListener(this);
    }

    @Override
    protected int setTotalSize(PlanQueryList list) {
        // The server's total count, used by the base class to tell whether more pages remain.
        return list.getTotalCount();
    }

    @Override
    protected List<PlanQueryList.TasksEntity.TaskEntity> T2B(PlanQueryList list) {
        // A response without a tasks wrapper yields null rather than an empty list; the base class
        // decides how a null page is handled.
        if (list.getTasks() == null) {
            return null;
        } else {
            return list.getTasks().getTask();
        }
    }

    @Override
    protected void getListData() {
        // The fab is hidden on every page load, before the request is sent.
        mAct.hideFab();

        // The request runs on the IO scheduler and its result is delivered on the main thread; the
        // subscription is kept in the base-class field, and onSuccess or onFailed passes the
        // outcome to the base list handling.
        subscription = ApiClient.getTokenApi()
                .getPlanQueryList(AppState.getEncryptedUserId(),getPageIndex(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onSuccess(list), e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(PlanQueryList.TasksEntity.TaskEntity planTask) {
        return planTask.getSubject();
    }

    @Override
    public String getItemSubTitle(PlanQueryList.TasksEntity.TaskEntity planQueryList) {
        String subTitle = "";
        // Maps the numeric infoType to a fixed label; for example 34 selects the first label, and
        // any code not listed falls to the default label. Some codes share the same text, such as
        // 15001 and 16001.
        switch (planQueryList.getInfoType()){
            case 34:
                subTitle = "投资计划申请：";
                break;
            case 60:
                subTitle = "投资决策(省公司)：";
                break;
            case 62:
                subTitle = "投资决策(计划部)：";
                break;
            case 63:
                subTitle = "投资决策(集团客户化)：";
                break;
            case 1007:
                subTitle = "项目撤项/终止：";
                break;
            case 1015:
                subTitle = "立项变更申请：";
                break;
            case 1017:
                subTitle = "设计变更申请：";
                break;
            case 1029:
                subTitle = "土建项目设计变更申请：";
                break;
            case 1049:
                subTitle = "项目延期申请：";
                break;
            case  1061:
                subTitle = "ICT项目撤项/终止：";
                break;
            case 1124:
                subTitle = "新增三方审批：";
                break;
            case 1147:
                subTitle = "框架月度开发订单管理：";
                break;
            case 1152:
                subTitle = "割接通知（流程）：";
                break;
            case 1229:
                subTitle = "企业宽带立项审批：";
                break;
            case 1311:
                subTitle = "工程结算审计（省公司）：";
                break;
            case 13110:
                subTitle = "工程结算审计（分公司）：";
                break;
            case 13111:
                subTitle = "维修结算审计（省公司）：";
                break;
            case 13112:
                subTitle = "维修结算审计（分公司）：";
                break;
            case 13121:
                subTitle = "工程决算审计（省公司）：";
                break;
            case 13122:
                subTitle = "工程决算审计（分公司）：";
                break;
            case 14101:
                subTitle = "导入结算审计（省公司）：";
                break;
            case 14102:
                subTitle = "导入结算审计（分公司）：";
                break;
            case 14111:
                subTitle = "导入维修审计（省公司）：";
                break;
            case 14112:
                subTitle = "导入维修审计（分公司）：";
                break;
            case 14121:
                subTitle = "导入决算审计（省公司）：";
                break;
            case 14122:
                subTitle = "导入决算审计（分公司）：";
                break;
            case 15001:
                subTitle = "省公司工程项目结算审计：";
                break;
            case 15002:
                subTitle = "分公司工程项目结算审计：";
                break;
            case 15003:
                subTitle = "省公司维修项目结算审计：";
                break;
            case 15004:
                subTitle = "分公司维修项目结算审计：";
                break;
            case 15005:
                subTitle = "省公司工程项目决算审计：";
                break;
            case 15006:
                subTitle = "分公司工程项目决算审计：";
                break;
            case 15007:
                subTitle = "决算审计日后事项增补处理流程：";
                break;
            case 16001:
                subTitle = "省公司工程项目结算审计：";
                break;
            case 16002:
                subTitle = "分公司工程项目结算审计：";
                break;
            case 16003:
                subTitle = "省公司维修项目结算审计：";
                break;
            case 16004:
                subTitle = "分公司维修项目结算审计：";
                break;
            default:
                subTitle = "未知类型：";
                break;
        }
        // The label always ends with a colon, so the last updating user follows it directly.
        subTitle = subTitle + planQueryList.getLastUpdatedUser();
        return subTitle;
    }

    @Override
    public String getItemDate(PlanQueryList.TasksEntity.TaskEntity planQueryList) {
        // The raw dispatch date is passed through DateUtils2 so every row shows one date format.
        return DateUtils2.normalizeDateTime(planQueryList.getDispatchDate());
    }


    /**
     * Joins the selected rows' operation numbers into one comma-separated list; for example
     * selected rows holding 101 and 205 give "101,205", because the comma is added only after
     * entries that are not last. With nothing selected the list is empty.
     */
    private void submitMultiSelected() {
        mContext.showDefaultLoading();
        StringBuffer buffer = new StringBuffer();
        List<Integer> list = getAdapter().getSelectedPositions();
        for (int i = 0; i < list.size(); i++) {
            int pos = list.get(i);
            buffer.append(getDatas().get(pos).getOperationinfoNum());
            if (i != (list.size() - 1)) {
                buffer.append(",");
            }
        }


        Map<String, Object> map = new HashMap<>();
        // The batch endpoint path, the lowercased account and the joined numbers are packed into
        // one detailUrl value, and the user code is sent separately in encrypted form.
        map.put("detailUrl", "/entry/EPMSPhoneServlet?cmd=workflowNextBatch&account=" + AppState.getUserIdLower() + "&infoNums=" + buffer);
        map.put("currentUserCode",AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi()
                .submitPlanMultiSelect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    refreshMethod();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public void onDelete(int position, int count) {
        // The fab is hidden only once no rows remain selected, so deselecting one of several rows
        // keeps it visible.
        if (mAct != null && mAct.isFabShown() && getAdapter().getSelectedCount() == 0)
            mAct.hideFab();
    }

    @Override
    public void onAdd(int position, int count) {
        // Any newly selected row brings the fab back if it is hidden.
        if (mAct != null && !mAct.isFabShown())
            mAct.showFab();
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected String getFilterString() {
        return "plan";
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering for the list request starts at 1.
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "计划管理";
    }

}
