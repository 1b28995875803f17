/*
 * Shows link search results grouped under a time title. Each bind builds a
 * SearchChatMsgUrlItemAdapter for the group's messages and the keyword stored by setItems. Clicks
 * and long clicks on a nested row are mapped by position to the group's list and forwarded to the
 * url listeners when they are set.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.ChatRecordItemBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.List;

public class SearchChatMsgUrlAdapter extends BaseQuickAdapter<ChatRecordItemBean, BaseViewHolder> {

    private String keyword;
    private Context context;
    private OnUrlLongClickListener longClickListener;
    private OnUrlClickListener clickListener;

    public SearchChatMsgUrlAdapter() {
        // Uses the same layout as the file result groups, so the tvTime and rlFileList ids below
        // resolve in it.
        super(R.layout.moa_adapter_search_chat_msg_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRecordItemBean item) {
        bindItem(helper, item);
    }

    public void setItems(List<ChatRecordItemBean> items, String keyword, Context context) {
        this.keyword = keyword;
        this.context = context;
        super.setNewData(items);

    }


    protected void bindItem(BaseViewHolder helper, ChatRecordItemBean item) {
        //标题
        String title = item.getTime();
        helper.setText(R.id.tvTime, title);

        RecyclerView rlFileList = helper.getView(R.id.rlFileList);
        // The layout manager uses the Context stored by setItems.
        rlFileList.setLayoutManager(new LinearLayoutManager(context));
        SearchChatMsgUrlItemAdapter adapter = new SearchChatMsgUrlItemAdapter();
        rlFileList.setAdapter(adapter);
        adapter.setMessages(item.getList(), keyword);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    // The position indexes the captured group's list, the same list handed to the
                    // nested adapter.
                    clickListener.onUrlClick(item.getList().get(position));
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (longClickListener != null) {
                    longClickListener.onUrlLongClick(item.getList().get(position));
                }
                // Returning true consumes the long press whether or not a listener is set.
                return true;
            }
        });
    }

    public interface OnUrlLongClickListener {
        void onUrlLongClick(MessageDetail item);
    }

    public interface OnUrlClickListener {
        void onUrlClick(MessageDetail item);
    }

    public void setLongClickListener(OnUrlLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setClickListener(OnUrlClickListener clickListener) {
        this.clickListener = clickListener;
    }



}
