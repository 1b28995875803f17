/*
 * Connects each annotated SubContentImg field to its view under the given source view, and clears
 * them on unbind. The constructor looks up eleven views by id. Each lookup fails with an exception
 * naming the field if the view is missing or has the wrong type, so the layout must contain every
 * id. Unbinding is one-shot.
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
import com.zj.mobile.message.widget.RoundProgressBarWidthNumber;

public class SubContentImg_ViewBinding implements Unbinder {
  private SubContentImg target;

  public SubContentImg_ViewBinding(SubContentImg target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.mItemMessageChatImg = Utils.findRequiredViewAsType(source, R.id.item_message_chat_img, "field 'mItemMessageChatImg'", ImageView.class);
    target.llBurnImageDefault = Utils.findRequiredViewAsType(source, R.id.ll_burn_image_default, "field 'llBurnImageDefault'", LinearLayout.class);
    // mWrapper, layoutRing and maskView are plain View fields, so they use the uncast lookup.
    target.mWrapper = Utils.findRequiredView(source, R.id.wrapper_item_message_chat_img, "field 'mWrapper'");
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
    target.mItemMessageChatRootView = Utils.findRequiredViewAsType(source, R.id.item_message_chat_root_view, "field 'mItemMessageChatRootView'", LinearLayoutCompat.class);
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.round_pb, "field 'roundProgressBar'", RoundProgressBarWidthNumber.class);
  }

  @Override
  public void unbind() {
    SubContentImg target = this.target;
    // A second unbind throws. Clearing target before nulling the fields guarantees later calls hit
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SubContentImg holds no view references. Any bindItem call on it would then
    // dereference null fields.
    target.mItemMessageChatImg = null;
    target.llBurnImageDefault = null;
    target.mWrapper = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatRead = null;
    target.mItemMessageChatRootView = null;
    target.layoutRing = null;
    target.tvRingText = null;
    target.maskView = null;
    target.roundProgressBar = null;
  }
}
