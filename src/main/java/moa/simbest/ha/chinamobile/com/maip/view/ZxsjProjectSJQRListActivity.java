/*
 * Shows the audit confirmation records of one project as a paged list on top of
 * NewBaseToDoListActivity. getListData posts a nested request keyed by recordId and feeds the
 * unwrapped NCResult data to onSuccess3, or the error to onFailed. The base class then calls
 * setTotalSize, convertToItems and the row getters, which cast to ZxsjSJQRListData types and build
 * label text. initViews reads the launching Intent's extras, then wires pull-to-refresh to
 * refreshMethod, the loading indicator and getListData. Tapping a row opens ZxsjSJQRDetailActivity
 * marked as the user's own project. The create menu action checks draft permission before opening
 * FCarDetailActivity2.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseToDoListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ask.AskDeptResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjSJQRListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjProjectSJQRListActivity extends NewBaseToDoListActivity {

    /**
     * Filled from the launching Intent's extras in initViews. recordId, read from the extra named
     * "id", is the project id sent by getListData. receiptCode decides whether getListData sends a
     * request at all.
     */
    private String receiptCode;
    private String recordId;
    private String publishNumber;
    private String createDisplayName;
    private String interiorId;
    private String projectType;
    private String projectName;

    @Override
    protected int setTotalSize(Object data) {
        // The raw response is cast to ZxsjSJQRListData, so any other type throws
        // ClassCastException.
        return getTotalCount((ZxsjSJQRListData)data);
    }

    @Override
    protected List convertToItems(Object data) {
        return getItems((ZxsjSJQRListData)data);
    }

    @Override
    public String getItemDate(Object data) {
        // This date slot actually gets the leader label, for example "责任人：" followed by
        // leaderPerson.
        return getLeaderText((ZxsjSJQRListData.ContentDTO)data);
    }

    @Override
    public String getItemSubTitle(Object data) {
        // The subtitle is the voucher number with its label. A voucherNumber of 12 gives "编号：12".
        return getVoucherText((ZxsjSJQRListData.ContentDTO)data);
    }

    @Override
    public String getItemTitle(Object data) {
        return getProblemOutline((ZxsjSJQRListData.ContentDTO)data);
    }

    @Override
    protected Intent itemClick2(View view, int position) {
        // The row comes from the list returned by finishBack, so position must index it and its
        // elements must be ContentDTO. isMyProject is always sent as true from this screen,
        // together with the project name and the row itself.
        ZxsjSJQRListData.ContentDTO item = (ZxsjSJQRListData.ContentDTO) this.finishBack().get(position);
        return new Intent(activity, ZxsjSJQRDetailActivity.class)
                        .putExtra("projectName", projectName)
                        .putExtra("isMyProject", true)
                        .putExtra("ZxsjSJQRListData", item);
    }

    @Override
    protected String getFilterString() {
        return "zxsj";
    }

    @Override
    protected String getAppTitle() {
        return "审计确认单";
    }

    @Override
    protected void getListData() {
        // A request is sent only when receiptCode is empty as judged by CommonUtils.isStringEmpty.
        // With a receiptCode set, nothing is fetched and neither onSuccess3 nor onFailed is
        // called.
        if (CommonUtils.isStringEmpty(receiptCode)) {
            HashMap<Object, Object> kv1 = new HashMap<>();
            HashMap<String, Object> bvms1 = new HashMap<>();
            // The body nests two maps. kv carries paging, the MOBILE source, the project id and
            // the encrypted user id. VoucherConclusion repeats page, size and projectId under the
            // key that jsonName names. With pageIndex 1 and a page size of 10, both maps hold
            // page=1, size=10 and projectId=recordId.
            HashMap<String, Object> VoucherConclusion1 = new HashMap<>();
            VoucherConclusion1.put("page", pageIndex);
            VoucherConclusion1.put("size", this.getPageSize());
            VoucherConclusion1.put("projectId", recordId);

            kv1.put("page", pageIndex);
            kv1.put("size", this.getPageSize());
            kv1.put("source", "MOBILE");
            kv1.put("projectId", recordId);
            kv1.put("currentUserCode", AppState.getEncryptedUserId());

            bvms1.put("appCode", "zxsj");
            bvms1.put("kv", kv1);
            bvms1.put("jsonName", "VoucherConclusion");
            bvms1.put("VoucherConclusion", VoucherConclusion1);

            // The first argument names the server operation. The work runs on the io scheduler and
            // the results are delivered on the Android main thread, so onSuccess3 and onFailed can
            // touch views.
            subscription =
                    ApiClient.getTokenApi()
                            .getMyProjectSJQRList(
                                    "voucherConclusion$api$findVoucherConclusionByProjectId", bvms1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Action1<NCResult<ZxsjSJQRListData>>() {
                                        @Override
                                        public void call(NCResult<ZxsjSJQRListData> result) {
                                            // Only the data field of the NCResult wrapper is
                                            // handed to the base class, which later passes it to
                                            // setTotalSize and convertToItems.
                                            onSuccess3(result.data);
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable error) {
                                            onFailed(error);
                                        }
                                    }
                            );
        }

    }

    @Override
    protected int getPageIndexStart() {
        // Pages are numbered from 1, matching the page value the server receives.
        return 1;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        receiptCode = intent.getStringExtra("receiptCode");
        recordId = intent.getStringExtra("id");
        publishNumber = intent.getStringExtra("publishNumber");
        createDisplayName = intent.getStringExtra("createDisplayName");
        interiorId = intent.getStringExtra("interiorId");
        projectType = intent.getStringExtra("projectType");
        projectName = intent.getStringExtra("projectName");
        // The fields are set before super.initViews, so they already hold their values during the
        // base setup.
        super.initViews();

        ((AcivityTodoListBinding) binding).todoListSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshMethod();
                        showDefaultLoading();
                        // refreshMethod runs before getListData, so the new request is built after
                        // the base class resets its state. The spinner is cleared immediately
                        // afterwards, and showDefaultLoading shows the progress.
                        getListData();
                        ((AcivityTodoListBinding) binding).todoListSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * If reading totalElements throws, for example on null data, the exception is swallowed and 0
     * is returned.
     */
    protected int getTotalCount(ZxsjSJQRListData data){
        int totalCount = 0;
        try {
            totalCount = data.totalElements;
        } catch (Exception e) {
        }
        return totalCount;
    }

    /**
     * Returns the response's own content list. data must be non-null.
     */
    protected List getItems(ZxsjSJQRListData data){
        return data.content;
    }

    public String getProblemOutline(ZxsjSJQRListData.ContentDTO data){
        return data.problemOutline;
    }

    public String getVoucherText(ZxsjSJQRListData.ContentDTO data){
        return "编号："+data.voucherNumber;
    }

    public String getLeaderText(ZxsjSJQRListData.ContentDTO data){
        return "责任人："+data.leaderPerson;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        MenuItem createItem = menu.findItem(R.id.ab_create);
        // A custom action view swallows its own taps, so this listener routes them to
        // onOptionsItemSelected. ab_create must have an action view, or getActionView returns
        // null.
        createItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(createItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the create item triggers the permission query. All items still go to super.
        if (item.getItemId() == R.id.ab_create) {
            initHeaderEvents();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 查询是否有起草权限
     */
    private void initHeaderEvents() {
        // Shows loading first. Both callbacks hide it before doing anything else.
        showDefaultLoading();
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("username", AppState.getEncryptedUserId());
        map2.put("maip_secretField", "username");

        map2.put("webname", "BVMS");
        map2.put("action_name", "getPermissions");
        subscription =
                ApiClient.getTokenApi()
                        .getFCarNumber(map2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<AskDeptResult>() {
                                    @Override
                                    public void call(AskDeptResult result) {
                                        hideLoading();
                                        // The flag sits in the first body element's nested entry
                                        // value. Only the text "true", in any letter case, opens
                                        // the draft screen; any other text or null shows the
                                        // refusal dialog.
                                        if (Boolean.parseBoolean(result.body.get(0).property.list.map.entry.value)) {
                                            startActivity(
                                                    new Intent(activity, FCarDetailActivity2.class));
                                        }else {
                                            showAlertDialog("提示", "对不起，您没有起草权限", "确定", null);
                                        }
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable error) {
                                        hideLoading();
                                        // On error, reporting is left to
                                        // APIException.handleException.
                                        APIException.handleException(activity, error);
                                    }
                                });
    }
}
