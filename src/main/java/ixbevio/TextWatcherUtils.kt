/*
 * Attaches a TextWatcher that passes the EditText's full text to a callback after every change and
 * ignores the before and during hooks; @JvmStatic lets Java call it as a static method.
 */
package ixbevio

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object TextWatcherUtils {
    @JvmStatic
    fun addTextChangedListener(editText: EditText, onTextChanged: (String) -> Unit) = editText.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                onTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
    )
}
