/*
 * Two callbacks that show and hide a loading state.
 */
package ixbevio;

public interface LoadingView {

    void hideLoading();

    void showLoading();
}
