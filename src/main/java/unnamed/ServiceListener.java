/*
 * Callback contract with a constant key plus reset, message and AuthRequest hooks.
 */
package unnamed;

public interface ServiceListener {
    String key = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    void reset();

    void onMessage(String message);

    void onEvent(AuthRequest request);
}
