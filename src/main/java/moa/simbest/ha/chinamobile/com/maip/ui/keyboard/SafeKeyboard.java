/*
 * Builds a password keyboard out of plain views and wires it to one EditText. The constructor
 * inflates the frame, finds or creates the LinearLayout that holds the key rows, builds the rows,
 * hides the frame and adds it to the container. Focus and touch on the field then switch the
 * frame's visibility. Letter keys write into the field's Editable at the cursor, and the shift key
 * flips upperCase and rebuilds every row. The three drawable setters work before or after a
 * rebuild, because buildKeys reads the stored drawables each time.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 密码输入用的应用内键盘：输入框获得焦点时在容器里显示，不调起系统输入法(第三方输入法无法记录按键)。
 * 字母键可切换大小写，另有数字行、删除键和完成键。
 */
public class SafeKeyboard {

    /**
     * Rows from top to bottom; the last row also gets the shift key before its letters and the
     * delete key after them.
     */
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};

    private final Context context;
    private final LinearLayout container;
    private final EditText target;
    private final View keyboardRoot;
    private final LinearLayout keysLayout;
    private final LinearLayout keyRowsLayout;
    /**
     * Case of the letter keys; buildKeys and the drawable setters read it, and only the shift key
     * flips it.
     */
    private boolean upperCase;
    private Drawable delDrawable;
    private Drawable lowDrawable;
    private Drawable upDrawable;
    /**
     * Replaced on each buildKeys call, so the setters reach the button currently on screen.
     */
    private ImageButton shiftKey;
    private ImageButton delKey;

    /**
     * layoutRes is the keyboard's frame; the keys are placed in its view keyboardViewId (or below
     * the frame when that view cannot hold them). The frame goes into container.
     */
    public SafeKeyboard(Context context, LinearLayout container, EditText target, int layoutRes, int keyboardViewId) {
        this.context = context;
        this.container = container;
        this.target = target;
        // container is passed only so the frame gets fitting layout params; it is not attached
        // here but added at the end of the constructor, after it is hidden.
        keyboardRoot = LayoutInflater.from(context).inflate(layoutRes, container, false);
        View place = keyboardRoot.findViewById(keyboardViewId);
        keyRowsLayout = new LinearLayout(context);
        keyRowsLayout.setOrientation(LinearLayout.VERTICAL);
        // A LinearLayout found at keyboardViewId takes the rows directly; any other ViewGroup gets
        // a new LinearLayout child to hold them.
        if (place instanceof ViewGroup) {
            keysLayout = (LinearLayout) (place instanceof LinearLayout ? place : wrap((ViewGroup) place));
        } else {
            keysLayout = new LinearLayout(context);
            if (keyboardRoot instanceof ViewGroup) {
                ((ViewGroup) keyboardRoot).addView(keysLayout);
            }
        }
        // The vertical keyRowsLayout sits inside keysLayout, so buildKeys can clear and refill it
        // without touching the frame.
        keysLayout.addView(keyRowsLayout);
        buildKeys();
        // Hidden before it is added, so the keyboard does not appear until the field is focused or
        // touched.
        keyboardRoot.setVisibility(View.GONE);
        container.addView(keyboardRoot);
        // Keeps the system input method from opening when the field gains focus, so only these
        // keys type into it.
        target.setShowSoftInputOnFocus(false);
        target.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching a field that already has focus fires no focus change, so ACTION_UP
                // reopens a keyboard that the done key closed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                }
                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor and taking focus.
                return false;
            }
        });
    }

    private LinearLayout wrap(ViewGroup place) {
        LinearLayout layout = new LinearLayout(context);
        place.addView(layout);
        return layout;
    }

    /**
     * Converts dp to whole pixels by truncating: 44dp at density 2.0 gives 88px, and at 2.75 it
     * gives 121px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private void buildKeys() {
        // Clears the earlier rows first, since the shift key calls this again to redraw every
        // letter in the other case.
        keyRowsLayout.removeAllViews();
        for (int r = 0; r < ROWS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            if (r == ROWS.length - 1) {
                shiftKey = new ImageButton(context);
                shiftKey.setImageDrawable(upperCase ? upDrawable : lowDrawable);
                shiftKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upperCase = !upperCase;
                        buildKeys();
                    }
                });
                // Widths come from weights. The last row holds shift 1.5 + seven letters at 1 +
                // delete 1.5 = 10 units, the same as the ten keys of the digit and first letter
                // rows, so its letter keys line up in width.
                row.addView(shiftKey, new LinearLayout.LayoutParams(0, dp(44), 1.5f));
            }
            for (char c : ROWS[r].toCharArray()) {
                // Digits have no upper case, so the digit row looks the same in both modes. The
                // key text is fixed here, so each listener inserts the case its row was built
                // with.
                final String key = upperCase ? String.valueOf(Character.toUpperCase(c)) : String.valueOf(c);
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Editable text = target.getText();
                        // getSelectionStart is -1 when the field has no cursor; the text then goes
                        // in at position 0.
                        int start = Math.max(target.getSelectionStart(), 0);
                        text.insert(start, key);
                    }
                });
                row.addView(keyView, new LinearLayout.LayoutParams(0, dp(44), 1));
            }
            if (r == ROWS.length - 1) {
                delKey = new ImageButton(context);
                delKey.setImageDrawable(delDrawable);
                delKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Editable text = target.getText();
                        int start = target.getSelectionStart();
                        int end = target.getSelectionEnd();
                        // A selection is removed whole; min and max are needed because a backward
                        // selection has its start after its end. Without a selection, the one
                        // character before the cursor is removed, and a cursor at 0 or -1 removes
                        // nothing.
                        if (start != end && start >= 0) {
                            text.delete(Math.min(start, end), Math.max(start, end));
                        } else if (start > 0) {
                            text.delete(start - 1, start);
                        }
                    }
                });
                row.addView(delKey, new LinearLayout.LayoutParams(0, dp(44), 1.5f));
            }
            keyRowsLayout.addView(row);
        }
        // The done key spans the full width below the rows and only hides the frame; the field
        // keeps its focus.
        TextView done = new TextView(context);
        done.setText("完成");
        done.setGravity(Gravity.CENTER);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        keyRowsLayout.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
    }

    /**
     * Stored for later rebuilds, and applied to the delete key at once when the rows already
     * exist.
     */
    public void setDelDrawable(Drawable drawable) {
        this.delDrawable = drawable;
        if (delKey != null) {
            delKey.setImageDrawable(drawable);
        }
    }

    /**
     * The shift key's picture while the letters are lower case.
     */
    public void setLowDrawable(Drawable drawable) {
        this.lowDrawable = drawable;
        if (shiftKey != null && !upperCase) {
            shiftKey.setImageDrawable(drawable);
        }
    }

    /**
     * Shown on the shift key while the letters are upper case; the key changes now only when upper
     * case is on.
     */
    public void setUpDrawable(Drawable drawable) {
        this.upDrawable = drawable;
        if (shiftKey != null && upperCase) {
            shiftKey.setImageDrawable(drawable);
        }
    }

    /**
     * Visibility alone decides whether the keyboard shows, and isShow reads the same state.
     */
    public void showKeyboard() {
        keyboardRoot.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardRoot.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardRoot.getVisibility() == View.VISIBLE;
    }
}
