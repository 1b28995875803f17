/*
 * Shows one tag's collected entries in a list and lets the user delete an entry or open member
 * info for its source. newInstance stores tagId and collectionType as arguments, and onCreateView
 * reads them, binds views, sets up the adapter and loads the list at once. getCollectionDetail is
 * the single loader: the error layer's retry button, the load-more hook and a successful delete
 * all call it again. Its callback either replaces the adapter data or switches to the error layer.
 * Callbacks check getView() before touching views, because unbind in onDestroyView nulls the bound
 * fields.
 */
package com.zj.mobile.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseFragment;
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView;
import com.zj.mobile.init.InjectionWrapper;
import com.blankj.utilcode.util.ToastUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MemberInfoActivity;
import com.zj.mobile.message.activity.msgconvenient.adapter.TagContactDetailListAdapter;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.TreeMap;

public class TagContactFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.message_list)
    SwipeMenuRecyclerView mRv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_empty_bt)
    TextView tv_empty_bt;
    @BindView(R2.id.tv_empty_subtitle)
    TextView tv_empty_subtitle;
    @BindView(R2.id.tv_empty_title)
    TextView tv_empty_title;
    Unbinder unbinder;

    private TagContactDetailListAdapter mAdapter;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.imv_empty_head)
    ImageView imv_empty_head;

    private int tagId;
    private int collectionType;
    private MessageRepository mRepository;

    public MessageRepository mMessageRepository;
    public TagContactFragment instance;
    @Override
    public void lazyLoad() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_tag_message, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments both ids keep their default 0, and getCollectionDetail still sends
        // them as "0".
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            collectionType = getArguments().getInt("collectionType");
        }

        mRepository = MessageRepository.getInstance(requireContext());
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new TagContactDetailListAdapter();
        mAdapter.setOnItemChildClickListener(this);

        // The adapter's own empty view appears when a successful response has no rows;
        // ll_empty_view is a separate layer used for errors.
        View emptyView = View.inflate(getContext(), R.layout.adapter_tag_empty, null);
        mAdapter.setEmptyView(emptyView);

        mRv.setAdapter(mAdapter);


        // The first load starts here; the retry button and load-more hook below reuse the same
        // call, each showing the progress dialog again.
        getCollectionDetail();

        tv_empty_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCollectionDetail();
            }
        });
        // With load-more switched off its listener does not fire; every load asks for 999 rows and
        // replaces the list, so there are no further pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCollectionDetail();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder after unbind keeps a second onDestroyView from calling unbind again,
        // which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Stores both values under the same keys onCreateView reads back.
     */
    public static Fragment newInstance(int tagId, int collectionType){
        TagContactFragment fragment = new TagContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putInt("collectionType", collectionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * TreeMap keeps keys sorted, so for tagId 5 and collectionType 2 the map is {collectionType=2,
     * pageSize=999, tagId=5}. One page of up to 999 rows is requested and no page number is sent.
     */
    public void getCollectionDetail() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("tagId", String.valueOf(tagId));
        map.put("pageSize", "999");
        map.put("collectionType", String.valueOf(collectionType));
        showProgressDialog();
        InjectionWrapper.getApiInjection().getTagDetail(map, new ApiCallback<TagDetailBean>() {
            @Override
            public void success(TagDetailBean bean) {
                closeProgressDialog();
                // After onDestroyView getView() returns null and the bound fields are nulled, so
                // the callback stops before touching them; the dialog was already closed above.
                if (getView() == null) {
                    return;
                }
                mRefreshLayout.finishLoadMore();

                // A response that reports failure shows the error layer with its retry button.
                if (bean.isSuccess()) {
                    netSucess();
                    // setNewData replaces the whole list rather than appending, so reloads after a
                    // delete or retry do not duplicate rows.
                    mAdapter.setNewData(bean.result.rows);
                } else {
                    netError();
                }
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                if (getView() == null) {
                    return;
                }
                netError();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    private void netSucess() {
        ll_empty_view.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the shared empty layer into an error state: the title is hidden and the button, wired
     * to getCollectionDetail in onCreateView, shows a refresh prompt.
     */
    private void netError() {
        mRv.setVisibility(View.GONE);
        ll_empty_view.setVisibility(View.VISIBLE);
        tv_empty_title.setVisibility(View.GONE);
        tv_empty_bt.setVisibility(View.VISIBLE);
        tv_empty_bt.setText("点击刷新");
        tv_empty_subtitle.setText("您访问的页面加载异常，请重新加载");
        imv_empty_head.setImageResource(R.drawable.empty_network_err_icon);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Child clicks on any other id are ignored.
        if (view.getId() == R.id.ll_msg_tread) {
            delCollection(position);
        } else if (view.getId() == R.id.ll_late_msg_view) {
            msgLocation(position);
        }
    }

    /**
     * position indexes the adapter's current data. On success the list is reloaded from the server
     * instead of removing the row locally; on failure or an unsuccessful result only a toast is
     * shown and the list stays as it was.
     */
    private void delCollection(int position) {
        int collectionId = mAdapter.getData().get(position).collectionId;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("ids", String.valueOf(collectionId));
        showProgressDialog();
        InjectionWrapper.getApiInjection().postFormResult(map, new ApiCallback<MyResultBean>() {
            @Override
            public void success(MyResultBean bean) {
                closeProgressDialog();
                if (bean.isSuccess()) {
                    getCollectionDetail();
                } else {
                    ToastUtils.showShort("删除失败，请重试");
                }
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                ToastUtils.showShort("删除失败，请重试");
            }
        });
    }

    /**
     * Opens member info with an empty first argument, the entry's sourceName and its sourceId
     * converted by ToolsUtils.convertTGroupId.
     */
    private void msgLocation(int position) {
        TagDetailBean.ResultBean.RowsBean bean = mAdapter.getData().get(position);
        MemberInfoActivity.start(getContext(), "", bean.sourceName, ToolsUtils.convertTGroupId(bean.sourceId));
    }

}
