/*
 * Connects the views of a contact row to the fields of
 * SelectContactsAdapter.SelectContactsViewHolder, and clears them again. The constructor looks up
 * each field's view by id in the inflated row; unbind drops the holder reference and nulls the
 * same fields, so the holder stops pointing at those views.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SelectContactsAdapter$SelectContactsViewHolder_ViewBinding implements Unbinder {
    private SelectContactsAdapter.SelectContactsViewHolder target;

    /**
     * Each lookup throws if the id is absent from the row, and the typed lookups also throw if the
     * view has another class; the quoted text names the field in that error. Every layout used
     * with this holder must therefore contain all nine ids.
     */
    public SelectContactsAdapter$SelectContactsViewHolder_ViewBinding(SelectContactsAdapter.SelectContactsViewHolder target, View source) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
        target.mItemSelectContactsCheck = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_check, "field 'mItemSelectContactsCheck'", TextView.class);
        target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
        target.mItemSelectContactsAvatar = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_avatar, "field 'mItemSelectContactsAvatar'", ImageView.class);
        target.mItemSelectContactsName = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_name, "field 'mItemSelectContactsName'", TextView.class);
        target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
        target.mItemSelectContactsRoot = Utils.findRequiredViewAsType(source, R.id.item_select_contacts_root, "field 'mItemSelectContactsRoot'", LinearLayout.class);
        target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectContactsAdapter.SelectContactsViewHolder target = this.target;
        // A second unbind fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.mItemSelectContactsCheck = null;
        target.line_top = null;
        target.mItemSelectContactsAvatar = null;
        target.mItemSelectContactsName = null;
        target.tvDept = null;
        target.mItemSelectContactsRoot = null;
        target.line_bottom = null;
        target.tvFooter = null;
    }
}
