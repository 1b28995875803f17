package ixbevio

/**
 * Told by KeyboardUtils2.KeyboardVisibilityListener when the soft keyboard has closed.
 */
interface KeyboardListener {
    fun onKeyboardHidden()
}
