/*
 * Looks up the three views of an organisation permission row, assigns them to the holder, and
 * nulls them again on unbind. The name and check views must exist with the right types or
 * construction throws. The expand arrow is optional and stays null when the layout lacks it.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ImOrgPermissionViewHolder_ViewBinding implements Unbinder {
  private ImOrgPermissionViewHolder target;

  public ImOrgPermissionViewHolder_ViewBinding(ImOrgPermissionViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    // When the layout has no iv_expend view, this lookup leaves the field null instead of
    // throwing.
    target.iv_expend = Utils.findOptionalViewAsType(source, R.id.iv_expend, "field 'iv_expend'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImOrgPermissionViewHolder target = this.target;
    // The target is cleared on the first unbind, so unbinding twice throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_check = null;
    target.iv_expend = null;
  }
}
