package unnamed;

/**
 * Result of fetching the account config (login). Results are delivered through onSuccess/onFailure;
 * by default these forward to onLoginSuccess/onLoginError, so a caller may override either pair.
 */
public interface LoginListener {

    default void onSuccess(LoginResult result) {
        onLoginSuccess(result);
    }

    default void onFailure(String message) {
        onLoginError(message);
    }

    default void onLoginSuccess(LoginResult result) {
    }

    default void onLoginError(String message) {
    }
}
