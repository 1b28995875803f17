/*
 * Connects ScanActivity's fields to its layout. The constructor looks up each required view in
 * source, assigns it to the target's field, and gives the three buttons click listeners that
 * forward to onMyClick. unbind undoes all of this and must be called only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evledex.scanqrcode.zxing.ZXingView;
import com.zj.mobile.message.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a second unbind throws IllegalStateException.
   */
  private ScanActivity target;

  private View viewIvFlashlight;

  private View viewIvSelect;

  private View viewIvBack;

  /**
   * findRequiredView fails if an id is missing from the layout. Each button's view is kept in its
   * own field so that unbind can remove its listener.
   */
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.mZxingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mZxingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'iv_flashlight' and method 'onMyClick'");
    target.iv_flashlight = Utils.castView(view, R.id.iv_flashlight, "field 'iv_flashlight'", ImageView.class);
    viewIvFlashlight = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to onMyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onMyClick'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onMyClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxingView = null;
    target.iv_flashlight = null;
    target.iv_select = null;
    target.iv_back = null;

    viewIvFlashlight.setOnClickListener(null);
    viewIvFlashlight = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
