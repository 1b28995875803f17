/*
 * Shows one paged list of "dprevent" work items, chosen by the tab index pos that newInstance
 * stores in the arguments and handleSaveState reads back. getListData posts a request to the
 * endpoint urls[pos] for the page getPageIndex() and hands the response data to onSuccess, or the
 * error to onFailed. setTotalSize keeps the server's page count in totalPage, and hasData compares
 * the current page with it. itemClick opens a detail screen that depends on the item's flowType
 * and checkWay.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventListResult;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.DpreventListResult.ContentBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.DpreventDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcTeamDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZzzgDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DpreventListFragment extends TDPagingFragment<DpreventListResult, ContentBean> {

    /**
     * Bundle key that carries pos from newInstance to handleSaveState.
     */
    public static final String ARGUMENT = "argument";
    /**
     * Indexed by pos, so pos must be 0 to 3; the last two entries (pos 2 and 3) also change the
     * subtitle and the click extras.
     */
    private String[] urls = {"flow$form$api$findToDoList", "flow$form$api$findJoinList", "flow$notice$api$findMyUnReadList", "flow$notice$api$findMyReadList"};
    private int pos;
    /**
     * Zero until the first response reaches setTotalSize.
     */
    private int totalPage;

    public static DpreventListFragment newInstance(int pos) {
        Bundle b = new Bundle();
        b.putInt(ARGUMENT, pos);
        DpreventListFragment fragment = new DpreventListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Falls back to tab 0 when the key is missing, but getArguments() must be non-null, which
        // holds when the fragment is built through newInstance.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Both the "pos" and "position" extras below carry the tab index pos, not this clicked
        // position.
        ContentBean bean = getData().get(position);
        Intent intent = null;
        if (bean.flowType == 1) {
            intent = new Intent(mContext, DpreventDetailActivity.class);
            intent.putExtra("flowId", bean.id);
            intent.putExtra("pos", pos);
            intent.putExtra("position", pos);


        } else if (bean.flowType == 2) {
            intent = new Intent(mContext, MyZxjcTeamDetailActivity.class);
            intent.putExtra("appTitle", "表单详情");
            intent.putExtra("flowId", bean.id);
            intent.putExtra("pos", pos);
            intent.putExtra("position", pos);


        } else {
            if (bean.checkWay == 1) {

                intent = new Intent(mContext, MyZzzgDetailActivity.class);

                intent.putExtra("flowId", bean.id);
                intent.putExtra("pos", pos);
                intent.putExtra("position", pos);

            } else if (bean.checkWay == 2) {
                intent = new Intent(mContext, MyZzzgDetailActivity.class);

                intent.putExtra("flowId", bean.id);
                intent.putExtra("pos", pos);
                intent.putExtra("position", pos);

            } else if (bean.checkWay == 3) {
                intent = new Intent(mContext, MyZzzgDetailActivity.class);

                intent.putExtra("flowId", bean.id);
                intent.putExtra("pos", pos);
                intent.putExtra("position", pos);

            } else if (bean.checkWay == 4) {
                intent = new Intent(mContext, MyZzzgDetailActivity.class);

                intent.putExtra("flowId", bean.id);
                intent.putExtra("pos", pos);
                intent.putExtra("position", pos);

            }
        }
        // Only the tab at index 2 passes noticeId, and only when one of the branches above created
        // an intent.
        if (pos == 2) {
            if (intent != null) {
                intent.putExtra("noticeId", bean.noticeId);
            }
        }
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1, so with totalPages 3 the check is true on pages 1 and 2 and false on
        // page 3.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key, e.g. pos 2 gives "dprevent2".
        return "dprevent" + pos;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected int setTotalSize(DpreventListResult result) {
        // totalPage is taken from every response, so a later change in the server's page count is
        // seen by hasData.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<ContentBean> T2B(DpreventListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        Map<String, Object> request = new HashMap<>();

        // Paging and user fields go inside the nested "kv" map, while appCode and noAction stay at
        // the top level.
        HashMap<String, Object> kv = new HashMap<>();
        request.put("appCode", "dprevent");
        request.put("noAction", 1);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // Page size is fixed at 20 here and does not come from the base class.
        kv.put("size", 20);
        kv.put("source", "MOBILE");
        kv.put("page", getPageIndex());

        request.put("kv", kv);
        // The call runs on the io scheduler and delivers on the main thread, so onSuccess and
        // onFailed can touch the views; the subscription is kept in the base field.
        subscription = ApiClient.getTokenApi().getDpreventWorkList(urls[pos], request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<DpreventListResult>>() {
            @Override
            public void call(NCResult<DpreventListResult> dpreventListResult) {
                onSuccess(dpreventListResult.data);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onFailed(throwable);

            }
        });

    }

    @Override
    public String getItemTitle(ContentBean item) {
        return item.title;
    }

    @Override
    public String getItemSubTitle(ContentBean item) {
        // The tabs at pos 2 and 3 show the sender, and tabs 0 and 1 show preUser; e.g. at pos 3
        // the subtitle reads "flowTypeDesc--sendUser".
        return item.flowTypeDesc + "--" + (pos > 1 ? item.sendUser : item.preUser);
    }

    @Override
    public String getItemDate(ContentBean item) {
        return DateUtils2.normalizeDateTime(item.handleTime);
    }

    @Override
    protected String getAppTitle() {
        return "";
    }
}
