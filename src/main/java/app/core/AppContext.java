/*
 * Hands out the application that HApplication.onCreate stores; null before that runs.
 */
package app.core;

import android.content.Context;

import cm.largeboard.HApplication;

public final class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return HApplication.getApplication();
    }
}
