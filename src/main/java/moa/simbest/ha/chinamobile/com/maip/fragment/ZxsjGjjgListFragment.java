/*
 * Shows a paged list of follow-up records for one project, identified by the id passed to
 * newInstance, which is sent as projectId. A tap on a row opens the detail screen with pos 1.
 * Button1 depends on the record's state. When both changeResult and askResult are empty, it
 * fetches the current user's info and then opens the detail screen for editing. Otherwise it opens
 * the to-do screen with fields from the record's workItemModel. getItemButtonList applies the same
 * emptiness test, so the button label and the action agree. Paging, page count tracking and list
 * setup work the same way as in the document list.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjWzZgListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjZgwzqkTodoDetailActivity;

import rx.functions.Action1;

public class ZxsjGjjgListFragment
        extends TDPagingFragment<ZxsjWzZgListData, ZxsjWzZgListData.ContentDTO>
        implements ItemTextProvider<ZxsjWzZgListData.ContentDTO> {

    private int pos;
    /**
     * Replaced with the user-info response just before the editing screen starts; the same object
     * is passed as the "user" extra.
     */
    BPSUserInfoBean infoBean = new BPSUserInfoBean();
    ZxsjsjdgListAdapter2 adapter;
    private NCListParam param;
    /**
     * One endpoint only, so only position 0 selects a valid path.
     */
    private String[] paths = new String[]{"changeAndAsk$api$findChangeAndAskByProjectId"};
    private int totalPage;
    private String receiptCode;
    /**
     * The project id. getListData sends it as projectId to limit the list to this project.
     */
    private String id;
    private String publishNumber;
    private String createDisplayName;
    private String interiorId;
    private String projectType;
    private String projectName;

    /**
     * All project details go into the arguments Bundle, so they are restored after the system
     * recreates the fragment.
     */
    public static ZxsjGjjgListFragment newInstance(int position, String id, String publishNumber,
                                                   String interiorId, String projectType,
                                                   String projectName, String createDisplayName,
                                                   String receiptCode) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", interiorId);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);
        ZxsjGjjgListFragment fragment = new ZxsjGjjgListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Each value is read back from the arguments. A missing string comes back as null, and a
        // missing position as 0.
        pos = getArguments().getInt("position", 0);
        receiptCode = getArguments().getString("receiptCode");
        id = getArguments().getString("id");
        publishNumber = getArguments().getString("publishNumber");
        createDisplayName = getArguments().getString("createDisplayName");
        interiorId = getArguments().getString("interiorId");
        projectType = getArguments().getString("projectType");
        projectName = getArguments().getString("projectName");
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // True only when the position is 1, which asks the base class to reload every time the
        // fragment is shown.
        return pos == 1;
    }

    @Override
    protected boolean hasData() {
        // More pages are loaded while the current index is below the last reported page count.
        // With totalPage 2, index 1 yields true and index 2 yields false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjWzZgListData bean) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = bean.totalPages;
        return bean.totalElements;
    }

    @Override
    protected List<ZxsjWzZgListData.ContentDTO> T2B(ZxsjWzZgListData bean) {
        return bean.content;
    }

    @Override
    protected void lazyLoad() {
        // Sets the title after the base load, but only if the host is already attached.
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {

        HashMap<String, Object> params = new HashMap<>();
        param = new NCListParam(getPageIndex(), getPageSize());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", getPageIndex());
        paramMap.put("size", getPageSize());
        // The project filter travels only in paramMap. The NCListParam under kv carries page and
        // size.
        paramMap.put("projectId", id);
        params.put("jsonName", "paramMap");
        params.put("paramMap", paramMap);
        params.put("appCode", "zxsj");
        params.put("kv", param);
        // The request runs on the io scheduler and its result is delivered on the main thread.
        subscription = ApiClient.getTokenApi().getWzZgList(paths[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListResult((NCResult<ZxsjWzZgListData>) o);
                    }

                    public void handleListResult(NCResult<ZxsjWzZgListData> zxsjMyWorkListData) {
                        // Passes the data part of the result to the base paging logic; the title
                        // is then restored.
                        onSuccess(zxsjMyWorkListData.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListError((Throwable) o);
                    }

                    public void handleListError(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Created once around the list from getData(). Later calls reuse it and reattach the
        // listeners.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), this);
        }

        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A row tap opens the detail screen with pos 1, with the record id, its process instance
        // id and the project name.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZxsjWzZgListData.ContentDTO myWorkListData = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjZgwzqkDetailActivity.class);
                intent.putExtra("id", myWorkListData.id);
                intent.putExtra("pos", 1);
                intent.putExtra("projectName", projectName);
                intent.putExtra("processInstId", myWorkListData.processInstId);
                startActivity(intent);
            }
        });
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only button1 is handled. The emptiness test here matches the one that labels the
                // button, so an "编辑" row goes to editing and a "办理" row goes to the to-do screen.
                if (view.getId() == R.id.item_zxsjsjdg_button1) {
                    if (CommonUtils.isStringEmpty(getData().get(position).changeResult)
                            && CommonUtils.isStringEmpty(getData().get(position).askResult)){
                        ZxsjWzZgListData.ContentDTO myWorkListData = getData().get(position);
                        Intent intent = new Intent(mContext, ZxsjZgwzqkDetailActivity.class);
                        intent.putExtra("id", myWorkListData.id);
                        intent.putExtra("pos", 0);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("processInstId", myWorkListData.processInstId);
                        // Editing extras: pos 0 and gotodraw true. The screen is not started here;
                        // getUserInfoData starts it after the user info arrives.
                        intent.putExtra("gotodraw", true);
                        getUserInfoData(intent);
                    }else {
                        ZxsjWzZgListData.ContentDTO myWorkListData = getData().get(position);

                        // This path reads every extra from workItemModel, so the record must carry
                        // that object.
                        Intent intent = new Intent(mContext, ZxsjZgwzqkTodoDetailActivity.class);
                        intent.putExtra("receiptCode", myWorkListData.workItemModel.receiptCode);
                        intent.putExtra("processInstId", myWorkListData.workItemModel.processInstId);
                        intent.putExtra("activityDefId", myWorkListData.workItemModel.activityDefId);
                        intent.putExtra("processDefName", myWorkListData.workItemModel.processDefName);
                        intent.putExtra("workItemId", myWorkListData.workItemModel.workItemId);
                        intent.putExtra("currentState", myWorkListData.workItemModel.currentState);
                        // The record's receiptId is sent under the key businessKey, and
                        // receiptTitle is sent under projectName.
                        intent.putExtra("businessKey", myWorkListData.workItemModel.receiptId);
                        intent.putExtra("projectName", myWorkListData.workItemModel.receiptTitle);
                        intent.putExtra("pos", 0);

                        startActivity(intent);
                    }
                }
            }
        });

        return adapter;
    }

    /**
     * Shows loading, then asks for the current user with the encrypted user code, app code and app
     * version. On success it attaches the user to the given intent and starts it. On error it
     * reports the failure and does not start the screen.
     */
    private void getUserInfoData(Intent intent) {
        mContext.showDefaultLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        HashMap<String, Object> kvMaps = new HashMap<>();
        kvMaps.put("currentUserCode", AppState.getEncryptedUserId());
        kvMaps.put("appcode", "zxsj");
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            kvMaps.put("versionCode", packageInfo.versionCode);
            kvMaps.put("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("noAction","1");
        params.put("kv", kvMaps);

        // Stored in the shared subscription field, replacing any list request handle held there.
        subscription = ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListResult((NCResult<BPSUserInfoBean>) o);
                    }

                    public void handleListResult(NCResult<BPSUserInfoBean> pubBankTransNCRS) {
                        mContext.hideLoading();
                        // The whole data part becomes the "user" extra, so the caller's intent
                        // must not be started anywhere else.
                        infoBean = pubBankTransNCRS.data;
                        intent.putExtra("user", infoBean);
                        startActivity(intent);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleListError((Throwable) o);
                    }

                    public void handleListError(Throwable throwable) {
                        // The loading indicator is hidden before the error is shown.
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                    }
                });
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null because row taps go through the adapter listeners.
        return null;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a vertical divider between rows of the list view owned by the base class.
        binding.bmListRcv.addItemDecoration(
                new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

    }

    @Override
    protected int setPageIndexStart() {
        // The first request asks for page 1.
        return 1;
    }

    @Override
    public String getItemTitle(ZxsjWzZgListData.ContentDTO contentDTO) {
        return contentDTO.problemOutline;
    }

    @Override
    public String getItemDate(ZxsjWzZgListData.ContentDTO contentDTO) {
        // These records have no date, so the date slot is always blank.
        return "";
    }

    @Override
    public String getItemSubTitle(ZxsjWzZgListData.ContentDTO contentDTO) {
        // An empty result shows only the label. Otherwise the result text follows it.
        if (CommonUtils.isStringEmpty(contentDTO.changeResult)){
            return "整改结果：";
        }
        return "整改结果：" + contentDTO.changeResult;
    }

    @Override
    public String getItemSubTitle2(ZxsjWzZgListData.ContentDTO contentDTO) {
        return null;
    }

    @Override
    public String getItemTitle2(ZxsjWzZgListData.ContentDTO contentDTO) {
        return null;
    }

    @Override
    public String getItemLine3(ZxsjWzZgListData.ContentDTO contentDTO) {
        // Same rule for the accountability result: label only when empty, label plus value when
        // present.
        if (CommonUtils.isStringEmpty(contentDTO.askResult)){
            return "问责结果：";
        }
        return "问责结果：" + contentDTO.askResult;
    }

    @Override
    public String getItemLine4(ZxsjWzZgListData.ContentDTO contentDTO) {
        // The deadline is appended as received, so a null value prints as "null".
        return "整改时限：" + contentDTO.rectifyTime;
    }

    @Override
    public List<String> getItemButtonList(ZxsjWzZgListData.ContentDTO contentDTO) {
        // At most one label per row: "编辑" when both results are empty, "办理" when doneOr is "1",
        // and none otherwise.
        List<String> buttons = new ArrayList<>();
        if (CommonUtils.isStringEmpty(contentDTO.changeResult) &&
                CommonUtils.isStringEmpty(contentDTO.askResult) ){
            buttons.add("编辑");
        } else if ("1".equals(contentDTO.doneOr)) {
            buttons.add("办理");
        }

        return buttons;
    }

    @Override
    protected String getAppTitle() {
        return "跟进结果";
    }

    @Override
    public boolean itemCanClick(View view, int position) {
        // Every row accepts taps, whatever its state.
        return true;
    }
}
