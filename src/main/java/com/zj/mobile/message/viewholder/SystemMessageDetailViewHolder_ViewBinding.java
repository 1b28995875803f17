/*
 * Fills the three @BindView fields of SystemMessageDetailViewHolder from the item view using
 * optional lookups, so a layout without one of the ids leaves that field null rather than
 * throwing. unbind nulls the fields and throws if it is called a second time on the same binding.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SystemMessageDetailViewHolder_ViewBinding implements Unbinder {
  private SystemMessageDetailViewHolder target;

  public SystemMessageDetailViewHolder_ViewBinding(SystemMessageDetailViewHolder target,
      View source) {
    this.target = target;

    target.mItemMessageChatOtherTime = Utils.findOptionalViewAsType(source, R.id.item_message_chat_other_time, "field 'mItemMessageChatOtherTime'", TextView.class);
    target.mItemMessageChatOtherTitle = Utils.findOptionalViewAsType(source, R.id.item_message_chat_other_title, "field 'mItemMessageChatOtherTitle'", TextView.class);
    target.text_reinput = Utils.findOptionalViewAsType(source, R.id.text_reinput, "field 'text_reinput'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMessageChatOtherTime = null;
    target.mItemMessageChatOtherTitle = null;
    target.text_reinput = null;
  }
}
