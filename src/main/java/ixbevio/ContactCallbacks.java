/*
 * Declares a callback with two outcomes, confirm and cancel, nested inside a holder interface.
 */
package ixbevio;

public interface ContactCallbacks {

    interface ContactCallback {

        void onConfirm();

        void onCancel();
    }
}
