/*
 * Connects each @BindView field of SubContentFile to its view in an inflated hierarchy, and
 * releases them later. The constructor, reached through ButterKnife.bind, looks every id up under
 * the source view and assigns the typed result straight into the target's package-private fields;
 * unbind clears them again. Fields without the annotation, such as the context, side, scene and
 * callback, are left alone both ways.
 */
package com.zj.mobile.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.HorizontalProgressBarWithNumber;

public class SubContentFile_ViewBinding implements Unbinder {
  private SubContentFile target;

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw, so the inflated layout
   * must contain all thirteen ids.
   */
  public SubContentFile_ViewBinding(SubContentFile target, View source) {
    this.target = target;

    target.mItemMessageChatFileName = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_name, "field 'mItemMessageChatFileName'", TextView.class);
    target.mItemMessageChatFileSize = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_size, "field 'mItemMessageChatFileSize'", TextView.class);
    target.mItemMessageChatFileType = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_type, "field 'mItemMessageChatFileType'", ImageView.class);
    target.mItemMessageChatFile = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file, "field 'mItemMessageChatFile'", LinearLayout.class);
    target.tv_file_prompt = Utils.findRequiredViewAsType(source, R.id.tv_file_prompt, "field 'tv_file_prompt'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.layoutRing = Utils.findRequiredView(source, R.id.view_ring, "field 'layoutRing'");
    target.tvRingText = Utils.findRequiredViewAsType(source, R.id.tv_ring_text, "field 'tvRingText'", TextView.class);
    target.mItemMessageChatReplyNumIcon = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_icon, "field 'mItemMessageChatReplyNumIcon'", ImageView.class);
    target.mItemMessageChatReplyNumText = Utils.findRequiredViewAsType(source, R.id.item_message_chat_reply_num_text, "field 'mItemMessageChatReplyNumText'", TextView.class);
    target.mItemMessageChatRead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_read, "field 'mItemMessageChatRead'", TextView.class);
    target.mItemMessageChatRootView = Utils.findRequiredViewAsType(source, R.id.item_message_chat_root_view, "field 'mItemMessageChatRootView'", LinearLayoutCompat.class);
    target.mProgressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mProgressHorizontal'", HorizontalProgressBarWithNumber.class);
    target.mItemMessageChatFileStatus = Utils.findRequiredViewAsType(source, R.id.item_message_chat_file_status, "field 'mItemMessageChatFileStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind throws
    // instead of running again.
    SubContentFile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.mItemMessageChatFileName = null;
    target.mItemMessageChatFileSize = null;
    target.mItemMessageChatFileType = null;
    target.mItemMessageChatFile = null;
    target.tv_file_prompt = null;
    target.layoutRing = null;
    target.tvRingText = null;
    target.mItemMessageChatReplyNumIcon = null;
    target.mItemMessageChatReplyNumText = null;
    target.mItemMessageChatRead = null;
    target.mItemMessageChatRootView = null;
    target.mProgressHorizontal = null;
    target.mItemMessageChatFileStatus = null;
  }
}
