/*
 * Looks up the permission screen's header, list and top-bar views in a root view and assigns them
 * to the activity's fields. It also routes taps on the right header text and on the back area to
 * onViewClicked. initViews uses these fields right after ButterKnife.bind returns. unbind reverses
 * the binding once and throws if called a second time.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ImOrgPermissionSettingActivity_ViewBinding implements Unbinder {
  private ImOrgPermissionSettingActivity target;

  private View viewNewHeadRightTv;

  private View viewNewHeadBackLl;

  public ImOrgPermissionSettingActivity_ViewBinding(final ImOrgPermissionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    // The right header text is both a field and a click target, so the single looked-up view is
    // cast and also given the listener.
    view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'new_head_right_tv' and method 'onViewClicked'");
    target.new_head_right_tv = Utils.castView(view, R.id.new_head_right_tv, "field 'new_head_right_tv'", TextView.class);
    viewNewHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcv_org = Utils.findRequiredViewAsType(source, R.id.rcv_org, "field 'rcv_org'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    // The back container is bound for clicks only; its reference is kept here just so unbind can
    // detach the listener.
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
    ImOrgPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.new_head_right_tv = null;
    target.rcv_org = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Detaching the listeners removes the anonymous classes' references back to the activity.
    viewNewHeadRightTv.setOnClickListener(null);
    viewNewHeadRightTv = null;
    viewNewHeadBackLl.setOnClickListener(null);
    viewNewHeadBackLl = null;
  }
}
