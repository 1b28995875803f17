/*
 * Connects InputUpdateActivity to its layout for ButterKnife by looking up each annotated view in
 * source and storing it on the activity. A missing or wrongly typed view fails at bind time with
 * the field name in the message. No click listeners are attached here, since the activity sets its
 * own on mLlBack and mTvDone in initLogic. unbind nulls every field and throws if called twice.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class InputUpdateActivity_ViewBinding implements Unbinder {
   private InputUpdateActivity target;

   public InputUpdateActivity_ViewBinding(InputUpdateActivity target, View source) {
      this.target = target;

      // new_head_back_ll is kept as mLlBack so that initLogic can attach the close listener to it.
      target.mLlBack = Utils.findRequiredViewAsType(source, R.id.new_head_back_ll, "field 'mLlBack'", LinearLayout.class);
      target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mTvLeft'", TextView.class);
      target.mTvDone = Utils.findRequiredViewAsType(source, R.id.new_head_right_tv, "field 'mTvDone'", TextView.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mTvTitle'", TextView.class);
      target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
      target.mTvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mTvInputHint'", TextView.class);
      target.mTvInputError = Utils.findRequiredViewAsType(source, R.id.tv_input_error, "field 'mTvInputError'", TextView.class);
      target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
      target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
      target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
   }

   @Override
   public void unbind() {
      InputUpdateActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }

      // Nulled first so that a repeated unbind fails at the check above.
      this.target = null;

      target.mLlBack = null;
      target.mTvLeft = null;
      target.mTvDone = null;
      target.mTvTitle = null;
      target.mEtInput = null;
      target.mTvInputHint = null;
      target.mTvInputError = null;
      target.ll_top = null;
      target.iv_top = null;
      target.new_head_back = null;
   }
}
