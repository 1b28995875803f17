/*
 * Shows the parsed text once it is ready. It marks the content rendered and sets filteredText or
 * plainText, chosen by view.filterEnabled, into contentText. It then hides the tip and attaches a
 * WaveScrollListener to the progress view.
 */
package ixbevio;

import android.text.SpannableString;
import android.widget.TextView;

import com.evledex.asrsdk.ui.AstResultActivity;
import com.evledex.asrsdk.ui.WaveScrollListener;

import io.reactivex.functions.Consumer;

final class AstResultTextRenderConsumer implements Consumer<Object> {
    final AstResultHighlighter highlighter;

    AstResultTextRenderConsumer(AstResultHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public void accept(Object result) throws Exception {
        // View.post queues this on the view's UI thread, so the views are touched there whatever
        // thread calls accept.
        highlighter.view.contentText.post(new Runnable() {
            @Override
            public void run() {
                highlighter.contentRendered = true;
                if (highlighter.view.filterEnabled) {
                    // Both texts are set as new SpannableStrings with BufferType.SPANNABLE, so the
                    // shown text stays a Spannable that can take spans later.
                    highlighter.view.contentText.setText(new SpannableString(highlighter.filteredText.toString()), TextView.BufferType.SPANNABLE);
                } else {
                    highlighter.view.contentText.setText(new SpannableString(highlighter.plainText.toString()), TextView.BufferType.SPANNABLE);
                }
                highlighter.view.hideTip();
                final AstResultActivity target = highlighter.view;
                target.progressView.setScrollChangeListener(new WaveScrollListener(target));
            }
        });
    }
}
