/*
 * Builds its view in code each time showDialog runs: a vertical white LinearLayout with one
 * centred TextView row per ShareOption, then a cancel row. The options are fixed at construction.
 * The click listener can be set or replaced at any time before a tap, because each row's handler
 * reads the field only when clicked. Before show, the window is made transparent, pinned to the
 * bottom and stretched to full width.
 */
package cn.valvalio.xtsdk.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing share options, one row each, and a cancel row. A tapped option is handed
 * to the listener; the dialog stays open until the listener dismisses it.
 */
public class ShareDialog extends Dialog {
    private final List<ShareOption> options;
    private OnOptionClickListener onOptionClickListener;

    public interface OnOptionClickListener {
        void onOptionClick(ShareOption option);
    }

    public static class ShareOption {
        private final String id;
        private final String name;

        public ShareOption(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public ShareDialog(Context context, List<ShareOption> options) {
        super(context);
        // A null option list is treated as empty, so the sheet then holds only the cancel row.
        this.options = options == null ? new ArrayList<>() : options;
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public void showDialog() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (ShareOption option : options) {
            TextView row = createRow(option.getName());
            // Each lambda captures its own option. With no listener set, tapping an option does
            // nothing.
            row.setOnClickListener(v -> {
                if (onOptionClickListener != null) {
                    onOptionClickListener.onOptionClick(option);
                }
            });
            content.addView(row);
        }
        TextView cancel = createRow("取消");
        // The cancel row is the only row that dismisses the dialog by itself.
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);

        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        // getWindow can return null; the dialog is then shown with its default window settings.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        // setTextSize with a single float uses sp, so row text follows the system font scale.
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        // Each row is full width and 50 dp high, converted to pixels by DensityUtils.dp2px.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
        return row;
    }
}
