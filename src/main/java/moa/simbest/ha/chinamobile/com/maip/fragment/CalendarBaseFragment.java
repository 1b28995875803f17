/*
 * Gives calendar pages a fixed setup order. The context is kept when the fragment attaches.
 * onCreateView then inflates getLayoutId() and runs initView() with mRootView already set, and
 * initData() runs only after the view exists.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 日历分页的Fragment基类：按 {@link #getLayoutId()} 加载布局，再依次 {@link #initView()}、{@link #initData()}
 */
public abstract class CalendarBaseFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData comes after onCreateView has returned, so it can rely on every view that
        // initView prepared.
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();
}
