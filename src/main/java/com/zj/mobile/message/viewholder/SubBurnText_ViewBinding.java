/*
 * Binds the views of a burn-message text row to SubBurnText's fields: the content container, an
 * editable content field, bulletin, reference, title, received list, reply count, bottom bar and
 * ring label. Every lookup is required, so construction throws if the layout lacks any of these
 * ids or a typed view has the wrong class. Unbind nulls the same fields and can run only once.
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

public class SubBurnText_ViewBinding implements Unbinder {
  private SubBurnText target;

  public SubBurnText_ViewBinding(SubBurnText target, View source) {
    this.target = target;

    target.mMessageItemContent = Utils.findRequiredViewAsType(source, R.id.message_item_content, "field 'mMessageItemContent'", LinearLayoutCompat.class);
    // The message body is bound as an EditText, so the layout's view for this id must be an
    // EditText or a subclass of it.
    target.mItemMessageChatContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_content, "field 'mItemMessageChatContent'", EditText.class);
    target.mItemMessageBulletin = Utils.findRequiredViewAsType(source, R.id.item_message_bulletin, "field 'mItemMessageBulletin'", TextView.class);
    target.mItemMessageChatRef = Utils.findRequiredViewAsType(source, R.id.item_message_chat_ref, "field 'mItemMessageChatRef'", TextView.class);
    target.mRootMessageLayput = Utils.findRequiredViewAsType(source, R.id.root_message_layput, "field 'mRootMessageLayput'", ConstraintLayout.class);
    target.mItemMessageChatTitle = Utils.findRequiredViewAsType(source, R.id.item_message_chat_title, "field 'mItemMessageChatTitle'", TextView.class);
    // The title divider is fetched as a plain View with no type check, so any view class is
    // accepted for this id.
    target.mItemMessageChatTitleLine = Utils.findRequiredView(source, R.id.item_message_chat_title_line, "field 'mItemMessageChatTitleLine'");
    target.mItemMessageChatReceivedList = Utils.findRequiredViewAsType(source, R.id.item_message_chat_received_list, "field 'mItemMessageChatReceivedList'", TextView.class);
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    // The bottom divider and the ring container below are also untyped View lookups, while their
    // neighbours are checked against concrete widget classes.
    target.mItemMessageChatBottomLine = Utils.findRequiredView(source, R.id.item_message_chat_bottom_line, "field 'mItemMessageChatBottomLine'");
    target.mItemMessageChatBottom = Utils.findRequiredViewAsType(source, R.id.item_message_chat_bottom, "field 'mItemMessageChatBottom'", LinearLayoutCompat.class);
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubBurnText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // again.
    this.target = null;

    // Each field bound in the constructor is set back to null here, so the holder keeps no view
    // references after unbinding.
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
