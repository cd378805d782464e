/*
 * Builds DebugModel panels of buttons and switches for the debug tools library. The instance
 * method builds a panel tied to an Activity, with items for route navigation, account login, the
 * ad test screen and an account authorization-and-bind flow. The static method builds an app-wide
 * panel whose items re-request app data and restart, clear config prefs, report the device, and
 * keep three switch states in PropertyStore. Every title, route, key and message comes from
 * StringDecoder. The actions live in onClick and onChangeValue callbacks rather than running while
 * the model is built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.AuthRequest;
import unnamed.AuthedRequestClient;
import unnamed.ServiceManager;
import unnamed.UserApi;

public class DebugModelFactory {
    /**
     * The activity is captured by the callbacks for toasts, login and starting the ad screen, so
     * the panel keeps a reference to it.
     */
    public DebugModel createDebugModel(Activity activity) {
        DebugModelItem debugModelItem_1 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Navigates with ARouter to a decoded path, carrying one decoded string extra.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });
        DebugModelItem debugModelItem_2 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Each login outcome first calls AuthCallback's own handling through super, then
                // shows a short toast on the activity.
                ServiceManager.getInstance().getAccountService().login(activity, new AuthCallback() {
                    @Override
                    public void onSuccess(AuthRequest authRequest) {
                        super.onSuccess(authRequest);
                        Toast.makeText(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        Toast.makeText(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity,
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        DebugModelItem debugModelItem_3 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(
                StringDecoder.decode(new byte[]{}, new byte[]{}))
        {
            @Override
            public void onClick(Context context) {
                // Opens DebugAdShowActivity from this package.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });


        DebugModelItem debugModelItem_4 = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                //支付宝授权登录测试
                ServiceManager.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean bean) {
                        try {
                            // After authorization succeeds, the returned bean is bound through the
                            // main service, and the response and error are routed to the two
                            // helpers below.
                            ServiceManager.getInstance().getMainService().bindAlipayAccount(bean,
                                    response -> handleAuthResponse(response),
                                    error -> handleAuthError(activity, error));
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject data = new JSONObject();
                            try {
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            ToastUtils.show(activity, data.toString());
                        }
                    }

                    private static void handleAuthResponse(JSONObject response) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // JSONObject.put with a null value removes the key, so an error whose
                    // getMessage() is null leaves only the 0 entry in the toasted text.
                    private static void handleAuthError(Activity activity, VolleyError error) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    error.getMessage());
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    0);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        ToastUtils.show(activity, data.toString());
                    }

                    // Authorization failure is shown in the same JSON shape as a bind error, with
                    // errorMsg as the message.
                    @Override
                    public void onFailure(String errorMsg) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    errorMsg);
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(activity, data.toString());
                    }

                    // Cancellation uses the same shape with a decoded message instead of one from
                    // the callback.
                    @Override
                    public void onCancel() {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(activity, data.toString());
                    }
                });
            }
        });

        // Items appear in the order they are appended, so the ad screen button comes last, after
        // the authorization test.
        DebugModel model = DebugModel.newDebugModel(AppHelper.getApplication(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItem_1)
                .appendItem(debugModelItem_2)
                .appendItem(debugModelItem_4)
                .appendItem(debugModelItem_3);
        return model;
    }

    /**
     * Static and based on the application object, so it needs no Activity.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem reportItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public void onClick(Context context) {
                        try {
                            // A toast appears before the request. On success a second toast
                            // appears and ProcessPhoenix.triggerRebirth restarts the app; on error
                            // only a toast appears. Exceptions thrown while sending are printed
                            // and nothing else happens.
                            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            UserApi.getInstance().requestWithAppId(response -> {
                                ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ProcessPhoenix.triggerRebirth(context);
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
                            // If clearing throws, the confirmation toast after it is skipped and
                            // the exception is printed.
                            PrefsHelper.getConfigPrefs(AppHelper.getApplication()).clear();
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
                        // Reads the property with a decoded default. Boolean.parseBoolean returns
                        // true only for "true" in any case, so a missing or other value leaves the
                        // switch off.
                        return Boolean.parseBoolean(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // Boolean.toString writes "true" or "false", which parseBoolean reads back
                        // in defaultValue.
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
                            // On success, the toast shows one decoded field from the response.
                            // optString returns "" when that field is absent, so the toast is then
                            // blank. On error, the toast shows the error's message.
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
                        // The switch starts on only when the stored property equals a decoded
                        // value. TextUtils.equals also treats two nulls as equal.
                        return TextUtils.equals(
                                PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // Writes the decoded value for the chosen state under a decoded key, which
                        // defaultValue then compares on the next read.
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
        // Same read-compare and write-per-state pattern as the previous switch, with its own
        // decoded title, key and values.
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

        // Also follows the compare-on-read and write-per-state pattern, using its own decoded
        // strings.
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

        // Items are listed in append order: the two buttons, the debug switch, the device report,
        // then the three environment switches.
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
