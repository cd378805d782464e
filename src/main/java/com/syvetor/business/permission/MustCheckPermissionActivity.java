/*
 * Runs a one-screen runtime permission request. It shows a statement layout, asks for one
 * permission group, reports each stage to StatisticsReporter and then closes. checkPermission
 * launches it from the application context, and needRequestPermission is true only when the
 * permissions are missing and no denial was saved in the last 24 hours. onCreate picks the
 * phone-state or storage group using isNotNeedImeiPermission, and PermissionHelper calls back into
 * the package-private grant, deny, rationale and never-ask methods. The grant, deny and never-ask
 * paths all end in finish, which reports the final stage.
 */
package com.syvetor.business.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {
    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // Example: with permissions missing and a denial saved 2 hours ago, hasDenied is true, so
        // this returns false and no prompt is launched.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        // The two branches check different permission sets, chosen by the same condition onCreate
        // uses to pick which group to request.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        } else {
            return PermissionUtils.hasSelfPermissions(context,
                    new String[]{});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A denial within the last day closes the screen at once, and that path still goes through
        // finish, so stage 3 is reported.
        if (hasDenied()) {
            finish();
        } else {
            setContentView(R.layout.permission_statement);

            TextView storageTV = findViewById(R.id.permission_storage);
            SpannableString storageSS = new SpannableString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The bold span covers characters 0 to 5, so the decoded text must be at least 5
            // characters long or setSpan throws.
            storageSS.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storageTV.setText(storageSS);

            TextView phoneStateTV = findViewById(R.id.permission_phonestate);
            SpannableString phoneStateSS = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Here the span covers characters 0 to 8, which sets the same kind of minimum length
            // on this decoded text.
            phoneStateSS.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneStateTV.setText(phoneStateSS);

            // When phone-state access is not needed, its explanation line is hidden, the
            // phone-state group is requested and only stage 2_1 is reported. Otherwise the storage
            // group is requested and both 2_1 and 2_2 are reported.
            if (isNotNeedImeiPermission()) {
                phoneStateTV.setVisibility(View.GONE);
                PermissionHelper.requestPhoneStatePermission(this);
                StatisticsReporter.reportStage2_1();
            } else {
                PermissionHelper.requestStoragePermission(this);
                StatisticsReporter.reportStage2_1();
                StatisticsReporter.reportStage2_2();
            }
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper routes the result by request code to the grant, deny or never-ask
        // handler below.
        PermissionHelper.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(),
                new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication()
                , new String[]{});
    }

    /**
     * This is the grant path for the storage group, which onCreate requests when both permissions
     * matter, so both stage results are reported as granted.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStage2_1x(true);
        StatisticsReporter.reportStage2_2x(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStage2_1x(true);
        finish();
    }

    /**
     * Only a plain denial saves the timestamp; the never-ask-again handlers do not, so hasDenied
     * does not block a later prompt after them.
     */
    void onStorageDenied() {
        saveDenied();
        // Each permission is reported from its current state, because the user may have granted
        // only part of the group.
        StatisticsReporter.reportStage2_1x(hasStoragePermission());
        StatisticsReporter.reportStage2_2x(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStage2_1x(false);
        finish();
    }

    void onStorageShowRationale(PermissionRequest request) {
        // No rationale screen is shown; proceeding asks the system dialog again with the same
        // request code.
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStage2_1x(hasStoragePermission());
        StatisticsReporter.reportStage2_2x(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStage2_1x(false);
        finish();
    }

    @Override
    public void finish() {
        StatisticsReporter.reportStage3();
        // The result is RESULT_OK with no data on every path, so a caller cannot tell a grant from
        // a denial through it.
        setResult(Activity.RESULT_OK, null);
        super.finish();
        // Passing zero for both animations removes the closing transition; the call has to follow
        // super.finish.
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis());
        prefs.commitInBackground();
    }

    private static boolean hasDenied() {
        long denyPermissionTime = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getLong(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0L);
        // Example: a denial saved 23 hours ago gives 82,800,000 ms, which is below 86,400,000, so
        // this is true. With no saved time, the default of 0 makes the difference the whole
        // current epoch time, so this is false.
        return System.currentTimeMillis() - denyPermissionTime < 24 * 60 * 60 * 1000L;
    }

    private static boolean isNotNeedImeiPermission() {
        boolean notNeed = true;
        // Phone-state access is needed only below API level 29 and when PrefsManager reports a
        // version change. For example, API 28 with a changed version gives false, and API 30 gives
        // true.
        if (Build.VERSION.SDK_INT < 29 && PrefsManager.getInstance().isVersionChanged()) {
            notNeed = false;
        }

        if (notNeed) {
            // The log line is written only in the not-needed case.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return notNeed;
    }
}
