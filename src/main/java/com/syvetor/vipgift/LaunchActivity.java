/*
 * Runs the launch sequence and ends by opening MainActivity. onCreate parses a scheme from the
 * intent and then hands a callback to the privacy step. That callback's no-argument method moves
 * on to requestPermission. requestPermission either calls handleActivityResult directly or goes
 * there through MustCheckPermissionActivity and onActivityResult. handleActivityResult calls
 * deviceActivate, whose success or failure leads to gotoMainActivity or a relaunch dialog. The
 * scheme field is shared state: it is set in onCreate and read by gotoMainActivity.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSync;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppBootstrap;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.polestar.core.adcore.core.j;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.AppExecutor;
import unnamed.RewardAdManager;
import unnamed.ServiceManager;
import unnamed.UserSessionCache;

/**
 * 启动页：处理隐私协议、权限申请和设备激活，然后进入主页面
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult; onActivityResult acts only when it gets this
     * same value back.
     */
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * Null or empty means gotoMainActivity adds no scheme extra.
     */
    protected String scheme;
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this activity is not the root of its task and the intent has the decoded category and
        // action, it finishes at once and none of the launch steps below run.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }

        j.m(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsed before the privacy step so the value is ready by the time gotoMainActivity runs.
        scheme = LaunchSchemeParser.getInstance().parseIntentScheme(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        // The no-argument method reports a stage, requests an update and then starts the
        // permission step. The int method passes statuses 0, 1 and 2 to upLoadActionRecord and
        // ignores any other value.
        j.a(this, new com.polestar.core.privacyAgreement.a() {
            @Override
            public void a() {
                StatisticsReporter.reportStage1();
                VersionSync.INSTANCE.requestUpdate(-4);
                requestPermission();

            }

            @Override
            public void a(int status) {
                switch (status) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Outside the nature channel, the permission screen is skipped and the flow goes straight
        // on to activation.
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (ChannelChecker.isTargetChannelOrRom(this)) {
                handleActivityResult();
                return;
            }
            // The permission screen is skipped only when shouldShowGift is false and
            // skipPermission also matches. If the gift flag is set, the permission check always
            // runs.
            if ((!PrefsManager.getInstance().shouldShowGift()) && skipPermission()) {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            } else {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When permission is needed, the flow waits here; it continues only if
                // onActivityResult receives RESULT_OK.
                if (MustCheckPermissionActivity.needRequestPermission(this)) {
                    Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                    startActivityForResult(intent, REQUEST_PERMISSTION);
                } else {
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                }
            }
        }
    }

    /**
     * Returns true as soon as any of the three channel checks or the ROM check matches. Checks
     * after the first match are not evaluated.
     */
    private boolean skipPermission() {
        if (ChannelChecker.isRiskChannelB(this)) {
            return true;
        }
        if (ChannelChecker.isRiskChannelE(this)) {
            return true;
        }
        if (ChannelChecker.isRiskChannelA(this)) {
            return true;
        }
        if (ChannelChecker.isSpecialRom(this)) {
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        // The extra is added only when a scheme exists, so MainActivity can tell a plain launch
        // from a push launch.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing here removes the launch screen from the back stack.
        finish();
    }

    private void upLoadActionRecord(int position) {
        ServiceManager.getInstance().getMainService().uploadActionRecord(position);
    }

    /**
     * 处理回调
     */
    private void handleActivityResult() {
        // With a prompt record that has not expired, activation is fired with no listener and the
        // main screen opens without waiting for its result. Otherwise the outcome of activation
        // decides what happens next.
        if (PrefsManager.getInstance().hasPromptRecord() && (!PrefsManager.getInstance().isDateExpired())) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            deviceActivate(new DeviceActivateListener() {
                @Override
                public void onActivateSuccess() {
                    // 设备激活上报成功
                    if (!PrefsManager.getInstance().tryMarkFirstShown()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // upLoadEcpm can sleep for up to about 5 seconds, so it runs off the UI
                        // thread.
                        AppExecutor.runInBackground(() -> {
                            callUpLoadEcpm();
                        });
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PrefsHelper sharePreferences = PrefsHelper.getUserPrefs(AppHelper.getApplication());
                        sharePreferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        sharePreferences.commit();
                        RewardAdManager.getInstance().postAdState(false);
                    }
                    // The main screen opens right away, without waiting for the background polling
                    // to finish.
                    gotoMainActivity();
                }

                private void callUpLoadEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onActivateFail() {
                    // The dialog must be built on the UI thread, so the failure callback posts its
                    // work there.
                    AppExecutor.runOnUiThread(() -> {
                        showLaunchFailDialog();
                    });
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> {
                        relaunchApp();
                    });
                    // A dialog is not shown for an activity that is already finishing, because its
                    // window would be gone.
                    if (!LaunchActivity.this.isFinishing()) {
                        launchAppFailDialog.show();
                    }
                }

                private static void relaunchApp() {
                    // Restarts the app; the true argument also asks the library to kill the
                    // current process.
                    AppUtils.relaunchApp(true);
                }
            });
        }
    }

    private void deviceActivate(final DeviceActivateListener deviceActiveListener) {
        // The value is 1 when hasSelfPermissions reports the permissions as granted, otherwise 2.
        int isAccept = PermissionUtils.hasSelfPermissions(this, new String[] { }) ? 1 : 2;
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((isAccept == 1) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Sensors are enabled only if the application has a proxy.
        AppBootstrap applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (applicationProxy != null) {
            applicationProxy.enableSensors();
        }
        // A code of 200 saves the channel, the flag and the attribution count before calling
        // onActivateSuccess. Any other code calls onActivateFail. With a null listener, a success
        // still saves the values and a failure is ignored.
        j.a(isAccept, (com.polestar.core.deviceActivate.c) deviceActivateBean -> {
            if (deviceActivateBean.code == 200) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                ServiceManager.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                PrefsManager.getInstance().setDebugFlag(deviceActivateBean.isNature());
                PrefsManager.getInstance().setLaunchCount(deviceActivateBean.attributionCount);
                if (deviceActiveListener != null) {
                    deviceActiveListener.onActivateSuccess();
                }
            } else {
                if (deviceActiveListener != null) {
                    deviceActiveListener.onActivateFail();
                }
            }
        });
        // This runs right after the request is sent and does not depend on its result.
        if (isNatureChannel()) {
            UserSessionCache.getInstance().onNatureChannelActivated();
        }
    }


    /**
     * 上报点信息
     */
    private void upLoadEcpm() {
        // Polls the preference every 50 ms for at most 100 reads, so 100 × 50 ms is about 5
        // seconds before giving up. An exception in the loop skips the counter increment, sets the
        // flag and calls finishLoad(false, false), and then polling resumes.
        PrefsHelper sharedPref = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        String ecpm = sharedPref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int countTime = 0;
        while (TextUtils.isEmpty(ecpm) && countTime < 100) {
            try {
                Thread.sleep(50);   //同步5秒，超时就不在取ecpm
                ecpm = sharedPref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + countTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                countTime = countTime + 1;
            } catch (Exception e) {
                e.printStackTrace();
                sharedPref.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                sharedPref.commit();
                RewardAdManager.getInstance().finishLoad(false, false);
            }
        }

        // Three outcomes follow. A value that is neither empty nor equal to the decoded marker
        // calls loadAd and then finishLoad(true, false). A value equal to the marker sets the flag
        // and calls finishLoad(false, false). An empty value sets the flag and calls cancelAd.
        boolean isNullOne = TextUtils.isEmpty(ecpm);
        boolean isNullTwo = ecpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!isNullOne && !isNullTwo) {
            RewardAdManager.getInstance().loadAd(ecpm);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            sharedPref.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            sharedPref.commit();
        }
        if (isNullOne) {
            RewardAdManager.getInstance().cancelAd();
        } else {
            RewardAdManager.getInstance().finishLoad(!isNullTwo, false);
        }
    }

    private boolean isNatureChannel() {
        return com.polestar.core.deviceActivate.b.a().i();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition on every finish, including the
        // early one in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, stops the flow here and the main screen is not
        // opened.
        if (requestCode == REQUEST_PERMISSTION) {
            if (resultCode == Activity.RESULT_OK) {
                handleActivityResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The report is sent after super, which by default has already started finishing the
        // activity.
        StatisticsReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
