/*
 * Wraps the subclass layout from contentLayout() in a FrameLayout together with a hidden, centred
 * ProgressBar, and switches between the two with showLoading() and showContent(). Both switches do
 * nothing before onCreateView has run, because contentView is still null then. While loading, the
 * content is made INVISIBLE rather than GONE, so it keeps its size and the layout does not jump.
 */
package cn.valvalio.xtsdk.core.org;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valvalio.xtsdk.core.base.XTBaseFragment;

/**
 * Fragment whose content can be swapped for a centred spinner while data loads. onBack() lets a
 * fragment handle the back key first (true = handled).
 */
public abstract class ProgressFragment extends XTBaseFragment {

    private View contentView;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Passing the root with attachToRoot false lets the layout's own params be built for a
        // FrameLayout, while addView below does the attaching.
        contentView = inflater.inflate(contentLayout(), root, false);
        root.addView(contentView);
        progressBar = new ProgressBar(inflater.getContext());
        progressBar.setVisibility(View.GONE);
        // Added after the content, so it draws on top of it.
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public void showLoading() {
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showContent() {
        if (contentView != null) {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public boolean onBack() {
        return false;
    }
}
