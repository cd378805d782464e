/*
 * Groups shared constants: three integer values in States and ten string keys in Keys, each key
 * obtained from StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    interface States {
        int VALUE_0=0;
        int VALUE_1=1;

        int VALUE_2=2;


    }

    interface Keys{
        /**
         * These keys are computed when the interface is initialized rather than at compile time,
         * so callers read them through this interface instead of having them inlined.
         */
        String KEY_1=StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_2=StringDecoder.decode(new byte[]{},new byte[]{});

        String KEY_3 = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_6 =StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_7 =StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_8 =StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_9 =StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_10 =StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
