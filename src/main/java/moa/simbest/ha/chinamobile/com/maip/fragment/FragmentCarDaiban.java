/*
 * Loads the current user's pending vehicle tasks with a "getTaskList" request and flattens each
 * returned entry's key/value list into CarHomeModel rows. These rows are shown in a RecyclerView,
 * and tapping a row opens CarDetailActivity with that row's id, order id and state id. Loading
 * starts the first time the fragment is prepared and visible, and the retry text runs the request
 * again. A broadcast with the car refresh action, registered in handleSaveState, clears the rows
 * and fetches again. Three views (list, no-data text, retry text) are switched by the show methods
 * so that only one is made visible at a time.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.CarDaibanAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentCarDaibanBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDaibanList;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarHomeModel;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarMapModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.view.CarDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 车辆管理待办Fragment
 */

public class FragmentCarDaiban extends BaseFragment<FragmentCarDaibanBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_car_daiban;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Set to the body of the last response in handlerData.
     */
    private List<CarDaibanList.BodyEntity> datas;
    public CarDaibanAdapter adapter;
    /**
     * The adapter holds this same list instance, and handlerData clears and refills it in place,
     * so a position passed to onItemClick indexes the row the adapter drew.
     */
    private List<CarHomeModel> listHome = new ArrayList<>();

    @Override
    protected void lazyLoad() {
        // The prepared, visible and loaded-once flags come from BaseFragment.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // initView must run before initEvent, because initEvent attaches the item listener to
            // the adapter that initView creates.
            initView();
            initEvent();
            getDatas();
        }
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(mLayoutManager);
        binding.recyclerList.addItemDecoration(new DividerItemDecoration(mContext, 1));
        adapter = new CarDaibanAdapter(mContext, listHome);
        binding.recyclerList.setAdapter(adapter);
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the retry text starts a new request, so a failed load can be retried.
                if (v == binding.daibanText) {
                    getDatas();
                }
            }
        });
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                // Each extra is read from listHome at the tapped position. An entry that lacked a
                // key still carries that field's default value.
                intent.putExtra("id", listHome.get(position).id);
                intent.putExtra("doc_id", listHome.get(position).order_id);
                intent.putExtra("state_id", listHome.get(position).state_id);
                mContext.startActivity(intent);
            }
        });
    }

    public void getDatas() {
        // The loading indicator is hidden again in both the success and the error callback.
        mContext.showDefaultLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("action_name", "getTaskList");
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views. The Subscription is kept in the inherited subscription field.
        subscription = ApiClient.getTokenApi().car_getTaskList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarDaibanList>() {
                    @Override
                    public void call(CarDaibanList carDaibanList) {
                        mContext.hideLoading();
                        setBI2(carDaibanList, params);
                        // The list is shown before parsing, and handlerData may then switch to the
                        // no-data view if the first entries are empty.
                        showRcv();
                        handlerData(carDaibanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        setBI(e, params);
                        showErrorPic();
                        APIException.handleException(mContext, e);
                    }
                });
    }


    /**
     * Each entity's property.list arrives either as a list of key/value lists, giving one row per
     * inner list, or as a map-shaped object, giving one row. For example, a list of two inner
     * lists yields two rows, and a map yields one row built from CarMapModel.getMap().
     */
    private void handlerData(CarDaibanList carDaibanList) {
        datas = carDaibanList.getBody();
        listHome.clear();
        Gson gson = new Gson();
        for (CarDaibanList.BodyEntity entity : carDaibanList.getBody()) {
            // If an entry's list prints as an empty string, the entry is skipped, and the no-data
            // view is shown only while no rows have been built yet.
            if ("".equals(entity.property.list.toString())) {
                if (listHome.isEmpty()) {
                    showNoDataPic();
                }
                continue;
            } else {
                showRcv();
            }
            // The value is written back to JSON so that Gson can parse it again into the concrete
            // shape picked by its runtime type below.
            String temp = gson.toJson(entity.property.list);
            List<List<EntryBean>> carInfoLists = new ArrayList();
            // If the value is neither a List nor a Map, carInfoLists stays empty and the entity
            // adds no rows.
            if (entity.property.list instanceof List) {
                carInfoLists = gson.fromJson(temp, new TypeToken<List<List<EntryBean>>>() {
                }.getType());
            } else if (entity.property.list instanceof Map) {
                CarMapModel carMap = gson.fromJson(temp, new TypeToken<CarMapModel>() {
                }.getType());
                List<EntryBean> map = carMap.getMap();
                // Clearing here is a no-op on the fresh list, and the map case always produces
                // exactly one inner list.
                carInfoLists.clear();
                carInfoLists.add(map);
            }
            for (List<EntryBean> carInfoList : carInfoLists) {
                CarHomeModel carHomeModel = new CarHomeModel();
                // Keys that are not listed leave no trace. If a key appears twice, the later value
                // overwrites the earlier one.
                for (EntryBean bean : carInfoList) {
                    if (bean.key.equals("name")) {
                        carHomeModel.name = bean.value;
                    } else if (bean.key.equals("from_truename")) {
                        carHomeModel.from_truename = bean.value;
                    } else if (bean.key.equals("state_name")) {
                        carHomeModel.state_name = bean.value;
                    } else if (bean.key.equals("start_date_str")) {
                        carHomeModel.start_date_str = bean.value;
                    } else if (bean.key.equals("id")) {
                        carHomeModel.id = bean.value;
                    } else if (bean.key.equals("state_id")) {
                        carHomeModel.state_id = bean.value;
                    } else if (bean.key.equals("order_id")) {
                        carHomeModel.order_id = bean.value;
                    } else if (bean.key.equals("order_type")) {
                        carHomeModel.order_type = bean.value;
                    }
                }
                listHome.add(carHomeModel);
            }
        }
        // The title counts the rows built, not the entities. For example, two entities holding
        // three inner lists each give "(6)".
        mContext.setTitle("车辆管理待办(" + listHome.size() + ")");
        adapter.updateData(listHome);
    }

    private void setBI2(CarDaibanList carDaibanList, Map<String, String> params) {
    }

    private void setBI(Throwable e, Map<String, String> params) {
    }

    /**
     * Each show method acts only when its own view is GONE, so repeated calls for the same state
     * change nothing.
     */
    protected void showErrorPic() {
        if (binding.daibanText.getVisibility() == View.GONE) {
            binding.recyclerList.setVisibility(View.GONE);
            binding.noDataText.setVisibility(View.GONE);
            binding.daibanText.setVisibility(View.VISIBLE);
        }
    }

    protected void showNoDataPic() {
        if (binding.noDataText.getVisibility() == View.GONE) {
            binding.recyclerList.setVisibility(View.GONE);
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.daibanText.setVisibility(View.GONE);
        }
    }

    protected void showRcv() {
        if (binding.recyclerList.getVisibility() == View.GONE) {
            binding.recyclerList.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);
            binding.daibanText.setVisibility(View.GONE);
        }
    }


    /**
     * Created and registered in handleSaveState, and unregistered and cleared in onDestroy.
     */
    CarRefreshReceiver mRecieve;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zxl.maip.car.shouldrefresh");
        mRecieve = new CarRefreshReceiver();
        // The permission argument means only senders holding that permission are delivered to this
        // receiver.
        mContext.registerReceiver(mRecieve, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    public void onDestroy() {
        // The null check skips unregistering when registration never happened, and clearing the
        // field stops a second unregister.
        if (mRecieve != null) {
            mContext.unregisterReceiver(mRecieve);
            mRecieve = null;
        }
        super.onDestroy();
    }

    class CarRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zxl.maip.car.shouldrefresh")) {
                // Old rows are cleared and the adapter is notified first, so stale tasks disappear
                // while the reload runs.
                listHome.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getDatas();
            }
        }
    }

}
