/*
 * Connects AddGroupByQrCodeActivity's view fields to the layout and routes clicks. The constructor
 * finds each required view in source, checks its type and assigns it. Both tv_add and
 * new_head_back_ll call onViewClicked(View) and pass the clicked view, which the activity tells
 * apart by id. unbind clears the fields and the listeners, and it may run only once.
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

public class AddGroupByQrCodeActivity_ViewBinding implements Unbinder {
  private AddGroupByQrCodeActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners. new_head_back_ll has no
   * activity field, so viewHeadBack is its only reference.
   */
  private View viewAdd;

  private View viewHeadBack;

  public AddGroupByQrCodeActivity_ViewBinding(final AddGroupByQrCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.newHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'newHeadLeftTv'", TextView.class);
    target.newHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'newHeadTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    // tv_add is looked up once as a plain View for the listener and then cast to TextView for the
    // field.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    viewHeadBack = view;
    // The same method serves both views, so passing v is what lets onViewClicked branch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupByQrCodeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newHeadLeftTv = null;
    target.newHeadTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAdd = null;
    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back = null;

    // Detaching the listeners keeps a late tap from reaching onViewClicked after tvAdd has been
    // nulled.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
  }
}
