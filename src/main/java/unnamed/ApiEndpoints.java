/*
 * Holds eleven endpoint strings, each produced by one StringDecoder.decode call on a pair of byte
 * arrays when the interface is first initialized; as interface fields they are implicitly public
 * static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiEndpoints {
    /**
     * The value comes from a method call, not a literal, so it is not a compile-time constant:
     * callers read the field at runtime, and the first such read runs all eleven decodes in
     * declaration order.
     */
    String endpointA = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointB = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointC = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointD = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointE = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointF = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointG = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointH = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointI = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointJ = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    String endpointK = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
