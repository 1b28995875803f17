/*
 * Binds the four annotated SubContentLink fields to views under the source view and nulls them on
 * unbind. Any missing or wrongly typed view throws during construction. The hand-found readView
 * and fileLayout are not handled here.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentLink_ViewBinding implements Unbinder {
  private SubContentLink target;

  public SubContentLink_ViewBinding(SubContentLink target, View source) {
    this.target = target;

    target.mItemMessageChatFileName = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_name, "field 'mItemMessageChatFileName'", TextView.class);
    target.mItemMessageChatFileType = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_type, "field 'mItemMessageChatFileType'", ImageView.class);
    target.ivBottomIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_icon, "field 'ivBottomIcon'", ImageView.class);
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentLink target = this.target;
    // Unbinding twice throws. Clearing target first makes the second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMessageChatFileName = null;
    target.mItemMessageChatFileType = null;
    target.ivBottomIcon = null;
    target.tv_link = null;
  }
}
