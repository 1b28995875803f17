/*
 * Connects CollectionActivity's annotated view fields to views found in the given root and sends
 * clicks on the header back area to onViewClicked. The constructor looks each view up by id, and
 * Utils.findRequired calls fail if a view is missing or of the wrong type. unbind clears every
 * field and the click listener, and a second unbind throws IllegalStateException.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View newHeadBackView;

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mNewHeadLeftTv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mNewHeadLeftTv'", TextView.class);
    target.mNewHeadTitle = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'mNewHeadTitle'", TextView.class);
    target.mCollectionRecyclerview = Utils.findRequiredViewAsType(source, R.id.collection_recyclerview, "field 'mCollectionRecyclerview'", RecyclerView.class);
    target.mCollectionEmptyRoot = Utils.findRequiredViewAsType(source, R.id.collection_empty_root, "field 'mCollectionEmptyRoot'", LinearLayout.class);
    target.message_search_et = Utils.findRequiredViewAsType(source, R.id.message_search_et, "field 'message_search_et'", EditText.class);
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    newHeadBackView = view;
    // DebouncingOnClickListener lets rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // target is nulled below, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewHeadLeftTv = null;
    target.mNewHeadTitle = null;
    target.mCollectionRecyclerview = null;
    target.mCollectionEmptyRoot = null;
    target.message_search_et = null;
    target.new_head_back = null;
    target.ll_top = null;
    target.iv_top = null;

    newHeadBackView.setOnClickListener(null);
    newHeadBackView = null;
  }
}
