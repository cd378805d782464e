package com.syvetor.vipgift;

/**
 * The project's hidden-string helper. It decodes nothing: every form returns "".
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
