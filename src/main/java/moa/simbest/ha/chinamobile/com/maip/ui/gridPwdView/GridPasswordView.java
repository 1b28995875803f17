/*
 * Provides a six-cell code entry. An invisible EditText stretched under the row of cells holds the
 * real text, and showCells mirrors every change into the cells. Tapping the row focuses that input
 * and opens the keyboard. The TextWatcher then reports each new value and, when the text reaches
 * six characters, also reports the finished code. The public read, clear and mask methods act on
 * the hidden input or on how the cells display it.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子式验证码输入框：一个隐藏的数字输入框接收输入，各格显示对应位的字符(或圆点)，填满时回调
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /**
     * Number of cells and also the input's maximum length, set through the length filter.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final EditText inputView;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private OnPasswordChangedListener listener;
    /**
     * True shows the typed characters, false shows dots.
     */
    private boolean passwordVisible;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Cells are 40dp tall and share the width equally through zero width and weight 1.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            // 1px grey border per cell; GradientDrawable stroke widths are in pixels, not dp.
            border.setStroke(1, 0xFFCCCCCC);
            cell.setBackground(border);
            row.addView(cell, new LinearLayout.LayoutParams(0, size, 1));
            cells[i] = cell;
        }
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // Fully transparent but still laid out, so it can take focus and keyboard input.
        inputView.setAlpha(0f);
        inputView.setCursorVisible(false);
        // The input is added before the row, so the row lies on top and gets the taps; its click
        // listener then moves focus to the input.
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are refreshed before the listener runs, so the listener already sees the
                // updated cells.
                showCells();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Fires on every change that leaves exactly six characters, e.g. deleting the
                    // sixth digit and typing it again reports a finish a second time.
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    private void showCells() {
        String text = inputView.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Filled cells show their character or a dot depending on passwordVisible, and the
            // rest are blanked, e.g. "123" with masking on shows dots in cells 0-2 and leaves 3-5
            // empty.
            cells[i].setText(i < text.length() ? (passwordVisible ? String.valueOf(text.charAt(i)) : "●") : "");
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Only the display changes; the stored text stays the same.
     */
    public void setPasswordVisibility(boolean visible) {
        this.passwordVisible = visible;
        showCells();
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    public void clearPassword() {
        // Runs through the TextWatcher, so the cells are blanked and the listener gets
        // onTextChanged with an empty string.
        inputView.setText("");
    }

    /**
     * Focuses the hidden input and opens the number keyboard.
     */
    public void forceInputViewGetFocus() {
        // Focusability is set again first because requestFocus has no effect on a view that cannot
        // take focus.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void dismissKeySoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the hidden input's window token, which closes a keyboard shown for this view's
            // window.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }
}
