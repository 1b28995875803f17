/*
 * ButterKnife binder for TextViewActivity: it assigns tv_content and new_head_title from source
 * and sends debounced clicks on the back area to onClick. It keeps that view so unbind can remove
 * its listener.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class TextViewActivity_ViewBinding implements Unbinder {
  private TextViewActivity target;

  private View viewBackLl;


  public TextViewActivity_ViewBinding(final TextViewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils
        .findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'",
            TextView.class);
    target.new_head_title = Utils.findRequiredView(source, R.id.new_head_title, "field 'new_head_title'");
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onClick'");
    viewBackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is set to null on the first call, so a second call throws instead of clearing again.
   */
  @Override
  public void unbind() {
    TextViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.tv_content = null;
    target.new_head_title = null;
    viewBackLl.setOnClickListener(null);
    viewBackLl = null;
  }
}
