/*
 * Fills SubContentCombineForward's ButterKnife view fields from the root view that
 * ButterKnife.bind passes in, and nulls them again on unbind.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.NoInterceptEditText;

public class SubContentCombineForward_ViewBinding implements Unbinder {
  private SubContentCombineForward target;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. readStatus is not among the fields bound here.
   */
  public SubContentCombineForward_ViewBinding(SubContentCombineForward target, View source) {
    this.target = target;

    target.mItemMessageChatTitle = Utils.findRequiredViewAsType(source, R.id.item_message_chat_title, "field 'mItemMessageChatTitle'", TextView.class);
    target.mItemMessageChatContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_content, "field 'mItemMessageChatContent'", NoInterceptEditText.class);
    target.item_message_chat_prompt = Utils.findRequiredViewAsType(source, R.id.item_message_chat_prompt, "field 'item_message_chat_prompt'", TextView.class);
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentCombineForward target = this.target;
    // A second call throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMessageChatTitle = null;
    target.mItemMessageChatContent = null;
    target.item_message_chat_prompt = null;
    target.layoutRing = null;
    target.tvRingText = null;
  }
}
