package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ZxsjsjdgListAdapter2;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictValueBean;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSendProjectListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJDGDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSelectUserGroupAct2;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSendDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSubmitProjectListActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The base class is typed with the raw response (a list) and the row type ContentDTO; the fragment
 * passes itself to the adapter as the provider of every row text and button label.
 */
public class ZxsjSubmitProjctFragment extends TDPagingFragment<List<ZxsjSendProjectListData.ContentDTO>, ZxsjSendProjectListData.ContentDTO> implements ItemTextProvider<ZxsjSendProjectListData.ContentDTO> {
    /**
     * Tab index from the arguments: 1 makes the list reload every time it is shown, 0 allows edit
     * buttons, and it is appended to the filter string.
     */
    private int pos;
    String ids;
    ZxsjsjdgListAdapter2 adapter;
    /**
     * Chooses the load path and, when true, limits the row buttons to project type only.
     */
    boolean isTodo;
    /**
     * Index of the row whose button was pressed last; the dialog, the picker result and both save
     * callbacks all write into this row, so it must still point at the same row when they return.
     */
    int seletePosition;
    /**
     * Either "manager" or "leader", set before the picker opens and read in onActivityResult to
     * pick the rank.
     */
    String seleteType;
    private NCListParam param;
    public static String mainId;
    /**
     * paths[0] is the list endpoint used by both load paths.
     */
    private String[] paths = {"interiorPlan$api$findInteriorPlanSubSplit"};

    /**
     * Upper bound checked by hasData.
     */
    private int totalPage;

    /**
     * The argument keys written here must match the ones handleSaveState reads back.
     */
    public static ZxsjSubmitProjctFragment newInstance(int position, String ids, boolean isTodo) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("ids", ids);
        args.putBoolean("isTodo", isTodo);
        ZxsjSubmitProjctFragment fragment = new ZxsjSubmitProjctFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // A missing key gives position 0 and isTodo false.
        pos = getArguments().getInt("position", 0);
        ids = getArguments().getString("ids");
        isTodo = getArguments().getBoolean("isTodo", false);
    }

    /**
     * Joins the ids of the rows whose project type, leader and project leader are all filled in.
     * If any row lacks one of them, it shows a message naming the three fields and returns null,
     * so callers must treat null as "do not submit". Example: two complete rows with ids a and b
     * give "a,b"; an empty list gives "" rather than null.
     */
    public String getSubmitData() {
        List<ZxsjSendProjectListData.ContentDTO> data = getData();
        String ids = "";
        boolean isEmpty = false;
        for (int i = 0; i < data.size(); i++) {
            if (CommonUtils.isStringEmpty(data.get(i).projectType) || CommonUtils.isStringEmpty(data.get(i).manager)
                    || CommonUtils.isStringEmpty(data.get(i).projectLeader)) {
                isEmpty = true;
            } else {
                if (i == 0) {
                    ids = data.get(i).id;
                } else {
                    ids = ids + "," + data.get(i).id;
                }
            }
        }

        if (isEmpty) {
            mContext.showMessage("项目类型,主管领导,项目组长不可为空");
            return null;
        } else {
            return ids;
        }
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Only tab 1 reloads each time it becomes visible.
        return pos == 1;
    }

    @Override
    protected Intent itemClick(View v, int position) {
        ZxsjSendProjectListData.ContentDTO data = getData().get(position);
        Intent intent = new Intent(mContext, ZxsjSJDGDetailActivity.class);
        intent.putExtra("id", data.id);
        intent.putExtra("projectType", data.createDisplayName);
        intent.putExtra("pos", 0);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        return intent;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean hasData() {
        // More pages remain while the page index is below totalPage; for example, with totalPage 3
        // an index of 2 gives true and 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // For example, tab 1 gives "zxsj1".
        return "zxsj" + pos;
    }

    @Override
    protected int setTotalSize(List<ZxsjSendProjectListData.ContentDTO> datas) {
        // The size counted is that of this response batch, not a server-side total.
        return datas.size();
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mContext != null) {
            // The title is applied again on every lazy load.
            mContext.setTitle(getAppTitle());
        }
    }

    @Override
    protected void getListData() {
        if (isTodo) {
            Map<String, Object> param = new HashMap<>();
            Map<String, String> queryParams = new HashMap<>();
            // The static receiptCode on the list activity is used as pmInstId, so it must be set
            // before this fragment loads.
            queryParams.put("pmInstId", ZxsjSubmitProjectListActivity.receiptCode);
            queryParams.put("source", "MOBILE");
            queryParams.put("currentUserCode", AppState.getEncryptedUserId());
            param.put("appCode", "zxsj");
            param.put("kv", queryParams);
            subscription = ApiClient.getTokenApi().getSubmitProjectMain("interiorPlan$api$getApprovalFromDetailFromInstId", param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(result -> {
                        if (result.data != null) {
                            mainId = result.data.id;
                            Map<String, String> queryParams1 = new HashMap<>();
                            queryParams1.put("idList", result.data.interiorId);
                            // The same param map is reused, so the second request also carries
                            // appCode and the kv from the first.
                            param.put("jsonName", "stageFeedback");
                            param.put("stageFeedback", queryParams1);
                            return ApiClient.getTokenApi().getSubmitProjectList(paths[0],param);
                        }
                        // A null emission becomes an empty list in the subscriber below.
                        return Observable.just(null);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Loading is hidden on both success and failure.
                        mContext.hideLoading();
                        // A null result is replaced by an empty list before it goes to onSuccess.
                        onSuccess(result != null ? result.data : new ArrayList<ZxsjSendProjectListData.ContentDTO>());
                        mContext.setTitle(getAppTitle());
                    }, e -> {
                        mContext.hideLoading();
                        onFailed(e);
                    });
        } else {
            Map<String, Object> param = new HashMap<>();
            // Built from the current page index and page size; it is kept in the field and sent as
            // kv.
            this.param = new NCListParam(getPageIndex(), getPageSize());
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("idList", ids);
            param.put("jsonName", "paramMap");
            param.put("paramMap", queryParams);
            param.put("appCode", "zxsj");
            param.put("kv", this.param);
            subscription = ApiClient.getTokenApi().getSubmitProjectList(paths[0],param)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                               @Override
                               public void call(Object o) {
                                   NCResult<List<ZxsjSendProjectListData.ContentDTO>> result = (NCResult) o;
                                   handleResult(result);
                               }

                               public void handleResult(NCResult<List<ZxsjSendProjectListData.ContentDTO>> result) {
                                   // result.data is handed to onSuccess as it is.
                                   onSuccess(result.data);
                                   mContext.setTitle(getAppTitle());
                               }
                           }, new Action1() {
                               @Override
                               public void call(Object o) {
                                   Throwable throwable = (Throwable) o;
                                   handleError(throwable);
                               }

                               public void handleError(Throwable error) {
                                   onFailed(error);
                               }
                           }
                    );
        }
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ZxsjsjdgListAdapter2<>(mContext, getData(), this);
        }
        if (adapter instanceof ZxsjsjdgListAdapter2) {
            adapter.setBackgroundRes(getItemBackGround());
            adapter.setInsType(getKeyString());
        }
        // A tap on the row body opens the send detail screen with pos 1 and the whole row object
        // as an extra.
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ZxsjSendProjectListData.ContentDTO data = getData().get(position);
                Intent intent = new Intent(mContext, ZxsjSendDetailActivity.class);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                intent.putExtra("ZxsjSendProjectListData", data);
                startActivity(intent);
            }
        });
        // A button tap records the row first; button1 loads the project-type dictionary, while
        // button2 and button3 set seleteType and open the user picker, whose result arrives in
        // onActivityResult.
        adapter.setItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                seletePosition = position;
                if (v.getId() == R.id.item_zxsjsjdg_button1) {
                    getOptionData("projectType", position, "queryDictValue$api$queryByType");
                } else if (v.getId() == R.id.item_zxsjsjdg_button2) {
                    seleteType = "manager";
                    // Passes the app code "zxsj", "1", four empty strings and the org name and
                    // code held statically on the list activity.
                    ZxsjSelectUserGroupAct2.startSelect(mContext, "zxsj", "1", "", "", "", "",
                            ZxsjSubmitProjectListActivity.orgName, ZxsjSubmitProjectListActivity.orgCode);
                } else if (v.getId() == R.id.item_zxsjsjdg_button3) {
                    seleteType = "leader";
                    ZxsjSelectUserGroupAct2.startSelect(mContext, "zxsj", "1", "", "", "", "",
                            ZxsjSubmitProjectListActivity.orgName, ZxsjSubmitProjectListActivity.orgCode);
                }
            }
        });
        return adapter;
    }

    /**
     * Fetches the dictionary values (the dictType is fixed to "projectType") and shows them in a
     * single-choice dialog; the picked name is saved through upselectedTypeData.
     */
    public void getOptionData(String type, int position, String path) {
        Map<String, Object> param = new HashMap<>();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("dictType", "projectType");
        queryParams.put("source", "MOBILE");
        queryParams.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("kv", queryParams);
        param.put("appCode", "zxsj");
        // The loading view shown here is hidden in both the success and the error callback.
        mContext.showCancelableLoading(false);
        subscription = ApiClient.getTokenApi().getDictOptionArrayData(path, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                           @Override
                           public void call(Object o) {
                               NCResult<List<DictValueBean>> result = (NCResult) o;
                               handleResult(result);
                           }

                           public void handleResult(NCResult<List<DictValueBean>> result) {
                               mContext.hideLoading();
                               List<DictValueBean> data = result.data;
                               // The dialog's which index is used to read from data, so the labels
                               // must keep the order of the list.
                               String[] strings = DictValueBean.getStrings(data);
                               mContext.showSingleChoiceDialog("请选择", strings, new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       String s = data.get(which).name;
                                       // The row is changed locally only once the save call
                                       // succeeds.
                                       // Uses seletePosition, which button1 set to this same
                                       // position.
                                       upselectedTypeData(getData().get(seletePosition).id, s);
                                   }
                               });
                           }
                       }, new Action1() {
                           @Override
                           public void call(Object o) {
                               Throwable throwable = (Throwable) o;
                               handleError(throwable);
                           }

                           public void handleError(Throwable error) {
                               mContext.hideLoading();
                               APIException.handleException(mContext, error);
                           }
                       }
                );
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The divider is added after super, so it is added to the list the base class has already
        // set up.
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
    }

    /**
     * @return 标题
     */
    @Override
    public String getItemTitle(ZxsjSendProjectListData.ContentDTO data) {
        return data.projectName;
    }

    /**
     * Maps publishState "11", "1" and "0" to their three labels; any other value, null included,
     * gives the fourth label.
     */
    @Override
    public String getItemTitle2(ZxsjSendProjectListData.ContentDTO data) {
        if ("11".equals(data.publishState)) {
            return "待发布";
        } else if ("1".equals(data.publishState)) {
            return "已发布";
        } else if ("0".equals(data.publishState)) {
            return "审批中";
        } else {
            return "废除";
        }
    }

    @Override
    public String getItemSubTitle(ZxsjSendProjectListData.ContentDTO data) {
        return "创建人：" + data.truename;
    }

    @Override
    public String getItemSubTitle2(ZxsjSendProjectListData.ContentDTO data) {
        return data.year;
    }

    @Override
    public String getItemDate(ZxsjSendProjectListData.ContentDTO data) {
        return "";
    }

    @Override
    public String getItemLine3(ZxsjSendProjectListData.ContentDTO data) {
        // An empty project type shows the "please choose" placeholder in place of a value.
        if (CommonUtils.isStringEmpty(data.projectType)) {
            return "项目类型：请选择";
        }
        return "项目类型：" + data.projectType;
    }

    @Override
    public String getItemLine4(ZxsjSendProjectListData.ContentDTO data) {
        // Each of the two names that is missing is shown as the "please choose" placeholder,
        // giving four possible strings.
        if (!CommonUtils.isStringEmpty(data.manager) && !CommonUtils.isStringEmpty(data.projectLeader)) {
            return "主管领导：" + data.manager + "          项目组长：" + data.projectLeader;
        } else if (!CommonUtils.isStringEmpty(data.manager)) {
            return "主管领导：" + data.manager + "          项目组长：请选择";
        } else if (!CommonUtils.isStringEmpty(data.projectLeader)) {
            return "主管领导：请选择          项目组长：" + data.projectLeader;
        }
        return "主管领导：请选择          项目组长：请选择";
    }

    @Override
    public List<String> getItemButtonList(ZxsjSendProjectListData.ContentDTO data) {
        if (pos == 0 && "zxsj.start".equals(ZxsjSubmitProjectListActivity.activityDefId)){
            List<String> list = new ArrayList<>();
            list.add("项目类型");
            if (!isTodo){
                list.add("主管领导");
                list.add("项目组长");
            }
            return list;
        }
        return null;
    }

    @Override
    protected List<ZxsjSendProjectListData.ContentDTO> T2B(List<ZxsjSendProjectListData.ContentDTO> list) {
        return list;
    }

    @Override
    protected String getAppTitle() {
        return "项目计划发布";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 245 is the result code matched here; the request code is not checked.
        if (resultCode == 245) {
            // The picker's display name becomes truename and model.username becomes the code.
            SelectPeopleModel model = data.getParcelableExtra("selectedpersons");
            if ("manager".equals(seleteType)) {
                // ranks "1" is the manager and "2" the project leader; the local row is updated
                // once the save call succeeds.
                upselectedpersonData("1", getData().get(seletePosition).id,
                        model.getSelectedName(), model.username);
            } else {
                // Any seleteType other than "manager", null included, is saved as rank "2".
                upselectedpersonData("2", getData().get(seletePosition).id,
                        model.getSelectedName(), model.username);
            }
        }
    }

    /**
     * The person fields go both in kv and in the queryParams JSON body; the row and the list
     * change only once the server accepts the change.
     */
    private void upselectedpersonData(String type, String id, String name, String code) {
        // Rank "1" fills the manager fields of the row, and any other rank fills the
        // project-leader fields.
        mContext.showCancelableLoading(false);
        Map<String, String> queryParams1 = new HashMap<>();
        queryParams1.put("id", id);
        queryParams1.put("ranks", type);
        queryParams1.put("truename", name);
        queryParams1.put("username", code);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("id", id);
        queryParams.put("ranks", type);
        queryParams.put("truename", name);
        queryParams.put("username", code);
        queryParams.put("source", "MOBILE");
        queryParams.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        param.put("kv", queryParams);
        param.put("jsonName", "queryParams");
        param.put("queryParams", queryParams1);
        ApiClient.getTokenApi().getSJDGendResultData("interiorPlan$api$updateInteriorPlanSubPeople", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mContext.hideLoading();
                    if ("1".equals(type)) {
                        getData().get(seletePosition).manager = name;
                        getData().get(seletePosition).managerUsername = code;
                    } else {
                        getData().get(seletePosition).projectLeader = name;
                        getData().get(seletePosition).projectLeaderUsername = code;
                    }
                    // The whole list is redrawn, not just the one changed row.
                    adapter.notifyDataSetChanged();
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Only the id and the new type go into the JSON body; kv carries just the source and the
     * encrypted user code.
     */
    private void upselectedTypeData(String id, String type) {
        mContext.showCancelableLoading(false);
        Map<String, String> queryParams1 = new HashMap<>();
        queryParams1.put("id", id);
        queryParams1.put("projectType", type);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("source", "MOBILE");
        queryParams.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> param = new HashMap<>();
        param.put("appCode", "zxsj");
        param.put("kv", queryParams);
        param.put("jsonName", "queryParams");
        param.put("queryParams", queryParams1);
        ApiClient.getTokenApi().getSJDGendResultData("interiorPlan$api$updateInteriorPlanSubType", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mContext.hideLoading();
                    // The row is found through seletePosition, not by matching the id that was
                    // sent.
                    getData().get(seletePosition).projectType = type;
                    adapter.notifyDataSetChanged();
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

}
