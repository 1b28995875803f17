/*
 * Lists the demand entries of a release record passed in the fragment arguments. lazyLoad reads
 * the position and the detail result, and initRcvAndAdapter then fills the content container with
 * a recycler of demandListInfos. A tap only shows a message with the position. getDataSuccess
 * turns true only after a non-null result has been built, so a null result leaves lazyLoad to try
 * again on its next call.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.DemandListAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.DemandFormListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentUrmpFbBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.WorkLoadType;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpFBDetailResult;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil;

public class FragmentUrmpFbFromList extends BaseFragment<FragmentUrmpFbBinding> {
    private EditUtil eu;
    int pos;

    UrmpFBDetailResult urmpFBDetailResult;
    WorkLoadType type;
    @Override
    protected void lazyLoad() {
        // Skips all work once the list has been built.
        if (getDataSuccess) return;
        else
            getParamsFromIntent();
    }

    private void getParamsFromIntent() {
        pos = getArguments().getInt("position", 0);
        urmpFBDetailResult = (UrmpFBDetailResult) getArguments().getSerializable("urmpFBDetailResult");
        initRcvAndAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_urmp_fb;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
    /**
     * Set only when a non-null result arrives, which blocks later rebuilds.
     */
    boolean getDataSuccess = false;
    DemandFormListAdapter adapter;
    String businessKey,processDefinitionKey;
    private void initRcvAndAdapter() {
        // A null result returns before touching the layout, leaving the empty and data layouts as
        // they were.
        if (urmpFBDetailResult != null) {
            getDataSuccess = true;
        } else {
            return;
        }

        binding.dataLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);

        eu = new EditUtil(mContext, getLayoutInflater(), binding.contentContainer);
        eu.setBaseInfoContainer(binding.contentContainer);
        eu.setMinSpan(22);
        // The container is made visible before the blank row is added to it, so the list row is
        // built while the container is visible.
        binding.contentContainer.setVisibility(View.VISIBLE);
        // The title row's children are discarded, and only its container is kept to hold the
        // recycler.
        LinearLayout b = eu.addBlankRow("sad");
        b.removeAllViews();
        View recyContainer = getLayoutInflater().inflate(R.layout.add_recyckerview, null);
        SwipeMenuRecyclerView rcv = recyContainer.findViewById(R.id.rcv_workload);
        // The recycler's rows come from demandListInfos of the passed-in result.
        DemandListAdapter adapter = new DemandListAdapter(urmpFBDetailResult.Datas.demandListInfos);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setHasFixedSize(true);
        rcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        //设置Adapter
        rcv.setAdapter(adapter);
        adapter.setClickListener(onItemClickListener);
        b.addView(recyContainer);
    }

    private SelectableRecyclerAdapter.OnItemClickListener onItemClickListener = new SelectableRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            // Shows only a message with the tapped position; for example, the fourth row gives
            // "跳转至3界面".
            mContext.showMessage("跳转至" + pos + "界面");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
