/*
 * Builds a dialog with an editable text field and optional confirm and cancel buttons. Callers set
 * button text and listeners on the Builder, call create() to inflate dialog_urmp_edit_text into a
 * new dialog, and then read the field through getContentEditText(). A button whose text is null is
 * hidden. A button with text but no listener is shown, but this builder attaches no click handler
 * to it. Listeners receive the dialog and the matching DialogInterface button constant.
 */
package moa.simbest.ha.chinamobile.com.maip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import moa.simbest.ha.chinamobile.com.maip.R;

public class GuanxinEditTextDialog extends Dialog {

    public GuanxinEditTextDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        /**
         * Null until create() runs; each create() call replaces it with the field from the newly
         * inflated layout.
         */
        private EditText contentEditText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the field from the most recent create(), or null before the first call.
         */
        public EditText getContentEditText(){
            return contentEditText;
        }

        /**
         * Returns this builder for chaining; null text hides the confirm button on the next
         * create().
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;

            return this;
        }

        public GuanxinEditTextDialog create() {
            // The builder's context supplies the inflater and also becomes the dialog's context.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GuanxinEditTextDialog dialog = new GuanxinEditTextDialog(context);
            View layout = inflater.inflate(R.layout.dialog_urmp_edit_text, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                // The listener receives the dialog itself, so it can read the input and dismiss
                // the dialog.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes up no space in the
                // layout.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // Looked up after the buttons are wired, and from the same layout object that becomes
            // the dialog's content.
            contentEditText = layout.findViewById(R.id.et_content);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
