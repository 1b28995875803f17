/*
 * Passes a locally loaded result voice to the stored listener and then always asks AsrApiClient
 * for the result by the highlighter's voiceId. On failure, or when the local voice is null or has
 * no words, the fetched result goes to the stored listener instead.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ResultVoice;

public final class AstResultLocalVoiceObserver extends ErrorObserver {
    final AstResultHighlighter highlighter;
    final EmptyResultListener listener;

    public AstResultLocalVoiceObserver(AstResultHighlighter highlighter, EmptyResultListener listener) {
        this.highlighter = highlighter;
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable e) {
        AsrApiClient.fetchVoiceResult(highlighter.voiceId, listener);
    }

    @Override
    public void onNext(Object itemRsp) {
        ResultVoice resultVoice = (ResultVoice) itemRsp;
        String voiceId;
        EmptyResultListener listener;
        if (resultVoice == null || AsrUtils.isListEmpty(resultVoice.getResultDtoList())) {
            voiceId = highlighter.voiceId;
            listener = this.listener;
        } else {
            this.listener.onSuccess(resultVoice);
            voiceId = highlighter.voiceId;
            // A fresh EmptyResultListener takes the fetched result, so the stored listener is not
            // called a second time after it got the local voice.
            listener = new EmptyResultListener<>();
        }
        AsrApiClient.fetchVoiceResult(voiceId, listener);
    }
}
