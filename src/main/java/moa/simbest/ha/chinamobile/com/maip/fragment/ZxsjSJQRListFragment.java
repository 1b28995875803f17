/*
 * Shows one project's audit confirmation rows as a paged, multi-select list and lets a project
 * leader assign people to rows and send the selected rows on. Each page request goes through
 * getListData, and its response feeds setTotalSize and T2B. Row buttons open a user picker whose
 * result comes back through setPersonData. setPersonData saves the pick with upselectedpersonData
 * and then clears the opposite rank with deletepersonData. upsubData validates the selected rows
 * and submits one flow body per row, then clears the selection and reloads.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.ZxsjSubmitBodyBean;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJDGendResultData;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJQRDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJQRHistoryListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSelectUserGroupAct2;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjSJQRListFragment extends TDPagingFragment<ZxsjSJQRListData, ZxsjSJQRListData.ContentDTO> implements ItemTextProvider<ZxsjSJQRListData.ContentDTO>, DataChangeListener {

    /**
     * Created once in setAdapter and reused after that; it holds the multi-select state that
     * getSelectedSize, getSelectedItems and clearSelectedState read.
     */
    ZxsjsjdgListAdapter2 adapter;

    /**
     * Page count from the latest response; hasData compares the current page index against it.
     */
    private int totalPage;
    /**
     * Tab position from the arguments; it decides needRefreshEveryTime and forms the filter
     * string.
     */
    private int pos;
    private String receiptCode;
    private String id;
    private String publishNumber;
    private String interiorId;
    private String projectType;
    private String projectName;
    private NCListParam param;
    private String createDisplayName;
    private String belongCompanyName;
    private String belongCompanyCode;
    boolean isProjectLeader;// 是否是项目经理

    /**
     * Packs every value into the arguments Bundle under fixed keys that handleSaveState reads
     * back, so a key renamed here must be renamed there too.
     */
    public static ZxsjSJQRListFragment newInstance(int position, String id, String publishNumber, String interiorI, String projectType,
                                                   String projectName, String createDisplayNam, String receiptCod, String belongCompanyNam,
                                                   String belongCompanyCod, boolean isProjectLeader) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", id);
        args.putString("publishNumber", publishNumber);
        args.putString("interiorId", interiorI);
        args.putString("projectType", projectType);
        args.putString("projectName", projectName);
        args.putString("createDisplayName", createDisplayNam);
        args.putString("receiptCode", receiptCod);
        args.putString("belongCompanyName", belongCompanyNam);
        args.putString("belongCompanyCode", belongCompanyCod);
        args.putBoolean("isProjectLeader", isProjectLeader);
        ZxsjSJQRListFragment fragment = new ZxsjSJQRListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // Values come from getArguments rather than savedInstanceState, so they survive recreation
        // only because setArguments was called in newInstance; missing keys give null strings,
        // position 0 and a false leader flag.
        pos = getArguments().getInt("position", 0);
        receiptCode = getArguments().getString("receiptCode");
        id = getArguments().getString("id");
        publishNumber = getArguments().getString("publishNumber");
        createDisplayName = getArguments().getString("createDisplayName");
        interiorId = getArguments().getString("interiorId");
        projectType = getArguments().getString("projectType");
        projectName = getArguments().getString("projectName");
        belongCompanyName = getArguments().getString("belongCompanyName");
        belongCompanyCode = getArguments().getString("belongCompanyCode");
        isProjectLeader = getArguments().getBoolean("isProjectLeader", false);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only the fragment built with position 1 asks the base class to reload each time it is
        // shown.
        return pos == 1;
    }

    @Override
    protected int setPageIndexStart() {
        // Page numbering starts at 1, which is what hasData and the "page" request value rely on.
        return 1;
    }


    @Override
    protected Intent itemClick(View view, int position) {
        // The position indexes straight into the current data list, so it must refer to a loaded
        // row.
        ZxsjSJQRListData.ContentDTO data = getData().get(position);
        Intent intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
        intent.putExtra("projectName", projectName)
                .putExtra("isMyProject", true)
                .putExtra("ZxsjSJQRListData", data);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }

    @Override
    protected boolean hasData() {
        // Reports more pages only while the index is below totalPage; with totalPage 3, index 2
        // returns true and index 3 returns false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getFilterString() {
        // Combines a fixed prefix with the tab position, so position 1 yields "zxsj1" and each tab
        // keeps a distinct filter key.
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(ZxsjSJQRListData data) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = data.totalPages;
        return data.totalElements;
    }

    @Override
    protected List<ZxsjSJQRListData.ContentDTO> T2B(ZxsjSJQRListData data) {
        // The rows of a page are the response's content list, handed to the base class as-is.
        return data.content;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Guarded because lazyLoad can run before the fragment has a host context.
        if (null != mContext) {
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // The same page, size and project id are sent twice, once in kv and once as the body named
        // by jsonName, because the request map names "VoucherConclusion" as its JSON payload.
        HashMap<String, Object> Fenpai = new HashMap<>();
        Fenpai.put("page", getPageIndex());
        Fenpai.put("size", getPageSize());
        Fenpai.put("projectId", id);
        kv.put("page", getPageIndex());
        kv.put("size", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("projectId", id);
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "zxsj");
        map.put("kv", kv);
        map.put("jsonName", "VoucherConclusion");
        map.put("VoucherConclusion", Fenpai);

        // The first argument names the server operation. The request runs on the io scheduler and
        // its result is delivered on the main thread, where onSuccess and the title update touch
        // views.
        subscription = ApiClient.getTokenApi().getMyProjectSJQRList("voucherConclusion$api$findVoucherConclusionByProjectId", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Object is cast to the result type, so a response of any other
                        // shape fails here with a ClassCastException.
                        onListResult((NCResult<ZxsjSJQRListData>) o);
                    }

                    public void onListResult(NCResult<ZxsjSJQRListData> result) {
                        // Passes only the data part of the result; the base class then calls
                        // setTotalSize and T2B on it.
                        ZxsjSJQRListFragment.this.onSuccess(result.data);
                        mContext.setTitle(getAppTitle());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onListError((Throwable) o);
                    }

                    public void onListError(Throwable error) {
                        ZxsjSJQRListFragment.this.onFailed(error);
                    }
                });
    }

    /**
     * Sends every selected row to the next flow step in one request, one body per row. It sends
     * only when every selected row passes the checks below.
     */
    public void upsubData() {
        if (getSelectedSize() == 0) {
            mContext.showMessage("请选择批量发送的数据");
        }
        if (getSelectedItems() == null) {
            mContext.showMessage("请选择批量发送的数据");
        }
        List<String> personTypes = new ArrayList<String>();
        // Validation stops at the first row that has neither person or has no opinion from the
        // audited unit. The list then ends up shorter than the selection, and the size check below
        // skips the send.
        for (int position : getSelectedItems()) {
            ZxsjSJQRListData.ContentDTO data = getData().get(position);
            Log.i("dsadad", data.carbonCopy + "");
            if (data.mainSend == null && data.carbonCopy == null) {
                mContext.showMessage("请选择对应数据的审计牵头人或者责任人");
                break;
            }
            if (CommonUtils.isStringEmpty(data.beDepartmentOpinion)) {
                mContext.showMessage("请选择对应数据的被审计单位确认意见");
                break;
            }
            // The lead is preferred: a row that has both contributes only its lead to the count.
            if (data.mainSend != null) {
                personTypes.add(data.mainSend);
            } else if (data.carbonCopy != null) {
                personTypes.add(data.carbonCopy);
            }
        }
        if (personTypes.size() > 0) {
            // Example: with three rows selected and the second failing a check, the loop breaks
            // with one entry, 1 is not 3, and nothing is sent.
            if (personTypes.size() != getSelectedItems().size()) return;
            List<ZxsjSubmitBodyBean> list = new ArrayList();
            mContext.showCancelableLoading(false);
            for (int position : getSelectedItems()) {
                ZxsjSJQRListData.ContentDTO data = getData().get(position);
                HashMap<String, Object> formData = new HashMap<>();
                formData.put("projectId", data.projectId);

                ZxsjSubmitBodyBean submitBodyBean = new ZxsjSubmitBodyBean();
                submitBodyBean.flowParam = new ZxsjSubmitBodyBean.FlowParamBean();
                submitBodyBean.flowParam.message = "请责任单位责任人办理";
                submitBodyBean.flowParam.nextUserName = new ArrayList<>();
                submitBodyBean.flowParam.copyMessage = "";
                submitBodyBean.flowParam.copyNextUserNames = new ArrayList<>();
                submitBodyBean.subIdList = new ArrayList<>();
                // The form data map is shared by reference, so the personType put below lands
                // inside flowParam.
                submitBodyBean.flowParam.formData = formData;


                ZxsjSubmitBodyBean.SubmitUser user = new ZxsjSubmitBodyBean.SubmitUser();
                // A comma list of responsible usernames becomes one next-user entry per name, so
                // "a,b" adds two entries. With no responsible username, the lead's username
                // becomes the single entry.
                if (!CommonUtils.isStringEmpty(data.carbonCopyUsername)) {
                    String[] split = data.carbonCopyUsername.split(",");
                    if (split != null && split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            user = new ZxsjSubmitBodyBean.SubmitUser();
                            user.group = "请选择";
                            user.display = "user";
                            user.value = split[i];
                            submitBodyBean.flowParam.nextUserName.add(user);
                        }
                    }
                } else {
                    user.group = "请选择";
                    user.display = "user";
                    user.value = data.mainSendUsername;
                    submitBodyBean.flowParam.nextUserName.add(user);
                }
                // personType is "0" when a lead username is present and "1" otherwise, whatever
                // next users were added above.
                if (!CommonUtils.isStringEmpty(data.mainSendUsername)) {
                    submitBodyBean.flowParam.formData.put("personType", "0");
                } else {
                    submitBodyBean.flowParam.formData.put("personType", "1");
                }
                // The row id is set both as the single element of subIdList and as subid.
                submitBodyBean.subIdList.add(data.id);
                submitBodyBean.subid = data.id;
                submitBodyBean.processType = "S";
                list.add(submitBodyBean);
            }


            //填写系统信息
            HashMap<String, Object> map = new HashMap<>();
            // Like the list request, the body is named by jsonName, so "bodyParam" must match the
            // key the list is stored under.
            map.put("appCode", "zxsj");
            HashMap<String, Object> kv = new HashMap<>();
            kv.put("outcome", "zxsj.auditteamleaderdistribution_To_responsibleperson");
            kv.put("source", "MOBILE");
            kv.put("message", "pass");
            kv.put("currentUserCode", AppState.getEncryptedUserId());
            map.put("kv", kv);
            //填写传参信息
            map.put("jsonName", "bodyParam");
            map.put("bodyParam", list);


            subscription = ApiClient.createPlainTokenApi(30)
                    .fenpaiResultData("voucher$api$nextStepList", map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onResult((ZxsjSJDGendResultData) o);
                        }

                        public void onResult(ZxsjSJDGendResultData result) {
                            // Shows the server's message when a result arrives and falls back to a
                            // fixed text for a null result.
                            if (null != result) {
                                mContext.showMessage(result.message);
                            } else {
                                mContext.showMessage("工单已分发");
                            }
                            // The selection is cleared before the reload so that old positions are
                            // not applied to the new rows.
                            clearSelectedState();
                            refreshMethod();
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onListError((Throwable) o);
                        }

                        public void onListError(Throwable error) {
                            ZxsjSJQRListFragment.this.onFailed(error);
                        }
                    });
        }
    }

    @Override
    public void clearSelectedState() {
        // Delegates to the adapter, so it needs setAdapter to have run first.
        adapter.refreshSelection();
    }

    /**
     * Row whose user picker or detail screen was opened last; setPersonData and the two update
     * calls write the returned person into this row.
     */
    int seleteItemPostion;

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // The adapter is built once with this fragment as its item text provider and select
        // listener. Background and insType are set again on every call.
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2(mContext, getData(), this);
            adapter.setSelectMode(SelectModeType.MULTI);
            adapter.setSelectListener(this);
            getFab().setImageResource(R.drawable.ic_add_white_24dp);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A plain row tap opens the detail screen with pos 1 and the whole row. The leader flag is
        // not checked here.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                ZxsjSJQRListData.ContentDTO data = getData().get(viewType);
                Intent intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("ZxsjSJQRListData", data);
                intent.putExtra("projectName", projectName);
                intent.putExtra("isMyProject", true);
                startActivity(intent);
            }
        });
        // Button ids follow the order of getItemButtonList. button1 is therefore the lead picker
        // on an unassigned row and the history button otherwise.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                ZxsjSJQRListData.ContentDTO data = getData().get(viewType);
                if (view.getId() == R.id.button1) {
                    // Same condition as getItemButtonList: no lead and no responsible person, or
                    // no state, counts as unassigned. The picker gets rank "1" and the audited
                    // unit's name and code.
                    if (data.mainSend == null && data.carbonCopy == null || data.state == null) {
                        seleteItemPostion = viewType;
                        ZxsjSelectUserGroupAct2.startSelectUserGroup(mContext, "zxsj", "1", "", "", "", "", data.beDepartmentName, data.beDepartmentCode);
                    } else {
                        Intent intent = new Intent(mContext, ZxsjSJQRHistoryListActivity.class);
                        intent.putExtra("id", data.id);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.button2) {
                    // On an unassigned row button2 picks the responsible person with rank "2". On
                    // an assigned row it acts only when doneOr is "1", which matches the row
                    // offering the handle button.
                    if (data.mainSend == null && data.carbonCopy == null || data.state == null) {
                        seleteItemPostion = viewType;
                        ZxsjSelectUserGroupAct2.startSelectUserGroup(mContext, "zxsj", "2", "", "", "", "", data.beDepartmentName, data.beDepartmentCode);
                    } else {
                        if ("1".equals(getData().get(viewType).doneOr)) {
                            ZxsjSJQRListData.ContentDTO data1 = getData().get(viewType);
                            Intent intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                            // Opens the detail screen from the row's work item, which must be
                            // non-null when doneOr is "1".
                            intent.putExtra("receiptCode", data1.workItemModel.receiptCode);
                            intent.putExtra("processInstId", data1.workItemModel.processInstId);
                            intent.putExtra("activityDefId", data1.workItemModel.activityDefId);
                            intent.putExtra("processDefName", data1.workItemModel.processDefName);
                            intent.putExtra("workItemId", data1.workItemModel.workItemId);
                            intent.putExtra("currentState", data1.workItemModel.currentState);
                            intent.putExtra("businessKey", data1.workItemModel.receiptId);
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("pos", 0);


                            startActivity(intent);
                        }
                    }

                } else if (view.getId() == R.id.button3) {
                    Intent intent = new Intent(mContext, ZxsjSJQRDetailActivity.class);
                    // The position is kept so the result for request code 1101 can be tied to this
                    // row.
                    seleteItemPostion = viewType;
                    intent.putExtra("projectName", projectName)
                            .putExtra("isMyProject", true)
                            .putExtra("ZxsjSJQRListData", data);
                    intent.putExtra("isListChange", true);
                    intent.putExtra("appTitle", getAppTitle());
                    intent.putExtra("filterStr", getFilterString());
                    startActivityForResult(intent, 1101);
                } else if (view.getId() == R.id.button4) {

                } else if (view.getId() == R.id.icon_check_btn) {
                    // The check icon toggles only this row's selection, which feeds
                    // getSelectedItems for upsubData.
                    adapter.toggleSelect(viewType);
                }
            }
        });
        return adapter;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Adds a divider to the list after the base class has set it up.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }


    @Override
    public String getItemTitle(ZxsjSJQRListData.ContentDTO item) {
        return item.voucherNumber;
    }

    @Override
    public String getItemDate(ZxsjSJQRListData.ContentDTO item) {
        return "";
    }

    @Override
    public String getItemTitle2(ZxsjSJQRListData.ContentDTO item) {
        // A row that has no state shows as not sent; otherwise its state appears as text.
        if (null != item.state) {
            return item.state + "";
        }
        return "未发送";
    }

    @Override
    public String getItemSubTitle(ZxsjSJQRListData.ContentDTO item) {
        return "问题概要：" + item.problemOutline;
    }

    @Override
    public String getItemSubTitle2(ZxsjSJQRListData.ContentDTO item) {
        // Shows whether the audited unit's opinion is filled; upsubData requires the same field
        // before sending.
        if (!CommonUtils.isStringEmpty(item.beDepartmentOpinion)) {
            return "已填写";
        }
        return "未填写";
    }

    @Override
    public String getItemLine3(ZxsjSJQRListData.ContentDTO item) {
        String text = "";
        // A missing name is replaced with padding spaces, so the responsible person label keeps
        // roughly the same place on the line.
        if (item.mainSend != null) {
            text = "审计牵头人：" + item.mainSend + "      ";
        } else {
            text = "审计牵头人：               ";
        }
        if (item.carbonCopy != null) {
            text = text + "责任人：" + item.carbonCopy;
        } else {
            text = text + "责任人：               ";
        }
        return text;
    }

    @Override
    public String getItemLine4(ZxsjSJQRListData.ContentDTO item) {

        return "被审计单位：" + item.beDepartmentName;
    }

    @Override
    public List<String> getItemButtonList(ZxsjSJQRListData.ContentDTO item) {
        List<String> buttonList = new ArrayList<>();
        // Unassigned rows offer the lead picker, responsible picker and edit buttons, but only to
        // a project leader, and others see no buttons. Assigned rows always offer history, plus
        // handle when doneOr is "1".
        if (item.mainSend == null && item.carbonCopy == null || item.state == null) {
            if (isProjectLeader) {
                buttonList.add("选择审计牵头人");
                buttonList.add("选择责任人");
                buttonList.add("修改");
            }
        } else {
            buttonList.add("历史记录");
            if ("1".equals(item.doneOr)) {
                buttonList.add("办理");
            }
        }
        return buttonList;
    }

    @Override
    protected int getSelectedSize() {
        // Before setAdapter has run there is no adapter, so the count is 0 and the list below is
        // null.
        if (adapter == null) {
            return 0;
        } else {
            return adapter.getSelectedCount();
        }
    }

    @Override
    protected List<Integer> getSelectedItems() {
        if (adapter == null) {
            return null;
        } else {
            return adapter.getSelectedPositions();
        }
    }

    /**
     * Both add and delete callbacks are required by the listener interface but do nothing in this
     * list.
     */
    @Override
    public void onAdd(int position, int type) {

    }

    @Override
    public void onDelete(int position, int type) {

    }


    /**
     * Only one of lead or responsible person is kept per row. The server is updated first, and
     * once it has stored the choice the other is blanked locally. Any other temp value just
     * resets the selection and reloads.
     */
    public void setPersonData(String temp, String name, String userNo) {
        // The picker's temp value picks the rank: "1" for the lead and "2" for the responsible
        // person. The row is the one saved in seleteItemPostion when the picker was opened.
        if ("1".equals(temp)) {
            upselectedpersonData("1", getData().get(seleteItemPostion).id, name, userNo);
        } else if ("2".equals(temp)) {
            upselectedpersonData("2", getData().get(seleteItemPostion).id, name, userNo);
        } else {
            clearSelectedState();
            refreshMethod();
        }
    }

    /**
     * Saves the chosen person for one rank. On success the local row takes the choice and the
     * opposite rank is cleared on the server, so the server matches the local row.
     */
    private void upselectedpersonData(String ranks, String id, String name, String userNo) {
        // The loading view stays up across both requests and is hidden only when the follow-up
        // call in deletepersonData ends or this call fails.
        mContext.showCancelableLoading(false);
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();

        // The same id, rank and names go into both the queryParams body and kv, with kv also
        // carrying the source and the encrypted user code.
        queryParams.put("id", id);
        queryParams.put("ranks", ranks);
        queryParams.put("truename", name);
        queryParams.put("username", userNo);

        map.put("id", id);
        map.put("ranks", ranks);
        map.put("truename", name);
        map.put("username", userNo);
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());

        kv.put("appCode", "zxsj");
        kv.put("kv", map);
        kv.put("jsonName", "queryParams");
        kv.put("queryParams", queryParams);
        ApiClient.getTokenApi().getSJDGendResultData("voucherConclusion$api$updateMainSendOrCarbonCopy", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // For rank "1" the row takes the lead and its responsible fields become empty
                    // strings; for any other rank it is the reverse.
                    if ("1".equals(ranks)) {
                        getData().get(seleteItemPostion).mainSend = name;
                        getData().get(seleteItemPostion).mainSendUsername = userNo;
                        getData().get(seleteItemPostion).carbonCopy = "";
                        getData().get(seleteItemPostion).carbonCopyUsername = "";
                    } else {
                        getData().get(seleteItemPostion).mainSend = "";
                        getData().get(seleteItemPostion).mainSendUsername = "";
                        getData().get(seleteItemPostion).carbonCopy = name;
                        getData().get(seleteItemPostion).carbonCopyUsername = userNo;
                    }
                    // The clearing call is chained inside this success handler, so it runs only
                    // after the server has stored the new person.
                    deletepersonData(ranks, id);
                }, (Throwable e) -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    //当两个牵头人和责任人都有数据时，需要删除一个个
    private void deletepersonData(String ranks, String id) {
        mContext.showCancelableLoading(false);
        HashMap<String, Object> queryParams = new HashMap<>();
        HashMap<String, Object> kv = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        queryParams.put("id", id);
        // Picks the opposite rank: "1" becomes "2", and any other value becomes "1".
        String tempranks = "1";
        if ("1".equals(ranks)) {
            tempranks = "2";
        }
        queryParams.put("ranks", tempranks);


        // Empty names in both maps tell the same update operation to blank that rank for the row.
        queryParams.put("truename", "");
        queryParams.put("username", "");


        map.put("id", id);
        map.put("ranks", tempranks);
        map.put("truename", "");
        map.put("username", "");
        map.put("source", "MOBILE");
        map.put("currentUserCode", AppState.getEncryptedUserId());

        kv.put("appCode", "zxsj");
        kv.put("kv", map);
        kv.put("jsonName", "queryParams");
        kv.put("queryParams", queryParams);
        ApiClient.getTokenApi().getSJDGendResultData("voucherConclusion$api$updateMainSendOrCarbonCopy", kv)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // The whole list is redrawn so the row shows the person already stored in
                    // getData.
                    adapter.notifyDataSetChanged();
                }, (Throwable e) -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    @Override
    protected String getAppTitle() {
        return "审计确认单";
    }

}
