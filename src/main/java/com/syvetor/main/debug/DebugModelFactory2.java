package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AuthedRequestClient;
import unnamed.UserApi;

public class DebugModelFactory2 {

    public static DebugModel createDebugModel() {
        DebugModelItem reportItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UserApi.getInstance().requestWithAppId(response -> {
                                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ProcessPhoenix.a(context);
                            }, error -> {
                                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem clearUserInfoItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context context) {
                        try {
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            PrefsHelper.getConfigPrefs(AppHelper.getApplication()).clear2();
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        DebugModelItem switchDebugItem = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return Boolean.parseBoolean(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(newValue));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem reportDeviceItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context context) {
                        try {
                            AuthedRequestClient.getInstance().sendRequest(response -> {
                                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ToastUtils.showToast(AppHelper.getApplication(), msg);
                            }, error -> {
                                ToastUtils.showToast(AppHelper.getApplication(), error.getMessage());
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem switchTestServer = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        if (newValue) {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });
        DebugModelItem switchGray = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        if (newValue) {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem switchHmd = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        if (newValue) {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(reportItem)
                .appendItem(clearUserInfoItem)
                .appendItem(switchDebugItem)
                .appendItem(reportDeviceItem)
                .appendItem(switchTestServer)
                .appendItem(switchGray)
                .appendItem(switchHmd);
    }
}
