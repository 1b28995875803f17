/*
 * Prompts for a new name in an edit box prefilled with the initial name, with a length limit and
 * character filters, and reports the trimmed text to an optional listener on confirm. findView
 * binds the edit box and the two buttons, and initView then fills the text, installs the filters
 * and wires the buttons. Assign maxLength and listener before the dialog builds its views.
 */
package ixbevio;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.evledex.asrsdk.R;

public final class RenameDialog extends BaseDialog3 {

    /**
     * The default onConfirm accepts any name. A subclass returns false to keep the dialog open,
     * for example when it rejects the name.
     */
    public abstract static class OnRenameListener {
        /**
         * @return true 则关闭对话框
         */
        public boolean onConfirm(String name) {
            return true;
        }
    }

    EditText nameEdit;
    String initialName;
    public OnRenameListener listener;
    public String title = "改名";
    public String hint = "请输入一个新的文件名";
    public int maxLength = 24;

    View confirmView, cancelView;

    public RenameDialog(Context context, String initialName) {
        super(context);
        this.initialName=initialName;
    }

    @Override
    protected final int width() {
        // Four fifths of the screen width, truncated: a 1080 px screen gives 864.
        return (int) (ScreenUtils2.getScreenWidth() / 5F * 4F);
    }

    @Override
    protected final int getLayoutResID() {
        return R.layout.layout_dialog_rename_record;
    }

    @Override
    protected final void initView() {
        nameEdit.setText(initialName);
        // setFilters replaces every filter already on the view, so this maxLength is the only
        // length limit in effect.
        nameEdit.setFilters(new InputFilter[]{InputFilterHelper.INSTANCE.maxLengthFilter(maxLength), new SymbolStripFilter()});
        nameEdit.setKeyListener(new EmojiFilters.EmojiInputFilter());

        nameEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself after its first call, so the caret moves to the end
                // only if the view already has a width on that first layout.
                if (nameEdit.getWidth() > 0) {
                    nameEdit.setSelection(nameEdit.length());
                }
                nameEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Surrounding spaces are dropped before the listener sees the name, so "  notes "
                // arrives as "notes".
                String newName = nameEdit.getText().toString().trim();
                AsrUtils.hideKeyboard(context, nameEdit);
                if (listener == null || listener.onConfirm(newName)) {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public final void findView(View view) {
        super.findView(view);
        confirmView = findViewById(R.id.tvConfirm);
        cancelView = findViewById(R.id.tvCancel);
        nameEdit = findViewById(R.id.etName);
    }
}
