/*
 * Binds FileDownloadActivity's views to its fields by id, including a tvDownloading text view.
 * Only the back icon and the open button are clickable, and both forward taps to onViewClicked.
 * unbind nulls those fields, detaches both listeners, and throws if called twice.
 */
package com.zj.mobile.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mobile.message.R;
import com.zj.mobile.message.widget.LoadingCircleView;

public class FileDownloadActivity_ViewBinding implements Unbinder {
    private FileDownloadActivity target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields are cleared.
     */
    private View ivBackView;
    private View tvOpenFileView;

    public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
        // A required text view for the downloading state; a layout without this id fails at bind
        // time.
        target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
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
    }

    @Override
    public void unbind() {
        FileDownloadActivity target = this.target;
        // The target is cleared on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivFileIcon = null;
        target.tvFileName = null;
        target.tvFileSize = null;
        target.tvDownloading = null;
        target.loadingCircleView = null;
        target.tvOpenFile = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOpenFileView.setOnClickListener(null);
        tvOpenFileView = null;
    }
}
