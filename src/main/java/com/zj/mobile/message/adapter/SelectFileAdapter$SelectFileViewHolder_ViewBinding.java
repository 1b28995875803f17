/*
 * Looks up the seven views of one file row by id and stores them in the matching fields of a
 * SelectFileAdapter.SelectFileViewHolder, and unbind clears those fields again. The constructor
 * has to run before the holder's views are used. Unbind works only once for each binding instance.
 */
package com.zj.mobile.message.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class SelectFileAdapter$SelectFileViewHolder_ViewBinding implements Unbinder {
    private SelectFileAdapter.SelectFileViewHolder holder;

    /**
     * Each lookup uses ButterKnife's required-view helper. If the row layout lacks one of these
     * ids, or holds a view of another type there, construction fails with the quoted field name in
     * the message instead of leaving a null field.
     */
    public SelectFileAdapter$SelectFileViewHolder_ViewBinding(SelectFileAdapter.SelectFileViewHolder holder, View source) {
        this.holder = holder;
        holder.mItemSelectFileCheck = Utils.findRequiredViewAsType(source, R.id.item_select_file_check, "field 'mItemSelectFileCheck'", TextView.class);
        holder.mItemSelectFileType = Utils.findRequiredViewAsType(source, R.id.item_select_file_type, "field 'mItemSelectFileType'", ImageView.class);
        holder.mItemSelectFileName = Utils.findRequiredViewAsType(source, R.id.item_select_file_name, "field 'mItemSelectFileName'", TextView.class);
        holder.mItemSelectFileSize = Utils.findRequiredViewAsType(source, R.id.item_select_file_size, "field 'mItemSelectFileSize'", TextView.class);
        holder.mItemSelectFileDate = Utils.findRequiredViewAsType(source, R.id.item_select_file_date, "field 'mItemSelectFileDate'", TextView.class);
        holder.mItemSelectFilePreview = Utils.findRequiredViewAsType(source, R.id.item_select_file_preview, "field 'mItemSelectFilePreview'", TextView.class);
        holder.mItemSelectFileRoot = Utils.findRequiredViewAsType(source, R.id.item_select_file_root, "field 'mItemSelectFileRoot'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The holder is read into a local and the stored reference is cleared before the fields
        // are nulled. A second unbind call then finds null and throws instead of running again.
        SelectFileAdapter.SelectFileViewHolder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Dropping these view references lets the row's views be released even while the holder
        // object itself stays reachable.
        holder.mItemSelectFileCheck = null;
        holder.mItemSelectFileType = null;
        holder.mItemSelectFileName = null;
        holder.mItemSelectFileSize = null;
        holder.mItemSelectFileDate = null;
        holder.mItemSelectFilePreview = null;
        holder.mItemSelectFileRoot = null;
    }
}
