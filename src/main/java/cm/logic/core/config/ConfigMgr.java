/*
 * Loads run on a new thread that keeps the parsed object in data and then notifies listeners on
 * the main thread; a failed load keeps the earlier data and notifies no one.
 */
package cm.logic.core.config;

import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;

import cm.lib.core.im.CMObserver;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests the app's config from the config server and keeps the last one loaded.
 */
public class ConfigMgr extends CMObserver<IConfigMgrListener> implements IConfigMgr {

    /**
     * The config server's address; a run or test may point it at a server of its own.
     */
    public String configUrl = "https://" + AppConfig.DOMAIN + "/config";
    /**
     * The last loaded data, {"config": {...}}; null until a config is kept.
     */
    public volatile JSONObject data;

    @Override
    public boolean isS_p() {
        // One read of the volatile field, so a load finishing meanwhile can't swap it between the
        // check and the lookup.
        JSONObject loaded = data;
        JSONObject config = loaded == null ? null : loaded.optJSONObject("config");
        // No data, no config object or no s_p give false; optBoolean also takes the string "true",
        // so {"s_p":"true"} gives true.
        return config != null && config.optBoolean("s_p");
    }

    @Override
    public void postLoadAndRequestConfig() {
        // Read on the caller's thread, so a later change to configUrl leaves this request alone.
        final String url = configUrl;
        new Thread(() -> {
            try {
                JSONObject loaded = new JSONObject(request(url));
                // Set before the post, so listeners and isS_p already see the new object.
                data = loaded;
                new Handler(Looper.getMainLooper()).post(() -> notifyListener(listener -> listener.onConfigLoaded(loaded)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static String request(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            // Only 200 passes; other codes throw, so data keeps its old value.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config request to " + url + " answered " + code);
            }
            StringBuilder body = new StringBuilder();
            // Decoded as UTF-8 whatever charset the response declares; each line gets a newline,
            // the last included.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    body.append(line).append('\n');
                }
            }
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }
}
