/*
 * Shows a share sheet with five platform targets and hands the chosen one to the Umeng share SDK.
 * On creation it parses the sharecontent field into a ShareBean with fastjson, and tapping the
 * background closes the screen. Each target tap checks that the matching app is installed and
 * builds a web link card from the ShareBean in loadContent. It then starts the share with
 * umAuthListener, which toasts the outcome using getShareName. onActivityResult and onDestroy pass
 * lifecycle events on to UMShareAPI.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private View bgLayout;
    private View shareLayout;
    /**
     * Parsed once in initView and read by every share tap. It stays null when parsing fails, and
     * onClick then does nothing.
     */
    private ShareBean mShareBean;

    /**
     * JSON source for mShareBean; initView finishes the screen when it is null or cannot be
     * parsed.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every share started from onClick. Result, error and cancel each toast the platform
     * label from getShareName followed by an outcome suffix; onStart shows nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this,
                    getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    , Toast.LENGTH_SHORT ).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeToast(ShareActivity.this,
                    getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    , Toast.LENGTH_SHORT ).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this,
                    getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    ,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);

        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        // Tapping outside the share panel closes the screen without sharing.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // finish only schedules the close, so the listeners below are still registered. A tap that
        // arrives before the close ends early in onClick because mShareBean is null.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // The ShareAction starts with no platform. The branches below set one only when the view
        // id matches and the target app is installed; otherwise a toast is shown.
        final int clickItem = v.getId();
        ShareAction shareAction = new ShareAction(ShareActivity.this);
        ShareContent shareContent = new ShareContent();
        // Every exit path reports the click to the analytics helper, this early return included.
        if (mShareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (clickItem == R.id.wechatLayout) {
            if (AppHelper.isWechatInstalled(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (clickItem == R.id.wechatcircleLayout) {
            if (AppHelper.isWechatInstalled(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (clickItem == R.id.qqLayout) {
            if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this,
                    SHARE_MEDIA.QQ)) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (clickItem == R.id.qqzoneLayout) {
            if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this,
                    SHARE_MEDIA.QZONE)) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (clickItem == R.id.sinaLayout) {
            if (UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this,
                    SHARE_MEDIA.SINA)) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached with no platform when the app is missing or the view id is unknown; nothing is
        // shared.
        if (shareAction.getPlatform() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // loadContent fills mMedia on the same ShareContent object after it has been attached to
        // the action.
        shareAction.setShareContent(shareContent);
        loadContent(shareContent);

        // Exceptions thrown while starting the share are printed and swallowed, so the screen
        // stays open and the click is still tracked.
        try {
            UMShareAPI.get(this).doShare(ShareActivity.this, shareAction, umAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes every activity result on to UMShareAPI after the base handling.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a link card. The stored URL is percent-decoded with the charset name from
     * StringDecoder, then title, description and an optional remote thumbnail are set. If decoding
     * throws, the method returns before touching mMedia, so the share proceeds with an empty
     * ShareContent.
     */
    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String webUrl;
        try {
            webUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        UMWeb uMWeb = new UMWeb(webUrl);
        uMWeb.setDescription(shareBean.getContent());
        uMWeb.setTitle(shareBean.getTitle());
        // A null or empty icon URL means the card has no thumbnail.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            uMWeb.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }

        shareContent.mMedia = uMWeb;
    }

    /**
     * Maps the five supported platforms to display labels; any other platform falls back to its
     * enum constant's toString. A null argument fails every comparison and then throws on
     * toString.
     */
    private String getShareName(final SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return media.toString();
    }

    /**
     * Calls release on UMShareAPI when the screen is destroyed, after the base teardown.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Answers the BaseActivity hook with true; its effect is defined in the base class.
     */
    @Override protected boolean isNeedTranslateBar() {
        return true;
    }
}
