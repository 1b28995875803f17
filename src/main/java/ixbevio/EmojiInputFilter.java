package ixbevio;

import android.text.InputFilter;
import android.text.Spanned;

public final class EmojiInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            // These are the Character types SURROGATE (19) and OTHER_SYMBOL (28), which cover most
            // emoji. Returning "" drops the whole inserted text, not just that character.
            if (type == 19 || type == 28) {
                return "";
            }
        }
        // Null keeps the input unchanged.
        return null;
    }
}
