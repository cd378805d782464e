/*
 * Shows a user and device debug panel once a runtime permission is granted. The panel has one
 * section of identity and activation rows from createUserDebugModel, plus an entry that opens
 * DebugToolsInitializer's panel. Some rows capture their value at build time through
 * createCopyItem. Others compute it inside defaultValue each time it is asked for: the IP and city
 * row, and the three activation rows that read a single captured DeviceActivateBean. Any denial
 * shows only a short toast here, with no dialog.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceInfo;

/**
 * Holds only static methods and is package-private. DebugPanelLauncher reaches it through
 * showDebugPanel.
 */
class UserDebugInfoBuilder {
    /**
     * Starts the permission request and returns. The panel is built only in onGranted.
     */
    static void showDebugPanel(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity1, shouldRequest) -> allowRationale(activity1, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                // The user section is built after the grant. A tools entry whose callback runs
                // launchTool is added after it.
                DebugModel debugModel = createUserDebugModel(activity);
                com.polestar.core.debugtools.DebugTools.with(com.polestar.core.adcore.core.j.j()).appendModel(debugModel).appendModel(DebugModel.newDebugModel(activity,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), () -> launchTool(activity))).show();
            }

            // Forwards to launchDebugTool, which catches any exception the tool panel throws.
            private void launchTool(final Activity activity) {
                UserDebugInfoBuilder.launchDebugTool(activity);
            }

            @Override
            public void onDenied(List<String> deniedList, List<String> grantedList) {
                com.polestar.core.base.utils.toast.ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), android.widget.Toast.LENGTH_SHORT).show();
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * Always passes true, so the request goes ahead right after a rationale.
     */
    private static void allowRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * A failure while building or showing DebugToolsInitializer is caught and printed, so it never
     * reaches the panel callback that called this method.
     */
    private static void launchDebugTool(final Activity activity) {
        try {
            DebugToolsInitializer initializer = new DebugToolsInitializer(activity);
            initializer.showDebugPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one DebugModel with ten rows, appended in a fixed order. The activation rows share
     * one DeviceActivateBean that is read once, at this call.
     */
    static DebugModel createUserDebugModel(Activity activity) {
        DebugModelItem userIdItem = createCopyItem(com.polestar.core.adcore.core.j.k(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String deviceIdTitle;
        // Picks the title based on whether the device identifier equals the Android ID. The row's
        // value is always the device identifier, which is read again for it.
        if(DeviceInfo.getDeviceIdentifier(com.polestar.core.adcore.core.j.j()).equals(DeviceInfo.getAndroidId(com.polestar.core.adcore.core.j.j()))) {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceIdTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem deviceIdItem = createCopyItem(DeviceInfo.getDeviceIdentifier(com.polestar.core.adcore.core.j.j()), deviceIdTitle);
        DebugModelItem ipItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = com.polestar.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                }
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem oaIdItem = createCopyItem(com.polestar.core.adcore.core.j.w().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdidItem = createCopyItem(com.polestar.core.adcore.core.j.w().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem androidIdItem = createCopyItem(com.polestar.core.adcore.core.j.d(activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Captured once and shared by the three anonymous items below. Each one checks it for null
        // at read time and falls back to its own decoded placeholder.
        DeviceActivateBean deviceActivateBean = com.polestar.core.deviceActivate.b.a().d();
        DebugModelItem activationFirstReportedItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                if (deviceActivateBean == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // The boolean isNatureChannel is shown as the text "true" or "false".
                return String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem activityChannelItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}): deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem winningIdeaItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The value is converted to text once, at build time, like the other createCopyItem rows.
        DebugModelItem intervalItem = createCopyItem(String.valueOf(com.polestar.core.adcore.core.j.S()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The rows appear in this appendItem order, not the order they were built in. The device
        // id comes first and the interval last.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceIdItem)
                .appendItem(ipItem)
                .appendItem(oaIdItem)
                .appendItem(cdidItem)
                .appendItem(userIdItem)
                .appendItem(androidIdItem)
                .appendItem(activationFirstReportedItem)
                .appendItem(activityChannelItem)
                .appendItem(winningIdeaItem)
                .appendItem(intervalItem);
    }

    /**
     * Fixes both strings when the row is created: the getters just return the captured arguments.
     * Rows that need a fresh value implement ISettingCopy directly instead.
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
