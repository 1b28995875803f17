/*
 * Binds AddTagActivity's annotated fields to views in a layout and routes clicks on the back area
 * and the right title button to onViewClicked. The constructor fills all eight fields and installs
 * both listeners. unbind later nulls every field and removes both listeners, and it may run only
 * once.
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

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View headBackView;

  private View headRightView;

  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    // The right title view is both a field and a click target, so it is looked up once as a plain
    // view, kept, and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'mNewHeadTitleRight' and method 'onViewClicked'");
    target.mNewHeadTitleRight = Utils.castView(view, R.id.new_head_right_tv, "field 'mNewHeadTitleRight'", TextView.class);
    headRightView = view;
    // ButterKnife's debouncing listener ignores repeated clicks until it is re-enabled on the next
    // pass of the main thread, which limits duplicate createTag requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mTagName'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadTitleRight = null;
    target.mTagName = null;
    target.mHint = null;
    target.new_head_back = null;
    target.ll_top = null;
    target.iv_top = null;

    headRightView.setOnClickListener(null);
    headRightView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
