/*
 * Wires TagDetailActivity's annotated fields and its two header click targets to the inflated
 * views. The constructor looks up each required view by id and stores it on the target. The menu
 * icon serves as both a field and a click target, and the back container serves only as a click
 * target. Both clicks go to onViewClicked through debouncing listeners. unbind() clears the fields
 * and both listeners, and it fails if called twice.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TagDetailActivity_ViewBinding implements Unbinder {
  private TagDetailActivity target;

  private View backView;

  private View rightMenuView;

  public TagDetailActivity_ViewBinding(final TagDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is an ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'mNewHeadTitleRightView' and method 'onViewClicked'");
    target.mNewHeadTitleRightView = Utils.castView(view, R.id.new_head_right_img_menu, "field 'mNewHeadTitleRightView'", ImageView.class);
    // Kept so unbind can remove this listener later.
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup throws at bind time when the layout lacks the id or has a different
    // view type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpViewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewpage, "field 'mVpViewpage'", ViewPager.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    // The back container has no field on the activity. Its only use is forwarding clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagDetailActivity target = this.target;
    // The target is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mNewHeadTitleRightView = null;
    target.mMagicIndicator = null;
    target.mVpViewpage = null;
    target.new_head_back = null;
    target.ll_top = null;
    target.iv_top = null;

    // Detaching both listeners removes the views' references to the anonymous classes that hold
    // the activity.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
