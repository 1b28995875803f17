/*
 * Looks up the title, divider and root views of a department row by id, stores them in the holder,
 * and clears them again on unbind. Only the divider is fetched as a plain View; the title and root
 * are cast to their widget types.
 */
package com.zj.mobile.message.activity.choose.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class ChooseContactsAdapter$SelectDepartmentViewHolder_ViewBinding implements Unbinder {
  private ChooseContactsAdapter.SelectDepartmentViewHolder target;

  @UiThread
  public ChooseContactsAdapter$SelectDepartmentViewHolder_ViewBinding(
      ChooseContactsAdapter.SelectDepartmentViewHolder target, View source) {
    this.target = target;

    target.mItemSelectDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.item_select_department_title, "field 'mItemSelectDepartmentTitle'", TextView.class);
    // No type is requested here, so any view class under this id is accepted for the divider.
    target.mItemSelectDepartmentDivideLine = Utils.findRequiredView(source, R.id.item_select_department_divide_line, "field 'mItemSelectDepartmentDivideLine'");
    target.mItemSelectDepartmentRoot = Utils.findRequiredViewAsType(source, R.id.item_select_department_root, "field 'mItemSelectDepartmentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactsAdapter.SelectDepartmentViewHolder target = this.target;
    // Unbinding twice throws, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemSelectDepartmentTitle = null;
    target.mItemSelectDepartmentDivideLine = null;
    target.mItemSelectDepartmentRoot = null;
  }
}
