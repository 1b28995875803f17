/*
 * Binds the preview photo view and the controller layout of a PreviewEditorImageAllFragment to its
 * fields, and clears them again; the constructor does the lookups and unbind undoes them.
 */
package com.zj.mobile.bingo.view.preview.editor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class PreviewEditorImageAllFragment_ViewBinding implements Unbinder {
    private PreviewEditorImageAllFragment target;

    public PreviewEditorImageAllFragment_ViewBinding(PreviewEditorImageAllFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text only names the field in that error.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'photoView'", ForbiddenPhotoView.class);
        target.v_controller = Utils.findRequiredViewAsType(source, R.id.v_controller, "field 'v_controller'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreviewEditorImageAllFragment target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.v_controller = null;
    }
}
