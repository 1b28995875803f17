/*
 * Shows a paged list of inspection flows for one project, fetched from
 * "inspect$quick$api$findDailyChecks", and opens a detail screen for a tapped row. newInstance
 * stores a number, a title and a projectId in the arguments. handleSaveState copies the number
 * into pos, which feeds the filter string and the "pos" extra of each detail intent. getListData
 * requests the current page, setTotalSize records the page count that hasData compares against,
 * and T2B passes the page's rows to SfUseFragment. The getItem methods map each ContentBean to the
 * texts shown in its row.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.SfUseFragment;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.SysDpreventListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.DpreventDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZxjcTeamDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MyZzzgDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SfSysListFragment extends SfUseFragment<SysDpreventListResult, SysDpreventListResult.FlowToDoList.ContentBean> {
    public static final String ARGUMENT = "argument";
    private int pos;
    private int totalPage;


    /**
     * num later becomes pos through handleSaveState, t is returned by getAppTitle, and projectId
     * is sent with every page request.
     */
    public static SfSysListFragment newInstance(int num,String t,String projectId) {

        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT, num);
        arguments.putString("title", t);
        arguments.putString("projectId", projectId);
        SfSysListFragment fragment = new SfSysListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void handleSaveState(Bundle bundle) {
        super.handleSaveState(bundle);
        // If the arguments lack this key, pos is 0.
        pos = getArguments().getInt(ARGUMENT, 0);
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        return super.setAdapter();
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // position must index the rows currently held by getData(), which are cast to ContentBean.
        SysDpreventListResult.FlowToDoList.ContentBean model = (SysDpreventListResult.FlowToDoList.ContentBean) getData().get(position);

        Intent intent = null;

        // flowType 1 opens DpreventDetailActivity, and flowType 2 opens MyZxjcTeamDetailActivity
        // with the fixed title "表单详情". Any other flowType is routed by checkWay.
        if (model.flowType ==1){
             intent = new Intent(mContext, DpreventDetailActivity.class);
            intent.putExtra("flowId", model.id);
            intent.putExtra("pos", pos);

        }else if (model.flowType ==2){

             intent = new Intent(mContext, MyZxjcTeamDetailActivity.class);
            intent.putExtra("appTitle", "表单详情");
            intent.putExtra("flowId", model.id);
            intent.putExtra("pos", pos);
        }else {
            // checkWay values 1, 2 and 3 all build the same MyZzzgDetailActivity intent. For any
            // other checkWay the intent stays null, and null is returned.
            if (model.checkWay == 1){
                 intent = new Intent(mContext, MyZzzgDetailActivity.class);
                intent.putExtra("flowId", model.id);
                intent.putExtra("pos", pos);
            }
           else if (model.checkWay == 2){
                intent = new Intent(mContext, MyZzzgDetailActivity.class);
                intent.putExtra("flowId", model.id);
                intent.putExtra("pos", pos);
            }

            if (model.checkWay == 3){
                intent = new Intent(mContext, MyZzzgDetailActivity.class);
                intent.putExtra("flowId", model.id);
                intent.putExtra("pos", pos);
            }

        }

        return intent;
    }

    @Override
    protected boolean hasData() {
        // True while the page index is below the last reported totalPages. For example, with
        // totalPages 3, an index of 2 gives true and an index of 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // The filter string is built from pos; for example, pos 4 gives "dprevent4".
        return "dprevent" + pos;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Paging starts at 1, so the first request sends page 1.
        return 1;
    }

    @Override
    protected int setTotalSize(SysDpreventListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.flowToDoList.totalPages;
        // totalPage is overwritten on every response, so hasData always compares against the
        // newest count. For example, a reply with totalPages 4 makes hasData true until the index
        // reaches 4.
        return result.flowToDoList.totalPages;
    }

    @Override
    protected List<SysDpreventListResult.FlowToDoList.ContentBean> T2B(SysDpreventListResult result) {
        return result.flowToDoList.content;
    }

    @Override
    protected void getListData() {
        // params holds the request envelope, and kv nests the query values inside it under the
        // "kv" key.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        params.put("appCode", "dprevent");

        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("page", getPageIndex());//pageindex 从pageindexStart开始
        // Each request asks for 20 rows per page.
        kv.put("size", 20);
        kv.put("source", "MOBILE");
        kv.put("projectId", getArguments().getString("projectId"));

        params.put("kv", kv);
        params.put("jsonName", "model");
        params.put("noAction", "1");
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The request runs on the io scheduler and both callbacks run on the Android main thread,
        // so onSuccess, hideLoading and showNoDataPic update the UI from that thread.
        ApiClient.getTokenApi()
                .getDpreventSysList("inspect$quick$api$findDailyChecks", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1(){
                    @Override
                    public void call(Object o) {
                        handleResult((NCResult<SysDpreventListResult>) o);
                    }

                    public void handleResult(NCResult<SysDpreventListResult> result) {
                        // A reply with isFind false, or with an empty content list, is treated as
                        // no data. The loading indicator is hidden and the empty picture is shown
                        // instead of calling onSuccess.
                        if (result.data.isFind && result.data.flowToDoList.content.size() > 0) {
                            onSuccess(result.data);
                        } else {
                            mContext.hideLoading();
                            showNoDataPic();
                        }
                    }
                }, new Action1(){
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        // Any error from the request or the stream is passed unchanged to
                        // SfUseFragment's onFailed.
                        onFailed(error);
                    }
                });
    }

    @Override
    protected String getAppTitle() {
        return getArguments().getString("title");
    }

    @Override
    public String getItemTitle(SysDpreventListResult.FlowToDoList.ContentBean model) {
        return model.title;
    }

    @Override
    public String getItemTitle2(SysDpreventListResult.FlowToDoList.ContentBean model) {
        return model.sendUsername;
    }

    @Override
    public String getItemSubTitle(SysDpreventListResult.FlowToDoList.ContentBean model) {
        // The subtitle joins two fields with "--"; for example, flowTypeDesc "A" and currUser "B"
        // give "A--B".
        return model.flowTypeDesc + "--"+ model.currUser ;
    }

    @Override
    public String getItemDate(SysDpreventListResult.FlowToDoList.ContentBean model) {
        return model.handleTime;
    }

    @Override
    public String getThirdTitle(SysDpreventListResult.FlowToDoList.ContentBean model) {
        // The third title is always an empty string.
        return "";
    }
}
