package unnamed;

/** Told when the no-network dialog is closed. */
public interface NoNetworkCallback {

    void onClose();
}
