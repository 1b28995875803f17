package moa.simbest.ha.chinamobile.com.maip.helper;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Amount fields of the approval forms: digits, one point, two decimals, no leading zero, at most 2147483647. */
@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    @Test
    public void amountKeepsToMoneyFormat() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertEquals("5", type(filter, "12.", "5"));
        assertEquals("", type(filter, "12.5", "."));
        assertEquals("", type(filter, "12.50", "1"));
        assertEquals("", type(filter, "", "."));
        assertEquals("", type(filter, "0", "7"));
        assertEquals(".", type(filter, "0", "."));
        assertEquals("", type(filter, "12", "a"));
        assertEquals("", type(filter, "2147483647", "0"));
    }

    @Test
    public void aSecondAmountPastedBehindTheFirstIsRefused() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertEquals("", type(filter, "12.5", "3.5"));
    }

    @Test
    public void wholeNumberFieldRefusesThePoint() {
        DecimalInputFilter filter = new DecimalInputFilter(true);
        assertEquals("", type(filter, "12", "."));
        assertEquals("3", type(filter, "12", "3"));
    }

    /** Types text at the end of what the field already holds; returns what the filter lets in. */
    private static String type(DecimalInputFilter filter, String field, String typed) {
        return filter.filter(typed, 0, typed.length(), new SpannableStringBuilder(field), field.length(), field.length()).toString();
    }
}
