/*
 * Shows the user's electronic-channel demand to-dos and lets them handle several at once.
 * getListData loads the whole list in one request and preselects every row whose task key ends in
 * usertask12; in select mode only such rows can be toggled. The floating button passes the
 * selected ids to gotoSubmit, which stores the server's submit bodies in bodys and lists them in a
 * confirmation dialog. Confirming runs gotoUpData, which posts that same bodys list and then
 * reloads. Outside select mode, itemClick fetches one item's detail and starts
 * UrmpDQDetailActivity2 from the response.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DialogListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemDialogListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpDqSubmitAllData;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.NoScrollListview;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 需求批量处理-列表
 */
public class UrmpDQMultiListFragment extends NewBaseToDoListFragment<UrmpHome, UrmpHome.DatasEntity>
        implements DataChangeListener {

    /**
     * Set to a fixed value in handleSaveState, whatever the saved state holds.
     */
    private String tabTitle;
    /**
     * Submit bodies returned by gotoSubmit. gotoUpData posts this same list, so a successful
     * gotoSubmit must fill it before the dialog's confirm button runs. Each gotoSubmit resets it
     * to an empty list first.
     */
    List<UrmpDqSubmitAllData> bodys = new ArrayList<>();

    public static Fragment newInstance() {
        Fragment f = new UrmpDQMultiListFragment();
        return f;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        tabTitle = "\u7535\u6e20\u5185\u90e8\u9700\u6c42";
    }

    /**
     * Acts only when mobileshow is 1 and the process key is one of isDQ's six keys; other cases
     * just show a message. The detail is fetched asynchronously and the activity is started from
     * the callback, so this method returns null in every branch.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        //mobileShow：1 手机端可以审批处理，其他：不可以
        String processDefinitionKey = getDatas().get(position).getProcessDefinitionKey();
        if (getDatas().get(position).getMobileshow() == 1) {
            if (isDQ(processDefinitionKey)) {  //电渠业务支持
                // Request parameters for the detail call. businessKey is prefixed with an empty
                // string so it is sent as text whatever its type.
                Map<String, Object> maps = new HashMap<>();
                maps.put("businessKey", "" + getDatas().get(position).getBusinessKey());
                maps.put("processDefinitionKey", processDefinitionKey);
                maps.put("taskId", getDatas().get(position).getTaskId());
                maps.put("business_status_Id", getDatas().get(position).getId());

                maps.put("processInstanceId", getDatas().get(position).getProcessInstanceId());
                maps.put("action", "task");
                maps.put("UserCode", AppState.getEncryptedUserId());
                // Runs on the io scheduler and is handled on the main thread. The subscription
                // field is overwritten with this call.
                subscription = ApiClient.getTokenApi().getUrmp_DQDetail(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {

                            // A response without result stops here with a message, so no activity
                            // is started.
                            if (model.result == null) {
                                mContext.showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                                return;
                            }

                            UrmpDQDetail bean = model.result;
                            // Stores model.ip in AppState.sexLabel, and the same value is passed
                            // below as the DPEFileIP extra.
                            AppState.sexLabel = "" + model.ip;

                            String workLoadType = null;
                            String[] tabTitleArr = null;

                            // The workload tab appears only when estimateWorkload is present and
                            // displayed. Then a unit that is displayed and editable gives EDIT,
                            // displayed but not editable gives ONLY_SEE, and present but hidden
                            // gives EDIT_HALF. Without the tab, workLoadType stays null and a
                            // single tab title is passed.
                            if (bean.Datas1.estimateWorkload != null && bean.Datas1.estimateWorkload.display) {

                                // workloadUnit may be missing; it is checked for null before it
                                // is read, and a missing unit gives the read-only ONLY_SEE.
                                if (bean.Datas1.workloadUnit == null || bean.Datas1.workloadUnit.display) {
                                    if (bean.Datas1.workloadUnit != null && bean.Datas1.workloadUnit.editable) {
                                        workLoadType = "EDIT";        //可编辑
                                    } else {
                                        workLoadType = "ONLY_SEE";
                                    }
                                } else {
                                    workLoadType = "EDIT_HALF";
                                }
                                tabTitleArr = new String[]{"\u9700\u6c42\u5ba1\u6279", "\u5de5\u4f5c\u91cf"};
                            } else {
                                tabTitleArr = new String[]{"\u9700\u6c42\u5ba1\u6279"};
                            }

                            // Extras are read from getDatas() at position inside the callback, so
                            // they reflect the list as it is when the response arrives.
                            Intent intent = new Intent(mContext, UrmpDQDetailActivity2.class);
                            intent.putExtra("id", getDatas().get(position).getId());      //通用
                            intent.putExtra("taskId", getDatas().get(position).getTaskId());
                            intent.putExtra("taskKey", getDatas().get(position).getTaskKey());

                            intent.putExtra("businessKey", "" + getDatas().get(position).getBusinessKey());
                            intent.putExtra("processDefinitionKey", getDatas().get(position).getProcessDefinitionKey());
                            intent.putExtra("processInstanceId", getDatas().get(position).getProcessInstanceId());

                            intent.putExtra("pos", 0);

                            intent.putExtra("appTitle", "\u7535\u5b50\u6e20\u9053\u9700\u6c42\u4e0a\u62a5");
                            intent.putExtra("filterStr", getFilterString());

                            intent.putExtra("workLoadType", workLoadType);
                            intent.putExtra("tabTitles", tabTitleArr);    //tab 标题

                            intent.putExtra("DPEFileIP", AppState.sexLabel);
                            intent.putExtra("urmpDQDetail", bean);      //审批的一些参数

                            // Request code 1005 identifies this launch when its result returns.
                            mContext.startActivityForResult(intent, 1005);
                        }, e -> {
                            mContext.showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        });
                new Intent(mContext, UrmpDQDetailActivity.class);
            } else {  //目前不支持
                mContext.showMessage("\u6682\u4e0d\u652f\u6301\u7684\u4e1a\u52a1\u7c7b\u578b");
            }
        } else {
            mContext.showMessage("\u8be5\u4e1a\u52a1\u624b\u673a\u7aef\u5ba1\u6279\u529f\u80fd\u6b63\u5728\u5f00\u53d1\u4e2d\uff0c\u8bf7\u60a8\u5728\u7535\u8111\u7aef\u5904\u7406");
        }
        return null;
    }

    /**
     * True only for the six listed keys. The comparison is case-sensitive, and a null key gives
     * false because equals is called on each literal.
     */
    private boolean isDQ(String processKey) {
        return "DQYD".equals(processKey)
                || "DQYN".equals(processKey)
                || "DQYS".equals(processKey)
                || "DQYX".equals(processKey)
                || "YZNB_DQKFZG".equals(processKey)
                || "YZNB_SJJL".equals(processKey);
    }

    /**
     * Selections are stored as positions into getDatas(), so they are cleared before reloading.
     * getListData then reselects the eligible rows of the new list.
     */
    @Override
    public void refreshMethod() {
        getAdapter().clearSelection();
        super.refreshMethod();
    }

    @Override
    protected int setTotalSize(UrmpHome bean) {
        return bean.getTotalRows();
    }

    @Override
    protected List T2B(UrmpHome bean) {
        return bean.getDatas();
    }

    /**
     * Fetches the list in one request because isPaging is false. It preselects eligible rows,
     * warns once if any row was left out, updates the badge and hands the bean to onSuccess.
     */
    @Override
    protected void getListData() {

        //总经理审批环节的待办一键选中
        Map<String, Object> map = new HashMap<String, Object>();
        // Starts at 1, the value from setPageIndexStart.
        map.put("pageindex", getPageIndex());
        map.put("pagesize", getPageSize());
        map.put("taskKeyCategory", "dqyn");
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_DQ_public_queryMyTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // A null bean or null list only hides the loading indicator. An empty list
                    // shows the no-data picture and skips onSuccess.
                    if (bean != null && bean.getDatas() != null) {

                        if (bean.getDatas().size() > 0) {

                            boolean flag = false;
                            // For example, keys a.usertask12 and b.usertask3 select row 0, leave
                            // row 1 unselected and set flag, so the message shows once after the
                            // loop.
                            for (int i = 0; i < bean.getDatas().size(); i++) {
                                if ("usertask12".equals(getname(bean.getDatas().get(i).getTaskKey()))) {
                                    getAdapter().selectAndNotify(i);    //电子渠道需求上报-总经理审批环节
                                } else {
                                    flag = true;
                                }
                            }
                            if (flag) {
                                mContext.showMessage("\u672a\u9009\u4e2d\u7684\u5f85\u529e\u5de5\u5355\uff0c\u975e\u603b\u7ecf\u7406\u5ba1\u6279\u73af\u8282\uff0c\u6682\u4e0d\u652f\u6301\u6279\u91cf\u5f85\u529e");
                            }

                            getFab().setBadgeText("" + getSelectedSize());
                            onSuccess(bean);
                        } else {
                            showNoDataPic();     //无数据
                        }
                    }
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    //取最后一个“.”之后的部分
    public static String getname(String str) {
        return str.substring(str.lastIndexOf(".") + 1);
    }

    /**
     * Puts the adapter into multi-select. Taps toggle eligible rows instead of opening them, this
     * fragment becomes the selection listener through DataChangeListener, and the FAB becomes the
     * batch button.
     */
    @Override
    public void setSelectMode(ItemListAdapter<UrmpHome.DatasEntity> mAdapter) {
        super.setSelectMode(mAdapter);
        mAdapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // This is the same usertask12 rule as the preselection in getListData, so a tap
                // cannot add an ineligible row to the batch.
                if ("usertask12".equals(getname(getDatas().get(position).getTaskKey()))) {
                    getAdapter().toggleSelect(position);    //允许选中
                } else {
                    mContext.showMessage("\u975e\u603b\u7ecf\u7406\u5ba1\u6279\u73af\u8282\uff0c\u6682\u4e0d\u652f\u6301\u6279\u91cf\u5f85\u529e");
                }
            }
        });

        mAdapter.setSelectModeType(SelectModeType.MULTI);
        mAdapter.setSelectListener(this);

        FloatingActionButton fab = getFab();
        fab.setImageResource(R.drawable.ic_next);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma-separated list of ids from the selected positions in iteration
                // order, e.g. ids 7 and 9 give "7,9".
                if (getSelectedSize() == 0) {
                    mContext.showMessage("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u9879\u8fdb\u884c\u6279\u91cf\u5904\u7406");
                } else {
                    if (getSelectedItems() == null) return;
                    List<UrmpHome.DatasEntity> list = new ArrayList<>();
                    for (Integer selected : getSelectedItems()) {
                        list.add(getDatas().get(selected));
                    }
                    String ids = "";
                    for (int i = 0; i < list.size(); i++) {
                        UrmpHome.DatasEntity entity = list.get(i);
                        if (i == 0) {
                            ids = "" + entity.getId();
                        } else {
                            ids = ids + "," + entity.getId();
                        }
                    }
                    gotoSubmit(ids);
                }
            }
        });
    }

    /**
     * First of two submit steps. The server turns the ids into submit bodies, which are kept in
     * bodys and shown one line each from username, code and title. A null response leaves bodys
     * empty and shows no dialog.
     */
    private void gotoSubmit(String ids) {

        bodys = new ArrayList<>();
        mContext.showCancelableLoading(false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", ids);
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_DQ_gotoAll_submint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bs -> {

                    if (bs != null) {
                        bodys = bs;

                        List<String> name = new ArrayList<>();
                        String msg = "";
                        for (int i = 0; i < bodys.size(); i++) {
                            msg = "\u529e\u7406\u4eba\uff1a" + bodys.get(i).username + "\t\u9700\u6c42\u7f16\u53f7\uff1a" + bodys.get(i).code + "\n\u9700\u6c42\u6807\u9898\uff1a" + bodys.get(i).title;
                            name.add(msg);
                        }

                        showListDialog(name);
                    }

                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });

    }

    /**
     * 弹出待提交工单列表，确认后批量提交
     *
     * @param nameAll
     */
    private void showListDialog(List<String> nameAll) {
        // Inflated with no parent; the dialog attaches the view.
        NoScrollListview lv = (NoScrollListview) LayoutInflater.from(mContext).inflate(R.layout.base_detail_moreinfo_listview, null);
        DialogListAdapter adapter = new DialogListAdapter<String>(mContext, nameAll) {

            @Override
            protected void bindItem(String item, ItemDialogListBinding binding) {
                binding.tvContent.setText(item);
            }
        };
        lv.setAdapter(adapter);

        // Confirm dismisses the dialog and then posts bodys through gotoUpData. The other button
        // only dismisses, and bodys keeps its content until the next gotoSubmit resets it.
        mContext.showCustomViewDialog("\u63d0\u793a", lv, "\u786e\u8ba4\u63d0\u4ea4", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.dismissDialog();
                gotoUpData();
            }
        }, "\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.dismissDialog();
            }
        });
    }

    /**
     * Sends the whole bodys list under the body key. On success it shows a message and calls
     * refreshMethod, which clears the selection and rebuilds the list from the server.
     */
    private void gotoUpData() {
        mContext.showCancelableLoading(false);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("body", bodys);
        map.put("UserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getURMP_DQ_public_gotoup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bs -> {
                    mContext.showMessage("\u6240\u9009\u5de5\u5355\u529e\u7406\u6210\u529f");
                    refreshMethod();
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    protected String getAppTitle() {
        return "\u7535\u5b50\u6e20\u9053\u9700\u6c42\u7ba1\u7406";
    }

    @Override
    protected String getFilterString() {
        return "urmpdq1";
    }

    @Override
    public String getItemTitle(UrmpHome.DatasEntity item) {
        return item.getTitle();
    }

    /**
     * The + operators bind tighter than ?:, so an empty org name shows only the assignee name.
     * Otherwise the text is org-name, e.g. org A and name B give "A-B".
     */
    @Override
    public String getItemSubTitle(UrmpHome.DatasEntity item) {
        return TextUtils.isEmpty(item.getPreviousAssigneeOrgName())
                ? item.getPreviousAssigneeName() : item.getPreviousAssigneeOrgName()
                + "-" + item.getPreviousAssigneeName();
    }

    @Override
    public String getItemDate(UrmpHome.DatasEntity item) {
        return DateUtils2.relativeTimeLabel(item.getUpdateTime(), DateUtils2.dateTimeFormat);
    }

    /**
     * Not paged, so the preselection in getListData covers everything one request returns.
     */
    @Override
    public boolean isPaging() {
        return false;
    }

    /**
     * The selectedCount argument is replaced by getSelectedSize(), so both the badge and the hide
     * decision use the adapter's current count. At zero the FAB is hidden.
     */
    @Override
    public void onDelete(int positon, int selectedCount) {
        selectedCount = getSelectedSize();
        if (selectedCount == 0) {
            dismissFAB();
        } else {
            getFab().setBadgeText("" + selectedCount);
        }
    }

    /**
     * Any addition shows the FAB and sets its badge to the current count.
     */
    @Override
    public void onAdd(int positon, int selectedCount) {
        showFAB();
        getFab().setBadgeText("" + getSelectedSize());
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

}
