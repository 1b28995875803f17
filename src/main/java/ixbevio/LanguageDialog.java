/*
 * Shows two fixed language labels in a list inside a bottom-anchored, screen-wide window,
 * supplying layout, views and window setup through the BaseDialog3 overrides. Taps on a row's item
 * button close the dialog and report the choice by row position. The close button only dismisses.
 */
package ixbevio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evledex.asrsdk.R;

import java.util.Arrays;

/**
 * Bottom sheet for choosing the recognition language, Chinese or English. A choice closes it and is
 * passed to the listener.
 */
public final class LanguageDialog extends BaseDialog3 {

    public interface Listener {
        void onChinese();

        void onEnglish();
    }

    /**
     * Set by the caller before the user picks; if it is left null, a choice just closes the
     * dialog.
     */
    public Listener listener;

    public LanguageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_rect_select;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row order matters: the click handler maps position 0 to onChinese and every other
        // position to onEnglish.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_select, Arrays.asList("中文", "英文")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                helper.addOnClickListener(R.id.bt_item);
                // Shows the divider on every row but the last. For example, with two rows it is
                // hidden only at position 1.
                helper.setGone(R.id.line, helper.getAdapterPosition() != getItemCount() - 1);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The dialog is dismissed before the null check, so a pick always closes it.
            dismiss();
            if (listener == null) {
                return;
            }
            if (position == 0) {
                listener.onChinese();
            } else {
                listener.onEnglish();
            }
        });
        findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Width is the full display width in pixels, so the sheet spans the screen.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(getAnimationsRes());
        // Changes to the layout params take effect only once they are passed back through
        // setAttributes.
        window.setAttributes(layoutParams);
    }
}
