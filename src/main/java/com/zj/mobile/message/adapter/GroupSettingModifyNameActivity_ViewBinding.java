/*
 * Connects GroupSettingModifyNameActivity's fields to views in its layout and routes clicks on the
 * back area, the done text and the clear icon to onViewClicked. The constructor finds each view by
 * id, casts it to the field's type and keeps the three clickable views so their listeners can be
 * detached later. unbind drops the target, nulls every field and then removes the listeners, after
 * which the binding cannot be used again.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class GroupSettingModifyNameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private GroupSettingModifyNameActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields but still needs
   * these views to detach their listeners.
   */
  private View viewNewHeadBackLl;

  private View viewNewHeadRightTv;

  private View viewIvCancel;

  public GroupSettingModifyNameActivity_ViewBinding(final GroupSettingModifyNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type stops binding with an
    // error naming the field.
    target.newHeadBack = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'newHeadBack'", ImageView.class);
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "field 'newHeadBackLl' and method 'onViewClicked'");
    target.newHeadBackLl = Utils.castView(view, R.id.new_head_back_ll, "field 'newHeadBackLl'", LinearLayout.class);
    viewNewHeadBackLl = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_head_right_tv, "field 'newHeadRightTv' and method 'onViewClicked'");
    target.newHeadRightTv = Utils.castView(view, R.id.new_head_right_tv, "field 'newHeadRightTv'", TextView.class);
    viewNewHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newHeadRightImgAudio = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_audio, "field 'newHeadRightImgAudio'", ImageView.class);
    target.newHeadRightImgMenu = Utils.findRequiredViewAsType(source, R.id.new_head_right_img_menu, "field 'newHeadRightImgMenu'", ImageView.class);
    target.newHeadRoot = Utils.findRequiredViewAsType(source, R.id.new_head_root, "field 'newHeadRoot'", RelativeLayout.class);
    target.etModify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'etModify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupSettingModifyNameActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding keeps no reference to
    // the activity afterwards.
    this.target = null;

    target.newHeadBack = null;
    target.newHeadLeftTv = null;
    target.newHeadBackLl = null;
    target.newHeadTitle = null;
    target.newHeadRightTv = null;
    target.newHeadRightImgAudio = null;
    target.newHeadRightImgMenu = null;
    target.newHeadRoot = null;
    target.etModify = null;
    target.ivCancel = null;
    target.ll_top = null;
    target.iv_top = null;

    // Listeners are removed so these views no longer call into the activity.
    viewNewHeadBackLl.setOnClickListener(null);
    viewNewHeadBackLl = null;
    viewNewHeadRightTv.setOnClickListener(null);
    viewNewHeadRightTv = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
