/*
 * Builds a PopupMenu anchored on the pressed view with two items whose ids are the constants
 * below. One click listener handles both items and returns true for every item, so the menu always
 * consumes the click.
 */
package com.zj.mobile.message.utils.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.evledex.logging.ToastUtil;
import com.zj.mobile.message.database.entity.MessageDetail;

/**
 * Pop-up menus on message views.
 */
public class PopWindowHelper {
    /**
     * Item ids the click listener compares against; they only have to differ from each other.
     */
    private static final int MENU_SELECT_ALL = 1;
    private static final int MENU_COPY = 2;

    /**
     * Long-press menu of a text message: "全选" selects the whole text of the pressed view (when it
     * is a TextView), "复制" copies the message text to the clipboard.
     */
    public static void showSelectAllPopupMenu(View root, View anchor, MessageDetail messageDetail) {
        Context context = root.getContext();
        PopupMenu menu = new PopupMenu(context, anchor, Gravity.CENTER);
        menu.getMenu().add(0, MENU_SELECT_ALL, 0, "全选");
        menu.getMenu().add(0, MENU_COPY, 1, "复制");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_SELECT_ALL) {
                if (anchor instanceof TextView) {
                    TextView textView = (TextView) anchor;
                    // The view is made selectable before the Spannable check; selectAll runs only
                    // when the text is a Spannable, otherwise this item changes nothing but the
                    // selectable flag.
                    textView.setTextIsSelectable(true);
                    if (textView.getText() instanceof Spannable) {
                        Selection.selectAll((Spannable) textView.getText());
                    }
                }
            } else if (item.getItemId() == MENU_COPY) {
                // Copy uses the stored message content first and falls back to the anchor's
                // displayed text when that is null. When both are missing it copies an empty
                // string, so the clipboard never receives null.
                String text = messageDetail == null ? null : messageDetail.getMessageContent();
                if (text == null && anchor instanceof TextView) {
                    text = ((TextView) anchor).getText().toString();
                }
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
                ToastUtil.show("已复制");
            }
            return true;
        });
        menu.show();
    }
}
