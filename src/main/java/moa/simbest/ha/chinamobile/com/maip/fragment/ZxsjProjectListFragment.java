/*
 * Shows the current user's projects as a paged list, in the base class's paging scheme. Each page
 * is loaded with a query built from the page index and size plus the keyword, stage and year
 * filters held as static fields on ZxsjMainActivity. setTotalSize and T2B split a response into
 * its counts and its rows, and setTotalSize also records the page count that hasData compares
 * against. Tapping a row opens MyProjectDetailActivity with the row object. Tapping a view inside
 * a row first fetches the current user and then opens ZxsjMyProjectActivity with the row's fields
 * and that user.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.ProjectListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjMyprojectListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.MyProjectDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjMyProjectActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：
 * 我的项目
 */
public class ZxsjProjectListFragment extends TDPagingFragment<ZxsjMyprojectListData, ZxsjMyprojectListData.ContentDTO> {
    /**
     * Rebuilt on each getListData call from the current page index and size, and sent as the kv
     * entry of the list request.
     */
    private NCListParam param;

    /**
     * List slot from the arguments, 0 when absent; it indexes paths, makes the list refresh every
     * time only when it is 1, and forms the filter key, for example "zxsj0".
     */
    private int pos;

    ProjectListAdapter adapter;

    /**
     * The position goes into the arguments Bundle rather than a field, so it survives re-creation
     * and handleSaveState reads it back from there.
     */
    public static ZxsjProjectListFragment newInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final ZxsjProjectListFragment fragment = new ZxsjProjectListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Query path per position; getListData reads paths[pos], and the array has an entry only for
     * position 0.
     */
    private String[] paths = {"interiorPlan$api$findInteriorPlanByAll2"};

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        return pos == 1;
    }

    @Override
    protected String getAppTitle() {
        return "我的项目";
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    /**
     * Page count from the latest response; it stays 0 until a response arrives, so before that
     * hasData reports no further page.
     */
    private int totalPage;

    @Override
    protected int setTotalSize(ZxsjMyprojectListData myRFCListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = myRFCListData.totalPages;
        return myRFCListData.totalElements;
    }

    @Override
    protected List<ZxsjMyprojectListData.ContentDTO> T2B(ZxsjMyprojectListData myRFCListData) {
        return myRFCListData.content;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1 (see setPageIndexStart): with totalPages 3, indexes 1 and 2 give true
        // and index 3 gives false.
        return getPageIndex() < totalPage; //判断是否还有下一页
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Builds the intent for ZxsjMyProjectActivity from the row at the position but does not start
     * it; pos is fixed at 0, and this list's title and filter key go along.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        ZxsjMyprojectListData.ContentDTO contentDTO = getData().get(position);
        Intent intent = new Intent(mContext, ZxsjMyProjectActivity.class);
        intent.putExtra("id", contentDTO.id);
        intent.putExtra("publishNumber", contentDTO.publishNumber);
        intent.putExtra("interiorId", contentDTO.interiorId);
        intent.putExtra("projectType", contentDTO.projectType);
        intent.putExtra("createDisplayName", contentDTO.createDisplayName);
        intent.putExtra("pos", 0);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }


    /**
     * Looks up the current user through the sso endpoint before opening the project, so the next
     * screen gets the user object along with the row's fields. The request carries the encrypted
     * user id and the app's version code and name. If the package lookup throws, the version
     * entries are left out and the request is still sent. The loading indicator shown here is
     * hidden in both the success handler and the failure handler, and the method returns false.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        final ZxsjMyprojectListData.ContentDTO tappedItem = getData().get(position);
        mContext.showDefaultLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "zxsj");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kv.put("versionCode", packageInfo.versionCode);
            kv.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("noAction", "1");
        map.put("kv", kv);
        // The request runs on the io scheduler and both handlers run on the main thread, where
        // they touch the loading view and start the activity; the shared subscription field now
        // points at this call.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<BPSUserInfoBean> result) {
                        mContext.hideLoading();
                        BPSUserInfoBean user = result.data;
                        // The item is the one captured at tap time, so a list change meanwhile
                        // does not alter which item is opened.
                        ZxsjMyprojectListData.ContentDTO contentDTO = tappedItem;
                        Intent intent = new Intent(mContext, ZxsjMyProjectActivity.class);
                        intent.putExtra("projectName", contentDTO.projectName);
                        intent.putExtra("id", contentDTO.id);
                        intent.putExtra("publishNumber", contentDTO.publishNumber);
                        intent.putExtra("interiorId", contentDTO.interiorId);
                        intent.putExtra("projectType", contentDTO.projectType);
                        intent.putExtra("pos", 0);
                        intent.putExtra("appTitle", getAppTitle());
                        intent.putExtra("filterStr", getFilterString());
                        intent.putExtra("user", user);
                        startActivity(intent);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable e) {
                        mContext.hideLoading();
                        APIException.handleException(mContext, e);
                    }
                });
        return false;
    }

    @Override
    protected void lazyLoad() {
        // The title is set only once a host context is attached; the list's success handler sets
        // it again after each page arrives.
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    /**
     * Sends the page request to the path that pos selects. The page goes in two forms: kv holds an
     * NCListParam with index and size, and jsonName names the paramMap entry, which holds page,
     * rows and the three filters. The filters are read from ZxsjMainActivity at call time, so a
     * change there takes effect from the next load.
     */
    @Override
    protected void getListData() {
        HashMap<String, Object> map = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        map.put("appCode", "zxsj");
        map.put("kv", param);

        // 构造列表查询参数
        HashMap<String, Object> listParam = new HashMap<>();
        listParam.put("page", getPageIndex());
        listParam.put("rows", getPageSize());
        listParam.put("title", ZxsjMainActivity.projectNameKeyword);
        listParam.put("currentGeneration", ZxsjMainActivity.stageFilter);
        listParam.put("year", ZxsjMainActivity.yearFilter);

        map.put("jsonName", "paramMap");
        map.put("paramMap", listParam);

        // The body goes to onSuccess on the main thread and the title is then set again; errors go
        // to onFailed.
        subscription = ApiClient.getTokenApi().getMyProjectList(paths[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult) o);
                    }

                    public void handleResult(NCResult<ZxsjMyprojectListData> data) {
                        onSuccess(data.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleFailure((Throwable) o);
                    }

                    public void handleFailure(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    /**
     * Creates the adapter only once, but reapplies the highlight background and filter key and
     * replaces both click listeners on every call. A row tap opens MyProjectDetailActivity with
     * the whole row object. A tap on a view inside a row goes through itemCanClick and its user
     * lookup.
     */
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ProjectListAdapter(mContext, getData(), this);
        }
        if (adapter instanceof ProjectListAdapter) {
            adapter.setHighlightRes(getItemBackGround());
            adapter.setFilterType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjMyprojectListData.ContentDTO contentDTO = getData().get(position);
                Intent detailactivity = new Intent(mContext, MyProjectDetailActivity.class);
                detailactivity.putExtra("ZxsjMyprojectListData", contentDTO);
                startActivity(detailactivity);
            }
        });
        //item 里边的 普通点击事件
        adapter.setViewClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemCanClick(view, position);
            }
        });
        return adapter;
    }


    @Override
    public String getItemTitle(ZxsjMyprojectListData.ContentDTO data) {
        return data.projectName;
    }


    @Override
    public String getItemSubTitle(ZxsjMyprojectListData.ContentDTO data) {
        // String concatenation prints a null type or year as the text "null".
        return "类型：" + data.projectType + "   年份：" + data.year;
    }

    @Override
    public String getItemDate(ZxsjMyprojectListData.ContentDTO data) {
        // A project with no current stage shows 未启动 in the date slot.
        return data.currentGeneration == null ? "未启动" : data.currentGeneration;
    }

}
