/*
 * Shows a paged list of supply-chain to-do items on top of TDPagingFragment, which this class
 * feeds through getListData, setTotalSize and T2B. Each request sends the page index, page size,
 * encrypted user id and app version, and the totalPages of the response decides through hasData
 * whether more pages follow. A tap goes through itemCanClick: items that cannot be acted on show a
 * message, and the others get a ticket and open in a web page. Both branches return false, so the
 * adapter listener stops there, and page numbers start at 1.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.BmListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.CallListener;
import moa.simbest.ha.chinamobile.com.maip.model.scm.Scm2ToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScmListFragment extends TDPagingFragment<Scm2ToDoListResult, Scm2ToDoListResult.ContentBean> {
    /**
     * Position from the arguments, used only to build the filter string.
     */
    private int pos;
    /**
     * Page count from the latest response; it is 0 until the first response arrives, so hasData is
     * false before then.
     */
    private int totalPage;

    public static ScmListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ScmListFragment fragment = new ScmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // getArguments must be non-null here, which newInstance ensures; a missing key gives 0.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        Scm2ToDoListResult.ContentBean data = getData().get(position);
        // Scm2ToDoListResult.canAct decides whether the item may be handled on the device.
        boolean canAct = Scm2ToDoListResult.canAct(data);
        if (!canAct) {
            mContext.showMessage("此类置灰待办暂不支持MOA处理，请您登录PC端处理！");
            return false;
        } else {
            // Either of the two portal host prefixes in the item's URL is swapped for
            // ApiClient.serverBaseUrl before a ticket is requested; false is still returned, so no
            // intent is built.
            getTicket(data.URL.replaceAll("http://scm.portal.example/", ApiClient.serverBaseUrl)
                    .replaceAll("http://scmqa.portal.example/", ApiClient.serverBaseUrl));
            return false;
        }
    }

    private void getTicket(String url) {
        // The ticket arrives through the callback, and only then is the page opened.
        FragmentHome2.getTicketNew(mContext, "uni_314_HQ-SCM", new CallListener() {
            @Override
            public void onCall(String key) {
                //key为票据
                String by = "From=MOA" + "&UNI_TICKET=" + key + "&MOATYPE=HA";
                // The ticket parameters are joined with & when the URL already has a query and
                // with ? otherwise, so a path without a query gains ?From=MOA followed by the
                // rest.
                String url2 = url.contains("?") ? url + "&" + by : url + "?" + by;
                BaseWebActivity.openPageWithToolBar(mContext, null, url2, "集团供应链", false);
            }
        });
    }

    @Override
    protected boolean hasData() {
        // With totalPage 3, a page index of 2 reports more data and an index of 3 reports none.
        if (getPageIndex() < totalPage) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getFilterString() {
        // Gives each tab its own key, such as scm0 for position 0.
        return "scm" + pos;
    }

    @Override
    protected int setTotalSize(Scm2ToDoListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        // totalElements is what the base class receives as the total size.
        return result.totalElements;
    }

    @Override
    protected List<Scm2ToDoListResult.ContentBean> T2B(Scm2ToDoListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // The app's version name is sent with each request; if the package lookup fails, it is
        // sent as an empty string.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // page and size come from the base class, and page numbering starts at 1.
        hashMap.put("page", getPageIndex());
        hashMap.put("size", getPageSize());
        hashMap.put("sysId", "1045");
        hashMap.put("mobileShow", "1");
        hashMap.put("username", AppState.getEncryptedUserId());
        hashMap.put("versionName", packageInfo == null ? "" : packageInfo.versionName);
        subscription = ApiClient.getTokenApi().getScmTodoList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // The loading indicator is hidden here on success; the error path leaves the
                    // failure to onFailed.
                    onSuccess(result);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once and reused, but the click listener is set again on every call.
        if (adapter == null) {
            adapter = new BmListAdapter(mContext, getData(), this);
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // itemCanClick returns false in both of its branches, so the intent path below is
                // not reached from this fragment.
                if (!itemCanClick(itemView, position)) {
                    return;
                }
                Intent intent = itemClick(itemView, position);
                if (intent == null) {
                    mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                String appTitle = getAppTitle();
                intent.putExtra("appTitle", appTitle);
                intent.putExtra("filterStr", ScmListFragment.this.getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        return adapter;
    }

    @Override
    public String getItemTitle(Scm2ToDoListResult.ContentBean scmTodoListItem) {
        return scmTodoListItem.TITLE;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    public String getItemSubTitle(Scm2ToDoListResult.ContentBean scmTodoListItem) {
        // The subtitle shows the previous handler from AUTHORID after a fixed label.
        return "上个办理人：" + scmTodoListItem.AUTHORID;
    }

    @Override
    public String getItemDate(Scm2ToDoListResult.ContentBean scmTodoListItem) {
        return DateUtils2.roundTripDateTime(scmTodoListItem.CREATETIME);
    }

    @Override
    protected int getItemBackGround() {
        return super.getItemBackGround();
    }

    @Override
    protected String getKeyString() {
        return super.getKeyString();
    }


    @Override
    protected String getAppTitle() {
        return "集团供应链";
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is the first page value sent by getListData.
        return 1;
    }
}
