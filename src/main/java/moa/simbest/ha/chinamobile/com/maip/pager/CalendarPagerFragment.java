/*
 * A calendar page fragment holding one grouped RecyclerView filled by an ArticleAdapter; initView
 * finds the list in the root view and wires it up, and CalendarLinearLayout polls isScrollTop to
 * learn whether the list is at its top.
 */
package moa.simbest.ha.chinamobile.com.maip.pager;

import androidx.recyclerview.widget.LinearLayoutManager;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.ArticleAdapter;
import moa.simbest.ha.chinamobile.com.maip.fragment.CalendarBaseFragment;
import moa.simbest.ha.chinamobile.com.maip.group.CalendarGroupRecyclerView;
import moa.simbest.ha.chinamobile.com.maip.group.GroupItemDecoration;

public class CalendarPagerFragment extends CalendarBaseFragment {
    private CalendarGroupRecyclerView mRecyclerView;


    static CalendarPagerFragment newInstance() {
        return new CalendarPagerFragment();
    }


    @Override
    protected void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new GroupItemDecoration());
        ArticleAdapter adapter = new ArticleAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.notifyDataSetChanged();
    }

    /**
     * Returns false before initView has set the list, and true only when the vertical scroll
     * offset is exactly zero.
     */
    boolean isScrollTop() {
        return mRecyclerView != null && mRecyclerView.computeVerticalScrollOffset() == 0;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }


}
