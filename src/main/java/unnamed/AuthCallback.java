package unnamed;

/**
 * A ServiceListener whose events forward to onSuccess/onFailure/onCancel, so a caller may
 * override either set.
 */
public class AuthCallback implements ServiceListener {

    @Override
    public void onEvent(AuthRequest request) {
        onSuccess(request);
    }

    @Override
    public void onMessage(String message) {
        onFailure(message);
    }

    @Override
    public void reset() {
        onCancel();
    }

    public void onSuccess(AuthRequest request) {
    }

    public void onFailure(String message) {
    }

    public void onCancel() {
    }
}
