/*
 * Connects and later clears the three views of a department row in
 * SelectContactsAdapter.SelectDepartmentViewHolder, in the same way as the contact row binding.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SelectContactsAdapter$SelectDepartmentViewHolder_ViewBinding implements Unbinder {
    private SelectContactsAdapter.SelectDepartmentViewHolder target;

    public SelectContactsAdapter$SelectDepartmentViewHolder_ViewBinding(SelectContactsAdapter.SelectDepartmentViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks any of these ids or, for the title and the root, if the
        // view is not of the expected class.
        target.mItemSelectDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.item_select_department_title, "field 'mItemSelectDepartmentTitle'", TextView.class);
        // The divider is fetched as a plain View, so any view class fits that id.
        target.mItemSelectDepartmentDivideLine = Utils.findRequiredView(source, R.id.item_select_department_divide_line, "field 'mItemSelectDepartmentDivideLine'");
        target.mItemSelectDepartmentRoot = Utils.findRequiredViewAsType(source, R.id.item_select_department_root, "field 'mItemSelectDepartmentRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectContactsAdapter.SelectDepartmentViewHolder target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemSelectDepartmentTitle = null;
        target.mItemSelectDepartmentDivideLine = null;
        target.mItemSelectDepartmentRoot = null;
    }
}
