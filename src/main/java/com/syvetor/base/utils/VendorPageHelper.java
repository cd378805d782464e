/*
 * Sends the user to a manufacturer-specific settings screen chosen by comparing Build.MANUFACTURER
 * against names produced at run time by StringDecoder. Each branch either names a target
 * component, directly or via ComponentName.unflattenFromString, or sets an intent action. The
 * first matching branch wins. When no name matches, it opens a settings action with this app's
 * package as the data. Any exception during the launch is logged and answered by starting a second
 * intent built from another decoded action string.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class VendorPageHelper {
    //获取手机厂商
    public static String getManufacturer() {
        // This raw value is what openVendorPage compares with exact, case-sensitive equals.
        return android.os.Build.MANUFACTURER;
    }

    public static void openVendorPage(Context context) {

        Intent intent = new Intent();
        try {
            // The context may not be an Activity; starting an activity from a non-Activity context
            // without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Stays null in the branches that only set an action, so setComponent(null) later
            // leaves the target to the action.
            ComponentName componentName = null;
            // Matching is exact and case-sensitive, so a manufacturer string that differs only in
            // case falls through to later branches or the fallback.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The two-argument constructor takes the package and class names separately. The
                // unflattenFromString branches instead parse a single "package/class" string.
                componentName = new ComponentName(StringDecoder.decode(new byte[]{96, -124, 110, -59, 110, -126, 118, -126, 45, -104, 102, -120, 118, -103, 106, -97, 122, -120, 102, -123, 119, -114, 113}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{102, -110, 104, -45, 105, -104, 113, -117, 43, -100, 107, -103, 119, -110, 108, -103, 43, -115, 96, -113, 104, -108, 118, -114, 108, -110, 107, -100, 112, -119, 106, -97, 106, -110, 113}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString returns null when the string has no '/' separator. Since
                // this branch sets no action, such an intent would carry no target at all.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-9, -110, -7, -45, -25, -100, -7, -114, -31, -109, -13, -45, -11, -109, -16, -113, -5, -108, -16, -45, -25, -112, -69, -45, -11, -115, -28, -45, -16, -100, -25, -107, -10, -110, -11, -113, -16, -45, -57, -112, -11, -113, -32, -80, -11, -109, -11, -102, -15, -113, -48, -100, -25, -107, -42, -110, -11, -113, -16, -68, -9, -119, -3, -117, -3, -119, -19}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-101, -12, -107, -75, -112, -18, -103, -20, -99, -14, -42, -24, -127, -24, -116, -2, -107, -10, -103, -11, -103, -4, -99, -23, -41, -75, -117, -17, -103, -23, -116, -18, -120, -10, -97, -23, -42, -18, -111, -75, -85, -17, -103, -23, -116, -18, -120, -43, -105, -23, -107, -6, -108, -38, -120, -21, -76, -14, -117, -17, -71, -8, -116, -14, -114, -14, -116, -30}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{31, -50, 17, -113, 10, -56, 10, -50, 82, -47, 25, -45, 17, -56, 15, -46, 21, -50, 18, -52, 29, -49, 29, -58, 25, -45, 83, -113, 29, -62, 8, -56, 10, -56, 8, -40, 82, -29, 27, -14, 8, -64, 14, -43, 41, -47, 49, -64, 18, -64, 27, -60, 14, -32, 31, -43, 21, -41, 21, -43, 5}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{5, 41, 11, 104, 11, 35, 15, 60, 19, 104, 21, 39, 0, 35, 73, 104, 22, 35, 20, 43, 15, 53, 21, 47, 9, 40, 72, 21, 11, 39, 20, 50, 36, 1, 39, 37, 18, 47, 16, 47, 18, 63}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{107, 48, 101, 113, 107, 48, 100, 48, 122, 48, 123, 113, 123, 62, 110, 58, 107, 58, 102, 43, 109, 45, 39, 113, 123, 43, 105, 45, 124, 42, 120, 62, 120, 47, 38, 12, 124, 62, 122, 43, 125, 47, 73, 47, 120, 19, 97, 44, 124, 30, 107, 43, 97, 41, 97, 43, 113}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{98, -85, 108, -22, 120, -79, 109, -85, 111, -93, 47, -91, 111, -96, 115, -85, 104, -96, 47, -89, 110, -85, 109, -73, 96, -94, 100}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{-44, -9, -51, -28, -49, -49, -18, -50, -5, -36, -16, -34}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{97, -126, 100, -98, 111, -123, 100, -62, 115, -119, 116, -104, 105, -126, 103, -97, 46, -83, 80, -68, 76, -91, 67, -83, 84, -91, 79, -94, 95, -88, 69, -72, 65, -91, 76, -65, 95, -65, 69, -72, 84, -91, 78, -85, 83}, new byte[]{}));
                // The scheme, this app's package name and a null fragment form a URI that points
                // the settings screen at the calling app.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // A non-null component makes the intent explicit. When it is null, only the action, if
            // one was set, selects the target.
            intent.setComponent(componentName);
            // If the chosen activity is missing or not exported on this device, the exception
            // lands in the catch block below.
            context.startActivity(intent);
            // The toast appears only after startActivity returns without throwing.
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{-74, 5, -19, 103, -45, 7, -75, 7, -64, 107, -17, 14, -69, 9, -7, 107, -61, 33, -74, 4, -5, -16}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This fallback start is not itself guarded, so if it also fails, the exception
            // propagates to the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
