/*
 * Assigns SubContentEmoji's seven ButterKnife view fields from the root view passed to
 * ButterKnife.bind, and nulls all of them on unbind.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentEmoji_ViewBinding implements Unbinder {
  private SubContentEmoji target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails at bind time.
   * mWrapper and ring use the untyped lookup because those fields are declared as plain View.
   */
  public SubContentEmoji_ViewBinding(SubContentEmoji target, View source) {
    this.target = target;

    target.mItemMessageChatImg = Utils.findRequiredViewAsType(source, R.id.item_message_chat_img, "field 'mItemMessageChatImg'", ImageView.class);
    target.mWrapper = Utils.findRequiredView(source, R.id.wrapper_item_message_chat_img, "field 'mWrapper'");
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
    target.mItemMessageChatRootView = Utils.findRequiredViewAsType(source, R.id.item_message_chat_root_view, "field 'mItemMessageChatRootView'", LinearLayoutCompat.class);
    target.ring = Utils.findRequiredView(source, R.id.view_ring, "field 'ring'");
  }

  @Override
  public void unbind() {
    SubContentEmoji target = this.target;
    // A repeated call throws, because the target reference is dropped before the fields are
    // nulled. Nulling the fields means the holder no longer references the inflated views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMessageChatImg = null;
    target.mWrapper = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatRead = null;
    target.mItemMessageChatRootView = null;
    target.ring = null;
  }
}
