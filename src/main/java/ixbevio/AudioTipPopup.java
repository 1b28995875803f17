package ixbevio;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line tip with the latest recognised text, shown at the top of the screen; a tap closes it
 * after telling the listener.
 */
public class AudioTipPopup extends PopupWindow {
    public Callback listener;
    private final TextView tipView;

    public AudioTipPopup(Activity activity, String text) {
        tipView = new TextView(activity);
        int padding = ScreenUtils2.dpToPxRounded(12);
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setSingleLine(true);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xCC000000);
        tipView.setText(text);
        tipView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        setContentView(tipView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setText(String text) {
        tipView.setText(text);
    }

    /**
     * Pinned to the top of the anchor's window, whatever the anchor's position.
     */
    @Override
    public void showAsDropDown(View anchor) {
        showAtLocation(anchor, Gravity.TOP, 0, ScreenUtils2.getStatusBarHeight(anchor.getContext()));
    }

    public abstract static class Callback {
        public void onClick() {
        }
    }
}
