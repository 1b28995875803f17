/*
 * Shows a paged to-do list for one of two back ends, chosen by the appCode argument, and opens a
 * tapped item as a web page that carries a newly fetched ticket. The paging base class calls
 * getListData, which sends page, size, a sysId chosen by app code, the encrypted user id and the
 * app version. The response is read by setTotalSize, which records totalPage for hasData, and by
 * T2B, which gives the content list to the adapter. A tap reaches itemCanClick through the adapter
 * listener; items rejected by canAct only show a message, and the rest get a URL built by either
 * the "jtfk" branch or the other branch.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import moa.simbest.ha.chinamobile.com.maip.model.scm.CmbsToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述:集团集中运营平台 + 集团风控
 */


public class CmbsListFragment extends TDPagingFragment<CmbsToDoListResult,CmbsToDoListResult.ContentBean> {


    /**
     * Taken from each page's response; hasData() compares the page index against it.
     */
    private int totalPage;


    /**
     * Tab position from the arguments; it is appended to appCode in getFilterString.
     */
    private int pos;
    /**
     * Chooses the back end everywhere through isJTFK(): the sysId in the request, the item URL
     * format, and the page title.
     */
    private String appCode;

    /**
     * Set in onViewCreated so that the first onResume after view creation skips the refresh.
     */
    private boolean isCreated = false;

    /**
     * Both values go into the arguments Bundle, and handleSaveState reads them back, so they
     * survive fragment recreation.
     */
    public static CmbsListFragment newInstance(int position,String appCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("appCode", appCode);
        CmbsListFragment fragment = new CmbsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    //appCode为 jtfk 时是集团风控,应用标题为"集团风控",其他时标题为"集团集中运营平台"
    private boolean isJTFK() {
        return "jtfk".equals(appCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onViewCreated only clears the flag. Any later resume calls
        // refreshMethod to reload the list.
        if (!isCreated) {
            refreshMethod();
        } else {
            isCreated = false;
        }

    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing position falls back to 0. appCode has no default, so it stays null if the
        // argument was not set, and isJTFK() then returns false.
        pos = this.getArguments().getInt("position", 0);
        appCode = this.getArguments().getString("appCode");
    }

    //不做处理
    @Override
    protected Intent itemClick(View v, int position) {
        return null;
    }


    @Override
    public boolean itemCanClick(View v, int position) {
        // position indexes getData() directly, so it must match the adapter's row order.
        CmbsToDoListResult.ContentBean bean = getData().get(position);
        String url = bean.URL;
        Uri uri = Uri.parse(url.replaceAll("/#/", "/"));
        // Items that fail canAct show a message to use the PC client and open nothing.
        if (!CmbsToDoListResult.canAct(bean)) {
            mContext.showMessage("此类置灰待办暂不支持MOA处理，请您登录PC端处理！");
        } else {
            if (isJTFK()) {
                //集团风控
                FragmentHome2.getTicketNew(mContext, "YOUR_NKFX_APP_ID", s -> {
                    // Every occurrence of the encoded authority gets "/nkfxmobile" appended, so
                    // the host "h" becomes "h/nkfxmobile" and the path gains that prefix. The
                    // ticket and FromPRVC are then appended with "&", which assumes the URL
                    // already has a query.
                    String mainUrl = uri.toString().replace(uri.getEncodedAuthority(), uri.getEncodedAuthority() + "/nkfxmobile");
                    StringBuffer stringBuffer = new StringBuffer(mainUrl)
                            .append("&ticket=" + s + "&FromPRVC=HA");

                    BaseWebActivity.openPageWithAppCode(mContext, null,
                            stringBuffer.toString(), "集团风控系统", true, appCode);
                });
            } else {
                //itsm流程
                //使用ticket重新拼接url
                String cleanUrl = Html.fromHtml(url.replaceAll("http(s)?://tickets.corp.example/", ApiClient.serverBaseUrl)).toString();
                // cleanUrl has the item URL's scheme-and-host prefix swapped for
                // ApiClient.serverBaseUrl, and Html.fromHtml decodes entities such as &amp;.
                // workId is sent as the itemId parameter.
                String workId = bean.WORKID;
                String dynURL_params = "sourceClientId=YOUR_SOURCE_CLIENT_ID&From=MOA&appID=YOUR_MOA_APP_ID&backUrl=YOUR_MOA_APP_ID&itemId=" + workId;
                FragmentHome2.getTicketNew(mContext, "YOUR_ITSM_APP_ID", new CallListener() {
                    @Override
                    public void onCall(String ticket) {
                        String tempStr = cleanUrl;
                        String appendStr = dynURL_params;
                        // Picks the separator so the fixed parameters join any existing query.
                        // "a/b" becomes "a/b?sourceClientId=…", while "a/b?x=1" becomes
                        // "a/b?x=1&sourceClientId=…". The ticket always goes last.
                        if (tempStr.contains("?")) {
                            tempStr += "&";
                        } else {
                            tempStr += "?";
                        }
                        tempStr += appendStr;
                        tempStr += "&ticket=" + ticket;
                        BaseWebActivity.openPageWithToolBar(mContext, null, tempStr, "集团集中运营平台", false);
                    }
                });
            }
        }
        // Returns false on every path, so the adapter listener stops before itemClick. Navigation
        // happens only inside the ticket callbacks above.
        return false;
    }


    // 是否可以上拉加载更多
    @Override
    protected boolean hasData() {
        // Page indices start at 1 (see setPageIndexStart). With totalPage 3, pages 1 and 2 allow
        // loading more and page 3 does not.
        return ((getPageIndex() < totalPage));
    }

    // 列表索引
    @Override
    protected String getFilterString() {
        // For example, "jtfk" with position 0 gives "jtfk0"; with a null appCode it gives "null0".
        return appCode + pos;
    }

    //设置总的条目数
    @Override
    protected int setTotalSize(CmbsToDoListResult listResult) {
        totalPage = listResult.totalPages;
        // The return value is the total item count, not the page count.
        return listResult.totalElements;
    }

    // 从结果中取出列表数据
    @Override
    protected List<CmbsToDoListResult.ContentBean> T2B(CmbsToDoListResult listResult) {
        return listResult.content;
    }

    @Override
    protected void getListData() {
        // If the package lookup fails, packageInfo stays null and versionName is sent as an empty
        // string.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", getPageIndex());
        map.put("size", getPageSize());
        // The sysId value is chosen only by whether appCode is "jtfk".
        map.put("sysId", isJTFK() ? 10351 : 1047);
        map.put("mobileShow", "1");
        map.put("username", AppState.getEncryptedUserId());
        map.put("versionName", packageInfo == null ? "" : packageInfo.versionName);
        // The request runs on the io scheduler and results arrive on the main thread. Success
        // calls onSuccess and then hides loading; failure goes only to onFailed.
        subscription = ApiClient.getTokenApi()
                .getCmbsTodoList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    onSuccess(listResult);
                    mContext.hideLoading();
                }, throwable -> {
                    onFailed(throwable);
                });

    }

    // 返回适配器
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once, but its click listener is replaced on every call.
        if (adapter == null) {
            adapter = new BmListAdapter<>(mContext, getData(), this);
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows for which itemCanClick returns false stop here, before any intent is built.
                if (!itemCanClick(view, position)) {
                    return;
                }
                Intent intent = itemClick(view, position);
                if (intent == null) {
                    mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                // The intent gets the list title and filter string as extras before it starts.
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        return adapter;
    }


    // 返回列表页面标题
    @Override
    protected String getAppTitle() {
        return isJTFK()?"集团风控":"集团集中运营平台";
    }


    @Override
    public String getItemTitle(CmbsToDoListResult.ContentBean data) {
        // Html.fromHtml removes markup and decodes entities in the raw title.
        return Html.fromHtml(data.TITLE).toString();
    }

    @Override
    public String getItemSubTitle(CmbsToDoListResult.ContentBean data) {
        return "上个办理人：" + data.AUTHORID;
    }

    @Override
    public String getItemDate(CmbsToDoListResult.ContentBean data) {
        // STARTTIME is formatted through DateUtils2.roundTripDateTime.
        return DateUtils2.roundTripDateTime(data.STARTTIME);
    }

    @Override
    protected int setPageIndexStart() {
        // Paging is 1-based, and hasData compares this index against totalPage.
        return 1;
    }

    @Override
    protected String getKeyString() {
        return super.getKeyString();
    }

    @Override
    protected int getItemBackGround() {
        return super.getItemBackGround();
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
