/*
 * Resolves taps on clickable text spans in a TextView and lets a LinkClickListener handle a link
 * before the span's own click runs. A down event over a span records the press time. The matching
 * up event fires the link only if it comes within the long-press timeout. Touches that are not
 * over a span, and all other actions, go to the default text scrolling.
 */
package cn.valvalio.xtsdk.im.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class LinkTouchMethod extends LinkMovementMethod {

    private LinkClickListener linkClickListener;
    private long lastPressTime;

    public LinkTouchMethod(LinkClickListener listener) {
        linkClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Only down and up are hit-tested; moves and cancels go straight to scrolling.
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // Converts view coordinates to layout coordinates: a touch at x 50 with 10 px of left
            // padding and a scroll of 20 maps to layout x 60.
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if(links.length != 0) {
                String url = null;
                if(action == MotionEvent.ACTION_UP) {
                    if(System.currentTimeMillis() - lastPressTime > ViewConfiguration.getLongPressTimeout()) {
                        return true;
                    }
                    if(links[0] instanceof URLSpan)
                        url = ((URLSpan)links[0]).getURL();
                    // If the listener returns true, the link is consumed; otherwise, or with no
                    // listener, the span handles the click. url stays null for spans that are not
                    // URLSpan.
                    if(linkClickListener == null || !linkClickListener.onLinkClick(url)) {
                        links[0].onClick(widget);
                    }
                }
                else if(action == MotionEvent.ACTION_DOWN) {
                    lastPressTime = System.currentTimeMillis();
                }
                return true;
            }
        }
        else {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        Touch.onTouchEvent(widget, buffer, event);
        return false;

    }
}
