package cm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the CM base library's MMKV store, which no registry serves for the JVM: the values
 * are kept in SharedPreferences of the context that the start hands it.
 */
public final class UtilsMMkv {

    private static Context sContext;

    private UtilsMMkv() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
