package com.zj.mobile.bingo.view.feedback;

import android.os.SystemClock;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zj.mobile.message.database.entity.MessageDetail;

import java.lang.ref.WeakReference;

/**
 * Text selection in message bubbles and text pages, on the view's own selection handles. One
 * selection is live at a time across the app; clearSelection ends it. While a selection changes
 * the callback gets the selected text, and image spans (emoji) inside it are highlighted with
 * SpanHighlighter like the characters around them.
 */
public class TextSelectionHelper {
    private static final int MENU_FORWARD = 0x7f0f0001;
    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_MS = 500;
    /**
     * A tap this soon after a selection ended is the tap that ended it.
     */
    private static final long SELECTION_END_GRACE_MS = 300;

    private static WeakReference<TextView> sSelectingView;
    private static long sSelectionEndTime;
    private static long sLastClickTime;

    /**
     * Sets up textView. Without selectable, or in multi-select mode, the text cannot be selected
     * and a long press goes to longClickListener. With it, a long press starts a selection: in a
     * chat (inChat) the chat's own menu is asked for through callback.onEdit(editText, detail)
     * instead of the system bar; elsewhere the system bar shows, with "转发" added when there is
     * a message to forward.
     */
    public static void bind(TextView textView, boolean selectable, boolean multiSelect,
                            View.OnLongClickListener longClickListener, ChatActionCallback callback,
                            EditText editText, MessageDetail detail, boolean inChat) {
        if (textView == null) {
            return;
        }
        if (!selectable || multiSelect) {
            textView.setTextIsSelectable(false);
            textView.setCustomSelectionActionModeCallback(null);
            if (longClickListener != null) {
                textView.setOnLongClickListener(longClickListener);
            }
            return;
        }
        textView.setTextIsSelectable(true);
        // The view's own long press starts the selection, so no listener may consume it.
        textView.setOnLongClickListener(null);
        textView.setCustomSelectionActionModeCallback(new SelectionCallback(textView, callback, editText, detail, inChat));
    }

    /**
     * Ends the live selection, if any.
     */
    public static void clearSelection() {
        TextView textView = sSelectingView == null ? null : sSelectingView.get();
        sSelectingView = null;
        if (textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
            SpanHighlighter.Companion.clearHighlight((Spannable) text);
        }
        textView.clearFocus();
    }

    /**
     * True while a selection is live, and for a moment after it ended, so the tap that ended it
     * does not also act on a link.
     */
    public static boolean isSelecting() {
        return (sSelectingView != null && sSelectingView.get() != null)
                || SystemClock.elapsedRealtime() - sSelectionEndTime < SELECTION_END_GRACE_MS;
    }

    /**
     * True when the previous accepted tap was less than 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < FAST_CLICK_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public interface ChatActionCallback {
        /**
         * The selection changed; fullText is the whole text of the view.
         */
        void onTextSelected(String selectedText, String fullText);

        /**
         * "转发" was chosen for the selection.
         */
        void onForward(MessageDetail message);

        /**
         * A selection started in a chat bubble; the chat shows its menu for it.
         */
        void onEdit(EditText editText, MessageDetail message);

        /**
         * The selection ended.
         */
        void onDismiss();
    }

    private static class SelectionCallback implements ActionMode.Callback, SpanWatcher {
        private final TextView textView;
        private final ChatActionCallback callback;
        private final EditText editText;
        private final MessageDetail detail;
        private final boolean inChat;
        private Spannable watched;

        SelectionCallback(TextView textView, ChatActionCallback callback, EditText editText, MessageDetail detail, boolean inChat) {
            this.textView = textView;
            this.callback = callback;
            this.editText = editText;
            this.detail = detail;
            this.inChat = inChat;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            TextView previous = sSelectingView == null ? null : sSelectingView.get();
            if (previous != null && previous != textView) {
                clearSelection();
            }
            sSelectingView = new WeakReference<>(textView);
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                watched = (Spannable) text;
                watched.setSpan(this, 0, watched.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            report();
            if (inChat) {
                menu.clear();
                if (callback != null && editText != null && detail != null) {
                    callback.onEdit(editText, detail);
                }
            } else if (detail != null) {
                menu.add(Menu.NONE, MENU_FORWARD, Menu.NONE, "转发");
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (inChat) {
                // The system puts its items back on every prepare; the chat menu stands instead.
                menu.clear();
                return true;
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == MENU_FORWARD) {
                report();
                if (callback != null) {
                    callback.onForward(detail);
                }
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (watched != null) {
                watched.removeSpan(this);
                SpanHighlighter.Companion.clearHighlight(watched);
                watched = null;
            }
            TextView current = sSelectingView == null ? null : sSelectingView.get();
            if (current == textView) {
                sSelectingView = null;
            }
            sSelectionEndTime = SystemClock.elapsedRealtime();
            if (callback != null) {
                callback.onDismiss();
            }
        }

        /**
         * Hands the current selection to the callback and highlights the image spans inside it.
         */
        private void report() {
            CharSequence text = textView.getText();
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            if (start < 0 || end < 0 || start == end) {
                return;
            }
            SelectionInfo info = new SelectionInfo(Math.min(start, end), Math.max(start, end), null);
            info.selectionContent = text.subSequence(info.start, info.end).toString();
            if (text instanceof Spannable) {
                SpanHighlighter.Companion.highlightSelection((Spannable) text, info, textView.getHighlightColor());
            }
            if (callback != null) {
                callback.onTextSelected(info.selectionContent, text.toString());
            }
        }

        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            if (what == Selection.SELECTION_START || what == Selection.SELECTION_END) {
                report();
            }
        }

        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            if (what == Selection.SELECTION_START || what == Selection.SELECTION_END) {
                report();
            }
        }
    }
}
