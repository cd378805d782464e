/*
 * Limits fastjson output for instances of one class to its non-static field names. Those names are
 * collected once in the constructor and checked on every property.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * 转 JSON 时只保留给定类（及其父类）声明的字段，只有 getter 的属性不输出；其他类的对象不过滤
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Class<?> clazz;
    private final Set<String> fieldNames = new HashSet<>();

    public JsonFieldFilter(Class<?> clazz) {
        this.clazz = clazz;
        // Walks up to, but not including, Object, so inherited fields are kept.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fieldNames.add(field.getName());
                }
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        // Any object that is not an instance of clazz, such as a nested value, passes every
        // property.
        return !clazz.isInstance(object) || fieldNames.contains(name);
    }
}
