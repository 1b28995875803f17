// Stands in for RecordLib's state listener under the shrunk name the code uses (not served).
package com.zlw.main.recorderlib.recorder.a;

import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public interface e_2 extends RecordStateListener {

    void a(RecordHelper.RecordState state);

    void a(String error);

    @Override
    default void onStateChange(RecordHelper.RecordState state) {
        a(state);
    }

    @Override
    default void onError(String error) {
        a(error);
    }
}
