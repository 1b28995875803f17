/*
 * Connects CreateGroupInputNameActivity's bound view fields to the views in the inflated layout,
 * and clears them again on unbind. The constructor finds each id in source and casts it to the
 * field's type through Utils.findRequiredViewAsType. That call fails on a missing or mismatched
 * view, and its error names the quoted field. unbind sets the same fields and the target reference
 * to null.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class CreateGroupInputNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the bindings as cleared.
   */
  private CreateGroupInputNameActivity target;

  @UiThread
  public CreateGroupInputNameActivity_ViewBinding(CreateGroupInputNameActivity target,
      View source) {
    this.target = target;

    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.new_head_back_ll, "field 'mLlBack'", LinearLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mTvLeft'", TextView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mTvDone'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mTvTitle'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupInputNameActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvLeft = null;
    target.mTvDone = null;
    target.mTvTitle = null;
    target.mEtInput = null;
    target.ll_title_bar = null;
    target.iv_top = null;
    target.new_head_back = null;
  }
}
