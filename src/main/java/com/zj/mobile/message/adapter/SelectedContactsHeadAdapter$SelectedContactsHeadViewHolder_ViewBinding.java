/*
 * Binds the name text and the remove icon of a
 * SelectedContactsHeadAdapter.SelectedContactsHeadViewHolder by id, and nulls them in unbind,
 * which may be called only once.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SelectedContactsHeadAdapter$SelectedContactsHeadViewHolder_ViewBinding implements Unbinder {
    private SelectedContactsHeadAdapter.SelectedContactsHeadViewHolder holder;

    /**
     * Construction fails with the quoted field name if either id is missing from the row or holds
     * a view of another type.
     */
    public SelectedContactsHeadAdapter$SelectedContactsHeadViewHolder_ViewBinding(SelectedContactsHeadAdapter.SelectedContactsHeadViewHolder holder, View source) {
        this.holder = holder;
        holder.mItemSelectedContactsHeadAvatar = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_head_avatar, "field 'mItemSelectedContactsHeadAvatar'", TextView.class);
        holder.mItemSelectedContactsHeadRemove = Utils.findRequiredViewAsType(source, R.id.item_selected_contacts_head_remove, "field 'mItemSelectedContactsHeadRemove'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing the stored holder first makes a second unbind throw instead of nulling the
        // fields again.
        SelectedContactsHeadAdapter.SelectedContactsHeadViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mItemSelectedContactsHeadAvatar = null;
        holder.mItemSelectedContactsHeadRemove = null;
    }
}
