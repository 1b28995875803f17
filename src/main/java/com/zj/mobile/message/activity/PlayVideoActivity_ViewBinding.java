/*
 * Binds a PlayVideoActivity's header, image preview and video views from an inflated layout and
 * wires two click targets to it, then undoes all of that in unbind. The constructor must run
 * before any bound field on the target is used. unbind may run only once, after which the activity
 * holds none of these view references.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's view fields; set to null on unbind to mark the
   * bindings as released.
   */
  private PlayVideoActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View menuView;

  private View backView;

  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.new_head_root = Utils.findRequiredView(source, R.id.new_head_root, "field 'new_head_root'");
    view = Utils.findRequiredView(source, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu' and method 'onViewClicked'");
    target.mNewHeadRightImgMenu = Utils.castView(view, R.id.new_head_right_img_menu, "field 'mNewHeadRightImgMenu'", ImageView.class);
    menuView = view;
    // Menu and back both forward to the same onViewClicked, so the activity tells them apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhotoPreviewView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'mPhotoPreviewView'", ForbiddenPhotoView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind finds the target already null and fails fast rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_head_root = null;
    target.mNewHeadRightImgMenu = null;
    target.mPhotoPreviewView = null;
    target.mVideoView = null;

    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
