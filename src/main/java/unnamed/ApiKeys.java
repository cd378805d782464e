/*
 * Groups seven string constants, each computed by StringDecoder.decode when the nested Params
 * interface is first initialized; as interface fields they are implicitly public, static and
 * final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiKeys {

    interface Params {
        String paramKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
