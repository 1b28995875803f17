/*
 * Wires the photo pager activity to its layout. The constructor finds each required view by id
 * under source, assigns it to a field of the activity, and gives five image views click listeners
 * that all call onViewClicked. The pager, bottom bar and top frame get fields only. After
 * construction every bound field is non-null until unbind clears them and detaches the listeners.
 * unbind may run only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;

public class PhotoViewPagerActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks bindings as already cleared.
     */
    private PhotoViewPagerActivity target;
    /**
     * One reference per clickable view. unbind needs them because the listeners are attached to
     * the views, not to fields it clears on target.
     */
    private View                   forwardView;
    private View                   collectView;
    private View                   downloadView;
    private View                   lookAllView;
    private View                   lookEditorView;

    public PhotoViewPagerActivity_ViewBinding(final PhotoViewPagerActivity target, View source) {
        this.target = target;

        View view;
        // The pager and bottom bar are bound without listeners. A missing id or a view of another
        // class throws here, before any listener is set.
        target.viewPagerView = Utils.findRequiredViewAsType(source, R.id.view_pager_view, "field 'viewPagerView'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The same view is fetched once, then cast for the field and reused as the listener host.
        // This keeps the field and the click target identical.
        view = Utils.findRequiredView(source, R.id.v_forward, "field 'ivForward' and method 'onViewClicked'");
        target.ivForward = Utils.castView(view, R.id.v_forward, "field 'ivForward'", ImageView.class);
        forwardView = view;
        // Each debounced listener forwards to one shared onViewClicked, so that method must branch
        // on the clicked view's id to pick forward, collect, download, look-all or editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.v_collect, "field 'ivCollect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_download, "field 'ivDownload' and method 'onViewClicked'");
        target.ivDownload = Utils.castView(view, R.id.v_download, "field 'ivDownload'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // v_look_all and v_look_editor follow the same pattern as the three views above: required
        // lookup, cast to ImageView, stored reference, debounced listener.
        view = Utils.findRequiredView(source, R.id.v_look_all, "field 'v_look_all' and method 'onViewClicked'");
        target.v_look_all = Utils.castView(view, R.id.v_look_all, "field 'v_look_all'", ImageView.class);
        lookAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_look_editor, "field 'v_look_editor' and method 'onViewClicked'");
        target.v_look_editor = Utils.castView(view, R.id.v_look_editor, "field 'v_look_editor'", ImageView.class);
        lookEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // flTop is bound last. If its id is missing, the exception comes after all five listeners
        // are already attached, and the constructor does not return a binding to clear them.
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PhotoViewPagerActivity target = this.target;
        // A repeated call throws here instead of dereferencing the view references below, which
        // the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields means code running after unbind sees null rather than
        // views from a released layout.
        target.viewPagerView = null;
        target.llBottom = null;
        target.ivForward = null;
        target.ivCollect = null;
        target.ivDownload = null;
        target.v_look_all = null;
        target.v_look_editor = null;
        target.flTop = null;

        // The listeners hold target through the captured final parameter. Clearing them lets the
        // activity be released even if these views outlive it.
        forwardView.setOnClickListener(null);
        forwardView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        lookAllView.setOnClickListener(null);
        lookAllView = null;
        lookEditorView.setOnClickListener(null);
        lookEditorView = null;
    }
}
