/*
 * Connects the app's main-service interface to a shared UserApi instance, user preferences and a
 * few UI helpers. Startup runs through initialize: it logs in when there is no access token or the
 * stored date has expired, then requests the session profile and saves it to user prefs and
 * PrefsManager. Callbacks are always handed to the UI thread through AppExecutor. refreshStatus
 * requests a separate status payload that sets NatureChannelChecker's flag and writes flags, a
 * numeric setting, a token and a first-seen date to the same user prefs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {
    /**
     * Takes no action; the given context is not used.
     */
    @Override
    public void init(Context application) {
    }

    @Override
    public View getDebugView(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void requestData(AuthRequest request) {
        // The response is ignored and network errors are only logged; exceptions thrown while
        // starting the request are caught here, so the caller never sees a failure.
        try {
            UserApi.getInstance().requestOrderStatus(request, response -> {
            }, error -> LogUtils.error(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDataWithListeners(AuthRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Unlike requestData, exceptions thrown while starting the request propagate to the
        // caller.
        UserApi.getInstance().requestOrder(request, listener, errorListener);
    }

    @Override
    public void authWithAlipay(AlipayAuthBean params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserApi.getInstance().bindAlipay(params, listener, errorListener);
    }

    @Override
    public void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserApi.getInstance().requestUserInfo(listener, errorListener);
    }

    @Override
    public void initialize() {
        // Passes a null callback, which is why every callback use below is null-checked.
        initialize(null);
    }

    @Override
    public void initialize(LoadCallback callback) {
        // Log in first when there is no account token yet or the stored date has expired
        if (TextUtils.isEmpty(ServiceManager.getInstance().getAccountService().getAccessToken()) || PrefsManager.getInstance().isDateExpired()) {

            ServiceManager.getInstance().getAccountService().login(new LoginListener() {
                @Override
                public void onLoginSuccess(LoginResult loginResult) {
                    // The gift fetch starts only after login succeeds, so the session request runs
                    // once a login has completed.
                    fetchGift(callback);
                }

                @Override
                public void onLoginError(String msg) {
                    if (callback != null) {
                        // Login errors reach the callback on the UI thread; with no callback, the
                        // failure is dropped silently.
                        AppExecutor.runOnUiThread(() -> callback.onFailure(msg));
                    }
                }
            });
            // Login is asynchronous, so this return stops fetchGift from also running at once,
            // before a token exists.
            return;
        }
        fetchGift(callback);
    }

    @Override
    public void refreshStatus() {
        fetchStatus();
    }

    /**
     * Requests the session data, stores the profile, then reports success or failure to the
     * optional callback on the UI thread.
     */
    private void fetchGift(LoadCallback callback) {
        try {
            UserApi.getInstance().requestWithSession(response -> {

                // One field of the response is parsed as JSON into GiftResponse; a missing field
                // or missing userId is treated as failure, and nothing is stored.
                GiftResponse bean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), GiftResponse.class);
                if (bean == null || bean.userId == null) {
                    if (callback != null) {
                        AppExecutor.runOnUiThread(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
                PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
                // Five profile strings are written and then saved together by the single commit
                // below.
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.userId);
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.nickName);
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.phoneNumber);
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.avatarUrl);
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.inviteCode);
                prefs.commit();

                // The token and last check date go to PrefsManager, not to the user prefs written
                // above.
                PrefsManager.getInstance().setStoredToken(bean.storedToken);
                PrefsManager.getInstance().setLastCheckDate(bean.lastCheckDate);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.storedToken);
                if (callback != null) {
                    AppExecutor.runOnUiThread(() -> callback.onSuccess(bean));
                }
            }, error -> {
                if (callback != null) {
                    AppExecutor.runOnUiThread(() -> callback.onFailure(error.getMessage()));
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while issuing the request; these also reach the callback as
            // a failure.
            e.printStackTrace();
            if (callback != null) {
                AppExecutor.runOnUiThread(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * Reads a status object from the raw response and records its values; there is no callback, so
     * results are seen only through prefs and NatureChannelChecker.
     */
    private void fetchStatus() {
        try {
            UserApi.getInstance().requestRaw(response -> {
                // When this object is absent, the token stays empty and all three values stay
                // null.
                JSONObject result = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String token = "";
                Boolean naturalChannel = null;
                Boolean secondaryFlag = null;
                Long numericSetting = null;
                if (result != null) {
                    // optBoolean and optLong give false or 0 for missing keys, so once result
                    // exists none of these values is null.
                    naturalChannel = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    secondaryFlag = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    numericSetting = result.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    token = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
                if (naturalChannel != null) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + naturalChannel);
                    NatureChannelChecker.setNatureFlag(naturalChannel);
                    prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), naturalChannel);
                } else {
                    // With no result object, the nature flag is set to false rather than left with
                    // any earlier value.
                    NatureChannelChecker.setNatureFlag(false);
                }

                if (secondaryFlag != null) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryFlag);
                    prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryFlag);
                }

                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + numericSetting);
                // Null and zero are handled alike; for example, a missing key gives 0 from
                // optLong, so the fallback string is stored instead of "0".
                if (numericSetting != null && numericSetting != 0L) {
                    prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(numericSetting));
                } else {
                    prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The token can be non-empty only when the result object exists and carries a
                // non-empty value.
                if (!TextUtils.isEmpty(token)) {
                    String dateCheck = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // First receipt: store the start date, one day earlier when a prompt record exists
                    if (TextUtils.isEmpty(dateCheck)) {
                        Date now = new Date();
                        // With a prompt record, checkType is 2 and the stored date is one day
                        // before today; without one, it is 1 and today's date is used. A third int
                        // is reset to 0 in both cases.
                        int checkType = PrefsManager.getInstance().hasPromptRecord() ? 2 : 1;
                        if (checkType == 2) {
                            now = DateUtils.addDays(now, -1);
                        }
                        String nowStr = DateUtils.formatDate(now);

                        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), nowStr);
                        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), checkType);
                        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + nowStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + checkType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // The token is overwritten on every response, while the date fields above are
                    // written only the first time.
                    prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + token);

                }
                // A single commit saves every write in this handler; it also runs when the result
                // object is missing, saving the fallback numeric string.
                prefs.commit();
            }, error -> {
                // A network error is only logged; the nature flag keeps its current value, unlike
                // in the catch block below.
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while starting the request resets the nature flag to false.
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    @Override
    public void showNoNetwork(Context context, NoNetworkCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void requestByKey(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The token is passed through unchanged, and exceptions propagate to the caller.
        UserApi.getInstance().requestWithToken(token, listener, errorListener);
    }

    @Override
    public void requestById(int id) {
        try {
            // Works like requestData: the response is ignored, errors are logged, and exceptions
            // are swallowed.
            UserApi.getInstance().requestPage(id, response -> {
            }, error -> LogUtils.error(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPasswordDialogAsync(Activity activity) {
        // The dialog is built and shown on the UI thread, so this may be called from any thread.
        // The debug panel opens only when the dialog invokes the lambda it is given.
        AppExecutor.runOnUiThread(() -> new PasswordDialog(activity, () -> DebugPanelLauncher.showDebugPanel(activity)).show());
    }

    @Override
    public boolean isMainActivityInStack() {
        // True when MainActivity is anywhere in the activity stack, not just on top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isMainActivityTop() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity, the method returns false instead of dereferencing null.
        if (topActivity == null) {
            return false;
        }
        // This is an exact class match, so an instance of a subclass of MainActivity on top gives
        // false.
        return MainActivity.class.equals(topActivity.getClass());
    }
}
