package com.syvetor.vipgift;

/**
 * Hidden-string helper. It decodes nothing: it returns "".
 */
public final class CharDecoder {

    private CharDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
