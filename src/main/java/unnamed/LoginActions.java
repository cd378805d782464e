/*
 * Alipay account operations; each takes a Context and reports its outcome through an
 * AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/** Alipay login/binding and unbinding. */
public interface LoginActions {

    void requestAlipayLogin(Context context, AlipayAuthCallback callBack);

    void unbindAlipay(Context context, AlipayAuthCallback authCallback);
}
