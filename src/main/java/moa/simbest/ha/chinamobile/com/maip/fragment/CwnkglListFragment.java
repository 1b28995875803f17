/*
 * Shows one of four paged task lists for the "cwnkgl" app, chosen by the position argument, and
 * opens type "A" items in CwnkgDetailActivity. getListData posts page, rows, source and user code
 * to the query name urls[pos]. The response's data wrapper is passed to onSuccess, and
 * setTotalSize and T2B read it. Positions 0 and 1 use the bean's camelCase fields, while positions
 * above 1 use its upper-case fields; the title, subtitle, date and detail-intent methods all
 * branch on pos > 1 in the same way.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.nxmysp.NxmyspListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.CwnkgDetailActivity;

import rx.android.schedulers.AndroidSchedulers;

public class CwnkglListFragment extends TDPagingFragment<NxmyspListResult, NxmyspListResult.ContentBean> {


    private int totalPage;


    /**
     * Must be 0–3, because it indexes urls. It also picks the bean field family (pos > 1 means
     * upper case).
     */
    private int pos;

    // 按 pos 选择列表查询接口
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin", "queryActBusinessStatus$api$queryMyPending", "queryActBusinessStatus$api$queryMyRead"};

    /**
     * Only the position is passed; the app code is fixed to "cwnkgl" throughout.
     */
    public static CwnkglListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        CwnkglListFragment fragment = new CwnkglListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = this.getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }

    @Override
    public boolean itemCanClick(View v, int position) {
        NxmyspListResult.ContentBean bean = getData().get(position);
        String pmInsType = "";
        // The camelCase pmInsType takes priority, and PMINSTTYPE is used only when pmInsType is
        // empty or null.
        if (!TextUtils.isEmpty(bean.pmInsType)) {
            pmInsType = bean.pmInsType;
        } else {
            pmInsType = bean.PMINSTTYPE;
        }
        // Only type "A" opens a detail screen; any other type shows an unsupported-type message.
        switch (pmInsType) {
            case "A":
                Intent intent = new Intent(mContext, CwnkgDetailActivity.class);
                    // Positions 2 and 3 read upper-case fields and also pass NID as
                    // notificationId. Positions 0 and 1 pass an empty notificationId plus the
                    // location and pmInsType extras.
                    if(pos>1){
                        intent.putExtra("processInstId", "" + bean.PROCESSINSTID);
                        intent.putExtra("processDefName", bean.PROCESSDEFNAME);
                        intent.putExtra("pmInsId", bean.RECEIPTCODE);
                        intent.putExtra("notificationId", bean.NID);
                        intent.putExtra("pos", pos);
                        intent.putExtra("workItemId", "" + bean.WORKITEMID);
                        intent.putExtra("businessKey", bean.BUSINESSKEY);
                        intent.putExtra("appTitle", "责任人确认流程");
                        intent.putExtra("filterStr", getFilterString());
                    }else{
                        intent.putExtra("processInstId", "" + bean.processInstId);
                        intent.putExtra("processDefName", bean.processDefName);
                        intent.putExtra("location", bean.activityDefId);
                        intent.putExtra("pmInsId", bean.receiptCode);
                        intent.putExtra("notificationId", "");
                        intent.putExtra("pos", pos);
                        intent.putExtra("workItemId", "" + bean.workItemId);
                        intent.putExtra("pmInsType", bean.pmInsType);
                        intent.putExtra("businessKey", bean.businessKey);
                        intent.putExtra("appTitle", "责任人确认流程");
                        intent.putExtra("filterStr", getFilterString());
                    }
                // startActivity is called directly here rather than through the base click flow,
                // so both branches set appTitle and filterStr themselves.
                mContext.startActivity(intent);
                break;
            default:
                mContext.showMessage("暂不支持的业务类型");
                break;
        }
        // False stops the base listener, so the intent built above is the only navigation.
        return false;
    }


    // 是否可以上拉加载更多
    @Override
    protected boolean hasData() {
        // With pages counted from 1, for example totalPage 2 allows one more load after page 1.
        return ((getPageIndex() < totalPage));
    }

    // 列表索引
    @Override
    protected String getFilterString() {
        // For example, position 2 gives "cwnkgl2".
        return "cwnkgl" + pos;
    }

    //设置总的条目数
    @Override
    protected int setTotalSize(NxmyspListResult listResult) {
        // The page count follows the latest response.
        totalPage = listResult.totalPages;
        return listResult.totalElements;
    }

    // 从结果中取出列表数据
    @Override
    protected List<NxmyspListResult.ContentBean> T2B(NxmyspListResult listResult) {
        return listResult.content;
    }


    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        // Paging values go inside kv as "page" and "rows". userCode is sent both inside kv and at
        // the top level of the body.
        HashMap kv = new HashMap();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("userCode", AppState.getEncryptedUserId());
        map.put("appCode", "cwnkgl");
        map.put("kv", kv);
        map.put("userCode", AppState.getEncryptedUserId());
        // The query name is urls[pos], and the response arrives on the main thread.
        subscription = ApiClient.getTokenApi()
                .getNxmyspTodoList(urls[pos], map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    // The list result is inside the response's data field, so onSuccess receives
                    // listResult.data.
                    onSuccess(listResult.data);
                    mContext.hideLoading();
                }, throwable -> {
                    onFailed(throwable);
                });
    }



    @Override
    public String getItemTitle(NxmyspListResult.ContentBean data) {
        // Positions above 1 read RECEIPTTITLE; positions 0 and 1 read receiptTitle.
        if (pos > 1) {
            return data.RECEIPTTITLE;
        } else {
            return data.receiptTitle;
        }
    }

    @Override
    public String getItemSubTitle(NxmyspListResult.ContentBean data) {
        if (pos > 1) {
            return data.CREATEORGNAME + "-" + data.CREATEUSERNAME;
        } else {
            return data.createOrgName + "-" + data.createUserName;
        }
    }

    @Override
    public String getItemDate(NxmyspListResult.ContentBean data) {
        if (pos > 1) {
            return DateUtils2.normalizeDateTime(data.PREVIOUSASSISTANTDATE);
        } else {
            return DateUtils2.normalizeDateTime(data.previousAssistantDate);
        }
    }



    @Override
    protected void showErrorPic(Throwable throwable) {
        // Request errors show the no-data picture rather than an error picture.
        super.showNoDataPic();
    }

    @Override
    protected String getAppTitle() {
        return "内部风险管理平台";
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are counted from 1, and this matches the comparison in hasData.
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }


}
