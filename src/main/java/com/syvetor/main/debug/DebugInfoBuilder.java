/*
 * Collects the app's current runtime values into one DebugModel of copyable rows: channel, account
 * id, nickname, device id, saved interval, version code, IP, OAID, VIP expiry, default URL, common
 * request parameters and an engine label. Each value is read once while the method runs and is
 * frozen into its row by createCopyItem. Reopening the panel therefore means calling
 * createDebugModel again. DebugAllLauncher and DebugPanelLauncher call it only after their
 * permission is granted.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.IpUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.ReflectionChecker;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.LoginResult;
import unnamed.ServiceManager;

/**
 * Holds only static methods and is visible only within this package.
 */
class DebugInfoBuilder {
    static DebugModel createDebugModel(Activity activity) {

        String defaultChannel = ChannelUtil.getChannel(AppHelper.getApplication());
        String defaultVipTime = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The channel becomes the row's value. The decoded string held in defaultVipTime is used
        // as the row's title.
        DebugModelItem startChannelItem = createCopyItem(defaultChannel, defaultVipTime);

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the decoded
        // placeholder. getAccountId is read twice: once for the test and once for the value.
        String defaultVibUserId = TextUtils.isEmpty(NetRequestParams.getAccountId()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetRequestParams.getAccountId();
        DebugModelItem accountIdItem = createCopyItem(defaultVibUserId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        String defaultAccountNickName = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The placeholder nickname stays unless a login result exists and its nickName is
        // non-null. An empty nickname still replaces the placeholder.
        IAccountService service = ServiceManager.getInstance().getAccountService();
        LoginResult resultBean = service.getLoginResult();
        if (resultBean != null && resultBean.nickName != null) {
            defaultAccountNickName = resultBean.nickName;
        }
        DebugModelItem nickNameItem = createCopyItem(defaultAccountNickName, StringDecoder.decode(new byte[]{}, new byte[]{}));


        // Only the title depends on this comparison. The row's value is always
        // NetRequestParams.getDeviceId, whether or not it matches the Android ID.
        String deviceTitle;
        String deviceId = DeviceInfo.getAndroidId(AppHelper.getApplication());
        if(deviceId.equals(NetRequestParams.getDeviceId(AppHelper.getApplication()))) {
            deviceTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceItem = createCopyItem(
                NetRequestParams.getDeviceId(AppHelper.getApplication())
                , deviceTitle);


        // Stores the saved interval as text, so the row shows the number as it stood at build
        // time.
        DebugModelItem cycleItem = createCopyItem(
                String.valueOf( PrefsManager.getInstance().getSavedInterval()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        int versionCode = AppInfoUtils.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        DebugModelItem versionCodeItem = createCopyItem(
                String.valueOf(versionCode),
                StringDecoder.decode(new byte[]{}, new byte[]{}));




        DebugModelItem ipItem = createCopyItem(IpUtils.getActiveIpAddress(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The result is null-checked before getOaid is called. If either the result or its OAID is
        // null, the row shows "".
        MdidInfo mdidInfo = com.polestar.core.adcore.core.j.w();
        DebugModelItem oaIdItem = createCopyItem(
                mdidInfo != null &&mdidInfo.getOaid() != null? mdidInfo.getOaid(): "",
                StringDecoder.decode(new byte[]{}, new byte[]{}));



        String vipExpireText = ServiceManager.getInstance().getAccountService().getVipExpireText();
        DebugModelItem vipExpireTime =  createCopyItem(vipExpireText, StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem defaultUrl = createCopyItem(AppConfigKeys.DEFAULT_URL, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Shows the common request parameters in their toString form, built at this moment for the
        // application context.
        DebugModelItem commonParams = createCopyItem(NetRequestParams.buildCommonParams(AppHelper.getApplication()).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Chooses one of two encoded labels based on ReflectionChecker.isReflectionFlagSet().
        String engineName = ReflectionChecker.isReflectionFlagSet() ? StringDecoder.decode(new byte[]{33,-26,-13,111,-102}, new byte[]{}) : StringDecoder.decode(new byte[]{-118,-41,93,88,52}, new byte[]{});
        DebugModelItem engineTypeItem = createCopyItem(engineName, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Rows are appended in a different order than they were built: default URL and engine come
        // first, and the common parameters come last.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},new byte[]{}))
                .appendItem(defaultUrl)
                .appendItem(engineTypeItem)
                .appendItem(startChannelItem)
                .appendItem(vipExpireTime)
                .appendItem(cycleItem)
                .appendItem(versionCodeItem)
                .appendItem(accountIdItem)
                .appendItem(nickNameItem)
                .appendItem(deviceItem)
                .appendItem(oaIdItem)
                .appendItem(ipItem)
                .appendItem(commonParams);

    }

    /**
     * Wraps two already-fixed strings in an ISettingCopy. Both getters just return what was
     * captured, so a later change to the source value does not show in the row.
     */
    private static DebugModelItem createCopyItem(final String defaultValue,
                                                 final String showTitle) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }
}
