/*
 * Declares the listener that a conversion screen implements. On top of LoadingView it receives an
 * int progress, a VolumeFrame result, a saved ConvertRecordEntity, partial and three-part sentence
 * text, a voice URL, upload outcomes and lifecycle notices.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity;

public interface ConvertCallbacks {

    public interface ConvertListener extends LoadingView {

        void onProgress(int progress);

        void onResult(VolumeFrame result);

        void onRecordSaved(ConvertRecordEntity entity);

        void onPartialText(String text);

        void onSentenceReady(String first, String second, String third);

        void onError(String message);

        void onVoiceUrl(String url);

        void onUploadFailed(String errMsg);

        void onUploadFinished();

        void onStopLoading();

        void onTranslateStarted();

        void onUploadProgress();

        void onCancel();

        void onFinish();

        void onReset();

    }

}
