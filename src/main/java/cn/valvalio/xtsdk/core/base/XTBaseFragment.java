/*
 * Gives SDK fragments a single layout hook and two view hooks. The view is inflated from
 * contentLayout(), and once it is created, initViews and afterViews each receive it, in that
 * order.
 */
package cn.valvalio.xtsdk.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates contentLayout(), then calls initViews and afterViews with the new view.
 */
public abstract class XTBaseFragment extends Fragment {

    protected abstract int contentLayout();

    protected void initViews(View view) {
    }

    protected void afterViews(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container itself.
        return inflater.inflate(contentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before afterViews, so afterViews can rely on whatever initViews has set up.
        initViews(view);
        afterViews(view);
    }
}
