/*
 * Wraps the Umeng share SDK in a process-wide singleton that callers configure through chained
 * with* setters and then trigger with share, shareText or shareImage. Each trigger builds a
 * ShareAction on the stored context, which must be an Activity. setPlatform maps shareType to a
 * platform after checking that the app is installed. The trigger then attaches web, text or image
 * content, calls doShare, and records a Sensors Data event tagged with getShareTypeName and
 * trackSource. Configured values persist on the singleton between calls until they are
 * overwritten, and clearContext drops the stored context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享（友盟分享能力的上层封装）
 */
public class ShareManager {
    /**
     * Values accepted by withShareType. TYPE_NONE matches no case in setPlatform, so a share with
     * it stops before doShare.
     */
    public static final int TYPE_NONE = 0;//无
    public static final int TYPE_WECHAT = 1;//微信
    public static final int TYPE_WECHAT_CIRCLE = 2;//朋友圈
    public static final int TYPE_QQ = 3;//QQ
    public static final int TYPE_QZONE = 4;//qq空间
    public static final int TYPE_SINA = 5;//新浪

    /**
     * Source-only marker for int parameters that take the TYPE_ constants; it adds no runtime
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {}

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShareManager instance;

    /**
     * Cast to Activity by every share method, so an application context fails with
     * ClassCastException once a share starts.
     */
    private Context context;
    /**
     * Only consulted by shareText, which refuses to run when it is empty.
     */
    private String shareJson;
    private ShareBean shareBean;
    /**
     * Defaults to TYPE_WECHAT and is not reset after a share, so a later call reuses the last type
     * set.
     */
    private int shareType = TYPE_WECHAT;
    private String trackSource;

    private ShareManager() { }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Each setter stores its value on this object and returns the singleton. That is the same
     * object, since the constructor is private and only getInstance calls it.
     */
    public ShareManager withContext(Context context) {
        this.context = context;
        return getInstance();
    }

    /**
     * Null or empty JSON still replaces shareJson but keeps any earlier shareBean. fastjson parse
     * errors are not caught here and reach the caller.
     */
    public ShareManager withShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager withShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager withShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager withTrackSource(String source) {
        this.trackSource = source;
        return getInstance();
    }

    public void share(UMShareListener umAuthListener) {
        // Needs both the context and a bean set through withShareJson or withShareBean. Without
        // either, an error is logged and nothing happens.
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        ShareBean shareBean = this.shareBean;
        // The platform is chosen before content is built, so a missing app ends the call with only
        // a toast and no tracking event.
        setPlatform(shareAction);
        if (shareAction.getPlatform() == null) {
            return;
        }
        setWebContent(shareContent, shareBean);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umAuthListener);

        // The analytics event is sent right after doShare returns, whether or not the user
        // completes the share.
        JSONObject params = new JSONObject();
        try {
            params.put(StatisticsKeys.SHARE_TYPE, getShareTypeName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Shares only the bean's content text. Unlike share, it also needs a non-empty shareJson, so a
     * bean set through withShareBean alone is rejected.
     */
    public void shareText(UMShareListener umAuthListener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        setPlatform(shareAction);
        if (shareAction.getPlatform() == null) {
            return;
        }

        UMShareAPI.get(context).doShare((Activity) context, shareAction, umAuthListener);

        JSONObject params = new JSONObject();
        try {
            params.put(StatisticsKeys.SHARE_TYPE, getShareTypeName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Needs only a context. shareBean is ignored, and the bitmaps go straight to setImageContent.
     */
    public void shareImage(Bitmap content, Bitmap thumb, UMShareListener umAuthListener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);
        setPlatform(shareAction);
        if (shareAction.getPlatform() == null) {
            return;
        }
        setImageContent(shareContent, content, thumb);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umAuthListener);

        JSONObject params = new JSONObject();
        try {
            params.put(StatisticsKeys.SHARE_TYPE, getShareTypeName());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Without a thumb, the full image is reused as its own thumbnail. For example,
     * shareImage(poster, null, l) sends poster as both content and thumb.
     */
    public void setImageContent(ShareContent shareContent, Bitmap content, Bitmap thumb) {
        UMImage uMImage = new UMImage(context, content);
        if (thumb != null) {
            UMImage thumbImage = new UMImage(context, thumb);
            uMImage.setThumb(thumbImage);
        } else {
            UMImage thumbImage = new UMImage(context, content);
            uMImage.setThumb(thumbImage);
        }
        shareContent.mMedia = uMImage;
    }

    /**
     * If decoding the URL throws, webUrl stays null and the card is still built with it. A null or
     * empty icon URL leaves the card without a thumbnail.
     */
    public void setWebContent(ShareContent shareContent, ShareBean shareBean) {
        String webUrl = null;
        try {
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb uMWeb = new UMWeb(webUrl);
        uMWeb.setTitle(shareBean.getTitle());
        uMWeb.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            UMImage thumb = new UMImage(context, shareBean.getIconUrl());
            uMWeb.setThumb(thumb);
        }
        shareContent.mMedia = uMWeb;
    }

    /**
     * Leaves the action's platform null when shareType matches no case or the target app is
     * missing; callers check for null to stop. The two WeChat-style types check installation
     * through AppHelper, and the rest through UMShareAPI.isInstall.
     */
    private void setPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WECHAT://微信
                if (AppHelper.isWechatInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE://朋友圈
                if (AppHelper.isWechatInstalled(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE://qq空间
                if (UMShareAPI.get(context).isInstall((Activity) context,
                        SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ://qq
                if (UMShareAPI.get(context).isInstall((Activity) context,
                        SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA://新浪
                if (UMShareAPI.get(context).isInstall((Activity) context,
                        SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Label for the tracking event. Only four types have their own case; TYPE_QZONE and TYPE_NONE
     * fall to the default label, so a QZONE share is tracked under that label.
     */
    private String getShareTypeName() {
        switch (shareType) {
            case TYPE_WECHAT:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WECHAT_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Clears the stored context so the singleton no longer refers to the Activity. Set it again
     * with withContext before the next share.
     */
    public void clearContext() {
        this.context = null;
    }
}
