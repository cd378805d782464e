package com.syvetor.vipgift;

/**
 * Hidden-string helper. It decodes nothing: it returns "".
 */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return "";
    }
}
