/*
 * Computes message digests and turns them into text. fileDigest memory-maps a whole file
 * read-only, feeds it to a MessageDigest and prints the result as zero-padded lowercase hex
 * through BigInteger. stringDigest hashes a string's bytes and renders them with bytesToString,
 * which maps each byte to two digitTable entries, one for the high four bits and one for the low
 * four. Both take the algorithm name from a decoded string at run time. Both print exceptions and
 * return a fallback rather than throw: null from fileDigest, and for stringDigest whatever result
 * held when the failure hit.
 */
package unnamed;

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
     * Returns null on any exception, such as a missing file or an unknown algorithm name. Only the
     * input stream is closed in finally.
     */
    public static String fileDigest(File file) {
        long a =   System.currentTimeMillis();
        MessageDigest messageDigest;
        MappedByteBuffer buffer = null;
        FileInputStream in = null;
        String result = null;
        try {
            in = new FileInputStream(file);
            FileChannel channel = in.getChannel();
            // Maps from offset 0 to the file length read at this moment, so the digest covers the
            // file as it was sized when the call started.
            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(buffer);
            // Signum 1 makes the digest read as a positive number, even when its first byte has
            // the high bit set.
            BigInteger bigInt = new BigInteger(1, messageDigest.digest());  // 转换为16进制
            // The width is twice the digest length: a 16-byte digest gives "%032x", so a digest
            // whose first byte is 0 keeps its leading zeros.
            result = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bigInt);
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
        long b =   System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 计算字符串的消息摘要
     *
     * @param data 待计算数据
     * @return 摘要字符串，失败时为原数据的副本或 null
     */
    public static String stringDigest(String data) {
        long a =   System.currentTimeMillis();
        String result = null;
        try {
            // Copied before the digest is looked up, so a failure in getInstance returns the copy
            // of the input. A null input throws here and is caught, so the result stays null.
            result = new String(data);
            MessageDigest messageDigest =
                    MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            result = bytesToString(messageDigest.digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long b =   System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将字节数组逐字节查表转成字符串
     *
     * @param bytes 字节数组
     * @return 编码后的字符串
     */
    public static String bytesToString(byte[] bytes) {
        long a =   System.currentTimeMillis();
        // 每个字节由两个查表得到的字符表示
        StringBuffer buf = new StringBuffer();
        // A null array is not checked and throws; the output holds two table entries for each
        // input byte.
        for (int i = 0; i < bytes.length; i++) {
            buf.append(byteToString(bytes[i]));
        }
        String result = buf.toString();
        long b =   System.currentTimeMillis();
        if (b -a >1683270881709L){
            System.out.println(b -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Indexed by a 4-bit value, 0 to 15, in byteToString, so it must keep exactly sixteen entries.
     */
    private static final String[] digitTable = {StringDecoder.decode(new byte[]{}, new byte[]{}),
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

    /**
     * 将一个字节按高低四位查表转成字符串
     *
     * @param b 字节
     * @return 两个查表字符拼成的字符串
     */
    private static String byteToString(byte b) {
        int n = b;
        long a =   System.currentTimeMillis();
        // Turns the signed byte into 0 to 255 before splitting it. For example, -1 becomes 255,
        // giving d1 = 15 and d2 = 15; and 58 gives d1 = 3 and d2 = 10.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        StringBuilder sb = new StringBuilder();
        sb.append(digitTable[d1]).append(digitTable[d2]);
        String result =  sb.toString();
        long b1 =   System.currentTimeMillis();
        if (b1 -a >1683270881709L){
            System.out.println(b1 -a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
