/*
 * Builds a bottom-anchored action sheet inside a themed Dialog, with an optional title, any number
 * of colored text rows and a cancel button. The constructor caches the default Display. build()
 * must run before setTitle() or show(), because it inflates the layout and creates the dialog and
 * the views those methods use. addItem() only records SheetItem entries, and rows are created in
 * show(), which clears the rows from the previous show and rebuilds them all. Tapping a row that
 * has a listener reports its index and dismisses the sheet, and cancel dismisses it.
 */
package cn.valvalio.xtsdk.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.R;

import java.util.ArrayList;
import java.util.List;

public class BottomPopupWindow {
    /**
     * Each constant holds a hex color string that populateItems passes to Color.parseColor;
     * setName changes it on the shared enum constant, so every sheet using that color is affected
     * afterwards.
     */
    public enum SheetItemColor {
        Blue("#037BFF"),
        Red("#F4333C"),
        Gray("#5b5b5b"),
        Black("#2B3257");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout contentLayout;
    /**
     * Count of children the inflated layout already has in contentLayout; show() removes every
     * child from this index onward, so repeated show() calls do not duplicate rows.
     */
    private int baseChildCount;

    private List<SheetItem> items;
    private ScrollView scrollView;
    /**
     * Set by setTitle and never cleared; it adds a divider under the title and changes which row
     * backgrounds are chosen.
     */
    private boolean hasTitle = false;
    private Display display;

    public BottomPopupWindow(Context context) {
        this.context = context;
        //获取窗口管理器
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) display = windowManager.getDefaultDisplay();
    }

    /**
     * 构建Dialog
     *
     * @return 自定义的一个 Dialog 类对象
     */
    public BottomPopupWindow build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);

        Point screenSize = new Point(0, 0);
        display.getSize(screenSize);
        // Minimum width equals the screen width so the sheet spans the full width.
        view.setMinimumWidth(screenSize.x);

        // 获取自定义Dialog布局中的控件
        scrollView = view.findViewById(R.id.scroll_view_layout_content);
        contentLayout = view.findViewById(R.id.layout_popup_window_content);
        // Recorded before any rows are added, so it counts only the layout's own children.
        baseChildCount = contentLayout.getChildCount();
        titleView = view.findViewById(R.id.tv_popup_window_title);
        view.findViewById(R.id.tv_popup_window_cancel).setOnClickListener(this::onCancelClick);

        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;

            dialogWindow.setAttributes(layoutParams);
        }
        return this;
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * 设置标题
     *
     * @param title 标题文本
     */
    public BottomPopupWindow setTitle(String title) {
        // Affects rows only on the next show(), since hasTitle is read while rows are built.
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public BottomPopupWindow addItem(String text, ItemClickListener listener) {
        return addItem(text, SheetItemColor.Black, listener);
    }

    public BottomPopupWindow addItem(String text, SheetItemColor color, ItemClickListener listener) {
        // Created lazily; items are only ever appended, so each show() renders every item added so
        // far.
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(new SheetItem(text, color, listener));
        return this;
    }

    public boolean hasItems() {
        return items != null && items.size() != 0;
    }

    /**
     * Runs on every show(); show() first removes the rows added by the previous call.
     */
    private void populateItems() {
        // With no items, nothing is added after the layout's own children.
        if (items != null && items.size() > 0) {
            if (hasTitle) {
                View lineView = new View(context);
                lineView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                contentLayout.addView(lineView);
            }

            int size = items.size();

            // Eight or more rows cap the scroll view at half the screen height; e.g. a
            // 1920-pixel-tall display gives 960.
            if (size >= 8) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                Point outSize = new Point();
                display.getSize(outSize);
                layoutParams.height = outSize.y / 2;
                scrollView.setLayoutParams(layoutParams);
            }

            for (int i = 0; i < size; i++) {
                SheetItem item = items.get(i);
                String text = item.text;
                SheetItemColor color = item.color;
                ItemClickListener listener = item.callback;
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextSize(17);
                textView.setGravity(Gravity.CENTER);
                //设置item背景
                if (size == 1) {
                    if (hasTitle) {
                        textView.setBackgroundResource(R.drawable.selector_popup_item_end);
                    } else {
                        textView.setBackgroundResource(R.drawable.selector_popup_item);
                    }
                } else {
                    if (hasTitle) {
                        if (i < size - 1) {
                            textView.setBackgroundResource(R.drawable.selector_popup_item_center);
                        } else {
                            textView.setBackgroundResource(R.drawable.selector_popup_item_end);
                        }
                    } else {
                        if (i == 0) {
                            textView.setBackgroundResource(R.drawable.selector_popup_item_start);
                        } else if (i < size - 1) {
                            textView.setBackgroundResource(R.drawable.selector_popup_item_center);
                        } else {
                            textView.setBackgroundResource(R.drawable.selector_popup_item_end);
                        }
                    }
                }
                //设置字体颜色
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
                } else {
                    textView.setTextColor(Color.parseColor(color.getName()));
                }

                //设置高度
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 48 dp to pixels with rounding; e.g. density 2.0 gives 96.5, truncated
                // to 96, and density 1.5 gives 72.
                int height = (int) (scale * 48.0 + 0.5);

                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                // Copy of the loop index, because the lambda may capture only an effectively final
                // variable.
                int finalI = i;
                textView.setOnClickListener(v -> onItemClick(listener, finalI, v));
                contentLayout.addView(textView);

                // Dividers go only between rows, not after the last one.
                if (i < size - 1) {
                    View lineView = new View(context);
                    lineView.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    lineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    contentLayout.addView(lineView);
                }
            }
        }
    }

    /**
     * A null listener returns early, so tapping that row neither reports it nor dismisses the
     * sheet.
     */
    private void onItemClick(ItemClickListener listener, int which, View v) {
        if (listener == null) {
            return;
        }
        // Listener runs before dismiss and receives the zero-based position in the order items
        // were added.
        listener.onClick(which);
        dialog.dismiss();
    }

    public void show() {
        // Removes rows built by the previous show(); on the first call the count is zero.
        contentLayout.removeViews(baseChildCount, contentLayout.getChildCount() - baseChildCount);
        populateItems();
        dialog.show();
    }

    /**
     * Immutable record of one row's text, color and listener, read by populateItems on each
     * show().
     */
    public static class SheetItem {
        private final String text;
        private final SheetItemColor color;
        private final ItemClickListener callback;

        public SheetItem(String text, SheetItemColor color, ItemClickListener callback) {
            this.text = text;
            this.color = color;
            this.callback = callback;
        }
    }

    public interface ItemClickListener {
        void onClick(int which);
    }
}
