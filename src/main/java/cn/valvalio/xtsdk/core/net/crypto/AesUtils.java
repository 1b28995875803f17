/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. The bytes of the key string are used directly as the AES key. Encrypt and
 * decrypt must therefore get the same key string, and its byte length must be a valid AES key size
 * such as 16, 24 or 32. Both methods catch every exception, print it and return null.
 */
package cn.valvalio.xtsdk.core.net.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

  private static final String charsetName = StandardCharsets.UTF_8.name();

  /**
   * Returns Base64 ciphertext with no line breaks. A null text, a null key or a key of the wrong
   * length ends in the catch and gives null.
   */
  public static String encrypt(String originStr, String key) {
    try {
      // 密钥生成器只做初始化，实际密钥直接取自 key
      KeyGenerator kgen = KeyGenerator.getInstance("AES");
      kgen.init(128);
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
      // 初始化密码器，第一个参数为加密(Encrypt_mode)或者解密(Decrypt_mode)操作，第二个参数为使用的key
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
      // 获取加密内容的字节数组(UTF-8)
      byte[] byte_encode = originStr.getBytes(charsetName);
      // 根据密码器的初始化方式--加密:将数据加密
      byte[] byte_AES = cipher.doFinal(byte_encode);
      // 将加密后的数据转换为字符串
      return Base64.encodeToString(byte_AES, Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * AES解密
   *
   * @param base64Code 加密字符串
   * @param encodeRules 密钥
   * @return 解密后的字符串, 解密失败返回 null
   */
  public static String decrypt(String base64Code, String encodeRules) {
    // Base64.DEFAULT decoding accepts the NO_WRAP output of encrypt as well as wrapped text.
    try {
      // 密钥生成器只做初始化，实际密钥直接取自 encodeRules
      KeyGenerator kgen = KeyGenerator.getInstance("AES");
      kgen.init(128);
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // 创建密码器
      // 初始化密码器,第一个参数为加密(Encrypt_mode)或者解密(Decrypt_mode)操作,第二个参数为使用的key
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encodeRules.getBytes(), "AES"));
      // 将加密并编码后的内容解码成字节数组
      byte[] byte_content = Base64.decode(base64Code, Base64.DEFAULT);
      /*
       * 解密
       */
      byte[] byte_decode = cipher.doFinal(byte_content);
      // Turns the bytes into text with the platform default charset, which on Android is UTF-8,
      // matching what encrypt encodes.
      return new String(byte_decode);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
