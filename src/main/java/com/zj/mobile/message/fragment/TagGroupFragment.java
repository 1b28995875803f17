/*
 * Lists one tag's collected entries and lets the user delete an entry or open the group
 * conversation it points to. Arguments from newInstance supply tagId and collectionType, and
 * onCreateView binds views, sets up the adapter and loads at once. getCollectionDetail is the one
 * loader, reused by retry, load-more and successful deletes. Request callbacks treat a null
 * unbinder, set in onDestroyView, as the sign that the views are gone. Opening a conversation
 * looks the group up in the local MessageRepository on an io thread, then opens the chat or shows
 * a toast on the main thread.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.zj.mobile.message.activity.msgconvenient.adapter.TagContactDetailListAdapter;
import com.zj.mobile.message.bean.MyResultBean;
import com.zj.mobile.message.bean.TagDetailBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TagGroupFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.message_list)
    SwipeMenuRecyclerView mRv;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Null before binding and after onDestroyView; the request callbacks test it to know whether
     * the bound views can still be touched.
     */
    Unbinder unbinder;

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private TagContactDetailListAdapter mAdapter;

    private int tagId;

    private int collectionType;
    private MessageRepository mRepository;
    @BindView(R2.id.tv_empty_bt)
    TextView tv_empty_bt;
    @BindView(R2.id.tv_empty_subtitle)
    TextView tv_empty_subtitle;
    @BindView(R2.id.tv_empty_title)
    TextView tv_empty_title;
    @BindView(R2.id.imv_empty_head)
    ImageView imv_empty_head;

    public MessageRepository mMessageRepository;
    public TagGroupFragment instance;
    @Override
    public void lazyLoad() {
    }


    private void initFragment() {
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_tag_message, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments both ids keep their default 0 and the requests still send "0".
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            collectionType = getArguments().getInt("collectionType");
        }

        mRepository = MessageRepository.getInstance(requireContext());
        mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new TagContactDetailListAdapter();
        mAdapter.setOnItemChildClickListener(this);

        mRv.setAdapter(mAdapter);
        
        // Set after the adapter is attached; this adapter view shows when a successful response
        // has no rows, separately from the ll_empty_view error layer.
        View emptyView = View.inflate(getContext(), R.layout.adapter_tag_empty, null);
        mAdapter.setEmptyView(emptyView);

        getCollectionDetail();


        tv_empty_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCollectionDetail();
            }
        });
        // With load-more off its listener does not fire; each load already requests 999 rows and
        // replaces the list.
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
        // Nulling unbinder here is what the callbacks in getCollectionDetail check, and it also
        // stops a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Arguments use the keys onCreateView reads back.
     */
    public static Fragment newInstance(int tagId, int collectionType){
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putInt("collectionType", collectionType);
        TagGroupFragment fragment = new TagGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For tagId 7 and collectionType 1 the sorted map is {collectionType=1, pageSize=999,
     * tagId=7}: a single page of up to 999 rows, with no page number.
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
                // Returns once onDestroyView has run, since the bound fields are then null; the
                // dialog is closed first so it is still dismissed.
                if (unbinder == null) {
                    return;
                }
                // The error layer is shown or hidden according to the success flag.
                mRefreshLayout.finishLoadMore();
                if (bean.isSuccess()) {
                    netSucess();
                    mAdapter.setNewData(bean.result.rows);
                } else {
                    netError();
                }
            }

            @Override
            public void failed(String message) {
                closeProgressDialog();
                if (unbinder == null) {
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
     * Reuses the empty layer as an error screen: the title is hidden and the retry button, wired
     * to getCollectionDetail in onCreateView, is shown.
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
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Clicks on other child ids are ignored.
        if (view.getId() == R.id.ll_msg_tread) {
            delCollection(position);
        } else if (view.getId() == R.id.ll_late_msg_view) {
            msgLocation(position);
        }
    }

    /**
     * Sends a single id as "ids"; success triggers a full reload, failure shows a message.
     */
    private void delCollection(int position) {
        // position indexes the adapter's current data; the row is not removed locally, because the
        // reload on success replaces the whole list.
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

    private void msgLocation(int position) {
        String sourceId = mAdapter.getData().get(position).sourceId;
        // A null or empty sourceId ends here without showing anything.
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }

        // The repository query runs on an io thread via subscribeOn, and the result reaches the
        // Action1 on the main thread, where the dialog is closed and the activity is started.
        Observable.create(new Observable.OnSubscribe<MessageList>() {
            @Override
            public void call(Subscriber<? super MessageList> subscriber) {
                showProgressDialog();
                MessageList messageList = MessageRepository.getInstance(getContext())
                        .queryMessageListByGroupId(ToolsUtils.convertTGroupId(sourceId));
                subscriber.onNext(messageList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageList>() {
                    @Override
                    public void call(MessageList messageList) {
                        closeProgressDialog();
                        // A null result means no local conversation list row exists for that
                        // group, which is reported as a toast instead of opening the chat.
                        if (messageList != null) {
                            // Opens the chat with the stored conversation id, group id, chat name
                            // and avatar URL.
                            MessageChatActivity.openConversation(getContext(), messageList.getConversationId(),
                                    messageList.getGroupId(), messageList.getChatName(), messageList.getAvatarImgUrl());
                        } else {
                            ToastUtils.showShort("该群组不存在");
                        }
                    }
                });

    }
}
