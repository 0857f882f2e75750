/*
 * Reads and writes typed values in Settings.preferences. Lists of strings are stored as JSON array
 * text and maps of strings as JSON object text, in the same string slot as plain strings. Every
 * method needs Settings.init to have run first, or the preferences field is null. The JSON readers
 * return null both for empty text and for text that does not parse.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Typed access to Settings' preferences. Lists and maps are stored as JSON text; getList and
 * getMap give null when nothing (or the empty default) is stored.
 */
public class PrefsHelper {

    public static String getString(String key, String defValue) {
        return Settings.preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background. Reads in the same process see the new value at
        // once.
        Settings.preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Settings.preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        Settings.preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return Settings.preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        Settings.preferences.edit().putInt(key, value).apply();
    }

    public static List<String> getList(String key, String defValue) {
        String text = getString(key, defValue);
        // The "" default used by callers lands here, so "no list stored" comes back as null, not
        // as an empty list.
        if (text == null || text.isEmpty()) return null;
        // Text that is not a JSON array, such as a plain string stored under the same key, makes
        // the parse throw. The method then returns null instead of failing.
        try {
            JSONArray array = new JSONArray(text);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void putList(String key, List<String> list) {
        // Arrays.asList("Blocked") is stored as ["Blocked"].
        putString(key, new JSONArray(list).toString());
    }

    public static Map<String, String> getMap(String key, String defValue) {
        String text = getString(key, defValue);
        if (text == null || text.isEmpty()) return null;
        try {
            JSONObject object = new JSONObject(text);
            // A HashMap, so the stored key order is not kept.
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, object.getString(name));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void putMap(String key, Map<String, String> map) {
        // A map from "Home" to "secret123" is stored as {"Home":"secret123"}.
        putString(key, new JSONObject(map).toString());
    }
}
