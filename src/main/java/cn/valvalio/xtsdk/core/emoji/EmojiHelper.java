package cn.valvalio.xtsdk.core.emoji;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows message text containing emoji. Emoji travel as Unicode characters, which the platform font
 * draws, so the text is set as it is; flags are reserved for rendering options.
 */
public class EmojiHelper {

    public static void setEmojiText(Context context, TextView textView, String text, int flags) {
        textView.setText(text);
    }
}
