/*
 * Lists knowledge entries one page at a time, from the team blog on tab 0 and the general blog on
 * any other tab. getListData sends the encrypted user code, page size and page index as numbered
 * fields to the path chosen by pos and passes the whole result to onSuccess. T2B takes entryData
 * from that result and setTotalSize reports its totalPage. Clicking a row opens the detail
 * activity with the entry id and the same blog path, so list and detail use one source.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.knowledge.KnowledgeListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.KnowledgeDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KnowledgeListFragment extends NewBaseToDoListFragment<KnowledgeListResult, KnowledgeListResult.EntryDataBean> {

    private int pos;

    public static KnowledgeListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // The tab index is stored under the key index here, not position as in the other list
        // fragments.
        pos = getArguments().getInt("index", 0);
    }
    @Override
    protected Intent itemClick(View view, int pos) {
        KnowledgeListResult.EntryDataBean data = getDatas().get(pos);
        return new Intent(mContext, KnowledgeDetailActivity.class)
                .putExtra("entryId", data.entryId)
                .putExtra("path", this.pos == 0 ? "teamblog" : "blog");
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getFilterString() {
        return "knowledge" + pos;
    }

    @Override
    protected int setTotalSize(KnowledgeListResult result) {
        // Unlike the element counts the other lists return, this passes the page count totalPage.
        return result.totalPage;
    }

    @Override
    protected List<KnowledgeListResult.EntryDataBean> T2B(KnowledgeListResult result) {
        return result.entryData;
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("in0", AppState.getEncryptedUserId());
        // maip_secretField names in0 as the field holding the encrypted user code; in1 is the page
        // size and in2 the page index, starting at 1.
        request.put("maip_secretField", "in0");
        request.put("in1", getPageSize());
        request.put("in2", getPageIndex());
        subscription = ApiClient.getTokenApi()
                .getBlogList(pos == 0 ? "teamblog" : "blog", request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<KnowledgeListResult>() {
                    @Override
                    public void call(KnowledgeListResult result) {
                        onSuccess(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    public String getItemTitle(KnowledgeListResult.EntryDataBean item) {
        return item.title;
    }

    @Override
    public String getItemSubTitle(KnowledgeListResult.EntryDataBean item) {
        return item.creator;
    }

    @Override
    public String getItemDate(KnowledgeListResult.EntryDataBean item) {
        return DateUtils2.formatDateTime(item.pubTime);
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected String getAppTitle() {
        return "\u77e5\u8bc6\u7ba1\u7406";
    }
}
