/*
 * Checks the SM2 helper against key pairs generated with Bouncy Castle on the sm2p256v1 curve. One
 * test round-trips a secret through encrypt and decrypt, and does so again after the leading byte
 * has been stripped and restored. The other test encrypts under the built-in public key and checks
 * that an unrelated private key cannot decrypt.
 */
package com.zj.mobile.message.quantum.sm2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/** End-to-end encrypted ("lzjm") messages and files: SM2 on sm2p256v1, ciphertext C1C3C2, as the chat bridge calls it. */
public class Sm2UtilsTest {

    @Test
    public void receiverReadsWhatWasEncryptedForItsKeyAlsoWithoutTheMarkerByte() {
        AsymmetricCipherKeyPair pair = newKeyPair();
        // Uses the uncompressed point encoding: the 0x04 prefix followed by both 32-byte
        // coordinates, 65 bytes in all.
        byte[] publicKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
        // Gives the private scalar as hex; toString(16) drops leading zeros, and decrypt receives
        // the string as is.
        String privateHex = ((ECPrivateKeyParameters) pair.getPrivate()).getD().toString(16);
        byte[] secret = "sm4密钥:0123456789abcdef".getBytes(StandardCharsets.UTF_8);

        byte[] cipher = Sm2Utils.encrypt(publicKey, new byte[32], secret);
        // The ciphertext starts with the uncompressed-point marker of C1.
        assertEquals(4, cipher[0]);
        assertArrayEquals(secret, Sm2Utils.decrypt(privateHex, cipher));
        // the Base64 form sent without its leading byte: prependByte puts 0x04 back
        byte[] shortened = Arrays.copyOfRange(cipher, 1, cipher.length);
        assertArrayEquals(secret, Sm2Utils.decrypt(privateHex, Sm2Utils.prependByte(shortened, (byte) 4)));
    }

    @Test
    public void embeddedServerKeyEncryptsButOtherKeysCannotRead() {
        byte[] cipher = Sm2Utils.encrypt(Hex.decode(Sm2Utils.publicKeyHex), new byte[32], "seed".getBytes(StandardCharsets.UTF_8));
        assertNotNull(cipher);
        // C1C3C2 length for a 4-byte message: 1 marker byte, plus 64 for the point C1, plus 32 for
        // the SM3 hash C3, plus 4 for C2 (as long as the plaintext), making 101.
        assertEquals(1 + 64 + 32 + 4, cipher.length);
        String otherPrivateHex = ((ECPrivateKeyParameters) newKeyPair().getPrivate()).getD().toString(16);
        // decrypt returns null for a private key that does not match, instead of throwing.
        assertNull(Sm2Utils.decrypt(otherPrivateHex, cipher));
    }

    private static AsymmetricCipherKeyPair newKeyPair() {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(
                new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN()), new SecureRandom()));
        return generator.generateKeyPair();
    }
}
