package unnamed;

public interface ServiceListener {
    String key = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});

    void reset();

    void onMessage(String message);

    void onEvent(AuthRequest request);
}
