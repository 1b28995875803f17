/*
 * Looks up the content text view of a custom tip row and assigns it to the holder, then clears it
 * on unbind. Construction throws if the layout has no tv_content TextView.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class CustomTipViewHolder_ViewBinding implements Unbinder {
  private CustomTipViewHolder target;

  public CustomTipViewHolder_ViewBinding(CustomTipViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTipViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
