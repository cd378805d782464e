/*
 * Gathers string keys as interface constants, each decoded once when its interface is first
 * initialised. They are grouped into two top-level keys, a nested set of ad extra keys and a
 * nested share key. Code elsewhere refers to them by name, so each key value lives in one place.
 * Nested interfaces are initialised separately in Java, so reading a top-level key does not decode
 * the nested groups.
 */
package unnamed;

public interface AdKeys {
    /**
     * These values come from a method call, so they are not compile-time constants. Callers
     * therefore read the initialised field rather than having the value inlined into their own
     * class.
     */
    String baseKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String fallbackKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Nested group of twenty-eight keys; all of them are decoded together the first time any one
     * of them is read.
     */
    interface AdExtraKeys {
        String adKey01 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey02 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey03 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey04 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey05 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey06 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey07 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey08 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey09 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey10 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey11 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey12 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey13 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey14 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey15 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String adKey16 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey17 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String adKey18 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey19 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey20 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey21 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey22 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey23 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

        String adKey24 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey25 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey26 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey27 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey28 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ShareKeys {
        /**
         * Lone key in its own group, so reading it triggers only this one decode.
         */
        String shareKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
