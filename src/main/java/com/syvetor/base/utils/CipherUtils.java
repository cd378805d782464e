/*
 * Encrypts and decrypts strings with a symmetric javax.crypto Cipher that is initialised with an
 * IV. Both public methods first pass the caller's key and offset through padKey, then build a
 * SecretKeySpec and an IvParameterSpec from the resulting bytes. Ciphertext travels as Base64
 * text, so decrypt only recovers the input of encrypt when it is given the same key and offset.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

/**
 * 对称加密工具
 * 
 * 
 */
public class CipherUtils {

	/**
	 * 加密
	 * 
	 * @param src
	 *            需要加密的字符串
	 * @param key
	 *            加密的key，长度不足16在前面补齐，超过16截取前16位
	 * @param offset
	 *            偏移量，长度不足16在前面补齐，超过16截取前16位
	 * @return 加密为base64编码后结果
	 * @throws Exception
	 */
	public static String encrypt(String src, String key, String offset)
			throws Exception {
		offset = padKey(offset);
		key = padKey(key);
		// getBytes() uses the platform default charset, so 16 characters give 16 key bytes only
		// when every character encodes to a single byte.
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},new byte[]{}));
		Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
		IvParameterSpec iv = new IvParameterSpec(offset.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		byte[] encrypted = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
		// NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
		byte[] base64Bytes = Base64.encode(encrypted, Base64.NO_WRAP); // 加密base64编码
		String base64Str = new String(base64Bytes,StandardCharsets.UTF_8);
		return base64Str.trim();
	}

	/**
	 * 解密
	 * 
	 * @param src
	 *            需要解密的base64字符串
	 * @param key
	 *            加密的key，长度不足16在前面补齐，超过16截取前16位
	 * @param offset
	 *            偏移量，长度不足16在前面补齐，超过16截取前16位
	 * @return 解密后的字符串
	 * @throws Exception
	 */
	public static String decrypt(String src, String key, String offset)
			throws Exception {
		offset = padKey(offset);
		key = padKey(key);
		byte[] raw = key.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},new byte[]{}));
		Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
		IvParameterSpec iv = new IvParameterSpec(offset.getBytes());
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		// DEFAULT decoding accepts the single-line output that encrypt produces.
		byte[] encrypted1 = Base64.decode(src, Base64.DEFAULT); // 先用base64解码
		try {
			byte[] original = cipher.doFinal(encrypted1);
			return new String(original, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Forces a string to 16 characters before it is used as key or IV material. A short value gets
	 * -diff copies of the decoded unit prepended, so "abc" (diff -13) gets 13 copies in front. A
	 * 20-character value is cut to its first 16 characters, and a null argument throws.
	 */
	private static String padKey(String key) {
		int diff = key.length() - 16;
		if (diff < 0) {
			StringBuilder sbHead = new StringBuilder("");
			for (int i = 0; i < -diff; i++) {
				sbHead.append(StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			sbHead.append(key);
			return sbHead.toString();
		}
		else if (diff > 0) {
			return key.substring(0, 16);
		}
		return key;
	}
}
