/*
 * Turns strings into compressed bytes and back, in two matching pairs. compress and decompress
 * wrap the text as a single ZIP archive entry, while deflate and inflate use Deflater and
 * Inflater, with nowrap choosing whether a zlib header is present. Text is encoded and decoded
 * with the charset constant, and the nowrap flag must match between deflate and inflate. I/O
 * failures are printed and returned as null, and null or empty input also yields null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	/**
	 * Passing an unsupported charset name to getBytes or toString throws
	 * UnsupportedEncodingException, which is an IOException and is therefore caught by the methods
	 * below.
	 */
	public static final String charset = StringDecoder.decode(new byte[]{},new byte[]{});
	
	/**
	 * 压缩
	 * @param content
	 * @return
	 */
	public static byte[] compress(final String content) {
	    if(TextUtils.isEmpty(content)){
	    	return null;
	    }
	    ByteArrayOutputStream baos = null;
	    ZipOutputStream zos = null;
	    try {
	      baos = new ByteArrayOutputStream();
	      zos = new ZipOutputStream(baos);
	      ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{},new byte[]{}));
	      zos.putNextEntry(entry);
	      zos.write(content.getBytes(charset));
	      zos.closeEntry();
	    } catch (IOException e) {
	      e.printStackTrace();
	      return null;
	    } finally {
	      if (zos != null) {
	        try {
	          // Closing the ZipOutputStream finishes the archive by writing its central directory,
	          // so baos is complete only after this finally block.
	          zos.close();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      }
	    }

	    return baos.toByteArray();
	  }
	
	/**
	 * 解压
	 * @param compressed
	 * @return
	 */
	public static String decompress(final byte[] compressed) {
		if(compressed == null){
			return null;
		}
	    ByteArrayOutputStream baos = null;
	    ByteArrayInputStream in = null;
	    ZipInputStream zis = null;
	    try {
	      baos = new ByteArrayOutputStream();
	      in = new ByteArrayInputStream(compressed);
	      zis = new ZipInputStream(in);
	      // Only the first entry is read, and its name is ignored.
	      zis.getNextEntry();
	      byte[] buffer = new byte[1024];
	      int len = 0;
	      while ((len = zis.read(buffer)) != -1) {
	        baos.write(buffer, 0, len);
	      }
	      // Bytes are decoded only after the whole entry has been read, so a multi-byte character
	      // split across two 1024-byte reads still decodes correctly.
	      return baos.toString(charset);
	    } catch (IOException e) {
	      e.printStackTrace();
	      return null;
	    } finally {
	      if (zis != null) {
	        try {
	          zis.close();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      }
	      if (in != null) {
	        try {
	          in.close();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      }
	      if (baos != null) {
	        try {
	          baos.close();
	        } catch (IOException e) {
	          e.printStackTrace();
	        }
	      }
	    }
	  }
	
	public static byte[] deflate(String content,int deflaterLevel,boolean nowrap){
		byte[] output = null;

		if(TextUtils.isEmpty(content)){
			return null;
		}

		try {
			// 创建一个新压缩器
			Deflater compresser = null;
			int decompressedBytes = content.getBytes(charset).length;
			// Sizes the output as the input length plus 10 plus a quarter of the length rounded
			// up, so 100 bytes give 135.
			int buffLen = decompressedBytes+10+new Double(Math.ceil(decompressedBytes*.25f)).intValue();
			if(buffLen>0){
				compresser = new Deflater(deflaterLevel,nowrap);
				output = new byte[buffLen];
				compresser.setInput(content.getBytes(charset));
				compresser.finish();
				int compressedDataLength = compresser.deflate(output);
				compresser.end();
				// Trims the buffer to the bytes deflate actually wrote.
				output = Arrays.copyOf(output, compressedDataLength);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return output;
	}

	public static String inflate(byte[] content,int deflaterLevel,boolean nowrap){
		if(content == null){
			return null;
		}
		try {
			byte[] output = null;
			String result = null;
			// 创建一个新的Decompresser
			Inflater decompresser = new Inflater(nowrap);
			decompresser.setInput(content);
			output = new byte[2955];
			ByteArrayOutputStream inflated = new ByteArrayOutputStream();
			int resultLength;
			// Inflates into a 2955-byte buffer and appends each chunk, stopping when a call
			// produces no bytes.
			while ((resultLength = decompresser.inflate(output)) > 0) {
				inflated.write(output, 0, resultLength);
			}
			decompresser.end();
			// The collected bytes are decoded in one pass, so a character split across two chunks
			// still decodes correctly.
			result = new String(inflated.toByteArray(), charset);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
