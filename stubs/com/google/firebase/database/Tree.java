// Stand-in for the Firebase Realtime Database (not served here): the value rules of the one
// in-memory JSON tree (key and child order, number forms, JSON in and out, paths).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A node is null (absent), a String, Integer, Long, Double or Boolean leaf, or a Map of children.
 * Stored maps are TreeMaps in key order and are never changed once in the tree.
 */
final class Tree {
    private Tree() {
    }

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private static Integer intKey(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Splits a path on '/', dropping empty parts; '.', '#', '$', '[' and ']' are refused. */
    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
            }
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Returns a copy of node with value at path; maps on the way are copied, not changed. */
    static Object put(Object node, List<String> path, int at, Object value) {
        if (at == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(at);
        Object child = put(map.get(key), path, at + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Turns an app value, or a value parsed from JSON, into a node. */
    static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL || value instanceof String || value instanceof Boolean) {
            return value == JSONObject.NULL ? null : value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                putChild(map, key, ((JSONObject) value).opt(key));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                putChild(map, String.valueOf(i), ((JSONArray) value).opt(i));
            }
        } else {
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (split(key).size() != 1) {
            throw new IllegalArgumentException("Invalid key: " + key);
        }
        Object child = normalize(value);
        if (child != null) {
            map.put(key, child);
        }
    }

    /** Whole numbers become Integer (Long when too big for int), others Double. */
    static Object number(Number n) {
        double d = n.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new IllegalArgumentException("Cannot store " + d);
        }
        if ((n instanceof Double || n instanceof Float) && (d != Math.rint(d) || Math.abs(d) >= 9.2e18)) {
            return d;
        }
        long l = n.longValue();
        return l == (int) l ? (Object) (int) l : (Object) l;
    }

    /** A copy of the node for the app: maps as LinkedHashMaps in the node's order. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }

    /** The node as the class the app asks for; whole numbers convert between Integer and Long. */
    static <T> T convert(Object node, Class<T> type) {
        Object value = copy(node);
        if (node instanceof Number && type == Double.class) {
            value = ((Number) node).doubleValue();
        } else if (node instanceof Long && type == Integer.class) {
            throw new IllegalArgumentException("Numeric value out of 32-bit integer range");
        } else if (node instanceof Integer && type == Long.class) {
            value = ((Integer) node).longValue();
        }
        if (value != null && !type.isInstance(value)) {
            throw new IllegalArgumentException("Failed to convert value of type "
                    + value.getClass().getName() + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    /** The children of node sorted by their child at path, ties by key. */
    static Object orderByChild(Object node, String path) {
        if (!(node instanceof Map)) {
            return node;
        }
        final Map<?, ?> children = (Map<?, ?>) node;
        final List<String> by = split(path);
        Map<String, Object> sorted = new TreeMap<>((a, b) -> {
            int c = compareValues(get(children.get(a), by), get(children.get(b), by));
            return c != 0 ? c : KEY_ORDER.compare(a, b);
        });
        for (Map.Entry<?, ?> e : children.entrySet()) {
            sorted.put((String) e.getKey(), e.getValue());
        }
        return sorted;
    }

    /** Missing first, then false, true, numbers, strings, and objects last (all equal). */
    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null || a instanceof Map) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Boolean ? Boolean.compare((Boolean) a, (Boolean) b) : ((String) a).compareTo((String) b);
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    /** The node as JSON text (an empty tree is an empty object). */
    static String toJson(Object node) throws JSONException {
        if (node == null || node instanceof Map) {
            return (node == null ? new JSONObject() : new JSONObject((Map<?, ?>) node)).toString(2);
        }
        return node instanceof String ? JSONObject.quote((String) node) : node.toString();
    }
}
