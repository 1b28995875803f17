/*
 * Shows the handling opinions in the order given, using the parent fragment's lazy-load flow. The
 * parent calls loadData once, after the view exists and the page is visible. This override then
 * fills binding.rootLayout with a BmSuggestAdapter list. getInstance stores the opinions under the
 * "suggestions" key, which loadData reads back.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

/**
 * 意见列表页：按给定顺序列出各环节的处理意见；页面首次可见时加载一次（同附件列表页，只换列表内容）。
 */
public class IHTFragmentSuggestInfo extends IHTFragmentFileInfo {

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

    /**
     * Runs only after onViewCreated, so mContext and binding are already set when the list is
     * built.
     */
    @Override
    public void loadData() {
        List<BMSuggestModel> suggestions = (List<BMSuggestModel>) getArguments().getSerializable("suggestions");
        EditUtil editUtil = new EditUtil(mContext, mContext.getLayoutInflater(), binding.rootLayout);
        editUtil.addListView(new BmSuggestAdapter(mContext, suggestions));
    }
}
