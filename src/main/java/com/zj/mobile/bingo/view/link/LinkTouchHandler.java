/*
 * Records the span under the finger on ACTION_DOWN and defers acting on it. LinkTextView's
 * performClick and performLongClick call dispatchClick and dispatchLongClick, which run the
 * recorded span and then forget it. A LinkSpan also gets a pressed highlight until the finger
 * lifts or the touch is cancelled. While LinkSelectionState.selected is true, dispatch and
 * highlighting are skipped.
 */
package com.zj.mobile.bingo.view.link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 这里主要是针对LinkMovementMethod做了一些深入的扩展，这个类主要是为了捕捉Linkify对于文本的clickSpan的处理
 */
public class LinkTouchHandler extends LinkMovementMethod {

    private static LinkTouchHandler instance;

    /**
     * Created on first call and shared by every LinkTextView, so the pressed span and view below
     * are one set of state for all of them.
     */
    public static LinkTouchHandler getInstance() {
        if (instance==null) {
            instance=new LinkTouchHandler();
        }
        return instance;
    }

    private LinkSpan pressedLinkSpan = null;
    private TextView pressedView;
    private ClickableSpan pressedSpan;

   public boolean dispatchClick(TextView textView) {

       if (LinkSelectionState.getInstance().selected.getValue()) {
           return false;
       }

       // Only a span recorded by an earlier ACTION_DOWN counts, and clearing both fields
       // afterwards means each press yields at most one click. Spans that are not LinkSpan, such
       // as Linkify URL spans, get onClick and always count as consumed.
       if (pressedSpan!=null && pressedView!=null) {
           boolean consume=true;
           if (pressedSpan instanceof LinkSpan) {
               consume = ((LinkSpan) pressedSpan).handleClick(pressedView);
           } else {
               pressedSpan.onClick(pressedView);
           }
           pressedSpan=null;
           pressedView=null;
           return consume;
       }
       return false;
   }

    /**
     * 长按只交给LinkSpan处理，处理后清除按下的状态
     */
    public boolean dispatchLongClick(TextView textView) {

        if (LinkSelectionState.getInstance().selected.getValue()) {
            return false;
        }

        if (pressedSpan!=null && pressedView!=null) {

            // Spans that are not LinkSpan cannot consume a long press, so it falls back to the
            // TextView's own long-click handling; the press is cleared either way.
            boolean consume = false;
            if (pressedSpan instanceof LinkSpan)
                  consume = ((LinkSpan) pressedSpan).onLongClick(pressedView);
            pressedSpan=null;
            pressedView=null;
            return consume;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                setPressedSpan(textView, null, false);
                break;
            case MotionEvent.ACTION_UP:
                // There is no break here: after clearing the highlight, ACTION_UP falls through to
                // the same hit test as ACTION_DOWN.
                setPressedSpan(textView, null, false);
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch to layout coordinates; for example, x 50 with 16 px of total
                // left padding and no scroll becomes 34.
                x -= textView.getTotalPaddingLeft();
                y -= textView.getTotalPaddingTop();

                x += textView.getScrollX();
                y += textView.getScrollY();

                Layout layout = textView.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
                if (spans.length != 0) {
                    /**
                     * Touched a span
                     */
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        /**
                         * The click is dispatched from performClick, not on touch up
                         */
                        return true;
                    }
                    Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                    // getOffsetForHorizontal snaps to the nearest character even past the end of a
                    // line, so this check keeps a tap in empty space beside a short line from
                    // pressing the span.
                    if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                        pressedView=textView;
                        pressedSpan=spans[0];
                        if (spans[0] instanceof LinkSpan) {
                            setPressedSpan(textView, (LinkSpan) spans[0], true);
                        }
                    } else {
                        pressedView=null;
                        pressedSpan=null;
                    }
                    return true;
                } else {
                    // The touch is outside any span, so the recorded press and the selection are
                    // dropped and LinkMovementMethod handles the event.
                    pressedView=null;
                    pressedSpan=null;
                    Selection.removeSelection(spannable);
                }
        }
        return super.onTouchEvent(textView, spannable, event);
    }

    public void setPressedSpan(TextView view, LinkSpan clickableSpan, boolean b) {
        if (LinkSelectionState.getInstance().selected.getValue()) {
            return ;
        }
        // When true, records and highlights the given span. When false, un-highlights the given
        // span if one is passed, otherwise the one recorded earlier, and then forgets it.
        if (b) {
            pressedLinkSpan=clickableSpan;
            pressedLinkSpan.setPressed(view, true);
        } else {
            if (clickableSpan != null ) pressedLinkSpan=clickableSpan;
            if (pressedLinkSpan != null ) {
                pressedLinkSpan.setPressed(view, false);
                pressedLinkSpan=null;
            }
        }
    }
}
