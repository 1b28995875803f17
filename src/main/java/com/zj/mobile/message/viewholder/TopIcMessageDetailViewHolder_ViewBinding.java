/*
 * Connects the holder's view fields to views in its item layout and later clears them. The
 * constructor looks up each ID in source with Utils.findRequiredViewAsType, which throws if the
 * view is missing or has another type; the error message names the field. unbind clears the stored
 * target and every field, and a second call throws IllegalStateException.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopIcMessageDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and this null check is the only guard against
   * unbinding twice.
   */
  private TopIcMessageDetailViewHolder target;

  public TopIcMessageDetailViewHolder_ViewBinding(TopIcMessageDetailViewHolder target,
      View source) {
    // The target is kept so that unbind can reach the same holder later.
    this.target = target;

    // Every one of the fourteen @BindView fields is assigned here. A field added to the holder
    // gets no view unless a matching line is added here and in unbind.
    target.topic_layout_root = Utils.findRequiredViewAsType(source, R.id.topic_layout_root, "field 'topic_layout_root'", ConstraintLayout.class);
    target.mTopicLayoutRootAvatar = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_avatar, "field 'mTopicLayoutRootAvatar'", CircleImageView.class);
    target.mTopicLayoutRootName = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_name, "field 'mTopicLayoutRootName'", TextView.class);
    target.mTopicLayoutRootTime = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_time, "field 'mTopicLayoutRootTime'", TextView.class);
    target.mTopicLayoutRootContentText = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_text, "field 'mTopicLayoutRootContentText'", TextView.class);
    target.mTopicLayoutRootContentImgFl = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_img_fl, "field 'mTopicLayoutRootContentImgFl'", FrameLayout.class);
    target.mTopicLayoutRootContentImg = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_img, "field 'mTopicLayoutRootContentImg'", ImageView.class);
    target.mTopicLayoutRootContentVideoFl = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_video_fl, "field 'mTopicLayoutRootContentVideoFl'", FrameLayout.class);
    target.mTopicLayoutRootContentVideo = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_video, "field 'mTopicLayoutRootContentVideo'", ImageView.class);
    target.mTopicLayoutRootContentVideoTime = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_video_time, "field 'mTopicLayoutRootContentVideoTime'", TextView.class);
    target.mTopicLayoutRootContentFileLl = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_file_ll, "field 'mTopicLayoutRootContentFileLl'", LinearLayout.class);
    target.mTopicLayoutRootContentFileName = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_file_name, "field 'mTopicLayoutRootContentFileName'", TextView.class);
    target.mTopicLayoutRootContentFileSize = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_file_size, "field 'mTopicLayoutRootContentFileSize'", TextView.class);
    target.mTopicLayoutRootContentFileType = Utils.findRequiredViewAsType(source, R.id.topic_layout_root_content_file_type, "field 'mTopicLayoutRootContentFileType'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    TopIcMessageDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the holder no longer refers to any view. Any later bind on this
    // holder then fails with a NullPointerException when it touches a view.
    target.topic_layout_root = null;
    target.mTopicLayoutRootAvatar = null;
    target.mTopicLayoutRootName = null;
    target.mTopicLayoutRootTime = null;
    target.mTopicLayoutRootContentText = null;
    target.mTopicLayoutRootContentImgFl = null;
    target.mTopicLayoutRootContentImg = null;
    target.mTopicLayoutRootContentVideoFl = null;
    target.mTopicLayoutRootContentVideo = null;
    target.mTopicLayoutRootContentVideoTime = null;
    target.mTopicLayoutRootContentFileLl = null;
    target.mTopicLayoutRootContentFileName = null;
    target.mTopicLayoutRootContentFileSize = null;
    target.mTopicLayoutRootContentFileType = null;
  }
}
