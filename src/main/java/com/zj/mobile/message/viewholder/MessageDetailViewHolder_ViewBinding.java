/*
 * Binds the shared views of a chat message row, such as time, avatar, frame, nickname, burn
 * indicator, content container, collection status and selection checkbox, to
 * MessageDetailViewHolder's fields, then releases them on unbind. Required views must be present
 * with the stated type or construction fails. Optional ones may stay null, so code that uses them
 * must handle a missing view.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class MessageDetailViewHolder_ViewBinding implements Unbinder {
  private MessageDetailViewHolder target;

  public MessageDetailViewHolder_ViewBinding(MessageDetailViewHolder target, View source) {
    this.target = target;

    // A required lookup throws an IllegalStateException that names the field when the id is
    // missing or the view has the wrong type.
    target.mItemMessageChatTime = Utils.findRequiredViewAsType(source, R.id.item_message_chat_time, "field 'mItemMessageChatTime'", TextView.class);
    target.mItemMessageChatAvatar = Utils.findRequiredViewAsType(source, R.id.item_message_chat_avatar, "field 'mItemMessageChatAvatar'", ImageView.class);
    target.mItemMessageChatAvatarFrame = Utils.findRequiredViewAsType(source, R.id.item_message_chat_avatar_frame, "field 'mItemMessageChatAvatarFrame'", ImageView.class);
    // The nickname view is optional and is null for row layouts that don't include it.
    target.mItemMessageChatNickName = Utils.findOptionalViewAsType(source, R.id.item_message_chat_nick_name, "field 'mItemMessageChatNickName'", TextView.class);
    target.ivBurnMessage = Utils.findRequiredViewAsType(source, R.id.iv_burn_message, "field 'ivBurnMessage'", ImageView.class);
    target.mContentWrapper = Utils.findRequiredViewAsType(source, R.id.content_wrapper, "field 'mContentWrapper'", ViewGroup.class);
    target.tvBurnMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_burn_message_count, "field 'tvBurnMessageCount'", TextView.class);
    // The repeat, loading and close views are all optional, so a layout without send-state
    // controls still binds, with these fields left null.
    target.mItemMessageChatRepeat = Utils.findOptionalViewAsType(source, R.id.item_message_chat_repeat, "field 'mItemMessageChatRepeat'", ImageView.class);
    target.mItemMessageChatLoading = Utils.findOptionalViewAsType(source, R.id.item_message_chat_loading, "field 'mItemMessageChatLoading'", ProgressBar.class);
    target.mItemMessageChatClose = Utils.findOptionalViewAsType(source, R.id.item_message_chat_close, "field 'mItemMessageChatClose'", ImageView.class);
    target.tv_collection_status = Utils.findRequiredViewAsType(source, R.id.tv_collection_status, "field 'tv_collection_status'", TextView.class);
    target.item_message_chat_avatar_fl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_avatar_fl, "field 'item_message_chat_avatar_fl'", FrameLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MessageDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the guard
    // and throws.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once they are unbound.
    target.mItemMessageChatTime = null;
    target.mItemMessageChatAvatar = null;
    target.mItemMessageChatAvatarFrame = null;
    target.mItemMessageChatNickName = null;
    target.ivBurnMessage = null;
    target.mContentWrapper = null;
    target.tvBurnMessageCount = null;
    target.mItemMessageChatRepeat = null;
    target.mItemMessageChatLoading = null;
    target.mItemMessageChatClose = null;
    target.tv_collection_status = null;
    target.item_message_chat_avatar_fl = null;
    target.cb_check = null;
  }
}
