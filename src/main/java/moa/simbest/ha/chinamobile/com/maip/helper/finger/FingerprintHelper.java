/*
 * Decides whether to offer fingerprint login and, if so, prepares the crypto it needs and shows
 * the fingerprint dialog. initFingerprint acts only when the stored fingerFirst flag is true and
 * hardware is present. It then gets the AndroidKeyStore, an AES key generator and an AES/CBC/PKCS7
 * cipher, and checks for a secure lock screen and enrolled fingerprints. If either check fails, it
 * shows an alert whose second button turns the feature off. Otherwise it generates the key,
 * initialises the cipher with it and shows FingerprintAuthenticationDialogFragment. createKey and
 * initCipher depend on the keyStore and keyGenerator fields that only initFingerprint assigns.
 */
package moa.simbest.ha.chinamobile.com.maip.helper.finger;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

public class FingerprintHelper {
    /**
     * Assigned only inside initFingerprint; the private key methods must not run before it.
     */
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private BaseAct activity;

    public FingerprintHelper(BaseAct activity) {
        this.activity = activity;
    }

    /**
     * Uses the application context and returns false below API 23 (M) without querying the
     * hardware.
     */
    public static boolean isHardwareAvailable(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(App.getAppContext());
            return fingerprintManager.isHardwareDetected();
        }
        return false;
    }


    public void initFingerprint(Context context) {
        // Defaults to true when never stored, so the prompt is offered until a "关闭指纹登录" button
        // here or the dialog's close button stores false.
        Boolean fingerFirst = (Boolean) SpUtils.get(context,"fingerFirst", true);
        if(isHardwareAvailable() && fingerFirst) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                // Checked crypto failures are rethrown unchecked, so they propagate to the caller
                // of initFingerprint.
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }

            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }

            Cipher cipher;
            try {
                // The transformation must match the CBC block mode and PKCS7 padding that
                // createKey puts on the key, or cipher.init in initCipher fails.
                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new RuntimeException("Failed to get an instance of Cipher", e);
            }

            final KeyguardManager keyguardManager = activity.getSystemService(KeyguardManager.class);
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(activity);

            // Without a secure lock screen, it shows the same alert as when no fingerprint is
            // enrolled; "确定" only closes, while the other button turns fingerprint login off.
            if (!keyguardManager.isKeyguardSecure()) {
                activity.showAlertDialog("你尚未设置Touch ID导致指纹识别暂不可用 请前往手机设置＞安全＞指纹中添加至少一个指纹", "确定", null, "关闭指纹登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SpUtils.put(activity,"fingerFirst",false);
                    }
                });
            } else {
                if (!fingerprintManagerCompat.hasEnrolledFingerprints()) {
                    activity.showAlertDialog("你尚未设置Touch ID导致指纹识别暂不可用 请前往手机设置＞安全＞指纹中添加至少一个指纹", "确定", null, "关闭指纹登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SpUtils.put(activity,"fingerFirst",false);
                        }
                    });
                } else {
                    // Runs on every eligible call with the same alias, so a new key replaces the
                    // one stored under "default_key".
                    createKey("default_key", true);
                    showFingerprintDialog(cipher, "default_key");
                }
            }
        }
    }

    private boolean initCipher(Cipher cipher, String keyName) {
        try {
            // An AndroidKeyStore instance must be loaded with null before getKey can be used.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            // Encrypt mode needs no IV from us; because the key requires user authentication, the
            // cipher becomes usable only through a successful fingerprint match on this
            // CryptoObject.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            // A key invalidated by a lock-screen or enrollment change returns false, and no dialog
            // is shown.
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    private void createKey(String keyName, boolean invalidatedByEnrollment) {
        try {
            keyStore.load(null);
            // Allows both encrypt and decrypt with CBC and PKCS7. Because user authentication is
            // required and no validity duration is set, each use of the key needs a fresh
            // authentication.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Invalidate the keys if the user has registered a new biometric
                // credential, such as a new fingerprint. Can call this method only
                // on Android 7.0 (API level 24) or higher. The variable
                // "invalidatedByBiometricEnrollment" is true by default.
                builder.setInvalidatedByBiometricEnrollment(invalidatedByEnrollment);
            }

            // Generating under an existing alias replaces that entry in the AndroidKeyStore.
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    private void showFingerprintDialog(Cipher cipher, String keyName) {
        // If initCipher returns false, the method returns and nothing is shown.
        if (initCipher(cipher, keyName)) {

            FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
            fragment.setCryptoObject(new FingerprintManagerCompat.CryptoObject(cipher));
            fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT);
            FragmentManager fragmentManager = activity.getFragmentManager();
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(fragment, "myFragment");
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, but the added dialog can then be lost on restore.
                transaction.commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
