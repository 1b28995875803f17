/*
 * Intercepts the paste actions of an EditText so pasted text passes through SmileParser before it
 * enters the field. Only the first clip item is used, coerced to text. The result of
 * addSmileySpans, sized to the field's text size, replaces the current selection. Other menu
 * actions, an empty clipboard or a null Editable fall back to the platform's handling.
 */
package com.zj.mobile.message.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

/**
 * Input box of the chat screens. Text pasted into it has its bracketed emoji codes shown as
 * emoji images, like the emoji the panel inserts.
 */
public class ParseEmojiEditText extends AppCompatEditText {

    public ParseEmojiEditText(Context context) {
        super(context);
    }

    public ParseEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParseEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Paste as plain text is routed through the same emoji parsing as a normal paste.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence pasted = clip.getItemAt(0).coerceToText(getContext());
                Editable editable = getText();
                if (editable == null) {
                    return super.onTextContextMenuItem(id);
                }
                // The selection start can lie after the end when it was dragged backwards, and
                // both are -1 when there is no cursor. Taking the min and max and clamping at 0
                // gives a valid range: start 7 and end 3 become replace(3, 7).
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                editable.replace(start, end, SmileParser.Companion.get()
                        .addSmileySpans(getContext(), pasted.toString(), getPaint().getTextSize()));
                // Returning true marks the paste as handled, so the base class does not insert the
                // text a second time.
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
