/*
 * Renders a stored transcript for export, using the same text building as RecordTextObserver.
 * Entries are sorted in place, "s" entries are left out of the filtered string, and "g" entries
 * add the paragraph break to both strings. Loading ends in either outcome. RxJava 2 rejects a null
 * result from the map step, so a missing stored result reaches onFailure and its toast.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.ui.AstResultActivity;

import java.util.Collections;

public final class ShowTextObserver extends ErrorObserver<ResultVoice> {
    final ConvertRecordEntity entity;
    final ConvertRecordPresenter presenter;

    public ShowTextObserver(ConvertRecordPresenter convertRecordPresenter, ConvertRecordEntity convertRecordEntity) {
        this.presenter = convertRecordPresenter;
        this.entity = convertRecordEntity;
    }

    @Override
    public void onFailure(Throwable e) {
        this.presenter.view.dismissLoading();
        ToastUtils2.showToast("\u83b7\u53d6\u6587\u672c\u5931\u8d25");
    }

    @Override
    public void onNext(ResultVoice resultVoice) {
        this.presenter.view.dismissLoading();
        StringBuilder sb = new StringBuilder();
        StringBuilder filtered = new StringBuilder();
        Collections.sort(resultVoice.getResultDtoList());
        for (ResultVoice.ResultDtoListBean resultDtoListBean : resultVoice.getResultDtoList()) {
            sb.append(resultDtoListBean.getContent());
            if (!"s".equals(resultDtoListBean.getWp())) {
                filtered.append(resultDtoListBean.getContent());
            }
            if ("g".equals(resultDtoListBean.getWp())) {
                sb.append("\r\n\u3000\u3000");
                filtered.append("\r\n\u3000\u3000");
            }
        }
        // The word filter preference for this id picks the filtered text. When it is unset, the
        // full text is exported.
        if (((Boolean) PrefsHelper.get(String.format("%s%s", AstResultActivity.wordFilterPrefix, this.entity.getId()), false)).booleanValue()) {
            this.presenter.view.exportRecord(this.entity, filtered.toString());
        } else {
            this.presenter.view.exportRecord(this.entity, sb.toString());
        }
    }
}
