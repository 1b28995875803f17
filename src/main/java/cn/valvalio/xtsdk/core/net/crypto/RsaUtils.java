/*
 * Encrypts text with an RSA public key and decrypts it with a private key, both given as Base64
 * key encodings: X.509 for the public key and PKCS#8 for the private key. Text goes through UTF-8,
 * then chunked RSA with PKCS#1 padding, then Base64, and comes back the same way in reverse. One
 * RSA block holds only so many bytes, so the byte-level methods loop over fixed-size chunks and
 * join the results. Failures are printed and turned into null at each level.
 */
package cn.valvalio.xtsdk.core.net.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

  /**
   * Splits the ciphertext into 128-byte blocks, decrypts each one with its own doFinal call, and
   * joins the plaintext pieces in order. Each block must be one full RSA output, as
   * encryptByPublicKey writes it. Example: 384 bytes are read as blocks at offsets 0, 128 and 256.
   */
  public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKey) {
    ByteArrayOutputStream out = null;
    try {
      byte[] privateKeyBytes = Base64.decode(privateKey, Base64.DEFAULT);
      PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PrivateKey rsaPrivateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
      int inputLen = encryptedData.length;
      out = new ByteArrayOutputStream();
      int offSet = 0;
      byte[] cache;
      int i = 0;
      // 对数据分段解密
      while ((inputLen - offSet) > 0) {
        if ((inputLen - offSet) > 128) {
          cache = cipher.doFinal(encryptedData, offSet, 128);
        } else {
          cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
        }
        out.write(cache, 0, cache.length);
        i++;
        // The offset is recomputed from the block count, so it always lands on a multiple of 128.
        offSet = i * 128;
      }
      byte[] data = out.toByteArray();
      out.flush();
      return data;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // Runs on both the return path and the failure path, closing the buffer if it was created.
      closeQuietly(out);
    }
  }

  /**
   * Cuts the input into chunks of 117 bytes. That is the most a 128-byte (1024-bit) RSA block can
   * carry under PKCS#1 v1.5, whose padding needs 11 bytes. With such a key, 300 bytes become
   * chunks of 117, 117 and 66, and then 384 bytes of output. Despite the parameter name, the input
   * here is plaintext.
   */
  private static byte[] encryptByPublicKey(byte[] encryptedData, String publicKey) {
    ByteArrayOutputStream out = null;
    try {
      byte[] privateKeyBytes = Base64.decode(publicKey, Base64.DEFAULT);
      X509EncodedKeySpec pkcs8EncodedKeySpec = new X509EncodedKeySpec(privateKeyBytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      PublicKey rsaPublicKey = keyFactory.generatePublic(pkcs8EncodedKeySpec);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
      int input_len = encryptedData.length;
      out = new ByteArrayOutputStream();
      int offSet = 0;
      byte[] cache;
      int i = 0;
      // 对数据分段加密
      while ((input_len - offSet) > 0) {
        if ((input_len - offSet) > 117) {
          cache = cipher.doFinal(encryptedData, offSet, 117);
        } else {
          cache = cipher.doFinal(encryptedData, offSet, input_len - offSet);
        }
        out.write(cache, 0, cache.length);
        i++;
        offSet = i * 117;
      }
      byte[] data = out.toByteArray();
      out.flush();
      return data;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      closeQuietly(out);
    }
  }

  /**
   * Closes the buffer if it is non-null, printing any IOException instead of throwing it.
   */
  private static void closeQuietly(ByteArrayOutputStream out) {
    if (out != null) {
      try {
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Encrypts the UTF-8 bytes of the source and Base64-encodes them with no line breaks. A null
   * source or any failure gives null.
   */
  public static String encrypt(String source, String publicKey) {
    try {
      byte[] data = encryptByPublicKey(source.getBytes(StandardCharsets.UTF_8), publicKey);
      return Base64.encodeToString(data, Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Reverses encrypt: Base64 decode, chunked private-key decryption, then UTF-8 decode. If
   * decryptByPrivateKey returns null, building the String throws, and the catch returns null as
   * well.
   */
  public static String decrypt(String source, String privateKey) {
    try {
      byte[] data = Base64.decode(source, Base64.DEFAULT);
      byte[] decrypt = decryptByPrivateKey(data, privateKey);
      return new String(decrypt, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
