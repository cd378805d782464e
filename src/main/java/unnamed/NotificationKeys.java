/*
 * Five key strings, each decoded from a pair of byte arrays the first time any field of the
 * interface is read, in declaration order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface NotificationKeys {
    
    /**
     * The value is not a compile-time constant, so it cannot be used as a switch case label.
     */
    String notificationKeyA = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String notificationKeyB = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String notificationKeyC = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String notificationKeyD = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String notificationKeyE = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
