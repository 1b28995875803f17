/*
 * Rebuilds the highlighter's text and time indexes from one result voice and ignores its own
 * input. It sorts the words, writes every word to plainText and all but wp "s" words to
 * filteredText, then closes a sentence at each wp "p" word. Each sentence is mapped from its begin
 * and end times to its text and start offset, and each offset back to its begin time. The
 * observable emits plainText.
 */
package ixbevio;

import com.evledex.asrsdk.bean.ast.ResultVoice;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class AstResultTextParseFunction implements Function<Object, Observable<Object>> {
    final AstResultHighlighter highlighter;
    final ResultVoice voice;

    AstResultTextParseFunction(AstResultHighlighter highlighter, ResultVoice voice) {
        this.highlighter = highlighter;
        this.voice = voice;
    }

    @Override
    public Observable<Object> apply(Object obj) throws Exception {
        long start = System.currentTimeMillis();

        highlighter.sentences.clear();
        highlighter.highlightHtml = null;
        // Sorts the voice's own list in place; the elements must be mutually Comparable or sort
        // throws.
        Collections.sort(voice.getResultDtoList());
        StringBuffer pgBuffer = new StringBuffer();
        StringBuffer filteredPgBuffer = new StringBuffer();
        //开头2个长空格作为整段前置符

        highlighter.plainText = new StringBuffer();
        highlighter.filteredText = new StringBuffer();
        // Two U+3000 full-width spaces indent the first paragraph; the same pair follows each line
        // break added for a "g" word.
        highlighter.plainText.append("\u3000\u3000");
        highlighter.filteredText.append("\u3000\u3000");

        pgBuffer.append("\u3000\u3000");
        filteredPgBuffer.append("\u3000\u3000");

        long curBeginTime = 0L;
        long curFilterBeginTime = 0L;
        ResultVoice.ResultDtoListBean lastWord = null;
        ResultVoice.ResultDtoListBean filterLastWord = null;
        int curBeginIndex = 0;
        int curFilterIndex = 0;
        for (ResultVoice.ResultDtoListBean wordBean : voice.getResultDtoList()) {
            highlighter.plainText.append(wordBean.getContent());
            // Words with wp "s" reach plainText and pgBuffer only, so filtered offsets fall behind
            // plain ones after each of them.
            if (!"s".equals(wordBean.getWp())) {
                highlighter.filteredText.append(wordBean.getContent());
            }

            // A "g" word adds a break and indent after its content in the whole texts. It does not
            // end a sentence, so it falls through and is appended to pgBuffer after the break.
            if ("g".equals(wordBean.getWp())) {
                highlighter.plainText.append("\r\n\u3000\u3000");
                highlighter.filteredText.append("\r\n\u3000\u3000");
                pgBuffer.append("\r\n\u3000\u3000");
                filteredPgBuffer.append("\r\n\u3000\u3000");
            }

            if ("p".equals(wordBean.getWp())) {
                pgBuffer.append(wordBean.getContent());
                filteredPgBuffer.append(wordBean.getContent());
                "sentence:--->".concat(String.valueOf(pgBuffer));
                // lastWord is the latest non-"p" word, because "p" words skip the update at the
                // loop's end; the "p" word itself is used only when none has come yet.
                ResultVoice.ResultDtoListBean word = lastWord == null ? wordBean : lastWord;
                ResultVoice.ResultDtoListBean filterWord = filterLastWord == null ? wordBean : filterLastWord;
                // End time is bg plus ten times we: with bg 1200 and we 35 it is 1550, and the
                // next sentence begins at 1551.
                long lastWordEndTime = word.getBg() + word.getWe() * 10;
                long filterLastWordEndTime = filterWord.getBg() + filterWord.getWe() * 10;
                "curBeginIndex:--->".concat(String.valueOf(curBeginIndex));
                "curFilterBeginIndex:--->".concat(String.valueOf(curFilterIndex));
                highlighter.beginTimeToText.put(curBeginTime, pgBuffer.toString() + "-" + curBeginIndex);
                highlighter.beginTimeToText.put(lastWordEndTime, pgBuffer.toString() + "-" + curBeginIndex);
                highlighter.filteredBeginTimeToText.put(curFilterBeginTime, filteredPgBuffer.toString() + "-" + curFilterIndex);
                highlighter.filteredBeginTimeToText.put(filterLastWordEndTime, filteredPgBuffer.toString() + "-" + curFilterIndex);
                highlighter.indexToTime.put(curBeginIndex, (int) curBeginTime);
                highlighter.filteredIndexToTime.put(curFilterIndex, (int) curFilterBeginTime);
                // Offsets are read after the "p" word was appended; with one-character words the
                // example gives 4.
                curBeginIndex = highlighter.plainText.length();
                curFilterIndex = highlighter.filteredText.length();
                curBeginTime = word.getBg() + word.getWe() * 10L + 1;
                curFilterBeginTime = filterWord.getBg() + filterWord.getWe() * 10L + 1;
                pgBuffer = new StringBuffer();
                filteredPgBuffer = new StringBuffer();
                continue;
            }
            pgBuffer.append(wordBean.getContent());
            if (!"s".equals(wordBean.getWp())) {
                filteredPgBuffer.append(wordBean.getContent());
                filterLastWord = wordBean;
            }
            lastWord = wordBean;
        }

        //文末增加一个结束时间
        if (lastWord != null && pgBuffer.length() > 0) {
            new StringBuilder("文末字符----->").append(lastWord.getContent());
            // Runs only when a non-"p" word exists and text follows the last "p". With no "p" word
            // at all, the whole text becomes one sentence at time 0.
            long lastWordEndTime = lastWord.getBg() + lastWord.getWe() * 10;
            highlighter.beginTimeToText.put(curBeginTime, pgBuffer.toString() + "-" + curBeginIndex);
            highlighter.beginTimeToText.put(lastWordEndTime, pgBuffer.toString() + "-" + curBeginIndex);
            highlighter.indexToTime.put(curBeginIndex, (int) curBeginTime);
        }
        // Checked separately because filterLastWord stays null when every non-"p" word has wp "s".
        if (filterLastWord != null && filteredPgBuffer.length() > 0) {
            new StringBuilder("文末字符 过滤----->").append(filterLastWord.getContent());
            long filterLastWordEndTime = filterLastWord.getBg() + filterLastWord.getWe() * 10;
            highlighter.filteredBeginTimeToText.put(curFilterBeginTime, filteredPgBuffer.toString() + "-" + curFilterIndex);
            highlighter.filteredBeginTimeToText.put(filterLastWordEndTime, filteredPgBuffer.toString() + "-" + curFilterIndex);
            highlighter.filteredIndexToTime.put(curFilterIndex, (int) curFilterBeginTime);
        }

        long end = System.currentTimeMillis();
        new StringBuilder("解析耗时：").append(end - start);
        return Observable.just(highlighter.plainText);
    }
}
