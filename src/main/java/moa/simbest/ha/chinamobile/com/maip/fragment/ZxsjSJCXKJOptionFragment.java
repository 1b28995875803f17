/*
 * Shows the approval-opinion history of the current process instance in a list, with a retry view
 * when there is nothing to show. On first visible load, lazyLoad asks the host activity to show
 * its floating button if its shake sensor is set up, then starts one fetch. The fetch posts the
 * process instance id and user code to the server, stores the returned rows in suggestDatas, and
 * T2SugList turns them into display models. handleSuggestInfo then switches between the list and
 * the retry view. T2SugList must run first, because it creates the adapter that handleSuggestInfo
 * fills.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSJCXKJListActivity;
import rx.functions.Action1;

public class ZxsjSJCXKJOptionFragment extends BaseFragment<FragmentActivityBaseDetailBinding> {
        /**
         * Taken from getActivity() by a cast in lazyLoad, so this fragment must be hosted by
         * ZxsjSJCXKJListActivity.
         */
        ZxsjSJCXKJListActivity activity;

    EditUtil editUtil;
    /**
     * Set before the first fetch so that later lazyLoad calls do not repeat it; the retry click
     * calls getSuggetData directly and bypasses this flag.
     */
    boolean       hasGetData;
    private BmSuggestAdapter                 adapterSuggest;
    private List<ZgjsgxSuggestResult> suggestDatas;

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        else {
           activity = (ZxsjSJCXKJListActivity) getActivity();
            if(activity.setupShakeSensor() != null){
                activity.showFab();
            }
        }
        // The visibility guard above already covers mHasLoadedOnce, and this flag adds a
        // per-instance guard on top of it.
        if (hasGetData) {
            return;
        }
        hasGetData = true;

        getSuggetData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_base_detail;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    /**
     * The outer map holds appCode "zxsj" and nests the request fields under "kv"; processInstId is
     * read from a static field of the list activity, so that field must be set before this runs.
     */
    private void getSuggetData() {
        mContext.showLoading();
        Map<String, Object> KV = new HashMap<>();
        KV.put("processInstId",  ZxsjSJCXKJListActivity.processInstId);

        KV.put("source", "MOBILE");
        KV.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "zxsj");
        params.put("kv", KV);
        // The request runs on the scheduler given to subscribeOn(...) and its results come back on the
        // scheduler given to observeOn(...). The callbacks change views, so keep that order of calls.
        subscription = ApiClient.getTokenApi().
                getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<List<ZgjsgxSuggestResult>>>() {
                    @Override
                    public void call(NCResult<List<ZgjsgxSuggestResult>> result) {
                        mContext.hideLoading();
                        // A null result leaves suggestDatas as it was, so the previous rows are
                        // shown again.
                        if (result != null) {
                            suggestDatas = result.data;
                        }
                        // The argument is not read by T2SugList; the models come from
                        // suggestDatas.
                        List<BMSuggestModel> bmSuggestModels = T2SugList(null);
                        handleSuggestInfo(bmSuggestModels);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On error only the loading view is hidden; the list and the retry view
                        // keep their current visibility.
                        mContext.hideLoading();
                        APIException.handleException(mContext, error);
                    }
                });
    }



    /**
     * Returns null for an empty or null suggestDatas, and otherwise installs a fresh adapter and
     * maps each row to a model.
     */
    protected List<BMSuggestModel> T2SugList(ZxsjFirstData getData) {

        if (CommonUtils.isListEmpty(suggestDatas)) {
            return null;
        } else {
            adapterSuggest = new BmSuggestAdapter(mContext, null);
            binding.suggestList.setAdapter(adapterSuggest);
            List<BMSuggestModel> models = new ArrayList<>();
            // 按时间倒序显示
            Collections.reverse(suggestDatas);
            for (ZgjsgxSuggestResult suggest : suggestDatas) {
                BMSuggestModel model = new BMSuggestModel();
                model.setApprovingDate(suggest.MODIFIEDTIME);
                model.setApprovingOpinion(suggest.CONTENT);
                model.setApproverName(suggest.PRODUCERNAME);
                // Department and company are joined with a hyphen, for example "Finance-Branch".
                model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
                models.add(model);
            }
            return models;
        }
    }

    protected void handleSuggestInfo(List<BMSuggestModel> datas) {
        // A null list, which T2SugList returns for no data, also lands here.
        if (CommonUtils.isListEmpty(datas)) {
            binding.layout.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            binding.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSuggetData();
                }
            });
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
            // adapterSuggest is non-null here because a non-empty list can only come from
            // T2SugList, which created it.
            adapterSuggest.setItems(datas);
        }
    }


}
