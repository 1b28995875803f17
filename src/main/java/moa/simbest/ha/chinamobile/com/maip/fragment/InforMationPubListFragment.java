/*
 * Shows a paged list of the current user's pending information-publishing items from the
 * "catArt$api$getMyTodo" endpoint. getListData sends paging and user details under "kv", with
 * appCode and the user code at the top level. The NCResult wrapper is unwrapped to its data, whose
 * content becomes the rows. setTotalSize stores the row total, which hasData turns into a page
 * count. A click opens the detail screen with the item's id, catSid and catType.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.information.NInforListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.InforMationPubDetailActivity;

/**
 * Description: 信息发布列表fragment
 */

public class InforMationPubListFragment extends TDPagingFragment<NInforListResult,NInforListResult.ContentBean> {

    private int totalPage;
    /**
     * Assigned from the "position" argument in handleSaveState, and used only to build the filter
     * string.
     */
    private int pos;


    // instance the fragment
    public static InforMationPubListFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final InforMationPubListFragment fragment = new InforMationPubListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        // The id is sent under the key art_id, along with the category fields the detail screen
        // receives.
        NInforListResult.ContentBean map = getData().get(position);
        return new Intent(mContext, InforMationPubDetailActivity.class)
                .putExtra("art_id", map.id)
                .putExtra("catSid", map.catSid)
                .putExtra("catType", map.catType);

    }

    @Override
    protected boolean hasData() {
        // totalPage holds totalElements (a row count), so it is converted to a page count
        // before comparing with the page index.
        return getPageIndex() < (totalPage + getPageSize() - 1) / getPageSize();
    }
    @Override
    protected String getFilterString() {
        // Gives "ncms" followed by the position, for example "ncms0".
        return "ncms" + pos;
    }

    @Override
    protected int setTotalSize(NInforListResult propertyBean) {
        totalPage = propertyBean.totalElements;
        return totalPage;
    }

    @Override
    protected List<NInforListResult.ContentBean> T2B(NInforListResult propertyBean) {
        return propertyBean.content;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> map1 = new HashMap<>();
        // Page numbers begin at 1, as set by setPageIndexStart.
        map1.put("page", getPageIndex());
        map1.put("rows", getPageSize());
        map1.put("source", "MOBILE");
        map1.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "ncms"); //固定为ncms 信息发布
        map.put("kv", map1);
        // The encrypted user code is sent twice: inside "kv" and at the top level.
        map.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().getInforList("catArt$api$getMyTodo", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                           @Override
                           public void call(Object propertyBean) {
                               // An unchecked cast, because the raw Action1 only receives Object.
                               NCResult<NInforListResult> result  = (NCResult<NInforListResult>) propertyBean;
                               onSuccess(result.data);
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
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos comes from the fragment arguments, not from outState.
        pos = getArguments().getInt("position", 0);

    }


    @Override
    public String getItemTitle(NInforListResult.ContentBean item) {
        return item.artTitle;
    }

    @Override
    public String getItemSubTitle(NInforListResult.ContentBean item) {
        return item.applyUser;
    }

    @Override
    public String getItemDate(NInforListResult.ContentBean item) {
        // Shows createdTime as received, with no date formatting.
        return item.createdTime;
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
}
