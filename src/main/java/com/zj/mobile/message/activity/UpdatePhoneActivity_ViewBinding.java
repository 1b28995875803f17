/*
 * Looks up each of UpdatePhoneActivity's nine views by id in source, checks its type, and stores
 * it in the matching activity field. No listeners are attached here, because the activity sets its
 * own click and text listeners in initLogic. unbind sets those same fields back to null.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {

  private UpdatePhoneActivity target;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has a different type.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.new_head_back_ll, "field 'mLlBack'", LinearLayout.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mTvLeft'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mTvTitle'", TextView.class);
    target.mTvOriginalPhone = Utils.findRequiredViewAsType(source, R.id.tv_original_phone, "field 'mTvOriginalPhone'", TextView.class);
    target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mTvErrorShow = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'mTvErrorShow'", TextView.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);

  }

  /**
   * A second call finds target already null and throws IllegalStateException, so each binding can
   * be released only once.
   */
  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mLlBack = null;
    target.mTvLeft = null;
    target.mTvTitle = null;
    target.mTvOriginalPhone = null;
    target.mEtNewPhone = null;
    target.mEtVerifyCode = null;
    target.mTvErrorShow = null;
    target.mTvSendCode = null;
    target.mTvSave = null;
  }
}
