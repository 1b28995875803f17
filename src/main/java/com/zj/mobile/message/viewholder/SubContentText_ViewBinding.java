/*
 * Binds fourteen SubContentText fields to views found by id under the source view, and nulls the
 * same fields on unbind. Every lookup is required: a missing id, or a view of the wrong type,
 * throws during construction with the quoted field name in the message. The layout given to this
 * binding must therefore contain all fourteen ids. unbind may run only once, after which
 * SubContentText holds no view references.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentText_ViewBinding implements Unbinder {
  private SubContentText target;

  public SubContentText_ViewBinding(SubContentText target, View source) {
    this.target = target;

    target.mMessageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'mMessageItemContent'", LinearLayoutCompat.class);
    // mItemMessageChatContent is typed as EditText, so the view with this id must be an EditText
    // or a subclass, or the lookup throws.
    target.mItemMessageChatContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_content, "field 'mItemMessageChatContent'", EditText.class);
    target.mItemMessageBulletin = Utils.findRequiredViewAsType(source, R.id.item_message_bulletin, "field 'mItemMessageBulletin'", TextView.class);
    target.mItemMessageChatRef = Utils.findRequiredViewAsType(source, R.id.item_message_chat_ref, "field 'mItemMessageChatRef'", TextView.class);
    // The field name mRootMessageLayput matches the id root_message_layput as written. Both must
    // stay in step if either is renamed.
    target.mRootMessageLayput = Utils.findRequiredViewAsType(source, R.id.root_message_layput, "field 'mRootMessageLayput'", ConstraintLayout.class);
    target.mItemMessageChatTitle = Utils.findRequiredViewAsType(source, R.id.item_message_chat_title, "field 'mItemMessageChatTitle'", TextView.class);
    // mItemMessageChatTitleLine, mItemMessageChatBottomLine and layoutRing are plain View fields,
    // so their lookups need no cast.
    target.mItemMessageChatTitleLine = Utils.findRequiredView(source, R.id.item_message_chat_title_line, "field 'mItemMessageChatTitleLine'");
    target.mItemMessageChatReceivedList = Utils.findRequiredViewAsType(source, R.id.item_message_chat_received_list, "field 'mItemMessageChatReceivedList'", TextView.class);
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatBottomLine = Utils.findRequiredView(source, R.id.item_message_chat_bottom_line, "field 'mItemMessageChatBottomLine'");
    target.mItemMessageChatBottom = Utils.findRequiredViewAsType(source, R.id.item_message_chat_bottom, "field 'mItemMessageChatBottom'", LinearLayoutCompat.class);
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentText target = this.target;
    // The null check makes a second unbind throw. Setting target to null just below arms that
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views. Any use of these fields after unbind dereferences
    // null.
    target.mMessageItemContent = null;
    target.mItemMessageChatContent = null;
    target.mItemMessageBulletin = null;
    target.mItemMessageChatRef = null;
    target.mRootMessageLayput = null;
    target.mItemMessageChatTitle = null;
    target.mItemMessageChatTitleLine = null;
    target.mItemMessageChatReceivedList = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatBottomLine = null;
    target.mItemMessageChatBottom = null;
    target.layoutRing = null;
    target.tvRingText = null;
  }
}
