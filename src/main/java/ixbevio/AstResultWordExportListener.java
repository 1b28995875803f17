/*
 * Reports export to a Word file. The subscription goes to the highlighter. On success it hides the
 * loading dialog and shows a file dialog with the entity's Word file path. On error it hides the
 * dialog and toasts the message.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

import io.reactivex.disposables.Disposable;

public final class AstResultWordExportListener extends EmptyResultListener<Object> {
    final AstResultHighlighter highlighter;

    final ConvertRecordEntity entity;

    public AstResultWordExportListener(AstResultHighlighter highlighter, ConvertRecordEntity entity) {
        this.highlighter = highlighter;
        this.entity = entity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        highlighter.addDisposable(disposable);
    }

    @Override
    public void onSuccess(Object result) {
        highlighter.view.hideLoading();
        highlighter.view.showFileDialog("导出WORD文件", entity.getWordFilePath());
    }

    @Override
    public void onError(String msg) {
        highlighter.view.hideLoading();
        ToastUtils2.showToast(msg);
    }
}
