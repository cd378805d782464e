/*
 * Looks up a class by a decoded name, gets an object from one of its no-argument static methods,
 * then calls a no-argument method on that object and returns the Boolean it yields. Every failed
 * step returns false, as does any API level below Lollipop. Any Throwable, such as a missing class
 * or method, is caught and printed only in debug builds.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import unnamed.AppConfig;

public class ReflectionChecker {

    public static boolean isReflectionFlagSet() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> targetClass = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null) {
                return false;
            }
            // 通过静态方法取得实例，再读取其布尔标志
            Method instanceGetter = targetClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceGetter == null) {
                return false;
            }
            Object instance = instanceGetter.invoke(null);
            if (instance == null) {
                return false;
            }
            Method flagMethod = targetClass.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (flagMethod == null) {
                return false;
            }
            Object result = flagMethod.invoke(instance);
            // A null or non-Boolean result falls through to false.
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
