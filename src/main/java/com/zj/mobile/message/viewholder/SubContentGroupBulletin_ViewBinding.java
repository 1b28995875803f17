/*
 * Wires the six @BindView fields of SubContentGroupBulletin to views under the inflated source and
 * clears them on unbind; the read-status label, found by hand, is left untouched both ways.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SubContentGroupBulletin_ViewBinding implements Unbinder {
  private SubContentGroupBulletin target;

  /**
   * Each lookup throws when its id is missing or the view has a different class.
   */
  public SubContentGroupBulletin_ViewBinding(SubContentGroupBulletin target, View source) {
    this.target = target;

    target.groupBulletinView = Utils.findRequiredViewAsType(source, R.id.group_bulletin_view, "field 'groupBulletinView'", LinearLayout.class);
    target.tvBulletinDes = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_des, "field 'tvBulletinDes'", TextView.class);
    target.tvBulleinTitle = Utils.findRequiredViewAsType(source, R.id.tv_bullein_title, "field 'tvBulleinTitle'", TextView.class);
    target.llCheckDetial = Utils.findRequiredViewAsType(source, R.id.ll_check_detial, "field 'llCheckDetial'", LinearLayout.class);
    target.tvBulletinMore = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_more, "field 'tvBulletinMore'", TextView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    SubContentGroupBulletin target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupBulletinView = null;
    target.tvBulletinDes = null;
    target.tvBulleinTitle = null;
    target.llCheckDetial = null;
    target.tvBulletinMore = null;
    target.viewMask = null;
  }
}
