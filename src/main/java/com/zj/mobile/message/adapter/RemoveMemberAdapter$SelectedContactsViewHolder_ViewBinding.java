/*
 * Fills the three view fields of RemoveMemberAdapter.SelectedContactsViewHolder from an inflated
 * row and clears them on unbind. Each lookup is required, so a missing id or a wrong view type
 * fails at construction with a message naming the field.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class RemoveMemberAdapter$SelectedContactsViewHolder_ViewBinding implements Unbinder {
  private RemoveMemberAdapter.SelectedContactsViewHolder target;

  public RemoveMemberAdapter$SelectedContactsViewHolder_ViewBinding(RemoveMemberAdapter.SelectedContactsViewHolder target,
      View source) {
    this.target = target;

    target.mItemSelectedContactsAvatar = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_avatar, "field 'mItemSelectedContactsAvatar'", ImageView.class);
    target.mItemSelectedContactsName = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_name, "field 'mItemSelectedContactsName'", TextView.class);
    target.mItemSelectedContactsMoveClear = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_move_clear, "field 'mItemSelectedContactsMoveClear'", TextView.class);
  }

  /**
   * Works once. target is nulled before the fields are cleared, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    RemoveMemberAdapter.SelectedContactsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemSelectedContactsAvatar = null;
    target.mItemSelectedContactsName = null;
    target.mItemSelectedContactsMoveClear = null;
  }
}
