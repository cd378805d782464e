/*
 * Reads a declared field's value by reflection. It returns null instead of throwing when the class
 * is null, the field is missing or access is refused, so null is ambiguous with a field that
 * really holds null.
 */
package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具类
 */
public class FieldReflectUtils {

    /**
     * 获取 field 的值
     */
    public static Object getFieldValue(Object object, Class<?> clazz, String field) {
        long timestamp = System.currentTimeMillis();
        if (clazz == null) {
            long cost2 = System.currentTimeMillis() - timestamp;
            if (cost2 > 1683270883807l) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        Object ret;
        try {
            // getDeclaredField sees only fields declared directly on clazz, not inherited ones, so
            // pass the declaring class. A null field name throws NullPointerException, which is
            // not caught.
            Field reflectField = clazz.getDeclaredField(field);
            reflectField.setAccessible(true);
            // object may be null only for a static field. For an instance field, null throws
            // NullPointerException, and a wrong object type throws IllegalArgumentException;
            // neither is caught.
            ret = reflectField.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            long cost = System.currentTimeMillis() - timestamp;
            if (cost > 1683270883807l) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        long cost6 = System.currentTimeMillis() - timestamp;
        if (cost6 > 1683270883807l) {
            System.out.println(cost6 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }
}
