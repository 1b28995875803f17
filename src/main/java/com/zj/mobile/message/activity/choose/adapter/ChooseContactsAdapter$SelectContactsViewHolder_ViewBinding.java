/*
 * Connects the seven view fields of a contact row holder to the views found by id under the given
 * root view, and clears those fields on unbind. Every lookup is a required one, so a layout
 * without one of these ids fails when the holder is built. Each binding can be unbound only once.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ChooseContactsAdapter$SelectContactsViewHolder_ViewBinding implements Unbinder {
  private ChooseContactsAdapter.SelectContactsViewHolder target;

  @UiThread
  public ChooseContactsAdapter$SelectContactsViewHolder_ViewBinding(
      ChooseContactsAdapter.SelectContactsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // requested class; the quoted text names the field in that error message.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.mItemSelectContactsCheck = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_check, "field 'mItemSelectContactsCheck'", ImageView.class);
    target.mItemSelectContactsAvatar = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_avatar, "field 'mItemSelectContactsAvatar'", ImageView.class);
    target.mItemSelectContactsName = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_name, "field 'mItemSelectContactsName'", TextView.class);
    target.mItemSelectContactsRoot = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_root, "field 'mItemSelectContactsRoot'", LinearLayout.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.mIvPartyEmblem = Utils.findRequiredViewAsType(source, R.id.iv_party_emblem, "field 'mIvPartyEmblem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactsAdapter.SelectContactsViewHolder target = this.target;
    // A second unbind ends here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so the holder no longer
    // points at that layout.
    target.tvHeader = null;
    target.mItemSelectContactsCheck = null;
    target.mItemSelectContactsAvatar = null;
    target.mItemSelectContactsName = null;
    target.mItemSelectContactsRoot = null;
    target.tvFooter = null;
    target.mIvPartyEmblem = null;
  }
}
