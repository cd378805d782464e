/*
 * Singleton requester that builds signed JSON requests against one service path and puts them on
 * the shared request queue it inherits. Each send method follows the same steps: resolve the host
 * for the debug flag, build the signed URL from that host, a prefix and the service path, start
 * from the default nested parameters, add its own fields, wrap the payload, mark the request for
 * the alternate host, enqueue it and return a handle. The methods differ only in the extra fields
 * they add.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseRequester;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AuthedRequestClient extends BaseRequester {

  private static AuthedRequestClient instance = null;


  /**
   * Created lazily, and the synchronized modifier keeps concurrent first calls from building two
   * instances.
   */
  public static synchronized AuthedRequestClient getInstance() {
    if (instance == null) {
      instance = new AuthedRequestClient();
    }
    return instance;
  }

  /**
   * Protected so callers use getInstance; the base requester is built with the application object.
   */
  protected AuthedRequestClient() {
    super(AppHelper.getApplication());
  }

  @Override
  protected String getBaseUrl() {
    return StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * Adds the launch count, the account service's user id and the prompt flag to the default
   * parameters; the throws clause covers failures from URL signing and JSONObject.put.
   */
  public RequestHandle sendAuthenticatedRequest(
    final Response.Listener<JSONObject> listener, final Response.ErrorListener error
  ) throws Exception {
    final String host = NetRequestParams.getHost(AppConfig.isDebugEnabled());
    String reqUrl = NetRequestParams.buildSignedPathWithPrefix(host, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppConfig.isDebugEnabled());

    JSONObject wrappedJson = NetRequestParams.buildDefaultNestedParams(context);

    int appStartCount = PrefsManager.getInstance().getLaunchCount();
    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appStartCount);
    // The launch count is sent only once the app has launched at least once; a count of 0 leaves
    // the field out of the payload.
    if (appStartCount > 0) {
      wrappedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appStartCount);
    }

    // The variable name notwithstanding, this value comes from the account service's getUserId,
    // which may read it from preferences on first use.
    String deviceId = ServiceManager.getInstance().getAccountService().getUserId();
    wrappedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);


    wrappedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsManager.getInstance().isPromptNotShown());

    ServerJsonRequest request = new ServerJsonRequest(reqUrl, NetRequestParams.wrapJson(wrappedJson, AppConfig.isDebugEnabled()), listener, error);
    // Every request built in this class sets this flag, so all three send methods go to the same
    // alternate host.
    request.setUseAltHost(true);
    requestQueue.add(request);
    return RequestHandle.of(request);
  }

  /**
   * Sends only the default parameters, with no fields of its own added.
   */
  public RequestHandle sendRequest(
    final Response.Listener<JSONObject> listener, final Response.ErrorListener error
  ) throws Exception {
    final String host = NetRequestParams.getHost(AppConfig.isDebugEnabled());
    String reqUrl = NetRequestParams.buildSignedPathWithPrefix(host, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppConfig.isDebugEnabled());

    JSONObject wrappedJson = NetRequestParams.buildDefaultNestedParams(context);

    ServerJsonRequest request = new ServerJsonRequest(reqUrl, NetRequestParams.wrapJson(wrappedJson, AppConfig.isDebugEnabled()), listener, error);
    request.setUseAltHost(true);
    requestQueue.add(request);
    return RequestHandle.of(request);

  }

  public RequestHandle sendRequestWithParam(
    int type, final Response.Listener<JSONObject> listener, final Response.ErrorListener error
  ) throws Exception {
    final String host = NetRequestParams.getHost(AppConfig.isDebugEnabled());

    String reqUrl = NetRequestParams.buildSignedPathWithPrefix(host, StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), AppConfig.isDebugEnabled());

    JSONObject wrappedJson = NetRequestParams.buildDefaultNestedParams(context);
    // The caller's type is sent as given with no range check, so the server receives whatever int
    // is passed.
    wrappedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);

    ServerJsonRequest request = new ServerJsonRequest(reqUrl, NetRequestParams.wrapJson(wrappedJson, AppConfig.isDebugEnabled()), listener, error);
    request.setUseAltHost(true);
    requestQueue.add(request);
    return RequestHandle.of(request);
  }

}
