/*
 * Reads the app's own signing certificate, hashes its encoded form with SHA-1 and formats the hash
 * as colon-separated uppercase hex. It then compares that fingerprint with an expected value given
 * at construction. Both constructors compute the fingerprint immediately. matchesSignature only
 * compares when the two-argument constructor was used, since the other leaves the expected value
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SecondPackageUtil {
    private String signature = null, expectedSignature = null;
    private Context context;

    public SecondPackageUtil(Context context) {
        this.context = context;
        this.signature = readSignatureSha1();

    }

    public SecondPackageUtil(Context context, String signatureSha1) {
        this.context = context;
        this.expectedSignature = signatureSha1;
        this.signature = readSignatureSha1();

    }

    /**
     * Errors at each step are printed and not rethrown; the result is null if hashing or
     * certificate encoding fails.
     */
    public String readSignatureSha1() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        String version = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signer certificate is used; any further signers are ignored.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            version = toColonHex(MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }

        return version;
    }

    /*
       * 字节数组转换为16进制字符串
       */
    private String toColonHex(byte[] arr) {
        // Each byte gives two hex digits, with a colon after every byte but the last; e.g. bytes
        // {0x0A, -1} give "0A:FF".
        StringBuilder sbRet = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; ++i) {
            int value;
            // Negative bytes sign-extend to eight hex digits (-1 gives ffffffff), so only the last
            // two are kept, and single digits are zero-padded.
            String hex = Integer.toHexString(arr[i]);
            value = hex.length();
            if (value == 1) {
                hex = '0' + hex;
            }
            if (value > 2) {
                hex = hex.substring(value - 2, value);
            }
            sbRet.append(hex.toUpperCase());
            if (i < arr.length - 1) {
                sbRet.append(':');
            }
        }
        return sbRet.toString();
    }


    public boolean matchesSignature() {
        if (expectedSignature != null) {
            // Both values are trimmed and then compared exactly and case-sensitively, so the
            // expected value must use uppercase hex with colons.
            signature = signature.trim();
            expectedSignature = expectedSignature.trim();
            return signature.equals(expectedSignature);
        } else {
            // With no expected value, the check logs a message and reports a mismatch.
            LogUtil2.log("未给定真实的签名 SHA-1 值");
            return false;
        }
    }

}
