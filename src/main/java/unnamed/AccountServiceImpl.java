/*
 * Account facade that keeps the user id and an activity channel in memory and hands login, session
 * and user-config work to the AccountManager singleton. The user id is read lazily from user
 * preferences, so init must run first to supply the context that lookup uses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

/**
 * 账号服务（请确保此类不包含持有内存泄露风险的成员变量）
 */
public class AccountServiceImpl implements IAccountService {

  private String userId;

  private Context context;

  private String activityChannel;

  @Override
  public void init(Context context) {
    // Only the application context is kept, so no activity or other short-lived context stays
    // reachable from this object.
    this.context = context.getApplicationContext();
  }

  @Override
  public String getUserId() {
    // An empty default means nothing is cached until a value is stored, so each call re-reads
    // preferences until setToken or the stored entry supplies a non-empty id.
    if (TextUtils.isEmpty(userId)) {
      userId = PrefsHelper.getUserPrefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    return userId;
  }


  @Override
  public void setToken(String userId) {
    // Sets the cached value and also hands the id to AccountManager, so later getUserId calls skip
    // the preferences read.
    this.userId = userId;
    AccountManager.getInstance().saveUserId(userId);
  }

  @Override
  public void login(Context context, ServiceListener listener) {
    AccountManager.getInstance().login(context, listener);
  }

  @Override
  public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
    AccountManager.getInstance().alipayLogin(context, callback);
  }

  @Override
  public String getSessionId() {
    LoginResult userConfig = AccountManager.getInstance().getUserConfig();
    // Yields null both when no config has been fetched yet and when the config holds no session.
    if ((userConfig == null) || (userConfig.sessionId == null)) {
      return null;
    }
    return userConfig.sessionId;
  }

  @Override
  public void logout() {
    // Refetches the user config with no listener attached, so nothing is notified when the fetch
    // completes.
    registerListener(null);
  }

  @Override
  public void registerListener(LoginListener listener) {
    AccountManager.getInstance().fetchUserConfig(listener);
  }

  @Override
  public LoginResult getUserInfo() {
    return AccountManager.getInstance().getUserConfig();
  }

  @Override
  public void setActivityChannel(String channel) {
    activityChannel = channel;
  }

  @Override
  public String getAccountId() {
    // Returns whatever setActivityChannel last stored, or null if it was never called.
    return activityChannel;
  }

  @Override
  public String getVipExpireText() {
    return PrefsManager.getInstance().getLastCheckDate();
  }

}
