/*
 * Connects the notice view holder's annotated fields to views in an inflated layout, and later
 * clears them. The constructor looks up each id in source and stores the view in the matching
 * field of target. unbind drops target and nulls the same fields, so any read of those fields
 * after unbind yields null.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentAppNotice_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SubContentAppNotice target;

  public SubContentAppNotice_ViewBinding(SubContentAppNotice target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so a layout lacking any of these ids cannot be bound.
    target.mWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper_item_message_chat_app_notice, "field 'mWrapper'", LinearLayout.class);
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
    target.mItemMessageChatRootView = Utils.findRequiredViewAsType(source, R.id.item_message_chat_root_view, "field 'mItemMessageChatRootView'", LinearLayoutCompat.class);
    // layoutRing is typed View, so only the view's presence is checked, not its class.
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
    target.tv_notify_head = Utils.findRequiredViewAsType(source, R.id.tv_notify_head, "field 'tv_notify_head'", TextView.class);
    target.tv_notify_title = Utils.findRequiredViewAsType(source, R.id.tv_notify_title, "field 'tv_notify_title'", TextView.class);
    target.tv_notify_department = Utils.findRequiredViewAsType(source, R.id.tv_notify_department, "field 'tv_notify_department'", TextView.class);
    target.tv_notify_proposer = Utils.findRequiredViewAsType(source, R.id.tv_notify_proposer, "field 'tv_notify_proposer'", TextView.class);
    target.tv_notify_date = Utils.findRequiredViewAsType(source, R.id.tv_notify_date, "field 'tv_notify_date'", TextView.class);
    target.tv_notify_handler = Utils.findRequiredViewAsType(source, R.id.tv_notify_handler, "field 'tv_notify_handler'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentAppNotice target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the holder even if a later step
    // fails.
    this.target = null;

    target.mWrapper = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatRead = null;
    target.mItemMessageChatRootView = null;
    target.layoutRing = null;
    target.tvRingText = null;
    target.tv_notify_head = null;
    target.tv_notify_title = null;
    target.tv_notify_department = null;
    target.tv_notify_proposer = null;
    target.tv_notify_date = null;
    target.tv_notify_handler = null;
    target.tv_commit = null;
  }
}
