/*
 * Binds FileDownloadActivityNew's layout views to its fields by id, and routes taps on the back
 * icon, the open button and the loading frame to its onViewClicked. The constructor must run
 * before the activity touches any of these fields. unbind reverses the work: it nulls every field
 * and detaches the three listeners, and it may run only once.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.LoadingCircleView;

public class FileDownloadActivityNew_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private FileDownloadActivityNew target;

    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields have been nulled.
     */
    private View ivBackView;
    private View flLoadingView;
    private View tvOpenFileView;

    public FileDownloadActivityNew_ViewBinding(final FileDownloadActivityNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);

        // The loading frame is clickable so that tapping the progress ring can cancel the
        // download.
        view = Utils.findRequiredView(source, R.id.fl_loading, "field 'flLoading' and method 'onViewClicked'");
        target.flLoading = Utils.castView(view, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        flLoadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.loadingCircleView = Utils.findRequiredViewAsType(source, R.id.loadingCircleView, "field 'loadingCircleView'", LoadingCircleView.class);

        view = Utils.findRequiredView(source, R.id.tv_open_file, "field 'tvOpenFile' and method 'onViewClicked'");
        target.tvOpenFile = Utils.castView(view, R.id.tv_open_file, "field 'tvOpenFile'", TextView.class);
        tvOpenFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The header back area gets no listener here; the activity attaches its own in initViews.
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.new_head_back_ll, "field 'mLlBack'", LinearLayout.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.new_head_left_tv, "field 'mTvLeft'", TextView.class);
        target.mTvFileDownloadPrompt = Utils.findRequiredViewAsType(source, R.id.tv_file_download_prompt, "field 'mTvFileDownloadPrompt'", TextView.class);
        target.mTvFileUnKnow = Utils.findRequiredViewAsType(source, R.id.tv_file_unknow, "field 'mTvFileUnKnow'", TextView.class);
    }

    @Override
    public void unbind() {
        FileDownloadActivityNew target = this.target;
        // A second unbind fails fast instead of dereferencing the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivFileIcon = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.flLoading = null;
        target.loadingCircleView = null;
        target.tvOpenFile = null;
        target.mLlBack = null;
        target.mTvLeft = null;
        target.mTvFileDownloadPrompt = null;
        target.mTvFileUnKnow = null;

        // Removing the listeners drops their references to the old activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        flLoadingView.setOnClickListener(null);
        flLoadingView = null;
        tvOpenFileView.setOnClickListener(null);
        tvOpenFileView = null;
    }
}
