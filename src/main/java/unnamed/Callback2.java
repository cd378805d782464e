package unnamed;

public interface Callback2 {
    void onComplete();

    void onSuccess(String result);

    void onError(String error);

    void accept(int value);
}
