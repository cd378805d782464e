package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** Login that reports its progress to a LoginCallback. */
public interface LoginListenerHost {

    void loginWithCallback(String platform, Context activity, LoginCallback callback);
}
