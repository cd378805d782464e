package unnamed;

/** Result of MainServiceImpl.initialize: the user profile or an error message. */
public interface LoadCallback {

    void onSuccess(GiftResponse response);

    void onFailure(String message);
}
