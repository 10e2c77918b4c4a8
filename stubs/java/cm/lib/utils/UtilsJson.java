package cm.lib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the CM base library's JSON helper: reads a list or a boolean under a key.
 */
public final class UtilsJson {

    private UtilsJson() {
    }

    /**
     * Adds the items of the array under key to list one by one; a missing key leaves the list as
     * it is, and an item of another type throws after the earlier items went in. The last two
     * arguments are not used.
     */
    public static <T> void JsonUnserialization(JSONObject json, String key, List<T> list, Class<T> itemClass,
                                               Object unusedA, Object unusedB) throws JSONException {
        if (!json.has(key)) {
            return;
        }
        JSONArray array = json.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(itemClass.cast(array.get(i)));
        }
    }

    public static boolean JsonUnserialization(JSONObject json, String key, boolean fallback) {
        return json.optBoolean(key, fallback);
    }
}
