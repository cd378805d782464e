/*
 * Routes a method name and JSON argument text to a bound bridge object by reflection and returns
 * the invoked method's result as a string. bindBridge must run first: it stores the target object
 * and the GL surface view in static fields shared by every call, and recycle clears them. When a
 * callback id is given and the target has a matching overload, the method also gets a
 * CompletionHandler. Each value sent through that handler is URL-encoded, formatted with the
 * callback id into a script, and queued on the GL thread for the Cocos service to evaluate.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceManager;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static target shared by all calls. While it is null, call returns "" without doing anything.
     */
    private static Object sCocosBridgeObj;
    /**
     * Used only to queue asynchronous callback scripts. When it is null, those results are
     * dropped.
     */
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object bridge, GLSurfaceView glSurfaceView) {
        sCocosBridgeObj = bridge;
        sCocos2dxGLSurfaceView = glSurfaceView;
    }


    /**
     * Returns "" when nothing is bound, the method name is empty, args is not JSON object text, no
     * matching method exists, or the invoked method throws.
     */
    public static String call(String method, String args, String callbackId) {
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method))
            return "";

        Class cls = sCocosBridgeObj.getClass();
        Object result = null;

        try {
            boolean waitForCallback = false;
            if (!TextUtils.isEmpty(callbackId)) {
                waitForCallback = true;
            }

            // Parsing happens before the method lookup, so bad JSON falls into the outer catch and
            // returns "".
            JSONObject arg = new JSONObject(args);
            Method mtd;
            if (waitForCallback) {
                try {
                    // getDeclaredMethod finds only methods declared on the runtime class itself,
                    // not inherited ones.
                    mtd = cls.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                } catch (Exception ignore) {
                    // Falls back to the one-argument overload. The callback id is then ignored and
                    // no script is ever sent back for this call.
                    waitForCallback = false;
                    ignore.printStackTrace();
                    mtd = cls.getDeclaredMethod(method, JSONObject.class);
                }
            } else {
                mtd = cls.getDeclaredMethod(method, JSONObject.class);
            }

            // Lets methods that are not public be invoked.
            mtd.setAccessible(true);

            if (waitForCallback) {
                result = mtd.invoke(sCocosBridgeObj, arg, new CompletionHandler() {

                    @Override
                    public void complete(String retValue) {
                        sendResult(retValue, true);
                    }

                    @Override
                    public void complete() {
                        sendResult("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        sendResult(value, false);
                    }

                    // All three handler methods funnel through here. A null value is sent as "",
                    // the same as complete() with no value.
                    private void sendResult(String value, boolean complete) {
                        try {
                            if (value == null) {
                                value = "";
                            }
                            // The value is encoded, then a replacement is applied to the encoded
                            // text before it is placed into the script.
                            String ret = URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // The format takes the callback id first and the encoded value second.
                            String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, ret);

                            // If recycle ran before the asynchronous result arrived, the result is
                            // silently discarded.
                            if (sCocos2dxGLSurfaceView != null) {
                                // queueEvent runs the lambda on the GL render thread, so
                                // evaluation happens on that thread and not on the caller's
                                // thread.
                                sCocos2dxGLSurfaceView.queueEvent(() -> evalScript(script));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evalScript(String script) {
                        ICocosService cocosService = ServiceManager.getInstance().getCocosService();
                        cocosService.evalString(script);
                    }
                });
            } else {
                result = mtd.invoke(sCocosBridgeObj, arg);
            }
            // Methods returning void or null yield null here. Mapping it to "" keeps
            // result.toString() below from failing.
            if (result == null)
                result = "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result.toString();
    }

    /**
     * Callbacks still pending afterwards find the view null and send nothing.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
