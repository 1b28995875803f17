/*
 * Rx mapping step that ignores its input and turns the locally stored detail of record id into a
 * list entity, or null when nothing is stored.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.RecordDetail;

import io.reactivex.functions.Function;

public final class ConvertRecordCachedDetailFunction implements Function {
    final ConvertRecordPresenter2 presenter;
    final String id;

    public ConvertRecordCachedDetailFunction(ConvertRecordPresenter2 presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    public Object apply(Object o) throws Exception {
        // The stored detail is keyed by the id followed by "_0", so id "42" is looked up as
        // "42_0".
        RecordDetail detail = RecordRepository.findRecordDetail(this.id + "_0");
        return detail != null ? detail.createConvertRecordEntity(1) : null;
    }
}
