/*
 * Checks how ResultVoice's transcript sentences order when sorted, and how update() sets the
 * record's update time.
 */
package com.evledex.asrsdk.bean.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A transcript: its sentences play back in order, and an edit stamps the record with the time of the change. */
public class ResultVoiceTest {

    @Test
    public void sentencesOrderBySpeakerSpanThenStartTime() {
        List<ResultVoice.ResultDtoListBean> sentences = new ArrayList<>();
        sentences.add(sentence("c", 2, 0, 10));
        sentences.add(sentence("b", 1, 1000, 20));
        sentences.add(sentence("a", 1, 900, 50));
        sentences.add(sentence("d", 2, 0, 400));
        // a and b share span 1, and a's bg of 900 is below b's 1000. c and d share span 2 and bg
        // 0, and the stable sort keeps c, added first, ahead of d.
        Collections.sort(sentences);
        StringBuilder order = new StringBuilder();
        for (ResultVoice.ResultDtoListBean sentence : sentences) {
            order.append(sentence.getContent());
        }
        assertEquals("abcd", order.toString());
    }

    @Test
    public void editStampsTheUpdateTimeReadBackAsMillis() {
        // The current time is floored to whole seconds, so 12345 becomes 12000. The lower bound
        // then still holds if the stamp keeps no milliseconds.
        long before = System.currentTimeMillis() / 1000 * 1000;
        long stamped = new ResultVoice().update().getLongUpdateTime();
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis());
        // A record that was never updated reads 0.
        assertEquals(0, new ResultVoice().getLongUpdateTime());
    }

    private static ResultVoice.ResultDtoListBean sentence(String content, int span, int bg, int wb) {
        ResultVoice.ResultDtoListBean bean = new ResultVoice.ResultDtoListBean();
        bean.setContent(content);
        bean.setSpan(span);
        bean.setBg(bg);
        bean.setWb(wb);
        return bean;
    }
}
