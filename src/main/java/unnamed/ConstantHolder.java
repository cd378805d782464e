/*
 * Nests an interface whose two strings are decoded when that nested interface is first
 * initialized, not when ConstantHolder itself is loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConstantHolder {
    public interface ConstantGroup {
        String constantA = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        String constantB = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
    }
}
