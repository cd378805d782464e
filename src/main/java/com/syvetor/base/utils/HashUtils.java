/*
 * Turns a file's contents or a string's bytes into a hex digest, using a MessageDigest whose
 * algorithm name comes from StringDecoder at run time. computeFileHash memory-maps the whole file
 * and hex-formats the digest with String.format. digestString hashes the string's bytes and
 * renders them through bytesToHex, which looks up each nibble in the HEX_DIGITS table. Both public
 * digest methods catch every exception, print its trace and return whatever result they held at
 * that moment instead of throwing.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * 计算文件的摘要值
     */
    public static String computeFileHash(File file) {
        MappedByteBuffer byteBuffer = null;
        MessageDigest messageDigest = null;
        FileInputStream in = null;
        String hash = null;
        try {
            in = new FileInputStream(file);
            // The mapping spans offset 0 to file.length(), so the whole file goes into the digest
            // in one update call.
            byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 makes the digest read as a non-negative number, so a first byte such as
            // 0x80 never produces a minus sign.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // The width is twice the digest length with zero padding, so leading zero bytes
            // survive: a 16-byte digest starting with 0x00 still yields 32 characters.
            hash = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays null if the file cannot be opened or mapped, or if the algorithm is unavailable.
        return hash;
    }

    /**
     * to digest the argu
     */
    public static String digestString(String s) {

        String result = null;
        try {

            // on failure after the copy, the copy of the input is returned
            result = new String(s);
            // A null input throws at the copy above, is caught, and leaves the result null.
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII text may hash differently
            // where that charset differs.
            result = bytesToHex(md.digest(result.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * 将二进制转换成16进制
     *
     * @param b byte
     */
    private static String byteToHex(byte b) {
        int iRet = b;
        // Widening keeps the sign, so byte 0xFF arrives as -1; adding 256 maps it into 0..255,
        // giving 255.
        if (iRet < 0) {
            iRet += 256;
        }
        // For 0xAB (171): 171/16 is 10 and 171%16 is 11, so table entries 10 and 11 are joined.
        int iHigh = iRet / 16;
        int iLow = iRet % 16;
        return HEX_DIGITS[iHigh] + HEX_DIGITS[iLow];
    }

    /**
     * 将二进制转换成字符串
     */
    public static String bytesToHex(byte[] b) {

        // Each byte adds two table entries; an empty array yields an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();

    }


    // 用来将字节转换成16进制表示的字符
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};
}
