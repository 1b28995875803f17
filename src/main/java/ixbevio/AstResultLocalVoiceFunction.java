/*
 * RxJava mapping step that ignores its input and emits the ResultVoice the repository finds for
 * the highlighter's voiceId, not its recordId.
 */
package ixbevio;

import io.reactivex.functions.Function;

public final class AstResultLocalVoiceFunction implements Function<Object, Object> {
    final AstResultHighlighter highlighter;

    public AstResultLocalVoiceFunction(AstResultHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public Object apply(Object itemRsp) throws Exception {
        return RecordRepository.findResultVoice(highlighter.voiceId);
    }
}
