/*
 * Listener with four callbacks: completion, a string result, a string error and an int value.
 */
package unnamed;

public interface CountDownCallback {
    void onComplete();

    void onSuccess(String result);

    void onError(String error);

    void accept(int value);
}
