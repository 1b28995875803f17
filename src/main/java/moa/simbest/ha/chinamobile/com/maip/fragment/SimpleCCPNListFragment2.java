/*
 * Shows one of three paged task lists, chosen by the tab position stored in the fragment
 * arguments, and opens a detail screen for a tapped row. getListData builds a string-keyed query,
 * picks the service and action for the tab, and sends the response's first model to handleList.
 * handleList keeps the server's total in count and passes the parsed row maps to onSuccess.
 * setTotalSize later reads count, so each response's total decides the reported list size. Each
 * row is a map whose name, state and date keys feed the title, subtitle and date callbacks.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CcpnListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.CCPNDetailActivity2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SimpleCCPNListFragment2 extends NewBaseToDoListFragment<List<HashMap<String, String>>, HashMap<String, String>> {

    /**
     * Tab index read from the "position" argument in handleSaveState; it selects the service, the
     * filter key and the refresh rule.
     */
    private int pos;
    /**
     * Total reported by the last response; 0 means none was reported, and setTotalSize then falls
     * back to the loaded size.
     */
    private int count;

    /**
     * The position goes into the arguments, so handleSaveState can read it back when the fragment
     * is recreated.
     */
    public static SimpleCCPNListFragment2 newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        SimpleCCPNListFragment2 fragment = new SimpleCCPNListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle saveInstanceState) {
        // Defaults to tab 0 when the argument is missing.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1 asks to be refreshed every time.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {

        HashMap<String, String> map = getDatas().get(position);
        String name = map.get("name");
        // The title falls back to instance_name when name is absent, so a row {instance_name: "X"}
        // opens with the title "X".
        return new Intent(mContext, CCPNDetailActivity2.class).putExtra("id", map.get("id"))
                .putExtra("order_id", map.get("order_id"))
                .putExtra("pos", pos)
                .putExtra("title", name == null ? map.get("instance_name") : name);
    }

    @Override
    protected String getFilterString() {
        // Each tab gets its own key, e.g. pos 2 gives "ccpn2".
        return "ccpn" + pos;
    }


    @Override
    public boolean isPaging() {
        return true;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    @Override
    protected String getAppTitle() {
        return "协作配合";
    }

    @Override
    protected List<HashMap<String, String>> T2B(List<HashMap<String, String>> list) {
        // The parsed maps are already the item type, so they pass through unchanged.
        return list;
    }

    @Override
    protected int setPageIndexStart() {
        // This API numbers pages from 1, and that number is sent as page_index.
        return 1;
    }

    @Override
    protected int setTotalSize(List<HashMap<String, String>> datas) {
        // With count 57 and 20 rows loaded this returns 57; with count 0 it returns 20.
        return count == 0 ? datas.size() : count;
    }

    @Override
    protected void getListData() {
        ETokenApi api = ApiClient.createPlainTokenApi(60);
        Observable ob = null;
        HashMap<String, String> args = new HashMap<>();

        args.put("username", AppState.getEncryptedUserId());
        // The query map holds only strings, so the numbers are sent as text.
        args.put("page_index", getPageIndex() + "");
        args.put("page_size", getPageSize() + "");
        // each tab position queries its own service
        switch (pos) {
            case 0:
                args.put("action_name", "getTaskList");
                args.put("returnType", "body");
                ob = api.getCCPNOtherList("mobile_service", args);
                break;
            case 1:
                args.put("action_name", "getMyblList");
                args.put("returnType", "body");
                ob = api.getCCPNOtherList("mobile_mybl_service", args);
                break;
            case 2:
                args.put("action_name", "getMycjList");
                args.put("returnType", "body");
                ob = api.getCCPNOtherList("mobile_mycj_service", args);
                break;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread; the
        // handle is kept in subscription.
        subscription = ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CcpnListModel>>() {
            @Override
            public void call(List<CcpnListModel> ccpnListModels) {
                handleList(ccpnListModels);
            }

            public void handleList(List<CcpnListModel> ccpnListModels) {
                // A null or empty response is reported as a success with no data.
                if (CommonUtils.isListEmpty(ccpnListModels)) {
                    onSuccess(null);
                    return;
                }
                // Only the first model in the response is read.
                CcpnListModel ccpnListModel = ccpnListModels.get(0);
                Object todo = ccpnListModel.property.list;
                // count is reset to 0 when the entry is absent, so a total from an earlier page
                // does not linger.
                if (ccpnListModel.property.map == null || ccpnListModel.property.map.entry == null || TextUtils.isEmpty(ccpnListModel.property.map.entry.value)) {
                    count = 0;
                } else {
                    count = Integer.parseInt(ccpnListModel.property.map.entry.value);
                }

                onSuccess(ListParser.parseMaps(todo));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                onFailed(throwable);
            }
        });
    }

    @Override
    public String getItemTitle(HashMap<String, String> item) {
        String name = item.get("name");
        // Uses the same name-then-instance_name fallback as the detail title.
        return name == null ? item.get("instance_name") : name;
    }

    @Override
    public String getItemSubTitle(HashMap<String, String> item) {
        String from = item.get("from_truename");
        if (from == null) {
            from = item.get("owner_username");
        }
        // The sender is from_truename, or owner_username when that is null; state "S" and sender
        // "T" give "S_T", and with no sender only "S" is shown.
        return TextUtils.isEmpty(from) ? item.get("state_name") : item.get("state_name") + "_" + from;
    }

    @Override
    public String getItemDate(HashMap<String, String> item) {
        // start_date_str is turned into a relative label using the minute format.
        return DateUtils2.relativeTimeLabel(item.get("start_date_str"), DateUtils2.minuteFormat);
    }
}
