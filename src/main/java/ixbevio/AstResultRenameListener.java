/*
 * Reports a record rename. The subscription is handed to the highlighter. On success it shows a
 * toast, hides the loading dialog, puts newName in the title and posts a FileRenamedEvent with
 * both names and the record id. On error it shows a network toast and hides the loading dialog.
 */
package ixbevio;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

public final class AstResultRenameListener
        extends EmptyResultListener<Object> {
    final AstResultHighlighter highlighter;
    final String newName;
    final String oldName;

    public AstResultRenameListener(AstResultHighlighter highlighter, String newName, String oldName) {
        this.highlighter = highlighter;
        this.newName = newName;
        this.oldName = oldName;
    }

    @Override
    public void onSubscribe(Disposable d) {
        highlighter.addDisposable(d);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils2.showToast("改名成功");
        highlighter.view.hideLoading();
        highlighter.view.setTitleText(newName);
        EventBus.getDefault().post(new FileRenamedEvent(oldName, highlighter.recordId, newName));
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.showToast("改名失败 请检查网络");
        highlighter.view.hideLoading();
    }
}
