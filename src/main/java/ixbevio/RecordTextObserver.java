/*
 * Turns a transcript fetched from the server into export text for the view. The entries are sorted
 * in place by their own ordering and joined into two strings: one with every entry, and one that
 * leaves out entries whose wp is "s". The record's word filter preference decides which string
 * goes to exportRecord.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.ui.AstResultActivity;

import java.util.Collections;

import io.reactivex.disposables.Disposable;

public final class RecordTextObserver extends EmptyResultListener<ResultVoice> {
    final ConvertRecordEntity entity;
    final ConvertRecordPresenter presenter;

    public RecordTextObserver(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onSuccess(ResultVoice resultVoice) {
        this.presenter.view.dismissLoading();
        StringBuilder sb = new StringBuilder();
        StringBuilder filtered = new StringBuilder();
        // Sorting changes the result's own list, not a copy.
        Collections.sort(resultVoice.getResultDtoList());
        for (ResultVoice.ResultDtoListBean resultDtoListBean : resultVoice.getResultDtoList()) {
            sb.append(resultDtoListBean.getContent());
            if (!"s".equals(resultDtoListBean.getWp())) {
                filtered.append(resultDtoListBean.getContent());
            }
            // A "g" entry ends a paragraph in both strings. For example, entries a(g), b(s), c
            // give a, break, b, c in full and a, break, c when filtered.
            if ("g".equals(resultDtoListBean.getWp())) {
                sb.append("\r\n\u3000\u3000");
                filtered.append("\r\n\u3000\u3000");
            }
        }
        // This is the same preference key openWordFile reads. When it is unset, the full text is
        // exported.
        if (((Boolean) PrefsHelper.get(String.format("%s%s", AstResultActivity.wordFilterPrefix, this.entity.getId()), false)).booleanValue()) {
            this.presenter.view.exportRecord(this.entity, filtered.toString());
        } else {
            this.presenter.view.exportRecord(this.entity, sb.toString());
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils2.showToast(message);
        this.presenter.view.dismissLoading();
    }
}
