/*
 * Looks up the activity's header and container views by id, assigns them to its fields, and routes
 * clicks on the back button to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling those fields and removing the listener, and it may run only once per
 * binding.
 */
package com.zj.mobile.message.activity.readzip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ReadFileDetailActivity_ViewBinding implements Unbinder {
  private ReadFileDetailActivity target;

  private View headBackView;

  public ReadFileDetailActivity_ViewBinding(final ReadFileDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the message names the field.
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back, "field 'new_head_back' and method 'onClick'");
    target.new_head_back = Utils.castView(view, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    headBackView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so rapid taps call onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.v_wrapper = Utils.findRequiredViewAsType(source, R.id.v_wrapper, "field 'v_wrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReadFileDetailActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;
    target.mNewHeadTitle = null;
    target.v_wrapper = null;

    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
