/*
 * Fills the avatar, name and remove-button fields of a
 * SelectedContactsAdapter.SelectedContactsViewHolder from a row view by id, and clears them again
 * in unbind.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SelectedContactsAdapter$SelectedContactsViewHolder_ViewBinding implements Unbinder {
    private SelectedContactsAdapter.SelectedContactsViewHolder holder;

    /**
     * If an id is missing or holds a view of another type, construction fails and names the field,
     * rather than leaving a null field.
     */
    public SelectedContactsAdapter$SelectedContactsViewHolder_ViewBinding(SelectedContactsAdapter.SelectedContactsViewHolder holder, View source) {
        this.holder = holder;
        holder.mItemSelectedContactsAvatar = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_avatar, "field 'mItemSelectedContactsAvatar'", ImageView.class);
        holder.mItemSelectedContactsName = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_name, "field 'mItemSelectedContactsName'", TextView.class);
        holder.mItemSelectedContactsMoveClear = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_move_clear, "field 'mItemSelectedContactsMoveClear'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The stored holder is cleared before the fields, so a repeated unbind throws "Bindings
        // already cleared." instead of running twice.
        SelectedContactsAdapter.SelectedContactsViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mItemSelectedContactsAvatar = null;
        holder.mItemSelectedContactsName = null;
        holder.mItemSelectedContactsMoveClear = null;
    }
}
