/*
 * Binds the QR-code screen's views from a root view into the activity's fields and routes taps on
 * the header menu icon and the back area to onViewClicked. The constructor has to run before the
 * activity reads those fields. unbind clears the fields, detaches both listeners and may be called
 * only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class GroupSettingQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings were already
   * released.
   */
  private GroupSettingQrCodeActivity target;

  /**
   * Kept only so unbind can detach its listener, because the back container is not stored on the
   * activity.
   */
  private View viewNewHeadBackLl;

  /**
   * Same view as the activity's newHeadRightImgMenu, held here so its listener can be removed on
   * unbind.
   */
  private View viewNewHeadRightImgMenu;

  public GroupSettingQrCodeActivity_ViewBinding(final GroupSettingQrCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    target.newHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu' and method 'onViewClicked'");
    target.newHeadRightImgMenu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu'", ImageView.class);
    viewNewHeadRightImgMenu = view;
    // The debouncing listener filters quick repeated taps before passing the view to
    // onViewClicked, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivGroupAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'ivGroupAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivGroupQrCode = Utils.findRequiredViewAsType(source, R.id.iv_group_qr_code, "field 'ivGroupQrCode'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    viewNewHeadBackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSettingQrCodeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newHeadLeftTv = null;
    target.newHeadTitle = null;
    target.newHeadRightImgMenu = null;
    target.llContent = null;
    target.ivGroupAvatar = null;
    target.tvGroupName = null;
    target.ivGroupQrCode = null;
    target.tvTip = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    viewNewHeadRightImgMenu.setOnClickListener(null);
    viewNewHeadRightImgMenu = null;
    viewNewHeadBackLl.setOnClickListener(null);
    viewNewHeadBackLl = null;
  }
}
