/*
 * Shows a paged list of ZxsjKJListData rows on top of NewBaseToDoListActivity, which hands each
 * response to setTotalSize and convertToItems and each row to the title, subtitle and date
 * getters. These getters cast the row and build label text. initViews copies the launching
 * Intent's extras into fields before the base setup runs. It then wires pull-to-refresh to
 * refreshMethod, the loading indicator and getListData. Tapping a row opens ZxsjKJDetailActivity
 * with that row. The create menu action first queries the server for draft permission and opens
 * FCarDetailActivity2 only when the reply is true.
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
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjKJListData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZxsjProjectKJListActivity extends NewBaseToDoListActivity{

    /**
     * Filled from the launching Intent's extras in initViews. recordId comes from the extra named
     * "id", and projectName is passed on to the detail screen.
     */
    private String receiptCode;
    private String recordId;
    private String publishNumber;
    private String createDisplayName;
    private String interiorId;
    private String projectType;
    private String projectName;

    /**
     * The raw response is cast to ZxsjKJListData, so a response of any other type throws
     * ClassCastException here.
     */
    @Override
    protected int setTotalSize(Object data) {
        return getTotalCount((ZxsjKJListData)data);
    }

    @Override
    protected List convertToItems(Object data) {
        return getItems((ZxsjKJListData)data);
    }

    /**
     * This slot gets the responsible-person label, not a date: a truename of A gives "责任人：A".
     */
    @Override
    public String getItemDate(Object data) {
        return getLeaderText((ZxsjKJListData.ContentDTO)data);
    }

    @Override
    public String getItemSubTitle(Object data) {
        return getDepartmentText((ZxsjKJListData.ContentDTO)data);
    }

    @Override
    public String getItemTitle(Object data) {
        return getMatters((ZxsjKJListData.ContentDTO)data);
    }

    @Override
    protected Intent itemClick2(View view, int position) {
        // The row is taken from the list returned by finishBack, so position must index that list
        // and its elements must be ContentDTO. The item travels as an extra, which compiles only
        // because ContentDTO is Serializable or Parcelable.
        ZxsjKJListData.ContentDTO item = (ZxsjKJListData.ContentDTO) this.finishBack().get(position);
        return new Intent(activity, ZxsjKJDetailActivity.class)
                        .putExtra("projectName", projectName)
                        .putExtra("ZxsjKJListData", item);
    }

    @Override
    protected String getFilterString() {
        return "zxsj";
    }

    @Override
    protected String getAppTitle() {
        return "审计程序框架";
    }

    @Override
    protected void getListData() {

    }

    @Override
    protected int getPageIndexStart() {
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
        // The extras are stored before super.initViews, so the fields already hold their values
        // during the base setup.
        super.initViews();

        ((AcivityTodoListBinding) binding).todoListSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshMethod();
                        showDefaultLoading();
                        // The swipe spinner is switched off right after getListData is called, not
                        // when data arrives, so progress is shown by showDefaultLoading instead.
                        getListData();
                        ((AcivityTodoListBinding) binding).todoListSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * If reading totalElements throws, for example because data is null, the exception is
     * swallowed and 0 is returned.
     */
    protected int getTotalCount(ZxsjKJListData data){
        int totalCount = 0;
        try {
            totalCount = data.totalElements;
        } catch (Exception e) {
        }
        return totalCount;
    }

    /**
     * Returns the response's own content list. data must be non-null here.
     */
    protected List getItems(ZxsjKJListData data){
        return data.content;
    }

    public String getMatters(ZxsjKJListData.ContentDTO data){
        return data.matters;
    }

    public String getDepartmentText(ZxsjKJListData.ContentDTO data){
        return "被审计单位："+data.departmentName;
    }

    public String getLeaderText(ZxsjKJListData.ContentDTO data){
        return "责任人："+data.truename;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Taps on a custom action view do not reach onOptionsItemSelected by themselves, so this
        // listener forwards them. The ab_create item must therefore have an action view, or
        // getActionView returns null.
        getMenuInflater().inflate(R.menu.menu_app_create, menu);
        MenuItem createItem = menu.findItem(R.id.ab_create);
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
        // Only the create item starts the permission query. Every item is still passed on to
        // super.
        if (item.getItemId() == R.id.ab_create) {
            initHeaderEvents();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 查询是否有起草权限
     */
    private void initHeaderEvents() {
        // Sends the encrypted user id with the getPermissions action. The call is kept in the
        // shared subscription field.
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
                                        // Boolean.parseBoolean returns true only for "true" in any
                                        // letter case, so any other text or a null value leads to
                                        // the no-permission dialog.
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
                                        APIException.handleException(activity, error);
                                    }
                                });
    }
}
