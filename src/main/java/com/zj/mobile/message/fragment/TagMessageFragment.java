/*
 * Shows the collected messages filed under one tag and lets the user delete a collection or open
 * the original message. The tag id and collection type arrive as arguments from newInstance and
 * are read in onCreateView, which binds the views, sets up the list adapter and starts the first
 * fetch. getCollectionDetail sends both values to the server and either fills the adapter or
 * switches to an error panel with a retry button. Deleting a row refetches the whole list on
 * success. Fetch callbacks check unbinder, which onDestroyView sets to null, before touching
 * views.
 */
package com.zj.mobile.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.BaseFragment;
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.msgconvenient.adapter.TagMessageDetailListAdapter;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TagMessageFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    Unbinder unbinder;
    @BindView(R2.id.message_list)
    SwipeMenuRecyclerView mRv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R2.id.imv_empty_head)
    ImageView imv_empty_head;
    @BindView(R2.id.tv_empty_title)
    TextView tv_empty_title;
    @BindView(R2.id.tv_empty_subtitle)
    TextView tv_empty_subtitle;
    @BindView(R2.id.tv_empty_bt)
    TextView tv_empty_bt;
    public MessageRepository mMessageRepository;
    public TagMessageFragment instance;
    private TagMessageDetailListAdapter mAdapter;
    /**
     * Both stay 0 when the fragment was created without arguments.
     */
    private int tagId;
    private int collectionType;
    /**
     * Local database access, used by msgLocation to look up the original message.
     */
    private MessageRepository mRepository;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_tag_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, the fetch sends 0 for both tagId and collectionType.
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            collectionType = getArguments().getInt("collectionType");

        }
        mRepository = MessageRepository.getInstance(requireContext());
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new TagMessageDetailListAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mRv.setAdapter(mAdapter);
        // The adapter shows this view when its data list is empty; the network-error panel is a
        // separate view in the fragment layout.
        View emptyViewG = View.inflate(getContext(),R.layout.adapter_tag_empty,null);
        mAdapter.setEmptyView(emptyViewG);
        
        // The first load happens here rather than in lazyLoad, which is empty.
        getCollectionDetail();
        // The retry button made visible by netError repeats the same fetch.
        tv_empty_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCollectionDetail();
            }
        });
        // Load-more is switched off and all rows come in one request of up to 999, so the listener
        // below fires only if load-more is switched on.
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
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulling unbinder marks the views as gone for pending callbacks and avoids a second
            // unbind, which the binding class rejects with an exception.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 获得碎片实例
     */
    public static Fragment newInstance(int tagId,int CollectionType) {
        // These keys must match the ones read in onCreateView.
        Bundle args = new Bundle();
        args.putInt("tagId",tagId);
        args.putInt("collectionType",CollectionType);
        TagMessageFragment fragment = new TagMessageFragment();
        fragment.setArguments(args);
        return fragment;

    }

    public void getCollectionDetail(){
        // TreeMap keeps keys in alphabetical order; for tagId 5 and collectionType 2 the map is
        // {collectionType=2, pageSize=999, tagId=5}.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tagId",String.valueOf(tagId));
        treeMap.put("pageSize","999");
        treeMap.put("collectionType",String.valueOf(collectionType));
        showProgressDialog();
        InjectionWrapper.getApiInjection().getTagDetail(treeMap, new ApiCallback<TagDetailBean>() {
            @Override
            public void success(TagDetailBean data) {
                closeProgressDialog();
                // The response may arrive after onDestroyView has cleared the views; the dialog is
                // closed first so it is dismissed even then, and returning keeps the code from
                // touching null view fields.
                if (unbinder == null) {
                    return;
                }
                mRefreshLayout.finishLoadMore();
                // When isSuccess is false the error view with its retry button is shown.
                if(data.isSuccess()){
                    netSucess();
                    // Replaces the whole list with the returned rows; an empty list makes the
                    // adapter show its empty view.
                    mAdapter.setNewData(data.result.rows);
                }else{
                    netError();
                }

            }

            @Override
            public void failed(String error) {
                closeProgressDialog();
                if (unbinder == null) {
                    return;
                }
                netError();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks on any other child view are ignored.
        if(view.getId() == R.id.ll_msg_tread){//删除收藏
            delCollection(position);
        }else if(view.getId() == R.id.ll_late_msg_view){//滚动到原消息所在位置
            msgLocation(position);

        }
    }
    /**
     * 删除收藏
     */
    private void delCollection(int position) {

        // position indexes the adapter's current data, and the row is cast to the response's row
        // type; its collection id goes out as the single value of ids.
        int collectionId = ((TagDetailBean.ResultBean.RowsBean) mAdapter.getData().get(position)).collectionId;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("ids",String.valueOf(collectionId));
        showProgressDialog();
        InjectionWrapper.getApiInjection().postFormResult(treeMap, new ApiCallback<MyResultBean>() {
            @Override
            public void success(MyResultBean data) {

                closeProgressDialog();
                // The list is refetched only when the server reports success; on failure a message
                // is shown.
                if(data.isSuccess()){
                    // The refetch reloads the whole list, so the deleted row leaves the screen
                    // only once the server no longer returns it.
                    getCollectionDetail();
                }else{
                    ToastUtils.showShort("删除失败，请重试");
                }

            }

            @Override
            public void failed(String error) {
                closeProgressDialog();
                ToastUtils.showShort("删除失败，请重试");
            }
        });
    }

    private void netSucess(){
        // Hides the error panel and shows the list again after a good response.
        ll_empty_view.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);

    }

    private void netError(){
        mRv.setVisibility(View.GONE);
        ll_empty_view.setVisibility(View.VISIBLE);
        // The title is hidden, while the subtitle, icon and retry button carry the error; the
        // button calls getCollectionDetail through the listener set in onCreateView.
        tv_empty_title.setVisibility(View.GONE);
        tv_empty_bt.setVisibility(View.VISIBLE);
        tv_empty_bt.setText("点击刷新");
        tv_empty_subtitle.setText("您访问的页面加载异常，请重新加载");
        imv_empty_head.setImageResource(R.drawable.empty_network_err_icon);
    }
    /**
     * 滚动到原消息所在位置
     */
    private void msgLocation(int position) {
        String sourceId = ((TagDetailBean.ResultBean.RowsBean) mAdapter.getData().get(position)).sourceId;
        // With a null or empty sourceId the click does nothing.
        if(!TextUtils.isEmpty(sourceId)){
            Observable.create(new Observable.OnSubscribe<MessageDetail>() {
                @Override
                public void call(Subscriber<? super MessageDetail> subscriber) {
                    showProgressDialog();
                    // The lookup runs on the io scheduler because of subscribeOn below, and
                    // observeOn hands the result to the main thread.
                    MessageDetail messageDetail = mRepository.getMessageDetailDao().queryMessageDetailByMsgId(sourceId);
                    subscriber.onNext(messageDetail);

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MessageDetail>() {
                        @Override
                        public void call(MessageDetail messageDetail) {
                            closeProgressDialog();
                            // A missing row, or one whose mergeType is "recalls", cannot be
                            // opened, so a toast is shown; otherwise the chat of its conversation
                            // opens with that message passed along.
                            if(messageDetail != null&& !TextUtils.equals(messageDetail.getMergeType(),"recalls")){
                                MessageChatActivity.openChatFromDetail(requireContext(), messageDetail.getConversation_id(), messageDetail.getMessageContent(), messageDetail);

                            }else{
                                ToastUtils.showShort("消息不存在，无法定位到消息");
                            }
                        }

                    });
        }
    }
}
