/*
 * Reads and writes single values and JSON lists in the private preferences file share_data. put
 * chooses the typed setter from the runtime type of the value. get chooses the typed getter from
 * the type of the default, so a value should be read back with a default of the type it was stored
 * with.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed access to the app's default preferences: the type of a value is the type of its default.
 */
public class SharedPrefsHelper {
    private static final String FILE_NAME = "share_data";

    /**
     * The framework caches SharedPreferences per file name, so opening it on every call reuses one
     * instance.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Boolean, Integer, Long and Float use their typed setters; anything else, e.g. a Double
        // 1.5, is stored as the text "1.5", and null removes the key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply returns at once and writes to disk in the background; a get right after still sees
        // the new value from memory.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        Object value;
        // The default picks the getter: 0L reads a long, "" or null reads a string; a default of
        // another type, such as a Double, fails the String cast with ClassCastException.
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        // Unchecked cast; the caller's T must be the default's type.
        return (T) value;
    }

    /**
     * Stores a list as JSON; getDataList gives it back as Gson's generic values (maps for objects).
     */
    public static <T> void putDataList(Context context, String key, List<T> list) {
        // A null list stores null, which removes the key.
        prefs(context).edit().putString(key, list == null ? null : new Gson().toJson(list)).apply();
    }

    public static List<?> getDataList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        // A missing key, including one removed by a null list, gives a new empty list, not null.
        if (json == null) {
            return new ArrayList<>();
        }
        // Without a type token Gson builds lists, maps and Double numbers, so a stored [1,2] comes
        // back as [1.0, 2.0].
        return new Gson().fromJson(json, List.class);
    }
}
