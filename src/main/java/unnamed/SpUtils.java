/*
 * Wraps one named private preferences file of the application, with string, int and boolean
 * setters that apply at once and getters with defaults.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * One named preferences file per instance.
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(String name) {
        // Needs BaseApplication.getInstance() to be ready, so use only after the application has
        // started.
        sp = BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(String name) {
        // Builds a new wrapper on each call; wrappers for the same name share the framework's
        // cached file and data.
        return new SpUtils(name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives the empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        // A missing key gives false.
        return sp.getBoolean(key, false);
    }
}
