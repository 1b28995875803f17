/*
 * Checks that the converter between a list of transcript sentences and one text column round-trips
 * content, span and the derived wb4Bg. It also checks that a null list is written as an empty
 * string, which reads back as null.
 */
package ixbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evledex.asrsdk.bean.ast.ResultVoice;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The sentences of a saved transcript live in one text column of the speech database. */
public class ResultDtoListConverterTest {

    @Test
    public void sentencesComeBackFromTheColumnAsSentences() {
        ResultVoice.ResultDtoListBean sentence = new ResultVoice.ResultDtoListBean();
        sentence.setContent("今天讨论预算");
        sentence.setSpan(3);
        sentence.setBg(1200);
        sentence.setWb(40);
        ResultDtoListConverter converter = new ResultDtoListConverter();

        List<ResultVoice.ResultDtoListBean> back = converter.convertToEntityProperty(
                converter.convertToDatabaseValue(Collections.singletonList(sentence)));
        assertEquals("今天讨论预算", back.get(0).getContent());
        assertEquals(3, back.get(0).getSpan());
        // The expected 1240 is the sentence's bg of 1200 plus its wb of 40.
        assertEquals(1240, back.get(0).getWb4Bg());
    }

    @Test
    public void missingListIsStoredEmptyAndReadAsMissing() {
        ResultDtoListConverter converter = new ResultDtoListConverter();
        assertEquals("", converter.convertToDatabaseValue(null));
        assertNull(converter.convertToEntityProperty(""));
    }
}
