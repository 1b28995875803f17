/*
 * Handles touches on text links by mapping each touch to the character under it. On release over a
 * link, it fires the first ClickableSpan found there. A press or release on a link is consumed,
 * while a touch off any link clears the selection and falls through to the LinkMovementMethod
 * behaviour, as every other action does. Callers share one instance, which is created lazily.
 */
package com.ixsalio.quicknotify.other;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SafeLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created on the first getInstance call, with no synchronization.
     */
    private static LinkMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null)
            instance = new SafeLinkMovementMethod();

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates by subtracting padding and then
            // adding the scroll offset. For example, a touch at x=50 with 10 left padding and 20
            // horizontal scroll maps to 60.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // The zero-width range off..off returns the spans that cover that character; when
            // spans overlap, only links[0] is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                ClickableSpan link = links[0];
                if (action == MotionEvent.ACTION_UP) {
                    link.onClick(widget);
                } else {
                    // A press on a link clears the selection instead of highlighting the link
                    // text.
                    Selection.removeSelection(buffer);
                }

                // Returning true keeps the base class from also handling this press or release.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
