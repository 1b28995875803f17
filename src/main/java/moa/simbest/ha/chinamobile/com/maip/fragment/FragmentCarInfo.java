/*
 * Fetches the user's vehicle list with car_getCarInfo and builds one CarInfoModel row per
 * key/value list in the first body entry, shown through a CarChooseAdapter. Tapping a row sends
 * that row's raw key/value list to CarInfoDetailActivity as a Parcelable array list. The raw lists
 * are kept in listEntity beside the display rows in listInfoModel, and row i of the adapter comes
 * from listEntity.get(i). Loading runs when the fragment is first prepared and visible, and
 * infoText acts as a retry view that is shown on error in place of the list.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.CarChooseAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentCarInfoBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfo;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfoModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.view.CarInfoDetailActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 车辆信息Fragment
 */

public class FragmentCarInfo extends BaseFragment<FragmentCarInfoBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_car_info;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    private CarChooseAdapter adapter;
    /**
     * The adapter holds this same instance, and handlerData refills it in place before notifying.
     */
    private List<CarInfoModel> listInfoModel = new ArrayList<>();
    /**
     * Replaced on each successful load, and read by position in the click handler.
     */
    private List<List<CarInfo.BodyEntity.PropertyEntity.ListEntity>> listEntity;

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // The request is started before the adapter exists. This works because its callbacks
            // are delivered later on the main thread, after initView has run in this same call.
            getDatas();
            initView();
            initEvent();
        }
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(mLayoutManager);

        adapter = new CarChooseAdapter(mContext, listInfoModel);
        binding.recyclerList.setAdapter(adapter);
    }

    private void initEvent() {
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.infoText) {
                    getDatas();
                }
            }
        });
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CarInfoDetailActivity.class);
                // putParcelableArrayList takes an ArrayList, so the stored inner list must
                // actually be one for this cast to succeed.
                ArrayList<CarInfo.BodyEntity.PropertyEntity.ListEntity> mapList = (ArrayList) listEntity.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", mapList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getDatas() {
        mContext.showDefaultLoading();
        // Declared final so that the anonymous callbacks can capture it.
        final Map<String, String> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        subscription = ApiClient.getTokenApi().car_getCarInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarInfo>() {
                    @Override
                    public void call(CarInfo carInfo) {
                        mContext.hideLoading();
                        setBI2(carInfo, params);
                        // On success the list replaces the retry text. On error the reverse
                        // happens.
                        binding.infoText.setVisibility(View.GONE);
                        binding.recyclerList.setVisibility(View.VISIBLE);
                        handlerData(carInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mContext.hideLoading();
                        setBI(e, params);
                        binding.infoText.setVisibility(View.VISIBLE);
                        binding.recyclerList.setVisibility(View.GONE);
                        APIException.handleException(mContext, e);
                    }
                });
    }

    private void handlerData(CarInfo carInfo) {
        // Only the first body entry is read, and any further entries are ignored.
        CarInfo.BodyEntity bodyEntity = carInfo.getBody().get(0);
        listInfoModel.clear();
        listEntity = bodyEntity.getProperty().getList();
        for (List<CarInfo.BodyEntity.PropertyEntity.ListEntity> listChildEntity : listEntity) {
            CarInfoModel carInfoModel = new CarInfoModel();
            for (CarInfo.BodyEntity.PropertyEntity.ListEntity childEntity : listChildEntity) {
                // Comparing with the literal first means a null key is simply unmatched. Unknown
                // keys are skipped, and a repeated key keeps its last value.
                if ("code".equals(childEntity.getKey())) {
                    carInfoModel.code = childEntity.getValue();
                } else if ("use_type".equals(childEntity.getKey())) {
                    carInfoModel.use_type = childEntity.getValue();
                } else if ("description".equals(childEntity.getKey())) {
                    carInfoModel.description = childEntity.getValue();
                } else if ("vehicle_name".equals(childEntity.getKey())) {
                    carInfoModel.vehicle_name = childEntity.getValue();
                } else if ("seat".equals(childEntity.getKey())) {
                    carInfoModel.seat = childEntity.getValue();
                }
            }
            listInfoModel.add(carInfoModel);
        }
        // The whole list is replaced, so the full data set is reported as changed.
        adapter.notifyDataSetChanged();
    }

    private void setBI2(CarInfo carInfo, Map<String, String> params) {
    }

    private void setBI(Throwable e, Map<String, String> params) {
    }

}
