/*
 * Shows a paged list of information-publishing tasks from the generic commonMapApi call with "cms"
 * and "getTaskList". The response is cast to AskListResult, and the property of the first body
 * entry is handed to onSuccess. setTotalSize reads the page count from that property's map entry,
 * and T2B turns its list into string maps through ListParser. Each row shows fields looked up by
 * key, and a click opens the detail screen with the row's art_id.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskListResult;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.InfoPubDetailActivity;

/**
 * Description: 信息发布列表fragment
 */

public class InfoPubListFragment extends TDPagingFragment<PropertyBean, HashMap<String, String>> {

    /**
     * Holds the last page count that parsed, or 0 until one does.
     */
    private int totalPage;

    // instance the fragment
    public static InfoPubListFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final InfoPubListFragment fragment = new InfoPubListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        HashMap<String, String> map = getData().get(position);
        // Only art_id is passed to the detail screen.
        return new Intent(mContext, InfoPubDetailActivity.class).putExtra("art_id", map.get("art_id"));
    }

    @Override
    protected boolean hasData() {
        // With the index starting at 1 and a page count of 2, page 1 reports more data and page 2
        // does not.
        return getPageIndex() < totalPage;
    }

    @Override
    protected int setTotalSize(PropertyBean propertyBean) {
        try {
            // Any failure, whether a missing nested field or text that is not a number, is caught,
            // and the previous totalPage is kept and returned.
            totalPage = Integer.parseInt(propertyBean.map.entry.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPage;
    }

    @Override
    protected ArrayList<HashMap<String, String>> T2B(PropertyBean propertyBean) {
        return ListParser.parseMaps(propertyBean.list);
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("username", AppState.getEncryptedUserId());
        map.put("cat_sid", "100100100100");
        map.put("action_name", "getTaskList");
        // These keys start with a capital P, unlike the other request keys.
        map.put("Page_size", getPageSize());
        map.put("Page_index", getPageIndex());
        map.put("maip_ip", false);
        map.put("maip_secretField", "username");
        subscription = ApiClient.getTokenApi().commonMapApi("cms", "getTaskList", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                           @Override
                           public void call(Object propertyBean) {
                               // The raw Action1 receives Object, so the result is cast; only the
                               // first body entry is used.
                               onSuccess(((AskListResult) propertyBean).body.get(0).property);
                           }
                       },
                        new rx.functions.Action1() {
                            @Override
                            public void call(Object throwable) {
                                onFailed((Throwable) throwable);

                            }
                        });
    }

    @Override
    public String getItemTitle(HashMap<String, String> item) {
        return item.get("art_title");
    }

    @Override
    public String getItemSubTitle(HashMap<String, String> item) {
        // Joins the two fields with "_"; a missing key shows up as the text "null".
        return (String) item.get("user_cn") + "_" + item.get("art_audit_status");
    }

    @Override
    public String getItemDate(HashMap<String, String> item) {
        return item.get("art_updated");
    }

    @Override
    protected String getAppTitle() {
        return "信息发布";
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
    protected String getFilterString() {
        // This fixed string is the filter key for this list.
        return "cms";
    }
}
