/*
 * Lists the audit-program-framework entries of one project as a paged list, in one of two modes
 * chosen by the receiptCode argument. When receiptCode is empty, the entries are queried by
 * project id. Otherwise the fragment first fetches the approval record for that process instance
 * and stores its ids on ZxsjSJCXKJListActivity. It then queries the entries by that record's
 * examine ids. receiptCode also decides whether a state label appears in each row. A row's doneOr
 * flag decides both whether the 办理 button is listed and whether tapping it opens
 * ZxsjSJCXKJListActivity for the row's work item.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCUKJListData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJCXKJResultId;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjKJDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJCXKJListActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 描述：
 * 审计程序框架
 */
public class ZxsjSJCXKJListFragment extends TDPagingFragment<ZxsjSJCUKJListData, ZxsjSJCUKJListData.ContentDTO> implements ItemTextProvider<ZxsjSJCUKJListData.ContentDTO> {
    /**
     * Read from the arguments, 0 when absent; it makes the list refresh every time only when it is
     * 1, and forms the filter key "zxsj" + pos.
     */
    private int pos;
    /**
     * Process instance code; when CommonUtils.isStringEmpty reports it empty, the project-id query
     * is used, otherwise the two-step instance query, and it also switches the state label in
     * getItemTitle2.
     */
    private String receiptCode;
    /**
     * Project id sent by the project-id query; projectName is passed on to the detail screen
     * opened from a row.
     */
    private String id;
    private String publishNumber;
    private String createDisplayName;
    private String interiorId;
    private String projectType;
    private String projectName;

    ZxsjsjdgListAdapter2 adapter;

    /**
     * Every value goes into the arguments Bundle so the fragment can be re-created with it;
     * handleSaveState copies the values back into the fields.
     */
    public static ZxsjSJCXKJListFragment newInstance(int position, String id, String publishNumber, String interiorId, String projectType, String projectName, String createDisplayName, String receiptCode) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", interiorId);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayName);
        args.putString("receiptCode", receiptCode);
        final ZxsjSJCXKJListFragment fragment = new ZxsjSJCXKJListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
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
        return pos == 1;
    }

    @Override
    protected String getAppTitle() {
        return "审计程序框架";
    }

    @Override
    protected String getFilterString() {
        return "zxsj" + pos;
    }

    /**
     * Page count of the latest response, compared with the page index in hasData; with pages
     * counted from 1 and totalPages 2, only index 1 reports another page.
     */
    private int totalPage;

    @Override
    protected int setTotalSize(ZxsjSJCUKJListData myRFCListData) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = myRFCListData.totalPages;
        return myRFCListData.totalElements;
    }

    @Override
    protected List<ZxsjSJCUKJListData.ContentDTO> T2B(ZxsjSJCUKJListData myRFCListData) {
        return myRFCListData.content;
    }

    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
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
     * Opens ZxsjKJDetailActivity with the whole row and this project's name; the adapter's row
     * listener adds the title and filter key before starting it.
     */
    @Override
    protected Intent itemClick(View view, int position) {
        ZxsjSJCUKJListData.ContentDTO contentDTO = getData().get(position);
        return new Intent(mContext, ZxsjKJDetailActivity.class).putExtra("projectName",projectName)
                .putExtra("ZxsjSJCUKJListData", contentDTO);
    }

    /**
     * Returns false for every row and does nothing else.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        return false;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            mContext.setTitle(getAppTitle());
        }
    }

    /**
     * Shows the loading indicator, then loads one page in the mode that receiptCode selects; both
     * modes hand the body to onSuccess on the main thread and send errors to onFailed.
     */
    @Override
    protected void getListData() {
        mContext.showDefaultLoading();

        if (CommonUtils.isStringEmpty(receiptCode)) {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            HashMap<String, Object> paramMap = new HashMap<>();
            // Page, size and projectId go both inside kv and inside the prepareFrameExamine entry
            // that jsonName names, so the request carries them in both forms.
            paramMap.put("page", getPageIndex());
            paramMap.put("size", getPageSize());
            paramMap.put("projectId", id);
            kv.put("page", getPageIndex());
            kv.put("size", getPageSize());
            kv.put("source", "MOBILE");
            kv.put("projectId", id);
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("appCode", "zxsj");
            map.put("kv", kv);
            map.put("jsonName", "prepareFrameExamine");
            map.put("prepareFrameExamine", paramMap);
            subscription = ApiClient.getTokenApi().getZXSJCSKJListData("prepareFrameExamine$api$findAllBySpecification", map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResult((NCResult) o);
                        }

                        public void handleResult(NCResult<ZxsjSJCUKJListData> result) {
                            onSuccess(result.data);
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
        } else {
            // The first request carries only the process instance id, the MOBILE source and the
            // encrypted user id.
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("pmInstId", receiptCode);
            kv.put("source", "MOBILE");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("appCode", "zxsj");
            map.put("kv", kv);

            // 先按流程实例取审核 id，再按 id 查询列表
            subscription = ApiClient.getTokenApi().getZXSJCSKJIds("prepareFrame$api$getApprovalFromDetailFromInstId", map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<NCResult<ZxsjSJCXKJResultId>, Observable<NCResult<ZxsjSJCUKJListData>>>() {
                        @Override
                        public Observable<NCResult<ZxsjSJCUKJListData>> call(NCResult<ZxsjSJCXKJResultId> secondResp) {
                            // This runs on the io thread, because the preceding observeOn switches
                            // there, so setArgs is called off the main thread. When the response
                            // has data, its id, examineIds and projectId are stored on
                            // ZxsjSJCXKJListActivity. The second request then reuses the same map:
                            // it adds jsonName and a paramMap holding page, size and the examine
                            // ids to the appCode and kv already in it.
                            if (secondResp.data != null) {
                                ZxsjSJCXKJListActivity.setArgs(secondResp.data.id, secondResp.data.examineIds, secondResp.data.projectId);
                                HashMap<String, Object> paramMap = new HashMap<>();
                                paramMap.put("page", getPageIndex());
                                paramMap.put("size", getPageSize());
                                paramMap.put("ids", secondResp.data.examineIds);
                                map.put("jsonName", "paramMap");
                                map.put("paramMap", paramMap);
                                return ApiClient.getTokenApi().getZXSJCSKJListData("prepareFrameExamine$api$findAllByStreamOn", map);
                            } else {
                                // With no data, the stream emits null in place of a second
                                // response.
                                return Observable.just(null);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResult((NCResult) o);
                        }

                        // The title is set again only in this mode.
                        public void handleResult(NCResult<ZxsjSJCUKJListData> result) {
                            onSuccess(result.data);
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
    }

    /**
     * Builds the adapter only once, and reapplies background and insType on each call. The row
     * listener takes the itemClick intent, attaches the title and filter key, and starts it with
     * the host's animation. The inner listener dispatches on the id of the tapped view.
     */
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = itemClick(view, position);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        //item 里边的 普通点击事件
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // button1 acts only for rows whose doneOr is "1", the same condition under which
                // getItemButtonList offers 办理. It passes the row's work item fields, with
                // receiptId sent as businessKey and receiptTitle as projectName; the other buttons
                // show fixed messages.
                if (view.getId() == R.id.item_zxsjsjdg_button1) {
                    if ("1".equals(getData().get(position).doneOr)) {
                        ZxsjSJCUKJListData.ContentDTO ondPosition = getData().get(position);
                        Intent intent = new Intent(mContext, ZxsjSJCXKJListActivity.class);

                        intent.putExtra("receiptCode", ondPosition.workItemModel.receiptCode);
                        intent.putExtra("processInstId", ondPosition.workItemModel.processInstId);
                        intent.putExtra("activityDefId", ondPosition.workItemModel.activityDefId);
                        intent.putExtra("processDefName", ondPosition.workItemModel.processDefName);
                        intent.putExtra("workItemId", ondPosition.workItemModel.workItemId);
                        intent.putExtra("currentState", ondPosition.workItemModel.currentState);
                        intent.putExtra("businessKey", ondPosition.workItemModel.receiptId);

                        intent.putExtra("projectName",  ondPosition.workItemModel.receiptTitle);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.item_zxsjsjdg_button2) {
                    mContext.showMessage("22222");
                } else if (view.getId() == R.id.item_zxsjsjdg_button3) {
                    mContext.showMessage("3333333");
                } else if (view.getId() == R.id.item_zxsjsjdg_button4) {
                    mContext.showMessage("444444444");
                }
            }
        });
        return adapter;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    @Override
    public String getItemTitle(ZxsjSJCUKJListData.ContentDTO data) {
        return data.matters;
    }

    @Override
    public String getItemTitle2(ZxsjSJCUKJListData.ContentDTO data) {
        // The state appears only in project-id mode, with 未知 for a null or empty state; in
        // instance mode this slot is always empty.
        if (CommonUtils.isStringEmpty(receiptCode)) {
            if (CommonUtils.isStringEmpty(data.state)) {
                return "未知";
            }
            return data.state;
        } else {
            return "";
        }
    }

    @Override
    public String getItemDate(ZxsjSJCUKJListData.ContentDTO data) {
        // No date is shown for these rows.
        return null;
    }

    @Override
    public String getItemSubTitle(ZxsjSJCUKJListData.ContentDTO data) {
        // String concatenation prints a null purpose, person or unit as "null".
        return "审计目的：" + data.purpose;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJCUKJListData.ContentDTO data) {
        return "";
    }


    @Override
    public String getItemLine3(ZxsjSJCUKJListData.ContentDTO data) {
        return "责任人：" + data.truename;
    }

    @Override
    public String getItemLine4(ZxsjSJCUKJListData.ContentDTO data) {
        return "被审计单位：" + data.departmentName;
    }


    /**
     * Returns an empty list, and so no button, unless doneOr is exactly "1"; in that case the
     * single 办理 button matches the check in the button1 handler.
     */
    @Override
    public List<String> getItemButtonList(ZxsjSJCUKJListData.ContentDTO data) {
        List<String> buttons = new ArrayList<>();
        if ("1".equals(data.doneOr)) {
            buttons.add("办理");
        }
        return buttons;
    }

}
