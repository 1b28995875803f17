/*
 * Holds the static emoji table shared by the pager, grid adapter and layout, and turns entries
 * into display strings. A static block pads the list with nulls so its size is a whole multiple of
 * EMOJI_PER_PAGE, and every page count and cell index elsewhere relies on that padding. It also
 * offers a dp-to-pixel helper.
 */
package com.zj.mobile.message.widget.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class EmojiManager {

    /**
     * Matches one character from any of the listed ranges.
     */
    public static Pattern emoji = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\ud83e\udd00-\ud83e\uddff]|[\ue000-\uf8ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Entries are Unicode code points rather than chars, and getDisplayText converts each one to
     * one or two UTF-16 units.
     */
    public static List<Integer> emojis = new ArrayList<>(
            Arrays.asList(
                    128512, 128556, 128513, 128514, 128516, 128517, 128518, 128519,
                    128521, 128522, 9786, 128523, 128524, 128525, 128536, 128535,
                    128537, 128538, 128540, 128541, 128539, 128526, 128527, 128528,
                    128529, 128530, 128563, 128542, 128543, 128544, 128545, 128532,
                    128533, 128547, 128534, 128555, 128553, 128548, 128558, 128561,
                    128552, 128560, 128559, 128550, 128551, 128546, 128549, 128554,
                    128531, 128557, 128565, 128562, 128567, 128564, 128164, 128169,
                    128520, 128128, 128123, 128125, 128079, 128075, 128077, 128078,
                    128074, 9994, 9996, 128076, 9995, 128080, 128170, 128591,
                    9757, 128070, 128071, 128072, 128073, 128068, 128064, 128124,
                    128694, 128107, 128581, 128143, 128139, 128099, 128083, 128141,
                    128054, 128049, 128046, 128055, 128584, 128036, 128034, 128032,
                    128062, 128144, 128293, 128168, 128167, 128166, 127874, 127853,
                    9749, 9917, 128704, 128661, 128654, 128250, 128161, 128176,
                    128163, 128138, 128701, 127872, 10084, 128148, 128150, 128157, 10067
            ));

    static {

        // For example, 45 entries leave 5 on the last page, so 15 nulls are added to reach 60. An
        // exact multiple adds none.
        if (emojis.size() % EmojiLayout.EMOJI_PER_PAGE != 0) {

            int commitSpaceCount = emojis.size() - (emojis.size() / EmojiLayout.EMOJI_PER_PAGE) * EmojiLayout.EMOJI_PER_PAGE;
            int space = EmojiLayout.EMOJI_PER_PAGE - commitSpaceCount;
            for (int i = 0; i < space; i++) {
                emojis.add(null);
            }
        }
    }

    public static int getDisplayCount() {

        return emojis.size();
    }

    public static String getDisplayText(int posi) {

        // Out-of-range indexes and padding nulls both give an empty string, which callers treat as
        // no emoji.
        if (posi < 0 || posi >= emojis.size() || emojis.get(posi) == null) {
            return "";
        }
        return new String(Character.toChars(emojis.get(posi)));
    }

    public static int dip2px(Context context, float dpValue) {

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 35dp at density 2.75 is 96.25, plus 0.5
        // truncates to 96.
        return (int) (dpValue * scale + 0.5f);
    }
}
