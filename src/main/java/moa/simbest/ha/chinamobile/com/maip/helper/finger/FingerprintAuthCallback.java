/*
 * Runs one fingerprint authentication session through FingerprintManagerCompat and mirrors each
 * outcome on an icon and a tips text view. startListening opens a session with a fresh
 * cancellation signal, and stopListening cancels it. The framework callbacks share the two views:
 * errors and help show a warning state that resets to the hint after 1200 ms, and success shows a
 * success state. After a delay, a final result goes to the FingerprintResultListener: success
 * after 800 ms, or a non-cancel error after 1200 ms.
 */
package moa.simbest.ha.chinamobile.com.maip.helper.finger;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import moa.simbest.ha.chinamobile.com.maip.R;

public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    private final FingerprintManagerCompat fingerprintManager;
    private final ImageView iconView;
    private final TextView tipsView;
    private final FingerprintResultListener resultListener;
    private CancellationSignal cancellationSignal;
/**
 * Set true by stopListening so that the error the framework reports for our own cancellation is
 * ignored; reset to false at each startListening.
 */
private boolean selfCanceled;
    FingerprintAuthCallback(FingerprintManagerCompat fingerprintManager, ImageView iconView, TextView tipsView, FingerprintResultListener resultListener) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = iconView;
        this.tipsView = tipsView;
        this.resultListener = resultListener;
    }

    /**
     * Both checks must pass; if either is false, startListening returns without opening a session.
     */
    public boolean isFingerprintAuthAvailable() {
        // 硬件设备正常
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }

        // A fresh signal is needed for each session because a cancelled CancellationSignal stays
        // cancelled.
        cancellationSignal = new CancellationSignal();
        selfCanceled = false;

        fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
        iconView.setImageResource(R.drawable.ic_fp_40px);
    }


    public void stopListening() {
        if (cancellationSignal != null) {
            // The flag must be set before cancel(), because cancelling makes the framework call
            // onAuthenticationError, which would otherwise report retries exceeded; nulling the
            // field makes repeated calls no-ops.
            selfCanceled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only errors we did not cause ourselves reach the listener, after the same 1200 ms that
        // the error text stays visible.
        if (!selfCanceled) {
            showError(errString);
            iconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resultListener.onRetriesExceeded();
                }
            }, 1200);
        }
    }


    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // 识别帮助处理
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        // 指纹识别失败
        showError(iconView.getResources().getString(R.string.fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // Drops any pending reset from an earlier failure so it cannot overwrite the success state
        // with the hint.
        tipsView.removeCallbacks(resetRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        tipsView.setTextColor(tipsView.getResources().getColor(R.color.success_color,null));
        tipsView.setText(tipsView.getResources().getString(R.string.fingerprint_success));
        // The 800 ms delay lets the success icon and text show before the listener acts.
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultListener.onAuthenticated();
            }
        }, 800);
    }



    public interface FingerprintResultListener {
        void onAuthenticated();
        void onRetriesExceeded();
    }

    /**
     * Removing the pending reset before posting restarts the timer; for example, two failures 500
     * ms apart reset the view 1200 ms after the second, not the first.
     */
    private void showError(CharSequence error) {
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        tipsView.setText(error);
        tipsView.setTextColor(tipsView.getResources().getColor(R.color.warning_color,null));
        // 1200ms后恢复提示
        tipsView.removeCallbacks(resetRunnable);
        tipsView.postDelayed(resetRunnable, 1200);
    }

    /**
     * Restores the idle hint colour, text and icon, the same icon that startListening sets.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            tipsView.setTextColor(tipsView.getResources().getColor(R.color.hint_color,null));
            tipsView.setText(tipsView.getResources().getString(R.string.fingerprint_hint));
            iconView.setImageResource(R.drawable.ic_fp_40px);
        }
    };
}
