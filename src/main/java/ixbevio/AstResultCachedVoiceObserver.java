/*
 * Subscriber that takes the ResultVoice built from a cached recording, clears the view's loading
 * state and hands the voice to the highlighter to parse, or toasts that details failed to load.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ResultVoice;

public final class AstResultCachedVoiceObserver extends ErrorObserver {
    final AstResultHighlighter highlighter;

    public AstResultCachedVoiceObserver(AstResultHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public void onFailure(Throwable e) {
        highlighter.view.hideLoading();
        ToastUtils2.showToast("读取详情失败");
    }

    @Override
    public void onNext(Object object) {
        ResultVoice resultVoice = (ResultVoice) object;
        highlighter.view.hideLoading();
        highlighter.parseResultVoice(resultVoice);
    }
}
