/*
 * Wires up TextMsgViewActivity's views the way ButterKnife does. The constructor looks up each
 * view by id in source, stores it in the activity's fields, and attaches debouncing click
 * listeners that all call target.onClick. Each clickable view is also kept in a field of its own,
 * so unbind can remove its listener and drop the reference.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class TextMsgViewActivity_ViewBinding implements Unbinder {
  private TextMsgViewActivity target;

  private View viewTvContent;
  private View viewBottomForward;

  private View viewBackLl;

  private View viewMsgContent;


  public TextMsgViewActivity_ViewBinding(final TextMsgViewActivity target, View source) {
    this.target = target;

    View view;
    // tv_content is both a bound field and a click source. It is looked up once, cast to TextView,
    // and the same view then gets the listener.
    view = Utils
        .findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClick'");

    target.tv_content = Utils
        .castView(view, R.id.tv_content, "field 'tv_content'",
            TextView.class);
    viewTvContent = view;
    // DebouncingOnClickListener holds back rapid repeat taps before they reach onClick, so a
    // double tap cannot run forwardMessage twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.new_head_title = Utils.findRequiredView(source, R.id.new_head_title, "field 'new_head_title'");
    target.item_title = Utils.findRequiredView(source, R.id.item_title, "field 'item_title'");
    target.rootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'rootlayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    viewBackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom_forward, "method 'onClick'");
    viewBottomForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_msg_content, "method 'onClick'");
    viewMsgContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call finds target already null and throws IllegalStateException, so each binding can
   * be unbound only once. Listeners are cleared before the view references are dropped.
   */
  @Override
  public void unbind() {
    TextMsgViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.tv_content = null;
    target.new_head_title = null;
    target.item_title = null;
    target.rootlayout = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewBackLl.setOnClickListener(null);
    viewBackLl = null;
    viewBottomForward.setOnClickListener(null);
    viewBottomForward = null;
    viewMsgContent.setOnClickListener(null);
    viewMsgContent = null;
  }
}
