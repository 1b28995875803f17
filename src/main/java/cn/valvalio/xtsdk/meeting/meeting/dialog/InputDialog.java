package cn.valvalio.xtsdk.meeting.meeting.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for the meeting password. The dialog stays open after confirm; the callback closes it once
 * the password has been used.
 */
public class InputDialog {

    public interface Callback {
        void onInput(String text);
    }

    public Callback callback;

    private final AlertDialog dialog;
    private final EditText input;

    public InputDialog(Context context) {
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("请输入会议密码");
        dialog = new AlertDialog.Builder(context)
                .setTitle("会议密码")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (callback != null) {
                callback.onInput(input.getText().toString().trim());
            }
        }));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
