/**
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): a WebView whose page calls Java through
 * the "_dsbridge" JavascriptInterface. call(method, argsJson) finds the bridge object's @JavascriptInterface
 * method m(JSONObject) or, when the page passes a callback name ("_dscbstub"), m(JSONObject, CompletionHandler),
 * invokes it by reflection and hands the result back: synchronously as the return value, asynchronously by
 * calling the page's callback with evaluateJavascript.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private Object javascriptInterface;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(this, BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            post(() -> super.evaluateJavascript(script, null));
        }
    }

    @JavascriptInterface
    public String call(String methodName, String argsJson) {
        Object target = javascriptInterface;
        if (target == null || methodName == null) {
            return "";
        }
        try {
            JSONObject args = new JSONObject(argsJson == null || argsJson.isEmpty() ? "{}" : argsJson);
            final String callback = (String) args.remove(CALLBACK_KEY);
            if (callback != null) {
                Method method = findMethod(target, methodName, JSONObject.class, CompletionHandler.class);
                if (method != null) {
                    method.invoke(target, args, new CompletionHandler<String>() {
                        @Override
                        public void complete(String retValue) {
                            sendToPage(callback, retValue, true);
                        }

                        @Override
                        public void complete() {
                            sendToPage(callback, "", true);
                        }

                        @Override
                        public void setProgressData(String value) {
                            sendToPage(callback, value, false);
                        }
                    });
                    return "";
                }
            }
            Method method = findMethod(target, methodName, JSONObject.class);
            if (method == null) {
                return "";
            }
            Object result = method.invoke(target, args);
            return result == null ? "" : result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void sendToPage(String callback, String value, boolean done) {
        String script = callback + "(" + JSONObject.quote(value == null ? "" : value) + ");";
        if (done) {
            script += "delete window." + callback + ";";
        }
        evaluateJavascript(script);
    }
}
