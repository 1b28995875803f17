/*
 * Populates the single @BindView field of SubContentUnSupported from the given root view, throwing
 * when the id is absent, and clears it again on unbind, which may run only once per binding.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentUnSupported_ViewBinding implements Unbinder {
  private SubContentUnSupported target;

  public SubContentUnSupported_ViewBinding(SubContentUnSupported target, View source) {
    this.target = target;

    target.mItemMessageChatContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_content, "field 'mItemMessageChatContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SubContentUnSupported target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMessageChatContent = null;
  }
}
