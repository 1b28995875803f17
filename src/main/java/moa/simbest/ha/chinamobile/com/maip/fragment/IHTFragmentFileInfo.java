/*
 * Shows a list of attachments inside a hosting BaseAct screen. getInstance puts the title, app
 * code and file list into the arguments, and onCreateView inflates the layout and binds it.
 * loadData then builds the list only once, when the view exists and the page has been reported
 * visible, in whichever order those two events arrive.
 */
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
import moa.simbest.ha.chinamobile.com.maip.adapter.AttachmentAdapter4;
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityOnlyLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 附件列表页：附件行可预览、下载，按系统编码区分来源；页面首次可见时加载一次。
 * 意见列表页（IHTFragmentSuggestInfo）继承本类，只换列表内容。
 */
public class IHTFragmentFileInfo extends RxFragment {
    protected BaseAct mContext;
    protected ActivityOnlyLayoutBinding binding;
    /**
     * Both flags must be true for lazyLoad to call loadData, and both are cleared after loading
     * and when the view is destroyed.
     */
    private boolean isViewCreated, isUIVisible;

    /**
     * 附件
     */
    public static IHTFragmentFileInfo getInstance(String title, String appCode, List<BMDetailAttatchModel> files) {
        IHTFragmentFileInfo fragment = new IHTFragmentFileInfo();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("appCode", appCode);
        // The cast only works if the list implementation is Serializable, such as ArrayList.
        bundle.putSerializable("files", (Serializable) files);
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
        // The host activity must be a BaseAct, because loadData uses mContext for the inflater and
        // the adapter.
        mContext = (BaseAct) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint that arrives before onViewCreated only sets the flag, and the later
        // onViewCreated then triggers the load.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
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
        isViewCreated = false;
        // After the view is recreated, the list loads again only after both a new onViewCreated
        // and a new visible hint.
        isUIVisible = false;
    }

    public void loadData() {
        // The list comes back from the arguments set by getInstance, and appCode tells the adapter
        // which system the attachments come from.
        List<BMDetailAttatchModel> files = (List<BMDetailAttatchModel>) getArguments().getSerializable("files");
        EditUtil editUtil = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        editUtil.addListView(new AttachmentAdapter4(mContext, files, getArguments().getString("appCode")));
    }
}
