/*
 * Binds the zip-list screen's header, top bar, top image and two lists from the inflated layout
 * into the activity's fields. It also sends clicks on the back and right-menu images to the
 * activity's onClick. Each lookup is required, so the constructor must run after the layout
 * exists. unbind clears the fields and detaches both listeners, and a second call throws.
 */
package com.zj.mobile.message.activity.readzip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ZipReadListActivity_ViewBinding implements Unbinder {
  private ZipReadListActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View newHeadBackView;

  private View newHeadRightImgMenuView;

  public ZipReadListActivity_ViewBinding(final ZipReadListActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back, "field 'new_head_back' and method 'onClick'");
    target.new_head_back = Utils.castView(view, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    newHeadBackView = view;
    // Both clickable views call the same target.onClick, so that handler has to tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.rl_list_file = Utils.findRequiredViewAsType(source, R.id.rl_list_file, "field 'rl_list_file'", RecyclerView.class);
    target.rl_contents = Utils.findRequiredViewAsType(source, R.id.rl_contents, "field 'rl_contents'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu' and method 'onClick'");
    target.new_head_right_img_menu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'new_head_right_img_menu'", ImageView.class);
    newHeadRightImgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing makes a repeated unbind fail at the check above instead of
    // running on cleared fields.
    ZipReadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;
    target.mNewHeadTitle = null;
    target.rl_list_file = null;
    target.rl_contents = null;
    target.new_head_right_img_menu = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    newHeadBackView.setOnClickListener(null);
    newHeadBackView = null;
    newHeadRightImgMenuView.setOnClickListener(null);
    newHeadRightImgMenuView = null;
  }
}
