/*
 * Shows the parent or child work orders held in a UrmpDQDetail passed through the fragment
 * arguments, and opens a chosen order's detail screen. lazyLoad reads the arguments, then
 * initRcvAndAdapter picks one of the two lists of Datas3 and binds it to the list view. A tap
 * builds a request from that row's keys, fetches the detail on an IO thread and handles the reply
 * on the main thread. showDetail works out the tab titles from display flags in the reply and
 * starts UrmpDQDetailActivity2 with the row's keys and the fetched detail.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DemandFormListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter.OnItemClickListener;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentThroughWorkloadDqBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.AttachmentModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmpdq.UrmpDQDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;

public class FragmentUrmpDQFromList extends BaseFragment<FragmentThroughWorkloadDqBinding> {

    WorkLoadType type;
    public List<UrmpDQDetail.Datas3Entity.ParentMapEntity> dataMap;
    boolean getDataSuccess = false;
    String businessKey;
    String processDefinitionKey;
    UrmpDQDetail urmpDPEDates;
    boolean isparentMap;
    int pos;

    DemandFormListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_through_workload_dq;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void lazyLoad() {
        // getDataSuccess is set only when a non-null detail was read from the arguments, so until
        // then each lazyLoad call reads the arguments again and rebuilds the list.
        if (getDataSuccess) return;
        getParamsFromIntent();
    }

    private void getParamsFromIntent() {
         // The arguments bundle is used without a check, so it must be set before lazyLoad runs.
         businessKey = getArguments().getString("businessKey");
         processDefinitionKey = getArguments().getString("processDefinitionKey");
        urmpDPEDates = (UrmpDQDetail) getArguments().getSerializable("urmpDQDetail");
        // isparentMap defaults to true, so the parent list shows when the flag is absent; pos
        // defaults to 0 and is used only in the filterStr extra.
        isparentMap = getArguments().getBoolean("isparentMap",true);
        pos = getArguments().getInt("pos",0);
        type = (WorkLoadType) getArguments().getSerializable("type");
        initRcvAndAdapter();
    }

    private void initRcvAndAdapter() {
        if(urmpDPEDates!=null)
            getDataSuccess=true;
        binding.estimateView.setVisibility(View.VISIBLE);
        binding.allText.setVisibility(View.GONE);

        // Both branches replace this empty list with a list of Datas3. The adapter and the click
        // handler then share that same list object, so a row index means the same row in both.
        dataMap = new ArrayList<>();
        if(isparentMap) {
            binding.titleText.setText("主工单");
            dataMap=urmpDPEDates.Datas3.parentMap;
        }
        else {
            binding.titleText.setText("子工单");
            dataMap=urmpDPEDates.Datas3.sunMap;
        }
        // type comes from the "type" argument; without it the adapter receives false here.
        adapter = new DemandFormListAdapter(dataMap,type == WorkLoadType.EDIT_HALF ? true : false);
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(ll);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The request carries the tapped row's keys, the fixed action "join" and the
                // encrypted user id; businessKey is concatenated with an empty string, so a null
                // value is sent as the text "null".
                final HashMap<String,Object> map=new HashMap<>();
                map.put("businessKey",""+dataMap.get(position).businessKey);
                map.put("processDefinitionKey",dataMap.get(position).processDefinitionKey);
                map.put("taskId",dataMap.get(position).taskId);
                map.put("business_status_Id",dataMap.get(position).id);
                map.put("processInstanceId",dataMap.get(position).processInstanceId);
                map.put("action","join");
                map.put("UserCode",AppState.getEncryptedUserId());

                // Dropping the previous subscription before starting a new one means only the
                // latest tap's reply can open a detail screen.
                if (subscription != null) subscription.unsubscribe();
                subscription = ApiClient.getTokenApi().getUrmp_DQDetail(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object result) {
                                // The reply is cast to AttachmentModel, whose result field is then
                                // cast to UrmpDQDetail in showDetail.
                                showDetail(position, (AttachmentModel) result);
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object throwable) {
                                showLoadError((Throwable) throwable);
                            }
                        });
            }

            private void showDetail(int position,AttachmentModel model){
                // A reply without a result shows the failure message and opens nothing.
                if(model.result == null){
                    mContext.showMessage("获取数据失败");
                    return;
                }
                UrmpDQDetail urmpDQDetail = (UrmpDQDetail)model.result;
                AppState.sexLabel = model.ip+"";
                // Titles start with one tab. The workload tab is added only when
                // Datas2.estimateWorkload is displayed and getDatas().estimateWorkload is non-null
                // and not "0". The order tab is added when sonandparentlist is displayed. Example:
                // if both apply, there are three titles; if only the second applies, there are two
                // titles, basic info and order info.
                String[] titles={"基本信息"};
                boolean hascosmicList = false;
                boolean hasFromList = false;
                if(urmpDQDetail.Datas2.estimateWorkload!=null && urmpDQDetail.Datas2.estimateWorkload.display==true) {
                    if(urmpDQDetail.getDatas().estimateWorkload !=null && !"0".equals(urmpDQDetail.getDatas().estimateWorkload)){
                        hascosmicList=true;
                        titles=new String[]{"基本信息", "工作量明细"};
                    }
                }

                if(urmpDQDetail.Datas2.sonandparentlist!=null&&urmpDQDetail.Datas2.sonandparentlist .display==true){
                    // A length of 2 at this point means the workload tab was already added, so the
                    // order tab goes third.
                    if(titles.length == 2){
                        titles=new String[]{"基本信息", "工作量明细", "主/子工单信息"};
                    }else{
                        titles=new String[]{"基本信息","主/子工单信息"};
                    }
                    hasFromList = true;
                }

                Intent intent = new Intent(mContext,
                        UrmpDQDetailActivity2.class);
                // The extras are read from the tapped row of the shared list. pos is always sent
                // as 1, while filterStr uses this fragment's pos; for example, pos 0 gives
                // "urmpdq0".
                intent.putExtra("id", dataMap.get(position).id);
                intent.putExtra("taskId", dataMap.get(position).taskId);
                intent.putExtra("taskKey", dataMap.get(position).taskKey);
                intent.putExtra("businessKey", ""+dataMap.get(position).businessKey);
                intent.putExtra("processDefinitionKey", dataMap.get(position).processDefinitionKey);
                intent.putExtra("processInstanceId", dataMap.get(position).processInstanceId);
                intent.putExtra("pos", 1);
                intent.putExtra("appTitle", "电子渠道需求上报");
                intent.putExtra("filterStr", "urmpdq"+pos);
                intent.putExtra("tabTitles", titles);
                intent.putExtra("DPEFileIP",AppState.sexLabel);
                intent.putExtra("urmpDQDetail", urmpDQDetail);
                intent.putExtra("hascosmicList", hascosmicList);
                intent.putExtra("hasFromList", hasFromList);
                mContext.startActivity(intent);
            }

            private void showLoadError(Throwable throwable){
                // The throwable is not inspected; every failure shows the same message.
                mContext.showMessage("获取数据失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment only defers to the base class here and takes no result of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }



}
