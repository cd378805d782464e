/*
 * Groups string constants and int codes in nested interfaces, so their fields are implicitly
 * public, static and final. Each string is computed by StringDecoder.decode when its nested
 * interface is first initialized. The int codes are plain literals.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {

    interface WebPrefs {
        /**
         * These values come from a method call, so they are not compile-time constants: each read
         * goes through the field, and none can serve as a switch case label.
         */
        String TEXT_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface WebKeys {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_L = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_M = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface WebCodes {

        /**
         * These are compile-time constants, so code that uses them compiles the literal in, and
         * changing one means recompiling its users.
         */
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    interface WebScripts {

        String SCRIPT_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SCRIPT_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SCRIPT_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
