/*
 * Shows file search results grouped under a time title. Each ChatRecordItemBean row holds a title
 * and a nested list drawn by a SearchChatMsgFileItemAdapter. setItems stores the keyword and the
 * Context for the nested layout manager, then replaces the groups. Clicks and long clicks on a
 * nested row are mapped by position to that group's list and passed to the listeners from
 * setClickListener and setLongClickListener, which are skipped while unset.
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

public class SearchChatMsgFileAdapter extends BaseQuickAdapter<ChatRecordItemBean, BaseViewHolder> {

    private String keyword;
    private Context context;
    private OnFileItemLongClickListener longClickListener;
    private OnFileItemClickListener clickListener;

    public SearchChatMsgFileAdapter() {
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
        rlFileList.setLayoutManager(new LinearLayoutManager(context));
        // A fresh nested adapter is built on every bind and gets the group's messages and the
        // current keyword.
        SearchChatMsgFileItemAdapter adapter = new SearchChatMsgFileItemAdapter();
        rlFileList.setAdapter(adapter);
        adapter.setSearchData(item.getList(), keyword);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (longClickListener != null) {
                    // The position indexes the captured group's list, the same list handed to the
                    // nested adapter.
                    longClickListener.onFileItemLongClick(item.getList().get(position));
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    clickListener.onFileItemClick(item.getList().get(position));
                }
            }
        });
    }

    public interface OnFileItemLongClickListener {
        void onFileItemLongClick(MessageDetail item);
    }

    public interface OnFileItemClickListener {
        void onFileItemClick(MessageDetail item);
    }

    public void setLongClickListener(OnFileItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setClickListener(OnFileItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
