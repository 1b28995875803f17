/*
 * Shows photo and video search results grouped under a time title, each group drawn as a
 * four-column grid by a SearchChatMsgPhotoItemAdapter. Every nested adapter gets the selection
 * mode flag and the same selectedMessages list object. A selection recorded in that list is
 * therefore seen by every grid on its next bind. Checkmark taps go to selectListener, and item
 * taps go to clickListener along with the tapped view.
 */
package com.zj.mobile.message.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.ChatRecordItemBean;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.ArrayList;
import java.util.List;

public class SearchChatMsgPhotoAdapter extends BaseQuickAdapter<ChatRecordItemBean, BaseViewHolder> {

    private String keyword;
    private Context context;
    private OnPhotoClickListener clickListener;
    private OnPhotoSelectListener selectListener;
    private boolean selectionMode = false;
    private List<MessageDetail> selectedMessages = new ArrayList<>();

    public SearchChatMsgPhotoAdapter() {
        super(R.layout.moa_adapter_search_chat_msg_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRecordItemBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ChatRecordItemBean item) {


        //标题
        String title = item.getTime();
        helper.setText(R.id.tvTime, title);


        RecyclerView rlFileList = helper.getView(R.id.rlFileList);
        rlFileList.setLayoutManager(new GridLayoutManager(context, 4));
        SearchChatMsgPhotoItemAdapter adapter = new SearchChatMsgPhotoItemAdapter();
        // Mode and list are set before the adapter is attached and filled, so its first bind
        // already shows the right checkmarks.
        adapter.setSelectionMode(selectionMode);
        adapter.setSelectedMessages(selectedMessages);
        rlFileList.setAdapter(adapter);
        rlFileList.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rlFileList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setSearchData(item.getList(), keyword);
        adapter.setSelectListener(new SearchChatMsgPhotoItemAdapter.OnPhotoItemSelectListener() {
            @Override
            public void onPhotoItemSelect(MessageDetail messageDetail) {
                selectListener.onPhotoSelect(messageDetail);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    // The message at that position in the group's list is passed on together with
                    // the tapped view.
                    clickListener.onPhotoClick(item.getList().get(position), view);
                }
            }
        });
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(MessageDetail item, View view);
    }

    public interface OnPhotoSelectListener {
        void onPhotoSelect(MessageDetail messageDetail);
    }

}
