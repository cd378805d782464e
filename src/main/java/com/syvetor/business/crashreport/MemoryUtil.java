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
                return value[0];
            } catch (Exception e) {
                //eat exceptions
            }
        }
        return null;
    }

    public String getMemoryReport() 
    {
        String tmp = null;
        Debug.MemoryInfo info = getProcessMemoryInfo();
        if (info != null) {
            tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPss;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikSharedDirty;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.dalvikPrivateDirty;

            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativePss;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativeSharedDirty;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.nativePrivateDirty;

            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherPss;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherSharedDirty;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + info.otherPrivateDirty;
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{});
            long maxMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + maxMemory / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + (maxMemory - freeMemory) / 1024f / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + freeMemory / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});


            long heapMemory = Debug.getNativeHeapSize() >> 10;
            long s = Debug.getNativeHeapAllocatedSize() >> 10;
            long n = Debug.getNativeHeapFreeSize() >> 10;

            tmp += StringDecoder.decode(new byte[]{}, new byte[]{}) + heapMemory + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + n + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return tmp;
    }
    
    public static void clearInputMethodLeak(Activity context){
        if (context == null) {
            return;
        }
        for (int i = 1; i != 5; i++) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (inputMethodManager != null) {
                    String reflectName1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Method method = InputMethodManager.class.getMethod(reflectName1, new Class[] { IBinder.class });
                    if (method != null) {
                        method.invoke(inputMethodManager, new Object[] { context.getWindow().getDecorView().getWindowToken() });
                    }
                    String reflectName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Field field = InputMethodManager.class.getDeclaredField(reflectName2);
                    if (field != null) {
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
