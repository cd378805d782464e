/*
 * Converts strings to and from Base64 text by running their bytes through QuickLz. encryptToBase64
 * encodes the string with a charset name from StringDecoder, passes the bytes to encrypt and
 * Base64-encodes the result. decryptFromBase64 does the inverse steps in reverse order. Every
 * method measures its own elapsed milliseconds and prints them only above a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * 加解密工具
 */
public class CryptoUtil {

    /**
     * Only passes the bytes to QuickLz.compress with a second argument of 1; no other
     * transformation is applied.
     */
    public static byte[] encrypt(byte[] content) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] compress = QuickLz.compress(content, 1);
        long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
        // The timing print never affects the returned value.
        if (curTimeDelta > 1683270882200L) {
            System.out.println(curTimeDelta +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compress;
    }

    /**
     * Expects bytes produced by QuickLz.compress, as returned by encrypt.
     */
    public static byte[] decrypt(byte[] content) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] decompress = QuickLz.decompress(content);
        long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
        if (curTimeDelta > 1683270882200L) {
            System.out.println(curTimeDelta +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decompress;
    }

    public static String encryptToBase64(String content) {
        long currentTimeMillis = System.currentTimeMillis();
        String result;
        try {
            // Base64.DEFAULT inserts line breaks in long output; decryptFromBase64 decodes with
            // the same flag, so those breaks are accepted.
            result = Base64.encodeToString(encrypt(content.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
            if (curTimeDelta > 1683270882200L) {
                System.out.println(curTimeDelta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null means only that the charset name was unsupported; a null content still throws
            // NullPointerException from getBytes.
            return null;
        }
        long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
        if (curTimeDelta > 1683270882200L) {
            System.out.println(curTimeDelta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String decryptFromBase64(String encodeContent) {
        long currentTimeMillis = System.currentTimeMillis();
        String result;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // method does not catch.
            byte[] decode = decrypt(Base64.decode(encodeContent, Base64.DEFAULT));
            // Uses the same charset lookup as encryptToBase64, so a round trip restores the
            // original text.
            result = new String(decode, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
            if (curTimeDelta > 1683270882200L) {
                System.out.println(curTimeDelta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
        if (curTimeDelta > 1683270882200L) {
            System.out.println(curTimeDelta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Decodes a fixed embedded Base64 string and prints the text, or null if the charset is
     * unsupported.
     */
    public static void main(String[] args) {
        long currentTimeMillis = System.currentTimeMillis();
        String json = StringDecoder.decode(new byte[]{}, new byte[]{});

        System.out.println(CryptoUtil.decryptFromBase64(json));
        long curTimeDelta = System.currentTimeMillis() - currentTimeMillis;
        if (curTimeDelta > 1683270882200L) {
            System.out.println(curTimeDelta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
