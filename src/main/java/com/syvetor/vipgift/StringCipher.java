package com.syvetor.vipgift;

/**
 * Hidden-string helper. It decodes nothing: it returns "".
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
