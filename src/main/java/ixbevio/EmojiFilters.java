/*
 * Builds a static set of single-code-point strings, plus one two-code-point sequence, once at
 * class load. An InputFilter then uses it to drop an edit whose inserted text equals one set
 * entry. The two add helpers only fill that set, filter only reads it, and every instance shares
 * it. The match is on the whole inserted text. Typing one listed symbol on its own is blocked, but
 * the same symbol passes when it arrives inside longer pasted text.
 */
package ixbevio;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.BaseKeyListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 表情输入过滤器
 */
public final class EmojiFilters {

    /**
     * BaseKeyListener is abstract and leaves getInputType to subclasses, which is why that method
     * is overridden below; the filtering itself comes from InputFilter.
     */
    public static final class EmojiInputFilter extends BaseKeyListener implements InputFilter {
        private static Set<String> emojiCodes = new HashSet<String>();

        /**
         * 添加Emoji表情Unicode编码单个点
         */
        private static void addCodePoint(Set<String> emojiCodes, int start) {
            if (emojiCodes == null) {
                return;
            }
            // The String(int[], int, int) constructor encodes one code point, so a value above
            // 0xFFFF becomes a two-char surrogate pair, the same form a typed symbol has in the
            // source text.
            emojiCodes.add(new String(new int[]{start}, 0, 1));
        }

        /**
         * 添加Emoji表情Unicode编码区间
         */
        private static void addCodePointRange(Set<String> emojiCodes,
                                              int start, int end) {
            if (emojiCodes == null) {
                return;
            }
            // Both bounds are inclusive, so 0x231a to 0x231b adds two entries; a reversed range
            // adds nothing.
            if (start > end) {
                return;
            }
            for (int i = start; i <= end; i++) {
                emojiCodes.add(new String(new int[]{i}, 0, 1));
            }
        }

        static {
            // Several ranges overlap; the HashSet keeps one copy of each string, so neither order
            // nor overlap changes the final set.
            addCodePointRange(emojiCodes, 0x1f601, 0x1f64f);
            addCodePointRange(emojiCodes, 0x2702, 0x27b0);
            addCodePointRange(emojiCodes, 0x1f680, 0x1f6c0);
            addCodePoint(emojiCodes, 0x24c2);
            addCodePointRange(emojiCodes, 0x1f170, 0x1f251);
            addCodePointRange(emojiCodes, 0x1f600, 0x1f636);
            addCodePointRange(emojiCodes, 0x1f681, 0x1f6c5);
            addCodePointRange(emojiCodes, 0x1f30d, 0x1f567);
            addCodePoint(emojiCodes, 0x1f004);
            addCodePoint(emojiCodes, 0x1f0cf);
            addCodePointRange(emojiCodes, 0x1f300, 0x1f30d);
            addCodePointRange(emojiCodes, 0x1f5fb, 0x1f5ff);
            addCodePoint(emojiCodes, 0x00a9);
            addCodePoint(emojiCodes, 0x00ae);
            // This entry spans two code points, so it matches only when both arrive together in a
            // single insertion.
            emojiCodes.add(new String(new int[]{0x0023, 0x20e3}, 0, 2));
            addCodePoint(emojiCodes, 0x203c);
            addCodePoint(emojiCodes, 0x2049);
            addCodePoint(emojiCodes, 0x20e3);
            addCodePoint(emojiCodes, 0x2122);
            addCodePoint(emojiCodes, 0x2139);
            addCodePointRange(emojiCodes, 0x2194, 0x2199);
            addCodePointRange(emojiCodes, 0x21a9, 0x21aa);
            addCodePointRange(emojiCodes, 0x231a, 0x231b);
            addCodePointRange(emojiCodes, 0x23e9, 0x23ec);
            addCodePoint(emojiCodes, 0x23f0);
            addCodePoint(emojiCodes, 0x23f3);
            addCodePointRange(emojiCodes, 0x25aa, 0x25ab);
            addCodePointRange(emojiCodes, 0x25fb, 0x25fe);
            addCodePointRange(emojiCodes, 0x2600, 0x26fe);
            addCodePointRange(emojiCodes, 0x2934, 0x2935);
            addCodePointRange(emojiCodes, 0x2b05, 0x2b07);
            addCodePointRange(emojiCodes, 0x2b1b, 0x2b1c);
            addCodePoint(emojiCodes, 0x2b50);
            addCodePoint(emojiCodes, 0x2b55);
            addCodePoint(emojiCodes, 0x3030);
            addCodePoint(emojiCodes, 0x303d);
            addCodePoint(emojiCodes, 0x3297);
            addCodePoint(emojiCodes, 0x3299);
        }

        /**
         * Create a new EmojiInputFilter.
         */
        public EmojiInputFilter() {
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < source.length(); index++) {
                int codePoint = source.charAt(index);
                String hex = Integer.toHexString(codePoint);
            }
            sb.append(source.toString()).append(" length： ").append(source.toString().length())
                    .append(" ；bytes length： ").append(source.toString().getBytes().length);
            // Compares the whole source, ignoring start and end. Example: a single listed symbol
            // typed alone equals an entry, so "" is returned and the insertion is discarded. "a"
            // followed by that symbol is not an entry and is kept unchanged.
            if (emojiCodes.contains(source.toString())) {
                return "";
            }
            return source;
        }

        /**
         * Reports a plain text class, the value the KeyListener contract asks for.
         */
        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT;
        }
    }
}
