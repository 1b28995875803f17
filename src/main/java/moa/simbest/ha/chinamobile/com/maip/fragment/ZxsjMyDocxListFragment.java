/*
 * Shows one paged list of personal documents fetched from the zxsj service. It extends
 * TDPagingFragment and supplies its hooks: getListData sends the request, and setTotalSize, T2B
 * and hasData shape each reply. Each successful page load is followed by a current-user info
 * request, and its result is kept in infoBean for later intents. Rows are rendered through the
 * ItemTextProvider methods, and button taps either open ZxsjMyworkDetailActivity or post a delete
 * and then refresh. Apply-to-view starts for result through the parent fragment, so
 * ZxsjMyDocxFragment receives the 2001 result.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyWorkListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyworkDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkTodoDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class ZxsjMyDocxListFragment extends TDPagingFragment<ZxsjMyWorkListData, ZxsjMyWorkListData.ContentDTO> implements ItemTextProvider<ZxsjMyWorkListData.ContentDTO> {
    /**
     * Page index read from the arguments; it also selects the request path in paths, so it must
     * stay within that one-entry array.
     */
    private int pos;

    /**
     * Set once from the first reply and then kept; hasData compares the page index against it.
     */
    private int totalPage;
    ZxsjsjdgListAdapter2 adapter;
    String appTitle;

    private  String[] paths = { "fileDoc$api$findAllNew"};

    /**
     * Stores pos in the fragment arguments so it survives re-creation; handleSaveState reads it
     * back.
     */
    public static ZxsjMyDocxListFragment newInstance( int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        ZxsjMyDocxListFragment fragment = new ZxsjMyDocxListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Defaults to 0 when no position was stored.
        pos = getArguments().getInt("position", 0);
        appTitle = "个人文档";
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True only for pos 1; ZxsjMyDocxFragment creates this fragment with pos 0.
        return pos == 1;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages count from 1, matching the page value sent in getListData.
        return 1;
    }

    @Override
    protected Intent itemClick(View view, int i) {
        ZxsjMyWorkListData.ContentDTO result = getData().get(i);
        return new Intent( getActivity(), ZxsjZgwzqkTodoDetailActivity.class);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // Worked example: if the first reply held 10 items, totalPage is 10, and with page index 1
        // more data is reported because 1 < 10.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjMyWorkListData result) {
        // Only the first reply sets the value; later replies, even of different sizes, return the
        // stored one.
        if ( totalPage == 0 )
            totalPage =   result.content.size();
        return totalPage;
    }

    @Override
    protected List<ZxsjMyWorkListData.ContentDTO> T2B(ZxsjMyWorkListData result) {
        return result.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if ( mContext != null ) {
            mContext.setTitle( getAppTitle() );
        }
    }

    @Override
    protected String getAppTitle() {
        return "个人文档";
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        // The paging values go both inside kv and in a separate paramMap entry that jsonName
        // names.
        kv.put("page", getPageIndex());// 第几页
        kv.put("rows", getPageSize());// 每页记录数
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("source", "MOBILE");

        paramMap.put("appCode", "zxsj" );
        paramMap.put("kv", kv );

        HashMap<String, Object> content = new HashMap<>();
        content.put("page", this.getPageIndex());
        content.put("rows", this.getPageSize());

        paramMap.put("jsonName", "paramMap");
        paramMap.put("paramMap", content);
        // With pos 0 the path is fileDoc$api$findAllNew; the request runs on the IO scheduler and
        // results are delivered on the main thread.
        subscription = ApiClient.getTokenApi().getZxsjMyWorkList(paths[pos], paramMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives Object, so the reply is cast; a reply of
                        // another type would throw ClassCastException here.
                        handleListResult((NCResult<ZxsjMyWorkListData>) o);
                    }

                    public void handleListResult(NCResult<ZxsjMyWorkListData> result) {
                        // The page goes to the base class first, then the title is reset and user
                        // info is fetched, so every successful page load triggers one user-info
                        // request.
                        onSuccess( result.data );
                        mContext.setTitle( getAppTitle() );
                        // 查询获取用户信息
                        getUserInfoData();
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListError((Throwable) o);
                    }

                    public void handleListError(Throwable throwable) {
                        onFailed( throwable );
                    }
                });
    }

    /**
     * Starts as a freshly constructed bean and is replaced by each user-info reply; the
     * apply-to-view intent carries whatever it holds at tap time.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();

    // 响应成功时运行
    private void getUserInfoData() {
        // The loading dialog opened here is dismissed on both the success path and the error path
        // below.
        mContext.showLoadingDialog();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("appCode", "zxsj");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        try{
            // Version fields are added only when the package lookup succeeds; on
            // NameNotFoundException kv is sent without them.
            PackageInfo  pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode",pi.versionCode);
            kv.put("versionName",pi.versionName);
        }catch(PackageManager.NameNotFoundException  e){
            e.printStackTrace();
        }
        paramMap.put("noAction", "1");
        paramMap.put("kv", kv);
        // Reassigns subscription, so it now refers to this request rather than the list request.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", paramMap )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUserInfoResult((NCResult<BPSUserInfoBean>) o);
                    }

                    public void handleUserInfoResult(NCResult<BPSUserInfoBean> result) {
                        mContext.dismissLoadingDialog();
                        infoBean  = result.data;
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleUserInfoError((Throwable) o);
                    }

                    public void handleUserInfoError(Throwable throwable) {
                        mContext.dismissLoadingDialog();
                        APIException.handleException( mContext, throwable );
                    }
                });
    }

    // 初始化结果Adapter
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is created once and reused; later calls only reapply the background, the key
        // string and the listeners.
        if ( adapter == null )
            adapter = new ZxsjsjdgListAdapter2( mContext, getData(), this );
        if ( adapter instanceof ZxsjsjdgListAdapter2 ) {
            adapter.setBackgroundRes( getItemBackGround() );
            adapter.setInsType( getKeyString() );
        }
        // The whole-row listener does nothing; actions come from the button listener below.
        adapter.setOnItemClickListener( new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
            }
        });
        // 按钮
        adapter.setItemClickListener( new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes getData(), the same list the adapter was built from.
                ZxsjMyWorkListData.ContentDTO item = getData().get(i);
                if ( view.getId() == R.id.button1 ) { // 查看
                        // Literal-first equals makes a null isPermit or isFinish count as not "1";
                        // the branch order matches getItemButtonList, where permitted rows show
                        // 查看.
                        if ("1".equals(item.isPermit)) {
                            Intent intent = new Intent(mContext, ZxsjMyworkDetailActivity.class);
                            intent.putExtra("appTitle", getAppTitle());
                            intent.putExtra("filterStr", getFilterString());
                            intent.putExtra("ZxsjMyWorkListData", item);
                            intent.putExtra("onlyCheck", true);
                            mContext.startActivity(intent);
                        } else  if ("1".equals(item.isFinish)) { // 申请查看、、审批流程结束
                            Intent intent = new Intent(mContext, ZxsjMyworkDetailActivity.class);
                            intent.putExtra("appTitle", getAppTitle());
                            intent.putExtra("filterStr", getFilterString());
                            intent.putExtra("ZxsjMyWorkListData", item);
                            intent.putExtra("user", infoBean);
                            intent.putExtra("toGetWork", true);
                            // Started from the parent fragment, so the result arrives in
                            // ZxsjMyDocxFragment.onActivityResult, which shows a toast and
                            // refreshes on result code 1001.
                            getParentFragment().startActivityForResult(intent, 2001);
                        }
                }else if ( view.getId() == R.id.button2 ) {   // 删除
                    // Same condition as the 删除 button in getItemButtonList: permitted and uploaded
                    // by the current user; delete runs only after the dialog's confirm button.
                    if ("1".equals(item.isPermit) && AppState.getUserIdLower().equals(item.upUsername) ) {
                        mContext.showConfirmDialog( "提示", "是否删除此文档",
                                "确定",
                                (dialog, which) -> {
                                    delete(item.id);
                                });
                    }
                }else if ( view.getId() == R.id.button3 ) {
                }else if ( view.getId() == R.id.button4 ) {
                }
            }
        });
        return adapter;
    }

    /**
     * Sends the id, the source and the current user under kv to fileDoc$api$delectNeedById; the
     * loading dialog closes on either outcome.
     */
    private void delete(String id) {
        mContext.showLoadingDialog();
        HashMap map2= new HashMap();
        map2.put("id",id);
        map2.put("source","MOBILE");
        map2.put("currentUserCode", AppState.getEncryptedUserId());

        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode","zxsj");
        map.put("kv",map2);

        ApiClient.getTokenApi().getSJDGendResultData("fileDoc$api$delectNeedById", map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe( data -> {
                    mContext.dismissLoadingDialog();
                    mContext.showToast("删除成功");
                    // Refreshes with the same call that ZxsjMyDocxFragment.refresh makes on this
                    // page.
                    refreshMethod();
                }, e -> {
                    mContext.dismissLoadingDialog();
                    APIException.handleException( mContext, e );
                });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a vertical divider between rows after the base setup.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    @Override
    public String getItemTitle2(ZxsjMyWorkListData.ContentDTO t) {
        return null;
    }

    @Override
    public String getItemTitle(ZxsjMyWorkListData.ContentDTO t) {
        return t.title;
    }

    @Override
    public String getItemSubTitle2(ZxsjMyWorkListData.ContentDTO t) {
        return "";
    }
    @Override
    public String getItemDate(ZxsjMyWorkListData.ContentDTO t) {
        return "";
    }

    @Override
    public String getItemSubTitle(ZxsjMyWorkListData.ContentDTO t) {
        return  "文件名称：" + t.fileName;
    }

    @Override
    public String getItemLine3(ZxsjMyWorkListData.ContentDTO result) {
         return "上传人：" + result.upTruename;
    }

    @Override
    public String getItemLine4(ZxsjMyWorkListData.ContentDTO result) {
        return   "上传时间：" + result.createdTime;
    }

    /**
     * Worked cases: isPermit "1" with upUsername equal to the current user gives [查看, 删除];
     * isPermit not "1" with isFinish "1" gives [申请查看]; otherwise [审批中].
     */
    @Override
    public List<String> getItemButtonList(ZxsjMyWorkListData.ContentDTO t) {
        List<String> buttonList = new ArrayList<>();
            if ("1".equals(t.isPermit)) { // 查看
                buttonList.add("查看");
                if ( AppState.getUserIdLower().equals(t.upUsername)) {
                    buttonList.add("删除");
                }
            }else {
                if ("1".equals(t.isFinish)) { // 申请查看、审批结束
                    buttonList.add("申请查看");
                }else{                        // 审批中
                    buttonList.add("审批中");
                }
            }
        return buttonList;
    }
}
