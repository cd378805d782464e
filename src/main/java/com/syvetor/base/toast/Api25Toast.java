/*
 * Swaps the internal message handler of a Toast for a HandlerProxy that wraps the old one,
 * reaching private framework fields by reflection. The static block resolves two fields once at
 * class load: a field of Toast, then a field on that field's own type holding a Handler.
 * wrapHandler reads the inner object from a toast, reads its Handler and writes back the proxy.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast{

    /**
     * Both fields stay null if lookup fails, since the exception is swallowed.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            // Field names are decoded at class load rather than written as literals.
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * Replaces the toast's internal handler with a proxy wrapping it.
     */
    public static void wrapHandler(Toast toast){
        try {
            // With null fields this throws, and the catch only prints the stack trace.
            Object tnObject = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tnObject);
            handlerField.set(tnObject, new HandlerProxy(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
