/*
 * Shows one of six paged task lists (indexes 0 to 5), chosen by the position argument held in pos,
 * and every per-list choice branches on that value. getListData builds nested request maps from
 * the page index and the four search keys, calls the endpoint urls[pos], and hands the page to the
 * paging base class; setTotalSize records the page count that hasData checks. Tapping a row opens
 * NccpnDetailActivity directly from itemCanClick. The row action buttons (only on lists 1 and 2)
 * go through a confirm dialog to recall, sendMsg or finishProcess, which post to a shared action
 * API and mostly reload the list. search() replaces the filters and reloads.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ButtonListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTitleProvider;
import moa.simbest.ha.chinamobile.com.maip.model.nccpn.NccpnListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NccpnDetailActivity;

public class NccpnListFragment extends TDPagingFragment<NccpnListResult, NccpnListResult.ContentBean> implements ItemTitleProvider<NccpnListResult.ContentBean> {

    /**
     * The position is stored in the arguments bundle, and handleSaveState reads it back into pos,
     * so instances need to be created here for pos to be set.
     */
    public static NccpnListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NccpnListFragment fragment = new NccpnListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Index of the list variant: 0 to-do, 1 done, 2 created by me, 3 and 4 to-read/read, 5 drafts
     * (per the branch comments); it also indexes urls.
     */
    private int pos;
    /**
     * All four keys start as empty strings, so the first load sends empty filters; only search()
     * changes them.
     */
    private String seachKey = "";// 搜索标题关键词
    private String orderKey = "";// 搜索单号
    private String userKey = "";// 搜索人员
    private String statusKey = "";// 搜索流程状态
    /**
     * Updated from every response.
     */
    private int totalPage;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing "position" key gives 0, the to-do list; getArguments() must be non-null, which
        // newInstance ensures.
        pos = getArguments().getInt("position", 0);
    }

    // 直接打开详情页，返回 false 阻止列表的默认跳转
    @Override
    public boolean itemCanClick(View view, int postion) {
        // Records from different endpoints carry different field names, so each branch copies its
        // own set; e.g. list 2 takes PROCESSINSTIDX and uses PM_INS_ID as receiptCode, while lists
        // 3 and 4 read EXECUTION_ID.
        NccpnListResult.ContentBean data = getData().get(postion);
        Intent intent = new Intent(mContext, NccpnDetailActivity.class);
        if (pos == 0) {
            // 待办
            intent.putExtra("processInstId", data.PROCESSINSTID + "");
            intent.putExtra("processDefName", data.PROCESSDEFKEY);
            intent.putExtra("processDefIntionid", data.PROCESSDEFINTIONID);
            intent.putExtra("pmInsType", data.PMINSTTYPE);
            intent.putExtra("location", data.TASKDEFKEY);
            intent.putExtra("workItemId", data.TASKID);
            intent.putExtra("executionId1", data.EXECUTIONID);
            intent.putExtra("executionId", data.EXECUTIONID);
            intent.putExtra("receiptCode", data.RECEIPTCODE);

            // pos, appTitle and filterStr go into every branch so the detail screen knows the
            // source list, e.g. pos 1 gives filterStr "nccpn1".
            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else if (pos == 1) {
            // 已办
            intent.putExtra("processInstId", data.PROCESSINSTID + "");
            intent.putExtra("processDefIntionid", data.PROCESSDEFINTIONID);
            intent.putExtra("pmInsType", "");
            intent.putExtra("location", data.TASKDEFKEY);
            intent.putExtra("workItemId", data.TASKID);
            intent.putExtra("executionId1", data.EXECUTIONID);
            intent.putExtra("executionId", data.EXECUTIONID);
            intent.putExtra("receiptCode", data.RECEIPTCODE);

            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else if (pos == 2) {
            // 我创建的
            intent.putExtra("processInstId", data.PROCESSINSTIDX + "");
            intent.putExtra("processDefName", "");
            intent.putExtra("pmInsType", "");

            intent.putExtra("location", data.TASKDEFINITIONKEY);
            intent.putExtra("workItemId", "");
            intent.putExtra("executionId", data.EXECUTIONID);
            intent.putExtra("executionId1", data.EXECUTIONID);
            intent.putExtra("receiptCode", data.PM_INS_ID);

            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else if (pos == 4 || pos == 3) {
            // 待阅已阅
            intent.putExtra("processInstId", data.PROCESSINSTID + "");
            intent.putExtra("toReadId", data.ID);
            intent.putExtra("pmInsType", "");

            intent.putExtra("location", data.TASKDEFINITIONKEY);
            intent.putExtra("workItemId", "");
            intent.putExtra("executionId", data.EXECUTION_ID);
            intent.putExtra("executionId1", data.EXECUTION_ID);
            intent.putExtra("receiptCode", data.PM_INS_ID);

            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        } else {
            // 草稿箱
            intent.putExtra("processInstId", "");
            intent.putExtra("toReadId", data.ID);
            intent.putExtra("pmInsType", "");

            intent.putExtra("location", "nccpn_start");
            intent.putExtra("workItemId", "");
            intent.putExtra("executionId", "");
            intent.putExtra("executionId1", "");
            intent.putExtra("receiptCode", data.PM_INS_ID);

            intent.putExtra("pos", pos);
            intent.putExtra("appTitle", getAppTitle());
            intent.putExtra("filterStr", getFilterString());
        }
        // Launched here with plain startActivity, not with startActivityWithAnim used by the
        // adapter's default path.
        mContext.startActivity(intent);
        // Returning false makes the adapter listener skip itemClick, so the null intent below
        // never reaches the "Intent为空" error prompt.
        return false;
    }

    @Override
    protected Intent itemClick(View view, int postion) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // With totalPage 3 this is true while getPageIndex() is 1 or 2 and false at 3; a response
        // with totalPages 0 stops paging at once.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The result is also sent to the detail screen as filterStr, e.g. pos 2 gives "nccpn2".
        return "nccpn" + pos;
    }

    @Override
    protected int setTotalSize(NccpnListResult data) {
        // Every response sets totalPage, so a refresh or a new search takes the new page count.
        totalPage = data.totalPages;
        // totalElements is the row count handed to the base class, while totalPages only feeds
        // hasData.
        return data.totalElements;
    }

    @Override
    protected List<NccpnListResult.ContentBean> T2B(NccpnListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        // infoParams is the request body; kv carries paging, client info and filters; babyParsms
        // is nested under the key that "jsonName" names.
        Map<String, Object> infoParams = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> babyParsms = new HashMap<>();

        // Each list uses its own filter names: the order key goes in as receiptCode for list 0 but
        // pmInsId for lists 1 to 4, statusKey is sent only for list 2, and drafts take only the
        // title.
        if (pos == 0) {
            // 待办
            babyParsms.put("receiptCode", orderKey);
            babyParsms.put("createUsername", userKey);
            babyParsms.put("title", seachKey);
        } else if (pos == 1) {
            // 已办
            babyParsms.put("pmInsId", orderKey);
            babyParsms.put("truename", userKey);
            babyParsms.put("applySubject", seachKey);
        } else if (pos == 2) {
            // 我创建的
            babyParsms.put("pmInsId", orderKey);
            babyParsms.put("name", statusKey);
            babyParsms.put("applySubject", seachKey);
        } else if (pos == 4 || pos == 3) {
            // 待阅已阅
            babyParsms.put("pmInsId", orderKey);
            babyParsms.put("truename", userKey);
            babyParsms.put("businessTitle", seachKey);
        } else {
            // 草稿箱
            babyParsms.put("title", seachKey);
        }

        // The page number starts at 1 (setPageIndexStart), and the page size is sent as both rows
        // and size.
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("size", getPageSize());

        // The same filters are repeated into kv, so both maps carry them; only list 0 adds
        // iterativeVersion 1.
        if (pos == 0) {
            // 待办
            kv.put("receiptCode", orderKey);
            kv.put("createUsername", userKey);
            kv.put("title", seachKey);
            kv.put("iterativeVersion",1);
        } else if (pos == 1) {
            // 已办
            kv.put("pmInsId", orderKey);
            kv.put("truename", userKey);
            kv.put("applySubject", seachKey);
        } else if (pos == 2) {
            // 我创建的
            kv.put("pmInsId", orderKey);
            kv.put("name", statusKey);
            kv.put("applySubject", seachKey);
        } else if (pos == 4 || pos == 3) {
            // 待阅已阅
            kv.put("pmInsId", orderKey);
            kv.put("truename", userKey);
            kv.put("businessTitle", seachKey);
        } else {
            // 草稿箱
            kv.put("title", seachKey);
        }

        kv.put("source", "MOBILE");
        try {
            // phoneVersion is the installed package's versionName; if the lookup throws
            // NameNotFoundException the key is left out and the request still goes ahead.
            kv.put("phoneVersion", App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("appCode", "nccpn");
        infoParams.put("kv", kv);
        infoParams.put("jsonName", "babyParsms");
        infoParams.put("babyParsms", babyParsms);
        // currentUserCode is set both inside kv and at the top level of the body.
        infoParams.put("currentUserCode", AppState.getEncryptedUserId());

        // urls[pos] picks the endpoint; the call runs on the io scheduler, results come back on
        // the main thread, and the handle is kept in subscription.
        subscription = ApiClient
                .getTokenApi()
                .getNCCPNTodoList(urls[pos], infoParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // A null payload is replaced by an empty result so onSuccess always gets an
                    // object; the loading view is hidden here only on success, and errors go to
                    // onFailed.
                    if (status.data == null)
                        status.data = new NccpnListResult();
                    onSuccess(status.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, and that is the value sent as "page".
        return 1;
    }

    /**
     * Created once on the first setAdapter call and reused after that.
     */
    ButtonListAdapter adapter;

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ButtonListAdapter(mContext, getData(), this);
            // The divider is added only when the adapter is first created, so repeated setAdapter
            // calls do not stack decorations.
            binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
        if (adapter instanceof ButtonListAdapter) {
            // Highlight and selected type are applied again on every call, even when the adapter
            // is reused.
            adapter.setHighlightRes(getItemBackGround());
            adapter.setSelectedType(getKeyString());
        }
        // This is the base click path; itemCanClick always returns false here, so the block inside
        // never runs for this list.
        adapter.setOnItemClickListener((view, position) -> {
            if (itemCanClick(view, position)) {
                Intent intent = itemClick(view, position);
                if (intent == null) {
                    mContext.showPromptMessage("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startActivityWithAnim(intent);
            }
        });
        // Handles the row action buttons: the tapped view must be a TextView whose label picks the
        // action, and the host must be a ListFragTodoActivity for the dialog cast.
        adapter.setOnItemClickListener3((view, position) -> {
            NccpnListResult.ContentBean data = getData().get(position);
            String text = ((TextView) view).getText().toString().trim();
            ((ListFragTodoActivity) getActivity()).showAlertDialogWithCancel(text + "功能", "确定" + text + "吗？", "确定", (dialog, which) -> {

                // The labels match the ones from getItemButtonList; any other text closes the
                // confirm dialog with no action.
                switch (text) {
                    case "催办":
                        sendMsg(data);
                        break;
                    case "召回":
                        recall(data);
                        break;
                    case "强制归档":
                        finishProcess(data);
                        break;
                }
            });
        });
        return adapter;
    }

    /**
     * Sends processInstId and taskId under mapData; on success it shows a message, sends two
     * broadcasts and reloads this list, and on failure APIException handles the error.
     */
    private void recall(NccpnListResult.ContentBean data) {
        mContext.showDefaultLoading();
        Map<String, Object> infoParams = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> babyParsms = new HashMap<>();

        babyParsms.put("processInstId", data.PROCESSINSTID);
        babyParsms.put("taskId", data.TASKID);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("appCode", "nccpn");
        infoParams.put("kv", kv);
        infoParams.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("jsonName", "mapData");
        infoParams.put("mapData", babyParsms);
        // recall, sendMsg and finishProcess all use nCcpnRecallList and differ only in this
        // endpoint name and the mapData fields.
        String url = "common$api$recall";
        subscription = ApiClient
                .getTokenApi()
                .nCcpnRecallList(url, infoParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    mContext.hideLoading();
                    SnackbarUtils.showWarning(getActivity(), "召回成功");
                    // The action suffix ".nccpn0" matches the filter string of list 0; a second
                    // broadcast follows with a fixed action string.
                    mContext.sendBroadcast(new Intent(mContext.getPackageName() + ".nccpn0"));
                    mContext.sendBroadcast(new Intent("com.simbest.maip.todo.close"));
                    refreshMethod();
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Sends only pmInsId; on success it shows a message and does not reload, since the rows stay
     * the same.
     */
    private void sendMsg(NccpnListResult.ContentBean data) {
        mContext.showDefaultLoading();
        Map<String, Object> infoParams = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> babyParsms = new HashMap<>();

        babyParsms.put("pmInsId", data.PM_INS_ID);

        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("appCode", "nccpn");
        infoParams.put("kv", kv);
        infoParams.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("jsonName", "mapData");
        infoParams.put("mapData", babyParsms);
        String url = "cooperation$sendMessage$api";
        subscription = ApiClient
                .getTokenApi()
                .nCcpnRecallList(url, infoParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    mContext.hideLoading();
                    SnackbarUtils.showWarning(getActivity(), "催办成功");
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Uses PROCESSINSTIDX, the same field the created-by-me list passes as processInstId, plus
     * pmInsId; on success it reloads the list.
     */
    private void finishProcess(NccpnListResult.ContentBean data) {
        mContext.showDefaultLoading();
        Map<String, Object> infoParams = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        Map<String, Object> babyParsms = new HashMap<>();

        babyParsms.put("pmInsId", data.PM_INS_ID);
        babyParsms.put("processInstId", data.PROCESSINSTIDX);
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("appCode", "nccpn");
        infoParams.put("kv", kv);
        infoParams.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("jsonName", "mapData");
        infoParams.put("mapData", babyParsms);
        String url = "common$api$finishProcess";
        subscription = ApiClient
                .getTokenApi()
                .nCcpnRecallList(url, infoParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    mContext.hideLoading();
                    SnackbarUtils.showWarning(getActivity(), "强制归档成功");
                    refreshMethod();
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Indexed by pos, so the order must match the branches: to-do, done, created, then the two
     * read lists, then drafts.
     */
    private String[] urls = {"todoService$queryMyTodo$api", "cooperation$queryMyDone$api", "cooperation$queryMyCreated$api", "process$business$todoAndRead$findAllByToDo$api", "process$business$todoAndRead$findAllByToDoRead$api", "cooperation$queryMyDraft$api"};

    @Override
    protected String getAppTitle() {
        // Sent to the detail screen as the appTitle extra.
        return "协作配合系统";
    }

    @Override
    public String getItemTitle(NccpnListResult.ContentBean data) {
        // The non-suffixed title, subtitle and date getters return null; the text for each list
        // comes from the getters ending in 1.
        return null;
    }

    @Override
    public String getItemTitle1(NccpnListResult.ContentBean data) {
        // Each list reads a different title field; any pos above 5 gets null.
        if (pos == 0 || pos == 1) {
            return data.RECEIPTTILE;
        } else if (pos == 2) {
            return data.APPLYSUBJECT;
        } else if (pos == 4 || pos == 3) {
            return data.BUSINESSTITLE;
        } else if (pos == 5) {
            return data.PMINSTITLE;
        } else {
            return null;
        }
    }

    @Override
    public String getItemSubTitle(NccpnListResult.ContentBean data) {
        return null;
    }

    @Override
    public String getItemSubTitle1(NccpnListResult.ContentBean data) {
        if (pos == 0) {
            // Lists 0 and 1 both show "creator-task name", but only list 0 adds the "发起人：" prefix.
            return "发起人：" + data.CREATEUSERNAME + "-" + data.TASKNAME;
        } else if (pos == 1) {
            return data.CREATEUSERNAME + "-" + data.TASKNAME;
        } else if (pos == 2) {
            return data.ASSIGNEENAME + "-" + data.NAME;
        } else if (pos == 4 || pos == 3) {
            return "发起人：" + data.TRUENAME;
        } else if (pos == 5) {
            return "创建时间：" + data.CREATEDTIME;
        } else {
            return null;
        }
    }

    @Override
    public String getItemDate(NccpnListResult.ContentBean data) {
        return null;
    }

    @Override
    public String getItemDate1(NccpnListResult.ContentBean data) {
        if (pos == 0) {
            // For list 0, TASKCREATETIME must be a numeric string, since a null or non-numeric
            // value makes Long.parseLong throw; the other lists pass their text to
            // normalizeDateTime.
            return "到达日期：" + DateUtils2.roundTripDateTime(Long.parseLong(data.TASKCREATETIME));
        } else if (pos == 1) {
            return DateUtils2.normalizeDateTime(data.TASKCREATETIME);
        } else if (pos == 2) {
            return DateUtils2.normalizeDateTime(data.TASKCREATETIMEX);
        } else if (pos == 4 || pos == 3) {
            return "修改时间：" + DateUtils2.normalizeDateTime(data.MODIFIEDTIME1);
        } else if (pos == 5) {
            return "修改时间：" + DateUtils2.normalizeDateTime(data.MODIFIEDTIME);
        } else {
            return null;
        }
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    public List<String> getItemButtonList(NccpnListResult.ContentBean data) {
        // Returns a new list on each call: "召回" for list 1, "催办" and "强制归档" for list 2, and none
        // for the others.
        List<String> button = new ArrayList<>();
        if (pos == 1) {
            button.add("召回");
        } else if (pos == 2) {
            button.add("催办");
            button.add("强制归档");
        }
        return button;
    }

    @Override
    protected void showErrorPic(Throwable e) {
        // Load errors show the empty-data picture, not a separate error picture.
        super.showNoDataPic();
    }

    /**
     * Replaces all four keys, including those the current list does not send, then refreshMethod
     * reloads, and the next response resets totalPage.
     */
    public void search(String seachKey, String orderKey, String userKey, String statusKey) {
        this.seachKey = seachKey;
        this.orderKey = orderKey;
        this.userKey = userKey;
        this.statusKey = statusKey;
        refreshMethod();
    }

    /**
     * These getters return the keys last set by search(), or the empty defaults.
     */
    public String getSeachKey() {
        return seachKey;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getStatusKey() {
        return statusKey;
    }
}
