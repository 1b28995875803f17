package cn.valvalio.xtsdk.core.net.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/** The key of every signed request travels RSA-encrypted (1024-bit, PKCS#1, 117-byte blocks); replies come back the same way. */
@RunWith(RobolectricTestRunner.class)
public class RsaUtilsTest {

    @Test
    public void textLongerThanOneBlockComesBackWhole() throws Exception {
        KeyPair pair = newPair();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            text.append("会议").append(i).append(';');
        }
        String cipher = RsaUtils.encrypt(text.toString(), base64(pair.getPublic().getEncoded()));
        assertEquals(3 * 128, Base64.decode(cipher, Base64.DEFAULT).length);
        assertEquals(text.toString(), RsaUtils.decrypt(cipher, base64(pair.getPrivate().getEncoded())));
    }

    @Test
    public void wrongPrivateKeyGivesNull() throws Exception {
        String cipher = RsaUtils.encrypt("0123456789abcdef", base64(newPair().getPublic().getEncoded()));
        assertNull(RsaUtils.decrypt(cipher, base64(newPair().getPrivate().getEncoded())));
    }

    private static KeyPair newPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
