/*
 * Builds the debug menu model: createDebugModel assembles ten setting items, each an anonymous
 * callback handed to the debugtools factories, and appends them in a fixed order. Change items
 * offer a fixed option list and edit items validate typed text. Accepted values go to
 * PropertyStore, PropertiesStore or PrefsManager. Items that alter the host, server or override
 * value then clear shared preferences through PrefsHelper.clearAll, show a toast and, 2000 ms
 * later, call MobclickAgent.onKillProcess followed by ProcessPhoenix.triggerRebirth.
 * saveOverrideToFile is the common sink for override values: it stores the value, rewrites one
 * keyed line in a file on external storage and may fire a request through AuthedRequestClient.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.PropertiesStore;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdCacheManager;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.polestar.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCodeUtils;
import unnamed.AppConfigKeys;
import unnamed.AuthedRequestClient;
import unnamed.ChannelUtil;
import unnamed.UiThreadRunner;

/**
 * 调试工具类
 */
public class DebugMenuFactory {

    /**
     * Builds the host switcher: the item shows the current host's label, lists four host choices
     * and, on a new choice, persists it and restarts. The captured activity, not the context
     * passed to onChangeValue, is used for clearing preferences, for the toast and for the
     * restart.
     */
    public static DebugModelItem createEnvironmentItem(final Activity activity) {
        // Options are String-typed: defaultChange supplies the summary text and defaultValue
        // supplies the choices.
        DebugModelItem sdkEnvironment = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The label lookup compares the current host with PRIMARY_HOST, then with three
                // decoded hosts in turn; because of the else-if chain only the first match appends
                // its label.
                StringBuilder sb = new StringBuilder();
                String host = NetRequestParams.getHost(true);

                if (AppConfigKeys.PRIMARY_HOST.equals(host)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // When no host matches, the builder is empty, so the text is just a newline
                // followed by the raw host; with a match it is the label, a newline, then the
                // host.
                return sb.append("\n").append(host).toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // Four options; only the first carries PRIMARY_HOST directly, the others carry
                // decoded host strings, and the chosen item's data() is what onChangeValue reads.
                List<ExpandItem<String>> dataList = new ArrayList<>();
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConfigKeys.PRIMARY_HOST;
                    }
                });

                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                dataList.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return dataList;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                final String host = data.data();
                String currentHost = NetRequestParams.getHost(true);
                // Picking the host already in use returns early, so preferences are not wiped and
                // no restart is scheduled.
                if (currentHost.equals(host)) {
                    return;
                }
                // The new host goes to PropertiesStore, a different store from the PropertyStore
                // used by the other items, and is written before the preference wipe and the
                // delayed restart.
                PropertiesStore.getInstance().saveValue(host);
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The restart runnable is posted on the UI thread for 2000 ms later, about the
                // span of a LENGTH_SHORT toast, so the message can appear before the restart calls
                // run.
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // MobclickAgent.onKillProcess gets the application context rather than the
                        // activity, and is called before triggerRebirth.
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);
            }
        });
        return sdkEnvironment;
    }

    /**
     * Assembles the full menu: the environment item comes from createEnvironmentItem and the other
     * nine are built inline, then all ten are appended in declaration order.
     */
    public static DebugModel createDebugModel(final Activity activity) {
        DebugModelItem sdkEnvironment = createEnvironmentItem(activity);

        // Edit item for a numeric-or-empty property; onChangeValue returns true only after storing
        // the value.
        DebugModelItem appName = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Shows the stored value, or null when the key is unset.
                return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }


            @Override
            public boolean onChangeValue(Context context, String data) {
                // Only non-empty text must parse as an int: "12" is stored, "a1" shows an error
                // toast and returns false so nothing is stored, and empty text skips the check and
                // is stored as an empty value.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }

                }
                PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Server choice item; the option values 0, 1 and 2 are mapped to override strings in
        // onChangeValue rather than stored directly.
        DebugModelItem apiServer = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The default "" covers an unset key, and the null check covers a store that still
                // returns null.
                String overrideContent = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Labels the current server from the stored override: text lacking the first
                // marker gets the first label, text with the second marker gets the second, and
                // anything else gets the third. The second test runs only once the first marker is
                // known to be present.
                if (overrideContent == null || !overrideContent.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (overrideContent.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                // The Integer data 0, 1 and 2 must match the switch cases in onChangeValue.
                List<ExpandItem<Integer>> serverList = new ArrayList<ExpandItem<Integer>>();
                serverList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });

                serverList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                serverList.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return serverList;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> data) {
                // Option 0 clears the override by writing an empty string; options 1 and 2 write
                // the Android id followed by a decoded suffix. There is no default case, so any
                // other value writes nothing but still wipes preferences and schedules the
                // restart.
                switch (data.data()) {
                    case 0: {
                        saveOverrideToFile("");
                        break;
                    }
                    case 1: {
                        saveOverrideToFile(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    case 2: {
                        saveOverrideToFile(DeviceInfo.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                }

                //清空sharedPreference
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);
            }
        });

        // Jump-test item seeded with getSavedValue(); it applies the same empty-or-int rule as the
        // app name item, stores through saveValue and, unlike the override items, schedules no
        // restart.
        DebugModelItem jumptTestApi = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        Integer.parseInt(data);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }

                }
                saveValue(data);
                return true;
            }
        });

        // The device id is fetched once; it seeds the device token item through
        // AdCodeUtils.buildToken and is the initial text of the IP and timestamp items.
        String android_id = NetRequestParams.getDeviceId(AppHelper.getApplication());

        DebugModelItem jump_test_device = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(AdCodeUtils.buildToken(android_id), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Input is accepted only when AdCodeUtils.decodeToken yields non-empty text;
                // otherwise an error toast shows and nothing is saved. The decoded token, not the
                // typed text, becomes the override.
                String token = AdCodeUtils.decodeToken(data);
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                saveOverrideToFile(token);


                //清空sharedPreference
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);
                return false;
            }
        });

        // This item initially shows the raw device id, and whatever is confirmed goes to
        // saveOverrideToFile.
        DebugModelItem jumptTestIP = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(android_id, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Typed text equal to a decoded string maps to an empty override; any other text,
                // empty included, is written as typed.
                String newIP = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) ? "" : data;
                saveOverrideToFile(newIP);


                //清空sharedPreference
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);
                return false;
            }
        });

        DebugModelItem jumptTestTimeStamp = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(android_id, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String data) {
                // Three cases: text equal to a decoded string clears the override, empty text is
                // replaced by System.currentTimeMillis() as a decimal string (1234567 ms gives
                // "1234567"), and anything else is written unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data)) {
                    data = "";
                } else if (TextUtils.isEmpty(data)) {
                    data = String.valueOf(System.currentTimeMillis());
                }

                saveOverrideToFile(data);


                //清空sharedPreference
                PrefsHelper.clearAll(activity);
                ToastUtils.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                UiThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }
                }, 2000);
                return false;
            }
        });


        // Channel item; the default it shows comes from ChannelUtil.getChannel, not from the
        // property it writes.
        DebugModelItem channel = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ChannelUtil.getChannel(AppHelper.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                // Empty input is refused with no toast; text equal to a decoded string maps to an
                // empty channel, and other text is stored as typed.
                if (TextUtils.isEmpty(data)) {
                    return false;
                }

                String newChannel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) ? "" : data;
                PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newChannel);

                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Interval item, backed by PrefsManager rather than PropertyStore.
        DebugModelItem interval = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // String concatenation turns the saved number into editable text.
                return "" + PrefsManager.getInstance().getSavedInterval();
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                // Empty text is refused silently. Integer.parseInt accepts a sign, so "-5" is
                // stored as -5, while "1.5" or a value beyond int range such as "3000000000"
                // throws and is refused with a toast on the application context.
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                int newInt;
                try {
                    newInt = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                PrefsManager.getInstance().setSavedInterval(newInt);

                ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });


        DebugModelItem tag_match = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // An unset key shows "0".
                return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }

            @Override
            public boolean onChangeValue(Context context, String data) {
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                int newInt;
                try {
                    newInt = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                // Storing String.valueOf(newInt) rather than the raw text normalises the input:
                // "+07" is saved as "7".
                PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(newInt));
                ToastUtils.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // The ten items are appended in this order to a model bound to the application context and
        // titled with a decoded string.
        DebugModel model = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(sdkEnvironment)
                .appendItem(appName)
                .appendItem(apiServer)
                .appendItem(jumptTestApi)
                .appendItem(jump_test_device)
                .appendItem(jumptTestIP)
                .appendItem(jumptTestTimeStamp)
                .appendItem(channel)
                .appendItem(interval)
                .appendItem(tag_match);

        return model;
    }


    /**
     * Reads the jump-test value with an empty-string default; createDebugModel passes it as the
     * initial text of the jump-test item.
     */
    public static String getSavedValue() {
        return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Writes the jump-test value; its only caller is the jump-test item, after the empty-or-int
     * check.
     */
    private static void saveValue(String data) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    /**
     * Common sink for override values: stores the raw value, rewrites one keyed line of a file on
     * external storage, then may send a request.
     */
    private static void saveOverrideToFile(String content) {
        // The property receives the value as given, before the normalisation below, so text equal
        // to the decoded string is stored as-is while the file line gets an empty value.
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        if (TextUtils.isEmpty(content) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) {
            content = "";
        }
        // The target path is the external storage root plus a decoded relative path.
        final String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});

        //如果不存在则需要创建文件
        final File file = new File(path);
        // For a missing file, parent directories and the file are created. A failure in
        // createNewFile is ignored, the read below then fails and is ignored as well, and the
        // builder starts empty.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        // 读取原有内容，跳过旧的同名配置行
        StringBuilder contentBuilder = new StringBuilder();
        try (
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
        ) {
            String line;
            while ((line = br.readLine()) != null) {
                // Every line starting with the config key is dropped and the others are kept with
                // a newline, so the file ends with a single entry for that key. With key K and
                // separator S, lines "x" and "KSold" become "x\nKSnew". A line whose key merely
                // begins with K is dropped too.
                if (!line.startsWith(AdCacheManager.getConfigKey())) {
                    contentBuilder.append(line);
                    contentBuilder.append("\n");
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // The keyed line is appended last with no trailing newline; empty content still writes the
        // key and separator.
        contentBuilder.append(AdCacheManager.getConfigKey()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(content);

        // With append set to false the file is truncated and replaced by the rebuilt text; write
        // errors are printed and otherwise ignored.
        try (
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, false));
        ) {
            bw.write(contentBuilder.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //主动刷新一次
        String valueAdId = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(valueAdId)) {
            try {
                AuthedRequestClient.getInstance().sendRequestWithParam(Integer.parseInt(valueAdId), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
