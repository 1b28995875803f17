/*
 * Shows a paged list of B2B workflow items for the current user. getListData sends a getB2BList
 * request for the current page and size, and passes the parsed result to onSuccess, or the error
 * to onFailed. setTotalSize stores the server's total, and hasData compares it with the number of
 * loaded items to decide whether another page remains. T2B unwraps each list entry into an item.
 * Tapping an item opens B2BDetailActivity with its actId, but only when the item's procedure is
 * one of the names in alls.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.Converter2;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BListItem;
import moa.simbest.ha.chinamobile.com.maip.model.b2b.B2BListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.B2BDetailActivity;
import rx.functions.Action1;

public class B2BListFragment extends TDPagingFragment<B2BListResult, B2BListItem> {
    /**
     * Tab index taken from the fragment arguments in handleSaveState; getFilterString uses it.
     */
    private int position;
    /**
     * Total item count reported by the server. setTotalSize sets it, and hasData reads it.
     */
    private int totalSize;
    /**
     * Procedure names that have a detail flow. itemCanClick checks membership by exact string
     * equality, so any other procedure, or a null one, is refused with a message.
     */
    private String[] alls = new String[]{"定制终端新4G补贴券活动申请", "终端结算流程", "定制终端串号解锁申请流程",
            "定制终端用户信息变更申请流程", "定制终端黑名单用户解锁申请流程", "物资调拨审批流程",
            "定制终端集中仓储平台退货流程", "社会渠道备货单分公司确认", "线上店铺自采产品入围", "自采信用购产品入围",
            "标准调价流程", "定制终端申购(到货结算)", "定制终端直销分货申请流程", "定制终端申购(销售结算)"};

    /**
     * Putting position into the arguments Bundle lets it survive fragment recreation.
     * handleSaveState reads it back, defaulting to 0 when it is absent.
     */
    public static B2BListFragment newInstance(int position){
        Bundle args = new Bundle();
        args.putInt("position",position);
        B2BListFragment fragment = new B2BListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        position = getArguments().getInt("position",0);
    }

    @Override
    public boolean itemCanClick(View v, int position) {
        B2BListItem item = getData().get(position);
        if( Arrays.asList( alls).contains(item.procedure)){
            return super.itemCanClick(v,position);
        }else {
            mContext.showMessage("尚未接入该流程，暂不支持");
            return false;
        }
    }

    @Override
    protected Intent itemClick(View v, int position) {
        B2BListItem item = getData().get(position);
        return new Intent(mContext, B2BDetailActivity.class)
                .putExtra("actId",item.actId);
    }

    @Override
    protected boolean hasData() {
        // For example, with a total of 25 and 20 items loaded this returns true, so another page
        // is requested; at 25 loaded it returns false.
        return getData().size() < totalSize;
    }

    @Override
    protected String getFilterString() {
        // The key is "gbk" plus the tab index, for example "gbk2" for position 2, so each tab gets
        // a distinct filter string.
        return "gbk"+position;
    }

    @Override
    protected int setTotalSize(B2BListResult data) {
        // Integer.parseInt throws NumberFormatException if total is null or not numeric.
        this.totalSize = Integer.parseInt(data.total);
        return totalSize;
    }

    @Override
    protected List<B2BListItem> T2B(B2BListResult b) {
        // Each ActBean in lists is converted to its nested act object, which becomes one list
        // item.
        return CommonUtils.parseJsonListWithConverter(b.lists, B2BListItem.class, B2BListResult.ActBean.class, new Converter2<B2BListItem, B2BListResult.ActBean>() {
            @Override
            public B2BListItem convert(B2BListResult.ActBean actBean) {
                return actBean.act;
            }
        });

    }

    @Override
    protected void getListData() {
        // The body nests as post → action → {name, userName, currentPage, pageSize}, and the page
        // numbers are sent as strings. The top level names "username" as the secret field and
        // carries the encrypted user id under that key.
        HashMap<String,Object> map = new HashMap();
        HashMap postMap = new HashMap();
        HashMap subMap = new HashMap();
        subMap.put("name", "getB2BList");
        subMap.put("userName", AppState.getUserIdLower());
        subMap.put("currentPage",getPageIndex()+"");
        subMap.put("pageSize",getPageSize()+"");
        postMap.put("action",subMap);
        map.put("post",postMap);
        map.put("maip_secretField","username");
        map.put("username",AppState.getEncryptedUserId());

        // The request runs on the IO scheduler and both callbacks run on the Android main thread,
        // so onSuccess and onFailed may touch views. The Subscription is kept in the inherited
        // field.
        subscription = ApiClient.getTokenApi().getB2BList("getB2BList",map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<B2BListResult>() {
                    @Override
                    public void call(B2BListResult b2BListResult) {
                        onSuccess(b2BListResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });

    }

    @Override
    public String getItemTitle(B2BListItem item) {
        return item.procedure;
    }

    @Override
    public String getItemSubTitle(B2BListItem item) {
        return item.sendBy;
    }

    @Override
    public String getItemDate(B2BListItem item) {
        // The raw sendDate is passed through DateUtils2 for display.
        return DateUtils2.normalizeDateTime(item.sendDate);
    }

    @Override
    protected String getAppTitle() {
        return "定制终端";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // The server numbers pages from 1, so the first request sends currentPage "1".
        return 1;
    }
}
