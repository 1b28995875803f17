/*
 * Wires the photo preview activity to its layout. The constructor looks up each required view by
 * id under source and stores it in the activity's fields. It also gives the collect, forward and
 * download views click listeners that all call the activity's onViewClicked. unbind undoes this
 * once; a second call throws.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.bingo.view.ForbiddenPhotoView;
import com.zj.mobile.message.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its being null is how a repeated unbind is
     * detected.
     */
    private PhotoPreviewActivity target;
    /**
     * These three views are kept only so unbind can remove their click listeners. Forward and
     * download have no activity field of their own.
     */
    private View                 collectView;
    private View                 forwardView;
    private View                 downloadView;

    public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mPhotoPreviewView = Utils.findRequiredViewAsType(source, R.id.photo_preview_view, "field 'mPhotoPreviewView'", ForbiddenPhotoView.class);
        // findRequiredView throws if the id is absent under source, naming this description
        // string. A layout without v_collect therefore fails at bind time rather than on first
        // use.
        view = Utils.findRequiredView(source, R.id.v_collect, "field 'v_collect' and method 'onViewClicked'");
        target.v_collect = Utils.castView(view, R.id.v_collect, "field 'v_collect'", ImageView.class);
        collectView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled. All three listeners reach the same onViewClicked, which has to tell them apart
        // by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v_controller = Utils.findRequiredViewAsType(source, R.id.v_controller, "field 'v_controller'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.v_forward, "method 'onViewClicked'");
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_download, "method 'onViewClicked'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        // target is checked and cleared before anything else, so a second call fails here.
        // Otherwise it would hit the view fields below, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoPreviewView = null;
        target.v_collect = null;
        target.v_controller = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable.
        collectView.setOnClickListener(null);
        collectView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
