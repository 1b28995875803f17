/*
 * Fills the thirteen @BindView fields of SubContentVideo from the given root view and clears them
 * again on unbind. Every lookup is required, so inflating a layout that lacks any of these ids
 * makes the constructor throw rather than leave a field null. layoutRing and maskView are fetched
 * as plain View, while the rest are cast to their declared widget types.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.RoundProgressBarWidthNumber;

public class SubContentVideo_ViewBinding implements Unbinder {
  private SubContentVideo target;

  public SubContentVideo_ViewBinding(SubContentVideo target, View source) {
    // Kept so that unbind can later null the fields of the same instance.
    this.target = target;

    target.mItemMessageChatVideoImg = Utils.findRequiredViewAsType(source, R.id.item_message_chat_video_img, "field 'mItemMessageChatVideoImg'", ImageView.class);
    target.mItemMessageChatVideoTime = Utils.findRequiredViewAsType(source, R.id.item_message_chat_video_time, "field 'mItemMessageChatVideoTime'", TextView.class);
    target.mItemMessageChatVideoFl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_video_fl, "field 'mItemMessageChatVideoFl'", FrameLayout.class);
    target.llBurnVideoDefault = Utils.findRequiredViewAsType(source, R.id.ll_burn_video_default, "field 'llBurnVideoDefault'", LinearLayout.class);
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
    target.mItemMessageChatRootView = Utils.findRequiredViewAsType(source, R.id.item_message_chat_root_view, "field 'mItemMessageChatRootView'", LinearLayoutCompat.class);
    // Plain View lookup, because SubContentVideo only toggles the visibility of this field and
    // needs no cast.
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.round_pb, "field 'roundProgressBar'", RoundProgressBarWidthNumber.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
  }

  @Override
  public void unbind() {
    SubContentVideo target = this.target;
    // A second unbind on the same binding throws, because the first one cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the target's view fields are null, so bindItem must not run on it after unbind.
    target.mItemMessageChatVideoImg = null;
    target.mItemMessageChatVideoTime = null;
    target.mItemMessageChatVideoFl = null;
    target.llBurnVideoDefault = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatRead = null;
    target.mItemMessageChatRootView = null;
    target.layoutRing = null;
    target.tvRingText = null;
    target.roundProgressBar = null;
    target.ivPlay = null;
    target.maskView = null;
  }
}
