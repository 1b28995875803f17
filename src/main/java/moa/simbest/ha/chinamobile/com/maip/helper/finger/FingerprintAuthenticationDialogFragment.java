/*
 * Hosts the fingerprint prompt as a non-cancelable dialog for a LoginBaseActivity and acts on the
 * callback's results. The caller sets the crypto object and stage before showing it. onAttach
 * captures the activity, onCreateView builds the FingerprintAuthCallback over the dialog's views,
 * and onResume and onPause start and stop listening. Success logs in with the saved account; a
 * terminal error dismisses the dialog and shows a warning.
 */
package moa.simbest.ha.chinamobile.com.maip.helper.finger;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.LoginBaseActivity;

/**
 * 指纹对话框
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintAuthCallback.FingerprintResultListener {

    private FingerprintManagerCompat.CryptoObject cryptoObject;
    private FingerprintAuthCallback authCallback;
    private ImageView iconView;
    private TextView tipsView;
    /**
     * Set in onAttach by casting the host, so any other host activity throws ClassCastException.
     */
    private LoginBaseActivity loginActivity;
    private Stage stage = Stage.FINGERPRINT;
    private Button cancelButton;
    private Button closeButton;

    public enum Stage {
        /**
         * Only one stage exists; onResume starts listening only while the stage is FINGERPRINT.
         */
        FINGERPRINT,;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the crypto object and stage when the activity is recreated.
        setRetainInstance(true);
        // Not cancelable, so only the two buttons or an authentication result close the dialog.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_AppCompat_Dialog_Alert);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        // 取消按钮
        cancelButton = v.findViewById(R.id.fingerprint_cancel);
        closeButton = v.findViewById(R.id.fingerprint_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Unlike the cancel button, close also stores fingerFirst=false, which
                // FingerprintHelper.initFingerprint reads and then stops offering fingerprint
                // login.
                SpUtils.put(getActivity(), "fingerFirst",false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 指纹图标
        iconView = v.findViewById(R.id.fingerprint_icon);
        // 指纹提示
        tipsView = v.findViewById(R.id.fingerprint_tips);
        // Relies on loginActivity, which onAttach sets before onCreateView runs.
        authCallback = new FingerprintAuthCallback(FingerprintManagerCompat.from(loginActivity),iconView,tipsView,this);
        // 指纹不可用时关闭对话框
        if (!authCallback.isFingerprintAuthAvailable()) {
            // Dismisses at once when there is no hardware or no enrolled fingerprint.
            cancelAuthentication();
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stage == Stage.FINGERPRINT) {
            // Paired with onPause, so the sensor is listened to only while the dialog is resumed.
            authCallback.startListening(cryptoObject);
        }
    }


    /**
     * 设置加密对象，即保存的有密钥机密对象
     */
    public void setCryptoObject(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    /**
     * 设置当前阶段
     */
    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopListening marks the cancel as self-caused, so pausing does not lead to
        // onRetriesExceeded.
        authCallback.stopListening();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loginActivity = (LoginBaseActivity) getActivity();
    }

    private void cancelAuthentication() {
        dismiss();
        authCallback.stopListening();
    }

    @Override
    public void onAuthenticated() {
        // Called 800 ms after a successful match.
        loginActivity.loginWithSavedAccount();
        dismiss();
    }

    @Override
    public void onRetriesExceeded() {
        // Reached 1200 ms after a framework error that was not caused by our own cancel.
        dismiss();
        SnackbarUtils.showWarning(getContext(),"错误次数达到上限，请稍后再试");
    }
}
