/*
 * Builds a text report of this process's memory use and offers a reflective helper for an
 * InputMethodManager reference to an Activity. The constructor gets the ActivityManager, stores
 * the own pid, and resolves by name a method taking int[]. Any failure leaves fields null, and
 * getMemoryReport then returns null. The report appends Debug.MemoryInfo PSS and dirty counts for
 * dalvik, native and other, then Java runtime and native heap figures.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil 
{
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * One pid only, so the reflective call's result holds this process at index 0.
     */
    private int[] processIds = null;

    public MemoryUtil(Context context) 
    {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            processIds = new int[] {android.os.Process.myPid()};
            memoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] {int[].class});
        } catch (Exception e) {
            //eat exceptions
        }
    }

    private Debug.MemoryInfo getProcessMemoryInfo() 
    {
        if (memoryInfoMethod != null) {
            try {
                Debug.MemoryInfo[] value = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[]{processIds});
                // An empty result throws here and is caught, giving null.
                return value[0];
            } catch (Exception e) {
                //eat exceptions
            }
        }
        return null;
    }

    public String getMemoryReport() 
    {
        // Stays null when memory info is unavailable; callers must handle a null report.
        String report = null;
        Debug.MemoryInfo info = getProcessMemoryInfo();
        if (info != null) {
            report = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPss;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikSharedDirty;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPrivateDirty;

            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativePss;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativeSharedDirty;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativePrivateDirty;

            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherPss;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherSharedDirty;
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherPrivateDirty;
            report += StringDecoder.decode(new byte[]{}, new byte[]{});
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            // Bytes to megabytes via two float divisions, e.g. 50331648 becomes 48.0. Used is
            // total minus free; free below is divided once, giving kilobytes.
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + totalMemory / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + (totalMemory - freeMemory) / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemory / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});


            // Shifting right by 10 divides by 1024, giving kilobytes; e.g. 2097152 becomes 2048.
            long heapMemory = Debug.getNativeHeapSize() >> 10;
            long nativeAllocatedKb = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeFreeKb = Debug.getNativeHeapFreeSize() >> 10;

            report += StringDecoder.decode(new byte[]{}, new byte[]{}) + heapMemory + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeAllocatedKb + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeFreeKb + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return report;
    }
    
    public static void clearInputMethodLeak(Activity context){
        if (context == null) {
            return;
        }
        // At most four tries (i = 1 to 4). The loop breaks only after the field is cleared, and
        // any exception moves on to the next try.
        for (int i = 1; i != 5; i++) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (inputMethodManager != null) {
                    String reflectName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // getMethod and getDeclaredField throw rather than return null when a member
                    // is missing, so that case lands in the catch.
                    Method method = InputMethodManager.class.getMethod(reflectName1, new Class[] { IBinder.class });
                    if (method != null) {
                        method.invoke(inputMethodManager, new Object[] { context.getWindow().getDecorView().getWindowToken() });
                    }
                    String reflectName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Field field = InputMethodManager.class.getDeclaredField(reflectName2);
                    if (field != null) {
                        // setAccessible lets a non-public field be written; null drops the
                        // manager's reference.
                        field.setAccessible(true);
                        field.set(inputMethodManager, null);
                        break;
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
}
