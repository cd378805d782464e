/*
 * Connects the Umeng social SDK's WeChat callbacks to a ServiceListener. loginWithWeChat requests
 * WeChat user info and, on completion, copies eleven entries from the result map into an
 * AuthRequest passed to onEvent. logoutWeChat deletes the stored authorization and reports
 * completion as onEvent(null). In both, SDK errors become onMessage and cancellation becomes
 * reset, and each callback is skipped when the listener is null.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录助手类，负责处理微信登录相关操作
 */
public class WeChatLoginHelper {

    /**
     * 使用微信进行登录
     * @param activity 上下文Activity
     * @param listener 登录结果监听器
     */
    public static void loginWithWeChat(Activity activity, ServiceListener listener) {
        // The SDK answers asynchronously through the anonymous UMAuthListener, so this method
        // returns before any result is known.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The listener is checked in each callback, so a null listener makes the whole
                // flow silent.
                if (null != listener) {
                    AuthRequest authRequest = new AuthRequest();
                    // A key missing from data gives a null field, since Map.get returns null for
                    // absent keys, and the request is still sent.
                    authRequest.profileValue1 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue2 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue3 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue4 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue5 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue6 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue7 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue8 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue9 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue10 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authRequest.profileValue11 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    listener.onEvent(authRequest);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {

                if (null != listener) {
                    // The message joins two fixed fragments with the numeric status and the
                    // throwable's message, using an empty string when there is no throwable.
                    listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {

                if (null != listener) {
                    // Cancellation is reported as reset rather than onMessage, so callers can tell
                    // it apart from an error.
                    listener.reset();
                }
            }
        });
    }

    /**
     * 解除微信绑定关系
     * @param activity 上下文Activity
     * @param listener 解绑结果监听器
     */
    public static void logoutWeChat(Activity activity, ServiceListener listener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                if (null != listener) {
                    // A successful unbind carries no data, so listeners must accept a null
                    // AuthRequest here.
                    listener.onEvent(null);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int status, Throwable throwable) {

                if (null != listener) {
                    // Unlike the login error, this message is fixed and includes neither the
                    // status nor the exception text.
                    listener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int status) {

                if (null != listener) {
                    listener.reset();
                }
            }
        });
    }
}
