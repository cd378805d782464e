/*
 * Encrypts and decrypts strings with a 16-character key, using a key algorithm and a cipher
 * transformation supplied by StringDecoder. encrypt turns the text's bytes into ciphertext and
 * returns it as URL-safe Base64, without padding or line breaks. decrypt decodes that Base64,
 * decrypts it and returns the UTF-8 text. Neither method throws: a null key, a key of the wrong
 * length and any failing cipher or decoding step all produce an empty string. An empty result is
 * how failure shows.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesCrypto {
    /**
     * Example: a 16-character key and the text "a" give the Base64 of the ciphertext. A null
     * plainText throws NullPointerException inside the try block, which is caught, so the result
     * is "".
     */
    public static String encrypt(String key, String plainText) {
        // 判断Key是否为空
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // 判断Key是否16位
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        try {

            //创建key
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            //创建加密cipher实例
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //初始化加密模式(加密模式的Cipher)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            //调用doFinal执行加密
            byte[] encrypted = cipher.doFinal(plainText.getBytes());
            //返回加密数据的编码字符串
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * str is Base64 text as produced by encrypt; sign is the same 16-character key.
     */
    public static String decrypt(String str, String sign) {
        // 判断Key是否为空
        if (sign == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // 判断Key是否16位
        if (sign.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }

        try {
            // Both the key bytes and the decrypted text use UTF-8 here.
            byte[] raw = sign.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // The URL_SAFE flag accepts encrypt's unpadded output. Malformed Base64 throws
            // IllegalArgumentException, which the catch below turns into "".
            byte[] decryptBytes = cipher.doFinal(Base64.decode(str, Base64.URL_SAFE));
            return new String(decryptBytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
