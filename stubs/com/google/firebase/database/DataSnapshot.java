// Stand-in for the Firebase Realtime Database (not served by the registries here): a copy of one
// node of the in-memory tree. getValue hands back a value of the asked type (a String, a Map) as it
// is; otherwise it builds an object with its public no-argument constructor and sets each stored
// property through its public setter.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /** The children in key order (the tree keeps its nodes sorted). */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (node == null || valueType.isInstance(node)) return valueType.cast(node);
        try {
            T value = valueType.getConstructor().newInstance();
            // Only setters are filled, unlike Firebase, which also fills public fields.
            for (Map.Entry<String, Object> property : ((Map<String, Object>) node).entrySet()) {
                Method setter = setter(valueType, property.getKey());
                if (setter != null) setter.invoke(value, convert(property.getValue(), setter.getParameterTypes()[0]));
            }
            return value;
        } catch (ReflectiveOperationException e) {
            // Firebase throws DatabaseException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Cannot build " + valueType.getName() + " from " + key, e);
        }
    }

    private static Method setter(Class<?> type, String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) return method;
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        // A number becomes a String here, a conversion Firebase refuses.
        if (type == String.class) return number.toString();
        return value;
    }
}
