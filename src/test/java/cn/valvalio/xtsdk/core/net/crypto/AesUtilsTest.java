package cn.valvalio.xtsdk.core.net.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The body of a signed request and of its reply: AES/ECB with the 16-character key of that request, Base64 text. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {

    @Test
    public void bodyDecryptsOnlyWithItsKey() {
        String body = "{\"meetingId\":\"m-7\",\"topic\":\"周例会\",\"nonce\":\"n1\",\"timestamp\":1700000000000}";
        String cipher = AesUtils.encrypt(body, "Ab3dE6gH9jK2mN5p");
        assertNotEquals(body, cipher);
        assertEquals(body, AesUtils.decrypt(cipher, "Ab3dE6gH9jK2mN5p"));
        assertNull(AesUtils.decrypt(cipher, "Zz9yX8wV7uT6sR5q"));
        // a reply key that failed to RSA-decrypt arrives as null
        assertNull(AesUtils.decrypt(cipher, null));
    }
}
