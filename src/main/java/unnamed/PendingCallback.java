package unnamed;

/** A callback held by SessionHolder until it is taken. */
public interface PendingCallback {
}
