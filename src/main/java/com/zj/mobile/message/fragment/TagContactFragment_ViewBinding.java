/*
 * Sets the seven view fields of TagContactFragment from ids in a source view and nulls them again
 * on unbind; no listeners are attached. Each lookup throws if its id is missing or the view is not
 * of the requested class.
 */
package com.zj.mobile.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView;
import com.zj.mobile.message.R;

public class TagContactFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which uses it to detect bindings that were already cleared.
   */
  private TagContactFragment target;

  public TagContactFragment_ViewBinding(TagContactFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRv'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.imv_empty_head = Utils.findRequiredViewAsType(source, R.id.imv_empty_head, "field 'imv_empty_head'", ImageView.class);
    target.tv_empty_title = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tv_empty_title'", TextView.class);
    target.tv_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle, "field 'tv_empty_subtitle'", TextView.class);
    target.tv_empty_bt = Utils.findRequiredViewAsType(source, R.id.tv_empty_bt, "field 'tv_empty_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing makes a second unbind throw at the guard instead of
    // reaching the fragment.
    TagContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
    target.ll_empty_view = null;
    target.imv_empty_head = null;
    target.tv_empty_title = null;
    target.tv_empty_subtitle = null;
    target.tv_empty_bt = null;
  }
}
