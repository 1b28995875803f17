/*
 * Performs SM2 public-key encryption and decryption over the sm2p256v1 curve with Bouncy Castle,
 * plus a helper that prepends one byte to an array. encrypt and decrypt each rebuild the curve
 * domain parameters and use the C1C3C2 ciphertext layout, so encrypt's output is readable only by
 * a C1C3C2 decoder such as decrypt. Both return null instead of throwing when the engine itself
 * fails.
 */
package com.zj.mobile.message.quantum.sm2;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

public class Sm2Utils {




    static public String publicKeyHex = "04de25c1fb00f6199f8f1dcc4416ad74c83ee3384829031fd0c726454a7b0fbfd50ee7cac7509959fda0bb6a2f333a0cf7da84a340a81fd5aa8d8d3fea23a0c150";
    static public String privateKeyHex = "YOUR_SM2_PRIVATE_KEY_HEX";



    /**
     * @param publicKey 公钥
     * @param srcData 加密内容的字节数组
     * @return 密文
     */
    static public byte[] encrypt(byte[] publicKey, byte[] userKey , byte[] srcData) {
        // Domain parameters are rebuilt on every call from the named curve: the curve, base point
        // G and order N.
        X9ECParameters sm2Key = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domainParams = new ECDomainParameters(sm2Key.getCurve(), sm2Key.getG(),
                sm2Key.getN());

        // decodePoint parses the encoded point bytes; bytes that are not a valid point throw here,
        // outside the try, so the caller sees that exception.
        org.bouncycastle.math.ec.ECPoint p = sm2Key.getCurve().decodePoint(publicKey);
        ECPublicKeyParameters pubKey = new ECPublicKeyParameters(p,
                domainParams);

        // C1C3C2 orders the output as the ephemeral point, the SM3 digest, then the ciphertext;
        // decrypt uses the same mode, and the two must match.
        SM2Engine eng = new SM2Engine(SM2Engine.Mode.C1C3C2);

        // A self-seeded SecureRandom supplies the per-message ephemeral value.
        eng.init(true,  new ParametersWithRandom(pubKey, new SecureRandom()));

        // Stays null if processBlock throws, so a null return means encryption failed, with the
        // message printed to standard output.
        byte[] c = null;
        try {
            c = eng.processBlock(srcData, 0, srcData.length);
        } catch (Exception e) {
            System.out.println("SM2加密时出现异常:" + e.getMessage());
        }

        return c;
    }

    /**

     @param clientId 十六进制私钥
     @param sm3hash 密文

     @return 明文
     */
    static public byte[] decrypt(String clientId, byte[] sm3hash) {
        X9ECParameters sm2Key = org.bouncycastle.asn1.gm.GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domainParams = new ECDomainParameters(sm2Key.getCurve(), sm2Key.getG(),
                sm2Key.getN());


        // clientId is parsed as a base-16 integer and used as the private scalar; text that is not
        // hex throws NumberFormatException before the try.
        BigInteger đ = new BigInteger(clientId, 16);

        ECPrivateKeyParameters priKey = new ECPrivateKeyParameters(đ,
                domainParams);

        SM2Engine eng = new SM2Engine(SM2Engine.Mode.C1C3C2);

        // false selects decryption, which needs no randomness, so the bare private key is passed.
        eng.init(false, priKey);

        // Null on failure, for example when the embedded digest does not match the recovered
        // plaintext.
        byte[] c = null;
        try {
            c = eng.processBlock(sm3hash, 0, sm3hash.length);
        } catch (Exception e) {

            System.out.println("SM2解密时出现异常:" + e.getMessage());

        }

        return c;
    }

    /**
     * Returns a new array one byte longer with v first and the input after it, e.g. {1, 2} with v
     * = 7 gives {7, 1, 2}; the input array is left unchanged, and both intermediate states are
     * printed.
     */
    static public byte[] prependByte(byte[] sm3hash, byte v) {
        byte[] dest = new byte[sm3hash.length + 1];//注意要加一

        // The copy starts at index 1 so that index 0 stays free for v.
        System.arraycopy(sm3hash, 0, dest, 1, sm3hash.length);
        System.out.println(Arrays.toString(dest));
        dest[0] = v;
        System.out.println(Arrays.toString(dest));
        return dest;
    }
}
