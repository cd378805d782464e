/*
 * Two server URL strings, each decoded once when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ServerPaths {
    String primaryServerUrl = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String fallbackServerUrl = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
