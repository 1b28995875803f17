/*
 * Binds the eleven view fields of SubContentGroupNotify to views looked up by id under the source
 * view, and sets them back to null on unbind.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentGroupNotify_ViewBinding implements Unbinder {
    private SubContentGroupNotify target;

    public SubContentGroupNotify_ViewBinding(SubContentGroupNotify target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has a different view type; the quoted field
        // description appears in the error message.
        target.mNotifyTitleText = Utils.findRequiredViewAsType(source, R.id.tv_notify_title, "field 'mNotifyTitleText'", TextView.class);
        target.mNotifyDesText = Utils.findRequiredViewAsType(source, R.id.tv_notify_des, "field 'mNotifyDesText'", TextView.class);
        target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.mGroupNotifyView = Utils.findRequiredViewAsType(source, R.id.group_notify_view, "field 'mGroupNotifyView'", LinearLayout.class);
        target.mllNotifyBg = Utils.findRequiredViewAsType(source, R.id.ll_notify_bg, "field 'mllNotifyBg'", LinearLayout.class);
        target.tv_notify_head = Utils.findRequiredViewAsType(source, R.id.tv_notify_head, "field 'tv_notify_head'", TextView.class);
        target.iv_attachment = Utils.findRequiredViewAsType(source, R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    }

    @Override
    public void unbind() {
        SubContentGroupNotify target = this.target;
        // A second unbind call lands here and throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call hits the check above instead of
        // clearing them twice.
        this.target = null;

        target.mNotifyTitleText = null;
        target.mNotifyDesText = null;
        target.mItemMessageChatRead = null;
        target.mRecycler = null;
        target.mTvCommit = null;
        target.mGroupNotifyView = null;
        target.mllNotifyBg = null;
        target.tv_notify_head = null;
        target.iv_attachment = null;
        target.iv_like = null;
        target.tv_like_num = null;
    }
}
