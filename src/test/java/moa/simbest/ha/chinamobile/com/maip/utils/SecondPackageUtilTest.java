/*
 * Installs a fixed test certificate as the app package's signature in Robolectric's package
 * manager, then checks SecondPackageUtil: the SHA-1 fingerprint it reads, a match against that
 * fingerprint padded with spaces, and a refusal both for a changed fingerprint and for the
 * constructor given no fingerprint.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up signature check: the APK's certificate SHA-1, colon hex, must equal the expected fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class SecondPackageUtilTest {

    // a throw-away certificate made with keytool; keytool -printcert gives the SHA-1 below
    public static final String CERT = "MIIBNzCB3qADAgECAgkAytlSiCBvZHswCgYIKoZIzj0EAwIwDzENMAsGA1UEAxMEdGVzdDAgFw0yNjEyMTIyMjMwMDVaGA8y"
            + "MTI2MTExODIyMzAwNVowDzENMAsGA1UEAxMEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMwkQ0PjaVUzMcc0JqVKP6s0DXeedU4YUYcdIhLa"
            + "tBUuIVKWChDB0L9xhQW3sYuAz/8+H3HPMqZTi3XyAJr2/x+jITAfMB0GA1UdDgQWBBRp3oxTxs3skOpZyoXVCfV66UgFrjAKBggqhkjOPQQDAgNIADBF"
            + "AiEAoag5YSY2Vb4pyEqEBLAXW2IYgJSY5I89Vt5+8obNoiMCIBVGLhu1NPWWUhRloTQdlCTN5abjwmkdjHkH4sYf4v3X";
    /**
     * Expected output of readSignatureSha1 for CERT: twenty bytes, two upper-case hex digits each,
     * joined by colons.
     */
    private static final String SHA1 = "16:77:77:86:62:FE:6A:EE:6D:6F:5E:84:BE:87:E6:F9:B7:7F:5C:74";

    private Application app;

    @Before
    public void signPackage() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every fresh application carries exactly this one signature,
        // which the fingerprint checks below depend on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(CERT, Base64.DEFAULT))};
    }

    @Test
    public void onlyTheExpectedCertificatePasses() {
        assertEquals(SHA1, new SecondPackageUtil(app).readSignatureSha1());
        // Spaces around the expected value are ignored, as this match shows.
        assertTrue(new SecondPackageUtil(app, " " + SHA1 + " ").matchesSignature());
        // Changing only the first byte, 16 to 17, is enough to fail.
        assertFalse(new SecondPackageUtil(app, SHA1.replace("16:", "17:")).matchesSignature());
        // The constructor without an expected fingerprint does not match this certificate.
        assertFalse(new SecondPackageUtil(app).matchesSignature());
    }
}
