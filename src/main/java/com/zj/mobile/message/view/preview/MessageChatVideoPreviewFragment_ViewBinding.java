/*
 * Wires the preview fragment's fields to views in its inflated layout and routes taps on the start
 * button and the back area to onViewClicked. The constructor does the lookups and the cast checks,
 * and it keeps the two clickable views so unbind can detach their listeners. unbind clears every
 * field it set, and a second call fails.
 */
package com.zj.mobile.message.view.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class MessageChatVideoPreviewFragment_ViewBinding implements Unbinder {
    private MessageChatVideoPreviewFragment target;

    private View ivStartView;
    private View backView;

    /**
     * Each lookup fails with the quoted field or method name if its id is missing from the layout
     * or has the wrong type.
     */
    public MessageChatVideoPreviewFragment_ViewBinding(final MessageChatVideoPreviewFragment target, View source) {
        this.target = target;

        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        target.new_head_root = Utils.findRequiredView(source, R.id.new_head_root, "field 'new_head_root'");
        View view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
        target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
        ivStartView = view;
        // The debouncing listener drops a tap that arrives right after another one, then passes
        // the view on so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPhotoPreviewView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'mPhotoPreviewView'", ForbiddenPhotoView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", IMVideoPreviewView.class);

        // The back area is not kept in any field; only its click is routed to the shared handler.
        view = Utils.findRequiredView(source, R.id.new_head_back_ll, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageChatVideoPreviewFragment target = this.target;
        // A second unbind throws instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clContent = null;
        target.new_head_root = null;
        target.ivStart = null;
        target.mPhotoPreviewView = null;
        target.mVideoView = null;

        // Listeners are removed so the held views no longer call into the fragment.
        ivStartView.setOnClickListener(null);
        ivStartView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
