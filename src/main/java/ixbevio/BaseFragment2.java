/*
 * Fragment base that adds a presenter of type P and helpers for the loading dialog. The presenter
 * comes from createPresenter just before the layout is inflated, and it is detached when the view
 * is destroyed. The loading helpers do nothing until BaseFragment3 has created loadingHelper in
 * onActivityCreated.
 */
package ixbevio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment2<P extends BasePresenter> extends BaseFragment3 {
    protected P presenter;

    /**
     * Shows the text as the message of the loading dialog. It does nothing while loadingHelper is
     * still null.
     */
    public final void showToast(final String tips) {
        if (loadingHelper != null) {
            loadingHelper.showLoadingWithMessage(tips);
        }
    }

    protected P createPresenter() {
        return null;
    }

    public final void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
    }

    public void dismissLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created before super inflates the layout, so initViews and setListeners
        // can already use it. The default createPresenter returns null.
        presenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the superclass tears the view down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
