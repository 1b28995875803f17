/*
 * Implements ButterKnife's Unbinder for SubContentAudio. The constructor fills its fourteen bound
 * view fields by id from the source view, and unbind nulls each one. readStatusView is not among
 * them, because SubContentAudio looks it up itself with findViewById.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentAudio_ViewBinding implements Unbinder {
  private SubContentAudio target;

  /**
   * layoutRing uses findRequiredView without a type, since the field is a plain View; every other
   * lookup also checks the view's type and fails with the quoted field name if it does not match.
   */
  public SubContentAudio_ViewBinding(SubContentAudio target, View source) {
    this.target = target;

    target.tvBurnClick = Utils.findRequiredViewAsType(source, R.id.tv_burn_click, "field 'tvBurnClick'", TextView.class);
    target.mItemMessageChatAudio = Utils.findRequiredViewAsType(source, R.id.item_message_chat_audio, "field 'mItemMessageChatAudio'", ImageView.class);
    target.mItemMessageChatAudioTime = Utils.findRequiredViewAsType(source, R.id.item_message_chat_audio_time, "field 'mItemMessageChatAudioTime'", TextView.class);
    target.mItemMessageChatAudioLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_audio_ll, "field 'mItemMessageChatAudioLl'", LinearLayout.class);
    target.ivReaPoint = Utils.findRequiredViewAsType(source, R.id.iv_reaPoint, "field 'ivReaPoint'", ImageView.class);
    target.llAudio2text = Utils.findRequiredViewAsType(source, R.id.ll_audio2text, "field 'llAudio2text'", LinearLayout.class);
    target.llContinuePlay = Utils.findRequiredViewAsType(source, R.id.ll_continue_play, "field 'llContinuePlay'", LinearLayout.class);
    target.llConvert = Utils.findRequiredViewAsType(source, R.id.ll_convert, "field 'llConvert'", LinearLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llConvertFail = Utils.findRequiredViewAsType(source, R.id.ll_convert_fail, "field 'llConvertFail'", LinearLayout.class);
    target.tv_convert_fail = Utils.findRequiredViewAsType(source, R.id.tv_convert_fail, "field 'tv_convert_fail'", TextView.class);
    target.tv_convert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tv_convert'", TextView.class);
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentAudio target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBurnClick = null;
    target.mItemMessageChatAudio = null;
    target.mItemMessageChatAudioTime = null;
    target.mItemMessageChatAudioLl = null;
    target.ivReaPoint = null;
    target.llAudio2text = null;
    target.llContinuePlay = null;
    target.llConvert = null;
    target.ivLoading = null;
    target.llConvertFail = null;
    target.tv_convert_fail = null;
    target.tv_convert = null;
    target.layoutRing = null;
    target.tvRingText = null;
  }
}
