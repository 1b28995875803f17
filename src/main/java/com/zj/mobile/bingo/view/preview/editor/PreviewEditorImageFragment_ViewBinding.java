/*
 * Looks up the photo view and controller layout in a PreviewEditorImageFragment's inflated view
 * and assigns them to its fields; unbind drops those references so the fragment no longer holds
 * the view tree.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class PreviewEditorImageFragment_ViewBinding implements Unbinder {
    private PreviewEditorImageFragment target;

    public PreviewEditorImageFragment_ViewBinding(PreviewEditorImageFragment target, View source) {
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'photoView'", ForbiddenPhotoView.class);
        target.v_controller = Utils.findRequiredViewAsType(source, R.id.v_controller, "field 'v_controller'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreviewEditorImageFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.v_controller = null;
    }
}
