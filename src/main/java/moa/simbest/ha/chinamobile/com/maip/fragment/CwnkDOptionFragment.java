/*
 * Loads an approval opinion history for one record and shows it in a list, or shows a retry view
 * when the history is empty. lazyLoad starts getSuggetData once after the base fragment is
 * prepared and visible. The request merges the caller's map into a kv object under the "cwnkgl"
 * app code. On success, T2SugList turns the rows into BMSuggestModel items (newest order reversed)
 * and installs a new adapter, and handleSuggestInfo switches between the list and the retry view.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.cwnk.CwnkSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

import rx.android.schedulers.AndroidSchedulers;

public class CwnkDOptionFragment extends BaseFragment<FragmentActivityBaseDetailBinding> {


    private BmSuggestAdapter adapterSuggest;


    /**
     * Extra query keys from the caller. They are merged into kv after the fixed keys, so they
     * override "source" or "currentUserCode" if the same key appears.
     */
    private HashMap<String,String> mapParams;

    private List<CwnkSuggResult> suggestDatas;
    private int pos;


    public static CwnkDOptionFragment newInstance(int position,HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        // The position is stored as a boxed Integer; getInt in handleSaveState still reads it,
        // because Bundle.getInt casts the stored value to Integer.
        bundle.putSerializable("position", position);
        CwnkDOptionFragment Option = new CwnkDOptionFragment();
        Option.setArguments(bundle);
        return Option;
    }

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = this.getArguments().getInt("position", 0);
        mapParams = (HashMap<String, String>) this.getArguments().getSerializable("map");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_base_detail;
    }


    EditUtil editUtil;

    @Override
    protected void lazyLoad() {
        // The base-class flags gate the load, and hasGetData makes sure it fires at most once.
        // Nothing resets that flag, so retries go through the actionView click instead.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            if (hasGetData) {
                return;
            }
            hasGetData = true;
            getSuggetData();
        }
    }

    boolean hasGetData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    private void getSuggetData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("source","MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        // putAll runs after the fixed entries, so caller values win on key clashes.
        kv.putAll(mapParams);
        HashMap<String, Object> body = new HashMap<>();
        body.put("appCode","cwnkgl");
        body.put("kv",kv);

        // The result callback runs on the main thread because of observeOn, so the binding can be
        // touched there.
        subscription = ApiClient.getTokenApi()
                .getCwnkProcessHistory("queryOpinionHistory$api$getWfOptMags",body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cwnkResult -> {
                    mContext.hideLoading();
                    // A null result leaves the previous suggestDatas in place.
                    if (cwnkResult != null) {
                        suggestDatas = cwnkResult.data;
                    }
                    // The argument is ignored; the conversion works from suggestDatas only.
                    List<BMSuggestModel> suggestModels = T2SugList(null);
                    handleSuggestInfo(suggestModels);
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    protected List<BMSuggestModel> T2SugList(ZxsjFirstData data) {
        // Returns null, not an empty list, when there is no data; handleSuggestInfo treats both
        // the same.
        if (CommonUtils.isListEmpty(suggestDatas)) {
            return null;
        }

        // A new adapter is attached on each non-empty conversion, so adapterSuggest is non-null
        // whenever a non-empty list is returned.
        adapterSuggest = new BmSuggestAdapter(mContext, null);
        binding.suggestList.setAdapter(adapterSuggest);
        List<BMSuggestModel> list = new ArrayList();
        // The reverse is done in place on the field itself, so the displayed order is the response
        // order reversed.
        Collections.reverse(suggestDatas);
        for (CwnkSuggResult item : suggestDatas) {
            BMSuggestModel suggestModel = new BMSuggestModel();
            suggestModel.setApprovingDate(item.MODIFIEDTIME);
            suggestModel.setApprovingOpinion(item.CONTENT);
            suggestModel.setApproverName(item.PRODUCERNAME);
            // The node label joins department and company with "-". For example, "Finance" and
            // "HQ" give "Finance-HQ".
            suggestModel.setCurrentNodeName(item.DEPARTMENTNAME+"-"+item.COMPANYNAME);
            list.add(suggestModel);
        }
        return list;
    }

    /**
     * 画面渲染
     */
    protected void handleSuggestInfo(List<BMSuggestModel> models) {

        // An empty or null list hides the content and shows actionView, which reruns the request
        // when tapped.
        if (CommonUtils.isListEmpty(models)) {
            binding.layout.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            binding.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSuggetData();
                }
            });
        } else {
            binding.layout.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
            // This is safe from a null adapter only because T2SugList created one whenever it
            // returned a non-empty list.
            adapterSuggest.setItems(models);
        }
    }
}
