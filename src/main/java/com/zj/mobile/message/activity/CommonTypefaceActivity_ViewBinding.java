package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

/**
 * Binds the font size screen's views; the header's done text, the back row and the five size rows
 * route their clicks to onClick, and unbind reverses this.
 */
public class CommonTypefaceActivity_ViewBinding implements Unbinder {
  private CommonTypefaceActivity target;
  private View viewNewHeadTypefaceTv;
  private View viewNewHeadBackLl;
  private View viewLlTypefaceStandard;
  private View viewLlTypefaceMiddle1;
  private View viewLlTypefaceMiddle2;
  private View viewLlTypefaceMiddle3;
  private View viewLlTypefaceBig;

  public CommonTypefaceActivity_ViewBinding(final CommonTypefaceActivity target, View source) {
    this.target = target;

    View view;
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "field 'new_head_back_ll' and method 'onClick'");
    target.new_head_back_ll = Utils.castView(view, R.id.new_head_back_ll, "field 'new_head_back_ll'", LinearLayout.class);
    viewNewHeadBackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_head_back = Utils.findRequiredViewAsType(source, R.id.new_head_back, "field 'new_head_back'", ImageView.class);
    target.new_head_left_tv = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'new_head_left_tv'", TextView.class);
    target.new_head_title = Utils.findRequiredViewAsType(source, R.id.new_head_title, "field 'new_head_title'", TextView.class);
    target.iv_typeface_standard = Utils.findRequiredViewAsType(source, R.id.iv_typeface_standard, "field 'iv_typeface_standard'", ImageView.class);
    target.iv_typeface_middle_1 = Utils.findRequiredViewAsType(source, R.id.iv_typeface_middle_1, "field 'iv_typeface_middle_1'", ImageView.class);
    target.iv_typeface_middle_2 = Utils.findRequiredViewAsType(source, R.id.iv_typeface_middle_2, "field 'iv_typeface_middle_2'", ImageView.class);
    target.iv_typeface_middle_3 = Utils.findRequiredViewAsType(source, R.id.iv_typeface_middle_3, "field 'iv_typeface_middle_3'", ImageView.class);
    target.iv_typeface_big = Utils.findRequiredViewAsType(source, R.id.iv_typeface_big, "field 'iv_typeface_big'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_typeface_standard, "field 'll_typeface_standard' and method 'onClick'");
    target.ll_typeface_standard = Utils.castView(view, R.id.ll_typeface_standard, "field 'll_typeface_standard'", LinearLayout.class);
    viewLlTypefaceStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typeface_middle_1, "field 'll_typeface_middle_1' and method 'onClick'");
    target.ll_typeface_middle_1 = Utils.castView(view, R.id.ll_typeface_middle_1, "field 'll_typeface_middle_1'", LinearLayout.class);
    viewLlTypefaceMiddle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typeface_middle_2, "field 'll_typeface_middle_2' and method 'onClick'");
    target.ll_typeface_middle_2 = Utils.castView(view, R.id.ll_typeface_middle_2, "field 'll_typeface_middle_2'", LinearLayout.class);
    viewLlTypefaceMiddle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typeface_middle_3, "field 'll_typeface_middle_3' and method 'onClick'");
    target.ll_typeface_middle_3 = Utils.castView(view, R.id.ll_typeface_middle_3, "field 'll_typeface_middle_3'", LinearLayout.class);
    viewLlTypefaceMiddle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_typeface_big, "field 'll_typeface_big' and method 'onClick'");
    target.ll_typeface_big = Utils.castView(view, R.id.ll_typeface_big, "field 'll_typeface_big'", LinearLayout.class);
    viewLlTypefaceBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_head_typeface_tv, "field 'new_head_typeface_tv' and method 'onClick'");
    target.new_head_typeface_tv = Utils.castView(view, R.id.new_head_typeface_tv, "field 'new_head_typeface_tv'", TextView.class);
    viewNewHeadTypefaceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ib_typeface_button = Utils.findRequiredViewAsType(source, R.id.ib_typeface_button, "field 'ib_typeface_button'", ImageButton.class);
    target.tv_message_chat_content_left1 = Utils.findRequiredViewAsType(source, R.id.tv_message_chat_content_left1, "field 'tv_message_chat_content_left1'", TextView.class);
    target.tv_message_chat_content_left2 = Utils.findRequiredViewAsType(source, R.id.tv_message_chat_content_left2, "field 'tv_message_chat_content_left2'", TextView.class);
    target.tv_message_chat_content_right = Utils.findRequiredViewAsType(source, R.id.tv_message_chat_content_right, "field 'tv_message_chat_content_right'", TextView.class);
    target.typeface_message_chat_avatar_right = Utils.findRequiredViewAsType(source, R.id.typeface_message_chat_avatar_right, "field 'typeface_message_chat_avatar_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonTypefaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.iv_top = null;
    target.new_head_back_ll = null;
    target.new_head_back = null;
    target.new_head_left_tv = null;
    target.new_head_title = null;
    target.iv_typeface_standard = null;
    target.iv_typeface_middle_1 = null;
    target.iv_typeface_middle_2 = null;
    target.iv_typeface_middle_3 = null;
    target.iv_typeface_big = null;
    target.ll_typeface_standard = null;
    target.ll_typeface_middle_1 = null;
    target.ll_typeface_middle_2 = null;
    target.ll_typeface_middle_3 = null;
    target.ll_typeface_big = null;
    target.new_head_typeface_tv = null;
    target.ib_typeface_button = null;
    target.tv_message_chat_content_left1 = null;
    target.tv_message_chat_content_left2 = null;
    target.tv_message_chat_content_right = null;
    target.typeface_message_chat_avatar_right = null;

    viewNewHeadTypefaceTv.setOnClickListener(null);
    viewNewHeadTypefaceTv = null;
    viewNewHeadBackLl.setOnClickListener(null);
    viewNewHeadBackLl = null;
    viewLlTypefaceStandard.setOnClickListener(null);
    viewLlTypefaceStandard = null;
    viewLlTypefaceMiddle1.setOnClickListener(null);
    viewLlTypefaceMiddle1 = null;
    viewLlTypefaceMiddle2.setOnClickListener(null);
    viewLlTypefaceMiddle2 = null;
    viewLlTypefaceMiddle3.setOnClickListener(null);
    viewLlTypefaceMiddle3 = null;
    viewLlTypefaceBig.setOnClickListener(null);
    viewLlTypefaceBig = null;
  }
}
