/*
 * Binds AppNoticeActivity's title views and list to the layout and sends clicks on the back area
 * to onClick through ButterKnife's debouncing listener. unbind clears the three fields and the
 * listener, and throws if it is called a second time.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class AppNoticeActivity_ViewBinding implements Unbinder {
  private AppNoticeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View headBackView;

  public AppNoticeActivity_ViewBinding(final AppNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.rvSystemMsg = Utils.findRequiredViewAsType(source, R.id.rv_system_msg, "field 'rvSystemMsg'", RecyclerView.class);
    // The back area has no field of its own; it is looked up just to attach the click handler.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.rvSystemMsg = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
