/*
 * Connects ZipReadActivity's annotated fields to the views of its layout and sends clicks on the
 * back arrow and the "open elsewhere" text to the activity's onClick. The constructor looks up
 * each required view by id and assigns it directly into the activity's fields. It also keeps the
 * two clickable views so that unbind can detach their listeners. unbind nulls every field and
 * listener, and a second call throws.
 */
package com.zj.mobile.message.activity.readzip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ZipReadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ZipReadActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View newHeadBackView;

  private View otherOpenView;

  public ZipReadActivity_ViewBinding(final ZipReadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with that id, or if the view has
    // another type. The quoted description is used in the error message.
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back, "field 'new_head_back' and method 'onClick'");
    target.new_head_back = Utils.castView(view, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    newHeadBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick, which
    // tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.zip_bar = Utils.findRequiredViewAsType(source, R.id.zip_bar, "field 'zip_bar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_zip_state = Utils.findRequiredViewAsType(source, R.id.tv_zip_state, "field 'tv_zip_state'", TextView.class);
    target.tv_zip_tip = Utils.findRequiredViewAsType(source, R.id.tv_zip_tip, "field 'tv_zip_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_open, "field 'tv_other_open' and method 'onClick'");
    target.tv_other_open = Utils.castView(view, R.id.tv_other_open, "field 'tv_other_open'", TextView.class);
    otherOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZipReadActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;
    target.mNewHeadTitle = null;
    target.tv_file_name = null;
    target.zip_bar = null;
    target.tv_progress = null;
    target.tv_file_size = null;
    target.iv_icon = null;
    target.tv_zip_state = null;
    target.tv_zip_tip = null;
    target.tv_other_open = null;
    target.ll_progress = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // them.
    newHeadBackView.setOnClickListener(null);
    newHeadBackView = null;
    otherOpenView.setOnClickListener(null);
    otherOpenView = null;
  }
}
