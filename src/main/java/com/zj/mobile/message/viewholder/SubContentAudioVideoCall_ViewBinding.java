/*
 * Implements ButterKnife's Unbinder for SubContentAudioVideoCall. The constructor looks up the
 * icon, text and bubble views by id in the source view and stores them in the target's fields.
 * unbind clears those fields so they no longer reference the views.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentAudioVideoCall_ViewBinding implements Unbinder {
  private SubContentAudioVideoCall target;

  /**
   * Each lookup fails if the view is missing or of another type; the quoted string names the field
   * in that error.
   */
  public SubContentAudioVideoCall_ViewBinding(SubContentAudioVideoCall target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_message_chat_audio_video_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_item_message_chat_audio_video_text, "field 'mTvText'", TextView.class);
    target.mItemMessageChatAudioLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_audio_ll, "field 'mItemMessageChatAudioLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubContentAudioVideoCall target = this.target;
    // Because target is nulled below, unbind can run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvText = null;
    target.mItemMessageChatAudioLl = null;
  }
}
