// Stand-in for the Firebase Realtime Database (not served by the registries here): a path in the
// in-memory tree of FirebaseDatabase. An object is stored as its bean properties, read through its
// public getters, as the real service does; a single read is answered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Resolves a path of names in the process-wide tree: a write creates any missing map nodes and
 * replaces the value, storing a bean through its getters, and a single read copies the node under
 * the lock and answers on the main thread. Unlike Firebase, writes land in memory at once with no
 * server or completion, child names are not checked for forbidden characters, push keys are a
 * dash, the time in milliseconds and a counter, and onCancelled is never called.
 */
public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCount;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) childPath.add(name);
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new key: unique, and later keys sort after earlier ones. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            if (now > lastPushTime) {
                lastPushTime = now;
                pushCount = 0;
            }
            return child(String.format("-%013d%05d", lastPushTime, pushCount++));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database.root) {
            Map<String, Object> node = database.root;
            for (String name : path.subList(0, path.size() - 1)) {
                Object next = node.get(name);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(name, next);
                }
                node = (Map<String, Object>) next;
            }
            Object stored = toNode(value);
            if (stored == null) node.remove(getKey());
            else node.put(getKey(), stored);
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot;
        synchronized (database.root) {
            snapshot = new DataSnapshot(getKey(), copy(find()));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    @SuppressWarnings("unchecked")
    private Object find() {
        Object node = database.root;
        for (String name : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(name);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            copy.put(child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    /** A value as it is stored: plain values stay, a map or a bean becomes a node of its properties. */
    @SuppressWarnings("unchecked")
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                Object stored = toNode(child.getValue());
                if (stored != null) node.put(child.getKey(), stored);
            }
            return node;
        }
        for (Method getter : value.getClass().getMethods()) {
            String name = propertyName(getter);
            if (name == null) continue;
            try {
                Object stored = toNode(getter.invoke(value));
                if (stored != null) node.put(name, stored);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + getter, e);
            }
        }
        return node;
    }

    private static String propertyName(Method method) {
        if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String name = method.getName();
        int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (start == 0 || name.length() == start) return null;
        return Character.toLowerCase(name.charAt(start)) + name.substring(start + 1);
    }
}
