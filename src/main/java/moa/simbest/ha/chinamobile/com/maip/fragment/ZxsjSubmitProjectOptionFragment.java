/*
 * Shows the approval opinion history of the current process instance on the submit-project screen.
 * lazyLoad goes ahead only once the view is prepared and visible, shows the host's fab, and starts
 * the history request at most once per instance. The response is reversed, mapped into suggestion
 * models and shown in a list; when there is nothing to show, a tappable view appears in place of
 * the list and requests the history again.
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
import moa.simbest.ha.chinamobile.com.maip.model.zgjsgx.ZgjsgxSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjFirstData;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSubmitProjectListActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZxsjSubmitProjectOptionFragment extends BaseFragment<FragmentActivityBaseDetailBinding> {

    /**
     * Set in lazyLoad by casting the host, so the host must be a ZxsjSubmitProjectListActivity.
     */
    ZxsjSubmitProjectListActivity activity;
    private BmSuggestAdapter adapterSuggest;
    private List<ZgjsgxSuggestResult> suggestDatas;
    EditUtil editUtil;
    /**
     * Set before the request starts, so later lazy loads skip the fetch whatever its outcome;
     * after that only the retry view fetches again.
     */
    boolean hasGetData;

    @Override
    protected void lazyLoad() {
        // Uses the base-class flags: it proceeds only when prepared, visible and not yet loaded
        // once.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        activity = (ZxsjSubmitProjectListActivity) getActivity();
        // The fab is shown on every lazy load that passes the first check, even after the data has
        // been fetched.
        if (activity.getFab() != null) {
            activity.showFab();
        }
        if (hasGetData) {
            return;
        }
        hasGetData = true;
        getSuggetData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getSuggetData() {
        mContext.showDefaultLoading();
        Map<String, Object> param = new HashMap<>();
        Map<String, String> queryParams = new HashMap<>();
        // The static processInstId on the host activity identifies whose history is loaded.
        queryParams.put("processInstId", ZxsjSubmitProjectListActivity.processInstId);
        queryParams.put("source", "MOBILE");
        queryParams.put("currentUserCode", AppState.getEncryptedUserId());
        param.put("appCode", "zxsj");
        param.put("kv", queryParams);

        subscription = ApiClient.getTokenApi().getZSJSGXSMags("queryOpinionHistory$api$getWfOptMags", param).subscribeOn(
                                Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mContext.hideLoading();
                    // A null result leaves suggestDatas as it was.
                    if (result != null) {
                        suggestDatas = result.data;
                    }
                    // The mapping reads the suggestDatas field, so null is passed as its argument.
                    handleSuggestInfo(T2SugList(null));
                }, e -> {
                    mContext.hideLoading();
                    APIException.handleException(mContext, e);
                });
    }

    /**
     * Returns null for an empty or null list; otherwise it attaches a new adapter to the list and
     * reverses suggestDatas in place, so a response of A, B, C gives rows C, B, A.
     */
    protected List<BMSuggestModel> T2SugList(ZxsjFirstData data) {
        if (CommonUtils.isListEmpty(suggestDatas)) {
            return null;
        }
        adapterSuggest = new BmSuggestAdapter(mContext, null);
        binding.suggestList.setAdapter(adapterSuggest);
        BMSuggestModel model;
        List<BMSuggestModel> models = new ArrayList<>();
        Collections.reverse(suggestDatas);
        for (ZgjsgxSuggestResult suggest : suggestDatas) {
            model = new BMSuggestModel();
            model.setApprovingDate(suggest.MODIFIEDTIME);
            model.setApprovingOpinion(suggest.CONTENT);
            model.setApproverName(suggest.PRODUCERNAME);
            // The node name is built as department, a dash, then company.
            model.setCurrentNodeName(suggest.DEPARTMENTNAME + "-" + suggest.COMPANYNAME);
            models.add(model);
        }
        return models;
    }

    protected void handleSuggestInfo(List<BMSuggestModel> suggestDatas) {
        // For a null or empty list it hides the layout and shows the action view, and a tap on
        // that view requests the history again.
        if (CommonUtils.isListEmpty(suggestDatas)) {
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
            // The list is non-empty here, so T2SugList has already created this adapter.
            adapterSuggest.setItems(suggestDatas);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_base_detail;
    }

}
