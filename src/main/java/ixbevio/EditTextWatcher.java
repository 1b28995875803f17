/*
 * Wraps Android's TextWatcher so a caller receives one callback with the full text after each
 * edit.
 */
package ixbevio;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher {
    public interface TextChangedListener {
        public void onChanged(String changedText);
    }

    public static void addChangeListener(EditText edt, final TextChangedListener listener) {
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Receives the whole current text rather than only the edited part; the before and
                // on-change hooks do nothing.
                listener.onChanged(editable.toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }
}
