/*
 * Tests MoaApiGetWay.decode on reply strings. setUp builds the public counterpart of the RSA
 * private key held in the module's string resource. rsa() encrypts with that public key in blocks
 * and Base64-encodes the result. Each test builds a reply whose result is encrypted, optionally
 * gzipped and marked by encryptType and gzipFlag. It then checks that decode puts the plain
 * content, as JSON where it parses, in place of result, and that input decode cannot open comes
 * back unchanged.
 */
package com.zj.mobile.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.f.ContextHolder;
import com.zj.mobile.message.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Replies of the IM server carry their result encrypted; the interceptor hands them to decode before any screen reads them. */
@RunWith(RobolectricTestRunner.class)
public class MoaApiGetWayTest {

    private PublicKey appKey;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the application with OkGo's context holder before any decode call.
        ContextHolder.getInstance().setApplication(app);
        RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(app.getString(R.string.privatekey100), Base64.DEFAULT)));
        // The public key is the private key's modulus with its public exponent, so only the app's
        // private key can open what rsa() produces.
        appKey = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent()));
    }

    @Test
    public void rsaResultIsDecryptedIntoJson() throws Exception {
        String contacts = "{\"userId\":\"u1001\",\"name\":\"张三\",\"dept\":\"信息技术部\",\"mobile\":\"13800000001\","
                + "\"email\":\"zhangsan@corp.example\",\"position\":\"工程师\",\"orgId\":\"o-42\"}";
        String reply = "{\"code\":\"200\",\"success\":true,\"result\":\"" + rsa(contacts.getBytes(StandardCharsets.UTF_8))
                + "\",\"encryptType\":\"RSA\",\"gzipFlag\":\"0\"}";

        JsonObject decoded = JsonParser.parseString(MoaApiGetWay.decode(reply)).getAsJsonObject();
        // An encrypted result that decrypts to JSON text is put back as a JSON object, not as a
        // string.
        assertEquals(JsonParser.parseString(contacts), decoded.get("result"));
        assertEquals("200", decoded.get("code").getAsString());
    }

    @Test
    public void gzippedAesResultIsUnpacked() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write("[{\"groupId\":\"g1\"},{\"groupId\":\"g2\"}]".getBytes(StandardCharsets.UTF_8));
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The test encrypts with this key's UTF-8 bytes in ECB mode with PKCS5 padding. With
        // gzipFlag "1", decode must decrypt and then gunzip to reach the array.
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        String reply = "{\"result\":\"" + Base64.encodeToString(aes.doFinal(zipped.toByteArray()), Base64.NO_WRAP)
                + "\",\"encryptType\":\"AES\",\"gzipFlag\":\"1\"}";

        JsonArray groups = JsonParser.parseString(MoaApiGetWay.decode(reply)).getAsJsonObject().getAsJsonArray("result");
        assertEquals(2, groups.size());
        assertEquals("g2", groups.get(1).getAsJsonObject().get("groupId").getAsString());
    }

    @Test
    public void withoutEncryptTypeRsaIsAssumedAndPlainTextStaysText() throws Exception {
        // The reply has no encryptType or gzipFlag; the result is still decrypted as RSA and,
        // because it is not JSON, it stays a JSON string.
        String reply = "{\"result\":\"" + rsa("token ok 1".getBytes(StandardCharsets.UTF_8)) + "\"}";
        assertEquals("token ok 1", JsonParser.parseString(MoaApiGetWay.decode(reply)).getAsJsonObject().get("result").getAsString());
    }

    @Test
    public void replyThatCannotBeDecodedIsPassedOnUnchanged() {
        // The first reply's result cannot be opened by the RSA step; the second has an empty
        // encryptType; the third is not JSON. decode must return each one unchanged.
        String garbled = "{\"result\":\"bm90IGVuY3J5cHRlZA==\",\"encryptType\":\"RSA\"}";
        assertEquals(garbled, MoaApiGetWay.decode(garbled));
        String plain = "{\"result\":{\"a\":1},\"encryptType\":\"\"}";
        assertEquals(plain, MoaApiGetWay.decode(plain));
        assertEquals("<html>502</html>", MoaApiGetWay.decode("<html>502</html>"));
    }

    private String rsa(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, appKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PKCS#1 v1.5 padding takes 11 bytes, and 117 = 128 − 11, so this chunking fits a 128-byte
        // modulus. A 200-byte input, for example, is encrypted as blocks of 117 and 83 bytes, and
        // the cipher blocks are joined before Base64 encoding.
        for (int offset = 0; offset < data.length; offset += 117) {
            out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
