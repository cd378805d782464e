/*
 * Pulls text out of a string starting a fixed six characters after a decoded start marker and
 * ending at a decoded end marker, or at a fallback marker. Returns null when the start marker is
 * absent.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {
    /**
     * 提取指定格式文本，内容从起始标记位置后固定偏移 6 个字符处开始
     */
    public static String extractBetween(String input) {
        String startTag =  StringDecoder.decode(new byte[]{}, new byte[]{});

        int startIndex = input.indexOf(startTag);
        if (startIndex != -1) {
            String endTag =  StringDecoder.decode(new byte[]{}, new byte[]{});
            int endIndex = input.indexOf(endTag);
            if (endIndex != -1) {
                // Content begins six characters after the start marker's index, whatever the
                // marker's length; for a start at 2 and an end at 12 it returns characters 8
                // through 11.
                if ((startIndex + 6) < endIndex) {
                    return input.substring(startIndex + 6, endIndex);
                } else {
                    // When the first end marker lies at or before that offset, the last occurrence
                    // of a third decoded marker is tried instead.
                    int lastIndex = input.lastIndexOf( StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (lastIndex != -1 && (startIndex + 6) < lastIndex) {
                        return input.substring(startIndex + 6, lastIndex);
                    }
                }
            }
            // With no usable end, everything from the offset onward is returned; substring throws
            // if fewer than six characters follow the start index.
            return input.substring(startIndex + 6);
        }
        return null;
    }
}
