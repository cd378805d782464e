/*
 * Five key strings, each decoded once, in declaration order, when the interface is first
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PreferenceKeys {
    /**
     * The decode runs once and the result is shared for as long as the interface stays loaded, not
     * recomputed on each read.
     */
    String preferenceKeyA = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String preferenceKeyB = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String preferenceKeyC = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String preferenceKeyD = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String preferenceKeyE = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
