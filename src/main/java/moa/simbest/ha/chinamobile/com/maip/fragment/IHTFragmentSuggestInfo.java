package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 意见列表页：按给定顺序列出各环节的处理意见；页面首次可见时加载一次。
 */
public class IHTFragmentSuggestInfo extends RxFragment {
    private BaseAct mContext;
    private ActivityOnlyLayoutBinding binding;
    private boolean isViewCreated, isUIVisible;

    /**
     * 意见
     */
    public static IHTFragmentSuggestInfo getInstance(String appCode, List<BMSuggestModel> suggestions) {
        IHTFragmentSuggestInfo fragment = new IHTFragmentSuggestInfo();
        Bundle bundle = new Bundle();
        bundle.putString("appCode", appCode);
        // The cast only works if the list implementation is Serializable, such as ArrayList.
        bundle.putSerializable("suggestions", (Serializable) suggestions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_only_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        binding = DataBindingUtil.bind(view);
        // The host activity must be a BaseAct, or this cast throws ClassCastException.
        mContext = (BaseAct) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Visibility may have been set first. In that case the load happens now that the view
        // exists.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // Loading needs both a view, so binding is set, and visibility, so the work is not wasted.
        if (isViewCreated && isUIVisible) {
            loadData();
            // 数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view is empty and needs the flags set again before it can be filled.
        isViewCreated = false;
        isUIVisible = false;
    }

    public void loadData() {
        List<BMSuggestModel> suggestions = (List<BMSuggestModel>) getArguments().getSerializable("suggestions");
        EditUtil editUtil = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        editUtil.addListView(new BmSuggestAdapter(mContext, suggestions));
    }
}
